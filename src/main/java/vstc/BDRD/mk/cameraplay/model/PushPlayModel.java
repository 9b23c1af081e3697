/*
 * Drives the screen opened from an alarm push or from the message list. For one camera it can show
 * the live stream, the TF-card recording nearest the push time, or cloud clips. setDate loads the
 * camera's name and password from the local database and starts the P2P connection, and
 * setYunUrlList decides from the entry point and device version whether cloud video is offered and
 * where its files come from. Connection status arrives in setPPPPMsgNotifyData, which resumes the
 * current source and requests the TF file list page by page for dealData to choose from.
 * mVIDEO_PLAY_TYPE is the state every path shares: switchVideo stops the old source before
 * starting the new one, and each frame callback forwards data only while its own source is
 * current.
 */
package vstc.BDRD.mk.cameraplay.model;

import android.content.Context;
import android.os.Environment;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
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
import vstc.BDRD.mk.utils.ConstantString.VIDEO_PLAY_TYPE;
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

public class PushPlayModel extends CameraPlayModel implements IPushPlayModel, BridgeService.PlayBackTFInterface {

    private static String Tag = "PushPlayModel";
    private String eventDev;//触发事件
    private String videoName;//视频文件名
    private String dzDev;
    private String timePush;//推送时间
    private String accountname;
    /**
     * Chosen in setYunUrlList: the login auth key when it is set and not "-1", otherwise
     * licenseKey. It is passed to CloudDeal.requestCloud.
     */
    private String pushToken;//云视频请求使用的token

    /**
     * Collects every TF file entry reported by callBackRecordFileSearchResult across pages. It is
     * synchronized because the dealData thread copies it while the search callback may still be
     * adding to it.
     */
    private List<RecordTimePushBean> listsSource;
    /**
     * Working copy of listsSource that dealData sorts so that the entry closest to the push time
     * ends up last.
     */
    private List<RecordTimePushBean> listsDeal;

    private int videoSize = 0;
    private int callBackRecordFileSearchResultIndex = 0;//用于回调事件的次序
    /**
     * closePushVideo sets this to -100, so the finish handler in playYunFile stops instead of
     * advancing to the next clip.
     */
    private int playYunFileIndex = 0;//云视频播放列表索引
    private long pushTime1 = 0L;
    private long pushTime2 = 0L;
    /**
     * View-side listener. Several paths call it without a null check, so it has to be set through
     * setIPushModelCallBack before setYunUrlList, switchVideo or the cloud callbacks run.
     */
    IPushModelCallBack modelCallBack;
    /**
     * True when the push is within one minute of the current clock. Live video is then kept
     * instead of switching to cloud, and playRecordFile does not start TF playback.
     */
    private boolean isInOneMIn = false;
    private boolean haveTF = false;//是否有TF卡视频
    private boolean haveYun = false;//是否有云视频
    private boolean isStartPlayBack = false;//是否在播放回放
    private boolean isMesssagePush = false;//是否是消息界面推送过来的
    private boolean isRelease = false;//是否界面销毁
    private int groupMsg = 0, clideMsg = 0, tagMsg = 0;//消息删除参数
    /**
     * Package-private so that ResetYunLoadingTask can read it.
     */
    VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.VIDEO;
    /**
     * Holds URLs until getYunFile replaces each one in place with its local path. Indexes
     * therefore stay stable for the play-next chain and for merging. It holds at most 3 URLs when
     * filled from a message entry.
     */
    ArrayList<String> yunFileList = new ArrayList<>();//云列表：先下载，下载后播放
    /**
     * licenseKey is the account's last login token, read in getDBName. A value of "0" makes
     * setIPushModelCallBack report no login.
     */
    String licenseKey, licenseKey2;
    DoorBellDevice mDoorBell;
    private CustomBuffer AudioBuffer = null;
    private AudioPlayer audioPlayer = null;
    /**
     * playYunFile starts a clip only when this is stop. It is set to playing while a VideoPlayer
     * runs, and back to stop by the finish handler, pause, switchVideo or closePushVideo.
     */
    private YUNVIDEOPLAYSTATUS yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
    /**
     * Entry point and cloud availability. msg is set by a message entry and push by a push entry.
     * pay is set when the area check returns MSG_AREA_ERROR outside the push path. no means no
     * cloud video is offered, and playRecordFile acts only in this state.
     */
    private YUNVIDEOPLAYFROM yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
    /**
     * notice means the clips come from CloudDeal.requestCloud through reqCloud. other means the
     * clips are plain URLs downloaded by getYunFile, and getYunSummary starts CloudAreaRunnable
     * for it.
     */
    private YUN_TYPE yunType = YUN_TYPE.other;
    /**
     * Set by the MSG_FILE_OVER reply in reqCloud; gotoMergeFile waits for it.
     */
    private boolean fileDownload = false;//记录文件是否下载完成
    /**
     * Set by yunVideoDownload and cleared when a merge starts, so one request starts at most one
     * merge.
     */
    private boolean fileMerge = false;//记录文件是否可以合并
    private boolean cloudHave = false;//是否已有云视频数据
    private boolean tfDownload = false;//是否请求下载TF卡录像
    private boolean tfHave = false;//是否已有TF卡录像数据
    /**
     * Stays other until the first decoded cloud frame reports its codec. Render type 16 or 17
     * selects h265 and any other selects h264. Neither merge method starts while the value is
     * other.
     */
    private CloudDeal.YUN_DOWNLOAD_FORMAT yunDownloadFormat
            = CloudDeal.YUN_DOWNLOAD_FORMAT.other;
    /**
     * Holds a single pending reset. yunLoadReset cancels the previous timer, so only the latest
     * scheduled reset fires.
     */
    private Timer yunLoading = new Timer();
    /**
     * Counts URLs that have been handled, whether they were found cached, downloaded or failed.
     * gotoMergeFileOther therefore waits until every URL in the list has been dealt with, not just
     * the successful ones.
     */
    private int mergeFileNum = 0;//已就绪的云文件数
    private int playId = 0;//正在播放video的id
    private boolean firstFlagTF = false;//第一次抛出tf卡录像数据
    private boolean firstFlagVideo = false;//第一次抛出实时数据
    String IP_SERVCE = "https://api.vendor.example";//云存储服务器地址
    boolean indexMax = false;
    private int fileTFCount = 0;//TF卡录像文件总数
    private int TotalPageSize = 0;//总页数
    private int currentPageIndex = 0;//当前下载下标
    /**
     * Both are volatile because the dealData thread polls them while the search callback writes
     * them. loadOver means no more TF pages will arrive. dealOver stays true until dealData has
     * chosen a file, and later page requests stop once it is false.
     */
    private volatile boolean loadOver = false;
    private volatile boolean dealOver = true;
    ArrayList<String> mapTimeArray = new ArrayList<>();
    /**
     * cashFile is the cache directory passed to StartPlayBack. cashYunFile is where downloaded
     * cloud clips are stored, under the name taken from the URL path.
     */
    private String cashFile, cashYunFile;
    private Timer yunProgressTimer;
    public PushPlayModel(Context context) {
        super(context);
        // Runs first so that licenseKey is set before setIPushModelCallBack reads it.
        getDBName();
        cashFile = Environment.getExternalStorageDirectory().getPath() + "/push";
        cashYunFile = Environment.getExternalStorageDirectory().getPath() + "/eye4/push";
        File file = new File(cashFile);
        if (!file.exists()) {
            // mkdir creates only this last directory level; cashYunFile is not created here.
            file.mkdir();
        }
        yunProgressTimer = new Timer();
        // Every 3 s from the start, requests system parameters (type 2) for devices that support
        // low power or whose stored model is DB1. The timer keeps running until cancelTimer is
        // called; release does not stop it.
        yunProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if ((uid != null && SystemVer.supportLowPower(getSystemVer(uid)))
                        || "DB1".equals(MySharedPreferenceUtil.getModel(mContext, uid))) {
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
     * Switches databaseUtils to the login user's database when one is recorded, and reads the
     * account's last token into licenseKey. The login token database is opened and closed around
     * both reads.
     */
    private void getDBName() {
        Context context = mContext;
        LoginTokenDB db = new LoginTokenDB(mContext);
        accountname = MySharedPreferenceUtil.getString(context, "accountname", "dralenex");
        db.open();
        String dbName = db.getDBNameByLoginUser(accountname);
        if (dbName != null) {
            databaseUtils.setDbName(dbName);
        }
        licenseKey = db.getLastLoginToken("dralenex", accountname);
        db.close();
    }

    @Override
    public void setIPushModelCallBack(IPushModelCallBack modelCallBack) {
        this.modelCallBack = modelCallBack;
        if (licenseKey.equals("0")) {
            this.modelCallBack.noLogin();
            return;
        }
    }

    /**
     * Returns at once for null and for a push about the camera already loaded. For a different
     * camera, resetDate clears the old playback state first, except on the first push, when uid is
     * still empty.
     */
    @Override
    public void setDate(PushBean date) {
        LogTools.debug("play", "set date affiar=" + date);
        if (date == null) {
            return;
        }
        if (uid.equals(date.getUid())) {
            return;
        }
        if (!uid.isEmpty()) {
            resetDate();
        }
        mDoorBell = new DoorBellDevice();
        mDoorBell.setDid(date.getUid());
        mDoorBell.setEvent(date.getAlter());
        mDoorBell.setDate(date.getDate());
        // The date string is split at its space. The date part without '-' and the time part
        // without ':' become longs; for example, a time part 12:05:09 gives 120509.
        pushTime1 = Long.valueOf(date.getDate().split(" ")[0].trim().replace("-", ""));//事件发生日期
        pushTime2 = Long.valueOf(date.getDate().split(" ")[1].trim().replace(":", ""));//事件发生时间
        databaseUtils.open();
        String xgPushName = databaseUtils.fetchAllCameraName(mDoorBell.getDid());
        mDoorBell.setName(xgPushName);
        String dbEncodPwd = databaseUtils.fetchAllCameraPwd(mDoorBell.getDid());
        // With no stored password the method stops here, before credentials are set, the view is
        // filled or any connection starts.
        if ("".equals(dbEncodPwd)) {
            databaseUtils.close();
            return;
        }
        mDoorBell.setDevPwd(EncryptionPwdUtils.getINSTANCE(mContext).decryptPwd(mDoorBell.getDid(), dbEncodPwd));
        databaseUtils.close();
        // These setters fill the model fields that startPPPConnect and startPPPConnectFlow read
        // (uid and pwd).
        setPwd(mDoorBell.getDevPwd());
        setCUser("admin");
        setUID(mDoorBell.getDid());
        setCName(mDoorBell.getName());

        if (modelCallBack != null) {
            modelCallBack.setContent(mDoorBell.getName(),
                    mDoorBell.getEvent(), mDoorBell.getDate());
        }
        // Offers TF playback only for cameras whose stored device information says they have an SD
        // card.
        if (MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, mDoorBell.getDid(), "device_have_sdcard")) {
            modelCallBack.canSelectVideoType(VIDEO_PLAY_TYPE.TF);
        }
        getYunSummary();
        // A real-time entry for a low-power device that uses only BMG takes the Flow connection
        // path. Every other case goes through startPPPConnect.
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
            modelCallBack.isRenewYun(Injection.provideTasksManager()
                    .getMqttPushTaskNotify(uid));
        }
    }


    @Override
    public String getUrgentPhone() {
        // The number is stored per account under the account name followed by "urgent_phone". This
        // returns "" when there is no account name or nothing has been saved.
        String sysTime = "";
        if (!"".equals(accountname)) {
            sysTime = MySharedPreferenceUtil.getString(mContext, accountname + "urgent_phone", "");
        }
        return sysTime;
    }

    @Override
    public void saveUrgentPhone(String phone) {
        if (!"".equals(accountname)) {
            MySharedPreferenceUtil.putString(mContext, accountname + "urgent_phone", phone);
        }
    }

    @Override
    public void playBackPause(boolean pause) {
        // TF uses native code 2 to pause and 3 to resume.
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF) {
            NativeCaller.PausePlayBack(uid, pause ? 2 : 3);
        }
        // Pausing cloud playback cancels the player. Resuming starts the current clip again from
        // its beginning, using index 0 when the stored index is not between 1 and size-1. Nothing
        // happens for cloud when no player has been created.
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
            if (playTimer != null){
                if (pause) {
                    playTimer.cancle();
                    yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                }else {
                    playYunFile(yunFileList.get(playYunFileIndex > 0 && playYunFileIndex < yunFileList.size()
                            ? playYunFileIndex : 0));
                }
            }
        }
    }

    @Override
    public void setplayBackVideoProgress(float pos) {
        // The native call turns the fraction pos into a target position. That position is applied
        // only when its int value is positive.
        long tagetPos = NativeCaller.PlayBackMovePos(uid, pos);
        int Pos = (int) tagetPos;
        if (Pos > 0) {
            NativeCaller.SetPlayBackPos(uid, tagetPos);
        }
    }


    @Override
    public void rePlayVideo() {
        // TF replay starts from offset 0 and needs the file name and size chosen by dealData.
        // Cloud replay restarts from the first clip.
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF) {
            if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile,
                        Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
            }
        }
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
            playYunFile(yunFileList.get(0));
        }
    }

    @Override
    public void tfVideoDownload() {
        // Recording starts only if TF frames have already arrived (tfHave). Otherwise this call
        // just sets the flag, and tfRecorderToFile is not called again from this class.
        tfDownload =  true;
        tfRecorderToFile();
    }

    @Override
    public void yunVideoDownload() {
        // Both merge methods are tried, and their yunType checks let at most one of them start.
        // Each returns early until its files and the codec are ready. The decoded-frame callback
        // in playYunFile tries them again, so a request made early starts once the conditions
        // hold.
        fileMerge = true;
        LogTools.debug("play", "start yun video download");
        gotoMergeFile(yunDownloadFormat);
        gotoMergeFileOther(yunDownloadFormat);
    }

    /**
     * Runs on a new thread. It builds a JSON body with the user id, auth key, uid, the push day as
     * yyyyMMdd, and a mark list holding the push time in epoch seconds. On HTTP 200 it also
     * deletes the local message at the group/child/tag position given to setYunUrlList. Any other
     * code or a failure reports false to the view.
     */
    @Override
    public void msgDelete() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                String userId = MySharedPreferenceUtil.getString(context, "userid", "");
                String authKey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
                String requestBody = "";
                String pattern = "yyyyMMdd";
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                // time2string(timePush) is used as milliseconds. Dividing by 1000 gives the mark,
                // so 1 700 000 000 123 becomes "1700000000", and the same value formatted gives
                // the day.
                String yunTime = TimeStringUtils.time2string(timePush) / 1000 + "";
                String Date = sdf.format(new Date(TimeStringUtils.time2string(timePush)));
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userid", userId);
                    jsonObject.put("authkey", authKey);
                    jsonObject.put("uid", uid);
                    jsonObject.put("date", Date);
                    JSONArray jsonarray = new JSONArray();
                    jsonarray.put(yunTime);
                    jsonObject.put("mark", jsonarray);
                    requestBody = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                VscamApi.L().runPost("https://api.vendor.example/push/log/delete", requestBody, new ApiCallBack() {
                    @Override
                    public void onResponse(int code, String response) {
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
                    public void onFailure(String message) {
                        if (modelCallBack != null) {
                            modelCallBack.msgDeleteSuccess(false);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds msgtf_<uid>_ plus the first 14 characters of the TF file name, the part
     * callBackRecordFileSearchResult reads as the start time, as an .mp4 under DCIM/Camera. A name
     * shorter than 14 characters throws, and the file is then treated as absent.
     */
    private boolean checkTfFilePath() {
        try {
            //生成的可播放文件名
            String temp = videoName.substring(0, 14);
            String yyyyMMdd = "msgtf" + '_' + uid + '_' + temp;
            File myMovie = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/" + yyyyMMdd + ".mp4");
            return myMovie.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Needs both a user request (tfDownload) and TF data already received (tfHave). When the
     * output file exists, the view gets progress 1.0 with type 0 and no second recording starts.
     */
    private void tfRecorderToFile() {
        if (!tfDownload) {
            return;
        }
        if (!tfHave) {
            return;
        }
        if (videoName != null && videoName.length() > 0) {
            //文件已存在
            if (checkTfFilePath()) {
                if (modelCallBack != null) {
                    modelCallBack.tfVideoRecordCallback(1.0f, 0);
                }
                return;
            }
        } else {
            return;
        }

        try {
            //生成可播放文件目录
            File mydir = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera");
            if (!mydir.exists()) {
                mydir.mkdirs();
            }
            // Builds the same name as checkTfFilePath, so the existence check above matches the
            // file the native recorder writes.
            String temp = videoName.substring(0, 14);
            String filename = "msgtf" + '_' + uid + '_' + temp;
            File myMovie = new File(mydir, filename);
            String path = myMovie.getAbsolutePath();
            path += ".mp4";
            NativeCaller.StrarRecordPlayBack(uid, path);
        } catch (Exception e) {

        }
    }

    /**
     * Merge for notice-type cloud video. It needs a pending request, the MSG_FILE_OVER signal, at
     * least one file and a known codec. fileMerge is cleared before the merge starts, so later
     * frames do not start a second one. The view gets (progress, 0) while merging, then (100, 1)
     * on success or (0, -1) on failure.
     */
    private void gotoMergeFile(CloudDeal.YUN_DOWNLOAD_FORMAT mYUN_DOWNLOAD_FORMAT) {
        if (!fileMerge) {
            return;
        }
        if (!fileDownload) {
            return;
        }
        if (yunFileList == null || yunFileList.size() <= 0) {
            return;
        }
        if (yunType != YUN_TYPE.notice) {
            return;
        }
        if (yunDownloadFormat == CloudDeal.YUN_DOWNLOAD_FORMAT.other) {
            return;
        }
        fileMerge = false;
        CloudDeal.getIns().startMergeFile(uid, yunFileList, new CloudDeal.MergeMsg() {
            @Override
            public void onProgress(int progress) {
                if (modelCallBack != null) {
                    modelCallBack.cloudVideoRecordCallback(progress, 0);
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
        }, mYUN_DOWNLOAD_FORMAT);
    }

    /**
     * Merge for other-type cloud video. It does not wait for MSG_FILE_OVER; it waits until
     * mergeFileNum reaches the list size, so 3 URLs need 3 handled downloads. It also passes
     * timePush to CloudDeal.
     */
    private void gotoMergeFileOther(CloudDeal.YUN_DOWNLOAD_FORMAT mYUN_DOWNLOAD_FORMAT) {
        if (!fileMerge) {
            return;
        }
        if (yunFileList == null || yunFileList.size() <= 0) {
            return;
        }
        if (yunType != YUN_TYPE.other) {
            return;
        }
        if (mergeFileNum < yunFileList.size()) {
            return;
        }
        if (yunDownloadFormat == CloudDeal.YUN_DOWNLOAD_FORMAT.other) {
            return;
        }
        fileMerge = false;
        CloudDeal.getIns().startMergeFileOther(uid, yunFileList, new CloudDeal.MergeMsg() {
            @Override
            public void onProgress(int progress) {
                if (modelCallBack != null) {
                    modelCallBack.cloudVideoRecordCallback(progress, 0);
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
        }, timePush, mYUN_DOWNLOAD_FORMAT);
    }

    /**
     * A null list means a push entry and a non-null list means a message entry. The
     * group/child/tag values are kept for msgDelete. The listsSource and listsDeal lists are
     * created on the first call and reused afterwards.
     */
    @Override
    public void setYunUrlList(String[] list, boolean cloud, PushBean bean, String pushToken,
                              String version, int groupMsg, int clideMsg, int tagMsg) {
        this.groupMsg = groupMsg;
        this.clideMsg = clideMsg;
        this.tagMsg = tagMsg;
        if (list != null) {
            for (String s : list) {
            }
        }
        if (listsSource == null) {
            listsSource = Collections.synchronizedList(new ArrayList<RecordTimePushBean>());
        }
        if (listsDeal == null) {
            listsDeal = new ArrayList<>();
        }
        yunFileList.clear();

        if (list == null) {
            yunVideoPlayFrom = YUNVIDEOPLAYFROM.push;
            if (isDz18Type(version)) {
                yunType = YUN_TYPE.notice;
            } else {
                yunType = YUN_TYPE.other;
            }
        } else {
            yunVideoPlayFrom = YUNVIDEOPLAYFROM.msg;
            isMsg = true;
            // Clears the activity-wide real-time flag, which setDate, startPPPConnect and release
            // read to choose the low-power connect and keep-alive paths.
            PushPlayAcitvity.isRealVideo = false;
            if (cloud) {
                if (list.length > 0) {
                    for (String url : list) {
                        LogTools.debug("play", "###@1### url=" + url);
                        // Only URLs starting with http are kept, up to 3. For example, [http a,
                        // ftp b, http c, http d] keeps a, c and d and then stops. When none
                        // qualify, the device version chooses notice or other.
                        if (url.startsWith("http")) {
                            yunFileList.add(url);
                        }
                        if (yunFileList.size() >= 3){
                            break;
                        }
                    }
                }
                if (yunFileList.size() > 0) {
                    yunType = YUN_TYPE.other;
                } else {
                    if (isDz18Type(version)) {
                        yunType = YUN_TYPE.notice;
                    } else {
                        yunType = YUN_TYPE.other;
                    }
                }
            } else {
                yunType = YUN_TYPE.notice;
            }
        }

        // This local variable shadows the uid field: the version check and reqCloud below use the
        // bean's uid.
        String uid = bean.getUid();
        timePush = bean.getDate();

        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.push) {
            if (modelCallBack != null) {
                modelCallBack.showTitleSub(true);
            }
        } else {
            if (modelCallBack != null) {
                modelCallBack.showTitleSub(false);
            }
        }
        if (LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null && !LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1")) {
            this.pushToken = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        } else {
            this.pushToken = licenseKey;
        }

        LogTools.debug("play", "###@1### uid=" + uid + ", yunVideoPlayFrom=" + yunVideoPlayFrom +
                ", yunType=" + yunType + ", timePush=" + timePush + ", yunFileList size=" + yunFileList.size());

        // A message entry switches to cloud at once, and a notice-type one also fetches its files.
        // Across this class, isInOneMin gets 4 on paths that stay on or return to live video, 2
        // together with switching to cloud, and 1 when TF playback starts.
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.msg) {//网络从消息传过来，只能是有云视频
            modelCallBack.canSelectVideoType(VIDEO_PLAY_TYPE.YUN);
            modelCallBack.isInOneMin(2);
            switchVideo(VIDEO_PLAY_TYPE.YUN);
            if (yunType == YUN_TYPE.notice) {
                reqCloud(uid, timePush);
            }
        } else {//网络不是从消息传过来，网络入口有多个
            try {
                // Strings longer than 16 characters are parsed with TimeConversion.PATTERN,
                // shorter ones with PATTERN_PUSH. A parse failure leaves isInOneMIn false.
                SimpleDateFormat df = new SimpleDateFormat(timePush.length() > 16 ? TimeConversion.PATTERN : TimeConversion.PATTERN_PUSH);
                Date timePushMillions = df.parse(timePush);
                // Counts within 60 000 ms on either side of now. A push 45 s old sets the flag;
                // one 61 s old does not.
                if (Math.abs(System.currentTimeMillis() - timePushMillions.getTime()) <= 1 * 60 * 1000) {
                    isInOneMIn = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Low-power and DB1 devices get no cloud option: the entry becomes no, which also lets
            // playRecordFile start TF playback later.
            if (SystemVer.supportLowPower(getSystemVer(uid))
                    || "DB1".equals(MySharedPreferenceUtil.getModel(mContext, uid))) {
                yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                modelCallBack.canSelectVideoType(VIDEO_PLAY_TYPE.NOYUN);
                modelCallBack.isInOneMin(4);
            } else {
                modelCallBack.canSelectVideoType(VIDEO_PLAY_TYPE.VIDEO);
                if (isInOneMIn) {
                    modelCallBack.isInOneMin(4);
                } else {
                    modelCallBack.isInOneMin(2);
                    switchVideo(VIDEO_PLAY_TYPE.YUN);
                }
                if (yunType == YUN_TYPE.notice) {
                    reqCloud(uid, timePush);
                }
            }
        }
    }

    /**
     * Asks CloudDeal for this push's cloud clips and does nothing when no view listener is set.
     * Status codes arrive in onErrorMsg and each file in onSuccessMsg. The state changes made in
     * these handlers decide which source the screen ends up on.
     */
    private void reqCloud(String id, String time) {
        if (modelCallBack == null){
            return;
        }
        CloudDeal.getIns().requestCloud(mContext, id, false, 1, new CloudDeal.RxMsg<Integer>() {
            @Override
            public void onErrorMsg(Integer msg) {
                LogTools.debug("play", "###@2### cloud deal req onErrorMsg!!! integer=" + msg);
                // The device has no cloud support, so the entry becomes no, which lets
                // playRecordFile start TF playback later.
                if (msg == CloudDeal.MSG_NO_SUPPORT_ERROR) {
                    yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                    modelCallBack.canSelectVideoType(VIDEO_PLAY_TYPE.NOYUN);
                    modelCallBack.isInOneMin(4);
                    LogTools.debug("play", "###@2### cloud deal req onErrorMsg!!! 不支持 (MSG_NO_SUPPORT_ERROR) yunVideoPlayFrom="
                            + yunVideoPlayFrom);
                } else if (msg == CloudDeal.MSG_CHECK_PARA_ERROR || msg == CloudDeal.MSG_AREA_ERROR
                        || msg == CloudDeal.MSG_AREA_SUCCESS) {
                    // Check-parameter, area-error and area-success replies first choose live view
                    // (push within a minute) or cloud view.
                    if (isInOneMIn) {
                        modelCallBack.isInOneMin(4);
                    } else {
                        modelCallBack.isInOneMin(2);
                        switchVideo(VIDEO_PLAY_TYPE.YUN);
                    }
                    if (msg == CloudDeal.MSG_CHECK_PARA_ERROR) {
                        LogTools.debug("play", "###@2### cloud deal req onErrorMsg!!! 参数错误 (MSG_CHECK_PARA_ERROR) yunVideoPlayFrom="
                                + yunVideoPlayFrom);
                        // For message entries the reset code depends on the push's age: older than
                        // 300 000 ms (5 minutes) gives 2, otherwise 1. Other entries get 0. The
                        // same rule is used for the failure codes and for an empty MSG_FILE_OVER
                        // below.
                        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.msg) {
                            if (System.currentTimeMillis() - CTimeHelper.string2long(timePush) > 5 * 60 * 1000) {
                                yunLoadReset(2);
                            } else {
                                yunLoadReset(1);
                            }
                        } else {
                            yunLoadReset(0);
                        }
                    } else if (msg == CloudDeal.MSG_AREA_ERROR) {
                        // A push entry falls back to live video with no cloud option. Any other
                        // entry is marked pay and shown the cloud support prompt, whose second
                        // flag is false when the push is within one minute.
                        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.push) {
                            yunVideoPlayFrom = YUNVIDEOPLAYFROM.no;
                            modelCallBack.canSelectVideoType(VIDEO_PLAY_TYPE.NOYUN);
                            modelCallBack.isInOneMin(4);
                            switchVideo(VIDEO_PLAY_TYPE.VIDEO);
                        } else {
                            yunVideoPlayFrom = YUNVIDEOPLAYFROM.pay;
                            modelCallBack.isSuportYun(true, isInOneMIn ? false : true);
                        }
                        LogTools.debug("play", "###@2### cloud deal req onErrorMsg!!! 续费 (MSG_AREA_ERROR) yunVideoPlayFrom="
                                + yunVideoPlayFrom);
                    } else if (msg == CloudDeal.MSG_AREA_SUCCESS) {
                        LogTools.debug("play", "###@2### cloud deal req onErrorMsg!!! 云视频正常 (MSG_AREA_SUCCESS) yunVideoPlayFrom="
                                + yunVideoPlayFrom);
                    }
                } else if (msg == CloudDeal.MSG_STATUS_ERROR || msg == CloudDeal.MSG_MAP_ERROR || msg == CloudDeal.MSG_HANDLE_ERROR) {
                    LogTools.debug("play", "###@2### cloud deal req onErrorMsg!!! 其他错误 (MSG_STATUS_ERROR|MSG_MAP_ERROR|MSG_HANDLE_ERROR) yunVideoPlayFrom="
                            + yunVideoPlayFrom);
                    if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.msg) {
                        if (System.currentTimeMillis() - CTimeHelper.string2long(timePush) > 5 * 60 * 1000) {
                            yunLoadReset(2);
                        } else {
                            yunLoadReset(1);
                        }
                    } else {
                        yunLoadReset(0);
                    }
                } else if (msg == CloudDeal.MSG_FILE_OVER) {
                    // All files have been delivered, which lets gotoMergeFile proceed. Loading is
                    // reset only if cloud is showing and no file has arrived.
                    fileDownload = true;
                    LogTools.debug("play", "###@2### cloud deal req onErrorMsg!!! 执行完毕 (MSG_FILE_OVER) yunFileList size=" + yunFileList.size());
                    if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN && (yunFileList == null || yunFileList.size() <= 0)) {
                        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.msg) {
                            if (System.currentTimeMillis() - CTimeHelper.string2long(timePush) > 5 * 60 * 1000) {
                                yunLoadReset(2);
                            } else {
                                yunLoadReset(1);
                            }
                        } else {
                            yunLoadReset(0);
                        }
                    }
                }
            }

            @Override
            public void onSuccessMsg(VideoDbBean bean) {
                // Files are appended in delivery order. Only the first one starts playback here;
                // the finish handler in playYunFile plays the later ones by index.
                yunFileList.add(bean.getFilePath());
                LogTools.debug("play", "###@2### cloud deal req onSuccessMsg yunFileList add filePath="
                        + bean.getFilePath() + ", yunFileList size=" + yunFileList.size() + ", mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE);
                if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN && yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.playing) {
                    LogTools.debug("play", "###@2### cloud deal req onSuccessMsg --------goto play cloud-----------");
                    playYunFile(bean.getFilePath());
                }
            }
        }, true, 3, false, false, time, pushToken);
    }

    private void getYunFile(String yunUrl) {
        // The local name is the text after the first '/' found at or past index 10, up to the
        // first '?'. The URL therefore has to contain '?' after its path.
        String yunFileName = yunUrl.substring(yunUrl.indexOf("/", 10) + 1, yunUrl.indexOf("?"));
        String tagertPath = cashYunFile + "/" + yunFileName;

        // A cached file replaces its URL in place and counts as handled. Only index 0 starts
        // playback here; later clips play through the finish chain.
        if (new File(tagertPath).exists()) {
            int a = yunFileList.indexOf(yunUrl);
            if (a >= 0 && a < yunFileList.size()) {
                yunFileList.set(a, tagertPath);
                if (a == 0) {
                    LogTools.debug("play", "###@3### find url local file goto play cloud a=" + a
                            + ", tagertPath=" + tagertPath);
                    playYunFile(tagertPath);
                }
                mergeFileNum++;
                LogTools.debug("play", "###@3### find url local file yunFileList.set(" + a + ", " + tagertPath
                        + ") , url=" + yunUrl);
                return;
            }
        }
        // A URL equal to this fixed marker is not downloaded. It counts as handled, and 5 s later
        // on the common pool the cloud loading view is reset if cloud is still showing.
        if (yunUrl.equals("http://30-test-sz./VSTC_bu_zhidao_bucunzai?O3D")) {
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                        LogTools.debug("play", "###@3### url is error!!! goto reset loading cloud mVIDEO_PLAY_TYPE="
                                + mVIDEO_PLAY_TYPE);
                        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
                            modelCallBack.resetLoadingYunView(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            mergeFileNum++;
            LogTools.debug("play", "###@3### url is error!!! url=" + yunUrl);
            return;
        }
        // The download runs on the common pool. Both success and a failure message containing
        // "complete" are treated as the file being on disk at tagertPath.
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SingleDownLoader.init().start(yunUrl, cashYunFile + "/", yunFileName, new SingleDownLoader.SingleDownListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        int a = yunFileList.indexOf(yunUrl);
                        LogTools.debug("play", "###@3### download file onSuccess a=" + a);
                        if (a >= 0 && a < yunFileList.size()) {
                            yunFileList.set(a, tagertPath);
                            mergeFileNum++;
                            if (a == 0) {
                                LogTools.debug("play", "###@3### download file onSuccess goto play cloud a=" + a
                                        + ", tagertPath=" + tagertPath);
                                playYunFile(tagertPath);
                            }
                            LogTools.debug("play", "###@3### download file onSuccess yunFileList.set(" + a + ", " + tagertPath
                                    + ") , url=" + yunUrl);
                        }
                    }

                    @Override
                    public void onDownloadFailed(String msg) {
                        LogTools.debug("play", "###@3### download file onFailure msg=" + msg);
                        if (msg.contains("complete")) {
                            int a = yunFileList.indexOf(yunUrl);
                            if (a >= 0 && a < yunFileList.size()) {
                                yunFileList.set(a, tagertPath);
                                mergeFileNum++;
                                if (a == 0) {
                                    LogTools.debug("play", "###@3### download file onFailure goto play cloud a=" + a
                                            + ", tagertPath=" + tagertPath);
                                    playYunFile(tagertPath);
                                }
                                LogTools.debug("play", "###@3### download file onFailure yunFileList.set(" + a + ", " + tagertPath
                                        + ") , url=" + yunUrl);
                            }
                        } else {
                            // Other failures still count toward mergeFileNum, so
                            // gotoMergeFileOther is not held back. The callback then waits 5 s
                            // before resetting the cloud loading view.
                            mergeFileNum++;
                            try {
                                Thread.sleep(5000);
                                LogTools.debug("play", "###@3### download file onFailure goto reset loading cloud mVIDEO_PLAY_TYPE="
                                        + mVIDEO_PLAY_TYPE);
                                if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
                                    modelCallBack.resetLoadingYunView(0);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }
                });
            }
        });
    }


    /**
     * The single cloud player. playYunFile replaces it; pause, switchVideo, closePushVideo and
     * release cancel it.
     */
    private VideoPlayer playTimer;

    /**
     * Ignored unless the status is stop, so a file arriving while another plays waits for the
     * finish chain. Each start increments playId and registers it with
     * VideoPlayer.setSingleThreadVerify before creating the player with that id.
     */
    private void playYunFile(String yunFile) {
        if (yunVideoPlayStatus != YUNVIDEOPLAYSTATUS.stop) {
            return;
        }
        if (playTimer != null) {
            playTimer.cancle();
            playTimer = null;
        }
        playId++;
        yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.playing;
        LogTools.debug("play", "###@4### playing cloud file yunVideoPlayStatus="
                + yunVideoPlayStatus + ", yunFile=" + yunFile);
        // A path that is not in the list gives -1, and the finish handler then stops after this
        // clip instead of playing the next one.
        playYunFileIndex = yunFileList.indexOf(yunFile);
        modelCallBack.hasYunVideo(true);
        VideoPlayer.setSingleThreadVerify(playId);
        playTimer = new VideoPlayer(mContext, playId, yunFile, new RxClickListenner<RenderBean>() {
            @Override
            public void onFinish(RenderBean var) {
                if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
                    if (var.getType() != 16 && var.getType() != 17) {
                        yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.h264;
                    } else {
                        yunDownloadFormat = CloudDeal.YUN_DOWNLOAD_FORMAT.h265;
                    }
                    if (!cloudHave) {
                        cloudHave = true;
                        if (modelCallBack != null) {
                            modelCallBack.cloudVideoUpdateCallback(true);
                        }
                    }
                    // The merges are retried on every decoded frame. This is what lets a download
                    // requested before the codec was known start later.
                    if (mModelCallBack != null) {
                        gotoMergeFile(yunDownloadFormat);
                        gotoMergeFileOther(yunDownloadFormat);
                        mModelCallBack.videoData(var.getParamArrayOfByte(), 1, var.getLen(), var.getWidth(), var.getHeight());
                    }
                }
            }
        }, new RxOnFinishListenner<String>() {
            @Override
            public void onFinish(String s) {
                //当前云文件播放完后播放列表中的下一个
                yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
                // For example, with 3 files, finishing index 0 plays 1 and finishing 1 plays 2.
                // Finishing 2 releases the player and reports progress 1.0.
                if (playYunFileIndex >= 0 && playYunFileIndex < yunFileList.size() - 1) {
                    playYunFile(yunFileList.get(playYunFileIndex + 1));
                } else {
                    if (playTimer != null) {
                        playTimer.cancle();
                        playTimer = null;
                    }
                    modelCallBack.updateVideoProgress(1.0f, 0.0f);
                }
            }
        }, new RxOnFinishListenner<Long>() {
            @Override
            public void onFinish(Long aLong) {

            }
        }, true);

        playTimer.setProgerssListenner(new VideoPlayer.ProgerssListenner() {
            @Override
            public void callback(int progerss) {
                LogTools.d(tag, "playTimer progress " + progerss);
                // Values above 98 are not forwarded, so progress reaches 1.0 only through the
                // finish handler.
                if (progerss <= 98) {
                    modelCallBack.updateVideoProgress(progerss / 100.0f, 0.0f);
                }
            }
        });
        playTimer.start();
    }

    /**
     * Each call cancels the pending timer and schedules one reset 10 s later. The reset reaches
     * the view only if cloud is still the current source then. The code i (0, 1 or 2) is passed
     * through unchanged.
     */
    private void yunLoadReset(final int i) {
        LogTools.debug("play", "###@5### 10s later goto reset loading cloud mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE);
        if (yunLoading != null) {
            yunLoading.cancel();
        }
        yunLoading = new Timer();
        yunLoading.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN){
                    modelCallBack.resetLoadingYunView(i);
                }
            }
        }, 10 * 1000);
    }

    @Override
    public void getYunVideo() {
        LogTools.debug("play", "###@7### getYunVideo yunFileList size=" + yunFileList.size()
                + ", yunType=" + yunType);
        // With files, only the first is played or downloaded. With none, notice type clears the
        // one-minute flag so that reqCloud's replies choose cloud over live, then asks CloudDeal
        // again. Other type just schedules a loading reset.
        if (yunFileList.size() > 0) {
            String yunFile = yunFileList.get(0);
            if (yunType == YUN_TYPE.notice) {
                playYunFile(yunFile);
            } else {
                if (yunFile.contains("http")) {
                    getYunFile(yunFile);
                } else {
                    playYunFile(yunFile);
                }
            }
        } else {
            if (yunType == YUN_TYPE.notice) {
                isInOneMIn = false;
                reqCloud(uid, timePush);
            } else {
                yunLoadReset(0);
            }
        }
    }

    @Override
    public void switchVideo(VIDEO_PLAY_TYPE type) {
        LogTools.debug("play", "###@6### mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE
                + "--->" + type + ", yunVideoPlayFrom=" + yunVideoPlayFrom);
        // The cloud prompt is updated first. pay asks for the prompt only when cloud is the
        // target, no hides cloud support, and any other entry shows support without the prompt.
        if (type == VIDEO_PLAY_TYPE.YUN && yunVideoPlayFrom == YUNVIDEOPLAYFROM.pay) {
            modelCallBack.isSuportYun(true, true);
        } else if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.no) {
            modelCallBack.isSuportYun(false, false);
        } else {
            modelCallBack.isSuportYun(true, false);
        }

        // TF is paused with code 2 rather than stopped. Switching back to TF then resumes with
        // code 3 while isStartPlayBack is set.
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF) {
            NativeCaller.PausePlayBack(uid, 2);
        }
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
            closeLiveSteam();
        }
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
            if (playTimer != null) {
                playTimer.cancle();
            }
            yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
        }
        // TF and live need status 2, the available-connection state stored by
        // setPPPPMsgNotifyData. Switching to live without it reports a connection failure.
        if (VIDEO_PLAY_TYPE.TF == type && status == 2) {
            if (isStartPlayBack) {//resume
                NativeCaller.PausePlayBack(uid, 3);
            } else {
                if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                    isStartPlayBack = true; // only once it has started
                    NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile,
                            Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                }
            }
        } else if (VIDEO_PLAY_TYPE.VIDEO == type) {
            if (status == 2) {
                openLiveStream();
            } else {
                modelCallBack.conectFial();
            }
        } else if (VIDEO_PLAY_TYPE.YUN == type) {
            LogTools.debug("play", "###@6### switch cloud yunFileList size=" + yunFileList.size()
                    + ", yunType=" + yunType);
            // Every file is handed over. Other-type URLs start downloads, and local paths go to
            // playYunFile, which starts only the first while the rest wait for the finish chain.
            if (yunFileList != null && yunFileList.size() > 0) {
                for (int i = 0; i < yunFileList.size(); i++) {
                    String yunFile = yunFileList.get(i);
                    if (yunType == YUN_TYPE.other) {
                        if (yunFile.contains("http")) {
                            getYunFile(yunFile);
                        } else {
                            playYunFile(yunFile);
                        }
                    } else {
                        playYunFile(yunFile);
                    }
                }
            } else {
                modelCallBack.hasYunVideo(false);
                if (yunType == YUN_TYPE.other) {
                    yunLoadReset(0);
                }
            }
        }
        // Assigned last, so the stop steps above still see the old source.
        mVIDEO_PLAY_TYPE = type;
    }

    /**
     * Reads the camera's last P2P status from the shared camera list; when several entries match,
     * the last one wins. A low-power device recorded as 22 on a real-time entry is woken and kept
     * active with value 30. An online camera (status 2) is handled as if its connection had just
     * come up. Otherwise a connection is started, through StartLiteos for C95 versions.
     */
    private void startPPPConnect() {
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            Map<String, Object> map = null;
            int pppp_status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                map = LocalCameraData.listItems.get(i);
                if (uid.equals(map.get("cameraid"))) {
                    // The cast needs the list entries to store pppp_status as an Integer.
                    pppp_status = (int) map.get("pppp_status");
                }
            }
            if (LocalCameraData.LowerPowerDevices.containsKey(uid) && PushPlayAcitvity.isRealVideo &&
                    LocalCameraData.LowerPowerDevices.get(uid) == 22) {
                NativeCaller.MagLowpowerAwakenDevice(uid);
                NativeCaller.MagLowpowerKeepDeviceActive(uid, 30);
            } else {
                if (pppp_status == 2) {//已在线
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
            }
        } else {
            // With no camera list, the native layer is initialised before any connection attempt.
            NativeCaller.PPPPInitialOther(ContentCommon.initString);
            NativeCaller.Init();
            // For low-power devices not limited to BMG, a new thread marks the device as 0, then
            // retries the device connect and the init once a second each. It stops retrying when a
            // call returns 1 or release sets isRelease, and then starts and wakes the device.
            if (LowPowerUtils.isLowPower(uid) && !LowPowerUtils.onlyBMG(uid)) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            LocalCameraData.LowerPowerDevices.put(uid, 0);
                            while (NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1
                                    && !isRelease) {
                                if (ConstantString.DB1_NATIVECALLER_IP == null
                                        || ConstantString.DB1_NATIVECALLER_IP.equals("")) {
                                    // The host is resolved only while the shared IP is null or
                                    // empty; the result stays in ConstantString for later calls.
                                    ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName
                                            ("liteos-master.vendor.example").getHostAddress();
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
                        } catch (UnknownHostException e) {
                            LogTools.d("CameraPlayModel", "域名解析出错");
                            if (!isRelease) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ie) {
                                    ie.printStackTrace();
                                }
                                new Thread(this).start();
                            }
                        }
                    }
                }.start();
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
     * Follows the same steps as startPPPConnect but uses the Flow native calls, for low-power
     * devices that use only BMG. Its wake branch does not check the real-time flag, and it has no
     * C95 branch.
     */
    private void startPPPConnectFlow() {
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            Map<String, Object> map = null;
            int pppp_status = 0;
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                map = LocalCameraData.listItems.get(i);
                if (uid.equals(map.get("cameraid"))) {
                    pppp_status = (int) map.get("pppp_status");
                }
            }
            if (LocalCameraData.LowerPowerDevices.containsKey(uid)
                    && LocalCameraData.LowerPowerDevices.get(uid) == 22) {
                LogTools.debug("play", "Lowpower：---FlowAwakenDevice--- did=" + uid);
                NativeCaller.FlowAwakenDevice(uid);
                LogTools.debug("play", "Lowpower：---FlowKeepDeviceActive--- did=" + uid);
                NativeCaller.FlowKeepDeviceActive(uid, 30);
            } else {
                if (pppp_status == 2) {//已在线
                    LogTools.debug("play", "setPPPPMsgNotifyData");
                    setPPPPMsgNotifyData(uid, 0, 2);
                } else {
                    LogTools.debug("play", "startPPPPAll");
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
                            while (NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP) != 1
                                    && !isRelease) {
                                if (ConstantString.DB1_NATIVECALLER_IP == null
                                        || ConstantString.DB1_NATIVECALLER_IP.equals("")) {
                                    ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName
                                            ("liteos-master.vendor.example").getHostAddress();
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
                            // Name lookup failed: run the whole sequence again on a new thread.
                            if (!isRelease) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ie) {
                                    ie.printStackTrace();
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

    /**
     * Stores the status only for this camera, and any p2pType other than 0 replaces it with -1. On
     * type 0 with status 2 it marks a tracked low-power device as 21, resumes the current source
     * and requests TF list page 0 with 100 entries. Other statuses close live view. The view gets
     * the stored status on every call, including calls for other cameras.
     */
    @Override
    public void setPPPPMsgNotifyData(String did, int p2pType, int p2pStatus) {
        if (did.equals(uid)) {
            status = p2pStatus;
            if (p2pType == 0) {
                if (p2pStatus == 2) {// 连接可用
                    if (LocalCameraData.LowerPowerDevices.containsKey(did)) {
                        LocalCameraData.LowerPowerDevices.put(did, 21);
                    }

                    LogTools.debug("play", "@6 mVIDEO_PLAY_TYPE=" + mVIDEO_PLAY_TYPE);
                    if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
                        openLiveStream();
                    }
                    if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF) {
                        if (haveTF) {
                            if (videoName != null && videoName.length() > 0 && videoSize > 0) {
                                NativeCaller.StartPlayBack(uid, videoName, 0, videoSize, cashFile,
                                        Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                            }
                        }
                    }
                    //获取TF卡录像文件列表
                    NativeCaller.PPPPGetSDCardRecordFileList(did, 0, 100);
                    // The page index restarts with a new list request.
                    callBackRecordFileSearchResultIndex = 0;
                } else {
                    if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
                        closeLiveSteam();
                    }
                }
            }

            if (p2pType != 0) {
                status = -1;
            }
        }

        if(mModelCallBack!=null){
            mModelCallBack.updateCameraState(status);
        }
    }

    @Override
    public void tfCardPlay(String did, byte[] data, int dataType, int len, int width
            , int height, int codec, float videoPos, float videoTotalTime) {
        // Frames are handled only while TF is the current source.
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF) {
            if (!firstFlagTF) {
                firstFlagTF = true;
            }
            if (did.equals(uid) && dataType == 100) {//tf卡回放结束
                isStartPlayBack = false;
                modelCallBack.updateVideoProgress(1.0f, 1.0f);
                return;
            }
            if (did.equals(uid) && mModelCallBack != null) {
                if (len > 0) {
                    if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF) {
                        // The first data frame marks TF content as present, which tfRecorderToFile
                        // needs, and tells the view once.
                        if (!tfHave) {
                            tfHave = true;
                            if (modelCallBack != null) {
                                modelCallBack.tfVideoUpdateCallback(true);
                            }
                        }
                        // 1000 is forwarded with its own type and 6 is queued as audio. Any other
                        // type is forwarded as video together with its playback position.
                        if (dataType == 1000) {
                            mModelCallBack.videoData(data, 1000, len, width, height);
                        } else if (dataType == 6) {
                            CustomBufferHead head = new CustomBufferHead();
                            CustomBufferData buff = new CustomBufferData();
                            head.length = len;
                            head.startcode = audio_buffer_start_code;
                            buff.head = head;
                            buff.data = data;
                            if (null != AudioBuffer) {
                                AudioBuffer.addData(buff);
                            } else {
                                // The first audio packet creates and starts the player through
                                // sendListenBack(true), which clears the buffer before this packet
                                // is added.
                                sendListenBack(true);
                                AudioBuffer.addData(buff);
                            }
                        } else {//视频
                            mModelCallBack.videoData(data, 1, len, width, height);
                            modelCallBack.updateVideoProgress(videoPos, videoTotalTime);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void tfCardRecord(String did, float videoPos, int type) {
        if (modelCallBack != null) {
            modelCallBack.tfVideoRecordCallback(videoPos, type);
        }
    }

    @Override
    public void setVideoData(String did, byte[] data, int len,
                             int videoType, int vcodec, int h, int m, int s, int VideoType) {
        if (!firstFlagVideo) {
            firstFlagVideo = true;
        }
        // Live frames reach the base class only while live video is current, so they do not mix
        // with TF or cloud frames.
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
            super.setVideoData(did, data, len, videoType, vcodec, h, m, s, VideoType);
        }
    }

    //tf卡回调文件列表
    @Override
    public void callBackRecordFileSearchResult(String did, String file_name, int file_size,
                                               int totalNum, int totalPage, int pageSize, int pageIndex, int isEnd) {
        // Called once per file. Reports are ignored once a TF file has been played (haveTF). Each
        // entry stores the distance, in ms, between its start time (the first 14 characters of its
        // name) and the push time.
        if (!did.equals(uid)) {
            return;
        }
        if (!haveTF) {
            fileTFCount = totalNum;
            TotalPageSize = totalPage;
            callBackRecordFileSearchResultIndex++;
            RecordTimePushBean bean = new RecordTimePushBean();
            bean.setUid(did);
            bean.setFilename(file_name);
            bean.setFilesize(file_size);
            bean.setStartTime(file_name.substring(0, 14), timePush);
            bean.setAbsValue(Math.abs(TimeConversion.string2long(timePush) -
                    TimeConversion.string2long1(file_name.substring(0, 14))));
            listsSource.add(bean);
            if (isEnd == 1) {
                if (currentPageIndex == 0) {
                    // On page 0, dealData's thread starts in both outcomes. For example, with
                    // totalNum 250 and totalPage 3, page 0 ends with 100 entries, so page 1 is
                    // requested. Page 1 reaches 200 and requests page 2. Page 2 reaches 250 and
                    // sets loadOver.
                    if (listsSource.size() < fileTFCount) {//继续下载
                        if (currentPageIndex + 1 < TotalPageSize) {//下载
                            currentPageIndex += 1;
                            dealData();
                            NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                            return;
                        } else {//结束
                            loadOver = true;
                            dealData();
                        }
                    } else {
                        loadOver = true;
                        dealData();
                    }
                } else {
                    if (listsSource.size() < fileTFCount) {//继续下载
                        if (currentPageIndex + 1 < TotalPageSize) {//下载
                            currentPageIndex += 1;
                            // Later pages are requested only while dealData has not yet chosen a
                            // file.
                            if (dealOver) {
                                NativeCaller.PPPPGetSDCardRecordFileList(uid, currentPageIndex, 100);
                            }
                            return;
                        } else {//结束
                            loadOver = true;
                        }
                    } else {
                        loadOver = true;
                    }
                }
            }
        }
    }

    /**
     * Polls on a new thread until a file is chosen. Before loading ends, it plays the closest
     * entry only if it lies within 1 800 000 ms (30 minutes) of the push, and otherwise checks
     * again every 5 s. Once loading ends, it stops, playing the closest entry if there is any.
     */
    private void dealData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (dealOver) {
                    if (loadOver) {
                        listsDeal.clear();
                        listsDeal.addAll(listsSource);
                        for (RecordTimePushBean timePushBean : listsDeal) {
                        }
                        // sortA puts the largest distance first, so the closest entry is last. For
                        // example, [5 000, 90 000, 20 000] becomes [90 000, 20 000, 5 000], and
                        // the 5 000 entry is played.
                        listsDeal = sortA(listsDeal);
                        for (RecordTimePushBean timePushBean : listsDeal) {
                        }

                        // Cleared before the size check, so an empty finished list also ends the
                        // loop.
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
                            if (listsDeal.get(listsDeal.size() - 1).getAbsVlaue() <= 1800000){
                                dealOver = false;
                                videoName = listsDeal.get(listsDeal.size() - 1).getFilename();
                                videoSize = listsDeal.get(listsDeal.size() - 1).getFilesize();
                                playRecordFile(listsDeal.get(listsDeal.size() - 1).getUid(),
                                        listsDeal.get(listsDeal.size() - 1).getFilename(),
                                        listsDeal.get(listsDeal.size() - 1).getFilesize());
                            }else {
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

    /**
     * True only for the listed version strings; null and empty give false. setYunUrlList uses it
     * to give these versions notice-type cloud video, fetched through reqCloud.
     */
    private boolean isDz18Type(String version) {
        if (version != null && !version.isEmpty() && (version.equals("18") || version.equals("34")
                || version.equals("37") || version.equals("43") || version.equals("44") || version.equals("45")
                || version.equals("40") || version.equals("38") || version.equals("39") || version.equals("41"))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void extraFunction(int functionType) {
    }

    @Override
    protected void getRziDeviceData(String uidString) {
    }

    @Override
    public void initOtherList() {

    }

    @Override
    protected void sendBabyCMD(boolean ifClose) {
    }

    @Override
    public void setYunUrl(String url) {
    }

    //播放离推送时间最近的TF卡录像文件
    private void playRecordFile(String uid, String filename, int size) {
        try {
            Thread.sleep(3 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogTools.debug("play", "@5 uid=" + uid + ", filename=" + filename + ", size=" + size + ", yunVideoPlayFrom=" + yunVideoPlayFrom);
        if (yunVideoPlayFrom == YUNVIDEOPLAYFROM.no) {
            if (size > 0) {
                haveTF = true;
                if (haveTF) {
                    if (!isInOneMIn) {
                        closeLiveSteam();
                        mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.TF;
                        NativeCaller.StartPlayBack(uid, filename, 0, size, cashFile,
                                Tools.getPhoneSDKIntForPlayBack(), Tools.getPhoneMemoryForPlayBack());
                        modelCallBack.isInOneMin(1);
                        isStartPlayBack = true;
                    }
                }
            } else {
                openLiveStream();
                mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.VIDEO;
                modelCallBack.isInOneMin(4);
            }
        }
    }

    /**
     * Sorts in place and returns the same list, larger distance first.
     */
    public List<RecordTimePushBean> sortA(List<RecordTimePushBean> list) {
        Collections.sort(list, new Comparator<RecordTimePushBean>() {
            @Override
            public int compare(RecordTimePushBean infoPre, RecordTimePushBean infoSelf) {
                if ((infoSelf.getAbsVlaue() - infoPre.getAbsVlaue()) > 0) {
                    return 1;
                }
                if ((infoSelf.getAbsVlaue() - infoPre.getAbsVlaue()) < 0) {
                    return -1;
                }
                return 0;
            }
        });
        return list;
    }


    //同步播放中的设备不关闭实时流
    @Override
    public void closeLiveSteam() {
        if (uid.equals(synchronPlayinguid)) {
            return;
        }
        super.closeLiveSteam();
    }

    /**
     * Ends merges and cloud work, stops TF playback and closes live view and the cloud player.
     * Setting isRelease ends the connect retry threads. Low-power cameras on a real-time entry get
     * a final keep-active call with 10 instead of 30.
     */
    @Override
    public void release() {
        super.release();
        CloudDeal.getIns().endMergeFile(uid);
        CloudDeal.getIns().releaseDeal();
        NativeCaller.StopPlayBack(uid);
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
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
     * TF is stopped here rather than paused. The cloud index becomes -100 so that a late finish
     * callback does not start the next clip.
     */
    private void closePushVideo() {
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF) {
            NativeCaller.StopPlayBack(uid);
        }
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
            closeLiveSteam();
        }
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
            if (playTimer != null) {
                playTimer.cancle();
            }
            playYunFileIndex = -100;
            yunVideoPlayStatus = YUNVIDEOPLAYSTATUS.stop;
        }
    }


    /**
     * Clears the state of the previous camera before setDate loads a new one. The low-power entry
     * removed belongs to the old uid, because setDate changes uid only afterwards.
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
        if (listsSource != null) {
            listsSource.clear();
        }
        currentPageIndex = 0;
        loadOver = false;
        dealOver = true;
        mergeFileNum = 0;
        tfHave = false;
        isStartPlayBack = false;
        mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.VIDEO;
        LocalCameraData.LowerPowerDevices.remove(uid);
    }


    private enum YUN_TYPE {
        other, notice
    }

    private enum YUNVIDEOPLAYSTATUS {
        playing, stop, cancel
    }

    private enum YUNVIDEOPLAYFROM {
        msg, push, pay, no
    }

    /**
     * true creates the buffer and player on first use, clears stale audio and starts. false stops
     * whenever the buffer exists.
     */
    public void sendListenBack(boolean isPlay) {
        if (isPlay) {
            if (AudioBuffer == null) {
                AudioBuffer = new CustomBuffer();
                audioPlayer = new AudioPlayer(AudioBuffer);
            }
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
        } else {
            if (null != AudioBuffer) {
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStop();
            }
        }
    }


    /**
     * Runs CloudAreaRunnable on the common pool for other-type cloud video.
     */
    private void getYunSummary() {
        if (yunType == YUN_TYPE.other) { // a notice alarm's recordings come through reqCloud
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new CloudAreaRunnable(this));
        }
    }

}
