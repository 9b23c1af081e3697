package com.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.http.ServerHost;
import com.common.itf.ActionCall;

/**
 * Loads pictures with Glide. Web addresses go to the local server of ServerHost like every other
 * request of the app.
 */
public class ImageLoder {

    private static ImageLoder loder;

    public static synchronized ImageLoder getLoder() {
        if (loder == null) {
            loder = new ImageLoder();
        }
        return loder;
    }

    private static String address(String url) {
        return url != null && url.startsWith("http") ? ServerHost.rewrite(url) : url;
    }

    /** Shows the picture at width x height pixels, fetched anew every time (no cache). */
    public void dispalyOriginPicNoCacheSize(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(address(url))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .into(imageView);
    }

    /** Hands the picture to the callback once it is loaded, or null when it fails. */
    public void getBitmap(Context context, String url, final ActionCall<Bitmap> call) {
        Glide.with(context)
                .asBitmap()
                .load(address(url))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        call.call(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        call.call(null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
