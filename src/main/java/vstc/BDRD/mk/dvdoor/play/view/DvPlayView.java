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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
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
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.widgets.common.SwitchDialog;

/**
 * Play screen for this device: handles clicks on its own controls and receives the speak-dialog
 * callbacks. Most state is kept in protected fields so that subclasses can read and change it.
 */
public class DvPlayView extends AbsBaseView implements IDvPlayView, View.OnClickListener,
		TakeSpeakDialog.TakeSpeakDialogCallBack {

	// Advances the reboot progress by one step per tick and updates the progress views on the UI thread
	class RebootTimerTask extends TimerTask {
		@Override
		public void run() {
			// The counter is bumped on the timer thread, before the UI runnable is posted. The
			// runnable reads the field when it runs, so a late runnable can see a value that is
			// already a step or more ahead.
			SEARCHTIMES++;

			((Activity) context).runOnUiThread(new Runnable() { // UI thread
						@Override
						public void run() {

							// Ticks 1 to 60 drive the bar and the label, from "1%" to "60%".
							if (SEARCHTIMES <= 60) {
								imib_progress_progress.setProgress(SEARCHTIMES);
								imib_progress_tv2.setText(SEARCHTIMES + "%");
							} else if (SEARCHTIMES > 61) {
								// From the 62nd tick on, the reboot display is stopped.
								stopReboot();
							} else {
								// Only reached on exactly the 61st tick: the progress row is
								// hidden and the finish icon is shown instead.
								imib_progress_linear.setVisibility(View.GONE);
								imib_progress_iv.setVisibility(View.VISIBLE);
							}
						}
					});
		}
	}

	/**
	 * no means no resolution is selected. Both qvgaSwitch and qvgaSwitchBackup start there.
	 */
	private enum QVGA_SWITCH {
		qvga_super,
		qvga,
		vga,
		lvga,
		no
	}

	/**
	 * no means no zoom step is chosen. zoomMultiple starts there.
	 */
	private enum ZOOM_MULTIPLE {
		oneMul,
		twoMul,
		threeMul,
		fourMul,
		no
	}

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
	private HorizontalListView devContolView;
	private String did;
	private ArrayList<HashMap<String, Object>> dvAccessList;
	private LinearLayout dv_content;
	private LinearLayout dv_content_land;
	private RelativeLayout dv_layout;
	private RelativeLayout dv_layout_land;
	protected TextView electriTv;
	protected View environmentView;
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
	protected View landView;
	protected View listenIcon;
	protected AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	protected View loadingView;
	protected IDvPlayActivity mActivity;
	protected ScrollView mControlScrollLayout;
	private DevControlAdapter mDevControlAdapter;
	private Dv1AnswerDialog mDv1AnswerDialog;
	private FisheyeC61SRenderer mFisheyeC61SRenderer;
	private FisheyeRenderer mFisheyeRenderer;
	private MyPanoramaCameraVideoSurface mPanoramaView;
	private RebootTimerTask mRebootTimerTask;
	private SwitchDialog mSwitchDialog;
	private TakePanDialog mTakePanDialog;
	protected TakePanView mTakePanView;
	protected TakePresetView mTakePresetView;
	protected int mVideoHeight;
	protected int mVideoQulity;
	protected int mVideoQulityHeight;
	protected int mVideoWidth;
	private Handler moveHandler;
	private MyPictureCameraSurface myPictureCameraSurface;
	protected TextView nameTv;
	private Button picturesBtn;
	private ImageView play_monile_icon;
	private TextView play_monile_opetator;
	private RelativeLayout power_layout;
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
	 * Starts at 2, not 0, so a check against 0 or 1 does not match until something assigns it.
	 */
	protected int is54CameraView = 2;
	protected int oldSelectIndex = 0;
	protected int statusBarHeight1 = -1;
	protected int dialogMaginTop = 0;
	protected boolean isFullSecreen = true;
	protected boolean isFristShowPwdDialog = false;
	protected boolean isCameraFocusView = false;
	protected boolean isCameraZoomMul = false;
	protected boolean isCameraEnlargeView = false;
	protected boolean isLiving = false;
	protected boolean isBackOrent = false;
	protected boolean typeMuil = false;
	protected boolean isOldT = false;
	protected boolean isShowHeiTVSelect = false;
	protected boolean isPictureCameraView = false;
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
	/**
	 * Empty rather than null, so string calls on it do not throw before it is assigned.
	 */
	private String oemid = "";
	/**
	 * -1 lies outside the 0 to 4 range that indexes the power icon arrays, so it can only be used
	 * as an index after a real value is stored.
	 */
	private int powerValue = -1;
	private int powerStatus = -1;
	private int zoomMulCmd = -1;
	private Bitmap oldTbitmap = null;
	protected int heightSpeakDialog = 0;
	protected int privatePosition = 0;
	private long touchSpeakBtnTime = 0L;
	protected boolean isPan = false;
	protected boolean haveRziDevList = false;
	protected boolean isLaser = false;
	private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;
	/**
	 * Five entries, so an index into this array must be 0 to 4. powerIcon below has the same
	 * length.
	 */
	private int[] powerIconNo = {R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4,
			R.drawable.power5};
	private int[] powerIcon = {R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
			R.drawable.power_in5};
	private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
	private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
	private boolean isListenResume = false;
	/**
	 * Held as strings, not numbers, and given defaults so text can be built from them before any
	 * update arrives.
	 */
	private String signl = "0";
	private String operator = "1";
	int[] position2 = new int[2];
	ArrayList<View> guideList = new ArrayList<>();
	boolean isFisher = false;
	boolean isLoaded = false;
	private boolean isOpenPresetView = false;
	private long clickChnageTime = 0L;
	/**
	 * These final IDs have no initializer. Java therefore requires every constructor to assign
	 * each one exactly once. Messages on mHandler are told apart only by these values, so no two
	 * may be equal.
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
	protected Handler mHandler;
	protected Timer rebootTimer;
	/**
	 * Final and unassigned here, so it must also be set in every constructor.
	 */
	private final int SEARCHTIMES_SUM;
	/**
	 * Reboot tick count. Only RebootTimerTask advances it, and the progress bar and percentage
	 * label show it.
	 */
	protected int SEARCHTIMES;
	Context context;
	protected int screenHeight;
	protected int screenWidth;
}
