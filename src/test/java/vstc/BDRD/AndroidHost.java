package vstc.BDRD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Pair;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import vstc.BDRD.service.BridgeService;

/**
 * What Android does for the app and Robolectric leaves out: a bound BridgeService is created and its binder handed
 * to the connection, a started service is created (once) and gets its start command, and the main thread runs
 * what the app's threads post to it.
 */
public final class AndroidHost {

    private final Application app;
    private final Map<String, Service> services = new HashMap<>();
    private Pair<Integer, Boolean> enabled;
    private Pair<Integer, Boolean> joined;
    private long enabledAt;

    public AndroidHost(Application app) {
        this.app = app;
        BridgeService bridge = (BridgeService) service(new Intent(app, BridgeService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                bridge.onBind(null));
        // the media store takes the files the app adds, with their path, as Android does
        Robolectric.setupContentProvider(HostMediaProvider.class, MediaStore.AUTHORITY);
    }

    private Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = services.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, service);
        }
        return service;
    }

    /** Opens the screen an intent names, as far as it is shown, and runs what it posts and starts. */
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        return page;
    }

    /** Starts the app from its launcher and follows it to the screen where it stays. */
    public Activity launch(Intent launcher) throws Exception {
        Activity page = open(launcher);
        for (Intent next = next(page); next != null; next = next(page)) {
            page = open(next);
        }
        return page;
    }

    /** The screen the app asked Android to open next from this one (null when none). */
    public Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // Android's own screens (permission requests)
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Lets the app's threads and the device stand-in answer for a while, as {@link #waitFor} does. */
    public void settle(long millis) throws InterruptedException {
        waitFor(() -> false, millis);
    }

    /**
     * Runs the main thread and starts the services the app asks for until {@code done} holds or the time is up;
     * meanwhile the app's threads and the device stand-in answer.
     */
    public boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                service(started).onStartCommand(started, 0, 1);
            }
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /**
     * The phone joins the Wi-Fi the app last enabled, a moment after, as Android does with a network in reach: it
     * is then the phone's Wi-Fi and the app's receivers hear that it is connected.
     */
    public void joinEnabledWifi() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Pair<Integer, Boolean> last = shadowOf(wifi).getLastEnabledNetwork();
        if (last == null || last.equals(joined)) {
            return;
        }
        if (!last.equals(enabled)) {
            enabled = last;
            enabledAt = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - enabledAt > 500) {
            joined = last;
            for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
                if (config.networkId == last.first) {
                    onWifi(config.SSID.replace("\"", ""));
                }
            }
        }
    }

    /** The phone is on this Wi-Fi, and the app's receivers hear so. */
    public void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));

    }

    /**
     * Ends a camera add a test left running: its timeout clock (a Timer of CameraUpdateToos) would
     * otherwise fire after the test's app is gone.
     */
    public static void endCameraAdd() throws Exception {
        java.lang.reflect.Method release = vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos.class
                .getDeclaredMethod("releaseTimer");
        release.setAccessible(true);
        release.invoke(vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos.getInstance());
    }
}
