package com.mirobex.msg_center.base;

/**
 * Holds the message-log screen it works for while that screen lives.
 */
public class LogBasePresenter<V extends LogBaseMvpView> {

    protected V view;

    /** The screen hands itself in as its base type; it is the view this presenter is made for. */
    @SuppressWarnings("unchecked")
    public void attachView(LogBaseMvpView view) {
        this.view = (V) view;
    }

    public void detachView() {
        view = null;
    }
}
