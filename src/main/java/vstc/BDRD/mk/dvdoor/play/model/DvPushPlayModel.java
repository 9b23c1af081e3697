/*
 * Model for the push playback screen. A push (setDate) or a message's cloud URL list
 * (setYunUrlList) makes it connect to the camera and choose among live video, SD-card playback and
 * cloud clips; the active source is held in mVIDEO_PLAY_TYPE and changed by switchVideo. Native
 * callbacks deliver the connection state, the SD-card file list and frames, and only data for the
 * current uid and the active source reaches the view. Cloud clip addresses collect in yunFileList
 * from reqCloud, setYunUrlList or the CloudAreaTask chain. getYunFile downloads each one into a
 * cache folder and swaps the URL for the local path, and playYunFile plays the entries in list
 * order. release() stops playback, the timers and the connect retry loops.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import android.content.Context;
import android.os.Environment;

import com.common.content.ContentCommon;
import com.common.content.DualauthenticationCom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.bean.PushBean;
import com.mirobex.msg_center.utils.MsgLog;

import java.io.File;
import java.io.IOException;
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
import vstc.BDRD.mk.cameraplay.model.IPushPlayModel;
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
import vstc.BDRD.utils.SingleDownLoader;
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
 * Fields used here but not declared, such as uid, pwd, userId, status, mContext, databaseUtils,
 * mModelCallBack and synchronPlayinguid, come from the types this class extends or implements.
 */
public class DvPushPlayModel extends DvCameraPlayModel implements IPushPlayModel, BridgeService.PlayBackTFInterface {
    private static String Tag = "PushPlayModel";
    private String accountname;
    private String timePush;
    //根据推送日期排序好的录像listDeal<DoBellRecord>
    private List<RecordTimePushBean> listsSource, listsDeal;
    private String pushToken;
    /**
     * licenseKey is the last login token read in getDBName; "0" there makes setIPushModelCallBack
     * report noLogin. It is also the fallback for pushToken and the key for the area request.
     * licenseKey2 comes from the area response and signs the time-list and file-address requests.
     */
    String licenseKey, licenseKey2;
    /**
     * Base address for the cloud time-list and file-address requests; CloudAreaShowCallback
     * replaces it with the URL from the area response when that URL is present.
     */
    String IP_SERVCE = "https://cloud.camvendor.example";
    /**
     * Set in setDate; getYunSummary does nothing while this is null, and CloudAreaTask reads its
     * date.
     */
    DoorBellDevice mDoorBell;
    private String videoName;
    /**
     * Size of the chosen SD-card file. Playback starts only when videoName is non-empty and this
     * is above 0.
     */
    private int videoSize = 0;
    /**
     * Several paths call this without a null check (switchVideo, setYunUrlList, playYunFile,
     * reqCloud's handlers), so it must be set before any of them runs.
     */
    IPushModelCallBack modelCallBack;
    /**
     * Active source. switchVideo changes it last, after the old source has been stopped.
     */
    ConstantString.VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
    /**
     * Cloud clips in play order. An entry holds a URL (it contains "http") until getYunFile
     * replaces it with its cache path, and playYunFileIndex points into this list.
     */
    ArrayList<String> yunFileList = new ArrayList<>();
    /**
     * Hour keys sent in the time-list request; CloudAreaTask sets exactly one.
     */
    ArrayList<String> mapTimeArray = new ArrayList<>();

    /**
     * Count of SD-card result rows; it is set back to 0 on each first-page request and in
     * resetDate.
     */
    private int callBackRecordFileSearchResultIndex = 0;
    /**
     * Index in yunFileList of the clip being played. closePushVideo sets it to -100, so the finish
     * handler does not advance and a resume falls back to index 0.
     */
    private int playYunFileIndex = 0;
    private VideoPlayer playTimer;
    /**
     * Digits of the push date and time from setDate. For example, a time part "08:15:30" becomes
     * 81530, because Long.valueOf drops the leading zero.
     */
    private long pushTime1 = 0, pushTime2 = 0;
    /**
     * True when the push is within 60 s of now. While it holds, the view keeps live video
     * (isInOneMin(4)) and playRecordFile does not switch to the SD card.
     */
    private boolean isInOneMIn = false;
    /**
     * Set once playRecordFile accepts a file with a size; after that,
     * callBackRecordFileSearchResult ignores all further rows.
     */
    private boolean haveTF = false;
    private boolean haveYun = false;
    /**
     * Whether SD-card playback has started. switchVideo resumes with code 3 while this is true and
     * starts from the beginning otherwise. The end marker in tfCardPlay clears it.
     */
    private boolean isStartPlayBack = false;
    private String eventDev;
    private String dzDev;
    private boolean isMesssagePush=false;
    /**
     * Set by release; the connect threads in startPPPConnect and startPPPConnectFlow stop retrying
     * once it is true.
     */
    private boolean isRelease=false;
    /**
     * Position of the message in the message list, saved by setYunUrlList and passed to
     * msg_deleteSingle after a successful delete.
     */
    private int groupMsg=0,clideMsg=0,tagMsg=0;
    /**
     * getDBName runs first because it sets the database name and licenseKey that later calls
     * depend on. The push cache folder is created with mkdir, which makes one level only.
     */
    public DvPushPlayModel(Context context) {
        super(context);
        getDBName();
        cashFile = Environment.getExternalStorageDirectory().getPath() + "/push";
        cashYunFile = Environment.getExternalStorageDirectory().getPath() + "/eye4/push";
        File file = new File(cashFile);
        if (!file.exists()) {
            file.mkdir();
        }
        // Every 3000 ms from the start, this asks for system parameters of type 2 when the current
        // uid is a low-power or DB1 device. It keeps running until cancelTimer is called.
        yunProgressTimer = new Timer();
        yunProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if ((uid != null && SystemVer.supportLowPower(getSystemVer(uid))) || "DB1".equals(MySharedPreferenceUtil.getModel(mContext, uid))) {
                    NativeCaller.PPPPGetSystemParams(uid, 2);
                }
            }
        }, 0, 3000);

    }

    private Timer yunProgressTimer;

    @Override
    public void cancelTimer() {
        if (yunProgressTimer != null) {
            yunProgressTimer.cancel();
        }
    }

    /**
     * cashFile is the folder passed to StartPlayBack for SD-card playback. cashYunFile is the
     * download folder for cloud clips, and isInsideFolder checks each download path against it.
     */
    private String cashFile;
    private String cashYunFile;
    /**
     * 根据登陆用户，获得的数据库名称
     */
    private void getDBName() {
        Context mContext = this.mContext;
        LoginTokenDB db = new LoginTokenDB(mContext);
        accountname = MySharedPreferenceUtil.getString(mContext, "accountname", "dralenex");
        db.open();
        String dbNameByLoginUser = db.getDBNameByLoginUser(accountname);
        if (dbNameByLoginUser != null) {
            databaseUtils.setDbName(dbNameByLoginUser);
        }
        licenseKey = db.getLastLoginToken("dralenex", accountname);
        db.close();
    }

    @Override
    public void setIPushModelCallBack(IPushModelCallBack callBack) {
        this.modelCallBack = callBack;
        if (licenseKey.equals("0")) {
            modelCallBack.noLogin();
        }
    }

    /**
     * Returns for a null push or for the uid already shown, so a repeated push for the same camera
     * does not restart anything; uid must already be non-null for the equals call. Any earlier
     * device is cleared through resetDate before the new one is built.
     */
    @Override
    public void setDate(PushBean affiar) {
        LogTools.debug("play", "set date affiar=" + affiar);
        if (affiar == null || uid.equals(affiar.getUid())) {
            return;
        }
        if (!uid.isEmpty()) {
            resetDate();
        }
        mDoorBell = new DoorBellDevice();
        mDoorBell.setDid(affiar.getUid());
        mDoorBell.setEvent(affiar.getAlter());
        mDoorBell.setDate(affiar.getDate());
        // The date is expected as "<date> <time>". The date part loses its dashes and the time
        // part its colons before each is parsed as a long.
        pushTime1 = Long.valueOf(affiar.getDate().split(" ")[0].trim().replace("-", ""));
        pushTime2 = Long.valueOf(affiar.getDate().split(" ")[1].trim().replace(":", ""));
        //更新信息，名字
        databaseUtils.open();
        //获取得到设备名称
        String name1 = databaseUtils.fetchAllCameraName(mDoorBell.getDid());
        mDoorBell.setName(name1);
        //获取得到设备密码
        String pwd = databaseUtils.fetchAllCameraPwd(mDoorBell.getDid());
        // An empty stored password ends setup here, before any credentials, connection or cloud
        // lookup. The database is closed on this path as well.
        if ("".equals(pwd)) {
            databaseUtils.close();
            return;
        }
        mDoorBell.setDevPwd(EncryptionPwdUtils.getINSTANCE(mContext).decryptPwd(mDoorBell.getDid(), pwd));
        databaseUtils.close();
        // Password, user and uid are set before connecting, because startPPPConnect and
        // startPPPConnectFlow read uid and pwd.
        setPwd(mDoorBell.getDevPwd());
        setCUser("admin");

        setUID(mDoorBell.getDid());
        setCName(mDoorBell.getName());
        if (modelCallBack != null) {
            modelCallBack.setContent(mDoorBell.getName(), mDoorBell.getEvent(), mDoorBell.getDate());
        }
        // The SD-card option is offered from a stored per-device flag; modelCallBack is used
        // unchecked here.
        if (MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, mDoorBell.getDid(), "device_have_sdcard")) {
            modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.TF);
        }
        getYunSummary();
        // Real-time video for a low-power device that passes onlyBMG uses the Flow connect path.
        // Every other case goes to startPPPConnect, which handles non-BMG low-power devices
        // itself.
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
            modelCallBack.isRenewYun(Injection.provideTasksManager().getMqttPushTaskNotify(uid));
        }
    }

    @Override
    public String getUrgentPhone() {
        if (!"".equals(accountname)) {
            return MySharedPreferenceUtil.getString(mContext, accountname + "urgent_phone", "");
        }
        return "";
    }

    @Override
    public void saveUrgentPhone(String phone) {
        if (!"".equals(accountname)) {
            MySharedPreferenceUtil.putString(mContext, accountname + "urgent_phone", phone);
        }
    }

    @Override
    public void switchVideo(ConstantString.VIDEO_PLAY_TYPE type) {
        LogTools.debug("play", "@4 mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE + "--->" + type + ", yunVideoPlayFrom=" + yunVideoPlayFrom);
        // The flags given are (true, true) when cloud is the target in the pay state, (false,
        // false) with no cloud, and (true, false) otherwise.
        if (type == ConstantString.VIDEO_PLAY_TYPE.YUN && yunVideoPlayFrom == YUNVIDEOPLAYFROM.pay) {
            modelCallBack.isSuportYun(true, true);
        } else {
            if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.no) {
                modelCallBack.isSuportYun(false, false);
            } else {
                modelCallBack.isSuportYun(true, false);
            }
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            NativeCaller.PausePlayBack(uid, 2);
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            closeLiveSteam();
        }
        // Marking the cloud player as stopped matters because playYunFile refuses to start while
        // the status is anything else.
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            if (playTimer != null) {
                playTimer.cancle();
            }
            yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
        }
        // SD-card playback needs a connection (status 2). It resumes if already started; otherwise
        // it starts once from the stored file. With no chosen file nothing happens.
        if (ConstantString.VIDEO_PLAY_TYPE.TF == type && status == 2) {
            if (isStartPlayBack) {
                NativeCaller.PausePlayBack(uid, 3);
            } else {
                if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                    isStartPlayBack = true; // only once it has started
                    NativeCaller.StartPlayBack(uid, videoName, 0, videoSize,
                            cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                }
            }
        } else if (ConstantString.VIDEO_PLAY_TYPE.VIDEO == type) {
            //音视频播放
            if (status == 2) {
                openLiveStream();
            } else {
                modelCallBack.conectFial();
            }
        } else if (ConstantString.VIDEO_PLAY_TYPE.YUN == type) {
            // Each URL entry is sent to download, and each local path to playYunFile. playYunFile
            // returns at once while a clip plays, so only the first local path starts here, and
            // the rest are reached through the finish handler.
            if (yunFileList != null && yunFileList.size() > 0) {
                for (int i = 0; i < yunFileList.size(); i++) {
                    String url = yunFileList.get(i);
                    if (url.contains("http")) {
                        getYunFile(url);
                    } else {
                        playYunFile(url);
                    }
                }
            } else {
                modelCallBack.hasYunVideo(false);
                if (yunType == YUN_TYPE.other || DualauthenticationCom.isDvDevice(getUid())) {
                    if (yunLoading != null) {
                        yunLoading.cancel();
                    }
                    yunLoading = new Timer();
                    yunLoading.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                                modelCallBack.resetLoadingYunView(0);
                            }
                        }
                    }, 10000);
                    getYunSummary();
                }
            }
        }
        mVIDEO_PLAY_TYPE = type;
    }

    /**
     * flag true pauses and false resumes. Resuming the cloud source restarts the current clip,
     * and only if a player was created before.
     */
    @Override
    public void playBackPause(boolean flag) {
        //回放参数：2是暂停，3是继续播放
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            NativeCaller.PausePlayBack(uid, flag ? 2 : 3);
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            if (playTimer != null) {
                if (flag) {
                    playTimer.cancle();
                    yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                } else {
                    // A resume restarts the clip at playYunFileIndex when that index is above 0
                    // and within the list, and falls back to entry 0 otherwise. With 3 clips,
                    // index 2 is kept, while -100 or 3 becomes 0.
                    playYunFile(yunFileList.get(playYunFileIndex > 0 && playYunFileIndex < yunFileList.size()
                            ? playYunFileIndex : 0));
                }
            }
        }
    }

    @Override
    public void setplayBackVideoProgress(float percent) {
        long result = NativeCaller.PlayBackMovePos(uid, percent);
        if ((int) result > 0) {
            NativeCaller.SetPlayBackPos(uid, result);
        }
    }

    @Override
    public void rePlayVideo() {
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                NativeCaller.StartPlayBack(uid, videoName, 0, videoSize,
                        cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
            }
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            playYunFile(yunFileList.get(0));
        }
    }

    @Override
    public void tfVideoDownload() {
        tfDownload = true;
        tfRecorderToFile();
    }

    @Override
    public void yunVideoDownload() {
        fileMerge = true;
        LogTools.debug("play", "start yun video download");
        gotoMergeFile(yunDownloadFormat);
        gotoMergeFileOther(yunDownloadFormat);
    }

    @Override
    public void msgDelete() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userName = MySharedPreferenceUtil.getString(mContext, "userid", "");
                String authkey = "";
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
                String time1 = TimeStringUtils.time2string(timePush) / 1000 + "";
                Date date = new Date(TimeStringUtils.time2string(timePush));
                String date1 = df.format(date);
                JSONObject jsobject1 = new JSONObject();
                try {
                    jsobject1.put("userid", userName);
                    jsobject1.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                    jsobject1.put("uid", uid);
                    jsobject1.put("date", date1);
                    JSONArray jsarray = new JSONArray();
                    jsarray.put(time1);
                    jsobject1.put("mark", jsarray);
                    authkey = jsobject1.toString();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                VscamApi.L().runPost("https://cloud.camvendor.example/push/log/delete", authkey, new ApiCallBack() {
                    @Override
                    public void onResponse(int code, String data) {
                        if (code == 200) {
                            MsgInfo info = new MsgInfo(uid, timePush, "", "", "", "", "", "", "");
                            MsgLog.print("remove msg itemt msgDelete group:"+groupMsg+"____child:"+clideMsg+"____tag:"+tagMsg);
                            VstCamMsgHelper.l().msg_deleteSingle(mContext, info,groupMsg,clideMsg,tagMsg);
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
     * The saved file is "/DCIM/Camera/msgtf_<uid>_<first 14 chars of videoName>.mp4". Any
     * exception, such as a name shorter than 14 characters, gives false.
     */
    private boolean checkTfFilePath() {
        try {
            boolean isexit = false;
            String substring = videoName.substring(0, 14);
            String tfFileName = "msgtf_" + uid + "_" + substring;
            File file1 = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/" + tfFileName + ".mp4");
            if (file1.exists()) {
                isexit = true;
            }
            if (isexit) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This needs a download request, received SD-card data and a file name. An existing saved file
     * is reported as complete (1.0, 0) without recording again. Otherwise recording goes to the
     * same path that checkTfFilePath checks, and progress comes back through tfCardRecord.
     */
    private void tfRecorderToFile() {
        if (tfDownload) {
            if (tfHave) {
                if (videoName != null && videoName.length() > 0) {
                    if (checkTfFilePath()) {
                        //已经存在
                        if (modelCallBack != null) {
                            modelCallBack.tfVideoRecordCallback(1.000f, 0);
                        }
                    } else {
                        try {
                            File path = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera");
                            if (!path.exists()) {
                                path.mkdirs();
                            }
                            String substring = videoName.substring(0, 14);
                            String tfFileName = "msgtf_" + uid + "_" + substring;
                            File file = new File(path, tfFileName);
                            String result12 = file.getAbsolutePath() + ".mp4";
                            NativeCaller.StrarRecordPlayBack(uid, result12);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }


    /**
     * Merging the notice type needs two things: a user request (fileMerge) and the end of the
     * cloud listing (fileDownload, set on MSG_FILE_OVER). The format must also be known from a
     * decoded frame. fileMerge is cleared before the merge starts, so the per-frame retries cannot
     * start it twice. The callback reports progress as (pro, 0), success as (100, 1) and failure
     * as (0, -1).
     */
    private void gotoMergeFile(CloudDeal.YUN_DOWNLOAD_FORMAT format) {
        if (fileMerge && fileDownload) {
            if (yunFileList != null && yunFileList.size() > 0) {
                if (yunType == YUN_TYPE.notice && yunDownloadFormat != CloudDeal.YUN_DOWNLOAD_FORMAT.other) {
                    fileMerge = false;
                    LogTools.debug("play", "#####startMergeFile uid=" + uid + ", yunDownloadFormat=" + yunDownloadFormat + ", size=" + yunFileList.size());
                    //合成一个文件
                    CloudDeal.getIns().startMergeFile(uid, yunFileList, new CloudDeal.MergeMsg() {
                        @Override
                        public void onProgress(int pro) {
                            if (modelCallBack != null) {
                                modelCallBack.cloudVideoRecordCallback(pro, 0);
                            }
                        }

                        @Override
                        public void onState(boolean what) {
                            if (what) {
                                if (modelCallBack != null) {
                                    modelCallBack.cloudVideoRecordCallback(100, 1);
                                }
                            } else {
                                if (modelCallBack != null) {
                                    modelCallBack.cloudVideoRecordCallback(0, -1);
                                }
                            }
                        }
                    }, format);
                }
            }
        }
    }

    /**
     * The "other" type merges only when mergeFileNum has reached the list size. Every entry counts
     * once, whether it was downloaded, already cached, skipped or failed; for example, with 3 URLs
     * where two downloads succeed and one fails, 3 >= 3 and the merge starts.
     */
    private void gotoMergeFileOther(CloudDeal.YUN_DOWNLOAD_FORMAT format) {
        if (fileMerge) {
            if (yunFileList != null && yunFileList.size() > 0) {
                if (yunType == YUN_TYPE.other && mergeFileNum >= yunFileList.size() && yunDownloadFormat != CloudDeal.YUN_DOWNLOAD_FORMAT.other) {
                    LogTools.debug("play", "#####startMergeFileOther uid=" + uid + ", yunDownloadFormat=" + yunDownloadFormat + ", size=" + yunFileList.size());
                    fileMerge = false;
                    CloudDeal.getIns().startMergeFileOther(uid, yunFileList, new CloudDeal.MergeMsg() {
                        @Override
                        public void onProgress(int pro) {
                            if (modelCallBack != null) {
                                modelCallBack.cloudVideoRecordCallback(pro, 0);
                            }
                        }

                        @Override
                        public void onState(boolean what) {
                            if (what) {
                                if (modelCallBack != null) {
                                    modelCallBack.cloudVideoRecordCallback(100, 1);
                                }
                            } else {
                                if (modelCallBack != null) {
                                    modelCallBack.cloudVideoRecordCallback(0, -1);
                                }
                            }
                        }
                    }, timePush, format);
                }
            }
        }
    }

    @Override
    public void getYunVideo() {
        if (yunFileList.size() > 0) {
            String url = yunFileList.get(0);
            if (url.contains("http")) {
                getYunFile(url);
            } else {
                playYunFile(url);
            }
        } else if (yunType == YUN_TYPE.other) {
            getYunSummary();
        } else {
            isInOneMIn=false;
            reqCloud(uid, timePush);
        }
    }

    @Override
    public void setYunUrl(String url) {

    }

    @Override
    public void setYunUrlList(String[] urls, boolean loadFlag, PushBean affiar, String alter,
                              String eventType, int groupMsg, int clideMsg, int tagMsg) {
        this.groupMsg=groupMsg;
        this.clideMsg=clideMsg;
        this.tagMsg=tagMsg;
        MsgLog.print("remove msg itemt setYunUrlList group:"+groupMsg+"____child:"+clideMsg+"____tag:"+tagMsg);
        if (urls != null) {
            for (String str : urls) {
            }
        }
        if (listsSource == null) {
            listsSource = Collections.synchronizedList(new ArrayList<RecordTimePushBean>());
        }
        if (listsDeal == null) {
            listsDeal = new ArrayList<RecordTimePushBean>();
        }
        yunFileList.clear();
        // No URLs means the screen came from a push; URLs mean it came from a message. Types that
        // isDz18Type accepts are "notice" and get their clips through reqCloud, while the others
        // are "other" and use the area chain. A message with loadFlag false is always "notice".
        if (urls == null) {
            yunVideoPlayFrom = YUNVIDEOPLAYFROM.push;
            if (isDz18Type(eventType)) {
                yunType = YUN_TYPE.notice;
            } else {
                yunType = YUN_TYPE.other;
            }
        } else {
            yunVideoPlayFrom = YUNVIDEOPLAYFROM.msg;
            isMsg=true;
            PushPlayAcitvity.isRealVideo=false;
            if (loadFlag) {
                if (isDz18Type(eventType)) {
                    yunType = YUN_TYPE.notice;
                } else {
                    yunType = YUN_TYPE.other;
                }
                if (urls.length > 0) {
                    // Only entries starting with "http" are kept, and at most 3 of them; for
                    // example, from 5 such URLs the first 3 are kept.
                    for (String yunUrl : urls) {
                        if (yunUrl.startsWith("http")) {
                            yunFileList.add(yunUrl);
                        }
                        if (yunFileList.size() >= 3) {
                            break;
                        }
                    }
                }
            } else {
                yunType = YUN_TYPE.notice;
            }
        }
        // This local uid hides the field, so the calls below use the push's uid. affiar must be
        // non-null.
        String uid = affiar.getUid();
        timePush = affiar.getDate();
        LogTools.debug("play", "uid=" + uid + ", timePush=" + timePush);
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.push) {
            if (modelCallBack != null) {
                modelCallBack.showTitleSub(true);
            }
        } else {
            if (modelCallBack != null) {
                modelCallBack.showTitleSub(false);
            }
        }
        // The new auth key is used unless it is null or "-1", and licenseKey is used otherwise.
        if (LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null && !LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1")) {
            pushToken = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        } else {
            pushToken = licenseKey;
        }
        LogTools.debug("play", "@1 yunVideoPlayFrom=" + yunVideoPlayFrom + ", yunType=" + yunType + ", timePush=" + timePush);
        // A message offers cloud at once and switches to it. A push first checks whether the cloud
        // applies at all.
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.msg) {
            modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.YUN);
            modelCallBack.isInOneMin(2);
            switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
            if (yunType == YUN_TYPE.notice) {
                reqCloud(uid, timePush);
            }
        } else {
            try {
                // The pattern is chosen by the length of timePush. The difference is taken both
                // ways, so a push 45 s old gives 45000 <= 60000 and counts as recent. A parse
                // failure leaves isInOneMIn false.
                SimpleDateFormat myFmt2 = new SimpleDateFormat(timePush.length() > 16 ? TimeConversion.PATTERN : TimeConversion.PATTERN_PUSH);
                Date date = myFmt2.parse(timePush);
                long dailtyMIn = Math.abs(System.currentTimeMillis() - date.getTime());
                if (dailtyMIn <= (60 * 1000)) {
                    isInOneMIn = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //低功耗设备和DB1不支持云录像
            if (SystemVer.supportLowPower(getSystemVer(uid)) || "DB1".equals(MySharedPreferenceUtil.getModel(mContext, uid))) {
                yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.NOYUN);
                modelCallBack.isInOneMin(4);
            } else {
                modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.VIDEO);
                if (isInOneMIn) {
                    modelCallBack.isInOneMin(4);
                } else {
                    modelCallBack.isInOneMin(2);
                    switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
                }
                if (yunType == YUN_TYPE.notice) {
                    reqCloud(uid, timePush);
                }
            }
        }
        LogTools.debug("play", "@3 yunVideoPlayFrom=" + yunVideoPlayFrom);
    }

    /**
     * Nothing is requested until modelCallBack is set. Each found record's path is appended, but
     * it is played only while cloud is active and nothing is playing, so the first arrival starts
     * and later ones wait for the finish handler.
     */
    private void reqCloud(String uid, String timePush) {
        LogTools.debug("play", "@2 #######go to req cloud uid=" + uid + ", time=" + timePush);
        if (modelCallBack != null) {
            CloudDeal.getIns().requestCloud(mContext, uid, false, 1, new CloudDeal.RxMsg<Integer>() {
                @Override
                public void onErrorMsg(Integer what) {
                    // Without push cloud support, cloud is dropped and the view is told to stay on
                    // live video.
                    if (what == CloudDeal.MSG_NO_SUPPORT_ERROR) {//不支持扩展PUSH 云录
                        yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                        modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.NOYUN);
                        modelCallBack.isInOneMin(4);
                        LogTools.debug("play", "@2 #######go to req cloud callback MSG_NO_SUPPORT_ERROR yunVideoPlayFrom=" + yunVideoPlayFrom);
                    } else if (what == CloudDeal.MSG_CHECK_PARA_ERROR || what == CloudDeal.MSG_AREA_ERROR
                            || what == CloudDeal.MSG_AREA_SUCCESS) {
                        LogTools.debug("play", "@2 #######go to req cloud callback MSG_CHECK_PARA_ERROR|MSG_AREA_ERROR|MSG_AREA_SUCCESS");
                        if (isInOneMIn) {
                            modelCallBack.isInOneMin(4);
                        } else {
                            modelCallBack.isInOneMin(2);
                            switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
                        }
                        if (what == CloudDeal.MSG_CHECK_PARA_ERROR) {
                            yunVideoPlayFrom = YUNVIDEOPLAYFROM.error;
                            yunLoadReset();
                        } else if (what == CloudDeal.MSG_AREA_ERROR) {
                            if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.push) {
                                yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                                modelCallBack.canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE.NOYUN);
                                modelCallBack.isInOneMin(4);
                                switchVideo(ConstantString.VIDEO_PLAY_TYPE.VIDEO);
                            } else {
                                yunVideoPlayFrom = YUNVIDEOPLAYFROM.pay;
                                modelCallBack.isSuportYun(true, !isInOneMIn);
                            }
                            LogTools.debug("play", "@2 #######go to req cloud callback MSG_AREA_ERROR yunVideoPlayFrom=" + yunVideoPlayFrom);
                        } else if (what == CloudDeal.MSG_AREA_SUCCESS) {
                        }
                    } else if (what == CloudDeal.MSG_STATUS_ERROR || what == CloudDeal.MSG_MAP_ERROR
                            || what == CloudDeal.MSG_HANDLE_ERROR) {
                        yunVideoPlayFrom = YUNVIDEOPLAYFROM.error;
                        yunLoadReset();
                    } else if (what == CloudDeal.MSG_FILE_OVER) {//文件全部获取
                        LogTools.debug("play", "@2 #######go to req cloud callback !!!!MSG_FILE_OVER!!!!size=" + yunFileList.size());
                        fileDownload = true;
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                            if (yunFileList == null || yunFileList.size() <= 0) {
                                yunLoadReset();
                            }
                        }
                    }
                }

                @Override
                public void onSuccessMsg(VideoDbBean videoRecord) {
                    //播放yun视频
                    yunFileList.add(videoRecord.getFilePath());
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                        if (yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.playing) {
                            playYunFile(videoRecord.getFilePath());
                        }
                    }
                }
            }, true, 3, false, false, timePush, pushToken);
        }
    }

    /**
     * Any pending reset is cancelled, so only one is ever queued. A new Timer is needed because a
     * cancelled one cannot be reused.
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
                    modelCallBack.resetLoadingYunView(0);
                }
            }
        }, 10000);
    }

    /**
     * If the device list is loaded, the status comes from the last entry whose "cameraid" matches,
     * or 0 if none does. A stored low-power value of 22 during real-time video wakes the device
     * and keeps it active for 30. A status of 2 goes straight to setPPPPMsgNotifyData as if the
     * connection had just come up. Otherwise a connection is started.
     */
    private void startPPPConnect() {
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            int status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String, Object> map = LocalCameraData.listItems.get(i);
                if (uid.equals(map.get("cameraid"))) {
                    status = (int) map.get("pppp_status");
                }
            }
            if (LocalCameraData.LowerPowerDevices.containsKey(uid) && PushPlayAcitvity.isRealVideo &&
                    LocalCameraData.LowerPowerDevices.get(uid) == 22) {
                NativeCaller.MagLowpowerAwakenDevice(uid);
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
            } else if (status == 2) {
                LogTools.debug("play", "setPPPPMsgNotifyData");
                setPPPPMsgNotifyData(uid, 0, 2);
            } else {
                if (SystemVer.isC95Ver(uid, getSystemVer(uid))) {
                    NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
                } else {
                    LogTools.debug("play", "startPPPPAll");
                    DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
                }
            }
        } else {
            //数据初始化,才能进行登录
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            NativeCaller.Init();
            // Non-BMG low-power devices connect on a background thread. LowerPowerDevices is first
            // set to 0. The relay host is resolved if no IP is stored. Connect and init are each
            // retried every second until they return 1 or release() sets isRelease, then the
            // device is logged in and woken. A failed DNS lookup is retried with the connect.
            if (LowPowerUtils.isLowPower(uid) && !LowPowerUtils.onlyBMG(uid)) {
                Thread connectThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            while (NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1 && !isRelease) {
                                if (ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")) {
                                    try {
                                        ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("relay.camvendor.example").getHostAddress();
                                    } catch (UnknownHostException e) {
                                        LogTools.d("CameraPlayModel", "域名解析出错");
                                    }
                                }
                                try {
                                    Thread.sleep(1 * 1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            while (NativeCaller.MagLowpowerInitDevice(uid) != 1 && !isRelease) {
                                try {
                                    Thread.sleep(1 * 1000);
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
                };
                connectThread.start();
            } else {
                if (SystemVer.isC95Ver(uid, getSystemVer(uid))) {
                    NativeCaller.StartLiteos(uid, "admin", pwd, -1, userId, DisplayStatusUtil.getConnectPPPString(uid));
                } else {
                    LogTools.debug("play", "startPPPPAll");
                    DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
                }
            }
        }
    }

    /**
     * Same structure as startPPPConnect, but with the Flow native calls. The value 22 wakes the
     * device without checking real-time video, no C95 branch exists, and the connect thread is
     * used only for BMG-only low-power devices.
     */
    private void startPPPConnectFlow() {
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            int status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String, Object> map = LocalCameraData.listItems.get(i);
                if (uid.equals(map.get("cameraid"))) {
                    status = (int) map.get("pppp_status");
                }
            }
            if (LocalCameraData.LowerPowerDevices.containsKey(uid) && LocalCameraData.LowerPowerDevices.get(uid) == 22) {
                LogTools.debug("play", "Lowpower：---FlowAwakenDevice--- did=" + uid);
                NativeCaller.FlowAwakenDevice(uid);
                LogTools.debug("play", "Lowpower：---FlowKeepDeviceActive--- did=" + uid);
                NativeCaller.FlowKeepDeviceActive(uid, 30);
            } else if (status == 2) {
                LogTools.debug("play", "setPPPPMsgNotifyData");
                setPPPPMsgNotifyData(uid, 0, 2);
            } else {
                LogTools.debug("play", "startPPPPAll");
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
            }
        } else {
            //数据初始化,才能进行登录
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            NativeCaller.Init();
            if (LowPowerUtils.isLowPower(uid) && LowPowerUtils.onlyBMG(uid)) {
                // The thread stores 0 for the device, retries the Flow connect each second
                // (resolving the relay host when no IP is stored), then retries the init, and
                // finally logs in and wakes the device. Exceptions end the thread silently.
                Thread connectThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            while (NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1 && !isRelease) {
                                if (ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")) {
                                    try {
                                        ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("relay.camvendor.example").getHostAddress();
                                    } catch (UnknownHostException e) {
                                        LogTools.d("CameraPlayModel", "域名解析出错");
                                    }
                                }
                                try {
                                    Thread.sleep(1 * 1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            while (NativeCaller.FlowInitDevice(uid) != 1 && !isRelease) {
                                try {
                                    Thread.sleep(1 * 1000);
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
                };
                connectThread.start();
            } else {
                LogTools.debug("play", "startPPPPAll");
                DualauthenticationUtils.startPPPPAll(mContext, uid, "admin", pwd);
            }
        }
    }

    /**
     * Only events for the current uid change the model's state or reach the camera-state
     * callback. On type 0 with param 2, a low-power device is stored as 21, the active
     * source is resumed, the SD-card file list is requested from page 0 (100 per page) and the
     * result counter is reset. Any type other than 0 leaves status at -1.
     */
    @Override
    public void setPPPPMsgNotifyData(final String did, final int type, int param) {
        if (did.equals(uid)) {
            status = param;
            if (type == 0) {
                if (param == 2) {
                    if (LocalCameraData.LowerPowerDevices.containsKey(did)) {
                        LocalCameraData.LowerPowerDevices.put(did, 21);
                    }
                    LogTools.debug("play", "@6 mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE);
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        openLiveStream();
                    }
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF && haveTF) {
                        if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                            NativeCaller.StartPlayBack(uid, videoName, 0, videoSize,
                                    cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                        }
                    }
                    // The rows come back through callBackRecordFileSearchResult, which counts from
                    // 0 again.
                    NativeCaller.PPPPGetSDCardRecordFileList(did, 0, 100);
                    callBackRecordFileSearchResultIndex = 0;
                } else {
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        closeLiveSteam();
                    }
                }
            }
            if (type != 0) {
                status = -1;
            }
            // The parent's callback gets param for every event of this uid, whatever its type.
            if (mModelCallBack != null) {
                mModelCallBack.updateCameraState(param);
            }
        }
    }

    @Override
    public void tfCardPlay(String did, byte[] data, int dataType, int len, int tmp1, int tmp2,
                           int total_flag, float progress, float video_all_time) {
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
            if (!firstFlagTF) {
                firstFlagTF = true;
            }
            if (did.equals(uid) && dataType == 100) {
                isStartPlayBack = false;
                modelCallBack.updateVideoProgress(1, 1);
            } else {
                if (did.equals(uid) && mModelCallBack != null && len > 0
                        && mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {
                    // The first data with a length marks SD-card data as present, which
                    // tfRecorderToFile needs.
                    if (!tfHave) {
                        tfHave = true;
                        if (modelCallBack != null) {
                            modelCallBack.tfVideoUpdateCallback(true);
                        }
                    }
                    // Type 1000 is sent on with type 1000. Type 6 is audio: it goes into the audio
                    // buffer, and the player is created first if needed. Any other type is sent as
                    // video type 1 together with the playback progress.
                    if (dataType == 1000) {
                        mModelCallBack.videoData(data, 1000, len, tmp1, tmp2);
                    } else if (dataType == 6) {
                        CustomBufferHead head = new CustomBufferHead();
                        CustomBufferData data1 = new CustomBufferData();
                        head.length = len;
                        head.startcode = audio_buffer_start_code;
                        data1.head = head;
                        data1.data = data;
                        if (AudioBuffer != null) {
                            AudioBuffer.addData(data1);
                        } else {
                            sendListenBack(true);
                            AudioBuffer.addData(data1);
                        }
                    } else {
                        mModelCallBack.videoData(data, 1, len, tmp1, tmp2);
                        modelCallBack.updateVideoProgress(progress, video_all_time);
                    }
                }
            }
        }
    }

    @Override
    public void tfCardRecord(String did, float progress, int total_flag) {
        if (modelCallBack != null) {
            modelCallBack.tfVideoRecordCallback(progress, total_flag);
        }
    }

    @Override
    public void setVideoData(String did, byte[] data, int placeholder, int h, int w, int length,
                             int devicetype, int ContactType, int flag) {
        if (!firstFlagVideo) {
            firstFlagVideo = true;
        }
        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            super.setVideoData(did, data, placeholder, h, w, length, devicetype, ContactType, flag);
        }
    }

    /**
     * Paging state for the SD-card file list. loadOver is volatile because the dealData thread
     * reads it.
     */
    private int fileTFCount = 0;
    private int TotalPageSize = 0;
    private int currentPageIndex = 0;
    private volatile boolean loadOver = false;

    @Override
    public void callBackRecordFileSearchResult(String did, String fileName, int fileSize, int fileCount,
                                               int totalPageCount, int pageSize, int pageCount,
                                               int resultCount) {
        if (!did.equals(uid)) {
            return;
        }
        if (!haveTF) {
            this.fileTFCount = fileCount;
            this.TotalPageSize = totalPageCount;
            callBackRecordFileSearchResultIndex++;
            RecordTimePushBean recordTimePushBean = new RecordTimePushBean();
            recordTimePushBean.setUid(did);
            recordTimePushBean.setFilename(fileName);
            recordTimePushBean.setFilesize(fileSize);
            recordTimePushBean.setStartTime(fileName.substring(0, 14), timePush);
            recordTimePushBean.setAbsValue(Math.abs(TimeConversion.string2long(timePush) - TimeConversion.string2long1(fileName.substring(0, 14))));
            listsSource.add(recordTimePushBean);
            if (resultCount == 1) {
                if (currentPageIndex==0) {
                    if (listsSource.size() >= fileTFCount || (currentPageIndex + 1) >= TotalPageSize) {
                        loadOver = true;
                        dealData();
                    } else {
                        currentPageIndex++;
                        dealData();
                        NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                    }
                }else {
                    if (listsSource.size() >= fileTFCount || (currentPageIndex + 1) >= TotalPageSize) {
                        loadOver = true;
                    } else {
                        currentPageIndex++;
                        if (dealOver) {
                            NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                        }
                    }
                }
            }
        }
    }

    /**
     * True until dealData chooses a file. Its loop runs while this holds, and resetDate sets it
     * true again.
     */
    private volatile boolean dealOver = true;

    /**
     * Each pass copies and sorts the rows so the one nearest the push is last. Once loading is
     * over, that last row is played, or none if the list is empty. Before that, a row within
     * 1800000 of the push is played early; otherwise the thread sleeps 5 s and tries again.
     */
    private void dealData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (dealOver) {
                    if (loadOver) {
                        listsDeal.clear();
                        listsDeal.addAll(listsSource);
                        for (RecordTimePushBean recordTimePushBean : listsDeal) {
                        }
                        listsDeal = sortA(listsDeal);
                        for (RecordTimePushBean recordTimePushBean : listsDeal) {
                        }
                        dealOver = false;
                        if (listsDeal.size() > 0) {
                            videoName = listsDeal.get(listsDeal.size() - 1).getFilename();
                            videoSize = listsDeal.get(listsDeal.size() - 1).getFilesize();
                            playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(),
                                    listsDeal.get(listsDeal.size() - 1).getFilename(),
                                    listsDeal.get(listsDeal.size() - 1).getFilesize());
                        }
                    } else {
                        listsDeal.clear();
                        listsDeal.addAll(listsSource);
                        listsDeal = sortA(listsDeal);
                        if (listsDeal.size() > 0) {
                            if (listsDeal.get(listsDeal.size() - 1).getAbsVlaue() <= 1800000) {
                                dealOver = false;
                                videoName = listsDeal.get(listsDeal.size() - 1).getFilename();
                                videoSize = listsDeal.get(listsDeal.size() - 1).getFilesize();
                                playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(),
                                        listsDeal.get(listsDeal.size() - 1).getFilename(),
                                        listsDeal.get(listsDeal.size() - 1).getFilesize());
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
        }).start();
    }

    /**
     * Runs on the dealData thread after a 3 s wait, and acts only when cloud is unavailable. A
     * size of 0 or less falls back to live video. A real file stops row collection and, unless the
     * push is under a minute old, replaces live video with SD-card playback.
     */
    private void playRecordFile(String uid, String filename, int size) {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogTools.debug("play", "@5 uid=" + uid + ", filename=" + filename + ", size=" + size + ", yunVideoPlayFrom=" + yunVideoPlayFrom);
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.no) {
            if (size <= 0) {
                openLiveStream();
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                modelCallBack.isInOneMin(4);
            } else {
                haveTF = true;
                if (haveTF) {
                    if (!isInOneMIn) {
                        closeLiveSteam();
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                        NativeCaller.StartPlayBack(uid, filename, 0, size,
                                cashFile, Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                        modelCallBack.isInOneMin(1);
                        isStartPlayBack = true;
                    }
                }
            }
        }
    }

    /**
     * Sorts in place by distance, largest first, and returns the same list. The comparator returns
     * only the sign of the long difference, so casting to int cannot overflow. For example, 5000,
     * 100 and 900 become 5000, 900, 100, leaving the nearest last.
     */
    public List<RecordTimePushBean> sortA(List<RecordTimePushBean> list) {
        Collections.sort(list, new Comparator<RecordTimePushBean>() {
            @Override
            public int compare(RecordTimePushBean lhs, RecordTimePushBean rhs) {
                return (int) (rhs.getAbsVlaue() - lhs.getAbsVlaue() > 0 ? 1 : (rhs.getAbsVlaue() - lhs.getAbsVlaue() < 0 ? -1 : 0));
            }
        });
        return list;
    }

    @Override
    public void closeLiveSteam() {
        if (uid.equals(synchronPlayinguid)) {
            // 正在同步播放的设备不关闭视频
        } else {
            super.closeLiveSteam();
        }
    }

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
        if (yunLoading != null) {
            yunLoading.cancel();
        }
        isRelease=true;
        LocalCameraData.LowerPowerDevices.remove(uid);
        if (LowPowerUtils.isLowPower(uid) && PushPlayAcitvity.isRealVideo) {
            if (LowPowerUtils.onlyBMG(uid)) {
                NativeCaller.FlowKeepDeviceActive(uid, 10);
            } else {
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 10);
            }
        }
    }

    private boolean firstFlagVideo = false;
    private boolean firstFlagTF = false;
    boolean indexMax = false;

    /**
     * Number of cloud entries whose download has settled in any way. gotoMergeFileOther waits for
     * it to reach the list size.
     */
    private int mergeFileNum = 0;

    private void getYunFile(final String url) {
        LogTools.debug("play", "----------url=" + url);
        String fileName = url.substring(url.indexOf("/", 10) + 1, url.indexOf("?"));
        final String tagertPath = cashYunFile + "/" + fileName;
        if (!isInsideFolder(cashYunFile, tagertPath)) {
            LogTools.debug("play", "----------file name out of cache folder, url=" + url);
            ++mergeFileNum;
            return;
        }
        File localFile = new File(tagertPath);
        if (localFile.exists()) {
            int a = yunFileList.indexOf(url);
            if (a >= 0 && a < yunFileList.size()) {
                yunFileList.set(a, tagertPath);
                ++mergeFileNum;
                if (a == 0) {
                    playYunFile(tagertPath);
                }
                LogTools.debug("play", "----------find file list set a=" + a + ", mergeFileNum=" + mergeFileNum + ",tagertPath=" + tagertPath);
                return;
            }
        }
        // For this one URL, no download is made: the entry is counted and, after 5 s, the loading
        // view is reset if the cloud is still active.
        if (url.equals("http://30-test-sz./VSTC_bu_zhidao_bucunzai?O3D")) {
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                            modelCallBack.resetLoadingYunView(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            ++mergeFileNum;
            return;
        }
        SingleDownLoader.init().start(url, cashYunFile + "/", fileName, new SingleDownLoader.SingleDownListener() {
            @Override
            public void onDownloadSuccess(File file) {
                int a = yunFileList.indexOf(url);
                if (a >= 0 && a < yunFileList.size()) {
                    yunFileList.set(a, tagertPath);
                    ++mergeFileNum;
                    LogTools.debug("play", "----------download file onSuccess list set a=" + a + ", mergeFileNum=" + mergeFileNum + ", tagertPath=" + tagertPath);
                    if (a == 0) {
                        playYunFile(tagertPath);
                    }
                }
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(String error) {
                // A failure whose message contains "complete" is treated as success, and the entry
                // becomes the cache path. Any other failure counts the entry and resets the
                // loading view after 5 s.
                if (error.contains("complete")) {
                    int a = yunFileList.indexOf(url);
                    if (a >= 0 && a < yunFileList.size()) {
                        yunFileList.set(a, tagertPath);
                        ++mergeFileNum;
                        LogTools.debug("play", "----------download file onFailure list set a=" + a + ", mergeFileNum=" + mergeFileNum + ", tagertPath=" + tagertPath);
                        if (a == 0) {
                            playYunFile(tagertPath);
                        }
                    }
                } else {
                    ++mergeFileNum;
                    LogTools.debug("play", "----------download file onFailure!!!! mergeFileNum=" + mergeFileNum);
                    try {
                        Thread.sleep(5000);
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                            modelCallBack.resetLoadingYunView(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Raised for each new cloud player and registered through VideoPlayer.setSingleThreadVerify
     * along with that player.
     */
    private int playId = 0;

    /**
     * Both paths are made canonical, so ".." parts are resolved first. The separator is required,
     * so a target in a sibling folder such as "/a/push2/x" fails for base "/a/push". An
     * IOException gives false.
     */
    private boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts only when the status is stop, and drops any old player first. The index comes from
     * indexOf, so a url not in the list gives -1, and the finish handler then stops after it.
     */
    private void playYunFile(String url) {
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
        playTimer = new VideoPlayer(mContext, playId, url, new RxClickListenner<RenderBean>() {
            @Override
            public void onFinish(RenderBean result) {
                if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                    //16、17为H265帧
                    if (result.getType() == 16 || result.getType() == 17) {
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
                        mModelCallBack.videoData(result.getParamArrayOfByte(), 1, result.getLen(), result.getWidth(), result.getHeight());
                    }
                }
            }
        }, new RxOnFinishListenner<String>() {
            @Override
            public void onFinish(String s) {
                // With 3 entries, finishing index 1 plays index 2. Finishing index 2, or an index
                // of -1 or -100, drops the player and reports the end (1, 0).
                yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                if (playYunFileIndex >= 0 && playYunFileIndex < (yunFileList.size() - 1)) {
                    playYunFile(yunFileList.get(playYunFileIndex + 1));
                } else {
                    if (playTimer != null) {
                        playTimer.cancle();
                        playTimer = null;
                    }
                    modelCallBack.updateVideoProgress(1, 0);
                }
            }
        }, new RxOnFinishListenner<Long>() {
            @Override
            public void onFinish(Long aLong) {

            }
        }, true);
        playTimer.setProgerssListenner(new VideoPlayer.ProgerssListenner() {
            @Override
            public void callback(int p) {
                LogTools.d(tag, "playTimer progress " + p);
                // Values up to 98 are shown as a fraction, for example 50 becomes 0.5. The end is
                // reported by the finish handler instead.
                if (p <= 98) {
                    modelCallBack.updateVideoProgress(p / 100.f, 0);
                }
            }
        });
        playTimer.start();
    }

    /**
     * Stops whichever source is active. Setting the index to -100 keeps the cloud finish handler
     * from moving on to another clip.
     */
    private void closePushVideo() {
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
     * Runs before a new device is set up in setDate. closePushVideo must run before the play type
     * is set back to live, because it checks the old type. The low-power entry removed belongs to
     * the old uid, since setUID runs later.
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
        if (listsSource != null) {
            listsSource.clear();
        }
        currentPageIndex = 0;
        loadOver = false;
        dealOver = true;
        mergeFileNum = 0;
        yunFileList.clear();
        videoSize = 0;
        isStartPlayBack = false;
        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
        LocalCameraData.LowerPowerDevices.remove(uid);
    }

    /**
     * The buffer and player are created once and reused. Stopping happens whenever the buffer
     * exists.
     */
    public void sendListenBack(boolean flag) {//flag=true 开启监听  flase 关闭监听
        if (flag) {
            if (AudioBuffer == null) {
                AudioBuffer = new CustomBuffer();
                audioPlayer = new AudioPlayer(AudioBuffer);
            }
            // The buffer is cleared before starting, so old audio does not play.
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
        } else {
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStop();
            }
        }
    }

    private CustomBuffer AudioBuffer = null;
    private AudioPlayer audioPlayer = null;

    /**
     * True for exactly the ten codes listed, and false for null or empty. The result chooses the
     * notice path (reqCloud) over the "other" path (area chain).
     */
    private boolean isDz18Type(String msgAlter) {
        boolean result = false;
        if (msgAlter != null && !msgAlter.isEmpty()) {
            if (msgAlter.equals("18") || msgAlter.equals("34")
                    || msgAlter.equals("37") || msgAlter.equals("43")
                    || msgAlter.equals("44") || msgAlter.equals("45")
                    || msgAlter.equals("40") || msgAlter.equals("38")
                    || msgAlter.equals("39") || msgAlter.equals("41")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * This stays "other" until the first decoded cloud frame, and both merge paths wait for that.
     */
    private CloudDeal.YUN_DOWNLOAD_FORMAT yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.other;
    /**
     * fileDownload is set on MSG_FILE_OVER and needed by the notice merge. fileMerge is a pending
     * merge request, cleared when a merge starts. cloudHave makes sure cloud video is reported
     * only once.
     */
    private boolean fileDownload = false;
    private boolean fileMerge = false;
    private boolean cloudHave = false;

    private boolean tfDownload = false;
    private boolean tfHave = false;

    private enum YUNVIDEOPLAYSTATUS {
        playing, stop, cancel
    }

    /**
     * stop lets playYunFile start a clip, playing blocks it, and cancel is set by release.
     */
    private YUNVIDEOPLAYSTATUS yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;

    private enum YUNVIDEOPLAYFROM {
        msg, push, pay, error, no
    }

    /**
     * Starts as no. setYunUrlList and the reqCloud results change it, and it decides the flags
     * passed to isSuportYun. playRecordFile uses the SD card only when it is no.
     */
    private YUNVIDEOPLAYFROM yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;

    private enum YUN_TYPE {
        other, notice
    }

    /**
     * "other" fetches clips through the area chain, and "notice" through reqCloud.
     */
    private YUN_TYPE yunType = YUN_TYPE.other;
    /**
     * Timer for the 10 s reset of the loading view, shared by switchVideo and yunLoadReset; each
     * of them cancels it before scheduling a new one.
     */
    private Timer yunLoading = new Timer();

    @Override
    protected void sendBabyCMD(boolean status) {
    }

    /**
     * The task only adds to yunFileList; playback begins when switchVideo or getYunVideo next
     * reads the list.
     */
    private void getYunSummary() {
        // the push's device and time come with setDate, which asks then; a notice alarm's
        // recordings come through reqCloud
        if (mDoorBell != null && yunType == YUN_TYPE.other) {
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new CloudAreaTask(this));
        }
    }

    @Override
    public void initOtherList() {
    }

    @Override
    protected void getRziDeviceData(final String uid) {
    }
}
