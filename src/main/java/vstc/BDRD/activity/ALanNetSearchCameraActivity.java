package vstc.BDRD.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.common.data.LocalCameraData;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.client.R;
import vstc.BDRD.data.LANCamera;
import vstc.BDRD.utils.HomePage;

/**
 * The cameras seen on the phone's network (and the one given as "jsonUid") that are not in the
 * user's list yet. Picking one opens the hand-add screen with its ID; camera_type and
 * guide_show_flag are handed on.
 */
public class ALanNetSearchCameraActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_way_lan);
        final List<String> uids = foundCameras(getIntent().getStringExtra("jsonUid"));
        HomePage.message(this, getString(uids.isEmpty() ? R.string.home_lan_none : R.string.home_lan_pick));
        ListView list = (ListView) findViewById(R.id.home_list);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, uids));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ALanNetSearchCameraActivity.this, AHandAddCameraActivity.class);
                intent.putExtra("did", uids.get(position));
                intent.putExtra("camera_type", getIntent().getIntExtra("camera_type", 0));
                intent.putExtra("guide_show_flag", getIntent().getIntExtra("guide_show_flag", 0));
                startActivity(intent);
                finish();
            }
        });
    }

    /** The given uid first, then the others seen on the network; cameras already added are left out. */
    static List<String> foundCameras(String givenUid) {
        List<String> uids = new ArrayList<String>();
        if (givenUid != null && !givenUid.isEmpty()) {
            uids.add(givenUid);
        }
        synchronized (LANCamera.localCameraset) {
            for (String uid : LANCamera.localCameraset) {
                if (!uids.contains(uid)) {
                    uids.add(uid);
                }
            }
        }
        List<String> notAdded = new ArrayList<String>();
        for (String uid : uids) {
            if (LocalCameraData.CheckCameraID(uid)) {
                notAdded.add(uid);
            }
        }
        return notAdded;
    }
}
