/*
 * Stand-in for xUtils' HttpUtils (com.lidroid.xutils, not served by any Maven registry): only the
 * file download the app calls, written over the served OkHttp. Requests go through
 * com.common.http.ServerHostInterceptor like every client of the app. A download runs on its own
 * thread and reports through the RequestCallBack on the main thread. With autoResume, a partly
 * written target is continued with a Range request; when the server answers that nothing is
 * left (416), the failure message says the file is already complete.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.common.http.ServerHostInterceptor;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    public static final String MSG_COMPLETE = "maybe the file has downloaded completely";

    private static OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = ServerHostInterceptor.install(new OkHttpClient.Builder())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Downloads {@code url} into {@code target}. autoRename (naming the file after the server's
     * file name) is not supported: the file is always written to {@code target}.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         final boolean autoRename, final RequestCallBack<File> callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runDownload(url, new File(target), autoResume, callBack);
            }
        }, "HttpUtils-download");
        thread.start();
    }

    private void runDownload(String url, final File file, boolean autoResume, final RequestCallBack<File> callBack) {
        long existing = autoResume && file.isFile() ? file.length() : 0;
        Request.Builder builder = new Request.Builder();
        Response response = null;
        try {
            builder.url(url);
            if (existing > 0) {
                builder.header("Range", "bytes=" + existing + "-");
            }
            response = client().newCall(builder.build()).execute();
            final int code = response.code();
            if (code == 416) {
                fail(callBack, new HttpException(code, MSG_COMPLETE), MSG_COMPLETE);
                return;
            }
            if (!response.isSuccessful()) {
                String msg = "HTTP " + code + " " + response.message();
                fail(callBack, new HttpException(code, msg), msg);
                return;
            }
            boolean append = existing > 0 && code == 206;
            ResponseBody body = response.body();
            long length = body.contentLength();
            final long total = length < 0 ? -1 : (append ? existing + length : length);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long current = append ? existing : 0;
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                long lastReport = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long time = System.currentTimeMillis();
                    if (time - lastReport < 100) {
                        continue;
                    }
                    lastReport = time;
                    final long now = current;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(total, now, false);
                        }
                    });
                }
            } finally {
                out.close();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(new ResponseInfo<File>(file, code));
                }
            });
        } catch (IOException | IllegalArgumentException e) {
            String msg = e.getMessage() == null ? e.toString() : e.getMessage();
            fail(callBack, new HttpException(msg, e), msg);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void fail(final RequestCallBack<File> callBack, final HttpException e, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, msg);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
