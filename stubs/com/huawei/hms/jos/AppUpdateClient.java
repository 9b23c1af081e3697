/*
 * Stand-in for the Huawei store's app update client (served by no registry). There is no store
 * here, so a check always reports that no newer version exists.
 */
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.library.update.UpdateCallBack;

public class AppUpdateClient {
    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, UpdateCallBack callBack) {
        if (callBack != null) {
            callBack.onNoUpdate();
        }
    }
}
