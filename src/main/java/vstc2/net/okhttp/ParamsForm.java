package vstc2.net.okhttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the JSON bodies VscamApi posts: one method a request, one key an argument.
 */
public class ParamsForm {

    /** {"k1":v1,"k2":v2,…} from alternating keys and values; a null value is left out. */
    private static String json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }

    // ---- account ----

    public static String getUserBaseInfoParams(String account) {
        return json("account", account);
    }

    public static String getUserBaseShareInfoParams(String userid) {
        return json("userid", userid);
    }

    public static String getCheckLoginParams(String userid) {
        return json("userid", userid);
    }

    public static String removeCheck(String userid) {
        return json("userid", userid);
    }

    public static String getUserInfoParams(String authkey, String userid) {
        return json("authkey", authkey, "userid", userid);
    }

    public static String checkUserSafetyPwd(String userid, String authkey) {
        return json("userid", userid, "authkey", authkey);
    }

    public static String getNormalLoginParams(String userid, String password, String uuid, String model, String info, String language) {
        return json("userid", userid, "password", password, "uuid", uuid, "model", model, "info", info, "language", language);
    }

    public static String getThirdLoginParams(String openid, String accessToken, String clientType, String uuid, String model,
                                             String info, String language) {
        return json("openid", openid, "access_token", accessToken, "client_type", clientType, "uuid", uuid,
                "model", model, "info", info, "language", language);
    }

    public static String getAutoLoginParams(String userid, String uuid, String token, String language) {
        return json("userid", userid, "uuid", uuid, "token", token, "language", language);
    }

    public static String getExitLoginParams(String userid, String authkey) {
        return json("userid", userid, "authkey", authkey);
    }

    public static String getUploadHeadPhotoParams(String userid, String authkey) {
        return json("userid", userid, "authkey", authkey);
    }

    public static String getCheckLoggerUploadParams(String userid, String authkey) {
        return json("userid", userid, "authkey", authkey);
    }

    // ---- devices ----

    public static String getDeviceListsParams(String authkey, String userid) {
        return json("authkey", authkey, "userid", userid);
    }

    public static String getAddDeviceParams(String authkey, String userid, String name, String uid, String pwd,
                                            String deviceId, String mark) {
        return json("authkey", authkey, "userid", userid, "name", name, "uid", uid, "pwd", pwd,
                "device_id", deviceId, "mark", mark);
    }

    public static String getAddV2DeviceParamsCommon(String authkey, String userid, String name, String uid, String pwd,
                                                    String deviceId, String ownerId, String model, String securityPwd) {
        return json("authkey", authkey, "userid", userid, "name", name, "uid", uid, "pwd", pwd, "device_id", deviceId,
                "owner_id", ownerId, "model", model, "security_pwd", securityPwd);
    }

    public static String getAddV2DeviceParamsDual(String authkey, String userid, String name, String uid, String pwd,
                                                  String deviceId, String ownerId, String model, String dualPwd,
                                                  String securityPwd) {
        return json("authkey", authkey, "userid", userid, "name", name, "uid", uid, "pwd", pwd, "device_id", deviceId,
                "owner_id", ownerId, "model", model, "dual_pwd", dualPwd, "security_pwd", securityPwd);
    }

    public static String getAddV2DeviceShareParams(String authkey, String userid, String name, String uid, String pwd,
                                                   String type, String fromUserid, String shareType, String securityPwd,
                                                   String time) {
        return json("authkey", authkey, "userid", userid, "name", name, "uid", uid, "pwd", pwd, "type", type,
                "from_userid", fromUserid, "share_type", shareType, "security_pwd", securityPwd, "time", time);
    }

    public static String getDeviceAddShareParams(String userid, String authkey, String fromCode) {
        return json("userid", userid, "authkey", authkey, "from_code", fromCode);
    }

    public static String getModifyDeviceParams(String authkey, String userid, String deviceId, String uid, String key,
                                               String value) {
        return json("authkey", authkey, "userid", userid, "device_id", deviceId, "uid", uid, "key", key, "value", value);
    }

    public static String getdeleteDeviceParams(String authkey, String userid, String deviceId, String uid) {
        return json("authkey", authkey, "userid", userid, "device_id", deviceId, "uid", uid);
    }

    public static String getV2Info(String authkey, String uid, String userid) {
        return json("authkey", authkey, "uid", uid, "userid", userid);
    }

    public static String setAlarmCertenOpenParams(String authkey, String userid, String uid, String alarmCenterId) {
        return json("authkey", authkey, "userid", userid, "uid", uid, "alarmcenter_id", alarmCenterId);
    }

    public static String scanTicket(String ticket, String code) {
        return json("ticket", ticket, "code", code);
    }

    public static String scanTicketBinding(String userid, String authkey, String ticket, String code) {
        return json("userid", userid, "authkey", authkey, "ticket", ticket, "code", code);
    }

    // ---- 4G cards ----

    public static String get4gDeviceFlow(String authkey, String userid, String iccid) {
        return json("authkey", authkey, "userid", userid, "iccid", iccid);
    }

    public static String Add4gDeviceParams(String authkey, String userid, String iccid, String operator) {
        return json("authkey", authkey, "userid", userid, "iccid", iccid, "operator", operator);
    }

    // ---- push ----

    public static String MqttInit(String uuid, String appPackage, String model) {
        return json("uuid", uuid, "package", appPackage, "model", model);
    }

    public static String setPushMQTTTokenParams(String authkey, String client, String app, String token) {
        return json("authkey", authkey, "client", client, "app", app, "token", token);
    }

    // ---- cloud storage ----

    /** The same body as RqAreaShow. */
    public static String getCloudArea(String authkey, String uid, String userid) {
        return json("authkey", authkey, "uid", uid, "userid", userid);
    }

    public static String getMapShow(String uid, List<String> dates, String licenseKey) {
        return json("uid", uid, "dates", new JSONArray(dates), "licenseKey", licenseKey);
    }

    public static String getCloudFileUrl(List<String> files, String licenseKey, String uid) {
        return json("files", new JSONArray(files), "licenseKey", licenseKey, "uid", uid);
    }
}
