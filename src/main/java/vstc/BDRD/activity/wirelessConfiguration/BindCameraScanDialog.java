package vstc.BDRD.activity.wirelessConfiguration;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import vstc.BDRD.able.BindCameraScanCallBack;
import vstc.BDRD.client.R;

/**
 * The camera the scan found, to bind to the account: its name can be changed and, when the
 * factory password was refused, the camera's password typed. "Bind" reports clickState 1 (or 2,
 * try the typed password, after a refused password); "Cancel" reports 0. The buttons stay off
 * until bindOver says the request has come back.
 */
public class BindCameraScanDialog extends Dialog implements View.OnClickListener {

    public enum BIND_STATUS {
        /** The camera is bound: the dialog closes. */
        BINDED,
        /** The request failed: the dialog can be used again. */
        INIT
    }

    private final TextView message;
    private final EditText nameInput;
    private final EditText pwdInput;
    private final TextView bind;
    private final TextView cancel;
    private BindCameraScanCallBack callBack;
    private Map<String, Object> camera;
    private boolean pwdError;
    private int deviceType;

    public BindCameraScanDialog(Activity activity, int type) {
        super(activity, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.home_dialog_bind_camera);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        message = (TextView) findViewById(R.id.bcs_message);
        nameInput = (EditText) findViewById(R.id.bcs_name);
        pwdInput = (EditText) findViewById(R.id.bcs_pwd);
        bind = (TextView) findViewById(R.id.bcs_bind);
        cancel = (TextView) findViewById(R.id.bcs_cancel);
        bind.setOnClickListener(this);
        cancel.setOnClickListener(this);
        deviceType = type;
    }

    public void setBindCameraCallback(BindCameraScanCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * @param cameras    the camera found (its map: cameraid, camera_pwd …); the first one is shown
     * @param pwdError   the camera refused the password: ask for it
     * @param editName   the name may be changed
     * @param deviceType the kind of device, handed back with the choice
     */
    public void showDialog(List<Map<String, Object>> cameras, boolean pwdError, boolean editName, int deviceType) {
        if (cameras == null || cameras.isEmpty()) {
            return;
        }
        this.camera = cameras.get(0);
        this.pwdError = pwdError;
        this.deviceType = deviceType;
        String did = (String) camera.get("cameraid");
        message.setText(getContext().getString(pwdError ? R.string.home_bind_pwd_error : R.string.home_bind_found, did));
        nameInput.setEnabled(editName);
        if (nameInput.getText().length() == 0) {
            nameInput.setText(getContext().getString(R.string.net_carema));
        }
        pwdInput.setVisibility(pwdError ? View.VISIBLE : View.GONE);
        bind.setText(pwdError ? R.string.home_bind_retry : R.string.home_bind);
        setButtons(true);
        show();
    }

    /** The bind request has come back. */
    public void bindOver(BIND_STATUS status) {
        if (status == BIND_STATUS.BINDED) {
            cancelDialog();
        } else {
            setButtons(true);
        }
    }

    public void cancelDialog() {
        if (isShowing()) {
            cancel();
        }
    }

    private void setButtons(boolean enabled) {
        bind.setEnabled(enabled);
        cancel.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (callBack == null || camera == null) {
            return;
        }
        String did = (String) camera.get("cameraid");
        String name = nameInput.getText().toString().trim();
        if (v == cancel) {
            cancelDialog();
            callBack.bindCamera(0, name, did, String.valueOf(camera.get("camera_type")), deviceType,
                    (String) camera.get("camera_pwd"), false, 0);
            return;
        }
        String pwd = pwdError ? pwdInput.getText().toString().trim() : (String) camera.get("camera_pwd");
        setButtons(false);
        callBack.bindCamera(0, name, did, String.valueOf(camera.get("camera_type")), deviceType, pwd,
                true, pwdError ? 2 : 1);
    }
}
