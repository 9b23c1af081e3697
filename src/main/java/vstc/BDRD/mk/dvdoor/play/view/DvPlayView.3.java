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
import android.widget.TextView;
import com.common.util.LocaleUtils;
import java.util.HashMap;
import java.util.Timer;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.utils.LogTools;

/**
 * Playback screen for one camera. Background code posts messages to mHandler, and each UI update
 * runs in handleMessage. The message codes are blank finals assigned in the constructor.
 */
public class DvPlayView extends AbsBaseView implements IDvPlayView , View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {
	protected IDvPlayActivity mActivity;
	protected View landView;
	protected View videoView;
	protected View video_father;
	protected View topView;
	protected View loadingView;
	protected AnimationDrawable loadingAnimation;
	protected View takePicAnimation;
	protected TextView titleTv;
	protected TextView speedTv;
	protected TextView qulityTV;
	protected TextView cameraStutaTV;
	protected TextView camera_power;
	protected View environmentView;
	protected View privacyView;
	protected Button takeSpeakBtn;
	protected View takeSpeakBtnView;
	protected Button takeListenBtn;
	protected Button takeSirenBtn;
	protected Button takeLightBtn;
	protected Button takeRedBtn;
	protected TextView electriTv;
	protected TextView temperatureTv;
	protected TextView humidityTv;

	protected Button takePanBnt;
	protected ScrollView mControlScrollLayout;
	protected int is54CameraView = 2;
	protected int oldSelectIndex = 0;
	protected int selectIndex;
	protected int dialogMaginTop = 0;
	protected boolean isFullSecreen = true;
	protected boolean isCameraFocusView = false;
	protected boolean isCameraZoomMul = false;
	protected boolean isCameraEnlargeView = false;
	protected boolean isLiving = false;
	protected boolean isC64sView = false;
	protected boolean isPower = false;
	protected boolean isPan = false;
	protected View guideView;
	protected View listenIcon;
	protected boolean isShowPrivacy = false;
	protected boolean isSupper = false;
	boolean isLoaded = false;
	private Animation flashAnimation;
	private TextView tv_qvga_super;
	private TextView tv_qvga;
	private TextView tv_vga;
	private TextView tv_lvga;
	protected TextView tv_qvga_super2;
	protected TextView tv_qvga2;
	protected TextView tv_vga2;
	protected TextView tv_lvga2;
	protected TextView selectQTV;
	protected TextView selectQTV3;
	protected TextView selectQTv0;
	protected TextView selectQTv1;
	protected TextView selectQTv2;
	protected TextView selectQTv3;
	protected boolean cancelEcho = false;
	private ImageView camera_share;
	private ImageView yun_btn;
	private Button cruiseBtn;
	private Button picturesBtn;
	private String did;
	private String oemid = "";
	private int powerValue = -1;
	private int powerStatus = -1;
	private int zoomMulCmd = -1;
	private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;
	private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
	/**
	 * Battery icons used when not charging. There is one entry per 20 percent band, indexed 0..4
	 * by the bands in the power status case.
	 */
	private int[] powerIconNo = {R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4,
			R.drawable.power5};
	/**
	 * Battery icons used while charging. They use the same five bands and indexes as powerIconNo.
	 */
	private int[] powerIcon = {R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
			R.drawable.power_in5};
	private MyCameraPlayVideoSurface videoSurfaceView;
	private MyPanoramaCameraVideoSurface mPanoramaView;
	private MyPictureCameraSurface myPictureCameraSurface;
	private ImageView play_monile_icon;
	private TextView play_monile_opetator;
	private RelativeLayout power_layout;

	/**
	 * Every blank final MHANDLER_* field must be assigned exactly once in this constructor, before
	 * any use. Otherwise the class does not compile.
	 */
	public DvPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The switch in handleMessage matches on literal numbers, not on these fields. Changing a
		// value here without also changing its case label silently stops that update from running.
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
		MHANDLER_UPDATE_HUMAN = 36;
		MHANDLER_UPDATE_LIGHT = 37;
		MHANDLER_UPDATE_SIREN = 38;
		MHANDLER_MISS_LOADINGVIEW_GONE = 39;
		MHANDLER_UPDATE_CAMERA_STATUS = 40;
		MHANDLER_UPDATE_VIEW_LISTEN_STATUS = 41;
		MHANDLER_UPDATE_SINGLE = 42;
		MHANDLER_UPDATE_RED = 43;
		// The no-argument Handler binds to the looper of the thread running this constructor.
		// Because a view is built on the UI thread, every case below may touch views directly.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {

					case 43: {// MHANDLER_UPDATE_RED
						// msg.obj must be a non-null Boolean. A null value throws when it is
						// unboxed.
						takeRedBtn.setVisibility((boolean)msg.obj?View.VISIBLE:View.GONE);
					}
					break;
					// The icon and operator are read from the signl and operator fields, not from
					// msg.obj, so those fields must be set before this message is posted.
					case 42: {// MHANDLER_UPDATE_SINGLE
						if (play_monile_icon != null && play_monile_opetator != null) {
							if (rl_operator != null) {
								rl_operator.setVisibility(View.VISIBLE);
							}
							String single = signl;
							// Any level outside "0".."5" falls back to fg_icon0, the same icon as
							// level "0".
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
							// An unrecognised operator code leaves the previous text on screen.
							// Codes "1", "2", "3" and "99" are the only ones that change it.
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
					// This forces the plain video surface to be the one shown. It then hides the
					// loading view 200 ms later through MHANDLER_MISS_LOADINGVIEW_GONE instead of
					// hiding it here.
					case 1: {// MHANDLER_MISS_LOADINGVIEW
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
							// This is only refreshed while the label is visible, so hidden updates
							// are dropped. Example: obj "128" gives "128KB/s".
							speedTv.setText(((String) (msg.obj)) + "KB/s");
						}
						break;
					}
					case 8: {// MHANDLER_UPDATE_QUILITY_TV
						// Quality codes: 100 is super, 1 is qvga, 4 is lvga, and anything else is
						// drawn as vga. The same choice is mirrored onto the three sets of labels
						// and stored in qvgaSwitch.
						int vaule = msg.arg1;
						if (oemid != null && oemid.toUpperCase().equals("ACEL")) {// ACEL hides the qvga option
							if (isSupper) {
								tv_qvga.setVisibility(View.GONE);
								tv_qvga2.setVisibility(View.GONE);
								selectQTv2.setVisibility(View.GONE);
							}
						}

						// The super option is offered only when isSupper is set.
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
							// Without super support, the super labels are hidden, and a code of
							// 100 falls through to the vga branch.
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
						environmentView.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					}
					case 36:// MHANDLER_UPDATE_HUMAN
						if (speedTv.isShown()) {
							showHuman(true);
						}
						break;
					case 5: {// MHANDLER_UPDATE_QULITY_TIP
						boolean scrrenState;
						if (isFullSecreen == false) {
							scrrenState = speedTv.isShown();
						} else {
							// In full screen, the tip follows the visibility of the landscape back
							// button. Otherwise it follows the speed label.
							scrrenState = landView.findViewById(R.id.back_btn_land).isShown();
						}
						// The tip appears only for heights of 1080 and above. Lower heights set it
						// to INVISIBLE, which keeps its layout space.
						if (mVideoQulityHeight >= 1080 && scrrenState) {
							qulityTV.setVisibility(View.VISIBLE);
						} else {
							qulityTV.setVisibility(View.INVISIBLE);
						}
						if (mVideoQulityHeight >= 1080) {
							// Example: mVideoQulity 1920 and mVideoQulityHeight 1080 give
							// "1920x1080P".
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
						// Example: a temperature value of 25 gives "25°C".
						temperatureTv.setText(data.get(1) + "°C");
						humidityTv.setText((String) (data.get(2)));
						electriTv.setText((String) data.get(3));
						// Value 3 must be a numeric String, or Integer.valueOf throws
						// NumberFormatException. Value 4 must be an Integer, or the cast fails.
						setBabyIcon(Integer.valueOf((String) data.get(3)),
								(Integer) (data.get(4)));
						break;
					}
					case 10: {// MHANDLER_UPDATE_54CAMELAYOUT
						// Light and siren start hidden. Only layouts 6, 7 and 1 show them again,
						// so every other layout ends with both hidden.
						takeLightBtn.setVisibility(View.GONE);
						takeSirenBtn.setVisibility(View.GONE);
						// is54CameraView selects the control layout. isPan is kept equal to
						// whether takePanBnt is shown in each branch.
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
						// The dialog offset is measured only while it is still below 100. Once it
						// has a real value, later size changes keep it.
						if (dialogMaginTop < 100) {
							dialogMaginTop = videoView.getHeight() + topView.getBottom();
						}
						// arg1 is the new width and arg2 the new height. videoView only takes the
						// height, and its parent must be a LinearLayout or the cast fails.
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoView.getLayoutParams();
						lp.height = msg.arg2;
						videoView.setLayoutParams(lp);
						ViewGroup.LayoutParams lp2 = video_father.getLayoutParams();
						lp2.width = msg.arg1;
						lp2.height = msg.arg2;
						video_father.setLayoutParams(lp2);
						videoSurfaceView.setBackgroundDrawable(null);
						// After a resize, the control list is scrolled back to the top.
						mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
						break;
					}
					case 22: {// MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
						// msg.obj must be a non-null Boolean. The black background is applied
						// whether the view is shown or hidden.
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
						notifyPanDialog();
						notifyPanView();
						updatePresetView(did);
						break;
					}
					case 12: {// MHANDLER_UPDATE_TAKEPIC_ANIMA
						takePicAnimation.setVisibility(View.VISIBLE);
						// The flash animation is built once and reused. It fades from 0 to 0.5
						// alpha over 500 ms with no repeat.
						if (flashAnimation == null) {
							flashAnimation = new AlphaAnimation(0.0f, 0.5f);
							flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
							flashAnimation.setDuration(500);
							flashAnimation.setRepeatCount(0);
						}
						takePicAnimation.startAnimation(flashAnimation);
						break;
					}

					// Both scroll rows are stretched to at least this view's width before the
					// dialog is created.
					case 14: {// MHANDLER_CREATE_PWDDIALOG
						((View) findViewById(R.id.control_hscrollview)).setMinimumWidth(getWidth());
						if (landView != null) {
							((View) landView.findViewById(R.id.ll_hscrollview)).setMinimumWidth(getWidth());
						}
						// landView may be null here. The portrait scroll row is looked up without
						// that check.
						createPedDialog();
						break;
					}
					case 15: {// MHANDLER_CLOSE_34CONTROL
						mActivity.controlC34(msg.arg1, msg.arg2);
						break;
					}

					case 16: {// MHANDLER_CLOSE_34CONTROL_VIEW
						// The control bar is shown when any of focus, enlarge or zoom multiple is
						// enabled.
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

							// zoomMulCmd 21..24 map to 1x..4x. Any other value leaves zoomMultiple
							// and the icons unchanged.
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
						// msg.obj may be null. That clears the background.
						videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
						break;
					case 19: {// MHANDLER_UPDATE_VIEW_STATUS

						// Listening resumes only when the listen button is both visible and
						// selected. Otherwise this message does nothing.
						if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
							listenIcon.setVisibility(View.VISIBLE);
							// If the background is not an AnimationDrawable, the exception is
							// swallowed so that takeListen(true) still runs.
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

						// This case repeats the view status case, so both codes restart listening
						// the same way.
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
						// Both codes hide the tips for the current screen mode.
						showVideoViewTips(isFullSecreen, false);
						
					}
						break;
					case 39: {// MHANDLER_MISS_LOADINGVIEW_GONE
						// The check on loadingView makes this run only once per loading cycle.
						// Repeated or late messages do nothing once the view is gone.
						if (loadingView.isShown()) {
							loadingAnimation.stop();
							loadingView.setVisibility(View.GONE);
							setIsLoading(false);
							cameraStutaTV.setVisibility(View.GONE);
							isLiving = true;
							// The current selection is recorded as the one in effect once video is
							// live.
							oldSelectIndex = selectIndex;
							// Listening is restored as soon as loading ends, using the button's
							// selected state.
							mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
							initGuideView();
							isLoaded = true;
						}
					}
						break;
					case 40: {// MHANDLER_UPDATE_CAMERA_STATUS
						// Only status 20 shows the text. Other values never hide it again.
						if (msg.arg1 == 20) {
							cameraStutaTV.setVisibility(View.VISIBLE);
							cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
						}
						break;
					}
					case 25: {// MHANDLER_UPDATE_HRON_VIEW
						takeSpeakBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						takeSpeakBtnView.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					}
					case 26: {// MHANDLER_UPDATE_MIC_VIEW
						takeListenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						// When layout 4 has neither listen nor speak left, it drops to layout 2
						// and the guide is hidden.
						if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE
								&& takeSpeakBtn.getVisibility() == View.GONE) {
							is54CameraView = 2;
							guideView.setVisibility(View.GONE);

						}

						break;
					}
					case 33: {// MHANDLER_UPDATE_SHARE_CAMERA
						camera_share.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					}
					case 30:// MHANDLER_UPDATE_LIGHT_VIEW
						// This can only hide the light button, never show it. Use
						// MHANDLER_UPDATE_LIGHT to show it.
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
						// This only hides the privacy view, and does nothing when isC64sView is
						// set.
						if (!isC64sView) {

							privacyView.setVisibility(View.GONE);

						}

						break;
					case 27:// MHANDLER_UPDATE_TFCARD_VIEW
						findViewById(R.id.tfcard_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 28:// MHANDLER_UPDATE_YUN_VIEW
						findViewById(R.id.yun_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 29: {// MHANDLER_UPDATE_SPEAK_BUTTON_IC
						// cancelEcho picks between the two speak icons.
						Drawable requestBitmaprequestBitmap = cancelEcho ? getResources().getDrawable(
								R.drawable.cameraplay_speak) : getResources().getDrawable(
								R.drawable.cameraplay_speak_type2);
						((Button) findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null,
								requestBitmaprequestBitmap, null, null);
						break;
					}
					case 23: {// MHANDLER_UPDATE_POWER_VIEW_STATUS

						// Nothing changes unless power is supported and powerValue is 0..100. The
						// initial value of -1 leaves the layout as it was.
						if (isPower && powerValue >= 0 && powerValue <= 100) {
							power_layout.setVisibility(View.VISIBLE);
							// powerStatus 1 means charging. Any other value, including the initial
							// -1, uses the not-charging icons.
							if (powerStatus == 1) { // the battery charging
								camera_power_in.setVisibility(View.VISIBLE);
								// 20 percent bands map to icon index 0..4. Example: 55 falls in
								// 41..60, so index 2.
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
								// Example: 55 gives " 55%". The leading space separates the text
								// from the icon.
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
	 * These blank finals are assigned only in the constructor and must match the literal case
	 * labels in handleMessage.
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

	private final int MHANDLER_UPDATE_RED;

	protected int mVideoQulity;
	protected int mVideoQulityHeight;

	private ImageView camera_power_in;
	private RelativeLayout rl_operator;
	/**
	 * This is the default signal level until it is set. "0" shows fg_icon0.
	 */
	private String signl = "0";
	/**
	 * This is the default operator code until it is set. "1" is the first named operator.
	 */
	private String operator = "1";

}
