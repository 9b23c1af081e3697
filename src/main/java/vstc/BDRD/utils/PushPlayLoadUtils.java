/*
 * Rewrites a push-notification JSON payload into the form that carries a "dz" code. conver maps
 * the original "event" to a code through getDz, replaces event with "notice", and fills in time,
 * tfcard and uid when they are absent. The input string comes back unchanged only when it cannot
 * be parsed as JSON.
 */
package vstc.BDRD.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPlayLoadUtils {
    public static String conver(String inputJson){
        JSONObject json = null;
        try {
            json = new JSONObject(inputJson);
            // Payloads that already have "dz" are only re-serialised.
            if(!json.has("dz")){

                    // dz must be written before event is overwritten, because getDz reads the
                    // original event. Example: {"event":"smoke_alarm","fileid":"f","did":"d"} gets
                    // dz "38", event "notice", time set to now, tfcard "f" and uid "d".
                    json.put("dz",getDz(json.getString("event")));
                    json.put("event","notice");
                    if(!json.has("time")){
                        // Stored as a string of seconds since the epoch.
                        long dad = System.currentTimeMillis()/1000;
                        json.put("time", dad+"");
                    }
                    if(!json.has("tfcard")){
                        json.put("tfcard", json.getString("fileid"));
                    }
                    if(!json.has("uid")){
                        json.put("uid", json.getString("did"));
                    }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If "event", "fileid" or "did" is missing, the JSONException comes after some keys were
        // already put, so the partly converted object is returned.
        return  json == null ? inputJson : json.toString();
    }

    /**
     * Unknown events map to "0". equals is called on the literal, so a null event also gives "0".
     */
    private static String getDz(String event) {
        if("face_unrecognized".equals(event)){
            return "44";
        }
        if("face_recognized".equals(event)){
            return "43";
        }
        if("face_alarm".equals(event)){
            return "42";
        }
        if("human_alarm".equals(event)){
            return "41";
        }
        if("cries_alarm".equals(event)){
            return "40";
        }
        if("departure_alarm".equals(event)){
            return "39";
        }
        if("smoke_alarm".equals(event)){
            return "38";
        }
        return "0";
    }
}
