package cn.dralenex.cloudstorage.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The face search's dates: days written "year-month-day" without zero padding ("2024-5-7"), and
 * push times in seconds since 1970.
 */
public class TimeUtil {

    /** How the face search writes a day. */
    public static final String DAY_PATTERN = "yyyy-M-d";

    private TimeUtil() {
    }

    /** The name of the weekday, 0 for Sunday to 6 for Saturday, in the screen's language. */
    public static String getWeekOfDate(Context context, int week) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new DateFormatSymbols(locale).getWeekdays()[Calendar.SUNDAY + week];
    }

    /**
     * True when the day {@code start} is not after the day {@code end} (the same day counts); an
     * empty or unreadable day bounds nothing and gives true.
     */
    public static boolean getDateContrast(String start, String end) {
        Date from = parseDay(start);
        Date to = parseDay(end);
        return from == null || to == null || !from.after(to);
    }

    /** The push time (seconds since 1970, as text) in the pattern; "" when it is no number. */
    public static String timeToString(String seconds, String pattern) {
        try {
            return DateUtil.formatDate(new Date(Long.parseLong(seconds.trim()) * 1000L), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * The day after {@code day}, written the same way: a search that ends there takes in the whole
     * of {@code day}. An unreadable day is handed back as it is.
     */
    public static String getLastDay(String day) {
        Date date = parseDay(day);
        if (date == null) {
            return day;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return DateUtil.formatDate(calendar.getTime(), DAY_PATTERN);
    }

    private static Date parseDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(day);
        } catch (ParseException e) {
            return null;
        }
    }
}
