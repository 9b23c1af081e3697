package vstc.BDRD.activity.addcamera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.activity.AHandAddCameraActivity;
import vstc.BDRD.activity.ALanNetSearchCameraActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.addvideodoor.APCameraConfigHintActivity;
import vstc.BDRD.mk.voicerecog.VoiceInfoActivity;
import vstc.BDRD.utils.HomePage;

/**
 * The ways to add a camera without scanning its code: type its ID, find it on the network, join
 * its hotspot, or pair it by sound. When the scan screen saw a new camera nearby
 * ("isNewDeviceFound"), its name ("locatname") is shown.
 */
public class OtherAddActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_other_add_title);
        String found = getIntent().getStringExtra("locatname");
        if (getIntent().getBooleanExtra("isNewDeviceFound", false) && found != null) {
            HomePage.message(this, getString(R.string.home_other_add_found, found));
        } else {
            HomePage.message(this, getString(R.string.home_add_way_hint));
        }
        ListView list = (ListView) findViewById(R.id.home_list);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.home_add_way_hand), getString(R.string.home_add_way_lan),
                getString(R.string.home_add_way_ap), getString(R.string.home_add_way_voice)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    startActivity(new Intent(OtherAddActivity.this, AHandAddCameraActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(OtherAddActivity.this, ALanNetSearchCameraActivity.class)
                            .putExtra("lan_type", 0));
                } else if (position == 2) {
                    startActivity(new Intent(OtherAddActivity.this, APCameraConfigHintActivity.class));
                } else {
                    VoiceInfoActivity.startVoiceConfigChoice(OtherAddActivity.this, 0, 0);
                }
            }
        });
    }
}
