package vstc.device.smart.able;

/**
 * SKELETON
 */
public interface RxOnFinishListenner<T> {
}
