package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseIntentReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiPayClientTest {

    @After
    public void tearDown() {
        IapClient.listProductsForTest();
    }

    private HuaWeiPayClient client(Activity activity) {
        return new HuaWeiPayClient.Builder(activity, "7_qiniu_hd_6")
                .setPlayload("one year")
                .setPriceType(PayType.Consume)
                .build();
    }

    @Test
    public void purchaseStopsWhenTheStoreDoesNotListTheProduct() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IapClient.listProductsForTest("another_product");

        client(activity).beginPurchase();

        assertTrue(IapClient.purchaseRequests().isEmpty());
    }

    @Test
    public void purchaseLaunchesForTheListedProductWithItsPayload() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IapClient.listProductsForTest("7_qiniu_hd_6");

        client(activity).beginPurchase();

        List<PurchaseIntentReq> requests = IapClient.purchaseRequests();
        assertEquals(1, requests.size());
        assertEquals("7_qiniu_hd_6", requests.get(0).getProductId());
        assertEquals("one year", requests.get(0).getDeveloperPayload());
        assertEquals(PayType.Consume, requests.get(0).getPriceType());
    }
}
