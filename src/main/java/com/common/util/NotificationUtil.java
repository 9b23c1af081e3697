/*
 * Shows one ongoing progress notification on the "chat" channel and lets callers update or cancel
 * it. A single shared instance keeps the NotificationManager and the last Builder.
 * showNotification must therefore run before updateNotification, which reuses that Builder.
 */
package com.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.common.R;

/**
 * 描述：应用消息息管理
 */
public class NotificationUtil {

    /**
     * Created on the first get call and reused afterwards; context arguments on later calls are
     * ignored.
     */
    static NotificationUtil notificationUtil;

    Context context;

    NotificationManager manager;

    NotificationCompat.Builder builder;

    int id = 10086;

    private NotificationUtil(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Service.NOTIFICATION_SERVICE);
    }

    public static NotificationUtil get(Context context) {
        if (notificationUtil == null) {
            notificationUtil = new NotificationUtil(context);
        }
        return notificationUtil;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Creating a channel again with an existing id is allowed by the platform and keeps any
        // settings the user has changed.
        NotificationChannel mChannel = new NotificationChannel("chat", "message", NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(mChannel);
    }

    public void showNotification(String title, String message, int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // The maximum is 100, so progress is read on a 0 to 100 scale. Because the notification is
        // ongoing, the user can't swipe it away.
        builder = new NotificationCompat.Builder(context, "chat")
                .setContentTitle(title)
                .setContentText(message)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setProgress(100, progress, false)
                .setSmallIcon(R.mipmap.eye4);
        // Update and cancel also use the fixed notification id 1, not the id field, so each new
        // show replaces the current notification.
        manager.notify(1, builder.build());
    }

    /**
     * builder is null until showNotification has run, so calling this first throws.
     */
    public void updateNotification(String title, String message, int progress) {
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setProgress(100, progress, false);
        manager.notify(1, builder.build());
    }

    public void cancelNotification() {
        manager.cancel(1);
    }

}
