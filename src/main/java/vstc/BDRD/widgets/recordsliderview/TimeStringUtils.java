package vstc.BDRD.widgets.recordsliderview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between the push and share time texts and milliseconds. A push time reads
 * "yyyy-MM-dd HH:mm:ss" or, as the push screens write it, "yyyy-MM-dd HH:mm".
 */
public class TimeStringUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String MINUTES = "yyyy-MM-dd HH:mm";

    /** The push time as milliseconds since 1970; 0 when the text is no such time. */
    public static long time2string(String time) {
        if (time == null) {
            return 0;
        }
        String text = time.trim();
        for (String pattern : new String[]{FULL, MINUTES}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
                // try the shorter form
            }
        }
        return 0;
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm:ss", the form the share and cloud requests send. */
    public static String getDateFormat(long millis) {
        return new SimpleDateFormat(FULL, Locale.US).format(new Date(millis));
    }
}
