/*
 * Drives the play screen for one device: live frames, TF-card and cloud playback tabs, a button
 * bar for photo, recording, listen, talk, pan, light, siren and privacy, battery and signal
 * badges, and a first-run guide. The controller attached through setICameraPlayViewCallBack calls
 * the IDvPushPlayView methods, and most of them store a value and post a message to mHandler,
 * which changes the widgets on the Looper of the thread that built the view. Clicks, touches and
 * moveHandler gesture messages flow the other way, into IDvPushPlayActivity calls. Widget fields
 * are bound in onInitializeView and later pointed at portrait or landscape copies by
 * changeLandViewId, so handler messages act on whichever copies are bound when they run. A quality
 * change may open a confirm dialog and then a sixty-tick progress driven by a Timer, and relase
 * cancels that timer, drops pending messages and detaches the controller.
 */
package vstc.BDRD.mk.dvdoor.play.view;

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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.content.DualauthenticationCom;
import com.common.util.AppUtils;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import vstc.BDRD.BaseApplication;
import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.client.R;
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
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakePresetViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.mvp.helper.CloudCacheManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.widgets.common.ExitLoginDialog;
import vstc.BDRD.widgets.common.SwitchDialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Acts as the click listener for almost every button in both layouts, so onClick tells them apart
 * by view id; startSpeakTouch from the TakeSpeakDialog callback is also called directly by the
 * talk button touch listeners.
 */
public class DvMsgPlayView extends AbsBaseView implements IDvPushPlayView,
        View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {

    /**
     * Controller that receives every user action. It is null until setICameraPlayViewCallBack runs
     * and is set back to null by relase; onClick's first switch and several helpers skip their
     * work while it is null, while other branches call it directly and so expect it to be
     * attached.
     */
    protected IDvPushPlayActivity mActivity;
    private RelativeLayout video_btn;
    protected View video_father;

    /**
     * Current zoom level of the landscape zoom icons. It starts at no, is set from zoomMulCmd 21
     * to 24 (oneMul to fourMul) when message 16 runs, and is set by the zoom icon clicks, after
     * which setZoomMultipleView sends the matching 21 to 24 command back.
     */
    private enum ZOOM_MULTIPLE {
        oneMul, twoMul, threeMul, fourMul, no,
    }

    /**
     * Picture-quality choice shown by the quality labels. Message 8 maps device type 100 to
     * qvga_super, 1 to qvga, 4 to lvga and anything else to vga; changeLandQuilityTv saves
     * qvga_super as 100, qvga as 1, vga as 2 and lvga as 4.
     */
    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no;
    }

    /**
     * Plain surface for raw frames: setVideoData calls setViewSize when the resolution changes and
     * update with width*height for each type-1 frame. It also carries image frames as its
     * background through message 17.
     */
    private MyCameraPlayVideoSurface videoSurfaceView;

    /**
     * Panorama surface rendered by mFisheyeRenderer; message 1 hides it when the plain surface is
     * not shown, and the cruise button drives its renderer unless isPictureCameraView is set.
     */
    private MyPanoramaCameraVideoSurface mPanoramaView;

    /**
     * Multi-view surface rendered by mFisheyeC61SRenderer; the cruise and pictures buttons drive
     * it when isPictureCameraView is true, and moveHandler message 24 reads its state back into
     * those buttons.
     */
    private MyPictureCameraSurface myPictureCameraSurface;
    /**
     * Portrait pan panel; showPanView opens it, and cancelPanView or the portrait back button,
     * which closes it before anything else, hide it again.
     */
    protected TakePanView mTakePanView;
    /**
     * Landscape pan dialog, built on the first pan click in full screen and reused afterwards.
     */
    private TakePanDialog mTakePanDialog;
    protected TakePresetView mTakePresetView;

    /**
     * Scrolling control area under the video; message 6 scrolls it back to the top after each
     * video resize, and it is hidden while the pan or preset panel is open.
     */
    protected ScrollView mControlScrollLayout;

    protected TextView temperatureTv;
    protected TextView speedTv;
    protected TextView humidityTv;
    protected TextView electriTv;
    protected View shadowTop;
    protected View videoView;
    protected TextView titleTv;
    /**
     * Resolution label, rebound by changeLandViewId; it only becomes visible for frame heights of
     * 1080 or more.
     */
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
    /**
     * Talk timer shown while the portrait talk button is held; the landscape touch listener does
     * not start it.
     */
    private Chronometer timer;
    private TextView play_monile_opetator;
    private View video_info_layout;
    private View video_info_layout_land;
    protected View loadingView;
    /**
     * Animation taken from the loading image background by loadingStart; loadingStop stops it, so
     * loadingStart must have run first.
     */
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
     * Button-layout code chosen by update54CameraView and applied by message 10: 2 hides pan, talk
     * and listen; 5 shows pan, talk and listen; 6 shows listen, siren and light; 7 shows talk,
     * listen, light and siren; 3 shows pan only; 1 shows pan, listen, siren and light; any other
     * code shows talk and listen. Code 4 falls back to 2 when message 26 finds both talk and
     * listen hidden, and the guide and the direction arrows also read this value.
     */
    protected int is54CameraView = 2;

    protected TextView cameraStutaTV;

    /**
     * Copied from selectIndex when the loading cover is removed.
     */
    protected int oldSelectIndex = 0;

    /**
     * Set by resumeListenStatus; the next frame in setVideoData clears it and posts message 41
     * after 500 ms, so listening restarts once video is actually flowing.
     */
    private boolean isListenResume;

    // 状态栏的高度
    protected int statusBarHeight1 = -1;
    /**
     * Height of the top bar plus the video area, measured by the first resize message that finds
     * it below 100 and left alone after that.
     */
    protected int dialogMaginTop = 0;

    /**
     * True while the landscape layout is active; switchVideoSecreen flips it, and it decides which
     * overlay, pan UI and size updates apply.
     */
    protected boolean isFullSecreen = false;
    /**
     * True while the user drags the TF seek bar, so updateVideoProgressTF drops player updates
     * that would pull the thumb back.
     */
    private boolean isTouchProgressBar;
    /**
     * Becomes true as soon as the password dialog is built, so the dialog's cancel button reports
     * an empty password whenever it closes an open dialog.
     */
    protected boolean isFristShowPwdDialog = false;
    // 标示是否单个摄像机预览界面
    protected boolean isCameraFocusView = false;
    // 标示是否单个摄像机缩放界面
    protected boolean isCameraZoomMul = false;
    protected boolean isCameraEnlargeView = false;

    /**
     * False until the loading cover is removed by message 39; the second switch in onClick, for
     * photo, record, talk, listen, pan, light, siren, privacy, cruise and pictures, only runs when
     * this is true.
     */
    protected boolean isLiving = false;
    /**
     * Set by setOrientation. When true, attaching the view opens full screen at once, and the
     * landscape back button finishes the screen rather than going back to portrait.
     */
    protected boolean isBackOrent = false;

    /**
     * True when the last frame was not a raw frame with a positive width. takePhoto then receives
     * oldTbitmap, and relase blanks and hides both surfaces.
     */
    protected boolean isOldT = false;
    // 是否显示画质选择框
    protected boolean isShowHeiTVSelect = false;
    protected boolean isPictureCameraView = false;
    /**
     * Set by setCancelEcho. When true the talk button toggles a two-way call on each click; when
     * false it works as hold-to-talk and its touch listeners handle press and release.
     */
    protected boolean cancelEcho = false;

    // 标示是否是C64s机器
    protected boolean isC64sView = false;
    /**
     * Set by isPowerDevice; message 23 draws the battery badge only when this is true.
     */
    protected boolean isPower = false;

    /**
     * Battery percent and charging flag parsed by isPowerInfo; both stay -1 until then, which
     * keeps message 23 from drawing. A status of 1 picks the charging icons.
     */
    private int powerValue = -1, powerStatus = -1;
    /**
     * Last zoom command from updateZoomMultiple; message 16 turns 21 to 24 into the matching
     * ZOOM_MULTIPLE and highlights its icon, while -1 or any other value highlights nothing.
     */
    private int zoomMulCmd = -1;
    /**
     * Battery icons by level, indexed 0 to 4 for 0-20, 21-40, 41-60, 61-80 and 81-100 percent;
     * powerIcon below is the charging set with the same indexing. For example 55 percent picks
     * index 2.
     */
    private int[] powerIconNo = {R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4,
            R.drawable.power5};
    private int[] powerIcon = {R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
            R.drawable.power_in5};

    // 标示是否是可以触摸一些功能的控件
    protected boolean isCanTouchViewControl = true;

    // 标示是否显示隐私模式
    protected boolean isShowPrivacy = false;

    // 标示是否是报警设备
    protected boolean isAlarmDevice = false;

    /**
     * Listen state saved when a two-way talk starts, so ending the talk can restore listening or
     * turn it off again; turning listen off by hand clears it.
     */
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
    /**
     * Human-detection flags. showHuman hides the badge unless isHuman and humanOpen are both true
     * and mPixelCurrent is false, and humanStatus chooses the animated icon over the static one.
     */
    protected boolean isHuman = false;
    // 判断是否打开了人体感应
    protected boolean humanOpen = false;
    // 判断人体感应的状态
    protected boolean humanStatus = false;
    // 是否是超清
    protected boolean isSupper = false;
    /**
     * Set by setQuilityText. changeLandQuilityTv asks for confirmation before choosing super
     * quality when this is false and before choosing qvga when it is true; showHuman also hides
     * the badge while it is true.
     */
    protected boolean mPixelCurrent = false;

    /**
     * OEM id from setQuilityText; for one specific id, super mode hides the qvga labels in both
     * orientations.
     */
    private String oemid = "";

    /**
     * Last decoded image frame, kept so a photo can be taken from it when isOldT is set.
     */
    private Bitmap oldTbitmap = null;

    /**
     * These fields point at the portrait or landscape copies depending on the last
     * changeLandViewId call, so handler updates change only the copies currently bound.
     */
    protected Button takeSpeakBtn, takeListenBtn, takeVideoBtn, takePhotoBtn,
            takePanBnt, takeSirenBtn,
            takeLightBtn, takeRedBtn;
    private Button cruiseBtn, picturesBtn;

    // 对讲按钮的高度
    protected int heightSpeakDialog = 0;

    /**
     * Display size of the video in portrait, set by the posted init runnable and by setVideoData;
     * switchVideoSecreen reuses it when leaving full screen.
     */
    protected int mVideoHeight, mVideoWidth;
    /**
     * Last frame width and height; a change triggers setViewSize and message 5, which labels sizes
     * with a height of 1080 or more as, for example, 1920x1080P.
     */
    protected int mVideoQulity, mVideoQulityHeight;

    /**
     * Position from updateC46sWatchPosition, handed to the pan panel and the pan dialog.
     */
    protected int privatePosition = 0;
    /**
     * Time of the last press on a talk button. In hold-to-talk mode a click within 1000 ms of it
     * shows a tip that the button has to be held.
     */
    private long touchSpeakBtnTime = 0L;
    // 记录是否是全景摄像机
    protected boolean isPan = false;

    /**
     * Mirrors whether the last infrared device list had any entries.
     */
    protected boolean haveRziDevList = false;
    protected TextView refrenTipTv;
    /**
     * Laser support flag from showLaser, handed to the pan panel together with the on state
     * isOpenLaser.
     */
    protected boolean isLaser = false;

    private ImageView play_monile_icon;

    private ImageView sub_icon;

    private ImageView loadingImage;

    /**
     * dispatchTouchEvent drops every touch for 1000 ms after this time stamp.
     */
    private long clickChnageTime;

    // 是否显示预置点页面
    private boolean isOpenPresetView;

    /**
     * Screen size in pixels, filled in by the (Context, String) constructor; it scales the video
     * size in setVideoData and the preset thumbnails.
     */
    protected int screenWidth, screenHeight;

    /**
     * Becomes true when the loading cover is removed; getPresetData does nothing before that.
     */
    boolean isLoaded;
    /**
     * Guards the one-time EnableLastOperateRecord calls made on the first frame; the record key is
     * did plus this class name.
     */
    boolean isFisher;

    /**
     * Built by the first setRziDevList call and only refreshed with each later list.
     */
    private DevControlAdapter mDevControlAdapter;

    /**
     * Quality confirm dialog, built by initQuilityTv at the end of onInitializeView; its callback
     * reapplies qvgaSwitchBackup.
     */
    private SwitchDialog mSwitchDialog;

    /**
     * Built once by createPedDialog and reused for every wrong-password prompt.
     */
    private Dialog reInputPwdDialog;// 填写密码的dialog

    protected View recordTimeView;// 视频录制的布局

    protected View shadowBottom;
    protected View topView;

    /**
     * Human-detection animation taken from the badge background; it is started and stopped inside
     * runOnUiThread.
     */
    private AnimationDrawable animationDrawable;

    private FisheyeC61SRenderer mFisheyeC61SRenderer;// C61S型号专用的

    private FisheyeRenderer mFisheyeRenderer;

    /**
     * Reboot progress tick, reset by startReboot and raised on the timer thread by
     * RebootTimerTask.
     */
    protected int SEARCHTIMES;
    /**
     * Tick count that stands for 100 percent; every constructor sets it to 60, matching the
     * progress bar maximum set in onInitializeView.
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
     * Also the scale used by updateVideoProgressTF, which multiplies fractions by 10000, so a
     * fraction of 0.25 becomes 2500.
     */
    private final int tf_progressMax = 10000;//进度条最大值

    private RelativeLayout yun_video_btn;

    /**云录制视频是否选择**/
    private DvConfig.VIDEO_CHOICE mVIDEO_CHOICE = DvConfig.VIDEO_CHOICE.VIDEO;
    /**云录制播放中，视频是否选中**/
    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.VIDEO;

    /**
     * Receives gesture messages from the three video surfaces; initMoveHandler builds it before
     * the surfaces are given it.
     */
    private Handler moveHandler;

    // 是否暂停状态
    private boolean pauseFlag;
    private RelativeLayout tf_video_btn;
    private ImageView tf_info_land_top_back;
    private View tf_info_layout;
    private View tf_info_layout_land;

    protected View recordIcon;
    private RelativeLayout openYunTipView;

    /**
     * Signal level and operator codes from update4GStatus, read by message 42; they start as the
     * strings 0 and 1.
     */
    private String signl = "0";
    private String operator = "1";

    // 动画
    private Animation flashAnimation;

    /**
     * Main message handler, built in each constructor. Most interface methods post to it so widget
     * changes run on its Looper thread.
     */
    protected Handler mHandler;
    /**
     * qvgaSwitch is the quality currently shown; qvgaSwitchBackup holds the one last asked for, so
     * the confirm dialog callback can apply it later with needConfirm false.
     */
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
    /**
     * Screen position of the guide hand taken once in initGuideView; moveGuideHand measures each
     * move from it because translation is relative to the hand's layout position, not its current
     * one.
     */
    int[] position2 = new int[2];
    /**
     * Buttons the guide still has to point at, filled in button-bar order and consumed from the
     * front by each next tap.
     */
    ArrayList<View> guideList = new ArrayList<>();

    private ImageView fullscreenBtn;

    private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;// 视频的变焦

    private RelativeLayout dv_layout, dv_layout_land;

    /**
     * Extra device channels loaded by dvAccessShow. Each map holds dv_access_id, dv_access_name
     * and dv_access_type, and the widget builders add dv_access_view, dv_access_view_land and
     * dv_access_view_state.
     */
    private ArrayList<HashMap<String, Object>> dvAccessList;

    private HorizontalListView devContolView;

    /**
     * Constructor context; it is cast to Activity for runOnUiThread, so this view has to be built
     * with an Activity context.
     */
    Context context;
    /**
     * Device id, set by the (Context, String) constructor or by setUid; it keys the video
     * background, the preset list, the permission check and the cloud status listener.
     */
    private String did;

    /**
     * Each handler message code has its value at its declaration, and no two codes share one. Some
     * cases in the handlers match the bare numbers, so a value changed here must be changed in its
     * case label too, or that message stops being handled.
     */
    private final int MHANDLER_MISS_LOADINGVIEW = 1;
    private final int MHANDLER_UPDATE_CAMERANAME = 2;
    private final int MHANDLER_UPDATE_CAMERASPEED = 3;
    private final int MHANDLER_UPDATE_BABYVIEW = 4;
    private final int MHANDLER_UPDATE_QULITY_TIP = 5;
    private final int MHANDLER_UPDATE_ENVIROMENT_TIP = 7;
    private final int MHANDLER_UPDATE_QUILITY_TV = 8;
    private final int MHANDLER_UPDATE_CONTROL_SCOLLVIEW = 6;
    /**
     * arg1 and arg2 carry the new width and height of the video container; switchVideoSecreen
     * sends -1 for both, which is ViewGroup.LayoutParams.MATCH_PARENT.
     */
    protected final int MHANDLER_UPDATE_VIDEOSIZE = 11;// 设置比例
    private final int MHANDLER_UPDATE_PANDIALOG = 20;// 设置pan
    private final int MHANDLER_UPDATE_PWDDIALOG = 21;// 设置密码
    private final int MHANDLER_UPDATE_54CAMELAYOUT = 10;// 设置底部操作栏
    private final int MHANDLER_UPDATE_TAKEPIC_ANIMA = 12;// 拍照动画
    private final int MHANDLER_UPDATE_CALLBACK_TO_OTHER = 13;
    private final int MHANDLER_CREATE_PWDDIALOG = 14;// CreatePwdDialog
    private final int MHANDLER_CLOSE_34CONTROL = 15;// Pan Control
    private final int MHANDLER_CLOSE_34CONTROL_VIEW = 16;// Pan Control
    private final int MHANDLER_UPDATE_OLCCAMERA_VIEW = 17;// 显示老摄像头 buf
    /**
     * A tap that shows the overlay schedules this message after 4000 ms, and a tap that hides it
     * cancels the pending one.
     */
    private final int MHANDLER_ATUO_HIND_TIP = 18;// 自动隐藏tip
    private final int MHANDLER_UPDATE_VIEW_STATUS = 19;// 自动打开监听
    private final int MHANDLER_UPDATE_PRIVACY_VIEW_STATUS = 22;//隐私开启开关
    private final int MHANDLER_UPDATE_POWER_VIEW_STATUS = 23;//页面电量
    private final int MHANDLER_UPDATE_PRIVACY_VIEW = 24;//状态更新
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
    private final int MHANDLER_UPDATE_HUMAN = 36;
    private final int MHANDLER_UPDATE_LIGHT = 37;
    private final int MHANDLER_UPDATE_SIREN = 38;
    private final int MHANDLER_MISS_LOADINGVIEW_GONE = 39;
    private final int MHANDLER_UPDATE_CAMERA_STATUS = 40;
    private final int MHANDLER_UPDATE_VIEW_LISTEN_STATUS = 41;
    private final int MHANDLER_UPDATE_SINGLE = 42;
    private final int MHANDLER_UPDATE_RED = 43;
    private final int MHANDLER_SHOW_PUSH_CONTENT = 44;
    private final int MHANDLER_SHOW_VIDEO_CHOICE = 45;
    private final int MHANDLER_VIDEO_PLAY_CURRENT = 46;
    /**
     * arg1 is the played position and arg2 the available position, both on the 0 to 10000 scale.
     */
    private final int MHANDLER_UPDATE_PROGRESS_BAR_TF = 47;
    private final int MHANDLER_CLOUD_RENEW = 48;
    /**
     * obj is an Integer state: 0 shows the refresh spinner without a tip, 1 adds the uploading tip
     * and 2 the upload-failed tip.
     */
    private final int MHANDLER_RESET_YUN_LOADING_VIE = 49;


    /**
     * Ticks once per second after startReboot schedules it with a 1000 ms period, so the bar fills
     * in about a minute.
     */
    class RebootTimerTask extends TimerTask {
        @Override
        public void run() {
            // The count is raised on the timer thread. The posted runnable uses the value
            // captured here, so a late runnable still shows its own tick.
            final int times = ++SEARCHTIMES;
            ((Activity) context).runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    // Ticks 1 to 60 drive the bar, and the label shows the tick count as a
                    // percentage of SEARCHTIMES_SUM, e.g. tick 30 shows "50%".
                    if (times <= 60) {
                        imib_progress_progress.setProgress(times);
                        imib_progress_tv2.setText(times * 100 / SEARCHTIMES_SUM + "%");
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
     * One Timer per view; startReboot schedules a new task on it each time and stopReboot cancels
     * only the task, so the timer stays usable until releaseReboot cancels it.
     */
    protected Timer rebootTimer;
    private RebootTimerTask mRebootTimerTask;

    /**
     * Layout-inflation constructor. The handler is created before anything can post to it; did
     * stays null until setUid supplies it, and the screen size fields stay 0.
     */
    public DvMsgPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switch below matches some codes by their literal values, and each numbered case
        // must stay equal to the value at that code's declaration.
	/**
	 * 刷画面
	 */
	mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Sent 100 ms after a frame arrives while loading. It brings back the plain surface if
			// it is hidden, hides the panorama and multi-view surfaces with their buttons, and
			// lets message 39 remove the cover another 200 ms later.
			case MHANDLER_MISS_LOADINGVIEW:
				if (!videoSurfaceView.isShown()) {
					videoSurfaceView.setVisibility(View.VISIBLE);
					mPanoramaView.setVisibility(View.GONE);
					myPictureCameraSurface.setVisibility(View.GONE);
					cruiseBtn.setVisibility(View.GONE);
					picturesBtn.setVisibility(View.GONE);
				}
				mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
				break;
			// Cases 46 and 45 redraw the source tabs from fields that videoCurrentView and
			// canSelectVideoType set before posting.
			case 46: // MHANDLER_VIDEO_PLAY_CURRENT
				videoPlayCurrentView();
				break;
			case 45: // MHANDLER_SHOW_VIDEO_CHOICE
				videoChoice();
				break;
			case 43: // MHANDLER_UPDATE_RED
				// obj must be a Boolean; unboxing a null obj here throws NullPointerException, and
				// the same holds for every Boolean case below.
				takeRedBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
				break;
			case 42: // MHANDLER_UPDATE_SINGLE
				// Both widgets are checked for null before use; the operator row is made visible
				// before its icon and text change.
				if (play_monile_icon!=null && play_monile_opetator!=null){
					if (rl_operator!=null){rl_operator.setVisibility(View.VISIBLE);}
					// Signal codes 0 to 5 pick the matching bar icon and any other code falls back
					// to the empty one, so a code of 7 shows the same icon as 0.
					if(signl.equals("0")){
						play_monile_icon.setImageResource(R.drawable.fg_icon0);
					}else if(signl.equals("1")){
						play_monile_icon.setImageResource(R.drawable.fg_icon1);
					}else if(signl.equals("2")){
						play_monile_icon.setImageResource(R.drawable.fg_icon2);
					}else if(signl.equals("3")){
						play_monile_icon.setImageResource(R.drawable.fg_icon3);
					}else if(signl.equals("4")){
						play_monile_icon.setImageResource(R.drawable.fg_icon4);
					}else if(signl.equals("5")){
						play_monile_icon.setImageResource(R.drawable.fg_icon5);
					}else{//默认显示没有信号
						play_monile_icon.setImageResource(R.drawable.fg_icon0);
					}
					// Operator codes 1, 2 and 3 pick one of three operator names and 99 picks the
					// no-operator text; any other code leaves the previous text in place.
					if(operator.equals("1")){
						play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_mobile));
					}else if(operator.equals("2")){
						play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_unicom));
					}else if(operator.equals("3")){
						play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_telecom));
					}else {
						if (operator.equals("99")) {
							play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_nomobile));
						}
					}
				}

				break;
			case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
				// Every frame that arrives while loading posts message 1, so several 39s can queue
				// up. The isLoading check lets only the first one end loading, restart listening
				// through message 19, start the guide and mark the view loaded.
				if (isLoading()) {
					loadingStop();
					isLiving = true;
					oldSelectIndex = selectIndex;
					mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
					// The guide runs after the cover is gone, so the buttons it measures are
					// already on screen.
					initGuideView();
					isLoaded=true;
				}
				break;
			case 40: // MHANDLER_UPDATE_CAMERA_STATUS
				// Only status 20 shows the status line under the spinner; other values are
				// ignored.
				if (((int)msg.arg1)==20){
					updateLoadingState();
				}
				break;
			case 38: // MHANDLER_UPDATE_SIREN
				takeSirenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
				break;
			case 37: // MHANDLER_UPDATE_LIGHT
				takeLightBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
				break;
			case 36: // MHANDLER_UPDATE_HUMAN
				// The human badge is refreshed only while the speed label, and so the overlay, is
				// shown.
				if (speedTv.isShown()) {
					showHuman(true);
				}
				break;
			case 31: // MHANDLER_UPDATE_LASER_BUTTON
				updatePanView();
				break;
			case 30: // MHANDLER_UPDATE_LIGHT_VIEW
				// This case can only hide the light button; a true value leaves it as it is, so
				// showing it is left to messages 10 and 37.
				if (takeLightBtn.getVisibility() == View.VISIBLE) {
					if (!(Boolean) msg.obj) {
						takeLightBtn.setVisibility(View.GONE);
					}
				}
				break;
			case 29: // MHANDLER_UPDATE_SPEAK_BUTTON_IC
				Drawable d = null;
				// The talk icon follows cancelEcho: one drawable for two-way mode, another for
				// hold-to-talk.
				if (cancelEcho) {
					d = getResources().getDrawable(
							R.drawable.cameraplay_speak);
				} else {
					d = getResources().getDrawable(
							R.drawable.cameraplay_speak_type2);
				}
				Button btn = (Button) findViewById(R.id.take_speak_btn);
				btn.setCompoundDrawablesWithIntrinsicBounds(null, d, null,
						null);
				break;
			case 28: // MHANDLER_UPDATE_YUN_VIEW
				View view = findViewById(R.id.yun_btn);
				view.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
				break;
			case 48: // MHANDLER_CLOUD_RENEW
				// True shows the cloud-renewal tip layer, false hides it.
				if ((Boolean) msg.obj){
					openYunTipView.setVisibility(View.VISIBLE);
				}else {
					openYunTipView.setVisibility(View.GONE);
				}
				break;
			case 49: // MHANDLER_RESET_YUN_LOADING_VIE
				// The Integer comes from resetLoadingYunView; 0, 1 and 2 are handled, and any
				// other value leaves the cloud loading views as they are.
				int state = (Integer) msg.obj;
				if (state == 0) {
					findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
					refrenTipTv.setVisibility(View.GONE);
					findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
				} else if (state == 1) {
					findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
					findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
					refrenTipTv.setVisibility(View.VISIBLE);
					refrenTipTv.setText(getResources().getString(com.common.R.string.video_uploading));
				} else if (state == 2) {
					findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
					findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
					refrenTipTv.setVisibility(View.VISIBLE);
					refrenTipTv.setText(getResources().getString(com.common.R.string.video_upload_fail));
				}
				break;
			case 27: // MHANDLER_UPDATE_TFCARD_VIEW
				View view2 = findViewById(R.id.tfcard_btn);
				view2.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
				break;
			case 26: // MHANDLER_UPDATE_MIC_VIEW
				// After the mic button changes, layout code 4 drops to 2 and hides the guide once
				// both listen and talk are gone. Only this case makes that check, so the drop
				// happens when the mic message is the later of the two.
				takeListenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE
						: View.GONE);
				if (is54CameraView == 4) {
					if(takeListenBtn.getVisibility() == View.GONE && takeSpeakBtn.getVisibility() == View.GONE){
						is54CameraView = 2;
						guideView.setVisibility(View.GONE);
					}
				}
				break;
			case MHANDLER_UPDATE_HRON_VIEW:
				// The talk button and its backing view always change together.
				takeSpeakBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE
						: View.GONE);
				takeSpeakBtnView.setVisibility((Boolean) msg.obj ? View.VISIBLE
						: View.GONE);
				break;
			case 44: // MHANDLER_SHOW_PUSH_CONTENT
				// The map comes from setContent with keys name, date and content; the name fills
				// both the content title and the top title.
				HashMap<String ,String > hashMap=(HashMap<String ,String >)msg.obj;
				content_name.setText(hashMap.get("name"));
				content_time.setText(hashMap.get("date"));
				content_content.setText(hashMap.get("content"));
				titleTv.setText(hashMap.get("name"));
				break;
			case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
				// The privacy cover is forced off unless isC64sView is set; this case only ever
				// hides it.
				if (!isC64sView) {
					privacyView.setVisibility(View.GONE);
				}
				break;
			case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
				// Stores the flag so the pan UI can show it, then shows or hides the black privacy
				// cover.
				isShowPrivacy = (Boolean) msg.obj;
				privacyView.setVisibility(isShowPrivacy ? View.VISIBLE
						: View.GONE);
				privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
				break;
			case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
				// Nothing is drawn unless the device reports power and the value is 0 to 100, so
				// the initial -1 keeps the badge hidden.
				if (isPower && powerValue >= 0 &&powerValue <= 100) {
					power_layout.setVisibility(View.VISIBLE);
					// Charging shows the plug image and the charging icon set, otherwise the plain
					// set is used. For example 73 percent while not charging picks powerIconNo[3]
					// and the text " 73%".
					if (powerStatus == 1) {
						camera_power_in.setVisibility(View.VISIBLE);
						if (powerValue >= 0 && powerValue <= 20) {
							Drawable drawa = getResources().getDrawable(
									powerIcon[0]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						} else if (powerValue >= 21 && powerValue <= 40) {
							Drawable drawa = getResources().getDrawable(
									powerIcon[1]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						} else if (powerValue >= 41 && powerValue <= 60) {
							Drawable drawa = getResources().getDrawable(
									powerIcon[2]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						} else if (powerValue >= 61 && powerValue <= 80) {
							Drawable drawa = getResources().getDrawable(
									powerIcon[3]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						} else if (powerValue >= 81 && powerValue <= 100) {
							Drawable drawa = getResources().getDrawable(
									powerIcon[4]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						}
						camera_power.setText(" " + powerValue + "%");
					} else {
						camera_power_in.setVisibility(View.GONE);
						if (powerValue >= 0 && powerValue <= 20) {
							Drawable drawa = getResources().getDrawable(
									powerIconNo[0]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						} else if (powerValue >= 21 && powerValue <= 40) {
							Drawable drawa = getResources().getDrawable(
									powerIconNo[1]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						} else if (powerValue >= 41 && powerValue <= 60) {
							Drawable drawa = getResources().getDrawable(
									powerIconNo[2]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						} else if (powerValue >= 61 && powerValue <= 80) {
							Drawable drawa = getResources().getDrawable(
									powerIconNo[3]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						} else if (powerValue >= 81 && powerValue <= 100) {
							Drawable drawa = getResources().getDrawable(
									powerIconNo[4]);
							camera_power.setCompoundDrawablesWithIntrinsicBounds(
									drawa, null, null, null);
						}
						camera_power.setText(" " + powerValue + "%");
					}
				}
				break;
			case 33: // MHANDLER_UPDATE_SHARE_CAMERA
				camera_share.setVisibility((Boolean) msg.obj ? View.VISIBLE
						: View.GONE);
				break;
			case MHANDLER_UPDATE_TAKEPIC_ANIMA:
				// Photo flash: the overlay fades from 0 to 0.5 alpha over 500 ms and
				// animationLinstenr hides it again at the end. The animation is built once and
				// reused for later photos.
				takePicAnimation.setVisibility(View.VISIBLE);
				if (flashAnimation == null) {
					flashAnimation = new AlphaAnimation(0f, 0.5f);
					flashAnimation.setAnimationListener(new animationLinstenr(
							takePicAnimation));
					flashAnimation.setDuration(500);
					flashAnimation.setRepeatCount(0);
				}
				takePicAnimation.startAnimation(flashAnimation);
				break;
			case MHANDLER_UPDATE_CAMERANAME:
				// The camera name arrives as a String in obj.
				titleTv.setText((String) msg.obj);
				titleTv.setVisibility(View.VISIBLE);
				break;
			case MHANDLER_UPDATE_CAMERASPEED:
				// Speed text is updated only while it is visible, with KB/s appended, so a hidden
				// label keeps its last value.
				if (speedTv.isShown()) {
					speedTv.setText((String) msg.obj + "KB/s");
				}
				break;
			case MHANDLER_UPDATE_BABYVIEW:
				// Black background for the environment panel, which obj shows or hides.
				environmentView.setBackgroundResource(R.color.black);
				environmentView
						.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
				break;
			case MHANDLER_UPDATE_QULITY_TIP:
				boolean isPlaying = false;
				// In full screen the visibility of the landscape back button stands for whether
				// the overlay is showing; in portrait the speed label does.
				if (isFullSecreen) {
					isPlaying = landView.findViewById(R.id.back_btn_land).isShown();
				} else {
					isPlaying = speedTv.isShown();
				}
				// The size label appears only for heights of at least 1080 while the overlay is
				// up. The text is written only for those heights, so after a drop to a lower
				// height the old text stays but is invisible.
				if (mVideoQulityHeight >= 1080 && isPlaying) {
					qulityTV.setVisibility(View.VISIBLE);
				} else {
					qulityTV.setVisibility(View.INVISIBLE);
				}
				if (mVideoQulityHeight >= 1080) {
					qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight
							+ "P");
				}
				break;
			case MHANDLER_UPDATE_QUILITY_TV:
				// For one specific oemid in super mode, the qvga labels in both orientations are
				// removed.
				if(oemid != null && oemid.toUpperCase().equals("ACEL")){
					if(isSupper){
						tv_qvga.setVisibility(View.GONE);
						tv_qvga2.setVisibility(View.GONE);
					}
				}
				// arg1 is the device quality type: 100 is super and only counts when isSupper is
				// set, 1 is qvga, 4 is lvga and anything else is vga. For example type 100 on a
				// device without super lands in vga.
				int qulity = msg.arg1;
				// With super supported its labels are shown, exactly one of the four labels in
				// each orientation gets the theme colour, and selectQTV and selectQTV3 show its
				// name.
				if (isSupper) {
					tv_qvga_super.setVisibility(View.VISIBLE);
					tv_qvga_super2.setVisibility(View.VISIBLE);
					if(qulity==100){
						tv_qvga_super.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_qvga.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV.setText(getResources().getString(
								com.common.R.string.qvga_super));
						tv_qvga_super2.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_qvga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga2.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV3.setText(getResources().getString(
								com.common.R.string.qvga_super));
						qvgaSwitch = QVGA_SWITCH.qvga_super;
					}
					else if (qulity == 1) {
						tv_qvga_super.setTextColor(getResources().getColor(
								R.color.white));
						tv_qvga.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_vga.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV.setText(getResources()
								.getString(com.common.R.string.qvga));// 横屏选择QVGA
						tv_qvga_super2.setTextColor(getResources().getColor(
								R.color.white));
						tv_qvga2.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_vga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga2.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV3.setText(getResources().getString(
								com.common.R.string.qvga));// 竖屏选择QVGA
						qvgaSwitch = QVGA_SWITCH.qvga;

					} else if (qulity == 4) {
						tv_qvga_super.setTextColor(getResources().getColor(
								R.color.white));
						tv_qvga.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						selectQTV.setText(getResources().getString(
								com.common.R.string.lvga));

						tv_qvga_super2.setTextColor(getResources().getColor(
								R.color.white));
						tv_qvga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga2.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						selectQTV3.setText(getResources().getString(
								com.common.R.string.lvga));// 切换默认选项
						qvgaSwitch = QVGA_SWITCH.lvga;
					} else {
						tv_qvga_super.setTextColor(getResources().getColor(
								R.color.white));
						tv_qvga.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_lvga.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV.setText(getResources()
								.getString(com.common.R.string.vga));

						tv_qvga_super2.setTextColor(getResources().getColor(
								R.color.white));
						tv_qvga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga2.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_lvga2.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV3.setText(getResources()
								.getString(com.common.R.string.vga));// 切换默认选项
						qvgaSwitch = QVGA_SWITCH.vga;
					}

				} else {
					// Without super those labels are removed and only qvga, vga and lvga take part
					// in the colouring.
					tv_qvga_super.setVisibility(View.GONE);
					tv_qvga_super2.setVisibility(View.GONE);
					if (qulity == 1) {
						tv_qvga.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_vga.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV.setText(getResources()
								.getString(com.common.R.string.qvga));
						tv_qvga2.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_vga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga2.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV3.setText(getResources()
								.getString(com.common.R.string.qvga));// 切换默认选项
						qvgaSwitch = QVGA_SWITCH.qvga;

					} else if (qulity == 4) {
						tv_qvga.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						selectQTV.setText(getResources().getString(
								com.common.R.string.lvga));

						tv_qvga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_lvga2.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						selectQTV3.setText(getResources().getString(
								com.common.R.string.lvga));// 切换默认选项
						qvgaSwitch = QVGA_SWITCH.lvga;
					} else {
						tv_qvga.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_lvga.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV.setText(getResources()
								.getString(com.common.R.string.vga));

						tv_qvga2.setTextColor(getResources().getColor(
								R.color.white));
						tv_vga2.setTextColor(getResources().getColor(
								R.color.theme_color_font));
						tv_lvga2.setTextColor(getResources().getColor(
								R.color.white));
						selectQTV3.setText(getResources()
								.getString(com.common.R.string.vga));// 切换默认选项
						qvgaSwitch = QVGA_SWITCH.vga;
					}
				}
				break;
			case 47: // MHANDLER_UPDATE_PROGRESS_BAR_TF
				// Both values use the 0 to 10000 scale, so a played fraction of 0.5 arrives as
				// 5000; the secondary bar marks how far a drag may seek.
				tf_progressBar.setProgress(msg.arg1);
				tf_progressBar.setSecondaryProgress(msg.arg2);
				// At 9900 or more, within one percent of the end, the button shows the pause icon.
				if (tf_progressBar.getProgress()>=9900) {
					tf_pause.setImageResource(R.drawable.ic_small_pause);
				}

				break;
			case MHANDLER_UPDATE_ENVIROMENT_TIP:
				// keys: 1 temperature, 2 humidity, 3 electric, 4 voice
				HashMap<Integer, Object> map = (HashMap<Integer, Object>) msg.obj;
				// Key 1 gets a degree sign appended; keys 2 and 3 must be Strings.
				temperatureTv.setText(map.get(1)
						+ "\u00b0C");
				humidityTv.setText((String) map
						.get(2));
				electriTv.setText((String) map
						.get(3));
				// Key 3 is parsed as an integer for the battery icon, so a non-numeric String
				// throws NumberFormatException; key 4 must be an Integer charging flag.
				setBabyIcon(
						Integer.valueOf((String) map
								.get(3)),
						(Integer) map.get(4));
				break;
			case MHANDLER_UPDATE_CONTROL_SCOLLVIEW:
				mControlScrollLayout.smoothScrollTo(0, 0);
				break;
			case MHANDLER_UPDATE_54CAMELAYOUT:
				// Light and siren are hidden first, so only codes 6, 7 and 1 bring them back;
				// isPan follows the pan button and also gates preset loading.
				takeLightBtn.setVisibility(View.GONE);
				takeSirenBtn.setVisibility(View.GONE);
				if (is54CameraView == 2) {
					takePanBnt.setVisibility(View.GONE);
					isPan = false;
					takeSpeakBtn.setVisibility(View.GONE);
					takeSpeakBtnView.setVisibility(View.GONE);
					takeListenBtn.setVisibility(View.GONE);
					guideView.setVisibility(View.GONE);
				} else if (is54CameraView == 5) {
					takePanBnt.setVisibility(View.VISIBLE);
					isPan = true;
					takeSpeakBtn.setVisibility(View.VISIBLE);
					takeSpeakBtnView.setVisibility(View.VISIBLE);
					takeListenBtn.setVisibility(View.VISIBLE);
				} else if (is54CameraView == 6) {
					takePanBnt.setVisibility(View.GONE);
					isPan = false;
					takeSpeakBtn.setVisibility(View.GONE);
					takeSpeakBtnView.setVisibility(View.GONE);
					takeListenBtn.setVisibility(View.VISIBLE);
					takeSirenBtn.setVisibility(View.VISIBLE);
					takeLightBtn.setVisibility(View.VISIBLE);
				} else if (is54CameraView == 7) {
					takePanBnt.setVisibility(View.GONE);
					isPan = false;
					takeSpeakBtn.setVisibility(View.VISIBLE);
					takeSpeakBtnView.setVisibility(View.VISIBLE);
					takeListenBtn.setVisibility(View.VISIBLE);
					takeLightBtn.setVisibility(View.VISIBLE);
					takeSirenBtn.setVisibility(View.VISIBLE);
				} else if (is54CameraView == 3) {
					takePanBnt.setVisibility(View.VISIBLE);
					isPan = true;
					takeSpeakBtn.setVisibility(View.GONE);
					takeSpeakBtnView.setVisibility(View.GONE);
					takeListenBtn.setVisibility(View.GONE);
				} else if (is54CameraView == 1) {

					takePanBnt.setVisibility(View.VISIBLE);
					isPan = true;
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
				}
				break;
			case MHANDLER_UPDATE_VIDEOSIZE:
				// dialogMaginTop is measured only while it is below 100, so the first resize after
				// layout fixes it.
				if (dialogMaginTop<100) {
					dialogMaginTop = videoView.getHeight() + topView.getBottom();
				}
				LogTools.debug("play",
						"view video：mHandler MHANDLER_UPDATE_VIDEOSIZE -------video---------W="
								+ msg.arg1 + ", H=" + msg.arg2);
				DualauthenticationCom.setDvBackGround(getContext(),did,videoView);//设置视频加载前显示的图片
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView
						.getLayoutParams();
				// arg2 sets the container height and arg1 and arg2 set the video parent size; -1
				// for both, as sent on entering full screen, means MATCH_PARENT.
				params.height = msg.arg2;
				videoView.setLayoutParams(params);

				ViewGroup.LayoutParams params2 = video_father
						.getLayoutParams();
				params2.width = msg.arg1;
				params2.height = msg.arg2;
				video_father.setLayoutParams(params2);
				// Clearing the background drops any old image frame, and the scroll message puts
				// the controls back at the top.
				videoSurfaceView.setBackgroundDrawable(null);
				mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
				break;

			case MHANDLER_UPDATE_PANDIALOG:
				// Refreshes whichever pan UI is open and the preset strip.
				notifyPanDialog();
				notifyPanView();
				updatePresetView(did);
				break;
			case MHANDLER_UPDATE_PWDDIALOG:
				showWrongPwdDialog((Boolean)msg.obj);
				break;
			case MHANDLER_CREATE_PWDDIALOG:
				// Sent from onAttachedToWindow once the width is known: both button scroll rows
				// get the view width as their minimum, and the password dialog is built ahead of
				// any wrong-password message.
				findViewById(R.id.control_hscrollview)
						.setMinimumWidth(getWidth());
				if (landView != null) {
					landView.findViewById(R.id.ll_hscrollview).setMinimumWidth(
							getWidth());
				}
				createPedDialog();
				break;
			case MHANDLER_CLOSE_34CONTROL:
				// Second half of a zoom or focus click, sent 500 ms after the first command with
				// arg2 0.
				mActivity.controlC34(msg.arg1, msg.arg2);
				break;
			case MHANDLER_CLOSE_34CONTROL_VIEW:
				// The control column shows if any of the three capabilities is set. With stepped
				// zoom the new control set is used and zoomMulCmd highlights the current level;
				// otherwise the old set shows the focus and zoom buttons on their own.
				landView.findViewById(R.id.c34_control).setVisibility(
						isCameraFocusView || isCameraEnlargeView
								|| isCameraZoomMul ? View.VISIBLE : View.GONE);
				if (isCameraZoomMul) {
					landView.findViewById(R.id.c34_control_left_old)
							.setVisibility(View.GONE);
					landView.findViewById(R.id.c34_control_right_old)
							.setVisibility(View.GONE);

					if (isCameraFocusView || isCameraEnlargeView) {
						landView.findViewById(R.id.c34_control_left_new)
								.setVisibility(View.VISIBLE);
					} else
						landView.findViewById(R.id.c34_control_left_new)
								.setVisibility(View.GONE);

					landView.findViewById(R.id.zoom_icon).setVisibility(
							isCameraEnlargeView ? View.VISIBLE : View.GONE);
					landView.findViewById(R.id.no_zoom_icon).setVisibility(
							isCameraEnlargeView ? View.VISIBLE : View.GONE);
					landView.findViewById(R.id.focus_icon).setVisibility(
							isCameraFocusView ? View.VISIBLE : View.GONE);
					landView.findViewById(R.id.no_focus_icon).setVisibility(
							isCameraFocusView ? View.VISIBLE : View.GONE);

					landView.findViewById(R.id.c34_control_right_new)
							.setVisibility(View.VISIBLE);
					landView.findViewById(R.id.zoom4_icon).setVisibility(
							isCameraZoomMul ? View.VISIBLE : View.GONE);
					landView.findViewById(R.id.zoom3_icon).setVisibility(
							isCameraZoomMul ? View.VISIBLE : View.GONE);
					landView.findViewById(R.id.zoom2_icon).setVisibility(
							isCameraZoomMul ? View.VISIBLE : View.GONE);
					landView.findViewById(R.id.zoom1_icon).setVisibility(
							isCameraZoomMul ? View.VISIBLE : View.GONE);
					// Only 21 to 24 are mapped; for example 23 selects threeMul and marks the 3x
					// icon as pressed. The other icons are not reset in this case.
					if (zoomMulCmd == 24) {
						zoomMultiple = ZOOM_MULTIPLE.fourMul;
						((ImageView) landView.findViewById(R.id.zoom4_icon))
								.setImageResource(R.drawable.zoom_4x_down);
					} else if (zoomMulCmd == 23) {
						zoomMultiple = ZOOM_MULTIPLE.threeMul;
						((ImageView) landView.findViewById(R.id.zoom3_icon))
								.setImageResource(R.drawable.zoom_3x_down);
					} else if (zoomMulCmd == 22) {
						zoomMultiple = ZOOM_MULTIPLE.twoMul;
						((ImageView) landView.findViewById(R.id.zoom2_icon))
								.setImageResource(R.drawable.zoom_2x_down);
					} else if (zoomMulCmd == 21) {
						zoomMultiple = ZOOM_MULTIPLE.oneMul;
						((ImageView) landView.findViewById(R.id.zoom1_icon))
								.setImageResource(R.drawable.zoom_1x_down);
					}
				} else {
					landView.findViewById(R.id.c34_control_left_new)
							.setVisibility(View.GONE);
					landView.findViewById(R.id.c34_control_right_new)
							.setVisibility(View.GONE);

					if (isCameraFocusView) {
						landView.findViewById(R.id.c34_control_left_old)
								.setVisibility(View.VISIBLE);
					} else {
						landView.findViewById(R.id.c34_control_left_old)
								.setVisibility(View.GONE);
					}
					landView.findViewById(R.id.focus_icon_old).setVisibility(
							isCameraFocusView ? View.VISIBLE : View.GONE);
					landView.findViewById(R.id.no_focus_icon_old)
							.setVisibility(
									isCameraFocusView ? View.VISIBLE
											: View.GONE);
					if (isCameraEnlargeView) {
						landView.findViewById(R.id.c34_control_right_old)
								.setVisibility(View.VISIBLE);
					} else {
						landView.findViewById(R.id.c34_control_right_old)
								.setVisibility(View.GONE);
					}

					landView.findViewById(R.id.zoom_icon_old).setVisibility(
							isCameraEnlargeView ? View.VISIBLE : View.GONE);
					landView.findViewById(R.id.no_zoom_icon_old)
							.setVisibility(
									isCameraEnlargeView ? View.VISIBLE
											: View.GONE);
				}
				break;
			case MHANDLER_UPDATE_OLCCAMERA_VIEW:
				// obj is the BitmapDrawable that setVideoData built from an image frame.
				videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
				break;
			case MHANDLER_ATUO_HIND_TIP:
				// Hides the overlay in the current orientation once the 4 second delay has passed.
				showVideoViewTips(isFullSecreen, false);
				break;
			case MHANDLER_UPDATE_VIEW_STATUS:
				// Restarts listening when the listen button is visible and selected. The animation
				// cast is guarded because the background may be another drawable type, and
				// takeListen still runs if the cast fails.
				if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
					listenIcon.setVisibility(View.VISIBLE);
					try {
						AnimationDrawable anim = (AnimationDrawable) listenIcon
								.getBackground();
						anim.start();
					} catch (Exception e) {
					}
					mActivity.takeListen(true);
				}
				break;
			case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
				if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
					listenIcon.setVisibility(View.VISIBLE);
					try {
						AnimationDrawable anim = (AnimationDrawable) listenIcon
								.getBackground();
						anim.start();
					} catch (Exception e) {
					}
					mActivity.takeListen(true);
				}
				break;
			default:
				break;
			}
		}

	};
        // Timer and tick constants are set after the handler; SEARCHTIMES_SUM is final, so every
        // constructor has to assign it.
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        // Applies the saved app language before any strings are read.
        LocaleUtils.initLan(context);
        this.context = context;
    }

	/**
	 * Styled inflation constructor; it sets up the same state as the two-argument one, with its
	 * own handler for the same message codes in a different order and without a default branch, so
	 * unknown codes are ignored here too.
	 */
	public DvMsgPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// For handler ids from 22 to 49 the switch below uses the numbers as literals, with the
		// field name beside each. Change a value at its declaration only together with its
		// literal case.
		// Built with the no-argument Handler, so it is bound to the Looper of the constructing
		// thread. Construct this view on the main thread so the view updates below run there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				// Same first loading step: reveal the plain surface and schedule the cover removal
				// 200 ms later.
				case MHANDLER_MISS_LOADINGVIEW:
					if(!videoSurfaceView.isShown()){
						videoSurfaceView.setVisibility(View.VISIBLE);
						mPanoramaView.setVisibility(View.GONE);
						myPictureCameraSurface.setVisibility(View.GONE);
						cruiseBtn.setVisibility(View.GONE);
						picturesBtn.setVisibility(View.GONE);
					}
					mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE,200);
					break;
					
				// Ends loading only once, because repeated message 1 posts queue repeated 39s.
				case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
					if (isLoading()) {
						loadingStop();
						isLiving = true;
						oldSelectIndex = selectIndex;
						mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
						initGuideView();
						isLoaded=true;
					}
					break;
				case MHANDLER_UPDATE_CAMERANAME:
					/** 更新摄像头名称 */
					titleTv.setText((String) msg.obj);
					titleTv.setVisibility(View.VISIBLE);
					break;
				case MHANDLER_UPDATE_CAMERASPEED:
					/** 更新摄像头展示速度 */
					if (speedTv.isShown()) {
						String speedString = (String) msg.obj;
						speedTv.setText(speedString + "KB/s");
					}
					break;
				case MHANDLER_UPDATE_BABYVIEW:
					/** 更新宝宝展示设置*/
					environmentView.setBackgroundResource(R.color.black);
					environmentView.setVisibility(((Boolean) msg.obj)?View.VISIBLE:View.GONE);
						break;
				case MHANDLER_CLOSE_34CONTROL:
					mActivity.controlC34(msg.arg1, msg.arg2);
					break;
				// Landscape zoom and focus controls follow the same rules as in the two-argument
				// constructor's handler.
				case MHANDLER_CLOSE_34CONTROL_VIEW:
					landView.findViewById(R.id.c34_control).setVisibility(
							(isCameraFocusView || isCameraEnlargeView||isCameraZoomMul) ? View.VISIBLE
									: View.GONE);
					if(isCameraZoomMul){//支持插值
						landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
						landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
						
						if(!isCameraFocusView&&!isCameraEnlargeView){
							landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
						}else{
							landView.findViewById(R.id.c34_control_left_new).setVisibility(View.VISIBLE);
						}
						landView.findViewById(R.id.zoom_icon).setVisibility(
								isCameraEnlargeView ? View.VISIBLE : View.GONE);
						landView.findViewById(R.id.no_zoom_icon).setVisibility(
								 isCameraEnlargeView ? View.VISIBLE : View.GONE);
						landView.findViewById(R.id.focus_icon).setVisibility(
								isCameraFocusView ? View.VISIBLE : View.GONE);
						landView.findViewById(R.id.no_focus_icon).setVisibility(
								isCameraFocusView ? View.VISIBLE : View.GONE);
						
						landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
						landView.findViewById(R.id.zoom4_icon).setVisibility(isCameraZoomMul? View.VISIBLE : View.GONE);
						landView.findViewById(R.id.zoom3_icon).setVisibility(isCameraZoomMul? View.VISIBLE : View.GONE);
						landView.findViewById(R.id.zoom2_icon).setVisibility(isCameraZoomMul? View.VISIBLE : View.GONE);
						landView.findViewById(R.id.zoom1_icon).setVisibility(isCameraZoomMul? View.VISIBLE : View.GONE);
						
						// zoomMulCmd 21 to 24 map to oneMul to fourMul; any other value leaves
						// zoomMultiple unchanged.
						if(zoomMulCmd==24){
							zoomMultiple=ZOOM_MULTIPLE.fourMul;//4倍
							((ImageView)landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
						}else if(zoomMulCmd==23){
							zoomMultiple=ZOOM_MULTIPLE.threeMul;//3倍
							((ImageView)landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
						}else if(zoomMulCmd==22){
							zoomMultiple=ZOOM_MULTIPLE.twoMul;//2倍
							((ImageView)landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
						}else if(zoomMulCmd==21){
							zoomMultiple=ZOOM_MULTIPLE.oneMul;//1倍
							((ImageView)landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
						}

					}else{//不支持
						landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
						landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
						
						if (isCameraFocusView) {// 设置焦距按钮
							landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
						} else {
							landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
						}
						landView.findViewById(R.id.focus_icon_old).setVisibility(
								isCameraFocusView ? View.VISIBLE : View.GONE);
						landView.findViewById(R.id.no_focus_icon_old).setVisibility(
								isCameraFocusView ? View.VISIBLE : View.GONE);

						if (isCameraEnlargeView) {// 这两个按钮一起显示隐藏
							landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
						} else {
							landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
						}
						landView.findViewById(R.id.zoom_icon_old).setVisibility(
								isCameraEnlargeView ? View.VISIBLE : View.GONE);
						landView.findViewById(R.id.no_zoom_icon_old).setVisibility(
								isCameraEnlargeView ? View.VISIBLE : View.GONE);
					}

					break;
				case MHANDLER_UPDATE_CONTROL_SCOLLVIEW:
					mControlScrollLayout.smoothScrollTo(0, 0);
					break;
				case MHANDLER_UPDATE_QULITY_TIP:
					// Single-expression form of the overlay test: landscape back button in full
					// screen, speed label in portrait.
					boolean lvisShown = isFullSecreen ? landView.findViewById(
							R.id.back_btn_land).isShown()
							: speedTv.isShown();

					if (mVideoQulityHeight >= 1080 && lvisShown) {
						qulityTV.setVisibility(View.VISIBLE);
					} else {
						qulityTV.setVisibility(View.INVISIBLE);
					}

					if (mVideoQulityHeight >= 1080) {
						qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight
								+ "P");
					}
				
					break;
				case MHANDLER_UPDATE_ENVIROMENT_TIP:
					/** 更新宝宝环境显示*/
					HashMap<Integer, Object> enviromentMap = (HashMap<Integer, Object>) msg.obj;
					// Map keys 1 to 4 come from setBaby.
					temperatureTv.setText(enviromentMap.get(1) + "°C");
					humidityTv.setText((String) enviromentMap.get(2));
					electriTv.setText((String) enviromentMap.get(3));
					setBabyIcon(Integer.valueOf((String) enviromentMap.get(3)),
							(Integer) enviromentMap.get(4));
					break;

				case MHANDLER_UPDATE_QUILITY_TV:
					// The oemid check comes first, so for that id in super mode the qvga labels
					// are hidden before the colours change.
					if (oemid != null
							&& oemid.toUpperCase().equals("ACEL")&&isSupper) {
						tv_qvga.setVisibility(View.GONE);
						tv_qvga2.setVisibility(View.GONE);
					}
					
					// Same mapping: 100 super, 1 qvga, 4 lvga, anything else vga.
					int quality = msg.arg1;
					
					if(isSupper){
						tv_qvga_super.setVisibility(View.VISIBLE);
						tv_qvga_super2.setVisibility(View.VISIBLE);
						if (quality == 100) {//如果是在super画质
							tv_qvga_super.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_qvga.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga.setTextColor(getResources().getColor(R.color.white));
							tv_lvga.setTextColor(getResources().getColor(R.color.white));
							selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
							
							tv_qvga_super2.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_qvga2.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga2.setTextColor(getResources().getColor(R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(R.color.white));
							selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
							qvgaSwitch=QVGA_SWITCH.qvga_super;
						}else if(quality==1){
							tv_qvga_super.setTextColor(getResources().getColor(
									R.color.white));
							tv_qvga.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_vga.setTextColor(getResources().getColor(R.color.white));
							tv_lvga.setTextColor(getResources().getColor(R.color.white));
							selectQTV.setText(getResources().getString(com.common.R.string.qvga));
							
							tv_qvga_super2.setTextColor(getResources().getColor(
									R.color.white));
							tv_qvga2.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_vga2.setTextColor(getResources().getColor(R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(R.color.white));
							selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
							qvgaSwitch=QVGA_SWITCH.qvga;
						}else if(quality == 4){//如果是在lvga画质
							tv_qvga_super.setTextColor(getResources().getColor(
									R.color.white));
							tv_qvga.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga.setTextColor(getResources().getColor(
									R.color.white));
							tv_lvga.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							selectQTV.setText(getResources().getString(com.common.R.string.lvga));
							
							tv_qvga_super2.setTextColor(getResources().getColor(
									R.color.white));
							tv_qvga2.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga2.setTextColor(getResources().getColor(
									R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
							qvgaSwitch=QVGA_SWITCH.lvga;
						} else {// 其它非super画质
							tv_qvga_super.setTextColor(getResources().getColor(
									R.color.white));
							tv_qvga.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_lvga.setTextColor(getResources().getColor(
									R.color.white));
							selectQTV.setText(getResources().getString(com.common.R.string.vga));
							
							tv_qvga_super2.setTextColor(getResources().getColor(
									R.color.white));
							tv_qvga2.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga2.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_lvga2.setTextColor(getResources().getColor(
									R.color.white));
							selectQTV3.setText(getResources().getString(com.common.R.string.vga));
							qvgaSwitch=QVGA_SWITCH.vga;
						}
					}else{//不支持super画质
						tv_qvga_super.setVisibility(View.GONE);
						tv_qvga_super2.setVisibility(View.GONE);
						if(quality==1){//如果是在qvga画质
							tv_qvga.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_vga.setTextColor(getResources().getColor(
									R.color.white));
							tv_lvga.setTextColor(getResources().getColor(
									R.color.white));
							selectQTV.setText(getResources().getString(com.common.R.string.qvga));
							
							tv_qvga2.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_vga2.setTextColor(getResources().getColor(
									R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(
									R.color.white));
							selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
							qvgaSwitch=QVGA_SWITCH.qvga;
						}else if(quality == 4){//如果是在lvga画质
							tv_qvga.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga.setTextColor(getResources().getColor(
									R.color.white));
							tv_lvga.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							selectQTV.setText(getResources().getString(com.common.R.string.lvga));
							
							tv_qvga2.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga2.setTextColor(getResources().getColor(
									R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
							qvgaSwitch=QVGA_SWITCH.lvga;
						}else{//其它非qvga画质
							tv_qvga.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_lvga.setTextColor(getResources().getColor(
									R.color.white));
							selectQTV.setText(getResources().getString(com.common.R.string.vga));
							
							tv_qvga2.setTextColor(getResources().getColor(
									R.color.white));
							tv_vga2.setTextColor(getResources().getColor(
									R.color.theme_color_font));
							tv_lvga2.setTextColor(getResources().getColor(
									R.color.white));
							selectQTV3.setText(getResources().getString(com.common.R.string.vga));
							qvgaSwitch=QVGA_SWITCH.vga;
						}
					}
					break;
				case MHANDLER_UPDATE_54CAMELAYOUT:
					/** 更新54层布局设置 */
					takeLightBtn.setVisibility(View.GONE);
					// Same layout table as in the other handlers; only the statement order inside
					// some branches differs.
					takeSirenBtn.setVisibility(View.GONE);
					if (is54CameraView == 2) {
						takePanBnt.setVisibility(View.GONE);
						isPan=false;
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.GONE);
						guideView.setVisibility(View.GONE);
					} else if (is54CameraView==5) {
						takePanBnt.setVisibility(View.VISIBLE);
						isPan=true;
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
						
					}else if (is54CameraView==6) {
						takePanBnt.setVisibility(View.GONE);
						isPan=false;
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takeSirenBtn.setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
					} else if(is54CameraView ==7){
						takePanBnt.setVisibility(View.GONE);
						isPan = false;
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
						takeSirenBtn.setVisibility(View.VISIBLE);
					}else if(is54CameraView ==3){
						takePanBnt.setVisibility(View.VISIBLE);
						isPan = true;
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.GONE);
					}else if(is54CameraView ==1){
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takePanBnt.setVisibility(View.VISIBLE);
						isPan = true;
						takeListenBtn.setVisibility(View.VISIBLE);
						takeSirenBtn.setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
					} else {
						takePanBnt.setVisibility(View.GONE);
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
						isPan = false;
					}
					break;
				case MHANDLER_UPDATE_VIDEOSIZE:
					// Same resize: dialogMaginTop is fixed once, then the container and parent are
					// sized from arg1 and arg2.
					if(dialogMaginTop<100){
							dialogMaginTop=(int)(topView.getBottom()+ videoView.getHeight());
					}
					
					LogTools.debug("play", "view video：mHandler MHANDLER_UPDATE_VIDEOSIZE -------video---------W="+msg.arg1+", H="+msg.arg2);
					DualauthenticationCom.setDvBackGround(getContext(), did, videoView);
					
					LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) videoView.getLayoutParams();
					lp2.height = msg.arg2;
					videoView.setLayoutParams(lp2);
					
					ViewGroup.LayoutParams lp3 = video_father.getLayoutParams();
					lp3.width = msg.arg1;
					lp3.height = msg.arg2;
					video_father.setLayoutParams(lp3);
					
					videoSurfaceView.setBackgroundDrawable(null);
					mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
					break;
				case MHANDLER_UPDATE_TAKEPIC_ANIMA:
						
					takePicAnimation.setVisibility(View.VISIBLE);
					if (flashAnimation == null) {
						// Built once on the first photo; later photos restart the same animation
						// instance.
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
					if(landView!=null) landView.findViewById(R.id.ll_hscrollview).setMinimumWidth(getWidth());
						createPedDialog();
					break;
				
				case MHANDLER_ATUO_HIND_TIP:
					
					showVideoViewTips(isFullSecreen,false);
					
					break;
				case MHANDLER_UPDATE_OLCCAMERA_VIEW:
					
					videoSurfaceView.setBackgroundDrawable((Drawable)msg.obj);
					
					break;

				case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
					if(!isC64sView){
						privacyView.setVisibility(View.GONE);
					}
					break;
					
				case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
					if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
						listenIcon.setVisibility(View.VISIBLE);
						try {
							AnimationDrawable animationDrawable = (AnimationDrawable) listenIcon
									.getBackground();
							animationDrawable.start();
						} catch (Exception e) {
						}
						mActivity.takeListen(true);
					}
					break;
					
				case MHANDLER_UPDATE_VIEW_STATUS:
					if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
						listenIcon.setVisibility(View.VISIBLE);
						try {
							AnimationDrawable animationDrawable = (AnimationDrawable) listenIcon
									.getBackground();
							animationDrawable.start();
						} catch (Exception e) {
						}
						mActivity.takeListen(true);
					}
					break;
				case MHANDLER_UPDATE_PANDIALOG:
					notifyPanDialog();
					notifyPanView();
					updatePresetView(did);
					break;
				case 31: // MHANDLER_UPDATE_LASER_BUTTON
					updatePanView();
					break;    
				case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
					isShowPrivacy=(Boolean)msg.obj;
					privacyView.setVisibility(isShowPrivacy? View.VISIBLE : View.GONE);
					privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
					break;
				case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
					if (isPower && powerValue >= 0 && powerValue <= 100) {
						power_layout.setVisibility(View.VISIBLE);
						// 充电中用充电图标
						int[] powerIcons = powerStatus == 1 ? powerIcon : powerIconNo;
						// Choosing the icon array first lets one level ladder serve both charging
						// states. The outer test already limits the value to 0 to 100, so the
						// ladder only checks upper bounds: 100 lands in the last branch and 20 in
						// the first.
						camera_power_in.setVisibility(powerStatus == 1 ? View.VISIBLE : View.GONE);
						Drawable powerDrawable;
						if (powerValue <= 20) {
							powerDrawable = getResources().getDrawable(powerIcons[0]);
						} else if (powerValue <= 40) {
							powerDrawable = getResources().getDrawable(powerIcons[1]);
						} else if (powerValue <= 60) {
							powerDrawable = getResources().getDrawable(powerIcons[2]);
						} else if (powerValue <= 80) {
							powerDrawable = getResources().getDrawable(powerIcons[3]);
						} else {
							powerDrawable = getResources().getDrawable(powerIcons[4]);
						}
						camera_power.setCompoundDrawablesWithIntrinsicBounds(powerDrawable, null, null, null);
						camera_power.setText(" " + powerValue + "%");
					}
					break;
				case MHANDLER_UPDATE_PWDDIALOG:	
					showWrongPwdDialog((Boolean) msg.obj);
					break;
				case MHANDLER_UPDATE_HRON_VIEW:
					takeSpeakBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					takeSpeakBtnView.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					break;
				case 26: // MHANDLER_UPDATE_MIC_VIEW
					// Same demotion of code 4 to 2, written as one condition.
					takeListenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE
							&& takeSpeakBtn.getVisibility() == View.GONE) {
						is54CameraView = 2;
						guideView.setVisibility(View.GONE);
					}
					break;
				case 27: // MHANDLER_UPDATE_TFCARD_VIEW
					findViewById(R.id.tfcard_btn).setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					break;
				case 28: // MHANDLER_UPDATE_YUN_VIEW
					findViewById(R.id.yun_btn).setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					break;
				case 29: // MHANDLER_UPDATE_SPEAK_BUTTON_IC
					Drawable speakDrawable = cancelEcho ? getResources().getDrawable(R.drawable.cameraplay_speak)
							: getResources().getDrawable(R.drawable.cameraplay_speak_type2);
					((Button) findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null,
							speakDrawable, null, null);
					break;
				case 33: // MHANDLER_UPDATE_SHARE_CAMERA
					camera_share.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					break;
				case 40: // MHANDLER_UPDATE_CAMERA_STATUS
					// Only status 20 shows the status line.
					if (msg.arg1 == 20) {
						updateLoadingState();
					}
					break;
				case 42: // MHANDLER_UPDATE_SINGLE
					// Signal and operator codes are read from fields that update4GStatus sets just
					// before posting.
					if (play_monile_icon != null && play_monile_opetator != null) {
						if (rl_operator != null) {
							rl_operator.setVisibility(View.VISIBLE);
						}
						// 信号强度图标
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
						// 运营商名称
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
					takeRedBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					break;
					
				case 44: // MHANDLER_SHOW_PUSH_CONTENT
					// Unchecked cast: setContent builds a raw HashMap holding String values.
					HashMap<String ,String> map = (HashMap<String ,String>) msg.obj;
					content_name.setText(map.get("name"));
					content_time.setText(map.get("date"));
					content_content.setText(map.get("content"));
					titleTv.setText(map.get("name"));
					break;
				case 45: // MHANDLER_SHOW_VIDEO_CHOICE
					videoChoice();
					break;
				case 46: // MHANDLER_VIDEO_PLAY_CURRENT
					videoPlayCurrentView();
					break;
				case 47: // MHANDLER_UPDATE_PROGRESS_BAR_TF
					tf_progressBar.setProgress(msg.arg1);
					tf_progressBar.setSecondaryProgress(msg.arg2);
					if(tf_progressBar.getProgress()>=9900){//循环的时候到头要暂停和开始图标转换
						tf_pause.setImageResource(R.drawable.ic_small_pause);
					}
					break;
				case 36: // MHANDLER_UPDATE_HUMAN
					if (speedTv.isShown()) {
						showHuman(true);
					}
					break;
				case 37: // MHANDLER_UPDATE_LIGHT
					takeLightBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE
							: View.GONE);
				
					break;
				case 30: // MHANDLER_UPDATE_LIGHT_VIEW
					if(takeLightBtn.getVisibility()==View.VISIBLE){
							if(!(Boolean) msg.obj){//不支持灯光控制
								takeLightBtn.setVisibility(View.GONE);
							}
					}
					
					break;
				case 38: // MHANDLER_UPDATE_SIREN
					takeSirenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE
							: View.GONE);
					break;
				
				case 48: // MHANDLER_CLOUD_RENEW
					if ((Boolean) msg.obj) {
						openYunTipView.setVisibility(View.VISIBLE);
					}else {
						openYunTipView.setVisibility(View.GONE);
					}
					break;	
				case 49: // MHANDLER_RESET_YUN_LOADING_VIE
					// Cloud loading state 0, 1 or 2 from resetLoadingYunView; other values change
					// nothing.
					int what = (Integer) msg.obj;
					
					if(what == 0){
						findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
						refrenTipTv.setVisibility(View.GONE);
						findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
					}else if(what == 1){
						findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
						findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
						refrenTipTv.setVisibility(View.VISIBLE);
						refrenTipTv.setText(getResources().getString(com.common.R.string.video_uploading));
					}else if(what == 2){
						findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
						findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
						refrenTipTv.setVisibility(View.VISIBLE);
						refrenTipTv.setText(getResources().getString(com.common.R.string.video_upload_fail));
					}
					break;
				}
			}

		};
		// Same trailing setup as the two-argument constructor.
		rebootTimer = new Timer();
		SEARCHTIMES_SUM = 60;
		SEARCHTIMES = 0;
		LocaleUtils.initLan(context);
		this.context = context;
	}

    /**
     * Programmatic constructor that takes the device id. Its handler switches on bare numbers,
     * each named in a trailing comment, and this constructor alone measures the screen.
     */
    public  DvMsgPlayView(Context context, String did){
        super(context);
        // There is no @Override here, but the signature matches Handler.handleMessage, so it still
        // overrides it.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 41://MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                    if(takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                        listenIcon.setVisibility(View.VISIBLE);
                        try {
                            ((AnimationDrawable) listenIcon.getBackground()).start();
                        }catch (Exception e){}
                        mActivity.takeListen(true);
                    }
                    break;
                // Same loading hand-off: plain surface first, cover removal 200 ms later through
                // 39.
                case 1://MHANDLER_MISS_LOADINGVIEW，移除loadingview
                    if (!videoSurfaceView.isShown()) {
                        videoSurfaceView.setVisibility(View.VISIBLE);
                        mPanoramaView.setVisibility(View.GONE);//全景图
                        myPictureCameraSurface.setVisibility(View.GONE);//剪影
                        cruiseBtn.setVisibility(View.GONE);
                        picturesBtn.setVisibility(View.GONE);
                    }
                    mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
                    break;
                case 48://MHANDLER_CLOUD_RENEW，续费
                    if((Boolean)msg.obj){
                        openYunTipView.setVisibility(View.VISIBLE);
                    }else{
                        openYunTipView.setVisibility(View.GONE);
                    }
                    break;
                // Cloud loading state from resetLoadingYunView: 0 without a tip, 1 uploading, 2
                // upload failed.
                case 49://MHANDLER_RESET_YUN_LOADING_VIE，重置云录像动画
                    int status =(Integer)msg.obj;
                    if(status == 0){
                        findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
                        refrenTipTv.setVisibility(View.GONE);
                        findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                    }else if (status == 1){
                        findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
                        findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                        refrenTipTv.setVisibility(View.VISIBLE);
                        refrenTipTv.setText(getResources().getString(com.common.R.string.video_uploading));
                    }else if(status == 2){
                        findViewById(R.id.yun_loading).setVisibility(View.VISIBLE);
                        findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                        refrenTipTv.setVisibility(View.VISIBLE);
                        refrenTipTv.setText(getResources().getString(com.common.R.string.video_upload_fail));
                    }
                    break;
                case 2://MHANDLER_UPDATE_CAMERANAME
                    titleTv.setText((String)msg.obj);
                    titleTv.setVisibility(View.VISIBLE);
                    break;
                // Without braces only the setText is conditional.
                case 3://MHANDLER_UPDATE_CAMERASPEED
                    if(speedTv.isShown())
                        speedTv.setText((String)msg.obj + "KB/s");
                    break;
                case 4://MHANDLER_UPDATE_BABYVIEW
                    environmentView.setBackgroundResource(R.color.black);
                    environmentView.setVisibility((Boolean)msg.obj ? View.VISIBLE :View.GONE);
                    break;
                // Overlay test reversed in form but equal in effect: speed label in portrait,
                // landscape back button in full screen.
                case 5://MHANDLER_UPDATE_QULITY_TIP
                    boolean isShown = !isFullSecreen ? speedTv.isShown() : (landView.findViewById(R.id.back_btn_land)).isShown();
                    if(mVideoQulityHeight >= 1080 && isShown) {
                        qulityTV.setVisibility(View.VISIBLE);
                    }else{
                        qulityTV.setVisibility(View.INVISIBLE);
                    }
                    if (mVideoQulityHeight >= 1080){
                        qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight + "P");
                    }
                    break;
                case 6://MHANDLER_UPDATE_CONTROL_SCOLLVIEW
                    mControlScrollLayout.smoothScrollTo(0, 0);//滑到顶部
                    break;
                case 7://MHANDLER_UPDATE_ENVIROMENT_TIP
                    // Raw HashMap; setBaby's keys are boxed Integers 1 to 4, so
                    // get(Integer.valueOf(1)) and get(4) both find the entries stored there.
                    HashMap evriomenttips = (HashMap)msg.obj;
                    temperatureTv.setText(evriomenttips.get(Integer.valueOf(1)) + "°C");
                    humidityTv.setText((String)evriomenttips.get(Integer.valueOf(2)));
                    electriTv.setText((String)evriomenttips.get(Integer.valueOf(3)));//电量
                    // Key 3 is parsed for the battery level and key 4 unboxed as the charging
                    // flag.
                    setBabyIcon(Integer.valueOf((String)evriomenttips.get(Integer.valueOf(3))),(Integer)evriomenttips.get(4));
                    break;

                // Quality labels: 100 means super when supported, 1 qvga, 4 lvga, anything else
                // vga.
                case 8://MHANDLER_UPDATE_QUILITY_TV
                    int resultValue = msg.arg1;
                    if(oemid != null && oemid.toUpperCase().equals("ACEL") && isSupper){
                        tv_qvga.setVisibility(View.GONE);
                        tv_qvga2.setVisibility(View.GONE);
                    }
                    if(isSupper){
                        tv_qvga_super.setVisibility(View.VISIBLE);
                        tv_qvga_super2.setVisibility(View.VISIBLE);
                        if (resultValue == 100) {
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
                            qvgaSwitch =  QVGA_SWITCH.qvga_super;
                        } else if (resultValue == 1) {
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
                            qvgaSwitch =  QVGA_SWITCH.qvga;
                        } else if (resultValue == 4) {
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
                            qvgaSwitch =  QVGA_SWITCH.lvga;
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
                        if (resultValue == 1) {
                            tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                            tv_vga.setTextColor(getResources().getColor(R.color.white));
                            tv_lvga.setTextColor(getResources().getColor(R.color.white));
                            selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                            tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                            tv_vga2.setTextColor(getResources().getColor(R.color.white));
                            tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                            selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                            qvgaSwitch =  QVGA_SWITCH.qvga;
                        } else if (resultValue == 4) {
                            tv_qvga.setTextColor(getResources().getColor(R.color.white));
                            tv_vga.setTextColor(getResources().getColor(R.color.white));
                            tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                            selectQTV.setText(getResources().getString(com.common.R.string.lvga));
                            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                            tv_vga2.setTextColor(getResources().getColor(R.color.white));
                            tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                            selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
                            qvgaSwitch =  QVGA_SWITCH.lvga;
                        } else {
                            tv_qvga.setTextColor(getResources().getColor(R.color.white));
                            tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
                            tv_lvga.setTextColor(getResources().getColor(R.color.white));
                            selectQTV.setText(getResources().getString(com.common.R.string.vga));
                            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                            tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                            tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                            selectQTV3.setText(getResources().getString(com.common.R.string.vga));
                            qvgaSwitch =  QVGA_SWITCH.vga;
                        }
                    }

                    break;
                // Each layout code leaves with its own break, so the block after the last test
                // acts as the default: talk and listen shown, pan hidden.
                case 10://MHANDLER_UPDATE_54CAMELAYOUT
                    takeLightBtn.setVisibility(View.GONE);
                    takeSirenBtn.setVisibility(View.GONE);
                    if(is54CameraView == 2){
                        takePanBnt.setVisibility(View.GONE);
                        isPan = false;
                        takeSpeakBtn.setVisibility(View.GONE);
                        takeSpeakBtnView.setVisibility(View.GONE);
                        takeListenBtn.setVisibility(View.GONE);
                        guideView.setVisibility(View.GONE);

                        break;
                    }
                    if(is54CameraView == 5) {
                        takePanBnt.setVisibility(View.VISIBLE);
                        isPan = true;
                        takeSpeakBtn.setVisibility(View.VISIBLE);
                        takeSpeakBtnView.setVisibility(View.VISIBLE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    if(is54CameraView == 6){
                        takePanBnt.setVisibility(View.GONE);
                        isPan = false;
                        takeSpeakBtn.setVisibility(View.GONE);
                        takeSpeakBtnView.setVisibility(View.GONE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                        takeSirenBtn.setVisibility(View.VISIBLE);
                        takeLightBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    if(is54CameraView == 7){
                        takePanBnt.setVisibility(View.GONE);
                        isPan = false;
                        takeSpeakBtn.setVisibility(View.VISIBLE);
                        takeSpeakBtnView.setVisibility(View.VISIBLE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                        takeLightBtn.setVisibility(View.VISIBLE);
                        takeSirenBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    if(is54CameraView == 3){
                        takePanBnt.setVisibility(View.VISIBLE);
                        isPan = true;
                        takeSpeakBtn.setVisibility(View.GONE);
                        takeSpeakBtnView.setVisibility(View.GONE);
                        takeListenBtn.setVisibility(View.GONE);
                        break;
                    }
                    if(is54CameraView == 1){
                        takePanBnt.setVisibility(View.VISIBLE);
                        isPan = true;
                        takeSpeakBtn.setVisibility(View.GONE);
                        takeSpeakBtnView.setVisibility(View.GONE);
                        takeListenBtn.setVisibility(View.VISIBLE);
                        takeSirenBtn.setVisibility(View.VISIBLE);
                        takeLightBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    takeSpeakBtn.setVisibility(View.VISIBLE);
                    takeSpeakBtnView.setVisibility(View.VISIBLE);
                    takeListenBtn.setVisibility(View.VISIBLE);
                    takePanBnt.setVisibility(View.GONE);
                    isPan = false;
                    break;
                // Reads did through DvMsgPlayView.this when the message is handled, so an id given
                // later by setUid is used.
                case 11://MHANDLER_UPDATE_VIDEOSIZE
                    if(dialogMaginTop < 100) {
                        dialogMaginTop = videoView.getHeight() + topView.getBottom();
                    }
                    LogTools.debug("play","view video："+"mHandler MHANDLER_UPDATE_VIDEOSIZE -------video---------W=" + msg.arg1  +", H=" +msg.arg2);
                    DualauthenticationCom.setDvBackGround(getContext(),DvMsgPlayView.this.did,videoView);
                    LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams)videoView.getLayoutParams();
                    params.height = msg.arg2;
                    videoView.setLayoutParams(params);
                    
                    ViewGroup.LayoutParams videoFatherParams = video_father.getLayoutParams();
                    videoFatherParams.width = msg.arg1;
                    videoFatherParams.height = msg.arg2;
                    video_father.setLayoutParams(videoFatherParams);
                    
                    videoSurfaceView.setBackgroundDrawable(null);
                    mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                    break;
                case 12://MHANDLER_UPDATE_TAKEPIC_ANIMA
                    takePicAnimation.setVisibility(View.VISIBLE);
                    if(flashAnimation == null) {
                        flashAnimation = new AlphaAnimation(0.0f,0.5f);
                        flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                        flashAnimation.setDuration(500); //设置透明度渐变动画持续时间
                        flashAnimation.setRepeatCount(0); //设置透明度渐变动画循环播放次数
                    }
                    takePicAnimation.startAnimation(flashAnimation); //对takePicAnimation开始透明度渐变动画
                    break;
                case 14://MHANDLER_CREATE_PWDDIALOG
                    findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                    if(landView != null){
                        landView.findViewById(R.id.ll_hscrollview).setMinimumWidth(getWidth());
                    }
                    createPedDialog();
                    break;
                // Second half of a zoom or focus click from onClick, with arg2 0.
                case 15://MHANDLER_CLOSE_34CONTROL
                    mActivity.controlC34(msg.arg1, msg.arg2);
                    break;
                case 16://MHANDLER_CLOSE_34CONTROL_VIEW
                    landView.findViewById(R.id.c34_control).setVisibility(isCameraFocusView|| isCameraEnlargeView||isCameraZoomMul ? View.VISIBLE : View.GONE);
                    if(isCameraZoomMul){
                        landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                        landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                        if(isCameraFocusView || isCameraEnlargeView){
                            landView.findViewById(R.id.c34_control_left_new).setVisibility(View.VISIBLE);
                        }
                        else{
                            landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                        }
                        landView.findViewById(R.id.zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                        landView.findViewById(R.id.zoom4_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.zoom3_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.zoom2_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.zoom1_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                        // (byte)24 is still 24 after widening, so this matches the same commands
                        // as the int comparisons in the other handlers.
                        if (zoomMulCmd == (byte)24){
                            zoomMultiple = ZOOM_MULTIPLE.fourMul;
                            ((ImageView)landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
                        }
                        else if(zoomMulCmd == (byte)23){
                            zoomMultiple = ZOOM_MULTIPLE.threeMul;
                            ((ImageView)landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
                        }
                        else if(zoomMulCmd == (byte)22){
                            zoomMultiple = ZOOM_MULTIPLE.twoMul;
                            ((ImageView)landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
                        }
                        else if(zoomMulCmd == (byte)21){
                            zoomMultiple = ZOOM_MULTIPLE.oneMul;
                            ((ImageView)landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
                        }
                    }
                    else{
                        landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                        landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
                        if(isCameraFocusView){
                            landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
                        }
                        else{
                            landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                        }
                        landView.findViewById(R.id.focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        if(isCameraEnlargeView){
                            landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
                        }
                        else{
                            landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                        }
                        landView.findViewById(R.id.zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                    }
                    break;
                case 17://MHANDLER_UPDATE_OLCCAMERA_VIEW
                    videoSurfaceView.setBackgroundDrawable((Drawable)msg.obj);
                    break;
                case 18://MHANDLER_ATUO_HIND_TIP
                    showVideoViewTips(isFullSecreen,false);
                    break;
                case 19://MHANDLER_UPDATE_VIEW_STATUS
                    if(takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                        listenIcon.setVisibility(View.VISIBLE);
                        try {
                            ((AnimationDrawable) listenIcon.getBackground()).start();
                        }catch (Exception e){}
                        mActivity.takeListen(true);
                    }
                    break;
                case 20://MHANDLER_UPDATE_PANDIALOG
                    notifyPanDialog();
                    notifyPanView();
                    updatePresetView(DvMsgPlayView.this.did);
                    break;
                case 21://MHANDLER_UPDATE_PWDDIALOG
                    showWrongPwdDialog((Boolean)(msg.obj));
                    break;
                case 22://MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                    isShowPrivacy = (Boolean)(msg.obj);
                    privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
                    privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                    break;
                // Early breaks replace the combined test: no power support or a value outside 0 to
                // 100 leaves the badge untouched.
                case 23://MHANDLER_UPDATE_POWER_VIEW_STATUS
                    if(!isPower){
                        break;
                    }
                    if(powerValue < 0 || powerValue > 100) {
                        break;
                    }
                    power_layout.setVisibility(View.VISIBLE);
                    if (powerStatus == 1) {
                        camera_power_in.setVisibility(View.VISIBLE);
                        if (powerValue >= 0 && powerValue <= 20) {
                            Drawable image = getResources().getDrawable(
                                    powerIcon[0]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        } else if (powerValue >= 21 && powerValue <= 40) {
                            Drawable image = getResources().getDrawable(
                                    powerIcon[1]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        } else if (powerValue >= 41 && powerValue <= 60) {
                            Drawable image = getResources().getDrawable(
                                    powerIcon[2]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        } else if (powerValue >= 61 && powerValue <= 80) {
                            Drawable image = getResources().getDrawable(
                                    powerIcon[3]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        } else if (powerValue >= 81 && powerValue <= 100) {
                            Drawable image = getResources().getDrawable(
                                    powerIcon[4]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        }
                        camera_power.setText(" " + powerValue + "%");
                    } else {
                        camera_power_in.setVisibility(View.GONE);
                        if (powerValue >= 0 && powerValue <= 20) {
                            Drawable image = getResources().getDrawable(
                                    powerIconNo[0]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        } else if (powerValue >= 21 && powerValue <= 40) {
                            Drawable image = getResources().getDrawable(
                                    powerIconNo[1]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        } else if (powerValue >= 41 && powerValue <= 60) {
                            Drawable image = getResources().getDrawable(
                                    powerIconNo[2]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        } else if (powerValue >= 61 && powerValue <= 80) {
                            Drawable image = getResources().getDrawable(
                                    powerIconNo[3]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        } else if (powerValue >= 81 && powerValue <= 100) {
                            Drawable image = getResources().getDrawable(
                                    powerIconNo[4]);
                            camera_power.setCompoundDrawablesWithIntrinsicBounds(
                                    image, null, null, null);
                        }
                        camera_power.setText(" " + powerValue + "%");
                    }
                    break;
                case 24://MHANDLER_UPDATE_PRIVACY_VIEW
                    if(!isC64sView) {
                        privacyView.setVisibility(View.GONE);
                    }
                    break;
                case 25://MHANDLER_UPDATE_HRON_VIEW
                    takeSpeakBtn.setVisibility((Boolean)msg.obj ? View.VISIBLE : View.GONE);
                    takeSpeakBtnView.setVisibility((Boolean)msg.obj ? View.VISIBLE : View.GONE);
                    break;
                case 26://MHANDLER_UPDATE_MIC_VIEW
                    takeListenBtn.setVisibility((Boolean)msg.obj ? View.VISIBLE : View.GONE);
                    if(is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE && takeSpeakBtn.getVisibility() == View.GONE){
                        is54CameraView = 2;
                        guideView.setVisibility(View.GONE);
                    }
                    break;
                case 27://MHANDLER_UPDATE_TFCARD_VIEW
                    findViewById(R.id.tfcard_btn).setVisibility((Boolean)msg.obj ? View.VISIBLE : View.GONE);
                    break;
                case 28://MHANDLER_UPDATE_YUN_VIEW
                    findViewById(R.id.yun_btn).setVisibility((Boolean)msg.obj ? View.VISIBLE : View.GONE);
                    break;
                case 29://MHANDLER_UPDATE_SPEAK_BUTTON_IC
                    Drawable drawable = cancelEcho ? getResources().getDrawable(R.drawable.cameraplay_speak) : getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                    ((Button)findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    break;
                // Hides the light button only when it is showing and obj is false.
                case 30://MHANDLER_UPDATE_LIGHT_VIEW
                    if(takeLightBtn.getVisibility() == View.VISIBLE && !(Boolean)msg.obj){
                        takeLightBtn.setVisibility(View.GONE);
                    }
                    break;
                case 31://MHANDLER_UPDATE_LASER_BUTTON
                    updatePanView();
                    break;
                case 33://MHANDLER_UPDATE_SHARE_CAMERA
                    camera_share.setVisibility((Boolean)msg.obj ? View.VISIBLE : View.GONE);
                    break;
                case 36://MHANDLER_UPDATE_HUMAN
                    if(speedTv.isShown()){
                        showHuman(true);
                    }
                    break;
                case 37://MHANDLER_UPDATE_LIGHT
                    takeLightBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
                    break;
                case 38://MHANDLER_UPDATE_SIREN
                    takeSirenBtn.setVisibility((Boolean)msg.obj ? View.VISIBLE : View.GONE);
                    break;
                case 39://MHANDLER_MISS_LOADINGVIEW_GONE，移除loadingview
                    if (isLoading()) {
                        loadingStop();
                        isLiving = true;
                        oldSelectIndex = selectIndex;

                        mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
                        initGuideView();
                        isLoaded = true;
                    }
                    break;
                case 40://MHANDLER_UPDATE_CAMERA_STATUS
                    if(msg.arg1 == 20){//摄像头在工作
                        updateLoadingState();//开始loadingview 的动画
                    }
                    break;
                    case 42://MHANDLER_UPDATE_SINGLE
                        if(play_monile_icon!=null&&play_monile_opetator!=null){
                            if(rl_operator!=null){
                                rl_operator.setVisibility(View.VISIBLE);
                            }
                            if (signl.equals("0")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon0);
                            } else if(signl.equals("1")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon1);
                            }else if(signl.equals("2")) {
                                play_monile_icon.setImageResource(R.drawable.fg_icon2);
                            }else if(signl.equals("3")){
                                play_monile_icon.setImageResource(R.drawable.fg_icon3);
                            }else if(signl.equals("4")){
                                play_monile_icon.setImageResource(R.drawable.fg_icon4);
                            }else if(signl.equals("5")){
                                play_monile_icon.setImageResource(R.drawable.fg_icon5);
                            }else {
                                play_monile_icon.setImageResource(R.drawable.fg_icon0);
                            }
                            if (operator.equals("1")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_mobile));
                            } else if(operator.equals("2")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_unicom));
                            }else if(operator.equals("3")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_telecom));
                            }else if(operator.equals("99")) {
                                play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_nomobile));
                            }
                        }
                        break;
                    case 43://MHANDLER_UPDATE_RED
                        takeRedBtn.setVisibility((Boolean)msg.obj ? View.VISIBLE : View.GONE);
                        break;
                // Raw HashMap again; each value is cast to String before use.
                case 44://MHANDLER_SHOW_PUSH_CONTENT
                    HashMap bundle =  (HashMap)msg.obj;
                    content_name.setText( (String)(bundle.get("name")));
                    content_time.setText((String)(bundle.get("date")));
                    content_content.setText((String)(bundle.get("content")));
                    titleTv.setText((String)(bundle.get("name")));
                    break;
                case 45://MHANDLER_SHOW_VIDEO_CHOICE
                    videoChoice();
                    break;
                case 46://MHANDLER_VIDEO_PLAY_CURRENT
                    videoPlayCurrentView();
                    break;
                case 47://MHANDLER_UPDATE_PROGRESS_BAR_TF
                    tf_progressBar.setProgress(msg.arg1);
                    tf_progressBar.setSecondaryProgress(msg.arg2);
                    // tf_progressMax - 100.0 is 9900.0, so the threshold equals the one in the
                    // other handlers; the int progress is widened to double for the comparison.
                    if(tf_progressBar.getProgress()>=tf_progressMax-100.0){
                        tf_pause.setImageResource(R.drawable.ic_small_pause);
                    }
                    break;

                }
            }
        };
        // Same timer and tick setup; this constructor also stores the device id passed in.
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        this.context = context;
		this.did=did;
		LocaleUtils.initLan(context);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        float density = metric.density;
        int width = metric.widthPixels;
        // heightSpeakDialog takes the full display height in pixels from the display metrics.
        heightSpeakDialog = metric.heightPixels;
        // Screen size used by setVideoData and the preset strip.
        screenHeight = AppUtils.getHeight(getContext());
        screenWidth = AppUtils.getWidth(getContext());
    }

    /**
     * Binds every widget, wires the click and touch listeners, sizes the video area and starts the
     * loading cover. Order matters where later steps read earlier ones: moveHandler exists before
     * the surfaces get it, landView before its buttons, and the quality dialog is built last.
     */
    @Override
    public void onInitializeView() {
        //状态栏处理
        int resourceId1 = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimen status_bar_height gives the bar height; if the id is missing, 50 px
        // is used instead.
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
        // 8 is the value of View.GONE.
        topView.findViewById(R.id.close_icon).setVisibility(8);
        topView.findViewById(R.id.back_btn).setOnClickListener(this);
        sub_icon = (ImageView)topView.findViewById(R.id.sub_icon);
        sub_icon.setOnClickListener(this);
        sub_icon.setVisibility(View.GONE);
        sub_icon.setImageResource( R.drawable.eye4_icon_01);
        titleTv = (TextView) topView.findViewById(R.id.title_tv);

        delete_icon = (ImageView)topView.findViewById(R.id.delete_icon);
        delete_icon.setOnClickListener(this);

        // The top bar is pushed down by the status bar height so it sits below it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        lp.setMargins(0, statusBarHeight1, 0, 0);
        topView.setLayoutParams(lp);

        //视频切换

        top_select_view=findViewById(R.id.top_select_view);
        // Source tabs for live video, TF card and cloud; videoChoice decides which of them are
        // visible.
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
        // moveHandler was built by the initMoveHandler call just before, so each surface receives
        // a live handler.
        videoSurfaceView.setControlHandler(moveHandler);

        //default Fish渲染
        mPanoramaView = (MyPanoramaCameraVideoSurface) findViewById(R.id.panorama_surface);
        mPanoramaView.setEGLContextClientVersion(2);
        mPanoramaView.setControlHandler(moveHandler);
        // The fisheye renderer is set as the surface's renderer and also handed to it through
        // setFisheyeRenderer, and the field keeps it reachable for the cruise button.
        mFisheyeRenderer = new FisheyeRenderer(getContext(), mPanoramaView, 1);
        mPanoramaView.setRenderer(mFisheyeRenderer);
        mPanoramaView.setRenderMode(0);
        mPanoramaView.setFisheyeRenderer(mFisheyeRenderer);

        //六分屏
        myPictureCameraSurface = (MyPictureCameraSurface) findViewById(R.id.pictures_surface);
        // The multi-view renderer is kept in a field because the cruise and pictures buttons and
        // moveHandler message 24 query it.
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
        // Max 60 matches SEARCHTIMES_SUM, so each timer tick moves the bar by one step.
        imib_progress_progress.setMax(60);
        imib_progress_linear = findViewById(R.id.imib_progress_linear);
        imib_progress_tv2 = (TextView) findViewById(R.id.imib_progress_tv2);
        imib_progress_iv = (ImageView) findViewById(R.id.imib_progress_iv);


        //带扩展功能的tf卡影音
        tf_info_layout = findViewById(R.id.tf_info_layout);
        tf_pause = (ImageView) tf_info_layout.findViewById(R.id.fpv_pause_iv);
        tf_pause.setOnClickListener(this);
        tf_progressBar = (SeekBar) tf_info_layout.findViewById(R.id.atp_seekbar);
        // Max 10000 matches the scale of updateVideoProgressTF.
        tf_progressBar.setMax(10000);
        // The listener tracks drags and seeks only when a drag ends.
        tf_progressBar.setOnSeekBarChangeListener(new ProgressLisenter());

        tf_full = (ImageView) tf_info_layout.findViewById(R.id.imageFullScreen);
        tf_full.setOnClickListener(this);


        loadingView = findViewById(R.id.loading_layout);
        cameraStutaTV = (TextView) findViewById(R.id.camera_status_tv);
        // Opaque black cover over the video until frames arrive.
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingImage = (ImageView) findViewById(R.id.camera_connection_anim);
        // Loading starts here, and message 39 ends it.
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
        // The function bar is shown before the buttons inside it are bound.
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

        // Landscape copies of the buttons share onClick with the portrait ones; both use the same
        // ids, so onClick treats them alike.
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
            // The guide stays only while the guide_hand_show flag is true, and the flag defaults
            // to false; the last guide step writes false.
            guideView.setVisibility(View.GONE);
        }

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

        // Hold-to-talk for the portrait button. In two-way mode (cancelEcho) touches are ignored
        // here and the click toggles talk instead. Returning false lets the click fire as well,
        // and onClick uses touchSpeakBtnTime to warn about short taps.
        takeSpeakBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (cancelEcho) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stamp that onClick reads to spot a tap released within 1000 ms.
                        touchSpeakBtnTime = System.currentTimeMillis();

                        //对讲计时开始
                        timer.setBase(SystemClock.elapsedRealtime());
                        timer.start();
                        findViewById(R.id.speak_timer).setVisibility(View.VISIBLE);
                        // startSpeakTouch mutes listening and starts talking through the
                        // controller.
                        startSpeakTouch();
                        isSpeaking = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        // Release events without a matching press do nothing.
                        if (!isSpeaking) {
                            return false;
                        }

                        // The talk animation is stopped and the listen background restored before
                        // deciding whether to resume listening.
                        if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                            ((AnimationDrawable) listenIcon.getBackground()).stop();
                        }
                        listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);

                        if (mActivity != null) {
                            mActivity.takeSpeak(false, 0);
                            // Listening resumes if its button is still selected; otherwise the
                            // icon is hidden.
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


        // The recording dot fades in over 1 s and repeats without end.
        Animation alphaAnima = new AlphaAnimation(0.1f, 1.1f);
        alphaAnima.setDuration(1000);
        alphaAnima.setRepeatCount(Animation.INFINITE);
        recordIcon.startAnimation(alphaAnima);

        // Initial video size from the screen width, applied through post after the current layout
        // pass; it also seeds mVideoWidth and mVideoHeight for leaving full screen.
        final int[] wh = DvConfig.getVideoWH(AppUtils.getWidth(BaseApplication.getContext()));
        videoView.post(new Runnable() {
            @Override
            public void run() {
                DualauthenticationCom.setDvBackGround(getContext(), did, videoView);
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
            // Blocks progress updates from the player during the drag.
            isTouchProgressBar = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only to a point below the secondary progress and sends it as a fraction of it;
            // for example progress 3000 with secondary 6000 sends 0.5. A secondary of 0 fails the
            // test, so no division by zero occurs.
            isTouchProgressBar = false;
            //不允许主动触发超过可播放时间
            if ((mActivity != null) && (seekBar.getProgress() < seekBar.getSecondaryProgress()))
                mActivity.updateProgressTF((float) seekBar.getProgress() / seekBar.getSecondaryProgress());
        }
    }

    /**
     * Builds the handler that the video surfaces post gestures to. Codes 1 to 8 send a move
     * command and flash the matching arrow, 22 to 25 sync the cruise and pictures buttons, 30 may
     * open presets and 0x15 toggles the overlay. Nothing happens while mActivity is null or
     * isCanTouchViewControl is false.
     */
    void initMoveHandler() {
        moveHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                View mView = null;
                // Loaded for every message but used only for the arrow flash.
                Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.imageview_yin_xian);
                if (mActivity != null && isCanTouchViewControl) {
                    // 1..8 move the camera and flash the matching direction arrow
                    switch (msg.what) {
                        case 1: // 右
                            mView = findViewById(R.id.d_right);
                            // move2 receives the device's own direction code unchanged.
                            mActivity.move2(6);
                            break;
                        case 2: // 左
                            mView = findViewById(R.id.d_left);
                            mActivity.move2(4);
                            break;
                        case 3: // 下
                            mView = findViewById(R.id.d_down);
                            mActivity.move2(2);
                            break;
                        case 4: // 上
                            mView = findViewById(R.id.d_up);
                            mActivity.move2(0);
                            break;
                        case 5: // UPRIGHT
                            mView = findViewById(R.id.d_upright);
                            mActivity.move2(91);
                            break;
                        case 6: // DOWNRIGHT
                            mView = findViewById(R.id.d_downright);
                            mActivity.move2(93);
                            break;
                        case 7: // UPLEFT
                            mView = findViewById(R.id.d_upleft);
                            mActivity.move2(90);
                            break;
                        case 8: // DOWNLEFT
                            mView = findViewById(R.id.d_downleft);
                            mActivity.move2(92);
                            break;
                        case 22://巡航开
                            cruiseBtn.setSelected(true);
                            break;
                        case 23://巡航关
                            cruiseBtn.setSelected(false);
                            break;
                        case 24:// sync buttons with the fisheye renderer state
                            // Pictures is selected when the renderer is in type 4 with draw
                            // position -1, and cruise mirrors the renderer's cruise state.
                            picturesBtn.setSelected(mFisheyeC61SRenderer.getDrawViewType() == 4
                                    && mFisheyeC61SRenderer.GetDrawPosition() == -1);
                            cruiseBtn.setSelected(mFisheyeC61SRenderer.getCruiseStatus());
                            break;
                        case 25:
                            // Cruise is cleared only in multi-view mode.
                            if (isPictureCameraView)
                                cruiseBtn.setSelected(false);
                            break;
                        case 30:
                            // Presets are not loaded while the reboot progress is shown.
                            if (reboot_progress_whole_linear.isShown()) return;
                            getPresetData(did);
                            return;
                        // 0x15 is 21, a tap on the video. If the speed label is shown it cancels
                        // the pending auto-hide 0x12 (18) and hides the overlay; otherwise it
                        // schedules that auto-hide after 4 s and shows the overlay.
                        case 0x15:

                            if (reboot_progress_whole_linear.isShown()) return;
                            if (speedTv.isShown()) {
                                mHandler.removeMessages(0x12);
                            } else {
                                mHandler.sendEmptyMessageDelayed(0x12, 4000L);
                            }
                            showVideoViewTips(isFullSecreen, !speedTv.isShown());
                            break;
                    }
                    // Codes 21 and up skip the arrow flash, so only direction codes reach it.
                    if(msg.what >= 21){
                        return;
                    }
                    // Arrows flash only for layout codes 5 and 3, and animationLinstenr hides the
                    // arrow when the fade ends.
                    if(mView != null && (is54CameraView == 5 || is54CameraView == 3)) {
                        mView.setVisibility(View.VISIBLE);
                        mAnimation.setAnimationListener(new animationLinstenr(mView));
                        mView.startAnimation(mAnimation);
                    }
                }

            }
        };
    }

    /**
     * Hides the given view when its animation ends; the photo flash and the direction arrows both
     * use it.
     */
    class animationLinstenr implements Animation.AnimationListener {
        private View v;

        public animationLinstenr(View v) {
            this.v = v;
        }

        public void onAnimationEnd(Animation animation) {
            v.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {

        }
    }

    /**
     * Two switches on the view id: the first needs a controller, the second needs isLiving, so
     * capture and device buttons do nothing before the loading cover is gone.
     */
    @Override
    public void onClick(View v) {
        if (null != mActivity) {
            switch (v.getId()) {
                // The TF full-screen button falls through into the full-screen case, but only once
                // loading has ended.
                case R.id.imageFullScreen:
                    if(isLoading()){
                        return;
                    }
                case R.id.camera_full_screen_btn:
                    if (null == mActivity) {
                        return;
                    }
                    switchVideoSecreen(true);
                    break;
                case R.id.videoSurface:
                    showVideoViewTips(isFullSecreen, !speedTv.isShown());
                    break;
                case R.id.back_btn:
                    // Back first closes an open pan panel; only a second back finishes the screen.
                    if (null != mTakePanView && mTakePanView.isShown()) {
                        cancelPanView();
                        return;
                    } else if (null != mActivity) {
                        mActivity.backFinish();
                    }
                    break;
                case R.id.back_btn_land:
                    if (null == mActivity) return;
                    // With isBackOrent the screen was opened in landscape, so back leaves it;
                    // otherwise back returns to portrait.
                    if (isBackOrent) {
                        mActivity.backFinish();
                    } else {
                        switchVideoSecreen(false);
                    }
                    break;
                case R.id.cameraplay_quility_vertical_select:
                    videoSwitchLayoutShow_Port(true);
                    break;
                case R.id.cameraplay_quility_land_select:
                    videoSwitchLayoutShow_Land(true);
                    break;
                // Each quality label in either orientation maps to the same choice, with
                // confirmation allowed.
                case R.id.tv_qvga_super2:
                case R.id.tv_qvga_super:
                    changeLandQuilityTv(QVGA_SWITCH.qvga_super, true);
                    break;
                case R.id.tv_qvga2:
                case R.id.tv_qvga:
                    changeLandQuilityTv(QVGA_SWITCH.qvga, true);
                    break;
                case R.id.tv_lvga2:
                case R.id.tv_lvga:
                    changeLandQuilityTv(QVGA_SWITCH.lvga, true);
                    break;
                case R.id.tv_vga2:
                case R.id.tv_vga:
                    changeLandQuilityTv(QVGA_SWITCH.vga, true);
                    break;
                case R.id.zoom1_icon:
                    // Clicking the current level does nothing; a new level redraws the icons and
                    // sends its command.
                    if (zoomMultiple != ZOOM_MULTIPLE.oneMul) {
                        zoomMultiple = ZOOM_MULTIPLE.oneMul;
                        setZoomMultipleView();
                    }
                    break;
                case R.id.zoom2_icon:
                    if (zoomMultiple != ZOOM_MULTIPLE.twoMul) {
                        zoomMultiple = ZOOM_MULTIPLE.twoMul;
                        setZoomMultipleView();
                    }
                    break;
                case R.id.zoom3_icon:
                    if (zoomMultiple != ZOOM_MULTIPLE.threeMul) {
                        zoomMultiple = ZOOM_MULTIPLE.threeMul;
                        setZoomMultipleView();
                    }
                    break;
                case R.id.zoom4_icon:
                    if (zoomMultiple != ZOOM_MULTIPLE.fourMul) {
                        zoomMultiple = ZOOM_MULTIPLE.fourMul;
                        setZoomMultipleView();
                    }
                    break;
                // Opens the cloud video page; yun_video_btn below instead switches the current
                // source tab.
                case R.id.yun_btn:
                    mActivity.openYunVideo();
                    break;
                case R.id.yun_video_btn:
                    // Source tabs set the current source, restyle the tabs and tell the
                    // controller.
                    mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.YUN;
                    videoPlayCurrentView();
                    if (null != mActivity)
                        mActivity.videoCurrentModel(mVIDEO_PLAY_CURRENT);
                    break;
                case R.id.tfcard_btn:
                    mActivity.openTFVideo();
                    break;
                case R.id.tf_video_btn:
                    mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.TF;
                    videoPlayCurrentView();
                    if (null != mActivity)
                        mActivity.videoCurrentModel(mVIDEO_PLAY_CURRENT);
                    break;

                case R.id.video_btn:
                    mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.VIDEO;
                    videoPlayCurrentView();
                    if (null != mActivity)
                        mActivity.videoCurrentModel(mVIDEO_PLAY_CURRENT);
                    break;
                case R.id.yun_loading_refresh:
                    // Asks for the cloud file list and hides the spinner and refresh button until
                    // message 49 shows them again.
                    mActivity.getYunFile();
                    findViewById(R.id.yun_loading).setVisibility(View.GONE);
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.GONE);
                    break;
                case R.id.guide_next_btn:
                    // Each tap moves the hand to the next queued button; when one is left the icon
                    // changes to the final one, and a tap with none left closes the guide and
                    // writes the flag false.
                    if(guideList.size()>0) {
                        if(guideList.size()==1){
                            guideNext.setImageResource(R.drawable.guide_hand_next_);
                        }
                        moveGuideHand(guideList.get(0));
                    }else{
                        guideView.setVisibility(GONE);
                        MySharedPreferenceUtil.putBoolean(getContext(),"guide_hand_show",false);
                    }
                    break;
                case R.id.go_open_yun:
                    if(null != mActivity) {
                        mActivity.goOpenYun();
                    }
                    break;
                case R.id.sub_icon:
                    if(null != mActivity) {
                        mActivity.clickSubBtn(false);
                    }
                    break;
                case R.id.delete_icon:
                    // Confirmation dialog for deleting the message; only callback code 2 deletes.
                    ExitLoginDialog dialog = new ExitLoginDialog(getContext());
                    dialog.setExitLoginCallback(new ExitLoginCallBack() {
                        @Override
                        public void exitLogin(int what, int arg) {
                            switch (what) {
                                case 2:
                                    if (null != mActivity) {
                                        mActivity.msgDelete();
                                    }
                                    break;
                            }
                        }
                    });
                    dialog.showDialog(13);
                    break;
                case R.id.fpv_pause_iv:
                    // At exactly 10000, the end, the button replays from the start; otherwise it
                    // toggles pause, swaps the icon and passes the new flag to the controller.
                    if (tf_progressBar.getProgress() == 10000) {
                        tf_pause.setImageResource(R.drawable.ic_small_play);
                        mActivity.rePlayVideoTF();
                        return;
                    }
                    pauseFlag = !pauseFlag;
                    if (pauseFlag) {
                        tf_pause.setImageResource(R.drawable.ic_small_pause);
                    } else {
                        tf_pause.setImageResource(R.drawable.ic_small_play);
                    }
                    mActivity.pauseTF(pauseFlag);
                    break;
                case R.id.tf_info_land_top_back:
                    // Restores the system bars before leaving full screen.
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    switchVideoSecreen(false);
                    break;

                case R.id.no_zoom_icon_old:
                case R.id.no_zoom_icon:
                    // Zoom and focus buttons send their command with 1 now and, through message
                    // 15, again with arg2 0 after 500 ms; both focus buttons schedule arg1 16.
                    mActivity.controlC34(17, 1);
                    Message message11 = mHandler.obtainMessage();
                    message11.what = 15;
                    message11.arg1 = 17;
                    message11.arg2 = 0;
                    mHandler.sendMessageDelayed(message11, 500);
                    break;

                case R.id.zoom_icon_old:
                case R.id.zoom_icon:
                    mActivity.controlC34(18, 1);
                    Message message12 = mHandler.obtainMessage();
                    message12.what = 15;
                    message12.arg1 = 18;
                    message12.arg2 = 0;
                    mHandler.sendMessageDelayed(message12, 500);
                    break;
                case R.id.focus_icon_old:
                case R.id.focus_icon:
                    mActivity.controlC34(19, 1);
                    Message message13 = mHandler.obtainMessage();
                    message13.what = 15;
                    message13.arg1 = 16;
                    message13.arg2 = 0;
                    mHandler.sendMessageDelayed(message13, 500);
                    break;
                case R.id.no_focus_icon_old:
                case R.id.no_focus_icon:
                    mActivity.controlC34(20, 1);
                    Message message14 = mHandler.obtainMessage();
                    message14.what = 15;
                    message14.arg1 = 16;
                    message14.arg2 = 0;
                    mHandler.sendMessageDelayed(message14, 500);
                    break;
            }
        }

        // Capture and device controls, active only while live.
        if (isLiving) {
            switch (v.getId()) {
                case R.id.take_photo_btn:
                    // Image-frame streams pass the last decoded bitmap, raw streams let the
                    // controller capture; either way the flash runs and two toasts appear.
                    if (isOldT) {
                        if (null != mActivity) {
                            mActivity.takePhoto(oldTbitmap);
                        }
                    } else {
                        if (null != mActivity) {
                            mActivity.takePhoto();
                        }
                    }

                    mHandler.sendEmptyMessage(12);
                    Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takepic_ok), Toast.LENGTH_SHORT).show();
                    Toast.makeText(getContext(), getResources().getString(com.common.R.string.success_save_to_sd), Toast.LENGTH_LONG).show();

                    break;
                case R.id.take_video_btn:
                    // Record toggles its own selection, starts or stops the record timer and
                    // toast, then tells the controller the new state.
                    takeVideoBtn.setSelected(!takeVideoBtn.isSelected());
                    if (takeVideoBtn.isSelected()) {
                        recordTimeView.setVisibility(View.VISIBLE);
                        recordTimer.setBase(SystemClock.elapsedRealtime());
                        recordTimer.start();
                        Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_begin), Toast.LENGTH_LONG).show();
                    } else {
                        recordTimer.stop();
                        recordTimeView.setVisibility(View.GONE);
                        Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_end) + getResources().getString(com.common.R.string.susave_video_to_sd), Toast.LENGTH_LONG).show();
                    }
                    if (null != mActivity)
                        mActivity.takeVideo(takeVideoBtn.isSelected());
                    break;
                case R.id.take_speak_btn:
                    // In hold-to-talk mode a click only shows a tip when it follows a press within
                    // 1000 ms, in either orientation. In two-way mode the click toggles talking.
                    if (!cancelEcho) {
                        if (isFullSecreen) {
                            if (System.currentTimeMillis() - touchSpeakBtnTime <= 1000) {
                                Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            if (System.currentTimeMillis() - touchSpeakBtnTime <= 1000) {
                                Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    } else {
                        takeSpeakBtn.setSelected(!takeSpeakBtn.isSelected());
                        if (takeSpeakBtn.isSelected()) {
                            // Starting two-way talk saves the listen state, forces listening on
                            // and locks both listen buttons; the icon switches to the two-way
                            // image.
                            cancelEchoSaveListen = takeListenBtn.isSelected();
                            if (!takeListenBtn.isSelected()) {
                                takeListenBtn.setSelected(true);
                                mActivity.takeListen(true);
                            } else {
                                //若监听已打开，则需要听两边声音
                                listenIcon.setVisibility(View.VISIBLE);

                            }
                            landView.findViewById(R.id.take_listen_btn).setClickable(false);
                            takeListenBtn.setClickable(false);
                            listenIcon.setBackgroundResource(R.drawable.double_speak);
                            listenIcon.setVisibility(View.VISIBLE);
                        } else {
                            // Ending it unlocks listen and, by the saved state, either turns
                            // listening off again or restarts the listen animation.
                            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                            takeListenBtn.setClickable(true);
                            landView.findViewById(R.id.take_listen_btn).setClickable(true);
                            if (!cancelEchoSaveListen) {
                                listenIcon.setVisibility(View.GONE);
                                takeListenBtn.setSelected(false);
                                mActivity.takeListen(false);
                            } else {
                                ((AnimationDrawable) listenIcon.getBackground()).start();
                            }
                        }
                        // Passes 1 here, while the hold-to-talk paths pass 0.
                        mActivity.takeSpeak(takeSpeakBtn.isSelected(), 1);
                    }
                    break;
                case R.id.take_listen_btn:
                    // Turning listen on ends any talk first; turning it off clears the saved
                    // listen state and rewinds the animation to its first frame.
                    takeListenBtn.setSelected(!takeListenBtn.isSelected());

                    if (takeListenBtn.isSelected()) {
                        if (takeSpeakBtn.isSelected()) {
                            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                            takeSpeakBtn.setSelected(false);
                            mActivity.takeSpeak(false, 0);
                        }
                        listenIcon.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) listenIcon.getBackground()).start();
                    } else {
                        cancelEchoSaveListen = false;
                        listenIcon.setVisibility(View.GONE);
                        if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                            ((AnimationDrawable) listenIcon.getBackground()).stop();
                            ((AnimationDrawable) listenIcon.getBackground()).selectDrawable(0);
                        }
                    }
                    if (null != mActivity)
                        mActivity.takeListen(takeListenBtn.isSelected());
                    break;
                case R.id.take_pan_btn:
                    // In full screen the overlay is hidden and the pan dialog opens; in portrait
                    // the pan panel replaces the button bar.
                    LocaleUtils.initLan(getContext());

                    if (isFullSecreen) {
                        showVideoViewTips(isFullSecreen, false);
                    }
                    if (!isFullSecreen) {
                        showPanView();
                    } else {
                        showPanDialog();
                    }
                    break;
                case R.id.take_light_btn:
                    // Light, privacy and siren each toggle their selection and send the new state.
                    takeLightBtn.setSelected(!takeLightBtn.isSelected());
                    mActivity.takeLight(takeLightBtn.isSelected());
                    break;
                case R.id.take_red_btn:
                    takeRedBtn.setSelected(!takeRedBtn.isSelected());
                    mActivity.takeRed(takeRedBtn.isSelected());
                    break;
                case R.id.take_siren_btn:
                    takeSirenBtn.setSelected(!takeSirenBtn.isSelected());
                    mActivity.takeSiren(takeSirenBtn.isSelected());
                    break;

                case R.id.camera_cruise_btn:
                    // Cruise drives the panorama renderer, leaving 180 mode through a double tap
                    // first if it is on, or in multi-view mode the multi-view renderer, expanding
                    // it first.
                    cruiseBtn.setSelected(!cruiseBtn.isSelected());
                    if (!isPictureCameraView) {
                        if (cruiseBtn.isSelected()) {
                            if (mFisheyeRenderer.get180Open() != 0) {
                                mPanoramaView.doubleClick();
                            }
                            mFisheyeRenderer.StartCruise();
                        } else {
                            mFisheyeRenderer.StopCruise();
                        }
                    } else {
                        if (cruiseBtn.isSelected()) {
                            if (!mFisheyeC61SRenderer.IsExpandView()) {
                                mFisheyeC61SRenderer.setExpandView(true);
                            }
                            mFisheyeC61SRenderer.StartCruise();
                        } else {
                            mFisheyeC61SRenderer.StopCruise();
                        }
                    }

                    break;
                case R.id.camera_pictures_btn:
                    picturesBtn.setSelected(!picturesBtn.isSelected());
                    // In type 4 with a draw position other than -1, the button only flips the
                    // position between -1 and 0 and keeps the type; otherwise it switches the type
                    // between 4 and 0.
                    if (mFisheyeC61SRenderer.getDrawViewType() == 4) {
                        int drawPos = mFisheyeC61SRenderer.GetDrawPosition();
                        if (drawPos != -1) {
                            int pos = 0;
                            if (picturesBtn.isSelected()) {
                                pos = -1;
                            }
                            mFisheyeC61SRenderer.SetDrawPosition(pos);
                            break;
                        }
                    }

                    mFisheyeC61SRenderer.SetDrawViewType(picturesBtn.isSelected() ? 4 : 0);
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallows every touch for one second after clickChnageTime.
        if (System.currentTimeMillis() - clickChnageTime < 1000)
            return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        // Once attached: post 14 to size the button rows and build the password dialog, schedule
        // the overlay auto-hide in 4 s, and enter full screen at once when opened in landscape,
        // which needs the controller to be set.
        super.onAttachedToWindow();
        mHandler.sendEmptyMessage(14);
        mHandler.sendEmptyMessageDelayed(18,4000);
        if (isBackOrent) {
            onClick(fullscreenBtn);
        }
    }

    @Override
    public void setICameraPlayViewCallBack(IDvPushPlayActivity cameraPlayActivity) {
        this.mActivity = cameraPlayActivity;
    }

    @Override
    public void setContent(String name,String content,String date){
        // Posts the push message texts as message 44, with name, content and date in a map.
        Message message = mHandler.obtainMessage();
        message.what = 44;
        HashMap hashMap = new HashMap();
        hashMap.put("name",name);
        hashMap.put("content",content);
        hashMap.put("date",date);
        message.obj = hashMap;
        message.sendToTarget();
    }

    @Override
    public void canSelectVideoType(DvConfig.VIDEO_CHOICE mVIDEO_CHOICE) {
        // Field first, then the post, so the handler reads the new value.
        this.mVIDEO_CHOICE = mVIDEO_CHOICE;
        Message message = mHandler.obtainMessage();
        message.what = 45;
        message.sendToTarget();
    }

    @Override
    public void videoCurrentView(DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT) {
        this.mVIDEO_PLAY_CURRENT = mVIDEO_PLAY_CURRENT;
        Message message = mHandler.obtainMessage();
        message.what = 46;
        message.sendToTarget();
    }

	/**
	 * 视频播放进度
	 *  
	 * @param playTime 当前播放进度
	 * @param duration  总进度
	 */
	@Override
	public void updateVideoProgressTF(float playTime, float duration) {
		// Skips updates while the user drags. Fractions go onto the 10000 scale, so playTime 0.42
		// and duration 0.8 become 4200 and 8000.
		if (isTouchProgressBar) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		msg.what = 47;
		msg.arg1 = (int)(playTime*10000);
		msg.arg2 = (int)(duration*10000);
		msg.sendToTarget();
	}

	/**
	 * 视频数据流
	 * 
	 * @param buf 视频数据
	 * @param type 数据类型, 1 表示原始帧数据, 其他为图片数据
	 * @param length 数据长度
	 * @param width 视频宽
	 * @param height 视频高
	 */
	@Override
	public void setVideoData(byte[] buf, int type, int length,int width, int height) {
		// First frame only: records last operations for both renderers under did plus the class
		// name.
		if (!isFisher) {
			mFisheyeRenderer.EnableLastOperateRecord(getContext(), did + getClass().getName());
			mFisheyeC61SRenderer.EnableLastOperateRecord(getContext(), did + getClass().getName());
			isFisher = true;
		}

            // Each frame during loading posts message 1 after 100 ms, and message 39 ignores the
            // extra ones.
            if (isLoading()) {
                mHandler.sendEmptyMessageDelayed(1,100);
            }

            if (isListenResume) { // 从后台切入本界面之后收到数据, 取消置灰
                isListenResume = false;
                mHandler.sendEmptyMessageDelayed(41,500);
            }
            // Raw frames with a positive width clear isOldT; anything else sets it.
            if (type == 1 && width>0){
                isOldT = false;
            }else {
                isOldT = true;
            }

            // Display size for this frame from the screen width and frame size; a new height posts
            // message 11 to resize the container.
            int[] wh = DvConfig.getVideoWH(screenWidth,width,height);
            int mTempWidth = wh[0],mTempHeight = wh[1];
			// 横屏模式下不计算高宽比
			if (mVideoHeight != mTempHeight && !isFullSecreen) {
				mVideoWidth = mTempWidth;
				mVideoHeight = mTempHeight;
				Message msg = mHandler.obtainMessage();
                msg.what = 11;
                msg.arg1 = mVideoWidth;
                msg.arg2 = mVideoHeight;
                msg.sendToTarget();
            }

			// A resolution change resizes the plain surface and posts message 5 to refresh the
			// size label.
			if (mVideoQulity != width|| mVideoQulityHeight != height) {
                videoSurfaceView.setViewSize(width,height);
                mVideoQulity = width;
                mVideoQulityHeight = height;
				Message msg = mHandler.obtainMessage();
                msg.what = 5;
                msg.arg1 = width;
                msg.arg2 = height;
                msg.sendToTarget();
            }

		    if (type == 1){
                // Raw frames go to the plain surface with width*height as the pixel count.
                videoSurfaceView.update(buf,width*height);
            }else {

                // Other types are decoded as an image; if decoding fails the frame is dropped,
                // otherwise it is posted as the surface background.
                oldTbitmap = BitmapFactory.decodeByteArray(buf,0,length);
                if (oldTbitmap == null) {
                    return;
                }
                BitmapDrawable bmpDraw=new BitmapDrawable(oldTbitmap);
                Message msg = mHandler.obtainMessage();
                msg.what = 17;
                msg.obj = bmpDraw;
                mHandler.sendMessage(msg);
                oldTbitmap.getHeight();
            }
	}

	/**
	 * ptz 摄像头移动的速度
	 * 
	 * @param leavel  速度
	 */
	@Override
	public void setCameraSpeed(String leavel) {
		// Posts the speed text; message 3 appends KB/s.
		Message msg = mHandler.obtainMessage();
		msg.what = 3;
		msg.obj = leavel;
		msg.sendToTarget();

	}

	@Override
	public void cloudRenew(boolean enabled) {
		Message msg = mHandler.obtainMessage();
		msg.what = 48;
		msg.obj = enabled;
		msg.sendToTarget();
	}

	@Override
	public void showBabyView(boolean is) {
		Message msg = mHandler.obtainMessage();
		msg.what = 4;
		msg.obj = is;
		msg.sendToTarget();
	}

	/**
	 * 红外设备列表
	 * @param list
	 */
	@Override
	public void setRziDevList(List<RziInfraredDevice> list) {
		// An empty list hides the device strip; a null list throws here.
		if (list.size() > 0) {
			rziDevLayout.setVisibility(View.VISIBLE);
			haveRziDevList = true;
		} else {
			rziDevLayout.setVisibility(View.GONE);
			haveRziDevList = false;
		}
		// The adapter and its click handler are made once; a click hands the chosen device to the
		// controller.
		if (mDevControlAdapter == null) {
			mDevControlAdapter = new DevControlAdapter(getContext(), list);
			devContolView.setAdapter(mDevControlAdapter);
			devContolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (mActivity != null) {
						mActivity.selectDev(mDevControlAdapter.getItem(position));
					}
				}
			});
		} else {
			mDevControlAdapter.notifyDataSetChanged(list);
		}
	}

	/**
	 * 刷新全景模式	
	 */
	@Override
	public void updatePanPopwindow() {
		mHandler.sendEmptyMessage(20);
	}

	@Override
	public boolean backIsFullSecreen() {
		// Handles the back key: in full screen it acts like the landscape back button and restores
		// the system bars, otherwise like the portrait one. It returns whether full screen was
		// active beforehand.
		boolean fullSecreen = isFullSecreen;
		if (fullSecreen) {
			onClick(landView.findViewById(R.id.back_btn_land));
		    setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}else {
			onClick(topView.findViewById(R.id.back_btn));
		}
		return fullSecreen;
	}

	/**
	 * 值为-1表示未获取到值，不做处理
	 *
	 * @param lulan  流畅分辨率值
	 * @param gaoqing  高清分辨率值
	 */
	@Override
	public void setBaby(String lulan,String lulanW_H, String gaoqing,
			int gaoqingW_H) {
		// A first value of -1 means no data and nothing is posted; otherwise the four values go
		// into the map under keys 1 to 4 for message 7.
		if (lulan.equals("-1")) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		msg.what = 7;
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put(1, lulan);
		map.put(2, lulanW_H);
		map.put(3, gaoqing);
		map.put(4, gaoqingW_H);
		msg.obj = map;
		msg.sendToTarget();
	}

	/**
	 *  显示密码框
	 */
	@Override
	public void showPwdDialog() {
		// Posts message 21 with true so the wrong-password dialog opens.
		Message msg = mHandler.obtainMessage();
		msg.what = 21;
		msg.obj = true;
		msg.sendToTarget();
	}

	/**
	 * 更新视频质量说明
	 */
	@Override
	public void setQuilityText(boolean isSupper,boolean mPixelCurrent,int type,String oemid) {
        // Stores the flags used by the quality labels and the confirm rules, then posts the device
        // type for message 8.
        this.isSupper = isSupper;
	    this.mPixelCurrent = mPixelCurrent;
        this.oemid = oemid;
		Message msg = mHandler.obtainMessage();
        msg.what = 8;
        msg.arg1 = type;
        msg.sendToTarget();
	}

    @Override
    public void update54CameraView(int isCamera54) {
        // Stores the layout code and lets message 10 apply it.
        this.is54CameraView = isCamera54;
        Message msg = mHandler.obtainMessage();
        msg.what = 10;
        msg.sendToTarget();
    }

    @Override
    public void updateLight(boolean isOpen) {
    	// Light, siren and privacy visibility go through their own messages: 37, 38 and 43.
    	Message msg = mHandler.obtainMessage();
		msg.what = 37;
		msg.obj = isOpen;
		msg.sendToTarget();
    }

    @Override
    public void updateSiren(boolean isOpen) {
    	Message msg = mHandler.obtainMessage();
		msg.what = 38;
		msg.obj = isOpen;
		msg.sendToTarget();
    }

    @Override
    public void updateRed(boolean isOpen) {
    	Message msg = mHandler.obtainMessage();
		msg.what = 43;
		msg.obj = isOpen;
		msg.sendToTarget();
    }

	/**
	 * 灯光，喇叭，麦克风，TF卡的按钮是否显示
	 *
	 * @param show
	 */
	@Override
	public void showHorn(boolean show) {
		// 25 sets the talk button, 26 the mic, 30 may hide the light, 27 the TF card and 28 the
		// cloud button.
		Message msg = mHandler.obtainMessage();
		msg.what = 25;
		msg.obj = show;
		msg.sendToTarget();
	}

	@Override
	public void showMic(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 26;
		msg.obj = show;
		msg.sendToTarget();
	}

	@Override
	public void showLinght(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 30;
		msg.obj = show;
		msg.sendToTarget();

	}

	@Override
	public void showTFCardView(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 27;
		msg.obj = show;
		msg.sendToTarget();
	}

	@Override
	public void showYUNView(boolean show) {
		Message msg = mHandler.obtainMessage();
		msg.what = 28;
		msg.obj = show;
		msg.sendToTarget();
	}

	@Override
	public void showLaser(boolean is) {
		// Support flag only; nothing is redrawn.
		isLaser = is;
	}

	@Override
	public void upLaserStateView(boolean is) {
		// Stores the laser state and posts 31 so an open pan panel shows it.
		isOpenLaser = is;
		Message msg = mHandler.obtainMessage();
		msg.what = 31;
		msg.sendToTarget();
	}

	@Override
	public void isShareCamera(boolean isshare) {
        // Share badge through message 33.
        Message msg = mHandler.obtainMessage();
        msg.what = 33;
        msg.obj = isshare;
        msg.sendToTarget();
	}

	@Override
	public void isCameraHumanMotion(boolean is) {
		isHumanMotion = is;
	}

	@Override
	public void isCameraHuman(boolean is) {
		isHuman = is;
	}

	@Override
	public void cameraHumanStatus(boolean openOrClose, boolean selected) {
		// Stores the detection flags and posts 36, which redraws the badge if the overlay is up.
		humanOpen = openOrClose;
		humanStatus = selected;
		Message msg = mHandler.obtainMessage();
		msg.what = 36;
		msg.sendToTarget();
	}

	@Override
	public void update4GStatus(String signl,String operate) {
		// Fields first, then message 42 reads them.
		this.signl = signl;
		this.operator = operate;
		mHandler.sendEmptyMessage(42);
	}


	@Override
	public void isFromMsgCenter(boolean isfrom) {
		// The delete icon appears only for a known device whose permission string equals
		// camera_major, and the change runs on the main thread.
		if (did == null) {
			return;
		}
		if(!DualauthenticationData.getInstance().getPermission(did).equals("camera_major")) {
			return;
		}
		ThreadUtils.getIns().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				delete_icon.setVisibility(View.VISIBLE);
			}
		});
	
	}

	@Override
	public void msgDeleteSuccess(boolean isTrue) {
		// Leaves the screen whatever isTrue holds.
		if (mActivity!=null) {
			mActivity.backFinish();
		}
	}

	@Override
	public void resetLoadingYunView(int isBattery) {
		// obj carries the state as a boxed int for message 49.
		Message msg = mHandler.obtainMessage();
		msg.obj = isBattery;
		msg.what = 49;
		msg.sendToTarget();
	}

    @Override
    public void updatePictureCameraView(boolean isPictureCameraView) {
        this.isPictureCameraView = isPictureCameraView;
    }

    /**
	 *  摇一摇
	 */
	@Override
	public void sharkeChange2next() {
		// Ignored while the guide is up or the user is talking; otherwise an open password dialog
		// is cancelled unless talk is selected.
		if (guideView.isShown() || isSpeaking) {
			return;
		}

		if (!takeSpeakBtn.isSelected()) {
			if (reInputPwdDialog != null && reInputPwdDialog.isShowing()) {
				reInputPwdDialog.cancel();
			}
		}
	}

	@Override
	public void setUid(String uid) {
		// A null id keeps the current one.
		if (uid == null) {
			return;
		}
		did = uid;
	}

	@Override
	public void setOrientation(boolean isBack) {
		isBackOrent = isBack;
	}

	/**
	 * 设置摄像头的名称
	 * 
	 * @param cameraName
	 */
	@Override
	public void setCameraName(String cameraName) {
		Message msg = mHandler.obtainMessage();
		msg.what = 2;
		msg.obj = cameraName;
		msg.sendToTarget();
	}

	/**
	 * 播放查看状态的显示 如果是监听则为TRUE ， 如果是观看视频则不需要再处理其他的了
	 * 
	 * @param isListen 为 1 时处于监听状态中
	 */
	@Override
	public void setStutaView(int isListen) {
		// Only 1 selects listen; other values leave the button as it is.
		if (isListen == 1) {
			takeListenBtn.setSelected(true);
		}

	}

	/**
	 * 
	 * 当监听状态下切换到另外APP 再切回来 监听应该继续保持， 当在监听状态下切换到另外APP后，切回来， 应该为监听状态
	 * 
	 * 
	 * @param isListen 利于后台的监听状态
	 */
	@Override
	public void resumeListenStatus(boolean isListen) {
		// A resumed listen is selected now and restarted after 1500 ms; isListenResume also makes
		// the next frame post another restart.
		if (isListen) {
			takeListenBtn.setSelected(true);
				mHandler.sendEmptyMessageDelayed(41, 1500);
		}
		isListenResume = isListen;
	}

	@Override
	public void showHeiTVSelect(boolean show) {
		isShowHeiTVSelect = show;
	}

	@Override
	public void setStateView(int stutas) {
		// Status code for message 40; only 20 shows the status text.
		Message msg = mHandler.obtainMessage();
		msg.arg1 = stutas;
		msg.what = 40;
		msg.sendToTarget();
	}

	@Override
	public void setLightState(boolean SELECT) {
		// These set selection directly, without mHandler, so they have to be called on the UI
		// thread.
		takeLightBtn.setSelected(SELECT);
	}

	@Override
	public void setSirenState(boolean SELECT) {
		takeSirenBtn.setSelected(SELECT);
	}

	@Override
	public void setRedState(boolean SELECT) {
		takeRedBtn.setSelected(SELECT);
	}

	/**
	 * 去掉所有按钮的被选中状态
	 */
	@Override
	public void resetPushView() {
		// Listen and record are turned off through onClick, which only acts while isLiving; talk
		// is cleared directly and speakDialogcancel settles listening.
		if (takeListenBtn.isSelected()) {
			onClick(takeListenBtn);
		}
		if (takeVideoBtn.isSelected()) {
			onClick(takeVideoBtn);
		}
		if (takeSpeakBtn.isSelected()) {
			takeSpeakBtn.setSelected(false);
			speakDialogcancel();
		}
	}

	@Override
	public void setP2pStatus(int p2pStatus) {
		// Status 2 ends the reboot progress early while it is shown.
		if (reboot_progress_whole_linear != null&&reboot_progress_whole_linear.getVisibility() == View.VISIBLE && p2pStatus == 2) {
			stopReboot();
		}
	}

	@Override
	public void isAlarmDevice(boolean isAlarm) {
		isAlarmDevice = isAlarm;
	}

	@Override
	public void showCameraEnlarge(boolean is) {
		// Capability flags only; message 16, sent by isCameraZoomMul, applies them.
		isCameraEnlargeView = is;
	}

	@Override
	public void showCameraFocus(boolean is) {
		isCameraFocusView = is;
	}

	@Override
	public void isCameraZoomMul(boolean is) {
		isCameraZoomMul = is;
		mHandler.sendEmptyMessage(16);
	}

	@Override
	public void updateZoomMultiple(int cmd) {
		// Stored for message 16; nothing is redrawn here.
		zoomMulCmd = cmd;
	}

	@Override
	public void setCancelEcho(boolean is) {
		// Posts 29 to swap the talk icon.
		cancelEcho = is;
		mHandler.sendEmptyMessage(29);
	}

	@Override
	public void isC64SView(boolean isc64s) {
		// Posts 24, which hides the privacy cover unless this flag is set.
		isC64sView = isc64s;
		mHandler.sendEmptyMessage(24);
	}

	@Override
	public void showC64View(boolean status) {
		// Privacy on or off through message 22.
		Message msg = mHandler.obtainMessage();
		msg.obj = status;
		msg.what = 22;
		msg.sendToTarget();

	}

	@Override
	public void updateC46sWatchPosition(int position) {
		privatePosition = position;
	}

	@Override
	public void isPowerDevice(boolean is) {
		isPower = is;
	}

	@Override
	public void isPowerInfo(String value, String status) {
		// Both strings must be integers, or parseInt throws NumberFormatException; message 23 then
		// redraws the badge.
		powerValue = Integer.parseInt(value);
		powerStatus = Integer.parseInt(status);
		mHandler.sendEmptyMessage(23);
	}

	@Override
	public void relase() {
			// For image-frame streams both surfaces are blanked and hidden.
			if (isOldT) {
				videoSurfaceView.setBackgroundColor(Color.parseColor("#000000"));
				mPanoramaView.setBackgroundColor(Color.parseColor("#000000"));
				videoSurfaceView.setVisibility(View.GONE);
				mPanoramaView.setVisibility(View.GONE);
			}

			// Stops the reboot timer, clears the channel list, drops every pending handler message
			// and detaches the controller, so queued updates never run.
			releaseReboot();
			dvAccessRelease();
			mHandler.removeCallbacksAndMessages(null);
			setICameraPlayViewCallBack(null);
	}

	@Override
	public void speakDialogcancel() {
        // Ends talk. In portrait with listen selected, listening resumes with the listen
        // background; otherwise listening stops, the icon hides and its animation rewinds.
        // mActivity is called without a check, so a controller has to be attached.
        takeSpeakBtn.setSelected(false);
        if (!isFullSecreen && takeListenBtn.isSelected()) {
            mActivity.takeListen(true);
            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
        } else {
            mActivity.takeListen(false);
			listenIcon.setVisibility(View.GONE);
            if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                ((AnimationDrawable) listenIcon.getBackground()).stop();
                ((AnimationDrawable) listenIcon.getBackground()).selectDrawable(0);
            }
        }
	}

	@Override
	public void startSpeakTouch() {

        // Switches the icon to the talk animation, then asks the controller to stop listening
        // before it starts talking.
        listenIcon.setVisibility(View.VISIBLE);
        listenIcon.setBackgroundResource(R.drawable.cameraplay_speak_bg);
        ((AnimationDrawable) listenIcon.getBackground()).start();

        if (mActivity != null) {
            mActivity.takeListen(false);
            mActivity.takeSpeak(true, 0);
        }
	}

	@Override
	public void stopSpeakTouch() {
        // Stops the talk animation, starts the listen one, stops talking and resumes listening in
        // portrait only.
        if (((AnimationDrawable) listenIcon.getBackground()).isRunning())
            ((AnimationDrawable) listenIcon.getBackground()).stop();
        listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
        ((AnimationDrawable) listenIcon.getBackground()).start();
        if (mActivity != null) {
			mActivity.takeSpeak(false, 0);
            if (!isFullSecreen) {
				mActivity.takeListen(true);
            }
        }
	}

    /**
     * Switches orientation. Entering sends -1 sizes (MATCH_PARENT) to fill the screen and leaving
     * restores mVideoWidth and mVideoHeight; both rebind widgets, show the overlay and restart the
     * 4 s auto-hide.
     */
    private void switchVideoSecreen(boolean fullSecreen) {

		if (fullSecreen) {
            isFullSecreen = true;
			mActivity.changeFullSecreen(isFullSecreen);
            Message msg = mHandler.obtainMessage();
            msg.what = 11;
            msg.arg1 = -1;
			msg.arg2 = -1;
            msg.sendToTarget();
            changeLandViewId(true);
            showVideoViewTips(true,true);
            mHandler.removeMessages(18);
            mHandler.sendEmptyMessageDelayed(18, 4000);

        } else {
            isFullSecreen = false;
			mActivity.changeFullSecreen(isFullSecreen);
            Message msg = mHandler.obtainMessage();
            msg.what = 11;
			msg.arg1 = mVideoWidth;
			msg.arg2 = mVideoHeight;
            msg.sendToTarget();
            changeLandViewId(false);
            showVideoViewTips(false,true);
            mHandler.removeMessages(18);
            mHandler.sendEmptyMessageDelayed(18, 4000);

		}


	}

    /**
     * 国际化之后改变ID
     */
    protected void changeLandViewId(boolean isLand){
        // Reads text, selection and visibility from the widgets bound now, before the fields are
        // pointed at the other layout's copies.
        LocaleUtils.initLan(getContext());
        String title = titleTv.getText().toString();
        String speed = speedTv.getText().toString();
        String qulity = qulityTV.getText().toString();
        boolean isTakeLightBtn = takeLightBtn.isSelected();
        boolean isTakeSirenBtn = takeSirenBtn.isSelected();
        boolean isTakeRedBtn = takeRedBtn.isSelected();
        boolean isPicturesBtn = picturesBtn.isSelected();
        boolean isCruiseBtn = cruiseBtn.isSelected();
        boolean isTakeListenBtn = takeListenBtn.isSelected();
        boolean isTakeVideoBtn = takeVideoBtn.isSelected();
        boolean isTakeSpeakBtn = takeSpeakBtn.isSelected();

        int isTakeLightBtnVis = takeLightBtn.getVisibility();
        int isTakeSirenBtnVis = takeSirenBtn.getVisibility();
        int isTakeRedBtnVis = takeRedBtn.getVisibility();
        int isTakeListenBtnVis = takeListenBtn.getVisibility();
        int isTakeSpeakBtnVis = takeSpeakBtn.getVisibility();
        int isTakePanBntVis = takePanBnt.getVisibility();
        // Both orientations restore the title, speed and quality text.
        if (isLand){
            titleTv = (TextView)landView.findViewById(R.id.camera_name_land);
            titleTv.setText(title);
            speedTv = (TextView)landView.findViewById(R.id.camera_speed_land);
            speedTv.setText(speed);
            qulityTV = (TextView)landView.findViewById(R.id.camera_qulity_land);
            qulityTV.setText(qulity);

            power_layout = (RelativeLayout)landView.findViewById(R.id.power_layout_land);
            camera_power = (TextView)landView.findViewById(R.id.camera_power_land);
            camera_power_in = (ImageView)landView.findViewById(R.id.camera_power_in_land);

            camera_human_btn = (ImageView)landView.findViewById(R.id.camera_human_btn_land);
            takePhotoBtn = (Button)landView.findViewById(R.id.take_photo_btn);
            takeVideoBtn = (Button)landView.findViewById(R.id.take_video_btn);
            takeListenBtn = (Button)landView.findViewById(R.id.take_listen_btn);
            takeSpeakBtn = (Button)landView.findViewById(R.id.take_speak_btn);
            takePanBnt = (Button)landView.findViewById(R.id.take_pan_btn);
            cruiseBtn = (Button)landView.findViewById(R.id.camera_cruise_btn);
            picturesBtn = (Button)landView.findViewById(R.id.camera_pictures_btn);
            takeLightBtn = (Button)landView.findViewById(R.id.take_light_btn);
            takeSirenBtn = (Button)landView.findViewById(R.id.take_siren_btn);
            takeRedBtn = (Button)landView.findViewById(R.id.take_red_btn);
            // Cruise is hidden in both orientations after rebinding.
            cruiseBtn.setVisibility(View.GONE);
            takeLightBtn.setVisibility(isTakeLightBtnVis);
            takeSirenBtn.setVisibility(isTakeSirenBtnVis);
            takeRedBtn.setVisibility(isTakeRedBtnVis);
            takeListenBtn.setVisibility(isTakeListenBtnVis);
            takeSpeakBtn.setVisibility(isTakeSpeakBtnVis);
            takePanBnt.setVisibility(isTakePanBntVis);
            //初始化按钮状态等资源
            takeVideoBtn.setSelected(isTakeVideoBtn);
            takeSpeakBtn.setSelected(isTakeSpeakBtn);
            takeListenBtn.setSelected(isTakeListenBtn);
            picturesBtn.setSelected(isPicturesBtn);
            takeLightBtn.setSelected(isTakeLightBtn);
            takeSirenBtn.setSelected(isTakeSirenBtn);
            takeRedBtn.setSelected(isTakeRedBtn);
            cruiseBtn.setSelected(isCruiseBtn);
            // Hides the portrait parts and shows the landscape ones.
            choice_Port(false);
            choice_Land(true);
        }else {
            // This branch rebinds the portrait widgets, and the saved visibilities are not
            // reapplied here.
            titleTv = (TextView) findViewById(R.id.title_tv);
            titleTv.setText(title);
            takeVideoBtn = (Button)findViewById(R.id.take_video_btn);
            takeSpeakBtn = (Button)findViewById(R.id.take_speak_btn);
            takeListenBtn = (Button)findViewById(R.id.take_listen_btn);
            speedTv = (TextView) findViewById(R.id.camera_speed);
            speedTv.setText (speed);
            qulityTV = (TextView)findViewById(R.id.camera_qulity);
            qulityTV.setText (qulity);

            power_layout = (RelativeLayout)findViewById(R.id.power_layout);
            camera_power = (TextView)findViewById(R.id. camera_power);
            camera_power_in = (ImageView)findViewById(R.id.camera_power_in);

            camera_human_btn = (ImageView)findViewById(R.id.camera_human_btn);
            takePhotoBtn = (Button)findViewById(R.id.take_photo_btn);
            takePanBnt = (Button)findViewById(R.id.take_pan_btn);
            cruiseBtn = (Button)findViewById(R.id.camera_cruise_btn);
            picturesBtn = (Button)findViewById(R.id.camera_pictures_btn);
            takeLightBtn = (Button)findViewById(R.id.take_light_btn);
            takeSirenBtn = (Button)findViewById(R.id.take_siren_btn);
            takeRedBtn = (Button)findViewById(R.id.take_red_btn);
            //初始化按钮状态等资源
            takeVideoBtn.setSelected(isTakeVideoBtn);
            takeSpeakBtn.setSelected(isTakeSpeakBtn);
            takeListenBtn.setSelected(isTakeListenBtn);
            picturesBtn.setSelected(isPicturesBtn);
            takeLightBtn.setSelected(isTakeLightBtn);
            takeSirenBtn.setSelected(isTakeSirenBtn);
            takeRedBtn.setSelected(isTakeRedBtn);
            cruiseBtn.setSelected(isCruiseBtn);
            cruiseBtn.setVisibility(View.GONE);
            choice_Port(true);
            choice_Land(false);
        }
        // Redraws the power badge and the size label on the newly bound widgets.
        mHandler.sendEmptyMessage(23);
        mHandler.sendEmptyMessage(5);
    }

    /**
     * 隐藏与显示视频操控
     */
    private void showVideoViewTips(boolean isLand ,boolean isShow){
        // Landscape show or hide covers the bars, quality and channel rows and the system bars;
        // hiding also closes the quality picker and sets the full-screen flag.
        if(isLand){
            if(isShow){
                topShow_Land(true);
                qulityShow_Land(true);
                bottomShow_Land(true);
                topViewShow_Land(true);
                bottomViewShow_Land(true);

                dvAccessShow_Land(true);


                showHuman(true);
                showQulity(true);
                showSpeed(true);
                showTitle(true);
                showPicturesBtn(true);
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }else{
                topShow_Land(false);
                qulityShow_Land(false);
                bottomShow_Land(false);
                topViewShow_Land(false);
                bottomViewShow_Land(false);
                videoSwitchLayoutShow_Land(false);

                dvAccessShow_Land(false);


                showHuman(false);
                showQulity(false);
                showSpeed(false);
                showTitle(false);
                showPicturesBtn(false);
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }else{
            if(isShow){
                fullscreenBtnShow_Port(true);
                shadowTopShow_Port(true);
                shadowBottomShow_Port(true);
                showHuman(true);
                showQulity(true);
                showSpeed(true);
                showTitle(true);
                showPicturesBtn(true);
            }else{
                fullscreenBtnShow_Port(false);
                shadowTopShow_Port(false);
                shadowBottomShow_Port(false);
                videoSwitchLayoutShow_Port(false);
                showHuman(false);
                showQulity(false);
                showSpeed(false);
                // Portrait hide keeps the title visible.
                showTitle(true);
                showPicturesBtn(false);
            }
        }
    }

    /**
     * 竖屏显示控件
     * @param isShow
     */
    private void choice_Port(boolean isShow){
        // Portrait: the function bar returns only for live video, and the picker, preset and pan
        // panels are closed.
        if(isShow){
            topShow_Port(true);
            if (mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.VIDEO) {
                cameraFunctionBottomShow_Port(true);
            }
            cameraContentShow_Port(true);
            fullscreenBtnShow_Port(true);
            shadowTopShow_Port(true);
            shadowBottomShow_Port(true);
            videoSwitchLayoutShow_Port(false);
            presetShow_Port(false);
            panShow_Port(false);
            videoChoiceTitleShow_Port(true);
        }else{
            topShow_Port(false);
            cameraFunctionBottomShow_Port(false);
            cameraContentShow_Port(false);
            fullscreenBtnShow_Port(false);
            shadowTopShow_Port(false);
            shadowBottomShow_Port(false);
            videoSwitchLayoutShow_Port(false);
            presetShow_Port(false);
            panShow_Port(false);
            videoChoiceTitleShow_Port(false);
        }
    }

    private void topShow_Port(boolean isShow){
        if (topView != null) {
            if(isShow){
                topView.setVisibility(VISIBLE);
            }else {
                topView.setVisibility(GONE);
            }
        }
    }

    /**
     * 视频通道操作控件
     * @param isShow
     */
    protected void cameraFunctionBottomShow_Port(boolean isShow){
        if (cameraFunctionView != null) {
            if(isShow){
                cameraFunctionView.setVisibility(VISIBLE);
                // The layout listener removes itself on its first call, so each show leaves no
                // listener behind.
                cameraFunctionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除全局布局变化监听器，避免重复调用
                        cameraFunctionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int[] location = new int[2];
                        cameraFunctionView.getLocationOnScreen(location);
                        int left = location[0];
                        int top = location[1];
                    }
                });
            }else {
                cameraFunctionView.setVisibility(GONE);
            }
        }
    }

    protected void cameraContentShow_Port(boolean isShow){
        if (mControlScrollLayout != null) {
            if(isShow){
                mControlScrollLayout.setVisibility(VISIBLE);
            }else {
                mControlScrollLayout.setVisibility(GONE);
            }
        }
    }

    private void fullscreenBtnShow_Port(boolean isShow){
        if (fullscreenBtn != null) {
            if(isShow){
                fullscreenBtn.setVisibility(VISIBLE);
            }else {
                fullscreenBtn.setVisibility(GONE);
            }
        }
    }

    private void shadowTopShow_Port(boolean isShow){
        if (shadowTop != null) {
            if(isShow){
                shadowTop.setVisibility(VISIBLE);
            }else {
                shadowTop.setVisibility(GONE);
            }
        }
    }

    private void shadowBottomShow_Port(boolean isShow){
        if (shadowBottom != null) {
            if(isShow){
                shadowBottom.setVisibility(VISIBLE);
            }else {
                shadowBottom.setVisibility(GONE);
            }
        }
    }

    /**
     * 视频切换栏
     * @param isShow
     */
    private void videoSwitchLayoutShow_Port(boolean isShow){
        if (rl_video_switch_vertical != null) {
            if(isShow){
                rl_video_switch_vertical.setVisibility(VISIBLE);
            }else {
                rl_video_switch_vertical.setVisibility(GONE);
            }
        }
    }

    /**
     * 预置点
     * @param isShow
     */
    public void presetShow_Port(boolean isShow){
        // Hiding also clears isOpenPresetView, so getPresetData may open the strip again.
        if(isShow){
            if (mTakePresetView != null){
                mTakePresetView.setVisibility(VISIBLE);
            }
        }else{
            isOpenPresetView = false;
            if (mTakePresetView != null && mTakePresetView.isShown()) {
                mTakePresetView.setVisibility(GONE);
            }
        }
    }

    /**
     * 云台
     * @param isShow
     */
    private void panShow_Port(boolean isShow){
        if(isShow){
            if (mTakePanView != null){
                mTakePanView.setVisibility(VISIBLE);
            }
        }else{
            if (mTakePanView != null && mTakePanView.isShown()) {
                mTakePanView.setVisibility(GONE);
            }
        }
    }

    /**
     * 切换分屏标题
     * @param isShow
     */
    private void videoChoiceTitleShow_Port(boolean isShow){
        if (top_select_view != null) {
            if(isShow){
                // Showing defers to videoChoice, which may still hide the tab bar for
                // single-source choices.
                videoChoice();
            }else {
                top_select_view.setVisibility(GONE);
            }
        }
    }

    /**
     * 横屏显示的控件
     * @param isShow
     */
    private void choice_Land(boolean isShow){
        // Landscape: shows the bars and quality, keeps the picker, zoom controls and channel row
        // closed.
        if(isShow){
            if (landView != null ){
                landView.setVisibility(VISIBLE);
            }
            topViewShow_Land(true);
            topShow_Land(true);
            bottomViewShow_Land(true);
            bottomShow_Land(true);
            videoSwitchLayoutShow_Land(false);
            qulityShow_Land(true);
            //c34屏蔽
            c34Show_Land(false);

            dvAccessShow_Land(false);
        }else{
            if (landView != null ){
                landView.setVisibility(GONE);
            }
            topViewShow_Land(false);
            topShow_Land(false);
            bottomViewShow_Land(false);
            bottomShow_Land(false);
            videoSwitchLayoutShow_Land(false);
            qulityShow_Land(false);
            //c34屏蔽
            c34Show_Land(false);

            dvAccessShow_Land(false);
        }
    }

    private void topViewShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(GONE);
            }
        }
    }

    private void topShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(GONE);
            }
        }
    }

    private void bottomViewShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(GONE);
            }
        }
    }

    private void bottomShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(GONE);
            }
        }
    }

    private void videoSwitchLayoutShow_Land(boolean isShow){
        if (rl_video_switch != null) {
            if(isShow){
                rl_video_switch.setVisibility(VISIBLE);
            }else {
                rl_video_switch.setVisibility(GONE);
            }
        }
    }

    private void qulityShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(GONE);
            }
        }
    }

    /**
     * c34设置
     * @param isShow
     */
    private void c34Show_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                // With true, the zoom column shows only if some zoom or focus capability is set.
                if(isCameraFocusView || isCameraEnlargeView || isCameraZoomMul){
                    landView.findViewById(R.id.c34_control).setVisibility(VISIBLE);
                }else{
                    landView.findViewById(R.id.c34_control).setVisibility(GONE);
                }
            }else {
                landView.findViewById(R.id.c34_control).setVisibility(GONE);
            }
        }
    }

    private void dvAccessShow_Land(boolean isShow){
        if (dv_layout_land != null) {
            if(isShow){
                dv_layout_land.setVisibility(VISIBLE);
            }else {
                dv_layout_land.setVisibility(GONE);
            }
        }
    }

    private void showHuman(boolean show) {
        if (show) {
            // The badge is hidden unless detection is supported and open and mPixelCurrent is off.
            if (!isHuman || !humanOpen || mPixelCurrent) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        camera_human_btn.setVisibility(View.GONE);
                    }
                });
                return;
            }
            camera_human_btn.setVisibility(View.VISIBLE);
            // Detecting uses the animated background, started on the UI thread; idle uses the
            // static icon.
            if (humanStatus) {
                camera_human_btn.setBackgroundResource(R.drawable.mc_human);
                // 通过ImageView对象拿到背景显示的AnimationDrawable
                animationDrawable = ((AnimationDrawable) camera_human_btn.getBackground());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (animationDrawable != null) animationDrawable.start();
                    }
                });
            } else {
                camera_human_btn.setBackgroundResource(R.drawable.device_human_ic);
            }
        } else {
            // Hiding stops and drops the detection animation first.
            if (humanStatus) {
                try {
                    // 停止并释放识别动画
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (animationDrawable != null) {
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
     * 分辨率显示
     *
     * @param show
     */
    private void showQulity(boolean show) {
        if (qulityTV != null) {
            if (show) {
                // Size label only for heights of 1080 or more; INVISIBLE keeps its space in the
                // layout.
                if (mVideoQulityHeight >= 1080) {
                    qulityTV.setVisibility(View.VISIBLE);
                } else {
                    qulityTV.setVisibility(View.INVISIBLE);
                }
            } else {
                qulityTV.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 速度显示
     *
     * @param show
     */
    private void showSpeed(boolean show) {
        if (speedTv != null) {
            if (show) {
                speedTv.setVisibility(VISIBLE);
            } else {
                speedTv.setVisibility(GONE);
            }
        }
    }

    private void showTitle(boolean show) {
        if (titleTv != null) {
            if (show) {
                titleTv.setVisibility(VISIBLE);
            } else {
                titleTv.setVisibility(GONE);
            }
        }
    }

    /**
     * 展现抓拍接口
     *
     * @param show
     */
    private void showPicturesBtn(boolean show) {
        if (picturesBtn != null) {
            if (show) {
                // Pictures is shown only in multi-view mode.
                if (isPictureCameraView) {
                    picturesBtn.setVisibility(VISIBLE);
                } else {
                    picturesBtn.setVisibility(GONE);
                }
            } else {
                picturesBtn.setVisibility(GONE);
            }
        }
    }

    /**
     * 控制新增 dv 通道
     */
    private void dvAccessShow(String uuid) {
        try {
            // Loads channels for uuid and builds the portrait and landscape rows; any failure is
            // printed and ignored.
            dvAccessList = DvManager.L().getDvAccessAllFromLocal(uuid);
            int size = 0;
            if (dvAccessList != null)
                size = dvAccessList.size();

            createAccessWidge (dv_content, size);
            createAccessWidgeLand (dv_content_land, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createAccessWidge(LinearLayout viewParent, int accessNum) {
        // Nothing is built for zero channels or a missing parent.
        if (accessNum <= 0) {
            return;
        }
        if (viewParent == null) {
            return;
        }
        try {
            // result[0] is the cell and button width, result[1] the left margin of the first cell
            // and result[2] the margin before each later cell.
            int[] result = DvConfig.getAccessLayoutPlay(AppUtils.getWidth(BaseApplication.getContext()), accessNum);
            int marginLeft1 = result[0];
            int marginLeft2 = result[1];
            int marginLeft3 = result[2];
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> itemHashMap = dvAccessList.get(i);
                final String accessId = (String) itemHashMap.get("dv_access_id");
                String accessName = (String) itemHashMap.get("dv_access_name");
                int accessType = (Integer) itemHashMap.get("dv_access_type");

                LinearLayout linearlayout = new LinearLayout(getContext());
                linearlayout.setOrientation(LinearLayout.VERTICAL);
                linearlayout.setBackgroundColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLeft1, WRAP_CONTENT);
                if (i == 0) {
                    layoutParams.setMargins(marginLeft2, 0, 0, 0);
                } else {
                    layoutParams.setMargins(marginLeft3, 0, 0, 0);
                }
                linearlayout.setLayoutParams(layoutParams);

                Button button = new Button(getContext());
                // The button background depends on the channel count: one, two, or three and more.
                if (accessNum == 1) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___single);
                } else if (accessNum == 2) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___double);
                } else if (accessNum >= 3) {
                    button.setBackgroundResource(R.drawable.dv_access_light___btn___multi);
                }
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(marginLeft1, WRAP_CONTENT);
                params3.gravity = Gravity.CENTER_HORIZONTAL;
                button.setLayoutParams(params3);
                linearlayout.addView(button);

                TextView textView = new TextView(getContext());
                if (accessName == null) {
                    accessName = "";
                }
                textView.setText(accessName);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params4.gravity = Gravity.CENTER_HORIZONTAL;
                // 20 px gap between the button and the name.
                params4.setMargins(0, 20, 0, 0);
                textView.setLayoutParams(params4);
                linearlayout.addView(textView);

                viewParent.addView(linearlayout);

                // The button is stored in the channel map so dvAccessOnClick can toggle it later.
                itemHashMap.put("dv_access_view", button);
                itemHashMap.put("dv_access_view_state", false);

                // The click carries the channel id, not the index.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dvAccessOnClick(accessId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Landscape twin of createAccessWidge; it differs in the drawables and stores the button under
     * dv_access_view_land.
     */
    private void createAccessWidgeLand(LinearLayout viewParent, int accessNum) {
        if (accessNum <= 0) {
            return;
        }
        if (viewParent == null) {
            return;
        }
        try {
            int[] result = DvConfig.getAccessLayoutPlay(AppUtils.getWidth(BaseApplication.getContext()), accessNum);
            int marginLeft1 = result[0];
            int marginLeft2 = result[1];
            int marginLeft3 = result[2];
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> itemHashMap = dvAccessList.get(i);
                final String accessId = (String) itemHashMap.get("dv_access_id");
                String accessName = (String) itemHashMap.get("dv_access_name");
                int accessType = (Integer) itemHashMap.get("dv_access_type");

                LinearLayout linearlayout = new LinearLayout(getContext());
                linearlayout.setOrientation(LinearLayout.VERTICAL);
                linearlayout.setBackgroundColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLeft1, WRAP_CONTENT);
                if (i == 0) {
                    layoutParams.setMargins(marginLeft2, 0, 0, 0);
                } else {
                    layoutParams.setMargins(marginLeft3, 0, 0, 0);
                }
                linearlayout.setLayoutParams(layoutParams);

                Button button = new Button(getContext());
                if (accessNum == 1) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___single_land);
                } else if (accessNum == 2) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___double_land);
                } else if (accessNum >= 3) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___multi_land);
                }
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(marginLeft1, WRAP_CONTENT);
                params3.gravity = Gravity.CENTER_HORIZONTAL;
                button.setLayoutParams(params3);
                linearlayout.addView(button);

                TextView textView = new TextView(getContext());
                if (accessName == null) {
                    accessName = "";
                }
                textView.setText(accessName);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params4.gravity = Gravity.CENTER_HORIZONTAL;
                params4.setMargins(0, 20, 0, 0);
                textView.setLayoutParams(params4);
                linearlayout.addView(textView);

                viewParent.addView(linearlayout);

                itemHashMap.put("dv_access_view_land", button);
                itemHashMap.put("dv_access_view_state", false);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dvAccessOnClick(accessId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dvAccessOnClick(String viewTag) {
        // Finds the first channel with this id, flips both of its buttons and stores the portrait
        // button's new state; a missing button throws and is printed.
        if (viewTag == null) {
            return;
        }
        try {
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> itemHashMap = dvAccessList.get(i);
                if (viewTag.equals((String) itemHashMap.get("dv_access_id"))) {
                    Button button = (Button) itemHashMap.get("dv_access_view");
                    button.setSelected(!button.isSelected());
                    Button button_land = (Button) itemHashMap.get("dv_access_view_land");
                    button_land.setSelected(!button_land.isSelected());
                    if (button.isSelected()) {
                        itemHashMap.put("dv_access_view_state", true);
                    } else {
                        itemHashMap.put("dv_access_view_state", false);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dvAccessRelease() {
        // Clears the list; widgets already built stay in their parents.
        if (dvAccessList != null) {
            dvAccessList.clear();
        }
    }

    private void changeLandQuilityTv(QVGA_SWITCH qvgaSwitchBackup, boolean needConfirm) {
        LocaleUtils.initLan(getContext());
        // The request is kept in qvgaSwitchBackup; if it equals the current choice nothing
        // happens.
        this.qvgaSwitchBackup = qvgaSwitchBackup;
        if (qvgaSwitch == this.qvgaSwitchBackup) {
            return;
        }
        if (this.qvgaSwitchBackup == QVGA_SWITCH.qvga_super) {
            // Super needs confirmation when mPixelCurrent is off and needConfirm is set; the
            // dialog id is 1 with human motion, else 0, and qvgaSwitch stays as it was until the
            // dialog answers.
            if (!mPixelCurrent &&
                    needConfirm) {
                mSwitchDialog.showDialog(isHumanMotion ? 1 : 0);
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
                // Saved codes are 100 for super, 1 for qvga, 2 for vga and 4 for lvga.
                if (mActivity != null) {
                    mActivity.saveQulity(100);
                }
            }
        } else if (this.qvgaSwitchBackup == QVGA_SWITCH.qvga) {
            // qvga needs confirmation in the opposite case, with dialog id 3 or 2.
            if (mPixelCurrent &&
                    needConfirm) {
                mSwitchDialog.showDialog(isHumanMotion ? 3 : 2);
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
                if (mActivity != null) {
                    mActivity.saveQulity(1);
                }
            }
        } else if (this.qvgaSwitchBackup == QVGA_SWITCH.vga) {
            // vga and lvga apply at once without confirmation.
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
            if (mActivity != null) {
                mActivity.saveQulity(2);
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
            if (mActivity != null) {
                mActivity.saveQulity(4);
            }
        }
    }

    private void initQuilityTv() {
        mSwitchDialog = new SwitchDialog(getContext());
        mSwitchDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int dialogID, int which) {
                // Only dialog 2 answers count; which values 0, 1, 2, 3 and 6 apply the saved
                // request without asking again and start the reboot progress, and any other answer
                // changes nothing.
                if (dialogID == 2) {
                    if ((which == 1) || (which == 0)) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    } else if (which == 3 || which == 2) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    } else if (which == 6) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    }
                }
            }
        });
    }

    private void startReboot() {
        // Closes the landscape picker, shows the progress at 0 percent and schedules a new tick
        // task every second from now.
        rl_video_switch.setVisibility(View.GONE);
        reboot_progress_whole_linear.setVisibility(View.VISIBLE);
        imib_progress_progress.setProgress(0);
        imib_progress_linear.setVisibility(View.VISIBLE);
        imib_progress_tv2.setText("0%");
        imib_progress_iv.setVisibility(View.GONE);
        SEARCHTIMES = 0;
        mRebootTimerTask = new RebootTimerTask();
        rebootTimer.schedule(mRebootTimerTask, 0L, 1000L);
    }

    private void stopReboot() {
        // Hides the progress and cancels the task; the timer is kept for the next start.
        reboot_progress_whole_linear.setVisibility(View.GONE);
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    private void releaseReboot() {
        // Cancels the timer itself, which ends any scheduled task, and drops the task reference.
        if (rebootTimer != null) {
            rebootTimer.cancel();
            rebootTimer = null;
        }
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    private void getPresetData(String cameraId) {
        // 是否全屏，是否正在显示预置点，是否正在显示远程控制，预置点是否已经打开过
        if (isFullSecreen || mTakePresetView != null && mTakePresetView.isShown()
                || mTakePanView != null && mTakePanView.isShown()
                || isOpenPresetView
        // 是否是PTZ摄像头
                || !isPan
                || !isLoaded) {
            return;
        }
        // Slots 1 to 5 are checked in order and the first empty slot goes to panSetResetCruise;
        // for example slots 1 and 2 filled and 3 empty sends 3. When all five exist the strip is
        // shown. Either way the strip counts as opened until it is closed.
        if (mActivity != null) {
            int index = 0;
            while (index < 5) {
                // The controller has to implement TakePanViewCallBack for this cast.
                String presetBitmap = ((TakePanViewCallBack) mActivity).getPresetBitmapFilePath(++index);
                if (presetBitmap == null) {
                    isOpenPresetView = true;
                    ((TakePanViewCallBack) mActivity).panSetResetCruise(index);
                    return;
                }
            }
            isOpenPresetView = true;
            updatePresetView(cameraId);
        }
    }

    /**
     * 更新预置点
     */
    private void updatePresetView(String cameraId) {
        // Skipped in full screen or when the strip has not been opened.
        if (mTakePresetView == null || isFullSecreen
                || !isOpenPresetView) {
            return;
        }
        List<Map<String, Object>> presetList = null;
        int index = 0;
        boolean hasPreset = false;
        // Collects every filled slot 1 to 5 with its camera id, path and index.
        while (index < 5) {
            String presetBitmap = ((TakePanViewCallBack) mActivity).getPresetBitmapFilePath(++index);
            if (presetBitmap != null) {
                if (presetList == null) {
                    presetList = new ArrayList<>();
                }
                Map<String, Object> item = new HashMap<>();
                item.put("cameraid", cameraId);
                item.put("filePath", presetBitmap);
                item.put("index", index);
                presetList.add(item);
                hasPreset = true;
            }
        }
        // First time, the strip replaces the button bar and control area and a guide toast shows
        // for 1000 ms; later calls update the strip in place. With no presets nothing changes.
        if (hasPreset) {
            if (!mTakePresetView.isShown()) {
                cameraFunctionBottomShow_Port(false);
                cameraContentShow_Port(false);
                presetShow_Port(true);
                mTakePresetView.clearView();
                mTakePresetView.show(presetList, screenWidth);
                mTakePresetView.setmTakePresetViewCallBack((TakePresetViewCallBack) mActivity);
                ToastUtils.showTopToast(getContext(), getContext().getResources().getString(com.common.R.string.preset_long_guide_text), 1000);
            } else {
                mTakePresetView.update(presetList, screenWidth);
            }
        }
    }

    @Override
    public void cancelPresetView() {
        presetShow_Port(false);
        if (mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.VIDEO) {
            cameraFunctionBottomShow_Port(true);
        }
        cameraContentShow_Port(true);
    }

    private void showPanDialog() {
        // Built once with the controller as its callback and reused.
        if (mTakePanDialog == null) {
            mTakePanDialog = new TakePanDialog(getContext(),
                    (TakePanViewCallBack) mActivity);
        }
        mTakePanDialog.showAtLocation(isC64sView, this, privatePosition, isShowPrivacy);
    }

    private void showPanView() {
        // Shows the portrait pan panel with privacy and laser state, hides the bar and controls,
        // and asks the controller for the laser state.
        panShow_Port(true);
        mTakePanView.show(isC64sView, privatePosition, isShowPrivacy, isLaser, isOpenLaser);
        mTakePanView.setmTakePanDialogCallBackCallBackCallBack((TakePanViewCallBack) mActivity);
        cameraFunctionBottomShow_Port(false);
        cameraContentShow_Port(false);
        if (mActivity != null) {
            mActivity.getLaserState();
        }
    }

    private void updatePanView() {
        // Only an open panel gets the laser state.
        if (mTakePanView.isShown()) {
            mTakePanView.setOpenLaser(isOpenLaser);
        }
    }

    private void notifyPanView() {
        if (mTakePanView != null && mTakePanView.isShown()) {
            mTakePanView.notifyDataSetChanged();
        }
    }

    private void notifyPanDialog() {
        if (mTakePanDialog != null && mTakePanDialog.isShowing()) {
            mTakePanDialog.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelPanView() {
        panShow_Port(false);
        // The function bar comes back only for live video.
        if (mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.VIDEO) {
            cameraFunctionBottomShow_Port(true);
        }
        cameraContentShow_Port(true);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_dv_push_play;
    }

    void initGuideView() {
        // Runs once the cover is removed, only while the guide flag is set and the layout code is
        // not 2. It moves the hand to the photo button and queues the other visible buttons in bar
        // order: video, talk, listen, pan, light, siren.
        if (MySharedPreferenceUtil.getBoolean(
                getContext(), "guide_hand_show", false) && is54CameraView != 2) {
            guideView.setVisibility(VISIBLE);
            guideHand.setVisibility(VISIBLE);
            guideTip.setVisibility(VISIBLE);
            guideNext.setVisibility(VISIBLE);
            int[] p = new int[2];
            takePhotoBtn.getLocationOnScreen(p);
            guideHand.getLocationOnScreen(position2);
            // Offset from the hand to the photo button, centring the hand horizontally and aiming
            // at the button's vertical middle. For example button x 300, hand x 100, button width
            // 80 and hand width 40 give 300 - 100 + (40 - 20) = 220.
            int distanceX = p[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
            int distanceY = p[1] - position2[1] + takePhotoBtn.getHeight() / 2;
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", distanceX);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", distanceY);
            ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX, pvhY).setDuration(100).start();

            int[] pp = new int[2];
            // The guide's copy of the button row is placed at the real row's height on screen.
            findViewById(R.id.hscrollview).getLocationOnScreen(pp);
            RelativeLayout.LayoutParams paramsh = (RelativeLayout.LayoutParams) guideView.findViewById(R.id.hscrollview).getLayoutParams();
            paramsh.setMargins(0, pp[1], 0, 0);
            guideView.findViewById(R.id.hscrollview).setLayoutParams(paramsh);
            guideView.findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
            guideView.findViewById(R.id.control_hscrollview).setVisibility(VISIBLE);
            // The photo copy is shown, while the others are made INVISIBLE until their turn.
            if (takePhotoBtn.isShown()) {
                guideView.findViewById(R.id.take_photo_btn).setVisibility(VISIBLE);
            }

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
    }

    void moveGuideHand(View v) {
        // Hides the guide's button copies before showing the one for v.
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

        int[] p = new int[2];
        v.getLocationOnScreen(p);
        // Moves along X only, using the photo button's width for centring, from the origin stored
        // in position2.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", p[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2));
        ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX).setDuration(100).start();

        // Removes v from the queue, then shows its copy and the matching tip.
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

    public void showWrongPwdDialog(boolean f) {
        // Builds the dialog if needed. true opens it, if closed, with the device name plus the
        // wrong-password text and an empty field; false closes it.
        createPedDialog();
        if (!reInputPwdDialog.isShowing()&&f) {
            ((TextView)reInputPwdDialog.findViewById(R.id.dia_title)).setText(titleTv.getText()+" "+ getResources().getString(com.common.R.string.pppp_status_wrongpwd));
            ((EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd)).setText("");
            reInputPwdDialog.show();
        }
        if (!f) {
            if (reInputPwdDialog != null) reInputPwdDialog.dismiss();
        }
    }

    private void createPedDialog() {
        if(reInputPwdDialog == null){
            // Dialog width is 88 percent of the display width, and it cannot be cancelled with
            // back.
            reInputPwdDialog = new Dialog(getContext(),R.style.WrongPwdDialog);
            Display d = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
            reInputPwdDialog.setContentView(R.layout.custom_wrong_pwd);
            Window dialogWindow = reInputPwdDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow
                    .getAttributes();
            lp.width = (int)(d.getWidth()*0.88);
            dialogWindow.setAttributes(lp);
            reInputPwdDialog.setCancelable(false);
            LinearLayout layout = (LinearLayout) reInputPwdDialog.findViewById(R.id.l1);
            LinearLayout layout2 = (LinearLayout) reInputPwdDialog.findViewById(R.id.l2);
            // Confirm: submit the newly entered password
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText nameTB = (EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd);
                    String strPsd = nameTB.getText().toString();
                    // An empty password shows a toast; a non-empty one closes the dialog and is
                    // sent only when a controller is attached, otherwise the dialog stays open.
                    if(strPsd.equals("")) {
                        ToastUtils.showToast(getContext(), getResources().getString(com.common.R.string.pwdempty));
                    }else{
                        if(mActivity != null){
                            reInputPwdDialog.dismiss();
                            mActivity.updatePwd(strPsd);
                        }
                    }
                }
            });
            // Cancel: close the dialog
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only acts on an open dialog, and then reports an empty password.
                    if(reInputPwdDialog != null && reInputPwdDialog.isShowing()){
                        reInputPwdDialog.dismiss();
                    }else{
                        return;
                    }
                    if(isFristShowPwdDialog){
                        mActivity.updatePwd("");
                    }
                }
            });
            isFristShowPwdDialog = true;
        }
    }

    private void setBabyIcon(int p, int charging) {
        Drawable drawable;
        // Bands are up to 10, 11-25, 26-50, 51-75 and 76-100, with charging 0 using plain and 1
        // charging icons. Anything else, such as 120 or charging 2, gets the plain lowest icon;
        // for example 30 while charging picks two_c.
        if (charging == 0 && p <= 10) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_few_f);
        } else if (charging == 0 && p > 10 && p <= 25) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_one_f);
        } else if (charging == 0 && p > 25 && p <= 50) {

            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_two_f);
        } else if (charging == 0 && p > 50 && p <= 75) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_three_f);
        } else if (charging == 0 && p > 75 && p <= 100) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_four_f);
        } else if (charging == 1 && p <= 10) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_few_c);
        } else if (charging == 1 && p > 10 && p <= 25) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_one_c);
        } else if (charging == 1 && p > 25 && p <= 50) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_two_c);
        } else if (charging == 1 && p > 50 && p <= 75) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_three_c);
        } else if (charging == 1 && p > 75 && p <= 100) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_four_c);
        } else {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_few_f);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        electriTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Highlights the icon of the current zoom level and sends the matching zoom command.
     */
    private void setZoomMultipleView() {
        ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_up);
        ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_up);
        ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_up);
        ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_up);

        // All icons are reset first so only one shows pressed. Levels map to commands 24, 23, 22
        // and 21, and no falls into the last branch and sends 21.
        if(zoomMultiple == ZOOM_MULTIPLE.fourMul){
            ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
            if(mActivity != null){
                mActivity.zoomMultiple(24);
            }
        }else if(zoomMultiple == ZOOM_MULTIPLE.threeMul){
            ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
            if(mActivity != null){
                mActivity.zoomMultiple(23);
            }
        }else if(zoomMultiple == ZOOM_MULTIPLE.twoMul){
            ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
            if(mActivity != null) {
                mActivity.zoomMultiple(22);
            }
        }else {
            ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
            if(mActivity != null) {
                mActivity.zoomMultiple(21);
            }
        }

    }

    private void loadingStart() {
        // The loading image's background has to be an AnimationDrawable for this cast.
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
    }

    private boolean isLoading(){
        // isShown is false when the cover or any of its parents is hidden.
        return loadingView.isShown();
    }

    private void loadingStop() {
        // Needs loadingAnimation from loadingStart.
        loadingAnimation.stop();
        loadingView.setVisibility(View.GONE);
        cameraStutaTV.setVisibility(View.GONE);
    }

    private void updateLoadingState() {
        // Status line under the spinner.
        cameraStutaTV.setVisibility(View.VISIBLE);
        cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
    }

    private void videoChoice(){
        // VIDEO and YUN hide the tab bar; VIDEO_TF, VIDEO_YUN and VIDEO_TF_YUN show it with live
        // video plus the listed sources.
        if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.VIDEO){
            top_select_view.setVisibility(View.GONE);
            video_btn.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.GONE);
            yun_video_btn.setVisibility(View.GONE);
        }else if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.VIDEO_TF){
            top_select_view.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.VISIBLE);
            video_btn.setVisibility(View.VISIBLE);
            yun_video_btn.setVisibility(View.GONE);
        }else if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.VIDEO_YUN){
            top_select_view.setVisibility(View.VISIBLE);
            video_btn.setVisibility(View.VISIBLE);
            yun_video_btn.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.GONE);
        }else if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.VIDEO_TF_YUN){
            top_select_view.setVisibility(View.VISIBLE);
            video_btn.setVisibility(View.VISIBLE);
            yun_video_btn.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.VISIBLE);
        }else if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.YUN){
            top_select_view.setVisibility(View.GONE);
            video_btn.setVisibility(View.GONE);
            yun_video_btn.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.GONE);
        }
    }

    private void videoPlayCurrentView(){
        ((TextView)this.findViewById(R.id.top_select_tv_tf)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        // All three tabs start dimmed with a transparent underline, then the current one is lit.
        this.findViewById(R.id.top_select_vv_tf).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView)this.findViewById(R.id.top_select_tv_yun)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        this.findViewById(R.id.top_select_vv_yun).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView)this.findViewById(R.id.top_select_tv_video)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        this.findViewById(R.id.top_select_vv_video).setBackgroundColor(Color.parseColor("#00000000"));


        // TF and cloud share the TF playback layout and hide the button bar, while live shows the
        // info layout and the bar. Every switch restarts the loading cover and resets the pause
        // button to play.
        if(mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.TF){
            ((TextView)this.findViewById(R.id.top_select_tv_tf)).setTextColor(getResources().getColor(R.color.white));
            this.findViewById(R.id.top_select_vv_tf).setBackgroundColor(Color.parseColor("#ffffffff"));
            // The current tab is made unclickable so it cannot be chosen again.
            tf_video_btn.setClickable(false);
            yun_video_btn.setClickable(true);
            video_btn.setClickable(true);
            video_info_layout.setVisibility(View.GONE);
            video_info_layout_land.setVisibility(View.GONE);
            tf_info_layout.setVisibility(View.VISIBLE);
            tf_info_layout_land.setVisibility(View.VISIBLE);
            cameraFunctionBottomShow_Port(false);
            loadingStart();
            tf_pause.setImageResource(R.drawable.ic_small_play);
            pauseFlag = false;
        }else if(mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.VIDEO){
            ((TextView)this.findViewById(R.id.top_select_tv_video)).setTextColor(getResources().getColor(R.color.white));
            this.findViewById(R.id.top_select_vv_video).setBackgroundColor(Color.parseColor("#ffffffff"));
            tf_video_btn.setClickable(true);
            yun_video_btn.setClickable(true);
            video_btn.setClickable(false);
            video_info_layout.setVisibility(View.VISIBLE);
            video_info_layout_land.setVisibility(View.VISIBLE);
            tf_info_layout.setVisibility(View.GONE);
            tf_info_layout_land.setVisibility(View.GONE);
            cameraFunctionBottomShow_Port(true);
            loadingStart();
            tf_pause.setImageResource(R.drawable.ic_small_play);
            pauseFlag = false;
        }else if(mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.YUN){
            ((TextView)this.findViewById(R.id.top_select_tv_yun)).setTextColor(getResources().getColor(R.color.white));
            this.findViewById(R.id.top_select_vv_yun).setBackgroundColor(Color.parseColor("#ffffffff"));
            tf_video_btn.setClickable(true);
            yun_video_btn.setClickable(false);
            video_btn.setClickable(true);
            video_info_layout.setVisibility(View.GONE);
            video_info_layout_land.setVisibility(View.GONE);
            tf_info_layout.setVisibility(View.VISIBLE);
            tf_info_layout_land.setVisibility(View.VISIBLE);
            cameraFunctionBottomShow_Port(false);
            loadingStart();
            tf_pause.setImageResource(R.drawable.ic_small_play);
            pauseFlag = false;
        }
    }

    /**
     * These interface callbacks do nothing in this view.
     */
    @Override
    public void focusChanged(boolean p) {
    }

    @Override
    public void setPushCheck(boolean pushCheck) {

    }

    @Override
    public void ConfigurationOrientation(boolean p) {
    }

}
