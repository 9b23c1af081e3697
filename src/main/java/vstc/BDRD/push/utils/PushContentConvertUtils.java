/*
 * Rewrites raw push payload JSON so face and human-shape alarm messages carry dz, type, tfcard and
 * uid fields, and turns a string map into a JSON object string. Both methods are stateless.
 * faceContentConvert returns its input unchanged when no branch matches or parsing fails.
 */
package vstc.BDRD.push.utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushContentConvertUtils {

    public static String faceContentConvert(String content) {
        // Detection is by substring match on the raw text, so a key name that appears inside a
        // value also triggers a branch. The face branch is tested first, so a payload matching
        // both gets dz 43.
        if (content.contains("faceId") && content.contains("fullName")&& content.contains("identity")){//人脸识别
            try {
                JSONObject originalJsonObject = new JSONObject(content);
                originalJsonObject.put("dz", "43");
                originalJsonObject.put("type", "10"); //修改原来的type为10
                // getString throws JSONException when fileid or did is absent. The catch then
                // falls through and the original content is returned untouched.
                originalJsonObject.put("tfcard", originalJsonObject.getString("fileid"));
                originalJsonObject.put("uid", originalJsonObject.getString("did"));
                return originalJsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (content.contains("fileid") && content.contains("human_alarm")){//人形识别
            try {
                JSONObject originalJsonObject = new JSONObject(content);
                originalJsonObject.put("dz", "41");
                originalJsonObject.put("type", "10"); //修改原来的type为10
                originalJsonObject.put("tfcard", originalJsonObject.getString("fileid"));
                originalJsonObject.put("uid", originalJsonObject.getString("did"));
                return originalJsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     *
     * @param pushParams
     * {
     *      "CusParam1":"CusParam",
     *      "CusParam2":"JMX 669"
     * }
     * @return
     * {"CusParam1":"CusParam","CusParam2":"JMX 669"}
     */
    public String  vivoPushContentConvert2NormalString(Map<String,String> pushParams){
        // Each entry is copied as a string value. A failing put is logged and skipped, so the
        // remaining keys are still added.
        JSONObject pushParamsJson = new JSONObject();
        for (String key : pushParams.keySet()) {
            System.out.println("key= "+ key + " and value= " + pushParams.get(key));
            try {
                pushParamsJson.put(key,pushParams.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return pushParamsJson.toString();
    }
}
