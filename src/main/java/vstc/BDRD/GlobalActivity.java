/*
 * Base activity that gives screens a tinted system bar, a shared exit path and forced-logout
 * handling. onCreate sets the layout and tint, sizes swipe thresholds from the display, and
 * registers a receiver that finishes the activity on "com.eye4.exit", the broadcast
 * BaseApplication sends after five minutes in the background. Each instance takes the static
 * MqttService listener slot in onCreate and onResume and releases it in onDestroy only if it still
 * holds it. MQTT messages therefore reach the most recently resumed screen and show the logout
 * dialog on the UI thread.
 */
package vstc.BDRD;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.common.util.AppUtils;
import com.common.util.LocaleUtils;
import com.common.util.LogUtils;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.client.R;
import vstc.BDRD.permissions.BasePermissionFragmentActivity;
import vstc.BDRD.service.MqttService;
import vstc.BDRD.utilss.HomeWatcher;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.BDRD.widgets.SystemBarTintManager;

public class GlobalActivity extends BasePermissionFragmentActivity implements GestureDetector.OnGestureListener, MqttService.OnMQttListener {
    Context context;
    /**
     * Uses this activity as its listener. Every callback below returns false, so onTouchEvent
     * reports touches as unhandled.
     */
    private GestureDetector gt = new GestureDetector(this);
    /**
     * Replaced in onCreate by a third of the display width and a quarter of its height, for
     * example 360 and 480 on a 1080 by 1920 screen.
     */
    private int MINLEN = 100;
    private int MINHEIGHT = 20;
    private exitAppBroadcast broadcast = null;
    private int color;
    protected MyGestureDetector mydetector;
    private GestureDetector mGustureDetector;
    private SystemBarTintManager mTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.initLan(this);
        setContentView(R.layout.base_activity_layout);
        context = this;
        // color holds the last applied tint, which onRestoreInstanceState applies again.
        color = getResources().getColor(
                com.pay.library.R.color.theme_color_systembar);
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);

        // Depending on AppUtils.getAppSystemModel(), either the status bar tint resource is set to
        // 0 or navigation bar tinting is enabled as well.
        if (AppUtils.getAppSystemModel()) {
            mTintManager.setStatusBarTintResource(0);
        } else {
            mTintManager.setNavigationBarTintEnabled(true);
        }
        applySelectedColor(color);

        MINLEN = getWindowManager().getDefaultDisplay().getWidth() / 3;
        MINHEIGHT = getWindowManager().getDefaultDisplay().getHeight() / 4;
        mydetector = new MyGestureDetector();
        mGustureDetector = new GestureDetector(this, mydetector);

        // Each activity keeps one receiver; onDestroy unregisters it and resets the field, pairing
        // each register with one unregister.
        if (broadcast == null) {
            broadcast = new exitAppBroadcast();
            registerReceiver(broadcast, new IntentFilter("com.eye4.exit"));
        }

        // MqttService holds a single static listener, so the newest created or resumed activity
        // replaces the previous one.
        MqttService.mOnMQttListener = this;

    }

    /**
     * colorValue is a color resource id, which is resolved through getResources() before tinting.
     */
    public void setStateColor(int colorValue)
    {
        color = getResources().getColor(colorValue);
        applySelectedColor(color);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the fling detector first, but its result is ignored and normal
        // dispatch always proceeds.
        mGustureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gt.onTouchEvent(event);
    }

    /**
     * Its onFling defers to SimpleOnGestureListener, which returns false.
     */
    public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }

    public void applySelectedColor(int color) {
        mTintManager.setTintColor(color);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        applySelectedColor(color);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    class exitAppBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent da) {
            // Each open screen built on this class has its own receiver, so one broadcast finishes
            // all of them.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MqttService.mOnMQttListener = this;

        // The lock screen opens on resume only when "start_home" is true and a "lock_pwd" value is
        // stored.
        if (MySharedPreferenceUtil.getBoolean(this, "start_home", false) && MySharedPreferenceUtil.getString(this, "lock_pwd", null) != null) {
            HomeWatcher.startLockActivity(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcast != null) {
            unregisterReceiver(broadcast);
            broadcast = null;
        }
        ForcedLogoutDialogHelper.setDialog(null);
        // Clears the listener only if this activity still holds it. When A opened B, B already
        // took the slot, so destroying A leaves B registered.
        if (MqttService.mOnMQttListener == this) {
            MqttService.mOnMQttListener = null;
        }
    }

    @Override
    public void onMessage(String time, String name) {
        // Posting to the UI thread lets the dialog be shown whichever thread delivers the message;
        // the log line below may run before the dialog appears.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context != null)
                    ForcedLogoutDialogHelper.L().showDialog(context, time, name);
            }
        });
        LogUtils.i("***onMessage");
    }
}
