package com.mirobex.msg_center.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * JSON helpers of the message centre.
 */
public class MsgJsonUtils {

    /** The keys of a JSON object; empty when the text is no object. */
    public static List<String> getJSONObjectKey(String json) {
        List<String> keys = new ArrayList<>();
        try {
            Iterator<String> it = new JSONObject(json).keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
        } catch (JSONException e) {
            MsgLog.print("not a JSON object: " + json);
        }
        return keys;
    }
}
