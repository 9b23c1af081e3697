/*
 * Stores app settings and per-device values in Android SharedPreferences, giving each kind of
 * value its own named preferences file and keying most per-device entries by a device id. Most
 * methods open their file through getContext() and park the handle in the static prefer field
 * before reading or writing. Writes finish with Editor.commit(), so they are on disk when the
 * method returns, and some setters return its boolean result. Model lookups add an in-memory
 * layer: saveModel and saveLowerPowerModel also fill maps held in LocalCameraData, and the
 * matching getters check those maps before reading the file. The helpers near the end build
 * composite keys, such as an upper-cased device type plus a suffix, and store them in the shared
 * "prefer_packa_name" file through the generic putString/getString family.
 */
package com.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.common.app.BaseCApplication;
import com.common.data.LocalCameraData;

import java.util.Map;

/**
 * 执行保存的操作
 * 
 */
public class MySharedPreferenceUtil {
	public static MySharedPreferenceUtil mysharedpreferenceutil;

	/**
	 * Set through setAppContext; while it is null, getContext falls back to the application
	 * object's context.
	 */
	private static Context appContext = null;
	/**
	 * Call this before the other methods to choose the context that opens every file; passing null
	 * brings back the application-context fallback.
	 */
	public static void setAppContext(Context context){
		appContext = context;
	}
	/**
	 * Called on every access rather than cached by callers, so a later setAppContext call takes
	 * effect on the next read or write.
	 */
	private static Context getContext(){
		if (appContext == null)
			return BaseCApplication.getApp().getApplicationContext();
		else
			return appContext;
	}
	/**
	 * Nearly every method overwrites this with the file it just opened, so it only holds the most
	 * recently opened file and carries no meaning from one call to the next.
	 */
	private static SharedPreferences prefer;

	/**
	 * Default file shared by the watchdog entries, recover files, the generic typed put/get
	 * methods and all the composite keys built near the end, so keys from all of these callers
	 * live in one namespace.
	 */
	private static final String PRENAME = "prefer_packa_name";

	/**
	 * Kept in "system_firm" under the fixed key "UUID_ONLY", next to the version keys and push
	 * tokens, so a saveSystemVer call with that key would replace the UUID.
	 */
	public static void saveUUID(String uuid) {
		prefer = getContext().getSharedPreferences(
				"system_firm",
				Context.MODE_PRIVATE);
		prefer.edit().putString("UUID_ONLY", uuid).commit();
	}

	public static String getUUID() {
		prefer = getContext().getSharedPreferences(
				"system_firm",
				Context.MODE_PRIVATE);
		// Returns an empty string when no UUID has been saved yet.
		String uuid = prefer.getString("UUID_ONLY", "");
		return uuid;
	}

	// 看门狗记录
	public static boolean savePackName(Context context, String packName,String date) {
		// Stores the date string under the package name itself; the commit result tells the caller
		// whether the write reached disk.
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		Editor editor = prefer.edit();
		editor.putString(packName, date);
		return editor.commit();
	}

	public static String getPackName(Context context, String packName,
			String oldDate) {
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		// Returns oldDate when the package name was never saved or was removed by delPackName.
		String date = prefer.getString(packName, oldDate);
		return date;
	}

	public static boolean delPackName(Context context, String packName) {
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		Editor editor = prefer.edit();
		// The companion key, package name plus "warn", is removed in the same edit, so both
		// entries go in one commit; for example "com.x" removes both "com.xwarn" and "com.x".
		editor.remove(packName + "warn");
		editor.remove(packName);
		return editor.commit();
	}
	// 看门狗

	public static void saveDeviceInfoInt(Context context, String info1D,
										 String infoKey, int values) {
		// Here info1D names the preferences file itself, so each distinct info1D opens a separate
		// file, and infoKey is the key inside it.
		prefer = getContext().getSharedPreferences(info1D,
				Context.MODE_PRIVATE);
		prefer.edit().putInt(infoKey, values).commit();
	}

	public static int getDeviceInfoInt(Context context, String info1D,
										 String infoKey, int oldValues) {
		prefer = getContext().getSharedPreferences(info1D,
				Context.MODE_PRIVATE);
		// Returns oldValues when infoKey is absent from that file.
		int result = prefer.getInt(infoKey,oldValues);
		return result;
	}

	// 保存双摄像机的文件

	public static boolean putRecoverFile(Context context, String fileName,
			String fileValue) {
		// Uses the same file and key space as putString, so a recover file and a generic string
		// with the same name are one entry.
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		Editor editor = prefer.edit();
		editor.putString(fileName, fileValue);
		System.out.println("保存： " + fileName + " " + fileValue);
		return editor.commit();
	}

	public static String getRecoverFile(Context context, String fileName,
			String defaultValue) {
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		// defaultValue comes back only when fileName has no entry.
		String value = prefer.getString(fileName, defaultValue);
		return value;
	}

	public static boolean putString(Context context, String fileName,
			String fileValue) {
		// The generic string setter for the default file; the red-point, avatar, low-power,
		// battery and hardware-test helpers below all write through it.
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		Editor editor = prefer.edit();
		editor.putString(fileName, fileValue);
		return editor.commit();
	}

	public static String getString(Context context, String fileName,
			String defaultValue) {
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		// defaultValue is returned only when the key is absent.
		String value = prefer.getString(fileName, defaultValue);
		return value;
	}

	public static boolean putBoolean(Context context, String fileName,
			boolean fileValue) {
		// Booleans share the default file with strings, longs and ints, so a key reused with a
		// different type overwrites the earlier value.
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		Editor editor = prefer.edit();
		editor.putBoolean(fileName, fileValue);
		System.out.println("保存： " + fileName + " " + fileValue);
		return editor.commit();
	}

	public static boolean getBoolean(Context context, String fileName,
			boolean defaultValue) {
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		// Asking for a boolean under a key that holds another type makes SharedPreferences throw
		// ClassCastException, so each key must always be read with the type it was written with.
		boolean value = prefer.getBoolean(fileName, defaultValue);
		return value;
	}

	public static boolean putLong(Context context, String fileName,
			long fileValue) {
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		Editor editor = prefer.edit();
		// Holds epoch times for the AP-add helpers below; a key that was never stored reads as
		// defaultValue.
		editor.putLong(fileName, fileValue);
		System.out.println("保存： " + fileName + " " + fileValue);
		return editor.commit();
	}

	public static long getLong(Context context, String fileName,
			long defaultValue) {
		prefer = getContext().getSharedPreferences(
				PRENAME, Context.MODE_PRIVATE);
		long value = prefer.getLong(fileName, defaultValue);
		return value;
	}
	
		public static boolean putInt(Context context, String fileName,
				int fileValue) {
			// Ints share the same key space as the other typed setters in this file.
			prefer = getContext().getSharedPreferences(
					PRENAME, Context.MODE_PRIVATE);
			Editor editor = prefer.edit();
			editor.putInt(fileName, fileValue);
			System.out.println("保存： " + fileName + " " + fileValue);
			return editor.commit();
		}

		public static int getInt(Context context, String fileName,
				int defaultValue) {
			prefer = getContext().getSharedPreferences(
					PRENAME, Context.MODE_PRIVATE);
			// defaultValue is returned only when the key is missing.
			int value = prefer.getInt(fileName,defaultValue);
			return value;
		}

	public static void saveSwitchStatus(Context context, String saveKey,
			boolean status) {
		// saveKey names both the file and the key inside it, so each switch gets a file of its own
		// that holds one boolean.
		prefer = getContext().getSharedPreferences(
				saveKey, Context.MODE_PRIVATE);
		prefer.edit().putBoolean(saveKey, status).commit();
	}

	public static boolean getSwitchStatus(Context context, String saveKey) {
		prefer = getContext().getSharedPreferences(
				saveKey, Context.MODE_PRIVATE);
		// A switch that was never saved reads as false.
		boolean result = prefer.getBoolean(saveKey, false);
		return result;
	}

	// 此处保存系统固件版本号
	public static void saveSystemVer(Context context, String key, String value) {
		// Shares "system_firm" with the UUID and push-token entries; because the caller picks the
		// key, it must avoid "UUID_ONLY", "xgtoken", "GTtoken", "PushType" and the other fixed
		// names there.
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		prefer.edit().putString(key, value).commit();
	}

	public static String getSystemVer(Context context, String key) {
		// Any exception during the lookup is printed and mapped to "0", which is also the value
		// for a missing key, so callers can't tell the two cases apart.
		try {
			prefer = getContext().getSharedPreferences(
					"system_firm", Context.MODE_PRIVATE);
			String value = prefer.getString(key, "0");
			return value;
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	public static void saveUIVer(String key, String value) {
		// A separate "ui_firm" file keeps UI versions apart from system-version keys; a missing
		// key reads as "0".
		prefer = getContext().getSharedPreferences(
				"ui_firm", Context.MODE_PRIVATE);
		prefer.edit().putString(key, value).commit();
	}

	public static String getUIVer(String key) {
		prefer = getContext().getSharedPreferences(
				"ui_firm", Context.MODE_PRIVATE);
		String value = prefer.getString(key, "0");
		return value;
	}

	// 此处代表双摄像机 是否标记过
	public static void saveDual(String deviceId, String bind_Id) {
		// Maps a device id to its bound id in "camera_dual".
		prefer = getContext().getSharedPreferences(
				"camera_dual", Context.MODE_PRIVATE);
		prefer.edit().putString(deviceId, bind_Id).commit();
	}

	public static String getDual(String deviceId) {
		prefer = getContext().getSharedPreferences(
				"camera_dual", Context.MODE_PRIVATE);
		// "-1" marks a device that was never marked.
		String value = prefer.getString(deviceId, "-1");
		return value;
	}

	/**
	 * 拍照设备列表
	 */

	public static void saveD1Info(Context context, String keyD1, String valueD1) {
		// Keys and values are strings chosen by the caller, stored in "takepic_ssid_pwd".
		prefer = getContext().getSharedPreferences(
				"takepic_ssid_pwd", Context.MODE_PRIVATE);
		prefer.edit().putString(keyD1, valueD1).commit();

	}

	public static String getD1Info(Context context, String keyD1) {
		prefer = getContext().getSharedPreferences(
				"takepic_ssid_pwd", Context.MODE_PRIVATE);
		// An unknown key reads as an empty string.
		String valueD1 = prefer.getString(keyD1, "");
		return valueD1;
	}

	/**
	 * 信鸽
	 */

	public static void saveXGToken(Context context, String value) {
		// Each push provider's token sits under its own fixed key in "system_firm", and each token
		// getter in this group returns "0" when nothing has been saved.
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		prefer.edit().putString("xgtoken", value).commit();
	}

	public static String getXGToken(Context context) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		return prefer.getString("xgtoken", "0");
	}

	/**
	 * 个推
	 */

	public static void saveGTToken(Context context, String value) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		prefer.edit().putString("GTtoken", value).commit();
	}

	public static String getGTToken(Context context) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		return prefer.getString("GTtoken", "0");
	}

	/**
	 * 保存小米推送的值
	 */

	public static void saveXiaoMiToken(Context context, String value) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		prefer.edit().putString("XiaoMitoken", value).commit();
	}

	public static String getXiaoMiToken(Context context) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		return prefer.getString("XiaoMitoken", "0");
	}

	/**
	 * 保存华为推送
	 */

	public static void saveHuaWeiToken(Context context, String value) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		prefer.edit().putString("HuaWeitoken", value).commit();
	}

	public static String getHuaWeiToken(Context context) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		return prefer.getString("HuaWeitoken", "0");
	}

	
	/**
	 * 保存谷歌推送
	 */

	public static void saveGoogleToken(Context context, String value) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		prefer.edit().putString("Googletoken", value).commit();
	}

	public static String getGoogleToken(Context context) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		return prefer.getString("Googletoken", "0");
	}
	
	
	/**
	 * 区分推送类型
	 */
	public static void savePushType(Context context,int value) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		// Stored as an int next to the tokens; getPushType returns 0 when it is unset.
		prefer.edit().putInt("PushType", value).commit();
	}

	public static int getPushType(Context context) {
		prefer = getContext().getSharedPreferences(
				"system_firm", Context.MODE_PRIVATE);
		return prefer.getInt("PushType", 0);
	}
	
	/**
	 * 保存门锁是否是第一次添加门锁
	 */

	public static void saveDoorFirst(Context context, boolean bool) {
		// A single fixed key "isFirst" in "door_number"; unset reads as false.
		prefer = getContext().getSharedPreferences(
				"door_number", Context.MODE_PRIVATE);
		prefer.edit().putBoolean("isFirst", bool).commit();
	}

	public static boolean getDoorFirst(Context context) {
		prefer = getContext().getSharedPreferences(
				"door_number", Context.MODE_PRIVATE);
		return prefer.getBoolean("isFirst", false);
	}

	/**
	 * 保存报警状态
	 * 
	 * @param context
	 */
	public static void saveAlarmStatue(Context context, String curentDeviceId,
			int value) {
		// An int per device, keyed by device id in "alarm_certen".
		prefer = getContext().getSharedPreferences(
				"alarm_certen", Context.MODE_PRIVATE);
		prefer.edit().putInt(curentDeviceId, value).commit();
	}

	public static int getAlarmStatue(Context context, String curentDeviceId) {
		prefer = getContext().getSharedPreferences(
				"alarm_certen", Context.MODE_PRIVATE);
		// A device with no saved status reads as 0.
		return prefer.getInt(curentDeviceId, 0);
	}

	/**
	 * 短信配置刷新设备
	 * 
	 * @param context
	 */
	public static void saveRefreshDeviceTime(Context context, String value) {
		// One global timestamp string under the key "time", not one per device; unset reads as
		// "0".
		prefer = getContext().getSharedPreferences(
				"refresh_device", Context.MODE_PRIVATE);
		prefer.edit().putString("time", value).commit();
	}

	public static String getRefreshDeviceTime(Context context) {
		prefer = getContext().getSharedPreferences(
				"refresh_device", Context.MODE_PRIVATE);
		return prefer.getString("time", "0");
	}

	/**
	 * 知道设备是否支持未来的报警中心
	 * 
	 * @param context
	 */
	public static void saveAlarmSupport(Context context, String curentDeviceId,
			String key) {

		// A string per device id; unset reads as "-1".
		prefer = getContext().getSharedPreferences(
				"support_alarm_center", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, key).commit();
	}

	public static String getAlarmSupport(Context context, String curentDeviceId) {

		prefer = getContext().getSharedPreferences(
				"support_alarm_center", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "-1");
	}

	
	/**
	 * 知道设备是否支持隐私模式
	 * 
	 * @param context
	 */
	public static void savePrivacySupport(Context context, String curentDeviceId,
			boolean  isKey) {

		// A boolean per device id in "support_privacy".
		prefer = getContext().getSharedPreferences(
				"support_privacy", Context.MODE_PRIVATE);
		prefer.edit().putBoolean(curentDeviceId, isKey).commit();
	}
	public static boolean getPrivacySupport(Context context, String curentDeviceId) {

		prefer = getContext().getSharedPreferences(
				"support_privacy", Context.MODE_PRIVATE);
		// A device that was never recorded counts as not supporting it.
		return prefer.getBoolean(curentDeviceId, false);
	}
	
	
	/**
	 * 知道设备是否支持手表隐私模式
	 * 
	 * @param context
	 */
	public static void savePrivacyWatchSupport(Context context, String curentDeviceId,
			int most) {

		// An int per device id; unset reads as 0.
		prefer = getContext().getSharedPreferences(
				"support_privacy_watch", Context.MODE_PRIVATE);
		prefer.edit().putInt(curentDeviceId, most).commit();
	}
	
	public static int getPrivacyWatchSupport(Context context, String curentDeviceId) {

		prefer = getContext().getSharedPreferences(
				"support_privacy_watch", Context.MODE_PRIVATE);
		return prefer.getInt(curentDeviceId, 0);
	}
	
	
	/**
	 * 知道激活设备时间
	 * 
	 * @param context
	 */
	public static void saveActivationTime(Context context, String curentDeviceId,
			String time) {

		// Stored as a string per device id; a missing time reads as "-1".
		prefer = getContext().getSharedPreferences(
				"activation_time", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId,time).commit();
	}

	public static String getActivationTime(Context context, String curentDeviceId) {

		prefer = getContext().getSharedPreferences(
				"activation_time", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "-1");
	}
	
	/**
	 * 知道设备唯一标示
	 * 
	 * @param context
	 */
	public static void saveDeviceMark(Context context, String curentDeviceId,
			String mark) {

		prefer = getContext().getSharedPreferences(
				"device_mark", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, mark).commit();
	}

	public static String getDeviceMark(Context context, String curentDeviceId) {

		prefer = getContext().getSharedPreferences(
				"device_mark", Context.MODE_PRIVATE);
		// A device with no mark returns "-1".
		return prefer.getString(curentDeviceId, "-1");
	}
	
	
	/**
	 * 保存重启方式
	 * 
	 * @param context
	 */
	public static void saveReboot(Context context, String curentDeviceId,String value) {

		prefer = getContext().getSharedPreferences(
				"reboot_type", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getReboot(Context context, String curentDeviceId) {

		prefer = getContext().getSharedPreferences(
				"reboot_type", Context.MODE_PRIVATE);
		// A device with no entry returns an empty string.
		return prefer.getString(curentDeviceId, "");
	}
	/**
	 * 判断sim卡状态
	 * 
	 * @param context
	 */
	public static void saveSimState4G(Context context, String curentDeviceId,String value) {

		prefer = getContext().getSharedPreferences(
				"mobile_sim_state", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getSimState4G(Context context, String curentDeviceId) {
		// A null id returns a single space before any file is opened, while a device with nothing
		// stored returns "0", so callers can tell the two cases apart.
		if(curentDeviceId==null){
			return " ";
		}
		prefer = getContext().getSharedPreferences(
				"mobile_sim_state", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "0");
	}
	/**
	 * 判断是否低电量机型
	 * 
	 * @param context
	 */
	public static void saveModel(Context context, String curentDeviceId,String value,int type) {
		Log.i("isLowPower   saveModel", curentDeviceId+"  ," + value+" index:"+type);
		prefer = getContext().getSharedPreferences(
				"unit_type", Context.MODE_PRIVATE);
		// Writes the file first and then replaces the cached entry, so getModel returns the new
		// value without reading storage again.
		prefer.edit().putString(curentDeviceId, value).commit();
		if(LocalCameraData.getModel_Map.containsKey(curentDeviceId)){
			LocalCameraData.getModel_Map.remove(curentDeviceId);
		}
		LocalCameraData.getModel_Map.put(curentDeviceId, value);
	}

	public static String getModel(Context context, String curentDeviceId) {
		// A null id returns " " without touching the cache or the file.
		if(curentDeviceId==null){
			return " ";
		}
		String sTh = " ";
		// A cached entry always wins, even an empty one; once a device is in the map the file is
		// not read again until removeModel or saveModel changes the entry.
		if(LocalCameraData.getModel_Map.containsKey(curentDeviceId)){
			sTh=LocalCameraData.getModel_Map.get(curentDeviceId);
			return sTh;
		}
		
		// With no context available, the " " placeholder is returned.
		if (getContext() == null)
			return sTh;
		try {
			prefer = getContext().getSharedPreferences(
					"unit_type", Context.MODE_PRIVATE);
			// Reads with "" as the default and caches the result even when it is empty; for
			// example an unknown device caches "", and every later call returns "" from memory.
			if (prefer.getString(curentDeviceId, "") != null) {
				sTh = prefer.getString(curentDeviceId, "");
				LocalCameraData.getModel_Map.put(curentDeviceId, sTh);
			}
		} catch (Exception e) {

		}
		
		return sTh;
	}
	
	/**
	 * Drops only the cached entry; the "unit_type" file keeps its value, so the next getModel call
	 * loads it again.
	 */
	public static void removeModel(String curentDeviceId) {
		if(LocalCameraData.getModel_Map.containsKey(curentDeviceId)){
			LocalCameraData.getModel_Map.remove(curentDeviceId);
		}
	}
	
	///存储机型
	public static void saveLowerPowerModel(Context context, String curentDeviceId,String value) {
		// Does the same as saveModel, but for the "lower_type" file and the 4G map.
		prefer = getContext().getSharedPreferences(
				"lower_type", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
		
		if(LocalCameraData.getModel_Map_4G.containsKey(curentDeviceId)){
			LocalCameraData.getModel_Map_4G.remove(curentDeviceId);
		}
		LocalCameraData.getModel_Map_4G.put(curentDeviceId, value);
	}
	

	public static String getLowerPowerModel(Context context, String curentDeviceId) {
		// A null id returns "" here, not the " " that getModel returns.
		if(curentDeviceId==null){
			return "";
		}
		String sTh ="";
		// Unlike getModel, a cached value is not final here: a value that is null, empty or one
		// character long falls through to the file read below.
		if(LocalCameraData.getModel_Map_4G.containsKey(curentDeviceId)){
			sTh=LocalCameraData.getModel_Map_4G.get(curentDeviceId);
		}
		
		// 缓存中没有有效值时才读取本地存储
		if( (sTh==null || sTh.isEmpty() || sTh.length()<=1) &&getContext() != null) {
			try {
				
				prefer = getContext().getSharedPreferences(
						"lower_type", Context.MODE_PRIVATE);
				// If the file also lacks the id, "" is cached and returned, and the next call
				// tries the file again because "" fails the length check.
				if (prefer.getString(curentDeviceId, "") != null) {
					sTh = prefer.getString(curentDeviceId, "");
					LocalCameraData.getModel_Map_4G.put(curentDeviceId, sTh);
				}
			} catch (Exception e) {
				
			}
		}
		return sTh;
	}
	
	/**
	 * Clears only the in-memory entry, so the next getLowerPowerModel call reloads it from
	 * "lower_type".
	 */
	public static void removeModel4G(String curentDeviceId) {
		if(LocalCameraData.getModel_Map_4G.containsKey(curentDeviceId)){
			LocalCameraData.getModel_Map_4G.remove(curentDeviceId);
		}
	}
	/**
	 * 查询手机号
	 * 
	 * @param context
	 */
	public static void saveMobileNum(Context context, String curentDeviceId,String value) {

		prefer = getContext().getSharedPreferences(
				"mobile_num", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getMobileNum(Context context, String curentDeviceId) {
		// A null id gives " " and a missing entry gives "", so the two cases differ.
		if(curentDeviceId==null){
			return " ";
		}
		prefer = getContext().getSharedPreferences(
				"mobile_num", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "");
	}
	/**
	 * 查询卡号
	 * 
	 * @param context
	 */
	public static void saveMobilecNo(Context context, String curentDeviceId,String value) {

		prefer = getContext().getSharedPreferences(
				"mobile_cno", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getMobilecNo(Context context, String curentDeviceId) {
		if(curentDeviceId==null){
			return " ";
		}
		// Card numbers live in their own "mobile_cno" file, keyed by device id.
		prefer = getContext().getSharedPreferences(
				"mobile_cno", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "");
	}
	
	
	/**
	 * 查询运营商
	 * 
	 * @param context
	 */
	public static void saveMobileOperator(Context context, String curentDeviceId,String value) {

		prefer = getContext().getSharedPreferences(
				"mobile_operator", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getMobileOperator(Context context, String curentDeviceId) {
		if(curentDeviceId==null){
			return " ";
		}
		prefer = getContext().getSharedPreferences(
				"mobile_operator", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "");
	}
	
	/**
	 * 查询卡状态
	 * 
	 * @param context
	 */
	public static void saveMobileCstate(Context context, String curentDeviceId,String value) {

		// The file name is in capitals, so it is a different file from any lower-case name.
		prefer = getContext().getSharedPreferences(
				"MOBILE_CSTATE", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getMobileCstate(Context context, String curentDeviceId) {
		if(curentDeviceId==null){
			return " ";
		}
		prefer = getContext().getSharedPreferences(
				"MOBILE_CSTATE", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "");
	}
	
	/**
	 * 查询卡剩余流量
	 * 
	 * @param context
	 */
	public static void saveMobileFlow(Context context, String curentDeviceId,int value) {

		prefer = getContext().getSharedPreferences(
				"molibe_flow", Context.MODE_PRIVATE);
		prefer.edit().putInt(curentDeviceId, value).commit();
	}

	public static int getMobileFlow(Context context, String curentDeviceId) {
		// -1 is both the default for a missing id and the result when the lookup throws.
		int losflow = -1;
		try {
			// Uses the context passed in rather than getContext(); a null context throws inside
			// the try, so the method returns -1.
			prefer = context.getSharedPreferences(
					"molibe_flow", Context.MODE_PRIVATE);
			losflow = prefer.getInt(curentDeviceId, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return losflow;
	}
	

	public static void saveRecoder(Context context, String curentDeviceId,String value) {

		prefer = getContext().getSharedPreferences(
				"recoder_type", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getRecoder(Context context, String curentDeviceId) {

		prefer = getContext().getSharedPreferences(
				"recoder_type", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "");
	}
	
	
//push推送存储信息，记录时候推送给服务器处理过
	public static void saveIsPush2Server(Context context, String deviceId,boolean value) {

		// Records a per-device flag in "push2server"; isPush2Server reads an unset device as
		// false.
		prefer = getContext().getSharedPreferences(
				"push2server", Context.MODE_PRIVATE);
		prefer.edit().putBoolean(deviceId, value).commit();
	}
	public static boolean isPush2Server(Context context, String deviceId) {

		prefer= getContext().getSharedPreferences(
				"push2server",Context.MODE_PRIVATE);
		return prefer.getBoolean(deviceId, false);
	}
	
	//push推送存储信息，记录时候推送给服务器处理过
	public static void saveIsPush2ServerDelete(Context context, String deviceId,boolean value) {

		prefer = getContext().getSharedPreferences(
				"push2server_delete", Context.MODE_PRIVATE);
		prefer.edit().putBoolean(deviceId, value).commit();
	}
	public static boolean isPush2ServerDelete(Context context, String deviceId) {

		prefer= getContext().getSharedPreferences(
				"push2server_delete",Context.MODE_PRIVATE);
		// Whether the key is present decides the result: an entry stored with the value false
		// still makes this return true, and only deleteIsPush2ServerDelete or
		// clearIsPush2ServerDelete make it false.
		return prefer.contains(deviceId);
	}
	
	public static Map getAllIsPush2ServerDelete(Context context) {

		prefer= getContext().getSharedPreferences(
				"push2server_delete",Context.MODE_PRIVATE);
		// Returns every entry of "push2server_delete" as a raw Map from device id to Boolean, as
		// getAll() supplies it.
		return prefer.getAll();
	}
	public static void deleteIsPush2ServerDelete(Context context, String deviceId) {
		prefer= getContext().getSharedPreferences(
				"push2server_delete",Context.MODE_PRIVATE);
		prefer.edit().remove(deviceId).commit();
	}
	public static void clearIsPush2ServerDelete(Context context) {
		prefer= getContext().getSharedPreferences(
				"push2server_delete",Context.MODE_PRIVATE);
		Editor editor = prefer.edit();
		// clear followed by commit removes every entry in the file in one write.
		editor.clear();
		editor.commit();
		
	}
	
//推送开关的状态
	public static void putPushStatus(Context context, String key,boolean status) {
		prefer = getContext().getSharedPreferences(
				"pushstatus", Context.MODE_PRIVATE);
		// key picks the switch inside "pushstatus"; a switch that was never saved reads as false.
		prefer.edit().putBoolean(key, status).commit();
	}
	
	public static boolean getPushStatus(Context context, String key) {
		prefer = getContext().getSharedPreferences(
				"pushstatus", Context.MODE_PRIVATE);
		return prefer.getBoolean(key,false);
	}

	// p2pString_sever
	public static void saveP2PSrring(Context context, String curentDeviceId,String value) {

		prefer = getContext().getSharedPreferences(
				"p2pString_sever", Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getP2PSrring(Context context, String curentDeviceId) {

		prefer = getContext().getSharedPreferences(
				"p2pString_sever", Context.MODE_PRIVATE);
		// A device with no saved string returns an empty string.
		return prefer.getString(curentDeviceId, "");
	}
	
	public static void saveDeviceInformation(Context context,String curentFileName, String curentDeviceId,String value) {
		// The caller names the file, so these generic device methods can reach any file used
		// above; the typed getter must match the type that was saved.
		prefer = getContext().getSharedPreferences(
				curentFileName, Context.MODE_PRIVATE);
		prefer.edit().putString(curentDeviceId, value).commit();
	}
	
	public static void removeDeviceInformation(Context context,String curentFileName, String curentDeviceId) {
		prefer = getContext().getSharedPreferences(
				curentFileName, Context.MODE_PRIVATE);
		// Removes only this device's key from the named file; other keys in it stay.
		prefer.edit().remove(curentDeviceId).commit();
	}
	
	public static String getDeviceInformation(Context context,String curentFileName, String curentDeviceId) {
		prefer = getContext().getSharedPreferences(
				curentFileName, Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "");
	}
	
	public static void saveDeviceInformationBoloean(Context context,String curentFileName, String curentDeviceId,boolean value) {
		prefer = getContext().getSharedPreferences(
				curentFileName, Context.MODE_PRIVATE);
		prefer.edit().putBoolean(curentDeviceId, value).commit();
	}
	
	public static boolean getDeviceInformationBoloean(Context context,String curentFileName, String curentDeviceId) {
		prefer = getContext().getSharedPreferences(
				curentFileName, Context.MODE_PRIVATE);
		// Defaults to false when the key is missing.
		return prefer.getBoolean(curentDeviceId, false);
	}
	
	public static void saveDeviceInformationLong(Context context,String curentFileName, String curentDeviceId,long value) {
		prefer = getContext().getSharedPreferences(
				curentFileName, Context.MODE_PRIVATE);
		prefer.edit().putLong(curentDeviceId, value).commit();
	}
	
	public static long getDeviceInformationLong(Context context,String curentFileName, String curentDeviceId) {
		prefer = getContext().getSharedPreferences(
				curentFileName, Context.MODE_PRIVATE);
		// Defaults to 0 when the key is missing.
		return prefer.getLong(curentDeviceId, 0);
	}
	
	
	public static void saveMqttPushInformation(Context context, String curentDeviceId,@NonNull String value) {
		prefer = getContext().getSharedPreferences(
				"mqtt_push_info", Context.MODE_PRIVATE);
		// The value is declared @NonNull, so callers are expected never to pass null here.
		prefer.edit().putString(curentDeviceId, value).commit();
	}

	public static String getMqttPushInformation(Context context,String curentDeviceId) {
		prefer = getContext().getSharedPreferences(
				"mqtt_push_info", Context.MODE_PRIVATE);
		return prefer.getString(curentDeviceId, "");
	}
	
	/**
	 * 保存登录类型
	 * @param context
	 * @param value
	 */
	public static void saveLoginType(Context context, String value) {
		// File and key are both "login_type"; the chained call opens, edits and commits without
		// touching prefer.
		getContext().getSharedPreferences("login_type", Context.MODE_PRIVATE).edit().putString("login_type", value).commit();
	}

	/**
	 * 获取登录类型
	 * @param context
	 * @return
	 */
	public static String getLoginType(Context context) {
		// An unsaved login type reads as an empty string.
		return getContext().getSharedPreferences("login_type", Context.MODE_PRIVATE).getString("login_type", "");
	}
	/**
	 * 保存登录密码是否记住密码
	 * @param context
	 * @param value
	 */
	public static void saveLoginPwdRemember(Context context, boolean value) {
		getContext().getSharedPreferences(
				"login_pwd_remember", Context.MODE_PRIVATE).edit().putBoolean("login_pwd_remember", value).commit();
	}
	/**
	 * 获取登录密码是否记住密码
	 * @param context
	 * @return
	 */
	public static boolean getLoginPwdRemember(Context context) {
		// Defaults to true, so remembering the password stays on until false has been saved.
		return getContext().getSharedPreferences("login_pwd_remember", Context.MODE_PRIVATE).getBoolean("login_pwd_remember", true);
	}

	public static String getRedPointString(Context context) {
		// The key is prefixed with the stored "userid", so each user has their own red-point
		// string; for example userid "42" gives the key "42RedPointString", and with no userid
		// saved the key is just "RedPointString".
		String currentUserId = getString(getContext(), "userid", "");
		return getString(getContext(), currentUserId + "RedPointString", "");
	}

	public static void setRedPointString(Context context, String redPointString) {
		// Must build the key the same way as getRedPointString, so both use the userid as it is
		// stored at the time of the call.
		String currentUserId = getString(getContext(), "userid", "");
		putString(getContext(), currentUserId + "RedPointString", redPointString);
	}

	public static void saveAutoWakeUpBoloean(Context context, String eseeId, boolean value) {
		// Stored in the default file under "device_set_up_flag_" plus the id.
		putBoolean(getContext(), "device_set_up_flag_" + eseeId, value);
	}

	public static boolean getAutoWakeUpBoloean(Context context, String eseeId) {
		// A device with nothing stored reads as true.
		return getBoolean(getContext(), "device_set_up_flag_" + eseeId, true);
	}

	/**
	 * 保存当前设备在本地是否支持低电量
	 *
	 * @param context
	 * @param deviceType
	 * @param status
	 */
	public static void saveSupportLowPower(Context context, String deviceType, String status) {
		// deviceType is upper-cased before the key is built, so "ab12" and "AB12" share the entry
		// "AB12_SUPPORT_LOW_POWER"; a null deviceType throws NullPointerException.
		putString(getContext(), deviceType.toUpperCase() + "_SUPPORT_LOW_POWER", status);
	}

	public static String getSupportLowPower(Context context, String deviceType) {
		// A type with nothing stored reads as "0".
		return getString(getContext(), deviceType.toUpperCase() + "_SUPPORT_LOW_POWER", "0");
	}

	/**
	 * 保存当前设备在本地是否支持超低电量
	 *
	 * @param context
	 * @param deviceType
	 * @param status
	 */
	public static void saveSupportLowPowerMode(Context context, String deviceType, String status) {
		putString(getContext(), deviceType.toUpperCase() + "_SUPPORT_LOW_POWER_MODE", status);
	}

	public static String getSupportLowPowerMode(Context context, String deviceType) {
		// Uses its own suffix, so it is separate from the low-power entry even for the same type;
		// unset reads as "0".
		return getString(getContext(), deviceType.toUpperCase() + "_SUPPORT_LOW_POWER_MODE", "0");
	}

	/**
	 * 保存当前设备在本地电池电量
	 *
	 * @param context
	 * @param deviceType
	 * @param batteryRate
	 */
	public static void saveBatteryRate(Context context, String deviceType, String batteryRate) {
		// The upper-cased type plus "_BMW_BATTERYRATE" is the key; the rate is kept as a string.
		putString(getContext(), deviceType.toUpperCase() + "_BMW_BATTERYRATE", batteryRate);
	}

	public static String getBatteryRate(Context context, String deviceType) {
		return getString(getContext(), deviceType.toUpperCase() + "_BMW_BATTERYRATE", "0");
	}

	/**
	 * 保存设备是否正在充电
	 *
	 * @param context
	 * @param deviceType
	 * @param isCharge
	 */
	public static void saveIsCharge(Context context, String deviceType, String isCharge) {
		putString(getContext(), deviceType.toUpperCase() + "_BMW_ISCHARGE", isCharge);
	}

	public static String getIsCharge(Context context, String deviceType) {
		// An unrecorded charging state reads as "0".
		return getString(getContext(), deviceType.toUpperCase() + "_BMW_ISCHARGE", "0");
	}

	public static void saveDvMode(Context context, String deviceType, String value) {
		// Writes the key that canShowDvMode reads.
		putString(getContext(), deviceType.toUpperCase() + "_LOWPOWER_ISCHARGE", value);
	}

	/**
	 * 判断设备是否可以显示低电量功能
	 *
	 * @param context
	 * @param deviceType
	 */
	public static boolean canShowDvMode(Context context, String deviceType) {
		// The default "2" means a type with nothing stored shows the mode; only a stored "0" or ""
		// hides it, and any other value such as "1" shows it.
		String rs = getString(getContext(), deviceType.toUpperCase() + "_LOWPOWER_ISCHARGE", "2");
		if (rs.equals("0") || rs.equals("")) {
			return false;
		}
		return true;
	}

	/**
	 * 保存设备添加时间的JSON
	 * @param smsTime
	 */
	public static void saveDeviceAddJson(String smsTime){
		// Fixed key in the default file, replaced on each call.
		putString(getContext(), DEVICE_ADDTIME_JSON, smsTime);
	}

	/**
	 * 记录设备的ap 首次添加时间
	 * @param deviceType
	 */
	public static void putApAddTime(String deviceType) {
		// Overwrites any earlier time, so calling it again starts the three-day window over.
		putLong(getContext(), deviceType.toUpperCase() + "_AP_WAY_ADD_TIME", System.currentTimeMillis());
	}

	/**
	 * 获取设备的ap 首次添加时间是否已超过3天
	 * @param deviceType
	 * @return
	 */
	public static boolean getApAddTime(String deviceType) {
		// 0 means no record, both when it was never set and after removeApAddTime.
		long addTime = getLong(getContext(), deviceType.toUpperCase() + "_AP_WAY_ADD_TIME", 0);
		if(addTime == 0){
			return false;
		}

		// Three days in milliseconds is 3*24*60*60*1000 = 259,200,000, which fits in int
		// arithmetic before it is widened for the long comparison; for example an add time
		// 260,000,000 ms ago returns true, and one 100,000,000 ms ago returns false.
		if (System.currentTimeMillis() - addTime > 3 * 24 * 60 * 60 * 1000) {
			return true;
		}

		return false;
	}

	/**
	 * 移除ap记录
	 * @param deviceType
	 */
	public static void removeApAddTime(String deviceType){
		// Writes 0 instead of removing the key, and getApAddTime treats 0 as no record.
		putLong(getContext(), deviceType.toUpperCase() + "_AP_WAY_ADD_TIME", 0);
	}

	/**
	 * 用手机唤醒
	 */
	public static void putKgDevice(String deviceId) {
		// Only ever writes true; no method here sets the flag back.
		putBoolean(getContext(), "KG_DEVICE_" + deviceId, true);
	}

	/**
	 * 判断是否是用手机唤醒
	 */
	public static boolean isKg(String deviceId) {
		// Devices that were never recorded read as false.
		return getBoolean(getContext(), "KG_DEVICE_" + deviceId, false);
	}

	/**
	 * 保存设备的硬件测试功能
	 *
	 * @param deviceType
	 * @param func
	 */
	public static void saveHardwareTestFunc(String deviceType, String func) {
		// Unlike the other per-type helpers, deviceType is used as given and not upper-cased, so
		// case matters in this key.
		putString(getContext(), deviceType + "_HardwareTestFunc", func);
	}

	/**
	 * 获取设备的硬件测试功能
	 *
	 * @param deviceType
	 */
	public static String getHardwareTestFunc(String deviceType) {
		// A type with no saved functions returns an empty string.
		return getString(getContext(), deviceType + "_HardwareTestFunc", "");
	}


	public static void putAvatar(String userId,String avatarStr){
		// The key is the AVATAR prefix plus the user id; for example user "7" gives "AVATAR7" in
		// the default file.
		putString(getContext(),AVATAR+userId,avatarStr);
	}

	public static String getAvatar(String userId){
		String avatarStr = getString(getContext(),AVATAR+userId,"");
		return avatarStr;
	}

	/**
	 * Key prefix used by putAvatar and getAvatar.
	 */
	private static final String AVATAR = "AVATAR";
	/**
	 * Key used by saveDeviceAddJson.
	 */
	private static final String DEVICE_ADDTIME_JSON = "DEVICE_ADDTIME_JSON";
	/**
	 * Same name as the file opened by saveDoorFirst and getDoorFirst.
	 */
	private static final String DOOR_NUMBER = "door_number";
}
