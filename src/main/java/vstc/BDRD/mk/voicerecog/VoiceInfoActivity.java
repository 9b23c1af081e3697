package vstc.BDRD.mk.voicerecog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.activity.wirelessConfiguration.WirelessConfigurationActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * Pairing by sound: how to get the device (a camera, or a doorbell when "door" is 1) listening;
 * then the Wi-Fi it should join is given.
 */
public class VoiceInfoActivity extends FragmentActivity {

    /**
     * @param door  1 for a doorbell, 0 for a camera
     * @param model which device of that kind (0, 1 or 2), for its own steps
     */
    public static void startVoiceConfigChoice(Context context, int door, int model) {
        Intent intent = new Intent(context, VoiceInfoActivity.class);
        intent.putExtra("door", door);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_way_voice);
        final int door = getIntent().getIntExtra("door", 0);
        int model = getIntent().getIntExtra("model", 0);
        HomePage.message(this, getString(door == 1 ? R.string.home_voice_tip_door : R.string.home_voice_tip_camera,
                model + 1));
        HomePage.button(this, R.id.home_ok, R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VoiceInfoActivity.this, WirelessConfigurationActivity.class)
                        .putExtra("camera_type", door)
                        .putExtra("intentFlag", 1));
                finish();
            }
        });
    }
}
