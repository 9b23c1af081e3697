package com.common.http;

import com.common.data.LoginData;
import com.common.util.SPUtils;

/**
 * The signed-in user's credentials that the app's requests carry: the user id as the login
 * stores it (SPUtils "userid"), and the key of this run's sign-in (LoginData, set by every sign-in
 * path; "-1" until one succeeds), else the key the last automatic sign-in stored (SPUtils "token").
 */
public class HttpUtils {

    public static String getUserid() {
        return SPUtils.get("userid", "");
    }

    public static String getToken() {
        String key = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        return key == null || key.isEmpty() || "-1".equals(key) ? SPUtils.get("token", "") : key;
    }
}
