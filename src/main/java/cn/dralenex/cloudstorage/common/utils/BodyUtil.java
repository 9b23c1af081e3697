package cn.dralenex.cloudstorage.common.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * JSON bodies of the cloud service's requests, each signed with the account's user id and key.
 */
public class BodyUtil {

    private BodyUtil() {
    }

    private static JSONObject account(String userid, String authkey) {
        JSONObject body = new JSONObject();
        body.put("userid", userid);
        body.put("authkey", authkey);
        return body;
    }

    /** Asks for the access token of a camera's private resources. */
    public static String getToken(String userid, String authkey, String uid) {
        JSONObject body = account(userid, authkey);
        body.put("uid", uid);
        return body.toJSONString();
    }

    /** Lists the account's private files of a channel (the face list and its photos). */
    public static String getXmlBody(String userid, String authkey, String channel) {
        JSONObject body = account(userid, authkey);
        body.put("channel", channel);
        return body.toJSONString();
    }

    /** As above, for a shared camera: the owner's files are reached with the access token. */
    public static String getXmlBody(String userid, String authkey, String channel, String token) {
        JSONObject body = account(userid, authkey);
        body.put("channel", channel);
        body.put("access_token", token);
        return body.toJSONString();
    }

    /** Searches a camera's push log of one event type between two dates. */
    public static String getSearchBody(String userid, String authkey, String begin, String end, String type, String uid) {
        JSONObject body = account(userid, authkey);
        body.put("uid", uid);
        body.put("begin", begin);
        body.put("end", end);
        body.put("type", type);
        return body.toJSONString();
    }

    /** Asks about one camera's recordings (its summary or groups). */
    public static String getCameraBody(String userid, String authkey, String uid) {
        JSONObject body = account(userid, authkey);
        body.put("uid", uid);
        return body.toJSONString();
    }

    /** Asks for the address of a recording's cover picture. */
    public static String getCoverBody(String userid, String authkey, String originalKey) {
        JSONObject body = account(userid, authkey);
        body.put("originalKey", originalKey);
        return body.toJSONString();
    }

    /** Asks about one camera's recordings by its cloud licence key: all days, or one ("yyyy-MM-dd"). */
    public static String getLicenseBody(String uid, String licenseKey, String date) {
        JSONObject body = new JSONObject();
        body.put("uid", uid);
        body.put("licenseKey", licenseKey);
        if (date != null) {
            body.put("date", date);
        }
        return body.toJSONString();
    }
}
