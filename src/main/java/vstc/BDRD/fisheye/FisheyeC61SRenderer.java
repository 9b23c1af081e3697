package vstc.BDRD.fisheye;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import vstc.BDRD.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.BDRD.mk.cameraplay.view.VideoFrame;

/**
 * Picture and viewing state of a C61S (multi-picture) camera for its MyPictureCameraSurface. The
 * frame is drawn flat by the surface, the GL side only clears to black. The viewing state is the
 * draw type (0 the whole picture, 4 the split pictures), the draw position (-1 all of the split
 * pictures, 0 and up a single one), the expanded view and the cruise; once EnableLastOperateRecord
 * has named a key, it is kept under that key and comes back the next time the key is given.
 */
public class FisheyeC61SRenderer implements GLSurfaceView.Renderer {

    private final MyPictureCameraSurface surface;
    private final VideoFrame frame = new VideoFrame();
    private SharedPreferences prefs;
    private String recordKey;
    private int drawViewType;
    private int drawPosition = -1;
    private boolean expandView;
    private boolean cruise;

    public FisheyeC61SRenderer(MyPictureCameraSurface surface) {
        this.surface = surface;
    }

    public void EnableLastOperateRecord(Context context, String key) {
        prefs = context.getSharedPreferences(FisheyeRenderer.PREFS, Context.MODE_PRIVATE);
        recordKey = key;
        drawViewType = prefs.getInt(key + "_type", drawViewType);
        drawPosition = prefs.getInt(key + "_position", drawPosition);
        expandView = prefs.getBoolean(key + "_expand", expandView);
        cruise = prefs.getBoolean(key + "_cruise", cruise);
    }

    /** One planar YUV 4:2:0 frame; the surface redraws with it. */
    public void update(byte[] yuv, int width, int height, int length) {
        if (frame.update(yuv, width, height) && surface != null) {
            surface.requestRender();
            surface.postInvalidate();
        }
    }

    public void draw(Canvas canvas, int width, int height) {
        frame.draw(canvas, width, height, 1f);
    }

    public boolean hasFrame() {
        return frame.hasFrame();
    }

    public int getDrawViewType() {
        return drawViewType;
    }

    public void SetDrawViewType(int type) {
        drawViewType = type;
        record();
    }

    public int GetDrawPosition() {
        return drawPosition;
    }

    public void SetDrawPosition(int position) {
        drawPosition = position;
        record();
    }

    public boolean IsExpandView() {
        return expandView;
    }

    public void setExpandView(boolean expand) {
        expandView = expand;
        record();
    }

    public boolean getCruiseStatus() {
        return cruise;
    }

    public void StartCruise() {
        cruise = true;
        record();
    }

    public void StopCruise() {
        cruise = false;
        record();
    }

    private void record() {
        if (prefs != null && recordKey != null) {
            prefs.edit().putInt(recordKey + "_type", drawViewType).putInt(recordKey + "_position", drawPosition)
                    .putBoolean(recordKey + "_expand", expandView).putBoolean(recordKey + "_cruise", cruise).apply();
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
