package vstc.BDRD.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the user's avatar.
 */
public class FileUtils {
    /** The longest side of an uploaded avatar, in pixels. */
    static final int AVATAR_SIDE = 480;

    /** The account's avatar as kept on this phone (it may not exist yet). */
    public static File getUserHeadCache(Context context, String accountName) {
        File dir = new File(context.getFilesDir(), "head");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, (accountName == null ? "user" : accountName) + ".jpg");
    }

    /**
     * A copy of the picture at this path (a file URI or a bare path) whose longest side is at most
     * AVATAR_SIDE, as a JPEG next to it; the picture itself when it is small enough or cannot be
     * read.
     */
    public static File scal(Uri uri) {
        File source = new File(uri.getPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest <= AVATAR_SIDE) {
            return source;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return source;
        }
        float scale = AVATAR_SIDE / (float) longest;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        File target = new File(source.getParentFile(), "scal_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target;
        } catch (IOException e) {
            return source;
        }
    }
}
