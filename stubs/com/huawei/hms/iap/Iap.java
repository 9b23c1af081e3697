/* Stand-in for the HMS IAP entry point (served by no registry): hands out the billing stand-in. */
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
