package vstc.BDRD.activity.user;

import android.content.Intent;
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
 * Changes the account's nickname ("realname" is the current one). Once the server has it, the
 * screen returns RESULT_OK with the new nickname as "name".
 */
public class ModifyNickNameActivity extends FragmentActivity {
    static final String MODIFY_URL = HttpConstants.API + "/user/update";

    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_nickname_title);
        nameInput = HomePage.input(this, R.id.home_input1, R.string.home_nickname_hint, false);
        String current = getIntent().getStringExtra("realname");
        if (current != null) {
            nameInput.setText(current);
        }
        HomePage.button(this, R.id.home_ok, R.string.home_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        final String name = HomePage.text(nameInput);
        if (name.isEmpty()) {
            ToastUtils.showToast(this, R.string.home_nickname_hint);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userid", MySharedPreferenceUtil.getString(this, "userid", ""));
            body.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
            body.put("realname", name);
        } catch (JSONException e) {
            return;
        }
        VscamApi.L().runPost(MODIFY_URL, body.toString(), new ApiCallBack() {
            @Override
            public void onFailure(String exception) {
                ToastUtils.showInThread(ModifyNickNameActivity.this, R.string.smart_login_time_timeout);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code != 200) {
                    ToastUtils.showInThread(ModifyNickNameActivity.this, R.string.home_save_failed);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent().putExtra("name", name));
                        finish();
                    }
                });
            }
        });
    }
}
