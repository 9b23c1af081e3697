package com.common.util;

import android.view.View;

import java.util.Locale;

/**
 * Answers which language the app shows now: the default locale, which LocaleUtils.initLan sets
 * from the user's choice (or leaves at the device language).
 */
public class LanguageUtil {

    private static Locale current() {
        return Locale.getDefault();
    }

    private static boolean isLanguage(String language) {
        return language.equals(current().getLanguage());
    }

    /** Traditional Chinese: Taiwan, Hong Kong, Macao or the Hant script. */
    private static boolean isTraditional() {
        Locale locale = current();
        String country = locale.getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                || "Hant".equals(locale.getScript());
    }

    /** Any Chinese. */
    public static boolean isLunarSetting() {
        return isLanguage("zh");
    }

    public static boolean isChinese() {
        return isLunarSetting();
    }

    /** Simplified Chinese. */
    public static boolean isZhLunarSetting() {
        return isLunarSetting() && !isTraditional();
    }

    /** Chinese of mainland China only. */
    public static boolean isCNOnly() {
        return isLunarSetting() && "CN".equals(current().getCountry());
    }

    public static boolean isTWLanguage() {
        return isLunarSetting() && "TW".equals(current().getCountry());
    }

    public static boolean isHkLanguage() {
        return isLunarSetting() && "HK".equals(current().getCountry());
    }

    public static boolean isEnLanguage() {
        return isLanguage("en");
    }

    public static boolean isEnglish() {
        return isEnLanguage();
    }

    public static boolean isKRLanguage() {
        return isLanguage("ko");
    }

    public static boolean isRueeLanguage() {
        return isLanguage("ru");
    }

    public static boolean isPL() {
        return isLanguage("pl");
    }

    public static boolean isTHLanguage() {
        return isLanguage("th");
    }

    public static boolean isJaLanguage() {
        return isLanguage("ja");
    }

    public static boolean isItLanguage() {
        return isLanguage("it");
    }

    public static boolean isEsLanguage() {
        return isLanguage("es");
    }

    public static boolean isDeLanguage() {
        return isLanguage("de");
    }

    /** A device of the Polish distributor ("OR…" ids) while the app shows Polish. */
    public static boolean isPlUid(String uid) {
        return uid != null && uid.startsWith("OR") && isPL();
    }

    /** Language and country, e.g. "zh_CN", or the language alone when there is no country. */
    public static String getCurrent() {
        Locale locale = current();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    /** The language code the servers take: "zh_CN" or "zh_TW" for Chinese, else the language. */
    public static String getCurrentForService() {
        if (isLunarSetting()) {
            return isTraditional() ? "zh_TW" : "zh_CN";
        }
        return current().getLanguage();
    }

    /** The online help (a Chinese service desk) shows only while the app shows Chinese. */
    public static void helpShowOrHide(View help) {
        if (help != null) {
            help.setVisibility(isLunarSetting() ? View.VISIBLE : View.GONE);
        }
    }
}
