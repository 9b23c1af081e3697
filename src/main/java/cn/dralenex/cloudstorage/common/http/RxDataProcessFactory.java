package cn.dralenex.cloudstorage.common.http;

import cn.dralenex.cloudstorage.base.BaseView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observers for the module's queries.
 */
public class RxDataProcessFactory {

    /**
     * Shows the view's loading indicator while the query runs and hides it when the query ends.
     */
    public abstract static class AutoLoadObserver<T> implements Observer<T> {

        private final BaseView view;

        public AutoLoadObserver(BaseView view) {
            this.view = view;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (view != null) {
                view.showLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            dismissLoading();
        }

        @Override
        public void onComplete() {
            dismissLoading();
        }

        protected void dismissLoading() {
            if (view != null) {
                view.dismissLoading();
            }
        }
    }
}
