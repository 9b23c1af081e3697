package vstc2.utils;

import android.app.Activity;

/**
 * Checks the screens make before they touch their views from a callback.
 */
public class SystemUtil {

    /** True while the activity is neither finishing nor destroyed, so dialogs may still be shown on it. */
    public static boolean checkActivityIsSurvive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
