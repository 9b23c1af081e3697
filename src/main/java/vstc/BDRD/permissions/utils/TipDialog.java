/*
 * Shows a centered tip dialog with one message and one button that the user cannot cancel. The
 * button dismisses the dialog and then calls the optional OkListenner. Callers set the message
 * with setText after construction, because the constructor looks up the views.
 */
package vstc.BDRD.permissions.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vstc.BDRD.client.R;

public class TipDialog extends Dialog {

    private TextView tv_content;
    private TextView tv_button;
    private Context ctxt;
    private OkListenner okListenner;

    public TipDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_tip);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Needs an Activity context, or the cast fails. The window takes 80% of the screen in both
        // directions; for example, 1080x1920 becomes 864x1536.
        Activity activity = (Activity) context;
        wl.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        wl.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.8);
        window.setAttributes(wl);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_button = (TextView) this.findViewById(R.id.tv_ikonw);
        tv_button.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs while the dialog is
                // already closing.
                TipDialog.this.dismiss();
                if (okListenner != null) {
                    okListenner.ok();
                }
            }
        });
    }



    public void setText(String text){
        tv_content.setText(text);
    }
    /**
     * Besides setting the message, this overload relabels the button with the str_ok string from
     * com.pay.library's resources.
     */
    public void setText(String text,boolean isButton){
        tv_content.setText(text);
        tv_button.setText(getContext().getResources().getString(com.pay.library.R.string.str_ok));
    }

    public void setOkListenner(OkListenner l) {
        this.okListenner = l;
    }
    /**
     * Callback that runs after the button has dismissed the dialog.
     */
    public interface OkListenner{
        public void ok();
    }

}
