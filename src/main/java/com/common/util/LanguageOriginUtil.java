package com.common.util;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the device's own language, as Android set it, apart from the language the app switches
 * to (LocaleUtils.initLan changes the default locale of the process).
 */
public class LanguageOriginUtil {

    private static Locale origin;

    /** Reads the device language from the system resources, which the app's switch leaves alone. */
    public static void save() {
        origin = Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The device language saved last, or read now when save has not run yet. */
    public static Locale getLan() {
        if (origin == null) {
            save();
        }
        return origin;
    }

    public static boolean isKRLanguage() {
        return "ko".equals(getLan().getLanguage());
    }
}
