package vstc.BDRD.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;
import vstc.BDRD.utils.ToastUtils;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.VscamApi;

/**
 * Makes a new account (e-mail or phone number and a password). On success it returns RESULT_OK
 * with "account" and "pwd", and the login screen signs in with them.
 */
public class BFastRegisterActivity extends FragmentActivity {
    static final String REGISTER_URL = HttpConstants.API + "/user/register";
    static final int MIN_PWD_LENGTH = 6;

    private EditText accountInput;
    private EditText pwdInput;
    private EditText pwdAgainInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_register_title);
        HomePage.message(this, getString(R.string.home_register_hint));
        accountInput = HomePage.input(this, R.id.home_input1, R.string.home_account_hint, false);
        pwdInput = HomePage.input(this, R.id.home_input2, R.string.home_pwd_hint, true);
        pwdAgainInput = HomePage.input(this, R.id.home_input3, R.string.home_pwd_again_hint, true);
        HomePage.button(this, R.id.home_ok, R.string.home_register, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        final String account = HomePage.text(accountInput);
        final String pwd = HomePage.text(pwdInput);
        if (account.isEmpty()) {
            ToastUtils.showToast(this, R.string.login_account_emput);
            return;
        }
        if (pwd.length() < MIN_PWD_LENGTH) {
            ToastUtils.showToast(this, R.string.home_pwd_too_short);
            return;
        }
        if (!pwd.equals(HomePage.text(pwdAgainInput))) {
            ToastUtils.showToast(this, R.string.home_pwd_not_same);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("account", account);
            body.put("password", pwd);
        } catch (JSONException e) {
            return;
        }
        VscamApi.L().runPost(REGISTER_URL, body.toString(), new ApiCallBack() {
            @Override
            public void onFailure(String exception) {
                ToastUtils.showInThread(BFastRegisterActivity.this, R.string.smart_login_time_timeout);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK, new Intent().putExtra("account", account).putExtra("pwd", pwd));
                            finish();
                        }
                    });
                } else if (code == 409) {
                    ToastUtils.showInThread(BFastRegisterActivity.this, R.string.home_account_exists);
                } else {
                    ToastUtils.showInThread(BFastRegisterActivity.this, R.string.home_register_failed);
                }
            }
        });
    }
}
