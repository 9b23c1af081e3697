package vstc.BDRD.mk.addvideodoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * How to get a video doorbell ready for pairing (a third-generation one, "V3", works
 * differently); then its hotspot is joined. "numWifi" is handed on, with "camera_type" 1 (a doorbell).
 */
public class AddVideoDoorTip extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_doorbell_title);
        HomePage.message(this, getString(getIntent().getBooleanExtra("V3", false)
                ? R.string.home_doorbell_tip_v3 : R.string.home_doorbell_tip));
        HomePage.button(this, R.id.home_ok, R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddVideoDoorTip.this, APCameraConfigHintActivity.class)
                        .putExtra("numWifi", getIntent().getStringExtra("numWifi"))
                        .putExtra("camera_type", 1));
                finish();
            }
        });
    }
}
