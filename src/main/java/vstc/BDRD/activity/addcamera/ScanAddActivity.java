/*
 * Scans a QR code, either from the live camera preview or from a picture picked in the gallery,
 * and sends the decoded text to the matching add-device, share, coupon or payment screen.
 * handleDecode and onActivityResult both store the text in resultString and call
 * handleResultString, which tests it against a chain of formats in a fixed order. For plain ids,
 * VUIDs and some JSON device codes, it fills cameraDeviceMap and starts a connection probe through
 * DualauthenticationScanManager. The msgCallBack events update that map and then either bind the
 * device on the server with cameraBind, show bindCameraDialog, or open a configuration screen.
 * Many finished paths end in goIndex, which restarts this activity with startTask=1 so that the
 * new instance finishes at once.
 */
package vstc.BDRD.activity.addcamera;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.R;
import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.util.IntentUtil;
import com.common.util.MySharedPreferenceUtil;
import com.common.view.dialog.CommonDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CommonActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.decoding.RGBLuminanceSource;
import com.mining.app.zxing.view.ViewfinderView;

import elle.home.database.OneDev;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.able.BindCameraScanCallBack;
import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.activity.AAddCameraVideoTeachActivity;
import vstc.BDRD.activity.AAddNetCameraActivity;
import vstc.BDRD.activity.AHandAdd4GDeviceActivity;
import vstc.BDRD.activity.AHandAddCameraActivity;
import vstc.BDRD.activity.ALanNetSearchCameraActivity;
import vstc.BDRD.activity.CloudStoragePayActivity;
import vstc.BDRD.activity.apcamera.ApSwitchActivity;
import vstc.BDRD.activity.h5.H5Info;
import vstc.BDRD.activity.h5.view.H5Activity;
import vstc.BDRD.activity.user.TicketActivity;
import vstc.BDRD.activity.versionup.TakeCameraShareAddActivity;
import vstc.BDRD.activity.wirelessConfiguration.BindCameraScanDialog;
import vstc.BDRD.activity.wirelessConfiguration.WirelessConfigurationActivity;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.mk.addvideodoor.APCameraConfigHintActivity;
import vstc.BDRD.mk.addvideodoor.APCameraConnectActivity;
import vstc.BDRD.mk.addvideodoor.AddVideoDoorTip;
import vstc.BDRD.mk.deviceshare.SharedAddActivity;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateBean;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationManager;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationManager.DUALAUTHENTICATION_STATUS;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationScanManager;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.VuidUtils;
import vstc.BDRD.mk.dualauthentication.set.DualauthenticationShareAddActivity;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationDescriptionDialog;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationDescriptionNewDialog;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationMinorDialog;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationResultDialog;
import vstc.BDRD.mk.voicerecog.VoiceInfoActivity;
import vstc.BDRD.permissions.BasePermissionActivity;
import vstc.BDRD.rzi.MipcaActivityCapture;
import vstc.BDRD.smart.TAddTakePicDoorBellActivity;
import vstc.BDRD.smart.bellshare.TakePicDoorBellAddActivity;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.PackUtils;
import vstc.BDRD.utils.StatusUtils;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.widgets.common.ExitLoginDialog;
import vstc.device.smart.activity.search.SmartMqttShareSearchActivity;
import vstc.device.smart.activity.search.SmartPromptActivity;

import vstc2.nativecaller.NativeCaller;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;
import vstc2.utils.EncryptionUtils;
import vstc2.utils.SystemUtil;

/**
 * 扫描添加
 */
public class ScanAddActivity extends BasePermissionActivity implements View.OnClickListener, SurfaceHolder.Callback {
    // 该类的TAG
    private final String TAG = ScanAddActivity.class.getSimpleName();
    private Context mContext;
    /**
     * Beep player, built by initBeepSound only while playBeep is true. It stays null if preparing
     * the raw resource throws, which is why playBeepSoundAndVibrate checks it before start;
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Reset to null on each resume, permission grant and camera-permission result before the
     * decode handler is created; initCamera passes both to CommonActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * True only while the ringer mode is normal. It is recomputed in onResume, reqSuccess and the
     * 4578 activity result, so switching the phone to silent suppresses the beep on the next
     * resume.
     */
    private boolean playBeep;
    // 提示音音量
    private static final float BEEP_VOLUME = 0.10f;
    // 震动时长
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Set to true on the same three setup paths as playBeep; no code shown here clears it, so
     * every decode vibrates for VIBRATE_DURATION.
     */
    private boolean vibrate;
    /**
     * Decode-loop handler, created in initCamera once the camera driver opens. onPause stops it
     * with quitSynchronously and sets it to null so the next initCamera builds a fresh one;
     * getHandler exposes it to the decoding classes.
     */
    private CommonActivityHandler handler;
    /**
     * Holds the bitmap last decoded by scanningImage from a gallery file; it is replaced on every
     * call.
     */
    private Bitmap scanBitmap;
    /**
     * Last decoded QR text. handleResultString reads it and may rewrite it (uid conversion, JSON
     * trimming), and cameraConfig and the exit dialog forward it to the configuration screen, so
     * it must be set before those run.
     */
    private String resultString;
    /**
     * Request code for the gallery pick started in selectImageUriAfterKikat and matched in
     * onActivityResult.
     */
    private final int SELECT_PICTURE_AFTER_KIKAT = 50;
    private ImageView scan_iv_hand_add, scan_iv_photo, scan_iv_light;
    /**
     * onActivity is called on each successful decode, and onDestroy shuts the timer down.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Device id taken from the JSON code on the 4G, doorbell, AP and sound-wave paths. It is used
     * as the cameraDeviceMap key and as the uid for the probe or dialog.
     */
    private String jsonString;
    // 4G 手动添加
    private boolean is4GHandAdd = false;
    /**
     * Read from the launching intent in initValues and forwarded unchanged to OtherAddActivity,
     * together with locatname and shownum.
     */
    private boolean isNewDeviceFound;
    /**
     * Shown with argument 5 when LocalCameraData.CheckCameraInfo rejects a scanned id. Its
     * callback type 1 returns through goIndex(1); type 2 opens WirelessConfigurationActivity with
     * isExist=true.
     */
    private ExitLoginDialog exitLoginDialog; // 退出提示对话框<br>
    /**
     * Opened and closed on the worker thread in ticketActivateUpdate only to read the last login
     * token.
     */
    private LoginTokenDB loginDB;
    private RelativeLayout ll_teach_video;
    private RelativeLayout ll_other_add;
    private RelativeLayout asa_back_relative; // 返回<br>
    private TextView asa_album_tv;
    private SurfaceView asa_surfaceview;
    /**
     * True between surfaceCreated and surfaceDestroyed. Resume paths open the camera directly when
     * it is set; otherwise they register this activity as the SurfaceHolder callback so that
     * surfaceCreated opens the camera later.
     */
    private boolean hasSurface;
    private ViewfinderView asa_viewfinderview;
    /**
     * locatname and shownum come from the launching intent and are only passed on to
     * OtherAddActivity.
     */
    private String locatname;
    private int shownum;

    /**
     * Kept as fields so that onDestroy can cancel whichever of these dialogs is still showing.
     */
    private DualAuthenticationDescriptionDialog mDualAuthenticationDescriptionDialog;
    private DualAuthenticationResultDialog mDualAuthenticationResultDialog;
    private DualAuthenticationDescriptionNewDialog mDualAuthenticationDescriptionNewDialog;

    /**
     * Kind of device inferred from the scanned code. cameraConfig chooses the configuration screen
     * from it, showCameraMap uses g4 to pick the dialog mode, and addCameraMap stores it as
     * camera_type in the map.
     */
    public enum DEVICE_CHOICE {
        oldcamera, newcamera, olddool, newdool, c38sp, g4, other
    }

    private DEVICE_STATUS deviceStatus = DEVICE_STATUS.other;
    /**
     * Set by handleResultString before a probe or dialog, then read later by asynchronous paths
     * (showCameraMap, cameraConfig, the bind dialog and exit dialogs). A second scan before those
     * fire therefore changes which branch they take.
     */
    private DEVICE_CHOICE deviceChoice = DEVICE_CHOICE.other;
    /**
     * online is written by msgCallBack.online and pwderror by pwdWrong; other is the value
     * addCameraMap starts with.
     */
    private enum DEVICE_STATUS {online, pwderror, other}
    /**
     * Filled from the dualStatus codes in msgCallBack.dualSuccess: 1 gives dualSuccess, 0 gives
     * dualSurpport, -3 gives dualMajorError and -4 gives dualMinorError; other is the initial
     * value.
     */
    private enum DUAL {dualSurpport, dualMajorError, dualMinorError, dualSuccess, other}
    /**
     * Reset to 0 by addCameraMap and increased by showCameraMap on each pwderror display. The
     * wrong-password toast appears only when it is already above 0, so the first password dialog
     * after the default password fails shows no toast, and the second one does.
     */
    private int countPwdWrong = 0;

    /**
     * Separate exit dialog for one AP camera model. Its settings action opens
     * APCameraConfigHintActivity with digits taken from jsonUidC90s.
     */
    private ExitLoginDialog exitLoginDialogC90S; // 退出提示对话框<br>
    /**
     * Id of the last scanned code on the C90S model path; it is set before the stored-camera check
     * so the dialog callback can read it.
     */
    private String jsonUidC90s;

    private BindCameraScanDialog bindCameraDialog;
    /**
     * Name, password and id last returned by bindCameraDialog's callback. cameraStartP2P4G,
     * msgCallBack4G, dualError and msgCallBack.online read them, so they only hold values after
     * the user has clicked in the dialog.
     */
    private String mScanAddCameraName, mScanAddPwd, mScanAddUID;
    /**
     * Built in onCreate with timeout values 100000 and 31000; each dialog cancels itself when its
     * timeout fires.
     */
    private CustomProgressDialog mP2pConnectProgressDialog, mP2pConnectPwdErrorProgressDialog;
    /**
     * Resets cameraDeviceMap so that it describes a single device: it clears every entry, resets
     * countPwdWrong and writes fixed defaults plus the uid, password and choice. Because the map
     * holds only one device, every update and getter below first checks that cameraid equals the
     * given uid. For any other uid, such as a late callback from an earlier scan, updates do
     * nothing and getters return their default.
     */
    public void addCameraMap(String uid, String password, DEVICE_CHOICE deviceChoice){
        cameraDeviceMap.clear();
        countPwdWrong = 0;
        LogTools.debug("camera_config", "map："+"####add camera map#### uid="+uid+", choice="+deviceChoice);

        // Fixed entries that travel with the map into bindCameraDialog through showCameraMap's
        // list.
        cameraDeviceMap.put("camera_version", "0");// 0 旧  1新
        cameraDeviceMap.put("camera_port", 1);
        cameraDeviceMap.put("camera_addr", "0"); // 保留
        cameraDeviceMap.put("cameraid", uid);
        cameraDeviceMap.put("camera_pwd", password);
        cameraDeviceMap.put("camera_type", deviceChoice);

        // The status and dual entries start as other and device_is_dual as false; msgCallBack
        // replaces them as probe events arrive.
        cameraDeviceMap.put("pppp_status", DEVICE_STATUS.other); // 判断是否能连接上摄像机
        cameraDeviceMap.put("pppp_dual", DUAL.other); // 判断摄像机是否支持双认证
        cameraDeviceMap.put("device_is_dual", false);
    }
    /**
     * Records the probe outcome for uid. It is ignored when the map has since been reset for
     * another device.
     */
    public void updateCameraMapOnlineStatus(String uid, DEVICE_STATUS deviceStatus){
        LogTools.debug("camera_config", "map："+"####update camera map online status#### uid="+uid+", online status="+deviceStatus);
        // The containsKey check guards the get, because cameraid is absent until the first
        // addCameraMap; without it, get would return null and equals would throw.
        if(cameraDeviceMap.containsKey("cameraid") && cameraDeviceMap.get("cameraid").equals(uid)){
            if(cameraDeviceMap.containsKey("pppp_status")) {
                cameraDeviceMap.remove("pppp_status");
            }
            cameraDeviceMap.put("pppp_status", deviceStatus);
        }
    }
    /**
     * Stores the dual-authentication state that the bind dialog callback later switches on.
     */
    public void updateCameraMapDualStatus(String uid, DUAL dualStatus){
        LogTools.debug("camera_config", "map："+"####update camera map dual status#### uid="+uid+", dual status="+dualStatus);
        if(cameraDeviceMap.containsKey("cameraid") && cameraDeviceMap.get("cameraid").equals(uid)){
            if(cameraDeviceMap.containsKey("pppp_dual")) {
                cameraDeviceMap.remove("pppp_dual");
            }
            cameraDeviceMap.put("pppp_dual", dualStatus);
        }
    }
    /**
     * Returns other when the map describes another uid or has no dual entry. The cast holds
     * because only addCameraMap and updateCameraMapDualStatus write pppp_dual, and both write DUAL
     * values.
     */
    public DUAL getCameraMapDualStatus(String uid){
        DUAL dualStatus = DUAL.other;
        if(cameraDeviceMap.containsKey("cameraid") && cameraDeviceMap.get("cameraid").equals(uid) && cameraDeviceMap.containsKey("pppp_dual")){
            dualStatus = (DUAL) cameraDeviceMap.get("pppp_dual");
        }
        return dualStatus;
    }
    /**
     * Called with the password typed into the bind dialog before a new probe, so that
     * msgCallBack.online can tell a user-entered password from the default.
     */
    public void updateCameraMapPwd(String uid, String password){
        LogTools.debug("camera_config", "map："+"####update camera map pwd#### uid="+uid);
        if(cameraDeviceMap.containsKey("cameraid") && cameraDeviceMap.get("cameraid").equals(uid)){
            if(cameraDeviceMap.containsKey("camera_pwd")) {
                cameraDeviceMap.remove("camera_pwd");
            }
            cameraDeviceMap.put("camera_pwd", password);
        }
    }
    /**
     * Falls back to "888888", the same default that addCameraMap and every probe start use.
     * msgCallBack.online compares the result with it to choose between binding at once and showing
     * the dialog.
     */
    public String getCameraMapPwd(String uid){
        String pwd = "888888";
        if(cameraDeviceMap.containsKey("cameraid") && cameraDeviceMap.get("cameraid").equals(uid) && cameraDeviceMap.containsKey("camera_pwd")){
            pwd = (String) cameraDeviceMap.get("camera_pwd");
        }
        return pwd;
    }
    /**
     * Records whether the probe found a dual-authentication device; each msgCallBack event writes
     * it before acting.
     */
    public void updateCameraMapIsDual(String uid, boolean isDual){
        LogTools.debug("camera_config", "map："+"####update camera map id dual#### uid="+uid+", isDual="+isDual);
        if(cameraDeviceMap.containsKey("cameraid") && cameraDeviceMap.get("cameraid").equals(uid)){
            if(cameraDeviceMap.containsKey("device_is_dual")) {
                cameraDeviceMap.remove("device_is_dual");
            }
            cameraDeviceMap.put("device_is_dual", isDual);
        }
    }
    /**
     * The cast unboxes the Boolean written by addCameraMap or updateCameraMapIsDual; it returns
     * false for another uid.
     */
    public boolean getCameraMapIsDual(String uid){
        boolean device_is_dual = false;
        if(cameraDeviceMap.containsKey("cameraid") && cameraDeviceMap.get("cameraid").equals(uid) && cameraDeviceMap.containsKey("device_is_dual")){
            device_is_dual = (boolean) cameraDeviceMap.get("device_is_dual");
        }
        return device_is_dual;
    }
    /**
     * Shows the single-device list in bindCameraDialog on the UI thread, after closing the connect
     * progress dialog. showDialog receives one of three argument sets: g4 devices get (false,
     * true, 16) whatever their status, a pwderror device gets (true, true, 31), and every other
     * case gets (false, true, 31). Nothing happens if the map has been reset for another uid.
     */
    public void showCameraMap(final String uid){
        LogTools.debug("camera_config", "map："+"######show camera map######"+"uid="+uid+", deviceChoice="+deviceChoice);
        if(cameraDeviceMap.containsKey("cameraid") && cameraDeviceMap.get("cameraid").equals(uid)){
            // The list wraps the live map rather than a copy, so later writes to cameraDeviceMap
            // are visible through the list handed to the dialog.
            final List<Map<String, Object>> cameraLists = new ArrayList<>();
            cameraLists.add(cameraDeviceMap);
            // Dialog work is posted to the UI thread because this is reached from msgCallBack
            // events as well as from handleResultString.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mP2pConnectProgressDialog != null && mP2pConnectProgressDialog.isShowing()) {
                        mP2pConnectProgressDialog.dismiss();
                    }
                    // Status defaults to other when the entry is missing, which leads to the
                    // normal (false, true, 31) dialog.
                    DEVICE_STATUS status = DEVICE_STATUS.other;
                    if(cameraDeviceMap.containsKey("pppp_status")){
                        status= (DEVICE_STATUS) cameraDeviceMap.get("pppp_status");
                    }
                    if(deviceChoice == DEVICE_CHOICE.g4){
                        // Each showDialog is guarded so that no dialog is shown on an activity
                        // that is finishing or gone.
                        if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                            bindCameraDialog.showDialog(cameraLists, false, true, 16);
                        }
                    }else {
                        if (status == DEVICE_STATUS.pwderror) {
                            if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                bindCameraDialog.showDialog(cameraLists, true, true, 31);
                            }
                            // Example: the first pwderror display finds the count at 0, so no
                            // toast appears and the count becomes 1; the next display finds 1, so
                            // the toast appears and the count becomes 2.
                            if (countPwdWrong > 0) {
                                ToastUtils.showToast(ScanAddActivity.this, getResources().getString(R.string.safety_wrongpwd));
                            }
                            countPwdWrong++;
                        } else {
                            if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                bindCameraDialog.showDialog(cameraLists, false, true, 31);
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * State for the one device being added, keyed by the strings written in addCameraMap. Values
     * are of mixed types (String, Integer, enums, Boolean), so each reader casts according to its
     * key.
     */
    private Map<String, Object> cameraDeviceMap = new HashMap<>();

    /**
     * Starts or restarts the connection probe for uid through the DualauthenticationScanManager
     * singleton and registers a fresh msgCallBack to receive online, pwdWrong, dualSuccess, error
     * and timeOut. A VUID goes into a different argument position of resetPPPP, with an empty
     * string in the plain-uid slot; other ids use the two-id overload. Callers shown here pass a
     * timeout of 31000, both on the first scan and after the user enters a new password.
     */
    public void cameraStartP2P(String uid, String pwd, final long timeout){
        if(VuidUtils.isVuid(uid)){
            LogTools.debug("camera_config", "------vuid------"+" restart p2p vuid="+uid+", timeout="+timeout);
            DualauthenticationScanManager.getInstance()
                    .checkBind()
                    .setUid(uid, timeout, new msgCallBack())
                    .resetPPPP(ScanAddActivity.this, "", pwd, uid, 0);
        } else{
            LogTools.debug("camera_config", "------uid------"+" restart p2p uid="+uid+", timeout="+timeout);
            DualauthenticationScanManager.getInstance()
                    .checkBind()
                    .setUid(uid, timeout, new msgCallBack())
                    .resetPPPP(ScanAddActivity.this, uid, pwd);
        }
    }

    /**
     * Registers the device on the server through CameraUpdateToos.addCameraMessage. The entry is
     * tagged camera_major when isDual is true and camera_general otherwise, and carries the model
     * saved earlier for this uid. Each caller posts ADD_TIMEOUT first, and both callBack bodies
     * remove it. Code 200 marks the dialog BINDED; 550 resets it to INIT and looks for a managing
     * user; any other code is handled like 200. onLine is only logged.
     */
    public void cameraBind(final String uid, String pwd, final String name, boolean isDual, boolean onLine){
        LogTools.debug("camera_config", "bind："+"bind camera "+"uid="+uid+", name="+name+", isDual="+isDual+", online="+onLine);
        // Dual branch: after a successful add it shows DualAuthenticationDescriptionNewDialog with
        // the device name, and goIndex(1) runs only when the user closes that dialog.
        if(isDual){
            CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(uid, pwd, name, "camera_major", false, MySharedPreferenceUtil.getModel(BaseApplication.getContext(), uid));
            CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean, 5, new CameraUpdateToos.AddCallBack() {
                // The callback may arrive off the main thread, so every dialog change inside it is
                // wrapped in runOnUiThread.
                @Override
                public void callBack(int code) {
                    LogTools.debug("camera_config", "bind："+"add callback code="+code);
                    // 306 is the literal value of ADD_TIMEOUT, removed so the pending message does
                    // not stay queued after the server has answered.
                    rHandler.removeMessages(306);
                    if(code == 200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
                                }
                                mDualAuthenticationDescriptionNewDialog = new DualAuthenticationDescriptionNewDialog(
                                        mContext,
                                        name,
                                        new DualAuthenticationDescriptionNewDialog.onSelectListennner() {
                                            @Override
                                            public void onFinsh(int key) {
                                                goIndex(1);
                                            }
                                        });
                                if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                    mDualAuthenticationDescriptionNewDialog.showDialog();
                                }
                            }
                        });
                    }else if(code == 550){
                        // Code 550: the bind dialog goes back to INIT, and checkMinorUserAdd asks
                        // for the id of the user who manages this device. The true argument
                        // matches this dual branch.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.INIT);
                                }
                            }
                        });
                        DualauthenticationUtils.checkMinorUserAdd(
                                MySharedPreferenceUtil.getString(mContext, "userid", ""),
                                name,
                                uid,
                                pwd,
                                true,
                                new DualauthenticationUtils.callBackGetManagerUserid() {
                                    @Override
                                    public void CallbackUserid(String managerUserid) {
                                        // An empty id means no managing user was returned, so no
                                        // dialog appears and the user stays on the reset bind
                                        // dialog.
                                        if(managerUserid.length() > 0){
                                            // The manager's name and picture fill a
                                            // DualAuthenticationMinorDialog; closing it returns
                                            // through goIndex(1).
                                            DualauthenticationUtils.getUserInfo(managerUserid, new DualauthenticationUtils.callBackGetUserName() {
                                                @Override
                                                public void CallbackUserName(String userName, String userPic) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            DualAuthenticationMinorDialog dualAuthenticationDialog = new DualAuthenticationMinorDialog(
                                                                    ScanAddActivity.this,
                                                                    userName,
                                                                    userPic,
                                                                    new DualAuthenticationMinorDialog.onSelectListennner() {
                                                                        @Override
                                                                        public void onFinsh(int key) {
                                                                            goIndex(1);
                                                                        }
                                                                    });
                                                            if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                                                dualAuthenticationDialog.showDialog();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                    }else{
                        // Any code other than 200 and 550 takes the same path as 200: BINDED plus
                        // the description dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
                                }
                                mDualAuthenticationDescriptionNewDialog = new DualAuthenticationDescriptionNewDialog(
                                        mContext,
                                        name,
                                        new DualAuthenticationDescriptionNewDialog.onSelectListennner() {
                                            @Override
                                            public void onFinsh(int key) {
                                                goIndex(1);
                                            }
                                        });
                                if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                    mDualAuthenticationDescriptionNewDialog.showDialog();
                                }
                            }
                        });
                    }
                }

                // Acts only while the activity is alive: the toast is posted to the UI thread,
                // while goIndex(1) runs at once on the callback's own thread.
                @Override
                public void failed() {
                    if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)) {
                        LogTools.debug("camera_config", "bind："+"add callback failed");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, ScanAddActivity.this.getString(R.string.smartlife_click_check_toast1));
                            }
                        });
                        goIndex(1);
                    }
                }
            });
        }else{
            // General branch: unlike the dual branch, it returns through goIndex(1) right after
            // marking the dialog BINDED, without waiting for any user action.
            CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(uid, pwd, name, "camera_general", false, MySharedPreferenceUtil.getModel(BaseApplication.getContext(), uid));
            CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean, 5, new CameraUpdateToos.AddCallBack() {
                @Override
                public void callBack(int code) {
                    LogTools.debug("camera_config", "bind："+"add callback code="+code);
                    rHandler.removeMessages(306);
                    if(code == 200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
                                }
                            }
                        });
                        // 返回刷新
                        goIndex(1);
                    }else if(code == 550){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.INIT);
                                }
                            }
                        });
                        // Same manager lookup as the dual branch, with false to match a non-dual
                        // device.
                        DualauthenticationUtils.checkMinorUserAdd(
                                MySharedPreferenceUtil.getString(mContext, "userid", ""),
                                name,
                                uid,
                                pwd,
                                false,
                                new DualauthenticationUtils.callBackGetManagerUserid() {
                                    @Override
                                    public void CallbackUserid(String managerUserid) {
                                        if(managerUserid.length() > 0){
                                            DualauthenticationUtils.getUserInfo(managerUserid, new DualauthenticationUtils.callBackGetUserName() {
                                                @Override
                                                public void CallbackUserName(String userName, String userPic) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            DualAuthenticationMinorDialog dualAuthenticationDialog = new DualAuthenticationMinorDialog(
                                                                    ScanAddActivity.this,
                                                                    userName,
                                                                    userPic,
                                                                    new DualAuthenticationMinorDialog.onSelectListennner() {
                                                                        @Override
                                                                        public void onFinsh(int key) {
                                                                            goIndex(1);
                                                                        }
                                                                    });
                                                            if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                                                dualAuthenticationDialog.showDialog();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
                                }
                            }
                        });
                        // 返回刷新
                        goIndex(1);
                    }
                }

                @Override
                public void failed() {
                    if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                        LogTools.debug("camera_config", "bind："+"add callback failed");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, ScanAddActivity.this.getString(R.string.smartlife_click_check_toast1));
                            }
                        });
                        goIndex(1);
                    }
                }
            });
        }
    }

    /**
     * Called when the probe reports error or timeOut. It closes bindCameraDialog and opens a
     * configuration screen chosen by deviceChoice, passing resultString, intentFlag 2 and isExist
     * false. oldcamera and olddool go to AAddNetCameraActivity; newcamera, newdool and c38sp go to
     * WirelessConfigurationActivity. camera_type is 1 for the doorbell choices and 0 otherwise; g4
     * and other keep the first WirelessConfigurationActivity intent, which has no camera_type
     * extra.
     */
    public void cameraConfig(){
        LogTools.debug("camera_config", "bind："+"config"+" deviceChoice="+deviceChoice);
        // Only the dismissal is posted to the UI thread; the intent below is built and started on
        // the calling thread without waiting for it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                    bindCameraDialog.dismiss();
                }
            }
        });
        Intent intent = new Intent(mContext, WirelessConfigurationActivity.class);
        if (deviceChoice == DEVICE_CHOICE.oldcamera || deviceChoice == DEVICE_CHOICE.olddool) {
            // 旧流程，跳转到传统配置流程
            intent = new Intent(mContext, AAddNetCameraActivity.class);
            if (deviceChoice == DEVICE_CHOICE.olddool) {
                intent.putExtra("camera_type", 1);
            } else {
                intent.putExtra("camera_type", 0);
            }
        } else if (deviceChoice == DEVICE_CHOICE.newcamera || deviceChoice == DEVICE_CHOICE.newdool || deviceChoice == DEVICE_CHOICE.c38sp) {
            // 新流程
            intent = new Intent(mContext, WirelessConfigurationActivity.class);
            if (deviceChoice == DEVICE_CHOICE.newdool) {
                // 1=门铃，0=其他
                intent.putExtra("camera_type", 1);
            } else {
                intent.putExtra("camera_type", 0);
            }
        }
        intent.putExtra("resultString", resultString);
        intent.putExtra("intentFlag", 2);
        intent.putExtra("isExist", false);
        this.startActivity(intent);
    }

    /**
     * Main-thread handler for the message codes declared below. It overrides dispatchMessage
     * rather than handleMessage, so every message lands in the switch, and all messages are
     * dropped once the activity is no longer alive. 306 (ADD_TIMEOUT) has no case here; the bind
     * callbacks only remove it.
     */
    protected Handler rHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            if(!SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                return;
            }
            // The cases use the literal values of PARSE_BARCODE_FAIL through SHOW, so those
            // constants and these cases must change together.
            switch (msg.what) {
                case 301:
                    ToastUtils.showToast(mContext, getString(R.string.not_find_qr));
                    break;
                case 302:
                    ToastUtils.showToast(mContext, getString(R.string.scan_cameraid_fail));
                    break;
                case 303:
                    // Closing this dialog cancels any open bind dialog and finishes the activity.
                    mDualAuthenticationDescriptionDialog = new DualAuthenticationDescriptionDialog(ScanAddActivity.this, new DualAuthenticationDescriptionDialog.onSelectListennner() {
                        @Override
                        public void onFinsh(int key) {
                            if(bindCameraDialog!=null && bindCameraDialog.isShowing()){
                                bindCameraDialog.cancelDialog();
                            }
                            finish();
                        }
                    });
                    if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                        mDualAuthenticationDescriptionDialog.showDialog();
                    }
                    break;
                case 304:
                    finish();
                    break;
                // SHOW is posted one second after each coupon toast, so the activity finishes
                // after the toast has had time to appear.
                case 305:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message codes for rHandler: 301 and 302 show toasts, 303 shows the description dialog, and
     * 304 and 305 finish.
     */
    private static final int PARSE_BARCODE_FAIL = 301;
    private static final int SCAN_BARCODE_FAIL = 302;
    private static final int SCAN_BARCODE_BACK = 303;
    private static final int BACK = 304;
    private static final int SHOW = 305;
    private static final int ADD_TIMEOUT = 306;

    /**
     * Sets up the window, views, beep and light sensor, requests CAMERA permission, binds both
     * dual-authentication services, and builds the two progress dialogs and the bind dialog with
     * its click callback. When launched with startTask=1, as goIndex does, it calls finish() but
     * still runs the rest of setup, so onDestroy finds every field it releases, such as
     * inactivityTimer and senserManager.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen awake while the preview is scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusUtils.getIns().setHomeColor(this);
        setContentView(vstc.BDRD.client.R.layout.activity_scan_add);
        int startTaskFlag = getIntent().getIntExtra("startTask", 0);
        LogTools.debug("camera_config", "startTask="+startTaskFlag);
        // An instance started by goIndex carries startTask 1 and finishes at once; together with
        // FLAG_ACTIVITY_CLEAR_TOP, this removes the scan screens from the task.
        if(startTaskFlag == 1){
            finish();
        }
        mContext = this;
        // 初始化 CameraManager
        CameraManager.init(getApplication());
        // apk绑定服务（双认证）
        DualauthenticationScanManager.getInstance().msgBindService(mContext);
        // Both managers are unbound again in onDestroy.
        DualauthenticationManager.getInstance().msgBindService(mContext);
        // Order matters: initListener dereferences views from initViews and the dialogs created in
        // initValues, and initLight must run before onDestroy can unregister its listener.
        initViews();
        initValues();
        initListener();
        initLight();
        // The outcome arrives through reqSuccess or reqFail, both overridden below.
        reqPermission(Manifest.permission.CAMERA);
        // Shown while the first probe runs; showCameraMap and dualError dismiss it when a result
        // comes back.
        mP2pConnectProgressDialog = CustomProgressDialog.createDialog(ScanAddActivity.this, 100000, new CustomProgressDialog.OnTimeOutListener() {
            @Override
            public void onTimeOut(Dialog dialog) {
                if(dialog.isShowing()){
                    dialog.cancel();
                }
            }
        });
        mP2pConnectPwdErrorProgressDialog = CustomProgressDialog.createDialog(ScanAddActivity.this, 31000, new CustomProgressDialog.OnTimeOutListener() {
            @Override
            public void onTimeOut(Dialog dialog) {
                if(dialog.isShowing()){
                    dialog.cancel();
                }
            }
        });
        // Callback contract: clickState 1 leads to binding, 2 to a new probe with the entered
        // password, and any other value to goIndex(1).
        bindCameraDialog = new BindCameraScanDialog(ScanAddActivity.this, 0);
        bindCameraDialog.setBindCameraCallback(new BindCameraScanCallBack() {
            // Copies the dialog's values into the mScanAdd fields first, because cameraStartP2P4G,
            // dualError and msgCallBack.online read those fields rather than these parameters.
            @Override
            public void bindCamera(int pos, String name, String did, String type, int deviceType, String pwd, boolean checked, int clickState) {
                mScanAddCameraName = name;
                mScanAddPwd = pwd;
                mScanAddUID = did;
                LogTools.debug("camera_config", "bind：dialog click mScanAddCameraName="+mScanAddCameraName+", mScanAddUID="+mScanAddUID+", clickType="+clickState+", deviceChoice="+deviceChoice);
                if(clickState == 1){
                    // g4 devices skip the map's dual state and bind straight away through
                    // cameraStartP2P4G.
                    if(deviceChoice == DEVICE_CHOICE.g4){
                        cameraStartP2P4G(mScanAddUID, mScanAddPwd, 15);
                    }else{
                        // For a dual device the action depends on the stored DUAL value:
                        // dualSurpport binds with isDual false, while the major and minor errors
                        // go to dualError(1) and dualError(2). dualSuccess and other do nothing on
                        // this click.
                        if(getCameraMapIsDual(mScanAddUID)){
                            DUAL dual = getCameraMapDualStatus(mScanAddUID);
                            if(dual == DUAL.dualSurpport){
                                rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
                                cameraBind(mScanAddUID, mScanAddPwd, mScanAddCameraName, false, true);
                            }else if(dual == DUAL.dualMajorError){
                                dualError(1);
                            }else if(dual == DUAL.dualMinorError){
                                dualError(2);
                            }
                        }else{
                            // In this branch getCameraMapIsDual returns false, so the bind is
                            // tagged camera_general.
                            rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
                            cameraBind(mScanAddUID, mScanAddPwd, mScanAddCameraName, getCameraMapIsDual(mScanAddUID), true);
                        }
                    }
                }else if(clickState == 2){
                    // The new password is stored before the probe so that msgCallBack.online,
                    // which reads it back through getCameraMapPwd, sees a value other than
                    // "888888" and binds at once instead of reopening the dialog.
                    updateCameraMapPwd(mScanAddUID, mScanAddPwd);
                    cameraStartP2P(mScanAddUID, mScanAddPwd, 31000);
                }else{
                    goIndex(1);
                }
            }
        });
        // The back key on the bind dialog restarts through goIndex(1); returning false lets the
        // dialog handle the key as well.
        bindCameraDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ( keyCode == KeyEvent.KEYCODE_BACK ) {
                    goIndex(1);
                }
                return false;
            }
        });
    }

    /**
     * The light controls are declared with the torch code near the end of the class.
     */
    private void initViews() {
        ll_teach_video = (RelativeLayout) findViewById(vstc.BDRD.client.R.id.ll_teach_video);
        ll_other_add = (RelativeLayout) findViewById(vstc.BDRD.client.R.id.ll_other_add);
        asa_back_relative = (RelativeLayout) findViewById(vstc.BDRD.client.R.id.asa_back_relative);
        asa_album_tv = (TextView) findViewById(vstc.BDRD.client.R.id.asa_album_tv);
        asa_viewfinderview = (ViewfinderView) findViewById(vstc.BDRD.client.R.id.asa_viewfinderview);
        // 闪光灯
        scan_ll_light = (LinearLayout) findViewById(vstc.BDRD.client.R.id.scan_ll_light);
        scan_tv_light_img = (TextView) findViewById(vstc.BDRD.client.R.id.scan_tv_light_img);
        scan_tv_light_text = (TextView) findViewById(vstc.BDRD.client.R.id.scan_tv_light_text);
        // 相册
        scan_iv_photo = (ImageView) findViewById(vstc.BDRD.client.R.id.scan_iv_photo);
        scan_iv_light = (ImageView) findViewById(vstc.BDRD.client.R.id.scan_iv_light);
        // 手动添加
        scan_iv_hand_add = (ImageView) findViewById(vstc.BDRD.client.R.id.scan_iv_hand_add);
    }

    /**
     * The BMW_HAND_ADD extra switches to the 4G hand-add layout and hides the album entry and the
     * viewfinder caption. In that mode goIndex returns a result code instead of restarting.
     */
    private void initValues() {
        is4GHandAdd = getIntent().getBooleanExtra("BMW_HAND_ADD", false);
        if (is4GHandAdd) {
            findViewById(vstc.BDRD.client.R.id.ll_4g_handadd_layout).setVisibility(View.VISIBLE);
            findViewById(vstc.BDRD.client.R.id.ll_other_add_layout).setVisibility(View.GONE);
        }
        if (is4GHandAdd) {
            asa_album_tv.setVisibility(View.GONE);
            asa_viewfinderview.setHideCaption(true);
        }
        // The timer is bound to this activity and shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);
        // Both exit dialogs are created here so that initListener can attach their callbacks.
        exitLoginDialog = new ExitLoginDialog(mContext);
        exitLoginDialogC90S = new ExitLoginDialog(mContext);
        isNewDeviceFound = getIntent().getBooleanExtra("isNewDeviceFound", false);
        locatname = getIntent().getStringExtra("locatname");
        shownum = getIntent().getIntExtra("shownum", 0);
    }

    /**
     * Must run after initViews and initValues, because it dereferences their views and both
     * ExitLoginDialogs.
     */
    private void initListener() {
        asa_back_relative.setOnClickListener(this);
        asa_album_tv.setOnClickListener(this);
        ll_other_add.setOnClickListener(this);
        ll_teach_video.setOnClickListener(this);
        scan_ll_light.setOnClickListener(this);
        scan_iv_photo.setOnClickListener(this);
        scan_iv_light.setOnClickListener(this);
        scan_iv_hand_add.setOnClickListener(this);

        exitLoginDialog.setExitLoginCallback(new ExitLoginCallBack() {
            // Type 1 returns through goIndex(1). Type 2 opens WirelessConfigurationActivity with
            // isExist true, unlike cameraConfig's false, and camera_type 1 for either doorbell
            // choice or 0 otherwise.
            @Override
            public void exitLogin(int type, int h) {
                LogTools.debug("camera_config", "exitLoginDialog deviceChoice="+deviceChoice);
                if (type == 1) {
                    // 点击跳过
                    goIndex(1);
                } else if (type == 2) {
                    // 点击设置
                    Intent i = new Intent(mContext, WirelessConfigurationActivity.class);
                    if (deviceChoice == DEVICE_CHOICE.olddool || deviceChoice == DEVICE_CHOICE.newdool) {
                        i.putExtra("camera_type", 1);
                    } else {
                        i.putExtra("camera_type", 0);
                    }
                    i.putExtra("intentFlag", 2);
                    i.putExtra("resultString", resultString);
                    i.putExtra("isExist", true);
                    startActivity(i);
                }
            }
        });

        exitLoginDialogC90S.setExitLoginCallback(new ExitLoginCallBack() {

            // Same callback contract as exitLoginDialog, but the settings action opens the AP hint
            // screen with the digits of the last AP-model id.
            @Override
            public void exitLogin(int type, int h) {
                if (type == 1) {
                    // 点击跳过
                    goIndex(1);
                } else if (type == 2) {
                    // 点击设置
                    String numWifi = "";
                    // jsonUidC90s is still null if no such code has been scanned yet; numWifi then
                    // stays empty.
                    if (jsonUidC90s != null) {
                        numWifi = HasDigitResult(jsonUidC90s);
                    }
                    Intent i = new Intent(mContext, APCameraConfigHintActivity.class);
                    i.putExtra("numWifi", numWifi);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * In 4G hand-add mode it returns result code 1001 to the caller and finishes. Otherwise it
     * starts this activity again with FLAG_ACTIVITY_CLEAR_TOP and startTask=startFlag, then
     * finishes itself. Every caller passes 1, and onCreate finishes an instance started with 1, so
     * the task is cleared back past this screen.
     */
    private void goIndex(final int startFlag){
        if (is4GHandAdd){
            setResult(1001);
            finish();
        } else {
            Intent resultIntent = new Intent(mContext, ScanAddActivity.class);
            resultIntent.putExtra("startTask", startFlag);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(resultIntent);
            finish();
        }
    }
    /**
     * The surface view is looked up before the permission check so that reqSuccess and the 4578
     * result can use it even when this method returns early. Camera setup is skipped while
     * checkPermission reports 1 for CAMERA.
     */
    @Override
    protected void onResume() {
        super.onResume();
        asa_surfaceview = (SurfaceView) findViewById(vstc.BDRD.client.R.id.asa_surfaceview);
        if(checkPermission(Manifest.permission.CAMERA) == 1 ){
            return;
        }
        SurfaceHolder surfaceHolder = asa_surfaceview.getHolder();
        // With a live surface the camera opens now; otherwise surfaceCreated opens it when the
        // surface appears.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // setType only has an effect on old platform versions; newer ones ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
        // this session.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * If the CAMERA permission request fails, the screen closes because it cannot scan.
     */
    @Override
    public void reqFail(){
        finish();
    }
    /**
     * Repeats the camera setup from onResume once permission is granted, including
     * CameraManager.init, because onResume returned early before the grant.
     */
    @Override
    public void reqSuccess(){
        CameraManager.init(getApplication());
        SurfaceHolder surfaceHolder = asa_surfaceview.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * Stops the decode handler before closing the camera driver, and drops the cached torch camera
     * so that turnHandler fetches the reopened one after the next resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        this.camera = null;
        // The dialog is created in onCreate, so it is non-null here.
        if(mP2pConnectProgressDialog.isShowing()){
            mP2pConnectProgressDialog.cancel();
        }
    }

    /**
     * Releases what onCreate and initLight acquired: both service bindings, any showing dialog,
     * the inactivity timer, the light-sensor listener and the beep player.
     */
    protected void onDestroy() {
        super.onDestroy();
        DualauthenticationScanManager.getInstance().msgUnBindService(this);
        DualauthenticationManager.getInstance().msgUnBindService(this);
        if(bindCameraDialog!=null && bindCameraDialog.isShowing()){
            bindCameraDialog.cancelDialog();
        }
        if(mDualAuthenticationDescriptionDialog!=null && mDualAuthenticationDescriptionDialog.isShowing()){
            mDualAuthenticationDescriptionDialog.cancelDialog();
        }
        if(mDualAuthenticationResultDialog!=null && mDualAuthenticationResultDialog.isShowing()){
            mDualAuthenticationResultDialog.cancelDialog();
        }
        if(mDualAuthenticationDescriptionNewDialog!=null && mDualAuthenticationDescriptionNewDialog.isShowing()){
            mDualAuthenticationDescriptionNewDialog.cancelDialog();
        }
        if(exitLoginDialog!=null && exitLoginDialog.isShowing()){
            exitLoginDialog.cancelDialog();
        }
        if(mP2pConnectProgressDialog!=null && mP2pConnectProgressDialog.isShowing()){
            mP2pConnectProgressDialog.dismiss();
        }
        if(mP2pConnectPwdErrorProgressDialog!=null && mP2pConnectPwdErrorProgressDialog.isShowing()){
            mP2pConnectPwdErrorProgressDialog.dismiss();
        }
        inactivityTimer.shutdown();
        // Unregisters the light listener that initLight registered.
        senserManager.unregisterListener(listener);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The album and light actions each have two views bound to them. Hand add opens the 4G
     * hand-add screen and finishes this one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case vstc.BDRD.client.R.id.asa_back_relative:
                ScanAddActivity.this.finish();
                break;
            case vstc.BDRD.client.R.id.ll_other_add:
                Intent intent = new Intent(mContext, OtherAddActivity.class);
                intent.putExtra("isNewDeviceFound", isNewDeviceFound);
                intent.putExtra("locatname", locatname);
                intent.putExtra("shownum", shownum);
                startActivity(intent);
                break;
            case vstc.BDRD.client.R.id.ll_teach_video:
                Intent intent2 = new Intent(mContext, AAddCameraVideoTeachActivity.class);
                startActivity(intent2);
                break;
            // 相册
            case vstc.BDRD.client.R.id.asa_album_tv:
            case vstc.BDRD.client.R.id.scan_iv_photo:
                selectImageUriAfterKikat();
                break;
            case vstc.BDRD.client.R.id.scan_ll_light:
            case vstc.BDRD.client.R.id.scan_iv_light:
                turnHandler();
                break;
            // 手动添加
            case vstc.BDRD.client.R.id.scan_iv_hand_add:
                startActivity(new Intent(mContext, AHandAdd4GDeviceActivity.class));
                finish();
                break;
        }
    }

    /**
     * Opens an image picker on external storage images; the chosen picture comes back in
     * onActivityResult under SELECT_PICTURE_AFTER_KIKAT.
     */
    private void selectImageUriAfterKikat() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SELECT_PICTURE_AFTER_KIKAT);
    }

    /**
     * Builds the player only once, and only while beeping is enabled. It plays the raw beep
     * resource on the music stream at BEEP_VOLUME (0.10) on both channels. If any step throws
     * IOException, the player is set to null, so no beep plays but scanning continues.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // 提示音走音乐流
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(vstc.BDRD.client.R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Rewinds to the start when playback ends, so the prepared player can be started again for the
     * next decode without preparing again.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * The guard keeps the camera from being opened twice within one surface lifetime.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    /**
     * Clearing the flag makes the next resume register for surfaceCreated instead of opening the
     * camera on a dead surface.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 初始化相机和预览
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Open failures, either IOException or RuntimeException (for example when the camera is in
        // use), return silently and leave no decode handler, so nothing is scanned until the next
        // setup path runs.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The handler is created only once per open; onPause sets it back to null.
        if (handler == null) {
            handler = new CommonActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Accessors for the decoding classes, which receive this activity in CommonActivityHandler's
     * constructor.
     */
    public ViewfinderView getViewfinderView() {
        return asa_viewfinderview;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        asa_viewfinderview.drawViewfinder();

    }

    /**
     * The beep needs both the ringer check and a prepared player; the vibration lasts
     * VIBRATE_DURATION (200).
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 将结果处理扫描的结果。
     *
     * @param result
     * @param barcode
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Camera decode path: it resets the inactivity timer and gives feedback, then strips every
        // space, so "AB 12 CD" becomes "AB12CD" before dispatch. The gallery path sets
        // resultString without this stripping.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = result.getText().replace(" ", "");
        this.resultString = resultString;
        handleResultString();
    }

    /**
     * Dispatches resultString by testing formats in this order: web payment or coupon JSON, two
     * kinds of camera share, vendor doorbell share, BLE share, dual-authentication share, X-HM
     * codes, and then plain uid, VUID or JSON device codes; anything else returns result -10 and
     * finishes. Order matters because the tests are substring checks. A payment JSON also contains
     * '{', so it has to be caught before the JSON device branch.
     */
    private void handleResultString(){
        if (!StringUtils.isEmpty(resultString)) {
            LogTools.debug("camera_config", "resultString="+resultString);
            // Requires all three substrings web, url and ACT anywhere in the text.
            if (resultString.contains("web") && resultString.contains("url") && resultString.contains("ACT")) {
                try {
                    // Semicolons are removed before parsing. If parsing still fails, the catch
                    // retries the raw text and opens TicketActivity with its url.
                    JSONObject joPay = new JSONObject(resultString.replace(";", ""));
                    LogTools.debug("camera_config", "have ACT,url");
                    String url = joPay.optString("url");
                    MySharedPreferenceUtil.getString(mContext, "userid", "");
                    String uid = "0";
                    // Takes the piece after the first '='. For example, "p?did=ABC" gives "ABC",
                    // but "p?did=ABC&x=1" splits into three pieces and gives "ABC&x". The uid
                    // stays "0" when the url lacks '=' or did.
                    if (url.contains("=") && url.contains("did"))
                        uid = url.split("=")[1];
                    Intent intent = new Intent(mContext, CloudStoragePayActivity.class);
                    if (url.contains("D012")) {
                        intent.putExtra("PAY_TYPE_PARAMS", 1);
                    } else if (url.contains("D011")) {
                        intent.putExtra("PAY_TYPE_PARAMS", 2);
                    } else {
                        intent.putExtra("PAY_TYPE_PARAMS", 0);
                    }

                    PackUtils.getOtherApp(this);
                    String pathImage = ContentCommon.BASE_SDCARD_IMAGESIPM + uid;
                    File dirPath = new File(pathImage);
                    // 支付
                    Intent intent1 = new Intent(mContext, H5Activity.class);
                    // The url and extracted uid travel to H5Activity inside an H5Info extra.
                    H5Info h5Info = new H5Info();
                    h5Info.url = url;
                    h5Info.uid = uid;
                    intent1.putExtra("h5_Info", h5Info);
                    mContext.startActivity(intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        JSONObject activityJson = new JSONObject(resultString);
                        LogTools.debug("camera_config", "have ACT,url");
                        String url = activityJson.optString("url");
                        IntentUtil.startActivity(this, TicketActivity.class, "url", url);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

            } else if (resultString.contains("share_type") && resultString.contains("O18")) {
                // This share format is forwarded unchanged as raw text.
                Intent intent = new Intent(this, TakeCameraShareAddActivity.class);
                intent.putExtra("json", resultString);
                startActivity(intent);
            } else if(resultString.contains("share_type") && resultString.contains("Eye4-IPC")){
                LogTools.debug("camera_config", "public camera share (Eye4-IPC)");
                try {
                    JSONObject json = new JSONObject(resultString);
                    if(json.has("pwd")){
                        String pwdOrigin = json.getString("pwd");
                        String security = EncryptionUtils.MD5("SHARE_DECRYPT_KEY_PLACEHOLDER");
                        String pwd = NativeCaller.DeviceDecryptStr(pwdOrigin, security);
                        if(pwd != null){
                            Intent intent = new Intent(this, TakeCameraShareAddActivity.class);
                            json.remove("pwd");
                            json.put("pwd", pwd);
                            intent.putExtra("json", json.toString());
                            startActivity(intent);
                        }else{
                            pwd = NativeCaller.ShareUIDDecryptStr(pwdOrigin);
                            if(pwd == null){
                                // showInThread is used because a plain toast call needs a looper
                                // thread.
                                ToastUtils.showInThread(mContext, R.string.qr_invalid_tip);
                                finish();
                            }else{
                                json.remove("pwd");
                                json.put("pwd", pwd);
                                Intent intent = new Intent(this, TakeCameraShareAddActivity.class);
                                intent.putExtra("json", json.toString());
                                startActivity(intent);
                            }
                        }
                    }else{
                        ToastUtils.showInThread(mContext, R.string.qrcode_invalid);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showInThread(mContext, R.string.qr_invalid_tip);
                    finish();
                }
            } else if (StringUtils.convertQrCode(resultString)) {
                // Vendor doorbell share: userid, uid, nickname and share type come from
                // StringUtils helpers, and the uid-or-mac is validated before
                // TakePicDoorBellAddActivity opens.
                LogTools.debug("camera_config", "is share door");
                String sharedUserid = StringUtils.convertQrToUserid(resultString);
                String sharedUid = StringUtils.convertQrToUid(resultString);
                LogTools.debug("camera_config", "door device share (vendor) from_uid="+sharedUid);
                String sharedUidOrMac = StringUtils.convertUidMacString(sharedUid);
                try {
                    // Values shorter than 32 characters must parse as a long; otherwise the catch
                    // shows an invalid-code toast. For example, "123456" passes, "12AB" fails, and
                    // a 20-digit value also fails because it exceeds the long range. Values of 32
                    // characters or more skip the check.
                    if (sharedUidOrMac.length() < 32) {
                        // 仅校验是否为数字
                        Long.parseLong(sharedUidOrMac);
                    }
                    String sharedShareType = StringUtils.convertQrToShareType(resultString);
                    String sharedNickname = StringUtils.convertQrToNickname(resultString);
                    Intent intent = new Intent(mContext, TakePicDoorBellAddActivity.class);
                    intent.putExtra("from_userid", sharedUserid);
                    intent.putExtra("from_uid", sharedUid);
                    intent.putExtra("from_bellName", sharedNickname);
                    intent.putExtra("from_sharetype", sharedShareType);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogTools.debug("camera_config", "door device share (vendor) e="+e);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.qrcode_invalid));
                        }
                    });
                }
            } else if (StringUtils.convertQrCodeBle(resultString)) {
                // BLE share: it takes the same fields as the vendor share plus a security value,
                // with no numeric check.
                LogTools.debug("camera_config", "is blue");
                String sharedUserid = StringUtils.convertQrToUserid(resultString);
                String sharedUid = StringUtils.convertQrToUid(resultString);
                String sharedShareType = StringUtils.convertQrToShareType(resultString);
                String sharedNickname = StringUtils.convertQrToNickname(resultString);
                String sharedSecurity = StringUtils.convertQrToSecurity(resultString);
                Intent intent = new Intent(mContext, TakePicDoorBellAddActivity.class);
                intent.putExtra("from_userid", sharedUserid);
                intent.putExtra("from_uid", sharedUid);
                intent.putExtra("from_bellName", sharedNickname);
                intent.putExtra("from_sharetype", sharedShareType);
                intent.putExtra("from_security", sharedSecurity);
                startActivity(intent);
            }else if(StringUtils.dualauthenticationShare(resultString)){
                // The share is opened only when a non-empty code is present; id, type and time
                // default to "", "" and 0. Any exception is only printed, so a malformed code
                // gives the user no feedback.
                LogTools.debug("camera_config", "is share dualauthentication camera");
                try {
                    String json = StringUtils.dualauthenticationQrCode(resultString);
                    String from_code="";
                    JSONObject jsonObject = new JSONObject(json);
                    if(jsonObject.has("code")) {
                        from_code = jsonObject.optString("code");
                    }
                    if (from_code != null && !from_code.isEmpty()) {
                        String from_id = "";
                        if(jsonObject.has("id")) {
                            from_id = jsonObject.optString("id");
                        }
                        String from_type = "";
                        if(jsonObject.has("type")) {
                            from_type = jsonObject.optString("type");
                        }
                        long from_time = 0L;
                        if(jsonObject.has("time")) {
                            from_time = jsonObject.optLong("time");
                        }
                        Intent intent = new Intent(mContext, DualauthenticationShareAddActivity.class);
                        intent.putExtra("from_code", from_code);
                        intent.putExtra("from_id", from_id);
                        intent.putExtra("from_type", from_type);
                        intent.putExtra("from_time", from_time);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (resultString.startsWith("X-HM:") && resultString.length() > 22) {
                // A length over 22 keeps substring(20, 22) in range: characters 20 and 21
                // (counting from 0) are the type. For example, a 23-character code with "02" there
                // opens SmartPromptActivity as MQTT_PLUG; any other type returns -10 and finishes.
                LogTools.debug("camera_config", "hm device share (X-HM)");
                try {
                    String xhm_type = resultString.substring(20, 22);
                    if (xhm_type.equals("01") || xhm_type.equals("02") || xhm_type.equals("03")) {
                        Intent intent = new Intent(mContext, SmartPromptActivity.class);
                        intent.putExtra("door_type", "MQTT_PLUG");
                        startActivity(intent);
                    } else {
                        setResult(-10);
                        finish();
                    }
                } catch (Exception e) {
                    setResult(-10);
                    finish();
                }
            } else if (VuidUtils.isVuid(resultString) || StringUtils.uidFormat(resultString) || resultString.startsWith("{") || resultString.contains("{")) {
                if (StringUtils.uidFormat(resultString)) {
                    // 旧摄像机
                    deviceChoice = DEVICE_CHOICE.oldcamera;
                    // uid 带 mac 地址时转换
                    if(StringUtils.uidFormat2(resultString)) {
                        // A uid that carries a MAC part is converted to the plain uid before the
                        // stored-camera check and the probe.
                        resultString = StringUtils.convertCameraUid(resultString);
                    }
                    LogTools.debug("camera_config", "is old camera resultString="+resultString);
                    // When CheckCameraInfo rejects the id, the exit dialog is shown instead of
                    // probing.
                    if(LocalCameraData.CheckCameraInfo(resultString)){
                        // The uid format is checked again after conversion, so a conversion that
                        // yields empty or malformed text starts no probe.
                        if (!resultString.equals("") && StringUtils.uidFormat(resultString)) {
                            // The map is filled before the probe starts, so that msgCallBack finds
                            // an entry for this uid; "888888" is the default password the probe
                            // tries first.
                            addCameraMap(resultString, "888888", deviceChoice);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(mP2pConnectProgressDialog != null){
                                        mP2pConnectProgressDialog.show();
                                    }
                                }
                            });
                            cameraStartP2P(resultString, "888888", 31000);
                        }
                    } else{
                        if (SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)) {
                            exitLoginDialog.showDialog(5);
                        }
                    }
                } else if (VuidUtils.isVuid(resultString)) {
                    //vuid
                    LogTools.debug("camera_config", "is old camera vuid resultString="+resultString);
                    // A VUID flagged as invalid ends the scan with a toast and finish.
                    if(VuidUtils.isInvalidUid(resultString)){
                        ToastUtils.showInThread(mContext, R.string.pppp_status_invalid_id);
                        finish();
                    } else{
                        deviceChoice = DEVICE_CHOICE.oldcamera;
                        if(LocalCameraData.CheckCameraInfo(resultString)) {
                            addCameraMap(resultString, "888888", deviceChoice);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mP2pConnectProgressDialog != null && SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)) {
                                        mP2pConnectProgressDialog.show();
                                    }
                                }
                            });
                            cameraStartP2P(resultString, "888888", 31000);
                        }else {
                            if (SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)) {
                                exitLoginDialog.showDialog(5);
                            }
                        }
                    }
                }else if (resultString.startsWith("{") || resultString.contains("{")) {
                    //新摄像机
                    try {
                        // Trims to the text from the first '{' through the first '}', so
                        // "xx{"ID":"A"}yy" becomes {"ID":"A"}. With no '}', the end index is 0:
                        // substring throws when '{' is not at 0, or yields "" when it is. Both
                        // cases then fail the startsWith check below and return -10.
                        resultString = resultString.substring(resultString.indexOf("{"), resultString.indexOf("}")+1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    LogTools.debug("camera_config", "is new camera resultString="+resultString);
                    if (resultString.startsWith("{")) {
                        try {
                            JSONObject deviceJson = new JSONObject(resultString);
                            // Device codes carry ACT, DT (model) and WiFi (pairing mode); a
                            // missing ID reads as "".
                            if (deviceJson.has("ACT") && deviceJson.has("DT") && deviceJson.has("WiFi")) {
                                //二维码json字符串包含ACT，ID等参数信息
                                String wifiInfo = deviceJson.optString("WiFi");
                                String did = deviceJson.optString("ID");
                                String model = deviceJson.optString("DT");
                                if (VuidUtils.isInvalidUid(did)) {
                                    ToastUtils.showInThread(mContext, R.string.pppp_status_invalid_id);
                                    finish();
                                } else {
                                    // Mode "20" saves the model as DB1-4G whatever DT says; every
                                    // other mode saves DT as given.
                                    if (wifiInfo.equals("20")) {
                                        LogTools.debug("common", "Model："+"save did="+did+", model="+"DB1-4G");
                                        MySharedPreferenceUtil.saveModel(mContext, did, "DB1-4G", 6);
                                    }else {
                                        LogTools.debug("common", "Model："+"save did="+did+", model="+model);
                                        MySharedPreferenceUtil.saveModel(mContext, did, model, 7);
                                    }
                                    // Model tests come before the WiFi-mode tests, so a model
                                    // match wins whatever the mode. For example, DT "FC1" with
                                    // WiFi "0" goes to WirelessConfigurationActivity with
                                    // camera_type 2, not to the sound-wave probe.
                                    if (model.equals("DB1") || model.equals("DB1-V2") || model.equals("V2")) {
                                        // The first run of digits in the id, for example
                                        // "ABC123456XYZ" gives "123456", is passed on as numWifi.
                                        String numWifi = HasDigitResult(did);
                                        Intent intent = new Intent(mContext, AddVideoDoorTip.class);
                                        intent.putExtra("numWifi", numWifi);
                                        startActivity(intent);
                                    } else if (model.equals("O11") || model.equals("DB1-V3") || model.equals("V3")) {
                                        // Same tip screen as the previous models, with the V3 flag
                                        // added.
                                        String numWifi = HasDigitResult(did);
                                        Intent intent = new Intent(mContext, AddVideoDoorTip.class);
                                        intent.putExtra("numWifi", numWifi);
                                        intent.putExtra("V3", true);
                                        startActivity(intent);
                                    } else if (model.equals("FC1") || model.equals("FC2") || model.equals("O13")) {
                                        // These three models go straight to wireless configuration
                                        // with camera_type 2 and the trimmed JSON text.
                                        Intent intent = new Intent(mContext, WirelessConfigurationActivity.class);
                                        intent.putExtra("camera_type", 2);
                                        intent.putExtra("intentFlag", 2);
                                        intent.putExtra("resultString", resultString);
                                        startActivity(intent);
                                    } else if (model.equals("C90S")) {
                                        // The id is stored before the check so that
                                        // exitLoginDialogC90S can read it if the check fails.
                                        jsonUidC90s = did;
                                        if(LocalCameraData.CheckCameraInfo(did)){
                                            String numWifi = HasDigitResult(did);
                                            Intent intent = new Intent(mContext, APCameraConfigHintActivity.class);
                                            intent.putExtra("numWifi", numWifi);
                                            intent.putExtra("did", did);
                                            startActivity(intent);
                                        }else{
                                            if (exitLoginDialogC90S != null && SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)) {
                                                exitLoginDialogC90S.showDialog(5);
                                            }
                                        }
                                    } else if (model.equals("4G") || wifiInfo.equals("15") ) {
                                        // 4G devices are not probed: the model is saved as 4G, the
                                        // map is built with g4, and the dialog opens at once in
                                        // its 16 mode. A rejected id shows a CommonDialog whose
                                        // close action does nothing.
                                        if(LocalCameraData.CheckCameraInfo(did)){
                                            jsonString = did;
                                            deviceChoice = DEVICE_CHOICE.g4;
                                            LogTools.debug("common", "Model："+"save did="+jsonString+", model="+"4G");
                                            MySharedPreferenceUtil.saveModel(mContext, jsonString, "4G", 8);
                                            addCameraMap(jsonString, "888888", deviceChoice);
                                            showCameraMap(jsonString);
                                        }else{
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new CommonDialog(mContext, new CommonDialog.OnCloseListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, boolean confirm) {

                                                        }
                                                    }).setContent(getString(R.string.dualauthentication_user_hint1)).show();
                                                }
                                            });
                                        }
                                    } else if (wifiInfo.equals("20")) {
                                        // Like the 4G path, but the model is also saved as a
                                        // low-power model before the dialog opens.
                                        if(LocalCameraData.CheckCameraInfo(did)){
                                            jsonString = did;
                                            deviceChoice = DEVICE_CHOICE.g4;
                                            LogTools.debug("common", "Model："+"save did="+jsonString+", model="+"DB1-4G");
                                            MySharedPreferenceUtil.saveModel(mContext, jsonString, "DB1-4G", 9);
                                            MySharedPreferenceUtil.saveLowerPowerModel(mContext, jsonString, "DB1-4G");
                                            addCameraMap(jsonString, "888888", deviceChoice);
                                            showCameraMap(jsonString);
                                        }else{
                                            new CommonDialog(mContext, new CommonDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm) {

                                                }
                                            }).setContent(getString(R.string.dualauthentication_user_hint1)).show();
                                        }
                                    } else if (wifiInfo.equals("4")) {
                                        // Mode "4" covers several device kinds, chosen by DT; an
                                        // unknown DT returns -10 and finishes.
                                        if (model.equals("D1") || model.equals("D2")) {
                                            LogTools.print("兼容新二维码：9");
                                            Intent intent = new Intent(mContext, TAddTakePicDoorBellActivity.class);
                                            intent.putExtra("door_type", model);
                                            startActivity(intent);
                                        } else if (model.equals("WS01")) {
                                            // The id is parsed as hexadecimal for the device MAC,
                                            // so "1A2B" gives 6699. A non-hex id throws
                                            // NumberFormatException, which the outer catch turns
                                            // into result -10 and finish.
                                            String pwd = deviceJson.optString("PASS");
                                            String from = deviceJson.optString("FROM");
                                            one = new OneDev();
                                            one.ver = 0;
                                            one.type = -112;
                                            one.mac = Long.parseLong(did, 16);
                                            one.from = from;
                                            // The list is cleared so that it carries only this
                                            // device into SmartMqttShareSearchActivity.
                                            devs.clear();
                                            devs.add(one);
                                            LogTools.print("兼容新二维码：10");
                                            Intent intent = new Intent(mContext, SmartMqttShareSearchActivity.class);
                                            intent.putExtra("Listview", devs);
                                            intent.putExtra("type", -112);
                                            intent.putExtra("did", did);
                                            intent.putExtra("pwd", pwd);
                                            startActivity(intent);
                                        } else if (model.equals("WL01")) {
                                            // WL01 不做处理
                                        } else if (model.equals("WM1")) {
                                            Intent intent = new Intent(mContext, SmartPromptActivity.class);
                                            intent.putExtra("door_type", "PIC_SMOKE");
                                            startActivity(intent);
                                        } else {
                                            setResult(-10);
                                            finish();
                                        }
                                    } else if (wifiInfo.equals("A")) {
                                        // Mode "A" opens a prompt for two known models; any other
                                        // model does nothing and the activity stays open.
                                        if (model.equals("WM2")) {
                                            Intent intent = new Intent(mContext, SmartPromptActivity.class);
                                            intent.putExtra("door_type", "BLUE_SMOKE");
                                            startActivity(intent);
                                        } else if (model.equals("D2C")) {
                                            Intent intent = new Intent(mContext, SmartPromptActivity.class);
                                            intent.putExtra("door_type", "D2C");
                                            startActivity(intent);
                                        }
                                    } else if (wifiInfo.equals("2") && (model.equals("DB1") || model.equals("DB1-V2"))) {
                                        String numWifi = HasDigitResult(did);
                                        Intent intent = new Intent(mContext, AddVideoDoorTip.class);
                                        intent.putExtra("numWifi", numWifi);
                                        startActivity(intent);
                                    } else if (wifiInfo.equals("18") || wifiInfo.equals("19")) {
                                        // Mode "19" gives startVoiceConfigChoice(1, 0). Mode "18"
                                        // gives (0, 1) for one group of models, (0, 2) for models
                                        // containing DV1, and (0, 0) otherwise.
                                        if (wifiInfo.equals("19"))
                                            VoiceInfoActivity.startVoiceConfigChoice(mContext, 1, 0);
                                        else if (wifiInfo.equals("18")) {
                                            if (model.contains("BMW") || model.equals("CB71") || model.equals("CB51") || model.equals("CB73")) {
                                                VoiceInfoActivity.startVoiceConfigChoice(mContext, 0, 1);
                                            } else if (model.contains("DV1")) {
                                                VoiceInfoActivity.startVoiceConfigChoice(mContext, 0, 2);
                                            } else {
                                                VoiceInfoActivity.startVoiceConfigChoice(mContext, 0, 0);
                                            }
                                        }
                                    } else if (wifiInfo.equals("2") && model.equals("S1")) {
                                        // The AP connect screen opens only when reqPermission for
                                        // fine location returns false; otherwise this scan goes no
                                        // further.
                                        if (!reqPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                            String numWifi = HasDigitResult(did);
                                            Intent intent = new Intent(mContext, APCameraConnectActivity.class);
                                            intent.putExtra("numWifi", numWifi);
                                            startActivity(intent);
                                        }
                                    } else if (wifiInfo.equals("2") && (model.equals("C18S") || model.equals("C19S") || model.equals("C13S"))) {
                                        // Same AP connect flow as the previous model, repeated for
                                        // a second model group.
                                        if (!reqPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                            String numWifi = HasDigitResult(did);
                                            Intent intent = new Intent(mContext, APCameraConnectActivity.class);
                                            intent.putExtra("numWifi", numWifi);
                                            startActivity(intent);
                                        }
                                    } else if (wifiInfo.equals("2") && (model.equals("C46S") || model.equals("C46"))) {
                                        // Same AP connect flow again, for a third model group.
                                        if (!reqPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                            String numWifi = HasDigitResult(did);
                                            Intent intent = new Intent(mContext, APCameraConnectActivity.class);
                                            intent.putExtra("numWifi", numWifi);
                                            startActivity(intent);
                                        }
                                    } else if (wifiInfo.equals("8")) {
                                        // Mode "8": one model goes to the tip screen with V3, and
                                        // every other model goes to ApSwitchActivity with type
                                        // g96.
                                        if (model.equals("HX-M8")) {
                                            String numWifi = HasDigitResult(did);
                                            Intent intent = new Intent(mContext, AddVideoDoorTip.class);
                                            intent.putExtra("V3", true);
                                            intent.putExtra("numWifi", numWifi);
                                            startActivity(intent);
                                        } else {
                                            String numWifi = HasDigitResult(did);
                                            Intent intent = new Intent(mContext, ApSwitchActivity.class);
                                            intent.putExtra("intentFlag", 1);
                                            intent.putExtra("type", "g96");
                                            intent.putExtra("numWifi", numWifi);
                                            startActivity(intent);
                                        }
                                    } else if (wifiInfo.equals("2")) {
                                        // Any remaining mode "2" code goes to ApSwitchActivity
                                        // with type s18.
                                        String numWifi = HasDigitResult(did);
                                        Intent intent = new Intent(mContext, ApSwitchActivity.class);
                                        intent.putExtra("intentFlag", 1);
                                        intent.putExtra("type", "s18");
                                        intent.putExtra("numWifi", numWifi);
                                        startActivity(intent);
                                    } else if (wifiInfo.equals("")) {
                                        // WiFi is present but empty, so the code is sent to the
                                        // manual other-add screen.
                                        Intent intent = new Intent(mContext, OtherAddActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // All remaining modes require the stored-camera check to
                                        // pass. The doorbell and AP-camera models probe as newdool
                                        // and c38sp; modes "0" and "1" otherwise probe as
                                        // newcamera. Order matters: a mode "1" doorbell is caught
                                        // by its own test before the generic 0/1 test.
                                        if(LocalCameraData.CheckCameraInfo(did)) {
                                            if ((wifiInfo.equals("2") || wifiInfo.equals("1")) && model.equals("C95")) {
                                                jsonString = did;
                                                deviceChoice = DEVICE_CHOICE.newdool;
                                                addCameraMap(jsonString, "888888", deviceChoice);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(mP2pConnectProgressDialog != null){
                                                            mP2pConnectProgressDialog.show();
                                                        }
                                                    }
                                                });
                                                // Probe results arrive through msgCallBack and lead
                                                // to bind, dialog or configuration.
                                                cameraStartP2P(jsonString, "888888", 31000);
                                            } else if ((wifiInfo.equals("2") || wifiInfo.equals("1")) && model.equals("C38S-P")) {
                                                //新AP模式摄像机
                                                jsonString = did;
                                                deviceChoice = DEVICE_CHOICE.c38sp;
                                                addCameraMap(jsonString, "888888", deviceChoice);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(mP2pConnectProgressDialog != null){
                                                            mP2pConnectProgressDialog.show();
                                                        }
                                                    }
                                                });
                                                cameraStartP2P(jsonString, "888888", 31000);
                                            } else if (wifiInfo.equals("0") || wifiInfo.equals("1")) {
                                                //新声波摄像机
                                                jsonString = did;
                                                // Sound-wave cameras use the same probe flow with
                                                // newcamera as the choice.
                                                deviceChoice = DEVICE_CHOICE.newcamera;
                                                addCameraMap(jsonString, "888888", deviceChoice);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(mP2pConnectProgressDialog != null){
                                                            mP2pConnectProgressDialog.show();
                                                        }
                                                    }
                                                });
                                                cameraStartP2P(jsonString, "888888", 31000);
                                            } else if (wifiInfo.equals("2")) {
                                                String numWifi = HasDigitResult(did);
                                                Intent intent = new Intent(this, ApSwitchActivity.class);
                                                intent.putExtra("IPCSSIDInfo", did);
                                                intent.putExtra("intentFlag", 2);
                                                intent.putExtra("numWifi", numWifi);
                                                startActivity(intent);
                                            } else if (wifiInfo.equals("3")) {
                                                Intent intent = new Intent(mContext, ALanNetSearchCameraActivity.class);
                                                intent.putExtra("lan_type", 1);
                                                intent.putExtra("jsonUid", did);
                                                startActivity(intent);
                                            } else if (wifiInfo.equals("5")) {
                                                // Mode "5" with a uid-format id picks the first j
                                                // from 1 to 99 for which getCameraSameName returns
                                                // false. If names 1 and 2 are taken, j is 3; if all
                                                // 99 are taken, the name stays "IPcam". An id that
                                                // is not in uid format does nothing.
                                                if (StringUtils.uidFormat(did)) {
                                                    String cameraName = "IPcam";
                                                    for (int j = 1; j < 100; j++) {
                                                        if (!LocalCameraData.getCameraSameName(getString(vstc.BDRD.client.R.string.net_carema) + j)) {
                                                            cameraName = getString(vstc.BDRD.client.R.string.net_carema) + j;
                                                            break;
                                                        }
                                                    }
                                                    Intent i = new Intent(this, AHandAddCameraActivity.class);
                                                    i.putExtra("add_way", 2);
                                                    i.putExtra("did", did);
                                                    i.putExtra("name", cameraName);
                                                    startActivity(i);
                                                }
                                            } else {
                                                // Any other mode falls back to wireless
                                                // configuration without the scanned text.
                                                jumpNext();
                                            }
                                        } else{
                                            // deviceChoice is still set when the check fails,
                                            // because the exit dialog's settings action chooses
                                            // camera_type from it: 1 for newdool, 0 otherwise.
                                            if ((wifiInfo.equals("2") || wifiInfo.equals("1")) && model.equals("C95")) {
                                                deviceChoice = DEVICE_CHOICE.newdool;
                                            } else if ((wifiInfo.equals("2") || wifiInfo.equals("1")) && model.equals("C38S-P")) {
                                                deviceChoice = DEVICE_CHOICE.c38sp;
                                            } else {
                                                deviceChoice = DEVICE_CHOICE.newcamera;
                                            }
                                            if (SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)) {
                                                exitLoginDialog.showDialog(5);
                                            }
                                        }
                                    }
                                }
                            }else if(deviceJson.has("ACT") && deviceJson.optString("ACT").equalsIgnoreCase("Share")){
                                // A case-insensitive ACT of Share hands the whole JSON to
                                // SharedAddActivity and closes this screen.
                                LogTools.debug("camera_config", "ACT=Share");
                                startActivity(SharedAddActivity.newIntent(this, deviceJson.toString()));
                                finish();
                            } else if(deviceJson.has("ACT") && deviceJson.has("ID") && deviceJson.has("code")){
                                // ID and code together start the coupon check, then the binding,
                                // on a background thread.
                                LogTools.debug("camera_config", "have ACT,ID,code");
                                ticketActivateUpdate(deviceJson.optString("ID"), deviceJson.optString("code"));
                            } else if(deviceJson.has("ACT") && deviceJson.has("url")){
                                // ACT with a url and no other recognised fields opens the ticket
                                // page.
                                LogTools.debug("camera_config", "have ACT,url=========1");
                                String url = deviceJson.optString("url");
                                IntentUtil.startActivity(this, TicketActivity.class, "url", url);
                            }
                            else {
                                setResult(-10);
                                finish();
                            }
                        } catch (JSONException | NumberFormatException e) {
                            // NumberFormatException is caught here for the hexadecimal MAC parse
                            // in the mode "4" branch.
                            setResult(-10);
                            finish();
                        }
                    } else {
                        setResult(-10);
                        finish();
                    }
                }else{
                    setResult(-10);
                    finish();
                }
            } else {
                // Unrecognised text is logged and the activity finishes with result -10, the same
                // code used for other rejected formats.
                LogTools.debug("camera_config", "is other resultString="+resultString+", len="+StringUtils.convertCameraShare(resultString));
                setResult(-10);
                finish();
            }
        } else {
            setResult(-10);
            finish();
        }
    }

    /**
     * Runs on a new thread: it reads the user id, account name and last login token, builds both
     * request bodies into the fields below, and posts the check request. The binding request only
     * follows a 200 from the check, so the check always comes first.
     */
    private void ticketActivateUpdate(String ticket, String code){
        new Thread(){
            public void run() {
                String user_id = MySharedPreferenceUtil.getString(mContext, "userid", "");
                String accountname = MySharedPreferenceUtil.getString(mContext, "accountname", "");
                // The token database is opened and closed around the single read.
                loginDB = new LoginTokenDB(getApplicationContext());
                loginDB.open();
                String lastLoginToken = loginDB.getLastLoginToken("dralenex", accountname);
                loginDB.close();

                paramsTicketCheck = ParamsForm.scanTicket(ticket, code);
                paramsTicketBinding = ParamsForm.scanTicketBinding(user_id,
                        lastLoginToken, ticket, code);
                VscamApi.L().runPost("https://api.vendor.example/ticket/check", paramsTicketCheck, ticketCheck);
            }
        }.start();
    }

    /**
     * Written on the worker thread by ticketActivateUpdate; ticketCheck reads paramsTicketBinding
     * when it sends the binding request.
     */
    private String paramsTicketCheck = "";
    private String paramsTicketBinding = "";

    /**
     * Network failure and codes other than 200 and 550 show the generic coupon error. 200 sends
     * the binding request. Each toast path posts SHOW, which finishes the activity a second later.
     */
    private ApiCallBack ticketCheck = new ApiCallBack() {
        @Override
        public void onFailure(String result) {
            LogTools.debug("camera_config", "ticketCheck onFailure msg=" + result);

            ToastUtils
                    .showInThreadLong(
                            ScanAddActivity.this,
                            getResources()
                                    .getString(
                                            R.string.cloud_storage_tips_coupon_error));
            rHandler.sendEmptyMessageDelayed(SHOW, 1000);
        }

        @Override
        public void onResponse(int code, String result) {
            LogTools.debug("camera_config", "ticketCheck onResponse" + " code="
                    + code + ", json=" + result);
            switch (code) {
                case 200:
                    VscamApi.L().runPost("https://api.vendor.example/ticket/binding", paramsTicketBinding, ticketBinding);
                    break;
                case 550:
                    String msg = null;
                    try {
                        JSONObject json = new JSONObject(result);
                        if(json.has("msg")){
                            String msgS = json.optString("msg");
                            // The msg field is compared with two fixed server texts for a used and
                            // an expired coupon. Any other text, a missing msg or unparsable JSON
                            // falls back to the generic coupon error.
                            if("优惠券已经被使用".equals(msgS)){
                                msg = getResources().getString(R.string.cstorage_msg_coupon_is_bound);
                            }else if("优惠券已过期".equals(msgS)){
                                msg = getResources().getString(R.string.cloud_storage_tips_coupon_expired);
                            }else{
                                msg = getResources().getString(R.string.cloud_storage_tips_coupon_error);
                            }
                        }else {
                            msg = getResources().getString(R.string.cloud_storage_tips_coupon_error);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        msg = getResources().getString(R.string.cloud_storage_tips_coupon_error);
                    }
                    ToastUtils
                            .showInThreadLong(
                                    ScanAddActivity.this, msg);
                    rHandler.sendEmptyMessageDelayed(SHOW, 1000);
                    break;
                default:
                    ToastUtils
                            .showInThreadLong(
                                    ScanAddActivity.this,
                                    getResources()
                                            .getString(
                                                    R.string.cloud_storage_tips_coupon_error));
                    rHandler.sendEmptyMessageDelayed(SHOW, 1000);
                    break;
            }
        }
    };

    /**
     * A 200 shows the success toast, saves the home choice and finishes through SHOW; failure or
     * any other code shows the confirm-valid toast and finishes the same way.
     */
    private ApiCallBack ticketBinding = new ApiCallBack() {
        @Override
        public void onFailure(String result) {
            LogTools.debug("camera_config", "ticketBinding onFailure msg="
                    + result);

            ToastUtils
                    .showInThreadLong(
                            ScanAddActivity.this,
                            getResources()
                                    .getString(
                                            R.string.cloud_storage_tips_confirm_coupon_valid));
            rHandler.sendEmptyMessageDelayed(SHOW, 1000);
        }

        @Override
        public void onResponse(int code, String result) {
            LogTools.debug("camera_config", "ticketBinding onResponse" + " code="
                    + code + ", json=" + result);

            switch (code) {
                case 200:
                    ToastUtils
                            .showInThreadLong(
                                    ScanAddActivity.this,
                                    getResources()
                                            .getString(
                                                    R.string.cloud_storage_tips_coupon_success));
                    rHandler.sendEmptyMessageDelayed(SHOW, 1000);
                    // Runs before the SHOW message fires, since that message is delayed by 1000.
                    DualauthenticationData.getInstance().saveHomeChoice(mContext, "wo");
                    break;
                default:
                    ToastUtils
                            .showInThreadLong(
                                    ScanAddActivity.this,
                                    getResources()
                                            .getString(
                                                    R.string.cloud_storage_tips_confirm_coupon_valid));
                    rHandler.sendEmptyMessageDelayed(SHOW, 1000);
                    break;
            }
        }
    };

    /**
     * Unlike cameraConfig, this uses intentFlag 1 and passes neither resultString nor isExist.
     */
    private void jumpNext() {
        Intent intent = new Intent(mContext, WirelessConfigurationActivity.class);
        intent.putExtra("camera_type", 0);
        intent.putExtra("intentFlag", 1);
        startActivity(intent);
    }

    /**
     * 扫描二维码图片的方法
     *
     * @param path
     * @return
     */
    public Result scanningImage(String path) {
        // Decodes a QR code from an image file at reduced size. A bounds-only decode reads the
        // height, and the sample size is that height divided by 200, truncated, with a minimum of
        // 1. A 4000-pixel-high photo gives 20, which the decoder rounds down to a power of two
        // (16), so the image comes out about 250 pixels high; a 150-pixel image gives 0, which
        // becomes 1.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        // The UTF8 hint lets non-ASCII payloads decode correctly.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码

        // 先获取原大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, the decoder returns no bitmap and only fills outWidth and
        // outHeight.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // decode throws when no QR code is found or the code cannot be read; the catch turns
            // any exception into null.
            return reader.decode(bitmap1, hints);
        } catch (Exception e) {
            LogTools.d(TAG, "scanningImage:" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 启动手机相册获取二维码图片
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回包含图片路径的intent
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4578 checks the CAMERA permission again: if granted, it runs the same
        // camera setup as onResume; otherwise it finishes.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 4578){
            if(checkPermission(Manifest.permission.CAMERA) != 1 ){
                SurfaceHolder surfaceHolder = asa_surfaceview.getHolder();
                if (hasSurface) {
                    initCamera(surfaceHolder);
                } else {
                    surfaceHolder.addCallback(this);
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                }
                decodeFormats = null;
                characterSet = null;

                playBeep = true;
                AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
                if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                    playBeep = false;
                }
                initBeepSound();
                vibrate = true;
            }else{
                finish();
            }
        }

        if (requestCode == SELECT_PICTURE_AFTER_KIKAT) {
            // A cancelled pick returns without doing anything; on success the content URI is
            // turned into a file path for scanningImage.
            if (RESULT_OK == resultCode ? true : false) {
                Uri uri = data.getData();
                final String imagePath = MipcaActivityCapture.getPath(getApplicationContext(), uri);
                // onActivityResult already runs on the main thread, so runOnUiThread executes the
                // decode at once on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 耗时代码
                        Result result = scanningImage(imagePath);
                        if (result != null) {
                            // Unlike handleDecode, this path does not strip spaces and gives no
                            // beep or vibration.
                            resultString = result.getText();
                            handleResultString();
                        } else {
                            // A picture without a readable code ends in the not_find_qr toast
                            // through rHandler.
                            rHandler.sendEmptyMessage(PARSE_BARCODE_FAIL);
                        }
                    }
                });

            }
        }
    }

    // 返回号码
    private String HasDigitResult(String uid) {
        // Returns the first run of digits in uid, or "" when uid has no digit at all. For example,
        // "ABC123DEF45" gives "123".
        String resultString = "";
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(uid);
        if (m.matches()) {
            resultString = getNumbers(uid);
        }
        return resultString;
    }

    private String getNumbers(String content) {
        // The loop returns on its first match, so only the first digit run is used.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    // / 获取系统版本信息
    private String getSystemVer(String key) {
        // Reads a stored firmware value from the system_firm preferences, with "0" when the key is
        // missing.
        SharedPreferences systemfirm = getSharedPreferences("system_firm", 0);
        return systemfirm.getString(key, "0");
    }

    /**
     * 闪光灯
     */
    private Camera camera;
    /**
     * Set to true by turnOn and false by turnOff.
     */
    private boolean light = false;
    /**
     * Sensor service and light-sensor listener from initLight; both callbacks are empty, and
     * onDestroy unregisters the listener.
     */
    private SensorManager senserManager;
    private SensorEventListener listener;
    private TextView scan_tv_light_img, scan_tv_light_text;

    private LinearLayout scan_ll_light;

    /**
     * Registers the listener for the default light sensor at normal delay.
     */
    private void initLight() {
        senserManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
        Sensor sensor = senserManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // 注册监听函数
        senserManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Toggles the torch: it uses the open scan camera, cached until onPause clears it. Flash mode
     * "off" switches it on and "torch" switches it off; any other mode, including null on a camera
     * without flash, changes nothing.
     */
    private void turnHandler() {
        if (this.camera == null) {
            this.camera = CameraManager.get().getCamera();
        }

        if (this.camera != null) {
            this.camera.startPreview();
            Camera.Parameters parameters = this.camera.getParameters();
            if ("off".equals(parameters.getFlashMode())) {
                turnOn(parameters);
            } else if ("torch".equals(parameters.getFlashMode())) {
                turnOff(parameters);
            }
        }
    }

    /**
     * The parameters are applied before the icon and text change, so the controls match the
     * camera's new state.
     */
    private void turnOn(Camera.Parameters parameter) {
        if (this.camera != null) {
            parameter.setFlashMode("torch");
            this.camera.setParameters(parameter);
            scan_tv_light_img.setBackgroundResource(vstc.BDRD.client.R.mipmap.icon_light_open);
            scan_tv_light_text.setText("" + getString(R.string.touch_your_close));
            light = true;
        }
    }

    /**
     * Mirror of turnOn: the flash is turned off and the open icon and text are restored.
     */
    private void turnOff(Camera.Parameters parameter) {
        if (this.camera != null) {
            parameter.setFlashMode("off");
            this.camera.setParameters(parameter);
            scan_tv_light_img.setBackgroundResource(vstc.BDRD.client.R.mipmap.icon_light_close);
            scan_tv_light_text.setText("" + getString(R.string.touch_your_open));
            light = false;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        ScanAddActivity.this.finish();
    }

    /**
     * The one device and list built for the WS01 model in the mode "4" branch of
     * handleResultString.
     */
    OneDev one = null;
    String macDev = "no";
    private ArrayList<OneDev> devs = new ArrayList<OneDev>();

    /**
     * Posts ADD_TIMEOUT 10 seconds ahead, then binds as non-dual at once using the mScanAdd fields
     * set by the dialog callback; no probe is started here.
     */
    public void cameraStartP2P4G(String uid, String pwd, int timeoutS) {
        rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10 * 1000);
        cameraBind4G(mScanAddUID, mScanAddCameraName, mScanAddPwd, false);
    }
    /**
     * Same flow as cameraBind, except for two differences in the general branch. It passes 3
     * instead of 5 to addCameraMessage, and its failed() resets the dialog to INIT and returns
     * through goIndex(1) without checking that the activity is alive.
     */
    public void cameraBind4G(final String uid, final String name, String pwd, boolean isDual){
        if(isDual){
            CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(uid, pwd, name, "camera_major", false, MySharedPreferenceUtil.getModel(BaseApplication.getContext(), uid));
            CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean, 5, new CameraUpdateToos.AddCallBack() {
                @Override
                public void callBack(int code) {
                    LogTools.debug("camera_config", "bind："+"add callback code="+code);
                    // 306 is ADD_TIMEOUT, removed once the server has answered.
                    rHandler.removeMessages(306);
                    if(code == 200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
                                }
                                mDualAuthenticationDescriptionNewDialog = new DualAuthenticationDescriptionNewDialog(
                                        mContext,
                                        name,
                                        new DualAuthenticationDescriptionNewDialog.onSelectListennner() {
                                            @Override
                                            public void onFinsh(int key) {
                                                goIndex(1);
                                            }
                                        });
                                if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                    mDualAuthenticationDescriptionNewDialog.showDialog();
                                }
                            }
                        });
                    }else if(code == 550){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.INIT);
                                }
                            }
                        });
                        DualauthenticationUtils.checkMinorUserAdd(
                                MySharedPreferenceUtil.getString(mContext, "userid", ""),
                                name,
                                uid,
                                pwd,
                                true,
                                new DualauthenticationUtils.callBackGetManagerUserid() {
                                    @Override
                                    public void CallbackUserid(String managerUserid) {
                                        if(managerUserid.length() > 0){
                                            DualauthenticationUtils.getUserInfo(managerUserid, new DualauthenticationUtils.callBackGetUserName() {
                                                @Override
                                                public void CallbackUserName(String userName, String userPic) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            DualAuthenticationMinorDialog dualAuthenticationDialog = new DualAuthenticationMinorDialog(
                                                                    ScanAddActivity.this,
                                                                    userName,
                                                                    userPic,
                                                                    new DualAuthenticationMinorDialog.onSelectListennner() {
                                                                        @Override
                                                                        public void onFinsh(int key) {
                                                                            goIndex(1);
                                                                        }
                                                                    });
                                                            if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                                                dualAuthenticationDialog.showDialog();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
                                }
                                mDualAuthenticationDescriptionNewDialog = new DualAuthenticationDescriptionNewDialog(
                                        mContext,
                                        name,
                                        new DualAuthenticationDescriptionNewDialog.onSelectListennner() {
                                            @Override
                                            public void onFinsh(int key) {
                                                goIndex(1);
                                            }
                                        });
                                if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                    mDualAuthenticationDescriptionNewDialog.showDialog();
                                }
                            }
                        });
                    }
                }

                @Override
                public void failed() {
                    if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)) {
                        LogTools.debug("camera_config", "bind："+"add callback failed");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(mContext, ScanAddActivity.this.getString(R.string.smartlife_click_check_toast1));
                            }
                        });
                        goIndex(1);
                    }
                }
            });
        }else{
            CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(uid, pwd, name, "camera_general", false, MySharedPreferenceUtil.getModel(BaseApplication.getContext(), uid));
            // General 4G bind; codes other than 200 and 550 are treated like 200 and return
            // through goIndex(1).
            CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean, 3, new CameraUpdateToos.AddCallBack() {
                @Override
                public void callBack(int code) {
                    LogTools.debug("camera_config", "bind："+"add callback code="+code);
                    rHandler.removeMessages(306);
                    if(code == 200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
                                }
                            }
                        });
                        // 返回刷新
                        goIndex(1);
                    }else if(code == 550){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.INIT);
                                }
                            }
                        });
                        DualauthenticationUtils.checkMinorUserAdd(
                                MySharedPreferenceUtil.getString(mContext, "userid", ""),
                                name,
                                uid,
                                pwd,
                                false,
                                new DualauthenticationUtils.callBackGetManagerUserid() {
                                    @Override
                                    public void CallbackUserid(String managerUserid) {
                                        if(managerUserid.length() > 0){
                                            DualauthenticationUtils.getUserInfo(managerUserid, new DualauthenticationUtils.callBackGetUserName() {
                                                @Override
                                                public void CallbackUserName(String userName, String userPic) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            DualAuthenticationMinorDialog dualAuthenticationDialog = new DualAuthenticationMinorDialog(
                                                                    ScanAddActivity.this,
                                                                    userName,
                                                                    userPic,
                                                                    new DualAuthenticationMinorDialog.onSelectListennner() {
                                                                        @Override
                                                                        public void onFinsh(int key) {
                                                                            goIndex(1);
                                                                        }
                                                                    });
                                                            if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                                                dualAuthenticationDialog.showDialog();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                    bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
                                }
                            }
                        });
                        // 返回刷新
                        goIndex(1);
                    }
                }

                @Override
                public void failed() {
                    // Unlike cameraBind, this failure path also resets the bind dialog to INIT
                    // before the toast.
                    LogTools.debug("camera_config", "bind："+"add callback failed");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                                bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.INIT);
                            }
                            ToastUtils.showToast(mContext, ScanAddActivity.this.getString(R.string.smartlife_click_check_toast1));
                        }
                    });
                    goIndex(1);
                }
            });
        }
    }

    /**
     * Type 2 (minor-password error) resets the bind dialog and looks up the managing user in order
     * to show the minor dialog. Type 1 (major-password error) closes the progress dialog, resets
     * the bind dialog, shows a custom toast and returns through goIndex(1). Any other type does
     * nothing.
     */
    public void dualError(final int type){
        LogTools.debug("camera_config", "bind："+"dual error status="+type);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(type == 2){
                    if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                        bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.INIT);
                    }
                    DualauthenticationUtils.checkMinorUserAdd(
                            MySharedPreferenceUtil.getString(mContext, "userid", ""),
                            mScanAddCameraName,
                            mScanAddUID,
                            mScanAddPwd,
                            true,
                            new DualauthenticationUtils.callBackGetManagerUserid() {
                                @Override
                                public void CallbackUserid(String userId) {
                                    // An empty id means no managing user was found; no dialog
                                    // follows and the reset bind dialog stays open.
                                    if(userId.length() > 0){
                                        DualauthenticationUtils.getUserInfo(userId, new DualauthenticationUtils.callBackGetUserName() {
                                            @Override
                                            public void CallbackUserName(String name, String pic) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DualAuthenticationMinorDialog dualAuthenticationDialog = new DualAuthenticationMinorDialog(
                                                                ScanAddActivity.this,
                                                                name,
                                                                pic,
                                                                new DualAuthenticationMinorDialog.onSelectListennner() {
                                                                    @Override
                                                                    public void onFinsh(int key) {
                                                                        goIndex(1);
                                                                    }
                                                                });
                                                        if(SystemUtil.checkActivityIsSurvive(ScanAddActivity.this)){
                                                            dualAuthenticationDialog.showDialog();
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                            });
                }else if(type == 1){
                    if(mP2pConnectProgressDialog != null && mP2pConnectProgressDialog.isShowing()) {
                        mP2pConnectProgressDialog.dismiss();
                    }
                    if(bindCameraDialog != null && bindCameraDialog.isShowing()){
                        bindCameraDialog.bindOver(BindCameraScanDialog.BIND_STATUS.INIT);
                    }
                    // 500 is the toast duration argument passed to showCustomToast.
                    ToastUtils.showCustomToast(ScanAddActivity.this, getResources().getString(R.string.dualauthentication_major_hint_pwd_error), 500);
                    goIndex(1);
                }
            }
        });
    }

    /**
     * Turns probe events for the uid started by cameraStartP2P into map updates and the next step.
     * Each update is ignored if the map now describes a different uid.
     */
    class msgCallBack implements DualauthenticationScanManager.dualauthenticationScanCallBack {
        /**
         * A probe error leads to the configuration screen chosen by deviceChoice.
         */
        @Override
        public void error(boolean isDual, String uid) {
            updateCameraMapIsDual(uid, isDual);
            cameraConfig();
        }
        /**
         * An online device with a user-entered password binds at once. With the default "888888",
         * the dialog opens so the user can name the device and confirm; after a clickState 2 retry
         * with a new password, this path binds.
         */
        @Override
        public void online(boolean isDual, String uid) {
            updateCameraMapIsDual(uid, isDual);
            updateCameraMapOnlineStatus(uid, DEVICE_STATUS.online);
            String pwd = getCameraMapPwd(uid);
            if(pwd != null && !pwd.equals("888888")){
                rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
                cameraBind(uid, pwd, mScanAddCameraName, isDual, true);
            }else{
                showCameraMap(uid);
            }
        }
        /**
         * A probe timeout leads to configuration, the same as an error.
         */
        @Override
        public void timeOut(String uid) {
            cameraConfig();
        }
        /**
         * Marks the device pwderror so that showCameraMap opens the dialog in password mode (true,
         * true, 31) for devices other than g4.
         */
        @Override
        public void pwdWrong(boolean isDual, String uid) {
            updateCameraMapIsDual(uid, isDual);
            updateCameraMapOnlineStatus(uid, DEVICE_STATUS.pwderror);
            showCameraMap(uid);
        }
        /**
         * Code 1 binds at once with the password the device confirmed. Code 0 only records dual
         * support, which the dialog's click later turns into a bind. Codes -3 and -4 record an
         * error and show the dialog; any other code is ignored.
         */
        @Override
        public void dualSuccess(boolean isDual, String uid, String pwd, int dualStatus) {
            if(dualStatus == 1){ // 双认证登录成功
                updateCameraMapIsDual(uid, isDual);
                updateCameraMapDualStatus(uid, DUAL.dualSuccess);
                updateCameraMapPwd(uid, pwd);
                rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
                cameraBind(uid, pwd, mScanAddCameraName, isDual, true);
            }else if(dualStatus == 0){ // 支持双认证
                updateCameraMapIsDual(uid, isDual);
                updateCameraMapDualStatus(uid, DUAL.dualSurpport);
            }else if(dualStatus == -3){ // 主密码错误
                updateCameraMapIsDual(uid, isDual);
                updateCameraMapDualStatus(uid, DUAL.dualMajorError);
                showCameraMap(uid);
            }else if(dualStatus == -4){
                updateCameraMapIsDual(uid, isDual);
                updateCameraMapDualStatus(uid, DUAL.dualMinorError);
                showCameraMap(uid);
            }
        }
    }

    /**
     * Handles DualauthenticationManager results for a 4G device. Each handled outcome first stops
     * the manager. Major and minor password errors go to dualError; success binds as dual with the
     * password the device returned; no-support, offline, invalid and timeOut all bind as non-dual
     * with the dialog password. Each bind posts ADD_TIMEOUT first; status values not listed are
     * ignored without stopping the manager.
     */
    class msgCallBack4G implements DualauthenticationManager.dualauthenticationCallBack {
        @Override
        public void resultCallBack(DUALAUTHENTICATION_STATUS code, String uid, String devicePwd) {
            LogTools.debug("camera_config", "bind："+"p2p callback resultCallBack uid="+uid+", status="+code);
            if(code == DUALAUTHENTICATION_STATUS.dualauthentication_major_pwd_error) {
                DualauthenticationManager.getInstance().stop();
                dualError(1);
            }else if(code == DUALAUTHENTICATION_STATUS.dualauthentication_minor_pwd_error) {
                DualauthenticationManager.getInstance().stop();
                dualError(2);
            }else if(code == DUALAUTHENTICATION_STATUS.dualauthentication_status_success) {
                DualauthenticationManager.getInstance().stop();
                rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
                cameraBind4G(mScanAddUID, mScanAddCameraName, devicePwd, true);
            }else if(code == DUALAUTHENTICATION_STATUS.dualauthentication_no_support) {
                DualauthenticationManager.getInstance().stop();
                rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
                cameraBind4G(mScanAddUID, mScanAddCameraName, mScanAddPwd, false);
            }
        }
        @Override
        public void offline(String uid) {
            LogTools.debug("camera_config", "bind："+"p2p callback offline uid="+uid);
            DualauthenticationManager.getInstance().stop();
            rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
            cameraBind4G(mScanAddUID, mScanAddCameraName, mScanAddPwd, false);
        }
        @Override
        public void invalid(String uid) {
            LogTools.debug("camera_config", "bind："+"p2p callback invalid uid="+uid);
            DualauthenticationManager.getInstance().stop();
            rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
            cameraBind4G(mScanAddUID, mScanAddCameraName, mScanAddPwd, false);
        }
        @Override
        public void timeOut(String uid) {
            LogTools.debug("camera_config", "bind："+"p2p callback timeOut uid="+uid);
            DualauthenticationManager.getInstance().stop();
            rHandler.sendEmptyMessageDelayed(ADD_TIMEOUT, 10000);
            cameraBind4G(mScanAddUID, mScanAddCameraName, mScanAddPwd, false);
        }
    }
}
