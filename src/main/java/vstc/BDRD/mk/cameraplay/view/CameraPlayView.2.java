package vstc.BDRD.mk.cameraplay.view;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.util.AppUtils;
import com.common.util.LocaleUtils;
import java.util.HashMap;
import java.util.Timer;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.common.SwitchDialog;
import vstc.BDRD.widgets.mutipl.MultipleContorller;
import vstc.BDRD.widgets.mutipl.MultipleContorller2;
import vstc.BDRD.widgets.mutipl.MultipleContorller2XX;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land_right;
import vstc.BDRD.widgets.mutipl.MultipleContorller_land;

/**
 * Play-screen view for one camera. All UI changes go through mHandler, keyed by msg.what. It also
 * handles clicks, speak-dialog callbacks and list item clicks.
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView,
		View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {
	protected TextView cameraStutaTV;
	protected TextView camera_power;
	private ImageView camera_power_in;
	private ImageView camera_share;
	private Button cruiseBtn;
	private String did;
	protected TextView electriTv;
	protected View environmentView;
	private Animation flashAnimation;
	private ImageView fullscreenBtn;
	protected View guideView;
	protected TextView humidityTv;
	private ImageView img_left_icon;
	private ImageView img_left_icon_land;
	private ImageView img_right_icon;
	private ImageView img_right_icon_land;
	protected View landView;
	protected View listenIcon;
	protected AnimationDrawable loadingAnimation;
	protected View loadingView;
	protected ScrollView mControlScrollLayout;
	private MultipleContorller mMulCircle_p;
	private MultipleContorller_land mMulCircle_p_land;
	private MyPanoramaCameraVideoSurface mPanoramaView;
	private SwitchDialog mSwitchDialog;
	private TakePanDialog mTakePanDialog;
	protected TakePanView mTakePanView;
	protected int mVideoHeight;
	protected int mVideoQulityHeight;
	protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
	private RelativeLayout mul_circle_layout_p;
	private MultipleContorller2 mul_circle_p_shu_ma;
	private MultipleContorller2_land mul_circle_p_shu_ma_land;
	private MultipleContorller2XX mul_circle_p_shu_ma_right;
	private MultipleContorller2_land_right multipleContorller2_land_right;
	private MyPictureCameraSurface myPictureCameraSurface;
	private Button picturesBtn;
	private ImageView play_monile_icon;
	private TextView play_monile_opetator;
	private RelativeLayout power_layout;
	protected View privacyView;
	protected TextView qulityTV;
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
	private ImageView tfcard_btn1;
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
	private ImageView yun_btn;
	private ImageView yun_btn1;
	/**
	 * Layout mode read by the MHANDLER_UPDATE_54CAMELAYOUT case. The default 2 hides the pan,
	 * speak and listen buttons and the guide there.
	 */
	protected int is54CameraView = 2;
	protected int oldSelectIndex = 0;
	/**
	 * Starts at 0 so that the first video-size message, which runs while it is under 100, computes
	 * it from the laid-out views.
	 */
	protected int dialogMaginTop = 0;
	protected boolean isVrCameraView = false;
	protected boolean isFullSecreen = false;
	protected boolean isCameraFocusView = false;
	protected boolean isCameraEnlargeView = false;
	protected boolean isLiving = false;
	protected boolean isPictureCameraView = false;
	protected boolean cancelEcho = false;
	protected boolean isC64sView = false;
	protected boolean isPower = false;
	protected boolean isShowPrivacy = false;
	protected boolean isOpenLaser = false;
	protected boolean isSupper = false;
	protected boolean mPixelCurrent = false;
	protected boolean isMstar = false;
	/**
	 * Starts empty rather than null. The quality case still checks for null before upper-casing.
	 */
	private String oemid = "";
	/**
	 * -1 lies outside 0..100, so the power case draws nothing until a real level is stored.
	 */
	private int powerValue = -1;
	private int powerStatus = -1;
	protected int heightSpeakDialog = 0;
	protected boolean isPan = false;
	protected boolean pushVideoType = false;
	/**
	 * -1 matches none of the zoom levels 1..5, so no zoom icon is highlighted until a level is
	 * set.
	 */
	private int zoomMulCmd = -1;
	private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
	private boolean isHightSuper = false;
	/**
	 * Five icons, one per 20% band of powerValue: 0-20, 21-40, 41-60, 61-80 and 81-100. Keep both
	 * arrays at five entries.
	 */
	private int powerIconNo[] = { R.drawable.power1, R.drawable.power2,
			R.drawable.power3, R.drawable.power4, R.drawable.power5 };
	private int powerIcon[] = { R.drawable.power_in1, R.drawable.power_in2,
			R.drawable.power_in3, R.drawable.power_in4, R.drawable.power_in5 };
	private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
	/**
	 * Initial values for the signal case: signal "0" shows fg_icon0, and operator "1" selects the
	 * first operator string.
	 */
	private String signl = "0", operator = "1";
	/**
	 * Assigned in the constructor, not inline. The handler matches literal case values, so
	 * changing a number here also means changing its case label.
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

	/**
	 * The no-argument Handler binds to the Looper of the thread that runs this constructor. Build
	 * the view on the UI thread so every case runs where views may be touched.
	 */
	public CameraPlayView(Context context) {
		super(context);
		MHANDLER_MISS_LOADINGVIEW = 1;
		MHANDLER_UPDATE_CAMERANAME = 2;
		MHANDLER_UPDATE_CAMERASPEED = 3;
		MHANDLER_UPDATE_BABYVIEW = 4;
		MHANDLER_UPDATE_QULITY_TIP = 5;
		MHANDLER_UPDATE_ENVIROMENT_TIP = 7;
		MHANDLER_UPDATE_QUILITY_TV = 8;
		MHANDLER_UPDATE_CONTROL_SCOLLVIEW = 6;
		MHANDLER_UPDATE_VIDEOSIZE = 11;
		MHANDLER_UPDATE_PANDIALOG = 20;
		MHANDLER_UPDATE_PWDDIALOG = 21;
		MHANDLER_UPDATE_54CAMELAYOUT = 10;
		MHANDLER_UPDATE_TAKEPIC_ANIMA = 12;
		MHANDLER_UPDATE_CALLBACK_TO_OTHER = 13;
		MHANDLER_CREATE_PWDDIALOG = 14;
		MHANDLER_CLOSE_34CONTROL = 15;
		MHANDLER_CLOSE_34CONTROL_VIEW = 16;
		MHANDLER_UPDATE_OLCCAMERA_VIEW = 17;
		MHANDLER_ATUO_HIND_TIP = 18;
		MHANDLER_UPDATE_VIEW_STATUS = 19;
		MHANDLER_UPDATE_PRIVACY_VIEW_STATUS = 22;
		MHANDLER_UPDATE_POWER_VIEW_STATUS = 23;
		MHANDLER_UPDATE_PRIVACY_VIEW = 24;
		MHANDLER_UPDATE_HRON_VIEW = 25;
		MHANDLER_UPDATE_MIC_VIEW = 26;
		MHANDLER_UPDATE_TFCARD_VIEW = 27;
		MHANDLER_UPDATE_YUN_VIEW = 28;
		MHANDLER_UPDATE_SPEAK_BUTTON_IC = 29;
		MHANDLER_UPDATE_LIGHT_VIEW = 30;
		MHANDLER_UPDATE_LASER_BUTTON = 31;
		MHANDLER_UPDATE_LASER_INIT = 32;
		MHANDLER_UPDATE_SHARE_CAMERA = 33;
		MHANDLER_UPDATE_QUILITY = 34;
		MHANDLER_UPDATE_CIRCLE_PAN = 35;
		MHANDLER_UPDATE_HUMAN = 36;
		MHANDLER_UPDATE_LIGHT = 37;
		MHANDLER_UPDATE_SIREN = 38;
		MHANDLER_MISS_LOADINGVIEW_GONE = 39;
		MHANDLER_UPDATE_CAMERA_STATUS = 40;
		MHANDLER_UPDATE_VIEW_LISTEN_STATUS = 41;
		MHANDLER_UPDATE_SINGLE = 42;
		MHANDLER_UPDATE_RED = 43;
		MHANDLER_CURRENT_MUL = 44;
		MHANDLER_MSTAR_UPDATE = 45;
		// Case labels are literals because the MHANDLER_* fields are assigned here, not compile-time constants
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Only status 20 shows the status text. Other values leave the text as it was.
				case 40: // MHANDLER_UPDATE_CAMERA_STATUS
					int status = msg.arg1;
					if(status == 20){
						cameraStutaTV.setVisibility(View.VISIBLE);
						cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
					}
					break;
				// Shows exactly one of the three surfaces: plain video when not VR, the picture
				// surface for VR picture mode, and panorama for other VR. Visibility is switched
				// only when the target surface isn't already shown. The cruise selected state is
				// still reset on every message.
				case 1: // MHANDLER_MISS_LOADINGVIEW
					if (!isVrCameraView) {
						if (!videoSurfaceView.isShown()) {
							videoSurfaceView.setVisibility(View.VISIBLE);
							mPanoramaView.setVisibility(View.GONE);
							myPictureCameraSurface.setVisibility(View.GONE);
							cruiseBtn.setVisibility(View.GONE);
							picturesBtn.setVisibility(View.GONE);
						}
					} else {
						if (isPictureCameraView) {
							if (!myPictureCameraSurface.isShown()) {
								mPanoramaView.setVisibility(View.GONE);
								videoSurfaceView.setVisibility(View.GONE);
								myPictureCameraSurface.setVisibility(View.VISIBLE);
								// Cruise and pictures buttons appear only when the fullscreen
								// button is on screen.
								if(fullscreenBtn.isShown()){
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
								if(fullscreenBtn.isShown()){
									cruiseBtn.setVisibility(View.VISIBLE);
									picturesBtn.setVisibility(View.GONE);
								}
							}
							cruiseBtn.setSelected(true);
						}
					}
					// The loading overlay is torn down 200 ms later by
					// MHANDLER_MISS_LOADINGVIEW_GONE (39).
					mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
					break;
				case 2: // MHANDLER_UPDATE_CAMERANAME
					LogTools.print("titleTv 1:"+(String) msg.obj);
					titleTv.setText((String) msg.obj);
					titleTv.setVisibility(View.VISIBLE);
					break;
				case 3: // MHANDLER_UPDATE_CAMERASPEED
					// The rate is written, with a "KB/s" suffix, only while the speed label is on
					// screen. Updates that arrive while it is hidden are dropped.
					if (speedTv.isShown()) {
						speedTv.setText((String) msg.obj + "KB/s");
					}
					break;
				case 4: // MHANDLER_UPDATE_BABYVIEW
					environmentView.setBackgroundResource(R.color.black);
					environmentView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					break;
				// arg2 carries the wanted video height in pixels.
				case 11: // MHANDLER_UPDATE_VIDEOSIZE
					// Computed once. After the first run the value is normally above 100 and is
					// kept.
					if (dialogMaginTop < 100) {
						dialogMaginTop = videoView.getHeight() + topView.getBottom();
					}
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
					int height = msg.arg2;
					// Fallback when no height is given outside fullscreen. Plain video uses 16:9
					// of the screen width, for example 1080 * 360 / 640 = 607 with integer
					// division. VR uses half the screen height. In fullscreen a non-positive arg2
					// is applied as is, and -1 or -2 then act as MATCH_PARENT or WRAP_CONTENT.
					if (height <= 0 && !isFullSecreen) {
						if (!isVrCameraView) {
							height = AppUtils.getWidth(getContext()) * 360 / 640;
						} else {
							height = screenHeight / 2; 
						}
					}
					params.height = height;
					mVideoHeight = height;

					videoView.setLayoutParams(params);
					// Clears the placeholder drawable set by MHANDLER_UPDATE_OLCCAMERA_VIEW (17).
					// The scroll reset is queued and runs after this layout change.
					videoSurfaceView.setBackgroundDrawable(null);
					mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
					break;
				case 6: // MHANDLER_UPDATE_CONTROL_SCOLLVIEW
					mControlScrollLayout.smoothScrollTo(0, 0);
					break;
				case 5: // MHANDLER_UPDATE_QULITY_TIP
					// The controls checked depend on orientation: the speed label in portrait, and
					// the land back button in fullscreen.
					boolean controlsShown = !isFullSecreen ? speedTv.isShown()
							: landView.findViewById(R.id.back_btn_land).isShown();
					// This case only ever hides the tip. Below a 1080 height, or with controls
					// hidden, it becomes INVISIBLE and keeps its space.
					if (mVideoQulityHeight < 1080 || !controlsShown) {
						qulityTV.setVisibility(View.INVISIBLE);
					}
					break;
				case 7: // MHANDLER_UPDATE_ENVIROMENT_TIP
					// Keys 1 to 4 are expected. Key 3 must be a numeric string because it is also
					// parsed for setBabyIcon. A missing or non-numeric key 3 throws
					// NumberFormatException.
					HashMap<Integer, Object> sensorHashMap = (HashMap<Integer, Object>) msg.obj;
					temperatureTv.setText(sensorHashMap.get(1) + "°C");
					humidityTv.setText((String) sensorHashMap.get(2));
					electriTv.setText((String) sensorHashMap.get(3));
					setBabyIcon(Integer.valueOf((String) sensorHashMap.get(3)), (Integer) sensorHashMap.get(4));
					break;
				case 8: // MHANDLER_UPDATE_QUILITY_TV
					// arg1 100 selects super, 1 selects qvga, 4 selects lvga, and any other value
					// selects vga.
					int videoQuality = msg.arg1;
					// The oemid comparison ignores case. Either of these conditions hides the qvga
					// entries when super is supported.
					if(oemid!= null && oemid.toUpperCase().equals("ACEL") && isSupper){
						tv_qvga.setVisibility(View.GONE);
						tv_qvga2.setVisibility(View.GONE);
					}
					if(DualConfig.isKR() && isMstar && isSupper){
						tv_qvga.setVisibility(View.GONE);
						tv_qvga2.setVisibility(View.GONE);
					}
					Log.e("xxx", "---isSupper:"+isSupper);
					// Two parallel rows (tv_* and tv_*2, selectQTV and selectQTV3) are kept in the
					// same state. qvgaSwitch records the choice, so any new quality must update
					// both rows and qvgaSwitch.
					if(isSupper){
						tv_qvga_super.setVisibility(View.VISIBLE);
						tv_qvga_super2.setVisibility(View.VISIBLE);
						if(videoQuality == 100){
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
					
						}else if(videoQuality == 1){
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
							// With isHightSuper the qvga entry and the labels show the super text
							// instead.
							if(isHightSuper){
								selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
								tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
							}
							qvgaSwitch = QVGA_SWITCH.qvga;
							
						}else if(videoQuality == 4){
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
						}else
						{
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
					}else {
						Log.e("xxx", "-----isHightSuper:"+isHightSuper+",index:"+videoQuality);
						tv_qvga_super.setVisibility(View.GONE);
						tv_qvga_super2.setVisibility(View.GONE);
						// selectQTV set here is overwritten by every branch below. Only the
						// quality-1 branch sets the super label again.
						if(isHightSuper){
							tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
							tv_qvga.setText(getResources().getString(com.common.R.string.qvga_super));
							selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
						}
						if(videoQuality == 1){
							tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
							tv_vga.setTextColor(getResources().getColor(R.color.white));
							tv_lvga.setTextColor(getResources().getColor(R.color.white));
							selectQTV.setText(getResources().getString(com.common.R.string.qvga));
							
							tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
							tv_vga2.setTextColor(getResources().getColor(R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(R.color.white));
							selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
							qvgaSwitch = QVGA_SWITCH.qvga;
							if(isHightSuper){
								selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
								tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
							}
						}else if(videoQuality == 4){
							tv_qvga.setTextColor(getResources().getColor(R.color.white));
							tv_vga.setTextColor(getResources().getColor(R.color.white));
							tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
							selectQTV.setText(getResources().getString(com.common.R.string.lvga));
			
							tv_qvga2.setTextColor(getResources().getColor(R.color.white));
							tv_vga2.setTextColor(getResources().getColor(R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
							selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
							qvgaSwitch = QVGA_SWITCH.lvga;
						}else
						{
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
					LogTools.debug("play", "Livestream：mHandler MHANDLER_UPDATE_QUILITY_TV -------video"
						 +"---------isSupper="+isSupper
						 + ", mPixelCurrent="+mPixelCurrent
						 + ", qvgaSwitch="+qvgaSwitch);
					break;
				case 25: // MHANDLER_UPDATE_HRON_VIEW
					takeSpeakBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					takeSpeakBtnView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					break;
				case 26: // MHANDLER_UPDATE_MIC_VIEW
					takeListenBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					// In mode 4, once both listen and speak are gone, the view falls back to mode
					// 2 and hides the guide.
					if(is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE && takeSpeakBtn.getVisibility() == View.GONE){
						is54CameraView = 2;
						guideView.setVisibility(View.GONE);
					}
					break;
				case 27: // MHANDLER_UPDATE_TFCARD_VIEW
					// tfcard_btn always follows the flag. The second button does so only when
					// pushVideoType is false.
					findViewById(R.id.tfcard_btn).setVisibility(
							((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					if (!pushVideoType) {
						tfcard_btn1.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					}
					break;
				case 28: // MHANDLER_UPDATE_YUN_VIEW
					if (!pushVideoType) {
						yun_btn1.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					}
					if (findViewById(R.id.tfcard_btn).getVisibility() != View.GONE|| findViewById(R.id.yun_btn).getVisibility() != View.GONE) {
					}
					break;
				case 29: // MHANDLER_UPDATE_SPEAK_BUTTON_IC
					// The speak icon depends on cancelEcho: cameraplay_speak when true, type2
					// otherwise.
					Drawable drawable = cancelEcho ? getResources().getDrawable(
							R.drawable.cameraplay_speak) : getResources()
							.getDrawable(R.drawable.cameraplay_speak_type2);
					((Button) findViewById(R.id.take_speak_btn))
							.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
									null, null);
					break;
				case 30: // MHANDLER_UPDATE_LIGHT_VIEW
					// This case can only hide the light button. Showing it is done by
					// MHANDLER_UPDATE_LIGHT (37).
					if(takeLightBtn.getVisibility() == View.VISIBLE && (Boolean)msg.obj == false){
						takeLightBtn.setVisibility(View.GONE);
					}
					break;
				case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
					Log.e("xxx", "handle---39");
					// The guard makes this setup run once per loading display. A repeated 39 finds
					// the overlay already GONE and does nothing.
					if (loadingView.isShown()) {
						loadingAnimation.stop();
						loadingView.setVisibility(View.GONE);
						cameraStutaTV.setVisibility(View.GONE);
						isLiving = true;
						// Records the quality index that was active when the stream went live.
						oldSelectIndex = selectIndex;
						// Queued, so listen status (19) is restored only after this setup
						// finishes.
						mHandler.sendEmptyMessage(19);
						initGuideView();
						// isLoaded is set before panViewCtl, initLaser and initRoute run.
						isLoaded = true;
						panViewCtl();
						initLaser();
						initRoute();
					}
					break;
				case 37: // MHANDLER_UPDATE_LIGHT
					takeLightBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE
							: View.GONE);
					break;
				case 43: // MHANDLER_UPDATE_RED
					takeRedBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE
							: View.GONE);
					break;
				case 38: // MHANDLER_UPDATE_SIREN
					takeSirenBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE
							: View.GONE);
					break;
				case 31: // MHANDLER_UPDATE_LASER_BUTTON
					initLaser();
					// The laser state is pushed to the pan view only while that view is shown.
					if (mTakePanView.isShown())
						mTakePanView.setOpenLaser(isOpenLaser);
					break;
				case 32: // MHANDLER_UPDATE_LASER_INIT
					panViewCtl();
					initLaser();
					initRoute();

					break;
				case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
					isShowPrivacy = (Boolean) msg.obj;
					privacyView.setVisibility((isShowPrivacy) ? View.VISIBLE
							: View.GONE);
					// Forces an opaque black backdrop every time, whatever the layout set.
					privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
					break;
				case 33: // MHANDLER_UPDATE_SHARE_CAMERA
					camera_share.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					break;
				case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
					// Nothing changes unless power display is on and the level is within 0..100.
					// Out-of-range values leave the previous state on screen.
					if (isPower) {
						if (powerValue >= 0 && powerValue <= 100) {
							power_layout.setVisibility(View.VISIBLE);
							// powerStatus 1 uses the powerIcon set and shows camera_power_in. Any
							// other status uses powerIconNo. For example, 55 falls in the 41-60
							// band and uses index 2.
							if (powerStatus == 1) {
								camera_power_in.setVisibility(View.VISIBLE);
								if (powerValue >= 0 && powerValue <= 20) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[0]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 21 && powerValue <= 40) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[1]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 41 && powerValue <= 60) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[2]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 61 && powerValue <= 80) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[3]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 81 && powerValue <= 100) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[4]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								}
								camera_power.setText(" " + powerValue + "%");
							} else {
								camera_power_in.setVisibility(View.GONE);
								if (powerValue >= 0 && powerValue <= 20) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[0]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 21 && powerValue <= 40) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[1]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 41 && powerValue <= 60) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[2]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 61 && powerValue <= 80) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[3]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 81 && powerValue <= 100) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[4]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								}
								camera_power.setText(" " + powerValue + "%");
							}
						}
					}
					break;
				case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
					// Only non-C64s views hide the privacy overlay here.
					if (!isC64sView) {
						privacyView.setVisibility(View.GONE);
					}
					break;
				case 35: // MHANDLER_UPDATE_CIRCLE_PAN
					panViewCtl();
					break;
				case 36: // MHANDLER_UPDATE_HUMAN
					if (speedTv.isShown()) {
						showHuman(true);
					}
					break;
				case 10: // MHANDLER_UPDATE_54CAMELAYOUT
					// Light and siren are hidden first, so only modes 1, 6 and 7 show them again.
					// Any mode not listed, 4 included, shows speak and listen without pan.
					takeLightBtn.setVisibility(View.GONE);
					takeSirenBtn.setVisibility(View.GONE);
					if (is54CameraView == 2) {
						takePanBnt.setVisibility(View.GONE);
						isPan =false;
						// Every branch sets isPan before calling panViewCtl, which runs right
						// after with the new value.
						panViewCtl();
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.GONE);
						guideView.setVisibility(View.GONE);
					}
					else if(is54CameraView == 5) {
						// In mode 5, pan is offered only when the view is not VR.
						if(isVrCameraView) {
							takePanBnt.setVisibility(View.GONE);
							isPan =false;
							panViewCtl();						
						} else {
							takePanBnt.setVisibility(View.VISIBLE);
							isPan =true;
							panViewCtl();						
						}
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
					}
					else if(is54CameraView == 6) {
						takePanBnt.setVisibility(View.GONE);
						isPan =false;
						panViewCtl();					
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takeSirenBtn .setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
					}
					else if(is54CameraView == 7) {
						takePanBnt.setVisibility(View.GONE);
						isPan =false;
						panViewCtl();					
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
						takeSirenBtn .setVisibility(View.VISIBLE);
					}
					else if(is54CameraView == 3) {
						takePanBnt.setVisibility(View.VISIBLE);
						isPan =true;
						panViewCtl();
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.GONE);
					}
					else if(is54CameraView == 1) {
						takePanBnt.setVisibility(View.VISIBLE);
						isPan =true;
						panViewCtl();
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takeSirenBtn.setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
					}
					else {
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takePanBnt.setVisibility(View.GONE);
						isPan =false;
						panViewCtl();
					}
					break;
				case 12: // MHANDLER_UPDATE_TAKEPIC_ANIMA
					takePicAnimation.setVisibility(View.VISIBLE);
					// Created once and reused. It fades from 0 to 0.5 alpha over 500 ms with no
					// repeat. The listener receives the flash view.
					if(flashAnimation == null){
						flashAnimation = new AlphaAnimation(0.0f, 0.5f);
						flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
						flashAnimation.setDuration(500);
						flashAnimation.setRepeatCount(0);
					}

					takePicAnimation.startAnimation(flashAnimation);
					break;
				case 17: // MHANDLER_UPDATE_OLCCAMERA_VIEW
					// Placeholder image that MHANDLER_UPDATE_VIDEOSIZE (11) clears when the real
					// size arrives.
					videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
					break;
				case 20: // MHANDLER_UPDATE_PANDIALOG

					// Only a dialog or view that is showing is refreshed. The preset view is
					// updated for did either way.
					if (mTakePanDialog != null&&mTakePanDialog.isShowing()) {
						mTakePanDialog.notifyDataSetChanged();
					}
					if (mTakePanView != null&&mTakePanView.isShown()) {
						mTakePanView.notifyDataSetChanged();
					}

					updatePresetView(did);
					break;
				case 21: // MHANDLER_UPDATE_PWDDIALOG
					showWrongPwdDialog((Boolean) msg.obj);
					break;
				case 18: // MHANDLER_ATUO_HIND_TIP
					showVideoViewTips(false);
					break;
				case 19: // MHANDLER_UPDATE_VIEW_STATUS
					// Restarts the listen animation and the listen callback only if listen is
					// shown and selected. A background that isn't an AnimationDrawable skips the
					// animation, but takeListen(true) still runs.
					if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
						listenIcon.setVisibility(View.VISIBLE);
						try {
							AnimationDrawable listenAnimation = (AnimationDrawable) listenIcon.getBackground();
							listenAnimation.start();

						} catch (Exception e) {
						}
						mViewCallBack.takeListen(true);
					}
					break;
				case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
					// Same steps as MHANDLER_UPDATE_VIEW_STATUS (19). Keep both cases in step.
					if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
						listenIcon.setVisibility(View.VISIBLE);
						try {
							AnimationDrawable listenAnimation = (AnimationDrawable) listenIcon.getBackground();
							listenAnimation.start();
						} catch (Exception e) {
						}
						mViewCallBack.takeListen(true);
					}
					break;
					case 42: // MHANDLER_UPDATE_SINGLE
						// Skipped entirely when the signal views are absent from this layout.
						if(play_monile_icon != null && play_monile_opetator != null){
							if(rl_operator != null){
								rl_operator.setVisibility(View.VISIBLE);
							}
							// Signal values "0" to "5" pick fg_icon0 to fg_icon5. Any other value
							// falls back to fg_icon0.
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
							// Operator codes 1, 2, 3 and 99 each pick a string. Any other code
							// leaves the previous text in place.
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
					case 14: // MHANDLER_CREATE_PWDDIALOG
						
						// The control strip is widened to this view's width before the dialog is
						// created.
						findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
						createPedDialog();
						
						break;
					case 15: // MHANDLER_CLOSE_34CONTROL
						// Passes arg1 and arg2 through unchanged to the callback.
						mViewCallBack.controlC34(msg.arg1, msg.arg2);
						break;
					case 44: // MHANDLER_CURRENT_MUL
						LogTools.debug("play", "multiple：MHANDLER_CURRENT_MUL zoomMulCmd="+zoomMulCmd);
						// Levels 1 to 5 also light the matching land zoom icon. Icons for other
						// levels are left as they are.
						setMulCircleValue(zoomMulCmd);
						if (zoomMulCmd == 5) {
							((ImageView)landView.findViewById(R.id.zoom5_icon)).setImageResource(R.drawable.zoom_5x_down);
						} else if (zoomMulCmd == 4) {
							((ImageView)landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
						} else if (zoomMulCmd == 3) {
							((ImageView)landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
						} else if (zoomMulCmd == 2) {
							((ImageView)landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
						} else if (zoomMulCmd == 1) {
							((ImageView)landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
						}
						break;
					case 16: // MHANDLER_CLOSE_34CONTROL_VIEW
						Log.e("xxx", "------MHANDLER_CLOSE_34CONTROL_VIEW----16---");
						LogTools.debug("play", "multiple：MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView="+isCameraFocusView
								+ ", isCameraEnlargeView="+isCameraEnlargeView
								+ ", choiceMultiple="+choiceMultiple);
						// With no multiple chosen, the old-style controls appear according to the
						// focus and enlarge flags, and the new-style controls are hidden.
						if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.no) {
							if (mul_circle_p_shu_ma != null) {
								mul_circle_p_shu_ma.setVisibility(View.GONE);
							}
							if (mul_circle_p_shu_ma_right != null) {
								mul_circle_p_shu_ma_right.setVisibility(View.VISIBLE);
							}
							if (img_left_icon != null) {
								img_left_icon.setVisibility(View.GONE);
							}
							if (img_right_icon != null) {
								img_right_icon.setVisibility(View.VISIBLE);
								img_right_icon.setImageResource(R.drawable.shuma);
							}
							if (mul_circle_p_shu_ma_land != null) {
								mul_circle_p_shu_ma_land.setVisibility(View.GONE);
							}
							if (multipleContorller2_land_right != null) {
								multipleContorller2_land_right.setVisibility(View.VISIBLE);
							}
							if (img_left_icon_land != null) {
								img_left_icon_land.setVisibility(View.GONE);
							}
							if (img_right_icon_land != null) {
								img_right_icon_land.setVisibility(View.VISIBLE);
								img_right_icon_land.setImageResource(R.drawable.shuma_land);
							}
							mul_circle_layout_p.setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
							showPositionMulCircle(false, false);
							if(isCameraFocusView){
								landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
							}else
							{
								landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							}
							landView.findViewById(R.id.focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
							if(isCameraEnlargeView){
								landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
							}else{
								landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
							}
							landView.findViewById(R.id.zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
						} else {
							landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
							// mMulCircle_p is used without a null check on these paths, so it must
							// exist whenever choiceMultiple is not no. Its land counterpart may be
							// null.
							if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
								showPositionMulCircle(false, false);
								
								mMulCircle_p.setMultiple(4);
								if (mMulCircle_p_land != null) {
									mMulCircle_p_land.setMultiple(4);
								}
							} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
								mMulCircle_p.setMultiple(5);
								if (mMulCircle_p_land != null) {
									mMulCircle_p_land.setMultiple(5);
								}
								showPositionMulCircle(false, false);
							} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
								if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul) {
									mMulCircle_p.setMultiple(10);
									if (mMulCircle_p_land != null) {
										mMulCircle_p_land.setMultiple(10);
									}
								} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul) {
									mMulCircle_p.setMultiple(18);
									if (mMulCircle_p_land != null) {
										mMulCircle_p_land.setMultiple(18);
									}
								} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
									mMulCircle_p.setMultiple(30);
									if (mMulCircle_p_land != null) {
										mMulCircle_p_land.setMultiple(30);
									}
								}
								landView.findViewById(R.id.focus_icon).setVisibility(View.GONE);
								landView.findViewById(R.id.no_focus_icon).setVisibility(View.GONE);
								landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
								
								setMulCircleParam();
								showPositionMulCircle(true, true);
								if (mMulCircle_p_land != null) {
									mMulCircle_p_land.setVisibility(View.GONE);
								}
								if (img_right_icon_land != null) {
									img_right_icon_land.setVisibility(View.GONE);
								}
							}
							mMulCircle_p.setVisibility(View.VISIBLE);
							if (img_right_icon != null) {
								img_right_icon.setVisibility(View.VISIBLE);
							}
						}
						break;
					case 45: // MHANDLER_MSTAR_UPDATE
						// Shows the switch dialog with 5 only if it exists and isn't already
						// showing, so repeated messages don't open it twice.
						if (mSwitchDialog != null && !mSwitchDialog.isShowing()) {
							mSwitchDialog.showDialog(5);
						}
					break;
					default:
						break;
				}
			}
		};
		// Per-instance state is reset here. It runs after the handler exists, so messages sent
		// from now on are delivered.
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
        LocaleUtils.initLan(context);
		DisplayMetrics dm = getResources().getDisplayMetrics();  
        float density = dm.density;
        int phoneWidth = dm.widthPixels;
        // Full display height in pixels, from the display metrics.
        heightSpeakDialog = dm.heightPixels;  
        // screenHeight is the value used by the VR fallback in the video-size case.
        screenHeight = AppUtils.getHeight(getContext());
        screenWidth = AppUtils.getWidth(getContext());
        
	}
}
