package vstc.BDRD.mk.dualauthentication.ap;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.common.app.BaseCApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cameras added over their own access point or by sound, until they are set up:
 * <ul>
 * <li>the state of each such camera's password step ({@link #getVoicePwdFlag}): 0 once added,
 * 1 while it is reconnected with the factory password, 2 while the account's password is being
 * set, -1 when done or for any other camera. A camera still short of 2 after
 * {@link #AP_TIMEOUT_MS} is reported to the home screen as timed out;</li>
 * <li>the camera access points around the phone ("IPC-…", "MC-…", with or without "@"), from a
 * Wi-Fi scan, which needs the location permission.</li>
 * </ul>
 */
public class ApManager {

    public static final long AP_TIMEOUT_MS = 90 * 1000;
    private static final String[] AP_PREFIXES = {"@IPC-", "IPC-", "@MC-", "MC-"};

    private static final ApManager INSTANCE = new ApManager();

    private final Map<String, Integer> voicePwdFlags = new HashMap<>();
    private final Map<String, Runnable> timeouts = new HashMap<>();
    private final List<SearchApBean> searchAps = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ApNotify notify;
    private BroadcastReceiver scanReceiver;
    private Context scanContext;

    public static ApManager getInstance() {
        return INSTANCE;
    }

    /** The camera's password step, -1 when it has none. */
    public synchronized int getVoicePwdFlag(String did) {
        Integer flag = voicePwdFlags.get(did);
        return flag == null ? -1 : flag;
    }

    public synchronized void putVoicePwdStatus(String did, int status) {
        if (status == -1) {
            voicePwdFlags.remove(did);
            cancelTimeout(did);
        } else {
            voicePwdFlags.put(did, status);
        }
    }

    /** A camera was added over its access point or by sound ({@code added}), or is done. */
    public synchronized void saveVoiceDevice(Context context, final String did, boolean added) {
        cancelTimeout(did);
        if (!added) {
            voicePwdFlags.remove(did);
            return;
        }
        voicePwdFlags.put(did, 0);
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                ApNotify target;
                synchronized (ApManager.this) {
                    timeouts.remove(did);
                    Integer flag = voicePwdFlags.get(did);
                    if (flag == null || flag >= 2) {
                        return;
                    }
                    voicePwdFlags.remove(did);
                    target = notify;
                }
                if (target != null) {
                    target.apTimeOut(did);
                }
            }
        };
        timeouts.put(did, timeout);
        main.postDelayed(timeout, AP_TIMEOUT_MS);
    }

    private void cancelTimeout(String did) {
        Runnable timeout = timeouts.remove(did);
        if (timeout != null) {
            main.removeCallbacks(timeout);
        }
    }

    /**
     * Looks for camera access points around the phone and reports timed-out cameras to
     * {@code apNotify}. Without the location permission the scan waits and the permission is asked
     * for through {@link ApNotify#reqPremissionBack()}.
     */
    public synchronized void startScanWiFi(Context context, ApNotify apNotify) {
        notify = apNotify;
        Context app = context.getApplicationContext();
        if (app.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (apNotify != null) {
                apNotify.reqPremissionBack();
            }
            return;
        }
        final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return;
        }
        if (scanReceiver == null) {
            scanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    collect(wifi.getScanResults());
                }
            };
            scanContext = app;
            app.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        wifi.startScan();
    }

    /** The camera access points of the last scan. */
    public synchronized List<SearchApBean> getSearchApList() {
        return new ArrayList<>(searchAps);
    }

    synchronized void collect(List<ScanResult> results) {
        searchAps.clear();
        if (results == null) {
            return;
        }
        for (ScanResult result : results) {
            String ssid = result.SSID;
            for (String prefix : AP_PREFIXES) {
                if (ssid != null && ssid.startsWith(prefix)) {
                    SearchApBean bean = new SearchApBean();
                    bean.setSSID(ssid);
                    bean.setNUM(ssid.substring(prefix.length()));
                    searchAps.add(bean);
                    break;
                }
            }
        }
    }

    /** Lets the app's traffic leave over any network again after talking to a camera's access point. */
    public void stopConnectWifi() {
        ConnectivityManager cm = (ConnectivityManager) BaseCApplication.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.bindProcessToNetwork(null);
        }
    }

    /** Stops scanning and forgets the screen to report to. */
    public synchronized void releaseWiFi(Context context) {
        if (scanReceiver != null && scanContext != null) {
            try {
                scanContext.unregisterReceiver(scanReceiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
        }
        scanReceiver = null;
        notify = null;
    }
}
