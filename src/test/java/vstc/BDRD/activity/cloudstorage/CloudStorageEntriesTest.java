package vstc.BDRD.activity.cloudstorage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dralenex.cloudstorage.feature.view.CouponActivity;
import cn.dralenex.cloudstorage.feature.view.RechargeCardActivity;
import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.client.R;

/** The cloud storage screens as the home reaches them: the coupon entry's recharge page. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageEntriesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);

    @Before
    @After
    public void clearProcess() {
        LocalCameraData.clearAllData(null);
    }

    @Test
    public void theHomesCouponEntryOpensTheRechargePageWithItsCouponListAndScan() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        Activity home = host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        home.findViewById(R.id.layout_coupons_count).performClick();
        Intent recharge = host.next(home);
        assertEquals(RechargeCardActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("1001", recharge.getStringExtra("userid"));

        Activity page = host.open(recharge);
        BridgeWebView webView = page.findViewById(R.id.webView);
        BridgeWebView.JsPort port = (BridgeWebView.JsPort) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        port.send("displayDiscountCoupon", "[{\"id\":\"c1\",\"name\":\"Ten off\",\"money\":\"10\"}]", null);
        host.settle(100);
        Intent coupons = host.next(page);
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("1001", coupons.getStringExtra("userid"));
        ViewGroup list = (ViewGroup) host.open(coupons).getWindow().getDecorView().findViewById(android.R.id.content);
        assertEquals("Ten off  10", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        port.send("scanPage", "", null);
        host.settle(100);
        assertEquals(CloudStorageCouponScanActivity.class.getName(), host.next(page).getComponent().getClassName());
    }
}
