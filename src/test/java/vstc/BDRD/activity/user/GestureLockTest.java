package vstc.BDRD.activity.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.util.MySharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The gesture lock the push screens open over an app with a lock pattern (preferences through BaseCApplication, as in the app). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.common.app.BaseCApplication.class)
public class GestureLockTest {

    @Test
    public void theLockOpensOnlyForTheStoredPattern() {
        Application app = RuntimeEnvironment.getApplication();
        MySharedPreferenceUtil.putString(app, "lock_pwd", "0148");
        MySharedPreferenceUtil.putBoolean(app, "start_home", true);
        CGesturePwdStartOpenActivity lock = Robolectric.buildActivity(CGesturePwdStartOpenActivity.class).setup().get();
        lock.onPattern("0147");
        assertFalse(lock.isFinishing());
        assertTrue(MySharedPreferenceUtil.getBoolean(app, "start_home", false));
        lock.onPattern("0148");
        assertTrue(lock.isFinishing());
        assertFalse(MySharedPreferenceUtil.getBoolean(app, "start_home", true));
    }
}
