package vstc.BDRD.activity.voicemagt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.common.http.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vstc.BDRD.activity.voicemagt.adapter.LocalVoiceAdapter;
import vstc.BDRD.activity.voicemagt.adapter.VoiceMagtAdapter;
import vstc.BDRD.activity.voicemagt.entity.VoiceEntity;
import vstc.BDRD.activity.voicemagt.presenter.VoiceMagtPresenter;
import vstc.BDRD.activity.voicemagt.view.VoiceLocalActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.service.BridgeService;

/** Choosing a camera's alarm voice from the server's list, and deleting a voice of the list. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLocalActivityTest {
    private static final String DID = "VSTA000001AAAAA";
    private static final String LIST = "{\"list\":[{\"name\":\"bark.wav\",\"url\":\"http://v.example/bark.wav\"},"
            + "{\"name\":\"dog.wav\",\"url\":\"http://v.example/dog.wav\"}]}";

    private static VoiceLocalActivity open(int status, String answer, String file) throws Exception {
        try (LoopbackServer server = LoopbackServer.start(status, answer)) {
            VoiceLocalActivity screen = Robolectric.buildActivity(VoiceLocalActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), VoiceLocalActivity.class)
                            .putExtra("did", DID).putExtra("pwd", "888888").putExtra("alarm_type", 7)
                            .putExtra("file", file)).setup().get();
            RecyclerView list = screen.findViewById(R.id.local_voice_rlv);
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return screen;
        }
    }

    private static int selected(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.local_voice_rlv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            if (list.findViewHolderForAdapterPosition(row).itemView
                    .findViewById(R.id.item_list_local_voice_iv_selected).getVisibility() == View.VISIBLE) {
                return row;
            }
        }
        return -1;
    }

    @Test
    public void theCameraVoiceIsMarkedAndTheChosenOneReturned() throws Exception {
        VoiceLocalActivity screen = open(200, LIST, "dog.wav");
        RecyclerView list = screen.findViewById(R.id.local_voice_rlv);
        // "None" first, then the server's voices; the voice passed in is marked at once.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, selected(screen));

        // The camera answers which voice it uses; that row is marked.
        BridgeService.CallBackTransCMDString(DID, "cmd=2135;command=1;result=ok;filename=bark.wav;");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, selected(screen));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        screen.onBackPressed();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("dog.wav", result.getStringExtra("file"));
        assertEquals("http://v.example/dog.wav", result.getStringExtra("url"));
    }

    @Test
    public void aFailedListIsReportedAndNothingIsReturnedWithoutAChoice() throws Exception {
        VoiceLocalActivity screen = open(500, "busy", null);
        assertEquals(screen.getString(com.pay.library.R.string.smart_set_link_dialog_network), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.local_voice_rlv)).getAdapter().getItemCount());
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Another answer than a voice list is a failure too.
        ShadowToast.reset();
        open(200, "{\"voices\":[]}", null);
        assertEquals(screen.getString(com.pay.library.R.string.smart_set_link_dialog_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedVoiceLeavesTheList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<VoiceEntity> voices = new ArrayList<>();
        for (String name : Arrays.asList("hello", "away")) {
            VoiceEntity voice = new VoiceEntity();
            voice.setName(name);
            voice.setNameT(name + ".wav");
            voices.add(voice);
        }
        List<Integer> removed = new ArrayList<>();
        VoiceMagtAdapter adapter = new VoiceMagtAdapter(voices, DID, 0, (url, file) -> { }, new VoiceMagtPresenter(voices, removed::add));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((LinearLayout) menu.findViewById(com.common.R.id.common_menu_list)).getChildAt(1).performClick();
        assertEquals(Arrays.asList(0), removed);
        assertEquals(1, voices.size());
        assertEquals("away", voices.get(0).getName());
        assertFalse(menu.isShowing());
    }
}
