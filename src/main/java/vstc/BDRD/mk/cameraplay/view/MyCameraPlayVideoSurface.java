package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The live video of the play screens. Frames come in as planar YUV 4:2:0 (update, after
 * setViewSize gave their size) and are drawn by the view itself, over its GL surface, which is
 * only ever cleared to black; setScale zooms the picture around its centre (digital zoom).
 * Touches go to the control handler (see SurfaceGestures).
 */
public class MyCameraPlayVideoSurface extends GLSurfaceView {

    private final VideoFrame frame = new VideoFrame();
    private final SurfaceGestures gestures;
    private int frameWidth;
    private int frameHeight;
    private float scale = 1f;

    public MyCameraPlayVideoSurface(Context context) {
        this(context, null);
    }

    public MyCameraPlayVideoSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(new BlackRenderer());
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        setWillNotDraw(false);
        gestures = new SurfaceGestures(context);
    }

    public void setControlHandler(Handler handler) {
        gestures.setHandler(handler);
    }

    /** Digital zoom, 1 for the whole picture; smaller values count as 1. */
    public void setScale(Float scale) {
        this.scale = scale == null || scale < 1f ? 1f : scale;
        postInvalidate();
    }

    float getScale() {
        return scale;
    }

    /** Size of the frames that follow. */
    public void setViewSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /** One frame of {@code pixels} = width * height pixels, in the size last set. */
    public void update(byte[] yuv, int pixels) {
        if (pixels != frameWidth * frameHeight) {
            return;
        }
        if (frame.update(yuv, frameWidth, frameHeight)) {
            postInvalidate();
        }
    }

    boolean hasFrame() {
        return frame.hasFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.hasFrame()) {
            canvas.drawColor(Color.BLACK);
            frame.draw(canvas, getWidth(), getHeight(), scale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Keeps the GL surface black; the picture is drawn by the view. */
    static class BlackRenderer implements GLSurfaceView.Renderer {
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
}
