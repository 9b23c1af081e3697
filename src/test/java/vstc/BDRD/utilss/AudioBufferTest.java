package vstc.BDRD.utilss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioBufferTest {

    private static CustomBufferData frame(int n) {
        CustomBufferHead head = new CustomBufferHead();
        head.startcode = 0xff00ff;
        head.length = 4;
        CustomBufferData data = new CustomBufferData();
        data.head = head;
        data.data = new byte[]{(byte) n, 0, 0, 0};
        return data;
    }

    @Test
    public void framesLeaveInOrderAndTheOldestGoWhenTheBufferIsFull() {
        CustomBuffer buffer = new CustomBuffer();
        for (int i = 0; i < CustomBuffer.MAX_FRAMES + 2; i++) {
            assertTrue(buffer.addData(frame(i)));
        }
        assertEquals(CustomBuffer.MAX_FRAMES, buffer.getSize());
        assertEquals(2, buffer.RemoveData().data[0]);
        assertEquals(3, buffer.RemoveData().data[0]);
        buffer.ClearAll();
        assertNull(buffer.RemoveData());
    }

    @Test
    public void aFrameWithoutHeadOrDataIsRefused() {
        CustomBuffer buffer = new CustomBuffer();
        CustomBufferData noHead = new CustomBufferData();
        noHead.data = new byte[4];
        assertFalse(buffer.addData(noHead));
        assertFalse(buffer.addData(null));
        assertEquals(0, buffer.getSize());
    }

    @Test
    public void aWaitingReaderGetsTheFrameThatArrivesOrNothingAfterTheWait() throws Exception {
        final CustomBuffer buffer = new CustomBuffer();
        assertNull(buffer.RemoveData(50));
        final CustomBufferData late = frame(7);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                buffer.addData(late);
            }
        }).start();
        assertSame(late, buffer.RemoveData(5000));
    }

    @Test
    public void thePlayerPlaysTheQueuedSoundUntilStopped() throws Exception {
        CustomBuffer buffer = new CustomBuffer();
        AudioPlayer player = new AudioPlayer(buffer);
        assertTrue(player.AudioPlayStart());
        assertTrue(player.isAudioPlaying());
        for (int i = 0; i < 5; i++) {
            buffer.addData(frame(i));
        }
        long end = System.currentTimeMillis() + 5000;
        while (buffer.getSize() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(0, buffer.getSize());
        player.AudioPlayStop();
        assertFalse(player.isAudioPlaying());
        buffer.addData(frame(9));
        Thread.sleep(100);
        assertEquals(1, buffer.getSize());
    }
}
