package vstc.BDRD.mvp.helper;

import java.util.TimeZone;

import vstc.BDRD.push.utils.TimeConversion;

/**
 * Times for the cloud storage screens: "yyyy-MM-dd HH:mm:ss" text in the phone's zone, and the
 * zone's offset from GMT ("Greenwich time") that turns the servers' GMT times into local ones.
 */
public class CTimeHelper {

    /** The offset last taken with {@link #GreemknTime()}; callers set and read it. */
    public static long GreemTime = GreemknTime();

    private static final CTimeHelper INSTANCE = new CTimeHelper();

    public static CTimeHelper ins() {
        return INSTANCE;
    }

    /** The phone's zone offset from GMT now, in milliseconds (GMT+8 gives 28800000). */
    public static long GreemknTime() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static String long2string(long time) {
        return TimeConversion.long2string(time);
    }

    /** 0 when the text is no "yyyy-MM-dd HH:mm:ss" time. */
    public static long string2long(String time) {
        return TimeConversion.string2long(time);
    }
}
