package com.example.smartlife.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joining a device's access point: getCipherType tells how the network named ssid is secured,
 * from the phone's last Wi-Fi scan: "wpa", "wep" or "no" (open); "" when the scan did not see
 * it, so that the caller tries again later.
 */
public class ConnectAp {
    private final WifiManager wifiManager;

    public ConnectAp(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public String getCipherType(Context context, String ssid) {
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        if (results == null || ssid == null) {
            return "";
        }
        for (ScanResult result : results) {
            if (ssid.equals(result.SSID)) {
                String capabilities = result.capabilities == null ? "" : result.capabilities;
                if (capabilities.contains("WPA")) {
                    return "wpa";
                } else if (capabilities.contains("WEP")) {
                    return "wep";
                }
                return "no";
            }
        }
        return "";
    }
}
