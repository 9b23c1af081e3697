package vstc.BDRD.activity.user;

import android.os.Bundle;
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
 * Changes the account's password: the old one, and the new one twice. A remembered password is
 * replaced by the new one once the server has it.
 */
public class ModifyAccountPwdActivity extends FragmentActivity {
    static final String MODIFY_PWD_URL = HttpConstants.API + "/user/password";
    /** The same rule as a new account's password. */
    private static final int MIN_PWD_LENGTH = 6;

    private EditText oldInput;
    private EditText newInput;
    private EditText againInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_modify_pwd_title);
        oldInput = HomePage.input(this, R.id.home_input1, R.string.home_old_pwd_hint, true);
        newInput = HomePage.input(this, R.id.home_input2, R.string.home_pwd_hint, true);
        againInput = HomePage.input(this, R.id.home_input3, R.string.home_pwd_again_hint, true);
        HomePage.button(this, R.id.home_ok, R.string.home_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String old = HomePage.text(oldInput);
        final String pwd = HomePage.text(newInput);
        if (old.isEmpty()) {
            ToastUtils.showToast(this, R.string.login_password_emput);
            return;
        }
        if (pwd.length() < MIN_PWD_LENGTH) {
            ToastUtils.showToast(this, R.string.home_pwd_too_short);
            return;
        }
        if (!pwd.equals(HomePage.text(againInput))) {
            ToastUtils.showToast(this, R.string.home_pwd_not_same);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userid", MySharedPreferenceUtil.getString(this, "userid", ""));
            body.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
            body.put("oldpwd", old);
            body.put("newpwd", pwd);
        } catch (JSONException e) {
            return;
        }
        VscamApi.L().runPost(MODIFY_PWD_URL, body.toString(), new ApiCallBack() {
            @Override
            public void onFailure(String exception) {
                ToastUtils.showInThread(ModifyAccountPwdActivity.this, R.string.smart_login_time_timeout);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code == 401) {
                    ToastUtils.showInThread(ModifyAccountPwdActivity.this, R.string.login_account_pwd_nomatch);
                    return;
                }
                if (code != 200) {
                    ToastUtils.showInThread(ModifyAccountPwdActivity.this, R.string.home_save_failed);
                    return;
                }
                if (LoginData.getUserInfoPwdShare(ModifyAccountPwdActivity.this, "userpwd") != null) {
                    getSharedPreferences("userinfo", 0).edit().putString("userpwd", pwd).apply();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(ModifyAccountPwdActivity.this, R.string.home_save_done);
                        finish();
                    }
                });
            }
        });
    }
}
