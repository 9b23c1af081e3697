package vstc.BDRD.activity.versionup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import vstc.BDRD.mk.addvideodoor.AddVideoDoorTip;
import vstc.device.smart.activity.search.SmartPromptActivity;

/** The add-camera and help screens: what a tap opens, through their ButterKnife bindings. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraScreensTest {

    @Test
    public void aCameraKindOpensTheWaysToAddThatKindAndBackCloses() {
        VCameraAddActivity add = Robolectric.buildActivity(VCameraAddActivity.class).setup().get();
        GridView grid = (GridView) add.findViewById(R.id.gr_camList);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AAddNetCameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("camera_type", 0));
        add.onViewClicked(add.findViewById(R.id.rl_back)); // what the back button's binding calls
        assertTrue(add.isFinishing());
    }

    private static void tap(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the main thread ran
    }

    @Test
    public void aDoorbellModelOpensItsAddFlowOnlyOnceChosen() {
        HandAddViewDoorBellActivity video = Robolectric.buildActivity(HandAddViewDoorBellActivity.class).setup().get();
        tap(video, R.id.btn_next);
        assertNull(shadowOf(video).getNextStartedActivity());
        tap(video, R.id.rl_layout_v3);
        tap(video, R.id.btn_next);
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(AddVideoDoorTip.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("V3", false));
        AddVideoDoorTip tip = Robolectric.buildActivity(AddVideoDoorTip.class, next).setup().get();
        tip.findViewById(R.id.home_ok).performClick();
        assertEquals(1, shadowOf(tip).getNextStartedActivity().getIntExtra("camera_type", 0)); // paired as a doorbell

        HandAddPicDoorBellActivity picture = Robolectric.buildActivity(HandAddPicDoorBellActivity.class).setup().get();
        tap(picture, R.id.rl_layout_d1);
        tap(picture, R.id.rl_layout_d2c);
        tap(picture, R.id.btn_next);
        next = shadowOf(picture).getNextStartedActivity();
        assertEquals(SmartPromptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2C", next.getStringExtra("door_type"));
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
