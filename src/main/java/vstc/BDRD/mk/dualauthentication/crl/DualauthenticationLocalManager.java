package vstc.BDRD.mk.dualauthentication.crl;

import com.common.data.LocalCameraData;

import java.util.HashSet;
import java.util.Set;

import vstc.BDRD.service.BridgeService;

/**
 * The home screen's watch on the dual-authentication state of cameras that came online with the
 * factory password: addUidMap records a camera's state and whether its connection must be
 * checked again, and the camera's next dual-authentication notification (type 5) updates both
 * in LocalCameraData and goes to the listener, if any. Waiting codes (101, -5) keep the watch.
 */
public class DualauthenticationLocalManager {
    private static final DualauthenticationLocalManager INSTANCE = new DualauthenticationLocalManager();

    private final Set<String> watched = new HashSet<String>();
    private final Notifications notifications = new Notifications();
    private LocalCallBack listen;

    public interface LocalCallBack {
        void result(String uid, int dualStatus);
    }

    public static DualauthenticationLocalManager getInstance() {
        return INSTANCE;
    }

    /** Starts taking the bridge service's notifications. */
    public void msgBindService() {
        BridgeService.setCommonManager(notifications);
    }

    public synchronized void msgUnBindService() {
        BridgeService.setCommonManager(null);
        watched.clear();
        listen = null;
    }

    /** Takes the notifications again if another screen took them meanwhile. */
    public DualauthenticationLocalManager checkBind() {
        BridgeService.setCommonManager(notifications);
        return this;
    }

    public synchronized DualauthenticationLocalManager setListen(LocalCallBack listen) {
        this.listen = listen;
        return this;
    }

    /**
     * @param uid        the camera
     * @param vuid       its virtual id, "" for none
     * @param flag       kept by the caller ("0")
     * @param time       when its temporary uid was given, 0 for none
     * @param dualStatus its state until the camera reports one
     * @param checkP2P   1 while its connection must be checked again
     * @param watch      wait for the camera's report
     */
    public synchronized void addUidMap(String uid, String vuid, String flag, long time, int dualStatus,
                                       int checkP2P, boolean watch) {
        LocalCameraData.updateCameraDualAuthenticationStatus(uid, dualStatus);
        LocalCameraData.updateCameraDualAuthenticationCheckP2P(uid, checkP2P);
        if (time > 0 && vuid != null && !vuid.isEmpty()) {
            LocalCameraData.updateCameraVuidTempTime(vuid, time);
        }
        if (watch) {
            watched.add(uid);
        }
    }

    private void onDual(String did, int code) {
        LocalCallBack cb;
        synchronized (this) {
            if (!watched.contains(did)) {
                return;
            }
            LocalCameraData.updateCameraDualAuthenticationStatus(did, code);
            if (code == 101 || code == -5) {
                return;
            }
            watched.remove(did);
            LocalCameraData.updateCameraDualAuthenticationCheckP2P(did, 0);
            cb = listen;
        }
        if (cb != null) {
            cb.result(did, code);
        }
    }

    class Notifications implements DualauthenticationCallBack {
        @Override
        public void CallBackGetStatus(String did, String serviceType, int resp) {
        }

        @Override
        public void setPPPPMsgNotifyData(String did, int type, int param) {
            if (type == 5) {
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
