package com.common.util;

import android.content.Context;

/**
 * Finds resources by name.
 */
public class ResourcesUtils {

    /** The id of the raw resource with this name (no extension), 0 when there is none. */
    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
