package vstc.BDRD.mk.dvdoor.play.view;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.common.util.MySharedPreferenceUtil;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.mvp.helper.CloudCacheManager;

/**
 * Play screen for the door device. It binds the portrait and landscape controls to a single click
 * handler and receives callbacks from the talk dialog.
 */
public class DvPlayView extends AbsBaseView implements IDvPlayView, View.OnClickListener,TakeSpeakDialog.TakeSpeakDialogCallBack {

    protected View topView, videoView, privacyView, shadowTop, recordTimeView, recordIcon, listenIcon;
    protected View shadowBottom, loadingView;
    protected View takeSpeakBtnView, cameraFunctionView, imib_progress_linear;
    protected View video_father;
    private MyCameraPlayVideoSurface videoSurfaceView;
    private MyPictureCameraSurface myPictureCameraSurface;
    private ImageView fullscreenBtn, loadingImage;
    private ImageView yun_btn, sub_icon;
    private Button cruiseBtn;
    private ImageView guideNext;
    private ImageView camera_power_in, camera_human_btn;
    private ImageView play_monile_icon, camera_share;
    private ImageView camera_set_btn_land;
    private RelativeLayout dv_layout, power_layout;
    private LinearLayout dv_content;
    private LinearLayout dv_content_land;
    private Button picturesBtn ;

    private HorizontalListView devContolView;
    protected ScrollView mControlScrollLayout;
    protected View environmentView, rziDevLayout, yun_and_sdk_lt, guideView, guideHand;
    protected TextView electriTv, temperatureTv, humidityTv, cameraStutaTV;
    protected TextView guideTip, camera_power;
    protected AnimationDrawable loadingAnimation;
    protected Chronometer recordTimer;
    private Chronometer timer;

    protected TakePanView mTakePanView;
    protected TakePresetView mTakePresetView;
    private TextView play_monile_opetator;
    /**
     * 是否已经全屏
     */
    protected boolean isFullSecreen = true;


    protected View landView;
    protected Button takePhotoBtn, takeVideoBtn, takeListenBtn, takeSpeakBtn, takePanBnt, takeLightBtn, takeSirenBtn, takeRedBtn;
    /**
     * When true, both speak buttons ignore touches.
     */
    protected boolean cancelEcho = false;
    /**
     * True from a speak-button press until its release. Both speak buttons share it, and the
     * release handlers read it.
     */
    protected boolean isSpeaking = false;
    protected TextView titleTv, speedTv, qulityTV;
    protected TextView selectQTV,selectQTV3;

    private RelativeLayout rl_video_switch,rl_video_switch_vertical, rl_operator;
    private TextView tv_qvga_super, tv_qvga, tv_vga, tv_lvga;
    protected TextView tv_qvga_super2, tv_qvga2, tv_vga2, tv_lvga2;
    protected TextView selectQTv0, selectQTv1, selectQTv2, selectQTv3;
    protected ImageView imib_progress_iv;
    private ImageView cameraplay_info_speak_iv, cameraplay_info_yun_iv;

    private TextView imib_progress_tv2;
    private PlayProgressBar imib_progress_progress;
    protected View reboot_progress_whole_linear;
    protected View takePicAnimation;

    private RelativeLayout dv_layout_land;
    private FisheyeRenderer mFisheyeRenderer;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private Handler moveHandler;


    protected IDvPlayActivity mActivity;

    /**
     * 状态栏高度，取不到时为 50
     */
    protected int statusBarHeight1 = -1;

    private String did;

    /**
     * Wall-clock time in ms of the last press on either speak button. It stays 0 until the first
     * press.
     */
    private long touchSpeakBtnTime = 0;
    private MyPanoramaCameraVideoSurface mPanoramaView;

    @Override
    public void onInitializeView() {

        // getIdentifier returns 0 when the platform has no such dimen, so only a positive id is
        // looked up, and a missing id falls back to 50 px.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight1 = this.getResources().getDimensionPixelSize(resourceId);
        else
            statusBarHeight1 = 50;

        topView = findViewById(R.id.top_view);
        topView.findViewById(R.id.tv_back).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.close_icon).setVisibility(View.GONE);
        topView.findViewById(R.id.back_btn).setOnClickListener(this);
        sub_icon = (ImageView) topView.findViewById(R.id.sub_icon);
        sub_icon.setOnClickListener(this);
        sub_icon.setImageResource(R.drawable.play_set);

        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams)topView.getLayoutParams();
        // The top bar is pushed down by the status bar height so it is not drawn under the status
        // bar.
        topLayoutParams.setMargins(0, statusBarHeight1, 0, 0);
        topView.setLayoutParams(topLayoutParams);
        videoView = findViewById(R.id.video_layout);
        video_father = findViewById(R.id.video_father);

        videoSurfaceView = (MyCameraPlayVideoSurface)findViewById(R.id.videoSurface);
        // The handler must be created before it is passed to the three surfaces below, or they
        // would get a null control handler.
        initMoveHandler();

        videoSurfaceView.setControlHandler(moveHandler);

        mPanoramaView = (MyPanoramaCameraVideoSurface)findViewById(R.id.panorama_surface);
        // GLSurfaceView needs the EGL client version set before setRenderer, and setRenderMode
        // only after setRenderer, so keep these calls in this order.
        mPanoramaView.setEGLContextClientVersion(2);
        mPanoramaView.setControlHandler(moveHandler);
        mFisheyeRenderer = new FisheyeRenderer(getContext(), mPanoramaView, 1);
        mPanoramaView.setRenderer(mFisheyeRenderer);
        // In this mode a frame is drawn only when a render is requested, not continuously.
        mPanoramaView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mPanoramaView.setFisheyeRenderer(mFisheyeRenderer);
        myPictureCameraSurface = (MyPictureCameraSurface)findViewById(R.id.pictures_surface);

        // The renderer and the picture surface hold each other, so both must exist before either
        // is used.
        mFisheyeC61SRenderer = new FisheyeC61SRenderer(myPictureCameraSurface);
        myPictureCameraSurface.setMyRenderer(mFisheyeC61SRenderer);

        myPictureCameraSurface.setControlHandler(moveHandler);
        shadowTop = findViewById(R.id.shadow_top);
        rl_operator = (RelativeLayout)findViewById(R.id.rl_operator);
        play_monile_opetator = (TextView)findViewById(R.id.play_monile_opetator);
        play_monile_icon = (ImageView)findViewById(R.id.play_monile_icon);
        camera_share = (ImageView)findViewById(R.id.camera_share);
        privacyView = findViewById(R.id.privacy_layout);
        recordTimeView = findViewById(R.id.record_time_layout);
        recordIcon = findViewById(R.id.record_icon);
        recordTimer = (Chronometer)findViewById(R.id.record_timer);
        listenIcon = findViewById(R.id.listen_icon);
        shadowBottom = findViewById(R.id.shadow_bottom);
        selectQTV3 = (TextView)findViewById(R.id.cameraplay_quility_vertical_select);
        rl_video_switch_vertical = (RelativeLayout)findViewById(R.id.rl_video_switch_vertical);
        fullscreenBtn = (ImageView)findViewById(R.id.camera_full_screen_btn);
        loadingView = findViewById(R.id.loading_layout);
        cameraStutaTV = (TextView)findViewById(R.id.camera_status_tv);
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingImage = (ImageView)findViewById(R.id.camera_connection_anim);
        // The background of the connection image must be an AnimationDrawable, or this cast throws
        // during setup.
        loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
        takePicAnimation = findViewById(R.id.take_pic_animatoin);
        reboot_progress_whole_linear = findViewById(R.id.reboot_progress_whole_linear);
        imib_progress_progress = (PlayProgressBar)findViewById(R.id.imib_progress_progress);
        // The reboot progress bar runs from 0 to 60.
        imib_progress_progress.setMax(60);
        imib_progress_linear = findViewById(R.id.imib_progress_linear);
        imib_progress_tv2 = (TextView)findViewById(R.id.imib_progress_tv2);
        imib_progress_iv = (ImageView)findViewById(R.id.imib_progress_iv);
        mControlScrollLayout = (ScrollView)findViewById(R.id.control_scroll_layout);
        environmentView = findViewById(R.id.environment_layout);
        electriTv = (TextView)findViewById(R.id.environment_electri);
        temperatureTv = (TextView)findViewById(R.id.environment_temperature);
        humidityTv = (TextView)findViewById(R.id.environment_humidity);
        yun_and_sdk_lt = findViewById(R.id.yun_and_sdk_lt);

        yun_btn = (ImageView)findViewById(R.id.yun_btn);
        findViewById(R.id.tfcard_btn).setOnClickListener(this);
        findViewById(R.id.yun_btn).setOnClickListener(this);
        rziDevLayout = findViewById(R.id.dev_contol_layout);
        devContolView = (HorizontalListView)findViewById(R.id.control_list);
        dv_layout = (RelativeLayout)findViewById(R.id.dv_layout);
        dv_content = (LinearLayout)findViewById(R.id.dv_content);
        cameraFunctionView = findViewById(R.id.camera_function_layout);
        takeSpeakBtnView = findViewById(R.id.take_speak_btn_view);
        mTakePanView = (TakePanView)findViewById(R.id.setting_pan_view);
        mTakePresetView = (TakePresetView)findViewById(R.id.setting_preset_view);
        landView = findViewById(R.id.land_layout);
        takePhotoBtn = (Button)landView.findViewById(R.id.take_photo_btn);
        takeVideoBtn = (Button)landView.findViewById(R.id.take_video_btn);
        takeListenBtn = (Button)landView.findViewById(R.id.take_listen_btn);
        takeSpeakBtn = (Button)landView.findViewById(R.id.take_speak_btn);
        takePanBnt = (Button)landView.findViewById(R.id.take_pan_btn);
        takeLightBtn = (Button)landView.findViewById(R.id.take_light_btn);
        takeSirenBtn = (Button)landView.findViewById(R.id.take_siren_btn);
        takeRedBtn = (Button)landView.findViewById(R.id.take_red_btn);
        cruiseBtn = (Button)landView.findViewById(R.id.camera_cruise_btn);
        picturesBtn = (Button)landView.findViewById(R.id.camera_pictures_btn);
        titleTv = (TextView)landView.findViewById(R.id.camera_name_land);
        speedTv = (TextView)landView.findViewById(R.id.camera_speed_land);
        qulityTV = (TextView)landView.findViewById(R.id.camera_qulity_land);


        camera_set_btn_land = (ImageView)landView.findViewById(R.id.camera_set_btn_land);
        camera_set_btn_land.setOnClickListener(this);
        power_layout = (RelativeLayout)landView.findViewById(R.id.power_layout_land);
        camera_power = (TextView)landView.findViewById(R.id.camera_power_land);
        camera_power_in = (ImageView)landView.findViewById(R.id.camera_power_in_land);
        camera_human_btn = (ImageView)landView.findViewById(R.id.camera_human_btn_land);


        landView.findViewById(R.id.camera_pictures_btn).setOnClickListener(this);
        landView.findViewById(R.id.camera_cruise_btn).setOnClickListener(this);
        landView.findViewById(R.id.zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.zoom_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom4_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom3_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom2_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom1_icon).setOnClickListener(this);
        selectQTV = (TextView)landView.findViewById(R.id.cameraplay_quility_land_select);
        selectQTv0 = (TextView)landView.findViewById(R.id.cameraplay_quility_land_tv0);
        selectQTv1 = (TextView)landView.findViewById(R.id.cameraplay_quility_land_tv1);
        selectQTv2 = (TextView)landView.findViewById(R.id.cameraplay_quility_land_tv2);
        selectQTv3 = (TextView)landView.findViewById(R.id.cameraplay_quility_land_tv3);
        landView.findViewById(R.id.cameraplay_quility_land_select).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv0).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv1).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv2).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv3).setOnClickListener(this);
        landView.findViewById(R.id.rl_back_layout).setOnClickListener(this);
        landView.findViewById(R.id.back_btn_land).setOnClickListener(this);
        rl_video_switch = (RelativeLayout)landView.findViewById(R.id.rl_video_switch);
        tv_qvga_super2 = (TextView)findViewById(R.id.tv_qvga_super2);
        tv_qvga2 = (TextView)findViewById(R.id.tv_qvga2);
        tv_vga2 = (TextView)findViewById(R.id.tv_vga2);
        tv_lvga2 = (TextView)findViewById(R.id.tv_lvga2);
        tv_qvga_super2.setOnClickListener(this);
        tv_qvga2.setOnClickListener(this);
        tv_vga2.setOnClickListener(this);
        tv_lvga2.setOnClickListener(this);
        tv_qvga_super = (TextView)landView.findViewById(R.id.tv_qvga_super);
        tv_qvga = (TextView)landView.findViewById(R.id.tv_qvga);
        tv_vga = (TextView)landView.findViewById(R.id.tv_vga);
        tv_lvga = (TextView)landView.findViewById(R.id.tv_lvga);
        tv_qvga_super.setOnClickListener(this);
        tv_qvga.setOnClickListener(this);
        tv_vga.setOnClickListener(this);
        tv_lvga.setOnClickListener(this);

        dv_layout_land = (RelativeLayout)landView.findViewById(R.id.dv_layout_land);
        dv_content_land = (LinearLayout)landView.findViewById(R.id.dv_content_land);
        cameraplay_info_speak_iv = (ImageView)landView.findViewById(R.id.cameraplay_info_speak_iv);
        cameraplay_info_yun_iv = (ImageView)landView.findViewById(R.id.cameraplay_info_yun_iv);
        cameraplay_info_speak_iv.setOnClickListener(this);
        cameraplay_info_yun_iv.setOnClickListener(this);
        guideView = findViewById(R.id.guide_layout);
        guideView.setOnClickListener(this);
        guideView.findViewById(R.id.guide_next_btn).setOnClickListener(this);
        guideHand = guideView.findViewById(R.id.guide_hand_ic);
        guideTip = (TextView)guideView.findViewById(R.id.guide_tip);
        guideNext = (ImageView)guideView.findViewById(R.id.guide_next_btn);
        // The guide is hidden unless the "guide_hand_show" preference was set to true, since the
        // default is false.
        if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false))
            guideView.setVisibility(View.GONE);
        recordTimeView.setVisibility(View.GONE);
        // The cruise button starts in the selected state.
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
        timer = (Chronometer)findViewById(R.id.speak_timer);
        // Press and hold to talk; releasing restores listening if it was on
        findViewById(R.id.take_speak_btn).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While cancelEcho is set, the press-to-talk button ignores touches. Returning
                // false lets the view's own handling still run.
                if (cancelEcho)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // This is wall-clock time of the last press and is shared with the
                        // landscape speak button.
                        touchSpeakBtnTime = System.currentTimeMillis();
                        // Setting the base to now makes the talk timer start at zero on every
                        // press.
                        timer.setBase(SystemClock.elapsedRealtime());
                        timer.start();
                        findViewById(R.id.speak_timer).setVisibility(View.VISIBLE);
                        startSpeakTouch();
                        isSpeaking = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        try {
                            // The isSpeaking guard means release handling runs once per press. A
                            // release with no matching press, or a CANCEL that follows an UP, does
                            // nothing.
                            if (isSpeaking) {
                                // This assumes the listen icon's background is an
                                // AnimationDrawable. A failed cast or any other error in this
                                // block is caught below, which also skips the steps after it.
                                AnimationDrawable anima = (AnimationDrawable)listenIcon.getBackground();
                                if (anima.isRunning())
                                    anima.stop();
                                // Resetting the background gives a fresh drawable, so the start()
                                // call below acts on the new animation, not the stopped one.
                                listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                if (mActivity != null) {
                                    // Talking is stopped first. Listening is then resumed only if
                                    // the listen button is still selected, otherwise the listen
                                    // icon is hidden.
                                    mActivity.takeSpeak(false, 0);
                                    if (takeListenBtn.isSelected()) {
                                        mActivity.takeListen(true);
                                        ((AnimationDrawable)listenIcon.getBackground()).start();
                                    } else
                                        listenIcon.setVisibility(View.GONE);
                                }
                                timer.stop();
                                findViewById(R.id.speak_timer).setVisibility(View.GONE);
                                isSpeaking = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's press state and any
                // click listener on it still work.
                return false;
            }
        }

        );
        // The landscape speak button works the same way but shows no talk timer.
        landView.findViewById(R.id.take_speak_btn).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (cancelEcho)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchSpeakBtnTime = System.currentTimeMillis();
                        startSpeakTouch();
                        isSpeaking = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        try {
                            if (isSpeaking) {
                                AnimationDrawable anima = (AnimationDrawable)listenIcon.getBackground();
                                if (anima.isRunning())
                                    anima.stop();
                                listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                if (mActivity != null) {
                                    mActivity.takeSpeak(false, 0);
                                    if (takeListenBtn.isSelected()) {
                                        mActivity.takeListen(true);
                                        ((AnimationDrawable)listenIcon.getBackground()).start();
                                    } else
                                        listenIcon.setVisibility(View.GONE);
                                }
                                isSpeaking = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        }

        );
        // The record icon blinks through an alpha cycle of 1000 ms that repeats until the
        // animation is cleared.
        Animation anima = new AlphaAnimation(0.1f, 1.1f);
        anima.setDuration(1000);
        anima.setRepeatCount(Animation.INFINITE);
        recordIcon.startAnimation(anima);
        // This is posted so it runs after the current layout pass. The cast needs video_layout's
        // parent to be a LinearLayout.
        videoView.post(new Runnable() {

            @Override
            public void run() {
                LinearLayout.LayoutParams videoLayoutParams = ((LinearLayout.LayoutParams)videoView.getLayoutParams());
                videoLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                videoView.setLayoutParams(videoLayoutParams);
                ViewGroup.LayoutParams layoutParams2 = video_father.getLayoutParams();
                layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                video_father.setLayoutParams(layoutParams2);
            }
        }

        );
        // The view always starts full screen, with the landscape controls chosen over the portrait
        // ones.
        isFullSecreen = true;


        choice_Port(false);
        choice_Land(true);
        // The loading cover is shown opaque black and animated until playback reports that it has
        // started.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingAnimation.start();
        setIsLoading(true);
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(), did, yun_btn);
        initQuilityTv();
    }
}
