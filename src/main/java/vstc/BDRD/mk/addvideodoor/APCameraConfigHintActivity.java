package vstc.BDRD.mk.addvideodoor;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * First step of pairing through the camera's own hotspot: the user joins the hotspot (named
 * IPC…, ending with "numWifi" when known) in the phone's Wi-Fi settings, then goes on to the
 * pairing. "did" and "camera_type" (1 for a doorbell) are handed on.
 */
public class APCameraConfigHintActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_way_ap);
        final String numWifi = getIntent().getStringExtra("numWifi");
        HomePage.message(this, getString(R.string.home_ap_hint, numWifi == null ? "" : numWifi));
        HomePage.button(this, R.id.home_ok, R.string.home_ap_open_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        HomePage.button(this, R.id.home_other, R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(APCameraConfigHintActivity.this, APCameraConnectActivity.class)
                        .putExtra("numWifi", numWifi)
                        .putExtra("did", getIntent().getStringExtra("did"))
                        .putExtra("camera_type", getIntent().getIntExtra("camera_type", 0)));
                finish();
            }
        });
    }
}
