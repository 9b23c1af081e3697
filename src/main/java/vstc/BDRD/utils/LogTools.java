package vstc.BDRD.utils;

import android.util.Log;

import com.common.content.Custom;

/**
 * The app's log output. Every method writes only when Custom.isLog is set.
 */
public class LogTools {

    private static final String TAG = "vstc";

    /** Native (device library) logging, switched on the home screen. */
    private static boolean jniLog = false;

    public static void jniLog(boolean show) {
        jniLog = show;
    }

    public static void debug(String tag, String msg) {
        if (Custom.isLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (Custom.isLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (Custom.isLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Custom.isLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void api(String msg) {
        d("api", msg);
    }

    public static void logW(String msg) {
        if (Custom.isLog) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void LogWe(String msg) {
        e(TAG, msg);
    }

    public static void printOppo(String tag, String msg) {
        d("oppo" + tag, msg);
    }
}
