package vstc.BDRD.utils;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkCameraMediaplayTest {

    @Test
    public void aSoundThatCannotBeOpenedPlaysNothing() {
        LinkCameraMediaplay player = LinkCameraMediaplay.getInstance();
        player.startPlayerMedia(RuntimeEnvironment.getApplication(), Uri.parse("content://media/external/audio/media/404"));
        player.stopPlayerMedia();
    }
}
