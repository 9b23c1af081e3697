package cn.dralenex.cloudstorage.common.utils;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Debug and error log of the cloud-storage module. Messages may carry String.format arguments
 * ("url = %s", url); a message whose arguments do not fit is logged as it is, followed by them.
 */
public class Logger {
    private static final String TAG = "CloudStorage";

    static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(String.valueOf(msg), args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(String.valueOf(msg));
            for (Object a : args) {
                sb.append(' ').append(a);
            }
            return sb.toString();
        }
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    public static void e(Throwable error, String msg, Object... args) {
        Log.e(TAG, format(msg, args), error);
    }
}
