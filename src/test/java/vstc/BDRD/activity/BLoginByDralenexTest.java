package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.common.http.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.permissions.console.PrivacyManager;

/** Signing in straight after registering: the registered password is the one used, stored and handed on. */
@RunWith(RobolectricTestRunner.class)
public class BLoginByDralenexTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aRegisteredAccountSignsInWithItsPassword() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, "{\"userid\":\"1001\",\"authkey\":\"key-1\"}")) {
            AndroidHost host = new AndroidHost(app);
            com.common.util.MySharedPreferenceUtil.putString(app, PrivacyManager.VERSION_CHECK, "1"); // agreed before
            BLoginByDralenex login = Robolectric.buildActivity(BLoginByDralenex.class).setup().get();
            Intent registered = new Intent().putExtra("account", "ann@example.org").putExtra("pwd", "secret1");
            login.findViewById(vstc.BDRD.client.R.id.register).performClick();
            Intent register = host.next(login);
            shadowOf(login).receiveResult(register, Activity.RESULT_OK, registered);
            Intent[] home = new Intent[1];
            host.waitFor(() -> (home[0] = host.next(login)) != null, 8000);
            assertEquals(IHomeMainActivity.class.getName(), home[0].getComponent().getClassName());
            assertEquals("secret1", home[0].getStringExtra("pwd"));
            assertEquals("secret1", app.getSharedPreferences("userinfo", 0).getString("userpwd", null));
        }
    }
}
