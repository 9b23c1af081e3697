package vstc.BDRD.mk.dvdoor.view;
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
 * Live-play screen for one camera. Every view change goes through mHandler, so it runs on the
 * thread that built this view. Message ids are set in the constructor, and handleMessage matches
 * them with literal case labels.
 */
public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {
    private ImageView fullscreenBtn;
    private Button cruiseBtn, picturesBtn;
    private RelativeLayout power_layout;
    protected TextView camera_power;
    private TextView play_monile_opetator;
    /**
     * Resolution menu. The second set below mirrors this one, and the quality message always
     * writes both sets together.
     */
    private TextView tv_qvga_super, tv_qvga,tv_vga,tv_lvga;      //清晰度菜单
    protected TextView tv_qvga_super2, tv_qvga2,tv_vga2,tv_lvga2;      //清晰度菜单
    private Animation flashAnimation;
    private MyCameraPlayVideoSurface videoSurfaceView;
    private MyPanoramaCameraVideoSurface mPanoramaView;
    private MyPictureCameraSurface myPictureCameraSurface;

    //简易布局按钮
    private ImageView yun_btn1;
    private ImageView tfcard_btn1;

    private ImageView play_monile_icon;

    private RelativeLayout rl_operator;

    private String oemid = "";
    private ImageView yun_btn;
    private ImageView camera_power_in;
    private ImageView camera_share;
    private  RelativeLayout ll_top_video_layout;

    private TakePanDialog mTakePanDialog;
    private SwitchDialog mSwitchDialog;


    protected TakePanView mTakePanView;

    protected View takeSpeakBtnView;

    protected TextView cameraStutaTV;
    protected TextView electriTv;
    protected View environmentView;
    protected View guideView;
    protected TextView humidityTv;
    protected View landView;
    protected View listenIcon;
    protected AnimationDrawable loadingAnimation;
    protected View loadingView;
    protected ScrollView mControlScrollLayout;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    protected View privacyView;
    protected TextView qulityTV;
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
    protected TextView temperatureTv;
    protected TextView titleTv;
    protected View topView;
    protected View videoView;

    /**
     * The MHANDLER_* ids are blank finals, so they must be assigned here. Field initializers such
     * as is54CameraView = 2, signl and operator run only after super() returns, so they hold their
     * defaults until then.
     */
    public DvCameraPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each case label in handleMessage repeats one of these numbers as a literal, for example
        // case 39 for 0x0027. If a value here changes without its case label, that message falls
        // to default and is dropped.
        MHANDLER_MISS_LOADINGVIEW = 0x0001;
        MHANDLER_UPDATE_CAMERANAME = 0x0002;
        MHANDLER_UPDATE_CAMERASPEED = 0x0003;
        MHANDLER_UPDATE_BABYVIEW = 0x0004;
        MHANDLER_UPDATE_QULITY_TIP = 0x0005;
        MHANDLER_UPDATE_ENVIROMENT_TIP = 0x0007;
        MHANDLER_UPDATE_QUILITY_TV = 0x0008;
        MHANDLER_UPDATE_CONTROL_SCOLLVIEW = 0x0006;
        MHANDLER_UPDATE_VIDEOSIZE = 0x000b;
        MHANDLER_UPDATE_PANDIALOG = 0x0014;
        MHANDLER_UPDATE_PWDDIALOG = 0x0015;
        MHANDLER_UPDATE_54CAMELAYOUT = 0x000a;
        MHANDLER_UPDATE_TAKEPIC_ANIMA = 0x000c;
        MHANDLER_UPDATE_CALLBACK_TO_OTHER = 0x000d;
        MHANDLER_CREATE_PWDDIALOG = 0x000e;
        MHANDLER_CLOSE_34CONTROL = 0x000f;
        MHANDLER_CLOSE_34CONTROL_VIEW = 0x0010;
        MHANDLER_UPDATE_OLCCAMERA_VIEW = 0x0011;
        MHANDLER_ATUO_HIND_TIP = 0x0012;
        MHANDLER_UPDATE_VIEW_STATUS = 0x0013;
        MHANDLER_UPDATE_PRIVACY_VIEW_STATUS = 0x0016;
        MHANDLER_UPDATE_POWER_VIEW_STATUS = 0x0017;
        MHANDLER_UPDATE_PRIVACY_VIEW = 0x0018;
        MHANDLER_UPDATE_HRON_VIEW = 0x0019;
        MHANDLER_UPDATE_MIC_VIEW = 0x001a;
        MHANDLER_UPDATE_TFCARD_VIEW = 0x001b;
        MHANDLER_UPDATE_YUN_VIEW = 0x001c;
        MHANDLER_UPDATE_SPEAK_BUTTON_IC = 0x001d;
        MHANDLER_UPDATE_LIGHT_VIEW = 0x001e;
        MHANDLER_UPDATE_LASER_BUTTON = 0x001f;
        MHANDLER_UPDATE_LASER_INIT = 0x0020;
        MHANDLER_UPDATE_SHARE_CAMERA = 0x0021;
        MHANDLER_UPDATE_QUILITY = 0x0022;
        MHANDLER_UPDATE_CIRCLE_PAN = 0x0023;
        MHANDLER_UPDATE_HUMAN = 0x0024;
        MHANDLER_UPDATE_LIGHT = 0x0025;
        MHANDLER_UPDATE_SIREN = 0x0026;
        MHANDLER_MISS_LOADINGVIEW_GONE = 0x0027;
        MHANDLER_UPDATE_CAMERA_STATUS = 0x0028;
        MHANDLER_UPDATE_VIEW_LISTEN_STATUS = 0x0029;
        MHANDLER_UPDATE_SINGLE = 0x002a;
        MHANDLER_UPDATE_RED = 0x002b;
        MHANDLER_CURRENT_MUL = 0x002c;
        MHANDLER_MSTAR_UPDATE = 0x002d;
        // Handler() binds to the looper of the constructing thread. Building this view on a thread
        // without a looper throws.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Shows exactly one of the three surfaces. The isShown check skips the
                    // visibility changes when the target surface is already up. The cruise
                    // button's selected state is refreshed every time.
                    case 1: // MHANDLER_MISS_LOADINGVIEW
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
                        // Hiding the loading view is a separate message sent 200 ms later.
                        mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
                        break;
                    case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
                        // This guard makes the setup one-shot. Once loadingView is GONE, later
                        // messages skip initGuideView, initLaser and initRoute. isLiving and
                        // oldSelectIndex are set before the view-status message is posted.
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
                    case 2: // MHANDLER_UPDATE_CAMERANAME

                        LogTools.print("titleTv 1:" + ((String) msg.obj));
                        titleTv.setText((String) msg.obj);
                        titleTv.setVisibility(View.VISIBLE);
                        break;
                    case 3: // MHANDLER_UPDATE_CAMERASPEED
                        if (speedTv.isShown()) {
                            // obj must be a String. For example "120" becomes "120KB/s". While
                            // speedTv is hidden the text is not updated and stays stale.
                            speedTv.setText((String) msg.obj + "KB/s");
                        }
                        break;
                    case 4: // MHANDLER_UPDATE_BABYVIEW
                        environmentView.setBackgroundResource(R.color.black);
                        // obj must be a Boolean. Any other type throws ClassCastException inside
                        // handleMessage.
                        environmentView.setVisibility(((Boolean) msg.obj).booleanValue() ? View.VISIBLE : View.GONE);
                        break;
                    case 5: // MHANDLER_UPDATE_QULITY_TIP
                        // "Controls visible" is tested differently per orientation: portrait uses
                        // speedTv, full screen uses the landscape back button.
                        boolean controlViewShown = false;
                        if (!isFullSecreen) {
                            controlViewShown = speedTv.isShown();
                        } else {
                            controlViewShown = landView.findViewById(R.id.back_btn_land).isShown();
                        }
                        // The tip appears only at 1080 lines or more, and only while the controls
                        // are visible. INVISIBLE keeps its layout space.
                        if ((mVideoQulityHeight >= 1080) && controlViewShown) {
                            qulityTV.setVisibility(View.VISIBLE);
                        } else {
                            qulityTV.setVisibility(View.INVISIBLE);
                        }
                        // The text is written only at 1080 or more. For example 1920 and 1080 give
                        // "1920x1080P". Below that, the old text remains but is hidden.
                        if ((mVideoQulityHeight >= 1080)) {
                            qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight + "P");
                        }
                        break;
                    case 8: // MHANDLER_UPDATE_QUILITY_TV
                        // arg1 codes: 100 is super, 1 is qvga, 4 is lvga, and any other value is
                        // vga. Without isSupper, a 100 falls through to vga.
                        int type = msg.arg1;

                        // oemid is upper-cased before the compare, so the match ignores case. The
                        // null check covers the toUpperCase call.
                        if ((oemid != null && oemid.toUpperCase().equals("ACEL")) && isSupper) {
                            tv_qvga.setVisibility(View.GONE);
                            tv_qvga2.setVisibility(View.GONE);
                        }

                        if(isSupper){
                            tv_qvga_super.setVisibility(View.VISIBLE);
                            tv_qvga_super2.setVisibility(View.VISIBLE);
                            // Every branch must set both menus, both labels (selectQTV and
                            // selectQTV3) and qvgaSwitch together, or the two menus disagree.
                            if (type == 100) {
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

                            } else if (type == 1) {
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

                            } else if (type == 4) {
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

                        }else{
                            // When super quality is unsupported, its entries are hidden in both
                            // menus.
                            tv_qvga_super.setVisibility(View.GONE);
                            tv_qvga_super2.setVisibility(View.GONE);

                            if (type == 1) {
                                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                                selectQTV.setText(getResources().getString(com.common.R.string.qvga));

                                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));

                                qvgaSwitch = QVGA_SWITCH.qvga;
                            } else if (type == 4) {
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
                        LogTools.debug("play", "Livestream：mHandler MHANDLER_UPDATE_QUILITY_TV -------video---------isSupper=" + isSupper + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch=" + qvgaSwitch);
                        break;
                    case 36: // MHANDLER_UPDATE_HUMAN
                        // The human indicator is shown only while speedTv is on screen; otherwise
                        // the message is ignored.
                        if (speedTv.isShown()) {

                            showHuman(true);
                        }
                        break;
                    case 7: // MHANDLER_UPDATE_ENVIROMENT_TIP
                        // Map keys: 1 is the temperature (any object, suffixed with °C), 2 and 3
                        // must be Strings, and 4 must be an Integer.
                        HashMap<Integer, Object> resultMap = (HashMap<Integer, Object>) msg.obj;
                        temperatureTv.setText(resultMap.get(1) + "°C");
                        humidityTv.setText((String) resultMap.get(2));
                        electriTv.setText((String) resultMap.get(3));
                        // Key 3 must be a decimal integer string. Integer.valueOf throws
                        // NumberFormatException for anything else, including a missing key.
                        setBabyIcon(Integer.valueOf((String) resultMap.get(3)), (Integer) resultMap.get(4));
                        break;
                    case 6: // MHANDLER_UPDATE_CONTROL_SCOLLVIEW
                        // Scrolls the control area back to the top. It is also posted after every
                        // video resize.
                        mControlScrollLayout.smoothScrollTo(0, 0);
                        break;
                    case 10: // MHANDLER_UPDATE_54CAMELAYOUT

                        // Light and siren are reset to GONE first, so only layouts 6, 7 and 1 show
                        // them.
                        takeLightBtn.setVisibility(View.GONE);
                        takeSirenBtn.setVisibility(View.GONE);


                        // Layout codes: 2 shows only what is left after hiding pan, speak, listen
                        // and guide. 3 shows pan only. 1 shows pan, listen, siren and light. 6
                        // shows listen, siren and light. 7 shows speak, listen, light and siren.
                        if (is54CameraView == 2) {
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();
                            takeSpeakBtn.setVisibility(View.GONE);
                            takeSpeakBtnView.setVisibility(View.GONE);
                            takeListenBtn.setVisibility(View.GONE);
                            guideView.setVisibility(View.GONE);
                        } else if (is54CameraView == 5) {

                            // Layout 5 shows speak and listen, plus pan only when this is not a VR
                            // camera.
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
                            //显示红外和鸣笛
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

                            // Any other code, including 4, shows speak and listen and turns pan
                            // off.
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                            panViewCtl();

                        }


                        break;
                    case 11: // MHANDLER_UPDATE_VIDEOSIZE
                        // dialogMaginTop is computed only while below 100, using the size from
                        // before this resize. For example, a 400 px video under a top bar ending
                        // at 120 gives 520. Once it reaches 100 or more it is kept.
                        if (dialogMaginTop < 100) {
                            dialogMaginTop = videoView.getHeight() + topView.getBottom();
                        }
                        ViewGroup.LayoutParams params = videoView.getLayoutParams();
                        // arg1 is the width and arg2 the height. The cast requires videoView's
                        // layout params to be LinearLayout params; otherwise it throws
                        // ClassCastException.
                        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) params;
                        p2.width = msg.arg1;
                        p2.height = msg.arg2;
                        mVideoHeight = msg.arg2;
                        videoView.setLayoutParams(p2);

                        ViewGroup.LayoutParams paramslp = ll_top_video_layout.getLayoutParams();
                        LinearLayout.LayoutParams p2lp = (LinearLayout.LayoutParams) paramslp;

                        // The top container follows the video height but always stays full width.
                        p2lp.width = LinearLayout.LayoutParams.MATCH_PARENT ;
                        p2lp.height = msg.arg2;
                        ll_top_video_layout.setLayoutParams(p2lp);

                        // Removes the background set by the OLC-camera message once real video has
                        // a size.
                        videoSurfaceView.setBackgroundDrawable(null);
                        mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                        break;
                    case 12: // MHANDLER_UPDATE_TAKEPIC_ANIMA
                        takePicAnimation.setVisibility(View.VISIBLE);
                        // Built once and reused. It fades alpha from 0 to 0.5 over 500 ms and
                        // plays once. Its listener is bound to takePicAnimation at creation.
                        if (flashAnimation == null) {
                            flashAnimation = new AlphaAnimation(0f, .5f);
                            flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                            flashAnimation.setDuration(500);
                            flashAnimation.setRepeatCount(0);
                        }
                        takePicAnimation.startAnimation(flashAnimation);
                        break;
                    case 20: // MHANDLER_UPDATE_PANDIALOG
                        // Each preset list is refreshed only while it is on screen.
                        // updatePresetView runs every time.
                        if (mTakePanDialog != null && mTakePanDialog.isShowing()) {
                            mTakePanDialog.notifyDataSetChanged();
                        }
                        if (mTakePanView != null && mTakePanView.isShown()) {
                            mTakePanView.notifyDataSetChanged();
                        }
                        updatePresetView(did);
                        break;
                    case 14: // MHANDLER_CREATE_PWDDIALOG
                        // The minimum width is set before the dialog is created.
                        findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                        createPedDialog();
                        break;
                    case 15: // MHANDLER_CLOSE_34CONTROL
                        mViewCallBack.controlC34(msg.arg1, msg.arg2);
                        break;
                    case 16: // MHANDLER_CLOSE_34CONTROL_VIEW
                        // The c34 panel is visible when focus or enlarge is supported, or when any
                        // zoom multiple is set.
                        landView.findViewById(R.id.c34_control).setVisibility((isCameraFocusView || isCameraEnlargeView || choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) ? View.VISIBLE : View.GONE);
                        LogTools.debug("play", "multiple：MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView=" + isCameraFocusView + ", isCameraEnlargeView=" + isCameraEnlargeView + ", choiceMultiple=" + choiceMultiple);
                        // With a zoom multiple set, the "new" controls are used and the "old" ones
                        // hidden. The else branch does the reverse.
                        if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                            landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                            if (isCameraFocusView || isCameraEnlargeView) {
                                landView.findViewById(R.id.c34_control_left_new).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                            }
                            landView.findViewById(R.id.zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_zoom_icon).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);

                            landView.findViewById(R.id.focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.no_focus_icon).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);

                            // 4x shows zoom icons 1 to 4, and 5x shows 1 to 5, in the right
                            // column. 10x, 18x and 30x use the ring instead. Any other multiple
                            // leaves the right column as it was.
                            if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                                //4倍时，显示右边布局
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                                showPositionMulCircle(false, false);

                                landView.findViewById(R.id.zoom5_icon).setVisibility(View.GONE);
                                landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);

                            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                                //5倍时，显示右边布局
                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);
                                showPositionMulCircle(false, false);

                                landView.findViewById(R.id.zoom5_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom4_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom3_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom2_icon).setVisibility(View.VISIBLE);
                                landView.findViewById(R.id.zoom1_icon).setVisibility(View.VISIBLE);
                            }
                            //10,18,30倍时使用圆环样式
                            else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul
                                    || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul
                                    || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {

                                landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);

                                // Ring parameters are set before the ring is shown.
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
                        videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
                        break;
                    case 18: // MHANDLER_ATUO_HIND_TIP
                        showVideoViewTips(false);
                        break;
                    case 19: // MHANDLER_UPDATE_VIEW_STATUS
                        // The listen wave runs only while the button is on screen and selected. If
                        // the background is not an AnimationDrawable, the exception is swallowed
                        // and takeListen(true) is still called. Case 41 does the same.
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);// 播放语音波动界面
                            try {
                                AnimationDrawable drawable = (AnimationDrawable) listenIcon.getBackground();
                                drawable.start();
                            } catch (Exception e) {

                            }
                            mViewCallBack.takeListen(true);
                        }
                        break;
                    case 21: // MHANDLER_UPDATE_PWDDIALOG
                        showWrongPwdDialog((Boolean) msg.obj);
                        break;
                    case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                        // obj must be a Boolean. The background is forced to opaque black each
                        // time.
                        isShowPrivacy = (Boolean) msg.obj;
                        privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
                        privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                        break;
                    case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS

                        // Nothing is shown unless isPower is set and powerValue is within 0 to
                        // 100. The initial -1 keeps the view hidden. return leaves handleMessage.
                        if (isPower) {
                            if (powerValue < 0 || powerValue > 100) {
                                return;
                            }
                        } else {
                            return;
                        }

                        power_layout.setVisibility(View.VISIBLE);

                        // powerStatus 1 uses the powerIcon set and shows camera_power_in. Any
                        // other status, including -1, uses powerIconNo. Bands are 20 wide. For
                        // example, 55 falls in 41 to 60, so it uses index 2 with the text " 55%".
                        if (powerStatus == 1) {

                            camera_power_in.setVisibility(View.VISIBLE);
                            if (powerValue >= 0 && powerValue <= 20) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[0]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 21 && powerValue <= 40) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[1]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 41 && powerValue <= 60) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[2]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 61 && powerValue <= 80) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[3]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 81 && powerValue <= 100) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIcon[4]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            }
                            camera_power.setText(" " + powerValue + "%");
                        } else {

                            camera_power_in.setVisibility(View.GONE);
                            if (powerValue >= 0 && powerValue <= 20) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[0]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 21 && powerValue <= 40) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[1]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 41 && powerValue <= 60) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[2]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 61 && powerValue <= 80) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[3]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            } else if (powerValue >= 81 && powerValue <= 100) {
                                Drawable drawable = (Drawable) getResources().getDrawable(powerIconNo[4]);
                                camera_power.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                            }
                            camera_power.setText(" " + powerValue + "%");
                        }

                        break;
                    case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
                        // This only hides the privacy view, and only for non-C64s views. It never
                        // shows it.
                        if (!isC64sView) {
                            privacyView.setVisibility(View.GONE);
                        }
                        break;
                    case 25: // MHANDLER_UPDATE_HRON_VIEW
                        takeSpeakBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        takeSpeakBtnView.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 26: // MHANDLER_UPDATE_MIC_VIEW
                        takeListenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                       // When layout is 4 and both speak and listen are now hidden, the code drops
                       // to layout 2 and hides the guide. Later layout messages then take the
                       // layout 2 branch.
                       if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE  && takeSpeakBtn.getVisibility() == View.GONE) {
                           //当语音对讲和监听按钮都不显示时，隐藏引导
                            is54CameraView = 2;
                        	guideView.setVisibility(View.GONE);
    				}
                        break;
                    case 27: // MHANDLER_UPDATE_TFCARD_VIEW
                        findViewById(R.id.tfcard_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        // With pushVideoType set, the simple-layout button is left unchanged.
                        if (!pushVideoType)
                            tfcard_btn1.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 28: // MHANDLER_UPDATE_YUN_VIEW
                        findViewById(R.id.yun_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        if (!pushVideoType)
                            yun_btn1.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        if ((findViewById(R.id.tfcard_btn).getVisibility() == View.GONE && findViewById(R.id.yun_btn).getVisibility() == View.GONE)) {
                        }
                        break;
                    case 29: { // MHANDLER_UPDATE_SPEAK_BUTTON_IC
                        Drawable drawable = null;
                        // cancelEcho selects which speak icon the button shows.
                        if (cancelEcho) {
                            drawable = getResources().getDrawable(R.drawable.cameraplay_speak);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                        }
                       ((Button)findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        break;
                    }
                    case 30: // MHANDLER_UPDATE_LIGHT_VIEW
                        // This can only hide the light button, and only when it is currently
                        // VISIBLE. A true value never re-shows it.
                        if (takeLightBtn.getVisibility() == View.VISIBLE) {
                            if(!(boolean) msg.obj){
                                takeLightBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 31: // MHANDLER_UPDATE_LASER_BUTTON
                        initLaser();
                        // The laser state is pushed to the pan view only while that view is shown.
                        if (mTakePanView.isShown()) {
                            mTakePanView.setOpenLaser(isOpenLaser);
                        }
                        break;
                    case 32: // MHANDLER_UPDATE_LASER_INIT
                        panViewCtl();
                        initLaser();
                        initRoute();
                        break;
                    case 35: // MHANDLER_UPDATE_CIRCLE_PAN
                        panViewCtl();
                        break;
                    case 33: // MHANDLER_UPDATE_SHARE_CAMERA
                        camera_share.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 37: // MHANDLER_UPDATE_LIGHT
                        takeLightBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 38: // MHANDLER_UPDATE_SIREN
                        takeSirenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 42: // MHANDLER_UPDATE_SINGLE
                        // Nothing happens until both the signal icon and the operator text view
                        // are bound.
                        if (play_monile_icon != null && play_monile_opetator != null) {

                            if (rl_operator != null) {
                                rl_operator.setVisibility(View.VISIBLE);
                            }
                            // signl "0" to "5" selects the matching icon, and any other value
                            // falls back to fg_icon0.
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

                            // Only operator codes 1, 2, 3 and 99 set text. Any other code leaves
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
                    case 43: // MHANDLER_UPDATE_RED

                        takeRedBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                        // Only status 20 shows a message. Other codes leave cameraStutaTV
                        // unchanged.
                        if (msg.arg1 == 20) {
                            cameraStutaTV.setVisibility(View.VISIBLE);
                            cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                        }
                        break;
                    case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);// 播放语音波动界面
                            try {
                                AnimationDrawable drawable = (AnimationDrawable) listenIcon.getBackground();
                                drawable.start();
                            } catch (Exception e) {

                            }
                            mViewCallBack.takeListen(true);
                        }
                        break;
                    case 44: // MHANDLER_CURRENT_MUL
                        //当前变形倍数
                        LogTools.debug("play", "multiple：MHANDLER_CURRENT_MUL zoomMulCmd=" + zoomMulCmd);
                        // The ring value is updated for any zoomMulCmd. Only values 1 to 5 also
                        // mark a zoom icon as pressed.
                        setMulCircleValue(zoomMulCmd);
                        //显示当前倍数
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
                    	// The switch dialog is shown only when it exists and is not already
                    	// showing.
                    	if (mSwitchDialog != null && !mSwitchDialog.isShowing()) {
    						mSwitchDialog.showDialog(5);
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
        LocaleUtils.initLan(context);
        this.context = context;
    }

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
    private final int MHANDLER_UPDATE_RED;


    protected int mVideoQulity;
    protected int mVideoQulityHeight;
    protected int mVideoHeight;

    /**
     * The default 2 selects the most reduced control layout in the layout message.
     */
    protected int is54CameraView = 2;
    protected int oldSelectIndex = 0;
    protected int dialogMaginTop = 0;
    protected boolean isVrCameraView = false;
    protected boolean isFullSecreen = false;
    protected boolean isCameraFocusView = false;
    protected boolean isCameraEnlargeView = false;
    protected boolean isLiving = false;
    protected boolean isPictureCameraView = false;
    protected boolean cancelEcho = false;
    protected boolean isC64sView = false;
    protected boolean isPower = false;//是否显示电量
    protected boolean isShowPrivacy = false;//是否隐私模式
    protected boolean isOpenLaser = false;//激光开关
    protected boolean isSupper = false;//是否支持超清
    protected boolean mPixelCurrent = false;

    private String did;
    /**
     * -1 means unknown. The power view stays hidden until a value from 0 to 100 is set.
     */
    private int powerValue = -1;
    private int powerStatus = -1;

    protected boolean isPan = false;
    protected boolean pushVideoType = false;
    /**
     * -1 matches no zoom icon, so the current-multiple message then updates only the ring.
     */
    private int zoomMulCmd = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    /**
     * Five icons, one per 20-point band. The index order must match the bands in the power
     * message. powerIcon is used when powerStatus is 1, and powerIconNo otherwise.
     */
    private int[] powerIconNo = {R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4,
            R.drawable.power5};
    private int[] powerIcon = {R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
            R.drawable.power_in5};
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    /**
     * The defaults select fg_icon0 and the operator text for code "1".
     */
    private String signl = "0";
    private String operator = "1";
}
