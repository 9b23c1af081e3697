package com.mirobex.msg_center.base;

/**
 * What a message-log screen shows while its presenter works: a loading note and short messages.
 */
public interface LogBaseMvpView {
    void showLoding(String msg);

    void hideLoding();

    void showMsg(String msg);
}
