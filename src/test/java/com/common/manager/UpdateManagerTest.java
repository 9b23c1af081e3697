package com.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.common.R;
import com.common.app.BaseCApplication;
import com.common.content.Custom;
import com.common.http.LoopbackServer;
import com.common.util.MqttUtil;
import com.common.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCApplication.class)
public class UpdateManagerTest {

    private static final String UPDATE =
            "{\"version\":\"9.1\",\"content\":\"fixes\",\"url\":\"http://files.vendor.example/app.apk\"}";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.put("app_update", UPDATE);
    }

    @After
    public void restore() {
        Custom.isAppAutoUpdata = false;
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() {
        MqttUtil.checkUpdate(activity);
        assertNull("the store build offers no update", ShadowDialog.getLatestDialog());

        Custom.isAppAutoUpdata = true;
        MqttUtil.checkUpdate(activity);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        offer.findViewById(R.id.common_dialog_cancel).performClick();
        assertEquals("1", SPUtils.get("app_9.1", ""));

        MqttUtil.checkUpdate(activity);
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDownloadsFromTheLocalServerThenAsksToInstall() throws Exception {
        Custom.isAppAutoUpdata = true;
        try (LoopbackServer server = LoopbackServer.start(200, new byte[]{1, 2, 3, 4})) {
            MqttUtil.checkUpdate(activity);
            ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm).performClick();

            LoopbackServer.Received request = server.take(10000);
            assertNotNull(request);
            assertEquals("GET /app.apk HTTP/1.1", request.requestLine());
            assertEquals("files.vendor.example", request.header("X-Original-Host"));

            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(50);
                }
            }
            assertNotNull(next);
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
            assertEquals("", SPUtils.get("app_9.1", ""));

            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
            UpdateManager.getInstance().onActivityResult(UpdateManager.REQUEST_INSTALL_PERMISSION, Activity.RESULT_OK, null);
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
        }
    }
}
