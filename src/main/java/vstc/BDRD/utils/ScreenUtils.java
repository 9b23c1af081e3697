package vstc.BDRD.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /** Density-independent pixels to pixels on this screen, rounded. */
    public static int dipConvertPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
