package com.pay.library.main;

import android.app.Activity;
import android.util.Log;

import com.pay.library.bean.PayUserInfo;
import com.pay.library.itf.PayResultCallBack;

/**
 * Google Play purchases of the pay pages. This build has no Play billing client (the billing
 * library is served by no registry it uses), so no purchase can be paid: every purchase ends
 * unpaid through pay_fail.
 */
public class GoolgePlayManager {

    private static final String TAG = "GoolgePlayManager";
    private static final GoolgePlayManager INSTANCE = new GoolgePlayManager();

    public static GoolgePlayManager l() {
        return INSTANCE;
    }

    public void doPurchase(Activity activity, PayUserInfo info, PayResultCallBack callBack) {
        String productId = info == null || info.getPayParams() == null ? null : info.getPayParams().getProductId();
        Log.i(TAG, "doPurchase " + productId + ": no billing client, unpaid");
        if (callBack != null) {
            callBack.pay_fail();
        }
    }
}
