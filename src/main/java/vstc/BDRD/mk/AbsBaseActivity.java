package vstc.BDRD.mk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import vstc.BDRD.client.R;
import vstc.BDRD.permissions.BasePermissionActivity;

/**
 * Base of the play screens. On creation the screen gets no title bar, is held in landscape when
 * isLand says so (else in portrait), colours its status bar (setTileBarColor; play screens that
 * draw under a translucent status bar leave it out) and shows the view initActivity builds.
 * Permissions are asked through BasePermissionActivity.reqPermission.
 */
public abstract class AbsBaseActivity extends BasePermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(isLand() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTileBarColor();
        View content = initActivity();
        if (content != null) {
            setContentView(content);
        }
    }

    /** Builds the screen's content view (and starts what the screen needs). */
    protected abstract View initActivity();

    /** true to hold the screen in landscape. */
    protected boolean isLand() {
        return false;
    }

    /** Colours the status bar in the app's blue. */
    protected void setTileBarColor() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.main_blue));
    }
}
