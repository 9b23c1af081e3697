package vstc.BDRD.mk.dvdoor.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.data.LocalCameraData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.activity.SCameraSettingMainActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.play.DvPlayActivity;
import vstc.BDRD.service.BridgeService;
import vstc2.nativecaller.NativeCaller;

/** A doorbell's accessories, reached from its row on the home list through its play screen and settings. */
@RunWith(RobolectricTestRunner.class)
public class DvAccessFromHomeTest {

    private static final String DOOR = "VSTA000003KLMNO";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidHost host = new AndroidHost(app);

    @After
    public void end() {
        LocalCameraData.clearAllData(null);
        NativeCaller.StopPPPP(DOOR);
        DvManager.L().release();
    }

    private ListView accessories(Activity settings) {
        return settings.findViewById(R.id.dv_access_list);
    }

    @Test
    public void theAccessoryPageAddsRenamesAndDeletesAnAccessory() throws Exception {
        StartWalk.storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        StartWalk.storeCameras(app, "ann@example.org", "Str0ngPwd", "Doorbell", DOOR);
        Activity home = host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(host.waitFor(() -> NativeCaller.GetP2PConnetState(DOOR) == 1, 5000));
        // The device reports itself a face doorbell in its status.
        BridgeService.CallBackGetStatus(DOOR, "sys_ver=48.53.237.12;support_Face_Doorbell=1;", BridgeService.CGI_GET_STATUS);
        host.settle(200);

        shadowOf((ListView) home.findViewById(R.id.mi_list)).performItemClick(0);
        Intent playIntent = host.next(home);
        assertEquals(DvPlayActivity.class.getName(), playIntent.getComponent().getClassName());
        Activity play = host.open(playIntent);
        play.findViewById(R.id.sub_icon).performClick();
        Intent settingsIntent = host.next(play);
        assertEquals(SCameraSettingMainActivity.class.getName(), settingsIntent.getComponent().getClassName());
        ActivityController<SCameraSettingMainActivity> controller =
                Robolectric.buildActivity(SCameraSettingMainActivity.class, settingsIntent).setup();
        SCameraSettingMainActivity settings = controller.get();
        host.settle(200);
        assertEquals(View.GONE, accessories(settings).getVisibility());

        // Add: the door station type, confirmed, paired by the doorbell, named.
        settings.findViewById(R.id.dv_access_add).performClick();
        Activity add = host.open(host.next(settings));
        shadowOf((ListView) add.findViewById(R.id.dv_access_add_list)).performItemClick(0);
        Activity pair = host.open(host.next(add));
        pair.findViewById(R.id.rl_sure).performClick();
        pair.findViewById(R.id.bt_next).performClick();
        host.settle(300);
        BridgeService.CallBackTransCMDString(DOOR, "cmd=2201;command=19;result=ok;bellid=B9;belladdr=0A0D;");
        host.settle(300);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("Porch");
        name.findViewById(R.id.rl_sure).performClick();
        name.findViewById(R.id.bt_ok).performClick();
        controller.pause().resume();
        ListView list = accessories(settings);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Porch", ((TextView) row.findViewById(R.id.access_name)).getText().toString());

        // Rename on the accessory's own screen.
        list.performItemClick(row, 0, 0);
        Activity edit = host.open(host.next(settings));
        ((EditText) edit.findViewById(R.id.tv_sensor_name)).setText("Back porch");
        edit.findViewById(R.id.ll_back).performClick();
        controller.pause().resume();
        row = list.getAdapter().getView(0, null, list);
        assertEquals("Back porch", ((TextView) row.findViewById(R.id.access_name)).getText().toString());

        // Turned: the system builds the screen and its accessory page again, and the page still lists it.
        controller.recreate();
        settings = controller.get();
        list = accessories(settings);
        assertEquals(1, list.getAdapter().getCount());
        row = list.getAdapter().getView(0, null, list);

        // Delete, after confirming.
        list.performItemClick(row, 0, 0);
        edit = host.open(host.next(settings));
        edit.findViewById(R.id.rl_del_sensor).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(edit.isFinishing());
        controller.pause().resume();
        assertEquals(View.GONE, accessories(settings).getVisibility());
        assertNull(DvManager.L().getDvAccessAllFromLocal(DOOR));
    }
}
