package vstc.BDRD.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.client.R;

import vstc2.nativecaller.NativeCaller;

/**
 * Replaces a camera's weak password (the factory "888888") with a strong one. The caller passes
 * the camera ("cameraid", "camera_name", "camera_pwd", "pppp_status"). The new password, typed
 * twice, must be 8 to 20 characters with letters and digits and differ from the old one. It is
 * sent to the camera as the admin password (the newer user-setting call when the camera is flagged
 * for it), the camera list is told through the camera-info broadcast (camera_option 5, as a
 * password change from the play screen), and the screen returns RESULT_OK with the camera id.
 */
public class CDeviceWeakPwdSettingActivity extends Activity implements View.OnClickListener {

    public static final String ACTION_CAMERA_INFO = "object.ipcam.client.camerainforeceiver";

    private EditText pwd1;
    private EditText pwd2;
    private String did;
    private String oldPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity_form);
        did = getIntent().getStringExtra("cameraid");
        oldPwd = getIntent().getStringExtra("camera_pwd");
        String name = getIntent().getStringExtra("camera_name");
        ((TextView) findViewById(R.id.play_form_title)).setText(R.string.play_weak_pwd_title);
        ((TextView) findViewById(R.id.play_form_subtitle)).setText(
                getString(R.string.play_weak_pwd_tip, name == null ? (did == null ? "" : did) : name));
        pwd1 = (EditText) findViewById(R.id.play_form_input1);
        pwd2 = (EditText) findViewById(R.id.play_form_input2);
        pwd1.setHint(R.string.play_weak_pwd_new);
        pwd2.setHint(R.string.play_weak_pwd_again);
        pwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextView button = (TextView) findViewById(R.id.play_form_button);
        button.setText(R.string.play_save);
        button.setOnClickListener(this);
        findViewById(R.id.play_form_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_form_back) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String p1 = pwd1.getText().toString();
        String p2 = pwd2.getText().toString();
        int problem = check(p1, p2, oldPwd);
        if (problem != 0) {
            Toast.makeText(this, problem, Toast.LENGTH_SHORT).show();
            return;
        }
        setPassword(this, did, p1);
        setResult(RESULT_OK, new Intent().putExtra("cameraid", did));
        finish();
    }

    /** 0 when the new password can be used, else the text saying why not. */
    static int check(String p1, String p2, String oldPwd) {
        if (!p1.equals(p2)) {
            return R.string.play_weak_pwd_differ;
        }
        if (p1.length() < 8 || p1.length() > 20 || !p1.matches(".*[A-Za-z].*") || !p1.matches(".*[0-9].*")) {
            return R.string.play_weak_pwd_rule;
        }
        if (p1.equals(oldPwd) || "888888".equals(p1)) {
            return R.string.play_weak_pwd_same;
        }
        return 0;
    }

    /** Sends the password to the camera and tells the camera list. */
    static void setPassword(Context context, String did, String pwd) {
        if ("1".equals(MySharedPreferenceUtil.getReboot(context, did))) {
            NativeCaller.PPPPUserSettingNew(did, "", "", "", "", "admin", pwd);
        } else {
            NativeCaller.PPPPUserSetting(did, "", "", "", "", "admin", pwd);
        }
        Intent intent = new Intent(ACTION_CAMERA_INFO);
        intent.putExtra("cameraid", did);
        intent.putExtra("camera_name", LocalCameraData.getCameraName(did));
        intent.putExtra("camera_old_id", did);
        intent.putExtra("camera_user", "admin");
        intent.putExtra("camera_pwd", pwd);
        intent.putExtra("camera_option", 5);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
