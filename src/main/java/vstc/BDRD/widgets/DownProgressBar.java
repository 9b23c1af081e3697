package vstc.BDRD.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download button of the push screens (TF-card and cloud video). It starts greyed out; once the
 * video is known to exist (updateStatus(true)) a tap asks the callback to download and the button
 * fills with the progress (setProgress 0-100) until downFinishOrCannotDown ends it for good.
 */
public class DownProgressBar extends View {

    public interface onClickListennner {
        void onDownload();
    }

    /** Nothing to download yet. */
    static final int STATE_DISABLED = 0;
    /** Ready: a tap starts the download. */
    static final int STATE_READY = 1;
    static final int STATE_DOWNLOADING = 2;
    /** Downloaded, or it cannot be: the button stays off. */
    static final int STATE_DONE = 3;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private onClickListennner callBack;
    private int state = STATE_DISABLED;
    private int progress;

    public DownProgressBar(Context context) {
        this(context, null);
    }

    public DownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_READY) {
                    state = STATE_DOWNLOADING;
                    progress = 0;
                    invalidate();
                    if (callBack != null) {
                        callBack.onDownload();
                    }
                }
            }
        });
    }

    public void setCallBack(onClickListennner callBack) {
        this.callBack = callBack;
    }

    /** true once the video can be downloaded; a running or finished download is left alone. */
    public void updateStatus(boolean canDownload) {
        if (state == STATE_DOWNLOADING || state == STATE_DONE) {
            return;
        }
        state = canDownload ? STATE_READY : STATE_DISABLED;
        invalidate();
    }

    /** Download progress in percent. */
    public void setProgress(int percent) {
        if (state == STATE_DONE) {
            return;
        }
        state = STATE_DOWNLOADING;
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void downFinishOrCannotDown() {
        state = STATE_DONE;
        progress = 100;
        invalidate();
    }

    int getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = framePaint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        int color;
        String text;
        switch (state) {
            case STATE_READY:
                color = Color.rgb(0x1E, 0x88, 0xE5);
                text = "\u2193";
                break;
            case STATE_DOWNLOADING:
                color = Color.rgb(0x1E, 0x88, 0xE5);
                text = progress + "%";
                break;
            case STATE_DONE:
                color = Color.rgb(0x43, 0xA0, 0x47);
                text = "\u2713";
                break;
            default:
                color = Color.GRAY;
                text = "\u2193";
                break;
        }
        framePaint.setColor(color);
        fillPaint.setColor(color);
        if (state == STATE_DOWNLOADING || state == STATE_DONE) {
            canvas.save();
            canvas.clipRect(rect.left, rect.top, rect.left + rect.width() * progress / 100f, rect.bottom);
            canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, fillPaint);
            canvas.restore();
        }
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, framePaint);
        textPaint.setColor(state == STATE_DONE ? Color.WHITE : Color.BLACK);
        float y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, rect.centerX(), y, textPaint);
    }
}
