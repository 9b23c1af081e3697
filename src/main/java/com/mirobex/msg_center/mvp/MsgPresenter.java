package com.mirobex.msg_center.mvp;

/**
 * Holds the message-centre screen it works for while that screen lives.
 */
public class MsgPresenter<V extends MsgBaseMvpView> {

    protected V view;

    /** The screen hands itself in as its base type; it is the view this presenter is made for. */
    @SuppressWarnings("unchecked")
    public void attachView(MsgBaseMvpView view) {
        this.view = (V) view;
    }

    public void detachView() {
        view = null;
    }
}
