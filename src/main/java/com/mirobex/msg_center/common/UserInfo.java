package com.mirobex.msg_center.common;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.BaseApplication;

/**
 * The signed-in user as the message requests name them: the stored user id and the session key.
 */
public class UserInfo {

    private static final UserInfo info = new UserInfo();

    public static UserInfo getUserInfo() {
        return info;
    }

    /** The user id stored at sign-in; "" when nobody has signed in. */
    public String getUserid() {
        return MySharedPreferenceUtil.getString(BaseApplication.getContext(), "userid", "");
    }

    public String getAuthkey() {
        return LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
    }
}
