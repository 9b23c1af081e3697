package vstc.BDRD.widgets.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;

/**
 * Two-button question dialog. The type chosen in showDialog picks the question and the button
 * labels; a tap closes the dialog and reports (1, type) for the left button and (2, type) for
 * the right one.
 */
public class ExitLoginDialog extends Dialog implements View.OnClickListener {

    /** Log out of the account. */
    public static final int TYPE_EXIT_LOGIN = 1;
    /** The scanned camera is already in the list: skip it or set its Wi-Fi. */
    public static final int TYPE_CAMERA_EXIST = 5;
    /** The caller's own message (showDialog(int, String)). */
    public static final int TYPE_CUSTOM = 12;
    /** Delete a message. */
    public static final int TYPE_DELETE_MSG = 13;

    private final TextView tv_content;
    private final TextView tv_cancel;
    private final TextView tv_ok;
    private ExitLoginCallBack callBack;
    private int type;

    public ExitLoginDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_exit_login);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        setCanceledOnTouchOutside(false);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    public void setExitLoginCallback(ExitLoginCallBack callBack) {
        this.callBack = callBack;
    }

    public void showDialog(int type) {
        showDialog(type, null);
    }

    public void showDialog(int type, String message) {
        this.type = type;
        int cancel = com.pay.library.R.string.str_cancel;
        int ok = com.pay.library.R.string.str_ok;
        if (type == TYPE_EXIT_LOGIN) {
            tv_content.setText(R.string.exit_login_hint);
        } else if (type == TYPE_CAMERA_EXIST) {
            tv_content.setText(R.string.exit_login_camera_exist);
            cancel = R.string.exit_login_skip;
            ok = R.string.exit_login_set_wifi;
        } else if (type == TYPE_DELETE_MSG) {
            tv_content.setText(R.string.exit_login_delete_msg);
        } else {
            tv_content.setText(message == null ? "" : message);
        }
        tv_cancel.setText(cancel);
        tv_ok.setText(ok);
        show();
    }

    public void cancelDialog() {
        if (isShowing()) {
            cancel();
        }
    }

    @Override
    public void onClick(View v) {
        cancelDialog();
        if (callBack != null) {
            callBack.exitLogin(v.getId() == R.id.tv_ok ? 2 : 1, type);
        }
    }
}
