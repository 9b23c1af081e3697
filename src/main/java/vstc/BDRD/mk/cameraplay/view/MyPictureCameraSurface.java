package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import vstc.BDRD.fisheye.FisheyeC61SRenderer;

/**
 * The video of a C61S (multi-picture) camera. setMyRenderer makes the given FisheyeC61SRenderer
 * its GL renderer; the renderer keeps the frames and the viewing state and this view draws the
 * frame. A touch stops a running cruise (control message 25); a double tap on the split pictures
 * switches between all of them and the first one (message 24 has the view re-read the state);
 * taps and swipes go to the control handler like on the plain video.
 */
public class MyPictureCameraSurface extends GLSurfaceView {

    static final int MSG_SYNC = 24;
    static final int MSG_CRUISE_OFF = 25;

    private final SurfaceGestures gestures;
    private FisheyeC61SRenderer renderer;

    public MyPictureCameraSurface(Context context) {
        this(context, null);
    }

    public MyPictureCameraSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures = new SurfaceGestures(context);
        gestures.setOnDoubleTap(new Runnable() {
            @Override
            public void run() {
                if (renderer != null && renderer.getDrawViewType() == 4) {
                    renderer.SetDrawPosition(renderer.GetDrawPosition() == -1 ? 0 : -1);
                    gestures.send(MSG_SYNC);
                    postInvalidate();
                }
            }
        });
    }

    /** Takes the renderer for this surface; it can be given once. */
    public void setMyRenderer(FisheyeC61SRenderer renderer) {
        if (this.renderer != null) {
            return;
        }
        this.renderer = renderer;
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setControlHandler(Handler handler) {
        gestures.setHandler(handler);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null && renderer.hasFrame()) {
            canvas.drawColor(Color.BLACK);
            renderer.draw(canvas, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && renderer != null && renderer.getCruiseStatus()) {
            renderer.StopCruise();
            gestures.send(MSG_CRUISE_OFF);
        }
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
