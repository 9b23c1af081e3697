package cn.dralenex.cloudstorage.feature.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.dralenex.cloudstorage.R;

/**
 * The download's messages: a tip with an OK button, or a question whose confirm button goes to
 * the confirm listener (cancelling the download). A new message replaces the one shown.
 */
public class DownloadTipsDialog {

    private final Context context;
    private DialogInterface.OnClickListener onConfirm;
    private AlertDialog dialog;

    public DownloadTipsDialog(Context context) {
        this.context = context;
    }

    public void setOnConfirmClickListener(DialogInterface.OnClickListener listener) {
        onConfirm = listener;
    }

    /** {@code tipsOnly}: only an OK button; otherwise cancel and confirm. */
    public void showMsg(boolean tipsOnly, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
        if (tipsOnly) {
            builder.setPositiveButton(R.string.cstorage_btn_confirm, null);
        } else {
            builder.setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.cstorage_btn_confirm, onConfirm);
        }
        dialog = builder.show();
    }
}
