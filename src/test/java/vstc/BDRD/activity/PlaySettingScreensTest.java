package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.widgts.EditActivity;

/** The screens the play screens open to change a camera or the app: what they send and return (the common module reaches the app through BaseCApplication, as in the app). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.common.app.BaseCApplication.class)
public class PlaySettingScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent camera(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cameraid", "CAM-1")
                .putExtra("camera_name", "Door").putExtra("camera_pwd", "888888").putExtra("pppp_status", "2");
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void cameraSettingsTellTheListAndThePlayScreenWhatChanged() {
        com.common.data.LocalCameraData.updateCameraPermission("CAM-1", "camera_major");
        SCameraSettingMainActivity rename = Robolectric.buildActivity(SCameraSettingMainActivity.class,
                camera(SCameraSettingMainActivity.class)).setup().get();
        assertEquals(View.VISIBLE, rename.findViewById(R.id.play_setting_share).getVisibility()); // its main user shares it
        ((EditText) rename.findViewById(R.id.play_setting_name)).setText("Garden");
        rename.findViewById(R.id.play_setting_name_save).performClick();
        assertEquals(SCameraSettingMainActivity.RESULT_RENAMED, shadowOf(rename).getResultCode());
        assertEquals("CAM-1", shadowOf(rename).getResultIntent().getStringExtra("cameraid"));
        Intent info = lastBroadcast();
        assertEquals(CDeviceWeakPwdSettingActivity.ACTION_CAMERA_INFO, info.getAction());
        assertEquals(2, info.getIntExtra("camera_option", 0));
        assertEquals("Garden", info.getStringExtra("camera_name"));

        com.common.data.LocalCameraData.updateCameraPermission("CAM-1", "camera_minor");
        SCameraSettingMainActivity delete = Robolectric.buildActivity(SCameraSettingMainActivity.class,
                camera(SCameraSettingMainActivity.class)).setup().get();
        assertEquals(View.GONE, delete.findViewById(R.id.play_setting_share).getVisibility()); // one shared with it is not
        delete.findViewById(R.id.play_setting_delete).performClick();
        assertFalse(delete.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_ok).performClick();
        assertTrue(delete.isFinishing());
        assertEquals(SCameraSettingMainActivity.RESULT_DELETED, shadowOf(delete).getResultCode());
        assertEquals(SCameraSettingMainActivity.ACTION_DELETE, lastBroadcast().getAction());
        assertEquals("CAM-1", lastBroadcast().getStringExtra("DID"));
        com.common.data.LocalCameraData.clearAllData(null);
    }

    @Test
    public void aWeakPasswordIsReplacedOnlyByAStrongOneTypedTwice() {
        com.common.data.LocalCameraData.AddCamera("Door", "CAM-1", "admin", "888888", "0", "1");
        CDeviceWeakPwdSettingActivity screen = Robolectric.buildActivity(CDeviceWeakPwdSettingActivity.class,
                camera(CDeviceWeakPwdSettingActivity.class)).setup().get();
        EditText p1 = (EditText) screen.findViewById(R.id.play_form_input1);
        EditText p2 = (EditText) screen.findViewById(R.id.play_form_input2);
        int sent = shadowOf(app).getBroadcastIntents().size();
        for (String[] wrong : new String[][]{{"abc12345", "abc12346"}, {"abcdefgh", "abcdefgh"}, {"1234567", "1234567"}}) {
            p1.setText(wrong[0]);
            p2.setText(wrong[1]);
            screen.findViewById(R.id.play_form_button).performClick();
            assertFalse(screen.isFinishing());
        }
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
        p1.setText("garden2024");
        p2.setText("garden2024");
        screen.findViewById(R.id.play_form_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(5, lastBroadcast().getIntExtra("camera_option", 0));
        assertEquals("garden2024", lastBroadcast().getStringExtra("camera_pwd"));
        assertEquals("Door", lastBroadcast().getStringExtra("camera_name")); // the list keeps the camera's name
        com.common.data.LocalCameraData.clearAllData(null);
    }

    @Test
    public void theEmergencyNumberIsReturnedOnlyWhenItIsOne() {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        EditText input = (EditText) edit.findViewById(R.id.play_edit_input);
        input.setText("call me");
        edit.findViewById(R.id.play_edit_save).performClick();
        assertFalse(edit.isFinishing());
        input.setText("+86 138-0013");
        edit.findViewById(R.id.play_edit_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("+86 138-0013", shadowOf(edit).getResultIntent().getStringExtra("urgent_phone"));
    }
}
