package vstc.BDRD.mk.utils;

import android.content.Context;

import com.common.util.MySharedPreferenceUtil;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Keeps the "info" the server sends with each camera of the account: every value under its own
 * key in the camera's information store (read back with getDeviceInformation(did, key)).
 */
public class PackgeDataUt {

    public static void saveInfo(Context context, JSONObject info, String did) {
        if (info == null || did == null) {
            return;
        }
        Iterator<String> keys = info.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = info.opt(key);
            if (value != null && value != JSONObject.NULL && !(value instanceof JSONObject)) {
                MySharedPreferenceUtil.saveDeviceInformation(context, did, key, String.valueOf(value));
            }
        }
    }
}
