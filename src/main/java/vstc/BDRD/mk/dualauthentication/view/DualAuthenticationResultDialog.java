package vstc.BDRD.mk.dualauthentication.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * The result of turning on dual authentication for a camera: on, or failed.
 */
public class DualAuthenticationResultDialog extends Dialog implements View.OnClickListener {

    public DualAuthenticationResultDialog(Context context, boolean success) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_content)).setText(success ? R.string.home_dual_result_ok
                : R.string.home_dual_result_failed);
        findViewById(R.id.tv_ikonw).setOnClickListener(this);
    }

    public void cancelDialog() {
        if (isShowing()) {
            cancel();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
