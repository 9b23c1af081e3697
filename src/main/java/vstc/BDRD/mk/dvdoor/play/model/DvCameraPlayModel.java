/*
 * Runs one live camera view: it takes a device uid and password, reads cached capability strings
 * and the firmware version from shared preferences, and reports through the view callback which
 * controls to show, starting the P2P link and live stream through NativeCaller and Native_CGI.
 * Device replies arrive through the BridgeService interfaces and become callback updates. Stream
 * start and stop, P2P restarts and low-power wakeups go through startPPPPLiveHandler, while
 * snapshots, cruises, polling and database reads run on a ten-thread executor. Callers set the
 * callback, then password, uid and status; release() tears it all down and saves the traffic
 * totals.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.client.R;
import vstc.BDRD.data.SharedFlowData;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.mk.cameraplay.model.ICameraPlayModel;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.datautils.PresetImDataRepository;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mk.utils.Tools;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.Eye4StringUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utilss.AudioPlayer;
import vstc.BDRD.utilss.CustomAudioRecorder;
import vstc.BDRD.utilss.CustomBuffer;
import vstc.BDRD.utilss.CustomBufferData;
import vstc.BDRD.utilss.CustomBufferHead;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;
import vstc2.nativecaller.PPPManager;
import vstc2.nativecaller.dao.CameraPlayDao;

public class DvCameraPlayModel implements ICameraPlayModel, CameraPlayDao, CustomAudioRecorder.AudioRecordResult,
        BridgeService.BabyCallInterface, BridgeService.DB1NotifyInterface, BridgeService.LowPwerInterface,
        BridgeService.CameraPresetInterface, PresetImDataRepository.PresetImDataRepositoryCallBack {
    /**
     * Last P2P status for uid, set by setStatus and by setPPPPMsgNotifyData; openLiveStream and
     * CallBackGetStatus only start the stream while it equals 2.
     */
    protected int status;

    /**
     * The polling runnable started by sendBabyCMD(true); it is kept so that a new start or release
     * can end the loop that is already running.
     */
    private GetBabyThread mGetBabyThread;// 婴儿thread

    /**
     * View callback that receives every capability flag and state update; each use is null-checked
     * because release() sets it to null while executor and timer work may still be running.
     */
    protected ICameraPlayModel.ICameraPlayModelCallBack mModelCallBack;

    protected String tag = this.getClass().getName();

    protected String uid = "";
    protected String pwd = "12346";
    protected String cuser = "";
    protected String name = "";
    private boolean weakPwdNoCheck = false;
    /**
     * Shared across instances and read by release(): the stop-stream message is only posted when
     * this model's uid still matches it, so a newer player on the same device keeps its stream.
     */
    public static String synchronPlayinguid = "";

    /**
     * One-based preset slot waiting for a snapshot; setResetCruise sets it and the frame task in
     * setVideoData resets it to -1 after saving.
     */
    protected int savePresetPhotoIndex = -1;
    /**
     * Bytes of video received for uid since the last speed timer tick; MKSpeedTimerTask reads it
     * and sets it back to zero every five seconds.
     */
    private double sunVideoSpeed = 0;
    private Timer speedTimer = new Timer();

    protected Context mContext;
    /**
     * needTakePhoto and needSavePreserPhoto say what to do with a captured frame, while needPhoto
     * asks setVideoData to capture the next frame; the first two stay set until the frame task has
     * handled them.
     */
    private boolean needTakePhoto = false;
    private boolean needSavePreserPhoto = false;
    private boolean needPhoto = false;
    private boolean isfristCamera = true;
    /**
     * The temp flags keep what the user asked for (listen, record, speak) so the audio paths can
     * be restarted when the P2P link comes back to status 2.
     */
    private boolean tempIsListen = false;
    private boolean isRresetCruise = false;
    private boolean tempTakeVideo = false;
    private boolean tempTakeCurise = false;
    private boolean tempTakeSpeak = false;
    /**
     * Local copy of the privacy mode; device replies in setCallBackTransCMDString overwrite it and
     * sendPrivacyPosition inverts it.
     */
    private boolean isPrivacy = false;
    private Bitmap photoBmp;
    private ExecutorService executor;

    private CustomBuffer AudioBuffer = null;
    private AudioPlayer audioPlayer = null;
    private CustomAudioRecorder customAudioRecorder = null;
    protected DatabaseUtil databaseUtils;

    private SoundPool sp;
    private String strRecord;
    /**
     * Cameras the user can switch to, rebuilt by initOtherCameraList; sendChangeToOther indexes
     * into it, and resetPwd and setPPPPMsgNotifyData update the current device's entries.
     */
    private List<Map<String, Object>> allCameraDataList = new ArrayList<>();
    /**
     * Set by the first video frame; release() only asks to stop the stream when this model
     * actually received video.
     */
    protected boolean isOpening = false;
    private PresetImDataRepository mPresetImDataRepository;
    /**
     * Network type from getAPNType at construction: 1 selects the wifi traffic counters and any
     * other value, including -1 for no network, selects the mobile counters.
     */
    private int netType = -1;

    /**
     * currentFlow adds up the videoSpeed of every frame this session; countFlow and monthFlow are
     * the stored totals it is added to, in megabytes, in release().
     */
    public float currentFlow = 0;
    public float countFlow = 0;
    public float monthFlow = 0;

    /**
     * Uid whose first-frame thumbnail has already been saved; a frame from a different uid
     * triggers one new thumbnail.
     */
    private String saveUidImg = "";
    protected String userId = "";

    private List<String> remotePresetIm = new ArrayList<String>(5);


    private boolean isLaser = false;
    /**
     * When set, setUID neither turns the laser on nor reports its state, and release() leaves the
     * laser alone.
     */
    protected boolean isMsg = false;

    /**
     * Taken from the camera_echocancel_lationVer preference in setUID and passed to the
     * CustomAudioRecorder when sendSpeak first creates it.
     */
    private boolean isEcho = false;//是否是消回音的

    /**
     * Path of the recording in progress, used by sendTakeVideo(false) for the media scan and the
     * MediaStore row.
     */
    private String tempPath = "";

    /**
     * Starts the speed timer (first tick after 2.5 s, then every 5 s), opens the database helper,
     * builds the executor, loads the capture sound, reads the saved traffic totals for the current
     * network type, and registers for preset image callbacks.
     */
    public DvCameraPlayModel(Context mContext) {
        this.mContext = mContext;
        speedTimer.schedule(new MKSpeedTimerTask(), 2500, 5000);
        databaseUtils = new DatabaseUtil(mContext);
        executor = Executors.newFixedThreadPool(10);
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sp.load(this.mContext, R.raw.cutpic, 1);
        // Picks which pair of stored counters to load; e.g. on wifi netType is 1 and the wifi
        // totals are read, and release() later writes back to the same pair.
        netType = getAPNType(mContext);
        if (netType == 1) {
            countFlow = SharedFlowData.getSharedPreferencewifiFlowData(mContext);
            monthFlow = SharedFlowData.getSharedPreferencewifiMonthFlowData(mContext);
        } else {
            countFlow = SharedFlowData.getSharedPreference3gFlowData(mContext);
            monthFlow = SharedFlowData.getSharedPreference3gMonthFlowData(mContext);
        }
        userId = MySharedPreferenceUtil.getString(mContext, "userid", "sampleuser");
        mPresetImDataRepository = PresetImDataRepository.getInstace(mContext);
        mPresetImDataRepository.setmCallBack(this);
    }

    @Override
    public void setICameraPlayModelCallBack(ICameraPlayModel.ICameraPlayModelCallBack mModelCallBack) {
        this.mModelCallBack = mModelCallBack;
    }

    @Override
    public void setUID(String uid) {
        // The simple class name is compared, so an instance of this class itself never updates
        // synchronPlayinguid; only a runtime class simply named CameraPlayModel does.
        if (this.getClass().getSimpleName().equals("CameraPlayModel")) {
            synchronPlayinguid = uid;
        }
        this.uid = uid;
        LogTools.debug("play", "set：uid uid=" + uid);
        // Low-power devices may be asleep: a P2P state of -2 gets a full stop and restart, any
        // other state but 1 gets a fresh start, and the device is then woken and told to stay
        // active for 30.
        if (LowPowerUtils.isLowPower(uid)) {
            if (NativeCaller.GetP2PConnetState(uid) == -2) {
                LogTools.debug("play", "p2p：restart uid=" + uid + ", pwd=***");
                DualauthenticationUtils.stopPPPPAuto(uid);//停止P2P
                startPPPPModel();
            } else if (NativeCaller.GetP2PConnetState(uid) != 1) {
                LogTools.debug("play", "p2p：start uid=" + uid + ", pwd=***");
                startPPPPModel();
            }

            // onlyBMG devices use the Flow wake calls and the rest use the Mag calls; the Mag
            // branch sends keep-active before awaken, the opposite order to the Flow branch.
            if (LowPowerUtils.onlyBMG(uid)) {
                LogTools.debug("play", "Lowpower：---FlowAwakenDevice--- did=" + uid);
                NativeCaller.FlowAwakenDevice(uid);
                //通知设备保持唤醒状态
                LogTools.debug("play", "Lowpower：---FlowKeepDeviceActive--- did=" + uid + ", time=" + 30);
                NativeCaller.FlowKeepDeviceActive(uid, 30);
            } else {
                LogTools.debug("play", "Lowpower：---MagLowpowerKeepDeviceActive--- did=" + uid + ", time=" + 30);
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
                LogTools.debug("play", "Lowpower：---MagLowpowerAwakenDevice--- did=" + uid);
                NativeCaller.MagLowpowerAwakenDevice(uid);
            }
        }

        mPresetImDataRepository.initPresetImList(uid);
        if (mModelCallBack != null) {
            // Camera type is chosen in priority order: MP3 firmware first, then baby firmware, and
            // NORMAL otherwise.
            if (SystemVer.isMP3Ver(uid, getSystemVer(uid))) {
                mModelCallBack.cameraType(ICameraPlayModel.CameraType.MP3);
            } else {
                if (SystemVer.isBaByVer(uid, getSystemVer(uid))) {
                    mModelCallBack.cameraType(ICameraPlayModel.CameraType.BABY);
                } else {
                    mModelCallBack.cameraType(ICameraPlayModel.CameraType.NORMAL);
                }
            }

            mModelCallBack.is265Camera(false);

            // Only a permission of exactly camera_minor reports a share camera; no false is sent,
            // so the view keeps whatever it had.
            if (DualauthenticationData.getInstance()
                    .getPermission(uid).equals("camera_minor")) {
                mModelCallBack.isShareCamera(true);
            }

            if (SystemVer.supportVR60(uid, getSystemVer(uid))) {
                mModelCallBack.isVrCamera(true);
            } else {
                mModelCallBack.isVrCamera(false);
            }
            // device_model_type "2" forces the VR flag on even when the firmware check above
            // reported false.
            if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "device_model_type").equals("2")) {
                mModelCallBack.isVrCamera(true);
                mModelCallBack.isPicturesCamera(true);
            } else {
                mModelCallBack.isPicturesCamera(false);
            }

            String SorC = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_echocancel_lationVer");
            if (SorC.equals("1")) {//是消回音的
                isEcho = true;
                mModelCallBack.cancelEcho(true);
            } else {
                isEcho = false;
                mModelCallBack.cancelEcho(false);
            }

            // The is54Camera code comes from firmware checks plus the motor flag: support54 gives
            // 2 with no motor info or 3 otherwise; light-and-siren firmware gives 7 for OEM, 1
            // with a motor and 6 otherwise; all other firmware gives 4 or 5 (preset support or
            // not) with no motor, 3 with motor "1", and 4 for other values.
            String havemotor = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havemotor");
            if (SystemVer.support54(uid, getSystemVer(uid))) {
                if ((havemotor.equals("")) || havemotor.equals("-1")) {
                    LogTools.debug("play", "camera type：is 54Camera(2)");
                    mModelCallBack.is54Camera(2);
                } else {
                    LogTools.debug("play", "camera type：is 54Camera(3)");
                    mModelCallBack.is54Camera(3);
                }
            } else if (SystemVer.supportLightAndSiren(getSystemVer(uid))) {
                if (SystemVer.supportOEM(getSystemVer(uid))) {
                    LogTools.debug("play", "camera type：is 54Camera(7)");
                    mModelCallBack.is54Camera(7);
                } else if ("1".equals(havemotor)) {
                    LogTools.debug("play", "camera type：is 54Camera(1)");
                    mModelCallBack.is54Camera(1);
                } else {
                    LogTools.debug("play", "camera type：is 54Camera(6)");
                    mModelCallBack.is54Camera(6);
                }
                // Asks the device for light and siren state; the answer comes back through
                // LowPwerCallBack as o10_light, o10_siren or 2109.
                Native_CGI.getLightAndSirenStatte(uid, pwd);
            } else {
                if (havemotor.equals("-1") || havemotor.equals("")) {//非旋转机器
                    if (SystemVer.supportPreset(uid, getSystemVer(uid))) {
                        LogTools.debug("play", "camera type：is 54Camera(4)");
                        mModelCallBack.is54Camera(4);
                    } else {
                        LogTools.debug("play", "camera type：is 54Camera(5)");
                        mModelCallBack.is54Camera(5);
                    }
                } else if (havemotor.equals("1")) {
                    LogTools.debug("play", "camera type：is 54Camera(3)");
                    mModelCallBack.is54Camera(3);
                } else {
                    LogTools.debug("play", "camera type：is 54Camera(4)");
                    mModelCallBack.is54Camera(4);
                }
            }

            String havelight = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelight");
            String havesiren = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havesiren");
            String have_redblue = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_have_redblue");
            LogTools.debug("play", "camera type：is red=" + have_redblue);

                if (mModelCallBack != null) {
                    if (have_redblue != null && "1".equals(have_redblue)) {
                        mModelCallBack.isRed(true);
                    } else {
                        mModelCallBack.isRed(false);
                    }
                }

            // Light and siren flags are only reported when the firmware lacks light-and-siren
            // support or the device has red-blue lights; otherwise the view keeps its earlier
            // values.
            if (!SystemVer.supportLightAndSiren(getSystemVer(uid)) || (have_redblue != null && "1".equals(have_redblue))) {
                if (mModelCallBack != null) {
                    if (havelight != null && "1".equals(havelight)) {
                        mModelCallBack.isLight(true);
                    } else {
                        mModelCallBack.isLight(false);
                    }

                    if (havesiren != null && "1".equals(havesiren)) {
                        mModelCallBack.isSiren(true);
                    } else {
                        mModelCallBack.isSiren(false);
                    }
                }
                if ((havelight != null && "1".equals(havelight))
                        || (havesiren != null && "1".equals(havesiren)) || (have_redblue != null && "1".equals(have_redblue))) {
                    Native_CGI.getLightAndSirenStatte(uid, pwd);
                }
            }

            // For 4G devices the cached signal is shown at once; when none is cached, trans
            // command 2138 is sent and the reply arrives in LowPwerCallBack under 2138.
            if (LowPowerUtils.onlyBMG(uid)) {
                String mobileSignal = "";
                if (LocalCameraData.getMobileCamera(uid) != null) {
                    mobileSignal = (String) LocalCameraData
                            .getMobileCamera(uid).get("camera_signal");
                }
                // The empty-string and isEmpty checks catch the same case; a null from the map is
                // also treated as no signal.
                if (mobileSignal == null || "".equals(mobileSignal)
                        || mobileSignal.isEmpty()) {
                    NativeCaller.TransferMessage(uid, "trans_cmd_string.cgi?" +
                            "cmd=" + "2138" + "&" +
                            "command=" + "0" + "&" +
                            "loginuse=" + "admin" + "&" +
                            "loginpas=" + pwd + "&" +
                            "user=" + "admin" + "&" +
                            "pwd=" + pwd, 1);
                }
                mModelCallBack.update4GStatus(mobileSignal,
                        MySharedPreferenceUtil.getMobileOperator(mContext,
                                uid));
            }

            if (SystemVer.isC13S(getSystemVer(uid))) {
                mModelCallBack.haveLight(false);
            } else {
                mModelCallBack.haveLight(true);
            }
            // SD卡
            if (MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, uid,
                    "device_have_sdcard")) {
                if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havetf").equals("0")) {
                    mModelCallBack.haveTfcard(false);
                } else {
                    mModelCallBack.haveTfcard(true);
                }
            } else {
                mModelCallBack.haveTfcard(false);
            }


            // 云
            IsSupportCS isCloudSer = MyDBUtils.getDbUtils(mContext).findSingleBean(IsSupportCS.class, "uid", uid);
            boolean haveYun = false;
            if (isCloudSer != null) {
                haveYun = true;
            } else {
                haveYun = false;
            }

            if ("BDRD".equals("VSTC")) {
                mModelCallBack.haveYun(haveYun);
            } else {
                mModelCallBack.haveYun(false);
            }


            String haveHorn = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehorn");
            LogTools.debug("play", "camera type：haveHron=" + haveHorn);
            // Horn and mic flags are sent only when the stored value is known, i.e. neither empty
            // nor -1; "1" means present and anything else absent.
            if (!haveHorn.equals("") && !(haveHorn.equals("-1"))) {
                mModelCallBack.haveHron(haveHorn.equals("1") ? true : false);
            }
            String haveMic = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havemic");
            LogTools.debug("play", "camera type：haveMic=" + haveMic);
            if (!haveMic.equals("") && !(haveMic.equals("-1"))) {
                mModelCallBack.haveMic(haveMic.equals("1") ? true : false);
            }

            String havelaser = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelaser");
            if (!havelaser.equals("") && !(havelaser.equals("-1"))) {
                // With a laser present and isMsg unset, the laser is switched on and isLaser is
                // set, so release() switches it off again.
                if (!isMsg) {
                    if (havelaser.equals("1")) {
                        isLaser = true;
                        LogTools.debug("play", "camera type：is Laser");
                        setLaserState(true);
                        mModelCallBack.updateLaserState(true);
                    } else {
                        LogTools.debug("play", "camera type：is no Laser");
                        mModelCallBack.updateLaserState(false);
                    }
                }
                LogTools.debug("play", "camera type：haveLaser=" + havelaser);
                mModelCallBack.haveLaser(havelaser.equals("1") ? true : false);
                // Asks the device for the actual laser state; the reply comes back through
                // setCallBackTransCMDString as cmd 2120.
                getLaserState();
            } else {
                LogTools.debug("play", "camera type：haveLaser false");
                mModelCallBack.haveLaser(false);
            }

            mModelCallBack.isCameraFocus(SystemVer.isSupportFocus(uid, getSystemVer(uid)));
            mModelCallBack.isCameraEnlarge(SystemVer.isSupportEnlarge(getSystemVer(uid)));

            // Reports zoom multiples from the cached MaxZoomMultiple; getMultiStreamValue calls it
            // again after each stream decision.
            multipleChoice(uid);

            // 人体移动侦测
            if (MySharedPreferenceUtil
                    .getDeviceInformation(mContext, uid,
                            "camera_havehuman_detect").equals("1")
                    || MySharedPreferenceUtil.getDeviceInformation(mContext,
                    uid, "camera_havehuman_detect").equals("2")) {
                mModelCallBack.isCameraHumanMotion(true);
            } else {
                mModelCallBack.isCameraHumanMotion(false);
            }

            // 人体跟踪
            if (MySharedPreferenceUtil
                    .getDeviceInformation(mContext, uid,
                            "camera_havehuman_detect").equals("1")) {
                mModelCallBack.isCameraHuman(true);
                Native_CGI.getHumanTrack(uid, pwd);
            } else {
                mModelCallBack.isCameraHuman(false);
            }

            //红外电灯zigbee等感应
            if (SystemVer.isSupportRzi(uid, getSystemVer(uid)) || SystemVer.isSupportRzi_zigbee(uid, getSystemVer(uid))) {
                getRziDeviceData(uid);
            }

            // 隐私
            if (SystemVer.supportC46s(uid, getSystemVer(uid))) {
                Native_CGI.getPrivacyState(uid, pwd);
                mModelCallBack.isC46s(true);
            } else {
                String privacy = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_haveprivacy");
                if ("1".equals(privacy)) {
                    Native_CGI.getPrivacyState(uid, pwd);
                    mModelCallBack.isC46s(true);
                } else {
                    mModelCallBack.isC46s(false);
                }
            }

            // 电量
            if (LowPowerUtils.isLowPower(uid)) {
                // This listener forwards only batteryRate messages for the current uid;
                // LowPwerCallBack leaves that key to it.
                BridgeService.setPowerInterface(new BridgeService.PwerInterface() {

                    @Override
                    public void PwerCallBack(String did, String battery,
                                             String batteryState, String batteryRate) {
                        if (uid.equals(did) && mModelCallBack != null) {
                            if (battery.equals("batteryRate")) {
                                mModelCallBack.isPowerInfo(batteryState,
                                        batteryRate);
                            }
                        }
                    }
                });
                mModelCallBack.isPowerDevice(true);
                Native_CGI.getDBDevicePower(uid, pwd);
                Native_CGI.getC90sDevicePower(uid, pwd);

                // Low-power devices are also asked for status and trans cmd 2106 with command 7,
                // and the replies go through the BridgeService callbacks.
                String strsun = "get_status.cgi?loginuse=admin&loginpas=" + pwd
                        + "&user=admin&pwd=" + pwd;
                NativeCaller.TransferMessage(uid, strsun, 1);

                strsun = "trans_cmd_string.cgi?cmd=2106&command=7&mark=123456789&loginuse=admin&loginpas=" + pwd;
                NativeCaller.TransferMessage(uid, strsun, 1);
            } else {
                mModelCallBack.isPowerDevice(false);
            }

            // 布防
            mModelCallBack.isAlarmDevice(SystemVer.supportAlarm(uid, getSystemVer(uid)));

            // DB
            if (LowPowerUtils.isLowPower(uid)) {
                if (LowPowerUtils.isWifiOr4G(uid)) {
                    LogTools.debug("play", "camera type：DB1--->BMW & BMG");
                    mModelCallBack.isDBCamera(true);
                } else {
                    if (!SystemVer.supportOSDOnLowPower(getSystemVer(uid))) {
                        LogTools.debug("play", "camera type：DB1--->true");
                        mModelCallBack.isDBCamera(true);
                    } else {
                        if (!SystemVer.isS1Deices(getSystemVer(uid))) {
                            LogTools.debug("play", "camera type：DB1--->true");
                            mModelCallBack.isDBCamera(true);
                        } else {
                            LogTools.debug("play", "camera type：DB1--->false");
                            mModelCallBack.isDBCamera(false);
                        }
                    }
                }
            } else {
                LogTools.debug("play", "camera type：DB1--->false");
                mModelCallBack.isDBCamera(false);
            }

            // 婴儿机
            if (SystemVer.isBaByVer(uid, getSystemVer(uid))) {
                sendBabyCMD(true);
            } else {
                sendBabyCMD(false);
            }

        }
    }

    /**
     * 多倍
     */
    private void multipleChoice(String did) {
        try {
            String multiple = MySharedPreferenceUtil.getDeviceInformation(mContext, did,
                    "MaxZoomMultiple");
            LogTools.debug("play", "multiple：multiple=" + multiple);
            if (multiple == null || multiple.trim().isEmpty() || "-1".equals(multiple)) {
                if (SystemVer.isSupportZoomMul(did, getSystemVer(did))) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.fourMul);
                    if (mModelCallBack != null) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.fourMul);
                    }
                    getZoomMultiple();
                } else {
                    String focus = MySharedPreferenceUtil.getDeviceInformation(mContext, did, "camera_have_focus");
                    if ("2".equals(focus)) {
                        LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.fourMul);
                        if (mModelCallBack != null) {
                            mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.fourMul);
                        }
                        getZoomMultiple();
                    } else {
                        LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.no);
                        if (mModelCallBack != null) {
                            mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.no);
                        }
                    }
                }
            } else {
                String curMultiple = MySharedPreferenceUtil.getDeviceInformation(mContext, did,
                        "CurZoomMultiple");
                if ("5".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.fiveMul);
                    if (mModelCallBack != null) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.fiveMul);
                    }
                } else if ("10".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.tenMul);
                    if (mModelCallBack != null) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.tenMul);
                    }
                } else if ("18".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.eighteenMul);
                    if (mModelCallBack != null) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.eighteenMul);
                    }
                } else if ("30".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.thirtyMul);
                    if (mModelCallBack != null) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.thirtyMul);
                    }
                } else {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.no);
                    if (mModelCallBack != null) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.no);
                    }
                }
                // CurZoomMultiple is parsed on its own; a blank or non-numeric value leaves -1, so
                // e.g. "3" reports 3 and "" reports -1.
                LogTools.debug("play", "multiple：curMultiple=" + curMultiple);
                if (mModelCallBack != null) {
                    int currZoomMul = -1;
                    try {
                        currZoomMul = Integer.valueOf(curMultiple);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mModelCallBack.updateZoomMultiple(currZoomMul);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPwd(String pwd) {
        LogTools.debug("play", "set：pwd pwd=***");
        this.pwd = pwd;
    }

    @Override
    public void setWeakPwdNoCheck(boolean weakPwdNoCheck) {
        this.weakPwdNoCheck = weakPwdNoCheck;
    }

    @Override
    public void resetPwd(String pwd) {
        this.pwd = pwd;
        for (int i = 0; i < allCameraDataList.size(); i++) {
            Map<String, Object> map = allCameraDataList.get(i);
            if (uid.equals((String) map.get("cameraid"))) {
                allCameraDataList.get(i).put("camera_pwd", pwd);
            }
        }
        LogTools.debug("play", "p2p：check start uid=" + uid + ", pwd=***");
        DualauthenticationUtils.startP2pForPlay(mContext, uid, pwd);//重新启动P2P
    }

    @Override
    public void setCUser(String cuser) {
        this.cuser = cuser;
    }

    @Override
    public void setCName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUser() {
        return cuser;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
        LogTools.debug("play", "LiveStream：uid=" + uid + ", status=" + this.status);

        if (status == 2) {
            openLiveStream();
        } else if (status == 8) {
            if (mModelCallBack != null) {
                mModelCallBack.worngPwd();
            }
        }
        if (mModelCallBack != null) {
            mModelCallBack.updateCameraState(status);
        }
    }

    /**
     * The Handler has no Looper argument, so it runs on the thread that built the model; native
     * stream and P2P calls are queued here to keep their order. Cases 101, 102, 210 and 1001 act
     * on the uid field, the others on the uid in msg.obj.
     */
    protected Handler startPPPPLiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String mUid = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 0 uid=" + mUid + ", ######StopPPPPLivestream######");
                    NativeCaller.StopPPPPLivestream(mUid);
                    break;
                case 1:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 1 uid=" + mUid + ", GetPPPPLivestreamState=" + NativeCaller.GetPPPPLivestreamState(mUid));
                    // The stream is only started when the native live-stream state is 10; any
                    // other state leaves it alone, which stops a second start while one is
                    // running.
                    if (NativeCaller.GetPPPPLivestreamState(mUid) == 10) {
                        int streamValue = getMultiStreamValue();

                        LogTools.debug("play", "LiveStream：startPPPPHandle 1 uid=" + mUid + ", ######StartPPPPLivestream######streamValue=" + streamValue);

                        // -2 from getMultiStreamValue means an MStar H.265 device asked at quality
                        // 1; MStarUpdate has already been sent and no stream is started.
                        if (streamValue != -2) {
                            NativeCaller.StartPPPPLivestream(mUid, 10, streamValue);
                        }
                    }

                    break;
                case 3:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 3 uid=" + mUid + ", ######StopPPPPLivestream######");
                    NativeCaller.StopPPPPLivestream(mUid);
                    break;
                case 101:
                    LogTools.debug("play", "p2p：startPPPPHandle 101 start uid=" + uid + ", pwd=***");
                    startPPPPModel();
                    break;
                case 102:
                    LogTools.debug("play", "p2p：startPPPPHandle 102 restart uid=" + uid + ", pwd=***");
                    DualauthenticationUtils.stopPPPPAuto(uid);//停止P2P
                    startPPPPModel();
                    break;
                case 210:
                    LogTools.debug("play", "p2p：startPPPPHandle 210 restart uid=" + uid + ", pwd=***");
                    DualauthenticationUtils.stopP2pForPlay(uid);//停止P2P
                    startPPPPModel();
                    break;
                // DB1
                case 1001:
                    // Initialises the device before waking it, which is what separates this case
                    // from cases 201 and 202.
                    if (LowPowerUtils.isLowPower(uid)) {
                        if (LowPowerUtils.onlyBMG(uid)) {
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---FlowAwakenDevice--- did=" + uid);
                            NativeCaller.FlowInitDevice(uid);
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---FlowAwakenDevice--- did=" + uid);
                            NativeCaller.FlowAwakenDevice(uid);
                            //通知设备保持唤醒状态
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---FlowKeepDeviceActive--- did=" + uid + ", time=" + 30);
                            NativeCaller.FlowKeepDeviceActive(uid, 30);
                        } else {
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---MagLowpowerInitDevice--- did=" + uid);
                            NativeCaller.MagLowpowerInitDevice(uid);
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---MagLowpowerKeepDeviceActive--- did=" + uid + ", time=" + 30);
                            NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---MagLowpowerAwakenDevice--- did=" + uid);
                            NativeCaller.MagLowpowerAwakenDevice(uid);
                        }
                    }
                    break;
                case 201: // a low-power Flow device: woken and kept active, as case 1001 does
                    NativeCaller.FlowAwakenDevice(mUid);
                    NativeCaller.FlowKeepDeviceActive(mUid, 30);
                    break;
                case 202: // a low-power Mag device
                    NativeCaller.MagLowpowerAwakenDevice(mUid);
                    NativeCaller.MagLowpowerKeepDeviceActive(mUid, 30);
                    break;
            }
        }

    };

    @Override
    public void openLiveStream() {
        LogTools.debug("play", "LiveStream：open live stream uid=" + uid + ", status=" + status);
        if (uid.equals("") || status != 2) {
            return;
        }
        if (pwd.equals("888888") && DualConfig.isShowWeakPwd(uid) && !tag.contains("PushPlayModel") && !weakPwdNoCheck) {
            if (mModelCallBack != null) {
                mModelCallBack.toRestPwd(uid);
            }
        } else {
            String pixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
            String multiple = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "MaxZoomMultiple");
            boolean isMStar = DualConfig.isMStar(uid);
            LogTools.debug("play", "LiveStream：open live stream uid=" + uid + ", pwd=***, pixelShift=" + pixelShift + ", multiple=" + multiple + ", isMStar=" + isMStar);
            if (isMStar) {
                Native_CGI.getDeviceVideoFormat(uid, pwd);
            }
            // Devices with pixel shift, a known zoom multiple or an MStar chip first need fresh
            // status: get_status is sent off the calling thread, and CallBackGetStatus starts the
            // stream after storing the result. Others start at once through message 1.
            if ((pixelShift != null && pixelShift.equals("1"))
                    || (multiple != null && !multiple.trim().isEmpty() && !"-1".equals(multiple))
                    || isMStar) {
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {

                    @Override
                    public void run() {

                        LogTools.debug("play", "LiveStream：open live stream get_status.cgi uid=" + uid + ", pwd=***");

                        String str = "get_status.cgi?loginuse=admin&loginpas=" + pwd
                                + "&user=admin&pwd=" + pwd;
                        NativeCaller.TransferMessage(uid, str, 1);
                    }
                });
            } else {
                Message msg = startPPPPLiveHandler.obtainMessage();
                msg.what = 1;
                msg.obj = uid;
                msg.sendToTarget();
            }
        }
    }

    @Override
    public void closeLiveSteam() {
        if (uid.equals("")) {
            return;
        }
        Message msg = startPPPPLiveHandler.obtainMessage();
        msg.what = 0;
        msg.obj = uid;
        msg.sendToTarget();
    }

    @Override
    public void sendTakePhoto() {
        sp.play(1, 1, 1, 1, 0, 1);
        needTakePhoto = true;
        needPhoto = true;
    }

    @Override
    public void sendTakeVideo(boolean is) {
        if (uid.equals("")) {
            return;
        }

        tempTakeVideo = is;
        if (is) {
            File rootFile = new File(Environment.getExternalStorageDirectory(), Eye4StringUtils.getString("DCIM/Eye4"));
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            String fileName = "Camera_" + Tools.getStrDate();
            File file = new File(rootFile, fileName);
            strRecord = file.getAbsolutePath() + ".mp4";
            tempPath = strRecord;
            String str1 = "camera_control.cgi?param=" + 26 + "&value=" + 1
                    + "&loginuse=admin&loginpas=" + pwd + "&user=admin&pwd="
                    + pwd;
            NativeCaller.TransferMessage(uid, str1, 1);
            NativeCaller.RecordLocal(uid, strRecord, 1);
        } else {
            // strRecord is cleared after the first stop, so the later calls from changeFullRelease
            // and release() do nothing once recording has ended.
            if (strRecord != null) {
                NativeCaller.RecordLocal(uid, "", 0);
                // The scan broadcast and the MediaStore row are both needed for the finished file
                // to show in the gallery; both use tempPath because strRecord is cleared.
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(tempPath));
                mediaScanIntent.setData(contentUri);
                BaseApplication.getContext().sendBroadcast(mediaScanIntent);

                insertIntoMediaStore(BaseApplication.getContext(), true, new File(tempPath), System.currentTimeMillis());
                strRecord = null;
            }
        }
    }

    /**
     * Adds a row for a finished media file to MediaStore and asks the scanner to index it. A
     * dateTaken of 0 means now; DATE_TAKEN is stored in milliseconds while DATE_MODIFIED and
     * DATE_ADDED are stored in seconds.
     */
    public static void insertIntoMediaStore(Context context, boolean isVideo, File file, long dateTaken) {
        ContentResolver resolver = context.getContentResolver();
        if (dateTaken == 0) {
            dateTaken = System.currentTimeMillis();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (!isVideo) {
            values.put(MediaStore.MediaColumns.ORIENTATION, 0);
        }
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

        // isVideo chooses the video or the image table; orientation above is only set for images.
        resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    @Override
    public void savePhoto(Bitmap bitmap) {
        sp.play(1, 1, 1, 1, 0, 1);
        Tools.savePicToSDcard(mContext, uid, bitmap);
    }

    @Override
    public synchronized void sendListen(boolean is) {
        tempIsListen = is;
        if (is) {
            if (AudioBuffer == null) {
                AudioBuffer = new CustomBuffer();
                audioPlayer = new AudioPlayer(AudioBuffer);
            }

            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
            NativeCaller.PPPPStartAudio(uid);
        } else {
            // When listening was never started the buffer is null and nothing is sent to the
            // device.
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStop();
                NativeCaller.PPPPStopAudio(uid);
            }
        }
    }

    @Override
    public synchronized void sendSpeak(boolean is, int loudness) {
        tempTakeSpeak = is;

        if (customAudioRecorder == null && is) {
            if (isEcho) {
                customAudioRecorder = new CustomAudioRecorder(this, mContext, true);
            } else {
                customAudioRecorder = new CustomAudioRecorder(this, mContext, false);
            }
        }

        if (uid.equals("") || customAudioRecorder == null) {
            return;
        }
        if (is) {
            customAudioRecorder.StartRecord();
            // The talk mode depends on listening: 1 while listening, 0 otherwise. Captured PCM
            // reaches the device through AudioRecordData.
            if (tempIsListen) {
                NativeCaller.PPPPStartTalk2(uid, 1);
            } else {
                NativeCaller.PPPPStartTalk2(uid, 0);
            }
        } else {
            customAudioRecorder.StopRecord();
            NativeCaller.PPPPStartTalk(uid);
        }
    }

    @Override
    public void changeFullRelease() {
        sendTakeVideo(false);
        sendListen(false);
        sendSpeak(false, 0);
        if (customAudioRecorder != null) {
            customAudioRecorder.releaseRecord();
        }
        closePanCruise();
    }

    @Override
    public synchronized void sendChangeToOther(int position) {
        closeLiveSteam();
        Map<String, Object> map = allCameraDataList.get(position);
        name = (String) map.get("camera_name");
        setPwd((String) map.get("camera_pwd"));
        setCUser((String) map.get("camera_user"));
        setUID((String) map.get("cameraid"));
        setStatus((Integer) map.get("pppp_status"));
    }

    @Override
    public void sendMove2(int cmd) {
        NativeCaller.PPPPPTZControl(uid, cmd);
    }

    @Override
    public void sendPanVerticalCruise(final boolean is) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                if (is) {
                    NativeCaller.PPPPPTZControl(uid, 26);
                } else {
                    NativeCaller.PPPPPTZControl(uid, 27);
                }
            }
        });
    }

    @Override
    public void sendPanHorizontalCruise(final boolean is) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                if (is) {
                    NativeCaller.PPPPPTZControl(uid, 28);
                } else {
                    NativeCaller.PPPPPTZControl(uid, 29);
                }
            }
        });
    }

    @Override
    public void sendPanUpCruise(boolean is) {
        if (is) {
            Native_CGI.setPanZ(uid, pwd, 0, 0);
        } else {
            Native_CGI.setPanZ(uid, pwd, 1, 0);
        }
    }

    @Override
    public void sendPanDownCruise(boolean is) {
        if (is) {
            Native_CGI.setPanZ(uid, pwd, 2, 0);
        } else {
            Native_CGI.setPanZ(uid, pwd, 3, 0);
        }
    }

    @Override
    public void sendPanLeftCruise(boolean is) {
        if (is) {
            Native_CGI.setPanZ(uid, pwd, 4, 0);
        } else {
            Native_CGI.setPanZ(uid, pwd, 5, 0);
        }
    }

    @Override
    public void sendPanRightCruise(boolean is) {
        if (is) {
            Native_CGI.setPanZ(uid, pwd, 6, 0);
        } else {
            Native_CGI.setPanZ(uid, pwd, 7, 0);
        }
    }

    /**
     * Tours presets 1 to 5 once: each slot with a saved image is called with PTZ command
     * (index-1)*2+31 (e.g. slot 3 gives 35), then waits 5 s; empty slots are skipped without
     * waiting. After slot 5 it clears isRresetCruise.
     */
    class resetCruiseRun implements Runnable {
        private int index = 1;
        private boolean isRun = true;

        @Override
        public void run() {
            while (isRun) {
                if (getPresetBitmapFilePath(index) != null) {
                    NativeCaller.PPPPPTZControl(uid, (index - 1) * 2 + 31);
                    index++;
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    index++;
                }
                if (index > 5) {
                    isRun = false;
                    isRresetCruise = false;
                }
            }
        }

        /**
         * isRun is only checked at the top of the loop, so a tour that is sleeping finishes its
         * current 5 s wait and the pending step before it stops.
         */
        public void closeRun() {
            isRun = false;
        }

    }

    private resetCruiseRun mresetCruiseRun;

    @Override
    public void sendPanRresetCruise(boolean is) {
        isRresetCruise = !isRresetCruise;
        if (isRresetCruise) {
            mresetCruiseRun = new resetCruiseRun();
            executor.execute(mresetCruiseRun);
        } else {
            if (mresetCruiseRun != null) {
                mresetCruiseRun.closeRun();
            }
        }
    }


    @Override
    public String getPresetBitmapFilePath(int savePresetPhotoIndex) {
        return mPresetImDataRepository.getPresetImList(uid).get(savePresetPhotoIndex - 1);
    }


    @Override
    public void babyCallInterface(String did, String respose) {
        String temp = MyStringUtils.spitValue(respose, "current_temp=");
        String rh = MyStringUtils.spitValue(respose,
                "current_rh=");
        String power = MyStringUtils.spitValue(respose,
                "current_power=");
        String curr_charge = MyStringUtils.spitValue(
                respose, "current_charge=");
        if (mModelCallBack != null) {
            mModelCallBack.updatebaby(temp, rh, power,
                    Integer.valueOf(curr_charge));
        }
    }

    /**
     * Polls the baby sensors every 10 s until closeRun; the replies come back through
     * babyCallInterface.
     */
    class GetBabyThread implements Runnable {
        private boolean isRun = true;

        @Override
        public void run() {
            while (isRun) {
                Native_CGI.getC7881Param(uid, pwd);
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void closeRun() {
            isRun = false;
        }

    }

    /**
     * Builds one list of linked sensor devices for did from two tables. Infrared rows are copied
     * as they are; zigbee rows are kept only when their mark starts with 80 (bulb), 71 (socket) or
     * 42 (environment), and the type is set from that prefix.
     */
    protected void getRziDeviceData(final String did) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                List<RziInfraredDevice> listData = new ArrayList<RziInfraredDevice>();
                // The helper is opened here and not closed; only the two cursors are closed once
                // both have been read.
                databaseUtils.open();
                Cursor infraredCursor = databaseUtils
                        .findRZIDev(did);
                while (infraredCursor.moveToNext()) {
                    RziInfraredDevice dev = new RziInfraredDevice();
                    dev.mac = infraredCursor
                            .getString(infraredCursor
                                    .getColumnIndex("mac"));
                    dev.name = infraredCursor
                            .getString(infraredCursor
                                    .getColumnIndex("name"));
                    dev.type = infraredCursor
                            .getString(infraredCursor
                                    .getColumnIndex("type"));
                    listData.add(dev);
                }

                Cursor zigbeeCursor = databaseUtils
                        .findRZIZIGBEEDev(did);
                while (zigbeeCursor.moveToNext()) {
                    String mark = zigbeeCursor
                            .getString(zigbeeCursor
                                    .getColumnIndex("mark"));
                    if (mark.startsWith("80") || mark.startsWith("71") || mark.startsWith("42")) {
                        RziInfraredDevice dev = new RziInfraredDevice();
                        dev.mac = zigbeeCursor
                                .getString(zigbeeCursor
                                        .getColumnIndex("mac"));
                        dev.name = zigbeeCursor
                                .getString(zigbeeCursor
                                        .getColumnIndex("name"));
                        if (mark.startsWith("80")) {
                            dev.type = "Zigbee_Bulb";
                        } else if (mark.startsWith("71")) {
                            dev.type = "Zigbee_Socket";
                        } else if (mark.startsWith("42")) {
                            dev.type = "Zigbee_Environment";
                        }
                        listData.add(dev);
                    }
                }
                zigbeeCursor.close();
                infraredCursor.close();

                if (mModelCallBack != null) {
                    mModelCallBack.updateRziDev(listData);
                }
            }
        });
    }

    @Override
    public void lowpowerDevMag(String did, int nState) {
        if (did.equals(uid)) {
            LogTools.debug("play", "Lowpower：---callback--- did=" + did + ", nState=" + nState);
            if (nState == 21 || nState == 10 || nState == 30 || nState == 2) {
                if (NativeCaller.GetP2PConnetState(did) == -2) {
                    Message msg = startPPPPLiveHandler.obtainMessage();
                    msg.what = 102;
                    msg.obj = did;
                    msg.sendToTarget();
                } else if (NativeCaller.GetP2PConnetState(did) == -1) {
                    Message msg = startPPPPLiveHandler.obtainMessage();
                    msg.what = 101;
                    msg.obj = did;
                    msg.sendToTarget();
                } else if (NativeCaller.GetP2PConnetState(did) == 1) {
                    if (NativeCaller.GetPPPPLivestreamState(did) == 10) {
                        Message msg = startPPPPLiveHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = did;
                        msg.sendToTarget();
                    }
                }
            } else if (nState == 22) {
                if (mContext instanceof PushPlayAcitvity) {
                    if (PushPlayAcitvity.isRealVideo) {
                        if (LowPowerUtils.isLowPower(did)) {
                            if (LowPowerUtils.onlyBMG(did)) {
                                Message msg = startPPPPLiveHandler.obtainMessage();
                                msg.what = 201;
                                msg.obj = did;
                                msg.sendToTarget();
                            } else {
                                Message msg = startPPPPLiveHandler.obtainMessage();
                                msg.what = 202;
                                msg.obj = did;
                                msg.sendToTarget();
                            }
                        }
                    }
                } else {
                    if (LowPowerUtils.isLowPower(did)) {
                        if (LowPowerUtils.onlyBMG(did)) {
                            Message msg = startPPPPLiveHandler.obtainMessage();
                            msg.what = 201;
                            msg.obj = did;
                            msg.sendToTarget();
                        } else {
                            Message msg = startPPPPLiveHandler.obtainMessage();
                            msg.what = 202;
                            msg.obj = did;
                            msg.sendToTarget();
                        }
                    }
                }
            } else if (nState == -3) {
                if (!(mContext instanceof PushPlayAcitvity)) {
                    Message msg1 = startPPPPLiveHandler.obtainMessage();
                    msg1.what = 1001;
                    msg1.obj = did;
                    msg1.sendToTarget();
                    int p2pStatu = NativeCaller.GetP2PConnetState(did);
                    if (p2pStatu < 0) {
                        Message msg2 = startPPPPLiveHandler.obtainMessage();
                        msg2.what = 210;
                        msg2.obj = did;
                        msg2.sendToTarget();
                    } else {
                        if (p2pStatu == 1 && NativeCaller.GetPPPPLivestreamState(did) == 10) {
                            Message msg = startPPPPLiveHandler.obtainMessage();
                            msg.what = 1;
                            msg.obj = did;
                            msg.sendToTarget();
                        }
                    }
                }
            } else {
                // Any other state outside the push player starts P2P when the link is down (-1 or
                // -2) and wakes low-power devices.
                if (!(mContext instanceof PushPlayAcitvity)) {
                    if (NativeCaller.GetP2PConnetState(did) == -1
                            || NativeCaller.GetP2PConnetState(did) == -2) {
                        LogTools.debug("play", "p2p：start uid=" + uid + ", pwd=***");
                        startPPPPModel();
                    }
                    if (LowPowerUtils.isLowPower(did)) {
                        if (LowPowerUtils.onlyBMG(did)) {
                            Message msg = startPPPPLiveHandler.obtainMessage();
                            msg.what = 201;
                            msg.obj = did;
                            msg.sendToTarget();
                        } else {
                            Message msg = startPPPPLiveHandler.obtainMessage();
                            msg.what = 202;
                            msg.obj = did;
                            msg.sendToTarget();
                        }
                    }
                }
            }
        }
    }

    /**
     * Restarts P2P for the current uid with the current password; a null uid does nothing.
     */
    private void startPPPPModel() {
        String did = uid;
        if (did == null) {
            return;
        }
        //重新启动P2P
        DualauthenticationUtils.startP2pForPlay(mContext, did, pwd);
    }

    @Override
    public void LowPwerCallBack(String did, String battery, String batteryState,
                                String batteryRate) {
        try {
            if (did.equals(uid) && mModelCallBack != null) {
                if (battery.equals("o10_light")) {
                    mModelCallBack.updateLightState((batteryRate.equals("1") ? true : false));
                } else if (battery.equals("o10_siren")) {
                    mModelCallBack.updateSirenState((batteryRate.equals("1") ? true : false));
                } else if (battery.equals("2109")) {
                    if (batteryState.equals("2")) {
                        String light = batteryRate.toString().substring(0, 1);
                        String speak = batteryRate.toString().substring(1, 2);
                        String red = batteryRate.toString().substring(2, 3);
                        mModelCallBack.updateLightState(light.equals("0") ? false : true);
                        mModelCallBack.updateSirenState(speak.equals("0") ? false : true);
                        mModelCallBack.updateRedState(red.equals("0") ? false : true);
                    }
                } else if (battery.equals("batteryRate")) {
                    // 电量由 setUID 中注册的 PwerInterface 处理
                } else if (battery.equals("2127")) {
                    // For 2127 the first character is one flag and the rest of the string the
                    // other; "10" gives true,false and "11" gives true,true, while a single "1"
                    // leaves the second part empty, which gives false.
                    if (batteryState.equals("1")) {
                        try {
                            String status0 = batteryRate.substring(0, 1);
                            boolean statu0 = (status0 != null && status0.equals("1")) ? true
                                    : false;
                            String status1 = batteryRate.substring(1);
                            boolean statu1 = (status1 != null && status1.equals("1")) ? true
                                    : false;
                            mModelCallBack.cameraHumanStatus(statu0, statu1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (battery.equals("2138")) {
                    // The 4G reply to command 2138 sent in setUID is only forwarded for onlyBMG
                    // devices that have a cached mobile entry.
                    if (LowPowerUtils.onlyBMG(uid)) {
                        if (LocalCameraData.getMobileCamera(uid) != null) {
                            mModelCallBack.update4GStatus(batteryState, batteryRate);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A short or malformed batteryRate throws in substring; it is printed here, so one bad
            // message cannot break the bridge callback.
            e.printStackTrace();
        }
    }

    @Override
    public void setPPPPMsgNotifyData(final String did, int msgType, int param) {
        if (did.equals(uid)) {
            LogTools.debug("play", "p2p：---msg--- did=" + did + ", msgType=" + msgType + ", param=" + param);
            if (msgType == 0 || msgType == 7) {
                status = param;
                if (mModelCallBack != null) {
                    mModelCallBack.setP2pStatus(status);
                }
                if (status == 2) {
                    if (NativeCaller.GetPPPPLivestreamState(did) == 10) {
                        openLiveStream();
                    }
                    if (tempIsListen) {
                        NativeCaller.PPPPStartAudio(uid);
                    }
                    if (tempTakeSpeak) {
                        NativeCaller.PPPPStartTalk2(uid, tempTakeSpeak ? 0 : 1);
                    }
                }

                if (status == 2) {
                    for (int i = 0; i < allCameraDataList.size(); i++) {
                        Map<String, Object> map = allCameraDataList.get(i);
                        if (uid.equals((String) map.get("cameraid"))) {
                            allCameraDataList.get(i).put("pppp_status", param);
                        }
                    }
                }
            }
        }

        //update ui
        if (did.equals(uid) && (msgType == 0 || msgType == 7)) {
            // Param 8 or -2 counts as a wrong password even though the status itself was already
            // handled above.
            if (param == 8 ||
                    param == -2) { // 密码错误
                if (mModelCallBack != null) {
                    mModelCallBack.worngPwd();
                }
            }
        }

    }

    /**
     * Start code written into every audio packet head that setAudioData adds to AudioBuffer.
     */
    int audio_buffer_start_code = 0xFF00FF;

    @Override
    public void setAudioData(byte[] pcm, int len) {
        try {
            CustomBufferHead head = new CustomBufferHead();
            CustomBufferData data = new CustomBufferData();

            head.length = len;
            head.startcode = audio_buffer_start_code;

            data.head = head;
            data.data = pcm;
            AudioBuffer.addData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void AudioNoData() {

    }


    @Override
    public void tfCardPlay(String did, byte[] videobuf, int h264Data, int len,
                           int width, int height, int timestamp, float current, float max) {
    }

    @Override
    public void setVideoData(String saveUidImg, final byte[] videobuf, final int h264Data,
                             final int len, final int width, final int height,
                             int timestamp, final int videoSpeed, int name) {
        currentFlow += videoSpeed;
        if (!saveUidImg.equals(uid)) {
            return;
        }

        // The first frame marks the stream as opened for release(); getMultiStreamValue is called
        // for its side effects, the quality and zoom updates sent to the view.
        if (isfristCamera) {
            isfristCamera = false;
            isOpening = true;
            getMultiStreamValue();
        }
        sunVideoSpeed += videoSpeed;
        if (mModelCallBack != null) {
            mModelCallBack.videoData(videobuf, h264Data, len, width, height);
        }
        // needPhoto is cleared on this thread before the work is handed off, so only one frame is
        // converted for each request; the task then serves a user photo, a preset snapshot or
        // both.
        if (needPhoto) {
            needPhoto = false;
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    Bitmap bitmap = createVideoImg(videobuf, h264Data, width, height, len);
                    if (mModelCallBack != null) {
                        if (needTakePhoto) {
                            mModelCallBack.savePhtoSucess();
                            Tools.savePicToSDcard(mContext, uid, bitmap);
                            needTakePhoto = false;
                        }
                        if (needSavePreserPhoto) {
                            // The preset image is saved locally first, and that path is used for
                            // the remote copy; the slot index is then reset to -1.
                            String bitmapFilePath = mPresetImDataRepository.saveLocalPresetIm(uid, savePresetPhotoIndex, bitmap);
                            mModelCallBack.savePresetPhtoSucess();
                            mPresetImDataRepository.saveRemotePresetIm(uid, savePresetPhotoIndex, bitmapFilePath);
                            savePresetPhotoIndex = -1;
                            needSavePreserPhoto = false;
                        }
                    }
                }
            });
        }
        // Saves a thumbnail the first time frames arrive for a uid; saveUidImg is updated at once,
        // so later frames from the same uid skip this.
        if (!this.saveUidImg.equals(saveUidImg)) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap bitmap = null;
                    if (h264Data >= 1 && width > 0 && height > 0) {
                        bitmap = createVideoImg(videobuf, h264Data, width, height, len);
                        Tools.saveFirstVideoPicToSDcard(uid, bitmap);
                    } else {
                        bitmap = BitmapFactory.decodeByteArray(videobuf, 0, len);
                        Tools.saveFirstVideoPicToSDcard(uid, bitmap);
                    }
                }
            }.start();
            this.saveUidImg = saveUidImg;
        }
    }

    private Bitmap createVideoImg(byte[] videobuf, int h264Data, int width,
                                  int height, int len) {
        Bitmap bitmap;
        if (h264Data >= 1 && width > 0 && height > 0) {
            PPPManager.VideoFrame frame = new PPPManager.VideoFrame();
            frame.videoBuffer = videobuf;
            frame.width = width;
            frame.height = height;
            frame.h264Data = h264Data;
            ByteBuffer videoRgb565 = PPPManager.shareInstance().getRgb565(frame);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.copyPixelsFromBuffer(videoRgb565);
        } else {
            bitmap = BitmapFactory.decodeByteArray(videobuf, 0, len);
        }
        return bitmap;
    }

    @Override
    public void callBack_RecordSchParams(String did, int channel, int schYear,
                                         int schMonth) {

    }

    @Override
    public void CallBack_DatetimeParams(String did, int channel, int startTime, int recordSec, String h) {

    }


    @Override
    public void callBackH264Data(String did, byte[] h264Frame, int type,
                                 int size, int timestamp, int framerate, int width, int height) {

    }

    @Override
    public void extraFunction(int function) {
    }

    @Override
    public void setCameraParamNotify(String did, int resolution, int brightness, int contrast,
                                     int hue, int saturation, int flip, int mode, int ircut) {
    }

    @Override
    public void tfCardRecord(String did, float current, int max) {

    }

    @Override
    public void CallPresetBackMessages(String did, String msg, int type) {
        if (type == 24761) {
            if (mModelCallBack != null && did.equals(uid)) {
                String result = MyStringUtils.spitValue(msg, "presetid=");
                mModelCallBack.updateC46sWatchPosition(Integer.valueOf(result) - 1);
            }
        }
    }

    @Override
    public void setCallBackTransCMDString(String did, String msg) {
        if (mModelCallBack != null && did.equals(uid)) {
            String cmd = MyStringUtils.spitValue(msg, "cmd=");
            String command = MyStringUtils.spitValue(msg, "command=");
            if (cmd.equals("2013") && command.equals("2")) {
                String result = MyStringUtils.spitValue(msg, "privacyflag=");
                isPrivacy = result.equals("1") ? true : false;
                mModelCallBack.updateC46s(isPrivacy);
                MySharedPreferenceUtil.savePrivacySupport(mContext, uid, isPrivacy);
            } else if (cmd.equals("2120") && command.equals("1")) {
                String result = MyStringUtils.spitValue(msg, "InfraredLaser=");
                mModelCallBack.updateLaserState(result.equals("1") ? true : false);
            }
        }
    }

    @Override
    public void CallBackGetStatus(String did, String msg, int cmd) {
        if (!did.equals(uid)) {
            return;
        }
        boolean spitValueError = MyStringUtils.spitValueError(msg);
        if (!spitValueError) {
            return;
        }
        //UpdateFunction
        String pixel = MyStringUtils.spitValue(msg, "pixel");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel", pixel);
        String pixelShift = MyStringUtils.spitValue(msg, "support_pixel_shift");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel_shift", pixelShift);
        String oemid = MyStringUtils.spitValue(msg, "oem_id=");
        // A quoted value such as "X1" in quotes is stored without its first and last characters;
        // the code assumes that a value starting with a quote also ends with one.
        if (oemid.length() > 0 && oemid.startsWith("\"")) {
            oemid = oemid.substring(1, oemid.length() - 1);
        }
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_oemid", oemid);
        String multiple = MyStringUtils.spitValue(msg, "MaxZoomMultiple");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "MaxZoomMultiple", multiple);
        String curMultiple = MyStringUtils.spitValue(msg, "CurZoomMultiple");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "CurZoomMultiple", curMultiple);
        try {
            String icType = MyStringUtils.spitValue(msg, "IcType=");
            if (icType != null && icType.length() > 0 && icType.startsWith("\"")) {
                icType = icType.substring(1, icType.length() - 1);
                MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ic_type", icType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String h265 = MyStringUtils.spitValue(msg, "support_h264_h265_shift");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_haveh265", h265);

        if (h265 != null && "1".equals(h265)) {
            Native_CGI.getDeviceVideoFormat(did, pwd);
        }
        LogTools.debug("play", "cgi callback：get status status=" + status + ", pixelShift=" + pixelShift + ", pixelVideo=" + pixel + ", MaxZoomMultiple=" + multiple + ", CurZoomMultiple=" + curMultiple + ", cameraHaveH265=" + h265);

        // Finishes the deferred start from openLiveStream: with status 2 and pixel shift, a known
        // zoom multiple or an MStar chip, the stream is started through message 1 and listening
        // and talking are resumed.
        if (status == 2) {
            String pixelShift2 = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
            boolean isMStar = DualConfig.isMStar(uid);
            if ((pixelShift2 != null && pixelShift2.equals("1")) || (multiple != null && !multiple.trim().isEmpty() && !"-1".equals(multiple)) || (isMStar)) {
                Message msg2 = startPPPPLiveHandler.obtainMessage();
                msg2.what = 1;
                msg2.obj = uid;
                msg2.sendToTarget();
                if (tempIsListen) {
                    NativeCaller.PPPPStartAudio(uid);
                }
                if (tempTakeSpeak) {
                    NativeCaller.PPPPStartTalk2(uid, tempTakeSpeak ? 0 : 1);
                }
            }
        }
    }

    @Override
    public void remoteRequsetFail(String did, String errType) {
        if (mModelCallBack != null) {
            mModelCallBack.forceLoginOut(did, errType);// 强制离开
        }
    }

    @Override
    public void downLoadCompelete() {
        if (mModelCallBack != null) {
            mModelCallBack.savePresetPhtoSucess();
        }
    }

    @Override
    public void setResetCruise(final int savePresetPhotoIndex) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                if (getPresetBitmapFilePath(savePresetPhotoIndex) == null) {
                    DvCameraPlayModel.this.savePresetPhotoIndex = savePresetPhotoIndex;
                    needPhoto = true;
                    needSavePreserPhoto = true;
                    NativeCaller.PPPPPTZControl(uid, (savePresetPhotoIndex - 1) * 2 + 30);
                } else {
                    NativeCaller.PPPPPTZControl(uid, (savePresetPhotoIndex - 1) * 2 + 31);
                }
            }
        });
    }

    @Override
    public void deletePresetCruise(final int savePresetPhotoIndex) {
        mPresetImDataRepository.deletePresetIm(uid, savePresetPhotoIndex);
        if (mModelCallBack != null) {
            mModelCallBack.savePresetPhtoSucess();
        }
        NativeCaller.PPPPPTZControl(uid, (savePresetPhotoIndex - 1) + 62);
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getPwd() {
        return pwd;
    }

    @Override
    public void sendC34Cmd(int cmd, int flag) {
        if (cmd == 19 || cmd == 20) {
            LogTools.debug("play", "multiple：send cgi PPPPPTZControl uid=" + uid + ", cmd=" + cmd);
            NativeCaller.PPPPPTZControl(uid, cmd);
        }
        if (cmd == 16) {
            LogTools.debug("play", "multiple：send cgi PPPPPTZControl uid=" + uid + ", cmd=" + 16);
            NativeCaller.PPPPPTZControl(uid, 16);
        }
        if (cmd == 18 || cmd == 17) {
            LogTools.debug("play", "multiple：send cgi PPPPCameraControl uid=" + uid + ", cmd=" + cmd + ", f=" + flag);
            NativeCaller.PPPPCameraControl(uid, cmd, flag);
        }
    }

    @Override
    public void zoomMultiple(int multiple) {
        String key = userId + "_zoomMultiple";
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(uid, String.valueOf(multiple)).commit();
        if (multiple == 4) {
            LogTools.debug("play", "multiple：send cgi setPanZ uid=" + uid + ", pwd=***, cmd=" + 24);
            Native_CGI.setPanZ(uid, pwd, 24, 0);
        } else if (multiple == 3) {
            LogTools.debug("play", "multiple：send cgi setPanZ uid=" + uid + ", pwd=***, cmd=" + 23);
            Native_CGI.setPanZ(uid, pwd, 23, 0);
        } else if (multiple == 2) {
            LogTools.debug("play", "multiple：send cgi setPanZ uid=" + uid + ", pwd=***, cmd=" + 22);
            Native_CGI.setPanZ(uid, pwd, 22, 0);
        } else if (multiple == 1) {
            LogTools.debug("play", "multiple：send cgi setPanZ uid=" + uid + ", pwd=***, cmd=" + 21);
            Native_CGI.setPanZ(uid, pwd, 21, 0);
        }
    }

    public void getZoomMultiple() {
        String key = userId + "_zoomMultiple";
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Defaults to -1 when no choice was saved for uid.
        String curMultiple = sharedPreferences.getString(uid, "-1");
        int multiple = Integer.valueOf(curMultiple);
        LogTools.debug("play", "multiple：get curMultiple=" + multiple);
        if (mModelCallBack != null) {
            mModelCallBack.updateZoomMultiple(multiple);
        }
    }

    @Override
    public void sendMultiple(int commond) {
        LogTools.debug("play", "multiple：send cgi setPanMul uid=" + uid + ", pwd=***, commond=84, cmd=" + commond);
        Native_CGI.setPanMul(uid, pwd, 84, commond);
    }

    @Override
    public void initOtherList() {
        initOtherCameraList();
    }

    @Override
    public void forceOpenLiveStream() {
        String pixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
        if (pixelShift == null || !pixelShift.equals("1")) {
            int streamValue = getMultiStreamValue();
            LogTools.debug("play", "LiveStream：force open ######StartPPPPLivestream###### uid=" + uid + ", streamValue=" + streamValue);
            if (streamValue != -2) {
                NativeCaller.StartPPPPLivestream(uid, 10, streamValue);
            }
        }

    }

    @Override
    public void sendLight(boolean isOpen) {
        Native_CGI.setLightState(uid,pwd,isOpen);
    }


    @Override
    public void sendSiren(boolean isOpen) {
        Native_CGI.setSireState(uid,pwd,isOpen);
    }


    @Override
    public void sendRed(boolean f) {
        LogTools.debug("play", "cgi set：red f=" + f);
        Native_CGI.setRedState(uid, pwd, f);
    }

    @Override
    public void sendPrivacyPosition(boolean is) {
        isPrivacy = !isPrivacy;
        Native_CGI.setPrivacy(uid, pwd, isPrivacy);

        if (mModelCallBack != null) {
            mModelCallBack.updateC46s(isPrivacy);
            MySharedPreferenceUtil.savePrivacySupport(mContext, uid, isPrivacy);
        }
    }


    @Override
    public void setC46sWatchPosition(int index) {
        Native_CGI.setC64WatchPosition(uid, pwd, index);
    }


    @Override
    public void setLaserState(boolean f) {
        Native_CGI.setLaserState(uid, pwd, f);
    }

    @Override
    public void getLaserState() {
        String havelaser = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelaser");
        if (havelaser.equals("") || havelaser.equals("-1")) {
            return;
        }
        Native_CGI.getLaserState(uid, pwd);
    }

    @Override
    public void backRoute(TakeRouteView.CHOICE_TYPE mode) {
        NativeCaller.PPPPPTZControl(uid, 1);
        if (mode == TakeRouteView.CHOICE_TYPE.cycle) {
            Native_CGI.setPanZ(uid, pwd, 80, 0);
        } else if (mode == TakeRouteView.CHOICE_TYPE.updown) {
            Native_CGI.setPanZ(uid, pwd, 79, 0);
        } else if (mode == TakeRouteView.CHOICE_TYPE.poly) {
            Native_CGI.setPanZ(uid, pwd, 78, 0);
        }
    }

    @Override
    public void closeOldCameraPlayDao() {
        if (mModelCallBack != null) {
            mModelCallBack.pushResetView();
        }
    }

    @Override
    public void AudioRecordData(byte[] pcm, int len) {
        NativeCaller.PPPPTalkAudioData(uid, pcm, len);
    }

    @Override
    public void release() {
        if (isLaser && !isMsg) {
            setLaserState(false);
        }

        if (tempIsListen) {
            saveTalkOrListener(1);
        } else {
            saveTalkOrListener(0);
        }
        if (speedTimer != null) {
            speedTimer.cancel();
        }
        sp.release();
        sendTakeVideo(false);
        sendListen(false);
        sendSpeak(false, 0);
        if (customAudioRecorder != null) {
            customAudioRecorder.releaseRecord();
        }
        closePanCruise();
        sendBabyCMD(false);
        startPPPPLiveHandler.removeCallbacksAndMessages(null);
        setICameraPlayModelCallBack(null);

        // The stop message is posted after removeCallbacksAndMessages, so it is not cleared; it is
        // only sent when this model received video and the shared playing uid is still this
        // device.
        if (isOpening) {
            if (uid.equals(synchronPlayinguid)) {
                Message msg = startPPPPLiveHandler.obtainMessage();
                msg.what = 3;
                msg.obj = uid;
                msg.sendToTarget();
                isOpening = false;
            }
        }

        // shutdownNow interrupts running tasks; the baby and cruise loops catch the interrupt, so
        // they end through the closeRun calls above.
        executor.shutdownNow();

        // currentFlow is in bytes and is added in megabytes, e.g. 52,428,800 bytes adds 50 to both
        // the total and the monthly counter for the network type read at construction.
        float temp = (float) (currentFlow / 1024 / 1024);
        if (netType == 1) {
            SharedFlowData.setSharedPreferencewifiFlowData(countFlow + temp, mContext);
            SharedFlowData.setSharedPreferencewifiMonthFlowData(monthFlow + temp, mContext);
        } else {
            SharedFlowData.setSharedPreference3gFlowData(countFlow + temp, mContext);
            SharedFlowData.setSharedPreference3gMonthFlowData(monthFlow + temp, mContext);
        }
        // With real video shown, a low-power device is told to stay active for 10 only, down from
        // the 30 used while watching.
        if (LowPowerUtils.isLowPower(uid)) {
            //通知设备即将进入休眠
            LogTools.debug("lowper", "开始进入休眠倒计60s");
            if (PushPlayAcitvity.isRealVideo) {
                if (LowPowerUtils.onlyBMG(uid)) {
                    NativeCaller.FlowKeepDeviceActive(uid, 10);
                } else {
                    NativeCaller.MagLowpowerKeepDeviceActive(uid, 10);
                }
            }

        }
    }


    /**
     * Runs on the Timer thread every 5 s: the bytes are turned into KB per second, e.g. 2,560,000
     * bytes gives 500. A result above 1 is sent with up to two decimals; 1 or less is not sent.
     */
    class MKSpeedTimerTask extends TimerTask {
        @Override
        public void run() {
            double temp = sunVideoSpeed / 1024 / 5.0;
            String strTemp = "";
            if (temp < 1) {
                strTemp = "0";
            } else {
                DecimalFormat df = new DecimalFormat("0.##");
                strTemp = df.format(temp);
            }
            if (mModelCallBack != null) {
                if (temp > 1) {
                    mModelCallBack.videoSpeed(strTemp);
                }
            }
            sunVideoSpeed = 0;
        }
    }

    /**
     * Firmware version string for did, saved in the system_firm preferences; "0" when unknown,
     * which the SystemVer checks receive as is.
     */
    protected String getSystemVer(String did) {
        String string = mContext.getSharedPreferences("system_firm", Context.MODE_PRIVATE).getString(did, "0");
        return string;
    }

    private void initOtherCameraList() {
        // Runs on the executor and is skipped once release() has shut it down. It first restores
        // the listening UI when the last session ended while listening.
        if (!executor.isShutdown()) {
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    if (getTalkOrListener() == 1) {
                        if (mModelCallBack != null) {
                            mModelCallBack.initStutsView(1);
                        }
                    }
                    allCameraDataList.clear();
                    int selectNum = 0;
                    if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
                        for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                            Map<String, Object> map = LocalCameraData.listItems.get(i);
                            int status = (Integer) map.get("pppp_status");
                            // Devices with status 3, 4, 5, 6, 7 or 20 are left out; selectNum is
                            // the position of uid among the kept entries, e.g. statuses [2, 4, 2]
                            // with uid third gives two entries and index 1, and it stays 0 if uid
                            // is not kept.
                            if (status != 4 && status != 3 && status != 7 && status != 5
                                    && status != 6 && status != 20) {
                                allCameraDataList.add(map);
                                if (((String) map.get("cameraid"))
                                        .equals(uid)) {
                                    selectNum = allCameraDataList.size() - 1;
                                }
                            }
                        }
                    }
                    if (selectNum < 0) {
                        selectNum = 0;
                    }
                    if (mModelCallBack != null) {
                        mModelCallBack.getOtherCameraList(allCameraDataList, selectNum);
                    }
                }
            });
        }
    }

    private void closePanCruise() {
        sendPanVerticalCruise(false);
        sendPanHorizontalCruise(false);
        if (isRresetCruise) {
            sendPanRresetCruise(false);
        }
    }


    /**
     * 婴儿机
     */
    protected void sendBabyCMD(boolean is) {
        if (is) {
            if (mGetBabyThread != null) {
                mGetBabyThread.closeRun();
            }
            mGetBabyThread = new GetBabyThread();
            executor.execute(mGetBabyThread);
        } else {
            if (mGetBabyThread != null) {
                mGetBabyThread.closeRun();
            }
        }
    }


    @Override
    public void setMultiStreamValue(int streamValue) {
        String key = userId + "_Device_MultiStream";
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(uid, String.valueOf(streamValue)).commit();
        NativeCaller.PPPPCameraControl(uid, 16, streamValue);
    }

    @Override
    public void mstarReset() {
        setMultiStreamValue(2);
        openLiveStream();
    }

    @Override
    public int getMultiStreamValue() {
        String key = userId + "_Device_MultiStream";
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        int streamValue = Integer.valueOf(sharedPreferences.getString(uid, "-1"));
        if (SystemVer.support265(uid, getSystemVer(uid))) {
            double totalMemory = Tools.getPhoneTotalMemory();
            if (totalMemory >= 2.8 && Integer.parseInt(Build.VERSION.SDK) >= 23) {
                if (streamValue == -1) {
                    String cameraHavePixel = MySharedPreferenceUtil.getDeviceInformation(mContext, uid,
                            "camera_pixel_shift");
                    if (cameraHavePixel != null && cameraHavePixel.equals("1")) {
                        String cameraPixel = MySharedPreferenceUtil.getDeviceInformation(mContext, uid,
                                "camera_pixel");
                        if (cameraPixel != null) {
                            if (cameraPixel.equals("300")) {
                                streamValue = 100;
                            } else {
                                streamValue = 1;
                            }
                        } else {
                            streamValue = 1;
                        }
                    } else {
                        streamValue = 1;
                    }
                }
            } else {
                streamValue = 2;
            }
        } else {
            if (streamValue == -1) {
                streamValue = 2;
            }
        }

        String oemid = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_oemid");
        String cameraHavePixel = MySharedPreferenceUtil.getDeviceInformation(mContext, uid,
                "camera_pixel_shift");
        String cameraPixel = MySharedPreferenceUtil.getDeviceInformation(mContext, uid,
                "camera_pixel");

        // For ACEL devices with pixel shift, 1 becomes 100 at pixel 300 and 2 otherwise.
        if (oemid != null && oemid.toUpperCase().equals("ACEL")) {
            if (cameraHavePixel != null && cameraHavePixel.equals("1")) {
                if (cameraPixel != null && cameraPixel.equals("300")) {
                    if (streamValue == 1) {
                        streamValue = 100;
                    }
                } else {
                    if (streamValue == 1) {
                        streamValue = 2;
                    }
                }
            }
        }

        boolean isSuper = false;
        boolean si = false;
        // 100 is only kept for pixel-shift devices at pixel 300, where 1 becomes 2; everywhere
        // else 100 becomes 2. E.g. a strong phone with no saved choice on a pixel-shift, 300
        // device ends with 100.
        if (cameraHavePixel != null && cameraHavePixel.equals("1")) {
            isSuper = true;
            if (cameraPixel != null) {
                if (cameraPixel.equals("300")) {
                    si = true;
                    if (streamValue == 1) {
                        streamValue = 2;
                    }
                } else {
                    if (streamValue == 100) {
                        streamValue = 2;
                    }
                }
            } else {
                if (streamValue == 100) {
                    streamValue = 2;
                }
            }
        } else {
            if (streamValue == 100) {
                // 无光学
                streamValue = 2;
            }
        }
        LogTools.debug("play", "Livestream：getMultiStreamValue isSuper=" + isSuper + ", pixelCurrent=" + si + ", return q=" + streamValue + ", oemid=" + oemid);
        // Every call updates the quality view and the zoom range, including the call from the
        // first video frame.
        if (mModelCallBack != null) {
            mModelCallBack.updateQlity(isSuper, si, streamValue, oemid, true);
        }
        multipleChoice(uid);

        if (streamValue == 1) {
            boolean isMStarH265 = DualConfig.isMStarH265(uid);
            LogTools.debug("play", "Livestream：getMultiStreamValue isSuper=" + isSuper + ", pixelCurrent=" + si + ", return q=" + streamValue + ", oemid=" + oemid + ", isMStarH265=" + isMStarH265);
            // Quality 1 on an MStar H.265 device returns -2 after asking the view to update, and
            // callers then start no stream.
            if (isMStarH265) {
                if (mModelCallBack != null) {
                    mModelCallBack.MStarUpdate(true);
                }
                return -2;
            }
        }
        return streamValue;
    }

    private void saveTalkOrListener(int state) {
        // Saves 1 when the session ended while listening and 0 otherwise, in a file named after
        // uid with uid as key.
        String tag = uid + "TalkOrListener";
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(tag, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(uid, state).commit();
    }

    private int getTalkOrListener() {
        String tag = uid + "TalkOrListener";
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(tag, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(uid, 0);
    }


    public int getAPNType(Context context) {
        // Returns -1 with no active network or an unknown type, 1 for wifi, 3 for mobile with the
        // extra info "cmnet" in any case, 2 for other mobile, and -1 for mobile with no extra
        // info.
        int netType = -1;
        // 获取手机的连接服务管理器，这里是连接管理器类
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return netType;
        }
        int nType = activeNetInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = activeNetInfo.getExtraInfo();
            if (extraInfo != null) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = 3;
                } else {
                    netType = 2;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

}
