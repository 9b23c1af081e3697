package vstc.BDRD.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.nio.charset.StandardCharsets;

import vstc.BDRD.helper.ai.VoiceCgiHelper;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationCallBack;
import vstc.BDRD.mk.dvdoor.able.DvCallBack;
import vstc.BDRD.mk.dvdoor.view.Dv1CgiCallManager;
import vstc.BDRD.utils.ForceUpadte;
import vstc.BDRD.utils.MyStringUtils;

import vstc2.nativecaller.dao.CameraPlayDao;

/**
 * The device layer's callback receiver. The P2P library (NativeCaller) calls the static
 * callbacks below from its own thread; this service hands each one to the listeners the screens
 * and managers registered here (static set… / unBind… methods, or through the ControllerBinder
 * of a bound connection). Listeners get every device's callbacks and pick their own device.
 */
public class BridgeService extends Service {

    /** Code get_status.cgi answers carry in CallBackGetStatus. */
    public static final int CGI_GET_STATUS = 24577;

    /** The doorbell CGI family (trans_cmd_string.cgi cmd=2201), answered per command. */
    private static final String DV_CMD = "2201";

    // ---- listeners ----

    private static CameraPlayDao cameraPlay;
    private static CameraPlayDao dvPlay;
    private static CameraPlayDao dvPushPlay;
    private static BabyCallInterface babyCall;
    private static BabyCallInterface dvBabyCall;
    private static BabyCallInterface dvPushBabyCall;
    public static DB1NotifyInterface db1NotifyInterface;
    public static LowPwerInterface mLowPwerInterface;
    public static CameraPresetInterface presetInter;
    private static PwerInterface pwerInterface;
    private static PlayBackTFInterface playBackTF;
    private static IpcOpenInterface ipcOpen;
    private static StopP2pLockAlarmInterface stopP2pLockAlarm;
    private static CameraGridInterface cameraGrid;
    private static DoorBellCallBackInterface doorBell;
    private static SensorListActivityAllDataInterface sensorList;
    private static NVSCameraListInterface nvsCameraList;
    private static ZigbeeInterface zigbee;
    private static PlayFourInterface playFour;
    private static DvCallBack dvSetting;
    private static DualauthenticationCallBack commonManager;
    private static DualauthenticationCallBack dualauthenticationManager;
    private static ForceUpadte forceUpdate;
    private static String forceUpdateUid;

    /** Uid whose firmware is being upgraded, and whether an upgrade runs (one at a time). */
    public static String updateUid;
    public static boolean isUpdateWireLock = false;

    private final ControllerBinder binder = new ControllerBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class ControllerBinder extends Binder {
        public BridgeService getBridgeService() {
            return BridgeService.this;
        }
    }

    // ---- listener interfaces ----

    /** Temperature, humidity and battery of a baby monitor ("current_temp=…;current_rh=…;…"). */
    public interface BabyCallInterface {
        void babyCallInterface(String did, String msg);
    }

    /** State changes of a low-power (DB1) device on its server. */
    public interface DB1NotifyInterface {
        void lowpowerDevMag(String did, int state);
    }

    /** Light, siren, human detection and 4G answers of low-power devices. */
    public interface LowPwerInterface {
        void LowPwerCallBack(String did, String cmd, String subtype, String value);
    }

    /** Battery answers ("batteryRate") of low-power devices. */
    public interface PwerInterface {
        void PwerCallBack(String did, String cmd, String subtype, String value);
    }

    /** Preset answers; type 24761 carries the preset the camera watches. */
    public interface CameraPresetInterface {
        void CallPresetBackMessages(String did, String result, int type);
    }

    /** One entry of the TF-card recording list a page request returns; isEnd marks the last. */
    public interface PlayBackTFInterface {
        void callBackRecordFileSearchResult(String did, String fileName, int fileSize, int totalNum, int totalPage,
                                            int pageSize, int pageIndex, int isEnd);
    }

    /** Answer of a camera to opening the alarm centre ("ok" in opentip on success). */
    public interface IpcOpenInterface {
        void ipcOpenCallback(String did, String opentip);
    }

    /** The lock alarm was stopped on the device. */
    public interface StopP2pLockAlarmInterface {
        void stopP2pAlarm();
    }

    /** The home screen's camera list: status, status answers and set results of every camera. */
    public interface CameraGridInterface {
        void setPPPPMsgNotifyData(boolean isVuid, String did, int type, int param);

        void setPPPPMsgNotifyDataVuid(boolean isVuid, String vuid, String uid, int type, long param);

        void CallBackGetStatus(String did, String result, int cmd);

        void CallBack_SetSystemParamsResult(String did, int paramType, int result);
    }

    /** The four-camera screen: status and live pictures of its cameras. */
    public interface PlayFourInterface {
        void setVideoData(String did, byte[] buf, int h264Data, int len, int width, int height, int timestamp);

        void setPPPPMsgNotifyData(String did, int type, int param);
    }

    /** Dialog the screens keep for a server error that ends the session. */
    public static class ResultErrAllDialog extends Dialog {
        public ResultErrAllDialog(Context context) {
            super(context);
        }
    }

    // ---- registration ----

    /** Play screen of a camera; a different model registered before is told it lost the slot. */
    public static synchronized void setCameraPlayActivity(CameraPlayDao dao) {
        cameraPlay = replace(cameraPlay, dao);
    }

    /** The play screen's model that gets the live callbacks now (null when none). */
    public static synchronized CameraPlayDao getCameraPlayActivity() {
        return cameraPlay;
    }

    public static synchronized void unBindCameraPlayActivity(CameraPlayDao dao) {
        if (cameraPlay == dao) {
            cameraPlay = null;
        }
    }

    public static synchronized void setDvPlayActivity(CameraPlayDao dao) {
        dvPlay = replace(dvPlay, dao);
    }

    public static synchronized void unBindDvPlayActivity() {
        dvPlay = null;
    }

    public static synchronized void setDvPushPlayActivity(CameraPlayDao dao) {
        dvPushPlay = replace(dvPushPlay, dao);
    }

    public static synchronized void unBindDvPushPlayActivity() {
        dvPushPlay = null;
    }

    private static CameraPlayDao replace(CameraPlayDao old, CameraPlayDao dao) {
        if (old != null && old != dao) {
            old.closeOldCameraPlayDao();
        }
        return dao;
    }

    public static synchronized void setBabyCallInterface(BabyCallInterface listener) {
        babyCall = listener;
    }

    public static synchronized void unBindBabyCallInterface(BabyCallInterface listener) {
        if (babyCall == listener) {
            babyCall = null;
        }
    }

    public static synchronized void setDvBabyCallInterface(BabyCallInterface listener) {
        dvBabyCall = listener;
    }

    public static synchronized void unDvBindBabyCallInterface() {
        dvBabyCall = null;
    }

    public static synchronized void setDvPushBabyCallInterface(BabyCallInterface listener) {
        dvPushBabyCall = listener;
    }

    public static synchronized void unDvPushBindBabyCallInterface() {
        dvPushBabyCall = null;
    }

    public static synchronized void unBindDB1NotifyInterface(DB1NotifyInterface listener) {
        if (db1NotifyInterface == listener) {
            db1NotifyInterface = null;
        }
    }

    public static synchronized void setPowerInterface(PwerInterface listener) {
        pwerInterface = listener;
    }

    public static synchronized void setPlayBackTFInterface(PlayBackTFInterface listener) {
        playBackTF = listener;
    }

    public static synchronized void setIpcOpenInterface(IpcOpenInterface listener) {
        ipcOpen = listener;
    }

    public static synchronized void setStopP2pLockAlarmInterface(StopP2pLockAlarmInterface listener) {
        stopP2pLockAlarm = listener;
    }

    public static synchronized void setStopP2pLockAlarmInterfaceToNull() {
        stopP2pLockAlarm = null;
    }

    /** The home screen registers its camera list and takes the doorbell pictures. */
    public static synchronized void CamerGridActivityInitNativeCaller(CameraGridInterface grid) {
        cameraGrid = grid;
        if (grid instanceof DoorBellCallBackInterface) {
            doorBell = (DoorBellCallBackInterface) grid;
        }
    }

    /** Called by the home screen once a doorbell picture arrived. */
    public static synchronized void setDoorBellToNull() {
        doorBell = null;
    }

    public static synchronized void setSensorListInterface(SensorListActivityAllDataInterface listener) {
        sensorList = listener;
    }

    public static synchronized void setNVSCameraListInterface(NVSCameraListInterface listener) {
        nvsCameraList = listener;
    }

    public static synchronized void setZigbeeInterface(ZigbeeInterface listener) {
        zigbee = listener;
    }

    public static synchronized ZigbeeInterface getZigbeeInterface() {
        return zigbee;
    }

    public static synchronized void setPlayFourMyActivity(PlayFourInterface activity) {
        playFour = activity;
    }

    /** Drops what the named screen ("IHomeMainActivity", "IFourPlayActivity") registered. */
    public static synchronized void unbindSetNull(String screen) {
        if ("IHomeMainActivity".equals(screen)) {
            cameraGrid = null;
            doorBell = null;
            sensorList = null;
            nvsCameraList = null;
            zigbee = null;
        } else if ("IFourPlayActivity".equals(screen)) {
            playFour = null;
        }
    }

    public static synchronized void setCameraDvSetting(DvCallBack listener) {
        dvSetting = listener;
    }

    public static synchronized void setCommonManager(DualauthenticationCallBack listener) {
        commonManager = listener;
    }

    public static synchronized void setDualauthenticationManager(DualauthenticationCallBack listener) {
        dualauthenticationManager = listener;
    }

    /** Reads the device status of uid (PPPPGetSystemParams type); its firmware version goes to update. */
    public void getCameraSystemData(ForceUpadte update, String uid, int type) {
        synchronized (BridgeService.class) {
            forceUpdate = update;
            forceUpdateUid = uid;
        }
        vstc2.nativecaller.NativeCaller.PPPPGetSystemParams(uid, type);
    }

    public void startUpdateWire() {
        isUpdateWireLock = true;
    }

    public static void stopUpdateWire() {
        isUpdateWireLock = false;
        updateUid = null;
    }

    /** The home screen is closing: the service stops once nothing is bound to it. */
    public void setUnBindDownloadService() {
        stopSelf();
    }

    /**
     * Ends the session on this phone: drops the home screen's listeners and, with restart, brings
     * the app back to its start screen in a new task (keepTask false clears the old one).
     */
    public static void SignOut(Context context, boolean restart, boolean keepTask) {
        unbindSetNull("IHomeMainActivity");
        if (restart) {
            Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (start != null) {
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (keepTask ? 0 : Intent.FLAG_ACTIVITY_CLEAR_TASK));
                context.startActivity(start);
            }
        }
    }

    // ---- callbacks of the device layer ----

    private static synchronized CameraPlayDao[] plays() {
        return new CameraPlayDao[]{cameraPlay, dvPlay, dvPushPlay};
    }

    private static synchronized DualauthenticationCallBack[] managers() {
        return new DualauthenticationCallBack[]{commonManager, dualauthenticationManager};
    }

    /** P2P status of did: msgType 0/7 connection (2 online, 5 invalid id, 6 offline, 8 wrong password), 5 dual authentication. */
    public static void PPPPMsgNotify(String did, int msgType, int param) {
        for (CameraPlayDao play : plays()) {
            if (play != null) {
                play.setPPPPMsgNotifyData(did, msgType, param);
            }
        }
        for (DualauthenticationCallBack manager : managers()) {
            if (manager != null) {
                manager.setPPPPMsgNotifyData(did, msgType, param);
            }
        }
        CameraGridInterface grid = cameraGrid;
        if (grid != null) {
            grid.setPPPPMsgNotifyData(false, did, msgType, param);
        }
        PlayFourInterface four = playFour;
        if (four != null) {
            four.setPPPPMsgNotifyData(did, msgType, param);
        }
    }

    /** Status of a session opened by vuid; msgType 8 carries the temporary uid (did) and its time. */
    public static void PPPPMsgNotifyVuid(String vuid, String did, int msgType, long param) {
        for (DualauthenticationCallBack manager : managers()) {
            if (manager != null) {
                manager.setPPPPMsgNotifyDataVuid(vuid, did, msgType, param);
            }
        }
        CameraGridInterface grid = cameraGrid;
        if (grid != null) {
            grid.setPPPPMsgNotifyDataVuid(true, vuid, did, msgType, param);
        }
    }

    /** Answer of get_status.cgi; cmd is CGI_GET_STATUS. */
    public static void CallBackGetStatus(String did, String result, int cmd) {
        for (CameraPlayDao play : plays()) {
            if (play != null) {
                play.CallBackGetStatus(did, result, cmd);
            }
        }
        for (DualauthenticationCallBack manager : managers()) {
            if (manager != null) {
                manager.CallBackGetStatus(did, result, cmd);
            }
        }
        CameraGridInterface grid = cameraGrid;
        if (grid != null) {
            grid.CallBackGetStatus(did, result, cmd);
        }
        ForceUpadte update;
        synchronized (BridgeService.class) {
            update = did.equals(forceUpdateUid) ? forceUpdate : null;
        }
        if (update != null && cmd == CGI_GET_STATUS && MyStringUtils.spitValueError(result)) {
            update.saveGetStateCgi(did, MyStringUtils.spitValue(result, "sys_ver=").replace("\"", ""));
        }
    }

    /**
     * Answer of trans_cmd_string.cgi ("cmd=…;command=…;…"). The play screens get every answer;
     * the doorbell family (cmd 2201) also goes to the accessory manager and, by command, to
     * Dv1CgiCallManager.
     */
    public static void CallBackTransCMDString(String did, String result) {
        for (CameraPlayDao play : plays()) {
            if (play != null) {
                play.setCallBackTransCMDString(did, result);
            }
        }
        VoiceCgiHelper.l().dealResult(did, result);
        if (!DV_CMD.equals(MyStringUtils.spitValue(result, "cmd="))) {
            return;
        }
        int command;
        try {
            command = Integer.parseInt(MyStringUtils.spitValue(result, "command="));
        } catch (NumberFormatException e) {
            return;
        }
        DvCallBack dv = dvSetting;
        if (dv != null) {
            dv.PairCallBack(did, "", result.getBytes(StandardCharsets.UTF_8), 0, command, 0);
        }
        Dv1CgiCallManager dv1 = Dv1CgiCallManager.l();
        switch (command) {
            case 9: dv1.dealDv1Info(result); break;
            case 15: dv1.indoorDefaultSound(result); break;
            case 21: dv1.sendVoice2OutDoor(result); break;
            case 22: dv1.dealWithIndoorCheckList(did, result); break;
            case 23: dv1.bellInfoUpdate(result); break;
            default: break;
        }
    }

    /** Result (1 = done) of a settings request such as PPPPUserSetting. */
    public static void CallBack_SetSystemParamsResult(String did, int paramType, int result) {
        for (DualauthenticationCallBack manager : managers()) {
            if (manager != null) {
                manager.CallBack_SetSystemParamsResult(did, paramType, result);
            }
        }
        CameraGridInterface grid = cameraGrid;
        if (grid != null) {
            grid.CallBack_SetSystemParamsResult(did, paramType, result);
        }
    }

    public static void VideoData(String did, byte[] buf, int h264Data, int len, int width, int height, int timestamp,
                                 int totalSize, int reserve) {
        for (CameraPlayDao play : plays()) {
            if (play != null) {
                play.setVideoData(did, buf, h264Data, len, width, height, timestamp, totalSize, reserve);
            }
        }
        PlayFourInterface four = playFour;
        if (four != null) {
            four.setVideoData(did, buf, h264Data, len, width, height, timestamp);
        }
    }

    public static void AudioData(byte[] pcm, int len) {
        for (CameraPlayDao play : plays()) {
            if (play != null) {
                play.setAudioData(pcm, len);
            }
        }
    }

    public static void BabyCall(String did, String msg) {
        BabyCallInterface[] listeners;
        synchronized (BridgeService.class) {
            listeners = new BabyCallInterface[]{babyCall, dvBabyCall, dvPushBabyCall};
        }
        for (BabyCallInterface listener : listeners) {
            if (listener != null) {
                listener.babyCallInterface(did, msg);
            }
        }
    }

    public static void LowpowerDevMag(String did, int state) {
        DB1NotifyInterface listener = db1NotifyInterface;
        if (listener != null) {
            listener.lowpowerDevMag(did, state);
        }
    }

    /** Answers of low-power devices; battery levels ("batteryRate") also reach the PwerInterface. */
    public static void LowPowerResult(String did, String cmd, String subtype, String value) {
        LowPwerInterface lowPower = mLowPwerInterface;
        if (lowPower != null) {
            lowPower.LowPwerCallBack(did, cmd, subtype, value);
        }
        PwerInterface power = pwerInterface;
        if (power != null && "batteryRate".equals(cmd)) {
            power.PwerCallBack(did, cmd, subtype, value);
        }
    }

    public static void PresetResult(String did, String result, int type) {
        CameraPresetInterface listener = presetInter;
        if (listener != null) {
            listener.CallPresetBackMessages(did, result, type);
        }
    }

    public static void RecordFileSearchResult(String did, String fileName, int fileSize, int totalNum, int totalPage,
                                              int pageSize, int pageIndex, int isEnd) {
        PlayBackTFInterface listener = playBackTF;
        if (listener != null) {
            listener.callBackRecordFileSearchResult(did, fileName, fileSize, totalNum, totalPage, pageSize, pageIndex,
                    isEnd);
        }
    }

    public static void PlayBackData(String did, byte[] buf, int h264Data, int width, int height, int timestamp,
                                    int len, float totalPos, float currentPos) {
        for (CameraPlayDao play : plays()) {
            if (play != null) {
                play.tfCardPlay(did, buf, h264Data, width, height, timestamp, len, totalPos, currentPos);
            }
        }
    }

    public static void IpcOpenResult(String did, String opentip) {
        IpcOpenInterface listener = ipcOpen;
        if (listener != null) {
            listener.ipcOpenCallback(did, opentip);
        }
    }

    public static void StopP2pLockAlarm() {
        StopP2pLockAlarmInterface listener = stopP2pLockAlarm;
        if (listener != null) {
            listener.stopP2pAlarm();
        }
    }

    public static void DoorBellPicture(String did, byte[] buf, int len) {
        DoorBellCallBackInterface listener = doorBell;
        if (listener != null) {
            listener.getDoorBellData(did, buf, len);
        }
    }

    public static void SensorMessage(String did, String name, int handAddress, int sensorAddress, int msgType,
                                     int msgChannel, int msgAtt, int value, int presetId, int status) {
        SensorListActivityAllDataInterface listener = sensorList;
        if (listener != null) {
            listener.CallBackMessage(did, name, handAddress, sensorAddress, msgType, msgChannel, msgAtt, value,
                    presetId, status);
        }
    }

    public static void NvsCameraList(String nvsId, String cameraId, int cameraCount, String cameraName,
                                     String cameraStatus, String cameraPwd, int cameraEnd) {
        NVSCameraListInterface listener = nvsCameraList;
        if (listener != null) {
            listener.nvsCameraListback(nvsId, cameraId, cameraCount, cameraName, cameraStatus, cameraPwd, cameraEnd);
        }
    }

    public static void ZigbeeMessage(String zigbeeDid, String cmd, String order, String sta, String data) {
        ZigbeeInterface listener = zigbee;
        if (listener != null) {
            listener.ZigbeeCallback(zigbeeDid, cmd, order, sta, data);
        }
    }
}
