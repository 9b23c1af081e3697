package cn.dralenex.cloudstorage.feature.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import vstc.BDRD.activity.h5.view.H5PaySuccessActivity;
import vstc.BDRD.client.R;

@RunWith(RobolectricTestRunner.class)
public class RechargeCardActivityTest {

    private static final String PAY = "{\"iap\":\"true\",\"price\":1.99,\"orderID\":\"o-1\",\"productID\":\"p-7\","
            + "\"localizedTitle\":\"One year\",\"money\":\"1.99\"}";

    private RechargeCardActivity activity;
    private ShadowActivity shadow;
    private Intent payRequest;

    @Before
    public void openPageAndAskToPay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeCardActivity.class);
        intent.putExtra("uid", "VSTC9");
        intent.putExtra("userid", "user-1");
        intent.putExtra("authkey", "key-3");
        intent.putExtra("url", "https://pay.vendor.example/recharge");
        intent.putExtra("payIntent", new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        activity = Robolectric.buildActivity(RechargeCardActivity.class, intent).setup().get();
        shadow = shadowOf(activity);

        BridgeWebView webView = activity.findViewById(R.id.webView);
        BridgeWebView.JsPort page = (BridgeWebView.JsPort) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        page.send("payPage", PAY, null);
        shadowOf(Looper.getMainLooper()).idle();
        payRequest = shadow.getNextStartedActivity();
    }

    @Test
    public void thePagesPayRequestOpensThePayScreenWithThePriceInCents() {
        BridgeWebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/recharge", shadowOf(webView).getLastLoadedUrl()); // through the host setting
        JSONObject params = JSON.parseObject(payRequest.getStringExtra("payParams"));
        assertEquals(199, params.getIntValue("price"));
        assertEquals("o-1", params.getString("orderId"));
        assertEquals("user-1", payRequest.getStringExtra("userid"));
    }

    @Test
    public void onlyThePaidResultOpensTheSuccessScreen() {
        shadow.receiveResult(payRequest, Activity.RESULT_OK, new Intent());
        assertNull(shadow.getNextStartedActivity());

        shadow.receiveResult(payRequest, 4660, new Intent());
        Intent success = shadow.getNextStartedActivity();
        assertEquals(H5PaySuccessActivity.class.getName(), success.getComponent().getClassName());
    }
}
