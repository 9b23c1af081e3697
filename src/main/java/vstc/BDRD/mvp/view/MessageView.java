/*
 * Declares one callback that delivers a changed NewInterFaceResult summary for display.
 */
package vstc.BDRD.mvp.view;

import vstc.BDRD.bean.results.NewInterFaceResult;
import vstc.BDRD.mvp.base.BaseMvpView;

public interface MessageView extends BaseMvpView {
    void showSummaryChange(NewInterFaceResult summary);
}
