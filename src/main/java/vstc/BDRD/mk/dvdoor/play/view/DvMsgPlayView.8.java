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
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.utils.ThreadUtils;

/**
 * 推送消息播放页面
 */
public class DvMsgPlayView extends AbsBaseView 
			implements IDvPushPlayView,
				  View.OnClickListener,
				  TakeSpeakDialog.TakeSpeakDialogCallBack {

	protected int screenWidth;

	protected int mVideoWidth;

	protected int mVideoHeight;

	protected int mVideoQulity;

	protected int mVideoQulityHeight;

	protected View landView;

	protected View topView;

	protected View guideView;

	protected View listenIcon;

	protected View reboot_progress_whole_linear;

	protected Button takeLightBtn;

	protected Button takeListenBtn;

	protected Button takeRedBtn;

	protected Button takeSirenBtn;

	protected Button takeSpeakBtn;

	protected Button takeVideoBtn;

	private ImageView delete_icon;

	protected int is54CameraView = 2;

	protected boolean isFullSecreen = false;

    protected boolean isCameraFocusView = false;

    protected boolean isCameraZoomMul = false;

    protected boolean isCameraEnlargeView = false;

    protected boolean isBackOrent = false;

    protected boolean isOldT = false;

    protected boolean isShowHeiTVSelect = false;

    protected boolean isPictureCameraView = false;

    protected boolean cancelEcho = false;

    protected boolean isC64sView = false;

    protected boolean isPower = false;

    protected boolean isAlarmDevice = false;

    protected boolean isSpeaking = false;

    protected boolean isOpenLaser = false;

    protected boolean isHumanMotion = false;

    protected boolean isHuman = false;

    protected boolean humanOpen = false;

    protected boolean humanStatus = false;

    protected boolean isSupper = false;
    protected boolean mPixelCurrent = false;
    private String oemid = "";

    /**
     * -1 until isPowerInfo supplies a parsed value.
     */
    private int powerValue = -1;

    private int powerStatus = -1;

	private Dialog reInputPwdDialog;

    /**
     * -1 until updateZoomMultiple is called.
     */
    private int zoomMulCmd = -1;

	private boolean isListenResume;

    private Bitmap oldTbitmap = null;

    private HorizontalListView devContolView;

    private DevControlAdapter mDevControlAdapter;

    protected int privatePosition = 0;

    protected boolean haveRziDevList = false;

	protected Handler mHandler;

	protected IDvPushPlayActivity mActivity;

	protected boolean isLaser = false;
	
	private String did;

	private MyPanoramaCameraVideoSurface mPanoramaView;
	
	private MyCameraPlayVideoSurface videoSurfaceView;
	private FisheyeRenderer mFisheyeRenderer;
	private FisheyeC61SRenderer mFisheyeC61SRenderer;


	protected View rziDevLayout;

	private boolean isTouchProgressBar;
	
	/**
	 * Guards the one-time renderer record setup in setVideoData.
	 */
	boolean isFisher;

	private String operator;

	private String signl;

	
	/**
	 * 视频播放进度
	 *  
	 * @param playTime 当前播放进度
	 * @param duration  总进度
	 */
	@Override
	public void updateVideoProgressTF(float playTime, float duration) {
		// While the user is dragging the progress bar, incoming progress updates are dropped so
		// they do not pull the bar away from the finger.
		if (isTouchProgressBar) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		msg.what = 47;
		// Message arguments are ints, so both times are scaled by 10000 before the cast. For
		// example, 12.34567 becomes 123456. Digits past the fourth decimal are cut off, and Java
		// clamps values above about 214748 to Integer.MAX_VALUE.
		msg.arg1 = (int)(playTime*10000);
		msg.arg2 = (int)(duration*10000);
		msg.sendToTarget();
	}

	/**
	 * 视频数据流
	 * 
	 * @param buf 视频数据
	 * @param type 数据类型, 1 表示原始帧数据, 其他为图片数据
	 * @param length 数据长度
	 * @param width 视频宽
	 * @param height 视频高
	 */
	@Override
	public void setVideoData(byte[] buf, int type, int length,int width, int height) {
		// Runs once per view instance, on the first frame. The record key is the device id
		// followed by this class name.
		if (!isFisher) {
			mFisheyeRenderer.EnableLastOperateRecord(getContext(), did + getClass().getName());
			mFisheyeC61SRenderer.EnableLastOperateRecord(getContext(), did + getClass().getName());
			isFisher = true;
		}

            // This is posted again for every frame that arrives while loading, not only once.
            if (isLoading()) {
                mHandler.sendEmptyMessageDelayed(1,100);
            }

            // The flag set by resumeListenStatus is consumed by the first frame after returning
            // from the background.
            if (isListenResume) { // 从后台切入本界面之后收到数据, 取消置灰
                isListenResume = false;
                mHandler.sendEmptyMessageDelayed(41,500);
            }
            // Any frame that is not a raw frame with a positive width counts as an image frame.
            // relase() reads this flag to blank the surfaces.
            if (type == 1 && width>0){
                isOldT = false;
            }else {
                isOldT = true;
            }

            int[] wh = DvConfig.getVideoWH(screenWidth,width,height);
            int mTempWidth = wh[0],mTempHeight = wh[1];
			// 横屏模式下不计算高宽比
			if (mVideoHeight != mTempHeight && !isFullSecreen) {
				mVideoWidth = mTempWidth;
				mVideoHeight = mTempHeight;
				Message msg = mHandler.obtainMessage();
                msg.what = 11;
                msg.arg1 = mVideoWidth;
                msg.arg2 = mVideoHeight;
                msg.sendToTarget();
            }

			// This tracks the source resolution, which is separate from the display size above.
			// The surface is resized only when the width or height actually changes.
			if (mVideoQulity != width|| mVideoQulityHeight != height) {
                videoSurfaceView.setViewSize(width,height);
                mVideoQulity = width;
                mVideoQulityHeight = height;
				Message msg = mHandler.obtainMessage();
                msg.what = 5;
                msg.arg1 = width;
                msg.arg2 = height;
                msg.sendToTarget();
            }

		    if (type == 1){
                // For raw frames, width*height is passed as the size, not length.
                videoSurfaceView.update(buf,width*height);
            }else {

                // Non-raw frames are treated as encoded images. The drawable is handed to the
                // handler as message 17 so the view is updated through the handler.
                oldTbitmap = BitmapFactory.decodeByteArray(buf,0,length);
                BitmapDrawable bmpDraw=new BitmapDrawable(oldTbitmap);
                Message msg = mHandler.obtainMessage();
                msg.what = 17;
                msg.obj = bmpDraw;
                mHandler.sendMessage(msg);
                oldTbitmap.getHeight();
            }
	}

	/**
	 * ptz 摄像头移动的速度
	 * 
	 * @param leavel  速度
	 */
	@Override
	public void setCameraSpeed(String leavel) {
		Message msg = mHandler.obtainMessage();
		msg.what = 3;
		msg.obj = leavel;
		msg.sendToTarget();

	}

	@Override
	public void cloudRenew(boolean enabled) {
		Message msg = mHandler.obtainMessage();
		msg.what = 48;
		msg.obj = enabled;
		msg.sendToTarget();
	}

	@Override
	public void showBabyView(boolean is) {
		Message msg = mHandler.obtainMessage();
		msg.what = 4;
		msg.obj = is;
		msg.sendToTarget();
	}

	/**
	 * 红外设备列表
	 * @param list
	 */
	@Override
	public void setRziDevList(List<RziInfraredDevice> list) {
		// An empty list hides the layout. The adapter is still created or refreshed so it holds
		// the empty list.
		if (list.size() > 0) {
			rziDevLayout.setVisibility(View.VISIBLE);
			haveRziDevList = true;
		} else {
			rziDevLayout.setVisibility(View.GONE);
			haveRziDevList = false;
		}
		// The adapter and click listener are created only once. Later lists go through
		// notifyDataSetChanged(list), and a click resolves its item from the adapter at click
		// time.
		if (mDevControlAdapter == null) {
			mDevControlAdapter = new DevControlAdapter(getContext(), list);
			devContolView.setAdapter(mDevControlAdapter);
			devContolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (mActivity != null) {
						mActivity.selectDev(mDevControlAdapter.getItem(position));
					}
				}
			});
		} else {
			mDevControlAdapter.notifyDataSetChanged(list);
		}
	}


	
	/**
	 * 刷新全景模式	
	 */
	@Override
	public void updatePanPopwindow() {
		mHandler.sendEmptyMessage(20);
	}
	
	@Override
	public boolean backIsFullSecreen() {
		// The state is read before the simulated back click, so the return value reports the mode
		// as it was when this was called.
		boolean fullSecreen = isFullSecreen;
		if (fullSecreen) {
			onClick(landView.findViewById(R.id.back_btn_land));
		    setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}else {
			onClick(topView.findViewById(R.id.back_btn));
		}
		return fullSecreen;
	}




	/**
	 * 值为-1表示未获取到值，不做处理
	 *
	 * @param lulan  流畅分辨率值
	 * @param gaoqing  高清分辨率值
	 */
	@Override
	public void setBaby(String lulan,String lulanW_H, String gaoqing,
			int gaoqingW_H) {
		// "-1" means the values have not been fetched yet. The whole update is skipped even if the
		// other values are present.
		if (lulan.equals("-1")) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		msg.what = 7;
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		// The handler reads this map by the Integer keys 1 to 4, so the keys and their order must
		// stay in step with it.
		map.put(1, lulan);
		map.put(2, lulanW_H);
		map.put(3, gaoqing);
		map.put(4, gaoqingW_H);
		msg.obj = map;
		msg.sendToTarget();
	}

	/**
	 *  显示密码框
	 */
	@Override
	public void showPwdDialog() {
		Message msg = mHandler.obtainMessage();
		msg.what = 21;
		msg.obj = true;
		msg.sendToTarget();
	}


	/**
	 * 更新视频质量说明
	 */
	@Override
	public void setQuilityText(boolean isSupper,boolean mPixelCurrent,int type,String oemid) {
        // The fields are assigned before the message is sent so the handler sees the new values.
        this.isSupper = isSupper;
	    this.mPixelCurrent = mPixelCurrent;
        this.oemid = oemid;
		Message msg = mHandler.obtainMessage();
        msg.what = 8;
        msg.arg1 = type;
        msg.sendToTarget();
	}

    @Override
    public void update54CameraView(int isCamera54) {
        this.is54CameraView = isCamera54;
        Message msg = mHandler.obtainMessage();
        msg.what = 10;
        msg.sendToTarget();
    }

    @Override
    public void updateLight(boolean isOpen) {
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


	/**
	 * 灯光，喇叭，麦克风，TF卡的按钮是否显示
	 *
	 * @param show
	 */
	@Override
	public void showHorn(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 25;
		msg.obj = show;
		msg.sendToTarget();
	}

	@Override
	public void showMic(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 26;
		msg.obj = show;
		msg.sendToTarget();
	}

	@Override
	public void showLinght(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 30;
		msg.obj = show;
		msg.sendToTarget();

	}

	@Override
	public void showTFCardView(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 27;
		msg.obj = show;
		msg.sendToTarget();
	}

	@Override
	public void showYUNView(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 28;
		msg.obj = show;
		msg.sendToTarget();
	}

	@Override
	public void showLaser(boolean is) {
		isLaser = is;
	}

	@Override
	public void upLaserStateView(boolean is) {
		isOpenLaser = is;
		Message msg = mHandler.obtainMessage();
		msg.what = 31;
		msg.sendToTarget();
	}

	@Override
	public void isShareCamera(boolean isshare) {
        Message msg = mHandler.obtainMessage();
        msg.what = 33;
        msg.obj = isshare;
        msg.sendToTarget();
	}

	@Override
	public void isCameraHumanMotion(boolean is) {
		isHumanMotion = is;
	}

	@Override
	public void isCameraHuman(boolean is) {
		isHuman = is;
	}

	@Override
	public void cameraHumanStatus(boolean openOrClose, boolean selected) {
		humanOpen = openOrClose;
		humanStatus = selected;
		Message msg = mHandler.obtainMessage();
		msg.what = 36;
		msg.sendToTarget();
	}

	@Override
	public void update4GStatus(String signl,String operate) {
		this.signl = signl;
		this.operator = operate;
		mHandler.sendEmptyMessage(42);
	}

	

	@Override
	public void isFromMsgCenter(boolean isfrom) {
		// The delete icon appears only when an id is set and the permission is "camera_major". It
		// is shown on the main thread because callers may be on other threads.
		if (did == null) {
			return;
		}
		if(!DualauthenticationData.getInstance().getPermission(did).equals("camera_major")) {
			return;
		}
		ThreadUtils.getIns().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				delete_icon.setVisibility(View.VISIBLE);
			}
		});
	
	}

	@Override
	public void msgDeleteSuccess(boolean isTrue) {
		if (mActivity!=null) {
			mActivity.backFinish();
		}
	}

	@Override
	public void resetLoadingYunView(int isBattery) {
		Message msg = mHandler.obtainMessage();
		msg.obj = isBattery;
		msg.what = 49;
		msg.sendToTarget();
	}

    @Override
    public void updatePictureCameraView(boolean isPictureCameraView) {
        this.isPictureCameraView = isPictureCameraView;
    }

    /**
	 *  摇一摇
	 */
	@Override
	public void sharkeChange2next() {
		// A shake does nothing while the guide is visible or a speak is in progress. It cancels
		// the password dialog only when speaking is not selected.
		if (guideView.isShown() || isSpeaking) {
			return;
		}

		if (!takeSpeakBtn.isSelected()) {
			if (reInputPwdDialog != null && reInputPwdDialog.isShowing()) {
				reInputPwdDialog.cancel();
			}
		}
	}


	@Override
	public void setUid(String uid) {
		if (uid == null) {
			return;
		}
		did = uid;
	}

	@Override
	public void setOrientation(boolean isBack) {
		isBackOrent = isBack;
	}

	/**
	 * 设置摄像头的名称
	 * 
	 * @param cameraName
	 */
	@Override
	public void setCameraName(String cameraName) {
		Message msg = mHandler.obtainMessage();
		msg.what = 2;
		msg.obj = cameraName;
		msg.sendToTarget();
	}

	/**
	 * 播放查看状态的显示 如果是监听则为TRUE ， 如果是观看视频则不需要再处理其他的了
	 * 
	 * @param isListen 为 1 时处于监听状态中
	 */
	@Override
	public void setStutaView(int isListen) {
		// Only 1 selects the listen button. Other values leave its current state unchanged.
		if (isListen == 1) {
			takeListenBtn.setSelected(true);
		}

	}

	/**
	 * 
	 * 当监听状态下切换到另外APP 再切回来 监听应该继续保持， 当在监听状态下切换到另外APP后，切回来， 应该为监听状态
	 * 
	 * 
	 * @param isListen 利于后台的监听状态
	 */
	@Override
	public void resumeListenStatus(boolean isListen) {
		// Posts 41 after 1500 ms. Because the flag is set, the first frame after this also posts
		// 41 after 500 ms.
		if (isListen) {
			takeListenBtn.setSelected(true);
				mHandler.sendEmptyMessageDelayed(41, 1500);
		}
		isListenResume = isListen;
	}

	@Override
	public void showHeiTVSelect(boolean show) {
		isShowHeiTVSelect = show;
	}

	@Override
	public void setStateView(int stutas) {
		Message msg = mHandler.obtainMessage();
		msg.arg1 = stutas;
		msg.what = 40;
		msg.sendToTarget();
	}

	@Override
	public void setLightState(boolean SELECT) {
		takeLightBtn.setSelected(SELECT);
	}


	@Override
	public void setSirenState(boolean SELECT) {
		takeSirenBtn.setSelected(SELECT);
	}

	@Override
	public void setRedState(boolean SELECT) {
		takeRedBtn.setSelected(SELECT);
	}

	/**
	 * 去掉所有按钮的被选中状态
	 */
	@Override
	public void resetPushView() {
		// Listen and video are turned off through onClick so they follow the same path as a user
		// tap. Speak is cleared directly.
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
	public void setP2pStatus(int p2pStatus) {
		// Reboot progress is stopped only while it is visible and the P2P status is 2.
		if (reboot_progress_whole_linear != null&&reboot_progress_whole_linear.getVisibility() == View.VISIBLE && p2pStatus == 2) {
			stopReboot();
		}
	}


	@Override
	public void isAlarmDevice(boolean isAlarm) {
		isAlarmDevice = isAlarm;
	}

	@Override
	public void showCameraEnlarge(boolean is) {
		isCameraEnlargeView = is;
	}

	@Override
	public void showCameraFocus(boolean is) {
		isCameraFocusView = is;
	}


	@Override
	public void isCameraZoomMul(boolean is) {
		isCameraZoomMul = is;
		mHandler.sendEmptyMessage(16);
	}

	@Override
	public void updateZoomMultiple(int cmd) {
		zoomMulCmd = cmd;
	}


	@Override
	public void setCancelEcho(boolean is) {
		cancelEcho = is;
		mHandler.sendEmptyMessage(29);
	}

	@Override
	public void isC64SView(boolean isc64s) {
		isC64sView = isc64s;
		mHandler.sendEmptyMessage(24);
	}

	@Override
	public void showC64View(boolean status) {
		Message msg = mHandler.obtainMessage();
		msg.obj = status;
		msg.what = 22;
		msg.sendToTarget();

	}

	@Override
	public void updateC46sWatchPosition(int position) {
		privatePosition = position;
	}

	@Override
	public void isPowerDevice(boolean is) {
		isPower = is;
	}

	@Override
	public void isPowerInfo(String value, String status) {
		// parseInt throws on non-numeric input. If value parses but status does not, powerValue is
		// already updated and message 23 is not sent.
		powerValue = Integer.parseInt(value);
		powerStatus = Integer.parseInt(status);
		mHandler.sendEmptyMessage(23);
	}

	@Override
	public void relase() {
			// Only after image frames are the surfaces blacked out and hidden.
			if (isOldT) {
				videoSurfaceView.setBackgroundColor(Color.parseColor("#000000"));
				mPanoramaView.setBackgroundColor(Color.parseColor("#000000"));
				videoSurfaceView.setVisibility(View.GONE);
				mPanoramaView.setVisibility(View.GONE);
			}

			releaseReboot();
			dvAccessRelease();
			// Removing every pending message keeps delayed ones such as 1, 18 and 41 from running
			// after release.
			mHandler.removeCallbacksAndMessages(null);
			setICameraPlayViewCallBack(null);
	}

	@Override
	public void speakDialogcancel() {
        takeSpeakBtn.setSelected(false);
        // When speaking ends, listening resumes only in portrait with listen selected. Otherwise
        // listening is turned off and the icon animation is reset to its first frame.
        if (!isFullSecreen && takeListenBtn.isSelected()) {
            mActivity.takeListen(true);
            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
        } else {
            mActivity.takeListen(false);
			listenIcon.setVisibility(View.GONE);
            if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                ((AnimationDrawable) listenIcon.getBackground()).stop();
                ((AnimationDrawable) listenIcon.getBackground()).selectDrawable(0);
            }
        }
	}

	@Override
	public void startSpeakTouch() {

        listenIcon.setVisibility(View.VISIBLE);
        listenIcon.setBackgroundResource(R.drawable.cameraplay_speak_bg);
        ((AnimationDrawable) listenIcon.getBackground()).start();

        // Listening is switched off before speaking starts.
        if (mActivity != null) {
            mActivity.takeListen(false);
            mActivity.takeSpeak(true, 0);
        }
	}

	@Override
	public void stopSpeakTouch() {
        if (((AnimationDrawable) listenIcon.getBackground()).isRunning())
            ((AnimationDrawable) listenIcon.getBackground()).stop();
        listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
        ((AnimationDrawable) listenIcon.getBackground()).start();
        if (mActivity != null) {
			mActivity.takeSpeak(false, 0);
            // In full screen, listening is not resumed even though the listen animation was
            // restarted above.
            if (!isFullSecreen) {
				mActivity.takeListen(true);
            }
        }
	}

    /**
     * Both directions post 11: full screen uses -1,-1, and portrait restores the last stored video
     * size. Message 18 is removed before rescheduling so only one is pending, 4000 ms after each
     * switch.
     */
    private void switchVideoSecreen(boolean fullSecreen) {

		if (fullSecreen) {
            isFullSecreen = true;
			mActivity.changeFullSecreen(isFullSecreen);
            Message msg = mHandler.obtainMessage();
            msg.what = 11;
            msg.arg1 = -1;
			msg.arg2 = -1;
            msg.sendToTarget();
            changeLandViewId(true);
            showVideoViewTips(true,true);
            mHandler.removeMessages(18);
            mHandler.sendEmptyMessageDelayed(18, 4000);

        } else {
            isFullSecreen = false;
			mActivity.changeFullSecreen(isFullSecreen);
            Message msg = mHandler.obtainMessage();
            msg.what = 11;
			msg.arg1 = mVideoWidth;
			msg.arg2 = mVideoHeight;
            msg.sendToTarget();
            changeLandViewId(false);
            showVideoViewTips(false,true);
            mHandler.removeMessages(18);
            mHandler.sendEmptyMessageDelayed(18, 4000);

		}


	}

}
