package vstc.BDRD.rx;

/**
 * SKELETON
 */
public interface RxClickListenner<T> {
}
