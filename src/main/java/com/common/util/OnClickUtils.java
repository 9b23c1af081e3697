package com.common.util;

import android.os.SystemClock;

/**
 * Tells a second tap that follows the last one too closely.
 */
public class OnClickUtils {

    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** True when the last tap was less than a second ago; every tap counts as the last one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }
}
