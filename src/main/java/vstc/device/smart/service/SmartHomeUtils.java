package vstc.device.smart.service;

import android.content.Context;

/**
 * The smart-home module's hold on the app: set up again by each home screen and released when it
 * closes.
 */
public class SmartHomeUtils {
    private static final SmartHomeUtils INSTANCE = new SmartHomeUtils();
    private Context context;

    public static SmartHomeUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void reInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void destroy() {
        context = null;
    }
}
