/*
 * Runs the live-view screen for one camera. It shows frames on one of three surfaces, keeps the
 * portrait, landscape and DB1 control sets in step, and reports user actions through an
 * ICameraPlayViewCallBack. Most setters the controller calls only store a value and post a message
 * id to mHandler, whose handleMessage then changes the views on the handler's thread. setVideoData
 * feeds frames, starts the move from the loading state to the live state and resizes the video
 * area. onInitializeView must run before any message or call that touches a view, and
 * changeLandViewId and isDB1View rebind the shared control fields, so those fields must always be
 * read fresh.
 */
package vstc.BDRD.mk.dvdoor.view;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.util.AppUtils;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.bean.RziInfraredDevice;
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
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakePresetViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeRouteDialog;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.cameraplay.view.TakeRouteViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.mvp.helper.CloudCacheManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.MyGridView;
import vstc.BDRD.widgets.common.SwitchDialog;
import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;

/**
 * The class fills four roles at once: click listener for every button it binds, speak-dialog
 * callback, the ICameraPlayView the controller drives, and item listener for the other-camera
 * grid. onClick and onItemClick are also called directly from code. onClick receives a real view,
 * but onItemClick is called as onItemClick(null, null, index, 0) from the shake and
 * password-cancel paths. That means onItemClick must never read its parent or view argument.
 */
public class DvCameraPlayView extends AbsBaseView implements View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, ICameraPlayView, AdapterView.OnItemClickListener {
    /**
     * Holds the layout variant set by update54CameraView and read by message 10. Values 1, 3, 5, 6
     * and 7 each show a fixed set of buttons. Value 2 hides the pan, speak and listen buttons and
     * the guide. Any other value shows speak and listen without pan. Message 26 turns 4 into 2
     * once both speak and listen are hidden, and initGuideView does nothing for 2.
     */
    protected int is54CameraView = 2;
    /**
     * This is copied from selectIndex only when a stream reaches the live state in message 39, so
     * it names the last camera that actually played. The password dialog's cancel button switches
     * back to this index when the dialog was not the first one shown.
     */
    protected int oldSelectIndex = 0;//当清晰度切换的时候做备份，如果又要输入密码的时候key恢复之前值
    /**
     * Filled in onInitializeView from the platform status_bar_height dimension, or set to 50 px
     * when the lookup returns no resource. It is then used as topView's top margin so the title
     * bar sits below the status bar.
     */
    protected int statusBarHeight1 = -1;

    /**
     * Computed by message 11 as video height plus topView's bottom. The < 100 test there means the
     * first value of 100 or more sticks, and later resizes do not change it.
     */
    protected int dialogMaginTop = 0;//弹出框上边距，如对讲
    //匹配视频流u模式，传不同的视频边框
    protected boolean isVrCameraView = false;
    /**
     * Flipped only by the full-screen button and the landscape back button in onClick. Many paths
     * test it to choose between the landscape controls and the portrait ones.
     */
    protected boolean isFullSecreen = false; //横竖屏
    protected boolean isFristShowPwdDialog = false;//是否第一次显示密码输入框
    /**
     * Set by showCameraFocus and read only when message 16 or showVideoViewTips rebuilds the
     * landscape zoom panel. A new value therefore shows up only after one of those runs.
     */
    protected boolean isCameraFocusView = false;//是否是相机变倍模式
    /**
     * Set by showCameraEnlarge. Like the focus flag, it decides which zoom and no-zoom icons
     * message 16 shows, and takes effect on the next rebuild.
     */
    protected boolean isCameraEnlargeView = false;//是否是相机变倍中心点放大模式
    /**
     * Gates the second switch in onClick. The photo, record, listen, speak, light, siren, red,
     * pan, pictures and cruise buttons do nothing until message 39 sets this flag. onItemClick
     * clears it while another camera loads.
     */
    protected boolean isLiving = false;//是否已经打开设备，是否已经建立通信

    /**
     * Set by setOrientation. When it is true, onAttachedToWindow enters full screen at once, and
     * the landscape back button finishes the screen instead of returning to portrait.
     */
    protected boolean isBackOrent = false;//是否是相机反方向
    /**
     * True when the last frame was not type 1 with a positive width. Such frames are decoded as
     * bitmaps and shown as the surface background, and the photo button then passes oldTbitmap to
     * takePhoto. relase also blacks out and hides the surfaces when it is set.
     */
    protected boolean isOldT = false;
    protected boolean isShowHeiTVSelect = false;
    /**
     * Decides, for VR streams, whether message 1 shows the picture surface or the panorama. It
     * also decides whether the pictures button is visible and which renderer the cruise button
     * drives.
     */
    protected boolean isPictureCameraView = false;//picture or panoramic
    /**
     * Last value passed to isDB1View. panViewCtl, changeLandViewId and onAttachedToWindow pass it
     * back in, so the DB1 panel and the rebinding of the four shared buttons survive later layout
     * changes.
     */
    protected boolean isDB1vView = false;
    /**
     * Chooses the speaking mode. True makes the speak button a toggle handled in onClick. False
     * makes it push-to-talk through the two touch listeners, which return at once when it is true.
     * Message 29 swaps the speak button icon to match.
     */
    protected boolean cancelEcho = false;
    /**
     * When this is true, message 24 leaves the privacy overlay as it is. The flag is also passed
     * to the pan view and pan dialog when they open.
     */
    protected boolean isC64sView = false;
    /**
     * Set by isPowerDevice. While it is false, message 23 does nothing, so the battery layout
     * keeps whatever visibility it had.
     */
    protected boolean isPower = false;//是否显示电量
    /**
     * Nothing in this class changes it. When it is false, moveHandler ignores every surface
     * gesture and guidePreset never shows its overlay.
     */
    protected boolean isCanTouchViewControl = true;
    /**
     * Written by message 22 from the boolean in msg.obj. It is then passed to the pan view and pan
     * dialog so they show the current privacy state.
     */
    protected boolean isShowPrivacy = false;//是否隐私模式
    protected boolean isAlarmDevice = false;
    /**
     * Records whether listening was already on when toggle-mode speaking started. Turning speak
     * off then stops listening only if the speak toggle itself switched it on.
     */
    protected boolean cancelEchoSaveListen = false;
    /**
     * True from ACTION_DOWN on a speak button until the matching release. While it is set, camera
     * switching by tap or shake is refused. A release that arrives without a prior press is
     * ignored.
     */
    protected boolean isSpeaking = false;
    // 雷射燈
    protected boolean isOpenLaser = false;//激光开关
    /**
     * Chooses the dialog variant when a quality change needs a reboot: 1 instead of 0 for super,
     * and 3 instead of 2 for qvga.
     */
    protected boolean isHumanMotion = false;
    /**
     * showHuman shows the human icon only when isHuman and humanOpen are true and mPixelCurrent is
     * false. humanStatus then picks the animated drawable over the still one.
     */
    protected boolean isHuman = false;
    protected boolean humanOpen = false;
    protected boolean humanStatus = false;
    protected boolean isSupper = false;//是否支持超清
    /**
     * Set by setQuilityText. changeLandQuilityTv asks for a reboot prompt only when switching to
     * super with this false, or to qvga with it true. showHuman also hides the human icon while it
     * is true.
     */
    protected boolean mPixelCurrent = false;
    /**
     * Compared case-insensitively against one fixed value in message 8. On a match with super
     * quality supported, both qvga options are hidden. A null value skips the test.
     */
    private String oemid = "";

    //video size
    protected int mVideoHeight2;
    /**
     * Together with mVideoQulity, holds the last frame size handed to the renderer (638x355 for
     * bitmap frames). setVideoData compares each incoming size with these fields, so setViewSize
     * and message 5 run only when the size changes.
     */
    protected int mVideoQulityHeight;
    /**
     * Written eagerly by setVideoData before it posts message 11, and again by message 11 itself.
     * This way the size check fires once per change rather than once per frame. Full screen stores
     * -1 here, so the return to portrait always resizes.
     */
    protected int mVideoHeight;//控制布局的变化
    protected int mVideoQulity;
    /**
     * view
     */
    private MyCameraPlayVideoSurface videoSurfaceView;
    /**
     * The three surfaces share moveHandler for gestures. Message 1 keeps exactly one of them
     * visible: the plain surface for normal streams, this panorama for VR streams, and the picture
     * surface for VR picture streams. isVrCameraView is never assigned in this class, so here it
     * keeps its false default.
     */
    private MyPanoramaCameraVideoSurface mPanoramaView;// 全景视图
    private DevControlAdapter mDevControlAdapter;
    private OtherCameraAdapter mOtherCameraAdapter;
    /**
     * Drives the picture surface. Like mFisheyeRenderer, which drives the panorama, it gets a
     * per-camera key on the first frame and is fed raw type-1 frames by setVideoData.
     */
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private FisheyeRenderer mFisheyeRenderer;
    private MyPictureCameraSurface myPictureCameraSurface;
    /**
     * -1 until isPowerInfo parses a value. Message 23 does nothing for values outside 0..100, so
     * the battery layout stays hidden until a valid reading arrives.
     */
    private int powerValue = -1;
    /**
     * A value of 1 makes message 23 show the charging marker and use the powerIcon set. Any other
     * value uses powerIconNo and hides the marker.
     */
    private int powerStatus = -1;
    private RelativeLayout power_layout;
    /**
     * The last bitmap decoded from a non-type-1 frame. It is handed to takePhoto while isOldT is
     * set, so a photo saves the image currently on screen.
     */
    private Bitmap oldTbitmap = null;
    protected int screenHeight;
    protected int screenWidth;
    protected int heightSpeakDialog = 0;
    /**
     * Passed into the pan view and pan dialog when they open. updateC46sWatchPosition is the only
     * writer.
     */
    protected int privatePosition = 0;//c46s
    /**
     * Time of the last ACTION_DOWN on a speak button. In push-to-talk mode, onClick shows a hint
     * when the click arrives within 1000 ms of it. For example, a 300 ms tap shows the hint and a
     * 1.5 s hold does not.
     */
    private long touchSpeakBtnTime = 0;
    protected TakeRouteView mTakeRouteView;
    protected TakePresetView mTakePresetView;
    protected TakePanView mTakePanView;
    /**
     * Set only by message 10 from the layout variant. panViewCtl and choicePan use it to decide
     * whether the pan circle can show, and getPresetData does nothing while it is false.
     */
    protected boolean isPan = false;//是否打开云台
    /**
     * With isDeviceNum, pushCircle and isLaser, this is one of the inputs to the pan-circle test
     * in panViewCtl and choicePan. setRziDevList sets it when the list is non-empty, and
     * onItemClick clears it on a camera switch.
     */
    protected boolean haveRziDevList = false;
    /**
     * True when setOtherCameraList receives more than two entries. A pan camera with that many
     * neighbours keeps the scroll layout unless it has a laser.
     */
    protected boolean isDeviceNum = false;
    /**
     * Nothing in this class assigns pushCircle or pushVideoType, so both stay false unless a
     * subclass sets them. With pushVideoType false, choicePan owns the scroll layout's visibility
     * and circleShow sizes the circle from screenWidth.
     */
    protected boolean pushCircle = false;
    /**
     * Set by showLaser. It lets the circle show for a pan camera that has many neighbours, and it
     * decides whether the laser and route icons and the landscape laser layout are visible.
     */
    protected boolean isLaser = false;
    protected boolean pushVideoType = false;//推送类型
    private TakePanDialog mTakePanDialog;//预制位对话框
    private TakeSpeakDialog mTakeSpeakDialog;
    private TakeRouteDialog mTakeRouteDialog;
    /**
     * Records which directions were started in the order up, down, left, right. When the circle
     * reports no direction, stop commands go out only for the flagged ones.
     */
    private boolean[] panCtl = new boolean[4];
    /**
     * topCircle is the screen y just below the control strip, and bottomCircle is the top of the
     * function bar. Their difference is the height the circle gets in the pushVideoType layout.
     * The temp fields hold the newest measurements until circleShow accepts them.
     */
    protected int topCircle = 0;
    protected int bottomCircle = 0;
    protected int tempTopCircle = 0;
    protected int tempBottomCircle = 0;
    /**
     * Portrait video height computed in onInitializeView from three fifths of the screen width at
     * 16:9.
     */
    protected int heightVideo = 0;
    /**
     * Size of the small icons inside the pan circle, as measured by circleShow. While either value
     * is 0, the laser, route and phone icons are loaded at their own size instead of being scaled.
     */
    protected int smallCircleWidth = 0;
    protected int smallCircleHeight = 0;
    private CircleTouchView mCircleTouchView;
    /**
     * Current zoom step, -1 until the device or the user sets one. The circle listener and the
     * zoom icons compare against it, so choosing the step already in effect sends nothing.
     */
    private int zoomMulCmd = -1;
    /**
     * Zoom style reported by isCameraZoomMul. The value no hides the zoom panel. fourMul and
     * fiveMul use the icon column with 4 or 5 steps. tenMul, eighteenMul and thirtyMul use the
     * rotating circle instead.
     */
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;//选择倍数
    /**
     * Five battery icons indexed by 20-point bands, used when not charging. powerIcon below is the
     * matching set used while charging.
     */
    private int[] powerIconNo = new int[]{R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4, R.drawable.power5};
    private int[] powerIcon = new int[]{R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4, R.drawable.power_in5};
    /**
     * Confirmation dialog for quality changes and resets, created in initQuilityTv. The (from,
     * type) pair its callback receives decides what happens next.
     */
    private SwitchDialog mSwitchDialog;
    /**
     * The quality now applied to the labels. Message 8 and changeLandQuilityTv update it, and a
     * request for the same value is ignored.
     */
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    /**
     * The quality last requested. It is stored before any reboot dialog opens, so the dialog
     * callback can apply the same target with changeLandQuilityTv(qvgaSwitchBackup, false).
     */
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
    /**
     * Set by resumeListenStatus. The next frame clears it and posts message 41 after 500 ms, so
     * listening restarts once video is really flowing.
     */
    private boolean isListenResume = false;
    // signal level "0".."5" and operator code of the mobile network
    private String signl = "0";//信号强度
    private String operator = "1";//运营商
    //多倍圈相关
    private CircleTickView mMulCircle;//倍数旋转

    /**
     * The running human-detection animation, kept so showHuman can stop it later. It is null when
     * no animation runs.
     */
    private AnimationDrawable animationDrawable;
    protected View cameraFunctionView;
    protected TextView cameraStutaTV;//摄像机状态
    private ImageView camera_human_btn;
    protected TextView camera_power;
    private ImageView camera_power_in;//是否充电
    private ImageView camera_share;// 分享
    private LinearLayout cameraplay_c38s_land_layout;
    private Button cruiseBtn;
    protected View db1ControlView;
    private HorizontalListView devContolView;
    //保存设备ID
    private String did;
    protected TextView electriTv;
    protected View environmentView;// 温湿度布局
    /**
     * Created on the first photo and reused afterwards. It fades the flash view from 0 to 0.5
     * alpha over 500 ms, and its listener hides the view when it ends.
     */
    private Animation flashAnimation;
    private ImageView fullscreenBtn;
    protected View funcationSPLine;
    protected View guideHand;
    private ImageView guideNext;
    protected TextView guideTip;
    protected View guideView;//引导视图
    protected TextView humidityTv;// 湿度
    protected ImageView imib_progress_iv;
    //重置进度圈的View（固定好）
    protected View imib_progress_linear;
    /**
     * Its maximum is set to 60 in onInitializeView, matching the 60 progress ticks of
     * RebootTimerTask.
     */
    private PlayProgressBar imib_progress_progress;
    private TextView imib_progress_tv2;
    private ImageView iv_laser;
    private ImageView iv_laser_land;
    protected ImageView iv_phone;
    private ImageView iv_route;
    private ImageView iv_route_land;
    protected View landView;// landscape横屏布局,land界面control布局容器
    protected View listenIcon;// 监听音量
    private RelativeLayout ll_top_video_layout;
    protected AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    protected View loadingView;//播放器等待
    protected ScrollView mControlScrollLayout;// 可滚动视频控制布局
    /**
     * The progress task scheduled by startReboot. stopReboot and releaseReboot cancel it and clear
     * the field, so a new startReboot always starts a fresh task.
     */
    private RebootTimerTask mRebootTimerTask;
    /**
     * Null before setICameraPlayViewCallBack and again after relase. It must be set before the
     * view gets input or updates, because message 15, the listen messages and most live-button
     * actions call it directly.
     */
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    /**
     * Built by initMoveHandler before the surfaces are bound. It receives the surfaces' gesture
     * codes and turns them into camera moves, tip toggles and preset requests.
     */
    private Handler moveHandler;
    private RelativeLayout mul_circle_layout;
    protected TextView nameTv;
    private MyGridView otherCamera;
    protected View otherCmaerLayout;
    protected View pan_circle_crl_yun_tf;
    protected View pan_circle_layout;
    private Button picturesBtn;
    private ImageView play_monile_icon;//手机网络信号图标
    private TextView play_monile_opetator;//手机网络运营商
    protected View preset_guide_layout;
    protected View privacyView;//隐私模式
    protected TextView qulityTV;// 画质
    //浮层让用户输入密码
    private Dialog reInputPwdDialog;
    // 显示音视频重启View的进度条
    protected View reboot_progress_whole_linear;
    protected View recordIcon;
    protected View recordTimeView;
    protected Chronometer recordTimer;
    private RelativeLayout rl_operator;//手机网络图标及运营商整体布局
    private RelativeLayout rl_video_switch;
    private RelativeLayout rl_video_switch_vertical;
    protected View rziDevLayout;
    /**
     * Grid index of the camera now playing. onItemClick refuses to switch to the same index, and
     * setOtherCameraList resets it from the controller.
     */
    protected int selectIndex;//弹出menu时选中的index
    protected TextView selectQTV;//竖屏或默认选择清晰度
    protected TextView selectQTV3;//横屏选择的清晰度
    protected TextView selectQTv0;
    protected TextView selectQTv1;
    protected TextView selectQTv2;
    protected View shadowBottom;
    protected View shadowTop;
    /**
     * Where the shake gesture goes next. sharkeChange2next advances it and wraps it, and
     * onItemClick and setOtherCameraList bring it back to the playing camera.
     */
    protected int sharkNextIndex;
    protected TextView speedTv;// 网速
    private ImageView sub_icon;
    protected Button takeLightBtn;//灯光
    protected Button takeListenBtn;//监听按钮
    protected Button takePanBnt;//预制位
    protected Button takePhotoBtn;
    /** 拍照动画 */
    protected View takePicAnimation;//截图动画
    protected Button takeRedBtn;//红外
    protected Button takeSirenBtn;//警笛
    protected Button takeSpeakBtn;
    //对讲
    protected View takeSpeakBtnView;// 对讲背景
    protected Button takeVideoBtn;
    protected TextView temperatureTv;// 温度
    private ImageView tfcard_btn1;
    private Chronometer timer;
    protected TextView titleTv;// 设备名
    /** 顶部布局 */
    protected View topView;//顶部
    private TextView tv_lvga;
    protected TextView tv_lvga2;
    private TextView tv_qvga;//清晰度qvga普清画质
    protected TextView tv_qvga2;
    private TextView tv_qvga_super;//清晰度540P
    protected TextView tv_qvga_super2;
    private TextView tv_vga;//清晰度VGA
    protected TextView tv_vga2;
    protected View videoView;// 视频界面
    protected View yun_and_sdk_lt;
    private ImageView yun_btn;
    //简易布局按钮
    private ImageView yun_btn1;
    /**
     * The guide hand's untranslated screen position, captured by initGuideView before it moves the
     * hand. moveGuideHand measures every later target from this point.
     */
    int[] position2 = new int[2];
    /**
     * Queue of real buttons still to be shown by the guide, in the order video, speak, listen,
     * pan, light, siren. moveGuideHand removes each button as it is reached.
     */
    ArrayList<View> guideList = new ArrayList<>();
    /**
     * These are compile-time constants, so the handler switches below can use them as case labels.
     * Every id must stay distinct or one case will swallow another message.
     */
    private final int MHANDLER_MISS_LOADINGVIEW = 1;
    /**
     * The names are used in some case labels and the bare numbers, with the name in a trailing
     * comment, in others. Both must stay equal when an id is renumbered.
     */
    private final int MHANDLER_UPDATE_CAMERANAME = 2;
    private final int MHANDLER_UPDATE_CAMERASPEED = 3;
    private final int MHANDLER_UPDATE_BABYVIEW = 4;
    private final int MHANDLER_UPDATE_QULITY_TIP = 5;
    private final int MHANDLER_UPDATE_ENVIROMENT_TIP = 7;
    private final int MHANDLER_UPDATE_QUILITY_TV = 8;
    private final int MHANDLER_UPDATE_CONTROL_SCOLLVIEW = 6;
    protected final int MHANDLER_UPDATE_VIDEOSIZE = 11;
    private final int MHANDLER_UPDATE_PANDIALOG = 20;
    private final int MHANDLER_UPDATE_PWDDIALOG = 21;
    private final int MHANDLER_UPDATE_54CAMELAYOUT = 10;
    private final int MHANDLER_UPDATE_TAKEPIC_ANIMA = 12;
    private final int MHANDLER_UPDATE_CALLBACK_TO_OTHER = 13;
    private final int MHANDLER_CREATE_PWDDIALOG = 14;
    private final int MHANDLER_CLOSE_34CONTROL = 15;
    private final int MHANDLER_CLOSE_34CONTROL_VIEW = 16;
    private final int MHANDLER_UPDATE_OLCCAMERA_VIEW = 17;
    private final int MHANDLER_ATUO_HIND_TIP = 18;
    private final int MHANDLER_UPDATE_VIEW_STATUS = 19;
    private final int MHANDLER_UPDATE_PRIVACY_VIEW_STATUS = 22;
    private final int MHANDLER_UPDATE_POWER_VIEW_STATUS = 23;
    private final int MHANDLER_UPDATE_PRIVACY_VIEW = 24;
    private final int MHANDLER_UPDATE_HRON_VIEW = 25;
    private final int MHANDLER_UPDATE_MIC_VIEW = 26;
    private final int MHANDLER_UPDATE_TFCARD_VIEW = 27;
    private final int MHANDLER_UPDATE_YUN_VIEW = 28;
    private final int MHANDLER_UPDATE_SPEAK_BUTTON_IC = 29;
    private final int MHANDLER_UPDATE_LIGHT_VIEW = 30;
    private final int MHANDLER_UPDATE_LASER_BUTTON = 31;
    private final int MHANDLER_UPDATE_LASER_INIT = 32;
    private final int MHANDLER_UPDATE_SHARE_CAMERA = 33;
    private final int MHANDLER_UPDATE_QUILITY = 34;
    private final int MHANDLER_UPDATE_CIRCLE_PAN = 35;
    private final int MHANDLER_UPDATE_HUMAN = 36;
    private final int MHANDLER_UPDATE_LIGHT = 37;
    private final int MHANDLER_UPDATE_SIREN = 38;
    private final int MHANDLER_MISS_LOADINGVIEW_GONE = 39;
    private final int MHANDLER_UPDATE_CAMERA_STATUS = 40;
    private final int MHANDLER_UPDATE_VIEW_LISTEN_STATUS = 41;
    private final int MHANDLER_UPDATE_SINGLE = 42;
    private final int MHANDLER_UPDATE_RED = 43;
    private final int MHANDLER_CURRENT_MUL = 44;
    private final int MHANDLER_MSTAR_UPDATE = 45;
    /**
     * Each constructor builds its own handler with much the same case list. A change to how a
     * message is handled has to be made in all three, or behaviour will depend on how the view was
     * created.
     */
    protected Handler mHandler;
    /**
     * Set by changeLandViewId(true) and consumed once by the next pushVideoType measurement in
     * circleShow. That measurement then reuses the stored topCircle and bottomCircle instead of
     * the new readings.
     */
    private boolean changeLand;
    /**
     * Ensures the renderers' last-operation record is enabled once, on the first frame, after did
     * is known.
     */
    boolean isFisher;
    /**
     * True from message 39 until the next camera switch. Laser and route icons show their live
     * state only while it is set, and getPresetData needs it.
     */
    boolean isLoaded;
    /**
     * Set when a preset view opening starts and cleared by cancelPresetView and fullSetPreset.
     * While it is set, getPresetData does nothing, and updatePresetView needs it before it acts.
     */
    private boolean isOpenPresetView;
    private boolean quilityInit;
    /**
     * A java.util.Timer runs its tasks on one background thread. relase cancels it and sets it to
     * null, and no code creates a new one, so reboot progress can no longer run after release.
     */
    protected Timer rebootTimer;
    /**
     * This final count must be assigned in every constructor.
     */
    private final int SEARCHTIMES_SUM;
    /**
     * Number of progress ticks since startReboot. The timer thread increments it and startReboot
     * resets it to 0.
     */
    protected int SEARCHTIMES;
    /**
     * Time of the last camera switch. dispatchTouchEvent compares against it to drop touches for
     * one second.
     */
    private long clickChnageTime;
    /**
     * Cast to Activity by showHuman and RebootTimerTask, and through getContext by
     * createPedDialog. The view must therefore be created with an Activity context.
     */
    Context context;

    /**
     * Only this constructor fills screenHeight, screenWidth and heightSpeakDialog. The other two
     * leave them at 0, while circleShow and showPositionMulCircle size the pan circle and the zoom
     * circle from the screen fields.
     */
    public DvCameraPlayView(Context context) {
        super(context);
        // new Handler() binds to the looper of the thread running the constructor, normally the
        // main thread. That is why the interface setters further down can be called from other
        // threads and still reach views here.
        mHandler = new Handler() {

            public void handleMessage(Message msg) {
                switch (msg.what) {
                // setVideoData posts this 100 ms after a frame arrives while the loading view is
                // up. It makes the right surface visible for the stream kind and shows the cruise
                // and pictures buttons only if the full-screen button is shown. It then hands off
                // to message 39 after 200 ms.
                case MHANDLER_MISS_LOADINGVIEW:
                	if(isVrCameraView){
                		if(isPictureCameraView){
                    		if(!myPictureCameraSurface.isShown()){
                        		mPanoramaView.setVisibility(View.GONE);
                        		videoSurfaceView.setVisibility(View.GONE);
                        		myPictureCameraSurface.setVisibility(View.VISIBLE);
                        		if(fullscreenBtn.isShown()){
                        			cruiseBtn.setVisibility(View.VISIBLE);
                            		picturesBtn.setVisibility(View.VISIBLE);
                        		}
                    		}
                    		// The picture surface starts with cruise deselected, while the
                    		// panorama branch below marks it selected. moveHandler codes 22 to 25
                    		// can change the state later.
                    		cruiseBtn.setSelected(false);
                    	}else{
                    		if(!mPanoramaView.isShown()){
                    			mPanoramaView.setVisibility(View.VISIBLE);
                        		videoSurfaceView.setVisibility(View.GONE);
                        		myPictureCameraSurface.setVisibility(View.GONE);
                        		if(fullscreenBtn.isShown()){
                    				cruiseBtn.setVisibility(View.VISIBLE);
                    				picturesBtn.setVisibility(View.GONE);
                        		}
                    		}
                    		cruiseBtn.setSelected(true);
                    	}
                    	
                	}else{
                		if(!videoSurfaceView.isShown()){
                    		videoSurfaceView.setVisibility(View.VISIBLE);
                    		mPanoramaView.setVisibility(View.GONE);
                    		myPictureCameraSurface.setVisibility(View.GONE);
                    		cruiseBtn.setVisibility(View.GONE);
                    		picturesBtn.setVisibility(View.GONE);
                    	}
                	}
                	mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
                    break;
                case MHANDLER_UPDATE_CAMERANAME:
                    // msg.obj is the String from setCameraName. titleTv may point at the portrait
                    // or the landscape title, depending on the last changeLandViewId.
                    LogTools.print("titleTv 1:"+(String) msg.obj);
                    titleTv.setText((String) msg.obj);
                    titleTv.setVisibility(View.VISIBLE);
                    break;
                case MHANDLER_UPDATE_CAMERASPEED:
                    // The speed updates only while the label is visible. Readings that arrive with
                    // tips hidden are dropped rather than kept. The unit suffix is added here, not
                    // by the caller.
                    if(speedTv.isShown())
                        speedTv.setText((String) msg.obj+"KB/s");
                    break;
                case MHANDLER_UPDATE_BABYVIEW: {
                    // The environment panel gets a black background each time it is toggled,
                    // whatever its layout default is.
                    environmentView.setBackgroundResource(R.color.black);
                    environmentView.setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE
                            : View.GONE);
                    break;
                }
                case MHANDLER_UPDATE_QULITY_TIP: {
                    // The WxHP label needs a frame height of at least 1080 and visible tips,
                    // judged by speedTv in portrait or the landscape back button in full screen.
                    // For example, 1920x1080 gives "1920x1080P", while 1280x720 leaves the label
                    // invisible with its old text.
                    boolean flag = true;
                    if (!isFullSecreen) {
                        flag = speedTv.isShown();
                    } else {
                        flag = landView.findViewById(R.id.back_btn_land).isShown();
                    }
                    if (mVideoQulityHeight >= 1080 && flag)
                        qulityTV.setVisibility(View.VISIBLE);
                    else
                        qulityTV.setVisibility(View.INVISIBLE);
                    if (mVideoQulityHeight >= 1080) {
                        qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight+"P");
                    }
                    break;
                }
                case MHANDLER_UPDATE_CONTROL_SCOLLVIEW: {
                    mControlScrollLayout.smoothScrollTo(0, 0);
                    break;
                }
                case MHANDLER_UPDATE_ENVIROMENT_TIP: {
                    // keys: 1 temperature, 2 humidity, 3 electricity, 4 icon state
                    HashMap map = (HashMap) msg.obj;
                    temperatureTv.setText(map.get(1) + "°C");
                    humidityTv.setText((String) map.get(2));
                    electriTv.setText((String) map.get(3));
                    // The key-3 value must be a String holding an integer, or Integer.valueOf
                    // throws on the handler thread. The key-4 Integer, 0 or 1, picks the icon
                    // family inside setBabyIcon.
                    setBabyIcon(Integer.valueOf((String) map.get(3)), (Integer) map.get(4));
                    break;
                }
                case MHANDLER_UPDATE_QUILITY_TV: {
                    // msg.arg1 is the quality code from setQuilityText. 100 selects super, 1 qvga,
                    // 4 lvga and anything else vga, so 2 lands in the vga branch. Both label rows
                    // are recoloured, both selected labels updated and qvgaSwitch recorded, so
                    // clicking the same choice later is ignored.
                    int selectIndex = msg.arg1;
                    // Hides both qvga options only when super is supported. Nothing in this case
                    // shows them again if the value later changes.
                    if (oemid != null && oemid.toUpperCase().equals("ACEL") && isSupper) {
                    	tv_qvga.setVisibility(View.GONE);
                    	tv_qvga2.setVisibility(View.GONE);
                    }
                    // Without super support, the super options are hidden and a code of 100 falls
                    // through to the vga branch below.
                    if(isSupper){
                    	tv_qvga_super.setVisibility(View.VISIBLE);
                        tv_qvga_super2.setVisibility(View.VISIBLE);
                    	if (selectIndex == 100) {
                        	tv_qvga_super.setTextColor(getResources().getColor(R.color.theme_color_font));
                        	tv_qvga.setTextColor(getResources().getColor(R.color.white));
                        	tv_vga.setTextColor(getResources().getColor(R.color.white));
                        	tv_lvga.setTextColor(getResources().getColor(R.color.white));
                            selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                            tv_qvga_super2.setTextColor(getResources().getColor(R.color.theme_color_font));
                        	tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                        	tv_vga2.setTextColor(getResources().getColor(R.color.white));
                        	tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                            selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                            qvgaSwitch = QVGA_SWITCH.qvga_super;
                        } else {
                    	if (selectIndex == 1) {
                        	tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                        	tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                        	tv_vga.setTextColor(getResources().getColor(R.color.white));
                        	tv_lvga.setTextColor(getResources().getColor(R.color.white));
                            selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                        	tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                        	tv_vga2.setTextColor(getResources().getColor(R.color.white));
                        	tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                            selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                            qvgaSwitch = QVGA_SWITCH.qvga;
                        } else if (selectIndex == 4) {
                        	tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                        	tv_qvga.setTextColor(getResources().getColor(R.color.white));
                        	tv_vga.setTextColor(getResources().getColor(R.color.white));
                        	tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                            selectQTV.setText(getResources().getString(com.common.R.string.lvga));
                            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                        	tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                        	tv_vga2.setTextColor(getResources().getColor(R.color.white));
                        	tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                            selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
                            qvgaSwitch = QVGA_SWITCH.lvga;
                        }else {
                        	tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                        	tv_qvga.setTextColor(getResources().getColor(R.color.white));
                        	tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
                        	tv_lvga.setTextColor(getResources().getColor(R.color.white));
                            selectQTV.setText(getResources().getString(com.common.R.string.vga));
                            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                        	tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                        	tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                        	tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                            selectQTV3.setText(getResources().getString(com.common.R.string.vga));
                            qvgaSwitch = QVGA_SWITCH.vga;
                        }
                    }}else{
                    	// This branch never touches the super labels' colours because they are
                    	// hidden, and it records only qvga, lvga or vga.
                    	tv_qvga_super.setVisibility(View.GONE);
                        tv_qvga_super2.setVisibility(View.GONE);
                       if (selectIndex == 1) {
                       	tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                       	tv_vga.setTextColor(getResources().getColor(R.color.white));
                       	tv_lvga.setTextColor(getResources().getColor(R.color.white));
                           selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                           tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                       	tv_vga2.setTextColor(getResources().getColor(R.color.white));
                       	tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                           selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                           qvgaSwitch = QVGA_SWITCH.qvga;
                       } else if (selectIndex == 4) {
                       	tv_qvga.setTextColor(getResources().getColor(R.color.white));
                       	tv_vga.setTextColor(getResources().getColor(R.color.white));
                       	tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                           selectQTV.setText(getResources().getString(com.common.R.string.lvga));
                           tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                       	tv_vga2.setTextColor(getResources().getColor(R.color.white));
                       	tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                           selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
                           qvgaSwitch = QVGA_SWITCH.lvga;
                       }else {
                       	tv_qvga.setTextColor(getResources().getColor(R.color.white));
                       	tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
                       	tv_lvga.setTextColor(getResources().getColor(R.color.white));
                           selectQTV.setText(getResources().getString(com.common.R.string.vga));
                           tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                       	tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                       	tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                           selectQTV3.setText(getResources().getString(com.common.R.string.vga));
                           qvgaSwitch = QVGA_SWITCH.vga;
                       }
                    }
                    LogTools.debug("play", "Livestream：mHandler MHANDLER_UPDATE_QUILITY_TV -------video---------isSupper="+isSupper+", mPixelCurrent="+mPixelCurrent+", qvgaSwitch="+qvgaSwitch);
                    break;
                }
                case MHANDLER_UPDATE_54CAMELAYOUT: {
                	// Light and siren are hidden first, so each variant only has to name the
                	// buttons it shows. isPan is always assigned before panViewCtl, so the circle
                	// test sees the new value.
                	takeLightBtn.setVisibility(View.GONE);
                	takeSirenBtn.setVisibility(View.GONE);
                    if (is54CameraView == 2) {
                        takePanBnt.setVisibility(View.GONE);
                        isPan = false;
                        panViewCtl();
                        takeSpeakBtn.setVisibility(View.GONE);
                        takeSpeakBtnView.setVisibility(View.GONE);
                        takeListenBtn.setVisibility(View.GONE);
                        guideView.setVisibility(View.GONE);
                    } else if (is54CameraView == 5) {
                    	// Variant 5 normally enables pan, but a VR stream keeps the pan button and
                    	// circle off while speak and listen still show.
                    	if (isVrCameraView) {
                    		takePanBnt.setVisibility(View.GONE);
    	                    isPan = false;
    	                    panViewCtl();
                    	}else{
                    		takePanBnt.setVisibility(View.VISIBLE);
                            isPan = true;
                            panViewCtl();
                    	}
                        takeSpeakBtn.setVisibility(View.VISIBLE);
                        takeSpeakBtnView.setVisibility(View.VISIBLE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                    }else if (is54CameraView == 6) {
                        takePanBnt.setVisibility(View.GONE);
                        isPan = false;
                        panViewCtl();
                        takeSpeakBtn.setVisibility(View.GONE);
                        takeSpeakBtnView.setVisibility(View.GONE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                        takeSirenBtn.setVisibility(View.VISIBLE);
                        takeLightBtn.setVisibility(View.VISIBLE);
                    }else if (is54CameraView == 7) {
                        takePanBnt.setVisibility(View.GONE);
                        isPan = false;
                        panViewCtl();
                        takeSpeakBtn.setVisibility(View.VISIBLE);
                        takeSpeakBtnView.setVisibility(View.VISIBLE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                        takeLightBtn.setVisibility(View.VISIBLE);
                        takeSirenBtn.setVisibility(View.VISIBLE);
                    } else if (is54CameraView == 3) {
                        takePanBnt.setVisibility(View.VISIBLE);
                        isPan = true;
                        panViewCtl();
                        takeSpeakBtn.setVisibility(View.GONE);
                        takeSpeakBtnView.setVisibility(View.GONE);
                        takeListenBtn.setVisibility(View.GONE);
                    }else if (is54CameraView == 1) {
                        takePanBnt.setVisibility(View.VISIBLE);
                        isPan = true;
                        panViewCtl();
                        takeSpeakBtn.setVisibility(View.GONE);
                        takeSpeakBtnView.setVisibility(View.GONE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                        takeSirenBtn.setVisibility(View.VISIBLE);
                        takeLightBtn.setVisibility(View.VISIBLE);
                    }else {
                        takeSpeakBtn.setVisibility(View.VISIBLE);
                        takeSpeakBtnView.setVisibility(View.VISIBLE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                        takePanBnt.setVisibility(View.GONE);
                        isPan = false;
                        panViewCtl();
                    }
                    break;
                }
                case MHANDLER_UPDATE_VIDEOSIZE: {
                    // msg.arg1 and arg2 are pixel sizes or -1, which equals
                    // LayoutParams.MATCH_PARENT. Full screen sends -1 for both, and the VR return
                    // to portrait sends -1 with half the screen height. The cast needs videoView's
                    // parent to be a LinearLayout.
                    if (dialogMaginTop < 100) {
                        dialogMaginTop = videoView.getHeight() + topView.getBottom();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                    params.width = msg.arg1;
                    params.height = msg.arg2;
                    mVideoHeight = msg.arg2;
                    videoView.setLayoutParams(params);
                    
                    LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) ll_top_video_layout.getLayoutParams();
                    topParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
                    topParams.height=msg.arg2;
                    ll_top_video_layout.setLayoutParams(topParams);
                    // Clearing the surface background removes a bitmap set by message 17, and the
                    // next bitmap frame sets one again. Message 6 then scrolls the control area
                    // back to the top after the resize.
                    videoSurfaceView.setBackgroundDrawable(null);
                    mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                    break;
                }
                case MHANDLER_UPDATE_TAKEPIC_ANIMA: {
                    // The flash view is made visible on each photo. The listener shared by every
                    // run hides it again when the 500 ms fade ends.
                    takePicAnimation.setVisibility(View.VISIBLE);
                    if (flashAnimation == null) {
                        flashAnimation = new AlphaAnimation(0.0f, 0.5f);
                        flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                        flashAnimation.setDuration(500);
                        flashAnimation.setRepeatCount(0);
                    }
                    takePicAnimation.startAnimation(flashAnimation);
                }
                break;
                case MHANDLER_CREATE_PWDDIALOG: {
                    // Posted from onAttachedToWindow. It stretches the guide strip to the view's
                    // current width and creates the password dialog ahead of time, so message 21
                    // later only has to show it.
                    findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                    createPedDialog();
                    break;
                }
                case MHANDLER_CLOSE_34CONTROL:
                    // This is the delayed second half of a focus or zoom press. onClick posts it
                    // 500 ms after the first command, and it forwards arg1 and arg2 unchanged to
                    // controlC34.
                    mViewCallBack.controlC34(msg.arg1, msg.arg2);
                    break;
                case MHANDLER_CLOSE_34CONTROL_VIEW:
                    // Rebuilds the landscape zoom panel. It is visible if any of focus, enlarge or
                    // a zoom style is set. The new-style side columns are used whenever
                    // choiceMultiple is set, and the old-style ones otherwise.
                    landView.findViewById(R.id.c34_control).setVisibility(isCameraFocusView || isCameraEnlargeView || choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no ? View.VISIBLE : View.GONE);
                    LogTools.debug("play", "multiple：MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView="+isCameraFocusView+", isCameraEnlargeView="+isCameraEnlargeView+", choiceMultiple="+choiceMultiple);
                    if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                    	landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                        landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                        landView.findViewById(R.id.c34_control_left_new).setVisibility(isCameraFocusView || isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        
                        // fourMul shows step icons 1 to 4 and fiveMul shows 1 to 5, both with the
                        // circle hidden. The 10, 18 and 30 styles hide the column and show the
                        // circle, re-tuned and repositioned first.
                        if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                        	landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                        	showPositionMulCircle(false, false);
                        	landView.findViewById(R.id.zoom5_icon).setVisibility(View.GONE);
                        	landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                        	landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                        	landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                        	landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);
						}else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
							landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
							showPositionMulCircle(false, false);
							landView.findViewById(R.id.zoom5_icon).setVisibility(View.VISIBLE);
	                    	landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
	                    	landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
	                    	landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
	                    	landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);
						}else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
							landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
							setMulCircleParam();
							showPositionMulCircle(true, true);
						}
					}else{
						landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                        landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
                        showPositionMulCircle(false, false);
                        landView.findViewById(R.id.c34_control_left_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.c34_control_right_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
					}
                    break;
                case 17: { // MHANDLER_UPDATE_OLCCAMERA_VIEW
                    // Shows a decoded bitmap frame as the plain surface's background. setVideoData
                    // builds the BitmapDrawable, so this case never decodes anything.
                    Drawable bgDrawable = (Drawable) msg.obj;
                    videoSurfaceView.setBackgroundDrawable(bgDrawable);
                    break;
                }
                case 18: { // MHANDLER_ATUO_HIND_TIP
                    // Posted 4000 ms after tips appear or full screen changes. Touching the
                    // surface to hide tips removes the pending message so it cannot fire twice.
                    showVideoViewTips(false);
                    break;
                }
               case 19: { // MHANDLER_UPDATE_VIEW_STATUS
            	   // When the listen button is visible and selected, this restarts the wave
            	   // animation and tells the callback again that listening is on. The try ignores
            	   // a background that is not an AnimationDrawable. Message 39 posts it so
            	   // listening carries over to a new stream.
            	   if (takeListenBtn.isShown()) {
	            		if (takeListenBtn.isSelected()) {
	        				listenIcon.setVisibility(View.VISIBLE);
	       	                try {
	       	                	((AnimationDrawable)listenIcon.getBackground()).start();
							} catch (Exception e) {}
	       	                mViewCallBack.takeListen(true);
	        			}
               		}
                    break;
                }
               case MHANDLER_UPDATE_PANDIALOG: {
            	   // Refreshes whichever preset list is open, the dialog in full screen or the
            	   // panel in portrait. updatePresetView then does nothing unless a preset opening
            	   // started through getPresetData.
            	   if (mTakePanDialog != null && mTakePanDialog.isShowing()) {
					mTakePanDialog.notifyDataSetChanged();
				}
            	   if (mTakePanView != null && mTakePanView.isShown()) {
 					mTakePanView.notifyDataSetChanged();
 				}
            	   updatePresetView(did);
                    break;
                }
               case MHANDLER_UPDATE_PWDDIALOG: {
                    // msg.obj true shows the wrong-password dialog with a cleared field; false
                    // dismisses it. The dialog is created first if needed.
                    showWrongPwdDialog((Boolean) msg.obj);
                    break;
                }
               case 22: { // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                       // isShowPrivacy is updated here on the handler thread, not in showC64View.
                       // Readers on other threads may briefly see the old value.
                       isShowPrivacy = (Boolean)msg.obj;
                       privacyView.setVisibility( isShowPrivacy ? View.VISIBLE:View.GONE);
                       privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                       break;
                   }
               case 23: { // MHANDLER_UPDATE_POWER_VIEW_STATUS
                    // Does nothing unless power is reported and the value is in 0..100. The icon
                    // set depends on charging (powerStatus 1) and the index on the bands 0-20,
                    // 21-40, 41-60, 61-80 and 81-100. For example, 57 while charging picks
                    // powerIcon[2].
                    if (isPower&&(powerValue>= 0) && (powerValue <= 100)) {
                       power_layout.setVisibility(View.VISIBLE);
                       if (powerStatus == 1) {
                    	   camera_power_in.setVisibility(View.VISIBLE);
                           if ((powerValue >= 0) && (powerValue <= 20)) {
                               Drawable drawable = getResources().getDrawable(powerIcon[0]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           } else if ((powerValue >= 21) && (powerValue <= 40)) {
                               Drawable drawable = getResources().getDrawable(powerIcon[1]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           } else if ((powerValue >= 41) && (powerValue <= 60)) {
                               Drawable drawable = getResources().getDrawable(powerIcon[2]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           } else if ((powerValue >= 61) && (powerValue <= 80)) {
                               Drawable drawable = getResources().getDrawable(powerIcon[3]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           } else if ((powerValue >= 81) && (powerValue <= 100)) {
                               Drawable drawable = getResources().getDrawable(powerIcon[4]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           }
                           camera_power.setText(" " + powerValue + "%");
                       }else{
                    	   camera_power_in.setVisibility(View.GONE);
                           if ((powerValue >= 0) && (powerValue <= 20)) {
                               Drawable drawable = getResources().getDrawable(powerIconNo[0]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           } else if ((powerValue >= 21) && (powerValue <= 40)) {
                               Drawable drawable = getResources().getDrawable(powerIconNo[1]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           } else if ((powerValue >= 41) && (powerValue <= 60)) {
                               Drawable drawable = getResources().getDrawable(powerIconNo[2]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           } else if ((powerValue >= 61) && (powerValue <= 80)) {
                               Drawable drawable = getResources().getDrawable(powerIconNo[3]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           } else if ((powerValue >= 81) && (powerValue <= 100)) {
                               Drawable drawable = getResources().getDrawable(powerIconNo[4]);
                               camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                           }
                           camera_power.setText(" " + powerValue + "%");
                       }
                   }
                       break;
                   }
               case 24: { // MHANDLER_UPDATE_PRIVACY_VIEW
                    // C64s cameras keep the privacy overlay that message 22 controls, and every
                    // other camera gets it hidden.
                    if(!isC64sView)       
                        privacyView.setVisibility(View.GONE);
                    break;
                }
               
                case 25: { // MHANDLER_UPDATE_HRON_VIEW
                    // The speak button and its background view are shown or hidden together.
                    // msg.obj must be a non-null Boolean, or unboxing throws.
                    takeSpeakBtn.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                    takeSpeakBtnView.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                    break;
                }
               case 26: { // MHANDLER_UPDATE_MIC_VIEW
                   // Hides or shows listen. If the layout variant is 4 and both speak and listen
                   // are now hidden, it drops to variant 2 and removes the guide, which has
                   // nothing left to point at.
                   takeListenBtn.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                   if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE
                            && takeSpeakBtn.getVisibility() == View.GONE) {
                       is54CameraView = 2;
                       guideView.setVisibility(View.GONE);
                   }
                    break;
                }
                case 27: { // MHANDLER_UPDATE_TFCARD_VIEW
                	// The strip's TF button is always updated. The copy inside the pan circle
                	// changes only when pushVideoType is false.
                	findViewById(R.id.tfcard_btn).setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE:View.GONE);
                    if (!pushVideoType) {
                    	tfcard_btn1.setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE:View.GONE);
					}
                    break;
                }
                case 28: { // MHANDLER_UPDATE_YUN_VIEW
                	// Same split as the TF case: the strip's cloud button always follows the flag,
                	// and the circle's copy follows it only when pushVideoType is false.
                	findViewById(R.id.yun_btn).setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE:View.GONE);
                    if (!pushVideoType) {
                    	yun_btn1.setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE:View.GONE);
					}
                    if (findViewById(R.id.tfcard_btn).getVisibility() == View.GONE
                            && findViewById(R.id.yun_btn).getVisibility() == View.GONE) {
                    }
                    break;
                }
                case 29: { // MHANDLER_UPDATE_SPEAK_BUTTON_IC
                    // The speak icon follows the speaking mode: the toggle-mode drawable when
                    // cancelEcho is true and the push-to-talk one otherwise.
                    Drawable mdrawable = null;
                    if (cancelEcho)
                        mdrawable = getResources().getDrawable(R.drawable.cameraplay_speak);
                    else
                        mdrawable = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                    ((Button)findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null, mdrawable, null,
                            null);
                    break;
                }
                case 30: // MHANDLER_UPDATE_LIGHT_VIEW
                	// This case can only hide the light button, and only when the flag is false.
                	// Messages 10 and 37 are the ones that show it.
                	if (takeLightBtn.getVisibility()==View.VISIBLE && (!(Boolean) msg.obj)) {
                		takeLightBtn.setVisibility(View.GONE);
					}
                    break;
               case 31: // MHANDLER_UPDATE_LASER_BUTTON
                   // initLaser redraws the laser icons from isOpenLaser, and an open pan panel is
                   // told the new state so its own laser control matches.
                   initLaser();
                   if (mTakePanView.isShown() ) {
                	   mTakePanView.setOpenLaser(isOpenLaser);
				}
                    break;
                case 32: // MHANDLER_UPDATE_LASER_INIT
                	// Sent by showLaser. The circle test, laser icons and route icons all depend
                	// on isLaser, so all three are refreshed.
                	panViewCtl();
                	initLaser();
                    initRoute();
                    break;
                case 33: // MHANDLER_UPDATE_SHARE_CAMERA
                	// Shows or hides the share icon from msg.obj, as sent by isShareCamera.
                	camera_share.setVisibility(((Boolean) msg.obj).booleanValue()?View.VISIBLE:View.GONE);
                	break;
                case 35: // MHANDLER_UPDATE_CIRCLE_PAN
                	// setOtherCameraList and setRziDevList post this after changing isDeviceNum or
                	// haveRziDevList, so the pan circle is re-decided on the handler thread.
                	panViewCtl();
                	break;
               case 36: // MHANDLER_UPDATE_HUMAN
                   // The human icon is refreshed only while portrait tips are visible. Otherwise
                   // showVideoViewTips applies the new state the next time tips appear.
                   if (speedTv.isShown()) {
                	   showHuman(true);
				}
                   break;
                case 37: // MHANDLER_UPDATE_LIGHT
                	// Unlike message 30, this shows or hides the light button from the flag alone.
                	takeLightBtn.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                	break;
                case 38: // MHANDLER_UPDATE_SIREN
                	takeSirenBtn.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                	break;
                case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
                   // Acts only while the loading view is up, so repeated posts after the stream is
                   // live do nothing. It marks the stream live and loaded, saves the index for the
                   // password-cancel path, restarts listening through message 19, starts the guide
                   // and redraws pan, laser and route with the loaded state.
                   if (loadingView.isShown() ) {
                       loadingAnimation.stop();
                       loadingView.setVisibility(View.GONE);
                       cameraStutaTV.setVisibility(View.GONE);
                       isLiving = true;
                       oldSelectIndex = selectIndex;
                       mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
                       initGuideView();
                       isLoaded = true;
                       panViewCtl();
                       initLaser();
                       initRoute();
					}
               	 	break;
               case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                   // Only state 20 shows the status text. Every other state leaves the label as it
                   // was, and message 39 hides it when video starts.
                   if (msg.arg1==20) {
                	   cameraStutaTV.setVisibility(View.VISIBLE);
                       cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                       break;
				}
               	 	break;
               case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
               	if (takeListenBtn.isShown() ) {
                		if (takeListenBtn.isSelected()) {
                			listenIcon.setVisibility(View.VISIBLE);
       	                try {
       	                	((AnimationDrawable)listenIcon.getBackground()).start();
						} catch (Exception e) {}
       	                mViewCallBack.takeListen(true);
                		}
				}
                   break;
               case 42: // MHANDLER_UPDATE_SINGLE
            	   // The null checks skip the update when the signal views were not found. Signal
            	   // values outside "0" to "5" show the level-0 icon. Operator codes other than
            	   // the four tested leave the old text in place.
            	   if (play_monile_icon == null ||play_monile_opetator == null) {
                       break;
    			}
               	   if (rl_operator !=null) {
            			   rl_operator.setVisibility(View.VISIBLE);				
            		   }
            	   
                    if (signl.equals("0")) {
                        play_monile_icon.setImageResource(R.drawable.fg_icon0);
                    } else if (signl.equals("1")) {
                        play_monile_icon.setImageResource(R.drawable.fg_icon1);
                    } else if (signl.equals("2")) {
                        play_monile_icon.setImageResource(R.drawable.fg_icon2);
                    } else if (signl.equals("3")) {
                        play_monile_icon.setImageResource(R.drawable.fg_icon3);
                    } else if (signl.equals("4")) {
                        play_monile_icon.setImageResource(R.drawable.fg_icon4);

                    } else if (signl.equals("5")) {
                        play_monile_icon.setImageResource(R.drawable.fg_icon5);

                    }else{
                    	play_monile_icon.setImageResource(R.drawable.fg_icon0);
                    }
                    if (operator.equals("1")) {  //中国移动
                        play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_mobile));
					}else if (operator.equals("2")) {//中国联通
						play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_unicom));
					} else if (operator.equals("3")) {//中国电信
						play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_telecom));
					}else if (operator.equals("99")) {//无卡
						play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_nomobile));
					}
                    break;
               case 43: // MHANDLER_UPDATE_RED
            	   takeRedBtn.setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE:View.GONE);
                   break;
               case 44: // MHANDLER_CURRENT_MUL
            	   // Posted by updateZoomMultiple after it stores zoomMulCmd. It moves the circle
            	   // to the value and marks the matching step icon pressed. The other icons keep
            	   // whatever image they had; only setZoomMultipleView resets them all.
            	   LogTools.debug("play", "multiple：MHANDLER_CURRENT_MUL zoomMulCmd="+zoomMulCmd);
            	   setMulCircleValue(zoomMulCmd);
                   if (zoomMulCmd == 5) {
					((ImageView)landView.findViewById(R.id.zoom5_icon)).setImageResource(R.drawable.zoom_5x_down);
				}else if (zoomMulCmd == 4) {
					((ImageView)landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
				}else if (zoomMulCmd == 3) {
					((ImageView)landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
				}else if (zoomMulCmd == 2) {
					((ImageView)landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
				}else if (zoomMulCmd == 1) {
					((ImageView)landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
				}
            	break;
			case 45:{ // MHANDLER_MSTAR_UPDATE
                // Opens the switch dialog in variant 5 unless it is already showing. The dialog's
                // callback then handles variant 5 by where it came from.
                if(null != mSwitchDialog) {
                 	if(!mSwitchDialog.isShowing())
                 		mSwitchDialog.showDialog(5);
                 }
			   break;
			}
                default:
                    break;
                }
            }
        };
        // These assignments run after super() and repeat the field defaults. The blank final
        // SEARCHTIMES_SUM must get its value here, as in each constructor.
        changeLand = false;
        isFisher = false;
        isLoaded = false;
        isOpenPresetView = false;
        quilityInit = false;
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        clickChnageTime = 0L;
        this.context = context;
        // Applies the app's chosen language to the context before any string resource is loaded.
        // Clicks that build text later call it again.
        LocaleUtils.initLan(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int widthPixels = dm.widthPixels;
        heightSpeakDialog = dm.heightPixels;
    	// AppUtils supplies the sizes circleShow and showPositionMulCircle use. The local density
    	// and widthPixels values above are not stored.
    	screenHeight = AppUtils.getHeight(getContext());
        screenWidth = AppUtils.getWidth(getContext());
    }

    /**
     * Field initializers such as is54CameraView = 2, signl and operator run only after super()
     * returns, so they hold their defaults until then.
     */
    public DvCameraPlayView(Context context, AttributeSet attrs) {
        // This is the constructor used when the view is inflated from XML. It builds the same kind
        // of handler but does not set screenWidth, screenHeight or heightSpeakDialog.
        super(context, attrs);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // The case labels here are bare numbers with the constant's name in a trailing
                    // comment. They must keep matching the constants the posting code uses.
                    case 1: // MHANDLER_MISS_LOADINGVIEW
                        if (isVrCameraView) {
                            if (isPictureCameraView) {
                                if (!myPictureCameraSurface.isShown()) {
                                    mPanoramaView.setVisibility(View.GONE);
                                    videoSurfaceView.setVisibility(View.GONE);
                                    myPictureCameraSurface.setVisibility(View.VISIBLE);
                                    if (fullscreenBtn.isShown()) {
                                        cruiseBtn.setVisibility(View.VISIBLE);
                                        picturesBtn.setVisibility(View.VISIBLE);
                                    }
                                }
                                cruiseBtn.setSelected(false);
                            } else {
                                if (!mPanoramaView.isShown()) {
                                    mPanoramaView.setVisibility(View.VISIBLE);
                                    videoSurfaceView.setVisibility(View.GONE);
                                    myPictureCameraSurface.setVisibility(View.GONE);
                                    if (fullscreenBtn.isShown()) {
                                        cruiseBtn.setVisibility(View.VISIBLE);
                                        picturesBtn.setVisibility(View.GONE);
                                    }
                                }
                                cruiseBtn.setSelected(true);
                            }
                        } else {
                            if (!videoSurfaceView.isShown()) {
                                videoSurfaceView.setVisibility(View.VISIBLE);
                                mPanoramaView.setVisibility(View.GONE);
                                myPictureCameraSurface.setVisibility(View.GONE);
                                cruiseBtn.setVisibility(View.GONE);
                                picturesBtn.setVisibility(View.GONE);
                            }
                        }
                        mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
                        break;
                    case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
                        if (loadingView.isShown()) {
                            loadingAnimation.stop();
                            loadingView.setVisibility(View.GONE);
                            cameraStutaTV.setVisibility(View.GONE);
                            isLiving = true;
                            oldSelectIndex = selectIndex;
                            mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
                            initGuideView();
                            isLoaded = true;
                            panViewCtl();
                            initLaser();
                            initRoute();
                        }
                        break;
                    case 2: // MHANDLER_UPDATE_CAMERANAME

                        LogTools.print("titleTv 1:" + ((String) msg.obj));
                        titleTv.setText((String) msg.obj);
                        titleTv.setVisibility(View.VISIBLE);
                        break;
                    case 3: // MHANDLER_UPDATE_CAMERASPEED
                        if (speedTv.isShown()) {
                            speedTv.setText((String) msg.obj + "KB/s");
                        }
                        break;
                    case 4: // MHANDLER_UPDATE_BABYVIEW
                        environmentView.setBackgroundResource(R.color.black);
                        environmentView.setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                        break;
                    case 5: // MHANDLER_UPDATE_QULITY_TIP
                        // Starts from false instead of the first handler's true. Both branches
                        // assign it before use, so the starting value never matters.
                        boolean controlViewShown = false;
                        if (!isFullSecreen) {
                            controlViewShown = speedTv.isShown();
                        } else {
                            controlViewShown = landView.findViewById(R.id.back_btn_land).isShown();
                        }
                        if ((mVideoQulityHeight >= 1080) && controlViewShown) {
                            qulityTV.setVisibility(View.VISIBLE);
                        } else {
                            qulityTV.setVisibility(View.INVISIBLE);
                        }
                        if ((mVideoQulityHeight >= 1080)) {
                            qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight + "P");
                        }
                        break;
                    case 8: // MHANDLER_UPDATE_QUILITY_TV
                        int type = msg.arg1;

                        // Same rule as the first handler: only super-capable devices with that OEM
                        // id lose the qvga options, and only for this message.
                        if ((oemid != null && oemid.toUpperCase().equals("ACEL")) && isSupper) {
                            tv_qvga.setVisibility(View.GONE);
                            tv_qvga2.setVisibility(View.GONE);
                        }

                        if(isSupper){
                            tv_qvga_super.setVisibility(View.VISIBLE);
                            tv_qvga_super2.setVisibility(View.VISIBLE);
                            if (type == 100) {
                                tv_qvga_super.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));

                                tv_qvga_super2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));

                                qvgaSwitch = QVGA_SWITCH.qvga_super;

                            } else if (type == 1) {
                                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));

                                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));

                                qvgaSwitch = QVGA_SWITCH.qvga;

                            } else if (type == 4) {
                                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV.setText(getResources().getString(com.common.R.string.lvga));

                                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV3.setText(getResources().getString(com.common.R.string.lvga));

                                qvgaSwitch = QVGA_SWITCH.lvga;

                            } else {
                                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.vga));

                                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.vga));

                                qvgaSwitch = QVGA_SWITCH.vga;
                            }

                        }else{
                            tv_qvga_super.setVisibility(View.GONE);
                            tv_qvga_super2.setVisibility(View.GONE);

                            if (type == 1) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));

                                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));

                                qvgaSwitch = QVGA_SWITCH.qvga;
                            } else if (type == 4) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV.setText(getResources().getString(com.common.R.string.lvga));

                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV3.setText(getResources().getString(com.common.R.string.lvga));

                                qvgaSwitch = QVGA_SWITCH.lvga;

                            } else {
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.vga));

                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.vga));

                                qvgaSwitch = QVGA_SWITCH.vga;
                            }
                        }
                        LogTools.debug("play", "Livestream：mHandler MHANDLER_UPDATE_QUILITY_TV -------video---------isSupper=" + isSupper + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch=" + qvgaSwitch);
                        break;
                    case 36: // MHANDLER_UPDATE_HUMAN
                        if (speedTv.isShown()) {

                            showHuman(true);
                        }
                        break;
                    case 7: // MHANDLER_UPDATE_ENVIROMENT_TIP
                        // The typed map holds the same keys setBaby writes: Strings under 1 to 3
                        // and an Integer under 4.
                        HashMap<Integer, Object> resultMap = (HashMap<Integer, Object>) msg.obj;
                        temperatureTv.setText(resultMap.get(1) + "°C");
                        humidityTv.setText((String) resultMap.get(2));
                        electriTv.setText((String) resultMap.get(3));
                        // Key 3 is parsed for the battery band, so a non-numeric value throws
                        // NumberFormatException here.
                        setBabyIcon(Integer.valueOf((String) resultMap.get(3)), (Integer) resultMap.get(4));
                        break;
                    case 6: // MHANDLER_UPDATE_CONTROL_SCOLLVIEW
                        mControlScrollLayout.smoothScrollTo(0, 0);
                        break;
                    case 10: // MHANDLER_UPDATE_54CAMELAYOUT

                        takeLightBtn.setVisibility(View.GONE);
                        takeSirenBtn.setVisibility(View.GONE);


                        if (is54CameraView == 2) {
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.GONE);
                            guideView.setVisibility(View.GONE);
                        } else if (is54CameraView == 5) {

                            if (isVrCameraView) {
                                takePanBnt.setVisibility(View.GONE);
                                isPan = false;
                                panViewCtl();
                            } else {
                                takePanBnt.setVisibility(View.VISIBLE);
                                isPan = true;
                                panViewCtl();
                            }
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);

                            takeListenBtn.setVisibility(View.VISIBLE);
                        } else if (is54CameraView == 6) {
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takeSirenBtn.setVisibility(View.VISIBLE);
                            takeLightBtn.setVisibility(View.VISIBLE);

                        } else if (is54CameraView == 7) {
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            //显示红外和鸣笛
                            takeLightBtn.setVisibility(View.VISIBLE);
                            takeSirenBtn.setVisibility(View.VISIBLE);
                        } else if (is54CameraView == 3) {

                            takePanBnt.setVisibility(View.VISIBLE);
                            isPan = true;
                            panViewCtl();

                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);

                            takeListenBtn.setVisibility(View.GONE);
                        } else if (is54CameraView == 1) {
                            takePanBnt.setVisibility(View.VISIBLE);
                            isPan = true;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takeSirenBtn.setVisibility(View.VISIBLE);
                            takeLightBtn.setVisibility(View.VISIBLE);
                        } else {

                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();

                        }


                        break;
                    case 11: // MHANDLER_UPDATE_VIDEOSIZE
                        if (dialogMaginTop < 100) {
                            dialogMaginTop = videoView.getHeight() + topView.getBottom();
                        }
                        // The generic LayoutParams is cast to LinearLayout.LayoutParams, so both
                        // videoView and the top video layout must stay children of LinearLayouts.
                        ViewGroup.LayoutParams params = videoView.getLayoutParams();
                        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) params;
                        p2.width = msg.arg1;
                        p2.height = msg.arg2;
                        mVideoHeight = msg.arg2;
                        videoView.setLayoutParams(p2);

                        ViewGroup.LayoutParams paramslp = ll_top_video_layout.getLayoutParams();
                        LinearLayout.LayoutParams p2lp = (LinearLayout.LayoutParams) paramslp;

                        p2lp.width = LinearLayout.LayoutParams.MATCH_PARENT ;
                        p2lp.height = msg.arg2;
                        ll_top_video_layout.setLayoutParams(p2lp);

                        // Dropping the bitmap background and scrolling to the top follow every
                        // resize, whichever constructor built the handler.
                        videoSurfaceView.setBackgroundDrawable(null);
                        mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                        break;
                    case 12: // MHANDLER_UPDATE_TAKEPIC_ANIMA
                        takePicAnimation.setVisibility(View.VISIBLE);
                        if (flashAnimation == null) {
                            flashAnimation = new AlphaAnimation(0f, .5f);
                            flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                            flashAnimation.setDuration(500);
                            flashAnimation.setRepeatCount(0);
                        }
                        takePicAnimation.startAnimation(flashAnimation);
                        break;
                    case 20: // MHANDLER_UPDATE_PANDIALOG
                        if (mTakePanDialog != null && mTakePanDialog.isShowing()) {
                            mTakePanDialog.notifyDataSetChanged();
                        }
                        if (mTakePanView != null && mTakePanView.isShown()) {
                            mTakePanView.notifyDataSetChanged();
                        }
                        updatePresetView(did);
                        break;
                    case 14: // MHANDLER_CREATE_PWDDIALOG
                        findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                        createPedDialog();
                        break;
                    case 15: // MHANDLER_CLOSE_34CONTROL
                        mViewCallBack.controlC34(msg.arg1, msg.arg2);
                        break;
                    case 16: // MHANDLER_CLOSE_34CONTROL_VIEW
                        landView.findViewById(R.id.c34_control).setVisibility((isCameraFocusView || isCameraEnlargeView || choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) ? View.VISIBLE : View.GONE);
                        LogTools.debug("play", "multiple：MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView=" + isCameraFocusView + ", isCameraEnlargeView=" + isCameraEnlargeView + ", choiceMultiple=" + choiceMultiple);
                        if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                            landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                            if (isCameraFocusView || isCameraEnlargeView) {
                                landView.findViewById(R.id.c34_control_left_new).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                            }
                            landView.findViewById(R.id.zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);

                            landView.findViewById(R.id.focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);

                            if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                                //4倍时，显示右边布局
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                                showPositionMulCircle(false, false);

                                landView.findViewById(R.id.zoom5_icon).setVisibility(View.GONE);
                                landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);

                            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                                //5倍时，显示右边布局
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                                showPositionMulCircle(false, false);

                                landView.findViewById(R.id.zoom5_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);
                            }
                            //10,18,30倍时使用圆环样式
                            else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul
                                    || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul
                                    || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {

                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);

                                setMulCircleParam();
                                showPositionMulCircle(true, true);
                            }


                        } else {
                            landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
                            showPositionMulCircle(false, false);
                            if (isCameraFocusView) {
                                landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            }
                            landView.findViewById(R.id.focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);

                            if (isCameraEnlargeView) {
                                landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                            }
                            landView.findViewById(R.id.zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        }


                        break;
                    case 17: // MHANDLER_UPDATE_OLCCAMERA_VIEW
                        videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
                        break;
                    case 18: // MHANDLER_ATUO_HIND_TIP
                        showVideoViewTips(false);
                        break;
                    case 19: // MHANDLER_UPDATE_VIEW_STATUS
                        // The visibility and selection tests are combined into one condition,
                        // which gives the same result as the nested form in the first handler.
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);// 播放语音波动界面
                            try {
                                AnimationDrawable drawable = (AnimationDrawable) listenIcon.getBackground();
                                drawable.start();
                            } catch (Exception e) {

                            }
                            mViewCallBack.takeListen(true);
                        }
                        break;
                    case 21: // MHANDLER_UPDATE_PWDDIALOG
                        showWrongPwdDialog((Boolean) msg.obj);
                        break;
                    case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                        isShowPrivacy = (Boolean) msg.obj;
                        privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
                        privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                        break;
                    case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS

                        // Using return inside handleMessage has the same effect as break here,
                        // because nothing follows the switch.
                        if (isPower) {
                            if (powerValue < 0 || powerValue > 100) {
                                return;
                            }
                        } else {
                            return;
                        }

                        power_layout.setVisibility(View.VISIBLE);

                        if (powerStatus == 1) {

                            camera_power_in.setVisibility(View.VISIBLE);
                            if (powerValue >= 0 && powerValue <= 20) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[0]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 21 && powerValue <= 40) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[1]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 41 && powerValue <= 60) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[2]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 61 && powerValue <= 80) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[3]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 81 && powerValue <= 100) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[4]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            }
                            camera_power.setText(" " + powerValue + "%");
                        } else {

                            camera_power_in.setVisibility(View.GONE);
                            if (powerValue >= 0 && powerValue <= 20) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[0]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 21 && powerValue <= 40) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[1]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 41 && powerValue <= 60) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[2]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 61 && powerValue <= 80) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[3]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 81 && powerValue <= 100) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[4]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            }
                            camera_power.setText(" " + powerValue + "%");
                        }

                        break;
                    case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
                        if (!isC64sView) {
                            privacyView.setVisibility(View.GONE);
                        }
                        break;
                    case 25: // MHANDLER_UPDATE_HRON_VIEW
                        // Casting msg.obj to boolean unboxes it, so a null flag throws
                        // NullPointerException on the handler thread.
                        takeSpeakBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        takeSpeakBtnView.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 26: // MHANDLER_UPDATE_MIC_VIEW
                        takeListenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                       // Variant 4 drops to 2 only when both voice buttons are hidden after this
                       // update, matching the other two handlers.
                       if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE  && takeSpeakBtn.getVisibility() == View.GONE) {
                           //当语音对讲和监听按钮都不显示时，隐藏引导
                            is54CameraView = 2;
                        	guideView.setVisibility(View.GONE);
    				}
                        break;
                    case 27: // MHANDLER_UPDATE_TFCARD_VIEW
                        findViewById(R.id.tfcard_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        if (!pushVideoType)
                            tfcard_btn1.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 28: // MHANDLER_UPDATE_YUN_VIEW
                        findViewById(R.id.yun_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        if (!pushVideoType)
                            yun_btn1.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        if ((findViewById(R.id.tfcard_btn).getVisibility() == View.GONE && findViewById(R.id.yun_btn).getVisibility() == View.GONE)) {
                        }
                        break;
                    case 29: { // MHANDLER_UPDATE_SPEAK_BUTTON_IC
                        Drawable drawable = null;
                        if (cancelEcho) {
                            drawable = getResources().getDrawable(R.drawable.cameraplay_speak);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                        }
                       ((Button)findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        break;
                    }
                    case 30: // MHANDLER_UPDATE_LIGHT_VIEW
                        if (takeLightBtn.getVisibility() == View.VISIBLE) {
                            if(!(boolean) msg.obj){
                                takeLightBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 31: // MHANDLER_UPDATE_LASER_BUTTON
                        initLaser();
                        if (mTakePanView.isShown()) {
                            mTakePanView.setOpenLaser(isOpenLaser);
                        }
                        break;
                    case 32: // MHANDLER_UPDATE_LASER_INIT
                        panViewCtl();
                        initLaser();
                        initRoute();
                        break;
                    case 35: // MHANDLER_UPDATE_CIRCLE_PAN
                        panViewCtl();
                        break;
                    case 33: // MHANDLER_UPDATE_SHARE_CAMERA
                        camera_share.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 37: // MHANDLER_UPDATE_LIGHT
                        takeLightBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 38: // MHANDLER_UPDATE_SIREN
                        takeSirenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 42: // MHANDLER_UPDATE_SINGLE
                        // The positive null check wraps the whole body, which matches the early
                        // break in the first handler.
                        if (play_monile_icon != null && play_monile_opetator != null) {

                            if (rl_operator != null) {
                                rl_operator.setVisibility(View.VISIBLE);
                            }
                            if (signl.equals("0")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon0);
                            } else if (signl.equals("1")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon1);
                            } else if (signl.equals("2")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon2);
                            } else if (signl.equals("3")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon3);
                            } else if (signl.equals("4")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon4);
                            } else if (signl.equals("5")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon5);
                            } else {
                                play_monile_icon.setImageResource(R.drawable.fg_icon0);
                            }

                            if (operator.equals("1")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_mobile));
                            } else if (operator.equals("2")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_unicom));
                            } else if (operator.equals("3")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_telecom));
                            } else if (operator.equals("99")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_nomobile));
                            }
                        }

                        break;
                    case 43: // MHANDLER_UPDATE_RED

                        takeRedBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                        if (msg.arg1 == 20) {
                            cameraStutaTV.setVisibility(View.VISIBLE);
                            cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                        }
                        break;
                    case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);// 播放语音波动界面
                            try {
                                AnimationDrawable drawable = (AnimationDrawable) listenIcon.getBackground();
                                drawable.start();
                            } catch (Exception e) {

                            }
                            mViewCallBack.takeListen(true);
                        }
                        break;
                    case 44: // MHANDLER_CURRENT_MUL
                        //当前变形倍数
                        LogTools.debug("play", "multiple：MHANDLER_CURRENT_MUL zoomMulCmd=" + zoomMulCmd);
                        setMulCircleValue(zoomMulCmd);
                        //显示当前倍数
                        if (zoomMulCmd == 5) {
                            ((ImageView) landView.findViewById(R.id.zoom5_icon)).setImageResource(R.drawable.zoom_5x_down);
                        } else if (zoomMulCmd == 4) {
                            ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
                        } else if (zoomMulCmd == 3) {
                            ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
                        } else if (zoomMulCmd == 2) {
                            ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
                        } else if (zoomMulCmd == 1) {
                            ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
                        }


                        break;
                    case 45: // MHANDLER_MSTAR_UPDATE
                    	// Shows the dialog only if it exists and is not already showing, so
                    	// repeated MStarUpdate calls open one dialog.
                    	if (mSwitchDialog != null && !mSwitchDialog.isShowing()) {
    						mSwitchDialog.showDialog(5);
    					}
                    	break;
                    default:
                        break;
                }
            }
        };
        changeLand = false;
        isFisher = false;
        isLoaded = false;
        isOpenPresetView = false;
        quilityInit = false;
        // Each constructor makes its own Timer, and relase cancels the one made here.
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        clickChnageTime = 0L;
        LocaleUtils.initLan(context);
        this.context = context;
    }

    public DvCameraPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        // This is the three-argument form with a default style attribute. It builds the same kind
        // of handler again and also leaves the screen-size fields at 0.
        super(context, attrs, defStyleAttr);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // This handler uses the named constants for many labels and bare numbers for
                    // the rest. Both forms must keep matching the ids the posting code uses.
                    case MHANDLER_MISS_LOADINGVIEW:


                        if (isVrCameraView) {
                            if (isPictureCameraView) {
                                if (!myPictureCameraSurface.isShown()) {
                                    mPanoramaView.setVisibility(View.GONE);
                                    videoSurfaceView.setVisibility(View.GONE);
                                    myPictureCameraSurface.setVisibility(View.VISIBLE);

                                    if (fullscreenBtn.isShown()) {
                                        cruiseBtn.setVisibility(View.VISIBLE);
                                        picturesBtn.setVisibility(View.VISIBLE);
                                    }
                                }
                                cruiseBtn.setSelected(false);
                            } else {
                                if (!mPanoramaView.isShown()) {
                                    mPanoramaView.setVisibility(View.VISIBLE);
                                    videoSurfaceView.setVisibility(View.GONE);
                                    myPictureCameraSurface.setVisibility(View.GONE);

                                    if (fullscreenBtn.isShown()) {
                                        cruiseBtn.setVisibility(View.VISIBLE);
                                        picturesBtn.setVisibility(View.GONE);
                                    }
                                }
                                cruiseBtn.setSelected(true);
                            }

                        } else {
                            if (!videoSurfaceView.isShown()) {
                                videoSurfaceView.setVisibility(View.VISIBLE);
                                mPanoramaView.setVisibility(View.GONE);
                                myPictureCameraSurface.setVisibility(View.GONE);
                                cruiseBtn.setVisibility(View.GONE);
                                picturesBtn.setVisibility(View.GONE);
                            }
                        }

                        mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);

                        break;
                    case MHANDLER_UPDATE_CAMERANAME:
                        LogTools.print("titleTv 1:" + (String) msg.obj);
                        titleTv.setText((String) msg.obj);
                        // VISIBLE and GONE here are the constants inherited from View, the same
                        // values as View.VISIBLE and View.GONE.
                        titleTv.setVisibility(VISIBLE);
                        break;
                    case MHANDLER_UPDATE_CAMERASPEED:
                        if (speedTv.isShown()) {
                            speedTv.setText((String) msg.obj + "KB/s");
                        }
                        break;
                    case MHANDLER_UPDATE_BABYVIEW:
                        environmentView.setBackgroundResource(R.color.black);
                        // Comparing the unboxed Boolean with true gives the same result as using
                        // it directly, and a null msg.obj still throws.
                        environmentView.setVisibility(((Boolean) msg.obj) == true ? VISIBLE : GONE);
                        break;
                    case MHANDLER_UPDATE_QULITY_TIP:

                        boolean isShow;
                        if (!isFullSecreen) {
                            isShow = speedTv.isShown();
                        } else {
                            isShow = landView.findViewById(R.id.back_btn_land).isShown();
                        }

                        if (mVideoQulityHeight >= 1080 && isShow) {
                            qulityTV.setVisibility(View.VISIBLE);
                        } else {
                            qulityTV.setVisibility(View.INVISIBLE);
                        }

                        if (mVideoQulityHeight >= 1080) {
                            qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight + "P");
                        }

                        break;
                    case MHANDLER_UPDATE_CONTROL_SCOLLVIEW:
                        mControlScrollLayout.smoothScrollTo(0, 0);
                        break;

                    case MHANDLER_UPDATE_ENVIROMENT_TIP:
                        // 1: 温度, 2: 湿度, 3: 心率, 4: 电量
                        HashMap<Integer, Object> map = (HashMap<Integer, Object>) msg.obj;
                        temperatureTv.setText(map.get(1) + "°C");

                        humidityTv.setText((String) map.get(2));
                        electriTv.setText((String) map.get(3));

                        // The parse of key 3 throws for non-numeric text, just as it does in the
                        // other handlers.
                        setBabyIcon(Integer.valueOf((String) (map.get(3))), (Integer) map.get(4));
                        break;
                    case MHANDLER_UPDATE_QUILITY_TV:
                        int status = msg.arg1;
                        // The nested ifs mean the same as the combined condition elsewhere: the
                        // OEM match and super support are both needed.
                        if (oemid != null && oemid.toUpperCase().equals("ACEL")) {
                            if (isSupper) {
                                tv_qvga.setVisibility(View.GONE);
                                tv_qvga2.setVisibility(View.GONE);
                            }

                        }
                        if (isSupper) {
                            tv_qvga_super.setVisibility(View.VISIBLE);
                            tv_qvga_super2.setVisibility(View.VISIBLE);
                            if (status == 100) {
                                tv_qvga_super.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));

                                tv_qvga_super2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                                qvgaSwitch = QVGA_SWITCH.qvga_super;
                            } else if (status == 1) {
                                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));

                                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                                qvgaSwitch = QVGA_SWITCH.qvga;
                            } else if (status == 4) {
                                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV.setText(getResources().getString(com.common.R.string.lvga));

                                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
                                qvgaSwitch = QVGA_SWITCH.lvga;
                            } else {
                                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.vga));

                                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.vga));
                                qvgaSwitch = QVGA_SWITCH.vga;
                            }


                        } else {
                            tv_qvga_super.setVisibility(View.GONE);

                            tv_qvga_super2.setVisibility(View.GONE);
                            if (status == 1) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));

                                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                                qvgaSwitch = QVGA_SWITCH.qvga;
                            } else if (status == 4) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV.setText(getResources().getString(com.common.R.string.lvga));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
                                qvgaSwitch = QVGA_SWITCH.lvga;
                            } else {
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.vga));

                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.vga));
                                qvgaSwitch = QVGA_SWITCH.vga;
                            }

                        }
                        LogTools.debug("play", "Livestream：" + "mHandler MHANDLER_UPDATE_QUILITY_TV -------video---------isSupper=" + isSupper + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch=" + qvgaSwitch);

                        break;
                    case MHANDLER_UPDATE_54CAMELAYOUT:
                        takeLightBtn.setVisibility(View.GONE);
                        takeSirenBtn.setVisibility(View.GONE);
                        if (is54CameraView == 2) {
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.GONE);
                            guideView.setVisibility(View.GONE);
                        } else if (is54CameraView == 5) {
                            if (isVrCameraView) {
                                takePanBnt.setVisibility(View.GONE);
                                isPan = false;
                                panViewCtl();
                            } else {
                                takePanBnt.setVisibility(View.VISIBLE);
                                isPan = true;
                                panViewCtl();
                            }
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                        } else if (is54CameraView == 6) {
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takeSirenBtn.setVisibility(View.VISIBLE);
                            takeLightBtn.setVisibility(View.VISIBLE);
                        } else if (is54CameraView == 7) {
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takeLightBtn.setVisibility(View.VISIBLE);
                            takeSirenBtn.setVisibility(View.VISIBLE);
                        } else if (is54CameraView == 3) {
                            takePanBnt.setVisibility(View.VISIBLE);
                            isPan = true;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.GONE);
                        } else if (is54CameraView == 1) {
                            takePanBnt.setVisibility(View.VISIBLE);
                            isPan = true;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takeSirenBtn.setVisibility(View.VISIBLE);
                            takeLightBtn.setVisibility(View.VISIBLE);
                        } else {
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                        }
                        break;
                    case MHANDLER_UPDATE_VIDEOSIZE:
                        if (dialogMaginTop < 100) {
                            //需要获取视频view的高度，从layout加载出来后，让漂移的view不要重叠在一起
                            dialogMaginTop = videoView.getHeight() + topView.getBottom();
                        }
                        // The comment above explains why dialogMaginTop is taken from the laid-out
                        // views. The rest of the resize is the same as in the other handlers.
                        LinearLayout.LayoutParams surfaceViewParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                        surfaceViewParams.width = msg.arg1;
                        surfaceViewParams.height = msg.arg2;
                        mVideoHeight = msg.arg2;
                        videoView.setLayoutParams(surfaceViewParams);

                        LinearLayout.LayoutParams ll_top_video_layoutParams = (LinearLayout.LayoutParams) ll_top_video_layout.getLayoutParams();
                        ll_top_video_layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        ll_top_video_layoutParams.height = msg.arg2;
                        ll_top_video_layout.setLayoutParams(ll_top_video_layoutParams);

                        videoSurfaceView.setBackgroundDrawable(null);
                        mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                        break;

                    case MHANDLER_UPDATE_TAKEPIC_ANIMA:
                        takePicAnimation.setVisibility(View.VISIBLE);
                        if (flashAnimation == null) {
                            flashAnimation = new AlphaAnimation(0.0f, 0.5f);
                            flashAnimation
                                    .setAnimationListener(new animationLinstenr(
                                            takePicAnimation));
                            flashAnimation.setDuration(500);
                            flashAnimation.setRepeatCount(0);
                        }
                        takePicAnimation.startAnimation(flashAnimation);
                        break;
                    case MHANDLER_CREATE_PWDDIALOG:
                        findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                        createPedDialog();
                        break;
                    case MHANDLER_CLOSE_34CONTROL:
                        mViewCallBack.controlC34(msg.arg1, msg.arg2);
                        break;
                    case MHANDLER_CLOSE_34CONTROL_VIEW:
                        landView.findViewById(R.id.c34_control).setVisibility(
                                isCameraFocusView || isCameraEnlargeView ||
                                        choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no ?
                                        View.VISIBLE : View.GONE);
                        LogTools.debug("play", "multiple：" + "MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView=" + isCameraFocusView + ", isCameraEnlargeView=" + isCameraEnlargeView + ", choiceMultiple=" + choiceMultiple);
                        if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                            landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);

                            if (isCameraFocusView || isCameraEnlargeView) {
                                landView.findViewById(
                                        R.id.c34_control_left_new).setVisibility(
                                        View.VISIBLE);
                            } else {
                                landView.findViewById(
                                        R.id.c34_control_left_new).setVisibility(
                                        View.GONE);
                            }

                            landView.findViewById(R.id.zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);

                            if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                                showPositionMulCircle(false, false);

                                landView.findViewById(R.id.zoom5_icon).setVisibility(View.GONE);
                                landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);
                            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                                showPositionMulCircle(false, false);

                                landView.findViewById(R.id.zoom5_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);
                            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul
                                    || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul
                                    || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
                                setMulCircleParam();
                                showPositionMulCircle(true, true);
                            }
                        } else {
                            landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
                            showPositionMulCircle(false, false);

                            if (isCameraFocusView) {
                                landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            }

                            landView.findViewById(R.id.focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);

                            if (isCameraEnlargeView) {
                                landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                            }

                            landView.findViewById(R.id.zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        }

                        break;
                    case 17: // MHANDLER_UPDATE_OLCCAMERA_VIEW
                        videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
                        break;
                    // Id 13 is accepted here and ignored. In the other two handlers it reaches
                    // default, which has the same effect.
                    case MHANDLER_UPDATE_CALLBACK_TO_OTHER:
                        break;

                    case 18: // MHANDLER_ATUO_HIND_TIP
                        showVideoViewTips(false);
                        break;

                    // Cases 41 and 19 run the same body. resumeListenStatus and setVideoData post
                    // 41, while message 39 posts 19.
                    case 41: { // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);
                            AnimationDrawable background;
                            try {
                                background = (AnimationDrawable) listenIcon.getBackground();
                                background.start();
                            } catch (Exception e) {
                            }
                            mViewCallBack.takeListen(true);
                        }
                    }
                    break;

                    case 19: { // MHANDLER_UPDATE_VIEW_STATUS
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);
                            AnimationDrawable background;
                            try {
                                background = (AnimationDrawable) listenIcon.getBackground();
                                background.start();
                            } catch (Exception e) {
                            }
                            mViewCallBack.takeListen(true);
                        }
                    }
                    break;

                    case MHANDLER_UPDATE_PANDIALOG:
                        if (mTakePanDialog != null && mTakePanDialog.isShowing()) {
                            mTakePanDialog.notifyDataSetChanged();
                        }

                        if (mTakePanView != null && mTakePanView.isShown()) {
                            mTakePanView.notifyDataSetChanged();
                        }

                        updatePresetView(did);
                        break;
                    case MHANDLER_UPDATE_PWDDIALOG:
                        showWrongPwdDialog((Boolean) msg.obj);
                        break;

                    case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                        isShowPrivacy = (Boolean) msg.obj;
                        privacyView.setVisibility(isShowPrivacy ? View.VISIBLE
                                : View.GONE);
                        privacyView.setBackgroundColor(Color
                                .parseColor("#FF000000"));
                        break;

                    case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
                        // One combined test replaces the early returns: outside 0..100, or without
                        // power support, nothing changes.
                        if (isPower && powerValue >= 0 && powerValue <= 100) {
                            power_layout.setVisibility(View.VISIBLE);
                            if (powerStatus == 1) {
                                // 充电中
                                camera_power_in.setVisibility(View.VISIBLE);
                                if (powerValue >= 0 && powerValue <= 20) {
                                    Drawable drawable = getResources().getDrawable(powerIcon[0]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else if (powerValue >= 21 && powerValue <= 40) {
                                    Drawable drawable = getResources().getDrawable(powerIcon[1]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else if (powerValue >= 41 && powerValue <= 60) {
                                    Drawable drawable = getResources().getDrawable(powerIcon[2]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else if (powerValue >= 61 && powerValue <= 80) {
                                    Drawable drawable = getResources().getDrawable(powerIcon[3]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else if (powerValue >= 81 && powerValue <= 100) {
                                    Drawable drawable = getResources().getDrawable(powerIcon[4]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                }
                                camera_power.setText(" " + powerValue + "%");
                            } else {
                                camera_power_in.setVisibility(View.GONE);
                                if (powerValue >= 0 && powerValue <= 20) {
                                    Drawable drawable = getResources().getDrawable(powerIconNo[0]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else if (powerValue >= 21 && powerValue <= 40) {
                                    Drawable drawable = getResources().getDrawable(powerIconNo[1]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else if (powerValue >= 41 && powerValue <= 60) {
                                    Drawable drawable = getResources().getDrawable(powerIconNo[2]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else if (powerValue >= 61 && powerValue <= 80) {
                                    Drawable drawable = getResources().getDrawable(powerIconNo[3]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else if (powerValue >= 81 && powerValue <= 100) {
                                    Drawable drawable = getResources().getDrawable(powerIconNo[4]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                }
                                camera_power.setText(" " + powerValue + "%");
                            }
                        }
                        break;

                    case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
                        if (!isC64sView) {
                            privacyView.setVisibility(View.GONE);
                        }
                        break;
                    case 25: // MHANDLER_UPDATE_HRON_VIEW
                        // Unboxing happens twice, once for the button and once for its background
                        // view, and both read the same msg.obj.
                        if (!(Boolean) msg.obj) {
                            takeSpeakBtn.setVisibility(View.GONE);
                        } else {
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                        }
                        takeSpeakBtnView.setVisibility(((Boolean) msg.obj) == true ? VISIBLE : GONE);
                        break;
                    case 26: // MHANDLER_UPDATE_MIC_VIEW
                        if (!(Boolean) msg.obj) {
                            takeListenBtn.setVisibility(View.GONE);
                        } else {
                            takeListenBtn.setVisibility(View.VISIBLE);
                        }
                        if (is54CameraView == 4
                                && takeListenBtn.getVisibility() == View.GONE
                                && takeSpeakBtn.getVisibility() == View.GONE) {

                            is54CameraView = 2;
                            guideView.setVisibility(View.GONE);
                        }
                        break;

                    case 27: // MHANDLER_UPDATE_TFCARD_VIEW
                        findViewById(R.id.tfcard_btn).setVisibility(
                                (Boolean) msg.obj ? View.VISIBLE : View.GONE);

                        if (!pushVideoType) {
                            // The circle's TF copy follows the flag only while pushVideoType is
                            // false, as in the other handlers.
                            if (!(Boolean) msg.obj)
                                tfcard_btn1.setVisibility(View.GONE);
                            else
                                tfcard_btn1.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 28: // MHANDLER_UPDATE_YUN_VIEW
                        findViewById(R.id.yun_btn).setVisibility(
                                (Boolean) msg.obj ? View.VISIBLE : View.GONE);

                        if (!pushVideoType) {
                            if (!(Boolean) msg.obj)
                                yun_btn1.setVisibility(View.GONE);
                            else
                                yun_btn1.setVisibility(View.VISIBLE);
                        }

                        if (findViewById(R.id.tfcard_btn).getVisibility() == View.GONE
                                && findViewById(R.id.yun_btn).getVisibility() == View.GONE) {
                        }

                        break;
                    case 29: // MHANDLER_UPDATE_SPEAK_BUTTON_IC
                        Drawable dn;
                        if (cancelEcho) {
                            dn = getResources().getDrawable(R.drawable.cameraplay_speak);
                        } else {
                            dn = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                        }
                        ((Button) findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null, dn, null, null);
                        break;
                    case 30: // MHANDLER_UPDATE_LIGHT_VIEW
                        if (takeLightBtn.getVisibility() == View.VISIBLE) {
                            if (!(boolean) msg.obj) {
                                takeLightBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 31: // MHANDLER_UPDATE_LASER_BUTTON
                        initLaser();
                        if (mTakePanView.isShown()) {
                            mTakePanView.setOpenLaser(isOpenLaser);
                        }
                        break;
                    case 32: // MHANDLER_UPDATE_LASER_INIT
                        panViewCtl();
                        initLaser();
                        initRoute();
                        break;
                    case 33: // MHANDLER_UPDATE_SHARE_CAMERA
                        // The share icon follows msg.obj, which isShareCamera always fills with a
                        // Boolean.
                        camera_share.setVisibility(((boolean) msg.obj) ? VISIBLE : GONE);
                        break;
                    case 35: // MHANDLER_UPDATE_CIRCLE_PAN
                        panViewCtl();
                        break;
                    case 36: // MHANDLER_UPDATE_HUMAN
                        if (speedTv.isShown()) {
                            showHuman(true);
                        }
                        break;
                    case 37: // MHANDLER_UPDATE_LIGHT
                        takeLightBtn.setVisibility(((boolean) msg.obj) ? VISIBLE : GONE);
                        break;
                    case 38: // MHANDLER_UPDATE_SIREN
                        takeSirenBtn.setVisibility(((boolean) msg.obj) ? VISIBLE : GONE);
                        break;

                    case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
                        if (loadingView.isShown()) {
                            loadingAnimation.stop();
                            loadingView.setVisibility(View.GONE);
                            cameraStutaTV.setVisibility(View.GONE);
                            isLiving = true;
                            oldSelectIndex = selectIndex;
                            mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
                            initGuideView();
                            isLoaded = true;
                            panViewCtl();
                            initLaser();
                            initRoute();
                        }
                        break;
                    case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                        if (msg.arg1 == 20) {
                            cameraStutaTV.setVisibility(View.VISIBLE);
                            cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                        }
                        break;
                    case MHANDLER_UPDATE_RED:
                        // takeRedBtn may point at the portrait or the landscape red button,
                        // depending on the last changeLandViewId.
                        takeRedBtn.setVisibility(((Boolean) msg.obj) == true ? VISIBLE : GONE);
                        break;
                    case 42: // MHANDLER_UPDATE_SINGLE
                        if (play_monile_icon != null && play_monile_opetator != null) {
                            if (rl_operator != null) {
                                rl_operator.setVisibility(View.VISIBLE);
                            }
                            if (signl.equals("0")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon0);
                            } else if (signl.equals("1")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon1);
                            } else if (signl.equals("2")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon2);
                            } else if (signl.equals("3")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon3);
                            } else if (signl.equals("4")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon4);
                            } else if (signl.equals("5")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon5);
                            } else {
                                play_monile_icon.setImageResource(R.drawable.fg_icon0);
                            }
                            if (operator.equals("1")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_mobile));
                            } else if (operator.equals("2")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_unicom));
                            } else if (operator.equals("3")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_telecom));
                            } else if (operator.equals("99")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_nomobile));
                            }
                        }
                        break;
                    case 44: // MHANDLER_CURRENT_MUL
                        LogTools.debug("play", "multiple：" + "MHANDLER_CURRENT_MUL zoomMulCmd=" + zoomMulCmd);
                        setMulCircleValue(zoomMulCmd);
                        if (zoomMulCmd == 5) {
                            ((ImageView) landView.findViewById(R.id.zoom5_icon)).setImageResource(R.drawable.zoom_5x_down);
                        } else if (zoomMulCmd == 4) {
                            ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
                        } else if (zoomMulCmd == 3) {
                            ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
                        } else if (zoomMulCmd == 2) {
                            ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
                        } else if (zoomMulCmd == 1) {
                            ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
                        }
                        break;
                    case 45: // MHANDLER_MSTAR_UPDATE
                        if (mSwitchDialog != null && !mSwitchDialog.isShowing()) {
                            mSwitchDialog.showDialog(5);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        changeLand = false;
        isFisher = false;
        isLoaded = false;
        isOpenPresetView = false;
        quilityInit = false;
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        clickChnageTime = 0L;
        LocaleUtils.initLan(context);
        this.context = context;
    }

    /**
     * Binds every view, wires the listeners and sets the portrait video size. It must run before
     * any handler message or interface call that touches a view. Order matters: moveHandler is
     * built before the surfaces get it, landView is bound before the zoom controls, and the calls
     * at the end read views bound earlier.
     */
    @Override
    public void onInitializeView() {
        //topView
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension. In that case a fixed 50
        // px is used as the status-bar height.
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
        // Casting to RelativeLayout.LayoutParams requires topView's parent to be a RelativeLayout.
        // The top margin then keeps the title bar below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight1, 0, 0);
        topView.setLayoutParams(layoutParams);


        //background
        videoView = findViewById(R.id.video_layout);
        ll_top_video_layout = findViewById(R.id.ll_top_video_layout);

        videoSurfaceView = (MyCameraPlayVideoSurface) findViewById(R.id.videoSurface);
        // initMoveHandler must run before the surfaces are bound, or setControlHandler would give
        // them a null handler.
        initMoveHandler();
        videoSurfaceView.setControlHandler(moveHandler);

        mPanoramaView = (MyPanoramaCameraVideoSurface) findViewById(R.id.panorama_surface);
        // GLSurfaceView needs the client version set before setRenderer, and setRenderMode only
        // after it. Changing the order of these calls would fail at runtime.
        mPanoramaView.setEGLContextClientVersion(2);
        mPanoramaView.setControlHandler(moveHandler);
        // The renderer is given both the context and the surface it draws into. setFisheyeRenderer
        // then lets the surface pass gestures back to the same renderer.
        mFisheyeRenderer = new FisheyeRenderer(getContext(),mPanoramaView,1);
        mPanoramaView.setRenderer(mFisheyeRenderer);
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
        // The screen starts in the loading state: a black loading layout with a running animation.
        // Message 39 hides it once a stream is live.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingImage = (ImageView) findViewById(R.id.camera_connection_anim);
        // The connection image's background must be an AnimationDrawable in the layout, or this
        // cast fails.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();

        takePicAnimation = findViewById(R.id.take_pic_animatoin);

        reboot_progress_whole_linear = findViewById(R.id.reboot_progress_whole_linear);
        imib_progress_progress = (PlayProgressBar) findViewById(R.id.imib_progress_progress);
        // The maximum of 60 matches RebootTimerTask, which shows a percentage up to tick 60.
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
        // Showing the function bar also registers the one-shot measurement of its screen y, which
        // the pushVideoType circle layout reads later.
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
        // The circle reports two kinds of gesture. A held direction starts or stops continuous
        // movement, and a tap sends a single step.
        mCircleTouchView.setCircleOnClickListener(new CircleTouchView.CircleOnClickListener() {
            @Override
            public void OnChoiceDirectionCallBack(boolean up, boolean down, boolean left, boolean right) {

                // Without a callback, gestures on the circle are dropped and panCtl is left
                // unchanged.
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
                        // With no direction reported, only the flagged directions get a stop, and
                        // all four flags are then cleared. For example, a drag up-right sends up
                        // and right starts, and the release sends only the up and right stops.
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
                    }
                }
            }

            @Override
            public void OnChoiceClickCallBack(boolean up, boolean down, boolean left, boolean right) {
                // Taps send single steps with move2 codes 0, 2, 4 and 6 for up, down, left and
                // right. These are the same codes moveHandler sends for straight swipes.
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

        // The sensitivity is fixed to 0 once at bind time, and nothing else in this class changes
        // it.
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
        // The zoom circle reports a step each time its value changes. Only a step different from
        // zoomMulCmd is stored and sent with sendMultiple.
        mMulCircle.setOnTimeChangeListener(new CircleTickView.OnTimeChangeListener() {
            @Override
            public void onChange(int cmd) {

                // Comparing before storing means a drag that stays on the same step sends one
                // command, not one per touch event.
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
        // Passing other as true sets the circle's margins once from the screen size while it stays
        // hidden. Later shows can skip the repositioning.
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
        // selectQTV points at the landscape quality label and selectQTV3 at the portrait one.
        // Message 8 and changeLandQuilityTv always update both.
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
        // The hand guide starts hidden unless the guide_hand_show preference is true. The last
        // step of the guide writes false, so it does not show again.
        if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false))
            guideView.setVisibility(View.GONE);

        recordTimeView.setVisibility(View.GONE);

        // Cruise starts selected, matching the panorama case of message 1, where VR streams start
        // cruising.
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
        // Push-to-talk for the portrait button, active only when cancelEcho is false. DOWN stamps
        // the time, starts the on-screen timer and begins speaking. Returning false lets the
        // normal click still fire, which onClick uses for its hint on short presses.
        findViewById(R.id.take_speak_btn).setOnTouchListener((v, event) -> {
            if (cancelEcho) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchSpeakBtnTime = System.currentTimeMillis();
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    findViewById(R.id.speak_timer).setVisibility(View.VISIBLE);
                    startSpeakTouch();
                    isSpeaking = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // A release without a DOWN that set isSpeaking does nothing. This covers the
                    // case where cancelEcho changed mid-gesture.
                    if (!isSpeaking) break;
                    if (((AnimationDrawable) listenIcon.getBackground()).isRunning())
                        ((AnimationDrawable) listenIcon.getBackground()).stop();
                    // setBackgroundResource swaps the drawable, so the later getBackground call
                    // starts the listen animation, not the speak one that was just stopped.
                    listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                    if (mViewCallBack != null) {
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
        // Same push-to-talk rules for the landscape speak button, but without the on-screen timer.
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
        // The record icon blinks on a one-second cycle from bind time onward. Only
        // recordTimeView's visibility decides whether the blinking is seen.
        Animation alphaAnimation = new AlphaAnimation(0.1f, 1.1f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        recordIcon.startAnimation(alphaAnimation);


        // 调整录像界面宽高
        int screenWidth = AppUtils.getWidth(getContext());

        // The portrait video area is three fifths of the screen width at 9:16. For example, a 1080
        // px width gives 648 x 1152, and the top video layout takes the same height.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams1.width = (screenWidth) * 3 / 5;
        layoutParams1.height = layoutParams1.width * 16 / 9;
        heightVideo = layoutParams1.height;
        videoView.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_top_video_layout.getLayoutParams();
        layoutParams2.width = (android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.height = (layoutParams1.height);
        ll_top_video_layout.setLayoutParams(layoutParams2);


        // did is whatever setUid stored before this ran, or null if it has not been called yet.
        // Both cloud buttons are handed to the download-status listener.
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(),did,  yun_btn);
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(),did,  yun_btn1);

        // Hides the preset overlay, draws the laser and route icons in their loading state because
        // isLoaded is still false, and creates the quality dialog.
        guidePreset(false);
        initLaser();
        initRoute();

        initQuilityTv();
    }

	/**
	 * Starts the first-run button tour over the control strip. It needs the guide_hand_show
	 * preference to be true and a layout variant other than 2. The hand starts at the photo
	 * button, and every other visible control is queued in guideList for the next-button steps.
	 */
	void initGuideView() {
		if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false)) {
			return;
		}
		if (is54CameraView == 2) {
			return;
		}
		guideView.setVisibility(VISIBLE);
		guideHand.setVisibility(VISIBLE);
		guideTip.setVisibility(VISIBLE);
		guideNext.setVisibility(VISIBLE);
		// Screen positions are read at call time, so this depends on the strip being laid out.
		// Message 39 runs it after video starts.
		int[] position = new int[2];
		takePhotoBtn.getLocationOnScreen(position);
		guideHand.getLocationOnScreen(position2);
		// Centres the hand on the photo button relative to the hand's own origin. For example,
		// photo at x 100 and 80 wide, hand at x 40 and 40 wide: 100 - 40 + (40 - 20) = 80 px
		// translation.
		int x = position[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
		int y = position[1] - position2[1] + takePhotoBtn.getHeight() / 2;
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", x);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", y);
		ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX, pvhY).setDuration(100).start();
		int[] location = new int[2];
		// Copies the real strip's screen y into the guide strip's top margin so the guide's button
		// copies sit over the real buttons.
		findViewById(R.id.hscrollview).getLocationOnScreen(location);
		RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) guideView.findViewById(R.id.hscrollview)
				.getLayoutParams();
		pm.setMargins(0, location[1], 0, 0);
		guideView.findViewById(R.id.hscrollview).setLayoutParams(pm);
		guideView.findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
		guideView.findViewById(R.id.control_hscrollview).setVisibility(VISIBLE);

		if (takePhotoBtn.isShown()) {
			guideView.findViewById(R.id.take_photo_btn).setVisibility(VISIBLE);
		}
		// Buttons are queued in this fixed order, and each guide copy starts INVISIBLE until
		// moveGuideHand reaches it.
		if (takeVideoBtn.isShown()) {
			guideList.add(takeVideoBtn);
			guideView.findViewById(R.id.take_video_btn).setVisibility(INVISIBLE);
		}
		if (takeSpeakBtn.isShown()) {
			guideList.add(takeSpeakBtn);
			guideView.findViewById(R.id.take_speak_btn).setVisibility(INVISIBLE);
		}
		if (takeListenBtn.isShown()) {
			guideList.add(takeListenBtn);
			guideView.findViewById(R.id.take_listen_btn).setVisibility(INVISIBLE);
		}
		if (takePanBnt.isShown()) {
			guideList.add(takePanBnt);
			guideView.findViewById(R.id.take_pan_btn).setVisibility(INVISIBLE);
		}
		if (takeLightBtn.isShown()) {
			guideList.add(takeLightBtn);
			guideView.findViewById(R.id.take_light_btn).setVisibility(INVISIBLE);
		}
		if (takeSirenBtn.isShown()) {
			guideList.add(takeSirenBtn);
			guideView.findViewById(R.id.take_siren_btn).setVisibility(INVISIBLE);
		}
	}

	/**
	 * Moves the hand to v and reveals only v's guide copy, with its tip text. The horizontal
	 * offset is measured from position2, and the centring term uses the photo button's width.
	 */
	void moveGuideHand(View v) {
		if (guideView.findViewById(R.id.take_photo_btn).isShown()) {
			guideView.findViewById(R.id.take_photo_btn).setVisibility(INVISIBLE);
		}
		if (guideView.findViewById(R.id.take_video_btn).isShown()) {
			guideView.findViewById(R.id.take_video_btn).setVisibility(INVISIBLE);
		}
		if (guideView.findViewById(R.id.take_speak_btn).isShown()) {
			guideView.findViewById(R.id.take_speak_btn).setVisibility(INVISIBLE);
		}
		if (guideView.findViewById(R.id.take_listen_btn).isShown()) {
			guideView.findViewById(R.id.take_listen_btn).setVisibility(INVISIBLE);
		}
		if (guideView.findViewById(R.id.take_pan_btn).isShown()) {
			guideView.findViewById(R.id.take_pan_btn).setVisibility(INVISIBLE);
		}
		if (guideView.findViewById(R.id.take_light_btn).isShown()) {
			guideView.findViewById(R.id.take_light_btn).setVisibility(INVISIBLE);
		}
		int[] position = new int[2];
		v.getLocationOnScreen(position);
		// Only translationX changes. The hand keeps the vertical offset set by initGuideView,
		// because every strip button sits on the same row.
		int x = position[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", x);
		ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX).setDuration(100).start();
		// Removing v here is what advances the queue. guide_next_btn always takes the first
		// remaining entry.
		guideList.remove(v);
		if (v.getId() == takeVideoBtn.getId()) {
			guideView.findViewById(R.id.take_video_btn).setVisibility(VISIBLE);
			guideTip.setText(com.common.R.string.camera_play_guide_video_tip);
		}
		if (v.getId() == takeSpeakBtn.getId()) {
			guideView.findViewById(R.id.take_speak_btn).setVisibility(VISIBLE);
			guideTip.setText(com.common.R.string.camera_play_guide_speak_tip);
		}
		if (v.getId() == takeListenBtn.getId()) {
			guideView.findViewById(R.id.take_listen_btn).setVisibility(VISIBLE);
			guideTip.setText(com.common.R.string.camera_play_guide_listen_tip);
		}
		if (v.getId() == takePanBnt.getId()) {
			guideView.findViewById(R.id.take_pan_btn).setVisibility(VISIBLE);
			guideTip.setText(com.common.R.string.camera_play_guide_pan_tip);
		}
		if (v.getId() == takeLightBtn.getId()) {
			guideView.findViewById(R.id.take_light_btn).setVisibility(VISIBLE);
			guideTip.setText(com.common.R.string.camera_play_guide_light_tip);
		}
		if (v.getId() == takeSirenBtn.getId()) {
			guideView.findViewById(R.id.take_siren_btn).setVisibility(VISIBLE);
			guideTip.setText(com.common.R.string.camera_play_guide_siren_tip);
		}
	}

	/**
	 * Hides its view when the animation ends. The photo flash and the direction arrows use it, so
	 * each flash leaves its view GONE.
	 */
	class animationLinstenr implements Animation.AnimationListener {
		private View v;

		public animationLinstenr(View v) {
			super();
			this.v = v;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			v.setVisibility(GONE);
		}

	}

	/**
	 * Builds the handler the three surfaces post gesture codes to. Codes 1 to 8 send a move
	 * command and pick a d_ arrow to flash. Code 21 toggles tips, 22 to 25 sync the cruise and
	 * pictures buttons, and 30 opens presets.
	 */
	void initMoveHandler() {
		moveHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 30 is both the preset-opening code and the upper bound for the arrow flash
				// below, so every code that flashes an arrow must stay below it.
				final int Msg_Move_Camera = 30;

				View v = null;
				// The arrow animation is loaded on every message, even those that never flash an
				// arrow.
				Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.imageview_yin_xian);

				// Without a callback, or while isCanTouchViewControl is false, every code is
				// ignored, and v stays null so no arrow flashes either.
				if (mViewCallBack != null && isCanTouchViewControl) {
					switch (msg.what) {
					case Msg_Move_Camera:
						// A surface gesture asking for presets is ignored while reboot progress is
						// on screen.
						if (reboot_progress_whole_linear.isShown()){
							return;
						}
						getPresetData(did);
						break;
					// Each straight or diagonal code maps to a fixed move2 value: 5 to 91, 6 to
					// 93, 7 to 90, 8 to 92, 1 to 6, 2 to 4, 3 to 2 and 4 to 0.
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
					case 22:
						cruiseBtn.setSelected(true);
						break;
					case 23:
						cruiseBtn.setSelected(false);
						break;
					case 24:
						// Pictures is selected only when the picture renderer is in draw type 4
						// with no position picked (-1). Cruise copies the renderer's own cruise
						// flag.
						boolean isActivte = mFisheyeC61SRenderer.getDrawViewType() == 4
								&& (mFisheyeC61SRenderer.GetDrawPosition() == -1);
						picturesBtn.setSelected(isActivte);
						cruiseBtn.setSelected(mFisheyeC61SRenderer.getCruiseStatus());
						break;
					case 25:
						if(isPictureCameraView) {
							cruiseBtn.setSelected(false);
						}
						break;
					case 21:
						if (reboot_progress_whole_linear.isShown()){
							return;
						}
						// Case 21 has no break and falls into default, which only breaks. The tips
						// decision is read before toggling: shown now means hiding, so the pending
						// auto-hide is removed, and hidden now means showing, so one is scheduled
						// for 4000 ms.
						if (isFullSecreen && rl_video_switch.isShown()) {
							rl_video_switch.setVisibility(View.GONE);
						}
						if (speedTv.isShown()) {
							mHandler.removeMessages(18);
						} else {
							mHandler.sendEmptyMessageDelayed(18, 4000);
						}
						showVideoViewTips(!speedTv.isShown());
					default:
						break;
					}
				}

				// Arrows flash only for codes below 30 that picked a view, and only in layout
				// variants 5 and 3.
				if (msg.what < Msg_Move_Camera && v != null) {

					if (is54CameraView == 5 || is54CameraView == 3) {
						v.setVisibility(View.VISIBLE);
						anim.setAnimationListener(new animationLinstenr(v));
						v.startAnimation(anim);
					}
				}
			}
		};
	}

	/**
	 * Switches between the DB1 door panel and the normal controls and always records the flag. In
	 * DB1 mode, the function bar and pan area are hidden and the four shared button fields point
	 * at the DB1 copies.
	 */
	@Override
	public void isDB1View(boolean isDB1View) {
		// panViewCtl ends with a call here. Outside full screen the non-DB1 branch runs
		// choicePan(true), so the circle test runs twice per panViewCtl.
		if(isDB1View) {
			db1ControlView.setVisibility(View.VISIBLE);
			cameraFunctionShow(false);
			choicePan(false);

			findDB1ViewId();
		} else {
			db1ControlView.setVisibility(View.GONE);
			// In full screen the function bar stays hidden and the landscape buttons stay bound.
			if(!isFullSecreen) {
				cameraFunctionShow(true);

				// Rebinding to the portrait copies undoes findDB1ViewId. From then on, state is
				// read from the buttons in the normal strip.
				takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
				takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
				takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
				takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
				choicePan(true);
			}
		}
		isDB1vView = isDB1View;
	}

	/**
	 * Shows the one-time preset guide overlay. Every call in this class passes false, which only
	 * hides the overlay, but a caller passing true shows it once, positioned over and below the
	 * video area.
	 */
	protected void guidePreset(boolean isfirst) {

		// All five conditions must hold. Full screen, a camera without pan, disabled touch control
		// or a guide already seen each keep it hidden.
		if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_preset_show", false) && isPan && !isFullSecreen
				&& isCanTouchViewControl && isfirst) {

			// The preference is written before the overlay is laid out, so the guide counts as
			// seen even if the layout pass never happens.
			MySharedPreferenceUtil.putBoolean(getContext(), "guide_preset_show", true);
			// Positions are read after the next layout pass. The listener removes itself at the
			// end so it runs only once.
			videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					preset_guide_layout.setVisibility(View.VISIBLE);
					preset_guide_layout.setBackgroundColor(Color.parseColor("#aa000000"));

					int[] location = new int[2];
					videoView.getLocationOnScreen(location);
					int leftMargin = location[0];
					int topMargin = location[1];
					int bottomMargin = topMargin + videoView.getHeight();

					// The picture frame is sized to the video area and placed at its screen top.
					// The card below starts at the video's screen bottom.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoView.getWidth(),
							videoView.getHeight());
					params.topMargin = topMargin;
					params.leftMargin = 0;

					preset_guide_layout.findViewById(R.id.preset_guide_pic_layout).setLayoutParams(params);

					// The snapshot path is a base folder plus did. Loader exceptions are
					// swallowed, so a missing snapshot leaves the placeholder.
					String imagePath = ContentCommon.BASE_SDCARD_IMAGES + did;
					try {
						ImageLoader.getInstance().displayImage(imagePath,
								(ImageView) preset_guide_layout.findViewById(R.id.preset_guide_pic_camera));
					} catch (Exception e) {
					}

					RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) preset_guide_layout
							.findViewById(R.id.preset_guide_view_layout).getLayoutParams();
					pm.addRule(RelativeLayout.CENTER_HORIZONTAL);
					pm.topMargin = bottomMargin;

					preset_guide_layout.findViewById(R.id.preset_guide_view_layout).setLayoutParams(pm);
					// removeGlobalOnLayoutListener is the only name before JELLY_BEAN, and
					// removeOnGlobalLayoutListener is used from that level on.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

						videoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					} else {
						videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
			});
		}
		// Any call with false hides the overlay, whether or not it was shown.
		if (!isfirst) {
			preset_guide_layout.setVisibility(View.GONE);
		}

	}

	/**
	 * Decides whether the pan circle replaces the scroll layout, then re-applies the DB1 state.
	 * With isPan, the circle shows when there are no Rzi devices, at most two cameras and no
	 * pushCircle, or else when the camera has a laser and no pushCircle. Example: a pan camera
	 * with three neighbours hides the circle without a laser and shows it with one.
	 */
	private void panViewCtl() {
		guidePreset(false);

		// Without pan the circle is always hidden, and the scroll layout is shown only in the
		// pushVideoType layout.
		if (isPan) {

			if (!haveRziDevList && !isDeviceNum && !pushCircle) {
				if(pushVideoType) {
					mControlScrollLayout.setVisibility(View.GONE);
					circleShow(true);
				} else {
					circleShow(true);
				}
			} else if (!pushCircle && isLaser) {
				if(pushVideoType) {
					mControlScrollLayout.setVisibility(View.GONE);
					circleShow(true);
				} else {
					circleShow(true);
				}
			} else {
				// This is the fall-through case: devices or many cameras and no laser, or
				// pushCircle set.
				if(pushVideoType) {
					mControlScrollLayout.setVisibility(View.VISIBLE);
					circleShow(false);
				} else {
					circleShow(false);
				}
			}
		} else {
			if(pushVideoType) {
				mControlScrollLayout.setVisibility(View.VISIBLE);
				circleShow(false);
			} else {
				circleShow(false);
			}
		}

		// Re-applying the DB1 state last means the DB1 panel hides the circle again even if the
		// test above showed it.
		isDB1View(isDB1vView);
	}

	/**
	 * Passing true restores the normal pan area with the same test as panViewCtl. Passing false
	 * hides both the scroll layout and the circle, as done before showing the pan, route and
	 * preset panels or the landscape controls.
	 */
	protected void choicePan(boolean push) {
		if (push) {
			// The scroll layout is shown first. In the pushVideoType layout the branches below may
			// hide it again when the circle takes its place.
			if(!pushVideoType) {
				mControlScrollLayout.setVisibility(View.VISIBLE);
			}
			if (isPan) {

				// As in panViewCtl, isDeviceNum also affects this check.
				if (!haveRziDevList && !isDeviceNum && !pushCircle) {
					if(pushVideoType) {
						mControlScrollLayout.setVisibility(View.GONE);
						circleShow(true);
					} else {
						circleShow(true);
					}
				} else if (!pushCircle && isLaser) {
					if(pushVideoType) {
						mControlScrollLayout.setVisibility(View.GONE);
						circleShow(true);
					} else {
						circleShow(true);
					}
				} else {
					if(pushVideoType) {
						mControlScrollLayout.setVisibility(View.VISIBLE);
						circleShow(false);
					} else {
						circleShow(false);
					}
				}
			} else {
				if(pushVideoType) {
					mControlScrollLayout.setVisibility(View.VISIBLE);
					circleShow(false);
				} else {
					circleShow(false);
				}
			}
		} else {

			// Hiding both lets a panel or the landscape layout take the space. cancelPanView,
			// cancelRouteView and cancelPresetView call choicePan(true) to undo it.
			mControlScrollLayout.setVisibility(View.GONE);
			circleShow(false);
		}
	}

    /**
     * Shows or hides the function bar. Showing it also measures its screen top once after layout,
     * for the pushVideoType circle height.
     */
    protected void cameraFunctionShow(boolean flag){
        if(flag){
            cameraFunctionView.setVisibility(VISIBLE);
            // The listener removes itself on its first call, so each show records one measurement
            // in tempBottomCircle.
            cameraFunctionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    cameraFunctionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int position[] = new int[2];
                    cameraFunctionView.getLocationOnScreen(position);
                    int x = position[0];
                    int y = position[1];
                    tempBottomCircle = y;
                }
            });
        }else {
            cameraFunctionView.setVisibility(GONE);
        }
    }

    /**
     * Shows the pan circle sized for the layout, or hides it. In the normal layout it is sized at
     * once from screenWidth. In the pushVideoType layout it is sized after layout from the gap
     * between the control strip and the function bar.
     */
    private void circleShow(boolean flag){
        if(flag){
            pan_circle_layout.setVisibility(VISIBLE);
            if(!pushVideoType){
                //处理布局的问题
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pan_circle_layout.getLayoutParams();
                params.width = screenWidth;
                // The circle area's height is computed by CircleTouchView from the width. A width
                // of 0 from a constructor that did not set screenWidth passes 0 in here too.
                params.height = CircleTouchView.areaHeightCalculation(getContext(),screenWidth,0);
                pan_circle_layout.setLayoutParams(params);

                mCircleTouchView.requestOnLayout(screenWidth,0);

                // The small icon sizes computed here are then used by initLaser, initRoute and the
                // phone icon, so they are redrawn right after.
                int[] sizes = CircleTouchView.areaSmallCalculation(getContext(),screenWidth,0);
                smallCircleWidth = sizes[0];
                smallCircleHeight = sizes[1];
                initLaser();
                initRoute();
                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(),R.drawable.phone_circle_view_press,smallCircleWidth,smallCircleHeight));

            }else {
                // Measured after the next layout, so the strip has its final position. The
                // listener removes itself after one call.
                pan_circle_crl_yun_tf.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        pan_circle_crl_yun_tf.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int position[] = new int[2];
                        pan_circle_crl_yun_tf.getLocationOnScreen(position);
                        int x = position[0];
                        int y = position[1];
                        // The strip's bottom edge is its screen y plus its height, which is where
                        // the circle area begins.
                        tempTopCircle = y+pan_circle_crl_yun_tf.getHeight();
                        // Right after a switch to landscape, the stored top and bottom are reused
                        // and the new readings ignored. That pass also clears the flag.
                        if(changeLand){
                            changeLand = false;
                            if(bottomCircle!=0 && topCircle!=0 && screenWidth != 0){
                                mCircleTouchView.requestOnLayoutPush(screenWidth,bottomCircle-topCircle);
                                int[] sizes = CircleTouchView.areaSmallCalculationPush(getContext(),screenWidth,bottomCircle-topCircle);
                                smallCircleWidth = sizes[0];
                                smallCircleHeight = sizes[1];
                                initLaser();
                                initRoute();
                                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(),R.drawable.phone_circle_view_press,smallCircleWidth,smallCircleHeight));
                            }
                        } else {
                            // The area is resized only when a reading changed and neither is 0.
                            // For example, strip bottom at 600 and bar top at 1500 give a 900 px
                            // tall circle area.
                            if (tempBottomCircle!=bottomCircle || tempTopCircle!=topCircle){
                                if(tempBottomCircle!=0 && tempTopCircle!=0 && screenWidth != 0){
                                    //处理布局的问题
                                    bottomCircle = tempBottomCircle;
                                    topCircle = tempTopCircle;

                                    // requestOnLayoutPush gets the measured height instead of 0,
                                    // which is the difference from the normal layout.
                                    mCircleTouchView.requestOnLayoutPush(screenWidth,bottomCircle-topCircle);
                                    int[] sizes = CircleTouchView.areaSmallCalculationPush(getContext(),screenWidth,bottomCircle-topCircle);
                                    smallCircleWidth = sizes[0];
                                    smallCircleHeight = sizes[1];
                                    initLaser();
                                    initRoute();
                                    iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(),R.drawable.phone_circle_view_press,smallCircleWidth,smallCircleHeight));
                                }
                            }
                        }
                    }
                });
            }
        }else {
            pan_circle_layout.setVisibility(GONE);
        }
    }

    /**
     * Null is allowed. relase passes null to detach, after which the first switch in onClick does
     * nothing.
     */
    @Override
    public void setICameraPlayViewCallBack(ICameraPlayViewCallBack mViewCallBack) {
        this.mViewCallBack = mViewCallBack;
    }

    /**
     * Entry point for every frame, normally from the player's thread. It arms the renderers once,
     * starts the move to live, resizes the portrait area, posts the quality label and then
     * renders. Type 1 frames go to the surface chosen by the VR flags, and other frames are
     * decoded as a bitmap and posted as the plain surface's background.
     */
    @Override
    public void setVideoData(byte[] data, int type, int length, int width, int height) {
        // The renderer key is did plus the class name, so each camera keeps its own last-operation
        // record per view class. setUid must run before the first frame.
        if (!isFisher){
            mFisheyeRenderer.EnableLastOperateRecord(getContext(),did + getClass().getName());
            mFisheyeC61SRenderer.EnableLastOperateRecord(getContext(),did + getClass().getName());
            isFisher = true;
        }
        // Posted on every frame while loading shows, so several message 1s may queue up. Message
        // 39 acts once because it checks loadingView.isShown() first.
        if(loadingView.isShown()){
            mHandler.sendEmptyMessageDelayed(1,100);
        }
        // Clears the flag before posting, so only the first frame after resumeListenStatus
        // restarts listening.
        if(isListenResume){
            isListenResume = false;
            mHandler.sendEmptyMessageDelayed(41,500);
        }
            // Type 1 frames need a positive width. This also keeps the frame size used below from
            // being zero. Any other frame is treated as a whole encoded image with a fixed 638x355 size.
            if (type == 1 && width > 0) {
                // Type 1 frames keep their reported size. Any other frame, or type 1 with no
                // width, is forced to 638x355 and treated as a bitmap frame for photos.
                isOldT = false;
            } else {
                width = 638;
                height = 355;
                isOldT = true;
            }
            // Evaluated left to right in integer maths: a 1080 px width gives 1080*3/5 = 648, then
            // 648*16/9 = 1152. The branch recomputes with the same order, so both agree.
            int videoH = AppUtils.getWidth(context)*3/5*16/9;
            // VR streams and full screen keep their own sizes, so this resize applies only to the
            // plain surface in portrait.
            if (!isVrCameraView && mVideoHeight != videoH && !isFullSecreen) {
                int videoW = AppUtils.getWidth(context)*3/5;
                videoH = videoW*16/9;
                mVideoHeight = videoH;
                mVideoHeight2 = videoH;
                Message message =  mHandler.obtainMessage();
                message.what = 11;
                message.arg1 = videoW;
                message.arg2 = videoH;
                message.sendToTarget();
            }

            // Changed only when the size really changes. The new size goes to the surface at once,
            // and the label waits for message 5 on the handler thread.
            if (mVideoQulity != width || mVideoQulityHeight != height) {
                videoSurfaceView.setViewSize(width, height);
                mVideoQulity = width;
                mVideoQulityHeight = height;
                Message message = mHandler.obtainMessage();
                message.what = 5;
                message.arg1 = width;
                message.arg2 = height;
                message.sendToTarget();
            }

            if (type == 1) {
                if (!isVrCameraView) {
                    // The second argument is the luma plane size width x height, for example 640 x
                    // 360 = 230400.
                    videoSurfaceView.update(data, width * height);
                } else if (isPictureCameraView) {
                    mFisheyeC61SRenderer.update(data, width, height, length);
                } else {
                    mFisheyeRenderer.update(data, width, height, length);
                }
            } else {
                // length bytes of data are decoded as an image. If decoding fails, the frame is
                // skipped silently and the last background stays.
                Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, length);
                if (decoded == null) {
                    return;
                }
                oldTbitmap = decoded;
                BitmapDrawable drawable = new BitmapDrawable(oldTbitmap);
                // The drawable is built here and posted, so message 17 only swaps the background
                // on the handler thread.
                Message message = mHandler.obtainMessage();
                message.what = 17;
                message.obj = drawable;
                mHandler.sendMessage(message);
                oldTbitmap.getHeight();
            }
    }
    /**
     * Posts the text for message 3, which adds the KB/s suffix and drops it while tips are hidden.
     */
    @Override
    public void setCameraSpeed(String loadText){
        Message message = mHandler.obtainMessage();
        message.what = 3;
        message.obj = loadText;
        message.sendToTarget();
    }
    /**
     * Posts the panel visibility for message 4 so the caller's thread never touches the view.
     */
    @Override
    public void showBabyView(boolean flag) {
        Message message = mHandler.obtainMessage();
        message.what = 4;
        message.obj = flag;
        message.sendToTarget();
    }

    /**
     * Refreshes the other-camera grid and the pan test. More than two entries marks isDeviceNum.
     * One entry or none hides the grid.
     */
    @Override
    public void setOtherCameraList(List<Map<String, Object>> data, int select) {
        // The flag is set before message 35 is posted, so the handler sees the new camera count.
        if (data.size() <= 2) {
            isDeviceNum = false;
        }else {
            isDeviceNum = true;
        }
        Message message = mHandler.obtainMessage();
        message.what = 35;
        message.sendToTarget();

        // With one entry or none the grid is hidden, and selectIndex and sharkNextIndex keep their
        // old values.
        if (data.size() <= 1) {
            otherCmaerLayout.setVisibility(View.GONE);
        } else {
            // Three columns unless there are exactly two or four cameras. For example, 3 gives 3
            // columns, 4 gives 2 and 5 gives 3.
            int numColumns = data.size()>2 && data.size()!=4? 3 : 2;
            if (otherCamera== null) {
                otherCamera = (MyGridView) findViewById(R.id.other_camera);
                otherCamera.setOnItemClickListener(this);
                // The item width is taken from the grid's width when the adapter is first made.
                // Later lists reuse that adapter and keep the first width.
                mOtherCameraAdapter = new OtherCameraAdapter(getContext(), data,otherCamera.getWidth()/(numColumns));
                otherCamera.setAdapter(mOtherCameraAdapter);
            } else {
                mOtherCameraAdapter.notifyDataSetChanged(data);
            }
            otherCamera.setNumColumns(numColumns);
            // Both the playing index and the shake cursor are reset to the controller's selection.
            selectIndex = select;
            sharkNextIndex = select;
            mControlScrollLayout.smoothScrollTo(0, 0);
        }
    }

    /**
     * Switches the settings icon between its plain and red variants. No other state changes.
     */
    @Override
    public void setPushCheck(boolean check){
        if(check){
            sub_icon.setImageResource(R.drawable.play_red_set);
        } else {
            sub_icon.setImageResource(R.drawable.play_set);
        }
    }

    /**
     * Shows the device strip for a non-empty list and updates haveRziDevList before posting
     * message 35 for the pan test.
     */
    @Override
    public void setRziDevList(List<RziInfraredDevice> list) {
         if(list.size()>0){
             rziDevLayout.setVisibility(VISIBLE);
             haveRziDevList = true;
         } else {
             rziDevLayout.setVisibility(GONE);
             haveRziDevList = false;
         }
        Message msg = mHandler.obtainMessage();
        msg.what = 35;
        msg.sendToTarget();

        // The adapter and its item listener are made once. Later lists only refresh the data, and
        // a tap sends that item to selectDev.
        if (mDevControlAdapter == null) {
            mDevControlAdapter = new DevControlAdapter(getContext(), list);
            devContolView.setAdapter(mDevControlAdapter);
            devContolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> av, View v, int postion, long id) {
                    if (mViewCallBack != null) {
                        mViewCallBack.selectDev(mDevControlAdapter.getItem(postion));
                    }
                }
            });
        } else {
            mDevControlAdapter.notifyDataSetChanged(list);
        }
    }

    /**
     * Asks the handler to refresh the open preset list, the dialog or the panel, and the preset
     * view.
     */
    @Override
    public void updatePanPopwindow() {
        mHandler.sendEmptyMessage(20);
    }

    /**
     * Returns the full-screen state from before the call. In full screen it performs the landscape
     * back action; otherwise it performs the portrait back action.
     */
    @Override
    public boolean backIsFullSecreen() {
        boolean isFull = isFullSecreen;
        if(isFullSecreen){
            // With isBackOrent set, this back action finishes the screen instead of leaving full
            // screen.
            onClick(landView.findViewById(R.id.back_btn_land));
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            onClick(topView.findViewById(R.id.back_btn));
        }
        return isFull;
    }

    /**
     * A start value of "-1" skips the update. Otherwise the four values go into the map message 7
     * reads by keys 1 to 4.
     */
    @Override
    public void setBaby(String start, String end, String temp, int power) {
        if (start.equals("-1")) {
            return;
        } else {
            Message message = mHandler.obtainMessage();
            message.what = 7;
            HashMap<Integer,Object> map= new HashMap<>();
            map.put(1,start);
            map.put(2,end);
            map.put(3,temp);
            map.put(4,power);
            message.obj = map;
            message.sendToTarget();
        }
    }

    /**
     * Always asks to show, never to hide. onItemClick and the dialog's buttons handle dismissal.
     */
    @Override
    public void showPwdDialog() {
        Message message = mHandler.obtainMessage();
        message.what = 21;
        message.obj = true;
        message.sendToTarget();
    }


    /**
     * The fields are set on the caller's thread before the message is posted. Message 8 reads
     * isSupper and oemid later on the handler thread. quality becomes msg.arg1.
     */
    @Override
    public void setQuilityText(boolean supper, boolean mPixelCurrent,final int quality,String oemid,boolean state) {
        this.isSupper = supper;
        this.mPixelCurrent = mPixelCurrent;
        this.oemid = oemid;

        Message message = mHandler.obtainMessage();
        message.what = 8;
        message.arg1 = quality;
        message.sendToTarget();
    }

    /**
     * Only opens dialog variant 5 through message 45. The dialog's from value then decides between
     * mstarReset and backFinish.
     */
    @Override
    public void MStarUpdate(boolean flag) {
        Message message = mHandler.obtainMessage();
        message.what = 45;
        message.obj = flag;
        message.sendToTarget();
    }

    /**
     * The variant is stored before posting, so message 10 reads the newest value even if several
     * calls queue up.
     */
    @Override
    public void update54CameraView(int is54) {
        is54CameraView = is54;
        Message msg = mHandler.obtainMessage();
        msg.what = 10;
        msg.sendToTarget();
    }

    /**
     * These setters only post their flag, so they can be called from any thread and take effect in
     * call order.
     */
    @Override
    public void updateLight(boolean flag) {
        Message msg = mHandler.obtainMessage();
        msg.what = 37;
        msg.obj = flag;
        msg.sendToTarget();
    }
    @Override
    public void updateSiren(boolean flag) {
        Message msg = mHandler.obtainMessage();
        msg.what = 38;
        msg.obj = flag;
        msg.sendToTarget();
    }
    /**
     * Posts the red button's visibility for message 43. The selected state is set separately by
     * setRedState.
     */
    @Override
    public void updateRed(boolean isRed){
        Message msg = mHandler.obtainMessage();
        msg.what = 43;
        msg.obj = isRed;
        msg.sendToTarget();
    }
    /**
     * Posts speak-button visibility for message 25. Together with showMic it can make message 26
     * drop variant 4 to 2.
     */
    @Override
    public void showHorn(boolean flag) {
        Message msg = mHandler.obtainMessage();
        msg.what = 25;
        msg.obj = flag;
        msg.sendToTarget();
    }
    /**
     * Posts listen-button visibility for message 26. Hiding it while speak is already hidden ends
     * the guide in variant 4.
     */
    @Override
    public void showMic(boolean flag ) {
        Message msg = mHandler.obtainMessage();
        msg.what = 26;
        msg.obj = flag;
        msg.sendToTarget();
    }


    /**
     * Message 30 can only hide the light button, so passing true here does nothing.
     */
    @Override
    public void showLinght(boolean flag ) {
        Message msg = mHandler.obtainMessage();
        msg.what = 30;
        msg.obj = flag;
        msg.sendToTarget();
    }


    /**
     * The TF and cloud setters change both the strip button and, outside pushVideoType, the copy
     * inside the pan circle.
     */
    @Override
    public void showTFCardView(boolean flag ) {
        Message msg = mHandler.obtainMessage();
        msg.what = 27;
        msg.obj = flag;
        msg.sendToTarget();
    }

    @Override
    public void showYUNView(boolean flag ) {
        Message msg = mHandler.obtainMessage();
        msg.what = 28;
        msg.obj = flag;
        msg.sendToTarget();
    }

    /**
     * isLaser feeds the circle test as well as the icons, so message 32 runs panViewCtl before
     * redrawing.
     */
    @Override
    public void showLaser(boolean isLaser) {
        this.isLaser=isLaser;
        mHandler.sendEmptyMessage(32);
    }

    /**
     * Stores the device-reported laser state, then redraws the laser icons and any open pan panel
     * through message 31.
     */
    @Override
    public void upLaserStateView(boolean isOpen) {
        this.isOpenLaser=isOpen;
        mHandler.sendEmptyMessage(31);
    }

    @Override
    public void focusChanged(boolean focusState) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidths = dm.widthPixels;
        int screenHeight = dm.heightPixels;
    }

    /**
     * Posts the share icon's visibility for message 33.
     */
    @Override
    public void isShareCamera(boolean flag) {
        Message msg = mHandler.obtainMessage();
        msg.what = 33;
        msg.obj = flag;
        msg.sendToTarget();
    }

    /**
     * Only stored. It picks the dialog variant the next time a quality change needs a reboot.
     */
    @Override
    public void isCameraHumanMotion(boolean humanMotion) {
        isHumanMotion = humanMotion;
    }

    @Override
    public void isCameraHuman(boolean human) {
        isHuman = human;
    }

    /**
     * Both flags are stored before message 36, which shows the human icon only while tips are
     * visible.
     */
    @Override
    public void cameraHumanStatus(boolean open, boolean status) {
        this.humanOpen = open;
        this.humanStatus = status;
        Message msg = mHandler.obtainMessage();
        msg.what = 36;
        msg.sendToTarget();
    }


    /**
     * The handler reads the fields when it runs, so two quick calls both show the newer values.
     */
    @Override
    public void update4GStatus(String signl,String operator) {
        this.signl = signl;
        this.operator = operator;
        Message msg = mHandler.obtainMessage();
        msg.what = 42;
        msg.sendToTarget();
    }

    /**
     * Only stored. It takes effect on the next message 1, tip toggle or landscape switch.
     */
    @Override
    public void updatePictureCameraView(boolean isShow) {
        isPictureCameraView = isShow;
    }

    /**
     * Shake-to-switch to the next camera in the grid. It is ignored while the guide shows, in DB1
     * mode, while speaking, with speak selected or before the grid has an adapter. The cursor
     * wraps: with 3 cameras, index 2 goes to 0.
     */
    @Override
    public void sharkeChange2next() {
        if(guideView.isShown()||isDB1vView||isSpeaking){
            return;
        }
        if(!takeSpeakBtn.isSelected() && mOtherCameraAdapter!=null){
            if(sharkNextIndex>=mOtherCameraAdapter.getCount()-1){
                sharkNextIndex = 0;
            }else{
                sharkNextIndex++;
            }
            // A pending password dialog is cancelled before switching, so it does not stay open
            // over the next camera.
            if(reInputPwdDialog!=null && reInputPwdDialog.isShowing()){
                reInputPwdDialog.cancel();
            }
            // Goes through the same path as a tap. The same-index and recording checks in
            // onItemClick still apply.
            onItemClick(null, null, sharkNextIndex, 0);
        }
    }

    /**
     * did keys the renderers' records, preset snapshots, the cloud listener and the reboot
     * commands.
     */
    @Override
    public void setUid(String uid) {
        did = uid;
    }

    /**
     * Only stored. onAttachedToWindow and the landscape back button read it.
     */
    @Override
    public void setOrientation(boolean orientation) {
        isBackOrent = orientation;
    }

    /**
     * Posts the name for message 2, which sets whichever title is currently bound.
     */
    @Override
    public void setCameraName(String name) {
        Message msg = mHandler.obtainMessage();
        msg.what = 2;
        msg.obj = name;
        msg.sendToTarget();
    }

    /**
     * Status 1 marks listen as selected without starting audio. Message 39 or 41 later acts on
     * that selection.
     */
    @Override
    public void setStutaView(int status) {
        if(status==1){
            takeListenBtn.setSelected(true);
        }

    }
    /**
     * Marks listen selected and schedules message 41 after 1500 ms. The flag also makes the next
     * frame post 41 after 500 ms, so listening restarts after whichever comes first and again
     * after the other.
     */
    @Override
    public void resumeListenStatus(boolean isLoadListen) {
        if(isLoadListen){
            takeListenBtn.setSelected(true);
            mHandler.sendEmptyMessageDelayed(41, 1500);
        }
        this.isListenResume = isLoadListen;
    }

    @Override
    public void showHeiTVSelect(boolean isShow) {
        isShowHeiTVSelect = isShow;
    }

    /**
     * Posts the state for message 40, which only reacts to 20.
     */
    @Override
    public void setStateView(int state) {
        Message msg = mHandler.obtainMessage();
        msg.what = 40;
        msg.arg1 = state;
        msg.sendToTarget();
    }

    /**
     * Does nothing when the orientation already matches, and otherwise runs the same click the
     * user would make.
     */
    @Override
    public void ConfigurationOrientation(boolean isLand) {
        if(isLand==isFullSecreen){
            return;
        }
        if(isLand){
            onClick(findViewById(R.id.camera_full_screen_btn));
        }else{
            onClick(findViewById(R.id.back_btn_land));
        }
    }

    /**
     * These set only the selected state of whichever button is bound now. The next click toggles
     * from this state.
     */
    @Override
    public void setLightState(boolean isOpen) {
        takeLightBtn.setSelected(isOpen);
    }
    @Override
    public void setSirenState(boolean isOpen) {
        takeSirenBtn.setSelected(isOpen);
    }
    @Override
    public void setRedState(boolean isOpen) {
        takeRedBtn.setSelected(isOpen);
    }

    /**
     * Turns off listening, recording and speaking for a push view. The onClick calls act only
     * while isLiving, and speaking is cleared directly with speakDialogcancel.
     */
    @Override
    public void resetPushView() {
        if(takeListenBtn.isSelected()){
            onClick(takeListenBtn);
        }
        if(takeVideoBtn.isSelected()){
            onClick(takeVideoBtn);
        }
        if(takeSpeakBtn.isSelected()){
            takeSpeakBtn.setSelected(false);
            speakDialogcancel();
            if (mTakeSpeakDialog != null) mTakeSpeakDialog.dismiss();
        }
    }

    /**
     * Status 2 while reboot progress shows ends the progress early. Other statuses leave the timer
     * running.
     */
    @Override
    public void setP2pStatus(int status) {
        if(reboot_progress_whole_linear!=null && reboot_progress_whole_linear.getVisibility()==View.VISIBLE && status==2){
            stopReboot();
        }
    }

    @Override
    public void isAlarmDevice(boolean isAlram) {
        isAlarmDevice = isAlram;
    }

    /**
     * Only stored. It appears on the next message 16 or when tips are hidden in full screen.
     */
    @Override
    public void showCameraEnlarge(boolean isShow) {
        isCameraEnlargeView = isShow;
    }

    @Override
    public void showCameraFocus(boolean isShow) {
        isCameraFocusView = isShow;
    }

    /**
     * Stores the zoom style and rebuilds the landscape zoom panel at once through message 16.
     */
    @Override
    public void isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE choice) {
        choiceMultiple = choice;
        mHandler.sendEmptyMessage(16);
    }

    /**
     * Stores the device's step and posts message 44 so the circle and the matching icon show it.
     */
    @Override
    public void updateZoomMultiple(int multiple) {
        zoomMulCmd = multiple;
        mHandler.sendEmptyMessage(44);
    }

    /**
     * Switches the speaking mode and the icon together. Already-running touch listeners check the
     * flag on every event.
     */
    @Override
    public void setCancelEcho(boolean isCancel) {
        cancelEcho = isCancel;
        mHandler.sendEmptyMessage(29);
    }

    /**
     * Hides the pan panel and restores the DB1 panel or the normal strip and circle.
     */
    @Override
    public void cancelPanView() {
        mTakePanView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else{
            choicePan(true);
            cameraFunctionShow(true);
        }
    }

    /**
     * The same restore path as cancelPanView, for the route panel.
     */
    @Override
    public void cancelRouteView() {
        mTakeRouteView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else{
            choicePan(true);
            cameraFunctionShow(true);
        }
    }

    /**
     * Opens the preset view for a pan camera. If one of the five preset slots has no snapshot, it
     * asks the callback to take one for the first empty slot; otherwise it shows the list at once.
     * The callback must also implement TakePanViewCallBack.
     */
    private void getPresetData(String cameraId) {
        // Nothing opens in full screen, while any of the three panels shows, or while an opening
        // is already in progress.
        if (isFullSecreen || (mTakePresetView != null && mTakePresetView.isShown()) || (mTakePanView != null && mTakePanView.isShown()) || (mTakeRouteView != null && mTakeRouteView.isShown()) || isOpenPresetView) {
            return;
        }
        if (isPan && isLoaded) {
            if (mViewCallBack != null) {
                int i = 0;
                // Slots are numbered 1 to 5. For example, with files for slots 1 and 2, the loop
                // stops at i 2 and asks for slot 3.
                for (; i < 5; i++) {
                    if (((TakePanViewCallBack) mViewCallBack).getPresetBitmapFilePath(i + 1) == null) {
                        isOpenPresetView = true;
                        ((TakePanViewCallBack) mViewCallBack).panSetResetCruise(i + 1);
                        break;
                    }
                }
                // Only when all five slots have files does the loop end with i at 5 and the list
                // show directly. Otherwise message 20 shows it after the missing snapshot arrives.
                if(i == 5){
                    isOpenPresetView = true;
                    updatePresetView(cameraId);
                }
            }
        }
    }

    /**
     * Shows or refreshes the preset list from the snapshot files. It needs isOpenPresetView,
     * portrait mode and a callback that implements TakePanViewCallBack. Slots without a file are
     * left out.
     */
    private void updatePresetView(String cameraId) {
        if (mTakePresetView == null || isFullSecreen || !isOpenPresetView) {
            return;
        }
        List<Map<String, Object>> data = null;
        boolean hasPreset = false;
        int i = 0;
        // Each entry carries cameraid, filePath and the slot number 1 to 5 under index. data stays
        // null when no slot has a file.
        for (; i < 5; i++) {
            String filePath = ((TakePanViewCallBack) mViewCallBack).getPresetBitmapFilePath(i + 1);
            if (filePath != null) {
                if (data == null) {
                    data = new ArrayList<Map<String, Object>>();
                }

                Map<String, Object> item = new HashMap<String, Object>();
                item.put("cameraid", cameraId);
                item.put("filePath", filePath);
                item.put("index", i + 1);

                data.add(item);
                hasPreset = true;
            }
        }
        // With no files nothing happens, and isOpenPresetView stays set until a cancel or full
        // screen clears it.
        if (hasPreset) {
            if (mTakePresetView.isShown()) {
                mTakePresetView.update(data,screenWidth);
            } else {
                // The first show hides the strip and circle, wires the callback and shows a
                // one-second hint toast. Later calls only refresh the list.
                choicePan(false);
                cameraFunctionShow(false);
                mTakePresetView.setVisibility(View.VISIBLE);
                mTakePresetView.clearView();
                mTakePresetView.show(data,screenWidth);
                mTakePresetView.setmTakePresetViewCallBack((TakePresetViewCallBack) mViewCallBack);
                ToastUtils.showTopToast(getContext(), getContext().getResources().getString(com.common.R.string.preset_long_guide_text), 1000);
            }
        }
    }
    /**
     * Called when entering landscape. It clears the opening flag so presets can be requested
     * again, and hides the panel if it was showing.
     */
    public void fullSetPreset(){
        isOpenPresetView = false;
        if (mTakePresetView != null&&mTakePresetView.isShown()) {
            mTakePresetView.setVisibility(View.GONE);
        }
    }
    /**
     * Clears the flag and restores the DB1 panel or the normal controls, like the other cancel
     * methods.
     */
    @Override
    public void cancelPresetView() {
        isOpenPresetView = false;
        mTakePresetView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        } else{
            choicePan(true);
            cameraFunctionShow(true);
        }
    }

    /**
     * Stored before message 24 so the handler sees the new value when it decides about the privacy
     * overlay.
     */
    @Override
    public void isC64SView(boolean isC64s) {
        isC64sView = isC64s;
        mHandler.sendEmptyMessage(24);
    }

    /**
     * Posts the privacy state, which message 22 stores and applies.
     */
    @Override
    public void showC64View(boolean isShow) {//c64
        Message msg = mHandler.obtainMessage();
        msg.obj = isShow;
        msg.what = 22;
        msg.sendToTarget();
    }

    /**
     * Only stored. It is read when the pan view or pan dialog opens.
     */
    @Override
    public void updateC46sWatchPosition(int position) {
        privatePosition = position;
    }

    /**
     * Only stored. Message 23 checks it before showing anything.
     */
    @Override
    public void isPowerDevice(boolean isPower) {
        this.isPower = isPower;
    }

    /**
     * Logs the previous readings before parsing the new ones. Non-numeric strings make
     * Integer.parseInt throw on the caller's thread, and message 23 is then not posted.
     */
    @Override
    public void isPowerInfo(String value, String status) {
        LogTools.print("isPowerInfo....powerStatus:"+powerStatus + "------powerValue:"+powerValue);
        powerValue = Integer.parseInt(value);
        powerStatus = Integer.parseInt(status);
        mHandler.sendEmptyMessage(23);
    }

    /**
     * Tears the view down. It blanks the surfaces for bitmap streams, cancels the reboot timer and
     * task, drops every pending handler message and detaches the callback. Messages posted after
     * this still run, but onClick's first switch does nothing.
     */
    @Override
    public void relase() {
        // Only bitmap streams have their surfaces blacked out and hidden. Type-1 streams are left
        // as they are.
        if (isOldT) {
            videoSurfaceView.setBackgroundColor(Color.parseColor("#000000"));
            mPanoramaView.setBackgroundColor(Color.parseColor("#000000"));
            videoSurfaceView.setVisibility(View.GONE);
            mPanoramaView.setVisibility(View.GONE);
        }
        releaseReboot();
        // Passing null removes every pending message and callback, including delayed auto-hide and
        // listen restarts.
        mHandler.removeCallbacksAndMessages(null);
        setICameraPlayViewCallBack(null);
    }

	/**
	 * Two separate switches. The first runs only with a callback and covers navigation, quality,
	 * zoom and guide buttons. The second runs whenever isLiving is set and covers the media and
	 * device buttons. An id belongs to only one of them.
	 */
	@Override
	public void onClick(View v) {
		if(mViewCallBack!=null){
			switch (v.getId()) {
				// The quality pickers open on their select labels and close on a tap on the
				// landscape panel itself.
				case R.id.rl_video_switch:{
					rl_video_switch.setVisibility(View.GONE);
				}
				break;
				case R.id.cameraplay_quility_land_select:{
					rl_video_switch.setVisibility(View.VISIBLE);
				}
				break;

				case R.id.cameraplay_quility_vertical_select:{
					rl_video_switch_vertical.setVisibility(View.VISIBLE);
				}
				break;
				// The TF and cloud buttons in the strip and in the circle share these ids, so both
				// open the same screens.
				case R.id.tfcard_btn:
				case R.id.tfcard_btn1:{
					if(mViewCallBack!=null)
						mViewCallBack.openTFVideo();
				}
				break;
				case R.id.yun_btn:
				case R.id.yun_btn1:{
					if(mViewCallBack!=null)
						mViewCallBack.openYunVideo();
				}
				break;

			// Focus and zoom buttons send a command with 1 right away, then 500 ms later message
			// 15 sends the value in arg1 with 0. Both focus buttons send 16 second, zoom sends 18
			// and no-zoom sends 17.
			case R.id.focus_icon: case R.id.focus_icon_old:{
				mViewCallBack.controlC34(19, 1);
				Message msg = mHandler.obtainMessage();
				msg.what = 15;
				msg.arg1 = 16;
				msg.arg2 = 0;
				mHandler.sendMessageDelayed(msg, 500);
			}
			break;

			case R.id.no_focus_icon:case R.id.no_focus_icon_old:{
				mViewCallBack.controlC34(20, 1);
				Message msg = mHandler.obtainMessage();
				msg.what = 15;
				msg.arg1 = 16;
				msg.arg2 = 0;
				mHandler.sendMessageDelayed(msg, 500);
			}
			break;

			case R.id.zoom_icon:case R.id.zoom_icon_old:{
				mViewCallBack.controlC34(18, 1);
				Message msg = mHandler.obtainMessage();
				msg.what = 15;
				msg.arg1 = 18;
				msg.arg2 = 0;
				mHandler.sendMessageDelayed(msg, 500);
			}
			break;

			case R.id.no_zoom_icon:case R.id.no_zoom_icon_old:{
				mViewCallBack.controlC34(17, 1);
				Message msg = mHandler.obtainMessage();
				msg.what = 15;
				msg.arg1 = 17;
				msg.arg2 = 0;
				mHandler.sendMessageDelayed(msg, 500);
			}
			break;
			// Entering full screen hides portrait tips, sets the video to MATCH_PARENT both ways,
			// tells the callback, shows the landscape layout and rebinds the controls to it. The
			// landscape tips then hide after 4000 ms.
			case R.id.camera_full_screen_btn:{
				showVideoViewTips(false);
				isFullSecreen=true;
				mHandler.removeMessages(18);
				if(isFullSecreen){
					Message msg = mHandler.obtainMessage();
					msg.what=11;
					msg.arg1=-1;
					msg.arg2=-1;
					msg.sendToTarget();
				}
				// The callback is told after the resize message is posted but before landView
				// shows, so it can change the window before rebinding happens.
				mViewCallBack.changeFullSecreen(isFullSecreen);
				landView.setVisibility(View.VISIBLE);
				changeLandViewId(true);
				mHandler.sendEmptyMessageDelayed(18,4000);
			}break;
			// Leaving full screen is skipped when isBackOrent is set, and the screen finishes
			// instead. Otherwise the portrait size is restored and the controls rebound.
			case R.id.back_btn_land : {
				if(mViewCallBack!=null){
					if (this.isBackOrent) {
						mViewCallBack.backFinish();
					} else {
						isFullSecreen = false;
						mViewCallBack.changeFullSecreen(isFullSecreen);
						if (isVrCameraView) {
							// The VR view takes the full width (-1) and half the screen height.
							Message msg = mHandler.obtainMessage();
							msg.what = 11;
							msg.arg1 = -1;
							msg.arg2 = screenHeight / 2;
							msg.sendToTarget();

						} else {
							// Same portrait size as onInitializeView, for example 648 x 1152 on a
							// 1080 px wide screen.
							int width = AppUtils.getWidth(context) * 3/5;
							Message msg = mHandler.obtainMessage();
							msg.what = 11;
							msg.arg1 = width;
							msg.arg2 = width * 16 / 9;
							msg.sendToTarget();
						}
						// landView is hidden before rebinding, so changeLandViewId(false) reads
						// the old states from the landscape buttons before moving the fields.
						landView.setVisibility(View.GONE);
						changeLandViewId(false);
						showVideoViewTips(true);
						mHandler.removeMessages(18);
						mHandler.sendEmptyMessageDelayed(18, 4000);
					}
				}
			}break;

			// A tap on the plain surface toggles tips, with the same effect as moveHandler code 21
			// but without the auto-hide scheduling.
			case R.id.videoSurface:
				showVideoViewTips(!speedTv.isShown());
				break;
			// Back closes an open route or pan panel first and finishes the screen only when
			// neither is showing.
			case R.id.back_btn :
				if(mTakeRouteView!=null && mTakeRouteView.isShown()){
					cancelRouteView();
				}else if(mTakePanView!=null && mTakePanView.isShown()){
					cancelPanView();
				}else{
					if(mViewCallBack!=null)
						mViewCallBack.backFinish();
				}
				break;
			// Every quality label goes through changeLandQuilityTv with reboot true, so a change
			// that needs a device restart asks first.
			case R.id.tv_qvga_super:
			case R.id.tv_qvga_super2:
				changeLandQuilityTv(QVGA_SWITCH.qvga_super,true);
				break;
			case R.id.tv_qvga:
			case R.id.tv_qvga2:
				changeLandQuilityTv(QVGA_SWITCH.qvga,true);
				break;
			case R.id.tv_vga:
			case R.id.tv_vga2:
				changeLandQuilityTv(QVGA_SWITCH.vga,true);
				break;
			case R.id.tv_lvga:
			case R.id.tv_lvga2:
				changeLandQuilityTv(QVGA_SWITCH.lvga,true);
				break;
			// Listening or speaking is stopped before the settings action, and isListen tells the
			// callback whether listening had been on.
			case R.id.sub_icon:
				if(mViewCallBack!=null){
					boolean isListen=false;
					if(takeListenBtn.isSelected()){
						onClick(takeListenBtn);
						isListen=true;
					}else if(takeSpeakBtn.isSelected()){
						onClick(takeSpeakBtn);
					}
					mViewCallBack.clickSubBtn(isListen);
				}
				break;
			// A step is applied only when it differs from zoomMulCmd. setZoomMultipleView then
			// redraws all five icons and sends the step.
			case R.id.zoom1_icon:
				if(zoomMulCmd!=1){
					zoomMulCmd=1;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.zoom2_icon:
				if(zoomMulCmd!=2){
					zoomMulCmd=2;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.zoom3_icon:
				if(zoomMulCmd!=3){
					zoomMulCmd=3;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.zoom4_icon:
				if(zoomMulCmd!=4){
					zoomMulCmd=4;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.zoom5_icon:
				if(zoomMulCmd!=5){
					zoomMulCmd=5;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			// The route control opens as a dialog in landscape and as a panel in portrait. Each
			// button acts only in its own mode.
			case R.id.iv_route_land:
				if(isFullSecreen){
					showVideoViewTips(false);
					if(mTakeRouteDialog==null){
						mTakeRouteDialog = new TakeRouteDialog(getContext(),(TakeRouteViewCallBack)mViewCallBack);
					}
					mTakeRouteDialog.showAtLocation(this,TakeRouteView.CHOICE_TYPE.no);
				}
				break;
			// The portrait route panel takes the place of the strip and circle until
			// cancelRouteView or the back button restores them.
			case R.id.iv_route:
				if(!isFullSecreen){
					choicePan(false);
					cameraFunctionShow(false);
					mTakeRouteView.setVisibility(VISIBLE);
					mTakeRouteView.show(TakeRouteView.CHOICE_TYPE.no);
					mTakeRouteView.setmTakePanDialogCallBackCallBackCallBack((TakeRouteViewCallBack)mViewCallBack);
				}

				break;
            // A tap anywhere on the preset overlay dismisses it.
            case R.id.preset_guide_layout:
                guidePreset(false);
                break;
			// Asks for the opposite of the reported state. The icon changes only when
			// upLaserStateView reports back.
			case R.id.iv_laser:
			case R.id.iv_laser_land:
				if(mViewCallBack!=null)
					mViewCallBack.setLaserState1(!isOpenLaser);
				break;
			// Each tap moves the hand to the next queued button. The last queued step switches to
			// the final icon, and a tap with an empty queue hides the guide and stores false.
			case R.id.guide_next_btn:
				if(guideList.size()>0){
					if(guideList.size()==1){
						guideNext.setImageResource(R.drawable.guide_hand_next_);
					}
					moveGuideHand(guideList.get(0));
				}else{
					guideView.setVisibility(View.GONE);
					MySharedPreferenceUtil.putBoolean(getContext(),"guide_hand_show",false);
				}
				break;
		}
		}



		// Media and device buttons work only after the stream is live. Before that, taps on them
		// are ignored without feedback.
		if(isLiving){
			switch (v.getId()) {
				case R.id.take_photo_btn:
				// Bitmap streams pass the last decoded image, and type-1 streams let the callback
				// capture the frame itself.
				if( isOldT ){
					if(mViewCallBack!=null)
						mViewCallBack.takePhoto(oldTbitmap);
				}else{
					if(mViewCallBack!=null)
						mViewCallBack.takePhoto();
				}

					// The flash and both toasts appear even when there is no callback to take the
					// photo.
					mHandler.sendEmptyMessage(12);
					Toast.makeText(getContext(),
							getResources().getString(com.common.R.string.ptz_takepic_ok), Toast.LENGTH_SHORT).show();
					Toast.makeText(getContext(),
							getResources().getString(com.common.R.string.success_save_to_sd), Toast.LENGTH_LONG).show();
					break;
				// The timer is reset and started from the toggled state, and the callback gets the
				// same state.
				case R.id.take_video_btn:
					takeVideoBtn.setSelected(!takeVideoBtn.isSelected());
					if(takeVideoBtn.isSelected()){
						recordTimeView.setVisibility(View.VISIBLE);
						recordTimer.setBase(SystemClock.elapsedRealtime());
						recordTimer.start();
						Toast.makeText(getContext(),
								getResources().getString(com.common.R.string.ptz_takevideo_begin), Toast.LENGTH_LONG).show();
					}else{
						recordTimer.stop();
						recordTimeView.setVisibility(View.GONE);
						Toast.makeText(getContext(),
								getResources().getString(com.common.R.string.ptz_takevideo_end)+getResources().getString(com.common.R.string.susave_video_to_sd) ,
								Toast.LENGTH_LONG).show();
					}
					if(mViewCallBack!=null)
						mViewCallBack.takeVideo(takeVideoBtn.isSelected());
					break;
				// In portrait the pan panel replaces the strip and circle, and the laser state is
				// requested so the panel can show it. In full screen the dialog is used instead.
				case R.id.take_pan_btn :

					LocaleUtils.initLan(getContext());
					if(isFullSecreen){
						showVideoViewTips(false);
					}
					// The dialog is created on the first pan tap in either mode and kept for later
					// full-screen taps.
					if(mTakePanDialog ==null)
						mTakePanDialog = new TakePanDialog(getContext(),(TakePanViewCallBack)mViewCallBack);
					if(!isFullSecreen){
						choicePan(false);
						mTakePanView.setVisibility(VISIBLE);
						mTakePanView.show(isC64sView,privatePosition,isShowPrivacy,isLaser,isOpenLaser);
						mTakePanView.setmTakePanDialogCallBackCallBackCallBack((TakePanViewCallBack)mViewCallBack);
						cameraFunctionShow(false);
						if(mViewCallBack!=null)
							mViewCallBack.getLaserState();
					}else{
						mTakePanDialog.showAtLocation(isC64sView,this,privatePosition,isShowPrivacy);
					}

					break;
				// Turning listen on while toggle-mode speak is active turns speak off first and
				// resets the wave background. Turning listen off stops the wave and rewinds it to
				// frame 0.
				case R.id.take_listen_btn :
					takeListenBtn.setSelected(!takeListenBtn.isSelected());
					if(takeListenBtn.isSelected()){
						if(takeSpeakBtn.isSelected()){
							listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
							takeSpeakBtn.setSelected(false);
							mViewCallBack.takeSpeak(false,0);

						}
						listenIcon.setVisibility(View.VISIBLE);
						((AnimationDrawable)listenIcon.getBackground()).start();
					}else{
						// Turning listen off by hand means nothing saved by speak mode needs
						// restoring.
						cancelEchoSaveListen = false;
						listenIcon.setVisibility(View.GONE);
						if(((AnimationDrawable)listenIcon.getBackground()).isRunning()){
							((AnimationDrawable)listenIcon.getBackground()).stop();
							((AnimationDrawable)listenIcon.getBackground()).selectDrawable(0);
						}
					}
					if(mViewCallBack!=null)
						mViewCallBack.takeListen(takeListenBtn.isSelected());

					break;
				// Light, red and siren each flip their own selected state and send it. There is no
				// null check on the callback here.
				case R.id.take_light_btn :
					takeLightBtn.setSelected(!takeLightBtn.isSelected());
					mViewCallBack.takeLight(takeLightBtn.isSelected());
					break;
				case R.id.take_red_btn :
					takeRedBtn.setSelected(!takeRedBtn.isSelected());
					mViewCallBack.takeRed(takeRedBtn.isSelected());

					break;
				// In toggle mode, speak forces listen on and locks both listen buttons while it is
				// active. Turning it off restores listen only if speak had switched it on. The
				// callback gets mode 1 here, while the touch listeners use 0.
				case R.id.take_speak_btn :
					if(cancelEcho){
						takeSpeakBtn.setSelected(!takeSpeakBtn.isSelected());
						if(takeSpeakBtn.isSelected()){
							cancelEchoSaveListen = takeListenBtn.isSelected();
							if(!takeListenBtn.isSelected()){
								takeListenBtn.setSelected(true);
								mViewCallBack.takeListen(true);
							}else{
								listenIcon.setVisibility(View.VISIBLE);
							}
							landView.findViewById(R.id.take_listen_btn).setClickable(false);
							takeListenBtn.setClickable(false);
							listenIcon.setBackgroundResource(R.drawable.double_speak);
							listenIcon.setVisibility(View.VISIBLE);

						}else{
							listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
							takeListenBtn.setClickable(true);
							landView.findViewById(R.id.take_listen_btn).setClickable(true);
							if(!cancelEchoSaveListen){
								listenIcon.setVisibility(View.GONE);
								takeListenBtn.setSelected(false);
								mViewCallBack.takeListen(false);
							}else{
								((AnimationDrawable)listenIcon.getBackground()).start();
							}
						}
						// The callback is always told the new speak state after the listen changes
						// above, so listen is settled first.
						mViewCallBack.takeSpeak(takeSpeakBtn.isSelected(),1);
					}else{
						// In push-to-talk mode a click only shows the hint when it came within
						// 1000 ms of the press. The full-screen and portrait branches show the
						// same centred toast.
						if(isFullSecreen){
							if(System.currentTimeMillis() - touchSpeakBtnTime <= 1000){
								Toast tas=Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
								tas.setGravity(Gravity.CENTER, 0, 0);
								tas.show();
							}
						}else{
							if(System.currentTimeMillis() - touchSpeakBtnTime <= 1000){
								Toast tas=Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
								tas.setGravity(Gravity.CENTER, 0, 0);
								tas.show();
							}
						}
					}
					break;
				case R.id.take_siren_btn :
					takeSirenBtn.setSelected(!takeSirenBtn.isSelected());
					mViewCallBack.takeSiren(takeSirenBtn.isSelected());
					break;
				// If the picture renderer is already in draw type 4 with a position picked, the
				// toggle switches between all-positions (-1) and position 0. Otherwise it switches
				// the draw type between 4 and 0.
				case R.id.camera_pictures_btn:
					picturesBtn.setSelected(!picturesBtn.isSelected());
					if( (mFisheyeC61SRenderer.getDrawViewType() == 4) && (mFisheyeC61SRenderer.GetDrawPosition() != -1) ){
						mFisheyeC61SRenderer.SetDrawPosition(picturesBtn.isSelected()? -1 : 0);
					}else{
						mFisheyeC61SRenderer.SetDrawViewType(picturesBtn.isSelected()? 4 : 0);
					}
					break;
				// The panorama cruise first undoes a 180 view with a double click if one is open.
				// The picture cruise first expands the view. Deselecting stops the cruise on
				// whichever renderer is active.
				case R.id.camera_cruise_btn:
					cruiseBtn.setSelected(!cruiseBtn.isSelected());
					if( !this.isPictureCameraView ){
						if( cruiseBtn.isSelected() ){
							if( mFisheyeRenderer.get180Open() != 0 ){
								mPanoramaView.doubleClick();
							}
							mFisheyeRenderer.StartCruise();
						}else{
							mFisheyeRenderer.StopCruise();
						}
					}else{
						if( cruiseBtn.isSelected() ){
							if( mFisheyeC61SRenderer.IsExpandView() == false ){
								mFisheyeC61SRenderer.setExpandView(true);
							}
							mFisheyeC61SRenderer.StartCruise();
						}else{
							mFisheyeC61SRenderer.StopCruise();
						}
					}
					break;
			}
		}
	}

    /**
     * Resets all five step icons to up, marks the chosen one down and sends it. Steps outside 1..5
     * leave every icon up and send nothing.
     */
    private void setZoomMultipleView(int selPos){
        ImageView five = landView.findViewById(R.id.zoom5_icon);
        ImageView four = landView.findViewById(R.id.zoom4_icon);
        ImageView three = landView.findViewById(R.id.zoom3_icon);
        ImageView two = landView.findViewById(R.id.zoom2_icon);
        ImageView one = landView.findViewById(R.id.zoom1_icon);

        five.setImageResource(R.drawable.zoom_5x_up);
        four.setImageResource(R.drawable.zoom_4x_up);
        three.setImageResource(R.drawable.zoom_3x_up);
        two.setImageResource(R.drawable.zoom_2x_up);
        one.setImageResource(R.drawable.zoom_1x_up);

        if(selPos == 5){
            five.setImageResource(R.drawable.zoom_5x_down);
            sendMultiple(5);
        }else if(selPos == 4){
            four.setImageResource(R.drawable.zoom_4x_down);
            sendMultiple(4);
        }else if(selPos == 3){
            three.setImageResource(R.drawable.zoom_3x_down);
            sendMultiple(3);
        }else if(selPos == 2){
            two.setImageResource(R.drawable.zoom_2x_down);
            sendMultiple(2);
        }else if(selPos == 1){
            one.setImageResource(R.drawable.zoom_1x_down);
            sendMultiple(1);
        }

    }

    /**
     * fourMul sends steps with zoomMultiple and fiveMul with sendMultiple. Any other style sends
     * nothing, because the circle sends its own steps.
     */
    private void sendMultiple(int mul){
        if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul){
            if(mViewCallBack != null){
                LogTools.debug("play","multiple：send mul(zoom) choiceMultiple="+choiceMultiple+", cmd="+mul);
                mViewCallBack.zoomMultiple(mul);
            }
        }else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul){
            if(mViewCallBack != null){
                LogTools.debug("play","multiple：send mul(sendMultiple) choiceMultiple="+choiceMultiple+", cmd="+mul);
                mViewCallBack.sendMultiple(mul);
            }
        }
    }

    /**初始化雷射*/
    protected void initLaser(){
        // The portrait laser icon turns INVISIBLE, keeping its space in the circle, while the
        // landscape laser layout turns GONE.
        iv_laser.setVisibility(isLaser?View.VISIBLE:View.INVISIBLE);
        cameraplay_c38s_land_layout.setVisibility(isLaser?View.VISIBLE:View.GONE);

        // Before the stream is live the icons show a loading image and the circle background mode
        // is left alone unless a laser is present. Once live, setLaser draws the real state.
        if(isLoaded){
            setLaser();
        }else{
            if (isLaser) {
                mCircleTouchView.setBgExplicitMode(false);
            }

            // When the small-circle size is known, the image is scaled to it. Otherwise it loads
            // at its own size.
            if(smallCircleWidth != 0 && smallCircleHeight != 0){
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_loading_ch, smallCircleWidth, smallCircleHeight ));
            }else{
                iv_laser.setImageResource(R.drawable.doudou_loading_ch);
            }
            iv_laser_land.setImageResource(R.drawable.doudou_land_up_ch);
        }
    }

    /**
     * Switches the circle background mode on and draws the enabled or disabled laser icon from
     * isOpenLaser, in both layouts.
     */
    private void setLaser() {
        mCircleTouchView.setBgExplicitMode(true);
        if(isOpenLaser){
            if(smallCircleWidth != 0 && smallCircleHeight != 0){
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_enable_ch, smallCircleWidth, smallCircleHeight ));
            }else{
                iv_laser.setImageResource(R.drawable.doudou_enable_ch);
            }
            iv_laser_land.setImageResource(R.drawable.doudou_land_down_ch);
        }else{
            if(smallCircleWidth != 0 && smallCircleHeight != 0){
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_disable_ch, smallCircleWidth, smallCircleHeight ));
            }else{
                iv_laser.setImageResource(R.drawable.doudou_disable_ch);
            }
            iv_laser_land.setImageResource(R.drawable.doudou_land_up_ch);
        }
    }

    /**编辑路启灯*/
    protected void initRoute(){
        // The route icon shares the laser's visibility rule, since only laser cameras offer it.
        iv_route.setVisibility(isLaser ? View.VISIBLE : View.INVISIBLE);

        if(isLoaded){
            setRoute();
        }else{
            if(smallCircleWidth != 0 && smallCircleHeight != 0){
                iv_route.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.route_loading_ch, smallCircleWidth, smallCircleHeight ));
            }else{
                iv_route.setImageResource(R.drawable.route_loading_ch);
            }
            iv_route_land.setImageResource(R.drawable.route_land_up);
        }
    }

    /**
     * The live route icon has one fixed look. Only the scaling depends on the small-circle size.
     */
    private void setRoute(){
        mCircleTouchView.setBgExplicitMode(true);
        if(smallCircleWidth != 0 && smallCircleHeight != 0){
            iv_route.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.route_up_ch, smallCircleWidth, smallCircleHeight ));
        }else{
            iv_route.setImageResource(R.drawable.route_up_ch);
        }
        iv_route_land.setImageResource(R.drawable.route_land_up);
    }

    /**
     * Shows the reboot progress at 0% and restarts the tick count. The task runs at once and then
     * every 1000 ms on the Timer thread, so the progress fills over about a minute.
     */
    private void startReboot() {

        rl_video_switch.setVisibility(View.GONE);
        reboot_progress_whole_linear.setVisibility(View.VISIBLE);
        imib_progress_progress.setProgress(0);
        imib_progress_linear.setVisibility(View.VISIBLE);
        imib_progress_tv2.setText("0%");
        imib_progress_iv.setVisibility(View.GONE);
        // SEARCHTIMES is reset before scheduling so the first tick shows 1%.
        SEARCHTIMES = 0;
        mRebootTimerTask = new RebootTimerTask();
        rebootTimer.schedule(mRebootTimerTask,0, 1000);
    }

    /**
     * Hides the progress and cancels only the task. The Timer stays usable for the next
     * startReboot.
     */
    private void stopReboot() {

        reboot_progress_whole_linear.setVisibility(View.GONE);
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    /**
     * Cancels the Timer for good, after which startReboot has no timer to schedule on, and then
     * the task.
     */
    private void releaseReboot() {
        if (rebootTimer != null) {
            rebootTimer.cancel();
            rebootTimer = null;
        }
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }

    }

    /**
     * Creates the switch dialog and its callback. The from value tells where the dialog came from:
     * 2 for quality changes, 1 for resets and 3 for the exit variant. type says which variant was
     * confirmed.
     */
    private void initQuilityTv() {
        mSwitchDialog = new SwitchDialog(getContext());
        mSwitchDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int from,int type) {
                if(from == 2){ // 视频质量
                    // Types 0 to 3 and 6 apply the stored target with reboot false, which skips
                    // the dialog, and then show reboot progress.
                    if(type == 1 || type == 0){
                        // 切換清节数
                        changeLandQuilityTv(qvgaSwitchBackup,false);
                        // The progress starts, but in these branches no reboot command is sent
                        // from here.
                        startReboot();
                    }else if(type == 3 || type == 2){
                        changeLandQuilityTv(qvgaSwitchBackup,false);
                        startReboot();
                    }else if(type == 4){
                        // Type 4 changes the device's video format with its stored password,
                        // applies the target, shows progress and then asks the device to reboot.
                        String pwd = LocalCameraData.getCameraPwd(did);
                        LogTools.debug("play","reboot： did="+did+", H.265-->H.264");
                        Native_CGI.setDeviceVideoFormat(did, pwd, 0);

                        changeLandQuilityTv(qvgaSwitchBackup,false);
                        // 重启设备
                        startReboot();
                        NativeCaller.PPPPRebootDevice(did);
                    }else if(type == 5){
                        // Type 5 does the same format change and reboot but leaves the quality
                        // selection as it was.
                        String pwd = LocalCameraData.getCameraPwd(did);
                        LogTools.debug("play","reboot： did="+did+", H.265-->H.264");
                        Native_CGI.setDeviceVideoFormat(did, pwd, 0);

                        // 重启设备
                        startReboot();
                        NativeCaller.PPPPRebootDevice(did);
                    }else if(type == 6){
                        changeLandQuilityTv(qvgaSwitchBackup,false);
                        startReboot();
                    }
                }else if(from == 1){
                    // For from 1 and from 3 only type 5 acts, and only when a callback is set.
                    if(type == 5 && mViewCallBack != null){
                        mViewCallBack.mstarReset();
                    }
                }else if(from == 3){
                    if(type == 5 && mViewCallBack != null){
                        mViewCallBack.backFinish();
                    }
                }
            }
        });
    }

    /**
     * Applies a quality choice, or asks first when a device restart is needed. The target is
     * stored in qvgaSwitchBackup before anything else, so the dialog's callback can apply it later
     * with reboot false. Codes sent to saveQulity match message 8: 100 super, 1 qvga, 2 vga and 4
     * lvga.
     */
    private void changeLandQuilityTv(QVGA_SWITCH qvgaSwitchBackup, boolean reboot) {
        LocaleUtils.initLan(getContext());

        this.qvgaSwitchBackup = qvgaSwitchBackup;
        LogTools.debug("play","Livestream："+"isSupper="+ isSupper + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch="+qvgaSwitch+"--->qvgaSwitchBackup="+this.qvgaSwitchBackup);
        // Choosing the quality already shown does nothing, including reopening a dialog.
        if (qvgaSwitch == this.qvgaSwitchBackup) {
            return;
        }

        if(this.qvgaSwitchBackup == QVGA_SWITCH.qvga_super){
            // Going to super asks first only when the device is not in its current-pixel mode.
            // Otherwise the labels change and 100 is saved at once.
            if (!mPixelCurrent && reboot) {
                // 弹出重启设备提示框
                mSwitchDialog.showDialog(isHumanMotion?1:0);
            } else {
                qvgaSwitch = this.qvgaSwitchBackup;
                tv_qvga_super.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                tv_vga.setTextColor(getResources().getColor(R.color.white));
                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                tv_qvga_super2.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                if(mViewCallBack != null){
                    mViewCallBack.saveQulity(100); // 保存画质修改
                }
            }

        }else if (this.qvgaSwitchBackup == QVGA_SWITCH.qvga) {
            LogTools.debug("play","reboot： did="+did+", qvgaSwitch="+qvgaSwitch+", reboot="+reboot);
            // Going from vga to qvga on devices that pass the DualConfig check opens dialog 4,
            // which changes the video format and reboots.
            if(qvgaSwitch == QVGA_SWITCH.vga && reboot && DualConfig.isMStarH265(did)){
                mSwitchDialog.showDialog(4);
                return;
            }
            // Going to qvga asks first only in current-pixel mode. Otherwise 1 is saved at once.
            if (mPixelCurrent && reboot) {
                // 弹出重启设备提示框
                mSwitchDialog.showDialog(isHumanMotion?3:2);
            } else {
                qvgaSwitch = this.qvgaSwitchBackup;
                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_vga.setTextColor(getResources().getColor(R.color.white));
                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                if(mViewCallBack != null){
                    mViewCallBack.saveQulity(1); // 保存画质修改
                }
            }

        } else if (this.qvgaSwitchBackup == QVGA_SWITCH.vga) {
            // vga and lvga never need a restart, so they apply and save 2 or 4 right away.
            qvgaSwitch = this.qvgaSwitchBackup;
            tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
            tv_qvga.setTextColor(getResources().getColor(R.color.white));
            tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
            tv_lvga.setTextColor(getResources().getColor(R.color.white));
            selectQTV.setText(getResources().getString(com.common.R.string.vga));
            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
            tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
            tv_lvga2.setTextColor(getResources().getColor(R.color.white));
            selectQTV3.setText(getResources().getString(com.common.R.string.vga));
            if(mViewCallBack != null){
                mViewCallBack.saveQulity(2); // 保存画质修改
            }
        } else if (this.qvgaSwitchBackup == QVGA_SWITCH.lvga) {
            qvgaSwitch = this.qvgaSwitchBackup;
            tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
            tv_qvga.setTextColor(getResources().getColor(R.color.white));
            tv_vga.setTextColor(getResources().getColor(R.color.white));
            tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV.setText(getResources().getString(com.common.R.string.lvga));
            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
            tv_vga2.setTextColor(getResources().getColor(R.color.white));
            tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
            if(mViewCallBack != null){
                mViewCallBack.saveQulity(4); // 保存画质修改
            }
        }
    }

	/**
	 * Moves the shared control fields between the portrait and landscape copies. It first captures
	 * texts, selected states and visibilities from the outgoing buttons, then rebinds, then
	 * applies them to the new ones. Anything that reads these fields afterwards addresses the
	 * active layout.
	 */
	protected void changeLandViewId(boolean isLand) {
		LocaleUtils.initLan(getContext());
		String name = titleTv.getText().toString();
		String speed = speedTv.getText().toString();
		String qulity = qulityTV.getText().toString();
		boolean right_clk = takeLightBtn.isSelected();
		boolean up_clk = takeSirenBtn.isSelected();
		boolean down_clk = takeRedBtn.isSelected();
		boolean cs_clk = picturesBtn.isSelected();
		boolean cruise_clk = cruiseBtn.isSelected();
		boolean listen_clk = takeListenBtn.isSelected();
		boolean video_clk = takeVideoBtn.isSelected();
		boolean speak_clk = takeSpeakBtn.isSelected();
		int right_visible = takeLightBtn.getVisibility();
		int up_visible = takeSirenBtn.getVisibility();
		int down_visible = takeRedBtn.getVisibility();
		int listen_visible = takeListenBtn.getVisibility();
		int speak_visible = takeSpeakBtn.getVisibility();
		int pan_visible = takePanBnt.getVisibility();
		// The human icon is hidden before rebinding, so the outgoing icon's animation stops, and
		// it is shown again on the new icon afterwards.
		showHuman(false);
		if (isLand) {
			topView.setVisibility(View.GONE);
			if(rl_video_switch != null)
				rl_video_switch.setVisibility(View.GONE);
			// The landscape branch moves the title, speed, power, quality and every button field
			// to landView's copies and copies the saved visibilities over.
			titleTv = (TextView) landView.findViewById(R.id.camera_name_land);
			titleTv.setText(name);
			LogTools.print("titleTv 2:"+name);
			titleTv.setVisibility(View.VISIBLE);
			speedTv = (TextView) landView.findViewById(R.id.camera_speed_land);
			speedTv.setText(speed);
			power_layout = (RelativeLayout) landView.findViewById(R.id.power_layout_land);
			camera_power = (TextView) landView.findViewById(R.id.camera_power_land);
			camera_power_in = (ImageView) landView.findViewById(R.id.camera_power_in_land);
			qulityTV = (TextView) landView.findViewById(R.id.camera_qulity_land);
			qulityTV.setText(qulity);
			takePhotoBtn = (Button) landView.findViewById(R.id.take_photo_btn);
			takeVideoBtn = (Button) landView.findViewById(R.id.take_video_btn);
			takeListenBtn = (Button) landView.findViewById(R.id.take_listen_btn);
			takeSpeakBtn = (Button) landView.findViewById(R.id.take_speak_btn);
			takePanBnt = (Button) landView.findViewById(R.id.take_pan_btn);
			cruiseBtn = (Button) landView.findViewById(R.id.camera_cruise_btn);
			camera_human_btn = (ImageView) landView.findViewById(R.id.camera_human_btn_land);
			
			// In landscape, cruise follows the VR flag and pictures the picture-stream flag,
			// whatever they were in portrait.
			if (isVrCameraView) {
				cruiseBtn.setVisibility(View.VISIBLE);
			} else {
				cruiseBtn.setVisibility(View.GONE);
			}
			picturesBtn = (Button) landView.findViewById(R.id.camera_pictures_btn);
			if (isPictureCameraView) {
				picturesBtn.setVisibility(View.VISIBLE);
			} else {
				picturesBtn.setVisibility(View.GONE);
			}
			picturesBtn = (Button) landView.findViewById(R.id.camera_pictures_btn);
			takeLightBtn = (Button) landView.findViewById(R.id.take_light_btn);
			takeSirenBtn = (Button) landView.findViewById(R.id.take_siren_btn);
			takeRedBtn = (Button) landView.findViewById(R.id.take_red_btn);
			// Tells the next pushVideoType circle measurement to reuse the stored bounds, then
			// hides the strip, circle, pan and route panels and any preset view.
			changeLand = true;
			choicePan(false);
			cameraFunctionShow(false);
			if (mTakePanView != null) {
				if (mTakePanView.isShown())	mTakePanView.setVisibility(View.GONE);
			}
			if (mTakeRouteView != null) {
				if (mTakeRouteView.isShown())	mTakeRouteView.setVisibility(View.GONE);
			}
			fullSetPreset();
			takeLightBtn.setVisibility(right_visible);
			takeSirenBtn.setVisibility(up_visible);
			takeRedBtn.setVisibility(down_visible);
			takeListenBtn.setVisibility(listen_visible);
			takeSpeakBtn.setVisibility(speak_visible);
			takePanBnt.setVisibility(pan_visible);
			showHuman(true);
		} else {
			// The portrait branch rebinds most fields directly and leaves the video, listen and
			// speak buttons to isDB1View, which binds them to the DB1 or portrait copies.
			topView.setVisibility(View.VISIBLE);
			titleTv = (TextView) findViewById(R.id.title_tv);
			titleTv.setText(name);
			
			speedTv = (TextView) findViewById(R.id.camera_speed);
			power_layout = (RelativeLayout) this.findViewById(R.id.power_layout);
			camera_power = (TextView) this.findViewById(R.id.camera_power);
			camera_power_in = (ImageView) this.findViewById(R.id.camera_power_in);
			speedTv.setText(speed);
			qulityTV = (TextView) findViewById(R.id.camera_qulity);
			qulityTV.setText(qulity);
			takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
			takePanBnt = (Button) findViewById(R.id.take_pan_btn);
			cruiseBtn = (Button) findViewById(R.id.camera_cruise_btn);
			picturesBtn = (Button) findViewById(R.id.camera_pictures_btn);
			takeLightBtn = (Button) findViewById(R.id.take_light_btn);
			takeSirenBtn = (Button) findViewById(R.id.take_siren_btn);
			takeRedBtn = (Button) findViewById(R.id.take_red_btn);
			camera_human_btn = (ImageView) findViewById(R.id.camera_human_btn);
			if (isDB1vView) {
				isDB1View(true);
			} else {
				isDB1View(false);
			}
		}
		// Selections are applied after rebinding, so the new controls show what the old ones had.
		takeVideoBtn.setSelected(video_clk);
		takeSpeakBtn.setSelected(speak_clk);
		takeListenBtn.setSelected(listen_clk);
		picturesBtn.setSelected(cs_clk);
		takeLightBtn.setSelected(right_clk);
		takeSirenBtn.setSelected(up_clk);
		takeRedBtn.setSelected(down_clk);
		cruiseBtn.setSelected(cruise_clk);
		// Power and quality labels are refreshed through messages 23 and 5 so the newly bound
		// views get their values.
		mHandler.sendEmptyMessage(23);
		mHandler.sendEmptyMessage(5);
	}

	/**
	 * Points the four shared button fields at the DB1 panel. Clicks on them reach onClick with the
	 * same ids, so the same cases handle them.
	 */
	protected void findDB1ViewId() {
		takePhotoBtn = (Button) db1ControlView.findViewById(R.id.take_photo_btn);
		takeVideoBtn = (Button) db1ControlView.findViewById(R.id.take_video_btn);
		takeListenBtn = (Button) db1ControlView.findViewById(R.id.take_listen_btn);
		takeSpeakBtn = (Button) db1ControlView.findViewById(R.id.take_speak_btn);
	}
	
	/**
	 * Shows or hides the human-detection icon. The view changes and the animation start are posted
	 * with runOnUiThread, so callers on other threads are allowed. context must be an Activity.
	 */
	private void showHuman(boolean show) {
		LogTools.print("showHuman:"+show);
		if (show) {
			// The icon shows only when detection exists, is switched on and the device is not in
			// current-pixel mode. humanStatus picks the animated or still drawable.
			if (isHuman && humanOpen && !mPixelCurrent) {
				camera_human_btn.setVisibility(View.VISIBLE);
				// The animation is stored so a later hide can stop it. The null check covers a
				// hide that ran first.
				if (humanStatus) {
					camera_human_btn.setBackgroundResource(R.drawable.mc_human);
					animationDrawable = (AnimationDrawable) camera_human_btn.getBackground();
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(animationDrawable != null) 
								animationDrawable.start();
						}
					});
				} else {
					camera_human_btn.setBackgroundResource(R.drawable.device_human_ic);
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
			// Only an active status has an animation to stop. The stop also clears the field.
			if (humanStatus) {
				try {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(animationDrawable != null) {
								animationDrawable.stop();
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
	 * Shows or hides the overlay on the video. In portrait that is the speed, quality,
	 * full-screen, cruise, pictures and shadow views. In landscape it is the control layouts, and
	 * the system bars are switched with setSystemUiVisibility.
	 */
	private void showVideoViewTips(boolean show) {
		if (!isFullSecreen) {
			if (show) {
				speedTv.setVisibility(View.VISIBLE);
				showHuman(true);
				fullscreenBtn.setVisibility(View.VISIBLE);
				if(mVideoQulityHeight>=1080){
					qulityTV.setVisibility(View.VISIBLE);
				}else{
					qulityTV.setVisibility(View.INVISIBLE);
				}
				// Cruise and pictures follow the stream flags when tips come back, undoing the
				// hiding in the else branch.
				cruiseBtn.setVisibility(isVrCameraView ? View.VISIBLE : View.GONE);
				picturesBtn.setVisibility(isPictureCameraView ? View.VISIBLE : View.GONE);
				if (nameTv != null)
					nameTv.setVisibility(View.VISIBLE);
				shadowTop.setVisibility(View.VISIBLE);
				shadowBottom.setVisibility(View.VISIBLE);
			} else {
				speedTv.setVisibility(View.GONE);
				qulityTV.setVisibility(View.GONE);
				cruiseBtn.setVisibility(View.GONE);
				picturesBtn.setVisibility(View.GONE);
				showHuman(false);
				fullscreenBtn.setVisibility(View.GONE);
				if (nameTv != null)
					nameTv.setVisibility(View.GONE);
				shadowTop.setVisibility(View.GONE);
				shadowBottom.setVisibility(View.GONE);
				// Hiding tips also closes the portrait quality picker.
				rl_video_switch_vertical.setVisibility(View.GONE);
			}
		} else {
			// The landscape zoom panel and circle are hidden while the controls show, and shown
			// again when they hide, if a zoom mode is active.
			if (show) {
				landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.VISIBLE);
				if(mVideoQulityHeight>=1080){
					qulityTV.setVisibility(View.VISIBLE);
				}else{
					qulityTV.setVisibility(View.INVISIBLE);
				}
				landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(View.VISIBLE);
				landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.VISIBLE);
				landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.VISIBLE);
				landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(View.VISIBLE);
				showHuman(true);
				// The laser layout returns with tips only for laser cameras, and the system bars
				// come back.
				landView.findViewById(R.id.c34_control).setVisibility(View.GONE);showPositionMulCircle(false,false);
				if (isLaser)
					cameraplay_c38s_land_layout.setVisibility(View.VISIBLE);
				setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			} else {
				landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.GONE);
				landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(View.GONE);
				landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.GONE);
				landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.GONE);
				landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(View.GONE);
				showHuman(false);
				cameraplay_c38s_land_layout.setVisibility(View.GONE);
				// With tips hidden, the zoom panel stays on screen for focus, enlarge or any zoom
				// style. The circle also shows for the 10, 18 and 30 styles.
				if (isCameraFocusView || isCameraEnlargeView||choiceMultiple!= ContentCommon.CHOICE_MULTIPLE.no) {
					landView.findViewById(R.id.c34_control).setVisibility(View.VISIBLE);
					if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul 
							|| choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul 
							|| choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul )
						showPositionMulCircle(true,false);
				}
				// Hiding tips in landscape also requests full-screen system UI, so the status bar
				// goes away with the controls.
				setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
	}

	/**
	 * Called when the speak dialog closes. In portrait, if listen is still selected, listening is
	 * re-asserted. Otherwise listening stops and the wave animation is rewound.
	 */
	@Override
	public void speakDialogcancel() {
		takeSpeakBtn.setSelected(false);
		// In full screen listening is always stopped here, even if listen is selected.
		if (!isFullSecreen && takeListenBtn.isSelected()) {
			mViewCallBack.takeListen(true);
			listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
		} else {
			mViewCallBack.takeListen(false);
			listenIcon.setVisibility(View.GONE);
			if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
				((AnimationDrawable) listenIcon.getBackground()).stop();
				((AnimationDrawable) listenIcon.getBackground()).selectDrawable(0);
			}
		}
	}

	/**
	 * Starts push-to-talk. The speak wave replaces the listen wave, and the callback is told to
	 * stop listening and start speaking in mode 0.
	 */
	@Override
	public void startSpeakTouch() {
		listenIcon.setVisibility(View.VISIBLE);
		listenIcon.setBackgroundResource(R.drawable.cameraplay_speak_bg);
		((AnimationDrawable) listenIcon.getBackground()).start();
		// The order matters: listening is turned off before speaking starts.
		if (mViewCallBack != null) {
			mViewCallBack.takeListen(false);
			mViewCallBack.takeSpeak(true, 0);
		}
	}

	/**
	 * Ends push-to-talk and restarts the listen wave. Listening is resumed only in portrait.
	 */
	@Override
	public void stopSpeakTouch() {
		if (((AnimationDrawable) listenIcon.getBackground()).isRunning())
			((AnimationDrawable) listenIcon.getBackground()).stop();
		listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
		((AnimationDrawable) listenIcon.getBackground()).start();
		// The callback stops speaking first and then resumes listening, which is the reverse of
		// the start order.
		if (mViewCallBack != null) {
			mViewCallBack.takeSpeak(false, 0);
			if (!isFullSecreen)
				mViewCallBack.takeListen(true);
		}
	}

	/**
	 * Switches to another camera from the grid, a shake or the password cancel. It refuses while
	 * speaking, when the index is already playing or while recording. Otherwise it drops into the
	 * loading state and asks the callback to change cameras.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		if (isSpeaking) {
			return;
		}
		// Tapping the playing camera only shows a toast, so a reload of the same camera cannot
		// start from here.
		if (selectIndex == index) {
			Toast.makeText(getContext(), getResources().getString(com.common.R.string.camera_playing),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Listening, or toggle-mode speaking, is turned off before the recording check. When
		// recording then blocks the switch, audio stays off.
		if (takeListenBtn.isSelected()) {
			if (!cancelEcho)
				onClick(takeListenBtn);
			else
				onClick(takeSpeakBtn);
		}
		// While recording, the switch is refused with a toast and the current camera keeps
		// playing.
		if (takeVideoBtn.isSelected()) {
			Toast.makeText(getContext(), getResources().getString(com.common.R.string.smartlife_isrunning)+
					getResources().getString(com.common.R.string.cameraplay_team_operate_video), Toast.LENGTH_SHORT).show();
			return;
		}
		// Stamping the time here makes dispatchTouchEvent drop touches for the next second.
		clickChnageTime = System.currentTimeMillis();
		// The adapter returns the camera's display name for index, which goes into the toast and
		// the title.
		String str = mOtherCameraAdapter.getItem(index);
		Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.opening_camera) + str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, getHeight() / 5);
		toast.show();
		// The screen returns to its pre-live state: loading shown, isLoaded and isLiving false and
		// the device strip cleared. The next stream's message 39 undoes this.
		selectIndex = index;
		loadingAnimation.start();
		isLoaded = false;
		loadingView.setVisibility(View.VISIBLE);
		isLiving = false;
		titleTv.setText(str);
		LogTools.print("titleTv 3:"+str);
		titleTv.setVisibility(View.VISIBLE);
		rziDevLayout.setVisibility(View.GONE);
		haveRziDevList = false;
		isFristShowPwdDialog = false;
		sharkNextIndex = index;
		// isFristShowPwdDialog was cleared above, so a wrong password on the new camera makes
		// cancel go back to oldSelectIndex.
		if (mViewCallBack != null) {
			mViewCallBack.changeToOther(index);
		}
	}

	// Touches are ignored for one second after switching to another camera.
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false drops the whole event, DOWN included, so no child sees any part of a
		// gesture that starts in that second.
		if (System.currentTimeMillis() - clickChnageTime < 1000L) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	/**
	 * Creates the dialog if needed, then shows it with the camera name and a cleared field, or
	 * dismisses it. Showing is skipped when it is already open.
	 */
	public void showWrongPwdDialog(boolean isVisible) {
		// createPedDialog always leaves reInputPwdDialog non-null, so the null test on dismissal
		// below never fails.
		createPedDialog();
		if (!reInputPwdDialog.isShowing() && isVisible) {
			((TextView) reInputPwdDialog.findViewById(R.id.dia_title))
					.setText(titleTv.getText() + " " + getResources().getString(com.common.R.string.pppp_status_wrongpwd));
			((EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd)).setText("");
			reInputPwdDialog.show();
		}
		// A false flag dismisses the dialog whether or not it was showing.
		if (!isVisible && reInputPwdDialog != null) {
			reInputPwdDialog.dismiss();
		}
	}

    /**
     * Builds the wrong-password dialog once and never rebuilds it. It is 88 percent of the display
     * width, so 1080 px gives 950 px after the int cast of 950.4. Back cannot cancel it, and it
     * needs an Activity context.
     */
    private void createPedDialog() {
        // The null check makes the creation and the first-dialog flag apply only once. Message 14
        // usually triggers this early.
        if(null == reInputPwdDialog){
            reInputPwdDialog = new Dialog(this.getContext(), R.style.WrongPwdDialog);

            Display display = ((Activity)this.getContext()).getWindowManager().getDefaultDisplay();
            reInputPwdDialog.setContentView(R.layout.custom_wrong_pwd);
            Window dialogWindow = reInputPwdDialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width =(int) (display.getWidth() * 0.88);
            dialogWindow.setAttributes(p);
            reInputPwdDialog.setCancelable(false);

            LinearLayout confirm_btn = (LinearLayout)reInputPwdDialog.findViewById(R.id.l1);
            LinearLayout cancel_btn = (LinearLayout)reInputPwdDialog.findViewById(R.id.l2);
            confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText edit_pwd_ed = (EditText)reInputPwdDialog.findViewById(R.id.et_edit_pwd);
                    String editPwdTmp = edit_pwd_ed.getText().toString();
                    // An empty password only shows a toast and keeps the dialog open. A non-empty
                    // one is sent only if a callback exists.
                    if(editPwdTmp.equals("")){
                        ToastUtils.showToast(getContext(), getResources().getString(com.common.R.string.pwdempty));
                    }else{
                        if(mViewCallBack != null){
                            reInputPwdDialog.dismiss();
                            mViewCallBack.updatePwd(editPwdTmp);
                        }
                    }
                }
            });
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null == reInputPwdDialog){
                        return;
                    }
                    // Cancel on the first dialog sends an empty password to the callback. On a
                    // later dialog it switches back to the last camera that played.
                    if(reInputPwdDialog.isShowing()){
                        reInputPwdDialog.dismiss();
                        if(isFristShowPwdDialog){
                            mViewCallBack.updatePwd("");
                        }else{
                            onItemClick(null,null, oldSelectIndex, 0);
                        }
                    }
                }
            });
            // Marks the first dialog of this view. onItemClick clears it, so cancel behaves
            // differently for dialogs after a camera switch.
            isFristShowPwdDialog = true;
        }
    }

    /**
     * Once attached, it creates the password dialog through message 14, schedules tip auto-hide
     * after 4000 ms, enters full screen if isBackOrent is set and re-applies the DB1 state.
     */
    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        mHandler.sendEmptyMessage(14);
        mHandler.sendEmptyMessageDelayed(18, 4000);
        // The click enters full screen like a user tap, so landscape rebinding happens while
        // attaching.
        if(isBackOrent){
            onClick(fullscreenBtn);
        }
        isDB1View(isDB1vView);
    }



    /**
     * Picks the battery icon for the environment panel. batt 0 and 1 select the two icon families,
     * and level falls into the bands up to 10, 11 to 25, 26 to 50, 51 to 75 and 76 to 100. For
     * example, level 30 with batt 1 gives the two_c icon.
     */
    private void setBabyIcon(int level, int batt){
        Drawable drawable ;
        //按电量区间和状态（0 或 1）选择电池图标
        if(batt == 0 && level <= 10){
            // A negative level with batt 0 or 1 still lands in the lowest band because only an
            // upper bound is tested there.
            drawable = getResources().getDrawable(R.drawable.electric_quantity_few_f);
        } else if(batt == 0 && level > 10 && level <= 25){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_one_f);
        } else if(batt == 0 && level > 25 && level <=50){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_two_f);
        } else if(batt == 0 && level > 50 && level <= 75){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_three_f);
        } else if(batt == 0 && level > 75 && level <= 100){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_four_f);
        }else if(batt == 1 && level <=10){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_few_c);
        } else if(batt == 1 && level > 10 && level <=25){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_one_c);
        }else if(batt == 1 && level > 25 && level <=50){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_two_c);
        }else if(batt == 1 && level > 50 && level <=75){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_three_c);
        } else if(batt == 1 && level > 75 && level <=100){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_four_c);
        } else {
            // Any other batt value, or a level above 100, falls back to the lowest icon of the
            // first family.
            drawable = getResources().getDrawable(R.drawable.electric_quantity_few_f);
        }

        // setCompoundDrawables does not size the drawable itself, so the bounds must be set first
        // or the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        electriTv.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * 是否显示正常左右转位置的多倍圈
     * @param isShow
     */
    private void showPositionMulCircle(boolean isShow,boolean other){
        // Shows or hides the zoom circle. When other is true, it first places the circle at the
        // margins CircleTickView computes from the screen size. It does nothing if the layout was
        // not bound.
        if( mul_circle_layout == null){
            return;
        }
        if(other){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mul_circle_layout.getLayoutParams();
            // Height is passed first and width second. With a constructor that left both at 0, the
            // margins are computed from zeros.
            int[]  param = CircleTickView.getPositionForAngle(screenHeight,screenWidth);
            LogTools.debug("play", "multiple：showPositionMulCircle screenWidth="+screenWidth+ ", screenHeight=" +screenHeight + ", left="+param[0]+", top="+param[1]);
            params.setMargins(param[0], param[1], 0,0);
            mul_circle_layout.setLayoutParams(params);
        }
        if(isShow){
            mul_circle_layout.setVisibility(View.VISIBLE);
        } else{
            mul_circle_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 固定最新调试的参数
     */
    private void setMulCircleParam(){
        // Tunes the circle for the zoom style. Message 16 calls it only for the circle styles, 10,
        // 18 and 30.
        if(mMulCircle == null){
            return;
        }
        if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul){//5倍系数
            mMulCircle.updateParamForDebug(5);
        } else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul){//10倍系数
            mMulCircle.updateParamForDebug(10);
        }else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul){//18倍系数
            mMulCircle.updateParamForDebug(18);
        }else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul){//30倍系数
            mMulCircle.updateParamForDebug(30);
        }
    }

    /**
     * 设置倍数影响显示效果的值,在多倍圈消失的时候就是0值，直接更新
     * @param value
     */
    private void setMulCircleValue(int value){
        // Moves the circle to the device's step. It does nothing before the circle is bound.
        if(mMulCircle == null){
            return;
        }
        mMulCircle.updateValue(value);
    }



    /**
     * AbsBaseView inflates this layout. Every id looked up in onInitializeView must exist in it.
     */
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_dv_camera_play_new;
    }

    @Override
    public void updateVrVideoView(boolean isVrFlag) {
    }

    @Override
    public void otherFunction(String operate) {
    }
    @Override
    public void setQuilityHightText(boolean isNoSupportHighPixer
            , boolean mainHight, int getHeight, String devUID, boolean isQxH) {
    }

    // Advances the reboot progress once per tick: shows the percentage up to 60,
    // switches to the done icon at 61 and stops the reboot timer after that.
    class RebootTimerTask extends TimerTask {

        /**
         * Runs on the Timer thread and only increments the counter there. Every view change is
         * posted with runOnUiThread, which needs an Activity context.
         */
        public void run() {
            // The counter is bumped on the timer thread. The posted runnable uses the value
            // captured here, so a delayed runnable still shows its own tick.
            final int times = ++SEARCHTIMES;
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Ticks 1 to 60 show that percentage, tick 61 swaps the progress for the done
                    // icon, and tick 62 calls stopReboot, which cancels this task. About 62
                    // seconds pass when no early status arrives.
                    if (times <= 60) {
                        imib_progress_progress.setProgress(times);
                        imib_progress_tv2.setText(times + "%");
                    } else if (times > 61) {
                        stopReboot();
                    } else {
                        imib_progress_linear.setVisibility(View.GONE);
                        imib_progress_iv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * no is the starting value of both quality fields, so the first real selection always differs
     * from it and is applied.
     */
    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no;
    }
}
