package com.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Facts about the app and the phone it runs on.
 */
public class AppUtils {

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Screen height in pixels. */
    public static int getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The app's version name, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when the package is installed. */
    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the system colours the status bar itself (Android 6 and later), so the screens
     * need no tint of their own behind it.
     */
    public static boolean getAppSystemModel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The code stored for a 4G card's carrier as the server names it: "1" China Mobile,
     * "2" China Unicom, "3" China Telecom, "0" unknown.
     */
    public static String get4GOperatorStringToInt(String operator) {
        if (operator == null) {
            return "0";
        }
        String name = operator.toLowerCase();
        if (name.contains("移动") || name.contains("mobile") || name.contains("cmcc")) {
            return "1";
        } else if (name.contains("联通") || name.contains("unicom") || name.contains("cucc")) {
            return "2";
        } else if (name.contains("电信") || name.contains("telecom") || name.contains("ctcc")) {
            return "3";
        }
        return "0";
    }

    /** The carrier name the card API takes for a stored code, "" for an unknown one. */
    public static String get4GOperator(String code) {
        if ("1".equals(code)) {
            return "CMCC";
        } else if ("2".equals(code)) {
            return "CUCC";
        } else if ("3".equals(code)) {
            return "CTCC";
        }
        return "";
    }
}
