package vstc.BDRD.mk.cameraplay.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.common.content.ContentCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;

public class CameraPlayView extends AbsBaseView implements ICameraPlayView,View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack,AdapterView.OnItemClickListener{


    protected boolean isFullSecreen = false;
	protected boolean isCameraFocusView = false;
    protected boolean isCameraEnlargeView = false;

	protected boolean isBackOrent = false;
	protected boolean isOldT = false;
    protected boolean isShowHeiTVSelect = false;
    protected boolean isPictureCameraView = false;
	protected boolean isDB1vView = false;
	protected boolean cancelEcho = false;
	protected boolean isC64sView = false;
    protected boolean isPower = false;
    protected boolean isAlarmDevice = false;

	protected boolean isSpeaking = false;
    protected boolean humanOpen = false;
    protected boolean humanStatus = false;
    private int powerValue = -1;
    private int powerStatus = -1;
    protected int privatePosition = 0;
    protected boolean isPan = false;

	private int zoomMulCmd = -1;
	private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    private boolean isListenResume = false;
    private String did;
    private String signl = "0";
    private String operator = "1";
    protected Button takeVideoBtn,takeRedBtn, takeListenBtn,takeSpeakBtn,takeSirenBtn,takeLightBtn;
    protected Handler mHandler;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    private TakeSpeakDialog mTakeSpeakDialog;
    private OtherCameraAdapter mOtherCameraAdapter;
    protected int screenWidth;
    private MyCameraPlayVideoSurface videoSurfaceView;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    protected View guideView;
    protected View db1ControlView;
    protected View reboot_progress_whole_linear;
    private Dialog reInputPwdDialog;

    protected int sharkNextIndex;

    @Override
	public void cameraHumanStatus(boolean humanOpen,boolean humanStatus){
		this.humanOpen = humanOpen;
		this.humanStatus = humanStatus;
		Message message = mHandler.obtainMessage();
		message.what = 36;
		message.sendToTarget();
	}
    @Override
    public void update4GStatus(String signl, String operator) {
        this.signl = signl;
        this.operator = operator;
        Message message = mHandler.obtainMessage();
		message.what = 42;
		message.sendToTarget();
    }

	@Override
	public void updatePictureCameraView(boolean isPictureCameraView) {
		this.isPictureCameraView = isPictureCameraView;
	}

	@Override
	public void sharkeChange2next() {
		// Shake switching is ignored while the guide, the DB1 controls or a talk session is
		// active, so switching cameras cannot cut into them.
		if (guideView.isShown() || isDB1vView || isSpeaking) {
			return;
		}

        if (takeSpeakBtn.isSelected()) {
            return;
        }

        if (mOtherCameraAdapter != null) {
			// Wraps to the first camera after the last one. With 4 cameras, index 3 becomes 0.
			// With an empty adapter the count minus one is -1, so the index is reset to 0.
			if (sharkNextIndex >= mOtherCameraAdapter.getCount() - 1) {
				sharkNextIndex = 0;
			} else {
				sharkNextIndex = sharkNextIndex + 1;
			}
			// An open password prompt belongs to the camera being left, so it is cancelled before
			// switching.
			if (reInputPwdDialog != null && reInputPwdDialog.isShowing()) {
				reInputPwdDialog.cancel();
			}
			// Reuses the list click path with no parent or view. onItemClick must therefore not
			// rely on those arguments.
			onItemClick(null, null, sharkNextIndex, 0);
		}
	}

    @Override
    public void setUid(String did) {
        this.did = did;
    }

    @Override
	public void setOrientation(boolean isBackOrent) {
		this.isBackOrent = isBackOrent;
	}

	@Override
	public void setCameraName(String cameraName) {
		Message message = mHandler.obtainMessage();
		message.what = 2;
		message.obj = cameraName;
		message.sendToTarget();
	}

	@Override
	public void setStutaView(int status) {
		if (status == 1) {//监听
			takeListenBtn.setSelected(true);
		}
	}

	@Override
	public void resumeListenStatus(boolean isListenResume) {
		if (isListenResume){
			takeListenBtn.setSelected(true);
			// Message 41 is handled 1.5 seconds after listening is marked active again.
			mHandler.sendEmptyMessageDelayed(41,1500);
		}
		this.isListenResume = isListenResume;
	}

    @Override
    public void showHeiTVSelect(boolean isShowHeiTVSelect) {
        this.isShowHeiTVSelect = isShowHeiTVSelect;
    }

    @Override
    public void setStateView(int state) {
        Message message = mHandler.obtainMessage();
        message.what = 40;
        message.arg1 = state;
        message.sendToTarget();
    }

    @Override
    public void ConfigurationOrientation(boolean isFullScreen) {
        // Acts only when the requested mode differs from the current one. It goes through the same
        // onClick path as the full screen and back buttons.
        if (isFullScreen != isFullSecreen ) {
            if (isFullScreen) {
                //横屏时，全屏
                onClick(findViewById(R.id.camera_full_screen_btn));
            }else {
				onClick(findViewById(R.id.back_btn_land));
			}
        }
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

	@Override
    public void resetPushView() {
		// Listen and record are stopped through onClick so they follow the same path as a user
		// tap. Talk is reset directly, and its dialog is dismissed.
		if (takeListenBtn.isSelected()){
			onClick(takeListenBtn);
		}
		if (takeVideoBtn.isSelected()){
			onClick(takeVideoBtn);
		}
		if (takeSpeakBtn.isSelected()){
			takeSpeakBtn.setSelected(false);
			speakDialogcancel();
			mTakeSpeakDialog.dismiss();
		}
    }

    @Override
    public void setP2pStatus(int p2pStatus) {
        if (reboot_progress_whole_linear != null && reboot_progress_whole_linear.getVisibility() == View.VISIBLE) {
            // Status 2 ends the reboot wait, but only while the reboot progress view is visible.
            if (p2pStatus == 2) {
                stopReboot();
            }
        }
    }

    @Override
    public void isAlarmDevice(boolean isAlarmDevice) {
        this.isAlarmDevice = isAlarmDevice;
    }

    @Override
	public void showCameraEnlarge(boolean isTrue) {
		isCameraEnlargeView = isTrue;
	}

	@Override
	public void showCameraFocus(boolean isTrue) {
		isCameraFocusView = isTrue;
	}

	@Override
	public void isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE choice_multiple) {
		choiceMultiple = choice_multiple;
		mHandler.sendEmptyMessage(16);
	}

	@Override
	public void updateZoomMultiple(int cmd) {
		this.zoomMulCmd = cmd;
		mHandler.sendEmptyMessage(44);
	}

	@Override
	public void setCancelEcho(boolean cancelEcho) {
		this.cancelEcho = cancelEcho;
		mHandler.sendEmptyMessage(29);
	}

    protected TakePanView mTakePanView;
    @Override
    public void cancelPanView() {
        mTakePanView.setVisibility(View.GONE);
        // The DB1 layout has its own control view to restore. Other layouts bring back the pan and
        // function bars.
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else {
            choicePan(true);
            cameraFunctionShow(true);
        }

    }

    protected TakeRouteView mTakeRouteView;
    @Override
    public void cancelRouteView() {
        mTakeRouteView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else {
            choicePan(true);
            cameraFunctionShow(true);
        }

    }

	private boolean isOpenPresetView;
	boolean isLoaded;
	private void getPresetData(final String did){
		// && binds tighter than ||, so each view is tested for null before isShown. Any open pan,
		// route or preset panel, full screen, a non-pan camera or an unloaded state stops here.
		if (isFullSecreen || mTakePresetView != null && mTakePresetView.isShown()||mTakePanView != null && mTakePanView.isShown() || mTakeRouteView != null && mTakeRouteView.isShown()||isOpenPresetView || !isPan|| !isLoaded) {
			return;
		}
        if (mViewCallBack != null) {
            // Presets are numbered 1 to 5. The first slot with no image gets a cruise request and
            // the method stops there. The flag is set first so repeated calls do not send more
            // requests.
            for (int i = 0; i < 5; i++) {
                // mViewCallBack must also implement TakePanViewCallBack, or this cast throws.
                if (((TakePanViewCallBack) mViewCallBack).getPresetBitmapFilePath(i + 1) == null) {
					isOpenPresetView = true;
					((TakePanViewCallBack) mViewCallBack).panSetResetCruise(i + 1);
                    return;
                }
            }
            isOpenPresetView = true;
            updatePresetView(did);

        }
    }

	protected TakePresetView mTakePresetView;
    private void updatePresetView(final String did){

        if (mTakePresetView != null && !isFullSecreen && isOpenPresetView){
            List<Map<String, Object>> cruiseViews = null;
            boolean hasPreset = false;
            // Only slots that have an image file are listed. Each entry keeps its 1-based slot
            // number under "index", so gaps in the numbering are possible.
            for (int i = 0; i < 5; i++) {
                String filePath = ((TakePanViewCallBack)mViewCallBack).getPresetBitmapFilePath(i +  1);
                if (filePath != null) {
					if (cruiseViews == null) {
						cruiseViews = new ArrayList<Map<String,Object>>();
                        hasPreset = true;
					}
					Map<String, Object> temp = new HashMap<String, Object>();
					temp.put("cameraid", did);
					temp.put("filePath", filePath);
					temp.put("index",i+1);
					cruiseViews.add(temp);
                }
            }
            if (hasPreset) {
                // An already visible panel is refreshed in place. Otherwise the pan and function
                // bars are hidden before the panel is shown.
                if (mTakePresetView.isShown()) {
                    mTakePresetView.update(cruiseViews,screenWidth);
                }else {
                    choicePan(false);
                    cameraFunctionShow(false);
                    mTakePresetView.setVisibility(View.VISIBLE);
                    mTakePresetView.clearView();
                    mTakePresetView.show(cruiseViews,screenWidth);
                    mTakePresetView.setmTakePresetViewCallBack((TakePresetViewCallBack) mViewCallBack);
					ToastUtils.showTopToast(getContext(),getContext().getResources().getString(com.common.R.string.preset_long_guide_text),1000);
                }

            }
        }
    }

    public void fullSetPreset(){
        // Clearing the flag allows getPresetData to open the panel again later.
        isOpenPresetView = false;
        if (mTakePresetView != null && mTakePresetView.isShown()){
            mTakePresetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelPresetView() {
        isOpenPresetView = false;
        mTakePresetView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else {
            choicePan(true);
            cameraFunctionShow(true);
        }

    }

 	@Override
	public void isC64SView(boolean isC64sView) {
		this.isC64sView = isC64sView;
		mHandler.sendEmptyMessage(24);
	}

	@Override
	public void showC64View(boolean show) {
		Message message = mHandler.obtainMessage();
		message.obj = show;
		message.what = 22;
		message.sendToTarget();
	}

    @Override
    public void updateC46sWatchPosition(int position) {
        this.privatePosition = position;
    }

    @Override
    public void isPowerDevice(boolean isPower) {
        this.isPower = isPower;
    }

    @Override
    public void isPowerInfo(String powerValue, String powerStatus) {
        // Logs the previous values, since the fields are only overwritten below.
        LogTools.print("isPowerInfo....powerStatus:" + this.powerStatus + "------powerValue:" + this.powerValue);
        // Text that is not a decimal number throws NumberFormatException, and then message 23 is
        // never sent.
        this.powerValue = Integer.parseInt(powerValue);
        this.powerStatus = Integer.parseInt(powerStatus);
        mHandler.sendEmptyMessage(23);
    }

    @Override
    public void relase() {
		if(isOldT ){
			videoSurfaceView.setBackgroundColor(Color.parseColor("#000000"));
			mPanoramaView.setBackgroundColor(Color.parseColor("#000000"));
			videoSurfaceView.setVisibility(View.GONE);
			mPanoramaView.setVisibility(View.GONE);

		}
        releaseReboot();
        // Drops every pending message, including the delayed message 41 posted by
        // resumeListenStatus, so nothing runs after release.
        mHandler.removeCallbacksAndMessages(null);
        setICameraPlayViewCallBack(null);

    }
}
