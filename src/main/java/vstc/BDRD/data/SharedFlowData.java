package vstc.BDRD.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The video traffic the app has used, in MB, over Wi-Fi and over the mobile network: today's
 * total and this month's total. A total read on a later day (or month) than it was written
 * counts as 0, so the totals start again each day and each month.
 */
public class SharedFlowData {
    private static final String PREFS = "shared_flow_data";
    private static final String WIFI_DAY = "wifi_day";
    private static final String G3_DAY = "3g_day";
    private static final String WIFI_MONTH = "wifi_month";
    private static final String G3_MONTH = "3g_month";

    public static float getSharedPreferencewifiFlowData(Context context) {
        return get(context, WIFI_DAY, today());
    }

    public static void setSharedPreferencewifiFlowData(double value, Context context) {
        put(context, WIFI_DAY, today(), value);
    }

    public static float getSharedPreference3gFlowData(Context context) {
        return get(context, G3_DAY, today());
    }

    public static void setSharedPreference3gFlowData(double value, Context context) {
        put(context, G3_DAY, today(), value);
    }

    public static float getSharedPreferencewifiMonthFlowData(Context context) {
        return get(context, WIFI_MONTH, thisMonth());
    }

    public static void setSharedPreferencewifiMonthFlowData(double value, Context context) {
        put(context, WIFI_MONTH, thisMonth(), value);
    }

    public static float getSharedPreference3gMonthFlowData(Context context) {
        return get(context, G3_MONTH, thisMonth());
    }

    public static void setSharedPreference3gMonthFlowData(double value, Context context) {
        put(context, G3_MONTH, thisMonth(), value);
    }

    private static float get(Context context, String key, String period) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!period.equals(sp.getString(key + "_period", null))) {
            return 0f;
        }
        return sp.getFloat(key, 0f);
    }

    private static void put(Context context, String key, String period, double value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putFloat(key, (float) value)
                .putString(key + "_period", period)
                .apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static String thisMonth() {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
    }
}
