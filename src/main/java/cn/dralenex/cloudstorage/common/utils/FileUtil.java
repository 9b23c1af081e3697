package cn.dralenex.cloudstorage.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the cloud storage module keeps its files.
 */
public class FileUtil {

    /** The folder of the downloaded face list, ending in a separator. */
    public static final String Path = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "eye4" + File.separator + "face" + File.separator;

    /** The folder of downloaded cloud recordings, ending in a separator. */
    public static final String VideoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "eye4" + File.separator + "cloud" + File.separator;

    private FileUtil() {
    }
}
