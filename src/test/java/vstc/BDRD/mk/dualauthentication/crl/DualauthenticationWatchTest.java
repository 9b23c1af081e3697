package vstc.BDRD.mk.dualauthentication.crl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.common.data.LocalCameraData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import vstc.BDRD.service.BridgeService;
import vstc2.nativecaller.NativeCaller;

/** The scan and home screens' watches on a camera's connection and dual-authentication state. */
@Config(application = com.common.app.BaseCApplication.class)
@RunWith(RobolectricTestRunner.class)
public class DualauthenticationWatchTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        DualauthenticationScanManager.getInstance().msgUnBindService(context);
        DualauthenticationLocalManager.getInstance().msgUnBindService();
        NativeCaller.Free();
    }

    private final DualauthenticationScanManager.dualauthenticationScanCallBack recorder =
            new DualauthenticationScanManager.dualauthenticationScanCallBack() {
                @Override
                public void error(boolean isDual, String uid) {
                    answers.add("error " + uid);
                }

                @Override
                public void online(boolean isDual, String uid) {
                    answers.add("online " + isDual + " " + uid);
                }

                @Override
                public void timeOut(String uid) {
                    answers.add("timeOut " + uid);
                }

                @Override
                public void pwdWrong(boolean isDual, String uid) {
                    answers.add("pwdWrong " + uid);
                }

                @Override
                public void dualSuccess(boolean isDual, String uid, String pwd, int dualStatus) {
                    answers.add("dual " + uid + " " + pwd + " " + dualStatus);
                }
            };

    @Test
    public void theScannedCameraIsReportedOnceOnlineOrWhenItsDualStateDecides() throws Exception {
        DualauthenticationScanManager scan = DualauthenticationScanManager.getInstance();
        scan.msgBindService(context);
        scan.checkBind().setUid("CAM-1", 30000, recorder).resetPPPP(context, "CAM-1", "pw1");
        assertEquals("online false CAM-1", answers.poll(2, TimeUnit.SECONDS));

        scan.setUid("CAM-2", 30000, recorder);
        BridgeService.PPPPMsgNotify("CAM-9", 0, 2);
        BridgeService.PPPPMsgNotify("CAM-2", 5, 1);
        BridgeService.PPPPMsgNotify("CAM-2", 5, -3);
        BridgeService.PPPPMsgNotify("CAM-2", 0, 2);
        assertEquals("dual CAM-2 null 0", answers.poll(1, TimeUnit.SECONDS));
        assertEquals("dual CAM-2 null -3", answers.poll(1, TimeUnit.SECONDS));
        assertNull(answers.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aCameraThatDoesNotAnswerTimesOut() throws Exception {
        DualauthenticationScanManager scan = DualauthenticationScanManager.getInstance();
        scan.msgBindService(context);
        scan.setUid("CAM-3", 31000, recorder);
        BridgeService.PPPPMsgNotify("CAM-3", 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(31000));
        assertEquals("timeOut CAM-3", answers.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void theHomeWatchKeepsACamerasDualStateUntilItIsDecided() {
        DualauthenticationLocalManager local = DualauthenticationLocalManager.getInstance();
        local.msgBindService();
        final String[] result = new String[1];
        local.checkBind().setListen(new DualauthenticationLocalManager.LocalCallBack() {
            @Override
            public void result(String uid, int dualStatus) {
                result[0] = uid + " " + dualStatus;
            }
        }).addUidMap("CAM-4", "", "0", 0L, 0x0a, 1, true);
        assertEquals(1, LocalCameraData.getCameraDualAuthenticationCheckP2P("CAM-4"));

        BridgeService.PPPPMsgNotify("CAM-4", 5, 101);
        assertNull(result[0]);
        assertEquals(1, LocalCameraData.getCameraDualAuthenticationCheckP2P("CAM-4"));

        BridgeService.PPPPMsgNotify("CAM-4", 5, 1);
        assertEquals("CAM-4 1", result[0]);
        assertEquals(0, LocalCameraData.getCameraDualAuthenticationCheckP2P("CAM-4"));
    }
}
