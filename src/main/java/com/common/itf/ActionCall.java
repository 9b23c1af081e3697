package com.common.itf;

/**
 * A callback handing one value back.
 */
public interface ActionCall<T> {
    void call(T t);
}
