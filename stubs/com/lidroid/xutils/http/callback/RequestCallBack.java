/*
 * Stand-in for xUtils' RequestCallBack (com.lidroid.xutils, not served by any Maven registry):
 * what a request reports, on the main thread: its start, its progress, then either its result or
 * its failure.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
