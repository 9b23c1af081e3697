package com.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the loudness of the recording as a row of bars. setLevel takes the average amplitude of
 * 16-bit samples and may be called from any thread.
 */
public class SoundWavesView extends View {

    private static final int BARS = 9;
    private static final int FULL_LEVEL = 8000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int level;

    public SoundWavesView(Context context) {
        this(context, null);
    }

    public SoundWavesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2E8BEF);
    }

    public void setLevel(int level) {
        this.level = Math.max(0, level);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float slot = width / (float) BARS;
        float share = Math.min(1f, level / (float) FULL_LEVEL);
        for (int i = 0; i < BARS; i++) {
            // The middle bar is the tallest; the bars fall off towards both ends.
            float weight = 1f - Math.abs(i - BARS / 2) / (float) (BARS / 2 + 1);
            float bar = Math.max(height * 0.08f, height * share * weight);
            float left = i * slot + slot * 0.25f;
            canvas.drawRect(left, (height - bar) / 2f, left + slot * 0.5f, (height + bar) / 2f, paint);
        }
    }
}
