/*
 * Drives live viewing of one network camera. It holds the current device id and password, starts
 * the peer connection and the live stream through NativeCaller, and reports camera capabilities
 * and state to one ICameraPlayModelCallBack. Native callbacks (connection status, status JSON,
 * command replies, video frames, audio PCM, low-power states) come in through the DAO and
 * BridgeService interfaces, and each is dropped unless its device id equals uid. Stream start,
 * stop and wake-up requests go through startPPPPLiveHandler, while snapshots, preset images and
 * polling loops run on a ten-thread executor. Register the callback before setUID, because
 * capability reporting is skipped when none is set, and call release() once at the end.
 */
package vstc.BDRD.mk.cameraplay.model;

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
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.datautils.PresetImDataRepository;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mk.utils.Tools;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.Eye4StringUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utils.ThreadUtils;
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

public class CameraPlayModel implements ICameraPlayModel, CameraPlayDao, CustomAudioRecorder.AudioRecordResult, BridgeService.BabyCallInterface, BridgeService.DB1NotifyInterface, BridgeService.LowPwerInterface, BridgeService.CameraPresetInterface, PresetImDataRepository.PresetImDataRepositoryCallBack {

    /**
     * Runtime class name of the instance. openLiveStream skips the weak-password prompt when it
     * contains "PushPlayModel", so renaming that subclass changes the prompt behaviour.
     */
    protected String tag = getClass().getName();

    /**
     * Shared by every instance. setUID writes it only when the concrete class is exactly
     * CameraPlayModel, and release sends the stop-stream message only when this instance's uid
     * still matches it.
     */
    public static String synchronPlayinguid = "";

    /**
     * video params
     */
    protected String uid = "";
    /**
     * Placed into every CGI query string and passed to each Native_CGI call, so setPwd or resetPwd
     * must run before any device command.
     */
    protected String pwd = "12346";
    /**
     * Last connection status, set by setStatus and setPPPPMsgNotifyData. Only 2 lets
     * openLiveStream and CallBackGetStatus start the stream, and 8 triggers the wrong-password
     * callback.
     */
    protected int status;
    protected String cuser = "";
    protected String name = "";
    /**
     * When true, openLiveStream opens the stream even if the password matches the weak value it
     * checks for.
     */
    private boolean weakPwdNoCheck = false;
    protected ICameraPlayModel.ICameraPlayModelCallBack mModelCallBack;
    /**
     * One-based preset slot waiting for its picture, or -1 when none is pending. setResetCruise
     * sets it, and the snapshot worker in setVideoData resets it after saving.
     */
    protected int savePresetPhotoIndex = -1;
    /**
     * Bytes received for this uid since the last speed tick. setVideoData adds to it and
     * MKSpeedTimerTask reads it and sets it back to zero every five seconds.
     */
    private double sunVideoSpeed = 0;
    private Timer speedTimer = new Timer();
    private Bitmap photoBmp;
    /**
     * Set together with needPhoto by sendTakePhoto. The snapshot worker reads it to decide whether
     * the grabbed frame goes to the photo folder.
     */
    private boolean needTakePhoto = false;
    /**
     * Set by setResetCruise when a preset slot has no picture, so the next grabbed frame is stored
     * as that preset's image.
     */
    private boolean needSavePreserPhoto = false;
    /**
     * One-shot trigger checked on every frame in setVideoData. It is cleared before the worker
     * runs, so only one frame is converted per request.
     */
    private boolean needPhoto = false;
    /**
     * True until the first frame for this uid arrives. That frame sets isOpening and calls
     * getMultiStreamValue once, so the quality views are refreshed.
     */
    private boolean isfristCamera = true;
    protected Context mContext;
    /**
     * Remembered so that a reconnect in setPPPPMsgNotifyData or CallBackGetStatus restarts device
     * audio. release stores it so the next session can restore the listen view.
     */
    private boolean tempIsListen = false;
    /**
     * Toggled on each sendPanRresetCruise call. resetCruiseRun clears it when it runs past slot 5,
     * so the next toggle starts a new tour.
     */
    private boolean isRresetCruise = false;
    private boolean tempTakeVideo = false;
    private boolean tempTakeCurise = false;
    private boolean tempTakeSpeak = false;
    private boolean isPrivacy = false;

    /**
     * audio params
     */
    private CustomBuffer AudioBuffer = null;
    /**
     * AudioBuffer and audioPlayer are created together on the first sendListen(true) and reused
     * afterwards. The player is built on that buffer, and setAudioData appends incoming PCM chunks
     * to it.
     */
    private AudioPlayer audioPlayer = null;
    /**
     * Created lazily on the first sendSpeak(true). The echo-cancel flag is fixed from isEcho at
     * that moment; a later setUID that changes isEcho does not rebuild it.
     */
    private CustomAudioRecorder customAudioRecorder = null;
    private String strRecord;
    /**
     * Filled by initOtherCameraList. sendChangeToOther reads it by position, while resetPwd and
     * setPPPPMsgNotifyData write the password or status into the entry whose cameraid equals uid.
     */
    private List<Map<String, Object>> allCameraDataList = new ArrayList<>();
    /**
     * Becomes true with the first frame for this uid. release uses it to decide whether the device
     * stream must be stopped.
     */
    protected boolean isOpening = false;

    /**
     * network Flow
     */
    private int netType = -1;
    /**
     * Bytes of every frame passed to setVideoData, counted before the uid filter. release converts
     * it to megabytes and adds it to the stored totals.
     */
    public float currentFlow = 0;//增加流量统计（每一天的流量）
    /**
     * Day total in megabytes, loaded in the constructor for the network type in netType and
     * written back in release with this session's traffic added.
     */
    public float countFlow = 0;//增加流量统计（每一天的流量）加上 上次统计过的流量
    /**
     * Month total in megabytes, loaded and saved the same way as countFlow.
     */
    public float monthFlow = 0;//增加流量统计（总的流量）加上 上次统计过的流量


    /**
     * Ten worker threads for PTZ cruise commands, snapshots, preset tours, baby polling, RZI
     * queries and the camera list. release calls shutdownNow, so nothing can be submitted after
     * that.
     */
    private ExecutorService executor;
    private GetBabyThread mGetBabyThread;
    /**
     * Device id whose first frame has already been saved as a thumbnail. This limits the thumbnail
     * thread in setVideoData to one frame per uid change.
     */
    private String saveUidImg = "";
    /**
     * Single-stream SoundPool with the click sample loaded in the constructor. sendTakePhoto and
     * savePhoto play sample id 1, and release frees the pool.
     */
    private SoundPool sp;
    private resetCruiseRun mresetCruiseRun;
    /**
     * Prefix for the zoom and multi-stream preference files, so each logged-in account keeps its
     * own saved levels per device.
     */
    protected String userId = "";
    private List<String> remotePresetIm = new ArrayList<>(5);
    private PresetImDataRepository mPresetImDataRepository;
    private boolean isLaser = false;
    /**
     * Set by subclasses. When true, setUID does not send the initial laser command and release
     * does not switch the laser off.
     */
    protected boolean isMsg = false;
    protected DatabaseUtil databaseUtils;
    /**
     * Copied from the device's echo-cancel flag in setUID and used when the recorder is first
     * created.
     */
    private boolean isEcho = false;
    /**
     * Path of the recording in progress. It is still read when stopping, after strRecord has been
     * set back to null.
     */
    private String tempPath = "";
    /**
     * Start code written into each audio chunk header built by setAudioData.
     */
    int audio_buffer_start_code = 0xff00ff;

    /**
     * 直播流与低功耗唤醒的消息处理
     */
    protected Handler startPPPPLiveHandler = new Handler() {
        // Uses the looper of the thread that builds the model, so construction must happen on a
        // looper thread, normally the main one. obj holds the device id for cases 0, 1, 3, 201 and
        // 202; the other cases act on the current uid field instead.
        @Override
        public void handleMessage(Message msg) {
            // obj carries the device id for cases 0, 1, 3, 201 and 202. Cases 101, 102, 210 and
            // 1001 ignore it and use the uid field as it is when the message runs.
            String did = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 0 uid=" + did + ", ######StopPPPPLivestream######");
                    NativeCaller.StopPPPPLivestream(did);
                    break;
                case 1:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 1 uid=" + did + ", GetPPPPLivestreamState=" + NativeCaller.GetPPPPLivestreamState(did));
                    // The stream is started only when the livestream state is 10, so a repeated
                    // message for a stream that is already running does nothing.
                    // getMultiStreamValue returns -2 after telling the callback MStarUpdate(true),
                    // and then no start is sent.
                    if (NativeCaller.GetPPPPLivestreamState(did) == 10) {
                        int streamValue = getMultiStreamValue();
                        LogTools.debug("play", "LiveStream：startPPPPHandle 1 uid=" + did + ", ######StartPPPPLivestream######streamValue=" + streamValue);
                        if (streamValue != -2) {
                            NativeCaller.StartPPPPLivestream(did, 10, streamValue);
                        }
                    }
                    break;
                case 3:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 3 uid=" + did + ", ######StopPPPPLivestream######");
                    NativeCaller.StopPPPPLivestream(did);
                    break;
                case 101:
                    LogTools.debug("play", "p2p：startPPPPHandle 101 start uid=" + uid);
                    startPPPPModel();
                    break;
                case 102:
                    LogTools.debug("play", "p2p：startPPPPHandle 102 restart uid=" + uid);
                    // Restart path: the automatic connection is stopped before startPPPPModel
                    // opens a new one with the current password.
                    DualauthenticationUtils.stopPPPPAuto(uid);
                    startPPPPModel();
                    break;
                case 210:
                    LogTools.debug("play", "p2p：startPPPPHandle 210 restart uid=" + uid);
                    // Same restart, but stopP2pForPlay is used for the stop. lowpowerDevMag sends
                    // this code after a wake-up when the connection state is negative.
                    DualauthenticationUtils.stopP2pForPlay(uid);
                    startPPPPModel();
                    break;
                case 1001:
                    // Wakes a low-power device and keeps it active for 30. Flow devices get init,
                    // awaken, then keep-active; Mag devices get init, keep-active, then awaken.
                    // Devices that are not low-power are left alone.
                    if (LowPowerUtils.isLowPower(uid)) {
                        if (LowPowerUtils.onlyBMG(uid)) {
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---FlowAwakenDevice--- did=" + uid);
                            NativeCaller.FlowInitDevice(uid);
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---FlowAwakenDevice--- did=" + uid);
                            NativeCaller.FlowAwakenDevice(uid);
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---FlowKeepDeviceActive--- did=" + uid + ", time=30");
                            NativeCaller.FlowKeepDeviceActive(uid, 30);
                        } else {
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---MagLowpowerInitDevice--- did=" + uid);
                            NativeCaller.MagLowpowerInitDevice(uid);
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---MagLowpowerKeepDeviceActive--- did=" + uid + ", time=30");
                            NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
                            LogTools.debug("play", "Lowpower：startPPPPHandle 1001 ---MagLowpowerAwakenDevice--- did=" + uid);
                            NativeCaller.MagLowpowerAwakenDevice(uid);
                        }
                    }
                    break;
                case 201: // a low-power Flow device: woken and kept active, as case 1001 does
                    NativeCaller.FlowAwakenDevice(did);
                    NativeCaller.FlowKeepDeviceActive(did, 30);
                    break;
                case 202: // a low-power Mag device
                    NativeCaller.MagLowpowerAwakenDevice(did);
                    NativeCaller.MagLowpowerKeepDeviceActive(did, 30);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Must be called on a looper thread, because startPPPPLiveHandler binds to the current
     * thread's looper when the field is initialised. The speed timer first fires after 2.5 s and
     * then every 5 s.
     */
    public CameraPlayModel(Context context) {
        mContext = context;
        speedTimer.schedule(new MKSpeedTimerTask(), 2500, 5000);
        databaseUtils = new DatabaseUtil(mContext);
        executor = Executors.newFixedThreadPool(10);
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sp.load(mContext, R.raw.cutpic, 1);

        // Only 1 (Wi-Fi) reads the Wi-Fi counters. Any other result, including -1 when there is no
        // network, reads the mobile counters, and release writes back to the same pair.
        netType = getAPNType(context);
        if (netType == 1) {//wifi
            countFlow = SharedFlowData.getSharedPreferencewifiFlowData(context);
            monthFlow = SharedFlowData.getSharedPreferencewifiMonthFlowData(context);
        } else {//移动流量
            countFlow = SharedFlowData.getSharedPreference3gFlowData(context);
            monthFlow = SharedFlowData.getSharedPreference3gMonthFlowData(context);
        }

        // userId prefixes the zoom and stream preference files. Without a login it falls back to
        // "dralenex".
        userId = MySharedPreferenceUtil.getString(context, "userid", "dralenex");

        // Registers this model as the repository's callback, so downLoadCompelete and
        // remoteRequsetFail come back to it.
        mPresetImDataRepository = PresetImDataRepository.getInstace(context);
        mPresetImDataRepository.setmCallBack(this);
    }


    @Override
    public void setICameraPlayModelCallBack(ICameraPlayModelCallBack mModelCallBack) {
        this.mModelCallBack = mModelCallBack;
    }

    @Override
    public void setUID(String uid) {
        // getSimpleName is compared exactly, so subclasses such as the push model never overwrite
        // the shared playing id.
        if (getClass().getSimpleName().equals("CameraPlayModel")) {
            synchronPlayinguid = uid;
        }
        this.uid = uid;
        LogTools.debug("play", "set：uid uid=" + uid);
        // Low-power devices are connected and woken straight away. Connection state -2 gets a stop
        // before the restart, any state other than 1 gets a plain start, and state 1 skips
        // straight to the wake commands.
        if (LowPowerUtils.isLowPower(uid)) {
            if (NativeCaller.GetP2PConnetState(uid) == -2) {
                LogTools.debug("play", "p2p：restart uid=" + uid);
                DualauthenticationUtils.stopPPPPAuto(uid);
                startPPPPModel();
            } else if (NativeCaller.GetP2PConnetState(uid) != 1) {
                LogTools.debug("play", "p2p：start uid=" + uid);
                startPPPPModel();
            }

            if (LowPowerUtils.onlyBMG(uid)) {
                LogTools.debug("play", "Lowpower：---FlowAwakenDevice--- did=" + uid);
                NativeCaller.FlowAwakenDevice(uid);
                LogTools.debug("play", "Lowpower：---FlowKeepDeviceActive--- did=" + uid + ", time=30");
                NativeCaller.FlowKeepDeviceActive(uid, 30);
            } else {
                LogTools.debug("play", "Lowpower：---MagLowpowerKeepDeviceActive--- did=" + uid + ", time=30");
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
                LogTools.debug("play", "Lowpower：---MagLowpowerAwakenDevice--- did=" + uid);
                NativeCaller.MagLowpowerAwakenDevice(uid);
            }
        }
        // Preset images are loaded for the new uid before any capability reporting, so
        // getPresetBitmapFilePath works for the rest of the session.
        mPresetImDataRepository.initPresetImList(uid);

        if (null != mModelCallBack) {
            // Every capability check below reads the firmware string from getSystemVer and the
            // flags saved per device. The MP3 check wins over the baby check when both match.
            if (SystemVer.isMP3Ver(uid, getSystemVer(uid))) {
                mModelCallBack.cameraType(ICameraPlayModel.CameraType.MP3);
            } else if (SystemVer.isBaByVer(uid, getSystemVer(uid))) {//婴儿版本控制
                mModelCallBack.cameraType(CameraType.BABY);
            } else {
                mModelCallBack.cameraType(CameraType.NORMAL);
            }
            mModelCallBack.is265Camera(false);
            // 共享视频需要禁用
            if (DualauthenticationData.getInstance().getPermission(uid).equals("camera_minor")) {
                mModelCallBack.isShareCamera(true);
            }

            if (SystemVer.supportVR60(uid, getSystemVer(uid))) {
                mModelCallBack.isVrCamera(true);
            } else {
                mModelCallBack.isVrCamera(false);
            }
            // Model type "2" forces the VR flag on, overriding the VR60 result reported just
            // before.
            if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "device_model_type").equals("2")) {
                mModelCallBack.isVrCamera(true);
                mModelCallBack.isPicturesCamera(true);
            } else {
                mModelCallBack.isPicturesCamera(false);
            }

            if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_echocancel_lationVer").equals("1")) {
                isEcho = true;
                mModelCallBack.cancelEcho(true);
            } else {
                isEcho = false;
                mModelCallBack.cancelEcho(false);
            }

            String haveMotor = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havemotor");
            // Layout code by branch: support54 gives 2 when the motor flag is "" or "-1",
            // otherwise 3. Light-and-siren firmware gives 7 for OEM, 1 when the motor flag is "1",
            // otherwise 6. Other firmware gives 5 with an unknown motor flag and no preset
            // support, 4 with an unknown flag and preset support, 3 for motor "1", and 4 for any
            // other motor value.
            if (SystemVer.support54(uid, getSystemVer(uid))) {
                if (haveMotor.equals("") || haveMotor.equals("-1")) {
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
                } else {
                    if ("1".equals(haveMotor)) {
                        LogTools.debug("play", "camera type：is 54Camera(1)");

                        mModelCallBack.is54Camera(1);
                    } else {
                        LogTools.debug("play", "camera type：is 54Camera(6)");

                        mModelCallBack.is54Camera(6);
                    }
                }
                Native_CGI.getLightAndSirenStatte(uid, pwd);
            } else {
                if ("-1".equals(haveMotor) || "".equals(haveMotor)) {
                    if (!SystemVer.supportPreset(uid, getSystemVer(uid))) {
                        LogTools.debug("play", "camera type：is 54Camera(5)");
                        mModelCallBack.is54Camera(5);// 不支持上下左右云台转动
                    } else {
                        LogTools.debug("play", "camera type：is 54Camera(4)");
                        mModelCallBack.is54Camera(4);
                    }
                } else {
                    if ("1".equals(haveMotor)) {
                        LogTools.debug("play", "camera type：is 54Camera(3)");
                        mModelCallBack.is54Camera(3);//既能左右上下转动,也能 预置点
                    } else {
                        LogTools.debug("play", "camera type：is 54Camera(4)");
                        mModelCallBack.is54Camera(4);//只能 预置点
                    }
                }

            }


            String haveLight = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelight");
            String haveSiren = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havesiren");
            String haveRed = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_have_redblue");
            LogTools.debug("play", "camera type：is red=" + haveRed);
            if (null != mModelCallBack) {
                if (haveRed != null && "1".equals(haveRed)) {
                    mModelCallBack.isRed(true);
                } else {
                    mModelCallBack.isRed(false);
                }
            }
            // Light and siren flags are reported only for firmware without the combined
            // light-and-siren support, or when the red-blue flag is "1". The state query is sent
            // only if at least one of the three flags is "1".
            if (!SystemVer.supportLightAndSiren(getSystemVer(uid)) || (haveRed != null && "1".equals(haveRed))) {
                if (null != mModelCallBack) {
                    if (haveLight != null && "1".equals(haveLight)) {
                        mModelCallBack.isLight(true);
                    } else {
                        mModelCallBack.isLight(false);
                    }
                    if (haveSiren != null && "1".equals(haveSiren)) {
                        mModelCallBack.isSiren(true);
                    } else {
                        mModelCallBack.isSiren(false);
                    }
                }
                if ((haveLight != null && "1".equals(haveLight)) || (haveSiren != null && "1".equals(haveSiren)) || (haveRed != null && "1".equals(haveRed))) {
                    Native_CGI.getLightAndSirenStatte(uid, pwd);
                }
            }
            // 4G devices report the cached signal at once, which may be empty. When it is empty, a
            // 2138 request is sent, and the reply reaches update4GStatus through LowPwerCallBack.
            if (LowPowerUtils.onlyBMG(uid)) {
                String signal = "";
                if (LocalCameraData.getMobileCamera(uid) != null) {
                    signal = (String) LocalCameraData.getMobileCamera(uid).get("camera_signal");
                }

                if (signal == null || "".equals(signal) || signal.isEmpty()) {
                    NativeCaller.TransferMessage(uid, "trans_cmd_string.cgi?cmd=2138&command=0&loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
                }
                mModelCallBack.update4GStatus(signal, MySharedPreferenceUtil.getMobileOperator(mContext, uid));
            }
            mModelCallBack.haveLight(!SystemVer.isC13S(getSystemVer(uid)));

            //TF 存储
            if (MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, uid, "device_have_sdcard")) {
                if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havetf").equals("0")) {
                    mModelCallBack.haveTfcard(false);
                } else {
                    mModelCallBack.haveTfcard(true);
                }
            } else {
                mModelCallBack.haveTfcard(false);
            }

            //云服务
            boolean b = MyDBUtils.getDbUtils(mContext).findSingleBean(IsSupportCS.class, "uid", uid) != null;

            if (b && "BDRD".equals("VSTC")) {
                mModelCallBack.haveYun(true);
            } else {
                mModelCallBack.haveYun(false);
            }

            //是否有喇叭
            String haveHorn = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehorn");
            LogTools.debug("play", "camera type：haveHron=" + haveHorn);
            // A flag of "" or "-1" means the device never reported it. Then no callback is made
            // and the view keeps its own default; the microphone and laser flags below follow the
            // same rule.
            if (!haveHorn.equals("") && !haveHorn.equals("-1")) {
                mModelCallBack.haveHron(haveHorn.equals("1"));
            }
            // 是否有麦克风
            String haveMic = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havemic");
            LogTools.debug("play", "camera type：haveMic=" + haveMic);
            if (!haveMic.equals("") && !haveMic.equals("-1")) {
                mModelCallBack.haveMic(haveMic.equals("1"));
            }

            // 是否有激光灯:0是没有；1是有
            String haveLaser = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelaser");

            // With isMsg false and the laser flag "1", the laser is switched on and reported as
            // on. The laser state is then also queried, and the reply comes back through
            // setCallBackTransCMDString (2120/1).
            if (!haveLaser.equals("") && !haveLaser.equals("-1")) {
                if (!isMsg) { // MK不需要初始化，直接用MK底层返回来的插件式来判断
                    if (haveLaser.equals("1")) {
                        isLaser = true;
                        LogTools.debug("play", "camera type：is Laser");
                        setLaserState(true);
                        mModelCallBack.updateLaserState(true);
                    } else {
                        LogTools.debug("play", "camera type：is no Laser");
                        mModelCallBack.updateLaserState(false);
                    }
                }

                LogTools.debug("play", "camera type：haveLaser=" + haveLaser);
                mModelCallBack.haveLaser(haveLaser.equals("1"));
                getLaserState();
            } else {
                LogTools.debug("play", "camera type：haveLaser false");
                mModelCallBack.haveLaser(false);
            }

            // 是否.支持手动对焦功能（请注意，该功能仅为手动功能，需要手机模拟对焦功能，与自动对焦有所重复）
            mModelCallBack.isCameraFocus(SystemVer.isSupportFocus(uid, getSystemVer(uid)));

            //是否支持放大功能
            mModelCallBack.isCameraEnlarge(SystemVer.isSupportEnlarge(getSystemVer(uid)));

            // Zoom range and current level are reported here, and again each time
            // getMultiStreamValue runs.
            multipleChoice(uid);


            // Human motion is reported for detect flag "1" or "2", but human tracking (and its
            // state query) only for "1".
            if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("1")
                    || MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("2")) {
                //是否支持人形功能：0是没有；1是有;2是支持云台自动跟踪
                mModelCallBack.isCameraHumanMotion(true);
            } else {
                mModelCallBack.isCameraHumanMotion(false);
            }

            if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("1")) {
                //人形侦测.是否支持 人形追踪 或 人形监测
                mModelCallBack.isCameraHuman(true);
                Native_CGI.getHumanTrack(uid, pwd);
            } else {
                mModelCallBack.isCameraHuman(false);
            }

            // RZI and Zigbee device lists are loaded on the executor and delivered through
            // updateRziDev.
            if (SystemVer.isSupportRzi(uid, getSystemVer(uid)) || SystemVer.isSupportRzi_zigbee(uid, getSystemVer(uid))) {
                getRziDeviceData(uid);
            }


            // Privacy state is queried for C46s firmware or when the privacy flag is "1". The
            // reply comes back through setCallBackTransCMDString (2013/2).
            if (SystemVer.supportC46s(uid, getSystemVer(uid))) {
                //电视屏幕隐私
                Native_CGI.getPrivacyState(uid, pwd);
                mModelCallBack.isC46s(true);

            } else if ("1".equals(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_haveprivacy"))) {
                Native_CGI.getPrivacyState(uid, pwd);
                mModelCallBack.isC46s(true);
            } else {
                mModelCallBack.isC46s(false);
            }

            // For low-power devices the power listener is installed globally on BridgeService and
            // forwards only "batteryRate" for the id passed to setUID. Three power queries and one
            // status query are sent right after.
            if (LowPowerUtils.isLowPower(uid) || SystemVer.isCB73_V3(uid)) {
                BridgeService.setPowerInterface(new BridgeService.PwerInterface() {

                    @Override
                    public void PwerCallBack(String did, String cmd, String subtype, String value) {
                        if (uid.equals(did)) {
                            if (null != mModelCallBack) {
                                if (cmd.equals("batteryRate")) {
                                    mModelCallBack.isPowerInfo(subtype, value);
                                }

                            }
                        }
                    }
                });


                mModelCallBack.isPowerDevice(true);
                Native_CGI.getDBDevicePower(uid, pwd);
                Native_CGI.getC90sDevicePower(uid, pwd);
                NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
                NativeCaller.TransferMessage(uid, "trans_cmd_string.cgi?cmd=2106&command=7&mark=123456789&loginuse=admin&loginpas=" + pwd, 1);
            } else {
                mModelCallBack.isPowerDevice(false);
            }
            //是否支持具体报警功能
            mModelCallBack.isAlarmDevice(SystemVer.supportAlarm(uid, getSystemVer(uid)));


            // Low-power devices count as DB cameras unless they are neither Wi-Fi nor 4G, their
            // firmware supports OSD on low power, and they are S1 devices. Devices that are not
            // low-power never do.
            if (LowPowerUtils.isLowPower(uid)) {
                if (LowPowerUtils.isWifiOr4G(uid)) {
                    LogTools.debug("play", "camera type：DB1--->BMW & BMG");
                    mModelCallBack.isDBCamera(true);
                } else if (!SystemVer.supportOSDOnLowPower(getSystemVer(uid))) {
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
            } else {
                LogTools.debug("play", "camera type：DB1--->false");
                mModelCallBack.isDBCamera(false);
            }


            //baby
            sendBabyCMD(SystemVer.isBaByVer(uid, getSystemVer(uid)));


        }
    }

    /**
     * Turns the saved MaxZoomMultiple into a zoom choice. Example: "10" gives tenMul, while "7"
     * gives no. When nothing was saved or it is "-1", zoom-capable firmware or focus flag "2"
     * gives fourMul plus the locally saved level; anything else gives no. The outer catch also
     * swallows a NumberFormatException from getZoomMultiple.
     */
    public void multipleChoice(String uid) {
        try {
            //根据预设的值来确定倍数
            String multiple = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "MaxZoomMultiple");
            LogTools.debug("play", "multiple：multiple=" + multiple);
            if (multiple == null || multiple.trim().isEmpty() || "-1".equals(multiple)) {
                if (SystemVer.isSupportZoomMul(uid, getSystemVer(uid))) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.fourMul);
                    if (null != mModelCallBack) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.fourMul);
                    }
                    getZoomMultiple();
                } else {
                    if ("2".equals(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_have_focus"))) {
                        LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.fourMul);
                        if (null != mModelCallBack) {
                            mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.fourMul);
                        }
                        getZoomMultiple();
                    } else {
                        LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.no);
                        if (null != mModelCallBack) {
                            mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.no);
                        }
                    }
                }
            } else {
                if ("4".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.fourMul);
                    if (null != mModelCallBack) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.fourMul);
                    }
                } else if ("5".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.fiveMul);
                    if (null != mModelCallBack) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.fiveMul);
                    }
                } else if ("10".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.tenMul);
                    if (null != mModelCallBack) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.tenMul);
                    }
                } else if ("18".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.eighteenMul);
                    if (null != mModelCallBack) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.eighteenMul);
                    }
                } else if ("30".equals(multiple)) {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.thirtyMul);
                    if (null != mModelCallBack) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.thirtyMul);
                    }
                } else {
                    LogTools.debug("play", "multiple：multiple=" + ContentCommon.CHOICE_MULTIPLE.no);
                    if (null != mModelCallBack) {
                        mModelCallBack.isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE.no);
                    }
                }

                //当前的打开的倍数
                String curMultiple = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "CurZoomMultiple");
                LogTools.debug("play", "multiple：curMultiple=" + curMultiple);
                if (null != mModelCallBack) {
                    int value = -1;
                    try {
                        value = Integer.valueOf(curMultiple);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mModelCallBack.updateZoomMultiple(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPwd(String pwd) {
        LogTools.debug("play", "set：pwd");
        this.pwd = pwd;
    }

    /**
     * 弱密码设备 是否进行检测
     *
     * @param noCheck
     */
    @Override
    public void setWeakPwdNoCheck(boolean noCheck) {
        weakPwdNoCheck = noCheck;
    }

    /**
     * Updates the cached list entry for this uid so that switching back to it later uses the new
     * password, then starts a new connection with it.
     */
    @Override
    public void resetPwd(String pwd) {
        this.pwd = pwd;
        for (int i = 0; i < allCameraDataList.size(); i++) {
            Map<String, Object> map = allCameraDataList.get(i);
            if (uid.equals((String) map.get("cameraid"))) {
                allCameraDataList.get(i).put("camera_pwd", pwd);
            }
        }
        LogTools.debug("play", "p2p：check start uid=" + uid);
        DualauthenticationUtils.startP2pForPlay(mContext, uid, pwd);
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

    /**
     * Status 2 opens the stream and status 8 reports a wrong password. updateCameraState is sent
     * afterwards for every status.
     */
    @Override
    public void setStatus(int status) {
        this.status = status;
        LogTools.debug("play", "LiveStream：uid=" + uid + ", status=" + this.status);
        if (status == 2) {
            openLiveStream();
        } else if (status == 8) {
            if (null != mModelCallBack) {
                mModelCallBack.worngPwd();
            }
        }
        if (null != mModelCallBack) {
            mModelCallBack.updateCameraState(status);
        }
    }

    /**
     * Exits unless a uid is set and the status is 2, and prompts for a reset when the password is
     * the weak value. Plain devices start at once through handler case 1. Devices with pixel
     * shift, a saved zoom range or an MStar chip first ask for get_status.cgi, and
     * CallBackGetStatus starts the stream once fresh values arrive.
     */
    @Override
    public void openLiveStream() {
        LogTools.debug("play", "LiveStream：open live stream uid=" + uid + ", status=" + status);
        if (uid.equals("") || status != 2) {
            return;
        }
        if (pwd.equals("888888") && DualConfig.isShowWeakPwd(uid) && !this.tag.contains("PushPlayModel") && !weakPwdNoCheck) {
            if (null != mModelCallBack) {
                mModelCallBack.toRestPwd(uid);
            }
            return;
        }

        String pixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
        String multiple = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "MaxZoomMultiple");
        boolean isMstar = DualConfig.isMStar(uid);
        LogTools.debug("play", "LiveStream：open live stream uid=" + uid + ", pixelShift=" + pixelShift + ", multiple=" + multiple + ", isMStar=" + isMstar);

        if (isMstar) {
            Native_CGI.getDeviceVideoFormat(uid, pwd);
        }

        if ((pixelShift == null || !pixelShift.equals("1")) && (multiple == null || multiple.trim().isEmpty() || "-1".equals(multiple)) && !isMstar) {
            Message startPPPPKeepAliveMsg = startPPPPLiveHandler.obtainMessage();
            startPPPPKeepAliveMsg.what = 1;
            startPPPPKeepAliveMsg.obj = uid;
            startPPPPKeepAliveMsg.sendToTarget();
        } else {
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    LogTools.debug("play", "LiveStream：open live stream get_status.cgi uid=" + uid);
                    NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
                }
            });
        }
    }

    @Override
    public void closeLiveSteam() {
        if (uid.equals("")) {
            return;
        }
        // Stop goes through the handler so it is ordered with any pending start messages for the
        // same device.
        Message stopPPPPKeepAliveMsg = startPPPPLiveHandler.obtainMessage();
        stopPPPPKeepAliveMsg.what = 0;
        stopPPPPKeepAliveMsg.obj = uid;
        stopPPPPKeepAliveMsg.sendToTarget();
    }

    @Override
    public void sendTakePhoto() {
        // Only sets flags. The image is taken from the next frame of this uid in setVideoData, so
        // nothing is saved while no video is arriving.
        sp.play(1, 1, 1, 1, 0, 1);
        needTakePhoto = true;
        needPhoto = true;
    }

    /**
     * On start, writes to DCIM/Eye4 as Camera_<date>.mp4 and sends camera_control param 26 before
     * RecordLocal. On stop, acts only when strRecord is set, so a second stop does nothing. It
     * then tells the media scanner and MediaStore about the file kept in tempPath.
     */
    @Override
    public void sendTakeVideo(boolean tempTakeVideo) {
        if (uid.equals("")) return;
        this.tempTakeVideo = tempTakeVideo;
        if (tempTakeVideo) {
            File sdcardDir = new File(Environment.getExternalStorageDirectory(), Eye4StringUtils.getString("DCIM/Eye4"));
            if (!sdcardDir.exists()) {
                sdcardDir.mkdirs();
            }
            String strRecordName = "Camera_" + Tools.getStrDate();
            File fileRecord = new File(sdcardDir, strRecordName);
            strRecord = fileRecord.getAbsolutePath() + ".mp4";
            tempPath = strRecord;
            NativeCaller.TransferMessage(uid, "camera_control.cgi?param=26&value=1&loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
            NativeCaller.RecordLocal(uid, strRecord, 1);
        } else {
            if (strRecord != null) {
                NativeCaller.RecordLocal(uid, "", 0);
                //更新媒体库
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(tempPath)));
                BaseApplication.getContext().sendBroadcast(intent2);

                insertIntoMediaStore(BaseApplication.getContext(), true, new File(tempPath), System.currentTimeMillis());
                strRecord = null;
            }
        }
    }

    /**
     * The last argument goes unchanged into DATE_TAKEN, which holds milliseconds, and this class
     * passes System.currentTimeMillis(); zero is replaced by the current time. DATE_MODIFIED and
     * DATE_ADDED are written in seconds. ORIENTATION is set only for images, and the table is
     * chosen by isVideo.
     */
    public static void insertIntoMediaStore(Context context, boolean isVideo, File imagePath, long dateModifiedSeconds) {

        ContentResolver contentResolver = context.getContentResolver();
        long dateModifiedMillis = dateModifiedSeconds == 0
                ? System.currentTimeMillis()
                : dateModifiedSeconds;

        ContentValues cv = new ContentValues();
        cv.put(MediaStore.MediaColumns.TITLE, imagePath.getName());
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, imagePath.getName());
        cv.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateModifiedMillis);
        cv.put(MediaStore.MediaColumns.DATE_MODIFIED,  System.currentTimeMillis() / 1000);
        cv.put(MediaStore.MediaColumns.DATE_ADDED,  System.currentTimeMillis() / 1000);
        if (!isVideo) {
            // Clockwise rotation in degrees. 0, 90, 180, or 270.
            cv.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        }
        cv.put(MediaStore.MediaColumns.DATA, imagePath.getAbsolutePath());
        cv.put(MediaStore.MediaColumns.SIZE, imagePath.length());
        cv.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

        contentResolver.insert(isVideo
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cv);

        // Also asks the media scanner to index the path. The completion listener is empty, so the
        // result is not checked.
        MediaScannerConnection.scanFile(context, new String[]{imagePath.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    @Override
    public void savePhoto(Bitmap bitmap) {
         // Plays the click and saves a bitmap the caller already has, unlike sendTakePhoto, which
         // waits for the next frame.
         sp.play(1, 1, 1, 1, 0, 1);
        Tools.savePicToSDcard(mContext, uid, bitmap);
    }


    /**
     * Synchronized with sendSpeak because both run from the UI and from release. Stopping does
     * nothing until a listen has been started once, since AudioBuffer is still null before that.
     */
    @Override
    public synchronized void sendListen(boolean tempIsListen) {
        this.tempIsListen = tempIsListen;
        if (tempIsListen) {
            if (AudioBuffer == null) {
                AudioBuffer = new CustomBuffer();
                audioPlayer = new AudioPlayer(AudioBuffer);
            }
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
            NativeCaller.PPPPStartAudio(uid);
        } else {
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStop();
                NativeCaller.PPPPStopAudio(uid);
            }
        }
    }


    @Override
    public synchronized void sendSpeak(boolean tempTakeSpeak, int smartFlag) {
        this.tempTakeSpeak = tempTakeSpeak;
        if (customAudioRecorder == null && tempTakeSpeak) {
            if (isEcho) {
                customAudioRecorder = new CustomAudioRecorder(this, mContext, true);
            } else {
                customAudioRecorder = new CustomAudioRecorder(this, mContext, false);
            }
        }

        if (uid.equals("") || customAudioRecorder == null) return;
        if (tempTakeSpeak) {
            customAudioRecorder.StartRecord();
            if (tempIsListen) {
                NativeCaller.PPPPStartTalk2(uid, 1);//nOpenOrCloseAudio : Close=0；Open=1;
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
        if (null != customAudioRecorder) customAudioRecorder.releaseRecord();
        closePanCruise();
    }

    /**
     * pos must be a valid index into allCameraDataList, filled by initOtherList. The int casts
     * throw if pppp_status, camera_type or camera_type_zoom is missing from the entry. The current
     * stream is stopped before the new player screen starts.
     */
    @Override
    public synchronized void sendChangeToOther(int pos) {
        closeLiveSteam();
        String camera_name = (String) allCameraDataList.get(pos).get("camera_name");
        String camera_id = (String) allCameraDataList.get(pos).get("cameraid");
        int camera_status = (int) (allCameraDataList.get(pos).get("pppp_status"));
        String camera_user = (String) allCameraDataList.get(pos).get("camera_user");
        String camera_pwd = (String) allCameraDataList.get(pos).get("camera_pwd");
        int camera_type = (int) (allCameraDataList.get(pos).get("camera_type"));
        int camera_type_zoom = (int) (allCameraDataList.get(pos).get("camera_type_zoom"));
        Intent intent = DvConfig.realPlayChoice(mContext, camera_user, camera_id, camera_name, camera_pwd,
                camera_status, camera_type, false, false, camera_type_zoom, 0, 0, -1, "play", false);
        mContext.startActivity(intent);
    }

    @Override
    public void sendMove2(int cmd) {
        NativeCaller.PPPPPTZControl(uid, cmd);
    }


    @Override
    public void sendPanVerticalCruise(final boolean flag) {
        // Runs on the executor so the native PTZ call stays off the caller's thread. The
        // horizontal variant below works the same way with codes 28 and 29.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    // 垂直巡航,启动
                    NativeCaller.PPPPPTZControl(uid, 26);
                } else {
                    //垂直巡航，停止
                    NativeCaller.PPPPPTZControl(uid, 27);
                }
            }
        });

    }

    @Override
    public void sendPanHorizontalCruise(final boolean flag) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    //水平巡航 启动
                    NativeCaller.PPPPPTZControl(uid, 28);
                } else {
                    // 水平巡航  停止
                    NativeCaller.PPPPPTZControl(uid, 29);
                }
            }
        });
    }

    @Override
    public void sendPanUpCruise(boolean flag) {
        if (flag) {
            // setPanZ codes come in pairs, even when flag is true and odd when it is false: up
            // 0/1, down 2/3, left 4/5, right 6/7.
            Native_CGI.setPanZ(uid, pwd, 0, 0);
        } else {
            Native_CGI.setPanZ(uid, pwd, 1, 0);
        }
    }

    @Override
    public void sendPanDownCruise(boolean flag) {
        if (flag) {
            Native_CGI.setPanZ(uid, pwd, 2, 0);
        } else {
            Native_CGI.setPanZ(uid, pwd, 3, 0);
        }
    }

    @Override
    public void sendPanLeftCruise(boolean flag) {
        if (flag) {
            Native_CGI.setPanZ(uid, pwd, 4, 0);
        } else {
            Native_CGI.setPanZ(uid, pwd, 5, 0);
        }
    }

    @Override
    public void sendPanRightCruise(boolean flag) {
        if (flag) {
            Native_CGI.setPanZ(uid, pwd, 6, 0);
        } else {
            Native_CGI.setPanZ(uid, pwd, 7, 0);
        }
    }

    @Override
    public void sendPanRresetCruise(boolean flag) {
        // The flag argument is ignored. Each call toggles the tour, starting a new resetCruiseRun
        // or stopping the running one.
        isRresetCruise = !isRresetCruise;
        if (isRresetCruise) {
            mresetCruiseRun = new resetCruiseRun();
            executor.execute(mresetCruiseRun);
        } else {
            if (null != mresetCruiseRun) mresetCruiseRun.closeRun();
        }
    }

    @Override
    public String getPresetBitmapFilePath(int pos) {
        // pos is one-based, so pos 1 reads list entry 0. A null return means that slot has no
        // saved image, which setResetCruise and resetCruiseRun rely on.
        String itron = (String) mPresetImDataRepository.getPresetImList(uid).get((pos - 1));
        return itron;
    }

    @Override
    public void babyCallInterface(String uid, String msg) {
        // The four values are cut out of the status text by key. A charge value that is not an
        // integer makes Integer.valueOf throw.
        String temp = MyStringUtils.spitValue(msg, "current_temp=");
        String rh = MyStringUtils.spitValue(msg, "current_rh=");

        String power = MyStringUtils.spitValue(msg, "current_power=");
        String charge = MyStringUtils.spitValue(msg, "current_charge=");
        if (null != mModelCallBack)
            mModelCallBack.updatebaby(temp, rh, power, Integer.valueOf(charge));
    }


    @Override
    public void lowpowerDevMag(String did, int nState) {
        // States 21, 10, 30 and 2 check the connection: -2 restarts (102), -1 starts (101), and 1
        // with livestream state 10 starts the stream (1). State -3 outside the push screen wakes
        // the device and then restarts or resumes. State 22 keeps the device active. Any other
        // state outside the push screen reconnects if needed and keeps the device active.
        if (did.equals(uid)) {

            LogTools.debug("play", "Lowpower：---callback--- did=" + uid + ", nState=" + nState);

            if (nState == 21 || nState == 10 || nState == 30 || nState == 2) {
                if (NativeCaller.GetP2PConnetState(uid) == -2) {
                    Message stopPPPPAuto = startPPPPLiveHandler.obtainMessage();
                    stopPPPPAuto.what = 102;
                    stopPPPPAuto.obj = uid;
                    stopPPPPAuto.sendToTarget();
                } else if (NativeCaller.GetP2PConnetState(uid) == -1) {
                    Message startPPPP = startPPPPLiveHandler.obtainMessage();
                    startPPPP.what = 101;
                    startPPPP.obj = uid;
                    startPPPP.sendToTarget();
                } else if (NativeCaller.GetP2PConnetState(uid) == 1) {
                    if (NativeCaller.GetPPPPLivestreamState(uid) == 10) {
                        Message startKeep = this.startPPPPLiveHandler.obtainMessage();
                        startKeep.what = 1;
                        startKeep.obj = uid;
                        startKeep.sendToTarget();
                    }
                }
            } else {
                if (nState == -3) {
                    if (!(mContext instanceof PushPlayAcitvity)) {
                        //间接解决waking问题
                        Message lowPowerInit = startPPPPLiveHandler.obtainMessage();
                        lowPowerInit.what = 1001;
                        lowPowerInit.obj = uid;
                        lowPowerInit.sendToTarget();

                        //开始预览
                        int state = NativeCaller.GetP2PConnetState(uid);
                        if (state < 0) {
                            Message restartMessage = startPPPPLiveHandler.obtainMessage();
                            restartMessage.what = 210;
                            restartMessage.obj = uid;
                            restartMessage.sendToTarget();
                        } else if (state == 1) {
                            if (NativeCaller.GetPPPPLivestreamState(uid) == 10) {
                                Message startKeep = this.startPPPPLiveHandler.obtainMessage();
                                startKeep.what = 1;
                                startKeep.obj = uid;
                                startKeep.sendToTarget();
                            }
                        }
                    }
                } else if (nState == 22) {
                    // On the push screen the keep-alive is sent only while
                    // PushPlayAcitvity.isRealVideo is true. Elsewhere it is sent for every
                    // low-power device.
                    if (mContext instanceof PushPlayAcitvity) {
                        if (PushPlayAcitvity.isRealVideo && LowPowerUtils.isLowPower(uid)) {
                            if (LowPowerUtils.onlyBMG(uid)) {
                                Message stopKeep = startPPPPLiveHandler.obtainMessage();
                                stopKeep.what = 201;
                                stopKeep.obj = uid;
                                stopKeep.sendToTarget();
                            } else {
                                Message stopKeep = startPPPPLiveHandler.obtainMessage();
                                stopKeep.what = 202;
                                stopKeep.obj = uid;
                                stopKeep.sendToTarget();
                            }
                        }
                    } else {
                        if (LowPowerUtils.isLowPower(uid)) {
                            if (LowPowerUtils.onlyBMG(uid)) {
                                Message stopKeep = startPPPPLiveHandler.obtainMessage();
                                stopKeep.what = 201;
                                stopKeep.obj = uid;
                                stopKeep.sendToTarget();
                            } else {
                                Message stopKeep = startPPPPLiveHandler.obtainMessage();
                                stopKeep.what = 202;
                                stopKeep.obj = uid;
                                stopKeep.sendToTarget();
                            }
                        }
                    }
                } else if (!(mContext instanceof PushPlayAcitvity)) {
                    if (NativeCaller.GetP2PConnetState(uid) == -1 || NativeCaller.GetP2PConnetState(uid) == -2) {
                        LogTools.debug("play", "p2p：start uid=" + uid);
                        startPPPPModel();
                    }

                    if (LowPowerUtils.isLowPower(uid)) {
                        if (LowPowerUtils.onlyBMG(uid)) {
                            Message keepAlive = startPPPPLiveHandler.obtainMessage();
                            keepAlive.what = 201;
                            keepAlive.obj = uid;
                            keepAlive.sendToTarget();
                        } else {
                            Message keepAlive = startPPPPLiveHandler.obtainMessage();
                            keepAlive.what = 202;
                            keepAlive.obj = uid;
                            keepAlive.sendToTarget();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only null is rejected, so an empty uid still reaches startP2pForPlay with the current
     * password.
     */
    private void startPPPPModel() {
        if (uid == null) return;

        DualauthenticationUtils.startP2pForPlay(mContext, uid, pwd);
    }


    @Override
    public void LowPwerCallBack(String uid, String cmd, String subtype, String value) {

        try {

            // Callbacks for other devices are ignored. The whole body sits in a try, so malformed
            // values (short strings, null fields) are printed and dropped instead of crashing the
            // caller.
            if (uid.equals(this.uid)) {
                if (null == mModelCallBack) {
                    return;
                }

                if (cmd.equals("o10_light")) {
                    mModelCallBack.updateLightState(value.equals("1"));
                } else if (cmd.equals("o10_siren")) {
                    mModelCallBack.updateSirenState(value.equals("1"));
                } else if (cmd.equals("2109")) {

                    // Value is at least three characters: the first is the white light, the second
                    // the siren, the third the red-blue lights, and any digit other than "0" means
                    // on. Example: "101" gives light on, siren off, red on.
                    if (subtype.equals("2")) {  // 魔术灯（同时支持彩灯和白光灯）

                        //第一位代表白光灯    第二位代表声光报警器状态     第三位代表红蓝灯(run)状态
                        String lightStatus = value.toString().substring(0, 1);
                        String sirenStatus = value.toString().substring(1, 2);
                        String run = value.toString().substring(2, 3);
                        mModelCallBack.updateLightState(!lightStatus.equals("0"));
                        mModelCallBack.updateSirenState(!sirenStatus.equals("0"));
                        mModelCallBack.updateRedState(!run.equals("0"));

                    }
                } else if (cmd.equals("batteryRate")) {
                    // 电量由 PwerInterface 回调处理
                } else if (cmd.equals("2127")) {  // 人形相关
                    //获取人形状态
                    if (subtype.equals("1")) {
                        // The first character is the human flag and the rest is the track flag.
                        // Example: "11" gives human and track; "110" gives human but no track,
                        // because "10" is not "1".
                        try {
                            String humanFlag = value.substring(0, 1);
                            boolean isHuman = (humanFlag != null && humanFlag.equals("1")) ? true : false;
                            String trackflag = value.substring(1);
                            boolean isTrack = (trackflag != null && trackflag.equals("1")) ? true : false;

                            mModelCallBack.cameraHumanStatus(isHuman, isTrack);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else if (cmd.equals("2138")) {
                    //移动的余额
                    if (LowPowerUtils.onlyBMG(uid)) {
                        // For 4G devices, subtype is passed as the signal and value as the
                        // operator, and only once the device is in the mobile camera cache.
                        if (LocalCameraData.getMobileCamera(uid) != null) {
                            mModelCallBack.update4GStatus(subtype, value);
                        }
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPPPPMsgNotifyData(String did, int msgType, int param) {

        if (did.equals(uid)) {
            LogTools.debug("play", "p2p：---msg--- did=" + did + ", msgType=" + msgType + ", param=" + param);

            // Message types 0 and 7 carry the connection status in param. On status 2 the stream
            // restarts when its state is 10, listen and talk resume if they were on, and the
            // cached list entry takes the new status.
            if (msgType == 0 || msgType == 7) {
                this.status = param;
                if (null != mModelCallBack) {
                    mModelCallBack.setP2pStatus(status);
                }
                if (this.status == 2) {
                    if (NativeCaller.GetPPPPLivestreamState(did) == 10) {
                        openLiveStream();
                    }
                    if (tempIsListen) {
                        NativeCaller.PPPPStartAudio(uid);
                    }
                    if (tempTakeSpeak) {
                        NativeCaller.PPPPStartTalk2(uid, 0);
                    }
                }

                if (this.status == 2) {
                    for (int i = 0; i < allCameraDataList.size(); i++) {
                        Map<String, Object> map = allCameraDataList.get(i);
                        if (uid.equals((String) map.get("cameraid"))) {
                            allCameraDataList.get(i).put("pppp_status", param);
                        }
                    }
                }

            }
        }
        // Param 8 or -2 is treated as a bad password and reported through worngPwd, even when
        // status 8 was already reported by setStatus.
        if (did.equals(uid) && (msgType == 0 || msgType == 7)) {
            if (param == 8 || param == -2) {
                if (null != mModelCallBack) {
                    mModelCallBack.worngPwd();
                }
            }
        }

    }


    /**
     * 数据接受回调
     */
    @Override
    public void CallBackGetStatus(String uid, String json, int status) {
        // Returns early for other devices or when spitValueError rejects the reply. Otherwise
        // pixel, pixel shift, OEM id, zoom range, current zoom, chip type and H.265 flag are saved
        // per device. Example: oem_id="ACEL" is stored without its quotes as ACEL.
        if (!uid.equals(this.uid)) return;

        if (!MyStringUtils.spitValueError(json)) return;

        String pixelVideo = MyStringUtils.spitValue(json, "pixel");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, uid, "camera_pixel", pixelVideo);

        String pixelShift = MyStringUtils.spitValue(json, "support_pixel_shift");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, uid, "camera_pixel_shift", pixelShift);

        String oemId = MyStringUtils.spitValue(json, "oem_id=");
        if (0 < oemId.length() && oemId.startsWith("\"")) {
            oemId = oemId.substring(1, oemId.length() - 1);
        }
        MySharedPreferenceUtil.saveDeviceInformation(mContext, uid, "camera_oemid", oemId);

        String multiple = MyStringUtils.spitValue(json, "MaxZoomMultiple");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, uid, "MaxZoomMultiple", multiple);

        String curMultiple = MyStringUtils.spitValue(json, "CurZoomMultiple");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, uid, "CurZoomMultiple", curMultiple);

        try {
            String ictype = MyStringUtils.spitValue(json, "IcType=");
            if (null != ictype && 0 < ictype.length() && ictype.startsWith("\"")) {
                ictype = ictype.substring(1, ictype.length() - 1);
                MySharedPreferenceUtil.saveDeviceInformation(mContext, uid, "camera_ic_type", ictype);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String cameraHaveH265 = MyStringUtils.spitValue(json, "support_h264_h265_shift");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, uid, "camera_haveh265", cameraHaveH265);
        if (cameraHaveH265 != null && "1".equals(cameraHaveH265)) { // 支持 H.264/H.265 切换，查询当前视频编码
            Native_CGI.getDeviceVideoFormat(uid, pwd);
        }


        LogTools.debug("play", "cgi callback：get status status=" + this.status + ", pixelShift=" + pixelShift + ", pixelVideo=" + pixelVideo + ", MaxZoomMultiple=" + multiple + ", CurZoomMultiple=" + curMultiple + ", cameraHaveH265=" + cameraHaveH265);
        // Second half of openLiveStream: devices that were held back for a status query start
        // their stream here once the status is 2, and listen and talk resume. Plain devices never
        // reach this branch because the zoom value just read is blank or "-1".
        if (this.status == 2) {
            String cameraPixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
            boolean isMstar = DualConfig.isMStar(uid);
            if ((cameraPixelShift != null && cameraPixelShift.equals("1")) || (multiple != null && !multiple.trim().isEmpty() && !"-1".equals(multiple)) || isMstar) {
                Message startKeep = startPPPPLiveHandler.obtainMessage();
                startKeep.what = 1;
                startKeep.obj = uid;
                startKeep.sendToTarget();
                if (tempIsListen) {
                    NativeCaller.PPPPStartAudio(uid);
                }
                if (tempTakeSpeak) {
                    NativeCaller.PPPPStartTalk2(uid, 0);
                }

            }
        }
    }

    @Override
    public void setCallBackTransCMDString(String uid, String result) {
        if (null != mModelCallBack && uid.equals(this.uid)) {
            String cmd = MyStringUtils.spitValue(result, "cmd=");
            String command = MyStringUtils.spitValue(result, "command=");
            // cmd 2013 with command 2 carries the privacy flag, and cmd 2120 with command 1
            // carries the laser state. Other replies are ignored.
            if (cmd.equals("2013") && command.equals("2")) {
                //屏幕隐私状态
                isPrivacy = MyStringUtils.spitValue(result, "privacyflag=").equals("1");
                mModelCallBack.updateC46s(isPrivacy);
                MySharedPreferenceUtil.savePrivacySupport(mContext, this.uid, isPrivacy);
            } else if (cmd.equals("2120") && command.equals("1")) {
                //激光灯状态
                String laser = MyStringUtils.spitValue(result, "InfraredLaser=");
                mModelCallBack.updateLaserState(laser.equals("1"));
            }
        }
    }


    @Override
    public void extraFunction(int code) {
    }

    @Override
    public void callBackH264Data(final String tag, final byte[] videoBuffer, final int h264Data, final int len, final int width, final int height, int totolsize, int flag) {
    }

    @Override
    public void setVideoData(final String uid, final byte[] videobuf, final int h264Data, final int size, final int width, final int height, int time, int cLen, int mTag) {
        // Counted before the uid check, so traffic totals include frames meant for other devices
        // too.
        currentFlow += cLen; //流量

        if (!uid.equals(this.uid)) return;
        if (isfristCamera) {
            isfristCamera = false;
            isOpening = true;
            getMultiStreamValue();
        }
        sunVideoSpeed = sunVideoSpeed + cLen;

        if (null != mModelCallBack)
            mModelCallBack.videoData(videobuf, h264Data, size, width, height);

        // needPhoto is cleared on this thread before the worker starts, so one request grabs
        // exactly one frame even though frames keep coming. The worker then handles a pending
        // photo, a pending preset image, or both from the same bitmap.
        if (needPhoto) {
            needPhoto = false;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap pic = createVideoImg(videobuf, h264Data, width, height, size);
                    if (null != mModelCallBack) {
                        if (needTakePhoto) {
                            mModelCallBack.savePhtoSucess(); //MK 下面的代码没有回调，那么在这里回调
                            Tools.savePicToSDcard(mContext, CameraPlayModel.this.uid, pic);
                            needTakePhoto = false;
                        }
                        if (needSavePreserPhoto) {
                            String filePath = mPresetImDataRepository.saveLocalPresetIm(CameraPlayModel.this.uid, savePresetPhotoIndex, pic);
                            mModelCallBack.savePresetPhtoSucess();
                            mPresetImDataRepository.saveRemotePresetIm(CameraPlayModel.this.uid, savePresetPhotoIndex, filePath);
                            savePresetPhotoIndex = -1;
                            needSavePreserPhoto = false;
                        }

                    }

                }
            });
        }

        // Saves the first frame per uid as a thumbnail on its own thread. Raw frames (h264Data of
        // 1 or more with a positive size) go through RGB565 conversion; anything else is decoded
        // as compressed image bytes.
        if (!saveUidImg.equals(uid)) {
            new Thread() {
                public void run() {
                    super.run();
                    Bitmap bmp = null;
                    if (h264Data >= 1 && width > 0 && height > 0) {
                        bmp = createVideoImg(videobuf, h264Data, width, height, size);
                        Tools.saveFirstVideoPicToSDcard(CameraPlayModel.this.uid, bmp);
                    } else {
                        bmp = BitmapFactory.decodeByteArray(videobuf, 0, size);
                        Tools.saveFirstVideoPicToSDcard(CameraPlayModel.this.uid, bmp);
                    }
                }
            }.start();

            saveUidImg = uid;
        }

    }

    @Override
    public void setAudioData(byte[] pcm, int size) {
        // Before the first sendListen(true), AudioBuffer is null. The resulting exception is
        // caught and printed, and that audio chunk is dropped.
        try {
            CustomBufferHead Head = new CustomBufferHead();
            CustomBufferData Data = new CustomBufferData();
            Head.length = size;
            Head.startcode = audio_buffer_start_code;
            Data.head = Head;
            Data.data = pcm;
            AudioBuffer.addData(Data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void CallPresetBackMessages(String uid, String result, int u) {
        // Only this one message code is handled. presetid is one-based and is reported zero-based:
        // presetid=3 becomes position 2.
        if (u != 24761) return;
        if (null != mModelCallBack && uid.equals(this.uid)) {
            String pisision = MyStringUtils.spitValue(result, "presetid=");
            mModelCallBack.updateC46sWatchPosition(((Integer.valueOf(pisision)) - 1));
        }
    }

    @Override
    public void remoteRequsetFail(String communetionNum, String msgType) {
        if (null != mModelCallBack) mModelCallBack.forceLoginOut(communetionNum, msgType);
    }

    @Override
    public void downLoadCompelete() {
        if (null != mModelCallBack) mModelCallBack.savePresetPhtoSucess();
    }

    /**
     * 预置点巡航
     */
    @Override
    public void setResetCruise(final int index) {
        // index is one-based. With no saved image, the next frame is marked to become the preset
        // image and code (index-1)*2+30 is sent; with an image, (index-1)*2+31 is sent. Example:
        // index 3 sends 34 or 35.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String filePath = getPresetBitmapFilePath(index);
                if (filePath == null) {
                    savePresetPhotoIndex = index;
                    needPhoto = true;
                    needSavePreserPhoto = true;
                    NativeCaller.PPPPPTZControl(uid, (index - 1) * 2 + 30);
                } else {
                    NativeCaller.PPPPPTZControl(uid, (index - 1) * 2 + 31);
                }
            }
        });


    }

    @Override
    public void deletePresetCruise(int index) {
        // Drops the stored image and then sends (index-1)+62 to the device; index 3 sends 64.
        mPresetImDataRepository.deletePresetIm(uid, index);
        if (null != mModelCallBack) mModelCallBack.savePresetPhtoSucess();
        NativeCaller.PPPPPTZControl(uid, (index - 1) + 62);
    }


    /**
     * getter setter
     */

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getPwd() {
        return pwd;
    }


    @Override
    public void sendC34Cmd(final int cmd, int f) {
        // Codes 16, 19 and 20 go to PPPPPTZControl, and 17 and 18 go to PPPPCameraControl together
        // with f. Any other code sends no command but still schedules the two status refreshes.
        if (cmd == 19 || cmd == 20) {
            LogTools.debug("play", "multiple：send cgi PPPPPTZControl uid=" + uid + ", cmd=" + cmd);
            NativeCaller.PPPPPTZControl(uid, cmd);
        }
        if (cmd == 16) {
            LogTools.debug("play", "multiple：send cgi PPPPPTZControl uid=" + uid + ", cmd=16");
            NativeCaller.PPPPPTZControl(uid, 16);
        }
        if (cmd == 18 || cmd == 17) {
            LogTools.debug("play", "multiple：send cgi PPPPCameraControl uid=" + uid + ", cmd=" + cmd + ", f=" + f);
            NativeCaller.PPPPCameraControl(uid, cmd, f);
        }
        // Two get_status.cgi requests are scheduled through ThreadUtils with 2000 and 3000 and
        // then moved to the common pool, so CallBackGetStatus saves the zoom level after the
        // device has applied the change.
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.debug("play", "LiveStream：open live stream get_status.cgi uid=" + uid);
                        LogTools.debug("刻度测试  发送指令", " cmd=" + cmd);
                        NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
                    }
                });
            }
        }, 2000);
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.debug("play", "LiveStream：open live stream get_status.cgi uid=" + uid);
                        LogTools.debug("刻度测试  发送指令", " cmd=" + cmd);
                        NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
                    }
                });
            }
        }, 3000);
    }

    @Override
    public void zoomMultiple(int cmd) {
        String sharedPreName = userId + "_zoomMultiple";
        // The chosen level is saved per device under the account's zoom file, where
        // getZoomMultiple reads it back. Levels 1 to 4 map to setPanZ codes 21 to 24 (cmd + 20);
        // other values are saved but no command is sent.
        mContext.getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).edit().putString(uid, String.valueOf(cmd)).commit();
        if (cmd == 4) {
            //4倍画面
            LogTools.debug("play", "multiple：send cgi setPanZ uid=" + uid + ", cmd=24");
            Native_CGI.setPanZ(uid, pwd, 24, 0);
        } else if (cmd == 3) {  //3倍画面
            LogTools.debug("play", "multiple：send cgi setPanZ uid=" + uid + ", cmd=23");
            Native_CGI.setPanZ(uid, pwd, 23, 0);
        } else if (cmd == 2) {  //2倍画面
            LogTools.debug("play", "multiple：send cgi setPanZ uid=" + uid + ", cmd=22");
            Native_CGI.setPanZ(uid, pwd, 22, 0);
        } else if (cmd == 1) {  //  1倍画面
            LogTools.debug("play", "multiple：send cgi setPanZ uid=" + uid + ", cmd=21");
            Native_CGI.setPanZ(uid, pwd, 21, 0);
        }
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.debug("play", "LiveStream：open live stream get_status.cgi uid=" + uid);
                        LogTools.debug("刻度测试  发送指令", " cmd=" + cmd);
                        NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);

                    }
                });
            }
        }, 2000);
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.debug("play", "LiveStream：open live stream get_status.cgi uid=" + uid);
                        LogTools.debug("刻度测试  发送指令", " cmd=" + cmd);
                        NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);

                    }
                });
            }
        }, 3000);


    }

    /**
     * 获取当前的倍数
     */
    public void getZoomMultiple() {
        // Reads the level saved by zoomMultiple, or -1 when none was saved. A stored value that is
        // not an integer throws, which multipleChoice's catch absorbs.
        String sharedPreName = userId + "_zoomMultiple";
        int curMultiple = Integer.valueOf(mContext.getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).getString(uid, "-1"));
        LogTools.debug("play", "multiple：get curMultiple=" + curMultiple);
        if (null != mModelCallBack) {
            mModelCallBack.updateZoomMultiple(curMultiple);
        }
    }

    @Override
    public void sendMultiple(final int cmd) {
        LogTools.debug("play", "multiple：send cgi setPanMul uid=" + uid + ", commond=84, cmd=" + cmd);
        LogTools.debug("刻度测试  sendMultiple", " cmd=" + cmd);
        // Sends the chosen magnification with code 84, then schedules the same two delayed status
        // refreshes as sendC34Cmd.
        Native_CGI.setPanMul(uid, pwd, 84, cmd);
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.debug("play", "LiveStream：open live stream get_status.cgi uid=" + uid);
                        LogTools.debug("刻度测试  发送指令", " cmd=" + cmd);
                        NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);

                    }
                });
            }
        }, 2000);
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.debug("play", "LiveStream：open live stream get_status.cgi uid=" + uid);
                        LogTools.debug("刻度测试  发送指令", " cmd=" + cmd);
                        NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);

                    }
                });
            }
        }, 3000);

    }


    @Override
    public void tfCardPlay(String did, byte[] videobuffer, int h264Data, int width, int height, int position, int size, float playrate, float duration) {

    }

    @Override
    public void CallBack_DatetimeParams(String did, int param1, int param2, int param3, String ReturnJson) {

    }

    @Override
    public void callBack_RecordSchParams(String did, int param1, int param2, int param3) {

    }

    @Override
    public void tfCardRecord(String did, float speedRecord, int status) {

    }

    @Override
    public void initOtherList() {
        initOtherCameraList();
    }

    @Override
    public void AudioNoData() {
    }

    @Override
    public void forceOpenLiveStream() {
        // Starts the stream without checking the connection status. Pixel-shift devices are
        // skipped, and the -2 MStar result sends no start, matching handler case 1.
        String cameraPixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
        if (cameraPixelShift == null || !cameraPixelShift.equals("1")) {
            int streamValue = getMultiStreamValue();
            LogTools.debug("play", "LiveStream：force open ######StartPPPPLivestream###### uid=" + uid + ", streamValue=" + streamValue);
            if (streamValue != -2) {
                NativeCaller.StartPPPPLivestream(uid, 10, streamValue);
            }
        }
    }


    /**
     * ===========Control==========
     * light switch
     */
    @Override
    public void sendLight(boolean f) {
        Native_CGI.setLightState(uid, pwd, f);
    }

    /**
     * siren switch
     */
    @Override
    public void sendSiren(boolean f) {
        Native_CGI.setSireState(uid, pwd, f);
    }

    @Override
    public void sendRed(boolean f) {
        LogTools.debug("play", "cgi set：red f=" + f);
        Native_CGI.setRedState(uid, pwd, f);
    }

    /**
     * 屏幕隐私
     */
    @Override
    public void sendPrivacyPosition(boolean f) {
        // The argument is ignored and the local flag is toggled. That flag is also overwritten by
        // each 2013/2 reply, so a toggle always starts from the last reported state. The flag is
        // saved only while a callback is registered.
        isPrivacy = !isPrivacy;
        Native_CGI.setPrivacy(uid, pwd, isPrivacy);
        if (null != mModelCallBack) {
            mModelCallBack.updateC46s(isPrivacy);
            MySharedPreferenceUtil.savePrivacySupport(mContext, uid, isPrivacy);
        }
    }

    /**
     * c64 observation point
     */
    @Override
    public void setC46sWatchPosition(int pos) {
        Native_CGI.setC64WatchPosition(uid, pwd, pos);
    }

    /**
     * Laser switch
     */
    @Override
    public void setLaserState(boolean f) {
        Native_CGI.setLaserState(uid, pwd, f);
    }

    @Override
    public void getLaserState() {
        // Queries the device only when the laser flag is known, that is neither "" nor "-1".
        String haveLaser = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelaser");
        if (!haveLaser.equals("") && !haveLaser.equals("-1")) {
            Native_CGI.getLaserState(uid, pwd);
        }

    }

    @Override
    public void backRoute(TakeRouteView.CHOICE_TYPE choiceType) {
        // PTZ code 1 is sent before the route code: 80 for cycle, 79 for updown, 78 for poly.
        // Other choices send only code 1.
        NativeCaller.PPPPPTZControl(uid, 1);
        if (choiceType == TakeRouteView.CHOICE_TYPE.cycle) {
            Native_CGI.setPanZ(uid, pwd, 80, 0);
        } else if (choiceType == TakeRouteView.CHOICE_TYPE.updown) {
            Native_CGI.setPanZ(uid, pwd, 79, 0);
        } else if (choiceType == TakeRouteView.CHOICE_TYPE.poly) {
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
    public void AudioRecordData(byte[] data, int len) {
        // Recorder callback: each recorded microphone chunk is forwarded to the device as talk
        // audio.
        NativeCaller.PPPPTalkAudioData(uid, data, len);
    }

    /**
     * Both axis stops are sent unconditionally. The preset tour is toggled only when it is
     * running, because sendPanRresetCruise toggles and would otherwise start a tour.
     */
    private void closePanCruise() {
        sendPanVerticalCruise(false);
        sendPanHorizontalCruise(false);
        if (isRresetCruise) sendPanRresetCruise(false);
    }

    protected void sendBabyCMD(boolean f) {
        // Any earlier poller is stopped before a new one is queued, so at most one poll loop is
        // asked to run at a time.
        if (f) {
            if (null != mGetBabyThread) mGetBabyThread.closeRun();
            mGetBabyThread = new GetBabyThread();
            executor.execute(mGetBabyThread);
        } else {
            if (null != mGetBabyThread) mGetBabyThread.closeRun();
        }
    }

    @Override
    public void setMultiStreamValue(int value) {
        // The choice is saved per device under the account's multi-stream file, which
        // getMultiStreamValue reads, and is then sent to the device with camera control 16.
        String sharedPreName = userId + "_Device_MultiStream";
        mContext.getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).edit().putString(uid, String.valueOf(value)).commit();
        NativeCaller.PPPPCameraControl(uid, 16, value);
    }

    @Override
    public void mstarReset() {
        // Saves stream value 2 and reopens the stream, which moves MStar H.265 devices off the -2
        // result of getMultiStreamValue.
        setMultiStreamValue(2);
        openLiveStream();
    }

    @Override
    public int getMultiStreamValue() {
        String sharedPreName = userId + "_Device_MultiStream";
        // Starts from the saved value, -1 when none. With H.265 firmware, a phone with less than
        // 2.8 memory (as Tools reports it) or below API 23 always gets 2. Otherwise -1 becomes 100
        // for pixel shift with pixel "300", or 1 in every other case. Without H.265, -1 becomes 2.
        int q = Integer.valueOf(mContext.getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).getString(uid, "-1"));

        if (SystemVer.support265(uid, getSystemVer(uid))) {

            if (Tools.getPhoneTotalMemory() < 2.8 || Integer.parseInt(Build.VERSION.SDK) < 23) {
                q = 2;
            } else {
                if (q == -1) {
                    String cameraPixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
                    if (cameraPixelShift != null && cameraPixelShift.equals("1")) {//有抖动
                        String cameraPixel = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel");
                        if (cameraPixel != null) {
                            if (cameraPixel.equals("300")) {
                                q = 100;
                            } else {
                                q = 1;
                            }
                        } else {
                            q = 1;
                        }
                    } else {
                        q = 1;
                    }
                }
            }
        } else {
            if (q == -1) {
                q = 2;
            }
        }

        // 是否是mstar_IC
        boolean ivType = DualConfig.typeIc_Mstar(uid);

        String oemId = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_oemid");
        String cameraPixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
        String cameraPixel = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel");

        boolean isSuper = false;
        boolean pixelCurrent = false;

        // ACEL OEM devices and, in the KR build, MStar chips with pixel shift adjust a 1: to 100
        // at pixel "300", otherwise to 2. Values other than 1 pass through unchanged.
        if (oemId != null && oemId.toUpperCase().equals("ACEL")) {
            if (cameraPixelShift != null && cameraPixelShift.equals("1")) {//有抖动
                if (cameraPixel != null && cameraPixel.equals("300")) {
                    if (q == 1) {
                        q = 100;
                    }
                } else {
                    if (q == 1) {
                        q = 2;
                    }
                }
            }
        }


        if (DualConfig.isKR()) {
            if (ivType) {
                if (cameraPixelShift != null && cameraPixelShift.equals("1")) {//有抖动
                    if (cameraPixel != null && cameraPixel.equals("300")) {
                        if (q == 1) {
                            q = 100;
                        }
                    } else {
                        if (q == 1) {
                            q = 2;
                        }
                    }
                }
            }
        }


        // Final clamp: 100 survives only with pixel shift and pixel "300", where a 1 turns into 2
        // and pixelCurrent is true; every other 100 becomes 2. Example: shift "0" with 100 saved
        // returns 2. isSuper is true with pixel shift or pixel "300".
        if (cameraPixelShift != null && cameraPixelShift.equals("1")) {//有抖动
            isSuper = true;
            if (cameraPixel != null) {
                if (cameraPixel.equals("300")) {
                    pixelCurrent = true;
                    if (q == 1) {
                        q = 2;
                    }
                } else {
                    if (q == 100) {
                        q = 2;
                        pixelCurrent = false;
                    }

                }
            } else {
                if (q == 100) {
                    q = 2;
                    pixelCurrent = false;
                }
            }
        } else {
            if (q == 100) {
                q = 2;
                pixelCurrent = false;
            }
        }


        if (cameraPixel != null && cameraPixel.equals("300")) {
            isSuper = true;
        }


        LogTools.debug("play", "Livestream：getMultiStreamValue isSuper=" + isSuper + ", pixelCurrent=" + pixelCurrent + ", return q=" + q + ", oemid=" + oemId + ", ictype is mstar=" + ivType);

        // Pixels "400", "500" and "600" use the high-quality view, and every other value uses the
        // normal one. Zoom state is refreshed as well.
        if (cameraPixel.equals("400") || cameraPixel.equals("500") || cameraPixel.equals("600")) {
            if (null != mModelCallBack)
                mModelCallBack.updateHeighQlity(isSuper, pixelCurrent, q, oemId, ivType);
        } else {
            if (null != mModelCallBack)
                mModelCallBack.updateQlity(isSuper, pixelCurrent, q, oemId, ivType);
        }
        multipleChoice(uid);

        // A final value of 1 on an MStar H.265 device returns -2 after MStarUpdate(true), and the
        // stream-start callers skip the start when they see it.
        if (q == 1) {
            boolean MStarH265 = DualConfig.isMStarH265(uid);
            LogTools.debug("play", "Livestream：getMultiStreamValue isSuper=" + isSuper + ", pixelCurrent=" + pixelCurrent + ", return q=" + q + ", oemid=" + oemId + ", isMStarH265=" + MStarH265);
            if (MStarH265) {
                if (null != mModelCallBack) mModelCallBack.MStarUpdate(true);
                return -2;
            }
        }

        return q;
    }

    /**
     * Firmware version saved per device in the "system_firm" preferences, or "0" when none was
     * saved. All SystemVer checks in this class read it.
     */
    protected String getSystemVer(String did) {
        String spname = "system_firm";
        SharedPreferences mySharePreferences = mContext.getSharedPreferences(spname, Context.MODE_PRIVATE);
        return mySharePreferences.getString(did, "0");
    }


    /**
     * Runs on the Timer thread every 5 s and turns the byte sum into KB per second. Example:
     * 2,560,000 bytes gives 2560000/1024/5 = 500, shown as "500". Speeds of 1 or less are not
     * reported, and the sum is reset either way.
     */
    class MKSpeedTimerTask extends TimerTask {
        @Override
        public void run() {
            double speed = sunVideoSpeed / 1024 / 5;
            DecimalFormat df = new DecimalFormat("0.##");//格式化小数
            String speedStr = df.format(speed);
            if (null != mModelCallBack) {
                if (speed > 1) mModelCallBack.videoSpeed(speedStr);
            }
            sunVideoSpeed = 0;
        }
    }

    /**
     * Asks for baby parameters every 10 s on an executor thread until closeRun. The loop checks
     * the flag only after each sleep, so it can run up to 10 s after being stopped.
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
     * Visits preset slots 1 to 5 in order, skips slots without a saved image, and for each slot
     * with one sends (index-1)*2+31 and waits 5 s. Example: images in slots 2 and 4 send 33, wait,
     * 37, wait, then the tour ends and isRresetCruise is cleared.
     */
    class resetCruiseRun implements Runnable {
        private int index = 1;
        private boolean isRun = true;

        @Override
        public void run() {
            while (isRun) {
                String filePath = getPresetBitmapFilePath(index);
                if (filePath == null) {
                    index++;
                } else {
                    NativeCaller.PPPPPTZControl(uid, (index - 1) * 2 + 31);
                    index++;
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (index > 5) {
                    isRun = false;
                    isRresetCruise = false;
                }
            }
        }

        public void closeRun() {
            isRun = false;
        }
    }


    /**
     * 创建一个截图
     */
    private Bitmap createVideoImg(byte[] videobuf, int h264data, int width, int height, int size) {
        // Raw frames are converted by PPPManager into an RGB565 buffer the size of the frame.
        // Other frames are decoded as compressed image bytes, which gives null if decoding fails.
        Bitmap pic = null;
        if (h264data >= 1 && width > 0 && height > 0) {
            PPPManager.VideoFrame videoFrame = new PPPManager.VideoFrame();
            videoFrame.videoBuffer = videobuf;
            videoFrame.width = width;
            videoFrame.height = height;
            videoFrame.h264Data = h264data;

            ByteBuffer pixelBuffer = PPPManager.shareInstance().getRgb565(videoFrame);

            pic = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            pic.copyPixelsFromBuffer(pixelBuffer);
        } else {
            pic = BitmapFactory.decodeByteArray(videobuf, 0, size);
        }
        return pic;
    }


    /**
     * Runs on the executor. The list is rebuilt from LocalCameraData.listItems, leaving out
     * entries whose status is 3, 4, 5, 6, 7 or 20. pos is the current uid's index in the filtered
     * list, or 0 when the uid is absent. The listen view is restored first if the last session
     * ended with listen on.
     */
    private void initOtherCameraList() {


        if (!executor.isShutdown()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (getTalkOrListener() == 1 && null != mModelCallBack) {
                        mModelCallBack.initStutsView(1);
                    }
                    int pos = 0;
                    allCameraDataList.clear();
                    if ((LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0)) { // 再填充剩下的
                        for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                            Map<String, Object> map = LocalCameraData.listItems.get(i);
                            int status = (int) map.get("pppp_status");
                            if (status != 4 && status != 3 && status != 7 && status != 5 && status != 6 && status != 20) {
                                allCameraDataList.add(map);
                                if (((String) map.get("cameraid")).equals(uid)) {
                                    pos = allCameraDataList.size() - 1;
                                }
                            }
                        }
                    }
                    if (pos < 0) pos = 0;
                    if (null != mModelCallBack)
                        mModelCallBack.getOtherCameraList(allCameraDataList, pos);

                }
            });

        }

    }

    /**
     * Stored per device in a preference file named after the uid: 1 means listen was on when the
     * session ended, 0 means off.
     */
    private void saveTalkOrListener(int value) {
        String sharedPreName = uid + "TalkOrListener";
        //在本地保存 对讲和监听的信息
        mContext.getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).edit().putInt(uid, value).commit();
    }

    private int getTalkOrListener() {
        String sharedPreName = uid + "TalkOrListener";
        return mContext.getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).getInt(uid, 0);
    }


    /**
     * Teardown order matters. Audio, recording, cruises and polling are stopped first. The handler
     * queue is then cleared before the stop message is posted, so that message is not removed, and
     * the callback is dropped so late native events are ignored. shutdownNow interrupts any
     * running workers.
     */
    @Override
    public void release() {
        if (isLaser && !isMsg) setLaserState(false);
        if (tempIsListen) {
            saveTalkOrListener(1);
        } else {
            saveTalkOrListener(0);
        }
        if (speedTimer != null) speedTimer.cancel();
        if (sp != null) sp.release();
        sendTakeVideo(false);
        sendListen(false);
        sendSpeak(false, 0);
        if (null != customAudioRecorder) customAudioRecorder.releaseRecord();
        closePanCruise();
        sendBabyCMD(false);
        startPPPPLiveHandler.removeCallbacksAndMessages(null);
        setICameraPlayModelCallBack(null);
        // The device stream is stopped only if this model received frames and its uid is still the
        // shared playing id, so closing one screen does not stop a stream another screen owns.
        if (isOpening && uid.equals(synchronPlayinguid)) {
            Message stopKeep = startPPPPLiveHandler.obtainMessage();
            stopKeep.what = 3;
            stopKeep.obj = uid;
            stopKeep.sendToTarget();
            isOpening = false;
        }
        executor.shutdownNow();

        //流量
        float f1 = (float) (currentFlow / 1024.0d / 1024.0d);
        // Session bytes become megabytes and are added to both the day and month totals of the
        // type chosen at construction. Example: 52,428,800 bytes adds 50 to each.
        if (netType == 1) {//wifi流量
            SharedFlowData.setSharedPreferencewifiFlowData(countFlow + f1, mContext);
            SharedFlowData.setSharedPreferencewifiMonthFlowData(f1 + monthFlow, mContext);
        } else {//3G
            SharedFlowData.setSharedPreference3gFlowData(countFlow + f1, mContext);
            SharedFlowData.setSharedPreference3gMonthFlowData(f1 + monthFlow, mContext);
        }

        // Low-power devices opened from a real-video push screen get a shorter keep-active of 10
        // before they go back to sleep.
        if (LowPowerUtils.isLowPower(uid)) {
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

    //网络类型
    public int getAPNType(Context context) {

        // Returns 1 for Wi-Fi. Mobile returns 3 when the extra info is "cmnet" in any case, 2 for
        // other extra info, and -1 when it is null. No active network or any other type returns
        // -1.
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) {
            return -1;
        }

        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {//移动流量

            if (networkInfo.getExtraInfo() == null) return -1;

            String t = networkInfo.getExtraInfo();
            if (t.toLowerCase().equals("cmnet")) {

                return 3;
            } else {
                return 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {//wifi
            return 1;
        }

        return -1;
    }

    /**
     * 获取 RZI 红外与 Zigbee 设备列表
     */
    protected void getRziDeviceData(final String uid) {
        // Runs on the executor and reads two tables for the uid. Infrared entries are kept as
        // stored; Zigbee entries are kept only when their mark starts with 80 (bulb), 71 (socket)
        // or 42 (environment). The callback is made from the worker thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<RziInfraredDevice> infraredDevicesList = new ArrayList<>();
                databaseUtils.open();
                Cursor cursor = databaseUtils.findRZIDev(uid);
                while (cursor.moveToNext()) {
                    RziInfraredDevice device = new RziInfraredDevice();
                    device.mac = cursor.getString(cursor.getColumnIndex("mac"));
                    device.name = cursor.getString(cursor.getColumnIndex("name"));
                    device.type = cursor.getString(cursor.getColumnIndex("type"));
                    infraredDevicesList.add(device);
                }
                Cursor cursor_1 = databaseUtils.findRZIZIGBEEDev(uid);
                while (cursor_1.moveToNext()) {
                    String mark = cursor_1.getString(cursor_1.getColumnIndex("mark"));
                    if ((mark.startsWith("80")) || (mark.startsWith("71")) || (mark.startsWith("42"))) {
                        RziInfraredDevice device = new RziInfraredDevice();
                        device.mac = cursor_1.getString(cursor_1.getColumnIndex("mac"));
                        device.name = cursor_1.getString(cursor_1.getColumnIndex("name"));
                        if (mark.startsWith("80")) {
                            device.type = "Zigbee_Bulb";
                        } else if (mark.startsWith("71")) {
                            device.type = "Zigbee_Socket";
                        } else if (mark.startsWith("42")) {
                            device.type = "Zigbee_Environment";
                        }
                        infraredDevicesList.add(device);
                    }
                }
                cursor_1.close();
                cursor.close();
                if (null != mModelCallBack) mModelCallBack.updateRziDev(infraredDevicesList);
            }
        });


    }
}
