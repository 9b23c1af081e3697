package vstc.device.smart.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * The phone's location is off, so the Wi-Fi it is on cannot be read: "Settings" reports 1 (open
 * the location settings), "Cancel" reports 0.
 */
public class WifiSetDialog extends Dialog implements View.OnClickListener {
    private final TextView cancel;
    private WIFICallBack callBack;

    public interface WIFICallBack {
        void set(int mun);
    }

    public WifiSetDialog(Activity activity) {
        super(activity, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_exit_login);
        getWindow().setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.home_wifi_location_off);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView ok = (TextView) findViewById(R.id.tv_ok);
        ok.setText(R.string.smart_permission_dialog_set);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    public void setWIFICallback(WIFICallBack callBack) {
        this.callBack = callBack;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (callBack != null) {
            callBack.set(v == cancel ? 0 : 1);
        }
    }
}
