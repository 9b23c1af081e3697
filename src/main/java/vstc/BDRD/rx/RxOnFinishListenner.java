package vstc.BDRD.rx;

/**
 * Receives the single result of an operation that finishes later (a dialog answer, a download,
 * a request).
 */
public interface RxOnFinishListenner<T> {
    void onFinish(T t);
}
