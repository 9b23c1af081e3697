package vstc.BDRD.activity.cloudstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.http.LoopbackServer;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.feature.view.CloudStorageListActivity;
import cn.dralenex.cloudstorage.feature.view.CouponActivity;
import cn.dralenex.cloudstorage.feature.view.LandscapeDv1VideoPlayActivity;
import cn.dralenex.cloudstorage.feature.view.LandscapeDv1VideoPlayActivityTest;
import cn.dralenex.cloudstorage.feature.view.RechargeCardActivity;
import cn.dralenex.timeruler.TimeRulerView;
import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.activity.h5.view.H5Activity;
import vstc.BDRD.client.R;
import vstc2.nativecaller.NativeCaller;

/** The cloud storage screens as the app reaches them: a camera's cloud recordings and the coupon entry's recharge page. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageEntriesTest {

    private static final String FRONT = "VSTA000001ABCDE";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);

    @Before
    @After
    public void clearProcess() {
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(FRONT);
    }

    @Test
    public void aTappedCloudRecordingPlaysTheCamerasRecordingsInTheLandscapePlayer() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Front door", FRONT);
        Intent cloud;
        // one answer for the sign-in (its authkey) and the camera's cloud area (its licence key)
        try (LoopbackServer server = LoopbackServer.start(200, "{\"authkey\":\"key-3\",\"licenseKey\":\"lic-5\"}")) {
            Activity home = host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            host.waitFor(() -> "key-3".equals(LoginData.LOGIN_SUCESS_AUTHKEY_NEW), 5000);
            ListView rows = home.findViewById(R.id.mi_list);
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            shadowOf(rows).performItemClick(0);
            Activity play = host.open(host.next(home));
            play.findViewById(R.id.yun_btn).performClick();
            Intent[] next = new Intent[1];
            host.waitFor(() -> (next[0] = host.next(play)) != null, 5000);
            cloud = next[0];
        }
        assertEquals(CloudStorageListActivity.class.getName(), cloud.getComponent().getClassName());
        Intent player;
        try (LoopbackServer server = LoopbackServer.start(200, "[{\"start\":100,\"end\":160,\"name\":\"other.xml\"}]")) {
            Activity list = host.open(cloud);
            LinearLayout groups = list.findViewById(R.id.cloud_list_groups);
            host.waitFor(() -> groups.getChildCount() > 0, 5000);
            groups.getChildAt(0).performClick();
            player = host.next(list);
        }
        assertEquals(LandscapeDv1VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(FRONT, player.getStringExtra("uid"));
        assertEquals("lic-5", player.getStringExtra("licenseKey"));
        PararInfo info = (PararInfo) player.getSerializableExtra("info");
        assertEquals("key-3", info.authkey);
        assertEquals("1001", info.userid);
        Intent renew = player.getParcelableExtra("renewClickIntent");
        assertEquals(H5Activity.class.getName(), renew.getComponent().getClassName());

        HttpServer server = LandscapeDv1VideoPlayActivityTest.recordings(new CopyOnWriteArrayList<>());
        try {
            Activity landscape = host.open(player);
            View video = landscape.findViewById(R.id.GLSView);
            TimeRulerView ruler = landscape.findViewById(R.id.timeRuler);
            // the last day's recordings in turn: the 8:00 one's three greys, then the 9:00 one's
            List<Integer> shown = new ArrayList<>();
            assertTrue(host.waitFor(() -> {
                int light = light(video);
                if (light > 0 && (shown.isEmpty() || shown.get(shown.size() - 1) != light)) {
                    shown.add(light);
                }
                return light == 4;
            }, 8000));
            assertEquals(List.of(1, 2, 3, 4), shown);

            float x = ruler.getWidth() / 2f;
            drag(ruler, x, x + 40, x + 40 + 121); // an hour back: the 8:00 recording
            touch(ruler, MotionEvent.ACTION_UP, x + 161);
            assertTrue(host.waitFor(() -> light(video) == 1, 8000));

            drag(ruler, x, x - 40); // a drag begun pauses
            int paused = light(video);
            long time = ruler.getCurrentTimeMillis();
            host.settle(600);
            assertEquals(paused, light(video));
            assertEquals(time, ruler.getCurrentTimeMillis());

            touch(ruler, MotionEvent.ACTION_MOVE, x - 40 - 120); // on to the 9:00 recording
            touch(ruler, MotionEvent.ACTION_UP, x - 160);
            assertTrue(host.waitFor(() -> light(video) == 4, 8000));
        } finally {
            server.stop(0);
            System.clearProperty("bdrd.server");
        }
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    /** A finger put down at the first place and moved through the others. */
    private static void drag(View view, float... places) {
        touch(view, MotionEvent.ACTION_DOWN, places[0]);
        for (int i = 1; i < places.length; i++) {
            touch(view, MotionEvent.ACTION_MOVE, places[i]);
        }
    }

    /** How light the middle of the view is drawn, in steps of 50 (0 for black or nothing). */
    private static int light(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return Color.green(shot.getPixel(view.getWidth() / 2, view.getHeight() / 2)) / 50;
    }

    @Test
    public void theHomesCouponEntryOpensTheRechargePageWithItsCouponListAndScan() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        Activity home = host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        home.findViewById(R.id.layout_coupons_count).performClick();
        Intent recharge = host.next(home);
        assertEquals(RechargeCardActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("1001", recharge.getStringExtra("userid"));

        Activity page = host.open(recharge);
        BridgeWebView webView = page.findViewById(R.id.webView);
        BridgeWebView.JsPort port = (BridgeWebView.JsPort) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        port.send("displayDiscountCoupon", "[{\"id\":\"c1\",\"name\":\"Ten off\",\"money\":\"10\"}]", null);
        host.settle(100);
        Intent coupons = host.next(page);
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("1001", coupons.getStringExtra("userid"));
        ViewGroup list = (ViewGroup) host.open(coupons).getWindow().getDecorView().findViewById(android.R.id.content);
        assertEquals("Ten off  10", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        port.send("scanPage", "", null);
        host.settle(100);
        assertEquals(CloudStorageCouponScanActivity.class.getName(), host.next(page).getComponent().getClassName());
    }
}
