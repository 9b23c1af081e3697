package vstc.BDRD.permissions.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * Asks a user without an e-mail address to bind one (to get a forgotten password back): "Bind"
 * or "Cancel" goes to the listener after the dialog closes.
 */
public class BindEmailDialog extends Dialog implements View.OnClickListener {
    private final TextView cancel;
    private BindListenner listenner;

    public interface BindListenner {
        void bind();

        void cancle();
    }

    public BindEmailDialog(Activity activity) {
        super(activity, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_exit_login);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.home_bind_email_tip);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView ok = (TextView) findViewById(R.id.tv_ok);
        ok.setText(R.string.home_bind);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    public void setOkListenner(BindListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listenner == null) {
            return;
        }
        if (v == cancel) {
            listenner.cancle();
        } else {
            listenner.bind();
        }
    }
}
