package vstc.BDRD.rx;

/**
 * Receives each item a producer hands on (for example each frame a video player decodes).
 */
public interface RxClickListenner<T> {
    void onFinish(T t);
}
