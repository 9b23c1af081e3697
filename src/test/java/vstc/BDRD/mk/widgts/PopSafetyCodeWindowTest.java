package vstc.BDRD.mk.widgts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.common.util.MySharedPreferenceUtil;
import com.ricky.vsmakeencdevicekey.MakeMD5Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.client.R;
import vstc2.nativecaller.NativeCaller;

/** The safety question of a third-party sign-in on a phone without the device password key. */
@Config(application = com.common.app.BaseCApplication.class)
@RunWith(RobolectricTestRunner.class)
public class PopSafetyCodeWindowTest {

    @Test
    public void theAnswerMakesTheDevicePasswordKeysBeforeTheLoginGoesOn() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MySharedPreferenceUtil.putString(screen, "userid", "1001");
        final List<String> steps = new ArrayList<>();
        PopSafetyCodeWindow window = new PopSafetyCodeWindow(screen, 2, new PopSafetyCodeWindow.PopSafetyCodeWindowCallBack() {
            @Override
            public void next() {
                steps.add("next");
            }

            @Override
            public void cancel() {
                steps.add("cancel");
            }
        });
        window.show();
        assertEquals(screen.getResources().getStringArray(R.array.home_safety_questions)[2],
                ((TextView) window.findViewById(R.id.psc_question)).getText().toString());

        window.findViewById(R.id.tv_ok).performClick();
        assertTrue(window.isShowing());
        assertTrue(steps.isEmpty());

        ((EditText) window.findViewById(R.id.psc_answer)).setText("Lisbon");
        window.findViewById(R.id.tv_ok).performClick();
        assertFalse(window.isShowing());
        assertEquals("[next]", steps.toString());
        assertEquals(NativeCaller.GetDevEncryptKey("1001", "Lisbon"),
                MySharedPreferenceUtil.getString(screen, "save_device_pwd_key", ""));
        assertEquals(MakeMD5Key.MakeDevEncryptKey("1001"),
                MySharedPreferenceUtil.getString(screen, "save_device_new_pwd_key", ""));
    }
}
