package vstc.BDRD.mk.dvdoor.play.view;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.content.DualauthenticationCom;
import com.common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.utils.LogTools;

/**
 * Playback view for a pushed message. All screen changes go through mHandler, and handleMessage is
 * the one place that applies each message code to the views.
 */
public class DvMsgPlayView extends AbsBaseView
		implements IDvPushPlayView, View.OnClickListener,
		TakeSpeakDialog.TakeSpeakDialogCallBack {
    protected TextView camera_power;
    private ImageView camera_power_in;
    private ImageView camera_share;
    protected TextView content_content;
    protected TextView content_name;
    protected TextView content_time;
    private Button cruiseBtn;
    protected TextView electriTv;
    protected View environmentView;
    private Animation flashAnimation;
    protected View guideView;
    protected TextView humidityTv;
    protected View landView;
    protected View listenIcon;
    protected IDvPushPlayActivity mActivity;
    protected ScrollView mControlScrollLayout;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    protected int mVideoQulity;
    protected int mVideoQulityHeight;
    private MyPictureCameraSurface myPictureCameraSurface;
    private RelativeLayout openYunTipView;
    private Button picturesBtn;
    private ImageView play_monile_icon;
    private TextView play_monile_opetator;
    private RelativeLayout power_layout;
    protected View privacyView;
    protected TextView qulityTV;
    protected TextView refrenTipTv;
    private RelativeLayout rl_operator;
    protected int selectIndex;
    protected TextView selectQTV;
    protected TextView selectQTV3;
    protected TextView speedTv;
    protected Button takeLightBtn;
    protected Button takeListenBtn;
    protected Button takePanBnt;
    protected View takePicAnimation;
    protected Button takeRedBtn;
    protected Button takeSirenBtn;
    protected Button takeSpeakBtn;
    protected View takeSpeakBtnView;
    protected TextView temperatureTv;
    protected ImageView tf_pause;
    private SeekBar tf_progressBar;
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
    private ImageView yun_btn;
    /**
     * The starting layout 2 hides pan, speak, listen and the guide.
     */
    protected int is54CameraView = 2;
    protected int oldSelectIndex = 0;
    protected int dialogMaginTop = 0;
    protected boolean isFullSecreen = false;
    protected boolean isCameraFocusView = false;
    protected boolean isCameraZoomMul = false;
    protected boolean isCameraEnlargeView = false;
    protected boolean isLiving = false;
    protected boolean cancelEcho = false;// 端点回音消除
    protected boolean isC64sView = false;
    protected boolean isPower = false;//电量检测
    protected boolean isShowPrivacy = false;
    protected boolean isSupper = false;
    private String oemid = "";
    /**
     * -1 means no level reported yet, so the power view is not drawn.
     */
    private int powerValue = -1;
    private int powerStatus = -1;
    /**
     * -1 matches none of the zoom commands 21..24.
     */
    private int zoomMulCmd = -1;
    protected boolean isPan = false;
    /**
     * This is the scale of the TF playback bar; progress messages use the same 0..10000 range.
     */
    private final int tf_progressMax = 10000;
    private boolean pauseFlag = false;
    private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;
    private int[] powerIconNo = {R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4,
            R.drawable.power5};
    private int[] powerIcon = {R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
            R.drawable.power_in5};
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
    private boolean isListenResume = false;
    private boolean isTouchProgressBar = false;
    /**
     * "0" is the no-signal level until a value arrives.
     */
    private String signl = "0";
    private String operator = "1";
    int[] position2 = new int[2];
    ArrayList<View> guideList = new ArrayList<>();
    boolean isFisher = false;
    boolean isLoaded = false;
    private boolean isOpenPresetView = false;
    private long clickChnageTime = 0L;
    private DvConfig.VIDEO_CHOICE mVIDEO_CHOICE = DvConfig.VIDEO_CHOICE.VIDEO;
    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.VIDEO;
	private final int MHANDLER_MISS_LOADINGVIEW = 1;
	private final int MHANDLER_UPDATE_CAMERANAME = 2;
	private final int MHANDLER_UPDATE_CAMERASPEED = 3;
	private final int MHANDLER_UPDATE_BABYVIEW = 4;
	private final int MHANDLER_UPDATE_QULITY_TIP = 5;
	private final int MHANDLER_UPDATE_ENVIROMENT_TIP = 7;
	private final int MHANDLER_UPDATE_QUILITY_TV = 8;
	private final int MHANDLER_UPDATE_CONTROL_SCOLLVIEW = 6;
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
	private final int MHANDLER_ATUO_HIND_TIP = 18;// 自动隐藏tip
	private final int MHANDLER_UPDATE_VIEW_STATUS = 19;// 自动打开监听
	private final int MHANDLER_UPDATE_HRON_VIEW = 25;

    /**
     * The handler is created with no Looper argument, so it binds to the thread running this
     * constructor. Build the view on the main thread, or handleMessage will touch views from the
     * wrong thread.
     */
    public DvMsgPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These codes are fields assigned here, not compile-time constants, so they cannot be case
        // labels. The switch below matches their literal values instead, and each numbered case
        // must stay equal to the value assigned in this block.
        MHANDLER_UPDATE_PRIVACY_VIEW_STATUS = 22;
        MHANDLER_UPDATE_POWER_VIEW_STATUS = 23;
        MHANDLER_UPDATE_PRIVACY_VIEW = 24;
        MHANDLER_UPDATE_MIC_VIEW = 26;
        MHANDLER_UPDATE_TFCARD_VIEW = 27;
        MHANDLER_UPDATE_YUN_VIEW = 28;
        MHANDLER_UPDATE_SPEAK_BUTTON_IC = 29;
        MHANDLER_UPDATE_LIGHT_VIEW = 30;
        MHANDLER_UPDATE_LASER_BUTTON = 31;
        MHANDLER_UPDATE_LASER_INIT = 32;
        MHANDLER_UPDATE_SHARE_CAMERA = 33;
        MHANDLER_UPDATE_QUILITY = 34;
        MHANDLER_UPDATE_HUMAN = 36;
        MHANDLER_UPDATE_LIGHT = 37;
        MHANDLER_UPDATE_SIREN = 38;
        MHANDLER_MISS_LOADINGVIEW_GONE = 39;
        MHANDLER_UPDATE_CAMERA_STATUS = 40;
        MHANDLER_UPDATE_VIEW_LISTEN_STATUS = 41;
        MHANDLER_UPDATE_SINGLE = 42;
        MHANDLER_UPDATE_RED = 43;
        MHANDLER_SHOW_PUSH_CONTENT = 44;
        MHANDLER_SHOW_VIDEO_CHOICE = 45;
        MHANDLER_VIDEO_PLAY_CURRENT = 46;
        MHANDLER_UPDATE_PROGRESS_BAR_TF = 47;
        MHANDLER_CLOUD_RENEW = 48;
        MHANDLER_RESET_YUN_LOADING_VIE = 49;
	/**
	 * 刷画面
	 */
	mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cases that cast msg.obj to Boolean unbox it directly, so senders must always pass a
			// non-null Boolean for those codes.
			switch (msg.what) {
			case MHANDLER_MISS_LOADINGVIEW:
				if (!videoSurfaceView.isShown()) {
					videoSurfaceView.setVisibility(View.VISIBLE);
					mPanoramaView.setVisibility(View.GONE);
					myPictureCameraSurface.setVisibility(View.GONE);
					cruiseBtn.setVisibility(View.GONE);
					picturesBtn.setVisibility(View.GONE);
				}
				// Shows the live surface, hiding panorama and picture modes, then finishes loading
				// 200 ms later through MHANDLER_MISS_LOADINGVIEW_GONE.
				mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
				break;
			case 46: // MHANDLER_VIDEO_PLAY_CURRENT
				videoPlayCurrentView();
				break;
			case 45: // MHANDLER_SHOW_VIDEO_CHOICE
				videoChoice();
				break;
			case 43: // MHANDLER_UPDATE_RED
				takeRedBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
				break;
			case 42: // MHANDLER_UPDATE_SINGLE
				if (play_monile_icon!=null && play_monile_opetator!=null){
					if (rl_operator!=null){rl_operator.setVisibility(View.VISIBLE);}
					// Signal levels "0" to "5" each have an icon; anything else shows the
					// no-signal icon.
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
					// Operator codes 1-3 and 99 set a label; any other code leaves the previous
					// text.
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
				// This runs only while isLoading() is true. It records the current quality index
				// and then asks for the listen state to be restored through
				// MHANDLER_UPDATE_VIEW_STATUS.
				if (isLoading()) {
					loadingStop();
					isLiving = true;
					oldSelectIndex = selectIndex;
					mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
					initGuideView();
					isLoaded=true;
				}
				break;
			case 40: // MHANDLER_UPDATE_CAMERA_STATUS
				// Only status 20 refreshes the loading state; every other status is ignored.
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
				// The human indicator is shown only while the speed text is visible.
				if (speedTv.isShown()) {
					showHuman(true);
				}
				break;
			case 31: // MHANDLER_UPDATE_LASER_BUTTON
				updatePanView();
				break;
			case 30: // MHANDLER_UPDATE_LIGHT_VIEW
				if (takeLightBtn.getVisibility() == View.VISIBLE) {
					// This message can only hide the light button, never show it.
					if (!(Boolean) msg.obj) {
						takeLightBtn.setVisibility(View.GONE);
					}
				}
				break;
			case 29: // MHANDLER_UPDATE_SPEAK_BUTTON_IC
				Drawable d = null;
				// The icon depends on whether echo cancellation is on.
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
				if ((Boolean) msg.obj){
					openYunTipView.setVisibility(View.VISIBLE);
				}else {
					openYunTipView.setVisibility(View.GONE);
				}
				break;
			case 49: // MHANDLER_RESET_YUN_LOADING_VIE
				int state = (Integer) msg.obj;
				// States 0, 1 and 2 all show the loading and refresh views. 0 hides the tip text,
				// 1 shows the uploading tip and 2 the upload-failed tip. Other states change
				// nothing.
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
				takeListenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE
						: View.GONE);
				// Layout 4 falls back to layout 2 once both listen and speak are hidden, and the
				// guide is hidden with it.
				if (is54CameraView == 4) {
					if(takeListenBtn.getVisibility() == View.GONE && takeSpeakBtn.getVisibility() == View.GONE){
						is54CameraView = 2;
						guideView.setVisibility(View.GONE);
					}
				}
				break;
			case MHANDLER_UPDATE_HRON_VIEW:
				takeSpeakBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE
						: View.GONE);
				takeSpeakBtnView.setVisibility((Boolean) msg.obj ? View.VISIBLE
						: View.GONE);
				break;
			case 44: // MHANDLER_SHOW_PUSH_CONTENT
				HashMap<String ,String > hashMap=(HashMap<String ,String >)msg.obj;
				// The push content map is read by the keys "name", "date" and "content"; the name
				// also becomes the title.
				content_name.setText(hashMap.get("name"));
				content_time.setText(hashMap.get("date"));
				content_content.setText(hashMap.get("content"));
				titleTv.setText(hashMap.get("name"));
				break;
			case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
				// Only the C64s layout keeps the privacy view here; every other layout hides it.
				if (!isC64sView) {
					privacyView.setVisibility(View.GONE);
				}
				break;
			case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
				isShowPrivacy = (Boolean) msg.obj;
				privacyView.setVisibility(isShowPrivacy ? View.VISIBLE
						: View.GONE);
				// The privacy cover is made opaque black each time its state is applied.
				privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
				break;
			case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
				// Power is drawn only for a level in 0..100 while isPower is set. The initial
				// powerValue of -1, or any value above 100, leaves the layout as it was instead of
				// hiding it.
				if (isPower && powerValue >= 0 &&powerValue <= 100) {
					power_layout.setVisibility(View.VISIBLE);
					// powerStatus 1 uses the powerIcon set and shows camera_power_in; any other
					// status uses powerIconNo. Each icon covers 20 points: 0-20 is index 0, 21-40
					// is index 1, and 55 gives index 2.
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
				takePicAnimation.setVisibility(View.VISIBLE);
				// The flash animation is built once and reused. It fades from 0 to 0.5 alpha over
				// 500 ms, and its listener receives takePicAnimation.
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
				titleTv.setText((String) msg.obj);
				titleTv.setVisibility(View.VISIBLE);
				break;
			case MHANDLER_UPDATE_CAMERASPEED:
				// The speed is written only while the speed text is on screen, with "KB/s"
				// appended to the string in obj.
				if (speedTv.isShown()) {
					speedTv.setText((String) msg.obj + "KB/s");
				}
				break;
			case MHANDLER_UPDATE_BABYVIEW:
				environmentView.setBackgroundResource(R.color.black);
				environmentView
						.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
				break;
			case MHANDLER_UPDATE_QULITY_TIP:
				boolean isPlaying = false;
				// Full screen counts as playing when the landscape back button is shown; otherwise
				// the speed text decides.
				if (isFullSecreen) {
					isPlaying = landView.findViewById(R.id.back_btn_land).isShown();
				} else {
					isPlaying = speedTv.isShown();
				}
				// The label shows only for 1080 or taller. For example, 1920 and 1080 read
				// "1920x1080P".
				if (mVideoQulityHeight >= 1080 && isPlaying) {
					qulityTV.setVisibility(View.VISIBLE);
				} else {
					qulityTV.setVisibility(View.INVISIBLE);
				}
				// Below 1080 the text is not rewritten, so the hidden label keeps its last value.
				if (mVideoQulityHeight >= 1080) {
					qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight
							+ "P");
				}
				break;
			case MHANDLER_UPDATE_QUILITY_TV:
				// For the ACEL oemid, a device with the super option shows no QVGA entry in either
				// row.
				if(oemid != null && oemid.toUpperCase().equals("ACEL")){
					if(isSupper){
						tv_qvga.setVisibility(View.GONE);
						tv_qvga2.setVisibility(View.GONE);
					}
				}
				// arg1 picks the quality: 100 is super (only when isSupper), 1 is QVGA, 4 is LVGA,
				// and any other value falls to VGA. Without isSupper, 100 also lands on VGA. Both
				// the landscape and portrait rows are recoloured so they always agree, and
				// qvgaSwitch records the choice.
				int qulity = msg.arg1;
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
				// arg1 is the played position and arg2 the buffered position, both on the 0..10000
				// scale.
				tf_progressBar.setProgress(msg.arg1);
				tf_progressBar.setSecondaryProgress(msg.arg2);
				// 9900 of tf_progressMax 10000 is 99%. From there the pause button shows its
				// end-of-playback image.
				if (tf_progressBar.getProgress()>=9900) {
					tf_pause.setImageResource(R.drawable.ic_small_pause);
				}

				break;
			case MHANDLER_UPDATE_ENVIROMENT_TIP:
				// keys: 1 temperature, 2 humidity, 3 electric, 4 voice
				HashMap<Integer, Object> map = (HashMap<Integer, Object>) msg.obj;
				// Key 1 is only concatenated, so any type works. Keys 2 and 3 must be Strings, key
				// 3 must parse as a decimal integer, and key 4 must be an Integer, or the casts
				// and the parse throw.
				temperatureTv.setText(map.get(1)
						+ "\u00b0C");
				humidityTv.setText((String) map
						.get(2));
				electriTv.setText((String) map
						.get(3));
				setBabyIcon(
						Integer.valueOf((String) map
								.get(3)),
						(Integer) map.get(4));
				break;
			case MHANDLER_UPDATE_CONTROL_SCOLLVIEW:
				mControlScrollLayout.smoothScrollTo(0, 0);
				break;
			case MHANDLER_UPDATE_54CAMELAYOUT:
				// Light and siren are hidden first, so only layouts 6, 7 and 1 end up showing
				// them.
				takeLightBtn.setVisibility(View.GONE);
				takeSirenBtn.setVisibility(View.GONE);
				// is54CameraView selects the bottom bar. 2 shows none of these buttons, 5 shows
				// pan+speak+listen, 6 shows listen+siren+light, 7 shows speak+listen+light+siren,
				// 3 shows pan only, and 1 shows pan+listen+siren+light. Any other value, including
				// 4, shows speak+listen. isPan always mirrors the pan button's visibility.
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
				// The margin is recomputed only while it is under 100. If the views are not laid
				// out yet and report 0, a later message measures again; once it is 100 or more it
				// is kept.
				if (dialogMaginTop<100) {
					dialogMaginTop = videoView.getHeight() + topView.getBottom();
				}
				LogTools.debug("play",
						"view video：mHandler MHANDLER_UPDATE_VIDEOSIZE -------video---------W="
								+ msg.arg1 + ", H=" + msg.arg2);
				DualauthenticationCom.setDvBackGround(getContext(),did,videoView);//设置视频加载前显示的图片
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView
						.getLayoutParams();
				// arg1 is the video width and arg2 the height in pixels. videoView takes only the
				// height, and video_father takes both.
				params.height = msg.arg2;
				videoView.setLayoutParams(params);

				ViewGroup.LayoutParams params2 = video_father
						.getLayoutParams();
				params2.width = msg.arg1;
				params2.height = msg.arg2;
				video_father.setLayoutParams(params2);
				videoSurfaceView.setBackgroundDrawable(null);
				// After resizing, the control scroll area is scrolled back to its top.
				mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
				break;

			case MHANDLER_UPDATE_PANDIALOG:
				notifyPanDialog();
				notifyPanView();
				updatePresetView(did);
				break;
			case MHANDLER_UPDATE_PWDDIALOG:
				showWrongPwdDialog((Boolean)msg.obj);
				break;
			case MHANDLER_CREATE_PWDDIALOG:
				// Both scroll rows are stretched to at least this view's width before the dialog
				// is created.
				findViewById(R.id.control_hscrollview)
						.setMinimumWidth(getWidth());
				if (landView != null) {
					landView.findViewById(R.id.ll_hscrollview).setMinimumWidth(
							getWidth());
				}
				createPedDialog();
				break;
			case MHANDLER_CLOSE_34CONTROL:
				// The two arguments are passed to the activity unchanged.
				mActivity.controlC34(msg.arg1, msg.arg2);
				break;
			case MHANDLER_CLOSE_34CONTROL_VIEW:
				// The control strip shows if the camera supports any of focus, enlarge or zoom
				// multiple.
				landView.findViewById(R.id.c34_control).setVisibility(
						isCameraFocusView || isCameraEnlargeView
								|| isCameraZoomMul ? View.VISIBLE : View.GONE);
				// The zoom-multiple camera uses the "new" control panels. Every other camera uses
				// the "old" ones, shown per focus and enlarge flags.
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
					// zoomMulCmd 21..24 select 1x..4x and highlight that icon. Any other value,
					// such as the initial -1, leaves zoomMultiple unchanged and highlights
					// nothing.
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
				videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
				break;
			case MHANDLER_ATUO_HIND_TIP:
				showVideoViewTips(isFullSecreen, false);
				break;
			case MHANDLER_UPDATE_VIEW_STATUS:
				// Listening resumes only if the listen button is both shown and selected.
				if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
					listenIcon.setVisibility(View.VISIBLE);
					// The background may not be an AnimationDrawable. A failed cast only skips the
					// animation, and listening still starts.
					try {
						AnimationDrawable anim = (AnimationDrawable) listenIcon
								.getBackground();
						anim.start();
					} catch (Exception e) {
					}
					mActivity.takeListen(true);
				}
				break;
			// This is the same restore as MHANDLER_UPDATE_VIEW_STATUS under its own code.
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
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        LocaleUtils.initLan(context);
        this.context = context;
    }

}
