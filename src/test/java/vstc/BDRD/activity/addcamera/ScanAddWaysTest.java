package vstc.BDRD.activity.addcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.common.http.LoopbackServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.activity.apcamera.ApSwitchActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.addvideodoor.APCameraConfigHintActivity;
import vstc.BDRD.mk.addvideodoor.APCameraConnectActivity;
import vstc.BDRD.mk.deviceshare.SharedAddActivity;
import vstc.BDRD.smart.TAddTakePicDoorBellActivity;
import vstc.BDRD.utilss.NetWorkUtil;
import vstc.device.smart.activity.search.SmartMqttShareSearchActivity;

import vstc2.nativecaller.CameraApServer;
import vstc2.nativecaller.NativeCaller;

/**
 * Codes scanned from the home's add button: hotspot cameras and a D1 doorbell are paired through their hotspot
 * (the camera's access-point server stand-in) and end in the home list, online through the device stand-in; a share
 * code adds the shared camera; a smart device's code opens its search.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAddWaysTest {

    private static final String ID = "VSTA123456ABCDE";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);
    private IHomeMainActivity home;

    @Before
    @After
    public void clearProcess() throws Exception {
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(ID);
        AndroidHost.endCameraAdd();
        System.clearProperty(CameraApServer.ID_PROPERTY);
    }

    private static ScanResult ap(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = "[ESS]";
        return result;
    }

    /** Signs in on the home Wi-Fi, taps the home's add button and scans the code; returns what the scan opens. */
    private Intent scan(String code) throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        host.onWifi("HomeNet");
        home = (IHomeMainActivity) host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        home.findViewById(R.id.ihmtb_add_iv).performClick();
        ScanAddActivity scan = (ScanAddActivity) host.open(host.next(home));
        scan.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        host.settle(300);
        return host.next(scan);
    }

    /** Whether the home list shows the camera by this name, online. */
    private boolean onlineInHome(String name) {
        ListView list = home.findViewById(R.id.mi_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.mi_item_name)).getText().toString())) {
                return home.getString(R.string.home_status_online)
                        .equals(((TextView) row.findViewById(R.id.mi_item_status)).getText().toString());
            }
        }
        return false;
    }

    /**
     * On the pairing screen: the hotspot with the code's number shows, the user gives the Wi-Fi password and taps
     * it; the phone joins the hotspot, the camera is handed the Wi-Fi, the phone is back on the home Wi-Fi.
     */
    private Activity pair(Intent pairing, String hotspot, CameraApServer camera) throws Exception {
        Activity screen = host.open(pairing);
        ListView hotspots = screen.findViewById(R.id.home_list);
        assertTrue(host.waitFor(() -> position(hotspots, hotspot) >= 0, 20000));
        ((EditText) screen.findViewById(R.id.home_input2)).setText("secret");
        shadowOf(hotspots).performItemClick(position(hotspots, hotspot));
        assertTrue(waitOnWifi(() -> camera.ssid() != null, 20000));
        assertEquals("HomeNet", camera.ssid());
        assertEquals("secret", camera.password());
        return screen;
    }

    /** Waits as {@link AndroidHost#waitFor} does, while the phone joins the Wi-Fi the app enables. */
    private boolean waitOnWifi(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        return host.waitFor(() -> {
            host.joinEnabledWifi();
            return done.getAsBoolean();
        }, millis);
    }

    private static int position(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private void endsInTheHomeList(Activity pairing) throws Exception {
        assertTrue(waitOnWifi(pairing::isFinishing, 20000));
        assertEquals("HomeNet", NetWorkUtil.getWifissid(app));
        Intent back = host.next(pairing);
        assertEquals(ScanAddActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("startTask", 0));
        assertTrue(host.waitFor(() -> onlineInHome("Camera1"), 10000));
        assertEquals(ID, LocalCameraData.listItems.get(0).get("cameraid"));
    }

    private void seeHotspots(String... ssids) {
        ScanResult[] results = new ScanResult[ssids.length];
        for (int i = 0; i < ssids.length; i++) {
            results[i] = ap(ssids[i]);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(results));
    }

    @Test
    public void anS1CodePairsTheCameraThroughItsHotspot() throws Exception {
        seeHotspots("HomeNet", "IPC-999999", "IPC-123456");
        System.setProperty(CameraApServer.ID_PROPERTY, ID);
        try (CameraApServer camera = CameraApServer.start()) {
            Intent pairing = scan("{\"ACT\":\"add\",\"DT\":\"S1\",\"WiFi\":\"2\",\"ID\":\"" + ID + "\"}");
            assertEquals(APCameraConnectActivity.class.getName(), pairing.getComponent().getClassName());
            endsInTheHomeList(pair(pairing, "IPC-123456", camera));
        }
    }

    @Test
    public void anS18CodePairsTheSwitchedCameraAndTheUserNamesIt() throws Exception {
        seeHotspots("HomeNet", "IPC-999999", "MC-123456");
        System.setProperty(CameraApServer.ID_PROPERTY, ID);
        try (CameraApServer camera = CameraApServer.start()) {
            Intent pairing = scan("{\"ACT\":\"add\",\"DT\":\"S18\",\"WiFi\":\"2\",\"ID\":\"" + ID + "\"}");
            assertEquals(ApSwitchActivity.class.getName(), pairing.getComponent().getClassName());
            Activity screen = pair(pairing, "MC-123456", camera);
            Button add = screen.findViewById(R.id.home_ok);
            assertTrue(waitOnWifi(() -> add.getVisibility() == View.VISIBLE
                    && add.getText().toString().equals(screen.getString(R.string.home_bind)), 10000));
            EditText name = screen.findViewById(R.id.home_input1);
            assertEquals("Camera1", name.getText().toString());
            name.setText(""); // a nameless camera is refused with the name's hint
            add.performClick();
            assertEquals(screen.getString(R.string.home_nickname_hint), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, add.getVisibility());
            name.setText("Camera1");
            add.performClick();
            endsInTheHomeList(screen);
        }
    }

    @Test
    public void aD1DoorbellCodePairsTheDoorbellThroughItsHotspot() throws Exception {
        seeHotspots("HomeNet", "IPC-123456", "DoorBell-123456");
        System.setProperty(CameraApServer.ID_PROPERTY, ID);
        try (CameraApServer camera = CameraApServer.start()) {
            Intent tip = scan("{\"ACT\":\"add\",\"DT\":\"D1\",\"WiFi\":\"4\",\"ID\":\"" + ID + "\"}");
            assertEquals(TAddTakePicDoorBellActivity.class.getName(), tip.getComponent().getClassName());
            Activity screen = host.open(tip);
            screen.findViewById(R.id.home_ok).performClick();
            Intent hint = host.next(screen);
            assertEquals(APCameraConfigHintActivity.class.getName(), hint.getComponent().getClassName());
            screen = host.open(hint);
            screen.findViewById(R.id.home_other).performClick();
            endsInTheHomeList(pair(host.next(screen), "DoorBell-123456", camera));
        }
    }

    @Test
    public void aShareCodeAddsTheSharedCameraToTheHomeList() throws Exception {
        Intent share = scan("{\"ACT\":\"Share\",\"ID\":\"" + ID + "\",\"code\":\"c0de\"}");
        assertEquals(SharedAddActivity.class.getName(), share.getComponent().getClassName());
        Activity screen = host.open(share);
        // The server takes the code, and then lists the camera among the account's devices.
        try (LoopbackServer server = LoopbackServer.start(200,
                "[{\"type\":\"IPC\",\"did\":\"" + ID + "\",\"info\":{\"name\":\"Porch\",\"password\":\"888888\"}}]")) {
            screen.findViewById(R.id.home_ok).performClick();
            assertTrue(host.waitFor(() -> onlineInHome("Porch"), 10000));
            assertTrue(server.take(100).requestLine().startsWith("POST /device/share/add"));
        }
    }

    @Test
    public void aSmartDeviceCodeOpensItsSearch() throws Exception {
        Intent search = scan("{\"ACT\":\"add\",\"DT\":\"WS01\",\"WiFi\":\"4\",\"ID\":\"A1B2C3D4E5F6\",\"PASS\":\"p\",\"FROM\":\"42\"}");
        assertEquals(SmartMqttShareSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("A1B2C3D4E5F6", search.getStringExtra("did"));
    }
}
