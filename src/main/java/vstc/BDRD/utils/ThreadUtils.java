package vstc.BDRD.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (views, listeners of the screens) or, one task after another, on
 * a single background thread.
 */
public class ThreadUtils {

    private static final ThreadUtils INSTANCE = new ThreadUtils();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService single = Executors.newSingleThreadExecutor();

    public static ThreadUtils getIns() {
        return INSTANCE;
    }

    /** At once when already on the main thread, else posted to it. */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Posted to the main thread to run once {@code delayMillis} have passed. */
    public void runOnMainThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void runSingleThread(Runnable runnable) {
        single.execute(runnable);
    }
}
