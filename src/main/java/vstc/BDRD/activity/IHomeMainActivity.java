package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.common.R;
import com.common.content.Custom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.AppUtils;
import com.common.util.LanguageUtil;
import com.common.util.LogUtils;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.NewPushUtils;
import com.common.util.SPUtils;
import com.mirobex.smartdevice.SmartDeviceManager;

import elle.home.database.DevLocationInfo;
import elle.home.database.OneDev;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.bean.AddCameraBean;
import vstc.BDRD.bean.Device;
import vstc.BDRD.bean.Sensor;
import vstc.BDRD.db.ACTOneByOneDB;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.dialog.NotAlarmDialogSOS;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.fragment.MenuWoFragment;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationTwoDialog;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.mk.utils.PackgeDataUt;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mvp.helper.MsgFireareHelper;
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
import vstc.BDRD.utils.AutoWakeUpManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.utilss.UserInfo;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.BDRD.widgets.IndexBottomView;
import vstc.BDRD.widgets.NoScrollViewPager;
import vstc.BDRD.widgets.common.SwitchOperateDialog;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;
import vstc.device.smart.db.SmartSharedPreferenceDefine;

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
 */
@SuppressLint({"ValidFragment", "Instantiatable"})
public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener, DoorBellCallBackInterface,
        AdapterView.OnItemClickListener, SensorListActivityAllDataInterface, NVSCameraListInterface, UpdateInterface,
        ZigbeeInterface, CustomProgressDialog.OnTimeOutListener, ApNotify {
    private Context mContext;
    private ArrayList<Fragment> fragList = new ArrayList<Fragment>();
    private UserInfo userInfo = null;
    public static RefreshDeviceInterface mRefreshDevice;
    public static RefreshProtectInterface mRefreshProtectInterface;
    public static RelativeLayout ahm_toolbar_linear;
    public static IndexBottomView ahm_radiogroup;
    private NoScrollViewPager am_viewpager;
    private String userid;
    private LoginTokenDB loginDB;
    private DevLocationInfo locatInfo;
    private List<OneDev> oneDevs;


    // Starts P2P for every camera that is not a dual-authentication camera, meaning its permission
    // is null or neither camera_major nor camera_minor. These cameras also get the 4G info update
    // when onlyBMG holds. They get a wake-up order when the phone is not in AP mode and the camera
    // is Wi-Fi or 4G, and low-power init. Dual-authentication cameras only get startPPPP here;
    // authenticationConnectHandler does their full start.
    private Handler ConnectHandler = new Handler() {
        public void handleMessage(Message msg) {
            int len = LocalCameraData.listItems.size();
            for (int i = 0; i < len; i++) {
                Map<String, Object> item = LocalCameraData.listItems.get(i);
                final String cameradid = (String) item.get("cameraid");
                final String camerauser = (String) item.get("camera_user");
                final String camerapwd = (String) item.get("camera_pwd");
                if (null == DualauthenticationData.getInstance().getPermission(cameradid) ||
                        (!DualauthenticationData.getInstance().getPermission(cameradid).equals("camera_major") &&
                        !DualauthenticationData.getInstance().getPermission(cameradid).equals("camera_minor"))) {
                    LogTools.debug("common", "Lowpower：init low devices (connect handle) did=" + cameradid);
                    if (LowPowerUtils.onlyBMG(cameradid)) {
                        update4GInfo(cameradid, MySharedPreferenceUtil.getMobileNum(mContext, cameradid));
                    }
                    // The connection work runs on the common pool so the handler thread is not
                    // held up. Within the task, the wake-up order is sent only after startPPPP
                    // returns, and low-power init runs last.
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            LogTools.debug("common", "start/stop ppp：(start) connect handle did=" + cameradid);
                            startPPPP(cameradid, camerauser, camerapwd);
                            if (!DualauthenticationUtils.netAp(mContext)) {
                                if (LowPowerUtils.isWifiOr4G(cameradid)) {
                                    LogTools.debug("common", "start/stop ppp：(start) connect handle did=" + cameradid);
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

    // Counterpart of ConnectHandler for camera_major and camera_minor cameras. It is sent on login
    // failure and after every login response, so these cameras start only once the login request
    // has been answered.
    private Handler authenticationConnectHandler = new Handler() {
        public void handleMessage(Message msg) {
            int len = LocalCameraData.listItems.size();
            for (int i = 0; i < len; i++) {
                Map<String, Object> item = LocalCameraData.listItems.get(i);
                final String cameradid = (String) item.get("cameraid");
                final String camerauser = (String) item.get("camera_user");
                final String camerapwd = (String) item.get("camera_pwd");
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

    private BridgeService mBridgeService;
    private CameraInfoReceiver receiver = null;
    private MyDelBroadReciver delreceiver = null;
    private DatabaseUtil dbUtil = null;
    private ACTOneByOneDB actDB = null;
    private Set<String> tags = new LinkedHashSet<String>();
    private Set dbCameraUID = new HashSet<String>();
    private boolean isAddNewCamera = false;
    private Set<String> networkMarkNewCamera = new HashSet<String>();
    boolean isFristLogin = true;
    private boolean ipcDateTime = true;
    // The bridge gets this activity as its callback target before getData runs.
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BridgeService.ControllerBinder controllerBinder = (BridgeService.ControllerBinder) service;
            mBridgeService = controllerBinder.getBridgeService();
            mBridgeService.CamerGridActivityInitNativeCaller(IHomeMainActivity.this);
            getData();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private Set updateSecurityPwd = new HashSet<String>();

    private ApiCallBack checkUploadCallback = new ApiCallBack() {
        @Override
        public void onFailure(String e) {
            LogTools.debug("login", "logger server check：onFailure msg=" + e);
        }

        @Override
        public void onResponse(final int code, String json) {
            LogTools.debug("login", "logger server check：onResponse code=" + code);
            // Only a body whose status is true and whose host and token are both non-empty starts
            // an upload. Example: host "h" gives the URL "h/android". The upload runs on its own
            // thread with the current userid.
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

    private ApiCallBack requestCallback1 = new ApiCallBack() {
        @Override
        public void onFailure(String e) {
            LogTools.debug("login", "requestCallback1 onFailure msg=" + e);
            // Dual-authentication cameras are started even when login fails, before the failure
            // toast is queued.
            authenticationConnectHandler.sendEmptyMessage(0);
            rHandler.sendEmptyMessage(AUTO_LOGIN_FAILURE);
        }

        @Override
        public void onResponse(int code, String json) {
            LogTools.debug("login", "requestCallback1 onResponse code=" + code);
            if (json.contains("Update_System_info")) {
                try {
                    JSONObject object = new JSONObject(json);
                    boolean isShow = JSONUtils.getBool(object, "Update_System_info");
                    // A true Update_System_info shows the red point with both flags, before the
                    // response code is looked at.
                    if (isShow) {
                        showRedPoint(true, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            switch (code) {
                case 200:
                    String mUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Custom.EyeLoginfo;
                    File mF = new File(mUrl);

                    // 5 * 1024 * 1024 = 5,242,880 bytes. A larger log file is deleted before the
                    // login result is processed.
                    if (mF.exists() && mF.length() > 5 * 1024 * 1024) {//如果日志大于5M
                        mF.delete();  //删除！
                    }
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.has("system_mark")) {
                            String mark = JSONUtils.getString(object, "system_mark");
                            // The red point is shown only when system_mark differs from the stored
                            // one. The new mark is stored before the red point is shown, and
                            // showRedPoint runs on the single worker thread.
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
                        // A missing authkey throws and skips the rest of this block, but the
                        // finally block still commits the push token and checks the logger upload.
                        // The token reaches SPUtils before SmartDeviceManager. A non-numeric
                        // userid makes parseInt throw, which also skips the global authkey, the
                        // security-password update and the MQTT start.
                        loginResultNew = object.getString("authkey");
                        SPUtils.put("token", loginResultNew);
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

                    try {
                        JSONObject objData = new JSONObject(json);

                        String strMark = MySharedPreferenceUtil.getDeviceMark(mContext, userid);
                        if (objData.has("device_mark")) {
                            // A stored mark of "-1" never triggers a second fetch. Any other
                            // stored mark that differs from the server's refetches the device
                            // list. The server's mark is saved in both cases.
                            if (!strMark.equals("-1") && !strMark.equals(objData.getString("device_mark"))) {
                                LogTools.debug("common", "mark：更新-------------------------------");
                                getDeviceListAgain(loginResultNew, userid);
                            } else {
                                LogTools.debug("common", "mark：不更新-------------------------------");
                            }
                            MySharedPreferenceUtil.saveDeviceMark(IHomeMainActivity.this, userid, objData.getString("device_mark"));
                        }
                        isGetPartDate = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent for every 200 reply, even when parsing above failed.
                    rHandler.sendEmptyMessage(AUTO_LOGIN_SUCCESS);
                    break;
                case 401: // 被迫下线
                    try {
                        JSONObject object = new JSONObject(json);
                        String clinet_name = object.getString("client_name");
                        String clientUUid = object.optString("client_uuid");
                        String lastTime = object.getString("last_time");
                        LogTools.debug("login", "requestCallback1 onResponse 被迫下线：client_name：" + clinet_name + ",client_uuid:" + clientUUid);
                        // && binds before ||, so this reads "name differs, or (uuid differs and
                        // uuid is not the text null)". Only then is the forced-logout dialog shown
                        // and the switch left.
                        if (!clinet_name.equals(LoginData.getDeviceInfo(mContext)) ||
                                !clientUUid.equals(LoginData.getDeviceUUID(mContext)) && !clientUUid.equals("null")) {
                            if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this))
                                ForcedLogoutDialogHelper.L().showDialog(mContext, lastTime, clinet_name);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Reached directly for code 601. It is also reached from case 401 when both the
                // client name and uuid match this device, or when the 401 body could not be
                // parsed.
                case 601:
                    if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this))
                        new SwitchOperateDialog(mContext).showDialog(1, null);
                    break;
                // A 500 reply shows a toast only; no AUTO_LOGIN_FAILURE is sent.
                case 500:
                    ToastUtils.showToast(mContext, "Cache Server Error");
                    break;
                default:
                    rHandler.sendEmptyMessage(AUTO_LOGIN_FAILURE);
                    break;
            }
            // Runs for every response code, including 200, 401, 500 and 601, so the
            // dual-authentication start always follows a reply.
            authenticationConnectHandler.sendEmptyMessage(0);
        }
    };

    Handler handlerIpCheck = new Handler();
    Runnable runnableIpCheck = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 5000 ms, so once posted it keeps running until it is removed
            // from handlerIpCheck.
            handlerIpCheck.postDelayed(this, 5000);
        }
    };

    // Applies camera changes by msg.what. Each database step opens and closes dbUtil around
    // itself.
    private Handler upDateDataHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A null list refreshes nothing. Otherwise the status passed depends on
                    // whether any camera is loaded.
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
                case 3:
                    Bundle data = msg.getData();
                    String camera_name = data.getString("camera_name");
                    String cameraid = data.getString("cameraid");
                    String camera_pwd = data.getString("camera_pwd");
                    String camera_push1 = data.getString("camera_push1");
                    String camera_push2 = data.getString("camera_push2");
                    String door_push = data.getString("door_push");
                    String camera_securityPwd = data.getString("camera_securityPwd");
                    // Stored with user "admin". The security password is stored only when
                    // non-empty.
                    dbUtil.open();
                    dbUtil.updateCamera(cameraid, camera_name, cameraid, "admin", camera_pwd, camera_push1, camera_push2, door_push);
                    dbUtil.close();
                    if (camera_securityPwd != null && camera_securityPwd.length() > 0) {
                        DualauthenticationData.getInstance().putSecurityPwdTodb(cameraid, camera_securityPwd);
                    }
                    break;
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
                    // A camera still waiting to be deleted on the server is deleted there instead
                    // of being added.
                    if (MySharedPreferenceUtil.isPush2ServerDelete(mContext, aDeviceId)) {
                        CameraUpdateToos.getInstance().deleteCameraMessage(mContext);
                    } else {
                        // The database write and P2P start run on a new thread, so the refresh
                        // below does not wait for them.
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
                        if (mRefreshDevice != null) {
                            mRefreshDevice.refreshStatus(3);
                        }
                    }
                    break;
                case 5:
                    String cameraId = (String) msg.obj;
                    // A camera that still has to be pushed to the server is posted there.
                    // Otherwise P2P stops first, then the memory and database entries are removed.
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
                case 7:
                    Bundle data7 = msg.getData();
                    String camera_name7 = data7.getString("camera_name");
                    String cameraid7 = data7.getString("cameraid");
                    String camera_pwd7 = data7.getString("camera_pwd");
                    String nvsid7 = data7.getString("nvsid");
                    int isEnd = data7.getInt("isEnd", -1);
                    // The first message of an NVS sync round loads the UIDs stored for that NVS
                    // into nvsLocalCameraMap. isNeedGetData keeps later messages of the same round
                    // from reloading it until isEnd 1 or 2 resets the state.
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
                    // isEnd 2 marks a reply with no cameras, so every local camera of this NVS is
                    // stopped and deleted, and the round resets. isEnd 1 marks the last camera.
                    // Any other value, including the default -1, means more cameras follow.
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
                    // A result of 1 updates the stored row only. A result of 2 adds the camera to
                    // memory, starts P2P, then stores it. A result of 0 stops and restarts P2P
                    // with the new password and updates the row. Any other value only records the
                    // UID below.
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
                    // Every camera handled in this round is recorded, so the final pass at isEnd 1
                    // keeps it.
                    nvsCallBackCameraMap.add(cameraid7);
                    // On the last camera, local UIDs the NVS did not report are stopped and
                    // deleted from the database and memory. Example: local {A, B, C}, with A then
                    // C reported and isEnd 1 on C, deletes B.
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
                case 13:
                    // The dual-authentication tip is shown at most once per activity instance, and
                    // only while the activity is alive.
                    if (!hasCheckDualauthentication) {
                        hasCheckDualauthentication = true;
                        if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this))
                            new DualAuthenticationTwoDialog(mContext, DualAuthenticationTwoDialog.MODE_DUALAUTNENTICATION_TIP, null).showDialog();
                    }
                    break;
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
                    NativeCaller.PPPPCameraControl(did, 16, 100);
                    break;
            }

        }

    };

    private HashMap<String, Boolean> isNetAddCamera = new HashMap<String, Boolean>();
    private final int SCAN_QR_REQUEST = 1011;
    private boolean isHideInfo = false;
    private int isThirdLogin = -1;
    private String accname = "";
    private String accpwd = "";

    private boolean isHaveCameraFromNet = false;
    private boolean isGetPartDate = false;
    private String loginResultNew;


    private boolean hasCheckDualauthentication = false;

    private Handler regisXGpush = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            regisPush.regisPush();
        }
    };
    public Set<String> nvsCallBackCameraMap = new HashSet<String>();
    public Set<String> nvsLocalCameraMap = new HashSet<String>();
    public boolean isNeedGetData = false;
    private Set dbNVSUID = new HashSet<String>();
    private boolean personContain = false;
    // The status request is queued on waitHandler before the sensor parameters are fetched. The
    // Zigbee list is requested only when the camera's system version supports it.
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

    // Sends get_status.cgi with the stored password as both loginpas and pwd, so the camera must
    // be present in LocalCameraData.
    private Handler waitHandler = new Handler() {
        public void handleMessage(Message msg) {
            String cmdUid = (String) msg.obj;
            String password = LocalCameraData.getCameraParams(cmdUid).getPwd();
            NativeCaller.TransferMessage(cmdUid,
                    "get_status.cgi?loginuse=admin&loginpas=" + password + "&user=admin&" + "pwd=" + password, 1);
        }
    };
    private Handler AddCameraResult = new Handler() {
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
                    Bundle mbundle = (Bundle) msg.obj;
                    // A null oldPwd sends the new pwd to the push user directly.
                    if (mbundle.getString("oldPwd") == null) {
                        Native_CGI.updateDevicePushUser(mbundle.getString("did"), mbundle.getString("pwd"));
                    } else {
                        // 先恢复之前的用户和密码
                        Native_CGI.updateDevicePushUser(mbundle.getString("did"), mbundle.getString("oldPwd"));
                    }
                    // The one-second wait runs on its own thread so the handler thread is not
                    // blocked. Message 5 then restarts P2P with the user and pwd from the same
                    // bundle.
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
    private long firstime = 0;
    public static RegisPushInterface regisPush;
    // Holds the dids whose 4G flow was read with a 200 reply. It must be non-null before
    // changePushHandler receives message 1001.
    public static ArrayList flow4GCamera;    //高频防止发送4G流量包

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
                    // With the lunar setting the text is joined without spaces; otherwise spaces
                    // surround the version numbers.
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
                    alert.setNegativeButton(getResources().getText(R.string.str_noupdate),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    saveUpdateVer(ver);
                                }
                            });
                    alert.create().show();
                    break;
                // Forced update: the only choices are to update or to exit. Back also finishes the
                // activity through DialogOnKeyListener.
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

    public class DialogOnKeyListener implements android.content.DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back finishes the activity but returns false, so the dialog still receives the key.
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

    Handler downhandler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages are handled only while the current thread is not interrupted.
            // super.handleMessage runs in every case.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        // Integer division: 5,500,000 bytes gives a max of 5. Any file under 1 MiB
                        // gives a max of 0.
                        progressDialog.setMax(fileLength / 1024 / 1024);
                        break;
                    case 1:
                        progressDialog.setMessage(
                                "" + getResources().getText(R.string.alreadydown) + downlaodLength + "%");
                        break;
                    case 2:
                        // Cases 0 and 1 need progressDialog to be set; it is cleared here once the
                        // download completes.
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
    private int fileLength;
    private exitAppBroadcast broadcast = null;
    private AlarmInfoBroadCastReceiver alarmreceiver = null;
    private String[] serviceUploadSmartMac;
    private String[] localUploadSmartMac;
    private RelativeLayout update_rl;
    private TextView detail_info;
    private String ver = null;
    private final int SNAPSHOT = 200;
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
    public Handler MediaPlayerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int option = msg.what;
            sensorAlarmSound(option);
        }
    };
    private Handler alramHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String cameraId = (String) msg.obj;
            getCameraPwd(cameraId);
        }
    };

    private Handler DeviceTypeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String did = bundle.getString("did");
            String type_link = bundle.getString("type_link");
            int type_zoom = bundle.getInt("type_zoom");
            String mac = bundle.getString("mac");
            String type_denfense = bundle.getString("type_denfense");
            // type_link must be numeric or valueOf throws. A null or "-1" type_denfense stores 0.
            // Link type 1 also requests the sensor list after the database update.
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

    private String[] serviceCameraUid = null;
    private ArrayList<String> setviceCameraTempLists = new ArrayList<String>();
    private ArrayList<String> deleteCameraLists = new ArrayList<String>();
    private ArrayList<String> addCameraLists = new ArrayList<String>();
    private Map<String, AddCameraBean> addCameraMap = new HashMap<String, AddCameraBean>();

    private ArrayList<String> serviceSmartUidLists = new ArrayList<String>();
    private ArrayList<String> deleteSmartMac = new ArrayList<String>();
    private int option = 0xFFFF;

    private ArrayList<String> serviceUploadSmartUidLists = new ArrayList<String>();
    private ArrayList<String> uploadSmartMac = new ArrayList<String>();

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
                        // Only 4G or DB1-4G cameras, judged by model or low-power model, that are
                        // not yet in flow4GCamera are queried. A did enters flow4GCamera only on a
                        // 200 reply, so a failed query is repeated on the next 1001 message.
                        if ((MySharedPreferenceUtil.getModel(mContext, did).equals("4G")
                                || MySharedPreferenceUtil.getModel(mContext, did).equals("DB1-4G")
                                || MySharedPreferenceUtil.getLowerPowerModel(mContext, did).equals("DB1-4G"))
                                && !flow4GCamera.contains(did)) {
                            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Skipped while the authkey is still "-1", and for an
                                        // iccid of "1" or empty.
                                        if (LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1") || iccid.equals("1")
                                                || iccid.equals("")) {
                                            return;
                                        }
                                        // Overwrites the userid field from preferences, on a pool
                                        // thread.
                                        userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                                        String flowParams = ParamsForm.get4gDeviceFlow(LoginData.LOGIN_SUCESS_AUTHKEY_NEW,
                                                userid, iccid);
                                        VscamApi.L().runPost("https://api.example/G4/v1/card/show", flowParams,
                                                new ApiCallBack() {
                                                    @Override
                                                    public void onResponse(int code, String json) {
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
                                                            // A 404 stores -2 as the remaining flow for this
                                                            // did.
                                                            MySharedPreferenceUtil.saveMobileFlow(mContext, did, -2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String e) {
                                                    }
                                                });
                                        String mobileOperator = MySharedPreferenceUtil.getMobileOperator(mContext, did);
                                        String addParams = ParamsForm.Add4gDeviceParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW,
                                                userid, iccid, AppUtils.get4GOperator(mobileOperator));
                                        // The card add request is sent right after the show
                                        // request, without waiting for its reply.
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

    Handler nvssensorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a Sensor; its fields are written to the database as they are.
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

    private Handler updateSensorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String did = (String) msg.obj;
            Intent intent = new Intent();
            intent.setAction("object.ipcam.client.camerainforeceiver");
            // Broadcasts camera_option 7 for this did; nothing is sent while mContext is null.
            intent.putExtra("camera_option", 7);
            intent.putExtra("cameraid", did);
            if (mContext != null) {
                mContext.sendBroadcast(intent);
            }
        }
    };

    private List<String> statusList = new ArrayList<String>();

    // Messages 200, 201 and 202 select pager pages 0, 1 and 2. fragList index 2 must hold a
    // MenuWoFragment. Only page 1 shows the toolbar and stores add_icon_hide true.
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
                    // Page 2 is laid out above the bottom radiogroup instead of below the toolbar.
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
                                    // A failure updating push info is logged and the entry is
                                    // still processed.
                                    NewPushUtils.updateInfo(getBaseContext(), jsonObject, userid);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject.optString("type").equals("IPC") ||
                                        jsonObject.optString("type").equals("0")) {
                                    Device device = new Device();
                                    device.setId(jsonObject.optString("did"));
                                    // didList gets every IPC did, including "-1" ones skipped just
                                    // below. It is saved under userid + "did_list" after the loop.
                                    didList.add(jsonObject.optString("did"));
                                    LogUtils.i(jsonObject.optString("did"));
                                    if (device.getId().equals("-1"))
                                        continue;
                                    String doubleCheckUser = null;
                                    // A missing or empty doubleCheck leaves camera_general. A
                                    // doubleCheck equal to this user's id gives camera_major, and
                                    // any other value gives camera_minor.
                                    String permission = "camera_general";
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
                                    // optString returns "" for a missing key, so the name falls
                                    // back to "name" when "nickname" is absent or empty.
                                    if (device.getName().equals(""))
                                        device.setName(mInfo.optString("name"));
                                    String enPwd = mInfo.optString("encryptionPwd");
                                    String pwd = mInfo.optString("password");
                                    // With securityPwd present, its decoded value is used when
                                    // decoding succeeds. Otherwise, and when securityPwd is
                                    // absent, general users take the plain password when
                                    // encryptionPwd is empty and the decoded one when it is not.
                                    // camera_minor users do the same with the dual-authentication
                                    // decoder, and camera_major users always use the
                                    // dual-authentication decoder. For camera_major, a plain
                                    // password equal to the decoded one is replaced by the fixed
                                    // literal before saveLawsPwd stores it.
                                    if (mInfo.has("securityPwd")) { //双重验证
                                        String securityPwd = mInfo.optString("securityPwd");
                                        LogTools.debug("common", "get devices from server：decode pwd (securityPwd) uid=" + device.getId());
                                        pwdServer = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdForSecurityPwd(securityPwd);
                                        if (pwdServer != null) {
                                            device.setSecurityPwd(securityPwd);
                                            if ((null == permission || (!permission.equals("camera_major") && !permission.equals("camera_minor")))) {
                                                LogTools.debug("common", "get devices from server：decode pwd (ok) uid=" + device.getId());
                                            } else {    // 主账号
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
                                    // Counts only IPC entries that reached this point. Entries
                                    // with did "-1" or without info are not counted.
                                    cameraNumberCount = cameraNumberCount + 1;  //记录摄像机个数

                                    device.setStatus(1);
                                    if (mInfo.has("push"))
                                        device.setPush(mInfo.optString("push"));
                                    if (mInfo.has("ccid")) {
                                        update4GInfo(device.getId(), mInfo.optString("ccid"));
                                    }
                                    PackgeDataUt.saveInfo(IHomeMainActivity.this, mInfo, device.getId());
                                    LogTools.debug("common", "Lowpower：init low devices (login back2) did=" + device.getId());
                                    DualauthenticationUtils.initLowDevices(device.getId());
                                    String name = device.getName().trim();
                                    // If a decoder returned null, getDevPwd() is null and trim
                                    // throws. The per-item catch then drops this camera after
                                    // saveInfo and initLowDevices have already run for it.
                                    String devicePwd = device.getDevPwd().trim();
                                    String deviceId = device.getId().trim();
                                    int status = device.getStatus();
                                    String push = device.getPush();
                                    String fromid = mInfo.optString("from");
                                    // The owner id is stored per camera: did "X" gives the key
                                    // "FROM_USERIDX".
                                    MySharedPreferenceUtil.putString(mContext, "FROM_USERID" + deviceId, fromid);
                                    if (deviceId != null && !deviceId.equals("")) {
                                        // When the doubleCheck key is present, even empty, the
                                        // owner id goes to the longer overload; otherwise the
                                        // shorter one is used.
                                        if (doubleCheckUser != null) {
                                            LocalCameraData.AddServiceCamera(name, deviceId, "admin",
                                                    devicePwd, status, push, doubleCheckUser,
                                                    device.getSecurityPwd());
                                        } else {
                                            LocalCameraData.AddServiceCamera(name, deviceId, "admin",
                                                    devicePwd, status, push, device.getSecurityPwd());
                                        }
                                        // Set once any camera with a non-empty id has been added.
                                        isHaveCameraFromNet = true;
                                    }

                                    // reminder time from the server, stored under "insertTime" or "time"
                                    String useTime = "";
                                    // insertTime wins over time when both exist. A parse failure
                                    // throws to the per-item catch, which only loses the time
                                    // record because the camera was already added.
                                    if (jsonObject.has("insertTime")) {
                                        useTime = "insertTime";
                                    } else if (jsonObject.has("time")) {
                                        useTime = "time";
                                    }
                                    if (!useTime.equals("")) {
                                        if (jsonObject.has(useTime)) {
                                            String time = jsonObject.optString(useTime);
                                            // Turns the yyyy-MM-dd'T'HH:mm:ss.SSS form into
                                            // yyyy-MM-dd HH:mm:ss, dropping the T and the
                                            // milliseconds.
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
                                    // BLUE, SmokeAlarm and D2C are keyed by the full did through
                                    // mac32 with mac 0. The other smart types split on did length.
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
                                            // Parsed before the device is recorded, so a bad time
                                            // skips this device entirely.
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
                                            // The key is did#type#ver: with type 67 and ver 0, did
                                            // "X" gives "X#67#0". The same key holds the owner in
                                            // both preference stores and the password.
                                            String key = did + "#" + (int) oneDev.type + "#" + (int) oneDev.ver;
                                            MySharedPreferenceUtil.putString(mContext, key, from);
                                            SmartSharedPreferenceDefine.putString(mContext, key, from);
                                            SmartSharedPreferenceDefine.saveDevNewPwd(mContext, key, password);
                                            oneDev.delFromDatabase(mContext);
                                            oneDev.addToDatabase(mContext);
                                            if (jsonObject.optString("type").equals("BLUE") || jsonObject.optString("type").equals("SmokeAlarm")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext, did, "BLUE_SMOKE");
                                            } else if (jsonObject.optString("type").equals("D2C")) {
                                                SmartSharedPreferenceDefine.saveSmartType(mContext, did, "D2C");
                                            }
                                        }
                                    } else if (did.length() < 32) {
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
                                            // For short dids, the time is recorded only when
                                            // dev_type is D1 or D2.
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
                                        // Dids of 32 characters or more must contain '#', and the
                                        // upper-cased part before it becomes the key: "ab#cd"
                                        // gives "AB". Without '#', substring throws and the
                                        // per-item catch skips the device.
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
                                            // For long dids, the time is recorded only when type
                                            // is D1 or D2.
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
                                        // The did is read as hex: "1A2B" gives 6699. A non-hex did
                                        // throws to the per-item catch. WL01 gets type 0xA0 and
                                        // WS01 gets 0x90.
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
                        // Saved only when the whole loop finished; a failure building the array
                        // skips it.
                        SPUtils.put(userid + "did_list", JSON.toJSON(didList));
                    } catch (Exception e) {
                        LogTools.debug("common", "get devices from server：2 e=" + e);
                        e.printStackTrace();
                    }
                    try {
                        LogTools.d("IHomeMainActivityapi", "直接登录进入后的摄像机个数：" + cameraNumberCount);
                        // The rotate icon is shown only when two or more cameras were counted.
                        if (cameraNumberCount == 0 || cameraNumberCount == 1) {
                            ihmtb_rotate_iv.setVisibility(View.GONE);
                            LogTools.d("IHomeMainActivityindexRotate", "1479--GONE");
                        } else {
                            ihmtb_rotate_iv.setVisibility(View.VISIBLE);
                            LogTools.d("IHomeMainActivityindexRotate", "1481--VISIBLE");
                        }
                        showCamera();
                        locatInfo = new DevLocationInfo(mContext);
                        oneDevs = DevLocationInfo.getAllDev(mContext);

                        if (oneDevs != null && oneDevs.size() >= 0) {
                            LogTools.d("IHomeMainActivityupload", "本地oneDevs：" + oneDevs.size());

                            // serviceUploadSmartUidLists is a field and is not cleared here, so
                            // keys added by earlier replies are still in it.
                            serviceUploadSmartMac = new String[serviceUploadSmartUidLists.size()];
                            for (int i = 0; i < serviceUploadSmartUidLists.size(); i++) {
                                serviceUploadSmartMac[i] = serviceUploadSmartUidLists.get(i);
                            }

                            localUploadSmartMac = new String[oneDevs.size()];
                            for (int i = 0; i < oneDevs.size(); i++) {
                                // Devices stored with mac 0 and a non-empty mac32 are keyed by
                                // mac32. All others are keyed by the decimal mac. These are the
                                // same forms put into serviceUploadSmartUidLists: the did for
                                // BLUE, SmokeAlarm and D2C, mac + "" for short dids, and the
                                // upper-cased prefix for long dids.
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

                            // Builds uploadSmartMac as the local smart-device keys that the server
                            // list does not hold. A mismatch adds the local key before its match
                            // is reached, and the later match removes it again, so the net result
                            // is local minus server. Example: local [A, B] with server [B] gives
                            // [A]. Local [B] with server [A, B] adds B at j = 0 and removes it at
                            // j = 1, giving []. With an empty server list, every local key is
                            // added.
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
                default:
                    rHandler.sendEmptyMessage(AUTO_LOGIN_FAILURE);
                    break;
            }
        }
    };

    private final int AUTO_LOGIN_FAILURE = 1000;
    private final int AUTO_LOGIN_SUCCESS = 1001;


    // dispatchMessage is overridden instead of handleMessage, so every message goes through this
    // switch, including any posted Runnable. A posted Runnable arrives with what 0, falls to
    // default and shows the timeout toast.
    protected Handler rHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case AUTO_LOGIN_FAILURE:
                    ToastUtils.showToast(mContext, getString(R.string.smart_login_time_timeout));
                    break;
                case 12:
                    startProgressDialog();
                    break;

                case 13:
                    IHomeMainHelper.L().initPopAdvertView(IHomeMainActivity.this);
                    break;
                case AUTO_LOGIN_SUCCESS:
                    if (mRefreshDevice != null) {
                        mRefreshDevice.refreshStatus(2);
                    }
                    // Nothing is saved or shown unless an authkey was received in this login.
                    if (loginResultNew != null && loginResultNew.length() > 0) {
                        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
                        if (mContext != null) {
                            MySharedPreferenceUtil.putString(mContext, "accountname", accname);
                            MySharedPreferenceUtil.putString(mContext, "userid", userid);
                        }
                        LoginData.LOGIN_SUCESS_USERNAME = accname;

                        loginDB.open();
                        // A lastToken of "0" inserts the first token for this account. Any other
                        // value overwrites the stored one.
                        if (lastToken.equals("0")) {// 没有数据 插入
                            loginDB.saveFristLoginToken("dralenex", accname, loginResultNew);
                        } else {// 覆盖
                            loginDB.updateLastLoginToken("dralenex", accname, loginResultNew);
                        }
                        loginDB.close();
                        // The push extras come from the intent that launched this activity. Only
                        // pushStatus 2 with a non-null customContent and pushType 1, 2, 3, 7 or 8
                        // shows a message, with windowType equal to pushType. The message is shown
                        // from a new thread.
                        int pushType = getIntent().getIntExtra("pushType", 0);
                        int pushSatus = getIntent().getIntExtra("pushStatus", 0);
                        String customContent = getIntent().getStringExtra("customContent");
                        LogTools.print("printIntentInfo 4 pushType: " + pushType);
                        LogTools.print("printIntentInfo 4 pushStatus: " + pushSatus);
                        LogTools.print("printIntentInfo 4 customContent: " + customContent);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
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
                                }
                            }
                        }).start();
                        // Push registration goes through regisXGpush, which calls the static
                        // regisPush, so that field must be set before a successful login.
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

    private final int FLOAT_SHOW = 102;
    private final int DELETE_REFRESH = 91;
    private final int MODIFY_PWD = 92; //修改摄像机密码
    private final int MODIFY_CAMERA_PWD = 94;

    private final int CLICK_SETTING_CALLBACK = 96;

    private String lastToken; //本地缓存token

    public ImageView ihmtb_rotate_iv;
    private boolean isCurrent = false;

    @SuppressLint("HandlerLeak")

    public IHomeMainActivity() {
        super();
    }
}
