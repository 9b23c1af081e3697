package vstc.device.smart.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import elle.home.database.OneDev;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utils.ToastUtils;

/**
 * The shared smart devices a scanned code holds ("Listview", with their password "pwd"): "Add"
 * keeps them in the phone's device store.
 */
public class SmartMqttShareSearchActivity extends FragmentActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_smart_title);
        final List<OneDev> devs = getIntent().getSerializableExtra("Listview") instanceof List
                ? (List<OneDev>) getIntent().getSerializableExtra("Listview") : new ArrayList<OneDev>();
        List<String> names = new ArrayList<String>();
        for (OneDev dev : devs) {
            names.add(dev.devname != null ? dev.devname : Long.toHexString(dev.mac).toUpperCase());
        }
        HomePage.message(this, getString(R.string.home_smart_found, devs.size()));
        ListView list = (ListView) findViewById(R.id.home_list);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        HomePage.button(this, R.id.home_ok, R.string.home_bind, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = getIntent().getStringExtra("pwd");
                for (OneDev dev : devs) {
                    dev.setCameraPassWord(pwd);
                    dev.addToDatabase(SmartMqttShareSearchActivity.this);
                }
                ToastUtils.showToast(SmartMqttShareSearchActivity.this, R.string.add_netcamer_sucess);
                finish();
            }
        });
    }
}
