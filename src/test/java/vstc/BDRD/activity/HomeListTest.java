package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.data.LocalCameraData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.cameraplay.CameraPlayActivity;
import vstc.BDRD.service.BridgeService;

import vstc2.nativecaller.NativeCaller;

/** The home list after a start with a stored session: the account's cameras, their states, and live play. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    private static final String FRONT = "VSTA000001ABCDE";
    private static final String GARAGE = "VSTA000002FGHIJ";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);
    private IHomeMainActivity home;
    private ListView list;

    @Before
    @After
    public void clearProcess() { // a fresh process: no camera loaded yet
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(FRONT);
        NativeCaller.StopPPPP(GARAGE);
    }

    private void startHome(String pwd) throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", pwd, "Front door", FRONT, "Garage", GARAGE);
        home = (IHomeMainActivity) host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        list = home.findViewById(R.id.mi_list);
    }

    /** A row's text once the list has laid out both rows, else null. */
    private String row(int position, int view) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        if (list.getChildCount() != 2) {
            return null;
        }
        return ((TextView) list.getChildAt(position).findViewById(view)).getText().toString();
    }

    private boolean bothOnline() {
        String online = home.getString(R.string.home_status_online);
        return online.equals(row(0, R.id.mi_item_status)) && online.equals(row(1, R.id.mi_item_status));
    }

    @Test
    public void theStoredCamerasConnectAndShowOnline() throws Exception {
        startHome("Str0ngPwd");
        assertTrue(host.waitFor(this::bothOnline, 5000));
        assertEquals("Front door", row(0, R.id.mi_item_name));
        assertEquals("Garage", row(1, R.id.mi_item_name));
        assertEquals(1, NativeCaller.GetP2PConnetState(FRONT));
    }

    @Test
    public void aRefusedPasswordShowsOnItsRow() throws Exception {
        startHome("Str0ngPwd");
        host.waitFor(this::bothOnline, 5000);
        BridgeService.PPPPMsgNotify(GARAGE, 5, -2); // the device's answer to a wrong password
        String wrong = home.getString(R.string.home_status_pwd_error);
        assertTrue(host.waitFor(() -> wrong.equals(row(1, R.id.mi_item_status)), 5000));
        assertEquals(home.getString(R.string.home_status_online), row(0, R.id.mi_item_status));
    }

    @Test
    public void aRowOpensItsCamerasLivePlay() throws Exception {
        startHome("Str0ngPwd");
        host.waitFor(this::bothOnline, 5000);
        shadowOf(list).performItemClick(1);
        Intent play = host.next(home);
        assertEquals(CameraPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(GARAGE, play.getStringExtra("cameraid"));
        Activity screen = host.open(play);
        assertTrue(host.waitFor(() -> NativeCaller.GetPPPPLivestreamState(GARAGE) == 0, 3000)); // the stream runs
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFactoryPasswordIsChangedBeforeLivePlay() throws Exception {
        startHome("888888");
        host.waitFor(this::bothOnline, 5000);
        shadowOf(list).performItemClick(0);
        Activity screen = host.open(host.next(home));
        Intent next = host.next(screen);
        assertEquals(CDeviceWeakPwdSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FRONT, next.getStringExtra("cameraid"));
        assertTrue(screen.isFinishing());
        assertEquals(NativeCaller.LIVESTREAM_READY, NativeCaller.GetPPPPLivestreamState(FRONT));
    }

}
