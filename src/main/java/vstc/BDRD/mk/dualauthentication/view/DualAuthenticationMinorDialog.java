package vstc.BDRD.mk.dualauthentication.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * The camera is bound to another account (its administrator, named as given; the address of its
 * picture is not shown as text): only that account can share it with this one. "Got it" reports
 * option 1.
 */
public class DualAuthenticationMinorDialog extends Dialog implements View.OnClickListener {
    private final onSelectListennner listennner;

    public interface onSelectListennner {
        void onFinsh(int option);
    }

    public DualAuthenticationMinorDialog(Context context, String managerName, String managerPic, onSelectListennner listennner) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.listennner = listennner;
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(context.getString(R.string.home_dual_minor, managerName == null ? "" : managerName));
        findViewById(R.id.tv_ikonw).setOnClickListener(this);
    }

    public void showDialog() {
        show();
    }

    public void cancelDialog() {
        if (isShowing()) {
            cancel();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listennner != null) {
            listennner.onFinsh(1);
        }
    }
}
