package elle.home.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The shake receiver runs the shake service while the phone is on Wi-Fi only. */
@RunWith(RobolectricTestRunner.class)
public class ShakeReceiverTest {

    private static void wifi(Application app, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    @Test
    public void wifiStartsTheShakeServiceAndItsLossStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        wifi(app, false);
        new ShakeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(ShakeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        wifi(app, true);
        new ShakeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(ShakeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
