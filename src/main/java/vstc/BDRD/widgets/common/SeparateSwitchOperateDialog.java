package vstc.BDRD.widgets.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * Asks where a new avatar comes from: the camera (the listener gets a view tagged "1") or the
 * album (tagged "2"). Back closes it without a choice.
 */
public class SeparateSwitchOperateDialog extends Dialog implements View.OnClickListener {
    private final TextView tv_content;
    private final TextView tv_cancel;
    private final TextView tv_ok;
    private View.OnClickListener listener;

    public SeparateSwitchOperateDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_exit_login);
        getWindow().setGravity(Gravity.CENTER);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel.setTag("1");
        tv_ok.setTag("2");
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    /**
     * @param type   2, camera or album for the avatar
     * @param marker kept by the caller for its own use; not shown
     */
    public void showDialog(int type, String marker, View.OnClickListener listener) {
        this.listener = listener;
        tv_content.setText(R.string.separate_photo_source);
        tv_cancel.setText(R.string.separate_photo_camera);
        tv_ok.setText(R.string.separate_photo_album);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
