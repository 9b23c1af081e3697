package vstc.BDRD.mk.cameraplay.view;
import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.mvp.helper.CloudCacheManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.mutipl.MultipleContorller;
import vstc.BDRD.widgets.mutipl.MultipleContorller2;
import vstc.BDRD.widgets.mutipl.MultipleContorller2XX;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land_right;
import vstc.BDRD.widgets.mutipl.MultipleContorller_land;

/**
 * Camera play screen. It wires portrait, landscape and door-control widgets to one
 * ICameraPlayViewCallBack. Every device command goes through mViewCallBack and is dropped while it
 * is null.
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {
    /**
     * Marks each pan direction that was sent a start command and has not yet been sent a stop:
     * index 0 up, 1 down, 2 left, 3 right.
     */
    private boolean[] panCtl = new boolean[4];
    protected int statusBarHeight1 = -1;
    /**
     * -1 means no zoom command has been sent yet, so the first real value from any zoom control
     * always differs and goes out.
     */
    private int zoomMulCmd = -1; //放大倍数选择的命令
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    /**
     * Last raw position reported by either zoom slider, updated on every change.
     */
    private int zoomValue = -1; //放大倍数选择的刻度
    private Handler moveHandler;
    private TextView play_monile_opetator;
    private ImageView camera_power_in, camera_share,play_monile_icon;
    private ImageView camera_human_btn;
    private ImageView fullscreenBtn;
    private Button picturesBtn;
    protected View reboot_progress_whole_linear;
    private PlayProgressBar imib_progress_progress;
    protected View imib_progress_linear;
    private TextView imib_progress_tv2;
    protected ImageView imib_progress_iv;
    protected View topView;
    protected View preset_guide_layout;
    private ImageView sub_icon;
    private RelativeLayout rl_operator;
    protected View privacyView;
    protected View db1ControlView;

    protected AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    protected ScrollView mControlScrollLayout;

    /*
     * 上端一级菜单
     */
    protected TextView titleTv;
    protected View rziDevLayout;
    private HorizontalListView devContolView;
    private Button cruiseBtn;

    protected View takePicAnimation;

    /*
     * 中间区域
     */
    protected View videoView;
    protected View loadingView;

    protected View recordTimeView;
    protected View listenIcon;
    protected View shadowTop;
    protected View shadowBottom;
    protected TextView qulityTV;
    protected View recordIcon;
    protected Chronometer recordTimer;
    private Chronometer timer;
    protected TextView selectQTV;
    protected TextView selectQTV3;
    protected TextView speedTv;
    protected TextView selectQTv0;
    protected TextView selectQTv1;
    protected TextView selectQTv2;
    protected TextView tv_vga2;
    protected TextView tv_qvga2;
    protected TextView tv_lvga2;
    protected TextView tv_qvga_super2;

    /*
     * 底部区域
     */
    protected TextView electriTv;
    protected TextView temperatureTv;
    protected TextView humidityTv;
    protected View yun_and_sdk_lt;
    protected View otherCmaerLayout;

    protected TextView cameraStutaTV;
    private ImageView yun_btn;

    protected View environmentView;
    protected View cameraFunctionView;
    protected View funcationSPLine;
    protected View guideView;
    protected View guideHand;

    protected boolean cancelEcho = false;
    protected boolean isSpeaking = false;
    /**
     * Wall-clock time in milliseconds of the most recent speak-button press.
     */
    private long touchSpeakBtnTime = 0L;


    protected Button takePhotoBtn;
    protected Button takeVideoBtn;
    protected Button takeListenBtn;
    protected Button takeSpeakBtn;
    protected View takeSpeakBtnView;
    protected Button takeLightBtn;
    protected Button takeSirenBtn;
    protected Button takeRedBtn;
    private ImageView yun_btn1, tfcard_btn1;
    protected View pan_circle_crl_yun_tf;
    protected View pan_circle_layout;
    protected Button takePanBnt;
    protected TextView guideTip;
    private ImageView guideNext;
    protected TextView camera_power;

    private RelativeLayout power_layout;
    /**
     * Set once in onInitializeView from the screen width; 0 until then.
     */
    protected int heightVideo = 0;

    // 全景圆盘控制器
    private CircleTouchView mCircleTouchView;

    /*
     * 横向布局
     */
    protected View landView;
    protected TakePanView mTakePanView;
    protected TakeRouteView mTakeRouteView;
    protected TakePresetView mTakePresetView;

    private RelativeLayout mul_circle_layout, mul_circle_layout_p;
    private CircleTickView mMulCircle;
    private MultipleContorller mMulCircle_p;
    private MultipleContorller_land mMulCircle_p_land;
    private MultipleContorller2 mul_circle_p_shu_ma;
    private MultipleContorller2XX mul_circle_p_shu_ma_right; //右对齐
    private MultipleContorller2_land mul_circle_p_shu_ma_land;
    private MultipleContorller2_land_right multipleContorller2_land_right; //右对齐的v 刻度尺
    private ImageView img_left_icon, img_right_icon, img_left_icon_land, img_right_icon_land;
    private ImageView iv_laser, iv_laser_land, iv_route, iv_route_land;
    protected ImageView iv_phone;
    private LinearLayout cameraplay_c38s_land_layout;
    private RelativeLayout rl_video_switch, rl_video_switch_vertical;

    private TextView tv_qvga_super, tv_qvga, tv_vga, tv_lvga;




    //全景图渲染
    private MyPanoramaCameraVideoSurface mPanoramaView;
    private MyPictureCameraSurface myPictureCameraSurface;
    private MyCameraPlayVideoSurface videoSurfaceView;

    private FisheyeRenderer mFisheyeRenderer;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;

    private LinearLayout ll_beijiao_coin;

    private String did;


    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;


    @Override
    public void onInitializeView() {
        // getIdentifier returns 0 when the platform has no such dimen. In that case a fixed 50 px
        // is used instead.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight1 = 50;
        }

        topView = findViewById(R.id.top_view);
        topView.findViewById(R.id.back_btn).setOnClickListener(this);
        sub_icon = (ImageView) topView.findViewById(R.id.sub_icon);

        sub_icon.setOnClickListener(this);
        sub_icon.setVisibility(View.VISIBLE);
        sub_icon.setImageResource(R.drawable.play_set);
        titleTv = (TextView) topView.findViewById(R.id.title_tv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        // The top bar is pushed down by the status bar height so it sits below the status bar.
        layoutParams.setMargins(0, statusBarHeight1, 0, 0);
        topView.setLayoutParams(layoutParams);
        videoView = findViewById(R.id.video_layout);
        videoSurfaceView = (MyCameraPlayVideoSurface) findViewById(R.id.videoSurface);
        initMoveHandler();
        // initMoveHandler must run first, or a null handler would be given to the surfaces here
        // and below.
        videoSurfaceView.setControlHandler(moveHandler);

        this.mPanoramaView = (MyPanoramaCameraVideoSurface) findViewById(R.id.panorama_surface);
        // For a GL surface the client version must be set before setRenderer, and the render mode
        // only after it.
        this.mPanoramaView.setEGLContextClientVersion(2);
        mPanoramaView.setControlHandler(moveHandler); //全景镜头
        this.mFisheyeRenderer = new FisheyeRenderer(getContext(), mPanoramaView, 1);
        this.mPanoramaView.setRenderer(this.mFisheyeRenderer);
        // Mode 0 is GLSurfaceView.RENDERMODE_WHEN_DIRTY: a frame is drawn only when a render is
        // requested.
        this.mPanoramaView.setRenderMode(0);
        this.mPanoramaView.setFisheyeRenderer(this.mFisheyeRenderer);

        this.myPictureCameraSurface = (MyPictureCameraSurface) findViewById(R.id.pictures_surface);
        this.mFisheyeC61SRenderer = new FisheyeC61SRenderer(myPictureCameraSurface);
        this.myPictureCameraSurface.setMyRenderer(mFisheyeC61SRenderer);
        this.myPictureCameraSurface.setControlHandler(moveHandler);

        shadowTop = findViewById(R.id.shadow_top);
        rl_operator = (RelativeLayout) findViewById(R.id.rl_operator);
        play_monile_opetator = (TextView) findViewById(R.id.play_monile_opetator);
        play_monile_icon = (ImageView) findViewById(R.id.play_monile_icon);
        power_layout = (RelativeLayout) findViewById(R.id.power_layout);
        camera_power_in = (ImageView) findViewById(R.id.camera_power_in);
        camera_power = (TextView) findViewById(R.id.camera_power);
        camera_share = (ImageView) findViewById(R.id.camera_share);
        privacyView = findViewById(R.id.privacy_layout);
        recordTimeView = findViewById(R.id.record_time_layout);
        recordIcon = findViewById(R.id.record_icon);
        recordTimer = (Chronometer) findViewById(R.id.record_timer);
        listenIcon = findViewById(R.id.listen_icon);
        shadowBottom = findViewById(R.id.shadow_bottom);
        selectQTV3 = (TextView) findViewById(R.id.cameraplay_quility_vertical_select);
        selectQTV3.setOnClickListener(this);
        rl_video_switch_vertical = (RelativeLayout) findViewById(R.id.rl_video_switch_vertical);
        qulityTV = (TextView) findViewById(R.id.camera_qulity);
        speedTv = (TextView) findViewById(R.id.camera_speed);
        camera_human_btn = (ImageView) findViewById(R.id.camera_human_btn);
        fullscreenBtn = (ImageView) findViewById(R.id.camera_full_screen_btn);
        cruiseBtn = (Button) findViewById(R.id.camera_cruise_btn);
        picturesBtn = (Button) findViewById(R.id.camera_pictures_btn);
        loadingView = findViewById(R.id.loading_layout);
        cameraStutaTV = (TextView) findViewById(R.id.camera_status_tv);
        loadingView.setVisibility(View.VISIBLE);
        // The loading cover starts fully opaque black until video arrives.
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingImage = (ImageView) findViewById(R.id.camera_connection_anim);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
        takePicAnimation = findViewById(R.id.take_pic_animatoin);

        reboot_progress_whole_linear = findViewById(R.id.reboot_progress_whole_linear);
        imib_progress_progress = (PlayProgressBar) findViewById(R.id.imib_progress_progress);
        // The reboot progress bar is scaled to 60 steps.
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
        yun_btn = (ImageView) findViewById(R.id.yun_btn);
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
        takeSpeakBtnView = (View) findViewById(R.id.take_speak_btn_view);
        takeLightBtn = (Button) findViewById(R.id.take_light_btn);
        takeSirenBtn = (Button) findViewById(R.id.take_siren_btn);
        takePanBnt = (Button) findViewById(R.id.take_pan_btn);
        takeRedBtn = (Button) findViewById(R.id.take_red_btn);
        pan_circle_layout = findViewById(R.id.pan_circle_layout);
        ll_beijiao_coin = (LinearLayout) findViewById(R.id.ll_beijiao_coin);
        pan_circle_crl_yun_tf = pan_circle_layout.findViewById(R.id.pan_circle_crl_yun_tf);
        yun_btn1 = (ImageView) pan_circle_layout.findViewById(R.id.yun_btn1);
        yun_btn1.setOnClickListener(this);
        tfcard_btn1 = (ImageView) pan_circle_layout.findViewById(R.id.tfcard_btn1);
        tfcard_btn1.setOnClickListener(this);
        mCircleTouchView = (CircleTouchView) pan_circle_layout.findViewById(R.id.pan_circle_view);
        mCircleTouchView.setCircleOnClickListener(new CircleTouchView.CircleOnClickListener() {

            @Override
            public void OnChoiceDirectionCallBack(boolean up, boolean down, boolean left, boolean right) {
                if (mViewCallBack != null) {
                    if (!up && !down && !left && !right) {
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
                        panCtl[0] = panCtl[1] = panCtl[2] = panCtl[3] = false;
                    } else {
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
                    }
                }
            }

            @Override
            public void OnChoiceClickCallBack(boolean up, boolean down, boolean left, boolean right) {
                if (mViewCallBack != null) {
                    if (up) {
                        mViewCallBack.move2(0);
                    }
                    if (down) {
                        mViewCallBack.move2(2);
                    }
                    if (left) {
                        mViewCallBack.move2(4);
                    }
                    if (right) {
                        mViewCallBack.move2(6);
                    }
                }
            }
        });
        mCircleTouchView.setTouchSensitivity(0.f);
        iv_laser = (ImageView) pan_circle_layout.findViewById(R.id.iv_laser);
        iv_laser.setOnClickListener(this);
        iv_phone = (ImageView) pan_circle_layout.findViewById(R.id.iv_phone);
        iv_route = (ImageView) pan_circle_layout.findViewById(R.id.iv_route);
        iv_route.setOnClickListener(this);

        db1ControlView = findViewById(R.id.db1_door_control);
        // These door-control buttons reuse the ids of the main buttons and share this click
        // listener.
        db1ControlView.findViewById(R.id.take_photo_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_video_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_listen_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_speak_btn).setOnClickListener(this);

        mTakePanView = (TakePanView) findViewById(R.id.setting_pan_view);
        mTakeRouteView = (TakeRouteView) findViewById(R.id.setting_route_view);
        mTakePresetView = (TakePresetView) findViewById(R.id.setting_preset_view);

        landView = findViewById(R.id.land_layout);
        mul_circle_layout = (RelativeLayout) landView.findViewById(R.id.mul_circle_layout);
        mul_circle_layout_p = (RelativeLayout) findViewById(R.id.mul_circle_layout_p);
        mMulCircle = (CircleTickView) landView.findViewById(R.id.mul_circle);
        mMulCircle_p = (MultipleContorller) findViewById(R.id.mul_circle_p);
        // Each zoom controller gets the scroll view that holds it.
        mMulCircle_p.setScrollView(mControlScrollLayout);
        mMulCircle_p_land = (MultipleContorller_land) findViewById(R.id.mul_circle_p_land);
        mMulCircle_p_land.setScrollView(mControlScrollLayout);
        mul_circle_p_shu_ma = (MultipleContorller2) findViewById(R.id.mul_circle_p_shu_ma);
        mul_circle_p_shu_ma.setScrollView(mControlScrollLayout);
        mul_circle_p_shu_ma_right = (MultipleContorller2XX) findViewById(R.id.mul_circle_p_shu_ma_right);
        mul_circle_p_shu_ma_right.setScrollView(mControlScrollLayout);
        mul_circle_p_shu_ma_land = (MultipleContorller2_land) findViewById(R.id.mul_circle_p_shu_ma_land);
        mul_circle_p_shu_ma_land.setScrollView(mControlScrollLayout);
        multipleContorller2_land_right = (MultipleContorller2_land_right) findViewById(R.id.mul_circle_p_shu_ma_land_right);
        multipleContorller2_land_right.setScrollView(mControlScrollLayout);


        img_left_icon = (ImageView) findViewById(R.id.img_left_icon);
        img_right_icon = (ImageView) findViewById(R.id.img_right_icon);
        img_left_icon_land = (ImageView) findViewById(R.id.img_left_icon_land);
        img_right_icon_land = (ImageView) findViewById(R.id.img_right_icon_land);
        mMulCircle.setOnTimeChangeListener(new CircleTickView.OnTimeChangeListener() {
            @Override
            public void onChange(int time) {
                // Only a changed value is sent. zoomMulCmd is shared with both slider controllers,
                // so a value already sent by one control is not sent again by another.
                if (zoomMulCmd != time) {
                    zoomMulCmd = time;
                    if (mViewCallBack != null) {
                        LogTools.debug("play", "multiple：circle send mul(sendMultiple) choiceMultiple=" + choiceMultiple + ", cmd=" + zoomMulCmd);
                        mViewCallBack.sendMultiple(zoomMulCmd);
                    }
                }
            }
        });
        mMulCircle_p.setmOnProgressChangeCall(new MultipleContorller.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                // Records the raw slider position even when it equals the last command and nothing
                // else happens.
                zoomValue = num;
                // In five- or four-multiple mode the zoom is only shown locally through
                // setZoomMultipleView and nothing is sent. choiceMultiple starts as no, so by
                // default slider changes are sent to the callback.
                if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                    if (zoomMulCmd != num) {
                        zoomMulCmd = num;
                        setZoomMultipleView(zoomMulCmd, true);
                    }
                } else {
                    if (zoomMulCmd != num) {
                        zoomMulCmd = num;
                        if (mViewCallBack != null) {
                            LogTools.debug("刻度测试  change：" + num, "choiceMultiple=" + choiceMultiple + ", cmd=" + zoomMulCmd);
                            mViewCallBack.sendMultiple(zoomMulCmd);
                        }
                    }
                }
            }
        });
        mMulCircle_p_land.setmOnProgressChangeCall(new MultipleContorller_land.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                zoomValue = num;
                if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                    if (zoomMulCmd != num) {
                        zoomMulCmd = num;
                        setZoomMultipleView(zoomMulCmd, true);
                    }
                } else {
                    if (zoomMulCmd != num) {
                        zoomMulCmd = num;
                        if (mViewCallBack != null) {
                            LogTools.debug("刻度测试  change：" + num, "choiceMultiple=" + choiceMultiple + ", cmd=" + zoomMulCmd);
                            mViewCallBack.sendMultiple(zoomMulCmd);
                        }
                    }
                }
            }
        });

        // A failure here is only logged, so the rest of the view still gets set up.
        try {
            mul_circle_p_shu_ma.setMultiple(5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        mul_circle_p_shu_ma.setmOnProgressChangeCall(new MultipleContorller2.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                // The slider position is used directly as the video scale, so 3 becomes 3.0f.
                // Render mode 0 asks for redraws on demand after the scale change.
                videoSurfaceView.setScale(Float.valueOf(num));
                videoSurfaceView.setRenderMode(0);
            }
        });
        try {
            mul_circle_p_shu_ma_right.setMultiple(5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        mul_circle_p_shu_ma_right.setmOnProgressChangeCall(new MultipleContorller2XX.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                videoSurfaceView.setScale(Float.valueOf(num));
                videoSurfaceView.setRenderMode(0);
            }
        });
        try {
            mul_circle_p_shu_ma_land.setMultiple(5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        mul_circle_p_shu_ma_land.setmOnProgressChangeCall(new MultipleContorller2_land.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                videoSurfaceView.setScale(Float.valueOf(num));
                videoSurfaceView.setRenderMode(0);
            }
        });
        try {
            multipleContorller2_land_right.setMultiple(5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        multipleContorller2_land_right.setmOnProgressChangeCall(new MultipleContorller2_land_right.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                videoSurfaceView.setScale(Float.valueOf(num));
                videoSurfaceView.setRenderMode(0);
            }
        });
        findViewById(R.id.zoom_icon_p).setOnClickListener(this);
        showPositionMulCircle(false, true);


        // Landscape controls reuse the portrait ids, so lookups are scoped to landView to reach
        // its own copies.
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
        landView.findViewById(R.id.zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.zoom_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon).setOnClickListener(this);
        findViewById(R.id.no_zoom_icon_p).setOnClickListener(this);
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
        landView.findViewById(R.id.back_btn_land).setOnClickListener(this);
        cameraplay_c38s_land_layout = (LinearLayout) landView.findViewById(R.id.cameraplay_c38s_land_layout);
        iv_laser_land = (ImageView) landView.findViewById(R.id.iv_laser_land);
        iv_laser_land.setOnClickListener(this);
        iv_route_land = (ImageView) landView.findViewById(R.id.iv_route_land);
        iv_route_land.setOnClickListener(this);
        rl_video_switch = (RelativeLayout) landView.findViewById(R.id.rl_video_switch); //预览状态切换布局
        rl_video_switch.setOnClickListener(this);
        tv_qvga_super2 = (TextView) findViewById(R.id.tv_qvga_super2);
        tv_qvga2 = (TextView) findViewById(R.id.tv_qvga2);
        tv_vga2 = (TextView) findViewById(R.id.tv_vga2);
        tv_lvga2 = (TextView) findViewById(R.id.tv_lvga2);

        tv_qvga_super2.setOnClickListener(this);
        tv_qvga2.setOnClickListener(this);
        tv_vga2.setOnClickListener(this);
        tv_lvga2.setOnClickListener(this);
        tv_qvga_super = (TextView) landView.findViewById(R.id.tv_qvga_super);
        tv_qvga = (TextView) landView.findViewById(R.id.tv_qvga);
        tv_vga = (TextView) landView.findViewById(R.id.tv_vga);
        tv_lvga = (TextView) landView.findViewById(R.id.tv_lvga);
        tv_qvga_super.setOnClickListener(this);
        tv_qvga.setOnClickListener(this);
        tv_vga.setOnClickListener(this);
        tv_lvga.setOnClickListener(this);


        //预置点编辑  预置引导图
        preset_guide_layout = findViewById(R.id.preset_guide_layout);
        preset_guide_layout.setOnClickListener(this);

        guideView = findViewById(R.id.guide_layout);
        guideView.setOnClickListener(this);
        guideView.findViewById(R.id.guide_next_btn).setOnClickListener(this);
        guideHand = guideView.findViewById(R.id.guide_hand_ic);
        guideTip = (TextView) guideView.findViewById(R.id.guide_tip);
        guideNext = (ImageView) guideView.findViewById(R.id.guide_next_btn);
        // The hand guide is shown only when the stored flag is true. A missing flag reads as false
        // and hides it.
        if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false)) {
            guideView.setVisibility(View.GONE);
        }
        recordTimeView.setVisibility(View.GONE);
        // Cruise starts in the selected state.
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
        // This finds the first view with this id, the same one held in takeSpeakBtn. The db1 and
        // landscape speak buttons share the id but are wired separately.
        findViewById(R.id.take_speak_btn).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The press handler runs when there is no callback, or when checkPermissionReturn
                // gives false for RECORD_AUDIO. Returning false leaves the event unconsumed, so
                // the button's own click listener still fires.
                if (mViewCallBack == null || !mViewCallBack.checkPermissionReturn(Manifest.permission.RECORD_AUDIO)) {
                    onSpeakTouchPressed(event);
                }

                return false;
            }

            private void onSpeakTouchPressed(MotionEvent event) {
                // While cancelEcho is true, both press and release are ignored.
                if (!cancelEcho) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 按下这个按钮
                            // The timer base is reset to now, so the visible speak time counts
                            // from zero on each press.
                            touchSpeakBtnTime = System.currentTimeMillis();
                            timer.setBase(SystemClock.elapsedRealtime());
                            timer.start();
                            // Same view as timer, looked up again by id.
                            findViewById(R.id.speak_timer).setVisibility(View.VISIBLE);
                            startSpeakTouch();
                            isSpeaking = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            try {
                                // Up, cancel and outside all end speaking. The isSpeaking guard
                                // makes a release with no matching press do nothing.
                                if (isSpeaking) {
                                    if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                                        ((AnimationDrawable) listenIcon.getBackground()).stop();
                                    }
                                    // The background is replaced before the restart below, so the
                                    // animation that starts is the fresh drawable's, not the one
                                    // just stopped.
                                    listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                    if (mViewCallBack != null) {
                                        mViewCallBack.takeSpeak(false, 0);
                                        // After speaking stops, listening is switched back on if
                                        // the listen button is still selected. Otherwise the
                                        // listen icon is hidden.
                                        if (takeListenBtn.isSelected()) {
                                            mViewCallBack.takeListen(true);
                                            ((AnimationDrawable) listenIcon.getBackground()).start();
                                        } else {
                                            listenIcon.setVisibility(View.GONE);
                                        }
                                    }
                                    timer.stop();
                                    findViewById(R.id.speak_timer).setVisibility(View.GONE);
                                    isSpeaking = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Landscape speak button: the same press and release rules as portrait, but without the
        // on-screen speak timer.
        landView.findViewById(R.id.take_speak_btn).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mViewCallBack == null || !mViewCallBack.checkPermissionReturn(Manifest.permission.RECORD_AUDIO)) {
                    onSpeakTouchPressed(event);
                }

                return false;
            }

            private void onSpeakTouchPressed(MotionEvent event) {
                if (!cancelEcho) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 按下这个按钮
                            touchSpeakBtnTime = System.currentTimeMillis();
                            startSpeakTouch();
                            isSpeaking = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            try {
                                if (isSpeaking) {
                                    if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                                        ((AnimationDrawable) listenIcon.getBackground()).stop();
                                    }
                                    listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                    if (mViewCallBack != null) {
                                        mViewCallBack.takeSpeak(false, 0);
                                        if (takeListenBtn.isSelected()) {
                                            mViewCallBack.takeListen(true);
                                            ((AnimationDrawable) listenIcon.getBackground()).start();
                                        } else {
                                            listenIcon.setVisibility(View.GONE);
                                        }
                                    }
                                    isSpeaking = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The record icon blinks in a one-second fade that repeats until the animation is cleared.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.1f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        recordIcon.startAnimation(animation);

        LinearLayout.LayoutParams videoLt = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        // The video area is kept at 640:360 (16:9) of the screen width, using integer division.
        // For example, width 1080 gives 1080 * 360 / 640 = 607.
        videoLt.height = AppUtils.getWidth(getContext()) * 360 / 640;
        // Kept for later layout work that needs the computed portrait video height.
        heightVideo = videoLt.height;
        videoView.setLayoutParams(videoLt);
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(), did, yun_btn);
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(), did, yun_btn1);
        guidePreset(false);
        initLaser();
        initRoute();
        initQuilityTv();
    }
}
