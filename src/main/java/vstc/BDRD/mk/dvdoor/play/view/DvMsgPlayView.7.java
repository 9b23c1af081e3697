package vstc.BDRD.mk.dvdoor.play.view;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.widgets.common.ExitLoginDialog;

/**
 * Play screen for a pushed doorbell message: handles clicks on the play controls
 * and posts content and video type updates to the handler.
 */
public class DvMsgPlayView extends AbsBaseView
        implements IDvPushPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack

{
    protected Handler mHandler;
    protected IDvPushPlayActivity mActivity;

    private FisheyeRenderer mFisheyeRenderer;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;


    protected View landView;
    protected View recordTimeView;
    protected Chronometer recordTimer;
    protected Button takeVideoBtn;
    protected Button takeSpeakBtn;
    protected Button takeListenBtn;
    protected Button takeRedBtn;
    protected Button takeSirenBtn;
    protected Button takeLightBtn;
    private ImageView fullscreenBtn;
    protected View listenIcon;
    protected TextView speedTv;
    private Button cruiseBtn;
    private Button picturesBtn;
    protected TakePanView mTakePanView;
    protected View guideView;
    private ImageView guideNext;

    protected ImageView tf_pause;
    protected TextView tv_qvga_super2;
    protected TextView tv_qvga2;
    protected TextView tv_vga2;
    protected TextView tv_lvga2;
    private ImageView tf_info_land_top_back;
    private RelativeLayout video_btn;
    private ImageView sub_icon;
    private ImageView delete_icon;
    private RelativeLayout yun_video_btn;
    private ImageView yun_btn;
    private RelativeLayout tf_video_btn;
    protected boolean isFullSecreen = false;
    protected boolean isLiving = false;

    protected boolean isBackOrent = false;
    protected boolean isOldT = false;
    protected boolean isPictureCameraView = false;

    protected boolean cancelEcho = false;
    protected boolean cancelEchoSaveListen = false;

    private Bitmap oldTbitmap = null;
    private long touchSpeakBtnTime = 0;

    private MyPanoramaCameraVideoSurface mPanoramaView;
    private boolean pauseFlag;
    private SeekBar tf_progressBar;

    @Override
    public void onClick(View v) {
        if (null != mActivity) {
            switch (v.getId()) {
                // If loading, the click is ignored. Otherwise there is no break, so it falls
                // through to the full-screen switch below.
                case R.id.imageFullScreen:
                    if(isLoading()){
                        return;
                    }
                case R.id.camera_full_screen_btn:
                    if (null == mActivity) {
                        return;
                    }
                    switchVideoSecreen(true);
                    break;
                case R.id.videoSurface:
                    showVideoViewTips(isFullSecreen, !speedTv.isShown());
                    break;
                case R.id.back_btn:
                    // Back closes an open pan view first. Only when none is showing does it finish
                    // the screen.
                    if (null != mTakePanView && mTakePanView.isShown()) {
                        cancelPanView();
                        return;
                    } else if (null != mActivity) {
                        mActivity.backFinish();
                    }
                    break;
                case R.id.back_btn_land:
                    if (null == mActivity) return;
                    // When isBackOrent is set, landscape back leaves the screen instead of
                    // returning to portrait.
                    if (isBackOrent) {
                        mActivity.backFinish();
                    } else {
                        switchVideoSecreen(false);
                    }
                    break;
                case R.id.cameraplay_quility_vertical_select:
                    videoSwitchLayoutShow_Port(true);
                    break;
                case R.id.cameraplay_quility_land_select:
                    videoSwitchLayoutShow_Land(true);
                    break;
                // The portrait and landscape quality labels map to the same setting.
                case R.id.tv_qvga_super2:
                case R.id.tv_qvga_super:
                    changeLandQuilityTv(QVGA_SWITCH.qvga_super, true);
                    break;
                case R.id.tv_qvga2:
                case R.id.tv_qvga:
                    changeLandQuilityTv(QVGA_SWITCH.qvga, true);
                    break;
                case R.id.tv_lvga2:
                case R.id.tv_lvga:
                    changeLandQuilityTv(QVGA_SWITCH.lvga, true);
                    break;
                case R.id.tv_vga2:
                case R.id.tv_vga:
                    changeLandQuilityTv(QVGA_SWITCH.vga, true);
                    break;
                case R.id.zoom1_icon:
                    // The zoom view is redrawn only when the multiple actually changes, so repeat
                    // taps do nothing.
                    if (zoomMultiple != ZOOM_MULTIPLE.oneMul) {
                        zoomMultiple = ZOOM_MULTIPLE.oneMul;
                        setZoomMultipleView();
                    }
                    break;
                case R.id.zoom2_icon:
                    if (zoomMultiple != ZOOM_MULTIPLE.twoMul) {
                        zoomMultiple = ZOOM_MULTIPLE.twoMul;
                        setZoomMultipleView();
                    }
                    break;
                case R.id.zoom3_icon:
                    if (zoomMultiple != ZOOM_MULTIPLE.threeMul) {
                        zoomMultiple = ZOOM_MULTIPLE.threeMul;
                        setZoomMultipleView();
                    }
                    break;
                case R.id.zoom4_icon:
                    if (zoomMultiple != ZOOM_MULTIPLE.fourMul) {
                        zoomMultiple = ZOOM_MULTIPLE.fourMul;
                        setZoomMultipleView();
                    }
                    break;
                case R.id.yun_btn:
                    mActivity.openYunVideo();
                    break;
                case R.id.yun_video_btn:
                    // The current source is set, the view redrawn, and then the activity told, so
                    // the activity sees the mode the view already shows.
                    mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.YUN;
                    videoPlayCurrentView();
                    if (null != mActivity)
                        mActivity.videoCurrentModel(mVIDEO_PLAY_CURRENT);
                    break;
                case R.id.tfcard_btn:
                    mActivity.openTFVideo();
                    break;
                case R.id.tf_video_btn:
                    mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.TF;
                    videoPlayCurrentView();
                    if (null != mActivity)
                        mActivity.videoCurrentModel(mVIDEO_PLAY_CURRENT);
                    break;

                case R.id.video_btn:
                    mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.VIDEO;
                    videoPlayCurrentView();
                    if (null != mActivity)
                        mActivity.videoCurrentModel(mVIDEO_PLAY_CURRENT);
                    break;
                // The loading indicator and refresh button are hidden as soon as the file request
                // is sent.
                case R.id.yun_loading_refresh:
                    mActivity.getYunFile();
                    findViewById(R.id.yun_loading).setVisibility(View.GONE);
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.GONE);
                    break;
                case R.id.guide_next_btn:
                    // Each tap walks the guide. When one step is left, the icon switches to the
                    // last-step image. With no steps left, the guide is hidden and
                    // "guide_hand_show" is saved as false so it stays off.
                    if(guideList.size()>0) {
                        if(guideList.size()==1){
                            guideNext.setImageResource(R.drawable.guide_hand_next_);
                        }
                        moveGuideHand(guideList.get(0));
                    }else{
                        guideView.setVisibility(GONE);
                        MySharedPreferenceUtil.putBoolean(getContext(),"guide_hand_show",false);
                    }
                    break;
                case R.id.go_open_yun:
                    if(null != mActivity) {
                        mActivity.goOpenYun();
                    }
                    break;
                case R.id.sub_icon:
                    if(null != mActivity) {
                        mActivity.clickSubBtn(false);
                    }
                    break;
                case R.id.delete_icon:
                    // Only a callback with what == 2 deletes the message. Any other value just
                    // closes the dialog. The dialog is opened with type 13.
                    ExitLoginDialog dialog = new ExitLoginDialog(getContext());
                    dialog.setExitLoginCallback(new ExitLoginCallBack() {
                        @Override
                        public void exitLogin(int what, int arg) {
                            switch (what) {
                                case 2:
                                    if (null != mActivity) {
                                        mActivity.msgDelete();
                                    }
                                    break;
                            }
                        }
                    });
                    dialog.showDialog(13);
                    break;
                case R.id.fpv_pause_iv:
                    // At a progress of exactly 10000, the click replays the clip instead of
                    // toggling pause. pauseFlag is left as it was.
                    if (tf_progressBar.getProgress() == 10000) {
                        tf_pause.setImageResource(R.drawable.ic_small_play);
                        mActivity.rePlayVideoTF();
                        return;
                    }
                    // pauseFlag is flipped before the icon is chosen. True shows the pause icon,
                    // and the same value is passed to pauseTF.
                    pauseFlag = !pauseFlag;
                    if (pauseFlag) {
                        tf_pause.setImageResource(R.drawable.ic_small_pause);
                    } else {
                        tf_pause.setImageResource(R.drawable.ic_small_play);
                    }
                    mActivity.pauseTF(pauseFlag);
                    break;
                case R.id.tf_info_land_top_back:
                    // The system bars are made visible again before leaving full screen.
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    switchVideoSecreen(false);
                    break;

                case R.id.no_zoom_icon_old:
                case R.id.no_zoom_icon:
                    // Each lens button sends its command with 1 at once, then queues message 15
                    // with arg2 0 to run 500 ms later. The arg1 sent to the handler is set per
                    // button and is not the command code.
                    mActivity.controlC34(17, 1);
                    Message message11 = mHandler.obtainMessage();
                    message11.what = 15;
                    message11.arg1 = 17;
                    message11.arg2 = 0;
                    mHandler.sendMessageDelayed(message11, 500);
                    break;

                case R.id.zoom_icon_old:
                case R.id.zoom_icon:
                    mActivity.controlC34(18, 1);
                    Message message12 = mHandler.obtainMessage();
                    message12.what = 15;
                    message12.arg1 = 18;
                    message12.arg2 = 0;
                    mHandler.sendMessageDelayed(message12, 500);
                    break;
                case R.id.focus_icon_old:
                case R.id.focus_icon:
                    mActivity.controlC34(19, 1);
                    Message message13 = mHandler.obtainMessage();
                    message13.what = 15;
                    message13.arg1 = 16;
                    message13.arg2 = 0;
                    mHandler.sendMessageDelayed(message13, 500);
                    break;
                case R.id.no_focus_icon_old:
                case R.id.no_focus_icon:
                    mActivity.controlC34(20, 1);
                    Message message14 = mHandler.obtainMessage();
                    message14.what = 15;
                    message14.arg1 = 16;
                    message14.arg2 = 0;
                    mHandler.sendMessageDelayed(message14, 500);
                    break;
            }
        }

        // Capture and audio controls respond only while isLiving is set. Without mActivity, this
        // switch still runs, but several branches call mActivity directly.
        if (isLiving) {
            switch (v.getId()) {
                case R.id.take_photo_btn:
                    // In the isOldT mode the photo is taken from oldTbitmap instead of the live
                    // stream.
                    if (isOldT) {
                        if (null != mActivity) {
                            mActivity.takePhoto(oldTbitmap);
                        }
                    } else {
                        if (null != mActivity) {
                            mActivity.takePhoto();
                        }
                    }

                    // Message 12 and both toasts follow every photo click, without waiting for the
                    // save to finish.
                    mHandler.sendEmptyMessage(12);
                    Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takepic_ok), Toast.LENGTH_SHORT).show();
                    Toast.makeText(getContext(), getResources().getString(com.common.R.string.success_save_to_sd), Toast.LENGTH_LONG).show();

                    break;
                case R.id.take_video_btn:
                    // The button state is flipped first, and the new state decides both the timer
                    // and the value passed to takeVideo.
                    takeVideoBtn.setSelected(!takeVideoBtn.isSelected());
                    if (takeVideoBtn.isSelected()) {
                        recordTimeView.setVisibility(View.VISIBLE);
                        // The chronometer base is reset to now, so every recording counts from
                        // 00:00.
                        recordTimer.setBase(SystemClock.elapsedRealtime());
                        recordTimer.start();
                        Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_begin), Toast.LENGTH_LONG).show();
                    } else {
                        recordTimer.stop();
                        recordTimeView.setVisibility(View.GONE);
                        Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_end) + getResources().getString(com.common.R.string.susave_video_to_sd), Toast.LENGTH_LONG).show();
                    }
                    if (null != mActivity)
                        mActivity.takeVideo(takeVideoBtn.isSelected());
                    break;
                case R.id.take_speak_btn:
                    // Without echo cancelling, this click does not toggle talk. It only shows a
                    // centred tip when it lands within 1000 ms of touchSpeakBtnTime. Both branches
                    // behave the same whatever the screen mode.
                    if (!cancelEcho) {
                        if (isFullSecreen) {
                            if (System.currentTimeMillis() - touchSpeakBtnTime <= 1000) {
                                Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            if (System.currentTimeMillis() - touchSpeakBtnTime <= 1000) {
                                Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    } else {
                        takeSpeakBtn.setSelected(!takeSpeakBtn.isSelected());
                        if (takeSpeakBtn.isSelected()) {
                            // Records whether listening was already on before talk started, so
                            // that ending talk can restore that state instead of always muting.
                            cancelEchoSaveListen = takeListenBtn.isSelected();
                            if (!takeListenBtn.isSelected()) {
                                takeListenBtn.setSelected(true);
                                mActivity.takeListen(true);
                            } else {
                                //若监听已打开，则需要听两边声音
                                listenIcon.setVisibility(View.VISIBLE);

                            }
                            // Listening is locked during talk, in both the portrait and landscape
                            // layouts, so that it can't be switched off while talk depends on it.
                            landView.findViewById(R.id.take_listen_btn).setClickable(false);
                            takeListenBtn.setClickable(false);
                            listenIcon.setBackgroundResource(R.drawable.double_speak);
                            listenIcon.setVisibility(View.VISIBLE);
                        } else {
                            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                            takeListenBtn.setClickable(true);
                            landView.findViewById(R.id.take_listen_btn).setClickable(true);
                            // Listening was off before talk, so it is turned off again. Otherwise
                            // it stays on and the restored listen animation is restarted.
                            if (!cancelEchoSaveListen) {
                                listenIcon.setVisibility(View.GONE);
                                takeListenBtn.setSelected(false);
                                mActivity.takeListen(false);
                            } else {
                                ((AnimationDrawable) listenIcon.getBackground()).start();
                            }
                        }
                        mActivity.takeSpeak(takeSpeakBtn.isSelected(), 1);
                    }
                    break;
                case R.id.take_listen_btn:
                    takeListenBtn.setSelected(!takeListenBtn.isSelected());

                    if (takeListenBtn.isSelected()) {
                        // Turning listening on ends any active talk first, passing 0 as the second
                        // argument, so talk and listening are not both driven from this button.
                        if (takeSpeakBtn.isSelected()) {
                            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                            takeSpeakBtn.setSelected(false);
                            mActivity.takeSpeak(false, 0);
                        }
                        listenIcon.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) listenIcon.getBackground()).start();
                    } else {
                        // A manual listen-off clears the saved state, so a later talk-off won't
                        // bring listening back.
                        cancelEchoSaveListen = false;
                        listenIcon.setVisibility(View.GONE);
                        // Stops the animation and rewinds it to frame 0, so it starts clean next
                        // time.
                        if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                            ((AnimationDrawable) listenIcon.getBackground()).stop();
                            ((AnimationDrawable) listenIcon.getBackground()).selectDrawable(0);
                        }
                    }
                    if (null != mActivity)
                        mActivity.takeListen(takeListenBtn.isSelected());
                    break;
                case R.id.take_pan_btn:
                    // The locale is applied before the pan view or dialog is built.
                    LocaleUtils.initLan(getContext());

                    // In full screen, tips are hidden and the pan dialog is used. In portrait, the
                    // inline pan view is shown instead.
                    if (isFullSecreen) {
                        showVideoViewTips(isFullSecreen, false);
                    }
                    if (!isFullSecreen) {
                        showPanView();
                    } else {
                        showPanDialog();
                    }
                    break;
                case R.id.take_light_btn:
                    // Light, infrared and siren buttons each flip their own state and send the new
                    // value. None of them depends on the others.
                    takeLightBtn.setSelected(!takeLightBtn.isSelected());
                    mActivity.takeLight(takeLightBtn.isSelected());
                    break;
                case R.id.take_red_btn:
                    takeRedBtn.setSelected(!takeRedBtn.isSelected());
                    mActivity.takeRed(takeRedBtn.isSelected());
                    break;
                case R.id.take_siren_btn:
                    takeSirenBtn.setSelected(!takeSirenBtn.isSelected());
                    mActivity.takeSiren(takeSirenBtn.isSelected());
                    break;

                case R.id.camera_cruise_btn:
                    cruiseBtn.setSelected(!cruiseBtn.isSelected());
                    if (!isPictureCameraView) {
                        if (cruiseBtn.isSelected()) {
                            // If get180Open reports non-zero, doubleClick runs before the cruise
                            // starts.
                            if (mFisheyeRenderer.get180Open() != 0) {
                                mPanoramaView.doubleClick();
                            }
                            mFisheyeRenderer.StartCruise();
                        } else {
                            mFisheyeRenderer.StopCruise();
                        }
                    } else {
                        if (cruiseBtn.isSelected()) {
                            // The expanded view is switched on before cruising if it isn't
                            // already.
                            if (!mFisheyeC61SRenderer.IsExpandView()) {
                                mFisheyeC61SRenderer.setExpandView(true);
                            }
                            mFisheyeC61SRenderer.StartCruise();
                        } else {
                            mFisheyeC61SRenderer.StopCruise();
                        }
                    }

                    break;
                case R.id.camera_pictures_btn:
                    picturesBtn.setSelected(!picturesBtn.isSelected());
                    // With draw type 4 and a position other than -1, the toggle only sets the
                    // position: -1 when selected, 0 when not. It then breaks without changing the
                    // view type.
                    if (mFisheyeC61SRenderer.getDrawViewType() == 4) {
                        int drawPos = mFisheyeC61SRenderer.GetDrawPosition();
                        if (drawPos != -1) {
                            int pos = 0;
                            if (picturesBtn.isSelected()) {
                                pos = -1;
                            }
                            mFisheyeC61SRenderer.SetDrawPosition(pos);
                            break;
                        }
                    }

                    // Any other case switches the view type to 4 when selected and to 0 when not.
                    mFisheyeC61SRenderer.SetDrawViewType(picturesBtn.isSelected() ? 4 : 0);
                    break;
            }
        }
    }

    private long clickChnageTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For one second after clickChnageTime, every touch is swallowed before it reaches any
        // child. While the field stays 0, the difference is the full epoch time, so nothing is
        // blocked.
        if (System.currentTimeMillis() - clickChnageTime < 1000)
            return false;
        return super.dispatchTouchEvent(ev);
    }

    ArrayList<View> guideList;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Message 14 is handled at once and message 18 about 4 s after attach.
        mHandler.sendEmptyMessage(14);
        mHandler.sendEmptyMessageDelayed(18,4000);
        // Replays a click on the full-screen button. The usual checks apply, so nothing happens
        // unless mActivity was set before attach.
        if (isBackOrent) {
            onClick(fullscreenBtn);
        }
    }

    @Override
    public void setICameraPlayViewCallBack(IDvPushPlayActivity cameraPlayActivity) {
        this.mActivity = cameraPlayActivity;
    }

    @Override
    public void setContent(String name,String content,String date){
        // The handler receives the three strings in a map under the fixed keys "name", "content"
        // and "date". Any of them may be null.
        Message message = mHandler.obtainMessage();
        message.what = 44;
        HashMap hashMap = new HashMap();
        hashMap.put("name",name);
        hashMap.put("content",content);
        hashMap.put("date",date);
        message.obj = hashMap;
        message.sendToTarget();
    }

    private DvConfig.VIDEO_CHOICE mVIDEO_CHOICE;
    @Override
    public void canSelectVideoType(DvConfig.VIDEO_CHOICE mVIDEO_CHOICE) {
        // The field is written before the message is posted, so the handler reads the newest
        // value. Two calls made before it runs both see the second value.
        this.mVIDEO_CHOICE = mVIDEO_CHOICE;
        Message message = mHandler.obtainMessage();
        message.what = 45;
        message.sendToTarget();
    }

    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT;
    @Override
    public void videoCurrentView(DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT) {
        // Same ordering as canSelectVideoType: the mode is stored first, then message 46 asks the
        // handler to redraw.
        this.mVIDEO_PLAY_CURRENT = mVIDEO_PLAY_CURRENT;
        Message message = mHandler.obtainMessage();
        message.what = 46;
        message.sendToTarget();
    }

    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no
    }

    private enum ZOOM_MULTIPLE {
        oneMul, twoMul, threeMul, fourMul, no
    }

    private ZOOM_MULTIPLE zoomMultiple;
    private TextView tv_qvga_super;
    private TextView tv_qvga;
    private TextView tv_vga;
    private TextView tv_lvga;

}
