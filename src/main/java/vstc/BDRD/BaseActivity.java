/*
 * Base screen for subclasses. On creation it applies the saved locale, sets a shared layout and
 * tints the system bars with the theme color. It also registers a receiver so that a com.eye4.exit
 * broadcast finishes every live instance at once. Each resume starts the lock screen when the
 * start_home flag is set and a lock password is stored, and onDestroy unregisters the receiver.
 */
package vstc.BDRD;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.common.util.AppUtils;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.client.R;
import vstc.BDRD.utilss.HomeWatcher;
import vstc.BDRD.widgets.SystemBarTintManager;

public class BaseActivity extends FragmentActivity {

    private SystemBarTintManager mTintManager;
    private int color;
    private exitAppBroadcast broadcast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the layout inflates with the chosen language.
        LocaleUtils.initLan(this);
        setContentView(R.layout.base_activity_layout);
        color = getResources().getColor(com.pay.library.R.color.theme_color_systembar);
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        if (AppUtils.getAppSystemModel())
            mTintManager.setStatusBarTintResource(0);
        else
            mTintManager.setNavigationBarTintEnabled(true);
        applySelectedColor(color);

        // The null check pairs with onDestroy resetting the field, so each instance registers once
        // and unregisters once.
        if (broadcast == null) {
            broadcast = new exitAppBroadcast();
            registerReceiver(broadcast, new IntentFilter("com.eye4.exit"));
        }
    }

    private void applySelectedColor(int color) {
        mTintManager.setTintColor(color);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The tint is reapplied after a state restore, using the color read in onCreate.
        applySelectedColor(color);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed: the flag must be true and lock_pwd must be stored. A null
        // password skips locking.
        if(MySharedPreferenceUtil.getBoolean(this,"start_home",false)&& MySharedPreferenceUtil.getString(this,"lock_pwd",null)!=null){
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
    }
    class exitAppBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
