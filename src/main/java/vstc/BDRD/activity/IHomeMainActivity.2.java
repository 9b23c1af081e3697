package vstc.BDRD.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import com.common.content.Custom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.LanguageUtil;
import com.common.util.MySharedPreferenceUtil;
import com.dunn.logger.UploadJointPoint;
import com.mirobex.msg_center.MSG;
import com.mirobex.smartdevice.SmartDeviceManager;

import elle.home.database.DevLocationInfo;
import elle.home.database.OneDev;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.data.LANCamera;
import vstc.BDRD.db.ACTOneByOneDB;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.push.data.ShowPushUtils;
import vstc.BDRD.receiver.AlarmInfoBroadCastReceiver;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.MqttService;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.NetUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.NetWorkUtil;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;
import vstc2.utils.SystemUtil;

@SuppressLint({"ValidFragment", "Instantiatable"})
@SuppressWarnings("deprecation")
public class IHomeMainActivity extends GlobalActivity implements
		View.OnClickListener, 
		DoorBellCallBackInterface, 
		AdapterView.OnItemClickListener,
		SensorListActivityAllDataInterface,
		NVSCameraListInterface,
		UpdateInterface, 
		ZigbeeInterface,
		CustomProgressDialog.OnTimeOutListener,
		ApNotify {

	/**第一个列表实例**/
	public static RefreshDeviceInterface mRefreshDevice = null;
	
	/**布防状态通知接口**/
	public static RefreshProtectInterface mRefreshProtectInterface = null;
	/**注册推送服务通知**/
	public static RegisPushInterface regisPush = null;

	private ArrayList<Fragment> fragList = new ArrayList<>();

	private int IsAutoLogin = -1;
	
	/**接收更新摄像机的参数值广播**/
	private CameraInfoReceiver receiver;
	private MyDelBroadReciver delreceiver;
	private DatabaseUtil dbUtil;
	private ACTOneByOneDB actDB;
	
	private AlarmInfoBroadCastReceiver alarmreceiver;
	
	private Context mContext;
	private String ver;
	private String accname;
	private String accpwd;
	private int isThirdLogin;

	private String smartType;

	private Set<String> tags;
	
	private Set dbCameraUID;
	private boolean isGetPartDate;
	
	private Set dbNVSUID;
	private Handler ConnectHandler;
	private Handler authenticationConnectHandler;
	private Set<String> networkMarkNewCamera;

	boolean isFristLogin;

	private Set updateSecurityPwd;
	private DevLocationInfo locatInfo;
	private List<OneDev> oneDevs;
	private String userid;
	private String lastToken;
	private LoginTokenDB loginDB;
	private Handler regisXGpush;
	// For cameras not on the LAN, the lookup is run only for its side effects: it flags a camera
	// that is new on this network, or advances its counter. The returned type is not used here.
	private void startPPPP(String uid, String username, String password) {
		if (!LANCamera.localCameraset.contains(uid)) {
			getStartPPPPIntType(uid);
		}
		
		DualauthenticationUtils.startPPPPAll(mContext, uid, username, password);
	}

	/**
	 * 根据网络信息得到P2P的链接方式
	 */
	private int getStartPPPPIntType(String friendlyName) {
		// Network type 1 is keyed by the Wi-Fi SSID, so each Wi-Fi network keeps its own stored
		// mode. Types 2 and 3 share one fixed key each.
		int netType = NetUtils.getAPNType(mContext);
		String netMark;
		int pppp_type = 1;
		
		if (netType == 1) {
			netMark = NetWorkUtil.getWifissid(mContext);
		} else if (netType == 2) {
			netMark = "wap_2";
		} else if (netType == 3) {
			netMark = "net_3";
		} else {
			// 未连接任何网络时直接使用默认方式
			return pppp_type;
		}
		dbUtil.open();
		Cursor cursor = dbUtil.queryNetMarkDB(friendlyName, netMark);
		// No row exists for this camera on this network. It is remembered as new, so the next save
		// inserts a row instead of updating one.
		if (cursor.getCount() == 0) {
			networkMarkNewCamera.add(friendlyName);
			return 1;
		} else {
			if (cursor != null && cursor.moveToNext()) {
				int StartPPPPIntType = cursor.getInt(1);
				int sum = cursor.getInt(2);
				// The counter column makes the stored mode get re-learned periodically. For
				// example, a stored sum of 9 becomes 10 and the stored type is returned. On the
				// next call, 10 is reset to 0 and type 1 is returned.
				if (sum == 10) {
					dbUtil.updateNetMarkSum(friendlyName, netMark, 0);
					StartPPPPIntType = 1;
				} else {
					dbUtil.updateNetMarkSum(friendlyName, netMark, ++sum);
				}
				return StartPPPPIntType;
			}
			dbUtil.close();
		}
		return pppp_type;
	}

	/**
	 * 保存摄像机连接方式，是中继还是P2P直连
	 * 
	 * @param type 连接方式
	 */
	private void saveCameraConnectionMode(String friendlyName, int type) {
		// LAN cameras never get a stored mode, which matches the skip in startPPPP.
		if (LANCamera.localCameraset.contains(friendlyName)) {
			return;
		}
		int netType = NetUtils.getAPNType(mContext);
		// Unlike the lookup, an unconnected phone still saves, under this fallback key.
		String netMark = "default_net"; // 手机尚未连接任何WIFI和手机网络就启用此标志

		if (netType == 1) {
			netMark = NetWorkUtil.getWifissid(mContext);
		} else if (netType == 2) {
			netMark = "wap_2";
		} else if (netType == 3) {
			netMark = "net_3";
		}

		/** 第一次连接上此摄像机 **/
		if (networkMarkNewCamera.contains(friendlyName)) {
			// Only type 2 is kept, and it is stored as 30. Every other type is stored as 1.
			if (type != 2) {
				type = 1;
			} else { // 若为2则记为30
				type = 30;
			}
			dbUtil.open();
			// The new row starts with sum 1. Removing the uid afterwards makes later saves take
			// the update path.
			dbUtil.addNetWorkMark(friendlyName, netMark, type, 1);
			dbUtil.close();
			networkMarkNewCamera.remove(friendlyName);
		} else {
			if (type == 2) {
				type = 30;
			} else {
				type = 1;
			}
			dbUtil.open();
			Cursor cursor = dbUtil.queryNetMarkDB(friendlyName, netMark);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					int sum = cursor.getInt(2);
					// The type is rewritten only when the counter was just reset to 0. The mode
					// learned after a reset then stays fixed until the next reset.
					if (sum == 0) {
						dbUtil.updateNetMarkType(friendlyName, netMark, type);
					}
				}
			}
			dbUtil.close();
		}
	}

	/**
	 * 第一个列表（我的摄像机）刷新状态
	 */
	public interface RefreshDeviceInterface {
		public void refreshStatus(int status);
	}

	/**
	 * 布防状态刷新状态
	 *
	 */
	public interface RefreshProtectInterface {
		public void refreshProtectStatus(String uid, int status);
	}
	
	public static void setRegisPushInterface(RegisPushInterface pushInterface) {
		regisPush = pushInterface;
	}
	
	public interface RegisPushInterface {
		public void regisPush();
	}

	@Override
	public void apTimeOut(final String uid) {
		// The try only covers posting the Runnable. The cast and the index-1 lookup run later on
		// the UI thread, outside this catch.
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((MenuIndexFragment) fragList.get(1)).apTimeOut(uid);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reqPremissionBack() {
		LogTools.debug("common", "permission：req");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The callback can arrive after the activity has finished, so the permission
				// request is sent only while it is still alive.
				if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this)) {
					reqPermission(Manifest.permission.ACCESS_FINE_LOCATION);
				}
			}
		});
	}

	/**
	 * 注册我的摄像机数据列表刷新
	 */
	public static void setRefreshDeviceInterface(RefreshDeviceInterface refresh) {
		mRefreshDevice = refresh;
	}

	/**
	 * 布防状态刷新接口
	 */
	public static void setRefreshProtectInterface(RefreshProtectInterface protect) {
		mRefreshProtectInterface = protect;
	}

	// Both handlers must be assigned before the service reports success, or sendEmptyMessage is
	// called on null.
	public void ConnectionServiceSuccess() {
		ConnectHandler.sendEmptyMessage(0);
		authenticationConnectHandler.sendEmptyMessage(0);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LogTools.debug("system","onStart");
		// Intent extras are read and receivers registered only on the first start. The null checks
		// also keep a receiver from being registered twice.
		if (isFristLogin) {
			isFristLogin = false;
			//获取上个界面传过来的信息，是否自动登录的
			Intent intent = getIntent();
			IsAutoLogin = intent.getIntExtra("login_isauto", -1);
			
			isThirdLogin = intent.getIntExtra("isThirdLogin", -1);
			if (isThirdLogin == 0) {
				accname = intent.getStringExtra("accname");
				accpwd = intent.getStringExtra("accpwd");
			}	
			
			if (alarmreceiver == null) {
				alarmreceiver = new AlarmInfoBroadCastReceiver();
				IntentFilter alarmFilter = new IntentFilter("com.intent.ALARM");
				mContext.registerReceiver(alarmreceiver, alarmFilter);
			}				
						
			if (receiver == null) {
				receiver = new CameraInfoReceiver();
				IntentFilter filter = new IntentFilter("object.ipcam.client.camerainforeceiver");
				mContext.registerReceiver(receiver, filter);
			}
			
			
			if (delreceiver == null) {
				delreceiver = new MyDelBroadReciver();
				IntentFilter deffilter = new IntentFilter();
				deffilter.addAction("com.setting.del");
				deffilter.addAction("device.update.ip.port");
				mContext.registerReceiver(delreceiver, deffilter);
			}			
		}
		
		// The Zigbee listener is re-set on every start, not just the first.
		BridgeService.setZigbeeInterface(this);
	}

	public void getData() {
		if (NetUtils.isNetworkAvailable(mContext)) {
			autoLogin();
			if (Custom.isAppAutoUpdata) {
				updateNewVersionRunnable runNewVersionRunName = new updateNewVersionRunnable();
				Thread thread = new Thread(runNewVersionRunName);
				thread.start();//开启线程检查是否有更新
			}
		} else {
			// Status 0 tells the camera list that there is no network.
			if (mRefreshDevice != null) {
				LogTools.e("vst", "isNetworkAvailable == null");
				mRefreshDevice.refreshStatus(0);
			}
		}
	}

	public static boolean isNeed = false;
	private boolean getWebDataSucess;

	private void autoLogin() { //自动登陆，获取每日更新列表，最后登陆的token
		// When IsAutoLogin is 0, the device list is fetched with the auth key already held. Any
		// other value, including the default -1, goes through token auto-login.
		if (IsAutoLogin == 0) {
			regisXGpush.sendEmptyMessage(1);
			LogTools.debug("login", "LoginData.LOGIN_SUCESS_AUTHKEY_NEW set=" + (LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null));
			Runnable rsRunnable = new Runnable() {
				@Override
				public void run() {
					String rParams = ParamsForm.getDeviceListsParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW,userid);
					LogTools.debug("login", "rParams="+rParams);
					VscamApi.L().runPost("https://api.vendor.example/device/v2/show", rParams, requestCallback2);
				}
			};
			ThreadPoolExecutorFactory.getCommonThreadPool().execute(rsRunnable);
			loginDB.open();
			//获取accname上次登陆最后的token
			lastToken = loginDB.getLastLoginToken("dralenex", accname);	
			loginDB.close();	
			// Integer.parseInt throws NumberFormatException if userid is null or not numeric.
			SmartDeviceManager.getInstance().initSmartDeviceManager(Integer.parseInt(userid), LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
			MqttService.actionStart(this);
			PushConsoleManager.getInstance().commitPushToken(mContext, userid);
			checkLoggerUpload();
			/**
			 * 模拟收到推送时主动接受
			 */
			final int typePush = getIntent().getIntExtra("pushType",0);
			final int pushStatus = getIntent().getIntExtra("pushStatus",0);
			final String customContent = getIntent().getStringExtra("customContent");
			LogTools.print("printIntentInfo 4 pushType: "+typePush);
			LogTools.print("printIntentInfo 4 pushStatus: "+pushStatus);
			LogTools.print("printIntentInfo 4 customContent: "+customContent);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Only push types 1, 2, 7 and 3 with status 2 and non-null content are
					// replayed. Anything else is ignored.
					if (typePush == 1 && pushStatus == 2 && customContent != null) {
						ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this,1, 2, customContent, "ss");
					} else if (typePush == 2 && pushStatus == 2 && customContent != null) {
						ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this,2, 2, customContent, "ss");
					} else if (typePush == 7 && pushStatus == 2 && customContent != null) {
						ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this,7, 2, customContent, "ss");
					} else if (typePush == 3 && pushStatus == 2 && customContent != null) {
						ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this,3, 2, customContent, "ss");
					}
				}
			}).start();	
			getWebDataSucess= true;
			isGetPartDate = true;
		} else {//自动登陆
			loginDB.open();
			//获取accname上次登陆最后的token
			lastToken = loginDB.getLastLoginToken("dralenex", accname);
			loginDB.close();
			// For a stored token of the form "a:b", only "b" is kept. Tokens with no colon, or
			// with more than one, are used as they are.
			if(lastToken.split(":").length ==2)
				lastToken = lastToken.split(":")[1];
			
			// A token of "0" or "-1" continues only when the stored login_type is "dralenex". A
			// missing login_type returns here.
			if (lastToken.equals("0")||lastToken.equals("-1")) {
				SharedPreferences typepref = getSharedPreferences("login_type", MODE_PRIVATE);
				if(!typepref.equals("")&&!typepref.getString("login_type", "").equals("dralenex")){
					return;
				}
			}
			Runnable atlRunnable = new Runnable() {
				@Override
				public void run() {
					String uuid = LoginData.getDeviceUUID(mContext);
					String atlParams = ParamsForm.getAutoLoginParams(userid,uuid, lastToken, LanguageUtil.getCurrentForService());
					VscamApi.L().runPost("https://api.vendor.example/login/auto", atlParams, requestCallback1);
				}
			};
			ThreadPoolExecutorFactory.getCommonThreadPool().execute(atlRunnable);


			if (!MySharedPreferenceUtil.getBoolean(mContext, "install_upload",false)) {
				//获取本地单品信息，上传
				locatInfo = new DevLocationInfo(mContext);
				oneDevs = DevLocationInfo.getAllDev(mContext);
				LogTools.d("api","获取本地单品数据："+oneDevs.toString());
				if (oneDevs != null) {
					for (int i = 0; i < oneDevs.size(); i++) {
						// This local userid is read from preferences and hides the field inside
						// the loop.
						String userid = MySharedPreferenceUtil.getString(mContext,"userid","");

						// The upload string is mac#type#ver, with both numbers cast to int. For
						// example, type 32 and ver 5 give "<mac>#32#5".
						String dev =oneDevs.get(i).mac+"#"+(int) oneDevs.get(i).type+"#"+(int) oneDevs.get(i).ver;
						if (oneDevs.get(i).type== 32) {
							smartType = "B1";
						}else if (oneDevs.get(i).type== 16) {
							smartType = "S1";
						}else if (oneDevs.get(i).type== 80) {
							smartType = "C1";
						}else {
							// An unknown device type returns from autoLogin entirely, so devices
							// after it in the list are not uploaded.
							return;
						}
						String uploadParams = ParamsForm.getAddDeviceParams(lastToken, userid, oneDevs.get(i).devname, dev, "abcdef", smartType, "");
						LogTools.d("api","添加单品 flag  -- uploadParams:"+uploadParams);
						VscamApi.L().runPost("https://api.vendor.example/device/add", uploadParams, new ApiCallBack() {
							@Override
							public void onFailure(String msg) {
							}

							@Override
							public void onResponse(int code, String json) {
								LogTools.d("api","添加单品 flag  -- code:"+code+",json:"+ json);
							}
						});

					}
				}
			}
		}
	}

	private void checkLoggerUpload() {
		Runnable CheckLoggerRunnable = new Runnable() {
			@Override
			public void run() {
				String params = ParamsForm.getCheckLoggerUploadParams(userid, LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
				LogTools.debug("login", "logger server check：rParams=" + params);
				String loggerHost = "https://api.vendor.example/S043";
				VscamApi.L().runPost(loggerHost, params, checkUploadCallback);
			}
		};
		ThreadPoolExecutorFactory.getCommonThreadPool().execute(CheckLoggerRunnable);
	}

	// 方法体由 LogAspect 通过 @UploadJointPoint 织入处理
	@UploadJointPoint
	public <T> void uploadLogger(T value, String url, String token, String userId) {
		LogTools.debug("login", "logger server check：upload value=" + value + ", url=" + url + ", userId=" + userId);
		if (value == null) {
			return;
		}
	}

	private ApiCallBack checkUploadCallback;

	private ApiCallBack requestCallback2;

	private ApiCallBack requestCallback1;
	
	//检测版本的线程
	class updateNewVersionRunnable implements Runnable {
		
		@Override
		public void run() {	
			checkUpdateFormJson();
		}	
	}
 
	/** 从本地数据库读取摄像机列表 */
	private void getCameraList() {
		new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			@SuppressLint({ "UseSparseArrays", "ShowToast" })
			@Override
			public void run() {				
				dbUtil.open();
				actDB.open();
				Cursor cursor = dbUtil.getAllNVSCameraFromDb();
				if (cursor != null) {
					while (cursor.moveToNext()) {
						String Id = cursor.getString(0);
						String uid = cursor.getString(1);
						String name = cursor.getString(2);
						String url = cursor.getString(3);
						String port = cursor.getString(4);
						String group = cursor.getString(5);
						String strmsg = cursor.getString(6);
						if (group == null) {
							group = "0";
						}
						// When isNeed is set, the client-check value of every loaded uid is reset
						// to 0.
						if(isNeed){
							actDB.saveChangeClientCheck(uid, 0);
						}
						// For NVS cameras the port goes in the fourth argument and the flag is
						// "1". Regular cameras put the decrypted password there and use "0".
						LocalCameraData.AddCamera(name, uid, url, port, group, "1");
						
						dbNVSUID.add(Id);
						tags.add(uid);						
					}
				}
				cursor.close();
				// The set is cleared and then refilled with every camera uid from the cameras
				// table.
				updateSecurityPwd.clear();
				HashMap<String, Boolean> security = new HashMap<>();
				
				Cursor cor = dbUtil.fetchAllCameras();
				if (cor != null) {
					while (cor.moveToNext()) {
						String name = cor.getString(1);
						String uid = cor.getString(2);
						String url = cor.getString(3);
						String pwd = cor.getString(4);
						String group = cor.getString(5);
						String strmsg = cor.getString(6);
						int mode = cor.getInt(7);
						String permission = cor.getString(8);
						String securityPwd = cor.getString(9);
						int isWakeUp = cor.getInt(10);
						if (group == null) {
							group = "0";
						}
						if(isNeed){
							actDB.saveChangeClientCheck(uid, 0);
						}
				
						pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).decryptPwd(uid, pwd);
						LogTools.debug("common", "get devices from db：db-->local decode pwd uid="+uid+", encodePwd="+cor.getString(4));
						LocalCameraData.AddCamera(name, uid, url, pwd, group, "0");
						
						DualauthenticationData.getInstance().putPermissionToLocal(uid, permission);
						// Only cameras with the camera_major permission are marked slidable in the
						// message list.
						if (permission != null && permission.equals("camera_major")) {
							security.put(uid, true);
						}
						
						dbCameraUID.add(uid);
						tags.add(uid);
						
						updateSecurityPwd.add(uid);
					}
					MSG.l().setCanSlideList(security);//设置相应的可滑动列表
				}
				cor.close();
				dbUtil.close();
				actDB.close();
				
				DualauthenticationUtils.updateCameraInfoForSecurityPwd(null);
			}
		}).start();
		
		BridgeService.setNVSCameraListInterface(this);
		// 设置安防连接服务监听
		BridgeService.setSensorListInterface(this);
		
		// These status reports run right after the loader thread starts, without waiting for it.
		// listItems can therefore still be partly loaded. Status 6 means non-empty and 5 means
		// empty.
		if(LocalCameraData.listItems != null){
			if(LocalCameraData.listItems.size() > 0){
				if (mRefreshDevice != null) {
					mRefreshDevice.refreshStatus(6);
				}
			}else{
				if (mRefreshDevice != null) {
					mRefreshDevice.refreshStatus(5);
				}
			}
		}		
		
		// Status 3 is always sent last, whichever status came before.
		if(mRefreshDevice != null){
			mRefreshDevice.refreshStatus(3);
		}
	}

}
