package vstc.BDRD.smart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.addvideodoor.APCameraConfigHintActivity;
import vstc.BDRD.utils.HomePage;

/**
 * How to get a picture doorbell ("door_type" D1 or D2) ready; then it is paired through its
 * hotspot as a doorbell ("camera_type" 1).
 */
public class TAddTakePicDoorBellActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_doorbell_title);
        String type = getIntent().getStringExtra("door_type");
        HomePage.message(this, getString(R.string.home_pic_doorbell_tip, type == null ? "" : type));
        HomePage.button(this, R.id.home_ok, R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TAddTakePicDoorBellActivity.this, APCameraConfigHintActivity.class)
                        .putExtra("camera_type", 1));
                finish();
            }
        });
    }
}
