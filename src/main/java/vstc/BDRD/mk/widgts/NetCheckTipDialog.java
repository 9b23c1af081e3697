package vstc.BDRD.mk.widgts;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;
import vstc.BDRD.rx.RxOnFinishListenner;

/**
 * Shown when the phone is joined to a camera's own Wi-Fi (no internet), before anything that needs
 * the internet: it asks to join a network with internet first. An empty message shows that
 * request; the listener, when given, hears true once the dialog is closed.
 */
public class NetCheckTipDialog extends Dialog {

    private final RxOnFinishListenner<Boolean> listener;

    public NetCheckTipDialog(Context context, String message, RxOnFinishListenner<Boolean> listener) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.listener = listener;
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        TextView content = (TextView) findViewById(R.id.tv_content);
        if (message == null || message.length() == 0) {
            content.setText(R.string.play_net_check_tip);
        } else {
            content.setText(message);
        }
        findViewById(R.id.tv_ikonw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (NetCheckTipDialog.this.listener != null) {
                    NetCheckTipDialog.this.listener.onFinish(true);
                }
            }
        });
    }

    public void showDialog() {
        show();
    }
}
