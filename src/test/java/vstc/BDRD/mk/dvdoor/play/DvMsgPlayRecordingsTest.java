package vstc.BDRD.mk.dvdoor.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.common.http.LoopbackServer;
import com.mirobex.msg_center.bean.PushBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import vstc.BDRD.AndroidHost;
import vstc.BDRD.client.R;
import vstc.BDRD.mvp.thread.VideoPlayerTest;

/** A doorbell message with two cloud recordings, opened from the message list: they are fetched and played. */
@RunWith(RobolectricTestRunner.class)
public class DvMsgPlayRecordingsTest {

    private static final String DOOR = "VSTA000004PQRST";
    private final AndroidHost host = new AndroidHost(RuntimeEnvironment.getApplication());
    /** Twenty H.264 frames, over a second of playing. */
    private static final byte[] CLIP = VideoPlayerTest.clip(64, 48, 30, 50, 70, 90, 110, 130, 150, 170, 190, 210,
            30, 50, 70, 90, 110, 130, 150, 170, 190, 210);

    /** The screen as the message list opens it for a message with these recordings. */
    private Activity open(String... urls) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DvMsgPlayActivity.class)
                .putExtra("pushBean", new PushBean("2026-12-15 10:00:00", "0", "doorbell", DOOR))
                .putExtra("where_push", 3).putExtra("push_dz", "18").putExtra("doorbell", "18")
                .putExtra("FROM_MSG_TYPE", true).putExtra("push_messsage_url", urls);
        return host.open(intent);
    }

    private static boolean playing(Activity screen) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (screen.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE) {
                return true;
            }
            Thread.sleep(100); // the downloads run on their own threads, slower on a busy machine
        }
        return false;
    }

    @Test
    public void aMessageWithTwoRecordingsPlaysAndPlaysAgainWhenReopened() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, CLIP)) {
            String[] urls = {"http://cloud.example/clip/" + DOOR + "-1.h264", "http://cloud.example/clip/" + DOOR + "-2.h264"};
            Activity first = open(urls);
            assertTrue(playing(first));
            assertNotEquals(null, server.take(1000));
            assertNotEquals(null, server.take(1000));
            first.findViewById(R.id.back_btn).performClick(); // back to the list, as a user goes
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(first.isFinishing());

            // Opened again, both come from the phone.
            assertTrue(playing(open(urls)));
            assertEquals(null, server.take(300));
        }
    }
}
