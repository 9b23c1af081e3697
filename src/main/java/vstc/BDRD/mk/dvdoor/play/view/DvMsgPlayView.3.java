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
 * Playback view for a pushed message. It shows live or cloud video together with the push details.
 * All view updates arrive as messages to mHandler.
 */
public  class DvMsgPlayView extends AbsBaseView implements  IDvPushPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {

	protected TextView camera_power;
	private ImageView camera_power_in;
	protected TextView temperatureTv;
	private ImageView camera_share;
	protected TextView humidityTv;
	protected TextView electriTv;
	/**
	 * Layout code used by message 10. The default 2 hides the pan, speak and listen controls.
	 */
	protected int is54CameraView = 2, oldSelectIndex = 0;
	/**
	 * Stays below 100 until message 11 measures it once.
	 */
	protected int dialogMaginTop = 0;

	/**
	 * 是否处于全屏显示稳安好的视图中
	 */
	protected boolean isFullSecreen = false;
	protected boolean isCameraFocusView = false;
	protected boolean isCameraZoomMul = false;
	protected boolean isCameraEnlargeView = false;

	/**
	 * 是否正在直播
	 */
	protected boolean isLiving = false, cancelEcho = false;
	protected boolean isC64sView=false;
	protected boolean isPower=false;//电量是否中单前摄像头
	protected boolean isShowPrivacy=false;//隐私窗口显示与否
	protected boolean isSupper=false;//设备能不能支持高清
	private String oemid = "";
	
	/**
	 * A value is shown only within 0 to 100, and a status of 1 means charging.
	 */
	private int powerValue = -1;
	private int powerStatus = -1;
	/**
	 * The index follows the power buckets in message 23, from lowest to highest. It must stay five
	 * long, like powerIcon.
	 */
	private int[] powerIconNo = new int[]{R.drawable.power1, R.drawable.power2, R.drawable.power3,
			R.drawable.power4, R.drawable.power5};
	private int[] powerIcon = new int[]{R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3,
			R.drawable.power_in4, R.drawable.power_in5};
	
	protected int mVideoQulity;
	protected int mVideoQulityHeight;
	protected int selectIndex;
	
	protected IDvPushPlayActivity mActivity;
	protected ScrollView mControlScrollLayout;
	
	protected View landView, videoView, environmentView, topView,
			video_father;
	protected TextView qulityTV;
	protected TextView titleTv,refrenTipTv;

	protected Button takeSpeakBtn, takeListenBtn, takeRedBtn, takePanBnt,
			takeSirenBtn, takeLightBtn;
	private Button cruiseBtn,picturesBtn;
	protected TextView selectQTV, selectQTV3;
	protected  View takeSpeakBtnView;
	protected View guideView;
	protected View listenIcon;
	protected View privacyView;
	private MyCameraPlayVideoSurface videoSurfaceView;
	
	private MyPanoramaCameraVideoSurface mPanoramaView;
	private MyPictureCameraSurface  myPictureCameraSurface;
	protected TextView speedTv, // 速度
			content_time, content_name, content_content;// 推送详情时间,名字,内容

	private ImageView  yun_btn; 
	protected ImageView tf_pause;
	private SeekBar tf_progressBar;
	/**
	 * Seekbar scale used by message 47. The 9900 end check there depends on it.
	 */
	private final int tf_progressMax = 10000;
	private RelativeLayout openYunTipView;
	private RelativeLayout power_layout;
	private RelativeLayout rl_operator;
	private ImageView play_monile_icon;
	private TextView play_monile_opetator;
	private String signl = "0";
	private String operator = "1";
	/**
	 * 视频质量(QVGA，VGA) tv_vga和qvga的标题
	 */
	private TextView  tv_qvga,tv_vga,tv_lvga,tv_qvga_super;// 标题
	protected TextView tv_qvga2,tv_vga2,tv_lvga2,tv_qvga_super2;

	protected View takePicAnimation;

	/**
	 * Mirrors the quality highlighted by message 8.
	 */
	private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
	private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
	private boolean isListenResume = false;
	private boolean isTouchProgressBar = false;
	int[] position2 = new int[2];
	ArrayList<View> guideList = new ArrayList<>();
	boolean isFisher = false;
	boolean isLoaded = false;
	private boolean isOpenPresetView = false;
	private long clickChnageTime = 0L;

	public DvMsgPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Handler ids from 22 to 49 are inherited fields assigned here at run time, so they are
		// not compile-time constants and cannot be case labels. The switch below uses the same
		// numbers as literals, with the field name beside each. Change a value here only together
		// with its literal case.
		MHANDLER_UPDATE_PRIVACY_VIEW_STATUS = 22;//隐私开启开关
		MHANDLER_UPDATE_POWER_VIEW_STATUS = 23;//页面电量
		MHANDLER_UPDATE_PRIVACY_VIEW = 24;//状态更新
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
		// Built with the no-argument Handler, so it is bound to the Looper of the constructing
		// thread. Construct this view on the main thread so the view updates below run there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				// This makes the live surface visible and hides the panorama and picture surfaces.
				// Loading is ended 200 ms later by message 39, not here.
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
					
				case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
					// This guard makes a repeated message 1 harmless. Only the first message 39
					// that arrives while loading stops it, marks the view live, records
					// selectIndex as the old index and builds the guide.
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
						
						// Command codes 21 to 24 select zoom 1x to 4x and highlight that icon. Any
						// other code leaves zoomMultiple and every icon unchanged.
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
					boolean lvisShown = isFullSecreen ? landView.findViewById(
							R.id.back_btn_land).isShown()
							: speedTv.isShown();

					// The resolution label appears only for video at least 1080 high and while the
					// overlay is visible. In full screen the cue is the landscape back button,
					// otherwise the speed text. INVISIBLE keeps its layout space.
					if (mVideoQulityHeight >= 1080 && lvisShown) {
						qulityTV.setVisibility(View.VISIBLE);
					} else {
						qulityTV.setVisibility(View.INVISIBLE);
					}

					// Below 1080 the text is not rewritten, so the hidden label keeps the last
					// high-resolution value. For example 1920 and 1080 show "1920x1080P".
					if (mVideoQulityHeight >= 1080) {
						qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight
								+ "P");
					}
				
					break;
				case MHANDLER_UPDATE_ENVIROMENT_TIP:
					/** 更新宝宝环境显示*/
					HashMap<Integer, Object> enviromentMap = (HashMap<Integer, Object>) msg.obj;
					// The map needs keys 1 to 4. Key 3 must be a decimal string, because
					// Integer.valueOf throws NumberFormatException otherwise.
					temperatureTv.setText(enviromentMap.get(1) + "°C");
					humidityTv.setText((String) enviromentMap.get(2));
					electriTv.setText((String) enviromentMap.get(3));
					setBabyIcon(Integer.valueOf((String) enviromentMap.get(3)),
							(Integer) enviromentMap.get(4));
					break;

				case MHANDLER_UPDATE_QUILITY_TV:
					// With super support this oemid hides both qvga labels. Nothing here makes
					// them visible again.
					if (oemid != null
							&& oemid.toUpperCase().equals("ACEL")&&isSupper) {
						tv_qvga.setVisibility(View.GONE);
						tv_qvga2.setVisibility(View.GONE);
					}
					
					// arg1 selects the quality: 100 is super, 1 is qvga, 4 is lvga and any other
					// value is vga. Without super support a 100 falls through to vga. Each choice
					// recolors both label sets, the plain ones and the ones ending in 2, and sets
					// qvgaSwitch to match.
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
					// Measured only while still below 100, from the top bar bottom plus the video
					// height. Later size messages do not move it.
					if(dialogMaginTop<100){
							dialogMaginTop=(int)(topView.getBottom()+ videoView.getHeight());
					}
					
					LogTools.debug("play", "view video：mHandler MHANDLER_UPDATE_VIDEOSIZE -------video---------W="+msg.arg1+", H="+msg.arg2);
					DualauthenticationCom.setDvBackGround(getContext(), did, videoView);
					
					// arg1 is the width and arg2 the height. videoView must sit in a LinearLayout,
					// or this cast throws ClassCastException.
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
					// Created once and reused. It fades from 0 to 0.5 alpha over 500 ms with no
					// repeat.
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
					// The horizontal control strips, both in portrait and in landscape, are
					// widened to this view's width before the dialog is created.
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
					// The listen animation and the takeListen call happen only while the listen
					// button is both shown and selected. The cast is caught so that a background
					// that is not animated does not stop the takeListen call. Message 19 below
					// does the same.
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
					// The privacy cover is always opaque black, whatever its layout background is.
					privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
					break;
				case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
					// Nothing is drawn unless isPower is set and the value is within 0 to 100. The
					// initial -1 therefore shows nothing.
					if (isPower && powerValue >= 0 && powerValue <= 100) {
						power_layout.setVisibility(View.VISIBLE);
						// 充电中用充电图标
						int[] powerIcons = powerStatus == 1 ? powerIcon : powerIconNo;
						// A status of 1 means charging. It selects the charging icon set and shows
						// the charging marker.
						camera_power_in.setVisibility(powerStatus == 1 ? View.VISIBLE : View.GONE);
						Drawable powerDrawable;
						// Buckets are 0 to 20, 21 to 40, 41 to 60, 61 to 80 and 81 to 100. For
						// example 55 uses index 2. Both icon arrays need five entries.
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
					// Boolean messages like this one need a non-null Boolean in obj. A null throws
					// NullPointerException on unboxing.
					takeSpeakBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					takeSpeakBtnView.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					break;
				case 26: // MHANDLER_UPDATE_MIC_VIEW
					takeListenBtn.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
					// Layout 4 with neither speak nor listen shown falls back to layout 2 and
					// hides the guide. This reads the listen visibility that was just set above.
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
					// Only status 20 refreshes the loading state. Other codes are ignored.
					if (msg.arg1 == 20) {
						updateLoadingState();
					}
					break;
				case 42: // MHANDLER_UPDATE_SINGLE
					// Signal "0" to "5" picks its icon and anything else shows icon 0. Operator
					// codes other than 1, 2, 3 and 99 keep the previous operator text.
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
					// Keys "name", "date" and "content". A missing key sets null text, which a
					// TextView shows as empty. The name also becomes the title.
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
					// On the 0 to 10000 scale, 9900 is the last 1%. Reaching it switches the icon
					// back to pause when the clip loops.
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
					// This only hides a visible light button when light control is unsupported. It
					// never shows the button.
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
					// obj must be an Integer. 0 hides the tip, 1 and 2 show upload or failure
					// text, and other values change nothing.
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
		rebootTimer = new Timer();
		SEARCHTIMES_SUM = 60;
		SEARCHTIMES = 0;
		// Language setup runs before the context is stored.
		LocaleUtils.initLan(context);
		this.context = context;
	}

	/** mHandler 常量 */
	private final int MHANDLER_MISS_LOADINGVIEW = 1;
	/**
	 * These ids are private final with constant initializers, so they can be case labels even
	 * though they are declared after the constructor. Keep them clear of the numbers assigned in
	 * the constructor (22 to 24, 26 to 34, 36 to 49), or two cases would collide.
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
	private final int MHANDLER_UPDATE_HRON_VIEW = 25;
	
	protected boolean isPan=false;
	private boolean pauseFlag=false;
	
	/**云录制视频是否选择**/
	private  DvConfig.VIDEO_CHOICE mVIDEO_CHOICE = DvConfig.VIDEO_CHOICE.VIDEO;
	/**云录制播放中，视频是否选中**/
	private  DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.VIDEO;
	
	private  ZOOM_MULTIPLE zoomMultiple= ZOOM_MULTIPLE.no;
	/**
	 * Holds command codes 21 to 24 for message 16. The default -1 selects no zoom icon.
	 */
	private int zoomMulCmd=-1;

	private Animation flashAnimation;
	
}
