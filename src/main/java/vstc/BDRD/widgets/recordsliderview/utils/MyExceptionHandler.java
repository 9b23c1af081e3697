package vstc.BDRD.widgets.recordsliderview.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes every uncaught exception into a file of the "log" folder of the app's save folder
 * (MyFileUtils.getSaveFolder(package)/log, which MqttService uploads later), then hands the
 * exception on to the handler that was installed before, so the app still ends as it would.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final File logFolder;
    private final Thread.UncaughtExceptionHandler previous;

    private MyExceptionHandler(File logFolder, Thread.UncaughtExceptionHandler previous) {
        this.logFolder = logFolder;
        this.previous = previous;
    }

    /** Installs the handler for the whole process. */
    public static MyExceptionHandler create(Context context) {
        File folder = new File(MyFileUtils.getSaveFolder(context.getPackageName()), "log");
        MyExceptionHandler handler = new MyExceptionHandler(folder, Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(handler);
        return handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        write(thread, ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    private void write(Thread thread, Throwable ex) {
        if (!logFolder.exists() && !logFolder.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(logFolder, "crash_" + time + ".log");
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(file, true));
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException ignored) {
            // the log is lost, the exception still goes on to the previous handler
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
