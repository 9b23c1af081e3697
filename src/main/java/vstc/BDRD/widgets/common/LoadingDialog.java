package vstc.BDRD.widgets.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import vstc.BDRD.client.R;

/**
 * A spinner with "Loading…" over the screen while a request runs; back does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.smssdk_progress_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void cancelDialog() {
        if (isShowing()) {
            cancel();
        }
    }
}
