package vstc.BDRD.activity.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.common.util.LanguageUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import vstc.BDRD.activity.CloudStoragePayActivity;
import vstc.BDRD.activity.h5.view.H5Activity;
import vstc.BDRD.activity.h5.view.H5PaySuccessActivity;
import vstc.BDRD.bean.db.DbGoogleConsume;
import vstc.BDRD.client.R;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

/**
 * H5Activity as its callers open it (extra "h5_Info"), driven by the page through the bridge.
 * The common module reaches the app through BaseCApplication, as in the app.
 */
@Config(application = com.common.app.BaseCApplication.class)
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    private static final String START = "http://127.0.0.1:9/cloud/index.html?did=VSTC000001AAAAA";

    @org.junit.Before
    public void pointTheServerSettingAtThePagesPort() {
        System.setProperty(com.common.http.ServerHost.PROPERTY, "127.0.0.1:9");
    }

    @org.junit.After
    public void clearTheServerSetting() {
        System.clearProperty(com.common.http.ServerHost.PROPERTY);
    }

    private H5Activity open(String ccid) {
        H5Info info = new H5Info();
        info.url = START;
        info.uid = "VSTC000001AAAAA";
        info.pwd = "888888";
        info.ccid = ccid;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), H5Activity.class);
        intent.putExtra("h5_Info", info);
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    private static BridgeWebView web(Activity page) {
        return (BridgeWebView) page.findViewById(R.id.webView);
    }

    /** The page calls a native handler, as its script does through window.WebViewJavascriptBridge. */
    private static void pageCalls(Activity page, String name, String data, String callbackId) {
        BridgeWebView.JsPort port = (BridgeWebView.JsPort) shadowOf(web(page)).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        port.send(name, data, callbackId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheUrlFromItsExtrasAndAnswersThePagesQuestions() {
        H5Activity page = open(null);
        ShadowWebView web = shadowOf(web(page));
        assertEquals(START, web.getLastLoadedUrl());
        assertEquals("VSTC", web.getLastAdditionalHttpHeaders().get("oemid"));
        assertEquals(LanguageUtil.getCurrentForService(), web.getLastAdditionalHttpHeaders().get("language"));

        pageCalls(page, "getOEMID", null, "js_1");
        assertEquals("window.NativeBridge_response && window.NativeBridge_response(\"js_1\",\"VSTC\");",
                web.getLastEvaluatedJavascript());

        // once loaded, the page gets the bridge and is told the app is ready
        web.getWebViewClient().onPageFinished(web(page), START);
        assertTrue(web.getLastEvaluatedJavascript().startsWith("window.NativeBridge_call && window.NativeBridge_call(\"WindowLoading\""));
    }

    @Test
    public void pageOpensPagesAndTheOrderButton() {
        H5Activity page = open("8986001");
        ShadowWebView web = shadowOf(web(page));
        pageCalls(page, "newPage", "http://127.0.0.1:9/cloud/detail.html", "js_2");
        assertEquals("http://127.0.0.1:9/cloud/detail.html", web.getLastLoadedUrl());
        pageCalls(page, "newPage", "https://www.vendor.example/support/", "js_5");
        assertEquals("http://127.0.0.1:9/support/", web.getLastLoadedUrl()); // through the server setting

        pageCalls(page, "configNavigationBarRightButtons", "[{\"name\":\"Orders\",\"url\":\"http://127.0.0.1:9/orders\"}]", "js_3");
        TextView orders = (TextView) page.findViewById(com.common.R.id.right_tv_btn);
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals("Orders", orders.getText().toString());
        orders.performClick();
        assertEquals("http://127.0.0.1:9/orders", web.getLastLoadedUrl());
        assertEquals("8986001", web.getLastAdditionalHttpHeaders().get("cNo"));
        assertEquals(View.GONE, orders.getVisibility());
    }

    @Test
    public void backStepsThroughACardsPagesAndThenLeaves() {
        H5Activity page = open("8986001");
        shadowOf(web(page)).pushEntryToHistory(START); // the pages the web view has shown
        pageCalls(page, "newPage", "http://127.0.0.1:9/cloud/detail.html", "js_2");
        shadowOf(web(page)).pushEntryToHistory("http://127.0.0.1:9/cloud/detail.html");
        page.onBackPressed(); // to the start page
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void paidOrderReachesTheSuccessPageAndRestartsThePage() {
        H5Activity page = open(null);
        pageCalls(page, "payPage", "{\"iap\":\"false\",\"orderID\":\"O-7\",\"productID\":\"cloud_30\","
                + "\"localizedTitle\":\"Cloud 30 days\",\"price\":30,\"money\":\"30.00\"}", "js_4");
        ShadowActivity.IntentForResult pay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CloudStoragePayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("O-7", JSON.parseObject(pay.intent.getStringExtra("payParams")).getString("orderId"));

        // this build has no store to pay in: the pay screen comes back unpaid and the page reloads
        CloudStoragePayActivity payScreen = Robolectric.buildActivity(CloudStoragePayActivity.class, pay.intent).setup().get();
        payScreen.findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payScreen).getResultCode());
        shadowOf(page).receiveResult(pay.intent, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());

        // a paid order opens the success page with what the page asked to pay
        shadowOf(page).receiveResult(pay.intent, CloudStoragePayActivity.PAYSUEECSS, new Intent().putExtra("paystatus", "1"));
        ShadowActivity.IntentForResult success = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(H5PaySuccessActivity.class.getName(), success.intent.getComponent().getClassName());
        assertEquals("Cloud 30 days", success.intent.getStringExtra("productName"));
        assertEquals("O-7", success.intent.getStringExtra("orderNo"));
        assertFalse(success.intent.getBooleanExtra("isPay", true));

        // the page's own success call for a settled order restarts it at the start URL
        pageCalls(page, "paySuccessPage", "{\"title\":\"Cloud\",\"money\":\"30\",\"orderId\":\"O-8\",\"type\":\"orderSettlement\"}", "js_5");
        success = shadowOf(page).getNextStartedActivityForResult();
        assertTrue(success.intent.getBooleanExtra("isPay", false));
        pageCalls(page, "newPage", "http://127.0.0.1:9/cloud/detail.html", "js_6");
        shadowOf(page).receiveResult(success.intent, Activity.RESULT_OK, new Intent());
        assertEquals(START, shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void storePurchaseIsRecordedAndEndsUnpaid() {
        H5Activity page = open(null);
        pageCalls(page, "pay", "{\"iap\":\"true\",\"productID\":\"cloud_year\",\"price\":19.99}", "js_7");
        assertNotNull(MyDBUtils.getDbUtils(page).findSingleBean(DbGoogleConsume.class, "productId", "cloud_year"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(page.getString(R.string.cloud_pay_failure), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
