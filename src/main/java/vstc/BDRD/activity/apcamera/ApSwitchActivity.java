package vstc.BDRD.activity.apcamera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.addvideodoor.APCameraConfigHintActivity;
import vstc.BDRD.utils.HomePage;

/**
 * How to switch a camera (model "type", e.g. g96 or s18) to its hotspot mode before pairing;
 * then its hotspot is joined. "numWifi" and the camera's ID ("IPCSSIDInfo") are handed on.
 */
public class ApSwitchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_way_ap);
        String type = getIntent().getStringExtra("type");
        HomePage.message(this, getString(R.string.home_ap_switch_tip, type == null ? "" : type.toUpperCase()));
        HomePage.button(this, R.id.home_ok, R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApSwitchActivity.this, APCameraConfigHintActivity.class)
                        .putExtra("numWifi", getIntent().getStringExtra("numWifi"))
                        .putExtra("did", getIntent().getStringExtra("IPCSSIDInfo")));
                finish();
            }
        });
    }
}
