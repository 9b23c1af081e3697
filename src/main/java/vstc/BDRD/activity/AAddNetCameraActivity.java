package vstc.BDRD.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.activity.wirelessConfiguration.WirelessConfigurationActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * The ways to add a network camera (camera_type 0) or video doorbell (1): scan its code, type its
 * ID, find it on the local network, or put it on Wi-Fi first. Each way gets the camera_type.
 */
public class AAddNetCameraActivity extends FragmentActivity {
    private int cameraType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        cameraType = getIntent().getIntExtra("camera_type", 0);
        HomePage.title(this, cameraType == 1 ? R.string.home_add_doorbell_title : R.string.home_add_camera_title);
        HomePage.message(this, getString(R.string.home_add_way_hint));
        ListView list = (ListView) findViewById(R.id.home_list);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.home_add_way_scan), getString(R.string.home_add_way_hand),
                getString(R.string.home_add_way_lan), getString(R.string.home_add_way_wifi)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (position == 0) {
                    intent = new Intent(AAddNetCameraActivity.this, ScanAddActivity.class);
                } else if (position == 1) {
                    intent = new Intent(AAddNetCameraActivity.this, AHandAddCameraActivity.class);
                } else if (position == 2) {
                    intent = new Intent(AAddNetCameraActivity.this, ALanNetSearchCameraActivity.class);
                    intent.putExtra("lan_type", 0);
                } else {
                    intent = new Intent(AAddNetCameraActivity.this, WirelessConfigurationActivity.class);
                    intent.putExtra("intentFlag", 1);
                }
                intent.putExtra("camera_type", cameraType);
                startActivity(intent);
            }
        });
    }
}
