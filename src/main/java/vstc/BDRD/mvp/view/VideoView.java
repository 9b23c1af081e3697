/*
 * Declares callbacks for a video timeline screen. It covers drawing alarm time segments between a
 * start and stop time, reporting slider moves and their end, and showing or finishing a
 * VideoDbBean clip. It also reports cloud service, payment, activation, renewal, summary and
 * progress states, and plays a RenderBean.
 */
package vstc.BDRD.mvp.view;

import java.util.List;

import vstc.BDRD.bean.results.CloudStateBean;
import vstc.BDRD.bean.results.OfflineBean;
import vstc.BDRD.bean.results.RenderBean;
import vstc.BDRD.mvp.base.BaseMvpView;
import vstc.BDRD.widgets.recordsliderview.RecordAlarmTimeSegment;
import vstc.BDRD.widgets.recordsliderview.bean.VideoDbBean;

public interface VideoView extends BaseMvpView {
    /**
     * Segment bounds here are int, while onMoving and onMoveFinish report long times.
     */
    void showTimeBar(List<RecordAlarmTimeSegment> mTimeSegments, int startTime, int stopTime);

    void onMoving(long moveTime);

    void onMoveFinish(long finishTime);

    void showSelectVideo(VideoDbBean videoDbBean);

    void onVideoFinish(VideoDbBean videoDbBean);

    void loginOtherPalce(OfflineBean offlineBean);

    void showNoVideoView();

    void getFreeCloudService(boolean status);

    void getVideoMapFailed();

    void selectCloudServiceType();

    void payCloudService();

    void activateDevice();

    void toRenew();

    void showSummary();

    void showProgressDialog(int progress);

    void hideProgressDialog();

    void showRenewDialog(CloudStateBean httpResult);

    void playVideo(RenderBean renderBean);
}
