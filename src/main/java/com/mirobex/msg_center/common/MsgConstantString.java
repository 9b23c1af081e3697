/*
 * Fixed keys and values for the message module: a device address, intent and preference keys used
 * by push and view flows, a video playback type enum and numeric device type codes.
 */
package com.mirobex.msg_center.common;

public class MsgConstantString {
    public static final String DB1_IP = "192.168.168.1:81";
    /**
     * Unlike DB1_IP this field is not final, so it can be assigned at runtime.
     */
    public static String DB1_NATIVECALLER_IP = "";
    /**常量字符串*/
    public static final String PUSH_CONTENT_ = "doorbell";
    public static final String PUSH_MESSSAGE_URL = "push_messsage_url";
    public static final String PUSH_DZ = "push_dz";
    /**
     * Differs from PUSH_CONTENT_ only by the trailing underscore; that one holds the same type
     * text that ResultSort.setFilter compares with a message type.
     */
    public static final String PUSH_CONTENT="pushBean";
    public static final String FORCE_UPDATE_FIRMWARE = "force_update_camera_firmware";
    public static final String GROUP_POSITION = "group_position";
    public static final String CHILD_POSITION = "child_position";
    public static final String SHOW_NETADDCAMMERA_TIP = "handadd_guide";
    public static final String EDIT_URGENT_PHONE = "urgent_phone";
    public static final String PUSH_VIEW_TYEP = "where_push";
    public static final String IS_DW4_PUSH = "ISDW4_PUSH";
    public static final String IS_DV1_PUSH = "ISDV1_PUSH";

    public static final String FROM_MSG_TYPE ="FROM_MSG_TYPE";
    public static final String TAG_FREE_MSG ="TAG_FREE_MSG";
    /**tagPosition*/
    public static final String TAG_POSITION ="tag_position";


    /**视频播放类型：TF卡 云录播 实时监控 无云录播*/
    public enum VIDEO_PLAY_TYPE{TF, YUN,VIDEO,NOYUN,VIDEO_ONLY}

    /**CameraPlay，保持后台播放流*/
    public static final String CAMERAPLAY_STAY_VIDEO_STREAM = "cameraplay_stay_video_stream";
    /**全部与设备信息相关的 类型*/
    public static final int VIDEODORR_TYPE_DB1 = 3;
    /**
     * With VIDEODORR_TYPE_DB1 above, each device type gets its own code, 3 to 5.
     */
    public static final int VIDEODORR_TYPE_S18 = 4;
    public static final int VIDEODORR_TYPE_C90S = 5;
}
