package vstc.BDRD.mk.dvdoor.view;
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
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.OtherCameraAdapter;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakePresetViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;

public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener{

    protected View db1ControlView;
    private Dialog reInputPwdDialog;

    protected View guideView;

    private OtherCameraAdapter mOtherCameraAdapter;
    private TakeSpeakDialog mTakeSpeakDialog;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    protected TakePanView mTakePanView;
    protected TakeRouteView mTakeRouteView;

    protected TakePresetView mTakePresetView;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;

    protected Button takeSirenBtn;
    protected Button takeVideoBtn;
    protected Button takeLightBtn;
    protected Button takeListenBtn;
    protected Button takeRedBtn;
    protected Button takeSpeakBtn;

    protected int sharkNextIndex;

    protected boolean isFullSecreen = false;
    protected boolean isCameraFocusView = false;
    protected boolean isCameraEnlargeView = false;

    protected boolean isBackOrent = false;
    protected boolean isOldT = false;
    protected boolean isShowHeiTVSelect=false;
    protected boolean isPictureCameraView = false;
    protected boolean isDB1vView = false;
    protected boolean cancelEcho = false;
    protected boolean isC64sView = false;
    protected boolean isPower = false;
    protected boolean isAlarmDevice = false;
    protected boolean isSpeaking = false;
    protected boolean isHumanMotion = false;
    protected boolean isHuman = false;
    protected boolean humanOpen = false;
    protected boolean humanStatus = false;
    private int powerValue = -1;
    private int powerStatus = -1;

    protected int privatePosition = 0;//c46s

    protected boolean isPan = false;
    protected View reboot_progress_whole_linear;
    boolean isLoaded;
    private MyCameraPlayVideoSurface videoSurfaceView;
    private String did;
    private int zoomMulCmd = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    protected int screenWidth;
    private boolean isListenResume=false;
    protected Handler mHandler;
    private String signl="0";
    private String operator="1";

    @Override
    public void isCameraHumanMotion(boolean humanMotion) {
        isHumanMotion = humanMotion;
    }

    @Override
    public void isCameraHuman(boolean human) {
        isHuman = human;
    }

    @Override
    public void cameraHumanStatus(boolean open, boolean status) {
        // Fields are written before the message is posted so the handler reads the new values. The
        // same order holds for the other setters that post to mHandler.
        this.humanOpen = open;
        this.humanStatus = status;
        // The what codes must match the cases handled by mHandler.
        Message msg = mHandler.obtainMessage();
        msg.what = 36;
        msg.sendToTarget();
    }


    @Override
    public void update4GStatus(String signl,String operator) {
        this.signl = signl;
        this.operator = operator;
        Message msg = mHandler.obtainMessage();
        msg.what = 42;
        msg.sendToTarget();
    }

    @Override
    public void updatePictureCameraView(boolean isShow) {
        isPictureCameraView = isShow;
    }

    @Override
    public void sharkeChange2next() {
        // Camera switching by shake is ignored while the guide is visible, in the DB1v view, or
        // while speaking.
        if(guideView.isShown()||isDB1vView||isSpeaking){
            return;
        }
        if(!takeSpeakBtn.isSelected() && mOtherCameraAdapter!=null){
            // Steps through the adapter and wraps to the start. With 4 items, index 3 goes back to
            // 0.
            if(sharkNextIndex>=mOtherCameraAdapter.getCount()-1){
                sharkNextIndex = 0;
            }else{
                sharkNextIndex++;
            }
            // A password prompt still open for the current camera is closed before switching.
            if(reInputPwdDialog!=null && reInputPwdDialog.isShowing()){
                reInputPwdDialog.cancel();
            }
            onItemClick(null, null, sharkNextIndex, 0);
        }
    }

    @Override
    public void setUid(String uid) {
        did = uid;
    }

    @Override
    public void setOrientation(boolean orientation) {
        isBackOrent = orientation;
    }

    @Override
    public void setCameraName(String name) {
        Message msg = mHandler.obtainMessage();
        msg.what = 2;
        msg.obj = name;
        msg.sendToTarget();
    }

    @Override
    public void setStutaView(int status) {
        // Only status 1 changes the button. Other values leave its state as it is.
        if(status==1){
            takeListenBtn.setSelected(true);
        }

    }
    @Override
    public void resumeListenStatus(boolean isLoadListen) {
        if(isLoadListen){
            takeListenBtn.setSelected(true);
            // Message 41 is posted 1500 ms later. relase removes it if it is still pending.
            mHandler.sendEmptyMessageDelayed(41, 1500);
        }
        this.isListenResume = isLoadListen;
    }

    @Override
    public void showHeiTVSelect(boolean isShow) {
        isShowHeiTVSelect = isShow;
    }

    @Override
    public void setStateView(int state) {
        Message msg = mHandler.obtainMessage();
        msg.what = 40;
        msg.arg1 = state;
        msg.sendToTarget();
    }

    @Override
    public void ConfigurationOrientation(boolean isLand) {
        // Returns when the layout already matches, so re-sending the same orientation does not
        // toggle it back. Otherwise it reuses the handlers of the full-screen and landscape back
        // buttons.
        if(isLand==isFullSecreen){
            return;
        }
        if(isLand){
            onClick(findViewById(R.id.camera_full_screen_btn));
        }else{
            onClick(findViewById(R.id.back_btn_land));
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
        // onClick toggles these buttons, so it is only called on selected ones to switch them off.
        // Speaking is reset directly and its dialog dismissed.
        if(takeListenBtn.isSelected()){
            onClick(takeListenBtn);
        }
        if(takeVideoBtn.isSelected()){
            onClick(takeVideoBtn);
        }
        if(takeSpeakBtn.isSelected()){
            takeSpeakBtn.setSelected(false);
            speakDialogcancel();
            mTakeSpeakDialog.dismiss();
        }
    }

    @Override
    public void setP2pStatus(int status) {
        // Reboot progress is only ended when status is 2 and the progress view is visible.
        if(reboot_progress_whole_linear!=null && reboot_progress_whole_linear.getVisibility()==View.VISIBLE && status==2){
            stopReboot();
        }
    }

    @Override
    public void isAlarmDevice(boolean isAlram) {
        isAlarmDevice = isAlram;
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
    public void isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE choice) {
        choiceMultiple = choice;
        mHandler.sendEmptyMessage(16);
    }

    @Override
    public void updateZoomMultiple(int multiple) {
        zoomMulCmd = multiple;
        mHandler.sendEmptyMessage(44);
    }

    @Override
    public void setCancelEcho(boolean isCancel) {
        cancelEcho = isCancel;
        mHandler.sendEmptyMessage(29);
    }

    @Override
    public void cancelPanView() {
        mTakePanView.setVisibility(View.GONE);
        // In the DB1v view its own control panel returns. Otherwise the pan and function controls
        // do.
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else{
            choicePan(true);
            cameraFunctionShow(true);
        }
    }

    @Override
    public void cancelRouteView() {
        mTakeRouteView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else{
            choicePan(true);
            cameraFunctionShow(true);
        }
    }

    private boolean isOpenPresetView;

    /**
     * Opens preset view at most once per request. It returns while full screen, while any pan,
     * route or preset overlay is showing, or while isOpenPresetView is still set. mViewCallBack
     * must implement TakePanViewCallBack or the casts below throw.
     */
    private void getPresetData(String cameraId) {
        if (isFullSecreen || (mTakePresetView != null && mTakePresetView.isShown()) || (mTakePanView != null && mTakePanView.isShown()) || (mTakeRouteView != null && mTakeRouteView.isShown()) || isOpenPresetView) {
            return;
        }
        if (isPan && isLoaded) {
            if (mViewCallBack != null) {
                int i = 0;
                // Preset slots are numbered 1 to 5. The first empty slot gets a panSetResetCruise
                // request and the view opens later. Only when all five hold an image does the loop
                // end with i == 5 and open the view at once.
                for (; i < 5; i++) {
                    if (((TakePanViewCallBack) mViewCallBack).getPresetBitmapFilePath(i + 1) == null) {
                        // Set before the request so a repeat call cannot start a second one. Only
                        // fullSetPreset and cancelPresetView clear it.
                        isOpenPresetView = true;
                        ((TakePanViewCallBack) mViewCallBack).panSetResetCruise(i + 1);
                        break;
                    }
                }
                if(i == 5){
                    isOpenPresetView = true;
                    updatePresetView(cameraId);
                }
            }
        }
    }

    /**
     * Lists only slots that have an image file, keeping the 1-based slot number under "index".
     * With no image at all, data stays null and nothing is shown or updated.
     */
    private void updatePresetView(String cameraId) {
        if (mTakePresetView == null || isFullSecreen || !isOpenPresetView) {
            return;
        }
        List<Map<String, Object>> data = null;
        boolean hasPreset = false;
        int i = 0;
        for (; i < 5; i++) {
            String filePath = ((TakePanViewCallBack) mViewCallBack).getPresetBitmapFilePath(i + 1);
            if (filePath != null) {
                if (data == null) {
                    data = new ArrayList<Map<String, Object>>();
                }

                Map<String, Object> item = new HashMap<String, Object>();
                item.put("cameraid", cameraId);
                item.put("filePath", filePath);
                item.put("index", i + 1);

                data.add(item);
                hasPreset = true;
            }
        }
        if (hasPreset) {
            // An already visible view is refreshed in place. Otherwise the pan and function
            // controls are hidden before it is shown and given the callback.
            if (mTakePresetView.isShown()) {
                mTakePresetView.update(data,screenWidth);
            } else {
                choicePan(false);
                cameraFunctionShow(false);
                mTakePresetView.setVisibility(View.VISIBLE);
                mTakePresetView.clearView();
                mTakePresetView.show(data,screenWidth);
                mTakePresetView.setmTakePresetViewCallBack((TakePresetViewCallBack) mViewCallBack);
                ToastUtils.showTopToast(getContext(), getContext().getResources().getString(com.common.R.string.preset_long_guide_text), 1000);
            }
        }
    }
    /**
     * Clears the request flag even when the preset view is not visible, so the next getPresetData
     * call is not blocked.
     */
    public void fullSetPreset(){
        isOpenPresetView = false;
        if (mTakePresetView != null&&mTakePresetView.isShown()) {
            mTakePresetView.setVisibility(View.GONE);
        }
    }
    @Override
    public void cancelPresetView() {
        isOpenPresetView = false;
        mTakePresetView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        } else{
            choicePan(true);
            cameraFunctionShow(true);
        }
    }

    @Override
    public void isC64SView(boolean isC64s) {
        isC64sView = isC64s;
        mHandler.sendEmptyMessage(24);
    }

    @Override
    public void showC64View(boolean isShow) {//c64
        Message msg = mHandler.obtainMessage();
        msg.obj = isShow;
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
    public void isPowerInfo(String value, String status) {
        // The log shows the previous values because it runs before parsing. A non-numeric value
        // makes parseInt throw. Then message 23 is not sent, and if only status is bad, powerValue
        // is already updated.
        LogTools.print("isPowerInfo....powerStatus:"+powerStatus + "------powerValue:"+powerValue);
        powerValue = Integer.parseInt(value);
        powerStatus = Integer.parseInt(status);
        mHandler.sendEmptyMessage(23);
    }

    @Override
    public void relase() {
        if (isOldT) {
            videoSurfaceView.setBackgroundColor(Color.parseColor("#000000"));
            mPanoramaView.setBackgroundColor(Color.parseColor("#000000"));
            videoSurfaceView.setVisibility(View.GONE);
            mPanoramaView.setVisibility(View.GONE);
        }
        releaseReboot();
        // Passing null removes every pending message and callback, including delayed ones. The
        // view callback is dropped afterwards so later calls no longer reach it.
        mHandler.removeCallbacksAndMessages(null);
        setICameraPlayViewCallBack(null);
    }
}
