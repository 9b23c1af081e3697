/*
 * Runs the phone-side setup of a camera that broadcasts its own Wi-Fi hotspot. It scans for
 * hotspots with the device prefixes and joins the chosen one. Over HTTP CGI at a fixed address it
 * reads the device UID and sends the home Wi-Fi credentials. It then rejoins the home network and
 * binds the UID to the account. statusWiFi walks CONNECT_AP, SEND_CGI, CONNECT_WIFI, BIND_DEVICE,
 * OVER, advanced by the Wi-Fi receiver's handler messages, the HTTP callbacks and onResume. One
 * shared Timer runs a scan countdown and a connect countdown once per second. runStatus gates both
 * on the host lifecycle, and release() must come last.
 */
package vstc.BDRD.mk.voicerecog.model;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.common.R;
import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;
import com.example.smartlife.util.ConnectAp;

import elle.home.hal.WifiAdmin;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.apconnection.NewWifiReceiver;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateBean;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationManager;
import vstc.BDRD.mk.dualauthentication.crl.VuidUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mk.voicerecog.bean.VoiceApBean;
import vstc.BDRD.mk.voicerecog.view.IVoiceApView;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.WifiUtils;
import vstc.device.smart.db.SmartSharedPreferenceDefine;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * Acts both as the model the view drives through IVoiceApModel and as the callback target the view
 * answers through IVoiceApView_CallBackModel. All results go back through mCallBackView, which may
 * be null at any time, so every call on it is null-checked.
 */
public class VoiceApModel implements IVoiceApModel, IVoiceApView.IVoiceApView_CallBackModel {


    private LoginTokenDB loginDB;
    protected Context mContext;
    private WifiUtils wifiUtils;
    /**
     * Created lazily on the first wifiReceiverOp call and reused afterwards. It posts its events
     * to wifiHandler, which is where connection progress is detected.
     */
    private NewWifiReceiver wifiReceiver;
    protected Handler wifiHandler;
    /**
     * True between registering and unregistering the receiver; connectAp reads it so repeated
     * connection attempts register the receiver only once.
     */
    private boolean isOpenWifiListen = false;
    /**
     * Host and port of the device while the phone is on its hotspot; every CGI URL in this class
     * is built from it.
     */
    protected String strIp = "192.168.168.1:81";
    /**
     * Scanned SSIDs starting with either prefix, or with "@" followed by either prefix, are
     * offered to the user.
     */
    protected String wifiPrefix = "MC-";
    protected String wifiPrefixCamera = "IPC-";
    /**
     * The hotspot chosen in startConnectAp; joining is detected by comparing the phone's current
     * SSID against it.
     */
    protected String doorSSID = "";
    protected String doorPWD = "";
    /**
     * Starts as the first free default name from getCameraName and is replaced by the name passed
     * to bindDevice.
     */
    protected String doorName = "";
    /**
     * UID read from get_status.cgi, taking realdeviceid and falling back to deviceid; both bind
     * paths use this value.
     */
    protected String uidSearch = "";
    /**
     * Replaced by the password delivered with a successful dual-authentication result and then
     * sent by bindDual.
     */
    protected String dualauthenticationPwd = "888888";
    /**
     * Sent as loginpas in every CGI request. pwdWrongCgi replaces it after an "Auth Failed" reply,
     * and every later request uses the new value.
     */
    protected String pwdDevice = "888888";
    /**
     * Chooses between bindDual (true) and bindPublic (false) when bindDevice runs.
     */
    protected boolean isDualauthentication = false;
    protected List<Map<String, Object>> cameraLists = new ArrayList<>();
    /**
     * Either the value from setApInfo or "0"/"DB1" from the device's support_low_power field. It
     * is saved with the UID when binding.
     */
    protected String model = "0";
    /**
     * Home network credentials from setWifi. They are sent to the device in set_wifi.cgi, and
     * afterwards the phone rejoins the same network.
     */
    protected String wifiSSID = "";
    protected String wifiPWD = "";
    /**
     * When non-empty, the scan keeps only SSIDs whose first run of digits equals this value.
     */
    protected String numWifi;
    /**
     * Passed as the mac parameter of the short set_wifi request in setWifiInfo2; setWifiMac
     * ignores null so a previous value survives.
     */
    protected String wifiMac = "";
    //----------------------------------search-----------------------------------
    private MKTimerTask mMKTimerTask;
    /**
     * A single Timer thread runs both MKTimerTask and ConnectApTimerTask. release() cancels it and
     * sets it to null, so coverSearch and coverConnect must not run after release.
     */
    protected Timer timer = new Timer();
    /**
     * The search countdown lasts this many one-second ticks before reporting whatever was found.
     */
    private final int SEARCHTIMES_NUM_SUM = 10;
    /**
     * Ticks below this number perform a Wi-Fi scan; from this tick on, the task only checks
     * whether anything was found.
     */
    private final int SEARCHTIMES_NUM_UPDATE = 5;
    protected int SEARCHTIMES = 0;
    /**
     * Candidate hotspots, unique by SSID through addSsid; an invalid UID reply removes the entry
     * for doorSSID.
     */
    protected ArrayList<VoiceApBean> doorBellLists = new ArrayList<>();

    //----------------------------------connect AP-----------------------------------
    protected ConnectApTimerTask mConnectApTimerTask;
    /**
     * Current setup step. release() sets it to null, after which every comparison in the callbacks
     * fails and they fall through without acting.
     */
    protected STATUS statusWiFi = STATUS.CONNECT_AP;
    /**
     * Connect countdown length in one-second ticks; the timeout fires on tick 61.
     */
    private final int CONNECT_SUM = 60;
    private int CONNECT_AUTO = 100;
    /**
     * When true, connectAp never joins a network itself and only registers the receiver.
     * startConnectAp tells the view at once through connectTimeOut(1, ...), and onResume checks
     * the current SSID.
     */
    protected boolean isAutoConnect = false;
    /**
     * Ticks counted by ConnectApTimerTask since the last coverConnect; ticks while not resumed are
     * not counted.
     */
    protected int CONNECT_COUNT = 0;
    private int currentTime = 0;
    /**
     * Timer ticks, handler reconnects and the handler's bind step only act while this is RESUME.
     */
    protected RUN_STATUS runStatus = RUN_STATUS.RESUME;
    /**
     * Once TIME_OUT, bindShow, bindPublic and bindDual all return immediately. Only the
     * constructor resets it to FREE.
     */
    protected TIMEOUT_STATUS timeoutStatus = TIMEOUT_STATUS.FREE;
    /**
     * Static, so it is shared by all instances; the constructor resets it to 0 and startConnectAp
     * sets it to 1.
     */
    public static int wifiSwitch = 0;
    /**
     * Static flag set when a bind callback finishes on one of its success paths; the constructor
     * clears it.
     */
    public static boolean isReset = false;
    private ConnectAp connectAp;
    /**
     * Static list of UIDs that cameraSuce moved into binding, without duplicates. A finished bind
     * removes its UID, except on code 550 or a failed dual bind. The constructor clears it for all
     * instances.
     */
    public static List<String> didListResume = new ArrayList<>();

    protected IVoiceApModel.IVoiceApModel_CallBackView mCallBackView;
    /**
     * Declared in the order the setup runs; OVER marks a bound device or an invalid UID.
     */
    protected enum STATUS {
        CONNECT_AP, SEND_CGI, CONNECT_WIFI, BIND_DEVICE, OVER
    }

    protected enum RUN_STATUS {
        RESUME, PAUSE, STOP, RELEASE
    }

    protected enum TIMEOUT_STATUS {
        FREE, TIME_OUT
    }
    /**
     * ConnectApTimerTask retries joining the hotspot only while this is AP, the value the
     * constructor sets.
     */
    protected enum TYPE {
        AP, NO_AP, CON_AP
    }
    protected TYPE typeAP = TYPE.AP;

    public VoiceApModel(Context context) {
        // A Handler built with no Looper argument attaches to the constructing thread's Looper, so
        // the model must be created on a thread that has one, normally the main thread.
        wifiHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // What 110 is the only message acted on; the existing comment marks it as a
                // successful connection, with the SSID in obj.
                switch (msg.what) {
                    case 110://连接成功
                        String ssid = (String) msg.obj;

                        LogTools.debug("voice_camera_config", "---------------wifiHandler CONNECTED------------------- 当前ssid=" + ssid + ",设备ssid=" + doorSSID);
                        // While joining the hotspot, only a connection to doorSSID advances to
                        // SEND_CGI and starts the UID query. A connection to any other network
                        // triggers another join attempt, unless auto-connect is on or the host is
                        // not resumed.
                        if (statusWiFi == STATUS.CONNECT_AP) {
                            if (doorSSID.equals(ssid)) {
                                statusWiFi = STATUS.SEND_CGI;
                                LogTools.debug("voice_camera_config", "3 config device：wifiHandler CONNECTED #####statusWiFi#####=" + statusWiFi);
                                getDeviceUid(pwdDevice);
                            } else {
                                if (!isAutoConnect && doorSSID != null && doorPWD != null && runStatus == RUN_STATUS.RESUME) {
                                    connectAp(doorSSID, doorPWD);
                                }
                            }
                        } else if (statusWiFi == STATUS.CONNECT_WIFI) {
                            // The step advances even when not resumed, which lets onResume finish
                            // binding later on auto-connect phones.
                            statusWiFi = STATUS.BIND_DEVICE;
                            LogTools.debug("voice_camera_config", "4 bind：wifiHandler CONNECTED #####statusWiFi#####=" + statusWiFi);
                            if (runStatus == RUN_STATUS.RESUME) {
                                if(null!= mCallBackView){
                                    mCallBackView.step(3);
                                }
                                cameraSuce(uidSearch);
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        };
        this.mContext = context;
        typeAP = TYPE.AP;
        runStatus = RUN_STATUS.RESUME;
        timeoutStatus = TIMEOUT_STATUS.FREE;
        wifiSwitch = 0;
        isReset = false;
        // Clearing these lists resets the static UID list shared by every instance and the
        // candidate list of this one.
        if (didListResume != null) {
            didListResume.clear();
        }
        if (doorBellLists != null) {
            doorBellLists.clear();
        }
        //1 双鉴权
        DualauthenticationManager.getInstance().msgBindService(mContext);
        connectAp = new ConnectAp(mContext);
        wifiUtils = new WifiUtils(mContext);
        loginDB = new LoginTokenDB(mContext);
        pwdDevice = "888888";
        //2 自动联网
        if ("XIAOMI".equals(SmartSharedPreferenceDefine.getMobileTypen(mContext))) {
            isAutoConnect = true;
            CONNECT_AUTO = 6;
        }
        //3 search
        coverSearch();
    }

    @Override
    public void setIVoiceApModel_CallBackView(IVoiceApModel_CallBackView cb) {
        this.mCallBackView = cb;
    }

    @Override
    public void setApInfo(String caramaModel, String model) {
        this.model = model;
        LogTools.debug("voice_camera_config", "set：wifiPrefix=" + wifiPrefix + ", wifiPrefixCamera=" + wifiPrefixCamera + ", model=" + this.model);
    }

    @Override
    public void setWifi(String wifiName, String wifiPwd, String sumPwd) {
        this.wifiSSID = wifiName;
        this.wifiPWD = wifiPwd;
        this.numWifi = sumPwd;
        LogTools.debug("voice_camera_config", "set：wifiSSID=" + wifiSSID
                + ", numWifi=" + numWifi);
    }

    @Override
    public void setWifiMac(String mac) {
        if (mac != null) {
            this.wifiMac = mac;
            LogTools.debug("voice_camera_config", "set：wifiMac=" + wifiMac);
        }
    }

    @Override
    public void onResume() {

        LogTools.debug("voice_camera_config", "------------onResume-------------");
        runStatus = RUN_STATUS.RESUME;
        if (isAutoConnect) {
            try {
                if (doorSSID != null && !doorSSID.isEmpty() && WifiUtils.getCurrentSSIDName(mContext).replace("\"", "").equals(doorSSID)
                        && statusWiFi == STATUS.CONNECT_AP) {
                    statusWiFi = STATUS.SEND_CGI;
                    LogTools.debug("voice_camera_config", "3 config device：onResume #####statusWiFi#####=" + statusWiFi);
                    getDeviceUid(pwdDevice);
                }
                if (statusWiFi == STATUS.BIND_DEVICE) {
                    if(null != mCallBackView){
                        mCallBackView.step(3);
                    }
                    cameraSuce(uidSearch);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        LogTools.debug("voice_camera_config", "------------onPause-------------");
        runStatus = RUN_STATUS.PAUSE;
    }

    @Override
    public void onStop() {
        LogTools.debug("voice_camera_config", "------------onStop-------------");
        runStatus = RUN_STATUS.STOP;
    }

    @Override
    public void release() {
        LogTools.debug("voice_camera_config", "------------release-------------");
        if (mMKTimerTask != null) {
            mMKTimerTask.cancel();
            mMKTimerTask = null;
        }
        runStatus = RUN_STATUS.RELEASE;
        if (mConnectApTimerTask != null) {
            mConnectApTimerTask.cancel();
            mConnectApTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        DualauthenticationManager.getInstance().msgUnBindService(mContext);
        setIVoiceApModel_CallBackView(null);
        synchronized (this) {
            wifiReceiverOp(false);
        }
        statusWiFi = null;
        mCallBackView = null;
    }

    //*****************************SearchWifiList Start************************************//

    @Override
    public void reSearch() {
        LogTools.debug("voice_camera_config", "1 search： ---reset search---");
        if (mMKTimerTask != null) {
            mMKTimerTask.cancel();
            mMKTimerTask = null;
        }
        coverSearch();
    }

    /**
     * Runs the first tick immediately and then one per second; SEARCHTIMES must be reset here
     * because MKTimerTask compares it against both limits.
     */
    protected void coverSearch() {
        SEARCHTIMES = 0;
        mMKTimerTask = new MKTimerTask();
        timer.schedule(mMKTimerTask, 0, 1000);
    }

    /**
     * Starts a scan through WifiAdmin and reads its list. Each SSID matching a prefix, with or
     * without a leading "@", is added unless numWifi filters it. For example, with numWifi "1234",
     * "IPC-1234AB" yields "1234" and is kept, while "MC-99" yields "99" and is dropped.
     */
    private void serachWifiList() {
        WifiAdmin wifiAdmin = new WifiAdmin(mContext);
        wifiAdmin.scanWifiList();
        List<ScanResult> wifiList = wifiAdmin.getWifiList();
        int size = wifiList.size();
        LogTools.debug("voice_camera_config", "1 search： wifi size=" + size);
        for (int i = 0; i < size; i++) {

            boolean flag = false;
            if (wifiList.get(i).SSID.startsWith(wifiPrefix) || wifiList.get(i).SSID.startsWith(wifiPrefixCamera)) {
                // A null or empty numWifi disables the digit filter, so every prefixed SSID is
                // kept.
                if (numWifi != null && !numWifi.equals("") && !numWifi.isEmpty() && !HasDigitResult(wifiList.get(i).SSID).equals(numWifi)) {
                    flag = false;
                } else {
                    flag = true;
                }

            } else if (wifiList.get(i).SSID.startsWith("@" + wifiPrefix) || wifiList.get(i).SSID.startsWith("@" + wifiPrefixCamera)) {
                if (numWifi != null && !numWifi.equals("") && !numWifi.isEmpty() && !HasDigitResult(wifiList.get(i).SSID).equals(numWifi)) {
                    flag = false;
                } else {
                    flag = true;
                }
            }

            if (flag) {
                addSsid(wifiList.get(i).SSID);
            }
        }
    }

    /**
     * Linear search on SSID keeps the list free of duplicates across repeated scan ticks; a null
     * list makes this a no-op.
     */
    private void addSsid(String ssid) {
        if (doorBellLists == null) {
            return;
        }

        boolean isChecked = true;
        for (int j = 0; j < doorBellLists.size(); j++) {
            if (doorBellLists.get(j).getSSID().equals(ssid)) {
                isChecked = false;
                break;
            }
        }
        if (isChecked) {
            VoiceApBean voiceApBean = new VoiceApBean();
            LogTools.debug("voice_camera_config", "1 search：###ADD SSID### ssis=" + ssid);
            voiceApBean.setSSID(ssid);
            doorBellLists.add(voiceApBean);
        }
    }

    //*****************************SearchWifiList End************************************//

    //*****************************Connect AP Start************************************//

    @Override
    public void startConnectAp(String ssidAP, String pwdAP, String s) {
        wifiSwitch = 1;
        doorSSID = ssidAP;
        doorPWD = pwdAP;
        doorName = getCameraName();
        statusWiFi = STATUS.CONNECT_AP;
        LogTools.debug("voice_camera_config", "2 connect ap： doorSSID=" + doorSSID
                + ", doorName=" + doorName
                + ", #####statusWiFi#####=" + statusWiFi);
        if(null!= mCallBackView){
            mCallBackView.step(1);
        }
        connectAp(ssidAP, pwdAP);
        if (isAutoConnect) {
            if (mCallBackView != null) {
                mCallBackView.connectTimeOut(1, doorSSID);
            }
        } else {
            if (mConnectApTimerTask != null) {
                mConnectApTimerTask.cancel();
                mConnectApTimerTask = null;
            }
            coverConnect();
        }
    }

    /**
     * 连接Ap
     * <p>
     * * @param ssid 热点名称
     * * @param psw 热点密码
     */
    public void connectAp(final String ssid, final String psw) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (!isAutoConnect) {
                    String ssidType = connectAp.getCipherType(mContext, ssid);
                    if (ssid.startsWith("IPC-") || ssid.startsWith("MC-")) {
                        LogTools.debug("voice_camera_config", "2 connect ap：conn wifi ssid=" + ssid
                                + ", ssidType=" + ssidType
                                + ", (NOPWD：" + null + ")");
                        wifiUtils.quickConnWifi(mContext, ssid, null, 0);
                    } else {
                        if (ssidType.equals("no")) {
                            LogTools.debug("voice_camera_config", "2 connect ap：conn wifi ssid=" + ssid + ", ssidType=" + ssidType + ", (NOPWD：pwd)");
                            wifiUtils.quickConnWifi(mContext, ssid, psw, 0);
                        } else if (ssidType.equals("wep")) {
                            LogTools.debug("voice_camera_config", "2 connect ap：conn wifi ssid=" + ssid
                                    + ", ssidType=" + ssidType
                                    + ", (WEP：pwd)");
                            wifiUtils.quickConnWifi(mContext, ssid, psw, 1);
                        } else if (ssidType.equals("wpa")) {
                            LogTools.debug("voice_camera_config", "2 connect ap：conn wifi ssid=" + ssid
                                    + ", ssidType=" + ssidType
                                    + ", (WPA：pwd)");
                            wifiUtils.quickConnWifi(mContext, ssid, psw, 2);
                        }
                    }
                }
                // Checking isOpenWifiListen and runStatus under the same lock release() holds
                // prevents registering twice or registering after release.
                synchronized (VoiceApModel.this) {
                    if (!isOpenWifiListen && runStatus != RUN_STATUS.RELEASE) {
                        wifiReceiverOp(true);
                    }
                }
            }
        }.start();
    }

    @Override
    public void cancelConnectDialog() {
        LogTools.debug("voice_camera_config", "2 connect ap：---cancelConnectDialog---");
        if (mConnectApTimerTask != null) {
            mConnectApTimerTask.cancel();
            mConnectApTimerTask = null;
        }
        coverConnect();
    }

    @Override
    public void pwdWrongCgi(String pwd) {
        LogTools.debug("voice_camera_config", "3 config device：pwd wrong"
                + ", ####statusWiFi#####=" + statusWiFi);
        if (mConnectApTimerTask != null) {
            mConnectApTimerTask.cancel();
            mConnectApTimerTask = null;
        }
        coverConnect();
        pwdDevice = pwd;
        getDeviceUid(pwdDevice);
    }

    /**
     * Each resumed tick increments CONNECT_COUNT and shows 60 minus it, floored at 0. On every
     * fifth tick, if the phone is off doorSSID or Wi-Fi is down while still in CONNECT_AP, it
     * rejoins. After tick 60 it cancels itself and reports the timeout: kind 1 while joining the
     * hotspot, kind 2 for later steps.
     */
    class ConnectApTimerTask extends TimerTask {
        @Override
        public void run() {
            if (runStatus == RUN_STATUS.RESUME) {
                CONNECT_COUNT++;
                currentTime = CONNECT_SUM - CONNECT_COUNT;
                if (currentTime < 0) {
                    currentTime = 0;
                }
                if(null!= mCallBackView){
                    mCallBackView.showTIme(currentTime);
                }


                if (CONNECT_COUNT % 5 == 0) {
                    if (!WifiUtils.getCurrentSSIDName(mContext).replace("\"", "").equals(doorSSID) || !WifiUtils.isWifiConnected(mContext)) {
                        if (statusWiFi == STATUS.CONNECT_AP && typeAP == TYPE.AP) {
                            // The cipher type is only logged here; connectAp determines it again
                            // itself.
                            String ssidType = connectAp.getCipherType(mContext, doorSSID);
                            LogTools.debug("voice_camera_config", "2 connect ap：TimerTask doorSSID=" + doorSSID
                                    + ", ssidType=" + ssidType);
                            connectAp(doorSSID, doorPWD);
                        }
                    }
                }


                // For example, tick 61 shows 0 remaining and enters this block; tick 60 shows 0
                // but has not timed out yet.
                if (CONNECT_COUNT > CONNECT_SUM) {
                    if (mConnectApTimerTask != null) {
                        mConnectApTimerTask.cancel();
                        mConnectApTimerTask = null;
                    }
                    if (statusWiFi == STATUS.CONNECT_AP) {
                        LogTools.debug("voice_camera_config", "2 connect ap：TimerTask timeout!!!!!");
                        if (mCallBackView != null) {
                            mCallBackView.connectTimeOut(1, doorSSID);
                        }
                    } else if (statusWiFi == STATUS.SEND_CGI || statusWiFi == STATUS.CONNECT_WIFI || statusWiFi == STATUS.BIND_DEVICE) {
                        // Marking TIME_OUT stops any later bindShow or bind call from reaching the
                        // view after the timeout has been reported.
                        timeoutStatus = TIMEOUT_STATUS.TIME_OUT;
                        LogTools.debug("voice_camera_config", "3 config device：TimerTask timeout!!!!!!");
                        DualauthenticationManager.getInstance().stop();
                        if (mCallBackView != null) {
                            mCallBackView.connectTimeOut(2, "");
                        }
                    }
                }


            }

        }
    }

    /**
     * Callers cancel the previous task before calling this, otherwise two tasks would share and
     * double-count CONNECT_COUNT.
     */
    protected void coverConnect() {
        CONNECT_COUNT = 0;
        mConnectApTimerTask = new ConnectApTimerTask();
        timer.schedule(mConnectApTimerTask, 0, 1000);
    }

    /**
     * The flag is set before registering or unregistering. Any exception is swallowed, including
     * the IllegalArgumentException Android throws when unregistering a receiver that is not
     * registered.
     */
    public void wifiReceiverOp(boolean isStart) {
        try {
            if (wifiReceiver == null) {
                wifiReceiver = new NewWifiReceiver(wifiHandler);
            }

            if (isStart) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                isOpenWifiListen = true;
                mContext.registerReceiver(wifiReceiver, filter);
            } else {
                isOpenWifiListen = false;
                mContext.unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {
        }
    }

    private String HasDigitResult(String content) {
        // 判断是否含有数字
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
            return getNumbers(content);
        } else {
            // 不含数字返回空字符串
            return "";
        }
    }

    /**
     * find() stops at the first maximal match, so "IPC-12ab34" gives "12", not "1234".
     */
    private String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    //*****************************Connect AP End************************************//

    //*****************************Set Wifi Info Start************************************//

    protected void getDeviceUid(final String pwd) {
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String urls = String.format("http://" + strIp + "/get_status.cgi?" +
                        "loginuse=admin&loginpas=%s", URLEncoder.encode(pwd));
                LogTools.debug("voice_camera_config", "3 config device：getDeviceUid");
                VscamApi.L().runGet(urls, new GetCameraUidCallBack());
            }

        });

    }

    /**
     * Failure retries for as long as statusWiFi stays SEND_CGI. A reply is handled in this order:
     * wrong password, invalid UID, unrecognised UID format, success.
     */
    private class GetCameraUidCallBack implements ApiCallBack {

        @Override
        public void onFailure(String err) {
            LogTools.debug("voice_camera_config", "3 config device：GetCameraUidCallBack onError!!!");
            if (statusWiFi == STATUS.SEND_CGI) {
                getDeviceUid(pwdDevice);
            }
        }

        @Override
        public void onResponse(int code, String result) {
            // realdeviceid is preferred; when it is "-1" or empty, deviceid is used instead.
            uidSearch = MyStringUtils.spitValue(result, "realdeviceid").replace("\"", "");
            String uuid = MyStringUtils.spitValue(result, "deviceid").replace("\"", "");
            if (uidSearch == null || uidSearch.equals("-1") || uidSearch.equals("")) {
                uidSearch = uuid;
            }
            String resultPwd = MyStringUtils.spitValue(result, "result").replace("\"", "");
            try {
                // "-1" maps to "0" and "1" maps to "DB1". Any other value keeps model as it was,
                // and a parsing exception is ignored.
                String lowPower = MyStringUtils.spitValue(result, "support_low_power").replace("\"", "");
                if (lowPower.equals("-1")) {
                    model = "0";
                } else if (lowPower.equals("1")) {
                    model = "DB1";
                }
            } catch (Exception e) {
            }

            LogTools.debug("voice_camera_config", "GetCameraUidCallBack onResponse uidSearch=" + uidSearch
                    + ", uuid=" + uuid
                    + ", resultPwd=" + resultPwd
                    + ", model=" + model
                    + ", results=" + result);
            //pwd wrong
            if (resultPwd.contains("Auth Failed")) {
                if (mCallBackView != null) {
                    mCallBackView.pwdWrong(result);
                }
            } else {
                //failed1
                try {
                    // For an invalid UID the chosen hotspot is dropped from the candidates, the
                    // countdown stops, the step becomes OVER and the view gets the shrunken list.
                    // With no candidates or no view it returns without changing state, so the
                    // countdown keeps running.
                    if (VuidUtils.isInvalidUid(uidSearch)) {
                        LogTools.debug("camera_config", "GetCameraUidCallBack is invalid uid");
                        if (doorBellLists != null && doorBellLists.size() > 0) {
                            for (int j = 0; j < doorBellLists.size(); j++) {
                                if (doorBellLists.get(j).getSSID().equals(doorSSID)) {
                                    doorBellLists.remove(j);
                                    break;
                                }
                            }
                            LogTools.debug("camera_config", "GetCameraUidCallBack is invalid uid size=" + doorBellLists.size());
                            if(mCallBackView!=null){
                                if (mConnectApTimerTask != null) {
                                    mConnectApTimerTask.cancel();
                                    mConnectApTimerTask = null;
                                }
                                CONNECT_COUNT = 0;
                                statusWiFi = STATUS.OVER;
                                mCallBackView.invalidUid(uidSearch, doorBellLists);
                                return;
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //failed2
                if (!VuidUtils.isVuid(uidSearch) && !StringUtils.uidFormat(uidSearch)) {
                    if (mCallBackView != null) {
                        mCallBackView.cgiFail(result);
                    }
                    return;
                }
                //success
                if (VuidUtils.isVuid(uidSearch)) {
                    DualauthenticationData.getInstance().putVuidTempUid(mContext, uidSearch, uuid);
                }
                devicesScanWifiInfo();
            }
        }
    }
    /**
     * Asks the device to look for wifiSSID; its reply decides which set_wifi variant is sent.
     */
    private void devicesScanWifiInfo() {
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String urls = String.format("http://" + strIp + "/wifi_scan.cgi?" +
                            "ssid=%s" +
                            "&loginuse=admin" +
                            "&loginpas=%s"
                        , URLEncoder.encode(wifiSSID), URLEncoder.encode(pwdDevice));
                    LogTools.debug("voice_camera_config", "3 config device：devicesScanWifiInfo ssid=" + wifiSSID);
                    VscamApi.L().runGet(urls, new ScanWifiInfoCallBack());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * A support_correct value of "1" selects the short set_wifi carrying the phone's MAC. Any
     * other reply, or a failure, falls back to reading the device's scan list and sending the full
     * form.
     */
    private class ScanWifiInfoCallBack implements ApiCallBack {

        @Override
        public void onFailure(String err) {
            LogTools.debug("voice_camera_config", "3 config device：ScanWifiInfoCallBack onFailure onError!!!!");
            getDevicesWifiListInfo();
        }

        @Override
        public void onResponse(int code, String result) {
            LogTools.debug("voice_camera_config", "3 config device：ScanWifiInfoCallBack onResponse results=" + result);
            if ("1".equals(MyStringUtils.spitValue(result, "support_correct"))) {
                setWifiInfo2();
            } else {
                getDevicesWifiListInfo();
            }
        }
    }

    private void getDevicesWifiListInfo() {
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String urls = String.format("http://" + strIp + "/get_wifi_scan_result.cgi?" +
                        "loginuse=admin&loginpas=%s", URLEncoder.encode(pwdDevice));
                LogTools.debug("voice_camera_config", "3 config device：getDevicesWifiListInfo");
                VscamApi.L().runGet(urls, new GetDevicesWifiListInfoCallBack());
            }

        });
    }

    /**
     * Failure is only logged, so the flow waits until ConnectApTimerTask reports a kind 2 timeout.
     */
    private class GetDevicesWifiListInfoCallBack implements ApiCallBack {

        @Override
        public void onFailure(String err) {
            LogTools.debug("voice_camera_config", "3 config device：GetDevicesWifiListInfoCallBack onFailure");
        }

        @Override
        public void onResponse(int code, String result) {
            // ap_number must parse as an integer. The device's entries ap_ssid[0] through
            // ap_ssid[ap_number-1] are then compared with wifiSSID.
            int apNumber = Integer.valueOf(MyStringUtils.spitValue(result, "ap_number"));
            int n = -1;
            for (int i = 0; i < apNumber; i++) {
                String newSsid = MyStringUtils.spitValue(result, "ap_ssid[" + i + "]");
                LogTools.debug("voice_camera_config", "3 config device：GetDevicesWifiListInfoCallBack onResponse onResponse newSsid[" + i + "]=" + newSsid);
                // Values arrive wrapped in quotes, so the first and last characters are cut before
                // comparing. For example, "\"Home\"" becomes "Home". With several matches the last
                // index wins.
                if (newSsid.substring(1, newSsid.length() - 1).equals(wifiSSID)) {
                    n = i;
                }
            }
            // Used when wifiSSID is not in the device's list: security "2" and mode "0", sent
            // together with the user's SSID.
            String newSsid0 = "", newMac0 = "", newSecurity0 = "2", newDbm0_0 = "", newDbm1_0 = "", newMode0 = "0", newChannel0 = "";
            if (n != -1) {
                // On a match, the SSID sent is the device's own spelling, and the security and
                // mode come from that same entry.
                newSsid0 = MyStringUtils.spitValue(result, "ap_ssid[" + n + "]").replace("\"", "");
                LogTools.debug("voice_camera_config", "3 config device：GetDevicesWifiListInfoCallBack onResponse wifiIndex=" + n + ", newSsid=" + newSsid0);
                newMac0 = MyStringUtils.spitValue(result, "ap_mac[" + n + "]").replace("\"", "");
                newSecurity0 = MyStringUtils.spitValue(result, "ap_security[" + n + "]").replace("\"", "");
                newDbm0_0 = MyStringUtils.spitValue(result, "ap_dbm0[" + n + "]").replace("\"", "");
                newDbm1_0 = MyStringUtils.spitValue(result, "ap_dbm1[" + n + "]").replace("\"", "");
                newMode0 = MyStringUtils.spitValue(result, "ap_mode[" + n + "]").replace("\"", "");
                newChannel0 = MyStringUtils.spitValue(result, "ap_channel[" + n + "]").replace("\"", "");
                setWifiInfo(newSsid0, wifiPWD, newSecurity0, newMode0, null);
            } else {
                setWifiInfo(wifiSSID, wifiPWD, newSecurity0, newMode0, null);
            }
        }
    }

    /**
     * authtype is fixed at 2. The MAC is inserted without URL encoding, while SSID and passwords
     * are encoded.
     */
    private void setWifiInfo2() {
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String urls = "http://" + strIp;
                String userid = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "userid", "");

                urls = String.format(urls +
                                "/set_wifi.cgi?" +
                                "userId=%s" +
                                "&ssid=%s" +
                                "&mac=%s" +
                                "&authtype=2" +
                                "&wpa_psk=%s" +
                                "&loginuse=admin" +
                                "&loginpas=%s"
                        , userid, URLEncoder.encode(wifiSSID), wifiMac, URLEncoder.encode(wifiPWD), URLEncoder.encode(pwdDevice));
                LogTools.debug("voice_camera_config", "3 config device：setWifiInfo2 ssid=" + wifiSSID + ", mac=" + wifiMac);
                VscamApi.L().runGet(urls, new SetWifiInfo2CallBack());
            }

        });
    }

    /**
     * Both outcomes lead to the same next step. A failed request still moves to CONNECT_WIFI and
     * rejoins the home network, and the handler's next connection event then moves on to
     * BIND_DEVICE.
     */
    private class SetWifiInfo2CallBack implements ApiCallBack {

        @Override
        public void onFailure(String err) {
            statusWiFi = STATUS.CONNECT_WIFI;
            LogTools.debug("voice_camera_config", "3 config device：SetWifiInfo2CallBack onFailure error!!!! #####statusWiFi#####=" + statusWiFi);
            if(null!= mCallBackView){
                mCallBackView.step(2);
            }
            connectAp(wifiSSID, wifiPWD);
        }

        @Override
        public void onResponse(int code, String result) {
            statusWiFi = STATUS.CONNECT_WIFI;
            LogTools.debug("voice_camera_config", "3 config device：SetWifiInfo2CallBack onResponse #####statusWiFi#####=" + statusWiFi + ", results=" + result);
            if(null!= mCallBackView){
                mCallBackView.step(2);
            }
            connectAp(wifiSSID, wifiPWD);
        }
    }

    /**
     * newChannel only appears in the log; the URL always carries channel=13 with WEP keys empty
     * and encrypt 0.
     */
    private void setWifiInfo(final String newSsid, final String newPass, final String newSecurity, final String newMode, final String newChannel) {
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogTools.debug("voice_camera_config", "3 config device：setWifiInfo ssid=" + newSsid
                        + ", security=" + newSecurity
                        + ", model=" + newMode
                        + ", channel=" + newChannel);
                String urls = "http://" + strIp;
                String userid = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "userid", "");

                urls = String.format(urls +
                                "/set_wifi.cgi?" +
                                "userId=%s" +
                                "&enable=1" +
                                "&ssid=%s" +
                                "&encrypt=0" +
                                "&defkey=0" +
                                "&key1=" +
                                "&key2=" +
                                "&key3=" +
                                "&key4=" +
                                "&authtype=%s" +
                                "&keyformat=0" +
                                "&key1_bits=0" +
                                "&key2_bits=0" +
                                "&key3_bits=0" +
                                "&key4_bits=0" +
                                "&channel=13" +
                                "&mode=%s" +
                                "&wpa_psk=%s" +
                                "&loginuse=admin" +
                                "&loginpas=%s"
                        , userid, URLEncoder.encode(newSsid), newSecurity, newMode, URLEncoder.encode(newPass), URLEncoder.encode(pwdDevice));
                LogTools.debug("voice_camera_config", "3 config device：setWifiInfo send");
                VscamApi.L().runGet(urls, new SetWifiInfoCallBack());
            }

        });
    }

    /**
     * Like SetWifiInfo2CallBack, success and failure both continue to rejoining the home network.
     */
    private class SetWifiInfoCallBack implements ApiCallBack {

        @Override
        public void onFailure(String err) {
            statusWiFi = STATUS.CONNECT_WIFI;
            LogTools.debug("voice_camera_config", "3 config device：SetWifiInfoCallBack onFailure error!!!! #####statusWiFi#####=" + statusWiFi);
            if(null!= mCallBackView){
                mCallBackView.step(2);
            }
            connectAp(wifiSSID, wifiPWD);
        }

        @Override
        public void onResponse(int code, String result) {
            statusWiFi = STATUS.CONNECT_WIFI;
            LogTools.debug("voice_camera_config", "3 config device：SetWifiInfoCallBack onResponse #####statusWiFi#####=" + statusWiFi + ", results=" + result);
            if(null!= mCallBackView){
                mCallBackView.step(2);
            }
            connectAp(wifiSSID, wifiPWD);
        }
    }

    //*****************************Set Wifi Info End************************************//

    //*****************************Bind Device Start************************************//

    class MsgCallBack implements DualauthenticationManager.dualauthenticationCallBack {

        @Override
        public void resultCallBack(DualauthenticationManager.DUALAUTHENTICATION_STATUS status, String did, String pwd) {
            if (status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_major_pwd_error) {
                DualauthenticationManager.getInstance().stop();
            } else if (status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_minor_pwd_error) {
                DualauthenticationManager.getInstance().stop();
            } else if (status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_status_success) {
                DualauthenticationManager.getInstance().stop();
                isDualauthentication = true;
                dualauthenticationPwd = pwd;
                bindShow(did);
            } else if (status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_no_support) {
                DualauthenticationManager.getInstance().stop();
                isDualauthentication = false;
                bindShow(did);
            }
        }

        @Override
        public void offline(String did) {
            DualauthenticationManager.getInstance().stop();
            isDualauthentication = false;
            bindShow(uidSearch);
        }

        @Override
        public void invalid(String did) {
            DualauthenticationManager.getInstance().stop();
            isDualauthentication = false;
            bindShow(uidSearch);
        }

        @Override
        public void timeOut(String did) {
            DualauthenticationManager.getInstance().stop();
            isDualauthentication = false;
            bindShow(uidSearch);
        }
    }

    /**
     * Runs on a new thread after one second. When CheckCameraInfo returns false, the local record
     * is refreshed with the current password and permission, an update is queued and
     * alreadyHaveDevice is reported. Otherwise the model is saved, public binding is chosen and
     * the UID enters didListResume.
     */
    private void cameraSuce(final String did) {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!LocalCameraData.CheckCameraInfo(did)) {
                    LogTools.debug("voice_camera_config", "4 bind：local have!!!!!!!!!!!!!!!!!!! uid=" + did + ", doorName=" + doorName);
                    String name = LocalCameraData.getCameraName(did);

                    // addCameraHome uses doorName, while the queued update below uses the name
                    // read from local data.
                    DualauthenticationData.getInstance().addCameraHome(did, doorName, 2);
                    LocalCameraData.updateCameraPwd(did, pwdDevice);
                    DualauthenticationData.getInstance().putPermissionToLocal(did, "camera_general");
                    DualauthenticationData.getInstance().putCameraPwdTodb(did, pwdDevice);
                    DualauthenticationData.getInstance().putPermissionTodb(did, "camera_general");
                    DualauthenticationData.getInstance().putSecurityPwdTodb(did, "");

                    CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(did, pwdDevice, name, "camera_general", false, model);
                    CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean, 5, null);

                    if (mCallBackView != null) {
                        mCallBackView.alreadyHaveDevice();
                    }
                    return;
                }
                //save Model 使用
                LogTools.debug("common", "Model：save did=" + did + ", model=" + model);
                MySharedPreferenceUtil.saveModel(mContext, did, model, 0);


                isDualauthentication = false;
                bindShow(did);
                addDidResume(did);
            }
        }.start();
    }

    /**
     * Does nothing after a timeout. Otherwise it stops the connect countdown before showing the
     * dialog, so the timeout cannot fire while the user names the device.
     */
    private void bindShow(final String did) {
        if (timeoutStatus == TIMEOUT_STATUS.TIME_OUT) {
            return;
        }
        if (mConnectApTimerTask != null) {
            mConnectApTimerTask.cancel();
            mConnectApTimerTask = null;
        }
        if (mCallBackView != null) {
            mCallBackView.bindShow(did);
        }
    }

    @Override
    public void bindDevice(String did, String name) {
        LogTools.debug("voice_camera_config", "4 bind：uid=" + did + ", name=" + name);
        this.doorName = name;
        if (isDualauthentication) {
            bindDual(uidSearch, dualauthenticationPwd);
        } else {
            bindPublic(uidSearch);
        }
    }

    /**
     * In the callback, 550 reports a timeout message and leaves the UID in didListResume. Code
     * 200, any other code and failed() all count as success: isReset is set, the UID is removed
     * and setWIFISuccess is reported.
     */
    private void bindPublic(final String did) {
        if (timeoutStatus == TIMEOUT_STATUS.TIME_OUT) {
            return;
        }
        //save Model 使用
        LogTools.debug("common", "Model：save did=" + did + ", model=" + model);
        MySharedPreferenceUtil.saveModel(mContext, did, model, 0);
        CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(did, pwdDevice, doorName, "camera_general", false, model, 2);
        CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean, 3, new CameraUpdateToos.AddCallBack() {
            @Override
            public void callBack(int code) {
                LogTools.debug("camera_config", "4 bind camera ：bind public add callback code=" + code);
                statusWiFi = STATUS.OVER;
                if (code == 200) {
                    isReset = true;
                    removeDidResume(did);
                    if (mCallBackView != null) {
                        mCallBackView.setWIFISuccess();
                    }
                } else if (code == 550) {
                    if (mCallBackView != null) {
                        mCallBackView.connectWifiFailOther(mContext.getResources().getString(R.string.sensor_add_timeout_restart));
                    }
                } else {
                    removeDidResume(did);
                    isReset = true;
                    if (mCallBackView != null) {
                        mCallBackView.setWIFISuccess();
                    }
                }
            }

            @Override
            public void failed() {
                LogTools.debug("camera_config", "4 bind camera ：bind public add callback failed");
                isReset = true;
                removeDidResume(did);
                if (mCallBackView != null) {
                    mCallBackView.setWIFISuccess();
                }
            }
        });
    }

    /**
     * Same as bindPublic except that the request carries the dual-authentication password and
     * permission. failed() reports an error toast instead of success and leaves statusWiFi and
     * didListResume unchanged.
     */
    private void bindDual(final String did, final String dualPwd) {
        if (timeoutStatus == TIMEOUT_STATUS.TIME_OUT) {
            return;
        }
        //save Model 使用
        LogTools.debug("common", "Model：save did=" + did + ", model=" + model);
        MySharedPreferenceUtil.saveModel(mContext, did, model, 0);

        CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(did, dualPwd, doorName, "camera_major", false, model, 2);
        CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean, 5, new CameraUpdateToos.AddCallBack() {
            @Override
            public void callBack(int code) {
                LogTools.debug("camera_config", "4 bind camera ：bind dualauthentication add callback code=" + code);

                statusWiFi = STATUS.OVER;
                if (code == 200) {
                    removeDidResume(did);
                    isReset = true;
                    if (mCallBackView != null) {
                        mCallBackView.setWIFISuccess();
                    }
                } else if (code == 550) {
                    if (mCallBackView != null) {
                        mCallBackView.connectWifiFailOther(mContext.getResources().getString(R.string.sensor_add_timeout_restart));
                    }
                } else {
                    removeDidResume(did);
                    isReset = true;
                    if (mCallBackView != null) {
                        mCallBackView.setWIFISuccess();
                    }
                }
            }

            @Override
            public void failed() {
                LogTools.debug("camera_config", "4 bind camera ：bind public add callback failed");
                if (mCallBackView != null) {
                    mCallBackView.connectWifiFailOther(mContext.getResources().getString(R.string.smartlife_click_check_toast1));
                }
            }
        });
    }

    /**
     * Tries the localized base name followed by 1, then 2, up to 99, taking the first for which
     * getCameraSameName returns false. If all 99 are taken it returns "IPcam".
     */
    private String getCameraName() {
        String name = "IPcam";
        for (int i = 1; i < 100; i++) {
            if (LocalCameraData.getCameraSameName(mContext.getResources().getString(vstc.BDRD.client.R.string.net_carema) + i) == false) {
                name = mContext.getResources().getString(vstc.BDRD.client.R.string.net_carema) + i;
                break;
            }
        }

        return name;
    }

    //*****************************Bind Device End************************************//

    class MKTimerTask extends TimerTask {
        @Override
        public void run() {
            if (runStatus == RUN_STATUS.RESUME) {
                SEARCHTIMES += 1;
                // This local shadows the connect countdown field of the same name; only the view
                // sees it.
                int currentTime = SEARCHTIMES_NUM_SUM - SEARCHTIMES;
                LogTools.debug("camera_config", "MKTimerTask run SEARCHTIMES=" + SEARCHTIMES);
                if (currentTime < 0) {
                    currentTime = 0;
                }
                if (mCallBackView != null) {
                    mCallBackView.showTIme(currentTime);
                }
                if (SEARCHTIMES > SEARCHTIMES_NUM_SUM) {
                    SEARCHTIMES = 0;
                    if (mMKTimerTask != null) {
                        mMKTimerTask.cancel();
                        mMKTimerTask = null;
                    }
                    LogTools.debug("voice_camera_config", "1 search： time out!!!!!! doorBellLists=" + doorBellLists);
                    if (doorBellLists == null || doorBellLists.size() <= 0) {
                        if (mCallBackView != null) {
                            mCallBackView.searchResult(null);
                        }
                    } else {
                        if (mCallBackView != null) {
                            mCallBackView.searchResult(doorBellLists);
                        }
                    }
                }
                if (SEARCHTIMES < SEARCHTIMES_NUM_UPDATE) {
                    serachWifiList();
                } else {
                    LogTools.debug("voice_camera_config", "1 search： time check!!! doorBellLists=" + doorBellLists);
                    if (doorBellLists.size() > 0) {
                        SEARCHTIMES = 0;
                        if (mMKTimerTask != null) {
                            mMKTimerTask.cancel();
                            mMKTimerTask = null;
                        }

                        if (mCallBackView != null) {
                            mCallBackView.searchResult(doorBellLists);
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list makes this a no-op, and the contains check keeps each UID once.
     */
    private void addDidResume(String did) {
        if (didListResume == null) {
            return;
        }
        if (!didListResume.contains(did)) {
            didListResume.add(did);
        }
    }

    /**
     * List.remove(Object) drops the first equal entry; a UID that is absent leaves the list
     * unchanged.
     */
    private void removeDidResume(String did) {
        if (didListResume == null) {
            return;
        }
        didListResume.remove(did);
    }
}
