package vstc.BDRD.mk.ai.crop;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import com.common.util.MySharedPreferenceUtil;

import java.io.File;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.utils.FileUtils;

/**
 * Files of the avatar crop: the camera's photo and the square the crop screen writes are both the
 * signed-in account's head picture (FileUtils.getUserHeadCache), which the profile and Mine pages show.
 */
public class CropUtils {
    static final String AUTHORITY = "vstc.BDRD.client.fileProvider";

    private static File head() {
        return FileUtils.getUserHeadCache(BaseApplication.getContext(),
                MySharedPreferenceUtil.getString(BaseApplication.getContext(), "accountname", ""));
    }

    /** Where a photo taken for the avatar is kept: the file the profile page asks the camera to write. */
    public static String getFilePath() {
        return head().getPath();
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
        return UCrop.of(source, Uri.fromFile(head()));
    }
}
