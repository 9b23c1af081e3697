package cn.dralenex.cloudstorage.common.http;

import com.common.http.ServerHostInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The cloud storage module's HTTP client: JSON bodies posted to the cloud service.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpUtils instance;

    private final OkHttpClient client;

    private HttpUtils() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new ServerHostInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /** Posts the JSON body; the answer comes to the callback on OkHttp's thread. */
    public void post(String url, String json, Callback callback) {
        client.newCall(request(url, json)).enqueue(callback);
    }

    /** Posts the JSON body and returns the answer's text; a status other than 2xx is an error. */
    public String postSync(String url, String json) throws IOException {
        try (Response response = client.newCall(request(url, json)).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    private Request request(String url, String json) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "" : json)).build();
    }
}
