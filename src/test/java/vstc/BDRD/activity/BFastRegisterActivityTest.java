package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.common.http.LoopbackServer;
import com.common.http.ServerHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import vstc.BDRD.client.R;

/** Registering hands the new account back to the login screen (request 999). */
@RunWith(RobolectricTestRunner.class)
public class BFastRegisterActivityTest {

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.PROPERTY);
    }

    private static void fill(Activity page, String account, String pwd, String again) {
        ((EditText) page.findViewById(R.id.home_input1)).setText(account);
        ((EditText) page.findViewById(R.id.home_input2)).setText(pwd);
        ((EditText) page.findViewById(R.id.home_input3)).setText(again);
        page.findViewById(R.id.home_ok).performClick();
    }

    private static void waitForResult(Activity page) throws InterruptedException {
        for (int i = 0; i < 50 && !page.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewAccountIsReturnedWithItsPassword() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, "{}")) {
            BFastRegisterActivity page = Robolectric.buildActivity(BFastRegisterActivity.class).setup().get();
            fill(page, "ann@example.org", "secret1", "secret2");
            assertEquals(page.getString(R.string.home_pwd_not_same), ShadowToast.getTextOfLatestToast());
            assertNull(server.take(200));
            ShadowToast.reset();

            fill(page, "ann@example.org", "secret1", "secret1");
            LoopbackServer.Received request = server.take(5000);
            assertEquals("POST /user/register HTTP/1.1", request.requestLine());
            JSONObject body = new JSONObject(request.body);
            assertEquals("ann@example.org", body.getString("account"));
            waitForResult(page);
            ShadowActivity shadow = shadowOf(page);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent result = shadow.getResultIntent();
            assertEquals("ann@example.org", result.getStringExtra("account"));
            assertEquals("secret1", result.getStringExtra("pwd"));
        }
    }

    @Test
    public void aTakenAccountIsToldAndNothingIsReturned() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(409, "{}")) {
            BFastRegisterActivity page = Robolectric.buildActivity(BFastRegisterActivity.class).setup().get();
            fill(page, "bob@example.org", "secret1", "secret1");
            server.take(5000);
            waitForResult(page);
            assertEquals(page.getString(R.string.home_account_exists), ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        }
    }
}
