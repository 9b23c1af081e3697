package vstc.BDRD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import vstc.BDRD.service.BridgeService;

/**
 * What Android does for the app and Robolectric leaves out: a bound BridgeService is created and its binder handed
 * to the connection, a started service is created (once) and gets its start command, and the main thread runs
 * what the app's threads post to it.
 */
public final class AndroidHost {

    private final Application app;
    private final Map<String, Service> services = new HashMap<>();

    public AndroidHost(Application app) {
        this.app = app;
        BridgeService bridge = (BridgeService) service(new Intent(app, BridgeService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                bridge.onBind(null));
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
        settle();
        return page;
    }

    /** Lets the app's threads and the device stand-in answer, runs the main thread, and starts services. */
    public void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                service(started).onStartCommand(started, 0, 1);
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
