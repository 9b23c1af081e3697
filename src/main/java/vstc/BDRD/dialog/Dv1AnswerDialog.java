/*
 * A bottom-anchored quick-answer dialog with four answer options and a cancel option. The
 * constructor does all the setup: fullscreen flag, layout, animation style, size at 80% of the
 * display, and one click handler for all five views. Each click first cancels the dialog, then
 * passes an answer id string to the registered listener: "0" to "3" for the four answers and an
 * empty string for cancel.
 */
package vstc.BDRD.dialog;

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
    private Context mContext;
    private TextView tv_dv1_quick_answer1;
    private TextView tv_dv1_quick_answer2;
    private TextView tv_dv1_quick_answer3;
    private TextView tv_dv1_quick_answer4;
    private TextView tv_dv1_quick_cancle;
    private int mode;
    private ActionListenner okListenner;

    public Dv1AnswerDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.dialog_dv1_answer);
        mContext = context;
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.AnimationPreview);

        WindowManager.LayoutParams layoutParams = win.getAttributes();
        // Width and height are 80% of the default display size, truncated to int; for example, a
        // 1080x1920 display gives 864x1536. The context is cast to Activity for these calls.
        layoutParams.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        layoutParams.height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * 0.8);
        win.setAttributes(layoutParams);

        // Outside touches do not cancel, but Back still can, because cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);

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
     * Checks isShowing so that a click after the dialog has already closed does not call cancel
     * again.
     */
    public void cancelDialog(){
        if (isShowing()) cancel();
    }

    public void showDialog(int mode){
        this.mode = mode;
        show();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the listener runs; with no listener set, a click only
        // closes the dialog.
        switch (v.getId()){
            case R.id.tv_dv1_quick_answer1:
                cancelDialog();
                if (null != okListenner){
                    okListenner.yes("0");
                }
                break;
            case R.id.tv_dv1_quick_answer2:
                cancelDialog();
                if (null != okListenner){
                    okListenner.yes("1");
                }
                break;
            case R.id.tv_dv1_quick_answer3:
                cancelDialog();
                if (null != okListenner){
                    okListenner.yes("2");
                }
                break;
            case R.id.tv_dv1_quick_answer4:
                cancelDialog();
                if (null != okListenner){
                    okListenner.yes("3");
                }
                break;
            case R.id.tv_dv1_quick_cancle:
                cancelDialog();
                if (null != okListenner){
                    // Cancel reports an empty id so that listeners can tell it apart from the
                    // answers "0" to "3".
                    okListenner.yes("");
                }
                break;
        }
    }

    public interface ActionListenner{
        void yes(String answerId);
    }

    public void setOkListenner(ActionListenner dialogOkListenner){
        okListenner = dialogOkListenner;
    }

}
