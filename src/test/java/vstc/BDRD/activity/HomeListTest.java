package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import vendorserver.VendorServer;
import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.CameraPlayActivity;
import vstc.BDRD.service.BridgeService;

import vstc2.nativecaller.NativeCaller;

/** The home list after a start with a stored session: the account's cameras, their states, and live play. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    private static final String FRONT = "VSTA000001ABCDE";
    private static final String GARAGE = "VSTA000002FGHIJ";
    private static final String PORCH = "VSTA000003KLMNO";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);
    private IHomeMainActivity home;
    private ListView list;

    @Before
    @After
    public void clearProcess() { // a fresh process: no camera loaded yet
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(FRONT);
        NativeCaller.StopPPPP(GARAGE);
        NativeCaller.StopPPPP(PORCH);
    }

    private void startHome(String pwd) throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", pwd, "Front door", FRONT, "Garage", GARAGE);
        home = (IHomeMainActivity) host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        list = home.findViewById(R.id.mi_list);
    }

    /** A row's text once the list has laid out both rows, else null. */
    private String row(int position, int view) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        if (list.getChildCount() != 2) {
            return null;
        }
        return ((TextView) list.getChildAt(position).findViewById(view)).getText().toString();
    }

    private boolean bothOnline() {
        String online = home.getString(R.string.home_status_online);
        return online.equals(row(0, R.id.mi_item_status)) && online.equals(row(1, R.id.mi_item_status));
    }

    @Test
    public void theStoredCamerasConnectAndShowOnline() throws Exception {
        startHome("Str0ngPwd");
        assertTrue(host.waitFor(this::bothOnline, 5000));
        assertEquals("Front door", row(0, R.id.mi_item_name));
        assertEquals("Garage", row(1, R.id.mi_item_name));
        assertEquals(1, NativeCaller.GetP2PConnetState(FRONT));
    }

    @Test
    public void aRefusedPasswordShowsOnItsRow() throws Exception {
        startHome("Str0ngPwd");
        host.waitFor(this::bothOnline, 5000);
        BridgeService.PPPPMsgNotify(GARAGE, 5, -2); // the device's answer to a wrong password
        String wrong = home.getString(R.string.home_status_pwd_error);
        assertTrue(host.waitFor(() -> wrong.equals(row(1, R.id.mi_item_status)), 5000));
        assertEquals(home.getString(R.string.home_status_online), row(0, R.id.mi_item_status));
    }

    @Test
    public void aRowOpensItsCamerasLivePlay() throws Exception {
        startHome("Str0ngPwd");
        host.waitFor(this::bothOnline, 5000);
        shadowOf(list).performItemClick(1);
        Intent play = host.next(home);
        assertEquals(CameraPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(GARAGE, play.getStringExtra("cameraid"));
        Activity screen = host.open(play);
        assertTrue(host.waitFor(() -> NativeCaller.GetPPPPLivestreamState(GARAGE) == 0, 3000)); // the stream runs
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFactoryPasswordIsChangedBeforeLivePlay() throws Exception {
        startHome("888888");
        host.waitFor(this::bothOnline, 5000);
        shadowOf(list).performItemClick(0);
        Activity screen = host.open(host.next(home));
        Intent next = host.next(screen);
        assertEquals(CDeviceWeakPwdSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FRONT, next.getStringExtra("cameraid"));
        assertTrue(screen.isFinishing());
        assertEquals(NativeCaller.LIVESTREAM_READY, NativeCaller.GetPPPPLivestreamState(FRONT));
    }

    private static JSONObject post(VendorServer server, String path, JSONObject body) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response answer = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(answer.body().string());
        }
    }

    @Test
    public void theListFollowsTheServerAsManyCamerasDropOneAndGainAnother() throws Exception {
        try (VendorServer server = VendorServer.start()) {
            String userid = post(server, "/user/register", new JSONObject().put("account", "ann@example.org")
                    .put("password", "secret1")).getString("userid");
            String authkey = post(server, "/login/common", new JSONObject().put("userid", userid)
                    .put("password", "secret1").put("uuid", "phone")).getString("authkey");
            for (String[] camera : new String[][]{{"Front door", FRONT}, {"Porch", PORCH}}) {
                post(server, "/device/v2/add", new JSONObject().put("authkey", authkey).put("did", camera[1])
                        .put("name", camera[0]).put("pwd", "Str0ngPwd").put("dual_pwd", "Str0ngPwd"));
            }
            StartWalk.storeSession(app, "ann@example.org", "secret1", userid, authkey);
            StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Front door", FRONT, "Garage", GARAGE);
            MySharedPreferenceUtil.saveDeviceMark(app, userid, "0"); // the list as this phone last had it
            home = (IHomeMainActivity) host.launch(StartWalk.launcher(app));
            list = home.findViewById(R.id.mi_list);
            assertTrue(host.waitFor(() -> "Porch".equals(row(0, R.id.mi_item_name)), 10000));
            assertEquals("Front door", row(1, R.id.mi_item_name));
            assertEquals(-1, LocalCameraData.getCameraStatus(GARAGE));
        }
    }

}
