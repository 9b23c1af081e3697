/*
 * Base fragment that links a presenter to this view and provides a loading dialog, toasts and a
 * child fragment switcher. onCreateView builds the view through the subclass, then bind() makes
 * the presenter once and attaches this fragment, then initData and setListenner run, so they can
 * rely on the presenter. onDestroy detaches it. When a hidden fragment is shown again,
 * onFragmentRusume is called.
 */
package com.mirobex.msg_center.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Mvp和Fragment交互的桥梁
 *
 */
public abstract class MsgBaseMvpFragment<P extends MsgPresenter<V>, V extends MsgBaseMvpView> extends Fragment implements MsgBaseMvpView {
    private final int BASE_LODER_ID = 1000;
    protected P presenter;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = setContentView(inflater);
        bind();
        initData();
        setListenner();
        return inflate;
    }

    public abstract View setContentView(LayoutInflater inflater);

    public abstract void initData();

    public abstract void setListenner();

    public abstract P bindPresenter();

    public abstract void onKeyBack();

    public void bind() {
        if (presenter == null) {
            // bindPresenter runs only when no presenter exists yet; a recreated view reattaches
            // the existing one.
            presenter = bindPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void showLoding(String msg) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    @Override
    public void hideLoding() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * 切换Fragment的方法
     *
     * @param fragmentManager 管理者
     * @param from            当前显示的Fragment
     * @param to              要切换到的Fragment
     * @param containerId     FragmentLayout控件的id
     * @return 当前显示的Fragment
     */
    public Fragment switchContent(FragmentManager fragmentManager, Fragment from, Fragment to, int containerId) {
        if (from == null) {
            // A null from becomes a new, never added Fragment, so hide(from) has an object to act
            // on.
            from = new Fragment();
        }
        // When from and to are the same instance no transaction is started.
        if (from != to) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (!to.isAdded()) {
                // to is added to containerId only the first time; afterwards it is shown, keeping
                // its existing view and state.
                ft.hide(from).add(containerId, to).commit();
            } else {
                ft.hide(from).show(to).commit();
            }
        }
        return to;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires on show and hide transitions such as those made by switchContent, giving fragments
        // that are shown rather than replaced a resume hook.
        if (!hidden) {
            onFragmentRusume();
        }


    }

    public abstract void onFragmentRusume();
}
