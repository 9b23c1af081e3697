/*
 * Declares callbacks for a message-center screen: paged recent items, orders and per-device
 * details, login from another place, a month title, progress, and empty-state toggles. Paging
 * values such as sumPage, onePageCount, sPage and allCount pass to the implementer unchanged.
 */
package vstc.BDRD.mvp.view;

import java.util.List;

import vstc.BDRD.bean.results.MsgCenterDeatilsBean;
import vstc.BDRD.bean.results.OfflineBean;
import vstc.BDRD.bean.results.RecentlyBean;
import vstc.BDRD.mvp.base.BaseMvpView;

public interface MsgCenterView extends BaseMvpView {
    void showTempList(RecentlyBean data, int sumPage, int onePageCount);
    void showOrderList(List<String> mTime, List<String> mOrderNumber, List<String> dateString, boolean isMore);
    void showDataList(List<MsgCenterDeatilsBean> msgCenterDetailsBeen, String did,int sPage,int allCount);

    void loginOtherPalce(OfflineBean offlineBean);

    void showMonthTitle(String did, String type, String time);

    void hideProgress();

    void showProgress(int mbps);

    void showNoData();

    void hideNoData();

    void showDataListFailed(int mbps, int allCount);
}
