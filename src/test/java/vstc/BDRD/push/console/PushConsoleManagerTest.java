package vstc.BDRD.push.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.app.BaseCApplication;
import com.common.util.PushUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCApplication.class)
public class PushConsoleManagerTest {

    @Test
    public void theGoogleChannelKeepsItsTokenAsTheGoogleToken() {
        PushConsoleManager.CommonPush google = null;
        for (PushConsoleManager.CommonPush push : PushConsoleManager.getInstance().pushMap) {
            if (push.getPushType() == PushConsoleManager.PUSH_TYPE_GOOGLE) {
                google = push;
            }
        }
        google.saveToken("fcm-token");
        assertEquals("fcm-token", PushUtils.getPushInfo().google);
    }

    @Test
    public void aPushComingOverTwoChannelsIsShownOnce() {
        PushConsoleManager console = PushConsoleManager.getInstance();
        assertTrue(console.choiceShowGorGoogle(null, 3, "doorbell", "VSTC000005EEEEE", "ring"));
        assertFalse(console.choiceShow(null, 7, "doorbell", "VSTC000005EEEEE", "ring"));
        assertTrue(console.choiceShow(null, 7, "doorbell", "VSTC000006FFFFF", "ring"));
    }

    @Test
    public void theScreensShowPushesUntilTheHomeScreenCloses() {
        PushConfig.pushFront = true;
        assertTrue(PushConsoleManager.getInstance().checkRunforGoogle(RuntimeEnvironment.getApplication()));
        PushConsoleManager.getInstance().exitPush();
        assertFalse(PushConsoleManager.getInstance().checkRunforGoogle(RuntimeEnvironment.getApplication()));
    }
}
