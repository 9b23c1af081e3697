/*
 * Turns one incoming push payload into on-screen behaviour. It always marks the "news" preference
 * and sends a news broadcast first. It then parses the JSON content and normalizes the time string
 * to a readable form. When content is present, it picks a PushTools action from three things:
 * whether the app is in the foreground, pushStatus, and the event name, with the JSON "dz" and
 * "type" fields refining the choice. Most paths end by closing PushCallbackActivity through
 * ActivityManagerUtils, and so does any failure inside the display logic.
 */
package vstc.BDRD.push.data;

import android.content.Context;
import android.content.Intent;

import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.PushBean;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.push.ActivityManagerUtils;
import vstc.BDRD.push.PushCallbackActivity;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.utils.DateUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.msg.MsgDzUtils;

/**
 * 处理 vivo push
 */

public class VivoHandle {

    public static void deal(Context context, String content, int pushType, int pushStatus, String event, String uid, String time) {
        LogTools.debug("push", "VivoHandle deal content=" + content);
        LogTools.debug("push", "VivoHandle deal pushType=" + pushType);
        LogTools.debug("push", "VivoHandle deal pushStatus=" + pushStatus);
        // The flag and broadcast are sent on every call, before content is parsed, even when
        // content is null or not valid JSON.
        MySharedPreferenceUtil.putBoolean(context, "news", true);
        Intent intent = new Intent();
        intent.setAction("com.message.news");
        context.sendBroadcast(intent);
        // obj stays null when content is not valid JSON. Any later obj.getString then throws, and
        // the bottom catch handles it by only closing PushCallbackActivity.
        JSONObject obj = null;
        try {
            obj = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A value starting with "20" is read by position from its first twelve characters as
            // year, month, day, hour and minute, and becomes "yyyy-MM-dd HH:mm"; any characters
            // after the twelfth are dropped. A shorter value throws
            // StringIndexOutOfBoundsException, which the NullPointerException catch does not take,
            // so the exception leaves deal.
            if (time.startsWith("20")) {
                StringBuffer sb = new StringBuffer();
                sb.append(time.substring(0, 4));
                sb.append("-");
                sb.append(time.substring(4, 6));
                sb.append("-");
                sb.append(time.substring(6, 8));
                sb.append(" ");
                sb.append(time.substring(8, 10));
                sb.append(":");
                sb.append(time.substring(10, 12));
                time = sb.toString();
            } else if (time.startsWith("14") || time.startsWith("15") || time.startsWith("16") || time.matches("1\\d{9}")) {//是时间戳
                time = DateUtils.getUnixToNormal(time);
            }

        } catch (NullPointerException e) {
        }
        // A null time makes startsWith throw; the catch above swallows it and time stays null.
        // Null content skips all display work, so only the news flag and the first broadcast take
        // effect.
        if (content != null) {
            context.sendBroadcast(new Intent("com.message.add.items"));
            boolean isFront = false;
            try {
                // Everything below depends on this foreground check. Foreground calls use
                // PushTools overloads without pushType, while background calls pass pushType and
                // the constant 2.
                isFront = PushConsoleManager.getInstance().checkRunforPublic(context);// 判断是否在前台
                if (isFront) {
                    LogTools.debug("push", "front ......");
                    if (pushStatus == 1) {// 需要显示到通知栏
                        // Branch order picks the handler: doorbell is tested before
                        // eventAllowedNotGeTui here, so a doorbell event reaches the doorbell
                        // branch even if eventAllowedNotGeTui would also accept it.
                        if (event.equals("D1") || event.equals("D1-alarm")
                                || event.equals("D2")) {
                            PushTools.startD1(context, content, time, event, uid, false);
                        } else if (event.equals("doorbell")) {
                            String dz = obj.getString("dz");
                            // A dz of "0" or "1" with type "DoorBell" opens the D1 screen; any
                            // other doorbell payload shows the door window dialog instead.
                            if (("0".equals(dz) || ("1".equals(dz))) && obj.getString("type").equals("DoorBell")) {//门铃
                                PushTools.startD1(context, content, time, event, uid, false);
                            } else {
                                try {
                                    // Content is parsed again so this path can read the optional
                                    // imgurl and tfcard keys, which default to empty strings. A
                                    // missing uid throws JSONException, which is printed, and
                                    // nothing is shown.
                                    JSONObject jsonObj = new JSONObject(content);
                                    String pUid = jsonObj.getString("uid");
                                    String imgUrl = jsonObj.has("imgurl") ? jsonObj.getString("imgurl") : "";
                                    String imgTfCard = jsonObj.has("tfcard") ? jsonObj.getString("tfcard") : "";
                                    PushTools.showDoorWindowDiolog(context, pUid, uid, time, imgUrl, imgTfCard, content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (MsgDzUtils.eventAllowedNotGeTui(event)) {
                            String dz = obj.getString("dz");
                            if (("0".equals(dz) || ("1".equals(dz))) && obj.getString("type").equals("DoorBell")) {//门铃
                                PushTools.startD1(context, content, time, event, uid, false);
                            } else {
                                // Only the listed dz values, plus those isDz18Type accepts, start
                                // playback; any other dz under an allowed event shows nothing.
                                // tfcard, alert and uid are required keys, so a payload lacking
                                // one throws and falls to the bottom catch.
                                if (("43".equals(dz) || MsgDzUtils.isDz18Type(dz) || "44".equals(dz) || "25".equals(dz)
                                        || "18".equals(dz) || "21".equals(dz)
                                        || "1".equals(dz) || "7".equals(dz)
                                        || "19".equals(dz) || "34".equals(dz)
                                        || "37".equals(dz) || "handmove".equals(dz)
                                        || "100".equals(dz) || "101".equals(dz))
                                ) {
                                    PushBean pushBean = new PushBean(time, obj.getString("tfcard"), obj.getString("alert"), obj.getString("uid"));
                                    PushTools.startPushPlay(context, pushBean, event, dz);
                                }
                            }
                        }  else if (event.equals("alarm")) {
                            String dz = obj.getString("dz");
                            // Smoke alarm payloads with dz 0, 1 or 4 use the D1 screen; every
                            // other alarm starts playback.
                            if (("0".equals(dz) || ("1".equals(dz)) || ("4".equals(dz))) && obj.getString("type").equals("SmokeAlarm")) {
                                PushTools.startD1(context, content, time, event, uid, false);
                            } else {
                                PushBean pushBean = new PushBean(time, obj.getString("tfcard"), obj.getString("alert"), obj.getString("uid"));
                                PushTools.startPushPlay(context, pushBean, event, dz);
                            }
                        }
                        // Runs after every status-1 foreground branch, including events that no
                        // branch matched.
                        ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
                    } else if (pushStatus == 2) {
                        // Status 2 in the foreground starts playback directly and, unlike status
                        // 1, does not close PushCallbackActivity.
                        if (event.equals("alarm")) {
                            PushBean pushBean = new PushBean(time, obj.getString("tfcard"), obj.getString("alert"), obj.getString("uid"));
                            PushTools.startPushPlay(context, pushBean, event, obj.getString("dz"));
                        } else if (event.equals("doorbell")) {
                            PushBean pushBean = new PushBean(time, obj.getString("tfcard"), obj.getString("alert"), obj.getString("uid"));
                            PushTools.startPushPlay(context, pushBean, event, obj.getString("dz"));
                        } else {
                            if (MsgDzUtils.eventAllowedNotGeTui(event)) {
                                String dz = obj.getString("dz");
                                if ((obj != null && ("25".equals(dz)
                                        || MsgDzUtils.isDz18Type(dz) || "18".equals(dz)
                                        || "1".equals(dz) || "7".equals(dz)
                                        || "19".equals(dz) || "34".equals(dz)
                                        || "37".equals(dz) || "handmove".equals(dz)) || "100".equals(dz) || "101".equals(dz))) {
                                    PushBean pushBean = new PushBean(time, obj.getString("tfcard"), obj.getString("alert"), obj.getString("uid"));
                                    PushTools.startPushPlay(context, pushBean, event, dz);
                                }
                            }
                        }
                    } else {
                        // Any other status in the foreground shows nothing and only closes
                        // PushCallbackActivity.
                        ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
                    }
                } else {
                    LogTools.debug("push", "back ......");
                    // In the background only status 1 shows anything; every other status just
                    // closes PushCallbackActivity below.
                    if (pushStatus == 1) {// 需要显示到通知栏
                        if (event.equals("expire")) {//设备失效以后的
                            PushTools.startNormal(context);
                        } else if (event.equals("alarm")) {
                            String dz = obj.getString("dz");
                            if (("0".equals(dz) || ("1".equals(dz)) || ("4".equals(dz))) && obj.getString("type").equals("SmokeAlarm")) {
                                PushTools.startD1(context, content, pushType, 2, time, event, uid, false);
                            } else {
                                try {
                                    PushTools.startPushPlay(context, pushType, 2, content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (MsgDzUtils.eventAllowedNotGeTui(event)) {
                            String dz = obj.getString("dz");
                            if (("0".equals(dz) || ("1".equals(dz))) && obj.getString("type").equals("DoorBell")) {//门铃
                                PushTools.startD1(context, content, time, event, uid, false);
                            } else {
                                if (("43".equals(dz) || MsgDzUtils.isDz18Type(dz) || "44".equals(dz) || "25".equals(dz)
                                        || "18".equals(dz) || "21".equals(dz)
                                        || "1".equals(dz) || "7".equals(dz)
                                        || "19".equals(dz) || "34".equals(dz)
                                        || "37".equals(dz) || "handmove".equals(dz)
                                        || "100".equals(dz) || "101".equals(dz))
                                ) {
                                    PushBean pushBean = new PushBean(time, obj.getString("tfcard"), obj.getString("alert"), obj.getString("uid"));
                                    PushTools.startPushPlay(context, pushType, 2, content);
                                }
                            }
                        } else if (event.equals("doorbell")) {
                            String dz = obj.getString("dz");
                            if (("0".equals(dz) || ("1".equals(dz))) && obj.getString("type").equals("DoorBell")) {//门铃
                                PushTools.startD1(context, content, pushType, 2, time, event, uid, false);
                            } else {
                                try {
                                    JSONObject jsonObj = new JSONObject(content);
                                    String pUid = jsonObj.getString("uid");
                                    String imgUrl = jsonObj.has("imgurl") ? jsonObj.getString("imgurl") : "";
                                    String imgTfCard = jsonObj.has("tfcard") ? jsonObj.getString("tfcard") : "";
                                    PushTools.showDoorWindowDiolog(context, pushType, 2, content, pUid, uid, time, imgUrl, imgTfCard);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (event.equals("cancel")) {
                            // A cancel event stops the alarm instead of showing anything.
                            PushTools.stopAlarm(context);
                        } else if (event.equals("babyCry")) {
                            PushTools.startNormal(context);
                        } else if (event.equals("D1") || event.equals("D1-alarm") ||
                                event.equals("D2")) {
                            PushTools.startD1(context, content, pushType, 2, time, event, uid, false);
                        } else if (event.equals("lock")) {
                            // lock events start nothing
                        } else {
                            // Any event not named above falls back to the normal start.
                            PushTools.startNormal(context);
                        }
                        ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
                    } else {
                        ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
                    }
                }
            } catch (Exception e) {
                // Any failure inside the display logic, including a missing JSON key or a null
                // obj, ends here and still closes PushCallbackActivity.
                e.printStackTrace();
                ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
            }
        }
        System.gc();
    }
}
