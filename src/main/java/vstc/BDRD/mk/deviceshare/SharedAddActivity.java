package vstc.BDRD.mk.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utils.ToastUtils;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Accepts a camera shared by another account through a share code ({"ACT":"Share","ID":…,
 * "code":…}): the server adds it to this account with the code; the home list then shows it.
 */
public class SharedAddActivity extends FragmentActivity {
    static final String SHARE_ADD_URL = HttpConstants.API + "/device/share/add";
    private static final String EXTRA_JSON = "share_json";

    public static Intent newIntent(Context context, String shareJson) {
        return new Intent(context, SharedAddActivity.class).putExtra(EXTRA_JSON, shareJson);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_share_add_title);
        JSONObject share;
        try {
            share = new JSONObject(getIntent().getStringExtra(EXTRA_JSON));
        } catch (JSONException | NullPointerException e) {
            share = new JSONObject();
        }
        final String id = share.optString("ID");
        final String code = share.has("code") ? share.optString("code") : share.optString("CODE");
        HomePage.message(this, getString(R.string.home_share_add_tip, share.optString("name"), id));
        HomePage.button(this, R.id.home_ok, R.string.home_bind, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(code);
            }
        });
    }

    private void add(String code) {
        if (code.isEmpty()) {
            ToastUtils.showToast(this, R.string.qrcode_invalid);
            return;
        }
        String params = ParamsForm.getDeviceAddShareParams(MySharedPreferenceUtil.getString(this, "userid", ""),
                LoginData.LOGIN_SUCESS_AUTHKEY_NEW, code);
        VscamApi.L().runPost(SHARE_ADD_URL, params, new ApiCallBack() {
            @Override
            public void onFailure(String exception) {
                ToastUtils.showInThread(SharedAddActivity.this, R.string.smart_login_time_timeout);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code != 200) {
                    ToastUtils.showInThread(SharedAddActivity.this, R.string.add_camera_fail);
                    return;
                }
                // The home reloads its list from the server on this, as after a share code add.
                sendBroadcast(new Intent("object.ipcam.client.camerainforeceiver").putExtra("camera_option", 10));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(SharedAddActivity.this, R.string.add_netcamer_sucess);
                        finish();
                    }
                });
            }
        });
    }
}
