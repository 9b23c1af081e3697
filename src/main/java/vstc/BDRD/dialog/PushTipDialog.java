package vstc.BDRD.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * A small tip shown over other apps when a push arrives: which camera and what happened.
 */
public class PushTipDialog extends Dialog implements View.OnClickListener {

    public PushTipDialog(Context context, int theme, String uid, String event) {
        super(context, theme);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tv_content)).setText(uid + " " + event);
        findViewById(R.id.tv_ikonw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
