package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.common.data.LocalCameraData;
import com.common.http.LoopbackServer;
import com.common.util.MySharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.mk.ai.helper.AiHelper;

/** The start: splash, start screen, then sign-in or home as the stored session decides. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Class<?>> screens = new ArrayList<>();
    private Activity last;

    @Before
    @After
    public void clearProcess() { // a fresh process: no camera loaded yet, no AI thread
        LocalCameraData.clearAllData(null);
        AiHelper.releaseAi();
    }

    /** Follows the app from the given start; returns the intent of the screen it stays on. */
    private Intent walk(Intent launcher) throws Exception {
        AndroidHost host = new AndroidHost(app);
        Intent next = launcher;
        Intent stays = null;
        while (next != null) {
            stays = next;
            last = host.open(next);
            screens.add(last.getClass());
            next = host.next(last);
        }
        return stays;
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void aFreshInstallStopsAtSignIn() throws Exception {
        walk(launcher());
        assertEquals(Arrays.asList(BSplashActivity.class, BStartActivity.class, BLoginFastActivity.class), screens);
        assertFalse(last.isFinishing());
    }

    @Test
    public void aStoredSessionGoesHomeSignedInAgainAndForgetsTheLastRunsAiTokens() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        // what an earlier run left: a camera's AI token, and the camera in the list of those holding one
        MySharedPreferenceUtil.saveDeviceInformation(app, "VSTC000001ABCDE", "ai_token", "ai-7");
        MySharedPreferenceUtil.saveDeviceInformationBoloean(app, "ai_token", "VSTC000001ABCDE", true);
        Intent home = walk(launcher());
        assertEquals(Arrays.asList(BSplashActivity.class, BStartActivity.class, IHomeMainActivity.class), screens);
        assertEquals(1, home.getIntExtra("login_isauto", -1));
        assertEquals("ann@example.org", home.getStringExtra("accname"));
        assertEquals("secret1", home.getStringExtra("accpwd"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the home clears them 500 ms after it starts
        assertTrue(new AndroidHost(app).waitFor(() -> MySharedPreferenceUtil.getDeviceInformation(app, "VSTC000001ABCDE", "ai_token").isEmpty(), 5000));
    }

    @Test
    public void onlyAnAccountSessionSkipsSignIn() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        MySharedPreferenceUtil.saveLoginType(app, "QQ");
        walk(launcher());
        assertEquals(BLoginFastActivity.class, screens.get(screens.size() - 1));
    }

    @Test
    public void anAlarmPushIsHandedOnToHomeAndOtherPushesAreNot() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        Intent alarm = launcher().putExtra("pushType", 2).putExtra("pushStatus", 2).putExtra("customContent", "{}");
        Intent home = walk(alarm);
        assertEquals(2, home.getIntExtra("pushType", 0));
        assertEquals("{}", home.getStringExtra("customContent"));

        screens.clear();
        Intent other = launcher().putExtra("pushType", 5).putExtra("pushStatus", 2).putExtra("customContent", "{}");
        home = walk(other);
        assertEquals(IHomeMainActivity.class, screens.get(screens.size() - 1));
        assertNull(home.getStringExtra("customContent"));
    }

    @Test
    public void aServerSignInKeepsTheHomeRunningAndRegistersNoFailedPushToken() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        try (LoopbackServer server = LoopbackServer.start(200, "{\"authkey\":\"key-2\",\"userid\":\"1001\"}")) {
            ConcurrentLinkedQueue<String> paths = new ConcurrentLinkedQueue<>();
            Thread reader = new Thread(() -> {
                try {
                    for (LoopbackServer.Received r; (r = server.take(8000)) != null; ) {
                        paths.add(r.requestLine() + " " + r.body);
                    }
                } catch (InterruptedException e) {
                    // done
                }
            });
            reader.start();
            walk(launcher());
            AndroidHost host = new AndroidHost(app);
            assertTrue(host.waitFor(() -> !ShadowLog.getLogsForTag("FCM TOKEN Failed").isEmpty(), 8000));
            host.settle(500);
            assertTrue(paths.stream().anyMatch(p -> p.startsWith("POST /login/auto ")));
            assertFalse(paths.stream().anyMatch(p -> p.startsWith("POST /push/token ")));
            assertEquals(IHomeMainActivity.class, last.getClass());
            assertFalse(last.isFinishing());
            reader.interrupt();
        }
    }
}
