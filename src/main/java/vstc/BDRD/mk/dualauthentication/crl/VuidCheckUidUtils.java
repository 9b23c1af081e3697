/*
 * Resolves a device's uid from its vuid on a background thread and, once resolved or out of
 * attempts, restarts its P2P connection. addUidMap records a pending vuid with its retry count in
 * statusMap and starts checkUid; each checkUid thread spends one attempt on NativeCaller, and on
 * failure sleeps 3 seconds and starts another thread, until a uid comes back or the count reaches
 * zero. Every access to statusMap goes through synchronized methods of the single instance from
 * L(). setTimer runs a separate one-second counter that stops itself and shares no state with the
 * lookups.
 */
package vstc.BDRD.mk.dualauthentication.crl;

import android.content.Context;

import com.common.data.LocalCameraData;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.utils.LogTools;

import vstc2.nativecaller.NativeCaller;

public class VuidCheckUidUtils {

    /**
     * volatile so the double-checked locking in L() never hands out a partly built instance.
     */
    private static volatile VuidCheckUidUtils instance;
    private Timer timer1;
    private CheckTimerTask mcheckTimerTask;
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    private final String KEY_PWD = "pwd";
    private final String KEY_TEMP_UID = "tempUid";
    private final String KEY_TEMP_TIME = "tempTime";
    private final String KEY_COUNT = "count";
    /**
     * Maps each pending vuid to its pwd, tempUid, tempTime and remaining count; an entry exists
     * only while a lookup is pending.
     */
    private HashMap<String, Map<String, Object>> statusMap = new HashMap<String, Map<String, Object>>();


    private VuidCheckUidUtils() {
    }

    public static VuidCheckUidUtils L() {
        if (instance == null) {
            synchronized (VuidCheckUidUtils.class) {
                if (instance == null) {
                    instance = new VuidCheckUidUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 vuid 并开始查询其 uid
     */
    public synchronized VuidCheckUidUtils addUidMap(String vuid, String pwd, String tempUid, long tempTime, int count) {
        if (vuid == null) {
            return instance;
        }
        // A vuid already pending keeps its old values and no second lookup starts; null is
        // ignored. Both cases still return the instance for chaining.
        if (!statusMap.containsKey(vuid)) {
            Map<String, Object> statusMap2 = new HashMap<>();
            statusMap2.put(KEY_PWD, pwd);
            statusMap2.put(KEY_TEMP_UID, tempUid);
            statusMap2.put(KEY_TEMP_TIME, tempTime);
            statusMap2.put(KEY_COUNT, count);
            statusMap.put(vuid, statusMap2);

            // Started after the entry is stored, since the worker thread exits at once if it finds
            // no entry.
            checkUid(vuid);
        }
        LogTools.debug("common", "map：***add*** uid=" + vuid + ", statusMap=" + statusMap.keySet());

        return instance;
    }

    public synchronized boolean checkUidMap(String vuid) {
        if (vuid == null) {
            return false;
        }
        return statusMap.containsKey(vuid);
    }

    private static final String COMMON_PWD = "888888";
    @SuppressWarnings("unused")
    private synchronized String getUidMapPwd(String vuid) {
        // Falls back to COMMON_PWD when the vuid is null, not pending, or has no pwd.
        String savePwd = COMMON_PWD;
        if (vuid == null) {
            return savePwd;
        } else {
            if (statusMap.containsKey(vuid)) {
                Map<String, Object> statusMap2 = statusMap.get(vuid);
                if (statusMap2.containsKey(KEY_PWD)) {
                    savePwd = (String) statusMap2.get(KEY_PWD);
                }
            }
            return savePwd;
        }
    }

    @SuppressWarnings("unused")
    private synchronized void updateUidMapPwd(String vuid, String newPwd) {
        if (vuid == null) {
            return;
        } else {
            if (statusMap.containsKey(vuid)) {
                Map<String, Object> statusMap2 = statusMap.get(vuid);
                if (statusMap2.containsKey(KEY_PWD)) {
                    statusMap2.remove(KEY_PWD);
                    statusMap2.put(KEY_PWD, newPwd);
                }
            }
        }
    }

    /**
     * 剩余查询次数
     */
    private synchronized int getUidMapCount(String vuid) {
        int saveCount = 0;
        if (vuid == null) {
            return saveCount;
        } else {
            if (statusMap.containsKey(vuid)) {
                Map<String, Object> statusMap2 = statusMap.get(vuid);
                if (statusMap2.containsKey(KEY_COUNT)) {
                    // Unboxes the stored Integer; a missing entry or key reads as 0, which
                    // checkUid treats as out of attempts.
                    saveCount = (int) statusMap2.get(KEY_COUNT);
                }
            }
            return saveCount;
        }
    }

    private synchronized void updateUidMapCount(String vuid, int newCount) {
        if (vuid == null) {
            return;
        } else {
            if (statusMap.containsKey(vuid)) {
                Map<String, Object> statusMap2 = statusMap.get(vuid);
                if (statusMap2.containsKey(KEY_COUNT)) {
                    statusMap2.remove(KEY_COUNT);
                    statusMap2.put(KEY_COUNT, newCount);
                }
            }
        }
    }

    private synchronized void removeUidMap(String vuid) {
        if (vuid == null) {
            return;
        } else {
            if (statusMap.containsKey(vuid)) {
                statusMap.remove(vuid);
            }
            LogTools.debug("common", "map：***remove*** uid=" + vuid + ", statusMap=" + statusMap.keySet());
        }
    }

    @SuppressWarnings("unused")
    private synchronized void clearUidMap() {
        statusMap.clear();
    }


    private final int COMMON_TIMEOUT = 45;
    private int COUNT = 0;

    public void setTimer() {
        if (mcheckTimerTask != null) {
            mcheckTimerTask.cancel();
            mcheckTimerTask = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }

        // Cancelling first and resetting COUNT makes each call restart the 45-tick window instead
        // of adding a second timer.
        COUNT = 0;
        timer1 = new Timer();
        mcheckTimerTask = new CheckTimerTask();
        // First run is immediate, then every 1000 ms on the Timer's own thread.
        timer1.schedule(mcheckTimerTask, 0, 1000);

    }

    /**
     * 每秒计数，超过 COMMON_TIMEOUT 后取消任务
     */
    class CheckTimerTask extends TimerTask {
        @Override
        public void run() {
            COUNT++;
            // On the 46th tick, about 45 s after setTimer, COUNT goes back to 0 and the task
            // and its timer are cancelled.
            if (COUNT > COMMON_TIMEOUT) {
                LogTools.debug("common", "timer task ：timeout!!!!!!!!!!");
                COUNT = 0;
                if (mcheckTimerTask != null) {
                    mcheckTimerTask.cancel();
                    mcheckTimerTask = null;
                }
                if (timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
            }
        }
    }

    /**
     * 通过 vuid 从服务器查询 uid，失败则每 3 秒重试，直到次数用完
     */
    private void checkUid(final String vuid) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A missing entry means this vuid was already finished or removed, so the thread
                // stops.
                if (!checkUidMap(vuid)) {
                    return;
                }
                int count = getUidMapCount(vuid);
                LogTools.debug("common", "checkUid ：vuid=" + vuid + ", count=" + count);
                // The count is decremented before the network call, so a count of 3 allows three
                // lookups: fail, wait 3 s, fail, wait, fail, wait; the fourth thread then sees 0
                // and takes the else branch about 9 s after the start.
                if (count > 0) {
                    count = count - 1;
                    updateUidMapCount(vuid, count);

                    String uid = NativeCaller.GetDeviceUIDFromServerVUID(vuid);
                    LogTools.debug("common", "checkUid ：vuid=" + vuid + ", uid=" + uid);
                    // A null result or one shorter than 8 characters is treated as a failure and
                    // retried.
                    if (uid != null && uid.length() >= 8) {
                        updateUidMapCount(vuid, 0);
                        // Stores the uid before removing the entry, so by the time checkUidMap
                        // turns false the uid is already saved.
                        DualauthenticationData.getInstance().putVuidTempUid(BaseApplication.getContext(), vuid, uid);

                        removeUidMap(vuid);
                        String password = LocalCameraData.getCameraPwd(vuid);
                        successPPPP(BaseApplication.getContext(), vuid, password);
                    } else {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Each retry runs on a new thread; this one ends after starting it.
                        checkUid(vuid);
                    }
                } else {
                    // With no attempts left the entry is removed and the connection is restarted
                    // anyway, using the stored camera password rather than the pwd kept in
                    // statusMap.
                    removeUidMap(vuid);
                    String password = LocalCameraData.getCameraPwd(vuid);
                    successPPPP(BaseApplication.getContext(), vuid, password);
                }
            }
        }).start();
    }

    /**
     * Only logs and delegates to DualauthenticationUtils.restartPPPPAll; the uid passed in here is
     * the vuid.
     */
    private void successPPPP(Context context, String uid, String pwd) {
        LogTools.debug("common", "p2p ：uid=" + uid);
       DualauthenticationUtils.restartPPPPAll(context,uid,pwd);
    }

}
