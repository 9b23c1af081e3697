package vstc.BDRD.widgets.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;

/**
 * Asks before the play screen changes how the camera streams. The type given to showDialog picks
 * the question; a tap closes the dialog and reports (button, type) to the ExitLoginCallBack:
 * 1 for cancel, 2 for go on, and for type 5 also 3.
 * <ul>
 * <li>0, 1: switch to high definition, which restarts the camera (1: human detection stops in it);</li>
 * <li>2, 3: switch back to standard definition, which restarts the camera (3: the same note);</li>
 * <li>4: switch the camera from H.265 to H.264 and restart it;</li>
 * <li>5: the camera's H.265 high definition cannot be shown: 1 standard definition, 2 switch to
 * H.264 and restart, 3 leave;</li>
 * <li>6 and others: the camera restarts to apply the change.</li>
 * </ul>
 */
public class SwitchDialog extends Dialog implements View.OnClickListener {

    public static final int TYPE_MSTAR = 5;

    private final TextView content;
    private final TextView button1;
    private final TextView button2;
    private final TextView button3;
    private ExitLoginCallBack callBack;
    private int type;

    public SwitchDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.play_dialog_switch);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        content = (TextView) findViewById(R.id.play_switch_content);
        button1 = (TextView) findViewById(R.id.play_switch_button1);
        button2 = (TextView) findViewById(R.id.play_switch_button2);
        button3 = (TextView) findViewById(R.id.play_switch_button3);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
    }

    public void setExitLoginCallback(ExitLoginCallBack callBack) {
        this.callBack = callBack;
    }

    public void showDialog(int type) {
        this.type = type;
        button3.setVisibility(View.GONE);
        button1.setText(com.pay.library.R.string.str_cancel);
        button2.setText(com.pay.library.R.string.str_ok);
        switch (type) {
            case 0:
                content.setText(R.string.play_switch_to_hd);
                break;
            case 1:
                content.setText(getContext().getString(R.string.play_switch_to_hd) + "\n"
                        + getContext().getString(R.string.play_switch_human_note));
                break;
            case 2:
                content.setText(R.string.play_switch_to_sd);
                break;
            case 3:
                content.setText(getContext().getString(R.string.play_switch_to_sd) + "\n"
                        + getContext().getString(R.string.play_switch_human_note));
                break;
            case 4:
                content.setText(R.string.play_switch_to_h264);
                break;
            case TYPE_MSTAR:
                content.setText(R.string.play_switch_mstar);
                button1.setText(R.string.play_switch_mstar_sd);
                button2.setText(R.string.play_switch_mstar_h264);
                button3.setText(R.string.play_switch_mstar_exit);
                button3.setVisibility(View.VISIBLE);
                break;
            default:
                content.setText(R.string.play_switch_restart);
                break;
        }
        show();
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
        int button = v == button1 ? 1 : (v == button2 ? 2 : 3);
        if (callBack != null) {
            callBack.exitLogin(button, type);
        }
    }
}
