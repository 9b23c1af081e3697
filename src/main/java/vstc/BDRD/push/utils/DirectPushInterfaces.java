/*
 * Callback contract for pass-through push messages: each method takes the Context, the event name
 * that selected it and that event's payload object. DirectPushUtils implements it and calls these
 * methods from its event dispatcher.
 */
package vstc.BDRD.push.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * 透传信息回调
 */

public interface DirectPushInterfaces {
    /**
     * 更新用户信息
     */
    void updateUserInfo(Context context, String methods, JSONObject object);

    /**
     * 刷新设备列表
     */
    void reflashDeviceList(Context context, String methods, JSONObject object);

    /**
     * 上传支付日志
     */
    void uploadPaymentLog(Context context, String methods, JSONObject object);

    /**
     * 应用升级
     */
    void update(Context context, String methods, JSONObject object);


    /**
     * 资讯添加删除
     */
    void informationAdd(Context context, String methods, JSONObject object);

    /**
     * 启动页广告
     */
    void startUpStartPage(Context context, String methods, JSONObject object);

    /**
     * 首页弹出广告
     */
    void homePageAdPopup(Context context, String methods, JSONObject object);

    /**
     * 版本升级
     */
    void androidVersionUpdate(Context context, String methods, JSONObject object);


    /**
     * Receives the payload of the "picturePromotion" or 首页顶部广告 events.
     */
    void startPageAdvertiseOnTop(Context context, String methods, JSONObject object);


    /**
     * Receives the payload of the 更换启动页 event.
     */
    void reNewStartPage(Context context, String methods, JSONObject object);


    /**
     * Receives the payload of the 异地登录 event.
     */
    void remoteLogin(Context context, String methods, JSONObject object);

    /**
     * Receives the payload of the D004到期提醒 event; PaymentSuccessD004 handles its counterpart,
     * D004续费成功.
     */
    void DueReminderD004(Context context, String methods, JSONObject object);

    void PaymentSuccessD004(Context context, String methods, JSONObject object);

    /**
     * Receives the payload of 设备推送受限; the method below handles the 设备推送解除受限 event.
     */
    void devicePushRestricted(Context context, String methods, JSONObject object);

    void devicePushRestrictedResolve(Context context, String methods, JSONObject object);

    /**
     * Receives the payload of the 上传pushToken event.
     */
    void uploadPushToken(Context context, String methods, JSONObject object);

}
