/*
 * Full-height, non-cancelable error dialog shown when accessory pairing fails. It offers exit,
 * online help and retry, and each choice dismisses the dialog before reporting its mode to the
 * listener. The help choice also opens an online-service session for the user id stored in shared
 * preferences. The constructor casts its Context to Activity to size the window.
 */
package vstc.BDRD.mk.dvdoor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.LanguageUtil;
import com.common.util.MySharedPreferenceUtil;
import com.user.VstcMeiqiaManager;

import vstc.BDRD.client.R;

public class PairAccessErrorDialog extends Dialog {

    private RelativeLayout rl_exit;
    private TextView online_help;
    private TextView tv_re_try;
    private Context ctxt;
    private ActionListenner okListenner;

    public PairAccessErrorDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_dv_pair_error);
        ctxt = context;
        // set width, height and gravity
        window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 90% of the display width, truncated, and the height is the full display
        // height. For example, a 1080-pixel-wide display gives a width of 972. Any non-Activity
        // context throws ClassCastException.
        lp.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        lp.height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // With both outside taps and back disabled, the three buttons are the only way to close
        // the dialog, so the listener always receives exactly one mode.
        setCancelable(false);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        online_help = (TextView) findViewById(R.id.tv_help);
        tv_re_try = (TextView) findViewById(R.id.tv_re_add);
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okListenner != null) {
                    okListenner.modeCallback(0);
                }
            }
        });
        online_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // An empty string is passed as the user id when none has been saved under
                // "userid".
                String uID = MySharedPreferenceUtil.getString(getContext(), "userid", "");
                VstcMeiqiaManager.l().enterOnlineService(getContext(), uID);
                if (okListenner != null) {
                    okListenner.modeCallback(1);
                }
            }
        });
        tv_re_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okListenner != null) {
                    okListenner.modeCallback(2);
                }
            }
        });
        // The visibility of the help entry is delegated to LanguageUtil after its click handler is
        // attached.
        LanguageUtil.helpShowOrHide(online_help);
    }

    public void setOkListenner(ActionListenner okListenner) {
        this.okListenner = okListenner;
    }

    public interface ActionListenner {
        /**
         * 0:exit 1:onlineService 2:retry
         */
        void modeCallback(int mode);
    }
}
