package com.pay.library.itf;

/**
 * Outcome of a store purchase; exactly one method is called per purchase.
 */
public interface PayResultCallBack {
    void pay_success();

    void pay_fail();

    void pay_cancel();

    /** The product is already owned. */
    void multiple_purchases();

    /** The purchase could not be started or reported. */
    void error(String errorCode, String errorMsg);
}
