package vstc.BDRD.mk.cameraplay.view;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.content.ContentCommon;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.utilss.MyGridView;
import vstc.BDRD.widgets.common.SwitchDialog;
import vstc.BDRD.widgets.mutipl.MultipleContorller;
import vstc.BDRD.widgets.mutipl.MultipleContorller2;
import vstc.BDRD.widgets.mutipl.MultipleContorller2XX;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land_right;
import vstc.BDRD.widgets.mutipl.MultipleContorller_land;

/**
 * Playback screen view that is also its own click listener, list item-click listener and
 * TakeSpeakDialog callback, so those events from all of its widgets arrive in this one object.
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {

    private ImageView img_left_icon, img_right_icon, img_left_icon_land, img_right_icon_land;

    private ImageView yun_btn1, yun_btn, camera_power_in, tfcard_btn1,
            sub_icon, camera_share, fullscreenBtn, iv_laser, iv_laser_land, camera_human_btn, iv_route, iv_route_land,
            loadingImage;
    protected ImageView iv_phone;


    private ImageView play_monile_icon;
    private Button cruiseBtn, picturesBtn;
    private RelativeLayout power_layout, mul_circle_layout, mul_circle_layout_p;
    private TextView play_monile_opetator, tv_vga, tv_qvga,
            tv_lvga, tv_qvga_super;
    protected TextView camera_power, tv_vga2, tv_qvga2, tv_qvga_super2, tv_lvga2;
    private CircleTickView mMulCircle;
    private MultipleContorller mMulCircle_p;
    private MultipleContorller2 mul_circle_p_shu_ma;
    private MultipleContorller2XX mul_circle_p_shu_ma_right;
    private MultipleContorller_land mMulCircle_p_land;
    private MultipleContorller2_land mul_circle_p_shu_ma_land;
    private MultipleContorller2_land_right multipleContorller2_land_right;
    private MyCameraPlayVideoSurface videoSurfaceView;
    protected Button takeSirenBtn, takeSpeakBtn, takeListenBtn, takeLightBtn, takePhotoBtn, takeRedBtn, takePanBnt, takeVideoBtn;

    /**
     * Blank final: every constructor must assign it exactly once before it is read.
     */
    private final int SEARCHTIMES_SUM;


    protected int SEARCHTIMES, screenHeight, screenWidth;


    private HorizontalListView devContolView;


    private boolean changeLand;
    private DevControlAdapter mDevControlAdapter;
    private OtherCameraAdapter mOtherCameraAdapter;

    private LinearLayout cameraplay_c38s_land_layout;
    private RelativeLayout rl_operator, rl_video_switch, rl_video_switch_vertical;

    private TakePanDialog mTakePanDialog;
    private TakeRouteDialog mTakeRouteDialog;
    private Chronometer timer;
    protected View loadingView, takePicAnimation, recordIcon, recordTimeView, pan_circle_layout, pan_circle_crl_yun_tf, shadowTop, shadowBottom,
            landView, guideView, privacyView, guideHand, funcationSPLine, topView, otherCmaerLayout, listenIcon, environmentView,
            videoView, yun_and_sdk_lt, reboot_progress_whole_linear, imib_progress_linear;
    protected View cameraFunctionView, db1ControlView, preset_guide_layout, rziDevLayout, takeSpeakBtnView;
    protected Chronometer recordTimer;
    protected TextView cameraStutaTV, qulityTV, speedTv, selectQTv0, selectQTv1, selectQTv2, selectQTV, selectQTV3,
            titleTv, nameTv, temperatureTv, humidityTv, electriTv, guideTip;

    private ImageView guideNext;
    protected AnimationDrawable loadingAnimation;
    private AnimationDrawable animationDrawable;
    protected int mVideoQulity;
    protected int mVideoHeight, mVideoHeight2, mVideoQulityHeight;
    private PlayProgressBar imib_progress_progress;
    protected ImageView imib_progress_iv;
    private TextView imib_progress_tv2;

    private String did;
    private Animation flashAnimation;
    private CircleTouchView mCircleTouchView;
    protected ScrollView mControlScrollLayout;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private FisheyeRenderer mFisheyeRenderer;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    private SwitchDialog mSwitchDialog;
    protected TakePanView mTakePanView;
    protected TakePresetView mTakePresetView;
    protected TakeRouteView mTakeRouteView;
    private TakeSpeakDialog mTakeSpeakDialog;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    private Handler moveHandler;
    private MyPictureCameraSurface myPictureCameraSurface;
    private byte[] newVideobuf;
    private MyGridView otherCamera;
    private Dialog reInputPwdDialog;
    protected int selectIndex;
    protected int sharkNextIndex;


    /**
     * Advances the reboot progress once per tick and stops the reboot when it runs past the end.
     */
    class RebootTimerTask extends TimerTask {

        @Override
        public void run() {
            // The counter is bumped here, off the UI thread. The posted Runnable reads the field
            // when it runs, so it shows whatever value the field holds then, not necessarily this
            // tick's value.
            SEARCHTIMES++;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ticks 1 to 60 move the bar and the label together; on tick 60 the label
                    // reads "60%".
                    if (SEARCHTIMES <= 60) {
                        imib_progress_progress.setProgress(SEARCHTIMES);
                        imib_progress_tv2.setText(SEARCHTIMES + "%");
                    } else if (SEARCHTIMES > 61) {
                        stopReboot();
                    } else {
                        imib_progress_linear.setVisibility(View.GONE);
                        imib_progress_iv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * A cancelled java.util.Timer rejects further schedule calls with IllegalStateException, so
     * each new reboot run needs a fresh Timer.
     */
    protected Timer rebootTimer;
    /**
     * A TimerTask instance can be scheduled only once; scheduling the same one again throws
     * IllegalStateException, so each run needs a new task.
     */
    private RebootTimerTask mRebootTimerTask;

    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no
    }

    protected int is54CameraView = 2;
    protected int oldSelectIndex = 0;
    protected int statusBarHeight1 = -1;
    protected int dialogMaginTop = 0;
    protected boolean isVrCameraView = false;
    protected boolean isFullSecreen = false;
    protected boolean isFristShowPwdDialog = false;
    protected boolean isCameraFocusView = false;
    protected boolean isCameraEnlargeView = false;
    protected boolean isLiving = false;
    protected boolean isBackOrent = false;
    protected boolean isOldT = false;
    protected boolean isShowHeiTVSelect = false;
    protected boolean isPictureCameraView = false;
    protected boolean isDB1vView = false;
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
    protected boolean isMstar = false;
    private String oemid = "";
    private int powerValue = -1;
    private int powerStatus = -1;
    private Bitmap oldTbitmap = null;
    protected int heightSpeakDialog = 0;
    protected int privatePosition = 0;
    private long touchSpeakBtnTime = 0L;
    protected boolean isPan = false;
    protected boolean haveRziDevList = false;
    protected boolean isDeviceNum = false;
    protected boolean pushCircle = false;
    protected boolean isLaser = false;
    protected boolean pushVideoType = false;
    /**
     * Four flags, indexed 0 to 3.
     */
    private boolean[] panCtl = new boolean[4];
    protected int topCircle = 0;
    protected int bottomCircle = 0;
    protected int tempTopCircle = 0;
    protected int tempBottomCircle = 0;
    protected int heightVideo = 0;
    protected int smallCircleWidth = 0;
    protected int smallCircleHeight = 0;
    private int zoomMulCmd = -1;
    private int zoomValue = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    private boolean isHightSuper = false;
    /**
     * Five level icons, as in powerIcon; any index into either array must stay within 0 to 4.
     */
    private int[] powerIconNo = {R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4,
            R.drawable.power5};
    private int[] powerIcon = {R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
            R.drawable.power_in5};
    /**
     * Both fields begin at no rather than at one of the four resolutions listed before it in the
     * enum.
     */
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;

    private boolean isListenResume = false;
    private String signl = "0";
    private String operator = "1";

    private LinearLayout ll_beijiao_coin;

    int[] position2 = new int[2];

    ArrayList<View> guideList = new ArrayList<View>();

    /**
     * These message codes are blank finals too, so every constructor must assign each of them
     * exactly once.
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
    private final int MHANDLER_UPDATE_CIRCLE_PAN;
    private final int MHANDLER_UPDATE_HUMAN;
    private final int MHANDLER_UPDATE_LIGHT;
    private final int MHANDLER_UPDATE_SIREN;
    private final int MHANDLER_MISS_LOADINGVIEW_GONE;
    private final int MHANDLER_UPDATE_CAMERA_STATUS;
    private final int MHANDLER_UPDATE_VIEW_LISTEN_STATUS;
    private final int MHANDLER_UPDATE_SINGLE;
    private final int MHANDLER_UPDATE_RED;
    private final int MHANDLER_CURRENT_MUL;
    private final int MHANDLER_MSTAR_UPDATE;
    protected Handler mHandler;
    boolean isFisher;
    boolean isLoaded;
    private boolean isOpenPresetView;
    private boolean quilityInit;
    private long clickChnageTime;
    /**
     * RebootTimerTask casts this to Activity, so it must hold an Activity whenever the reboot
     * timer is running.
     */
    Context context;
}
