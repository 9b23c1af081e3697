package com.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request of an OkHttp client to the local server of {@link ServerHost}. Add it to
 * each client the app builds: {@code ServerHostInterceptor.install(new OkHttpClient.Builder())}.
 */
public class ServerHostInterceptor implements Interceptor {

    /** Adds the interceptor to the builder and hands the builder back. */
    public static OkHttpClient.Builder install(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new ServerHostInterceptor());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request local = request.newBuilder()
                .url(ServerHost.rewrite(request.url()))
                .header(ServerHost.ORIGINAL_HOST_HEADER, request.url().host())
                .build();
        return chain.proceed(local);
    }
}
