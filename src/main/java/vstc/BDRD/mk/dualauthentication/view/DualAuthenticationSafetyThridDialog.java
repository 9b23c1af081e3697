/*
 * Shows a full-screen confirmation dialog with two buttons. Confirming starts a progress spinner
 * and runs DualauthenticationUtils.checkLogin, whose callbacks close the dialog and report OK or
 * CACLE to the onSelectListennner along with the did passed to showDialog(String). Cancelling
 * reports CACLE directly, and the back key reports BACK. The spinner is created on demand by
 * startProgressDialog and released by stopProgressDialog, which each closing path calls so the
 * spinner does not outlive the dialog.
 */
package vstc.BDRD.mk.dualauthentication.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import vstc.BDRD.client.R;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;

/**
 * 对话框
 */
public class DualAuthenticationSafetyThridDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for the toast, the string lookup and the spinner, so all of them are created against
     * the context the dialog was built with.
     */
    private Context mContext;

    //控件
    private Button ibs_ok_btn, ibs_cacle_btn;
    /**
     * May be null; every call site checks before calling onFinsh.
     */
    private onSelectListennner listenner;
    /**
     * Result codes passed as the type argument of onFinsh: 1 after a successful check, 2 on the
     * back key, 3 on cancel or a wrong password.
     */
    public static int OK = 1;
    public static int BACK = 2;
    public static int CACLE = 3;
    /**
     * Created on first use and set back to null once dismissed, so the next confirmation builds a
     * fresh one.
     */
    private CustomProgressDialog cProgressDialog;
    /**
     * Set only by showDialog(String); it stays null if the dialog was shown with showDialog(), and
     * it is passed back unchanged in every onFinsh call.
     */
    private String did;

    public DualAuthenticationSafetyThridDialog(Context context, onSelectListennner listenner) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        this.listenner = listenner;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dualauthentication_safety_thrid_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1f; // 透明度
        // Touches outside do not close the dialog, so a result reaches the listener only through
        // the buttons or the back key.
        setCanceledOnTouchOutside(false);
        // Order matters: initListeners uses the buttons that initViews looks up, and would meet
        // null fields if run first.
        initViews();
        initValues();
        initListeners();

    }

    private void initViews() {
        ibs_ok_btn = (Button) findViewById(R.id.ibs_ok_btn);
        ibs_cacle_btn = (Button) findViewById(R.id.ibs_cacle_btn);
    }

    private void initValues() {

    }


    private void initListeners() {
        ibs_ok_btn.setOnClickListener(this);
        ibs_cacle_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibs_ok_btn:
                // The spinner appears only while this dialog is showing; the check result then
                // arrives through one of the three callbacks below.
                startProgressDialog();
                DualauthenticationUtils.checkLogin(mContext, "", new DualauthenticationUtils.callBackCheckLogin() {
                    @Override
                    public void CallbackNewToken(String token) {
                        // A new token is only logged; the spinner and the dialog stay up until
                        // CallbackPwdError or CallbackOK arrives.
                        LogTools.debug("set","token="+token);
                    }

                    @Override
                    public void CallbackPwdError(int error) {
                        // 提示口令错误
                        LogTools.debug("set","code="+error);
                        // The error code is only logged; any code gives the same wrong-password
                        // toast, then the dialog closes and the listener receives CACLE, the same
                        // as a manual cancel.
                        ToastUtils.showCustomToast(mContext,mContext.getResources().getString(com.common.R.string.safety_wrongpwd),500);
                        stopProgressDialog();
                        cancelDialog();
                        if (listenner!=null){
                            listenner.onFinsh(CACLE,did);
                        }
                    }

                    @Override
                    public void CallbackOK() {
                        LogTools.debug("set","CallbackOK");
                        // The spinner is stopped before cancelDialog, and the listener gets OK
                        // only after the dialog is already closed.
                        stopProgressDialog();
                        cancelDialog();
                        if (listenner!=null){
                            listenner.onFinsh(OK,did);
                        }
                    }
                });
                break;
            case R.id.ibs_cacle_btn:
                // Cancel skips the check entirely; no spinner was started on this path.
                cancelDialog();
                if (listenner!=null){
                    listenner.onFinsh(CACLE,did);
                }

                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The listener hears BACK first, and super still processes the key afterwards, so the
        // dialog's default back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopProgressDialog();
            if (listenner!=null)
                listenner.onFinsh(BACK,did);

        }
        return super.onKeyDown(keyCode, event);

    }

    public void cancelDialog() {
        // Acts only while showing, so a second close from a late callback does not cancel twice.
        if (isShowing()) {
            stopProgressDialog();
            cancel();
        }
    }

    public void showDialog() {
        show();
    }

    public void showDialog(String did) {
        // Stored before show so every later onFinsh call carries it; a later call replaces it.
        this.did = did;
        show();
    }

    public interface onSelectListennner {
        void onFinsh(int type,String did);
    }

    /**
     * 启动提示框
     */
    private void startProgressDialog() {
        if (cProgressDialog == null) {
            // Passes 60 * 1000 (60000) as the timeout value; the timeout callback is empty, so
            // nothing in this class reacts when it fires.
            cProgressDialog = CustomProgressDialog.createDialog(mContext, 60 * 1000, new CustomProgressDialog.OnTimeOutListener() {
                @Override
                public void onTimeOut(Dialog dialog) {
                }
            });
        }

        // If this dialog is not showing, the spinner is created but left hidden and kept for the
        // next call.
        if (isShowing()) {
            cProgressDialog.show();
        }

    }

    /**
     * 停止提示框
     */
    private void stopProgressDialog() {
        if (cProgressDialog != null) {
            // The reference is cleared only when the spinner was visible; one that was created but
            // never shown is kept and reused.
            if (cProgressDialog.isShowing()) {
                cProgressDialog.dismiss();
                cProgressDialog = null;
            }
        }
    }


}
