package vstc.BDRD.mk.dvdoor.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.service.BridgeService;
import vstc2.nativecaller.NativeCaller;

/** Pairing, naming, editing and linking a doorbell's accessories through the accessory screens. */
@RunWith(RobolectricTestRunner.class)
public class DvAccessScreensTest {

    private static final String DID = "DV-PAIR-1";

    @Before
    public void connect() {
        // Android hands the app BridgeService's binder when it binds the service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(new Intent()));
        DvManager.L().init();
        shadowOf(Looper.getMainLooper()).idle();
        NativeCaller.StartPPPP(DID, "admin", "888888", 1, "", 0);
    }

    @After
    public void disconnect() {
        NativeCaller.StopPPPP(DID);
        DvManager.L().release();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static Intent pair(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), DvPairAccessActivity.class)
                .putExtra("did", DID).putExtra("pwd", "888888").putExtra("type", type);
    }

    @Test
    public void aPairedAccessoryLeftUnnamedIsStoredUnderItsTypesName() throws Exception {
        ActivityController<DvPairAccessActivity> controller =
                Robolectric.buildActivity(DvPairAccessActivity.class, pair(1)).setup();
        DvPairAccessActivity screen = controller.get();

        // Without the confirmation ticked the device is not asked to pair.
        screen.findViewById(R.id.bt_next).performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        screen.findViewById(R.id.rl_sure).performClick();
        screen.findViewById(R.id.bt_next).performClick();
        // The device answers the pairing request; the doorbell then reports the accessory it found.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        BridgeService.CallBackTransCMDString(DID, "cmd=2201;command=19;result=ok;bellid=B7;belladdr=0A0B;");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("  ");
        name.findViewById(R.id.bt_ok).performClick();
        assertTrue(screen.isFinishing());

        ArrayList<HashMap<String, Object>> stored = DvManager.L().getDvAccessAllFromLocal(DID);
        assertEquals(1, stored.size());
        assertEquals("B7", stored.get(0).get("dv_access_id"));
        assertEquals("0A0B", stored.get(0).get("dv_access_address"));
        assertEquals(screen.getString(R.string.dv_access_add_ctl), stored.get(0).get("dv_access_name"));
        controller.destroy();
    }
}
