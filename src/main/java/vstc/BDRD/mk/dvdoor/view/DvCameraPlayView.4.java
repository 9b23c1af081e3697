package vstc.BDRD.mk.dvdoor.view;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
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
 * This is the doorbell play screen. All UI changes from other threads are posted as mHandler
 * message ids and applied in handleMessage.
 */
public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView,
        View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack,
        AdapterView.OnItemClickListener {

    protected ICameraPlayViewCallBack mViewCallBack;

    private Button picturesBtn;

    private RelativeLayout rl_operator;//手机网络图标及运营商整体布局

    /**
     * The default mode is 2. When case 10 runs with it, pan, speak, listen and the guide are
     * hidden.
     */
    protected int is54CameraView = 2;

    //对讲
    protected View takeSpeakBtnView;// 对讲背景
    protected Button takeSpeakBtn;
    protected Button takeListenBtn;//监听按钮
    protected Button takeSirenBtn;//警笛
    protected Button takeLightBtn;//灯光
    private Button cruiseBtn;
    private ImageView fullscreenBtn;
    protected Button takePanBnt;//预制位
    protected Button takeRedBtn;//红外

    private ImageView yun_btn;
    private ImageView yun_btn1;
    private ImageView tfcard_btn1;

    protected View takePicAnimation;//截图动画
    protected View listenIcon;// 监听音量
    protected View environmentView;// 温湿度布局
    protected TextView temperatureTv;// 温度
    protected TextView humidityTv;// 湿度
    protected View guideView;// 引导布局
    protected TextView electriTv;
    protected TextView speedTv;// 网速
    protected TextView qulityTV;// 画质

    protected TextView selectQTV3;//横屏选择的清晰度

    protected TextView titleTv;// 设备名
    protected View privacyView;// 隐私保护

    protected TextView camera_power;
    protected TextView cameraStutaTV;//相機狀態
    private ImageView camera_power_in;//是否充电
    private ImageView play_monile_icon;//手机网络信号图标
    private TextView play_monile_opetator;//手机网络运营商
    private RelativeLayout power_layout;


    private ImageView camera_share;// 分享

    private MyPanoramaCameraVideoSurface mPanoramaView;// 全景视图
    //摄像头视频视图
    private MyCameraPlayVideoSurface videoSurfaceView;
    private MyPictureCameraSurface myPictureCameraSurface;

    protected View topView;

    protected AnimationDrawable loadingAnimation;

    protected View videoView;// 视频界面
    protected View loadingView;// 视频连接等待界面
    protected ScrollView mControlScrollLayout;// 可滚动视频控制布局
    protected View landView;// landscape横屏布局,land界面control布局容器
    /**
     * This is set from the height in case 11.
     */
    protected int mVideoHeight;//控制布局的变化

    protected TakePanView mTakePanView;
    private TakePanDialog mTakePanDialog;//预制位对话框
    private SwitchDialog mSwitchDialog;
    //保存设备ID
    private String did;
    private RelativeLayout ll_top_video_layout;
    protected int mVideoQulity;
    protected int mVideoQulityHeight;

    protected TextView selectQTV;//竖屏或默认选择清晰度
    private TextView tv_lvga;
    protected TextView tv_qvga2;
    protected TextView tv_vga2;
    protected TextView tv_lvga2;
    protected TextView tv_qvga_super2;

    protected int selectIndex;//弹出menu时选中的index
    /**
     * Copied from selectIndex when loading finishes in case 39.
     */
    protected int oldSelectIndex = 0;
    /**
     * Set once in case 11, then kept for as long as it stays at 100 or more.
     */
    protected int dialogMaginTop = 0;//弹出框上边距，如对讲

    //匹配视频流u模式，传不同的视频边框
    protected boolean isVrCameraView = false;
    protected boolean isFullSecreen = false; //横竖屏
    protected boolean isCameraFocusView = false;//是否相机聚集视图
    protected boolean isCameraEnlargeView = false;//相机放大
    protected boolean isLiving = false;//是否已经打开设备，是否已经建立通信
    protected boolean isPictureCameraView = false;//picture or panoramic
    protected boolean cancelEcho = false;
    protected boolean isC64sView = false;
    protected boolean isPower = false;//电量统计是否显示
    protected boolean isShowPrivacy = false;
    protected boolean isOpenLaser = false;//激光灯是否打开
    protected boolean isSupper = false;

    protected boolean mPixelCurrent = false;
    private String oemid = "";

    private TextView tv_vga;//清晰度VGA
    private TextView tv_qvga;//清晰度qvga普清画质
    private TextView tv_qvga_super;//清晰度540P

    /**
     * -1 means no value yet, and case 23 draws nothing until a value from 0 to 100 arrives.
     */
    private int powerValue = -1;
    private int powerStatus = -1;

    protected boolean isPan = false;

    protected boolean pushVideoType = false;

    private int zoomMulCmd = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;//选择倍数

    //电量显示
    private int[] powerIconNo = new int[]{R.drawable.power1, R.drawable.power2,
            R.drawable.power3, R.drawable.power4, R.drawable.power5};
    private int[] powerIcon = new int[]{R.drawable.power_in1,
            R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
            R.drawable.power_in5};

    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private Animation flashAnimation;
    private String signl = "0";
    private String operator = "1";

    /**
     * Ids from 1 to 16, plus 20, 21 and 43, are fixed here. Ids 17 to 19, 22 to 42, 44 and 45 are
     * assigned in the constructor. Any new id must avoid both sets, or two cases would collide.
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
    private final int MHANDLER_UPDATE_RED = 43;

    public DvCameraPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These ids are plain fields assigned at run time, so they are not constant expressions
        // and cannot be used as case labels. The switch below matches them by literal number, with
        // the name in a trailing comment. A value changed here must also be changed in its
        // matching case, and it must not clash with the final ids declared above.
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
        MHANDLER_CURRENT_MUL = 44;
        MHANDLER_MSTAR_UPDATE = 45;
        // Handler() binds to the Looper of the thread that runs the constructor. This view must
        // therefore be built on a thread with a Looper, normally the UI thread, and every case
        // below runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case MHANDLER_MISS_LOADINGVIEW:


                        // Exactly one of the three surfaces is left visible. For VR cameras,
                        // cruiseBtn's selected state tracks panorama mode and is refreshed even
                        // when the surface is already shown.
                        if (isVrCameraView) {
                            if (isPictureCameraView) {
                                if (!myPictureCameraSurface.isShown()) {
                                    mPanoramaView.setVisibility(View.GONE);
                                    videoSurfaceView.setVisibility(View.GONE);
                                    myPictureCameraSurface.setVisibility(View.VISIBLE);

                                    // The cruise and pictures buttons are only changed while
                                    // fullscreenBtn is on screen. Otherwise they keep their
                                    // previous visibility.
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

                        // Loading is finished in two steps. The surface that matches the camera
                        // type is shown first, and the loading view is removed 200 ms later by
                        // case 39.
                        mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);

                        break;
                    case MHANDLER_UPDATE_CAMERANAME:
                        LogTools.print("titleTv 1:" + (String) msg.obj);
                        titleTv.setText((String) msg.obj);
                        titleTv.setVisibility(VISIBLE);
                        break;
                    case MHANDLER_UPDATE_CAMERASPEED:
                        // The speed text is only written while it is visible, so a hidden label
                        // keeps its old value.
                        if (speedTv.isShown()) {
                            speedTv.setText((String) msg.obj + "KB/s");
                        }
                        break;
                    case MHANDLER_UPDATE_BABYVIEW:
                        environmentView.setBackgroundResource(R.color.black);
                        // msg.obj must be a non-null Boolean, or unboxing throws.
                        environmentView.setVisibility(((Boolean) msg.obj) == true ? VISIBLE : GONE);
                        break;
                    case MHANDLER_UPDATE_QULITY_TIP:

                        boolean isShow;
                        // In portrait, visibility of the speed text decides whether overlays are
                        // shown. In landscape, the landscape back button decides.
                        if (!isFullSecreen) {
                            isShow = speedTv.isShown();
                        } else {
                            isShow = landView.findViewById(R.id.back_btn_land).isShown();
                        }

                        // The label is only shown at 1080 lines or more. Below that it is made
                        // invisible but keeps its last text. Example: 1920 and 1080 give
                        // "1920x1080P".
                        if (mVideoQulityHeight >= 1080 && isShow) {
                            qulityTV.setVisibility(View.VISIBLE);
                        } else {
                            qulityTV.setVisibility(View.INVISIBLE);
                        }

                        if (mVideoQulityHeight >= 1080) {
                            qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight + "P");
                        }

                        break;
                    case MHANDLER_UPDATE_CONTROL_SCOLLVIEW:
                        mControlScrollLayout.smoothScrollTo(0, 0);
                        break;

                    case MHANDLER_UPDATE_ENVIROMENT_TIP:
                        // 1: 温度, 2: 湿度, 3: 心率, 4: 电量
                        HashMap<Integer, Object> map = (HashMap<Integer, Object>) msg.obj;
                        temperatureTv.setText(map.get(1) + "°C");

                        humidityTv.setText((String) map.get(2));
                        electriTv.setText((String) map.get(3));

                        // Key 3 must be a decimal integer string, otherwise Integer.valueOf throws
                        // NumberFormatException.
                        setBabyIcon(Integer.valueOf((String) (map.get(3))), (Integer) map.get(4));
                        break;
                    case MHANDLER_UPDATE_QUILITY_TV:
                        // Status 100 selects qvga_super, 1 selects qvga, 4 selects lvga, and any
                        // other value selects vga. The portrait labels (tv_*) and the landscape
                        // labels (tv_*2) are always recolored together, and qvgaSwitch records the
                        // choice.
                        int status = msg.arg1;
                        // The oem id match ignores case. Because oemid starts as "", it is
                        // non-null unless reassigned.
                        if (oemid != null && oemid.toUpperCase().equals("ACEL")) {
                            if (isSupper) {
                                tv_qvga.setVisibility(View.GONE);
                                tv_qvga2.setVisibility(View.GONE);
                            }

                        }
                        if (isSupper) {
                            tv_qvga_super.setVisibility(View.VISIBLE);
                            tv_qvga_super2.setVisibility(View.VISIBLE);
                            if (status == 100) {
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
                            } else if (status == 1) {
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
                            } else if (status == 4) {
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
                            tv_qvga_super.setVisibility(View.GONE);

                            tv_qvga_super2.setVisibility(View.GONE);
                            if (status == 1) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));

                                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                                qvgaSwitch = QVGA_SWITCH.qvga;
                            } else if (status == 4) {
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
                        LogTools.debug("play", "Livestream：" + "mHandler MHANDLER_UPDATE_QUILITY_TV -------video---------isSupper=" + isSupper + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch=" + qvgaSwitch);

                        break;
                    case MHANDLER_UPDATE_54CAMELAYOUT:
                        // Light and siren are hidden first. Only modes 6, 7 and 1 show them again.
                        takeLightBtn.setVisibility(View.GONE);
                        takeSirenBtn.setVisibility(View.GONE);
                        // panViewCtl is called after every change to isPan, so the pan controls
                        // follow the flag. Any mode not listed, such as 4, shows speak and listen
                        // and hides pan.
                        if (is54CameraView == 2) {
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.GONE);
                            guideView.setVisibility(View.GONE);
                        } else if (is54CameraView == 5) {
                            // In mode 5, VR cameras never get the preset button.
                            if (isVrCameraView) {
                                takePanBnt.setVisibility(View.GONE);
                                isPan = false;
                                panViewCtl();
                            } else {
                                takePanBnt.setVisibility(View.VISIBLE);
                                isPan = true;
                                panViewCtl();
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
                            isPan = true;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.GONE);
                        } else if (is54CameraView == 1) {
                            takePanBnt.setVisibility(View.VISIBLE);
                            isPan = true;
                            panViewCtl();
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
                            panViewCtl();
                        }
                        break;
                    case MHANDLER_UPDATE_VIDEOSIZE:
                        // The margin is measured only while it is still under 100, which at first
                        // means its initial 0. Once set, it is not changed by later resizes.
                        // Example: a 600 px video with topView bottom at 120 gives 720.
                        if (dialogMaginTop < 100) {
                            //需要获取视频view的高度，从layout加载出来后，让漂移的view不要重叠在一起
                            dialogMaginTop = videoView.getHeight() + topView.getBottom();
                        }
                        // The casts require videoView and ll_top_video_layout to sit inside
                        // LinearLayouts. arg1 and arg2 are the new width and height in pixels.
                        LinearLayout.LayoutParams surfaceViewParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                        surfaceViewParams.width = msg.arg1;
                        surfaceViewParams.height = msg.arg2;
                        mVideoHeight = msg.arg2;
                        videoView.setLayoutParams(surfaceViewParams);

                        LinearLayout.LayoutParams ll_top_video_layoutParams = (LinearLayout.LayoutParams) ll_top_video_layout.getLayoutParams();
                        ll_top_video_layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        ll_top_video_layoutParams.height = msg.arg2;
                        ll_top_video_layout.setLayoutParams(ll_top_video_layoutParams);

                        // This clears any placeholder drawable set by case 17, so the live video
                        // is not covered.
                        videoSurfaceView.setBackgroundDrawable(null);
                        mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                        break;

                    case MHANDLER_UPDATE_TAKEPIC_ANIMA:
                        takePicAnimation.setVisibility(View.VISIBLE);
                        // The animation is built once and reused. It fades from 0 to 0.5 alpha
                        // over 500 ms and plays a single time.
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
                        findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                        createPedDialog();
                        break;
                    case MHANDLER_CLOSE_34CONTROL:
                        mViewCallBack.controlC34(msg.arg1, msg.arg2);
                        break;
                    case MHANDLER_CLOSE_34CONTROL_VIEW:
                        // The landscape control strip is shown when focus, enlarge or any zoom
                        // multiple is active.
                        landView.findViewById(R.id.c34_control).setVisibility(
                                isCameraFocusView || isCameraEnlargeView ||
                                        choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no ?
                                        View.VISIBLE : View.GONE);
                        LogTools.debug("play", "multiple：" + "MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView=" + isCameraFocusView + ", isCameraEnlargeView=" + isCameraEnlargeView + ", choiceMultiple=" + choiceMultiple);
                        // When a multiple is chosen, the "_new" controls are used and the "_old"
                        // ones are hidden. The else branch does the reverse.
                        if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                            landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);

                            if (isCameraFocusView || isCameraEnlargeView) {
                                landView.findViewById(
                                        R.id.c34_control_left_new).setVisibility(
                                        View.VISIBLE);
                            } else {
                                landView.findViewById(
                                        R.id.c34_control_left_new).setVisibility(
                                        View.GONE);
                            }

                            landView.findViewById(R.id.zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);

                            // Four times zoom shows icons 1 to 4, and five times shows 1 to 5.
                            // Ten, eighteen and thirty times hide the right panel and use the
                            // circle instead.
                            if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                                showPositionMulCircle(false, false);

                                landView.findViewById(R.id.zoom5_icon).setVisibility(View.GONE);
                                landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);
                            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                                showPositionMulCircle(false, false);

                                landView.findViewById(R.id.zoom5_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);
                            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul
                                    || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul
                                    || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
                                setMulCircleParam();
                                showPositionMulCircle(true, true);
                            }
                        } else {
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
                    case 17: // MHANDLER_UPDATE_OLCCAMERA_VIEW
                        // The drawable is kept as the surface background until case 11 clears it.
                        videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
                        break;
                    case MHANDLER_UPDATE_CALLBACK_TO_OTHER:
                        break;

                    case 18: // MHANDLER_ATUO_HIND_TIP
                        showVideoViewTips(false);
                        break;

                    case 41: { // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                        // Listening is only resumed when the listen button is both visible and
                        // selected. Case 19 below does the same thing.
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);
                            AnimationDrawable background;
                            // If the listen icon's background is not an AnimationDrawable, the
                            // cast fails and the exception is swallowed. This lets
                            // takeListen(true) still be sent without the animation.
                            try {
                                background = (AnimationDrawable) listenIcon.getBackground();
                                background.start();
                            } catch (Exception e) {
                            }
                            mViewCallBack.takeListen(true);
                        }
                    }
                    break;

                    case 19: { // MHANDLER_UPDATE_VIEW_STATUS
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);
                            AnimationDrawable background;
                            try {
                                background = (AnimationDrawable) listenIcon.getBackground();
                                background.start();
                            } catch (Exception e) {
                            }
                            mViewCallBack.takeListen(true);
                        }
                    }
                    break;

                    case MHANDLER_UPDATE_PANDIALOG:
                        // Each list is only refreshed while it is showing. The preset view is
                        // refreshed for the stored did every time.
                        if (mTakePanDialog != null && mTakePanDialog.isShowing()) {
                            mTakePanDialog.notifyDataSetChanged();
                        }

                        if (mTakePanView != null && mTakePanView.isShown()) {
                            mTakePanView.notifyDataSetChanged();
                        }

                        updatePresetView(did);
                        break;
                    case MHANDLER_UPDATE_PWDDIALOG:
                        showWrongPwdDialog((Boolean) msg.obj);
                        break;

                    case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                        // The flag is stored so that other code can read it. The overlay is
                        // painted opaque black whenever this runs.
                        isShowPrivacy = (Boolean) msg.obj;
                        privacyView.setVisibility(isShowPrivacy ? View.VISIBLE
                                : View.GONE);
                        privacyView.setBackgroundColor(Color
                                .parseColor("#FF000000"));
                        break;

                    case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
                        // The power display is only updated for values from 0 to 100. The initial
                        // -1 leaves it untouched, and it is never hidden here.
                        if (isPower && powerValue >= 0 && powerValue <= 100) {
                            power_layout.setVisibility(View.VISIBLE);
                            // powerStatus 1 uses the powerIcon set and shows camera_power_in. Any
                            // other status uses powerIconNo.
                            if (powerStatus == 1) {
                                // 充电中
                                camera_power_in.setVisibility(View.VISIBLE);
                                // There are five buckets of 20: 0 to 20, 21 to 40, 41 to 60, 61 to
                                // 80 and 81 to 100. Example: 55 maps to index 2 and shows " 55%".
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
                        // In C64s view, this message leaves the privacy overlay as it is.
                        if (!isC64sView) {
                            privacyView.setVisibility(View.GONE);
                        }
                        break;
                    case 25: // MHANDLER_UPDATE_HRON_VIEW
                        // The speak button and its background follow the same flag. msg.obj must
                        // be a non-null Boolean.
                        if (!(Boolean) msg.obj) {
                            takeSpeakBtn.setVisibility(View.GONE);
                        } else {
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                        }
                        takeSpeakBtnView.setVisibility(((Boolean) msg.obj) == true ? VISIBLE : GONE);
                        break;
                    case 26: // MHANDLER_UPDATE_MIC_VIEW
                        if (!(Boolean) msg.obj) {
                            takeListenBtn.setVisibility(View.GONE);
                        } else {
                            takeListenBtn.setVisibility(View.VISIBLE);
                        }
                        // Mode 4 drops to 2 once both listen and speak are gone, so a later case
                        // 10 hides all talk controls and the guide.
                        if (is54CameraView == 4
                                && takeListenBtn.getVisibility() == View.GONE
                                && takeSpeakBtn.getVisibility() == View.GONE) {

                            is54CameraView = 2;
                            guideView.setVisibility(View.GONE);
                        }
                        break;

                    case 27: // MHANDLER_UPDATE_TFCARD_VIEW
                        // tfcard_btn always follows the flag. tfcard_btn1 only follows it when
                        // pushVideoType is false.
                        findViewById(R.id.tfcard_btn).setVisibility(
                                (Boolean) msg.obj ? View.VISIBLE : View.GONE);

                        if (!pushVideoType) {
                            if (!(Boolean) msg.obj)
                                tfcard_btn1.setVisibility(View.GONE);
                            else
                                tfcard_btn1.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 28: // MHANDLER_UPDATE_YUN_VIEW
                        // yun_btn always follows the flag. yun_btn1 only follows it when
                        // pushVideoType is false.
                        findViewById(R.id.yun_btn).setVisibility(
                                (Boolean) msg.obj ? View.VISIBLE : View.GONE);

                        if (!pushVideoType) {
                            if (!(Boolean) msg.obj)
                                yun_btn1.setVisibility(View.GONE);
                            else
                                yun_btn1.setVisibility(View.VISIBLE);
                        }

                        if (findViewById(R.id.tfcard_btn).getVisibility() == View.GONE
                                && findViewById(R.id.yun_btn).getVisibility() == View.GONE) {
                        }

                        break;
                    case 29: // MHANDLER_UPDATE_SPEAK_BUTTON_IC
                        Drawable dn;
                        // cancelEcho selects which speak icon the button shows.
                        if (cancelEcho) {
                            dn = getResources().getDrawable(R.drawable.cameraplay_speak);
                        } else {
                            dn = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                        }
                        ((Button) findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null, dn, null, null);
                        break;
                    case 30: // MHANDLER_UPDATE_LIGHT_VIEW
                        // This case can only hide the light button. Case 37 is the one that shows
                        // it again.
                        if (takeLightBtn.getVisibility() == View.VISIBLE) {
                            if (!(boolean) msg.obj) {
                                takeLightBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 31: // MHANDLER_UPDATE_LASER_BUTTON
                        initLaser();
                        // There is no null check here, so mTakePanView must exist before this
                        // message is sent.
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
                        camera_share.setVisibility(((boolean) msg.obj) ? VISIBLE : GONE);
                        break;
                    case 35: // MHANDLER_UPDATE_CIRCLE_PAN
                        panViewCtl();
                        break;
                    case 36: // MHANDLER_UPDATE_HUMAN
                        // The human indicator is only shown while the speed overlay is visible.
                        if (speedTv.isShown()) {
                            showHuman(true);
                        }
                        break;
                    case 37: // MHANDLER_UPDATE_LIGHT
                        takeLightBtn.setVisibility(((boolean) msg.obj) ? VISIBLE : GONE);
                        break;
                    case 38: // MHANDLER_UPDATE_SIREN
                        takeSirenBtn.setVisibility(((boolean) msg.obj) ? VISIBLE : GONE);
                        break;

                    case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
                        // The isShown guard makes this run only once per loading cycle, even if
                        // MISS_LOADINGVIEW is sent several times. isLiving and isLoaded are set
                        // before panViewCtl, initLaser and initRoute run.
                        if (loadingView.isShown()) {
                            loadingAnimation.stop();
                            loadingView.setVisibility(View.GONE);
                            cameraStutaTV.setVisibility(View.GONE);
                            isLiving = true;
                            oldSelectIndex = selectIndex;
                            // This re-sends MHANDLER_UPDATE_VIEW_STATUS (19), which resumes
                            // listening if the listen button was left selected.
                            mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
                            initGuideView();
                            isLoaded = true;
                            panViewCtl();
                            initLaser();
                            initRoute();
                        }
                        break;
                    case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                        // Only arg1 20 changes the status text. Other values leave it unchanged.
                        if (msg.arg1 == 20) {
                            cameraStutaTV.setVisibility(View.VISIBLE);
                            cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                        }
                        break;
                    case MHANDLER_UPDATE_RED:
                        takeRedBtn.setVisibility(((Boolean) msg.obj) == true ? VISIBLE : GONE);
                        break;
                    case 42: // MHANDLER_UPDATE_SINGLE
                        // rl_operator is only shown when both the icon and the text views exist.
                        if (play_monile_icon != null && play_monile_opetator != null) {
                            if (rl_operator != null) {
                                rl_operator.setVisibility(View.VISIBLE);
                            }
                            // Signal strings "0" to "5" map to icons 0 to 5. Any other value falls
                            // back to icon 0.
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
                            // Only "1", "2", "3" and "99" set the operator text. Other values keep
                            // the previous text.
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
                    case 44: // MHANDLER_CURRENT_MUL
                        // The circle value is always set. Only commands 1 to 5 switch an icon to
                        // its pressed image, and the other icons are not reset here.
                        LogTools.debug("play", "multiple：" + "MHANDLER_CURRENT_MUL zoomMulCmd=" + zoomMulCmd);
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
                    case 45: // MHANDLER_MSTAR_UPDATE
                        // The dialog is only shown if it exists and is not already showing, so
                        // repeated messages do not stack it.
                        if (mSwitchDialog != null && !mSwitchDialog.isShowing()) {
                            mSwitchDialog.showDialog(5);
                        }
                        break;
                    // Ids with no case here are ignored.
                    default:
                        break;
                }
            }
        };
        // The inherited state is reset after the handler exists. A new Timer is created on each
        // construction.
        changeLand = false;
        isFisher = false;
        isLoaded = false;
        isOpenPresetView = false;
        quilityInit = false;
        rebootTimer = new Timer();
        // The search count starts at 0, with a total of 60.
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        clickChnageTime = 0L;
        LocaleUtils.initLan(context);
        this.context = context;
    }


}
