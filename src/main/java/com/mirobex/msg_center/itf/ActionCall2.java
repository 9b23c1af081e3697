package com.mirobex.msg_center.itf;

/**
 * A callback handing two values back.
 */
public interface ActionCall2<A, B> {
    void call(A a, B b);
}
