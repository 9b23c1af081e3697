package vstc.BDRD.mvp.base;

/**
 * Marks the view side of the app's MVP screens (cloud, messages, information, video …); each
 * view interface adds the callbacks its presenter makes.
 */
public interface BaseMvpView {
}
