package com.mirobex.msg_center.itf;

/**
 * Called once a run of message requests is over, with what they gathered.
 */
public interface MsgRxCall<T> {
    void onFinish(T t);
}
