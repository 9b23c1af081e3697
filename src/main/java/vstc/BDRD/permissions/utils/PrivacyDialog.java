/*
 * Shows a non-cancelable dialog with the privacy policy text and reports the user's choice to an
 * RxOnFinishListenner<Boolean>: true from the confirm button and false from the cancel button. A
 * "see more" view opens BPrivacyPolicyActivity for the full policy. The listener is set after
 * construction with setOkListenner, and button clicks made before that do nothing.
 */
package vstc.BDRD.permissions.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import vstc.BDRD.activity.BPrivacyPolicyActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.utils.LogTools;

public class PrivacyDialog extends Dialog {

    private TextView tvContent;
    private Button btnOK;
    private Button btnCancel;
    private RxOnFinishListenner<Boolean> okListenner;
    private Context ctxt;
    private String content;
    private String title;
    private String clientName;
    private int clientType;
    private String time;
    private TextView tvTitle;

    public PrivacyDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_privacy);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        // Back presses and taps outside are disabled, so the user has to answer through the
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The context must be an Activity, or this cast throws ClassCastException. The window is
        // sized to 80% of the screen width and 70% of its height; for example, 1080x1920 gives
        // 864x1344.
        Activity activity = (Activity) context;
        wl.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        wl.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        window.setAttributes(wl);
        this.setCanceledOnTouchOutside(false);
        ctxt = context;

        // This content id comes from the com.common library's R class, not from the app's own R.
        tvContent = (TextView) this.findViewById(com.common.R.id.content);
        String msg = getContext().getResources().getString(R.string.privacy_policy_content);
        tvContent.setText(msg);
        btnOK = (Button) this.findViewById(R.id.del_confirm_btn);
        btnCancel=(Button)findViewById(R.id.del_cancel_btn);
        btnOK.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is dismissed only when a listener is set, and only after that
                // listener has been told true.
                if (PrivacyDialog.this.okListenner != null) {
                    LogTools.print("submitPolicyGrantResult start...");
                    if (PrivacyDialog.this.okListenner != null) {
                        okListenner.onFinish(true);
                    }
                    PrivacyDialog.this.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports false but leaves the dialog showing; closing it is up to the listener.
                if(okListenner!=null) {
                    okListenner.onFinish(false);
                }
            }
        });
        findViewById(R.id.tv_see_more).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,BPrivacyPolicyActivity.class));
            }
        });

    }




    /**
     * Replaces any earlier listener. The button handlers read this field when clicked, so it can
     * be set even after the dialog is shown.
     */
    public void setOkListenner(RxOnFinishListenner<Boolean> l) {
        this.okListenner = l;
    }


}
