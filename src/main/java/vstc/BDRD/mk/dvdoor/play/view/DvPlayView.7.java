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
import android.widget.TextView;
import android.widget.Toast;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import vstc.BDRD.client.R;
import vstc.BDRD.dialog.Dv1AnswerDialog;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;

/**
 * The play screen for the DV device. It turns button taps into calls on IDvPlayActivity and keeps
 * the selected state of each toggle button.
 */
public class DvPlayView extends AbsBaseView implements IDvPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {
    private ImageView camera_set_btn_land;
    private ImageView cameraplay_info_speak_iv;
    private ImageView cameraplay_info_yun_iv;
    private Button cruiseBtn;
    private ImageView guideNext;
    protected View guideView;
    protected View landView;
    protected View listenIcon;
    protected IDvPlayActivity mActivity;
    private Dv1AnswerDialog mDv1AnswerDialog;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private FisheyeRenderer mFisheyeRenderer;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    protected TakePanView mTakePanView;
    private Button picturesBtn;
    protected View recordTimeView;
    protected Chronometer recordTimer;
    protected TextView selectQTV;
    private ImageView sub_icon;
    protected Button takeLightBtn;
    protected Button takeListenBtn;
    protected Button takeRedBtn;
    protected Button takeSirenBtn;
    protected Button takeSpeakBtn;
    protected Button takeVideoBtn;
    private TextView tv_lvga;
    protected TextView tv_lvga2;
    private TextView tv_qvga;
    protected TextView tv_qvga2;
    private TextView tv_qvga_super;
    protected TextView tv_qvga_super2;
    private TextView tv_vga;
    protected TextView tv_vga2;
    private ImageView yun_btn;
    /**
     * The listen and speak buttons rely on cancelEcho and cancelEchoSaveListen.
     * cancelEchoSaveListen holds whether listening was on before speaking began.
     */
    protected boolean isFullSecreen = true, isLiving = false, isOldT = false, isPictureCameraView = false, cancelEcho = false, cancelEchoSaveListen = false;
    private Bitmap oldTbitmap = null;
    private long touchSpeakBtnTime = 0L;
    private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;
    ArrayList<View> guideList = new ArrayList<>();
    private long clickChnageTime = 0L;
    protected Handler mHandler;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mHandler must already be assigned when the view is attached. Message 14 goes out at once
        // and 18 after 4000 ms.
        mHandler.sendEmptyMessage(14);
        mHandler.sendEmptyMessageDelayed(18, 4000);
    }
    @Override
    public void onClick(View v) {
        if (mActivity != null) {
            switch (v.getId()) {
                case R.id.back_btn:
                    {
                    if (mTakePanView != null && mTakePanView.isShown()) {
                        cancelPanView();
                    } else {
                    if (mActivity != null) {
                    mActivity.backFinish();
                    }
                    }
                    break;
                    }
                case R.id.back_btn_land:
                case R.id.rl_back_layout: {
                    if (mActivity == null) break;
                    mActivity.backFinish();
                    break;
                }
                case R.id.camera_full_screen_btn: {
                    break;
                }
                case R.id.camera_set_btn_land:
                case R.id.sub_icon: {
                    // Before the sub action, whichever of listen or speak is on is switched off by
                    // re-entering onClick, which toggles it only while isLiving. Listen is checked
                    // first. isSoundOpen is true only when listening was the one on.
                    if (mActivity == null) break;
                    boolean isSoundOpen = false;
                    if (takeListenBtn.isSelected()) {
                        onClick(takeListenBtn);
                        isSoundOpen = true;
                    } else if (takeSpeakBtn.isSelected()) {
                        onClick(takeSpeakBtn);
                    }
                    mActivity.clickSubBtn(isSoundOpen);
                    break;
                }
                case R.id.cameraplay_info_speak_iv:
                    // The dialog is created once and reused. Its listener is replaced on every
                    // tap. An empty reply sends nothing and shows no toast. The toast appears even
                    // when mActivity is null.
                    if(mDv1AnswerDialog ==null){
                        mDv1AnswerDialog=new Dv1AnswerDialog(getContext());
                    }
                    if(!mDv1AnswerDialog.isShowing()){
                        mDv1AnswerDialog.show();
                    }
                    mDv1AnswerDialog.setOkListenner(new Dv1AnswerDialog.ActionListenner() {
                        @Override
                        public void yes(String str) {
                            if(!str.equals("")){
                                if(mActivity!=null){
                                    mActivity.setDvSpeak(str);
                                }
                                ToastUtils.showInThread(getContext(), com.common.R.string.dv1_voice_reply);
                            }
                        }
                    });
                    break;
                case R.id.cameraplay_info_yun_iv:
                    if(mActivity!=null){
                        mActivity.openYunVideo();
                    }
                    break;
                case R.id.videoSurface: {
                    LogTools.debug("play","view video：tips click surface");
                    // The second argument is true only when selectQTV is hidden, so each tap flips
                    // the tips.
                    showVideoViewTips(isFullSecreen, !selectQTV.isShown());
                    break;
                }
                case R.id.guide_next_btn: {
                    // When one entry is left, the hand image switches to its final form before
                    // moving. When the list is empty, the guide is hidden and guide_hand_show is
                    // stored as false.
                    if (guideList.size() > 0) {
                        if (guideList.size() == 1) {
                            guideNext.setImageResource(R.drawable.guide_hand_next_);
                        }
                        moveGuideHand(guideList.get(0));
                    } else {
                        guideView.setVisibility(View.GONE);
                        MySharedPreferenceUtil.putBoolean(getContext(), "guide_hand_show", false);
                    }
                    break;
                }
                case R.id.cameraplay_quility_land_select: {
                    videoSwitchLayoutShow_Land(true);
                    break;
                }
                // The landscape tv0–tv3 ids and both text-view rows map onto the same four
                // qualities: tv3 is qvga_super, tv2 qvga, tv1 vga and tv0 lvga.
                case R.id.cameraplay_quility_land_tv3:
                case R.id.tv_qvga_super:
                case R.id.tv_qvga_super2:
                    changeLandQuilityTv(QVGA_SWITCH.qvga_super, true);
                    break;
                case R.id.cameraplay_quility_land_tv2:
                case R.id.tv_qvga:
                case R.id.tv_qvga2:
                    changeLandQuilityTv(QVGA_SWITCH.qvga, true);
                    break;
                case R.id.cameraplay_quility_land_tv1:
                case R.id.tv_vga:
                case R.id.tv_vga2:
                    changeLandQuilityTv(QVGA_SWITCH.vga, true);
                    break;
                case R.id.cameraplay_quility_land_tv0:
                case R.id.tv_lvga:
                case R.id.tv_lvga2:
                    changeLandQuilityTv(QVGA_SWITCH.lvga, true);
                    break;
                case R.id.yun_btn:
                    if(mActivity!=null)
                    mActivity.openYunVideo();
                    break;
                case R.id.tfcard_btn:
                    if(mActivity!=null)
                        mActivity.openTFVideo();
                    break;
                case R.id.cameraplay_quility_vertical_select:
                    videoSwitchLayoutShow_Port(true);
                    break;
                // C34
                case R.id.zoom_icon:
                case R.id.zoom_icon_old: {
                    mActivity.controlC34(18, 1);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 15;
                    msg.arg1 = 18;
                    msg.arg2 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
                case R.id.focus_icon:
                case R.id.focus_icon_old: {
                    mActivity.controlC34(19, 1);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 15;
                    msg.arg1 = 16;
                    msg.arg2 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
                case R.id.no_focus_icon:
                case R.id.no_focus_icon_old: {
                    mActivity.controlC34(20, 1);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 15;
                    msg.arg1 = 16;
                    msg.arg2 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
                case R.id.no_zoom_icon:
                case R.id.no_zoom_icon_old: {
                    mActivity.controlC34(17, 1);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 15;
                    msg.arg1 = 17;
                    msg.arg2 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
                // The view is refreshed only when the level actually changes. Repeated taps on the
                // current level do nothing.
                case R.id.zoom1_icon: {
                    if (zoomMultiple != ZOOM_MULTIPLE.oneMul) {
                        zoomMultiple = ZOOM_MULTIPLE.oneMul;
                        setZoomMultipleView();
                    }
                    break;
                }
                case R.id.zoom2_icon: {
                    if (zoomMultiple != ZOOM_MULTIPLE.twoMul) {
                        zoomMultiple = ZOOM_MULTIPLE.twoMul;
                        setZoomMultipleView();
                    }
                    break;
                }
                case R.id.zoom3_icon: {
                    if (zoomMultiple != ZOOM_MULTIPLE.threeMul) {
                        zoomMultiple = ZOOM_MULTIPLE.threeMul;
                        setZoomMultipleView();
                    }
                    break;
                }
                case R.id.zoom4_icon: {
                    if (zoomMultiple != ZOOM_MULTIPLE.fourMul) {
                        zoomMultiple = ZOOM_MULTIPLE.fourMul;
                        setZoomMultipleView();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // This switch does not depend on the first one's mActivity check; it runs only while
        // isLiving. Several of its cases call mActivity without checking it for null.
        if (isLiving) {
            switch (v.getId()) {
                case R.id.camera_pictures_btn:
                    picturesBtn.setSelected(!picturesBtn.isSelected());
                    // If the renderer is already in draw type 4 at a real position (not -1), only
                    // the position changes: -1 when selected, 0 when not. Otherwise the draw type
                    // itself switches between 4 and 0.
                    if (mFisheyeC61SRenderer.getDrawViewType() == 4) {
                        int mPosition = mFisheyeC61SRenderer.GetDrawPosition();
                        if (mPosition != -1) {
                            mFisheyeC61SRenderer.SetDrawPosition(picturesBtn.isSelected() ? -1 : 0);
                            break;
                        }
                    }
                    mFisheyeC61SRenderer.SetDrawViewType(picturesBtn.isSelected() ? 4 : 0);
                    break;
                case R.id.camera_cruise_btn:
                    cruiseBtn.setSelected(!cruiseBtn.isSelected());
                    if (!isPictureCameraView) {
                        if (cruiseBtn.isSelected()) {
                            // A panorama double click comes first whenever get180Open() is
                            // non-zero. Cruise is then started on the fisheye renderer.
                            if (mFisheyeRenderer.get180Open() != 0)
                                mPanoramaView.doubleClick();
                            mFisheyeRenderer.StartCruise();
                        } else mFisheyeRenderer.StopCruise();
                    } else {
                        if (cruiseBtn.isSelected()) {
                            // The C61S renderer is switched to its expanded view before cruising,
                            // if it is not expanded already.
                            if (!mFisheyeC61SRenderer.IsExpandView())
                                mFisheyeC61SRenderer.setExpandView(true);
                            mFisheyeC61SRenderer.StartCruise();
                        } else {
                            mFisheyeC61SRenderer.StopCruise();
                        }
                    }
                    break;
                case R.id.take_pan_btn:
                    LocaleUtils.initLan(getContext());
                    // In full screen the tips are hidden and a pan dialog opens. Otherwise the
                    // inline pan view is shown.
                    if (isFullSecreen)
                        showVideoViewTips(isFullSecreen, false);
                    if (!isFullSecreen)
                        showPanView();
                    else
                        showPanDialog();
                    break;
                case R.id.take_photo_btn:
                    // Old-type devices pass oldTbitmap. Message 12 and both toasts follow whatever
                    // takePhoto does.
                    if (isOldT) {
                        if (mActivity != null)
                            mActivity.takePhoto(oldTbitmap);
                    } else {
                        if (mActivity != null)
                            mActivity.takePhoto();
                    }
                    mHandler.sendEmptyMessage(12);
                    Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takepic_ok), Toast.LENGTH_SHORT).show();
                    Toast.makeText(getContext(), getResources().getString(com.common.R.string.success_save_to_sd), Toast.LENGTH_LONG).show();
                    break;
                case R.id.take_video_btn:
                    // The state is flipped first, so takeVideo receives the new state. Setting the
                    // base to now makes the timer count from zero.
                    takeVideoBtn.setSelected(!takeVideoBtn.isSelected());
                    if (takeVideoBtn.isSelected()) {
                        recordTimeView.setVisibility(View.VISIBLE);
                        // Without this reset the chronometer would show time counted from an
                        // earlier base.
                        recordTimer.setBase(SystemClock.elapsedRealtime());
                        recordTimer.start();
                        Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_begin), Toast.LENGTH_LONG).show();
                    } else {
                        recordTimer.stop();
                        recordTimeView.setVisibility(View.GONE);
                        Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_end) + getResources().getString(com.common.R.string.susave_video_to_sd), Toast.LENGTH_LONG).show();
                    }
                    if (mActivity != null) {
                        mActivity.takeVideo(takeVideoBtn.isSelected());
                    }
                    break;
                case R.id.take_listen_btn:
                    takeListenBtn.setSelected(!takeListenBtn.isSelected());
                    // Listening and speaking exclude each other here. Speaking is stopped with
                    // mode 0, while the echo-cancel path below uses mode 1.
                    if (takeListenBtn.isSelected()) {
                        if (takeSpeakBtn.isSelected()) {//互斥
                            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                            takeSpeakBtn.setSelected(false);
                            mActivity.takeSpeak(false, 0);
                        }
                        listenIcon.setVisibility(View.VISIBLE);
                        // The cast throws if the background is not an AnimationDrawable. The catch
                        // keeps the button state and the call to mActivity going.
                        try {

                            ((AnimationDrawable) listenIcon.getBackground()).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        cancelEchoSaveListen = false;
                        listenIcon.setVisibility(View.GONE);
                        try {
                            // The animation is reset to frame 0 so the next start begins from the
                            // first frame.
                            if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                                ((AnimationDrawable) listenIcon.getBackground()).stop();
                                ((AnimationDrawable) listenIcon.getBackground()).selectDrawable(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mActivity != null) {
                        mActivity.takeListen(takeListenBtn.isSelected());
                    }
                    break;
                case R.id.take_speak_btn:
                    // In echo-cancel mode, speaking forces listening on and locks both listen
                    // buttons. cancelEchoSaveListen remembers whether listening was already on, so
                    // stopping speech can restore that state instead of always turning listening
                    // off.
                    if (cancelEcho) {
                        takeSpeakBtn.setSelected(!takeSpeakBtn.isSelected());
                        if (takeSpeakBtn.isSelected()) {
                            cancelEchoSaveListen = takeListenBtn.isSelected();
                            if (!takeListenBtn.isSelected()) {
                                takeListenBtn.setSelected(true);
                                mActivity.takeListen(true);
                            } else {
                                listenIcon.setVisibility(View.VISIBLE);
                            }
                            landView.findViewById(R.id.take_listen_btn).setClickable(false);
                            takeListenBtn.setClickable(false);
                            listenIcon.setBackgroundResource(R.drawable.double_speak);
                            listenIcon.setVisibility(View.VISIBLE);
                        } else {
                            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                            takeListenBtn.setClickable(true);
                            landView.findViewById(R.id.take_listen_btn).setClickable(true);
                            // Listening is turned off only if speaking had switched it on.
                            // Otherwise it stays on and only its animation restarts on the listen
                            // background.
                            if (!cancelEchoSaveListen) {
                                listenIcon.setVisibility(View.GONE);
                                takeListenBtn.setSelected(false);
                                mActivity.takeListen(false);
                            }else{
                                try {
                                    ((AnimationDrawable) listenIcon.getBackground()).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mActivity.takeSpeak(takeSpeakBtn.isSelected(), 1);
                        break;
                    }
                    // Without echo cancel, a tap never toggles speaking. The two branches behave
                    // the same: the hint shows only if the tap comes within 1000 ms of
                    // touchSpeakBtnTime.
                    if (isFullSecreen) {
                        if ((System.currentTimeMillis() - touchSpeakBtnTime) <= 1000) {
                            Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        if ((System.currentTimeMillis() - touchSpeakBtnTime) <= 1000) {
                            Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    break;
                case R.id.take_siren_btn:
                    // Each toggle flips its selected state first and passes the new state on.
                    takeSirenBtn.setSelected(!takeSirenBtn.isSelected());
                    mActivity.takeSiren(takeSirenBtn.isSelected());
                    break;
                case R.id.take_red_btn:
                    takeRedBtn.setSelected(!takeRedBtn.isSelected());
                    mActivity.takeRed(takeRedBtn.isSelected());
                    break;
                case R.id.take_light_btn:
                    takeLightBtn.setSelected(!takeLightBtn.isSelected());
                    mActivity.takeLight(takeLightBtn.isSelected());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Drops every touch, for this view and all its children, for 1000 ms after
        // clickChnageTime. For example, with clickChnageTime at 10000 a touch at 10600 is 600 ms
        // later and is swallowed. At its start value of 0, nothing is blocked.
        if (System.currentTimeMillis() - clickChnageTime < 1000)
            return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setICameraPlayViewCallBack(IDvPlayActivity iDvPlayActivity) {
        mActivity = iDvPlayActivity;
    }

    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no;
    }

    /**
     * zoomMultiple starts at no, so the first tap on any zoom level always applies.
     */
    private enum ZOOM_MULTIPLE {
        oneMul, twoMul, threeMul, fourMul, no;
    }
}
