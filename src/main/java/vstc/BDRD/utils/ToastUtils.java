package vstc.BDRD.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.common.content.Custom;

/**
 * Short messages of the app. One toast at a time: a new one replaces the one showing, and
 * clearToast takes it away. The …InThread forms may be called from any thread.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, -1);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showInThread(final Context context, final String msg) {
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showToast(context, msg);
            }
        });
    }

    public static void showInThread(Context context, int resId) {
        showInThread(context, context.getString(resId));
    }

    public static void showInThreadLong(final Context context, final String msg) {
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                show(context, msg, Toast.LENGTH_LONG, -1);
            }
        });
    }

    /** duration in milliseconds; up to 2 s is a short toast, longer a long one. */
    public static void showCustomToast(Context context, String msg, int duration) {
        show(context, msg, length(duration), -1);
    }

    /** In the middle of the screen. */
    public static void showPositionToast(Context context, String msg, int duration) {
        show(context, msg, length(duration), Gravity.CENTER);
    }

    /** At the top of the screen. */
    public static void showTopToast(Context context, String msg, int duration) {
        show(context, msg, length(duration), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /** An unexpected answer of the server: logged, and shown too in builds that log. */
    public static void showRequestLog(Context context, int code, String json) {
        String msg = "code:" + code + ", json:" + json;
        LogTools.api(msg);
        if (Custom.isLog) {
            showToast(context, msg);
        }
    }

    public static void clearToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static int length(int durationMs) {
        return durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    private static void show(Context context, String msg, int length, int gravity) {
        clearToast();
        toast = Toast.makeText(context.getApplicationContext(), msg, length);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
