/*
 * Drives the screen opened from a doorbell or camera push. It reads the device's stored password,
 * brings up a P2P connection (low-power devices get their own wake-up paths) and reads cached
 * capability flags to set up the view. It then feeds frames from one of three sources into the
 * IDvPushPlayActivity callback: the live stream, the TF-card recording nearest the push time, or
 * cloud clips. Native callbacks arrive through the BridgeService and CameraPlayDao interfaces and
 * are filtered by the current uid, and live-stream start and stop go through one Handler.
 * mVIDEO_PLAY_CURRENT decides which source's frames reach the view, and videoCurrentModel is the
 * one switch that stops the old source and starts the new one. Callers attach the view, call
 * setDate and optionally setYunUrlList, and end with release, which tears down audio, timers and
 * the worker pool and saves traffic totals.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import static vstc.BDRD.mk.dvdoor.core.DvConfig.VIDEO_PLAY_CURRENT.TF;
import static vstc.BDRD.mk.dvdoor.core.DvConfig.VIDEO_PLAY_CURRENT.VIDEO;
import static vstc.BDRD.mk.dvdoor.core.DvConfig.VIDEO_PLAY_CURRENT.YUN;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.bean.PushBean;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.bean.DoorBellDevice;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.bean.results.RecordTimePushBean;
import vstc.BDRD.bean.results.RenderBean;
import vstc.BDRD.client.R;
import vstc.BDRD.data.SharedFlowData;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.helper.VstCamMsgHelper;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.mk.datautils.PresetImDataRepository;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayModel;
import vstc.BDRD.mk.dvdoor.utils.Url2LocalFileUtils;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mk.utils.Tools;
import vstc.BDRD.mvp.helper.CTimeHelper;
import vstc.BDRD.mvp.thread.VideoPlayer;
import vstc.BDRD.push.utils.CloudDeal;
import vstc.BDRD.push.utils.TimeConversion;
import vstc.BDRD.rx.RxClickListenner;
import vstc.BDRD.rx.RxOnFinishListenner;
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
import vstc.BDRD.utilss.DisplayStatusUtil;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.recordsliderview.TimeStringUtils;
import vstc.BDRD.widgets.recordsliderview.bean.VideoDbBean;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;
import vstc2.nativecaller.PPPManager;
import vstc2.nativecaller.dao.CameraPlayDao;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * 门铃推送播放
 */
public class DvMsgPlayModel implements IDvPushPlayModel, CameraPlayDao,
        CustomAudioRecorder.AudioRecordResult,
        BridgeService.BabyCallInterface,
        BridgeService.DB1NotifyInterface,
        BridgeService.LowPwerInterface,
        BridgeService.CameraPresetInterface,
        PresetImDataRepository.PresetImDataRepositoryCallBack,
        BridgeService.PlayBackTFInterface{
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    protected  String tag =getClass().getName();
    // ----------------------------------------------------------------------------------
    // -----------------------------------其他app变量常用-----------------------------------
    // ----------------------------------------------------------------------------------
    protected IDvPushPlayActivity mActivity; //activity回调
    protected Context mContext;
    /**
     * Fixed pool of 10 workers. It runs the PTZ cruise commands, snapshot encoding, the preset
     * cruise loop, the baby-sensor poller and the Rzi database read. release calls shutdownNow on
     * it, so no work can be queued after that.
     */
    private ExecutorService executor;//多线程处理
    /**
     * Holds the shutter sample loaded in the constructor; play(1, …) refers to that sample by its
     * id. It is released in release.
     */
    private SoundPool sp;
    /**
     * Built fresh in setDate for each push; it carries the device id, event, date, name and
     * decrypted password before they are copied into uid, pwd and name.
     */
    private DoorBellDevice mDoorBell;
    /**
     * Opened and closed around each use, both in setDate and on the worker thread in
     * getRziDeviceData. getDBName points it at the current account's database first.
     */
    protected DatabaseUtil databaseUtils;//数据库操作
    private String accountname;//用于数据库的名
    // ----------------------------------------------------------------------------------
    // -----------------------------------设备信息----------------------------------------
    // ----------------------------------------------------------------------------------
    protected String uid = "";
    /**
     * Replaced by the decrypted device password in setDate before any connection or CGI call uses
     * it.
     */
    protected String pwd = "12346";
    protected String cuser = "";
    protected String name = "";
    /**
     * When true, openLiveStream skips the weak-password redirect and opens the stream anyway.
     */
    private boolean weakPwdNoCheck=false;//是否不再检测弱密码
    /**
     * Last P2P state reported for this uid with MsgType 0 or 7. The value 2 counts as logged in
     * and gates live streaming, TF playback and the pixel-shift restart.
     */
    protected int status;//登录状态
    /**
     * Preset slot, 1 to 5, whose thumbnail the next captured live frame will be saved as; -1 when
     * no preset capture is pending.
     */
    protected int savePresetPhotoIndex = -1;//正在保存的点位照片的标记
    // ----------------------------------------------------------------------------------
    // -----------------------------------视频信息----------------------------------------
    // ----------------------------------------------------------------------------------
    private double sunVideoSpeed = 0;//计算视频帧速度的参数
    /**
     * Samples the byte counter every 5 s after an initial 2.5 s delay, so the first speed report
     * comes at 2.5 s. Cancelled in release.
     */
    private Timer speedTimer = new Timer();//计算视频帧的定时器
    private Bitmap photoBmp;//截屏图片
    /**
     * needPhoto is the single trigger checked in setVideoData. needTakePhoto and
     * needSavePreserPhoto say what to do with the captured frame, and both can be set so one frame
     * serves both uses.
     */
    private boolean needTakePhoto = false; // 需要截图
    private boolean needSavePreserPhoto = false;//需要保存预置点
    private boolean needPhoto = false;//是否需要截图
    /**
     * Lets only the first live frame call getMultiStreamValue, which pushes the quality state to
     * the view.
     */
    private boolean isfristCamera = true;//是否第一次视频
    /**
     * Kept so that audio is restarted after a reconnect or a pixel-shift restart; release also
     * stores it through saveTalkOrListener.
     */
    private boolean tempIsListen = false;//是否监听
    /**
     * Toggled by sendPanRresetCruise and cleared by the cruise loop itself once it has passed slot
     * 5.
     */
    private boolean isRresetCruise = false;//是否正在循环巡航
    private resetCruiseRun mresetCruiseRun;//循环巡航的任务
    private boolean tempTakeVideo = false;//临时是否录像
    private boolean tempTakeCurise = false;//是否开启巡航
    /**
     * Non-null only while a local recording runs. Stopping does nothing unless it is set, which
     * keeps the media scan from running twice.
     */
    private String strRecord;//录像的路径
    // ----------------------------------------------------------------------------------
    // -----------------------------------音频信息----------------------------------------
    // ----------------------------------------------------------------------------------
    private String timePush;//消息推送的时间
    /**
     * Remembered so the talk channel is reopened once the device logs in again.
     */
    private boolean tempTakeSpeak = false;//是否开启对讲
    /**
     * Flipped locally by sendPrivacyPosition and overwritten by the device's reply to cmd 2013 in
     * setCallBackTransCMDString.
     */
    private boolean isPrivacy = false;//C46s
    private GetBabyThread mGetBabyThread;//特殊摄像头
    /**
     * The buffer and audioPlayer are created together and lazily. Live listening and TF-card PCM
     * playback share them.
     */
    private CustomBuffer AudioBuffer = null;//监听数据缓冲区
    private AudioPlayer audioPlayer = null;//监听线程
    /**
     * Created on the first talk request, with the echo-cancel flag as it was at that moment. Later
     * changes to isEcho do not rebuild it.
     */
    private CustomAudioRecorder customAudioRecorder = null;//对讲类
    protected boolean isOpening = false;
    /**
     * Same path as strRecord but not cleared on stop, so the media scan and MediaStore insert can
     * still find the file.
     */
    private String tempPath = "";
    // ----------------------------------------------------------------------------------
    // -----------------------------------推送令牌----------------------------------------
    // ----------------------------------------------------------------------------------
    private String pushToken;
    // ----------------------------------------------------------------------------------
    // -----------------------------------流量统计----------------------------------------
    // ----------------------------------------------------------------------------------
    private int netType = -1;
    /**
     * Raw byte count for this session, summed from streamLen of live frames. release converts it
     * to MB and adds it to both totals below.
     */
    public float currentFlow = 0; //记录一次的的流量
    /**
     * countFlow and monthFlow are loaded in MB from the Wi-Fi counters when netType is 1 and from
     * the mobile counters otherwise, and the same choice decides where release writes them back.
     */
    public float countFlow = 0;//总流量
    public float monthFlow;//该月的流量
    // ----------------------------------------------------------------------------------
    // -----------------------------------预置点缩略图-------------------------------------
    // ----------------------------------------------------------------------------------
    private String saveUidImg = "";
    /**
     * Prefix for the per-user SharedPreferences files that hold zoom and stream-quality choices.
     */
    protected String userId = "";
    private List<String> remotePresetIm = new ArrayList<>(5);//每个摄像头有5个点位的可能
    /**
     * Last login token read in getDBName. setYunUrlList uses it as the push token when the global
     * auth key is missing or "-1".
     */
    private String licenseKey;
    private PresetImDataRepository mPresetImDataRepository;
    // ----------------------------------------------------------------------------------
    // -----------------------------------激光与回音消除-----------------------------------
    // ----------------------------------------------------------------------------------
    private boolean isLaser = false;
    /**
     * True when opened from the message list (setYunUrlList got a URL array). It stops the laser
     * from being switched on in setUID and off in release.
     */
    protected boolean isMsg = false;
    /**
     * Set from the cached echo-cancel capability in setUID and passed to the recorder when it is
     * built.
     */
    private boolean isEcho = false;//防回音
    // ----------------------------------------------------------------------------------
    // -----------------------------------缓存目录----------------------------------------
    // ----------------------------------------------------------------------------------
    private String cashFile;//文件夹目录
    /**
     * Written into every audio chunk header built in setAudioData and tfCardPlay.
     */
    int audio_buffer_start_code = 0xff00ff;
    // ----------------------------------------------------------------------------------
    // -----------------------------------录像回放----------------------------------------
    // ----------------------------------------------------------------------------------
    private boolean isStartPlayBack = false;
    // -----------------------------------消息推送参数--------------------------------------------------------------
    private List<RecordTimePushBean> listsSource;//函数推送获取数据
    /**
     * listsSource is a synchronized list because the native callback thread appends to it while
     * the dealData thread copies it. listsDeal is the sorted copy that thread rebuilds on every
     * pass.
     */
    private List<RecordTimePushBean> listsDeal;//处理过后的数据
    /**
     * groupMsg, clideMsg and tagMsg are stored by setYunUrlList and handed to the local delete
     * after the server confirms a message deletion.
     */
    private int groupMsg = 0;//推送消息group排名
    private int clideMsg = 0;//推送消息clide排名
    private int tagMsg = 0;//推送消息tag排名
    /**
     * fileTFCount is the total record count the device reports and TotalPageSize the number of
     * 100-entry pages. Together they decide whether another page is requested.
     */
    private int fileTFCount = 0;//获取推送文件总条数
    private int TotalPageSize = 0;//请求总包数
    private int currentPageIndex = 0;//请求当前包
    // -----------------------------------消息推送获取参数--------------------------------------------------------------
    private volatile boolean loadOver = false;//请求完成
    /**
     * loadOver and dealOvering are volatile because the callback thread writes them while the
     * dealData thread polls them. dealOvering stays true until that thread has chosen a file or
     * all pages are in.
     */
    private volatile boolean dealOvering = true;//处理完毕
    /**
     * The chosen TF recording. StartPlayBack is only issued when the name is non-empty and the
     * size is positive.
     */
    private int videoSizeTF = 0;
    private String videoNameTF;
    // --------------------------------云视频--------------------------------------------------------------
    private ArrayList<String> yunFileList;//云视频
    /**
     * Records whether the cloud view came from a push (null URL list) or from the message list.
     * yunLoadReset uses it to pick the reset code.
     */
    private YUNVIDEOPLAYFROM yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
    /**
     * notice means the clip must be requested from the cloud through reqCloud; other means URLs
     * were supplied or none are expected.
     */
    private YUN_TYPE yunType = YUN_TYPE.other;
    private VideoPlayer playTimer;
    /**
     * Current video source. Frame callbacks forward data only when their own source matches, and
     * videoCurrentModel is the only place that changes it.
     */
    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.VIDEO;
    /**
     * Only stop lets playYunFile start a clip. playing blocks a second start, and release sets
     * cancel.
     */
    private YUNVIDEOPLAYSTATUS yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
    /**
     * Set when the cloud request reports MSG_AREA_ERROR. Later switches to the cloud source then
     * show the renew prompt instead of playing, unless the message is free.
     */
    private boolean isCloudRenew = false;
    /**
     * Set by the 10 s timeout when no clip arrived, and it makes playYunFile refuse to start.
     * getYunVideo clears it.
     */
    private boolean isReset = false;
    private boolean isFreeMsg = false;
    private String cashYunFile; // 文件夹目录
    /**
     * Incremented for every clip started and passed both to VideoPlayer.setSingleThreadVerify and
     * to the new player.
     */
    private int playId = 0;
    /**
     * Index of the clip now playing. The finish callback uses it to chain to the next URL, and
     * pauseTF uses it to restart the same clip.
     */
    private int playYunFileIndex = 0;
    /**
     * Replaced on every yunLoadReset call, so only the latest 10 s check stays scheduled.
     */
    private Timer yunLoading = new Timer();
    // ----------------------------------------------------------------------------------

    @Override
    public void AudioNoData() {

    }

    /**
     * Sets up everything that does not depend on a device. setDate later picks the device.
     */
    public DvMsgPlayModel(Context context) {
        mContext = context;
        speedTimer.schedule(new MKSpeedTimerTask(), 2500, 5000);
        // databaseUtils must exist before getDBName, which sets the account's database name on it.
        databaseUtils = new DatabaseUtil(context);
        getDBName();
        createCacheFile();
        executor = Executors.newFixedThreadPool(10);
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sp.load(mContext, R.raw.cutpic, 1);
        // getAPNType returns 1 for Wi-Fi, 2 or 3 for mobile and -1 with no active network. Any
        // value but 1, -1 included, selects the mobile counters below.
        netType = getAPNType(context);

        if (netType == 1) {
            countFlow = SharedFlowData
                    .getSharedPreferencewifiFlowData(context);
            monthFlow = SharedFlowData
                    .getSharedPreferencewifiMonthFlowData(context);
        } else {
            countFlow = SharedFlowData
                    .getSharedPreference3gFlowData(context);
            monthFlow = SharedFlowData
                    .getSharedPreference3gMonthFlowData(context);
        }

        userId = MySharedPreferenceUtil.getString(mContext, "userid",
                "dralenex");
        // Shared repository for preset thumbnails; this model registers as its callback, which is
        // how downLoadCompelete and remoteRequsetFail reach it.
        mPresetImDataRepository = PresetImDataRepository
                .getInstace(mContext);
        mPresetImDataRepository
                .setmCallBack(this);
        // These null checks only matter for a subclass; in this class the fields are null when the
        // constructor runs, so the lists are always created here.
        if (listsSource ==null) {
            listsSource = Collections.synchronizedList(new ArrayList<RecordTimePushBean>());
        }
        if (listsDeal == null) {
            listsDeal = new ArrayList<>();
        }
        if (yunFileList == null) {
            yunFileList = new ArrayList<String>();
        }
        isCloudRenew = false;
    }

    /**
     * Passing null detaches the view; release does this, and every callback checks mActivity for
     * null before using it.
     */
    @Override
    public void setICameraPlayModelCallBack(IDvPushPlayActivity cmr) {
        mActivity = cmr;
        LogTools.debug("play", "com：(1) mActivity=" + mActivity);
    }



    /**
     * 设置推送消息的值
     *
     * @param pushJsonResult 表示推送的json值
     */
    @Override
    public void setDate(PushBean pushJsonResult) {
        // Entry point for a new push. It fills the device record, points the model at that device
        // and starts the connection that suits its power type.
        LogTools.debug("play", "com：(1) PushBean=" + pushJsonResult);
        // A null push, or a push for the device already shown, is ignored, so a repeated
        // notification does not reconnect.
        if (pushJsonResult == null  || uid.equals(pushJsonResult.getUid())) {
            return;
        }
        // ---------------初始化相关的参数--------------------
        if (!uid.isEmpty()) {
            resetDate();
        }

        // ===== 常用的参数 =========================================
        mDoorBell = new DoorBellDevice();
        mDoorBell.setDid(pushJsonResult.getUid());
        mDoorBell.setEvent(pushJsonResult.getAlter());
        mDoorBell.setDate(pushJsonResult.getDate());


        // ------获取摄像头从数据库--------------
        databaseUtils.open();
        String name = databaseUtils.fetchAllCameraName(mDoorBell.getDid());
        mDoorBell.setName(name);
        String tempPwd = databaseUtils.fetchAllCameraPwd(mDoorBell.getDid());
        // An empty stored password means the device is not in this account's list. The method
        // returns with the database closed, and uid and the connection still belong to the
        // previous device.
        if ("".equals(tempPwd)) {
            databaseUtils.close();
            return;
        }
        // The stored password is encrypted per device id and must be decrypted before it can be
        // used as a login.
        tempPwd = EncryptionPwdUtils
                .getINSTANCE(mContext)
                .decryptPwd(mDoorBell.getDid(), tempPwd);
        mDoorBell.setDevPwd(tempPwd);
        databaseUtils.close();


        // 对新的摄像头赋值
        setPwd(mDoorBell.getDevPwd());
        setCUser("admin");
        setUID(mDoorBell.getDid());
        setCName(mDoorBell.getName());

        // 设置UI 的界面内容
        if (mActivity != null) {
            // 设置新的界面
            mActivity.setContent(mDoorBell.getName(), mDoorBell.getEvent(), mDoorBell.getDate());
        }

        // Low-power devices limited to the flow policy (onlyBMG) connect through the Flow* native
        // calls; every other device, low-power or not, uses the standard path.
        if (LowPowerUtils.isLowPower(uid)) {
            if (LowPowerUtils.onlyBMG(uid)) {
                // 开启过滤政策
                startPPPConnectFlow();
            } else {
                startPPPConnect();
            }
        } else {
            startPPPConnect();
        }


    }

    /**
     * Handler that owns live-stream start and stop. Code 101 starts P2P, 102 stops and restarts
     * it, 1 opens the stream, and 0 or 3 close it. Posting to it keeps these native calls on the
     * handler's thread and in the order they were requested.
     */
    protected Handler startPPPPLiveHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The posted uid is used for the stream calls, while the P2P codes use the model's
            // current uid.
            String uid = (String) msg.obj;
            switch (msg.what) {
                case 101:
                    LogTools.debug("play", "p2p：startPPPPHandle 101 start uid=" + DvMsgPlayModel.this.uid);
                    startPPPPModel();
                    break;
                case 102:
                    LogTools.debug("play", "p2p：startPPPPHandle 102 restart uid=" + DvMsgPlayModel.this.uid);
                    DualauthenticationUtils.stopPPPPAuto(DvMsgPlayModel.this.uid);
                    startPPPPModel();
                    break;
                case 1:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 1 uid=" + uid + ", GetPPPPLivestreamState="
                            + NativeCaller.GetPPPPLivestreamState(uid));
                    // The stream is opened only when the native layer reports livestream state 10;
                    // in any other state the message is dropped.
                    if (NativeCaller.GetPPPPLivestreamState(uid) == 10) {
                        // getMultiStreamValue picks the quality and also pushes the quality state
                        // to the view before the stream starts.
                        int streamValue = getMultiStreamValue();
                        LogTools.debug("play", "LiveStream：startPPPPHandle 1 uid=" + uid + ", ######StartPPPPLivestream######streamValue=" + streamValue);
                        NativeCaller.StartPPPPLivestream(uid, 10, streamValue);// 打开流
                    }
                    break;
                case 0:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 0 uid=" + uid + ", ######StopPPPPLivestream######");
                    NativeCaller.StopPPPPLivestream(uid);
                    break;
                case 3:
                    LogTools.debug("play", "LiveStream：startPPPPHandle 3 uid=" + uid + ", ######StopPPPPLivestream######");
                    NativeCaller.StopPPPPLivestream(uid);
                    break;
            }
        }
    };

    @Override
    public void setUID(String camera_id) {
        // Stores the device id, wakes or connects low-power devices, then, if a view is attached,
        // reads the cached capability flags for this uid and configures the view and device
        // queries to match.
        uid = camera_id;
        LogTools.debug("play", "com：(1) uid=" + camera_id);

        // 检查是否低功耗设备，如果是则连接并唤醒设备
        if (LowPowerUtils.isLowPower(uid)) {
            // P2P state -2 is stopped and restarted; any state other than 1 starts a fresh
            // connection; state 1 leaves the live connection alone.
            if (NativeCaller.GetP2PConnetState(uid) == -2) {
                LogTools.debug("play", "p2p：(1) restart uid=" + uid);
                DualauthenticationUtils.stopPPPPAuto(uid);
                startPPPPModel();
            } else if (NativeCaller.GetP2PConnetState(uid) != 1){
                LogTools.debug("play", "p2p：(1) start uid=" + uid);
                startPPPPModel();
            }

            // Flow-policy devices are woken with the Flow* calls and the rest with the Mag* calls;
            // both are asked to stay active with the value 30.
            if (LowPowerUtils.onlyBMG(uid)) {
                // 低功耗过滤政策
                LogTools.debug("play", "Lowpower：(1) ---FlowAwakenDevice--- did=" + uid);
                NativeCaller.FlowAwakenDevice(uid);
                LogTools.debug("play", "Lowpower：(1) ---FlowKeepDeviceActive--- did=" + uid + ", time=" + 30);
                NativeCaller.FlowKeepDeviceActive(uid, 30);
            } else {
                LogTools.debug("play", "Lowpower：(1) ---MagLowpowerKeepDeviceActive--- did=" + uid + ", time=" + 30);
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
                LogTools.debug("play", "Lowpower：(1) ---MagLowpowerAwakenDevice--- did=" + uid);
                NativeCaller.MagLowpowerAwakenDevice(uid);
            }
        }


        // Loads this device's preset thumbnails so getPresetBitmapFilePath can answer for slots 1
        // to 5.
        mPresetImDataRepository
                .initPresetImList(uid);
        // Capability checks below run only with a view attached; without one, setUID only stores
        // the id and connects.
        if (mActivity != null) {


            // MP3 firmware is checked first, so a device matching both the MP3 and baby checks is
            // shown as MP3.
            if (SystemVer.isMP3Ver(uid,getSystemVer(uid))){
                mActivity.cameraType(IDvPushPlayActivity.CameraType.MP3);
            }
            else if (SystemVer.isBaByVer(uid,getSystemVer(uid))){
                mActivity.cameraType(IDvPushPlayActivity.CameraType.BABY);
            }else {
                mActivity.cameraType(IDvPushPlayActivity.CameraType.NORMAL);
            }
            mActivity.is265Camera(false);
            // Only the "camera_minor" permission marks the device as shared; otherwise
            // isShareCamera is not called and the view keeps its current state.
            if (DualauthenticationData.getInstance().getPermission(uid)
                    .equals("camera_minor")) {
                mActivity.isShareCamera(true);
            }

            if (MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"device_model_type").equals("2")){
                mActivity.isPicturesCamera(true);
            }else {
                mActivity.isPicturesCamera(false);
            }

            // 回音消除能力
            if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_echocancel_lationVer").equals("1")) {
                isEcho = true;
                mActivity.cancelEcho(true);
            } else {
                isEcho = false;
                mActivity.cancelEcho(false);
            }

            // is54Camera codes come from firmware support and the cached motor flag. support54
            // gives 2 when the motor flag is empty or "-1", else 3. Light-and-siren firmware gives
            // 7 for OEM, 1 for motor "1" and 6 otherwise. Remaining firmware gives 3 for motor
            // "1", 4 for another known value, and 4 or 5 for an unknown value depending on preset
            // support. Example: no support54, light-and-siren, not OEM, motor "0" gives 6.
            String havemotor = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havemotor");
            if (SystemVer.support54(uid,getSystemVer(uid))) {
                if (havemotor.equals("") || havemotor.equals("-1")) {
                    LogTools.debug("play", "com：(1) 54Camera(2)");
                    mActivity.is54Camera(2);
                } else {
                    LogTools.debug("play", "com：(1) 54Camera(3)");
                    mActivity.is54Camera(3);
                }
            } else {

                // 灯与报警
                if (SystemVer.supportLightAndSiren(getSystemVer(uid))) {
                    if (SystemVer.supportOEM(getSystemVer(uid))) {
                        LogTools.debug("play", "com：(1) 54Camera(7)");
                        mActivity.is54Camera(7);
                    } else {
                        if ("1".equals(havemotor)) {
                            LogTools.debug("play", "com：(1) 54Camera(1)");
                            mActivity.is54Camera(1);
                        } else {
                            LogTools.debug("play", "com：(1) 54Camera(6)");
                            mActivity.is54Camera(6);
                        }
                    }
                    LogTools.debug("play", "cgi set/get：(1) get light and siren uid=" + uid);
                    // The light and siren state for these firmwares comes from this request; the
                    // reply arrives in LowPwerCallBack as "o10_light", "o10_siren" or "2109".
                    Native_CGI.getLightAndSirenStatte(uid, pwd);
                } else {
                    if (!("-1".equals(havemotor)) && !("".equals(havemotor))) {
                        if ("1".equals(havemotor)) {
                            LogTools.debug("play", "com：(1) 54Camera(3)");
                            mActivity.is54Camera(3);
                        } else {
                            LogTools.debug("play", "com：(1) 54Camera(4)");
                            mActivity.is54Camera(4); // 预置点
                        }
                    } else {
                        if (SystemVer.supportPreset(uid, getSystemVer(uid))) {
                            LogTools.debug("play", "com：(1) 54Camera(4)");
                            mActivity.is54Camera(4); // 预置点
                        } else {
                            LogTools.debug("play", "com：(1) 54Camera(5)");
                            mActivity.is54Camera(5); // 什么都没有
                        }
                    }
                }
            }

            String havelight = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelight");
            String haveSiren = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havesiren");
            String haveRed = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_have_redblue");
            // Red-blue light is reported from the cached flag; "1" alone counts as present.
            if (mActivity != null) {
                // 红蓝灯
                if (haveRed != null && "1".equals(haveRed)) {
                    mActivity.isRed(true);
                } else {
                    mActivity.isRed(false);
                }
            }
            // When the firmware supports light and siren and the device has no red-blue light, the
            // cached light and siren flags are not pushed, because the request at the start of
            // this branch already asked the device.
            if (SystemVer.supportLightAndSiren(getSystemVer(uid))
                    && (haveRed == null || !("1".equals(haveRed)))) {
            } else {
                if (mActivity != null) {
                    // 查询灯与报警音
                    if (havelight != null && "1".equals(havelight)) {
                        mActivity.isLight(true);
                    } else {
                        mActivity.isLight(false);
                    }
                    if (haveSiren != null && "1".equals(haveSiren)) {
                        mActivity.isSiren(true);
                    } else {
                        mActivity.isSiren(false);
                    }
                }
                // The device is queried only if at least one of light, siren or red-blue is cached
                // as present.
                if (havelight != null && "1".equals(havelight) || haveSiren != null && "1".equals(haveSiren) || haveRed != null && "1".equals(haveRed)) {
                    LogTools.debug("play", "cgi set/get：(1) get light and siren uid=" + uid);
                    Native_CGI.getLightAndSirenStatte(uid, pwd);
                }
            }

            // 低功耗包月流量
            if (LowPowerUtils.onlyBMG(uid)) {
                String signal = "";
                if (LocalCameraData.getMobileCamera(uid) != null) {
                    signal = (String) LocalCameraData.getMobileCamera(uid).get("camera_signal");
                }
                if (signal == null || "".equals(signal) || signal.isEmpty()) {
                    LogTools.debug("play", "cgi set/get：(1) trans_cmd_string.cgi uid=" + uid);
                    NativeCaller.TransferMessage(uid,
                            "trans_cmd_string.cgi?cmd=2138&" + "command=0&loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
                }

                String mobileOperator = MySharedPreferenceUtil.getMobileOperator(mContext, uid);
                mActivity.update4GStatus(signal, mobileOperator);
            }

            // 部分摄像头没有灯
            if (SystemVer.isC13S(getSystemVer(uid))) {
                mActivity.haveLight(false);
            } else {
                mActivity.haveLight(true);
            }

            // SDCard播放
            boolean device_have_sdcard = MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, uid, "device_have_sdcard");
            if (device_have_sdcard) {
                String sdCardState = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havetf");
                if (sdCardState.equals("0")) {
                    mActivity.haveTfcard(false);
                } else {
                    mActivity.haveTfcard(true);
                }
            } else {
                mActivity.haveTfcard(false);
            }


            // 云存储播放
            boolean supportCS = MyDBUtils.getDbUtils(mContext).findSingleBean(IsSupportCS.class, "uid", uid) != null;
            mActivity.haveYun(supportCS && "BDRD".equals("VSTC"));

            // 有无喇叭
            String horn = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehorn");
            if (horn.equals("") || horn.equals("-1")) {

            } else {
                if (horn.equals("1")) {
                    mActivity.haveHron(true);
                } else {
                    mActivity.haveHron(false);
                }
            }
            // 有无麦克
            String mic = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havemic");
            if (mic.equals("") || mic.equals("-1")) {

            } else {
                if (mic.equals("1")) {
                    mActivity.haveMic(true);
                } else {
                    mActivity.haveMic(false);
                }
            }
            // 有无激光
            String laser = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelaser");
            if (!(laser.equals("")) && !(laser.equals("-1"))) {
                if (!isMsg) {
                    if (laser.equals("1")) {
                        isLaser = true;
                        LogTools.debug("play", "com：(1) Laser");
                        setLaserState(true);
                        mActivity.updateLaserState(true);
                    } else {
                        LogTools.debug("play", "com：(1) no Laser");
                        mActivity.updateLaserState(false);
                    }
                }
                LogTools.debug("play", "com：(1) haveLaser=" + laser);
                mActivity.haveLaser(laser.equals("1"));

                // 获取激光打开状态
                getLaserState();
            } else {
                LogTools.debug("play", "com：(1) haveLaser false");
                mActivity.haveLaser(false);
            }

            // 变焦
            mActivity.isCameraFocus(SystemVer.isSupportFocus(uid, getSystemVer(uid)));
            mActivity.isCameraEnlarge(SystemVer.isSupportEnlarge(getSystemVer(uid)));
            // 倍数
            if (SystemVer.isSupportZoomMul(uid, getSystemVer(uid))) {
                getZoomMultiple();
                mActivity.isCameraZoomMul(true);
            } else if ("2".equals(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_have_focus"))) {
                getZoomMultiple();
                mActivity.isCameraZoomMul(true);
            } else {
                mActivity.isCameraZoomMul(false);
            }

            // 报警设置
            if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("1") || MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("2")) {
                mActivity.isCameraHumanMotion(true);
            } else {
                mActivity.isCameraHumanMotion(false);
            }

            // 人体报警
            if (MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("1")) {
                mActivity.isCameraHuman(true);
                LogTools.debug("play", "cgi set/get：(1) get humanTrack uid=" + uid);
                Native_CGI.getHumanTrack(uid, pwd);
            } else {
                mActivity.isCameraHuman(false);
            }

            // 获取Rzi/ZigBee子设备列表
            if (SystemVer.isSupportRzi(uid, getSystemVer(uid)) || SystemVer.isSupportRzi_zigbee(uid, getSystemVer(uid))) {
                getRziDeviceData(uid);
            }

            // C46s
            if (SystemVer.supportC46s(uid, getSystemVer(uid))) {
                // 获取C46s隐藏状态
                LogTools.debug("play", "cgi set/get：(1) get privacyState uid=" + uid);
                Native_CGI.getPrivacyState(uid, pwd);
                mActivity.isC46s(true);
            } else if ("1".equals(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_haveprivacy"))) {
                LogTools.debug("play", "cgi set/get：(1) get privacyState uid=" + uid);
                Native_CGI.getPrivacyState(uid, pwd);
                mActivity.isC46s(true);
            } else {
                mActivity.isC46s(false);
            }

            // -----------电池-------------
            if (LowPowerUtils.isLowPower(uid)) {
                // The battery listener compares against the camera_id argument captured here and
                // forwards only "batteryRate" messages.
                BridgeService.setPowerInterface(new BridgeService.PwerInterface() {

                    @Override
                    public void PwerCallBack(String did, String msg,
                                             String gsmValue, String powerValue) {
                        if (camera_id.equals(did)) {
                            if (mActivity != null) {
                                if (msg.equals("batteryRate")) {
                                    mActivity.isPowerInfo(gsmValue, powerValue);
                                }
                            }
                        }
                    }

                });
                mActivity.isPowerDevice(true);
                // 获取信息
                LogTools.debug("play", "cgi set/get：(1) get db device power uid=" + uid);
                Native_CGI.getDBDevicePower(uid, pwd);
                // 获取信息
                LogTools.debug("play", "cgi set/get：(1) get c90s device power uid=" + uid);
                Native_CGI.getC90sDevicePower(uid, pwd);
                /**
                 * 低功耗TransferMessage 命令
                 */
                /**
                 * 获取电量，信号值等信息
                 */
                LogTools.debug("play", "cgi set/get：(1) get_status.cgi uid=" + uid);
                // Two raw TransferMessage requests follow, a status read and cmd 2106, each
                // carrying the admin login and pwd.
                NativeCaller
                        .TransferMessage(
                                uid,
                                "get_status.cgi?"
                                        + "loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
                /**
                 * 设置低功耗模式
                 */
                LogTools.debug("play", "cgi set/get：(1) trans_cmd_string.cgi uid=" + uid);
                NativeCaller.TransferMessage(uid, "trans_cmd_string.cgi?cmd=2106&" + "command=7&mark=123456789"
                                + "&loginuse=admin&loginpas=" + pwd,
                        1);
            } else {
                mActivity.isPowerDevice(false);
            }

            // Alarm capability comes straight from the firmware check.
            mActivity
                    .isAlarmDevice(SystemVer.supportAlarm(uid, getSystemVer(uid)));
            // 特殊版本处理
            sendBabyCMD(SystemVer
                    .isBaByVer(uid, getSystemVer(uid)));
        }


    }

    @Override
    public void setPwd(String camera_pwd) {
        LogTools.debug("play", "com：(1) pwd updated");
        pwd = camera_pwd;
    }

    @Override
    public void setWeakPwdNoCheck(boolean noCheck) {
        weakPwdNoCheck=noCheck;
    }

    @Override
    public void resetPwd(String camera_pwd) {
        // Unlike setPwd, this also restarts P2P for the current uid with the new password.
        pwd = camera_pwd;
        LogTools.debug("play", "p2p：(1) start uid=" + uid);
        DualauthenticationUtils.startP2pForPlay(mContext, uid, camera_pwd);
    }

    @Override
    public void setCUser(String cUser) {
        cuser = cUser;
    }

    @Override
    public void setCName(String camera_name) {
        LogTools.debug("play", "com：(1) name=" + camera_name);
        name = camera_name;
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
     * Reads the saved zoom multiple from the "<userId>_zoomMultiple" preferences, keyed by uid.
     * With nothing saved the default "-1" is sent to the view as -1.
     */
    public void getZoomMultiple() {
        String userId = this.userId + "_zoomMultiple";
        Context context =mContext;
        String value = context.getSharedPreferences(userId,Context.MODE_PRIVATE).getString(uid, "-1");
        int zoomMulValue = Integer.valueOf(value);
        if (mActivity != null) {
            mActivity
                    .updateZoomMultiple(zoomMulValue);
        }
    }

    @Override
    public void sendTakePhoto() {
        sp.play(1, 1, 1, 1, 0, 1);
        needTakePhoto = true;
        needPhoto = true;
    }

    @Override
    public void sendTakeVideo(boolean b) {
        if (uid.equals("")) {
            return;
        }
        tempTakeVideo = b;
        if (tempTakeVideo) {
            File file = new File(Environment.getExternalStorageDirectory(), Eye4StringUtils.getString("DCIM/Eye4"));
            if (!file.exists()) {
                file.mkdirs();
            }
            String strDate = Tools.getStrDate();
            File fileImg = new File(file, "Camera_" + strDate);
            String pre = fileImg.getAbsolutePath();
            strRecord = pre + ".mp4";
            tempPath = pre + ".mp4";

            LogTools.debug("play", "cgi set/get：camera_control.cgi uid=" + uid);
            NativeCaller.TransferMessage(uid, "camera_control.cgi?param=26&value=1" + "&loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
            LogTools.debug("play", "cgi set/get：record local uid=" + uid + ", strRecord=" + strRecord + ", b=" + 1);
            NativeCaller.RecordLocal(uid, strRecord, 1);

        } else {
            // The null check makes a second stop, such as the one in release, a no-op.
            if (strRecord != null) {
                LogTools.debug("play", "cgi set/get：record local uid=" + uid + ", strRecord=" + "" + ", b=" + 0);
                NativeCaller.RecordLocal(uid, "", 0);
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(tempPath)));
                BaseApplication.getContext().sendBroadcast(scannerIntent);
                insertIntoMediaStore(BaseApplication.getContext(), true, new File(tempPath), System.currentTimeMillis());
                strRecord = null;
            }
        }
    }

    @Override
    public void savePhoto(Bitmap bitmap) {
        sp.play(1, 1, 1, 1, 0, 1);
        Tools.savePicToSDcard(mContext, uid, bitmap);
    }

    @Override
    public synchronized void sendListen(boolean isListen) {
        tempIsListen = isListen;
        if (tempIsListen) { // 打开监听
            // The buffer and player are created only on the first listen and reused afterwards;
            // ClearAll drops stale audio before playback restarts.
            if (AudioBuffer == null) {
                AudioBuffer = new CustomBuffer();
                audioPlayer = new AudioPlayer(AudioBuffer);
            }
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
            NativeCaller.PPPPStartAudio(uid);
        } else {
            // Stopping does nothing when the buffer was never created.
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStop();
                NativeCaller.PPPPStopAudio(uid);
            }
        }
    }

    @Override
    public synchronized void sendSpeak(boolean b, int actionDownInt) {

        tempTakeSpeak = b;
        if (customAudioRecorder == null) {
            if (tempTakeSpeak) {
                if (isEcho) {
                    customAudioRecorder = new CustomAudioRecorder(DvMsgPlayModel.this, mContext, true);
                } else {
                    customAudioRecorder = new CustomAudioRecorder(DvMsgPlayModel.this, mContext, false);
                }
            }
        }

        if (!uid.equals("")) {
            if (customAudioRecorder == null) {
                return;
            }
            // The second argument of PPPPStartTalk2 is 1 when listening is already on and 0
            // otherwise.
            if (tempTakeSpeak) {
                customAudioRecorder.StartRecord();
                if (tempIsListen) {//打开了监听
                    NativeCaller.PPPPStartTalk2(uid, 1);
                } else {
                    NativeCaller.PPPPStartTalk2(uid, 0);
                }
            } else {
                customAudioRecorder.StopRecord();
                NativeCaller.PPPPStartTalk(uid);
            }
        }

    }

    /**
     * 释放切换至大屏
     */
    @Override
    public void changeFullRelease() {
        // Same audio, recording and cruise teardown as release, but the connection, stream and
        // timers stay up.
        sendTakeVideo(false);
        sendListen(false);
        sendSpeak(false, 0);
        if (customAudioRecorder != null) {
            customAudioRecorder.releaseRecord();
        }
        closePanCruise();
    }

    @Override
    public void sendMove2(int python) {
        // The PTZ code from the caller is sent unchanged.
        NativeCaller.PPPPPTZControl(uid, python);
    }

    @Override
    public void sendPanVerticalCruise(final boolean isVertical) {
        // Runs on the worker pool so the native call does not block the caller. true sends code 26
        // and false code 27.
        executor.execute(new Runnable() {
            public void run() {
                if (isVertical) {
                    NativeCaller.PPPPPTZControl(uid, 26);
                } else {
                    NativeCaller.PPPPPTZControl(uid, 27);
                }
            }
        });
    }

    @Override
    public void sendPanHorizontalCruise(final boolean isHorizontal) {
        // true sends code 28 and false code 29.
        executor.execute(new Runnable() {
            public void run() {
                if (isHorizontal) {
                    NativeCaller.PPPPPTZControl(uid, 28);
                } else {
                    NativeCaller.PPPPPTZControl(uid, 29);
                }
            }
        });
    }

    @Override
    public void sendPanRresetCruise(final boolean isResetCruise) {
        // The flag flips on every call whatever the argument, so closePanCruise calls this only
        // while a cruise runs, which turns it off.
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
    public String getPresetBitmapFilePath(int position) {
        // position is 1-based: slot 1 reads index 0. A null entry means no thumbnail is saved for
        // that slot.
        return mPresetImDataRepository
                .getPresetImList(uid).get(position - 1);
    }

    @Override
    public void setResetCruise(final int point) {
        executor.execute(new Runnable() {
            public void run() {
                // A slot without a thumbnail gets the even code (point - 1) * 2 + 30 and arms a
                // frame capture so the next live frame becomes its thumbnail. A slot with one gets
                // the odd code + 31. Slot 3 thus sends 34 or 35.
                String FilePath = getPresetBitmapFilePath(point);
                if (FilePath == null) {
                    savePresetPhotoIndex = point;
                    needPhoto = true;
                    needSavePreserPhoto = true;
                    NativeCaller.PPPPPTZControl(uid, (point -1) * 2 + 30);
                } else {
                    NativeCaller.PPPPPTZControl(uid, (point -1) * 2 + 31);
                }
            }
        });
    }

    @Override
    public void deletePresetCruise(int point) {
        // The local thumbnail is removed before the device command; slot 1 sends code 62 and slot
        // 5 code 66.
        mPresetImDataRepository
                .deletePresetIm(uid, point);
        if (mActivity != null) {
            mActivity.savePresetPhtoSucess();
        }
        NativeCaller.PPPPPTZControl(uid, point - 1 + 62);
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
    public void sendC34Cmd(int flag, int data) {
        // Flags 19, 20 and 16 go to PTZ control unchanged, 17 and 18 go to camera control with
        // data, and other flags are ignored.
        if (flag == 19
                || flag == 20) {
            NativeCaller.PPPPPTZControl(uid, flag);
        }
        if (flag == 16) {
            NativeCaller.PPPPPTZControl(uid,
                    16);
        }
        if (flag == 18 || flag == 17) {
            NativeCaller.PPPPCameraControl(uid, flag, data);
        }
    }

    @Override
    public void zoomMultiple(final int point) {
        // The multiple is saved with commit under the same key getZoomMultiple reads, then sent to
        // the device.
        String sharedRst =userId + "_zoomMultiple";
        mContext.getSharedPreferences(sharedRst, Context.MODE_PRIVATE)
                .edit().putString(uid, String.valueOf(point))
                .commit();
        Native_CGI.setPanZ(uid, pwd, point, 0);
    }

    @Override
    public void sendLight(boolean isOpenLight) {
        Native_CGI.setLightState(uid, pwd, isOpenLight);
    }

    @Override
    public void sendSiren(boolean isOpenSiren) {
        Native_CGI.setSireState(uid, pwd, isOpenSiren);
    }

    @Override
    public void sendRed(boolean isOpenRed) {
        Native_CGI.setRedState(uid, pwd, isOpenRed);
    }

    @Override
    public void sendPrivacyPosition(boolean isOver) {
        // The local flag flips on every call; isOver is not used. The new state is saved only
        // while a view is attached.
        isPrivacy = !isPrivacy;
        Native_CGI.setPrivacy(uid, pwd, isPrivacy);
        if (mActivity != null) {
            mActivity.updateC46s(isPrivacy);
            MySharedPreferenceUtil.savePrivacySupport(mContext, uid, isPrivacy);
        }
    }

    @Override
    public void setC46sWatchPosition(int pos) {
        Native_CGI.setC64WatchPosition(uid, pwd, pos);
    }

    @Override
    public void setLaserState(boolean isChecked) {
        Native_CGI.setLaserState(uid, pwd, isChecked);
    }

    @Override
    public void getLaserState() {
        // Asks the device only when the cached laser flag is known (neither empty nor "-1").
        String laser = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havelaser");
        if (!(laser.equals("")) && !(laser.equals("-1"))) {
            Native_CGI.getLaserState(uid, pwd);
        }

    }

    @Override
    public void msgDelete() {
        // Runs on its own thread because it posts to the server. The payload names the device, the
        // push day as yyyyMMdd and the push time in whole seconds (milliseconds / 1000). The local
        // copy is deleted only on HTTP 200, and every other outcome reports failure to the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = MySharedPreferenceUtil.getString(mContext, "userid",
                        "");
                String loadParams = "";
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String time = (TimeStringUtils.time2string(timePush)/1000)+"";
                String date = format.format(new Date(TimeStringUtils.time2string(timePush)));
                JSONObject tempToJson = new JSONObject();
                try {
                    tempToJson.put("userid", token);
                    tempToJson.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                    tempToJson.put("uid", uid);
                    tempToJson.put("date", date);
                    JSONArray array = new JSONArray();
                    array.put(time);
                    tempToJson.put("mark", array);
                    loadParams = tempToJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VscamApi.L().runPost("https://api.vendor.example/push/log/delete", loadParams, new ApiCallBack() {
                    @Override
                    public void onResponse(int code, String s) {
                        if (code==200){
                            MsgInfo info = new MsgInfo(uid, timePush, "", "", "", "", "", "", "");
                            VstCamMsgHelper.l().msg_deleteSingle(mContext,info,groupMsg,clideMsg,tagMsg);
                            if (mActivity != null) {
                                mActivity.msgDeleteSuccess(true);
                            }
                        }else {
                            if (mActivity != null) {
                                mActivity.msgDeleteSuccess(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        if (mActivity != null) {
                            mActivity.msgDeleteSuccess(false);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void setAudioData(byte[] data, int len) {
        try {
            CustomBufferHead head = new CustomBufferHead();
            CustomBufferData bufferData = new CustomBufferData();
            head.length = len;
            head.startcode = audio_buffer_start_code;
            bufferData.head = head;
            bufferData.data = data;
            AudioBuffer.addData(bufferData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMultiStreamValue(int MultiStream) {
        // The choice is saved per uid in "<userId>_Device_MultiStream" before camera control 16 is
        // sent, so getMultiStreamValue returns it on the next stream start.
        String userSharedRst = userId + "_Device_MultiStream";
        mContext.getSharedPreferences(userSharedRst, Context.MODE_PRIVATE)
                .edit()
                .putString(uid, String.valueOf(MultiStream))
                .commit();
        NativeCaller.PPPPCameraControl(uid, 16, MultiStream);
    }

    /**
     * Picks the stream value to request and reports the quality state to the view.
     */
    @Override
    public int getMultiStreamValue() {
        String streamValueUID = userId + "_Device_MultiStream";
        int streamValue;
        // Starts from the saved choice, or -1 when none is saved.
        streamValue = Integer.valueOf(
                mContext.getSharedPreferences(streamValueUID, Context.MODE_PRIVATE)
                        .getString(uid, "-1"));
        boolean isSuper = true;
        boolean isPixelCurrent = false;
        String pixel_Tmp =MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_pixel");
        String supportPixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
        // On H.265 firmware a phone with at least 2.8 memory and API 23 or higher keeps a saved
        // value. An unset value becomes 100 when pixel shift is "1" and pixel is "300", otherwise
        // 1. A weaker phone is forced to 2 even with a saved value. Non-H.265 firmware turns unset
        // into 2.
        if (SystemVer.support265(uid, getSystemVer(uid))) {
            if (Tools.getPhoneTotalMemory() >= 2.8 && Integer.parseInt(Build.VERSION.SDK) >= 23) {
                if (streamValue == -1) { //标清还是超清
                    String supportPixelShiftStringTmp = supportPixelShift;
                    if (supportPixelShiftStringTmp != null && supportPixelShiftStringTmp.equals("1")) {
                        if (pixel_Tmp != null) {
                            if (pixel_Tmp.equals("300")) {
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
        String Temp_OEM_ID = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_oemid");
        // For the ACEL OEM id with pixel shift, a 1 becomes 100 when pixel is "300" and 2
        // otherwise.
        if (Temp_OEM_ID != null && Temp_OEM_ID.toUpperCase().equals("ACEL")) {
            String xxxTmp = supportPixelShift;
            if (xxxTmp != null && xxxTmp.equals("1")) {
                if ((pixel_Tmp != null) && pixel_Tmp.equals("300")) {
                    if (streamValue == 1)
                        streamValue = 100;
                } else {
                    if (streamValue == 1)
                        streamValue = 2;
                }
            }
        }
        String sup = supportPixelShift;
        // Final pass. With pixel shift and pixel "300", 1 becomes 2 and isPixelCurrent is set in
        // both branches. With pixel shift and another pixel, 100 becomes 2. Without pixel shift,
        // 100 becomes 2 and isSuper is cleared. Example: H.265, strong phone, nothing saved, shift
        // "1", pixel "300" gives 100, which passes the ACEL step and returns 100 with
        // isPixelCurrent true.
        if (sup != null && sup.equals("1")) {
            if ((pixel_Tmp != null) && (pixel_Tmp.equals("300"))) { //超清
                if (streamValue == 1) {
                    streamValue = 2;
                    isPixelCurrent = true;
                } else {
                    isPixelCurrent = true;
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
            isSuper = false;
        }
        LogTools.debug("play", "Livestream：getMultiStreamValue isSuper=" + isSuper
                + ", pixelCurrent=" + isPixelCurrent + ", return q=" + streamValue + ", oemid=" + Temp_OEM_ID);
        if (mActivity != null) {
            mActivity.updateQlity(isSuper, isPixelCurrent, streamValue, Temp_OEM_ID);
        }
        return streamValue;

    }

    /***
     * 获取设备的版本号，用于检测某些功能
     * @param did 设备id
     * @return 固件版本号，没有则为"0"
     */
    protected String getSystemVer(String did){
        // Firmware version cached per device id in "system_firm"; "0" when none is stored.
        String systemVer = mContext.getSharedPreferences("system_firm", Context.MODE_PRIVATE).getString(did, "0");
        return systemVer;
    }

    @Override
    public void closeOldCameraPlayDao() {
        if (mActivity != null) {
            mActivity.pushResetView();
        }
    }

    @Override
    public void AudioRecordData(byte[] data, int len) {
        // Each recorded microphone chunk goes straight to the device's talk channel.
        NativeCaller.PPPPTalkAudioData(uid, data, len);
    }

    @Override
    public void release() {
        // 如果支持激光功能
        if (isLaser && !isMsg) {
            setLaserState(false);
        }
        // The listen state is saved as 1 or 0 under this uid for later reads.
        if (tempIsListen) {
            saveTalkOrListener(1);
        } else {
            saveTalkOrListener(0);
        }
        LogTools.debug("play", "TFStream： NativeCaller.StopPlayBack did=" + uid);
        // Stops TF playback and closes the live stream before the cloud player and timers are
        // cancelled.
        NativeCaller.StopPlayBack(uid);
        closeLiveSteam();
        if (playTimer != null) {
            playTimer.cancle();
            playTimer = null;
            yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.cancel;
        }
        if (speedTimer != null) {
            speedTimer.cancel();
        }
        if (yunLoading != null) {
            yunLoading.cancel();
        }
        sp.release();
        // 关闭所有可能打开的监听、对讲、录像、巡航修改
        sendTakeVideo(false);
        sendListen(false);
        sendSpeak(false, 0);
        if (customAudioRecorder != null) {
            customAudioRecorder.releaseRecord();
        }
        closePanCruise();
        sendBabyCMD(false);
        // Clearing the queue can drop the stop message closeLiveSteam just posted, which is why
        // the stream is also stopped directly below.
        startPPPPLiveHandler.removeCallbacksAndMessages(null);
        if (!uid.equals("")) {
            NativeCaller.StopPPPPLivestream(uid);
        }
        setICameraPlayModelCallBack(null);
        // shutdownNow interrupts sleeping workers; loops such as the cruise keep running until
        // their own flag is cleared.
        executor.shutdownNow();

        // ----运营部分---
        float mflow = (float) ((double) currentFlow / 1024 / 1024);
        if (netType == 1) {// wifi
            SharedFlowData.setSharedPreferencewifiFlowData(countFlow
                    + mflow, mContext);
            SharedFlowData.setSharedPreferencewifiMonthFlowData(
                    mflow + monthFlow, mContext);
        } else {
            SharedFlowData.setSharedPreference3gFlowData(countFlow + mflow,
                    mContext);
            SharedFlowData.setSharedPreference3gMonthFlowData(
                    mflow + monthFlow, mContext);
        }

        // When the static isRealVideo flag is set, low-power devices are asked to stay active with
        // the value 10 instead of 30.
        if (LowPowerUtils.isLowPower(uid)) {
            if (PushPlayAcitvity.isRealVideo) {
                // 低功耗设备只再保持唤醒10秒
                if (LowPowerUtils.onlyBMG(uid)) {
                    NativeCaller.FlowKeepDeviceActive(uid, 10);
                } else {
                    NativeCaller.MagLowpowerKeepDeviceActive(uid, 10);
                }
            }
        }
    }

    @Override
    public void setYunUrlList(String[] fileList, boolean isShowYun, PushBean mPushBean, String msgTag
            , String intent_dz, int group, int clide, int tag) {
        // The log line calls mPushBean.toString(), so mPushBean must not be null.
        LogTools.debug("DvMsgPlayModel setYunUrlListplay", "com：(1) urls="
                + (fileList != null ? fileList.length : 0) + ", msgType=" + isShowYun
                + ", mPushBean=" + mPushBean.toString() + ", event=" + msgTag + ", dz="
                + intent_dz + ", group=" + group
                + ", clide=" + clide + ", tag=" + tag);
        isFreeMsg = mPushBean.isFreeMsg();
        if (fileList != null) {
            for (String fileUrl : fileList) {
                LogTools.debug("DvMsgPlayModel setYunUrlList play", "file list tmp=" + fileUrl);
            }
        }
        // Kept for the local delete that follows a successful server deletion in msgDelete.
        this.groupMsg = group;
        this.clideMsg = clide;
        this.tagMsg = tag;
        // 增加新的链接
        if (yunFileList != null) {
            yunFileList.clear();
        }
        // A null URL list means the screen came from a push and a non-null one from the message
        // list. In both cases an event code accepted by isDz18Type means the clip must be
        // requested from the cloud.
        if (fileList == null) {// 直接通过推送打开
            yunVideoPlayFrom = YUNVIDEOPLAYFROM.push;
            if (isDz18Type(intent_dz)) {
                yunType = YUN_TYPE.notice;
            } else {
                yunType = YUN_TYPE.other;
            }

        } else {// 通过msg打开
            yunVideoPlayFrom = YUNVIDEOPLAYFROM.msg;
            // 标记msg的状态
            isMsg = true;
            if (isDz18Type(intent_dz)) {
                yunType = YUN_TYPE.notice;
            } else {
                yunType = YUN_TYPE.other;
            }
        }

        // The global auth key is preferred as the push token; the stored last login token is used
        // when the key is null or "-1".
        if (LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null
                && !LoginData.LOGIN_SUCESS_AUTHKEY_NEW
                .equals("-1")) {
            pushToken = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        } else {
            pushToken = licenseKey;
        }
        String Uid = mPushBean.getUid();
        timePush = mPushBean.getDate();
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.push) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timePush);
                long delt = Math.abs(System.currentTimeMillis() - date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A push switches the view and the model to the cloud source and requests the clip
            // only for notice events. Without a view nothing is switched or requested.
            if (mActivity != null) {
                mActivity.canSelectVideoType(DvConfig.VIDEO_CHOICE.YUN);
                mActivity.videoCurrentView(DvConfig.VIDEO_PLAY_CURRENT.YUN);
                videoCurrentModel(DvConfig.VIDEO_PLAY_CURRENT.YUN);
                if (yunType == YUN_TYPE.notice) {// 向云平台请求视频
                    reqCloud(Uid, timePush);
                }
            }
        } else {// 消息中
            if (mActivity != null) {
                mActivity.canSelectVideoType(DvConfig.VIDEO_CHOICE.YUN);
                mActivity.videoCurrentView(DvConfig.VIDEO_PLAY_CURRENT.YUN);
                videoCurrentModel(DvConfig.VIDEO_PLAY_CURRENT.YUN);
            }
            // With URLs supplied, the files are downloaded first and the first local copy starts
            // once the cloud source is current and nothing is playing. An empty list falls back to
            // a cloud request.
            if (isShowYun) {
                LogTools.debug("DvMsgPlayModel play", "com：(1) urls.length=" + fileList.length);
                if (fileList.length > 0) { // 下载到本地播放
                    yunType = YUN_TYPE.other;
                    Url2LocalFileUtils.download(fileList, new RxOnFinishListenner<String[]>() {
                        @Override
                        public void onFinish(String[] t) {
                            for (int i = 0; i < t.length; i++) {
                                yunFileList.add(t[i]);
                            }
                            LogTools.debug("play", "CloudStream： msg is url download @@success@@ size=" + yunFileList.size()
                                    + ", #######mVIDEO_PLAY_CURRENT#######=" + mVIDEO_PLAY_CURRENT + ", -----yunVideoPlayStatus=" + yunVideoPlayStatus);
                            if (mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.YUN) {
                                if (yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.playing) {
                                    playYunFile(yunFileList.get(0));
                                }
                            }
                        }
                    });
                } else {
                    yunType = YUN_TYPE.notice;
                }
            } else {
                yunType = YUN_TYPE.notice;
            }
            LogTools.debug("play", "com：(1) yunVideoPlayFrom=" + yunVideoPlayFrom + ", yunType=" + yunType + ", uid" + Uid + ", timePush=" + timePush);
            if (yunType == YUN_TYPE.notice) { // 向云平台请求视频
                reqCloud(Uid, timePush);
            }
            // Starts the 10 s check that resets the loading view if no clip has arrived by then.
            yunLoadReset(0);
        }

    }

    /**
     * 切换当前播放的视频源（实时、TF卡、云）
     */
    @Override
    public void videoCurrentModel(DvConfig.VIDEO_PLAY_CURRENT VIDEO_PLAY_CURRENT) {
        // Switches the video source. For the same source it resumes or restarts that source; for a
        // new one it stops the old source first and then starts the new one.
        LogTools.debug("play", "video current： mVIDEO_PLAY_CURRENT=" + mVIDEO_PLAY_CURRENT + "--->" + VIDEO_PLAY_CURRENT);
        if (VIDEO_PLAY_CURRENT == mVIDEO_PLAY_CURRENT) {
            // TF with the device logged in: if playback has started, PausePlayBack 3 resumes it
            // (pauseTF uses 2 to pause and 3 to resume). Otherwise playback starts once dealData
            // has chosen a file.
            if (mVIDEO_PLAY_CURRENT == TF) {
                if (status == 2) {
                    if (isStartPlayBack) {
                        LogTools.debug("play", "TFStream： NativeCaller.PausePlayBack uid=" + uid + ", param=" + 3);
                        NativeCaller.PausePlayBack(uid, 3);
                    } else {
                        if (videoNameTF != null && videoNameTF.length() > 0 && videoSizeTF > 0) {
                            LogTools.debug("play", "TFStream： NativeCaller.StartPlayBack uid=" + uid + ", videoNameTF=" + videoNameTF + ", videoSizeTF=" + videoSizeTF);
                            isStartPlayBack = true;
                            NativeCaller.StartPlayBack(uid, videoNameTF, 0, videoSizeTF, cashFile,
                                    Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                        }
                    }
                }
            } else if (mVIDEO_PLAY_CURRENT == VIDEO) {
                if (status == 2) {
                    openLiveStream();
                }
            }
        } else {
            // Stopping the old source: TF is paused with 2, live is closed through the Handler,
            // and the cloud player is cancelled with its status set back to stop so a later
            // playYunFile may start.
            if (mVIDEO_PLAY_CURRENT == TF) {
                LogTools.debug("play", "TFStream： NativeCaller.PausePlayBack uid=" + uid + ", param=" + 2);
                NativeCaller.PausePlayBack(uid, 2);
            } else if (mVIDEO_PLAY_CURRENT == VIDEO) {
                closeLiveSteam();
            } else if (mVIDEO_PLAY_CURRENT == YUN) {
                LogTools.debug("play", "CloudStream： playTimer.cancle ------yunVideoPlayStatus=" + yunVideoPlayStatus);
                // 暂停播放
                if (playTimer != null) {
                    playTimer.cancle();
                }
                yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
            }
            if (VIDEO_PLAY_CURRENT == TF) {
                if (status == 2) {
                    if (isStartPlayBack) {
                        LogTools.debug("play", "TFStream： NativeCaller.PausePlayBack uid=" + uid + ", param=" + 3);
                        NativeCaller.PausePlayBack(uid, 3);
                    } else {
                        if (videoNameTF != null && videoNameTF.length() > 0 && videoSizeTF > 0) {
                            LogTools.debug("play", "TFStream： NativeCaller.StartPlayBack uid=" + uid + ", videoNameTF=" + videoNameTF + ", videoSizeTF=" + videoSizeTF);
                            isStartPlayBack = true;
                            NativeCaller.StartPlayBack(uid, videoNameTF, 0, videoSizeTF, cashFile,
                                    Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                        }
                    }
                }
            } else if (VIDEO_PLAY_CURRENT == VIDEO) {
                if (status == 2) {
                    openLiveStream();
                }
            } else if (VIDEO_PLAY_CURRENT == YUN) {
                // For cloud, a pending renew blocks playback unless the message is free. Otherwise
                // playYunFile is called for every URL, but after the first call the status is
                // playing and the rest return at once, so only the first clip starts and the
                // others follow through the finish callback.
                if (isCloudRenew && !isFreeMsg) {
                    if (mActivity != null) {
                        mActivity.cloudRenew(true);
                    }
                } else if (yunFileList != null && yunFileList.size() > 0) {
                    for (int i = 0; i < yunFileList.size(); i++) {
                        playYunFile(yunFileList.get(i));
                    }
                }
            }
        }
        // Assigned last, so the start and stop calls above still see the previous source.
        mVIDEO_PLAY_CURRENT = VIDEO_PLAY_CURRENT;
    }

    @Override
    public void lowpowerDevMag(final String did, int magState) {
        if (did.equals(uid)) {
            LogTools.debug("play", "Lowpower：---callback--- did=" + uid + ", nState=" + magState);
            if (magState == 21 || magState == 10 || magState == 30 || magState == 2) {
                // P2P state -2 posts a restart (102), -1 posts a start (101), and 1 reopens the
                // live stream if live is the current source.
                if (NativeCaller.GetP2PConnetState(uid) == -2) {
                    Message msg = startPPPPLiveHandler.obtainMessage();
                    msg.what = 102;
                    msg.obj = uid;
                    msg.sendToTarget();
                } else if (NativeCaller.GetP2PConnetState(uid) == -1) {
                    Message msg = startPPPPLiveHandler.obtainMessage();
                    msg.what = 101;
                    msg.obj = uid;
                    msg.sendToTarget();
                } else if (NativeCaller.GetP2PConnetState(uid) == 1) {
                    LogTools.debug("play", "Lowpower：---callback--- lowpower is online ########mVIDEO_PLAY_CURRENT#######=" + mVIDEO_PLAY_CURRENT);
                    // 通知app打开流
                    if (mVIDEO_PLAY_CURRENT == VIDEO) {
                        videoCurrentModel( VIDEO);
                    }
                }
            }
        }
    }

    /**
     * 开启P2P中转连接
     */
    private void startPPPPModel(){
        // Needs a uid; otherwise P2P is started for the current uid and pwd.
        if (uid == null){
            return;
        }
        DualauthenticationUtils.startP2pForPlay(mContext,uid,pwd);
    }
    // ----------------------------------------------------------------------------------
    // -----------------------------------服务器中转相关------------------------------------
    // ----------------------------------------------------------------------------------
    /**
     * 连接服务器
     */
    private void startPPPConnect() {
        // 如果有缓存就找到状态，否则调用本地方法
        if (LocalCameraData.listItems != null
                && LocalCameraData.listItems.size() > 0) {
            int pppp_status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String, Object> stringObjectMap = LocalCameraData.listItems.get(i);
                if (uid.equals(stringObjectMap.get("cameraid"))) {
                    pppp_status = (int) stringObjectMap.get("pppp_status");//连接状态
                }
            }
            // 访问缓存，是否是低功耗设备，低功耗设备需要单独连接
            if (LocalCameraData.LowerPowerDevices.containsKey(uid)
                    && LocalCameraData.LowerPowerDevices.get(uid) == 22) {
                LogTools.debug("play", "Lowpower：startPPPConnect---MagLowpowerAwakenDevice---uid=" + uid);
                NativeCaller.MagLowpowerAwakenDevice(uid);
                LogTools.debug("play", "Lowpower：startPPPConnect---MagLowpowerKeepDeviceActive---uid=" + uid +", time=" + 30);
                NativeCaller.MagLowpowerKeepDeviceActive(uid,30);
            } else if (pppp_status == 2) {
                // 登录成功直接返回
                LogTools.debug("play", "p2p：auto send state(2) uid=" + uid + ", state=" + 2);
                setPPPPMsgNotifyData(uid, 0, 2);
            }else {
                LogTools.debug("play", "p2p：(start) uid=" + uid);
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
            }
        }else {
            //  第一次启动,重新获取p2p集合
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            NativeCaller.Init();
            // p2p服务登录,非低功耗包月,走此登录方式
            if (LowPowerUtils.isLowPower(uid) && !LowPowerUtils.onlyBMG(uid)) {
                // Blocking setup runs on its own thread. It retries the connect call every second
                // until it returns 1, resolving the master host when the IP is empty, then retries
                // device init every second, logs in and wakes the device. Each loop ends only on
                // success or an escaping exception.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            // 添加，防止从低功耗列表中移除
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            LogTools.debug("play", "Lowpower：startPPPConnect---MagLowpowerDeviceConnect---IP=" + ConstantString.DB1_NATIVECALLER_IP);
                            while (NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1) {
                                if ((ConstantString.DB1_NATIVECALLER_IP == null)
                                        || (ConstantString.DB1_NATIVECALLER_IP.equals(""))) {
                                    try {
                                        ConstantString.DB1_NATIVECALLER_IP = InetAddress
                                                .getByName("liteos-master.vendor.example")
                                                .getHostAddress();
                                    } catch (UnknownHostException e) {
                                        LogTools.d("CameraPlayModel", "域名解析出错");
                                    }
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            LogTools.debug("play", "Lowpower：startPPPConnect---MagLowpowerInitDevice---uid="+uid);
                            while (NativeCaller.MagLowpowerInitDevice(uid) != 1) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId,DisplayStatusUtil.getConnectPPPString(uid));
                            LogTools.debug("play", "Lowpower：startPPPConnect---MagLowpowerAwakenDevice---uid=" + uid);
                            NativeCaller.MagLowpowerAwakenDevice(uid);
                        } catch (Exception e2) {
                            LogTools.d("CameraPlayModel",
                                    "域名解析出错");
                            LogTools.debug("play", "Lowpower：startPPPConnect---域名解析出错---e="+e2);
                        }
                    }
                }.start();
            } else {
                // 包括普通摄像头和系统验证的低功耗
                LogTools.debug("play", "p2p：(start) uid=" + uid);
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
            }
        }
    }

    /**
     * Same structure as startPPPConnect but for flow-policy devices: the Flow* calls replace the
     * Mag* calls for wake, keep-active, connect and init.
     */
    private void startPPPConnectFlow() {
        if (LocalCameraData.listItems != null
                && LocalCameraData.listItems.size() > 0) {
            int pppp_status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String,Object> stringObjectMap = LocalCameraData.listItems.get(i);
                if (uid.equals(stringObjectMap.get("cameraid"))) {
                    pppp_status = (int) stringObjectMap.get("pppp_status");//连接状态
                }
            }
            // 访问缓存，是否是低功耗设备，低功耗设备需要单独连接
            if (LocalCameraData.LowerPowerDevices.containsKey(uid)
                    && LocalCameraData.LowerPowerDevices.get(uid) == 22) {
                LogTools.debug("play", "Lowpower：startPPPConnectFlow---FlowAwakenDevice---uid=" + uid);
                NativeCaller.FlowAwakenDevice(uid);
                LogTools.debug("play", "Lowpower：startPPPConnectFlow---FlowKeepDeviceActive---uid=" + uid +", time=" + 30);
                NativeCaller.FlowKeepDeviceActive(uid,30);
            } else if (pppp_status == 2) {
                // 登录成功直接返回
                LogTools.debug("play", "p2p：auto send state(2) uid=" + uid + ", state=" + 2);
                setPPPPMsgNotifyData(uid, 0, 2);
            }else {
                LogTools.debug("play", "p2p：(start) uid=" + uid);
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
            }
        } else {
            //  第一次启动,重新获取p2p集合
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            NativeCaller.Init();
            // p2p服务登录,走过滤流量政策登录
            if (LowPowerUtils.isLowPower(uid) && LowPowerUtils.onlyBMG(uid)) {
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            // 添加，防止从低功耗列表中移除
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            LogTools.debug("play", "Lowpower：startPPPConnectFlow---FlowDeviceConnect---IP="+ConstantString.DB1_NATIVECALLER_IP);
                            while (NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1) {
                                if ((ConstantString.DB1_NATIVECALLER_IP == null) || (ConstantString.DB1_NATIVECALLER_IP.equals(""))) {
                                    try {
                                        ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.vendor.example").getHostAddress();
                                    } catch (UnknownHostException e) {
                                        LogTools.d("CameraPlayModel", "域名解析出错");
                                    }
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            LogTools.debug("play", "Lowpower：startPPPConnectFlow---FlowInitDevice---uid="+uid);
                            while (NativeCaller.FlowInitDevice(uid) != 1) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId,
                                    DisplayStatusUtil.getConnectPPPString(uid));
                            LogTools.debug("play", "Lowpower：startPPPConnectFlow---FlowAwakenDevice---uid=" + uid);
                            NativeCaller.FlowAwakenDevice(uid);
                        } catch (Exception e2) {
                            LogTools.debug("play", "Lowpower：startPPPConnectFlow---域名解析出错---e=" + e2);
                        }
                    }
                }.start();
            }else {
                // 包括普通摄像头和系统验证的低功耗
                LogTools.debug("play", "p2p：(1) (start) uid=" + uid);
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin",
                        pwd);
            }
        }
    }


    @Override
    public void setPPPPMsgNotifyData(String did, int MsgType, int param) {
        if (did.equals(uid)) {
            LogTools.debug("play", "p2p：---msg--- did=" + did + ", msgType=" + MsgType + ", param=" + param);
            // Only MsgType 0 and 7 carry the login state that the rest of the model reads from
            // status.
            if (MsgType == 0 || MsgType == 7) {
                status = param;
                // 设置P2P连接状态
                if (mActivity != null) {
                    mActivity.setP2pStatus(status);
                }
                // On login, if the device has an SD card and no TF file has been chosen yet, the
                // paging state is reset and page 0 of up to 100 records is requested. The current
                // source is then opened again.
                if (status == 2) { // 登陆成功
                    LogTools.debug("play", "p2p：---msg--- p2p is online ########mVIDEO_PLAY_CURRENT#######=" + mVIDEO_PLAY_CURRENT);
                    // 获取列表文件
                    boolean device_have_sdcard = MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, uid, "device_have_sdcard");
                    if (device_have_sdcard) { // 有TF卡，获取文件列表
                        if (videoNameTF == null || !(videoNameTF.length() > 0) || videoSizeTF <= 0) {
                            currentPageIndex = 0;
                            loadOver = false;
                            dealOvering = true;
                            listsSource.clear();
                            // 请求文件列表
                            NativeCaller.PPPPGetSDCardRecordFileList(did, 0, 100);
                        }
                    }
                    if (mVIDEO_PLAY_CURRENT == VIDEO) {
                        // 通知app打开流
                        videoCurrentModel(VIDEO);

                        // Listen and talk that were on before the reconnect are restarted on the
                        // new session.
                        if (tempIsListen) {
                            NativeCaller.PPPPStartAudio(uid);
                        }
                        if (tempTakeSpeak) {
                            NativeCaller.PPPPStartTalk2(uid, 0);
                        }
                    } else if (mVIDEO_PLAY_CURRENT == TF) {
                        // 通知app，打开动态列表
                        videoCurrentModel( TF);
                    }
                }
            }
        }
        // Parameter 8 or -2 on MsgType 0 or 7 is reported to the view as a wrong password.
        if (did.equals(uid) && (MsgType == 0 || MsgType == 7) && (param == 8 || param == -2)) { // 连接过程密码错误
            if (mActivity != null) {
                mActivity.worngPwd();
            }
        }

    }

    @Override
    public void CallBackGetStatus(String did, String statusResult, int msgType) {
        if (!did.equals(uid)) { // 回调值不相同不理会
            return;
        }
        // Processing continues only when spitValueError returns true for the reply.
        if (!MyStringUtils.spitValueError(statusResult)) {
            return;
        }
        String pixelValue = MyStringUtils.spitValue(statusResult, "pixel");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel", pixelValue);
        String support_pixel_shift = MyStringUtils.spitValue(statusResult, "support_pixel_shift");
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel_shift", support_pixel_shift);
        String tmp_oemid = MyStringUtils.spitValue(statusResult, "oem_id=");
        // A quoted OEM id has its first and last characters removed, so "\"ABC\"" is stored as
        // ABC.
        if (tmp_oemid.length() > 0 && tmp_oemid.startsWith("\"")) {
            tmp_oemid = tmp_oemid.substring(1, tmp_oemid.length() - 1);
        }
        MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_oemid", tmp_oemid);

        String pixel_support = MyStringUtils.spitValue(statusResult, "pixel");
        LogTools.debug("play", "cgi callback：----get status---- status=" + status + ", pixelShift=" + support_pixel_shift + ", pixelVideo=" + pixel_support);
        // Pixel-shift devices start their stream here instead of in openLiveStream, so
        // getMultiStreamValue reads the values just saved.
        if (status == 2) {
            String supportShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
            if (supportShift != null && supportShift.equals("1")) {
                Message msg = startPPPPLiveHandler.obtainMessage();
                msg.what = 1;
                msg.obj = uid;
                msg.sendToTarget();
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
    public void openLiveStream() {
        LogTools.debug("play", "LiveStream：open live uid=" + uid + ", status=" + status);
        if (uid.equals("")) {
            return;
        }
        if (status == 2) {
            //判断是否是弱密码
            if (pwd.equals("888888") && DualConfig.isShowWeakPwd(uid)&&!weakPwdNoCheck){
                if (mActivity!=null){
                    mActivity.toRestPwd(uid);
                }
                return;
            }

            String supportShift = MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_pixel_shift");
            // Pixel-shift models first ask for status on a shared pool, and CallBackGetStatus
            // opens the stream. Other models post the open message directly.
            if (supportShift != null && supportShift.equals("1")) {
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.debug("play", "cgi set/get：get_status.cgi uid=" + uid);
                        NativeCaller.TransferMessage(uid, "get_status.cgi?" + "loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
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
        LogTools.debug("play", "LiveStream：close live uid=" + uid);
        if (uid.equals("")) {
            return;
        }
        Message msg = startPPPPLiveHandler.obtainMessage();
        msg.what = 0;
        msg.obj = uid;
        msg.sendToTarget();
    }

    @Override
    public void setVideoData(String did, byte[] data, int videoFrameType, int size, int videoWidth, int videoHeight, int onlineNum, int streamLen, int decodeType) {

        if (mVIDEO_PLAY_CURRENT == VIDEO) {
            currentFlow += streamLen;
            if (!did.equals(uid)) {
                return;
            }
            if (isfristCamera) {
                isfristCamera = false;
                isOpening=true;
                // 打开P2P多倍流
                getMultiStreamValue();
            }
            sunVideoSpeed += streamLen;
            if (mActivity != null) {
                mActivity.videoData(data, videoFrameType, size, videoWidth, videoHeight);
            }
            // needPhoto is cleared at once so only one frame is captured. The bitmap is built on
            // the pool, then saved as a photo, as a preset thumbnail, or both, depending on the
            // flags.
            if (needPhoto) {
                needPhoto = false;
                executor.execute(new Runnable() {
                    public void run() {
                        Bitmap bitmap = createVideoImg(data, videoFrameType, videoWidth, videoHeight, size);
                        if (mActivity != null) {
                            if (needTakePhoto) {
                                mActivity.savePhtoSucess();
                                Tools.savePicToSDcard(mContext, uid, bitmap);
                                needTakePhoto = false;
                            }
                            if (needSavePreserPhoto) {
                                // The thumbnail is saved locally first and its path is then handed
                                // to the repository's remote save.
                                String path = mPresetImDataRepository
                                        .saveLocalPresetIm(uid, savePresetPhotoIndex, bitmap);
                                mActivity.savePresetPhtoSucess();
                                mPresetImDataRepository
                                        .saveRemotePresetIm(uid, savePresetPhotoIndex, path);
                                savePresetPhotoIndex = -1;
                                needSavePreserPhoto = false;
                            }
                        }
                    }
                });
            }
            // 生成设备第一次显示的缩略图
            if (!saveUidImg.equals(did)) {
                new Thread() {
                    public void run() {
                        super.run();
                        Bitmap bitmap = null;
                        if ((videoFrameType >= 1) && (videoWidth > 0)
                                && (videoHeight > 0)) {
                            bitmap = createVideoImg(data, videoFrameType, videoWidth, videoHeight, size);
                            Tools.saveFirstVideoPicToSDcard(uid, bitmap);
                        } else {
                            bitmap = BitmapFactory.decodeByteArray(
                                    data, 0, size);
                            Tools.saveFirstVideoPicToSDcard(uid, bitmap);
                        }
                    }
                }.start();
                saveUidImg = did;
            }
        }
    }

    @Override
    public void callBackRecordFileSearchResult(String did, String recordName, int recordType, int fileNum, int totalNum, int availBitmap, int unUsedParam2, int pageFlag) {
        if (!did.equals(uid)) {
            return;
        }
        fileTFCount = fileNum;
        TotalPageSize = totalNum;
        RecordTimePushBean recordTimeBean = new RecordTimePushBean();
        recordTimeBean.setUid(did);
        recordTimeBean.setFilename(recordName);
        recordTimeBean.setFilesize(recordType);
        recordTimeBean.setStartTime(recordName.substring(0, 14),timePush);
        recordTimeBean.setAbsValue(Math.abs(TimeConversion.string2long(timePush) - TimeConversion.string2long1(recordName.substring(0, 14))));
        listsSource.add(recordTimeBean);
        // pageFlag 1 closes a page. With 250 files in 3 pages: after page 0 the list holds 100, so
        // page 1 is requested and dealData starts. After page 1 the list holds 200 and page 2 is
        // asked for only if dealData has not already chosen a file. After page 2 the 250 entries
        // are not below 250, so loadOver is set.
        if (pageFlag ==1){
            if (currentPageIndex == 0) {
                if (listsSource.size() < fileTFCount && ((currentPageIndex + 1) < TotalPageSize)) {
                    currentPageIndex++;
                    dealData();
                    NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                } else {
                    loadOver = true;
                    dealData();
                }
            } else {
                if (listsSource.size() < fileTFCount && ((currentPageIndex + 1) < TotalPageSize)) {
                    currentPageIndex++;
                    if (dealOvering) {
                            NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                    }
                } else {
                    loadOver = true;
                }
            }
        }
    }


    @Override
    public void tfCardRecord(String did, float progress, int current) {

    }

    @Override
    public void tfCardPlay(String did, byte[] data, int decodeType, int size, int videoFrameType, int videoWidth, int videoHeight, float progress, float current) {
        if (mVIDEO_PLAY_CURRENT == TF) { // 现在播放的是TF
            if (did.equals(uid) && decodeType == 100) { // 播放结束
                isStartPlayBack = false;
                if (mActivity != null) {
                    mActivity.updateVideoProgressTF(1.0f, 1.0f);
                }
            } else if (did.equals(uid) && (size > 0)) {
                if (mActivity != null) {
                    // decodeType 1000 frames are passed through with that type; 6 is PCM audio and
                    // goes into the shared audio buffer, created by sendListenBack if needed; any
                    // other type is treated as YUV and also updates progress.
                    if (decodeType == 1000) {
                        mActivity.videoData(data, 1000, size, videoFrameType, videoWidth);
                    } else {
                        if (decodeType == 6) { // pcm
                            CustomBufferHead head = new CustomBufferHead();
                            CustomBufferData bufferData = new CustomBufferData();
                            head.length = size;
                            head.startcode = audio_buffer_start_code;
                            bufferData.head = head;
                            bufferData.data = data;

                            if (AudioBuffer != null) {
                                AudioBuffer.addData(bufferData);
                            } else {
                                sendListenBack(true);
                                AudioBuffer.addData(bufferData);
                            }

                        } else { // YUV
                            mActivity.videoData(data, 1, size, videoFrameType, videoWidth);
                            mActivity.updateVideoProgressTF(progress, current);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setplayBackVideoProgressTF(float percent) {
        // The native layer turns the percentage into a playback position; only positive positions
        // are applied.
        long progress = NativeCaller.PlayBackMovePos(uid, percent);
        if ((int) progress > 0) {
            NativeCaller.SetPlayBackPos(uid, progress);
        }
    }

    @Override
    public void rePlayVideoTF() {
        if (mVIDEO_PLAY_CURRENT == TF) {
            LogTools.debug("play", "TFStream： uid=" + uid + ", #######mVIDEO_PLAY_CURRENT#######=" + mVIDEO_PLAY_CURRENT);
            videoCurrentModel(TF);
        } else if (mVIDEO_PLAY_CURRENT == YUN) {
            LogTools.debug("play", "CloudStream： uid=" + uid + ", #######mVIDEO_PLAY_CURRENT#######=" + mVIDEO_PLAY_CURRENT);
            playYunFile(yunFileList.get(0));
        }
    }

    @Override
    public void pauseTF(boolean isPause) {
        if (mVIDEO_PLAY_CURRENT == TF) {
            LogTools.debug("play", "TFStream： NativeCaller.PausePlayBack did=" + uid + ", f=" + isPause);
            NativeCaller.PausePlayBack(uid, isPause ? 2 : 3);
        } else if (mVIDEO_PLAY_CURRENT == YUN) {
            LogTools.debug("play", "CloudStream： pause did=" + uid + ", f=" + isPause);
            if (playTimer != null) {
                if (isPause) {
                    playTimer.cancle();
                    yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                } else {
                    // Resuming the cloud source restarts the current file, and does nothing if
                    // no player was ever created.
                    playYunFile(yunFileList.get(playYunFileIndex > 0 && playYunFileIndex < yunFileList.size()
                            ? playYunFileIndex : 0));
                }
            }
        }
    }

    /**
     * Background picker. It re-sorts a snapshot of the records so far and plays the one closest to
     * the push time as soon as it lies within 30 minutes (1,800,000 ms), or the closest overall
     * once all pages are in. Otherwise it waits 5 s and tries again. If every page is in and the
     * list is empty, it ends without choosing.
     */
    private void dealData() {
        new Thread(new Runnable() {
            public void run() {
                while (dealOvering) {
                    LogTools.debug("play", "TFStream： TF get fileList is dealing........");
                    if (loadOver) { // 读完毕
                        listsDeal.clear();
                        listsDeal.addAll(listsSource);
                        listsDeal = sortA(listsDeal);
                        dealOvering = false;
                        if (listsDeal.size() > 0) { // 数据有效
                            // After sortA the last element is the closest to the push time, so it
                            // becomes the file to play.
                            videoNameTF = listsDeal.get(listsDeal.size() - 1).getFilename();
                            videoSizeTF = listsDeal.get(listsDeal.size() - 1).getFilesize();
                            playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(),
                                    listsDeal.get(listsDeal.size() - 1).getFilename(),
                                    listsDeal.get(listsDeal.size() - 1).getFilesize());
                        }
                    } else { // 读还没有完毕
                        listsDeal.clear();
                        listsDeal.addAll(listsSource);
                        listsDeal = sortA(listsDeal);
                        if (listsDeal.size() > 0) { // 数据有效
                            if (listsDeal.get(listsDeal.size() -1).getAbsVlaue() <= 30 * 60 * 1000) { // 30分钟以内
                                dealOvering = false;
                                videoNameTF = listsDeal.get(listsDeal.size() - 1).getFilename();
                                videoSizeTF = listsDeal.get(listsDeal.size() - 1).getFilesize();
                                playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(),
                                        listsDeal.get(listsDeal.size() - 1).getFilename(),
                                        listsDeal.get(listsDeal.size() - 1).getFilesize());
                            } else { // 30分钟外
                                try {
                                    Thread.sleep(5000);
                                } catch (Exception e) {
                                }
                            }
                        } else { // 数据无效
                            try {
                                Thread.sleep(5000);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                LogTools.debug("play", "TFStream： TF get fileList is deal is over!!!");
            }
        }).start();
    }

    /**
     * 向云平台请求该推送对应的云视频
     */
    private void reqCloud(final String reqUid, final String reqTime) {
        // Requests the cloud clip for this device and push time. Error codes either schedule the
        // loading reset or flag a renewal, and each clip path that arrives is added to the list
        // and played if the cloud source is idle.
        LogTools.debug("DvMsgPlayModel play", "CloudStream： req cloud uid=" + reqUid + ", time=" + reqTime);
        CloudDeal.getIns().requestCloud(mContext, reqUid, false, 1, new CloudDeal.RxMsg<Integer>() {
            @Override
            public void onErrorMsg(Integer t) {
                LogTools.debug("DvMsgPlayModel play", "CloudStream： req cloud call back integer=" + t);
                if (t == CloudDeal.MSG_NO_SUPPORT_ERROR) { // 不支持
                    LogTools.debug("DvMsgPlayModel play", "CloudStream： req cloud call back 不支持云!!!!!!!!");
                    yunLoadReset(0);
                } else if (t == CloudDeal.MSG_CHECK_PARA_ERROR || t == CloudDeal.MSG_AREA_ERROR
                        || t == CloudDeal.MSG_AREA_SUCCESS) {
                    if (t == CloudDeal.MSG_CHECK_PARA_ERROR) { // 参数错误
                        LogTools.debug("play", "CloudStream： req cloud call back 参数错误!!!!!!!!");
                        yunLoadReset(0);
                    } else if (t == CloudDeal.MSG_AREA_ERROR) { // 续费
                        LogTools.debug("play", "CloudStream： req cloud call back 续费!!!!!!!!");
                        isCloudRenew = true;
                        if (mVIDEO_PLAY_CURRENT == YUN) {
                            if (mActivity != null && !isFreeMsg) {
                                mActivity.cloudRenew(true);
                            }
                        }
                    } else if (t == CloudDeal.MSG_AREA_SUCCESS) { // 在范围内
                        LogTools.debug("DvMsgPlayModel play", "CloudStream： req cloud call back OK!!!!!!!!");
                    }
                } else if (t == CloudDeal.MSG_STATUS_ERROR || t == CloudDeal.MSG_MAP_ERROR
                        || t == CloudDeal.MSG_HANDLE_ERROR) { // 请求异常
                    LogTools.debug("DvMsgPlayModel play", "CloudStream： req cloud call back 请求异常!!!!!!!!");
                    yunLoadReset(0);
                } else if (t == CloudDeal.MSG_FILE_OVER) {
                    LogTools.debug("play", "CloudStream： req cloud call back 任务执行完毕!!!!!!!!");
                    yunLoadReset(0);
                }
            }

            public void onSuccessMsg(VideoDbBean t) {
                // The path is kept even when another source is current, so switching to cloud
                // later plays it.
                yunFileList.add(t.getFilePath());
                LogTools.debug("play", "CloudStream： req cloud call back is @@success@@ size="+yunFileList.size()+", file="+t.getFilePath()
                        +", #######mVIDEO_PLAY_CURRENT#######="+mVIDEO_PLAY_CURRENT+", -----yunVideoPlayStatus="+yunVideoPlayStatus);
                if (mVIDEO_PLAY_CURRENT == YUN) {
                    if (yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.playing) {
                        playYunFile(t.getFilePath());
                    }
                }
            }
        }, true, 3, false, false, reqTime, pushToken);
    }

    /**
     * 判断是不是报警类型
     */
    private boolean isDz18Type(String dz) {
        // Null or empty codes are not alarm types; only ten fixed event codes count as one.
        if (dz == null || dz.isEmpty()) {
            return false;
        }
        if (dz.equals("18") || dz.equals("34") || dz.equals("37")
                || dz.equals("43") || dz.equals("44") || dz.equals("45") || dz.equals("40") || dz.equals("38") ||
                dz.equals("39") || dz.equals("41")) {
            return true;
        }
        return false;
    }

    /**
     * 监听类
     */
    public void sendListenBack(boolean isListen) {
        // Same buffer handling as sendListen but without starting or stopping native audio,
        // because TF playback audio comes from the recording itself.
        if (isListen) { // 打开监听
            if (AudioBuffer == null) {
                AudioBuffer = new CustomBuffer();
                audioPlayer = new AudioPlayer(AudioBuffer);
            }
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
        } else {
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStop();
            }
        }
    }

    ///list排序
    public List<RecordTimePushBean> sortA(List<RecordTimePushBean> lists) {
        Collections.sort(lists, new Comparator<RecordTimePushBean>() {
            //按与推送时间的差值降序
            public int compare(RecordTimePushBean o1, RecordTimePushBean o2) {
                if ((o2.getAbsVlaue() - o1.getAbsVlaue()) > 0) {
                    return 1;
                } else {
                    if ((o2.getAbsVlaue() - o1.getAbsVlaue()) < 0) {
                        return -1;
                    }
                    return 0;
                }
            }
        });
        return lists;
    }

    private void playRecordFile(String Uid, String name, int size) {
        // Blocks the dealData thread for 3 s before starting. The arguments are only logged;
        // videoCurrentModel plays videoNameTF and videoSizeTF, which the caller has just set.
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogTools.debug("play", "TFStream： uid=" + Uid + ", filename=" + name + ", size=" + size
                + ", #######mVIDEO_PLAY_CURRENT#######=" + mVIDEO_PLAY_CURRENT);
        if (mVIDEO_PLAY_CURRENT == TF) {
            videoCurrentModel(TF);
        }
    }

    /**
     * Turns bytes received in the last 5 s into KB/s: 512,000 bytes gives 512000 / 1024 / 5 = 100,
     * shown as "100". Speeds of 1 or less are not reported, and the counter is reset on every
     * tick.
     */
    class MKSpeedTimerTask extends TimerTask {
        public void run() {
            double videoSpeed = (sunVideoSpeed / 1024) / 5.0;
            DecimalFormat fnum = new DecimalFormat("0.##");
            String videoSpeedString = fnum.format(videoSpeed);
            if (mActivity != null) {
                if (videoSpeed > 1) {
                    mActivity.videoSpeed(videoSpeedString);
                }
            }
            sunVideoSpeed = 0;
        }
    }

    @Override
    public void CallBack_DatetimeParams(String did, int year, int mon, int day, String showstr) {

    }

    @Override
    public void callBack_RecordSchParams(String did, int size, int startTime, int duration) {

    }

    @Override
    public void setStatus(int status) {

    }

    @Override
    public void callBackH264Data(String did, byte[] H264Data, int type, int size, int h264Frame, int videoWidth, int videoHeight, int timestamp) {
    }

    @Override
    public void forceOpenLiveStream() {

    }

    @Override
    public void setCameraParamNotify(String did, int resolution, int timerval,
                                     int videoQuality, int isEnableVoiceAlarm, int voiceAlarmResevered2,
                                     int vadAlarmResevered, int enableMail,
                                     int SDFreeSpaceRemainFor1M) {

    }

    /***
     * 依次巡航已保存的预置点
     */
    class resetCruiseRun implements Runnable {
        private boolean isRun = true;
        private int i = 1;
        public void run() {
            while (isRun) {
                String FilePath = getPresetBitmapFilePath(i);
                if (FilePath == null) {
                    i++;
                } else {
                    NativeCaller.PPPPPTZControl(uid, (i - 1) * 2 + 31);
                    i++;
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (i > 5) {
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
     * Sends the stop codes for both sweep directions (27 and 29) and turns off the preset cruise
     * only if it is running, since sendPanRresetCruise toggles.
     */
    private void closePanCruise() {
        sendPanVerticalCruise(false);
        sendPanHorizontalCruise(false);
        if (isRresetCruise) {
            sendPanRresetCruise(false);
        }
    }

    /***
     * 特殊摄像头获取温湿度
     * @param isneed 是否需要定时获取
     */
    protected void sendBabyCMD(boolean isneed) {
        // Any earlier poller is stopped before a new one starts, so only one polls at a time.
        if (isneed){
            if (mGetBabyThread!=null){
                mGetBabyThread.closeRun();
            }
            mGetBabyThread=new GetBabyThread();
            executor.execute(mGetBabyThread);
        }else {
            if (mGetBabyThread!=null){
                mGetBabyThread.closeRun();
            }
        }
    }

    /**
     * Asks for temperature, humidity and power every 10 s until closeRun; isRun is volatile
     * because closeRun is called from another thread.
     */
    class GetBabyThread implements Runnable {
        private volatile boolean isRun = true;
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

    /***
     * 温湿度、电量回调
     */
    @Override
    public void babyCallInterface(String did,String result){
        // Parses temperature, humidity, power and charge from the reply; charge is sent to the
        // view as an integer.
        String temp= MyStringUtils.spitValue(result,"current_temp=");
        String shi= MyStringUtils.spitValue(result,"current_rh=");
        String captity= MyStringUtils.spitValue(result,"current_power=");
        String charge=MyStringUtils.spitValue(result,"current_charge=");
        if (mActivity!=null){
            mActivity.updatebaby(temp,shi,captity,Integer.valueOf(charge));
        }
    }

    /***
     * 灯、报警、人形检测及4g信号回调数据
     * @param did
     * @param type
     * @param sig
     * @param net
     */
    @Override
    public void LowPwerCallBack(String did ,String type ,String sig,String net){
        // Device state callback for the current uid only. "o10_light" and "o10_siren" are on when
        // sig is "1". "2109" with sig "2" reads three digits from net, where "101" means light on,
        // siren off, red on. "2127" with sig "1" reads human detection from the first character
        // and tracking from the rest, so "10" means detection on and tracking off.
        try {
            if (did.equals(uid)){
                if (mActivity!=null){
                    if (type.equals("o10_light")){
                        if (sig.equals("1")){
                            mActivity.updateLightState(true);
                        }else {
                            mActivity.updateLightState(false);
                        }
                    }else if (type.equals("o10_siren")){
                        if (sig.equals("1")){
                            mActivity.updateSirenState(true);
                        }else {
                            mActivity.updateSirenState(false);
                        }
                    }else if (type.equals("2109") && sig.equals("2")){
                        String light = net.toString().substring(0,1);
                        String siren = net.toString().substring(1,2);
                        String red = net.toString().substring(2,3);

                        if(light!= null && !light.equals("0")){
                            mActivity.updateLightState(true);
                        }else {
                            mActivity.updateLightState(false);
                        }
                        if(siren!= null && !siren.equals("0")){
                            mActivity.updateSirenState(true);
                        }else {
                            mActivity.updateSirenState(false);
                        }
                        if(red!= null && !red.equals("0")){
                            mActivity.updateRedState(true);
                        }else {
                            mActivity.updateRedState(false);
                        }
                    }else if (type.equals("batteryRate")){

                    }else if (type.equals("2127")){
                        if (sig.equals("1")){
                            try {
                                String humanV = net.substring(0,1);
                                boolean isHumanOpen = false;
                                if(humanV != null && humanV.equals("1")){
                                    isHumanOpen = true;
                                }

                                String trackV = net.substring(1);
                                boolean isTrackOpen = false;
                                if(trackV != null && trackV.equals("1")){
                                    isTrackOpen = true;
                                }

                                mActivity.cameraHumanStatus(isHumanOpen, isTrackOpen);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else if (type.equals("2138") && LowPowerUtils.onlyBMG(uid) && LocalCameraData.getMobileCamera(uid) != null){
                        mActivity.update4GStatus(sig,net);
                    }

                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /***
     * C46s获取到的预置点点位回调
     * @param did
     * @param result
     * @param msgType
     */
    @Override
    public void CallPresetBackMessages(String did, String result, int msgType) {
        // Only message type 24761 carries the watch position. The device's presetid is 1-based, so
        // presetid=3 becomes index 2 for the view.
        if (msgType == 24761) {
            if (mActivity != null) {
                if (did.equals(uid)) {
                    String watchPolistion = MyStringUtils.spitValue(result, "presetid=");
                    int temp =Integer.valueOf(watchPolistion)-1;
                    mActivity.updateC46sWatchPosition(temp);
                }
            }
        }

    }

    @Override
    public void setCallBackTransCMDString(String did, String resultMsg) {
        // ======  回调值处理===============================================
        if (mActivity == null) {
            return;
        }
        if (!did.equals(uid)) { // 回调值不相同不理会
            return;
        }
        String cmd = MyStringUtils.spitValue(resultMsg, "cmd=");
        String command = MyStringUtils.spitValue(resultMsg, "command=");

        if (cmd.equals("2013") && command.equals("2")) { // C46s
            String privacyFlag = MyStringUtils.spitValue(resultMsg, "privacyflag=");
            if (privacyFlag.equals("1")) {
                isPrivacy = true;
            } else {
                isPrivacy = false;
            }
            mActivity.updateC46s(isPrivacy);
            MySharedPreferenceUtil.savePrivacySupport(mContext, uid, isPrivacy);
        } else if (cmd.equals("2120") && command.equals("1")) { // 红外激光
            String laserFlag = MyStringUtils.spitValue(resultMsg, "InfraredLaser=");
            if (laserFlag.equals("1")) {
                mActivity.updateLaserState(true);
            } else {
                mActivity.updateLaserState(false);
            }
        }

    }

    @Override
    public void remoteRequsetFail(String did, String reason) {
        if (mActivity!=null){
            mActivity.forceLoginOut(did,reason);
        }

    }

    @Override
    public void downLoadCompelete() {
        if (mActivity!=null){
            mActivity.savePresetPhtoSucess();
        }

    }

    /***
     * 读取Rzi/Zigbee子设备列表
     * @param did
     */
    protected void getRziDeviceData(String did){
        executor.execute(new Runnable() {
            public void run() {
                List<RziInfraredDevice> lists=new ArrayList<>();
                databaseUtils.open();
                Cursor cu = databaseUtils.findRZIDev(did);
                while (cu.moveToNext()) {
                    RziInfraredDevice rziUser = new RziInfraredDevice();
                    rziUser.mac = cu.getString(cu.getColumnIndex("mac"));
                    rziUser.name = cu.getString(cu.getColumnIndex("name"));
                    rziUser.type = cu.getString(cu.getColumnIndex("type"));
                    lists.add(rziUser);
                }
                Cursor cu2 = databaseUtils.findRZIZIGBEEDev(did);
                while (cu2.moveToNext()) {
                    RziInfraredDevice rziUser = new RziInfraredDevice();
                    String mark=cu2.getString(cu2.getColumnIndex("mark"));
                    if (mark.startsWith("80")||mark.startsWith("71")||mark.startsWith("42")) {
                        rziUser.mac = cu2.getString(cu2.getColumnIndex("mac"));
                        rziUser.name = cu2.getString(cu2.getColumnIndex("name"));
                        if (mark.startsWith("80")) {
                            rziUser.type = "Zigbee_Bulb";
                        } else if (mark.startsWith("71")) {
                            rziUser.type = "Zigbee_Socket";
                        } else if (mark.startsWith("42")) {
                            rziUser.type = "Zigbee_Environment";
                        }
                        lists.add(rziUser);
                    }
                }
                if (cu2!=null)
                    cu2.close();
                if (cu!=null)
                    cu.close();
                databaseUtils.close();
                if (mActivity != null) {
                    mActivity.updateRziDev(lists);
                }
            }
        });


    }

    @Override
    public void getYunVideo() {
        isReset = false;
        LogTools.debug("play", "CloudStream：getYunVideo yunFileList size=" + yunFileList.size()
                + ", yunType=" + yunType + ", isReset=" + isReset);
        if (yunFileList != null && yunFileList.size() > 0) {
            playYunFile(yunFileList.get(0));
        } else {
            yunLoadReset(0);
            if (yunType == YUN_TYPE.notice) {
                reqCloud(uid, timePush);
            }
        }
    }
    private void playYunFile(final String yunFile) {
        // Starts one cloud clip. It refuses while reset or while another clip's status is not
        // stop, and cancels any previous player before creating a new one.
        LogTools.debug("play", "CloudStream： playYunFile check -------yunVideoPlayStatus="
                + yunVideoPlayStatus + ", isReset=" + isReset);
        if (isReset) {
            return;
        }
        if (yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.stop) {
            return;
        }
        // 终止另一个不用的线程
        if (playTimer != null) {
            playTimer.cancle();
            playTimer = null;
        }
        playId++;
        yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.playing;
        // The index of this URL in the list drives both the chain to the next clip and resume.
        playYunFileIndex = yunFileList.indexOf(yunFile);
        LogTools.debug("play", "CloudStream： playYunFile start yunFile=" + yunFile
                + ", -------yunVideoPlayStatus=" + yunVideoPlayStatus);
        VideoPlayer.setSingleThreadVerify(playId);
        playTimer = new VideoPlayer(mContext, playId,yunFile, new RxClickListenner<RenderBean>() {
            @Override
            public void onFinish(RenderBean t) {
                // Decoded frames reach the view only while cloud is the current source; the player
                // keeps running otherwise.
                if (mVIDEO_PLAY_CURRENT == YUN) {
                    if (mActivity != null) {
                        mActivity.videoData(t.getParamArrayOfByte(), 1, t.getLen(), t.getWidth(), t.getHeight());
                    }
                }
            }
        }, new RxOnFinishListenner<String>() {
            @Override
            public void onFinish(String finishFile) {
                // When a clip ends the status returns to stop so the next clip can start. The last
                // clip instead drops the player and reports full progress.
                yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                LogTools.debug("play", "CloudStream： playYunFile stop -------yunVideoPlayStatus=" + yunVideoPlayStatus);
                if ((playYunFileIndex >= 0)&& (playYunFileIndex < yunFileList.size() - 1)) {
                    playYunFile(yunFileList.get(playYunFileIndex + 1));
                } else {
                    if (playTimer != null) {
                        playTimer.cancle();
                        playTimer = null;
                    }
                    if (mActivity != null) {
                        mActivity.updateVideoProgressTF(1.0f, 0);
                    }
                }
            }
        }, new RxOnFinishListenner<Long>() {
            @Override
            public void onFinish(Long value) {
            }
        }, true);
        playTimer.setProgerssListenner(new VideoPlayer.ProgerssListenner() {
            public void callback(int i) {
                // Progress is given as a whole percent and sent as a fraction, so 50 becomes 0.5.
                // Values above 98 are not sent; the end is reported by the finish callback.
                if (i <= 98) {
                    if (mActivity != null) {
                        mActivity.updateVideoProgressTF(i / 100.0f, 0);
                    }

                }
            }
        });
        playTimer.start();
    }

    /**
     * 10秒后检测云视频列表，如果为空则通知界面重置加载状态
     */
    private void yunLoadReset(int timeDown) {
        // Schedules a single check 10 s later. If cloud is still current and no clip has arrived,
        // playback is blocked through isReset and the view gets a reset code: 0 for a push, and
        // for a message 1 within 5 minutes (300,000 ms) of the push time or 2 after that. A
        // message from 7 minutes ago gives 420,000 ms and code 2.
        LogTools.debug("play", "CloudStream：10s later goto reset loading cloud mVIDEO_PLAY_CURRENT="
                + mVIDEO_PLAY_CURRENT + ", yunVideoPlayFrom=" + yunVideoPlayFrom);
        if (yunLoading != null) {
            yunLoading.cancel();
        }
        yunLoading = new Timer();
        yunLoading.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mVIDEO_PLAY_CURRENT == YUN) {
                    if ((yunFileList == null) || (yunFileList.size() <= 0)) {
                        isReset = true;
                        // 设置重置播放
                        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.msg) {
                            long dValue = System.currentTimeMillis() - CTimeHelper.string2long(timePush);
                            if (dValue > 5 * 60 * 1000) {// 消息中不可以
                                if(mActivity != null){
                                    mActivity.resetLoadingYunView(2);
                                }
                            } else {// 消息中可以
                                if(mActivity != null){
                                    mActivity.resetLoadingYunView(1);
                                }
                            }
                        } else {// 推送
                            if(mActivity != null){
                                mActivity.resetLoadingYunView(0);
                            }
                        }
                    }
                }
            }
        }, 10 * 1000);
    }

    /***
     * 将文件写入系统媒体库
     */
    public static void insertIntoMediaStore(Context context, boolean isVideo,
                                            File file, long dateTaken) { // insert
        ContentResolver resolver = context.getContentResolver();
        if (dateTaken == 0) {
            dateTaken = System.currentTimeMillis();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED,
                System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED,
                System.currentTimeMillis() / 1000);
        if (!isVideo) {
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        }
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        resolver.insert(
                (isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI), values);
        MediaScannerConnection.scanFile(context,
                new String[] { file.getPath() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
    }

    private Bitmap createVideoImg(byte[] data, int frameType, int videoWidth, int videoHeight, int size) {
        // Frames with a type of 1 or more and a positive size are converted to RGB565 by the
        // native converter; anything else is decoded as an encoded image from the first size
        // bytes.
        Bitmap bitmap;
        if ((frameType >= 1) && (videoWidth > 0) && (videoHeight > 0)) {
            PPPManager.VideoFrame frame = new PPPManager.VideoFrame();
            frame.videoBuffer = data;
            frame.width = videoWidth;
            frame.height = videoHeight;
            frame.h264Data = frameType;
            ByteBuffer buffer = PPPManager.shareInstance().getRgb565(frame);
            bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
            bitmap.copyPixelsFromBuffer(buffer);
        } else {
            bitmap = BitmapFactory.decodeByteArray(data, 0, size);
        }
        return bitmap;
    }

    /**
     * Stores 1 for listening and 0 for not, in a preferences file named after the uid and keyed by
     * the uid.
     */
    private void saveTalkOrListener(int TalkOrListener){
        String TalkOrListenerTemp =uid+"TalkOrListener";
        mContext.getSharedPreferences(TalkOrListenerTemp,
                Context.MODE_PRIVATE)
                .edit()
                .putInt(uid, TalkOrListener)
                .commit();
    }
    private int getTalkOrListener(){
        String TalkOrListenerTemp =uid+"TalkOrListener";
        int temp= mContext.getSharedPreferences(TalkOrListenerTemp,
                Context.MODE_PRIVATE).getInt(uid,0);
        return temp;
    }

    public int getAPNType(Context context) {
        // Returns -1 with no active network or a mobile network without extra info, 3 for mobile
        // when the extra info is "cmnet" (case-insensitive), 2 for other mobile networks, and 1
        // for Wi-Fi.
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            if (networkInfo.getExtraInfo() == null) {
                return netType;
            }
            if (networkInfo.getExtraInfo().toLowerCase().equals("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    /***
     * 重置上一个设备的数据
     */
    private void resetDate() {
        // Runs before setUID replaces uid, so it clears the previous device's playback flag and
        // low-power cache entry.
        isStartPlayBack=false;
        // 移除数据
        LocalCameraData.LowerPowerDevices
                .remove(uid);
    }

    /***
     * 读取当前账号对应的数据库名和登录令牌
     */
    private void getDBName(){
        // Points databaseUtils at the current account's database when one is registered, and loads
        // the last login token used as the fallback push token.
        LoginTokenDB temp = new LoginTokenDB(mContext);
        accountname = MySharedPreferenceUtil.getString(mContext,"accountname","dralenex");
        temp.open();
        String tempStr = temp.getDBNameByLoginUser(accountname);
        if (tempStr != null) {
            databaseUtils.setDbName(tempStr);
        }
        //最近一次登录的令牌
        licenseKey = temp
                .getLastLoginToken("dralenex", accountname);
        temp.close();
    }

    private void createCacheFile(){
        // cashFile is handed to StartPlayBack for TF playback. Only that folder is created, and
        // mkdir makes a single level.
        cashFile = Environment.getExternalStorageDirectory().getPath() + "/push"; // 保存临时预览
        cashYunFile = Environment.getExternalStorageDirectory().getPath() + "/eye4/push"; // 保存临时预览
        File file = new File(cashFile);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * no when no cloud data has been set yet, push or msg afterwards.
     */
    private enum YUNVIDEOPLAYFROM {// Yun视频
        msg, push, no
    };

    private enum YUN_TYPE {// Yun视频是否从平台中获取
        other, notice
    }

    /**
     * stop allows a new clip, playing blocks one, and cancel is the state release leaves behind.
     */
    private enum YUNVIDEOPLAYSTATUS {// Yun视频的总状态
        playing, stop, cancel
    };
}
