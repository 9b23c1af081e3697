package vstc.BDRD.mk.dvdoor.view;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.BDRD.mk.cameraplay.view.TakePanDialog;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.common.SwitchDialog;

/**
 * Live-view screen for a camera. It is driven almost entirely by messages posted to mHandler,
 * which swap video surfaces and show or hide control buttons according to camera capability flags.
 */
public class DvCameraPlayView extends AbsBaseView
        implements
        ICameraPlayView,
        View.OnClickListener,
        TakeSpeakDialog.TakeSpeakDialogCallBack,
        AdapterView.OnItemClickListener {
    /**
     * Layout mode read by the MHANDLER_UPDATE_54CAMELAYOUT case. The start value 2 hides the pan,
     * speak and listen buttons and the guide view until a real mode arrives.
     */
    protected int is54CameraView = 2;
    protected int oldSelectIndex = 0;
    /**
     * Stays 0 until the first MHANDLER_UPDATE_VIDEOSIZE message. Any value below 100 is treated as
     * not yet measured and is recomputed there.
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
    /** 视频播放器 */
    private MyCameraPlayVideoSurface videoSurfaceView;
    /** 顶部布局 */
    protected View topView;//顶部
    protected View landView;
    protected View loadingView;//播放器等待
    protected View videoView;
    protected View environmentView;
    protected View guideView;//引导视图
    protected AnimationDrawable loadingAnimation;
    protected int mVideoQulity;
    protected int mVideoQulityHeight;
    protected View listenIcon;
    /** 拍照动画 */
    protected View takePicAnimation;
    protected ScrollView mControlScrollLayout;
    protected Button takePanBnt, takeSpeakBtn, takeListenBtn, takeLightBtn, takeRedBtn, takeSirenBtn;//打开云台 语音对讲 打开听筒 打开探照灯 打开脱敏 打开警笛
    protected TextView titleTv, speedTv, qulityTV, selectQTV,selectQTV3;
    protected TextView tv_qvga2, tv_vga2, tv_lvga2, tv_qvga_super2;
    protected TextView temperatureTv, humidityTv, electriTv;
    protected TextView cameraStutaTV;//摄像机状态
    protected TakePanView mTakePanView;
    protected int mVideoHeight;
    protected View takeSpeakBtnView;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;

    private ImageView tfcard_btn1,yun_btn1,camera_share;

    private SwitchDialog mSwitchDialog;
    protected int heightSpeakDialog = 0;
    protected boolean isPan = false;//是否打开云台
    protected boolean pushVideoType = false;//推送类型
    protected int selectIndex;
    /**
     * Selected zoom step, 1 to 5. The start value -1 matches no icon in MHANDLER_CURRENT_MUL, so
     * no zoom icon is drawn pressed.
     */
    private int zoomMulCmd = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    protected View privacyView;//隐私模式
    private RelativeLayout rl_operator;
    private ImageView camera_power_in,play_monile_icon;
    protected TextView camera_power;
    private TextView play_monile_opetator;
    /**
     * Both icon tables need exactly five entries, one per 20-point battery band used by
     * MHANDLER_UPDATE_POWER_VIEW_STATUS.
     */
    private int[] powerIconNo = new int[] {R.drawable.power1, R.drawable.power2,
            R.drawable.power3, R.drawable.power4, R.drawable.power5 };
    private int[] powerIcon = new int[] {R.drawable.power_in1, R.drawable.power_in2,
            R.drawable.power_in3, R.drawable.power_in4, R.drawable.power_in5 };
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    // signal level "0".."5" and operator code of the mobile network
    private String signl = "0";
    private String operator = "1";

    /**
     * These are compile-time constants, so the switch below can use them as case labels. Every id,
     * here or assigned in the constructor, must stay distinct or one case will swallow another
     * message.
     */
    private final int MHANDLER_MISS_LOADINGVIEW = 1,
            MHANDLER_UPDATE_CAMERANAME = 2,//摄像机名称
            MHANDLER_UPDATE_CAMERASPEED = 3,
            MHANDLER_UPDATE_BABYVIEW = 4,
            MHANDLER_UPDATE_QULITY_TIP = 5,
            MHANDLER_UPDATE_ENVIROMENT_TIP = 7,
			MHANDLER_UPDATE_QUILITY_TV = 8,
            MHANDLER_UPDATE_CONTROL_SCOLLVIEW = 6,
            MHANDLER_UPDATE_PANDIALOG = 20, MHANDLER_UPDATE_PWDDIALOG = 21,
            MHANDLER_UPDATE_54CAMELAYOUT = 10, MHANDLER_UPDATE_TAKEPIC_ANIMA = 12,
            MHANDLER_UPDATE_CALLBACK_TO_OTHER = 13,
            MHANDLER_CREATE_PWDDIALOG = 14, MHANDLER_CLOSE_34CONTROL = 15, MHANDLER_CLOSE_34CONTROL_VIEW = 16;
    protected final int MHANDLER_UPDATE_VIDEOSIZE = 11;
    protected boolean isShowPrivacy = false,isPower=false;
    private TextView  tv_qvga, tv_vga, tv_lvga, tv_qvga_super;
    private ImageView yun_btn;
    private ImageView fullscreenBtn;
    private RelativeLayout ll_top_video_layout;
    private Button cruiseBtn,picturesBtn;
    private String did;
    private TakePanDialog mTakePanDialog;
    protected boolean isOpenLaser = false;
    protected boolean isSupper = false;
    protected boolean mPixelCurrent = false;

    private MyPanoramaCameraVideoSurface mPanoramaView;
    private MyPictureCameraSurface myPictureCameraSurface;
    private String oemid ="";
    /**
     * -1 keeps the power case from drawing anything until a value between 0 and 100 is stored.
     */
    private int powerValue = -1,powerStatus = -1;
    private Animation flashAnimation;
    private RelativeLayout power_layout;
    
    public DvCameraPlayView(Context context) {
        super(context);
        // These ids are assigned here, not declared final with a value, so Java cannot use them as
        // case labels. The switch repeats them as literals (17, 18, ...). Changing a number here
        // without changing its literal below silently breaks that message.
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
        
        // The Handler is bound to the looper of the thread running this constructor. Every view
        // change below therefore runs on that thread, in the order messages arrive.
        mHandler = new Handler() {

            public void handleMessage(Message msg) {
                switch (msg.what) {
                // Only one of the three surfaces may be visible. The picture surface is used for
                // VR picture cameras, the panorama surface for other VR cameras, and the plain
                // video surface otherwise.
                case MHANDLER_MISS_LOADINGVIEW:
                	if(isVrCameraView){
                		if(isPictureCameraView){
                    		// The isShown guard skips re-toggling when the right surface is
                    		// already up. The cruise button selection below still runs on every
                    		// message.
                    		if(!myPictureCameraSurface.isShown()){
                        		mPanoramaView.setVisibility(View.GONE);
                        		videoSurfaceView.setVisibility(View.GONE);
                        		myPictureCameraSurface.setVisibility(View.VISIBLE);
                        		// The cruise and pictures buttons are only revealed while the
                        		// fullscreen button is showing.
                        		if(fullscreenBtn.isShown()){
                        			cruiseBtn.setVisibility(View.VISIBLE);
                            		picturesBtn.setVisibility(View.VISIBLE);
                        		}
                    		}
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
                	// The loading view is hidden 200 ms later by MHANDLER_MISS_LOADINGVIEW_GONE,
                	// not here.
                	mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
                    break;
                case MHANDLER_UPDATE_CAMERANAME:
                    LogTools.print("titleTv 1:"+(String) msg.obj);
                    titleTv.setText((String) msg.obj);
                    titleTv.setVisibility(View.VISIBLE);
                    break;
                case MHANDLER_UPDATE_CAMERASPEED:
                    // Speed text is updated only while it is on screen. Updates that arrive while
                    // it is hidden are dropped.
                    if(speedTv.isShown())
                        speedTv.setText((String) msg.obj+"KB/s");
                    break;
                case MHANDLER_UPDATE_BABYVIEW: {
                    environmentView.setBackgroundResource(R.color.black);
                    environmentView.setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE
                            : View.GONE);
                    break;
                }
                case MHANDLER_UPDATE_QULITY_TIP: {
                    boolean flag = true;
                    // In portrait the tip follows the speed text. In landscape it follows the
                    // landscape back button.
                    if (!isFullSecreen) {
                        flag = speedTv.isShown();
                    } else {
                        flag = landView.findViewById(R.id.back_btn_land).isShown();
                    }
                    // The tip is shown only at 1080 lines or more. It uses INVISIBLE rather than
                    // GONE, so it keeps its layout space. For example, 1920 and 1080 give the text
                    // "1920x1080P"; below 1080 the old text is left in place.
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
                    // Keys are boxed Integers. A missing key 1 shows as "null°C".
                    temperatureTv.setText(map.get(1) + "°C");
                    humidityTv.setText((String) map.get(2));
                    electriTv.setText((String) map.get(3));
                    // Key 3 must be a numeric string, or Integer.valueOf throws
                    // NumberFormatException. Key 4 must be an Integer.
                    setBabyIcon(Integer.valueOf((String) map.get(3)), (Integer) map.get(4));
                    break;
                }
                case MHANDLER_UPDATE_QUILITY_TV: {
                    // This shadows the selectIndex field. arg1 is 100 for super, 1 for qvga and 4
                    // for lvga; any other value falls through to vga.
                    int selectIndex = msg.arg1;
                    // For this oemid, with super quality on, both qvga entries are hidden. Nothing
                    // in this handler shows them again.
                    if (oemid != null && oemid.toUpperCase().equals("ACEL") && isSupper) {
                    	tv_qvga.setVisibility(View.GONE);
                    	tv_qvga2.setVisibility(View.GONE);
                    }
                    if(isSupper){
                    	tv_qvga_super.setVisibility(View.VISIBLE);
                        tv_qvga_super2.setVisibility(View.VISIBLE);
                    	// Each branch colours one option in the theme colour and the rest white.
                    	// It does this in both parallel sets of option views, plus both
                    	// selected-quality labels, so the two sets always agree.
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
                    // qvgaSwitch now mirrors the highlighted option.
                    LogTools.debug("play", "Livestream：mHandler MHANDLER_UPDATE_QUILITY_TV -------video---------isSupper="+isSupper+", mPixelCurrent="+mPixelCurrent+", qvgaSwitch="+qvgaSwitch);
                    break;
                }
                case MHANDLER_UPDATE_54CAMELAYOUT: {
                	// Light and siren are hidden first. Only modes 6, 7 and 1 turn them back on.
                	takeLightBtn.setVisibility(View.GONE);
                	takeSirenBtn.setVisibility(View.GONE);
                    // Mode 2 shows no pan or audio controls and hides the guide.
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
                    // This is measured from the layout as it was before the new size below is
                    // applied, and only until a value of at least 100 has been stored.
                    if (dialogMaginTop < 100) {
                        dialogMaginTop = videoView.getHeight() + topView.getBottom();
                    }
                    // arg1 is the width and arg2 is the height. The cast needs the parent of
                    // videoView to be a LinearLayout, or it throws ClassCastException.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                    params.width = msg.arg1;
                    params.height = msg.arg2;
                    mVideoHeight = msg.arg2;
                    videoView.setLayoutParams(params);
                    
                    LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) ll_top_video_layout.getLayoutParams();
                    topParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
                    // The top container takes the full width and the same height as the video.
                    topParams.height=msg.arg2;
                    ll_top_video_layout.setLayoutParams(topParams);
                    // Clears any placeholder set by message 17 now that the video has a size.
                    videoSurfaceView.setBackgroundDrawable(null);
                    mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                    break;
                }
                case MHANDLER_UPDATE_TAKEPIC_ANIMA: {
                    takePicAnimation.setVisibility(View.VISIBLE);
                    // The flash animation is built once and reused. It fades alpha from 0 to 0.5
                    // over 500 ms with no repeat.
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
                    // The control scroll strip is widened to this view's width before the password
                    // dialog is created.
                    findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                    createPedDialog();
                    break;
                }
                case MHANDLER_CLOSE_34CONTROL:
                    // mViewCallBack must be set before this message is sent.
                    mViewCallBack.controlC34(msg.arg1, msg.arg2);
                    break;
                case MHANDLER_CLOSE_34CONTROL_VIEW:
                    // The landscape panel is visible if focus, enlarge or a multiple-zoom choice
                    // is active.
                    landView.findViewById(R.id.c34_control).setVisibility(isCameraFocusView || isCameraEnlargeView || choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no ? View.VISIBLE : View.GONE);
                    LogTools.debug("play", "multiple：MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView="+isCameraFocusView+", isCameraEnlargeView="+isCameraEnlargeView+", choiceMultiple="+choiceMultiple);
                    // With a multiple-zoom choice, the new control layout replaces the old one.
                    // Without one, the old layout is used and the new one and the circle are
                    // hidden.
                    if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                    	landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                        landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                        landView.findViewById(R.id.c34_control_left_new).setVisibility(isCameraFocusView || isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        landView.findViewById(R.id.no_focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                        
                        // Four steps show zoom icons 1 to 4. Five steps show 1 to 5.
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
                    // The drawable stays as the video background until MHANDLER_UPDATE_VIDEOSIZE
                    // clears it.
                    Drawable bgDrawable = (Drawable) msg.obj;
                    videoSurfaceView.setBackgroundDrawable(bgDrawable);
                    break;
                }
                case 18: { // MHANDLER_ATUO_HIND_TIP
                    showVideoViewTips(false);
                    break;
                }
               case 19: { // MHANDLER_UPDATE_VIEW_STATUS
            	   // Restarts listening after a reload if the listen button was left selected. A
            	   // background that is not an AnimationDrawable is ignored, and the callback
            	   // still runs.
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
            	   // Only dialogs or views already on screen are refreshed. updatePresetView runs
            	   // either way.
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
                    showWrongPwdDialog((Boolean) msg.obj);
                    break;
                }
               case 22: { // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                       // msg.obj must be a non-null Boolean, or unboxing throws. When shown, the
                       // overlay is opaque black.
                       isShowPrivacy = (Boolean)msg.obj;
                       privacyView.setVisibility( isShowPrivacy ? View.VISIBLE:View.GONE);
                       privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                       break;
                   }
               case 23: { // MHANDLER_UPDATE_POWER_VIEW_STATUS
                    // Nothing changes unless isPower is set and the value is between 0 and 100.
                    if (isPower&&(powerValue>= 0) && (powerValue <= 100)) {
                       power_layout.setVisibility(View.VISIBLE);
                       // Status 1 uses the powerIcon table and shows camera_power_in. Any other
                       // status uses powerIconNo. The bands are 0-20, 21-40, 41-60, 61-80 and
                       // 81-100, giving indexes 0 to 4. For example, 55 picks index 2 and the text
                       // " 55%".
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
                    // A C64s view keeps its privacy overlay. Others drop it.
                    if(!isC64sView)       
                        privacyView.setVisibility(View.GONE);
                    break;
                }
               
                case 25: { // MHANDLER_UPDATE_HRON_VIEW
                    takeSpeakBtn.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                    takeSpeakBtnView.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                    break;
                }
               case 26: { // MHANDLER_UPDATE_MIC_VIEW
                   takeListenBtn.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                   // The listen visibility is set first so this check sees the new value. A mode 4
                   // camera left with neither listen nor speak falls back to mode 2, and the guide
                   // is hidden.
                   if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE
                            && takeSpeakBtn.getVisibility() == View.GONE) {
                       is54CameraView = 2;
                       guideView.setVisibility(View.GONE);
                   }
                    break;
                }
                case 27: { // MHANDLER_UPDATE_TFCARD_VIEW
                	findViewById(R.id.tfcard_btn).setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE:View.GONE);
                    // For push-video type the second card and cloud buttons are left as they are.
                    if (!pushVideoType) {
                    	tfcard_btn1.setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE:View.GONE);
					}
                    break;
                }
                case 28: { // MHANDLER_UPDATE_YUN_VIEW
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
                    Drawable mdrawable = null;
                    // cancelEcho picks which speak icon goes on the speak button.
                    if (cancelEcho)
                        mdrawable = getResources().getDrawable(R.drawable.cameraplay_speak);
                    else
                        mdrawable = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                    ((Button)findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null, mdrawable, null,
                            null);
                    break;
                }
                case 30: // MHANDLER_UPDATE_LIGHT_VIEW
                	// This message can only hide the light button. MHANDLER_UPDATE_LIGHT shows or
                	// hides it.
                	if (takeLightBtn.getVisibility()==View.VISIBLE && (!(Boolean) msg.obj)) {
                		takeLightBtn.setVisibility(View.GONE);
					}
                    break;
               case 31: // MHANDLER_UPDATE_LASER_BUTTON
                   initLaser();
                   // The pan view gets the current laser state only while it is shown.
                   if (mTakePanView.isShown() ) {
                	   mTakePanView.setOpenLaser(isOpenLaser);
				}
                    break;
                case 32: // MHANDLER_UPDATE_LASER_INIT
                	panViewCtl();
                	initLaser();
                    initRoute();
                    break;
                case 33: // MHANDLER_UPDATE_SHARE_CAMERA
                	camera_share.setVisibility(((Boolean) msg.obj).booleanValue()?View.VISIBLE:View.GONE);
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
                	takeLightBtn.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                	break;
                case 38: // MHANDLER_UPDATE_SIREN
                	takeSirenBtn.setVisibility(((Boolean)msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                	break;
                case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
                   // Runs once per load: after the loading view is gone, later copies do nothing.
                   // isLoaded is set before panViewCtl, initLaser and initRoute run.
                   if (loadingView.isShown() ) {
                       loadingAnimation.stop();
                       loadingView.setVisibility(View.GONE);
                       cameraStutaTV.setVisibility(View.GONE);
                       isLiving = true;
                       // Records the quality index that was active when playback started.
                       oldSelectIndex = selectIndex;
                       // Re-applies the listen state through message 19.
                       mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
                       initGuideView();
                       isLoaded = true;
                       panViewCtl();
                       initLaser();
                       initRoute();
					}
               	 	break;
               case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                   // Only status 20 shows a status text. Other values leave the label as it is.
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
            	   // Returns early when the signal views are absent. The operator container is
            	   // optional.
            	   if (play_monile_icon == null ||play_monile_opetator == null) {
                       break;
    			}
               	   if (rl_operator !=null) {
            			   rl_operator.setVisibility(View.VISIBLE);				
            		   }
            	   
                    // Signal "0" to "5" picks the matching icon. Any other text shows the level-0
                    // icon.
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
                    // Codes "1", "2", "3" and "99" each pick a string resource. An unknown code
                    // leaves the previous operator text.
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
            	   LogTools.debug("play", "multiple：MHANDLER_CURRENT_MUL zoomMulCmd="+zoomMulCmd);
            	   // Only the icon for steps 1 to 5 is set to its pressed image here. Icons for
            	   // other steps are not reset in this case.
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
                // Shows the switch dialog with argument 5 only if it exists and is not already
                // showing, so repeated messages do not stack it.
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
        changeLand = false;
        isFisher = false;
        isLoaded = false;
        isOpenPresetView = false;
        quilityInit = false;
        // Per-view state is reset here. SEARCHTIMES counts up from 0 toward SEARCHTIMES_SUM of 60.
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        clickChnageTime = 0L;
        this.context = context;
        // The locale is set up before any resources are read below.
        LocaleUtils.initLan(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int widthPixels = dm.widthPixels;
        // The speak dialog height starts as the full display height in pixels.
        heightSpeakDialog = dm.heightPixels;
    	screenHeight = AppUtils.getHeight(getContext());
        screenWidth = AppUtils.getWidth(getContext());
    }
    
}
