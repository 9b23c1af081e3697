package cn.dralenex.cloudstorage.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the cloud storage module.
 */
public class DateUtil {

    private DateUtil() {
    }

    /** The date in the pattern (SimpleDateFormat), e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
