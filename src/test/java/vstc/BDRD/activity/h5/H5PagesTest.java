package vstc.BDRD.activity.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import vstc.BDRD.activity.h5.view.H5PaySuccessActivity;
import vstc.BDRD.client.R;

/**
 * The H5 pages: the pay result page and the page host. The common module's preference helpers
 * reach the app through BaseCApplication, as in the app.
 */
@Config(application = com.common.app.BaseCApplication.class)
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static H5PaySuccessActivity openSuccess(boolean isPay, String name, String amount, String order) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        H5PaySuccessActivity.openForResult(caller, 400, isPay, name, amount, order);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(400, started.requestCode);
        return Robolectric.buildActivity(H5PaySuccessActivity.class, started.intent).setup().get();
    }

    @Test
    public void paySuccessPageShowsTheOrderAndHandsItBackOnDone() {
        H5PaySuccessActivity page = openSuccess(true, "Cloud 30 days", "4.99", "ORD-20240101-7");
        assertEquals(page.getString(R.string.cstorage_msg_pay_success), text(page, R.id.tv_success));
        assertEquals("Cloud 30 days", text(page, R.id.tv_product_name));
        assertEquals("4.99", text(page, R.id.tv_payment_amount));
        assertEquals("ORD-20240101-7", text(page, R.id.tv_order_no));

        android.view.ViewGroup root = (android.view.ViewGroup) page.findViewById(R.id.tv_success).getParent();
        Button done = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button
                    && page.getString(R.string.pay_complete).contentEquals(((Button) root.getChildAt(i)).getText())) {
                done = (Button) root.getChildAt(i);
            }
        }
        done.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertTrue(result.getBooleanExtra("isPay", false));
        assertEquals("ORD-20240101-7", result.getStringExtra("orderNo"));
    }

    @Test
    public void rechargeResultWithoutDetailsShowsBlanks() {
        H5PaySuccessActivity page = openSuccess(false, null, null, null);
        assertEquals(page.getString(R.string.cstorage_msg_recharge_success), text(page, R.id.tv_success));
        assertEquals("", text(page, R.id.tv_product_name));
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("isPay", true));
    }

    /** Collects what a bridge handler answers to the page. */
    static class Answer implements com.github.lzyzsd.jsbridge.CallBackFunction {
        final java.util.List<String> data = new java.util.ArrayList<>();

        @Override
        public void onCallBack(String d) {
            data.add(d);
        }
    }

    @Test
    public void pageQuestionsAboutTheCameraAreAnsweredFromLocalData() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Answer answer = new Answer();
        H5Utils utils = new H5Utils();
        utils.isCloud(context, "VSTC000001AAAAA", answer);
        vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils.getDbUtils(context)
                .save(new vstc.BDRD.bean.db.IsSupportCS("VSTC000001AAAAA"));
        utils.isCloud(context, "VSTC000001AAAAA", answer);
        utils.isTry(context, "VSTC000001AAAAA", answer);
        com.common.util.MySharedPreferenceUtil.saveDeviceInformation(context, "VSTC000001AAAAA", "camera_crycheck", "1");
        utils.isTry(context, "VSTC000001AAAAA", answer);
        utils.isAiDepart(context, "VSTC000001AAAAA", answer);
        assertEquals(java.util.Arrays.asList("0", "1", "0", "1", "0"), answer.data);
    }

    @Test
    public void payRequestOfThePageIsReadWithStorePricesInCents() {
        H5Utils utils = new H5Utils();
        cn.dralenex.cloudstorage.entity.PayParams store = utils.processPayPageCall("{\"iap\":\"true\",\"orderID\":\"O-1\","
                + "\"productID\":\"cloud_30\",\"localizedTitle\":\"Cloud 30 days\",\"price\":4.99,\"money\":\"$4.99\"}", null);
        assertEquals(499, store.getPrice());
        assertEquals("O-1", store.getOrderId());
        assertEquals("Cloud 30 days", store.getTitle());
        assertEquals("$4.99", store.getMoney());
        cn.dralenex.cloudstorage.entity.PayParams own = utils.processPayPageCall("{\"iap\":\"false\",\"price\":30}", null);
        assertEquals(30, own.getPrice());
        cn.dralenex.cloudstorage.entity.PayParams broken = utils.processPayPageCall("not json", null);
        assertEquals(null, broken.getOrderId());
    }
}
