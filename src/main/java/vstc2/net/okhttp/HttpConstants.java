package vstc2.net.okhttp;

/**
 * Addresses of the vendor API. The CLOUD_STORAGE_* paths are appended to the cloud server the
 * area request names; VscamApi sends every request to the server ServerHost names.
 */
public class HttpConstants {

    public static final String API = "https://api.vendor.example";

    public static final String USER_LOGIN = API + "/login/common";
    public static final String USER_GET_USERID = API + "/user/userid";
    public static final String USER_ISDELETE = API + "/user/delete/check";
    public static final String MQTT_INIT = API + "/mqtt/init";
    public static final String Dpush_fileid = API + "/push/file/show";

    public static final String CLOUD_CLOUD_AREA_SHOW = "https://api.cloud.example/D004/area/show";
    public static final String CLOUD_STORAGE_TIMELIST = "/D004/file/timeline";
    public static final String CLOUD_STORAGE_GETADDRESS = "/D004/file/url";
}
