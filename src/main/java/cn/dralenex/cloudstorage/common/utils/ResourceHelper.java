package cn.dralenex.cloudstorage.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values of the screen's theme.
 */
public class ResourceHelper {

    private ResourceHelper() {
    }

    /** The colour a theme attribute names; 0 when the theme does not set it. */
    public static int attr2Color(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }
}
