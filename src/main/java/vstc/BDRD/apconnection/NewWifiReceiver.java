package vstc.BDRD.apconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

/**
 * Follows the phone's Wi-Fi while a screen pairs a camera over its access point: when the phone
 * has joined a network it sends CONNECTED with the SSID (no quotes) to the handler.
 */
public class NewWifiReceiver extends BroadcastReceiver {
    public static final int CONNECTED = 110;

    private final Handler handler;

    public NewWifiReceiver() {
        this(null);
    }

    public NewWifiReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handler == null || !WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info == null || !info.isConnected()) {
            return;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
        if (wifiInfo != null && wifiInfo.getSSID() != null) {
            handler.obtainMessage(CONNECTED, wifiInfo.getSSID().replace("\"", "")).sendToTarget();
        }
    }
}
