/*
 * Receives Firebase Cloud Messaging messages, flattens their data payload into a DbPushBean and
 * posts a system notification whose tap opens PushCallbackActivity with the bean's string form
 * under "contentGoogle". onMessageReceived forwards only messages that carry a notification part
 * to handleIntent. handleIntent reads each key through getValue, so missing keys become empty
 * strings. PermissionTool checks decide which NotificationHelper method posts the notification.
 */
package vstc.BDRD.push;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.common.util.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import vstc.BDRD.client.R;
import vstc.BDRD.dialog.PushTipDialog;
import vstc.BDRD.permissions.utils.NotificationHelper;
import vstc.BDRD.permissions.utils.PermissionTool;
import vstc.BDRD.push.data.DbPushBean;
import vstc.BDRD.utils.LogTools;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the bean built by the most recent handleIntent call; getContentJson serializes
     * whichever bean is stored there.
     */
    private DbPushBean mDbPushBean = null;
    public static int GOOGLE = 0x1003;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //应用前台运行 回调为这里 处理
        super.onMessageReceived(remoteMessage);
        // Data-only messages have no notification part and are not handled here.
        if (remoteMessage.getNotification() != null) {
            Map<String, String> map = remoteMessage.getData();
            LogUtils.i("--------------111" + map);
            handleIntent(map);
        }
    }


    /**
     * Any failure, including a missing or non-numeric "time", is caught below, so that message
     * posts no notification.
     */
    public void handleIntent(Map<String, String> bundle) {
        try {
            // A missing key gives "", which fails to parse and lands in the catch; a time of 0 is
            // skipped without error.
            long time = Long.parseLong(getValue(bundle, "time"));
            if (time != 0) {
                String alert = getValue(bundle, "alert");
                String event = getValue(bundle, "event");
                String uid = getValue(bundle, "uid");
                String did = getValue(bundle, "did");
                String cover = getValue(bundle, "cover");
                // Keeps the first ten digits, so a 13-digit millisecond value such as
                // 1234567890123 becomes "1234567890"; a value with fewer than ten digits throws
                // and the message is dropped.
                String timeStr = ("" + time).substring(0, 10);
                String channelId = getValue(bundle, "channelId");
                String title = getValue(bundle, "alert");
                String imgurl = "";
                // "imgurl" takes precedence over "cover"; with neither present the image URL stays
                // empty.
                if (bundle.containsKey("imgurl")) {
                    imgurl = bundle.get("imgurl");
                } else if (bundle.containsKey("cover")) {
                    imgurl = bundle.get("cover");
                }
                String type = getValue(bundle, "type");
                String dz = getValue(bundle, "dz");
                String tfcard = getValue(bundle, "tfcard");
                // 人脸识别消息使用 did 作为设备 uid
                if (event.equals("face_recognized")) {
                    // Along with the uid swap, fixed dz and type values replace whatever the
                    // payload carried for this event.
                    uid = bundle.get("did");
                    dz = "43";
                    type = "10";
                }
                LogTools.debug("push", "google receive !!! string_time=" + timeStr + ", zzz_uid=" + uid + ", zzz_event=" + event);
                LogTools.debug("push", "google receive !!! string_time=" + timeStr + ", zzz_alert=" + alert + ", zzz_uid=" + uid
                        + ", tfcard=" + tfcard + ", type=" + type + ", dz=" + dz + ", imgurl=" + imgurl);
                mDbPushBean = new DbPushBean(timeStr, alert, event, uid, did, cover, tfcard, type, dz, imgurl);
                String content = mDbPushBean.toString();
                LogTools.debug("push", "google receive !!! string_time=" + mDbPushBean.toString());
                Intent intent = new Intent(this, PushCallbackActivity.class);
                // CLEAR_TOP makes an existing PushCallbackActivity in the task come to the top
                // instead of a copy being stacked above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("contentGoogle", content);
                // Only when both permission checks pass is the notification posted through the
                // variant that takes the payload's channelId.
                if (PermissionTool.reqCheckPermission() && PermissionTool.reqCheckTarget(this)) {
                    NotificationHelper.getInstances().showNotificationGoogleH(this, title, content, channelId, intent);
                } else {
                    NotificationHelper.getInstances().showNotificationGoogle(this, title, content, intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTools.debug("push", "printStackTrace=" + e.getMessage());
        }
    }

    /**
     * Returns "" for a missing key, so callers can call string methods without a null check; a key
     * present with a null value still returns null.
     */
    public String getValue(Map<String, String> bundle, String key) {
        if (bundle.containsKey(key)) {
            return bundle.get(key);
        }
        return "";
    }

    /**
     * The returned JSON depends only on mDbPushBean, the last bean built by handleIntent; the
     * values read from the message are logged or held in locals.
     */
    private String getContentJson(RemoteMessage remoteMessage) {

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> map = remoteMessage.getData();
        LogTools.print("google push data=" + remoteMessage.getFrom() + "=====" + remoteMessage.getData());
        LogTools.e("FROM", remoteMessage.getFrom());

        long time = remoteMessage.getSentTime() / 1000;
        String contentTitle = notification.getTitle();
        Map<String, String> data_all = remoteMessage.getData();
        String event = data_all.get("event");
        String did = data_all.get("uid");
        String sound = "";
        if (notification.getSound() != null) {
            sound = notification.getSound();
        }
        String times = "" + time;
        String timeStr = times.substring(0, 10);
        Gson gson = new Gson();
        String result = gson.toJson(mDbPushBean);
        return result;
    }

    /**
     * Dialogs must be created on the UI thread, so the work is posted to the main looper. The
     * dialog sits at the top of the screen with a y offset of 50 and is kept in the static field
     * local.
     */
    private void sendNotification(String uid, String event, String time) {
        context = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                local = new PushTipDialog(context, R.style.MyDialog, uid, event);
                local.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                WindowManager.LayoutParams attributes = local.getWindow().getAttributes();
                local.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                local.getWindow().setGravity(Gravity.TOP);
                attributes.y = 50;
                local.show();
            }
        });

    }

    private Context context;
    private static Dialog local;
}
