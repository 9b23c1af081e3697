package vstc.BDRD.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Watches the main thread for hangs ("application not responding"): a watchdog thread posts a
 * tick to the main thread every {@link #TIMEOUT_MS} and, when the tick has not run by the next
 * check, logs where the main thread is stuck. Started once, only when the build asks for it.
 */
public class ANRHandler {

    public static final long TIMEOUT_MS = 5000;
    private static final String TAG = "ANRHandler";

    private static Thread watchdog;
    private static volatile long ticks = 0;

    public static synchronized void startWatchRNA(boolean watch) {
        if (!watch || watchdog != null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                ticks++;
            }
        };
        watchdog = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    long before = ticks;
                    main.post(tick);
                    try {
                        Thread.sleep(TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (ticks == before) {
                        reportHang(Looper.getMainLooper().getThread());
                    }
                }
            }
        }, "ANRWatchdog");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    private static void reportHang(Thread mainThread) {
        StringBuilder sb = new StringBuilder("main thread blocked for over " + TIMEOUT_MS + " ms:");
        for (StackTraceElement element : mainThread.getStackTrace()) {
            sb.append("\n    at ").append(element);
        }
        Log.e(TAG, sb.toString());
    }
}
