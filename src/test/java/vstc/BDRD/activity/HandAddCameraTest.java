package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.common.http.LoopbackServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationMinorDialog;
import vstc.BDRD.service.BridgeService;

/**
 * Adding a camera by hand: a mistyped ID is refused on the spot; a well-formed one is sent to the
 * account's server (here the local port, which refuses it) and the screen returns to the scan flow; a camera
 * that another account holds is refused with its owner's name.
 */
@RunWith(RobolectricTestRunner.class)
public class HandAddCameraTest {

    @After
    public void endCameraAdd() throws Exception {
        vstc.BDRD.AndroidHost.endCameraAdd();
    }

    private static AHandAddCameraActivity open() {
        // Android hands the bound BridgeService to whoever binds it; so does the test.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(new Intent()));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AHandAddCameraActivity.class)
                .putExtra("guide_show_flag", 1);
        AHandAddCameraActivity add = Robolectric.buildActivity(AHandAddCameraActivity.class, start).setup().get();
        ((EditText) add.findViewById(R.id.editDevName)).setText("Door");
        ((EditText) add.findViewById(R.id.editPwd)).setText("888888");
        return add;
    }

    @Test
    public void aMistypedIdIsRefusedAndAGoodOneIsSentOn() throws Exception {
        AHandAddCameraActivity add = open();

        ((EditText) add.findViewById(R.id.editDID)).setText("VSTA12345");
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals(add.getString(com.common.R.string.uid_format_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        ((EditText) add.findViewById(R.id.editDID)).setText("vsta123456abcde");
        add.findViewById(R.id.btnAdd).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(add).getNextStartedActivity();
        }
        assertEquals(ScanAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("startTask", 0));
        assertTrue(add.isFinishing());
    }

    @Test
    public void aCameraAnotherAccountHoldsNamesItsOwnerButNotThePicturesAddress() throws Exception {
        // The server refuses the add with the owner's id, then names the owner (and the address of its picture).
        try (LoopbackServer server = LoopbackServer.start(550,
                "{\"userid\":\"1002\",\"name\":\"Bob\",\"avatar\":\"http://127.0.0.1/bob.png\"}")) {
            AHandAddCameraActivity add = open();
            ((EditText) add.findViewById(R.id.editDID)).setText("VSTA123456ABCDE");
            add.findViewById(R.id.btnAdd).performClick();
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof DualAuthenticationMinorDialog); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String owner = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
            assertTrue(owner, owner.contains("Bob") && !owner.contains("bob.png"));
        }
    }
}
