package vstc.BDRD.widgets.recordsliderview.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app keeps on shared storage, next to the other app folders there.
 */
public class MyFileUtils {

    /** The folder named {@code name} under external storage, created when missing. */
    public static File getSaveFolder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
