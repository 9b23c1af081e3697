package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens screens with one extra and hands results back.
 */
public class IntentUtil {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, String key, String value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void startActivity(Context context, Class<?> cls, String key, int value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void startActivity(Context context, Class<?> cls, String key, boolean value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    /** Sets RESULT_OK with the two extras; the screen stays open. */
    public static void returnResult(Activity activity, String key1, String value1, String key2, String value2) {
        Intent intent = new Intent();
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
