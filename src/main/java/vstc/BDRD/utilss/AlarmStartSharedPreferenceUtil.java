package vstc.BDRD.utilss;

import android.content.Context;

/**
 * The camera an alarm push asked to open ("0" for none): the home screen opens its live view
 * once that camera comes online, then clears it.
 */
public class AlarmStartSharedPreferenceUtil {
    private static final String PREFS = "alarm_start";
    private static final String KEY_DID = "alarm_did";

    public static String getAlarmDID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_DID, "0");
    }

    public static void putAlarmDID(Context context, String did) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DID, did).apply();
    }
}
