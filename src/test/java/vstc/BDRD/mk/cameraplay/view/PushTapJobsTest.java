package vstc.BDRD.mk.cameraplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.mirobex.msg_center.bean.PushBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import vendorserver.VendorServer;
import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.push.MyFirebaseMessagingService;
import vstc.BDRD.push.PushCallbackActivity;
import vstc.BDRD.push.TakePicDoorBellPushActivity;
import vstc.BDRD.mk.dvdoor.view.Dv1PushChatAcitvity;
import vstc.BDRD.mk.dvdoor.view.DvPushPlayAcitvity;
import vstc.BDRD.mk.dvdoor.view.Dw4PushChatAcitvity;
import vstc.BDRD.mvp.thread.VideoPlayerTest;
import vstc.BDRD.push.console.PushConfig;
import vstc.BDRD.push.data.ShowPushUtils;
import vstc.BDRD.service.BridgeService;
import vstc2.nativecaller.NativeCaller;

/** A Firebase push tapped on the phone opens the screen its event asks for, the app running or not. */
@RunWith(RobolectricTestRunner.class)
public class PushTapJobsTest {

    private static final String FRONT = "VSTA000001ABCDE";
    private static final String DOOR = "VSTA000003KLMNO";
    private static final long SECONDS = 1765000000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);
    private final TimeZone zone = TimeZone.getDefault();
    private Activity home;

    @After
    public void clearProcess() {
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(FRONT);
        NativeCaller.StopPPPP(DOOR);
        PushConfig.pushFront = false;
        ShowPushUtils.ins = null; // the message store keeps the first Context it is given
        TimeZone.setDefault(zone);
    }

    /** The push arrives through the app's Firebase service; its notification is tapped. */
    private Intent tap(long seconds, String event, String uid, String type, String dz) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("time", seconds + "123");
        data.put("alert", "At the door");
        data.put("event", event);
        data.put("uid", uid);
        data.put("did", uid);
        data.put("type", type);
        data.put("dz", dz);
        data.put("imgurl", "http://pic.example/" + uid + ".jpg");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender", 0, data, new RemoteMessage.Notification("t", "b", null)));
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Android lists the app's task, the tapped screen on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = tap.getComponent();
        task.baseActivity = tap.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Activity callback = Robolectric.buildActivity(PushCallbackActivity.class, tap).setup().get();
        assertTrue(callback.isFinishing());
        return host.next(callback);
    }

    private void signedInWithCameraAndDoorbell() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Front door", FRONT, "Doorbell", DOOR);
    }

    private void launchHome() throws Exception {
        home = host.launch(StartWalk.launcher(app));
        assertTrue(host.waitFor(() -> NativeCaller.GetP2PConnetState(DOOR) == 1, 5000));
        // the doorbell's firmware tells it a DV doorbell
        BridgeService.CallBackGetStatus(DOOR, "sys_ver=48.53.237.12;", BridgeService.CGI_GET_STATUS);
        host.settle(200);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The bell's call screen: answered, it shows the bell's frames and talk reaches the bell; hung up, it leaves. */
    private void answerAndHangUp(Activity chat) throws Exception {
        assertEquals(Dv1PushChatAcitvity.class, chat.getClass());
        assertEquals(DOOR, ((PushBean) chat.getIntent().getSerializableExtra("pushBean")).getUid());
        assertTrue(host.waitFor(() -> NativeCaller.GetPPPPLivestreamState(DOOR) == 0, 3000));
        chat.findViewById(R.id.iv_answer).performClick();
        host.settle(300);
        byte[] yuv = new byte[16 * 8 * 3 / 2];
        BridgeService.VideoData(DOOR, yuv, 1, yuv.length, 16, 8, 0, yuv.length, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        host.settle(100);
        assertTrue(((MyCameraPlayVideoSurface) chat.findViewById(R.id.videoSurface)).hasFrame());
        assertEquals(4, NativeCaller.PPPPTalkAudioData(DOOR, new byte[4], 4));
        chat.findViewById(R.id.iv_refuse).performClick();
        host.settle(300);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void withTheAppRunningEachPushOpensItsScreen() throws Exception {
        signedInWithCameraAndDoorbell();
        launchHome();

        answerAndHangUp(host.open(tap(SECONDS, "doorbell", DOOR, "DoorBell", "0")));

        alarmPlays(host.open(tap(SECONDS + 60, "alarm", FRONT, "IPCAM", "18"))); // motion
        pictureShows(tap(SECONDS + 120, "D1", FRONT, "DoorBell", "1"));
    }

    /** Each tap opens its call, however soon after another of the same bell. */
    @Test
    public void aBellPressedAgainOpensItsCallScreenAgain() throws Exception {
        signedInWithCameraAndDoorbell();
        launchHome();
        answerAndHangUp(host.open(tap(SECONDS, "doorbell", DOOR, "DoorBell", "0")));
        answerAndHangUp(host.open(tap(SECONDS + 40, "doorbell", DOOR, "DoorBell", "0")));
    }

    /** A camera with a bell (DW4): its call screen, answered, hands on to the camera's live view. */
    @Test
    public void aPressOfACameraWithABellOpensTheDw4CallScreen() throws Exception {
        signedInWithCameraAndDoorbell();
        launchHome();
        BridgeService.CallBackGetStatus(FRONT, "haveDoorBell=1;", BridgeService.CGI_GET_STATUS);
        Activity chat = host.open(tap(System.currentTimeMillis() / 1000, "doorbell", FRONT, "DoorBell", "0"));
        assertEquals(Dw4PushChatAcitvity.class, chat.getClass());
        chat.findViewById(R.id.iv_answer).performClick(); // answered: the camera's play screen
        host.settle(300);
        assertTrue(chat.isFinishing());
        Activity play = host.open(host.next(chat));
        assertEquals(PushPlayAcitvity.class, play.getClass());
        liveThenBack(play, FRONT); // back: hung up
    }

    /** A call of an hour ago: the call screen of a camera with a bell and of a DV doorbell plays the call's recording on its cloud button, or says none is there yet. */
    @Test
    public void aCallOfAnHourAgoPlaysItsRecordingOnTheCloudButton() throws Exception {
        signedInWithCameraAndDoorbell();
        launchHome();
        BridgeService.CallBackGetStatus(FRONT, "haveDoorBell=1;", BridgeService.CGI_GET_STATUS);
        String[] uids = {FRONT, DOOR, FRONT, DOOR};
        for (int i = 0; i < uids.length; i++) {
            String uid = uids[i];
            boolean listed = i < 2;
            long then = System.currentTimeMillis() / 1000 - 3600; // each push its own second
            List<String> asked = new CopyOnWriteArrayList<>();
            HttpServer server = cloud(listed ? gmtHour(then) : null, asked);
            try {
                Activity chat = host.open(tap(then, "doorbell", uid, "DoorBell", "0"));
                assertEquals(uid.equals(FRONT) ? Dw4PushChatAcitvity.class : Dv1PushChatAcitvity.class, chat.getClass());
                assertEquals(View.VISIBLE, chat.findViewById(R.id.yun_video_btn).getVisibility());
                if (listed) {
                    cloudPlays(chat, asked, uid);
                } else {
                    assertTrue(host.waitFor(() -> asked.contains("/D004/file/timeline"), 5000));
                    chat.findViewById(R.id.yun_video_btn).performClick();
                    // nothing to play: the cloud view stays and offers to look again
                    assertTrue(host.waitFor(() -> text(chat, R.id.yun_loading_tip_tv).equals(app.getString(R.string.push_yun_loading_tip)), 12000));
                    assertEquals(View.VISIBLE, chat.findViewById(R.id.yun_loading).getVisibility());
                    assertEquals(View.VISIBLE, chat.findViewById(R.id.yun_loading_refresh).getVisibility());
                    assertFalse(asked.contains("/D004/file/url"));
                }
                chat.findViewById(R.id.iv_refuse).performClick();
                host.settle(300);
                assertTrue(chat.isFinishing());
            } finally {
                server.stop(0);
                System.clearProperty("bdrd.server");
            }
        }
    }

    /** The play screen is on live: the camera's stream runs and a frame it sends is drawn; back leaves. */
    private void liveThenBack(Activity play, String uid) throws Exception {
        assertTrue(host.waitFor(() -> NativeCaller.GetPPPPLivestreamState(uid) == 0, 3000));
        byte[] yuv = new byte[16 * 8 * 3 / 2];
        BridgeService.VideoData(uid, yuv, 1, yuv.length, 16, 8, 0, yuv.length, 0);
        host.settle(500);
        assertTrue(((MyCameraPlayVideoSurface) play.findViewById(R.id.videoSurface)).hasFrame());
        play.findViewById(R.id.back_btn).performClick();
        host.settle(300);
        assertTrue(play.isFinishing());
    }

    /** A push sent at second 50 of the last minute: tapped now it is under a minute old, though its minute began over a minute ago. */
    private static long fiftiethSecondOfLastMinute() throws InterruptedException {
        long now = System.currentTimeMillis();
        if (now % 60000 >= 45000) {
            Thread.sleep(60000 - now % 60000 + 100); // the next minute
        }
        return System.currentTimeMillis() / 60000 * 60 - 10;
    }

    /** An alarm of under a minute opens the camera's and the DV doorbell's play screen on live; one of 70 s on its cloud, which plays its hour's recording. */
    @Test
    public void anAlarmOfUnderAMinuteOpensLiveAndOneOf70SecondsItsCloud() throws Exception {
        signedInWithCameraAndDoorbell();
        launchHome();
        String[] uids = {FRONT, DOOR};
        for (int i = 0; i < uids.length; i++) {
            String uid = uids[i];
            Activity play = host.open(tap(fiftiethSecondOfLastMinute() - i, "alarm", uid, "IPCAM", "7")); // each push its own time
            assertEquals(uid.equals(FRONT) ? PushPlayAcitvity.class : DvPushPlayAcitvity.class, play.getClass());
            liveThenBack(play, uid);

            long old = System.currentTimeMillis() / 1000 - 70;
            List<String> asked = new CopyOnWriteArrayList<>();
            HttpServer server = cloud(gmtHour(old), asked);
            try {
                play = host.open(tap(old, "alarm", uid, "IPCAM", "7"));
                assertEquals(View.VISIBLE, play.findViewById(R.id.yun_loading).getVisibility());
                assertEquals(NativeCaller.LIVESTREAM_READY, NativeCaller.GetPPPPLivestreamState(uid));
                if (uid.equals(DOOR)) { // the camera's: anAlarmPlaysWhatTheCloudFilesUnderItsHour…
                    cloudPlays(play, asked, DOOR);
                }
                play.findViewById(R.id.back_btn).performClick();
                host.settle(300);
            } finally {
                server.stop(0);
                System.clearProperty("bdrd.server");
            }
        }
    }

    /** The alarm's play screen, on its camera and time; back leaves it. */
    private void alarmPlays(Activity play) throws Exception {
        assertEquals(PushPlayAcitvity.class, play.getClass());
        assertEquals("Front door", text(play, R.id.content_name));
        assertEquals(vstc.BDRD.utils.DateUtils.getUnixToNormal("" + (SECONDS + 60)), text(play, R.id.content_time));
        play.findViewById(R.id.back_btn).performClick();
        host.settle(300);
        assertTrue(play.isFinishing());
    }

    /** The picture doorbell's screen, with the picture's address. */
    private void pictureShows(Intent picture) throws Exception {
        assertEquals(TakePicDoorBellPushActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://pic.example/" + FRONT + ".jpg", picture.getStringExtra("imgurl"));
        assertEquals(vstc.BDRD.utils.DateUtils.getUnixToNormal("" + (SECONDS + 120)), text(host.open(picture), R.id.tpp_time));
    }

    private static HttpServer cloud(String hour, List<String> asked) throws Exception {
        return cloud(hour, true, asked);
    }

    /** The cloud's answers, by path: the camera's area (the plan-over answer without a {@code plan}), a recording filed under {@code hour} (none when null), its address, the clip. */
    private static HttpServer cloud(String hour, boolean plan, List<String> asked) throws Exception {
        // dark, mid and light grey, four frames each
        byte[] clip = VideoPlayerTest.clip(160, 96, 40, 40, 40, 40, 120, 120, 120, 120, 200, 200, 200, 200);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 10);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            int status = 200;
            try {
                if (path.equals("/D004/area/show")) {
                    answer = "{\"url\":\"http://cloud.example\",\"licenseKey\":\"lic-5\"}".getBytes(StandardCharsets.UTF_8);
                    status = plan ? 200 : 550;
                } else if (path.equals("/D004/file/timeline")) {
                    org.json.JSONArray asks = new org.json.JSONObject(body).getJSONArray("dates");
                    org.json.JSONObject listed = new org.json.JSONObject();
                    for (int i = 0; i < asks.length(); i++) {
                        listed.put(asks.getString(i), new org.json.JSONArray(asks.getString(i).equals(hour) ? "[\"1230-1245\"]" : "[]"));
                    }
                    answer = listed.toString().getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/D004/file/url")) {
                    org.json.JSONObject asks = new org.json.JSONObject(body);
                    org.json.JSONObject addresses = new org.json.JSONObject();
                    for (int i = 0; i < asks.getJSONArray("files").length(); i++) {
                        String file = asks.getString("uid") + "_" + asks.getJSONArray("files").getString(i);
                        addresses.put(file, "http://cloud.example/" + file.replaceAll("\\W", "") + ".h264?sign=1");
                    }
                    answer = addresses.toString().getBytes(StandardCharsets.UTF_8);
                } else if (path.matches("/(" + FRONT + "|" + DOOR + ")_.*\\.h264")) { // each recording its own name
                    answer = clip;
                }
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            asked.add(path);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("bdrd.server", "127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Once the cloud has told the recording's address, the cloud tab plays it to its end, each picture in turn. */
    private void cloudPlays(Activity play, List<String> asked, String uid) throws Exception {
        assertTrue(host.waitFor(() -> asked.contains("/D004/file/url"), 5000));
        host.settle(300);
        assertEquals("[0, 2, 4]", playedAfter(play, R.id.yun_video_btn)); // each picture in turn
        assertTrue(asked.stream().anyMatch(path -> path.startsWith("/" + uid + "_") && path.endsWith(".h264")));
    }

    /** The lightness of each picture the cloud tab draws once {@code button} is tapped, until the play reaches its end. */
    private String playedAfter(Activity play, int button) throws Exception {
        SeekBar progress = play.findViewById(R.id.atp_seekbar);
        MyCameraPlayVideoSurface surface = play.findViewById(R.id.videoSurface);
        int before = middle(surface);
        play.findViewById(button).performClick();
        boolean[] began = {false};
        List<Integer> shown = new ArrayList<>();
        assertTrue(host.waitFor(() -> {
            int light = middle(surface);
            began[0] |= progress.getProgress() < progress.getMax();
            if (began[0] && light >= 0 && (shown.isEmpty() ? light != before : shown.get(shown.size() - 1) != light)) {
                shown.add(light);
            }
            return began[0] && progress.getProgress() == progress.getMax();
        }, 8000)); // played to its end
        return shown.toString();
    }

    /** How light the middle of the play surface is drawn, in steps of 50 (-1 before any picture). */
    private static int middle(MyCameraPlayVideoSurface surface) {
        if (!surface.hasFrame() || surface.getWidth() == 0) {
            return -1;
        }
        Bitmap shot = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(shot));
        return Color.green(shot.getPixel(surface.getWidth() / 2, surface.getHeight() / 2)) / 50;
    }

    /** The GMT hour the cloud files a recording of this time under. */
    private static String gmtHour(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(seconds * 1000));
    }

    @Test
    public void anAlarmPlaysWhatTheCloudFilesUnderItsHourAndSaysSoWhenNothingIsListed() throws Exception {
        signedInWithCameraAndDoorbell();
        launchHome();
        // phones in UTC and in Shanghai, each alarm before 08:00 local; then one with nothing listed
        Object[][] alarms = {{"UTC", SECONDS + 180, true}, {"Asia/Shanghai", SECONDS - 7 * 3600 + 240, true}, {"UTC", SECONDS + 300, false}};
        for (Object[] alarm : alarms) {
            TimeZone.setDefault(TimeZone.getTimeZone((String) alarm[0]));
            long seconds = (long) alarm[1];
            boolean listed = (boolean) alarm[2];
            List<String> asked = new CopyOnWriteArrayList<>();
            HttpServer server = cloud(listed ? gmtHour(seconds) : null, asked);
            try {
                // an alarm of hours ago opens on the cloud's recordings of its hour
                Activity play = host.open(tap(seconds, "alarm", FRONT, "IPCAM", listed ? "7" : "19"));
                assertTrue(host.waitFor(() -> asked.contains("/D004/file/timeline"), 5000));
                SeekBar progress = play.findViewById(R.id.atp_seekbar);
                if (listed) {
                    cloudPlays(play, asked, FRONT);
                } else {
                    host.settle(300);
                    assertEquals(app.getString(R.string.video_uploading), text(play, R.id.yun_loading_tip_tv));
                    play.findViewById(R.id.yun_loading_refresh).performClick(); // look again
                    assertEquals(View.INVISIBLE, play.findViewById(R.id.yun_loading_refresh).getVisibility());
                    // nothing to play: the cloud view stays and offers to look again
                    assertTrue(host.waitFor(() -> play.findViewById(R.id.yun_loading_refresh).getVisibility() == View.VISIBLE, 12000));
                    assertEquals(View.VISIBLE, play.findViewById(R.id.yun_loading).getVisibility());
                    assertEquals(0, progress.getProgress());
                    assertFalse(asked.contains("/D004/file/url"));
                }
                play.findViewById(R.id.back_btn).performClick();
                host.settle(300);
            } finally {
                server.stop(0);
                System.clearProperty("bdrd.server");
            }
        }
    }

    /** An alarm of the notice kinds (event 37) an hour old: with a cloud plan the camera's and the DV doorbell's play screen open on the cloud and play the recordings around its time, by themselves, on the cloud tab and on refresh; without one they go on live with no cloud tab. */
    @Test
    public void aNoticeAlarmOfAnHourAgoPlaysItsCloudRecordingsWhenTheCameraHasAPlan() throws Exception {
        signedInWithCameraAndDoorbell();
        launchHome();
        String[] uids = {FRONT, DOOR, FRONT, DOOR};
        for (int i = 0; i < uids.length; i++) {
            String uid = uids[i];
            boolean plan = i < 2;
            long then = System.currentTimeMillis() / 1000 - 3600; // each push its own second
            List<String> asked = new CopyOnWriteArrayList<>();
            HttpServer server = cloud(gmtHour(then), plan, asked);
            try {
                Activity play = host.open(tap(then, "alarm", uid, "IPCAM", "37"));
                assertEquals(uid.equals(FRONT) ? PushPlayAcitvity.class : DvPushPlayAcitvity.class, play.getClass());
                if (plan) {
                    SeekBar progress = play.findViewById(R.id.atp_seekbar);
                    MyCameraPlayVideoSurface surface = play.findViewById(R.id.videoSurface);
                    // by itself: begun as the screen opened, played to its last picture
                    assertTrue(host.waitFor(() -> progress.getProgress() == progress.getMax() && middle(surface) == 4, 8000));
                    assertTrue(asked.containsAll(List.of("/D004/area/show", "/D004/file/timeline")));
                    assertEquals(1, asked.stream().filter("/D004/file/url"::equals).count()); // no second address to read as a file
                    assertTrue(playedAfter(play, R.id.yun_video_btn).endsWith("0, 2, 4]"));
                    assertTrue(playedAfter(play, R.id.yun_loading_refresh).endsWith("0, 2, 4]"));
                } else {
                    assertTrue(host.waitFor(() -> play.findViewById(R.id.yun_video_btn).getVisibility() == View.GONE, 5000));
                    assertTrue(host.waitFor(() -> NativeCaller.GetPPPPLivestreamState(uid) == 0, 3000));
                    assertFalse(asked.contains("/D004/file/url"));
                }
                play.findViewById(R.id.back_btn).performClick();
                host.settle(300);
                assertTrue(play.isFinishing());
            } finally {
                server.stop(0);
                System.clearProperty("bdrd.server");
            }
        }
    }

    /** What the vendor's server answers there, as a JSON object. */
    private static org.json.JSONObject post(VendorServer server, String path, String json) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new org.json.JSONObject(response.body().string());
        }
    }

    @Test
    public void withTheAppNotRunningTheTapStartsItAndOpensThePushsScreen() throws Exception {
        try (VendorServer server = VendorServer.start()) {
            // an account signed in on this phone, with its camera and doorbell
            String userid = post(server, "/user/register", "{\"account\":\"ann@example.org\",\"password\":\"secret1\"}").getString("userid");
            String authkey = post(server, "/login/common", "{\"userid\":\"" + userid + "\",\"password\":\"secret1\",\"uuid\":\"phone\"}").getString("authkey");
            StartWalk.storeSession(app, "ann@example.org", "secret1", userid, authkey);
            for (String[] device : new String[][]{{FRONT, "Front door"}, {DOOR, "Doorbell"}}) {
                post(server, "/device/v2/add", "{\"authkey\":\"" + authkey + "\",\"did\":\"" + device[0]
                        + "\",\"name\":\"" + device[1] + "\",\"pwd\":\"Str0ngPwd\"}");
            }
            StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Front door", FRONT, "Doorbell", DOOR);
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
            app.getSharedPreferences("system_firm", 0).edit().putString(DOOR, "48.53.237.12").commit();

            answerAndHangUp(host.launch(tap(SECONDS, "doorbell", DOOR, "DoorBell", "1"))); // splash, start, home, the call

            PushConfig.pushFront = false;
            Activity started = host.launch(tap(SECONDS + 60, "alarm", FRONT, "IPCAM", "21"));
            // the home hands the push on once it has signed in, which may come after the launch settled
            Intent[] next = new Intent[1];
            if (!(started instanceof PushPlayAcitvity)) {
                assertTrue(host.waitFor(() -> (next[0] = host.next(started)) != null, 5000));
            }
            alarmPlays(next[0] == null ? started : host.open(next[0]));

            PushConfig.pushFront = false;
            pictureShows(tap(SECONDS + 120, "D1", FRONT, "DoorBell", "0"));
        }
    }
}
