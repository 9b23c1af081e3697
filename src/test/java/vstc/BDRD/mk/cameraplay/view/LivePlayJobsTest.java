package vstc.BDRD.mk.cameraplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.http.LoopbackServer;
import com.common.util.MySharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.Predicate;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.activity.EnvironmentDetailsActivity;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.activity.ITFPlayActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.CameraPlayActivity;
import vstc.BDRD.mk.datautils.PresetImDataRepository;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.FirmwareForceUpdateImpl;

import vstc2.nativecaller.NativeCaller;

/** Live play of a camera opened from its home row: recording, pictures, TF return, talk, delete, sensor, firmware. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayJobsTest {

    private static final String FRONT = "VSTA000001ABCDE";
    private static final String GARAGE = "VSTA000002FGHIJ";
    private static final int W = 16;
    private static final int H = 8;

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);
    private IHomeMainActivity home;
    private ListView list;

    @Before
    @After
    public void clearProcess() {
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(FRONT);
        NativeCaller.StopPPPP(GARAGE);
        BridgeService.stopUpdateWire();
    }

    private void launchHome() throws Exception {
        home = (IHomeMainActivity) host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        list = home.findViewById(R.id.mi_list);
        assertTrue(host.waitFor(() -> rows() == 2 && NativeCaller.GetP2PConnetState(GARAGE) == 1, 5000));
    }

    private int rows() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildCount();
    }

    /** The home with both cameras online, then the live play of the row tapped, its stream running. */
    private CameraPlayActivity play(int row, String did) throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Front door", FRONT, "Garage", GARAGE);
        launchHome();
        return open(row, did);
    }

    private CameraPlayActivity open(int row, String did) throws Exception {
        shadowOf(list).performItemClick(row);
        CameraPlayActivity screen = (CameraPlayActivity) host.open(host.next(home));
        assertTrue(host.waitFor(() -> NativeCaller.GetPPPPLivestreamState(did) == 0, 3000));
        return screen;
    }

    /** One decoded frame (I420) from the device's library. */
    private void frame(String did) throws InterruptedException {
        byte[] yuv = new byte[W * H * 3 / 2];
        for (int i = 0; i < W * H; i++) {
            yuv[i] = (byte) (40 + i);
        }
        for (int i = W * H; i < yuv.length; i++) {
            yuv[i] = (byte) (i % 2 == 0 ? 90 : 200);
        }
        BridgeService.VideoData(did, yuv, 1, yuv.length, W, H, 0, yuv.length, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the view shows the stream live (its delayed messages)
        host.settle(100);
    }

    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static boolean recording(String did) throws Exception {
        Field records = NativeCaller.class.getDeclaredField("records");
        records.setAccessible(true);
        return ((Map<String, String>) records.get(null)).containsKey(did);
    }

    @Test
    public void aRecordingIsKeptInTheMediaStoreTheDeviceStopsAndBackLeaves() throws Exception {
        CameraPlayActivity screen = play(1, GARAGE);
        frame(GARAGE);
        screen.findViewById(R.id.take_video_btn).performClick();
        assertTrue(recording(GARAGE));
        screen.findViewById(R.id.take_video_btn).performClick();
        assertFalse(recording(GARAGE));
        try (Cursor c = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            File file = new File(c.getString(0));
            assertTrue(file.getName().startsWith("Camera_") && file.getName().endsWith(".mp4"));
            assertTrue(file.exists());
        }
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSnapshotAPresetPictureAndTheListThumbnailAreWrittenFromFrames() throws Exception {
        CameraPlayActivity screen = play(1, GARAGE);
        frame(GARAGE);
        File thumbnail = new File(ContentCommon.BASE_SDCARD_IMAGESIPM, GARAGE);
        assertTrue(host.waitFor(thumbnail::exists, 3000));

        screen.findViewById(R.id.take_photo_btn).performClick();
        screen.findViewById(R.id.take_pan_btn).performClick();
        View slot = find(screen.findViewById(R.id.setting_pan_view),
                v -> v instanceof TextView && "1".contentEquals(((TextView) v).getText()) && v.hasOnClickListeners());
        slot.performClick();
        host.settle(300);
        frame(GARAGE);
        File snapshots = new File(Environment.getExternalStorageDirectory(), "DCIM/Eye4");
        assertTrue(host.waitFor(() -> {
            String[] jpegs = snapshots.list((dir, name) -> name.startsWith(GARAGE + "_") && name.endsWith(".jpg"));
            return jpegs != null && jpegs.length == 1;
        }, 3000));
        PresetImDataRepository presets = PresetImDataRepository.getInstace(app);
        assertTrue(host.waitFor(() -> presets.getPresetImList(GARAGE).get(0) != null, 3000));
        assertTrue(new File(presets.getPresetImList(GARAGE).get(0)).length() > 0);
    }

    @Test
    public void afterTheTfScreenLiveFramesShowAgain() throws Exception {
        CameraPlayActivity screen = play(1, GARAGE);
        screen.findViewById(R.id.tfcard_btn).performClick();
        Intent tf = host.next(screen);
        assertEquals(ITFPlayActivity.class.getName(), tf.getComponent().getClassName());
        ActivityController<ITFPlayActivity> card = Robolectric.buildActivity(ITFPlayActivity.class, tf).setup();
        card.pause().stop().destroy(); // back: the card screen closes
        MyCameraPlayVideoSurface video = screen.findViewById(R.id.videoSurface);
        assertFalse(video.hasFrame());
        frame(GARAGE);
        assertTrue(video.hasFrame());
    }

    @Test
    public void talkRunsWhileTheButtonIsHeld() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CameraPlayActivity screen = play(1, GARAGE);
        View speak = screen.findViewById(R.id.take_speak_btn);
        long now = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.settle(200);
        assertEquals(4, NativeCaller.PPPPTalkAudioData(GARAGE, new byte[4], 4));
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        host.settle(200);
        assertEquals(0, NativeCaller.PPPPTalkAudioData(GARAGE, new byte[4], 4));
    }

    @Test
    public void aDeletedCameraIsGoneAfterARestartAndTheServerGotTheDelete() throws Exception {
        CameraPlayActivity screen = play(0, FRONT);
        try (LoopbackServer server = LoopbackServer.start(200, "{\"device_mark\":\"m2\"}")) {
            screen.findViewById(R.id.sub_icon).performClick();
            Intent settingsIntent = host.next(screen);
            Activity settings = host.open(settingsIntent);
            settings.findViewById(R.id.play_setting_delete).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            ask.findViewById(R.id.tv_ok).performClick();
            shadowOf(screen).receiveResult(settingsIntent, shadowOf(settings).getResultCode(),
                    shadowOf(settings).getResultIntent());
            assertTrue(screen.isFinishing());
            LoopbackServer.Received delete;
            do {
                delete = server.take(5000);
                assertNotNull(delete);
            } while (!delete.requestLine().contains("/device/delete"));
            assertEquals(FRONT, new JSONObject(delete.body).getString("uid"));
            assertTrue(host.waitFor(() -> !MySharedPreferenceUtil.isPush2ServerDelete(app, FRONT), 3000));
        }
        host.settle(1000);
        assertEquals(1, rows());

        LocalCameraData.clearAllData(null); // a new start of the app
        home = (IHomeMainActivity) host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        list = home.findViewById(R.id.mi_list);
        assertTrue(host.waitFor(() -> NativeCaller.GetP2PConnetState(GARAGE) == 1, 5000));
        host.settle(500);
        assertEquals(1, rows());
        assertEquals("Garage", ((TextView) list.getChildAt(0).findViewById(R.id.mi_item_name)).getText().toString());
    }

    @Test
    public void theEnvironmentScreenShowsTheSensorsAnswer() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Front door", FRONT, "Garage", GARAGE);
        launchHome();
        // the camera's status (a Zigbee firmware) and its Zigbee devices, as its library reports them
        BridgeService.CallBackGetStatus(GARAGE, "result=0;sys_ver=48.68.1.10;", BridgeService.CGI_GET_STATUS);
        BridgeService.ZigbeeMessage(GARAGE, "2", "7", "0", "[{\"cmd\":\"42 00 00 00 00 00 00 01 0A 0B\",\"name\":\"Hall\"}]");
        host.settle(300);
        CameraPlayActivity screen = open(1, GARAGE);
        AdapterView<?> devices = screen.findViewById(R.id.control_list);
        assertTrue(host.waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1, 3000));
        devices.performItemClick(null, 0, 0);
        Intent next = host.next(screen);
        assertEquals(EnvironmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity sensor = host.open(next);
        BridgeService.ZigbeeMessage(GARAGE, "2", "2", "0", "{\"cmd\":\"0A 0B\",\"temperature\":23.5}");
        host.settle(200);
        assertNotNull(find(sensor.getWindow().getDecorView(),
                v -> v instanceof TextView && "temperature: 23.5".contentEquals(((TextView) v).getText())));
    }

    @Test
    public void aCameraOlderThanTheFirmwareNoticeIsOfferedTheUpdate() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Front door", FRONT, "Garage", GARAGE);
        launchHome();
        BridgeService.CallBackGetStatus(GARAGE, "result=0;sys_ver=\"48.53.1.10\";", BridgeService.CGI_GET_STATUS);
        FirmwareForceUpdateImpl.l().saveMqttVersion("{\"new\":\"48.53.1.12\",\"did\":\"" + GARAGE
                + "\",\"url\":\"http://fw.vendor.example/firmware/48.53.1.12.bin\",\"remarks\":\"night vision\"}");
        CameraPlayActivity screen = open(1, GARAGE);
        View cover = screen.findViewById(R.id.play_update_cover);
        assertTrue(host.waitFor(() -> cover.getVisibility() == View.VISIBLE, 3000));
        screen.findViewById(R.id.play_update_now).performClick();
        assertTrue(host.waitFor(() -> GARAGE.equals(BridgeService.updateUid), 3000));
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(NativeCaller.LIVESTREAM_READY, NativeCaller.GetPPPPLivestreamState(GARAGE)); // the camera upgrades
    }
}
