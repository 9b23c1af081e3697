/*
 * Plays the recording behind a camera push notification: it connects to the pushed device and
 * shows live video, the TF-card recording nearest the push time, or that hour's cloud files, and
 * also offers downloads and message deletion. setDate starts everything: it clears the previous
 * push, loads the device password, starts CloudSummaryTask and a connection flow. Native callbacks
 * then drive TF listing and playback, while mVIDEO_PLAY_TYPE decides which source may show frames.
 * Threads, timers and HTTP callbacks share these fields without locks, apart from listsSource.
 * release and cancelTimer end sessions, reconnect loops and the polling timer.
 */
package vstc.BDRD.mk.cameraplay.model;

import android.content.Context;
import android.os.Environment;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.bean.PushBean;
import com.mirobex.msg_center.utils.MsgLog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.bean.DoorBellDevice;
import vstc.BDRD.bean.results.RecordTimePushBean;
import vstc.BDRD.bean.results.RenderBean;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.helper.VstCamMsgHelper;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.mk.data.source.Injection;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mk.utils.Tools;
import vstc.BDRD.mvp.thread.VideoPlayer;
import vstc.BDRD.push.utils.CloudDeal;
import vstc.BDRD.push.utils.TimeConversion;
import vstc.BDRD.rx.RxClickListenner;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.AudioPlayer;
import vstc.BDRD.utilss.CustomBuffer;
import vstc.BDRD.utilss.CustomBufferData;
import vstc.BDRD.utilss.CustomBufferHead;
import vstc.BDRD.utilss.DisplayStatusUtil;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.recordsliderview.TimeStringUtils;
import vstc.BDRD.widgets.recordsliderview.bean.VideoDbBean;

import vstc2.nativecaller.NativeCaller;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * Also receives TF playback and record callbacks through BridgeService.PlayBackTFInterface;
 * connection fields such as status, uid and pwd come from CameraPlayModel.
 */
public class PushChatModel extends CameraPlayModel implements IPushChatModel, BridgeService.PlayBackTFInterface {
    private static String Tag = "PushPlayModel";
    IPushModelCallBack modelCallBack;
    private String dzDev;
    /**
     * Default cloud server base. CloudSummaryTask replaces it with the area server's URL when the
     * answer carries one, and the file queries append their paths to it.
     */
    String IP_SERVCE = "https://api.cam-cloud.example";
    /**
     * licenseKey is the last login token read in getDBName, where "0" means not logged in;
     * licenseKey2 is the cloud key from the area lookup.
     */
    String licenseKey, licenseKey2;
    private String eventDev;
    /**
     * Push date string as received in setDate; it is used for the TF time distance, message
     * deletion and cloud requests.
     */
    private String timePush;
    /**
     * Name and size of the TF recording chosen by dealData; playback starts only with a non-empty
     * name and a size above 0.
     */
    private String videoName;
    private int videoSize = 0;
    private int callBackRecordFileSearchResultIndex = 0;
    /**
     * Index in yunFileList of the cloud file now playing; closePushVideo sets it to -100 so the
     * finish callback chains no further file.
     */
    private int playYunFileIndex = 0;
    private long pushTime1 = 0;
    private long pushTime2 = 0;
    /**
     * When true, reqCloud answers with isInOneMin(4) instead of the confirm prompt, and
     * playRecordFile does not start TF playback.
     */
    private boolean isInOneMIn = false;
    /**
     * Set once playRecordFile accepts a TF file. From then on further search results are ignored,
     * and reconnects restart TF playback.
     */
    private boolean haveTF = false;
    private boolean haveYun = false;
    /**
     * Tells switchVideo to resume TF playback (native mode 3) instead of starting it again; it is
     * cleared when the finish message arrives.
     */
    private boolean isStartPlayBack = false;
    private boolean isMesssagePush = false;
    /**
     * Set by release; the low-power connect threads check it to leave their retry loops.
     */
    private boolean isRelease = false;
    private int groupMsg = 0, clideMsg = 0, tagMsg = 0;
    ConstantString.VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
    /**
     * Cloud files for this push. Entries start as http URLs and each is replaced in place by its
     * local path once downloaded; playback and merging read the list in order.
     */
    ArrayList<String> yunFileList = new ArrayList<>();
    private CustomBuffer AudioBuffer = null;
    private AudioPlayer audioPlayer = null;
    private String accountname;
    private YUNVIDEOPLAYSTATUS yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
    private YUNVIDEOPLAYFROM yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
    private YUN_TYPE yunType = YUN_TYPE.other;
    /**
     * fileDownload marks that the cloud request reported all files, and fileMerge is a pending
     * download request that is cleared when a merge starts. cloudHave and tfHave record the first
     * frame of each source, and tfDownload is a pending TF save request.
     */
    private boolean fileDownload = false, fileMerge = false, cloudHave = false, tfDownload = false, tfHave = false;
    DoorBellDevice mDoorBell;
    /**
     * Codec for merged cloud output, learned from the first decoded cloud frame; merges wait while
     * it is still other.
     */
    private CloudDeal.YUN_DOWNLOAD_FORMAT yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.other;
    private Timer yunLoading = new Timer();
    /**
     * Counts cloud URLs handled by getYunFile, whether stored, skipped or failed, so
     * gotoMergeFileOther starts only after every entry has been tried.
     */
    private int mergeFileNum = 0;

    private enum YUN_TYPE {
        other, notice
    }

    private enum YUNVIDEOPLAYSTATUS {
        playing, stop, cancel
    }

    private enum YUNVIDEOPLAYFROM {
        msg, push, pay, error, no
    }

    private boolean firstFlagTF = false;
    private boolean firstFlagVideo = false;
    boolean indexMax = false;
    private int fileTFCount = 0;
    private int TotalPageSize = 0;
    private int currentPageIndex = 0;
    /**
     * loadOver and dealOver are volatile because the search callback sets them and the dealData
     * thread polls them; dealOver stays true until a TF file is chosen.
     */
    private volatile boolean loadOver = false;
    private volatile boolean dealOver = true;
    /**
     * listsSource collects search results under its own lock; listsDeal is a copy that the
     * dealData thread sorts without holding that lock.
     */
    private List<RecordTimePushBean> listsSource = new ArrayList<>();
    private List<RecordTimePushBean> listsDeal = new ArrayList<>();
    /**
     * Hours for the cloud time-list query, filled by CloudSummaryTask.
     */
    ArrayList<String> mapTimeArray = new ArrayList<>();
    private VideoPlayer playTimer;
    private String cashFile;
    private String cashYunFile;
    /**
     * Raised for each new cloud player, so each VideoPlayer gets a distinct id.
     */
    private int playId = 0;
    private Timer yunProgressTimer;
    private String pushToken;

    public PushChatModel(Context context) {
        super(context);
        getDBName();
        // mkdir creates only the last directory, so the push folder appears only when its parent
        // exists; this path is passed to every StartPlayBack call.
        cashFile = Environment.getExternalStorageDirectory().getPath() + "/push";//视频下载到本地的路径
        cashYunFile = Environment.getExternalStorageDirectory().getPath() + "/eye4/push";
        File file = new File(cashFile);
        if (!file.exists()) {
            file.mkdir();
        }
        yunProgressTimer = new Timer();
        // Polls system params every 3000 ms from the start, only for low-power or DB1-model
        // devices; the null check guards only the low-power test. The timer runs until
        // cancelTimer.
        yunProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //处理低功耗设备唤醒
                if ((uid != null && SystemVer.supportLowPower(getSystemVer(uid))) || "DB1".equals(MySharedPreferenceUtil.getModel(mContext, uid))) {
                    NativeCaller.PPPPGetSystemParams(uid, 2);
                }
            }
        }, 0, 3000);

    }

    @Override
    public void cancelTimer() {
        if (yunProgressTimer != null) {
            yunProgressTimer.cancel();
        }
    }

    /**
     * Opens the login token database to pick the per-account database name, when one exists, and
     * reads the last login token into licenseKey; the database is closed before returning.
     */
    private void getDBName() {
        Context context = mContext;
        LoginTokenDB loginTokenDB = new LoginTokenDB(mContext);
        accountname = MySharedPreferenceUtil.getString(context, "accountname", "dralenex");
        loginTokenDB.open();
        String dbUserName = loginTokenDB.getDBNameByLoginUser(accountname);

        if (dbUserName != null) {
            databaseUtils.setDbName(dbUserName);
        }

        licenseKey = loginTokenDB.getLastLoginToken("dralenex", accountname);
        loginTokenDB.close();

    }

    @Override
    public void setIPushModelCallBack(IPushModelCallBack modelCallBack) {
        this.modelCallBack = modelCallBack;
        //拿token检测是否登录过
        if (licenseKey.equals("0")) {
            // A token of "0" is reported as not logged in; the callback is still kept.
            this.modelCallBack.noLogin();
            return;
        }

    }

    @Override
    public void setDate(PushBean bean) {
        LogTools.debug("play", "set date affiar=" + bean);
        // A push for the device already shown is ignored, so repeated pushes do not restart
        // playback. A different device first clears the old state, when a uid was set.
        if (bean != null && !uid.equals(bean.getUid())) {
            if (!uid.isEmpty()) {
                resetDate();
            }
            mDoorBell = new DoorBellDevice();
            mDoorBell.setDid(bean.getUid());
            mDoorBell.setEvent(bean.getAlter());
            mDoorBell.setDate(bean.getDate());
            timePush = bean.getDate();
            // The date must be a date and a time separated by a space. The date part loses '-',
            // the time part loses ':', and each is parsed as a long; a date without a space makes
            // the [1] index throw.
            pushTime1 = Long.valueOf(bean.getDate().split(" ")[0].trim().replace("-", ""));
            pushTime2 = Long.valueOf(bean.getDate().split(" ")[1].trim().replace(":", ""));
            databaseUtils.open();
            String name = databaseUtils.fetchAllCameraName(mDoorBell.getDid());
            mDoorBell.setName(name);
            String cameraPwd = databaseUtils.fetchAllCameraPwd(mDoorBell.getDid());
            // Without a stored password the method stops here: mDoorBell is set, but no
            // connection, UI content or cloud query starts.
            if ("".equals(cameraPwd)) {
                //没拿到设备密码
                databaseUtils.close();
                return;
            } else {
                mDoorBell.setDevPwd(EncryptionPwdUtils.getINSTANCE(mContext).decryptPwd(mDoorBell.getDid(), cameraPwd));
            }

            databaseUtils.close();
            // Credentials go into the inherited connection fields before any connect call below
            // reads pwd and uid.
            setPwd(mDoorBell.getDevPwd());
            setCUser("admin");
            setUID(mDoorBell.getDid());
            setCName(mDoorBell.getName());

            if (modelCallBack != null) {
                modelCallBack.setContent(mDoorBell.getName(), mDoorBell.getEvent(), mDoorBell.getDate());
            }
            boolean hasTF = MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, mDoorBell.getDid(), "device_have_sdcard");
            if (hasTF) {//如果有head信息中有SD卡，就代表有录像
                this.modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.TF);
            }
            // Runs after mDoorBell is filled because CloudSummaryTask reads its date.
            getYunSummary();
            // The Flow connection is used only for real-video pushes of low-power devices that
            // report onlyBMG; every other case uses startPPPConnect.
            if (PushPlayAcitvity.isRealVideo) {
                if (LowPowerUtils.isLowPower(uid)) {
                    if (LowPowerUtils.onlyBMG(uid)) {
                        startPPPConnectFlow();
                    } else {
                        startPPPConnect();
                    }
                } else {
                    startPPPConnect();
                }
            } else {
                startPPPConnect();
            }
            if (modelCallBack != null) {
                // Passes the stored MQTT push notify setting for this uid to the view.
                boolean typeBoolean = Injection.provideTasksManager().getMqttPushTaskNotify(uid);
                modelCallBack.isRenewYun(typeBoolean);
            }
        }
    }

    @Override
    public String getUrgentPhone() {
        // Numbers are stored per account under accountname + "urgent_phone". An empty account name
        // returns "", and saving then does nothing.
        if (!"".equals(accountname)) {
            return MySharedPreferenceUtil.getString(mContext, accountname + "urgent_phone", "");
        }
        return "";
    }

    @Override
    public void saveUrgentPhone(String number) {
        if (!"".equals(accountname)) {
            MySharedPreferenceUtil.putString(mContext, accountname + "urgent_phone", number);
        }
    }

    @Override
    public void switchVideo(ConstantString.VIDEO_PLAY_TYPE type) {
        LogTools.debug("play", "@4 mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE + "--->" + type + ", yunVideoPlayFrom=" + yunVideoPlayFrom);
        // Tells the view first how the cloud option stands: cloud requested after an area reminder
        // gives (true, true), no cloud support gives (false, false), anything else gives (true,
        // false).
        if (type == ConstantString.VIDEO_PLAY_TYPE.YUN && yunVideoPlayFrom == YUNVIDEOPLAYFROM.pay) {//提醒过
            modelCallBack.isSuportYun(true, true);
        } else if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.no) {
            modelCallBack.isSuportYun(false, false);
        } else {
            modelCallBack.isSuportYun(true, false);
        }
        // The old mode is stopped before the new one starts: TF pauses, live closes and the cloud
        // player stops. mVIDEO_PLAY_TYPE is assigned only at the end because these checks need the
        // old value.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            //暂停播放
            NativeCaller.PausePlayBack(uid, 2);
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            closeLiveSteam();
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            if (playTimer != null) {
                playTimer.cancle();
            }
            yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
        }
        // TF and live both need status 2 from setPPPPMsgNotifyData; without it TF does nothing and
        // live reports a connection failure.
        if (ConstantString.VIDEO_PLAY_TYPE.TF == type) {
            //播放tf卡
            if (status == 2) {
                if (isStartPlayBack) {
                    NativeCaller.PausePlayBack(uid, 3);
                } else {
                    if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                        isStartPlayBack = true; // only once it has started
                        NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                    }
                }
            }
        } else if (ConstantString.VIDEO_PLAY_TYPE.VIDEO == type) {
            //播放直播
            if (status == 2) {
                openLiveStream();
            } else {
                //重连
                modelCallBack.conectFial();
            }

        } else if (ConstantString.VIDEO_PLAY_TYPE.YUN == type) {
            //播放云文件，告诉上层有没有云文件
            if (yunFileList != null && yunFileList.size() > 0) {
                // Every entry is handed on, but playYunFile returns while a file plays, so only
                // one starts. Remote URLs are downloaded first, and only the download at index 0
                // starts playback.
                for (int i = 0; i < yunFileList.size(); i++) {
                    String url = yunFileList.get(i);
                    if (url.contains("http")) {
                        getYunFile(url);
                    } else {
                        playYunFile(url);
                    }
                }
            } else {
                //这里不可播了，提醒用户手动去刷新
                modelCallBack.hasYunVideo(false);
                // With nothing to play, the view gets a 10000 ms timeout that resets its loading
                // state if cloud mode is still active, and the cloud summary is queried again.
                if (yunType == YUN_TYPE.other) {
                    if (yunLoading != null) {
                        yunLoading.cancel();
                    }
                    yunLoading = new Timer();
                    yunLoading.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                                modelCallBack.resetLoadingYunView();
                            }
                        }
                    }, 10 * 1000);
                    getYunSummary();

                }
            }
        }
        mVIDEO_PLAY_TYPE = type;
    }

    @Override
    public void playBackPause(boolean flag) {
        // flag true pauses and false resumes: TF passes 2 or 3 to the native pause call, while
        // cloud cancels the player or plays a file again.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            //暂停播放
            NativeCaller.PausePlayBack(uid, flag == true ? 2 : 3);
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            //暂停播放云文件
            if (playTimer != null) {
                if (flag) {
                    playTimer.cancle();
                    yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                } else {
                    // Resumes from playYunFileIndex only when it is above 0 and inside the list,
                    // otherwise from the first file; after closePushVideo it is -100, which gives
                    // index 0. An empty list throws here.
                    playYunFile(yunFileList.get(playYunFileIndex > 0 && playYunFileIndex < yunFileList.size()
                            ? playYunFileIndex : 0));
                }
            }
        }
    }

    @Override
    public void setplayBackVideoProgress(float value) {
        // The native call maps the fraction to a position, and only positive results are applied.
        long abc = NativeCaller.PlayBackMovePos(uid, value);
        if ((int) abc > 0) {
            NativeCaller.SetPlayBackPos(uid, abc);
        }
    }

    /**
     * 从头播放
     */
    @Override
    public void rePlayVideo() {
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
            }
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            // Cloud replay always starts from the first file, and does nothing while a file is
            // playing, since playYunFile checks the status.
            playYunFile(yunFileList.get(0));
        }

    }

    /**
     * 开始下载TF
     */
    @Override
    public void tfVideoDownload() {
        // The request is kept only as a flag; tfRecorderToFile records only when a TF frame has
        // already set tfHave.
        tfDownload = true;
        tfRecorderToFile();
    }

    /**
     * 开始下载云
     */
    @Override
    public void yunVideoDownload() {
        // Both merge methods are tried; each checks yunType and its own conditions, so at most one
        // starts. If neither may start yet, fileMerge stays true and the frame callback in
        // playYunFile tries again.
        fileMerge = true;
        LogTools.debug("play", "start yun video download");
        gotoMergeFile(yunDownloadFormat);
        gotoMergeFileOther(yunDownloadFormat);

    }

    /**
     * 删除FCM或者mqtt消息
     */
    @Override
    public void msgDelete() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userid = MySharedPreferenceUtil.getString(mContext, "userid", "");

                // time2string gives milliseconds: divided by 1000 they become the mark in seconds,
                // and formatted as yyyyMMdd they become the date field.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                long time = TimeStringUtils.time2string(timePush);
                time = time / 1000;
                String markTime = "" + time;
                String dateString = sdf.format(new Date(TimeStringUtils.time2string(timePush)));
                String jsonParams = "";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userid", userid);
                    jsonObject.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                    jsonObject.put("uid", uid);
                    jsonObject.put("date", dateString);
                    JSONArray mark = new JSONArray();
                    mark.put(markTime);
                    jsonObject.put("mark", mark);
                    jsonParams = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url = "https://api.cam-cloud.example/push/log/delete";
                VscamApi.L().runPost(url, jsonParams, new ApiCallBack() {
                    @Override
                    public void onResponse(int respondCode, String response) {
                        // Only HTTP 200 removes the local message record and reports success; any
                        // other code or a failed request reports false.
                        if (respondCode == 200) {
                            MsgInfo msgInfo = new MsgInfo(uid, timePush, "", "", "", "", "", "", "");
                            MsgLog.print("remove msg itemt msgDelete group:" + groupMsg + "____child:" + clideMsg + "____tag:" + tagMsg);
                            VstCamMsgHelper.l().msg_deleteSingle(mContext, msgInfo, groupMsg, clideMsg, tagMsg);
                            if (modelCallBack != null) {
                                modelCallBack.msgDeleteSuccess(true);
                            }
                        } else {
                            if (modelCallBack != null) {
                                modelCallBack.msgDeleteSuccess(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (modelCallBack != null) {
                            modelCallBack.msgDeleteSuccess(false);
                        }
                    }
                });

            }
        }).

                start();

    }

    private boolean checkTfFilePath() {
        boolean isExist = false;
        try {
            // Saved TF clips are named msgtf_<uid>_<first 14 chars of videoName>.mp4 in
            // DCIM/Camera; a shorter name throws and counts as not saved.
            String cloudTimeS = videoName.substring(0, 14);
            String mp4FilePath = "msgtf" + "_" + uid + "_" + cloudTimeS;
            File file = new File(Environment.getExternalStorageDirectory(), "/DCIM/" + "Camera" + "/" + mp4FilePath + ".mp4");
            isExist = file.exists();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (isExist) {
            return true;
        } else {
            return false;
        }
    }

    private void tfRecorderToFile() {
        if (tfDownload && tfHave) {
            if (videoName != null && videoName.length() > 0) {
                // An existing file is reported as finished at 1.0 instead of being recorded again.
                if (checkTfFilePath()) {
                    //已经下载，不需要再下载
                    if (modelCallBack != null) {
                        modelCallBack.tfVideoRecordCallback(1.0f, 0);
                    }
                    return;
                }
                String mp4FilePath = null;
                try {
                    File file = new File(Environment.getExternalStorageDirectory(), "/DCIM/" + "Camera");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String cloudTimeS = videoName.substring(0, 14);
                    mp4FilePath = "msgtf" + "_" + uid + "_" + cloudTimeS;
                    mp4FilePath = new File(file, mp4FilePath).getAbsolutePath();
                    mp4FilePath += ".mp4";
                    // The native layer writes the playing TF recording into this file and reports
                    // progress through tfCardRecord.
                    NativeCaller.StrarRecordPlayBack(uid, mp4FilePath);
                } catch (Exception e) {
                }

            }
        }
    }

    private void gotoMergeFile(CloudDeal.YUN_DOWNLOAD_FORMAT type) {
        // A notice-type merge needs a pending request, a finished cloud request (fileDownload),
        // files in the list and a known codec. fileMerge is cleared first, so one request starts
        // one merge.
        if (fileMerge && fileDownload && yunFileList != null && yunFileList.size() > 0 && yunType == YUN_TYPE.notice && yunDownloadFormat != CloudDeal.YUN_DOWNLOAD_FORMAT.other) {
            fileMerge = false;
            LogTools.debug("play", "#####startMergeFile uid=" + uid + ", yunDownloadFormat=" + yunDownloadFormat + ", size=" + yunFileList.size());
            // Progress is passed on as (schedule, 0), success as (100, 1) and failure as (0, -1).
            CloudDeal.getIns().startMergeFile(uid, yunFileList, new CloudDeal.MergeMsg() {
                @Override
                public void onProgress(int schedule) {
                    if (modelCallBack != null) {
                        modelCallBack.cloudVideoRecordCallback(schedule, 0);
                    }
                }

                @Override
                public void onState(boolean state) {

                    if (state) {
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoRecordCallback(100, 1);
                        }
                    } else {
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoRecordCallback(0, -1);
                        }
                    }
                }
            }, type);
        }
    }

    private void gotoMergeFileOther(CloudDeal.YUN_DOWNLOAD_FORMAT type) {
        // The other-type merge waits until mergeFileNum reaches the list size, which means
        // getYunFile has handled every URL; it also passes timePush to the merger.
        if (fileMerge && yunFileList != null && yunFileList.size() > 0 && yunType == YUN_TYPE.other && mergeFileNum >= yunFileList.size() && yunDownloadFormat != CloudDeal.YUN_DOWNLOAD_FORMAT.other) {
            LogTools.debug("play", "#####startMergeFileOther uid=" + uid + ", yunDownloadFormat=" + yunDownloadFormat + ", size=" + yunFileList.size());
            fileMerge = false;
            CloudDeal.getIns().startMergeFileOther(uid, yunFileList, new CloudDeal.MergeMsg() {
                @Override
                public void onProgress(int schedule) {
                    if (modelCallBack != null) {
                        modelCallBack.cloudVideoRecordCallback(schedule, 0);
                    }
                }

                @Override
                public void onState(boolean state) {
                    if (state) {
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoRecordCallback(100, 1);
                        }
                    } else {
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoRecordCallback(0, -1);
                        }
                    }
                }
            }, timePush, type);
        }
    }


    /**
     * 从高低端获取云链接
     */
    @Override
    public void getYunVideo() {
        // Only the first file is handled here: a URL is downloaded, a local path is played.
        if (yunFileList.size() > 0) {
            String url = yunFileList.get(0);
            if (url.contains("http")) {
                getYunFile(url);
            } else {
                playYunFile(url);
            }
        } else {
            // isInOneMIn is cleared before reqCloud, so its area answer shows the confirm prompt
            // and switches to cloud mode.
            if (yunType == YUN_TYPE.other) {
                getYunSummary();
            } else {
                isInOneMIn = false;
                reqCloud(uid, timePush);
            }
        }

    }

    @Override
    public void setYunUrl(String url) {

    }

    @Override
    public void setYunUrlList(String[] url, boolean typeCache, PushBean pushBean, String name, String value, int Errorcode, int isCache, int AddtionalService) {
        // Ignores its arguments; it only offers live video and reports state 4.
        modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.VIDEO);
        modelCallBack.isInOneMin(4);
    }

    //去云拿链接
    private void reqCloud(String devid, String timaPush) {
        LogTools.debug("play", "@2 #######go to req cloud uid=" + devid + ", time=" + timaPush);
        if (null != modelCallBack) {
            CloudDeal.getIns().requestCloud(mContext, devid, false, 1, new CloudDeal.RxMsg<Integer>() {
                @Override
                public void onErrorMsg(Integer code) {
                    // The error callback carries every outcome code, including area success and
                    // end of files.
                    if (code == CloudDeal.MSG_NO_SUPPORT_ERROR) {
                        //不支持推送的
                        yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                        modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.NOYUN);
                        modelCallBack.isInOneMin(4);
                        LogTools.debug("play", "@2 #######go to req cloud callback MSG_NO_SUPPORT_ERROR yunVideoPlayFrom=" + yunVideoPlayFrom);
                    } else if (code == CloudDeal.MSG_CHECK_PARA_ERROR || code == CloudDeal.MSG_AREA_ERROR || code == CloudDeal.MSG_AREA_SUCCESS) {
                        LogTools.debug("play", "@2 #######go to req cloud callback MSG_CHECK_PARA_ERROR|MSG_AREA_ERROR|MSG_AREA_SUCCESS");
                        // Example: with isInOneMIn false the view gets isInOneMin(2), and
                        // switchVideo(YUN) also sets mVIDEO_PLAY_TYPE to YUN.
                        if (isInOneMIn) {
                            modelCallBack.isInOneMin(4);
                        } else {
                            //弹确认框
                            modelCallBack.isInOneMin(2);
                            switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
                        }
                        if (code == CloudDeal.MSG_CHECK_PARA_ERROR) {
                            //提示云不可用
                            yunVideoPlayFrom = YUNVIDEOPLAYFROM.error;
                            yunLoadReset();
                        } else if (code == CloudDeal.MSG_AREA_ERROR) {
                            //不在区域，
                            if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.push) {
                                // A push-sourced request outside the area drops cloud entirely;
                                // otherwise the view is offered paid cloud, where true ^
                                // isInOneMIn equals !isInOneMIn (false gives true).
                                yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                                modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.NOYUN);
                                modelCallBack.isInOneMin(4);
                            } else {
                                yunVideoPlayFrom = YUNVIDEOPLAYFROM.pay;
                                modelCallBack.isSuportYun(true, true ^ isInOneMIn);
                            }
                            LogTools.debug("play", "@2 #######go to req cloud callback MSG_AREA_ERROR yunVideoPlayFrom=" + yunVideoPlayFrom);
                        } else if (code == CloudDeal.MSG_AREA_SUCCESS) {
                        }
                    } else if (code == CloudDeal.MSG_STATUS_ERROR || code == CloudDeal.MSG_MAP_ERROR || code == CloudDeal.MSG_HANDLE_ERROR) {
                        //提示云不可用
                        yunVideoPlayFrom = YUNVIDEOPLAYFROM.error;
                        yunLoadReset();
                    } else if (code == CloudDeal.MSG_FILE_OVER) {
                        LogTools.debug("play", "@2 #######go to req cloud callback !!!!MSG_FILE_OVER!!!!size=" + yunFileList.size());
                        // fileDownload now lets gotoMergeFile run. In cloud mode an empty list
                        // starts the timeout reset, since no more files will arrive.
                        fileDownload = true;
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                            if (yunFileList == null || yunFileList.size() <= 0) {
                                yunLoadReset();
                            }
                        }
                    }
                }

                @Override
                public void onSuccessMsg(VideoDbBean bean) {
                    // Files arrive one by one. The first one that arrives in cloud mode while
                    // nothing plays starts playback; later ones wait for the finish callback to
                    // chain to them.
                    yunFileList.add(bean.getFilePath());
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN && yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.playing) {
                        playYunFile(bean.getFilePath());
                    }
                }
            }, true, 3, false, false, timaPush, pushToken);

        }
    }

    private void getYunSummary() {
        if (mDoorBell != null) { // the push's device and time come with setDate, which asks then
            // Runs on the shared pool, so the three chained requests do not block the caller's
            // thread.
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new CloudSummaryTask(this));
        }
    }

    private void yunLoadReset() {
        // Replaces any pending timeout, so only the latest 10000 ms timer can reset the loading
        // view.
        if (yunLoading != null) {
            yunLoading.cancel();
        }
        yunLoading = new Timer();
        yunLoading.schedule(new TimerTask() {
            @Override
            public void run() {
                //防止超时
                if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                    modelCallBack.resetLoadingYunView();
                }
            }
        }, 10 * 1000);
    }

    private void startPPPConnect() {
        // Uses the shared device list when it has entries: the device's last listed pppp_status (0
        // if absent) decides between reusing a connection and starting one.
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            //列表里有这台设备的状态
            int pppp_status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String, Object> mapi = LocalCameraData.listItems.get(i);
                if (uid.equals(mapi.get("cameraid"))) {
                    pppp_status = (Integer) mapi.get("pppp_status");
                }
            }
            // A real-video push for a tracked low-power device in state 0x16 is woken and kept
            // active for 30 instead of being reconnected.
            if (LocalCameraData.LowerPowerDevices.containsKey(uid) && PushPlayAcitvity.isRealVideo
                    && LocalCameraData.LowerPowerDevices.get(uid) == 0x16) {
                NativeCaller.MagLowpowerAwakenDevice(uid);
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
            } else {
                if (pppp_status == 2) {
                    LogTools.debug("play", "setPPPPMsgNotifyData");
                    // Status 2 counts as already connected, so the connected path of
                    // setPPPPMsgNotifyData runs directly.
                    setPPPPMsgNotifyData(uid, 0, 2);
                } else {
                    if (SystemVer.isC95Ver(uid, getSystemVer(uid))) {//C95设备
                        NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
                    } else {
                        LogTools.debug("play", "startPPPPAll");
                        DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
                    }
                }
            }
        } else {
            //列表里没有设备的情况
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            // With an empty list the native layer is initialised before any connect call.
            NativeCaller.Init();

            // Low-power devices not marked onlyBMG connect on a background thread, because each
            // step retries with 1000 ms sleeps.
            if (LowPowerUtils.isLowPower(uid) && LowPowerUtils.onlyBMG(uid) == false) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // Retries once per second until the native call returns 1 or release()
                            // sets isRelease. The server address is resolved into the shared
                            // ConstantString field only when empty. A resolve failure runs the
                            // whole thread again after 1 s unless released.
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            while (NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1 && !isRelease) {
                                if (ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")) {
                                    ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.cam-cloud.example").getHostAddress();
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            while (NativeCaller.MagLowpowerInitDevice(uid) != 1 && !isRelease) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached once both loops end; the session starts before the wake
                            // call.
                            NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
                            NativeCaller.MagLowpowerAwakenDevice(uid);
                        } catch (UnknownHostException e) {
                            LogTools.d("CameraPlayModel", "域名解析出错");
                            if (!isRelease) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                                // this is the anonymous thread, so its run starts again on a new
                                // thread.
                                new Thread(this).start();
                            }
                        }

                    }
                }.start();
            } else if (SystemVer.isC95Ver(uid, getSystemVer(uid))) {//C95设备
                NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
            } else {
                LogTools.debug("play", "startPPPPAll");
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
            }
        }
    }

    /**
     * Same flow as startPPPConnect, but using the Flow native calls for onlyBMG low-power devices,
     * and retrying after a resolve failure.
     */
    private void startPPPConnectFlow() {
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            //列表里有这台设备的状态
            int pppp_status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String, Object> mapi = LocalCameraData.listItems.get(i);
                if (uid.equals(mapi.get("cameraid"))) {
                    pppp_status = (Integer) mapi.get("pppp_status");
                }
            }
            // Unlike startPPPConnect, the wake path here does not require isRealVideo.
            if (LocalCameraData.LowerPowerDevices.containsKey(uid) && LocalCameraData.LowerPowerDevices.get(uid) == 0x16) {
                LogTools.debug("play", "Lowpower：---FlowAwakenDevice--- did=" + uid);
                NativeCaller.FlowAwakenDevice(uid);
                LogTools.debug("play", "Lowpower：---FlowKeepDeviceActive--- did=" + uid);
                NativeCaller.FlowKeepDeviceActive(uid, 30);
            } else {
                if (pppp_status == 2) {
                    LogTools.debug("play", "setPPPPMsgNotifyData");
                    setPPPPMsgNotifyData(uid, 0, 2);
                } else {
                    LogTools.debug("play", "startPPPPAll");
                    DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
                }
            }
        } else {
            //列表里没有设备的情况
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            NativeCaller.Init();

            // Only onlyBMG low-power devices take the threaded path; all others go straight to
            // startPPPPAll, C95 devices included.
            if (LowPowerUtils.isLowPower(uid) && LowPowerUtils.onlyBMG(uid)) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            while (NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1 && !isRelease) {
                                if (ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")) {
                                    ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.cam-cloud.example").getHostAddress();
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            while (NativeCaller.FlowInitDevice(uid) != 1 && !isRelease) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
                            LogTools.debug("play", "Lowpower：---FlowAwakenDevice--- did=" + uid);
                            NativeCaller.FlowAwakenDevice(uid);
                        } catch (UnknownHostException e) {
                            LogTools.d("CameraPlayModel", "域名解析出错");
                            if (!isRelease) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                                new Thread(this).start();
                            }
                        }

                    }
                }.start();
            } else {
                LogTools.debug("play", "startPPPPAll");
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
            }
        }
    }


    @Override
    public void setPPPPMsgNotifyData(String did, int msgType, int param) {
        // Messages for other devices are ignored. status takes param first, and a msgType other
        // than 0 then overrides it with -1, so status 2 means a type-0 connected message.
        if (did.equals(uid)) {
            status = param;
            if (msgType == 0) {
                // On connect a tracked low-power device is marked 0x15, the current mode resumes,
                // and the TF list is requested from page 0 with 100 per page, which feeds
                // callBackRecordFileSearchResult.
                if (param == 2) {
                    if (LocalCameraData.LowerPowerDevices.containsKey(did)) {
                        LocalCameraData.LowerPowerDevices.put(did, 0x15);
                    }
                    LogTools.debug("play", "@6 mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE);
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        openLiveStream();
                    }
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF && haveTF) {
                        if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                            NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                        }
                    }
                    // 查询TF卡录像列表
                    NativeCaller.PPPPGetSDCardRecordFileList(did, 0, 100);
                    callBackRecordFileSearchResultIndex = 0;

                } else {
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        closeLiveSteam();
                    }
                }

            }
            if (msgType != 0) {
                status = -1;
            }
            if (mModelCallBack != null) {
                mModelCallBack.updateCameraState(param);
            }
        }

    }


    @Override
    public void tfCardPlay(String did, byte[] param1ArrayOfByte, int msgType, int param1Int2, int param1Int3, int param1Int4, int param1Int5, float currentPos, float maxPos) {
        // TF callbacks are dropped unless TF mode is active.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            if (!firstFlagTF) {
                firstFlagTF = true;
            }
            // msgType 100 ends playback: progress goes to 1.0, and the next TF switch starts
            // playback again instead of resuming it.
            if (did.equals(uid) && msgType == 100) {//finish
                isStartPlayBack = false;

                modelCallBack.updateVideoProgress(1.0f, 1.0f);
            } else if (did.equals(uid) && mModelCallBack != null && param1Int2 > 0 && mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {

                // The first TF frame of positive length tells the view that TF is available and
                // enables tfRecorderToFile.
                if (!tfHave) {
                    tfHave = true;
                    if (modelCallBack != null) {
                        modelCallBack.tfVideoUpdateCallback(true);
                    }
                }
                if (msgType == 1000) {
                    mModelCallBack.videoData(param1ArrayOfByte, 1000, param1Int2, param1Int3, param1Int4);
                } else if (msgType == 6) {//音频数据
                    CustomBufferHead head = new CustomBufferHead();
                    CustomBufferData bufferData = new CustomBufferData();
                    head.length = param1Int2;
                    head.startcode = audio_buffer_start_code;
                    bufferData.head = head;
                    bufferData.data = param1ArrayOfByte;
                    if (AudioBuffer != null) {
                        AudioBuffer.addData(bufferData);
                    } else {
                        // sendListenBack(true) creates the buffer and player, so the add below has
                        // a target.
                        this.sendListenBack(true);
                        AudioBuffer.addData(bufferData);
                    }

                } else {
                    mModelCallBack.videoData(param1ArrayOfByte, 1, param1Int2, param1Int3, param1Int4);
                    this.modelCallBack.updateVideoProgress(currentPos, maxPos);
                }
            }
        }
    }

    @Override
    public void tfCardRecord(String did, float recordPos, int state) {
        if (modelCallBack != null) {
            modelCallBack.tfVideoRecordCallback(recordPos, state);
        }
    }

    @Override
    public void setVideoData(String did, byte[] buffer, int length, int width, int height, int param7, int param8, int param9, int param10) {
        if (!firstFlagVideo) {
            firstFlagVideo = true;
        }
        // Live frames are drawn only in live mode, so they do not overdraw TF or cloud playback.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            super.setVideoData(did, buffer, length, width, height, param7, param8, param9, param10);
        }
    }

    @Override
    protected void sendBabyCMD(boolean param) {
    }

    @Override
    public void callBackRecordFileSearchResult(String did, String filename, int size, int tfTotalNum, int TotalPageSize, int AddtionalService, int event, int param1Int) {
        if (!did.equals(uid)) {
            return;
        }
        // Results are collected until haveTF is set; each one stores its distance from the push
        // time in absValue, which sortA uses.
        if (!haveTF) {
            fileTFCount = tfTotalNum;
            this.TotalPageSize = TotalPageSize;
            callBackRecordFileSearchResultIndex++;
            RecordTimePushBean recordTimeBean = new RecordTimePushBean();
            recordTimeBean.setUid(did);
            recordTimeBean.setFilename(filename);
            recordTimeBean.setFilesize(size);
            recordTimeBean.setStartTime(filename.substring(0, 14), timePush);
            recordTimeBean.setAbsValue(Math.abs(TimeConversion.string2long(timePush) - TimeConversion.string2long1(filename.substring(0, 14))));
            synchronized (listsSource) {
                listsSource.add(recordTimeBean);
            }
            // Pages hold 100 files. Example: 250 files in 3 pages; after page 0, 100 < 250 and 1 <
            // 3, so page 1 is requested; once all 250 have arrived the count test fails and
            // loadOver is set.
            if (param1Int == 1) {
                //0-99 100-199 page
                if (currentPageIndex == 0) {
                    // Page 0 also starts the dealData thread. Later pages are requested only while
                    // dealOver is true, so paging stops once a file is chosen.
                    if ((listsSource.size() < fileTFCount) && (currentPageIndex + 1 < this.TotalPageSize)) {
                        currentPageIndex = currentPageIndex + 1;
                        dealData();
                        NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                    } else {
                        loadOver = true;
                        dealData();
                    }
                } else {
                    if (listsSource.size() < fileTFCount && currentPageIndex + 1 < this.TotalPageSize) {
                        currentPageIndex = currentPageIndex + 1;
                        if (dealOver) {
                            NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                        }
                    } else {
                        loadOver = true;
                    }
                }
            }
        }
    }

    /**
     * 排序已收集的TF录像，播放与推送时间最接近的一个
     */
    private void dealData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls until a file is chosen. With all pages loaded, the closest file plays
                // whatever its distance; before that, only a file within 30 minutes (1,800,000 ms)
                // plays, otherwise the thread sleeps 5000 ms and sorts again.
                while (dealOver) {
                    if (loadOver) {
                        listsDeal.clear();
                        synchronized (listsSource) {
                            listsDeal.addAll(listsSource);
                        }
                        for (RecordTimePushBean bean : listsDeal) {
                        }
                        listsDeal = sortA(listsDeal);
                        for (RecordTimePushBean bean : listsDeal) {
                        }
                        dealOver = false;
                        if (listsDeal.size() > 0) {
                            // After sortA the last entry has the smallest distance.
                            videoName = listsDeal.get(listsDeal.size() - 1).getFilename();
                            videoSize = listsDeal.get(listsDeal.size() - 1).getFilesize();
                            playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(), listsDeal.get(listsDeal.size() - 1).getFilename(), listsDeal.get(listsDeal.size() - 1).getFilesize());
                        }
                    } else {
                        // 边搜集边排序，时间差在30分钟内就播放
                        listsDeal.clear();
                        synchronized (listsSource) {
                            listsDeal.addAll(listsSource);
                        }
                        listsDeal = sortA(listsDeal);
                        if (listsDeal.size() > 0) {
                            if (listsDeal.get(listsDeal.size() - 1).getAbsVlaue() <= (30 * 60 * 1000)) {
                                dealOver = false;
                                videoName = listsDeal.get(listsDeal.size() - 1).getFilename();
                                videoSize = listsDeal.get(listsDeal.size() - 1).getFilesize();
                                playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(), listsDeal.get(listsDeal.size() - 1).getFilename(), listsDeal.get(listsDeal.size() - 1).getFilesize());
                            } else {
                                try {
                                    Thread.sleep(5 * 1000);
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            try {
                                Thread.sleep(5 * 1000);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        }).

                start();
    }

    private void playRecordFile(String uid, String filename, int filesize) {
        try {
            // Waits 3000 ms on the calling dealData thread before starting.
            Thread.sleep(3 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogTools.debug("play", "@5 uid=" + uid + ", filename=" + filename + ", size=" + filesize+", yunVideoPlayFrom="+yunVideoPlayFrom);
        // TF playback is chosen only while yunVideoPlayFrom is still no; a size of 0 or less falls
        // back to live.
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.no) {
            if (filesize <= 0) {
                openLiveStream();//没有录像就开直播
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                modelCallBack.isInOneMin(4);
                return;
            }
            haveTF = true;
            if (haveTF && !isInOneMIn) {
                closeLiveSteam();
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                NativeCaller.StartPlayBack(uid, filename, 0, filesize, cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                modelCallBack.isInOneMin(1);
                isStartPlayBack = true;
            }
        }


    }

    public List<RecordTimePushBean> sortA(List<RecordTimePushBean> list) {
        // Sorts by absValue in descending order, so the closest recording ends up last. Example:
        // distances 5, 1, 3 become 5, 3, 1.
        Collections.sort(list, new Comparator<RecordTimePushBean>() {
            @Override
            public int compare(RecordTimePushBean o1, RecordTimePushBean o2) {
                if (o2.getAbsVlaue() - o1.getAbsVlaue() > 0) {
                    return 1;
                } else if (o2.getAbsVlaue() - o1.getAbsVlaue() < 0) {
                    return -1;
                }
                return 0;//相等为0

            }
        });
        return list;
    }


    @Override
    public void closeLiveSteam() {
        // Leaves the stream open when this device is the one in synchronPlayinguid.
        if (uid.equals(synchronPlayinguid)) {
            return;
        }
        super.closeLiveSteam();
    }

    @Override
    public void release() {
        // Stops merges, TF playback, live video and the cloud player, then sets isRelease so
        // pending connect loops end. Low-power devices on a real-video push get a final
        // keep-active of 10.
        super.release();
        CloudDeal.getIns().endMergeFile(uid);
        CloudDeal.getIns().releaseDeal();
        NativeCaller.StopPlayBack(uid);
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            closeLiveSteam();
        }
        if (playTimer != null) {
            playTimer.cancle();
            playTimer = null;
            yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.cancel;
        }
        isRelease = true;
        LocalCameraData.LowerPowerDevices.remove(uid);
        if (LowPowerUtils.isLowPower(uid) && PushPlayAcitvity.isRealVideo) {
            if (LowPowerUtils.onlyBMG(uid)) {
                NativeCaller.FlowKeepDeviceActive(uid, 10);
            } else {
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 10);
            }
        }
    }

    private void getYunFile(String url) {
        String filenameTemp = url.substring(url.indexOf("/", 10) + 1, url.indexOf("?"));
        String fileName = cashYunFile + "/" + filenameTemp;
        File file = new File(fileName);
        // Names that resolve outside the cloud cache directory are not downloaded but are still
        // counted, so the merge threshold can still be reached.
        if (!isInYunCacheDir(file)) {
            mergeFileNum++;
            return;
        }
        // A cached file replaces its URL in the list; only index 0 starts playback, and the others
        // wait to be chained.
        if (file.exists()) {//使用同一文件
            int index = yunFileList.indexOf(url);
            if (index >= 0 && index < yunFileList.size()) {
                yunFileList.set(index, fileName);
                mergeFileNum++;
                if (index == 0) {
                    playYunFile(fileName);
                }
                return;
            }
        }
        if (url.equals("http://30-test-sz./VSTC_bu_zhidao_bucunzai?O3D")) {
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5 * 1000);
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                            //防止超时
                            modelCallBack.resetLoadingYunView();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            mergeFileNum++;
        } else {
            HttpUtils httpUtils = new HttpUtils();
            // Downloads into the cache and swaps in the local path. A failure message containing
            // "complete" is treated like success; other failures count the file and reset the
            // loading view after 5000 ms in cloud mode.
            httpUtils.download(url, fileName, true, false, new RequestCallBack<File>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onLoading(long l, long l1, boolean b) {

                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {

                    int index = yunFileList.indexOf(url);
                    if (index >= 0 && index < yunFileList.size()) {
                        yunFileList.set(index, fileName);
                        mergeFileNum++;
                        if (index == 0) {
                            playYunFile(fileName);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (s.contains("complete")) {//文件已存在
                        int index = yunFileList.indexOf(url);
                        if (index >= 0 && index < yunFileList.size()) {
                            yunFileList.set(index, fileName);
                            mergeFileNum++;
                            if (index == 0) {
                                playYunFile(fileName);
                            }
                        }
                    } else {
                        mergeFileNum++;
                        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(5 * 1000);
                                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                                        //防止超时
                                        modelCallBack.resetLoadingYunView();
                                    }
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    }

                }
            });
        }

    }

    private boolean isInYunCacheDir(File file) {
        try {
            String base = new File(cashYunFile).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The trailing separator keeps a sibling directory whose name merely starts with the
            // base name from matching.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void playYunFile(String url) {
        // Only one cloud file plays at a time; a call during playback returns without effect.
        if (yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.stop) {
            return;
        }
        if (playTimer != null) {
            playTimer.cancle();
            playTimer = null;
        }
        playId++;
        yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.playing;
        playYunFileIndex = yunFileList.indexOf(url);
        modelCallBack.hasYunVideo(true);
        VideoPlayer.setSingleThreadVerify(playId);
        playTimer = new VideoPlayer(mContext, playId, url,
                new RxClickListenner<RenderBean>() {
                    @Override
                    public void onFinish(RenderBean response) {
                        // Frames are used only in cloud mode. Types 16 and 17 select h265 output
                        // and all others h264; the merges are retried on each frame because they
                        // may have been waiting for this codec.
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                            if (response.getType() == 16 || response.getType() == 17) {
                                yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.h265;
                            } else {
                                yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.h264;
                            }
                            if (!cloudHave) {
                                cloudHave = true;
                                if (modelCallBack != null) {
                                    modelCallBack.cloudVideoUpdateCallback(true);
                                }
                            }
                            if (mModelCallBack != null) {
                                gotoMergeFile(yunDownloadFormat);
                                gotoMergeFileOther(yunDownloadFormat);
                                mModelCallBack.videoData(response.getParamArrayOfByte(), 1, response.getLen(), response.getWidth(), response.getHeight());
                            }
                        }


                    }
                },
                new RxOnFinishListenner<String>() {
                    @Override
                    public void onFinish(String response) {
                        // On finish the next file plays if there is one; after the last, the
                        // player is dropped and full progress is reported.
                        yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                        if (playYunFileIndex >= 0 && playYunFileIndex < yunFileList.size() - 1) {
                            playYunFile(yunFileList.get(playYunFileIndex + 1));
                        } else {//全播放完了
                            if (playTimer != null) {
                                playTimer.cancle();
                                playTimer = null;
                            }
                            modelCallBack.updateVideoProgress(1.0f, 0);
                        }
                    }
                }, new RxOnFinishListenner<Long>() {
            @Override
            public void onFinish(Long response) {

            }
        }
                , true);
        playTimer.setProgerssListenner(new VideoPlayer.ProgerssListenner() {
            @Override
            public void callback(int progress) {
                LogTools.d(tag, "playTimer progress " + progress);
                // Progress arrives in percent and is scaled, so 50 becomes 0.5; values above 98
                // are not sent.
                if (progress <= 98) {
                    modelCallBack.updateVideoProgress(progress / 100.0f, 0f);
                }
            }
        });
        playTimer.start();
    }

    private void closePushVideo() {
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            //停止播放
            NativeCaller.StopPlayBack(uid);
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            closeLiveSteam();
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            //暂停播放云文件
            if (playTimer != null) {
                playTimer.cancle();
            }
            // -100 fails the range check in the finish callback, so a stopped file chains no next
            // one.
            playYunFileIndex = -100;
            yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
        }
    }

    private void resetDate() {
        // Clears all per-push state. closePushVideo runs before the mode is reset to live because
        // it reads the old mode, and dealOver true with loadOver false lets the next TF search
        // choose again.
        if (modelCallBack != null) {
            modelCallBack.resetView();
        }
        closePushVideo();
        isInOneMIn = false;
        haveTF = false;
        haveYun = false;
        videoName = null;
        callBackRecordFileSearchResultIndex = 0;
        yunFileList.clear();
        videoSize = 0;
        isStartPlayBack = false;
        loadOver = false;
        dealOver = true;
        currentPageIndex = 0;
        synchronized (listsSource) {
            listsSource.clear();
        }
        mergeFileNum = 0;
        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
        LocalCameraData.LowerPowerDevices.remove(uid);
    }

    public void sendListenBack(boolean backstatus) {
        // ClearAll before starting drops stale audio. Stopping happens whenever the buffer exists.
        if (backstatus) {
            //监听背景音
            if (AudioBuffer == null) {
                // The buffer and player are created once and reused for later starts.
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


    private boolean isDz18Type(String type) {
        boolean result = false;
        // Null or empty types give false; only the listed type strings give true.
        if (type == null || type.isEmpty()) {
            return false;
        }
        if (type.equals("18") || type.equals("34") || type.equals("37") || type.equals("43") || type.equals("44") || type.equals("45") || type.equals("40") || type.equals("38") || type.equals("39") || type.equals("41")) {
            return true;
        }
        return result;
    }

    @Override
    public void initOtherList() {
    }


    /**
     * get device info about rzi
     */
    @Override
    protected void getRziDeviceData(final String did) {

    }

}
