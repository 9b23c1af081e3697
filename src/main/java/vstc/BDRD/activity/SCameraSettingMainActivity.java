package vstc.BDRD.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.common.content.DualauthenticationCom;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.activity.versionup.CameraEasyShareManagerActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dvdoor.set.SDvAccessFragment;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.widgets.common.ExitLoginDialog;

import vstc2.nativecaller.NativeCaller;

/**
 * Settings of one camera, opened from its play screen ("cameraid", "camera_name", "camera_pwd",
 * "pppp_status" as text, …). The camera list is told of every change through the same broadcasts
 * the other screens use, and the play screen learns what happened from the result, which carries
 * the camera id:
 * <ul>
 * <li>rename: camera-info broadcast, camera_option 2; result RESULT_RENAMED (1010);</li>
 * <li>new password (8 to 20 characters, letters and digits): sent to the camera, camera-info
 * broadcast, camera_option 5; result RESULT_PASSWORD (1012);</li>
 * <li>restart: sent to the camera, the screen stays;</li>
 * <li>share (for a camera this account holds as its main user, not one shared with it): the share QR
 * (CameraEasyShareManagerActivity) that another account adds the camera from;</li>
 * <li>delete (after asking): removed from the camera database, deleted on the server, "com.setting.del"
 * broadcast with "DID"; result RESULT_DELETED (20).</li>
 * </ul>
 * The play screen passes these three results on and closes. A doorbell's settings also show its
 * accessory page (SDvAccessFragment).
 */
public class SCameraSettingMainActivity extends FragmentActivity implements View.OnClickListener {

    public static final int RESULT_DELETED = 20;
    public static final int RESULT_RENAMED = 1010;
    public static final int RESULT_PASSWORD = 1012;
    public static final String ACTION_DELETE = "com.setting.del";

    private String did;
    private String pwd;
    private EditText nameEdit;
    private EditText pwdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity_camera_setting);
        did = getIntent().getStringExtra("cameraid");
        pwd = getIntent().getStringExtra("camera_pwd");
        ((TextView) findViewById(R.id.play_setting_id)).setText(did == null ? "" : did);
        nameEdit = (EditText) findViewById(R.id.play_setting_name);
        pwdEdit = (EditText) findViewById(R.id.play_setting_pwd);
        String name = getIntent().getStringExtra("camera_name");
        if (name != null) {
            nameEdit.setText(name);
        }
        findViewById(R.id.play_setting_back).setOnClickListener(this);
        findViewById(R.id.play_setting_name_save).setOnClickListener(this);
        findViewById(R.id.play_setting_pwd_save).setOnClickListener(this);
        if (!"camera_minor".equals(DualauthenticationData.getInstance().getPermission(did))) {
            findViewById(R.id.play_setting_share).setVisibility(View.VISIBLE); // the main user shares it
            findViewById(R.id.play_setting_share).setOnClickListener(this);
        }
        findViewById(R.id.play_setting_reboot).setOnClickListener(this);
        findViewById(R.id.play_setting_delete).setOnClickListener(this);
        if (DualauthenticationCom.isDvDevice(did)) {
            findViewById(R.id.play_setting_access).setVisibility(View.VISIBLE);
            if (savedInstanceState == null) { // else the manager restores it
                getSupportFragmentManager().beginTransaction().add(R.id.play_setting_access,
                        new SDvAccessFragment(did, name, pwd, getIntent().getStringExtra("camera_type_link"),
                                Integer.parseInt(getIntent().getStringExtra("pppp_status")))).commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play_setting_back) {
            finish();
        } else if (id == R.id.play_setting_name_save) {
            rename(nameEdit.getText().toString().trim());
        } else if (id == R.id.play_setting_pwd_save) {
            String newPwd = pwdEdit.getText().toString();
            int problem = CDeviceWeakPwdSettingActivity.check(newPwd, newPwd, pwd);
            if (problem != 0) {
                Toast.makeText(this, problem, Toast.LENGTH_SHORT).show();
                return;
            }
            CDeviceWeakPwdSettingActivity.setPassword(this, did, newPwd);
            done(RESULT_PASSWORD);
        } else if (id == R.id.play_setting_share) {
            startActivity(CameraEasyShareManagerActivity.newIntent(this, did, pwd, getIntent().getStringExtra("camera_name")));
        } else if (id == R.id.play_setting_reboot) {
            NativeCaller.PPPPRebootDevice(did);
            Toast.makeText(this, R.string.play_setting_rebooting, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.play_setting_delete) {
            ExitLoginDialog dialog = new ExitLoginDialog(this);
            dialog.setExitLoginCallback(new ExitLoginCallBack() {
                @Override
                public void exitLogin(int button, int type) {
                    if (button == 2) {
                        delete();
                    }
                }
            });
            dialog.showDialog(ExitLoginDialog.TYPE_CUSTOM, getString(R.string.dualauthentication_delete_hint));
        }
    }

    private void rename(String name) {
        if (name.length() == 0) {
            Toast.makeText(this, R.string.play_setting_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(CDeviceWeakPwdSettingActivity.ACTION_CAMERA_INFO);
        intent.putExtra("camera_option", 2);
        intent.putExtra("cameraid", did);
        intent.putExtra("camera_old_id", did);
        intent.putExtra("camera_name", name);
        intent.putExtra("camera_pwd", pwd);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        done(RESULT_RENAMED);
    }

    /**
     * The camera leaves this phone's database and is marked for deletion on the server until the server has
     * taken the delete (CameraUpdateToos); the list then drops it on the broadcast.
     */
    void delete() {
        DatabaseUtil db = new DatabaseUtil(this);
        db.open();
        db.deleteCamera(did);
        db.close();
        MySharedPreferenceUtil.saveIsPush2ServerDelete(this, did, true);
        CameraUpdateToos.getInstance().deleteCameraMessage(this);
        Intent intent = new Intent(ACTION_DELETE);
        intent.putExtra("DID", did);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        done(RESULT_DELETED);
    }

    private void done(int result) {
        setResult(result, new Intent().putExtra("cameraid", did));
        finish();
    }
}
