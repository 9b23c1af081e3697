package cn.dralenex.cloudstorage.feature.view.adapter;

import io.reactivex.disposables.Disposable;

/**
 * Loads the cover picture address of a cloud recording for the list.
 */
public class CoverLoader {

    /** Told when a cover query starts, ends (with the address or the error) or is cancelled. */
    public interface LoadCallback {
        void onStarted(Disposable disposable);

        void onCompleted(String url, Throwable error);

        void onCanceled();
    }
}
