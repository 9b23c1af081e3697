package vstc.BDRD.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Shows a picture (a file path, file:// or http URL) in an image view, with a placeholder while it loads and
 * when it fails. Web pictures are kept in memory; a file is read each time.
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
        String address = uri != null && uri.startsWith("/") ? "file://" + uri : uri;
        if (address != null && address.startsWith("file://")) { // a file may have changed: what was cached of it goes
            MemoryCacheUtils.removeFromCache(address, loader.getMemoryCache());
            DiskCacheUtils.removeFromCache(address, loader.getDiskCache());
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageOnFail(placeholder)
                .showImageForEmptyUri(placeholder)
                .cacheInMemory(true)
                .build();
        loader.displayImage(address, view, options);
    }
}
