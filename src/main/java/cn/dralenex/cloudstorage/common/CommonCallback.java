package cn.dralenex.cloudstorage.common;

/**
 * Receives the result of a cloud-storage query.
 */
public interface CommonCallback<T> {

    void call(T t);

    /**
     * For a request that can be stopped: onStart hands over its Canceler, then either onSuccess
     * or onFailure follows unless it was cancelled.
     */
    interface CancelerCallback<T> {
        void onStart(Canceler canceler);

        void onSuccess(T result);

        void onFailure(Throwable error);
    }
}
