package vstc.BDRD.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Push times come either as "yyyyMMddHHmm…" text or as Unix seconds ("1500000000"). The push
 * handlers and play screens turn the second kind into "yyyy-MM-dd HH:mm:ss", in the phone's time
 * zone; the first kind becomes "yyyy-MM-dd HH:mm", having no seconds.
 */
public class DateUtils {

    /** Unix seconds as text to "yyyy-MM-dd HH:mm:ss"; text that is not a number comes back unchanged. */
    public static String getUnixToNormal(String unixSeconds) {
        if (unixSeconds == null) {
            return null;
        }
        try {
            long seconds = Long.parseLong(unixSeconds.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return unixSeconds;
        }
    }
}
