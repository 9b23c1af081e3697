package vstc.BDRD.mk.cameraplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vstc.BDRD.fisheye.FisheyeRenderer;

/** The play views' video surfaces: the frames they draw and the touches they pass on. */
@RunWith(RobolectricTestRunner.class)
public class VideoSurfacesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A planar YUV 4:2:0 frame of one colour. */
    private static byte[] frame(int w, int h, int y, int u, int v) {
        byte[] f = new byte[w * h * 3 / 2];
        Arrays.fill(f, 0, w * h, (byte) y);
        Arrays.fill(f, w * h, w * h + w * h / 4, (byte) u);
        Arrays.fill(f, w * h + w * h / 4, f.length, (byte) v);
        return f;
    }

    @Test
    public void theLiveVideoTakesTheFramesOfTheSizeAnnouncedInTheirColours() {
        MyCameraPlayVideoSurface surface = new MyCameraPlayVideoSurface(activity);
        surface.setViewSize(8, 4);
        // a frame whose pixel count is not the size announced is dropped
        surface.update(frame(8, 4, 82, 90, 240), 16);
        assertFalse(surface.hasFrame());
        surface.update(frame(8, 4, 82, 90, 240), 32);
        assertTrue(surface.hasFrame());

        int[] argb = new int[8];
        VideoFrame.yuv420pToArgb(frame(4, 2, 82, 90, 240), 4, 2, argb);
        assertTrue(Integer.toHexString(argb[5]), Color.red(argb[5]) > 220 && Color.green(argb[5]) < 40 && Color.blue(argb[5]) < 40);
        VideoFrame.yuv420pToArgb(frame(4, 2, 145, 54, 34), 4, 2, argb);
        assertTrue(Integer.toHexString(argb[0]), Color.green(argb[0]) > 220 && Color.red(argb[0]) < 40 && Color.blue(argb[0]) < 40);
        assertEquals(0xFF, Color.alpha(argb[7]));
    }

    @Test
    public void swipesAndTapsOnTheVideoReachThePlayViewsControlHandler() {
        final List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        MyCameraPlayVideoSurface surface = new MyCameraPlayVideoSurface(activity);
        surface.setControlHandler(handler);
        surface.layout(0, 0, 400, 300);

        swipe(surface, 50, 150, 350, 160);
        swipe(surface, 200, 250, 210, 20);
        swipe(surface, 300, 250, 100, 50);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // right, up, up-left, then the tap that shows or hides the controls
        assertEquals(Arrays.asList(1, 4, 7, 21), messages);
    }

    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void thePanoramaViewKeepsItsViewingStateUnderTheDevicesKey() {
        MyPanoramaCameraVideoSurface surface = new MyPanoramaCameraVideoSurface(activity);
        FisheyeRenderer renderer = new FisheyeRenderer(activity, surface, 1);
        surface.setFisheyeRenderer(renderer);
        renderer.EnableLastOperateRecord(activity, "CAM-1" + "PlayView");
        surface.doubleClick();
        renderer.StartCruise();
        assertEquals(1, renderer.get180Open());

        FisheyeRenderer again = new FisheyeRenderer(activity, surface, 1);
        again.EnableLastOperateRecord(activity, "CAM-1" + "PlayView");
        assertEquals(1, again.get180Open());
        assertTrue(again.isCruise());
        FisheyeRenderer other = new FisheyeRenderer(activity, surface, 1);
        other.EnableLastOperateRecord(activity, "CAM-2" + "PlayView");
        assertEquals(0, other.get180Open());

        // a touch stops the cruise and tells the control handler (23)
        final List<Integer> messages = new ArrayList<>();
        surface.setFisheyeRenderer(again);
        surface.setControlHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(!again.isCruise() && messages.contains(23));
    }
}
