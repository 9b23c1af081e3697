package vstc.BDRD.activity.user;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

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
import vstc2.net.okhttp.VscamApi;

/**
 * Binds an e-mail address to the account (to get a forgotten password back).
 */
public class BindEmailActivity extends FragmentActivity {
    static final String BIND_URL = HttpConstants.API + "/user/email/bind";

    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_bind_email_title);
        HomePage.message(this, getString(R.string.home_bind_email_tip));
        emailInput = HomePage.input(this, R.id.home_input1, R.string.home_email_hint, false);
        HomePage.button(this, R.id.home_ok, R.string.home_bind, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void bind() {
        String email = HomePage.text(emailInput);
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.showToast(this, R.string.home_email_invalid);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userid", MySharedPreferenceUtil.getString(this, "userid", ""));
            body.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
            body.put("email", email);
        } catch (JSONException e) {
            return;
        }
        VscamApi.L().runPost(BIND_URL, body.toString(), new ApiCallBack() {
            @Override
            public void onFailure(String exception) {
                ToastUtils.showInThread(BindEmailActivity.this, R.string.smart_login_time_timeout);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code != 200) {
                    ToastUtils.showInThread(BindEmailActivity.this, R.string.home_save_failed);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(BindEmailActivity.this, R.string.home_save_done);
                        finish();
                    }
                });
            }
        });
    }
}
