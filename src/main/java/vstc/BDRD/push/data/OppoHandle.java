/*
 * Handles one push message the same way MiHandle does. It sets the news flag and broadcasts,
 * parses the JSON payload and normalises date. It then dispatches on checkRunforPublic,
 * pushStatus, tag and the JSON dz and type fields to PushTools, or finishes PushCallbackActivity.
 * It differs in a few branches: doorbell pushes never check for a DV device, the pushStatus 1 dz
 * set for event tags includes 21 in both trees, and unmatched event dz values fall through with no
 * startMsg call.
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
 * OPPO推送处理
 */
public class OppoHandle {

	/**
	 * text carries the JSON payload and may be null, in which case only the news flag, broadcast
	 * and date handling run. tag must be non-null once text is, because tag.equals otherwise
	 * throws into the outer catch.
	 */
	public static void deal(Context ctx, String text, int pushType,
			int pushStatus, String tag, String did, String date) {
		LogTools.debug("push", "OppoHandle deal content=" + text);
		LogTools.debug("push", "OppoHandle deal pushType=" + pushType);
		LogTools.debug("push", "OppoHandle deal pushStatus=" + pushStatus);

		// Runs for every call before parsing, so the news state is raised even for payloads that
		// later fail.
		MySharedPreferenceUtil.putBoolean(ctx, "news", true);
		Intent intent_1 = new Intent();
		intent_1.setAction("com.message.news");
		ctx.sendBroadcast(intent_1);
		
		JSONObject resultobj = null;
		try {
			// An unparsable text leaves resultobj null. Later resultobj.getString calls then throw
			// into the outer catch, while tag paths that never read it, like expire or cancel,
			// still work.
			resultobj = new JSONObject(text);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// "yyyyMMddHHmm..." becomes "yyyy-MM-dd HH:mm", unix timestamps are converted
		try {
			// Positions 0-4, 4-6, 6-8, 8-10 and 10-12 become year, month, day, hour and minute. A
			// shorter 20-prefixed string throws StringIndexOutOfBoundsException past the
			// NullPointerException catch. A null date is caught and stays null.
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
				// Prefixes 14, 15, 16 and ten-digit Unix seconds are converted. Any other value is kept
				// as passed.
				date = DateUtils.getUnixToNormal(date);
			}
		} catch (NullPointerException e) {
		}

		// com.message.add.items is broadcast before dispatch, so it is sent even when a branch
		// then fails.
		if (text != null) {
			Intent intent = new Intent("com.message.add.items");
			ctx.sendBroadcast(intent);
			try {
				// Two dispatch trees follow, logged as back for a false result and front for a
				// true one. The back tree handles only pushStatus 1.
				if (!PushConsoleManager.getInstance().checkRunforPublic(ctx)){
					LogTools.debug("push", "back ......");
					if (pushStatus == 1) {
						// The first matching tag wins, so a tag accepted by
						// MsgDzUtils.eventAllowedNotGeTui is never compared with doorbell, D1,
						// cancel or the fallback.
						if (tag.equals("expire")) {
							PushTools.startNormal(ctx);
						} else if (tag.equals("alarm")) {
							String dz = resultobj.getString("dz");
							if (("0".equals(dz) || "1".equals(dz) || "4"
									.equals(dz))
									&& resultobj.getString("type").equals(
											"SmokeAlarm")) {
								PushTools.startD1(ctx, text, pushType,
										2, date, tag, did,
										false);
							} else {
								try {
									PushTools.startPushPlay(ctx, pushType,
											2, text);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else if (MsgDzUtils.eventAllowedNotGeTui(tag)) {
							String dz = resultobj.getString("dz");
							// Unlike the alarm and doorbell branches here, a DoorBell with dz 0 or
							// 1 uses the startD1 overload without pushType. Other dz values in the
							// set below start startPushPlay with the raw text, and dz values
							// outside it do nothing.
							if (("0".equals(dz) || "1".equals(dz))
									&& resultobj.getString("type").equals(
											"DoorBell")) {

								PushTools.startD1(ctx, text, date, tag, did,
										false);
							} else {
								if ("43".equals(dz)
												|| MsgDzUtils.isDz18Type(dz)|| "44".equals(dz)
										|| "25".equals(dz)
										|| "18".equals(dz)
										|| "21".equals(dz)
										|| "1".equals(dz)
										|| "7".equals(dz)
										|| "19".equals(dz)
										|| "34".equals(dz)
										|| "37".equals(dz)
										|| "handmove".equals(dz)
										||"100".equals(dz)||"101".equals(dz)) {
									new PushBean(date, resultobj
											.getString("tfcard"), resultobj
											.getString("alert"), resultobj
											.getString("uid"));
									PushTools.startPushPlay(ctx, pushType,
											2, text);
								}
							}
						} else if (tag.equals("doorbell")) {
							// Doorbells with dz 0 or 1 and type DoorBell go to startD1. Others
							// show the door dialog with imgurl and tfcard as picture and video,
							// empty when absent. A missing uid is caught locally, so the activity
							// is still finished.
							String dz = resultobj.getString("dz");
							if (("0".equals(dz) || "1".equals(dz))
									&& resultobj.getString("type").equals(
											"DoorBell")) {
								PushTools.startD1(ctx, text, pushType,
										2, date, tag, did,
										false);
							} else {
								try {
									JSONObject jsonObj = new JSONObject(text);
									String doorUID = jsonObj.getString("uid");
									String picture = "";
									String video = "";
									if (jsonObj.has("imgurl")) {
										picture = jsonObj.getString("imgurl");
									}
									if (jsonObj.has("tfcard")) {
										video = jsonObj.getString("tfcard");
									}
									PushTools.showDoorWindowDiolog(ctx,
											pushType, 2,
											text, doorUID, did, date,
											picture, video);
								} catch (Exception e) {
									e.printStackTrace();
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
						ActivityManagerUtils.getInstance().finishActivityclass(
								PushCallbackActivity.class);
					} else {
						// Any pushStatus other than 1 only finishes the callback activity in this
						// tree.
						ActivityManagerUtils.getInstance().finishActivityclass(
								PushCallbackActivity.class);
					}
				}else {
					LogTools.debug("push", "front ......");
					if (pushStatus == 1) {
						// In this tree the PushTools overloads take no pushType. Doorbell is
						// tested before eventAllowedNotGeTui and alarm after it. Expire, cancel,
						// babyCry and other tags trigger nothing beyond the finish below.
						if (tag.equals("D1")
								|| tag.equals("D1-alarm")
								|| tag.equals("D2")) {
							PushTools.startD1(ctx, text, date, tag, did, false);
						} else if (tag.equals("doorbell")) {
							String dz = resultobj.getString("dz");
							if (("0".equals(dz) || "1".equals(dz))
									&& resultobj.getString("type").equals(
											"DoorBell")) {
								PushTools.startD1(ctx, text, date, tag, did,
										false);
							} else {
								try {
									JSONObject jsonObj = new JSONObject(text);
									String doorUID = jsonObj.getString("uid");
									String picture = "";
									String video = "";
									if (jsonObj.has("imgurl")) {
										picture = jsonObj.getString("imgurl");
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
						} else if (MsgDzUtils.eventAllowedNotGeTui(tag)) {
							String dz = resultobj.getString("dz");
							if (("0".equals(dz) || "1".equals(dz))
									&& resultobj.getString("type").equals(
											"DoorBell")) {

								PushTools.startD1(ctx, text, date, tag, did,
										false);
							} else {
								if ("43".equals(dz)
										|| MsgDzUtils.isDz18Type(dz)
										|| "44".equals(dz) || "25".equals(dz)
										|| "18".equals(dz) || "21".equals(dz)
										|| "1".equals(dz) || "7".equals(dz)
										|| "19".equals(dz) || "34".equals(dz)
										|| "37".equals(dz)
										|| "handmove".equals(dz)||"100".equals(dz)||"101".equals(dz)) {
									// The PushBean is built from tfcard, alert and uid, all of
									// which must exist or getString throws into the outer catch.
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
								PushTools.startD1(ctx, text, date, tag, did,
										false);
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
						} else if (MsgDzUtils.eventAllowedNotGeTui(tag)) {
							String dz = resultobj.getString("dz");
							if (resultobj != null
									&& ("25".equals(dz)
											|| MsgDzUtils.isDz18Type(dz)
										    || "18".equals(dz)
											|| "1".equals(dz)
											|| "7".equals(dz)
											|| "19".equals(dz)
											|| "34".equals(dz)
											|| "37".equals(dz)
											|| "handmove".equals(dz)||"100".equals(dz)||"101".equals(dz))) {
								PushTools.startPushPlay(
										ctx,
										new PushBean(date, resultobj
												.getString("tfcard"), resultobj
												.getString("alert"), resultobj
												.getString("uid")), tag, dz);
							}
						}
					} else {
						// Statuses other than 1 or 2 are not dispatched; only the callback
						// activity is finished.
						ActivityManagerUtils.getInstance().finishActivityclass(
								PushCallbackActivity.class);
					}
				}
			} catch (Exception e) {
				// Any exception from dispatch, such as a missing JSON key or a null resultobj, is
				// logged, and the callback activity is finished rather than left open.
				e.printStackTrace();
				ActivityManagerUtils.getInstance().finishActivityclass(
						PushCallbackActivity.class);
			}
		}
		System.gc();
	}
}
