/*
 * Static string helpers for a device app: they test for empty text, pull the first run of digits
 * out of a string, read "name=value" entries from a semicolon-separated reply, and turn infrared
 * device types and numeric key codes into localized labels read through a Context.
 * infraredNameChange builds on getNumbers to produce the next numbered label for a device, while
 * infraredStuNameChange swaps a "stu_" placeholder for the same labels. No method keeps state.
 * Most of them dereference their String arguments without a null check, so null input throws
 * NullPointerException; isEmpty and infraredNameChange are the exceptions.
 */
package vstc.BDRD.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyStringUtils {

    /**
     * True for null or zero-length text; a string made only of spaces counts as not empty.
     */
    @SuppressLint("NewApi")
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        } else if (str.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first run of consecutive digits as text, or "" when there is none. The loop body
     * returns on its first match, so later runs are ignored. Example: "cam12 x34" gives "12".
     */
    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * Only the prefix is checked, so "result=-1;..." and also "result=-10" give false, while
     * "result=0" or any other start gives true; null throws.
     */
    public static boolean spitValueError(String strReult) {//false when the result is -1
        if (strReult.startsWith("result=-1")) {
            return false;
        }
        return true;
    }

    /**
     * Looks up ss1 in a reply shaped like "var a=1;var b=2;". Entries are split on ';', trimmed
     * and stripped of a leading "var ", and the first entry that starts with ss1 yields everything
     * after its first '='. Example: result "var result=0;var name=cam;" with ss1 "name" gives
     * "cam". Returns "-1" when no entry matches.
     */
    public static String spitValue(String result, String ss1) {
        String sArray[] = result.split(";");
        for (int i = 0; i < sArray.length; i++) {
            String tempStr = sArray[i].trim();
            if (tempStr.startsWith("var ")) {
                tempStr = tempStr.substring(4, tempStr.length());
            }
            // This is a prefix match, not an exact one: ss1 "name" also matches an entry
            // "name2=x", and whichever entry comes first wins.
            if (tempStr.startsWith(ss1)) {
                // When the entry has no '=', j is -1 and substring(0) returns the whole entry.
                int j = tempStr.indexOf("=");
                return tempStr.substring(j + 1);
            }
        }
        return "-1";
    }

    /**
     * Maps an infrared device type, compared case-sensitively, to a string resource id for its
     * image. Any unrecognised type falls back to the air-condition entry, and a null type throws.
     */
    public static int infraredTypeChange(String type) {
        if (type.equals("Tv")) {
            return R.string.img_device_tv;
        } else if (type.equals("Air")) {
            return R.string.img_device_air_condition;
        } else if (type.equals("STB")) {
            return R.string.img_device_stb;
        } else if (type.equals("Fan")) {
            return R.string.img_device_fan;
        } else if (type.equals("Box")) {
            return R.string.img_device_box;
        } else if (type.equals("Switch")) {
            return R.string.img_device_light;
        } else if (type.equals("Projector")) {
            return R.string.img_device_projector;
        } else {
            return R.string.img_device_air_condition;
        }
    }

    /**
     * Replaces every occurrence of "stu_" followed by type in infraredNameChange with the
     * localized label for that type, leaving the rest of the text in place. Example: "stu_Fan2"
     * with type "Fan" becomes the fan label followed by "2". For an unknown type the search text
     * is still "stu_" plus that type, but it is replaced with the air-condition label.
     */
    public static String infraredStuNameChange(Context context, String infraredNameChange, String type, String deviceName) {
        String temp = "stu_" + type;
        String nameRName = "";

        if (type.equals("Tv")) {
            nameRName = context.getString(R.string.rzi_device_tv);
        } else if (type.equals("Air")) {
            nameRName = context.getString(R.string.rzi_device_air_condition);
        } else if (type.equals("STB")) {
            nameRName = context.getString(R.string.rzi_device_stb);
        } else if (type.equals("Fan")) {
            nameRName = context.getString(R.string.rzi_device_fan);
        } else if (type.equals("Box")) {
            nameRName = context.getString(R.string.rzi_device_box);
        } else if (type.equals("Switch")) {
            nameRName = context.getString(R.string.rzi_device_light);
        } else if (type.equals("Projector")) {
            nameRName = context.getString(R.string.rzi_device_projector);
        } else {
            nameRName = context.getString(R.string.rzi_device_air_condition);
        }

        return infraredNameChange.replace(temp, nameRName);

    }

    /**
     * Produces the next numbered label for a name like "prefix:label". When deviceName holds a
     * ':', the first digit run anywhere in it is incremented and appended to the localized label
     * for type. Example: "Tv:2" with type "Tv" gives the TV label plus "3". A name without ':' is
     * returned unchanged.
     */
    public static String infraredNameChange(Context context, String deviceName, String type) {

        int number = 1;
        try {
            if (deviceName.contains(":")) {
                String[] spiltName = deviceName.split(":");
                String mainName = spiltName[spiltName.length - 1];

                // getNumbers scans the whole deviceName, not only the part after the colon, so in
                // "A1:B5" the number taken is 1. With no digits it returns "", parseInt throws
                // NumberFormatException, and the empty catch makes the method return deviceName as
                // given. A digit run too large for int fails the same way.
                number = Integer.parseInt(getNumbers(deviceName));
                number += 1;

                String nameRName = "";

                if (type.equals("Tv")) {
                    nameRName = context.getString(R.string.rzi_device_tv);
                } else if (type.equals("Air")) {
                    nameRName = context.getString(R.string.rzi_device_air_condition);
                } else if (type.equals("STB")) {
                    nameRName = context.getString(R.string.rzi_device_stb);
                } else if (type.equals("Fan")) {
                    nameRName = context.getString(R.string.rzi_device_fan);
                } else if (type.equals("Box")) {
                    nameRName = context.getString(R.string.rzi_device_box);
                } else if (type.equals("Switch")) {
                    nameRName = context.getString(R.string.rzi_device_light);
                } else if (type.equals("Projector")) {
                    nameRName = context.getString(R.string.rzi_device_projector);
                } else {
                    nameRName = context.getString(R.string.rzi_device_air_condition);
                }

                return nameRName + number;
            }
        } catch (Exception e) {

        }
        // This line is reached when the name has no ':' or when any step in the try threw.
        return deviceName;
    }

    /**
     * Turns a TV remote key code from "1" to "25" into the text shown for it. Most codes give a
     * localized label, codes "8" to "16" give the digits "1" to "9", and "18" gives "0". Any other
     * code also returns "0", so the result alone does not separate code 18 from an unknown code.
     */
    public static String tvNumchangeKey(Context context, String key) {
        if (key.equals("1"))
            return context.getString(R.string.vol_minus);
        else if (key.equals("2"))
            return context.getString(R.string.ch_add);
        else if (key.equals("3"))
            return context.getString(R.string.diy_tv_menu);
        else if (key.equals("4"))
            return context.getString(R.string.ch_less);
        else if (key.equals("5"))
            return context.getString(R.string.vol_add);
        else if (key.equals("6"))
            return context.getString(R.string.smart_life_light_openclose);
        else if (key.equals("7"))
            return context.getString(R.string.diy_tv_nosound);
        else if (key.equals("8"))
            return "1";
        else if (key.equals("9"))
            return "2";
        else if (key.equals("10"))
            return "3";
        else if (key.equals("11"))
            return "4";
        else if (key.equals("12"))
            return "5";
        else if (key.equals("13"))
            return "6";
        else if (key.equals("14"))
            return "7";
        else if (key.equals("15"))
            return "8";
        else if (key.equals("16"))
            return "9";
        else if (key.equals("17"))
            return context.getString(R.string.rzi_key_num);
        else if (key.equals("18"))
            return "0";
        else if (key.equals("19"))
            return context.getString(R.string.diy_tv_avtv);
        else if (key.equals("20"))
            return context.getString(R.string.smart_back);
        else if (key.equals("21"))
            return context.getString(com.pay.library.R.string.str_ok);
        else if (key.equals("22"))
            return context.getString(R.string.upanddown0_wind_direction);
        else if (key.equals("23"))
            return context.getString(R.string.diy_tv_left);
        else if (key.equals("24"))
            return context.getString(R.string.diy_tv_right);
        else if (key.equals("25"))
            return context.getString(R.string.upanddown90_wind_direction);
        else
            return "0";
    }

    /**
     * Projector key codes "1" to "22" each map to a localized label, with the OK label taken from
     * com.pay.library's resources. Unknown codes return "0".
     */
    public static String projectNumchangeKey(Context context, String key) {
        if (key.equals("1"))
            return context.getString(R.string.boot);
        else if (key.equals("2"))
            return context.getString(R.string.rzi_mutiltv_poweroff);
        else if (key.equals("3"))
            return context.getString(R.string.rzi_mutiltv_computer);
        else if (key.equals("4"))
            return context.getString(R.string.rzi_mutiltv_video);
        else if (key.equals("5"))
            return context.getString(R.string.rzi_mutiltv_info);
        else if (key.equals("6"))
            return context.getString(R.string.rzi_mutiltv_zoombig);
        else if (key.equals("7"))
            return context.getString(R.string.rzi_mutiltv_zoomsmall);
        else if (key.equals("8"))
            return context.getString(R.string.rzi_mutiltv_picbig);
        else if (key.equals("9"))
            return context.getString(R.string.rzi_mutiltv_picsmall);
        else if (key.equals("10"))
            return context.getString(R.string.diy_tv_menu);
        else if (key.equals("11"))
            return context.getString(com.pay.library.R.string.str_ok);
        else if (key.equals("12"))
            return context.getString(R.string.upanddown0_wind_direction);
        else if (key.equals("13"))
            return context.getString(R.string.diy_tv_left);
        else if (key.equals("14"))
            return context.getString(R.string.diy_tv_right);
        else if (key.equals("15"))
            return context.getString(R.string.upanddown90_wind_direction);
        else if (key.equals("16"))
            return context.getString(R.string.exit);
        else if (key.equals("17"))
            return context.getString(R.string.vol_add);
        else if (key.equals("18"))
            return context.getString(R.string.ch_less);
        else if (key.equals("19"))
            return context.getString(R.string.diy_tv_nosound);
        else if (key.equals("20"))
            return context.getString(R.string.mode_auto);
        else if (key.equals("21"))
            return context.getString(R.string.mp3_pause);
        else if (key.equals("22"))
            return context.getString(R.string.bright);
        else
            return "0";
    }

    /**
     * Fan key codes "8" to "16" become the digits "1" to "9", and the other codes up to "22"
     * become localized labels. Unknown codes return "0".
     */
    public static String fanNumchangeKey(Context context, String key) {
        if (key.equals("1"))
            return context.getString(R.string.boot);
        else if (key.equals("2"))
            return context.getString(R.string.wind_speed);
        else if (key.equals("3"))
            return context.getString(R.string.fan_shake_text);
        else if (key.equals("4"))
            return context.getString(R.string.rzi_mutilfan_type);
        else if (key.equals("5"))
            return context.getString(R.string.smartlife_plug_timing);
        else if (key.equals("6"))
            return context.getString(R.string.rzi_mutilfan_light);
        else if (key.equals("7"))
            return context.getString(R.string.rzi_mutilfan_anoin);
        else if (key.equals("8"))
            return "1";
        else if (key.equals("9"))
            return "2";
        else if (key.equals("10"))
            return "3";
        else if (key.equals("11"))
            return "4";
        else if (key.equals("12"))
            return "5";
        else if (key.equals("13"))
            return "6";
        else if (key.equals("14"))
            return "7";
        else if (key.equals("15"))
            return "8";
        else if (key.equals("16"))
            return "9";
        else if (key.equals("17"))
            return context.getString(R.string.sleep);
        else if (key.equals("18"))
            return context.getString(R.string.mode_cold);
        else if (key.equals("19"))
            return context.getString(R.string.fan_blast_capacity);
        else if (key.equals("20"))
            return context.getString(R.string.rzi_mutilfan_low);
        else if (key.equals("21"))
            return context.getString(R.string.rzi_mutilfan_middle);
        else if (key.equals("22"))
            return context.getString(R.string.rzi_mutilfan_hight);
        else
            return "0";
    }

    /**
     * Set-top box key codes "2" to "10" give the digits "1" to "9", and "12" gives "0". The other
     * codes up to "23" give localized labels, and unknown codes also return "0".
     */
    public static String stbNumchangeKey(Context context, String key) {
        if (key.equals("1"))
            return context.getString(R.string.stb_standby);
        else if (key.equals("2"))
            return "1";
        else if (key.equals("3"))
            return "2";
        else if (key.equals("4"))
            return "3";
        else if (key.equals("5"))
            return "4";
        else if (key.equals("6"))
            return "5";
        else if (key.equals("7"))
            return "6";
        else if (key.equals("8"))
            return "7";
        else if (key.equals("9"))
            return "8";
        else if (key.equals("10"))
            return "9";
        else if (key.equals("11"))
            return context.getString(R.string.rzi_mutilstb_play);
        else if (key.equals("12"))
            return "0";
        else if (key.equals("13"))
            return context.getString(R.string.smart_back);
        else if (key.equals("14"))
            return context.getString(R.string.upanddown0_wind_direction);
        else if (key.equals("15"))
            return context.getString(R.string.diy_tv_left);
        else if (key.equals("16"))
            return context.getString(com.pay.library.R.string.str_ok);
        else if (key.equals("17"))
            return context.getString(R.string.diy_tv_right);
        else if (key.equals("18"))
            return context.getString(R.string.upanddown90_wind_direction);
        else if (key.equals("19"))
            return context.getString(R.string.vol_add);
        else if (key.equals("20"))
            return context.getString(R.string.vol_less);
        else if (key.equals("21"))
            return context.getString(R.string.ch_add);
        else if (key.equals("22"))
            return context.getString(R.string.ch_less);
        else if (key.equals("23"))
            return context.getString(R.string.diy_tv_menu);
        else
            return "0";
    }

    /**
     * Puts a space after every two characters and then drops the final character, which for an
     * even-length string is that trailing space. Example: "A1B2C3" becomes "A1 B2 C3 " and then
     * "A1 B2 C3". An empty string makes the end index -1, so substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String changMac(String mac) {
        String macNameTemp = mac.replaceAll("(.{2})", "$1 ");
        int length = macNameTemp.length();
        macNameTemp = macNameTemp.substring(0, length - 1);
        return macNameTemp;
    }

    /**
     * Shows content underlined in the given color on tv. The code writes a '#' in front of color
     * inside the font tag, so color is passed without one, for example "FF0000".
     */
    private void setUnderLine(TextView tv, String content, String color) {
        String value = " <u><font color='#"+color+"'>" + content + "</font></u>";

        // API 24 and later take the mode flag, while older releases use the one-argument overload
        // because the flagged one does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(value));
        }
    }


}
