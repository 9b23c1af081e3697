/*
 * Runs the live-play screen for one camera device. It shows incoming video frames, a loading
 * overlay, landscape and portrait control bars, quality pickers, battery, signal and environment
 * badges, a first-run gesture guide and a reboot progress overlay. The hosting activity calls the
 * IDvPlayView methods; most of them store a field and post a numbered message to mHandler, whose
 * handler then changes the views. Taps reach onClick, which forwards commands to the
 * IDvPlayActivity given to setICameraPlayViewCallBack, and moveHandler turns gestures on the video
 * surfaces into pan moves and tip toggles. onInitializeView must bind the views before any message
 * that touches them is handled, and relase drops pending messages, stops the reboot timer and
 * clears the activity reference.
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
import android.opengl.GLSurfaceView;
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
import vstc.BDRD.dialog.Dv1AnswerDialog;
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
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.mvp.helper.CloudCacheManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.widgets.common.SwitchDialog;

public class DvPlayView extends AbsBaseView implements IDvPlayView, View.OnClickListener,
		TakeSpeakDialog.TakeSpeakDialogCallBack {

	// Advances the reboot progress by one step per tick and updates the progress views on the UI thread
	class RebootTimerTask extends TimerTask {
		/**
		 * Called on the Timer's own thread once per second after startReboot schedules it. Only
		 * the counter changes here; every view change is posted to the UI thread, and that post
		 * casts the view's context to Activity, so a view built with any other kind of context
		 * throws a ClassCastException on the first tick.
		 */
		@Override
		public void run() {
			// The counter is bumped on the timer thread, before the UI runnable is posted. The
			// runnable uses the value captured here, so a late runnable still shows its own tick.
			final int times = ++SEARCHTIMES;

			((Activity) context).runOnUiThread(new Runnable() { // UI thread
						@Override
						public void run() {

							// Tick mapping: ticks 1 to 60 move the bar, whose maximum of 60 is set
							// in onInitializeView, and write the raw tick count followed by a
							// percent sign. Tick 61 swaps the bar for the finished image, and tick
							// 62 closes the overlay. At the one-second period the whole run lasts
							// about 62 seconds.
							if (times <= 60) {
								imib_progress_progress.setProgress(times);
								imib_progress_tv2.setText(times + "%");
							} else if (times > 61) {
								// From tick 62 on, stopReboot hides the whole overlay and cancels
								// this task, so the counter stops advancing.
								stopReboot();
							} else {
								// Exactly tick 61: the bar and its text give way to
								// imib_progress_iv for one second before the overlay closes.
								imib_progress_linear.setVisibility(View.GONE);
								imib_progress_iv.setVisibility(View.VISIBLE);
							}
						}
					});
		}
	}

	/**
	 * Quality choices in the pickers. changeLandQuilityTv stores qvga_super as code 100, qvga as
	 * 1, vga as 2 and lvga as 4 through saveQulity. Message 8 maps 100, 1 and 4 back and shows any
	 * other code as vga. The value no means nothing has been picked yet, so the first real choice
	 * never matches it.
	 */
	private enum QVGA_SWITCH {
		qvga_super,
		qvga,
		vga,
		lvga,
		no
	}

	/**
	 * Selected zoom step in the landscape C34 controls. setZoomMultipleView sends oneMul to
	 * fourMul as commands 21 to 24, and message 16 maps a reported zoomMulCmd of 21 to 24 back to
	 * these steps. The value no is the state before any step is known.
	 */
	private enum ZOOM_MULTIPLE {
		oneMul,
		twoMul,
		threeMul,
		fourMul,
		no
	}

	/**
	 * Running animation of the human-detection icon, kept so that showHuman(false) can stop it
	 * later.
	 */
	private AnimationDrawable animationDrawable;
	protected View cameraFunctionView;
	protected TextView cameraStutaTV;
	private ImageView camera_human_btn;
	protected TextView camera_power;
	private ImageView camera_power_in;
	private ImageView camera_set_btn_land;
	private ImageView camera_share;
	private ImageView cameraplay_info_speak_iv;
	private ImageView cameraplay_info_yun_iv;
	private Button cruiseBtn;
	/**
	 * Horizontal list of the infrared devices passed to setRziDevList; a tap on an item passes
	 * that item to the activity's selectDev.
	 */
	private HorizontalListView devContolView;
	private String did;
	/**
	 * Accessory rows loaded by dvAccessShow. The widget builders add the keys dv_access_view,
	 * dv_access_view_land and dv_access_view_state to each map, and dvAccessOnClick finds a row by
	 * its dv_access_id.
	 */
	private ArrayList<HashMap<String, Object>> dvAccessList;
	private LinearLayout dv_content;
	private LinearLayout dv_content_land;
	private RelativeLayout dv_layout;
	private RelativeLayout dv_layout_land;
	protected TextView electriTv;
	protected View environmentView;
	/**
	 * Photo-flash animation, built the first time message 12 runs and reused after that.
	 */
	private Animation flashAnimation;
	private ImageView fullscreenBtn;
	protected View guideHand;
	private ImageView guideNext;
	protected TextView guideTip;
	protected View guideView;
	protected TextView humidityTv;
	protected ImageView imib_progress_iv;
	protected View imib_progress_linear;
	private PlayProgressBar imib_progress_progress;
	private TextView imib_progress_tv2;
	/**
	 * Landscape container holding the action buttons, quality lists, C34 controls and info bar;
	 * most view lookups go through it rather than through this view.
	 */
	protected View landView;
	protected View listenIcon;
	protected AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	protected View loadingView;
	/**
	 * Receives every user command. It is set through setICameraPlayViewCallBack and nulled by
	 * relase, after which the first switch in onClick does nothing. getPresetData,
	 * updatePresetView and the pan views also cast it to TakePanViewCallBack and
	 * TakePresetViewCallBack, so the activity must implement those interfaces.
	 */
	protected IDvPlayActivity mActivity;
	protected ScrollView mControlScrollLayout;
	private DevControlAdapter mDevControlAdapter;
	private Dv1AnswerDialog mDv1AnswerDialog;
	private FisheyeC61SRenderer mFisheyeC61SRenderer;
	private FisheyeRenderer mFisheyeRenderer;
	private MyPanoramaCameraVideoSurface mPanoramaView;
	/**
	 * Current reboot ticker. startReboot makes a new task each time because a TimerTask cannot be
	 * scheduled a second time once it has run or been cancelled.
	 */
	private RebootTimerTask mRebootTimerTask;
	/**
	 * Confirmation dialog shown before some quality switches. initQuilityTv creates it at the end
	 * of onInitializeView, and changeLandQuilityTv assumes it already exists.
	 */
	private SwitchDialog mSwitchDialog;
	private TakePanDialog mTakePanDialog;
	protected TakePanView mTakePanView;
	protected TakePresetView mTakePresetView;
	/**
	 * Portrait video size that switchVideoSecreen sends with message 11; this class only reads
	 * these two fields.
	 */
	protected int mVideoHeight;
	/**
	 * Width and height of the last frame seen by setVideoData. A change calls setViewSize and
	 * posts message 5, and the resolution label appears only when the height is 1080 or more.
	 */
	protected int mVideoQulity;
	protected int mVideoQulityHeight;
	protected int mVideoWidth;
	/**
	 * Created by initMoveHandler before the three video surfaces receive it as their control
	 * handler; its message codes are explained there.
	 */
	private Handler moveHandler;
	private MyPictureCameraSurface myPictureCameraSurface;
	protected TextView nameTv;
	private Button picturesBtn;
	private ImageView play_monile_icon;
	private TextView play_monile_opetator;
	private RelativeLayout power_layout;
	protected View privacyView;
	protected TextView qulityTV;
	/**
	 * Wrong-password dialog, created lazily by createPedDialog and reused for every later prompt.
	 */
	private Dialog reInputPwdDialog;
	protected View reboot_progress_whole_linear;
	protected View recordIcon;
	protected View recordTimeView;
	protected Chronometer recordTimer;
	private RelativeLayout rl_operator;
	private RelativeLayout rl_video_switch;
	private RelativeLayout rl_video_switch_vertical;
	protected View rziDevLayout;
	/**
	 * Copied into oldSelectIndex when message 39 closes the loading overlay.
	 */
	protected int selectIndex;
	protected TextView selectQTV;
	protected TextView selectQTV3;
	protected TextView selectQTv0;
	protected TextView selectQTv1;
	protected TextView selectQTv2;
	protected TextView selectQTv3;
	protected View shadowBottom;
	protected View shadowTop;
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
	private MyCameraPlayVideoSurface videoSurfaceView;
	protected View videoView;
	protected View video_father;
	protected View yun_and_sdk_lt;
	private ImageView yun_btn;
	/**
	 * Layout mode for the landscape action buttons, applied by message 10. The default of 2 hides
	 * pan, speak, listen and the guide, and initGuideView does nothing while the mode is 2.
	 * moveHandler animates the direction arrows only in modes 5 and 3.
	 */
	protected int is54CameraView = 2;
	protected int oldSelectIndex = 0;
	/**
	 * Status bar height in pixels, read in onInitializeView; it stays -1 until then.
	 */
	protected int statusBarHeight1 = -1;
	/**
	 * Message 11 measures this once, as the video height plus the bottom edge of the top bar. Any
	 * value below 100 counts as not yet measured and is measured again on the next resize.
	 */
	protected int dialogMaginTop = 0;
	/**
	 * True while the landscape layout is active. It starts true, and onInitializeView sets it
	 * again. The tip toggling, the choice between pan dialog and inline pan view, preset loading
	 * and the way talk ends all branch on it.
	 */
	protected boolean isFullSecreen = true;
	/**
	 * Set to true as soon as createPedDialog builds the dialog; the dialog's cancel button then
	 * sends an empty password to the activity.
	 */
	protected boolean isFristShowPwdDialog = false;
	/**
	 * Which C34 controls the device supports. showCameraFocus, showCameraEnlarge and
	 * isCameraZoomMul set these flags, and message 16 and c34Show_Land read them.
	 */
	protected boolean isCameraFocusView = false;
	protected boolean isCameraZoomMul = false;
	protected boolean isCameraEnlargeView = false;
	/**
	 * Becomes true when message 39 closes the loading overlay. The second switch in onClick, which
	 * holds every capture, talk and device action, runs only after that.
	 */
	protected boolean isLiving = false;
	protected boolean isBackOrent = false;
	protected boolean typeMuil = false;
	/**
	 * True when frames arrive as encoded images, that is mode other than 1 or a width of 0 or
	 * less. The photo button then hands oldTbitmap, the last decoded frame, to the activity, and
	 * relase blacks out the surfaces.
	 */
	protected boolean isOldT = false;
	protected boolean isShowHeiTVSelect = false;
	protected boolean isPictureCameraView = false;
	/**
	 * When true, a click on the speak button toggles two-way talk and both touch listeners step
	 * aside. When false, speaking is press-and-hold.
	 */
	protected boolean cancelEcho = false;
	protected boolean isC64sView = false;
	protected boolean isPower = false;
	protected boolean isCanTouchViewControl = true;
	protected boolean isShowPrivacy = false;
	protected boolean isAlarmDevice = false;
	/**
	 * Listen state saved when two-way talk starts, so that ending the talk can restore listening
	 * exactly as it was.
	 */
	protected boolean cancelEchoSaveListen = false;
	/**
	 * True from a speak-button press until its release is handled; sharkeChange2next ignores
	 * shakes while it is set.
	 */
	protected boolean isSpeaking = false;
	protected boolean isOpenLaser = false;
	protected boolean isHumanMotion = false;
	protected boolean isHuman = false;
	protected boolean humanOpen = false;
	protected boolean humanStatus = false;
	protected boolean isSupper = false;
	/**
	 * Set by setQuilityText. When false, a switch to super asks for confirmation first; when true,
	 * a switch to qvga does. A true value also keeps the human icon hidden.
	 */
	protected boolean mPixelCurrent = false;
	private String oemid = "";
	/**
	 * Battery percentage from isPowerInfo. It stays -1 until then, and message 23 ignores any
	 * value outside 0 to 100.
	 */
	private int powerValue = -1;
	/**
	 * A status of 1 selects the powerIcon images and shows camera_power_in; any other value uses
	 * powerIconNo.
	 */
	private int powerStatus = -1;
	/**
	 * Zoom command reported by updateZoomMultiple. Codes 21 to 24 highlight the 1x to 4x icon in
	 * message 16; any other code highlights nothing.
	 */
	private int zoomMulCmd = -1;
	/**
	 * Last frame decoded in setVideoData for image-mode devices, handed to takePhoto when isOldT
	 * is set.
	 */
	private Bitmap oldTbitmap = null;
	protected int heightSpeakDialog = 0;
	protected int privatePosition = 0;
	/**
	 * Time of the last speak-button press. A click that arrives within 1000 ms of it shows the
	 * hold-to-talk tip.
	 */
	private long touchSpeakBtnTime = 0L;
	protected boolean isPan = false;
	protected boolean haveRziDevList = false;
	protected boolean isLaser = false;
	private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;
	/**
	 * Five battery images indexed by 20-point bands: 0 to 20 uses index 0, 21 to 40 index 1, 41 to
	 * 60 index 2, 61 to 80 index 3 and 81 to 100 index 4.
	 */
	private int[] powerIconNo = {R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4,
			R.drawable.power5};
	private int[] powerIcon = {R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
			R.drawable.power_in5};
	private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
	/**
	 * The quality the user asked for. qvgaSwitch follows it only once the switch is applied, so
	 * the dialog callback can apply the pending choice later with isAwake false.
	 */
	private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
	/**
	 * Set by resumeListenStatus. The next frame in setVideoData clears it and posts message 41
	 * after 500 ms to restart listening.
	 */
	private boolean isListenResume = false;
	/**
	 * Latest signal level and operator codes from update4GStatus, read by message 42. The defaults
	 * show signal level 0 and the operator 1 caption.
	 */
	private String signl = "0";
	private String operator = "1";
	/**
	 * Screen position of guideHand, measured in initGuideView before its first move. moveGuideHand
	 * measures every target against this same origin, so each translation is counted from the
	 * hand's laid-out place and not from its last position.
	 */
	int[] position2 = new int[2];
	/**
	 * Buttons the guide has still to point at, in the order initGuideView added them; each tap on
	 * guide_next consumes the first one.
	 */
	ArrayList<View> guideList = new ArrayList<>();
	/**
	 * Makes sure the two EnableLastOperateRecord calls run only on the first frame.
	 */
	boolean isFisher = false;
	/**
	 * True once the loading overlay has closed; getPresetData waits for it.
	 */
	boolean isLoaded = false;
	/**
	 * Set just before the preset panel is requested and cleared by presetShow_Port(false).
	 * updatePresetView shows nothing while it is false.
	 */
	private boolean isOpenPresetView = false;
	/**
	 * dispatchTouchEvent drops every touch for 1000 ms after this time; it starts at 0.
	 */
	private long clickChnageTime = 0L;
	/**
	 * Messages on mHandler are told apart only by these values, so no two may be equal. Some
	 * handler cases are labelled with the number itself, so a value changed here must also be
	 * changed in those case labels.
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
	 * Protected, unlike the other ids. arg1 and arg2 carry the width and height for the video
	 * views, where -1 means match parent.
	 */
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
	private final int MHANDLER_UPDATE_VIEW_STATUS=19;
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
	private final int MHANDLER_UPDATE_HUMAN = 36;
	private final int MHANDLER_UPDATE_LIGHT = 37;
	private final int MHANDLER_UPDATE_SIREN = 38;
	/**
	 * Posted 200 ms after message 1 so that the surface swap can happen before the overlay goes
	 * away.
	 */
	private final int MHANDLER_MISS_LOADINGVIEW_GONE = 39;
	private final int MHANDLER_UPDATE_CAMERA_STATUS = 40;
	/**
	 * Runs the same body as message 19. It is the one posted to restore listening after
	 * resumeListenStatus or a reconnect.
	 */
	private final int MHANDLER_UPDATE_VIEW_LISTEN_STATUS = 41;
	private final int MHANDLER_UPDATE_SINGLE = 42;
	private final int MHANDLER_UPDATE_RED = 43;
	protected Handler mHandler;
	/**
	 * One Timer thread per view. It is created in the constructor and cancelled for good by
	 * releaseReboot.
	 */
	protected Timer rebootTimer;
	private final int SEARCHTIMES_SUM;
	/**
	 * Reboot tick counter. startReboot resets it to 0 and RebootTimerTask increments it on the
	 * timer thread.
	 */
	protected int SEARCHTIMES;
	/**
	 * The constructor's context. showHuman and RebootTimerTask cast it to Activity to reach the UI
	 * thread.
	 */
	Context context;
	protected int screenHeight;
	protected int screenWidth;

	/**
	 * Constructor for building the view in code. Besides the handler, it records the display's
	 * pixel height in heightSpeakDialog and the screen size from AppUtils; updatePresetView passes
	 * screenWidth on to the preset panel.
	 */
	public DvPlayView(Context context) {
		super(context);
		// Each case applies one view update. Cases that must wait, such as closing the loading
		// overlay, post a follow-up message to this same handler with a delay.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

				// Runs 200 ms after message 1. Every frame that arrives while the overlay is still
				// up queues another message 1, but only the first message 39 finds the overlay
				// shown, so the rest do nothing. Closing it marks the stream live, brings back the
				// landscape controls, restores listening through message 19, starts the guide and
				// lets presets load.
				case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
					if (loadingView.isShown()) {
						loadingAnimation.stop();
						loadingView.setVisibility(View.GONE);
						setIsLoading(false);
						cameraStutaTV.setVisibility(View.GONE);
						isLiving = true;
						oldSelectIndex = selectIndex;
						mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
						initGuideView();
						isLoaded = true;
					}
					break;

					// Sent by setVideoData for a frame that arrives while loading. It shows the
					// flat video surface and hides the panorama and picture surfaces and their two
					// buttons before the overlay is dropped.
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
					case 40: // MHANDLER_UPDATE_CAMERA_STATUS
						// Only state 20 from setStateView changes the label; any other state
						// leaves it as it was.
						if(msg.arg1 == 20){
							cameraStutaTV.setVisibility(View.VISIBLE);
							cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
						}

						break;

					case MHANDLER_UPDATE_CAMERANAME:
						LogTools.print("titleTv 1:" + (String) msg.obj);
						// msg.obj is the name string from setCameraName. The title is made visible
						// even if other tips are hidden.
						titleTv.setText((String) msg.obj);
						titleTv.setVisibility(View.VISIBLE);

						break;
					case MHANDLER_UPDATE_CAMERASPEED:
						// The speed is written only while speedTv is visible, so a hidden bar
						// keeps the old figure until the next update after it reappears.
						if (speedTv.isShown())
							speedTv.setText((String) msg.obj + "KB/s");
						break;
					case MHANDLER_UPDATE_BABYVIEW:
						environmentView.setBackgroundResource(R.color.black);
						environmentView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
						break;
					case MHANDLER_UPDATE_QULITY_TIP:
						// The resolution label shows only for heights of 1080 or more, and only
						// while the current bar is visible: the landscape back button in full
						// screen, speedTv otherwise. For example a 1920x1080 stream with the bar
						// up reads 1920x1080P, while 1280x720 hides the label and leaves its text
						// unchanged.
						boolean isShow = isFullSecreen ? landView.findViewById(R.id.back_btn_land).isShown()
								: speedTv.isShown();
						if (mVideoQulityHeight >= 1080 && isShow) {
							qulityTV.setVisibility(View.VISIBLE);
						} else {
							qulityTV.setVisibility(View.INVISIBLE);
						}

						if(mVideoQulityHeight >= 1080){
							qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight+"P");
						}

						break;
					case MHANDLER_UPDATE_QUILITY_TV:
						// arg1 is the code from setQuilityText. Each branch colours three sets of
						// labels (landscape list, portrait list and the tv0 to tv3 captions), sets
						// both select captions, and records qvgaSwitch so that picking the same
						// quality again is ignored.
						int index = msg.arg1;

						if(oemid!=null){
							// For the one oemid checked here, when super is supported, the qvga
							// entries are removed from all three lists.
							if(oemid.toUpperCase().equals("ACEL")&&isSupper){
								tv_qvga.setVisibility(View.GONE);
								tv_qvga2.setVisibility(View.GONE);
								selectQTv2.setVisibility(View.GONE);
							}
						}

						// With super support the super entries are shown. Code 100 selects super,
						// 1 qvga, 4 lvga and anything else vga; for example code 2 lands in the
						// last branch.
						if(isSupper){
							tv_qvga_super.setVisibility(View.VISIBLE);
							tv_qvga_super2.setVisibility(View.VISIBLE);
							selectQTv3.setVisibility(View.VISIBLE);
							if (index == 100) {
								//超清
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


								selectQTv3.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
								qvgaSwitch = QVGA_SWITCH.qvga_super;

							}else if (index == 1) {
								//高清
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

								selectQTv3.setTextColor(getResources().getColor(R.color.white));
								selectQTv2.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga));

								qvgaSwitch = QVGA_SWITCH.qvga;
							} else if (index == 4) {
								//普清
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

								selectQTv3.setTextColor(getResources().getColor(R.color.white));
								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTV.setText(getResources().getString(com.common.R.string.lvga));

								qvgaSwitch = QVGA_SWITCH.lvga;
							} else {
								//流畅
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

								selectQTv3.setTextColor(getResources().getColor(R.color.white));
								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.vga));
								qvgaSwitch = QVGA_SWITCH.vga;
							}
						}else{
							// Without super support the super entries are hidden. Code 100 then
							// falls through to the vga branch.
							tv_qvga_super.setVisibility(View.GONE);
							tv_qvga_super2.setVisibility(View.GONE);
							selectQTv3.setVisibility(View.GONE);
							if (index == 1) {
								//高清
								tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_vga.setTextColor(getResources().getColor(R.color.white));
								tv_lvga.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga));

								tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_vga2.setTextColor(getResources().getColor(R.color.white));
								tv_lvga2.setTextColor(getResources().getColor(R.color.white));
								selectQTV3.setText(getResources().getString(com.common.R.string.qvga));

								selectQTv2.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga));

								qvgaSwitch = QVGA_SWITCH.qvga;
							} else if (index == 4) {
								//普清
								tv_qvga.setTextColor(getResources().getColor(R.color.white));
								tv_vga.setTextColor(getResources().getColor(R.color.white));
								tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTV.setText(getResources().getString(com.common.R.string.lvga));

								tv_qvga2.setTextColor(getResources().getColor(R.color.white));
								tv_vga2.setTextColor(getResources().getColor(R.color.white));
								tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTV3.setText(getResources().getString(com.common.R.string.lvga));

								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTV.setText(getResources().getString(com.common.R.string.lvga));

								qvgaSwitch = QVGA_SWITCH.lvga;
							} else {
								//流畅
								tv_qvga.setTextColor(getResources().getColor(R.color.white));
								tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_lvga.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.vga));

								tv_qvga2.setTextColor(getResources().getColor(R.color.white));
								tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_lvga2.setTextColor(getResources().getColor(R.color.white));
								selectQTV3.setText(getResources().getString(com.common.R.string.vga));

								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.vga));
								qvgaSwitch = QVGA_SWITCH.vga;
							}
						}
						break;
					case MHANDLER_UPDATE_ENVIROMENT_TIP:
						// The map comes from setBaby, keyed 1 to 4. Key 3 is parsed with
						// Integer.valueOf, so a non-numeric string throws here and the icon is not
						// set. Key 4 chooses between the battery and charging icon sets in
						// setBabyIcon.
						HashMap<Integer, Object> map = (HashMap<Integer, Object>) msg.obj;
						temperatureTv.setText(map.get(1) + "°C");
						humidityTv.setText((String) map.get(2));
						electriTv.setText((String) map.get(3));
						setBabyIcon(Integer.valueOf((String) map.get(3)), (Integer) map.get(4));
						break;
					case MHANDLER_UPDATE_CONTROL_SCOLLVIEW:
						mControlScrollLayout.smoothScrollTo(0, 0);
						break;

					case MHANDLER_UPDATE_VIDEOSIZE:
						// arg1 and arg2 are width and height. switchVideoSecreen sends -1, the
						// value of MATCH_PARENT, for full screen. dialogMaginTop is measured from
						// the old layout before the resize is applied.
						if (dialogMaginTop < 100) {
							dialogMaginTop = videoView.getHeight()
									+ topView.getBottom();
						}
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoView
								.getLayoutParams();
						lp.height = (int) msg.arg2;
						videoView.setLayoutParams(lp);

						ViewGroup.LayoutParams fatherLayoutParams = video_father.getLayoutParams();
						fatherLayoutParams.width = msg.arg1;
						fatherLayoutParams.height = msg.arg2;
						video_father.setLayoutParams(fatherLayoutParams);

						videoSurfaceView.setBackgroundDrawable(null);
						// Every resize clears the old-camera background image and scrolls the
						// control list back to the top.
						mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
						break;
					case MHANDLER_UPDATE_TAKEPIC_ANIMA:
						takePicAnimation.setVisibility(View.VISIBLE);
						// Photo flash: alpha goes from 0 to 0.5 over 500 ms, once, and the
						// listener hides the overlay when it ends.
						if (flashAnimation == null) {
							flashAnimation = new AlphaAnimation(0, 0.5f);
							flashAnimation
									.setAnimationListener(new animationLinstenr(
											takePicAnimation));
							flashAnimation.setDuration(500);
							flashAnimation.setRepeatCount(0);
						}
						takePicAnimation.startAnimation(flashAnimation);
						break;
					case MHANDLER_UPDATE_54CAMELAYOUT:
						// Light and siren are hidden first, so only modes 6, 7 and 1 show them.
						// Modes: 2 hides pan, speak, listen and the guide; 5 shows pan, speak and
						// listen; 6 shows listen, siren and light; 7 shows everything but pan; 3
						// shows pan only; 1 shows everything but speak; any other value shows
						// speak and listen. isPan follows the pan button and gates getPresetData.
						takeLightBtn.setVisibility(View.GONE);
						takeSirenBtn.setVisibility(View.GONE);
						if (is54CameraView == 2) {
							takePanBnt.setVisibility(View.GONE);
							isPan = false;
							takeSpeakBtn.setVisibility(View.GONE);
							takeSpeakBtnView.setVisibility(View.GONE);
							takeListenBtn.setVisibility(View.GONE);
							guideView.setVisibility(View.GONE);
						} else if (is54CameraView == 5) {//云开启 语音 监听开启
							takePanBnt.setVisibility(View.VISIBLE);
							isPan = true;
							takeSpeakBtn.setVisibility(View.VISIBLE);
							takeSpeakBtnView.setVisibility(View.VISIBLE);
							takeListenBtn.setVisibility(View.VISIBLE);
						}else if(is54CameraView == 6){ // 监听  红明  鸣笛
							takePanBnt.setVisibility(View.GONE);
							isPan = false;
							takeSpeakBtn.setVisibility(View.GONE);
							takeSpeakBtnView.setVisibility(View.GONE);
							takeListenBtn.setVisibility(View.VISIBLE);
							takeSirenBtn.setVisibility(View.VISIBLE);
							takeLightBtn.setVisibility(View.VISIBLE);
						}else if(is54CameraView == 7){ // 监听  红明  鸣笛 语音开启
							takePanBnt.setVisibility(View.GONE);
							isPan = false;
							takeSpeakBtn.setVisibility(View.VISIBLE);
							takeSpeakBtnView.setVisibility(View.VISIBLE);
							takeListenBtn.setVisibility(View.VISIBLE);
							takeLightBtn.setVisibility(View.VISIBLE);
							takeSirenBtn.setVisibility(View.VISIBLE);
						}
						else if (is54CameraView == 3) { // 只开启云
							takePanBnt.setVisibility(View.VISIBLE);
							isPan = true;
							takeSpeakBtn.setVisibility(View.GONE);
							takeSpeakBtnView.setVisibility(View.GONE);
							takeListenBtn.setVisibility(View.GONE);
						}
						else if (is54CameraView == 1) {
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
					case MHANDLER_CREATE_PWDDIALOG:
						// Handled once the view is attached. It stretches both horizontal control
						// rows to this view's width, then builds the password dialog so that a
						// later message 21 can show it at once.
						findViewById(R.id.control_hscrollview).setMinimumWidth(
								getWidth());
						if (landView != null) {
							landView.findViewById(R.id.ll_hscrollview)
									.setMinimumWidth(getWidth());
						}
						createPedDialog();
						break;
					case MHANDLER_CLOSE_34CONTROL:
						// Delayed second half of a C34 tap in onClick: sends the command in arg1
						// with arg2, which is 0, 500 ms after the press.
						mActivity.controlC34(msg.arg1, msg.arg2);
						break;
					case MHANDLER_CLOSE_34CONTROL_VIEW:
						// The C34 panel is shown if any of focus, enlarge or zoom-multiple is
						// supported. With zoom multiples the new layout is used, with the left
						// part shown when focus or enlarge exists and the right part always shown;
						// otherwise the old layout shows focus on the left and enlarge on the
						// right.
						landView.findViewById(R.id.c34_control)
								.setVisibility(isCameraFocusView
										|| isCameraEnlargeView || isCameraZoomMul ? View.VISIBLE : View.GONE);
						if(isCameraZoomMul){
							landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
							
							if(isCameraFocusView || isCameraEnlargeView){
								landView.findViewById(R.id.c34_control_left_new).setVisibility(View.VISIBLE);
							}else{
								landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
							}
							
							landView.findViewById(R.id.zoom_icon)
							.setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_zoom_icon)
							.setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.focus_icon)
							.setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_focus_icon)
							.setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);

							landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
							landView.findViewById(R.id.zoom4_icon)
							.setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.zoom3_icon)
							.setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.zoom2_icon)
							.setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.zoom1_icon)
							.setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
							// zoomMulCmd 24, 23, 22 and 21 select 4x, 3x, 2x and 1x and mark that
							// icon pressed; any other value leaves every icon image unchanged.
							if(zoomMulCmd == 24){
								zoomMultiple = ZOOM_MULTIPLE.fourMul;
								((ImageView)landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
							}else if(zoomMulCmd == 23){
								zoomMultiple = ZOOM_MULTIPLE.threeMul;
								((ImageView)landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
							}else if(zoomMulCmd == 22){
								zoomMultiple = ZOOM_MULTIPLE.twoMul;
								((ImageView)landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
							}else if(zoomMulCmd == 21){
								zoomMultiple = ZOOM_MULTIPLE.oneMul;
								((ImageView)landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
							}
						}else{
							landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
							
							if(isCameraFocusView){
								landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
							}else{
								landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							}
							
							landView.findViewById(R.id.focus_icon_old)
							.setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_focus_icon_old)
							.setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
							if(isCameraEnlargeView){
								landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
							}else{
								landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
							}
							landView.findViewById(R.id.zoom_icon_old)
							.setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_zoom_icon_old)
							.setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
						}
						break;
					case MHANDLER_UPDATE_OLCCAMERA_VIEW:
						// Shows the last decoded image frame from an image-mode device as the
						// surface background.
						videoSurfaceView.setBackgroundDrawable((Drawable)msg.obj);
						break;
					case MHANDLER_ATUO_HIND_TIP:
						// Posted 4 s after attach, or after a tap that showed the tips, to hide
						// them again. A second tap that finds the bar shown removes it first.
						LogTools.debug("play", "view video：tips handle MHANDLER_ATUO_HIND_TIP");
						showVideoViewTips(isFullSecreen,false);
						break;
					case MHANDLER_UPDATE_VIEW_STATUS:
						// Restarts listening when the listen button is shown and selected. If the
						// icon background is not an AnimationDrawable the cast fails and only the
						// animation is skipped; takeListen still runs.
						if(takeListenBtn.isShown() && takeListenBtn.isSelected()){
							listenIcon.setVisibility(View.VISIBLE);
							try{
								AnimationDrawable con = (AnimationDrawable) listenIcon
										.getBackground();
								con.start();
							}catch(Exception e){

							}


							mActivity.takeListen(true);
						}
						break;
					case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
						if(takeListenBtn.isShown() && takeListenBtn.isSelected()){
							listenIcon.setVisibility(View.VISIBLE);
							try{
								AnimationDrawable con = (AnimationDrawable) listenIcon
										.getBackground();
								con.start();
							}catch(Exception e){

							}


							mActivity.takeListen(true);
						}
						break;
					case MHANDLER_UPDATE_PANDIALOG:
						//加载预置位是否可用
						notifyPanDialog();
						notifyPanView();
						updatePresetView(did);

						break;
					case MHANDLER_UPDATE_PWDDIALOG:
						// msg.obj true shows the wrong-password dialog; false dismisses it.
						showWrongPwdDialog((Boolean)msg.obj);
						break;
					case MHANDLER_UPDATE_PRIVACY_VIEW_STATUS:
						//1 开启 0 关闭
						isShowPrivacy = (Boolean) msg.obj;
						privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
						privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
						break;
					case MHANDLER_UPDATE_POWER_VIEW_STATUS:
						// Nothing is drawn unless isPowerDevice set isPower and the value lies
						// between 0 and 100. For example powerValue 55 with status 1 selects
						// powerIcon[2], shows camera_power_in and reads " 55%"; with status 0 it
						// selects powerIconNo[2] and hides the marker.
						if(isPower &&  powerValue >= 0 && powerValue <= 100){
							power_layout.setVisibility(View.VISIBLE);
							if (powerStatus == 1) {
								camera_power_in.setVisibility(View.VISIBLE);
								if (powerValue >= 0 && powerValue <= 20){
									Drawable icon = getResources().getDrawable(powerIcon[0]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}else if(powerValue >= 21 && powerValue <= 40){
									Drawable icon = getResources().getDrawable(powerIcon[1]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}else if(powerValue >= 41 && powerValue <= 60){
									Drawable icon = getResources().getDrawable(powerIcon[2]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}else if(powerValue >= 61 && powerValue <= 80){
									Drawable icon = getResources().getDrawable(powerIcon[3]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}else if(powerValue >= 81 && powerValue <= 100){
									Drawable icon = getResources().getDrawable(powerIcon[4]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}
								camera_power.setText(" "+powerValue+"%");
							}else{
								camera_power_in.setVisibility(View.GONE);
								if (powerValue >= 0 && powerValue <= 20){
									Drawable icon = getResources().getDrawable(powerIconNo[0]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}else if(powerValue >= 21 && powerValue <= 40){
									Drawable icon = getResources().getDrawable(powerIconNo[1]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}else if(powerValue >= 41 && powerValue <= 60){
									Drawable icon = getResources().getDrawable(powerIconNo[2]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}else if(powerValue >= 61 && powerValue <= 80){
									Drawable icon = getResources().getDrawable(powerIconNo[3]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}else if(powerValue >= 81 && powerValue <= 100){
									Drawable icon = getResources().getDrawable(powerIconNo[4]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
								}
								camera_power.setText(" "+powerValue+"%");
							}
						}
						break;
					case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
						// Hides the privacy overlay for devices that are not C64S; for those
						// devices it stays as message 22 last set it.
						if(!isC64sView){
							privacyView.setVisibility(View.GONE);
						}
						break;

					case 25: // MHANDLER_UPDATE_HRON_VIEW
							takeSpeakBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
							takeSpeakBtnView.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;

					case 26: // MHANDLER_UPDATE_MIC_VIEW
						takeListenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						// Mode 4 falls back to mode 2 once both listen and speak are hidden, and
						// the guide is hidden with it.
						if(is54CameraView==4  &&takeListenBtn.getVisibility()==View.GONE&&takeSpeakBtn.getVisibility()==View.GONE){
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
						Drawable img = null;
						// The icon shows the talk style: cameraplay_speak when cancelEcho is set,
						// cameraplay_speak_type2 otherwise.
						if(cancelEcho){
							img = getResources().getDrawable(R.drawable.cameraplay_speak);
						}else{
							img = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
						}
						Button  takeSpeakBtn = (Button) DvPlayView.this.findViewById(R.id.take_speak_btn);
						takeSpeakBtn.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
						break;

					case 30: // MHANDLER_UPDATE_LIGHT_VIEW
						// Only ever hides the light button; showing it is left to message 37.
						if(takeLightBtn.getVisibility()==View.VISIBLE&&(Boolean) msg.obj==false){
							takeLightBtn.setVisibility(View.GONE);
						}
						break;
					case 31: // MHANDLER_UPDATE_LASER_BUTTON
						updatePanView();
						break;
					case 33: // MHANDLER_UPDATE_SHARE_CAMERA
						camera_share.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;

					case 36: // MHANDLER_UPDATE_HUMAN
						// The human icon is refreshed only while the tips bar, marked by speedTv,
						// is visible.
						if(speedTv.isShown())
						showHuman(true);
						break;
					case 37: // MHANDLER_UPDATE_LIGHT
						takeLightBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 38: // MHANDLER_UPDATE_SIREN
						takeSirenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 42: // MHANDLER_UPDATE_SINGLE，显示信号
							// Nothing happens if either signal view is missing. Signal codes "0"
							// to "5" pick the matching fg_icon, and any other code shows level 0.
							// Operator codes "1", "2", "3" and "99" pick one of four captions, and
							// any other code leaves the text unchanged.
							if(play_monile_icon!=null&&play_monile_opetator!=null){
								if(rl_operator!=null){
										rl_operator.setVisibility(View.VISIBLE);
								}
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
								}else{
									play_monile_icon.setImageResource(R.drawable.fg_icon0);
								}

								if(operator.equals("1")){
									play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_mobile));
								}else if(operator.equals("2")){
									play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_unicom));
								}else if(operator.equals("3")){
									play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_telecom));
								}else if(operator.equals("99")){
									play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_nomobile));
								}
							}
						break;
					case 43: // MHANDLER_UPDATE_RED
						takeRedBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;

				}
			}
		};
		// Timer thread and tick counter prepared for startReboot.
		rebootTimer = new Timer();
		SEARCHTIMES_SUM = 60;
		SEARCHTIMES = 0;
		this.context = context;
		LocaleUtils.initLan(context);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float ds = dm.density;
		int w = dm.widthPixels;
		// Full display height in pixels, kept in heightSpeakDialog.
		heightSpeakDialog = dm.heightPixels;

		screenHeight = AppUtils.getHeight(getContext());
		screenWidth  = AppUtils.getWidth(getContext());

	}

	/**
	 * Constructor used when the view is inflated from a layout. It builds the same set of updates
	 * but does not fill heightSpeakDialog, screenHeight or screenWidth.
	 */
	public DvPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The switch in handleMessage matches on literal numbers, not on the MHANDLER_* fields.
		// Changing a field's value without also changing its case label silently stops that update
		// from running.
		// The no-argument Handler binds to the looper of the thread running this constructor.
		// Because a view is built on the UI thread, every case below may touch views directly.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {

					case 43: {// MHANDLER_UPDATE_RED
						// msg.obj must be a Boolean; it is unboxed directly, so a null obj throws.
						takeRedBtn.setVisibility((boolean)msg.obj?View.VISIBLE:View.GONE);
					}
					break;
					case 42: {// MHANDLER_UPDATE_SINGLE
						if (play_monile_icon != null && play_monile_opetator != null) {
							if (rl_operator != null) {
								rl_operator.setVisibility(View.VISIBLE);
							}
							// The signal code is read once into a local. Codes "0" to "5" choose
							// fg_icon0 to fg_icon5, and anything else shows level 0.
							String single = signl;
							if (single.equals("0")) {
								play_monile_icon.setImageResource(R.drawable.fg_icon0);
							} else if (single.equals("1")) {
								play_monile_icon.setImageResource(R.drawable.fg_icon1);
							} else if (single.equals("2")) {
								play_monile_icon.setImageResource(R.drawable.fg_icon2);
							} else if (single.equals("3")) {
								play_monile_icon.setImageResource(R.drawable.fg_icon3);
							} else if (single.equals("4")) {
								play_monile_icon.setImageResource(R.drawable.fg_icon4);
							} else if (single.equals("5")) {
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
					}
					break;
					case 1: {// MHANDLER_MISS_LOADINGVIEW
						// Frame arrived while loading: make sure the flat video surface is the one
						// shown, then close the overlay 200 ms later through message 39.
						if (videoSurfaceView.isShown() == false) {
							videoSurfaceView.setVisibility(View.VISIBLE);
							mPanoramaView.setVisibility(View.GONE);
							myPictureCameraSurface.setVisibility(View.GONE);
							cruiseBtn.setVisibility(View.GONE);
							picturesBtn.setVisibility(View.GONE);
						}
						mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
						break;
					}

					case 2: {// MHANDLER_UPDATE_CAMERANAME
						LogTools.print("titleTv 1:" + (String) msg.obj);
						titleTv.setText((String) msg.obj);
						titleTv.setVisibility(View.VISIBLE);
						break;
					}
					case 3: {// MHANDLER_UPDATE_CAMERASPEED
						if (speedTv.isShown()) {
							// Appends the unit to the raw speed string; the text stays stale while
							// the bar is hidden.
							speedTv.setText(((String) (msg.obj)) + "KB/s");
						}
						break;
					}
					case 8: {// MHANDLER_UPDATE_QUILITY_TV
						// vaule is the quality code. For example 100 with isSupper highlights
						// super in every list and stores qvga_super; 1 stores qvga, 4 stores lvga
						// and any other value stores vga.
						int vaule = msg.arg1;
						if (oemid != null && oemid.toUpperCase().equals("ACEL")) {// ACEL hides the qvga option
							if (isSupper) {
								tv_qvga.setVisibility(View.GONE);
								tv_qvga2.setVisibility(View.GONE);
								selectQTv2.setVisibility(View.GONE);
							}
						}

						// Super entries are shown only with super support; without it code 100 is
						// treated as vga in the lower branch.
						if (isSupper) {
							tv_qvga_super.setVisibility(View.VISIBLE);
							tv_qvga_super2.setVisibility(View.VISIBLE);
							selectQTv3.setVisibility(View.VISIBLE);
							if (vaule == 100) {// super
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

								selectQTv3.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
								qvgaSwitch = QVGA_SWITCH.qvga_super;
							} else if (vaule == 1) {// qvga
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

								selectQTv3.setTextColor(getResources().getColor(R.color.white));
								selectQTv2.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga));
								qvgaSwitch = QVGA_SWITCH.qvga;
							} else if (vaule == 4) {// lvga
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

								selectQTv3.setTextColor(getResources().getColor(R.color.white));
								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTV.setText(getResources().getString(com.common.R.string.lvga));
								qvgaSwitch = QVGA_SWITCH.lvga;
							} else {// vga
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

								selectQTv3.setTextColor(getResources().getColor(R.color.white));
								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.vga));
								qvgaSwitch = QVGA_SWITCH.vga;
							}

						} else {
							tv_qvga_super.setVisibility(View.GONE);
							tv_qvga_super2.setVisibility(View.GONE);
							selectQTv3.setVisibility(View.GONE);
							if (vaule == 1) {// qvga
								tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_vga.setTextColor(getResources().getColor(R.color.white));
								tv_lvga.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga));
								tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_vga2.setTextColor(getResources().getColor(R.color.white));
								tv_lvga2.setTextColor(getResources().getColor(R.color.white));
								selectQTV3.setText(getResources().getString(com.common.R.string.qvga));

								selectQTv2.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga));
								qvgaSwitch = QVGA_SWITCH.qvga;
							} else if (vaule == 4) {// lvga
								tv_qvga.setTextColor(getResources().getColor(R.color.white));
								tv_vga.setTextColor(getResources().getColor(R.color.white));
								tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTV.setText(getResources().getString(com.common.R.string.lvga));
								tv_qvga2.setTextColor(getResources().getColor(R.color.white));
								tv_vga2.setTextColor(getResources().getColor(R.color.white));
								tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTV3.setText(getResources().getString(com.common.R.string.lvga));

								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.white));
								selectQTv0.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTV.setText(getResources().getString(com.common.R.string.lvga));
								qvgaSwitch = QVGA_SWITCH.lvga;
							} else {// vga
								tv_qvga.setTextColor(getResources().getColor(R.color.white));
								tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_lvga.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.vga));
								tv_qvga2.setTextColor(getResources().getColor(R.color.white));
								tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_lvga2.setTextColor(getResources().getColor(R.color.white));
								selectQTV3.setText(getResources().getString(com.common.R.string.vga));

								selectQTv2.setTextColor(getResources().getColor(R.color.white));
								selectQTv1.setTextColor(getResources().getColor(R.color.theme_color_font));
								selectQTv0.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.vga));
								qvgaSwitch = QVGA_SWITCH.vga;
							}
						}
						break;
					}
					case 4: {// MHANDLER_UPDATE_BABYVIEW
						environmentView.setBackgroundResource(R.color.black);
						// Shows or hides the environment panel on a black background.
						environmentView.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					}
					case 36:// MHANDLER_UPDATE_HUMAN
						// Human icon refresh, limited to times when the tips bar is up.
						if (speedTv.isShown()) {
							showHuman(true);
						}
						break;
					case 5: {// MHANDLER_UPDATE_QULITY_TIP
						boolean scrrenState;
						// Picks which bar decides visibility: speedTv in portrait, the landscape
						// back button in full screen. The label needs that bar visible and a
						// height of at least 1080.
						if (isFullSecreen == false) {
							scrrenState = speedTv.isShown();
						} else {
							scrrenState = landView.findViewById(R.id.back_btn_land).isShown();
						}
						if (mVideoQulityHeight >= 1080 && scrrenState) {
							qulityTV.setVisibility(View.VISIBLE);
						} else {
							qulityTV.setVisibility(View.INVISIBLE);
						}
						if (mVideoQulityHeight >= 1080) {
							qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight + "P");
						}
						break;
					}
					case 6: {// MHANDLER_UPDATE_CONTROL_SCOLLVIEW, back to top
						mControlScrollLayout.smoothScrollTo(0, 0);
						break;
					}
					case 7: {// MHANDLER_UPDATE_ENVIROMENT_TIP
						// keys: 1 temperature, 2 humidity, 3 battery, 4 warning
						HashMap<Integer, Object> data = (HashMap<Integer, Object>) msg.obj;
						// Temperature gets a degree suffix; humidity and battery are shown as
						// given. The battery string must be numeric for setBabyIcon to be reached.
						temperatureTv.setText(data.get(1) + "°C");
						humidityTv.setText((String) (data.get(2)));
						electriTv.setText((String) data.get(3));
						setBabyIcon(Integer.valueOf((String) data.get(3)),
								(Integer) (data.get(4)));
						break;
					}
					case 10: {// MHANDLER_UPDATE_54CAMELAYOUT
						// Applies the button set for is54CameraView; see update54CameraView for
						// where the mode comes from. Light and siren start hidden for every mode.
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
					}
					case 11: {// MHANDLER_UPDATE_VIDEOSIZE
						// dialogMaginTop is measured only while below 100, so later resizes keep
						// the first measurement.
						if (dialogMaginTop < 100) {
							dialogMaginTop = videoView.getHeight() + topView.getBottom();
						}
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoView.getLayoutParams();
						lp.height = msg.arg2;
						videoView.setLayoutParams(lp);
						ViewGroup.LayoutParams lp2 = video_father.getLayoutParams();
						lp2.width = msg.arg1;
						lp2.height = msg.arg2;
						video_father.setLayoutParams(lp2);
						videoSurfaceView.setBackgroundDrawable(null);
						mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
						break;
					}
					case 22: {// MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
						// Stores the privacy flag, since showPanDialog and showPanView pass it on
						// to the pan controls.
						isShowPrivacy = (Boolean) msg.obj;
						privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
						privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
						break;
					}

					case 21: {// MHANDLER_UPDATE_PWDDIALOG
						showWrongPwdDialog((Boolean) msg.obj);
						break;
					}
					case 20: {// MHANDLER_UPDATE_PANDIALOG
						// Refreshes whichever pan control is open, then the preset panel.
						notifyPanDialog();
						notifyPanView();
						updatePresetView(did);
						break;
					}
					case 12: {// MHANDLER_UPDATE_TAKEPIC_ANIMA
						takePicAnimation.setVisibility(View.VISIBLE);
						if (flashAnimation == null) {
							// Built once: a 500 ms fade from 0 to 0.5 alpha that hides the flash
							// overlay at its end.
							flashAnimation = new AlphaAnimation(0.0f, 0.5f);
							flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
							flashAnimation.setDuration(500);
							flashAnimation.setRepeatCount(0);
						}
						takePicAnimation.startAnimation(flashAnimation);
						break;
					}

					case 14: {// MHANDLER_CREATE_PWDDIALOG
						((View) findViewById(R.id.control_hscrollview)).setMinimumWidth(getWidth());
						if (landView != null) {
							((View) landView.findViewById(R.id.ll_hscrollview)).setMinimumWidth(getWidth());
						}
						createPedDialog();
						break;
					}
					case 15: {// MHANDLER_CLOSE_34CONTROL
						// Second half of a C34 press: the command in arg1 is sent again with arg2,
						// which is 0.
						mActivity.controlC34(msg.arg1, msg.arg2);
						break;
					}

					case 16: {// MHANDLER_CLOSE_34CONTROL_VIEW
						// The C34 panel is visible only when at least one of focus, enlarge or
						// zoom-multiple is supported.
						landView.findViewById(R.id.c34_control).setVisibility(
								(isCameraFocusView || isCameraEnlargeView || isCameraZoomMul) ? View.VISIBLE : View.GONE);
						if (isCameraZoomMul) {// c34 with zoom multiples
							// open/close c34 control
							landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_left_new).setVisibility(
									(isCameraFocusView || isCameraEnlargeView) ? View.VISIBLE : View.GONE);
							// open/close zoom
							landView.findViewById(R.id.zoom_icon).setVisibility(
									isCameraEnlargeView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_zoom_icon).setVisibility(
									isCameraEnlargeView ? View.VISIBLE : View.GONE);
							// open/close focus
							landView.findViewById(R.id.focus_icon).setVisibility(
									isCameraFocusView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_focus_icon).setVisibility(
									isCameraFocusView ? View.VISIBLE : View.GONE);

							landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
							landView.findViewById(R.id.zoom4_icon).setVisibility(
									isCameraZoomMul ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.zoom3_icon).setVisibility(
									isCameraZoomMul ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.zoom2_icon).setVisibility(
									isCameraZoomMul ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.zoom1_icon).setVisibility(
									isCameraZoomMul ? View.VISIBLE : View.GONE);

							// Highlights the step the device reported; codes outside 21 to 24
							// leave the icons as they are.
							if (zoomMulCmd == 24) {
								zoomMultiple = ZOOM_MULTIPLE.fourMul; // 4x
								((ImageView) landView.findViewById(R.id.zoom4_icon))
										.setImageResource(R.drawable.zoom_4x_down);
							} else if (zoomMulCmd == 23) {
								zoomMultiple = ZOOM_MULTIPLE.threeMul; // 3x
								((ImageView) landView.findViewById(R.id.zoom3_icon))
										.setImageResource(R.drawable.zoom_3x_down);
							} else if (zoomMulCmd == 22) {
								zoomMultiple = ZOOM_MULTIPLE.twoMul; // 2x
								((ImageView) landView.findViewById(R.id.zoom2_icon))
										.setImageResource(R.drawable.zoom_2x_down);
							} else if (zoomMulCmd == 21) {
								zoomMultiple = ZOOM_MULTIPLE.oneMul; // 1x
								((ImageView) landView.findViewById(R.id.zoom1_icon))
										.setImageResource(R.drawable.zoom_1x_down);
							}

						} else {// old
							// Devices without zoom multiples use the old panels: focus on the
							// left, enlarge on the right, each shown only when supported.
							landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);

							if (isCameraFocusView) {
								landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
							} else {
								landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							}
							landView.findViewById(R.id.focus_icon_old).setVisibility(
									isCameraFocusView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_focus_icon_old).setVisibility(
									isCameraFocusView ? View.VISIBLE : View.GONE);

							if (isCameraEnlargeView) {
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

					}
					case 17:// MHANDLER_UPDATE_OLCCAMERA_VIEW, old camera
						// Image frames from image-mode devices are shown as the background of the
						// surface.
						videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
						break;
					case 19: {// MHANDLER_UPDATE_VIEW_STATUS

						// Listening resumes only when the button is both on screen and selected; a
						// failed animation cast is swallowed.
						if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
							listenIcon.setVisibility(View.VISIBLE);
							try {
								AnimationDrawable anim = (AnimationDrawable) listenIcon.getBackground();
								anim.start();
							} catch (Exception e) {

							}
							mActivity.takeListen(true);
						}
						break;
					}
					case 41: {// MHANDLER_UPDATE_VIEW_LISTEN_STATUS

						// Reconnect restore path; the effect is the same as message 19.
						if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
							listenIcon.setVisibility(View.VISIBLE);
							try {
								AnimationDrawable anim = (AnimationDrawable) listenIcon.getBackground();
								anim.start();
							} catch (Exception e) {

							}
							mActivity.takeListen(true);
						}
						break;
					}
					case 18: {// MHANDLER_ATUO_HIND_TIP, auto hide tips
						LogTools.debug("play", "view video：tips handle MHANDLER_ATUO_HIND_TIP");
						showVideoViewTips(isFullSecreen, false);
						
					}
						break;
					case 39: {// MHANDLER_MISS_LOADINGVIEW_GONE
						// The first of these after loading ends the overlay, marks the stream
						// live, snapshots selectIndex and starts the guide; later ones find it
						// hidden and do nothing.
						if (loadingView.isShown()) {
							loadingAnimation.stop();
							loadingView.setVisibility(View.GONE);
							setIsLoading(false);
							cameraStutaTV.setVisibility(View.GONE);
							isLiving = true;
							oldSelectIndex = selectIndex;
							mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
							initGuideView();
							isLoaded = true;
						}
					}
						break;
					case 40: {// MHANDLER_UPDATE_CAMERA_STATUS
						// State 20 writes the overwatch caption; any other state is ignored.
						if (msg.arg1 == 20) {
							cameraStutaTV.setVisibility(View.VISIBLE);
							cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
						}
						break;
					}
					case 25: {// MHANDLER_UPDATE_HRON_VIEW
						// Horn support shows or hides both speak button views together.
						takeSpeakBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						takeSpeakBtnView.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					}
					case 26: {// MHANDLER_UPDATE_MIC_VIEW
						takeListenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						// When mode 4 loses both listen and speak, it becomes mode 2 and the guide
						// is hidden.
						if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE
								&& takeSpeakBtn.getVisibility() == View.GONE) {
							is54CameraView = 2;
							guideView.setVisibility(View.GONE);

						}

						break;
					}
					case 33: {// MHANDLER_UPDATE_SHARE_CAMERA
						// Share icon follows whether the device is shared.
						camera_share.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					}
					case 30:// MHANDLER_UPDATE_LIGHT_VIEW
						// A false value hides a visible light button; a true value changes nothing
						// here.
						if (takeLightBtn.getVisibility() == View.VISIBLE && (!(boolean) msg.obj))
							takeLightBtn.setVisibility(View.GONE);
						break;
					case 38:// MHANDLER_UPDATE_SIREN
						takeSirenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;

					case 37:// MHANDLER_UPDATE_LIGHT
						takeLightBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 24:// MHANDLER_UPDATE_PRIVACY_VIEW
						// Only devices other than C64S lose the privacy overlay here.
						if (!isC64sView) {

							privacyView.setVisibility(View.GONE);

						}

						break;
					case 27:// MHANDLER_UPDATE_TFCARD_VIEW
						// Playback entry points for the card and the cloud follow what the device
						// supports.
						findViewById(R.id.tfcard_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 28:// MHANDLER_UPDATE_YUN_VIEW
						findViewById(R.id.yun_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 29: {// MHANDLER_UPDATE_SPEAK_BUTTON_IC
						// Speak icon follows cancelEcho: cameraplay_speak when set, type2
						// otherwise.
						Drawable requestBitmaprequestBitmap = cancelEcho ? getResources().getDrawable(
								R.drawable.cameraplay_speak) : getResources().getDrawable(
								R.drawable.cameraplay_speak_type2);
						((Button) findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null,
								requestBitmaprequestBitmap, null, null);
						break;
					}
					case 23: {// MHANDLER_UPDATE_POWER_VIEW_STATUS

						// Power badge only for power devices with a value in 0 to 100. Bands of 20
						// pick the image index, for example 81 gives index 4 and 20 gives index 0;
						// status 1 adds the charging marker.
						if (isPower && powerValue >= 0 && powerValue <= 100) {
							power_layout.setVisibility(View.VISIBLE);
							if (powerStatus == 1) { // the battery charging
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
					}
					case 31:// MHANDLER_UPDATE_LASER_BUTTON
						// Pushes the latest laser state into the inline pan view if it is showing.
						updatePanView();
						break;

					default:
						break;
				}
			}
		};
		rebootTimer = new Timer();
		SEARCHTIMES_SUM = 60;
		SEARCHTIMES = 0;
		LocaleUtils.initLan(context);
		this.context = context;
	}

    /**
     * Constructor for inflation with a style attribute. Its handler names most cases by constant
     * and the rest by literal number.
     */
    public DvPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The switch matches the ids 24–42 by their literal numbers. Any value changed at its
        // declaration must also be changed in its case label.
        // The no-argument Handler binds to the looper of the thread that runs this constructor.
        // Every case touches views, so the view must be built on the main thread. Other threads
        // should post messages here rather than change views directly.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case MHANDLER_MISS_LOADINGVIEW:
                        // First frame while loading: swap to the flat surface and queue message 39
                        // to drop the overlay 200 ms later.
                        if (!videoSurfaceView.isShown()) {
                            videoSurfaceView.setVisibility(View.VISIBLE);
                            mPanoramaView.setVisibility(View.GONE);
                            myPictureCameraSurface.setVisibility(View.GONE);
                            cruiseBtn.setVisibility(View.GONE);
                            picturesBtn.setVisibility(View.GONE);
                        }
                        mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);

                        break;
                    case MHANDLER_UPDATE_CAMERANAME:
                        LogTools.print("titleTv 1:" + (String) msg.obj);
                        titleTv.setText((String) msg.obj);
                        titleTv.setVisibility(View.VISIBLE);
                        break;
                    case MHANDLER_UPDATE_CAMERASPEED:
                        if (speedTv.isShown())
                            speedTv.setText((String) msg.obj + "KB/s");
                        break;
                    case MHANDLER_UPDATE_BABYVIEW:
                        environmentView.setBackgroundResource(R.color.black);
                        environmentView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
                        break;
                    case MHANDLER_UPDATE_QULITY_TIP: {

                        // In portrait speedTv decides whether the label may show, in full screen
                        // the landscape back button does; either way the height must be at least
                        // 1080.
                        boolean isShwo = !isFullSecreen ? speedTv.isShown():landView.findViewById(R.id.back_btn_land).isShown()
                                ;

                        if (mVideoQulityHeight >= 1080 && isShwo) {
                            qulityTV.setVisibility(View.VISIBLE);
                        } else {
                            qulityTV.setVisibility(View.INVISIBLE);
                        }

                        if (mVideoQulityHeight >= 1080)
                            qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight + "P");
                    }
                    break;
                    case MHANDLER_UPDATE_CONTROL_SCOLLVIEW: {
                        mControlScrollLayout.smoothScrollTo(0, 0);
                    }
                    break;
                    case MHANDLER_UPDATE_ENVIROMENT_TIP: {
                        HashMap<Integer, Object> tMap = (HashMap<Integer, Object>) msg.obj;
                        temperatureTv.setText(tMap.get(1) + "°C");
                        humidityTv.setText((String) tMap.get(2));
                        electriTv.setText((String) tMap.get(3));
                        setBabyIcon(Integer.valueOf((String) tMap.get(3)), (Integer) tMap.get(4));
                    }
                    break;
                    case MHANDLER_UPDATE_QUILITY_TV: {
                        // zhoumian is the quality code. For example with isSupper false, 100 and 2
                        // both end in the vga branch, while 1 and 4 select qvga and lvga.
                        int zhoumian = msg.arg1;
                        if (oemid != null && oemid.toUpperCase().equals("ACEL") && isSupper) {
                            tv_qvga.setVisibility(View.GONE);
                            tv_qvga2.setVisibility(View.GONE);
                            selectQTv2.setVisibility(View.GONE);
                        }
                        if (isSupper) {
                            tv_qvga_super.setVisibility(View.VISIBLE);
                            tv_qvga_super2.setVisibility(View.VISIBLE);
                            selectQTv3.setVisibility(View.VISIBLE);
                            if (zhoumian == 100) {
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

                                selectQTv3.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTv2.setTextColor(getResources().getColor(R.color.white));
                                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                                qvgaSwitch = QVGA_SWITCH.qvga_super;
                            } else if (zhoumian == 1) {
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

                                selectQTv3.setTextColor(getResources().getColor(R.color.white));
                                selectQTv2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                                qvgaSwitch = QVGA_SWITCH.qvga;
                            } else if (zhoumian == 4) {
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

                                selectQTv3.setTextColor(getResources().getColor(R.color.white));
                                selectQTv2.setTextColor(getResources().getColor(R.color.white));
                                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                                selectQTv0.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV.setText(getResources().getString(com.common.R.string.lvga));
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

                                selectQTv3.setTextColor(getResources().getColor(R.color.white));
                                selectQTv2.setTextColor(getResources().getColor(R.color.white));
                                selectQTv1.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.vga));
                                qvgaSwitch = QVGA_SWITCH.vga;
                            }

                        } else {
                            tv_qvga_super.setVisibility(View.GONE);
                            tv_qvga_super2.setVisibility(View.GONE);
                            selectQTv3.setVisibility(View.GONE);

                            if (zhoumian == 1) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                                selectQTv2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                                qvgaSwitch = QVGA_SWITCH.qvga;
                            } else if (zhoumian == 4) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV.setText(getResources().getString(com.common.R.string.lvga));
                                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
                                selectQTv2.setTextColor(getResources().getColor(R.color.white));
                                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                                selectQTv0.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTV.setText(getResources().getString(com.common.R.string.lvga));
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
                                selectQTv2.setTextColor(getResources().getColor(R.color.white));
                                selectQTv1.setTextColor(getResources().getColor(R.color.theme_color_font));
                                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.vga));
                                qvgaSwitch = QVGA_SWITCH.vga;
                            }
                        }
                    }
                    break;
                    case MHANDLER_UPDATE_TAKEPIC_ANIMA:
                        takePicAnimation.setVisibility(View.VISIBLE);
                        if (flashAnimation == null) {
                            // Fade-in flash from 0 to 0.5 alpha over 500 ms, created on first use;
                            // its listener hides the overlay at the end.
                            flashAnimation = new AlphaAnimation(0f, 0.5f);
                            flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                            flashAnimation.setDuration(500);
                            flashAnimation.setRepeatCount(0);
                        }
                        takePicAnimation.startAnimation(flashAnimation);
                        break;
                    case MHANDLER_UPDATE_VIDEOSIZE:
                        // Measured only once: dialogMaginTop keeps its first value of 100 or more.
                        if (dialogMaginTop < 100)
                            dialogMaginTop = videoView.getHeight() + topView.getBottom();
                        LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) videoView
                                .getLayoutParams();
                        relativeParams.height = msg.arg2;
                        videoView.setLayoutParams(relativeParams);
                        ViewGroup.LayoutParams params = video_father.getLayoutParams();
                        params.width = msg.arg1;
                        params.height = msg.arg2;
                        video_father.setLayoutParams(params);
                        videoSurfaceView.setBackgroundDrawable(null);
                        mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                        break;
                    case MHANDLER_UPDATE_PANDIALOG: {
                        DvPlayView.this.notifyPanDialog();
                        notifyPanView();
                        updatePresetView(did);
                    }
                    break;
                    case MHANDLER_UPDATE_PWDDIALOG: {
                        showWrongPwdDialog((Boolean) msg.obj);
                    }
                    break;
                    case MHANDLER_UPDATE_54CAMELAYOUT: {
                        // show the control buttons that fit the camera type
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
                        }else if (is54CameraView == 7) {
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
                        }  else {
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                        }
                    }
                    break;
                    case MHANDLER_CREATE_PWDDIALOG: {
                        // Minimum widths follow this view's width before the password dialog is
                        // built.
                        findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                        if (landView != null)
                        landView.findViewById(R.id.ll_hscrollview).setMinimumWidth(getWidth());
                        createPedDialog();
                    }
                    break;
                    case MHANDLER_CLOSE_34CONTROL: {
                        // Delayed C34 follow-up carrying the command in arg1 and 0 in arg2.
                        mActivity.controlC34(msg.arg1, msg.arg2);
                    }
                    break;
                    case MHANDLER_CLOSE_34CONTROL_VIEW: {
                        // Shows the new or old C34 panels depending on isCameraZoomMul, with each
                        // icon gated by its own feature flag.
                        landView.findViewById(R.id.c34_control).setVisibility(isCameraFocusView || isCameraEnlargeView || isCameraZoomMul ? View.VISIBLE : View.GONE);
                        if (isCameraZoomMul) {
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
                            landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);

                            landView.findViewById(R.id.zoom4_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.zoom3_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.zoom2_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.zoom1_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);

                            // 24, 23, 22 and 21 select 4x, 3x, 2x and 1x; any other code leaves
                            // every icon unchanged.
                            if (zoomMulCmd == 24) {
                                zoomMultiple = ZOOM_MULTIPLE.fourMul;
                                ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(
                                        R.drawable.zoom_4x_down);
                            } else if (zoomMulCmd == 23) {
                                zoomMultiple = ZOOM_MULTIPLE.threeMul;
                                ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(
                                        R.drawable.zoom_3x_down);
                            } else if (zoomMulCmd == 22) {
                                zoomMultiple = ZOOM_MULTIPLE.twoMul;
                                ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(
                                        R.drawable.zoom_2x_down);
                            } else if (zoomMulCmd == 21) {
                                zoomMultiple = ZOOM_MULTIPLE.oneMul;
                                ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(
                                        R.drawable.zoom_1x_down);
                            }
                        } else {
                            landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);

                            if (isCameraFocusView) {
                                landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            }
                            landView.findViewById(R.id.focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View
                                    .GONE);
                            landView.findViewById(R.id.no_focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE :
                                    View.GONE);

                            if (isCameraEnlargeView) {
                                landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);

                            }
                            landView.findViewById(R.id.zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View
                                    .GONE);
                            landView.findViewById(R.id.no_zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE :
                                    View.GONE);
                        }
                    }
                    break;
                    case MHANDLER_UPDATE_OLCCAMERA_VIEW: {
                        videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
                    }
                    break;
                    case MHANDLER_ATUO_HIND_TIP: {
                        LogTools.debug("play", "view video：tips handle MHANDLER_ATUO_HIND_TIP");
                        showVideoViewTips(isFullSecreen, false);
                    }
                    break;
                    case MHANDLER_UPDATE_VIEW_STATUS: {
                        // Restart listening after the overlay closes, but only if the listen
                        // button is both shown and selected.
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);
                            try {
                                ((AnimationDrawable) listenIcon.getBackground()).start();
                            } catch (Exception ex) {

                            }
                            mActivity.takeListen(true);
                        }
                    }
                    break;
                    case MHANDLER_UPDATE_PRIVACY_VIEW_STATUS: {
                        // Stores the privacy flag and paints the overlay black.
                        isShowPrivacy = (Boolean) msg.obj;
                        privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
                        privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                    }
                    break;
                    case MHANDLER_UPDATE_POWER_VIEW_STATUS:
                        //电量显示隐藏处理
                        if (isPower && powerValue >= 0 && powerValue <= 100) {
                            power_layout.setVisibility(View.VISIBLE);
                            if (powerStatus == 1) { //在充电中
                                camera_power_in.setVisibility(View.VISIBLE);
                                if (powerValue >= 0 && powerValue <= 20) { //1格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[0]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 21 && powerValue <= 40) { //2格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[1]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 41 && powerValue <= 60) { //3格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[2]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 61 && powerValue <= 80) { //4格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[3]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 81 && powerValue <= 100) { //5格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[4]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                }
                                camera_power.setText(" " + powerValue + "%");
                            } else { //没在充电中
                                camera_power_in.setVisibility(View.GONE);
                                if (powerValue >= 0 && powerValue <= 20) { //1格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[0]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 21 && powerValue <= 40) { //2格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[1]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 41 && powerValue <= 60) { //3格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[2]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 61 && powerValue <= 80) { //4格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[3]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 81 && powerValue <= 100) { //5格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[4]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                }
                                camera_power.setText(" " + powerValue + "%");
                            }
                        }

                        break;
                    case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
                        // Non-C64S devices always lose the privacy overlay here.
                        if (!isC64sView)
                            privacyView.setVisibility(View.GONE);
                        break;
                    case 25: { // MHANDLER_UPDATE_HRON_VIEW
                        // msg.obj is unboxed to a boolean, so it must not be null.
                        boolean result = (Boolean) msg.obj;
                        takeSpeakBtn.setVisibility(result ? View.VISIBLE : View.GONE);
                        takeSpeakBtnView.setVisibility(result ? View.VISIBLE : View.GONE);
                    }

                    break;
                    case 26: { // MHANDLER_UPDATE_MIC_VIEW
                        boolean result = (Boolean) msg.obj;
                        takeListenBtn.setVisibility(result ? View.VISIBLE : View.GONE);

                        // Mode 4 with neither listen nor speak visible falls back to mode 2 and
                        // hides the guide.
                        if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE
                                && takeSpeakBtn.getVisibility() == View.GONE) {
                            is54CameraView = 2;
                            guideView.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case 27: { // MHANDLER_UPDATE_TFCARD_VIEW
                        boolean result = (Boolean) msg.obj;
                        findViewById(R.id.tfcard_btn).setVisibility(result ? View.VISIBLE : View.GONE);
                    }
                    break;
                    case 28: { // MHANDLER_UPDATE_YUN_VIEW
                        boolean result = (Boolean) msg.obj;
                        findViewById(R.id.yun_btn).setVisibility(result ? View.VISIBLE : View.GONE);
                    }
                    break;
                    case 29: { // MHANDLER_UPDATE_SPEAK_BUTTON_IC
                        // cancelEcho picks the full-duplex icon; otherwise the type2 icon is used.
                        Drawable iconSpeak = cancelEcho ? getResources().getDrawable(R.drawable
                                .cameraplay_speak) : getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                        ((Button) findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null,
                                iconSpeak, null, null);
                    }
                    break;
                    case 30: // MHANDLER_UPDATE_LIGHT_VIEW, hide the light button when unsupported
                        // Hides a visible light button on false; never shows it.
                        if (takeLightBtn.getVisibility() == View.VISIBLE && !(Boolean) msg.obj) {
                            takeLightBtn.setVisibility(View.GONE);
                        }
                        break;
                    case 31: { // MHANDLER_UPDATE_LASER_BUTTON
                        updatePanView();
                    }
                    break;
                    case 33: { // MHANDLER_UPDATE_SHARE_CAMERA, 分享
                        boolean result = (Boolean) msg.obj;
                        camera_share.setVisibility(result ? View.VISIBLE : View.GONE);
                    }
                    break;
                    case 36: { // MHANDLER_UPDATE_HUMAN
                        // The human icon refreshes only while the tips bar is up.
                        if (speedTv.isShown())
                            showHuman(true);
                    }
                    break;
                    case 37: { // MHANDLER_UPDATE_LIGHT
                        takeLightBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
                    }
                    break;
                    case 38: { // MHANDLER_UPDATE_SIREN
                        takeSirenBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
                    }
                    break;
                    case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
                        // Only the first message after loading finds the overlay shown. It marks
                        // the stream live, queues the listen restore and starts the guide.
                        if (loadingView.isShown()) {
                            loadingAnimation.stop();
                            loadingView.setVisibility(View.GONE);
                            setIsLoading(false);
                            cameraStutaTV.setVisibility(View.GONE);
                            isLiving = true;
                            oldSelectIndex = selectIndex;
                            mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
                            initGuideView();
                            isLoaded = true;
                        }
                        break;
                    case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                        // State 20 alone sets the overwatch caption.
                        if (msg.arg1 == 20) {
                            cameraStutaTV.setVisibility(View.VISIBLE);
                            cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                        }
                        break;
                    case 41: { // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                        // Same restore as message 19, used after reconnects.
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);
                            try {
                                ((AnimationDrawable) listenIcon.getBackground()).start();
                            } catch (Exception ex) {

                            }
                            mActivity.takeListen(true);
                        }
                    }
                    break;
                    case 42: // MHANDLER_UPDATE_SINGLE
                        // Returns from handleMessage when either signal view is missing, so
                        // nothing, not even rl_operator, is changed.
                        if (play_monile_icon == null || play_monile_opetator == null)
                            return;
                        if (rl_operator != null) {
                            rl_operator.setVisibility(View.VISIBLE);
                        }
                        // Codes "0" to "5" choose fg_icon0 to fg_icon5; anything else shows level
                        // 0. Unknown operator codes leave the caption as it was.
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
                        break;
                    case MHANDLER_UPDATE_RED:
                        // Red-light button follows the reported support.
                        takeRedBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
                        break;
                }
            }

        };
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        LocaleUtils.initLan(context);
        this.context = context;
    }

    @Override
    public void onInitializeView() {

        // Reads the platform status_bar_height dimension; when the lookup returns 0 a fixed 50 px
        // is used instead.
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

        // Pushes the top bar down by the status bar height.
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams)topView.getLayoutParams();
        topLayoutParams.setMargins(0, statusBarHeight1, 0, 0);
        topView.setLayoutParams(topLayoutParams);
        videoView = findViewById(R.id.video_layout);
        video_father = findViewById(R.id.video_father);

        videoSurfaceView = (MyCameraPlayVideoSurface)findViewById(R.id.videoSurface);
        // moveHandler must exist before any surface receives it, so it is created first.
        initMoveHandler();

        videoSurfaceView.setControlHandler(moveHandler);

        mPanoramaView = (MyPanoramaCameraVideoSurface)findViewById(R.id.panorama_surface);
        // The panorama surface renders with OpenGL ES 2 only when asked to, through a fisheye
        // renderer that is also handed to the view.
        mPanoramaView.setEGLContextClientVersion(2);
        mPanoramaView.setControlHandler(moveHandler);
        mFisheyeRenderer = new FisheyeRenderer(getContext(), mPanoramaView, 1);
        mPanoramaView.setRenderer(mFisheyeRenderer);
        mPanoramaView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mPanoramaView.setFisheyeRenderer(mFisheyeRenderer);
        myPictureCameraSurface = (MyPictureCameraSurface)findViewById(R.id.pictures_surface);

        // The picture surface gets its own C61S renderer, which the pictures and cruise buttons
        // drive later.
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
        // Loading overlay starts opaque black behind the connection animation.
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingImage = (ImageView)findViewById(R.id.camera_connection_anim);
        loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
        takePicAnimation = findViewById(R.id.take_pic_animatoin);
        reboot_progress_whole_linear = findViewById(R.id.reboot_progress_whole_linear);
        imib_progress_progress = (PlayProgressBar)findViewById(R.id.imib_progress_progress);
        // A maximum of 60 matches the 60 progress ticks of RebootTimerTask.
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
        // All action buttons, the title, speed and quality are first bound to the landscape
        // layout; changeLandViewId rebinds some of them when the layout changes.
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
        // Portrait quality entries; the landscape ones follow, and each set routes to
        // changeLandQuilityTv through onClick.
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
        // The guide appears only while the guide_hand_show preference is true; finishing the guide
        // writes false.
        if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false))
            guideView.setVisibility(View.GONE);
        recordTimeView.setVisibility(View.GONE);
        // Cruise starts selected; moveHandler messages 22 to 25 and the cruise button keep it in
        // step with the renderer.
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

            // Returns false so the click still fires, letting onClick show the hold tip after a
            // press of 1000 ms or less. With cancelEcho set the listener does nothing and onClick
            // toggles two-way talk instead.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (cancelEcho)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Records the press time for that tip, starts the on-screen speak timer
                        // from zero and switches from listening to talking.
                        touchSpeakBtnTime = System.currentTimeMillis();
                        timer.setBase(SystemClock.elapsedRealtime());
                        timer.start();
                        findViewById(R.id.speak_timer).setVisibility(View.VISIBLE);
                        startSpeakTouch();
                        isSpeaking = true;
                        break;
                    }
                    // Release, cancel and touch-outside all end talking. The speaking animation is
                    // replaced by the listen one, and listening resumes only if its button is
                    // selected; otherwise the icon is hidden.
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
                return false;
            }
        }

        );
        // Landscape speak button: the same press-and-hold flow, but without the on-screen speak
        // timer.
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
        // Recording dot blinks without end: alpha runs from 0.1 to 1.1 each second and repeats. It
        // is seen only while recordTimeView is shown.
        Animation anima = new AlphaAnimation(0.1f, 1.1f);
        anima.setDuration(1000);
        anima.setRepeatCount(Animation.INFINITE);
        recordIcon.startAnimation(anima);
        // Posted so it runs after the first layout: the video area and its parent fill the
        // available space, matching the full-screen start.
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
        isFullSecreen = true;


        // Starts in the landscape layout with the loading overlay up; message 39 removes it after
        // the first frame arrives.
        choice_Port(false);
        choice_Land(true);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingAnimation.start();
        setIsLoading(true);
        // The download-status listener uses did as it stands at this moment.
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(), did, yun_btn);
        // Creates mSwitchDialog, which changeLandQuilityTv needs.
        initQuilityTv();
    }

	/**
	 * Builds the handler the video surfaces post gestures to. Codes 1 to 8 are pan directions, 21
	 * toggles tips, 22 to 25 sync the cruise and pictures buttons, and 30 asks for presets.
	 */
	void initMoveHandler() {
		moveHandler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				final Animation animation = AnimationUtils.loadAnimation(getContext(),
						R.anim.imageview_yin_xian);
				View itemView = null;
				// Every code is ignored while no activity is set or isCanTouchViewControl is
				// false; itemView then stays null, so no arrow animates either.
				if (mActivity != null
						&& isCanTouchViewControl) {
					switch (msg.what) {
					case 1: { // 右
						// Direction codes map to move2 values: 1 sends 6, 2 sends 4, 3 sends 2 and
						// 4 sends 0, while the diagonals 5, 6, 7 and 8 send 91, 93, 90 and 92.
						itemView = findViewById(R.id.d_right);
						mActivity.move2(6);
					}
						break;
					case 2: { // 左
						itemView = findViewById(R.id.d_left);
						mActivity.move2(4);
					}
						break;
					case 3: { // 下
						itemView = findViewById(R.id.d_down);
						mActivity.move2(2);
					}
						break;
					case 4: { //上
						itemView = findViewById(R.id.d_up);
						mActivity.move2(0);
					}
						break;
					case 5: { //右上
						itemView = findViewById(R.id.d_upright);
						mActivity.move2(91);
					}
						break;
					case 6: { // 右下
						itemView = findViewById(R.id.d_downright);
						mActivity.move2(93);
					}
						break;
					case 7: { // 左上
						itemView = findViewById(R.id.d_upleft);
						mActivity.move2(90);
					}
						break;
					case 8: { // 左下
						itemView = findViewById(R.id.d_downleft);
						mActivity.move2(92);
					}
						break;
					case 30: {
						// Preset request; skipped while the reboot overlay is up.
						if (reboot_progress_whole_linear.isShown())
							return;
						getPresetData(did);
					}
						break;
					case 21: {
						// Tap on video, skipped during reboot. If the bar is shown the pending
						// auto-hide message 18 is removed; otherwise a hide is scheduled 4 s out.
						// The toggle then uses the quality caption's visibility to decide whether
						// to show or hide.
						if (reboot_progress_whole_linear.isShown())
							return;
						if (speedTv.isShown()) {
							mHandler.removeMessages(18);
						} else {
							mHandler.sendEmptyMessageDelayed(18, 4000);
						}
						LogTools.debug("play",
								"view video：tips 21");
						showVideoViewTips(isFullSecreen, !selectQTV.isShown());
					}
						break;
					case 22: {
						// 22 and 23 set the cruise button from the surface's own cruise state.
						cruiseBtn.setSelected(true);
					}
						break;
					case 23: {
						cruiseBtn.setSelected(false);
					}
						break;
					case 24: {
						// 全景模式且处于默认位置时选中
						boolean isAroundMode = (mFisheyeC61SRenderer.getDrawViewType() == 4);
						boolean isC1VisrPose = isAroundMode
								&& (mFisheyeC61SRenderer.GetDrawPosition() == -1);
						picturesBtn.setSelected(isC1VisrPose);
						cruiseBtn.setSelected(mFisheyeC61SRenderer.getCruiseStatus());
					}
						break;
					case 25: {
						// A picture-in-picture device clears the cruise selection.
						if (isPictureCameraView) {
							cruiseBtn.setSelected(false);
						}
					}
						break;
					}
				}
				// Arrow feedback for direction codes only (below 21) and only in modes 5 and 3;
				// the arrow is shown, animated, and hidden by the listener when the animation
				// ends.
				if (msg.what < 21
						&& itemView != null
						&& (is54CameraView == 5
								|| is54CameraView == 3)) {
					itemView.setVisibility(View.VISIBLE);
					animation
							.setAnimationListener(new animationLinstenr(itemView));
					itemView.startAnimation(animation);
				}

			};
		};
	}

	/**
	 * Hides the given view when an animation ends; used for the photo flash and the direction
	 * arrows.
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

    /**
     * On attach: message 14 builds the password dialog and sets row widths, and message 18 hides
     * the tips after 4 s.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.sendEmptyMessage(14);
        mHandler.sendEmptyMessageDelayed(18, 4000);
    }

    /**
     * Two switches run in turn. The first, active whenever an activity is set, handles navigation,
     * quality, playback links and C34. The second, active only once isLiving is set, handles
     * capture, talk, cruise and device switches. An id in neither does nothing.
     */
    @Override
    public void onClick(View v) {
        if (mActivity != null) {
            switch (v.getId()) {
                case R.id.back_btn:
                    {
                    // A shown inline pan view is closed first instead of leaving the screen.
                    if (mTakePanView != null && mTakePanView.isShown()) {
                        cancelPanView();
                    } else {
                    if (mActivity != null) {
                    mActivity.backFinish();
                    }
                    }
                    break;
                    }
                // Either landscape back control asks the activity to finish.
                case R.id.back_btn_land:
                case R.id.rl_back_layout: {
                    if (mActivity == null) break;
                    mActivity.backFinish();
                    break;
                }
                case R.id.camera_full_screen_btn: {
                    break;
                }
                case R.id.camera_set_btn_land:
                // Before settings open, an active listen or speak is switched off by clicking it
                // again, which needs isLiving. isSoundOpen is true only when listening was on.
                case R.id.sub_icon: {
                    if (mActivity == null) break;
                    boolean isSoundOpen = false;
                    if (takeListenBtn.isSelected()) {
                        onClick(takeListenBtn);
                        isSoundOpen = true;
                    } else if (takeSpeakBtn.isSelected()) {
                        onClick(takeSpeakBtn);
                    }
                    mActivity.clickSubBtn(isSoundOpen);
                    break;
                }
                case R.id.cameraplay_info_speak_iv:
                    // The dialog is built once and reused. The OK listener is replaced on every
                    // tap, and an empty reply is ignored; otherwise the text goes to setDvSpeak
                    // and a toast confirms it.
                    if(mDv1AnswerDialog ==null){
                        mDv1AnswerDialog=new Dv1AnswerDialog(getContext());
                    }
                    if(!mDv1AnswerDialog.isShowing()){
                        mDv1AnswerDialog.show();
                    }
                    mDv1AnswerDialog.setOkListenner(new Dv1AnswerDialog.ActionListenner() {
                        @Override
                        public void yes(String str) {
                            if(!str.equals("")){
                                if(mActivity!=null){
                                    mActivity.setDvSpeak(str);
                                }
                                ToastUtils.showInThread(getContext(), com.common.R.string.dv1_voice_reply);
                            }
                        }
                    });
                    break;
                case R.id.cameraplay_info_yun_iv:
                    if(mActivity!=null){
                        mActivity.openYunVideo();
                    }
                    break;
                case R.id.videoSurface: {
                    // Tap on the flat surface toggles the tips, using the quality caption's
                    // visibility as the current state.
                    LogTools.debug("play","view video：tips click surface");
                    showVideoViewTips(isFullSecreen, !selectQTV.isShown());
                    break;
                }
                case R.id.guide_next_btn: {
                    // While steps remain, the hand moves to the next button, and the next-button
                    // image changes when one step is left. After the last step the guide closes
                    // and the preference is cleared so it does not return.
                    if (guideList.size() > 0) {
                        if (guideList.size() == 1) {
                            guideNext.setImageResource(R.drawable.guide_hand_next_);
                        }
                        moveGuideHand(guideList.get(0));
                    } else {
                        guideView.setVisibility(View.GONE);
                        MySharedPreferenceUtil.putBoolean(getContext(), "guide_hand_show", false);
                    }
                    break;
                }
                case R.id.cameraplay_quility_land_select: {
                    videoSwitchLayoutShow_Land(true);
                    break;
                }
                case R.id.cameraplay_quility_land_tv3:
                // All three quality widgets route here with isAwake true, so a switch into super
                // or qvga may ask for confirmation first.
                case R.id.tv_qvga_super:
                case R.id.tv_qvga_super2:
                    changeLandQuilityTv(QVGA_SWITCH.qvga_super, true);
                    break;
                case R.id.cameraplay_quility_land_tv2:
                case R.id.tv_qvga:
                case R.id.tv_qvga2:
                    changeLandQuilityTv(QVGA_SWITCH.qvga, true);
                    break;
                case R.id.cameraplay_quility_land_tv1:
                case R.id.tv_vga:
                case R.id.tv_vga2:
                    changeLandQuilityTv(QVGA_SWITCH.vga, true);
                    break;
                case R.id.cameraplay_quility_land_tv0:
                case R.id.tv_lvga:
                case R.id.tv_lvga2:
                    changeLandQuilityTv(QVGA_SWITCH.lvga, true);
                    break;
                case R.id.yun_btn:
                    if(mActivity!=null)
                    mActivity.openYunVideo();
                    break;
                case R.id.tfcard_btn:
                    if(mActivity!=null)
                        mActivity.openTFVideo();
                    break;
                case R.id.cameraplay_quility_vertical_select:
                    videoSwitchLayoutShow_Port(true);
                    break;
                // C34
                case R.id.zoom_icon:
                case R.id.zoom_icon_old: {
                    // Zoom press: sends C34 command 18 with 1 at once, then message 15 sends 18
                    // with 0 after 500 ms.
                    mActivity.controlC34(18, 1);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 15;
                    msg.arg1 = 18;
                    msg.arg2 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
                case R.id.focus_icon:
                case R.id.focus_icon_old: {
                    // Focus press: sends 19 with 1 at once, then message 15 sends 16 with 0 after
                    // 500 ms.
                    mActivity.controlC34(19, 1);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 15;
                    msg.arg1 = 16;
                    msg.arg2 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
                case R.id.no_focus_icon:
                case R.id.no_focus_icon_old: {
                    // Focus-back press: sends 20 with 1 at once, then message 15 sends 16 with 0
                    // after 500 ms.
                    mActivity.controlC34(20, 1);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 15;
                    msg.arg1 = 16;
                    msg.arg2 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
                case R.id.no_zoom_icon:
                case R.id.no_zoom_icon_old: {
                    // Zoom-back press: sends 17 with 1 at once, then message 15 sends 17 with 0
                    // after 500 ms.
                    mActivity.controlC34(17, 1);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 15;
                    msg.arg1 = 17;
                    msg.arg2 = 0;
                    mHandler.sendMessageDelayed(msg, 500);
                    break;
                }
                case R.id.zoom1_icon: {
                    // Tapping the current step does nothing; a new step repaints all four icons
                    // and sends its command through setZoomMultipleView.
                    if (zoomMultiple != ZOOM_MULTIPLE.oneMul) {
                        zoomMultiple = ZOOM_MULTIPLE.oneMul;
                        setZoomMultipleView();
                    }
                    break;
                }
                case R.id.zoom2_icon: {
                    if (zoomMultiple != ZOOM_MULTIPLE.twoMul) {
                        zoomMultiple = ZOOM_MULTIPLE.twoMul;
                        setZoomMultipleView();
                    }
                    break;
                }
                case R.id.zoom3_icon: {
                    if (zoomMultiple != ZOOM_MULTIPLE.threeMul) {
                        zoomMultiple = ZOOM_MULTIPLE.threeMul;
                        setZoomMultipleView();
                    }
                    break;
                }
                case R.id.zoom4_icon: {
                    if (zoomMultiple != ZOOM_MULTIPLE.fourMul) {
                        zoomMultiple = ZOOM_MULTIPLE.fourMul;
                        setZoomMultipleView();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Everything below needs the stream to be live, which message 39 marks.
        if (isLiving) {
            switch (v.getId()) {
                case R.id.camera_pictures_btn:
                    // In panorama view type 4 with a set draw position, the tap only moves between
                    // position -1 and 0; otherwise it switches the view type between 4 and 0.
                    picturesBtn.setSelected(!picturesBtn.isSelected());
                    if (mFisheyeC61SRenderer.getDrawViewType() == 4) {
                        int mPosition = mFisheyeC61SRenderer.GetDrawPosition();
                        if (mPosition != -1) {
                            mFisheyeC61SRenderer.SetDrawPosition(picturesBtn.isSelected() ? -1 : 0);
                            break;
                        }
                    }
                    mFisheyeC61SRenderer.SetDrawViewType(picturesBtn.isSelected() ? 4 : 0);
                    break;
                case R.id.camera_cruise_btn:
                    // Cruise toggles on the panorama renderer, which first leaves any 180 view
                    // through doubleClick, or on the picture renderer, which first expands its
                    // view.
                    cruiseBtn.setSelected(!cruiseBtn.isSelected());
                    if (!isPictureCameraView) {
                        if (cruiseBtn.isSelected()) {
                            if (mFisheyeRenderer.get180Open() != 0)
                                mPanoramaView.doubleClick();
                            mFisheyeRenderer.StartCruise();
                        } else mFisheyeRenderer.StopCruise();
                    } else {
                        if (cruiseBtn.isSelected()) {
                            if (!mFisheyeC61SRenderer.IsExpandView())
                                mFisheyeC61SRenderer.setExpandView(true);
                            mFisheyeC61SRenderer.StartCruise();
                        } else {
                            mFisheyeC61SRenderer.StopCruise();
                        }
                    }
                    break;
                case R.id.take_pan_btn:
                    LocaleUtils.initLan(getContext());
                    // In full screen the tips are hidden and the pan dialog opens; in portrait the
                    // inline pan view opens.
                    if (isFullSecreen)
                        showVideoViewTips(isFullSecreen, false);
                    if (!isFullSecreen)
                        showPanView();
                    else
                        showPanDialog();
                    break;
                case R.id.take_photo_btn:
                    // Image-mode devices hand over the last decoded frame; stream devices let the
                    // activity capture. Either way the flash plays and two toasts are shown.
                    if (isOldT) {
                        if (mActivity != null)
                            mActivity.takePhoto(oldTbitmap);
                    } else {
                        if (mActivity != null)
                            mActivity.takePhoto();
                    }
                    mHandler.sendEmptyMessage(12);
                    Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takepic_ok), Toast.LENGTH_SHORT).show();
                    Toast.makeText(getContext(), getResources().getString(com.common.R.string.success_save_to_sd), Toast.LENGTH_LONG).show();
                    break;
                case R.id.take_video_btn:
                    // Record toggles: the chronometer restarts from zero on start and stops on
                    // end, and the activity gets the new state.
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
                    if (mActivity != null) {
                        mActivity.takeVideo(takeVideoBtn.isSelected());
                    }
                    break;
                case R.id.take_listen_btn:
                    // Listen toggles. Turning it on switches speak off first, since the two share
                    // the icon, and starts the listen animation. Turning it off also forgets the
                    // saved listen state and resets the animation to its first frame.
                    takeListenBtn.setSelected(!takeListenBtn.isSelected());
                    if (takeListenBtn.isSelected()) {
                        if (takeSpeakBtn.isSelected()) {//互斥
                            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                            takeSpeakBtn.setSelected(false);
                            mActivity.takeSpeak(false, 0);
                        }
                        listenIcon.setVisibility(View.VISIBLE);
                        try {

                            ((AnimationDrawable) listenIcon.getBackground()).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        cancelEchoSaveListen = false;
                        listenIcon.setVisibility(View.GONE);
                        try {
                            if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                                ((AnimationDrawable) listenIcon.getBackground()).stop();
                                ((AnimationDrawable) listenIcon.getBackground()).selectDrawable(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mActivity != null) {
                        mActivity.takeListen(takeListenBtn.isSelected());
                    }
                    break;
                case R.id.take_speak_btn:
                    // Two-way talk. Starting it saves the listen state, forces listening on, locks
                    // both listen buttons and shows the double_speak icon. Stopping it unlocks
                    // them and turns listening off again unless it was on before. The activity
                    // gets mode 1.
                    if (cancelEcho) {
                        takeSpeakBtn.setSelected(!takeSpeakBtn.isSelected());
                        if (takeSpeakBtn.isSelected()) {
                            cancelEchoSaveListen = takeListenBtn.isSelected();
                            if (!takeListenBtn.isSelected()) {
                                takeListenBtn.setSelected(true);
                                mActivity.takeListen(true);
                            } else {
                                listenIcon.setVisibility(View.VISIBLE);
                            }
                            landView.findViewById(R.id.take_listen_btn).setClickable(false);
                            takeListenBtn.setClickable(false);
                            listenIcon.setBackgroundResource(R.drawable.double_speak);
                            listenIcon.setVisibility(View.VISIBLE);
                        } else {
                            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                            takeListenBtn.setClickable(true);
                            landView.findViewById(R.id.take_listen_btn).setClickable(true);
                            if (!cancelEchoSaveListen) {
                                listenIcon.setVisibility(View.GONE);
                                takeListenBtn.setSelected(false);
                                mActivity.takeListen(false);
                            }else{
                                try {
                                    ((AnimationDrawable) listenIcon.getBackground()).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mActivity.takeSpeak(takeSpeakBtn.isSelected(), 1);
                        break;
                    }
                    // Press-and-hold mode: a click within 1000 ms of the press means the user only
                    // tapped, so the hold-to-talk tip is shown in the centre.
                    if (isFullSecreen) {
                        if ((System.currentTimeMillis() - touchSpeakBtnTime) <= 1000) {
                            Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        if ((System.currentTimeMillis() - touchSpeakBtnTime) <= 1000) {
                            Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    break;
                case R.id.take_siren_btn:
                    // Each of these toggles its own selection and reports the new on or off state
                    // to the activity.
                    takeSirenBtn.setSelected(!takeSirenBtn.isSelected());
                    mActivity.takeSiren(takeSirenBtn.isSelected());
                    break;
                case R.id.take_red_btn:
                    takeRedBtn.setSelected(!takeRedBtn.isSelected());
                    mActivity.takeRed(takeRedBtn.isSelected());
                    break;
                case R.id.take_light_btn:
                    takeLightBtn.setSelected(!takeLightBtn.isSelected());
                    mActivity.takeLight(takeLightBtn.isSelected());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returning false means neither this view nor its children get the event; touches resume 1000
     * ms after clickChnageTime.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (System.currentTimeMillis() - clickChnageTime < 1000)
            return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setICameraPlayViewCallBack(IDvPlayActivity iDvPlayActivity) {
        mActivity = iDvPlayActivity;
    }

    @Override
    public void setVideoData(byte[] data, int mode, int length,
            int screenWidth, int screenHeight) {

        // On the first frame both renderers start recording the last operation under a key made of
        // did and this class name.
        if (!isFisher) {
            mFisheyeRenderer.EnableLastOperateRecord(getContext(), did
                    + getClass().getName());

            mFisheyeC61SRenderer.EnableLastOperateRecord(getContext(), did
                    + getClass().getName());
                    isFisher=true;
        }

        if (loadingView.isShown()) {
            // While loading, every frame queues message 1 100 ms out; only the first message 39 it
            // leads to closes the overlay.
            mHandler.sendEmptyMessageDelayed(1, 100);
        }
        
        if(isListenResume){//如果是断线重连的监听恢复，要在这时重开
            isListenResume=false;
            mHandler.sendEmptyMessageDelayed(41, 500);
        }
        // Mode 1 with a positive width is a raw stream; anything else is treated as encoded
        // images.
        if (mode == 1 && screenWidth > 0) {
            isOldT = false;
        } else {
            isOldT = true;
        }
        // A size change resizes the surface and posts message 5, so the resolution label follows,
        // for example reading 1920x1080P once a 1080-line stream arrives.
        if (mVideoQulity != screenWidth || mVideoQulityHeight != screenHeight) {
            videoSurfaceView.setViewSize(screenWidth, screenHeight);
            mVideoQulity = screenWidth;
            mVideoQulityHeight = screenHeight;

            Message msg = mHandler.obtainMessage();
            msg.what = 5;
            msg.arg1 = screenWidth;
            msg.arg2 = screenHeight;
            msg.sendToTarget();

        }

        if (mode == 1) {
            // Raw frames go straight to the surface with width times height as the pixel count.
            videoSurfaceView.update(data, screenWidth * screenHeight);
        } else {
            // Image frames are decoded; undecodable data is dropped without any change, and a good
            // frame is posted as the surface background.
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, length);
            if (decoded == null) {
                return;
            }
            oldTbitmap = decoded;
            BitmapDrawable mBitmapDrawable = new BitmapDrawable(oldTbitmap);
            Message msg = mHandler.obtainMessage();
            msg.what = 17;
            msg.obj = mBitmapDrawable;
            mHandler.sendMessage(msg);
            oldTbitmap.getHeight();
        }
    }

    @Override
    public void setCameraSpeed(String speed) {
        // The speed is shown with a KB/s suffix by message 3, and only while the bar is visible.
        Message msg = mHandler.obtainMessage();
        msg.what = 3;
        msg.obj = speed;
        msg.sendToTarget();
    }

    @Override
    public void showBabyView(boolean show) {
        Message msg = mHandler.obtainMessage();
        msg.what = 4;
        msg.obj = show;
        msg.sendToTarget();
    }

    @Override
    public void setPushCheck(boolean show) {
        // true swaps the settings icon to its red variant.
        if (show) {
            sub_icon.setImageResource(R.drawable.play_red_set);
        } else {
            sub_icon.setImageResource(R.drawable.play_set);
        }

    }

    @Override
    public void setRziDevList(List<RziInfraredDevice> list) {
        // Shows the device row only for a non-empty list. The adapter and its click listener are
        // created on the first call; later calls hand the new list to the same adapter.
        if (list.size() > 0) {
            rziDevLayout.setVisibility(View.VISIBLE);
            haveRziDevList = true;
        } else {
            rziDevLayout.setVisibility(View.GONE);
            haveRziDevList = false;
        }
        
        if(mDevControlAdapter==null){
            mDevControlAdapter=new DevControlAdapter(getContext(), list);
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

    @Override
    public void updatePanPopwindow() {
        // Message 20 refreshes any open pan dialog, pan view and preset panel.
        mHandler.sendEmptyMessage(20);
    }

    @Override
    public boolean backIsFullSecreen() {
        // Returns the mode before the call. Full screen simulates the landscape back tap, which
        // asks the activity to finish, and resets system UI flags; portrait simulates the top back
        // tap, which closes an open pan view first.
        boolean mFullSecreen = isFullSecreen;
        if (isFullSecreen) {// 全屏 则回到竖屏
            onClick(landView.findViewById(R.id.back_btn_land));// 模拟点击横屏返回键
            setSystemUiVisibility(0);

        } else {// 模拟点击返回键
            onClick(topView.findViewById(R.id.back_btn));
        }
        return mFullSecreen;
    }

    @Override
    public void setBaby(String tmp, String hum, String temTips, int humTips) {
        // A temperature of "-1" means no reading, so nothing is posted.
        if (tmp.equals("-1")) {
            return;
        }
        // Packs the four values under keys 1 to 4 for message 7; temTips, key 3, must be a numeric
        // string there.
        Message msg = mHandler.obtainMessage();
        msg.what = 7;
        HashMap<Integer, Object> map = new HashMap<Integer, Object>();
        map.put(1, tmp);
        map.put(2, hum);
        map.put(3, temTips);
        map.put(4, humTips);
        msg.obj = map;
        msg.sendToTarget();

    }

    @Override
    public void showPwdDialog() {
        // Message 21 with true shows the wrong-password dialog.
        Message msg = mHandler.obtainMessage();
        msg.what = 21;
        msg.obj = true;
        msg.sendToTarget();
    }

    @Override
    public void setQuilityText(boolean isSupper, boolean mPixelCurrent, int value,
            String oemid) {
        // Stores the flags that message 8 and changeLandQuilityTv read, then message 8 highlights
        // the given code.
        this.isSupper = isSupper;
        this.mPixelCurrent = mPixelCurrent;
        this.oemid = oemid;
        Message msg = mHandler.obtainMessage();
        msg.what = 8;
        msg.arg1 = value;
        msg.sendToTarget();
    }

    // 所有的可以通过这样的方式，设置值，然后在显示页面哪里去初始化
    @Override
    public void update54CameraView(int index) {
        // Modes used by message 10: 1, 2, 3, 5, 6 and 7 each have their own button set, and other
        // values show speak and listen; 2 also keeps the guide from starting.
        is54CameraView = index;
        Message msg = mHandler.obtainMessage();
        msg.what = 10;
        msg.sendToTarget();
    }

    @Override
    public void updateLight(boolean isOpen) {// 告诉页面 灯是否开启

        // Message 37 shows or hides the light button.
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
        // Message 43 shows or hides the red-light button.
        Message msg = mHandler.obtainMessage();
        msg.what = 43;
        msg.obj = isOpen;
        msg.sendToTarget();
    }

    @Override
    public void showHorn(boolean isShow) {
        // Message 25 shows or hides both speak views.
        Message msg = mHandler.obtainMessage();
        msg.what = 25;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showMic(boolean isShow) {
        // Message 26 shows or hides listen and may turn mode 4 into mode 2.
        Message msg = mHandler.obtainMessage();
        msg.what = 26;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showLinght(boolean isShow) {
        // Message 30 can only hide the light button.
        Message msg = mHandler.obtainMessage();
        msg.what = 30;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showTFCardView(boolean isShow) {// sd卡播放
        Message msg = mHandler.obtainMessage();
        msg.what = 27;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showYUNView(boolean isShow) {// 云视频播放
        Message msg = mHandler.obtainMessage();
        msg.what = 28;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showLaser(boolean isShow) {
        // Only stored; showPanView passes it to the inline pan view.
        isLaser = isShow;
    }

    @Override
    public void upLaserStateView(boolean isOpen) {
        // Stored, then message 31 pushes it into the pan view if it is showing.
        isOpenLaser = isOpen;

        Message msg = mHandler.obtainMessage();
        msg.what = 31;
        msg.sendToTarget();
    }

    @Override
    public void isShareCamera(boolean isShare) {
        // Message 33 shows or hides the share icon.
        Message msg = mHandler.obtainMessage();
        msg.what = 33;
        msg.obj = isShare;
        msg.sendToTarget();
    }

    @Override
    public void isCameraHumanMotion(boolean isShow) {
        // Stored without any view update; changeLandQuilityTv uses it to pick the dialog variant.
        isHumanMotion = isShow;
    }

    @Override
    public void isCameraHuman(boolean isShow) {
        // Stored only; showHuman requires it together with humanOpen.
        isHuman = isShow;

    }

    @Override
    public void cameraHumanStatus(boolean isHumanMotionOpen,
            boolean isHumanOpen) {
        // Records both human flags, then message 36 refreshes the icon if the tips bar is visible.
        humanOpen = isHumanMotionOpen;
        humanStatus = isHumanOpen;
        Message msg = mHandler.obtainMessage();
        msg.what = 36;
        msg.sendToTarget();
    }

    @Override
    public void update4GStatus(String strSignal, String strOperator) {
        // Stores the codes, then message 42 draws them.
        this.signl=strSignal;
        this.operator=strOperator;
        Message msg = mHandler.obtainMessage();
        msg.what = 42;
        msg.sendToTarget();
    }

    @Override
    public void updatePictureCameraView(boolean isShow) {// 是否是画中画
        // Only stored; showPicturesBtn, the cruise button and moveHandler message 25 read it.
        isPictureCameraView = isShow;
    }

    @Override
    public void sharkeChange2next() {
        // A shake acts only when the guide is hidden, no press-and-hold talk is running and the
        // speak button is unselected; it then cancels a showing password dialog.
        if (guideView.isShown()) {

        } else if (isSpeaking) {

        } else {
            // 告诉页面手机晃动了//对讲释放时，摇晃手机再对讲的情况，排除该场景
            if (takeSpeakBtn.isSelected()) {

            } else {
                if (reInputPwdDialog != null && reInputPwdDialog.isShowing()) {// 显示时摇晃，则关闭提示
                    reInputPwdDialog.cancel();
                }
            }
        }
    }

    @Override
    public void setUid(String uid) {// 获取设备
        // Device id used for the cloud listener, the operation-record key and the preset data.
        did = uid;
    }

    @Override
    public void setOrientation(boolean isBackOrent) {
        this.isBackOrent = isBackOrent;
    }

    @Override
    public void setTypeMuil(boolean typeMuil) {
        this.typeMuil = typeMuil;
        if (this.typeMuil) {// 多窗口，隐藏设置按钮
            if (sub_icon != null) {
                sub_icon.setVisibility(View.GONE);
            }
            if (camera_set_btn_land != null) {
                camera_set_btn_land.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void setCameraName(String name) {
        Message message = mHandler.obtainMessage();
        // Message 2 sets the title text and shows it.
        message.what = 2;
        message.obj = name;
        message.sendToTarget();
    }

    @Override
    public void setStutaView(int language) {
        // Only the value 1 changes anything, selecting the listen button without starting audio.
        if (language == 1) {
            takeListenBtn.setSelected(true);
        }
    }

    @Override
    public void resumeListenStatus(boolean isListenResuem) {
        // Selects listen and restores it through message 41 after 1.5 s; the stored flag also
        // makes the next frame post 41 again after 500 ms.
        if(isListenResuem){
            takeListenBtn.setSelected(true);
            mHandler.sendEmptyMessageDelayed(41, 1500);
        }
        
        this.isListenResume=isListenResuem;
    }

    @Override
    public void showHeiTVSelect(boolean isShow) {
        isShowHeiTVSelect = isShow;
    }

    @Override
    public void setStateView(int state) {
        // Message 40 shows the caption only for state 20.
        Message message = mHandler.obtainMessage();
        message.what = 40;
        message.arg1 = state;
        message.sendToTarget();
    }

    @Override
    public void setLightState(boolean isOpen) {
        // Only the selected look changes; nothing is sent to the activity.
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

    @Override
    public void resetPushView() {
        // Listen and record are switched off through onClick, so that takes effect only while
        // isLiving is set. Speak is cleared through speakDialogcancel.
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
    public void setP2pStatus(int statusCode) {
        // While the reboot overlay is visible, status 2 ends it early.
        if (reboot_progress_whole_linear != null
                && reboot_progress_whole_linear.getVisibility() == View.VISIBLE) {
            if (statusCode == 2) {
                stopReboot();
            }
        }
    }

    @Override
    public void isAlarmDevice(boolean isAlarm) {
        isAlarmDevice = isAlarm;
    }

    @Override
    public void showCameraEnlarge(boolean isShow) {
        isCameraEnlargeView = isShow;
    }

    @Override
    public void showCameraFocus(boolean isShow) {
        isCameraFocusView = isShow;
    }

    @Override
    public void isCameraZoomMul(boolean isShow) {
        // Stores the flag, then message 16 rebuilds the C34 panels.
        isCameraZoomMul = isShow;
        mHandler.sendEmptyMessage(16);
    }

    @Override
    public void updateZoomMultiple(int zoomMultipleCmd) {
        // Only stored; message 16 reads it the next time the panels are rebuilt.
        zoomMulCmd = zoomMultipleCmd;

    }

    @Override
    public void setCancelEcho(boolean isShow) {
        // Message 29 swaps the speak icon to match.
        cancelEcho = isShow;
        mHandler.sendEmptyMessage(29);
    }

    @Override
    public void isC64SView(boolean isC64SView) {
        // Stored, then message 24 hides the privacy overlay for devices that are not C64S.
        isC64sView = isC64SView;
        mHandler.sendEmptyMessage(24);
    }

    @Override
    public void showC64View(boolean show) {
        Message msg = mHandler.obtainMessage();
        msg.obj = show;
        // Message 22 sets the privacy flag and overlay.
        msg.what = 22;
        msg.sendToTarget();
    }

    @Override
    public void updateC46sWatchPosition(int position) {
        // Passed to the pan dialog and pan view when they open.
        privatePosition = position;
    }

    @Override
    public void isPowerDevice(boolean isPower) {
        this.isPower = isPower;
    }

    @Override
    public void isPowerInfo(String strPower, String strStatus) {
        // Both strings are parsed with Integer.parseInt, so non-numeric input throws before
        // message 23 is sent.
        powerValue = Integer.parseInt(strPower);
        powerStatus = Integer.parseInt(strStatus);
        mHandler.sendEmptyMessage(23);
    }

    @Override
    public void relase() {
        // Image-mode devices have both surfaces blacked out and hidden.
        if (isOldT) {
            videoSurfaceView.setBackgroundColor(Color.parseColor("#000000"));
            mPanoramaView.setBackgroundColor(Color.parseColor("#000000"));
            videoSurfaceView.setVisibility(View.GONE);
            mPanoramaView.setVisibility(View.GONE);
        }

        releaseReboot();

        // Drops every pending message, including delayed ones, then clears the activity reference
        // so later taps do nothing.
        mHandler.removeCallbacksAndMessages(null);
        setICameraPlayViewCallBack(null);// 释放掉页面的引用
    }

    @Override
    public void speakDialogcancel() {
        // Outside full screen with listen selected, listening continues; in every other case it
        // stops and the animation is reset to its first frame.
        takeSpeakBtn.setSelected(false);
        if (!isFullSecreen && takeListenBtn.isSelected()) {// 这里等于对讲的断开关闭，但是会涉及监听
            mActivity.takeListen(true);
            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
        } else {
            mActivity.takeListen(false);
            listenIcon.setVisibility(View.GONE);
            try {
                if (((AnimationDrawable) listenIcon.getBackground())
                        .isRunning()) {
                    ((AnimationDrawable) listenIcon.getBackground()).stop();
                    ((AnimationDrawable) listenIcon.getBackground())
                            .selectDrawable(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void startSpeakTouch() {
        // Switches the icon to the speaking animation and tells the activity to stop listening and
        // start talking in mode 0.
        listenIcon.setVisibility(View.VISIBLE);
        listenIcon.setBackgroundResource(R.drawable.cameraplay_speak_bg);
        try {
            ((AnimationDrawable) listenIcon.getBackground()).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mActivity != null) {
            mActivity.takeListen(false);
            mActivity.takeSpeak(true, 0);
        }
    }

    @Override
    public void stopSpeakTouch() {
        // Ends talking and restarts the listen animation whether or not listen is selected;
        // listening is turned back on only outside full screen.
        try {
            if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                ((AnimationDrawable) listenIcon.getBackground()).stop();
            }
            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
            ((AnimationDrawable) listenIcon.getBackground()).start();
            if (mActivity != null) {
                mActivity.takeSpeak(false, 0);
                if (!isFullSecreen) {//非全屏的监听需要重开
                    mActivity.takeListen(true);
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换全屏和横屏
    private void switchVideoSecreen(boolean isLandSecreen) {
        // Landscape sends -1 by -1 for match-parent sizing; portrait sends mVideoWidth by
        // mVideoHeight. The activity hears the new mode before the resize message is queued.
        if (isLandSecreen) {
            isFullSecreen = true;
            if (mActivity != null) {
                mActivity.changeFullSecreen(isFullSecreen);
            }
            Message msg = mHandler.obtainMessage();
            msg.what = 11;
            msg.arg1 = -1;
            msg.arg2 = -1;
            msg.sendToTarget();
        } else {

            isFullSecreen = false;
            if (mActivity != null) {
                mActivity.changeFullSecreen(isFullSecreen);
            }

            Message msg = mHandler.obtainMessage();
            msg.what = 11;
            msg.arg1 = mVideoWidth;
            msg.arg2 = mVideoHeight;
            msg.sendToTarget();
        }
    }

	protected void changeLandViewId(boolean isLand) {
		LocaleUtils.initLan(getContext());
		// Captures texts, selections and visibilities from the current views so they can be copied
		// onto the views for the other orientation.
		String titleStr = titleTv.getText().toString();
		String speedStr = speedTv.getText().toString();
		String qulityStr = qulityTV.getText().toString();
		
		boolean lightSelect = takeLightBtn.isSelected();

		boolean redSelect = takeRedBtn.isSelected();
		boolean sirenSelect = takeSirenBtn.isSelected();
		boolean picturesSelect = picturesBtn.isSelected();
		boolean cruiseSelect = cruiseBtn.isSelected();
		boolean listenSelect = takeListenBtn.isSelected();
		boolean videoSelect = takeVideoBtn.isSelected();
		boolean speakSelect = takeSpeakBtn.isSelected();
		
		int lightBtnVisible = takeLightBtn.getVisibility();
		int sirenBtnVisible = takeSirenBtn.getVisibility();
		int redBtnVisible = takeRedBtn.getVisibility();
		int listenBtnVisible = takeListenBtn.getVisibility();
		int speakBtnVisible = takeSpeakBtn.getVisibility();
		int panBtnVisible = takePanBnt.getVisibility();
		
		if (isLand) {
			// Landscape rebinds the title, speed, quality, power, human and all action buttons to
			// landView, restores their state and hides cruise.
			titleTv = (TextView) landView.findViewById(R.id.camera_name_land);
			titleTv.setText(titleStr);
			
			speedTv = (TextView) landView.findViewById(R.id.camera_speed_land);
			speedTv.setText(speedStr);
			
			qulityTV = (TextView) landView.findViewById(R.id.camera_qulity_land);
			qulityTV.setText(qulityStr);
			power_layout = (RelativeLayout) landView.findViewById(R.id.power_layout_land);
			camera_power = (TextView) landView.findViewById(R.id.camera_power_land);
			camera_power_in= (ImageView) landView.findViewById(R.id.camera_power_in_land);
			camera_human_btn = (ImageView) landView.findViewById(R.id.camera_human_btn_land);

			takePhotoBtn = (Button) landView.findViewById(R.id.take_photo_btn);
			takeVideoBtn = (Button) landView.findViewById(R.id.take_video_btn);
			takeListenBtn = (Button) landView.findViewById(R.id.take_listen_btn);
			takeSpeakBtn = (Button) landView.findViewById(R.id.take_speak_btn);
			takePanBnt = (Button) landView.findViewById(R.id.take_pan_btn);
			cruiseBtn= (Button) landView.findViewById(R.id.camera_cruise_btn);
			
			picturesBtn=(Button) landView.findViewById(R.id.camera_pictures_btn);
			takeLightBtn = (Button) landView.findViewById(R.id.take_light_btn);
			takeSirenBtn = (Button) landView.findViewById(R.id.take_siren_btn);
			takeRedBtn = (Button) landView.findViewById(R.id.take_red_btn);
			
			cruiseBtn.setVisibility(View.GONE);
			takeLightBtn.setVisibility(lightBtnVisible);
			takeSirenBtn.setVisibility(sirenBtnVisible);
			takeRedBtn.setVisibility(redBtnVisible);
			takeListenBtn.setVisibility(listenBtnVisible);
			takeSpeakBtn.setVisibility(speakBtnVisible);
			takePanBnt.setVisibility(panBtnVisible);
			
			takeVideoBtn.setSelected(videoSelect);
			takeSpeakBtn.setSelected(speakSelect);
			takeListenBtn.setSelected(listenSelect);
			picturesBtn.setSelected(picturesSelect);
			takeLightBtn.setSelected(lightSelect);
			takeSirenBtn.setSelected(sirenSelect);
			takeRedBtn.setSelected(redSelect);
			cruiseBtn.setSelected(cruiseSelect);

			choice_Port(false);
			choice_Land(true);
			
		
		} else {
			// Portrait rebinds the title, speed, quality, power, human, photo, pan, cruise,
			// pictures, light, siren and red views; video, listen and speak keep their current
			// views and only get their selection back.
			titleTv = (TextView) findViewById(R.id.title_tv);
			titleTv.setText(titleStr);
			speedTv = (TextView) findViewById(R.id.camera_speed);
			speedTv.setText(speedStr);
			qulityTV = (TextView) findViewById(R.id.camera_qulity);
			qulityTV.setText(qulityStr);
			power_layout = (RelativeLayout) findViewById(R.id.power_layout);
			camera_power = (TextView) findViewById(R.id.camera_power);
			camera_power_in= (ImageView) findViewById(R.id.camera_power_in);
			camera_human_btn = (ImageView) findViewById(R.id.camera_human_btn);

			takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
			takePanBnt = (Button) findViewById(R.id.take_pan_btn);
			
			cruiseBtn= (Button) findViewById(R.id.camera_cruise_btn);
			picturesBtn=(Button) findViewById(R.id.camera_pictures_btn);
			takeLightBtn = (Button) findViewById(R.id.take_light_btn);
			takeSirenBtn = (Button) findViewById(R.id.take_siren_btn);
			takeRedBtn = (Button) findViewById(R.id.take_red_btn);
			
			takeVideoBtn.setSelected(videoSelect);
			takeSpeakBtn.setSelected(speakSelect);
			takeListenBtn.setSelected(listenSelect);
			picturesBtn.setSelected(picturesSelect);
			takeLightBtn.setSelected(lightSelect);
			takeSirenBtn.setSelected(sirenSelect);
			takeRedBtn.setSelected(redSelect);
			cruiseBtn.setSelected(cruiseSelect);
			
			cruiseBtn.setVisibility(View.GONE);
			choice_Port(true);
			choice_Land(false);
			
		}
		// Messages 23 and 5 redraw the power badge and the resolution label on the newly bound
		// views.
		mHandler.sendEmptyMessage(23);
		mHandler.sendEmptyMessage(5);
	}

	 private void showVideoViewTips(boolean isLandView, 
				boolean show) {
		 // Landscape toggles quality, info, accessory, human and pictures views, hiding the
		 // quality list and system UI on hide. Portrait toggles the full-screen button, shadows,
		 // human and pictures, closing the portrait quality list on hide.
		 LogTools.debug("play", "view video：tips isFull=" + isLandView + ", show=" + show);
			if (isLandView) {
				if (show) {
					qulityShow_Land(true);
					infoShow_Land(true);
					dvAccessShow_Land(true);
					showHuman(true);
					showPicturesBtn(true);
					this.setSystemUiVisibility(0);
					
				} else {
					qulityShow_Land(false);
					infoShow_Land(false);
					videoSwitchLayoutShow_Land(false);
					dvAccessShow_Land(false);
					showHuman(false);
					showPicturesBtn(false);
					this.setSystemUiVisibility(INVISIBLE);
				}
			} else {
				if (show) {
					fullscreenBtnShow_Port(true);
					shadowTopShow_Port(true);
					shadowBottomShow_Port(true);
					showHuman(true);
					showPicturesBtn(true);
				} else {
					fullscreenBtnShow_Port(false);
					shadowTopShow_Port(false);
					shadowBottomShow_Port(false);
					videoSwitchLayoutShow_Port(false);
					showHuman(false);
					showPicturesBtn(false);
				}
			}
		}

	private void choice_Port(boolean isPort){
		// Portrait shows the top bar, function area, control list, full-screen button and shadows,
		// and always closes the quality list, preset panel and pan view; hiding closes them all.
		if (isPort) {
			topShow_Port(true);
			cameraFunctionBottomShow_Port(true);
			cameraContentShow_Port(true);
			fullscreenBtnShow_Port(true);
			shadowTopShow_Port(true);
			shadowBottomShow_Port(true);
			videoSwitchLayoutShow_Port(false);
			presetShow_Port(false);
			panShow_Port(false);
		} else {
			topShow_Port(false);
			cameraFunctionBottomShow_Port(false);
			cameraContentShow_Port(false);
			fullscreenBtnShow_Port(false);
			shadowTopShow_Port(false);
			shadowBottomShow_Port(false);
			videoSwitchLayoutShow_Port(false);
			presetShow_Port(false);
			panShow_Port(false);
			
		}
	}

	/**
	 * 竖屏下：顶部
	 */
	private void topShow_Port(boolean show) {
		if (topView != null) {
			if (show) {
				topView.setVisibility(View.VISIBLE);
			} else {
				topView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：控制底部背景
	 * 
	 * @param show
	 */
	protected void cameraFunctionBottomShow_Port(boolean show) {
		if (cameraFunctionView != null) {
			if (show) {
				cameraFunctionView.setVisibility(View.VISIBLE);
				
				ViewTreeObserver vto = cameraFunctionView.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

					@Override
					public void onGlobalLayout() {
						cameraFunctionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);  // 这一步防止重复调用
						int[] location = new int[2];
						cameraFunctionView.getLocationOnScreen(location);
						int x = location[0];
						int y = location[1];

					}
					
				});
				
				
			} else {
				cameraFunctionView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：内容显示
	 */
	protected void cameraContentShow_Port(boolean show) {
		if (mControlScrollLayout != null) {
			if (show) {
				mControlScrollLayout.setVisibility(View.VISIBLE);
			} else {
				mControlScrollLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：横屏按钮
	 */
	private void fullscreenBtnShow_Port(boolean show) {
		if (fullscreenBtn != null) {
			if (show) {
				fullscreenBtn.setVisibility(View.VISIBLE);
			} else {
				fullscreenBtn.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：顶部阴影
	 */
	private void shadowTopShow_Port(boolean show) {
		if (shadowTop != null) {
			if (show) {
				shadowTop.setVisibility(View.VISIBLE);
			} else {
				shadowTop.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：底部阴影
	 */
	private void shadowBottomShow_Port(boolean show) {
		if (shadowBottom != null) {
			if (show) {
				shadowBottom.setVisibility(View.VISIBLE);
			} else {
				shadowBottom.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：画质显示
	 */
	private void videoSwitchLayoutShow_Port(boolean show) {
		if (rl_video_switch_vertical != null) {
			if (show) {
				rl_video_switch_vertical.setVisibility(View.VISIBLE);
			} else {
				rl_video_switch_vertical.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：预置点显示
	 */
	public void presetShow_Port(boolean show) {
		if (show) {
			// Hiding always clears isOpenPresetView, even if the panel was already hidden, so the
			// next preset request can open it again.
			if (mTakePresetView != null) {
				mTakePresetView.setVisibility(View.VISIBLE);
			}
		} else {
			isOpenPresetView = false;
			if (mTakePresetView != null && mTakePresetView.isShown()) {
				mTakePresetView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：转速显示
	 */
	private void panShow_Port(boolean show) {
		if (show) {
			if (mTakePanView != null) {
				mTakePanView.setVisibility(View.VISIBLE);
			}
		} else {
			if (mTakePanView != null && mTakePanView.isShown()) {
				mTakePanView.setVisibility(View.GONE);
			}
		}
	}

	private void choice_Land(boolean isLand){
		// Landscape shows the top, bottom, quality and info parts; the quality list, C34 panel and
		// accessory row start hidden and open later through setIsLoading or taps.
		if (isLand) {
			if (landView != null) {
				landView.setVisibility(View.VISIBLE);
			}			
			
			topViewShow_Land(true);
			topShow_Land(true);
			bottomShow_Land(true);
			videoSwitchLayoutShow_Land(false);
			
			qulityShow_Land(true);
			infoShow_Land(true);
			c34Show_Land(false);
			dvAccessShow_Land(false);
			
			
		} else {
			if (landView != null) {
				landView.setVisibility(View.GONE);
			}
			topViewShow_Land(false);
			topShow_Land(false);
			bottomShow_Land(false);
			videoSwitchLayoutShow_Land(false);
			
			qulityShow_Land(false);
			infoShow_Land(false);
			c34Show_Land(false);
			dvAccessShow_Land(false);
		}
	}

	/**
	 * 横屏下：顶部背景
	 */
	private void topViewShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 横屏下：顶部横布局
	 */
	private void topShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 横屏下：底部背景（当前不做任何处理）
	 */
	private void bottomViewShow_Land(boolean show) {
	}

	/**
	 * 横屏下：底部布局
	 */
	private void bottomShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 横屏下：画质列表
	 */
	private void videoSwitchLayoutShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.camera_qulity_dv_content_layout)
				.setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.camera_qulity_dv_content_layout)
				.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 横屏下：画质显示
	 */
	private void qulityShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.camera_qulity_land_layout)
				.setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.camera_qulity_land_layout)
				.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 横屏下：信息显示
	 */
	private void infoShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.camera_info_land_layout)
				.setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.camera_info_land_layout)
				.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 横屏下：控制显示
	 */
	private void c34Show_Land(boolean show) {
		if (landView != null) {
			if (show) {
				// The C34 panel shows only if the device supports at least one of focus, enlarge
				// or zoom multiples.
				if (isCameraFocusView || isCameraEnlargeView || isCameraZoomMul) {
					landView.findViewById(R.id.c34_control).setVisibility(
							View.VISIBLE);
				} else {
					landView.findViewById(R.id.c34_control).setVisibility(
							View.GONE);
				}
			} else {
				landView.findViewById(R.id.c34_control).setVisibility(
						View.GONE);
			}
		}
	}

	/**
	 * 横屏：配件布局显示
	 * 
	 * @param show
	 */
	private void dvAccessShow_Land(boolean show) {
		if (dv_layout_land != null) {
			if (show) {
				dv_layout_land.setVisibility(View.VISIBLE);
			} else {
				dv_layout_land.setVisibility(View.GONE);
			}
		}
	}

	private void setIsLoading(boolean isLoading) {
		// Loading hides the landscape bottom bar, quality, info, C34 and accessories; once loaded
		// they come back, with the quality list kept closed.
		if (!isLoading) {
			bottomShow_Land(true);
			videoSwitchLayoutShow_Land(false);
			qulityShow_Land(true);
			infoShow_Land(true);
			c34Show_Land(true);
			dvAccessShow_Land(true);
		} else {
			bottomShow_Land(false);
			videoSwitchLayoutShow_Land(false);
			qulityShow_Land(false);
			infoShow_Land(false);
			c34Show_Land(false);
			dvAccessShow_Land(false);
		}
	}

	/**
	 * 人体检测图标显示
	 * @param show
	 */
	private void showHuman(boolean show) {
		if (show) {
			// The icon shows only when human detection is supported and switched on and
			// mPixelCurrent is false. humanStatus chooses the animated icon, started on the UI
			// thread, or the static one.
			if (isHuman&&humanOpen&&!mPixelCurrent) {
				camera_human_btn.setVisibility(View.VISIBLE);
				
				try {
					if(humanStatus){
						camera_human_btn.setBackgroundResource(R.drawable.mc_human);					
						animationDrawable= (AnimationDrawable) camera_human_btn.getBackground();
						((Activity) context).runOnUiThread(new Runnable() {
							
							@Override
							public void run() {	
								if(animationDrawable!=null){
									animationDrawable.start();
								}
								
							};
						});
					}else{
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
					};
				});
			}
		} else {
			// Hiding stops and clears the running animation first, then hides the icon on the UI
			// thread.
			if(humanStatus){
				try {				
					((Activity) context).runOnUiThread(new Runnable() {	
						@Override
						public void run() {	
							if(animationDrawable!=null){
								animationDrawable.stop();
								animationDrawable=null;
							}			
						};
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			((Activity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {	
					camera_human_btn.setVisibility(View.GONE);
				};
			});
		}
	}

	private void showQulity(boolean show) {
		if (qulityTV != null) {
			if (show) {
				// Visible only at 1080 lines or more; INVISIBLE keeps its space in the layout.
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

	/**显示速度*/
	private void showSpeed(boolean show) {
		if (speedTv != null) {
			if (show) {
				speedTv.setVisibility(View.VISIBLE);
			} else {
				speedTv.setVisibility(View.GONE);
			}
		}
	}

	/**显示标题*/
	private void showTitle(boolean show) {
		if (titleTv != null) {
			if (show) {
				titleTv.setVisibility(View.VISIBLE);
			} else {
				titleTv.setVisibility(View.GONE);
			}
		}
	}

	private void showPicturesBtn(boolean show){
		if(picturesBtn != null){
			if(show){
				// The pictures button appears only for picture-in-picture devices, and only when
				// the tips are shown.
				if(isPictureCameraView){
					picturesBtn.setVisibility(View.VISIBLE);
				}else{
					picturesBtn.setVisibility(View.GONE);
				}				
			}else{
				picturesBtn.setVisibility(View.GONE);
			}
		}		
	}

	private void dvAccessShow(String devId){
		try {
			// Loads the accessory rows for devId and builds portrait and landscape widgets of
			// equal count; a failure is printed and leaves both rows as they were.
			dvAccessList = DvManager.L().getDvAccessAllFromLocal(devId);
			int size = dvAccessList != null ? dvAccessList.size() : 0;
			createAccessWidge(dv_content, size);
			createAccessWidgeLand(dv_content_land, size);
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}

    /**
     * create the widget at current activity layout
     */
    private void createAccessWidge(LinearLayout layout, int num) {
        try {
            // Nothing is built for a count of zero or less or a missing container.
            if (num <= 0 || layout == null) {
                return;
            }

            // The helper returns item width, first left margin and spacing, in that order, for the
            // screen width and count.
            int[] layoutprop = DvConfig.getAccessLayoutPlay(
                    AppUtils.getWidth(BaseApplication.getContext()), num);
            int w = layoutprop[0];
            int d0 = layoutprop[1];
            int ds = layoutprop[2];

            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> item = dvAccessList.get(i);
                String dvAccessId = (String) item.get("dv_access_id");
                String dvAccessName = (String) item.get("dv_access_name");
                int dvAccessType = (Integer) item.get("dv_access_type");

                LinearLayout wrapper = new LinearLayout(getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.setBackgroundColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams wrapperLp = new LinearLayout.LayoutParams( w,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the first item uses the leading margin; later items are spaced by ds.
                if (i == 0) {
                    wrapperLp.setMargins(d0, 0, 0, 0);
                } else {
                    wrapperLp.setMargins(ds, 0, 0, 0);
                }
                wrapper.setLayoutParams(wrapperLp);

                Button btn = new Button(getContext());
                // The background depends on the count: a single, a double, or a multi style from
                // three items on.
                if (num == 1) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___single);
                } else if (num == 2) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___double);
                } else if (num >= 3) {
                    btn.setBackgroundResource(R.drawable.dv_access_light___btn___multi);
                }

                LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams( w,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                btnLp.gravity = Gravity.CENTER_HORIZONTAL;
                btn.setLayoutParams(btnLp);
                wrapper.addView(btn);

                TextView label = new TextView(getContext());
                label.setText(dvAccessName == null ? "" : dvAccessName);
                label.setTextColor(getResources().getColor(R.color.black));
                label.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                labelLp.gravity = Gravity.CENTER_HORIZONTAL;
                // The label sits 20 px below its button.
                labelLp.setMargins(0, 20, 0, 0);
                label.setLayoutParams(labelLp);
                wrapper.addView(label);

                layout.addView(wrapper);

                // The map keeps the portrait button and a false state so dvAccessOnClick can
                // toggle it.
                item.put("dv_access_view", btn);
                item.put("dv_access_view_state", false);

                // dvAccessId is captured per item, so each listener toggles its own row.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dvAccessOnClick(dvAccessId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTools.debug("play", "dv：createAccessWidge e=" + e);
        }
    }

    /**
     * create the widget at current activity layout (landscape)
     */
    private void createAccessWidgeLand(LinearLayout layout, int num) {
        try {
            if (num <= 0 || layout == null) {
                return;
            }

            int[] layoutprop = DvConfig.getAccessLayoutPlay(
                    AppUtils.getWidth(BaseApplication.getContext()), num);
            int w = layoutprop[0];
            int d0 = layoutprop[1];
            int ds = layoutprop[2];

            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> item = dvAccessList.get(i);
                String dvAccessId = (String) item.get("dv_access_id");
                String dvAccessName = (String) item.get("dv_access_name");
                int dvAccessType = (Integer) item.get("dv_access_type");

                LinearLayout wrapper = new LinearLayout(getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.setBackgroundColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams wrapperLp = new LinearLayout.LayoutParams( w,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    wrapperLp.setMargins(d0, 0, 0, 0);
                } else {
                    wrapperLp.setMargins(ds, 0, 0, 0);
                }
                wrapper.setLayoutParams(wrapperLp);

                Button btn = new Button(getContext());
                if (num == 1) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___single_land);
                } else if (num == 2) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___double_land);
                } else if (num >= 3) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___multi_land);
                }

                LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams( w,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                btnLp.gravity = Gravity.CENTER_HORIZONTAL;
                btn.setLayoutParams(btnLp);
                wrapper.addView(btn);

                TextView label = new TextView(getContext());
                label.setText(dvAccessName == null ? "" : dvAccessName);
                label.setTextColor(getResources().getColor(R.color.black));
                label.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                labelLp.gravity = Gravity.CENTER_HORIZONTAL;
                labelLp.setMargins(0, 20, 0, 0);
                label.setLayoutParams(labelLp);
                wrapper.addView(label);

                layout.addView(wrapper);

                // Landscape buttons are stored under their own key next to the portrait ones.
                item.put("dv_access_view_land", btn);
                item.put("dv_access_view_state", false);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dvAccessOnClick(dvAccessId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTools.debug("play", "dv：createAccessWidgeLand e=" + e);
        }
    }

    private void dvAccessOnClick(String dvAccessId) {
        // Toggles both buttons of the matching row and records the new state from the portrait
        // button. A row without a landscape button throws, which is caught and printed after the
        // portrait button has already flipped.
        if (dvAccessId == null) {
            return;
        }
        try {
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> item = dvAccessList.get(i);
                if (dvAccessId.equals((String) item.get("dv_access_id"))) {
                    Button btn = (Button) item.get("dv_access_view");
                    btn.setSelected(!btn.isSelected());
                    Button land_btn = (Button) item.get("dv_access_view_land");
                    land_btn.setSelected(!land_btn.isSelected());
                    if (btn.isSelected()) {
                        LogTools.debug("play", "dv：update dvAccess btn dvAccessId=" + dvAccessId + ", state=true");
                        item.put("dv_access_view_state", true);
                    } else {
                        LogTools.debug("play", "dv：update dvAccess btn dvAccessId=" + dvAccessId + ", state=false");
                        item.put("dv_access_view_state", false);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dvAccessRelease() {
        if (dvAccessList != null) {
            // Empties the rows; the built widgets stay in their containers.
            dvAccessList.clear();
        }
    }

    private void changeLandQuilityTv(final QVGA_SWITCH qvgaSwitch , boolean isAwake) {
        LocaleUtils.initLan(getContext());
        // The request is saved first so the dialog callback can apply it later. A request equal to
        // the applied quality returns without change.
        this.qvgaSwitchBackup = qvgaSwitch;
        LogTools.debug("play", "Livestream：isSupper=" + isSupper
                + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch="
                + this.qvgaSwitch + "--->qvgaSwitchBackup=" + qvgaSwitchBackup);
        if (this.qvgaSwitch == qvgaSwitchBackup) {
            return;
        }
        if (qvgaSwitchBackup == QVGA_SWITCH.qvga_super ) {
            // Super asks for confirmation on a tap when mPixelCurrent is false, with variant 1 if
            // human motion is on and 0 otherwise. From the callback, isAwake is false, so it
            // applies directly and saves code 100.
            if (!mPixelCurrent && isAwake) {
                mSwitchDialog.showDialog(isHumanMotion ? 1 : 0);
            } else {
                this.qvgaSwitch = qvgaSwitchBackup;
                tv_qvga_super.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                tv_vga.setTextColor(getResources().getColor(R.color.white));
                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                selectQTv3.setTextColor(getResources().getColor(R.color.theme_color_font));
                selectQTv2.setTextColor(getResources().getColor(R.color.white));
                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                tv_qvga_super2.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                if(mActivity != null){
                    mActivity.saveQulity(100);
                }
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.qvga) {
            // qvga asks for confirmation on a tap when mPixelCurrent is true, with variant 3 or 2.
            // Otherwise it applies and saves code 1.
            if (mPixelCurrent && isAwake) {
                mSwitchDialog.showDialog(isHumanMotion ? 3 : 2);
            } else {
                this.qvgaSwitch = qvgaSwitchBackup;
                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_vga.setTextColor(getResources().getColor(R.color.white));
                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                selectQTv3.setTextColor(getResources().getColor(R.color.white));
                selectQTv2.setTextColor(getResources().getColor(R.color.theme_color_font));
                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                if(mActivity != null){
                    mActivity.saveQulity(1);
                }
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.vga) {
            // vga applies at once and saves code 2.
            this.qvgaSwitch = qvgaSwitchBackup;
            tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
            tv_qvga.setTextColor(getResources().getColor(R.color.white));
            tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
            tv_lvga.setTextColor(getResources().getColor(R.color.white));
            selectQTV.setText(getResources().getString(com.common.R.string.vga));
            selectQTv3.setTextColor(getResources().getColor(R.color.white));
            selectQTv2.setTextColor(getResources().getColor(R.color.white));
            selectQTv1.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTv0.setTextColor(getResources().getColor(R.color.white));
            selectQTV.setText(getResources().getString(com.common.R.string.vga));
            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
            tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
            tv_lvga2.setTextColor(getResources().getColor(R.color.white));
            selectQTV3.setText(getResources().getString(com.common.R.string.vga));
            if(mActivity != null){
                mActivity.saveQulity(2);
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.lvga) {
            // lvga applies at once and saves code 4.
            this.qvgaSwitch = qvgaSwitchBackup;
            tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
            tv_qvga.setTextColor(getResources().getColor(R.color.white));
            tv_vga.setTextColor(getResources().getColor(R.color.white));
            tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV.setText(getResources().getString(com.common.R.string.lvga));
            selectQTv3.setTextColor(getResources().getColor(R.color.white));
            selectQTv2.setTextColor(getResources().getColor(R.color.white));
            selectQTv1.setTextColor(getResources().getColor(R.color.white));
            selectQTv0.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV.setText(getResources().getString(com.common.R.string.lvga));
            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
            tv_vga2.setTextColor(getResources().getColor(R.color.white));
            tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
            if(mActivity != null){
                mActivity.saveQulity(4);
            }
        }
    }

    private void initQuilityTv() {
        mSwitchDialog = new SwitchDialog(getContext());
        mSwitchDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int type, int option) {
                // Type 2 with options 0, 1, 2, 3 or 6 applies the pending quality without asking
                // again and starts the reboot progress; other options leave the request pending.
                if (type == 2) {
                    switch (option) {
                        case 1:
                        case 0:
                            changeLandQuilityTv(qvgaSwitchBackup , false);
                            startReboot();
                            break;
                        case 3:
                        case 2:
                            changeLandQuilityTv(qvgaSwitchBackup ,false);
                            startReboot();
                            break;
                        case 6:
                            changeLandQuilityTv(qvgaSwitchBackup ,false);
                            startReboot();
                            break;
                    }
                }
            }
        });
    }

    private void startReboot() {
        // Hides the landscape quality list, shows the overlay at 0 and ticks once per second from
        // now through a fresh task.
        rl_video_switch.setVisibility(View.GONE);
        reboot_progress_whole_linear.setVisibility(View.VISIBLE);
        imib_progress_progress.setProgress(0);
        imib_progress_linear.setVisibility(View.VISIBLE);
        imib_progress_tv2.setText(0 + "%");
        imib_progress_iv.setVisibility(View.GONE);
        SEARCHTIMES = 0;
        mRebootTimerTask = new RebootTimerTask();
        rebootTimer.schedule(mRebootTimerTask, 0, 1000);
    }

    private void stopReboot() {
        // Hides the overlay and cancels the task; the Timer itself stays usable for the next
        // startReboot.
        reboot_progress_whole_linear.setVisibility(View.GONE);
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    private void releaseReboot() {
        // Cancels the Timer thread for good and drops it, so this must only run when the view is
        // being released.
        if (rebootTimer != null) {
            rebootTimer.cancel();
            rebootTimer = null;
        }
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    private void getPresetData(String msg) {
        // Presets load only in portrait with no preset or pan view showing, when not already
        // requested, on a pan-capable device after loading, and with an activity set.
        if (!isFullSecreen && (mTakePresetView == null || !mTakePresetView.isShown()) && (mTakePanView == null || !mTakePanView.isShown())) {
            if (!isOpenPresetView) {
                if (isPan) {
                    if (isLoaded) {
                        if (mActivity != null) {
                            // Checks preset slots 1 to 5. The first slot without an image makes
                            // the activity reset that slot and ends the request; if all five have
                            // images the panel opens.
                            for (int i = 0; i < 5; i++) {
                                String iconPath = ((TakePanViewCallBack) mActivity).getPresetBitmapFilePath(i + 1);
                                if (iconPath == null) {
                                    isOpenPresetView = true;
                                    ((TakePanViewCallBack) mActivity).panSetResetCruise(i + 1);
                                    return;
                                }
                            }
                            isOpenPresetView = true;
                            updatePresetView(msg);
                        }
                    }
                }
            }
        }
    }

    /**
     * 横竖屏切换时调用
     *
     * @param isVertical
     */
    @Override
    public void ConfigurationOrientation(boolean isVertical) {

    }

    @Override
    public void focusChanged(boolean isChanged) {
    }

    private void updatePresetView(String uid) {
        // Shows nothing without a panel, in full screen, or before getPresetData has marked the
        // request.
        if (mTakePresetView == null) {
            return;
        }

        // 全屏下不显示预置点面板
        if (isFullSecreen) {
            return;
        }

        // 开关关闭时不显示预置点view
        if (!isOpenPresetView) {
            return;
        }

        boolean isHavePreset = false;
        List<Map<String, Object>> data = null;
        // Collects one map per preset slot that has an image. For example images in slots 2 and 4
        // give two entries with index 2 and index 4.
        for (int i = 0; i < 5; i++) {
            String filePath = ((TakePanViewCallBack) mActivity).getPresetBitmapFilePath(i + 1);
            if (filePath != null) {
                if (data == null) {
                    data = new ArrayList<Map<String, Object>>();
                }
                isHavePreset = true;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("cameraid", uid);
                map.put("filePath", filePath);
                map.put("index", i + 1);
                data.add(map);
            }
        }
        // An open panel is refreshed; otherwise the function area and control list make way for a
        // freshly shown panel with the activity as its callback and a one-second guide toast.
        if (isHavePreset) {
            if (mTakePresetView.isShown()) {
                mTakePresetView.update(data, screenWidth);
            } else {
                cameraFunctionBottomShow_Port(false);
                cameraContentShow_Port(false);
                presetShow_Port(true);
                mTakePresetView.clearView();
                mTakePresetView.show(data, screenWidth);
                mTakePresetView.setmTakePresetViewCallBack((TakePresetViewCallBack) mActivity);
                ToastUtils.showTopToast(getContext(), getContext()
                        .getResources().getString(com.common.R.string.preset_long_guide_text), 1000);
            }
        }


    }

    // 取消预置点界面，恢复点击
    @Override
    public void cancelPresetView() {
        // Closes the preset panel and brings back the portrait function area and controls.
        presetShow_Port(false);
        cameraFunctionBottomShow_Port(true);
        cameraContentShow_Port(true);
    }

    // 显示云台，分为是否有隐私模式显示的云台
    private void showPanDialog() {
        // The dialog is built once with the activity as its callback and reopened with the current
        // privacy settings each time.
        if (mTakePanDialog == null) {
            mTakePanDialog = new TakePanDialog(getContext(), ((TakePanViewCallBack) mActivity));
        }
        mTakePanDialog.showAtLocation(isC64sView, DvPlayView.this, privatePosition, isShowPrivacy);
    }

    // 显示云台，分为是否有隐私模式显示的云台
    private void showPanView() {
        // Shows the inline pan view with the privacy and laser settings, hides the function area
        // and controls, then asks the activity for the laser state, which returns through
        // upLaserStateView.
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
        // Only a showing pan view receives the laser state.
        if (mTakePanView.isShown()) {
            mTakePanView.setOpenLaser(isOpenLaser);
        }
    }

    private void notifyPanView() {
        // Refreshes the pan view only when it exists and is showing.
        if (mTakePanView == null) {
            return;
        }
        if (mTakePanView.isShown()) {
            mTakePanView.notifyDataSetChanged();
        }
    }

    private void notifyPanDialog() {
        // Refreshes the pan dialog only when it exists and is showing.
        if (mTakePanDialog == null) {
            return;
        }
        if (mTakePanDialog.isShowing()) {
            mTakePanDialog.notifyDataSetChanged();
        }
    }

    // 取消云台界面，恢复显示
    @Override
    public void cancelPanView() {
        // Closes the inline pan view and brings back the portrait function area and controls.
        panShow_Port(false);
        cameraFunctionBottomShow_Port(true);
        cameraContentShow_Port(true);
    }

    void initGuideView() {
        // Runs when loading ends. It shows the guide over the photo button unless the mode is 2,
        // then lists the other visible buttons for the next steps.
        if (MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false)) {
            // 手势引导
            if (is54CameraView != 2) {

                guideView.setVisibility(View.VISIBLE);
                guideHand.setVisibility(View.VISIBLE);
                guideTip.setVisibility(View.VISIBLE);
                guideNext.setVisibility(View.VISIBLE);

                int[] position1 = new int[2];
                takePhotoBtn.getLocationOnScreen(position1);
                guideHand.getLocationOnScreen(position2);

                // Offset from hand to button centre. For example a photo button at x 100 and 120
                // px wide with a hand at x 40 and 40 px wide gives px 60 + (60 - 20) = 100; py
                // adds half the button height to the vertical gap.
                int px = position1[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
                int py = position1[1] - position2[1] + takePhotoBtn.getHeight() / 2;

                PropertyValuesHolder phMoveX = PropertyValuesHolder.ofFloat("translationX", px);
                PropertyValuesHolder phMoveY = PropertyValuesHolder.ofFloat("translationY", py);
                ObjectAnimator.ofPropertyValuesHolder(guideHand, phMoveX, phMoveY).setDuration(100).start();

                // Aligns the guide's button row with the page's own button row so the highlighted
                // copies sit over the real buttons.
                int[] hscroolPosition = new int[2];
                findViewById(R.id.hscrollview).getLocationOnScreen(hscroolPosition);
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) guideView.findViewById(R.id.hscrollview).getLayoutParams();
                layoutParam.setMargins(0, hscroolPosition[1], 0, 0);// 上边距与页面中按钮栏的位置对齐
                guideView.findViewById(R.id.hscrollview).setLayoutParams(layoutParam);

                guideView.findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                guideView.findViewById(R.id.control_hscrollview).setVisibility(View.VISIBLE);
                if (takePhotoBtn.isShown()) {
                    guideView.findViewById(R.id.take_photo_btn).setVisibility(View.VISIBLE);
                }
                // Visible buttons join the guide in this order: video, speak, listen, pan, light,
                // siren. Their guide copies stay invisible until their turn.
                if (takeVideoBtn.isShown()) {
                    guideList.add(takeVideoBtn);
                    guideView.findViewById(R.id.take_video_btn).setVisibility(View.INVISIBLE);
                }
                if (takeSpeakBtn.isShown()) {
                    guideList.add(takeSpeakBtn);
                    guideView.findViewById(R.id.take_speak_btn).setVisibility(View.INVISIBLE);

                }
                if (takeListenBtn.isShown()) {
                    guideList.add(takeListenBtn);
                    guideView.findViewById(R.id.take_listen_btn).setVisibility(View.INVISIBLE);

                }
                if (takePanBnt.isShown()) {
                    guideList.add(takePanBnt);
                    guideView.findViewById(R.id.take_pan_btn).setVisibility(View.INVISIBLE);

                }
                if (takeLightBtn.isShown()) {
                    guideList.add(takeLightBtn);
                    guideView.findViewById(R.id.take_light_btn).setVisibility(View.INVISIBLE);

                }
                if (takeSirenBtn.isShown()) {
                    guideList.add(takeSirenBtn);
                    guideView.findViewById(R.id.take_siren_btn).setVisibility(View.INVISIBLE);

                }

            }


        }
    }

    void moveGuideHand(View v) {
        // Hides every guide copy except siren before revealing the next one.
        if (guideView.findViewById(R.id.take_photo_btn).isShown()) {
            guideView.findViewById(R.id.take_photo_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_video_btn).isShown()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_speak_btn).isShown()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_listen_btn).isShown()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_pan_btn).isShown()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_light_btn).isShown()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(View.INVISIBLE);
        }

        int[] position1 = new int[2];
        v.getLocationOnScreen(position1);
        // Horizontal move only, measured from the saved origin; the half widths come from the
        // photo button, so buttons of a different width are not centred exactly.
        int px = position1[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
        PropertyValuesHolder phMoveX = PropertyValuesHolder.ofFloat("translationX", px);
        ObjectAnimator.ofPropertyValuesHolder(guideHand, phMoveX).setDuration(100).start();
        // The button is removed from the list, then its guide copy and tip are shown.
        guideList.remove(v);
        if (v.getId() == takeVideoBtn.getId()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_video_tip);
        }
        if (v.getId() == takeSpeakBtn.getId()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_speak_tip);
        }
        if (v.getId() == takeListenBtn.getId()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_listen_tip);
        }
        if (v.getId() == takePanBnt.getId()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_pan_tip);
        }
        if (v.getId() == takeLightBtn.getId()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_light_tip);
        }
        if (v.getId() == takeSirenBtn.getId()) {
            guideView.findViewById(R.id.take_siren_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_siren_tip);
        }
    }

    // 显示输入框错误提示信息,重新输入密码
    public void showWrongPwdDialog(boolean state) {
        // The dialog is built if needed. A true state shows it, if not already showing, with the
        // camera name in the title and an empty field; a false state dismisses it.
        createPedDialog();
        if (!reInputPwdDialog.isShowing() && state) {
            ((TextView) reInputPwdDialog.findViewById(R.id.dia_title))
                    .setText(titleTv.getText() + " "
                            + getResources().getString(com.common.R.string.pppp_status_wrongpwd));
            ((EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd))
                    .setText("");
            reInputPwdDialog.show();
        }
        if (!state) {
            if (reInputPwdDialog != null){
                reInputPwdDialog.dismiss();
            }
        }
    }

    /**
     * 重新输入密码的dialog
     */
    private void createPedDialog() {
        if (reInputPwdDialog == null) {
            // Built once with a fixed style, the wrong-password layout and no back-key cancel; the
            // context must be an Activity for the display lookup.
            reInputPwdDialog = new Dialog(getContext(), R.style.WrongPwdDialog);
            Display disp = ((Activity) getContext()).getWindowManager().getDefaultDisplay();

            reInputPwdDialog.setContentView(R.layout.custom_wrong_pwd);
            WindowManager.LayoutParams lp;
            Window window = reInputPwdDialog.getWindow();
            lp = window.getAttributes();
            lp.width = (int) (disp.getWidth() * 0.88); // 宽度设置为屏幕的0.88
            window.setAttributes(lp);

            reInputPwdDialog.setCancelable(false);
            LinearLayout l1 = (LinearLayout) reInputPwdDialog
                    .findViewById(R.id.l1);
            LinearLayout l2 = (LinearLayout) reInputPwdDialog
                    .findViewById(R.id.l2);
            // OK: an empty password only shows a toast; otherwise the dialog closes and the new
            // password goes to the activity, provided one is set.
            l1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newPwd = ((EditText) reInputPwdDialog
                            .findViewById(R.id.et_edit_pwd)).getText().toString();
                    if (newPwd.equals("")) {
                        ToastUtils.showToast(getContext(),
                                getResources().getString(com.common.R.string.pwdempty));
                    } else {
                        if (mActivity != null) {
                            reInputPwdDialog.dismiss();
                            mActivity.updatePwd(newPwd);
                        }
                    }
                }
            });
            // Cancel closes a showing dialog and, since the flag is set when the dialog is built,
            // reports an empty password to the activity.
            l2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reInputPwdDialog != null) {
                        if (reInputPwdDialog.isShowing()) {

                            reInputPwdDialog.dismiss();

                            if (isFristShowPwdDialog) {
                                mActivity.updatePwd("");
                            }
                        }
                    }
                }
            });

            isFristShowPwdDialog = true;
        }
    }

    /**
     * Picks an icon by charge band and source. isElectricity 0 selects the _f images and 1 the _c
     * images, over bands up to 10, 11 to 25, 26 to 50, 51 to 75 and 76 to 100. For example
     * progress 30 with isElectricity 1 gives electric_quantity_two_c, and any other source or a
     * value above 100 falls back to few_f.
     */
    private void setBabyIcon(int progress, int isElectricity) {
        Drawable drawables;
        // 判断显示用图
        if (isElectricity == 0 && progress <= 10) {
            // 电池，小于10%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_few_f);
        } else if (isElectricity == 0 && progress > 10 && progress <= 25) {
            // 电池，小于25%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_one_f);
        } else if (isElectricity == 0 && progress > 25 && progress <= 50) {
            // 电池，小于50%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_two_f);
        } else if (isElectricity == 0 && progress > 50 && progress <= 75) {
            // 电池，小于75%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_three_f);
        } else if (isElectricity == 0 && progress > 75 && progress <= 100) {
            // 电池，大于75%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_four_f);
        } else if (isElectricity == 1 && progress <= 10) {
            // 充电，小于10%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_few_c);
        } else if (isElectricity == 1 && progress > 10 && progress <= 25) {
            // 充电，小于25%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_one_c);
        } else if (isElectricity == 1 && progress > 25 && progress <= 50) {
            // 充电，小于50%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_two_c);
        } else if (isElectricity == 1 && progress > 50 && progress <= 75) {
            // 充电，小于75%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_three_c);
        } else if (isElectricity == 1 && progress > 75 && progress <= 100) {
            // 充电，大于75%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_four_c);
        } else {
            // 未知设定图
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_few_f);
        }
        // 需要设置这个drawables，否则不会显示
        drawables.setBounds(0, 0, drawables.getMinimumWidth(),
                drawables.getMinimumHeight());

        electriTv.setCompoundDrawables(drawables, null, null, null);
    }

    /**
     * Resets all four zoom icons to up, then marks the chosen step and sends 24 for 4x, 23 for 3x,
     * 22 for 2x, or 21 for anything else.
     */
    private void setZoomMultipleView() {
        ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_up);
        ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_up);
        ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_up);
        ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_up);

        if (zoomMultiple == ZOOM_MULTIPLE.fourMul) {
            ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
            if (mActivity != null) {
                mActivity.zoomMultiple(24);
            }
        } else if (zoomMultiple == ZOOM_MULTIPLE.threeMul) {
            ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
            if (mActivity != null) {
                mActivity.zoomMultiple(23);
            }
        } else if (zoomMultiple == ZOOM_MULTIPLE.twoMul) {
            ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
            if (mActivity != null) {
                mActivity.zoomMultiple(22);
            }
        } else {
            ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
            if (mActivity != null) {
                mActivity.zoomMultiple(21);
            }
        }
    }

    /**
     * Layout resource this view reports for its content.
     */
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_dv_play;
    }
}
