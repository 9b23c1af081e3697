package vstc.BDRD.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.logout.LogoutHelper;

/**
 * Tells the user the account was signed in on another phone (which one and when), so this phone
 * was signed out; the button goes to the login page.
 */
public class ForcedLogoutDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final TextView tv_content;

    public ForcedLogoutDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.context = context;
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_ikonw = (TextView) findViewById(R.id.tv_ikonw);
        tv_ikonw.setText(R.string.switch_operate_login_again);
        tv_ikonw.setOnClickListener(this);
    }

    public void showDialog(String lastTime, String clientName) {
        tv_content.setText(context.getString(R.string.forced_logout_tip,
                lastTime == null ? "" : lastTime, clientName == null ? "" : clientName));
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        LogoutHelper.L().clearDataAndGoToLoginPage(context, false);
    }
}
