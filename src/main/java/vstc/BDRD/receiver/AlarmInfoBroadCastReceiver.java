/*
 * Receives broadcasts and reads the open flag from the startPush preferences. It returns early
 * when push is switched off and otherwise takes no further action.
 */
package vstc.BDRD.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class AlarmInfoBroadCastReceiver extends BroadcastReceiver {
    private Context con;
    private View view;

    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String contactId = (String) msg.obj;
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean b = getPushStatus(context);
        if (!b) {
            return;
        }
    }

    private boolean getPushStatus(Context con) {
        SharedPreferences preference = con.getSharedPreferences(
                "startPush", Context.MODE_PRIVATE);
        // A missing open key defaults to true, so push counts as enabled until the flag is
        // explicitly stored as false.
        boolean b = preference.getBoolean("open", true);
        return b;
    }
}
