package vstc.BDRD.mk.addvideodoor;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.activity.wirelessConfiguration.WirelessConfigurationActivity;
import vstc.BDRD.apconnection.NewWifiReceiver;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utilss.NetWorkUtil;

/**
 * Waits until the phone is on the camera's hotspot (an SSID starting with "IPC" or "@IPC", and
 * holding "numWifi" when known); then the user goes on to give the camera the home Wi-Fi.
 */
public class APCameraConnectActivity extends FragmentActivity {
    private Button next;
    private String numWifi;
    private NewWifiReceiver receiver;

    private final Handler wifiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NewWifiReceiver.CONNECTED) {
                check((String) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_way_ap);
        numWifi = getIntent().getStringExtra("numWifi");
        next = HomePage.button(this, R.id.home_ok, R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(APCameraConnectActivity.this, WirelessConfigurationActivity.class);
                intent.putExtra("camera_type", 0);
                intent.putExtra("intentFlag", 2);
                intent.putExtra("resultString", getIntent().getStringExtra("did"));
                startActivity(intent);
                finish();
            }
        });
        receiver = new NewWifiReceiver(wifiHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        check(NetWorkUtil.getWifissid(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    private void check(String ssid) {
        boolean onHotspot = isCameraHotspot(ssid, numWifi);
        next.setEnabled(onHotspot);
        HomePage.message(this, getString(onHotspot ? R.string.home_ap_connected : R.string.home_ap_waiting));
    }

    static boolean isCameraHotspot(String ssid, String numWifi) {
        if (ssid == null || !(ssid.startsWith("IPC") || ssid.startsWith("@IPC"))) {
            return false;
        }
        return numWifi == null || numWifi.isEmpty() || ssid.contains(numWifi);
    }
}
