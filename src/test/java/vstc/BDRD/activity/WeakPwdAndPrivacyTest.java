package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import vstc.BDRD.bean.WeakPassWordBean;
import vstc.BDRD.client.R;
import vstc.BDRD.permissions.utils.PrivacyDialog;
import vstc.BDRD.rx.RxOnFinishListenner;

/** The weak-password list and the privacy consent: where a tap leads and what the answer reports. */
@RunWith(RobolectricTestRunner.class)
public class WeakPwdAndPrivacyTest {

    @Test
    public void onlyAnOnlineCameraWithAWeakPasswordOpensThePasswordChange() {
        ArrayList<WeakPassWordBean> weak = new ArrayList<>();
        weak.add(new WeakPassWordBean("OFF-1", "Garage", "888888", "0"));
        weak.add(new WeakPassWordBean("CAM-1", "Door", "888888", "2"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CDeviceWeakPwdActivity.class)
                .putParcelableArrayListExtra("weak", weak);
        CDeviceWeakPwdActivity list = Robolectric.buildActivity(CDeviceWeakPwdActivity.class, start).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_weak_pwd);

        lv.performItemClick(null, 0, 0);
        assertNull(shadowOf(list).getNextStartedActivity());

        lv.performItemClick(null, 1, 1);
        Intent change = shadowOf(list).getNextStartedActivity();
        assertEquals(CDeviceWeakPwdSettingActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("CAM-1", change.getStringExtra("cameraid"));
        assertEquals(2, change.getIntExtra("pppp_status", 0));
    }

    @Test
    public void privacyConsentReportsTheChoiceAndOpensThePolicy() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ArrayList<Boolean> answers = new ArrayList<>();
        PrivacyDialog dialog = new PrivacyDialog(host);
        dialog.setOkListenner(new RxOnFinishListenner<Boolean>() {
            @Override
            public void onFinish(Boolean agreed) {
                answers.add(agreed);
            }
        });
        dialog.show();

        dialog.findViewById(R.id.del_cancel_btn).performClick();
        assertTrue("refusing leaves the choice open", dialog.isShowing());
        dialog.findViewById(R.id.tv_see_more).performClick();
        assertEquals(BPrivacyPolicyActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.del_confirm_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, answers.size());
        assertFalse(answers.get(0));
        assertTrue(answers.get(1));
    }
}
