/*
 * Runs the app's home screen. It hosts three pager pages and binds BridgeService to receive native
 * camera callbacks. It loads cameras from the local database into LocalCameraData, logs in,
 * reconciles the server device list with local storage, and keeps P2P connections and per-camera
 * settings current. Control starts in onCreate (database helpers, getCameraList, service bind) and
 * continues in onServiceConnected (getData for login, then ConnectionServiceSuccess to start
 * connections); login replies in requestCallback1 and requestCallback2 lead on to showCamera,
 * ComparativeData and getDeviceListAgain. Native callbacks and network replies arrive on worker
 * threads and are forwarded as numbered messages to Handlers built on the main looper. Most
 * methods read and change LocalCameraData's static lists and the shared dbUtil helper, which is
 * opened and closed around its accesses.
 */
package vstc.BDRD.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.common.R;
import com.common.bean.AppUpdateBean;
import com.common.bean.CameraParamsBean;
import com.common.content.Custom;
import com.common.content.DualauthenticationCom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.http.HttpUtils;
import com.common.itf.ActionCall;
import com.common.manager.UpdateManager;
import com.common.util.AppUtils;
import com.common.util.LanguageOriginUtil;
import com.common.util.LanguageUtil;
import com.common.util.LocaleUtils;
import com.common.util.LogUtils;
import com.common.util.MqttUtil;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.NewPushUtils;
import com.common.util.SPUtils;
import com.dunn.logger.InitJointPoint;
import com.dunn.logger.ReleaseJointPoint;
import com.dunn.logger.UploadJointPoint;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.library.update.UpdateCallBack;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.mirobex.msg_center.MSG;
import com.mirobex.smartdevice.SmartDeviceManager;
import com.ricky.vsopencv.VsOutputNetLog;

import elle.home.database.DevLocationInfo;
import elle.home.database.HelperBenond;
import elle.home.database.OneDev;
import elle.home.hal.WifiAdmin;
import elle.home.publicfun.PublicDefine;
import elle.home.shake.ShakeService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.adapter.MenuAdapter;
import vstc.BDRD.apconnection.NewWifiReceiver;
import vstc.BDRD.bean.AddCameraBean;
import vstc.BDRD.bean.Device;
import vstc.BDRD.bean.Sensor;
import vstc.BDRD.bean.affair.PushAffair;
import vstc.BDRD.data.LANCamera;
import vstc.BDRD.data.SensorDoorData;
import vstc.BDRD.data.SharedFlowData;
import vstc.BDRD.data.UpDataInfo;
import vstc.BDRD.db.ACTOneByOneDB;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.dialog.NotAlarmDialogSOS;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.fragment.MenuWoFragment;
import vstc.BDRD.fragment.MessAgeFragment;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.helper.VstCamMsgHelper;
import vstc.BDRD.mk.ai.core.AiConfig;
import vstc.BDRD.mk.ai.core.AiRequest;
import vstc.BDRD.mk.ai.helper.AiHelper;
import vstc.BDRD.mk.cameraplay.view.UpdateZoomMultipleUtils;
import vstc.BDRD.mk.datautils.PresetImDataRepository;
import vstc.BDRD.mk.dualauthentication.ap.ApManager;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationLocalManager;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.dualauthentication.crl.VoiceDefine;
import vstc.BDRD.mk.dualauthentication.crl.VuidCheckUidUtils;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationTwoDialog;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.play.able.MsgCallBack;
import vstc.BDRD.mk.dvdoor.view.Dv1PushChatAcitvity;
import vstc.BDRD.mk.dvdoor.view.Dw4PushChatAcitvity;
import vstc.BDRD.mk.utils.CameraForceUpdateTools;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.mk.utils.PackgeDataUt;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mk.voicerecog.common.VoiceHomeResultDialog;
import vstc.BDRD.mvp.helper.MsgFireareHelper;
import vstc.BDRD.net.common.NewApi;
import vstc.BDRD.permissions.console.PrivacyManager;
import vstc.BDRD.permissions.utils.PermissionTool;
import vstc.BDRD.push.DoorBellAlarmActivity;
import vstc.BDRD.push.LockAlarmActivity;
import vstc.BDRD.push.TakePicDoorBellPushActivity;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.push.data.GoogleHandle;
import vstc.BDRD.push.data.ShowPushUtils;
import vstc.BDRD.receiver.AlarmInfoBroadCastReceiver;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.MqttService;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.smart.remote.ReflectionBn;
import vstc.BDRD.smart.remote.RemoteBn;
import vstc.BDRD.utils.AutoAddBmwManager;
import vstc.BDRD.utils.AutoWakeUpManager;
import vstc.BDRD.utils.BitmapUtils;
import vstc.BDRD.utils.FirmwareForceUpdateImpl;
import vstc.BDRD.utils.LanEnforceManager;
import vstc.BDRD.utils.LinkCameraSound;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utils.NetUtils;
import vstc.BDRD.utils.StatusUtils;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utils.Utils;
import vstc.BDRD.utils.WifiUtils;
import vstc.BDRD.utilss.AlarmStartSharedPreferenceUtil;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.LoadRemoteLib;
import vstc.BDRD.utilss.NetWorkChangeBroadcastReceiver;
import vstc.BDRD.utilss.NetWorkUtil;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.utilss.UserInfo;
import vstc.BDRD.widgets.FixedSpeedScroller;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.BDRD.widgets.IndexBottomView;
import vstc.BDRD.widgets.NoScrollViewPager;
import vstc.BDRD.widgets.common.SwitchOperateDialog;
import vstc.BDRD.widgets.recordsliderview.common.Constants;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;
import vstc.device.smart.db.SmartSharedPreferenceDefine;
import vstc.device.smart.remote.RemoteBp;
import vstc.device.smart.service.SmartHomeUtils;
import vstc.device.smart.widgets.WifiSetDialog;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.FinalConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;
import vstc2.utils.SystemUtil;

/**
 * Hosts the three-page pager and the bridge callbacks. Login, device-list sync, NVS sync, 4G flow
 * and update results arrive here as Handler messages.
 * Receives device, sensor, update and AP callbacks and syncs the server camera list into local
 * storage. Results go to upDateDataHandler as message codes 0, 1, 3, 4 and 5.
 */
@SuppressLint({"ValidFragment", "Instantiatable"})
@SuppressWarnings("deprecation")
public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener, DoorBellCallBackInterface,
        AdapterView.OnItemClickListener, SensorListActivityAllDataInterface, NVSCameraListInterface, UpdateInterface,
        ZigbeeInterface, CustomProgressDialog.OnTimeOutListener, ApNotify, BridgeService.CameraGridInterface {
    // Set to this activity in onCreate, after setContentView. Handlers, receivers and getSystemVer
    // depend on it, and getSystemVer casts it to Activity, so nothing that uses it may run before
    // onCreate.
    private Context mContext;
    // The pager's pages, in a fixed order: index 0 is MessAgeFragment, 1 is MenuIndexFragment and
    // 2 is MenuWoFragment. Code throughout this class casts fragList.get(1) and fragList.get(2) to
    // those types, so reordering the list breaks those casts.
    private ArrayList<Fragment> fragList = new ArrayList<Fragment>();
    private UserInfo userInfo = null;
    /**第一个列表实例**/
    public static RefreshDeviceInterface mRefreshDevice;
    /**布防状态通知接口**/
    public static RefreshProtectInterface mRefreshProtectInterface;
    // Static view references assigned in initViews. menuUpdateHandler shows the toolbar only on
    // the home page and hides it on the message and mine pages.
    public static RelativeLayout ahm_toolbar_linear;
    public static IndexBottomView ahm_radiogroup;
    // The page container. Pages switch through menuUpdateHandler, and FixedSpeedScroller in
    // initValues makes each switch instant.
    private NoScrollViewPager am_viewpager;
    // Account id read from the "userid" preference in onCreate, with "" as the default. autoLogin
    // and requestCallback1 pass it to Integer.parseInt, so it must hold digits by the time a login
    // path runs. Some background threads also reassign it from the preference.
    private String userid;
    // Token and device-check store. Each use opens and then closes it. The "no inspect" rows
    // written on add and edit, and the last login token, live here.
    private LoginTokenDB loginDB;
    private DevLocationInfo locatInfo;
    // Local single-item (smart) devices. requestCallback2, autoLogin and getDeviceListAgain reload
    // this list from DevLocationInfo before comparing it with the server list.
    private List<OneDev> oneDevs;


    // Starts P2P for each camera in LocalCameraData.listItems when any message arrives. It is sent
    // from ConnectionServiceSuccess after the bridge service binds. Cameras without a
    // dual-authentication permission also get low-power setup and an optional wake-up. Major/minor
    // cameras only get startPPPP here, and authenticationConnectHandler handles their low-power
    // setup.
    private Handler ConnectHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The size is read once before the loop, and each item is then read by index.
            int len = LocalCameraData.listItems.size();
            for (int i = 0; i < len; i++) {
                Map<String, Object> item = LocalCameraData.listItems.get(i);
                final String cameradid = (String) item.get("cameraid");
                final String camerauser = (String) item.get("camera_user");
                final String camerapwd = (String) item.get("camera_pwd");
                // A null permission counts as an ordinary camera. Only the exact strings
                // "camera_major" and "camera_minor" select the else branch.
                if (null == DualauthenticationData.getInstance().getPermission(cameradid) ||
                        (!DualauthenticationData.getInstance().getPermission(cameradid).equals("camera_major") &&
                        !DualauthenticationData.getInstance().getPermission(cameradid).equals("camera_minor"))) {
                    LogTools.debug("common", "Lowpower：init low devices (connect handle) did=" + cameradid);
                    // For cameras that LowPowerUtils.onlyBMG matches, the stored mobile number is
                    // passed as the card id. This queues a 4G flow query through changePushHandler
                    // message 1001.
                    if (LowPowerUtils.onlyBMG(cameradid)) {
                        update4GInfo(cameradid, MySharedPreferenceUtil.getMobileNum(mContext, cameradid));
                    }
                    // Connection work runs on the shared pool so the main thread does not block.
                    // The order is: start P2P, then send a wake-up order for WiFi/4G low-power
                    // cameras unless the phone is on a camera's own access point, then
                    // initLowDevices.
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            LogTools.debug("common", "start/stop ppp：(start) connect handle did=" + cameradid);
                            startPPPP(cameradid, camerauser, camerapwd);
                            if (!DualauthenticationUtils.netAp(mContext)) {
                                if (LowPowerUtils.isWifiOr4G(cameradid)) {
                                    LogTools.debug("common", "start/stop ppp：(start) connect handle did=" + cameradid);
                                    // The wake-up callback is empty; the P2P start has already
                                    // been issued before it.
                                    AutoWakeUpManager.l().sendWakeUpOrder(cameradid, new AutoWakeUpManager.NeedStartP2P() {
                                        @Override
                                        public void onStart() {
                                        }
                                    });
                                }
                            }
                            DualauthenticationUtils.initLowDevices(cameradid);
                        }
                    };
                    ThreadPoolExecutorFactory.getCommonThreadPool().execute(r);
                } else {
                    ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            startPPPP(cameradid, camerauser, camerapwd);
                        }
                    });
                    LogTools.debug("common", "start/stop ppp：(start) connect---认证设备暂时忽略------ handle did=" + cameradid);
                }
            }
        }
    };

    // The counterpart of ConnectHandler that handles only cameras whose permission is
    // "camera_major" or "camera_minor". Besides ConnectionServiceSuccess, it is sent after every
    // auto-login reply (success or failure) and by the option-10 broadcast in CameraInfoReceiver,
    // so those cameras are restarted after each re-authentication.
    private Handler authenticationConnectHandler = new Handler() {
        public void handleMessage(Message msg) {
            int len = LocalCameraData.listItems.size();
            for (int i = 0; i < len; i++) {
                Map<String, Object> item = LocalCameraData.listItems.get(i);
                final String cameradid = (String) item.get("cameraid");
                final String camerauser = (String) item.get("camera_user");
                final String camerapwd = (String) item.get("camera_pwd");
                // The exact inverse of ConnectHandler's test, so every camera falls into one
                // handler's full path or the other's.
                if (null != DualauthenticationData.getInstance().getPermission(cameradid) &&
                        (DualauthenticationData.getInstance().getPermission(cameradid).equals("camera_major") ||
                                DualauthenticationData.getInstance().getPermission(cameradid).equals("camera_minor"))) {

                    LogTools.debug("common", "Lowpower：init low devices (authenticationConnect handle) did=" + cameradid);
                    if (LowPowerUtils.onlyBMG(cameradid)) {
                        update4GInfo(cameradid, MySharedPreferenceUtil.getMobileNum(mContext, cameradid));
                    }
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            LogTools.debug("common", "start/stop ppp：(start) authenticationConnect handle did=" + cameradid);
                            startPPPP(cameradid, camerauser, camerapwd);
                            if (!DualauthenticationUtils.netAp(mContext)) {
                                if (LowPowerUtils.isWifiOr4G(cameradid)) {
                                    LogTools.debug("common", "start/stop ppp：(start) authenticationConnect handle did=" + cameradid);
                                    AutoWakeUpManager.l().sendWakeUpOrder(cameradid, new AutoWakeUpManager.NeedStartP2P() {
                                        @Override
                                        public void onStart() {
                                        }
                                    });
                                }
                            }
                            DualauthenticationUtils.initLowDevices(cameradid);
                        }
                    };
                    ThreadPoolExecutorFactory.getCommonThreadPool().execute(r);
                }
            }
        }
    };

    // Set in onServiceConnected. onDestroy checks for null before unbinding, because the service
    // may never have connected.
    private BridgeService mBridgeService;
    /**接收更新摄像机的参数值广播**/
    private CameraInfoReceiver receiver = null;
    /**
     * 设备删除广播
     */
    private MyDelBroadReciver delreceiver = null;
    // A single DatabaseUtil shared by the main thread and background threads. Callers open it
    // before a query and close it afterwards; ZigbeeCallback closes it in a finally block.
    private DatabaseUtil dbUtil = null;
    private ACTOneByOneDB actDB = null;
    // Camera uids known to this screen. getCameraList fills it from both tables, ComparativeData
    // clears it and refills it from server data, add broadcasts append to it, and the delete
    // broadcast removes from it.
    private Set<String> tags = new LinkedHashSet<String>();
    // Uids read from the local camera table by getCameraList. ComparativeData removes each uid the
    // server also returns, so what remains are cameras only present locally; each of those is then
    // sent as upDateDataHandler message 5.
    private Set dbCameraUID = new HashSet<String>();
    // Set when a camera is added through CameraInfoReceiver. Afterwards, when an online
    // notification arrives for a camera still marked as new, threadNotifyPPPMsg clears that mark.
    private boolean isAddNewCamera = false;
    // Cameras with no stored connection mode for the current network. getStartPPPPIntType adds
    // them, and saveCameraConnectionMode inserts their first row and removes them.
    private Set<String> networkMarkNewCamera = new HashSet<String>();
    // Makes onStart read the intent extras and register its receivers only on the first start of
    // this instance.
    boolean isFristLogin = true;
    private boolean ipcDateTime = true;
    // On connect, it stores the service, registers this activity for native callbacks, runs
    // getData (network check and login), then ConnectionServiceSuccess (starts P2P). The callback
    // registration must come first, because both later steps lead to native events that need a
    // receiver.
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BridgeService.ControllerBinder controllerBinder = (BridgeService.ControllerBinder) service;
            mBridgeService = controllerBinder.getBridgeService();
            mBridgeService.CamerGridActivityInitNativeCaller(IHomeMainActivity.this);
            getData();
            ConnectionServiceSuccess();
        }

        // Nothing is reset on disconnect; mBridgeService keeps its last value until onDestroy.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    // Uids of cameras loaded from the database; getCameraList clears it and refills it on every
    // load.
    private Set updateSecurityPwd = new HashSet<String>();

    // Handles the logger-server check started by checkLoggerUpload. Only a reply with "status"
    // true and both "host" and "token" non-empty starts an upload, to host + "/android" on a new
    // thread: host "h" gives "h/android". A JSON error is logged and nothing is uploaded.
    private ApiCallBack checkUploadCallback = new ApiCallBack() {
        @Override
        public void onFailure(String e) {
            LogTools.debug("login", "logger server check：onFailure msg=" + e);
        }

        @Override
        public void onResponse(final int code, String json) {
            LogTools.debug("login", "logger server check：onResponse code=" + code);
            // A cheap substring test skips JSON parsing for bodies that do not mention "status" at
            // all.
            if (json.contains("status")) {
                JSONObject mObj;
                try {
                    mObj = new JSONObject(json);
                    boolean status = JSONUtils.getBool(mObj, "status");
                    if (status) {
                        JSONObject info = new JSONObject(json);
                        String host = "";
                        if (info.has("host")) {
                            host = info.getString("host");
                        }
                        String token = "";
                        if (info.has("token")) {
                            token = info.getString("token");
                        }
                        // Both values must be present; an empty host or an empty token means no
                        // upload.
                        if (host != null && !host.isEmpty() && token != null && !token.isEmpty()) {
                            String urlNew = host + "/android";
                            final String tokenRq = token;
                            LogTools.debug("login", "logger server check：onResponse urlNew=" + urlNew);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadLogger(true, urlNew, tokenRq, userid);
                                }
                            }).start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogTools.debug("login", "logger server check：onResponse e=" + e);
                }
            }
        }
    };

    // Handles the auto-login reply posted by autoLogin. Every outcome, including a transport
    // failure, ends by sending authenticationConnectHandler so dual-authentication cameras
    // reconnect with whatever token is now current.
    private ApiCallBack requestCallback1 = new ApiCallBack() {
        @Override
        public void onFailure(String e) {
            LogTools.debug("login", "requestCallback1 onFailure msg=" + e);
            authenticationConnectHandler.sendEmptyMessage(0);
            // A transport failure also shows the timeout toast through rHandler's
            // AUTO_LOGIN_FAILURE case.
            rHandler.sendEmptyMessage(AUTO_LOGIN_FAILURE);
        }

        @Override
        public void onResponse(int code, String json) {
            LogTools.debug("login", "requestCallback1 onResponse code=" + code);
            // Checked for every status code: a true "Update_System_info" broadcasts the
            // message-page red point action and shows the dot on the message tab.
            if (json.contains("Update_System_info")) {
                try {
                    JSONObject object = new JSONObject(json);
                    boolean isShow = JSONUtils.getBool(object, "Update_System_info");
                    if (isShow) {
                        showRedPoint(true, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            switch (code) {
                case 200:
                    // The local log file is removed once it is larger than 5 * 1024 * 1024 =
                    // 5242880 bytes, so it cannot grow without bound across logins.
                    String mUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Custom.EyeLoginfo;
                    File mF = new File(mUrl);

                    if (mF.exists() && mF.length() > 5 * 1024 * 1024) {//如果日志大于5M
                        mF.delete();  //删除！
                    }
                    try {
                        JSONObject object = new JSONObject(json);
                        // "system_mark" is compared with the value saved by MsgFireareHelper. When
                        // they differ, the new mark is saved and the message red point is shown
                        // without the refresh broadcast.
                        if (object.has("system_mark")) {
                            String mark = JSONUtils.getString(object, "system_mark");
                            if (!mark.equals(MsgFireareHelper.getHelper(mContext).getRedPointString())) {
                                MsgFireareHelper.getHelper(mContext).setRedPointString(mark);
                                ThreadUtils.getIns().runSingleThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showRedPoint(true, false);
                                    }
                                });
                            }
                        }
                        // getString throws if "authkey" is missing. The catch below then skips the
                        // token save, smart-device init and MQTT start, while the finally block
                        // still commits the push token and checks for log upload.
                        loginResultNew = object.getString("authkey");
                        SPUtils.put("token", loginResultNew);
                        // The new key is handed to the smart device manager, the static login data
                        // and the MQTT service in that order. Integer.parseInt requires userid to
                        // be numeric here.
                        SmartDeviceManager.getInstance().initSmartDeviceManager(Integer.parseInt(userid), loginResultNew);
                        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
                        DualauthenticationUtils.updateCameraInfoForSecurityPwd(null);
                        MqttService.actionStart(IHomeMainActivity.this);
                        if (object.has("device_mark")) {
                            object.getString("device_mark");
                        }
                        if (object.has("pushTokenState")) {
                            object.getBoolean("pushTokenState");
                        }
                    } catch (Exception e1) {
                        LogTools.debug("login", "requestCallback1 onResponse e=" + e1);
                        e1.printStackTrace();
                    } finally {
                        PushConsoleManager.getInstance().commitPushToken(mContext, userid);
                        checkLoggerUpload();
                    }

                    // A second parse handles the device-list mark. A stored mark of "-1" means
                    // none was saved yet: the new mark is stored but no refetch happens. For
                    // example, stored "a1" and server "a2" triggers getDeviceListAgain, then "a2"
                    // is saved.
                    try {
                        JSONObject objData = new JSONObject(json);

                        String strMark = MySharedPreferenceUtil.getDeviceMark(mContext, userid);
                        if (objData.has("device_mark")) {
                            if (!strMark.equals("-1") && !strMark.equals(objData.getString("device_mark"))) {
                                LogTools.debug("common", "mark：更新-------------------------------");
                                getDeviceListAgain(loginResultNew, userid);
                            } else {
                                LogTools.debug("common", "mark：不更新-------------------------------");
                            }
                            MySharedPreferenceUtil.saveDeviceMark(IHomeMainActivity.this, userid, objData.getString("device_mark"));
                        }
                        // Lets showCamera call getPartDate for sub-device data on the next pass.
                        isGetPartDate = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent even when the JSON parsing above failed, so the success path still runs
                    // with whatever loginResultNew holds.
                    rHandler.sendEmptyMessage(AUTO_LOGIN_SUCCESS);
                    break;
                // Forced logout. Because && binds tighter than ||, the dialog shows when the
                // client name differs from this device, or when the uuid differs and is not the
                // string "null". In those cases break leaves the switch.
                case 401: // 被迫下线
                    try {
                        JSONObject object = new JSONObject(json);
                        String clinet_name = object.getString("client_name");
                        String clientUUid = object.optString("client_uuid");
                        String lastTime = object.getString("last_time");
                        LogTools.debug("login", "requestCallback1 onResponse 被迫下线：client_name：" + clinet_name + ",client_uuid:" + clientUUid);
                        // When neither condition holds, or the JSON cannot be read, control falls
                        // through into case 601 and shows the switch-operate dialog instead.
                        if (!clinet_name.equals(LoginData.getDeviceInfo(mContext)) ||
                                !clientUUid.equals(LoginData.getDeviceUUID(mContext)) && !clientUUid.equals("null")) {
                            if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this))
                                ForcedLogoutDialogHelper.L().showDialog(mContext, lastTime, clinet_name);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Reached directly for code 601 or by falling through from 401; the dialog only
                // shows while the activity is alive.
                case 601:
                    if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this))
                        new SwitchOperateDialog(mContext).showDialog(1, null);
                    break;
                // A cache-server error only shows a toast; it does not send AUTO_LOGIN_FAILURE.
                case 500:
                    ToastUtils.showToast(mContext, "Cache Server Error");
                    break;
                default:
                    rHandler.sendEmptyMessage(AUTO_LOGIN_FAILURE);
                    break;
            }
            // Runs after every branch of the switch, including the 401 break, so
            // dual-authentication cameras always reconnect after this reply.
            authenticationConnectHandler.sendEmptyMessage(0);
        }
    };

    // Re-posts itself every 5000 ms once first posted; its body does nothing else.
    Handler handlerIpCheck = new Handler();
    Runnable runnableIpCheck = new Runnable() {
        @Override
        public void run() {
            handlerIpCheck.postDelayed(this, 5000);
        }
    };

    // Main-thread executor for database and list changes requested from worker threads. Message
    // codes: 2 wrong-password toast, 3 update a row, 4 add a camera, 5 remove or re-post a camera,
    // 7 NVS camera sync, 8 remove an NVS entry, 11 rename, 12 password change, 13 dual-auth tip,
    // 14 multi-stream setup.
    private Handler upDateDataHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent last by ComparativeData. A non-empty list reports status 90 and an empty
                // one status 5; a null list reports nothing.
                case 0:
                    if (LocalCameraData.listItems != null) {
                        if (LocalCameraData.listItems.size() > 0) {
                            if (mRefreshDevice != null) {
                                mRefreshDevice.refreshStatus(90);
                            }
                        } else {
                            if (mRefreshDevice != null) {
                                mRefreshDevice.refreshStatus(5);
                            }
                        }
                    }
                    break;
                case 1:
                    if (mRefreshDevice != null) {
                        mRefreshDevice.refreshStatus(3);
                    }
                    break;
                case 2:
                    ToastUtils.showInThread(mContext, getResources().getString(R.string.login_faile_wrongpwd));
                    break;
                // Writes a server-side change for a camera that already exists locally. The uid is
                // used both as the friendly name key and as the id, the user is always "admin",
                // and the security password is stored only when it is non-empty.
                case 3:
                    Bundle data = msg.getData();
                    String camera_name = data.getString("camera_name");
                    String cameraid = data.getString("cameraid");
                    String camera_pwd = data.getString("camera_pwd");
                    String camera_push1 = data.getString("camera_push1");
                    String camera_push2 = data.getString("camera_push2");
                    String door_push = data.getString("door_push");
                    String camera_securityPwd = data.getString("camera_securityPwd");
                    dbUtil.open();
                    dbUtil.updateCamera(cameraid, camera_name, cameraid, "admin", camera_pwd, camera_push1, camera_push2, door_push);
                    dbUtil.close();
                    if (camera_securityPwd != null && camera_securityPwd.length() > 0) {
                        DualauthenticationData.getInstance().putSecurityPwdTodb(cameraid, camera_securityPwd);
                    }
                    break;
                // Adds a camera that the server has and the local database lacks. If a server-side
                // delete is still pending for it (isPush2ServerDelete), the delete is re-sent
                // instead, so the camera is not re-created.
                case 4:
                    Bundle data4 = msg.getData();
                    final String aName = data4.getString("camera_name");
                    final String aDeviceId = data4.getString("cameraid");
                    final String aDevicePwd = data4.getString("camera_pwd");
                    final String aPush1 = data4.getString("camera_push1");
                    final String aPush2 = data4.getString("camera_push2");
                    final String aDoorPush = data4.getString("door_push");
                    final String permission = data4.getString("camera_permission");
                    final String aDeviceSecurityPwd = data4.getString("camera_securityPwd");
                    if (MySharedPreferenceUtil.isPush2ServerDelete(mContext, aDeviceId)) {
                        CameraUpdateToos.getInstance().deleteCameraMessage(mContext);
                    } else {
                        // The database insert, permission, security password and P2P start run on
                        // a new thread in that order. startPPPP uses the database for
                        // connection-mode lookup, so it runs after the row exists.
                        new Thread() {
                            @Override
                            public void run() {
                                dbUtil.open();
                                dbUtil.createCamera(aName, aDeviceId, "admin", aDevicePwd, "0", aPush1, aPush2, aDoorPush, "-1");
                                dbUtil.close();
                                DualauthenticationData.getInstance().putPermissionTodb(aDeviceId, permission);
                                if (aDeviceSecurityPwd != null && aDeviceSecurityPwd.length() > 0) {
                                    DualauthenticationData.getInstance().putSecurityPwdTodb(aDeviceId, aDeviceSecurityPwd);
                                }
                                LogTools.debug("common", "start/stop ppp：update handle (start) did=" + aDeviceId);
                                startPPPP(aDeviceId, "admin", aDevicePwd);
                            }
                        }.start();
                        // Sent right away, without waiting for the insert thread; the list shows
                        // the in-memory camera.
                        if (mRefreshDevice != null) {
                            mRefreshDevice.refreshStatus(3);
                        }
                    }
                    break;
                // A camera that is only local. If a local upload to the server is still pending
                // (isPush2Server), it is re-posted rather than deleted. Otherwise its P2P is
                // stopped before its memory and database entries are removed.
                case 5:
                    String cameraId = (String) msg.obj;
                    if (MySharedPreferenceUtil.isPush2Server(mContext, cameraId)) {
                        CameraUpdateToos.getInstance().postCameraMessage(mContext);
                    } else {
                        DualauthenticationUtils.stopPPPPAuto(cameraId);
                        LocalCameraData.delCamera(cameraId);
                        dbUtil.open();
                        dbUtil.deleteCamera(cameraId);
                        dbUtil.close();
                        if (mRefreshDevice != null) {
                            mRefreshDevice.refreshStatus(3);
                        }
                    }

                    break;
                // NVS camera sync, one message per camera from nvsCameraListback. The first
                // message of a round loads the local cameras for that NVS into nvsLocalCameraMap;
                // each reported camera is reconciled, and the round ends with isEnd 1 or 2. For
                // example, local {A,B} with reports A (isEnd 0) then C (isEnd 1) adds C and
                // deletes B.
                case 7:
                    Bundle data7 = msg.getData();
                    String camera_name7 = data7.getString("camera_name");
                    String cameraid7 = data7.getString("cameraid");
                    String camera_pwd7 = data7.getString("camera_pwd");
                    String nvsid7 = data7.getString("nvsid");
                    // -1 is the default when the key is missing; it behaves like any middle
                    // message.
                    int isEnd = data7.getInt("isEnd", -1);
                    // isNeedGetData is false between rounds, so the local snapshot is taken once,
                    // on the first message of a round.
                    if (!isNeedGetData) {
                        isNeedGetData = true;
                        dbUtil.open();
                        Cursor cursor = dbUtil.getCameraByNVSUID(nvsid7);
                        if (null != cursor) {
                            while (cursor.moveToNext()) {
                                String cameraUID = cursor.getString(0);
                                if (null != cameraUID) {
                                    nvsLocalCameraMap.add(cameraUID);
                                }
                            }
                            cursor.close();
                        }
                        dbUtil.close();
                    }
                    // isEnd 2 means the NVS reported no cameras: every local camera of that NVS is
                    // stopped and deleted, and the round state resets without reconciling the
                    // message's camera.
                    if (isEnd == 2) {
                        for (String uid : nvsLocalCameraMap) {
                            System.out.println("nvs没有摄像机返回删除本地:" + uid);
                            DualauthenticationUtils.stopPPPPAuto(uid);
                            dbUtil.open();
                            dbUtil.deleteNVSCamera(uid);
                            dbUtil.close();
                            LocalCameraData.delCamera(uid);
                        }
                        if (mRefreshDevice != null) {
                            mRefreshDevice.refreshStatus(3);
                        }
                        nvsCallBackCameraMap.clear();
                        nvsLocalCameraMap.clear();
                        isNeedGetData = false;
                        break;
                    }
                    // Returns 1 to only update the stored row, 2 to add the camera to memory,
                    // start it and insert its NVS row, and 0 to restart P2P and update the row.
                    int sourceIsFromNVS = LocalCameraData.sourceIsFromNVS(cameraid7, camera_name7, camera_pwd7);
                    if (sourceIsFromNVS == 1) {
                        dbUtil.open();
                        dbUtil.updateNVSDBCamera(camera_name7, cameraid7, "admin", camera_pwd7);
                        dbUtil.close();
                    } else if (sourceIsFromNVS == 2) {
                        LocalCameraData.AddCamera(camera_name7, cameraid7, "admin", camera_pwd7, "0", "1");
                        LogTools.debug("common", "start/stop ppp：update handle (start) did=" + cameraid7);
                        startPPPP(cameraid7, "admin", camera_pwd7);
                        dbUtil.open();
                        dbUtil.addNVSCameraToDb(nvsid7, cameraid7, camera_name7, "admin", camera_pwd7);
                        dbUtil.close();
                    } else if (sourceIsFromNVS == 0) {
                        DualauthenticationUtils.stopPPPPAuto(cameraid7);
                        LogTools.debug("common", "start/stop ppp：update handle (start) did=" + cameraid7);
                        startPPPP(cameraid7, "admin", camera_pwd7);
                        dbUtil.open();
                        dbUtil.updateNVSDBCamera(camera_name7, cameraid7, "admin", camera_pwd7);
                        dbUtil.close();
                    }
                    // Recorded after reconciling, so the isEnd 1 check below counts the current
                    // camera as reported.
                    nvsCallBackCameraMap.add(cameraid7);
                    // On the last message, local cameras that were never reported are deleted, and
                    // the sets and the flag reset for the next round.
                    if (isEnd == 1) {
                        for (String uid : nvsLocalCameraMap) {
                            System.out.println("s1:" + uid);
                            if (!nvsCallBackCameraMap.contains(uid)) {
                                System.out.println("删除本地多余:" + uid);
                                DualauthenticationUtils.stopPPPPAuto(uid);
                                dbUtil.open();
                                dbUtil.deleteNVSCamera(uid);
                                dbUtil.close();
                                LocalCameraData.delCamera(uid);
                            }
                        }
                        nvsCallBackCameraMap.clear();
                        nvsLocalCameraMap.clear();
                        isNeedGetData = false;
                    }
                    if (mRefreshDevice != null) {
                        mRefreshDevice.refreshStatus(3);
                    }
                    break;
                // Removes a single NVS entry by id: P2P stops first, then the memory and database
                // entries go.
                case 8:
                    String nvsId8 = (String) msg.obj;
                    DualauthenticationUtils.stopPPPPAuto(nvsId8);
                    LocalCameraData.delCamera(nvsId8);
                    dbUtil.open();
                    dbUtil.deleteNVSCamera(nvsId8);
                    dbUtil.close();
                    if (mRefreshDevice != null) {
                        mRefreshDevice.refreshStatus(3);
                    }
                    break;

                // Sent by getDeviceListAgain when the server name differs; the in-memory name has
                // already changed, so only the database and list refresh remain.
                case 11:
                    Bundle datan = msg.getData();
                    String camera_nameN = datan.getString("camera_name");
                    String cameraidN = datan.getString("cameraid");
                    LocalCameraData.upDateCameraName(cameraidN, camera_nameN);
                    IHomeMainHelper.L().updateCamera2name(dbUtil, cameraidN, camera_nameN);
                    LogTools.api("IHomeMainActivity-----" + cameraidN + camera_nameN);
                    if (mRefreshDevice != null) {
                        mRefreshDevice.refreshStatus(3);
                    }
                    break;
                // Sent by getDeviceListAgain for a changed password. The database update comes
                // first, then stop followed by start, so the new connection uses the new password.
                case 12:
                    Bundle data12 = msg.getData();
                    String camera_pwd12 = data12.getString("camera_pwd");
                    String cameraid12 = data12.getString("cameraid");
                    IHomeMainHelper.L().updateCamera2Pwd(dbUtil, cameraid12, camera_pwd12);
                    LogTools.api("-----" + cameraid12);
                    if (mRefreshDevice != null) {
                        mRefreshDevice.refreshStatus(3);
                    }
                    DualauthenticationUtils.stopPPPPAuto(cameraid12);
                    LogTools.debug("common", "start/stop ppp：update handle (start) did=" + cameraid12);
                    startPPPP(cameraid12, "admin", camera_pwd12);
                    break;
                // hasCheckDualauthentication limits this dialog to once per activity instance;
                // onCreate resets the flag.
                case 13:
                    if (!hasCheckDualauthentication) {
                        hasCheckDualauthentication = true;
                        if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this))
                            new DualAuthenticationTwoDialog(mContext, DualAuthenticationTwoDialog.MODE_DUALAUTNENTICATION_TIP, null).showDialog();
                    }
                    break;
                // Sent by CallBackGetStatus for cameras whose status reply matches the oem,
                // pixel-shift and pixel checks there.
                case 14:
                    String did = (String) msg.obj;
                    String cachename = MySharedPreferenceUtil.getString(IHomeMainActivity.this,
                            "userid", "dralenex")
                            + "_Device_MultiStream";
                    // Stores "100" under the did in a per-user preference file: userid "123" gives
                    // "123_Device_MultiStream", and no stored userid gives
                    // "dralenex_Device_MultiStream". commit writes before the camera command is
                    // sent.
                    mContext.getSharedPreferences(cachename, Context.MODE_PRIVATE).edit().putString(did, String.valueOf(100)).commit();
                    // The camera control command reuses the 100 just stored, so the preference and
                    // the device agree.
                    NativeCaller.PPPPCameraControl(did, 16, 100);
                    break;
            }

        }

    };

    private HashMap<String, Boolean> isNetAddCamera = new HashMap<String, Boolean>();
    // The same request code appears as the literal 1011 in onClick, reqSuccess and
    // onActivityResult.
    private final int SCAN_QR_REQUEST = 1011;
    // Toggled by the show_updateinfo button to show or hide the update details.
    private boolean isHideInfo = false;
    // Set from the "isThirdLogin" extra in onStart; 0 means accname and accpwd are also read from
    // the intent.
    private int isThirdLogin = -1;
    private String accname = "";
    private String accpwd = "";

    // Set when requestCallback2 adds at least one server camera.
    private boolean isHaveCameraFromNet = false;
    private boolean isGetPartDate = false;
    // The auth key from the latest auto-login reply. rHandler copies it into LoginData, and the
    // option-10 broadcast replaces it with LoginData's current key.
    private String loginResultNew;


    // Guards the dual-authentication tip in upDateDataHandler case 13.
    private boolean hasCheckDualauthentication = false;

    // Any message registers push through the static regisPush callback. setRegisPushInterface must
    // have set regisPush before the first message.
    private Handler regisXGpush = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            regisPush.regisPush();
        }
    };
    // Working sets for one NVS sync round in upDateDataHandler case 7: cameras reported so far and
    // local cameras of that NVS. Both are cleared when a round ends.
    public Set<String> nvsCallBackCameraMap = new HashSet<String>();
    public Set<String> nvsLocalCameraMap = new HashSet<String>();
    // True while an NVS sync round is in progress.
    public boolean isNeedGetData = false;
    // Row ids of NVS cameras read by getCameraList.
    private Set dbNVSUID = new HashSet<String>();
    // Recomputed per notification in the two setPPPPMsgNotify methods; true when the did appears
    // in FinalConstants.personUidLists.
    private boolean personContain = false;
    // Runs when a camera comes online (threadNotifyPPPMsg). It queues a status CGI through
    // waitHandler, requests sensor parameters, and for firmware that SystemVer treats as
    // zigbee-capable also asks for the zigbee device list.
    private Handler getSensorParamHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String camera_did = (String) msg.obj;
            Message message1 = new Message();
            message1.obj = camera_did;
            waitHandler.sendMessage(message1);
            IHomeMainHelper.L().getSensorParam(mContext, camera_did);
            if (SystemVer.isSupportRzi_zigbee(camera_did, getSystemVer(camera_did))) {
                Native_CGI.getZigbeeDevList(camera_did, LocalCameraData.getCameraParams(camera_did).getPwd(), "0");
            }
        }
    };

    // Sends the status CGI with the stored password as both loginpas and pwd. getCameraParams must
    // return a bean for the uid, or getPwd fails.
    private Handler waitHandler = new Handler() {
        public void handleMessage(Message msg) {
            String cmdUid = (String) msg.obj;
            String password = LocalCameraData.getCameraParams(cmdUid).getPwd();
            NativeCaller.TransferMessage(cmdUid,
                    "get_status.cgi?loginuse=admin&loginpas=" + password + "&user=admin&" + "pwd=" + password, 1);
        }
    };
    /*
     * 添加摄像头结果处理
     */
    private Handler AddCameraResult = new Handler() {
        // Toast codes for camera add/edit results. 0 success, 1 already exists, 2 unsupported, 5
        // SOS dialog, 6 server failure or timeout; any other code shows the generic add-failure
        // text.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast(mContext, getResources().getString(R.string.add_netcamer_sucess));
                    break;
                case 1:
                    ToastUtils.showToast(mContext, getResources().getString(R.string.add_netcamera_isexists));
                    break;
                case 2:
                    ToastUtils.showToast(mContext, getResources().getString(R.string.add_netcamera_notsupported));
                    break;
                case 5:
                    // Code 5 shows NotAlarmDialogSOS in a TYPE_TOAST window instead of the
                    // activity's own window.
                    mNotAlarmDialogSOS = new NotAlarmDialogSOS(IHomeMainActivity.this,
                            vstc.BDRD.client.R.style.ResultErrDialog);
                    mNotAlarmDialogSOS.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                    mNotAlarmDialogSOS.show();
                    break;
                case 6:
                    ToastUtils.showToast(mContext, getResources().getString(R.string.smart_login_time_timeout));
                    break;
                default:
                    ToastUtils.showToast(mContext, getResources().getString(R.string.add_camera_fail));
                    break;
            }
        }
    };
    private Dialog mNotAlarmDialogSOS;
    // 0 shows the push failure text and then the exit-login dialog; 1 shows the other push failure
    // text only.
    private Handler TextPushHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showInThread(mContext, getResources().getString(R.string.push_fail));
                    showExitLoginDialog();
                    break;
                case 1:
                    ToastUtils.showInThread(mContext, getResources().getString(R.string.push_fail1));
                    break;
            }
        }
    };

    // Results of editing a camera. Code 2, sent after the server accepts a rename, updates the
    // device push user and, one second later, posts code 5 to restart P2P. Code 333 is a network
    // timeout that also offers re-login.
    private Handler TextHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(mContext, getResources().getText(R.string.edit_userinfo_ok), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 1:
                    Toast.makeText(mContext, getResources().getText(R.string.edit_userinfo_false), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 2:
                    // When oldPwd is present the password was changed, so the push user is first
                    // written with the old password. For example, a change from "a" to "b" writes
                    // "a" now, and case 5 then reconnects with "b".
                    Bundle mbundle = (Bundle) msg.obj;
                    if (mbundle.getString("oldPwd") == null) {
                        Native_CGI.updateDevicePushUser(mbundle.getString("did"), mbundle.getString("pwd"));
                    } else {
                        // 先恢复之前的用户和密码
                        Native_CGI.updateDevicePushUser(mbundle.getString("did"), mbundle.getString("oldPwd"));
                    }
                    // The one-second wait runs on a worker thread so the main thread stays free;
                    // the restart message reuses the same bundle.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message message = TextHandler.obtainMessage();
                            message.obj = mbundle;
                            message.what = 5;
                            message.sendToTarget();
                        }
                    }).start();
                    break;
                case 4:
                    Toast.makeText(mContext, getResources().getString(R.string.sensor_edit_falie), Toast.LENGTH_LONG).show();
                    break;
                // Stop comes before start so the reconnect uses the bundle's user and password.
                case 5:
                    Bundle bundle = (Bundle) msg.obj;
                    DualauthenticationUtils.stopPPPPAuto(bundle.getString("did"));
                    LogTools.debug("common", "start/stop ppp：text handle (start) did=" + bundle.getString("did"));
                    startPPPP(bundle.getString("did"), bundle.getString("user"), bundle.getString("pwd"));
                    break;
                case 333:
                    Toast.makeText(mContext, getResources().getString(R.string.netoperation_timeout), Toast.LENGTH_LONG).show();
                    showExitLoginDialog();
                    break;
                default:
                    break;
            }
        }
    };
    // Time in ms of the last back press. Starting at 0 makes the first press always show the
    // toast.
    private long firstime = 0;
    /**注册推送服务通知**/
    public static RegisPushInterface regisPush;
    // Static list of dids whose 4G card query returned 200; changePushHandler message 1001 skips
    // them.
    public static ArrayList flow4GCamera;    //高频防止发送4G流量包

    // Update dialogs. 0 is a plain notice, 1 an optional update naming the current and new
    // versions, 2 a forced update whose only other choice exits, and 3 shows the inline update
    // banner with the tip text.
    private Handler getHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    AlertDialog.Builder alert1 = new AlertDialog.Builder(mContext);
                    alert1.setTitle(getResources().getText(com.pay.library.R.string.update_result));
                    alert1.setMessage(getResources().getText(R.string.updateversion));
                    alert1.setPositiveButton(getResources().getText(com.pay.library.R.string.str_ok),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            }).create().show();
                    break;
                case 1:
                    AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                    alert.setTitle(getResources().getText(com.pay.library.R.string.update_result));
                    // With lunar setting on, the parts join without spaces; otherwise a space goes
                    // before each version number. The text is label + version + "," + label + ver.
                    alert.setMessage(LanguageUtil.isLunarSetting()?
                            getResources().getText(R.string.updates) + AppUtils.getVersionName(mContext) + "," + getText
                                    (R.string.updatess) + ver :
                            getResources().getText(R.string.updates) + " "
                                    + AppUtils.getVersionName(mContext) + "," + getText(R.string.updatess) + " "
                                    + ver);
                    alert.setPositiveButton(getResources().getText(R.string.str_update),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The download only starts when external storage is mounted;
                                    // otherwise the button does nothing.
                                    boolean isHave = isSDCardValid();
                                    if (isHave) {
                                        try {
                                            progressDialog = new ProgressDialog(mContext);
                                            progressDialog.setTitle(getResources().getText(R.string.downloading));
                                            progressDialog.setMessage(getResources().getText(R.string.downwait));
                                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            downLoad(downloadurl);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                    // Declining stores ver under the "Localver" preferences through saveUpdateVer.
                    alert.setNegativeButton(getResources().getText(R.string.str_noupdate),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    saveUpdateVer(ver);
                                }
                            });
                    alert.create().show();
                    break;
                // Forced update. Back is handled by DialogOnKeyListener, which finishes the
                // activity, and the negative button also finishes, so the app cannot be used
                // without updating.
                case 2:
                    Bundle bb = msg.getData();
                    String tip2 = bb.getString("tip");
                    final AlertDialog.Builder alert2 = new AlertDialog.Builder(mContext);
                    alert2.setTitle("您需要升级新版本才能正常使用，新版本更新内容如下");
                    alert2.setMessage(tip2);
                    alert2.setOnKeyListener(new DialogOnKeyListener());
                    alert2.setPositiveButton(getResources().getText(R.string.str_update),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    boolean isHave = isSDCardValid();
                                    if (isHave) {
                                        try {
                                            progressDialog = new ProgressDialog(mContext);
                                            progressDialog.setTitle(getResources().getText(R.string.downloading));
                                            progressDialog.setCanceledOnTouchOutside(false);
                                            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                                @Override
                                                public boolean onKey(DialogInterface dialog, int keyCode,
                                                                     KeyEvent event) {
                                                    // swallow the back key while downloading
                                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                        return true;
                                                    }
                                                    return false;
                                                }
                                            });
                                            progressDialog.setMessage(getResources().getText(R.string.downwait));
                                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            downLoad(downloadurl);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                    alert2.setNegativeButton(getResources().getText(R.string.exit), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                    alert2.create().show();
                    break;
                case 3:
                    update_rl.setVisibility(View.VISIBLE);
                    Bundle b = msg.getData();
                    String tip = b.getString("tip");
                    detail_info.setText(tip);
                    break;

                default:
                    break;
            }
        }
    };
    private String downloadurl = null;

    // Back finishes the activity but returns false, so the dialog still handles the key as well.
    // Every other key passes through unchanged.
    public class DialogOnKeyListener implements android.content.DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LogTools.e("vst", "back");
                finish();
                return false;
            } else {
                LogTools.e("vst", "back not");
                return false;
            }
        }
    }

    private ProgressDialog progressDialog = null;
    private boolean getWebDataSucess = false;
    private int downlaodLength = 0;

    // Download progress on the main thread. 0 sets the dialog maximum in whole MiB (fileLength /
    // 1024 / 1024, so 10485760 bytes gives 10), 1 shows the percent, 2 dismisses the dialog and
    // clears the field, and 3 logs a failure.
    Handler downhandler = new Handler() {
        public void handleMessage(Message msg) {
            // The check runs on the main thread, so it only skips handling if that thread has been
            // interrupted.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        progressDialog.setMax(fileLength / 1024 / 1024);
                        break;
                    case 1:
                        progressDialog.setMessage(
                                "" + getResources().getText(R.string.alreadydown) + downlaodLength + "%");
                        break;
                    case 2:
                        progressDialog.dismiss();
                        progressDialog = null;
                        LogTools.d("IHomeMainActivity", "下载完成");
                        break;
                    case 3:
                        LogTools.d("IHomeMainActivity", "下载失败");
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };
    // Content length written by the download thread and read by downhandler; -1 when the server
    // sends no length.
    private int fileLength;
    private exitAppBroadcast broadcast = null;
    /**
     * 报警消息广播接受者
     */
    private AlarmInfoBroadCastReceiver alarmreceiver = null;
    private String[] serviceUploadSmartMac;
    private String[] localUploadSmartMac;
    private RelativeLayout update_rl;
    private TextView detail_info;
    private String ver = null;
    // The same value as the literal 200 that onActivityResult checks together with the "DID"
    // extra.
    private final int SNAPSHOT = 200;
    /**
     * 传感器操作回调消息
     */
    private Handler SensorStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String did = bundle.getString("did");
            int isArming = bundle.getInt("isArming");
            LocalCameraData.UpdataSensorStatus(did, isArming);
            LogTools.d("bufang", "执行了 - HomeMainActivity");
            if (mRefreshProtectInterface != null) {
                mRefreshProtectInterface.refreshProtectStatus(did, isArming);
            }
        }
    };
    MediaPlayer sensorMediaPlayer = null;
    // msg.what is passed straight to sensorAlarmSound: 1 starts the looping alarm and 2 stops it.
    public Handler MediaPlayerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int option = msg.what;
            sensorAlarmSound(option);
        }
    };
    // Requests a snapshot for the did in msg.obj, using the password found in the database.
    private Handler alramHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String cameraId = (String) msg.obj;
            getCameraPwd(cameraId);
        }
    };

    // Applies the feature summary built by CallBackGetStatus. A missing defense plan ("-1") is
    // stored as 0. When alarm linking is supported ("1"), the sensor list CGI is also requested.
    private Handler DeviceTypeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String did = bundle.getString("did");
            String type_link = bundle.getString("type_link");
            int type_zoom = bundle.getInt("type_zoom");
            String mac = bundle.getString("mac");
            String type_denfense = bundle.getString("type_denfense");
            // Integer.valueOf needs a numeric string; CallBackGetStatus only ever puts "0" or "1"
            // here.
            int linktype = Integer.valueOf(type_link);
            int denfense = 0;
            if (type_denfense != null && !type_denfense.equals("-1")) {
                denfense = Integer.valueOf(type_denfense);
            }
            LocalCameraData.upDateCameraDeviceTypeLink(did, type_link);
            LocalCameraData.UpdataCameraDeviceType(did, type_link, type_zoom);
            dbUtil.open();
            dbUtil.updateCameraInfo(did, type_link, mac, denfense, type_zoom);
            dbUtil.close();
            if (linktype == 1) {
                String pwd = LocalCameraData.getCameraParams(did).getPwd();
                NativeCaller.TransferMessage(did,
                        "get_sensorlist.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&" + "pwd=" + pwd, 1);
            }
        }
    };

    // Working state for getDeviceListAgain, cleared at the start of each successful reply: server
    // uids, uids to delete, uids to add, and the per-uid data needed for adding.
    private String[] serviceCameraUid = null;
    private ArrayList<String> setviceCameraTempLists = new ArrayList<String>();
    private ArrayList<String> deleteCameraLists = new ArrayList<String>();
    private ArrayList<String> addCameraLists = new ArrayList<String>();
    private Map<String, AddCameraBean> addCameraMap = new HashMap<String, AddCameraBean>();

    private ArrayList<String> serviceSmartUidLists = new ArrayList<String>();
    private ArrayList<String> deleteSmartMac = new ArrayList<String>();
    // 0xFFFF is 65535, the same sentinel that CameraInfoReceiver treats as "no option".
    // getDeviceListAgain replaces it with 1 (add) before broadcasting.
    private int option = 0xFFFF;

    // Server smart-device keys collected by requestCallback2 and compared with local devices to
    // build uploadSmartMac.
    private ArrayList<String> serviceUploadSmartUidLists = new ArrayList<String>();
    private ArrayList<String> uploadSmartMac = new ArrayList<String>();

    // Stops P2P for a deleted camera. MyDelBroadReciver posts it one second after removing the
    // camera from the list.
    Handler stopppppHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String did = (String) msg.obj;
                    DualauthenticationUtils.stopPPPPAuto(did);
                    break;
            }
        }
    };

    // Code 1 updates a device's push user. Code 1001 queries 4G card data for cameras modelled
    // "4G" or "DB1-4G" that are not yet in flow4GCamera, then registers the card with the server.
    Handler changePushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle pushBundle = (Bundle) msg.obj;
                    Native_CGI.updateDevicePushUser(pushBundle.getString("did"), pushBundle.getString("pwd"));
                    break;
                case 1001:
                    Bundle flowBundle = (Bundle) msg.obj;
                    final String did = flowBundle.getString("did");
                    final String iccid = flowBundle.getString("ccid");
                    try {
                        // The model checks read stored preferences written by CallBackGetStatus,
                        // so a camera is only queried after its status has been parsed at least
                        // once.
                        if ((MySharedPreferenceUtil.getModel(mContext, did).equals("4G")
                                || MySharedPreferenceUtil.getModel(mContext, did).equals("DB1-4G")
                                || MySharedPreferenceUtil.getLowerPowerModel(mContext, did).equals("DB1-4G"))
                                && !flow4GCamera.contains(did)) {
                            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Skipped when there is no valid login key ("-1"), or the
                                        // card id is "1" or empty.
                                        if (LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1") || iccid.equals("1")
                                                || iccid.equals("")) {
                                            return;
                                        }
                                        // The userid field is reloaded from preferences on this
                                        // pool thread before it is used in the request.
                                        userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                                        String flowParams = ParamsForm.get4gDeviceFlow(LoginData.LOGIN_SUCESS_AUTHKEY_NEW,
                                                userid, iccid);
                                        VscamApi.L().runPost("https://api.example/G4/v1/card/show", flowParams,
                                                new ApiCallBack() {
                                                    @Override
                                                    public void onResponse(int code, String json) {
                                                        // A 200 reply marks the did as done and stores the
                                                        // remaining flow, number, operator and card state
                                                        // when "lPFlow" is present. A 404 stores -2 as the
                                                        // flow value.
                                                        if (code == 200) {
                                                            flow4GCamera.add(did);
                                                            try {
                                                                JSONObject object = new JSONObject(json);
                                                                if (object.has("lPFlow")) {
                                                                    LogTools.debug("common", "4G 剩余流量是" + did
                                                                            + ", flow4g=" + object.getInt("lPFlow"));
                                                                    MySharedPreferenceUtil.saveMobileFlow(mContext, did,
                                                                            object.getInt("lPFlow"));
                                                                    MySharedPreferenceUtil.saveMobilecNo(mContext, did,
                                                                            object.getString("msisdn"));
                                                                    MySharedPreferenceUtil.saveMobileOperator(mContext, did,
                                                                            AppUtils.get4GOperatorStringToInt(object.getString("operator")));
                                                                    MySharedPreferenceUtil.saveMobileCstate(mContext, did,
                                                                            object.getString("cState"));
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else if (code == 404) {
                                                            MySharedPreferenceUtil.saveMobileFlow(mContext, did, -2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String e) {
                                                    }
                                                });
                                        // The operator comes from preferences, written by an
                                        // earlier successful card query for this did.
                                        String mobileOperator = MySharedPreferenceUtil.getMobileOperator(mContext, did);
                                        String addParams = ParamsForm.Add4gDeviceParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW,
                                                userid, iccid, AppUtils.get4GOperator(mobileOperator));
                                        VscamApi.L().runPost("https://api.example/G4/v1/card/add", addParams,
                                                new ApiCallBack() {
                                                    @Override
                                                    public void onFailure(String e) {
                                                    }

                                                    @Override
                                                    public void onResponse(int code, String json) {
                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // Saves a sensor built by CallBackMessage into the database on the main thread.
    Handler nvssensorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Sensor sensor = (Sensor) msg.obj;
            String binddevice = sensor.getBinddevice();
            int id = sensor.getId();
            String name = sensor.getName();
            int type = sensor.getType();
            int sensorid1 = sensor.getSensorid1();
            int sensorid2 = sensor.getSensorid2();
            int sensorid3 = sensor.getSensorid3();
            dbUtil.open();
            dbUtil.addSensorToDb(binddevice, id, name, type, sensorid1, sensorid2, sensorid3);
            dbUtil.close();
        }
    };

    // Broadcasts camera option 7 for the did to the camera info action. CallBackMessage sends it
    // one second after a status 31 report.
    private Handler updateSensorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String did = (String) msg.obj;
            Intent intent = new Intent();
            intent.setAction("object.ipcam.client.camerainforeceiver");
            intent.putExtra("camera_option", 7);
            intent.putExtra("cameraid", did);
            if (mContext != null) {
                mContext.sendBroadcast(intent);
            }
        }
    };

    // Uids of online cameras, rebuilt on each rotate-button click.
    private List<String> statusList = new ArrayList<String>();

    // Page switching. 200 shows messages, 201 home, 202 mine. Only 201 shows the toolbar and sets
    // "add_icon_hide" true. Pages 0 and 1 sit below the toolbar, and page 2 sits above the bottom
    // bar.
    Handler menuUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200: {
                    ahm_toolbar_linear.setVisibility(View.GONE);
                    MySharedPreferenceUtil.putBoolean(mContext, "add_icon_hide", false);
                    LocalCameraData.clearLowPowerClickStatus();
                    am_viewpager.setCurrentItem(0);
                    ((MenuWoFragment) fragList.get(2)).updateRedMsg();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.BELOW, vstc.BDRD.client.R.id.ahm_toolbar_linear);
                    // An anchor of 0 leaves ABOVE without a view, so these pages are only laid out
                    // below the toolbar.
                    params.addRule(RelativeLayout.ABOVE, 0);
                    am_viewpager.setLayoutParams(params);
                    ahm_radiogroup.showAnimation();
                    showRedPoint(false, false);
                    break;
                }
                case 201: {
                    ahm_toolbar_linear.setVisibility(View.VISIBLE);
                    MySharedPreferenceUtil.putBoolean(mContext, "add_icon_hide", true);
                    LogTools.d("indexRotate", "4938---摄像机数量：" + LocalCameraData.listItems.size());
                    // The rotate icon's visibility depends on how many cameras the list holds when
                    // home is shown.
                    setAddOrLayoutButton(LocalCameraData.listItems.size());
                    LocalCameraData.clearLowPowerClickStatus();
                    MenuIndexFragment.ishowing = true;
                    am_viewpager.setCurrentItem(1);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.BELOW, vstc.BDRD.client.R.id.ahm_toolbar_linear);
                    params.addRule(RelativeLayout.ABOVE, 0);
                    am_viewpager.setLayoutParams(params);
                    ((MenuWoFragment) fragList.get(2)).updateRedMsg();
                    ((MenuWoFragment) fragList.get(2)).plLanSetting();
                    ahm_radiogroup.showAnimation();
                    break;
                }
                case 202: {
                    ahm_toolbar_linear.setVisibility(View.GONE);
                    MySharedPreferenceUtil.putBoolean(mContext, "add_icon_hide", false);
                    MenuIndexFragment.ishowing = false;
                    LocalCameraData.clearLowPowerClickStatus();
                    am_viewpager.setCurrentItem(2);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ABOVE, vstc.BDRD.client.R.id.ahm_radiogroup);
                    am_viewpager.setLayoutParams(params);
                    LogTools.d("scrollR", "" + FinalConstants.radiogroupFlag);
                    ahm_radiogroup.showAnimation();
                    showMenuWoRedPoint(false);
                    ((MenuWoFragment) fragList.get(2)).updateBalanceInfo();
                    break;
                }
                default:
                    break;
            }
        }
    };

    // Code 6 calls switchToMsg; other codes are ignored.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    switchToMsg();
                    break;
                default:
                    break;
            }
        }
    };

    // Handles the device list requested by autoLogin when the caller has already logged in
    // (login_isauto 0). A 200 reply adds server cameras to LocalCameraData, rebuilds local
    // smart-device rows, saves the did list, and computes which local smart devices the server
    // lacks. Any other code shows the login failure toast.
    private ApiCallBack requestCallback2 = new ApiCallBack() {
        @Override
        public void onFailure(String e) {
            LogTools.debug("common", "get devices from server：onFailure");
            LogTools.debug("login", "requestCallback2 onFailure msg=" + e);
        }

        @Override
        public void onResponse(final int code, final String data) {
            LogTools.debug("login", "requestCallback2 onResponse code=" + code);
            LogTools.debug("common", "get devices from server：onResponse code:" + code);
            try {
                JSONArray array = new JSONArray(data);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switch (code) {
                case 200:
                    List<String> didList = new ArrayList<>();
                    int cameraNumberCount = 0;
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        LogUtils.i("***************" + jsonArray.length());
                        LogTools.debug("common", "get devices from server：len=" + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                try {
                                    // Each entry goes to NewPushUtils first; its own catch keeps a
                                    // failure there from skipping the entry.
                                    NewPushUtils.updateInfo(getBaseContext(), jsonObject, userid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Types "IPC" and "0" are cameras. The did is added to didList
                                // before the "-1" and missing-info checks, so those skipped
                                // entries are still in the saved list.
                                if (jsonObject.optString("type").equals("IPC") ||
                                        jsonObject.optString("type").equals("0")) {
                                    Device device = new Device();
                                    device.setId(jsonObject.optString("did"));
                                    didList.add(jsonObject.optString("did"));
                                    LogUtils.i(jsonObject.optString("did"));
                                    if (device.getId().equals("-1"))
                                        continue;
                                    String doubleCheckUser = null;
                                    String permission = "camera_general";
                                    // Permission from "doubleCheck": missing or empty gives
                                    // "camera_general", the own userid gives "camera_major", and
                                    // any other user id gives "camera_minor".
                                    if (jsonObject.has("doubleCheck")) {
                                        doubleCheckUser = jsonObject
                                                .optString("doubleCheck");
                                        if (null != doubleCheckUser && !doubleCheckUser.isEmpty()) {//非普通用户
                                            if (doubleCheckUser.equals(IHomeMainActivity.this.userid)) {//主账号
                                                permission = "camera_major";
                                            } else {
                                                permission = "camera_minor";
                                            }
                                        }
                                    }

                                    String pwdServer = null;
                                    JSONObject mInfo = jsonObject.optJSONObject("info");
                                    LogTools.debug("common", "get devices from server：info=" + (mInfo != null));
                                    if (mInfo == null)
                                        continue;
                                    device.setName(mInfo.optString("nickname"));
                                    // An empty nickname falls back to the "name" field.
                                    if (device.getName().equals(""))
                                        device.setName(mInfo.optString("name"));
                                    String enPwd = mInfo.optString("encryptionPwd");
                                    String pwd = mInfo.optString("password");
                                    // Password resolution. A "securityPwd" is decrypted first. If
                                    // that fails, or there is none, general and minor users fall
                                    // back to the plain password when encryptionPwd is empty and
                                    // otherwise decrypt encryptionPwd. Major users always use the
                                    // dual-authentication decryption. For example, a general user
                                    // with no securityPwd and an empty encryptionPwd keeps the
                                    // "password" field as is.
                                    if (mInfo.has("securityPwd")) { //双重验证
                                        String securityPwd = mInfo.optString("securityPwd");
                                        LogTools.debug("common", "get devices from server：decode pwd (securityPwd) uid=" + device.getId());
                                        pwdServer = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdForSecurityPwd(securityPwd);
                                        if (pwdServer != null) {
                                            device.setSecurityPwd(securityPwd);
                                            if ((null == permission || (!permission.equals("camera_major") && !permission.equals("camera_minor")))) {
                                                LogTools.debug("common", "get devices from server：decode pwd (ok) uid=" + device.getId());
                                            } else {    // 主账号
                                                // For the major owner, a plain password that equals
                                                // the decrypted one is replaced by the literal
                                                // "888888" before saveLawsPwd; any other password is
                                                // saved unchanged.
                                                if (permission.equals("camera_major")) {
                                                    if (pwd != null && pwd.equals(pwdServer)) {
                                                        pwd = "888888";
                                                    }
                                                    DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, device.getId(), pwd);
                                                }
                                                LogTools.debug("common", "get devices from server：decode pwd (ok) (dualauthentication) uid=" + device.getId());
                                            }
                                        } else {    // 双重验证解密错误
                                            if ((null == permission || (!permission.equals("camera_major") && !permission.equals("camera_minor")))) {  // 普通用户
                                                if (enPwd == null || enPwd.equals("")) {
                                                    pwdServer = pwd;
                                                } else {
                                                    pwdServer = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwd(device.getId(), enPwd, pwd);
                                                }
                                                LogTools.debug("common", "get devices from server：decode pwd (error) uid=" + device.getId());
                                            } else { // 主账号
                                                boolean isMajor = permission.equals("camera_major");
                                                if (isMajor) {
                                                    pwdServer = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(device.getId(), enPwd);
                                                    if (pwd != null && pwd.equals(pwdServer)) {
                                                        pwd = "888888";
                                                    }
                                                    DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, device.getId(), pwd);
                                                } else {
                                                    if (enPwd == null || "".equals(enPwd) || enPwd.length() <= 0) {
                                                        pwdServer = pwd;
                                                    } else {
                                                        pwdServer = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this)
                                                                .syncServerEnPwdDualauthentication(device.getId(), enPwd);
                                                    }
                                                }
                                                LogTools.debug("common", "get devices from server：decode pwd (error) (dualauthentication) uid=" + device.getId());
                                            }
                                        }
                                    } else { // 常规算法
                                        LogTools.debug("common", "get devices from server：decode pwd (encryptionPwd) uid=" + device.getId());
                                        if ((null == permission || (!permission.equals("camera_major") && !permission.equals("camera_minor")))) {
                                            if (enPwd == null || enPwd.equals("")) {
                                                pwdServer = pwd;
                                            } else {
                                                pwdServer = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwd(device.getId(), enPwd, pwd);
                                            }
                                            LogTools.debug("common", "get devices from server：decode pwd (ok) uid=" + device.getId());
                                        } else {
                                            boolean isMajor = permission.equals("camera_major");
                                            if (isMajor) {
                                                pwdServer = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this)
                                                        .syncServerEnPwdDualauthentication(device.getId(), enPwd);
                                                if (pwd != null && pwd.equals(pwdServer)) {
                                                    pwd = "888888";
                                                }
                                                DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, device.getId(), pwd);
                                            } else {
                                                if (enPwd == null || "".equals(enPwd) || enPwd.length() <= 0) {
                                                    pwdServer = pwd;
                                                } else {
                                                    pwdServer = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this)
                                                            .syncServerEnPwdDualauthentication(device.getId(), enPwd);
                                                }
                                            }
                                            LogTools.debug("common", "get devices from server：decode pwd (ok) (dualauthentication) uid=" + device.getId());
                                        }
                                    }
                                    device.setDevPwd(pwdServer);
                                    // Counts only cameras that reach this point, so skipped
                                    // entries do not affect the rotate icon.
                                    cameraNumberCount = cameraNumberCount + 1;  //记录摄像机个数

                                    device.setStatus(1);
                                    if (mInfo.has("push"))
                                        device.setPush(mInfo.optString("push"));
                                    // A card id in the info block queues a 4G card query through
                                    // update4GInfo.
                                    if (mInfo.has("ccid")) {
                                        update4GInfo(device.getId(), mInfo.optString("ccid"));
                                    }
                                    // PackgeDataUt and initLowDevices run before the camera is
                                    // added, so low-power data is ready when the list entry
                                    // appears.
                                    PackgeDataUt.saveInfo(IHomeMainActivity.this, mInfo, device.getId());
                                    LogTools.debug("common", "Lowpower：init low devices (login back2) did=" + device.getId());
                                    DualauthenticationUtils.initLowDevices(device.getId());
                                    String name = device.getName().trim();
                                    String devicePwd = device.getDevPwd().trim();
                                    String deviceId = device.getId().trim();
                                    int status = device.getStatus();
                                    String push = device.getPush();
                                    String fromid = mInfo.optString("from");
                                    // Saves the sharing source per camera under the "FROM_USERID"
                                    // + did key.
                                    MySharedPreferenceUtil.putString(mContext, "FROM_USERID" + deviceId, fromid);
                                    if (deviceId != null && !deviceId.equals("")) {
                                        // The overload that takes doubleCheckUser is used whenever
                                        // the field exists, even when its value is empty.
                                        if (doubleCheckUser != null) {
                                            LocalCameraData.AddServiceCamera(name, deviceId, "admin",
                                                    devicePwd, status, push, doubleCheckUser,
                                                    device.getSecurityPwd());
                                        } else {
                                            LocalCameraData.AddServiceCamera(name, deviceId, "admin",
                                                    devicePwd, status, push, device.getSecurityPwd());
                                        }
                                        isHaveCameraFromNet = true;
                                    }

                                    // reminder time from the server, stored under "insertTime" or "time"
                                    String useTime = "";
                                    if (jsonObject.has("insertTime")) {
                                        useTime = "insertTime";
                                    } else if (jsonObject.has("time")) {
                                        useTime = "time";
                                    }
                                    if (!useTime.equals("")) {
                                        if (jsonObject.has(useTime)) {
                                            String time = jsonObject.optString(useTime);
                                            // Turns the server's "T"-separated text with
                                            // milliseconds into "yyyy-MM-dd HH:mm:ss" before
                                            // storing it for the camera. A parse error is caught
                                            // by the per-entry catch.
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                                            Date date = sdf.parse(time);
                                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            time = sdf1.format(date);
                                            MyDBUtils.getDbUtils(mContext).forInsertTime(deviceId, time);
                                        }
                                    }
                                } else if (jsonObject.optString("type").equals("C1") || jsonObject.optString("type").equals("S1") ||
                                        jsonObject.optString("type").equals("B1") || jsonObject.optString("type").equals("D1") ||
                                        jsonObject.optString("type").equals("D2") || jsonObject.optString("type").equals("3") ||
                                        jsonObject.optString("type").equals("BLUE") || jsonObject.optString("type").equals("SmokeAlarm") ||
                                        jsonObject.optString("type").equals("D2C")) {

                                    OneDev oneDev = new OneDev();
                                    String time = "";
                                    String from = "";
                                    String did = jsonObject.optString("did");
                                    if (jsonObject.optString("type").equals("BLUE") || jsonObject.optString("type").equals("SmokeAlarm") ||
                                            jsonObject.optString("type").equals("D2C")) {
                                        JSONObject info = jsonObject.optJSONObject("info");
                                        if (info != null) {
                                            String name = info.optString("name");
                                            if (name == null || name.equals("")) {
                                                name = info.optString("nickname");
                                            }
                                            String password = info.optString("password");
                                            from = info.optString("from");
                                            time = jsonObject.optString("time");
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                                            Date date = sdf.parse(time);
                                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                                            serviceUploadSmartUidLists.add(did);
                                            oneDev.mac = 0;
                                            oneDev.type = 67;
                                            oneDev.ver = 0;
                                            oneDev.devname = name;
                                            oneDev.ismac32 = true;
                                            oneDev.mac32 = did;
                                            oneDev.setCameraPassWord(password);
                                            // The key joins did, type and version with '#': did
                                            // "X" gives "X#67#0".
                                            String key = did + "#" + (int) oneDev.type + "#" + (int) oneDev.ver;
                                            MySharedPreferenceUtil.putString(mContext, key, from);
                                            SmartSharedPreferenceDefine.putString(mContext, key, from);
                                            SmartSharedPreferenceDefine.saveDevNewPwd(mContext, key, password);
                                            // Delete then add, so a row from an earlier sync is
                                            // replaced rather than duplicated.
                                            oneDev.delFromDatabase(mContext);
                                            oneDev.addToDatabase(mContext);
                                            if (jsonObject.optString("type").equals("BLUE") || jsonObject.optString("type").equals("SmokeAlarm")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext, did, "BLUE_SMOKE");
                                            } else if (jsonObject.optString("type").equals("D2C")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext, did, "D2C");
                                            }
                                        }
                                    } else if (did.length() < 32) {
                                        // The numeric mac and the type and version bytes come from
                                        // StringUtils parsing of the did, and the mac's decimal
                                        // text is what serviceUploadSmartUidLists records.
                                        long mac = StringUtils.convertUidMac(did);

                                        // 获取类型与版本
                                        oneDev.type = (byte) StringUtils.convertUidType(did);
                                        oneDev.ver = (byte) StringUtils.convertUidVer(did);
                                        JSONObject info = jsonObject.optJSONObject("info");
                                        if (info != null) {
                                            String name = info.optString("name");
                                            if (name == null || name.equals("")) {
                                                name = info.optString("nickname");
                                            }
                                            from = info.optString("from");
                                            time = jsonObject.optString("time");
                                            serviceUploadSmartUidLists.add(mac + "");
                                            oneDev.mac = mac;

                                            if (jsonObject.optString("type").equals("3")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext,
                                                        oneDev.mac + "", "PIC_SMOKE");
                                            } else if (jsonObject.optString("type").equals("D1")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext,
                                                        oneDev.mac + "", "D1");
                                            } else if (jsonObject.optString("type").equals("D2")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext,
                                                        oneDev.mac + "", "D2");
                                            } else if (jsonObject.optString("type").equals("D3")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext,
                                                        oneDev.mac + "", "D3");
                                            }
                                            oneDev.devname = name;
                                            MySharedPreferenceUtil.putString(mContext, did, from);
                                            SmartSharedPreferenceDefine.putString(mContext, did, from);
                                            LogTools.print("IHomeMainActivity---------insert-------------");
                                            if (jsonObject.optString("dev_type").equals("D1") ||
                                                    jsonObject.optString("dev_type").equals("D2")) {
                                                SimpleDateFormat sdf2 = new SimpleDateFormat(
                                                        "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                                                Date date1 = sdf2.parse(time);
                                                SimpleDateFormat sdf3 = new SimpleDateFormat(
                                                        "yyyy-MM-dd HH:mm:ss");
                                                time = sdf3.format(date1);
                                                // 插入数据
                                                MyDBUtils.getDbUtils(mContext).forInsertTime(oneDev.mac + "", time);
                                            }
                                            LogTools.print("IHomeMainActivity---------insert-------------");
                                            oneDev.delFromDatabase(mContext);
                                            oneDev.addToDatabase(mContext);
                                            LogTools.d("IHomeMainActivitytakepic", "oneDev:" + oneDev);
                                        }
                                    } else {
                                        // The part before the first '#' is uppercased to form the
                                        // key: "aabb…ff#32#1" gives "AABB…FF". A did without '#'
                                        // throws, and the per-entry catch skips it.
                                        String mac = did.substring(0, did.indexOf("#")).toUpperCase();
                                        byte type = (byte) StringUtils.convertUidType(did);
                                        byte ver = (byte) StringUtils.convertUidVer(did);
                                        LogTools.d("IHomeMainActivitygridDevItems", "mac:" + mac + ",type:" + type + ",ver:" + ver);
                                        JSONObject info = jsonObject.optJSONObject("info");
                                        if (info != null) {
                                            String name = info.optString("name");
                                            if (name == null || name.equals("")) {
                                                name = info.optString("nickname");
                                            }
                                            from = info.optString("from");
                                            time = jsonObject.optString("time");
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                                            Date date = sdf.parse(time);
                                            SimpleDateFormat sdf1 = new SimpleDateFormat(
                                                    "yyyy-MM-dd HH:mm:ss");
                                            time = sdf1.format(date);
                                            serviceUploadSmartUidLists.add(mac);
                                            oneDev.mac = 0;
                                            if (jsonObject.optString("type").equals("3")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext,
                                                        mac, "PIC_SMOKE");
                                            } else if (jsonObject.optString("type").equals("D1")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext,
                                                        mac, "D1");
                                            } else if (jsonObject.optString("type").equals("D2")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext,
                                                        mac, "D2");
                                            } else if (jsonObject.optString("type").equals("D3")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext,
                                                        mac, "D3");
                                            }
                                            oneDev.type = type;
                                            oneDev.ver = ver;
                                            oneDev.devname = name;
                                            oneDev.ismac32 = true;
                                            oneDev.mac32 = mac;
                                            MySharedPreferenceUtil.putString(mContext, did, from);
                                            SmartSharedPreferenceDefine.putString(mContext, did, from);
                                            if (jsonObject.optString("type").equals("D1") ||
                                                    jsonObject.optString("type").equals("D2")) {
                                                MyDBUtils.getDbUtils(mContext).forInsertTime(mac, time);
                                            }

                                            LogTools.print("---------insert-------------");
                                            oneDev.delFromDatabase(mContext);
                                            oneDev.addToDatabase(mContext);
                                            LogTools.d("IHomeMainActivitytakepic", "oneDev:" + oneDev);

                                        }
                                    }
                                } else if (jsonObject.optString("type").equals("WL01") || jsonObject.optString("type").equals("WS01")) {
                                    OneDev oneDev = new OneDev();
                                    String did = jsonObject.optString("did");
                                    JSONObject info = jsonObject.optJSONObject("info");
                                    if (info != null) {
                                        String name = info.optString("name");
                                        if (name == null || name.equals("")) {
                                            name = info.optString("nickname");
                                        }
                                        String password = info.optString("password");
                                        oneDev.mac = Long.parseLong(did, 16);
                                        oneDev.type = jsonObject.optString("type").equals("WL01") ? (byte) 0xA0 : (byte) 0x90;
                                        oneDev.ver = 0;
                                        oneDev.devname = name;
                                        oneDev.setCameraPassWord(password);
                                        SmartSharedPreferenceDefine.saveDevNewPwd(mContext, did, password);
                                        oneDev.delFromDatabase(mContext);
                                        oneDev.addToDatabase(mContext);
                                    }
                                }
                            } catch (Exception e) {
                                LogTools.debug("common", "get devices from server：1 e=" + e);
                                e.printStackTrace();
                            }
                        }
                        // didList is saved under userid + "did_list" even when individual entries
                        // failed.
                        SPUtils.put(userid + "did_list", JSON.toJSON(didList));
                    } catch (Exception e) {
                        LogTools.debug("common", "get devices from server：2 e=" + e);
                        e.printStackTrace();
                    }
                    try {
                        LogTools.d("IHomeMainActivityapi", "直接登录进入后的摄像机个数：" + cameraNumberCount);
                        // The rotate icon only makes sense with two or more cameras, so counts 0
                        // and 1 hide it.
                        if (cameraNumberCount == 0 || cameraNumberCount == 1) {
                            ihmtb_rotate_iv.setVisibility(View.GONE);
                            LogTools.d("IHomeMainActivityindexRotate", "1479--GONE");
                        } else {
                            ihmtb_rotate_iv.setVisibility(View.VISIBLE);
                            LogTools.d("IHomeMainActivityindexRotate", "1481--VISIBLE");
                        }
                        // showCamera uses the flags set in autoLogin to decide whether to compare
                        // server and local data.
                        showCamera();
                        locatInfo = new DevLocationInfo(mContext);
                        oneDevs = DevLocationInfo.getAllDev(mContext);

                        if (oneDevs != null && oneDevs.size() >= 0) {
                            LogTools.d("IHomeMainActivityupload", "本地oneDevs：" + oneDevs.size());

                            serviceUploadSmartMac = new String[serviceUploadSmartUidLists.size()];
                            for (int i = 0; i < serviceUploadSmartUidLists.size(); i++) {
                                serviceUploadSmartMac[i] = serviceUploadSmartUidLists.get(i);
                            }

                            localUploadSmartMac = new String[oneDevs.size()];
                            for (int i = 0; i < oneDevs.size(); i++) {
                                if (oneDevs.get(i).mac == 0 && oneDevs.get(i).mac32 != null && oneDevs.get(i).mac32.length() > 0) {
                                    localUploadSmartMac[i] = oneDevs.get(i).mac32;
                                } else {
                                    localUploadSmartMac[i] = oneDevs.get(i).mac + "";
                                }
                            }
                            for (int i = 0; i < localUploadSmartMac.length; i++) {
                                LogTools.d("IHomeMainActivityupload", "本地smart数组：" + localUploadSmartMac.length + "," + localUploadSmartMac[i]);
                            }

                            for (int i = 0; i < serviceUploadSmartMac.length; i++) {
                                LogTools.d("IHomeMainActivityupload", "服务器smart数组：" + serviceUploadSmartMac.length + "," + serviceUploadSmartMac[i]);
                            }

                            // Local-only smart devices. A local key is added whenever it misses a
                            // server key, and removed again when a later server key matches. For
                            // example, local [A,B] and server [C,A]: A is added after C, then
                            // removed on matching A. B is added after C and never matched. Result:
                            // [B].
                            for (int i = 0; i < localUploadSmartMac.length; i++) {
                                if (serviceUploadSmartMac.length > 0) {
                                    for (int j = 0; j < serviceUploadSmartMac.length; j++) {
                                        if (localUploadSmartMac[i].equals
                                                (serviceUploadSmartMac[j])) {
                                            if (uploadSmartMac.
                                                    contains(serviceUploadSmartMac[j])) {
                                                uploadSmartMac.remove(serviceUploadSmartMac[j]);
                                            }
                                            break;
                                        } else {
                                            if (!uploadSmartMac.
                                                    contains(localUploadSmartMac[i])) {
                                                uploadSmartMac.add(localUploadSmartMac[i]);
                                            }
                                        }
                                    }
                                } else {
                                    uploadSmartMac.add(localUploadSmartMac[i]);
                                }
                            }

                            for (int i = 0; i < uploadSmartMac.size(); i++) {
                                LogTools.d("IHomeMainActivityupload", "要上传的smart数组：" + uploadSmartMac.size() + "," + uploadSmartMac.get(i));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Any non-200 status shows the login failure toast.
                default:
                    rHandler.sendEmptyMessage(AUTO_LOGIN_FAILURE);
                    break;
            }
        }
    };

    // Message codes that rHandler handles; the remaining codes it handles are 12 and 13.
    private final int AUTO_LOGIN_FAILURE = 1000;
    private final int AUTO_LOGIN_SUCCESS = 1001;


    // Overrides dispatchMessage instead of handleMessage, so every message to this handler goes
    // through the switch. Messages that do not match a case, such as a bare obtainMessage() with
    // what 0, show the timeout toast.
    protected Handler rHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case AUTO_LOGIN_FAILURE:
                    ToastUtils.showToast(mContext, getString(R.string.smart_login_time_timeout));
                    break;
                // 12 shows the 30-second progress dialog; 13, posted from onAttachedToWindow, sets
                // up the pop-up advert view.
                case 12:
                    startProgressDialog();
                    break;

                case 13:
                    IHomeMainHelper.L().initPopAdvertView(IHomeMainActivity.this);
                    break;
                // Successful auto-login: list refresh 2, then, when a key arrived, it saves the
                // account, stores the token, replays a push from the launching intent, registers
                // push and shows the cameras.
                case AUTO_LOGIN_SUCCESS:
                    if (mRefreshDevice != null) {
                        mRefreshDevice.refreshStatus(2);
                    }
                    if (loginResultNew != null && loginResultNew.length() > 0) {
                        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
                        if (mContext != null) {
                            MySharedPreferenceUtil.putString(mContext, "accountname", accname);
                            MySharedPreferenceUtil.putString(mContext, "userid", userid);
                        }
                        LoginData.LOGIN_SUCESS_USERNAME = accname;

                        loginDB.open();
                        // lastToken "0" means no token row exists yet, so one is inserted;
                        // otherwise the stored row is overwritten.
                        if (lastToken.equals("0")) {// 没有数据 插入
                            loginDB.saveFristLoginToken("dralenex", accname, loginResultNew);
                        } else {// 覆盖
                            loginDB.updateLastLoginToken("dralenex", accname, loginResultNew);
                        }
                        loginDB.close();
                        int pushType = getIntent().getIntExtra("pushType", 0);
                        int pushSatus = getIntent().getIntExtra("pushStatus", 0);
                        String customContent = getIntent().getStringExtra("customContent");
                        LogTools.print("printIntentInfo 4 pushType: " + pushType);
                        LogTools.print("printIntentInfo 4 pushStatus: " + pushSatus);
                        LogTools.print("printIntentInfo 4 customContent: " + customContent);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Push types 1, 2, 7, 8 and 3 with status 2 and content open the
                                // matching window type; pushType 7 passes 7. Type 3 also forwards
                                // the content's event, type and time to GoogleHandle.
                                int windowType = 1;
                                if (pushType == 1 && pushSatus == 2 && customContent != null) {
                                    windowType = 1;
                                    ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this, windowType, 2, customContent, "ss");
                                } else if (pushType == 2 && pushSatus == 2 && customContent != null) {
                                    windowType = 2;
                                    ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this, windowType, 2, customContent, "ss");
                                } else if (pushType == 7 && pushSatus == 2 && customContent != null) {
                                    windowType = 7;
                                    ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this, windowType, 2, customContent, "ss");
                                } else if (pushType == 8 && pushSatus == 2 && customContent != null) {
                                    windowType = 8;
                                    ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this, windowType, 2, customContent, "ss");
                                } else if (pushType == 3 && pushSatus == 2 && customContent != null) {
                                    windowType = 3;
                                    ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this, windowType, 2, customContent, "ss");
                                    GoogleHandle.deal(IHomeMainActivity.this, customContent, 3, 2, JSONUtils.getString(customContent, "event"), JSONUtils.getString(customContent, "type"), JSONUtils.getString(customContent, "time"));
                                }
                            }
                        }).start();
                        regisXGpush.sendEmptyMessage(1);//注册推送
                        showCamera();
                        setAddOrLayoutButton(LocalCameraData.listItems.size());
                    }
                    break;
                default:
                    ToastUtils.showToast(mContext, getString(R.string.smart_login_time_timeout));
                    break;
            }
        }
    };

    private int serverStatus = -1;

    // Refresh codes that CameraInfoReceiver and MyDelBroadReciver send as plain literals (102, 91,
    // 92, 94, 96).
    private final int FLOAT_SHOW = 102;
    private final int DELETE_REFRESH = 91;
    private final int MODIFY_PWD = 92; //修改摄像机密码
    private final int MODIFY_CAMERA_PWD = 94;

    private final int CLICK_SETTING_CALLBACK = 96;

    // The last stored login token. autoLogin keeps only the part after ':' when there is exactly
    // one: "u:abc" gives "abc", while "abc" and "a:b:c" stay whole.
    private String lastToken; //本地缓存token

    public ImageView ihmtb_rotate_iv;
    // True between onResume and onPause; onConfigurationChanged only forwards to the home fragment
    // while it is true.
    private boolean isCurrent = false;

    @SuppressLint("HandlerLeak")

    public IHomeMainActivity() {
        super();
    }

    // From the "login_isauto" extra. 0 means the caller already holds a login key, so only the
    // device list is fetched. Any other value, including the default -1, runs the token
    // auto-login.
    private int IsAutoLogin = -1;

    private String smartType;

    // LAN cameras skip the connection-mode table. For others, getStartPPPPIntType is called for
    // its table updates (counter and new-camera mark); the P2P start itself goes through
    // DualauthenticationUtils.startPPPPAll.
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
        // No row yet: the camera is marked as new for this network so saveCameraConnectionMode
        // inserts its row later, and the default 1 is used.
        if (cursor.getCount() == 0) {
            networkMarkNewCamera.add(friendlyName);
            cursor.close();
            dbUtil.close();
            return 1;
        } else {
            if (cursor != null && cursor.moveToNext()) {
                int StartPPPPIntType = cursor.getInt(1);
                int sum = cursor.getInt(2);
                if (sum == 10) {
                    dbUtil.updateNetMarkSum(friendlyName, netMark, 0);
                    StartPPPPIntType = 1;
                } else {
                    dbUtil.updateNetMarkSum(friendlyName, netMark, ++sum);
                }
                cursor.close();
                dbUtil.close();
                return StartPPPPIntType;
            }
            cursor.close();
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
        if (LANCamera.localCameraset.contains(friendlyName)) {
            return;
        }
        int netType = NetUtils.getAPNType(mContext);
        // Without WiFi or mobile data the row is filed under "default_net".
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
            if (type != 2) {
                type = 1;
            } else { // 若为2则记为30
                type = 30;
            }
            dbUtil.open();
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
                    if (sum == 0) {
                        dbUtil.updateNetMarkType(friendlyName, netMark, type);
                    }
                }
                cursor.close();
            }
            dbUtil.close();
        }
    }

    /**
     * 第一个列表（我的摄像机）刷新状态
     */
    public interface RefreshDeviceInterface {
        /**
         * Status codes this class sends: 0 no network, 2 logged in, 3 list changed, 4 app update
         * available, 5 list empty, 6 list loaded, 90 sync done with cameras, 91/96 after an add,
         * 92 after an edit, 94 after a password change, 100 after a delete, 102 alarm-capable
         * camera added.
         */
        public void refreshStatus(int status);
    }

    /**
     * 布防状态刷新状态
     *
     */
    public interface RefreshProtectInterface {
        /**
         * status is the arming value: 1 armed, 0 disarmed, -1 unknown.
         */
        public void refreshProtectStatus(String uid, int status);
    }

    
    // Static, so only the most recently registered listener receives the push registration call.
    public static void setRegisPushInterface(RegisPushInterface pushInterface) {
        regisPush = pushInterface;
    }

    
    /**
     * 注册推送的回调
     */
    public interface RegisPushInterface {
        public void regisPush();
    }

    // ApNotify callback, possibly off the main thread; the home fragment is updated on the UI
    // thread, and a missing fragment is only logged.
    @Override
    public void apTimeOut(final String uid) {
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

    // Requests fine location on the UI thread, and only while the activity is still alive.
    @Override
    public void reqPremissionBack() {
        LogTools.debug("common", "permission：req");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
        // Static holder: only one listener at a time, shared by every instance of this activity.
        mRefreshDevice = refresh;
    }

    /**
     * 布防状态刷新接口
     */
    public static void setRefreshProtectInterface(RefreshProtectInterface protect) {
        mRefreshProtectInterface = protect;
    }

    // Sends both connect handlers so ordinary and dual-authentication cameras all start P2P once
    // the service is bound.
    public void ConnectionServiceSuccess() {
        ConnectHandler.sendEmptyMessage(0);
        authenticationConnectHandler.sendEmptyMessage(0);
    }

    
    @Override
    public void onStart() {
        super.onStart();
        LogTools.debug("system","onStart");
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
            
            // Each receiver is created only when its field is still null, so a repeated
            // registration cannot happen through this path.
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
        
        BridgeService.setZigbeeInterface(this);
    }

    // Called from onServiceConnected. Without a network it only reports status 0; with one it logs
    // in and, when Custom.isAppAutoUpdata is set, checks for an app update on a new thread.
    public void getData() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            autoLogin();
            if (Custom.isAppAutoUpdata) {
                updateNewVersionRunnable runNewVersionRunName = new updateNewVersionRunnable();
                Thread thread = new Thread(runNewVersionRunName);
                thread.start();//开启线程检查是否有更新
            }
        } else {
            if (mRefreshDevice != null) {
                LogTools.e("vst", "isNetworkAvailable == null");
                mRefreshDevice.refreshStatus(0);
            }
        }
    }

    public static boolean isNeed = false;

    // Two paths. With IsAutoLogin 0 the existing key is reused: device list request, smart
    // devices, MQTT, push token and logger check, then the data flags are set. Otherwise the
    // stored token is sent to the auto-login endpoint, and on first use local smart devices are
    // uploaded.
    private void autoLogin() { //自动登陆，获取每日更新列表，最后登陆的token
        if (IsAutoLogin == 0) {
            regisXGpush.sendEmptyMessage(1);
            LogTools.debug("login", "LoginData.LOGIN_SUCESS_AUTHKEY_NEW set=" + (LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null));
            Runnable rsRunnable = new Runnable() {
                @Override
                public void run() {
                    String rParams = ParamsForm.getDeviceListsParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW,userid);
                    LogTools.debug("login", "rParams="+rParams);
                    // The reply goes to requestCallback2, which fills LocalCameraData from the
                    // server list.
                    VscamApi.L().runPost("https://api.vendor.example/device/v2/show", rParams, requestCallback2);
                }
            };
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(rsRunnable);
            loginDB.open();
            //获取accname上次登陆最后的token
            lastToken = loginDB.getLastLoginToken("dralenex", accname);	
            loginDB.close();	
            // Integer.parseInt requires userid to be numeric on this path.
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
                    if (typePush == 1 && pushStatus == 2 && customContent != null) {
                        ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this,1, 2, customContent, "ss");
                    } else if (typePush == 2 && pushStatus == 2 && customContent != null) {
                        ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this,2, 2, customContent, "ss");
                    } else if (typePush == 7 && pushStatus == 2 && customContent != null) {
                        ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this,7, 2, customContent, "ss");
                    } else if (typePush == 3 && pushStatus == 2 && customContent != null) {
                        ShowPushUtils.getIns().showPushMsg(IHomeMainActivity.this,3, 2, customContent, "ss");
                        GoogleHandle.deal(IHomeMainActivity.this, customContent, 3, 2, JSONUtils.getString(customContent, "event"), JSONUtils.getString(customContent, "type"), JSONUtils.getString(customContent, "time"));
                    }
                }
            }).start();	
            // Both flags are set right after the request is queued, so showCamera later runs
            // ComparativeData and getPartDate.
            getWebDataSucess= true;
            isGetPartDate = true;
        } else {//自动登陆
            loginDB.open();
            //获取accname上次登陆最后的token
            lastToken = loginDB.getLastLoginToken("dralenex", accname);
            loginDB.close();
            // Keeps only the part after ':' when the token has exactly one; see lastToken.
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
                    // The auto-login sends the user id, the device uuid, the token and the current
                    // service language; the reply goes to requestCallback1.
                    String atlParams = ParamsForm.getAutoLoginParams(userid,uuid, lastToken, LanguageUtil.getCurrentForService());
                    VscamApi.L().runPost("https://api.vendor.example/login/auto", atlParams, requestCallback1);
                }
            };
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(atlRunnable);


            // Runs until the "install_upload" flag is set. Each device is sent as mac#type#ver,
            // for example mac 1234, type 32, ver 1 gives "1234#32#1". Type 32 maps to B1, 16 to S1
            // and 80 to C1.
            if (!MySharedPreferenceUtil.getBoolean(mContext, "install_upload",false)) {
                //获取本地单品信息，上传
                locatInfo = new DevLocationInfo(mContext);
                oneDevs = DevLocationInfo.getAllDev(mContext);
                LogTools.d("api","获取本地单品数据："+oneDevs.toString());
                if (oneDevs != null) {
                    for (int i = 0; i < oneDevs.size(); i++) {
                        String userid = MySharedPreferenceUtil.getString(mContext,"userid","");

                        String dev =oneDevs.get(i).mac+"#"+(int) oneDevs.get(i).type+"#"+(int) oneDevs.get(i).ver;
                        if (oneDevs.get(i).type== 32) {
                            smartType = "B1";
                        }else if (oneDevs.get(i).type== 16) {
                            smartType = "S1";
                        }else if (oneDevs.get(i).type== 80) {
                            smartType = "C1";
                        }else {
                            // Any other type returns from autoLogin, so devices later in the list
                            // are not uploaded: for types [32, 99, 16], only the first is sent.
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

    // Posts the log-upload check on the shared pool; checkUploadCallback decides whether
    // uploadLogger runs.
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
        // A null value returns at once.
        if (value == null) {
            return;
        }
    }

    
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
                        // A missing group is stored as "0".
                        if (group == null) {
                            group = "0";
                        }
                        // When the static isNeed flag is set, each camera gets a change-check row.
                        // The online path in threadNotifyPPPMsg consumes the row by updating the
                        // push user.
                        if(isNeed){
                            actDB.saveChangeClientCheck(uid, 0);
                        }
                        LocalCameraData.AddCamera(name, uid, url, port, group, "1");
                        
                        dbNVSUID.add(Id);
                        tags.add(uid);						
                    }
                }
                cursor.close();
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
                
                        // Passwords are stored encrypted; they are decrypted per uid before going
                        // into memory.
                        pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).decryptPwd(uid, pwd);
                        LogTools.debug("common", "get devices from db：db-->local decode pwd uid="+uid+", encodePwd="+cor.getString(4));
                        LocalCameraData.AddCamera(name, uid, url, pwd, group, "0");
                        
                        DualauthenticationData.getInstance().putPermissionToLocal(uid, permission);
                        if (permission != null && permission.equals("camera_major")) {
                            security.put(uid, true);
                        }
                        
                        dbCameraUID.add(uid);
                        tags.add(uid);
                        
                        updateSecurityPwd.add(uid);
                    }
                    // Only "camera_major" cameras are marked slideable in the message list.
                    MSG.l().setCanSlideList(security);//设置相应的可滑动列表
                }
                cor.close();
                dbUtil.close();
                actDB.close();
                
                // Runs after both cursors are closed, so the security-password update sees the
                // full in-memory list.
                DualauthenticationUtils.updateCameraInfoForSecurityPwd(null);
            }
        }).start();
        
        BridgeService.setNVSCameraListInterface(this);
        // 设置安防连接服务监听
        BridgeService.setSensorListInterface(this);
        
        // Reports 6 when cameras are already in memory and 5 when the list is empty, then 3,
        // without waiting for the loader thread.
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
        
        if(mRefreshDevice != null){
            mRefreshDevice.refreshStatus(3);
        }
    }

    private String[] localSmartMac;
    private String[] serviceSmartMac;
    private String[] localCameraUid;

    /**
     * Get device list from server.
     */
    private void getDeviceListAgain(final String loginResultNew, final String userid){

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String mRequestParams = ParamsForm.getDeviceListsParams(loginResultNew,userid);
                LogTools.debug("common", "get devices from server：rParams");
                VscamApi.L().runPost("https://api.device.example/device/v2/show",mRequestParams,new ApiCallBack() {

                    @Override
                    public void onFailure(String error) {
                        LogTools.debug("common", "get devices from server：onFailure");
                    }

                    @Override
                    public void onResponse(int code, String json) {
                        LogTools.debug("common", "get devices from server：onResponse code:" + code);
                        if (code == 200){

                            localCameraUid = null;
                            setviceCameraTempLists.clear();
                            deleteCameraLists.clear();
                            addCameraLists.clear();
                            serviceCameraUid = null;

                            serviceSmartUidLists.clear();
                            deleteSmartMac.clear();
                            // A snapshot of the in-memory uids taken before parsing; it is the
                            // local side of the comparison below.
                            int cameramusterNum = LocalCameraData.listItems.size();
                            localCameraUid = new String[cameramusterNum];
                            if (cameramusterNum > 0) {
                                for (int i = 0; i < cameramusterNum; i++) {
                                    String uid_saved = (String) LocalCameraData.listItems.get(i).get(
                                            "cameraid");
                                    localCameraUid[i] = uid_saved;
                                }
                            }

                            try {
                                JSONArray array = new JSONArray(json);
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject childArray = array.getJSONObject(i);
                                        try {
                                            NewPushUtils.updateInfo(getBaseContext(),childArray,userid);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        if (childArray.optString("type").equals("IPC") ||
                                                childArray.optString("type").equals("0")){
                                            String str_did = childArray.optString("did");
                                            if (str_did.equals("-1")) {
                                                continue;
                                            }
                                            setviceCameraTempLists.add(str_did);
                                            String str_doubleCheck = null;
                                            if (childArray.has("doubleCheck")){
                                                str_doubleCheck = childArray.optString("doubleCheck");
                                            }
                                            String str_permission = null;
                                            // The same permission rule as requestCallback2: no
                                            // doubleCheck gives general, the own userid gives
                                            // major, any other user gives minor.
                                            if (str_doubleCheck == null || str_doubleCheck.isEmpty()){
                                                str_permission = "camera_general";
                                            }else{
                                                if (str_doubleCheck.equals(userid)){
                                                    str_permission = "camera_major";
                                                }else{
                                                    str_permission = "camera_minor";
                                                }
                                            }
                                            JSONObject jsoninfo = childArray.optJSONObject("info");
                                            if (jsoninfo != null){
                                                PackgeDataUt.saveInfo(IHomeMainActivity.this,jsoninfo,str_did);//保存服务器回复的数据到local，服务器回复数据解析
                                                if (jsoninfo.has("ccid")){
                                                    update4GInfo(str_did,jsoninfo.optString("ccid"));
                                                }
                                                String str_name = jsoninfo.optString("nickname");
                                                if(str_name == null || str_name.equals("")){
                                                    str_name = jsoninfo.optString("name");
                                                }
                                                // With no name from the server, the first free "<net
                                                // camera label>N" for N from 1 to 99 is used: if
                                                // labels 1 and 2 are taken, N is 3.
                                                if(str_name == null || str_name.equals("")){
                                                    for (int j = 1; j < 100; j++) {
                                                        if (!LocalCameraData.getCameraSameName(getString(R.string.net_carema)+j)) {
                                                            str_name = getString(R.string.net_carema)+j;
                                                            break;
                                                        }
                                                    }
                                                }

                                                if(jsoninfo.has("from")){
                                                    MySharedPreferenceUtil.putString(mContext,"FROM_USERID"+str_did,jsoninfo.getString("from"));
                                                }
                                                String str_encryptionPwd = jsoninfo.optString("encryptionPwd");
                                                String str_pwd = jsoninfo.optString("password");
                                                String str_Pwd = null;
                                                // The same password resolution as requestCallback2,
                                                // including the "888888" substitution for major
                                                // owners whose plain and decrypted passwords match.
                                                if (jsoninfo.has("securityPwd")){
                                                    String str_securityPwd = jsoninfo.optString("securityPwd");
                                                    LogTools.debug("common", "get devices from server：decode pwd (securityPwd) uid=" + str_did);
                                                    str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdForSecurityPwd(str_securityPwd);
                                                    if (str_Pwd != null){
                                                        if (str_permission.equals("camera_major") || str_permission.equals("camera_minor")){
                                                            if (str_permission.equals("camera_major")){
                                                                if (str_pwd != null && str_pwd.equals(str_Pwd)){
                                                                    str_pwd = "888888";
                                                                }
                                                                DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, str_did, str_pwd);
                                                            }
                                                            LogTools.debug("common", "get devices from server：decode pwd (ok) (dualauthentication) uid=" + str_did);
                                                        }else{
                                                            LogTools.debug("common", "get devices from server：decode pwd (ok) uid=" + str_did);
                                                        }
                                                    }else{
                                                        if (str_permission.equals("camera_major") || str_permission.equals("camera_minor")){
                                                            if (str_permission.equals("camera_major")){
                                                                str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(str_did, str_encryptionPwd);
                                                                if (str_pwd != null && str_pwd.equals(str_Pwd)){
                                                                    str_pwd = "888888";
                                                                }
                                                                DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, str_did, str_pwd);
                                                            }else{
                                                                if (str_encryptionPwd != null && !"".equals(str_encryptionPwd) && str_encryptionPwd.length() > 0){
                                                                    str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(str_did, str_encryptionPwd);
                                                                }else{
                                                                    str_Pwd = str_pwd;
                                                                }
                                                            }
                                                            LogTools.debug("common", "get devices from server：decode pwd (error) (dualauthentication) uid=" + str_did);
                                                        }else{
                                                            if (str_encryptionPwd != null && !str_encryptionPwd.equals("")){
                                                                str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwd(str_did, str_encryptionPwd, str_pwd);
                                                            }else{
                                                                str_Pwd = str_pwd;
                                                            }
                                                            LogTools.debug("common", "get devices from server：decode pwd (error) uid=" + str_did);
                                                        }
                                                    }
                                                }else{
                                                    LogTools.debug("common", "get devices from server：decode pwd (encryptionPwd) uid=" + str_did);
                                                    if (str_permission.equals("camera_major") || str_permission.equals("camera_minor")){
                                                        if (str_permission.equals("camera_major")){
                                                            str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(str_did, str_encryptionPwd);
                                                            if (str_pwd != null && str_pwd.equals(str_Pwd)){
                                                                str_pwd = "888888";
                                                            }
                                                            DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, str_did, str_pwd);
                                                        }else{
                                                            if (str_encryptionPwd != null && !"".equals(str_encryptionPwd) && str_encryptionPwd.length() > 0){
                                                                str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(str_did, str_encryptionPwd);
                                                            }else{
                                                                str_Pwd = str_pwd;
                                                            }
                                                        }
                                                        LogTools.debug("common", "get devices from server：decode pwd (ok) (dualauthentication) uid=" + str_did);
                                                    }else{
                                                        if (str_encryptionPwd != null && !str_encryptionPwd.equals("")){
                                                            str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwd(str_did, str_encryptionPwd, str_pwd);
                                                        }else{
                                                            str_Pwd = str_pwd;
                                                        }
                                                        LogTools.debug("common", "get devices from server：decode pwd (ok) uid=" + str_did);
                                                    }
                                                }

                                                AddCameraBean addCameraBean = new AddCameraBean();
                                                addCameraBean.setCameraName(str_name);

                                                // At most one update per camera: a name change sends
                                                // 11, and only when names match is the password
                                                // compared, sending 12. A camera whose name and
                                                // password both changed gets only message 11 here.
                                                if(!LocalCameraData.getCameraName(str_did).equals(str_name)){
                                                    LogTools.debug("common", "get devices from server：server--->local,db update name did="+str_did+", name="+str_name);
                                                    LocalCameraData.upDateCameraName(str_did, str_name);
                                                    Message msg = upDateDataHandler.obtainMessage();
                                                    msg.what = 11;
                                                    Bundle data = new Bundle();
                                                    data.putString("cameraid", str_did);
                                                    data.putString("camera_name", str_name);
                                                    msg.setData(data);
                                                    msg.sendToTarget();
                                                }else if (!LocalCameraData.getCameraPwd(str_did).equals(str_Pwd)){
                                                    LogTools.debug("common", "get devices from server：server--->local,db update pwd did="+str_did);
                                                    LocalCameraData.updateCameraInfo(str_did, str_name, str_Pwd);
                                                    Message msg = upDateDataHandler.obtainMessage();
                                                    msg.what = 12;
                                                    Bundle data = new Bundle();
                                                    data.putString("cameraid", str_did);
                                                    data.putString("camera_pwd", str_Pwd);
                                                    data.putString("camera_pwd", str_Pwd);
                                                    msg.setData(data);
                                                    msg.sendToTarget();
                                                }

                                                // Kept for the add pass below; cameras already known
                                                // locally are stored too, but only uids in
                                                // addCameraLists are used.
                                                addCameraBean.setCameraPwd(str_Pwd);
                                                addCameraBean.setCameraUid(str_did);
                                                addCameraBean.setCameraPermission(str_permission);
                                                addCameraMap.put(str_did, addCameraBean);
                                            }
                                        }else if (childArray.optString("type").equals("WL01") || childArray.optString("type").equals("WS01")){
                                            String str_did = ""+Long.parseLong(childArray.optString("did"), 16);
                                            serviceSmartUidLists.add(str_did);
                                        }else if (childArray.optString("type").equals("C1") || childArray.optString("type").equals("S1") ||
                                                childArray.optString("type").equals("B1") || childArray.optString("type").equals("D1") ||
                                                childArray.optString("type").equals("D2") || childArray.optString("type").equals("3") ||
                                                childArray.optString("type").equals("BLUE") ||
                                                childArray.optString("type").equals("SmokeAlarm") ||
                                                childArray.optString("type").equals("D2C")){
                                            String str_did = null;
                                            if (childArray.optString("type").equals("BLUE") ||
                                                    childArray.optString("type").equals("SmokeAlarm") ||
                                                    childArray.optString("type").equals("D2C")){
                                                str_did = childArray.optString("did");
                                                serviceSmartUidLists.add(str_did);
                                            }else{
                                                str_did = childArray.optString("did");
                                                // Short dids become the decimal mac and long ones
                                                // the uppercased prefix before '#', the same forms
                                                // requestCallback2 stores, so the comparison below
                                                // lines up.
                                                if (str_did.length() < 32){
                                                    str_did = ""+StringUtils.convertUidMac(str_did);
                                                    serviceSmartUidLists.add(str_did);
                                                }else{
                                                    str_did = str_did.substring(0, str_did.indexOf("#")).toUpperCase();
                                                    serviceSmartUidLists.add(str_did);
                                                }
                                            }
                                        }

                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
//客户端采集服务器数据结束


//摄像头开始
                            try {
                                serviceCameraUid = new String[setviceCameraTempLists.size()];
                                for (int i = 0; i < setviceCameraTempLists.size(); i++) {
                                    serviceCameraUid[i] = setviceCameraTempLists.get(i);
                                }

                                // compare local cameras with server.
                                LogTools.debug("common", "get devices from server：camera compare localNUM="+localCameraUid.length+", serviceNUM="+serviceCameraUid.length);
                                // This pass collects the local uids that have no server match.
                                for (int i = 0; i < localCameraUid.length; i++) {
                                    // For example, local [A,B] and server [B,C]: A is added after
                                    // missing B, B matches B at once, and the result is [A]. With
                                    // no server cameras, every local camera is deleted.
                                    if (serviceCameraUid.length > 0){
                                        for (int j = 0; j < serviceCameraUid.length; j++) {
                                            if (localCameraUid[i].equals(serviceCameraUid[j])){
                                                if (deleteCameraLists.contains(serviceCameraUid[j])){
                                                    deleteCameraLists.remove(serviceCameraUid[j]);
                                                }
                                                break;
                                            }else {
                                                if (!deleteCameraLists.contains(localCameraUid[i])){
                                                    deleteCameraLists.add(localCameraUid[i]);
                                                }
                                            }
                                        }
                                    }else{
                                        deleteCameraLists.add(localCameraUid[i]);
                                    }
                                }

                                // Collects server uids with no local match, using the same
                                // add-then-remove-on-match rule as the delete pass.
                                for (int i = 0; i < serviceCameraUid.length; i++) {
                                    if (localCameraUid.length > 0){
                                        for (int j = 0; j < localCameraUid.length; j++) {
                                            if (serviceCameraUid[i].equals(localCameraUid[j])){
                                                if (addCameraLists.contains(localCameraUid[j])){
                                                    addCameraLists.remove(localCameraUid[j]);
                                                }
                                                break;
                                            }else{
                                                if (!addCameraLists.contains(serviceCameraUid[i])){
                                                    addCameraLists.add(serviceCameraUid[i]);
                                                }
                                            }
                                        }
                                    }else{
                                        addCameraLists.add(serviceCameraUid[i]);
                                    }
                                }
                                mContext.getSharedPreferences(
                                        "system_firm", MODE_PRIVATE);
                                // Each local-only camera is either re-posted (an upload to the
                                // server is pending) or fully removed: files, database row,
                                // dual-auth data, check row and push user. Finally it is broadcast
                                // so MyDelBroadReciver removes it from memory and stops P2P.
                                for (int i = 0; i < deleteCameraLists.size(); i++) {
                                    String camera_did = deleteCameraLists.get(i);
                                    if (MySharedPreferenceUtil.isPush2Server(mContext, camera_did)){
                                        CameraUpdateToos.getInstance().postCameraMessage(mContext);
                                    }else{
                                        new Thread(new MenuIndexFragment.clearFile(camera_did)).start();
                                        dbUtil.open();
                                        dbUtil.deleteCamera(camera_did);
                                        dbUtil.close();
                                        DualauthenticationData.getInstance().saveLawsPwd(mContext, camera_did, "");
                                        DualauthenticationData.getInstance().saveDualauthenticationPwdOpen(mContext, camera_did, false);
                                        loginDB.open();
                                        loginDB.deleteCheck(camera_did);
                                        loginDB.close();
                                        if (MenuIndexFragment.upgradeListUpInterface != null){
                                            MenuIndexFragment.upgradeListUpInterface.upgradedata();
                                        }
                                        Native_CGI.updateDevicePushUser(camera_did, LocalCameraData.getCameraPwd(camera_did));
                                        Intent intent_totalDelete = new Intent("com.setting.del");
                                        intent_totalDelete.putExtra("DID", camera_did);
                                        mContext.sendBroadcast(intent_totalDelete);
                                    }
                                }

                                // Each server-only camera is sent to CameraInfoReceiver as an add
                                // broadcast carrying name, uid, password and permission, unless a
                                // server delete is pending for it, in which case the delete is
                                // re-sent.
                                for (int i = 0; i < addCameraLists.size(); i++) {
                                    Iterator iter = addCameraMap.entrySet().iterator();
                                    while(iter.hasNext()){
                                        Map.Entry entry = (Map.Entry)iter.next();
                                        if (addCameraLists.get(i).equals((String)entry.getKey())){
                                            AddCameraBean addCameraBean = (AddCameraBean)entry.getValue();
                                            if (MySharedPreferenceUtil.isPush2ServerDelete(mContext, addCameraBean.getCameraUid())) {
                                                CameraUpdateToos.getInstance().deleteCameraMessage(mContext);
                                            }else {
                                                Intent intent_addCamera = new Intent();
                                                intent_addCamera.setAction("object.ipcam.client.camerainforeceiver");
                                                // The sentinel 65535 is swapped for 1, the add
                                                // option CameraInfoReceiver handles.
                                                if (option == 65535)
                                                    option = 1;
                                                intent_addCamera.putExtra("camera_option", option);
                                                intent_addCamera.putExtra("camera_name", addCameraBean.getCameraName());
                                                intent_addCamera.putExtra("cameraid", addCameraBean.getCameraUid());
                                                intent_addCamera.putExtra("camera_user", "admin");
                                                intent_addCamera.putExtra("camera_pwd", addCameraBean.getCameraPwd());
                                                intent_addCamera.putExtra("camera_permission", addCameraBean.getCameraPermission());
                                                // The dual-authentication status extra is 1 for
                                                // "camera_major" and -1 for every other permission.
                                                if ("camera_major".equals(addCameraBean.getCameraPermission())){
                                                    intent_addCamera.putExtra("camera_dualauthentication_status",1);
                                                }else if("camera_major".equals(addCameraBean.getCameraPermission())){
                                                    intent_addCamera.putExtra("camera_dualauthentication_status",1);
                                                }else{
                                                    intent_addCamera.putExtra("camera_dualauthentication_status",-1);
                                                }
                                                sendBroadcast(intent_addCamera);
                                            }

                                        }
                                    }

                                }
                                //摄像头　结束


                                // 单品从这里开始
                                LogTools.d("mark", "=======================  华丽丽的分割线 ==============================");
                                // Smart devices. With no local devices there is nothing to remove,
                                // so the callback returns.
                                locatInfo = new DevLocationInfo(mContext);
                                oneDevs = DevLocationInfo.getAllDev(mContext);
                                if (oneDevs != null && oneDevs.size() == 0)
                                    return;
                                localSmartMac = new String[oneDevs.size()];
                                for (int i = 0; i < oneDevs.size(); i++) {
                                    LogTools.d("mark",
                                            "本地单品数据:"
                                                    + oneDevs.get(i).mac
                                                    + ","
                                                    + oneDevs.get(i).devname);
                                    if (oneDevs.get(i).mac == 0
                                            && oneDevs.get(i).mac32 != null	&& oneDevs.get(i).mac32.length() > 0) {
                                        localSmartMac[i] = oneDevs.get(i).mac32;
                                    } else {
                                        localSmartMac[i] = oneDevs.get(i).mac + "";
                                    }

                                }

                                serviceSmartMac = new String[serviceSmartUidLists.size()];
                                for (int i = 0; i < serviceSmartUidLists.size(); i++) {
                                    serviceSmartMac[i] = serviceSmartUidLists.get(i);
                                }

                                // The same add-then-remove-on-match pass as for cameras; it
                                // produces the local smart keys the server no longer lists.
                                for (int i = 0; i < localSmartMac.length; i++) {
                                    if (serviceSmartMac.length > 0) {
                                        for (int j = 0; j < serviceSmartMac.length; j++) {
                                            if (localSmartMac[i]
                                                    .equals(serviceSmartMac[j])) {
                                                if (deleteSmartMac
                                                        .contains(serviceSmartMac[j])) {
                                                    deleteSmartMac
                                                            .remove(serviceSmartMac[j]);
                                                }
                                                break;
                                            } else {
                                                if (!deleteSmartMac
                                                        .contains(localSmartMac[i])) {
                                                    deleteSmartMac.add(localSmartMac[i]);
                                                }
                                            }
                                        }
                                    } else {
                                        deleteSmartMac.add(localSmartMac[i]);
                                    }
                                }

                                for (int k = 0; k < deleteSmartMac.size(); k++) {
                                    for (int m = 0; m < oneDevs.size(); m++) {
                                        String temp_mac = null;
                                        if (oneDevs.get(m).mac == 0
                                                && oneDevs.get(m).mac32 != null
                                                && oneDevs.get(m).mac32.length() > 0) {
                                            temp_mac = oneDevs
                                                    .get(m).mac32;
                                        } else {
                                            temp_mac = oneDevs
                                                    .get(m).mac + "";
                                        }
                                        // A match removes the device through HelperBenond and
                                        // drops the per-device database named after its device
                                        // name.
                                        if (deleteSmartMac.get(k).equals(temp_mac)) {
                                            String del_mac = deleteSmartMac.get(k) + "";
                                            String del_name = oneDevs.get(m).devname;
                                            HelperBenond helper = new HelperBenond(mContext);
                                            helper.delDev(del_mac + "", del_name);
                                            DbUtils dbu = DbUtils
                                                    .create(mContext, del_name);
                                            try {
                                                dbu.dropDb();
                                            } catch (DbException e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                        }

                    }
                });
            }
        }).start();
    }

    /**
     * 设置 用户名 密码
     */
    public void setUserPwd(OneDev oneDev) {
        if (mContext != null) {
            String name = LoginData.getUserInfoPwdShare(mContext,
                    "username");
            String pwd = LoginData.getUserInfoPwdShare(mContext,
                    "userpwd");
            if (name == null) {
                name = MySharedPreferenceUtil.getString(mContext,
                        "qq_name", "qq");
            }
            if (name.equals("qq")) {
                name = MySharedPreferenceUtil.getString(mContext,
                        "sina_name", "sina");
            }

            if (name.equals("sina")) {
                name = "test";
            }
            oneDev.setCameraUserName(name);
            oneDev.setCameraPassWord(pwd);
        }
    }

    // Compares server and local cameras when web data was fetched with a valid key, fetches
    // sub-device data when requested, and then refreshes the first-uid flag: after 2 s on the pool
    // when web data was fetched, otherwise at once.
    private void showCamera() {
        if (getWebDataSucess
                && LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null
                && !"-1".equals(LoginData.LOGIN_SUCESS_AUTHKEY_NEW)) {
            try {
                ComparativeData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isGetPartDate) {
            try {
                getPartDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getWebDataSucess) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getFirstUid();
                }
            };
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(runnable);
        } else {
            getFirstUid();
        }
    }

    // Compares only the locale's language code; "zh" matches.
    private boolean isZh() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    // Sets Custom.firstUID to true when any stored camera's column 2 contains "vst" in any case,
    // otherwise false. getCameraList reads column 2 of the same query as the uid, so "xVSTy"
    // matches.
    private void getFirstUid() {
        boolean isBack = false;
        dbUtil.open();
        Cursor c = dbUtil.fetchAllCameras();
        if (c != null) {
            while (c.moveToNext()) {
                String cameraname = c.getString(2);
                if (cameraname.toLowerCase().contains("vst")) {
                    MySharedPreferenceUtil.putBoolean(mContext, Custom.firstUID,
                            true);
                    isBack = true;
                    break;
                }
            }
        }
        if (c != null) {
            c.close();
        }
        dbUtil.close();
        if (!isBack) {
            MySharedPreferenceUtil.putBoolean(mContext, Custom.firstUID, false);
        }
    }

    // For cameras whose firmware SystemVer treats as supporting sub-devices, a thread per camera
    // fetches the server sub-device list. It replaces the local rows, downloads the matching
    // library for each entry, and then asks for a list refresh.
    public void getPartDate() {
        final int size = LocalCameraData.listItems.size();
        for (int i = 0; i < size; i++) {
            Map<String, Object> mapObj = LocalCameraData.listItems.get(i);
            final String did = (String) mapObj.get("cameraid");
            final String name = (String) mapObj.get("camera_name");
            final String pwd = (String) mapObj.get("camera_pwd");
            if (SystemVer.isSupportRzi(did, getSystemVer(did)) || SystemVer.isSupportRzi_zigbee(did, getSystemVer(did))) {

                Thread getData = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String result = NewApi.partShow2New(did);
                        if (result != null) {
                            try {
                                JSONObject json = new JSONObject(result);
                                boolean ret = json.optInt("ret") == 1;
                                int errcode = json.optInt("errcode");
                                // Only ret 1 with errcode 0 is applied; other replies leave the
                                // local rows unchanged.
                                if (ret && errcode == 0) {
                                    JSONArray jsonArray = json
                                            .getJSONArray("list");
                                    int size = jsonArray.length();
                                    LogTools.e("IHomeMainActivityvst", "size"
                                            + size);
                                    if (size != 0) {
                                        dbUtil.open();
                                        IHomeMainHelper.L().removeLocalRziDeviceData(dbUtil, did);
                                        for (int i = 0; i < size; i++) {
                                            JSONObject subJson = jsonArray
                                                    .getJSONObject(i);
                                            String sub_name = subJson
                                                    .optString("name");
                                            String type = subJson
                                                    .optString("type");
                                            String id = subJson.optString("uid");
                                            String mac = subJson
                                                    .optString("mac");
                                            String mum = subJson.optString("mum");
                                            String libid = subJson.optString("libid");
                                            // Entries with mum "-1" and a real libid are stored
                                            // with mode "m". Those with libid "-1" and a real mum
                                            // are stored with "p". Others are skipped. The library
                                            // name is the second-to-last ':' segment: "a:b:c"
                                            // gives "b".
                                            if (mum.equals("-1")
                                                    && !libid.equals("null")
                                                    && !libid.equals("-1")) {
                                                String p[] = {id, sub_name, type, "null", "m"};
                                                dbUtil.insertRZIData(p);
                                                String name[] = sub_name.split(":");
                                                LoadRemoteLib.downLibMy(id, type, name[name.length - 2], libid);
                                            } else if (libid.equals("-1")
                                                    && !mum.equals("-1")
                                                    && !mum.equals("null")) {
                                                String p[] = {id, sub_name, type, "null", "p"};
                                                dbUtil.insertRZIData(p);

                                                String name[] = sub_name.split(":");
                                                LoadRemoteLib.downLib(id, type,name[name.length - 2], mum);
                                            }

                                        }
                                        dbUtil.close();
                                    } else if (size == 0) {// 刷新的时候，删除该设备的子设备
                                        IHomeMainHelper.L().removeLocalRziDeviceData(dbUtil, did);
                                    }
                                    upDateDataHandler.sendEmptyMessage(1);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                getData.start();
            }
        }
    }

    // Reconciles LocalCameraData.serviceData (filled from the server) with the uids loaded from
    // the database. Known cameras with a changed name or password get message 3, server-only ones
    // are added with message 4, and cameras left only in dbCameraUID get message 5. It walks
    // serviceData from last to first.
    public void ComparativeData() {
        int size = LocalCameraData.serviceData.size();
        tags.clear();
        HashMap<String, Boolean> slideList = new HashMap<>();
        for (int i = size - 1; i >= 0; i--) {
            Map<String, Object> mapObj = LocalCameraData.serviceData.get(i);
            String did = (String) mapObj.get("cameraid");
            String name = (String) mapObj.get("camera_name");
            String pwd = (String) mapObj.get("camera_pwd");
            String camera_push = (String) mapObj.get("camera_push");
            String doublepwd;
            // The same permission rule as elsewhere, applied to the "camera_doublecheck" value
            // stored with the server camera.
            if (mapObj.containsKey("camera_doublecheck")) {
                String camera_doubleCheck = (String) mapObj.get("camera_doublecheck");
                if (camera_doubleCheck == null || camera_doubleCheck.isEmpty()) {
                    doublepwd = "camera_general";
                } else if (camera_doubleCheck.equals(userid)) {
                    doublepwd = "camera_major";
                } else {
                    doublepwd = "camera_minor";
                }
            } else {
                doublepwd = "camera_general";
            }
            String security_pwd = null;
            if (mapObj.containsKey("camera_securityPwd")) {
                security_pwd = (String) mapObj.get("camera_securityPwd");
            }

            tags.add(did);
            // 是否存在于本地DB
            if (dbCameraUID.contains(did)) {
                dbCameraUID.remove(did);
                CameraParamsBean bean = LocalCameraData.getCameraParams(did);
                String localName = bean.getName();
                String localPwd = bean.getPwd();
                // Only a bean with both a name and a password is compared; a change in either
                // sends the row update.
                if (localName != null
                        && localPwd != null
                        && (!localName.equals(name) || !localPwd.equals(pwd))) {
                    LogTools.debug("common", "get devices from server：server--->local,db update name pwd did=" + did + ", name=" + name);
                    LocalCameraData.updateCameraInfo(did, name, pwd);
                    LocalCameraData.UpdateCameraInfoFromNet(did, name, pwd);
                    Message msg = upDateDataHandler.obtainMessage();
                    msg.what = 3;
                    Bundle data = new Bundle();
                    data.putString("cameraid", did);
                    data.putString("camera_name", name);
                    data.putString("camera_pwd", pwd);
                    data.putString("camera_push1", camera_push);
                    data.putString("camera_push2", camera_push);
                    data.putString("door_push", "-1");
                    data.putString("camera_securityPwd", security_pwd);
                    msg.setData(data);
                    msg.sendToTarget();
                    upDateDataHandler.sendEmptyMessage(1);

                }
            } else {
                /* Add New */
                LogTools.debug("common", "get devices from server：server--->local,db add camera did=" + did + ", name=" + name + ", permission=" + doublepwd);
                // The camera enters memory at once, while the database insert and P2P start happen
                // later in upDateDataHandler case 4.
                LocalCameraData.AddCamera(name, did, "admin", pwd, "0", "0");

                DualauthenticationData.getInstance().putPermissionToLocal(did, doublepwd);
                if ("camera_major".equals(doublepwd)) {
                    slideList.put(did, true);
                }

                loginDB.open();
                loginDB.insertNoInspectDid(did, 0);
                loginDB.close();

                if (isNeed) {
                    actDB.open();
                    actDB.saveChangeClientCheck(did, 0);
                    actDB.close();
                }

                Message msg = upDateDataHandler.obtainMessage();
                msg.what = 4;
                Bundle data = new Bundle();
                data.putString("cameraid", did);
                data.putString("camera_name", name);
                data.putString("camera_pwd", pwd);
                data.putString("camera_push1", camera_push);
                data.putString("camera_push2", camera_push);
                data.putString("door_push", "-1");
                data.putString("camera_permission", doublepwd);
                data.putString("camera_securityPwd", security_pwd);
                msg.setData(data);
                msg.sendToTarget();
                upDateDataHandler.sendEmptyMessage(1);
            }
        }
        // Replaces the slideable list with the major cameras added in this pass only.
        MSG.l().setCanSlideList(slideList);

        if (dbCameraUID.size() != 0) {
            for (Object anUidDB : dbCameraUID) {
                String did = (String) anUidDB;
                Message msg = upDateDataHandler.obtainMessage();
                msg.obj = did;
                msg.what = 5;
                msg.sendToTarget();
            }
        }
        upDateDataHandler.sendEmptyMessage(0);
    }

    // Sets the admin password on the device. The "New" command is used when the device reports
    // realtime password change ("1"), the older one otherwise.
    private void sendCGi(String did, String passw) {
        if (MySharedPreferenceUtil.getReboot(
                mContext, did).equals("1")) {
            NativeCaller.PPPPUserSettingNew(did, "", "", "", "", "admin",
                    passw);
        } else {
            NativeCaller.PPPPUserSetting(did, "", "", "", "", "admin",
                    passw);
        }
    }

    // Only acts while an access-point password reset is in step 2 (the flag set before sendCGi).
    // On success the device is rebooted unless it applies passwords without a reboot, and then
    // reconnected with the stored password. The flag is reset to -1 either way.
    public void CallBack_SetSystemParamsResult(String did, int paramType, int resulet) {
        if(ApManager.getInstance().getVoicePwdFlag(did) == 2){
            LogTools.debug("ap","(4)callback：----------restart----------did=" + did + ", result=" + resulet);
            if(resulet == 1){
                if (!MySharedPreferenceUtil.getReboot(IHomeMainActivity.this, did).equals("1")) {
                    NativeCaller.PPPPRebootDevice(did);
                }

                String pwd = LocalCameraData.getCameraPwd(did);
                LogTools.debug("ap", "(4)callback：----------restart----------did=" + did);
                DualauthenticationUtils.ap_pwdwrong_reConnect(mContext, did, pwd);
            }
            ApManager.getInstance().putVoicePwdStatus(did, -1);
        }
    }

    // Connection-status callback from the bridge. Listed person uids report status 20. Type 5 with
    // status -2, -3 or -4 becomes type 0 with status 8, which threadNotifyPPPMsg treats as a wrong
    // password. Types 1 and 5 are not written to the camera status.
    public void setPPPPMsgNotifyData(boolean isVuid, String did, int type, int DevIsPwd) {
        // Returns without any update when LocalCameraData.CheckCameraID(did) is true.
        if (LocalCameraData.CheckCameraID(did)) {
            return;
        }
        int is = DevIsPwd;
        personContain = false;
        if (FinalConstants.personUidLists != null && FinalConstants.personUidLists.size() > 0) {
            for (int i = 0; i < FinalConstants.personUidLists.size(); i++) {
                if (FinalConstants.personUidLists.get(i).equals(did)) {
                    personContain = true;
                }
            }
            if (personContain) {
                is = 20;
            }
        }

        // The reboot check uses the original DevIsPwd, so a person override to 20 still triggers
        // it when the device reported 2.
        if ((type == 0 || type == 7) && DevIsPwd == 2 && isVuid) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        MenuIndexFragment menuView = (MenuIndexFragment) fragList
                                .get(1);

                        menuView.onlineCheckReboot(did);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(runnable);
        }
        // For example, type 5 with status -3 becomes type 0 with status 8. That stores status 8
        // and then takes the wrong-password retry branch in threadNotifyPPPMsg.
        if (type == 5 && (is == -2 || is == -3 || is == -4)) {
            is = 8;
            type = 0;
        }
        if (type != 1 && type != 5) {
            LocalCameraData.upDateCameraStatus(did, is);
        }
        threadNotifyPPPMsg(did, type, is);
    }

    // The virtual-uid version. Type 8 only stores the temporary uid and the time per vuid and
    // sends no notification. Other types follow setPPPPMsgNotifyData, with the person check done
    // on uid and the status stored under vuid.
    public void setPPPPMsgNotifyDataVuid(boolean isVuid, String vuid, String uid, int type, long result) {
        if (LocalCameraData.CheckCameraID(vuid)) {
            return;
        }
        int is = 8;
        if(type == 8){
            DualauthenticationData.getInstance().putVuidTempUid(mContext, vuid, uid);
            DualauthenticationData.getInstance().putVuidTempTime(mContext, vuid, result);
        }else{
            is = (int) result;
            personContain = false;
            if (FinalConstants.personUidLists != null && FinalConstants.personUidLists.size() > 0) {
                for (int i = 0; i < FinalConstants.personUidLists.size(); i++) {
                    if (FinalConstants.personUidLists.get(i).equals(uid)) {
                        personContain = true;
                    }
                }
                if (personContain) {
                    is = 20;
                }
            }

            if ((type == 0 || type == 7) && result == 2 && isVuid) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MenuIndexFragment menuView = (MenuIndexFragment) fragList
                                    .get(1);

                            menuView.onlineCheckReboot(vuid);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(runnable);
            }
            if (type == 5 && (is == -2 || is == -3 || is == -4)) {
                is = 8;
                type = 0;
            }

            if (type != 1 && type != 5) {
                LocalCameraData.upDateCameraStatus(vuid, is);
            }
            threadNotifyPPPMsg(vuid, type, is);
        }
    }

    // Dids that reported P2P connect state 1 when they came online.
    public static ArrayList   flow4GCameraOnline = new ArrayList();

    // Handles one connection event on the P2P pool. param 1 records the link type, 0 and 7 carry a
    // status (2 online; 3, 5, 6, 7 offline; 8 wrong password), 5 carries a permission result, and
    // 200 only refreshes. Every event ends with a list refresh and a check for a pending alarm
    // playback.
    private void threadNotifyPPPMsg(String uid, int param, int ppppMsgType){
        final String did_ = uid;		//did
        final int msgParam_ = param;
        final int msgType_  = ppppMsgType;
        ThreadPoolExecutorFactory.getCommonThreadPoolP2p().execute(new  Runnable() {

            @Override
            public void run() {
                final String did = did_;

                final int msgParam = msgParam_;
                int msgType = msgType_;
                LogTools.debug("common", "notify ppp msg： did=" + did +", status="+msgParam+", Type"+msgType_);
                switch (msgParam) {
                case 1:{
                    LocalCameraData.UpdataCameraType(did, msgType);
                    try {
                        // Errors while saving the mode are swallowed so the refresh below still
                        // happens.
                        saveCameraConnectionMode(did, msgType);
                    }catch (Exception e){
                        //not handle
                    }
                }break;
                case 0:
                case 7: {
                    if (msgType_ == 2) {
                        // Allows CallBackGetStatus to request an AI token once, for the next
                        // camera that reports AI support.
                        AiConfig.preloadAi = true;
                        LocalCameraData.addOnlineCamera(did);
                        CameraParamsBean bean = LocalCameraData.getCameraParams(did);
                        bean.getName();
                        String pwd = bean.getPwd();

                        // Cameras using the literal "888888" are registered with
                        // DualauthenticationLocalManager's bind check.
                        if("888888".equals(pwd)){
                            DualauthenticationLocalManager.getInstance()
                                    .checkBind()
                                    .setListen(null)
                                    .addUidMap(did,"","0", 0L, 0x0a, 1, true);
                        }
                        Message msg1 = new Message();
                        msg1.obj = did;
                        getSensorParamHandler.sendMessage(msg1);
                        if(isAddNewCamera){
                            if(LocalCameraData.queryIsNewCamera(did)) {
                                LocalCameraData.removeNewAddCamera(did);
                            }
                        }
                        if(NativeCaller.GetP2PConnetState(did_)==1){
                            flow4GCameraOnline.add(did);
                        }

                        Bundle mBundle = new Bundle();
                        mBundle.putString("did", did);
                        mBundle.putString("ccid", MySharedPreferenceUtil.getMobileNum(mContext, did));
                        Message msg = changePushHandler.obtainMessage();
                        msg.what = 1001;
                        msg.obj = mBundle;
                        msg.sendToTarget();

                        // Access-point password flow. Flag 1 means a reconnect with "888888"
                        // succeeded, so the flag moves to 2 and sendCGi sets the stored password;
                        // CallBack_SetSystemParamsResult completes the flow. Flag 0 just resets to
                        // -1.
                        if(ApManager.getInstance().getVoicePwdFlag(did)==1){
                            ApManager.getInstance().putVoicePwdStatus(did, 2);
                            ApManager.getInstance().stopConnectWifi();
                            LogTools.debug("ap","(3)p2p：----------online & send cgi----------did="+did);
                            sendCGi(did,pwd);
                        }
                        else if(ApManager.getInstance().getVoicePwdFlag(did)==0){
                            ApManager.getInstance().putVoicePwdStatus(did, -1);
                            ApManager.getInstance().stopConnectWifi();
                            LogTools.debug("ap","(3)p2p：----------online----------did="+did);

                        }

                        upCameraUserList(did,pwd,false);
                        dbUtil.open();
                        dbUtil.updateCameraStatus(did, "2");
                        dbUtil.close();
                        actDB.open();
                        // A pending change-check row means the push user must be rewritten with
                        // the current password; the row is then deleted so this happens once.
                        Cursor cursor  = actDB.getChangeCheck(did);
                        if(cursor.getCount()>0){
                            Native_CGI.updateDevicePushUser(did, pwd);

                            actDB.deleteChangeClientCheck(did);
                        }
                        cursor.close();
                        actDB.close();

                        NativeCaller.TransferMessage(did, "get_factory_param.cgi?loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd, 1);
                        NativeCaller.TransferMessage(did, "get_params.cgi?loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd, 1);
                        // 获取直播截图
                        if(MySharedPreferenceUtil.getBoolean(mContext, did+"_getsnapshot",false)){
                            Native_CGI.getDeviceSnapsHot(did, pwd);
                            MySharedPreferenceUtil.putBoolean(mContext, did + "_getsnapshot", false);
                        }

                        // 如果是C7881，查询一下设备参数
                        boolean isBaby = SystemVer.isBaByVer(did, getSystemVer(did));
                        // For this firmware, one thread per list entry requests this camera's
                        // parameters, so a list of three cameras sends three requests for did_.
                        if(isBaby){
                            int count = LocalCameraData.listItems.size();
                            for(int i=0; i<count; i++){
                                final String uid = (String) LocalCameraData.listItems.get(i).get("camera_user");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Native_CGI.getC7881Param(did_, pwd);
                                        try {
                                            Thread.sleep(20000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();


                            }
                        }

                    }else if(msgType_ == 6 || msgType_ == 7 ||
                            msgType_ == 5 || msgType_ == 3){
                        // The database status becomes "5" for type 5 and "6" for types 3, 6 and 7.
                        String stateSt = "5";
                        if(msgType_ == 5) {
                            stateSt = "5";
                        } else {
                            stateSt = "6";
                        }
                        dbUtil.open();
                        dbUtil.updateCameraStatus(did, stateSt);
                        dbUtil.close();

                        // Types 7 and 3 reconnect low-power cameras matched by onlyBMG or onlyBMW,
                        // unless the phone is on a camera access point or the camera's low-power
                        // state is 22. When connect state is -2, P2P is stopped first.
                        if((msgType_ == 7 ||
                                msgType_ == 3) && !
                                DualauthenticationUtils.netAp(mContext)){
                            LogTools.debug("common", "start/stop ppp：@@@@@@time out start p2p@@@@@" +" did="+did+
                                    ", low status="+String.valueOf(LocalCameraData.LowerPowerDevices.get(did)));
                            if(LowPowerUtils.onlyBMG(did)||
                                    LowPowerUtils.onlyBMW(did)) {
                                if(LocalCameraData.LowerPowerDevices.get(did)!=22) {
                                    if(NativeCaller.GetP2PConnetState(did)==-2){
                                        DualauthenticationUtils.stopPPPPAuto(did);
                                    }
                                    String userPwd = LocalCameraData.getCameraPwd(did);
                                    startPPPP(did, "admin", userPwd);
                                }
                            }
                        }
                    }else if(msgType_ == 8){
                        String userPwd = LocalCameraData.getCameraPwd(did);
                        // Retries once with "888888": the flag must be 0 and the stored password
                        // something else. A camera already on "888888" is not retried, so the
                        // retry cannot loop.
                        if(ApManager.getInstance().getVoicePwdFlag(did)==0 && userPwd!=null && !userPwd.equals("888888")){
                            ApManager.getInstance().putVoicePwdStatus(did, 1);
                            LogTools.debug("ap", "(2)p2p：----------pwd wrong & restart----------did=" + did + ", pwd=888888");
                            DualauthenticationUtils.ap_pwdwrong_reConnect(mContext, did, "888888");
                        }
                    }
                    break;
                }
                case 5:	//权限
                {
                    LogTools.debug("ap","(2)p2p：----------permission----------did="+did+", permission="+
                            DualauthenticationData.getInstance().getPermission(did)+", msgType="+msgType);
                    if(DualauthenticationData.getInstance().getPermission(did)!=null&&
                            (DualauthenticationData.getInstance().getPermission(did).equals("camera_major")||
                                    DualauthenticationData.getInstance().getPermission(did).equals("camera_minor"))){
                        // For dual-authentication cameras the permission result is stored. -2102
                        // and -2100 trigger a login check, and 1 or 2 send the current token to
                        // the device and record whether the device password is open (2) or not
                        // (1).
                        LocalCameraData.updateCameraDualAuthenticationStatus(did, msgType);

                        //-2102 失效token
                        if(msgType==-2102||msgType==-2100){
                            LogTools.debug("common", "notify ppp msg： fail token did=" + did+", LoginData.LOGIN_SUCESS_AUTHKEY_NEW="+LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                            DualauthenticationUtils.checkLoginDualauthentication(did,LocalCameraData.getCameraPwd(did));
                        }
                        if(msgType == 1||msgType==2){
                            String userPwd = LocalCameraData.getCameraPwd(did);
                            String token = DualauthenticationUtils.getUrlToken(mContext);
                            NativeCaller.SetDualAuthenticationParam(did, userPwd, token );
                            LogTools.debug("common", "notify ppp msg： "+"SetDualAuthenticationParam"+" did="+
                                    did);
                            DualauthenticationData.getInstance().saveDualauthenticationSetKey(mContext,did,
                                    token);

                            if(msgType == 1){
                                DualauthenticationData.getInstance().saveDualauthenticationPwdOpen(mContext,did, false);
                            }else if(msgType==2){
                                DualauthenticationData.getInstance().saveDualauthenticationPwdOpen(mContext,did, true);
                            }
                        }
                    }else{	//密码错误时重新连接
                        // For other cameras -2 means a wrong password and takes the same single
                        // "888888" retry as status 8.
                        if(msgType==-2) {
                            String userPwd = LocalCameraData.getCameraPwd(did);
                            LogTools.debug("ap", "(2)p2p：----------pwd wrong & restart----------did=" + did + ", status="+ApManager.getInstance().getVoicePwdFlag(did));
                            if(ApManager.getInstance().getVoicePwdFlag(did)==0 && userPwd!=null && !userPwd.equals("888888")){
                                LogTools.debug("ap", "(2)p2p：----------pwd wrong & restart----------did=" + did + ", pwd=888888");
                                ApManager.getInstance().putVoicePwdStatus(did, 1);
                                DualauthenticationUtils.ap_pwdwrong_reConnect(mContext, did, "888888");
                            }

                        }
                    }
                }
                break;
                case  200:{
                    upDateDataHandler.sendEmptyMessage(1);
                }break;
                }

                if(LowPowerUtils.isLowPower(did)){
                    upDateDataHandler.sendEmptyMessage(1);
                }else{
                    upDateDataHandler.sendEmptyMessage(1);
                }
                // When a list entry matches the stored alarm did and is online (2), the stored did
                // is reset to "0" so the play screen opens only once.
                for(int i = 0; i < LocalCameraData.listItems.size(); i++){
                    Map<String, Object> map = LocalCameraData.listItems.get(i);
                    String cameraId = (String) map.get("cameraid");
                    String alaramDid = AlarmStartSharedPreferenceUtil.getAlarmDID(mContext);
                    if(cameraId.equalsIgnoreCase(alaramDid) && (Integer) map.get("pppp_status") == 2){
                        AlarmStartSharedPreferenceUtil.putAlarmDID(mContext,"0");
                        goPlayActivity(i, 1);
                    }
                }
            }
        });
    }


    // Asks AiHelper for a token for this camera, 500 ms later; CallBackGetStatus calls it once per
    // preloadAi setting.
    private void getAiDiscernInfo(String uuid,String pwd){
        LogTools.debug("ai_camera_config","(API)：get token did="+uuid);
        AiRequest request = new AiRequest.Builder().setSurport(true)
                .setUid(uuid).setPwd(pwd).setDelayMsExe(500).setCmd(AiConfig.AI_CMD.getToken).build();
        AiHelper.apply(request);

    }

    // Sent from onCreate to clear the AI cache, 500 ms later.
    private void clearAiCache(){
        LogTools.debug("ai_camera_config","(API)：clear cache");

        AiRequest request = new AiRequest.Builder().setSurport(true)
                .setDelayMsExe(500).setCmd(AiConfig.AI_CMD.clear_cache).build();
        AiHelper.apply(request);
    }





    // A buffer that does not decode is logged and dropped; saving runs on the pool and its errors
    // are ignored.
    public void setPPPPSnapshotNotify(final String did, byte[] imageBuf, int len) {
        final Bitmap bmp = BitmapFactory.decodeByteArray(imageBuf, 0, len);
        if(bmp == null) {
            LogTools.debug("common", "Snapshot：bmp null!!!!!!!!!!!!!! did=" + did+", len="+len);
            return ;
        }
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    BitmapUtils.saveBmpToSDcard(did,bmp);
                } catch (Exception e) {
                }
            }
        });


    }

    // Updates the push user only when noCloudCamera is true; the online path passes false.
    public void upCameraUserList(String uid,String pwd,boolean noCloudCamera){
        if(noCloudCamera){
            Native_CGI.updateDevicePushUser(uid, pwd);
        }


    }

    // Firmware version per uid from the "system_firm" preferences, "0" when unknown. mContext must
    // be the activity because of the cast.
    private String getSystemVer(String uid){
        SharedPreferences sharedPreferences = ((Activity) mContext).getSharedPreferences("system_firm",
                Activity.MODE_PRIVATE);
        String ver = sharedPreferences.getString(uid, "0");
        return ver;
    }

    // Queues changePushHandler message 1001, which decides whether the card query is needed.
    public void update4GInfo(String did,String ccid){
        Bundle mBundle = new Bundle();
        mBundle.putString("did", did);
        mBundle.putString("ccid", ccid);
        Message msg = changePushHandler.obtainMessage();
        msg.what = 1001;
        msg.obj = mBundle;
        msg.sendToTarget();
    }

    // Waits 6 s on the pool, then asks the home fragment to refresh its status view with
    // againCount; failures are only logged.
    public void refreshCamera(final  int againCount){
        ThreadPoolExecutorFactory.getCommonThreadPool().execute( new  Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(6000);
                    ((MenuIndexFragment)fragList.get(1)).updateListStatusView(againCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showExitLoginDialog() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // The dialog offers re-login; both buttons just close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getResources().getString(R.string.exitlogin_again));
        builder.setPositiveButton(getResources().getString(com.pay.library.R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(getResources().getString(com.pay.library.R.string.str_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    // The advert view is set up 500 ms after the window attaches, through rHandler case 13.
    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        Message msg = rHandler.obtainMessage();
        msg.what = 13;
        rHandler.sendMessageDelayed(msg, 500);
    }
    private DualAuthenticationTwoDialog mDualAuthenticationTwoDialog;

    // Forces portrait, refreshes the list, and 100 ms later handles queued dual-auth and
    // voice-setup results. It also opens push screens from the launching intent (affair first,
    // then doorbell, then alarm) unless the intent is a DV1 or DW4 push. The same intent is
    // checked on every resume.
    @Override
    public void onResume() {
        super.onResume();
        isCurrent  =true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogTools.debug("system","onResume");
        LocalCameraData.clearLowPowerClickStatus();
        upDateDataHandler.sendEmptyMessage(1);
        upDateDataHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // For major cameras with config status 1, the status is reset to 0. The loop
                // continues past WiFi/4G cameras and stops at the first other camera; the queue is
                // cleared afterwards either way.
                List<String> uidLs = DualauthenticationData.getInstance().getCheckLawsUid();
                if(uidLs!=null&&uidLs.size()>0) {
                    if(!isFinishing()){
                        for(int i=0; i<uidLs.size(); i++) {
                            String uid = uidLs.get(i);
                            String permission = DualauthenticationData.getInstance().getPermission(uid);
                            if(permission==null || permission.isEmpty() || !permission.equals("camera_major")){
                                continue;
                            }
                            int status = DualauthenticationData.getInstance().getCameraConfigStatus(uid);
                            if(status == 1 && mDualAuthenticationTwoDialog!=null){
                                DualauthenticationData.getInstance().putCameraConfigStatus(uid, 0);
                                if(LowPowerUtils.isWifiOr4G(uid)){
                                    continue;
                                }
                                break;
                            }
                        }
                    }
                }
                DualauthenticationData.getInstance().clearCheckLawsUid();
            }
        }, 100);


        upDateDataHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Voice setup result. -1 means nothing pending, 0 shows the result dialog with the
                // home name, 2, 4 and 5 show their toasts. The result is cleared after it is
                // shown.
                int hStatus = DualauthenticationData.getInstance().getCameraHomeStatus();
                if(hStatus!=-1){
                    if (0==hStatus) {
                        VoiceHomeResultDialog mVoiceHomeResultDialog = new VoiceHomeResultDialog(IHomeMainActivity.this);
                        boolean active = SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this);
                        if (active) {
                            active = SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this);
                            if (active) {
                                mVoiceHomeResultDialog.showDialog(true, DualauthenticationData.getInstance().getCameraHomeName());
                            }
                        }
                    } else if (2 == hStatus) {
                        String message = getResources().getString(R.string.voicerecog_have_camera_tip);
                        ToastUtils.showPositionToast(IHomeMainActivity.this, message, 3000);
                    }else if(4 == hStatus) {
                        String message = getResources().getString(R.string.dualauthentication_share_rq3);
                        ToastUtils.showPositionToast(IHomeMainActivity.this, message, 3000);
                    }else if(5 == hStatus) {
                        String message = getResources().getString(R.string.dual_share_expired);
                        ToastUtils.showPositionToast(IHomeMainActivity.this, message, 3000);
                    }
                    DualauthenticationData.getInstance().clearCameraHome();
                }
            }
        }, 100);
        if(!getIntent().getBooleanExtra("ISDV1_PUSH", false) &&
                !getIntent().getBooleanExtra("ISDW4_PUSH", false)){
            if(getIntent().getSerializableExtra("affair")!=null){
                LogTools.print("IHomeMainActivitydo have affair here");
                PushAffair affir = (PushAffair) getIntent().getSerializableExtra("affair");
                Intent intent = new Intent(IHomeMainActivity.this,TakePicDoorBellPushActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("time", affir.getTime());
                intent.putExtra("imgurl", affir.getImgurl());
                intent.putExtra("uid", affir.getUid());
                startActivity(intent);
            }else if(getIntent().getSerializableExtra("doorbell")!=null){
                Intent intent = new Intent(IHomeMainActivity.this,DoorBellAlarmActivity.class);
                intent.putExtra("doorbell",getIntent().getSerializableExtra("doorbell"));
                startActivity(intent);
            }else if(getIntent().getSerializableExtra("alarm")!=null){
                Intent intent = new Intent(IHomeMainActivity.this,LockAlarmActivity.class);
                intent.putExtra("alarm",getIntent().getSerializableExtra("alarm"));
                startActivity(intent);
            }
        }

        String homeChoose= DualauthenticationData.getInstance().getHomeChoice(mContext);

        // A pending "wo" choice switches to the mine page once and is then cleared.
        if(homeChoose!=null&&homeChoose.length()>0&&homeChoose.equals("wo")){
            ahm_radiogroup.setMineChecked();
            menuUpdateHandler.sendEmptyMessage(202);
            DualauthenticationData.getInstance().clearHomeChoice(mContext);

        }

    }

    // The music volume saved before the alarm raises it to maximum; sensorAlarmSound restores it.
    private int currentVolume;
    private AudioManager mAudioManager;

    
    @Override
    @ReleaseJointPoint
    public void onDestroy() {
        LanEnforceManager.init().removeEnforeSetting();
        PushConsoleManager.getInstance().exitPush();
        LogTools.print("生命周期：onDestroy");
        PrivacyManager.getInstance().dismiss();
        SmartHomeUtils.getInstance().destroy();
        LogTools.e("IHomeMainActivityvst"," CameraGridActivity onDestroy() 1");
        LogTools.print("time onde"+System.currentTimeMillis());
        isNeed = false;
        LogTools.e("IHomeMainActivity", "onDestroy");
        ApManager.getInstance().releaseWiFi(mContext);
        SensorDoorData.sensordoorItems.clear();

        LoginData.LOGIN_SUCESS_AUTHKEY_NEW=null;
        if(mContext!=null){
            // Assumes onStart registered all three receivers; unregisterReceiver throws for a
            // receiver that was never registered.
            mContext.unregisterReceiver(delreceiver);
            mContext.unregisterReceiver(alarmreceiver);
            mContext.unregisterReceiver(receiver); //释放广播
            mContext.unbindService(mConn);
        }

        DvManager.L().release();
        AiHelper.releaseAi();
        //停止服务
        if(mBridgeService!=null){
            mBridgeService.setUnBindDownloadService();
        }
        //解绑服务回复弹框数据
        if(mBridgeService!=null){
            mBridgeService.unbindSetNull("IHomeMainActivity");
        }
        if(broadcast!=null){
            unregisterReceiver(broadcast);
        }
        
        DualauthenticationLocalManager.getInstance().msgUnBindService();
        
        LogTools.e("IHomeMainActivityvst"," CameraGridActivity onDestroy() 1");
        Intent intent = new Intent();
        intent.setClass(IHomeMainActivity.this, BridgeService.class);
        stopService(intent);
        stopService(new Intent(mContext, ShakeService.class));
        FreeJNI();
        MySharedPreferenceUtil.putBoolean(this, "isexit", false);
        cleanExternalCache(IHomeMainActivity.this);
        SharedFlowData.setSharedPreference3gFlowData(0, getApplicationContext());
        SharedFlowData.setSharedPreferencewifiFlowData(0, getApplicationContext());
        ForcedLogoutDialogHelper.L().dissmiss();
        super.onDestroy();
    }

    @SuppressLint("SdCardPath")
    private void cleanExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    private void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // Deletes direct children only; File.delete fails on non-empty subfolders, so their
            // contents stay.
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    // Each camera's P2P is stopped through the clearAllData callback before NativeCaller.Free, so
    // no session is left open when native state is freed.
    private void FreeJNI() {
        LocalCameraData.clearAllData(new ActionCall<String>() {
            @Override
            public void call(String t) {
                DualauthenticationUtils.stopPPPPAuto(t);
            }
        });
        NativeCaller.Free();
    }

    /**
     * 进入相关播放界面
     * 
     * @param position 引索
     * @param windowSize 窗口类型（单个）
     */
    public void goPlayActivity(int position, int windowSize) {
        Map<String, Object> map = LocalCameraData.listItems.get(position);
        if (map == null) return;
        int pppp_status = ((Integer)map.get("pppp_status")).intValue();
        String camera_name_ex = (String)map.get("camera_name");
        String cameraId = (String)map.get("cameraid");
        String camera_user = (String)map.get("camera_user");
        String camera_pwd = (String)map.get("camera_pwd");
        int camera_type = ((Integer)map.get("camera_type"));
        int camera_type_zoom = ((Integer)map.get("camera_type_zoom"));
        Intent intent = DvConfig.realPlayChoice(mContext, camera_user, cameraId, camera_name_ex, camera_pwd, pppp_status, camera_type, false, false, 
                camera_type_zoom,	position, windowSize, -1, "play", false );
        startActivityForResult(intent, 2);
    }	

    
    private void qrToast() {
        ToastUtils.showInThread(mContext, R.string.qrcode_invalid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UpdateManager.getInstance().onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1011) && (resultCode == -10)) {
            qrToast();
        } else if((requestCode == 200) && data != null && data.hasExtra("DID")) {
            String cameraId = data.getStringExtra("DID");
            LocalCameraData.delCamera(cameraId);
            DualauthenticationUtils.stopPPPPAuto(cameraId);
            if (LocalCameraData.LowerPowerDevices.containsKey(cameraId)) {
                LocalCameraData.LowerPowerDevices.remove(cameraId);
            }

            if(mRefreshDevice!=null)
                mRefreshDevice.refreshStatus(3);
            if (LocalCameraData.listItems.size() == 0) {
                VstCamMsgHelper.l().logout(mContext);
            }
        }

        if(requestCode == 4578) {
            // With the string literals shown the comparison is false, so the condition is true;
            // finishing depends only on checkPermissionMix returning 1.
            boolean reqCheckPermission = !"BDRD".equals("GENIUS") || !PermissionTool.reqCheckPermission() || !PermissionTool.reqCheckTarget(this);
            if(reqCheckPermission && checkPermissionMix("custom_exstorage_mix") == 1) {
                finish();
            }
        }
    }

    private void saveUpdateVer(String ver) {
        mContext.getSharedPreferences("Localver", 0).edit()
                .putString("ver", ver).commit();
    }

    // "0" when no version was ever declined.
    private String getUpdateVer() {
        return mContext.getSharedPreferences("Localver", 0).getString("ver", "0");
    }

    // Reads the update description and picks text for the current language, checking Korean,
    // Russian, French, German, Spanish, HK, Italian, Japanese and Taiwanese in that order, with
    // English as the fallback. The Chinese text is always decoded. Type "0" posts the
    // forced-update dialog; type "1" reports status 4 when the server version is newer.
    private void checkUpdateFormJson() {
        VscamApi.L().runGet(Custom.apkupdate, new ApiCallBack() {
            @Override
            public void onResponse(int statusCode, String result) {
                String Version = null;
                String Date = null;
                String Showcontent = null;
                String Showcontent_CN = null;
                String Showcontent_KO = null;
                String Showcontent_RU = null;
                String Showcontent_FR = null;
                String Showcontent_DE = null;
                String Showcontent_ES = null;
                String Showcontent_IT = null;
                String Showcontent_JA = null;
                String Showcontent_TW = null;
                String Showcontent_hk = null;
                String Type = null;
                String Download = null;
                String Hash = null;
                int verCode = 0;
                try {
                    JSONObject date = new JSONObject(result);

                    Version = date.optString("version");
                    Date = date.optString("date");
                    Type = date.optString("type");
                    Download = date.optString("Download");
                    Hash = date.optString("hash");
                    verCode = date.optInt("version_code");
                    Showcontent_CN = date.optString("ms_cn");
                    Showcontent_CN = StringUtils.decodeUnicode(Showcontent_CN);
                    if (LanguageUtil.isKRLanguage()) {
                        Showcontent_KO = date.optString("ms_ko");
                        Showcontent_KO = StringUtils
                                .decodeUnicode(Showcontent_KO);
                        Showcontent = Showcontent_KO;

                    } else if (LanguageUtil.isRueeLanguage()) {
                        Showcontent_RU = date.optString("ms_ru");
                        Showcontent = StringUtils
                                .decodeUnicode(Showcontent_RU);

                    } else if("fr".equals(getResources().getConfiguration().locale.getLanguage())){
                        Showcontent_FR = date.optString("ms_fr");
                        Showcontent = StringUtils
                                .decodeUnicode(Showcontent_FR);
                    } else if(LanguageUtil.isDeLanguage()){
                        Showcontent_DE = date.optString("ms_de");
                        Showcontent =Showcontent_DE;
                    } else if(LanguageUtil.isEsLanguage()){
                        Showcontent_ES = date.optString("ms_es");
                        Showcontent =Showcontent_ES;
                    }else if(LanguageUtil.isHkLanguage()){
                        Showcontent_hk = date.optString("ms_hk");
                        Showcontent = StringUtils.decodeUnicode(Showcontent_hk);
                    }else if(LanguageUtil.isItLanguage()){
                        Showcontent_IT = date.optString("ms_it");
                        Showcontent = StringUtils.decodeUnicode(Showcontent_IT);
                    }else if(LanguageUtil.isJaLanguage()){
                        Showcontent_JA = date.optString("ms_ja");
                        Showcontent = StringUtils.decodeUnicode(Showcontent_JA);
                    }else if(LanguageUtil.isTWLanguage()){
                        Showcontent_TW = date.optString("ms_tw");
                        Showcontent = StringUtils.decodeUnicode(Showcontent_TW);
                    }else {
                        Showcontent_hk = date.optString("ms_en");
                        Showcontent = Showcontent_hk;
                    }

                    UpDataInfo
                            .AddDate(Version, Date, Type, Download, Hash, Showcontent_CN, Showcontent,verCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                    // 0表示 强制更新版本
                if(Type != null && Type.equals("0")){// 版本太低,需要强制更新
                    downloadurl = Download;
                    Message msg =new Message();
                    msg.what = 2;
                    Bundle data = new Bundle();

                        // In lunar-setting mode the forced-update dialog always shows the Chinese
                        // text.
                        if (LanguageUtil.isLunarSetting()) {
                            data.putString("tip", Showcontent_CN);
                        } else {
                            data.putString("tip", Showcontent);
                        }
                    msg.setData(data);
                    getHandler.sendMessage(msg);
                } else if(Type != null && Type.equals("1")){//  1 版本提示更新
                    downloadurl = Download;
                    if(CameraForceUpdateTools.judgeAppVersionUpdate(Version, AppUtils.getVersionName(mContext))) {
                        if(mRefreshDevice!=null)
                            mRefreshDevice.refreshStatus(4);
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
            }
        });

    }

    private boolean isSDCardValid() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    // progressDialog must already be created, on the main thread, because show() runs before the
    // worker starts. The worker writes update.apk in the app's external files folder with a 1 MiB
    // buffer and reports progress through send.
    private void downLoad(final String url) {
            progressDialog.show();
            new Thread() {
                public void run() {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(url);
                    try {
                        HttpEntity entity = client.execute(get).getEntity();
                        long length = entity.getContentLength();  
                        fileLength = (int) entity.getContentLength();
                        InputStream is = entity.getContent();
                        if (is != null || fileLength > 0) {
                            File file = new File(getExternalFilesDir(null), "update.apk"); // the app's own folder
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                byte[] b = new byte[1024 * 1024];
                                int bytesRead;
                                long count = 0;
                                downlaodLength = 0;
                                send(0);
                                while ((bytesRead = is.read(b)) != -1) {
                                    fos.write(b, 0, bytesRead);
                                    count += bytesRead;
                                    if (fileLength > 0) {
                                        // Percent is 100 * count / fileLength: 500000 of 2000000
                                        // bytes gives 25. An unknown length (-1) leaves it at 0.
                                        downlaodLength = (int) ((100 * count) / fileLength);
                                    }
                                    send(1);

                                    if (length <= 0) {
                                    }
                                }
                                fos.flush();
                            } finally {
                                fos.close();
                                is.close();
                            }
                            // down() is reached only after the streams close, so the file is
                            // complete when installation starts.
                            down();
                        } else {
                            send(3);
                        }
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }.start();
    }

    // Runs on the main thread through downhandler: it closes the dialog if still shown, then
    // starts installation.
    void down() {
        downhandler.post(new Runnable() {
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                    Toast.makeText(
                            mContext,
                            getResources().getText(
                                    R.string.downloadinstall),
                            Toast.LENGTH_LONG).show();
                }
                update();
            }
        });
    }

    // From N onwards the APK is shared through the FileProvider authority with read permission,
    // and before N as a file URI. A missing or empty file shows the failure toast. The activity
    // finishes in every case.
    void update() {
        LogTools.d("IHomeMainActivity", "------------下载完之后安装");
        File file = new File(getExternalFilesDir(null), "update.apk");
        if (file.exists() && file.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageuri = FileProvider.getUriForFile(IHomeMainActivity.this, "vstc.BDRD.client.fileProvider", file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(imageuri, "application/vnd.android.package-archive");
            }else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } else {
            
            Toast.makeText(mContext, getResources().getText(R.string.install_fail),
                    Toast.LENGTH_LONG).show();
        }
        finish();
    }


    @SuppressLint("CheckResult")
    private void send(int command) {
        Message message = new Message();
        message.what = command;
        downhandler.sendMessage(message);
    }

    
    /**
     * 传感器状态返回
     */
    public void setSensorStatus(String did, String cmd) {
        LogTools.i("IHomeMainActivity", "CameraGridActivity 传感器状态返回:"+cmd+"--did======"+did);

        int isArming=Integer.valueOf(MyStringUtils.spitValue(cmd, "armsetstatus="));
        Message msg=new Message();
        Bundle data=new Bundle();
        data.putString("did", did);
        data.putInt("isArming", isArming);
        msg.setData(data);
        SensorStatusHandler.sendMessage(msg);
    }

    
    // Status 5 arms (1), 6 disarms (0), anything else is -1. With bShare, PlaySound is called and
    // the looping alarm is stopped.
    public void changeCameraSensorStatus(String did, int status, boolean bShare) {
        int isArming=-1;
        if (status==5) {//摄像机布防或手动开启
            isArming=1;
            if (bShare) {
                PlaySound(1,0);
                MediaPlayerHandler.sendEmptyMessage(2);
            }
        }else if(status==6){//摄像机撤防或手动关闭布防
            isArming=0;
            if (bShare) {
                PlaySound(0,0);
                MediaPlayerHandler.sendEmptyMessage(2);
            }
        }
        Message msg=new Message();
        Bundle data=new Bundle();
        data.putString("did", did);
        data.putInt("isArming", isArming);
        msg.setData(data);
        SensorStatusHandler.sendMessage(msg);

    }

    // Only case 2 selects a sound; 0 and 1 leave -1 and return without playing.
    private void PlaySound(int arg0,int soundLoop) {
        int tempId=-1;
        switch(arg0){
        case 0:
            isZh();
            tempId=-1;
            break;
        case 1:
            isZh();
            tempId=-1;
            break;
        case 2:
            tempId=vstc.BDRD.client.R.raw.sensor_alarm;
            break;
        }
        if (tempId==-1) {
            return;
        }
        LinkCameraSound.getInstance().playSound(tempId,soundLoop,mContext);

    }

    // Status 1 starts the looping alarm at maximum music volume if none is playing, keeping the
    // old volume. Status 2 restores that volume and releases the player. Errors while stopping are
    // ignored.
    public void sensorAlarmSound(final int status) {
        if (status == 1 && sensorMediaPlayer == null) {
                mAudioManager = (AudioManager) mContext
                        .getSystemService(Context.AUDIO_SERVICE);
                currentVolume = mAudioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                int max = mAudioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                sensorMediaPlayer = MediaPlayer.create(mContext,
                        vstc.BDRD.client.R.raw.sensor_alarm);
                sensorMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
                sensorMediaPlayer.setLooping(true);
                sensorMediaPlayer.start();
        }
        try {

            if (status == 2 && sensorMediaPlayer != null) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                    sensorMediaPlayer.stop();
                    sensorMediaPlayer.prepareAsync();
                    sensorMediaPlayer.release();
                    sensorMediaPlayer = null;
            }
        } catch (Exception e) {}
    }

    // Scans every stored camera (column 0 did, column 1 password) and requests a snapshot for the
    // matching did.
    private void getCameraPwd(String did) {
        dbUtil.open();
        Cursor cDevice = dbUtil.getPwdCamera();
        if (cDevice != null) {
             while (cDevice.moveToNext() )
             {
                 String pwd = cDevice.getString(1);
                 String _did = cDevice.getString(0);
                 if (did.equals(_did)){
                     Native_CGI.getDeviceSnapsHot(_did, pwd);
                 }
             }
             cDevice.close();
        }
        dbUtil.close();
    }

    private void takePicture(final Bitmap bmp, final String did) {
        new Thread() {
            @Override
            public void run() {
                savePicToSDcard(bmp, did);
            }
        }.start();
    }

    // 首先建立广播接收器，定义接收到退出广播后的操作
    class exitAppBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseApplication.getInstance().exit();
            finish();
        }
    }

    // Synchronized on the activity so concurrent door-bell pictures do not interleave. The file
    // name uses minute precision ("yyyy-MM-dd_HH_mm"), so two pictures of one camera in the same
    // minute share a name. The database row is added only when compression succeeds.
    private void savePicToSDcard(Bitmap bitmap, final String did) {
        synchronized (this) {
            String picDate = getStrDate();
            FileOutputStream fos = null;
            try {
                File dir1 = new File(Environment.getExternalStorageDirectory(), "eye4/sensorDoor_pic");
                if (!dir1.exists()) {
                    dir1.mkdirs();
                }
                File file1 = new File(dir1, picDate + "_" + did + ".jpg");
                fos = new FileOutputStream(file1);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    fos.flush();
                    dbUtil.open();
                    dbUtil.createSensorPic(did, file1.getAbsolutePath(), "picture", picDate);
                    dbUtil.close();
                }
            } catch (Exception e) {
                LogTools.d("IHomeMainActivity", "exception:" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private String getStrDate() {
        Date date = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
        return fmt.format(date);
    }

    // The door-bell callback is cleared before decoding, so one image is handled per registration.
    @Override
    public void getDoorBellData(String did, byte[] buf, int len) {
        BridgeService.setDoorBellToNull();
        Bitmap mbitmap = BitmapFactory.decodeByteArray(buf, 0, len);
        if (mbitmap != null) {
            takePicture(mbitmap, did);
        } else {
            LogTools.e("IHomeMainActivity", "报警抓图失败!");
        }
    }

    // Parses the status CGI reply (cmd 24577) and saves each capability to preferences. The other
    // commands are ignored. It also sets the low-power or 4G model, refreshes firmware data, and
    // passes the link, zoom, defense and mac values to DeviceTypeHandler.
    public void CallBackGetStatus(final String did, final String resultPbuf, final int cmd) {
        String batteryRate;
        String isCharge;
        if (cmd == 24577) {
            LogTools.debug("common", "did=" + did + ", cmd=" + cmd + ", resultPbuf=" + resultPbuf);
            // A reply that MyStringUtils.spitValueError rejects is ignored without saving
            // anything.
            if (!MyStringUtils.spitValueError(resultPbuf)) {
                return;
            }
            String pwd = LocalCameraData.getCameraParams(did).getPwd();
            MyStringUtils.spitValue(resultPbuf, "upnp_status=");
            String fireware = MyStringUtils.spitValue(resultPbuf, "sys_ver=");
            String uiVersion = MyStringUtils.spitValue(resultPbuf, "app_version=");
            String cameraHaveDual = MyStringUtils.spitValue(resultPbuf, "DualAuthentication");
            MySharedPreferenceUtil.saveSystemVer(mContext, did, fireware);
            // Quotes are removed from the firmware text before it goes to the forced-update
            // helper.
            FirmwareForceUpdateImpl.l().saveGetStateCgi(did, fireware.replace("\"", ""));
            MySharedPreferenceUtil.saveUIVer(did, uiVersion);
            MySharedPreferenceUtil.saveDual(did, cameraHaveDual);
            String cameraMac = MyStringUtils.spitValue(resultPbuf, "mac=");
            String defense_plan = MyStringUtils.spitValue(resultPbuf, "defense_plan=");
            String pwd_change_realtime = MyStringUtils.spitValue(resultPbuf, "pwd_change_realtime=");

            //回音消除版本号
            String EchoCancellationVer = MyStringUtils.spitValue(resultPbuf,"EchoCancellationVer");
            MySharedPreferenceUtil.saveDeviceInformation(mContext,did, "camera_echocancel_lationVer",EchoCancellationVer);

            String haveMotor = MyStringUtils.spitValue(resultPbuf, "haveMotor");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havemotor", haveMotor);

            String cameraSuppoetCry_detect = MyStringUtils.spitValue(resultPbuf, "support_cryDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_crycheck", cameraSuppoetCry_detect);

            String cameraHaveWifi = MyStringUtils.spitValue(resultPbuf, "haveWifi");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havewifi", cameraHaveWifi);

            String cameraNetWork = MyStringUtils.spitValue(resultPbuf, "externwifi");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_nettype", cameraNetWork);

            String cameraHavePrivacy = MyStringUtils.spitValue(resultPbuf, "support_privacy_pos");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_haveprivacy", cameraHavePrivacy);

            //支持RTSP加密 support_rtspTls
            String support_rtspTls = MyStringUtils.spitValue(resultPbuf, "support_rtspTls");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_have_alex", support_rtspTls);

            String haveTF = MyStringUtils.spitValue(resultPbuf, "haveTf");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havetf", haveTF);

            String haveMic = MyStringUtils.spitValue(resultPbuf, "haveMic");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havemic", haveMic);

            String haveHorn = MyStringUtils.spitValue(resultPbuf, "haveHorn");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havehorn", haveHorn);

            String hideLed = MyStringUtils.spitValue(resultPbuf, "support_led_hidden_mode");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_led", hideLed);
            //此字段用于标示支持H265
            String cameraHaveH265 = MyStringUtils.spitValue(resultPbuf, "support_h264_h265_shift");//0:不支持 1：支持
            LogTools.debug("common", "h265 did=" + did + ", cameraHaveH265=" + cameraHaveH265);
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_haveh265", cameraHaveH265);
            // Only "1" triggers the video-format query.
            if (null != cameraHaveH265) {
                if ("1".equals(cameraHaveH265)) {
                    //支持H265，发指令获取当前码流
                    Native_CGI.getDeviceVideoFormat(did, pwd);
                }
            }

            String cameraHave_W_N = MyStringUtils.spitValue(resultPbuf, "wifi_change_realtime");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_netwifi", cameraHave_W_N);
            //设备像素
            String cameraPixel = MyStringUtils.spitValue(resultPbuf, "pixel");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel", cameraPixel);
            String cameraPixelShift = MyStringUtils.spitValue(resultPbuf, "support_pixel_shift");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel_shift", cameraPixelShift);


            batteryRate = MyStringUtils.spitValue(resultPbuf, "batteryRate=");
            MySharedPreferenceUtil.saveBatteryRate(mContext, did, batteryRate);
            isCharge = MyStringUtils.spitValue(resultPbuf, "isCharge=");
            MySharedPreferenceUtil.saveIsCharge(mContext, did, isCharge);

            //模式切换
            String support_mode_switch = MyStringUtils.spitValue(resultPbuf, "support_mode_switch=");
            MySharedPreferenceUtil.saveDvMode(mContext, did, support_mode_switch);
            //判断入网类型
            String simBind = MyStringUtils.spitValue(resultPbuf, "4G_SIM_BIND");
            // Any value other than "-1" records the camera as a card-network device.
            if (!simBind.equals("-1")) {
                //返回值不为-1时记为卡版网络的设备
                MySharedPreferenceUtil.putKgDevice(did);
            }

            //有聚焦支持字段
            String support_focus = MyStringUtils.spitValue(resultPbuf, "support_focus");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_have_focus", support_focus);
            //最大变倍，当前变倍
            String MaxZoomMultiple = MyStringUtils.spitValue(resultPbuf, "MaxZoomMultiple");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "MaxZoomMultiple", MaxZoomMultiple);
            String CurZoomMultiple = MyStringUtils.spitValue(resultPbuf, "CurZoomMultiple");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "CurZoomMultiple", CurZoomMultiple);
            UpdateZoomMultipleUtils.getInstance().update(CurZoomMultiple);
            LogTools.debug("刻度测试  main"," cmd="+CurZoomMultiple);

            String oem_id = MyStringUtils.spitValue(resultPbuf, "oem_id=");
            if (oem_id != null && oem_id.length() > 0) {
                // A quoted oem_id has its first and last characters removed: "\"X\"" becomes "X".
                // Only a quoted value that matches, with pixel shift "1" and pixel "200", sends
                // message 14.
                if (oem_id.startsWith("\"")) {
                    oem_id = oem_id.substring(1, oem_id.length() - 1);
                    if (null != oem_id && oem_id.toUpperCase().equals("ACEL")){
                        if (null != cameraPixelShift && cameraPixelShift.equals("1")) {
                            if (null != cameraPixel && cameraPixel.equals("200")) {
                                Message updateDeviceType = upDateDataHandler.obtainMessage();
                                updateDeviceType.obj = did;
                                updateDeviceType.what = 14;
                                updateDeviceType.sendToTarget();
                            }
                        }
                    }
                }
            }

            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_oemid", oem_id);

            String ic_type = MyStringUtils.spitValue(resultPbuf, "IcType=");
            if (ic_type != null && ic_type.length() > 0) {
                if (ic_type.startsWith("\"")) {
                    ic_type = ic_type.substring(1, ic_type.length() - 1);
                    LogTools.debug("common", "h265 did=" + did + ", icType=" + ic_type);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ic_type", ic_type);
                }
            }

            //hardwareTestFunc 的各二进制位分别表示一项硬件功能
            String cameraHavePir = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            LogTools.print("lightMode cameraHavePir:" + cameraHavePir);
            if (!cameraHavePir.equals("-1")) {
                MySharedPreferenceUtil.saveHardwareTestFunc(did, cameraHavePir);//   保存一份底层的返回值
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHavePir);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    char pir = chars[length - 2];
                    String valueOf = String.valueOf(pir);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havepir", valueOf);
                } catch (Exception e1) {
                }
            }

            String cameraHaveLaser = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            if (!cameraHaveLaser.equals("-1")) {
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHaveLaser);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // Bit 5 (length - 6). For 22 the text has only 5 digits, so the index is
                    // negative and "camera_havelaser" is not saved.
                    char laser = chars[length - 6];
                    String valueOf = String.valueOf(laser);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havelaser", valueOf);
                } catch (Exception e1) {

                }
            }

            String cameraHaveLight = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            if (!cameraHaveLight.equals("-1")) {
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHaveLight);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // Bit 2 (length - 3); for 22 it is '1'.
                    char indoor_rgbled = chars[length - 3];

                    String valueOf = String.valueOf(indoor_rgbled);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havelight", valueOf);
                } catch (Exception e1) {
                }

            }
            String cameraHaveSiren = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            if (!cameraHaveSiren.equals("-1")) {
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHaveSiren);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // Bit 3 (length - 4); for 22 it is '0'.
                    char siren = chars[length - 4];
                    String valueOf = String.valueOf(siren);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havesiren", valueOf);
                } catch (Exception e1) {
                }
            }

            String cameraHaveRedBlue = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            if (!cameraHaveRedBlue.equals("-1")) {
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHaveRedBlue);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // Bit 9 (length - 10), so values below 512 throw and only the debug log
                    // records it.
                    char red_blue = chars[length - 10];
                    String valueOf = String.valueOf(red_blue);
                    LogTools.debug("common", "red blue did=" + did + ", cameraHaveRedBlue=" + valueOf);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_have_redblue", valueOf);
                } catch (Exception e1) {
                    LogTools.debug("common", "red blue did=" + did + ", e=" + e1);
                }
            }

            //此字段用于标示AI支持
            String cameraAi = MyStringUtils.spitValue(resultPbuf, "support_Face_Recognition");
            LogUtils.i("did-" + did + "-" + cameraAi);
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai", cameraAi);

            // The AI token is requested only while AiConfig.preloadAi is true, and the flag is
            // cleared first, so one online event leads to one request.
            if (null != cameraAi) {
                if ("1".equals(cameraAi)) {
                    //获取AI加载数据
                    if (AiConfig.preloadAi) {
                        AiConfig.preloadAi = false;
                        getAiDiscernInfo(did, pwd);
                    }
                }
            }

            //此字段用于标示AI支持 AI门铃
            String cameraAiDvdoor = MyStringUtils.spitValue(resultPbuf, "support_Face_Doorbell");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_dvdoor", cameraAiDvdoor);

            DualauthenticationCom.isDvDevice(did);

            //DW4支持门铃
            String cameraDoor = MyStringUtils.spitValue(resultPbuf, "haveDoorBell");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_dw4_dvdoor", cameraDoor);


            //此字段用于标示AI支持 AI算法集合
            String cameraHuman = MyStringUtils.spitValue(resultPbuf, "support_humanDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havehuman_detect", cameraHuman);

            String cameraHave_smoke = MyStringUtils.spitValue(resultPbuf, "support_smokeDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_smoke", cameraHave_smoke);
            String cameraHave_depart = MyStringUtils.spitValue(resultPbuf, "support_departDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_depart", cameraHave_depart);
            String cameraHave_face = MyStringUtils.spitValue(resultPbuf, "support_faceDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_face", cameraHave_face);
            String cameraHave_human_frame = MyStringUtils.spitValue(resultPbuf, "support_humanoidFrame");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_human_frame", cameraHave_human_frame);
            String cameraHave_voice = MyStringUtils.spitValue(resultPbuf, "support_voiceTypedef");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_voice", cameraHave_voice);

            String cameraHave_detection = MyStringUtils.spitValue(resultPbuf, "support_motionArea");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_area", cameraHave_detection);

            //双目
            String cameraHaveDual_support = MyStringUtils.spitValue(resultPbuf, "DualAuthentication");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "device_dualauthentication_support", cameraHaveDual_support);


            if (null != cameraHaveDual_support) {
                if ("0".equals(cameraHaveDual_support)) {
                    if (null != cameraAi) {
                        "1".equals(cameraAi);
                    }
                }

            }

            //低功耗判断logic
            String support4G = MyStringUtils.spitValue(resultPbuf, "support_4G_module");
            String supportLowPower = MyStringUtils.spitValue(resultPbuf, "support_low_power");

            LogTools.debug("common", "Model：cgi did=" + did + ", support_low_power=" + supportLowPower + ", support_4G_module=" + support4G);

            //是否支持低功耗
            MySharedPreferenceUtil.saveSupportLowPower(mContext, did, supportLowPower);
            // Low-power values 2, 4 and 6 mark a "DB1-4G" camera, and 1, 3 and 5 a "DB1" camera.
            // Both keep the device active for 10 and save the model only when it changed.
            if (supportLowPower.equals("2") || supportLowPower.equals("4") || supportLowPower.equals("6")) {
                // 低功耗激活
                NativeCaller.MagLowpowerKeepDeviceActive(did, 10);
                String lowerPowerModel = MySharedPreferenceUtil.getLowerPowerModel(mContext, did);
                if (!lowerPowerModel.equals("DB1-4G")) {
                    LogTools.debug("common", "Model：save did=" + did + ", model=DB1-4G");
                    MySharedPreferenceUtil.saveLowerPowerModel(mContext, did, "DB1-4G");
                    MySharedPreferenceUtil.saveModel(mContext, did, "DB1-4G", 3);
                    DualauthenticationUtils.updateCameraInfoForModel(mContext, did, "DB1-4G", null);
                }
            } else if (supportLowPower.equals("1") || supportLowPower.equals("3") || supportLowPower.equals("5")) {
                // 低功耗激活
                NativeCaller.MagLowpowerKeepDeviceActive(did, 10);
                String dw_model = MySharedPreferenceUtil.getModel(mContext, did);
                if (!dw_model.equals("DB1")) {
                    LogTools.debug("common", "Model：save did=" + did + ", model=DB1");
                    MySharedPreferenceUtil.saveModel(mContext, did, "DB1", 4);
                    DualauthenticationUtils.updateCameraInfoForModel(mContext, did, "DB1", null);
                }
            }
            String invalid_sim = MyStringUtils.spitValue(resultPbuf, "invalid_sim");
            // 4G values 1 to 4 save the "4G" model unless a DB1 model is already stored. The card
            // command is sent in every case.
            if (support4G.equals("1") || support4G.equals("2") || support4G.equals("3") || support4G.equals("4")) {
                //判断是否4G版
                String dw_model = MySharedPreferenceUtil.getModel(mContext, did);
                String lowerPowerModel = MySharedPreferenceUtil.getLowerPowerModel(mContext, did);
                if (!dw_model.equals("DB1-4G") && !dw_model.equals("DB1") && !lowerPowerModel.equals("DB1-4G")) {
                    LogTools.debug("common", "Model：save did=" + did + ", model=4G");
                    MySharedPreferenceUtil.saveModel(mContext, did, "4G", 5);
                    MySharedPreferenceUtil.saveSimState4G(mContext, did, invalid_sim);
                }
                NativeCaller.TransferMessage(did, "trans_cmd_string.cgi?cmd=2138&command=0&loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
            }
            MySharedPreferenceUtil.saveReboot(mContext, did, pwd_change_realtime);

            LocalCameraData.upDateCameraSystemFrim(did, fireware);


            // Strips surrounding quotes from the mac when it is longer than two characters.
            if (cameraMac.length() > 2 && cameraMac.startsWith("\"")) {
                cameraMac = cameraMac.substring(1, cameraMac.length() - 1);
            }

            if (null != fireware) {
                StringUtils.getIsH264(mContext, did, fireware);
            }
            String isSupportAlarm = "0";
            int isSupportZoom = 0;
            if (SystemVer.supportAlarm(did, fireware)) {
                isSupportAlarm = "1";
            }
            if (SystemVer.isSupportFocus(did, fireware)) {
                isSupportZoom = 1;
            }
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("did", did);
            bundle.putString("type_link", isSupportAlarm);
            bundle.putInt("type_zoom", isSupportZoom);
            bundle.putString("type_denfense", defense_plan);
            bundle.putString("mac", cameraMac);
            msg.setData(bundle);
            DeviceTypeHandler.sendMessage(msg);
        }


    }

    public void CallBackGetCameraPam(String did, String result, int cmd) {
        IHomeMainHelper.L().CallBackGetCameraPam(mContext, loginDB, dbUtil, did, result, cmd);
    }


    // windowSize 0 opens the normal play view, where the alarm path in threadNotifyPPPMsg passes
    // 1.
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        LogTools.i("IHomeMainActivity", "onItemClick:" + position);
        goPlayActivity(position, 0);
    }

    // Sensor report. Status 0 for type 0x20 (32) deletes all sensors of the camera, and status 31
    // schedules a refresh one second later. Type 0, all-zero ids and all-0xff (255) ids are
    // ignored. Anything else is saved, with status as the sensor id and msg_att as its type.
    @Override
    public void CallBackMessage(String did, String name, int hand_address, int sensor_address, int msg_type, int msg_channel, int msg_att,
                                int value, int preset_id, int status) {
        int sensorType = hand_address;
        int sensorId1 = sensor_address;
        int sensorId2 = msg_type;
        int sensorId3 = msg_channel;
        if (status == 0 && sensorType == 0x20) {
            dbUtil.open();
            dbUtil.deleteSensorByUID(did);
            dbUtil.close();
        }
        if (status == 31) {
            Message msg = new Message();
            msg.obj = did;
            updateSensorHandler.sendMessageDelayed(msg, 1000);
        }
        if (sensorType == 0) {
            return;
        }
        if ((sensorId1 == 0 && sensorId2 == 0 && sensorId3 == 0) || (sensorId1 == 0xff && sensorId2 == 0xff && sensorId3 == 0xff)) {
            return;
        }

        Message msg = new Message();
        Sensor sensor = new Sensor();
        sensor.setId(status);
        sensor.setBinddevice(did);
        sensor.setName(name);
        sensor.setStatus(value);
        sensor.setPresetid(preset_id);
        sensor.setType(msg_att);
        sensor.setSensorid1(sensor_address);
        sensor.setSensorid2(msg_type);
        sensor.setSensorid3(msg_channel);
        msg.obj = sensor;
        nvssensorHandler.sendMessage(msg);
    }

    // Forwards one NVS camera to upDateDataHandler case 7. cameraName is stored under "cameraid"
    // and cameraId under "camera_name", and case 7 reads them back by those keys.
    @Override
    public void nvsCameraListback(String nvsId, String cameraId, int cameraCount, String cameraName, String cameraStatus, String cameraPwd, int cameraEnd) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("nvsid", nvsId);
        bundle.putString("cameraid", cameraName);
        bundle.putString("camera_name", cameraId);
        bundle.putString("camera_pwd", cameraPwd);
        bundle.putInt("isEnd", cameraEnd);
        msg.setData(bundle);
        msg.what = 7;
        upDateDataHandler.sendMessage(msg);
    }

    private WifiUtils mWifiUtils;
    private boolean isNewDeviceFound;
    private RelativeLayout detail_ll2;//显示版本更新的 信息 view
    private ImageButton show_updateinfo;//隐藏和现实 更新信息  menu
    private String accountName;

    // Shows the mine-tab red dot for a count above 0, but only while another page is showing.
    private class menuWoRedTipCallBack implements MenuWoFragment.MenuWoRedTipCallBack {
        @Override
        public void showMenuWoRedNum(int num) {
            if (am_viewpager.getCurrentItem() != 2) {
                if (num <= 0) {
                    showMenuWoRedPoint(false);
                } else {
                    showMenuWoRedPoint(true);
                }
            }
        }

        @Override
        public void upteListViewmode() {
            MenuIndexFragment fragment =  (MenuIndexFragment) fragList.get(1);
            fragment.updateListViewMode();
        }

    }
    private NewWifiReceiver wifiReceiver;

    private ImageView ihmtb_add_iv;

    private MenuAdapter menuAdapter;


    // Download entry for the inline banner. An existing dialog is only shown again; a new download
    // starts only when the dialog field is null.
    @Override
    public void ation() {
        if (isSDCardValid()) {
            if (progressDialog != null) {
                progressDialog.show();
            } else {
                try {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setTitle(getResources().getText(R.string.downloading));
                    progressDialog.setMessage(getResources().getText(R.string.downwait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    downLoad(downloadurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 查找控件
     */
    private void initViews() {
        ihmtb_add_iv = (ImageView) this.findViewById(vstc.BDRD.client.R.id.ihmtb_add_iv);
        ihmtb_rotate_iv = (ImageView) this.findViewById(vstc.BDRD.client.R.id.ihmtb_rotate_iv);
        ahm_toolbar_linear = (RelativeLayout) this.findViewById(vstc.BDRD.client.R.id.ahm_toolbar_linear);
        am_viewpager = (NoScrollViewPager) this.findViewById(vstc.BDRD.client.R.id.am_viewpager);
        ahm_radiogroup = (IndexBottomView) this.findViewById(vstc.BDRD.client.R.id.ahm_radiogroup);


    }

    /**
     * 初始化值
     */
    private void initValues() {
        //获取和登陆者相关的数据
        accountName = MySharedPreferenceUtil.getString(mContext, "accountname", "");
        fragList.clear();
        fragList.add(new MessAgeFragment());
        fragList.add(new MenuIndexFragment(null, this));
        fragList.add(new MenuWoFragment());
        ((MenuWoFragment) fragList.get(2)).setMenuWoRedTipCallBack(new menuWoRedTipCallBack());
        menuAdapter = new MenuAdapter(getSupportFragmentManager(), fragList);
        am_viewpager.setAdapter(menuAdapter);
        am_viewpager.setOffscreenPageLimit(2);
        if (getIntent().getBooleanExtra("openMsg",false)) {
            ahm_toolbar_linear.setVisibility(View.GONE);
            am_viewpager.setCurrentItem(0);
            ahm_radiogroup.setMessageChecked();
            menuUpdateHandler.sendEmptyMessage(200);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VstCamMsgHelper.l().refrashMsg(mContext);
                }
            },2000);


        } else {
            ahm_radiogroup.setHomeChecked();
            am_viewpager.setCurrentItem(1);
        }

        FixedSpeedScroller scroller = new FixedSpeedScroller(mContext);
        // A duration of 0 makes tab switches jump without animation.
        scroller.setScrollDuration(0);
        scroller.initViewPagerScroll(am_viewpager);

        MySharedPreferenceUtil.putBoolean(mContext, "scroll_to_top", true);
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AutoAddBmwManager.init().check(mContext);
            }
        },3000);
        dvBackGroundPush();

    }

    // The launching intent, with its extras, is retargeted to the DV1 or DW4 chat screen.
    private void dvBackGroundPush() {
        boolean isDv1 = getIntent().getBooleanExtra("ISDV1_PUSH", false);
        if (isDv1) {
            Intent it = getIntent();
            it.setClass(IHomeMainActivity.this, Dv1PushChatAcitvity.class);
            startActivity(it);
        } else {
            boolean isDW4 = getIntent().getBooleanExtra("ISDW4_PUSH", false);
            if (isDW4) {
                Intent it = getIntent();
                it.setClass(IHomeMainActivity.this, Dw4PushChatAcitvity.class);
                startActivity(it);
            }
        }
    }

    // Must run after initViews, since it attaches listeners to the views found there.
    private void initListener() {
        ihmtb_add_iv.setOnClickListener(this);
        ihmtb_rotate_iv.setOnClickListener(this);
        ahm_radiogroup.setmOnSelectListenner(new IndexBottomView.OnSelectListenner() {
            @Override
            public void onMessageClick() {
                menuUpdateHandler.sendEmptyMessage(200);
                VstCamMsgHelper.l().refrashMsg(mContext);
            }

            @Override
            public void onHomeClick() {
                menuUpdateHandler.sendEmptyMessage(201);
            }

            @Override
            public void onMineClick() {
                menuUpdateHandler.sendEmptyMessage(202);
            }
        });

        mDualAuthenticationTwoDialog = new DualAuthenticationTwoDialog(mContext, DualAuthenticationTwoDialog.MODE_OPEN_LAWSPWD, new DualAuthenticationTwoDialog.onSelectListennner() {
            @Override
            public void onFinsh(int mode, String pwd) {
                if (mode == DualAuthenticationTwoDialog.BACK) {
                    mDualAuthenticationTwoDialog.cancelDialog();
                }
            }
        });
    }




    // isDel also broadcasts the red-point action to the message page before the tab dot changes.
    public void showRedPoint(boolean show, boolean isDel) {
        if (isDel) {
            sendBroadcast(new Intent(MessAgeFragment.REDPOINT_RECIVER_ACTION));
        }
        ahm_radiogroup.shwoMessageRedPoint(show);
    }

    // selectItem is a camera count: 0 or 1 hides the rotate icon, more shows it.
    private void setAddOrLayoutButton(int selectItem) {


        if (selectItem == 0 || selectItem == 1) {

            ihmtb_rotate_iv.setVisibility(View.GONE);
            LogTools.d("indexRotate", "4829--GONE");
        } else {
            ihmtb_rotate_iv.setVisibility(View.VISIBLE);
            LogTools.d("indexRotate", "4832--VISIBLE");
        }


    }

    // Continues the add flow after the camera permission is granted, unless Utils.getTopApp
    // returns true.
    @Override
    public void reqSuccess(String permission) {
        if (null != permission) {
            if (permission.equals("android.permission.CAMERA")) {
                if (!Utils.getTopApp((BaseApplication.getContext()))) {
                    LogTools.debug("camera_config", "reqSuccess");
                    Intent intent = new Intent(mContext, ScanAddActivity.class);
                    intent.putExtra("isNewDeviceFound", isNewDeviceFound);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, 1011);

                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == vstc.BDRD.client.R.id.ihmtb_add_iv || id == vstc.BDRD.client.R.id.dig_add_iv) {
            // When reqPermission returns true the click stops here, and reqSuccess opens the
            // scanner after the grant.
            if (reqPermission("android.permission.CAMERA")) return;
            Intent intent = new Intent(mContext, ScanAddActivity.class);
            intent.putExtra("isNewDeviceFound", isNewDeviceFound);
            startActivityForResult(intent, 1011);
        } else if (id == vstc.BDRD.client.R.id.show_updateinfo) {
            if (isHideInfo) {
                isHideInfo = false;
                detail_ll2.setVisibility(View.GONE);
                show_updateinfo.setBackgroundResource(vstc.BDRD.client.R.drawable.show_updateinfo);

            } else {
                isHideInfo = true;
                detail_ll2.setVisibility(View.VISIBLE);
                show_updateinfo.setBackgroundResource(vstc.BDRD.client.R.drawable.hide_updateinfo);

            }
        } else if (id == vstc.BDRD.client.R.id.ihmtb_rotate_iv) {
            // The four-view screen needs at least one online camera (status 2). With no cameras,
            // or none online, a toast explains instead.
            statusList.clear();
            int len = LocalCameraData.listItems.size();
            if (len == 0) {
                ToastUtils.showToast(mContext, R.string.main_camera_fristadd);
            } else {
                for (int i = 0; i < len; i++) {
                    Map<String, Object> map = LocalCameraData.listItems.get(i);
                    int p2pState = (int) map.get("pppp_status");
                    String contactId = (String) map.get("cameraid");
                    if (p2pState == 2) {
                        statusList.add(contactId);
                    }
                }

                LogTools.debug("common", "rotate on line statusList.size()=" + statusList.size());
                if (statusList.size() == 0) {
                    ToastUtils.showToast(mContext, R.string.no_conntect_carema);
                } else {
                    Intent intent = new Intent(mContext, IFourPlayActivity.class);
                    intent.putExtra("enteractivity", "maintofour");
                    startActivity(intent);
                }
            }
        } else if (id == vstc.BDRD.client.R.id.updatebutton) {
            ation();
        } else if (id == vstc.BDRD.client.R.id.know) {
            saveUpdateVer(ver);
            update_rl.setVisibility(View.GONE);
        }

    }



    // Order matters. The content view and mContext come first; userid and the database helpers
    // must exist before getCameraList and the service bind. The views are found before initValues
    // and initListener use them, and the storage permission request comes last.
    @Override
    @InitJointPoint(isDebug = true, mFileName = "EYE4_logger_cache", mFilePath = "/logger")
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtils.getIns().setHomeColor(IHomeMainActivity.this);
        String recordPath = Environment.getExternalStorageDirectory() + "";
        File file = new File(recordPath, "/logger");
        if (!file.exists()) {
            file.mkdir();
        }
        LogTools.jniLog(Custom.showJni);
        VsOutputNetLog.getInstance().EnablePrint();
        MSG.l().setDvPlayerSelector(new MsgCallBack());
        LanguageOriginUtil.save();
        BaseApplication.getInstance().addActivity(this);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Constants.SCREENWIDTH = wm.getDefaultDisplay().getWidth();
        Constants.SCREENHIGHT = wm.getDefaultDisplay().getHeight();
        LocaleUtils.initLan(this);
        setContentView(vstc.BDRD.client.R.layout.activity_homemain);
        mContext = this;
        hasCheckDualauthentication= false;


        userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
        // Copies userid into SPUtils when HttpUtils has none.
        if (HttpUtils.getUserid() == null || HttpUtils.getUserid().equals("")) {
            SPUtils.put("userid", userid);
        }
        mWifiUtils = new WifiUtils(mContext);

        LogTools.debug("common", "Lowpower：init low server (home create)");
        DualauthenticationUtils.initLowServer();

        LoginData.LOGIN_SUCESS_USERID = userid;

        RemoteBp.smartInit(ReflectionBn.class.getPackage().getName() + "." + ReflectionBn.class.getSimpleName(),new RemoteBn());
        DvManager.L().init();
        MySharedPreferenceUtil.putBoolean(this, "isexit", true);
        dbUtil = new DatabaseUtil(getApplicationContext());
        actDB = new ACTOneByOneDB(getApplicationContext());
        loginDB = new LoginTokenDB(getApplicationContext());
        MenuIndexFragment.setupdateInterface((UpdateInterface) this);
        IHomeMainHelper.L().getDBName(this, loginDB, dbUtil, actDB);
        if (broadcast == null) {
            broadcast = new exitAppBroadcast();
            registerReceiver(broadcast, new IntentFilter("com.eye4.exit"));
        }
        getCameraList();
        Intent intent = new Intent();
        intent.setClass(mContext, BridgeService.class);
        mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
        DualauthenticationLocalManager.getInstance().msgBindService();

        AiHelper.initAi();
        setDataVib();
        initViews();
        initValues();
        initListener();
        MqttUtil.checkUpdate(IHomeMainActivity.this);
        // Runs the app update check on devices where SystemUtil.isHW() is true.
        if (com.common.util.SystemUtil.isHW()){
            AppUpdateClient client = JosApps.getAppUpdateClient(IHomeMainActivity.this);
            client.checkAppUpdate(IHomeMainActivity.this, new UpdateCallBack(client, IHomeMainActivity.this));
        }
        SmartHomeUtils.getInstance().reInit(this);
       
        ConnectivityManager manager= (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info=manager.getActiveNetworkInfo();
        // The starting network state is decided here. Non-WiFi connections count as usable, and so
        // does WiFi whose SSID does not start with "IPC". No connection is unusable.
        if(info!=null&&info.isConnected()){
            if(info.getType()==ConnectivityManager.TYPE_WIFI){
                // A camera's own access point (SSID starting with "IPC") gives no internet
                String ssid = WifiUtils.getCurrentSSIDName(this).replace("\"", "");
                if (ssid.startsWith("IPC")) {
                    NetWorkChangeBroadcastReceiver.setNetAble(false);
                } else {
                    NetWorkChangeBroadcastReceiver.setNetAble(true);
                }

            }else{
                NetWorkChangeBroadcastReceiver.setNetAble(true);
            }
        }else{
            NetWorkChangeBroadcastReceiver.setNetAble(false);
        }


        PresetImDataRepository.getInstace(mContext);
        EncryptionPwdUtils.getINSTANCE(mContext);

        clearAiCache();

        //开始获取网络wifi信息
        ApManager.getInstance().startScanWiFi(mContext, this);
        if (reqPermission("android.permission.WRITE_EXTERNAL_STORAGE")) return;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    // Back twice within 3000 ms exits: presses at 0 and 2500 ms exit, while presses at 0 and 3500
    // ms show the toast again.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((System.currentTimeMillis() - firstime) > 3000) {
                    ToastUtils.showToast(IHomeMainActivity.this,R.string.alert_toast);
                    firstime = System.currentTimeMillis();
                    return true;
                } else {
                    ToastUtils.clearToast();
                    MySharedPreferenceUtil.putBoolean(this, "isexit", false);
                    BaseApplication.getInstance().exit0();
                    finish();
                }
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    // The receiver is created lazily and registered for WiFi and connectivity changes, or
    // unregistered. Errors, such as unregistering twice, are ignored.
    public void wifiReceiverOp(boolean register) {
        try {
            if (wifiReceiver == null) {
                wifiReceiver = new NewWifiReceiver();
            }
            if (register) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(wifiReceiver, filter);
            } else {
                mContext.unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {

        }
    }


    public void switchToMsg(){
        MySharedPreferenceUtil.putBoolean(mContext, "add_icon_hide", false);
    }

    private CustomProgressDialog cProgressDialog;
    private int currentLocatViewId;

    // Returns the SSID without quotes. When WiFi is off it turns WiFi on and returns "".
    public String getCurrentSSID() {
        WifiAdmin wi = new WifiAdmin(mContext);
        String ssid = "";
        boolean isWifi = PublicDefine.isWiFiConnect(mContext);
        if (isWifi) {
            ssid = wi.getWifiInfo().getSSID();
            if (ssid != null && ssid.contains("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        } else {
            LogTools.e("vst", "wifi not connect,auto enable wifi");
            PublicDefine.toggleWiFi(mContext, true);
        }
        return ssid;
    }

    private void setDataVib() {
        currentLocatViewId = 0;
    }

    // Zigbee list reply (cmd "2"). When the number of entries differs from the stored row count,
    // entries are stored and the home list refreshes. Order "7" with sta "0" clears the old rows
    // first. The database is closed in finally whatever happens.
    @Override
    public void ZigbeeCallback(String zigbeedid, String cmd, String order, String sta, String data) {
        if (cmd.equals("2")) {
            dbUtil.open();
            try {
                JSONArray newDataArray = new JSONArray(data);
                Cursor c = dbUtil.findRZIZIGBEEDev(zigbeedid);
                int lastDatasLen = c.getCount();
                c.close();
                if (newDataArray.length() != lastDatasLen) {
                    if(order.equals("7") && sta.equals("0")){
                        dbUtil.deleteRZIZIGBEEDataForDid(zigbeedid);
                    }
                    for (int i = 0; i < newDataArray.length(); i++) {
                        JSONObject e = newDataArray.getJSONObject(i);
                        String zigCmd = e.getString("cmd");
                        // The space-separated cmd is split: tokens 0 to 7 joined make zcmd, tokens
                        // 8 and 9 joined by a space make zcid. For "01 02 03 04 05 06 07 08 09
                        // 0A", zcmd is "0102030405060708" and zcid is "09 0A". Fewer than 10
                        // tokens throws.
                        String[] zigs = zigCmd.split(" ");
                        String zcmd = zigs[0] + zigs[1] + zigs[2] + zigs[3] + zigs[4] + zigs[5] + zigs[6] + zigs[7];
                        String zcid = zigs[8] + " " + zigs[9];
                        dbUtil.insertRZIZIGBEEData(zigbeedid, cmd, zcmd, zcid, e.getString("name"), "admin");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MenuIndexFragment) fragList.get(1)).updateListViewMode();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dbUtil.close();
            }

        }
    }


    // Created once with a 30-second timeout and shown only while the activity is not finishing.
    private void startProgressDialog() {
        if (cProgressDialog == null) {
            cProgressDialog = CustomProgressDialog.createDialog(mContext, 30 * 1000, this);
        }
        if (!isFinishing()) {
            cProgressDialog.show();
        }
    }

    // The field is cleared only when the dialog was showing.
    private void stopProgressDialog() {
        if (cProgressDialog != null) {
            if (cProgressDialog.isShowing()) {
                cProgressDialog.dismiss();
                cProgressDialog = null;
            }
        }
    }

    public void CallBack_DatetimeParams(String did,int year, int month, int day,
                                        String first) {
        IHomeMainHelper.L().CallBack_DatetimeParams(did,year,month,day,first);
    }


    private void showMenuWoRedPoint(boolean t) {
        ahm_radiogroup.shwoMineRedPoint(t);
    }

    public void CallBackDoorStatusMessage(String did, String password,
                                          int electric_quantity, int door_open, int door_has_opened,
                                          int alarm_setting_normal, int alarm_setting_hijack,
                                          int alarm_volume_value, int flow_voltage_level,
                                          int electric_quantity_detection, int low_volume_valtage) {

    }

    public void changetCameraLowbatStatus(String did, String password,
                                          int electric_quantity, int door_open, int door_has_opened,
                                          int alarm_setting_normal, int alarm_setting_hijack,
                                          int alarm_volume_value, int flow_voltage_level,
                                          int electric_quantity_detection, int low_volume_valtage, boolean isLowbat) {
    }

    @Override
    public void onTimeOut(Dialog dialog) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCurrent = false;
        LogTools.debug("system", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogTools.debug("system", "onStop");
        LocalCameraData.clearLowPowerClickStatus();
        ForcedLogoutDialogHelper.L().dissmiss();
    }

    // Landscape is turned back to portrait. The home fragment is told of the change only while the
    // activity is resumed.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            LogTools.debug("system", "onConfigurationChanged 竖屏");

        } else {
            LogTools.debug("system", "onConfigurationChanged 横屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 横屏
        }
        try {
            if (isCurrent)
                ((MenuIndexFragment) fragList.get(1)).changeConfiguration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showWoRedPoint(boolean isShow) {
        ahm_radiogroup.shwoMineRedPoint(isShow);
    }

    // Shows the stored update once per version: the "app_" + version key, for example "app_2.1",
    // must still be empty. Parse errors are ignored.
    public void checkUpdate() {
        String appUpdateStr = SPUtils.get("app_update", "");
        LogUtils.i("app_update---" + appUpdateStr);
        try {
            if (!TextUtils.isEmpty(appUpdateStr) && Custom.isAppAutoUpdata) {
                AppUpdateBean tempUpdate = JSON.parseObject(appUpdateStr, AppUpdateBean.class);
                String flag = SPUtils.get("app_" + tempUpdate.getVersion(), "");
                if (TextUtils.isEmpty(flag)) {
                    UpdateManager.getInstance().showDialog(this, tempUpdate);
                }
            }
        } catch (Exception e) {

        }
    }

    // Both branches behave the same. With location services off, a dialog offers the location
    // settings (choice 1). Otherwise fine location is requested, and when no request is needed the
    // home fragment is told at once.
    public void getLocatoinPermisssion() {

        try {
            final WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            final String wifiSSid = wifiManager.getConnectionInfo().getSSID().toString().replace("\"", "");
            if (wifiSSid == null || StringUtils.isEmpty(wifiSSid) || wifiSSid.equals("<unknown ssid>")) {

                if (!isLocationEnabled()) {
                    WifiSetDialog dialog = new WifiSetDialog(IHomeMainActivity.this);
                    dialog.setWIFICallback(new WifiSetDialog.WIFICallBack() {
                        @Override
                        public void set(int mun) {
                            if (mun == 1) {
                                Intent i3 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(i3);
                            }

                        }
                    });
                    dialog.showDialog();
                } else {
                    if (!reqPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ((MenuIndexFragment) fragList.get(1)).onGetLocationPermissionResult();
                    }

                }
            } else {

                if (!isLocationEnabled()) {
                    WifiSetDialog dialog = new WifiSetDialog(IHomeMainActivity.this);
                    dialog.setWIFICallback(new WifiSetDialog.WIFICallBack() {
                        @Override
                        public void set(int mun) {
                            if (mun == 1) {
                                Intent i3 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(i3);
                            }

                        }
                    });
                    dialog.showDialog();
                } else {
                    if (!reqPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ((MenuIndexFragment) fragList.get(1)).onGetLocationPermissionResult();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // KitKat and later read LOCATION_MODE, and a missing setting counts as off; older versions
    // check the allowed-providers string.
    private boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != 0;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return !TextUtils.isEmpty(Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }

    // Handles camera changes by "camera_option". 10 refreshes login data and refetches devices, 11
    // refreshes after an add, 9 handles voice WiFi setup, 2 edits, 5 changes the password, 1 adds
    // and reports to the server, and -1 adds after access-point setup without a server call. A
    // missing option (0xFFFF) is ignored.
    class CameraInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {

            int cameraOption = intent.getIntExtra("camera_option", 0xFFFF);
            if (cameraOption == 0xFFFF) return;

            if (cameraOption == 10) {
                // Takes the current login key before both the dual-auth reconnect and the device
                // refetch, which read loginResultNew.
                IHomeMainActivity.this.loginResultNew = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
                IHomeMainActivity.this.authenticationConnectHandler.sendEmptyMessage(0);
                IHomeMainActivity.this.getDeviceListAgain(loginResultNew, userid);
                return;
            } else if (cameraOption == 11) {
                String did = intent.getStringExtra("cameraid");
                String pwd = intent.getStringExtra("camera_pwd");
                int wifiSwitch = intent.getIntExtra("voice_wifi_resume", 0);

                LogTools.debug("common", "add camera：--->server " + "ADD_CAMERA_REFRESH" + " did=" + did + ", wifiSwitch=" + wifiSwitch);
                if (mRefreshDevice != null) {
                    mRefreshDevice.refreshStatus(91);
                    mRefreshDevice.refreshStatus(96);
                }
                //根据版本号，判断是声音报警设备
                if (SystemVer.supportAlarm(did, getSystemVer(did))) {
                    if (mRefreshDevice != null) mRefreshDevice.refreshStatus(102);
                    LocalCameraData.getCurrentLinkCamera(did);
                }

                int listSize = LocalCameraData.listItems.size();
                if ((listSize == 0) || (listSize == 1)) {
                    IHomeMainActivity.this.ihmtb_rotate_iv.setVisibility(View.GONE);
                } else {
                    IHomeMainActivity.this.ihmtb_rotate_iv.setVisibility(View.VISIBLE);
                }

                // WiFi switch 1 or 4 waits and refreshes the list; other values request system
                // parameters 13 from every camera.
                if (wifiSwitch == 1 || wifiSwitch == 4) {
                    refreshCamera(1);
                } else {
                    for (int i = 0; i < listSize; i++) {
                        String cameraDid = (String) LocalCameraData.listItems.get(i).get("cameraid");
                        if (cameraDid != null && !cameraDid.isEmpty())
                            NativeCaller.PPPPGetSystemParams(cameraDid, 13);
                    }
                }

            } else if (cameraOption == 9) {

                ArrayList<String> resumes = intent.getStringArrayListExtra("voice_did_resume");
                int wifiSwitch = intent.getIntExtra("voice_wifi_resume", 0);

                LogTools.debug("common", "voice freash：AP有路由 WIFI设置 didResume=" + resumes + ", wifiSwitch=" + wifiSwitch);
                // 1 reconnects low-power cameras. 2 with ap_wifi 1 first registers each resumed
                // did for vuid checks, and sets the voice WiFi flag when the phone is on a camera
                // access point.
                if (wifiSwitch == 1) {//AP有路由
                    LogTools.debug("common", "voice freash：" + "AP有路由");
                    DualauthenticationUtils.lowpower_reLowPower_reConnect();
                } else if (wifiSwitch == 2) {//WIFI设置
                    int ap_wifi = intent.getIntExtra("voice_ap_wifi", 0);
                    LogTools.debug("common", "voice freash：" + "---WIFI设置--- ap_wifi=" + ap_wifi);
                    if (ap_wifi == 1) {
                        if (resumes != null) {
                            for (int i = 0; i < resumes.size(); i++) {
                                String did = resumes.get(i);
                                String pwd = LocalCameraData.getCameraPwd(did);
                                VuidCheckUidUtils.L().addUidMap(did, pwd, "", 0L, 10);
                            }
                        }
                        DualauthenticationUtils.lowpower_reLowPower_reConnect();
                    }

                    if (DualauthenticationUtils.netAp(IHomeMainActivity.this.mContext)) {
                        VoiceDefine.VOICE_SET_WIFI = true;
                        LogTools.debug("common", "voice freash：" + "WIFI设置" + " VoiceDefine.VOICE_SET_WIFI=" + VoiceDefine.VOICE_SET_WIFI);
                    }
                }

                IHomeMainActivity.this.refreshCamera(5);
            }

            final String cameraname = intent.getStringExtra("camera_name");
            final String cameraid = intent.getStringExtra("cameraid");

            final String camerapwd = intent.getStringExtra("camera_pwd");

            // Options 9 and 11 carry no "cameraid", so they end here; options 2, 5, 1 and -1 need
            // it.
            if (cameraid == null) return;

            if (cameraOption == 2) {//编辑设备
                String camerauser = "admin";
                String pushFlag = intent.getStringExtra("camera_push2");
                final boolean isPwdSuessce = intent.getBooleanExtra("isPwdSuessce", false);
                final String oldPwd = isPwdSuessce ? intent.getStringExtra("oldpwd") : null;

                String camera_old_id = intent.getStringExtra("camera_old_id");//改之前的

                // The update continues only when both the database and the in-memory update
                // succeed.
                if ((IHomeMainHelper.L().UpdataCamera2db(dbUtil, camera_old_id, cameraname, cameraid, camerauser, camerapwd, "0", pushFlag, "-1"))
                        && (LocalCameraData.UpdateCamera(camera_old_id, cameraname, cameraid, camerauser, camerapwd))
                        ) {
                    //edit camera
                    if (mRefreshDevice != null) mRefreshDevice.refreshStatus(92);

                    final String did = cameraid;
                    final String name1 = cameraname;
                    final String pwd = camerapwd;
                    // Stop before start so the edited password is used; the camera is then marked
                    // for no inspection.
                    new Thread() {
                        public void run() {
                            DualauthenticationUtils.stopPPPPAuto(did);

                            LogTools.debug("common", "start/stop ppp：edit camera (start) did=" + did);
                            IHomeMainActivity.this.startPPPP(did, "admin", pwd);
                            IHomeMainActivity.this.loginDB.open();
                            IHomeMainActivity.this.loginDB.insertNoInspectDid(did, 0);
                            IHomeMainActivity.this.loginDB.close();

                            LocalCameraData.updateCameraInfo(did, name1, pwd);
                        }
                    }.start();

                    // Unless the change was only of device type (1), the new name is sent to the
                    // server. A 200 reply goes to TextHandler 2. Other replies show failure 6 and
                    // send rHandler a message with what 0, which its default case shows as the
                    // timeout toast.
                    int isModifyDeviceType = intent.getIntExtra("modify_device_type", 0);
                    if (isModifyDeviceType != 1) {
                        final String name = cameraname;
                        new Thread() {
                            public void run() {
                                IHomeMainActivity.this.userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                                String android_id = "0";
                                String rParams = ParamsForm.getModifyDeviceParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, IHomeMainActivity.this.userid, android_id, did, "name", name);
                                LogTools.debug("common", "edit camera：--->server rParams=" + rParams);
                                VscamApi.L().runPost("https://api.vendor.example/device/update", rParams, new ApiCallBack() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        LogTools.debug("common", "edit camera：--->server onFailure msg=" + errorMsg);
                                        IHomeMainActivity.this.AddCameraResult.sendEmptyMessage(6);
                                    }

                                    @Override
                                    public void onResponse(int code, String json) {
                                        LogTools.debug("common", "edit camera：--->server onResponse code=" + code + ", json=" + json);

                                        if (code == 200) {
                                            Message my_msg = TextHandler.obtainMessage();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("did", did);
                                            bundle.putString("pwd", pwd);
                                            bundle.putString("user", "admin");
                                            if (isPwdSuessce) {
                                                bundle.putString("oldPwd", oldPwd);
                                            }
                                            my_msg.obj = bundle;
                                            my_msg.what = 2;
                                            my_msg.sendToTarget();

                                        } else {
                                            AddCameraResult.sendEmptyMessage(6);
                                            Message msg = rHandler.obtainMessage();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("code", code);
                                            bundle.putString("json", json);
                                            msg.setData(bundle);
                                            msg.sendToTarget();
                                        }
                                    }
                                });
                            }
                        }.start();
                    }
                }
            } else if (cameraOption == 5) {//更改设备
                //modify camera pwd
                String camerauser = "admin";
                String pushFlag = "2";

                //update local camera's pwd
                MySharedPreferenceUtil.removeDeviceInformation(IHomeMainActivity.this, cameraid, "save_device_pwd_key");
                DualauthenticationData.getInstance().putSecurityPwdTodb(cameraid, "");
                IHomeMainHelper.L().UpdataCamera2db(dbUtil, cameraid, cameraname, cameraid, camerauser, camerapwd, "0", pushFlag, "-1");
                LocalCameraData.UpdateCamera(cameraid, cameraname, cameraid, camerauser, camerapwd);

                LocalCameraData.updateCameraInfo(cameraid, cameraname, camerapwd);

                LogTools.debug("common", "change camera：--->local db did=" + cameraid + ", name=" + cameraname + ", user=" + camerauser);
                if (mRefreshDevice != null) mRefreshDevice.refreshStatus(94);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DualauthenticationUtils.stopPPPPAuto(cameraid);

                        LogTools.debug("common", "start/stop ppp：change camera (start) did=" + cameraid);
                        IHomeMainActivity.this.startPPPP(cameraid, "admin", camerapwd);
                        IHomeMainActivity.this.loginDB.open();
                        IHomeMainActivity.this.loginDB.insertNoInspectDid(cameraid, 0);
                        IHomeMainActivity.this.loginDB.close();
                    }
                }).start();

            } else if (cameraOption == 1) {//添加设备
                String camerauser = "admin";
                String power_mode = "-1";
                String update = "0";
                String isAlarm = "0"; // 0不是报警设备  1是报警设备

                // The add time is recorded at once with the local clock in "yyyy-MM-dd HH:mm:ss"
                // form.
                String dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
                MyDBUtils.getDbUtils(mContext).forInsertTime(cameraid, dt);

                IHomeMainActivity.this.isAddNewCamera = true;

                final String permission = intent.getStringExtra("camera_permission");
                intent.getIntExtra("camera_dualauthentication_status", -1);
                LocalCameraData.newAddCamera(BaseApplication.getContext(), cameraid);
                LocalCameraData.newAddCamera(cameraname, cameraid, camerauser, camerapwd);
                DualauthenticationData.getInstance().putPermissionToLocal(cameraid, permission);

                if (mRefreshDevice != null) {
                    mRefreshDevice.refreshStatus(91);
                    mRefreshDevice.refreshStatus(96);
                }

                LogTools.debug("common", "add camera：--->local db did=" + cameraid + ", name=" + cameraname + ", user=" + camerauser + ", permission=" + permission);
                IHomeMainHelper.L().addCamera2db(dbUtil, cameraname, cameraid, camerauser, camerapwd, "0", update, isAlarm, power_mode);
                DualauthenticationData.getInstance().putPermissionTodb(cameraid, permission);
                if (permission != null && !permission.isEmpty()) {
                    if (permission.equals("camera_major")) {
                        // A major camera still waiting for configuration is queued for onResume's
                        // check.
                        if (DualauthenticationData.getInstance().getCameraConfigStatus(cameraid) == 1) {
                            DualauthenticationData.getInstance().addCheckLawsUid(cameraid);
                        }
                    }
                }
                IHomeMainActivity.this.loginDB.open();
                IHomeMainActivity.this.loginDB.insertNoInspectDid(cameraid, 0);
                IHomeMainActivity.this.loginDB.close();
                IHomeMainActivity.this.tags.add(cameraid);

                LocalCameraData.listItems.size();

                // Alarm cameras are written again with the alarm flag "1".
                if (SystemVer.isAlarmCamera(cameraid, MySharedPreferenceUtil.getSystemVer(context, cameraid))) {
                    IHomeMainHelper.L().addCamera2db(dbUtil, cameraname, cameraid, camerauser, camerapwd, "0", update, "1", power_mode);
                }

                //根据版本号，判断是声音报警设备
                if (SystemVer.supportAlarm(cameraid, getSystemVer(cameraid))) {
                    if (mRefreshDevice != null) mRefreshDevice.refreshStatus(102);
                    LocalCameraData.getCurrentLinkCamera(cameraid);
                }

                MyDBUtils.getDbUtils(IHomeMainActivity.this.mContext).addUid(IHomeMainActivity.this.mContext, cameraid);
                //send user_id device_mark_id did name
                final String did = cameraid;
                final String deviceName = cameraname;
                final String pwd = camerapwd;
                final String android_id = "0";
                new Thread() {
                    public void run() {
                        IHomeMainActivity.this.userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                        String device_mark_id = MySharedPreferenceUtil.getModel(IHomeMainActivity.this.mContext, did);
                        String newPwdKey = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "save_device_new_pwd_key", "");
                        // The security password sent to the server is the password encrypted with
                        // the saved key. Major and minor cameras use the dual-authentication
                        // request, and every other permission the common one.
                        final String securityPwd = NativeCaller.DeviceEncryptStr(pwd, newPwdKey);
                        String rParams = ParamsForm.getAddDeviceParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, pwd, android_id, device_mark_id);
                        if (permission != null && !permission.isEmpty()) {
                            if (permission.equals("camera_major")) {
                                rParams = ParamsForm.getAddV2DeviceParamsDual(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, "", android_id, userid, device_mark_id, pwd, securityPwd);
                            } else if (permission.equals("camera_minor")) {
                                rParams = ParamsForm.getAddV2DeviceParamsDual(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, "", android_id, userid, device_mark_id, pwd, securityPwd);
                            } else {
                                rParams = ParamsForm.getAddV2DeviceParamsCommon(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, pwd, android_id, userid, device_mark_id, securityPwd);
                            }
                        } else {
                            rParams = ParamsForm.getAddV2DeviceParamsCommon(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, pwd, android_id, userid, device_mark_id, securityPwd);
                        }
                        LogTools.debug("common", "add camera：--->server rParams=" + rParams);
                        VscamApi.L().runPost("https://api.vendor.example/device/v2/add", rParams, new ApiCallBack() {
                            @Override
                            public void onFailure(String errorMsg) {
                                LogTools.debug("common", "add camera：--->server onFailure msg=" + errorMsg);
                                // Failure toasts are skipped for minor cameras, both here and for
                                // non-200 replies.
                                if (permission == null || permission.isEmpty() || !permission.equals("camera_minor")) {
                                    IHomeMainActivity.this.AddCameraResult.sendEmptyMessage(6);
                                }
                            }

                            @Override
                            public void onResponse(int code, String json) {
                                LogTools.debug("common", "add camera：--->server onResponse code=" + code + ", json=" + json);

                                // On 200 the activation time and device mark are saved, then the
                                // security password, and the password key is compared on a new
                                // thread.
                                if (code == 200) {
                                    AddCameraResult.sendEmptyMessage(0);

                                    try {
                                        JSONObject jsonobject = new JSONObject(json);
                                        String device_mark = jsonobject.optString("device_mark");
                                        String activation_time = jsonobject.optString("activation_time");
                                        MySharedPreferenceUtil.saveActivationTime(mContext, did, activation_time);
                                        userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                                        MySharedPreferenceUtil.saveDeviceMark(IHomeMainActivity.this, userid, device_mark);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    LogTools.debug("common", "add camera：--->db (securityPwd) onResponse uid=" + did);
                                    DualauthenticationData.getInstance().putSecurityPwdTodb(did, securityPwd);

                                    new Thread() {
                                        @Override
                                        public void run() {
                                            EncryptionPwdUtils.getINSTANCE(context).comparePwdKey(did, pwd);
                                        }
                                    }.start();
                                } else if (code == 401) {
                                    try {
                                        JSONObject object = new JSONObject(json);
                                        String clientName = object.getString("client_name");
                                        String last_time = object.getString("last_time");
                                        LogTools.d("IHomeMainActivityforce", "last_time:" + last_time);
                                        if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this)) {
                                            ForcedLogoutDialogHelper.L().showDialog(IHomeMainActivity.this.mContext, last_time, clientName);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (code != 403 && (permission == null || permission.isEmpty() || !permission.equals("camera_minor"))) {
                                    AddCameraResult.sendEmptyMessage(6);
                                }
                            }
                        });
                    }
                }.start();


                int systemState = intent.getIntExtra("camera_state", 0);
                // State 2 means the camera is already online: it is started and a synthetic online
                // event is sent. Other states restart P2P.
                if (systemState == 2) {
                    LogTools.debug("common", "start/stop ppp：" + "(start) did=" + did);
                    IHomeMainActivity.this.startPPPP(did, "admin", pwd);
                    threadNotifyPPPMsg(did, 0, 2);
                } else {
                    LogTools.debug("common", "start/stop ppp：" + "(restart) did=" + did);
                    DualauthenticationUtils.restartPPPPAll(IHomeMainActivity.this.mContext, did, pwd);
                }

                int listSize = LocalCameraData.listItems.size();
                if ((listSize == 0) || (listSize == 1)) {
                    IHomeMainActivity.this.ihmtb_rotate_iv.setVisibility(View.GONE);
                } else {
                    IHomeMainActivity.this.ihmtb_rotate_iv.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < listSize; i++) {
                    String cameraDid = (String) LocalCameraData.listItems.get(i).get("cameraid");
                    if (cameraDid != null && !cameraDid.isEmpty())
                        NativeCaller.PPPPGetSystemParams(cameraDid, 13);
                }
            } else if (cameraOption == -1) {
                // Access-point add: stored locally, with the alarm flag chosen by SystemVer.
                // Low-power cameras reconnect, other cameras restart P2P, and the list refreshes
                // after 6 s.
                LogTools.debug("common", "update camera：" + "AP模式 添加 wifiSwitch=" + intent.getIntExtra("voice_wifi_resume", 0));

                String dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
                MyDBUtils.getDbUtils(mContext).forInsertTime(cameraid, dt);

                String camerauser = "admin";
                String power_mode = "-1";
                String update = "0";

                String permission = intent.getStringExtra("camera_permission");
                intent.getIntExtra("camera_dualauthentication_status", -1);

                LogTools.debug("common", "update camera：--->local db did=" + cameraid + ", name=" + cameraname + ", user=" + camerauser + ", permission=" + permission);

                IHomeMainActivity.this.isAddNewCamera = true;
                LocalCameraData.newAddCamera(BaseApplication.getContext(), cameraid);
                LocalCameraData.newAddCamera(cameraname, cameraid, camerauser, camerapwd);
                DualauthenticationData.getInstance().putPermissionToLocal(cameraid, permission);

                if (mRefreshDevice != null) {
                    mRefreshDevice.refreshStatus(91);
                    mRefreshDevice.refreshStatus(96);
                }

                IHomeMainActivity.this.loginDB.open();
                IHomeMainActivity.this.loginDB.insertNoInspectDid(cameraid, 0);
                IHomeMainActivity.this.loginDB.close();
                IHomeMainActivity.this.tags.add(cameraid);

                if (SystemVer.isAlarmCamera(cameraid, MySharedPreferenceUtil.getSystemVer(context, cameraid))) {

                    IHomeMainHelper.L().addCamera2db(dbUtil, cameraname, cameraid, camerauser, camerapwd, "0", update, "1", power_mode);
                } else {
                    IHomeMainHelper.L().addCamera2db(dbUtil, cameraname, cameraid, camerauser, camerapwd, "0", update, "0", power_mode);
                }
                DualauthenticationData.getInstance().putPermissionTodb(cameraid, permission);

                LogTools.debug("common", "update camera：" + "AP无路由");
                DualauthenticationUtils.lowpower_reLowPower_reConnect();
                if (!LowPowerUtils.isLowPower(cameraid)) { //非省点
                    LogTools.debug("common", "start/stop ppp：" + "(restart) did=" + cameraid);
                    DualauthenticationUtils.restartPPPPAll(IHomeMainActivity.this.mContext, cameraid, camerapwd);
                }
                //根据版本号，判断是声音报警设备
                if (SystemVer.supportAlarm(cameraid, getSystemVer(cameraid))) {
                    if (mRefreshDevice != null) mRefreshDevice.refreshStatus(102);
                    LocalCameraData.getCurrentLinkCamera(cameraid);
                }
                refreshCamera(1);
            }
        }
    }

    // Removes a deleted camera everywhere in memory. The push user is updated before the list
    // entry is removed so the password can still be read. P2P stops one second later through
    // stopppppHandler. Afterwards the remaining cameras are asked for their parameters and the
    // first-uid flag is refreshed.
    public class MyDelBroadReciver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals("com.setting.del"))
            {
                final String backDid = intent.getStringExtra("DID");

                Native_CGI.updateDevicePushUser(backDid, LocalCameraData.getCameraParams(backDid).getPwd());
                if (IHomeMainActivity.this.tags.contains(backDid))
                {
                    IHomeMainActivity.this.tags.remove(backDid);
                }

                // 延迟一秒后通知 handler 该设备已删除
                Thread thread = new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            sleep(1000);
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }

                        Message message = stopppppHandler.obtainMessage();
                        message.what = 1;
                        message.obj = backDid;
                        message.sendToTarget();
                    }
                };
                thread.start();
                // Memory and the uid database entry go right away; the list refresh codes 91 and
                // 100 follow.
                LocalCameraData.delCamera(backDid);
                int count = LocalCameraData.listItems.size();
                LogTools.d("IHomeMainActivity", "onActivityResult -- count:" + count);
                MyDBUtils.getDbUtils(mContext).deleteFromUid(backDid);
                if (count == 0 || count == 1)
                {

                    ihmtb_rotate_iv.setVisibility(View.GONE);
                    LogTools.d("IHomeMainActivityindexRotate", "2229--GONE");
                } else
                {
                    ihmtb_rotate_iv.setVisibility(View.VISIBLE);
                    LogTools.d("IHomeMainActivityindexRotate", "2232--VISIBLE");
                }

                if (mRefreshDevice != null)
                {
                    mRefreshDevice.refreshStatus(91);
                    mRefreshDevice.refreshStatus(100);
                }
                for (int i = 0; i < count; i++)
                {
                    NativeCaller.PPPPGetSystemParams((String) LocalCameraData.listItems.get(i).get("cameraid"), 13);
                }
                getFirstUid();
            } else if (action.equals("device.update.ip.port"))
            {
                /**
                 * 更新devices list control
                 */
                MenuIndexFragment menuIndexFragment = (MenuIndexFragment) fragList.get(1);
                // The device list is rebuilt in the home fragment when a camera's IP or port
                // changes.
                menuIndexFragment.updateDeviceList();
            }
        }

    }
}
