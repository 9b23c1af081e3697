/*
 * Turns one incoming push message into a UI action. It sets and broadcasts that news arrived,
 * parses text as JSON and normalises date. It then picks a PushTools call or an activity launch
 * from the tag, the JSON dz and type fields, pushStatus, and whether
 * PushConsoleManager.checkRunforPublic returns true. When that check is false, pushStatus 1 is
 * handled through PushTools overloads that take pushType and the constant 2. When it is true,
 * pushStatus 1 and 2 use overloads fed a PushBean built from the JSON tfcard, alert and uid
 * fields. Most paths finish PushCallbackActivity afterwards, including when a dispatch step
 * throws.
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

public class MiHandle {

	/**
	 * text carries the JSON payload; when it is null only the news flag, broadcast and date
	 * handling run. tag must be non-null once text is, because tag.equals otherwise throws into
	 * the outer catch.
	 */
	public static void deal(Context ctx, String text, int pushType,
			int pushStatus, String tag, String did, String date) {
		LogTools.debug("push", "MiHandle deal content=" + text);
		LogTools.debug("push", "MiHandle deal pushType=" + pushType);
		LogTools.debug("push", "MiHandle deal pushStatus=" + pushStatus);

		// Runs for every call, even a null text, before any parsing, so the news flag and
		// com.message.news broadcast go out even when the payload later fails.
		MySharedPreferenceUtil.putBoolean(ctx, "news", true);
		Intent intent_1 = new Intent();
		intent_1.setAction("com.message.news");
		ctx.sendBroadcast(intent_1);
		JSONObject resultobj = null;
		// A payload that is not valid JSON leaves resultobj null. Branches that then call
		// resultobj.getString throw into the outer catch, while tag paths that never read it, such
		// as expire or cancel, still run.
		try {
			resultobj = new JSONObject(text);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// "yyyyMMddHHmm..." becomes "yyyy-MM-dd HH:mm", unix timestamps are converted
		try {
			// The first 12 characters map as year 0-4, month 4-6, day 6-8, hour 8-10 and minute
			// 10-12, and anything after position 12 is dropped. A 20-prefixed value shorter than
			// 12 characters throws StringIndexOutOfBoundsException, which the NullPointerException
			// catch does not take. A null date is caught and stays null.
			if (date.startsWith("20")) {
				StringBuffer sb = new StringBuffer(
						date.substring(0, 4));
				sb.append("-");
				sb.append(date.substring(4, 6));
				sb.append("-");
				sb.append(date.substring(6, 8));
				sb.append(" ");
				sb.append(date.substring(8, 10));
				sb.append(":");
				sb.append(date.substring(10, 12));
				date = sb.toString();
			} else if (date.startsWith("14") || date.startsWith("15")
					|| date.startsWith("16") || date.matches("1\\d{9}")) {
				// Values starting with 14, 15 or 16, or ten digits starting with 1, are converted as
				// unix timestamps. Any other value leaves date unchanged.
				date = DateUtils.getUnixToNormal(date);
			}
		} catch (NullPointerException e) {
		}
		// A null date logs as null and is passed on unchanged to the dispatch below.
		LogTools.debug("push", "MiHandle deal date=" + date);

		// com.message.add.items is broadcast before any branch runs, so listeners receive it even
		// if dispatch then fails.
		if (text != null) {
			Intent intent = new Intent("com.message.add.items");
			ctx.sendBroadcast(intent);
			try {
				// The false and true results of checkRunforPublic lead to two separate dispatch
				// trees. The false tree acts only on pushStatus 1 and otherwise just finishes
				// PushCallbackActivity.
				if (!PushConsoleManager.getInstance().checkRunforPublic(ctx)){
					LogTools.debug("push", "MiHandle deal checkRunforPublic=false");
					if (pushStatus == 1) {
						LogTools.debug("push", "MiHandle deal checkRunforPublic=false   back" + tag);
						// Tags are tested in order and the first match wins, so a tag accepted by
						// MsgDzUtils.eventAllowedNotGeTui never reaches the doorbell, D1, cancel
						// or fallback tests below.
						if (tag.equals("expire")) {
							PushTools.startNormal(ctx);
						} else if (tag.equals("alarm")) {
							// Smoke alarms with dz 0, 1 or 4 go to startD1, and every other alarm
							// goes to startPushPlay. For example, dz 4 with type SmokeAlarm takes
							// startD1, while dz 4 with any other type takes startPushPlay. A
							// missing dz or type key throws JSONException into the outer catch.
							String dz = resultobj.getString("dz");
							if (("0".equals(dz) || "1".equals(dz) || "4"
									.equals(dz))
									&& resultobj.getString("type").equals(
											"SmokeAlarm")) {
								PushTools.startD1(ctx, text, pushType,
										2, date, tag, did,
										false);
							} else {
								// Caught here so that a failing startPushPlay still reaches the
								// finishActivityclass call after the tag tests.
								try {
									PushTools.startPushPlay(ctx, pushType,
											2, text);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else if (MsgDzUtils.eventAllowedNotGeTui(tag)) {
							// A DoorBell with dz 0 or 1 goes to startD1. Otherwise dz 25, 18, 1,
							// 7, 19, 34, 37, 43, 44, 100, 101, handmove or any value isDz18Type
							// accepts opens startPushPlay, and every other dz falls back to
							// startMsg. Because dz 1 with type DoorBell is taken first, dz 1
							// reaches startPushPlay only for other types.
							String dz = resultobj.getString("dz");
							if (("0".equals(dz) || "1".equals(dz))
									&& resultobj.getString("type").equals(
											"DoorBell")) {

								PushTools.startD1(ctx, text, pushType,
										2, date, tag, did,
										false);
							} else {
								if (resultobj != null
										&& ("25".equals(dz)
												|| MsgDzUtils.isDz18Type(dz)||"100".equals(dz)||"101".equals(dz)
												|| "18".equals(dz)
												|| "1".equals(dz)
												|| "7".equals(dz)
												|| "19".equals(dz)
												|| "34".equals(dz)
												|| "37".equals(dz) || "handmove"
												.equals(dz)
												|| "43".equals(dz)
												|| "44".equals(dz))) {
									PushTools.startPushPlay(ctx, pushType,
											2, text);
								} else {
									PushTools.startMsg(ctx);
								}
							}
						}else if(tag.equals("doorbell")){
							LogTools.debug("push", "MiHandle deal checkRunforPublic=false" + tag);
							JSONObject obj = new JSONObject(text);
							// The DV check uses the payload's did field, not the did argument. DV
							// devices open BSplashActivity with ISDV1_PUSH set; the alert field
							// fills both time slots of the PushBean, and the zero positions and
							// empty URL array are fixed extras.
							if(DualauthenticationCom.isDvDevice(obj.getString("did"))){
								Intent i = new Intent(ctx,BSplashActivity.class);
								i.putExtra("ISDV1_PUSH", true);
								String startTime = resultobj.getString("alert");
								LogTools.debug("push", "MiHandle deal Dv1PushChatAcitvity=alert1"+startTime);
								// Required because ctx is a plain Context, and Android needs
								// FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
								// context.
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								i.putExtra("pushBean", new PushBean(date, startTime, startTime,obj.getString("did")));
								i.putExtra("where_push", 3);
								i.putExtra("push_dz", "");
								i.putExtra("doorbell", "");
								i.putExtra("FROM_MSG_TYPE", true);
								i.putExtra("push_messsage_url", new String[0]);
								i.putExtra("group_position", 0);
								i.putExtra("child_position", 0);
								i.putExtra("tag_position", 0);
								ctx.startActivity(i);
							}else{
								// For non-DV doorbells, dz 0 or 1 with type DoorBell go to
								// startD1; anything else shows the door dialog. imgurl and tfcard
								// become picture and video, or empty strings when absent. A
								// missing uid is caught locally, so the dialog is skipped but
								// PushCallbackActivity is still finished.
								String dz = resultobj.getString("dz");
								if(("0".equals(dz) || "1".equals(dz))&&resultobj.getString("type").equals("DoorBell")){
									PushTools.startD1(ctx, text, pushType, 2, date, tag, did, false);
								}else{
									try {
										JSONObject jsonObj = new JSONObject(text);
										String doorUID = jsonObj.getString("uid");
										String picture = "";
										String video = "";
										if (jsonObj.has("imgurl")) {
											picture = jsonObj
													.getString("imgurl");
										}
										if (jsonObj.has("tfcard")) {
											video = jsonObj.getString("tfcard");
										}
										PushTools.showDoorWindowDiolog(ctx,
												pushType,
												2, text,
												doorUID, did, date,
												picture, video);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						} else if (tag.equals("D1")
								|| tag.equals("D1-alarm")
								|| tag.equals("D2")) {
							PushTools.startD1(ctx, text, pushType,
									2, date, tag, did, false);
						} else if (tag.equals("cancel")) {
							PushTools.stopAlarm(ctx);
						} else if (tag.equals("babyCry")) {
							PushTools.startNormal(ctx);
						} else if(!tag.equals("lock")){
							PushTools.startNormal(ctx);
						}
						// Runs after every pushStatus 1 branch in this tree, whether or not a tag
						// matched.
						ActivityManagerUtils.getInstance().finishActivityclass(
								PushCallbackActivity.class);
					} else {
						// Any pushStatus other than 1 is not dispatched in this tree; the callback
						// activity is simply finished.
						ActivityManagerUtils.getInstance().finishActivityclass(
								PushCallbackActivity.class);
					}
				}else {
					LogTools.debug("push", "MiHandle deal checkRunforPublic=ture");
					if (pushStatus == 1) {
						LogTools.debug("push", "MiHandle deal checkRunforPublic=PushConfig.PUSH_BACK");
						// These PushTools overloads take no pushType or constant 2, and the order
						// differs: doorbell is tested before eventAllowedNotGeTui and alarm after
						// it. Expire, cancel, babyCry and the startNormal fallback are absent, so
						// such tags only finish the activity.
						if (tag.equals("D1") || tag.equals("D1-alarm")
								|| tag.equals("D2")) {
							PushTools.startD1(ctx, text, date, tag, did, false);
						} else if(tag.equals("doorbell")){
							LogTools.debug("push", "MiHandle deal event=doorbell");
							JSONObject obj = new JSONObject(text);
							if(DualauthenticationCom.isDvDevice(obj.getString("did"))){
								// In this tree a DV doorbell opens Dv1PushChatAcitvity directly
								// instead of going through BSplashActivity, with the same extras.
								Intent i = new Intent(ctx,Dv1PushChatAcitvity.class);
								String startTime = resultobj.getString("alert");
								LogTools.debug("push", "MiHandle deal Dv1PushChatAcitvity=alert1"+startTime);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								i.putExtra("pushBean", new PushBean(date, startTime, startTime,obj.getString("did")));
								i.putExtra("where_push", 3);
								i.putExtra("push_dz", "");
								i.putExtra("doorbell", "");
								i.putExtra("FROM_MSG_TYPE", true);
								i.putExtra("push_messsage_url", new String[0]);
								i.putExtra("group_position", 0);
								i.putExtra("child_position", 0);
								i.putExtra("tag_position", 0);
								ctx.startActivity(i);
							}else{
								String dz = resultobj.getString("dz");
								if(("0".equals(dz) || "1".equals(dz))&&resultobj.getString("type").equals("DoorBell")){
									PushTools.startD1(ctx, text, date, tag, did, false);
								}else{
									try {
										JSONObject jsonObj = new JSONObject(text);
										String doorUID = jsonObj.getString("uid");
										String picture = "";
										String video = "";
										if (jsonObj.has("imgurl")) {
											picture = jsonObj
													.getString("imgurl");
										}
										if (jsonObj.has("tfcard")) {
											video = jsonObj.getString("tfcard");
										}
										PushTools.showDoorWindowDiolog(ctx,
												doorUID, did, date,
												picture, video, text);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}	
						}  else if(MsgDzUtils.eventAllowedNotGeTui(tag)) {
							String dz = resultobj.getString("dz");
							if(("0".equals(dz) || "1".equals(dz))&&resultobj.getString("type").equals("DoorBell")){
								PushTools.startD1(ctx, text, date, tag, did, false);
							}else{
								// Adds dz 21 to the set used in the false tree. A dz outside the
								// set does nothing, with no startMsg fallback. tfcard, alert and
								// uid must all exist, or getString throws into the outer catch.
								if ("43".equals(dz)
										|| MsgDzUtils.isDz18Type(dz)||"100".equals(dz)||"101".equals(dz)
										|| "44".equals(dz) || "25".equals(dz)
										|| "18".equals(dz) || "21".equals(dz)
										|| "1".equals(dz) || "7".equals(dz)
										|| "19".equals(dz) || "34".equals(dz)
										|| "37".equals(dz)
										|| "handmove".equals(dz)) {
									PushTools.startPushPlay(
											ctx,
											new PushBean(date, resultobj
													.getString("tfcard"), resultobj
													.getString("alert"), resultobj
													.getString("uid")), tag, dz);
								}
							}
						} else if (tag.equals("alarm")) {
							String dz = resultobj.getString("dz");
							if (("0".equals(dz) || "1".equals(dz) || "4"
									.equals(dz))
									&& resultobj.getString("type").equals(
											"SmokeAlarm")) {
								PushTools.startD1(ctx, text, date, tag, did, false);
							} else {
								PushTools.startPushPlay(
										ctx,
										new PushBean(date, resultobj
												.getString("tfcard"), resultobj
												.getString("alert"), resultobj
												.getString("uid")), tag, dz);
							}
						}
						ActivityManagerUtils.getInstance().finishActivityclass(
								PushCallbackActivity.class);
					} else if (pushStatus == 2) {
						if (tag.equals("alarm")) {
							PushTools.startPushPlay(
									ctx,
									new PushBean(date, resultobj
											.getString("tfcard"), resultobj
											.getString("alert"), resultobj
											.getString("uid")), tag,
									resultobj.getString("dz"));
						} else if (tag.equals("doorbell")) {
							PushTools.startPushPlay(
									ctx,
									new PushBean(date, resultobj
											.getString("tfcard"), resultobj
											.getString("alert"), resultobj
											.getString("uid")), tag,
									resultobj.getString("dz"));
						} else if(MsgDzUtils.eventAllowedNotGeTui(tag)) {
							String dz = resultobj.getString("dz");
							if (resultobj != null
									&& ("25".equals(dz)
											|| MsgDzUtils.isDz18Type(dz)||"100".equals(dz)||"101".equals(dz)
											|| "18".equals(dz) || "1".equals(dz)
											|| "7".equals(dz) || "19".equals(dz)
											|| "34".equals(dz)
											|| "37".equals(dz) || "handmove"
												.equals(dz))) {
								PushTools.startPushPlay(
										ctx,
										new PushBean(date, resultobj
												.getString("tfcard"), resultobj
												.getString("alert"), resultobj
												.getString("uid")), tag, dz);
							}
						}
					}else {
						// Any pushStatus other than 1 or 2 only finishes the callback activity.
						ActivityManagerUtils.getInstance().finishActivityclass(
								PushCallbackActivity.class);
					}
				}
			} catch (Exception e) {
				// Any exception from dispatch, including a lookup of a missing JSON key or a read
				// of a null resultobj, is logged, and PushCallbackActivity is finished so it is
				// not left open.
				e.printStackTrace();
				ActivityManagerUtils.getInstance().finishActivityclass(
						PushCallbackActivity.class);
			}
		}
		// Only asks the runtime to collect garbage; it does not change which branch ran.
		System.gc();
	}
}
