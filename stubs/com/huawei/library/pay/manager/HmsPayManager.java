/*
 * Stand-in for HmsPayManager of the Huawei pay library (com.huawei.library.*), which no registry
 * serves. Only the members the app calls. A billing stand-in answers unpaid: the Huawei store
 * lists no product here.
 */
package com.huawei.library.pay.manager;

import android.app.Activity;

import java.util.List;

import cn.dralenex.cloudstorage.common.CommonCallback;
import cn.dralenex.cloudstorage.entity.ProductInfo;

public class HmsPayManager {

    private static HmsPayManager instance;

    private HmsPayManager() {
    }

    public static synchronized HmsPayManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new HmsPayManager();
        }
        return instance;
    }

    /** Looks the products up in the Huawei store: none is found, the answer is null. */
    public void queryProducts(List<String> ids, CommonCallback<List<ProductInfo>> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }
}
