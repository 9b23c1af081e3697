package com.lidroid.xutils.http.callback;

/**
 * SKELETON
 */
public abstract class RequestCallBack<T> {
}
