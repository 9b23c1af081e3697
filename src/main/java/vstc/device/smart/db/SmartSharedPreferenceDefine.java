package vstc.device.smart.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Locale;

/**
 * What the phone keeps about the account's smart devices: who shared each one, its kind
 * (PIC_SMOKE, D1 …) and its new password.
 */
public class SmartSharedPreferenceDefine {
    private static final String PREFS = "smart_device_define";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveSmartType(Context context, String did, String type) {
        prefs(context).edit().putString("type_" + did, type).apply();
    }

    public static void saveDevNewPwd(Context context, String key, String pwd) {
        prefs(context).edit().putString("pwd_" + key, pwd).apply();
    }

    /** The phone's maker in capitals, e.g. "XIAOMI". */
    public static String getMobileTypen(Context context) {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.US);
    }
}
