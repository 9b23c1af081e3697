/*
 * Drives the push and message playback screen for one camera, switching among a live stream,
 * SD-card playback and cloud clips, with mVIDEO_PLAY_TYPE naming the active source. setDate takes
 * a push, clears the previous one's state, loads the camera's credentials, connects and starts the
 * CloudAreaTask cloud chain; setYunUrlList then picks the cloud source and may ask CloudDeal for
 * clips. After connecting, the model pages through the SD-card file list while a worker thread
 * picks the file nearest the push time. Cloud URLs are downloaded to a cache folder, replaced by
 * local paths in yunFileList, played in order and merged on request.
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
import java.net.InetAddress;
import java.net.UnknownHostException;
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

public class Dw4PushChatModel extends CameraPlayModel implements IPushChatModel, BridgeService.PlayBackTFInterface {
    private static String Tag = "PushPlayModel";
    /**
     * Size of the SD-card file chosen by dealData; playback starts only when this is above zero
     * and videoName is non-empty.
     */
    private int videoSize = 0;
    /**
     * Counts record-list entries since the last list request; reset on each connection and by
     * resetDate.
     */
    private int callBackRecordFileSearchResultIndex = 0;
    /**
     * All SD-card record entries received so far, across pages. It is created as a synchronized
     * list in setYunUrlList because the native callback adds to it while the dealData thread
     * copies it.
     */
    private List<RecordTimePushBean> listsSource;
    /**
     * Sorted copy made by dealData; after sortA its last entry is the one closest to the push
     * time.
     */
    private List<RecordTimePushBean> listsDeal;
    /**
     * Set in setDate from the push date: for the form YYYY-MM-DD hh:mm:ss, pushTime1 is YYYYMMDD
     * and pushTime2 is hhmmss read as numbers, so a time of 08:05:09 gives 80509.
     */
    private long pushTime1 = 0;
    private long pushTime2 = 0;
    /**
     * The push being shown, created in setDate; getYunSummary does nothing while it is null, and
     * CloudAreaTask reads its date.
     */
    DoorBellDevice mDoorBell;
    /**
     * True when the push time is within 60 seconds of now; then the view is not switched to cloud
     * playback and playRecordFile does not start SD-card playback.
     */
    private boolean isInOneMIn = false;
    /**
     * haveTF is set when playRecordFile starts SD-card playback; after that the file-list callback
     * ignores new entries, and a reconnect restarts playback of the chosen file.
     */
    private boolean haveTF = false, haveYun = false;
    /**
     * Name of the chosen SD-card file; its first 14 characters become the timestamp in the saved
     * copy's name.
     */
    private String videoName;
    /**
     * True while SD-card playback is running, so switchVideo resumes instead of starting again;
     * cleared when the native side reports the end of the file.
     */
    private boolean isStartPlayBack = false;
    private String eventDev;// 事件通知(在线、重置结构、恢复出厂、异常、电量不足等)
    private String timePush;// 事件发生时间
    private String dzDev;// 猫眼类别
    /**
     * Authkey of the current login when set and not "-1", otherwise licenseKey; chosen in
     * setYunUrlList and passed to CloudDeal.
     */
    private String pushToken;
    private boolean isMesssagePush = false;
    /**
     * Set by release; ends the retry loops of the low-power connect threads.
     */
    private boolean isRelease = false;
    /**
     * View callback for this model's push-specific events, separate from mModelCallBack, which
     * takes frames and connection state.
     */
    IPushChatModel.IPushModelCallBack modelCallBack;
    /**
     * Player of the current cloud clip; cancelled on pause, source switch and release.
     */
    private VideoPlayer playTimer;
    private String accountname;
    /**
     * Position of the message in the message center, stored with the next two fields by
     * setYunUrlList and handed to the local delete after msgDelete succeeds.
     */
    private int groupMsg = 0;
    private int clideMsg = 0;
    private int tagMsg = 0;
    /**
     * Base URL for the storage server's time-list and file-address requests; AreaShowCallback
     * replaces it when the area response carries a URL.
     */
    String IP_SERVCE = "https://api.vendor.example";
    /**
     * licenseKey is the last login token read by getDBName, and "0" there makes
     * setIPushModelCallBack report noLogin; licenseKey2 comes from the area response and goes with
     * the storage requests.
     */
    String licenseKey2, licenseKey;
    /**
     * Active source. switchVideo uses the old value to stop that source and only then stores the
     * new one.
     */
    ConstantString.VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
    /**
     * Cloud clips in play order. Entries start as http URLs and are replaced in place by cache
     * paths as downloads finish; setYunUrlList keeps at most three URLs from a message.
     */
    ArrayList<String> yunFileList = new ArrayList<>();// 需要播放的云文件队列(一般只有一个)

    /**
     * Created on first use by sendListenBack(true); SD-card audio frames are queued here for
     * audioPlayer.
     */
    private CustomBuffer AudioBuffer = null;
    private AudioPlayer audioPlayer = null;

    private enum YUNVIDEOPLAYSTATUS {
        playing,//正在播放
        stop,//已经停止
        cancel//已取消
    }

    private enum YUNVIDEOPLAYFROM {
        msg,//来自消息中心
        push,//来自推送消息
        pay,//使用付费功能
        error,//数据错误
        no//未开通云服务
    }

    private enum YUN_TYPE {
        other,//独立消息
        notice//聚合消息
    }

    private YUNVIDEOPLAYSTATUS yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;//视频播放状态
    private YUNVIDEOPLAYFROM yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;//云视频播放来源
    private YUN_TYPE yunType = YUN_TYPE.other;//云文件类型
    private boolean fileDownload = false;// 第一个云文件是否下载完成
    private boolean fileMerge = false;// 是否开始合并所有云文件
    private boolean cloudHave = false;// 是否请求到云存储文件
    private boolean tfDownload = false;// 是否需要下载tf卡文件
    private boolean tfHave = false;// 是否请求到tf文件
    private CloudDeal.YUN_DOWNLOAD_FORMAT yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.other;// 云合并的视频格式
    /**
     * Timer for the 10-second loading reset used by switchVideo and yunLoadReset; replaced with a
     * new Timer on each use.
     */
    private Timer yunLoading = new Timer();
    private int mergeFileNum = 0;// 合并下载已完成文件数
    private String cashFile;// 缓存文件夹目录(不是安卓下载目录)
    private String cashYunFile;// 缓存文件夹目录(不是安卓下载目录)
    private boolean firstFlagTF = false;// 首次播放标志位
    private boolean firstFlagVideo = false;// 首次播放标志位
    boolean indexMax = false;

    /**
     * Paging state of the SD-card record list: the total file count and page count reported by the
     * device, and the page being loaded.
     */
    private int fileTFCount = 0;
    private int TotalPageSize = 0;
    private int currentPageIndex = 0;
    /**
     * Shared with the dealData thread. loadOver is set when the last page has arrived; dealOver
     * stays true until a file is picked and also ends that thread's loop.
     */
    private volatile boolean loadOver = false;
    private volatile boolean dealOver = true;
    /**
     * Hour keys sent with the time-list request; CloudAreaTask fills it with one key.
     */
    ArrayList<String> mapTimeArray = new ArrayList<>();
    /**
     * Incremented for every clip started and registered with VideoPlayer.setSingleThreadVerify
     * before the new player is made.
     */
    private int playId = 0;
    /**
     * Index in yunFileList of the clip playing, used by the finish handler to pick the next clip.
     */
    private int playYunFileIndex = 0;

    public Dw4PushChatModel(Context context) {
        super(context);
        // Reads licenseKey and selects the account database before anything uses them.
        getDBName();
        cashFile = Environment.getExternalStorageDirectory().getPath() + "/push";
        cashYunFile = Environment.getExternalStorageDirectory().getPath() + "/eye4/push";
        // mkdir creates only the last folder, so the parent storage directory must already exist.
        File f = new File(cashFile);
        if (!f.exists()) {
            f.mkdir();
        }
        yunProgressTimer = new Timer();
        // Every 3 seconds, starting at once, asks for system parameters of devices that support
        // low power or whose stored model is DB1; it runs until cancelTimer.
        yunProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (uid != null && SystemVer.supportLowPower(getSystemVer(uid)) || "DB1".equals(MySharedPreferenceUtil.getModel(mContext, uid))) {
                    NativeCaller.PPPPGetSystemParams(uid, 2);
                }
            }
        }, 0, 3000);
    }

    @Override
    public void cancelTimer() {
        if (yunProgressTimer != null){
            yunProgressTimer.cancel();
        }
    }

    /**
     * Opens the login-token database, selects the camera database of the saved account name if one
     * is recorded, reads the last login token into licenseKey and closes the database again.
     */
    private void getDBName() {
        Context context = this.mContext;
        LoginTokenDB mDB = new LoginTokenDB(mContext);
        accountname = MySharedPreferenceUtil.getString(context, "accountname", "dralenex");
        mDB.open();
        String mdbname = mDB.getDBNameByLoginUser(accountname);
        if (mdbname != null) {
            databaseUtils.setDbName(mdbname);
        }
        licenseKey = mDB.getLastLoginToken("dralenex", accountname);
        mDB.close();
    }

    @Override
    public void setIPushModelCallBack(IPushModelCallBack callBack) {
        this.modelCallBack = callBack;
        // A token of "0" is reported to the view as no login as soon as the callback is set.
        if (licenseKey.equals("0")) {
            modelCallBack.noLogin();
        }
    }

    @Override
    public void setDate(PushBean pushBean) {
        LogTools.debug("play", "set date affiar=" + pushBean);
        // A null push or one for the camera already shown changes nothing, so a repeated push does
        // not reset playback.
        if (pushBean == null || uid.equals(pushBean.getUid())) {
            return;
        }
        // An empty uid means no earlier push is loaded, so there is nothing to reset.
        if (!uid.isEmpty()) {
            resetDate();
        }
        this.mDoorBell = new DoorBellDevice();
        this.mDoorBell.setDid(pushBean.getUid());
        this.mDoorBell.setEvent(pushBean.getAlter());
        this.mDoorBell.setDate(pushBean.getDate());
        // Splits the date on the space into date and time parts and keeps their digits as numbers.
        String[] date1 = pushBean.getDate().split(" ");
        pushTime1 = Long.valueOf(date1[0].trim().replace("-", ""));
        String[] date2 = pushBean.getDate().split(" ");
        pushTime2 = Long.valueOf(date2[1].trim().replace(":", ""));
        databaseUtils.open();
        String camName = databaseUtils.fetchAllCameraName(mDoorBell.getDid());
        this.mDoorBell.setName(camName);
        String camP2P = databaseUtils.fetchAllCameraPwd(mDoorBell.getDid());
        // Without a stored password the method ends here, so neither credentials, cloud summary
        // nor connection are set up.
        if ("".equals(camP2P)) {
            databaseUtils.close();
            return;
        }
        this.mDoorBell.setDevPwd(EncryptionPwdUtils.getINSTANCE(mContext).decryptPwd(mDoorBell.getDid(), camP2P));
        databaseUtils.close();

        // Credentials and uid are set before connecting because both connect methods read pwd and
        // uid.
        setPwd(mDoorBell.getDevPwd());
        setCUser("admin");
        setUID(mDoorBell.getDid());
        setCName(mDoorBell.getName());
        if (modelCallBack != null) {
            modelCallBack.setContent(mDoorBell.getName(), mDoorBell.getEvent(), mDoorBell.getDate());
        }
        // Offers the SD-card source when the device was recorded as having a card.
        if (MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, mDoorBell.getDid(), "device_have_sdcard")) {
            modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.TF);
        }
        // mDoorBell is set by now, so the cloud summary task can run.
        getYunSummary();
        // Only a real-video push for a low-power device for which onlyBMG holds uses the flow
        // connect; every other case uses startPPPConnect.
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
            modelCallBack.isRenewYun((Injection.provideTasksManager().getMqttPushTaskNotify(uid)));
        }
    }

    /**
     * Stored per account under the account name followed by urgent_phone; an empty account name
     * gives an empty number.
     */
    @Override
    public String getUrgentPhone() {
        if (!"".equals(accountname)) {
            return MySharedPreferenceUtil.getString(mContext, accountname + "urgent_phone", "");
        }
        return "";
    }

    @Override
    public void saveUrgentPhone(String phone) {
        // Nothing is saved while there is no account name.
        if (!"".equals(accountname)) {
            MySharedPreferenceUtil.putString(mContext, accountname + "urgent_phone", phone);
        }
    }

    @Override
    public void initOtherList() {

    }

    /**
     * Tells the view whether cloud is offered, stops the current source, starts the requested one
     * and records it last. Cloud support is reported as (true, true) for a cloud request after the
     * pay offer, (false, false) when no cloud is available, and (true, false) otherwise.
     */
    @Override
    public void switchVideo(ConstantString.VIDEO_PLAY_TYPE video_play_type) {
        LogTools.debug("play", "@4 mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE + "--->" + video_play_type + ", yunVideoPlayFrom=" + yunVideoPlayFrom);
        if (video_play_type == ConstantString.VIDEO_PLAY_TYPE.YUN && yunVideoPlayFrom == YUNVIDEOPLAYFROM.pay) {
            modelCallBack.isSuportYun(true, true);
        } else if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.no) {
            modelCallBack.isSuportYun(false, false);
        } else {
            modelCallBack.isSuportYun(true, false);
        }
        // Teardown goes by the previous type: SD-card playback is paused, the live stream closed,
        // and the cloud player cancelled with its status set to stop so playYunFile can start
        // again.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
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
        if (ConstantString.VIDEO_PLAY_TYPE.TF == video_play_type) {
            // 设备是否已连接上
            if (status == 2) {
                // Playback already started is resumed with code 3, the same code playBackPause
                // uses to resume; otherwise it starts once a file has been picked.
                if (isStartPlayBack) {
                    NativeCaller.PausePlayBack(uid, 3);
                } else {
                    if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                        isStartPlayBack = true; // only once it has started
                        NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                    }
                }
            }
        } else if (ConstantString.VIDEO_PLAY_TYPE.VIDEO == video_play_type) {
            // Live video opens only on a connected device (status 2); otherwise the view gets the
            // connect failure.
            if (status == 2) {
                openLiveStream();
            } else {
                modelCallBack.conectFial();
            }
        } else if (ConstantString.VIDEO_PLAY_TYPE.YUN == video_play_type) {
            // URLs are downloaded and local paths played. playYunFile ignores calls while a clip
            // is playing, so of several local paths only the first starts here and the rest follow
            // through the finish handler.
            if (yunFileList != null && yunFileList.size() > 0) {
                for (int i = 0; i < yunFileList.size(); i++) {
                    String path = yunFileList.get(i);
                    if (path.contains("http")) {
                        getYunFile(path);
                    } else {
                        playYunFile(path);
                    }
                }
            } else {
                // With no clips the view shows none; for independent messages the loading view is
                // reset after 10 seconds if cloud is still selected, and the summary is requested
                // again.
                modelCallBack.hasYunVideo(false);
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
        mVIDEO_PLAY_TYPE = video_play_type;
    }

    /**
     * SD-card playback uses code 2 to pause and 3 to resume.
     */
    @Override
    public void playBackPause(boolean isPause) {
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            NativeCaller.PausePlayBack(uid, isPause ? 2 : 3);
        }
        // Resuming cloud playback restarts the current clip from its start, and only when a player
        // already exists. A new player is needed because pausing cancels the current one.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            if (playTimer != null) {
                if (isPause) {
                    playTimer.cancle();
                    yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                } else {
                    // A negative or out-of-range index, such as the -100 set by closePushVideo,
                    // falls back to the first clip.
                    playYunFile(yunFileList.get(playYunFileIndex > 0 && playYunFileIndex < yunFileList.size()
                            ? playYunFileIndex : 0));
                }
            }
        }
    }

    /**
     * PlayBackMovePos turns the progress value into a playback position; only a result above zero
     * is applied.
     */
    @Override
    public void setplayBackVideoProgress(float progress) {
        long ret = NativeCaller.PlayBackMovePos(uid, progress);
        if ((int) ret > 0) {
            NativeCaller.SetPlayBackPos(uid, ret);
        }
    }

    /**
     * 重新播放视频
     */
    @Override
    public void rePlayVideo() {
        // Starts the chosen SD-card file again from offset 0.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
            }
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            // Cloud replay starts the first clip, and playYunFile does so only when the player
            // status is stop.
            playYunFile(yunFileList.get(0));
        }
    }

    @Override
    public void tfVideoDownload() {
        // tfRecorderToFile returns at once unless SD-card data has already arrived and a file is
        // chosen.
        tfDownload = true;
        tfRecorderToFile();
    }

    @Override
    public void yunVideoDownload() {
        // Both merge paths are tried; each starts only when its own conditions hold and then
        // clears fileMerge, and until then every decoded cloud frame retries them from
        // playYunFile.
        fileMerge = true;
        LogTools.debug("play", "start yun video download");
        gotoMergeFile(yunDownloadFormat);
        gotoMergeFileOther(yunDownloadFormat);
    }

    @Override
    public void setYunUrl(String url) {

    }

    @Override
    public void msgDelete() {
        // Runs on its own thread. The body holds userid, authkey, uid, the push day formatted
        // yyyyMMdd and a one-item mark array with the push time in whole seconds, the milliseconds
        // divided by 1000 with the remainder dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                String jsonString = "";
                SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
                String times = (TimeStringUtils.time2string(timePush) / 1000) + "";
                String date = sf.format(new Date(TimeStringUtils.time2string(timePush)));
                JSONObject obj = new JSONObject();
                try {
                    obj.put("userid", userid);
                    obj.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                    obj.put("uid", uid);
                    obj.put("date", date);
                    JSONArray array = new JSONArray();
                    array.put(times);
                    obj.put("mark", array);
                    jsonString = obj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url = "https://api.vendor.example/push/log/delete";
                VscamApi.L().runPost(url, jsonString, new ApiCallBack() {
                    @Override
                    public void onResponse(int code, String response) {
                        // Only HTTP 200 also removes the local message entry at the stored group,
                        // child and tag positions; any other code or a failure reports false to
                        // the view.
                        if (code == 200) {
                            MsgInfo info = new MsgInfo(uid, timePush, "", "", "", "", "", "", "");
                            MsgLog.print("remove msg itemt msgDelete group:" + groupMsg + "____child:" + clideMsg + "____tag:" + tagMsg);
                            VstCamMsgHelper.l().msg_deleteSingle(mContext, info, groupMsg, clideMsg, tagMsg);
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
                    public void onFailure(String error) {
                        if (modelCallBack != null) {
                            modelCallBack.msgDeleteSuccess(false);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Looks for DCIM/Camera/msgtf_<uid>_<first 14 characters of videoName>.mp4; a null or shorter
     * name throws inside the try and gives false.
     */
    private boolean checkTfFilePath() {
        String str = "";
        try {
            String time = videoName.substring(0, 14);
            str = "msgtf_" + uid + "_" + time;
            File f2 = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/" + str + ".mp4");
            if (f2.exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Tf录像转换为文件
     */
    private void tfRecorderToFile() {
        // Needs a download request, SD-card data already received and a chosen file name.
        if (!tfDownload || !tfHave || videoName == null || videoName.length() <= 0) {
            return;
        }
        // An existing copy is reported as complete with progress 1.0 and key 0 instead of being
        // recorded again.
        if (checkTfFilePath()) {
            if (modelCallBack != null) {
                modelCallBack.tfVideoRecordCallback(1.0f, 0);
            }
            return;
        }
        try {
            File f = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera");
            if (!f.exists()) {
                f.mkdirs();
            }
            String time = videoName.substring(0, 14);
            String str = "msgtf_" + uid + "_" + time;
            // Same name as checkTfFilePath builds, so a later request finds this copy.
            String path = new File(f, str).getAbsolutePath() + ".mp4";
            // Progress of this recording comes back through tfCardRecord.
            NativeCaller.StrarRecordPlayBack(uid, path);
        } catch (Exception e) {
        }
    }

    /**
     * 云下载完成后合并文件
     */
    private void gotoMergeFile(CloudDeal.YUN_DOWNLOAD_FORMAT yun_download_format) {
        // Merge for aggregated (notice) messages: needs the request flag, the file-over message
        // from CloudDeal, a non-empty list and a format known from a decoded frame. fileMerge is
        // cleared before starting so repeated frame callbacks start only one merge.
        if (fileMerge && fileDownload && yunFileList != null && yunFileList.size() > 0 && yunType == YUN_TYPE.notice && yunDownloadFormat != CloudDeal.YUN_DOWNLOAD_FORMAT.other) {
            fileMerge = false;
            LogTools.debug("play", "#####startMergeFile uid=" + uid + ", yunDownloadFormat=" + yunDownloadFormat + ", size=" + yunFileList.size());
            // Progress goes to the view as (progress, 0), a finished merge as (100, 1) and a
            // failed one as (0, -1).
            CloudDeal.getIns().startMergeFile(uid, yunFileList, new CloudDeal.MergeMsg() {
                @Override
                public void onProgress(int progress) {
                    if (modelCallBack != null) {
                        modelCallBack.cloudVideoRecordCallback(progress, 0);
                    }
                }

                @Override
                public void onState(boolean isFinish) {
                    if (isFinish) {
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoRecordCallback(100, 1);
                        }
                    } else {
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoRecordCallback(0, -1);
                        }
                    }
                }
            }, yun_download_format);
        }
    }

    /**
     * 条件不足的时候开启合并方式
     */
    private void gotoMergeFileOther(CloudDeal.YUN_DOWNLOAD_FORMAT yun_download_format) {
        // Merge for independent messages, which also passes the push time. Instead of the
        // file-over message it waits until mergeFileNum reaches the list size; that count grows
        // for each file found cached, downloaded or failed. With three URLs, two downloads and one
        // failure give 3 and allow the merge.
        if (fileMerge && yunFileList != null && yunFileList.size() > 0 && yunType == YUN_TYPE.other && mergeFileNum >= yunFileList.size() && yunDownloadFormat != CloudDeal.YUN_DOWNLOAD_FORMAT.other) {
            LogTools.debug("play", "#####startMergeFileOther uid=" + uid + ", yunDownloadFormat=" + yunDownloadFormat + ", size=" + yunFileList.size());
            fileMerge = false;
            CloudDeal.getIns().startMergeFileOther(uid, yunFileList, new CloudDeal.MergeMsg() {
                @Override
                public void onProgress(int progress) {
                    if (modelCallBack != null) {
                        modelCallBack.cloudVideoRecordCallback(progress, 0);
                    }
                }

                @Override
                public void onState(boolean isFinish) {
                    if (isFinish) {
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoRecordCallback(100, 1);
                        }
                    } else {
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoRecordCallback(0, -1);
                        }
                    }
                }
            }, timePush, yun_download_format);
        }
    }

    /**
     * Plays or downloads the first clip if any; with an empty list, independent messages ask for
     * the summary again and aggregated ones clear isInOneMIn and ask CloudDeal.
     */
    @Override
    public void getYunVideo() {
        if (yunFileList.size() > 0) {
            String path = yunFileList.get(0);
            if (path.contains("http")) {
                getYunFile(path);
            } else {
                playYunFile(path);
            }
        } else {
            if (yunType == YUN_TYPE.other) {
                getYunSummary();
            } else {
                isInOneMIn = false;
                reqCloud(uid, timePush);
            }
        }
    }

    private void getYunSummary() {
        if (mDoorBell != null) { // the push's device and time come with setDate, which asks then
            // Runs the CloudAreaTask chain on the shared pool; its final step appends file URLs to
            // yunFileList.
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new CloudAreaTask(this));
        }
    }

    @Override
    public void setYunUrlList(String[] yunUrlList, boolean isMulti, PushBean pushBean, String content, String dType, int groupMsg, int clideMsg, int tagMsg) {
        // The view starts on live video with isInOneMin(4) until the cloud source is known.
        modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.VIDEO);
        modelCallBack.isInOneMin(4);
        this.groupMsg = groupMsg;
        this.clideMsg = clideMsg;
        this.tagMsg = tagMsg;
        MsgLog.print("remove msg itemt setYunUrlList group:" + groupMsg + "____child:" + clideMsg + "____tag:" + tagMsg);
        // The lists are created here on first call, and the SD-card list callback adds to
        // listsSource, so this method has to run before the first entry arrives.
        if (listsSource == null) {
            listsSource = Collections.synchronizedList(new ArrayList<RecordTimePushBean>());
        }
        if (listsDeal == null) {
            listsDeal = new ArrayList<>();
        }
        // Clips of an earlier message are dropped.
        yunFileList.clear();
        if (yunUrlList == null) {//推送来到云视频播放页面
            yunVideoPlayFrom = YUNVIDEOPLAYFROM.push;
            if (isDz18Type(dType)) {
                yunType = YUN_TYPE.notice;
            } else {
                yunType = YUN_TYPE.other;
            }
        } else {
            // From the message center: marks the parent model as message playback and turns off
            // real-video mode.
            yunVideoPlayFrom = YUNVIDEOPLAYFROM.msg;
            super.isMsg = true;
            PushPlayAcitvity.isRealVideo = false;
            if (isMulti) {//多种类型消息
                if (isDz18Type(dType)) {//聚合消息
                    yunType = YUN_TYPE.notice;
                } else {//独立消息
                    yunType = YUN_TYPE.other;
                }
                // Keeps up to three entries starting with http, in order; of five http URLs the
                // first three are kept.
                if (yunUrlList.length > 0) {
                    for (String str : yunUrlList) {
                        if (str.startsWith("http")) {
                            yunFileList.add(str);
                        }
                        if (yunFileList.size() >= 3) {
                            break;
                        }
                    }
                }
            } else {
                // A single-type message is always treated as aggregated, so its clips come from
                // reqCloud.
                yunType = YUN_TYPE.notice;
            }
        }
        // This local uid, taken from the push, shadows the field for the rest of the method and is
        // what reqCloud receives.
        String uid = pushBean.getUid();
        timePush = pushBean.getDate();
        LogTools.debug("play", "uid=" + uid + ", timePush=" + timePush);
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.push) {// 推送来到云视频播放页面
            if (modelCallBack != null)
                modelCallBack.showTitleSub(true);
        } else {
            if (modelCallBack != null)
                modelCallBack.showTitleSub(false);
        }
        if (LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null && !LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1")) {
            pushToken = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        } else {
            pushToken = licenseKey;
        }
        LogTools.debug("play", "@1 yunVideoPlayFrom=" + yunVideoPlayFrom + ", yunType=" + yunType + ", timePush=" + timePush);
        // Messages always open on cloud playback; aggregated ones also request their clips.
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.msg) {//消息页面来
            modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.YUN);
            modelCallBack.isInOneMin(2);
            switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
            if (yunType == YUN_TYPE.notice) {//请求聚合消息对应云视频
                reqCloud(uid, timePush);
            }
        } else {//推送页面来
            try {
                // A push 30 seconds old gives a gap of 30,000 ms and sets isInOneMIn; one 90
                // seconds old leaves it false, as does an unparsable time.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timePush);
                // 如果不能看时间点视频，不请求云视频列表,但是可以播放tf卡和实时视频
                if (Math.abs(System.currentTimeMillis() - date.getTime()) <= (60 * 1000)) {
                    isInOneMIn = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Low-power devices and the DB1 model get no cloud option and skip reqCloud.
            if (SystemVer.supportLowPower(getSystemVer(uid)) || "DB1".equals(MySharedPreferenceUtil.getModel(mContext, uid))) {
                yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.NOYUN);
                modelCallBack.isInOneMin(4);
            } else {
                modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.VIDEO);
                if (isInOneMIn) {//不可以请求云视频
                    modelCallBack.isInOneMin(4);
                } else {//可以请求云视频
                    modelCallBack.isInOneMin(2);
                    switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
                }
                if (yunType == YUN_TYPE.notice) {//请求推送消息对应云视频
                    reqCloud(uid, timePush);
                }
            }
        }
        LogTools.debug("play","@3 yunVideoPlayFrom="+yunVideoPlayFrom);
    }

    /**
     * Asks CloudDeal for the push's clips only when a view callback is set. Error codes steer
     * yunVideoPlayFrom and the view; each clip found is appended to yunFileList and played at once
     * if cloud is shown and nothing is playing.
     */
    private void reqCloud(final String uid, final String timePush) {
        LogTools.debug("play", "@2 #######go to req cloud uid=" + uid + ", time=" + timePush);
        if(modelCallBack != null) {
            CloudDeal.getIns().requestCloud(mContext, uid, false, 1, new CloudDeal.RxMsg<Integer>() {
                @Override
                public void onErrorMsg(Integer backCode) {
                    if (backCode == CloudDeal.MSG_NO_SUPPORT_ERROR) {// 不支持云存储功能
                        yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                        modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.NOYUN);
                        modelCallBack.isInOneMin(4);
                        LogTools.debug("play", "@2 #######go to req cloud callback MSG_NO_SUPPORT_ERROR yunVideoPlayFrom=" + yunVideoPlayFrom);
                    } else if (backCode == CloudDeal.MSG_CHECK_PARA_ERROR || backCode == CloudDeal.MSG_AREA_ERROR || backCode == CloudDeal.MSG_AREA_SUCCESS) {
                        // Parameter, area and area-success codes first set the view by isInOneMIn,
                        // switching to cloud when allowed.
                        LogTools.debug("play", "@2 #######go to req cloud callback MSG_CHECK_PARA_ERROR|MSG_AREA_ERROR|MSG_AREA_SUCCESS");
                        if (isInOneMIn) {//不可以请求云视频
                            modelCallBack.isInOneMin(4);
                        } else {//可以请求云视频
                            modelCallBack.isInOneMin(2);
                            switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
                        }
                        if (backCode == CloudDeal.MSG_CHECK_PARA_ERROR) {//失败
                            yunVideoPlayFrom = YUNVIDEOPLAYFROM.error;
                            yunLoadReset();
                        } else if (backCode == CloudDeal.MSG_AREA_ERROR) {
                            // An area error removes cloud for a push but becomes the pay offer for
                            // a message, with the cloud button active only outside the one-minute
                            // window.
                            if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.push) {
                                yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                                modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.NOYUN);
                                modelCallBack.isInOneMin(4);
                            } else {
                                yunVideoPlayFrom = YUNVIDEOPLAYFROM.pay;
                                modelCallBack.isSuportYun(true, !isInOneMIn);
                            }
                            LogTools.debug("play", "@2 #######go to req cloud callback MSG_AREA_ERROR yunVideoPlayFrom=" + yunVideoPlayFrom);
                        } else if (backCode == CloudDeal.MSG_AREA_SUCCESS) {//成功
                        }
                    } else if (backCode == CloudDeal.MSG_STATUS_ERROR || backCode == CloudDeal.MSG_MAP_ERROR || backCode == CloudDeal.MSG_HANDLE_ERROR) {
                        // Status, map and handle errors mark the source as failed and reset the
                        // loading view after 10 seconds.
                        yunVideoPlayFrom = YUNVIDEOPLAYFROM.error;
                        yunLoadReset();
                    } else if (backCode == CloudDeal.MSG_FILE_OVER) {
                        LogTools.debug("play", "@2 #######go to req cloud callback !!!!MSG_FILE_OVER!!!!size=" + yunFileList.size());
                        // fileDownload lets gotoMergeFile run; an empty list on the cloud view
                        // also gets the loading reset.
                        fileDownload = true;
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN && (yunFileList == null || yunFileList.size() <= 0)) {
                            yunLoadReset();
                        }
                    }
                }

                @Override
                public void onSuccessMsg(VideoDbBean videoDbBean) {
                    // Later clips wait in the list and play through the finish handler of
                    // playYunFile.
                    yunFileList.add(videoDbBean.getFilePath());
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                        if (yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.playing) {
                            playYunFile(videoDbBean.getFilePath());
                        }
                    }
                }
            }, true, 3, false, false, timePush, pushToken);
        }
    }

    /**
     * Resets the loading view after 10 seconds if cloud is still selected. The old Timer is
     * cancelled and a new one made because a cancelled java.util.Timer accepts no new tasks.
     */
    private void yunLoadReset() {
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
    }

    /**
     * 默认开启设备视频Stream并保持
     */
    private void startPPPConnect() {
        // When the camera list is loaded, the device's pppp_status is read from it; the last
        // matching entry wins and a missing device gives 0.
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            int status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String, Object> map = LocalCameraData.listItems.get(i);
                if (uid.equals(map.get("cameraid"))) {
                    status = (Integer) map.get("pppp_status");
                }
            }
            // A low-power device whose LowerPowerDevices entry is 22 during real video is woken
            // and kept active for 30 instead of being reconnected.
            if (LocalCameraData.LowerPowerDevices.containsKey(uid) && PushPlayAcitvity.isRealVideo && LocalCameraData.LowerPowerDevices.get(uid) == 22) {
                NativeCaller.MagLowpowerAwakenDevice(uid);
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
            } else {
                // Already connected (2): the connect event is replayed locally so the stream or
                // playback starts without a new connection.
                if (status == 2) {
                    LogTools.debug("play","setPPPPMsgNotifyData");
                    setPPPPMsgNotifyData(uid, 0, 2);
                } else {
                    // Otherwise C95 devices connect with StartLiteos and others with startPPPPAll.
                    if (SystemVer.isC95Ver(uid, getSystemVer(uid))) {
                        NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
                    } else {
                        LogTools.debug("play","startPPPPAll");
                        DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
                    }
                }
            }
        } else {
            // With no camera list the native layer is initialised before any connect call.
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            NativeCaller.Init();
            // For low-power devices for which onlyBMG is false, a background thread marks the
            // device 0 in LowerPowerDevices and retries the server connection every second,
            // resolving the host when no IP is cached. It then retries device init every second,
            // and finally connects and wakes the device. Both loops stop once release sets
            // isRelease.
            if (LowPowerUtils.isLowPower(uid) && !LowPowerUtils.onlyBMG(uid)) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            while (NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1 && !isRelease) {
                                if (ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")) {
                                    try {
                                        String ip = InetAddress.getByName("liteos-master.vendor.example").getHostAddress();
                                        ConstantString.DB1_NATIVECALLER_IP = ip;
                                    } catch (UnknownHostException e) {
                                        LogTools.d("CameraPlayModel", "域名解析出错");
                                    }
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

                            NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
                            NativeCaller.MagLowpowerAwakenDevice(uid);
                        } catch (Exception e) {
                            LogTools.d("CameraPlayModel", "域名解析出错");
                        }
                    }
                }.start();
            } else {
                if (SystemVer.isC95Ver(uid, getSystemVer(uid))) {
                    NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
                } else {
                    LogTools.debug("play","startPPPPAll");
                    DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
                }
            }
        }
    }

    /**
     * Flow-call version of startPPPConnect for devices where onlyBMG holds: same status lookup,
     * waking with FlowAwakenDevice and FlowKeepDeviceActive, and retry loops with
     * FlowDeviceConnect and FlowInitDevice. Unlike startPPPConnect, the wake needs no real-video
     * check and there is no C95 branch.
     */
    private void startPPPConnectFlow() {
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            int status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String, Object> map = LocalCameraData.listItems.get(i);
                if (uid.equals(map.get("cameraid"))) {
                    status = (Integer) map.get("pppp_status");
                }
            }
            if (LocalCameraData.LowerPowerDevices.containsKey(uid) && LocalCameraData.LowerPowerDevices.get(uid) == 22) {
                LogTools.debug("play", "Lowpower：---FlowAwakenDevice--- did=" + uid);
                NativeCaller.FlowAwakenDevice(uid);
                LogTools.debug("play", "Lowpower：---FlowKeepDeviceActive--- did=" + uid);
                NativeCaller.FlowKeepDeviceActive(uid, 30);
            } else {
                if (status == 2) {
                    LogTools.debug("play","setPPPPMsgNotifyData");
                    setPPPPMsgNotifyData(uid, 0, 2);
                } else {
                    LogTools.debug("play","startPPPPAll");
                    DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
                }
            }
        } else {
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            NativeCaller.Init();
            if (LowPowerUtils.isLowPower(uid) && LowPowerUtils.onlyBMG(uid)) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            while (NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1 && !isRelease) {
                                if (ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")) {
                                    try {
                                        String ip = InetAddress.getByName("liteos-master.vendor.example").getHostAddress();
                                        ConstantString.DB1_NATIVECALLER_IP = ip;
                                    } catch (UnknownHostException e) {
                                        LogTools.d("CameraPlayModel", "域名解析出错");
                                    }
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
                        } catch (Exception e) {
                        }
                    }
                }.start();
            } else {
                LogTools.debug("play","startPPPPAll");
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
            }
        }
    }
    /**
     * Created in the constructor for the 3-second parameter poll; cancelTimer stops it.
     */
    private Timer yunProgressTimer;

    /**
     * 实时更新连接状态
     */
    @Override
    public void setPPPPMsgNotifyData(String did, int msgType, int param) {
        // Events for other devices are ignored. For message type 0, param 2 means connected: the
        // low-power entry becomes 21, the active source starts, and page 0 of the SD-card list is
        // requested with 100 entries per page.
        if (did.equals(uid)) {
            status = param;
            if (msgType == 0) {
                if (param == 2) {
                    if (LocalCameraData.LowerPowerDevices.containsKey(did)) {
                        LocalCameraData.LowerPowerDevices.put(did, 21);
                    }
                    // 设备已连接
                    LogTools.debug("play", "@6 mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE);
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        openLiveStream();
                    }
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
                        if (haveTF) {
                            if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                                NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                            }
                        }
                    }
                    NativeCaller.PPPPGetSDCardRecordFileList(did, 0, 100);
                    callBackRecordFileSearchResultIndex = 0;
                } else {
                    // Any other connection state closes a live stream.
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        closeLiveSteam();
                    }
                }
            }
            // Non-zero message types leave status at -1, so checks for status 2 fail until the
            // next connect event.
            if (msgType != 0) {
                status = -1;
            }
            if (mModelCallBack != null) {
                mModelCallBack.updateCameraState(param);
            }
        }
    }

    /**
     * Handles SD-card playback data only while TF is the source. Message type 100 ends playback;
     * frames with total above 0 for this device are passed on, and the first one sets tfHave and
     * tells the view.
     */
    @Override
    public void tfCardPlay(String did, byte[] imgData, int msgType, int total, int offset, int id, int key, float sumLen, float fileTime) {
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            if (!firstFlagTF) {
                firstFlagTF = true;
            }
            if (did.equals(uid) && msgType == 100) {//播放结束回调
                // Cleared so the next switch to TF starts the file again instead of resuming.
                isStartPlayBack = false;
                modelCallBack.updateVideoProgress(1f, 1f);
            } else if (did.equals(uid) && mModelCallBack != null && total > 0 && mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {//视频数据
                if (!tfHave) {
                    tfHave = true;
                    if (modelCallBack != null) {
                        modelCallBack.tfVideoUpdateCallback(true);
                    }
                }
                // Type 1000 frames go through with type 1000; type 6 is audio wrapped with a
                // buffer head, and anything else is sent as type 1 with a progress update.
                if (msgType == 1000) {//视频
                    mModelCallBack.videoData(imgData, 1000, total, offset, id);
                } else if (msgType == 6) {//音频
                    CustomBufferHead head = new CustomBufferHead();
                    CustomBufferData headData = new CustomBufferData();
                    head.length = total;
                    head.startcode = audio_buffer_start_code;
                    headData.head = head;
                    headData.data = imgData;
                    if (AudioBuffer != null) {
                        AudioBuffer.addData(headData);
                    } else {
                        // The first audio frame turns listening on, which creates the buffer
                        // before the frame is queued.
                        sendListenBack(true);
                        AudioBuffer.addData(headData);
                    }
                } else {
                    mModelCallBack.videoData(imgData, 1, total, offset, id);
                    modelCallBack.updateVideoProgress(sumLen, fileTime);
                }
            }
        }
    }

    @Override
    public void tfCardRecord(String did, float sumLen, int key) {
        if (modelCallBack != null) {
            modelCallBack.tfVideoRecordCallback(sumLen, key);
        }
    }

    /**
     * 首次视频数据获取成功
     */
    @Override
    public void setVideoData(String did, byte[] imgData, int len, int nWidth, int nHeight, int total, int offset, int id, int timestamp) {
        if (!firstFlagVideo) {
            firstFlagVideo = true;
        }
        // Live frames reach the parent only while VIDEO is the source, so a stream still running
        // after a switch is not drawn.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            super.setVideoData(did, imgData, len, nWidth, nHeight, total, offset, id, timestamp);
        }
    }

    /**
     * Called once per file entry. Each entry records its distance from the push time, taken from
     * the first 14 characters of the name; an unparsable name leaves that unset and the entry is
     * still added.
     */
    @Override
    public void callBackRecordFileSearchResult(String filename, String name, int size, int sumLen, int sumTime, int result, int offset, int end) {
        if (!filename.equals(uid)) {
            return;
        }
        // Once a file is playing, later entries are ignored.
        if (haveTF) {
            return;
        }
        // As stored here, sumLen is the device's total file count and sumTime its page count.
        fileTFCount = sumLen;
        TotalPageSize = sumTime;
        callBackRecordFileSearchResultIndex++;
        RecordTimePushBean record = new RecordTimePushBean();
        record.setUid(filename);
        record.setFilename(name);
        record.setFilesize(size);
        try {
            record.setStartTime(name.substring(0, 14), timePush);
            record.setAbsValue(Math.abs(TimeConversion.string2long(timePush) - TimeConversion.string2long1(name.substring(0, 14))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        listsSource.add(record);
        // end == 1 closes a page. After the first page, while more files and pages remain, the
        // next page is requested and the dealData thread starts; otherwise loading is done and
        // dealData starts. For 250 files over 3 pages, 100 < 250 and 1 < 3, so page 1 is
        // requested.
        if (end == 1) {
            if (currentPageIndex == 0) {
                if (listsSource.size() < fileTFCount && currentPageIndex + 1 < TotalPageSize) {
                    currentPageIndex++;
                    dealData();
                    NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                } else {
                    loadOver = true;
                    dealData();
                }
            } else {
                // Later pages are requested only while no file has been picked, that is while
                // dealOver is still true.
                if (listsSource.size() < fileTFCount && currentPageIndex + 1 < TotalPageSize) {
                    currentPageIndex++;
                    if (dealOver) {
                        NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                    }
                } else {
                    loadOver = true;
                }
            }
        }
    }

    /**
     * Worker thread that picks the SD-card file to play, looping while dealOver is true. Once
     * loading is done it sorts the copy, marks the work done and plays the nearest file if any.
     * Before then it plays the nearest file only when its gap is at most 30 * 60 * 1000 =
     * 1,800,000, and otherwise retries every 5 seconds.
     */
    private void dealData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (dealOver) {
                    if (loadOver) {
                        listsDeal.clear();
                        listsDeal.addAll(listsSource);
                        for (RecordTimePushBean m : listsDeal) {
                        }
                        listsDeal = sortA(listsDeal);
                        for (RecordTimePushBean m : listsDeal) {
                        }
                        // Cleared before playing, which ends this loop and stops further page
                        // requests.
                        dealOver = false;
                        if (listsDeal.size() > 0) {
                            videoName = listsDeal.get(listsDeal.size() - 1).getFilename();
                            videoSize = listsDeal.get(listsDeal.size() - 1).getFilesize();
                            playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(), listsDeal.get(listsDeal.size() - 1).getFilename(), listsDeal.get(listsDeal.size() - 1).getFilesize());
                        }
                    } else {
                        listsDeal.clear();
                        listsDeal.addAll(listsSource);
                        listsDeal = sortA(listsDeal);
                        if (listsDeal.size() > 0) {
                            if (listsDeal.get(listsDeal.size() - 1).getAbsVlaue() <= 30 * 60 * 1000) {
                                dealOver = false;
                                videoName = listsDeal.get(listsDeal.size() - 1).getFilename();
                                videoSize = listsDeal.get(listsDeal.size() - 1).getFilesize();
                                playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(), listsDeal.get(listsDeal.size() - 1).getFilename(), listsDeal.get(listsDeal.size() - 1).getFilesize());
                            } else {
                                try {
                                    Thread.sleep(5000);
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            try {
                                Thread.sleep(5000);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }).start();
    }

    private void playRecordFile(String uid, String filename, int size) {
        // Waits 3 seconds on the calling thread before deciding.
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogTools.debug("play", "@5 uid=" + uid + ", filename=" + filename + ", size=" + size + ", yunVideoPlayFrom=" + yunVideoPlayFrom);
        // Acts only when no cloud source is set: with no file size it falls back to live video,
        // otherwise it switches to TF and starts playback unless the push is within one minute.
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.no) {//未开通云服务
            if (size <= 0) {//没有TF录像文件
                openLiveStream();
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                modelCallBack.isInOneMin(4);
            } else {
                haveTF = true;
                if (haveTF && !isInOneMIn) {
                    closeLiveSteam();
                    mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                    NativeCaller.StartPlayBack(uid, filename, 0, size, cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                    modelCallBack.isInOneMin(1);
                    isStartPlayBack = true;
                }
            }
        }
    }

    @Override
    protected void getRziDeviceData(String did) {
    }

    /**
     * Sorts in place by distance from the push time, largest first, and returns the same list, so
     * the nearest entry ends up last: gaps 5, 20 and 1 become 20, 5, 1.
     */
    public List<RecordTimePushBean> sortA(List<RecordTimePushBean> tempList) {
        Collections.sort(tempList, new Comparator<RecordTimePushBean>() {
            @Override
            public int compare(RecordTimePushBean m1, RecordTimePushBean m2) {
                if (m2.getAbsVlaue() - m1.getAbsVlaue() > 0) {
                    return 1;
                } else if (m2.getAbsVlaue() - m1.getAbsVlaue() < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return tempList;
    }

    // 正在同步播放的设备不关闭直播流
    @Override
    public void closeLiveSteam() {
        if (uid.equals(synchronPlayinguid)) {
            return;
        }
        super.closeLiveSteam();
    }

    /**
     * Order: parent release, merge and CloudDeal shutdown, SD-card stop and live close. The cloud
     * player is then cancelled and its status set to cancel, so playYunFile refuses to start until
     * something sets it back to stop. isRelease ends the connect retry loops, and a low-power
     * device on real video is kept active for 10.
     */
    @Override
    public void release() {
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

    /**
     * 下载云文件
     *
     * @param videoPath
     */
    private void getYunFile(final String videoPath) {
        final String index = videoPath.substring(videoPath.indexOf("/", 10) + 1, videoPath.indexOf("?"));
        final String tagertPath = cashYunFile + "/" + index;
        File f = new File(tagertPath);
        // A cached file skips the download: its path replaces the URL, counts toward mergeFileNum,
        // and plays if it is the first clip. If the URL is no longer in the list, the download
        // runs anyway.
        if (f.exists()) {
            int index2 = yunFileList.indexOf(videoPath);
            if (index2 >= 0 && index2 < yunFileList.size()) {
                yunFileList.set(index2, tagertPath);
                mergeFileNum++;
                if (index2 == 0) {
                    playYunFile(tagertPath);
                }
                return;
            }
        }
        // This fixed URL is handled as a missing file: it is counted for merging, and the loading
        // view is reset after 5 seconds while cloud is selected.
        if (videoPath.equals("http://30-test-sz./VSTC_bu_zhidao_bucunzai?O3D")) {//模拟数据文件不存在
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5 * 1000);
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                            modelCallBack.resetLoadingYunView();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            mergeFileNum++;
            return;
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(videoPath, tagertPath, true, false, new RequestCallBack<File>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // Swaps the URL for the local path so playback and merging read the file; only the
                // first clip starts playing here, later ones through the finish handler.
                int index2 = yunFileList.indexOf(videoPath);
                if (index2 >= 0 && index2 < yunFileList.size()) {
                    yunFileList.set(index2, tagertPath);
                    mergeFileNum++;
                    if (index2 == 0) {
                        playYunFile(tagertPath);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // 文件已经下载完成
                if (s.contains("complete")) {
                    int index2 = yunFileList.indexOf(videoPath);
                    if (index2 >= 0 && index2 < yunFileList.size()) {
                        yunFileList.set(index2, tagertPath);
                        mergeFileNum++;
                        if (index2 == 0) {
                            playYunFile(tagertPath);
                        }
                    }
                } else {
                    // Other failures still count toward mergeFileNum, so the independent merge is
                    // not held back, and the loading view resets after 5 seconds.
                    mergeFileNum++;
                    ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(5 * 1000);
                                if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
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

    /**
     * 播放云文件
     */
    private void playYunFile(String path) {
        // Refuses to start while a clip is playing or after release set the status to cancel.
        if (yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.stop) {
            return;
        }
        if (playTimer != null) {
            playTimer.cancle();
            playTimer = null;
        }
        // The new id is registered with VideoPlayer before the player is made.
        playId++;
        yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.playing;
        // indexOf gives -1 for a path not in the list, so the finish handler then stops instead of
        // moving on.
        playYunFileIndex = yunFileList.indexOf(path);
        modelCallBack.hasYunVideo(true);
        VideoPlayer.setSingleThreadVerify(playId);
        playTimer = new VideoPlayer(mContext, playId, path, new RxClickListenner<RenderBean>() {
            @Override
            public void onFinish(RenderBean renderBean) {
                if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                    // Frame types 16 and 17 select the h265 merge format and all others h264; the
                    // merges wait for this format.
                    if (renderBean.getType() == 16 || renderBean.getType() == 17) {
                        yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.h265;
                    } else {
                        yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.h264;
                    }
                    // The view is told once that cloud video exists.
                    if (!cloudHave) {
                        cloudHave = true;
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoUpdateCallback(true);
                        }
                    }
                    if (mModelCallBack != null) {
                        // Each frame retries both merges, which start once their conditions hold.
                        gotoMergeFile(yunDownloadFormat);
                        gotoMergeFileOther(yunDownloadFormat);
                        mModelCallBack.videoData(renderBean.getParamArrayOfByte(), 1, renderBean.getLen(), renderBean.getWidth(), renderBean.getHeight());
                    }
                }
            }
        }, new RxOnFinishListenner<String>() {
            @Override
            public void onFinish(String path) {
                // On clip end the next clip plays; after the last one the player is released and
                // progress set to full.
                yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                if (playYunFileIndex >= 0 && playYunFileIndex < yunFileList.size() - 1) {
                    playYunFile(yunFileList.get(playYunFileIndex + 1));
                } else {
                    if (playTimer != null) {
                        playTimer.cancle();
                        playTimer = null;
                    }
                    modelCallBack.updateVideoProgress(1f, 0f);
                }
            }
        }, new RxOnFinishListenner<Long>() {
            @Override
            public void onFinish(Long ts) {
            }
        }, true);
        playTimer.setProgerssListenner(new VideoPlayer.ProgerssListenner() {
            @Override
            public void callback(int progress) {
                LogTools.d(Dw4PushChatModel.this.tag, "playTimer progress " + progress);
                // Progress above 98 is not forwarded, and the finish handler sets full progress
                // instead; 50 is sent as 0.5.
                if (progress <= 98) {
                    modelCallBack.updateVideoProgress(progress / 100f, 0f);
                }
            }
        });
        playTimer.start();
    }

    /**
     * 推送消息页面关闭播放视频
     */
    private void closePushVideo() {
        // Stops whichever source is active; for cloud it also sets playYunFileIndex to -100 so a
        // finish callback still arriving does not start another clip.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            NativeCaller.StopPlayBack(uid);
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            closeLiveSteam();
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            if (playTimer != null) {
                playTimer.cancle();
            }
            playYunFileIndex = -100;
            yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
        }
    }

    /**
     * Clears the previous push's state before setDate loads a new one: the view, the active
     * playback, SD-card paging and pick state, the clip list, the merge count, and the source back
     * to VIDEO. The LowerPowerDevices entry is removed while uid still names the old camera.
     */
    private void resetDate() {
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
        if (listsSource != null) {
            listsSource.clear();
        }
        currentPageIndex = 0;
        loadOver = false;
        dealOver = true;
        mergeFileNum = 0;
        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
        LocalCameraData.LowerPowerDevices.remove(uid);
    }

    @Override
    protected void sendBabyCMD(boolean on) {

    }

    /**
     * Turning on creates the buffer and player on first use and clears stale audio. Turning off
     * stops whenever the buffer exists.
     */
    public void sendListenBack(boolean isOn) {
        if (isOn) {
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

    /**
     * True only for a non-empty dType among the listed codes; such messages are handled as
     * aggregated (notice).
     */
    private boolean isDz18Type(String dtype) {
        return dtype != null && !dtype.isEmpty() && (dtype.equals("18") || dtype.equals("34") || dtype.equals("37") || dtype.equals("43") || dtype.equals("44") || dtype.equals("45") || dtype.equals("40") || dtype.equals("38") || dtype.equals("39") || dtype.equals("41"));
    }
}
