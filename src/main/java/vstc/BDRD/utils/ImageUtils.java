package vstc.BDRD.utils;

import android.content.Context;

import com.common.http.ServerHostInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import vstc.BDRD.BaseApplication;
import vstc.BDRD.rx.RxCallBack;

/**
 * Pictures the app keeps locally: saveImageFromUrl downloads a picture into the app's cache
 * folder and hands its path to onSuccess (on the download thread); a failed download or an
 * HTTP error goes to onFailed.
 */
public class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();
    private final OkHttpClient client = ServerHostInterceptor.install(new OkHttpClient.Builder()).build();

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    public void saveImageFromUrl(String url, final RxCallBack<String> callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            callBack.onFailed(-1, "bad url: " + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailed(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        callBack.onFailed(response.code(), response.message());
                        return;
                    }
                    Context context = BaseApplication.getContext();
                    File dir = new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "share");
                    dir.mkdirs();
                    File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    callBack.onSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    callBack.onFailed(-1, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }
}
