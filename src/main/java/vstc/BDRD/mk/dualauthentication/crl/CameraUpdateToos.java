/*
 * Registers a newly added camera with the server and stores it locally, with a per-second
 * countdown as a fallback. addCameraMessage records the bean, starts CheckTimerTask and uploads on
 * a pool thread, retrying on network failure. A response or the timeout then leads to addCamera,
 * which writes every local store, restarts the connection and broadcasts the new camera. addCamera
 * is synchronized with the timeout block and marks the bean successful, so the bean is stored
 * once. Devices stored without a successful upload are flagged as pending, and postCameraMessage
 * and deleteCameraMessage later push the pending adds and deletes.
 */
package vstc.BDRD.mk.dualauthentication.crl;

import android.content.Context;
import android.content.Intent;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.mk.dualauthentication.ap.ApManager;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Process-wide singleton; the add flow's state lives in instance fields shared by the caller, pool
 * threads and the timer thread, so only one add is tracked at a time.
 */
public class CameraUpdateToos {

    private Timer timer1;
    private CheckTimerTask mcheckTimerTask;
    /**
     * Ticks counted by CheckTimerTask since the last start, reset by startTimer, stopTimer and
     * releaseTimer.
     */
    private int COUNT = 0;
    /**
     * Timeout in one-second ticks; the default of 61 is replaced by every addCameraMessage call.
     */
    private int COMMON_TIMEOUT = 61;
    private LoginTokenDB loginDB;
    private AddCallBack addListen;
    /**
     * Camera currently being added; a later addCameraMessage replaces it, which makes responses
     * for the older bean be ignored.
     */
    private CameraUpdateBean addCameraBean;

    /**
     * Add methods matched against the bean's getAddType in addCamera: voice and AP adds are saved
     * as voice devices, and AP adds also trigger the low-power reconnect and a different broadcast
     * flag.
     */
    public static final int ADD_TYPE_COMMON = 0;
    public static final int ADD_TYPE_VOICE = 1;
    public static final int ADD_TYPE_AP = 2;

    private static volatile CameraUpdateToos instance = null;

    private CameraUpdateToos() {

    }

    /**
     * Double-checked locking over the volatile field, so threads racing on first use get the same
     * instance.
     */
    public static CameraUpdateToos getInstance() {
        if (instance == null) {
            synchronized (CameraUpdateToos.class) {
                if (instance == null) {
                    instance = new CameraUpdateToos();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for an online add: the timer starts before the upload, so a server that never
     * answers still ends in the timeout branch. The fields are overwritten before the null check,
     * so a null bean returns without starting anything.
     */
    public void addCameraMessage(CameraUpdateBean addCameraBean, int timeout, AddCallBack addListen) {
        this.addCameraBean = addCameraBean;
        this.addListen = addListen;
        COMMON_TIMEOUT = timeout;
        if (this.addCameraBean == null) {
            return;
        }
        startTimer();
        uploadToServer();
    }

    /**
     * Builds the v2 add request on a pool thread and maps the HTTP code onto local storage; every
     * non-stale response reaches addListen.callBack with that code.
     */
    private void uploadToServer() {
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                if (addCameraBean == null) {
                    return;
                }
                // Identity snapshot used by onResponse to drop answers that arrive after
                // addCameraMessage has switched to another bean.
                final CameraUpdateBean uploadBean = addCameraBean;
                final String did = addCameraBean.getUid();
                final String pwd = addCameraBean.getPwd();
                final String name = addCameraBean.getName();
                final String permission = addCameraBean.getPermission();
                final String model = addCameraBean.getModel();
                // Encrypted form of the device password, derived natively from the stored
                // new-password key; it is sent to the server and saved to the database only on a
                // 200.
                final String securityPwd = NativeCaller.DeviceEncryptStr(pwd, MySharedPreferenceUtil.getString(BaseApplication.getContext(),
                        "save_device_new_pwd_key", ""));
                // 使用完了之后要清除掉
                MySharedPreferenceUtil.removeDeviceInformation(BaseApplication.getContext(), did, "save_device_pwd_key");
                String rAuthkey = DualauthenticationData.getInstance().getAuthKey(BaseApplication.getContext());
                final String userid = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "userid", "");
                String rParams = ParamsForm.getAddV2DeviceParamsCommon(rAuthkey, userid, name, did, pwd, "0", userid, model,
                        securityPwd);
                // A "camera_major" permission selects the dual request, which leaves the plain
                // password slot empty and passes pwd in a later parameter instead.
                if (permission != null && !permission.isEmpty() && permission.equals("camera_major")) {
                    rParams = ParamsForm.getAddV2DeviceParamsDual(rAuthkey, userid, name, did, "", "0", userid,
                            model, pwd, securityPwd);
                } else {
                    rParams = ParamsForm.getAddV2DeviceParamsCommon(rAuthkey, userid, name, did, pwd, "0", userid,
                            model, securityPwd);
                }
                LogTools.debug("common", "add camera：--->server did=" + did);
                VscamApi.L().runPost("https://api.vendor.example/device/v2/add", rParams, new ApiCallBack() {
                    @Override
                    public void onFailure(String e) {
                        LogTools.debug("common", "add camera：--->server onFailure e=" + e);
                        // Retries immediately for as long as the countdown task exists; once the
                        // timeout or releaseTimer clears mcheckTimerTask, failures stop being
                        // retried.
                        if (mcheckTimerTask != null) {
                            uploadToServer();
                        }
                    }

                    @Override
                    public void onResponse(int code, String json) {
                        LogTools.debug("common", "add camera：--->server onResponse code=" + code + ", json=" + json);
                        if (uploadBean != addCameraBean) {
                            return;
                        }
                        switch (code) {
                            // Success: the device mark and activation time from the JSON are
                            // stored, the device is cleared from the pending-upload list, it is
                            // stored locally with its security password, and the password check is
                            // scheduled.
                            case 200:
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    final String deviceMark = jsonObject.optString("device_mark");
                                    final String activationTime = jsonObject.optString("activation_time");
                                    MySharedPreferenceUtil.saveActivationTime(BaseApplication.getContext(), did, activationTime);
                                    MySharedPreferenceUtil.saveDeviceMark(BaseApplication.getContext(), userid, deviceMark);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                // Runs even if the JSON parse above throws, so a malformed body
                                // still counts as uploaded.
                                MySharedPreferenceUtil.saveIsPush2Server(BaseApplication.getContext(), did, false);
                                addCamera(BaseApplication.getContext(), true, securityPwd);
                                comparePwd();
                                break;
                            // 403, 401 and any other code store the device locally anyway but flag
                            // it for a later postCameraMessage upload, and no security password is
                            // saved.
                            case 403:
                                MySharedPreferenceUtil.saveIsPush2Server(BaseApplication.getContext(), did, true);
                                addCamera(BaseApplication.getContext(), false, null);
                                break;
                            // 550 only stops the countdown: nothing is stored locally and the bean
                            // is never marked successful, but the listener still receives 550.
                            case 550:
                                releaseTimer();
                                break;
                            case 401:
                            default:
                                MySharedPreferenceUtil.saveIsPush2Server(BaseApplication.getContext(), did, true);
                                addCamera(BaseApplication.getContext(), false, null);
                                break;
                        }
                        if (addListen != null) {
                            addListen.callBack(code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Waits 1.5 s on a pool thread, then compares the password key of whatever bean is current at
     * that moment.
     */
    private void comparePwd() {
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (addCameraBean != null) {
                    String did = addCameraBean.getUid();
                    String pwd = addCameraBean.getPwd();
                    LogTools.debug("common", "add camera：--->server goto comapre pwd & upLoad pwd did=" + did);
                    EncryptionPwdUtils.getINSTANCE(BaseApplication.getContext()).comparePwdKey(did, pwd);
                }
            }
        });
    }

    /**
     * Synchronized on the instance, the same monitor the timeout block takes, so the server
     * response and the timeout cannot store the bean at the same time.
     */
    private synchronized void addCamera(final Context context, final boolean isSave, final String securityPwd) {

        if (addCameraBean != null) {
            final String did = addCameraBean.getUid();
            final String pwd = addCameraBean.getPwd();
            final String name = addCameraBean.getName();
            final String permission = addCameraBean.getPermission();
            final int addType = addCameraBean.getAddType();

            // Stopping the countdown and setting success first keeps the timeout branch from
            // storing the same bean a second time.
            releaseTimer();
            addCameraBean.setSuccess(true);
            // Removes the device from the low-power set before it is re-added to the in-memory
            // camera list.
            LocalCameraData.LowerPowerDevices.remove(did);
            // The add time is formatted in a fixed locale as, for example, 2000-01-31 13:05:09 and
            // recorded against the device id.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String dateTime = sdf.format(System.currentTimeMillis());
            MyDBUtils.getDbUtils(context).forInsertTime(did, dateTime);
            LocalCameraData.newAddCamera(context, did);
            LocalCameraData.newAddCamera(name, did, "admin", pwd);
            // "camera_major" devices get status 2 in the in-memory list and every other permission
            // gets 0; the same test later adds the device to the addCheckLawsUid list.
            if (permission != null && !permission.isEmpty() && permission.equals("camera_major")) {
                LocalCameraData.upDateCameraStatus(did, 2);
            } else {
                LocalCameraData.upDateCameraStatus(did, 0);
            }

            DualauthenticationData.getInstance().putPermissionToLocal(did, permission);
            DualauthenticationData.getInstance().addCamera2db(name, did, "admin", pwd, "0", "0", "0", "-1");
            DualauthenticationData.getInstance().putPermissionTodb(did, permission);
            // Only the 200 path passes true; the timeout and error paths leave the security
            // password for postCameraMessage to store after a later successful upload.
            if (isSave) {
                LogTools.debug("common", "add camera：--->db (securityPwd) did=" + did);
                DualauthenticationData.getInstance().putSecurityPwdTodb(did, securityPwd);
            }
            String system_ver = MySharedPreferenceUtil.getSystemVer(context, did);
            // Devices that SystemVer reports as alarm cameras get a second database row, differing
            // only in the seventh argument ("1" instead of "0").
            if (SystemVer.isAlarmCamera(did, system_ver)) {
                DualauthenticationData.getInstance().addCamera2db(name, did, "admin", pwd, "0", "0", "1", "-1");
            }
            LogTools.debug("common", "add camera：--->local & db did=" + did + ", name=" + name + ", permission=" + permission + ", addType=" + addType);
            MyDBUtils.getDbUtils(context).addUid(context, did);
            // The login-token database is opened and closed around the single insert that lists
            // the device with flag 0.
            loginDB = new LoginTokenDB(context);
            loginDB.open();
            loginDB.insertNoInspectDid(did, 0);
            loginDB.close();
            if (permission != null && !permission.isEmpty() && permission.equals("camera_major")) {
                DualauthenticationData.getInstance().addCheckLawsUid(did);
            }
            LogTools.debug("common", "start/stop ppp：(restart) did=" + did);
            // Stops any running connection for the device before starting a new one with the admin
            // user and the password just stored.
            DualauthenticationUtils.stopPPPPAuto(did);
            DualauthenticationUtils.startPPPPAll(context, did, "admin", pwd);

            if (addType == CameraUpdateToos.ADD_TYPE_VOICE || addType == CameraUpdateToos.ADD_TYPE_AP) {
                ApManager.getInstance().saveVoiceDevice(context, did, true);
            }
            if (addType == CameraUpdateToos.ADD_TYPE_AP) {
                DualauthenticationUtils.lowpower_reLowPower_reConnect();
            }
            // The broadcast is limited to this app's package and carries option 11 with the id and
            // password; AP adds also set voice_wifi_resume to 1.
            Intent intent = new Intent();
            intent.setAction("object.ipcam.client.camerainforeceiver");
            intent.setPackage(context.getPackageName());
            intent.putExtra("camera_option", 11);
            intent.putExtra("cameraid", did);
            intent.putExtra("camera_pwd", pwd);
            if (addType == CameraUpdateToos.ADD_TYPE_AP) {
                intent.putExtra("voice_wifi_resume", 1);
            }
            context.sendBroadcast(intent);
        }
    }

    /**
     * 添加APlink到本地
     *
     * @param context
     * @param did
     * @param pwd
     * @param name
     * @param permission
     */
    public void addCameraToLocalForAP(final Context context, final String did, final String pwd, final String name, final String permission) {
        // Offline variant for AP-link adds: it does the same local writes as addCamera but needs
        // no bean or timer, sends the broadcast early with voice_wifi_resume 4, and always treats
        // the device as a voice device.
        LocalCameraData.LowerPowerDevices.remove(did);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String dateTime = sdf.format(System.currentTimeMillis());
        MyDBUtils.getDbUtils(context).forInsertTime(did, dateTime);
        LocalCameraData.newAddCamera(context, did);
        LocalCameraData.newAddCamera(name, did, "admin", pwd);
        if (permission != null && !permission.isEmpty() && permission.equals("camera_major")) {
            LocalCameraData.upDateCameraStatus(did, 2);
        } else {
            LocalCameraData.upDateCameraStatus(did, 0);
        }
        DualauthenticationData.getInstance().putPermissionToLocal(did, permission);
        Intent intent1 = new Intent();
        intent1.setAction("object.ipcam.client.camerainforeceiver");
        intent1.setPackage(context.getPackageName());
        intent1.putExtra("camera_option", 11);
        intent1.putExtra("cameraid", did);
        intent1.putExtra("camera_pwd", pwd);
        intent1.putExtra("voice_wifi_resume", 4);
        context.sendBroadcast(intent1);

        DualauthenticationData.getInstance().addCamera2db(name, did, "admin", pwd, "0", "0", "0", "-1");
        DualauthenticationData.getInstance().putPermissionTodb(did, permission);
        String system_ver = MySharedPreferenceUtil.getSystemVer(context, did);
        if (SystemVer.isAlarmCamera(did, system_ver)) {
            DualauthenticationData.getInstance().addCamera2db(name, did, "admin", pwd, "0", "0", "1", "-1");
        }
        LogTools.debug("common", "add camera：--->local & db did=" + did + ", name=" + name + ", permission=" + permission);
        loginDB = new LoginTokenDB(context);
        loginDB.open();
        loginDB.insertNoInspectDid(did, 0);
        loginDB.close();
        MyDBUtils.getDbUtils(context).addUid(context, did);
        if (permission != null && !permission.isEmpty() && permission.equals("camera_major")) {
            DualauthenticationData.getInstance().addCheckLawsUid(did);
        }
        LogTools.debug("common", "start/stop ppp：(restart) did=" + did);
        // Uses the single restart call instead of the separate stop and start calls that addCamera
        // makes.
        DualauthenticationUtils.restartPPPPAll(context, did, pwd);
        ApManager.getInstance().saveVoiceDevice(context, did, true);
        DualauthenticationUtils.lowpower_reLowPower_reConnect();
        // 标记为待上传到服务器
        MySharedPreferenceUtil.saveIsPush2Server(context, did, true);
    }

    /**
     * 添加摄像机（本地数据添加过  在线添加）
     *
     * @param mContext
     */
    public void postCameraMessage(final Context mContext) {

        // Runs on a pool thread and posts one add request per pending camera; each request answers
        // independently, so the loop does not wait for responses.
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                    Map<String, Object> map = LocalCameraData.listItems.get(i);
                    final String did = (String) map.get("cameraid");
                    final String pwd = (String) map.get("camera_pwd");
                    String model = MySharedPreferenceUtil.getModel(mContext, did);
                    String name = (String) map.get("camera_name");
                    final String userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                    final String permission = DualauthenticationData.getInstance().getPermission(did);
                    // 只处理尚未上传到服务器的设备
                    if (MySharedPreferenceUtil.isPush2Server(mContext, did) == false) {
                        continue;
                    }
                    // A blank model is filled in from the firmware version, DB1 for devices that
                    // support the low-power DB and C18S otherwise, and saved so later runs reuse
                    // it.
                    if (model.trim().equals("")) {
                        if (SystemVer.supportLowPowerDB(SystemVer.getSystemVer(mContext, did))) {
                            model = "DB1";
                        } else {
                            model = "C18S";
                        }
                        LogTools.debug("common", "Model：save did=" + did + ", model=" + model);
                        MySharedPreferenceUtil.saveModel(mContext, did, model, 19);
                    }
                    final String securityPwd = NativeCaller.DeviceEncryptStr(pwd, MySharedPreferenceUtil.getString(BaseApplication.getContext(),
                            "save_device_new_pwd_key", ""));

                    ParamsForm.getAddDeviceParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, name, did, pwd, "0", model);

                    String rAuthkey = DualauthenticationData.getInstance().getAuthKey(mContext);
                    String rParams;
                    // Same request choice as uploadToServer, except that an empty permission
                    // string is not checked for separately (both paths end in the common request).
                    if (permission != null && permission.equals("camera_major")) {
                        rParams = ParamsForm.getAddV2DeviceParamsDual(rAuthkey, userid, name, did, "", "0", userid, model,
                                pwd, securityPwd);
                    } else {
                        rParams = ParamsForm.getAddV2DeviceParamsCommon(rAuthkey, userid, name, did, pwd, "0", userid, model,
                                securityPwd);
                    }
                    LogTools.debug("common", "add camera：--->server addreePath=https://api.vendor.example/device/v2/add, did=" + did);
                    VscamApi.L().runPost("https://api.vendor.example/device/v2/add", rParams, new ApiCallBack() {
                        @Override
                        public void onFailure(String e) {
                            LogTools.debug("common", "add camera：--->server onFailure msg=" + e);
                        }

                        @Override
                        public void onResponse(int code, String json) {
                            LogTools.debug("common", "add camera：--->server onResponse code=" + code + ", json=" + json);
                            switch (code) {
                                // On 200 the security password is saved first; the pending flag is
                                // cleared only if the JSON parse succeeds, so a bad body leaves
                                // the device to be posted again next time. Other codes change
                                // nothing and leave the device pending.
                                case 200:
                                    LogTools.debug("common", "add camera：--->db (securityPwd) onResponse uid=" + did);
                                    DualauthenticationData.getInstance().putSecurityPwdTodb(did, securityPwd);
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        final String deviceMark = jsonObject.optString("device_mark");
                                        final String activationTime = jsonObject.optString("activation_time");
                                        MySharedPreferenceUtil.saveActivationTime(mContext, did, activationTime);
                                        MySharedPreferenceUtil.saveDeviceMark(mContext, userid, deviceMark);
                                        MySharedPreferenceUtil.saveIsPush2Server(mContext, did, false);

                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 删除摄像机
     *
     * @param mContext
     */
    public void deleteCameraMessage(final Context mContext) {

        // The pending-delete map is read on the calling thread before the pool task starts, so
        // deletes flagged after this call wait for the next one.
        final Map<String, ?> map = MySharedPreferenceUtil.getAllIsPush2ServerDelete(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogTools.debug("common", "delete camera：--->server map.size=" + map.size());
                for (final String did : map.keySet()) {
                    final String userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                    String rAuthkey = DualauthenticationData.getInstance().getAuthKey(mContext);
                    String rParams = ParamsForm.getdeleteDeviceParams(rAuthkey, userid, "0", did);
                    LogTools.debug("common", "delete camera：--->server did=" + did);
                    VscamApi.L().runPost("https://api.vendor.example/device/delete", rParams, new ApiCallBack() {
                        @Override
                        public void onFailure(String e) {
                            LogTools.debug("common", "delete camera：--->server onFailure e=" + e);
                        }

                        @Override
                        public void onResponse(int code, String json) {
                            LogTools.debug("common", "delete camera：--->server onResponse code=" + code + ", json=" + json);
                            switch (code) {
                                // 200 stores the new device mark and then falls through, so the
                                // pending-delete entry is removed for 200, 550 and 404 alike.
                                case 200:
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        final String deviceMark = jsonObject.optString("device_mark");
                                        String userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                                        MySharedPreferenceUtil.saveDeviceMark(mContext, userid, deviceMark);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                case 550:
                                case 404:
                                    MySharedPreferenceUtil.deleteIsPush2ServerDelete(mContext, did);
                                    break;
                                // 401 and every other code keep the entry, so the delete is sent
                                // again on the next call.
                                case 401:
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * callBack receives the HTTP code of each response for the current bean, including 550; failed
     * fires only when the countdown expires before the bean is marked successful.
     */
    public interface AddCallBack {
        void callBack(int code);

        void failed();
    }

    /**
     * Cancels any previous task and timer so only one countdown runs, then ticks every 1000 ms
     * starting at once.
     */
    private void startTimer() {
        if (mcheckTimerTask != null) {
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        COUNT = 0;
        timer1 = new Timer();
        mcheckTimerTask = new CheckTimerTask();
        timer1.schedule(mcheckTimerTask, 0, 1000);
    }

    /**
     * Called from inside the timer thread: it cancels only the task and leaves timer1 to
     * releaseTimer.
     */
    private void stopTimer() {
        COUNT = 0;
        if (mcheckTimerTask != null) {
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
    }

    private void releaseTimer() {
        COUNT = 0;
        if (mcheckTimerTask != null) {
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
    }

    class CheckTimerTask extends TimerTask {

        @Override
        public void run() {
            LogTools.debug("common", "timer task ：...... COUNT=" + COUNT);
            COUNT++;
            // Fires on the tick where COUNT exceeds the timeout; with 61, ticks run at 0 s, 1 s
            // and onward, and the tick at 61 s raises COUNT to 62, so the timeout happens about 61
            // s after the start.
            if (COUNT > COMMON_TIMEOUT) {
                stopTimer();
                LogTools.debug("common", "timer task ：timeout!!!!!!!!");
                synchronized (CameraUpdateToos.this) {
                // Skipped if addCamera has already marked the bean successful; otherwise the
                // device is flagged for a later upload and stored locally without a security
                // password.
                if (addCameraBean != null && !addCameraBean.isSuccess()) {
                    if (addListen != null) {
                        addListen.failed();
                    }
                    String did = addCameraBean.getUid();
                    MySharedPreferenceUtil.saveIsPush2Server(BaseApplication.getContext(), did, true);
                    addCamera(BaseApplication.getContext(), false, null);
                }
                }
            }
        }
    }
}
