package vstc.BDRD.fisheye;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.VideoFrame;

/**
 * Holds the picture and the viewing state of a panoramic (fisheye) camera for its surface, the
 * MyPanoramaCameraVideoSurface it is made for. The picture is shown as the camera sends it: the
 * frame is drawn flat by the surface, the GL side only clears to black. The viewing state is the
 * 180° view (on or off) and the cruise; once EnableLastOperateRecord has named a key, both are
 * kept under it and come back the next time the same key is given.
 */
public class FisheyeRenderer implements GLSurfaceView.Renderer {

    static final String PREFS = "fisheye_last_operate";

    private final MyPanoramaCameraVideoSurface surface;
    private final int mountType;
    private final VideoFrame frame = new VideoFrame();
    private SharedPreferences prefs;
    private String recordKey;
    private int open180;
    private boolean cruise;

    public FisheyeRenderer(Context context, MyPanoramaCameraVideoSurface surface, int mountType) {
        this.surface = surface;
        this.mountType = mountType;
    }

    /** Keeps the viewing state under {@code key} from now on, starting from what was kept last. */
    public void EnableLastOperateRecord(Context context, String key) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        recordKey = key;
        open180 = prefs.getInt(key + "_180", open180);
        cruise = prefs.getBoolean(key + "_cruise", cruise);
    }

    /** One planar YUV 4:2:0 frame; the surface redraws with it. */
    public void update(byte[] yuv, int width, int height, int length) {
        if (frame.update(yuv, width, height) && surface != null) {
            surface.requestRender();
            surface.postInvalidate();
        }
    }

    /** Draws the last frame into the surface's canvas. */
    public void draw(Canvas canvas, int width, int height) {
        frame.draw(canvas, width, height, 1f);
    }

    public boolean hasFrame() {
        return frame.hasFrame();
    }

    /** 1 while the 180° view is on, else 0. */
    public int get180Open() {
        return open180;
    }

    /** Switches the 180° view on or off (a double tap on the surface). */
    public void switch180() {
        open180 = open180 == 0 ? 1 : 0;
        record();
    }

    public void StartCruise() {
        cruise = true;
        record();
    }

    public void StopCruise() {
        cruise = false;
        record();
    }

    public boolean isCruise() {
        return cruise;
    }

    public int getMountType() {
        return mountType;
    }

    private void record() {
        if (prefs != null && recordKey != null) {
            prefs.edit().putInt(recordKey + "_180", open180).putBoolean(recordKey + "_cruise", cruise).apply();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
