package vstc.BDRD.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import vstc.BDRD.client.R;

/**
 * The status bar colour of a screen: the app's colour on the home and scan screens, or a theme.
 */
public class StatusUtils {
    private static final StatusUtils INSTANCE = new StatusUtils();

    public enum Theme {
        /** White bar with dark icons. */
        White
    }

    public static StatusUtils getIns() {
        return INSTANCE;
    }

    public void setColor(Activity activity, Theme theme) {
        if (theme == Theme.White) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = activity.getWindow().getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public void setHomeColor(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.theme_color_systembar));
    }
}
