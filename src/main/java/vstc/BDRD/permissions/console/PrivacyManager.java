package vstc.BDRD.permissions.console;

import android.app.Activity;
import android.content.Context;

import com.common.util.AppUtils;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.permissions.utils.PrivacyDialog;
import vstc.BDRD.rx.RxOnFinishListenner;

/**
 * The user's consent to the privacy policy, asked once per app version (the version agreed to is
 * kept under VERSION_CHECK; "" means never asked). Refusing on a screen that needs consent
 * closes that screen.
 */
public class PrivacyManager {
    public static final String VERSION_CHECK = "privacy_version_check";
    private static final PrivacyManager INSTANCE = new PrivacyManager();
    private PrivacyDialog dialog;

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    /** Asks for consent when this version has none yet; closeOnRefuse closes the screen on a refusal. */
    public void privacyCheck(Activity activity, boolean closeOnRefuse) {
        if (!agreed(activity)) {
            showPrivacyPolicy(activity, closeOnRefuse);
        }
    }

    /**
     * Tells the listener true at once when consent is given, else after the user answers; callers
     * may be on a worker thread (a server answer), so the dialog is shown on the screen's thread.
     */
    public void privacyCheck(Context context, final RxOnFinishListenner<Boolean> listenner) {
        if (agreed(context) || !(context instanceof Activity)) {
            listenner.onFinish(agreed(context));
            return;
        }
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(activity, false, listenner);
            }
        });
    }

    /** Shows the policy and asks for consent, whatever was answered before. */
    public void showPrivacyPolicy(Activity activity, boolean closeOnRefuse) {
        show(activity, closeOnRefuse, null);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private boolean agreed(Context context) {
        return version(context).equals(MySharedPreferenceUtil.getString(context, VERSION_CHECK, ""));
    }

    /** The app's version, "0" when it has none, so that an agreement is never "". */
    private static String version(Context context) {
        String version = AppUtils.getVersionName(context);
        return version.isEmpty() ? "0" : version;
    }

    private void show(final Activity activity, final boolean closeOnRefuse, final RxOnFinishListenner<Boolean> listenner) {
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new PrivacyDialog(activity);
        dialog.setOkListenner(new RxOnFinishListenner<Boolean>() {
            @Override
            public void onFinish(Boolean ok) {
                if (ok) {
                    MySharedPreferenceUtil.putString(activity, VERSION_CHECK, version(activity));
                } else {
                    dismiss();
                    if (closeOnRefuse) {
                        activity.finish();
                    }
                }
                if (listenner != null) {
                    listenner.onFinish(ok);
                }
            }
        });
        dialog.show();
    }
}
