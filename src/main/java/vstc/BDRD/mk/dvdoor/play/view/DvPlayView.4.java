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

public class DvPlayView extends AbsBaseView implements IDvPlayView, View.OnClickListener,
        TakeSpeakDialog.TakeSpeakDialogCallBack {

    protected IDvPlayActivity mActivity;

    private String did;

    //status, title text
    protected TextView cameraStutaTV, titleTv;

    //quality, electricity, temperature, humidity, speed text
    protected TextView qulityTV, electriTv, temperatureTv, humidityTv, speedTv;

    /*video size*/
    protected int mVideoQulity, mVideoQulityHeight;

    // control View,take listen ,red ,light ,play
    protected Button takeListenBtn, takeRedBtn, takeLightBtn, takeSirenBtn, takePanBnt, takeSpeakBtn;
    private Button cruiseBtn, picturesBtn;

    //other ui
    protected View takePicAnimation, topView, videoView, loadingView, environmentView, landView, guideView, video_father;
    protected View takeSpeakBtnView;
    protected View privacyView; //privacy view
    protected View listenIcon;
    protected AnimationDrawable loadingAnimation;
    private MyCameraPlayVideoSurface videoSurfaceView;
    private MyPictureCameraSurface myPictureCameraSurface;
    //mobile signal and operator display
    private TextView play_monile_opetator;
    private ImageView play_monile_icon;
    //power type
    private RelativeLayout power_layout, rl_operator;
    private ImageView camera_power_in;
    protected TextView camera_power;
    private ImageView camera_share;

    //selcet quality view index ui
    protected TextView selectQTv0, selectQTv1, selectQTv2, selectQTv3, tv_vga2, tv_lvga2, tv_qvga2, tv_qvga_super2,
            selectQTV, selectQTV3;
    private TextView tv_lvga, tv_qvga, tv_qvga_super, tv_vga;

    /**
     * This is the camera layout type read by MHANDLER_UPDATE_54CAMELAYOUT. The default 2 hides
     * pan, speak, listen, light and siren until the real type is set. Message 26 turns 4 into 2
     * when both speak and listen end up hidden.
     */
    protected int is54CameraView = 2;
    //selected quality index
    protected int selectIndex, oldSelectIndex = 0;

    /**
     * This stays 0 until the first MHANDLER_UPDATE_VIDEOSIZE sets it to the video height plus
     * topView's bottom.
     */
    protected int dialogMaginTop = 0;

    protected ScrollView mControlScrollLayout;

    protected boolean     isFullSecreen     = true, isCameraFocusView = false,
            isCameraZoomMul = false, isCameraEnlargeView = false, isLiving = false,
            cancelEcho        = false, isC64sView = false, isPower = false, isShowPrivacy = false, isSupper = false;
    private String oemid = "";
    //power type
    private int powerValue = -1;
    private int powerStatus = -1;
    /**
     * Values 21–24 map to 1x–4x in MHANDLER_CLOSE_34CONTROL_VIEW. -1 leaves every zoom icon
     * unpressed.
     */
    private int zoomMulCmd = -1;
    protected boolean isPan = false;

    public DvPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Switch case labels must be compile-time constants. These inherited ids are assigned at
        // run time, so the switch matches them by literal numbers 24–42 instead. Any value changed
        // here must also be changed in its case label. None of them may reuse 1–23 or 43.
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
        // The no-argument Handler binds to the looper of the thread that runs this constructor.
        // Every case touches views, so the view must be built on the main thread. Other threads
        // should post messages here rather than change views directly.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // The live surface is swapped in only if it is not already shown. The loading
                    // view is hidden 200 ms later by message 39. A repeated post only queues
                    // another delayed hide, which 39 ignores once loading is gone.
                    case MHANDLER_MISS_LOADINGVIEW:
                        if (!videoSurfaceView.isShown()) {
                            videoSurfaceView.setVisibility(View.VISIBLE);
                            mPanoramaView.setVisibility(View.GONE);
                            myPictureCameraSurface.setVisibility(View.GONE);
                            cruiseBtn.setVisibility(View.GONE);
                            picturesBtn.setVisibility(View.GONE);
                        }
                        mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);

                        break;
                    case MHANDLER_UPDATE_CAMERANAME:
                        LogTools.print("titleTv 1:" + (String) msg.obj);
                        titleTv.setText((String) msg.obj);
                        titleTv.setVisibility(View.VISIBLE);
                        break;
                    case MHANDLER_UPDATE_CAMERASPEED:
                        // The speed is skipped while the label is hidden; for example "128" shows
                        // as "128KB/s".
                        if (speedTv.isShown())
                            speedTv.setText((String) msg.obj + "KB/s");
                        break;
                    case MHANDLER_UPDATE_BABYVIEW:
                        environmentView.setBackgroundResource(R.color.black);
                        environmentView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
                        break;
                    case MHANDLER_UPDATE_QULITY_TIP: {

                        // Outside full screen this checks the speed label; in full screen it
                        // checks the landscape back button. The resolution tag appears only while
                        // the overlay in use is on screen. Full screen needs landView set.
                        boolean isShwo = !isFullSecreen ? speedTv.isShown():landView.findViewById(R.id.back_btn_land).isShown()
                                ;

                        // Only heights of 1080 or more get a tag; for example 1920 by 1080 shows
                        // "1920x1080P". INVISIBLE keeps the tag's space. A lower height leaves the
                        // old text in place, just hidden.
                        if (mVideoQulityHeight >= 1080 && isShwo) {
                            qulityTV.setVisibility(View.VISIBLE);
                        } else {
                            qulityTV.setVisibility(View.INVISIBLE);
                        }

                        if (mVideoQulityHeight >= 1080)
                            qulityTV.setText(mVideoQulity + "x" + mVideoQulityHeight + "P");
                    }
                    break;
                    case MHANDLER_UPDATE_CONTROL_SCOLLVIEW: {
                        mControlScrollLayout.smoothScrollTo(0, 0);
                    }
                    break;
                    case MHANDLER_UPDATE_ENVIROMENT_TIP: {
                        // The map keys are: 1, temperature, printed with °C; 2, humidity as a
                        // String; 3, electricity as a String of digits; 4, an Integer. Key 3 goes
                        // through Integer.valueOf, so a null or non-numeric value throws
                        // NumberFormatException on this thread.
                        HashMap<Integer, Object> tMap = (HashMap<Integer, Object>) msg.obj;
                        temperatureTv.setText(tMap.get(1) + "°C");
                        humidityTv.setText((String) tMap.get(2));
                        electriTv.setText((String) tMap.get(3));
                        setBabyIcon(Integer.valueOf((String) tMap.get(3)), (Integer) tMap.get(4));
                    }
                    break;
                    // arg1 picks the quality. 100 means super, but only when isSupper is set. 1
                    // means qvga and 4 means lvga. Anything else means vga, including 100 without
                    // isSupper. Three label groups show the same choice and must be recolored
                    // together: tv_*, tv_*2 and selectQTv0–3. In selectQTv, index 0 is lvga, 1
                    // vga, 2 qvga and 3 super. The chosen label gets theme_color_font and the rest
                    // get white.
                    case MHANDLER_UPDATE_QUILITY_TV: {
                        int zhoumian = msg.arg1;
                        // For this one oemid with super quality, the qvga entries are hidden in
                        // all three groups. The compare uppercases first, so any letter case
                        // matches.
                        if (oemid != null && oemid.toUpperCase().equals("ACEL") && isSupper) {
                            tv_qvga.setVisibility(View.GONE);
                            tv_qvga2.setVisibility(View.GONE);
                            selectQTv2.setVisibility(View.GONE);
                        }
                        if (isSupper) {
                            tv_qvga_super.setVisibility(View.VISIBLE);
                            tv_qvga_super2.setVisibility(View.VISIBLE);
                            selectQTv3.setVisibility(View.VISIBLE);
                            if (zhoumian == 100) {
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
                            } else if (zhoumian == 1) {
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
                            } else if (zhoumian == 4) {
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
                            // Without super support, the super entries are removed from all three
                            // groups.
                            tv_qvga_super.setVisibility(View.GONE);
                            tv_qvga_super2.setVisibility(View.GONE);
                            selectQTv3.setVisibility(View.GONE);

                            if (zhoumian == 1) {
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
                            } else if (zhoumian == 4) {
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
                    }
                    break;
                    case MHANDLER_UPDATE_TAKEPIC_ANIMA:
                        takePicAnimation.setVisibility(View.VISIBLE);
                        // The animation is built once and reused for every snapshot. It runs alpha
                        // from 0 to 0.5 over 500 ms and plays once.
                        if (flashAnimation == null) {
                            flashAnimation = new AlphaAnimation(0f, 0.5f);
                            flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                            flashAnimation.setDuration(500);
                            flashAnimation.setRepeatCount(0);
                        }
                        takePicAnimation.startAnimation(flashAnimation);
                        break;
                    case MHANDLER_UPDATE_VIDEOSIZE:
                        // The height is measured before the new size is applied, because
                        // getHeight() reflects the last layout pass. The value is recomputed only
                        // while it is below 100, so once captured it survives later resizes.
                        if (dialogMaginTop < 100)
                            dialogMaginTop = videoView.getHeight() + topView.getBottom();
                        // arg1 is the width and arg2 the height, in pixels. This cast requires
                        // videoView's parent to be a LinearLayout.
                        LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) videoView
                                .getLayoutParams();
                        relativeParams.height = msg.arg2;
                        videoView.setLayoutParams(relativeParams);
                        ViewGroup.LayoutParams params = video_father.getLayoutParams();
                        params.width = msg.arg1;
                        params.height = msg.arg2;
                        video_father.setLayoutParams(params);
                        // Any drawable set through MHANDLER_UPDATE_OLCCAMERA_VIEW is cleared once
                        // a video size arrives.
                        videoSurfaceView.setBackgroundDrawable(null);
                        // The control panel scrolls back to the top after each resize.
                        mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
                        break;
                    case MHANDLER_UPDATE_PANDIALOG: {
                        DvPlayView.this.notifyPanDialog();
                        notifyPanView();
                        updatePresetView(did);
                    }
                    break;
                    case MHANDLER_UPDATE_PWDDIALOG: {
                        showWrongPwdDialog((Boolean) msg.obj);
                    }
                    break;
                    case MHANDLER_UPDATE_54CAMELAYOUT: {
                        // show the control buttons that fit the camera type
                        takeLightBtn.setVisibility(View.GONE);
                        takeSirenBtn.setVisibility(View.GONE);
                        // Light and siren start hidden, and only types 6, 7 and 1 bring them back.
                        // Type 2 hides pan, speak, listen and the guide. Type 5 shows pan, speak
                        // and listen. Type 6 shows listen, siren and light. Type 7 shows all but
                        // pan. Type 3 shows pan only. Type 1 shows pan, listen, siren and light.
                        // Any other value, 4 included, shows speak and listen without pan. isPan
                        // always ends equal to the pan button's visibility.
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
                        }else if (is54CameraView == 7) {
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
                        }  else {
                            takeSpeakBtn.setVisibility(View.VISIBLE);
                            takeSpeakBtnView.setVisibility(View.VISIBLE);
                            takeListenBtn.setVisibility(View.VISIBLE);
                            takePanBnt.setVisibility(View.GONE);
                            isPan = false;
                        }
                    }
                    break;
                    case MHANDLER_CREATE_PWDDIALOG: {
                        // The horizontal control rows are made at least as wide as this view, so
                        // they span it. landView is null-checked here.
                        findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                        if (landView != null)
                        landView.findViewById(R.id.ll_hscrollview).setMinimumWidth(getWidth());
                        createPedDialog();
                    }
                    break;
                    case MHANDLER_CLOSE_34CONTROL: {
                        // arg1 and arg2 are passed unchanged to the activity, on the handler's
                        // thread.
                        mActivity.controlC34(msg.arg1, msg.arg2);
                    }
                    break;
                    case MHANDLER_CLOSE_34CONTROL_VIEW: {
                        // The panel shows while focus, enlarge or zoom-multiple is enabled.
                        // Zoom-multiple cameras use the *_new controls and the rest use the *_old
                        // ones. Each path hides the other path's side panels. This case needs
                        // landView set.
                        landView.findViewById(R.id.c34_control).setVisibility(isCameraFocusView || isCameraEnlargeView || isCameraZoomMul ? View.VISIBLE : View.GONE);
                        if (isCameraZoomMul) {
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
                            landView.findViewById(R.id.c34_control_right_new).setVisibility(View.VISIBLE);

                            landView.findViewById(R.id.zoom4_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.zoom3_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.zoom2_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);
                            landView.findViewById(R.id.zoom1_icon).setVisibility(isCameraZoomMul ? View.VISIBLE : View.GONE);

                            // Only the icon for the current command gets the pressed image. The
                            // other three are not reset here, so an icon pressed earlier keeps its
                            // image. Any value outside 21–24 leaves zoomMultiple unchanged.
                            if (zoomMulCmd == 24) {
                                zoomMultiple = ZOOM_MULTIPLE.fourMul;
                                ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(
                                        R.drawable.zoom_4x_down);
                            } else if (zoomMulCmd == 23) {
                                zoomMultiple = ZOOM_MULTIPLE.threeMul;
                                ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(
                                        R.drawable.zoom_3x_down);
                            } else if (zoomMulCmd == 22) {
                                zoomMultiple = ZOOM_MULTIPLE.twoMul;
                                ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(
                                        R.drawable.zoom_2x_down);
                            } else if (zoomMulCmd == 21) {
                                zoomMultiple = ZOOM_MULTIPLE.oneMul;
                                ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(
                                        R.drawable.zoom_1x_down);
                            }
                        } else {
                            landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);

                            if (isCameraFocusView) {
                                landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            }
                            landView.findViewById(R.id.focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View
                                    .GONE);
                            landView.findViewById(R.id.no_focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE :
                                    View.GONE);

                            if (isCameraEnlargeView) {
                                landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
                            } else {
                                landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);

                            }
                            landView.findViewById(R.id.zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View
                                    .GONE);
                            landView.findViewById(R.id.no_zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE :
                                    View.GONE);
                        }
                    }
                    break;
                    case MHANDLER_UPDATE_OLCCAMERA_VIEW: {
                        videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
                    }
                    break;
                    case MHANDLER_ATUO_HIND_TIP: {
                        LogTools.debug("play", "view video：tips handle MHANDLER_ATUO_HIND_TIP");
                        showVideoViewTips(isFullSecreen, false);
                    }
                    break;
                    case MHANDLER_UPDATE_VIEW_STATUS: {
                        // Listening resumes only while the listen button is visible and selected.
                        // The animation cast is wrapped because the background may not be an
                        // AnimationDrawable. takeListen(true) still runs if starting the animation
                        // failed.
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);
                            try {
                                ((AnimationDrawable) listenIcon.getBackground()).start();
                            } catch (Exception ex) {

                            }
                            mActivity.takeListen(true);
                        }
                    }
                    break;
                    case MHANDLER_UPDATE_PRIVACY_VIEW_STATUS: {
                        // obj must be a Boolean. The cover is repainted opaque black each time it
                        // is toggled.
                        isShowPrivacy = (Boolean) msg.obj;
                        privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
                        privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                    }
                    break;
                    // This acts only when isPower is set and powerValue is 0–100; otherwise the
                    // battery block keeps its current visibility. Each 20 % step picks one of five
                    // icons. For example, 57 falls in 41–60, so index 2 is used and the text reads
                    // " 57%". powerStatus 1 uses the charging icons and shows camera_power_in; any
                    // other status uses powerIconNo.
                    case MHANDLER_UPDATE_POWER_VIEW_STATUS:
                        //电量显示隐藏处理
                        if (isPower && powerValue >= 0 && powerValue <= 100) {
                            power_layout.setVisibility(View.VISIBLE);
                            if (powerStatus == 1) { //在充电中
                                camera_power_in.setVisibility(View.VISIBLE);
                                if (powerValue >= 0 && powerValue <= 20) { //1格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[0]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 21 && powerValue <= 40) { //2格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[1]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 41 && powerValue <= 60) { //3格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[2]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 61 && powerValue <= 80) { //4格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[3]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 81 && powerValue <= 100) { //5格电
                                    Drawable iconPower = getResources().getDrawable(powerIcon[4]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                }
                                camera_power.setText(" " + powerValue + "%");
                            } else { //没在充电中
                                camera_power_in.setVisibility(View.GONE);
                                if (powerValue >= 0 && powerValue <= 20) { //1格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[0]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 21 && powerValue <= 40) { //2格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[1]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 41 && powerValue <= 60) { //3格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[2]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 61 && powerValue <= 80) { //4格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[3]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                } else if (powerValue >= 81 && powerValue <= 100) { //5格电
                                    Drawable iconPower = getResources().getDrawable(powerIconNo[4]);
                                    camera_power.setCompoundDrawablesWithIntrinsicBounds(iconPower, null, null, null);
                                }
                                camera_power.setText(" " + powerValue + "%");
                            }
                        }

                        break;
                    case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
                        // This is literal 24. It hides the cover unless isC64sView is set.
                        // isShowPrivacy keeps the value message 22 gave it.
                        if (!isC64sView)
                            privacyView.setVisibility(View.GONE);
                        break;
                    // This is literal 25. obj must be a Boolean. The speak button and its
                    // container always change together.
                    case 25: { // MHANDLER_UPDATE_HRON_VIEW
                        boolean result = (Boolean) msg.obj;
                        takeSpeakBtn.setVisibility(result ? View.VISIBLE : View.GONE);
                        takeSpeakBtnView.setVisibility(result ? View.VISIBLE : View.GONE);
                    }

                    break;
                    // This is literal 26. Type 4 drops to 2 only if the speak button is already
                    // hidden. The outcome therefore depends on whether message 25 was handled
                    // before this one.
                    case 26: { // MHANDLER_UPDATE_MIC_VIEW
                        boolean result = (Boolean) msg.obj;
                        takeListenBtn.setVisibility(result ? View.VISIBLE : View.GONE);

                        if (is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE
                                && takeSpeakBtn.getVisibility() == View.GONE) {
                            is54CameraView = 2;
                            guideView.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case 27: { // MHANDLER_UPDATE_TFCARD_VIEW
                        boolean result = (Boolean) msg.obj;
                        findViewById(R.id.tfcard_btn).setVisibility(result ? View.VISIBLE : View.GONE);
                    }
                    break;
                    case 28: { // MHANDLER_UPDATE_YUN_VIEW
                        boolean result = (Boolean) msg.obj;
                        findViewById(R.id.yun_btn).setVisibility(result ? View.VISIBLE : View.GONE);
                    }
                    break;
                    // This is literal 29. When cancelEcho is true it uses cameraplay_speak; when
                    // false, cameraplay_speak_type2. The button is found by id, not through
                    // takeSpeakBtn.
                    case 29: { // MHANDLER_UPDATE_SPEAK_BUTTON_IC
                        Drawable iconSpeak = cancelEcho ? getResources().getDrawable(R.drawable
                                .cameraplay_speak) : getResources().getDrawable(R.drawable.cameraplay_speak_type2);
                        ((Button) findViewById(R.id.take_speak_btn)).setCompoundDrawablesWithIntrinsicBounds(null,
                                iconSpeak, null, null);
                    }
                    break;
                    case 30: // MHANDLER_UPDATE_LIGHT_VIEW, hide the light button when unsupported
                        // This path can only hide the button. Message 37 is the one that can also
                        // show it.
                        if (takeLightBtn.getVisibility() == View.VISIBLE && !(Boolean) msg.obj) {
                            takeLightBtn.setVisibility(View.GONE);
                        }
                        break;
                    case 31: { // MHANDLER_UPDATE_LASER_BUTTON
                        updatePanView();
                    }
                    break;
                    case 33: { // MHANDLER_UPDATE_SHARE_CAMERA, 分享
                        boolean result = (Boolean) msg.obj;
                        camera_share.setVisibility(result ? View.VISIBLE : View.GONE);
                    }
                    break;
                    case 36: { // MHANDLER_UPDATE_HUMAN
                        // This is literal 36. The human display is requested only while the speed
                        // label is on screen.
                        if (speedTv.isShown())
                            showHuman(true);
                    }
                    break;
                    case 37: { // MHANDLER_UPDATE_LIGHT
                        takeLightBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
                    }
                    break;
                    case 38: { // MHANDLER_UPDATE_SIREN
                        takeSirenBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
                    }
                    break;
                    // This is literal 39. It acts only while the loading view is visible, so extra
                    // posts do nothing. The steps run in order: stop the spinner, mark the stream
                    // live, remember the quality index, resume listening through message 19, start
                    // the guide, and set isLoaded last.
                    case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
                        if (loadingView.isShown()) {
                            loadingAnimation.stop();
                            loadingView.setVisibility(View.GONE);
                            setIsLoading(false);
                            cameraStutaTV.setVisibility(View.GONE);
                            isLiving = true;
                            oldSelectIndex = selectIndex;
                            mHandler.sendEmptyMessage(MHANDLER_UPDATE_VIEW_STATUS);
                            initGuideView();
                            isLoaded = true;
                        }
                        break;
                    case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                        // This is literal 40. Only status 20 is handled; other codes leave the
                        // label as it was.
                        if (msg.arg1 == 20) {
                            cameraStutaTV.setVisibility(View.VISIBLE);
                            cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                        }
                        break;
                    case 41: { // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                        // This is literal 41. It repeats MHANDLER_UPDATE_VIEW_STATUS step for
                        // step, so keep the two in step.
                        if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
                            listenIcon.setVisibility(View.VISIBLE);
                            try {
                                ((AnimationDrawable) listenIcon.getBackground()).start();
                            } catch (Exception ex) {

                            }
                            mActivity.takeListen(true);
                        }
                    }
                    break;
                    case 42: // MHANDLER_UPDATE_SINGLE
                        // This is literal 42. It reads the signl and operator fields, not msg, so
                        // set them before posting. Returning here ends handleMessage just as break
                        // would.
                        if (play_monile_icon == null || play_monile_opetator == null)
                            return;
                        if (rl_operator != null) {
                            rl_operator.setVisibility(View.VISIBLE);
                        }
                        // Levels "0" to "5" pick the matching icon; any other string shows level
                        // 0.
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

                        // Codes other than "1", "2", "3" and "99" leave the previous operator text
                        // in place.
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
                    case MHANDLER_UPDATE_RED:
                        takeRedBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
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

    private Animation flashAnimation;

    // zoom multiple
    private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;

    //power type
    private int[] powerIconNo = new int[] {
            R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4, R.drawable.power5
    };
    /**
     * powerIconNo above (not charging) and this array (charging) share the same 0–4 bucket index.
     * Both need five entries in the same order.
     */
    private int[] powerIcon = new int[] {
            R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4, R.drawable.power_in5
    };

    /**
     * This holds the last quality shown by MHANDLER_UPDATE_QUILITY_TV and stays no until that
     * message arrives.
     */
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;

    /**
     * These fields are read by MHANDLER_UPDATE_SINGLE. The defaults show signal level 0 and
     * operator code "1".
     */
    private String signl = "0";

    private String operator = "1";


    /**
     * These private final ints have constant initializers, which lets the switch name them
     * directly. Their values must stay apart from the numbers 24–42 taken by the
     * constructor-assigned ids.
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
    private final int MHANDLER_UPDATE_VIEW_STATUS = 19;
    private final int MHANDLER_UPDATE_PRIVACY_VIEW_STATUS = 22;
    private final int MHANDLER_UPDATE_POWER_VIEW_STATUS = 23;
    private final int MHANDLER_UPDATE_RED = 43;

    private MyPanoramaCameraVideoSurface mPanoramaView;

    /**
     * 云台控制面板
     */
    private ImageView yun_btn;

    /**
     * This is set true once the loading view is hidden in message 39, and this class never sets it
     * back.
     */
    boolean isLoaded = false;

}
