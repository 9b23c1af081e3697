/*
 * Shows a full-screen two-button dialog whose message and button labels depend on the mode passed
 * to the constructor, one of the seven MODE_ constants. Either button closes the dialog and
 * reports OK or CACLE to the onSelectListennner, and the back key reports BACK, each time with the
 * did given to showDialog(String). Texts are set once in initValues during construction, so
 * showing the same instance again keeps the mode it was built with.
 */
package vstc.BDRD.mk.dualauthentication.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import vstc.BDRD.client.R;
import vstc.BDRD.permissions.utils.AlignTextView;

/**
 * 对话框
 */
public class DualAuthenticationTwoDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Mode selectors read by initValues; a value outside 1 to 7 matches no branch, and the
     * layout's own texts stay in place.
     */
    public static int MODE_OPEN_LAWSPWD = 1;
    public static int MODE_DELETE_DEVICE = 2;
    public static int MODE_HOLD_LAWSPWD = 3;
    public static int MODE_SHARE_MINOR = 4;
    public static int MODE_DELETE_MAJOR = 5;
    public static int MODE_DELETE_PUBLIC = 6;
    public static int MODE_DUALAUTNENTICATION_TIP = 7;
    private int mode = MODE_OPEN_LAWSPWD;

    //控件
    private TextView tv_ok, tv_cancel;
    private AlignTextView tv_hint;
    private onSelectListennner listenner;
    /**
     * Result codes passed as the type of onFinsh: 1 for tv_ok, 2 for the back key, 3 for
     * tv_cancel, decided by which view was tapped and not by its label.
     */
    public static int OK = 1;
    public static int BACK = 2;
    public static int CACLE = 3;
    private ImageView iv_line;
    private ImageView iv_hh_line;
    /**
     * Null unless showDialog(String) set it; sent unchanged with every result.
     */
    private String did;

    public DualAuthenticationTwoDialog(Context context,int mode, onSelectListennner listenner) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        this.listenner = listenner;
        this.mode = mode;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dualauthentication_two_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1f; // 透明度
        // Outside touches are ignored, so results come only from the two text buttons or the back
        // key.
        setCanceledOnTouchOutside(false);
        // initValues must run after initViews because it writes into the views found there, and
        // mode must already be set by then.
        initViews();
        initValues();
        initListeners();

    }

    private void initViews() {
        tv_hint = (AlignTextView) findViewById(R.id.tv_hint);
        iv_hh_line = (ImageView) findViewById(R.id.iv_line);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_line = (ImageView) findViewById(R.id.iv_line);
    }

    private void initValues() {
        // Tip mode hides the line views and tv_cancel, leaving tv_ok as the only button; the
        // cancel label is set but never seen.
        if (mode==MODE_DUALAUTNENTICATION_TIP){
            tv_hint.setText(com.common.R.string.dualauthentication_open_tip);
            iv_hh_line.setVisibility(View.GONE);
            tv_ok.setText(com.common.R.string.smart_know);
            tv_cancel.setText(com.common.R.string.dualauthentication_pwd_close);
            iv_line.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);

        }
        else if (mode==MODE_OPEN_LAWSPWD){
            // Same single-button layout as tip mode with a different message; since tv_cancel is
            // hidden, a tap can only report OK.
            tv_hint.setText(com.common.R.string.dualauthentication_pwd_hint_text);
            tv_ok.setText(com.common.R.string.smart_know);
            tv_cancel.setText(com.common.R.string.dualauthentication_pwd_close);
            iv_line.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);

        }else if (mode==MODE_DELETE_DEVICE){
            // Both buttons stay visible here, with OK and cancel labels taken from the pay
            // library's resources.
            tv_hint.setText(com.common.R.string.dualauthentication_delete_hint);
            tv_ok.setText(com.pay.library.R.string.str_ok);
            tv_cancel.setText(com.pay.library.R.string.str_cancel);
        }else if (mode == MODE_HOLD_LAWSPWD){
            // Both buttons stay visible; tv_ok gets the hold label, and tapping tv_cancel still
            // reports CACLE whatever its text.
            tv_hint.setText(com.common.R.string.dualauthentication_pwd_hold_hint);
            tv_ok.setText(com.common.R.string.dualauthentication_pwd_hold);
            tv_cancel.setText(com.common.R.string.timing_off);
        }else if (mode == MODE_SHARE_MINOR){
            tv_hint.setText(com.common.R.string.dualauthentication_share_dev_del_dialog);
            tv_ok.setText(com.pay.library.R.string.str_ok);
            tv_cancel.setText(com.common.R.string.capture_cancle);
        }else if (mode == MODE_DELETE_MAJOR){
            tv_hint.setText(com.common.R.string.dualauthentication_major_delete);
            tv_ok.setText(com.pay.library.R.string.str_ok);
            tv_cancel.setText(com.common.R.string.capture_cancle);
        }else if (mode == MODE_DELETE_PUBLIC){
            // In this mode tv_ok shows the cancel text and tv_cancel the OK text, while onClick
            // still reports OK for tv_ok and CACLE for tv_cancel.
            tv_hint.setText(com.common.R.string.del_alert);
            tv_ok.setText(com.common.R.string.capture_cancle);
            tv_cancel.setText(com.pay.library.R.string.str_ok);
        }
    }

    private void initListeners() {
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_ok:
                // The dialog is cancelled before the listener runs, so anything the listener shows
                // appears after this dialog is gone.
                cancelDialog();
                if (listenner!=null){
                    listenner.onFinsh(OK,did);
                }
                break;
            case R.id.tv_cancel:
                cancelDialog();
                if (listenner!=null){
                    listenner.onFinsh(CACLE,did);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // BACK is reported, then super handles the key, so the dialog's default back behaviour
            // still applies.
            if (listenner!=null)
                listenner.onFinsh(BACK,did);

        }
        return super.onKeyDown(keyCode, event);

    }

    public void cancelDialog() {
        // Guarded by isShowing, so a repeated call does nothing.
        if (isShowing()) {
            cancel();
        }
    }

    public void showDialog() {
        show();
    }

    public void showDialog(String did) {
        // did must be passed here for onFinsh to receive it; the no-argument overload keeps
        // whatever was stored before, initially null.
        this.did = did;
        show();
    }

    public interface onSelectListennner {
        /**
         * Single callback for every outcome; type is one of OK, BACK or CACLE.
         */
        void onFinsh(int type,String did);
    }

}
