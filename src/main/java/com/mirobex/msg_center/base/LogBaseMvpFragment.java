/*
 * Base fragment that ties a presenter to its view and supplies a shared loading dialog, toasts and
 * a helper for switching child fragments. onCreateView runs a fixed order: the subclass builds the
 * view, bind() creates the presenter once and attaches this fragment, then initData and
 * setListenner run, so both can already use the presenter. onDestroy detaches the presenter. Each
 * time the fragment is shown after being hidden, it logs the change and calls onFragmentRusume.
 */
package com.mirobex.msg_center.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirobex.msg_center.utils.MsgLog;

/**
 * Mvp和Fragment交互的桥梁
 *
 */
public abstract class LogBaseMvpFragment<P extends LogBasePresenter<V>, V extends LogBaseMvpView> extends Fragment implements LogBaseMvpView {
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
            // The presenter is created only on the first bind; if the view is recreated while this
            // fragment instance lives on, the same presenter is attached again.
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
            from = new Fragment();
        }
        // Passing the same fragment as from and to commits nothing and just returns it.
        if (from != to) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (!to.isAdded()) {
                // The first switch adds to into containerId; later switches only hide and show, so
                // to keeps its view and state instead of being rebuilt.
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
        MsgLog.print("onHiddenChanged:" + hidden);
        if (!hidden) {
            onFragmentRusume();
        }


    }

    public abstract void onFragmentRusume();
}
