/*
 * Stand-in for the Huawei store's in-app purchase client (HMS IAP, served by no registry). It
 * answers unpaid: the store lists no product, nothing is owned, a purchase request is accepted
 * but its cashier never opens, so no purchase completes, and any cashier result reads as failed.
 * Only a test's own call (listProductsForTest) makes the store list products; the requests made
 * are kept so a test can see which path the app took.
 */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IapClient {

    private static final List<String> products = new ArrayList<>();
    private static final List<PurchaseIntentReq> purchaseRequests = new ArrayList<>();

    /** Test use only: the products the store lists from now on (none by default). */
    public static synchronized void listProductsForTest(String... productIds) {
        products.clear();
        purchaseRequests.clear();
        Collections.addAll(products, productIds);
    }

    /** The purchase requests the app made. */
    public static synchronized List<PurchaseIntentReq> purchaseRequests() {
        return new ArrayList<>(purchaseRequests);
    }

    IapClient() {
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.succeeded(new IsEnvReadyResult(OrderStatusCode.ORDER_STATE_SUCCESS));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<>();
        synchronized (IapClient.class) {
            if (req.getProductIds() != null) {
                for (String id : req.getProductIds()) {
                    if (products.contains(id)) {
                        found.add(new ProductInfo(id));
                    }
                }
            }
        }
        return Task.succeeded(new ProductInfoResult(OrderStatusCode.ORDER_STATE_SUCCESS, found));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        synchronized (IapClient.class) {
            purchaseRequests.add(req);
        }
        return Task.succeeded(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, "no cashier")));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return Task.failed(new IapApiException(new Status(OrderStatusCode.ORDER_PRODUCT_NOT_OWNED, "not owned")));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.succeeded(new OwnedPurchasesResult(new ArrayList<String>(), new ArrayList<String>()));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_FAILED, null);
    }
}
