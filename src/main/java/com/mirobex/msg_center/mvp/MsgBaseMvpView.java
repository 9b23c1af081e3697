package com.mirobex.msg_center.mvp;

/**
 * What a message-centre screen shows while its presenter works: a loading note and short messages.
 */
public interface MsgBaseMvpView {
    void showLoding(String msg);

    void hideLoding();

    void showMsg(String msg);
}
