package com.common.http.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.http.ServerHostInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the device/user API. A path ("/device/v2/update") is taken relative to
 * {@link #BASE_URL}; a full URL is used as it is. Like every client of the app, it sends its
 * requests to the local server of ServerHost.
 */
public class HttpRequest {

    public static final String BASE_URL = "https://api.camera.example";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static HttpRequest instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpRequest() {
        client = ServerHostInterceptor.install(new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpRequest getInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    /**
     * Posts the JSON text and hands the answer's body to the callback. With showLoading and an
     * Activity as context, a loading dialog shows until the answer comes.
     */
    public void postAsyn(String url, String json, final HttpCallback<String> callback,
                         Context context, boolean showLoading) {
        final ProgressDialog loading = showLoading && context instanceof Activity
                ? ProgressDialog.show(context, null, null, true, false) : null;
        Request request = new Request.Builder()
                .url(url.startsWith("http") ? url : BASE_URL + url)
                .post(RequestBody.create(JSON_TYPE, json == null ? "" : json))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(loading, callback, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliver(loading, callback, true, body);
                } else {
                    deliver(loading, callback, false, response.code() + " " + body);
                }
            }
        });
    }

    private void deliver(final ProgressDialog loading, final HttpCallback<String> callback,
                         final boolean ok, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(text);
                } else {
                    callback.onError(text);
                }
            }
        });
    }
}
