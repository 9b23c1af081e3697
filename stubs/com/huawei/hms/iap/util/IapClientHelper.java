/* Stand-in for the HMS IAP helper (served by no registry): no store answered, so the sign-in failed. */
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

public final class IapClientHelper {

    private IapClientHelper() {
    }

    public static int parseRespCodeFromIntent(Intent intent) {
        return OrderStatusCode.ORDER_STATE_FAILED;
    }
}
