package vstc.BDRD.mk.addvideodoor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.common.data.LocalCameraData;

import java.util.ArrayList;

import vstc.BDRD.bean.BindSmartBean;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.addvideodoor.model.AddVideoDoorSearchModel;
import vstc.BDRD.mk.addvideodoor.model.IAddVideoDoorSearchModelCallBackView;
import vstc.BDRD.mk.addvideodoor.view.IAddVideoDoorSearchView;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.NetWorkUtil;

/**
 * Pairs a camera (or, with "camera_type" 1, a video doorbell) through its own hotspot: the view
 * of AddVideoDoorSearchModel. The user gives the Wi-Fi the device should join (the phone's by
 * default); the search lists the device hotspots whose number is "numWifi" (any when none is
 * known); tapping one joins it, hands the device the Wi-Fi and adds it to the account, and the
 * scan flow closes back to the home list.
 */
public class APCameraConnectActivity extends FragmentActivity implements IAddVideoDoorSearchView,
        IAddVideoDoorSearchModelCallBackView {
    private AddVideoDoorSearchModel model;
    private String numWifi;
    private EditText ssidInput;
    private EditText pwdInput;
    private ArrayAdapter<String> hotspots;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        boolean doorbell = getIntent().getIntExtra("camera_type", 0) == 1;
        HomePage.title(this, doorbell ? R.string.home_add_doorbell_title : R.string.home_add_way_ap);
        numWifi = getIntent().getStringExtra("numWifi");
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
                    ToastUtils.showToast(APCameraConnectActivity.this, R.string.home_wifi_ssid_hint);
                    return;
                }
                model.setWifi(ssid, HomePage.text(pwdInput), numWifi);
                model.connectDoorWifi(hotspots.getItem(position), "", newCameraName(APCameraConnectActivity.this));
                show(getString(R.string.home_ap_waiting));
            }
        });
        show(getString(R.string.home_ap_pick));
        model = new AddVideoDoorSearchModel(this);
        model.setCameraModel(!doorbell);
        model.setWifi(HomePage.text(ssidInput), "", numWifi);
        model.setIAddVideoDoorSearchModelCallBackView(this);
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

    /** The first free name "Camera1", "Camera2"… of the home list. */
    public static String newCameraName(Context context) {
        for (int i = 1; i < 100; i++) {
            String name = context.getString(R.string.net_carema) + i;
            if (!LocalCameraData.getCameraSameName(name)) {
                return name;
            }
        }
        return "IPcam";
    }

    private void show(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status = text;
                HomePage.message(APCameraConnectActivity.this, text);
            }
        });
    }

    @Override
    public void resetConnectTimeOutView() {
        show(status);
    }

    @Override
    public void showTIme(final int time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HomePage.message(APCameraConnectActivity.this, getString(R.string.home_ap_time, status, time));
            }
        });
    }

    @Override
    public void connectTimeOut(int type, int step) {
        show(getString(R.string.home_ap_timeout, numWifi == null ? "" : numWifi));
    }

    @Override
    public void showDoorList(final ArrayList<BindSmartBean> doorBellLists) {
        final ArrayList<String> names = new ArrayList<String>();
        for (BindSmartBean bean : doorBellLists) {
            names.add(bean.getSSID());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hotspots.clear();
                hotspots.addAll(names);
            }
        });
    }

    @Override
    public void alreadyHaveDevice() {
        HomePage.closeAddFlow(this, R.string.add_netcamera_isexists);
    }

    @Override
    public void setWIFISuccess() {
        HomePage.closeAddFlow(this, R.string.add_netcamer_sucess);
    }

    @Override
    public void connectWifiFailOther(String msg) {
        show(msg);
    }

    @Override
    public void connectPwdFail(String result) {
        show(getString(R.string.add_camera_fail));
    }

    @Override
    public void connectWifiFail(String result) {
        show(getString(R.string.add_camera_fail));
    }

    @Override
    public void invalidUid(String uid, ArrayList<BindSmartBean> doorBellLists) {
        show(getString(R.string.pppp_status_invalid_id));
        showDoorList(doorBellLists);
    }
}
