package com.mirobex.msg_center.itf;

/**
 * A callback handing one value back.
 */
public interface ActionCall<T> {
    void call(T t);
}
