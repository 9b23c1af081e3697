/*
 * Declares the callbacks a cloud video screen implements. They cover failed or empty video maps,
 * finished or selected clips, free or paid cloud service, login from another place, D004 and SD
 * card details, download progress, the time bar, the menu, and playback through a RenderBean. The
 * interface adds no state or call order of its own beyond what BaseMvpView defines.
 */
package vstc.BDRD.mvp.view;

import vstc.BDRD.bean.results.CloudStatus;
import vstc.BDRD.bean.results.OfflineBean;
import vstc.BDRD.bean.results.RenderBean;
import vstc.BDRD.bean.results.RsD004Info;
import vstc.BDRD.mvp.base.BaseMvpView;
import vstc.BDRD.widgets.recordsliderview.bean.VideoDbBean;

public interface CloudView extends BaseMvpView {

    //视频获取失败
    void getVideoMapFailed();

    void onVideoFinish(VideoDbBean videoDbBean);

    void hideDownLoadView();

    //无录像片段
    void showNoVideoView();

    void getFreeCloudService(boolean free);

    void payCloudService();

    void selectCloudServiceType();

    //多设备登陆
    void loginOtherPalce(OfflineBean offlineBean);

    void getMoreMap(long startTime,long endTime);

    //保存D004等信息
    void getD004Info(RsD004Info rsD004Info, boolean sdCard);

    void showProgressDialog(int progress);

    void hideProgressDialog();

    //视频时间片段
    void showTimeBar(long stopTime);

    void showSelectVideo(VideoDbBean videoDbBean, int type, long seekTime);

    void onTimeRefresh(long refreshTime);

    void showMenu(boolean showMenu);

    void playVideo(RenderBean renderBean);

    void showPlayType(CloudStatus cloudStatusBean);

    void notRecordArea();

    /**
     * Parallel to playVideo and takes the same RenderBean type, for the RTMP playback path.
     */
    void playVideoRTMP(RenderBean renderBean);

    void onVideoError();

    void loadVideoError(long time);
}
