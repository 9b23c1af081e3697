package vstc.BDRD.activity.voicemagt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vstc.BDRD.activity.voicemagt.adapter.VoiceLocaPushAdapter;
import vstc.BDRD.activity.voicemagt.view.VoiceDoorbellActivity;
import vstc.BDRD.activity.voicemagt.view.VoiceLocaPushActivity;
import vstc.BDRD.client.R;

/** Choosing the sound a doorbell push plays, from the app's own sounds. */
@RunWith(RobolectricTestRunner.class)
public class VoiceScreensTest {

    private static Intent open(Class<?> screen, String key, String fileName) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("key", key).putExtra("fileName", fileName).putExtra("channelId", "default");
    }

    private static void tapRow(Activity screen, int list, int row) {
        RecyclerView rlv = screen.findViewById(list);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 1080, 4000);
        rlv.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void aChosenPushSoundIsReturnedAndMarkedWhenTheScreenOpensAgain() {
        VoiceLocaPushActivity screen = Robolectric.buildActivity(VoiceLocaPushActivity.class,
                open(VoiceLocaPushActivity.class, "18", "0")).setup().get();
        // Nothing chosen yet: the system sound is marked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_selected).getVisibility());

        tapRow(screen, R.id.voice_loca_push_rlv, 2);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_selected).getVisibility());
        screen.onBackPressed();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String chosen = screen.getString(R.string.push_voice_2) + "_30s.wav";
        assertEquals(chosen, result.getStringExtra("fileName"));
        assertEquals("push_voice_2_30s", result.getStringExtra("channelId"));

        VoiceLocaPushActivity again = Robolectric.buildActivity(VoiceLocaPushActivity.class,
                open(VoiceLocaPushActivity.class, "18", chosen)).setup().get();
        RecyclerView list = again.findViewById(R.id.voice_loca_push_rlv);
        assertEquals(2, ((VoiceLocaPushAdapter) list.getAdapter()).position);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_selected).getVisibility());

        // A sound that is no longer offered is reported and nothing is marked.
        Robolectric.buildActivity(VoiceLocaPushActivity.class,
                open(VoiceLocaPushActivity.class, "18", "Old tune.wav")).setup().get();
        Dialog missing = ShadowDialog.getLatestDialog();
        assertNotNull(missing);
        assertTrue(missing.isShowing());

        // Choosing the system sound again; the toolbar's back leaves with it.
        again.findViewById(R.id.voice_loca_push).performClick();
        again.findViewById(com.pay.library.R.id.left_btn).performClick();
        assertTrue(again.isFinishing());
        assertEquals("0", shadowOf(again).getResultIntent().getStringExtra("fileName"));
        assertEquals("default", shadowOf(again).getResultIntent().getStringExtra("channelId"));
    }

    @Test
    public void theDoorbellListOffersEveryPresetSoundWithoutASuffix() {
        VoiceDoorbellActivity screen = Robolectric.buildActivity(VoiceDoorbellActivity.class,
                open(VoiceDoorbellActivity.class, "18", null)).setup().get();
        RecyclerView list = screen.findViewById(R.id.voice_doorbell_rlv);
        assertEquals(22, list.getAdapter().getItemCount());
        tapRow(screen, R.id.voice_doorbell_rlv, 21);
        screen.findViewById(com.pay.library.R.id.left_btn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.push_voice_21) + ".wav", shadowOf(screen).getResultIntent().getStringExtra("fileName"));
        assertEquals("push_voice_21", shadowOf(screen).getResultIntent().getStringExtra("channelId"));
        assertFalse(screen.isDestroyed());
    }
}
