package vstc.device.smart.activity.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * How to pair a smart device ("door_type": MQTT_PLUG, PIC_SMOKE, BLUE_SMOKE or D2C) before it is
 * added.
 */
public class SmartPromptActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_smart_title);
        String type = getIntent().getStringExtra("door_type");
        HomePage.message(this, getString(R.string.home_smart_tip, type == null ? "" : type));
        HomePage.button(this, R.id.home_ok, R.string.tip_dialog_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
