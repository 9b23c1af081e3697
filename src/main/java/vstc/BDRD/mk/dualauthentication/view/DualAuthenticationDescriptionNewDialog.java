package vstc.BDRD.mk.dualauthentication.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * The camera (by its name) was added with dual authentication: this account is its
 * administrator, and only the accounts it shares the camera with can reach it. "Got it"
 * reports option 1.
 */
public class DualAuthenticationDescriptionNewDialog extends Dialog implements View.OnClickListener {
    private final onSelectListennner listennner;

    public interface onSelectListennner {
        void onFinsh(int option);
    }

    public DualAuthenticationDescriptionNewDialog(Context context, String cameraName, onSelectListennner listennner) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.listennner = listennner;
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(context.getString(R.string.home_dual_description_new, cameraName == null ? "" : cameraName));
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
