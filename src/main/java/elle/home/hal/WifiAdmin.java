package elle.home.hal;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi: the network it is on and the networks around it.
 */
public class WifiAdmin {
    private final WifiManager wifiManager;
    private List<ScanResult> wifiList = new ArrayList<ScanResult>();

    public WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /** Starts a scan and keeps the networks found so far. */
    public void scanWifiList() {
        wifiManager.startScan();
        List<ScanResult> results = wifiManager.getScanResults();
        wifiList = results == null ? new ArrayList<ScanResult>() : results;
    }

    public List<ScanResult> getWifiList() {
        return wifiList;
    }
}
