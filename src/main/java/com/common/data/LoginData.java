package com.common.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.common.util.MySharedPreferenceUtil;

import java.util.UUID;

/**
 * The signed-in session and the identity this phone presents at login.
 */
public class LoginData {

    /** The session key of the signed-in user; "-1" while nobody is signed in. */
    public static String LOGIN_SUCESS_AUTHKEY_NEW = "-1";
    public static String LOGIN_SUCESS_USERNAME = "";
    public static String LOGIN_SUCESS_USERID = "";
    public static int DELETE_SUCESS_NUM = 0;

    /** "dralenex" for the app's own accounts, else the sign-in platform; "" before any login. */
    public static String getLoginType(Context context) {
        return MySharedPreferenceUtil.getLoginType(context);
    }

    /** The remembered account ("username") or password ("userpwd"), null when none is kept. */
    public static String getUserInfoPwdShare(Context context, String key) {
        return context.getSharedPreferences("userinfo", 0).getString(key, null);
    }

    /** An id of this installation, made once and kept. */
    public static synchronized String getDeviceUUID(Context context) {
        String uuid = MySharedPreferenceUtil.getUUID();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            MySharedPreferenceUtil.saveUUID(uuid);
        }
        return uuid;
    }

    /** The phone's name as the server lists the signed-in clients: brand and model. */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }
}
