/*
 * Binds to BridgeService, hands it a CommonMsg listener, and turns P2P notifications for one
 * watched uid into a status plus callbacks on a CommonP2PCallBack. setUid picks the uid and
 * listener and starts a one-shot timeout. Matching notifications are queued onto a single worker
 * thread, where setDualAuthentication maps the message type and parameter to a
 * DUALAUTHENTICATION_STATUS and may stop the connection. When the timer fires, CheckTimerTask
 * reports a timeout unless the status has moved past other or wait. msgBindService calls
 * msgUnBindService first, so each binding starts with no uid, listener, timer or service link.
 */
package vstc.BDRD.mk.dualauthentication.crl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;

public class CommonP2PManager {

    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully built
     * object.
     */
    private static volatile CommonP2PManager instance;
    /**
     * Listener handed to the service in onServiceConnected. msgBindService creates it and
     * msgUnBindService sets it to null. A null value is one of the signs checkBind uses to rebind.
     */
    private CommonMsg MSG;
    /**
     * Device id that incoming notifications must equal. When it is null or empty, both CommonMsg
     * handlers drop every message.
     */
    private String uid;
    /**
     * Together with mcheckTimerTask, this holds at most one pending timeout; setUid and
     * msgUnBindService cancel both before replacing or dropping them.
     */
    private Timer timer1;
    private CheckTimerTask mcheckTimerTask;
    /**
     * Status is written by the notification worker thread and read by the timer task. setUid
     * resets it to other; msgUnBindService does not reset it.
     */
    private volatile DUALAUTHENTICATION_STATUS dualauthenticationStatus = DUALAUTHENTICATION_STATUS.other;

    /**
     * A single worker thread, so status changes happen in the order the notifications were queued.
     */
    private final ExecutorService notifyExecutor = Executors.newSingleThreadExecutor();

    /**
     * Result of bindService; msgUnBindService calls unbindService only while this is true.
     */
    private boolean isBound = false;

    private CommonP2PCallBack mListen;

    /**
     * Set by the first checkBind call, so a missing binding is retried only once until
     * msgUnBindService clears the flag.
     */
    private boolean isCheckBind = false;

    /**
     * Set only in onServiceConnected; onServiceDisconnected leaves it unchanged.
     */
    private BridgeService mBridgeService;


    private CommonP2PManager() {

    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check inside it stops two threads that both saw null from each creating a manager.
     */
    public static CommonP2PManager getInstance() {
        if (instance == null) {
            synchronized (CommonP2PManager.class) {
                if (instance == null)
                    instance = new CommonP2PManager();
            }
        }
        return instance;
    }

    public void msgBindService(Context context) {
        // Unbinding first drops any earlier binding, timer, uid and listener, so a repeated call
        // does not leave two connections to the service.
        msgUnBindService(BaseApplication.getContext());

        LogTools.debug("camera_config", "bind service");

        if (MSG == null) {
            // msgUnBindService has just set MSG to null, so this always builds a fresh listener.
            MSG = new CommonMsg();
        }

        Intent intent2Service = new Intent();
        intent2Service.setClass(context, BridgeService.class);
        // Binding goes through the application context, while the intent's target class is
        // resolved from the passed context.
        isBound = BaseApplication.getContext().bindService(intent2Service, cameraServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * The context argument is not used; the application context, the one that was bound, is used
     * for unbinding.
     */
    public void msgUnBindService(Context context) {
        LogTools.debug("camera_config", "unbind service");

        if (MSG != null) {
            MSG = null;
        }
        // Clearing the guard lets the next setUid try a rebind again.
        isCheckBind = false;
        uid = null;
        mListen = null;
        if (mcheckTimerTask != null) {
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }

        // mBridgeService is set only in onServiceConnected; unbindService is called whenever a
        // binding was made, even if no connection has been delivered yet.
        if (mBridgeService != null) {
            mBridgeService.setCommonManager(null);
            mBridgeService = null;
        }
        if (isBound) {
            BaseApplication.getContext().unbindService(cameraServiceConn);
            isBound = false;
        }
    }

    /**
     * Rebinds when the listener or the service link is missing, but only on the first call since
     * the last unbind. After that it does not rebind, even if the service has still not connected.
     */
    private void checkBind() {
        if ((MSG == null || mBridgeService == null) && !isCheckBind) {
            LogTools.debug("camera_config", "!!!!!!!!!!!!!!bind error and rebind");
            msgBindService(BaseApplication.getContext());
        }
        isCheckBind = true;
    }


    /**
     * Order matters here. checkBind may call msgBindService, which clears uid and mListen, so both
     * are assigned only after it. The status is reset to other so that an answer for an earlier
     * uid cannot cancel this timeout. The time value is the delay in milliseconds before the
     * single check; Timer.schedule rejects a negative delay with IllegalArgumentException. Returns
     * the shared instance.
     */
    public CommonP2PManager setUid(String uid, long time, CommonP2PCallBack listen) {
        checkBind();
        dualauthenticationStatus = DUALAUTHENTICATION_STATUS.other;
        mListen = listen;
        this.uid = uid;

        if (mcheckTimerTask != null) {
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        timer1 = new Timer();
        mcheckTimerTask = new CheckTimerTask();
        timer1.schedule(mcheckTimerTask, time);
        return instance;
    }


    /**
     * Links the service to this manager: once connected, the service holds the current CommonMsg,
     * and msgUnBindService later hands it null.
     */
    protected ServiceConnection cameraServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the service to return its ControllerBinder; any other binder throws
            // ClassCastException here.
            BridgeService.ControllerBinder binder = (BridgeService.ControllerBinder) service;
            mBridgeService = binder.getBridgeService();
            mBridgeService.setCommonManager(MSG);
        }
    };

    /**
     * @param uid     uid
     * @param pwd     admin密码(device pwd)
     */
    public void resetPPPPOld(Context context, String uid, String pwd) {
        // Only logs and delegates. uid, the timer and the status are left alone, so no timeout is
        // tracked unless setUid is also called.
        LogTools.debug("camera_config", "p2p ：---restart uid--- uid=" + uid);
        DualauthenticationUtils.restartPPPPOld(context, uid, pwd);
    }

    /**
     * @param uid     uid
     * @param pwd     admin密码(device pwd)
     * @param vuid    vuid
     * @param time    time
     */
    public void resetPPPPVuid(Context context, String uid, String pwd, String vuid, long time) {
        // Like resetPPPPOld, this leaves uid, the timer and the status untouched; time is passed
        // to the utility unchanged.
        LogTools.debug("camera_config", "p2p ：---restart uid--- vuid=" + vuid + ", uid=" + uid);
        DualauthenticationUtils.restartPPPPVuidConnect(context, uid, pwd, vuid, time);
    }

    /**
     * Only filters notifications against uid and queues them; every status change and callback
     * happens later on notifyExecutor.
     */
    public class CommonMsg implements DualauthenticationCallBack {

        @Override
        public void CallBack_SetSystemParamsResult(String did, int paramType, int result) {

        }

        @Override
        public void CallBackGetStatus(String did, String status, int resp) {
        }

        @Override
        public void setPPPPMsgNotifyDataVuid(String vuid, String did, int type, long param) {
            if (uid == null || uid.length() <= 0) {
                return;
            }
            if (uid.equals(vuid)) {
                LogTools.debug("camera_config", "Msg notify：vuid=" + vuid + ", did=" + did + ", msgType=" + type + ", param=" + param);
                // Type 8 uses the four-argument constructor, whose order maps vuid to did, the
                // notified did to tempUid and param to tempTime. For example, vuid A, did B and
                // param 600 store B and 600 under A.
                if (type == 8) {
                    // Notifications run one at a time on a single worker thread, in arrival order.
                    notifyExecutor.execute(new setDualAuthentication(vuid, did, param, type));
                } else {
                    // Other types narrow param to int, keeping only its low 32 bits; a param of 2
                    // stays 2.
                    notifyExecutor.execute(new setDualAuthentication(vuid, type, (int) param));
                }
            }
        }

        @Override
        public void setPPPPMsgNotifyData(String did, int type, int param) {
            if (uid == null || uid.length() <= 0) {
                return;
            }
            // did equals uid here, so passing uid gives the same id as the notification.
            if (uid.equals(did)) {
                LogTools.debug("camera_config", "Msg notify：did=" + did + ", msgType=" + type + ", param=" + param);
                notifyExecutor.execute(new setDualAuthentication(uid, type, param));
            }
        }
    }

    /**
     * Runs once on the Timer thread after the delay given to setUid; cancelling it in setUid or
     * msgUnBindService stops a pending check.
     */
    class CheckTimerTask extends TimerTask {
        @Override
        public void run() {
            // The check passes only while no online, offline or other answer has come (status
            // other or dualauthentication_wait), as in DualauthenticationManager.
            if (dualauthenticationStatus == DUALAUTHENTICATION_STATUS.other || dualauthenticationStatus == DUALAUTHENTICATION_STATUS.dualauthentication_wait) {
                // Example: a type 5 notification with code 101 sets wait, so the timeout still
                // fires. Code 2 on type 0 sets on_line, and the check then does nothing.
                if (mListen != null) {
                    mListen.timeOut();
                }
                if (uid != null) {
                    DualauthenticationUtils.stopPPPPAuto(uid);
                }
            }
        }
    }

    /**
     * Carries one notification to notifyExecutor. The three-argument form fills did, msgType and
     * dualAuthentication. The four-argument form fills did, tempUid, tempTime and msgType and
     * leaves dualAuthentication at 0.
     */
    class setDualAuthentication implements Runnable {

        private String did;
        private int msgType;
        private int dualAuthentication;

        private String tempUid;
        private long tempTime;

        public setDualAuthentication(String did, int msgType, int dualAuthentication) {
            this.did = did;
            this.msgType = msgType;
            this.dualAuthentication = dualAuthentication;
        }

        public setDualAuthentication(String did, String tempUid, long tempTime, int msgType) {
            this.did = did;
            this.tempUid = tempUid;
            this.tempTime = tempTime;
            this.msgType = msgType;
        }


        @Override
        public void run() {
            // Type 5 reports the authentication state. Each listed code maps to one status, and
            // any other code resets to other, which lets the pending timeout fire. In this branch
            // only code -2 also stops the connection and calls back.
            if (msgType == 5) {
                if (dualAuthentication == 0) {//未开启
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_open;
                    LogTools.debug("camera_config", "dual：---dualauthentication no open--- did=" + did);
                } else if (dualAuthentication == 1) {//开启
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_open;
                    LogTools.debug("camera_config", "dual：---dualauthentication have open--- did=" + did);
                } else if (dualAuthentication == 2) {//开启,且修改了弱密码
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_open_pwd;
                    LogTools.debug("camera_config", "dual：---dualauthentication have open and lawpwd--- did=" + did);
                } else if (dualAuthentication == -3) {//主码错误
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_major_pwd_error;
                    LogTools.debug("camera_config", "dual：---dualauthentication major pwd error--- did=" + did);
                } else if (dualAuthentication == -4) {//副码错误
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_minor_pwd_error;
                    LogTools.debug("camera_config", "dual：---dualauthentication minor pwd error--- did=" + did);
                } else if (dualAuthentication == -1000) {
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_status_success;
                    LogTools.debug("camera_config", "dual：---dualauthentication server support--- did=" + did);
                } else if (dualAuthentication == -1) {// 该设备不支持双向认证 信令返回false
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                    LogTools.debug("camera_config", "dual：---public--- did=" + did);
                } else if (dualAuthentication == -2) {//信令密码错误（错误密码）
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                    DualauthenticationUtils.stopPPPPAuto(did);
                    LogTools.debug("camera_config", "dual：---public pwd error--- did=" + did);
                    // Reads mListen once into a local, so the null check and the call use the same
                    // reference.
                    CommonP2PCallBack listen = mListen;
                    if (listen != null) {
                        listen.pwdWrong();
                    }
                } else if (dualAuthentication == -2000) {
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                    LogTools.debug("camera_config", "dual：---public server no support--- did=" + did);
                } else if (dualAuthentication == -6) {//设备正在重新启动
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                    LogTools.debug("camera_config", "dual：---public device is resetting--- did=" + did);
                } else if (dualAuthentication == 100) {
                    LogTools.debug("camera_config", "dual：---public no net--- did=" + did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_no_support;
                } else if (dualAuthentication == 101) {
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_wait;
                    LogTools.debug("camera_config", "dual：---wait.....--- did=" + did);
                } else if (dualAuthentication == -5) {
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_wait;
                    LogTools.debug("camera_config", "dual：---wait.....--- did=" + did);
                } else {//其他未知错误（即错误码不在上面）
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.other;
                    LogTools.debug("camera_config", "dual：---other.....--- did=" + did);
                }
            } else if (msgType == 0 || msgType == 7) {
                if (dualAuthentication == 6) {
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_off_line;
                    LogTools.debug("camera_config", "dual：---public offline--- did=" + did);
                    if (mListen != null) {
                        mListen.offline();
                    }
                } else if (dualAuthentication == 5) {
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_invalid;
                    LogTools.debug("camera_config", "dual：---public invalid uid--- did=" + did);
                    if (mListen != null) {
                        mListen.invalid();
                    }
                } else if (dualAuthentication == 2) {
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_on_line;
                    LogTools.debug("camera_config", "dual：---public online uid--- did=" + did);
                    if (mListen != null) {
                        mListen.onLine();
                    }
                } else if (dualAuthentication == 8) {
                    DualauthenticationUtils.stopPPPPAuto(did);
                    dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_pwd_wrong;
                    LogTools.debug("camera_config", "dual：---public pwd error--- did=" + did);
                    if (mListen != null) {
                        mListen.pwdWrong();
                    }
                }
            } else if (msgType == 8) {
                LogTools.debug("camera_config", "dual：---vuid temp--- did=" + did + ", tempUid=" + tempUid + ", tempTime=" + tempTime);
                dualauthenticationStatus = DUALAUTHENTICATION_STATUS.dualauthentication_tempuid;
                DualauthenticationData.getInstance().putVuidTempUid(BaseApplication.getContext(), did, tempUid);
                DualauthenticationData.getInstance().putVuidTempTime(BaseApplication.getContext(), did, tempTime);
            }
        }
    }

    /**
     * timeOut is called on the Timer thread; the other methods are called on the notification
     * worker thread.
     */
    public interface CommonP2PCallBack {

        /**
         * Called when a type 0 or 7 notification carries code 2.
         */
        void onLine();

        /**
         * Called for code 6 on type 0 or 7, after the connection is stopped.
         */
        void offline();

        /**
         * Called for code 5 on type 0 or 7, after the connection is stopped.
         */
        void invalid();

        /**
         * Called for code 8 on type 0 or 7, or for code -2 on type 5; in both cases the connection
         * is stopped first.
         */
        void pwdWrong();

        /**
         * Called when the single check finds the status still other or dualauthentication_wait.
         */
        void timeOut();
    }

    /**
     * CheckTimerTask treats only other and dualauthentication_wait as no answer yet; any other
     * value makes it skip the timeout. Several type 5 codes (-1, -2, -2000, -6 and 100) all map to
     * dualauthentication_no_support.
     */
    public enum DUALAUTHENTICATION_STATUS {
        dualauthentication_status_success,
        dualauthentication_major_pwd_error, //主码错误
        dualauthentication_minor_pwd_error, // 副码错误
        dualauthentication_no_open, //未开启
        dualauthentication_open, // 开启
        dualauthentication_open_pwd,// 开启弱密码
        dualauthentication_no_support,//不支持
        dualauthentication_wait,//等待
        dualauthentication_off_line,//离线
        dualauthentication_invalid,//无效的UID
        dualauthentication_on_line,//在线
        dualauthentication_pwd_wrong,//密码错误
        dualauthentication_tempuid,//临时id
        other,// 其他
    }

}
