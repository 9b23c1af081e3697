/*
 * Posts status-bar notifications for push messages. Each public method wraps the caller's Intent
 * in a PendingIntent, picks a channel and a sound, and hands the built notification to
 * NotificationManager.notify. On Android O and later the two methods ending in H first register a
 * NotificationChannel, and a channel id that matches their check takes its sound from a raw
 * resource named after that id. The two methods that take an event string decode it with
 * choiceEvent to pick the sound. Notification ids 0 and 1 are reused, so each call replaces the
 * earlier notification that has the same id.
 */
package vstc.BDRD.permissions.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.common.util.LogUtils;

import vstc.BDRD.client.R;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.VibratorUtils;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;

public class NotificationHelper {

    /**
     * Holds the shared instance that getInstances creates on first use.
     */
    public static NotificationHelper instances;
    /**
     * Returns the shared instance and creates it on the first call; the second null check inside
     * the class lock stops two threads that both saw null from each creating one.
     */
    public static NotificationHelper getInstances(){
        if(instances == null){
            synchronized (NotificationHelper.class){
                if(instances == null){
                    instances = new NotificationHelper();
                }
            }
        }
        return instances;
    }
    public void showNotificationH(Context context, String channel_id, String title, String text, Intent intent, boolean contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With request code 0 and FLAG_UPDATE_CURRENT, a new intent that matches an earlier one
        // reuses the existing PendingIntent and has its extras replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Fallback channel id, used when channel_id is null or does not contain "push".
        String id = "PUSHID";
        LogUtils.i("channel_id-"+channel_id);
        // Channels exist only on Android O and later; on older versions the builder's own
        // priority, sound and defaults take effect instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(channel_id!=null && channel_id.contains("push")){
                NotificationChannel mChannel = new NotificationChannel(channel_id, "Eye4", NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription("Eye4");
                // The sound URI points at a raw resource whose name equals channel_id. Once a
                // channel with this id exists, the system keeps its original sound and vibration,
                // so creating it again does not change them.
                mChannel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/" + channel_id), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});  //震动
                manager.createNotificationChannel(mChannel);
                // Posting to channel_id ties the notification to the channel that was just
                // created.
                id = channel_id;
            }else{
                NotificationChannel channel = new NotificationChannel(id, "PUSH", NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
            }
        }
        Uri uri =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The same raw-resource sound is set on the builder so that versions before O, which
        // ignore channels, play it as well.
        if(channel_id!=null && channel_id.contains("push")){
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/" + channel_id);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id)
                .setPriority(NotificationCompat.PRIORITY_HIGH)//设置提醒的等级
                .setTicker("push")//设置手机状态栏的提醒
                .setAutoCancel(true)//设置点击后是否自动消失
                .setContentTitle(title)//设置标题
                .setContentText(text)//设置副标题
                .setSmallIcon(R.drawable.eye4)//设置小图标
                .setSound(uri)//设置通知声音
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setDefaults(Notification.DEFAULT_LIGHTS);//设置灯光
        // When contentIntent is false, tapping the notification launches nothing; auto-cancel
        // still removes it.
        if (contentIntent) {
            builder.setContentIntent(pendingIntent);//设置跳转页面
        }
        // Id 0 is shared with showNotification and showNotificationGoogle, so a call to any of
        // them replaces the notification left by the others.
        manager.notify(0, builder.build());
    }

    /**
     * Posts notification id 0 with the framework Notification.Builder and no channel id. It uses
     * the default notification ringtone and DEFAULT_ALL, which also turns on the default vibration
     * and lights.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void showNotification(Context context, String title, String text, Intent intent){
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification mBuilder = new Notification.Builder(context)
                .setTicker(null)//设置手机状态栏的提醒
                .setAutoCancel(true)//设置点击后是否自动消失
                .setContentTitle(title)//设置标题
                .setContentText(text)//设置副标题
                .setContentIntent(pendingIntent)//设置跳转页面
                .setSmallIcon(R.drawable.eye4)//设置小图标
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))//设置通知声音
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setDefaults(Notification.DEFAULT_ALL)//设置默认声音、震动和灯光
                .setAutoCancel(true)//设置点击后消失
                .build();

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, mBuilder);
    }

    /**
     * Posts notification id 1, so it sits beside the id-0 notifications of the other methods. The
     * title comes from PushConsoleManager's push language, not from the caller. On Android O+ an
     * empty or null channel_id is replaced by a fixed fallback id before the channel is created.
     */
    public void showNotificationGoogleH(Context context, String msg, String event, String channel_id, Intent intent){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent and creates a new one, so
        // older notifications built on it no longer fire when tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             if(TextUtils.isEmpty(channel_id)){
                 channel_id = "google";
             }
            LogUtils.i("channel_id---"+channel_id);
                NotificationChannel channel = new NotificationChannel(channel_id, "google", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("google");
                Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/" + channel_id);
                // Only ids that contain "push_voice" get the raw-resource channel sound; any other
                // id keeps the channel's default sound.
                if(channel_id.contains("push_voice")){
                    channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_id)
                .setPriority(NotificationCompat.PRIORITY_HIGH)//设置提醒的等级
                .setTicker("push")//设置手机状态栏的提醒
                .setAutoCancel(true)//设置点击后是否自动消失
                .setContentTitle(PushConsoleManager.getInstance().getPushLanguage())//设置标题
                .setContentText(msg)//设置副标题
                .setContentIntent(pendingIntent)//设置跳转页面
                .setSmallIcon(R.drawable.eye4)//设置小图标
                .setWhen(System.currentTimeMillis());
        // On Android O+ the channel's sound applies, and these builder sounds take effect on older
        // versions. "D1" and "doorbell" share one URI, "alarm" and "babyCry" each have their own,
        // and "default" falls back to DEFAULT_SOUND.
        if(choiceEvent(event).equals("D1")){
            builder.setSound(Uri.parse("android.resource://vstc.BDRD.client/2131689493"));
        }else if(choiceEvent(event).equals("doorbell")){
            builder.setSound(Uri.parse("android.resource://vstc.BDRD.client/2131689493"));
        }else if(choiceEvent(event).equals("alarm")){
            builder.setSound(Uri.parse("android.resource://vstc.BDRD.client/2131689472"));
        }else if(choiceEvent(event).equals("babyCry")){
            builder.setSound(Uri.parse("android.resource://vstc.BDRD.client/2131689473"));
        }else{
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        manager.notify(1, builder.build());
    }

    /**
     * Posts notification id 0 through NotificationCompat with no channel id. If the ringer is in
     * vibrate mode, it first vibrates the device through onNoSound. Sound selection follows
     * showNotificationGoogleH, and the icon is also decoded as a large bitmap.
     */
    public void showNotificationGoogle(Context context,String msg, String event, Intent intent){
        onNoSound(context);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setTicker(null)//设置手机状态栏的提醒
                .setAutoCancel(true)//设置点击后是否自动消失
                .setContentTitle(PushConsoleManager.getInstance().getPushLanguage())//设置标题
                .setContentText(msg)//设置副标题
                .setContentIntent(pendingIntent)//设置跳转页面
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.eye4))
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setAutoCancel(true);
        if(choiceEvent(event).equals("D1")){
            builder.setSound(Uri.parse("android.resource://vstc.BDRD.client/2131689493"));
        }else if(choiceEvent(event).equals("doorbell")){
            builder.setSound(Uri.parse("android.resource://vstc.BDRD.client/2131689493"));
        }else if(choiceEvent(event).equals("alarm")){
            builder.setSound(Uri.parse("android.resource://vstc.BDRD.client/2131689472"));
        }else if(choiceEvent(event).equals("babyCry")){
            builder.setSound(Uri.parse("android.resource://vstc.BDRD.client/2131689473"));
        }else{
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21)
            builder.setSmallIcon(R.drawable.eye4);
        else
            builder.setSmallIcon(R.drawable.eye4);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }
    /**
     * Reads the "event" and "dz" fields from the JSON string and maps them to "D1", "doorbell",
     * "alarm", "babyCry" or "default". Example: {"event":"notice","dz":"7"} gives "alarm",
     * {"event":"notice","dz":"3"} gives "default", and "D1-alarm" and "D2" both give "D1". The
     * equals calls on eventtype expect JSONUtils.getString to return a non-null value.
     */
    private String choiceEvent(String event){
        String eventtype = JSONUtils.getString(event,"event");
        String dz = JSONUtils.getString(event,"dz");
        if (eventtype.equals("D1") || eventtype.equals("D1-alarm") || eventtype.equals("D2") ) {
            return "D1";
        }else if ("doorbell".equals(eventtype)) {
            return "doorbell";
        }else if (eventtype.equals("notice") || eventtype.equals("alarm")) {
            // Only these five dz values give the alarm sound; any other dz, including a missing
            // one, falls back to "default".
            if ("21".equals(dz) || "1".equals(dz) || "7".equals(dz) || "19".equals(dz) || "24".equals(dz) ) {
                return "alarm";
            }else{
                return "default";
            }
        }else if(eventtype.equals("babyCry")){
            return "babyCry";
        }else{
            return "default";
        }
    }
    /**
     * Checks the ringer mode and vibrates through VibratorUtils only in vibrate mode; normal and
     * silent modes are only logged, and any other mode does nothing.
     */
    private void onNoSound(Context context) {
        //声音状态管理者，控制铃声，系统音量等
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()){
            case AudioManager.RINGER_MODE_NORMAL:
                //普通模式
                LogTools.print("RINGER_MODE_NORMAL");
                break;
            case AudioManager.RINGER_MODE_SILENT:
                //静音模式
                LogTools.print("RINGER_MODE_SILENT");
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                //震动模式
                VibratorUtils.getIns().vibrator(context);
                break;
        }
    }
}
