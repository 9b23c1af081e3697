package vstc.BDRD.push.console;

import android.app.ActivityManager;
import android.content.Context;

import com.common.app.BaseCApplication;
import com.common.util.PushUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's push channels and what they share: the channels' tokens (sent to the server for the
 * signed-in account), whether the app can show a push itself, and keeping a push that arrives
 * over more than one channel from being shown twice.
 * <p>
 * Each channel has a type (3 Google/Firebase, 7 OPPO …). This build carries the Firebase channel
 * only; the other channels' SDKs are not part of it.
 */
public class PushConsoleManager {

    public static final int PUSH_TYPE_GOOGLE = 3;

    /** How long a push counts as already shown when it comes again over another channel. */
    public static final long SAME_PUSH_WINDOW_MS = 60 * 1000;

    /** A push channel: its type and where its token goes. */
    public interface CommonPush {
        int getPushType();

        void saveToken(String token);
    }

    /** The Firebase channel: its token is kept as the Google token. */
    static class GooglePush implements CommonPush {
        @Override
        public int getPushType() {
            return PUSH_TYPE_GOOGLE;
        }

        @Override
        public void saveToken(String token) {
            PushUtils.saveToken_google(token);
        }
    }

    private static final PushConsoleManager INSTANCE = new PushConsoleManager();

    /** The channels this build runs. */
    public final List<CommonPush> pushMap = new ArrayList<>();

    /** Pushes shown lately, by their key, with the time they were shown. */
    private final Map<String, Long> shown = new LinkedHashMap<>();

    private PushConsoleManager() {
        pushMap.add(new GooglePush());
    }

    public static PushConsoleManager getInstance() {
        return INSTANCE;
    }

    /** Sends the channels' tokens to the server for the signed-in account. */
    public void commitPushToken(Context context, String userid) {
        PushUtils.uploadToken();
    }

    /** The home screen has closed: pushes are shown as notifications from now on. */
    public void exitPush() {
        PushConfig.pushFront = false;
    }

    /** True while one of the app's screens is what the user sees. */
    public boolean checkRunforPublic(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** True while the app's screens run (from the start screen until the home screen closes). */
    public boolean checkRunforGoogle(Context context) {
        return PushConfig.pushFront;
    }

    /**
     * Whether a tapped push of the Google channel, the one this build registers, is to be shown:
     * always; it is noted, so that the same push over another channel within a minute is not.
     */
    public boolean choiceShowGorGoogle(Context context, int pushType, String event, String did, String alert) {
        firstTime(event + "|" + did + "|" + alert);
        return true;
    }

    /** As {@link #choiceShowGorGoogle} for the other channels (content = the push's type). */
    public boolean choiceShow(Context context, int pushType, String event, String did, String type) {
        return firstTime(event + "|" + did + "|" + type);
    }

    private synchronized boolean firstTime(String key) {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Long>> it = shown.entrySet().iterator();
        while (it.hasNext()) {
            if (now - it.next().getValue() > SAME_PUSH_WINDOW_MS) {
                it.remove();
            }
        }
        if (shown.containsKey(key)) {
            return false;
        }
        shown.put(key, now);
        return true;
    }

    /** The title of push notifications: the app's name in the phone's language. */
    public String getPushLanguage() {
        return BaseCApplication.getApp().getString(com.common.R.string.app_name);
    }
}
