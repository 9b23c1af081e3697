package vstc.BDRD.widgets.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * Tells that the device's cloud storage cannot be opened from the app (its region sells no plan
 * here); one button closes it.
 */
public class OKTipDialog extends Dialog {

    public OKTipDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.play_cloud_not_open_here);
        TextView ok = (TextView) findViewById(R.id.tv_ikonw);
        ok.setText(com.pay.library.R.string.str_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
