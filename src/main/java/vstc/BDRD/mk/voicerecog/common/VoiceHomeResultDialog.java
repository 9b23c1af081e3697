package vstc.BDRD.mk.voicerecog.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * Shown on the home screen after pairing by sound: the camera (by its name) was added, or not.
 */
public class VoiceHomeResultDialog extends Dialog implements View.OnClickListener {
    private final TextView content;

    public VoiceHomeResultDialog(Activity activity) {
        super(activity, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        content = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_ikonw).setOnClickListener(this);
    }

    public void showDialog(boolean success, String cameraName) {
        content.setText(getContext().getString(success ? R.string.home_voice_result_ok : R.string.home_voice_result_failed,
                cameraName == null ? "" : cameraName));
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
