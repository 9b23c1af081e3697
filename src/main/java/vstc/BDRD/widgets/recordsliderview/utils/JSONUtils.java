package vstc.BDRD.widgets.recordsliderview.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field reads of push and share payloads that never throw: a missing field or text that is no
 * JSON object gives "" (getString) or false (getBool).
 */
public class JSONUtils {

    public static String getString(String json, String key) {
        if (json == null) {
            return "";
        }
        try {
            return getString(new JSONObject(json), key);
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    public static boolean getBool(JSONObject json, String key) {
        return json != null && json.optBoolean(key, false);
    }
}
