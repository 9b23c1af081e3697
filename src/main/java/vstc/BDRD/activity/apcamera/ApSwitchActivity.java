package vstc.BDRD.activity.apcamera;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.addvideodoor.APCameraConnectActivity;
import vstc.BDRD.mk.voicerecog.bean.VoiceApBean;
import vstc.BDRD.mk.voicerecog.model.IVoiceApModel;
import vstc.BDRD.mk.voicerecog.model.VoiceApModel;
import vstc.BDRD.mk.voicerecog.view.IVoiceApView;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.NetWorkUtil;

/**
 * Pairs a camera switched to its hotspot mode (model "type", e.g. g96 or s18): the view of
 * VoiceApModel. The user gives the Wi-Fi the camera should join (the phone's by default); the
 * search lists the camera hotspots whose number is "numWifi"; tapping one joins it and hands the
 * camera the Wi-Fi; once the camera answered, the user names it and it is added to the account,
 * and the scan flow closes back to the home list.
 */
public class ApSwitchActivity extends FragmentActivity implements IVoiceApView,
        IVoiceApModel.IVoiceApModel_CallBackView {
    private VoiceApModel model;
    private String numWifi;
    private EditText ssidInput;
    private EditText pwdInput;
    private Button ok;
    private ArrayAdapter<String> hotspots;
    private String status;
    private String did;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_way_ap);
        numWifi = getIntent().getStringExtra("numWifi");
        String type = getIntent().getStringExtra("type");
        ssidInput = HomePage.input(this, R.id.home_input1, R.string.home_wifi_ssid_hint, false);
        ssidInput.setText(NetWorkUtil.getWifissid(this));
        pwdInput = HomePage.input(this, R.id.home_input2, R.string.home_wifi_pwd_hint, true);
        hotspots = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.home_list);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(hotspots);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ssid = HomePage.text(ssidInput);
                if (ssid.isEmpty()) {
                    ToastUtils.showToast(ApSwitchActivity.this, R.string.home_wifi_ssid_hint);
                    return;
                }
                model.setWifi(ssid, HomePage.text(pwdInput), numWifi);
                model.startConnectAp(hotspots.getItem(position), "", "");
            }
        });
        ok = HomePage.button(this, R.id.home_ok, R.string.home_bind_retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok.setVisibility(View.GONE);
                model.reSearch();
            }
        });
        ok.setVisibility(View.GONE);
        show(getString(R.string.home_ap_switch_tip, type == null ? "" : type.toUpperCase()));
        model = new VoiceApModel(this);
        model.setWifi(HomePage.text(ssidInput), "", numWifi);
        model.setIVoiceApModel_CallBackView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        model.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        model.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.release();
    }

    private void show(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status = text;
                HomePage.message(ApSwitchActivity.this, text);
            }
        });
    }

    /** Shows the button under the form with this text and action. */
    private void ask(final int text, final View.OnClickListener action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HomePage.button(ApSwitchActivity.this, R.id.home_ok, text, action);
            }
        });
    }

    @Override
    public void step(int step) {
        show(getString(R.string.home_ap_step, step));
    }

    @Override
    public void showTIme(final int time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HomePage.message(ApSwitchActivity.this, getString(R.string.home_ap_time, status, time));
            }
        });
    }

    @Override
    public void connectTimeOut(int type, String ssid) {
        show(getString(R.string.home_ap_timeout, ssid == null || ssid.isEmpty() ? numWifi : ssid));
    }

    @Override
    public void searchResult(ArrayList<VoiceApBean> list) {
        if (list == null) {
            show(getString(R.string.home_ap_none));
            ask(R.string.home_bind_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ok.setVisibility(View.GONE);
                    model.reSearch();
                }
            });
            return;
        }
        final ArrayList<String> names = new ArrayList<String>();
        for (VoiceApBean bean : list) {
            names.add(bean.getSSID());
        }
        show(getString(R.string.home_ap_pick));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hotspots.clear();
                hotspots.addAll(names);
            }
        });
    }

    @Override
    public void pwdWrong(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HomePage.input(ApSwitchActivity.this, R.id.home_input3, R.string.home_camera_pwd_hint, true);
            }
        });
        show(getString(R.string.home_bind_pwd_error, numWifi == null ? "" : numWifi));
        ask(R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok.setVisibility(View.GONE);
                model.pwdWrongCgi(HomePage.text((EditText) findViewById(R.id.home_input3)));
            }
        });
    }

    @Override
    public void cgiFail(String result) {
        show(getString(R.string.add_camera_fail));
    }

    @Override
    public void invalidUid(String uid, ArrayList<VoiceApBean> list) {
        ToastUtils.showInThread(this, R.string.pppp_status_invalid_id);
        searchResult(list);
    }

    @Override
    public void alreadyHaveDevice() {
        HomePage.closeAddFlow(this, R.string.add_netcamera_isexists);
    }

    @Override
    public void bindShow(String did) {
        this.did = did;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pwdInput.setVisibility(View.GONE);
                HomePage.input(ApSwitchActivity.this, R.id.home_input1, R.string.home_nickname_hint, false)
                        .setText(APCameraConnectActivity.newCameraName(ApSwitchActivity.this));
            }
        });
        show(getString(R.string.home_bind_found, did));
        ask(R.string.home_bind, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = HomePage.text(ssidInput);
                if (name.isEmpty()) {
                    ToastUtils.showToast(ApSwitchActivity.this, R.string.home_nickname_hint);
                    return;
                }
                ok.setVisibility(View.GONE);
                model.bindDevice(ApSwitchActivity.this.did, name);
            }
        });
    }

    @Override
    public void setWIFISuccess() {
        HomePage.closeAddFlow(this, R.string.add_netcamer_sucess);
    }

    @Override
    public void connectWifiFailOther(String msg) {
        show(msg);
    }
}
