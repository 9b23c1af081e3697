package vstc.BDRD.mk.dvdoor.view;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.util.AppUtils;
import com.common.util.MySharedPreferenceUtil;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.CircleTickView;
import vstc.BDRD.mk.cameraplay.view.CircleTouchView;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.mvp.helper.CloudCacheManager;
import vstc.BDRD.utils.LogTools;

/**
 * Door camera play screen: binds the portrait, landscape and door control layouts, forwards user
 * actions to the ICameraPlayViewCallBack, and implements the speak dialog and list item callbacks.
 */
public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener
        , TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {

    private ImageView sub_icon;
    private RelativeLayout ll_top_video_layout;
    private HorizontalListView devContolView;
    //本地字段
    private int zoomMulCmd = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    private Handler moveHandler;

    protected TextView tv_qvga_super2, tv_qvga2, tv_vga2, tv_lvga2;
    private TextView tv_qvga_super, tv_qvga, tv_vga, tv_lvga;
    protected TextView qulityTV;
    protected TextView selectQTV3;
    private RelativeLayout rl_video_switch_vertical;

    private PlayProgressBar imib_progress_progress;
    private String did;

    protected View cameraFunctionView;
    protected TextView cameraStutaTV;
    private ImageView camera_human_btn;
    protected TextView camera_power;
    private ImageView camera_power_in;
    private ImageView camera_share;
    private LinearLayout cameraplay_c38s_land_layout;
    private Button cruiseBtn;
    protected View db1ControlView;
    protected TextView electriTv;
    protected View environmentView;
    private ImageView fullscreenBtn;
    protected View funcationSPLine;
    protected View guideHand;
    private ImageView guideNext;
    protected TextView guideTip;
    protected View guideView;
    protected TextView humidityTv;
    protected ImageView imib_progress_iv;
    protected View imib_progress_linear;
    private TextView imib_progress_tv2;
    private ImageView iv_laser;
    private ImageView iv_laser_land;
    protected ImageView iv_phone;
    private ImageView iv_route;
    private ImageView iv_route_land;
    protected View landView;
    protected View listenIcon;
    protected AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    protected View loadingView;
    private CircleTouchView mCircleTouchView;
    protected ScrollView mControlScrollLayout;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private FisheyeRenderer mFisheyeRenderer;
    private CircleTickView mMulCircle;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    protected TakePanView mTakePanView;
    protected TakePresetView mTakePresetView;
    protected TakeRouteView mTakeRouteView;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    private RelativeLayout mul_circle_layout;
    private MyPictureCameraSurface myPictureCameraSurface;
    protected View otherCmaerLayout;
    protected View pan_circle_crl_yun_tf;
    protected View pan_circle_layout;
    private Button picturesBtn;
    private ImageView play_monile_icon;
    private TextView play_monile_opetator;
    private RelativeLayout power_layout;
    protected View preset_guide_layout;
    protected View privacyView;
    protected View reboot_progress_whole_linear;
    protected View recordIcon;
    protected View recordTimeView;
    protected Chronometer recordTimer;
    private RelativeLayout rl_operator;
    private RelativeLayout rl_video_switch;
    protected View rziDevLayout;
    protected TextView selectQTV;
    protected TextView selectQTv0;
    protected TextView selectQTv1;
    protected TextView selectQTv2;
    protected View shadowBottom;
    protected View shadowTop;
    protected TextView speedTv;
    protected Button takeLightBtn;
    protected Button takeListenBtn;
    protected Button takePanBnt;
    protected Button takePhotoBtn;
    protected View takePicAnimation;
    protected Button takeRedBtn;
    protected Button takeSirenBtn;
    protected Button takeSpeakBtn;
    protected View takeSpeakBtnView;
    protected Button takeVideoBtn;
    protected TextView temperatureTv;
    private ImageView tfcard_btn1;
    private Chronometer timer;
    protected TextView titleTv;
    protected View topView;
    private MyCameraPlayVideoSurface videoSurfaceView;
    protected View videoView;
    protected View yun_and_sdk_lt;
    private ImageView yun_btn;
    private ImageView yun_btn1;
    /**
     * Stays -1 until onInitializeView runs, then holds the status bar height in px (50 when
     * unknown).
     */
    protected int statusBarHeight1 = -1;
    /**
     * When true, both speak buttons ignore touch input.
     */
    protected boolean cancelEcho = false;
    /**
     * Set on a speak press and cleared on release; guards against a release with no press.
     */
    protected boolean isSpeaking = false;
    /**
     * Wall-clock time in ms of the last speak press.
     */
    private long touchSpeakBtnTime = 0L;
    /**
     * Directions currently being panned by the circle: 0 up, 1 down, 2 left, 3 right.
     */
    private boolean[] panCtl = new boolean[4];
    /**
     * Height in px of the video box computed in onInitializeView; 0 before that.
     */
    protected int heightVideo = 0;


    /**
     * Finds and wires every view once. The handler and renderers are created here and must exist
     * before the surfaces use them.
     */
    @Override
    public void onInitializeView() {
        //topView
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so a fixed 50 px is used
        // instead.
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }else{
            statusBarHeight1 = 50;
        }

        topView = findViewById(R.id.top_view);
        topView.findViewById(R.id.back_btn).setOnClickListener(this);
        sub_icon = topView.findViewById(R.id.sub_icon);
        sub_icon.setOnClickListener(this);
        sub_icon.setVisibility(View.VISIBLE);
        sub_icon.setImageResource(R.drawable.play_set);

        titleTv = (TextView) topView.findViewById(R.id.title_tv);
        // The cast requires topView's parent to be a RelativeLayout. The top margin pushes the
        // title bar below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight1, 0, 0);
        topView.setLayoutParams(layoutParams);


        //background
        videoView = findViewById(R.id.video_layout);
        ll_top_video_layout = findViewById(R.id.ll_top_video_layout);

        videoSurfaceView = (MyCameraPlayVideoSurface) findViewById(R.id.videoSurface);
        // The handler has to exist before it is handed to the video, panorama and picture
        // surfaces; moving this call later would give all three a null handler.
        initMoveHandler();
        videoSurfaceView.setControlHandler(moveHandler);

        mPanoramaView = (MyPanoramaCameraVideoSurface) findViewById(R.id.panorama_surface);
        // GLSurfaceView only accepts the client version before setRenderer and setRenderMode only
        // after it, so these three calls must keep this order.
        mPanoramaView.setEGLContextClientVersion(2);
        mPanoramaView.setControlHandler(moveHandler);
        mFisheyeRenderer = new FisheyeRenderer(getContext(),mPanoramaView,1);
        mPanoramaView.setRenderer(mFisheyeRenderer);
        // Frames are drawn only when a render is requested, not continuously.
        mPanoramaView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mPanoramaView.setFisheyeRenderer(mFisheyeRenderer);


        //ForImageView
        myPictureCameraSurface = (MyPictureCameraSurface) findViewById(R.id.pictures_surface);
        //初始化环幕流成员
        mFisheyeC61SRenderer = new FisheyeC61SRenderer(myPictureCameraSurface);
        myPictureCameraSurface.setMyRenderer(mFisheyeC61SRenderer);
        myPictureCameraSurface.setControlHandler(moveHandler);


        //operate
        shadowTop = findViewById(R.id.shadow_top);
        rl_operator = (RelativeLayout)findViewById(R.id.rl_operator);
        play_monile_opetator = (TextView) (findViewById(R.id.play_monile_opetator));
        play_monile_icon = (ImageView) (findViewById(R.id.play_monile_icon));
        power_layout = findViewById(R.id.power_layout);
        camera_power_in = findViewById(R.id.camera_power_in);
        camera_power = (TextView) findViewById(R.id.camera_power);
        camera_share = (ImageView) findViewById(R.id.camera_share);

        privacyView = findViewById(R.id.privacy_layout);
        recordTimeView = findViewById(R.id.record_time_layout);
        recordIcon = findViewById(R.id.record_icon);
        recordTimer = (Chronometer) findViewById(R.id.record_timer);
        listenIcon = findViewById(R.id.listen_icon);


        shadowBottom = findViewById(R.id.shadow_bottom);

        selectQTV3 =  findViewById(R.id.cameraplay_quility_vertical_select);
        selectQTV3.setOnClickListener(this);

        rl_video_switch_vertical = findViewById(R.id.rl_video_switch_vertical);

        qulityTV = (TextView) findViewById(R.id.camera_qulity);
        speedTv = (TextView) findViewById(R.id.camera_speed);
        camera_human_btn = (ImageView) findViewById(R.id.camera_human_btn);


        fullscreenBtn = (ImageView) findViewById(R.id.camera_full_screen_btn);
        cruiseBtn = (Button) findViewById(R.id.camera_cruise_btn);
        picturesBtn = (Button) findViewById(R.id.camera_pictures_btn);

        loadingView = findViewById(R.id.loading_layout);
        cameraStutaTV = (TextView) findViewById(R.id.camera_status_tv);
        // The loading overlay starts visible on opaque black with its animation running.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingImage = (ImageView) findViewById(R.id.camera_connection_anim);
        // The cast requires the loading image's background to be an animation drawable; any other
        // background throws ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();

        takePicAnimation = findViewById(R.id.take_pic_animatoin);

        reboot_progress_whole_linear = findViewById(R.id.reboot_progress_whole_linear);
        imib_progress_progress = (PlayProgressBar) findViewById(R.id.imib_progress_progress);
        // The reboot progress bar runs from 0 to 60.
        imib_progress_progress.setMax(60);
        imib_progress_linear = findViewById(R.id.imib_progress_linear);

        imib_progress_tv2 = (TextView) findViewById(R.id.imib_progress_tv2);
        imib_progress_iv = (ImageView) findViewById(R.id.imib_progress_iv);

        mControlScrollLayout = (ScrollView) findViewById(R.id.control_scroll_layout);
        environmentView = findViewById(R.id.environment_layout);
        electriTv = (TextView) findViewById(R.id.environment_electri);
        temperatureTv = (TextView) findViewById(R.id.environment_temperature);
        humidityTv = (TextView) findViewById(R.id.environment_humidity);

        yun_and_sdk_lt = findViewById(R.id.yun_and_sdk_lt);
        yun_btn = findViewById(R.id.yun_btn);
        findViewById(R.id.tfcard_btn).setOnClickListener(this);
        findViewById(R.id.yun_btn).setOnClickListener(this);
        funcationSPLine = findViewById(R.id.funcation_sp_line);
        rziDevLayout = findViewById(R.id.dev_contol_layout);
        devContolView = (HorizontalListView) findViewById(R.id.control_list);
        otherCmaerLayout = findViewById(R.id.other_camera_layout);
        cameraFunctionView = findViewById(R.id.camera_function_layout);
        cameraFunctionShow(true);

        takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
        takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
        takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
        takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
        takeSpeakBtnView = findViewById(R.id.take_speak_btn_view);
        takeLightBtn = (Button) findViewById(R.id.take_light_btn);
        takeSirenBtn = (Button) findViewById(R.id.take_siren_btn);
        takePanBnt = (Button) findViewById(R.id.take_pan_btn);
        takeRedBtn = (Button) findViewById(R.id.take_red_btn);

        pan_circle_layout = findViewById(R.id.pan_circle_layout);
        pan_circle_crl_yun_tf = pan_circle_layout.findViewById(R.id.pan_circle_crl_yun_tf);
        yun_btn1 = (ImageView) pan_circle_layout.findViewById(R.id.yun_btn1);
        yun_btn1.setOnClickListener(this);
        tfcard_btn1 = (ImageView) pan_circle_layout.findViewById(R.id.tfcard_btn1);
        tfcard_btn1.setOnClickListener(this);
        mCircleTouchView = (CircleTouchView) pan_circle_layout.findViewById(R.id.pan_circle_view);
        mCircleTouchView.setCircleOnClickListener(new CircleTouchView.CircleOnClickListener() {
            @Override
            public void OnChoiceDirectionCallBack(boolean up, boolean down, boolean left, boolean right) {

                // panCtl remembers which directions were started (0 up, 1 down, 2 left, 3 right)
                // so that the release event, which arrives with all four flags false, sends a stop
                // only for those directions. Flags only build up while the finger moves, so going
                // from up to left stops neither until release. With no callback, nothing is sent
                // or flagged.
                if (mViewCallBack != null) {
                    if (up || down || left || right) {
                        if (up) {
                            panCtl[0] = true;
                            mViewCallBack.sendPanUpCruise(true);
                        }
                        if (down) {
                            panCtl[1] = true;
                            mViewCallBack.sendPanDownCruise(true);
                        }
                        if (left) {
                            panCtl[2] = true;
                            mViewCallBack.sendPanLeftCruise(true);
                        }
                        if (right) {
                            panCtl[3] = true;
                            mViewCallBack.sendPanRightCruise(true);
                        }
                    } else {
                        if (panCtl[0]) {
                            mViewCallBack.sendPanUpCruise(false);
                        }
                        if (panCtl[1]) {
                            mViewCallBack.sendPanDownCruise(false);
                        }
                        if (panCtl[2]) {
                            mViewCallBack.sendPanLeftCruise(false);
                        }
                        if (panCtl[3]) {
                            mViewCallBack.sendPanRightCruise(false);
                        }
                        // All four flags are cleared together after the stops, so a second release
                        // with nothing held sends nothing.
                        panCtl[0] = panCtl[1] = panCtl[2] = panCtl[3] = false;
                    }
                }
            }

            @Override
            public void OnChoiceClickCallBack(boolean up, boolean down, boolean left, boolean right) {
                // Each flag sends its own move2 code (up 0, down 2, left 4, right 6), so a tap
                // with two flags set sends two moves.
                if (mViewCallBack != null) {
                    if (up)
                        mViewCallBack.move2(0);
                    if (down)
                        mViewCallBack.move2(2);
                    if (left)
                        mViewCallBack.move2(4);
                    if (right)
                        mViewCallBack.move2(6);
                }
            }
        });

        mCircleTouchView.setTouchSensitivity(0);
        iv_laser = (ImageView) pan_circle_layout.findViewById(R.id.iv_laser);
        iv_laser.setOnClickListener(this);
        iv_phone = (ImageView) pan_circle_layout.findViewById(R.id.iv_phone);
        iv_route = (ImageView) pan_circle_layout.findViewById(R.id.iv_route);
        iv_route.setOnClickListener(this);

        db1ControlView = findViewById(R.id.db1_door_control);
        db1ControlView.findViewById(R.id.take_photo_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_video_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_listen_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_speak_btn).setOnClickListener(this);

        mTakePanView = (TakePanView) findViewById(R.id.setting_pan_view);
        mTakeRouteView = (TakeRouteView) findViewById(R.id.setting_route_view);
        mTakePresetView = (TakePresetView) findViewById(R.id.setting_preset_view);

        //landLayout  scale  land
        landView = findViewById(R.id.land_layout);
        mul_circle_layout = (RelativeLayout) landView.findViewById(R.id.mul_circle_layout);
        mMulCircle = (CircleTickView) landView.findViewById(R.id.mul_circle);
        mMulCircle.setOnTimeChangeListener(new CircleTickView.OnTimeChangeListener() {
            @Override
            public void onChange(int cmd) {

                // The circle can report the same step many times; only a change is forwarded.
                // zoomMulCmd starts at -1, so the first real step always goes out. The value is
                // stored even when there is no callback, so that step is not resent once a
                // callback is set.
                if (zoomMulCmd != cmd) {

                    zoomMulCmd = cmd;
                    //send cmd;
                    if (mViewCallBack != null) {
                        LogTools.debug("play", "multiple：circle send mul(sendMultiple)"
                                + " choiceMultiple=" + choiceMultiple
                                + ", cmd=" + zoomMulCmd);
                        mViewCallBack.sendMultiple(zoomMulCmd);
                    }

                }
            }
        });
        showPositionMulCircle(false, true);
        landView.findViewById(R.id.take_photo_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_video_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_listen_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_speak_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_pan_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_light_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_siren_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_red_btn).setOnClickListener(this);
        landView.findViewById(R.id.camera_pictures_btn).setOnClickListener(this);
        landView.findViewById(R.id.camera_cruise_btn).setOnClickListener(this);
        //    "放大，缩小，调焦，调焦(+-)"
        landView.findViewById(R.id.zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.zoom_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom5_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom4_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom3_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom2_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom1_icon).setOnClickListener(this);
        selectQTV = (TextView) landView.findViewById(R.id.cameraplay_quility_land_select);
        selectQTv0 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv0);
        selectQTv1 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv1);
        selectQTv2 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv2);
        landView.findViewById(R.id.cameraplay_quility_land_select).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv0).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv1).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv2).setOnClickListener(this);

        //返回按钮(退出全屏)
        landView.findViewById(R.id.back_btn_land).setOnClickListener(this);

        cameraplay_c38s_land_layout = (LinearLayout) landView.findViewById(R.id.cameraplay_c38s_land_layout);
        iv_laser_land = (ImageView)landView. findViewById(R.id.iv_laser_land);
        iv_laser_land.setOnClickListener(this);
        iv_route_land = (ImageView) landView.findViewById(R.id.iv_route_land);
        iv_route_land.setOnClickListener(this);
        rl_video_switch = (RelativeLayout) landView.findViewById(R.id.rl_video_switch);
        rl_video_switch.setOnClickListener(this);

        tv_qvga_super2 = (TextView) findViewById(R.id.tv_qvga_super2);
        tv_qvga2 = (TextView) findViewById(R.id.tv_qvga2);
        tv_vga2 = (TextView) findViewById(R.id.tv_vga2);
        tv_lvga2 = (TextView) findViewById(R.id.tv_lvga2);
        tv_qvga_super2.setOnClickListener(this);
        tv_qvga2.setOnClickListener(this);
        tv_vga2.setOnClickListener(this);
        tv_lvga2.setOnClickListener(this);

        tv_qvga_super = landView.findViewById(R.id.tv_qvga_super);
        tv_qvga = landView.findViewById(R.id.tv_qvga);
        tv_vga = landView.findViewById(R.id.tv_vga);
        tv_lvga = landView.findViewById(R.id.tv_lvga);
        tv_qvga_super.setOnClickListener(this);
        tv_qvga.setOnClickListener(this);
        tv_vga.setOnClickListener(this);
        tv_lvga.setOnClickListener(this);

        preset_guide_layout = findViewById(R.id.preset_guide_layout);
        preset_guide_layout.setOnClickListener(this);

        guideView = findViewById(R.id.guide_layout);
        guideView.setOnClickListener(this);
        guideView.findViewById(R.id.guide_next_btn).setOnClickListener(this);
        guideHand = guideView.findViewById(R.id.guide_hand_ic);
        guideTip = (TextView) guideView.findViewById(R.id.guide_tip);
        guideNext = (ImageView) guideView.findViewById(R.id.guide_next_btn);
        // The hand guide shows only when the "guide_hand_show" preference is true; when it is
        // absent it defaults to false and the guide is hidden.
        if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false))
            guideView.setVisibility(View.GONE);

        recordTimeView.setVisibility(View.GONE);

        // The cruise button starts selected.
        cruiseBtn.setSelected(true);
        cruiseBtn.setOnClickListener(this);
        picturesBtn.setOnClickListener(this);
        fullscreenBtn.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
        takeVideoBtn.setOnClickListener(this);
        takeListenBtn.setOnClickListener(this);
        takeSpeakBtn.setOnClickListener(this);
        takePanBnt.setOnClickListener(this);
        takeLightBtn.setOnClickListener(this);
        takeSirenBtn.setOnClickListener(this);
        takeRedBtn.setOnClickListener(this);
        timer = (Chronometer) findViewById(R.id.speak_timer);
        // findViewById from the root returns the first take_speak_btn in the tree, and the
        // portrait bar, the door control bar and the landscape bar each hold one; this listener
        // goes to whichever comes first. It returns false so the click listener still runs.
        findViewById(R.id.take_speak_btn).setOnTouchListener((v, event) -> {
            // While cancelEcho is true, push-to-talk ignores every touch event.
            if (cancelEcho) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchSpeakBtnTime = System.currentTimeMillis();
                    // Setting the base to the current elapsed time makes the speak timer count
                    // from zero on each press.
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    findViewById(R.id.speak_timer).setVisibility(View.VISIBLE);
                    startSpeakTouch();
                    isSpeaking = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Up, cancel or outside events without a prior press are ignored, so a stray
                    // release sends no stop.
                    if (!isSpeaking) break;
                    // The cast requires listenIcon's background to be an AnimationDrawable.
                    // Resetting it below must also give an animation drawable, because start()
                    // casts it again.
                    if (((AnimationDrawable) listenIcon.getBackground()).isRunning())
                        ((AnimationDrawable) listenIcon.getBackground()).stop();
                    listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                    if (mViewCallBack != null) {
                        // Speaking stops first. Listening resumes only if the listen button is
                        // still selected; otherwise the listen icon is hidden.
                        mViewCallBack.takeSpeak(false, 0);
                        if (takeListenBtn.isSelected()) {
                            mViewCallBack.takeListen(true);
                            ((AnimationDrawable) listenIcon.getBackground()).start();
                        } else listenIcon.setVisibility(View.GONE);
                    }
                    timer.stop();
                    findViewById(R.id.speak_timer).setVisibility(View.GONE);
                    isSpeaking = false;
                    break;
                default:
                    break;
            }
            return false;
        });
        // The landscape press does the same as the portrait one but does not show or run the speak
        // timer.
        landView.findViewById(R.id.take_speak_btn).setOnTouchListener((v, event) -> {
            if (cancelEcho) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchSpeakBtnTime = System.currentTimeMillis();
                    startSpeakTouch();
                    isSpeaking = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    if (!isSpeaking) break;
                    if (((AnimationDrawable) listenIcon.getBackground()).isRunning())
                        ((AnimationDrawable) listenIcon.getBackground()).stop();
                    listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                    if (mViewCallBack != null) {
                        mViewCallBack.takeSpeak(false, 0);
                        if (takeListenBtn.isSelected()) {
                            mViewCallBack.takeListen(true);
                            ((AnimationDrawable) listenIcon.getBackground()).start();
                        } else listenIcon.setVisibility(View.GONE);
                    }
                    isSpeaking = false;
                    break;
                default:
                    break;
            }
            return false;
        });
        // The record icon fades in over 1000 ms and repeats forever; with the default restart mode
        // it jumps back to faint each cycle, which gives a blink.
        Animation alphaAnimation = new AlphaAnimation(0.1f, 1.1f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        recordIcon.startAnimation(alphaAnimation);


        // 调整录像界面宽高
        int screenWidth = AppUtils.getWidth(getContext());

        // The cast requires videoView's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        // Integer math, multiplied before dividing to keep precision. Width is three fifths of the
        // screen and height is 16/9 of that, giving a 9:16 box. For a 1080 px screen: 1080*3/5 =
        // 648 wide, 648*16/9 = 1152 high.
        layoutParams1.width = (screenWidth) * 3 / 5;
        layoutParams1.height = layoutParams1.width * 16 / 9;
        // The computed box height is kept in heightVideo for use after setup.
        heightVideo = layoutParams1.height;
        videoView.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_top_video_layout.getLayoutParams();
        // The outer layout spans the full width but takes the inner box height, so nothing shows
        // above or below the video.
        layoutParams2.width = (android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.height = (layoutParams1.height);
        ll_top_video_layout.setLayoutParams(layoutParams2);


        // Both cloud buttons, the one in the main layout and the one in the pan circle, register
        // for the same device's download status, so they stay in step.
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(),did,  yun_btn);
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(),did,  yun_btn1);

        guidePreset(false);
        initLaser();
        initRoute();

        initQuilityTv();
    }




}
