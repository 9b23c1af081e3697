/*
 * Shared constants for the message module: broadcast action names, a request code, a message type,
 * network error codes with their broadcast and extra keys, a user id key and a feature switch.
 */
package com.mirobex.msg_center.common;

public class Constant {
    /**
     * 为界面布局用的注册广播
     */
    public static String ADAPTER_RECIVER_ACTION = "ADAPTER.RECIVER.ACTION";
    /**
     * 过滤界面注册广播
     */
    public static String FILTRATE_RECIVER_ACTION = "FILTRATE.RECIVER.ACTION";
    /**
     * Same text as ResultSort.Db1Pic, which that class puts in front of cover values it stores as
     * tfcard.
     */
    public static String Db1Pic = "db1Pic***";

    /**
     * 以下是请求码
     */
    public static final int FILTRATE_REQUEST_CODE = 0x3333;
    /**
     * 以下用来更新版本号  传入的消息类型
     */
    public static final int MSG_UPDATE_VERSION = 0x0001;
    /**
     * 以下是消息返回码
     */
    public static final String NO_INTERNET = "NO_INTERNET";
    /**
     * The three network error codes are consecutive, from 1000 to 1002.
     */
    public static final int NO_INTERNET_CODE = 1000;
    public static final int HTTP_EXCEPTION_OFF_LINE = 1001;
    public static final int HTTP_EXCEPTION_OPEN_CLOUD = 1002;
    public static final String HTTP_EXCEPTION_ACTION = "HTTP_EXCEPTION_ACTION";
    public static final String HTTP_EXCEPTION_CODE = "HTTP_EXCEPTION_CODE";
    public static final String HTTP_EXCEPTION_CONTENT = "HTTP_EXCEPTION_CONTENT";
    public static final String USER_ID = "msg_user_id";
    public static final String MSG_LIST_VIEW_REFRASH = "MSG_LIST_VIEW_REFRASH";

    /**
     * A final boolean with a constant value is inlined into the code that reads it, so changing it
     * means rebuilding those callers.
     */
    public static final boolean isHaveDoubleCheckDevice = true;
}
