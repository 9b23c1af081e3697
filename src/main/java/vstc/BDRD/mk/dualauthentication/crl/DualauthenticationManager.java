/*
 * Runs a dual-authentication check for one camera connection at a time. A process-wide singleton
 * binds to BridgeService and hands it an inner listener. The listener keeps only native
 * notifications for the current uid and passes each one to a worker Runnable on a new thread; the
 * worker maps the reported code to a status and reports it through the caller's callback. setUid
 * starts a one-second Timer that restarts the connection every INTERVAL ticks while no status has
 * arrived, and reports a timeout once the tick count passes the limit. Worker runs and the timeout
 * branch lock the manager, so status and isTimeout change together.
 */
package vstc.BDRD.mk.dualauthentication.crl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;

import vstc2.nativecaller.NativeCaller;

public class DualauthenticationManager {
    private String uid;
    private String uidTemp;
    /**
     * uidTemp and uidTime are stored by the five-argument resetPPPP. Timer retries and the -2001
     * branch reuse them to restart a vuid connection with the same temporary uid and timestamp.
     */
    private long uidTime;
    /**
     * Password from the last restart. When code 0 arrives, the worker compares it with the fixed
     * default string set by the two-argument resetPPPP to decide whether dual authentication may
     * be enabled.
     */
    private String strPwd;
    /**
     * Created once as 16 random characters when null or shorter than 2 characters, then reused.
     * setUid does not clear it, so later checks send the same value, and every resultCallBack
     * receives it.
     */
    private String dualauthenticationPwd;
    private Timer timer1;
    private CheckTimerTask mcheckTimerTask;
    /**
     * Tick limit; setUid sets it to timeout + 1. With timeout 60 the limit is 61, so the timeout
     * branch runs on the tick where COUNT becomes 62, which is 61 seconds after the first tick at
     * time 0.
     */
    private int COMMON_TIMEOUT = 60 + 1;
    private int COUNT = 0;
    /**
     * Restart period in ticks. With the 60-second example, restarts happen at COUNT 11, 22, 33, 44
     * and 55, five in all, as long as the status is still other.
     */
    private final int INTERVAL = 11;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile DualauthenticationManager instance;
    private BridgeService mBridgeService;
    /**
     * Set by checkBind so later calls do not bind again while onServiceConnected is still pending;
     * msgUnBindService clears it.
     */
    private boolean isCheckBind;
    private dualauthenticationMsg MSG;
    private dualauthenticationCallBack mListen;
    private DUALAUTHENTICATION_STATUS dualauthenticationStatus;
    /**
     * Once true, worker runs return at once without changing status or calling back. stop and the
     * timeout branch set it; setUid clears it.
     */
    private volatile boolean isTimeout;
    private boolean isServiceBound;
    /**
     * other means no result yet, and it is the only status that triggers timer restarts. Both
     * other and dualauthentication_wait end in timeOut; every other status ends the wait.
     */
    public static enum DUALAUTHENTICATION_STATUS{
        dualauthentication_status_success,
        dualauthentication_major_pwd_error,
        dualauthentication_minor_pwd_error,
        dualauthentication_no_open,
        dualauthentication_open,
        dualauthentication_open_pwd,
        dualauthentication_no_support,
        dualauthentication_wait,
        dualauthentication_off_line,
        dualauthentication_invalid,
        other
    }
    private DualauthenticationManager(){
        this.isTimeout = false;
        this.isCheckBind = false;
        this.strPwd = "";
        this.dualauthenticationPwd = "";
        this.dualauthenticationStatus = DUALAUTHENTICATION_STATUS.other;
    }
    public static DualauthenticationManager getInstance() {
        if(instance == null) {
            synchronized (DualauthenticationManager.class) {
                if(instance == null) {
                    instance = new DualauthenticationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls msgUnBindService first, which drops the previous uid, listener and timers, and then
     * creates a new listener. The bind uses the application context so that msgUnBindService,
     * which also uses that context, releases the same connection.
     */
    public void msgBindService(Context context) {
        msgUnBindService(BaseApplication.getContext());
        if (MSG == null) {
            MSG = new dualauthenticationMsg();
        }
        // Bind camera service listener
        Intent intent_bridgeService = new Intent();
        intent_bridgeService.setClass(context, BridgeService.class);
        // The result of bindService is kept so that unbindService is called only after a
        // successful bind.
        isServiceBound = BaseApplication.getContext().bindService(intent_bridgeService, cameraServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Full teardown. The listener is detached from BridgeService before the reference is dropped,
     * so native notifications stop reaching it.
     */
    public void msgUnBindService(Context context) {
        if (MSG != null) {
            MSG = null;
        }
        isCheckBind = false;
        uid = null;
        mListen = null;
        if(mcheckTimerTask != null){
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
        if(timer1 != null){
            timer1.cancel();
            timer1 = null;
        }
        if (mBridgeService != null) {
            mBridgeService.setDualauthenticationManager(null);
            mBridgeService = null;
        }
        // Android throws IllegalArgumentException when unbinding a connection that is not
        // registered, so the flag guards this call.
        if (isServiceBound) {
            isServiceBound = false;
            BaseApplication.getContext().unbindService(cameraServiceConn);
        }
    }

    /**
     * Binds only when the listener or the service is missing and no bind has been requested yet.
     * isCheckBind is set even when a bind starts, because mBridgeService stays null until
     * onServiceConnected runs. Returns the singleton so calls can be chained.
     */
    public DualauthenticationManager checkBind(){
        if((MSG == null || mBridgeService == null) && !isCheckBind){
            msgBindService(BaseApplication.getContext());
        }
        isCheckBind = true;
        return instance;
    }

    /**
     * Starts a new check. Any running task and timer are cancelled, then status, timeout flag and
     * counter are reset. A fresh Timer is created because a cancelled Timer cannot schedule again;
     * it fires immediately and then every 1000 ms.
     */
    public DualauthenticationManager setUid(String uid, int timeout, dualauthenticationCallBack mListen){
        this.uid = uid;
        this.mListen = mListen;
        if(mcheckTimerTask != null){
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
        if(timer1 != null){
            timer1.cancel();
            timer1 = null;
        }
        dualauthenticationStatus = DUALAUTHENTICATION_STATUS.other;
        isTimeout = false;
        COUNT = 0;
        COMMON_TIMEOUT = timeout + 1;
        timer1 = new Timer();
        mcheckTimerTask = new CheckTimerTask();
        timer1.schedule(mcheckTimerTask, 0, 1000);

        return instance;
    }

    /**
     * Restarts with the fixed default password and records it, so that a later code 0 counts the
     * device as eligible for enabling dual authentication.
     */
    public void resetPPPP(Context ctx, String uid){
        strPwd = "888888";
        LogTools.debug("camera_config", "p2p ：---restart uid--- uid="+uid);
        DualauthenticationUtils.restartPPPP(ctx, uid);
    }
    public void resetPPPP(Context ctx, String uid, String pwd){
        this.strPwd = pwd;
        LogTools.debug("camera_config", "p2p ：---restart uid--- uid="+uid);
        DualauthenticationUtils.restartPPPP(ctx, uid, pwd);
    }
    /**
     * Vuid variant. It records the temporary uid and timestamp so that timer retries can repeat
     * the same restart.
     */
    public void resetPPPP(Context ctx, String uidTemp, String pwd, String vuid, long time){
        this.strPwd = pwd;
        this.uidTemp = uidTemp;
        this.uidTime = time;
        LogTools.debug("camera_config", "p2p ：---restart vuid--- vuid="+vuid+", uid="+uidTemp+", timestamp="+time);
        DualauthenticationUtils.restartPPPPVuid(ctx, uidTemp, pwd, vuid, time);
    }

    /**
     * Sets isTimeout so pending worker runs exit early, and drops the listener so nothing is
     * reported after this call. uid stays set, so matching notifications still start threads, but
     * those threads return immediately.
     */
    public void stop(){
        COUNT = 0;
        if(mcheckTimerTask != null){
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
        mListen = null;
        isTimeout = true;
    }

    /**
     * The cast requires BridgeService to return a ControllerBinder. Handing MSG to the service is
     * what routes native notifications to the listener. Disconnection leaves mBridgeService
     * unchanged.
     */
    protected ServiceConnection cameraServiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BridgeService.ControllerBinder binder = ((BridgeService.ControllerBinder) service);
            mBridgeService = binder.getBridgeService();
            mBridgeService.setDualauthenticationManager(MSG);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    //get cgi . status
    private void sendCgiStatus(String uid, String pwd) {
        String cmd = "get_status.cgi?loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd;
        NativeCaller.TransferMessage(uid, cmd, 1);
    }

    /**
     * Each accepted notification runs on its own thread. The native callback therefore returns at
     * once while the worker waits for the manager's lock.
     */
    private class dualauthenticationMsg implements DualauthenticationCallBack {
        @Override
        public void setPPPPMsgNotifyData(String did, int type, int param) {
            // only handle messages for the device currently being checked
            if(uid!=null&&uid.length()>0&&uid.equals(did)){

            }else{
                return;
            }
            LogTools.debug("camera_config", "Msg notify："+"did="+did+", msgType="+type+", param="+param);
            new Thread(new setDualAuthentication(uid, type, param)) .start();

        }

        @Override
        public void CallBackGetStatus(String did, String resultString, int cmd) {
        }

        @Override
        public void CallBack_SetSystemParamsResult(String did, int paramType, int paramResult) {
        }

        @Override
        public void setPPPPMsgNotifyDataVuid(String vuid, String did, int type, long param) {
            // Matched against the vuid. For type 8, did becomes the worker's tempUid and the long
            // param becomes tempTime. All other types narrow param to int and use the
            // three-argument worker.
            if (uid != null && uid.length() > 0 && uid.equals(vuid)) {

            } else {
                return;
            }
            LogTools.debug("camera_config", "Msg notify：" + "vuid=" + vuid + ", did=" + did + ", msgType=" + type + ", param=" + param);
            if(type==8){
                new Thread(new setDualAuthentication(vuid,did,param,type)).start();
            }
            else new Thread(new setDualAuthentication(vuid, type, (int) param)).start();
        }
    }


    /**
     * Worker for one notification. The four-argument constructor serves type 8 only, and there
     * dualAuthentication stays 0 and is not read.
     */
    class setDualAuthentication implements Runnable{
        private String did;
        private int msgType;
        private String tempUid;
        private long tempTime;
        private int dualAuthentication;
        public setDualAuthentication(String did, int msgType, int dualAuthentication){
            this.did = did;
            this.msgType = msgType;
            this.dualAuthentication = dualAuthentication;
        }
        public setDualAuthentication(String did,String tempUid,long tempTime,int msgType){
            this.did=did;
            this.tempUid=tempUid;
            this.tempTime=tempTime;
            this.msgType=msgType;
        }

        @Override
        public void run() {
            // Shares the manager's lock with the timer's timeout branch, so a result and a timeout
            // cannot both be applied.
            synchronized (DualauthenticationManager.this) {
            if(isTimeout){
                return;
            }
            // Type 5 code mapping: 1, 2 and -1000 mean success; -3 and -4 are password errors; -1,
            // -2, -2000, -6 and 100 mean no support; 101, -5 and -2001 mean wait; anything else
            // maps to other. Every path except the early return below ends in resultCallBack.
            if(msgType==5){
                if(dualAuthentication==0){
                    // A null strPwd skips this branch and falls through to the configuration
                    // check.
                    if(strPwd!=null && !strPwd.equals("888888")){
                        LogTools.debug("camera_config", "dual：---dualauthentication pwd=!888888--- did="+did);
                        DualauthenticationUtils.stopPPPPAuto(did);
                        dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                    }else if(!DualConfig.isOpenDualauthentication()){
                        LogTools.debug("camera_config", "dual：---dualauthentication is KR--- did="+did);
                        DualauthenticationUtils.stopPPPPAuto(did);
                        dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                    }else{
                        // a final result was already reported, nothing more to do
                        if(dualauthenticationStatus == DUALAUTHENTICATION_STATUS.dualauthentication_off_line
                                || dualauthenticationStatus == DUALAUTHENTICATION_STATUS.dualauthentication_invalid
                                || dualauthenticationStatus == DUALAUTHENTICATION_STATUS.dualauthentication_no_support){
                            LogTools.debug("camera_config", "dual：---dualauthentication have callback--- did="+did);
                            return;
                        }
                        // The enabling call's own status callback does nothing, so from this path
                        // the listener only learns no_open.
                        dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_open;
                        if(dualauthenticationPwd==null || dualauthenticationPwd.length()<2){
                            dualauthenticationPwd = DualauthenticationUtils.getStringRandom(16);
                        }
                        LogTools.debug("camera_config", "dual：---dualauthentication goto open--- did="+did);
                        DualauthenticationUtils.enDualauthentication(BaseApplication.getContext(), did, dualauthenticationPwd, new DualauthenticationUtils.callBackDualauthenticationStatus() {
                            @Override
                            public void statusCallback(int status) {

                            }
                        });
                    }
                }else if(dualAuthentication==1){
                    LogTools.debug("camera_config", "dual：---dualauthentication have open--- did="+did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_status_success;
                }else if(dualAuthentication == 2){
                    LogTools.debug("camera_config", "dual：---dualauthentication have open and lawpwd--- did="+did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_status_success;
                }else if(dualAuthentication == -3){
                    LogTools.debug("camera_config", "dual：---dualauthentication major pwd error--- did="+did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_major_pwd_error;
                }else if(dualAuthentication == -4){
                    LogTools.debug("camera_config", "dual：---dualauthentication minor pwd error--- did="+did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_minor_pwd_error;
                }else if(dualAuthentication == -1000){
                    LogTools.debug("camera_config", "dual：---dualauthentication server support--- did="+did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_status_success;
                }else if(dualAuthentication == -1){
                    LogTools.debug("camera_config", "dual：---public no support dual--- did="+did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                }else if(dualAuthentication == -2){
                    LogTools.debug("camera_config", "dual：---public pwd error--- did="+did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                }else if(dualAuthentication == -2000){
                    LogTools.debug("camera_config", "dual：---public server no support--- did="+did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                }else if(dualAuthentication == -6){
                    LogTools.debug("camera_config", "dual：---public device is resetting--- did="+did);
                    // Unlike the other failure codes, the device is marked to be ignored before
                    // the connection stops.
                    DualauthenticationUtils.ignoreDualauthentication(did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                }else if(dualAuthentication == 100){
                    LogTools.debug("camera_config", "dual：---public no net--- did="+did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                }else if(dualAuthentication == 101){
                    LogTools.debug("camera_config", "dual：---wait.....--- did="+did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_wait;
                }else if(dualAuthentication == -5){
                    LogTools.debug("camera_config", "dual：---wait.....--- did="+did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_wait;
                }else if(dualAuthentication == -2001) {
                    LogTools.debug("camera_config", "dual：---wait.....--- did="+did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_wait;
                    // The length must exceed 2, and a generated password always has 16 characters.
                    // The vuid path depends on uidTemp and uidTime stored by an earlier
                    // five-argument restart. The restart replaces strPwd with the generated
                    // password, so a later code 0 takes the non-default branch and reports
                    // no_support.
                    if(did != null && dualauthenticationPwd != null && dualauthenticationPwd.length() > 2) {
                        if(VuidUtils.isVuid(did)) {
                            resetPPPP(BaseApplication.getContext(), uidTemp, dualauthenticationPwd, did, uidTime);
                        }else{
                            resetPPPP(BaseApplication.getContext(), did, dualauthenticationPwd);
                        }
                    }

                }else{
                    LogTools.debug("camera_config", "dual：---other.....--- did="+did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.other;
                }
                // mListen is null after stop or msgUnBindService, and then the status is recorded
                // without a report.
                if(mListen!=null) {
                    mListen.resultCallBack(dualauthenticationStatus, did, dualauthenticationPwd);
                }
            }else if(msgType == 0 || msgType==7){
                if(dualAuthentication == 6) {
                    LogTools.debug("camera_config", "dual：---public offline--- did="+did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_off_line;
                    if(mListen!=null){
                        mListen.offline(did);
                    }
                }else if(dualAuthentication == 5){
                    LogTools.debug("camera_config", "dual：---public invalid uid--- did="+did);
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_invalid;
                    if(mListen!=null){
                        mListen.invalid(did);
                    }
                }
            }else if(msgType==8){
                LogTools.debug("camera_config", "dual：---vuid temp--- did="+did+", tempUid="+tempUid+", tempTime="+tempTime);
                DualauthenticationData.getInstance().putVuidTempUid(BaseApplication.getContext(), did, tempUid);
                DualauthenticationData.getInstance().putVuidTempTime(BaseApplication.getContext(), did, tempTime);
            }
            }
        }
    }


    /*
     * timing task
     */
    class CheckTimerTask extends TimerTask {
        @Override
        public void run() {
            LogTools.debug("camera_config", "timer task ：...... COUNT="+COUNT+", uid="+uid+", dualauthenticationStatus="+dualauthenticationStatus);
            COUNT++;
            // The counter resets and the task cancels itself, so this check gets no further ticks.
            if(COUNT > COMMON_TIMEOUT) {
                COUNT = 0;
                if(mcheckTimerTask != null) {
                    mcheckTimerTask.cancel();
                    mcheckTimerTask = null;
                }
                LogTools.debug("camera_config", "timer task ：timeout!!!!!!!! uid="+uid+", dualauthenticationStatus="+dualauthenticationStatus);
                synchronized (DualauthenticationManager.this) {
                // Statuses such as success, the password errors, offline, invalid, no_support and
                // no_open skip the timeout.
                if(dualauthenticationStatus == DUALAUTHENTICATION_STATUS.other||dualauthenticationStatus==DUALAUTHENTICATION_STATUS.dualauthentication_wait) {       //回调超时前没能得到设备在线或者离线的信息, 通知前端失败了
                    if(uid!=null) {
                        DualauthenticationUtils.stopPPPPAuto(uid);
                    }
                    isTimeout = true;
                    if(mListen!=null){
                        mListen.timeOut(uid);
                    }
                }
                }
            }else{
                // Example: with INTERVAL 11, COUNT 22 triggers a restart and COUNT 23 does not. A
                // vuid uid restarts through the stored temporary uid and timestamp; a plain uid
                // restarts with strPwd.
                if(COUNT % INTERVAL==0) {
                    if (dualauthenticationStatus == DUALAUTHENTICATION_STATUS.other) {
                        if (uid != null) {
                            if(VuidUtils.isVuid(uid)) {
                                resetPPPP(BaseApplication.getContext(), uidTemp, strPwd, uid, uidTime);
                            }else{
                                resetPPPP(BaseApplication.getContext(), uid, strPwd);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Called on worker or Timer threads. resultCallBack runs for each type-5 result, offline and
     * invalid for types 0 and 7, and timeOut when the tick limit passes while the status is still
     * other or wait.
     */
    public interface dualauthenticationCallBack{
        void resultCallBack(DUALAUTHENTICATION_STATUS status, String uid, String dualauthenticationPwd);
        void offline(String uid);
        void invalid(String uid);
        void timeOut(String uid);
    }
}
