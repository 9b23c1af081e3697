package com.lidroid.xutils;

/**
 * SKELETON
 */
public class HttpUtils {
}
