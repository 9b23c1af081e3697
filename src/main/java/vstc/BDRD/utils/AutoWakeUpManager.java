/*
 * Sends native wake, keep-active and sleep commands to low-power cameras, using the Flow calls for
 * devices LowPowerUtils.onlyBMG accepts and the MagLowpower calls for those onlyBMW accepts.
 * action() and wakeUpOnce() look up the camera's password in LocalCameraData.listItems, have the
 * caller start the P2P session, wake the device, and record its id in lowPower so later calls skip
 * it. sendWakeUpOrder() wakes without keeping that record. clean() puts recorded devices to sleep
 * and empties both maps, after which devices can be woken again. l() must be called first, because
 * it creates the static map that sendWakeUpOrder() and superLowpoerStartP2p() write to.
 */
package vstc.BDRD.utils;

import android.content.Context;

import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import itf.ActiongCall3;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;

import vstc2.nativecaller.NativeCaller;

public class AutoWakeUpManager {
    private static final String AUTOWAKEUPMANAGER_TAG = "AutoWakeUpManager";

    private static class AutoWakeUpManagerHolder {
        private static AutoWakeUpManager manager = new AutoWakeUpManager();
    }

    /**
     * Creates the static alreadWakeUpHashMap on first use; sendWakeUpOrder() and
     * superLowpoerStartP2p() use it without a null check.
     */
    public static AutoWakeUpManager l() {
        if (alreadWakeUpHashMap == null) {
            alreadWakeUpHashMap = new HashMap<>();
        }
        return AutoWakeUpManagerHolder.manager;
    }

    /**
     * Ids that were sent an init command, each mapped to 1; emptied by clean().
     */
    private static HashMap<String, Object> alreadWakeUpHashMap;

    /**
     * Wakes the device only when its auto-wake preference is on and its id is not already in
     * lowPower; lowPower is created on the first call.
     */
    public void action(Context context, String did, ActiongCall3<String,
            String, String> needStartP2P) {
        LogTools.d(AUTOWAKEUPMANAGER_TAG, "did:" + did);
        if (lowPower == null)
            lowPower = new HashMap<>();
        if (MySharedPreferenceUtil.getAutoWakeUpBoloean(context, did) &&
                !lowPower.containsKey(did)) {
            wakeUpProcess(context, did, true, needStartP2P);
        }

    }

    /**
     * Finds did in the local camera list and, if supportAutoWake accepts it, calls the callback
     * with (did, pwd, "") before the awaken command for either type, then sends keep-active with
     * 10; with needWake false, only keep-active is sent. The loop stops at the first match.
     */
    private void wakeUpProcess(Context context, String did, boolean needWake,
                               ActiongCall3<String, String, String> callback) {
        for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
            Map<String, Object> map = LocalCameraData.listItems.get(i);
            String cid = (String) map.get("cameraid");
            if (did.equals(cid)) {
                if (LowPowerUtils.supportAutoWake(did)) {
                    String pwd = (String) map.get("camera_pwd");
                    boolean isBMG = LowPowerUtils.onlyBMG(did);
                    // The record is made before the type checks, so a device that is neither type
                    // is still stored with is4G false, and clean() will send it the MagLowpower
                    // sleep command.
                    lowPower.put(did, new DeviceInfo(did, pwd, isBMG));
                    if (isBMG) {
                        LogTools.d(AUTOWAKEUPMANAGER_TAG, did + " ：是4G设备.......");
                        if (needWake) {
                            LogTools.d(AUTOWAKEUPMANAGER_TAG, did +
                                    " startPPPPCalll.onCall(did,pwd,\"\")");
                            LogTools.d(AUTOWAKEUPMANAGER_TAG, did +
                                    "  NativeCaller.FlowAwakenDevice(did)");
                            callback.onCall(did, pwd, "");
                            LogTools.debug("common", "Lowpower：##########" +
                                    "FlowAwakenDevice--- did=" + did);
                            NativeCaller.FlowAwakenDevice(did);
                        }
                        LogTools.d(AUTOWAKEUPMANAGER_TAG, did +
                                "   NativeCaller.FlowKeepDeviceActive(did,10)");
                        LogTools.debug("common", "Lowpower：##########" +
                                "FlowKeepDeviceActive--- did=" + did + ", time=10");
                        NativeCaller.FlowKeepDeviceActive(did, 10);
                    } else if (LowPowerUtils.onlyBMW(did)) {
                        LogTools.d(AUTOWAKEUPMANAGER_TAG, did +
                                " ：是WiFi设备.......");
                        if (needWake) {
                            LogTools.d(AUTOWAKEUPMANAGER_TAG, did +
                                    " ：startPPPPCalll.onCall(did,pwd,\"\")");
                            LogTools.d(AUTOWAKEUPMANAGER_TAG, did +
                                    " ： NativeCaller.MagLowpowerAwakenDevice(did)");
                            callback.onCall(did, pwd, "");
                            LogTools.debug("common",
                                    "Lowpower：##########MagLowpowerAwakenDevice---" +
                                            " did=" + did);
                            NativeCaller.MagLowpowerAwakenDevice(did);
                        }
                        LogTools.d(AUTOWAKEUPMANAGER_TAG, did +
                                " ：NativeCaller.MagLowpowerKeepDeviceActive(did,10)");
                        LogTools.debug("common",
                                "Lowpower：##########" +
                                        "MagLowpowerKeepDeviceActive--- did=" + did +
                                        ", " + "time=10");
                        NativeCaller.MagLowpowerKeepDeviceActive(did, 10);
                    }
                }
                break;
            }
        }
    }


    /**
     * Ids handled by action() or wakeUpOnce(): values are DeviceInfo objects from action() and
     * null from wakeUpOnce().
     */
    private HashMap<String, DeviceInfo> lowPower;

    /**
     * For each recorded device that has a DeviceInfo, is4G selects FlowSleepDevice, otherwise
     * MagLowpowerSleepDevice, each called with 0.
     */
    public void clean() {
        if (alreadWakeUpHashMap != null)
            alreadWakeUpHashMap.clear();
        if (lowPower != null) {
            Set<String> set = lowPower.keySet();
            for (String key : set) {
                DeviceInfo info = lowPower.get(key);
                // Entries stored by wakeUpOnce() have no DeviceInfo, so they are removed without a
                // sleep command.
                if (info == null)
                    continue;
                if (info.is4G) {
                    LogTools.d(AUTOWAKEUPMANAGER_TAG, key +
                            " ：NativeCaller.FlowSleepDevice(key,0)");
                    LogTools.debug("common", "Lowpower：##########" +
                            "FlowSleepDevice--- did=" + key + ", " + "time=0");
                    NativeCaller.FlowSleepDevice(key, 0);
                } else {
                    LogTools.debug("common", "Lowpower：##########" +
                            "MagLowpowerSleepDevice--- did=" + key + ", " + "time=0");
                    NativeCaller.MagLowpowerSleepDevice(key, 0);
                    LogTools.d(AUTOWAKEUPMANAGER_TAG, key +
                            " ：NativeCaller.MagLowpowerSleepDevice(key,0)");
                }
            }

            // A fresh map replaces the cleared one, so later action() and wakeUpOnce() calls start
            // with no recorded devices.
            lowPower.clear();
            lowPower = new HashMap<>();
        }
    }

    /**
     * Callback for sendWakeUpOrder(), run to start the P2P session before the wake commands.
     */
    public interface NeedStartP2P {
        void onStart();
    }

    /**
     * Callback for wakeUpOnce(), which receives the id, the password and the camera_user value
     * from the local list.
     */
    public interface NeedStartP2PInfo {
        void onStart(String did, String pwd, String user);
    }

    /**
     * 发送唤醒命令
     */
    public void sendWakeUpOrder(String cid, NeedStartP2P needStartP2P) {
        // The preference is read before the support check; devices that supportAutoWake rejects
        // get no command at all.
        boolean needAutoWakeUp =
                MySharedPreferenceUtil.getAutoWakeUpBoloean(BaseApplication.getContext(), cid);
        LogTools.d("sendWakeUpOrder", "needAutoWakeUp:" + needAutoWakeUp);
        if (!LowPowerUtils.supportAutoWake(cid)) {
            return;
        }
        // An init command is sent for either type on every call, since lowPower is not consulted
        // here; only with the preference on does onStart run and the device get woken, with
        // MagLowpower sending keep-active before awaken and Flow sending awaken before
        // keep-active.
        if (LowPowerUtils.onlyBMW(cid)) {

            if (!alreadWakeUpHashMap.containsKey(cid)) {
                alreadWakeUpHashMap.put(cid, 1);
            }

            LogTools.debug("common", "Lowpower：##########MagLowpowerInitDevice--- did=" + cid);
            NativeCaller.MagLowpowerInitDevice(cid);
            LogTools.d("sendWakeUpOrder", "MagLowpowerInitDevice");

            if (needAutoWakeUp) {

                needStartP2P.onStart();
                LogTools.d("sendWakeUpOrder", "onStart");
                LogTools.debug("common", "Lowpower：##########" +
                        "MagLowpowerKeepDeviceActive--- did=" + cid + ", time=10");
                NativeCaller.MagLowpowerKeepDeviceActive(cid, 10);
                LogTools.d("sendWakeUpOrder", "MagLowpowerKeepDeviceActive");

                LogTools.debug("common", "Lowpower：##########MagLowpowerAwakenDevice--- did=" + cid);
                NativeCaller.MagLowpowerAwakenDevice(cid);
                LogTools.d("sendWakeUpOrder", "MagLowpowerAwakenDevice");
            }

        } else if (LowPowerUtils.onlyBMG(cid)) {
            if (!alreadWakeUpHashMap.containsKey(cid)) {
                alreadWakeUpHashMap.put(cid, 1);
            }
            LogTools.debug("common", "Lowpower：##########FlowInitDevice--- did=" + cid);
            NativeCaller.FlowInitDevice(cid);
            LogTools.d("sendWakeUpOrder", "MagLowpowerInitDevice");

            if (needAutoWakeUp) {
                needStartP2P.onStart();
                LogTools.d("sendWakeUpOrder", "onStart");

                LogTools.debug("common", "Lowpower：##########FlowAwakenDevice--- did=" + cid);
                NativeCaller.FlowAwakenDevice(cid);
                LogTools.d("sendWakeUpOrder", "FlowAwakenDevice");
                LogTools.debug("common", "Lowpower：##########FlowKeepDeviceActive--- did=" + cid + ", time=10");
                NativeCaller.FlowKeepDeviceActive(cid, 10);
                LogTools.d("sendWakeUpOrder", "FlowKeepDeviceActive");
            }
        }
    }

    /**
     * 对未记录过的设备发送一次唤醒命令
     */
    public void wakeUpOnce(String cid, NeedStartP2PInfo needStartP2PInfo) {
        LogTools.d("sendWakeUpOrder111", "1");
        if (!LowPowerUtils.supportAutoWake(cid)) {
            return;
        }
        LogTools.d("sendWakeUpOrder111", "2");
        if (lowPower == null)
            lowPower = new HashMap<>();
        if (!lowPower.containsKey(cid)) {
            LogTools.d("sendWakeUpOrder111", "3");
            // The id is marked with a null value before the list search, so later calls skip it
            // until clean() even when it is not in LocalCameraData.listItems.
            lowPower.put(cid, null);

            // Only the first entry whose cameraid equals cid is used.
            for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                Map<String, Object> map = LocalCameraData.listItems.get(i);
                String cid2 = (String) map.get("cameraid");
                if (cid2.equals(cid)) {
                    LogTools.d("sendWakeUpOrder111", "4");

                    superLowpoerStartP2p(needStartP2PInfo, map, cid2);

                    break;
                }
            }
        }
    }

    /**
     * Unlike sendWakeUpOrder(), this wakes the device regardless of the auto-wake preference:
     * init, then onStart with the password and camera_user, then the wake commands in the same
     * per-type order.
     */
    private void superLowpoerStartP2p(NeedStartP2PInfo needStartP2PInfo, Map<String,
            Object> map, String cid) {
        String pwd = (String) map.get("camera_pwd");
        String codeID = (String) map.get("camera_user");

        if (LowPowerUtils.onlyBMW(cid)) {
            if (!alreadWakeUpHashMap.containsKey(cid)) {
                alreadWakeUpHashMap.put(cid, 1);
            }
            LogTools.debug("common", "Lowpower：##########MagLowpowerInitDevice--- did=" + cid);
            NativeCaller.MagLowpowerInitDevice(cid);
            LogTools.d("sendWakeUpOrder111", "MagLowpowerInitDevice");


            needStartP2PInfo.onStart(cid, pwd, codeID);
            LogTools.d("sendWakeUpOrder111", "onStart");
            LogTools.debug("common", "Lowpower：##########" +
                    "MagLowpowerKeepDeviceActive--- did=" + cid + ", time=10");

            NativeCaller.MagLowpowerKeepDeviceActive(cid, 10);
            LogTools.d("sendWakeUpOrder111", "MagLowpowerKeepDeviceActive");

            LogTools.debug("common", "Lowpower：##########MagLowpowerAwakenDevice--- did=" + cid);
            NativeCaller.MagLowpowerAwakenDevice(cid);
            LogTools.d("sendWakeUpOrder111", "MagLowpowerAwakenDevice");

        } else if (LowPowerUtils.onlyBMG(cid)) {
            if (!alreadWakeUpHashMap.containsKey(cid)) {
                alreadWakeUpHashMap.put(cid, 1);
            }

            LogTools.debug("common", "Lowpower：##########FlowInitDevice--- did=" + cid);
            NativeCaller.FlowInitDevice(cid);
            LogTools.d("sendWakeUpOrder111", "MagLowpowerInitDevice");


            needStartP2PInfo.onStart(cid, pwd, codeID);
            LogTools.d("sendWakeUpOrder111", "onStart");

            LogTools.debug("common", "Lowpower：##########FlowAwakenDevice--- did=" + cid);
            NativeCaller.FlowAwakenDevice(cid);
            LogTools.d("sendWakeUpOrder111", "FlowAwakenDevice");
            LogTools.debug("common", "Lowpower：##########" +
                    "FlowKeepDeviceActive--- did=" + cid + ", time=10");

            NativeCaller.FlowKeepDeviceActive(cid, 10);
            LogTools.d("sendWakeUpOrder111", "FlowKeepDeviceActive");
        }
    }


    /**
     * Per-device record kept in lowPower; clean() reads only is4G, which holds the onlyBMG result.
     */
    private static class DeviceInfo {
        private String uid;
        private String pwd;
        private boolean is4G;

        public DeviceInfo(String uid, String pwd, boolean is4G) {
            this.uid = uid;
            this.pwd = pwd;
            this.is4G = is4G;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public boolean isIs4G() {
            return is4G;
        }

        public void setIs4G(boolean is4G) {
            this.is4G = is4G;
        }
    }
}
