/*
 * Inflates the dialog_tip layout as a centered tip that the user cannot cancel. Its single button
 * closes the dialog and then notifies an optional listener of this class's own nested OkListenner
 * type. The message is set after construction through either setText overload.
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

public class TipRemoveDialog extends Dialog {

    private TextView tv_content;
    private TextView tv_button;
    private Context ctxt;
    private OkListenner okListenner;

    public TipRemoveDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_tip);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The context has to be an Activity. Width and height are each 80% of the display; for
        // example, 720x1280 gives 576x1024.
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
                // The dialog is dismissed before ok() is called, so the listener may safely show
                // another dialog.
                TipRemoveDialog.this.dismiss();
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
     * Sets the message and also renames the button to the pay library's str_ok string.
     */
    public void setText(String text,boolean isButton){
        tv_content.setText(text);
        tv_button.setText(getContext().getResources().getString(com.pay.library.R.string.str_ok));
    }

    public void setOkListenner(OkListenner l) {
        this.okListenner = l;
    }
    /**
     * Nested interface separate from TipDialog.OkListenner, so a listener written for one dialog
     * cannot be passed to the other.
     */
    public interface OkListenner{
        public void ok();
    }

}
