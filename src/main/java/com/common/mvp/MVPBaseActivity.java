package com.common.mvp;

import android.content.Context;
import android.os.Bundle;

import com.common.base.BaseAbsActivity;
import com.common.http.HttpUtils;

/**
 * A BaseAbsActivity driven by a presenter: getPresenter makes it before the screen is set up, so
 * initView and initData can use mPresenter.
 */
public abstract class MVPBaseActivity<P extends BasePresenter> extends BaseAbsActivity {

    protected P mPresenter;
    /** The signed-in account, as the screen's requests send it. */
    protected String userid;
    protected String token;

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userid = HttpUtils.getUserid();
        token = HttpUtils.getToken();
        mPresenter = getPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P getPresenter();
}
