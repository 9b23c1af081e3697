package vstc.BDRD.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vstc.BDRD.client.R;
import vstc.BDRD.service.BridgeService;

import vstc2.nativecaller.NativeCaller;

/** The TF-card screen: the recordings the camera lists, page after page, and the one played. */
@RunWith(RobolectricTestRunner.class)
public class ITFPlayActivityTest {

    @After
    public void tearDown() {
        NativeCaller.Free();
    }

    @Test
    public void theCardsRecordingsAreListedAndTheOneTappedPlaysUntilTheScreenCloses() {
        NativeCaller.StartPPPP("CAM-1", "admin", "pw", 1, "user", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ITFPlayActivity.class)
                .putExtra("did", "CAM-1").putExtra("pwd", "pw").putExtra("name", "Door");
        ActivityController<ITFPlayActivity> controller = Robolectric.buildActivity(ITFPlayActivity.class, intent).setup();
        ITFPlayActivity screen = controller.get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TextView state = (TextView) root.getChildAt(2);
        ListView list = (ListView) root.getChildAt(3);

        // page 0 of 2, then page 1; another camera's entries are not this card's
        BridgeService.RecordFileSearchResult("CAM-1", "20240101_120000.h264", 2048, 3, 2, 2, 0, 0);
        BridgeService.RecordFileSearchResult("CAM-2", "other.h264", 10, 1, 1, 1, 0, 1);
        BridgeService.RecordFileSearchResult("CAM-1", "20240101_130000.h264", 4096, 3, 2, 2, 0, 1);
        assertEquals(screen.getString(R.string.play_tf_loading), state.getText().toString());
        BridgeService.RecordFileSearchResult("CAM-1", "20240102_080000.h264", 1024, 3, 2, 2, 1, 1);
        assertEquals(screen.getString(R.string.play_tf_count, 3), state.getText().toString());
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(1) == null ? new View(screen) : list.getChildAt(1), 1, 1);
        assertEquals("20240101_130000.h264", state.getText().toString());
        assertEquals(1, NativeCaller.PlayBackMovePos("CAM-1", 0.5f));

        controller.pause().stop().destroy();
        assertEquals(-1, NativeCaller.PlayBackMovePos("CAM-1", 0.5f));
    }
}
