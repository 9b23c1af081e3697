package vstc.BDRD.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Vertical zoom slider: positions 0..max from bottom to top. It reports the zoom multiple
 * (position + 1) to OnProgressCall, and the same index with the thumb's y to IndexCall so an
 * IndexShowView beside it can label the thumb. While a finger drags it, the ScrollView holding it
 * does not scroll.
 */
public class VerticalSeekbar extends View {

    protected int max = 17;
    protected int position = 0;
    private OnProgressCall onProgressCall;
    private IndexCall indexCall;
    private ScrollView scrollView;
    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalSeekbar(Context context) {
        this(context, null);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#FFDCDCDC"));
        progressPaint.setColor(Color.parseColor("#FF2E8BEF"));
        thumbPaint.setColor(Color.parseColor("#FF2E8BEF"));
    }

    public interface OnProgressCall {
        void change(int progress, boolean fromUser);
    }

    public interface IndexCall {
        void indexChange(int mIndex, int mPorgress);
    }

    public void setOnProgressCall(OnProgressCall onProgressCall) {
        this.onProgressCall = onProgressCall;
    }

    public void setIndexCall(IndexCall indexCall) {
        this.indexCall = indexCall;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /** Highest position; the slider then offers the multiples 1..max+1. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        moveTo(position, false);
    }

    public int getMax() {
        return max;
    }

    /** Moves the thumb to a zoom multiple (1..max+1). */
    public void setProgress(int multiple) {
        moveTo(multiple - 1, false);
    }

    /** Moves the thumb to a raw position (0..max). */
    public void setProgressXX(int position) {
        moveTo(position, false);
    }

    /** The zoom multiple the thumb is on (1..max+1). */
    public int getProgress() {
        return position + 1;
    }

    protected void moveTo(int newPosition, boolean fromUser) {
        position = Math.max(0, Math.min(max, newPosition));
        invalidate();
        if (onProgressCall != null) {
            onProgressCall.change(position + 1, fromUser);
        }
        if (indexCall != null) {
            indexCall.indexChange(position + 1, thumbY());
        }
    }

    protected int thumbRadius() {
        return Math.max(1, getWidth() / 4);
    }

    /** The thumb's centre: the top of the track (inset by the thumb) at max, the bottom at 0. */
    protected int thumbY() {
        int r = thumbRadius();
        int usable = Math.max(0, getHeight() - 2 * r);
        return r + usable * (max - position) / max;
    }

    /** The x of the track. */
    protected float trackX() {
        return getWidth() / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indexCall != null) {
            indexCall.indexChange(position + 1, thumbY());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int r = thumbRadius();
        float x = trackX();
        float half = Math.max(2f, r / 3f);
        int y = thumbY();
        canvas.drawRect(x - half, r, x + half, getHeight() - r, trackPaint);
        canvas.drawRect(x - half, y, x + half, getHeight() - r, progressPaint);
        canvas.drawCircle(x, y, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                holdScroll(true);
                int r = thumbRadius();
                int usable = Math.max(1, getHeight() - 2 * r);
                int touched = Math.round((getHeight() - r - event.getY()) * max / usable);
                touched = Math.max(0, Math.min(max, touched));
                if (touched != position) {
                    moveTo(touched, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holdScroll(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void holdScroll(boolean hold) {
        if (scrollView != null) {
            scrollView.requestDisallowInterceptTouchEvent(hold);
        } else if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(hold);
        }
    }
}
