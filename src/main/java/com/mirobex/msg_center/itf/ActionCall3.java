package com.mirobex.msg_center.itf;

/**
 * A callback handing three values back when a request has finished.
 */
public interface ActionCall3<A, B, C> {
    void onFinish(A a, B b, C c);
}
