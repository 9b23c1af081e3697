package vstc.BDRD.permissions.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * When runtime permissions apply, and which permissions the permission activities ask for at run
 * time (the others are granted at install).
 */
public class PermissionTool {

    /** The dangerous permissions the app asks for through BasePermissionActivity. */
    public static final String[] specialPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** True when the system grants dangerous permissions at run time (Android 6.0 and later). */
    public static boolean reqCheckPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** True when the app targets Android 6.0 or later, so runtime requests apply to it. */
    public static boolean reqCheckTarget(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }
}
