package cn.dralenex.cloudstorage.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.common.http.ServerHost;

/**
 * Small helpers of the module's screens.
 */
public class Utils {

    private Utils() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the picture at the address (fetched from the local server setting) in the view. */
    public static void dispaly(Context context, String url, ImageView view) {
        Glide.with(context).load(ServerHost.rewrite(url)).into(view);
    }

    /** Shows the app's own picture (a drawable or mipmap) in the view. */
    public static void dispaly(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    /** The layout, inflated with no parent. */
    public static View getView(Context context, int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }
}
