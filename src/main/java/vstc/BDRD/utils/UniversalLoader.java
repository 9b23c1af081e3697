package vstc.BDRD.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows a picture (a file path, file:// or http URL) in an image view, with a placeholder while it loads and
 * when it fails.
 */
public class UniversalLoader {
    private static final UniversalLoader INSTANCE = new UniversalLoader();

    public static UniversalLoader getIns() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView view, int placeholder) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageOnFail(placeholder)
                .showImageForEmptyUri(placeholder)
                .cacheInMemory(true)
                .build();
        loader.displayImage(uri != null && uri.startsWith("/") ? "file://" + uri : uri, view, options);
    }
}
