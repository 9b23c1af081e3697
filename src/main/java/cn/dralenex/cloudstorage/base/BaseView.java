package cn.dralenex.cloudstorage.base;

import io.reactivex.ObservableTransformer;

/**
 * The view side of a cloud storage screen: it shows and hides the loading indicator, and binds a
 * query to its life so the query is disposed when the screen goes away.
 */
public interface BaseView {

    void showLoading();

    void dismissLoading();

    <T> ObservableTransformer<T, T> bindToLife();
}
