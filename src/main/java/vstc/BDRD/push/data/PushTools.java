/*
 * Routes incoming push events to on-screen alarm pages and notifications. It also answers "which
 * screen is on top" questions by reading the class name of the top activity from ActivityManager.
 * Most show or start methods follow the same pattern. If the matching alarm page is already on
 * top, its static updateEvent hook receives the new event. Otherwise a new activity is started
 * with FLAG_ACTIVITY_NEW_TASK and the event is packed into intent extras. The doorbell, lock and
 * baby paths first scan the local camera table to attach the device's stored user and password.
 * Popup display is posted to the main looper.
 */
package vstc.BDRD.push.data;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.PushBean;

import org.json.JSONObject;

import java.util.List;

import vstc.BDRD.bean.affair.AlarmAffiar;
import vstc.BDRD.bean.affair.DorrBellAffiar;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.push.BabyAlarmActivity;
import vstc.BDRD.push.DoorBellAlarmActivity;
import vstc.BDRD.push.LockAlarmActivity;
import vstc.BDRD.push.TakePicDoorBellPushActivity;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.Utils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.MNotification;
import vstc.BDRD.widgets.PopWindowManager;

public class PushTools {

	/**
	 * Main-looper handler; each showNotify call replaces it with a new one.
	 */
	private static Handler handler;
	/**
	 * Dialog that the short showNotify overload dismisses before it shows a new popup, if it is
	 * showing.
	 */
	private static Dialog local;

	
	
	/**
	 * Set by BeginDownNotification and reused only there.
	 */
	private static NotificationManager newsMessageMgr;  
	private static MNotification notification;  
  
    /**
     * Posts a fixed notification with the app name as title and the backup/update tip as its text.
     * The notification id is the app_name resource id, so repeated calls replace one entry instead
     * of stacking. The PendingIntent wraps an empty Intent. Tapping therefore opens nothing in
     * particular, and the notification just cancels itself because of FLAG_AUTO_CANCEL.
     */
    public static void BeginDownNotification(Context context)  
    {  
    	newsMessageMgr=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  
        notification = new MNotification();  
        notification.icon = R.drawable.eye4;  
        notification.tickerText = context.getString(com.common.R.string.backupdatetip);  
        notification.when = System.currentTimeMillis();  
        notification.flags |= Notification.FLAG_AUTO_CANCEL;  
        //配置通知消息播放的声音  
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.defaults = Notification.DEFAULT_VIBRATE;  
        notification.defaults = Notification.DEFAULT_SOUND;  
        // Each assignment above replaces the previous value, so DEFAULT_ALL is what the
        // notification ends up with: default sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;//发出默认通知   

        String tickerTextName = context.getString(com.common.R.string.app_name);
        String tickerTextInfo = context.getString(com.common.R.string.backupdatetip);
        PendingIntent pd = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);  
        notification.setLatestEventInfo(context, tickerTextName, tickerTextInfo, pd);  
        newsMessageMgr.notify(com.common.R.string.app_name, notification);  
    }  

	/**
	 * Returns true when the package of the top activity of the most recent task is this app's own
	 * package, that is, some screen of the app is in front.
	 */
	public static boolean AppisRunningTop(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most one task, the front one; get(0) assumes the list is
		// not empty.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		if (currentPackageName != null
				&& currentPackageName.equals(context.getPackageName()))
			return true;
		return false;
	}

	/**
	 * Unlike AppisRunningTop, this compares the full class name, so true only for exactly these
	 * three screens.
	 */
	public static boolean AppisRunningTopActivity(Context context) { // 判断当前最前的Activity是否为主界面或登录界面
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getClassName();
		if (!TextUtils.isEmpty(currentPackageName)
				&& (currentPackageName
						.equals("vstc.BDRD.activity.IHomeMainActivity")
						|| currentPackageName
								.equals("vstc.BDRD.activity.BLoginFastActivity") || currentPackageName
						.equals("vstc.BDRD.activity.BLoginByDralenex")))
			return true;
		return false;
	}

	/**
	 * Returns true while the keyguard is restricting input, i.e. the device is locked. It does not
	 * report whether the display is on.
	 */
	public static boolean getScreenState(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (keyguardManager.inKeyguardRestrictedInputMode()) {
			return true;
		}
		return false;
	}
	/**
	 * 判断d1push界面是否在前台 如果在弹出窗口 如果不在 则启动
	 */
	private static boolean isD1RunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getClassName();

		if (TextUtils.isEmpty(currentPackageName))
			return false;
		if (currentPackageName
				.equals("vstc.BDRD.push.TakePicDoorBellPushActivity")) {
			return true;
		}
		return false;
	}
	
	/**
	 * 解析推送内容，D1界面在前台时更新事件，否则启动D1界面
	 */
	public static void startD1(Context context, String result,String time,String url,
			String dz, boolean isHistory) {
		// Two outcomes: the photo-doorbell page is already in front and is updated in place, or it
		// is started fresh with the event in extras.
		if (isD1RunningForeground(context)) {
			try {

					// "uid", "dz" and "type" are required, and a missing key throws. In this
					// branch the exception is logged and the push is not shown.
					JSONObject data = new JSONObject(result);
					String uid = data.getString("uid");
					String dz2 = data.getString("dz");
					String typeDevice = data.getString("type");
					// Image URL falls back from "imgurl" to "cover" to an empty string, so the
					// activity never receives null here.
					String imgurl = "";
					if (data.has("imgurl")) {
						imgurl = data.getString("imgurl");
					}else{
						imgurl = data.has("cover") ? data.getString("cover") : "";
					}
					
					LogTools.d("api", "d1 updateEvent");
					// Static hook on the activity. It only works because isD1RunningForeground
					// just confirmed that page is on top.
					TakePicDoorBellPushActivity.updateEvent(uid, time,imgurl, dz, url, dz2, typeDevice);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else
			try {
				
					JSONObject data = new JSONObject(result);
					String uid = data.getString("uid");
					String imgurl = "";
					if (data.has("imgurl")) {
						imgurl = data.getString("imgurl");
					}else{
						imgurl = data.has("cover") ? data.getString("cover") : "";
					}
					String dz2 = data.getString("dz");
					String typeDevice = data.getString("type");
					Intent mIntent = new Intent(context,
							TakePicDoorBellPushActivity.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mIntent.putExtra("time", time);
					mIntent.putExtra("imgurl", imgurl);
					mIntent.putExtra("event", url);
					mIntent.putExtra("uid", uid);
					// The caller's dz goes into "alert", while the dz field from the JSON goes
					// into "dz". Both are delivered under different keys.
					mIntent.putExtra("alert", dz);
					mIntent.putExtra("dz", dz2);
					mIntent.putExtra("typeDevice", typeDevice);
					mIntent.putExtra("isGoogle", true);
					// "type" carries the isHistory boolean, not a device type; the device type is
					// under "typeDevice".
					mIntent.putExtra("type", isHistory);
					context.startActivity(mIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Starts the photo-doorbell page from values the caller has already parsed, with no JSON step.
	 * It always launches, even if that page is already in front.
	 */
	public static void startD1(Context context,String time,String dz, String imgurl, 
			String typeDevice, final String uid, boolean isHistory) {
		Intent mIntent = new Intent(context, TakePicDoorBellPushActivity.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.putExtra("time", time);
		mIntent.putExtra("imgurl", imgurl);
		mIntent.putExtra("typeDevice", typeDevice);
		mIntent.putExtra("dz", dz);
		mIntent.putExtra("isGoogle", true);
		mIntent.putExtra("type", isHistory);
		context.startActivity(mIntent);
	}
	
	
	
	/**
	 * Always launches the photo-doorbell page, whatever is on top. Compared with the first
	 * overload it adds pushType and pushStatus extras so the page can tell how it was opened.
	 */
	public static void startD1(Context context, String result,int pushType,int pushStatus,String time,String url,String dz,
			 boolean isHistory) {
		try {
			
				JSONObject data = new JSONObject(result);
				String uid = data.getString("uid");
				String imgurl = "";
				if (data.has("imgurl")) {
					imgurl = data.getString("imgurl");
				}else{
					imgurl = data.has("cover") ? data.getString("cover") : "";
				}
				
				String dz2 = data.getString("dz");
				String typeDevice = data.getString("type");
				Intent mIntent = new Intent(context,
						TakePicDoorBellPushActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mIntent.putExtra("time", time);
				mIntent.putExtra("imgurl", imgurl);
				mIntent.putExtra("event", url);
				mIntent.putExtra("dz", dz2);
				mIntent.putExtra("typeDevice", typeDevice);
				mIntent.putExtra("uid", uid);
				mIntent.putExtra("alert", dz);
				mIntent.putExtra("pushType", pushType);
				mIntent.putExtra("pushStatus", pushStatus);
				mIntent.putExtra("type", isHistory);
				context.startActivity(mIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True when either the lock-alarm page or the doorbell-alarm page is on top. The doorbell,
	 * lock and stop-alarm paths below use it to choose between updating a page and starting one.
	 */
	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getClassName();

		if (TextUtils.isEmpty(currentPackageName))
			return false;
		if (currentPackageName.equals("vstc.BDRD.push.LockAlarmActivity")
				|| currentPackageName
						.equals("vstc.BDRD.push.DoorBellAlarmActivity")) {
			return true;
		}
		return false;
	}

	/**
	 * Finds the stored user and password for did, then either hands the doorbell event to the
	 * visible alarm page or starts DoorBellAlarmActivity. Nothing is shown in either branch when
	 * time is null.
	 */
	public static void showDoorWindowDiolog(Context context, String did,
			String time, String dz, String imgUrl, String tfCard, String id) {
		String user = null;
		String pwd = null;
		DatabaseUtil util = new DatabaseUtil(context);
		if (isRunningForeground(context)) {
			util.open();
			Cursor c = util.fetchAllCameras();
			if (c != null) {
				// Camera rows are read as column 2 = device id, 3 = user, 4 = password. If no row
				// matches did, user and pwd keep the values from the last row read, or stay null
				// when the table is empty.
				while (c.moveToNext()) {
					String name = c.getString(1);
					String _did = c.getString(2);
					user = c.getString(3);
					pwd = c.getString(4);

					// Case-insensitive, so "abc123" matches a stored "ABC123". did must be
					// non-null or this call throws.
					if (did.equalsIgnoreCase(_did)) {
						break;
					}
				}
			}
			c.close();
			util.close();
			if (time != null) {
				// The label passed is always the generic doorbell string, whatever dz holds.
				DoorBellAlarmActivity.updateEvent(did, user, pwd, time, context
						.getResources().getString(com.common.R.string.sensor_Doorbell), dz);
			}

		} else {
			util.open();
			Cursor c = util.fetchAllCameras();
			if (c != null) {
				while (c.moveToNext()) {
					String name = c.getString(1);
					String _did = c.getString(2);
					user = c.getString(3);
					pwd = c.getString(4);

					if (did.equalsIgnoreCase(_did)) {
						break;
					}
				}
			}
			c.close();
			util.close();
			if (time != null) {
				Intent intent = new Intent(context, DoorBellAlarmActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DorrBellAffiar door = new DorrBellAffiar(did, user, pwd, dz,
						time, context.getResources().getString(
								com.common.R.string.sensor_Doorbell));
				intent.putExtra("doorbell", door);
				intent.putExtra("imgurl", imgUrl);
				intent.putExtra("tfcard", tfCard);
				// The id parameter travels as "customContent".
				intent.putExtra("customContent", id);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Variant that always starts DoorBellAlarmActivity without checking what is on top. It adds
	 * pushType, pushStatus and the raw custom content cnt to the extras.
	 */
	public static void showDoorWindowDiolog(Context context, int pushType,int pushStatus,String cnt,String did,
			String time, String dz, String imgUrl, String tfCard) {
		String user = null;
		String pwd = null;
		DatabaseUtil util = new DatabaseUtil(context);
		util.open();
		Cursor c = util.fetchAllCameras();
		if (c != null) {
			while (c.moveToNext()) {
				String name = c.getString(1);
				String _did = c.getString(2);
				user = c.getString(3);
				pwd = c.getString(4);

				if (did.equalsIgnoreCase(_did)) {
					break;
				}
			}
		}
		c.close();
		util.close();
		if (time != null) {
			Intent intent = new Intent(context, DoorBellAlarmActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			DorrBellAffiar door = new DorrBellAffiar(did, user, pwd, dz,
					time, context.getResources().getString(
							com.common.R.string.sensor_Doorbell));
			intent.putExtra("doorbell", door);
			intent.putExtra("imgurl", imgUrl);
			intent.putExtra("tfcard", tfCard);
			intent.putExtra("pushType", pushType);
			intent.putExtra("pushStatus", pushStatus);
			intent.putExtra("customContent", cnt);
			context.startActivity(intent);
		}
	}

		
	/**
	 * If the play screen has published its update handler, the PushBean is posted to it as
	 * Message.obj and the screen handles it on its own looper. Otherwise
	 * DvConfig.realPushPlayChoice builds the intent to start, keyed by the bean's uid.
	 */
	public static void startPushPlay(Context context, PushBean pushBean,String time,String url)
	{
		if (PushPlayAcitvity.getUpdateHandlerIntance() != null) {
			Message message = new Message();
			message.obj = pushBean;
			PushPlayAcitvity.getUpdateHandlerIntance().sendMessage(message);
		} else {
			Intent intent=DvConfig.realPushPlayChoice(context,pushBean.getUid(), pushBean,time,url,null);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Reopens the app with the push details only for push types 1, 2, 3, 7 and 8, and only when
	 * pushStatus is 2 and cnt is non-null. Every other combination does nothing.
	 */
	public static void startPushPlay(Context context,int pushType,int pushStatus,String cnt)
	{

		if (pushType == 1 || pushType == 2 || pushType == 3 || pushType == 8
				|| pushType == 7) {
			// 后台
			if (pushStatus == 2 && cnt != null) {
				LogTools.print("GoogleHandle_deal_app_back 3");
				Intent intent = new Intent();
				intent.putExtra("pushType", pushType);
				intent.putExtra("pushStatus", pushStatus);
				intent.putExtra("customContent", cnt);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Logs the intent's extras before launch.
				StringUtils.printIntentInfo(intent,1);
				Utils.startApp(context, intent);
			}
		}
	}
	
	/**
	 * 根据事件码返回对应的提示文字
	 */
	private static String getDZ(Context context, String event) {
		String strControl = event;

		LogTools.e("getDZ*******", strControl);

		if (strControl.equals("21")) {
			return context.getResources().getString(
					com.common.R.string.c_device_hyperthermia);
		} else if (strControl.equals("22")) {
			return context.getResources().getString(
					com.common.R.string.c_device_lowtemperature);
		} else if (strControl.equals("23")) {
			return context.getResources()
					.getString(com.common.R.string.c_device_lowvoltage);
		}

		// From here on the comparisons use hex text. "10" below means decimal 16, not the event
		// string "10".
		int nControl = Integer.parseInt(strControl);
		String SensorType = Integer.toHexString(nControl);
		String TipString = "0";
		if (SensorType.equals("0")) {
			TipString = context.getResources().getString(com.common.R.string.m0);
		} else if (SensorType.equals("1")) {
			TipString = context.getResources().getString(com.common.R.string.sensor_Alarm);
		} else if (SensorType.equals("2")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_Lowbattery);
		} else if (SensorType.equals("5")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_list_Arming);
		} else if (SensorType.equals("6")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_list_disArming);
		} else if (SensorType.equals("7")) {
			TipString = context.getResources().getString(com.common.R.string.sensor_sos);
		} else if (SensorType.equals("8")) {
			TipString = context.getResources().getString(com.common.R.string.sensor_code);
		} else if (SensorType.equals("10")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_Delete_all_sensors);
		} else if (SensorType.equals("11")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_stop_code);
		} else if (SensorType.equals("12")) {
			TipString = context.getResources().getString(
					com.common.R.string.alerm_motion_alarm);
		} else if (SensorType.equals("13")) {
			TipString = context.getResources().getString(
					com.common.R.string.sdcard_video_gpio);
		} else if (SensorType.equals("a")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_Doorbell);
		} else if (SensorType.equals("b")) {
			TipString = context.getResources().getString(com.common.R.string.sensor_open);
		} else if (SensorType.equals("c")) {
			TipString = context.getResources().getString(
					com.common.R.string.alerm_motion_alarm);
		} else if (SensorType.equals("d")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_CameraGroups);
		} else if (SensorType.equals("e")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_cancel_alarm);
		}else if (SensorType.equals("14")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_Doorbell);
		}else if (SensorType.equals("18")) {
			TipString = context.getResources().getString(
					com.common.R.string.sensor_babycry);
		}
		return TipString;

	}

	/**
	 * Lock-alarm counterpart of showDoorWindowDiolog. The camera lookup runs before the foreground
	 * check, so it happens in both branches.
	 */
	public static void showWindowDiolog(Context context, String did,
			String dz, String tfCard, String time, String cnt, int cloudstatus) {
		String user = null;
		String pwd = null;
		DatabaseUtil util = new DatabaseUtil(context);
		util.open();
		Cursor c = util.fetchAllCameras();
		if (c != null) {
			while (c.moveToNext()) {
				String name = c.getString(1);
				String _did = c.getString(2);
				user = c.getString(3);
				pwd = c.getString(4);
				if (did.equalsIgnoreCase(_did)) {
					break;
				}

			}
		}
		c.close();
		util.close();
		// Updating in place needs both a lock or doorbell page on top and a non-null
		// LockAlarmActivity.cameraName. Otherwise a new LockAlarmActivity is started, which also
		// happens when time is null.
		if (isRunningForeground(context) && LockAlarmActivity.cameraName != null) {
			if (time != null) {
				LockAlarmActivity.updateEvent(did, user, pwd, time,
						getDZ(context, dz), cnt);
			}
		} else {
			Intent intent = new Intent(context, LockAlarmActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AlarmAffiar alarmAffiar = new AlarmAffiar(did, user, pwd, cnt,
					time, dz);
			intent.putExtra("alarm", alarmAffiar);
			intent.putExtra("tfcard", tfCard);
			context.startActivity(intent);
		}
	}
	
	
	/**
	 * Always starts LockAlarmActivity. Here content, not cnt, goes into AlarmAffiar, and cnt
	 * travels separately as "customContent" next to pushType and pushStatus.
	 */
	public static void showWindowDiolog(Context context,int pushType,int pushStatus,String cnt,String did,
			String dz, String tfCard, String time, String content, int cloudstatus) {
		String user = null;
		String pwd = null;
		DatabaseUtil util = new DatabaseUtil(context);
		util.open();
		Cursor c = util.fetchAllCameras();
		if (c != null) {
			while (c.moveToNext()) {
				String name = c.getString(1);
				String _did = c.getString(2);
				user = c.getString(3);
				pwd = c.getString(4);
				if (did.equalsIgnoreCase(_did)) {
					break;
				}
			}
		}
		c.close();
		util.close();
			Intent intent = new Intent(context, LockAlarmActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AlarmAffiar alarmAffiar = new AlarmAffiar(did, user, pwd, content,
					time, dz);
			intent.putExtra("alarm", alarmAffiar);
			intent.putExtra("tfcard", tfCard);
			intent.putExtra("pushType", pushType);
			intent.putExtra("pushStatus", pushStatus);
			intent.putExtra("customContent", cnt);
			context.startActivity(intent);
	}
	
	/**
	 * Asks Utils.startApp to bring the app up with "openMsg" set to true, a flag for the receiving
	 * screen to open messages.
	 */
	public static void startMsg(Context context) {

		Intent intent = new Intent();
		intent.putExtra("openMsg", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Utils.startApp(context, intent);

	}

	/**
	 * Same launch as startMsg but without extras.
	 */
	public static void startNormal(Context context) {

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Utils.startApp(context, intent);

	}

	/**
	 * Stops the ringing alarm only when a lock or doorbell alarm page is on top and
	 * MessageReceiver has registered a stop callback. Otherwise it does nothing.
	 */
	public static void stopAlarm(Context context) {
		if (isRunningForeground(context))
			if (MessageReceiver.mStopLockAlarmInterface != null) {
				MessageReceiver.mStopLockAlarmInterface.stopAlarm();
			}
	}

	/**
	 * True only when BabyAlarmActivity is the top activity.
	 */
	private static boolean isBabyRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getClassName();
		if (TextUtils.isEmpty(currentPackageName))
			return false;
		if (currentPackageName.equals("vstc.BDRD.push.BabyAlarmActivity")) {
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * Runs only if the per-device preference key did + "_baby_push_type" is true; it defaults to
	 * false, so devices never configured show nothing. It then updates the visible baby-alarm page
	 * or starts it. In both cases event must be non-null.
	 */
	public static void showBabyWindowDiolog(Context context, int type,boolean b,String did,String event,String data) {
		if(MySharedPreferenceUtil.getBoolean(context, did+"_baby_push_type", false)){
			LogTools.e("window");
			String user = null;
			String pwd = null;
			DatabaseUtil util = new DatabaseUtil(context);
			if (isBabyRunningForeground(context)) {
				util.open();
				Cursor c = util.fetchAllCameras();

				if (c != null) {
					while (c.moveToNext()) {
						// Same column layout as the other lookups. After a full scan with no
						// match, the last row's credentials remain.
						user = c.getString(3);
						pwd = c.getString(4);
						if (did.equalsIgnoreCase(c.getString(2))) {
							break;
						}
					}
				}
				c.close();
				util.close();
				if (event != null) {
					BabyAlarmActivity.updateEvent(did, user, pwd, event, context
							.getResources().getString(com.common.R.string.sensor_babycry),
							data);
				}
	
			} else {
				util.open();
				Cursor c = util.fetchAllCameras();
				if (c != null) {
					while (c.moveToNext()) {
						c.getString(2);
						user = c.getString(3);
						pwd = c.getString(4);
						if (did.equalsIgnoreCase(c.getString(2))) {
							break;
						}
					}
				}
				c.close();
				util.close();
				if (event != null) {
					Intent intent = new Intent(context, BabyAlarmActivity.class);
					intent.putExtra("did", did);
					intent.putExtra("user", user);
					intent.putExtra("pwd", pwd);
					intent.putExtra("data", data);
					// The caller's event goes into "name", while "event" always carries the
					// baby-cry label string.
					intent.putExtra("name", event);
					intent.putExtra("event", context.getResources().getString(com.common.R.string.sensor_babycry));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Popup work is posted to the main looper, so this method can be called from a receiver or
	 * worker thread. The PushBean, url and dz are forwarded to PopWindowManager.
	 */
	public static void showNotify(final Context context, final String pushContent,
			final String time, final boolean extent,final PushBean bean,final String url,final String dz) {
		handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				PopWindowManager.setPopWindowManager(context,pushContent,time,extent,bean,url,dz);
			}
		});
	}
	
	/**
	 * Short form without bean or url. It dismisses the previously stored dialog first, then asks
	 * PopWindowManager for the new popup.
	 */
	public static void showNotify(final Context context, final String pushContent,
			final String time, final boolean extent) {
		handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (local != null && local.isShowing()) {
					local.dismiss();
				}
				PopWindowManager.setPopWindowManager(context,pushContent,time,extent);
			}
		});
	}
	
	
	/**
	 * 判断主界面是否在运行中的任务里
	 */
	public static boolean isD1RunningForeground1(Context context) {
		// Checks up to 30 running tasks and returns true if any has IHomeMainActivity as its root
		// activity. That means the main screen is in the back stack somewhere, not necessarily in
		// front.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> recentTaskInfos = activityManager.getRunningTasks(30);
		for (ActivityManager.RunningTaskInfo taskInfo : recentTaskInfos) {
			if(taskInfo.baseActivity.getClassName().equals("vstc.BDRD.activity.IHomeMainActivity"))
				return true;
		}
		return false;
	}
	
	
	/**
	 * True when the top activity of the front task is one of the two live-play screens.
	 */
	public static boolean isDv1RunningForegroundOfChatActivity(Context context){
		 ActivityManager manager = (ActivityManager)
				 context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE); // 获取应用程序管理器
				 // get(0) assumes at least one running task is returned.
				 ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
				 String className = info.topActivity.getClassName();
				 if(className.equals("vstc.BDRD.mk.dvdoor.play.DvPlayActivity") ||
						 className.equals("vstc.BDRD.mk.cameraplay.Dw4CameraPlayActivity")){
				 return true;} else {
					 return false;
				 }
	}
	
}
