package vstc.BDRD.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * Tells the user the camera just added cannot raise the SOS alarm.
 */
public class NotAlarmDialogSOS extends Dialog implements View.OnClickListener {

    public NotAlarmDialogSOS(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.home_not_alarm_sos);
        findViewById(R.id.tv_ikonw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
