/*
 * Declares the single callback that hands a list of InfoWholeBean items to display.
 */
package vstc.BDRD.mvp.view;

import java.util.List;

import vstc.BDRD.bean.results.InfoWholeBean;
import vstc.BDRD.mvp.base.BaseMvpView;

public interface InformationView extends BaseMvpView {

    void  showList(List<InfoWholeBean> newsList);
}
