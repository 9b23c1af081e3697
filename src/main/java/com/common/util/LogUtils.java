package com.common.util;

import android.util.Log;

import com.common.content.Custom;

/**
 * Log output of the common module; silent unless Custom.isLog is set.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        if (Custom.isLog) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
