/*
 * Builds centered, full-screen-themed progress dialogs through static factories and can close them
 * automatically after a timeout. Each factory creates a new instance and stores it in the shared
 * static field. It then sets the layout, turns off cancel on outside touch and, when the timeout
 * is nonzero, calls setTimeOut. onStart schedules a one-shot Timer for that timeout. The timer
 * thread posts an empty message to mHandler, which calls the timeout listener and then dismisses
 * the dialog if the context activity is still running. onStop cancels the timer, so a dialog
 * closed before the timeout never calls the listener.
 */
package vstc.BDRD.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import vstc.BDRD.client.R;

public class CustomProgressDialog extends Dialog {
    private Context context = null;
    private Activity activity;
    public static final String TAG = "ProgressDialog";
    /**
     * Holds the instance from the most recent factory call of any kind; each call overwrites it,
     * and setTitile returns whatever it currently holds.
     */
    private static CustomProgressDialog customProgressDialog = null;
    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CustomProgressDialog setTitile(String strTitle) {
        return customProgressDialog;
    }


    /**
     * A timeout of 0 leaves mTimeOut at 0, so onStart schedules nothing and the dialog stays until
     * the caller dismisses it.
     */
    public static CustomProgressDialog createDialog(Context context, long timeOut, OnTimeOutListener listener) {
        customProgressDialog = new CustomProgressDialog(context, R.style.Theme_Light_FullScreenDialogAct);
        customProgressDialog.setContentView(R.layout.smssdk_progress_dialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        if(timeOut != 0) customProgressDialog.setTimeOut(timeOut,listener);
        return customProgressDialog;
    }

    /**
     * Same construction as the first factory, but shows the handing progress layout.
     */
    public static CustomProgressDialog createDialogHanding(Context context, long timeOut, OnTimeOutListener listener) {
        customProgressDialog = new CustomProgressDialog(context, R.style.Theme_Light_FullScreenDialogAct);
        customProgressDialog.setContentView(R.layout.smssdk_progress_handing_dialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        if(timeOut != 0) customProgressDialog.setTimeOut(timeOut,listener);
        return customProgressDialog;
    }
    /**
     * Inflates the hint layout itself so the given content can be set into its tv_content view
     * before that view becomes the dialog content.
     */
    public static CustomProgressDialog createDialog(Context context,String content, long timeOut, OnTimeOutListener listener) {
        customProgressDialog = new CustomProgressDialog(context, R.style.Theme_Light_FullScreenDialogAct);
        View view = View.inflate(context, R.layout.smssdk_progress_dialog_hint, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        if(timeOut != 0) customProgressDialog.setTimeOut(timeOut,listener);
        return customProgressDialog;
    }
    /**
     * The timer is armed only when timeOut is nonzero and cameraNumGreaterThanOne is true; for
     * example, 5000 with false gives a dialog with no timer at all.
     */
    public static CustomProgressDialog createDialog(Context context, long timeOut, OnTimeOutListener listener,boolean cameraNumGreaterThanOne) {
        customProgressDialog = new CustomProgressDialog(context, R.style.Theme_Light_FullScreenDialogAct);
        customProgressDialog.setContentView(R.layout.smssdk_progress_dialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        if(timeOut != 0 && cameraNumGreaterThanOne) customProgressDialog.setTimeOut(timeOut,listener);
        return customProgressDialog;
    }

    /**
     * Besides storing the activity, installs a key listener so that pressing Back also finishes
     * that activity, unless it is already finishing.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.setOnKeyListener(new DialogInterface.OnKeyListener(){

            public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    if(activity != null && !activity.isFinishing()){
                        activity.finish();
                    }
                }
                // Returning false leaves the key event unconsumed, so the dialog's own Back
                // handling still runs after the activity finish is requested.
                return false;
            }

        });
    }

    private long mTimeOut = 0;
    private OnTimeOutListener mTimeOutListener = null;

    public interface OnTimeOutListener {
        void onTimeOut(Dialog dg);
    }

    /**
     * Only records the values; the timer is created in onStart, so this must be called before
     * show() to apply to that showing. A null listener keeps any listener set earlier instead of
     * clearing it.
     */
    public void setTimeOut(long timeOut, OnTimeOutListener listener) {
        mTimeOut = timeOut;
        if (listener != null) {
            mTimeOutListener = listener;
        }
    }

    private Timer mTimer = null;
    /**
     * The no-argument Handler binds to the looper of the thread that built the dialog, so the
     * listener call and dismiss run there rather than on the Timer thread. Without a listener, a
     * timeout does nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mTimeOutListener != null) {
                mTimeOutListener.onTimeOut(CustomProgressDialog.this);
                // Dismisses only while the context activity is not finishing; the listener has
                // already been called either way.
                if (((Activity) context) != null && !((Activity) context).isFinishing()) {
                    CustomProgressDialog.this.dismiss();
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mTimeOut != 0) {
            mTimer = new Timer();
            TimerTask timertask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    mHandler.sendMessage(msg);
                }
            };
            mTimer.schedule(timertask, mTimeOut);
        }

    }


}
