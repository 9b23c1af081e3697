package vstc.BDRD.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import vstc.BDRD.push.data.ShowPushUtils;
import vstc.BDRD.push.data.PushDbHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

/** A Firebase push as Android hands it to the app's service, up to the notification and its tap. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static RemoteMessage push(String event, String dz, String channelId) {
        Map<String, String> data = new HashMap<>();
        data.put("time", "1700000000123");
        data.put("alert", "Motion at the door");
        data.put("event", event);
        data.put("uid", "VSTA000001ABCDE");
        data.put("did", "VSTA000002FGHIJ");
        data.put("dz", dz);
        data.put("type", "IPCAM");
        data.put("cover", "http://127.0.0.1/cover.jpg");
        if (channelId != null) {
            data.put("channelId", channelId);
        }
        return new RemoteMessage("sender", 0, data, new RemoteMessage.Notification("t", "b", null));
    }

    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** An app built for M and later posts on a channel (id 1); an older one posts id 0 with the sound on it. */
    private Notification receive(RemoteMessage message, int id) {
        manager.cancelAll();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        Notification n = Shadows.shadowOf(manager).getNotification(id);
        assertNotNull(n);
        return n;
    }

    @Before
    public void freshMessageStore() {
        // the store keeps the first Context it is given; each test has its own application
        ShowPushUtils.ins = null;
    }

    private String rawName(Uri sound) {
        return app.getResources().getResourceEntryName(Integer.parseInt(sound.getLastPathSegment()));
    }

    @Test
    public void aPushBecomesAChannelNotificationThatOpensTheCallbackScreenWithThePush() throws Exception {
        Notification alarm = receive(push("alarm", "7", null), 1);
        assertEquals("google", alarm.getChannelId());
        assertEquals("Motion at the door", alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = Shadows.shadowOf(alarm.contentIntent).getSavedIntent();
        assertEquals(PushCallbackActivity.class.getName(), tap.getComponent().getClassName());
        JSONObject content = new JSONObject(tap.getStringExtra("contentGoogle"));
        assertEquals("1700000000", content.getString("time"));
        assertEquals("alarm", content.getString("event"));
        assertEquals("7", content.getString("dz"));
        assertEquals("VSTA000001ABCDE", content.getString("uid"));
        assertEquals("http://127.0.0.1/cover.jpg", content.getString("imgurl"));

        // a face recognised on a camera is filed under the camera that saw it, on the channel the push names
        Notification face = receive(push("face_recognized", "0", "push_voice_face"), 1);
        assertEquals("push_voice_face", face.getChannelId());
        assertEquals("android.resource://vstc.BDRD.client/raw/push_voice_face",
                manager.getNotificationChannel("push_voice_face").getSound().toString());
        content = new JSONObject(Shadows.shadowOf(face.contentIntent).getSavedIntent().getStringExtra("contentGoogle"));
        assertEquals("VSTA000002FGHIJ", content.getString("uid"));
        assertEquals("43", content.getString("dz"));
        assertEquals("10", content.getString("type"));
    }

    @Test
    public void tappingTheNotificationFilesThePushOnceForTheMessageList() {
        Intent tap = Shadows.shadowOf(receive(push("alarm", "7", null), 1).contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushCallbackActivity.class, tap).setup();
        assertTrue(new PushDbHelper(app).isExit("1700000000"));
        // the same push tapped again within the minute is not filed twice, and its screen closes
        PushCallbackActivity again = Robolectric.buildActivity(PushCallbackActivity.class, tap).setup().get();
        assertTrue(again.isFinishing());
        android.database.Cursor c = new PushDbHelper(app).getReadableDatabase().rawQuery("SELECT content FROM push_msg", null);
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void aTappedOppoNotificationIsFiledFromItsExtrasAndClosesItsScreen() {
        Intent tap = new Intent(app, vstc.BDRD.push.oppo.OppoPushCallBackActivity.class)
                .putExtra("time", "1700000999").putExtra("event", "notice").putExtra("dz", "19")
                .putExtra("type", "IPCAM").putExtra("uid", "VSTA000001ABCDE");
        vstc.BDRD.push.oppo.OppoPushCallBackActivity oppo =
                Robolectric.buildActivity(vstc.BDRD.push.oppo.OppoPushCallBackActivity.class, tap).setup().get();
        assertTrue(oppo.isFinishing());
        assertTrue(new PushDbHelper(app).isExit("1700000999"));
    }

    @Test
    public void withoutChannelsEachKindOfPushPlaysItsOwnSound() {
        int target = app.getApplicationInfo().targetSdkVersion;
        app.getApplicationInfo().targetSdkVersion = 22;
        try {
            assertEquals("alarm", rawName(receive(push("alarm", "7", null), 0).sound));
            assertEquals("alarm", rawName(receive(push("notice", "21", null), 0).sound));
            assertEquals("doorbell", rawName(receive(push("D1", "1", null), 0).sound));
            assertEquals("doorbell", rawName(receive(push("doorbell", "0", null), 0).sound));
            assertEquals("baby_cry", rawName(receive(push("babyCry", "24", null), 0).sound));
            // a notice whose code is not an alarm keeps the phone's own sound
            Notification plain = receive(push("notice", "2", null), 0);
            assertNull(plain.sound);
            assertTrue((plain.defaults & Notification.DEFAULT_SOUND) != 0);
        } finally {
            app.getApplicationInfo().targetSdkVersion = target;
        }
    }

    @Test
    public void aPushWithoutNotificationOrTimeShowsNothing() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        RemoteMessage dataOnly = new RemoteMessage("sender", 0, push("alarm", "7", null).getData(), null);
        service.onMessageReceived(dataOnly);
        Map<String, String> noTime = new HashMap<>(push("alarm", "7", null).getData());
        noTime.remove("time");
        service.onMessageReceived(new RemoteMessage("sender", 0, noTime, new RemoteMessage.Notification("t", "b", null)));
        assertTrue(Shadows.shadowOf(manager).getAllNotifications().isEmpty());
    }
}
