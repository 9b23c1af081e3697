/*
 * Stand-in for MobSDK (com.mob, not served by any Maven registry), the base of ShareSDK: init
 * only keeps the application context and the app's key; nothing is sent anywhere.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static String appKey;

    public static synchronized void init(Context ctx, String key, String secret) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
    }
}
