package vstc.BDRD.utilss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the phone can reach the internet: set by the home screen at start and kept up to date
 * on every connectivity change. Wi-Fi to a camera's own access point (an SSID starting with
 * "IPC") counts as no internet.
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    private static volatile boolean netAble = true;

    public static void setNetAble(boolean able) {
        netAble = able;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            setNetAble(false);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            setNetAble(!NetWorkUtil.getWifissid(context).startsWith("IPC"));
        } else {
            setNetAble(true);
        }
    }
}
