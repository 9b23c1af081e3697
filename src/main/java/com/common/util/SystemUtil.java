package com.common.util;

import android.app.Activity;
import android.os.Build;

/**
 * Facts about the phone and the state of a screen.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** Huawei and Honor phones. */
    public static boolean isHW() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toUpperCase();
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        return brand.contains("HUAWEI") || brand.contains("HONOR") || maker.contains("HUAWEI");
    }

    /** True while the screen can still show dialogs: neither finishing nor destroyed. */
    public static boolean checkActivityIsSurvive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
