package vstc.BDRD.mk.ai.crop;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Files of the avatar crop: the camera's photo, and the square the crop screen writes.
 */
public class CropUtils {
    static final String AUTHORITY = "vstc.BDRD.client.fileProvider";

    private static File dir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "eye4/temp");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Where a photo taken for the avatar is kept. */
    public static String getFilePath() {
        return new File(dir(), "avatar_photo.jpg").getPath();
    }

    /** A URI other apps may read for this file (a content URI from Android 7 on). */
    public static Uri getUrl(Activity activity, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /** The crop of this picture into the avatar square. */
    public static UCrop getOptions(Uri source) {
        return UCrop.of(source, Uri.fromFile(new File(dir(), "avatar_crop.jpg")));
    }
}
