/*
 * Dispatches pass-through push messages. onReciveMessage parses the JSON text and passes its
 * "event" name and its "payload" object to eventOrder. eventOrder picks the matching
 * DirectPushInterfaces callback by exact string comparison. Most callbacks write payload fields to
 * SPUtils or MySharedPreferenceUtil, where other screens read them. A few send a broadcast, or
 * call InformationFragmentHelper or PushUtils. One shared instance is reached through init().
 */
package vstc.BDRD.push.utils;

import android.content.Context;
import android.content.Intent;

import com.common.util.MqttUtil;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.PushUtils;
import com.common.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.fragment.MessAgeFragment;
import vstc.BDRD.permissions.utils.TipDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.msg.InformationFragmentHelper;

/**
 * 透传助手类
 */

public class DirectPushUtils implements DirectPushInterfaces {
    /**
     * The sender type is only written to the log and does not change how the message is
     * dispatched.
     */
    public enum Pushtype{
        Mi, HuaWei, Google,GeTui
    }

    private TipDialog dialog;

    /**
     * 使用静态内部类持有单例对象
     */
    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first call to init(), so the instance is created
         * lazily, and the JVM's class initialisation makes that creation thread-safe.
         */
        private static DirectPushUtils utils = new DirectPushUtils();
    }
    public static DirectPushUtils init() {
        return SingletonHolder.utils;
    }

    /**
     *
     * @param p 类型
     * @param text 内容
     */
    public void onReciveMessage(Context context, Pushtype p, String text){
        LogTools.print("透传信息：类型："+p+"  ,内容："+text);
        try {
            JSONObject object  = new JSONObject(text) ;
            // The text must contain a string "event" and an object "payload". If either is missing
            // or invalid, getString or getJSONObject throws, the exception is printed and nothing
            // is dispatched.
            eventOrder(context,object.getString("event"), object.getJSONObject("payload"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按事件名分发透传信息
     */
    private void eventOrder(Context context,String method,JSONObject jsonObject){
        // Names are matched with equals, exactly and case-sensitively, and an event with no match
        // is dropped silently. The three advertisement events accept an English or a Chinese name,
        // and the add and delete news events share one handler.
        if (method.equals("添加资讯")||method.equals("删除资讯")){
            informationAdd(context,method,jsonObject);
        }else if (method.equals("startUp")||method.equals("启动页广告")){
            startUpStartPage(context,method,jsonObject);
        }else if (method.equals("popUp")||method.equals("首页弹出式广告")){
            homePageAdPopup(context,method,jsonObject);
        }else if (method.equals("picturePromotion")||method.equals("首页顶部广告")){
            startPageAdvertiseOnTop(context,method,jsonObject);
        }else if (method.equals("更换启动页")){
            reNewStartPage(context,method,jsonObject);
        }else if (method.equals("安卓版本升级")){
            androidVersionUpdate(context,method,jsonObject);
        }else if (method.equals("异地登录")){
            remoteLogin(context,method,jsonObject);
        } else if(method.equals("D004到期提醒")) {
            DueReminderD004(context,method,jsonObject);
        }else if (method.equals("D004续费成功")){
            PaymentSuccessD004(context,method,jsonObject);
        } else if(method.equals("设备推送受限")) {
            devicePushRestricted(context,method,jsonObject);
        }else if(method.equals("设备推送解除受限")){
            devicePushRestrictedResolve(context,method,jsonObject);
        } else if(method.equals("上传pushToken")){
            uploadPushToken(context,method,jsonObject);
        }else if (method.equals("版本升级")){
            update(context,method,jsonObject);
        }else if (method.equals("更新用户信息")){
            updateUserInfo(context,method,jsonObject);
        }else if (method.equals("更新设备列表")){
            reflashDeviceList(context,method,jsonObject);
        }else if (method.equals("上传支付日志")){
            uploadPaymentLog(context,method,jsonObject);
        }
    }



    @Override
    public void reflashDeviceList(Context context, String methods, JSONObject object) {
    }

    @Override
    public void updateUserInfo(Context context, String methods, JSONObject object) {

    }




    @Override
    public void update(Context context, String methods, JSONObject object) {
        // update and androidVersionUpdate both store the whole payload under "app_update", so the
        // later of the two events overwrites the other.
        SPUtils.put("app_update", object.toString());
        LogTools.debug("mqtt", "service：" + "event=" + methods + ", payload=" + object.toString());
    }
    @Override
    public void androidVersionUpdate(Context context, String methods, JSONObject object) {
        SPUtils.put("app_update",object.toString() );
        LogTools.debug("mqtt", "service：" + "event=" + methods + ", payload=" + object.toString());
    }



    @Override
    public void uploadPaymentLog(Context context, String methods, JSONObject object) {

    }

    @Override
    public void informationAdd(Context context,String methods,JSONObject object) {
        //红点提示
        LogTools.debug("mqtt", "service：" + "event=" + methods + ", object=" + object.toString());
        // The broadcast tells MessAgeFragment to show its red dot. The event name is then passed
        // on, because both 添加资讯 and 删除资讯 arrive in this method.
        context.sendBroadcast(new Intent().setAction(MessAgeFragment.REDPOINT_RECIVER_ACTION));
        InformationFragmentHelper.L().pushNewsAction(methods, object);

    }


    /**
     * 首页式弹广告
     */
    @Override
    public void homePageAdPopup(Context context,String methods,JSONObject object) {
        // optString gives "" for an absent key, so a missing field overwrites the value stored
        // earlier with an empty string.
        String popResourceLink = object.optString("resourceLink");
        String jumpLink = object.optString("jumpLink");
        String displayTime = object.optString("displayPeriod");
        LogTools.debug("mqtt", "service：---home--- " + "event=" + methods + ", popResourceLink=" + popResourceLink
                + ", jumpLink=" + jumpLink + ", displayTime=" + displayTime);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_pop_img", popResourceLink);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_pop_link", jumpLink);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_pop_img_display_time", displayTime);
    }




    /***
     * 更换启动页
     */
    @Override
    public void reNewStartPage(Context context, String methods, JSONObject object) {
        // Reads the same four fields as startUpStartPage but saves them under the mqtt_push_start_
        // keys, not the mqtt_push_start_ad_ keys, so the two events keep separate stored data.
        String startResourceLink = object.optString("resourceLink");
        String jumpLink = object.optString("jumpLink");
        String displayTime = object.optString("displayPeriod");
        String displayTimes = object.optString("display");
        LogTools.debug("mqtt", "service：---start--- " + "event=" + methods + ", displayTimes=" + displayTimes + ", startResourceLink=" + startResourceLink
                + ", jumpLink=" + jumpLink + ", displayTime=" + displayTime);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_start_display_times", displayTimes);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_start_img", startResourceLink);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_start_link", jumpLink);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_start_img_display_time", displayTime);
    }

    /**
     * 启动页广告
     */
    @Override
    public void startUpStartPage(Context context,String methods,JSONObject object) {
        // Stored under the mqtt_push_start_ad_ keys, apart from the values saved by
        // reNewStartPage.
        String startResourceLink = object.optString("resourceLink");
        object.optString("resourceLink");
        String jumpLink = object.optString("jumpLink");
        String displayTime = object.optString("displayPeriod");
        String displayTimes = object.optString("display");
        LogTools.debug("mqtt", "service：---start--- " + "event=" + methods + ", displayTimes=" + displayTimes + ", startResourceLink=" + startResourceLink
                + ", jumpLink=" + jumpLink + ", displayTime=" + displayTime);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_start_ad_display_times", displayTimes);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_start_ad_img", startResourceLink);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_start_ad_link", jumpLink);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_start_ad_img_display_time", displayTime);
    }

    /**
     * 首页顶部广告
     */
    @Override
    public void startPageAdvertiseOnTop(Context context, String methods, JSONObject object) {
        // Only resourceLink and displayPeriod are read. Unlike the pop-up and start-page handlers,
        // this handler stores no jump link.
        String indexResourceLink = object.optString("resourceLink");
        String displayTime = object.optString("displayPeriod");
        LogTools.debug("mqtt", "service：---home--- " + "event=" + methods + ", indexResourceLink=" + indexResourceLink
                + ", displayTime=" + displayTime);
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_index_link", indexResourceLink);

        // save display time
        MySharedPreferenceUtil.saveMqttPushInformation(context, "mqtt_push_index_img_display_time", displayTime);
    }

    /**
     * 异地登录
     */
    @Override
    public void remoteLogin(Context context, String methods, JSONObject object) {
        object.optString("last_time");
        object.optString("client_name");

        // The remote-login notice is sent as an HTTP_EXCEPTION_ACTION broadcast with code 1001 and
        // the whole payload as content, so it is handled by whatever receives that action.
        Intent intent = new Intent();
        intent.setAction("HTTP_EXCEPTION_ACTION");
        intent.putExtra("HTTP_EXCEPTION_CODE", 1001);
        intent.putExtra("HTTP_EXCEPTION_CONTENT", object.toString());
        context.sendBroadcast(intent);

    }
    @Override
    public void devicePushRestricted(Context context, String methods, JSONObject object) {
        String did = object.optString("did");
        // The flag is kept per device: the key is MqttUtil.PUSH_LIMIT followed by the did, set to
        // "1" here and back to "0" by devicePushRestrictedResolve.
        SPUtils.put(MqttUtil.PUSH_LIMIT+did, "1");
    }

    @Override
    public void DueReminderD004(Context context, String methods, JSONObject object) {
        String did = object.optString("did");
        // Per-device flag under MqttUtil.CLOUD_EXPIRE plus the did, set to "1" here and back to
        // "0" by PaymentSuccessD004.
        SPUtils.put(MqttUtil.CLOUD_EXPIRE+did, "1");

    }

    @Override
    public void devicePushRestrictedResolve(Context context, String methods, JSONObject object) {
        String did = object.optString("did");
        SPUtils.put(MqttUtil.PUSH_LIMIT+did, "0");
    }

    @Override
    public void PaymentSuccessD004(Context context, String methods, JSONObject object) {
        String did = object.optString("did");
        SPUtils.put(MqttUtil.CLOUD_EXPIRE+did, "0");

    }
    @Override
    public void uploadPushToken(Context context, String methods, JSONObject object) {
        // The payload is not read; the event only triggers a token upload.
        PushUtils.uploadToken();
    }

    /**
     * 是否是透传信息的方法
     */
    public boolean isDirectType(String s){
        // Accepts only the Chinese event names. "startUp", "popUp", "picturePromotion" and 删除资讯
        // are dispatched by eventOrder but are not recognised here.
        return s.equals("更新用户信息")||s.equals("更新设备列表")||s.equals("上传pushToken")
                ||s.equals("D004续费成功")||s.equals("上传支付日志")
                ||s.equals("设备推送解除受限")||s.equals("D004到期提醒")
                ||s.equals("设备推送受限")||s.equals("异地登录")
                ||s.equals("首页顶部广告")||s.equals("启动页广告")||s.equals("更换启动页")
                ||s.equals("首页弹出式广告")||s.equals("添加资讯")
                ||s.equals("安卓版本升级")||s.equals("版本升级");
    }


}
