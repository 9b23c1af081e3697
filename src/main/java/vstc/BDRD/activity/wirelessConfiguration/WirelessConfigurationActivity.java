package vstc.BDRD.activity.wirelessConfiguration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.common.util.MySharedPreferenceUtil;

import org.json.JSONObject;

import java.util.Locale;

import vstc.BDRD.activity.AHandAddCameraActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.NetWorkUtil;
import vstc2.nativecaller.NativeCaller;

/**
 * Puts a camera on the user's Wi-Fi: the network (the phone's by default) and its password are
 * sent to the camera over P2P (set_wifi.cgi, with the factory password), then the hand-add
 * screen binds it. The camera's ID comes from the scanned code ("resultString": its JSON "ID",
 * or an ID itself); without one the user is asked to scan the camera's code.
 */
public class WirelessConfigurationActivity extends FragmentActivity {
    static final String FACTORY_PWD = "888888";

    private EditText ssidInput;
    private EditText pwdInput;
    private String did;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_add_way_wifi);
        did = cameraId(getIntent().getStringExtra("resultString"));
        HomePage.message(this, did == null ? getString(R.string.home_wifi_no_camera)
                : getString(R.string.home_wifi_for_camera, did));
        ssidInput = HomePage.input(this, R.id.home_input1, R.string.home_wifi_ssid_hint, false);
        ssidInput.setText(NetWorkUtil.getWifissid(this));
        pwdInput = HomePage.input(this, R.id.home_input2, R.string.home_wifi_pwd_hint, true);
        HomePage.button(this, R.id.home_ok, R.string.home_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String ssid = HomePage.text(ssidInput);
        if (did == null) {
            ToastUtils.showToast(this, R.string.home_wifi_no_camera);
            return;
        }
        if (ssid.isEmpty()) {
            ToastUtils.showToast(this, R.string.home_wifi_ssid_hint);
            return;
        }
        NativeCaller.StartPPPP(did, "admin", FACTORY_PWD, 1,
                MySharedPreferenceUtil.getString(this, "accountname", ""), 0);
        NativeCaller.TransferMessage(did, setWifiCgi(ssid, HomePage.text(pwdInput)), 1);
        Intent intent = new Intent(this, AHandAddCameraActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("camera_type", getIntent().getIntExtra("camera_type", 0));
        intent.putExtra("add_way", 2);
        intent.putExtra("guide_show_flag", 1);
        startActivity(intent);
        finish();
    }

    /** The CGI that gives the camera a WPA network; the values are URL-encoded. */
    static String setWifiCgi(String ssid, String pwd) {
        return "set_wifi.cgi?enable=1&ssid=" + Uri.encode(ssid) + "&authtype=3&wpa_psk=" + Uri.encode(pwd)
                + "&loginuse=admin&loginpas=" + FACTORY_PWD + "&user=admin&pwd=" + FACTORY_PWD;
    }

    /** The camera ID in a scanned code: the "ID" of a JSON code, or the code when it is an ID. */
    static String cameraId(String scanned) {
        if (scanned == null) {
            return null;
        }
        String text = scanned.trim();
        if (text.contains("{") && text.contains("}")) {
            try {
                String id = new JSONObject(text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1)).optString("ID");
                return id.isEmpty() ? null : id.toUpperCase(Locale.US);
            } catch (Exception e) {
                return null;
            }
        }
        String id = text.replace("-", "").toUpperCase(Locale.US);
        return id.matches("[A-Z]{3,8}[0-9]{6}[A-Z]{5}") ? id : null;
    }
}
