package com.mirobex.msg_center.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vstc.BDRD.widgets.recordsliderview.TimeStringUtils;

/**
 * Message times: the list shows them as "yyyy-MM-dd HH:mm:ss" (time2string and getDateFormat are
 * the app's own TimeStringUtils).
 */
public class MsgTimeUtils extends TimeStringUtils {

    private static final String SHOWN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A server time as the list shows it: "yyyyMMddHHmmss", Unix seconds or milliseconds become
     * "yyyy-MM-dd HH:mm:ss"; any other text is kept.
     */
    public static String logDateChange(String date) {
        if (date == null || !date.matches("\\d+")) {
            return date;
        }
        try {
            if (date.length() == 14) {
                Date d = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(date);
                return new SimpleDateFormat(SHOWN, Locale.US).format(d);
            } else if (date.length() == 10) {
                return getDateFormat(Long.parseLong(date) * 1000);
            } else if (date.length() == 13) {
                return getDateFormat(Long.parseLong(date));
            }
        } catch (ParseException e) {
            MsgLog.print("bad message time: " + date);
        }
        return date;
    }

    /** This month and the two before it, newest first, as "yyyy-MM". */
    public static List<String> getThreeMonthList() {
        List<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.US);
        for (int i = 0; i < 3; i++) {
            months.add(format.format(calendar.getTime()));
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }
}
