package vstc.BDRD.activity.versionup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mining.app.zxing.decoding.RGBLuminanceSource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import vendorserver.VendorServer;
import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.activity.SCameraSettingMainActivity;
import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.client.R;
import vstc2.nativecaller.NativeCaller;

/**
 * Adding a camera from a share code: the code names the camera to add; closing goes back to the scan flow; the
 * owner's share QR, opened from the camera's settings, adds the camera to a second account.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeAddTest {

    @After
    public void endCameraAdd() throws Exception {
        vstc.BDRD.AndroidHost.endCameraAdd();
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(CAMERA);
    }

    private static final String CAMERA = "VSTA000001ABCDE";
    private final Application app = RuntimeEnvironment.getApplication();
    private AndroidHost host;

    private static JSONObject post(VendorServer server, String path, JSONObject body) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response answer = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(answer.body().string());
        }
    }

    /**
     * Registers the account on the server, signs this phone in with it and starts the app; returns the home. The
     * account holds its cameras (name, id pairs) as their main user.
     */
    private Activity signIn(VendorServer server, String account, String... cameras) throws Exception {
        String userid = post(server, "/user/register", new JSONObject().put("account", account).put("password", "secret1"))
                .getString("userid");
        String authkey = post(server, "/login/common", new JSONObject().put("userid", userid).put("password", "secret1")
                .put("uuid", "phone")).getString("authkey");
        StartWalk.storeSession(app, account, "secret1", userid, authkey);
        for (int i = 0; i < cameras.length; i += 2) {
            post(server, "/device/v2/add", new JSONObject().put("authkey", authkey).put("did", cameras[i + 1])
                    .put("name", cameras[i]).put("pwd", "Str0ngPwd").put("dual_pwd", "Str0ngPwd"));
        }
        StartWalk.storeCameras(app, account, "Str0ngPwd", cameras);
        host = new AndroidHost(app);
        return host.launch(StartWalk.launcher(app));
    }

    @Test
    public void theOwnersShareCodeFromTheCameraSettingsAddsTheCameraToASecondAccount() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        try (VendorServer server = VendorServer.start()) {
            Activity home = signIn(server, "ann@example.org", "Porch", CAMERA);
            host.onWifi("HomeNet");
            ListView list = home.findViewById(R.id.mi_list);
            assertTrue(host.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
            shadowOf(list).performItemClick(0);
            Activity play = host.open(host.next(home));
            play.findViewById(R.id.sub_icon).performClick();
            Activity settings = host.open(host.next(play));
            assertEquals(SCameraSettingMainActivity.class, settings.getClass());
            settings.findViewById(R.id.play_setting_share).performClick();
            Activity share = host.open(host.next(settings));
            host.settle(300);
            BitmapDrawable qr = (BitmapDrawable) ((ImageView) share.findViewById(R.id.code_imge)).getDrawable();
            String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getBitmap())))).getText();

            LocalCameraData.clearAllData(null); // the second account's phone
            NativeCaller.StopPPPP(CAMERA);
            Activity bobsHome = signIn(server, "bob@example.org");
            ListView bobsList = bobsHome.findViewById(R.id.mi_list);
            bobsHome.findViewById(R.id.ihmtb_add_iv).performClick();
            ScanAddActivity scan = (ScanAddActivity) host.open(host.next(bobsHome));
            scan.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
            Activity add = host.open(host.next(scan));
            add.findViewById(R.id.atda_add_btn).performClick();
            assertTrue(host.waitFor(() -> bobsList.getAdapter().getCount() == 1, 10000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the success note's time
            assertTrue(add.isFinishing());
            View row = bobsList.getAdapter().getView(0, null, bobsList);
            assertEquals("Porch", ((TextView) row.findViewById(R.id.mi_item_name)).getText().toString());
        }
    }

    private static TakeCameraShareAddActivity open(JSONObject code) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TakeCameraShareAddActivity.class)
                .putExtra("json", code.toString());
        return Robolectric.buildActivity(TakeCameraShareAddActivity.class, start).setup().get();
    }

    @Test
    public void theCodeNamesTheCameraAndClosingReturnsToTheScan() throws Exception {
        JSONObject code = new JSONObject().put("did", "VSTA123456ABCDE").put("name", "Door").put("pwd", "x1")
                .put("model", "IPC").put("from_userid", "42").put("share_type", "Eye4-IPC");
        TakeCameraShareAddActivity ask = open(code);
        assertFalse(ask.isFinishing());
        assertEquals(ask.getString(com.common.R.string.whether_add, "Door"),
                ((TextView) ask.findViewById(R.id.atda_hint)).getText().toString());
        assertNull(shadowOf(ask).getNextStartedActivity());

        ask.findViewById(R.id.atda_close_tv).performClick();
        assertTrue(ask.isFinishing());
        Intent back = shadowOf(ask).getNextStartedActivity();
        assertEquals(ScanAddActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("startTask", 0));
    }
}
