/*
 * Runs the phone-side steps for adding a doorbell or camera over its own Wi-Fi access point. A
 * one-second Timer scans for matching SSIDs and hands them to the view. Once the user picks one,
 * the phone joins that AP and reads the device id over the device's local HTTP CGI interface. It
 * then sends the home network credentials, rejoins the home network and binds the device to the
 * account. The status field steps from CONNECT_DOOR_WIFI to SEND_WIFI_CGI, CHANGE_WIFI and
 * SAVE_DEVICES, moved on by wifiHandler broadcasts and by HTTP callbacks on a shared thread pool,
 * while a second Timer task watches for timeouts. setWifi supplies the home network these CGI
 * requests use, and release ends the timers, the receiver and the service binding.
 */
package vstc.BDRD.mk.addvideodoor.model;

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
import vstc.BDRD.bean.BindSmartBean;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.mk.addvideodoor.view.IAddVideoDoorSearchView;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateBean;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationManager;
import vstc.BDRD.mk.dualauthentication.crl.VuidUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.WifiUtils;
import vstc.device.smart.db.SmartSharedPreferenceDefine;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * Acts as the model for the search screen and also takes the view's callbacks, so both sides of
 * the presenter contract land on one object whose fields are read and written from the Timer
 * thread, pool threads, plain threads and the handler thread.
 */
public class AddVideoDoorSearchModel implements IAddVideoDoorSearchModel , IAddVideoDoorSearchView.IAddVideoDoorSearchViewCallBackModel {

    protected final String TAG = getClass().getName();
    protected Context mContext;

    // call back
    protected IAddVideoDoorSearchModelCallBackView mCallBackView;

    // doorbell aps found by scan
    protected ArrayList<BindSmartBean> doorBellLists = new ArrayList<BindSmartBean>();

    // ap switch Timer Task
    private MKTimerTask mMKTimerTask;
    /**
     * Watches the AP connection; connectDoorWifi(ssid, pwd, name) cancels any previous instance
     * and schedules a fresh one, so at most one monitor runs from this class.
     */
    protected ConnectTimerTask mConnectTimerTask;
    /**
     * One Timer thread runs both MKTimerTask and ConnectTimerTask; release cancels it and sets it
     * to null, so cancelConnectDialog and connectDoorWifi cannot schedule work after release.
     */
    protected Timer timer = new Timer();

    /**
     * True while wifiReceiver is registered; it is read and written inside synchronized blocks on
     * this object so the join thread and release agree on whether registration happened.
     */
    private boolean isOpenWifiListen = false;
    // login db
    private LoginTokenDB loginDB;

    // wifi
    private NewWifiReceiver wifiReceiver;
    private ConnectAp connectAp;
    private WifiUtils wifiUtils;

    // wifi data
    protected String   doorSSID = "";
    protected String   doorPWD  = "";
    /**
     * Device id read from get_status.cgi; it is later used to bind and, for invalid ids, passed to
     * the view.
     */
    protected String uidSearch = "";
    /**
     * Optional digit filter for scanning: when non-empty, an SSID is kept only if its first run of
     * digits equals this value.
     */
    protected String numWifi;
    protected String wifiSSID = "";
    protected String wifiPWD = "";
    protected String doorName = "";
    protected String wifiMac = "";
    private String dualUid;

    private int option = 0xFFFF;
    /**
     * Current step of the add flow; release sets it to null, which stops the id-query retry loop
     * and makes wifiHandler ignore further broadcasts.
     */
    protected STATUS status = STATUS.CONNECT_DOOR_WIFI;
    /**
     * Model tag saved with the device and sent in bind requests; GetCameraUidCallBack overwrites
     * it from the support_low_power field.
     */
    protected String model = "DB1";
    private int saveTime = 0;
    /**
     * SSID prefixes accepted by the scan, with or without a leading "@"; setCameraModel(true)
     * replaces both, and the pair also picks the first argument of every connectTimeOut call (1
     * for the camera prefixes, 2 otherwise).
     */
    protected String wifiPrefix = "DoorBell-";
    protected String wifiPrefixBackUp = "DoorBell-";

    /**
     * Screen lifecycle as seen by the model; both Timer tasks do nothing unless this is RESUME,
     * and DESTORY stops a late join thread from registering the receiver.
     */
    protected enum ON {
        RESUME,PAUSE,STOP,DESTORY,INIT
    }
    // CONNECT TYPE
    protected enum TYPE {
        /**
         * How the AP is reached; the reconnect retry in ConnectTimerTask runs only for AP_NO or
         * AP_SET, while its final CGI timeout reports need AP_HAS.
         */
        AP_HAS,AP_NO,AP_SET,NO
    }
    // CONNECT STATUS
    protected enum STATUS{
        /**
         * Steps in the order they occur: join the device AP, query it over HTTP, rejoin the home
         * network, then bind.
         */
        CONNECT_DOOR_WIFI,SEND_WIFI_CGI,CHANGE_WIFI,SAVE_DEVICES
    }
    /**
     * Scan countdown length in one-second ticks, so the search gives up after about 60 seconds.
     */
    private final int SEARCHTIMES_SUM = 60;
    protected  int SEARCHTIMES = 0;
    /**
     * Connection watch length in ticks; with the 3 second start delay the monitor reports a
     * timeout about 123 seconds after joining starts.
     */
    private final int CONNECT_SUM = 120;
    protected int CONNECT_COUNT = 0;
    /**
     * Tick count after which auto mode asks the user to switch Wi-Fi by hand; set to 6 for one
     * phone type, then raised back to 100 after the first check, so the prompt can come again from
     * tick 101 to 120.
     */
    private int CONNECT_AUTO = 100;
    /**
     * When true, the code never calls quickConnWifi again after the first join attempt, and a
     * connect broadcast for another SSID is not answered with a rejoin.
     */
    protected boolean isAutoConnect = false;
    protected TYPE typeAP = TYPE.AP_HAS;
    protected ON appOn = ON.INIT;
    protected String strIp = "192.168.168.1:81";

    /**
     * Static list of device ids whose public bind has been started but not finished; it is shared
     * by all instances and emptied by each new model.
     */
    public static List<String> didListResume = new ArrayList<String>();
    /**
     * Static flag set once a bind attempt completes with anything but 550; each new model clears
     * it.
     */
    public static boolean isReset = false;
    /**
     * Static flag that the constructor resets to 0 and connectDoorWifi(ssid, pwd, name) sets to 1
     * when joining starts.
     */
    public static int wifiSwitch = 0;
    /**
     * Resets the shared static state, binds the dual-authentication service and starts the scan
     * countdown; appOn begins as INIT, so the countdown does not advance until onResume.
     */
    public AddVideoDoorSearchModel(Context context){
        this.mContext = context;
        typeAP = TYPE.AP_HAS;
        SEARCHTIMES = 0;
        wifiSwitch = 0;
        if(didListResume!= null){
            didListResume.clear();
        }
        isReset = false;
        // Paired with msgUnBindService in release; each constructed model must be released to undo
        // this binding.
        DualauthenticationManager.getInstance().msgBindService(mContext);
        mMKTimerTask = new MKTimerTask();
        // Runs every second from now on, but MKTimerTask skips its work while appOn is not RESUME.
        timer.schedule(mMKTimerTask, 0, 1000);
        connectAp = new ConnectAp(mContext);
        wifiUtils = new WifiUtils(mContext);
        loginDB = new LoginTokenDB(mContext);
        String phoneName = SmartSharedPreferenceDefine.getMobileTypen(mContext);
        // For this one phone type, joining is left to the user: auto mode is on and the
        // hand-switch prompt comes after 6 ticks instead of 100.
        if("XIAOMI".equals(phoneName)){
            isAutoConnect = true;
            CONNECT_AUTO = 6;
        }
    }

    @Override
    public void onResume() {
        // Setting RESUME lets both Timer tasks count again; pausing freezes SEARCHTIMES and
        // CONNECT_COUNT without cancelling the tasks.
        appOn = ON.RESUME;
        if(mCallBackView != null) {
            mCallBackView.resetConnectTimeOutView();
        }
    }

    @Override
    public void onPause() {
        appOn = ON.PAUSE;
    }

    @Override
    public void onStop() {
        appOn = ON.STOP;
    }

    /**
     * Scan countdown: each resumed tick advances SEARCHTIMES, updates the shown seconds, scans on
     * every fifth tick and reports a timeout once more than 60 ticks have passed.
     */
    class MKTimerTask extends TimerTask{
        @Override
        public void run() {
            if(appOn == ON.RESUME) {
                // Example: on tick 45 the view shows 15; on tick 61 the raw value is -1 and is
                // clamped to 0.
                SEARCHTIMES++;
                int times = SEARCHTIMES_SUM - SEARCHTIMES;
                times = times < 0 ? 0 : times;

                if (mCallBackView != null) {
                    mCallBackView.showTIme(times);
                }
                // Trips on tick 61; the task cancels itself before reporting, so the timeout is
                // reported once per countdown.
                if (SEARCHTIMES > SEARCHTIMES_SUM) {
                    if(mMKTimerTask != null) {
                        mMKTimerTask.cancel();
                        mMKTimerTask = null;
                    }
                    if (mCallBackView != null) {
                        LogTools.debug("camera_config","MKTimerTask timeout!!!");
                        // Camera prefixes give type 1 and doorbell prefixes type 2; the second
                        // argument 1 marks this as the search timeout, unlike the 2 used by the
                        // connection monitor.
                        int type = !wifiPrefix.equals("IPC-")&&!wifiPrefixBackUp.equals("MC-") ? 2 : 1 ;
                        mCallBackView.connectTimeOut(type, 1);
                    }
                }
                // Scans run on ticks 5, 10, and so on up to 60, twelve in all; tick 61 is not a
                // multiple of 5, so no scan follows the timeout.
                if ((SEARCHTIMES%5) == 0) {
                    serachWifiList();
                }
            }
        }
    }

    // monitor ap connect status
    class ConnectTimerTask extends TimerTask{
        /**
         * Connection monitor for the door AP, started 3 seconds after joining and ticking every
         * second while resumed; in manual mode it retries the join, and after 120 ticks it cancels
         * itself and reports a timeout chosen by how far status got.
         */
        @Override
        public void run() {
            if(appOn == ON.RESUME) {
                CONNECT_COUNT++;
                LogTools.debug("camera_config","2 connect ap：" +
                        "isAutoConnect="+isAutoConnect+", CONNECT_COUNT="+CONNECT_COUNT+", " +
                        "CONNECT_AUTO="+CONNECT_AUTO+", status="+status+
                        ", current ssid="+WifiUtils.getCurrentSSIDName(mContext));
                // Auto mode never retries the join and only checks, after CONNECT_AUTO ticks,
                // whether the phone is still off the door AP during the first step.
                if (isAutoConnect) {
                    if (CONNECT_COUNT > CONNECT_AUTO) {
                        CONNECT_AUTO = 100;
                        // Android reports the current SSID wrapped in quotes, so they are stripped
                        // before comparing with doorSSID.
                        if(!WifiUtils.getCurrentSSIDName(mContext).replace("\"","").equals(doorSSID) && status == STATUS.CONNECT_DOOR_WIFI){
                            LogTools.debug("camera_config","2 connect ap：ago to hand switch!!!");
                            if (mCallBackView != null) {
                                int type = !wifiPrefix.equals("IPC-")&&!wifiPrefixBackUp.equals("MC-") ? 2 : 1 ;
                                mCallBackView.connectTimeOut(type, 2);
                            }
                        }
                    }
                } else {
                    // The manual retry runs every tenth tick, the first at about 12 seconds after
                    // joining starts, and only while still in the first step and off the door AP
                    // or not connected.
                    if(CONNECT_COUNT%10==0){
                        LogTools.debug("camera_config","ConnectTimerTask run...... " +
                                "CONNECT_COUNT="+CONNECT_COUNT+"" +
                                ", status="+status+", typeAP="+typeAP+
                                ", ssid="+WifiUtils.getCurrentSSIDName(mContext).replace("\"","")+
                                ", wifiConected="+WifiUtils.isWifiConnected(mContext));
                        if((!WifiUtils.getCurrentSSIDName(mContext).replace("\"","").equals(doorSSID) || !WifiUtils.isWifiConnected(mContext))
                                && status == STATUS.CONNECT_DOOR_WIFI && (typeAP == TYPE.AP_NO||typeAP == TYPE.AP_SET)){
                            // no connect ap
                            String ssidType = connectAp.getCipherType(mContext, doorSSID);
                            LogTools.debug("camera_config","ConnectTimerTask run doorSSID="+doorSSID+", ssidType="+ssidType);
                            // Camera prefixes join as an open network with no password; otherwise
                            // the AP's cipher type picks the quickConnWifi security argument: 0
                            // for "no", 1 for "wep", 2 for "wpa".
                            if(wifiPrefix.equals("IPC-")||wifiPrefixBackUp.equals("MC-")){
                                wifiUtils.quickConnWifi(mContext, doorSSID, null, 0);
                            } else if(ssidType.equals("no")){
                                if(!wifiPrefix.equals("IPC-")&&!wifiPrefixBackUp.equals("MC-")){
                                    wifiUtils.quickConnWifi(mContext, doorSSID, doorPWD, 0);
                                }else{
                                    wifiUtils.quickConnWifi(mContext, doorSSID, null, 0);
                                }
                            } else if(ssidType.equals("wep")){
                                wifiUtils.quickConnWifi(mContext, doorSSID, doorPWD, 1);
                            } else if(ssidType.equals("wpa")){
                                wifiUtils.quickConnWifi(mContext, doorSSID, doorPWD, 2);
                            }
                        }
                    }
                }
                // Runs on tick 121; the task cancels itself so this report is made once.
                if (CONNECT_COUNT > CONNECT_SUM) {
                    if(mConnectTimerTask != null) {
                        mConnectTimerTask.cancel();
                        mConnectTimerTask = null;
                    }
                    // By Java precedence this reads (on the door AP and connected) or (past the
                    // first step), so a device that already moved on is judged by status rather
                    // than by the current SSID.
                    if(WifiUtils.getCurrentSSIDName(mContext).replace("\"","").equals(doorSSID) && WifiUtils.isWifiConnected(mContext) || status != STATUS.CONNECT_DOOR_WIFI){
                        // Copies the callback into a local first, so a release that nulls the
                        // field on another thread cannot change it between the null check and the
                        // call.
                        IAddVideoDoorSearchModelCallBackView callBackView = mCallBackView;
                        // Reports a CGI timeout only for AP_HAS while the HTTP exchange or the
                        // home-network rejoin is pending, or while saving with a valid uid; in any
                        // other case nothing is reported.
                        if (callBackView != null && typeAP == TYPE.AP_HAS && (status == STATUS.SEND_WIFI_CGI || status == STATUS.CHANGE_WIFI)){
                            callBackView.connectTimeOut(5, 5);
                        } else if(callBackView != null && typeAP == TYPE.AP_HAS && status == STATUS.SAVE_DEVICES && !VuidUtils.isInvalidUid(uidSearch)){
                            callBackView.connectTimeOut(5, 5);
                        }
                    }else {
                        // Still stuck on joining the door AP, so the join timeout is reported with
                        // the same prefix-based type as the scan timeout.
                        if (mCallBackView != null) {
                            int type = !wifiPrefix.equals("IPC-")&&!wifiPrefixBackUp.equals("MC-") ? 2 : 1 ;
                            mCallBackView.connectTimeOut(type, 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passing false keeps the doorbell prefixes; true switches both prefixes, which changes
     * scanning, how the AP is joined and the timeout type.
     */
    @Override
    public void setCameraModel(boolean isCarame){
        if(isCarame){
            wifiPrefixBackUp = "MC-";
            wifiPrefix = "IPC-";
            LogTools.debug("camera_config","wifiPrefix="+isCarame+", wifiPrefixBackUp="+wifiPrefixBackUp);
        }
    }
    /**
     * Stores the home network that later CGI requests send to the device and that the phone
     * rejoins afterwards; numWifi may be null or empty to disable the digit filter.
     */
    @Override
    public void setWifi(String ESSID,String password,String numWifi){
        this.wifiSSID = ESSID;
        this.wifiPWD = password;
        this.numWifi = numWifi;
        LogTools.debug("camera_config","wifiSSID="+wifiSSID+", numWifi="+numWifi);
    }
    @Override
    public void setIAddVideoDoorSearchModelCallBackView(IAddVideoDoorSearchModelCallBackView callBackView){
        this.mCallBackView = callBackView;
    }

    /**
     * Starts the first step: saves the chosen AP, starts the join on a new thread and restarts the
     * connection monitor from zero, so a second call resets the 120-tick budget.
     */
    @Override
    public void connectDoorWifi(String ssid,String pwd,String name) {
        status = STATUS.CONNECT_DOOR_WIFI;
        LogTools.debug("camera_config","ssid="+ssid+", name="+name+", ############status="+status);
        wifiSwitch = 1;
        this.doorName = name;
        connectDoorWifi(ssid, pwd, true);
        if(mConnectTimerTask!=null){
            mConnectTimerTask.cancel();
            mConnectTimerTask = null;
        }
        CONNECT_COUNT = 0;
        mConnectTimerTask = new ConnectTimerTask();
        timer.schedule(mConnectTimerTask,3000,1000);
    }

    /**
     * connect door wifi
     */
    public void connectDoorWifi(final String ssid,final String pwd,final  boolean isSave){
        // With isSave false, as when rejoining the home network, doorSSID and doorPWD keep the
        // device AP values that wifiHandler and the monitor compare against.
        if(wifiSSID == null) return;
        if(isSave){
            doorSSID = ssid;
            doorPWD = pwd;
        }
        new Thread() {
            public void run() {
                super.run();
                String ssidType = connectAp.getCipherType(mContext, ssid);
                LogTools.debug("camera_config","connectDoorWifi ssid="+ssid+", ssidType="+ssidType);
                // The join runs on a plain thread because the cipher lookup and the join request
                // are not run on the caller's thread here.
                if(wifiPrefix.equals("IPC-")||wifiPrefixBackUp.equals("MC-")){
                    wifiUtils.quickConnWifi(mContext, ssid, null, 0);
                } else if(ssidType.equals("no")){
                    if(wifiPrefix.equals("IPC-")||wifiPrefixBackUp.equals("MC-")){
                        wifiUtils.quickConnWifi(mContext, ssid, null, 0);
                    }else{
                        wifiUtils.quickConnWifi(mContext, ssid, pwd, 0);
                    }
                } else if(ssidType.equals("wep")){
                    wifiUtils.quickConnWifi(mContext, ssid, pwd, 1);
                } else if(ssidType.equals("wpa")){
                    wifiUtils.quickConnWifi(mContext, ssid, pwd, 2);
                }
                // Locks on the same object as release, so either the receiver is registered before
                // release unregisters it or the DESTORY check skips registration.
                synchronized (AddVideoDoorSearchModel.this) {
                    if(!isOpenWifiListen && appOn != ON.DESTORY) {
                        wifiReceiverOp(true);
                    }
                }
            };
        }.start();
    }

    @Override
    public void setWifiMac(String mac){
        if(mac!=null){
            this.wifiMac = mac;
            LogTools.debug("camera_config","wifiMac="+wifiMac);
        }
    }

    /**
     * Starts a fresh 60-second scan countdown, for example after the user closes a dialog; any
     * running countdown is cancelled first so only one scans.
     */
    @Override
    public void cancelConnectDialog() {
        if(mMKTimerTask != null) {
            mMKTimerTask.cancel();
            mMKTimerTask = null;
        }
        SEARCHTIMES = 0;
        mMKTimerTask = new MKTimerTask();
        timer.schedule(mMKTimerTask, 0, 1000);
    }

    /**
     * release
     */
    @Override
    public void release() {
        // Tears down the flow; it must be the last call, since the Timer is gone afterwards and
        // status is null.
        LogTools.debug("camera_config","#########release######");
        // Set first so a join thread still running sees DESTORY and does not register the receiver
        // after it is removed here.
        appOn = ON.DESTORY;
        if(mMKTimerTask != null) {
            mMKTimerTask.cancel();
            mMKTimerTask = null;
        }
        if(mConnectTimerTask != null) {
            mConnectTimerTask.cancel();
            mConnectTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        DualauthenticationManager.getInstance().msgUnBindService(mContext);
        setIAddVideoDoorSearchModelCallBackView(null);
        // The same lock as the join thread keeps registration and unregistration from overlapping.
        synchronized (this) {
            wifiReceiverOp(false);
        }
        // A null status ends the id-query retry chain in GetCameraUidCallBack.onFailure and makes
        // wifiHandler skip both of its branches.
        status = null;
        mCallBackView = null;
    }

    /**
     * Runs on the Timer thread; it asks for a scan, then reads whatever results the system
     * currently holds, so the newest scan may show up on a later tick.
     */
    private void serachWifiList(){
        WifiAdmin admin = new WifiAdmin(mContext);
        admin.scanWifiList();
        List<ScanResult> mlist = admin.getWifiList();
        int size = mlist.size();
        LogTools.debug("camera_config","search ap size="+size+", wifiPrefix="+wifiPrefix+", wifiPrefixBackUp="+wifiPrefixBackUp);
        // The list is rebuilt on each scan, so an AP that vanishes drops out on the next pass.
        doorBellLists.clear();
        boolean match = false;
        for(int i =0 ;i<size;i++){

            // Example with numWifi "1234": "DoorBell-1234" is kept, "DoorBell-5678" is dropped;
            // with numWifi null or empty, every SSID with an accepted prefix is kept.
            if(mlist.get(i).SSID.startsWith(wifiPrefix)||mlist.get(i).SSID.startsWith(wifiPrefixBackUp)){
                if (numWifi!=null&&!numWifi.equals("")&&!numWifi.isEmpty()&&!HasDigitResult(mlist.get(i).SSID).equals(numWifi)) {
                    match = false;
                }else{
                    match = true;
                }
            } else if(mlist.get(i).SSID.startsWith("@"+wifiPrefix)||mlist.get(i).SSID.startsWith("@"+wifiPrefixBackUp)){
                if (numWifi!=null&&!numWifi.equals("")&&!numWifi.isEmpty()&&!HasDigitResult(mlist.get(i).SSID).equals(numWifi)) {
                    match = false;
                }else{
                    match = true;
                }
            } else {
                match = false;
            }
            if(match){
                BindSmartBean bindBean = new BindSmartBean();
                bindBean.setSSID(mlist.get(i).SSID);
                doorBellLists.add(bindBean);
            }
        }
        // Any match ends the countdown, so no timeout follows; with no match the list stays empty
        // and scanning goes on every fifth tick.
        if(doorBellLists.size()>0){
            if(mMKTimerTask != null) {
                mMKTimerTask.cancel();
                mMKTimerTask = null;
            }
            if (mCallBackView!=null) {
                mCallBackView.showDoorList(doorBellLists);
            }
        }
    }

    /**
     * wifi 的开关
     */
    public void wifiReceiverOp(boolean isSearch) {
        // Registers the shared receiver for seven Wi-Fi and connectivity actions, or unregisters
        // it; any exception is swallowed, such as Android's error when unregistering a receiver
        // that is not registered.
        try {
            if (wifiReceiver == null) {
                // One receiver instance is created and reused, so unregisterReceiver removes the
                // same object that was registered.
                wifiReceiver = new NewWifiReceiver(wifiHandler);
            }
            if (isSearch) {
                // register wifi broadcasts
                IntentFilter mWifiReceiverFilter = new IntentFilter();
                mWifiReceiverFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                mWifiReceiverFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                mWifiReceiverFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                mWifiReceiverFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                mWifiReceiverFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                mWifiReceiverFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
                mWifiReceiverFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                isOpenWifiListen = true;
                mContext.registerReceiver(wifiReceiver, mWifiReceiverFilter);
            } else {
                isOpenWifiListen = false;
                mContext.unregisterReceiver(wifiReceiver);
            }
        }catch (Exception e){}
    }

    /**
     * Made with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * builds the model, and that thread must have one.
     */
    protected  Handler wifiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // 110: wifi connected
            if (msg.what == 110) {
                LogTools.debug("camera_config","wifiHandler CONNECTED " +
                        "当前ssid="+msg.obj+",设备ssid="+doorSSID+", status="+status);
                // In the first step, a connect to the door SSID moves on to the HTTP query; a
                // connect elsewhere triggers a rejoin unless auto mode is on.
                if(status == STATUS.CONNECT_DOOR_WIFI){
                    if(doorSSID.equals((String)msg.obj)){

                        status = STATUS.SEND_WIFI_CGI;
                        getDeviceUid();
                    }else{
                        if(!isAutoConnect && doorSSID!=null && doorPWD!=null){
                            connectDoorWifi(doorSSID, doorPWD, true);
                        }
                    }
                }else if(status == STATUS.CHANGE_WIFI){
                    status = STATUS.SAVE_DEVICES;
                    cameraSuce(uidSearch);
                }
            }
        }

    };

    /**
     * changeNetwork runs before the request; the pool thread then waits one second before sending
     * get_status.cgi, so a retry from onFailure waits again each time.
     */
    protected void getDeviceUid() {
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                String urls = "http://" + strIp;
                LogTools.debug("camera_config","getDeviceUid url="+urls);
                VscamApi.L().runGet(urls + "/get_status.cgi?loginuse=admin&loginpas=888888",new GetCameraUidCallBack());
            }
        });
    }

    /**
     * Asks the device to scan for the home SSID; the reply decides between the short set_wifi form
     * and the list-based one.
     */
    private void devicesScanWifiInfo(){
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            public void run() {
                String urls = "http://" + strIp + "/wifi_scan.cgi?ssid=%s&loginuse=admin&loginpas=888888";
                urls = String.format(urls, URLEncoder.encode(wifiSSID));
                LogTools.debug("camera_config",
                        "devicesScanWifiInfo scan_wifi=" + urls+", wifiSSID="+wifiSSID);
                VscamApi.L().runGet(urls, new ScanWifiInfoCallBack());
            }
        });
    }

    /**
     * Fallback path: fetches the device's scan list so the home network's security and mode can be
     * taken from it.
     */
    private void  getDevicesWifiListInfo(){
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            public void run() {
                String urls = "http://" + strIp + "/get_wifi_scan_result.cgi?loginuse=admin&loginpas=888888";
                LogTools.debug("camera_config","getDevicesWifiListInfo urls="+urls);
                VscamApi.L().runGet(urls, new GetDevicesWifiListInfoCallBack());
            }
        });
    }
    private class ScanWifiInfoCallBack implements ApiCallBack {
        @Override
        public void onResponse(int code, String results) {
            LogTools.debug("camera_config",
                    "devicesScanWifiInfo onResponse code=" + code + ", results=" + results);
            // "1" means the device reports support_correct and gets the short set_wifi request;
            // any other value, or a failure, takes the list path.
            String value = MyStringUtils.spitValue(results, "support_correct");
            if("1".equals(value)){
                setWifiInfo2();
            }else{
                getDevicesWifiListInfo();
            }
        }

        @Override
        public void onFailure(String e) {
            LogTools.debug("camera_config", "devicesScanWifiInfo onFailure error!!!! e=" + e);
            getDevicesWifiListInfo();
        }
    }

    /**
     * Finds the home SSID in the device's numbered scan list and sends set_wifi with that AP's
     * security and mode; if it is absent, the home SSID is sent with security "2" and mode "0".
     */
    private class GetDevicesWifiListInfoCallBack implements ApiCallBack {
        @Override
        public void onResponse(int code, String results) {
            // ap_number sets how many ap_ssid[i] entries are read, from index 0 upward.
            String ap_number = MyStringUtils.spitValue(results, "ap_number");
            int apNum = Integer.valueOf(ap_number);
            int wifiIndex = -1;
            String newSsid = "";
            for (int i = 0; i < apNum; i++) {
                newSsid = MyStringUtils.spitValue(results, "ap_ssid[" + i + "]");
                LogTools.debug("camera_config",
                        "getDevicesWifiListInfo onResponse code=" + code + ", onResponse newSsid[" + i + "]=" + newSsid);
                // Drops the first and last character, the quotes around the value: "\"Home\""
                // becomes "Home", which is then compared with wifiSSID.
                newSsid = newSsid.substring(1, newSsid.length() - 1);
                // When the SSID appears more than once, the last matching index wins.
                if (newSsid.equals(wifiSSID)) {
                    wifiIndex = i;
                }
            }
            String mac;
            String security = "2";
            String dbm0;
            String dbm1;
            String mode = "0";
            String channel;
            if (wifiIndex != -1) {
                newSsid = MyStringUtils.spitValue(results, "ap_ssid[" + wifiIndex + "]");
                newSsid = newSsid.replace("\"", "");
                LogTools.debug("camera_config",
                        "getDevicesWifiListInfo onResponse wifiIndex=" + wifiIndex+", newSsid="+newSsid);
                mac = MyStringUtils.spitValue(results, "ap_mac[" + wifiIndex + "]");
                mac = mac.replace("\"", "");
                security = MyStringUtils.spitValue(results, "ap_security[" + wifiIndex + "]");
                security = security.replace("\"", "");

                dbm0 = MyStringUtils.spitValue(results, "ap_dbm0[" + wifiIndex + "]");
                dbm0 = dbm0.replace("\"", "");

                dbm1 = MyStringUtils.spitValue(results, "ap_dbm1[" + wifiIndex + "]");
                dbm1 = dbm1.replace("\"", "");

                mode = MyStringUtils.spitValue(results, "ap_mode[" + wifiIndex + "]");
                mode = mode.replace("\"", "");

                channel = MyStringUtils.spitValue(results, "ap_channel[" + wifiIndex + "]");
                channel = channel.replace("\"", "");
            }else {
                newSsid = wifiSSID;
            }
            // setWifiInfo receives the ssid, password, security and mode; the channel argument
            // passed is null.
            setWifiInfo(newSsid, wifiPWD, security, mode, null);
        }

        /**
         * On failure the chain stops here, and the only thing that ends the flow is the connection
         * monitor's timeout.
         */
        @Override
        public void onFailure(String e) {
            LogTools.debug("camera_config", "getDevicesWifiListInfo onFailure e=" + e);
        }
    }

    /**
     * Short set_wifi form: sends the home SSID, the mac from setWifiMac and the home password with
     * a fixed authtype, plus the stored user id.
     */
    private void setWifiInfo2(){
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            public void run() {
                String userId = MySharedPreferenceUtil
                        .getString(BaseApplication.getContext(), "userid", "");
                LogTools.debug("camera_config", "setWifiInfo2 wifiSSID=" + wifiSSID
                        + ", userid=" + userId);
                String urls = "http://" + strIp;
                urls += "/set_wifi.cgi?ssid=%s&mac=%s&authtype=2&wpa_psk=%s&loginuse=admin&loginpas=888888&userId=%s";
                // SSID and password are URL-encoded so spaces and symbols survive in the query
                // string; mac and user id are inserted as they are.
                urls = String.format(urls, URLEncoder.encode(wifiSSID),wifiMac, URLEncoder.encode(wifiPWD), userId);
                // The log line swaps the encoded password for asterisks so it is not written to
                // the log.
                LogTools.debug("camera_config", "setWifiInfo2 set_wifi=" + urls.replace("wpa_psk=" + URLEncoder.encode(wifiPWD), "wpa_psk=***"));
                VscamApi.L().runGet(urls, new SetWifiInfo2CallBack());
            }
        });
    }
    /**
     * Success and failure both move to CHANGE_WIFI and rejoin the home network, so the flow goes
     * on even without a reply.
     */
    private class SetWifiInfo2CallBack implements ApiCallBack {
        @Override
        public void onResponse(int code, String results) {
            LogTools.debug("camera_config", "setWifiInfo2 onResponse code=" + code + ", results=" + results);
            status = STATUS.CHANGE_WIFI;
            connectDoorWifi(wifiSSID, wifiPWD, false);
        }

        @Override
        public void onFailure(String e) {
            LogTools.debug("camera_config", "setWifiInfo2 onFailure error!!!! e=" + e);
            status = STATUS.CHANGE_WIFI;
            connectDoorWifi(wifiSSID, wifiPWD, false);
        }
    }

    /**
     * Full set_wifi form; authtype and mode come from the device's scan list, and the same rejoin
     * follows whatever the reply.
     */
    private void setWifiInfo(final String ssid,final String pwd, final String authtype, final String mode,final String channel){
        WifiUtils.changeNetwork(mContext);
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            public void run() {
                String userId = MySharedPreferenceUtil
                        .getString(BaseApplication.getContext(), "userid", "");
                LogTools.debug("camera_config", "setWifiInfo " +
                        "ssid=" + ssid + ", security=" + authtype + ", model="
                        + mode + ", channel="+ channel + ", userid=" + userId );
                    String urls = "http://" + strIp;
                    urls += "/set_wifi.cgi?enable=1&ssid=%s&encrypt=0&defkey=0&key1=&key2=&key3=&key4=&authtype=%s&keyformat=0&key1_bits=0&key2_bits=0&key3_bits=0&key4_bits=0&channel=13&mode=%s&wpa_psk=%s&loginuse=admin&loginpas=888888&userId=%s";
                    urls = String.format(urls, URLEncoder.encode(ssid), authtype, mode, URLEncoder.encode(pwd), userId);
                    LogTools.debug("camera_config", "set_wifi=" + urls.replace("wpa_psk=" + URLEncoder.encode(pwd), "wpa_psk=***"));
                    VscamApi.L().runGet(urls, new SetWifiInfoCallBack());
            }
        });
    }
    /**
     * Like SetWifiInfo2CallBack, either outcome starts the rejoin with isSave false, so doorSSID
     * keeps the device AP.
     */
    private class SetWifiInfoCallBack implements ApiCallBack {
        @Override
        public void onResponse(int code, String results) {
            LogTools.debug("camera_config", "setWifiInfo onResponse code=" + code + ", results=" + results);
            status = STATUS.CHANGE_WIFI;
            connectDoorWifi(wifiSSID, wifiPWD, false);
        }

        @Override
        public void onFailure(String e) {
            LogTools.debug("camera_config", "setWifiInfo onFailure error!!!!! e=" + e);
            status = STATUS.CHANGE_WIFI;
            connectDoorWifi(wifiSSID, wifiPWD, false);
        }
    }

    /**
     * Runs on a new thread; it waits 3 seconds, then either refreshes an already-stored camera and
     * reports it, or starts a public bind and records the id as pending.
     */
    private void cameraSuce(final String did){
        new Thread() {

            @Override
            public void run() {
                try {
                    sleep(3000);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // Ids are compared case-insensitively: "ABC123" and "abc123" count as the same
                // device.
                for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
                    Map<String, Object> item = LocalCameraData.listItems.get(i);
                    String cameraid = (String) item.get("cameraid");
                    String pass = (String) item.get("camera_pwd");
                    String name = (String) item.get("camera_name");
                    //if the camera is added once
                    if (cameraid.toLowerCase().equals(did.toLowerCase())) {
                        // For a stored device, the local and database records are reset to the
                        // default password and general permission, then an update is queued with
                        // no callback.
                        LocalCameraData.updateCameraPwd(did, "888888");
                        DualauthenticationData.getInstance().putPermissionToLocal(did, "camera_general");
                        DualauthenticationData.getInstance().putCameraPwdTodb(did, "888888");
                        DualauthenticationData.getInstance().putPermissionTodb(did, "camera_general");
                        DualauthenticationData.getInstance().putSecurityPwdTodb(did, "");
                        CameraUpdateBean bean = new CameraUpdateBean(did, "888888", name, "camera_general", false,
                                model);
                        CameraUpdateToos.getInstance().addCameraMessage(bean, 5, null);
                        if(mCallBackView != null) {
                            mCallBackView.alreadyHaveDevice();
                        }
                        return;
                    }
                }
                // bindPublic queues its work and returns, so the id is added to the pending list
                // after the bind request is queued.
                bindPublic(did);
                addDidResume(did);
            };
        }.start();
    }



    private String HasDigitResult(String content) {
        String result = "";
        // matches() must cover the whole string, and the surrounding .* allow it to do so whenever
        // any digit is present.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
            result = getNumbers(content);
        }
        return result;
    }

    /**
     * Returns on the first find, so later digit runs are ignored; the loop body runs at most once.
     */
    private String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * Saves the model for this id, then queues a general-permission bind named doorName; any
     * result except 550 clears the pending id, sets isReset and reports success.
     */
    private void bindPublic(String did) {
        String pwd = "888888";
        LogTools.debug("common", "Model：save did=" + did+", model="+model);
        MySharedPreferenceUtil.saveModel(mContext, did, model, 15);
        CameraUpdateBean bean = new CameraUpdateBean(did, pwd, doorName, "camera_general", false, model, 2);
        CameraUpdateToos.getInstance().addCameraMessage(bean, 3, new CameraUpdateToos.AddCallBack() {
            @Override
            public void callBack(int status) {
                LogTools.debug("camera_config", "4 bind camera ：bind public add callback code=" + status);
                // A 200 result and any code other than 550 take the same success path, as does
                // failed().
                if (status == 200) {
                    removeDidResume(did);
                    isReset = true;
                    if(mCallBackView != null) {
                        mCallBackView.setWIFISuccess();
                    }
                }else if(status == 550){
                    // On 550 the id stays in the pending list and isReset is not set; the view
                    // gets a timeout-and-restart message.
                    if(mCallBackView != null) {
                        mCallBackView.connectWifiFailOther(mContext.getResources().getString(R.string.sensor_add_timeout_restart));
                    }
                }
                else{
                    removeDidResume(did);
                    isReset = true;
                    if(mCallBackView != null) {
                        mCallBackView.setWIFISuccess();
                    }
                }
            }
            @Override
            public void failed() {
                LogTools.debug("camera_config","4 bind camera ：bind public add callback failed");
                removeDidResume(did);
                isReset = true;
                if(mCallBackView != null) {
                    mCallBackView.setWIFISuccess();
                }
            }
        });
    }

    /**
     * Dual-authentication bind with a major permission and the given password; its 200, 550 and
     * other codes behave as in bindPublic, but failed() keeps the id pending and reports a
     * check-failure message.
     */
    private void bindDual(String did,String pwd) {
        LogTools.debug("common", "Model：save did=" + did+", model="+model);
        MySharedPreferenceUtil.saveModel(mContext, did, model, 16);
        CameraUpdateBean bean = new CameraUpdateBean(did, pwd, doorName, "camera_major", false, model, 2);
        CameraUpdateToos.getInstance().addCameraMessage(bean, 5, new CameraUpdateToos.AddCallBack() {
            @Override
            public void callBack(int status) {
                LogTools.debug("camera_config", "4 bind camera ：bind dualauthentication add callback code=" + status);
                if (status == 200) {
                    removeDidResume(did);
                    isReset = true;
                    if(mCallBackView != null) {
                        mCallBackView.setWIFISuccess();
                    }
                }else if(status == 550){
                    if(mCallBackView != null) {
                        mCallBackView.connectWifiFailOther(mContext.getResources().getString(R.string.sensor_add_timeout_restart));
                    }
                }
                else{
                    removeDidResume(did);
                    isReset = true;
                    if(mCallBackView != null) {
                        mCallBackView.setWIFISuccess();
                    }
                }
            }
            @Override
            public void failed() {
                LogTools.debug("camera_config","4 bind camera ：bind public add callback failed");
                if(mCallBackView != null) {
                    mCallBackView.connectWifiFailOther(mContext.getResources().getString(R
                            .string.smartlife_click_check_toast1));
                }
            }
        });
    }

    @Override
    public void pwdWrongCgi(String did) {
    }


    /**
     * Skips ids already present, so the list holds no duplicates.
     */
    private void addDidResume(String did){
        if(didListResume!=null && !didListResume.contains(did)){
            didListResume.add(did);
        }
    }
    /**
     * Removes one occurrence; an id that is not present leaves the list unchanged.
     */
    private void removeDidResume(String did){
        if(didListResume!=null){
            didListResume.remove(did);
        }
    }
    /**
     * Each result stops the dual-authentication manager before acting: no support binds publicly
     * with the given uid, success binds dual with uid and password, and the two password errors
     * only stop.
     */
    class msgCallBack implements DualauthenticationManager.dualauthenticationCallBack {

        @Override
        public void resultCallBack(DualauthenticationManager.DUALAUTHENTICATION_STATUS status, String uid, String pwd) {
            LogTools.debug("camera_config", "resultCallBack status="+status + ", uid=" + uid);
            if(status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_no_support){
                DualauthenticationManager.getInstance().stop();
                bindPublic(uid);
            }else if(status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_major_pwd_error){
                DualauthenticationManager.getInstance().stop();
            } else if(status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_minor_pwd_error){
                DualauthenticationManager.getInstance().stop();
            } else if(status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_status_success){
                DualauthenticationManager.getInstance().stop();
                bindDual(uid, pwd);
            }
        }

        /**
         * Offline, invalid and timeout fall back to a public bind using uidSearch rather than the
         * uid argument.
         */
        @Override
        public void offline(String uid) {
            DualauthenticationManager.getInstance().stop();
            bindPublic(uidSearch);
        }

        @Override
        public void invalid(String uid) {
            DualauthenticationManager.getInstance().stop();
            bindPublic(uidSearch);
        }

        @Override
        public void timeOut(String uid) {
            DualauthenticationManager.getInstance().stop();
            bindPublic(uidSearch);
        }
    }



    // network
    private class GetCameraUidCallBack implements ApiCallBack {
        /**
         * Handles get_status.cgi: picks the device id and model, stops on an auth failure, handles
         * an invalid id, and otherwise moves on to the device Wi-Fi scan; ids failing both format
         * checks go to connectWifiFail.
         */
        @Override
        public void onResponse(int code, String results) {
            // Quotes are stripped from each value; realdeviceid is preferred over deviceid.
            uidSearch = MyStringUtils.spitValue(results, "realdeviceid").replace("\"", "");
            String devID = MyStringUtils.spitValue(results, "deviceid").replace("\"", "");
            // Example: realdeviceid "-1" with deviceid "ABC123" leaves uidSearch as "ABC123".
            if (uidSearch == null || uidSearch.equals("-1") || uidSearch.equals("")) {
                uidSearch = devID;
            }
            String result = MyStringUtils.spitValue(results, "result").replace("\"", "");
            try{
                // "-1" sets model "0", "1" sets "DB1", and any other value or an exception leaves
                // the current model.
                String value = MyStringUtils.spitValue(results, "support_low_power").replace("\"", "");
                if (value.equals("-1")) {
                    model = "0";
                } else if (value.equals("1")) {
                    model = "DB1";
                }
            }catch (Exception e){}
            LogTools.debug("camera_config",
                    "GetCameraUidCallBack onResponse uidSearch=" + uidSearch+", uuid=" + devID +"model"+model+ ", results=" + results);

            // A result containing "Auth Failed" goes to connectPwdFail and ends the chain; status
            // stays SEND_WIFI_CGI.
            if(result.contains("Auth Failed")){
                IAddVideoDoorSearchModelCallBackView callBackView = mCallBackView;
                if (callBackView != null) {
                    callBackView.connectPwdFail(results);
                }
                return;
            }

            try{
                // For an invalid id, the first scan entry with the joined door SSID is removed and
                // the view gets the remaining list; with an empty list or no view, the method
                // returns without a report.
                if(VuidUtils.isInvalidUid(uidSearch)){
                    LogTools.debug("camera_config","GetCameraUidCallBack is invalid uid");
                    if(doorBellLists != null && doorBellLists.size() > 0) {
                        for (int i = 0; i < doorBellLists.size(); i++){
                            BindSmartBean bean = doorBellLists.get(i);
                            if(bean.getSSID().equals(doorSSID)) {
                                doorBellLists.remove(i);
                                break;
                            }
                        }
                        LogTools.debug("camera_config","GetCameraUidCallBack is invalid uid size="+doorBellLists.size());
                        if (mCallBackView != null) {
                            // The monitor is cancelled and status set to SAVE_DEVICES so no join
                            // timeout is reported for this AP.
                            if(mConnectTimerTask != null) {
                                mConnectTimerTask.cancel();
                                mConnectTimerTask = null;
                            }
                            CONNECT_COUNT = 0;
                            status = STATUS.SAVE_DEVICES;
                            mCallBackView.invalidUid(uidSearch,doorBellLists);
                        }
                        return;
                    }
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // A virtual id also has its temporary id mapping stored against deviceid before the
            // Wi-Fi scan request.
            if (VuidUtils.isVuid(uidSearch)||StringUtils.uidFormat(uidSearch)) {
                if(VuidUtils.isVuid(uidSearch)) {
                    DualauthenticationData.getInstance()
                            .putVuidTempUid(mContext, uidSearch, devID);
                }
                devicesScanWifiInfo();
            } else {
                // The id passed neither check, so the raw response goes to connectWifiFail.
                IAddVideoDoorSearchModelCallBackView callBackView = mCallBackView;
                if (callBackView != null) {
                    callBackView.connectWifiFail(results);
                }
            }
        }

        @Override
        public void onFailure(String e) {
            LogTools.debug("camera_config",
                    "getDeviceUid onFailure!!! m=" + e+", status="+status);
            // Retries only while the flow is still in SEND_WIFI_CGI; each retry waits one second,
            // and the chain stops when release nulls status or the step changes.
            if(status != null && status == STATUS.SEND_WIFI_CGI){
                getDeviceUid();
            }
        }
    }
}
