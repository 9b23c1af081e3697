package vstc.BDRD.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vstc.BDRD.client.R;

/** The base of the play screens and their views, as the play screens use it. */
@RunWith(RobolectricTestRunner.class)
public class AbsBaseTest {

    /** A play view in the way DvPlayView is one: its layout and lookups, and state its caller sets at once. */
    static class PlayView extends AbsBaseView {
        TextView title;

        PlayView(Context context) {
            super(context);
        }

        @Override
        public int getViewLayoutId() {
            return R.layout.play_activity_form;
        }

        @Override
        public void onInitializeView() {
            title = (TextView) findViewById(R.id.play_form_title);
        }

        void setCameraName(String name) {
            title.setText(name);
        }
    }

    /** A play screen in the way DvPlayActivity is one. */
    public static class PlayScreen extends AbsBaseActivity {
        PlayView view;

        @Override
        protected View initActivity() {
            view = new PlayView(this);
            // the screen talks to its view before the view is shown
            view.setCameraName("Door");
            return view;
        }

        @Override
        protected boolean isLand() {
            return getIntent().getBooleanExtra("orientation", false);
        }
    }

    @Test
    public void aPlayScreenShowsTheViewItBuiltWithItsLayoutFoundAndHeldUpright() {
        PlayScreen screen = Robolectric.buildActivity(PlayScreen.class).setup().get();
        assertNotNull(screen.view.title);
        assertEquals("Door", screen.view.title.getText().toString());
        assertSame(screen.view, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());

        PlayScreen land = Robolectric.buildActivity(PlayScreen.class,
                new android.content.Intent().putExtra("orientation", true)).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, land.getRequestedOrientation());
    }
}
