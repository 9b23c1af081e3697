package vstc.BDRD.activity.versionup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vstc.BDRD.activity.AAddNetCameraActivity;
import vstc.BDRD.activity.IndexGuideInstructionActivity;
import vstc.BDRD.client.R;

/** The add-camera and help screens: what a tap opens, through their ButterKnife bindings. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraScreensTest {

    @Test
    public void aCameraKindOpensTheWaysToAddThatKind() {
        VCameraAddActivity add = Robolectric.buildActivity(VCameraAddActivity.class).setup().get();
        GridView grid = (GridView) add.findViewById(R.id.gr_camList);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AAddNetCameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("camera_type", 0));
    }

    @Test
    public void helpOpensTheGuideAndBackCloses() {
        VHelpActivity help = Robolectric.buildActivity(VHelpActivity.class).setup().get();
        help.findViewById(R.id.rl_help_guide).performClick();
        assertEquals(IndexGuideInstructionActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the main thread ran
        help.findViewById(R.id.rl_back).performClick();
        assertEquals(true, help.isFinishing());
    }
}
