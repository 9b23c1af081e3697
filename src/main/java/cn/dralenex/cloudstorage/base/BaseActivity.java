package cn.dralenex.cloudstorage.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the cloud storage module's screens: onCreate sets the system parameters, the layout
 * (attachLayoutRes), makes the presenter (initInjector), looks up the views (initView), wires the
 * listeners (initEvent) and fills the views (initData).
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemParams();
        setContentView(attachLayoutRes());
        initInjector();
        initView();
        initEvent();
        initData();
    }

    protected void initSystemParams() {
    }

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected abstract void initData();
}
