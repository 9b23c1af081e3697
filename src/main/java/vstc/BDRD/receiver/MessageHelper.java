/*
 * Builds MNotification objects for push events and looks up a camera's display name by uid in the
 * local camera database. The overload without a bean prepares an auto-cancelling other-login
 * notification whose tap opens the splash activity through a PendingIntent. The PushBean overload
 * sets only the icon, lights default, ticker and time.
 */
package vstc.BDRD.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.PushBean;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.MNotification;

public class MessageHelper {

    @SuppressWarnings("deprecation")
    public static MNotification getMNotification(Context context) {
        MNotification n = new MNotification();
        n.icon = R.drawable.eye4;
        n.tickerText = context.getString(com.common.R.string.app_name) + context.getString(com.common.R.string.message_notify_offlinenotify);
        n.when = System.currentTimeMillis();
        // OR-ing in FLAG_AUTO_CANCEL keeps any flags already set and removes the notification once
        // it is tapped.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        n.defaults = Notification.DEFAULT_SOUND;
        n.defaults = Notification.DEFAULT_VIBRATE;
        // Each assignment replaces the previous one, so only DEFAULT_ALL (sound, vibration and
        // lights) remains in effect.
        n.defaults = Notification.DEFAULT_ALL;
        String text = context.getString(com.common.R.string.message_notify_other_login);

        Intent it = new Intent(Intent.ACTION_MAIN);
        it.setFlags(0x10200000);
        try {
            // Both tests compare fixed strings and are false, so the else branch picks the target
            // class. It names the same splash activity as the first branch.
            if ("BDRD".equalsIgnoreCase("vstc")) {
                it.setClass(context, Class.forName("vstc.BDRD.activity.BSplashActivity"));
            } else if ("BDRD".equals("GENIUS")) {
                it.setClass(context, Class.forName("vstc.GENIUS.activity.BStartActivity"));
            } else {
                it.setClass(context, Class.forName("vstc.BDRD.activity.BSplashActivity"));
            }
        } catch (ClassNotFoundException e) {
            // If the class is not found, the intent keeps no target component and is still wrapped
            // below.
            e.printStackTrace();
        }
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent for request code 0 and an equal
        // intent, so this one replaces it.
        PendingIntent pt = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_CANCEL_CURRENT);
        n.setLatestEventInfo(context, "Eye4", text, pt);
        return n;
    }

    public static MNotification getMNotification(Context mcontext, PushBean pushcat) {
        MNotification n = new MNotification();
        LogTools.print("====1=======");
        String text = pushcat.getAlter();
        long when = System.currentTimeMillis();
        {
            n.icon = R.drawable.eye4;
            // The lights default is added to whatever defaults the new MNotification starts with.
            n.defaults |= Notification.DEFAULT_LIGHTS;
            // The ticker is the uid, a space, then the alert text. For example, uid A1 with alert
            // Motion gives "A1 Motion".
            n.tickerText = pushcat.getUid() + " " + text;
            n.when = when;
            LogTools.LogWe("====ISEXIT======" + MySharedPreferenceUtil.getBoolean(mcontext, "isexit", false));
        }
        return n;
    }

    public static String getDeviceNameForUid(Context context, String uid) {
        // A null or empty uid returns the fallback name without opening the database.
        if (uid == null || uid.equals("")) {
            return "您的摄像机设备";
        }
        DatabaseUtil dbUtil = new DatabaseUtil(context);
        dbUtil.open();
        Cursor cursor = dbUtil.fetchAllCameras();
        String nameStr = "您的摄像机设备";

        if (cursor != null) {
            // Rows are scanned in cursor order, comparing column 2 (device id) with uid. The first
            // match takes its column 1 nickname, and with no match the fallback name is kept.
            while (cursor.moveToNext()) {
                String nike = cursor.getString(1);// 设备昵称
                String contactId = cursor.getString(2);// 设备id
                String userName = cursor.getString(3);// 用户名
                String passWord = cursor.getString(4);// 密码

                if (contactId != null && !contactId.isEmpty()) {
                    String id = contactId;
                    if (id != null && uid.equals(id)) {
                        nameStr = nike;
                        break;
                    }
                }
            }
            // The cursor is closed only when the query returned one. The database helper is closed
            // afterwards either way.
            cursor.close();
        }
        dbUtil.close();
        return nameStr;
    }
}
