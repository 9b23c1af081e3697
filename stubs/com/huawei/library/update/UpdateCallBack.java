/*
 * Stand-in for the Huawei update library's check callback (com.huawei.library.*, served by no
 * registry). The store stand-in only ever reports "no update", so nothing is shown.
 */
package com.huawei.library.update;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.jos.AppUpdateClient;

public class UpdateCallBack {
    private final AppUpdateClient client;
    private final Activity activity;

    public UpdateCallBack(AppUpdateClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    /** The store knows no newer version of the app. */
    public void onNoUpdate() {
        Log.i("UpdateCallBack", "no update from the store for " + activity.getPackageName());
    }
}
