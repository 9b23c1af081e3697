/*
 * Shows a full-screen alarm screen for a lock or doorbell event, plays a looping alarm sound, and
 * lets the user dismiss it or open playback. Sound is driven through MediaPlayerHandler: message 1
 * starts the shared static MediaPlayer, message 2 restores the saved music volume and tears the
 * player down, and each alarm also schedules a delayed 2 after 30 seconds. Static fields (the
 * device, the two text views, the player and the audio state) are shared with the static
 * updateEvent, which retargets an open screen to a new event. finish() cancels the pending timed
 * stop, stops the sound right away, and detaches the callbacks that onCreate registered with
 * MessageReceiver and BridgeService.
 */
package vstc.BDRD.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirobex.msg_center.bean.PushBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.bean.AlarmDevice;
import vstc.BDRD.bean.affair.AlarmAffiar;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.push.data.MessageReceiver;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.Utils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.HomeWatcher;

/**
 * Implements the two stop interfaces so that MessageReceiver and BridgeService can close this
 * screen through stopAlarm and stopP2pAlarm, both of which call finish().
 */
public class LockAlarmActivity extends Activity implements View.OnClickListener, MessageReceiver.StopLockAlarmInterface, BridgeService.StopP2pLockAlarmInterface {

    private ImageView alarm_Imageview;
    private TextView look;
    private TextView cancel;
    private AnimationDrawable animationDrawable;
    /**
     * Application context kept statically so MediaPlayerHandler can create the player without
     * holding an activity reference.
     */
    public static Context mContext;
    public static MediaPlayer sensorMediaPlayer;
    public static AudioManager mAudioManager;
    /**
     * Music-stream volume captured just before the alarm forces its own level; message 2 writes it
     * back before releasing the player.
     */
    public static int currentVolume;
    /**
     * Static so that updateHandler can reach the views; onDestroy sets them to null only when they
     * still belong to the closing instance.
     */
    public static TextView cameraName;
    public static TextView cameraEvent;
    /**
     * Device shown on screen, filled from the "alarm" extra in onCreate or from the arguments of
     * updateEvent, and read by onClick to build the playback request.
     */
    public static AlarmDevice mAlarmDevice;
    private static DatabaseUtil dbUtil;
    public static String did;
    private HomeWatcher mHomeWatcher;
    private PowerManager.WakeLock mWakelock;
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so UI updates run there.
     */
    public static Handler updateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bundle data = msg.getData();
            LogTools.e("---------name" + data.getString("name"));
            // With no alarm screen showing, the views are null and the update is dropped.
            if (cameraName == null || cameraEvent == null) {
                return;
            }
            cameraName.setText(data.getString("name"));
            // Under "data", updateEvent stores its videoTime argument, which replaces the time
            // line.
            String str = data
                    .getString("data");
            cameraEvent.setText(str);
        }
    };
    /**
     * Routes msg.what into sensorAlarmSound: 1 starts the sound, 2 stops it, and any other value
     * does nothing. Because messages run in order, a stop queued before a start always finishes
     * first.
     */
    public static Handler MediaPlayerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int state = msg.what;
            sensorAlarmSound(mContext, state);
        }
    };

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when onResume acquires the lock, so the alarm
        // becomes visible even if the device was asleep.
        int lockStats = (PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_DIM_WAKE_LOCK);
        mWakelock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(lockStats, "SimpleTimer");
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        setContentView(R.layout.lock_alarm);
        // Registers with the application's activity list; the MessageReceiver and BridgeService
        // callbacks set just below are the other route by which this screen is closed.
        BaseApplication.getInstance().addActivity(this);
        mContext = getApplicationContext();
        Intent intent = getIntent();
        mAlarmDevice = new AlarmDevice();
        dbUtil = new DatabaseUtil(mContext);
        alarm_Imageview = (ImageView) findViewById(R.id.lock_moving);
        // The frame animation only runs after it is set as background and its drawable is fetched
        // back and started.
        alarm_Imageview.setBackgroundResource(R.drawable.lock_moving);
        animationDrawable = (AnimationDrawable) alarm_Imageview.getBackground();
        animationDrawable.start();
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        look = (TextView) findViewById(R.id.look);
        look.setOnClickListener(this);
        cameraName = (TextView) findViewById(R.id.cameraname);
        cameraName.setText("");
        cameraEvent = (TextView) findViewById(R.id.cameratime);
        cameraEvent.setText("");
        // These registrations let a remote stop reach this instance; finish() unregisters them so
        // they do not point at a closed activity.
        MessageReceiver.setStopLockAlarmInterface(this);
        BridgeService.setStopP2pLockAlarmInterface(this);
        mHomeWatcher = new HomeWatcher(this);
        // Pressing Home ends the alarm through finish(), so the sound stops as well; a long press
        // is ignored.
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                finish();
            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        mHomeWatcher.startWatch();
        // Listens for ringer-mode changes so the alarm volume follows silent, vibrate or normal
        // mode while it plays.
        IntentFilter filters = new IntentFilter();
        filters.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        registerReceiver(mReceiver, filters);
        if (intent != null) {
            // The launching intent must carry an AlarmAffiar under "alarm"; without it the next
            // line throws.
            AlarmAffiar alarmAffiar = (AlarmAffiar) intent.getSerializableExtra("alarm");
            mAlarmDevice.setName(alarmAffiar.getLinkname());
            mAlarmDevice.setDevPwd(alarmAffiar.getPwd());
            mAlarmDevice.setId(alarmAffiar.getUid());
            mAlarmDevice.setUser(alarmAffiar.getUser());
            mAlarmDevice.setEvent(alarmAffiar.getEvent());
            mAlarmDevice.setTime(alarmAffiar.getDate());
            did = alarmAffiar.getUid();
            cameraName.setText(mAlarmDevice.getName());
            cameraEvent.setText(mAlarmDevice.getTime());
            // Starts the sound; sensorAlarmSound builds a player only when none exists, so a
            // second alarm does not stack sounds.
            MediaPlayerHandler.sendEmptyMessage(1);
        }
        // 30秒后停止响铃
        MediaPlayerHandler.sendEmptyMessageDelayed(2, 30000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquire in onResume and release in onPause keep the wake lock held only while the screen
        // is visible.
        mWakelock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakelock.release();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        // A newer instance may already have replaced the static views, so they are cleared only if
        // they were created by this activity.
        if (cameraName != null && cameraName.getContext() == this) {
            cameraName = null;
            cameraEvent = null;
        }
        super.onDestroy();
    }


    /**
     * Turns a compact 14-digit timestamp into a readable one; each insert offset counts the
     * separators already added, so "12345678901234" becomes "1234-56-78 90:12:34". The value "0"
     * yields the current time instead, and input shorter than 12 characters throws.
     */
    private static String time(String str) {
        if (str.equals("0")) {
            return getTime();
        }
        StringBuilder sb = new StringBuilder(str);
        sb.insert(4, "-");
        sb.insert(7, "-");
        sb.insert(10, " ");
        sb.insert(13, ":");
        sb.insert(16, ":");
        return sb.toString();
    }

    /**
     * Formats the current moment with the device's default time zone and locale.
     */
    private static String getTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Every exit path (cancel, look, Home, remote stop) passes through here. The pending 30-second
     * stop is removed and an immediate stop is queued instead, and the receiver callbacks are
     * cleared so they cannot call back into this closed screen.
     */
    public void finish() {
        super.finish();
        MediaPlayerHandler.removeMessages(2);
        MediaPlayerHandler.sendEmptyMessage(2);
        mHomeWatcher.stopWatch();
        MessageReceiver.setStopLockAlarmInterfaceToNull();
        BridgeService.setStopP2pLockAlarmInterfaceToNull();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.look:
                // pushType 1 or 2 together with pushStatus 2 and a non-null customContent hands
                // off to Utils.startApp; every other combination opens PushPlayAcitvity.
                int pushType = getIntent().getIntExtra("pushType", 0);
                int pushStatus = getIntent().getIntExtra("pushStatus", 0);
                String customContent = getIntent().getStringExtra("customContent");

                if ((pushType == 1 || pushType == 2) && pushStatus == 2 && customContent != null) {
                    Intent intent = new Intent();
                    intent.putExtra("pushType", pushType);
                    intent.putExtra("pushStatus", pushStatus);
                    intent.putExtra("customContent", customContent);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Utils.startApp(this, intent);
                    finish();
                } else {
                    // Any earlier playback screen is cleared before a new one is started for this
                    // alarm.
                    PushPlayAcitvity.clearOldActivity();
                    Intent intent = new Intent(LockAlarmActivity.this, PushPlayAcitvity.class);
                    // The PushBean is built from the alarm time, the "tfcard" extra, the device
                    // name and the device id.
                    intent.putExtra("pushBean", new PushBean(mAlarmDevice.getTime(), getIntent().getStringExtra("tfcard"), mAlarmDevice.getName(), mAlarmDevice.getId()));
                    String doorbell = "doorbell";
                    String push_dz = "";
                    // The defaults "doorbell" and "" remain when customContent is null, is not
                    // JSON or lacks a key; if "dz" parses but "event" is missing, push_dz is
                    // already set while doorbell keeps its default.
                    try {
                        JSONObject object = new JSONObject(customContent);
                        push_dz = object.getString("dz");
                        doorbell = object.getString("event"); //门铃 门锁区分
                    } catch (Exception e) {

                    }
                    intent.putExtra("doorbell", doorbell); //门铃 门锁区分
                    intent.putExtra("push_dz", push_dz);
                    startActivity(intent);
                    finish();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Retargets the alarm to a new event. Queued in order, the immediate 2 restores the original
     * volume and releases the player, and the following 1 re-captures that same volume and
     * restarts the sound from the beginning; a fresh 30-second stop follows.
     */
    public static void updateEvent(String did, String data, String data2,
                                   String name, String type, String videoTime) {
        // Removing the earlier timed stop keeps it from cutting the new alarm short.
        MediaPlayerHandler.removeMessages(2);
        // Creates a device if no screen has created one yet, so the setters below never run on
        // null.
        if (mAlarmDevice == null)
            mAlarmDevice = new AlarmDevice();
        mAlarmDevice.setName(name);
        mAlarmDevice.setId(did);
        mAlarmDevice.setEvent(type);
        MediaPlayerHandler.sendEmptyMessage(2);
        android.os.Message msg = new android.os.Message();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("event", type);
        bundle.putString("data", videoTime);
        msg.setData(bundle);
        updateHandler.sendMessage(msg);
        MediaPlayerHandler.sendEmptyMessage(1);
        // 30秒后停止响铃
        MediaPlayerHandler.sendEmptyMessageDelayed(2, 30000);
    }

    /**
     * Queues an immediate stop of the alarm sound; the bundle built below is not attached to any
     * handler.
     */
    public static void stopAlarm(String did, String data) {
        MediaPlayerHandler.sendEmptyMessage(2);
        android.os.Message msg = new android.os.Message();
        Bundle bundle = new Bundle();
        bundle.putString("name", did);
        bundle.putString("event", data);
        msg.setData(bundle);
    }

    /**
     * While a player exists, mirrors ringer changes onto the music stream: silent or vibrate mutes
     * it and normal sets it to maximum. mAudioManager is set whenever the player exists, so the
     * maximum can be read from it here.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int ringermode = audiomanager.getRingerMode();
                if (sensorMediaPlayer != null) {
                    switch (ringermode) {
                        case AudioManager.RINGER_MODE_SILENT:
                        case AudioManager.RINGER_MODE_VIBRATE:
                            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                    mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Starts (id 1) or stops (id 2) the shared alarm player; any other id does nothing.
     */
    public static void sensorAlarmSound(Context context, int id) {
        if (id == 1) {
            // Only one player may exist; a repeated start while it plays is a no-op.
            if (sensorMediaPlayer == null) {
                mAudioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
                // Saved before the override so that the stop branch can put the user's level back.
                currentVolume = mAudioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                // The ringer mode picks the level: silent or vibrate plays at volume 0, normal at
                // the stream maximum, and any other mode leaves the volume unchanged.
                switch (mAudioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                    case AudioManager.RINGER_MODE_VIBRATE:
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        mAudioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                mAudioManager
                                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        break;
                    default:
                        break;
                }

                sensorMediaPlayer = MediaPlayer.create(context,
                        R.raw.sensor_alarm);
                sensorMediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });

                // Looping keeps the sound going until a stop message arrives.
                sensorMediaPlayer.setLooping(true);
                sensorMediaPlayer.start();
            }
        }
        // Any exception raised while stopping is ignored.
        try {
            if (id == 2) {
                if (sensorMediaPlayer != null) {
                    // Volume is restored before the player goes away, so the user's level returns
                    // even though the alarm forced it.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    sensorMediaPlayer.stop();
                    sensorMediaPlayer.prepareAsync();
                    sensorMediaPlayer.release();
                    // Resetting to null lets the next start build a fresh player.
                    sensorMediaPlayer = null;
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Looks up the camera whose id matches did, ignoring case, and copies its columns 1 to 7
     * (name, id, user, password, topic, status, zoom type) into mAlarmDevice, stopping at the
     * first match. dbUtil and mAlarmDevice must already be set by onCreate.
     */
    private static void getData(String did) {
        dbUtil.open();
        Cursor mCursor = dbUtil.fetchAllCameras();
        if (mCursor != null) {
            LogTools.LogWe("cursor != null" + mCursor.getCount());
            while (mCursor.moveToNext()) {
                String name = mCursor.getString(1);
                String id = mCursor.getString(2);
                String user = mCursor.getString(3);
                String pwd = mCursor.getString(4);
                String topic = mCursor.getString(5);
                String status = mCursor.getString(6);
                int typezoom = mCursor.getInt(7);

                if (did.equalsIgnoreCase(id)) {
                    mAlarmDevice.setName(name);
                    mAlarmDevice.setDevPwd(pwd);
                    mAlarmDevice.setId(id);
                    mAlarmDevice.setUser(user);
                    mAlarmDevice.setTypezoom(typezoom);
                    mAlarmDevice.setStatus(status);
                    mAlarmDevice.setLinktype(topic);
                    LogTools.LogWe("Lockactivity getCameraList:" + id + "---pwd:" + pwd + "---name:" + name + ",status:" + status + ",linktype:" + topic + ",typezoom:" + typezoom);
                    break;
                }
            }
        } else {
            LogTools.LogWe("cursor == null");
        }
        // The cursor is closed before the database so that no open cursor is left on a closed
        // connection.
        if (mCursor != null) {
            mCursor.close();
        }
        dbUtil.close();
    }

    /**
     * Called by MessageReceiver to close the alarm screen from outside.
     */
    @Override
    public void stopAlarm() {
        finish();
    }

    /**
     * Called by BridgeService to close the alarm screen from outside.
     */
    @Override
    public void stopP2pAlarm() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
