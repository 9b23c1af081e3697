/*
 * Stores one push token per push channel in a single saved record under the key push_token and
 * sends selected tokens to a remote endpoint. Each saveToken_ method reads the whole record
 * through getPushInfo, changes one field and writes the whole record back, so the other channels'
 * tokens are kept. uploadToken() picks which tokens to send from a build flag and, through
 * getPushKey and getPushToken, from the device brand. getJson builds each request body from the
 * logged-in user's id and auth token plus one key/value pair.
 */
package com.common.util;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.content.Custom;
import com.common.entity.PushToken;
import com.common.http.HttpUtils;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;

public class PushUtils {

    static final String KEY = "push_token";

    /**
     * Always returns a usable record. If nothing is stored, or reading throws, the caller gets a
     * new empty PushToken instead of null. The new object is also passed to SPUtils.get as the
     * default or type hint.
     */
    public static PushToken getPushInfo() {
        PushToken push;
        try {
            push = new PushToken();
            if (SPUtils.get(KEY, push) != null) {
                push = (PushToken) SPUtils.get(KEY, push);
            }
        } catch (Exception e) {
            push = new PushToken();
        }
        return push;
    }

    /**
     * All six saveToken_ methods do a read-modify-write of the shared record and swallow any
     * exception, so a failed save leaves the earlier stored value in place.
     */
    public static void saveToken_getui(String token) {
        try {
            PushToken push = getPushInfo();
            push.getui = token;
            SPUtils.put(KEY, push);
            LogUtils.i("-getui-" + JSON.toJSONString(push));
            LogUtils.i("-getui-" + token);
        } catch (Exception e) {
        }
    }

    public static void saveToken_xiaomi(String token) {
        try {
            PushToken push = getPushInfo();
            push.xiaomi = token;
            SPUtils.put(KEY, push);
            LogUtils.i("-xiaomi-" + token);
        } catch (Exception e) {
        }
    }

    public static void saveToken_huawei(String token) {
        try {
            PushToken push = getPushInfo();
            push.huawei = token;
            SPUtils.put(KEY, push);
            LogUtils.i("push_token-huawei-" + token);
        } catch (Exception e) {
        }
    }

    public static void saveToken_oppo(String token) {
        try {
            PushToken push = getPushInfo();
            push.oppo = token;
            SPUtils.put(KEY, push);
            LogUtils.i("push_token-oppo-" + token);
        } catch (Exception e) {
        }
    }


    public static void saveToken_vivo(String token) {
        try {
            PushToken push = getPushInfo();
            push.vivo = token;
            SPUtils.put(KEY, push);
            LogUtils.i("push_token-vivo-" + token);
        } catch (Exception e) {
        }
    }

    public static void saveToken_google(String token) {
        try {
            PushToken push = getPushInfo();
            push.google = token;
            SPUtils.put(KEY, push);
            LogUtils.i("push_token-google-" + token);
        } catch (Exception e) {
        }
    }

    /**
     * For example, on a device whose brand matches neither check with the flag on, both calls send
     * the getui token under push_token_gt.
     */
    public static void uploadToken() {
        PushToken push = getPushInfo();
        if (Custom.isAppAutoUpdata) {
            uploadToken("push_token_gt", push.getui);
            uploadToken(getPushKey(), getPushToken());
        } else {
            uploadToken("push_token_gcm", push.google);
        }
    }

    /**
     * Null or empty values are skipped, so a missing token never causes a request. The callbacks
     * ignore both success and error.
     */
    public static void uploadToken(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            HttpRequest.getInstance().postAsyn("https://api.pushservice.example/push/token"
                    , getJson(key, value), new HttpCallback<String>() {
                        @Override
                        public void onError(String msg) {
                        }

                        @Override
                        public void onSuccess(String result) {

                        }
                    }, null, false);
        }
    }

    /**
     * The key is put last, so a key of userid, authkey or push_mark would replace that fixed
     * field.
     */
    public static String getJson(String key, Object value) {
        JSONObject json = new JSONObject();
        json.put("userid", HttpUtils.getUserid());
        json.put("authkey", HttpUtils.getToken());
        json.put("push_mark", "BDRD");
        json.put(key, value);
        return json.toJSONString();
    }

    /**
     * This must pick the same brand branch as getPushToken so that key and token match. Matching
     * is a case-insensitive substring test on Build.BRAND.
     */
    public static String getPushKey(){
        String brand = getDeviceBrand();
        if (brand == null) {
            return "push_token_gt";
        } else if (brand.toUpperCase().indexOf("HUAWEI") != -1 || brand.toUpperCase().indexOf("HONOR") != -1) {
            return "push_token_huawei";
        } else if (brand.toUpperCase().indexOf("XIAOMI") != -1) {
            return "push_token_mi";
        } else {
            return "push_token_gt";
        }
    }

    /**
     * A null brand returns an empty token, which uploadToken then skips, even though getPushKey
     * still returns a key.
     */
    public static String getPushToken(){
        String brand = getDeviceBrand();
        if (brand == null) {
            return "";
        }
        PushToken push = getPushInfo();
        if (brand.toUpperCase().indexOf("HUAWEI") != -1 || brand.toUpperCase().indexOf("HONOR") != -1) {
            return push.huawei;
        } else if (brand.toUpperCase().indexOf("XIAOMI") != -1) {
            return push.xiaomi;
        } else {
            return push.getui;
        }
    }

    private static String getDeviceBrand() {
        return Build.BRAND;
    }
}
