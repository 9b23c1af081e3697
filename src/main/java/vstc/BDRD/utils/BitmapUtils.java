package vstc.BDRD.utils;

import android.graphics.Bitmap;

import com.common.content.ContentCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a camera's latest picture as its thumbnail: a JPEG named after the camera in the
 * snapshot folder (ContentCommon.BASE_SDCARD_IMAGESIPM).
 */
public class BitmapUtils {

    /** Returns false when the picture could not be written. */
    public static boolean saveBmpToSDcard(String did, Bitmap bmp) {
        return saveBmp(new File(ContentCommon.BASE_SDCARD_IMAGESIPM), did, bmp);
    }

    static boolean saveBmp(File dir, String did, Bitmap bmp) {
        if (did == null || bmp == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, did))) {
            return bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogTools.e("save snapshot " + did + ": " + e);
            return false;
        }
    }
}
