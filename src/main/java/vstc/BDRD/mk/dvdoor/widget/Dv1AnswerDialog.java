/*
 * Bottom-anchored, full-screen-styled dialog that offers four quick answers and a cancel row. Each
 * tap first closes the dialog and then passes an index string to the registered ActionListenner.
 * The answers map to "0" through "3", and cancel maps to an empty string. The constructor casts
 * its Context to Activity to size the window, so it must be given an Activity.
 */
package vstc.BDRD.mk.dvdoor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vstc.BDRD.client.R;

public class Dv1AnswerDialog extends Dialog implements View.OnClickListener {
    private TextView tv_dv1_quick_answer1;
    private TextView tv_dv1_quick_answer2;
    private TextView tv_dv1_quick_answer3;
    private TextView tv_dv1_quick_answer4;
    private TextView tv_dv1_quick_cancle;
    private ActionListenner okListenner;
    private Context mContext;
    private int mode;

    public Dv1AnswerDialog(Context context) {
        // The full-screen flag is set on the window before setContentView, so the layout is
        // inflated into a window that already has no status bar.
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_dv1_answer);
        mContext = context;
        // set width, height and gravity
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimationPreview);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // The height is 80% of the display height, truncated. For example, a 1920-pixel-tall
        // display gives a dialog 1536 pixels tall.
        lp.height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * 0.8);
        window.setAttributes(lp);
        // Outside taps do not close the dialog. The back key still can, because cancelable is left
        // at its default, and in that case no listener call is made.
        setCanceledOnTouchOutside(false);
        initViews();

    }

    private void initViews() {
        tv_dv1_quick_answer1 = (TextView) findViewById(R.id.tv_dv1_quick_answer1);
        tv_dv1_quick_answer1.setOnClickListener(this);
        tv_dv1_quick_answer2 = (TextView) findViewById(R.id.tv_dv1_quick_answer2);
        tv_dv1_quick_answer2.setOnClickListener(this);
        tv_dv1_quick_answer3 = (TextView) findViewById(R.id.tv_dv1_quick_answer3);
        tv_dv1_quick_answer3.setOnClickListener(this);
        tv_dv1_quick_answer4 = (TextView) findViewById(R.id.tv_dv1_quick_answer4);
        tv_dv1_quick_answer4.setOnClickListener(this);
        tv_dv1_quick_cancle = (TextView) findViewById(R.id.tv_dv1_quick_cancle);
        tv_dv1_quick_cancle.setOnClickListener(this);
    }

    /**
     * The isShowing guard makes repeated calls harmless, because cancel runs only while the dialog
     * is visible.
     */
    public void cancelDialog() {
        if (isShowing()) {
            this.cancel();
        }
    }

    public void showDialog(int mode) {
        this.mode = mode;
        show();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Every branch cancels before notifying, so the listener sees the dialog already closing.
        // The listener has to treat an empty string as a cancel rather than as an answer index.
        switch (v.getId()) {
            case R.id.tv_dv1_quick_answer1:
                cancelDialog();
                if (okListenner != null) {
                    okListenner.yes("0");
                }
                break;
            case R.id.tv_dv1_quick_answer2:
                cancelDialog();
                if (okListenner != null) {
                    okListenner.yes("1");
                }
                break;
            case R.id.tv_dv1_quick_answer3:
                cancelDialog();
                if (okListenner != null) {
                    okListenner.yes("2");
                }
                break;
            case R.id.tv_dv1_quick_answer4:
                cancelDialog();
                if (okListenner != null) {
                    okListenner.yes("3");
                }
                break;
            case R.id.tv_dv1_quick_cancle:
                cancelDialog();
                if (okListenner != null) {
                    okListenner.yes("");
                }
                break;

            default:
                break;
        }
    }

    public void setOkListenner(ActionListenner okListenner) {
        this.okListenner = okListenner;
    }

    public interface ActionListenner {
        /**
         * Receives the chosen answer's zero-based index as a string, or an empty string when the
         * user cancels.
         */
        public void yes(String suoyin);
    }
}
