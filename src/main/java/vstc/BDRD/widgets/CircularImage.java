package vstc.BDRD.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar of the login screen; the same view as CircleImageView.
 */
public class CircularImage extends CircleImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
