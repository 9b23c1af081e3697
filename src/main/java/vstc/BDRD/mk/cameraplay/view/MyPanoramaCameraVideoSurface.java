package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import vstc.BDRD.fisheye.FisheyeRenderer;

/**
 * The video of a panoramic (fisheye) camera. The play view gives it its FisheyeRenderer, both as
 * GL renderer and through setFisheyeRenderer; the renderer keeps the frames and the viewing state
 * and this view draws the frame. A double tap switches the 180° view; a touch stops a running
 * cruise (control message 23); taps and swipes go to the control handler like on the plain video.
 */
public class MyPanoramaCameraVideoSurface extends GLSurfaceView {

    static final int MSG_CRUISE_OFF = 23;

    private final SurfaceGestures gestures;
    private FisheyeRenderer fisheyeRenderer;

    public MyPanoramaCameraVideoSurface(Context context) {
        this(context, null);
    }

    public MyPanoramaCameraVideoSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures = new SurfaceGestures(context);
        gestures.setOnDoubleTap(new Runnable() {
            @Override
            public void run() {
                doubleClick();
            }
        });
    }

    public void setControlHandler(Handler handler) {
        gestures.setHandler(handler);
    }

    public void setFisheyeRenderer(FisheyeRenderer renderer) {
        fisheyeRenderer = renderer;
    }

    /** Switches the 180° view on or off. */
    public void doubleClick() {
        if (fisheyeRenderer != null) {
            fisheyeRenderer.switch180();
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fisheyeRenderer != null && fisheyeRenderer.hasFrame()) {
            canvas.drawColor(Color.BLACK);
            fisheyeRenderer.draw(canvas, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && fisheyeRenderer != null && fisheyeRenderer.isCruise()) {
            fisheyeRenderer.StopCruise();
            gestures.send(MSG_CRUISE_OFF);
        }
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
