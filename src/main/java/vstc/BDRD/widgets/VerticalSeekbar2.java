package vstc.BDRD.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The digital-zoom slider laid over the video: a VerticalSeekbar with a white thumb and track
 * (multiples 1..max+1 as the video scale).
 */
public class VerticalSeekbar2 extends VerticalSeekbar {

    public VerticalSeekbar2(Context context) {
        this(context, null);
    }

    public VerticalSeekbar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#80FFFFFF"));
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }
}
