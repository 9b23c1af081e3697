package vstc.BDRD.mk.cameraplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The zoom dial of the full-screen play view: a half ring on the right of the picture, with one
 * tick per multiple from 1 at the bottom to the camera's largest multiple (updateParamForDebug:
 * 5, 10, 18 or 30) at the top. Dragging along it picks a multiple and tells the listener each
 * time the multiple changes; updateValue moves the pointer without telling it.
 */
public class CircleTickView extends View {

    public interface OnTimeChangeListener {
        void onChange(int value);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnTimeChangeListener listener;
    private int max = 5;
    private int value = 1;

    public CircleTickView(Context context) {
        this(context, null);
    }

    public CircleTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Left and top margins that put the dial (half the shorter side of the screen high) on the
     * right edge of a landscape screen, centred from top to bottom.
     */
    public static int[] getPositionForAngle(int screenHeight, int screenWidth) {
        int shortSide = Math.min(screenHeight, screenWidth);
        int longSide = Math.max(screenHeight, screenWidth);
        int size = shortSide / 2;
        return new int[]{longSide - size - shortSide / 20, (shortSide - size) / 2};
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    /** The camera's largest multiple. */
    public void updateParamForDebug(int max) {
        this.max = Math.max(1, max);
        value = Math.min(value, this.max);
        invalidate();
    }

    public void updateValue(int value) {
        this.value = Math.max(1, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** The multiple under a point: the angle around the centre of the left edge, bottom to top. */
    int valueAt(float x, float y) {
        float cy = getHeight() / 2f;
        double angle = Math.toDegrees(Math.atan2(cy - y, Math.max(x, 1f)));
        double part = (angle + 90) / 180;
        part = Math.max(0, Math.min(1, part));
        return 1 + (int) Math.round(part * (max - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int v = valueAt(event.getX(), event.getY());
            if (v != value) {
                value = v;
                invalidate();
                if (listener != null) {
                    listener.onChange(value);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight() / 2f) - ringPaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        oval.set(-r, cy - r, r, cy + r);
        canvas.drawArc(oval, -90, 180, false, ringPaint);
        for (int i = 1; i <= max; i++) {
            double part = max == 1 ? 0 : (i - 1) / (double) (max - 1);
            double rad = Math.toRadians(part * 180 - 90);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            tickPaint.setColor(i == value ? Color.rgb(0x1E, 0x88, 0xE5) : Color.LTGRAY);
            float inner = i == value ? r * 0.75f : r * 0.88f;
            canvas.drawLine(inner * cos, cy - inner * sin, r * cos, cy - r * sin, tickPaint);
        }
        canvas.drawText(value + "X", r * 0.4f, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
