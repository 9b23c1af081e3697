/*
 * Ties ShakeService to Wi-Fi. On each broadcast it starts the service when Wi-Fi is connected and
 * the service is not already running, and stops it when Wi-Fi is absent or disconnected.
 */
package elle.home.shake;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

public class ShakeReceiver extends BroadcastReceiver {
	Context mContext;
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		ConnectivityManager conMan = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(wifiInfo != null && wifiInfo.isConnected()) {
			// Matches by fully qualified class name against the running services, so this string
			// must track ShakeService's real class name.
			if(isServiceRunning("elle.home.shake.ShakeService")) {
				Log.i("服务正在运行","return");
				return;
			}
			startService(mContext);
		} else {
			// stopService on a service that is not running just returns false, so this branch
			// needs no running check.
			mContext.stopService(new Intent(mContext,ShakeService.class));
		}
	}
	private void startService(Context context) {
		Intent shakeService = new Intent(context,ShakeService.class);
		context.startService(shakeService);
	}
	private boolean isServiceRunning(String serviceName) {
		ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceInfos = am.getRunningServices(Integer.MAX_VALUE);
		if(serviceInfos == null || serviceInfos.size() == 0) {
			return false;
		}
		for(ActivityManager.RunningServiceInfo serviceInfo : serviceInfos) {
			if(serviceName.equals(serviceInfo.service.getClassName()))
				return true;
		}
		return false;
	}
}
