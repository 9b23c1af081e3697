package vstc.BDRD.mk.dualauthentication.ap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApManagerTest {

    @Test
    public void aCameraShortOfItsPasswordStepTimesOutAndOneThatGotThereDoesNot() {
        final List<String> timedOut = new ArrayList<>();
        final List<String> asked = new ArrayList<>();
        ApManager ap = ApManager.getInstance();
        ap.startScanWiFi(RuntimeEnvironment.getApplication(), new ApNotify() {
            @Override
            public void reqPremissionBack() {
                asked.add("location");
            }

            @Override
            public void apTimeOut(String result) {
                timedOut.add(result);
            }
        });
        assertEquals(1, asked.size());

        ap.saveVoiceDevice(RuntimeEnvironment.getApplication(), "VSTC000008HHHHH", true);
        ap.saveVoiceDevice(RuntimeEnvironment.getApplication(), "VSTC000009IIIII", true);
        assertEquals(0, ap.getVoicePwdFlag("VSTC000008HHHHH"));
        ap.putVoicePwdStatus("VSTC000008HHHHH", 1);
        ap.putVoicePwdStatus("VSTC000009IIIII", 2);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ApManager.AP_TIMEOUT_MS + 1000));
        assertEquals("[VSTC000008HHHHH]", timedOut.toString());
        assertEquals(-1, ap.getVoicePwdFlag("VSTC000008HHHHH"));
        assertEquals(2, ap.getVoicePwdFlag("VSTC000009IIIII"));
        ap.putVoicePwdStatus("VSTC000009IIIII", -1);
        assertEquals(-1, ap.getVoicePwdFlag("VSTC000009IIIII"));
        ap.releaseWiFi(RuntimeEnvironment.getApplication());
    }
}
