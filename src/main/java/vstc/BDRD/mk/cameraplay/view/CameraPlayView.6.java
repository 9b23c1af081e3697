package vstc.BDRD.mk.cameraplay.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.util.MySharedPreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.mk.AbsBaseView;

/**
 * 常用的View UI
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack,AdapterView.OnItemClickListener {

    /**
     * Default 2 suppresses the hand guide in initGuideView. Values 5 and 3 enable the direction
     * arrow flash in moveHandler.
     */
    protected int is54CameraView = 2;
    protected boolean isFullSecreen = false;//是否全屏
    protected View videoView;
    protected View cameraFunctionView;
    protected boolean pushCircle = false;
    protected boolean isLaser = false;//代表有没有镭射操作
    protected boolean pushVideoType = false;
    protected TextView speedTv;
    protected int tempBottomCircle = 0;
    private ImageView guideNext;
    private Button picturesBtn, cruiseBtn;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;

    protected Button takeSirenBtn;

    protected Handler mHandler;
    protected boolean isPictureCameraView = false;

    protected Button takePhotoBtn, takeVideoBtn, takeSpeakBtn, takeListenBtn, takePanBnt, takeLightBtn;

    private String did;

    private RelativeLayout rl_video_switch;
    protected boolean isCanTouchViewControl = true;

    protected View db1ControlView;
    protected boolean isDB1vView = false;

    /**
     * 设置DB1门铃显示
     *
     * @param isDB1
     */
    @Override
    public void isDB1View(boolean isDB1) {
        if (isDB1) {
            db1ControlView.setVisibility(View.VISIBLE);
            cameraFunctionShow(false);
            choicePan(false);
            findDB1ViewId();
        } else {
            db1ControlView.setVisibility(View.GONE);
            if (!isFullSecreen) {
                cameraFunctionShow(true);
            }
            // Rebinds the four buttons from this view's own layout before the pan controls are set
            // again.
            takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
            takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
            takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
            takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
            choicePan(true);
        }
        // Stored after the branch, so panViewCtl can later reapply the same DB1 state.
        isDB1vView = isDB1;
    }

    protected View reboot_progress_whole_linear;

    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;

    private Handler moveHandler;

    protected boolean isPan = false;
    protected boolean haveRziDevList = false;
    protected boolean isDeviceNum = false;

    private void panViewCtl() {
        // Passing false always hides the preset guide layout before the pan controls are chosen.
        guidePreset(false);
        if (isPan) {
            // Unlike choicePan, this branch also requires isDeviceNum to be false before the
            // circle is shown.
            if ((!haveRziDevList && !isDeviceNum) && !pushCircle) {
                if (pushVideoType) {
                    mControlScrollLayout.setVisibility(View.GONE);
                    circleShow(true);
                } else {
                    circleShow(true);
                }
            } else {
                if (!pushCircle && isLaser) {
                    if (pushVideoType) {
                        mControlScrollLayout.setVisibility(View.GONE);
                        circleShow(true);
                    } else {
                        circleShow(true);
                    }
                } else {
                    if (pushVideoType) {
                        mControlScrollLayout.setVisibility(View.VISIBLE);
                        circleShow(false);
                    } else {
                        circleShow(false);
                    }
                }
            }
        } else {
            if (pushVideoType) {
                mControlScrollLayout.setVisibility(View.VISIBLE);
                circleShow(false);
            } else {
                circleShow(false);
            }
        }
        // Runs last, so the DB1 state decides the final visibility. For DB1 it hides both
        // controls; otherwise choicePan(true) sets them again from isPan, haveRziDevList,
        // pushCircle, isLaser and pushVideoType.
        isDB1View(isDB1vView);
    }

    protected void choicePan(boolean isShow) {
        // With pushVideoType false the scroll layout stays visible whatever the circle does. With
        // it true, the scroll layout is shown exactly when the circle is hidden.
        if (isShow) {
            if (!pushVideoType)
                mControlScrollLayout.setVisibility(View.VISIBLE);
            if (isPan) {
                if ((!haveRziDevList && !pushCircle)) {
                    if (pushVideoType) {
                        mControlScrollLayout.setVisibility(View.GONE);
                        circleShow(true);
                    } else {
                        circleShow(true);
                    }
                } else {
                    if (!pushCircle && isLaser) {
                        if (pushVideoType) {
                            mControlScrollLayout.setVisibility(View.GONE);
                            circleShow(true);
                        } else {
                            circleShow(true);
                        }
                    } else {
                        if (pushVideoType) {
                            mControlScrollLayout.setVisibility(View.VISIBLE);
                            circleShow(false);
                        } else {
                            circleShow(false);
                        }
                    }
                }
            } else {
                if (pushVideoType) {
                    mControlScrollLayout.setVisibility(View.VISIBLE);
                    circleShow(false);
                } else {
                    circleShow(false);
                }
            }
        } else {
            // Hiding clears both the scroll layout and the circle, regardless of pan flags.
            mControlScrollLayout.setVisibility(View.GONE);
            circleShow(false);
        }
    }

    /**
     * 摄像头功能按钮布局
     *
     * @param isShow
     */
    protected void cameraFunctionShow(boolean isShow) {
        if (isShow) {
            cameraFunctionView.setVisibility(View.VISIBLE);
            // A new listener is added on every show. It removes itself after the first layout
            // pass, so tempBottomCircle is set once per show.
            cameraFunctionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //布局完成后移除该监听，并记录在屏幕内的纵坐标
                    cameraFunctionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int[] location = new int[2];
                    cameraFunctionView.getLocationOnScreen(location);
                    int x = location[0];//获取在整个屏幕内的绝对坐标
                    int y = location[1];
                    // Screen y of the top edge of the function row, taken after layout so it is
                    // not zero.
                    tempBottomCircle = y;
                }
            });
        } else {
            cameraFunctionView.setVisibility(View.GONE);
        }
    }


    ArrayList<View> guideList = new ArrayList<View>();
    protected View guideHand, guideView;
    protected TextView guideTip;
    int[] position2 = new int[2];

    // 新手指引
    void initGuideView() {
        Log.e("xxx", "initGuideView()");
        // The hand guide runs only when the guide_hand_show flag is true and is54CameraView is not
        // 2.
        if (MySharedPreferenceUtil.getBoolean(getContext(),
                "guide_hand_show", false)
                && is54CameraView != 2) {
            guideView.setVisibility(View.VISIBLE);
            guideHand.setVisibility(View.VISIBLE);
            guideTip.setVisibility(VISIBLE);
            guideNext.setVisibility(VISIBLE);
            int locationW2[] = new int[2];
            takePhotoBtn.getLocationOnScreen(locationW2);
            // position2 is reused by moveGuideHand as the hand's starting point for later steps.
            guideHand.getLocationOnScreen(position2);
            // Translation centres the hand on the photo button. E.g. button at x 300, width 120,
            // hand at x 100, width 40: 300 - 100 + (60 - 20) = 240.
            int x = locationW2[0] - position2[0]
                    + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
            // Puts the hand's top at the button's vertical middle. E.g. button y 900, height 100,
            // hand y 500: 900 - 500 + 50 = 450.
            int y = locationW2[1] - position2[1]
                    + takePhotoBtn.getHeight() / 2;

            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", x);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", y);
            ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX, pvhY)
                    .setDuration(100)
                    .start();

            int[] location = new int[2];
            findViewById(
                    R.id.hscrollview).getLocationOnScreen(location);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideView
                    .findViewById(R.id.hscrollview).getLayoutParams();
            // Top margin copies the live row's screen y so the overlay row lines up with the real
            // buttons.
            params.setMargins(0, location[1], 0, 0);
            guideView
                    .findViewById(R.id.hscrollview).setLayoutParams(params);

            guideView.findViewById(
                    R.id.control_hscrollview).setMinimumWidth(getWidth());
            guideView.findViewById(R.id.control_hscrollview).setVisibility(
                    VISIBLE);
            // The photo copy is shown first and is not queued. The other visible buttons are
            // queued in order: video, speak, listen, pan, light, siren.
            if (takePhotoBtn.isShown()) {
                guideView.findViewById(R.id.take_photo_btn).setVisibility(
                        View.VISIBLE);
            }
            if (takeVideoBtn.isShown()) {
                guideList.add(takeVideoBtn);
                // INVISIBLE rather than GONE keeps each copy's space, so overlay positions match
                // the real row.
                guideView.findViewById(R.id.take_video_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takeSpeakBtn.isShown()) {
                guideList.add(takeSpeakBtn);
                guideView.findViewById(R.id.take_speak_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takeListenBtn.isShown()) {
                guideList.add(takeListenBtn);
                guideView.findViewById(R.id.take_listen_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takePanBnt.isShown()) {
                guideList.add(takePanBnt);
                guideView.findViewById(R.id.take_pan_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takeLightBtn.isShown()) {
                guideList.add(takeLightBtn);
                guideView.findViewById(R.id.take_light_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takeSirenBtn.isShown()) {
                guideList.add(takeSirenBtn);
                guideView.findViewById(R.id.take_siren_btn)
                        .setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides its view when the animation ends, so a direction arrow flashes once and disappears.
     */
    class animationLinstenr implements Animation.AnimationListener {

        private View v;

        public animationLinstenr(View v) {
            this.v = v;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            v.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    }

    void initMoveHandler() {
        moveHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                View v = null;
                Animation alphaAnimation = AnimationUtils.loadAnimation(
                        getContext(), R.anim.imageview_yin_xian);

                // Every message, including 21 to 30, is dropped while no callback is set or touch
                // control is disabled.
                if (mViewCallBack != null && isCanTouchViewControl) {
                    // Message codes 1 to 8 are not the values passed to move2; each case maps its
                    // code to a different move2 argument and picks the matching arrow view.
                    switch (msg.what) {
                        case 1:
                            v = findViewById(R.id.d_right);
                            mViewCallBack.move2(6);
                            break;
                        case 2:
                            v = findViewById(R.id.d_left);
                            mViewCallBack.move2(4);
                            break;
                        case 3:
                            v = findViewById(R.id.d_down);
                            mViewCallBack.move2(2);
                            break;
                        case 4:
                            v = findViewById(R.id.d_up);
                            mViewCallBack.move2(0);
                            break;
                        case 5:
                            v = findViewById(R.id.d_upright);
                            mViewCallBack.move2(91);
                            break;
                        case 6:
                            v = findViewById(R.id.d_downright);
                            mViewCallBack.move2(93);
                            break;
                        case 7:
                            v = findViewById(R.id.d_upleft);
                            mViewCallBack.move2(90);
                            break;
                        case 8:
                            v = findViewById(R.id.d_downleft);
                            mViewCallBack.move2(92);
                            break;
                        case 21:// 切换视频提示的显示与隐藏
                            if (reboot_progress_whole_linear.isShown()) return;
                            if (isFullSecreen && rl_video_switch.isShown()) {
                                rl_video_switch.setVisibility(View.GONE);
                            }
                            // Reads the visibility before showVideoViewTips flips it. A visible
                            // bar cancels the pending message 18 and hides; a hidden bar shows and
                            // queues message 18 for 4000 ms later.
                            if (speedTv.isShown()) {
                                mHandler.removeMessages(18);
                            } else {
                                mHandler.sendEmptyMessageDelayed(18, 4000);
                            }
                            showVideoViewTips(!speedTv.isShown());
                            break;
                        case 24:// 同步预置位与巡航按钮的选中状态
                            // Selected only when both renderer checks hold, view type 4 and draw
                            // position -1.
                            picturesBtn.setSelected(mFisheyeC61SRenderer.getDrawViewType() == 4
                                    && mFisheyeC61SRenderer.GetDrawPosition() == -1);
                            cruiseBtn.setSelected(mFisheyeC61SRenderer.getCruiseStatus());
                            break;
                        case 23:
                            cruiseBtn.setSelected(false);
                            break;
                        case 22:
                            cruiseBtn.setSelected(true);
                            break;
                        case 25:
                            if (isPictureCameraView) {
                                cruiseBtn.setSelected(false);
                            }
                            break;
                        case 30: {
                            if (reboot_progress_whole_linear.isShown()) return;
                            getPresetData(did);
                        }
                    }
                }
                // Arrows flash only for direction messages (what below 21) and only when
                // is54CameraView is 5 or 3. The direction animation ends by hiding the arrow
                // again.
                if (msg.what < 21 && v != null && (is54CameraView == 5 || is54CameraView == 3)) {
                    v.setVisibility(VISIBLE);
                    alphaAnimation.setAnimationListener(new animationLinstenr(v));
                    v.startAnimation(alphaAnimation);
                }
            }
        };
    }

    void moveGuideHand(View v) {
        if (guideView.findViewById(R.id.take_photo_btn).isShown()) {
            guideView.findViewById(R.id.take_photo_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_video_btn).isShown()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_speak_btn).isShown()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_listen_btn).isShown()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_pan_btn).isShown()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_light_btn).isShown()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(
                    INVISIBLE);
        }
        // Only translationX changes; the hand keeps its earlier y. The centring offset uses the
        // photo button's width.
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat("translationX",
                locations[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2));
        ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX2).setDuration(100)
                .start();
        // Buttons are matched by view id, and the matching overlay copy and tip text are shown for
        // the step.
        guideList.remove(v);
        if (v.getId() == takeVideoBtn.getId()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_video_tip);
        }
        if (v.getId() == takeSpeakBtn.getId()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_speak_tip);
        }
        if (v.getId() == takeListenBtn.getId()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_listen_tip);
        }
        if (v.getId() == takePanBnt.getId()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_pan_tip);
        }
        if (v.getId() == takeLightBtn.getId()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_light_tip);
        }
        if (v.getId() == takeSirenBtn.getId()) {
            guideView.findViewById(R.id.take_siren_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_siren_tip);
        }
    }

    protected void guidePreset(boolean isInit) {
        // The preset guide shows once. The flag is written before the layout listener runs, so
        // later calls skip it even if layout never fires.
        if (!MySharedPreferenceUtil.getBoolean(getContext(),
                "guide_preset_show", false)) {
            // Requires pan control, not full screen, and touch control enabled.
            if (isPan && !isFullSecreen && isCanTouchViewControl) {
                if (isInit) {
                    MySharedPreferenceUtil.putBoolean(
                            getContext(),
                            "guide_preset_show", true);
                    videoView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                // 只会子布局加载完成后才会调用
                                @Override
                                public void onGlobalLayout() {
                                    // #aa000000 is ARGB, black at alpha 0xaa, about two thirds
                                    // opaque.
                                    preset_guide_layout.setVisibility(VISIBLE);
                                    preset_guide_layout
                                            .setBackgroundColor(Color
                                                    .parseColor("#aa000000"));

                                    int[] videoLocation = new int[2];
                                    videoView.getLocationOnScreen(videoLocation);
                                    int pictureX = videoLocation[0];
                                    int pictureY = videoLocation[1];
                                    // Bottom edge of the video on screen, top plus height. E.g. y
                                    // 200, height 540 gives 740, where the tip layout starts.
                                    int pictureRight = pictureY
                                            + videoView.getHeight();

                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            videoView.getWidth(), videoView
                                            .getHeight());
                                    // The guide picture gets the video's size and screen y, so it
                                    // covers the live video.
                                    params.topMargin = pictureY;
                                    params.leftMargin = 0;
                                    preset_guide_layout.findViewById(
                                            R.id.preset_guide_pic_layout)
                                            .setLayoutParams(params);
                                    // Loads the picture saved for this device id. Any load
                                    // exception is ignored and the guide still shows.
                                    String picPath = ContentCommon.BASE_SDCARD_IMAGES + did;
                                    try {
                                        ImageLoader.getInstance()
                                                .displayImage(
                                                        picPath,
                                                        (ImageView) preset_guide_layout
                                                                .findViewById(R.id.preset_guide_pic_camera));
                                    } catch (Exception e) {
                                    }

                                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) preset_guide_layout
                                            .findViewById(
                                                    R.id.preset_guide_view_layout)
                                            .getLayoutParams();
                                    params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    params3.topMargin = pictureRight;
                                    preset_guide_layout.findViewById(
                                            R.id.preset_guide_view_layout)
                                            .setLayoutParams(params3);
                                    // removeOnGlobalLayoutListener exists only from API 16; older
                                    // versions need the deprecated name.
                                    if (Build.VERSION.SDK_INT < 16) {
                                        videoView.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                    } else {
                                        videoView
                                                .getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    }
                                }
                            });
                }

            }
        }
        // Any call with isInit false hides the guide, whether or not it was ever shown.
        if (!isInit) {
            preset_guide_layout.setVisibility(GONE);
        }
    }


    protected View preset_guide_layout;
    protected ScrollView mControlScrollLayout;
}
