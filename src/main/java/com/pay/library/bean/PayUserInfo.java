package com.pay.library.bean;

/**
 * Who pays for what: the account (userid and its token), the camera (uid) and the H5 page's pay
 * request.
 */
public class PayUserInfo {
    private final String userid;
    private final String token;
    private final String uid;
    private final JsPayParams payParams;

    public PayUserInfo(String userid, String token, String uid, JsPayParams payParams) {
        this.userid = userid;
        this.token = token;
        this.uid = uid;
        this.payParams = payParams;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public JsPayParams getPayParams() {
        return payParams;
    }
}
