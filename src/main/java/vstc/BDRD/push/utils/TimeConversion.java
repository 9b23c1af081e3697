package vstc.BDRD.push.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of pushes, TF-card recordings and cloud recordings: "yyyy-MM-dd HH:mm[:ss]" (pushes),
 * "yyyyMMddHHmmss" (the start of a recording's file name) and the whole hours cloud recordings
 * are filed under. Text is read and written in the phone's time zone.
 */
public class TimeConversion {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_PUSH = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_FILE = "yyyyMMddHHmmss";
    public static final long HOUR = 60 * 60 * 1000L;

    /** "yyyy-MM-dd HH:mm:ss", or a push's "yyyy-MM-dd HH:mm", to milliseconds; 0 when the text is no such time. */
    public static long string2long(String time) {
        long millis = parse(time, PATTERN);
        return millis != 0 ? millis : parse(time, PATTERN_PUSH);
    }

    /** "yyyyMMddHHmmss" to milliseconds; 0 when the text is no such time. */
    public static long string2long1(String time) {
        return parse(time, PATTERN_FILE);
    }

    public static String long2string(long time) {
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(new Date(time));
    }

    /** Two digits: 7 gives "07". */
    public static String timeAdd0(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** The last {@code n} days, oldest first and today last, as "yyyy-MM-dd". */
    public static ArrayList<String> getDayHoursList(int n) {
        ArrayList<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -(n - 1));
        for (int i = 0; i < n; i++) {
            days.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** A local time to the same wall-clock reading in GMT (takes off the zone's offset). */
    public static long localToGtm(long time) {
        return time - TimeZone.getDefault().getOffset(time);
    }

    /** Down to the whole hour. */
    public static long setIntegerHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long addHour(long time) {
        return time + HOUR;
    }

    public static long descHour(long time) {
        return time - HOUR;
    }

    /** Sorts the list in place, oldest (smallest) first, and hands it back. */
    public static ArrayList<String> sortA(ArrayList<String> list) {
        Collections.sort(list);
        return list;
    }

    private static long parse(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            return format.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
