package vstc.BDRD.mk.dvdoor.play.view;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.content.DualauthenticationCom;
import com.common.util.AppUtils;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.BaseApplication;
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
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.mvp.helper.CloudCacheManager;
import vstc.BDRD.utils.LogTools;

/**
 * Play view for the door device. It looks up and wires the portrait and landscape controls, sizes
 * the video area from the screen width, and handles press-to-speak on both speak buttons. It also
 * forwards TF-card seek requests to mActivity as a fraction.
 */
public class DvMsgPlayView extends AbsBaseView implements IDvPushPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {
    private Chronometer timer;//对讲计时
    private ImageView camera_human_btn;//人型图标
    private ImageView camera_power_in;//正在充电
    protected TextView camera_power;//wifi 和 电压
    private ImageView camera_share;//分享图标
    private Button cruiseBtn;	// 巡航按钮
    private Button picturesBtn;	// 全景按钮
    private ImageView fullscreenBtn;// 横屏标志
    protected TextView qulityTV; // 视频质量 显示
    protected TextView selectQTV;// 选择画质
    protected TextView selectQTV3;// 选择画质 纵向
    protected TextView selectQTv0;// 选择画质
    protected TextView selectQTv1;// 选择画质
    protected TextView selectQTv2;// 选择画质
    protected TextView tv_qvga_super2;
    protected TextView tv_qvga2;
    protected TextView tv_vga2;
    protected TextView tv_lvga2;
    // 横屏画质类型
    private TextView tv_qvga_super;
    private TextView tv_qvga;
    private TextView tv_vga;
    private TextView tv_lvga;
    // 视频格式选择层
    private RelativeLayout rl_video_switch;
    private RelativeLayout rl_video_switch_vertical;
    // tab 选择隐藏布局
    protected View top_select_view;
    private RelativeLayout tf_video_btn;            // tf卡 选择按钮
    private RelativeLayout yun_video_btn;            // 云视频 选择按钮
    private RelativeLayout video_btn;                // 视频 选择按钮
    private ImageView yun_btn;                       // 云 选择按钮


    // 电量+信号强度
    private TextView play_monile_opetator;//运营商名字
    private ImageView play_monile_icon;   //运营商4g图标
    private RelativeLayout  power_layout; //信号电量布局
    protected TextView electriTv;//电量
    protected TextView speedTv;//网速
    protected TextView  temperatureTv;//温度
    protected TextView  humidityTv;//湿度
    //通话按钮引用
    protected Button takeListenBtn,takeSpeakBtn,takePhotoBtn,takeVideoBtn,takeRedBtn,takeSirenBtn,takeLightBtn,takePanBnt;
    protected View takeSpeakBtnView;//蓝色背景

    protected int mVideoWidth, mVideoHeight;

    protected Chronometer recordTimer;
    //全部布局控件
    protected IDvPushPlayActivity mActivity;
    // 提示
    protected View cameraFunctionView;
    protected TextView cameraStutaTV;
    //加载进度
    protected ImageView imib_progress_iv;
    private PlayProgressBar imib_progress_progress;// 升级进度1
    private TextView imib_progress_tv2;// 升级进度文本2
    protected View imib_progress_linear;
    protected ScrollView mControlScrollLayout;//左右滑动控制层
    protected View recordTimeView,recordIcon,shadowTop,shadowBottom,
            reboot_progress_whole_linear, landView, listenIcon,takePicAnimation;
    protected View environmentView;//环境监测
    protected View loadingView,yunLoadingView;
    private ImageView loadingImage;//加载动画
    protected View  privacyView ;//隐私锁定
    protected TextView refrenTipTv;//刷新云提醒
    protected View guideHand;//操作提醒手
    protected TextView guideTip;//操作提醒文字
    protected View guideView;//操作提醒文
    private ImageView guideNext;//操作继续

    protected View yun_and_sdk_lt ;//云与tf
    private RelativeLayout rl_operator;//运营商布局

    // 设备列表
    private HorizontalListView devContolView;
    protected View rziDevLayout;
    protected TakePanView mTakePanView;//水平焦距
    protected TakePresetView mTakePresetView;//水平焦距_预置点

    //设备内容
    private LinearLayout dv_content,dv_content_land;
    private RelativeLayout dv_layout,dv_layout_land;
    protected TextView content_name,content_time,content_content;
    //云开通提示
    private RelativeLayout openYunTipView;
    //视频外接层
    protected View videoView,video_father;//最外层
    private MyCameraPlayVideoSurface videoSurfaceView;//视频层
    private View video_info_layout,video_info_layout_land;

    private Handler moveHandler;//移动用的
    private View tf_info_layout,tf_info_layout_land;
    protected ImageView  tf_pause;//tf卡播放暂停
    private SeekBar tf_progressBar;
    protected int statusBarHeight1 = -1;//状态栏高度
    protected ImageView tf_full;//播放进度条的全屏按钮
    protected View topView;//顶部标题栏
    protected TextView titleTv;//标题
    private ImageView sub_icon,delete_icon;//右上角 保存和编辑
    private MyPanoramaCameraVideoSurface mPanoramaView;//全景（鱼眼）
    private FisheyeRenderer mFisheyeRenderer;
    private MyPictureCameraSurface myPictureCameraSurface;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private ImageView tf_info_land_top_back;//tf拓展进度条的返回按钮

    /**
     * While true, both speak buttons ignore touches entirely.
     */
    protected boolean cancelEcho = false;
    /**
     * True from a speak button press until its release, and shared by the portrait and landscape
     * buttons.
     */
    protected boolean isSpeaking = false;
    private long touchSpeakBtnTime = 0L;
    private String did;

    @Override
    public void onInitializeView() {
        //状态栏处理
        int resourceId1 = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId1 > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId1);
        } else {
            statusBarHeight1 = 50;
        }

        //没有云时的 提示
        openYunTipView = (RelativeLayout) findViewById(R.id.rl_no_content);
        findViewById(R.id.go_open_yun).setOnClickListener(this);

        //顶部标题和返回
        topView = findViewById(R.id.top_view);
        topView.findViewById(R.id.tv_back).setVisibility(View.VISIBLE);
        // 8 is the value of View.GONE, so the close icon is hidden.
        topView.findViewById(R.id.close_icon).setVisibility(8);
        topView.findViewById(R.id.back_btn).setOnClickListener(this);
        sub_icon = (ImageView)topView.findViewById(R.id.sub_icon);
        sub_icon.setOnClickListener(this);
        sub_icon.setVisibility(View.GONE);
        sub_icon.setImageResource( R.drawable.eye4_icon_01);
        titleTv = (TextView) topView.findViewById(R.id.title_tv);

        delete_icon = (ImageView)topView.findViewById(R.id.delete_icon);
        delete_icon.setOnClickListener(this);

        // This cast requires topView's parent to be a RelativeLayout. The top margin equal to the
        // status bar height keeps the title bar from sitting under the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        lp.setMargins(0, statusBarHeight1, 0, 0);
        topView.setLayoutParams(lp);

        //视频切换

        top_select_view=findViewById(R.id.top_select_view);
        tf_video_btn=(RelativeLayout) top_select_view.findViewById(R.id.tf_video_btn);
        tf_video_btn.setOnClickListener(this);
        yun_video_btn=(RelativeLayout) top_select_view.findViewById(R.id.yun_video_btn);
        yun_video_btn.setOnClickListener(this);
        video_btn=(RelativeLayout) top_select_view.findViewById(R.id.video_btn);
        video_btn.setOnClickListener(this);


        videoView = findViewById(R.id.video_layout);

        video_father = findViewById(R.id.video_father);


        videoSurfaceView = (MyCameraPlayVideoSurface) findViewById(R.id.videoSurface);
        //视频层控制
        initMoveHandler();
        videoSurfaceView.setControlHandler(moveHandler);

        //default Fish渲染
        mPanoramaView = (MyPanoramaCameraVideoSurface) findViewById(R.id.panorama_surface);
        // The client version is set before setRenderer, and the renderer is also passed to
        // setFisheyeRenderer so both hold the same FisheyeRenderer.
        mPanoramaView.setEGLContextClientVersion(2);
        mPanoramaView.setControlHandler(moveHandler);
        mFisheyeRenderer = new FisheyeRenderer(getContext(), mPanoramaView, 1);
        mPanoramaView.setRenderer(mFisheyeRenderer);
        mPanoramaView.setRenderMode(0);
        mPanoramaView.setFisheyeRenderer(mFisheyeRenderer);

        //六分屏
        myPictureCameraSurface = (MyPictureCameraSurface) findViewById(R.id.pictures_surface);
        mFisheyeC61SRenderer = new FisheyeC61SRenderer(myPictureCameraSurface);
        myPictureCameraSurface.setMyRenderer(mFisheyeC61SRenderer);
        myPictureCameraSurface.setControlHandler(moveHandler);

        //上层电量&sd卡剩余内存
        video_info_layout = findViewById(R.id.video_info_layout);
        shadowTop = findViewById(R.id.shadow_top);

        //运营商
        rl_operator = (RelativeLayout) findViewById(R.id.rl_operator);
        play_monile_opetator=(TextView) findViewById(R.id.play_monile_opetator);//运营商名称
        play_monile_icon=(ImageView) findViewById(R.id.play_monile_icon);//4g图标
        //设备信息
        power_layout=(RelativeLayout) findViewById(R.id.power_layout);//电量信号布局
        camera_power_in=(ImageView) findViewById(R.id.camera_power_in);//充电ui
        camera_power=(TextView) findViewById(R.id.camera_power);//wifi 和 电压 信号 电量显示
        camera_share=(ImageView) findViewById(R.id.camera_share);//分享图标

        //隐私锁
        privacyView = findViewById(R.id.privacy_layout);

        //录屏
        recordTimeView = findViewById(R.id.record_time_layout);
        recordIcon = findViewById(R.id.record_icon);
        recordTimer = (Chronometer) findViewById(R.id.record_timer);

        //对讲
        listenIcon = findViewById(R.id.listen_icon);

        //下层标题 + 画质切换
        shadowBottom = findViewById(R.id.shadow_bottom);

        selectQTV3 = (TextView) findViewById(R.id.cameraplay_quility_vertical_select);
        selectQTV3.setOnClickListener(this);
        rl_video_switch_vertical= (RelativeLayout) findViewById(R.id.rl_video_switch_vertical);//视频格式选择显示隐藏
        //当前清晰度
        qulityTV = (TextView) findViewById(R.id.camera_qulity);
        //实时网速
        speedTv = (TextView) findViewById(R.id.camera_speed);
        //人型
        camera_human_btn=(ImageView) findViewById(R.id.camera_human_btn);
        //横屏
        fullscreenBtn=(ImageView) findViewById(R.id.camera_full_screen_btn);
        //巡航
        cruiseBtn = (Button) findViewById(R.id.camera_cruise_btn);
        //六分屏
        picturesBtn = (Button) findViewById(R.id.camera_pictures_btn);
        // 视频抓拍动画
        takePicAnimation = findViewById(R.id.take_pic_animatoin);

        //开机升级进度条
        reboot_progress_whole_linear = findViewById(R.id.reboot_progress_whole_linear);
        imib_progress_progress = (PlayProgressBar) findViewById(R.id.imib_progress_progress);
        imib_progress_progress.setMax(60);
        imib_progress_linear = findViewById(R.id.imib_progress_linear);
        imib_progress_tv2 = (TextView) findViewById(R.id.imib_progress_tv2);
        imib_progress_iv = (ImageView) findViewById(R.id.imib_progress_iv);


        //带扩展功能的tf卡影音
        tf_info_layout = findViewById(R.id.tf_info_layout);
        tf_pause = (ImageView) tf_info_layout.findViewById(R.id.fpv_pause_iv);
        tf_pause.setOnClickListener(this);
        tf_progressBar = (SeekBar) tf_info_layout.findViewById(R.id.atp_seekbar);
        // Playback position is tracked on a 0..10000 scale. The drag handler below converts it to
        // a fraction of secondaryProgress, not of this maximum.
        tf_progressBar.setMax(10000);
        tf_progressBar.setOnSeekBarChangeListener(new ProgressLisenter());

        tf_full = (ImageView) tf_info_layout.findViewById(R.id.imageFullScreen);
        tf_full.setOnClickListener(this);


        loadingView = findViewById(R.id.loading_layout);
        cameraStutaTV = (TextView) findViewById(R.id.camera_status_tv);
        // Opaque black in ARGB, so nothing behind the loading layer shows through.
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingImage = (ImageView) findViewById(R.id.camera_connection_anim);
        loadingStart();

        yunLoadingView = findViewById(R.id.yun_loading);
        findViewById(R.id.yun_loading_refresh).setOnClickListener(this);
        refrenTipTv = (TextView) findViewById(R.id.yun_loading_tip_tv);

        mControlScrollLayout = (ScrollView) findViewById(R.id.control_scroll_layout);//左右滑动控制层

        environmentView = findViewById(R.id.environment_layout);//环境数据

        electriTv = (TextView) findViewById(R.id.environment_electri);//电压
        temperatureTv = (TextView) findViewById(R.id.environment_temperature);//温度
        humidityTv = (TextView) findViewById(R.id.environment_humidity);//湿度

        yun_and_sdk_lt = findViewById(R.id.yun_and_sdk_lt);
        yun_btn = (ImageView) findViewById(R.id.yun_btn);
        findViewById(R.id.tfcard_btn).setOnClickListener(this);
        findViewById(R.id.yun_btn).setOnClickListener(this);
        //设备内容
        content_name = (TextView) findViewById(R.id.content_name);
        content_time =  (TextView) findViewById(R.id.content_time);
        content_content =  (TextView) findViewById(R.id.content_content);

        rziDevLayout = findViewById(R.id.dev_contol_layout);

        devContolView = (HorizontalListView) findViewById(R.id.control_list);

        dv_layout = (RelativeLayout) findViewById(R.id.dv_layout);
        dv_content = (LinearLayout) findViewById(R.id.dv_content);

        //下方工具列表
        cameraFunctionView = findViewById(R.id.camera_function_layout);//拍照录像等工具layout
        cameraFunctionBottomShow_Port(true);
        takePhotoBtn =(Button) findViewById(R.id.take_photo_btn);//拍照
        takeVideoBtn= (Button) findViewById(R.id.take_video_btn);//录像
        takeListenBtn= (Button) findViewById(R.id.take_listen_btn);//监听
        takeSpeakBtn= (Button) findViewById(R.id.take_speak_btn);//对讲
        takeSpeakBtnView = findViewById(R.id.take_speak_btn_view);//对讲按钮背景

        takeLightBtn =(Button)findViewById(R.id.take_light_btn);//灯
        takeSirenBtn =(Button) findViewById(R.id.take_siren_btn);//鸣笛
        takePanBnt= (Button) findViewById(R.id.take_pan_btn);//水平移动
        takeRedBtn = (Button) findViewById(R.id.take_red_btn);//隐私锁

        //水平移动
        mTakePanView = (TakePanView) findViewById(R.id.setting_pan_view);
        mTakePresetView= (TakePresetView) findViewById(R.id.setting_preset_view);

        //横屏拍照按钮引用
        landView = findViewById(R.id.land_layout);
        //横屏播放进度条
        video_info_layout_land = landView.findViewById(R.id.video_info_layout_land);

        // These ids repeat those of the portrait buttons, so they are looked up under landView.
        // Both copies share this click listener, so onClick receives two views for each id.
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
        //放大按钮
        landView.findViewById(R.id.zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon_old).setOnClickListener(this);
        //为所有的好操作按钮按钮添加点击事件
        landView.findViewById(R.id.zoom_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon).setOnClickListener(this);
        //给四个zoom特殊添加事件
        landView.findViewById(R.id.zoom4_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom3_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom2_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom1_icon).setOnClickListener(this);

        //选择画质layout
        selectQTV = (TextView) landView.findViewById(R.id.cameraplay_quility_land_select);
        selectQTv0 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv0);
        selectQTv1 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv1);
        selectQTv2 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv2);
        landView.findViewById(R.id.cameraplay_quility_land_select).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv0).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv1).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv2).setOnClickListener(this);

        landView.findViewById(R.id.back_btn_land).setOnClickListener(this);

        //视频格式选择层   横屏
        rl_video_switch = (RelativeLayout) landView.findViewById(R.id.rl_video_switch);

        //视频格式选择层   竖屏
        tv_qvga_super2 = (TextView) findViewById(R.id.tv_qvga_super2);
        tv_qvga2 = (TextView) findViewById(R.id.tv_qvga2);
        tv_vga2 = (TextView) findViewById(R.id.tv_vga2);
        tv_lvga2 = (TextView) findViewById(R.id.tv_lvga2);

        tv_qvga_super2.setOnClickListener(this);
        tv_qvga2.setOnClickListener(this);
        tv_vga2.setOnClickListener(this);
        tv_lvga2.setOnClickListener(this);

        //四种画质类型  横屏
        tv_qvga_super = (TextView) landView.findViewById(R.id.tv_qvga_super);
        tv_qvga = (TextView) landView.findViewById(R.id.tv_qvga);
        tv_vga = (TextView) landView.findViewById(R.id.tv_vga);
        tv_lvga = (TextView) landView.findViewById(R.id.tv_lvga);

        tv_qvga_super.setOnClickListener(this);
        tv_qvga.setOnClickListener(this);
        tv_vga.setOnClickListener(this);
        tv_lvga.setOnClickListener(this);

        dv_layout_land = (RelativeLayout) landView.findViewById(R.id.dv_layout_land);
        dv_content_land = (LinearLayout) landView.findViewById(R.id.dv_content_land);

        //横屏带扩展功能tf卡层
        tf_info_layout_land = landView.findViewById(R.id.tf_info_layout_land);
        tf_info_land_top_back = (ImageView) landView.findViewById(R.id.tf_info_land_top_back);
        //返回
        tf_info_land_top_back.setOnClickListener(this);
        //选择画质 的布局 //门铃消息layout
        landView.findViewById(R.id.camera_qulity_dv_content_layout).setVisibility(View.GONE);

        //操作提醒
        guideView = findViewById(R.id.guide_layout);
        guideView.setOnClickListener(this);
        //横移继续执行点击事件
        guideView.findViewById(R.id.guide_next_btn).setOnClickListener(this);
        guideHand = guideView.findViewById(R.id.guide_hand_ic);
        guideTip = (TextView) guideView.findViewById(R.id.guide_tip);
        guideNext = (ImageView) guideView.findViewById(R.id.guide_next_btn);//点击下一步

        //如果没展示 就隐藏
        if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false)) {
            guideView.setVisibility(View.GONE);
        }

        // The record timer layer starts hidden, and the cruise button starts in its selected
        // state.
        recordTimeView.setVisibility(View.GONE);//录制view 隐藏
        cruiseBtn.setSelected(true);//巡航按钮默认选中

        cruiseBtn.setOnClickListener(this);
        picturesBtn.setOnClickListener(this);
        fullscreenBtn.setOnClickListener(this);
        // 竖屏拍照按钮设置监听
        takePhotoBtn.setOnClickListener(this);
        takeVideoBtn.setOnClickListener(this);
        takeListenBtn.setOnClickListener(this);
        takeSpeakBtn.setOnClickListener(this);
        takePanBnt.setOnClickListener(this);
        takeLightBtn.setOnClickListener(this);
        takeSirenBtn.setOnClickListener(this);
        takeRedBtn.setOnClickListener(this);
        timer = (Chronometer) findViewById(R.id.speak_timer);

        // Always returns false, so the button's own touch handling and its click listener still
        // run after this listener. When cancelEcho is true, every event is passed through
        // untouched and no speaking starts or stops.
        takeSpeakBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (cancelEcho) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchSpeakBtnTime = System.currentTimeMillis();

                        //对讲计时开始
                        timer.setBase(SystemClock.elapsedRealtime());
                        timer.start();
                        findViewById(R.id.speak_timer).setVisibility(View.VISIBLE);
                        startSpeakTouch();
                        isSpeaking = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        // isSpeaking guards the release so takeSpeak(false, 0) and the listen
                        // restore run once per press, and not for a release with no matching
                        // ACTION_DOWN.
                        if (!isSpeaking) {
                            return false;
                        }

                        // The background is cast to AnimationDrawable here and again after
                        // setBackgroundResource. Both the current background and
                        // cameraplay_listen_bg must be animation drawables, or these casts throw
                        // ClassCastException.
                        if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                            ((AnimationDrawable) listenIcon.getBackground()).stop();
                        }
                        listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);

                        // Speaking ends first. Listening then resumes only if the listen button is
                        // still selected, otherwise the listen icon is hidden. Without mActivity,
                        // only the local timer and state are reset.
                        if (mActivity != null) {
                            mActivity.takeSpeak(false, 0);
                            if (takeListenBtn.isSelected()) {
                                mActivity.takeListen(true);
                                ((AnimationDrawable) listenIcon.getBackground()).start();
                            } else {
                                listenIcon.setVisibility(View.GONE);
                            }
                        }

                        //对讲计时结束
                        timer.stop();
                        findViewById(R.id.speak_timer).setVisibility(View.GONE);
                        isSpeaking = false;
                        break;
                }
                return false;
            }
        });
        //横屏按钮触摸事件
        landView.findViewById(R.id.take_speak_btn).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (cancelEcho) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchSpeakBtnTime = System.currentTimeMillis();
                        startSpeakTouch();
                        isSpeaking = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        if (!isSpeaking) {
                            return false;
                        }

                        if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                            ((AnimationDrawable) listenIcon.getBackground()).stop();
                        }
                        listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);

                        if (mActivity != null) {
                            mActivity.takeSpeak(false, 0);
                            if (takeListenBtn.isSelected()) {
                                mActivity.takeListen(true);
                                ((AnimationDrawable) listenIcon.getBackground()).start();
                            } else {
                                listenIcon.setVisibility(View.GONE);
                            }
                        }
                        isSpeaking = false;
                        break;
                }
                return false;
            }
        });


        // One-second fade that repeats without end on the record icon. It starts here even though
        // its container is hidden just above.
        Animation alphaAnima = new AlphaAnimation(0.1f, 1.1f);
        alphaAnima.setDuration(1000);
        alphaAnima.setRepeatCount(Animation.INFINITE);
        recordIcon.startAnimation(alphaAnima);

        // wh[0] is used as the video width and wh[1] as the height, both derived from the screen
        // width. The sizes are applied in a posted Runnable, so mVideoWidth and mVideoHeight keep
        // their default of 0 until it has run on the UI thread.
        final int[] wh = DvConfig.getVideoWH(AppUtils.getWidth(BaseApplication.getContext()));
        videoView.post(new Runnable() {
            @Override
            public void run() {
                DualauthenticationCom.setDvBackGround(getContext(), did, videoView);
                // This cast requires videoView's parent to be a LinearLayout. Only the height is
                // changed here, and the width set in the layout is kept.
                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                containerParams.height = wh[1];
                videoView.setLayoutParams(containerParams);

                ViewGroup.LayoutParams viewParams = video_father.getLayoutParams();
                viewParams.width = wh[0];
                viewParams.height = wh[1];
                mVideoWidth = wh[0];
                mVideoHeight = wh[1];
                LogTools.debug("play", "view video：init -------video---------mVideoWidth=" + mVideoWidth + ", mVideoHeight=" + mVideoHeight);
                video_father.setLayoutParams(viewParams);
            }
        });

        //云更改之后进行状态监听
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(),did,yun_btn);
        //初始化画质显示
        initQuilityTv();


    }

    //监听视频进度条
    private class ProgressLisenter implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // isTouchProgressBar is true only between the start and the end of a user drag on the
            // TF seek bar.
            isTouchProgressBar = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = false;
            //不允许主动触发超过可播放时间
            if ((mActivity != null) && (seekBar.getProgress() < seekBar.getSecondaryProgress()))
                mActivity.updateProgressTF((float) seekBar.getProgress() / seekBar.getSecondaryProgress());
        }
    }
}
