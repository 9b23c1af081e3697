package vstc.BDRD.mk.cameraplay.view;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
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

public class CameraPlayView extends AbsBaseView implements
		ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack,AdapterView.OnItemClickListener {

	protected Button  takePanBnt,takeSpeakBtn,takeListenBtn,takeLightBtn,takeSirenBtn,takeRedBtn;
	protected View guideView,takeSpeakBtnView;


	private TextView  tv_qvga_super,tv_qvga,tv_vga,tv_lvga;//视频质量
	protected TextView tv_qvga_super2,tv_qvga2,tv_vga2,tv_lvga2;

	protected int selectIndex;
	private ImageView  yun_btn1,tfcard_btn1;
	protected TextView cameraStutaTV;
	private final int MHANDLER_MISS_LOADINGVIEW,
			MHANDLER_UPDATE_CAMERANAME,
			MHANDLER_UPDATE_CAMERASPEED,MHANDLER_UPDATE_BABYVIEW,
			MHANDLER_UPDATE_QULITY_TIP,MHANDLER_UPDATE_ENVIROMENT_TIP,MHANDLER_UPDATE_QUILITY_TV,
			MHANDLER_UPDATE_CONTROL_SCOLLVIEW;
	protected final int MHANDLER_UPDATE_VIDEOSIZE;
	private final int MHANDLER_UPDATE_RED;


	protected View takePicAnimation;
	private Animation flashAnimation;

	protected int oldSelectIndex = 0;


	protected TakePanView mTakePanView;
	private  MyPanoramaCameraVideoSurface mPanoramaView;
	private MyCameraPlayVideoSurface videoSurfaceView;


	private SwitchDialog  mSwitchDialog;
	private TakePanDialog mTakePanDialog;


	protected TextView temperatureTv,humidityTv,electriTv;
	protected View environmentView;
	protected ScrollView mControlScrollLayout;
	protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;

	private ImageView fullscreenBtn;
	protected int is54CameraView = 2;
	protected View topView,landView;
	protected View videoView;
	protected AnimationDrawable loadingAnimation;
	protected View listenIcon,privacyView;
	protected TextView speedTv,qulityTV,titleTv;
	protected TextView selectQTV;
	protected TextView selectQTV3;
	protected int dialogMaginTop = 0;
	protected View loadingView;

	protected boolean isVrCameraView = false;
	protected boolean isFullSecreen = false;
	protected boolean isCameraFocusView = false;
	protected boolean isCameraEnlargeView = false;

	protected boolean isPictureCameraView = false;
	protected boolean cancelEcho = false;
	protected boolean isC64sView = false;
	protected boolean isPower = false;
	protected boolean isShowPrivacy = false;
	protected boolean isOpenLaser = false;
	protected boolean isSupper = false;
	protected boolean mPixelCurrent = false;

	protected boolean isMstar = false;
	private String oemid = "";
	private RelativeLayout rl_operator;
	private TextView play_monile_opetator;
	private ImageView play_monile_icon;
	private String signl = "0";
	private String operator = "1";

	private ImageView camera_share;
	private RelativeLayout power_layout;
	protected TextView camera_power;
	private int powerValue = -1;
	private int powerStatus = -1;
	private ImageView camera_power_in;
	private String did;
	protected boolean isPan = false;
	protected int mVideoHeight;
	protected boolean isLiving = false;
	protected int mVideoQulityHeight;
	protected boolean pushVideoType = false;

	private Button cruiseBtn;
	private Button picturesBtn;
	private MyPictureCameraSurface myPictureCameraSurface;
	private int zoomMulCmd = -1;

	private  ImageView yun_btn;

	private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
	private ImageView img_left_icon, img_right_icon, img_left_icon_land, img_right_icon_land;

	private MultipleContorller mMulCircle_p;
	private MultipleContorller_land mMulCircle_p_land;

	private MultipleContorller2 mul_circle_p_shu_ma;
	private MultipleContorller2_land mul_circle_p_shu_ma_land;

	private MultipleContorller2XX mul_circle_p_shu_ma_right;
	private MultipleContorller2_land_right multipleContorller2_land_right;
	private boolean isHightSuper = false;
	private int[] powerIconNo = {R.drawable.power1,R.drawable.power2,R.drawable.power3,R.drawable.power4,R.drawable.power5};
	private int[] powerIcon = {R.drawable.power_in1,R.drawable.power_in2,R.drawable.power_in3,R.drawable.power_in4,R.drawable.power_in5};

	private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;


	private RelativeLayout mul_circle_layout_p;

	public CameraPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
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
		LocaleUtils.initLan(context);

		this.context = context;


		// Case labels are literals because the MHANDLER_* codes are assigned in the constructor
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1: { // MHANDLER_MISS_LOADINGVIEW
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
					}
					break;
					case 2: // MHANDLER_UPDATE_CAMERANAME
						String name = (String) msg.obj;
						LogTools.print("titleTv 1:" + name);
						titleTv.setText(name);
						titleTv.setVisibility(View.VISIBLE);
						break;
					case 3: // MHANDLER_UPDATE_CAMERASPEED
						if (speedTv.isShown())
							speedTv.setText((String) msg.obj + "KB/s");
						break;
					case 4: // MHANDLER_UPDATE_BABYVIEW
						environmentView.setBackgroundResource(R.color.black);
						environmentView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE
								: View.GONE);
						break;
					case 6: // MHANDLER_UPDATE_CONTROL_SCOLLVIEW
						mControlScrollLayout.smoothScrollTo(0, 0);
						break;
					case 18: // MHANDLER_ATUO_HIND_TIP
						showVideoViewTips(false);
						break;
					case 11: // MHANDLER_UPDATE_VIDEOSIZE
						if (dialogMaginTop < 100){
							dialogMaginTop = videoView.getHeight() + topView.getBottom();
						}

						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
						if (msg.arg2 <= 0 && !isFullSecreen) {
							if (!isVrCameraView) {
								msg.arg2 = AppUtils.getWidth(getContext()) * 360 / 640;
							} else {
								msg.arg2 = screenHeight / 2;
							}
						}
						params.height = msg.arg2;
						mVideoHeight = msg.arg2;
						videoView.setLayoutParams(params);
						videoSurfaceView.setBackgroundDrawable(null);
						mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
						break;
					case 40: { // MHANDLER_UPDATE_CAMERA_STATUS
						int camerastatus = msg.arg1;
						if (camerastatus == 20) {//共享
							cameraStutaTV.setVisibility(View.VISIBLE);
							cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
						}
					}
					break;
					case 42: // MHANDLER_UPDATE_SINGLE
						if (play_monile_icon != null && play_monile_opetator != null) {
							if (rl_operator != null){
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

					case 45: // MHANDLER_MSTAR_UPDATE
						if (mSwitchDialog != null && !mSwitchDialog.isShowing()) {
							mSwitchDialog.showDialog(5);
						}
						break;


					case 8: { // MHANDLER_UPDATE_QUILITY_TV

						int index = msg.arg1;
						if (oemid!=null&&oemid.toUpperCase().equals("ACEL") && isSupper){
							tv_qvga.setVisibility(View.GONE);
							tv_qvga2.setVisibility(View.GONE);
						}
						if (DualConfig.isKR() && isMstar && isSupper) {
							tv_qvga.setVisibility(View.GONE);
							tv_qvga2.setVisibility(View.GONE);
						}
						Log.e("xxx", "---isSupper:" + isSupper);
						if (isSupper) {
							tv_qvga_super.setVisibility(View.VISIBLE);
							tv_qvga_super2.setVisibility(View.VISIBLE);
							if (index == 100) {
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
							} else if (index == 1) {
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

								if (isHightSuper) {
									selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
									tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
									selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
								}
								qvgaSwitch = QVGA_SWITCH.qvga;

							} else if (index == 4) {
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
							Log.e("xxx", "-----isHightSuper:"+isHightSuper+",index:"+index);
							tv_qvga_super.setVisibility(View.GONE);
							tv_qvga_super2.setVisibility(View.GONE);

							if (isHightSuper) {
								tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
								tv_qvga.setText(getResources().getString(com.common.R.string.qvga_super));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
							}

							if (index == 1) {
								tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_vga.setTextColor(getResources().getColor(R.color.white));
								tv_lvga.setTextColor(getResources().getColor(R.color.white));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga));

								tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
								tv_vga2.setTextColor(getResources().getColor(R.color.white));
								tv_lvga2.setTextColor(getResources().getColor(R.color.white));
								selectQTV3.setText(getResources().getString(com.common.R.string.qvga));


								qvgaSwitch = QVGA_SWITCH.qvga;
								if (isHightSuper){
									selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
									tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
									selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
								}

							} else if (index == 4) {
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
						LogTools.debug("play", "Livestream：mHandler MHANDLER_UPDATE_QUILITY_TV -------video---------isSupper="+isSupper+", mPixelCurrent="+mPixelCurrent+", qvgaSwitch="+qvgaSwitch);
						break;
					}
					case 5: { // MHANDLER_UPDATE_QULITY_TIP
						boolean isFullt = !isFullSecreen ? speedTv
								.isShown() : landView.findViewById(R.id.back_btn_land).isShown();
						if (mVideoQulityHeight < 1080 || !isFullt) {
							qulityTV.setVisibility(View.INVISIBLE);
						}
						int hAh = mVideoQulityHeight;
					}
					break;
					case 7: { // MHANDLER_UPDATE_ENVIROMENT_TIP
						HashMap map = (HashMap) msg.obj;
						temperatureTv.setText(map.get(1) + "°C");
						humidityTv.setText((String) map.get(2));
						electriTv.setText((String) map.get(3));
						setBabyIcon(Integer.valueOf((String) map.get(3)), (Integer) map.get(4));
					}
					break;

					case 35: // MHANDLER_UPDATE_CIRCLE_PAN
						panViewCtl();
						break;

					case 10: { // MHANDLER_UPDATE_54CAMELAYOUT
						takeLightBtn.setVisibility(View.GONE);
						takeSirenBtn.setVisibility(View.GONE);
						if (is54CameraView == 2) {
							takePanBnt.setVisibility(View.GONE);isPan = false;panViewCtl();
							takeSpeakBtn.setVisibility(View.GONE);
							takeSpeakBtnView.setVisibility(View.GONE);
							takeListenBtn.setVisibility(View.GONE);
							guideView.setVisibility(View.GONE);
						} else if (is54CameraView == 5) {
							if (isVrCameraView) {
								takePanBnt.setVisibility(View.GONE);isPan = false;panViewCtl();
							} else {
								takePanBnt.setVisibility(View.VISIBLE);isPan = true;panViewCtl();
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
							isPan = true;panViewCtl();
							takeSpeakBtn.setVisibility(View.GONE);
							takeSpeakBtnView.setVisibility(View.GONE);
							takeListenBtn.setVisibility(View.GONE);
						} else if (is54CameraView == 1) {
							takePanBnt.setVisibility(View.VISIBLE);
							isPan = true;panViewCtl();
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
							isPan = false;panViewCtl();
						}
						break;
					}

					case 15: // MHANDLER_CLOSE_34CONTROL
						mViewCallBack.controlC34(msg.arg1, msg.arg2);
						break;

					case 16: // MHANDLER_CLOSE_34CONTROL_VIEW
						Log.e("xxx", "------MHANDLER_CLOSE_34CONTROL_VIEW----16---");
						LogTools.debug("play", "multiple：MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView="+isCameraFocusView+", isCameraEnlargeView="+isCameraEnlargeView+", choiceMultiple="+choiceMultiple);
						if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
							landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
							if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
								showPositionMulCircle(false, false);
								mMulCircle_p.setMultiple(4);
								if (mMulCircle_p_land != null) mMulCircle_p_land.setMultiple(4);
							} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
								mMulCircle_p.setMultiple(5);
								if (mMulCircle_p_land != null) mMulCircle_p_land.setMultiple(5);
								showPositionMulCircle(false, false);
							} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul ||
									choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul ||
									choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
								if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul) {
									mMulCircle_p.setMultiple(10);
									if (mMulCircle_p_land != null) mMulCircle_p_land.setMultiple(10);
								} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul) {
									mMulCircle_p.setMultiple(18);
									if (mMulCircle_p_land != null) mMulCircle_p_land.setMultiple(18);
								} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
									mMulCircle_p.setMultiple(30);
									if (mMulCircle_p_land != null) mMulCircle_p_land.setMultiple(30);
								}
								landView.findViewById(R.id.focus_icon).setVisibility(View.GONE);
								landView.findViewById(R.id.no_focus_icon).setVisibility(View.GONE);
								landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
								setMulCircleParam();
								showPositionMulCircle(true, true);
								if (mMulCircle_p_land != null) mMulCircle_p_land.setVisibility(View.GONE);
								if (img_right_icon_land != null) img_right_icon_land.setVisibility(View.GONE);
							}

							mMulCircle_p.setVisibility(View.VISIBLE);
							if (img_right_icon != null) img_right_icon.setVisibility(View.VISIBLE);

						} else {
							if (mul_circle_p_shu_ma != null) {//已放大画面数码变焦
								mul_circle_p_shu_ma.setVisibility(View.GONE);
							}
							if (mul_circle_p_shu_ma_right != null) {//已放大画面数码变焦
								mul_circle_p_shu_ma_right.setVisibility(View.VISIBLE);
							}
							if (img_left_icon != null) img_left_icon.setVisibility(View.GONE);
							if (img_right_icon != null) {//已放大画面数码变焦
								img_right_icon.setVisibility(View.VISIBLE);
								img_right_icon.setImageResource(R.drawable.shuma);
							}
							if (mul_circle_p_shu_ma_land != null) {//已放大画面数码变焦
								mul_circle_p_shu_ma_land.setVisibility(View.GONE);
							}
							if (multipleContorller2_land_right != null) {//已放大画面数码变焦
								multipleContorller2_land_right.setVisibility(View.VISIBLE);
							}
							if (img_left_icon_land != null) img_left_icon_land.setVisibility(View.GONE);
							if (img_right_icon_land != null) {//已放大画面数码变焦
								img_right_icon_land.setVisibility(View.VISIBLE);
								img_right_icon_land.setImageResource(R.drawable.shuma_land);
							}
							mul_circle_layout_p.setVisibility(View.GONE);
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

					case 14: { // MHANDLER_CREATE_PWDDIALOG
						findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
						createPedDialog();
						break;
					}
					case 17: // MHANDLER_UPDATE_OLCCAMERA_VIEW
						videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
						break;
					case 19: // MHANDLER_UPDATE_VIEW_STATUS
						if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
							listenIcon.setVisibility(View.VISIBLE);
							try {
								((AnimationDrawable) listenIcon.getBackground()).start();
							} catch (Exception e) {
							}
							mViewCallBack.takeListen(true);
						}
						break;
					case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
						if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
							listenIcon.setVisibility(View.VISIBLE);
							try {
								((AnimationDrawable) listenIcon.getBackground()).start();
							} catch (Exception e) {
							}
							mViewCallBack.takeListen(true);
						}
						break;
					case 12: // MHANDLER_UPDATE_TAKEPIC_ANIMA
						takePicAnimation.setVisibility(View.VISIBLE);
						if (flashAnimation == null) {
							flashAnimation = new AlphaAnimation(0.0f, 0.5f);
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
					case 21: // MHANDLER_UPDATE_PWDDIALOG
						showWrongPwdDialog((Boolean) msg.obj);
						break;
					case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
						isShowPrivacy = (Boolean) msg.obj;
						privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
						privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
						break;
					case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
						if (isPower && (powerValue >= 0 && powerValue <= 100)) {
							power_layout.setVisibility(View.VISIBLE);
							if (powerStatus == 1) {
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
						takeSpeakBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						takeSpeakBtnView.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 26: // MHANDLER_UPDATE_MIC_VIEW
						takeListenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE && takeSpeakBtn.getVisibility() == View.GONE) {
							is54CameraView = 2;
							guideView.setVisibility(View.GONE);
						}
						break;
					case 27: // MHANDLER_UPDATE_TFCARD_VIEW
						findViewById(R.id.tfcard_btn).setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						if (!pushVideoType) {
							tfcard_btn1.setVisibility((Boolean) msg.obj? View.VISIBLE : View.GONE);
						}
						break;
					case 28: // MHANDLER_UPDATE_YUN_VIEW
						if (!pushVideoType) {
							yun_btn1.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						}

						if (findViewById(R.id.tfcard_btn).getVisibility()==View.GONE) {
							if (findViewById(R.id.yun_btn).getVisibility()==View.GONE) {
							}
						}

						break;
					case 37: // MHANDLER_UPDATE_LIGHT
						takeLightBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 43: // MHANDLER_UPDATE_RED
						takeRedBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 30: // MHANDLER_UPDATE_LIGHT_VIEW
						if (takeLightBtn.getVisibility() == View.VISIBLE && !(Boolean) msg.obj) {
							takeLightBtn.setVisibility(View.GONE);
						}
						break;
					case 38: // MHANDLER_UPDATE_SIREN
						takeSirenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 29: // MHANDLER_UPDATE_SPEAK_BUTTON_IC
						Drawable drawable;
						if (cancelEcho) {
							drawable = getResources().getDrawable(R.drawable.cameraplay_speak);
						} else {
							drawable = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
						}
						((Button) findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(
								null, drawable, null, null);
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
						camera_share.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
						break;
					case 36: // MHANDLER_UPDATE_HUMAN
						if (speedTv.isShown()) {
							showHuman(true);
						}
						break;
					case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
						Log.e("xxx", "handle---39");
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

					case 44: // MHANDLER_CURRENT_MUL
						LogTools.debug("play", "multiple：MHANDLER_CURRENT_MUL zoomMulCmd="+zoomMulCmd);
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
	}


}
