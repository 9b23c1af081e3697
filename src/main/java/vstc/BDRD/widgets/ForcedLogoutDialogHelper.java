package vstc.BDRD.widgets;

import android.content.Context;

/**
 * Keeps one forced-logout notice on screen at a time, whichever screen gets the news first.
 */
public class ForcedLogoutDialogHelper {
    private static final ForcedLogoutDialogHelper INSTANCE = new ForcedLogoutDialogHelper();
    private static ForcedLogoutDialog dialog;

    public static ForcedLogoutDialogHelper L() {
        return INSTANCE;
    }

    /** Forgets the dialog (its screen is gone); the next notice makes a new one. */
    public static void setDialog(ForcedLogoutDialog newDialog) {
        dialog = newDialog;
    }

    public void showDialog(Context context, String lastTime, String clientName) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ForcedLogoutDialog(context);
        dialog.showDialog(lastTime, clientName);
    }

    public void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
