package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.pay.library.bean.JsPayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class HuaWeiPayActivityTest {

    @After
    public void tearDown() {
        IapClient.listProductsForTest();
    }

    @Test
    public void anUnpaidCashierResultClosesThePayScreenAsFailed() {
        IapClient.listProductsForTest("7_qiniu_hd_6");
        JsPayParams params = new JsPayParams();
        params.setTitle("one year");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuaWeiPayActivity.class).putExtra("info", params);
        HuaWeiPayActivity activity = Robolectric.buildActivity(HuaWeiPayActivity.class, intent).setup().get();
        assertEquals("one year", IapClient.purchaseRequests().get(0).getDeveloperPayload());

        activity.onActivityResult(HuaWeiPayCommon.PAY_LAUNCH, Activity.RESULT_OK, new Intent());

        assertTrue(activity.isFinishing());
        assertEquals(60000, shadowOf(activity).getResultCode());
    }
}
