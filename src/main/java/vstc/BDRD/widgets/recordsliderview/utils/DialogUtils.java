package vstc.BDRD.widgets.recordsliderview.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import vstc.BDRD.rx.RxOnFinishListenner;

/**
 * The app's plain system dialogs: a one-button notice and a waiting spinner.
 */
public class DialogUtils {

    private static final DialogUtils INSTANCE = new DialogUtils();

    public static DialogUtils getInstances() {
        return INSTANCE;
    }

    /** Shows a notice; its OK button closes it and then reports to the listener. */
    public AlertDialog showSystemDialog(Context context, String title, final String message, final RxOnFinishListenner<String> listenner) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(com.pay.library.R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listenner != null) {
                            listenner.onFinish(message);
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /** Shows a waiting spinner with the message; the caller dismisses it. */
    public static ProgressDialog showCustomDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
