package vstc.BDRD.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import vstc.BDRD.client.R;
import vstc.BDRD.rx.RxOnFinishListenner;

/**
 * Centered message with a confirm button (labelled by the caller) and a cancel button. The
 * listener hears true for confirm and false for cancel; closing the dialog is up to it.
 */
public class NetWorkErrDialog extends Dialog {

    private RxOnFinishListenner<Boolean> okListenner;

    public NetWorkErrDialog(Context context, String okText, String content) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_net_work_err);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setText(okText);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListenner != null) {
                    okListenner.onFinish(true);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListenner != null) {
                    okListenner.onFinish(false);
                }
            }
        });
    }

    public void setOkListenner(RxOnFinishListenner<Boolean> l) {
        this.okListenner = l;
    }
}
