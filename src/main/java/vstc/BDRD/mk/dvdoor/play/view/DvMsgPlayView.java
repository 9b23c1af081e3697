package vstc.BDRD.mk.dvdoor.play.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.DevControlAdapter;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakePanDialog;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.widgets.common.SwitchDialog;

/**
 * Screen view for a pushed message's playback. It acts as IDvPushPlayView, as the click listener
 * and as the TakeSpeakDialog callback, so one instance receives all three kinds of events.
 */
public class DvMsgPlayView extends AbsBaseView implements IDvPushPlayView,
        View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {

    protected IDvPushPlayActivity mActivity;
    private RelativeLayout video_btn;
    protected View video_father;

    /**
     * Besides the four multiples, "no" is a separate value that a ZOOM_MULTIPLE field can hold.
     */
    private enum ZOOM_MULTIPLE {
        oneMul, twoMul, threeMul, fourMul, no,
    }

    /**
     * "no" likewise stands apart from the four quality values.
     */
    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no;
    }

    private MyCameraPlayVideoSurface videoSurfaceView;

    private MyPanoramaCameraVideoSurface mPanoramaView;

    private MyPictureCameraSurface myPictureCameraSurface;
    protected TakePanView mTakePanView;
    private TakePanDialog mTakePanDialog;
    protected TakePresetView mTakePresetView;

    protected ScrollView mControlScrollLayout;

    protected TextView temperatureTv;
    protected TextView speedTv;
    protected TextView humidityTv;
    protected TextView electriTv;
    protected View shadowTop;
    protected View videoView;
    protected TextView titleTv;
    protected TextView qulityTV;
    private LinearLayout dv_content;
    private LinearLayout dv_content_land;
    private RelativeLayout power_layout;
    protected View guideView;
    private RelativeLayout rl_operator;
    private RelativeLayout rl_video_switch;
    private RelativeLayout rl_video_switch_vertical;
    private TextView tv_qvga_super;
    private TextView tv_qvga;
    private TextView tv_vga;
    private TextView tv_lvga;
    protected TextView tv_qvga_super2;
    protected TextView tv_qvga2;
    protected TextView tv_vga2;
    protected TextView tv_lvga2;
    private Chronometer timer;
    private TextView play_monile_opetator;
    private View video_info_layout;
    private View video_info_layout_land;
    protected View loadingView;
    protected AnimationDrawable loadingAnimation;
    protected View guideHand;
    protected View top_select_view;
    protected TextView selectQTV;
    protected TextView selectQTV3;
    protected TextView selectQTv0;
    protected TextView selectQTv1;
    protected TextView selectQTv2;
    protected TextView content_name;
    protected TextView content_time;
    protected TextView content_content;
    protected TextView guideTip;
    private ImageView guideNext;
    protected View privacyView;
    protected View rziDevLayout;
    protected View yun_and_sdk_lt;
    protected View yunLoadingView;
    protected View landView;
    protected View cameraFunctionView;
    protected View environmentView;
    protected View listenIcon;
    protected View takePicAnimation;
    protected View takeSpeakBtnView;
    protected Chronometer recordTimer;

    protected int selectIndex;
    /**
     * An int rather than a flag, starting at 2; code that compares it must handle that starting
     * value.
     */
    protected int is54CameraView = 2;

    protected TextView cameraStutaTV;

    /**
     * Starts at 0, the same default as selectIndex, so the two match until a selection changes.
     */
    protected int oldSelectIndex = 0;

    private boolean isListenResume;

    // 状态栏的高度
    protected int statusBarHeight1 = -1;
    /**
     * Starts at 0, so any margin logic that reads it before it is set gets no offset.
     */
    protected int dialogMaginTop = 0;

    protected boolean isFullSecreen = false;
    private boolean isTouchProgressBar;
    protected boolean isFristShowPwdDialog = false;
    // 标示是否单个摄像机预览界面
    protected boolean isCameraFocusView = false;
    // 标示是否单个摄像机缩放界面
    protected boolean isCameraZoomMul = false;
    protected boolean isCameraEnlargeView = false;

    protected boolean isLiving = false;
    protected boolean isBackOrent = false;

    protected boolean isOldT = false;
    // 是否显示画质选择框
    protected boolean isShowHeiTVSelect = false;
    protected boolean isPictureCameraView = false;
    protected boolean cancelEcho = false;

    // 标示是否是C64s机器
    protected boolean isC64sView = false;
    protected boolean isPower = false;

    /**
     * Both start at -1, a value set apart from any reading stored later.
     */
    private int powerValue = -1, powerStatus = -1;
    /**
     * Starts at -1 until a zoom command is chosen.
     */
    private int zoomMulCmd = -1;
    private int[] powerIconNo;
    private int[] powerIcon;

    // 标示是否是可以触摸一些功能的控件
    protected boolean isCanTouchViewControl = true;

    // 标示是否显示隐私模式
    protected boolean isShowPrivacy = false;

    // 标示是否是报警设备
    protected boolean isAlarmDevice = false;

    protected boolean cancelEchoSaveListen = false;
    // 标识是否正在对讲
    protected boolean isSpeaking = false;
    // 是否打开激光
    protected boolean isOpenLaser = false;
    // 是否打开人体感应
    protected boolean isHumanMotion = false;

    private ImageView camera_human_btn;
    private ImageView camera_power_in;
    protected TextView camera_power;
    protected boolean isHuman = false;
    // 判断是否打开了人体感应
    protected boolean humanOpen = false;
    // 判断人体感应的状态
    protected boolean humanStatus = false;
    // 是否是超清
    protected boolean isSupper = false;
    protected boolean mPixelCurrent = false;

    private String oemid = "";

    private Bitmap oldTbitmap = null;

    protected Button takeSpeakBtn, takeListenBtn, takeVideoBtn, takePhotoBtn,
            takePanBnt, takeSirenBtn,
            takeLightBtn, takeRedBtn;
    private Button cruiseBtn, picturesBtn;

    // 对讲按钮的高度
    protected int heightSpeakDialog = 0;

    protected int mVideoHeight, mVideoWidth;
    protected int mVideoQulity, mVideoQulityHeight;

    protected int privatePosition = 0;
    private long touchSpeakBtnTime = 0L;
    // 记录是否是全景摄像机
    protected boolean isPan = false;

    protected boolean haveRziDevList = false;
    protected TextView refrenTipTv;
    protected boolean isLaser = false;

    private ImageView play_monile_icon;

    private ImageView sub_icon;

    private ImageView loadingImage;

    private long clickChnageTime;

    // 是否显示预置点页面
    private boolean isOpenPresetView;

    protected int screenWidth, screenHeight;

    /**
     * Package-private, like isFisher and context, so other classes in this package can read and
     * write them directly.
     */
    boolean isLoaded;
    boolean isFisher;

    private DevControlAdapter mDevControlAdapter;

    private SwitchDialog mSwitchDialog;

    private Dialog reInputPwdDialog;// 填写密码的dialog

    protected View recordTimeView;// 视频录制的布局

    protected View shadowBottom;
    protected View topView;

    private AnimationDrawable animationDrawable;

    private FisheyeC61SRenderer mFisheyeC61SRenderer;// C61S型号专用的

    private FisheyeRenderer mFisheyeRenderer;

    protected int SEARCHTIMES;
    /**
     * Blank final: every constructor must assign it exactly once, or the class does not compile.
     */
    private final int SEARCHTIMES_SUM;
    protected View reboot_progress_whole_linear;
    protected View imib_progress_linear;
    protected ImageView imib_progress_iv;
    private PlayProgressBar imib_progress_progress;
    private TextView imib_progress_tv2;

    private ImageView camera_share;

    private ImageView yun_btn, delete_icon;
    protected ImageView tf_pause, tf_full;

    private SeekBar tf_progressBar;
    /**
     * Blank final like SEARCHTIMES_SUM; it is set once per instance and cannot change afterwards.
     */
    private final int tf_progressMax;

    private RelativeLayout yun_video_btn;

    private DvConfig.VIDEO_CHOICE mVIDEO_CHOICE;
    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT;

    private Handler moveHandler;

    // 是否暂停状态
    private boolean pauseFlag;
    private RelativeLayout tf_video_btn;
    private ImageView tf_info_land_top_back;
    private View tf_info_layout;
    private View tf_info_layout_land;

    protected View recordIcon;
    private RelativeLayout openYunTipView;

    private String signl, operator;

    // 动画
    private Animation flashAnimation;

    protected Handler mHandler;
    /**
     * Two values of the same enum kept side by side, so a previous choice can be held while
     * qvgaSwitch changes.
     */
    private QVGA_SWITCH qvgaSwitch, qvgaSwitchBackup;
    int[] position2;
    ArrayList<View> guideList;

    private ImageView fullscreenBtn;

    private ZOOM_MULTIPLE zoomMultiple;// 视频的变焦

    private RelativeLayout dv_layout, dv_layout_land;

    private ArrayList<HashMap<String, Object>> dvAccessList;

    private HorizontalListView devContolView;

    Context context;
    private String did;

    /**
     * The handler message codes below are blank finals, so their values are fixed per instance by
     * the constructors. They stay constant while messages are queued and handled.
     */
    private final int MHANDLER_MISS_LOADINGVIEW;
    private final int MHANDLER_UPDATE_CAMERANAME;
    private final int MHANDLER_UPDATE_CAMERASPEED;
    private final int MHANDLER_UPDATE_BABYVIEW;
    private final int MHANDLER_UPDATE_QULITY_TIP;
    private final int MHANDLER_UPDATE_ENVIROMENT_TIP;
    private final int MHANDLER_UPDATE_QUILITY_TV;
    private final int MHANDLER_UPDATE_CONTROL_SCOLLVIEW;
    protected final int MHANDLER_UPDATE_VIDEOSIZE;
    private final int MHANDLER_UPDATE_PANDIALOG;
    private final int MHANDLER_UPDATE_PWDDIALOG;
    private final int MHANDLER_UPDATE_54CAMELAYOUT;
    private final int MHANDLER_UPDATE_TAKEPIC_ANIMA;
    private final int MHANDLER_UPDATE_CALLBACK_TO_OTHER;
    private final int MHANDLER_CREATE_PWDDIALOG;
    private final int MHANDLER_CLOSE_34CONTROL;
    private final int MHANDLER_CLOSE_34CONTROL_VIEW;
    private final int MHANDLER_UPDATE_OLCCAMERA_VIEW;
    private final int MHANDLER_ATUO_HIND_TIP;
    private final int MHANDLER_UPDATE_VIEW_STATUS;
    private final int MHANDLER_UPDATE_PRIVACY_VIEW_STATUS;
    private final int MHANDLER_UPDATE_POWER_VIEW_STATUS;
    private final int MHANDLER_UPDATE_PRIVACY_VIEW;
    private final int MHANDLER_UPDATE_HRON_VIEW;
    private final int MHANDLER_UPDATE_MIC_VIEW;
    private final int MHANDLER_UPDATE_TFCARD_VIEW;
    private final int MHANDLER_UPDATE_YUN_VIEW;
    private final int MHANDLER_UPDATE_SPEAK_BUTTON_IC;
    private final int MHANDLER_UPDATE_LIGHT_VIEW;
    private final int MHANDLER_UPDATE_LASER_BUTTON;
    private final int MHANDLER_UPDATE_LASER_INIT;
    private final int MHANDLER_UPDATE_SHARE_CAMERA;
    private final int MHANDLER_UPDATE_QUILITY;
    private final int MHANDLER_UPDATE_HUMAN;
    private final int MHANDLER_UPDATE_LIGHT;
    private final int MHANDLER_UPDATE_SIREN;
    private final int MHANDLER_MISS_LOADINGVIEW_GONE;
    private final int MHANDLER_UPDATE_CAMERA_STATUS;
    private final int MHANDLER_UPDATE_VIEW_LISTEN_STATUS;
    private final int MHANDLER_UPDATE_SINGLE;
    private final int MHANDLER_UPDATE_RED;
    private final int MHANDLER_SHOW_PUSH_CONTENT;
    private final int MHANDLER_SHOW_VIDEO_CHOICE;
    private final int MHANDLER_VIDEO_PLAY_CURRENT;
    private final int MHANDLER_UPDATE_PROGRESS_BAR_TF;
    private final int MHANDLER_CLOUD_RENEW;
    private final int MHANDLER_RESET_YUN_LOADING_VIE;


    /**
     * Inner class, so every task holds a reference to this view. Timer runs it on its own
     * background thread, so all widget changes are posted to the UI thread.
     */
    class RebootTimerTask extends TimerTask {
        @Override
        public void run() {
            // The count is raised on the timer thread. The posted runnable reads the field only
            // when it runs, which may be after later ticks have raised it again.
            SEARCHTIMES++;
            ((Activity) context).runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    // Ticks 1 to 60 drive the bar, and the label shows the raw tick count with a
                    // percent sign, e.g. tick 30 shows "30%".
                    if (SEARCHTIMES <= 60) {
                        imib_progress_progress.setProgress(SEARCHTIMES);
                        imib_progress_tv2.setText(SEARCHTIMES + "%");
                    } else if (SEARCHTIMES > 61) {
                        stopReboot();
                    } else {
                        // Reached only at exactly 61: the progress row is hidden and the icon
                        // shown. From 62 on, every tick calls stopReboot instead.
                        imib_progress_linear.setVisibility(View.GONE);
                        imib_progress_iv.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    protected Timer rebootTimer;
    /**
     * A java.util.TimerTask can be scheduled only once, so each new schedule needs a fresh
     * instance.
     */
    private RebootTimerTask mRebootTimerTask;

}
