/*
 * Keeps a per-device list of door-unit entries in step between the memory store DvLocalData and
 * the database helper DvDbData, and talks to the devices through DvCgi. init binds to
 * BridgeService and registers the inner DvMsg as its callback; every callback that DvMsg accepts
 * becomes a setDvDeal task on a cached thread pool. That task strips quotes from the UTF-8 reply
 * and branches on the what code: a list reply goes through syncDvAccessAll, a pair reply becomes a
 * PairEvent on EventBus, and the other codes are only logged. The public update methods change
 * DvLocalData at once on the caller's thread and queue the matching database write on the same
 * pool. The pool's shutdown state is the shared switch that every path checks, so init must run
 * before callbacks or database writes can take effect.
 */
package vstc.BDRD.mk.dvdoor.core;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.mk.ai.Utils.AiUtils;
import vstc.BDRD.mk.ai.core.AiManager;
import vstc.BDRD.mk.dvdoor.able.DvCallBack;
import vstc.BDRD.mk.dvdoor.bus.PairEvent;
import vstc.BDRD.mk.dvdoor.data.DvDbData;
import vstc.BDRD.mk.dvdoor.data.DvLocalData;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;

/**
 * Single process-wide instance reached through L() or getInstance(); the constructor is private,
 * so no other object can be made.
 */
public final class DvManager {
    /**
     * volatile makes the write in L() visible to other threads only after construction has
     * finished, which the double-checked locking below relies on.
     */
    private static volatile DvManager instance ;

    /**
     * Double-checked locking: the first null check skips the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from each building one.
     */
    public static DvManager L() {
        if (instance == null){
            synchronized (AiManager.class){
                if (instance == null){
                    instance = new DvManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same object as L().
     */
    public static DvManager getInstance() {
        return L();
    }

    /**
     * Callback handed to BridgeService; release sets it to null, so init always makes a fresh
     * DvMsg.
     */
    private DvMsg MSG;
    /**
     * Set only in onServiceConnected, which can arrive some time after init returns; release
     * clears it.
     */
    private BridgeService mBridgeService;
    /**
     * Guards unbindService, which Android rejects with an exception for a connection that is not
     * bound, so release can be called before init or twice.
     */
    private boolean isBound = false;

    private DvDbData dvDbUtil = null;


    /**
     * Runs both callback parsing and database writes. A cached pool starts threads on demand, so
     * two queued tasks can run at the same time and no order between them is promised.
     */
    private ExecutorService cmdExecutorService;

    /**
     * Holds the type given with the last sendStartAccessPairCgi call.
     */
    private int accessType = 0;

    private DvManager() {

    }

    /**
     * release runs first, so a second init drops the old binding, clears the old callback and
     * shuts the old pool down. createThread then sees the shut-down pool and builds a new one.
     */
    public void init() {
        release();
        createThread();

        // A new helper is made on each init, replacing the one release kept for tasks that were
        // still queued.
        dvDbUtil = new DvDbData(BaseApplication.getContext());

        if (MSG == null){
            MSG = new DvMsg();
        }
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getContext(), BridgeService.class);
        // Binding is asynchronous: MSG only reaches the service in onServiceConnected.
        // BIND_AUTO_CREATE starts the service if it is not running yet.
        BaseApplication.getContext().bindService(intent, cameraServiceConn, Service.BIND_AUTO_CREATE);
        isBound = true;

    }


    /**
     * Undoes init in reverse: callback first, then the binding, then the pool. Nothing is done for
     * a step whose field is already empty.
     */
    public void release() {
        if (MSG != null){
            MSG = null;
        }
        if (mBridgeService != null){
            // The service is told to drop the callback before the reference is lost, so it stops
            // delivering to a DvMsg that this manager no longer owns.
            mBridgeService.setCameraDvSetting(null);
            mBridgeService = null;
        }
        if (isBound){
            BaseApplication.getContext().unbindService(cameraServiceConn);
            isBound = false;
        }

        // After shutdown, every later update method still changes the in-memory data, but it skips
        // the database write because the pool check fails.
        // The database helper stays: writes already queued still finish on it after the shutdown.
        releaseThread();
    }


    /**
     * A new pool is made only when none exists or the old one is shut down, so calling it twice
     * keeps the running pool.
     */
    private void createThread() {
        try{
            if (cmdExecutorService == null || cmdExecutorService.isShutdown()){
                cmdExecutorService = Executors.newCachedThreadPool();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called only from release; after this every check of isShutdown() on the pool turns true.
     */
    private void releaseThread(){
        try {
            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()) {
                // shutdown() lets already queued tasks finish, on the helper release keeps.
                cmdExecutorService.shutdown();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the helper when none was made yet. Every database task calls it before open().
     */
    private void checkDb(){
        if (dvDbUtil == null){
            dvDbUtil = new DvDbData(BaseApplication.getContext());
        }
    }

    /**
     * Hands MSG to the service once the binder arrives; until then no callback can reach DvMsg.
     */
    private ServiceConnection cameraServiceConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes the binder returned by BridgeService is its ControllerBinder; any
            // other binder throws ClassCastException here.
            mBridgeService = ((BridgeService.ControllerBinder)service).getBridgeService();
            mBridgeService.setCameraDvSetting(MSG);
        }

        // Nothing is cleared on disconnect: mBridgeService keeps its last value until release.
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    /**
     * Each send method only forwards to DvCgi and returns; nothing here waits for a reply. Replies
     * that reach DvMsg are parsed by setDvDeal.
     */
    public void sendGetAccessList(String uid,String pwd){
        DvCgi.cgiGetAccessList(uid, pwd);
    }

    public void sendStartAccessPairCgi(String uid,String pwd,int type){
        // Stored before the request goes out, so the value is in place whatever happens with the
        // reply.
        accessType = type;
        DvCgi.startPair(uid, pwd);
    }

    public void sendStopAccessPairCgi(String uid,String pwd){
        DvCgi.stopPair(uid, pwd);
    }

    /**
     * Only sends the request; the local list and database change only through addDvAccess or a
     * later list reply.
     */
    public void sendAddAccess(String uid,String pwd,
                              String dvAccessId,
                              String dvAccessAddress,
                              String dvAccessName,
                              int dvAccessType){
        DvCgi.addAccess(uid, pwd,
                dvAccessId, dvAccessAddress, dvAccessName, dvAccessType);
    }

    /**
     * Like sendAddAccess, this leaves the local entry in place; deleteDvAccess removes it.
     */
    public void sendDeleteAccess(String uid,String pwd,
                                 String dvAccessId){
        DvCgi.deleteAccess(uid, pwd, dvAccessId);
    }

    public void sendEditAccessName(String uid,String pwd,
                                   String dvAccessId,
                                   String dvAccessName,
                                   int dvAccessType){
        DvCgi.editAccessName(uid, pwd,
                dvAccessId, dvAccessName, dvAccessType);
    }

    /**
     * Posts on the default EventBus, from the pool thread that parsed the pair reply.
     */
    private void sendPairEvent(String uid, String accessId, String accessAddress){
        EventBus.getDefault().post(new PairEvent(uid, accessId, accessAddress));
    }

    /**
     * Receives device replies from BridgeService and moves all parsing off the calling thread.
     */
    private class DvMsg implements DvCallBack{

        @Override
        public void PairCallBack(String uid, String pwd, byte[] data, int connecttype, int what, int extra) {
            // Replies with a null or empty uid are dropped, and so is any reply that arrives after
            // release has shut the pool down. Of the arguments, only uid, data, what and extra are
            // passed on.
            if (uid != null && !uid.isEmpty() &&
                    cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                cmdExecutorService.execute(new setDvDeal(uid, data, what, extra));
            }
        }
    }

    /**
     * One parsed device reply: the fields are copied in by the constructor and read once by run().
     */
    private class setDvDeal implements Runnable{
        private String sourceUid;
        private byte[] sourceData;
        private int sourceWhat;
        private int sourceExtra;

        public setDvDeal(String uid, byte[] data, int what, int extra) {
            sourceUid = uid;
            // The array is stored as given, not copied; run() decodes it later on a pool thread.
            sourceData = data;
            sourceWhat = what;
            sourceExtra = extra;
        }

        @Override
        public void run() {
            try{
                // Only the codes 15 to 19 are handled; any other value leaves the switch and the
                // task ends without effect.
                switch (sourceWhat){
                    case 15:  //设备列表CGI返回
                    {
                        try{
                            // Decoded as UTF-8 and trimmed; an UnsupportedEncodingException would
                            // be caught below, like any parse failure.
                            String data = new String(sourceData, "UTF-8").trim();
                            // Both alternatives match a double quote, so replaceAll removes every
                            // quote: for example name="door" becomes name=door before the keys are
                            // looked up.
                            Pattern pattern = Pattern.compile("[\"]|[\"]");
                            Matcher matcher = pattern.matcher(data);
                            data = matcher.replaceAll("");

                            // If sum is missing or not a number, parseInt throws, the catch below
                            // logs it, and this reply makes no change to any stored data.
                            int sum = Integer.parseInt(AiUtils.spitData(data,"sum"));
                            String result = AiUtils.spitDataResult(data,"result");

                            LogTools.debug("dv", "cgi callback： get access list did="+sourceUid+", type="+sourceWhat+", param="+sourceExtra+", result="+result);

                            // Only a non-null result other than "error" leads to a sync, so an
                            // error reply keeps the current entries.
                            if (result != null){
                                if (!result.equals("error")){
                                    ArrayList<HashMap<String, Object>> dvListTemp = new ArrayList<>();
                                    // keeps the previous entry's type when parsing fails
                                    int devicetype = 0;
                                    // Reads indexed keys 0 to sum-1. With sum 0 the list stays
                                    // empty, and syncDvAccessAll then clears every entry for this
                                    // device.
                                    for (int i = 0; i < sum; i++){
                                        // Locale.ENGLISH keeps the index in ASCII digits, so the
                                        // key reads like bellid[2] whatever the phone's locale is.
                                        String bellId = AiUtils.spitData(data,String.format(Locale.ENGLISH,"bellid[%d]",i));
                                        // A bell id of exactly "0" is skipped and never stored; a
                                        // null id is not equal to "0", so it is kept.
                                        if (!"0".equals(bellId)){
                                            String bellIp = AiUtils.spitData(data,String.format(Locale.ENGLISH,"belladdr[%d]",i));
                                            String bellName = AiUtils.spitData(data,String.format(Locale.ENGLISH,"name[%d]",i));
                                            try{
                                                String defaultData = AiUtils.spitData(data,String.format(Locale.ENGLISH,"devicetype[%d]",i));
                                                devicetype = Integer.parseInt(defaultData);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            String defaultlanguage = AiUtils.spitData(data,String.format(Locale.ENGLISH,"defaultlanguage[%d]",i));
                                            String defaultdata = AiUtils.spitData(data,String.format(Locale.ENGLISH,"defaultdata[%d]",i));
                                            // These key names are the ones syncDvAccessAll reads
                                            // back, and the ones it compares against DvLocalData's
                                            // lists; renaming one breaks the match.
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("dv_access_id", bellId);
                                            map.put("dv_access_type", devicetype);
                                            map.put("dv_access_address", bellIp);
                                            map.put("dv_access_name", bellName);
                                            map.put("dv_access_defaultlanguage", defaultlanguage);
                                            map.put("dv_access_defaultdata", defaultdata);
                                            dvListTemp.add(map);
                                        }
                                    }
                                    // Reconciliation is queued as a separate pool task; this task
                                    // ends here.
                                    syncDvAccessAll(sourceUid, dvListTemp);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                        break;
                    // Add reply: only the result is logged; neither the memory store nor the
                    // database changes here.
                    case 17:  //添加门口机CGI返回
                    {
                        try{
                            String data = new String(sourceData, "UTF-8").trim();
                            Pattern pattern = Pattern.compile("[\"]|[\"]");
                            Matcher matcher = pattern.matcher(data);
                            data = matcher.replaceAll("");

                            String result = AiUtils.spitDataResult(data,"result");

                            LogTools.debug("dv", "cgi callback： add access is result="+result);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                        break;
                    // Delete reply: the result and the quote-free reply text are logged, with no
                    // change to stored entries.
                    case 18:    //删除门口机CGI返回
                    {
                        try{
                            String data = new String(sourceData, "UTF-8").trim();
                            Pattern pattern = Pattern.compile("[\"]|[\"]");
                            Matcher matcher = pattern.matcher(data);
                            data = matcher.replaceAll("");

                            String result = AiUtils.spitDataResult(data,"result");

                            LogTools.debug("dv", "cgi callback： delete access is result="+result+", -----data="+data);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                        break;
                    // Edit-name reply: logged only; the local name is changed through
                    // updateDvAccessName instead.
                    case 16:  //编辑门口机名字CGI返回
                    {
                        try{
                            String data = new String(sourceData, "UTF-8").trim();
                            Pattern pattern = Pattern.compile("[\"]|[\"]");
                            Matcher matcher = pattern.matcher(data);
                            data = matcher.replaceAll("");

                            String result = AiUtils.spitDataResult(data,"result");

                            LogTools.debug("dv", "cgi callback： edit access is result="+result);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                        break;
                    // Pair reply: on any result other than null or "error", the paired bell's id
                    // and address are posted to subscribers.
                    case 19:  //配对门口机CGI返回
                    {
                        try{
                            String data = new String(sourceData, "UTF-8").trim();
                            Pattern pattern = Pattern.compile("[\"]|[\"]");
                            Matcher matcher = pattern.matcher(data);
                            data = matcher.replaceAll("");

                            String result = AiUtils.spitDataResult(data,"result");

                            LogTools.debug("dv", "cgi callback： pair access is result="+result);

                            if (result != null){
                                if (!result.equals("error")){
                                    // Unlike the list reply, these keys have no index, since one
                                    // reply names a single bell.
                                    String bellId = AiUtils.spitData(data,"bellid");
                                    String bellIp = AiUtils.spitData(data,"belladdr");
                                    LogTools.debug("dv", "cgi callback：pair access bellid="+bellId+", belladdr="+bellIp);
                                    // EventBus delivers to posting-thread subscribers on this pool
                                    // thread, so a subscriber that touches views has to ask for
                                    // main-thread delivery.
                                    sendPairEvent(sourceUid, bellId, bellIp);
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds the whole memory store from the database on a pool task; nothing is done once the
     * pool is shut down.
     */
    private void syncDvAccess_db(){
        try{
            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable abc = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            checkDb();
                            dvDbUtil.open();

                            // Memory is emptied before reading, so after a full read it holds
                            // exactly the database rows. If the read fails halfway, it holds only
                            // the rows read so far.
                            DvLocalData.cleanAll();
                            Cursor cursor = dvDbUtil.getAllNVSSensorFromDb();
                            if (cursor != null){
                                while (cursor.moveToNext()){
                                    // Columns are read by position 0 to 12; a change in the column
                                    // order of the helper's query moves every value into the wrong
                                    // field.
                                    String did = cursor.getString(0);
                                    String dvId = cursor.getString(1);
                                    String name = cursor.getString(2);
                                    int type = cursor.getInt(3);
                                    int alarmStatus = cursor.getInt(4);
                                    int batteryStatus = cursor.getInt(5);
                                    int masterUid = cursor.getInt(6);
                                    long addTimer = cursor.getLong(7);
                                    int linkage = cursor.getInt(8);
                                    int status = cursor.getInt(9);
                                    String dvAddress = cursor.getString(10);
                                    String defaultlanguage = cursor.getString(11);
                                    String defaultData = cursor.getString(12);

                                    LogTools.debug("dv", "###sync dvAccess for db### add--->local did="+did+", id="+dvId+", type="+type+", address="+dvAddress+", name="+name+", sensorid1=" + alarmStatus
                                            +", sensorid2="+batteryStatus+", sensorid3="+masterUid+", sensortimer="+addTimer+", linkage="+linkage+", status="+status+", defaultlanguage="+defaultlanguage+", defaultdata="+defaultData);

                                    DvLocalData.addDvAll(did, dvId, type, dvAddress, name, alarmStatus, batteryStatus, masterUid, addTimer, linkage, status,
                                            defaultlanguage, defaultData);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            LogTools.debug("dv", "###sync dvAccess for db### add--->local e="+e);
                        }finally {
                            // In finally, so the helper is closed even when reading throws.
                            dvDbUtil.close();
                        }
                    }
                };
                cmdExecutorService.execute(abc);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Makes the device's stored entries match a fresh list from the device, in memory and database
     * alike. Example: stored A and B, reply B and C, gives A deleted, B updated from the reply,
     * and C added with a new add time and zeroed extra fields.
     */
    private void syncDvAccessAll(final String did, final ArrayList<HashMap<String, Object>> dvListTemp){
        try{
            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable cde = new Runnable() {
                    @Override
                    public void run() {
                        try{
                            checkDb();
                            dvDbUtil.open();

                            // An empty reply removes every entry of this device before the
                            // snapshot below is taken.
                            if (dvListTemp == null || dvListTemp.size()<=0){
                                DvLocalData.cleanDv(did);
                                dvDbUtil.cleanDv(did);
                            }

                            // Snapshot of the stored entries, which both passes below compare
                            // against.
                            ArrayList<HashMap<String, Object>> dvAccessAll = getDvAccessAllFromLocal(did);

                            if (dvAccessAll != null && dvAccessAll.size()>0){
                                for (int i=0; i<dvAccessAll.size(); i++){
                                    String accessId = (String) dvAccessAll.get(i).get("dv_access_id");
                                    // The defaults are reset for each stored entry and only matter
                                    // when no reply entry matches.
                                    String tempId = "";
                                    boolean isFind = false;
                                    String accessAddress = "";
                                    String dvAccessName = "";
                                    String defaultlanguage = "0";
                                    String defaultData = "1";
                                    int accessType = 0;
                                    // Each candidate's values are copied before the id test; after
                                    // a break they hold the matching entry. Without a match they
                                    // hold the last entry's values, but then they are not used.
                                    for (int j=0; j<dvListTemp.size(); j++){
                                        tempId = (String) (dvListTemp.get(j).get("dv_access_id"));
                                        accessAddress = (String) (dvListTemp.get(j).get("dv_access_address"));
                                        accessType = (int) (dvListTemp.get(j).get("dv_access_type"));
                                        dvAccessName = (String) (dvListTemp.get(j).get("dv_access_name"));
                                        defaultlanguage = (String) (dvListTemp.get(j).get("dv_access_defaultlanguage"));
                                        defaultData = (String) (dvListTemp.get(j).get("dv_access_defaultdata"));

                                        // Ids must be equal strings; a stored entry with a null id
                                        // never matches and so gets deleted.
                                        if (accessId != null && accessId.equals(tempId)){
                                            isFind = true;
                                            break;
                                        }
                                    }

                                    // A stored entry also present in the reply takes the reply's
                                    // address, name, type and default values, in memory first and
                                    // then in the database. A name edited only locally is
                                    // overwritten.
                                    if (isFind){
                                        LogTools.debug("dv", "###update dvAccess### --->local db did="+did+", accessId="+accessId+", accessAddress="+accessAddress+", accessType="+accessType+
                                                ", dvAccessName="+dvAccessName+", defaultlanguage="+defaultlanguage+", defaultdata="+defaultData);

                                        DvLocalData.updateDvAccessParams(did, accessId, accessAddress, dvAccessName);
                                        DvLocalData.updateDvAccessType(did, accessId, accessType);
                                        DvLocalData.updateDvAccessDefault(did, accessId, defaultlanguage, defaultData);

                                        dvDbUtil.updateParamsToDb(did, accessId, accessAddress, dvAccessName);
                                        dvDbUtil.updateTypeToDb(did, accessId, accessType);
                                        dvDbUtil.updateDefaultToDb(did, accessId, defaultlanguage, defaultData);

                                    }else {
                                        LogTools.debug("dv", "###delete dvAccess### --->local db did="+did+", accessId="+accessId);

                                        DvLocalData.deleteDvAccess(did, accessId);

                                        dvDbUtil.deleteAccessToDb(did, accessId);
                                    }
                                }

                                // Second pass: reply entries with no stored match are new and get
                                // added.
                                for (int i=0; i<dvListTemp.size(); i++){
                                    String dvId = (String) dvListTemp.get(i).get("dv_access_id");
                                    String tempId = "";
                                    boolean isFind = false;
                                    for (int j=0; j<dvAccessAll.size(); j++){
                                        tempId = (String) dvAccessAll.get(j).get("dv_access_id");

                                        if (dvId != null && dvId.equals(tempId)){
                                            isFind = true;
                                            break;
                                        }
                                    }

                                    if (!isFind){
                                        // Each new entry gets its own add time from DvConfig, and
                                        // the same value goes to memory and database.
                                        long addTimer = DvConfig.getDvAccessAddTime();

                                        LogTools.debug("dv", "###add dvAccess### --->local db did="+did+", dvAccessId="+dvListTemp.get(i).get("dv_access_id")+", dvAccessType="+dvListTemp.get(i).get("dv_access_type")+", dvAccessAddress="+dvListTemp.get(i).get("dv_access_address")
                                                +", dvAccessName="+dvListTemp.get(i).get("dv_access_name")+", dvAccessParam1=0, dvAccessParam2=0, dvAccessParam3=0, linkage=0, status=0"+", defaultlanguage="+dvListTemp.get(i).get("dv_access_defaultlanguage")+", defaultdata="+dvListTemp.get(i).get("dv_access_defaultdata"));

                                        // New entries start with the three params, linkage and
                                        // status set to 0; only the fields in the reply carry
                                        // values.
                                        DvLocalData.addDvAll(did, (String) dvListTemp.get(i).get("dv_access_id"), (int)dvListTemp.get(i).get("dv_access_type"),
                                                (String) dvListTemp.get(i).get("dv_access_address"), (String) dvListTemp.get(i).get("dv_access_name"), 0, 0, 0,
                                                addTimer, 0, 0, (String) dvListTemp.get(i).get("dv_access_defaultlanguage"), (String) dvListTemp.get(i).get("dv_access_defaultdata"));

                                        dvDbUtil.addSensorToDb(did, (String) dvListTemp.get(i).get("dv_access_id"), (int)dvListTemp.get(i).get("dv_access_type"),
                                                (String) dvListTemp.get(i).get("dv_access_address"), (String) dvListTemp.get(i).get("dv_access_name"), 0, 0, 0,
                                                addTimer, 0, 0, (String) dvListTemp.get(i).get("dv_access_defaultlanguage"), (String) dvListTemp.get(i).get("dv_access_defaultdata"));
                                    }
                                }

                            }else {
                                // No stored entries: the database is cleaned as well, so that rows
                                // the memory store lacked cannot survive, and then every reply
                                // entry is inserted.
                                DvLocalData.cleanDv(did);
                                dvDbUtil.cleanDv(did);

                                for (int i=0; i<dvListTemp.size(); i++){
                                    long addTimer = DvConfig.getDvAccessAddTime();

                                    LogTools.debug("dv", "###add dvAccess### --->local db did="+did+", dvAccessId="+dvListTemp.get(i).get("dv_access_id")+", dvAccessType="+dvListTemp.get(i).get("dv_access_type")+", dvAccessAddress="+dvListTemp.get(i).get("dv_access_address")
                                            +", dvAccessName="+dvListTemp.get(i).get("dv_access_name")+", dvAccessParam1=0, dvAccessParam2=0, dvAccessParam3=0, linkage=0, status=0"+", defaultlanguage="+dvListTemp.get(i).get("dv_access_defaultlanguage")+", defaultdata="+dvListTemp.get(i).get("dv_access_defaultdata"));

                                    DvLocalData.addDvAll(did, (String) dvListTemp.get(i).get("dv_access_id"), (int)dvListTemp.get(i).get("dv_access_type"),
                                            (String) dvListTemp.get(i).get("dv_access_address"), (String) dvListTemp.get(i).get("dv_access_name"), 0, 0, 0,
                                            addTimer, 0, 0, (String) dvListTemp.get(i).get("dv_access_defaultlanguage"), (String) dvListTemp.get(i).get("dv_access_defaultdata"));

                                    dvDbUtil.addSensorToDb(did, (String) dvListTemp.get(i).get("dv_access_id"), (int)dvListTemp.get(i).get("dv_access_type"),
                                            (String) dvListTemp.get(i).get("dv_access_address"), (String) dvListTemp.get(i).get("dv_access_name"), 0, 0, 0,
                                            addTimer, 0, 0, (String) dvListTemp.get(i).get("dv_access_defaultlanguage"), (String) dvListTemp.get(i).get("dv_access_defaultdata"));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            // Closing runs whether or not the reconciliation threw.
                            dvDbUtil.close();
                        }
                    }
                };
                cmdExecutorService.execute(cde);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one entry in memory right away; the database insert is queued only when
     * DvLocalData.addDvAll returns true, so an add refused there never reaches the database.
     */
    public void addDvAccess(final String uid, final String dvAccessId,
                             final int dvAccessType, final String dvAccessAddress,
                             final String dvAccessName, final int dvAccessParam1,
                             final int dvAccessParam2, final int dvAccessParam3, final int linkage,
                             final int status, final String defaultlanguage, final String defaultdata){
        try{
            // Taken once on the caller's thread, so memory and database store the same add time.
            long addTimer = DvConfig.getDvAccessAddTime();

            LogTools.debug("dv", "###add dvAccess### --->local db uid="+uid+", dvAccessId="+dvAccessId+", dvAccessType="+dvAccessType+", dvAccessAddress="+dvAccessAddress
                    +", dvAccessName="+dvAccessName+", dvAccessParam1="+dvAccessParam1+", dvAccessParam2="+dvAccessParam2+", dvAccessParam3="+dvAccessParam3+", linkage="+linkage+", status="+status+
                    ", defaultlanguage="+defaultlanguage+", defaultdata="+defaultdata);

            final boolean result = DvLocalData.addDvAll(uid, dvAccessId, dvAccessType, dvAccessAddress, dvAccessName, dvAccessParam1, dvAccessParam2, dvAccessParam3, addTimer, linkage, status,
                    defaultlanguage, defaultdata);

            // When the pool is shut down the entry exists only in memory until a later sync writes
            // it.
            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        if (result){
                            checkDb();
                            dvDbUtil.open();
                            dvDbUtil.addSensorToDb(uid, dvAccessId, dvAccessType, dvAccessAddress, dvAccessName, dvAccessParam1, dvAccessParam2,
                                    dvAccessParam3, addTimer, linkage, status, defaultlanguage, defaultdata);
                            dvDbUtil.close();
                        }
                    }
                };
                cmdExecutorService.execute(run);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Memory changes at once so getters see the new name right away; the database row catches up
     * when the queued task runs.
     */
    public void updateDvAccessName(final String uid, final String _id, final String dvAccessName){
        try{
            LogTools.debug("dv", "###update dvAccess name### --->local db uid="+uid+", dvAccessId="+_id+", dvAccessName="+dvAccessName);

            DvLocalData.updateDvAccessName(uid, _id, dvAccessName);

            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        checkDb();
                        dvDbUtil.open();
                        dvDbUtil.updateNameToDb(uid, _id, dvAccessName);
                        dvDbUtil.close();
                    }
                };
                cmdExecutorService.execute(run);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as updateDvAccessName, for linkage: memory now, database write queued.
     */
    public void updateDvAccessLinkage(final String uid, final String _id, final int linkage){
        try{
            LogTools.debug("dv", "###update dvAccess linkage### --->local db uid="+uid+", dvAccessId="+_id+", linkage="+linkage);

            DvLocalData.updateDvAccessLinkage(uid, _id, linkage);

            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        checkDb();
                        dvDbUtil.open();
                        dvDbUtil.updateLinkageToDb(uid, _id, linkage);
                        dvDbUtil.close();
                    }
                };
                cmdExecutorService.execute(run);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for status; once the pool is shut down, only memory changes.
     */
    public void updateDvAccessStatus(final String uid, final String _id, final int status){
        try{
            LogTools.debug("dv", "###update dvAccess status### --->local db uid="+uid+", dvAccessId="+_id+", status="+status);

            DvLocalData.updateDvAccessStatus(uid, _id, status);

            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        checkDb();
                        dvDbUtil.open();
                        dvDbUtil.updateStatusToDb(uid, _id, status);
                        dvDbUtil.close();
                    }
                };
                cmdExecutorService.execute(run);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both default values are written together, so memory and database always receive the same
     * pair.
     */
    public void updateDvAccessDefault(final String uid, final String _id, final String defaultlanguage, final String defaultdata){
        try{
            LogTools.debug("dv", "###update dvAccess default voice### --->local db uid="+uid+", dvAccessId="+_id+", defaultlanguage="+defaultlanguage+", defaultdata="+defaultdata);

            DvLocalData.updateDvAccessDefault(uid, _id, defaultlanguage, defaultdata);

            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        checkDb();
                        dvDbUtil.open();
                        dvDbUtil.updateDefaultToDb(uid, _id, defaultlanguage, defaultdata);
                        dvDbUtil.close();
                    }
                };
                cmdExecutorService.execute(run);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes one entry; deleteDv removes all of a device's entries.
     */
    public void deleteDvAccess(final String uid, final String _id){
        try{
            LogTools.debug("dv", "###delete dvAccess### --->local db uid="+uid+", dvAccessId="+_id);

            DvLocalData.deleteDvAccess(uid, _id);

            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        checkDb();
                        dvDbUtil.open();
                        dvDbUtil.deleteAccessToDb(uid, _id);
                        dvDbUtil.close();
                    }
                };
                cmdExecutorService.execute(run);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears every entry of the given device: memory at once, database rows in a queued task.
     */
    public void deleteDv(final String uid){
        try{
            LogTools.debug("dv", "###clean dv### --->local db uid="+uid);
            DvLocalData.cleanDv(uid);
            if (cmdExecutorService != null && !cmdExecutorService.isShutdown()){
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        checkDb();
                        dvDbUtil.open();
                        dvDbUtil.cleanDv(uid);
                        dvDbUtil.close();
                    }
                };
                cmdExecutorService.execute(run);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread rather than the pool, so the name is passed to the helper before
     * any task queued after this call runs.
     */
    public void setDbName(String name){
        try{
            checkDb();
            dvDbUtil.setDbName(name);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The getters read the memory store only and never the database, so they already reflect the
     * changes the update methods have made.
     */
    public ArrayList<HashMap<String, Object>> getDvAccessAllFromLocal(String did){
        return DvLocalData.getDvAccessAll_Order(did);
    }

    public ArrayList<String> getDvAccessIdListFromLocal(String did){
        return DvLocalData.getDvAccessIdList_Order(did);
    }

    /**
     * Both the device id and the given id list go unchanged to DvLocalData, which builds the
     * returned string.
     */
    public String getDvAccessLinkageInfo(String did, ArrayList<String> list){
        return DvLocalData.getDvAccessLinkageInfo(did, list);
    }

    /**
     * Reads the stored default values of one entry from memory, as DvLocalData returns them.
     */
    public String[] getDvAccessDefault(String _did, String accessId){
        return DvLocalData.getDvAccessDefault(_did, accessId);
    }
}
