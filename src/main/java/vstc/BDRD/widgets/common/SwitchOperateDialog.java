package vstc.BDRD.widgets.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.logout.LogoutHelper;

/**
 * One-button notice about the account's session. Type 1: the sign-in is no longer valid; without
 * a listener its button signs out to the login page. Type 10: the account is signed in on
 * another phone. A listener, when given, runs on the button after the dialog closes.
 */
public class SwitchOperateDialog extends Dialog implements View.OnClickListener {
    public static final int TYPE_RELOGIN = 1;
    public static final int TYPE_OTHER_DEVICE = 10;

    private final Context context;
    private final TextView tv_content;
    private final TextView tv_ikonw;
    private View.OnClickListener listener;
    private int type;

    public SwitchOperateDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.context = context;
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_ikonw = (TextView) findViewById(R.id.tv_ikonw);
        tv_ikonw.setOnClickListener(this);
    }

    public void showDialog(int type, View.OnClickListener listener) {
        this.type = type;
        this.listener = listener;
        if (type == TYPE_OTHER_DEVICE) {
            tv_content.setText(R.string.switch_operate_other_device);
            tv_ikonw.setText(R.string.tip_dialog_know);
        } else {
            tv_content.setText(R.string.switch_operate_relogin);
            tv_ikonw.setText(R.string.switch_operate_login_again);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        } else if (type == TYPE_RELOGIN) {
            LogoutHelper.L().clearDataAndGoToLoginPage(context, false);
        }
    }
}
