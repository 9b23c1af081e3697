/*
 * Checks, in order, that coarse location permission is granted, that the GPS provider is on and
 * that Wi-Fi is enabled, stopping at the first step that fails and reporting each result through a
 * MessageCallback. The first two steps run only on Android 6.0 and later. A failure may open a
 * dialog with a button into system settings, or start an asynchronous permission request or Wi-Fi
 * toggle. The callback and the last Wi-Fi state are static and shared by startCheck, the dialogs
 * and the Wi-Fi receiver, which stopCheck unregisters.
 */
package com.mirobex.smartdevice.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * @desc	检测权限：
 * 			分三步 	1.定位权限
 * 					2.位置服务
 * 					3.WIFI开启
 */
public class CheckPermissions {
	/**
	 * Replaced on every startCheck, so dialog clicks and Wi-Fi broadcasts that arrive later report
	 * to the most recent caller.
	 */
	private static MessageCallback callback;
	/**
	 * Passed to requestPermissions; the grant result comes back to the activity's
	 * onRequestPermissionsResult with this code, not to this class.
	 */
	public static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1052;// 定位请求码

	public static void startCheck(Activity act, final MessageCallback callback0) {
		callback = callback0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0
			int w = ContextCompat.checkSelfPermission(act,
					Manifest.permission.ACCESS_COARSE_LOCATION);
			if (w != PackageManager.PERMISSION_GRANTED) {
				// Reported as a failure before asking, and nothing here reports the user's answer,
				// so the remaining checks run only if startCheck is called again after a grant.
				callback.message(false, "需要申请定位权限");
				// 需要时先提示请求这个权限的目的，然后请求权限
				if (ActivityCompat.shouldShowRequestPermissionRationale(act,
						Manifest.permission.ACCESS_COARSE_LOCATION)) {
					// 展示解释内容给用户
					Toast.makeText(act, "自Android 6.0开始需要打开位置权限才可以搜索到WIFI设备",
							Toast.LENGTH_SHORT).show();
				}
				ActivityCompat.requestPermissions(act, new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },
						REQUEST_CODE_ACCESS_COARSE_LOCATION);
				return;
			}
			// 再次判断位置服务开启
			LocationManager locationManager = (LocationManager) act
					.getSystemService(Context.LOCATION_SERVICE);
			// GPS定位
			boolean gpsLocation = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			// Only the GPS provider counts; with just network location on, the check still fails
			// here.
			if (!gpsLocation) {// 未打开位置服务
				showLocServiceDialog(act);
				callback.message(false, "位置服务未开启");
				return;
			}
		}
		// 是否打开WIFI
		// 获取WifiManager
		WifiManager mWifiManager = (WifiManager) act.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// 检查wifi是否开启
		if (!mWifiManager.isWifiEnabled()) {
			// Registered before the toggle so that the state-change broadcasts it causes are
			// caught; a success is then reported by the receiver, not here.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			act.registerReceiver(wifiStateChangedReceiver, intentFilter);
			// Returns false when the system refuses the toggle, which falls back to asking the
			// user to open Wi-Fi settings.
			boolean isOpen = mWifiManager.setWifiEnabled(true);
			if (!isOpen) {
				showOpenWifiDialog(act);
				callback.message(false, "需要开启WIFI");
			}
			return;

		}
		callback.message(true, "权限正常,WIFI开启");
	}

	/**
	 * unregisterReceiver throws when the receiver was never registered or is already removed; the
	 * catch lets callers invoke this without tracking whether startCheck registered it.
	 */
	public static void stopCheck(Activity act) {
		try {
			act.unregisterReceiver(wifiStateChangedReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Static, so it persists between checks. Starting from -1, the sticky broadcast delivered on
	 * registration always counts as new. A sequence of disabled, enabling, enabled reports true
	 * once, and a repeated enabled broadcast is ignored.
	 */
	private static int mWifiState = -1;// 上次收到的WIFI状态，相同状态只处理一次

	private static BroadcastReceiver wifiStateChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			if (wifiState != mWifiState) {
				mWifiState = wifiState;
				if (mWifiState == WifiManager.WIFI_STATE_ENABLED) {
					callback.message(true, "WIFI已启用");
				}
			}
		}
	};

	private static void showOpenWifiDialog(final Context context) {
		new AlertDialog.Builder(context).setTitle("手机未开启WIFI")
				.setMessage("请在 设置-WIFI 开启WIFI")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.message(false, "未启用WIFI添加失败");
						return;
					}
				})
				.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent mIntent = new Intent();
						mIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							context.startActivity(mIntent);
							return;
						} catch (ActivityNotFoundException e) {
							// Falls back to the general settings screen when no activity handles
							// the Wi-Fi settings action. A second failure is only logged, and no
							// callback fires.
							mIntent.setAction(Settings.ACTION_SETTINGS);
							try {
								context.startActivity(mIntent);
								return;
							} catch (Exception ee) {
								ee.printStackTrace();
							}
						}
					}
				}).show();
	}

	private static void showLocServiceDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("手机未开启位置服务")
				.setMessage("请在 设置-位置信息 (将位置服务打开))")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.message(false, "未开启定位服务添加失败");
						return;
					}
				})
				.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent mIntent = new Intent();
						mIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							context.startActivity(mIntent);
							return;
						} catch (ActivityNotFoundException e) {
							mIntent.setAction(Settings.ACTION_SETTINGS);
							try {
								context.startActivity(mIntent);
								return;
							} catch (Exception ee) {
								ee.printStackTrace();
							}
						}
					}
				}).show();
	}

	public interface MessageCallback {
		public void message(boolean isOpen, String message);
	}
}
