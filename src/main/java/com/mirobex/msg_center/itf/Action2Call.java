package com.mirobex.msg_center.itf;

/**
 * The outcome of loading a message's picture: where it is, or why there is none.
 */
public interface Action2Call {
    void onSuccess(String pic);

    void onFailed(int code, String msg);
}
