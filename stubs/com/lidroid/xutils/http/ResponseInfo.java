/*
 * Stand-in for xUtils' ResponseInfo (com.lidroid.xutils, not served by any Maven registry):
 * the result of a finished request (for a download, the file written).
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
