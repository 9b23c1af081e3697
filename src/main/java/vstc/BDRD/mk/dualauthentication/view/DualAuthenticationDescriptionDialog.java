package vstc.BDRD.mk.dualauthentication.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * Explains dual authentication: the camera now answers only this account (its administrator)
 * and the accounts it shares the camera with. "Got it" reports option 1.
 */
public class DualAuthenticationDescriptionDialog extends Dialog implements View.OnClickListener {
    private final onSelectListennner listennner;

    public interface onSelectListennner {
        void onFinsh(int option);
    }

    public DualAuthenticationDescriptionDialog(Context context, onSelectListennner listennner) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.listennner = listennner;
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.home_dual_description);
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
