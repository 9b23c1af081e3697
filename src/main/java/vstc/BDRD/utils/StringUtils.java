package vstc.BDRD.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.util.MySharedPreferenceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading the ids and codes the app meets: camera uids (with or without the MAC address the
 * camera's label adds), smart-device ids, the share codes the add-camera scanner reads, and
 * escaped text from the servers.
 * <p>
 * Share codes are a tag followed by "&amp;"-separated key=value pairs: a picture doorbell shared
 * by another account reads "share:userid=…&amp;uid=…&amp;sharetype=…&amp;nickname=…", the
 * Bluetooth variant "bleshare:…" adds "&amp;security=…", and a shared camera with dual
 * authentication reads "dualshare:" followed by its JSON ({"code", "id", "type", "time"}).
 */
public class StringUtils {

    /** A classic uid ("VSTC000001AAAAA"), optionally followed by the camera's 12-digit MAC. */
    private static final Pattern UID = Pattern.compile("([A-Za-z]{2,8}[0-9]{6}[A-Za-z]{5})(?:[-:_]?([0-9A-Fa-f]{12}))?");
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9A-Fa-f]{4})");

    public static final String SHARE_TAG = "share:";
    public static final String SHARE_BLE_TAG = "bleshare:";
    public static final String SHARE_DUAL_TAG = "dualshare:";

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    // ---- camera uids

    /** True for a camera uid, with or without its MAC address. */
    public static boolean uidFormat(String text) {
        return text != null && UID.matcher(text).matches();
    }

    /** True for a camera uid that carries its MAC address. */
    public static boolean uidFormat2(String text) {
        if (text == null) {
            return false;
        }
        Matcher m = UID.matcher(text);
        return m.matches() && m.group(2) != null;
    }

    /** The uid alone, without the MAC address; "" when the text is no uid. */
    public static String convertCameraUid(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = UID.matcher(text);
        return m.matches() ? m.group(1) : "";
    }

    /** The length of a scanned share text, for the log. */
    public static int convertCameraShare(String text) {
        return text == null ? 0 : text.trim().length();
    }

    // ---- smart-device ids: hex MAC (12 digits), type (2), version (2), or "MAC#TYPE#VER"

    /** The device's MAC as a number; 0 when the id carries none. */
    public static long convertUidMac(String did) {
        String mac = didField(did, 0);
        try {
            return mac.isEmpty() ? 0 : Long.parseLong(mac, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The MAC of a short id as a decimal number, or the upper-cased MAC part of a long one. */
    public static String convertUidMacString(String did) {
        if (did != null && did.indexOf('#') >= 0) {
            return didField(did, 0).toUpperCase();
        }
        return String.valueOf(convertUidMac(did));
    }

    public static int convertUidType(String did) {
        return hexField(didField(did, 1));
    }

    public static int convertUidVer(String did) {
        return hexField(didField(did, 2));
    }

    private static String didField(String did, int index) {
        if (did == null) {
            return "";
        }
        if (did.indexOf('#') >= 0) {
            String[] parts = did.split("#");
            return index < parts.length ? parts[index].trim() : "";
        }
        int start = index == 0 ? 0 : 12 + (index - 1) * 2;
        int end = index == 0 ? 12 : start + 2;
        if (did.length() < end) {
            return index == 0 ? did : "";
        }
        return did.substring(start, end);
    }

    private static int hexField(String field) {
        try {
            return field.isEmpty() ? 0 : Integer.parseInt(field, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- share codes

    public static boolean convertQrCode(String text) {
        return text != null && text.startsWith(SHARE_TAG);
    }

    public static boolean convertQrCodeBle(String text) {
        return text != null && text.startsWith(SHARE_BLE_TAG);
    }

    public static String convertQrToUserid(String text) {
        return shareValue(text, "userid");
    }

    public static String convertQrToUid(String text) {
        return shareValue(text, "uid");
    }

    public static String convertQrToShareType(String text) {
        return shareValue(text, "sharetype");
    }

    public static String convertQrToNickname(String text) {
        return shareValue(text, "nickname");
    }

    public static String convertQrToSecurity(String text) {
        return shareValue(text, "security");
    }

    public static boolean dualauthenticationShare(String text) {
        return text != null && text.startsWith(SHARE_DUAL_TAG);
    }

    /** The JSON of a dual-authentication share code. */
    public static String dualauthenticationQrCode(String text) {
        return text.substring(SHARE_DUAL_TAG.length());
    }

    /** The value of a key in a share code, or "" when it has none. */
    private static String shareValue(String text, String key) {
        if (text == null) {
            return "";
        }
        int colon = text.indexOf(':');
        for (String pair : text.substring(colon + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    // ---- text

    /** Turns "\\u4e2d" escapes into the characters they stand for; other text stays. */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = UNICODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Whether the camera streams H.264, from its firmware version: firmware of four numeric
     * fields ("48.53.10.1") does; older firmware sends JPEG frames. The answer is kept under the
     * device as "camera_h264" ("1" or "0").
     */
    public static boolean getIsH264(Context context, String did, String firmware) {
        boolean h264 = firmware != null && firmware.matches("[0-9]+(\\.[0-9]+){3}");
        MySharedPreferenceUtil.saveDeviceInformation(context, did, "camera_h264", h264 ? "1" : "0");
        return h264;
    }

    /** Logs an intent's action, flags and extras; {@code where} tells the callers apart. */
    public static void printIntentInfo(Intent intent, int where) {
        if (intent == null) {
            LogTools.debug("intent", "intent(" + where + ") = null");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("intent(").append(where).append(") action=").append(intent.getAction())
                .append(", flags=0x").append(Integer.toHexString(intent.getFlags()));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                sb.append(", ").append(key).append('=').append(extras.get(key));
            }
        }
        LogTools.debug("intent", sb.toString());
    }
}
