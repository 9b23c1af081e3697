package vstc.BDRD.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.common.http.LoopbackServer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.CameraPlayActivity;
import vstc.BDRD.mk.dvdoor.play.DvPlayActivity;
import vstc.BDRD.push.MyFirebaseMessagingService;
import vstc.BDRD.push.PushCallbackActivity;
import vstc.BDRD.push.data.PushDbHelper;
import vstc.BDRD.service.BridgeService;
import vstc2.nativecaller.NativeCaller;

/** Two pushes tapped on the phone, then the home's message page: its rows by day, a tap, a delete. */
@RunWith(RobolectricTestRunner.class)
public class MessAgeFragmentTest {

    private static final String FRONT = "VSTA000001ABCDE";
    private static final String GARAGE = "VSTA000002FGHIJ";
    private static final String DOOR = "VSTA000003KLMNO";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);
    private ExpandableListView list;

    @After
    public void clearProcess() {
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(FRONT);
        NativeCaller.StopPPPP(GARAGE);
        NativeCaller.StopPPPP(DOOR);
        vstc.BDRD.push.data.ShowPushUtils.ins = null; // the message store keeps the first Context it is given
    }

    /** A Firebase push as it arrives, and the tap on its notification. */
    private void pushAndTap(String millis, String uid, String dz) {
        pushAndTap(millis, uid, dz, "IPCAM");
    }

    private void pushAndTap(String millis, String uid, String dz, String type) {
        Map<String, String> data = new HashMap<>();
        data.put("time", millis);
        data.put("alert", "alarm");
        data.put("event", "alarm");
        data.put("uid", uid);
        data.put("type", type);
        data.put("dz", dz);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender", 0, data, new RemoteMessage.Notification("t", "b", null)));
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushCallbackActivity.class, tap).setup();
    }

    /** The list's rows once laid out: the day's heading, then its messages. */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPushesShowUnderTheirDayOpenTheirCameraAndOneIsDeleted() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Front door", FRONT, "Garage", GARAGE);
        IHomeMainActivity home = (IHomeMainActivity) host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        pushAndTap("1700000000123", FRONT, "7");
        pushAndTap("1700000060123", GARAGE, "1");
        pushAndTap("1700000030123", "", "0"); // an account notice, of no camera

        home.findViewById(R.id.ibv_message_tv).performClick(); // the message tab
        host.settle(300);
        list = home.findViewById(R.id.msg_list);
        assertEquals(3, list.getCount());
        String day = new java.text.SimpleDateFormat("dd").format(new java.util.Date(1700000000000L));
        assertTrue(text(row(0), R.id.tv_day).endsWith(day));
        View garage = row(1);
        assertEquals("Garage", text(garage, R.id.tv_title));
        assertEquals(app.getString(R.string.sensor_Alarm), text(garage, R.id.tv_content));
        View front = row(2);
        assertEquals("Front door", text(front, R.id.tv_title));
        assertEquals(app.getString(R.string.sensor_sos), text(front, R.id.tv_content));
        assertEquals(new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(1700000000000L)),
                text(front, R.id.tv_recently_data));

        front.findViewById(R.id.ll_recently_all).performClick();
        Intent play = host.next(home);
        assertEquals(CameraPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(FRONT, play.getStringExtra("cameraid"));

        try (LoopbackServer server = LoopbackServer.start(200, "{}")) {
            row(1).findViewById(R.id.rl_delete_item).performClick(); // the Garage row's swipe menu
            LoopbackServer.Received delete = server.take(5000);
            assertTrue(delete.requestLine().startsWith("POST /push/log/delete"));
            assertTrue(delete.body.contains("\"mark\":[\"1700000060\"]"));
            assertTrue(host.waitFor(() -> list.getCount() == 2, 5000));
        }
        assertFalse(new PushDbHelper(app).isExit("1700000060"));
        home.findViewById(R.id.ibv_message_tv).performClick();
        host.settle(300);
        assertEquals(2, list.getCount());
        assertEquals("Front door", text(row(1), R.id.tv_title));
    }

    @Test
    public void aDoorbellsMessageOpensTheDoorbellsPlayScreen() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Doorbell", DOOR);
        IHomeMainActivity home = (IHomeMainActivity) host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(host.waitFor(() -> NativeCaller.GetP2PConnetState(DOOR) == 1, 5000));
        BridgeService.CallBackGetStatus(DOOR, "sys_ver=48.53.237.12;", BridgeService.CGI_GET_STATUS); // a DV doorbell
        host.settle(200);
        pushAndTap("1700000000123", DOOR, "19", "IPCAM");

        home.findViewById(R.id.ibv_message_tv).performClick();
        host.settle(300);
        list = home.findViewById(R.id.msg_list);
        row(1).findViewById(R.id.ll_recently_all).performClick();
        Intent play = host.next(home);
        assertEquals(DvPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(DOOR, play.getStringExtra("cameraid"));
        host.open(play);
        assertTrue(host.waitFor(() -> NativeCaller.GetPPPPLivestreamState(DOOR) == 0, 3000)); // its live stream runs
    }
}
