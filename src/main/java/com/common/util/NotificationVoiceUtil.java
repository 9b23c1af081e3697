/*
 * Registers notification channels whose sound is one of the app's raw resources, on Android 8.0
 * and later; below that setChannel does nothing. Like NotificationUtil it keeps one shared
 * instance holding the first context and the NotificationManager.
 */
package com.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

/**
 * 描述：应用消息息管理
 */
public class NotificationVoiceUtil {

    static NotificationVoiceUtil notificationUtil;

    Context context;

    NotificationManager manager;

    NotificationCompat.Builder builder;

    int id = 10086;

    private NotificationVoiceUtil(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Service.NOTIFICATION_SERVICE);
    }

    public static NotificationVoiceUtil get(Context context) {
        if (notificationUtil == null) {
            notificationUtil = new NotificationVoiceUtil(context);
        }
        return notificationUtil;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String voice) {
        String channelName = "Eye4";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(id, channelName, importance);
        mChannel.setDescription(channelName);
        mChannel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/" + voice), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        // The pattern alternates off and on durations in milliseconds, starting with a 100 ms wait
        // before the first vibration.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        manager.createNotificationChannel(mChannel);
        LogUtils.i("createNotificationChannel-id:"+voice);
    }

    public void setChannel(String id, String voice) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(id, voice);
        }
    }
}
