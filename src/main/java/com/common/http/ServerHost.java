package com.common.http;

/**
 * The one host setting of the app's HTTP layer: every request its clients send goes to the local
 * server named by the system property {@value #PROPERTY} ("host" or "host:port", default
 * {@value #DEFAULT}) instead of the vendor hosts and fixed addresses the code names, so no request
 * leaves this machine. The request keeps its path and query; the host it named travels in the
 * {@value #ORIGINAL_HOST_HEADER} header.
 */
public final class ServerHost {

    public static final String PROPERTY = "bdrd.server";
    public static final String DEFAULT = "127.0.0.1";
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    private ServerHost() {
    }

    /** The host of the local server. */
    public static String host() {
        String value = setting();
        int colon = value.lastIndexOf(':');
        return colon < 0 ? value : value.substring(0, colon);
    }

    /** The port of the local server (80 when the setting names none). */
    public static int port() {
        String value = setting();
        int colon = value.lastIndexOf(':');
        return colon < 0 ? 80 : Integer.parseInt(value.substring(colon + 1).trim());
    }

    /**
     * The same address on the local server, for clients that take a URL string:
     * "https://api.vendor.example/a/b?c=1" becomes "http://127.0.0.1:80/a/b?c=1". A string that
     * is not an http(s) URL is returned as it is.
     */
    public static String rewrite(String url) {
        if (url == null) {
            return null;
        }
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    static okhttp3.HttpUrl rewrite(okhttp3.HttpUrl url) {
        return url.newBuilder().scheme("http").host(host()).port(port()).build();
    }

    private static String setting() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.trim().isEmpty() ? DEFAULT : value.trim();
    }
}
