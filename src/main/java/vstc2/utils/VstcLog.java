package vstc2.utils;

import android.util.Log;

/**
 * Log output of the device layer (Native_CGI); BaseApplication switches it with Custom.isLog.
 */
public class VstcLog {

    private static final String TAG = "vstc2";

    public static boolean isShow = false;

    private static final VstcLog INSTANCE = new VstcLog();

    public static VstcLog L() {
        return INSTANCE;
    }

    public void print(String msg) {
        if (isShow) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
