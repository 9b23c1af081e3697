package vstc.BDRD.activity.voicemagt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import vstc.BDRD.activity.voicemagt.util.AudioUtil;
import vstc.BDRD.activity.voicemagt.view.RecordingDialog;

/** Recording a voice prompt: what the microphone gives until the time limit is kept in the temp file and handed over. */
@RunWith(RobolectricTestRunner.class)
public class RecordingDialogTest {

    @Test
    public void aRecordingKeepsWhatTheMicrophoneGaveUntilTheTimeLimit() throws Exception {
        // The microphone gives each reader a rising byte pattern.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private final ThreadLocal<byte[]> next = ThreadLocal.withInitial(() -> new byte[1]);

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = next.get()[0]++;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<byte[]> handed = new AtomicReference<>();
        RecordingDialog dialog = new RecordingDialog(activity, handed::set);
        dialog.show();
        Thread.sleep(300);
        // Back does not end a recording.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.isShowing());

        // The time limit ends it as a stop does.
        dialog.onTick(0);
        assertFalse(dialog.isShowing());
        byte[] data = handed.get();
        assertNotNull(data);
        assertTrue(data.length > 0);
        // Blocks read before the file is open are dropped; from then on nothing is lost.
        for (int i = 1; i < data.length; i++) {
            assertEquals((byte) (data[0] + i), data[i]);
        }
        assertArrayEquals(data, Files.readAllBytes(new File(AudioUtil.AudioTemp).toPath()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
