/*
 * Stand-in for the Huawei HMS game/app service entry point (served by no registry). It hands out
 * the update client stand-in.
 */
package com.huawei.hms.jos;

import android.app.Activity;

public final class JosApps {

    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
