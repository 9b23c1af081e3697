/*
 * Stores each device's push configuration as JSON in a local table keyed by uid and did, and reads
 * it back for display and navigation. updateInfo takes a server response, normalises it with
 * checkInfo, lets setSmokeVoice adjust the "38" entry and sync it to the server, then saves it.
 * getPushConfig, getPushType, getFacePushType and toAiRemind reload that row, run checkInfo again
 * and parse the result into InfoBean before reading a PushConfig. A missing row gives an empty
 * PushConfig for reads, or a message in toAiRemind.
 */
package com.common.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.common.R;
import com.common.dao.dbhelper.NewPushDaoHelper;
import com.common.dao.entity.NewPush;
import com.common.entity.BaseInfo;
import com.common.entity.InfoBean;
import com.common.entity.InfoBean.PushConfig;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;

import org.json.JSONObject;

public class NewPushUtils {

    public static String[] keyArray = new String[]{"18", "34", "37", "38", "39", "40", "41", "43", "44", "45", "10000"};

    /**
     * Drops a "push_config" member only when its value is a JSON string and returns the
     * re-serialised object. When the member is absent or of another type, the input text comes
     * back unchanged. Text that isn't a JSON object also comes back unchanged, after the parse
     * error is printed.
     */
    public static String checkInfo(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.has("push_config") && jsonObject.get("push_config") instanceof String) {
                jsonObject.remove("push_config");
                return jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;

    }

    public static void updateInfo(Context context, JSONObject resp, String uid) {
        try {
            // optJSONObject returns null when "info" is missing, so toString throws and the catch
            // logs a failure without saving anything.
            JSONObject jsonObject = resp.optJSONObject("info");
            LogUtils.i("保存数据--" + jsonObject.toString());
            String did = resp.optString("did");
            InfoBean Info = JSON.parseObject(checkInfo(jsonObject.toString()), InfoBean.class);
            // Runs before initChannel and the save, and may post Info to the server.
            setSmokeVoice(context, did, Info);
            Info.initChannel(context);
            if (Info != null) {
                NewPush mNewPush = new NewPush();
                mNewPush.setUid(uid);
                mNewPush.setDid(did);
                mNewPush.setInfo(JSON.toJSONString(Info));
                // The row holds uid, did and the re-serialised info JSON.
                NewPushDaoHelper.getInstance().addData(mNewPush);
            }
        } catch (Exception e) {
            LogUtils.i("UpdateInfo Failure");
        }
    }

    /**
     * Acts only when Info.isPushConfigForId("38") is false. It sets the "38" entry's channel to
     * "push_voice_4_30s" and its beep to R.string.push_voice_4 plus "_30s.wav". It then posts the
     * whole Info, with the saved userid and token, to "/device/v2/update". The callback only logs
     * a success and does nothing on error.
     */
    public static void setSmokeVoice(Context context, String did, InfoBean Info) {
        if (!Info.isPushConfigForId("38")) {
            InfoBean.PushConfig smoke = Info.getPushConfigForId("38");
            smoke.setChannelId("push_voice_4_30s");
            smoke.setApp_beep(context.getString(R.string.push_voice_4) + "_30s.wav");
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            String userid = MySharedPreferenceUtil.getString(context, "userid", "");
            params.put("userid", userid);
            params.put("authkey", SPUtils.get("token", ""));
            params.put("did", did);
            params.put("info", JSON.toJSON(Info));
            HttpRequest.getInstance().postAsyn("/device/v2/update", params.toJSONString(), new HttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.i("" + s);
                }

                @Override
                public void onError(String s) {

                }
            }, context, false);
        }
    }

    /**
     * With no saved row for uid and did this returns a fresh PushConfig rather than null, so
     * callers can query it directly.
     */
    public static PushConfig getPushConfig(String type, String uid, String did) {
        NewPush newPush = NewPushDaoHelper.getInstance().getDataById(uid, did);
        if (newPush == null)
            return new PushConfig();
        newPush.setInfo(checkInfo(newPush.getInfo()));
        InfoBean Info = JSON.parseObject(newPush.getInfo(), InfoBean.class);
        PushConfig pushConfig = Info.getPushConfigForId(type);
        return pushConfig;
    }

    public static String getPushType(Context context, String tag, String uid, String did) {
        PushConfig pushConfig = getPushConfig(tag, uid, did);
        // Labels are appended in a fixed order (client, mail, WeChat share, phone, SMS), each
        // prefixed by "、". For example, app and email enabled gives "、A、B", which becomes "A、B"
        // once the leading separator is cut. With no channel enabled the result is "".
        StringBuffer mStringBuffer = new StringBuffer();
        if (pushConfig.isApp()) {
            mStringBuffer.append("、" + context.getString(R.string.client));
        }
        if (pushConfig.isEmail()) {
            mStringBuffer.append("、" + context.getString(R.string.mail));
        }
        if (pushConfig.isWechat()) {
            mStringBuffer.append("、" + context.getString(R.string.news_share_to_wechat));
        }
        if (pushConfig.isVoice()) {
            mStringBuffer.append("、" + context.getString(R.string.smart_permission_phone));
        }
        if (pushConfig.isSms()) {
            mStringBuffer.append("、" + context.getString(R.string.push_sms_phone_number));
        }
        String str = mStringBuffer.toString();
        if (str.length() > 2)
            str = str.substring(1, str.length());
        return str;
    }

    public static String getFacePushType(Context context, String faceID, String uid, String did) {
        // Lists the same channels as getPushType, read from the entry that getAppFaceID returns
        // for faceID inside the "43" config.
        PushConfig pushConfig = getPushConfig("43", uid, did);
        PushConfig.app_faceID faceID1 = pushConfig.getAppFaceID(faceID);
        StringBuffer mStringBuffer = new StringBuffer();
        if (faceID1.isApp()) {
            mStringBuffer.append("、" + context.getString(R.string.client));
        }
        if (faceID1.isEmail()) {
            mStringBuffer.append("、" + context.getString(R.string.mail));
        }
        if (faceID1.isWechat()) {
            mStringBuffer.append("、" + context.getString(R.string.news_share_to_wechat));
        }
        if (faceID1.isVoice()) {
            mStringBuffer.append("、" + context.getString(R.string.smart_permission_phone));
        }
        if (faceID1.isSms()) {
            mStringBuffer.append("、" + context.getString(R.string.push_sms_phone_number));
        }
        String str = mStringBuffer.toString();
        if (str.length() > 2)
            str = str.substring(1, str.length());
        return str;
    }

    /**
     * Returns false when SystemUtil reports either of the two brand strings below, compared
     * case-insensitively, and true for any other brand.
     */
    public static boolean getVendor() {
        if (SystemUtil.getDeviceBrand().equalsIgnoreCase("xiaomi"))
            return false;
        else if (SystemUtil.getDeviceBrand().equalsIgnoreCase("vivo"))
            return false;
        return true;
    }

    /**
     * Starts mClass with the device's BaseInfo, the PushConfig for pushType (keyed by the
     * PushConfig class's simple name), the whole InfoBean, and type as "faceId". With no saved row
     * or empty info it only shows the R.string.smart_set_link_dialog_network message and starts
     * nothing.
     */
    public static void toAiRemind(Context context, Class<?> mClass, String pushType, String type, String deviceTypes, String uid, String did) {
        NewPush newPush = NewPushDaoHelper.getInstance().getDataById(uid, did);
        if (newPush != null && !TextUtils.isEmpty(newPush.getInfo())) {
            newPush.setInfo(checkInfo(newPush.getInfo()));
            InfoBean Info = JSON.parseObject(newPush.getInfo(), InfoBean.class);
            PushConfig pushConfig = Info.getPushConfigForId(pushType);
            BaseInfo baseinfo = new BaseInfo(deviceTypes, uid, did);
            LogUtils.i("info-" + JSON.toJSONString(Info));
            Intent avReadyIntent = new Intent(context, mClass);
            avReadyIntent.putExtra("BaseInfo", baseinfo);
            avReadyIntent.putExtra(PushConfig.class.getSimpleName(), pushConfig);
            avReadyIntent.putExtra("info", Info);
            avReadyIntent.putExtra("faceId", type);
            context.startActivity(avReadyIntent);
        } else {
            ViewUtils.showMessage(R.string.smart_set_link_dialog_network);
        }
    }

    /**
     * Turns a stored voice file name into a label. Empty, null or "0" gives the follow-system
     * text. Otherwise it returns the part before the first "_", else the part before the first
     * ".", else the whole value; for example, "bell_30s.wav" and "bell.wav" both give "bell".
     */
    public static String getVoiceText(Context mContext, String voice) {
        String mString = null;
        if (TextUtils.isEmpty(voice) || voice.equals("0")) {
            mString = mContext.getString(R.string.lan_fllow_system);
        } else {
            if (voice.contains("_")) {
                mString = voice.substring(0, voice.indexOf("_"));
            } else if (voice.contains(".")) {
                mString = voice.substring(0, voice.indexOf("."));
            } else {
                mString = voice;
            }
        }
        return mString;
    }

}
