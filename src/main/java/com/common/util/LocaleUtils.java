/*
 * Keeps the app's chosen language in shared preferences and applies it to a context's resources.
 * Each *_name and code constant pair links a display name with the code stored under
 * "lan_setting". initLan reads that code, or the separate "EnforceLan" override, which wins when
 * it is non-empty. It turns the code into a Locale and passes it to wrap, which writes it into the
 * Resources configuration. The stored code and the Locale language can differ: stored "tk" yields
 * Locale "tr" and "gr" yields "el". setLanguage and setEnforceEnglish only save a value, so
 * initLan must run again before the new language shows.
 */
package com.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;

import com.common.content.Custom;

import java.util.Locale;

public class LocaleUtils {

    public static final String Romanian_name = "română";
    public static final String Romanian = "rm";

    public static final String Russian_name = "русский";
    public static final String Russian = "ru";

    public static final String Italian_name = "Italiano";
    public static final String Italian = "it";

    public static final String Spanish_name = "Español";
    public static final String Spanish = "es";

    public static final String French_name = "Français";
    public static final String French = "fr";

    public static final String Polish_name = "Polski";
    public static final String Polish = "pl";

    public static final String Dutch_name = "Nederlands";
    public static final String Dutch = "nl";

    public static final String Japanese_name = "日本語";
    public static final String Japanese = "ja";

    public static final String Portuguese_name = "Protuguês";
    public static final String Portuguese = "pt";

    public static final String German_name = "Deutsch";
    public static final String German = "de";

    public static final String Korean_name = "한국의";
    public static final String Korean = "ko-rKR";

    public static final String simpple_chinese_name = "简体中文";
    public static final String simpple_chinese = "zh-CN";

    public static final String englsh_name = "English";
    public static final String englsh = "en";

    public static final String chinese_Taiwan_name = "繁體中文（台灣）";
    public static final String chinese_Taiwan = "zh-TW";

    public static final String chinese_hongkong_name = "繁体中文（香港）";
    public static final String chinese_hongkong = "zh-HK";

    public static final String Thai_name = "ไทย";
    public static final String Thai = "th";
    public static final String Vietnamese_name = "tiếng việt";
    public static final String Vietnamese = "vi";

    public static final String Hebrew_name = "עברית";
    public static final String Hebrew = "hb";
    public static final String Turkish_name = "Türkçe";
    public static final String Turkish = "tk";
    public static final String Arabic_name = "العربية";
    public static final String Arabic = "ar";
    public static final String Indonesian_name = "Bahasa Indonesia";
    public static final String Indonesian = "id";

    public static final String Greek_name = "ελληνικά";
    public static final String Greek = "gr";

    public static final String Bulgarian_name = "български";
    public static final String Bulgarian = "bg";


    /**
     * The same "system" value is the default returned by getLan, so a user who never picked a
     * language gets the locale from LanguageOriginUtil.getLan.
     */
    public static final String system_name = "system";
    public static final String system = "system";

    private static final String FILE_NAME = "better_language_info";
    private static final String KEY_COUNTRY = "key_country";
    private static final String KEY_LANGUAGE = "key_language";

    /**
     * Writes the locale into the configuration of the context's Resources and commits it with
     * updateConfiguration, so later resource lookups through those Resources use it. A null locale
     * returns without touching anything. Any exception is printed and swallowed, and the previous
     * configuration stays in place.
     */
    public static void wrap(Context context, Locale language) {

        if (language == null)
            return;

        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // On API 24 and above the locale also becomes the process-wide default LocaleList,
            // which reaches beyond this context's Resources.
            if (Build.VERSION.SDK_INT >= 24) {
                configuration.setLocale(language);
                LocaleList localeList = new LocaleList(language);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
                context.createConfigurationContext(configuration);
            } else if (Build.VERSION.SDK_INT == 23) {
                configuration.locale = language;
            } else if (Build.VERSION.SDK_INT >= 19) {
                configuration.locale = language;
            } else if (Build.VERSION.SDK_INT >= 17) {
                configuration.setLocale(language);
            } else {
                configuration.locale = language;
            }
            // The branches above only edit the configuration object; this call pushes it into the
            // Resources along with the current display metrics.
            resources.updateConfiguration(configuration, displayMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Applies the saved language to the context. An enforced value takes priority over the user's
     * choice, and "en" is the only enforced value it recognises. "system" goes back to the device
     * language. Any other enforced value or an unrecognised saved code leaves the locale null, so
     * wrap returns without changing anything.
     */
    public static void initLan(Context context) {
        // getEnforceLan defaults to "", so an empty result means there is no override and the
        // user's saved code is used.
        String enforceConfig = getEnforceLan(context);
        Locale language = null;

        if (enforceConfig.equals("")) {
            String config = getLan(context);
            if (config.equals(system)) {
                language = LanguageOriginUtil.getLan();
            } else if (config.equals(simpple_chinese)) {
                language = Locale.SIMPLIFIED_CHINESE;
            } else if (config.equals(chinese_Taiwan)) {
                language = Locale.TAIWAN;
            } else if (config.equals(chinese_hongkong)) {
                language = Locale.TAIWAN;
            } else if (config.equals(englsh)) {
                language = Locale.ENGLISH;
            } else if (config.equals(Japanese)) {
                language = Locale.JAPANESE;
            } else if (config.equals(Korean)) {
                language = Locale.KOREAN;
            } else if (config.equals(German)) {
                language = Locale.GERMAN;
            } else if (config.equals(Russian)) {
                // Languages without a Locale constant are built from a bare language code, with no
                // country.
                language = new Locale("ru");
            } else if (config.equals(Italian)) {
                language = Locale.ITALIAN;
            } else if (config.equals(Spanish)) {
                language = new Locale("es");
            } else if (config.equals(French)) {
                language = Locale.FRENCH;
            } else if (config.equals(Dutch)) {
                language = new Locale("nl");
            } else if (config.equals(Thai)) {
                language = new Locale("th");
            } else if (config.equals(Portuguese)) {
                language = new Locale("pt");
            } else if (config.equals(Vietnamese)) {
                language = new Locale("vi");
            } else if (config.equals(Polish)) {
                language = new Locale("pl");
            } else if (config.equals(Hebrew)) {
                // Stored "hb" maps to Locale language "iw", the older Hebrew code that
                // java.util.Locale uses.
                language = new Locale("iw");
            } else if (config.equals(Turkish)) {
                language = new Locale("tr");
            } else if (config.equals(Arabic)) {
                language = new Locale("ar");
            } else if (config.equals(Romanian)) {
                language = new Locale("ro");
            } else if (config.equals(Indonesian)) {
                language = new Locale("id");
            } else if (config.equals(Greek)) {
                language = new Locale("el");
            } else if (config.equals(Bulgarian)) {
                language = new Locale("bg");
            }
        } else {
            if (enforceConfig.equals(englsh)) {
                language = Locale.ENGLISH;
            }
        }

        wrap(context, language);


    }

    /**
     * Only saves the code; the displayed language changes when initLan is next called.
     */
    public static void setLanguage(Context context, String language) {
        setLan(context, language);
    }

    public static String getLanguage(Context context) {
        return getLan(context);
    }

    /**
     * Logs under a fixed tag, and only when Custom.isLog is true.
     */
    private static void print(String s) {
        if (Custom.isLog)
            Log.i("语言设置："
                    , s);
    }

    private static void setLan(Context context, String language) {
        print("setLan=====:" + language);
        // The "lan_setting" key is shared with getLan; its values are the code constants above.
        MySharedPreferenceUtil.putString(context, "lan_setting", language);
    }

    /**
     * Stores an empty string, which initLan reads as no override.
     */
    public static void removeEnforce(Context context) {
        setEnforceLan(context, "");
    }


    public static String getLan(Context context) {
        // Returns system when nothing has been saved yet.
        String lan = MySharedPreferenceUtil.getString(context, "lan_setting", system);
        print("getLan:" + lan);
        return lan;
    }

    private static void setEnforceLan(Context context, String language) {
        MySharedPreferenceUtil.putString(context, "EnforceLan", language);
    }

    private static String getEnforceLan(Context context) {
        return MySharedPreferenceUtil.getString(context, "EnforceLan", "");
    }

    /**
     * After this call, initLan applies English whatever the saved choice is, until removeEnforce
     * clears it.
     */
    public static void setEnforceEnglish(Context context) {
        setEnforceLan(context, englsh);
    }

}
