package com.common.mvp;

import android.os.Bundle;

import com.common.base.BaseAbsActivity;

/**
 * A BaseAbsActivity driven by a presenter: getPresenter makes it before the screen is set up, so
 * initView and initData can use mPresenter.
 */
public abstract class MVPBaseActivity<P extends BasePresenter> extends BaseAbsActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = getPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P getPresenter();
}
