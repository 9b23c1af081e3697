/*
 * Keeps one MQTT connection to a push broker alive for the app and turns the broker's messages
 * into stored settings, broadcasts and listener calls. A start request fetches the broker address
 * and token over HTTP in getMqttToken and registers that token in pushMqttToken. start and connect
 * then build a Paho client; its blocking connect and disconnect run on a private handler thread.
 * Incoming JSON arrays are dispatched by their event field in messageArrived and, when a host is
 * given, acknowledged with a POST to that host. A 30-second AlarmManager alarm re-enters the
 * service to publish a keepalive and reschedule itself, and connectionLost and a connectivity
 * receiver rebuild the client after drops. The client sits in a static field so the static publish
 * helpers can send payment and system logs over the same connection.
 */
package vstc.BDRD.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.common.data.LoginData;
import com.common.util.LogUtils;
import com.common.util.MqttUtil;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.PushUtils;
import com.common.util.SPUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;
import org.json.JSONArray;
import org.json.JSONObject;

import vstc.BDRD.fragment.MessAgeFragment;
import vstc.BDRD.mk.data.MqttPushInfo;
import vstc.BDRD.mk.data.source.Injection;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.utils.FirmwareForceUpdateImpl;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.msg.InformationFragmentHelper;
import vstc.BDRD.widgets.recordsliderview.utils.MyFileUtils;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;
import vstc2.utils.EncryptionUtils;

/**
 * A service that handles all MQTT communications.
 */
public class MqttService extends Service implements MqttCallback {
    public static final String CHANNEL_ID_STRING = "yyb001";
    /**
     * With a clean session the broker keeps no subscriptions between connections, which is why
     * connect subscribes again after each successful connect.
     */
    private static final boolean MQTT_CLEAN_SESSION = true;
    /**
     * Delay in milliseconds for the keepalive alarm (30 000 ms, so 30 s). It is separate from the
     * 40-second protocol keepalive interval that connect sets on the options.
     */
    private static final int MQTT_KEEP_ALIVE = 30*1000;
    /**
     * One-byte payload that sendKeepAlive publishes on the keepalive topic.
     */
    private static final byte[] MQTT_KEEP_ALIVE_MESSAGE = {0};

    /**
     * Client id used when no saved user id exists: "ad_" followed by the device's ANDROID_ID.
     */
    private static final String DEVICE_ID_FORMAT = "ad_%s";
    private static final String MQTT_URL_FORMAT = "tcp://%s:%d";
    public static final int MQTT_QOS_0 = 0;
    private static final int MQTT_WILL_WORD_QOS = 0;
    private static final int MQTT_KEEP_ALIVE_QOS = 0;
    private static final byte[] MQTT_WILL_WORD_MESSAGE = {0};
    /**
     * Filled with mqtt_client, so the default client id "123456" gives "/users/123456/keepalive".
     */
    private static final String MQTT_KEEP_ALIVE_TOPIC_FORAMT = "/users/%s/keepalive";
    private static final String MQTT_THREAD_NAME = "MqttService[MqttService]";
    public static final String DEBUG_TAG = "MqttService";
    /**
     * Actions carried by intents sent to this service; onStartCommand branches on them, and
     * ACTION_KEEPALIVE is also the action of the alarm's PendingIntent.
     */
    private static final String ACTION_START = "MqttService.START";
    private static final String ACTION_STOP = "MqttService.STOP";
    private static final String ACTION_KEEPALIVE = "MqttService.KEEPALIVE";
    private static final String ACTION_RECONNECT = "MqttService.RECONNECT";
    /**
     * Static so publishPayInfo, publishSystemInfo and the log upload thread share the live
     * connection. It is set to null on stop, onDestroy, connectionLost and a failed connect, and
     * reconnectIfNecessary treats null as the signal to build a new client.
     */
    private static MqttClient mClient = null;
    /**
     * Used only when MqttDefaultFilePersistence could not be created in onCreate; connect picks
     * whichever store is non-null.
     */
    private MemoryPersistence mMemStore;
    /**
     * Set only by actionStart; messageArrived sends the red-point broadcast through it.
     */
    private static Context mContext = null;
    private MqttDefaultFilePersistence mDataStore;
    private MqttConnectOptions mOpts;
    private MqttTopic mSendPublishTopic;
    /**
     * Built lazily by sendKeepAlive from the current client. connect resets it, so a new client
     * does not publish through a topic object that belongs to the old one.
     */
    private MqttTopic mKeepAliveTopic;
    private ConnectivityManager mConnectivityManager;
    private AlarmManager mAlarmManager;
    private Handler mConnHandler;
    /**
     * The connect runnable sets this to true whether the connect succeeds or fails; only the
     * runnable posted by stop sets it back to false. start, stop and reconnectIfNecessary all test
     * it.
     */
    private boolean mStarted = false;
    /**
     * True after a failed connect or a lost connection; the connectivity receiver reconnects only
     * while it is set.
     */
    private boolean mbLostConnect = false;
    /**
     * Copied from stop's argument so the posted disconnect runnable knows whether to restart
     * afterward; 1 means restart, and it is reset to 0 before the restart.
     */
    private int nStopFlags = 0;
    private int nStopException = 0;
    /**
     * Secret prefixes hashed with MD5: GUID with the token gives the broker password in connect,
     * and CONFIRM_GUID with date and ran gives the confirmation signature in messageArrived.
     */
    private final String GUID = "YOUR_MQTT_GUID";
    private final String CONFIRM_GUID = "YOUR_CONFIRM_GUID";

    /**
     * Entry point for callers: remembers the context for later broadcasts and sends ACTION_START,
     * which begins the chain of token fetch, token registration and connect.
     */
    public static void actionStart(Context ctx) {
        mContext = ctx;
        Intent i = new Intent(ctx, MqttService.class);
        i.setAction(ACTION_START);
        ctx.startService(i);
    }

    /**
     * Sends ACTION_STOP, which calls stop(0), so the service disconnects without restarting.
     */
    public static void actionStop(Context ctx) {
        Intent i = new Intent(ctx, MqttService.class);
        i.setAction(ACTION_STOP);
        ctx.startService(i);
    }

    /**
     * Sends the same action the alarm delivers, forcing an immediate keepalive and, if connected,
     * a fresh 30-second alarm.
     */
    public static void actionKeepalive(Context ctx) {
        Intent i = new Intent(ctx, MqttService.class);
        i.setAction(ACTION_KEEPALIVE);
        ctx.startService(i);
    }

    /**
     * Thrown by sendKeepAlive when isConnected is false; keepAlive catches it and tries a
     * reconnect.
     */
    private class MqttConnectivityException extends Exception {
        private static final long serialVersionUID = -6280490764835372262L;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is driven only through startService intents, so binding is refused.
        return null;
    }

    @Override
    public void onCreate() {
        // Sets up the connection thread, the persistence store and the shared connect options once
        // per service instance; connect reuses all three on each reconnect.
        super.onCreate();
        // Paho's MqttClient calls block, so connect and disconnect are posted to this thread's
        // looper and kept off the main thread.
        HandlerThread thread = new HandlerThread(MQTT_THREAD_NAME);
        thread.start();

        mConnHandler = new Handler(thread.getLooper());
        // File persistence goes in the cache directory; if its construction throws, the client
        // falls back to an in-memory store.
        try {
            mDataStore = new MqttDefaultFilePersistence(getCacheDir().getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            mDataStore = null;
            mMemStore = new MemoryPersistence();
        }

        // Only the clean-session flag is set here. User name, password, timeouts and will are
        // filled in just before each connect, because the token may change between connects.
        mOpts = new MqttConnectOptions();
        mOpts.setCleanSession(MQTT_CLEAN_SESSION);

        mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every path returns START_STICKY, so the system recreates the service after killing it.
        // Such restarts deliver a null intent, which is ignored here, so no connection is made
        // until ACTION_START arrives again.
        super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            return START_STICKY;
        }
        String action = intent.getAction();

        if (action == null)
            return START_STICKY;

        if (action.equals(ACTION_START)) {
            getMqttToken();
        } else if (action.equals(ACTION_STOP)) {
            stop(0);
        } else if (action.equals(ACTION_KEEPALIVE)) {
            // keepAlive publishes the ping, then the alarm is cancelled and re-armed 30 s ahead.
            // When not connected, no new alarm is set, and the chain stops until a connect
            // succeeds again.
            keepAlive();
            if (isConnected()) {
                stopKeepAlives();
                startKeepAlives();
            }
        } else if (action.equals(ACTION_RECONNECT)) {
            // A reconnect is attempted only with an active network, and reconnectIfNecessary
            // further requires a started service with no client.
            if (isNetworkAvailable()) {
                reconnectIfNecessary();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters the connectivity receiver only if the package manager lists some receiver
        // for the connectivity action, catching any exception, such as the one for a receiver that
        // is not registered. It then disconnects synchronously and quits the handler thread's
        // looper, which drops any connect or stop task still queued.
        super.onDestroy();
        Intent intent = new Intent();
        intent.setAction("android.net.conn.CONNECTIVITY_CHANGE");

        try {
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> resolveInfo = packageManager.queryBroadcastReceivers(intent, 0);
            if (resolveInfo != null && !resolveInfo.isEmpty() && mConnectivityReceiver != null) {
                unregisterReceiver(mConnectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mClient != null) {
            try {
                mClient.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            mClient = null;
        }
        mConnHandler.getLooper().quit();
    }

    /**
     * Does nothing once mStarted is set. Otherwise it clears any leftover keepalive alarm, queues
     * a connect and registers the connectivity receiver, recording the registration in flag so
     * stop knows to unregister it. pushMqttToken calls it after the token is registered.
     */
    private synchronized void start() {
        if (mStarted) {
            return;
        }
        if (hasScheduledKeepAlives()) {
            stopKeepAlives();
        }
        connect();
        flag = true;
        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    /**
     * Set by start when the receiver is registered. stop unregisters only when it is true and
     * catches the exception thrown if the receiver is already gone.
     */
    boolean flag = false;
    /**
     * nFlags 0 just stops; 1, used by the replaceMQTT event, restarts through ACTION_START after
     * the disconnect. Returns at once if nothing was started.
     */
    private synchronized void stop(int nFlags) {
        if (!mStarted) {
            return;
        }

        if (mClient != null) {
            nStopFlags = nFlags;
            // Disconnect blocks, so it runs on the connection thread. Clearing mStarted and
            // mClient there lets a later start or reconnect build a new client.
            mConnHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads the static field once, so the null check and the disconnect use
                        // the same client even if another thread clears mClient meanwhile.
                        MqttClient client = mClient;
                        if (client != null) {
                            client.disconnect();
                        }
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                    mClient = null;
                    mStarted = false;
                    stopKeepAlives();

                    try {
                        if(flag)
                            unregisterReceiver(mConnectivityReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The restart goes through ACTION_START, which calls getMqttToken and so takes
                    // the broker address from the HTTP response.
                    if (1 == nStopFlags) {
                        nStopFlags = 0;
                        ex_start2();
                    }
                }
            });
        } else {
                // With no client there is nothing to disconnect, so only the receiver is released.
                try {
                    if(flag)
                    unregisterReceiver(mConnectivityReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Arms one RTC_WAKEUP alarm 30 s ahead that delivers ACTION_KEEPALIVE to this service. From
     * KitKat on, set() may be delayed by batching, so setExact is used there. Request code 2 and
     * the same intent make this PendingIntent match the ones in stopKeepAlives and
     * hasScheduledKeepAlives.
     */
    private void startKeepAlives() {
        Intent i = new Intent();
        i.setClass(this, MqttService.class);
        i.setAction(ACTION_KEEPALIVE);
        PendingIntent pi = PendingIntent.getService(this, 2, i, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + MQTT_KEEP_ALIVE, pi);
        } else {
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + MQTT_KEEP_ALIVE, pi);
        }
    }

    /**
     * Rebuilds an equal PendingIntent (same component, action and request code 2) so that
     * AlarmManager.cancel finds and removes the pending keepalive alarm.
     */
    private void stopKeepAlives() {
        Intent i = new Intent();
        i.setClass(this, MqttService.class);
        i.setAction(ACTION_KEEPALIVE);
        PendingIntent pi = PendingIntent.getService(this, 2, i, 0);
        mAlarmManager.cancel(pi);
    }

    /**
     * Publishes one keepalive if connected and does nothing otherwise. A connectivity failure
     * triggers reconnectIfNecessary; other MQTT errors are only printed.
     */
    private synchronized void keepAlive() {
        if (isConnected()) {
            try {
                nStopException = 0;
                sendKeepAlive();
                return;
            } catch (MqttConnectivityException ex) {
                ex.printStackTrace();

                reconnectIfNecessary();
            } catch (MqttPersistenceException ex) {
                ex.printStackTrace();
            } catch (MqttException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Throws MqttConnectivityException rather than touching a missing client. With QoS 0 the
     * publish is fire-and-forget, so the returned token carries no broker acknowledgement.
     */
    private synchronized MqttDeliveryToken sendKeepAlive()
            throws MqttConnectivityException, MqttPersistenceException, MqttException {

        if (!isConnected()) throw new MqttConnectivityException();
        if (mKeepAliveTopic == null) {
            mKeepAliveTopic = mClient.getTopic(String.format(Locale.US, MQTT_KEEP_ALIVE_TOPIC_FORAMT, mqtt_client));
        }

        MqttMessage message = new MqttMessage(MQTT_KEEP_ALIVE_MESSAGE);
        message.setQos(MQTT_KEEP_ALIVE_QOS);

        MqttDeliveryToken token = mKeepAliveTopic.publish(message);
        return token;
    }

    @Override
    public void connectionLost(Throwable arg0) {
        // Called by Paho when the link drops. Cancels the alarm, waits 1.5 s on the callback
        // thread, marks the loss and drops the client. It reconnects at once if a network exists;
        // otherwise the connectivity receiver does so on the next network change, since
        // mbLostConnect is now set.
        stopKeepAlives();
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mbLostConnect = true;
        mClient = null;
        if (isNetworkAvailable()) {
            reconnectIfNecessary();
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken arg0) {
    }

    /**
     * Stored in mOnMQttListener; receives the last_time and client_name values from the
     * remote-login event.
     */
    public interface OnMQttListener {
        void onMessage(String time,String strClienName);
    }

    @Override
    public void messageArrived(String strTopic, MqttMessage message) throws Exception {
        // Handles only messages on the subscribed "$SYS/<token>" topic, decoding the payload with
        // the platform default charset. Two plain-text commands switch log uploading; anything
        // else must be a JSON array of objects, or the parse error is caught and the message
        // dropped. Confirmation items and ad links are collected across the array and acted on
        // after the loop.
        if (!strTopic.equals(topic)) {
            return;
        }
        try {
            String strMsg = new String(message.getPayload());
            LogTools.debug("ServiceConfrimImp mqtt", "service：strTopic="+strTopic+", msg="+strMsg);

        if (!strTopic.equals(topic)) {
            return;
        }
        // An empty payload skips all handling but is still logged below.
        if (0 != strMsg.length()) {

        // The log-on command sets postLogFlag, which also enables publishSystemInfo, and uploads
        // the stored log files at once; the log-off command only clears the flag. Neither command
        // is confirmed to the server.
        if(strMsg.contains("开启日志")){
            postLogFlag = true;
            postExceptionLogFile();
            return;
        }
        if(strMsg.contains("关闭日志")){
            postLogFlag = false;
            return;
        }
        try{
            String strHost = "";
            String startResourceLink = "";
            String startADResourceLink = "";
            String popResourceLink = "";
            // Collects {taskId, taskType} pairs for the confirmation POST; strHost, strEvent and
            // the three link variables keep their values across loop iterations.
            JSONArray jsonArray = new JSONArray();
            String strEvent = "";
            JSONArray jsonParentArray = new JSONArray(strMsg);
            for ( int i = 0; i< jsonParentArray.length(); i++) {
                JSONObject jsonObject = jsonParentArray.getJSONObject(i);
                LogUtils.i(JSON.toJSONString("***"+jsonObject));

                if(jsonObject.has("taskId")){
                    LogTools.debug("ServiceConfrimImp mqtt", "taskId="+jsonObject.getString("taskId"));
                }
                // An object without "event" keeps the previous object's event, so in
                // [{"event":"D004"},{"taskId":5}] the second object is also treated as D004.
                if(jsonObject.has("event")) {
                    strEvent = jsonObject.getString("event");
                }


                // Firmware, news and broker-replacement events are handled in this first chain;
                // the separate chain below handles the remaining events.
                if(strEvent.equals("固件升级")) {
                    FirmwareForceUpdateImpl.l().saveMqttVersion(jsonObject.getString("payload"));
                }else if(strEvent.equals("添加资讯")||strEvent.equals("删除资讯")){

                    LogTools.debug("mqtt", "service：event="+strEvent+", object="+jsonObject.toString());
                    // Broadcasts the red-point action before handing the news object to
                    // InformationFragmentHelper.
                    mContext.sendBroadcast(new Intent().setAction(MessAgeFragment.REDPOINT_RECIVER_ACTION));

                    InformationFragmentHelper.L().pushNewsAction(strEvent,jsonObject);

                }else if(strEvent.equals("replaceMQTT")){
                    // Switches brokers: stores the new ip and port, then stop(1) disconnects and
                    // restarts. The return skips any later objects, the ad downloads and the
                    // confirmation for this message.
                    String mqtt_ip = jsonObject.getString("ip");
                    int port = jsonObject.getInt("port");
                    mqtt_server = mqtt_ip;
                    mqtt_server_port = port;
                    LogTools.debug("mqtt", "service：event="+strEvent+", mqtt_server="+mqtt_server+", mqtt_server_port="+mqtt_server_port);

                    stop(1);
                    return;
                }

                // Reads the capitalised "Payload" array. Each entry becomes an MqttPushInfo with
                // uid and expirationTime, with missing fields turned into "" by optString, and is
                // queued on the tasks manager.
                if(strEvent.equals("D004")){
                    LogTools.debug("mqtt", "service：event="+strEvent);
                    if(jsonObject.has("Payload")) {
                        JSONArray uidArray = jsonObject.getJSONArray("Payload");
                        for (int k = 0; k < uidArray.length(); k++) {
                            JSONObject uidObject = uidArray.getJSONObject(k);

                            MqttPushInfo push = new MqttPushInfo();
                            push.setUid(uidObject.optString("uid"));
                            push.setExpirationTime(uidObject.optString("expirationTime"));
                            Injection.provideTasksManager().addMqttPushTask(push);
                        }
                    }
                }else if(strEvent.equals("startUp") || strEvent.equals("启动页广告")) {// 启动页广告
                    // Ad events carry their details as a JSON string in "payload", which is parsed
                    // a second time here, and missing keys become "". The values are saved to
                    // shared preferences under fixed keys, and the image link is kept for
                    // downloadPushImg after the loop.
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    startADResourceLink = imgInfo.optString("resourceLink");
                    String jumpLink = imgInfo.optString("jumpLink");
                    String displayTime = imgInfo.optString("displayPeriod");
                    String display = imgInfo.optString("display");
                    LogTools.debug("mqtt", "service：---start--- event="+strEvent+", displayTimes="+display+", startResourceLink="+startResourceLink+", jumpLink="+jumpLink+", displayTime="+displayTime);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_start_ad_display_times", display);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_start_ad_img", startADResourceLink);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_start_ad_link", jumpLink);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_start_ad_img_display_time", displayTime);
                }else if(strEvent.equals("popUp") || strEvent.equals("首页弹出式广告")) {// 首页弹出式广告
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    popResourceLink = imgInfo.optString("resourceLink");
                    String jumpLink = imgInfo.optString("jumpLink");
                    String displayTime = imgInfo.optString("displayPeriod");
                    LogTools.debug("mqtt", "service：---home--- event="+strEvent+", popResourceLink="+popResourceLink+", jumpLink="+jumpLink+", displayTime="+displayTime);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_pop_img", popResourceLink);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_pop_link", jumpLink);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_pop_img_display_time", displayTime);
                }else if(strEvent.equals("picturePromotion") || strEvent.equals("首页顶部广告")) {// 首页顶部广告
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    String indexResourceLink = imgInfo.optString("resourceLink");
                    String displayTime = imgInfo.optString("displayPeriod");
                    LogTools.debug("mqtt", "service：---home--- event="+strEvent+", indexResourceLink="+indexResourceLink+", displayTime="+displayTime);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_index_link", indexResourceLink);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_index_img_display_time", displayTime);
                }else if(strEvent.equals("更换启动页")) {// 更换启动页广告
                    // This start-page variant saves under keys without "_ad_", and its image goes
                    // to advertisement.jpg rather than start_advertisement.jpg.
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    startResourceLink = imgInfo.optString("resourceLink");
                    String jumpLink = imgInfo.optString("jumpLink");
                    String displayTime = imgInfo.optString("displayPeriod");
                    String display = imgInfo.optString("display");
                    LogTools.debug("mqtt", "service：---start--- event="+strEvent+", displayTimes="+display+", startResourceLink="+startResourceLink+", jumpLink="+jumpLink+", displayTime="+displayTime);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_start_display_times", display);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_start_img", startResourceLink);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_start_link", jumpLink);
                    MySharedPreferenceUtil.saveMqttPushInformation(this, "mqtt_push_start_img_display_time", displayTime);
                }else if(strEvent.equals("安卓版本升级")) {// 安卓版本升级
                    // Stores the raw payload string under "app_update" in SPUtils.
                    SPUtils.put("app_update", jsonObject.optString("payload"));
                    LogTools.debug("mqtt", "service：event="+strEvent+", payload="+jsonObject.optString("Payload"));
                }else if(strEvent.equals("异地登录")) {// 异地登录
                    // Calls the static listener directly on Paho's callback thread, so a listener
                    // that touches the UI must switch threads itself.
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    String loginTime = imgInfo.optString("last_time");
                    String client_name = imgInfo.optString("client_name");
                    if(mOnMQttListener != null)mOnMQttListener.onMessage(loginTime,client_name );
                }else if(strEvent.equals("D004到期提醒")) {// D004到期提醒  CLOUD_EXPIRE

                    // Per-device flags are keyed by a constant prefix plus the device id: for did
                    // "ABC" this writes "1" under MqttUtil.CLOUD_EXPIRE + "ABC". The renewal event
                    // below writes "0" to the same key, and the push-limit pair works the same way
                    // with MqttUtil.PUSH_LIMIT.
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    String did = imgInfo.optString("did");
                    SPUtils.put(MqttUtil.CLOUD_EXPIRE+did,"1");
                }else if(strEvent.equals("D004续费成功")) {// D004 续费成功
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    String did = imgInfo.optString("did");
                    SPUtils.put(MqttUtil.CLOUD_EXPIRE+did,"0");
                }else if(strEvent.equals("设备推送受限")) {// 设备推送受限 PUSH_LIMIT
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    String did = imgInfo.optString("did");
                    SPUtils.put(MqttUtil.PUSH_LIMIT+did,"1");
                }else if(strEvent.equals("设备推送解除受限")) {// 设备推送解除受限
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    String did = imgInfo.optString("did");
                    SPUtils.put(MqttUtil.PUSH_LIMIT+did,"0");
                }else if(strEvent.equals("上传pushToken")) {// 上传pushToken
                    JSONObject imgInfo = new JSONObject(jsonObject.optString("payload"));
                    // Re-uploads the push token; the parsed payload is not used.
                    PushUtils.uploadToken();
                }

                // D004 and the two log names are not confirmed. Any other object that reaches this
                // point, including one with an unrecognised or empty event, is added to the
                // confirmation list.
                if(strEvent.equals("D004") || strEvent.equals("开启日志") || strEvent.equals("关闭日志") ){
                    continue;

                }

                // Overwritten for each confirmed object, so the host of the last confirmed object
                // decides. If that object has no "host", strHost becomes "" and no confirmation is
                // sent.
                strHost = jsonObject.optString("host");
                JSONObject item = new JSONObject();
                item.put("taskId",jsonObject.opt("taskId"));
                item.put("taskType",jsonObject.opt("taskType"));
                jsonArray.put(item);
                LogTools.debug("mqtt", "service：event="+strEvent+", taskId="+jsonObject.opt("taskId")+", taskType="+jsonObject.opt("taskType"));
            }
            // Runs even when no ad was seen; empty links are skipped inside because they do not
            // start with "http".
            downloadPushImg(startADResourceLink, startResourceLink, popResourceLink);
            LogTools.print("收到信息确认");
            if(!strHost.equals("")) {
                LogTools.print("收到信息确认，post给后台确认 confirmList:"+jsonArray);
                // The body holds userId (the MQTT client id), confirmList (the collected pairs),
                // date (the current time in ms), ran (the fixed string "6") and encryp (the MD5 of
                // CONFIRM_GUID + date + ran). For example, date 1000 hashes CONFIRM_GUID +
                // "10006". The response is ignored either way.
                String url = "http://" + strHost + "/confirm";
                JSONObject Params = new JSONObject();
                Params.put("userId", mqtt_client);
                Params.put("confirmList", jsonArray);
                // encryp = md5(guid + date + ran)
                long date = System.currentTimeMillis();
                Params.put("date", date);
                String ran = "6";
                Params.put("ran", ran);
                Params.put("encryp", EncryptionUtils.MD5(CONFIRM_GUID + date + ran));
                String rParams = Params.toString();
                VscamApi.L().runPost(url, rParams, new ApiCallBack() {

                    @Override
                    public void onResponse(int code, String json) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        }
        // Logs the message with a local timestamp; the log commands and replaceMQTT return before
        // reaching this point.
        String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss   ").format(new Date(System.currentTimeMillis()));
        LogTools.api("MqttService" + "message" + "Local: " + strDate + " Msg: " + strMsg);
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    /**
     * Runs on the shared pool so file deletion and download setup stay off the MQTT callback
     * thread. Each link starting with "http" replaces a fixed image file in the push folder of
     * external storage, deleting the old file first; the download callbacks ignore the result.
     */
    private void downloadPushImg(String startADResourceLink, String startResourceLink, String popResourceLink) {
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The three blocks are independent; a link that is "" or does not start with
                // "http" skips only its own download.
                if (startADResourceLink.startsWith("http")) {
                    String path = Environment.getExternalStorageDirectory().getPath() + "/eye4/push/start_advertisement.jpg";
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    new HttpUtils().download(startADResourceLink, path, true, false, new RequestCallBack<File>() {

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> arg0) {
                        }
                    });

                }
                if (startResourceLink.startsWith("http")) {
                    String path = Environment.getExternalStorageDirectory().getPath() + "/eye4/push/advertisement.jpg";
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    new HttpUtils().download(startResourceLink, path, true, false, new RequestCallBack<File>() {

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> arg0) {
                        }
                    });

                }
                if (popResourceLink.startsWith("http")) {
                    String path = Environment.getExternalStorageDirectory().getPath() + "/eye4/push/advertisement_pop.jpg";
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    new HttpUtils().download(popResourceLink, path, true, false, new RequestCallBack<File>() {

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> arg0) {
                        }
                    });

                }
            }
        });
    }

    /**
     * Reconnects only after start has run (mStarted) and the client was dropped. A failed connect
     * also sets mStarted and clears mClient, so repeated calls keep retrying.
     */
    private synchronized void reconnectIfNecessary() {
        if (mStarted && mClient == null) {
            connect();
        }
    }

    /**
     * Builds a new client for the current server fields, then queues the blocking connect on the
     * connection thread. If the MqttClient constructor throws, mClient keeps its prior value; if
     * that value is null, the runnable fails and lands in its catch.
     */
    private synchronized void connect() {
        String url = String.format(Locale.US, MQTT_URL_FORMAT, mqtt_server, mqtt_server_port);
        mKeepAliveTopic = null;
        try {
            if (null != mDataStore) {
                mClient = new MqttClient(url, mqtt_client, mDataStore);
            } else {
                mClient = new MqttClient(url, mqtt_client, mMemStore);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }

        mConnHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Topic and credentials derive from the token: topic "$SYS/" + token, user
                    // name token, password MD5(GUID + token). The connect times out after 10 s,
                    // the protocol keepalive is 40 s, and the will is set on the same topic.
                    topic = "$SYS/" + mqtt_token;
                    String mqttPassword = EncryptionUtils.MD5(GUID + mqtt_token);
                    mOpts.setUserName(mqtt_token);
                    mOpts.setPassword(mqttPassword.toCharArray());
                    mOpts.setConnectionTimeout(10);
                    mOpts.setKeepAliveInterval(40);
                    mOpts.setWill(topic, MQTT_WILL_WORD_MESSAGE, MQTT_WILL_WORD_QOS, false);
                    // Subscribe follows connect because the clean session drops earlier
                    // subscriptions; the callback is then attached and the keepalive alarm armed.
                    mClient.connect(mOpts);
                    mClient.subscribe(topic, MQTT_QOS_0);
                    mClient.setCallback(MqttService.this);
                    mStarted = true;
                    mbLostConnect = false;
                    startKeepAlives();
                } catch (Exception e) {
                    // Any failure still marks the service started and the link lost, with no
                    // client, so reconnectIfNecessary and the connectivity receiver can retry.
                    mStarted = true;
                    mbLostConnect = true;
                    mClient = null;
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These defaults hold until getMqttToken replaces them (replaceMQTT can also replace the
     * server); topic is reset by each connect.
     */
    private String mqtt_client = "123456";
    private String mqtt_server = "mqtt.example";
    private int mqtt_server_port = 1883;
    private String mqtt_token = "";
    private String topic    = "Android_test";

    /**
     * POSTs the device UUID, a client tag and the device model. On HTTP 200 it takes the broker
     * ip, port and token, picks the client id (the saved "userid", or "ad_" plus ANDROID_ID when
     * that is empty) and continues with pushMqttToken. Other codes and parse errors end the chain;
     * a transport failure calls this method again at once.
     */
    private void getMqttToken() {
        LogUtils.i("-----------getMqttToken()");
        String rParams = ParamsForm.MqttInit(LoginData.getDeviceUUID(this), "vstc.BDRD.client", LoginData.getDeviceModel(this));
        LogTools.debug("mqtt", "service：get mqtt token rParams="+rParams);
        VscamApi.L().runPost(HttpConstants.MQTT_INIT, rParams, new ApiCallBack() {
            @Override
            public void onResponse(int code, String json) {
                LogTools.debug("mqtt", "service：get mqtt token onFailure code="+code);
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        mqtt_server = jsonObject.getString("ip");
                        mqtt_server_port = jsonObject.getInt("port");
                        mqtt_token = jsonObject.getString("token");
                        mqtt_client = MySharedPreferenceUtil.getString(MqttService.this, "userid", "");
                        if(mqtt_client.equals("")){
                            mqtt_client = String.format(DEVICE_ID_FORMAT, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                        }
                        LogTools.debug("mqtt", "service：get mqtt token mqtt_server="+mqtt_server+", mqtt_server_port="+mqtt_server_port+", mqtt_client="+mqtt_client);

                        pushMqttToken();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                LogTools.debug("mqtt", "service：get mqtt token onFailure!!!! msg="+msg);
                getMqttToken();
            }
        });
    }

    /**
     * Registers the MQTT token and client id with the login auth key. HTTP 200 calls start; any
     * other code or a failure sends the request again immediately, with no delay or count.
     */
    private void pushMqttToken() {
        String tParams = ParamsForm.setPushMQTTTokenParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, mqtt_client, "BDRD", mqtt_token);
        LogTools.debug("mqtt", "service：push mqtt token");
        VscamApi.L().runPost("https://api.example/push/token", tParams, new ApiCallBack() {
            @Override
            public void onResponse(int code, String json) {
                LogTools.debug("mqtt", "service：push mqtt token onResponse code="+code+", json="+json);
                if(code == 200){
                    start();
                }else{
                    pushMqttToken();
                }
            }

            @Override
            public void onFailure(String msg) {
                LogTools.debug("mqtt", "service：push mqtt token onFailure!!!!!!msg="+msg);
                pushMqttToken();
            }
        });
    }

    /**
     * Fires on connectivity changes while registered by start, and acts only after a loss and only
     * when a network is up.
     */
    private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
                if( mbLostConnect){
                    if (isNetworkAvailable()) {
                        reconnectIfNecessary();
                    }
                }

        }
    };

    /**
     * Null active network info counts as no network.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        return info == null ? false : info.isConnected();
    }

    /**
     * True only when the service is started, a client exists and Paho reports it connected.
     */
    private boolean isConnected() {
        if (mStarted && mClient != null) {
            if (!mClient.isConnected()) {
            }
        }
        return (mClient != null) ? (mStarted && mClient.isConnected()) ? true : false : false;
    }

    /**
     * With FLAG_NO_CREATE, getService returns null rather than creating the PendingIntent, so a
     * non-null result means an equal keepalive PendingIntent exists.
     */
    private synchronized boolean hasScheduledKeepAlives() {
        Intent i = new Intent();
        i.setClass(this, MqttService.class);
        i.setAction(ACTION_KEEPALIVE);
        PendingIntent pi = PendingIntent.getService(this, 2, i, PendingIntent.FLAG_NO_CREATE);
        boolean hasscheduledkeepalives = (pi != null) ? true : false;
        return hasscheduledkeepalives;
    }

    /**
     * Sends ACTION_START to this service; stop(1) uses it to rebuild the connection from a fresh
     * token.
     */
    private void ex_start2() {
        Intent i = new Intent(this, MqttService.class);
        i.setAction(ACTION_START);
        startService(i);
    }


    /**
     * Publishes on the caller's thread at QoS 2, not retained. MqttClient.publish waits for the
     * delivery handshake, so this blocks the caller. It silently does nothing while disconnected.
     */
    public static void publishPayInfo(String msg){
        if(mClient != null && mClient.isConnected()){
            try {
                mClient.publish("$SYS/app/log/pay", msg.getBytes(), 2, false);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * PAY_LOG_TOPIC equals the literal that publishPayInfo uses; SYSTEM_LOG_TOPIC is the topic for
     * system logs.
     */
    private static final String PAY_LOG_TOPIC = "$SYS/app/log/pay";
    private static final String SYSTEM_LOG_TOPIC = "$SYS/app/log/system";

    /**
     * Set from outside this class; messageArrived notifies it for the remote-login event.
     */
    public static OnMQttListener mOnMQttListener ;
    /**
     * Sends only when connected and postLogFlag is on; the QoS 2 publish runs on the shared pool
     * so the caller is not blocked.
     */
    public static void publishSystemInfo(final String logInfo){
        if(mClient != null && mClient.isConnected() &&  postLogFlag ){
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mClient.publish(SYSTEM_LOG_TOPIC, logInfo.getBytes(), 2, false);
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Static so publishSystemInfo can read it; text commands in messageArrived set and clear it,
     * and it starts false in each new process.
     */
    private static boolean postLogFlag = false;

    /**
     * 	 上传异常信息日志
     */
    private void postExceptionLogFile(){
        // Publishes each file in the app's log folder as one QoS 2 message on the system log
        // topic, on a new thread. Lines are joined without separators, so "a\nb" is sent as "ab".
        // A file is deleted only after its publish succeeds, so a failed file stays for the next
        // upload, and a null client ends the loop and leaves the remaining files.
        new Thread(){
            @Override
            public void run() {
                super.run();

                String logFolderPath = MyFileUtils.getSaveFolder(MqttService.this.getApplication().getPackageName()).getAbsolutePath()+ File.separator +"log";
                File logFolder = new File(logFolderPath);
                File[] logFiles = logFolder.listFiles();
                if (logFiles==null) {
                    return;
                }
                for (int i = 0; i < logFiles.length; i++) {
                    StringBuffer sb = new StringBuffer();
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new FileReader(logFiles[i]));
                        String readLine="";
                        while ((readLine=reader.readLine())!=null) {
                            sb.append(readLine);
                        }
                        MqttClient client = mClient;
                        if (client == null) {
                            break;
                        }
                        client.publish("$SYS/app/log/system", sb.toString().getBytes(), 2, false);
                        reader.close();
                        logFiles[i].delete();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }catch (MqttPersistenceException e) {
                        e.printStackTrace();
                    } catch (MqttException e) {
                        e.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

        }.start();
    }
}
