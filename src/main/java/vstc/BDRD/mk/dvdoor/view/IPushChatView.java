/*
 * Defines the contract between a push-alarm chat screen and the code that drives it. The driver
 * pushes title text, video type, cloud and TF-card support, loading states, playback progress and
 * record, update and delete results into the view. The view reports user actions back through the
 * nested IPushViewCallBakck interface, which is registered with the method of the same name.
 * Progress moves both ways: setProgressMax and setVideoProgress push it into the view, and
 * updateProgress reports a position back to the driver.
 */
package vstc.BDRD.mk.dvdoor.view;

import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.utils.ConstantString;

public interface IPushChatView extends ICameraPlayView {

    /**
     * Tells the view whether it was opened from the message center, so it can adjust what it shows
     * for that entry path.
     */
    void isFromMsgCenter(boolean isFromMsgCenter);

    /**
     * 设置标题和内容
     */
    public void setContent(String title, String sub, String time);

    /**
     * 隐藏显示副标题
     */
    void showTitleSub(boolean isShow);

    /**
     * 设置视频类型
     */
    void setVideoType(int type);

    /**
     * 显示紧急联系人
     */
    void showUrgentPhone(boolean isShow);

    /**
     * 展示云视频
     */
    void showYunLoadingView(boolean isRenew);

    /**
     * 设置是否支持云视频和TF卡视频
     */
    void isSupportYun(boolean isSupportYun, boolean isSupportTF);

    /**
     * Shows or hides the loading view used while TF-card video is being fetched.
     */
    void showTFSupportLoadingView(boolean isShow);

    /**
     * Passes whether the cloud video service needs renewing, as a separate flag from the one
     * showYunLoadingView takes.
     */
    void isRenewYun(boolean isRenew);

    /**
     * 视频等待播放
     */
    void showVideoLoadingView();

    /**
     * Puts the cloud-video loading view back into its initial state.
     */
    void resetLoadingYunView();

    /**
     * 设置当前视频播放进度
     *
     * @param currentPos    当前视频播放时
     * @param videoDuration 全部视频播时
     */
    void setVideoProgress(float currentPos, float videoDuration);

    /**
     * 显示视频下载按钮
     */
    void showVideoDownloadButton(boolean isShow);

    /**
     * 云视频录制返回结果
     */
    void cloudVideoRecordCallback(int result, int videoNo);

    /**
     * TF视频录制
     */
    void tfVideoRecordCallback(float result, int videoNo);

    /**
     * 更新视频时间
     */
    void updateChatTime(long timeStamp);

    /**
     * 设置进度最大值
     */
    void setProgressMax(int max);

    /**
     * 显示可选择的视频视图
     */
    void showCanSelectView(ConstantString.VIDEO_PLAY_TYPE type);

    /**
     * 消息删除成功
     */
    void msgDeleteSuccess(boolean success);

    /**
     * 云视频更新状态
     */
    void cloudVideoUpdateCallback(boolean success);

    /**
     * TF视频更新状态
     */
    void tfVideoUpdateCallback(boolean success);

    /**
     * 显示聊天视图
     */
    void showChatView();

    /**
     * Limits the call controls to the refuse button alone.
     */
    void justShowRefuseBtn();

    /**
     * Registers the object that receives user actions from the view.
     */
    void IPushViewCallBakck(IPushViewCallBakck iPushViewCallBakck);

    /**
     * Implemented by the driving side. getUrgentPhone is the only method here that returns a
     * value, so the view reads the emergency contact number from the implementer instead of
     * keeping it itself.
     */
    interface IPushViewCallBakck {
        /**
         * 更新播放进度
         */
        void updateProgress(float pos);

        /**
         * 播放暂停控制
         */
        void pause(boolean pause);

        /**
         * 报警消息删除
         */
        void msgDelete();

        /**
         * 调用第一联系人
         */
        void callPhone(String phone);

        /**
         * 添加紧急联系人
         */
        void addPhone();

        /**
         * 获取紧急联系人
         */
        String getUrgentPhone();

        /**
         * 重新播放视频
         */
        void rePlayVideo();

        /**
         * 切换视频
         */
        void switchVideo(ConstantString.VIDEO_PLAY_TYPE videoType);

        /**
         * TF视频下载
         */
        void tfVideoDownload();

        /**
         * 云视频下载
         */
        void yunVideoDownload();

        /**
         * 获取云视频
         */
        void getYunFile();

        /**
         * 打开云视频页面
         */
        void goOpenYun();
    }
}
