package vstc.BDRD.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records crashes: an uncaught exception is written, with the phone's model and Android
 * version, to "crash/crash_&lt;time&gt;.txt" under the app's files and to the log, then handed to
 * the handler that was there before (which ends the app as usual). Started once, only when the
 * build asks for it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context == null ? null : context.getApplicationContext();
        this.previous = previous;
    }

    public static synchronized void start(Context context, boolean watch) {
        if (!watch || instance != null) {
            return;
        }
        instance = new CrashHandler(context, Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String report = describe(thread, throwable);
        Log.e(TAG, report);
        save(report);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    private static String describe(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        return "time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date())
                + "\nmodel=" + Build.MANUFACTURER + " " + Build.MODEL
                + "\nandroid=" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                + "\nthread=" + thread.getName() + "\n" + trace;
    }

    private void save(String report) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".txt";
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, name));
            writer.write(report);
        } catch (IOException e) {
            Log.e(TAG, "crash report not saved", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }
}
