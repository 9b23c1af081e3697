package com.lidroid.xutils.exception;

/**
 * SKELETON
 */
public class HttpException {
}
