package cn.dralenex.cloudstorage.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers of the module's screens.
 */
public class Utils {

    private Utils() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
