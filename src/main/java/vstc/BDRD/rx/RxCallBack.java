package vstc.BDRD.rx;

/**
 * The result of a request that finishes later: its value, or the error code and message.
 */
public interface RxCallBack<T> {
    void onSuccess(T t);

    void onFailed(int errorCode, String errorMessage);
}
