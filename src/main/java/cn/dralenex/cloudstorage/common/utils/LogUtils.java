package cn.dralenex.cloudstorage.common.utils;

import android.util.Log;

/**
 * Info log of the cloud-storage module.
 */
public class LogUtils {
    private static final String TAG = "CloudStorage";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
