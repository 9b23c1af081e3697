package vstc.BDRD.mk.cameraplay.model;

import com.mirobex.msg_center.bean.PushBean;

import vstc.BDRD.mk.utils.ConstantString;

/**
 * Model side of the push play screens (a camera's or doorbell's alarm): live video, the TF-card
 * recording of the event and its cloud recordings, the urgent phone number and deleting the message.
 */
public interface IPushPlayModel extends ICameraPlayModel {

    void setIPushModelCallBack(IPushModelCallBack callBack);

    /** The push or message to play. */
    void setDate(PushBean bean);

    /**
     * The cloud recordings of a message (null when opened from a push), the message, and its place
     * in the message list (for deleting it).
     */
    void setYunUrlList(String[] urls, boolean cloud, PushBean bean, String pushToken, String version,
                       int groupMsg, int childMsg, int tagMsg);

    void setYunUrl(String url);

    void getYunVideo();

    void switchVideo(ConstantString.VIDEO_PLAY_TYPE type);

    void playBackPause(boolean pause);

    void setplayBackVideoProgress(float progress);

    void rePlayVideo();

    void tfVideoDownload();

    void yunVideoDownload();

    void msgDelete();

    String getUrgentPhone();

    void saveUrgentPhone(String phone);

    void cancelTimer();

    /** What the screen is told by its model, besides the live play callbacks. */
    interface IPushModelCallBack {

        void setContent(String time, String title, String content);

        void isInOneMin(int type);

        void updateVideoProgress(float progress, float length);

        void setYunProgressMax(int max);

        void canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE type);

        void hasYunVideo(boolean has);

        void noLogin();

        /** Resets the cloud loading view, with the code of what was played (0 push, 1 recent message, 2 older message). */
        void resetLoadingYunView(int type);

        void resetView();

        void urgentPhone(boolean show);

        void conectFial();

        void isSuportYun(boolean isSupport, boolean isBuy);

        void showTitleSub(boolean show);

        void isRenewYun(boolean isRenew);

        void showDownloadVideoButton(boolean show);

        void tfVideoRecordCallback(float progress, int state);

        void tfVideoUpdateCallback(boolean success);

        void cloudVideoRecordCallback(int progress, int state);

        void cloudVideoUpdateCallback(boolean success);

        void msgDeleteSuccess(boolean success);
    }
}
