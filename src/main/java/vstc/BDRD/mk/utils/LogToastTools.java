package vstc.BDRD.mk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.app.BaseCApplication;

import vstc.BDRD.utils.LogTools;

/**
 * Shows the server's answer to a failed account request (its code or body) as a short toast and
 * in the log.
 */
public class LogToastTools {

    public static void showServiceToast(final String message) {
        LogTools.debug("login", "service answer: " + message);
        final BaseCApplication app = BaseCApplication.getApp();
        if (app == null || message == null || message.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
