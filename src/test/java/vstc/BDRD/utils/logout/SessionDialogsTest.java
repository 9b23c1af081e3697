package vstc.BDRD.utils.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vstc.BDRD.client.R;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.BDRD.widgets.common.SwitchOperateDialog;

/** Signing out on this phone, from the session notices the screens show. */
@Config(application = com.common.app.BaseCApplication.class)
@RunWith(RobolectricTestRunner.class)
public class SessionDialogsTest {

    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        LocalCameraData.listItems.clear();
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
        ForcedLogoutDialogHelper.L().dissmiss();
    }

    private void signedIn() {
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "token";
        MySharedPreferenceUtil.saveLoginType(screen, "dralenex");
        screen.getSharedPreferences("userinfo", 0).edit().putString("username", "ann").putString("userpwd", "pw").commit();
        LocalCameraData.AddCamera("Door", "CAM-1", "admin", "888888", "0", "0");
    }

    private Intent loginPageOpened() {
        Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(LogoutHelper.LOGIN_PAGE, next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signingOutForgetsTheSessionAndOpensTheLoginPage() {
        signedIn();
        LogoutHelper.L().clearDataAndGoToLoginPage(screen, true);

        assertEquals("-1", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
        assertEquals("", LoginData.getLoginType(screen));
        assertNull(LoginData.getUserInfoPwdShare(screen, "userpwd"));
        assertEquals("ann", LoginData.getUserInfoPwdShare(screen, "username"));
        assertTrue(LocalCameraData.listItems.isEmpty());
        Intent login = loginPageOpened();
        assertTrue(login.getBooleanExtra("remove", false));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anInvalidSignInNoticeSignsOutUnlessTheScreenHandlesIt() {
        signedIn();
        SwitchOperateDialog mine = new SwitchOperateDialog(screen);
        final boolean[] handled = {false};
        mine.showDialog(SwitchOperateDialog.TYPE_OTHER_DEVICE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handled[0] = true;
            }
        });
        mine.findViewById(R.id.tv_ikonw).performClick();
        assertTrue(handled[0]);
        assertEquals("token", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);

        SwitchOperateDialog relogin = new SwitchOperateDialog(screen);
        relogin.showDialog(SwitchOperateDialog.TYPE_RELOGIN, null);
        assertEquals(screen.getString(R.string.switch_operate_relogin),
                ((TextView) relogin.findViewById(R.id.tv_content)).getText().toString());
        relogin.findViewById(R.id.tv_ikonw).performClick();
        assertFalse(relogin.isShowing());
        assertEquals("-1", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
        assertFalse(loginPageOpened().getBooleanExtra("remove", true));
    }

    @Test
    public void onlyOneForcedLogoutNoticeShowsAtATime() {
        ForcedLogoutDialogHelper.L().showDialog(screen, "2024-05-01 10:00:00", "Pixel 8");
        Dialog first = ShadowDialog.getLatestDialog();
        ForcedLogoutDialogHelper.L().showDialog(screen, "2024-05-01 10:05:00", "Pixel 9");
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertEquals(screen.getString(R.string.forced_logout_tip, "2024-05-01 10:00:00", "Pixel 8"),
                ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

        ForcedLogoutDialogHelper.L().dissmiss();
        assertFalse(first.isShowing());
    }
}
