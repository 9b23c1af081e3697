package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Touches on a video surface, told to the play view's control handler: a tap sends 21 (show or
 * hide the controls), a swipe sends its direction, 1 right, 2 left, 3 down, 4 up, 5 up-right,
 * 6 down-right, 7 up-left, 8 down-left (the view turns them into pan/tilt moves). A surface
 * may also take double taps.
 */
class SurfaceGestures {

    static final int MSG_TAP = 21;

    private final GestureDetector detector;
    private Handler handler;
    private Runnable onDoubleTap;

    SurfaceGestures(Context context) {
        final float minSwipe = 24 * context.getResources().getDisplayMetrics().density;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                send(MSG_TAP);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleTap != null) {
                    onDoubleTap.run();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                int code = direction(e2.getX() - e1.getX(), e2.getY() - e1.getY(), minSwipe);
                if (code != 0) {
                    send(code);
                    return true;
                }
                return false;
            }
        });
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    void setOnDoubleTap(Runnable onDoubleTap) {
        this.onDoubleTap = onDoubleTap;
    }

    boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    void send(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /** The message for a swipe of dx, dy (screen y grows downwards); 0 when it is too short. */
    static int direction(float dx, float dy, float minSwipe) {
        float ax = Math.abs(dx);
        float ay = Math.abs(dy);
        if (ax < minSwipe && ay < minSwipe) {
            return 0;
        }
        boolean diagonal = ax >= minSwipe && ay >= minSwipe && ax < 2 * ay && ay < 2 * ax;
        if (diagonal) {
            if (dy < 0) {
                return dx > 0 ? 5 : 7;
            }
            return dx > 0 ? 6 : 8;
        }
        if (ax >= ay) {
            return dx > 0 ? 1 : 2;
        }
        return dy > 0 ? 3 : 4;
    }
}
