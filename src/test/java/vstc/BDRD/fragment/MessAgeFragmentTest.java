package vstc.BDRD.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import vstc.BDRD.push.data.PushDbHelper;

/** The message page lists the pushes the phone kept, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MessAgeFragmentTest {

    @Test
    public void keptPushesAreListedNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        PushDbHelper helper = new PushDbHelper(context);
        helper.inset("2024-05-01 10:00:00", "motion at the door", 1, 2, "");
        helper.insetNotify("expire", "cloud storage ends soon", 3, 2, "");
        helper.inset("2024-05-01 11:00:00", "doorbell pressed", 1, 2, "");
        helper.close();

        List<String> messages = MessAgeFragment.messages(context);
        assertEquals(3, messages.size());
        assertEquals("2024-05-01 11:00:00  doorbell pressed", messages.get(0));
        assertEquals("expire  cloud storage ends soon", messages.get(1));
        assertEquals("2024-05-01 10:00:00  motion at the door", messages.get(2));
    }
}
