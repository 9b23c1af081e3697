/*
 * Extends the camera view contract for screens that play back recorded cloud or TF-card video. It
 * adds a timeline, download progress, message deletion and emergency contacts. An implementer must
 * satisfy both interfaces, and it receives two callback objects: the inherited
 * ICameraPlayViewCallBack and IPushViewCallBakck, which is registered through the method of the
 * same name. User playback actions flow out through that callback, while playback state flows in
 * through the methods here.
 */
package vstc.BDRD.mk.cameraplay.view;

import vstc.BDRD.mk.utils.ConstantString;

public interface IPushPlayView extends ICameraPlayView {

    /**
     * This method has the same name as the nested callback type; it registers that callback rather
     * than declaring a type.
     */
    public void IPushViewCallBakck(IPushViewCallBakck callBakck);//控制回调
    public void setVideoType(int type);//设置视频类型
    public void setProgressMax(int max);//设置云视频时间轴最大值
    /**
     * Takes progress and max as floats, while setProgressMax takes an int maximum.
     */
    public void setVideoProgress(float progress, float max);//更新时间轴
    public void setContent(String shortTitle, String startTime, String endTime);//内容——原位置为：资源名称、時間、Alerting
    public void showVideoDownloadButton(boolean show);//是否显示云视频下载和完成标识
    public void cloudVideoRecordCallback(int state, int progress);//云视频下载回调
    public void cloudVideoUpdateCallback(boolean state);//云视频下载回调
    public void isSupportYun(boolean isSup, boolean isYun);//当前设备是否支持云存储时的回调
    public void isRenewYun(boolean renew);//是否有续费套餐弹框或开通套餐弹框
    public void showTitleSub(boolean show);//是否当前显示云视频播放
    public void tfVideoRecordCallback(float progress, int max);
    public void tfVideoUpdateCallback(boolean state);
    public void msgDeleteSuccess(boolean flag);
    public void showVideoLoadingView();//显示视频加载动画
    public void isFromMsgCenter(boolean flag);
    public void showCanSelectView(ConstantString.VIDEO_PLAY_TYPE type);
    public void showTFSupportLoadingView(boolean show);//是否显示TF卡加载动画
    public void showYunLoadingView(boolean show);//是否显示云加载动画
    public void resetLoadingYunView(int state);
    public void showUrgentPhone(boolean show);//是否显示紧急联系人弹框

    /**
     * getUrgentPhone is the only method in this callback that returns a value, a String. The rest
     * notify the controller of an action and return nothing.
     */
    public interface IPushViewCallBakck {
        public void switchVideo(ConstantString.VIDEO_PLAY_TYPE type);//切换视频
        public void tfVideoDownload();//TF 视频下载
        public void yunVideoDownload();//云视频下载
        public void msgDelete();//删除消息
        public void getYunFile();//获取云视频
        public void rePlayVideo();//重新播放
        public void goOpenYun();//跳转到開通套餐
        public void pause(boolean pause);//视频暂停
        public void updateProgress(float process);//更新视频进度播放
        public void addPhone();  //添加紧急联系人
        public void callPhone(String phone);//呼叫紧急联系人
        public String getUrgentPhone();//获取紧急联系人数据

    }
}
