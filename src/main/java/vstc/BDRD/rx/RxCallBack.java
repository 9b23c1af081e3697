package vstc.BDRD.rx;

/**
 * SKELETON
 */
public interface RxCallBack<T> {
}
