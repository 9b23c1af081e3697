package vstc.BDRD.mvp.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Whether a device's cloud recordings are being fetched into the cache, shown on the play
 * screens' cloud buttons: a registered button is "activated" while a download for its device
 * runs (its drawable shows that state) and plain again when it ends. CloudDeal reports the
 * downloads.
 */
public class CloudCacheManager {

    private static final CloudCacheManager INSTANCE = new CloudCacheManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<WeakReference<View>>> views = new HashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();

    public static CloudCacheManager l() {
        return INSTANCE;
    }

    /** Shows the device's download state on the view from now on (the view is not kept alive). */
    public synchronized void setDownLoadStatuesListenner(Context context, String did, View view) {
        if (did == null || view == null) {
            return;
        }
        List<WeakReference<View>> list = views.get(did);
        if (list == null) {
            list = new ArrayList<>();
            views.put(did, list);
        }
        list.add(new WeakReference<>(view));
        view.setActivated(isDownloading(did));
    }

    public synchronized boolean isDownloading(String did) {
        Integer count = downloads.get(did);
        return count != null && count > 0;
    }

    /** A download for the device starts ({@code true}) or ends ({@code false}). */
    public void setDownloading(final String did, boolean started) {
        final boolean now;
        synchronized (this) {
            Integer count = downloads.get(did);
            int next = Math.max(0, (count == null ? 0 : count) + (started ? 1 : -1));
            if (next == 0) {
                downloads.remove(did);
            } else {
                downloads.put(did, next);
            }
            now = next > 0;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                show(did, now);
            }
        });
    }

    private synchronized void show(String did, boolean downloading) {
        List<WeakReference<View>> list = views.get(did);
        if (list == null) {
            return;
        }
        Iterator<WeakReference<View>> it = list.iterator();
        while (it.hasNext()) {
            View view = it.next().get();
            if (view == null) {
                it.remove();
            } else {
                view.setActivated(downloading);
            }
        }
    }
}
