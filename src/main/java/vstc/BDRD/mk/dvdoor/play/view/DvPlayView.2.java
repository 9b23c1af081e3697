package vstc.BDRD.mk.dvdoor.play.view;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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

import com.common.util.AppUtils;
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

public class DvPlayView extends AbsBaseView implements IDvPlayView,
		View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {

	/**
	 * Layout mode read by the handler's layout case; the default 2 hides pan, speak, listen,
	 * light, siren and the guide view.
	 */
	protected int is54CameraView = 2;

	protected int mVideoQulity;

	protected int mVideoQulityHeight;

	protected int selectIndex;

	/**
	 * Copied from selectIndex only when the loading view is dismissed.
	 */
	protected int oldSelectIndex = 0;

	/**
	 * Stays 0 until the first video-size message. It is recomputed while it is below 100, so a
	 * value of 100 or more is kept.
	 */
	protected int dialogMaginTop = 0;
	/**
	 * Chooses which control is checked before the quality label is shown: the landscape back
	 * button when true, the speed text when false.
	 */
	protected boolean isFullSecreen = true;

	protected boolean isCameraFocusView = false;

	protected boolean isCameraZoomMul = false;
	protected boolean isCameraEnlargeView = false;

	protected boolean isLiving = false;

	protected boolean cancelEcho = false;

    protected boolean isC64sView = false;

	protected boolean isPower = false;	//电量
	protected boolean isShowPrivacy = false;	//隐私状态-c64s
	protected boolean isSupper = false;	//超清分辨率

	/**
	 * Compared case-insensitively against "ACEL". An empty value matches nothing, so the
	 * high-definition entries stay visible.
	 */
	private String oemid = "" ;	// oemid

	/**
	 * -1 means no reading. The power case acts only on values from 0 to 100, so the layout is left
	 * untouched until a valid value arrives.
	 */
	private int powerValue = -1;
	/**
	 * Only 1 selects the charging icon set and shows the charging marker. Any other value,
	 * including -1, uses the plain set.
	 */
	private int powerStatus = -1;

	/**
	 * Only 21 to 24 are acted on, as 1x to 4x. The default -1 and other values leave zoomMultiple
	 * unchanged.
	 */
	private int zoomMulCmd = -1;

	protected int heightSpeakDialog = 0;

	protected boolean isPan = false;

	private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;
	/**
	 * Five icons, one per 20% band, used when powerStatus is not 1. The power case indexes 0 to 4
	 * directly, so the length must stay 5.
	 */
	private int[] powerIconNo = new int[] {R.drawable.power1,R.drawable.power2,R.drawable.power3,R.drawable.power4,R.drawable.power5};
	/**
	 * Charging counterpart of powerIconNo, in the same five bands and the same order.
	 */
	private int[] powerIcon = new int[] {R.drawable.power_in1,R.drawable.power_in2,R.drawable.power_in3,R.drawable.power_in4,R.drawable.power_in5};


	private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;


	protected View loadingView;
	protected TextView cameraStutaTV;
	protected View takePicAnimation;

	protected ScrollView mControlScrollLayout;
	protected TextView selectQTV3;
	protected TextView  selectQTV;

	protected AnimationDrawable loadingAnimation;

	protected IDvPlayActivity mActivity;

	protected View landView, videoView;
	protected View topView;
	protected View guideView;
	protected View privacyView;

	protected Button takePanBnt;
	protected TextView speedTv, titleTv, qulityTV;
	protected TextView temperatureTv, humidityTv, electriTv;
	protected Button takeSpeakBtn,takeListenBtn;
	protected View takeSpeakBtnView ;
	protected TextView camera_power;
    private MyPanoramaCameraVideoSurface mPanoramaView;
	protected View listenIcon;
	private Button cruiseBtn,picturesBtn;
	protected Button takeRedBtn;
	protected Button takeLightBtn;
	protected Button takeSirenBtn;
	protected View environmentView;
    private MyCameraPlayVideoSurface videoSurfaceView;
    private MyPictureCameraSurface myPictureCameraSurface;
	private Animation flashAnimation;

	// pop-q new
	private TextView tv_qvga,tv_vga,tv_lvga,tv_qvga_super;
	protected TextView tv_qvga2,tv_vga2,tv_lvga2,tv_qvga_super2;
	// pop-q old
	protected TextView selectQTv0,selectQTv1,selectQTv2,selectQTv3;

	protected View video_father;

	private ImageView camera_share;

	private RelativeLayout rl_operator;
	private ImageView play_monile_icon;
	private TextView play_monile_opetator;
	/**
	 * Matched as text against "0" to "5". Any other value falls back to the lowest signal icon.
	 */
	private String signl = "0";
	/**
	 * Matched against "1", "2", "3" and "99". Any other value keeps the operator text that was
	 * shown before.
	 */
	private String operator = "1";
	private RelativeLayout power_layout;
	private ImageView camera_power_in;
	private ImageView yun_btn;
	private String did;

	/**
	 * Set only when the loading view is dismissed while it is still shown. It is never set back to
	 * false here.
	 */
	boolean isLoaded = false;

	/**
	 * These ids share msg.what with the ids assigned in the constructor (24 to 43), so every value
	 * must stay distinct from those.
	 */
	private final int MHANDLER_MISS_LOADINGVIEW = 1;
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
	private final int MHANDLER_UPDATE_VIEW_STATUS=19;

	//C64s
	private final int MHANDLER_UPDATE_PRIVACY_VIEW_STATUS = 22;
	private final int MHANDLER_UPDATE_POWER_VIEW_STATUS = 23;


	/**
	 * Builds the handler that carries every UI change of the play screen. Handler() binds to the
	 * looper of the constructing thread, so all cases below run on that thread and may touch
	 * views.
	 */
	public DvPlayView(Context context) {
		super(context);
		// Each value assigned here must equal the literal of its case below. Changing one side
		// alone silently drops that message.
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

		// The message ids assigned above are not compile-time constants, so their cases use the literal values
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

				case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
					// Guarded by isShown, so repeated or late messages do nothing once loading has
					// already finished.
					if (loadingView.isShown()) {
						loadingAnimation.stop();
						loadingView.setVisibility(View.GONE);
						setIsLoading(false);
						cameraStutaTV.setVisibility(View.GONE);
						isLiving = true;
						oldSelectIndex = selectIndex;
						// Listening is resumed only after loading ends, because the listen case
						// requires the listen button to be shown and selected.
						mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
						initGuideView();
						isLoaded = true;
					}
					break;

					case MHANDLER_MISS_LOADINGVIEW:
						if (!videoSurfaceView.isShown()) {

							videoSurfaceView.setVisibility(View.VISIBLE);
							mPanoramaView.setVisibility(View.GONE);
							myPictureCameraSurface.setVisibility(View.GONE);
							cruiseBtn.setVisibility(View.GONE);
							picturesBtn.setVisibility(View.GONE);
						}
						// The surface is shown first. The loading view is hidden 200 ms later by
						// message 39, so the first frame has time to draw.
						mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
						break;
					case 40: // MHANDLER_UPDATE_CAMERA_STATUS
						// Only status 20 shows the status text. Other values leave the text view
						// as it was.
						if(msg.arg1 == 20){
							cameraStutaTV.setVisibility(View.VISIBLE);
							cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
						}

						break;

					case MHANDLER_UPDATE_CAMERANAME:
						LogTools.print("titleTv 1:" + (String) msg.obj);
						titleTv.setText((String) msg.obj);
						titleTv.setVisibility(View.VISIBLE);

						break;
					case MHANDLER_UPDATE_CAMERASPEED:
						// The rate is dropped while the speed text is hidden. For example, obj
						// "128" becomes "128KB/s".
						if (speedTv.isShown())
							speedTv.setText((String) msg.obj + "KB/s");
						break;
					case MHANDLER_UPDATE_BABYVIEW:
						environmentView.setBackgroundResource(R.color.black);
						environmentView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
						break;
					case MHANDLER_UPDATE_QULITY_TIP:
						boolean isShow = isFullSecreen ? landView.findViewById(R.id.back_btn_land).isShown()
								: speedTv.isShown();
						// The label is visible only for 1080 lines or more, and only while the
						// controls are on screen. Otherwise it is INVISIBLE, so it keeps its space
						// in the layout.
						if (mVideoQulityHeight >= 1080 && isShow) {
							qulityTV.setVisibility(View.VISIBLE);
						} else {
							qulityTV.setVisibility(View.INVISIBLE);
						}

						// Below 1080 the old text is kept. For example, 1920 by 1080 shows
						// "1920x1080P".
						if(mVideoQulityHeight >= 1080){
							qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight+"P");
						}

						break;
					case MHANDLER_UPDATE_QUILITY_TV:
						// Quality index: 100 is super (honoured only when isSupper), 1 is qvga, 4
						// is lvga, and anything else is vga. All three label sets and qvgaSwitch
						// must be changed together.
						int index = msg.arg1;

						// For ACEL devices with the super resolution, the qvga entries are hidden
						// in all three menus.
						if(oemid!=null){
							if(oemid.toUpperCase().equals("ACEL")&&isSupper){
								tv_qvga.setVisibility(View.GONE);
								tv_qvga2.setVisibility(View.GONE);
								selectQTv2.setVisibility(View.GONE);
							}
						}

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
							tv_qvga_super.setVisibility(View.GONE);
							tv_qvga_super2.setVisibility(View.GONE);
							selectQTv3.setVisibility(View.GONE);
							// Without isSupper, index 100 falls through to the vga branch.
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
						// Keys 1 to 4 hold temperature, humidity, a numeric string and an Integer.
						// Key 3 goes through Integer.valueOf, so a non-numeric string throws
						// NumberFormatException here.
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
						// The first measured bottom of the video area, that is video height plus
						// top view bottom, is kept as the dialog offset.
						if (dialogMaginTop < 100) {
							dialogMaginTop = videoView.getHeight()
									+ topView.getBottom();
						}
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoView
								.getLayoutParams();
						// arg1 carries the width and arg2 the height. The video view takes only
						// the height, and video_father takes both.
						lp.height = (int) msg.arg2;
						videoView.setLayoutParams(lp);

						ViewGroup.LayoutParams fatherLayoutParams = video_father.getLayoutParams();
						fatherLayoutParams.width = msg.arg1;
						fatherLayoutParams.height = msg.arg2;
						video_father.setLayoutParams(fatherLayoutParams);

						videoSurfaceView.setBackgroundDrawable(null);
						// The control list is scrolled back to the top after each resize.
						mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
						break;
					case MHANDLER_UPDATE_TAKEPIC_ANIMA:
						takePicAnimation.setVisibility(View.VISIBLE);
						// The flash animation is built once and then reused: alpha goes from 0 to
						// 0.5 over 500 ms and plays once per photo.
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
						// Light and siren are hidden first. Only modes 6, 7 and 1 show them again,
						// so they stay hidden in modes 2, 3, 5 and the default.
						takeLightBtn.setVisibility(View.GONE);
						takeSirenBtn.setVisibility(View.GONE);
						// isPan must follow the visibility of the pan button in every branch.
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
							// Any other mode, including 4, shows speak and listen without pan.
							takeSpeakBtn.setVisibility(View.VISIBLE);
							takeSpeakBtnView.setVisibility(View.VISIBLE);
							takeListenBtn.setVisibility(View.VISIBLE);
							takePanBnt.setVisibility(View.GONE);
							isPan = false;
						}
						break;
					case MHANDLER_CREATE_PWDDIALOG:
						// Minimum widths are set to the current width of this view before the
						// dialog is created. landView may not exist yet, hence the null check.
						findViewById(R.id.control_hscrollview).setMinimumWidth(
								getWidth());
						if (landView != null) {
							landView.findViewById(R.id.ll_hscrollview)
									.setMinimumWidth(getWidth());
						}
						createPedDialog();
						break;
					case MHANDLER_CLOSE_34CONTROL:
						mActivity.controlC34(msg.arg1, msg.arg2);
						break;
					case MHANDLER_CLOSE_34CONTROL_VIEW:
						// The c34 block is shown if any one of the focus, enlarge or multi-zoom
						// flags is set.
						landView.findViewById(R.id.c34_control)
								.setVisibility(isCameraFocusView
										|| isCameraEnlargeView || isCameraZoomMul ? View.VISIBLE : View.GONE);
						// Multi-zoom uses the new left and right panels. Without it, the old
						// panels are used and the zoom steps are not shown.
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
							// Command 24 down to 21 maps to 4x down to 1x. The matching icon is
							// switched to its pressed image.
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
							
							// In the old layout, the left panel holds focus and the right panel
							// holds enlarge.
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
						videoSurfaceView.setBackgroundDrawable((Drawable)msg.obj);
						break;
					case MHANDLER_ATUO_HIND_TIP:
						LogTools.debug("play", "view video：tips handle MHANDLER_ATUO_HIND_TIP");
						showVideoViewTips(isFullSecreen,false);
						break;
					case MHANDLER_UPDATE_VIEW_STATUS:
						// The listen animation starts only if the listen button is shown and
						// selected.
						if(takeListenBtn.isShown() && takeListenBtn.isSelected()){
							listenIcon.setVisibility(View.VISIBLE);
							// The background may not be an AnimationDrawable, and the failure is
							// swallowed. takeListen(true) is still called either way.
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
						// Same handling as the view-status case, reachable through its own id.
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
						showWrongPwdDialog((Boolean)msg.obj);
						break;
					case MHANDLER_UPDATE_PRIVACY_VIEW_STATUS:
						//1 开启 0 关闭
						isShowPrivacy = (Boolean) msg.obj;
						// obj must be a Boolean. The cover is painted opaque black each time it is
						// updated.
						privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
						privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
						break;
					case MHANDLER_UPDATE_POWER_VIEW_STATUS:
						// Nothing changes when power reporting is off or the value is outside 0 to
						// 100; the layout keeps its previous state.
						if(isPower &&  powerValue >= 0 && powerValue <= 100){
							power_layout.setVisibility(View.VISIBLE);
							if (powerStatus == 1) {
								camera_power_in.setVisibility(View.VISIBLE);
								// Bands are 0–20, 21–40, 41–60, 61–80 and 81–100, mapped to icons
								// 0 to 4. For example, 57 uses icon 2.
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
								// The leading space separates the text from the icon. For example,
								// 57 shows " 57%".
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
						// The cover is hidden only when this is not a C64s view. Otherwise it is
						// left to the privacy status case.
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
						// Mode 4 drops to mode 2 once both listen and speak are gone, and the
						// guide view is hidden.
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
						// cancelEcho selects the normal speak icon. Without it, the type2 icon is
						// used.
						if(cancelEcho){
							img = getResources().getDrawable(R.drawable.cameraplay_speak);
						}else{
							img = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
						}
						// This local shadows the field for the rest of the switch block. A later
						// case that uses takeSpeakBtn would see this unassigned local and fail to
						// compile.
						Button  takeSpeakBtn = (Button) DvPlayView.this.findViewById(R.id.take_speak_btn);
						takeSpeakBtn.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
						break;

					case 30: // MHANDLER_UPDATE_LIGHT_VIEW
						// This message can only hide the light button, never show it. Use the
						// light case to show it.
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
						// The human marker is shown only while the speed text is on screen.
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
							// Both the icon view and the operator view must exist. rl_operator is
							// checked on its own.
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
		// The search counter restarts at 0 against a limit of 60 for each new view.
		rebootTimer = new Timer();
		SEARCHTIMES_SUM = 60;
		SEARCHTIMES = 0;
		this.context = context;
		LocaleUtils.initLan(context);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float ds = dm.density;
		int w = dm.widthPixels;
		// The full display height is stored as the height for the speak dialog.
		heightSpeakDialog = dm.heightPixels;

		// screenHeight and screenWidth come from AppUtils and are set once, at construction time.
		screenHeight = AppUtils.getHeight(getContext());
		screenWidth  = AppUtils.getWidth(getContext());

	}

}
