package vstc.BDRD.mk.cameraplay.view;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.mutipl.MultipleContorller2;
import vstc.BDRD.widgets.mutipl.MultipleContorller2XX;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land_right;

/**
 * Live camera screen. Clicks are handled first by actions that need mViewCallBack, then by
 * controls that need a live stream.
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {
    private Button cruiseBtn;
    private ImageView guideNext;
    protected View guideView;
    protected View landView;
    protected View listenIcon;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private FisheyeRenderer mFisheyeRenderer;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    private TakePanDialog mTakePanDialog;
    protected TakePanView mTakePanView;
    private TakeRouteDialog mTakeRouteDialog;
    protected TakeRouteView mTakeRouteView;
    protected int mVideoHeight2;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    private MultipleContorller2 mul_circle_p_shu_ma;
    private MultipleContorller2_land mul_circle_p_shu_ma_land;
    private MultipleContorller2XX mul_circle_p_shu_ma_right;
    private MultipleContorller2_land_right multipleContorller2_land_right;
    private Button picturesBtn;
    protected View recordTimeView;
    protected Chronometer recordTimer;
    private RelativeLayout rl_video_switch;
    private RelativeLayout rl_video_switch_vertical;
    protected TextView speedTv;
    protected Button takeLightBtn;
    protected Button takeListenBtn;
    protected Button takeRedBtn;
    protected Button takeSirenBtn;
    protected Button takeSpeakBtn;
    protected Button takeVideoBtn;
    private MyCameraPlayVideoSurface videoSurfaceView;

    /**
     * Quality choices for changeLandQuilityTv. Each portrait text view and its landscape twin map
     * to the same value.
     */
    private enum QVGA_SWITCH {
        qvga_super,
        qvga,
        vga,
        lvga,
        no
    }

    protected boolean isVrCameraView = false;
    protected boolean isFullSecreen = false;
    protected boolean isLiving = false;
    protected boolean isBackOrent = false;
    protected boolean isOldT = false;
    protected boolean isPictureCameraView = false;
    protected boolean cancelEcho = false;
    protected boolean isC64sView = false;
    protected boolean isShowPrivacy = false;
    /**
     * Whether listening was on before speak forced it on in echo-cancel mode.
     */
    protected boolean cancelEchoSaveListen = false;
    protected boolean isOpenLaser = false;
    private Bitmap oldTbitmap = null;
    protected int privatePosition = 0;
    /**
     * Reference time for the speak tip: a click within 1000 ms of it shows the tip.
     */
    private long touchSpeakBtnTime = 0;
    protected boolean isLaser = false;
    /**
     * Stays at -1 until a zoom level button is pressed.
     */
    private int zoomMulCmd = -1;
    ArrayList<View> guideList = new ArrayList<>();
    protected Handler mHandler;
    protected int screenHeight;

    @Override
    public void onClick(View v) {
        ICameraPlayViewCallBack iCameraPlayViewCallBack = this.mViewCallBack;
        if (iCameraPlayViewCallBack != null) {
            switch (v.getId()) {
                // Back closes panels before leaving the screen: the route view first, then the pan
                // view. backFinish is called only when neither panel is showing.
                case R.id.back_btn:
                    TakeRouteView takeRouteView = this.mTakeRouteView;
                    if (takeRouteView == null || !takeRouteView.isShown()) {
                        TakePanView takePanView = this.mTakePanView;
                        if (takePanView != null && takePanView.isShown()) {
                            cancelPanView();
                            break;
                        } else if (this.mViewCallBack != null) {
                            this.mViewCallBack.backFinish();
                            break;
                        }
                        break;
                    } else {
                        cancelRouteView();
                        break;
                    }
                case R.id.back_btn_land:
                    // Zoom is reset to 1 on the surface and all four zoom controls before leaving
                    // full screen. The try block keeps a failure here from blocking the layout
                    // change below.
                    try {
                        this.videoSurfaceView.setScale(Float.valueOf(1.0f));
                        MyCameraPlayVideoSurface landSurface = this.videoSurfaceView;
                        MyCameraPlayVideoSurface landSurfaceAlias = this.videoSurfaceView;
                        landSurface.setRenderMode(0);
                        this.mul_circle_p_shu_ma.setProgress(1);
                        this.mul_circle_p_shu_ma_right.setProgress(1);
                        this.mul_circle_p_shu_ma_land.setProgress(1);
                        this.multipleContorller2_land_right.setProgress(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ICameraPlayView.ICameraPlayViewCallBack landCallBack = this.mViewCallBack;
                    if (landCallBack != null) {
                        // With isBackOrent set, landscape back finishes the screen instead of
                        // returning to portrait. The zoom reset above has still happened.
                        if (!this.isBackOrent) {
                            this.isFullSecreen = false;
                            landCallBack.changeFullSecreen(this.isFullSecreen);
                            if (this.isVrCameraView) {
                                Message landVrMessage = this.mHandler.obtainMessage();
                                landVrMessage.what = 11;
                                // The VR view gets half the screen height, for example 1920 gives
                                // 960. Other views get mVideoHeight2 with arg1 set to -1.
                                landVrMessage.arg2 = this.screenHeight / 2;
                                landVrMessage.sendToTarget();
                            } else {
                                Message landMessage = this.mHandler.obtainMessage();
                                landMessage.what = 11;
                                landMessage.arg1 = -1;
                                landMessage.arg2 = this.mVideoHeight2;
                                landMessage.sendToTarget();
                            }
                            this.landView.setVisibility(8);
                            changeLandViewId(false);
                            showVideoViewTips(true);
                            // Any pending message 18 is removed before a new one is queued 4000 ms
                            // later, so at most one stays pending.
                            this.mHandler.removeMessages(18);
                            this.mHandler.sendEmptyMessageDelayed(18, 4000);
                            break;
                        } else {
                            landCallBack.backFinish();
                            break;
                        }
                    }
                    break;
                case R.id.camera_full_screen_btn:
                    try {
                        this.videoSurfaceView.setScale(Float.valueOf(1.0f));
                        MyCameraPlayVideoSurface fullSurface = this.videoSurfaceView;
                        MyCameraPlayVideoSurface fullSurfaceAlias = this.videoSurfaceView;
                        fullSurface.setRenderMode(0);
                        this.mul_circle_p_shu_ma.setProgress(1);
                        this.mul_circle_p_shu_ma_right.setProgress(1);
                        this.mul_circle_p_shu_ma_land.setProgress(1);
                        this.multipleContorller2_land_right.setProgress(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showVideoViewTips(false);
                    this.isFullSecreen = true;
                    // Same rule as above: cancel the pending message 18 before queuing a new one.
                    this.mHandler.removeMessages(18);
                    if (this.isFullSecreen) {
                        Message fullMessage = this.mHandler.obtainMessage();
                        fullMessage.what = 11;
                        fullMessage.arg1 = -1;
                        fullMessage.arg2 = -1;
                        fullMessage.sendToTarget();
                    }
                    // No null check is needed here, because this block runs only when the callback
                    // was non-null.
                    this.mViewCallBack.changeFullSecreen(this.isFullSecreen);
                    this.landView.setVisibility(0);
                    changeLandViewId(true);
                    this.mHandler.sendEmptyMessageDelayed(18, 4000);
                    break;
                case R.id.cameraplay_quility_land_select:
                    this.rl_video_switch.setVisibility(0);
                    break;
                case R.id.cameraplay_quility_vertical_select:
                    this.rl_video_switch_vertical.setVisibility(0);
                    break;
                // Each focus and zoom button sends its command at once, then queues message 15 for
                // 500 ms later. Both focus buttons use arg1 16, while each zoom button uses its
                // own command number as arg1.
                case R.id.focus_icon:
                case R.id.focus_icon_old:
                    this.mViewCallBack.controlC34(19, 1);
                    Message focusMessage = this.mHandler.obtainMessage();
                    focusMessage.what = 15;
                    focusMessage.arg1 = 16;
                    focusMessage.arg2 = 0;
                    this.mHandler.sendMessageDelayed(focusMessage, 500);
                    break;
                // While guide entries remain, the head entry is shown, and the final-hand image is
                // set when exactly one is left. Only once guideList is empty does the guide hide
                // and store false under "guide_hand_show".
                case R.id.guide_next_btn:
                    if (this.guideList.size() > 0) {
                        if (this.guideList.size() == 1) {
                            this.guideNext.setImageResource(R.drawable.guide_hand_next_);
                        }
                        moveGuideHand(this.guideList.get(0));
                        break;
                    } else {
                        this.guideView.setVisibility(8);
                        MySharedPreferenceUtil.putBoolean(getContext(), "guide_hand_show", false);
                        break;
                    }
                case R.id.iv_laser:
                case R.id.iv_laser_land:
                    // The laser request asks for the opposite of isOpenLaser. The flag itself is
                    // not changed here.
                    ICameraPlayView.ICameraPlayViewCallBack laserCallBack = this.mViewCallBack;
                    if (laserCallBack != null) {
                        laserCallBack.setLaserState1(!this.isOpenLaser);
                        break;
                    }
                    break;
                // The inline route view is used only in portrait, and the route dialog only in
                // full screen. In each mode the other button does nothing.
                case R.id.iv_route:
                    if (!this.isFullSecreen) {
                        choicePan(false);
                        cameraFunctionShow(false);
                        this.mTakeRouteView.setVisibility(0);
                        this.mTakeRouteView.show(TakeRouteView.CHOICE_TYPE.no);
                        // mViewCallBack must also implement TakeRouteViewCallBack, or this cast
                        // throws ClassCastException.
                        this.mTakeRouteView.setmTakePanDialogCallBackCallBackCallBack((TakeRouteViewCallBack) this.mViewCallBack);
                        break;
                    }
                    break;
                case R.id.iv_route_land:
                    if (this.isFullSecreen) {
                        showVideoViewTips(false);
                        // The dialog is created on first use and reused afterwards, so it keeps
                        // the callback given at creation.
                        if (this.mTakeRouteDialog == null) {
                            this.mTakeRouteDialog = new TakeRouteDialog(getContext(), (TakeRouteViewCallBack) this.mViewCallBack);
                        }
                        this.mTakeRouteDialog.showAtLocation(this, TakeRouteView.CHOICE_TYPE.no);
                        break;
                    }
                    break;
                case R.id.no_focus_icon:
                case R.id.no_focus_icon_old:
                    this.mViewCallBack.controlC34(20, 1);
                    Message noFocusMessage = this.mHandler.obtainMessage();
                    noFocusMessage.what = 15;
                    noFocusMessage.arg1 = 16;
                    noFocusMessage.arg2 = 0;
                    this.mHandler.sendMessageDelayed(noFocusMessage, 500);
                    break;
                case R.id.no_zoom_icon:
                case R.id.no_zoom_icon_old:
                case R.id.no_zoom_icon_p:
                    this.mViewCallBack.controlC34(17, 1);
                    Message noZoomMessage = this.mHandler.obtainMessage();
                    noZoomMessage.what = 15;
                    noZoomMessage.arg1 = 17;
                    noZoomMessage.arg2 = 0;
                    this.mHandler.sendMessageDelayed(noZoomMessage, 500);
                    break;
                case R.id.preset_guide_layout:
                    guidePreset(false);
                    break;
                case R.id.rl_video_switch:
                    this.rl_video_switch.setVisibility(8);
                    break;
                // Sub button: if listening is on, it is switched off through the listen handler
                // and true is reported. Otherwise speak is switched off if it is on, and false is
                // reported. The nested onClick changes a button only when isLiving is set and the
                // permission check passes.
                case R.id.sub_icon:
                    if (this.mViewCallBack != null) {
                        boolean z;
                        if (this.takeListenBtn.isSelected()) {
                            onClick(this.takeListenBtn);
                            z = true;
                        } else {
                            if (this.takeSpeakBtn.isSelected()) {
                                onClick(this.takeSpeakBtn);
                            }
                            z = false;
                        }
                        this.mViewCallBack.clickSubBtn(z);
                        break;
                    }
                    break;
                case R.id.tfcard_btn:
                case R.id.tfcard_btn1:
                    ICameraPlayView.ICameraPlayViewCallBack tfCallBack = this.mViewCallBack;
                    if (tfCallBack != null) {
                        tfCallBack.openTFVideo();
                        break;
                    }
                    break;
                case R.id.tv_lvga:
                case R.id.tv_lvga2:
                    changeLandQuilityTv(QVGA_SWITCH.lvga, true);
                    break;
                case R.id.tv_qvga:
                case R.id.tv_qvga2:
                    changeLandQuilityTv(QVGA_SWITCH.qvga, true);
                    break;
                case R.id.tv_qvga_super:
                case R.id.tv_qvga_super2:
                    changeLandQuilityTv(QVGA_SWITCH.qvga_super, true);
                    break;
                case R.id.tv_vga:
                case R.id.tv_vga2:
                    changeLandQuilityTv(QVGA_SWITCH.vga, true);
                    break;
                case R.id.videoSurface:
                    // Tapping the video toggles the tips, using the speed label's visibility as
                    // the current state.
                    showVideoViewTips(!this.speedTv.isShown());
                    break;
                case R.id.yun_btn:
                case R.id.yun_btn1:
                    ICameraPlayView.ICameraPlayViewCallBack yunCallBack = this.mViewCallBack;
                    if (yunCallBack != null) {
                        yunCallBack.openYunVideo();
                        break;
                    }
                    break;
                // Each zoom button sets zoomMulCmd to its own level, 1 to 5, updates the zoom
                // view, then sends that level if a callback is present. Pressing the same level
                // again resends it.
                case R.id.zoom1_icon:
                    if (this.zoomMulCmd != 1) {
                        this.zoomMulCmd = 1;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom1CallBack = this.mViewCallBack;
                    if (zoom1CallBack != null) {
                        zoom1CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom2_icon:
                    if (this.zoomMulCmd != 2) {
                        this.zoomMulCmd = 2;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom2CallBack = this.mViewCallBack;
                    if (zoom2CallBack != null) {
                        zoom2CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom3_icon:
                    if (this.zoomMulCmd != 3) {
                        this.zoomMulCmd = 3;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom3CallBack = this.mViewCallBack;
                    if (zoom3CallBack != null) {
                        zoom3CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom4_icon:
                    if (this.zoomMulCmd != 4) {
                        this.zoomMulCmd = 4;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom4CallBack = this.mViewCallBack;
                    if (zoom4CallBack != null) {
                        zoom4CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom5_icon:
                    if (this.zoomMulCmd != 5) {
                        this.zoomMulCmd = 5;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom5CallBack = this.mViewCallBack;
                    if (zoom5CallBack != null) {
                        zoom5CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom_icon:
                case R.id.zoom_icon_old:
                case R.id.zoom_icon_p:
                    this.mViewCallBack.controlC34(18, 1);
                    Message zoomMessage = this.mHandler.obtainMessage();
                    zoomMessage.what = 15;
                    zoomMessage.arg1 = 18;
                    zoomMessage.arg2 = 0;
                    this.mHandler.sendMessageDelayed(zoomMessage, 500);
                    break;
            }
        }
        // This block runs whether or not the callback block above ran. Its ids do not overlap that
        // block's ids, so each click is handled by at most one of them. These buttons respond only
        // while isLiving is set.
        if (this.isLiving) {
            switch (v.getId()) {
                case R.id.camera_cruise_btn:
                    // The selected state is toggled first, and every branch below reads the new
                    // state.
                    this.cruiseBtn.setSelected(!this.cruiseBtn.isSelected());
                    if (!this.isPictureCameraView) {
                        if (this.cruiseBtn.isSelected()) {
                            // If get180Open is non-zero, doubleClick is called on the panorama
                            // view before the cruise starts.
                            if (this.mFisheyeRenderer.get180Open() != 0) {
                                this.mPanoramaView.doubleClick();
                            }
                            this.mFisheyeRenderer.StartCruise();
                            return;
                        }
                        this.mFisheyeRenderer.StopCruise();
                        return;
                    } else if (this.cruiseBtn.isSelected()) {
                        // The expanded view is required for cruising on the C61S renderer, so it
                        // is switched on first if needed.
                        if (!this.mFisheyeC61SRenderer.IsExpandView()) {
                            this.mFisheyeC61SRenderer.setExpandView(true);
                        }
                        this.mFisheyeC61SRenderer.StartCruise();
                        return;
                    } else {
                        this.mFisheyeC61SRenderer.StopCruise();
                        return;
                    }
                case R.id.camera_pictures_btn:
                    this.picturesBtn.setSelected(!this.picturesBtn.isSelected());
                    // If draw type 4 is already set with a position other than -1, only the
                    // position toggles: selected gives -1 and unselected gives 0. Otherwise the
                    // draw type itself switches between 4 and 0.
                    if (this.mFisheyeC61SRenderer.getDrawViewType() == 4 && this.mFisheyeC61SRenderer.GetDrawPosition() != -1) {
                        this.mFisheyeC61SRenderer.SetDrawPosition(this.picturesBtn.isSelected() ? -1 : 0);
                        return;
                    } else {
                        this.mFisheyeC61SRenderer.SetDrawViewType(this.picturesBtn.isSelected() ? 4 : 0);
                        return;
                    }
                default:
                    switch (v.getId()) {
                        case R.id.take_light_btn:
                            this.takeLightBtn.setSelected(!this.takeLightBtn.isSelected());
                            this.mViewCallBack.takeLight(this.takeLightBtn.isSelected());
                            return;
                        case R.id.take_listen_btn:
                            ICameraPlayView.ICameraPlayViewCallBack listenCallBack = this.mViewCallBack;
                            // A true result stops the click before the button toggles, so neither
                            // the state nor the callback changes.
                            if (listenCallBack != null && listenCallBack.checkPermission_forView("android.permission.RECORD_AUDIO")) {
                                return;
                            }
                            this.takeListenBtn.setSelected(!this.takeListenBtn.isSelected());
                            if (this.takeListenBtn.isSelected()) {
                                // Listening and plain speaking are exclusive here. Turning listen
                                // on first turns speak off, restores the listen animation as the
                                // icon background and reports speak off with mode 0.
                                if (this.takeSpeakBtn.isSelected()) {
                                    this.listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                    this.takeSpeakBtn.setSelected(false);
                                    this.mViewCallBack.takeSpeak(this.takeSpeakBtn.isSelected(), 0);
                                }
                                this.listenIcon.setVisibility(0);
                                try {
                                    ((AnimationDrawable) this.listenIcon.getBackground()).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Leaving listen clears the saved pre-speak listen state, so a
                                // later speak-off will not restore listening.
                                this.cancelEchoSaveListen = false;
                                this.listenIcon.setVisibility(8);
                                try {
                                    if (((AnimationDrawable) this.listenIcon.getBackground()).isRunning()) {
                                        ((AnimationDrawable) this.listenIcon.getBackground()).stop();
                                        ((AnimationDrawable) this.listenIcon.getBackground()).selectDrawable(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ICameraPlayView.ICameraPlayViewCallBack listenResultCallBack = this.mViewCallBack;
                            if (listenResultCallBack != null) {
                                listenResultCallBack.takeListen(this.takeListenBtn.isSelected());
                                return;
                            }
                            return;
                        case R.id.take_pan_btn:
                            // The locale is applied before the pan dialog may be built, so its
                            // texts use the current language.
                            LocaleUtils.initLan(getContext());
                            if (this.isFullSecreen) {
                                showVideoViewTips(false);
                            }
                            // The pan dialog is created even in portrait and is reused on later
                            // clicks. mViewCallBack must implement TakePanViewCallBack.
                            if (this.mTakePanDialog == null) {
                                this.mTakePanDialog = new TakePanDialog(getContext(), (TakePanViewCallBack) this.mViewCallBack);
                            }
                            // In portrait the inline pan view opens and the laser state is
                            // requested, so it can refresh. In full screen the dialog opens
                            // instead, without the laser arguments.
                            if (!this.isFullSecreen) {
                                choicePan(false);
                                this.mTakePanView.setVisibility(0);
                                this.mTakePanView.show(this.isC64sView, this.privatePosition, this.isShowPrivacy, this.isLaser, this.isOpenLaser);
                                this.mTakePanView.setmTakePanDialogCallBackCallBackCallBack((TakePanViewCallBack) this.mViewCallBack);
                                cameraFunctionShow(false);
                                ICameraPlayView.ICameraPlayViewCallBack panCallBack = this.mViewCallBack;
                                if (panCallBack != null) {
                                    panCallBack.getLaserState();
                                    return;
                                }
                                return;
                            }
                            this.mTakePanDialog.showAtLocation(this.isC64sView, this, this.privatePosition, this.isShowPrivacy);
                            return;
                        case R.id.take_photo_btn:
                            // On the old-T path oldTbitmap is passed, which stays null unless set
                            // elsewhere.
                            if (this.isOldT) {
                                ICameraPlayView.ICameraPlayViewCallBack oldTPhotoCallBack = this.mViewCallBack;
                                if (oldTPhotoCallBack != null) {
                                    oldTPhotoCallBack.takePhoto(this.oldTbitmap);
                                }
                            } else {
                                ICameraPlayView.ICameraPlayViewCallBack photoCallBack = this.mViewCallBack;
                                if (photoCallBack != null) {
                                    photoCallBack.takePhoto();
                                }
                            }
                            // Message 12 and both toasts are sent even if no callback took the
                            // photo.
                            this.mHandler.sendEmptyMessage(12);
                            Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takepic_ok), 0).show();
                            Toast.makeText(getContext(), getResources().getString(com.common.R.string.success_save_to_sd), 1).show();
                            return;
                        default:
                            switch (v.getId()) {
                                case R.id.take_red_btn:
                                    this.takeRedBtn.setSelected(!this.takeRedBtn.isSelected());
                                    this.mViewCallBack.takeRed(this.takeRedBtn.isSelected());
                                    return;
                                case R.id.take_siren_btn:
                                    this.takeSirenBtn.setSelected(!this.takeSirenBtn.isSelected());
                                    this.mViewCallBack.takeSiren(this.takeSirenBtn.isSelected());
                                    return;
                                // Two speak modes. With cancelEcho set, the button toggles here
                                // and listening is tied to it. Otherwise the button is never
                                // toggled by a click: at most a centred tip is shown, and only
                                // when the click comes within 1000 ms after touchSpeakBtnTime.
                                case R.id.take_speak_btn:
                                    LogTools.debug("play", "onclick speak cancelEcho=" + this.cancelEcho + ", speak=" + this.takeSpeakBtn.isSelected() + ", listen=" + this.takeListenBtn.isSelected() + ", mViewCallBack=" + this.mViewCallBack);
                                    ICameraPlayView.ICameraPlayViewCallBack speakCallBack = this.mViewCallBack;
                                    if (speakCallBack != null && speakCallBack.checkPermission_forView("android.permission.RECORD_AUDIO")) {
                                        return;
                                    }
                                    if (this.cancelEcho) {
                                        this.takeSpeakBtn.setSelected(!this.takeSpeakBtn.isSelected());
                                        if (this.takeSpeakBtn.isSelected()) {
                                            // Remember whether listening was on before speaking,
                                            // so that turning speak off can restore it. If it was
                                            // off, listening is forced on for the length of the
                                            // talk.
                                            this.cancelEchoSaveListen = this.takeListenBtn.isSelected();
                                            if (!this.takeListenBtn.isSelected()) {
                                                this.takeListenBtn.setSelected(true);
                                                this.mViewCallBack.takeListen(this.takeListenBtn.isSelected());
                                            } else {
                                                this.listenIcon.setVisibility(0);
                                            }
                                            // Lock the listen button in both the portrait and
                                            // landscape layouts while speaking, so listening
                                            // cannot be dropped mid-talk. Both are unlocked again
                                            // when speak turns off.
                                            this.landView.findViewById(R.id.take_listen_btn).setClickable(false);
                                            this.takeListenBtn.setClickable(false);
                                            this.listenIcon.setBackgroundResource(R.drawable.double_speak);
                                            this.listenIcon.setVisibility(0);
                                        } else {
                                            this.listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                            this.takeListenBtn.setClickable(true);
                                            this.landView.findViewById(R.id.take_listen_btn).setClickable(true);
                                            // Listening was only on because speak forced it, so
                                            // turn it off again. If it was on before speaking,
                                            // keep it and restart its animation.
                                            if (!this.cancelEchoSaveListen) {
                                                this.listenIcon.setVisibility(8);
                                                this.takeListenBtn.setSelected(false);
                                                this.mViewCallBack.takeListen(this.takeListenBtn.isSelected());
                                            } else {
                                                try {
                                                    ((AnimationDrawable) this.listenIcon.getBackground()).start();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Mode 1 is sent on this path. The listen button sends 0
                                        // when it turns speak off.
                                        this.mViewCallBack.takeSpeak(this.takeSpeakBtn.isSelected(), 1);
                                        return;
                                    } else if (this.isFullSecreen) {
                                        if (System.currentTimeMillis() - this.touchSpeakBtnTime <= 1000) {
                                            Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), 1);
                                            toast.setGravity(17, 0, 0);
                                            toast.show();
                                            return;
                                        }
                                        return;
                                    } else if (System.currentTimeMillis() - this.touchSpeakBtnTime <= 1000) {
                                        Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), 1);
                                        toast.setGravity(17, 0, 0);
                                        toast.show();
                                        return;
                                    } else {
                                        return;
                                    }
                                default:
                                    switch (v.getId()) {
                                        case R.id.take_video_btn:
                                            this.takeVideoBtn.setSelected(!this.takeVideoBtn.isSelected());
                                            if (this.takeVideoBtn.isSelected()) {
                                                this.recordTimeView.setVisibility(0);
                                                // The chronometer base is reset to now, so each
                                                // recording counts up from zero.
                                                this.recordTimer.setBase(SystemClock.elapsedRealtime());
                                                this.recordTimer.start();
                                                Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_begin), 1).show();
                                            } else {
                                                this.recordTimer.stop();
                                                this.recordTimeView.setVisibility(8);
                                                Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_end) + getResources().getString(com.common.R.string.susave_video_to_sd), 1).show();
                                            }
                                            // The recording state goes to the callback only after
                                            // the timer and toast have been updated.
                                            ICameraPlayView.ICameraPlayViewCallBack videoCallBack = this.mViewCallBack;
                                            if (videoCallBack != null) {
                                                videoCallBack.takeVideo(this.takeVideoBtn.isSelected());
                                                return;
                                            }
                                            return;
                                        default:
                                            return;
                                    }
                            }
                    }
            }
        }
    }
}
