package cn.dralenex.cloudstorage.common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the cloud storage module's open screens, without holding them once they are gone.
 */
public class ActivityUtil {

    private static final ActivityUtil INSTANCE = new ActivityUtil();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    /** Adds the screen; screens already finished or collected are dropped on the way. */
    public synchronized void add(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity kept = it.next().get();
            if (kept == null || kept.isFinishing() || kept == activity) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
