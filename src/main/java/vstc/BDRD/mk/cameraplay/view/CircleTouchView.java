package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round pan/tilt pad under the live video. Its size follows the screen: the pad is 0.6 of
 * the screen width across (less when the area given to it is lower), with a margin of 16 dp above
 * and below; the small round buttons around it (phone, laser, route) are a quarter of the pad.
 * A finger on the pad picks a direction from the centre (eight sectors, the slanted ones name two
 * directions). A short tap reports it through OnChoiceClickCallBack (one step); a finger held
 * longer than HOLD_MS reports it through OnChoiceDirectionCallBack (move until released) and the
 * release reports all four directions false.
 */
public class CircleTouchView extends View {

    public interface CircleOnClickListener {
        void OnChoiceDirectionCallBack(boolean up, boolean down, boolean left, boolean right);

        void OnChoiceClickCallBack(boolean up, boolean down, boolean left, boolean right);
    }

    static final float PAD_PART = 0.6f;
    static final int MARGIN_DP = 16;
    static final long HOLD_MS = 300;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private CircleOnClickListener listener;
    private int diameter;
    private float sensitivity;
    private boolean bgExplicit = true;
    /** up, down, left, right of the finger now down. */
    private final boolean[] dirs = new boolean[4];
    private long downTime;
    private boolean holding;
    private final Runnable holdStart = new Runnable() {
        @Override
        public void run() {
            if (any(dirs) && listener != null) {
                holding = true;
                listener.OnChoiceDirectionCallBack(dirs[0], dirs[1], dirs[2], dirs[3]);
            }
        }
    };

    public CircleTouchView(Context context) {
        this(context, null);
    }

    public CircleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setStyle(Paint.Style.FILL);
    }

    static int margin(Context context) {
        return (int) (MARGIN_DP * context.getResources().getDisplayMetrics().density);
    }

    /** Pad diameter for a screen width and, when above 0, the height of the area it gets. */
    static int padDiameter(Context context, int screenWidth, int areaHeight) {
        int d = (int) (screenWidth * PAD_PART);
        if (areaHeight > 0) {
            d = Math.min(d, areaHeight - 2 * margin(context));
        }
        return Math.max(d, 0);
    }

    /** Height of the pad's area: the pad and its two margins. */
    public static int areaHeightCalculation(Context context, int screenWidth, int areaHeight) {
        return padDiameter(context, screenWidth, areaHeight) + 2 * margin(context);
    }

    /** Width and height of a small round button beside the pad. */
    public static int[] areaSmallCalculation(Context context, int screenWidth, int areaHeight) {
        int s = padDiameter(context, screenWidth, areaHeight) / 4;
        return new int[]{s, s};
    }

    /** The same for the push screens, where the pad gets {@code areaHeight} (the space left). */
    public static int[] areaSmallCalculationPush(Context context, int screenWidth, int areaHeight) {
        return areaSmallCalculation(context, screenWidth, areaHeight);
    }

    /** The picture {@code resId} scaled to width by height. */
    public static Drawable zoomImage(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null || width <= 0 || height <= 0) {
            return context.getResources().getDrawable(resId);
        }
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    public void setCircleOnClickListener(CircleOnClickListener listener) {
        this.listener = listener;
    }

    /** Part of the radius around the centre where a finger picks no direction (0 to 1). */
    public void setTouchSensitivity(float sensitivity) {
        this.sensitivity = Math.max(0f, Math.min(1f, sensitivity));
    }

    /** true draws the pad's round background, false only its arrows. */
    public void setBgExplicitMode(boolean explicit) {
        bgExplicit = explicit;
        invalidate();
    }

    public void requestOnLayout(int screenWidth, int areaHeight) {
        diameter = padDiameter(getContext(), screenWidth, areaHeight);
        requestLayout();
        invalidate();
    }

    public void requestOnLayoutPush(int screenWidth, int areaHeight) {
        requestOnLayout(screenWidth, areaHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (diameter > 0) {
            setMeasuredDimension(diameter, diameter);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Fills {@code out} (up, down, left, right) for a point of the view; false when outside the pad. */
    boolean directionAt(float x, float y, boolean[] out) {
        out[0] = out[1] = out[2] = out[3] = false;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (r <= 0 || dist > r || dist <= r * sensitivity || dist == 0) {
            return false;
        }
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        int sector = (int) (((angle + 22.5) % 360) / 45);
        switch (sector) {
            case 0: out[3] = true; break;
            case 1: out[0] = out[3] = true; break;
            case 2: out[0] = true; break;
            case 3: out[0] = out[2] = true; break;
            case 4: out[2] = true; break;
            case 5: out[1] = out[2] = true; break;
            case 6: out[1] = true; break;
            default: out[1] = out[3] = true; break;
        }
        return true;
    }

    private static boolean any(boolean[] d) {
        return d[0] || d[1] || d[2] || d[3];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!directionAt(event.getX(), event.getY(), dirs)) {
                    return false;
                }
                downTime = SystemClock.uptimeMillis();
                holding = false;
                postDelayed(holdStart, HOLD_MS);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(holdStart);
                if (listener != null) {
                    if (holding) {
                        listener.OnChoiceDirectionCallBack(false, false, false, false);
                    } else if (any(dirs) && SystemClock.uptimeMillis() - downTime < HOLD_MS) {
                        listener.OnChoiceClickCallBack(dirs[0], dirs[1], dirs[2], dirs[3]);
                    }
                }
                holding = false;
                dirs[0] = dirs[1] = dirs[2] = dirs[3] = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(holdStart);
                if (holding && listener != null) {
                    listener.OnChoiceDirectionCallBack(false, false, false, false);
                }
                holding = false;
                dirs[0] = dirs[1] = dirs[2] = dirs[3] = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        if (r <= 0) {
            return;
        }
        if (bgExplicit) {
            ringPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
            canvas.drawCircle(cx, cy, r, ringPaint);
            ringPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * 0.35f, ringPaint);
        }
        // up, down, left, right arrows; the pressed ones in the theme blue
        float a = r * 0.12f;
        float d = r * 0.75f;
        drawArrow(canvas, cx, cy - d, 0, -a, dirs[0]);
        drawArrow(canvas, cx, cy + d, 0, a, dirs[1]);
        drawArrow(canvas, cx - d, cy, -a, 0, dirs[2]);
        drawArrow(canvas, cx + d, cy, a, 0, dirs[3]);
    }

    private void drawArrow(Canvas canvas, float x, float y, float dx, float dy, boolean pressed) {
        arrowPaint.setColor(pressed ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
        path.reset();
        path.moveTo(x + dx, y + dy);
        path.lineTo(x - dx + dy, y - dy - dx);
        path.lineTo(x - dx - dy, y - dy + dx);
        path.close();
        canvas.drawPath(path, arrowPaint);
    }
}
