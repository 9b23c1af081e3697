package vstc.BDRD.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Colours a screen's status bar and, when enabled, its navigation bar.
 */
public class SystemBarTintManager {
    private final Window window;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
    }

    /** A colour resource for the status bar; 0 leaves it transparent. */
    public void setStatusBarTintResource(int res) {
        if (statusBarTintEnabled) {
            window.setStatusBarColor(res == 0 ? Color.TRANSPARENT : window.getContext().getResources().getColor(res));
        }
    }

    /** One colour for every enabled bar. */
    public void setTintColor(int color) {
        if (statusBarTintEnabled) {
            window.setStatusBarColor(color);
        }
        if (navigationBarTintEnabled) {
            window.setNavigationBarColor(color);
        }
    }
}
