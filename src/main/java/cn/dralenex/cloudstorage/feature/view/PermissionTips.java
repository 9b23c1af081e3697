package cn.dralenex.cloudstorage.feature.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.dralenex.cloudstorage.R;

/**
 * Tells that a permission is missing: its settings button opens the app's page of the system
 * settings, its cancel button goes to the cancel listener.
 */
public class PermissionTips {

    private final Context context;
    private DialogInterface.OnClickListener onCancel;

    public PermissionTips(Context context) {
        this.context = context;
    }

    public void setOnCancelClickListener(DialogInterface.OnClickListener listener) {
        onCancel = listener;
    }

    public void show(String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(R.string.common_cancel, onCancel)
                .setPositiveButton(R.string.cstorage_btn_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .show();
    }
}
