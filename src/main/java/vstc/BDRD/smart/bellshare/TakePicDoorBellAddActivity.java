package vstc.BDRD.smart.bellshare;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import elle.home.database.OneDev;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utils.ToastUtils;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Accepts a picture doorbell another account shares ("from_userid", "from_uid",
 * "from_bellName", "from_sharetype", and "from_security" for a Bluetooth one): once the server
 * adds it to this account, it joins the phone's device store.
 */
public class TakePicDoorBellAddActivity extends FragmentActivity {
    static final String ADD_URL = HttpConstants.API + "/device/v2/add";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_share_add_title);
        final String uid = getIntent().getStringExtra("from_uid");
        final String name = getIntent().getStringExtra("from_bellName");
        HomePage.message(this, getString(R.string.home_share_add_tip, name == null ? "" : name, uid == null ? "" : uid));
        HomePage.button(this, R.id.home_ok, R.string.home_bind, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(uid, name);
            }
        });
    }

    private void add(final String uid, final String name) {
        if (uid == null || uid.isEmpty()) {
            ToastUtils.showToast(this, R.string.qrcode_invalid);
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String params = ParamsForm.getAddV2DeviceShareParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW,
                MySharedPreferenceUtil.getString(this, "userid", ""), name, uid, "", "D1",
                getIntent().getStringExtra("from_userid"), getIntent().getStringExtra("from_sharetype"),
                getIntent().getStringExtra("from_security"), time);
        VscamApi.L().runPost(ADD_URL, params, new ApiCallBack() {
            @Override
            public void onFailure(String exception) {
                ToastUtils.showInThread(TakePicDoorBellAddActivity.this, R.string.smart_login_time_timeout);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code != 200) {
                    ToastUtils.showInThread(TakePicDoorBellAddActivity.this, R.string.add_camera_fail);
                    return;
                }
                OneDev dev = new OneDev();
                dev.ismac32 = true;
                dev.mac32 = uid;
                dev.devname = name;
                dev.from = getIntent().getStringExtra("from_userid");
                dev.addToDatabase(TakePicDoorBellAddActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(TakePicDoorBellAddActivity.this, R.string.add_netcamer_sucess);
                        finish();
                    }
                });
            }
        });
    }
}
