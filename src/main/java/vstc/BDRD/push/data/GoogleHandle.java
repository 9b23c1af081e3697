/*
 * Routes one incoming push message to a screen, popup or alert. deal logs the input, sets the
 * "news" preference flag and broadcasts, parses the payload as JSON and normalizes the date. It
 * then branches on PushConsoleManager's running check, the appStatus code and the event string,
 * and hands off to PushTools or starts a chat or splash activity directly. For DW4 doorbells it
 * saves a cover image per device id in shared preferences. Most paths end by finishing
 * PushCallbackActivity, including the exception path.
 */
package vstc.BDRD.push.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.content.DualauthenticationCom;
import com.common.util.LogUtils;
import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.PushBean;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.activity.BSplashActivity;
import vstc.BDRD.mk.dvdoor.view.Dv1PushChatAcitvity;
import vstc.BDRD.mk.dvdoor.view.Dw4PushChatAcitvity;
import vstc.BDRD.push.ActivityManagerUtils;
import vstc.BDRD.push.PushCallbackActivity;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.push.utils.PushContentConvertUtils;
import vstc.BDRD.utils.DateUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.msg.MsgDzUtils;

public class GoogleHandle {
	/**
	 * When the running check passes, appStatus 0 and 2 select the two foreground branches and any
	 * other value only closes PushCallbackActivity. When the check fails, only appStatus 1 is
	 * handled. The event string picks the handler inside each branch.
	 */
	public static void deal(Context context, String pushCon, int pushType,
			int appStatus, String event, String title, String date) {
		Log.e("xxx", "content:" + pushCon + ",pushType:" + pushType
				+ ",pushStatus:" + appStatus + ",event:" + event + ",alert:" + title
				+ ",date:" + date);
		LogTools.debug("push", "GoogleHandle deal content=" + pushCon);
		LogTools.debug("push", "GoogleHandle deal pushType=" + pushType);
		LogTools.debug("push", "GoogleHandle deal pushStatus=" + appStatus);

		String alert = "";

		// The payload passes through faceContentConvert before parsing. The later null check on
		// alert only fails if that converter returns null.
		alert = pushCon;
		alert = PushContentConvertUtils.faceContentConvert(alert);

		// 保存是否收到新消息
		MySharedPreferenceUtil.putBoolean(context,"news", true);
		// The flag is saved before the broadcast, so receivers of com.message.news that read the
		// "news" preference already see true.
		Intent intent0 = new Intent();
		intent0.setAction("com.message.news");
		context.sendBroadcast(intent0);
		// jsonObject stays null when alert is not valid JSON. Every later read of it sits inside
		// the outer try, so a failure there ends in that try's catch.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(alert);
			LogUtils.i("--------------" + alert);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			// A value shaped yyyyMMddHHmm becomes "yyyy-MM-dd HH:mm". date is reassigned only
			// after all five substrings succeed, so a shorter string or a null date throws, is
			// caught below, and leaves date as received.
			if (date.startsWith("20")) 
			{
				StringBuffer sb = new StringBuffer();
				String year = date.substring(0, 4);
				String month = date.substring(4, 6);
				String day = date.substring(6, 8);
				String hour = date.substring(8, 10);
				String min = date.substring(10, 12);

				sb.append(year);
				sb.append("-");
				sb.append(month);
				sb.append("-");
				sb.append(day);
				sb.append(" ");
				sb.append(hour);
				sb.append(":");
				sb.append(min);
				date = sb.toString();
			} else if (date.matches("1\\d{9}")) { // epoch seconds
				date = DateUtils.getUnixToNormal(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (alert != null) {
			// Sent before dispatch so message lists can refresh, even when the handlers below do
			// nothing.
			Intent intent1 = new Intent();
			intent1.setAction("com.message.add.items");
			context.sendBroadcast(intent1);

			try {
				// Everything inside this if runs only when the app is considered running. The
				// else-if further down covers the not-running case with appStatus 1.
				if (PushConsoleManager.getInstance().checkRunforGoogle(context)) {
					LogTools.debug("push", "GoogleHandle deal app running......");
					if (appStatus == 0)
							{
						if (event.equals("D1") || event.equals("D1-alarm") || event.equals("D2")) {
							LogTools.debug("push", "GoogleHandle deal event(D1,D2)");
							// Uses the short startD1 overload. The not-running branch uses the
							// overload that also takes pushType and the constant 2.
							PushTools.startD1(context, alert, date, event, title,false);
						}else if ("doorbell".equals(event)) {
							LogTools.debug("push", "GoogleHandle deal event(doorbell)");
							JSONObject jsonPush = new JSONObject(alert);
							// DV and DW4 devices, identified by the payload's did, get a direct
							// chat screen instead of the generic popup.
							if(DualauthenticationCom.isDvDevice(jsonPush.getString("did"))||DualauthenticationCom.isDw4Device(jsonPush.getString("did"))){
								if(PushTools.isDv1RunningForegroundOfChatActivity(context)){
									Log.e("xxx", "当前视频直播状态，禁止弹窗");
									// This early return skips both the PushCallbackActivity finish
									// and the System.gc call at the end.
									return;
								}else{
									Log.e("xxx", "非视频直播状态");
									Intent intent;
									if(DualauthenticationCom.isDw4Device(jsonPush.getString("did"))){
										intent = new Intent(context, Dw4PushChatAcitvity.class);
										//保存图片cover
										String cover = jsonPush.optString("cover", null);
										if(cover!=null){
											MySharedPreferenceUtil.putString(context, "dw4_uid", jsonPush.getString("did"));
											MySharedPreferenceUtil.putString(context, jsonPush.getString("did"), cover);
										}
									}else{
										intent = new Intent(context, Dv1PushChatAcitvity.class);
									}
									
									// Both JSON objects parse the same alert string, so this reads
									// the same payload. alert1 fills both text fields of the
									// PushBean.
									final String alert1 = jsonObject.getString("alert");
									LogTools.debug("push", "MiHandle deal Dv1PushChatAcitvity=alert1" + alert1);
									// NEW_TASK is set because context may not be an Activity.
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									PushBean mpushbean = new PushBean(date, alert1, alert1, jsonPush.getString("did"));
									intent.putExtra("pushBean", mpushbean);
									intent.putExtra("where_push", 3);
									intent.putExtra("push_dz", "");
									intent.putExtra("doorbell", "");
									intent.putExtra("FROM_MSG_TYPE",true);
									intent.putExtra("push_messsage_url",	new String[0]);
									intent.putExtra("group_position",	0);
									intent.putExtra("child_position", 0);
									intent.putExtra("tag_position",0);
									context.startActivity(intent);
								}
								
								
							}else{
								// Non-DV/DW4 doorbells with dz "0" or "1" and type DoorBell open
								// the D1 screen. Anything else shows the door popup, with imgurl
								// and tfcard defaulting to "" when absent.
								String ssssDz = jsonObject.getString("dz");
								if(("0".equals(ssssDz)||"1".equals(ssssDz))&&jsonObject.getString("type").equals("DoorBell")){
									PushTools.startD1(context, alert, date, event, title,false);
								}else{
									try {
										JSONObject jsonPush2 = new JSONObject(alert);
										PushTools.showDoorWindowDiolog(context, jsonPush2.getString("uid"),title, date,jsonPush2.has("imgurl")? jsonPush2.getString("imgurl") : "", 
												jsonPush2.has("tfcard")? jsonPush2.getString("tfcard") : "", alert);//显示弹窗view
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								
							}
						} else if (event.equals("notice") || MsgDzUtils.eventAllowedNotGeTui(event)) {
							LogTools.debug("push", "GoogleHandle deal event(notice)");
							String dzz = jsonObject.getString("dz");
							if(("0".equals(dzz)||"1".equals(dzz))&&jsonObject.getString("type").equals("DoorBell")){
								PushTools.startD1(context, alert, date, event, title,false);
							}else if("43".equals(dzz)||"100".equals(dzz)||"101".equals(dzz)||"44".equals(dzz)||"25".equals(dzz)||"18".equals(dzz)||"21".equals(dzz)||"1".equals(dzz)||"7".equals(dzz)||"19".equals(dzz)||"34".equals(dzz)||"37".equals(dzz)||"handmove".equals(dzz)||MsgDzUtils.isDz18Type(dzz)){
								PushTools.startPushPlay(context, new PushBean(date, jsonObject.getString("tfcard"),jsonObject.getString("alert"), jsonObject.getString("uid")), event, dzz);
							}
							
						} else if (event.equals("alarm") 
									) {
							LogTools.debug("push", "GoogleHandle deal event(alarm)");
							String dzz = jsonObject.getString("dz");
							// A SmokeAlarm with dz "0", "1" or "4" goes to the D1 screen. Every
							// other alarm goes to playback with the payload's tfcard, alert and
							// uid.
							if(("0".equals(dzz)||"1".equals(dzz)||"4".equals(dzz))&&jsonObject.getString("type").equals("SmokeAlarm")){
								PushTools.startD1(context, alert, date, event, title,false);//alarm
							}else{
								PushTools.startPushPlay(context, new 
										PushBean(date, jsonObject.getString("tfcard"),
												jsonObject.getString("alert"), jsonObject.getString("uid")), event, dzz);
								
							}
						}
						// Reached after any event in the appStatus 0 branch, including unmatched
						// ones, unless the doorbell path returned early.
						ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
					} else if (appStatus == 2) {
						LogTools.debug("push", "GoogleHandle deal app start");
						// In this branch, alarm and doorbell go straight to playback with no
						// device-type or dz checks.
						if (event.equals("alarm")) {
							LogTools.debug("push", "GoogleHandle deal event(alarm)");
							String dz = jsonObject.getString("dz");
							PushTools.startPushPlay(context, new PushBean(date,
									jsonObject.getString("tfcard"),
									jsonObject.getString("alert"), jsonObject
											.getString("uid")), event, dz);
						} else if (event.equals("doorbell")) {
							LogTools.debug("push", "GoogleHandle deal event(doorbell)");
							String dz = jsonObject.getString("dz");
							PushTools.startPushPlay(context, new PushBean(date,
									jsonObject.getString("tfcard"),
									jsonObject.getString("alert"), jsonObject
											.getString("uid")), event, dz);
						} else if (event.equals("notice") || MsgDzUtils.eventAllowedNotGeTui(event)) {
							LogTools.debug("push", "GoogleHandle deal event(notice)");
							String dz = jsonObject.getString("dz");
							
							// Notices whose dz is outside this set are dropped. This branch never
							// finishes PushCallbackActivity.
							if(jsonObject != null && 
									("25".equals(dz)||"100".equals(dz)||"101".equals(dz)|| "18".equals(dz) || MsgDzUtils.isDz18Type(dz)
										||"1".equals(dz) || "7".equals(dz) || "19".equals(dz) || "34".equals(dz) || "37".equals(dz) || "handmove".equals(dz))
											|| MsgDzUtils.isDz18Type(dz))
							{
								PushTools.startPushPlay(context, new PushBean(date,jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid")), event, dz);
							}
						}
					} else {
						ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
					}
				} else if (appStatus == 1)// app在后台
				{
					LogTools.debug("push", "GoogleHandle deal app back");
					// The background handlers use PushTools overloads that take pushType and the
					// constant 2 rather than prebuilt beans.
					if ("expire".equals(event)) {
						PushTools.startNormal(context);
					} else if ("alarm".equals(event)) {
						String ssssdz = jsonObject.getString("dz");
						if(("0".equals(ssssdz)||"1".equals(ssssdz)||"4".equals(ssssdz))&&jsonObject.getString("type").equals("SmokeAlarm")){
							PushTools.startD1(context, alert, pushType, 2, date, event, title,false);//alarm
						}else{
							try {
								// A playback failure is caught here, so the PushCallbackActivity
								// finish below still runs.
								PushTools.startPushPlay(context, pushType, 2, alert);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						
					} 
					else if (event.equals("notice") || MsgDzUtils.eventAllowedNotGeTui(event)) {
						LogTools.print("GoogleHandle_deal_app_back 1");
						String strSingleDz = jsonObject.getString("dz");
						if(("0".equals(strSingleDz)||"1".equals(strSingleDz))&&jsonObject.getString("type").equals("DoorBell")){
							PushTools.startD1(context, alert, pushType, 2, date, event, title,false);
						}else if(jsonObject != null 
								&& ("25".equals(strSingleDz)||"100".equals(strSingleDz)
										||"101".equals(strSingleDz)||"18".equals(strSingleDz) || MsgDzUtils.isDz18Type(strSingleDz)
										||"1".equals(strSingleDz) || "7".equals(strSingleDz) || "19".equals(strSingleDz) || "34".equals(strSingleDz) || "37".equals(strSingleDz) || "handmove".equals(strSingleDz)))
						{
							LogTools.print("GoogleHandle_deal_app_back 2");
							PushTools.startPushPlay(context, pushType, 2, alert);
						}
						else{
							// Unrecognized notice dz codes fall back to the message list instead
							// of being dropped as in the foreground branch.
							PushTools.startMsg(context);
						}
					} 
					else if (event.equals("doorbell")) {
						JSONObject jsonPush = new JSONObject(alert);
						if(DualauthenticationCom.isDvDevice(jsonPush.getString("did"))||DualauthenticationCom.isDw4Device(jsonPush.getString("did"))){
							// In the background, DV/DW4 doorbells go through the splash screen.
							// The ISDW4_PUSH and ISDV1_PUSH extras are always set as an opposite
							// pair, so exactly one is true.
							Intent intent = new Intent(context, BSplashActivity.class);
							if(DualauthenticationCom.isDw4Device(jsonPush.getString("did"))){
								//保存图片cover
								String cover = jsonPush.optString("cover", null);
								if(cover!=null){
									MySharedPreferenceUtil.putString(context, "dw4_uid", jsonPush.getString("did"));
									MySharedPreferenceUtil.putString(context, jsonPush.getString("did"), cover);
								}
								intent.putExtra("ISDW4_PUSH", true);
								intent.putExtra("ISDV1_PUSH", false);
							}else{
								intent.putExtra("ISDW4_PUSH", false);
								intent.putExtra("ISDV1_PUSH", true);
							}
							final String alert1 = jsonObject.getString("alert");
							LogTools.debug("push", "MiHandle deal Dv1PushChatAcitvity=alert1" + alert1);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PushBean mpushbean = new PushBean(date, alert1, alert1, jsonPush.getString("did"));
							intent.putExtra("pushBean", mpushbean);
							intent.putExtra("where_push", 3);
							intent.putExtra("push_dz", "");
							intent.putExtra("doorbell", "");
							intent.putExtra("FROM_MSG_TYPE",true);
							intent.putExtra("push_messsage_url",	new String[0]);
							intent.putExtra("group_position",	0);
							intent.putExtra("child_position", 0);
							intent.putExtra("tag_position",0);
							context.startActivity(intent);
						}else{
							// The same dz/type split as the foreground doorbell path, but using
							// the background overloads of startD1 and showDoorWindowDiolog.
							String dzz = jsonObject.getString("dz");
							if(("0".equals(dzz)||"1".equals(dzz))&&jsonObject.getString("type").equals("DoorBell")){
								PushTools.startD1(context, alert, pushType, 2, date, event, title,false);//doorbell
							}else{
								try {
									JSONObject jsonPush2 = new JSONObject(alert);
									PushTools.showDoorWindowDiolog(context, pushType, 2, alert, jsonPush2.getString("uid"), title, date,jsonPush2.has("imgurl")? jsonPush2.getString("imgurl") : "", jsonPush2.has("tfcard")?jsonPush2.getString("tfcard") : "");//显示弹窗view
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} else if (event.equals("cancel")) {
						// A cancel event stops any ringing alarm and opens nothing.
						PushTools.stopAlarm(context);
					} else if (event.equals("babyCry")) {
						PushTools.startNormal(context);
					}else if(event.equals("D1")||event.equals("D1-alarm")||event.equals("D2")){
						PushTools.startD1(context, alert, pushType, 2, date, event, title,false);
					} else if (event.equals("lock")) {
						// lock 事件不处理
					}
					
					 else {
						// Unknown events fall back to startNormal, as do babyCry and expire. A
						// lock event does nothing but still reaches the finish below.
						PushTools.startNormal(context);
					}
					ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
				} else {
					// Not running with appStatus other than 1: only the callback activity is
					// closed.
					ActivityManagerUtils.getInstance().finishActivityclass(PushCallbackActivity.class);
				}
			} 
			catch (Exception e) {
				// Any exception from dispatch, including JSON reads on a missing key or a null
				// jsonObject, closes PushCallbackActivity.
				e.printStackTrace();
				ActivityManagerUtils.getInstance().finishActivityclass(
						PushCallbackActivity.class);
			}
		}
		// Runs after every path except the early return for an active DV/DW4 chat.
		System.gc();
	}
}
