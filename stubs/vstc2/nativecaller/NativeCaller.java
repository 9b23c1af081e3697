package vstc2.nativecaller;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import vstc.BDRD.service.BridgeService;

/**
 * STAND-IN for the camera/doorbell and the maker's native P2P library (no native code, no
 * network). It keeps, per device id, whether a session was started and what runs on it (live
 * stream, audio, talk, recording, TF playback), answers the calls with the success values the
 * app's code tests for, and reports back through BridgeService as the library does: connection
 * status (msgType 0, 2 = online) when a session starts, and an answer to each CGI request on a
 * started session. Answers carry only what a call needs to proceed ("cmd=…;command=…;result=ok;"
 * for trans_cmd_string.cgi, "result=0;" for get_status.cgi); no video, audio or recorded files
 * are made up. Callbacks arrive in order on one "device" thread, as the library's own thread
 * would deliver them. The low-power server calls (Flow*, MagLowpower*) take the addresses the
 * code names but open no connection. Encryption is real (AES, key from the MD5 of the key text).
 */
public class NativeCaller {

    /** Stream state GetPPPPLivestreamState reports for an online device whose live stream may start. */
    public static final int LIVESTREAM_READY = 10;

    /** Connection status reported with msgType 0 once a session is up. */
    public static final int PPPP_STATUS_ON_LINE = 2;

    /** Code of the user-setting request in CallBack_SetSystemParamsResult. */
    public static final int SET_PARAM_USER = 1;

    /** PPPPGetSystemParams type that reads the device status (get_status.cgi). */
    public static final int GET_PARAM_STATUS = 13;

    private static final String SHARE_KEY = "vstc2 share uid key";

    private static final ExecutorService device = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "device");
        t.setDaemon(true);
        return t;
    });

    private static final Set<String> sessions = new HashSet<String>();
    private static final Set<String> streams = new HashSet<String>();
    private static final Set<String> audio = new HashSet<String>();
    private static final Set<String> talk = new HashSet<String>();
    private static final Map<String, String> records = new HashMap<String, String>();
    private static final Map<String, String> playbacks = new HashMap<String, String>();
    private static final Set<String> lowPowerDevices = new HashSet<String>();
    private static String server;

    // ---- library ----

    public static synchronized void Init() {
        // state survives until Free
    }

    public static synchronized void Free() {
        sessions.clear();
        streams.clear();
        audio.clear();
        talk.clear();
        records.clear();
        playbacks.clear();
        lowPowerDevices.clear();
    }

    /** Server string of the P2P network (ContentCommon.initString …). */
    public static synchronized void PPPPInitialOther(String servers) {
        server = servers;
    }

    // ---- sessions ----

    public static int StartPPPP(String did, String user, String pwd, int p2pType, String account, int reserve) {
        return start(did);
    }

    /** Session of a low-power (LiteOS) device. */
    public static int StartLiteos(String did, String user, String pwd, int p2pType, String account, String connect) {
        return start(did);
    }

    private static int start(final String did) {
        synchronized (NativeCaller.class) {
            sessions.add(did);
        }
        device.execute(() -> BridgeService.PPPPMsgNotify(did, 0, PPPP_STATUS_ON_LINE));
        return 1;
    }

    /** Ends the device's session and all that runs on it; 0 when there was one, -1 otherwise. */
    public static synchronized int StopPPPP(String did) {
        boolean had = sessions.remove(did);
        streams.remove(did);
        audio.remove(did);
        talk.remove(did);
        records.remove(did);
        playbacks.remove(did);
        return had ? 0 : -1;
    }

    /** 1 while a session is up, -1 when none was started. */
    public static synchronized int GetP2PConnetState(String did) {
        return sessions.contains(did) ? 1 : -1;
    }

    public static void PPPPRebootDevice(String did) {
        synchronized (NativeCaller.class) {
            streams.remove(did);
        }
    }

    public static synchronized void UpgradeFirmware(String did, String downloadServer, String path, int type) {
        streams.remove(did);
    }

    // ---- live stream, audio, talk, local recording ----

    public static synchronized int StartPPPPLivestream(String did, int streamType, int substream) {
        if (!sessions.contains(did)) {
            return -1;
        }
        streams.add(did);
        return 1;
    }

    public static synchronized int StopPPPPLivestream(String did) {
        streams.remove(did);
        records.remove(did);
        return 1;
    }

    /** LIVESTREAM_READY while online with no stream running, else 0. */
    public static synchronized int GetPPPPLivestreamState(String did) {
        return sessions.contains(did) && !streams.contains(did) ? LIVESTREAM_READY : 0;
    }

    public static synchronized void PPPPStartAudio(String did) {
        audio.add(did);
    }

    public static synchronized void PPPPStopAudio(String did) {
        audio.remove(did);
    }

    /** Ends talk: the play models call it after stopping their recorder (talk starts with PPPPStartTalk2). */
    public static synchronized void PPPPStartTalk(String did) {
        talk.remove(did);
    }

    public static synchronized void PPPPStartTalk2(String did, int echoCancel) {
        talk.add(did);
    }

    /** Microphone data for the device's speaker; taken only while talk is on. */
    public static synchronized int PPPPTalkAudioData(String did, byte[] data, int len) {
        return talk.contains(did) ? len : 0;
    }

    /** start 1 records the live stream into path (the file is created there), 0 stops. */
    public static synchronized void RecordLocal(String did, String path, int start) {
        if (start == 1 && streams.contains(did)) {
            records.put(did, path);
            try {
                new File(path).createNewFile();
            } catch (IOException e) {
                records.remove(did);
            }
        } else {
            records.remove(did);
        }
    }

    // ---- controls ----

    public static synchronized int PPPPPTZControl(String did, int command) {
        return sessions.contains(did) ? 1 : -1;
    }

    public static synchronized int PPPPCameraControl(String did, int param, int value) {
        return sessions.contains(did) ? 1 : -1;
    }

    /** Type 13 reads the status: get_status.cgi's answer reaches CallBackGetStatus. */
    public static void PPPPGetSystemParams(String did, int type) {
        if (type == GET_PARAM_STATUS) {
            TransferMessage(did, "get_status.cgi?", 1);
        }
    }

    public static void PPPPUserSetting(String did, String user1, String pwd1, String user2, String pwd2, String user3,
                                       String pwd3) {
        userSetting(did);
    }

    public static void PPPPUserSettingNew(String did, String user1, String pwd1, String user2, String pwd2,
                                          String user3, String pwd3) {
        userSetting(did);
    }

    private static void userSetting(final String did) {
        synchronized (NativeCaller.class) {
            if (!sessions.contains(did)) {
                return;
            }
        }
        device.execute(() -> BridgeService.CallBack_SetSystemParamsResult(did, SET_PARAM_USER, 1));
    }

    /**
     * Sends a CGI request on the device's session; -1 when no session is up. The answer reaches
     * BridgeService on the device thread.
     */
    public static int TransferMessage(final String did, String cgi, int type) {
        synchronized (NativeCaller.class) {
            if (!sessions.contains(did)) {
                return -1;
            }
        }
        int query = cgi.indexOf('?');
        String name = query < 0 ? cgi : cgi.substring(0, query);
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : (query < 0 ? "" : cgi.substring(query + 1)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && !params.containsKey(pair.substring(0, eq))) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (name.equals("trans_cmd_string.cgi")) {
            final String answer = "cmd=" + params.get("cmd") + ";command=" + params.get("command") + ";result=ok;";
            device.execute(() -> BridgeService.CallBackTransCMDString(did, answer));
        } else if (name.equals("get_status.cgi")) {
            device.execute(() -> BridgeService.CallBackGetStatus(did, "result=0;", BridgeService.CGI_GET_STATUS));
        }
        return 1;
    }

    // ---- TF-card playback ----

    /** Asks for one page of the TF-card recording list. */
    public static synchronized int PPPPGetSDCardRecordFileList(String did, int pageIndex, int pageSize) {
        return sessions.contains(did) ? 1 : -1;
    }

    public static synchronized void StartPlayBack(String did, String fileName, int offset, int size, String cacheDir,
                                                  int sdkInt, int memory) {
        if (sessions.contains(did)) {
            playbacks.put(did, fileName);
        }
    }

    /** Records the running TF playback into path. */
    public static synchronized void StrarRecordPlayBack(String did, String path) {
        if (playbacks.containsKey(did)) {
            records.put(did, path);
        }
    }

    public static synchronized void PausePlayBack(String did, int pause) {
    }

    public static synchronized void StopPlayBack(String did) {
        playbacks.remove(did);
        records.remove(did);
    }

    public static synchronized void SetPlayBackPos(String did, long position) {
    }

    /** Moves the playback to pos (0 … 1); 1 when a playback runs, else -1. */
    public static synchronized long PlayBackMovePos(String did, float pos) {
        return playbacks.containsKey(did) ? 1 : -1;
    }

    // ---- low-power devices and their servers ----

    public static int MagLowpowerDeviceConnect(String serverAddress) {
        return 1;
    }

    public static void MagLowpowerDeviceDisconnect() {
    }

    public static synchronized int MagLowpowerInitDevice(String did) {
        lowPowerDevices.add(did);
        return 1;
    }

    /** 1 once the device was initialised on the server. */
    public static synchronized int MagLowpowerGetDeviceStatus(String did) {
        return lowPowerDevices.contains(did) ? 1 : 0;
    }

    public static synchronized void MagLowpowerRemoveDevice(String did) {
        lowPowerDevices.remove(did);
    }

    public static synchronized int MagLowpowerAwakenDevice(String did) {
        return lowPowerDevices.contains(did) ? 1 : 0;
    }

    public static synchronized int MagLowpowerKeepDeviceActive(String did, int seconds) {
        return lowPowerDevices.contains(did) ? 1 : 0;
    }

    public static synchronized int MagLowpowerSleepDevice(String did, int seconds) {
        return lowPowerDevices.contains(did) ? 1 : 0;
    }

    public static int FlowDeviceConnect(String serverAddress) {
        return MagLowpowerDeviceConnect(serverAddress);
    }

    public static void FlowDeviceDisconnect() {
    }

    public static int FlowInitDevice(String did) {
        return MagLowpowerInitDevice(did);
    }

    public static int FlowGetDeviceStatus(String did) {
        return MagLowpowerGetDeviceStatus(did);
    }

    public static void FlowRemoveDevice(String did) {
        MagLowpowerRemoveDevice(did);
    }

    public static int FlowAwakenDevice(String did) {
        return MagLowpowerAwakenDevice(did);
    }

    public static int FlowKeepDeviceActive(String did, int seconds) {
        return MagLowpowerKeepDeviceActive(did, seconds);
    }

    public static int FlowSleepDevice(String did, int seconds) {
        return MagLowpowerSleepDevice(did, seconds);
    }

    // ---- dual authentication ----

    /** Turns the device's dual authentication on with pwd; 1 when a session is up, else -1. */
    public static synchronized int EnableDualAuthentication(String did, String pwd, String token) {
        return sessions.contains(did) ? 1 : -1;
    }

    public static void IgnoreDualAuthentication(String did) {
    }

    public static void SetDualAuthenticationParam(String did, String pwd, String token) {
    }

    /** The uid behind a vuid comes from the P2P server; there is none here, so null. */
    public static String GetDeviceUIDFromServerVUID(String vuid) {
        return null;
    }

    // ---- encryption ----

    /** Key for DeviceEncryptStr of an account: 32 hex digits from the user id and password. */
    public static String GetDevEncryptKey(String userId, String pwd) {
        return hex(md5(userId + ":" + pwd));
    }

    /** AES of text under key, as hex; null for null input. */
    public static String DeviceEncryptStr(String text, String key) {
        return crypt(Cipher.ENCRYPT_MODE, text, key);
    }

    /** Inverse of DeviceEncryptStr; null when text was not made with this key. */
    public static String DeviceDecryptStr(String text, String key) {
        return crypt(Cipher.DECRYPT_MODE, text, key);
    }

    public static String ShareUIDEncryptStr(String text) {
        return crypt(Cipher.ENCRYPT_MODE, text, SHARE_KEY);
    }

    public static String ShareUIDDecryptStr(String text) {
        return crypt(Cipher.DECRYPT_MODE, text, SHARE_KEY);
    }

    private static String crypt(int mode, String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(md5(key), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            if (text.length() % 32 != 0 || !text.matches("[0-9a-f]+")) {
                return null;
            }
            byte[] data = new byte[text.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return out.toString();
    }
}
