package vstc.BDRD.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.common.data.LoginData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import vendorserver.VendorServer;
import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.activity.BLoginFastActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.widgets.ForcedLogoutDialog;

/**
 * A sign-in of the same account on a second phone signs this one out: the vendor server tells this phone over
 * MQTT, MqttService hands the event to the screen shown, and its notice leads back to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInElsewhereTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static JSONObject post(VendorServer server, String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static JSONObject signIn(VendorServer server, String userid, String uuid, String phone) throws Exception {
        return post(server, "/login/common", new JSONObject().put("userid", userid).put("password", "secret1")
                .put("uuid", uuid).put("info", phone).toString());
    }

    @Test
    public void aSecondPhonesSignInShowsTheNoticeAndLeadsToSignIn() throws Exception {
        try (VendorServer server = VendorServer.start()) {
            String userid = post(server, "/user/register", "{\"account\":\"ann@example.org\",\"password\":\"secret1\"}")
                    .getString("userid");
            String authkey = signIn(server, userid, LoginData.getDeviceUUID(app), LoginData.getDeviceInfo(app))
                    .getString("authkey");
            StartWalk.storeSession(app, "ann@example.org", "secret1", userid, authkey);
            AndroidHost host = new AndroidHost(app);
            Activity home = host.launch(StartWalk.launcher(app));
            assertTrue(host.waitFor(() -> server.broker().connected(userid), 10000));
            host.settle(500); // its subscription follows the connection

            signIn(server, userid, "second-phone", "Second phone");
            assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ForcedLogoutDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 5000));
            Dialog notice = ShadowDialog.getLatestDialog();
            String text = ((TextView) notice.findViewById(R.id.tv_content)).getText().toString();
            assertTrue(text, text.contains("Second phone"));

            notice.findViewById(R.id.tv_ikonw).performClick();
            Intent next = host.next(home);
            assertEquals(BLoginFastActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("-1", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
        }
    }
}
