package vstc.BDRD.mk.dvdoor.play.view;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import java.util.HashMap;
import java.util.List;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.DevControlAdapter;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.mk.widgts.HorizontalListView;

/**
 * Calls from other threads only store state and post a numbered message to mHandler. Its handler
 * must use the same what codes, and it does the actual view work.
 */
public class DvPlayView extends AbsBaseView implements IDvPlayView, View.OnClickListener,
        TakeSpeakDialog.TakeSpeakDialogCallBack {
    protected View topView, landView, guideView,
            rziDevLayout;

    private DevControlAdapter mDevControlAdapter;
    private ImageView camera_set_btn_land;
    private ImageView sub_icon;
    private FisheyeRenderer mFisheyeRenderer;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private MyPanoramaCameraVideoSurface mPanoramaView;// 全景视图
    protected IDvPlayActivity mActivity;
    protected Handler mHandler;
    protected int is54CameraView = 2;
    protected boolean isFullSecreen = true;// 预览是否全屏
    protected int mVideoWidth;
    protected int mVideoHeight;
    protected int mVideoQulity;
    protected int mVideoQulityHeight;

    protected boolean isCameraFocusView = false,
            isCameraZoomMul = false,
            isCameraEnlargeView = false,
            isBackOrent = false,
            typeMuil = false,
            isOldT = false,
            isShowHeiTVSelect = false,
            isPictureCameraView = false,
            cancelEcho = false,
            isC64sView = false,
            isPower = false,
            isAlarmDevice = false,
            isSpeaking = false,
            isOpenLaser = false,
            isHumanMotion = false,
            isHuman = false,
            humanOpen = false,
            humanStatus = false,
            isSupper = false,
            mPixelCurrent = false;
    private String did;
    private String oemid = "";
    private int powerValue = -1;// 电池电量
    private int powerStatus = -1;// 是否在充电
    private Dialog reInputPwdDialog;
    protected View loadingView, reboot_progress_whole_linear, listenIcon;
    protected Button takeVideoBtn, takeSpeakBtn, takeListenBtn,
            takeLightBtn, takeRedBtn, takeSirenBtn;
    private int zoomMulCmd = -1;
    private MyCameraPlayVideoSurface videoSurfaceView;
    private Bitmap oldTbitmap = null;
    protected int privatePosition = 0;// 全景摄像机的默认观察位
    protected boolean haveRziDevList = false;// 红外集合是否有数据
    protected boolean isLaser = false;
    private boolean isListenResume = false;// 断线恢复后是否需要重开监听

    private HorizontalListView devContolView;

    private String signl="0",operator="1";
    // 鱼眼渲染是否已开启上次操作记录
    boolean isFisher = false;

    @Override
    public void setVideoData(byte[] data, int mode, int length,
            int screenWidth, int screenHeight) {

        // The last-operation record is enabled once per instance, on the first frame, with the key
        // did plus class name. setUid must run before frames arrive. Otherwise the key starts with
        // "null".
        if (!isFisher) {
            mFisheyeRenderer.EnableLastOperateRecord(getContext(), did
                    + getClass().getName());

            mFisheyeC61SRenderer.EnableLastOperateRecord(getContext(), did
                    + getClass().getName());
                    isFisher=true;
        }

        // While the loading view is visible, every frame posts message 1 after 100 ms.
        if (loadingView.isShown()) {
            mHandler.sendEmptyMessageDelayed(1, 100);
        }
        
        // The flag is cleared before posting, so only the first frame after a reconnect posts
        // message 41, after 500 ms.
        if(isListenResume){//如果是断线重连的监听恢复，要在这时重开
            isListenResume=false;
            mHandler.sendEmptyMessageDelayed(41, 500);
        }
        // Any mode other than 1, or a width of 0 or less, marks the stream as old type. relase()
        // checks this flag to blank and hide both surfaces.
        if (mode == 1 && screenWidth > 0) {
            isOldT = false;
        } else {
            isOldT = true;
        }
        // The size is pushed to the surface and message 5 only when it changes. A stream that
        // stays at 1280x720 triggers this once, not on every frame.
        if (mVideoQulity != screenWidth || mVideoQulityHeight != screenHeight) {
            videoSurfaceView.setViewSize(screenWidth, screenHeight);
            mVideoQulity = screenWidth;
            mVideoQulityHeight = screenHeight;

            Message msg = mHandler.obtainMessage();
            msg.what = 5;
            msg.arg1 = screenWidth;
            msg.arg2 = screenHeight;
            msg.sendToTarget();

        }

        if (mode == 1) {
            // The second argument is the pixel count, for example 1280 * 720 = 921600.
            videoSurfaceView.update(data, screenWidth * screenHeight);
        } else {
            // Other modes carry a compressed image of length bytes. It is decoded here and handed
            // to the handler as message 17, which applies it.
            oldTbitmap = BitmapFactory.decodeByteArray(data, 0, length);
            BitmapDrawable mBitmapDrawable = new BitmapDrawable(oldTbitmap);
            Message msg = mHandler.obtainMessage();
            // sendMessage is used here instead of sendToTarget. Both deliver the drawable to the
            // handler thread.
            msg.what = 17;
            msg.obj = mBitmapDrawable;
            mHandler.sendMessage(msg);
            oldTbitmap.getHeight();
        }
    }

    @Override
    public void setCameraSpeed(String speed) {
        Message msg = mHandler.obtainMessage();
        msg.what = 3;
        msg.obj = speed;
        msg.sendToTarget();
    }

    @Override
    public void showBabyView(boolean show) {
        Message msg = mHandler.obtainMessage();
        msg.what = 4;
        msg.obj = show;
        msg.sendToTarget();
    }

    @Override
    public void setPushCheck(boolean show) {
        if (show) {
            sub_icon.setImageResource(R.drawable.play_red_set);
        } else {
            sub_icon.setImageResource(R.drawable.play_set);
        }

    }

    @Override
    public void setRziDevList(List<RziInfraredDevice> list) {
        // The list must not be null. An empty list hides the infrared device row.
        if (list.size() > 0) {
            rziDevLayout.setVisibility(View.VISIBLE);
            haveRziDevList = true;
        } else {
            rziDevLayout.setVisibility(View.GONE);
            haveRziDevList = false;
        }
        
        // The adapter and click listener are created only once. Later lists go through
        // notifyDataSetChanged on the same adapter.
        if(mDevControlAdapter==null){
            mDevControlAdapter=new DevControlAdapter(getContext(), list);
            devContolView.setAdapter(mDevControlAdapter);
            devContolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    if (mActivity != null) {
                        // The item is read from the adapter when clicked, so it reflects the
                        // latest list.
                        mActivity.selectDev(mDevControlAdapter.getItem(position));
                    }
                }
            });
            
        } else {
            mDevControlAdapter.notifyDataSetChanged(list);
        }
       
        
    }

    @Override
    public void updatePanPopwindow() {
        mHandler.sendEmptyMessage(20);
    }

    @Override
    public boolean backIsFullSecreen() {
        // The state is captured before the simulated click, because that click can change
        // isFullSecreen. The caller gets the state from before going back.
        boolean mFullSecreen = isFullSecreen;
        if (isFullSecreen) {// 全屏 则回到竖屏
            onClick(landView.findViewById(R.id.back_btn_land));// 模拟点击横屏返回键
            setSystemUiVisibility(0);

        } else {// 模拟点击返回键
            onClick(topView.findViewById(R.id.back_btn));
        }
        return mFullSecreen;
    }

    @Override
    public void setBaby(String tmp, String hum, String temTips, int humTips) {
        // A temperature of "-1" means there is no reading, so nothing is posted. tmp must not be
        // null.
        if (tmp.equals("-1")) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 7;
        // The handler reads the values by keys 1 to 4: temperature, humidity, temperature tip,
        // humidity tip.
        HashMap<Integer, Object> map = new HashMap<Integer, Object>();
        map.put(1, tmp);
        map.put(2, hum);
        map.put(3, temTips);
        map.put(4, humTips);
        msg.obj = map;
        msg.sendToTarget();

    }

    @Override
    public void showPwdDialog() {
        Message msg = mHandler.obtainMessage();
        msg.what = 21;
        msg.obj = true;
        msg.sendToTarget();
    }

    @Override
    public void setQuilityText(boolean isSupper, boolean mPixelCurrent, int value,
            String oemid) {
        // The fields are set before message 8 is posted, so the handler sees the new values.
        this.isSupper = isSupper;
        this.mPixelCurrent = mPixelCurrent;
        this.oemid = oemid;
        Message msg = mHandler.obtainMessage();
        msg.what = 8;
        msg.arg1 = value;
        msg.sendToTarget();
    }

    // 所有的可以通过这样的方式，设置值，然后在显示页面哪里去初始化
    @Override
    public void update54CameraView(int index) {
        is54CameraView = index;
        Message msg = mHandler.obtainMessage();
        msg.what = 10;
        msg.sendToTarget();
    }

    @Override
    public void updateLight(boolean isOpen) {// 告诉页面 灯是否开启

        Message msg = mHandler.obtainMessage();
        msg.what = 37;
        msg.obj = isOpen;
        msg.sendToTarget();
    }

    @Override
    public void updateSiren(boolean isOpen) {
        Message msg = mHandler.obtainMessage();
        msg.what = 38;
        msg.obj = isOpen;
        msg.sendToTarget();
    }

    @Override
    public void updateRed(boolean isOpen) {
        Message msg = mHandler.obtainMessage();
        msg.what = 43;
        msg.obj = isOpen;
        msg.sendToTarget();
    }

    @Override
    public void showHorn(boolean isShow) {
        Message msg = mHandler.obtainMessage();
        msg.what = 25;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showMic(boolean isShow) {
        Message msg = mHandler.obtainMessage();
        msg.what = 26;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showLinght(boolean isShow) {
        Message msg = mHandler.obtainMessage();
        msg.what = 30;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showTFCardView(boolean isShow) {// sd卡播放
        Message msg = mHandler.obtainMessage();
        msg.what = 27;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showYUNView(boolean isShow) {// 云视频播放
        Message msg = mHandler.obtainMessage();
        msg.what = 28;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showLaser(boolean isShow) {
        isLaser = isShow;
    }

    @Override
    public void upLaserStateView(boolean isOpen) {
        isOpenLaser = isOpen;

        Message msg = mHandler.obtainMessage();
        msg.what = 31;
        msg.sendToTarget();
    }

    @Override
    public void isShareCamera(boolean isShare) {
        Message msg = mHandler.obtainMessage();
        msg.what = 33;
        msg.obj = isShare;
        msg.sendToTarget();
    }

    @Override
    public void isCameraHumanMotion(boolean isShow) {
        isHumanMotion = isShow;
    }

    @Override
    public void isCameraHuman(boolean isShow) {
        isHuman = isShow;

    }

    @Override
    public void cameraHumanStatus(boolean isHumanMotionOpen,
            boolean isHumanOpen) {
        humanOpen = isHumanMotionOpen;
        humanStatus = isHumanOpen;
        Message msg = mHandler.obtainMessage();
        msg.what = 36;
        msg.sendToTarget();
    }

    @Override
    public void update4GStatus(String strSignal, String strOperator) {
        this.signl=strSignal;
        this.operator=strOperator;
        Message msg = mHandler.obtainMessage();
        msg.what = 42;
        msg.sendToTarget();
    }

    @Override
    public void updatePictureCameraView(boolean isShow) {// 是否是画中画
        isPictureCameraView = isShow;
    }

    @Override
    public void sharkeChange2next() {
        // A shake is ignored while the guide is shown, while speaking, or while the speak button
        // is selected. Otherwise it only closes an open password dialog.
        if (guideView.isShown()) {

        } else if (isSpeaking) {

        } else {
            // 告诉页面手机晃动了//对讲释放时，摇晃手机再对讲的情况，排除该场景
            if (takeSpeakBtn.isSelected()) {

            } else {
                if (reInputPwdDialog != null && reInputPwdDialog.isShowing()) {// 显示时摇晃，则关闭提示
                    reInputPwdDialog.cancel();
                }
            }
        }
    }

    @Override
    public void setUid(String uid) {// 获取设备
        did = uid;
    }

    @Override
    public void setOrientation(boolean isBackOrent) {
        this.isBackOrent = isBackOrent;
    }

    @Override
    public void setTypeMuil(boolean typeMuil) {
        this.typeMuil = typeMuil;
        // The buttons may not be bound yet, so each one is checked for null. This call only hides
        // them; passing false never shows them again.
        if (this.typeMuil) {// 多窗口，隐藏设置按钮
            if (sub_icon != null) {
                sub_icon.setVisibility(View.GONE);
            }
            if (camera_set_btn_land != null) {
                camera_set_btn_land.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void setCameraName(String name) {
        Message message = mHandler.obtainMessage();
        message.what = 2;
        message.obj = name;
        message.sendToTarget();
    }

    @Override
    public void setStutaView(int language) {
        // Only a value of 1 selects the listen button. Other values leave it unchanged.
        if (language == 1) {
            takeListenBtn.setSelected(true);
        }
    }

    /**
     * When resuming, message 41 is posted here after 1500 ms, and the flag also makes the next
     * frame post 41 again after 500 ms. So the handler can receive 41 twice.
     */
    @Override
    public void resumeListenStatus(boolean isListenResuem) {
        if(isListenResuem){
            takeListenBtn.setSelected(true);
            mHandler.sendEmptyMessageDelayed(41, 1500);
        }
        
        this.isListenResume=isListenResuem;
    }

    @Override
    public void showHeiTVSelect(boolean isShow) {
        isShowHeiTVSelect = isShow;
    }

    @Override
    public void setStateView(int state) {
        Message message = mHandler.obtainMessage();
        message.what = 40;
        message.arg1 = state;
        message.sendToTarget();
    }

    @Override
    public void setLightState(boolean isOpen) {
        takeLightBtn.setSelected(isOpen);
    }

    @Override
    public void setSirenState(boolean isOpen) {
        takeSirenBtn.setSelected(isOpen);
    }

    @Override
    public void setRedState(boolean isOpen) {
        takeRedBtn.setSelected(isOpen);
    }

    /**
     * Listen and record are turned off through onClick, so the normal toggle path runs. Speak is
     * cleared directly and then cancelled.
     */
    @Override
    public void resetPushView() {
        if (takeListenBtn.isSelected()) {
            onClick(takeListenBtn);
        }
        if (takeVideoBtn.isSelected()) {
            onClick(takeVideoBtn);
        }

        if (takeSpeakBtn.isSelected()) {
            takeSpeakBtn.setSelected(false);
            speakDialogcancel();
        }
    }

    @Override
    public void setP2pStatus(int statusCode) {
        // A status code of 2 only matters while the reboot progress view is visible. It then ends
        // the reboot display.
        if (reboot_progress_whole_linear != null
                && reboot_progress_whole_linear.getVisibility() == View.VISIBLE) {
            if (statusCode == 2) {
                stopReboot();
            }
        }
    }

    @Override
    public void isAlarmDevice(boolean isAlarm) {
        isAlarmDevice = isAlarm;
    }

    @Override
    public void showCameraEnlarge(boolean isShow) {
        isCameraEnlargeView = isShow;
    }

    @Override
    public void showCameraFocus(boolean isShow) {
        isCameraFocusView = isShow;
    }

    @Override
    public void isCameraZoomMul(boolean isShow) {
        isCameraZoomMul = isShow;
        mHandler.sendEmptyMessage(16);
    }

    @Override
    public void updateZoomMultiple(int zoomMultipleCmd) {
        zoomMulCmd = zoomMultipleCmd;

    }

    @Override
    public void setCancelEcho(boolean isShow) {
        cancelEcho = isShow;
        mHandler.sendEmptyMessage(29);
    }

    @Override
    public void isC64SView(boolean isC64SView) {
        isC64sView = isC64SView;
        mHandler.sendEmptyMessage(24);
    }

    @Override
    public void showC64View(boolean show) {
        Message msg = mHandler.obtainMessage();
        msg.obj = show;
        msg.what = 22;
        msg.sendToTarget();
    }

    @Override
    public void updateC46sWatchPosition(int position) {
        privatePosition = position;
    }

    @Override
    public void isPowerDevice(boolean isPower) {
        this.isPower = isPower;
    }

    @Override
    public void isPowerInfo(String strPower, String strStatus) {
        // Both strings must be integers. parseInt throws on anything else, and the -1 defaults
        // stay until the first good report.
        powerValue = Integer.parseInt(strPower);
        powerStatus = Integer.parseInt(strStatus);
        mHandler.sendEmptyMessage(23);
    }

    @Override
    public void relase() {
        if (isOldT) {
            // This runs only for old-type streams.
            videoSurfaceView.setBackgroundColor(Color.parseColor("#000000"));
            mPanoramaView.setBackgroundColor(Color.parseColor("#000000"));
            videoSurfaceView.setVisibility(View.GONE);
            mPanoramaView.setVisibility(View.GONE);
        }

        releaseReboot();

        // Dropping every pending message stops queued UI updates from running after release. The
        // callback to the page is cleared after that.
        mHandler.removeCallbacksAndMessages(null);
        setICameraPlayViewCallBack(null);// 释放掉页面的引用
    }

    @Override
    public void speakDialogcancel() {
        takeSpeakBtn.setSelected(false);
        // In portrait, with listen still selected, ending a talk turns listening back on. In all
        // other cases listening stops, and the animation is stopped and reset to frame 0.
        if (!isFullSecreen && takeListenBtn.isSelected()) {// 这里等于对讲的断开关闭，但是会涉及监听
            mActivity.takeListen(true);
            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
        } else {
            mActivity.takeListen(false);
            listenIcon.setVisibility(View.GONE);
            // The background may not be an AnimationDrawable, and the cast would then throw. The
            // exception is caught so cancelling still finishes.
            try {
                if (((AnimationDrawable) listenIcon.getBackground())
                        .isRunning()) {
                    ((AnimationDrawable) listenIcon.getBackground()).stop();
                    ((AnimationDrawable) listenIcon.getBackground())
                            .selectDrawable(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void startSpeakTouch() {
        listenIcon.setVisibility(View.VISIBLE);
        listenIcon.setBackgroundResource(R.drawable.cameraplay_speak_bg);
        try {
            ((AnimationDrawable) listenIcon.getBackground()).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listening is turned off before speaking starts.
        if (mActivity != null) {
            mActivity.takeListen(false);
            mActivity.takeSpeak(true, 0);
        }
    }

    @Override
    public void stopSpeakTouch() {
        try {
            if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                ((AnimationDrawable) listenIcon.getBackground()).stop();
            }
            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
            ((AnimationDrawable) listenIcon.getBackground()).start();
            if (mActivity != null) {
                mActivity.takeSpeak(false, 0);
                // Only the portrait view reopens listening after a talk. In full screen it stays
                // off.
                if (!isFullSecreen) {//非全屏的监听需要重开
                    mActivity.takeListen(true);
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换全屏和横屏
    private void switchVideoSecreen(boolean isLandSecreen) {
        // Landscape sends -1/-1 with message 11. Portrait sends the stored video size.
        if (isLandSecreen) {
            isFullSecreen = true;
            if (mActivity != null) {
                mActivity.changeFullSecreen(isFullSecreen);
            }
            Message msg = mHandler.obtainMessage();
            msg.what = 11;
            msg.arg1 = -1;
            msg.arg2 = -1;
            msg.sendToTarget();
        } else {

            isFullSecreen = false;
            if (mActivity != null) {
                mActivity.changeFullSecreen(isFullSecreen);
            }

            Message msg = mHandler.obtainMessage();
            msg.what = 11;
            msg.arg1 = mVideoWidth;
            msg.arg2 = mVideoHeight;
            msg.sendToTarget();
        }
    }


}
