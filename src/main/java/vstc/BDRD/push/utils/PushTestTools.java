/*
 * Registers one static, empty broadcast receiver for the PUSH_TEST_TOOLS_ACTION action on the
 * application context. That context is kept in a static field, so a later call can unregister the
 * receiver before registering it again.
 */
package vstc.BDRD.push.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PushTestTools {

    private static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private static final String  ACTION = "PUSH_TEST_TOOLS_ACTION";
    private static Context activity;


    /**
     * Keeps a static reference to the activity's application context and registers the shared receiver on it for ACTION.
     */
    public static void regist(Activity activity){
        // Unregistering the earlier registration first keeps the same receiver from being
        // registered twice when regist is called repeatedly.
        if (PushTestTools.activity != null) {
            PushTestTools.activity.unregisterReceiver(broadcastReceiver);
        }
        // Storing the application context rather than the activity keeps the static field from
        // holding the activity after it finishes.
        PushTestTools.activity = activity.getApplicationContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        PushTestTools.activity.registerReceiver(broadcastReceiver, intentFilter);
    }
}
