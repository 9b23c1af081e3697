package vstc.BDRD.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.client.R;

/**
 * A short result note that closes itself after SHOW_MS (or on a tap). showDialog(type, ok):
 * type 2 is a file saved to the phone (a download, a picture), type 3 a camera added, any other
 * type a done/failed note; ok picks the success or the failure text.
 */
public class ResultDialog extends Dialog {

    static final long SHOW_MS = 2000;

    private final TextView content;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public ResultDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_tip);
        getWindow().setGravity(Gravity.CENTER);
        content = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_ikonw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showDialog(int type, boolean ok) {
        int text;
        if (type == 2) {
            text = ok ? R.string.play_result_saved : R.string.play_result_save_failed;
        } else if (type == 3) {
            text = ok ? R.string.play_result_added : R.string.play_result_add_failed;
        } else {
            text = ok ? R.string.play_result_done : R.string.play_result_failed;
        }
        content.setText(text);
        show();
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, SHOW_MS);
    }
}
