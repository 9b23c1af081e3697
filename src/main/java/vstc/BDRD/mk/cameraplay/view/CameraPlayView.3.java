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

/**
 * Live camera view whose screen updates arrive as numbered messages on mHandler. Each message
 * reads the fields below when it runs, not when it was posted.
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {
    private MyPanoramaCameraVideoSurface mPanoramaView;
    private MyPictureCameraSurface myPictureCameraSurface;
    private Button cruiseBtn;
    private Button picturesBtn;
    /**
     * Layout code read by message 10. The default 2 hides the pan, speak and listen buttons.
     */
    protected int is54CameraView = 2;
    protected int selectIndex;
    protected int oldSelectIndex = 0;
    private MyCameraPlayVideoSurface videoSurfaceView;
    protected ScrollView mControlScrollLayout;
    protected TextView qulityTV, speedTv;
    private TextView tv_qvga, tv_vga, tv_lvga, tv_qvga_super;
    protected TextView tv_qvga2, tv_vga2, tv_lvga2, tv_qvga_super2;
    protected TextView temperatureTv, humidityTv, electriTv, selectQTV, selectQTV3, titleTv, cameraStutaTV;
    protected TextView camera_power;
    private ImageView camera_power_in;
    protected int mVideoHeight, mVideoQulityHeight;

    /**
     * Starting at 0 makes message 11 compute this from the laid-out views.
     */
    protected int dialogMaginTop = 0;

    protected View videoView, topView,loadingView,landView, guideView, privacyView;
    protected AnimationDrawable loadingAnimation;

    /**
     * 抓图动画
     */
    protected View takePicAnimation;
    protected Button takeListenBtn, takeSpeakBtn, takePanBnt, takeSirenBtn, takeLightBtn, takeRedBtn;
    /**
     * 按住说话的背景
     */
    protected View takeSpeakBtnView;
    protected View listenIcon;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;

    private TakePanDialog mTakePanDialog;
    protected TakePanView mTakePanView;
    protected boolean isVrCameraView = false;
    protected boolean isFullSecreen = false;
    protected boolean isCameraFocusView = false;
    protected boolean isCameraEnlargeView = false;
    protected boolean isLiving = false;
    protected View environmentView;
    private ImageView fullscreenBtn;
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
    private String did;
    private ImageView tfcard_btn1,yun_btn,yun_btn1,camera_share;
    private RelativeLayout power_layout;
    /**
     * -1 means no reading yet. Message 23 ignores any value outside 0..100, so the power layout
     * stays hidden until a valid value is set.
     */
    private int powerValue = -1;
    private int powerStatus = -1;

    private SwitchDialog mSwitchDialog;

    protected boolean isPan = false;

    protected boolean pushVideoType = false;
    private int zoomMulCmd = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    private boolean isHightSuper = false;
    private RelativeLayout mul_circle_layout_p;
    private MultipleContorller_land mMulCircle_p_land;
    private MultipleContorller2 mul_circle_p_shu_ma;
    private MultipleContorller2XX mul_circle_p_shu_ma_right;
    private MultipleContorller2_land mul_circle_p_shu_ma_land;
    private MultipleContorller2_land_right multipleContorller2_land_right;
    private MultipleContorller mMulCircle_p;
    private ImageView img_right_icon_land,img_right_icon,img_left_icon,img_left_icon_land;
    /**
     * Five icons per set, one for each 20-point battery bucket. Message 23 picks indices 0 to 4.
     */
    private int[] powerIconNo = {R.drawable.power1,R.drawable.power2,R.drawable.power3,R.drawable.power4,R.drawable.power5};
    private int[] powerIcon = {R.drawable.power_in1,R.drawable.power_in2,R.drawable.power_in3,R.drawable.power_in4,R.drawable.power_in5};
    private ImageView play_monile_icon;
    private TextView play_monile_opetator;
    private RelativeLayout rl_operator;
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private Animation flashAnimation;

    /**
     * These defaults are read by message 42. A signl of "0" shows fg_icon0.
     */
    private String signl = "0";//信号
    private String operator = "1";//网络

    private final int MHANDLER_MISS_LOADINGVIEW;
    private final int MHANDLER_UPDATE_CAMERANAME;
    private final int MHANDLER_UPDATE_CAMERASPEED;
    private final int MHANDLER_UPDATE_BABYVIEW;
    private final int MHANDLER_UPDATE_QULITY_TIP;
    private final int MHANDLER_UPDATE_ENVIROMENT_TIP;
    private final int MHANDLER_UPDATE_QUILITY_TV;
    private final int MHANDLER_UPDATE_CONTROL_SCOLLVIEW;
    protected final int MHANDLER_UPDATE_VIDEOSIZE;
    private final int MHANDLER_UPDATE_RED;

    public CameraPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A renumbered code must also be changed in its literal case label. No code uses 9, and 6
        // and 7 are assigned out of order.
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

        // The message codes are assigned above; the case labels use their values.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // Picks one of three surfaces: the picture surface for a VR picture camera,
                    // the panorama for any other VR view, and plain video otherwise. The isShown
                    // guards rewrite visibility only when the target surface is not already shown.
                    // cruiseBtn's selected state is set on every pass.
                    case 1: // MHANDLER_MISS_LOADINGVIEW
                        if (isVrCameraView) {
                            if (isPictureCameraView) {
                                if (!myPictureCameraSurface.isShown()) {
                                    mPanoramaView.setVisibility(View.GONE);
                                    videoSurfaceView.setVisibility(View.GONE);
                                    myPictureCameraSurface.setVisibility(View.VISIBLE);
                                    // The cruise and pictures buttons are revealed only while
                                    // fullscreenBtn is on screen. Otherwise their visibility is
                                    // left as it was.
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
                        // The loading view is dismissed by message 39, 200 ms after the surface
                        // swap, not here.
                        mHandler.sendEmptyMessageDelayed(39, 200);
                        break;
                    case 2: // MHANDLER_UPDATE_CAMERANAME
                        LogTools.print("titleTv 1:" +(String) msg.obj);
                        titleTv.setText((String) msg.obj);
                        titleTv.setVisibility(View.VISIBLE);
                        break;
                    case 3: // MHANDLER_UPDATE_CAMERASPEED
                        // The speed is updated only while the text is visible. The raw string gets
                        // KB/s appended.
                        if (speedTv.isShown()) {
                            speedTv.setText((String) msg.obj + "KB/s");
                        }
                        break;
                    case 4: // MHANDLER_UPDATE_BABYVIEW
                        environmentView.setBackgroundResource(R.color.black);
                        // As in the other boolean messages, msg.obj must be a non-null Boolean,
                        // because unboxing null throws NullPointerException.
                        boolean isShowTip = (Boolean) msg.obj;
                        environmentView.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
                        break;
                    case 5: { // MHANDLER_UPDATE_QULITY_TIP
                        // In portrait, the speed text being visible stands for the controls being
                        // up. In fullscreen, the landscape back button is used instead. The tip is
                        // hidden when the quality height is under 1080 or the controls are down.
                        // This case never shows it.
                        boolean isControlShown = !isFullSecreen ? speedTv.isShown()
                                : landView.findViewById(R.id.back_btn_land).isShown();
                        if (mVideoQulityHeight < 1080 || !isControlShown) {
                            qulityTV.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }
                    case 6: // MHANDLER_UPDATE_CONTROL_SCOLLVIEW
                        mControlScrollLayout.smoothScrollTo(0, 0);
                        break;
                    case 7: { // MHANDLER_UPDATE_ENVIROMENT_TIP
                        // Keys are Integer 1 to 4. Key 1 is printed with a degree sign, and keys 2
                        // and 3 must be Strings. Key 3 must also parse as an integer, and key 4
                        // must be an Integer.
                        HashMap enviromentData = (HashMap) msg.obj;
                        temperatureTv.setText(enviromentData.get(1) + "\u00b0C");
                        humidityTv.setText((String) enviromentData.get(2));
                        electriTv.setText((String) enviromentData.get(3));
                        setBabyIcon(Integer.valueOf((String) enviromentData.get(3)), (Integer) enviromentData.get(4));
                        break;
                    }
                    case 8: { // MHANDLER_UPDATE_QUILITY_TV
                        // arg1 picks the highlighted entry: 100 for super, 1 for qvga, 4 for lvga,
                        // and vga for anything else. Every choice recolors both rows (tv_* and
                        // tv_*2), sets selectQTV and selectQTV3, and records qvgaSwitch.
                        int qualityIndex = msg.arg1;
                        // These hides run before the isSupper branch. Neither branch below touches
                        // tv_qvga visibility, so a hidden qvga entry stays hidden.
                        if ((oemid != null && oemid.toUpperCase().equals("ACEL")) && isSupper) {
                            tv_qvga.setVisibility(View.GONE);
                            tv_qvga2.setVisibility(View.GONE);
                        }
                        if (DualConfig.isKR() && isMstar && isSupper ) {
                            tv_qvga.setVisibility(View.GONE);
                            tv_qvga2.setVisibility(View.GONE);

                        }
                        Log.e("xxx", "---isSupper:"+isSupper);
                        if (isSupper) {
                            tv_qvga_super.setVisibility(View.VISIBLE);
                            tv_qvga_super2.setVisibility(View.VISIBLE);
                            if (qualityIndex == 100) {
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
                            }else if (qualityIndex == 1) {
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
                                // With isHightSuper the qvga entry is relabelled as super. This
                                // must come after the plain qvga setText calls above, or they
                                // would overwrite it.
                                if (isHightSuper) {
                                    selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                                    tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
                                    selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                                }
                                qvgaSwitch = QVGA_SWITCH.qvga;
                            } else if (qualityIndex == 4) {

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
                            Log.e("xxx", "-----isHightSuper:"+isHightSuper+",index:"+qualityIndex);
                            // Without isSupper there is no super entry, so a qualityIndex of 100
                            // falls through to vga.
                            tv_qvga_super.setVisibility(View.GONE);
                            tv_qvga_super2.setVisibility(View.GONE);
                            // The relabel runs before the color branch. For index 1, selectQTV is
                            // set to qvga below and then set back to super by the isHightSuper
                            // block at the end.
                            if (isHightSuper) {
                                tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
                                tv_qvga.setText(getResources().getString(com.common.R.string.qvga_super));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                            }
                            if (qualityIndex == 1) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));

                                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                                qvgaSwitch = QVGA_SWITCH.qvga;
                                if (isHightSuper) {
                                    selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                                    tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
                                    selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                                }
                            } else if (qualityIndex == 4) {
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
                        LogTools.debug("play","Livestream：mHandler MHANDLER_UPDATE_QUILITY_TV -------video---------isSupper="+ isSupper+", mPixelCurrent="+mPixelCurrent
                        +", qvgaSwitch="+qvgaSwitch);
                        break;
                    }

                    case 35: { // MHANDLER_UPDATE_CIRCLE_PAN
                        panViewCtl();
                        break;
                    }
                    case 36: { // MHANDLER_UPDATE_HUMAN
                        // The human indicator is shown only while the speed text is visible.
                        if (speedTv.isShown()) {
                            showHuman(true);
                        }
                        break;
                    }
                    case 37: { // MHANDLER_UPDATE_LIGHT
                        takeLightBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case 38: { // MHANDLER_UPDATE_SIREN
                        takeSirenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case 39: { // MHANDLER_MISS_LOADINGVIEW_GONE
                        Log.e("xxx", "handle---39");
                        // The isShown guard makes this run once per loading cycle. Repeats after
                        // the view is gone do nothing.
                        if (loadingView.isShown()) {
                            loadingAnimation.stop();
                            loadingView.setVisibility(View.GONE);
                            cameraStutaTV.setVisibility(View.GONE);
                            isLiving = true;
                            // Records the selection in effect when live view starts.
                            oldSelectIndex = selectIndex;
                            // Message 19 resumes the listen animation and callback if the listen
                            // button is still selected.
                            mHandler.sendEmptyMessage(19);
                            initGuideView();
                            isLoaded = true;
                            panViewCtl();
                            initLaser();
                            initRoute();
                        }
                        break;
                    }
                    case 33: { // MHANDLER_UPDATE_SHARE_CAMERA
                        camera_share.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case 29: { // MHANDLER_UPDATE_SPEAK_BUTTON_IC
                        Drawable drawable = null;
                        if (cancelEcho) {
                            drawable = getResources().getDrawable(R.drawable.cameraplay_speak);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                        }
                        Button btn = (Button) findViewById(R.id.take_speak_btn);
                        btn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        break;
                    }
                    case 30: { // MHANDLER_UPDATE_LIGHT_VIEW
                        // This only ever hides the light button, and only when it is visible and
                        // the flag is false. Message 37 is the one that shows it.
                        if(takeLightBtn.getVisibility()==View.VISIBLE){
                            if(!(boolean)msg.obj){
                                takeLightBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    case 31: { // MHANDLER_UPDATE_LASER_BUTTON
                        initLaser();
                        // The laser state is pushed into the pan view only while that view is
                        // shown.
                        if (mTakePanView.isShown()) {
                            mTakePanView.setOpenLaser(isOpenLaser);
                        }
                        break;
                    }
                    case 32: { // MHANDLER_UPDATE_LASER_INIT
                        panViewCtl();
                        initLaser();
                        initRoute();
                        break;
                    }
                    case 27: { // MHANDLER_UPDATE_TFCARD_VIEW
                        // tfcard_btn always follows the flag. tfcard_btn1 is left alone while
                        // pushVideoType is set.
                        findViewById(R.id.tfcard_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        if (!pushVideoType) {
                            tfcard_btn1.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        }
                        break;
                    }
                    case 28: { // MHANDLER_UPDATE_YUN_VIEW
                        // yun_btn1 is left alone while pushVideoType is set.
                        if (!pushVideoType) {
                            yun_btn1.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        }
                        if (findViewById(R.id.tfcard_btn).getVisibility() == View.GONE) {
                            findViewById(R.id.yun_btn).getVisibility();
                        }
                        break;
                    }
                    case 26: { // MHANDLER_UPDATE_MIC_VIEW
                        takeListenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        // Layout 4 falls back to layout 2 once both the listen and speak buttons
                        // are gone, and the guide is hidden with it.
                        if (is54CameraView == 4) {
                            if (takeListenBtn.getVisibility() == View.GONE && takeSpeakBtn.getVisibility() == View.GONE) {
                                is54CameraView = 2;
                                guideView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    case 25: { // MHANDLER_UPDATE_HRON_VIEW
                        takeSpeakBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        takeSpeakBtnView.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case 24: { // MHANDLER_UPDATE_PRIVACY_VIEW
                        // When isC64sView is false this hides the privacy view. This case never
                        // shows it.
                        if (!isC64sView) {
                            privacyView.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 22: { // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                        isShowPrivacy = (boolean) msg.obj;
                        // The cover is repainted opaque black every time this message arrives,
                        // whether shown or hidden.
                        privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
                        privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                        break;
                    }
                    case 23: { // MHANDLER_UPDATE_POWER_VIEW_STATUS
                        // Nothing changes unless isPower is set and powerValue is within 0..100.
                        // The icon index comes from a 20-point bucket: 0-20 gives 0, 21-40 gives
                        // 1, 41-60 gives 2, 61-80 gives 3, and 81-100 gives 4. For example, 35
                        // selects index 1 and 100 selects index 4.
                        if(isPower&&powerValue>=0 && powerValue<=100){
                            power_layout.setVisibility(View.VISIBLE);
                            // Status 1 uses powerIcon and shows camera_power_in. Any other status
                            // uses powerIconNo and hides it.
                            if (powerStatus == 1) {
                                camera_power_in.setVisibility(View.VISIBLE);
                                if (powerValue >= 0 && powerValue <= 20) {
                                    Drawable drawablePower = getResources().getDrawable(powerIcon[0]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                } else if (powerValue >= 21 && powerValue <= 40) {
                                    Drawable drawablePower = getResources().getDrawable(powerIcon[1]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                } else if (powerValue >= 41 && powerValue <= 60) {
                                    Drawable drawablePower = getResources().getDrawable(powerIcon[2]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                } else if (powerValue >= 61 && powerValue <= 80) {
                                    Drawable drawablePower = getResources().getDrawable(powerIcon[3]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                } else if (powerValue >= 81 && powerValue <= 100) {
                                    Drawable drawablePower = getResources().getDrawable(powerIcon[4]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                }
                                camera_power.setText(" " + powerValue + "%");
                            } else {
                                camera_power_in.setVisibility(View.GONE);
                                if (powerValue >= 0 && powerValue <= 20) {
                                    Drawable drawablePower = getResources().getDrawable(powerIconNo[0]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                } else if (powerValue >= 21 && powerValue <= 40) {
                                    Drawable drawablePower = getResources().getDrawable(powerIconNo[1]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                } else if (powerValue >= 41 && powerValue <= 60) {
                                    Drawable drawablePower = getResources().getDrawable(powerIconNo[2]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                } else if (powerValue >= 61 && powerValue <= 80) {
                                    Drawable drawablePower = getResources().getDrawable(powerIconNo[3]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                } else if (powerValue >= 81 && powerValue <= 100) {
                                    Drawable drawablePower = getResources().getDrawable(powerIconNo[4]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(drawablePower, null, null, null);
                                }
                                camera_power.setText(" " + powerValue + "%");
                            }
                        }
                        break;
                    }

                    case 12: // MHANDLER_UPDATE_TAKEPIC_ANIMA
                        // The view is made visible before the fade starts on it.
                        takePicAnimation.setVisibility(View.VISIBLE);
                        if (flashAnimation == null) {
                            // The animation is created once and reused for every capture. It fades
                            // from 0 to 0.5 alpha over 500 ms without repeating.
                            flashAnimation = new AlphaAnimation(0.0f, 0.5f);
                            flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                            flashAnimation.setDuration(500);
                            flashAnimation.setRepeatCount(0);
                        }
                        takePicAnimation.startAnimation(flashAnimation);
                        break;
                    case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                        // Only status 20 shows the text. Other values leave cameraStutaTV as it
                        // is.
                        if (msg.arg1 == 20) {
                            cameraStutaTV.setVisibility(View.VISIBLE);
                            cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                        }
                        break;
                    case 17: // MHANDLER_UPDATE_OLCCAMERA_VIEW
                        // Message 11 clears this background once a video size is applied.
                        videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
                        break;
                    case 42: { // MHANDLER_UPDATE_SINGLE
                        if (play_monile_icon == null || play_monile_opetator == null) {
                            // This returns from handleMessage and skips the rest of the case.
                            // rl_operator may be null and is then simply not shown.
                            return;
                        }
                        if (rl_operator != null) {
                            rl_operator.setVisibility(VISIBLE);
                        }
                        // signl values "0" to "5" pick the matching icon. Any other value shows
                        // fg_icon0.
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

                        // Each known operator code sets its string. Any other code leaves the
                        // previous text in place.
                        if (operator.equals("1")) {
                            play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_mobile));
                        } else if (operator.equals("2")) {
                            play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_unicom));
                        } else if (operator.equals("3")) {
                            play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_telecom));
                        } else if (operator.equals("99")) {
                            play_monile_opetator.setText(getResources().getString(com.common.R.string.chian_nomobile));
                        }

                        break;
                    }
                    case 43: { // MHANDLER_UPDATE_RED
                        takeRedBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case 44:{ // MHANDLER_CURRENT_MUL
                        // zoomMulCmd values 1 to 5 also switch the matching landscape zoom icon to
                        // its pressed image. Other values only call setMulCircleValue. Icons for
                        // other levels are not reset here.
                        LogTools.debug("play","multiple：MHANDLER_CURRENT_MUL zoomMulCmd="+zoomMulCmd);
                        setMulCircleValue(zoomMulCmd);
                        if(zoomMulCmd==5){
                            ImageView zoom5_icon = (ImageView)landView.findViewById(R.id.zoom5_icon);
                            zoom5_icon.setImageResource(R.drawable.zoom_5x_down);
                        }else if(zoomMulCmd==4){
                            ImageView zoom4_icon = (ImageView)landView.findViewById(R.id.zoom4_icon);
                            zoom4_icon.setImageResource(R.drawable.zoom_4x_down);
                        }else if(zoomMulCmd==3){
                            ImageView zoom3_icon = (ImageView)landView.findViewById(R.id.zoom3_icon);
                            zoom3_icon.setImageResource(R.drawable.zoom_3x_down);
                        }else if(zoomMulCmd==2){
                            ImageView zoom2_icon = (ImageView)landView.findViewById(R.id.zoom2_icon);
                            zoom2_icon.setImageResource(R.drawable.zoom_2x_down);
                        }else if(zoomMulCmd==1){
                            ImageView zoom1_icon = (ImageView)landView.findViewById(R.id.zoom1_icon);
                            zoom1_icon.setImageResource(R.drawable.zoom_1x_down);
                        }
                        break;
                    }
                    case 45:{ // MHANDLER_MSTAR_UPDATE
                        // Nothing happens while mSwitchDialog is null. A repeat message does not
                        // reopen a dialog that is already showing.
                        if(mSwitchDialog!=null&&!mSwitchDialog.isShowing()){
                            mSwitchDialog.showDialog(5);
                        }
                        break;
                    }

                    case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                        if (takeListenBtn.isShown()) {
                            if (takeListenBtn.isSelected()) {
                                listenIcon.setVisibility(View.VISIBLE);
                                // The cast fails if the background is not an AnimationDrawable.
                                // The failure is swallowed, so takeListen(true) still runs.
                                // mViewCallBack must be set before this message.
                                try {
                                    ((AnimationDrawable) listenIcon.getBackground()).start();
                                } catch (Exception e) {

                                }
                                mViewCallBack.takeListen(true);
                            }
                        }
                        break;
                    case 19: // MHANDLER_UPDATE_VIEW_STATUS
                        // Same steps as message 41: restart the listen animation and callback
                        // while the listen button is shown and selected.
                        if (takeListenBtn.isShown()) {
                            if (takeListenBtn.isSelected()) {
                                listenIcon.setVisibility(View.VISIBLE);
                                try {
                                    ((AnimationDrawable) listenIcon.getBackground()).start();
                                } catch (Exception e) {

                                }
                                mViewCallBack.takeListen(true);
                            }
                        }
                        break;
                    case 20: // MHANDLER_UPDATE_PANDIALOG
                        // The dialog and the inline pan view are each refreshed only while
                        // showing. updatePresetView runs every time.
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
                    case 11: { // MHANDLER_UPDATE_VIDEOSIZE

                        // This is recomputed on each message until it reaches 100, then kept. It
                        // reads the current videoView height and topView bottom, so it depends on
                        // layout having run.
                        if (dialogMaginTop < 100) {
                            dialogMaginTop = videoView.getHeight() + topView.getBottom();
                        }

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();

                        // When no positive height arrives outside fullscreen, a 640:360 frame
                        // across the screen width is used. For example, a width of 1080 gives 1080
                        // * 360 / 640 = 607 after integer division. A VR view takes half of
                        // screenHeight instead. In fullscreen a nonpositive arg2 is applied as is,
                        // so -1 acts as MATCH_PARENT.
                        if (msg.arg2 <= 0 && !isFullSecreen) {
                            if (!isVrCameraView) {
                                msg.arg2 = (AppUtils.getWidth(getContext()) * 360 / 640);
                            } else {
                                msg.arg2 = screenHeight / 2;
                            }
                        }

                        layoutParams.height = msg.arg2;

                        mVideoHeight = msg.arg2;
                        videoView.setLayoutParams(layoutParams);
                        videoSurfaceView.setBackgroundDrawable(null);
                        // After the height change, message 6 scrolls the control layout back to
                        // the top.
                        mHandler.sendEmptyMessage(6);
                        break;
                    }
                    case 10: // MHANDLER_UPDATE_54CAMELAYOUT

                        // Light and siren are hidden first, so only layouts 6, 7 and 1 show them
                        // again. Pan, speak and listen are set in every branch.
                        takeLightBtn.setVisibility(View.GONE);
                        takeSirenBtn.setVisibility(View.GONE);
                        if (is54CameraView == 2) {
                            takePanBnt.setVisibility(View.GONE);
                            // Each branch assigns isPan before calling panViewCtl. Keep that order
                            // when adding a layout.
                            isPan = false;
                            panViewCtl();

                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.GONE);
                            // Only layout 2 hides guideView here.
                            guideView.setVisibility(View.GONE);

                        } else if (is54CameraView == 5) {
                            // A VR view never gets the pan button in layout 5.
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

                        } else if (is54CameraView ==7) {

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

                    case 18: { // MHANDLER_ATUO_HIND_TIP
                        showVideoViewTips(false);
                        break;
                    }
                    case 16: { // MHANDLER_CLOSE_34CONTROL_VIEW
                        Log.e("xxx", "------MHANDLER_CLOSE_34CONTROL_VIEW----16---");
                        LogTools.debug("play", "multiple：MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView="+isCameraFocusView+", isCameraEnlargeView="+isCameraEnlargeView+", choiceMultiple="+choiceMultiple);
                        // With a fixed multiple, the old focus and zoom controls are hidden and
                        // the circle controllers take its value. mMulCircle_p must exist on this
                        // path. The landscape controller may be null.
                        if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                            landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                            if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                                // For 4x and 5x the position circle is hidden.
                                showPositionMulCircle(false, false);
                                mMulCircle_p.setMultiple(4);
                                if(mMulCircle_p_land!=null){
                                    mMulCircle_p_land.setMultiple(4);
                                }

                            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                                mMulCircle_p.setMultiple(5);
                                if(mMulCircle_p_land!=null){
                                    mMulCircle_p_land.setMultiple(5);
                                }
                                showPositionMulCircle(false, false);
                            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul||choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul||
                                    choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
                                if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul) {
                                    mMulCircle_p.setMultiple(10);
                                    if(mMulCircle_p_land!=null){
                                        mMulCircle_p_land.setMultiple(10);
                                    }
                                }else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul){
                                    mMulCircle_p.setMultiple(18);
                                    if(mMulCircle_p_land!=null){
                                        mMulCircle_p_land.setMultiple(18);
                                    }
                                }else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul){
                                    mMulCircle_p.setMultiple(30);
                                    if(mMulCircle_p_land!=null){
                                        mMulCircle_p_land.setMultiple(30);
                                    }
                                }
                                // For 10x, 18x and 30x the focus icons and the new right control
                                // are hidden. setMulCircleParam runs before
                                // showPositionMulCircle(true, true), and the landscape circle is
                                // then hidden.
                                landView.findViewById(R.id.focus_icon).setVisibility(View.GONE);
                                landView.findViewById(R.id.no_focus_icon).setVisibility(View.GONE);
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
                                setMulCircleParam();
                                showPositionMulCircle(true, true);
                                if(mMulCircle_p_land!=null){
                                    mMulCircle_p_land.setVisibility(View.GONE);
                                }
                                if(img_right_icon_land!=null){
                                    img_right_icon_land.setVisibility(View.GONE);
                                }
                            }
                            mMulCircle_p.setVisibility(View.VISIBLE);
                            if(img_right_icon!=null){
                                img_right_icon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without a multiple the digital zoom controllers are used instead.
                            // The old focus and zoom controls follow isCameraFocusView and
                            // isCameraEnlargeView.
                            if(mul_circle_p_shu_ma!=null){
                                mul_circle_p_shu_ma.setVisibility(View.GONE);
                            }
                            if(mul_circle_p_shu_ma_right!=null){
                                mul_circle_p_shu_ma_right.setVisibility(View.VISIBLE);
                            }
                            if(img_left_icon!=null){
                                img_left_icon.setVisibility(View.GONE);
                            }

                            if(img_right_icon!=null){
                                img_right_icon.setVisibility(View.VISIBLE);
                                img_right_icon.setImageResource(R.drawable.shuma);
                            }

                            if(mul_circle_p_shu_ma_land!=null){
                                mul_circle_p_shu_ma_land.setVisibility(View.GONE);
                            }
                            if(multipleContorller2_land_right!=null){
                                multipleContorller2_land_right.setVisibility(View.VISIBLE);
                            }
                            if(img_left_icon_land!=null){
                                img_left_icon_land.setVisibility(View.GONE);
                            }
                            if(img_right_icon_land!=null){
                                img_right_icon_land.setVisibility(View.VISIBLE);
                                img_right_icon_land.setImageResource(R.drawable.shuma_land);
                            }
                            // mul_circle_layout_p is used without a null check on this path.
                            mul_circle_layout_p.setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
                            showPositionMulCircle(false, false);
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
                    case 15: { // MHANDLER_CLOSE_34CONTROL
                        // arg1 and arg2 are passed through unchanged to controlC34.
                        mViewCallBack.controlC34(msg.arg1, msg.arg2);
                        break;
                    }
                    case 14: { // MHANDLER_CREATE_PWDDIALOG
                        // The scroll view's minimum width is set to this view's width before the
                        // dialog is created.
                        findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                        createPedDialog();
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // These state flags and counters start cleared for each new instance, and SEARCHTIMES
        // starts at 0 against a SEARCHTIMES_SUM of 60.
        changeLand = false;
        isFisher = false;
        isLoaded = false;
        isOpenPresetView = false;
        quilityInit = false;
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        clickChnageTime = 0L;
        LocaleUtils.initLan(context);
        this.context = context;
    }
}
