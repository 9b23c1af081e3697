package com.common.http.retrofit;

/**
 * Result of an HttpRequest call, handed back on the main thread.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T t);

    /** The request failed: no answer, or an HTTP error status. */
    public abstract void onError(String msg);
}
