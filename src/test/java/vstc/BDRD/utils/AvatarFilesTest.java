package vstc.BDRD.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** An avatar picture is scaled down before it is uploaded; a small one is sent as it is. */
@RunWith(RobolectricTestRunner.class)
public class AvatarFilesTest {

    private static File picture(File dir, String name, int w, int h) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aLargeAvatarIsScaledToItsLongestSide() throws Exception {
        File head = FileUtils.getUserHeadCache(RuntimeEnvironment.getApplication(), "ann");
        assertEquals("ann.jpg", head.getName());

        File big = picture(head.getParentFile(), "big.jpg", 1200, 900);
        File scaled = FileUtils.scal(Uri.fromFile(big));
        assertNotEquals(big, scaled);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(scaled.getPath(), size);
        assertEquals(FileUtils.AVATAR_SIDE, size.outWidth);
        assertEquals(360, size.outHeight);

        File small = picture(head.getParentFile(), "small.jpg", 200, 100);
        assertEquals(small, FileUtils.scal(Uri.parse(small.getPath())));
    }
}
