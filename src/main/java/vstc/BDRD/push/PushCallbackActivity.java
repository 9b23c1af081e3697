/*
 * Handles a tap on a Firebase notification: it reads the "contentGoogle" JSON extra, pulls out
 * "type", "event" and "dz", and lets PushConsoleManager decide whether the message is shown. When
 * it is, ShowPushUtils shows it and GoogleHandle.deal processes it. The two branches differ only
 * in the flag passed to both calls (0 when checkRunforGoogle is true, 1 otherwise). The activity
 * finishes itself whenever the message is rejected, not shown, or an exception occurs.
 */
package vstc.BDRD.push;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.common.util.LogUtils;

import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.client.R;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.push.data.GoogleHandle;
import vstc.BDRD.push.data.ShowPushUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;

public class PushCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("xxx", "PushCallbackActivity onCreate()");

        setContentView(R.layout.pushtcallback);

        // Tracked by ActivityManagerUtils, which is also what the rejection paths below use to
        // finish this screen.
        ActivityManagerUtils.getInstance().addActivity(this);
        BaseApplication.getInstance().addActivity(this);

        try {
            LogUtils.i("PushCallbackActivity");
            // The "content" extra is only logged; all handling below uses "contentGoogle".
            String content = this.getIntent().getStringExtra("content");
            LogTools.debug("push messageHua================================", content);
            String contentGoogle = this.getIntent().getStringExtra("contentGoogle");
            // With no "contentGoogle" extra nothing is processed and the activity stays open.
            if (contentGoogle != null && contentGoogle.length() != 0) {
                LogTools.debug("push", "google push click notification content : " + contentGoogle);
                String pushSound = "eye";
                // Here alert holds the payload's "type" field and did holds its "dz" field; both
                // are passed on under those names.
                String alert = JSONUtils.getString(contentGoogle, "type");
                String event = JSONUtils.getString(contentGoogle, "event");
                String did = JSONUtils.getString(contentGoogle, "dz");
                if (PushConsoleManager.getInstance().checkRunforGoogle(this)) {
                    LogTools.debug("push", "1-----");
                    if (PushConsoleManager.getInstance().choiceShowGorGoogle(this, 3, event, did, alert)) {
                        LogTools.debug("push", "2-----");
                        // If showPushMsg reports that nothing was shown, the screen finishes
                        // without calling GoogleHandle.deal.
                        boolean shown = ShowPushUtils.getIns().showPushMsg(this, 3, 0, contentGoogle, pushSound);
                        if (!shown) {
                            LogTools.debug("push", "3-----");
                            ActivityManagerUtils.getInstance().finishActivity(this);
                        } else {
                            // Receives the payload's "time" field alongside the parsed values.
                            GoogleHandle.deal(this, contentGoogle, 3, 0, event, alert, JSONUtils.getString(contentGoogle, "time"));
                        }
                    } else {
                        LogTools.debug("push", "4-----");
                        ActivityManagerUtils.getInstance().finishActivity(this);
                    }
                } else {
                    LogTools.debug("push", "5-----");
                    if (PushConsoleManager.getInstance().choiceShowGorGoogle(this, 3, event, did, alert)) {
                        LogTools.debug("push", "6-----");
                        boolean shown = ShowPushUtils.getIns().showPushMsg(this, 3, 1, contentGoogle, pushSound);
                        if (!shown) {
                            LogTools.debug("push", "8-----");
                            ActivityManagerUtils.getInstance().finishActivity(this);
                        } else {
                            GoogleHandle.deal(this, contentGoogle, 3, 1, event, alert, JSONUtils.getString(contentGoogle, "time"));
                        }
                    } else {
                        LogTools.debug("push", "7-----");
                        ActivityManagerUtils.getInstance().finishActivity(this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTools.debug("push", "e=" + e);
            // Any parse or handling error finishes the screen, so a failed message does not leave
            // it on display.
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Returns true when the keyguard restricts input, meaning the device is locked.
     */
    private static boolean getScreenState(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardManager.inKeyguardRestrictedInputMode()) {//锁屏
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads "uid" and "imgurl" from the JSON data and opens TakePicDoorBellPushActivity with them
     * plus the given time, event and alert. A missing key throws JSONException, which is caught,
     * so nothing is launched. NEW_TASK lets the launch work from a non-activity context.
     */
    private static void startD1(Context context, String data, String time, String event, String alert) {
        try {
            JSONObject object = new JSONObject(data);
            String uid = object.getString("uid");
            String imgurl = object.getString("imgurl");
            Intent intent = new Intent(context, TakePicDoorBellPushActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("time", time);
            intent.putExtra("imgurl", imgurl);
            intent.putExtra("event", event);
            intent.putExtra("uid", uid);
            intent.putExtra("alert", alert);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
