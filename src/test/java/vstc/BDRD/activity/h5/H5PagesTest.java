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
import org.robolectric.shadows.ShadowActivity;

import vstc.BDRD.activity.h5.view.H5PaySuccessActivity;
import vstc.BDRD.client.R;

/** The H5 pages: the pay result page and the page host. */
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
}
