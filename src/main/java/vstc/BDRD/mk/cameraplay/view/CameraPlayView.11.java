package vstc.BDRD.mk.cameraplay.view;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.util.LocaleUtils;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.mutipl.MultipleContorller;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land_right;
import vstc.BDRD.widgets.mutipl.MultipleContorller_land;

/**
 * Camera playback screen that moves its button and label fields between the portrait layout,
 * landView and db1ControlView, and drives the listen, speak and human-detection indicators.
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {

    protected ICameraPlayViewCallBack mViewCallBack;

    protected View topView;
    protected TextView speedTv, qulityTV, titleTv, camera_power;
    protected Button takePhotoBtn, takePanBnt, takeVideoBtn, takeListenBtn, takeSpeakBtn, takeSirenBtn, takeRedBtn, takeLightBtn;
    protected TakeRouteView mTakeRouteView;
    protected TakePanView mTakePanView;
    protected View landView, db1ControlView;
    protected View shadowTop, shadowBottom, listenIcon;

    protected boolean isVrCameraView = false;
    protected boolean isFullSecreen = false;
    protected boolean isCameraFocusView = false;
    protected boolean isCameraEnlargeView = false;
    protected boolean isPictureCameraView = false;
    protected boolean isDB1vView = false;
    protected boolean isHuman = false;
    protected boolean humanOpen = false;
    protected boolean humanStatus = false;
    protected boolean mPixelCurrent = false;
    protected boolean isLaser = false;
    protected int mVideoQulityHeight;

    protected TextView nameTv;
    private ImageView fullscreenBtn;
    private ImageView camera_human_btn;
    private ImageView camera_power_in;
    private RelativeLayout power_layout;
    private Button cruiseBtn;
    private Button picturesBtn;

    private RelativeLayout rl_video_switch_vertical;

    private ImageView img_right_icon;
    private ImageView img_right_icon_land;
    private MultipleContorller_land mMulCircle_p_land;

    private ImageView img_left_icon_land;
    private MultipleContorller2_land mul_circle_p_shu_ma_land;
    private CircleTickView mMulCircle;
    private MultipleContorller mMulCircle_p;
    /**
     * Starts at -1 and is passed unchanged to setProgress until a zoom value is stored.
     */
    private int zoomValue = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    private MultipleContorller2_land_right multipleContorller2_land_right;

    private LinearLayout cameraplay_c38s_land_layout;
    private RelativeLayout rl_video_switch;
    private AnimationDrawable animationDrawable;


    protected Handler mHandler;

    Context context;


    private boolean changeLand;

    /**
     * Rebinds the view fields to the landscape views when bLand is true or to the portrait views
     * when false, carrying over titles, selections and, in landscape, button visibility.
     */
    protected void changeLandViewId(boolean bLand) {
        Log.e("xxx", "changeLandViewId()--" + bLand);
        // Each switch registers a callback that forwards zoom-multiple strings to otherFunction.
        UpdateZoomMultipleUtils.getInstance().setCurZoomMultipleCall(new UpdateZoomMultipleUtils.CurZoomMultipleCall() {
            @Override
            public void call(String s) {
                otherFunction(s);
            }
        });
        LocaleUtils.initLan(getContext());
        // Text, selection and visibility are read from the current views before any field is
        // rebound, because the branches below point these fields at the other layout's views and
        // reading afterwards would return that layout's state.
        String titleStr = titleTv.getText().toString();
        String speedtv = speedTv.getText().toString();
        String qulityData = qulityTV.getText().toString();
        boolean isLight = takeLightBtn.isSelected();
        boolean isSiren = takeSirenBtn.isSelected();
        boolean isRed = takeRedBtn.isSelected();
        boolean isPicture = picturesBtn.isSelected();
        boolean isCruise = cruiseBtn.isSelected();
        boolean isListen = takeListenBtn.isSelected();
        boolean isVideo = takeVideoBtn.isSelected();
        boolean isSpeak = takeSpeakBtn.isSelected();


        int isLightVisi = takeLightBtn.getVisibility();
        int isSirenVisi = takeSirenBtn.getVisibility();
        int isRedVisi = takeRedBtn.getVisibility();
        int isListenVisi = takeListenBtn.getVisibility();
        int isSpeakVisi = takeSpeakBtn.getVisibility();
        int isPanbtnVisi = takePanBnt.getVisibility();
        // Runs while camera_human_btn still refers to the outgoing layout's button, so its
        // animation is stopped and that button hidden before the field is replaced.
        showHuman(false);
        if (bLand) {
            topView.setVisibility(View.GONE);
            if (null != rl_video_switch) {
                rl_video_switch.setVisibility(View.GONE);
            }
            titleTv = landView.findViewById(R.id.camera_name_land);
            titleTv.setText(titleStr);
            LogTools.print("titleTv 2:" + titleStr);
            titleTv.setVisibility(View.VISIBLE);
            speedTv = landView.findViewById(R.id.camera_speed_land);
            speedTv.setText(speedtv);
            power_layout = landView.findViewById(R.id.power_layout_land);
            camera_power = landView.findViewById(R.id.camera_power_land);
            camera_power_in = landView.findViewById(R.id.camera_power_in_land);
            qulityTV = landView.findViewById(R.id.camera_qulity_land);
            takePhotoBtn = landView.findViewById(R.id.take_photo_btn);
            takeVideoBtn = landView.findViewById(R.id.take_video_btn);
            takeListenBtn = landView.findViewById(R.id.take_listen_btn);
            takeSpeakBtn = landView.findViewById(R.id.take_speak_btn);
            takePanBnt = landView.findViewById(R.id.take_pan_btn);
            cruiseBtn = landView.findViewById(R.id.camera_cruise_btn);
            camera_human_btn = landView.findViewById(R.id.camera_human_btn_land);

            // The cruise button is shown only for VR cameras, and the pictures button below only
            // when isPictureCameraView is set.
            if (isVrCameraView) {
                cruiseBtn.setVisibility(View.VISIBLE);
            } else {
                cruiseBtn.setVisibility(View.GONE);
            }

            picturesBtn = landView.findViewById(R.id.camera_pictures_btn);

            if (isPictureCameraView) {
                picturesBtn.setVisibility(View.VISIBLE);
            } else {
                picturesBtn.setVisibility(View.GONE);
            }
            picturesBtn = landView.findViewById(R.id.camera_pictures_btn);


            takeLightBtn = landView.findViewById(R.id.take_light_btn);
            takeSirenBtn = landView.findViewById(R.id.take_siren_btn);
            takeRedBtn = landView.findViewById(R.id.take_red_btn);
            changeLand = true;


            choicePan(false);
            cameraFunctionShow(false);
            // The pan and route panels are closed when entering landscape.
            if (null != mTakePanView && mTakePanView.isShown()) {
                mTakePanView.setVisibility(View.GONE);
            }
            if (null != mTakeRouteView && mTakeRouteView.isShown()) {
                mTakeRouteView.setVisibility(View.GONE);
            }
            fullSetPreset();
            // Reapplies the visibility captured from the outgoing buttons onto the newly bound
            // landscape buttons.
            takeLightBtn.setVisibility(isLightVisi);
            takeSirenBtn.setVisibility(isSirenVisi);
            takeRedBtn.setVisibility(isRedVisi);
            takeListenBtn.setVisibility(isListenVisi);
            takeSpeakBtn.setVisibility(isSpeakVisi);
            takePanBnt.setVisibility(isPanbtnVisi);
            // Runs after the rebinding, so it updates the landscape human button rather than the
            // portrait one.
            showHuman(true);
            mMulCircle.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
            titleTv = findViewById(R.id.title_tv);
            speedTv = findViewById(R.id.camera_speed);
            power_layout = findViewById(R.id.power_layout);
            camera_power = findViewById(R.id.camera_power);
            camera_power_in = findViewById(R.id.camera_power_in);
            speedTv.setText(speedtv);
            qulityTV = findViewById(R.id.camera_qulity);
            qulityTV.setText(qulityData);
            takePhotoBtn = findViewById(R.id.take_photo_btn);
            takePanBnt = findViewById(R.id.take_pan_btn);
            cruiseBtn = findViewById(R.id.camera_cruise_btn);
            picturesBtn = findViewById(R.id.camera_pictures_btn);
            takeLightBtn = findViewById(R.id.take_light_btn);
            takeSirenBtn = findViewById(R.id.take_siren_btn);
            takeRedBtn = findViewById(R.id.take_red_btn);
            camera_human_btn = findViewById(R.id.camera_human_btn);


            if (isDB1vView) {
                isDB1View(true);
            } else {
                isDB1View(false);
            }

            mMulCircle.setVisibility(View.GONE);
            // The portrait multiple controller is shown only when a multiple has been chosen.
            if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                mMulCircle_p.setVisibility(View.VISIBLE);
                if (null != img_right_icon) {
                    img_right_icon.setVisibility(View.VISIBLE);
                }
            }
        }
        // Selection is restored in both orientations; visibility is restored only in the landscape
        // branch.
        takeVideoBtn.setSelected(isVideo);
        takeSpeakBtn.setSelected(isSpeak);
        takeListenBtn.setSelected(isListen);
        picturesBtn.setSelected(isPicture);
        takeLightBtn.setSelected(isLight);
        takeSirenBtn.setSelected(isSiren);
        takeRedBtn.setSelected(isRed);
        cruiseBtn.setSelected(isCruise);
        // Both messages are queued rather than handled inline, so they are processed after this
        // method returns and the fields already refer to the new layout's views.
        mHandler.sendEmptyMessage(23);
        mHandler.sendEmptyMessage(5);
    }

    /**
     * Points the photo, video, listen and speak fields at the copies inside db1ControlView, so
     * later calls act on those buttons.
     */
    protected void findDB1ViewId() {
        takePhotoBtn = db1ControlView.findViewById(R.id.take_photo_btn);
        takeVideoBtn = db1ControlView.findViewById(R.id.take_video_btn);
        takeListenBtn = db1ControlView.findViewById(R.id.take_listen_btn);
        takeSpeakBtn = db1ControlView.findViewById(R.id.take_speak_btn);
    }


    /**
     * Shows or hides the human-detection button; with humanStatus set it plays the mc_human
     * animation, otherwise it shows the static icon. context is cast to Activity, and on the hide
     * paths that cast is outside any try.
     */
    private void showHuman(boolean visi) {
        LogTools.print("showHuman:" + visi);
        if (visi) {
            // The button is shown only when isHuman and humanOpen are both true and mPixelCurrent
            // is false; any other combination hides it.
            if (isHuman && humanOpen && !mPixelCurrent) {
                camera_human_btn.setVisibility(View.VISIBLE);
                try {
                    if (humanStatus) {
                        camera_human_btn.setBackgroundResource(R.drawable.mc_human);
                        // The cast sits inside the try, so a background that is not an
                        // AnimationDrawable is caught and logged instead of propagating.
                        animationDrawable = (AnimationDrawable) (camera_human_btn.getBackground());
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != animationDrawable) {
                                    animationDrawable.start();
                                }
                            }
                        });
                    } else {
                        camera_human_btn.setBackgroundResource(R.drawable.device_human_ic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        camera_human_btn.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // The stop only matters while humanStatus is set, since only that state installs the
            // animated background.
            if (humanStatus) {
                try {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != animationDrawable) {
                                animationDrawable.stop();
                                // Cleared after stopping, so a start Runnable still queued from an
                                // earlier show finds null and does nothing.
                                animationDrawable = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    camera_human_btn.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * isFullSecreen picks the layout: portrait toggles individual views, full screen toggles whole
     * landscape containers and the zoom controls.
     */
    private void showVideoViewTips(boolean isShow) {
        if (!isFullSecreen) {
            if (isShow) {
                speedTv.setVisibility(View.VISIBLE);
                showHuman(true);
                fullscreenBtn.setVisibility(View.VISIBLE);
                // Below a height of 1080 the quality label is made INVISIBLE, so it keeps its
                // space; for example 720 hides it. At 1080 or more it is left as it was.
                if (mVideoQulityHeight < 1080) {
                    qulityTV.setVisibility(View.INVISIBLE);
                }
                cruiseBtn.setVisibility(isVrCameraView ? View.VISIBLE : View.GONE);
                picturesBtn.setVisibility(isPictureCameraView ? View.VISIBLE : View.GONE);
                if (null != nameTv) {
                    nameTv.setVisibility(View.VISIBLE);
                }
                shadowTop.setVisibility(View.VISIBLE);
                shadowBottom.setVisibility(View.VISIBLE);

            } else {
                speedTv.setVisibility(View.GONE);
                qulityTV.setVisibility(View.GONE);
                cruiseBtn.setVisibility(View.GONE);
                picturesBtn.setVisibility(View.GONE);
                showHuman(false);
                fullscreenBtn.setVisibility(View.GONE);
                if (null != nameTv) {
                    nameTv.setVisibility(View.GONE);
                }
                shadowTop.setVisibility(View.GONE);
                shadowBottom.setVisibility(View.GONE);

                // Hidden here but not shown again by the show branch.
                rl_video_switch_vertical.setVisibility(View.GONE);
            }

        } else {

            if (isShow) {
                landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.VISIBLE);
                if (mVideoQulityHeight < 1080) {
                    qulityTV.setVisibility(View.INVISIBLE);
                }
                landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(View.VISIBLE);
                landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.VISIBLE);
                landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.VISIBLE);
                landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(View.VISIBLE);
                showHuman(true);
                landView.findViewById(R.id.c34_control).setVisibility(View.GONE);

                if (null != multipleContorller2_land_right) {
                    multipleContorller2_land_right.setVisibility(GONE);
                }
                showPositionMulCircle(false, false);
                // The laser layout is shown only when isLaser is set, but it is hidden
                // unconditionally.
                if (isLaser) {
                    cameraplay_c38s_land_layout.setVisibility(View.VISIBLE);
                }
                // View.VISIBLE is 0, which clears every system UI flag; View.INVISIBLE below is 4,
                // the same bit as SYSTEM_UI_FLAG_FULLSCREEN.
                setSystemUiVisibility(View.VISIBLE);

            } else {
                landView.findViewById(R.id.c34_control).setVisibility(View.VISIBLE);
                shadowBottom.setVisibility(View.GONE);
                landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.GONE);
                landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(View.GONE);
                landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.GONE);
                landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.GONE);
                landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(View.GONE);
                showHuman(false);
                cameraplay_c38s_land_layout.setVisibility(View.GONE);
                // With focus, enlarge or any multiple chosen, the zoom controls stay on screen
                // while the rest of the overlay is hidden.
                if (isCameraFocusView || isCameraEnlargeView || choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {

                    landView.findViewById(R.id.c34_control).setVisibility(View.VISIBLE);
                    if (null != mul_circle_p_shu_ma_land) {
                        mul_circle_p_shu_ma_land.setVisibility(View.VISIBLE);
                    }

                    if (null != img_left_icon_land) {
                        img_left_icon_land.setVisibility(View.VISIBLE);
                    }
                    landView.findViewById(R.id.zoom_icon).setVisibility(View.VISIBLE);
                    landView.findViewById(R.id.no_zoom_icon).setVisibility(View.VISIBLE);
                    // Ten, eighteen and thirty multiples use the position circle; any other
                    // multiple shows mMulCircle_p_land at zoomValue, which is still -1 until a
                    // zoom value has been set.
                    if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
                        showPositionMulCircle(true, false);
                        if (null != mMulCircle_p_land) {
                            mMulCircle_p_land.setVisibility(View.GONE);
                        }
                        if (null != img_right_icon_land) {
                            img_right_icon_land.setVisibility(View.GONE);
                        }
                    } else {
                        if (null != mMulCircle_p_land) {
                            mMulCircle_p_land.setProgress(zoomValue);
                            mMulCircle_p_land.setVisibility(View.VISIBLE);
                        }
                        if (null != img_right_icon_land) {
                            img_right_icon_land.setVisibility(View.VISIBLE);
                        }
                    }
                } else {

                    if (null != multipleContorller2_land_right) {
                        multipleContorller2_land_right.setVisibility(View.VISIBLE);
                    }
                    if (null != img_right_icon_land) {
                        img_right_icon_land.setVisibility(View.VISIBLE);
                    }

                }

                setSystemUiVisibility(View.INVISIBLE);

            }
        }
    }


    /**
     * Called when the speak dialog closes; clears the speak selection and settles the listen state
     * and icon.
     */
    @Override
    public void speakDialogcancel() {
        takeSpeakBtn.setSelected(false);
        // Outside full screen, listening resumes if the listen button is still selected; in full
        // screen it is always turned off.
        if (isFullSecreen == false) {
            if (takeListenBtn.isSelected()) {
                mViewCallBack.takeListen(true);
                listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
            } else {
                mViewCallBack.takeListen(false);
                listenIcon.setVisibility(View.GONE);
                try {
                    AnimationDrawable anim = ((AnimationDrawable) listenIcon.getBackground());
                    if (anim.isRunning()) {
                        anim.stop();
                        // Rewinds to frame 0 so the next start plays from the beginning.
                        anim.selectDrawable(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mViewCallBack.takeListen(false);
            listenIcon.setVisibility(View.GONE);
            try {
                AnimationDrawable anim = ((AnimationDrawable) listenIcon.getBackground());
                if (anim.isRunning()) {
                    anim.stop();
                    anim.selectDrawable(0);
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
            AnimationDrawable anim = ((AnimationDrawable) listenIcon.getBackground());
            anim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mViewCallBack != null) {
            // Listening is turned off before speaking starts.
            mViewCallBack.takeListen(false);
            mViewCallBack.takeSpeak(true, 0);
        }
    }

    @Override
    public void stopSpeakTouch() {
        try {
            AnimationDrawable anim = ((AnimationDrawable) listenIcon.getBackground());
            if (anim.isRunning()) {
                anim.stop();
            }
            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
            // The background is fetched again because setBackgroundResource installed a new
            // drawable, and the earlier reference still points to the speak animation.
            anim = ((AnimationDrawable) listenIcon.getBackground());
            anim.start();
            // The callbacks sit in the same try as the drawable swap, so they run only if the swap
            // succeeds.
            if (mViewCallBack != null) {
                mViewCallBack.takeSpeak(false, 0);
                // Listening resumes only outside full screen, matching speakDialogcancel.
                if (!isFullSecreen) {
                    mViewCallBack.takeListen(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
