/*
 * Declares an empty view type that adds nothing to BaseMvpView.
 */
package vstc.BDRD.mvp.view;

import vstc.BDRD.mvp.base.BaseMvpView;

public interface VertivalView extends BaseMvpView {
}
