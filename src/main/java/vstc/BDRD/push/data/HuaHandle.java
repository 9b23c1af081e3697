/*
 * Routes one incoming push message, given as a JSON string with a type, status, flag, image URL
 * and time, to the screen, dialog or alert that fits it. deal first records and broadcasts that
 * news exists and rewrites the time string into a readable form. It then branches on the run state
 * that PushConsoleManager reports (logged as front or back), then on status, on flag, and on the
 * JSON fields dz and type. In the front path, PushTools mostly receives a PushBean built from JSON
 * fields; in the back path, most calls pass messageType, the fixed value 2 and the raw JSON
 * instead. Most outcomes end by finishing PushCallbackActivity through ActivityManagerUtils.
 */
package vstc.BDRD.push.data;

import android.content.Context;
import android.content.Intent;

import com.common.content.DualauthenticationCom;
import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.PushBean;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.activity.BSplashActivity;
import vstc.BDRD.mk.dvdoor.view.Dv1PushChatAcitvity;
import vstc.BDRD.push.ActivityManagerUtils;
import vstc.BDRD.push.PushCallbackActivity;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.utils.DateUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.msg.MsgDzUtils;

/**
 * Keeps no fields, so each call to deal is independent of earlier calls.
 */
public class HuaHandle {
    /**
     * status 1 shows something for the flag, status 2 is handled only in the front path, and any
     * other status just finishes PushCallbackActivity; flag is dereferenced with equals, so a null
     * flag ends in the outer catch.
     */
    public static void deal(Context context, String streamInfo,
                            int messageType, int status, String flag, String imgUrl,
                            String timeValue) {
        LogTools.debug("push", "HuaHandle deal content="+streamInfo);
        LogTools.debug("push", "HuaHandle deal pushType="+messageType);
        LogTools.debug("push", "HuaHandle deal pushStatus="+status);
        // The preference flag and the com.message.news broadcast are sent before any parsing, so
        // they happen even when streamInfo is null or not valid JSON.
        MySharedPreferenceUtil.putBoolean(context, "news",true);
        Intent intent = new Intent();
        intent.setAction("com.message.news");
        context.sendBroadcast(intent);
        // Stays null when parsing fails; any later getString on it then throws
        // NullPointerException, which the outer catch handles by finishing PushCallbackActivity.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(streamInfo);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Only NullPointerException is caught, so a null timeValue stays null and the method
        // carries on; other exceptions raised while reformatting leave deal.
        try {
            // A compact yyyyMMddHHmm value becomes yyyy-MM-dd HH:mm by cutting it at offsets 4, 6,
            // 8, 10 and 12, so the string needs at least 12 characters.
            if(timeValue.startsWith("20")){
                StringBuffer timesb = new StringBuffer();
                timesb.append(timeValue.substring(0, 4)).append("-")
                        .append(timeValue.substring(4, 6)).append("-")
                        .append(timeValue.substring(6, 8)).append(" ")
                        .append(timeValue.substring(8, 10)).append(":")
                        .append(timeValue.substring(10, 12));
                timeValue = timesb.toString();
            }else if(timeValue.startsWith("14") || timeValue.startsWith("15") || timeValue.startsWith("16") || timeValue.matches("1\\d{9}")){
                timeValue = DateUtils.getUnixToNormal(timeValue);
            }
        } catch (NullPointerException e) {

        }
        // A null message returns here, after the news broadcast but before the add.items
        // broadcast, so no routing runs and PushCallbackActivity is not finished.
        if (streamInfo == null) {
            System.gc();
            return;
        }

        context.sendBroadcast(new Intent("com.message.add.items"));

        // Covers all routing, so a missing JSON key (JSONException) or a null flag or object
        // (NullPointerException) falls through to the catch below.
        try {
            if (PushConsoleManager.getInstance().checkRunforPublic(context)) {
                LogTools.debug("push", "front ......");
                if (status == 1) {
                    // In the front path the D1 family is checked first, then doorbell, then
                    // eventAllowedNotGeTui, then alarm; the first test that matches wins.
                    if (flag.equals("D1") || flag.equals("D1-alarm") || flag.equals("D2")) {
                        PushTools.startD1(context, streamInfo, timeValue, flag, imgUrl, false);
                    } else if ("doorbell".equals(flag)) {
                        // Parses streamInfo again for did, so a message without did throws here
                        // and is handled by the outer catch.
                        String did = new JSONObject(streamInfo).getString("did");
                        if(DualauthenticationCom.isDvDevice(did)){
                            Intent intent1 = new Intent(context, Dv1PushChatAcitvity.class);
                            String alert = jsonObject.getString("alert");
                            LogTools.debug("push", "MiHandle deal Dv1PushChatAcitvity=alert1" + alert);
                            // Needed because context may not be an Activity, and Android requires
                            // a new task to start an activity from a non-Activity context.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The alert text fills both the second and third PushBean fields, and
                            // did fills the last one.
                            intent1.putExtra("pushBean", new PushBean(timeValue, alert, alert, did));
                            intent1.putExtra("where_push", 3);
                            intent1.putExtra("push_dz", "");
                            intent1.putExtra("doorbell", "");
                            intent1.putExtra("FROM_MSG_TYPE", true);
                            intent1.putExtra("push_messsage_url", new String[0]);
                            intent1.putExtra("group_position", 0);
                            intent1.putExtra("child_position", 0);
                            intent1.putExtra("tag_position", 0);
                            context.startActivity(intent1);
                        }else{
                            String dz = jsonObject.getString("dz");
                            // Only dz 0 or 1 with type DoorBell opens the D1 screen; every other
                            // doorbell message opens the door window dialog.
                            if (("0".equals(dz) || "1".equals(dz))
                                    && jsonObject.getString("type").equals("DoorBell")) {
                                PushTools.startD1(context, streamInfo, timeValue, flag, imgUrl, false);
                            } else {
                                // The inner catch keeps a dialog failure from skipping the
                                // PushCallbackActivity finish after this chain.
                                try {
                                    JSONObject ress = new JSONObject(streamInfo);
                                    String uid = ress.getString("uid");
                                    String imgurl = "";
                                    if (ress.has("imgurl")) {
                                        imgurl = ress.getString("imgurl");
                                    }
                                    String dzType = "";
                                    if (ress.has("tfcard")) {
                                        dzType = ress.getString("tfcard");
                                    }
                                    // imgUrl is the method argument and imgurl is read from the
                                    // JSON; imgurl and the tfcard-based dzType each default to an
                                    // empty string when their key is absent.
                                    PushTools.showDoorWindowDiolog(context, uid, imgUrl, timeValue, imgurl, dzType, streamInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (MsgDzUtils.eventAllowedNotGeTui(flag)) {
                        String dz = jsonObject.getString("dz");
                        // A dz of 1 whose type is not DoorBell is not lost here, because the list
                        // in the next test also contains 1.
                        if (("0".equals(dz) || "1".equals(dz))
                                && jsonObject.getString("type").equals("DoorBell")) {
                            PushTools.startD1(context, streamInfo, timeValue, flag, imgUrl, false);
                        } else if (("43".equals(dz)
                                || MsgDzUtils.isDz18Type(dz)
                                || ("44".equals(dz))
                                || "25".equals(dz)
                                || "18".equals(dz)
                                || "21".equals(dz) || "1".equals(dz) || "7".equals(dz) || "19".equals(dz)
                                || "34".equals(dz)
                                || "37".equals(dz)
                                || "handmove".equals(dz)
                                || "100".equals(dz)
                                || "101".equals(dz))) {
                            // Reads tfcard, alert and uid, which must all be present; a dz outside
                            // the list shows nothing, but the finish below still runs.
                            PushTools.startPushPlay(context, new PushBean(timeValue, jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid")), flag, dz);
                        }
                    } else if (flag.equals("alarm")) {
                        String dz = jsonObject.getString("dz");
                        // dz 0, 1 or 4 with type SmokeAlarm opens the D1 screen; any other alarm
                        // goes to push playback with its dz.
                        if (("0".equals(dz) || "1".equals(dz) || "4".equals(dz)) && jsonObject.getString("type").equals("SmokeAlarm")) {
                            PushTools.startD1(context, streamInfo, timeValue, flag, imgUrl, false);
                        } else {
                            PushTools.startPushPlay(context, new PushBean(timeValue, jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid")), flag, dz);
                        }
                    }
                    // Runs after every status-1 flag, including unmatched ones, unless an
                    // exception was thrown first.
                    ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
                } else if (status == 2) {
                    // The status-2 branch never finishes PushCallbackActivity itself; only the
                    // outer catch does.
                    if (flag.equals("alarm")) {
                        PushTools.startPushPlay(context, new PushBean(timeValue, jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid")), flag, jsonObject.getString("dz"));
                    } else if (flag.equals("doorbell")) {
                        PushTools.startPushPlay(context, new PushBean(timeValue, jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid")), flag, jsonObject.getString("dz"));
                    } else if (MsgDzUtils.eventAllowedNotGeTui(flag)) {
                        // This list omits 43, 44 and 21, which status 1 accepts.
                        String dz = jsonObject.getString("dz");
                        // Because && binds tighter than ||, dz 100 and 101 are tested outside the
                        // parenthesized group.
                        if (jsonObject != null && ("25".equals(dz) || MsgDzUtils.isDz18Type(dz) ||
                                "18".equals(dz) || "1".equals(dz) || "7".equals(dz) || "19".equals(dz)
                                || "34".equals(dz)
                                || "37".equals(dz)
                                || "handmove".equals(dz)
                        ) || "100".equals(dz)
                                || "101".equals(dz)
                                ) {
                            PushTools.startPushPlay(context, new PushBean(timeValue, jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid")), flag, dz);
                        }
                    }
                } else {
                    // Any status other than 1 or 2 only finishes PushCallbackActivity.
                    ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
                }
            } else {
                // Here most PushTools overloads take messageType and the constant 2 along with the
                // raw JSON, not a prepared PushBean.
                LogTools.debug("push", "back ......");
                if (status == 1) {
                    // In the back path alarm is tested before eventAllowedNotGeTui, and
                    // eventAllowedNotGeTui before doorbell, which is the reverse of the front
                    // order for doorbell.
                    if (flag.equals("expire")) {
                        PushTools.startNormal(context);
                    } else if (flag.equals("alarm")) {
                        String dz = jsonObject.getString("dz");
                        if (("0".equals(dz) || "1".equals(dz) || "4".equals(dz)) && jsonObject.getString("type").equals("SmokeAlarm")) {
                            PushTools.startD1(context, streamInfo, messageType, 2, timeValue, flag, imgUrl, false);
                        } else {
                            // This inner try lets a playback failure still reach the finish at the
                            // end of the status-1 branch.
                            try {
                                PushTools.startPushPlay(context, messageType, 2, streamInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (MsgDzUtils.eventAllowedNotGeTui(flag)) {
                        String dz = jsonObject.getString("dz");
                        if (("0".equals(dz) || "1".equals(dz))
                                && jsonObject.getString("type").equals("DoorBell")) {
                            // This branch alone in the back path uses the six-argument startD1,
                            // which has no messageType or the value 2.
                            PushTools.startD1(context, streamInfo, timeValue, flag, imgUrl, false);
                        } else if (("43".equals(dz)
                                || MsgDzUtils.isDz18Type(dz)
                                || ("44".equals(dz))
                                || "25".equals(dz)
                                || "18".equals(dz)
                                || "21".equals(dz) || "1".equals(dz) || "7".equals(dz) || "19".equals(dz)
                                || "34".equals(dz)
                                || "37".equals(dz)
                                || "handmove".equals(dz)
                                || "100".equals(dz)
                                || "101".equals(dz))) {
                            PushBean bean = new PushBean(timeValue, jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid"));
                            // The PushBean is not passed here, but its getString reads for tfcard,
                            // alert and uid must still succeed, or the outer catch runs instead.
                            PushTools.startPushPlay(context, messageType, 2, streamInfo);
                        }
                    } else if (flag.equals("doorbell")) {
                        JSONObject jsonObj = new JSONObject(streamInfo);
                        String did = jsonObj.getString("did");
                        if(DualauthenticationCom.isDvDevice(did)){
                            // In the back path a DV doorbell opens BSplashActivity with ISDV1_PUSH
                            // set, carrying the same extras the front path gives
                            // Dv1PushChatAcitvity.
                            Intent intent1 = new Intent(context, BSplashActivity.class);
                            intent1.putExtra("ISDV1_PUSH", true);
                            String alert = jsonObject.getString("alert");
                            LogTools.debug("push", "MiHandle deal Dv1PushChatAcitvity=alert1" + alert);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("pushBean", new PushBean(timeValue, alert, alert, did));
                            intent1.putExtra("where_push", 3);
                            intent1.putExtra("push_dz", "");
                            intent1.putExtra("doorbell", "");
                            intent1.putExtra("FROM_MSG_TYPE", true);
                            intent1.putExtra("push_messsage_url", new String[0]);
                            intent1.putExtra("group_position", 0);
                            intent1.putExtra("child_position", 0);
                            intent1.putExtra("tag_position", 0);
                            context.startActivity(intent1);
                        }else{
                            String dz = jsonObject.getString("dz");
                            if (("0".equals(dz) || "1".equals(dz))
                                    && jsonObject.getString("type").equals("DoorBell")) {
                                PushTools.startD1(context, streamInfo, messageType, 2, timeValue, flag, imgUrl, false);
                            } else {
                                try {
                                    JSONObject ress = new JSONObject(streamInfo);
                                    String uid = ress.getString("uid");
                                    String imgurl = "";
                                    if (ress.has("imgurl")) {
                                        imgurl = ress.getString("imgurl");
                                    }
                                    String dzType = "";
                                    if (ress.has("tfcard")) {
                                        dzType = ress.getString("tfcard");
                                    }
                                    // This overload takes messageType, 2 and streamInfo ahead of
                                    // the other values, unlike the front-path call.
                                    PushTools.showDoorWindowDiolog(context, messageType, 2, streamInfo, uid, imgUrl, timeValue, imgurl, dzType);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (flag.equals("cancel")) {
                        // A cancel flag stops any running alarm and shows nothing.
                        PushTools.stopAlarm(context);
                    } else if (flag.equals("babyCry")) {
                        PushTools.startNormal(context);
                    } else if (flag.equals("D1") || flag.equals("D1-alarm") || flag.equals("D2")) {
                        PushTools.startD1(context, streamInfo, messageType, 2, timeValue, flag, imgUrl, false);
                    } else if (flag.equals("lock")) {
                        // no action for lock events
                    } else {
                        // Any flag not matched above, other than lock, falls back to startNormal.
                        PushTools.startNormal(context);
                    }
                    // Reached for every status-1 flag in the back path, lock included.
                    ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
                } else {
                    ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Finishing here as well keeps a failed message from leaving PushCallbackActivity
            // open.
            ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
        }
        // Requests a garbage collection on every path that reaches the end of deal; the early
        // return for a null message makes its own request.
        System.gc();


    }

}
