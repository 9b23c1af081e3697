package vstc.BDRD.mk.dvdoor.view;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.CircleTickView;
import vstc.BDRD.mk.cameraplay.view.CircleTouchView;
import vstc.BDRD.mk.cameraplay.view.DevControlAdapter;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.BDRD.mk.cameraplay.view.OtherCameraAdapter;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakePanDialog;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakeRouteDialog;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.utilss.MyGridView;
import vstc.BDRD.widgets.common.SwitchDialog;

public class DvCameraPlayView extends AbsBaseView implements View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, ICameraPlayView, AdapterView.OnItemClickListener {
    /**
     * Starts at 2 rather than 0 or false, so code that treats it as a mode value sees 2 until it
     * is changed.
     */
    protected int is54CameraView = 2;
    protected int oldSelectIndex = 0;
    /**
     * Starts at -1 so an unmeasured height can be told apart from a measured one.
     */
    protected int statusBarHeight1 = -1;

    protected int dialogMaginTop = 0;
    protected boolean isVrCameraView = false;
    protected boolean isFullSecreen = false;
    protected boolean isFristShowPwdDialog = false;
    protected boolean isCameraFocusView = false;//是否是相机变倍模式
    protected boolean isCameraEnlargeView = false;//是否是相机变倍中心点放大模式
    protected boolean isLiving = false;

    protected boolean isBackOrent = false;//是否是相机反方向
    protected boolean isOldT = false;
    protected boolean isShowHeiTVSelect = false;
    protected boolean isPictureCameraView = false;
    protected boolean isDB1vView = false;
    protected boolean cancelEcho = false;
    protected boolean isC64sView = false;
    protected boolean isPower = false;
    protected boolean isCanTouchViewControl = true;
    protected boolean isShowPrivacy = false;
    protected boolean isAlarmDevice = false;
    protected boolean cancelEchoSaveListen = false;
    protected boolean isSpeaking = false;
    protected boolean isOpenLaser = false;
    protected boolean isHumanMotion = false;
    protected boolean isHuman = false;
    protected boolean humanOpen = false;
    protected boolean humanStatus = false;
    protected boolean isSupper = false;
    protected boolean mPixelCurrent = false;
    private String oemid = "";

    //video size
    protected int mVideoHeight2;
    protected int mVideoQulityHeight;
    protected int mVideoHeight;
    protected int mVideoQulity;
    /**
     * view
     */
    private MyCameraPlayVideoSurface videoSurfaceView;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    private DevControlAdapter mDevControlAdapter;
    private OtherCameraAdapter mOtherCameraAdapter;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private FisheyeRenderer mFisheyeRenderer;
    private MyPictureCameraSurface myPictureCameraSurface;
    /**
     * Starts at -1 before any power reading is stored, the same as powerStatus.
     */
    private int powerValue = -1;
    private int powerStatus = -1;
    private RelativeLayout power_layout;
    private Bitmap oldTbitmap = null;
    protected int screenHeight;
    protected int screenWidth;
    protected int heightSpeakDialog = 0;
    protected int privatePosition = 0;
    /**
     * Time of the last speak button touch; 0 means no touch has been recorded yet.
     */
    private long touchSpeakBtnTime = 0;
    protected TakeRouteView mTakeRouteView;
    protected TakePresetView mTakePresetView;
    protected TakePanView mTakePanView;
    protected boolean isPan = false;
    protected boolean haveRziDevList = false;
    protected boolean isDeviceNum = false;
    protected boolean pushCircle = false;
    protected boolean isLaser = false;
    protected boolean pushVideoType = false;
    private TakePanDialog mTakePanDialog;
    private TakeSpeakDialog mTakeSpeakDialog;
    private TakeRouteDialog mTakeRouteDialog;
    /**
     * Four pan flags, all false at creation; indices outside 0 to 3 throw.
     */
    private boolean[] panCtl = new boolean[4];
    protected int topCircle = 0;
    protected int bottomCircle = 0;
    protected int tempTopCircle = 0;
    protected int tempBottomCircle = 0;
    protected int heightVideo = 0;
    protected int smallCircleWidth = 0;
    protected int smallCircleHeight = 0;
    private CircleTouchView mCircleTouchView;
    /**
     * Starts at -1 until a zoom multiple command is stored.
     */
    private int zoomMulCmd = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    /**
     * Five icons, indices 0 to 4. Any index derived from the power level must stay in that range
     * or the array lookup throws.
     */
    private int[] powerIconNo = new int[]{R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4, R.drawable.power5};
    /**
     * Parallel to powerIconNo, also five entries, so the same index can pick from either set.
     */
    private int[] powerIcon = new int[]{R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4, R.drawable.power_in5};
    private SwitchDialog mSwitchDialog;
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    /**
     * Holds a second quality value next to qvgaSwitch, starting equal to it so the two agree
     * before any switch.
     */
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
    private boolean isListenResume = false;
    private String signl = "0";//信号强度
    private String operator = "1";//运营商
    private CircleTickView mMulCircle;

    private AnimationDrawable animationDrawable;
    protected View cameraFunctionView;
    protected TextView cameraStutaTV;
    private ImageView camera_human_btn;
    protected TextView camera_power;
    private ImageView camera_power_in;
    private ImageView camera_share;
    private LinearLayout cameraplay_c38s_land_layout;
    private Button cruiseBtn;
    protected View db1ControlView;
    private HorizontalListView devContolView;
    private String did;
    protected TextView electriTv;
    protected View environmentView;
    private Animation flashAnimation;
    private ImageView fullscreenBtn;
    protected View funcationSPLine;
    protected View guideHand;
    private ImageView guideNext;
    protected TextView guideTip;
    protected View guideView;
    protected TextView humidityTv;
    protected ImageView imib_progress_iv;
    protected View imib_progress_linear;
    private PlayProgressBar imib_progress_progress;
    private TextView imib_progress_tv2;
    private ImageView iv_laser;
    private ImageView iv_laser_land;
    protected ImageView iv_phone;
    private ImageView iv_route;
    private ImageView iv_route_land;
    protected View landView;
    protected View listenIcon;
    private RelativeLayout ll_top_video_layout;
    protected AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    protected View loadingView;
    protected ScrollView mControlScrollLayout;
    /**
     * Runs on a java.util.Timer thread, so its run method must not touch views directly.
     */
    private RebootTimerTask mRebootTimerTask;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    private Handler moveHandler;
    private RelativeLayout mul_circle_layout;
    protected TextView nameTv;
    private MyGridView otherCamera;
    protected View otherCmaerLayout;
    protected View pan_circle_crl_yun_tf;
    protected View pan_circle_layout;
    private Button picturesBtn;
    private ImageView play_monile_icon;
    private TextView play_monile_opetator;
    protected View preset_guide_layout;
    protected View privacyView;
    protected TextView qulityTV;
    private Dialog reInputPwdDialog;
    protected View reboot_progress_whole_linear;
    protected View recordIcon;
    protected View recordTimeView;
    protected Chronometer recordTimer;
    private RelativeLayout rl_operator;
    private RelativeLayout rl_video_switch;
    private RelativeLayout rl_video_switch_vertical;
    protected View rziDevLayout;
    protected int selectIndex;
    protected TextView selectQTV;
    protected TextView selectQTV3;
    protected TextView selectQTv0;
    protected TextView selectQTv1;
    protected TextView selectQTv2;
    protected View shadowBottom;
    protected View shadowTop;
    protected int sharkNextIndex;
    protected TextView speedTv;
    private ImageView sub_icon;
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
    private TextView tv_lvga;
    protected TextView tv_lvga2;
    private TextView tv_qvga;
    protected TextView tv_qvga2;
    private TextView tv_qvga_super;
    protected TextView tv_qvga_super2;
    private TextView tv_vga;
    protected TextView tv_vga2;
    protected View videoView;
    protected View yun_and_sdk_lt;
    private ImageView yun_btn;
    private ImageView yun_btn1;
    /**
     * Two-element array, read as index 0 and 1 only.
     */
    int[] position2 = new int[2];
    ArrayList<View> guideList = new ArrayList<>();
    /**
     * These final fields have no initializer, so every constructor must assign each one exactly
     * once, or the class does not compile.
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
    private final int MHANDLER_UPDATE_CIRCLE_PAN;
    private final int MHANDLER_UPDATE_HUMAN;
    private final int MHANDLER_UPDATE_LIGHT;
    private final int MHANDLER_UPDATE_SIREN;
    private final int MHANDLER_MISS_LOADINGVIEW_GONE;
    private final int MHANDLER_UPDATE_CAMERA_STATUS;
    private final int MHANDLER_UPDATE_VIEW_LISTEN_STATUS;
    private final int MHANDLER_UPDATE_SINGLE;
    private final int MHANDLER_UPDATE_RED;
    private final int MHANDLER_CURRENT_MUL;
    private final int MHANDLER_MSTAR_UPDATE;
    protected Handler mHandler;
    private boolean changeLand;
    boolean isFisher;
    boolean isLoaded;
    private boolean isOpenPresetView;
    private boolean quilityInit;
    /**
     * Schedules RebootTimerTask; the task ends the display through stopReboot once the count
     * passes 61.
     */
    protected Timer rebootTimer;
    /**
     * Like the handler message codes, this final count must be assigned in every constructor.
     */
    private final int SEARCHTIMES_SUM;
    /**
     * Tick counter shared with RebootTimerTask. It is written from the timer thread and read on
     * the UI thread, and nothing shown here resets it between runs.
     */
    protected int SEARCHTIMES;
    private long clickChnageTime;
    Context context;

    // Advances the reboot progress once per tick: shows the percentage up to 60,
    // switches to the done icon at 61 and stops the reboot timer after that.
    class RebootTimerTask extends TimerTask {

        public void run() {
            // The counter is bumped on the timer thread. The posted runnable reads the field only
            // when the UI thread gets to it, so a delayed runnable shows the latest count, not the
            // count at posting time.
            SEARCHTIMES++;
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Ticks 1 through 60 drive the bar and the label together. Tick 60 shows
                    // "60%", since the label is the raw count with a percent sign added.
                    if (SEARCHTIMES <= 60) {
                        imib_progress_progress.setProgress(SEARCHTIMES);
                        imib_progress_tv2.setText(SEARCHTIMES + "%");
                    } else if (SEARCHTIMES > 61) {
                        stopReboot();
                    } else {
                        // Only on tick 61: the progress row is hidden and the result icon shown in
                        // its place.
                        imib_progress_linear.setVisibility(View.GONE);
                        imib_progress_iv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Both switch fields start at no, so until a quality is chosen neither matches qvga_super,
     * qvga, vga or lvga.
     */
    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no;
    }
}
