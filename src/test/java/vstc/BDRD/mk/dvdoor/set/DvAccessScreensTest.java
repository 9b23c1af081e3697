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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import vstc.BDRD.mk.dvdoor.utils.SoundData;
import vstc.BDRD.mk.dvdoor.view.Dv1SoundSettingIndoorActivity;
import vstc.BDRD.mk.dvdoor.view.Dv1SoundSettingNewActivity;
import vstc.BDRD.service.BridgeService;
import vstc2.nativecaller.NativeCaller;

/** Pairing, naming, editing and linking a doorbell's accessories through the accessory screens. */
@RunWith(RobolectricTestRunner.class)
public class DvAccessScreensTest {

    // The accessories are kept in memory for the whole run, so each test has its own doorbell.
    private static final String DID = "DV-PAIR-1";
    private static final String EDIT = "DV-EDIT-1";
    private static final String LINK = "DV-LINK-1";
    private static final String LIST = "DV-LIST-1";

    @Before
    public void connect() {
        // Android hands the app BridgeService's binder when it binds the service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(new Intent()));
        DvManager.L().init();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the pairing doorbell is online; the others are edited from what the app keeps.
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
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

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

    private static void storeDoorStation(String did, String id, String name) {
        DvManager.L().addDvAccess(did, id, 0, "0A0C", name, 0, 1, 0, 0, 0, "0", "1");
    }

    @Test
    public void anAccessoryIsRenamedAndGetsTheDoorbellSoundChosenForIt() throws Exception {
        storeDoorStation(EDIT, "D1", "Gate");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), DvEditAccessActivity.class)
                .putExtra("did", EDIT).putExtra("pwd", "888888").putExtra("accessId", "D1")
                .putExtra("accessAddr", "0A0C").putExtra("accessType", 0).putExtra("accessName", "Gate")
                .putExtra("defaultlanguage", "0").putExtra("defaultdata", "1");
        DvEditAccessActivity screen = Robolectric.buildActivity(DvEditAccessActivity.class, edit).setup().get();
        TextView voice = screen.findViewById(R.id.tv_voice_status);
        assertEquals(SoundData.getVoiceStr(screen, "0", "1"), voice.getText().toString());

        // The sound screen opens for a result; choosing the sixth sound (a face sound, language 1)
        // stores it for the accessory.
        screen.findViewById(R.id.rl_voice).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Dv1SoundSettingIndoorActivity.class.getName(), opened.getComponent().getClassName());
        Dv1SoundSettingIndoorActivity sounds = Robolectric.buildActivity(Dv1SoundSettingIndoorActivity.class, opened).setup().get();
        ListView list = sounds.findViewById(R.id.lv_content);
        shadowOf(list).performItemClick(5);
        assertEquals("1", DvManager.L().getDvAccessDefault(EDIT, "D1")[0]);
        assertEquals("1", DvManager.L().getDvAccessDefault(EDIT, "D1")[1]);
        sounds.findViewById(R.id.rl_back).performClick();
        assertTrue(sounds.isFinishing());
        assertEquals(1001, shadowOf(sounds).getResultCode());
        shadowOf(screen).receiveResult(opened, 1001, shadowOf(sounds).getResultIntent());
        assertEquals(SoundData.getVoiceStr(screen, "1", "1"), voice.getText().toString());

        // Only a changed name is saved when the screen is left; surrounding spaces are dropped.
        EditText name = screen.findViewById(R.id.tv_sensor_name);
        name.setText("  Gate  ");
        screen.findViewById(R.id.ll_back).performClick();
        assertEquals("Gate", DvManager.L().getDvAccessAllFromLocal(EDIT).get(0).get("dv_access_name"));
        DvEditAccessActivity again = Robolectric.buildActivity(DvEditAccessActivity.class, edit).setup().get();
        ((EditText) again.findViewById(R.id.tv_sensor_name)).setText("Front gate");
        again.findViewById(R.id.ll_back).performClick();
        assertTrue(again.isFinishing());
        assertEquals("Front gate", DvManager.L().getDvAccessAllFromLocal(EDIT).get(0).get("dv_access_name"));
    }

    @Test
    public void theLinkageListOpensTheSoundOfALinkedDoorStation() {
        storeDoorStation(LINK, "D2", "Back door");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DvLinkageAccessActivity.class)
                .putExtra("did", LINK).putExtra("pwd", "888888").putExtra("nameIdAi", "F1");
        DvLinkageAccessActivity screen = Robolectric.buildActivity(DvLinkageAccessActivity.class, link).setup().get();
        ListView list = screen.findViewById(R.id.dv_access_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Back door", ((TextView) row.findViewById(R.id.access_name)).getText().toString());
        // A door station that plays no sound yet shows so.
        assertEquals(screen.getString(R.string.m0), ((TextView) row.findViewById(R.id.access_status)).getText().toString());

        row.findViewById(R.id.item_layout).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Dv1SoundSettingNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("D2", opened.getStringExtra("bellId"));
        assertEquals("F1", opened.getStringExtra("faceId"));

        screen.findViewById(R.id.dv_access_add).performClick();
        assertEquals(DvAddAccessActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccessoryPageListsTheDoorbellsAccessoriesAndOpensOne() {
        storeDoorStation(LIST, "D3", "Porch");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SDvAccessFragment page = new SDvAccessFragment(LIST, "Doorbell", "888888", "dv", 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = page.getView().findViewById(R.id.dv_access_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Porch", ((TextView) row.findViewById(R.id.access_name)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(DvEditAccessActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("D3", edit.getStringExtra("accessId"));
        assertEquals(0, edit.getIntExtra("accessType", -1));
        assertEquals("Porch", edit.getStringExtra("accessName"));

        page.getView().findViewById(R.id.dv_access_add).performClick();
        assertEquals(DvAddAccessActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A doorbell without accessories shows no list.
        SDvAccessFragment empty = new SDvAccessFragment("DV-EMPTY-1", "Doorbell", "888888", "dv", 0);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, empty).commitNow();
        assertEquals(View.GONE, empty.getView().findViewById(R.id.dv_access_list).getVisibility());
    }
}
