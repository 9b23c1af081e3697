package vstc.BDRD.mk.dualauthentication.crl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;
import vstc2.nativecaller.NativeCaller;

/**
 * The scan screen's connection check of the camera it just read: it (re)connects to one uid and
 * turns the bridge service's notifications about it into one answer: online, wrong password,
 * unreachable (error), a dual-authentication state (dualSuccess: 1 signed in, 0 supported, -3
 * administrator password wrong, -4 user password wrong), or timeOut when nothing came in time.
 * Callbacks run on the thread that reports the notification, timeOut on the main thread.
 */
public class DualauthenticationScanManager {
    private static final DualauthenticationScanManager INSTANCE = new DualauthenticationScanManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Notifications notifications = new Notifications();
    private String uid;
    private String pwd;
    private boolean dual;
    private dualauthenticationScanCallBack callBack;
    private boolean bound;

    public interface dualauthenticationScanCallBack {
        void error(boolean isDual, String uid);

        void online(boolean isDual, String uid);

        void timeOut(String uid);

        void pwdWrong(boolean isDual, String uid);

        void dualSuccess(boolean isDual, String uid, String pwd, int dualStatus);
    }

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dualauthenticationScanCallBack cb;
            String watched;
            synchronized (DualauthenticationScanManager.this) {
                cb = callBack;
                watched = uid;
                callBack = null;
            }
            if (cb != null && watched != null) {
                NativeCaller.StopPPPP(watched);
                cb.timeOut(watched);
            }
        }
    };

    public static DualauthenticationScanManager getInstance() {
        return INSTANCE;
    }

    /** Starts taking the bridge service's notifications. */
    public synchronized void msgBindService(Context context) {
        BridgeService.setCommonManager(notifications);
        bound = true;
    }

    public synchronized void msgUnBindService(Context context) {
        handler.removeCallbacks(timeout);
        if (bound) {
            BridgeService.setCommonManager(null);
        }
        bound = false;
        uid = null;
        callBack = null;
    }

    /** Takes the notifications again if another screen took them meanwhile. */
    public synchronized DualauthenticationScanManager checkBind() {
        BridgeService.setCommonManager(notifications);
        bound = true;
        return this;
    }

    /** Watches uid for at most timeout ms. */
    public synchronized DualauthenticationScanManager setUid(String uid, long timeout, dualauthenticationScanCallBack callBack) {
        this.uid = uid;
        this.callBack = callBack;
        this.dual = false;
        this.pwd = null;
        handler.removeCallbacks(this.timeout);
        handler.postDelayed(this.timeout, timeout);
        return this;
    }

    /** Connects to the camera again with this password. */
    public void resetPPPP(Context context, String uid, String pwd) {
        connect(context, uid, pwd);
    }

    /** Connects to a camera known by its virtual id (vuid) again with this password. */
    public void resetPPPP(Context context, String uid, String pwd, String vuid, long time) {
        connect(context, vuid, pwd);
    }

    private void connect(Context context, String did, String pwd) {
        synchronized (this) {
            this.pwd = pwd;
        }
        LogTools.debug("camera_config", "scan check: connect did=" + did);
        NativeCaller.StopPPPP(did);
        NativeCaller.StartPPPP(did, "admin", pwd, 1, MySharedPreferenceUtil.getString(context, "accountname", ""), 0);
    }

    /** Ends the watch and hands back the callback to answer, or null when not watching did. */
    private synchronized dualauthenticationScanCallBack finish(String did) {
        if (uid == null || !uid.equals(did) || callBack == null) {
            return null;
        }
        dualauthenticationScanCallBack cb = callBack;
        callBack = null;
        handler.removeCallbacks(timeout);
        return cb;
    }

    private synchronized boolean watching(String did) {
        return uid != null && uid.equals(did) && callBack != null;
    }

    private void onConnection(String did, int status) {
        if (status == 2) {
            dualauthenticationScanCallBack cb = finish(did);
            if (cb != null) {
                cb.online(dual, did);
            }
        } else if (status == 8 || status == 3) {
            dualauthenticationScanCallBack cb = finish(did);
            if (cb != null) {
                cb.pwdWrong(dual, did);
            }
        } else if (status == 5 || status == 6) {
            dualauthenticationScanCallBack cb = finish(did);
            if (cb != null) {
                cb.error(dual, did);
            }
        }
    }

    private void onDual(String did, int code) {
        int dualStatus;
        if (code == -1000) {
            dualStatus = 1;
        } else if (code == 1 || code == 2) {
            dualStatus = 0;
        } else if (code == -3 || code == -4) {
            dualStatus = code;
        } else {
            return;
        }
        dualauthenticationScanCallBack cb;
        String usedPwd;
        synchronized (this) {
            if (!watching(did)) {
                return;
            }
            dual = true;
            cb = dualStatus != 0 ? finish(did) : callBack;
            usedPwd = pwd;
        }
        cb.dualSuccess(true, did, usedPwd, dualStatus);
    }

    /** What the bridge service reports; only the watched camera counts. */
    class Notifications implements DualauthenticationCallBack {
        @Override
        public void CallBackGetStatus(String did, String serviceType, int resp) {
        }

        @Override
        public void setPPPPMsgNotifyData(String did, int type, int param) {
            if (type == 0 || type == 7) {
                onConnection(did, param);
            } else if (type == 5) {
                onDual(did, param);
            }
        }

        @Override
        public void setPPPPMsgNotifyDataVuid(String vuid, String did, int type, long param) {
            setPPPPMsgNotifyData(vuid, type, (int) param);
        }

        @Override
        public void CallBack_SetSystemParamsResult(String did, int paraType, int result) {
        }
    }
}
