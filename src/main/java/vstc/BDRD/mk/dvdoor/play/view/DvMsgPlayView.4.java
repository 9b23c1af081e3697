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
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.content.DualauthenticationCom;
import com.common.util.AppUtils;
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
 * This playback view takes its state changes as numbered messages on mHandler, so that all view
 * updates happen on one thread. It also reacts to clicks and to the speak dialog callback.
 */
public class DvMsgPlayView  extends AbsBaseView  implements   IDvPushPlayView,View.OnClickListener , TakeSpeakDialog.TakeSpeakDialogCallBack {
	/**
	 * Mode 2 is the starting value. Case 10 reads this value to decide which of pan, speak,
	 * listen, light and siren are shown. Case 26 can force it back to 2 from 4.
	 */
	protected  int is54CameraView = 2;
	protected  int oldSelectIndex = 0;//当前按钮
    protected int selectIndex;
    protected IDvPushPlayActivity mActivity;
    protected ScrollView mControlScrollLayout;
    protected View topView, videoView,  landView;
    /**
     * This offset is filled in on the first resize message whose measured value reaches 100. After
     * that, case 11 leaves it alone.
     */
    protected int dialogMaginTop = 0;//弹出对话框防止被键盘遮住，起始位置
    protected  boolean isFullSecreen = false;
    protected boolean isCameraFocusView = false;
    protected boolean isCameraZoomMul = false;
    protected boolean isCameraEnlargeView = false;
    protected  TextView titleTv, qulityTV;
    protected int mVideoQulity;
    protected int mVideoQulityHeight;
     protected TextView temperatureTv, humidityTv, speedTv, electriTv, refrenTipTv; //界面上显微镜tips，显示摄氏度，湿度，工作状态， 电量，以及错误提醒
    private TextView tv_qvga,tv_vga,tv_lvga;
    protected TextView selectQTV;
    protected TextView tv_qvga2,tv_vga2,selectQTV3,tv_lvga2;
    private TextView tv_qvga_super;
    protected TextView tv_qvga_super2;
    protected TextView content_name,content_time,content_content;
    protected Button takeSpeakBtn,takeListenBtn,takeSirenBtn,takePanBnt,takeLightBtn, takeRedBtn;//语音播放,语音交流,报警,转盘控制,补光灯
    private Button cruiseBtn,picturesBtn;//巡航，剪影
    protected View  takeSpeakBtnView;
    protected View  listenIcon,takePicAnimation,guideView, environmentView;
    protected View privacyView;
    private  MyCameraPlayVideoSurface videoSurfaceView;
    private    MyPanoramaCameraVideoSurface mPanoramaView;//全景图
    private    MyPictureCameraSurface myPictureCameraSurface;//剪影

    private    ImageView play_monile_icon,yun_btn;
    private    ImageView camera_share;
    protected    TextView camera_power;
    private    ImageView camera_power_in;
    private    TextView play_monile_opetator;
    private    RelativeLayout rl_operator;
    protected   View video_father;
    private   RelativeLayout  power_layout;
    private   RelativeLayout  openYunTipView;//开通引导页面
    protected ImageView tf_pause;
    private SeekBar tf_progressBar;
    private    Animation flashAnimation;
    protected  boolean isLiving = false;//是否正在播放
    protected  boolean cancelEcho = false;
    
    protected  boolean isC64sView = false;
    protected boolean isPower = false;
	protected boolean isShowPrivacy = false;//是否显示隐私模式
    protected boolean isSupper =false;
    private String oemid = "";
    /**
     * -1 means no reading yet. The power update ignores any value outside 0 to 100.
     */
    private int powerValue = -1;
    private  int powerStatus = -1;
    private int zoomMulCmd = -1;
    /**
     * Both arrays are indexed 0 to 4 by 20-point charge bands. powerIcon is used when powerStatus
     * is 1 and powerIconNo otherwise.
     */
    private int [] powerIconNo = {R.drawable.power1,R.drawable.power2,R.drawable.power3,R.drawable.power4,R.drawable.power5};
    private int [] powerIcon = {R.drawable.power_in1,R.drawable.power_in2,R.drawable.power_in3,R.drawable.power_in4,R.drawable.power_in5};
    
    
    Context context;

    protected int heightSpeakDialog = 0;
    protected boolean isPan = false;
    /**
     * The TF progress bar uses this scale. Message 47 treats reaching 9900 as the end of playback.
     */
    private final int tf_progressMax = 10000;//进度条最大值
    private boolean pauseFlag=false;//倍速标志位
    private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
    private boolean isListenResume = false;//判断听筒是否开启
    private boolean isTouchProgressBar=false;//判断进度条是否一直在拖动中
    /**
     * The defaults "0" and "1" give the no-signal icon and the first operator name until real
     * values arrive.
     */
    private String signl = "0";
    private String operator = "1";
    int [] position2 = new int[2];
    ArrayList<View> guideList = new ArrayList<>();
    boolean isFisher = false;
    boolean isLoaded = false;
    private boolean isOpenPresetView = false;
    private long clickChnageTime = 0L;
    private DvConfig.VIDEO_CHOICE mVIDEO_CHOICE = DvConfig.VIDEO_CHOICE.VIDEO;
    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT = DvConfig.VIDEO_PLAY_CURRENT.VIDEO;
    /**
     * These codes are final fields set in the constructor, but the handler switch matches the bare
     * numbers. Changing a value here without changing its case label means that message stops
     * being handled.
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
    
    /**
     * did identifies the device for background and preset lookups. The handler is created before
     * context and did are stored, so it must not receive messages until the constructor has
     * returned.
     */
    public  DvMsgPlayView(Context context, String did){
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
        // A no-argument Handler binds to the Looper of the thread running the constructor, so the
        // view must be built on a thread that has one. Every case touches views, so that thread
        // must be the UI thread.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                // Cases 41 and 19 do the same thing. If the listen button is shown and selected,
                // the listen animation starts and the activity is told to resume listening. A
                // background that is not an AnimationDrawable is skipped without failing.
                case 41://MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                    if(takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                        listenIcon.setVisibility(View.VISIBLE);
                        try {
                            ((AnimationDrawable) listenIcon.getBackground()).start();
                        }catch (Exception e){}
                        mActivity.takeListen(true);
                    }
                    break;
                // This case only swaps the live surface in and hides the panorama, silhouette and
                // their buttons. The actual loading teardown is posted 200 ms later as message 39.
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
                    // Cases that read msg.obj as a Boolean unbox it. A null obj therefore throws
                    // NullPointerException on the UI thread.
                    if((Boolean)msg.obj){
                        openYunTipView.setVisibility(View.VISIBLE);
                    }else{
                        openYunTipView.setVisibility(View.GONE);
                    }
                    break;
                case 49://MHANDLER_RESET_YUN_LOADING_VIE，重置云录像动画
                    // Status 0 hides the tip text and 1 shows the uploading text. 2 shows the
                    // failure text. Any other value leaves all three views unchanged.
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
                case 3://MHANDLER_UPDATE_CAMERASPEED
                    if(speedTv.isShown())
                        speedTv.setText((String)msg.obj + "KB/s");
                    break;
                case 4://MHANDLER_UPDATE_BABYVIEW
                    environmentView.setBackgroundResource(R.color.black);
                    environmentView.setVisibility((Boolean)msg.obj ? View.VISIBLE :View.GONE);
                    break;
                case 5://MHANDLER_UPDATE_QULITY_TIP
                    // In full screen, visibility follows the landscape back button. Otherwise it
                    // follows the speed text.
                    boolean isShown = !isFullSecreen ? speedTv.isShown() : (landView.findViewById(R.id.back_btn_land)).isShown();
                    // The resolution label is visible only for heights of 1080 or more, and only
                    // while the relevant controls are shown. 1920 by 1080 reads "1920x1080P".
                    // Below 1080 the old text remains but the label is INVISIBLE, so it still
                    // takes space.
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
                    // The map is keyed by Integer. Key 1 is temperature, key 2 is humidity and key
                    // 3 is charge. Key 3 must be a numeric String or Integer.valueOf throws
                    // NumberFormatException. Key 4 must be an Integer. A missing key 1 shows as
                    // "null°C".
                    HashMap evriomenttips = (HashMap)msg.obj;
                    temperatureTv.setText(evriomenttips.get(Integer.valueOf(1)) + "°C");
                    humidityTv.setText((String)evriomenttips.get(Integer.valueOf(2)));
                    electriTv.setText((String)evriomenttips.get(Integer.valueOf(3)));//电量
                    setBabyIcon(Integer.valueOf((String)evriomenttips.get(Integer.valueOf(3))),(Integer)evriomenttips.get(4));
                    break;

                case 8://MHANDLER_UPDATE_QUILITY_TV
                    // arg1 of 100 means super, 1 means qvga and 4 means lvga. Every other value
                    // falls back to vga. When isSupper is false, 100 also falls back to vga. Both
                    // label sets and both selected-text views are updated together, and qvgaSwitch
                    // records the choice.
                    int resultValue = msg.arg1;
                    // oemid is upper-cased before comparing, so the match ignores case. The two
                    // qvga labels are hidden only when isSupper is also true. Nothing in this
                    // handler makes them visible again.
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
                case 10://MHANDLER_UPDATE_54CAMELAYOUT
                    // Light and siren are hidden first, and only modes 6, 7 and 1 turn them back
                    // on. Each branch ends with break, so the layout at the bottom applies only to
                    // values not listed. That includes 4, which shows speak and listen without
                    // pan. isPan is always set to match the pan button's visibility.
                    takeLightBtn.setVisibility(View.GONE);
                    takeSirenBtn.setVisibility(View.GONE);
                    // Mode 2 is the default. It hides pan, speak and listen, and also the guide
                    // view.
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
                case 11://MHANDLER_UPDATE_VIDEOSIZE
                    // The dialog offset is recomputed only while it is below 100. The first
                    // measured value of at least 100 then stays fixed. If it is read before
                    // layout, heights of 0 keep it below 100, so it is retried on the next resize.
                    if(dialogMaginTop < 100) {
                        dialogMaginTop = videoView.getHeight() + topView.getBottom();
                    }
                    LogTools.debug("play","view video："+"mHandler MHANDLER_UPDATE_VIDEOSIZE -------video---------W=" + msg.arg1  +", H=" +msg.arg2);
                    DualauthenticationCom.setDvBackGround(getContext(),DvMsgPlayView.this.did,videoView);
                    LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams)videoView.getLayoutParams();
                    // arg1 is the width and arg2 is the height. videoView only gets the new
                    // height. video_father takes both width and height.
                    params.height = msg.arg2;
                    videoView.setLayoutParams(params);
                    
                    ViewGroup.LayoutParams videoFatherParams = video_father.getLayoutParams();
                    videoFatherParams.width = msg.arg1;
                    videoFatherParams.height = msg.arg2;
                    video_father.setLayoutParams(videoFatherParams);
                    
                    // The placeholder background on the surface is cleared once the real size is
                    // known. The control scroll view is then sent back to its top.
                    videoSurfaceView.setBackgroundDrawable(null);
                    mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                    break;
                case 12://MHANDLER_UPDATE_TAKEPIC_ANIMA
                    takePicAnimation.setVisibility(View.VISIBLE);
                    // The flash animation is built once and reused. It goes from alpha 0 to 0.5
                    // over 500 ms with no repeat, and the listener receives the flash view.
                    if(flashAnimation == null) {
                        flashAnimation = new AlphaAnimation(0.0f,0.5f);
                        flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                        flashAnimation.setDuration(500); //设置透明度渐变动画持续时间
                        flashAnimation.setRepeatCount(0); //设置透明度渐变动画循环播放次数
                    }
                    takePicAnimation.startAnimation(flashAnimation); //对takePicAnimation开始透明度渐变动画
                    break;
                case 14://MHANDLER_CREATE_PWDDIALOG
                    // The horizontal scroll areas get this view's width as their minimum before
                    // the dialog is created. The landscape one is set only when landView exists.
                    findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                    if(landView != null){
                        landView.findViewById(R.id.ll_hscrollview).setMinimumWidth(getWidth());
                    }
                    createPedDialog();
                    break;
                case 15://MHANDLER_CLOSE_34CONTROL
                    mActivity.controlC34(msg.arg1, msg.arg2);
                    break;
                case 16://MHANDLER_CLOSE_34CONTROL_VIEW
                    // The C34 panel is shown if any of focus, enlarge or zoom-multiple is enabled.
                    // With zoom-multiple on, the new left and right panels are used. Otherwise the
                    // old ones are used.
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
                        // The command is compared against byte-cast constants 21 to 24, which
                        // equal the plain ints. 24 selects 4x, 23 selects 3x, 22 selects 2x and 21
                        // selects 1x. Any other value leaves zoomMultiple as it was and highlights
                        // no zoom icon.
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
                    // The privacy cover is set to opaque black each time it is updated.
                    privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                    break;
                case 23://MHANDLER_UPDATE_POWER_VIEW_STATUS
                    // Nothing is drawn unless isPower is set and powerValue is within 0 to 100.
                    // The -1 defaults therefore keep the power layout untouched until a real
                    // reading arrives.
                    if(!isPower){
                        break;
                    }
                    if(powerValue < 0 || powerValue > 100) {
                        break;
                    }
                    power_layout.setVisibility(View.VISIBLE);
                    // A powerStatus of exactly 1 shows the charging indicator and uses the
                    // powerIcon set. Any other status uses powerIconNo. The icon index comes from
                    // 20-point bands: 0-20, 21-40, 41-60, 61-80 and 81-100. For example, 57 falls
                    // in 41-60 and gets index 2, then the text " 57%" is shown.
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
                    // Mode 4 drops to mode 2 once both listen and speak are gone. Only the guide
                    // view is hidden here. Case 10 is not re-run, so the other buttons keep their
                    // current state.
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
                case 30://MHANDLER_UPDATE_LIGHT_VIEW
                    // This message can only hide the light button, never show it. Message 37 is
                    // the one that shows it.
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
                    // The teardown runs only while isLoading() is true. It stops loading, marks
                    // the view live, takes selectIndex as the new oldSelectIndex, and re-checks
                    // the listen state through message 19. The guide view is then built and
                    // isLoaded is set.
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
                    // Only arg1 equal to 20 restarts the loading animation. Every other status is
                    // ignored here.
                    if(msg.arg1 == 20){//摄像头在工作
                        updateLoadingState();//开始loadingview 的动画
                    }
                    break;
                    case 42://MHANDLER_UPDATE_SINGLE
                        if(play_monile_icon!=null&&play_monile_opetator!=null){
                            if(rl_operator!=null){
                                rl_operator.setVisibility(View.VISIBLE);
                            }
                            // Signal codes "0" to "5" pick the matching bars icon. Any other
                            // string falls back to icon 0.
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
                            // Operator codes "1", "2", "3" and "99" each pick a name string. An
                            // unknown code leaves the previous operator text in place.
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
                case 44://MHANDLER_SHOW_PUSH_CONTENT
                    // The push map is read by the keys "name", "date" and "content". The name is
                    // shown both in the content area and as the title.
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
                    // The threshold is tf_progressMax - 100.0, which is 9900.0, or 99% of 10000.
                    // Once progress reaches it, the pause icon switches to ic_small_pause, even if
                    // the last 1% has not played.
                    if(tf_progressBar.getProgress()>=tf_progressMax-100.0){
                        tf_pause.setImageResource(R.drawable.ic_small_pause);
                    }
                    break;

                }
            }
        };
        // The timer is created here, SEARCHTIMES_SUM is set to 60 and SEARCHTIMES is reset to 0.
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        // The handler reads did in cases 11 and 20. When built on the UI thread, no message can be
        // dispatched until this constructor returns, so did is set by then.
        this.context = context;
		this.did=did;
		LocaleUtils.initLan(context);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        float density = metric.density;
        int width = metric.widthPixels;
        // heightSpeakDialog holds the full display height in pixels from the display metrics.
        heightSpeakDialog = metric.heightPixels;
        // The screen size comes from AppUtils rather than from the display metrics read above.
        screenHeight = AppUtils.getHeight(getContext());
        screenWidth = AppUtils.getWidth(getContext());
    }
}
