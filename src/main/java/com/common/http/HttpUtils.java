package com.common.http;

import com.common.util.SPUtils;

/**
 * The signed-in user's credentials that the app's requests carry, as the login stores them
 * (SPUtils "userid" and "token").
 */
public class HttpUtils {

    public static String getUserid() {
        return SPUtils.get("userid", "");
    }

    public static String getToken() {
        return SPUtils.get("token", "");
    }
}
