package vstc.BDRD.mvp.presenter;

/**
 * SKELETON
 */
public class CloudPresenter {
}
