package vstc.BDRD.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A VerticalSeekbar2 whose track runs along its right edge, for the right-aligned zoom control.
 */
public class VerticalSeekbar2xx extends VerticalSeekbar2 {

    public VerticalSeekbar2xx(Context context) {
        this(context, null);
    }

    public VerticalSeekbar2xx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float trackX() {
        return getWidth() - thumbRadius();
    }
}
