package vstc.device.smart.able;

/**
 * The smart-device module's name for {@link vstc.BDRD.rx.RxOnFinishListenner}: the single result of
 * an operation that finishes later. A listener of this type is one of the other as well.
 */
public interface RxOnFinishListenner<T> extends vstc.BDRD.rx.RxOnFinishListenner<T> {
}
