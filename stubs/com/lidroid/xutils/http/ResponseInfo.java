package com.lidroid.xutils.http;

/**
 * SKELETON
 */
public class ResponseInfo<T> {
}
