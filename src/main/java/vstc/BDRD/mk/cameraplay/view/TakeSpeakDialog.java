package vstc.BDRD.mk.cameraplay.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import vstc.BDRD.client.R;

/**
 * Push-to-talk: a button at the bottom of the screen; the camera hears the phone while the
 * button is held (startSpeakTouch on press, stopSpeakTouch on release). Closing the dialog ends
 * the talk (speakDialogcancel).
 */
public class TakeSpeakDialog extends Dialog {

    public interface TakeSpeakDialogCallBack {
        void speakDialogcancel();

        void startSpeakTouch();

        void stopSpeakTouch();
    }

    private final TakeSpeakDialogCallBack callBack;
    private boolean speaking;

    @SuppressLint("ClickableViewAccessibility")
    public TakeSpeakDialog(Context context, TakeSpeakDialogCallBack callBack) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.callBack = callBack;
        Button talk = new Button(context);
        talk.setText(R.string.play_hold_to_talk);
        talk.setBackgroundResource(R.drawable.play_toggle_bg);
        talk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setSelected(true);
                        speaking = true;
                        if (TakeSpeakDialog.this.callBack != null) TakeSpeakDialog.this.callBack.startSpeakTouch();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setSelected(false);
                        stopSpeaking();
                        return true;
                    default:
                        return true;
                }
            }
        });
        setContentView(talk);
        getWindow().setGravity(Gravity.BOTTOM);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopSpeaking();
                if (TakeSpeakDialog.this.callBack != null) TakeSpeakDialog.this.callBack.speakDialogcancel();
            }
        });
    }

    private void stopSpeaking() {
        if (speaking) {
            speaking = false;
            if (callBack != null) callBack.stopSpeakTouch();
        }
    }
}
