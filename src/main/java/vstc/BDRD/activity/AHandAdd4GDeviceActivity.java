package vstc.BDRD.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utils.ToastUtils;

/**
 * Adding a 4G camera by the ID printed on it: the ID goes to the hand-add screen, which asks for
 * the name and password and binds the camera.
 */
public class AHandAdd4GDeviceActivity extends FragmentActivity {
    private EditText idInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_4g_title);
        HomePage.message(this, getString(R.string.home_add_4g_hint));
        idInput = HomePage.input(this, R.id.home_input1, R.string.input_camera_id, false);
        HomePage.button(this, R.id.home_ok, R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String did = HomePage.text(idInput);
                if (did.isEmpty()) {
                    ToastUtils.showToast(AHandAdd4GDeviceActivity.this, R.string.input_camera_id);
                    return;
                }
                Intent intent = new Intent(AHandAdd4GDeviceActivity.this, AHandAddCameraActivity.class);
                intent.putExtra("did", did);
                intent.putExtra("add_way", 2);
                intent.putExtra("guide_show_flag", 1);
                startActivity(intent);
                finish();
            }
        });
    }
}
