package cn.dralenex.timeruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import cn.dralenex.timeruler.bean.OnTimeBarMoveListener;
import cn.dralenex.timeruler.bean.OnTimeBarScaleListener;
import cn.dralenex.timeruler.bean.VideoArea;
import cn.dralenex.timeruler.utils.DateUtils;

/**
 * A horizontal time ruler: the time under its centre line ({@link #getCurrentTimeMillis()}), hour
 * and minute ticks around it, and the stretches that have video ({@link #setVideoArea}). Dragging
 * moves the time within the range set by {@link #setTimeRange} and tells the move listener;
 * pinching zooms and tells the scale listener. In selection mode ({@link #showSelectTimeArea})
 * it shows a window of time whose edges are dragged, its length kept between the bounds of
 * {@link #setSelectTimeArea}; the move listener is not told then.
 */
public class TimeRulerView extends View {

    /** Zoomed in as far as it goes: one second a pixel. */
    private static final float MIN_MILLIS_PER_PIXEL = 1000f;
    /** Zoomed out as far as it goes: ten minutes a pixel. */
    private static final float MAX_MILLIS_PER_PIXEL = 10 * 60 * 1000f;
    private static final long[] TICKS = {60_000L, 5 * 60_000L, 10 * 60_000L, 30 * 60_000L,
            3_600_000L, 2 * 3_600_000L, 6 * 3_600_000L};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private final ScaleGestureDetector scaleDetector;
    private final float density;
    private final int touchSlop;

    private long currentTime = System.currentTimeMillis();
    private long rangeStart = Long.MIN_VALUE;
    private long rangeEnd = Long.MAX_VALUE;
    private float millisPerPixel = 30_000f;
    private VideoArea videoArea;

    private boolean showSelect;
    private long selectMin = 60_000L;
    private long selectMax = 30 * 60_000L;
    private long selectStart;
    private long selectEnd;

    private OnTimeBarMoveListener moveListener;
    private OnTimeBarScaleListener scaleListener;

    private float downX;
    private float lastX;
    private boolean moving;
    private boolean scaling;
    private int dragEdge; // 0 the ruler, 1 the selection's start, 2 its end
    private long dragStartTime;
    private Boolean zoomIn;

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                zoomIn = null;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (zoomIn != null && scaleListener != null) {
                    scaleListener.onZoomEnd(zoomIn);
                }
            }
        });
    }

    public void setOnTimeBarMoveListener(OnTimeBarMoveListener listener) {
        moveListener = listener;
    }

    public void setOnTimeBarScaleListener(OnTimeBarScaleListener listener) {
        scaleListener = listener;
    }

    public long getCurrentTimeMillis() {
        return currentTime;
    }

    /** Puts the time under the centre line (kept in the range); no listener is told. */
    public void setCurrentTimeMillis(long millis) {
        currentTime = clamp(millis, rangeStart, rangeEnd);
        invalidate();
    }

    /** The times the ruler can be dragged between. */
    public void setTimeRange(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
        currentTime = clamp(currentTime, rangeStart, rangeEnd);
        invalidate();
    }

    public void setVideoArea(VideoArea area) {
        videoArea = area;
        invalidate();
    }

    /** The shortest and longest selection, in milliseconds. */
    public void setSelectTimeArea(long minMillis, long maxMillis) {
        selectMin = minMillis;
        selectMax = maxMillis;
    }

    /** Enters selection mode with a window that starts at the centre line, or leaves it. */
    public void showSelectTimeArea(boolean show) {
        showSelect = show;
        if (show) {
            selectStart = currentTime;
            selectEnd = currentTime + Math.min(selectMax, Math.max(selectMin, 5 * selectMin));
        }
        invalidate();
    }

    public boolean isShowSelectTimeArea() {
        return showSelect;
    }

    public long getSelectStartTime() {
        return selectStart;
    }

    public long getSelectEndTime() {
        return selectEnd;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                moving = false;
                scaling = false;
                dragEdge = showSelect ? edgeAt(x) : 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaling || event.getPointerCount() > 1) {
                    return true;
                }
                if (!moving && Math.abs(x - downX) < touchSlop) {
                    return true;
                }
                if (!moving) {
                    moving = true;
                    lastX = x;
                    dragStartTime = currentTime;
                    if (!showSelect && moveListener != null) {
                        moveListener.onBarMoveStart(currentTime);
                    }
                    return true;
                }
                long delta = (long) ((x - lastX) * millisPerPixel);
                lastX = x;
                if (dragEdge == 0) {
                    moveBy(-delta);
                } else {
                    moveEdge(delta);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moving && !showSelect && moveListener != null) {
                    long startDay = DateUtils.startOfDay(dragStartTime);
                    long endDay = DateUtils.startOfDay(currentTime);
                    if (endDay < startDay) {
                        moveListener.onMoveToLastDay(currentTime);
                    } else if (endDay > startDay) {
                        moveListener.onMoveToNextDay(currentTime);
                    } else {
                        moveListener.onBarMoveFinish(currentTime);
                    }
                }
                moving = false;
                return true;
            default:
                return true;
        }
    }

    private void moveBy(long delta) {
        long wanted = currentTime + delta;
        boolean outside = wanted < rangeStart || wanted > rangeEnd;
        currentTime = clamp(wanted, rangeStart, rangeEnd);
        if (!showSelect && moveListener != null) {
            moveListener.onBarMoving(outside, wanted < rangeStart, currentTime);
        }
    }

    private void moveEdge(long delta) {
        if (dragEdge == 1) {
            selectStart = clamp(selectStart + delta, selectEnd - selectMax, selectEnd - selectMin);
        } else {
            selectEnd = clamp(selectEnd + delta, selectStart + selectMin, selectStart + selectMax);
        }
    }

    private int edgeAt(float x) {
        float reach = 24 * density;
        if (Math.abs(x - xOf(selectStart)) <= reach) {
            return 1;
        }
        return Math.abs(x - xOf(selectEnd)) <= reach ? 2 : 0;
    }

    private void zoom(float factor) {
        if (factor == 1f) {
            return;
        }
        boolean in = factor > 1f;
        if (scaleListener != null && (zoomIn == null || zoomIn != in)) {
            scaleListener.onZoomStart(in);
        }
        zoomIn = in;
        float wanted = millisPerPixel / factor;
        float kept = Math.max(MIN_MILLIS_PER_PIXEL, Math.min(MAX_MILLIS_PER_PIXEL, wanted));
        boolean limitReached = kept != wanted && kept != millisPerPixel;
        millisPerPixel = kept;
        if (limitReached && scaleListener != null) {
            if (in) {
                scaleListener.onMaxScale();
            } else {
                scaleListener.onMinScale();
            }
        }
        invalidate();
    }

    private float xOf(long time) {
        return getWidth() / 2f + (time - currentTime) / millisPerPixel;
    }

    private static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(0xFF202020);
        long left = currentTime - (long) (width / 2f * millisPerPixel);
        long right = currentTime + (long) (width / 2f * millisPerPixel);

        if (videoArea != null) {
            paint.setColor(0xFF3FA34D);
            for (long[] area : videoArea.getAreas()) {
                if (area[1] >= left && area[0] <= right) {
                    canvas.drawRect(Math.max(0, xOf(area[0])), height * 0.45f, Math.min(width, xOf(area[1])), height, paint);
                }
            }
        }

        long tick = TICKS[TICKS.length - 1];
        for (long candidate : TICKS) {
            if (candidate / millisPerPixel >= 60 * density) {
                tick = candidate;
                break;
            }
        }
        long offset = TimeZone.getDefault().getOffset(left);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        paint.setTextSize(10 * density);
        for (long t = ((left + offset) / tick) * tick - offset; t <= right; t += tick) {
            float x = xOf(t);
            canvas.drawLine(x, 0, x, height * 0.3f, paint);
            canvas.drawText(tickFormat.format(new Date(t)), x + 2 * density, height * 0.3f + 10 * density, paint);
        }

        if (showSelect) {
            paint.setColor(0x66FFC107);
            canvas.drawRect(xOf(selectStart), 0, xOf(selectEnd), height, paint);
            paint.setColor(0xFFFFC107);
            paint.setStrokeWidth(3 * density);
            canvas.drawLine(xOf(selectStart), 0, xOf(selectStart), height, paint);
            canvas.drawLine(xOf(selectEnd), 0, xOf(selectEnd), height, paint);
        }

        paint.setColor(0xFFE53935);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(width / 2f, 0, width / 2f, height, paint);
    }
}
