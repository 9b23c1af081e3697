/*
 * Wraps WifiManager to read the current SSID, list scan results, start scans, and add and enable a
 * network. getInstance returns one shared instance, built with a context, and that constructor is
 * the only place the WifiManager is set. An instance made with the no-argument constructor has no
 * manager, so its Wi-Fi methods return empty results or do nothing. The listener lives in a static
 * field shared by every instance. setUnbindReceiver clears it only when the listener's class name
 * matches.
 */
package vstc.BDRD.apconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class WifiReceiverBW extends BroadcastReceiver {
	private static final String TAG = "WifiReceiver";

	private Context mContext;
	private WifiManager mWifiManager;

	private static WifiReceiverBW instance;
	private static WifiBroadcastDao wifiBroadcastListenner;

	/**
	 * 设置接口 用于接收wifi广播
	 * 
	 * @param bidListenner
	 */
	public void setWifiBroadcastListenner(WifiBroadcastDao bidListenner) {
		WifiReceiverBW.wifiBroadcastListenner = bidListenner;
	}

	/**
	 * 解除类名匹配的wifi广播监听
	 * 
	 * @param activityName
	 */
	public void setUnbindReceiver(String activityName) {
		if (null!=WifiReceiverBW.wifiBroadcastListenner && WifiReceiverBW.wifiBroadcastListenner.getClass().getName().equals(activityName)) {
			WifiReceiverBW.wifiBroadcastListenner = null;
		}
	}

	public static synchronized WifiReceiverBW getInstance(Context context) {
		if (WifiReceiverBW.instance == null) {
			WifiReceiverBW.instance = new WifiReceiverBW(context);
		}
		return WifiReceiverBW.instance;
	}

	public WifiReceiverBW() {
	}

	public WifiReceiverBW(Context context) {
		this.mContext = context;
		this.mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// onReceive only stores the context; it neither reads the intent nor calls the listener.
		this.mContext = context;
	}

	public String getSSID(Context context) {
		if (null != mWifiManager) {
			return mWifiManager.getConnectionInfo().getSSID();
		}
		
		return "";
	}

	/**
	 * 获取当前手机的Wifi列表 getWifilist()
	 */
	public List<String> getWifilist() {
		List<String> listWifi = new ArrayList<String>();
		if (null != mWifiManager) {
			List<ScanResult> Wifilist = mWifiManager.getScanResults();
			int mSize = Wifilist.size();

			// Each scan result's SSID is added in scan order, with no removal of duplicates.
			for (int i = 0; i < mSize; ++i) {
				listWifi.add(Wifilist.get(i).SSID);
			}
		}
		return listWifi;
	}

	public void scanWifi() {
		if (null != mWifiManager) {
			mWifiManager.startScan();
		}
	}

	
	public interface WifiBroadcastDao {
		void scanResultAvailable();
		void networkConnected(String bssid);
		void networkDisconnected(String bssid);
		void networkConnecting(String bssid);
	}

	/*
	 * 添加网络配置并启用连接
	 */
	public void addNewNetWork(WifiConfiguration wiffConfig) {
		if (null != mWifiManager) {
			try {
				
				// addNetwork returns -1 on failure. Passing true to enableNetwork also asks the
				// system to connect to that network.
				int networkId = mWifiManager.addNetwork(wiffConfig);
				if (networkId != -1) {
					// enable it so that android can connect
					mWifiManager.enableNetwork(networkId, true);
				} else {
					// SSID 加上引号后重试
					wiffConfig.SSID = String.format("\"%s\"", wiffConfig.SSID);
					networkId = mWifiManager.addNetwork(wiffConfig);
					if (networkId != -1) {
						mWifiManager.enableNetwork(networkId, true);
					} else {// 以前已经有连接过，再选一次就妥了
						// Every saved network whose SSID equals the quoted name gets enabled, in
						// list order.
						List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
						if (null != existingConfigs) {
							for (WifiConfiguration existingConfig : existingConfigs) {
								if (null != existingConfig.SSID) {
									if (existingConfig.SSID.equals(wiffConfig.SSID)) {
										mWifiManager.enableNetwork(existingConfig.networkId, true);
									}
								}
							}
						}

					}
				}
			} catch (Exception e) {
				// Any exception is printed and swallowed, so the caller gets no failure result.
				e.printStackTrace();
			}
		}
	}

}
