package vstc.BDRD.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.client.R;

/** The Mine page of the home: its rows and the pages they open, as a signed-in user sees them. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);

    @Test
    public void theMinePageShowsNoEmptyBalanceAndItsPagesReadRight() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        Activity home = host.launch(StartWalk.launcher(app));
        home.findViewById(R.id.ibv_mine_tv).performClick();
        host.settle(300);
        assertEquals(View.GONE, home.findViewById(R.id.fmw_online_balance_relative).getVisibility()); // no points

        home.findViewById(R.id.fmw_flow_calculate_relative).performClick();
        Activity flow = host.open(host.next(home));
        flow.findViewById(R.id.tv_monthstst).performClick();
        TextView ask = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Reset this month's traffic?", ask.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();

        home.findViewById(R.id.fmw_online_shop_relative).performClick();
        Activity shop = host.open(host.next(home));
        String page = shadowOf((WebView) shop.findViewById(R.id.wv_help)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://127.0.0.1/")); // through the host setting

        home.findViewById(R.id.fmw_setting_relative).performClick();
        Activity settings = host.open(host.next(home));
        assertEquals(2, ((ListView) settings.findViewById(R.id.home_list)).getAdapter().getCount()); // the phone's, English
    }
}
