/*
 * Holds shared constants: string keys, each naming one voice-related value, and int codes that
 * pair with some of those keys, plus one mutable static flag.
 */
package vstc.BDRD.mk.dualauthentication.crl;

public class VoiceDefine {

    /** 语音相关 key **/
    public static final String VOICE_CAMERA_NAME = "voice_camera_name";
    public static final String VOICE_CAMERA_PWD = "voice_camera_pwd";
    public static final String VOICE_WIFI_NAME = "voice_wifi_name";
    public static final String VOICE_WIFI_PWD = "voice_wifi_pwd";
    public static final String VOICE_RESULT_STRING = "voice_result_string";
    public static final String VOICE_CAMERA_ID = "voice_camera_id";
    public static final String VOICE_WIFI_MAC = "voice_wifi_mac";
    public static final String VOICE_CAMERA_TYPE = "voice_camera_type";
    /**
     * Camera type codes 0 to 2; values are distinct within each group below, but groups reuse the
     * same numbers, so a code only has meaning inside its own group.
     */
    public static final int    VOICE_CAMERA_COMMON = 0;
    public static final int    VOICE_CAMERA_BMW = 1;
    public static final int    VOICE_CAMERA_DV  = 2;
    /**
     * Two-way choice between Wi-Fi (0) and AP (1).
     */
    public static final int    VOICE_AP_WIFI_WIFI = 0;
    public static final int    VOICE_AP_WIFI_AP = 1;
    /**
     * Not final: a mutable global that starts false and is shared by every reader in the process
     * until some code assigns it.
     */
    public static boolean VOICE_SET_WIFI;
    public static final String VOICE_CAMERA_SHOW_BIND = "voice_camera_show_bind";
    /**
     * Note the order: SSID is 1 and UID is 0.
     */
    public static final int    VOICE_CAMERA_SHOW_BIND_SSID = 1;
    public static final int    VOICE_CAMERA_SHOW_BIND_UID = 0;

    public static final String VOICE_LAN_TYPE = "voice_lan_type";
    public static final int    VOICE_LAN_NO = 0;
    public static final int    VOICE_LAN_HAS = 1;

    public static final String IS_VOICE = "is_voice";
    public static final String IS_CLICK_CLOSE ="is_click_close";

    public static final String VOICE_WIFI_RESUME = "voice_wifi_resume";
    /**
     * Resume codes are 0, 1, 2 and 4; 3 is not defined here.
     */
    public static final int     VOICE_WIFI_RESUME_NO = 0;
    public static final int     VOICE_WIFI_RESUME_WIFI_AP = 1;
    public static final int     VOICE_WIFI_RESUME_WIFI_SET = 2;
    public static final int     VOICE_WIFI_RESUME_AP =4;
    public static final String VOICE_AP_WIFI = "voice_ap_wifi";
    public static final String VOICE_SSID = "voice_ssid";
    public static final String VOICE_STATUS = "voice_status";

    /**
     * Status codes run 0 to 5, then jump to 12 and 13 for the two dual error cases.
     */
    public static final int     VOICE_STATUS_DEAFAULT = 0;
    public static final int     VOICE_STATUS_DUAL = 1;
    public static final int     VOICE_STATUS_HAVE =2;                                     //有分享码
    public static final int     VOICE_STATUS_PUBLIC = 3;                                  //公共设备
    public static final int     VOICE_STATUS_SHARE_USEED = 4;                      // 分享码已经使用
    public static final int     VOICE_STATUS_SHARE_TIMEOUT = 5;                    //分享码过期
    public static final int     VOICE_STATUS_DUAL_MAJOR_ERROR = 12;
    public static final int     VOICE_STATUS_DUAL_MINOR_ERROR = 13;

    public static final String VOICE_DID_RESUME = "voice_did_resume";
    public static final int     VOICE_FREASH = 9;



}
