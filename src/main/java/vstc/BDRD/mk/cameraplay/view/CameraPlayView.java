/*
 * Drives one live camera screen. Frames enter through setVideoData, which sizes the video area,
 * tracks the frame size and posts numbered messages to mHandler; those handler cases then update
 * the loading layer, quality labels, power, zoom and buttons on the handler's thread. Input goes
 * the other way: onClick, the speak touch listeners, the pan circle listener and moveHandler turn
 * gestures into calls on mViewCallBack, which setICameraPlayViewCallBack must supply first.
 * changeLandViewId, findDB1ViewId and isDB1View rebind the shared button fields between layouts.
 * Quality switches can pass through SwitchDialog and start a sixty-tick reboot progress, and
 * relase tears down the timer, the queued messages and the callback.
 */
package vstc.BDRD.mk.cameraplay.view;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.util.AppUtils;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.mvp.helper.CloudCacheManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.MyGridView;
import vstc.BDRD.widgets.common.SwitchDialog;
import vstc.BDRD.widgets.mutipl.MultipleContorller;
import vstc.BDRD.widgets.mutipl.MultipleContorller2;
import vstc.BDRD.widgets.mutipl.MultipleContorller2XX;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land;
import vstc.BDRD.widgets.mutipl.MultipleContorller2_land_right;
import vstc.BDRD.widgets.mutipl.MultipleContorller_land;
import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;

/**
 * Playback screen view that is also its own click listener, list item-click listener and
 * TakeSpeakDialog callback, so those events from all of its widgets arrive in this one object.
 * <p>
 * Play-screen view for one camera. All UI changes go through mHandler, keyed by msg.what. It also
 * handles clicks, speak-dialog callbacks and list item clicks.
 * <p>
 * Live camera view whose screen updates arrive as numbered messages on mHandler. Each message
 * reads the fields below when it runs, not when it was posted.
 * <p>
 * Camera play screen. It wires portrait, landscape and door-control widgets to one
 * ICameraPlayViewCallBack. Every device command goes through mViewCallBack and is dropped while it
 * is null.
 * <p>
 * Playback screen for one camera. Most setters only post a numbered message to mHandler, and the
 * view work happens when that handler runs it. setOtherCameraList, setRziDevList, setPushCheck and
 * circleShow change views directly, so they need the thread that owns the views.
 * <p>
 * Live camera screen. Clicks are handled first by actions that need mViewCallBack, then by
 * controls that need a live stream.
 * <p>
 * Camera playback screen that moves its button and label fields between the portrait layout,
 * landView and db1ControlView, and drives the listen, speak and human-detection indicators.
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {

    /**
     * Icons beside the zoom scales, two for portrait and two for landView. The
     * MHANDLER_CLOSE_34CONTROL_VIEW case and the full-screen tip code switch them between the
     * digital-zoom image and hidden. They check each one for null first, because the lookups in
     * onInitializeView are the only assignments.
     */
    private ImageView img_left_icon, img_right_icon, img_left_icon_land, img_right_icon_land;

    /**
     * tfcard_btn1 and yun_btn1 sit inside pan_circle_layout and copy the portrait TF-card and
     * cloud buttons, but their visibility changes only while pushVideoType is false.
     * camera_human_btn is rebound to the landscape icon by changeLandViewId, and back again.
     * fullscreenBtn's visibility doubles as the sign that the portrait video tips are up.
     */
    private ImageView yun_btn1, yun_btn, camera_power_in, tfcard_btn1,
            sub_icon, camera_share, fullscreenBtn, iv_laser, iv_laser_land, camera_human_btn, iv_route, iv_route_land,
            loadingImage;
    /**
     * Phone image in the middle of the pan circle. circleShow rescales it to smallCircleWidth by
     * smallCircleHeight each time the circle size is recomputed.
     */
    protected ImageView iv_phone;


    /**
     * Signal-strength icon for the mobile link. MHANDLER_UPDATE_SINGLE picks one of six images
     * from the signl string, and does nothing while this view or play_monile_opetator is null.
     */
    private ImageView play_monile_icon;
    /**
     * Fisheye cruise and picture-mode buttons. changeLandViewId rebinds them to the landView
     * copies in full screen. MHANDLER_MISS_LOADINGVIEW shows them only while fullscreenBtn is on
     * screen, so they follow the tips.
     */
    private Button cruiseBtn, picturesBtn;
    /**
     * power_layout appears once a level from 0 to 100 arrives for a power device.
     * showPositionMulCircle places and shows mul_circle_layout, which holds the landscape dial,
     * and mul_circle_layout_p holds the portrait zoom scale.
     */
    private RelativeLayout power_layout, mul_circle_layout, mul_circle_layout_p;
    /**
     * Quality labels in landView. tv_qvga_super shows only for cameras flagged isSupper, and
     * MHANDLER_UPDATE_QUILITY_TV hides tv_qvga for two device combinations. The selected tier is
     * drawn in theme_color_font and the others in white.
     */
    private TextView play_monile_opetator, tv_vga, tv_qvga,
            tv_lvga, tv_qvga_super;
    /**
     * camera_power is rebound with the layout. The tv_*2 labels are the portrait copies of the
     * landscape quality choices. Every tier change recolors them together with the landscape row,
     * so both rows show the same selection.
     */
    protected TextView camera_power, tv_vga2, tv_qvga2, tv_qvga_super2, tv_lvga2;
    /**
     * Landscape dial used for the 10, 18 and 30 multiple modes. setMulCircleParam sets its range
     * from choiceMultiple. Its change listener sends a level through mViewCallBack.sendMultiple
     * only when the level differs from zoomMulCmd.
     */
    private CircleTickView mMulCircle;
    /**
     * Portrait zoom scale. In four- and five-multiple modes its changes go through
     * setZoomMultipleView; in other modes they go straight to mViewCallBack.sendMultiple.
     * setMultiple and setProgress keep it in line with the level the device reports.
     */
    private MultipleContorller mMulCircle_p;
    /**
     * This scale, mul_circle_p_shu_ma_right and the two landscape ones give digital zoom only:
     * their callbacks rescale videoSurfaceView and send nothing to the camera. Every entry to or
     * exit from full screen resets all four to 1.
     */
    private MultipleContorller2 mul_circle_p_shu_ma;
    private MultipleContorller2XX mul_circle_p_shu_ma_right; //右对齐
    /**
     * Landscape copy of mMulCircle_p with the same change logic. Every use checks it for null
     * first. When the full-screen tips hide, it is set back to zoomValue.
     */
    private MultipleContorller_land mMulCircle_p_land;
    private MultipleContorller2_land mul_circle_p_shu_ma_land;
    private MultipleContorller2_land_right multipleContorller2_land_right; //右对齐的v 刻度尺
    /**
     * Surface for ordinary decoded frames. setVideoData feeds it type-1 frames along with their
     * pixel count. JPEG frames reach it as a background drawable through
     * MHANDLER_UPDATE_OLCCAMERA_VIEW. Its gestures go to moveHandler.
     */
    private MyCameraPlayVideoSurface videoSurfaceView;
    /**
     * These hold the portrait buttons at first. changeLandViewId points them at the landView
     * copies, findDB1ViewId points photo, video, listen and speak at db1ControlView, and
     * isDB1View(false) points those four back. A selected button means its feature is on: listen,
     * speak, recording, light, siren or red.
     */
    protected Button takeSirenBtn, takeSpeakBtn, takeListenBtn, takeLightBtn, takePhotoBtn, takeRedBtn, takePanBnt, takeVideoBtn;

    /**
     * Every constructor sets this to 60, the same maximum that onInitializeView gives the reboot
     * progress bar.
     */
    private final int SEARCHTIMES_SUM;


    /**
     * SEARCHTIMES counts reboot ticks: startReboot resets it to 0 and RebootTimerTask increments
     * it on the timer thread. The single-argument constructor fills screenHeight and screenWidth
     * from AppUtils. They size the pan circle, the VR video height and the landscape dial
     * position.
     */
    protected int SEARCHTIMES, screenHeight, screenWidth;


    /**
     * Horizontal list of RziInfraredDevice entries, filled by setRziDevList. Tapping an item
     * passes the adapter's item to mViewCallBack.selectDev.
     */
    private HorizontalListView devContolView;


    /**
     * changeLandViewId sets this when it enters landscape. The next layout pass in circleShow's
     * push-video branch clears it and resizes the circle from the stored topCircle and
     * bottomCircle rather than the fresh measurements.
     */
    private boolean changeLand;
    /**
     * Created on the first setRziDevList call and refreshed through notifyDataSetChanged(list)
     * after that.
     */
    private DevControlAdapter mDevControlAdapter;
    /**
     * Created on the first setOtherCameraList call that lists two or more cameras. Its item width
     * is fixed then, as the grid width divided by the column count.
     */
    private OtherCameraAdapter mOtherCameraAdapter;

    /**
     * Landscape laser controls. initLaser shows them when isLaser is set, they hide whenever the
     * full-screen tips hide, and they come back with the tips only when isLaser is set.
     */
    private LinearLayout cameraplay_c38s_land_layout;
    /**
     * rl_operator appears when mobile signal data arrives. rl_video_switch and
     * rl_video_switch_vertical are the quality pickers opened by the two select labels. A tap on
     * the landscape panel, hiding the portrait tips or starting a reboot closes them.
     */
    private RelativeLayout rl_operator, rl_video_switch, rl_video_switch_vertical;

    /**
     * Both dialogs are built on their first full-screen use and kept. mViewCallBack is cast to
     * TakePanViewCallBack or TakeRouteViewCallBack when they are created, so it must implement
     * those types.
     */
    private TakePanDialog mTakePanDialog;
    private TakeRouteDialog mTakeRouteDialog;
    /**
     * Speak chronometer. Only the portrait speak button's touch listener starts it, shows it and
     * stops it.
     */
    private Chronometer timer;
    /**
     * loadingView covers the video until MHANDLER_MISS_LOADINGVIEW_GONE hides it. landView is the
     * full-screen layer. While reboot_progress_whole_linear is visible, moveHandler ignores the
     * video-tip toggle and the preset request.
     */
    protected View loadingView, takePicAnimation, recordIcon, recordTimeView, pan_circle_layout, pan_circle_crl_yun_tf, shadowTop, shadowBottom,
            landView, guideView, privacyView, guideHand, funcationSPLine, topView, otherCmaerLayout, listenIcon, environmentView,
            videoView, yun_and_sdk_lt, reboot_progress_whole_linear, imib_progress_linear;
    /**
     * db1ControlView takes the place of cameraFunctionView for door cameras. cameraFunctionShow
     * records cameraFunctionView's screen y after layout as tempBottomCircle, the lower bound of
     * the pan circle in push-video layout.
     */
    protected View cameraFunctionView, db1ControlView, preset_guide_layout, rziDevLayout, takeSpeakBtnView;
    protected Chronometer recordTimer;
    /**
     * titleTv, speedTv and qulityTV switch to their landView copies in full screen, so text
     * written to them lands in the current layout. speedTv.isShown() also serves as the test for
     * whether the video tips are visible.
     */
    protected TextView cameraStutaTV, qulityTV, speedTv, selectQTv0, selectQTv1, selectQTv2, selectQTV, selectQTV3,
            titleTv, nameTv, temperatureTv, humidityTv, electriTv, guideTip;

    private ImageView guideNext;
    /**
     * Connection animation behind loadingImage. onInitializeView and onItemClick start it, and
     * only MHANDLER_MISS_LOADINGVIEW_GONE stops it.
     */
    protected AnimationDrawable loadingAnimation;
    /**
     * Animation of the human-detection icon, kept so showHuman(false) can stop it later. It is set
     * to null once stopped.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Width of the last frame size given to videoSurfaceView. Together with mVideoQulityHeight it
     * lets setVideoData reconfigure the surface only when the frame size changes.
     */
    protected int mVideoQulity;
    /**
     * mVideoHeight is the last portrait video height requested. mVideoHeight2 keeps the height
     * computed from frames so that leaving full screen can restore it. mVideoQulityHeight is the
     * frame height; below 1080 the quality label stays invisible.
     */
    protected int mVideoHeight, mVideoHeight2, mVideoQulityHeight;
    private PlayProgressBar imib_progress_progress;
    protected ImageView imib_progress_iv;
    private TextView imib_progress_tv2;

    /**
     * Device id from setUid. It keys the preset picture paths, the cloud download listeners
     * registered in onInitializeView, the renderers' last-operation record and the reboot and
     * video-format calls. Each of them uses the value current at that moment.
     */
    private String did;
    /**
     * MHANDLER_UPDATE_TAKEPIC_ANIMA builds this once and reuses it for every photo flash.
     */
    private Animation flashAnimation;
    // 全景圆盘控制器
    private CircleTouchView mCircleTouchView;
    protected ScrollView mControlScrollLayout;
    /**
     * Renderer for picture-camera frames. Its draw type and position decide the pictures button
     * state, and it also runs cruise when isPictureCameraView is set.
     */
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    /**
     * Renderer for panorama frames, created with mode 1 in onInitializeView. The cruise button
     * starts and stops it.
     */
    private FisheyeRenderer mFisheyeRenderer;
    //全景图渲染
    private MyPanoramaCameraVideoSurface mPanoramaView;
    /**
     * initQuilityTv creates this once. Its callback applies the chosen quality and starts the
     * reboot progress. MHANDLER_MSTAR_UPDATE opens its variant 5 when it is not already showing.
     */
    private SwitchDialog mSwitchDialog;
    /**
     * Inline panels shown in portrait in place of the control list. Each cancel method hides its
     * panel and brings back either the DB1 panel or the pan controls and function bar.
     */
    protected TakePanView mTakePanView;
    protected TakePresetView mTakePresetView;
    protected TakeRouteView mTakeRouteView;
    private TakeSpeakDialog mTakeSpeakDialog;
    /**
     * Receiver of every device command. setICameraPlayViewCallBack sets it and relase clears it.
     * Most paths check it for null, and getPresetData and the preset and route panels cast it to
     * narrower callback types.
     */
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    /**
     * Handler given to the three video surfaces. Codes 1 to 8 are pan directions, 21 to 25 sync
     * the tips and fisheye buttons, and 30 opens the preset strip. It ignores all of them while
     * mViewCallBack is null or isCanTouchViewControl is false.
     */
    private Handler moveHandler;
    private MyPictureCameraSurface myPictureCameraSurface;
    /**
     * Holds the latest buffer passed to setVideoData, the array exactly as given.
     */
    private byte[] newVideobuf;
    /**
     * Grid of the other cameras, looked up on the first setOtherCameraList call. This view is its
     * item-click listener.
     */
    private MyGridView otherCamera;
    /**
     * createPedDialog builds this once, and every wrong-password prompt reuses it.
     */
    private Dialog reInputPwdDialog;
    /**
     * Position of the camera now playing in the other-camera list. onItemClick refuses to switch
     * to that same position.
     */
    protected int selectIndex;
    /**
     * Cursor for shake switching. sharkeChange2next advances it with wrap-around, and
     * setOtherCameraList and onItemClick reset it to the chosen position.
     */
    protected int sharkNextIndex;


    /**
     * Advances the reboot progress once per tick and stops the reboot when it runs past the end.
     */
    class RebootTimerTask extends TimerTask {

        /**
         * Executed on the Timer's own thread once per period. The view updates are therefore
         * posted to the Activity's UI thread.
         */
        @Override
        public void run() {
            // The counter is bumped here, off the UI thread. The posted Runnable uses the value
            // captured here, so it shows this tick's value even when it runs late.
            final int times = ++SEARCHTIMES;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Tick values 1 to 60 fill the bar, whose max is 60. Tick 61 swaps the bar for
                    // the finished icon, and tick 62 or later stops the progress. With a 1000 ms
                    // period starting at once, tick 1 runs right away, tick 61 about 60 s later,
                    // and tick 62 hides the layer a second after that.
                    if (times <= 60) {
                        imib_progress_progress.setProgress(times);
                        imib_progress_tv2.setText(times + "%");
                    } else if (times > 61) {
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
     * Every constructor creates this Timer, and startReboot schedules each new task on it.
     * releaseReboot cancels it and sets it to null.
     */
    protected Timer rebootTimer;
    /**
     * The task currently scheduled, if any. stopReboot and releaseReboot cancel it and drop the
     * reference.
     */
    private RebootTimerTask mRebootTimerTask;

    /**
     * Quality tiers shown in the pickers. MHANDLER_UPDATE_QUILITY_TV maps device values to tiers
     * (100 to qvga_super, 1 to qvga, 4 to lvga, anything else to vga). changeLandQuilityTv saves
     * the tiers back as 100, 1, 2 and 4. no means nothing has been chosen yet.
     */
    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no
    }

    /**
     * Layout mode read by the MHANDLER_UPDATE_54CAMELAYOUT case. The default 2 hides the pan,
     * speak and listen buttons and the guide there.
     * Default 2 suppresses the hand guide in initGuideView. Values 5 and 3 enable the direction
     * arrow flash in moveHandler.
     */
    protected int is54CameraView = 2;
    /**
     * Set to selectIndex each time a stream finishes loading. The wrong-password dialog's cancel
     * button switches back to this camera after a camera change.
     */
    protected int oldSelectIndex = 0;
    /**
     * Top margin for topView. It is -1 until onInitializeView reads the system status bar height,
     * and 50 px if that resource is missing.
     */
    protected int statusBarHeight1 = -1;
    /**
     * Computed by the first MHANDLER_UPDATE_VIDEOSIZE that finds it below 100, as the video height
     * plus the bottom edge of topView.
     */
    protected int dialogMaginTop = 0;
    protected boolean isVrCameraView = false;
    /**
     * True between the full-screen button and the landscape back action. The video height
     * fallback, tip layout, speak release, listen restore and the preset and route panels all
     * branch on it.
     */
    protected boolean isFullSecreen = false;//是否全屏
    /**
     * createPedDialog sets this true when it first builds the dialog, and onItemClick sets it
     * false. Cancelling the dialog therefore sends an empty password for the first camera, but
     * returns to the previous camera after a switch.
     */
    protected boolean isFristShowPwdDialog = false;
    /**
     * Focus and enlarge support. With no zoom multiple, MHANDLER_CLOSE_34CONTROL_VIEW shows the
     * matching left or right control strip in landView from these two flags.
     */
    protected boolean isCameraFocusView = false;
    protected boolean isCameraEnlargeView = false;
    /**
     * True once the loading layer is hidden, and false again while a camera switch loads. The
     * second half of onClick, which covers listen, speak, photo, video, light and fisheye
     * controls, runs only while this is true.
     */
    protected boolean isLiving = false;
    /**
     * When true, onAttachedToWindow enters full screen at once, and the landscape back action
     * finishes the screen instead of returning to portrait.
     */
    protected boolean isBackOrent = false;
    /**
     * True when the last frame was not type 1 with a positive width. Such frames are treated as
     * JPEG images of size 638 by 355, photos use oldTbitmap, and relase blacks out and hides the
     * surfaces.
     */
    protected boolean isOldT = false;
    protected boolean isShowHeiTVSelect = false;
    /**
     * For VR frames, selects the picture renderer over the panorama renderer, and makes the
     * pictures button visible.
     */
    protected boolean isPictureCameraView = false;
    /**
     * DB1 door layout flag. panViewCtl, changeLandViewId and onAttachedToWindow reapply it, and it
     * blocks shake switching.
     */
    protected boolean isDB1vView = false;
    /**
     * Speak mode. True makes the speak button a toggle for two-way talk with listening locked on.
     * False makes it push-to-talk through the touch listeners, and a click then only shows a hint.
     */
    protected boolean cancelEcho = false;
    /**
     * When set, MHANDLER_UPDATE_PRIVACY_VIEW keeps the privacy layer as it is instead of hiding
     * it. The pan view and dialog also receive it.
     */
    protected boolean isC64sView = false;
    protected boolean isPower = false;
    /**
     * When false, moveHandler drops every message, the tip toggle included, and guidePreset shows
     * nothing.
     */
    protected boolean isCanTouchViewControl = true;
    /**
     * Privacy state last sent by showC64View, handed to the pan view and dialog.
     */
    protected boolean isShowPrivacy = false;
    protected boolean isAlarmDevice = false;
    /**
     * Listen state saved when two-way speak starts. Stopping speak turns listening back off only
     * if it was off before.
     */
    protected boolean cancelEchoSaveListen = false;
    /**
     * True while push-to-talk is held down. Camera switching by list tap or by shake is refused
     * meanwhile.
     */
    protected boolean isSpeaking = false;
    /**
     * Laser state last reported through upLaserStateView. The laser buttons request the opposite
     * of it, and the icons follow it.
     */
    protected boolean isOpenLaser = false;
    /**
     * When a quality change needs confirmation, this chooses SwitchDialog variants 1 and 3 over 0
     * and 2.
     */
    protected boolean isHumanMotion = false;
    /**
     * showHuman shows the human icon only when isHuman and humanOpen are both true and
     * mPixelCurrent is false. humanStatus then picks the animated icon over the still one.
     */
    protected boolean isHuman = false;
    protected boolean humanOpen = false;
    protected boolean humanStatus = false;
    /**
     * isSupper adds the qvga_super tier. mPixelCurrent decides whether a switch to super or to
     * qvga needs the SwitchDialog. isMstar is one of the conditions for hiding the qvga tier.
     */
    protected boolean isSupper = false;
    protected boolean mPixelCurrent = false;
    protected boolean isMstar = false;
    /**
     * OEM id from setQuilityText. MHANDLER_UPDATE_QUILITY_TV compares it in upper case.
     */
    private String oemid = "";
    /**
     * Battery level and charging flag parsed in isPowerInfo. Both stay -1 until then, which
     * MHANDLER_UPDATE_POWER_VIEW_STATUS treats as no data. powerStatus 1 selects the charging icon
     * set.
     */
    private int powerValue = -1;
    private int powerStatus = -1;
    /**
     * Last decoded JPEG frame, passed to takePhoto for old-type cameras.
     */
    private Bitmap oldTbitmap = null;
    /**
     * Set to the display height by the single-argument constructor; the other constructors leave
     * it at 0.
     */
    protected int heightSpeakDialog = 0;
    /**
     * Watch position from updateC46sWatchPosition, handed to the pan view and dialog.
     */
    protected int privatePosition = 0;
    /**
     * Time of the last speak-button press. A click within 1000 ms of it shows the hold-to-talk
     * hint, and later clicks do nothing.
     */
    private long touchSpeakBtnTime = 0L;
    /**
     * Whether the current layout mode offers panning. MHANDLER_UPDATE_54CAMELAYOUT sets it, and
     * panViewCtl and choicePan read it to decide whether the pan circle shows.
     */
    protected boolean isPan = false;
    /**
     * haveRziDevList, and isDeviceNum (set when three or more cameras are listed), keep the pan
     * circle hidden unless isLaser is set.
     */
    protected boolean haveRziDevList = false;
    protected boolean isDeviceNum = false;
    /**
     * pushCircle hides the circle in every branch. pushVideoType switches to the layout where the
     * circle replaces the scroll view and takes its size from measured screen positions.
     */
    protected boolean pushCircle = false;
    /**
     * Besides the laser buttons, this also shows the route icon and lets the circle appear next to
     * a device list or a long camera list.
     */
    protected boolean isLaser = false;//代表有没有镭射操作
    protected boolean pushVideoType = false;
    /**
     * Cruise directions now running, in the order up, down, left, right. The circle's release
     * callback sends a stop only for the flagged ones and then clears all four.
     */
    private boolean[] panCtl = new boolean[4];
    /**
     * topCircle and bottomCircle are the screen y values last used to size the circle in
     * push-video layout; the temp pair holds fresh measurements from layout listeners. For
     * example, top 600 and bottom 1500 give a 900 px circle area.
     */
    protected int topCircle = 0;
    protected int bottomCircle = 0;
    protected int tempTopCircle = 0;
    protected int tempBottomCircle = 0;
    /**
     * Default video height from onInitializeView: the 16:9 height for the screen width, 607 px on
     * a 1080 px wide screen.
     */
    protected int heightVideo = 0;
    /**
     * Size of the small inner circle from the last circle layout. While it is 0, icons are set
     * without scaling.
     */
    protected int smallCircleWidth = 0;
    protected int smallCircleHeight = 0;
    private int zoomMulCmd = -1; //放大倍数选择的命令
    private int zoomValue = -1; //放大倍数选择的刻度
    /**
     * Zoom mode from isCameraZoomMul; no means digital zoom only. It decides which scale is shown,
     * which callback method sends a level, and the dial range.
     */
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    /**
     * setQuilityHightText sets this and nothing clears it. From then on the qvga tier carries the
     * super label.
     */
    private boolean isHightSuper = false;//full hd
    /**
     * One icon per 20-point battery band, index 0 to 4 for 0-20, 21-40, 41-60, 61-80 and 81-100.
     * powerIcon is used while charging (powerStatus 1) and powerIconNo otherwise.
     */
    private int[] powerIconNo = {R.drawable.power1, R.drawable.power2, R.drawable.power3, R.drawable.power4,
            R.drawable.power5};
    private int[] powerIcon = {R.drawable.power_in1, R.drawable.power_in2, R.drawable.power_in3, R.drawable.power_in4,
            R.drawable.power_in5};
    /**
     * qvgaSwitch is the tier shown now. qvgaSwitchBackup is the last one requested, which the
     * SwitchDialog callback applies again with reboot false once the user confirms.
     */
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;

    /**
     * Set by resumeListenStatus. The next frame clears it and posts
     * MHANDLER_UPDATE_VIEW_LISTEN_STATUS half a second later.
     */
    private boolean isListenResume = false;
    private String signl = "0";//信号
    private String operator = "1";//网络

    private LinearLayout ll_beijiao_coin;

    /**
     * Screen position of guideHand, captured by initGuideView. moveGuideHand reuses it as the
     * origin for the hand's translation.
     */
    int[] position2 = new int[2];

    /**
     * Buttons still to be shown in the guide, in the order initGuideView adds them. moveGuideHand
     * removes each one as it reaches it.
     */
    ArrayList<View> guideList = new ArrayList<View>();

    /**
     * Message codes, given their values in each constructor. The handlers switch on the literal
     * values, and the comment beside each case names the code.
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
    /**
     * Made with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the view, and every case runs on that thread.
     */
    protected Handler mHandler;
    /**
     * Guards the one-time call that enables the renderers' last-operation record on the first
     * frame.
     */
    boolean isFisher;
    /**
     * True once the loading layer is gone for the current camera, and false again on a switch.
     * getPresetData needs it, and initLaser and initRoute use it to pick state icons instead of
     * loading icons.
     */
    boolean isLoaded;
    /**
     * True while presets are being captured or shown, and updatePresetView acts only while it is
     * set. fullSetPreset and cancelPresetView clear it.
     */
    private boolean isOpenPresetView;
    private boolean quilityInit;
    /**
     * Time of the last camera switch. dispatchTouchEvent drops touches for one second after it.
     */
    private long clickChnageTime;
    /**
     * Cast to Activity for runOnUiThread in showHuman and RebootTimerTask, so the view must be
     * created with an Activity context.
     */
    Context context;

	/**
	 * Assigns the message codes, builds mHandler with every case and resets the state flags. Of
	 * the three constructors, only this one reads the display size into screenHeight, screenWidth
	 * and heightSpeakDialog.
	 */
	public CameraPlayView(Context context) {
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
		// Case labels are literals because the MHANDLER_* fields are assigned here, not compile-time constants
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Only status 20 shows the status text; any other value leaves cameraStutaTV as it
				// is.
				case 40: // MHANDLER_UPDATE_CAMERA_STATUS
					int status = msg.arg1;
					if(status == 20){
						cameraStutaTV.setVisibility(View.VISIBLE);
						cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
					}
					break;
				case 1: // MHANDLER_MISS_LOADINGVIEW
					// Picks one of three surfaces: plain video for non-VR cameras, the picture
					// surface for VR picture cameras, or the panorama surface. Visibility changes
					// only when the target is not already shown. The fisheye buttons appear only
					// while fullscreenBtn is visible, so they follow the tips. cruiseBtn's
					// selection is reset on each run: off for pictures, on for panorama.
					if (!isVrCameraView) {
						if (!videoSurfaceView.isShown()) {
							videoSurfaceView.setVisibility(View.VISIBLE);
							mPanoramaView.setVisibility(View.GONE);
							myPictureCameraSurface.setVisibility(View.GONE);
							cruiseBtn.setVisibility(View.GONE);
							picturesBtn.setVisibility(View.GONE);
						}
					} else {
						if (isPictureCameraView) {
							if (!myPictureCameraSurface.isShown()) {
								mPanoramaView.setVisibility(View.GONE);
								videoSurfaceView.setVisibility(View.GONE);
								myPictureCameraSurface.setVisibility(View.VISIBLE);
								if(fullscreenBtn.isShown()){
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
								if(fullscreenBtn.isShown()){
									cruiseBtn.setVisibility(View.VISIBLE);
									picturesBtn.setVisibility(View.GONE);
								}
							}
							cruiseBtn.setSelected(true);
						}
					}
					// The loading layer hides 200 ms later. setVideoData posts code 1 for every
					// frame while loading shows, so several can queue up. Code 39 checks
					// loadingView.isShown(), so only the first one runs the hide sequence.
					mHandler.sendEmptyMessageDelayed(MHANDLER_MISS_LOADINGVIEW_GONE, 200);
					break;
				case 2: // MHANDLER_UPDATE_CAMERANAME
					LogTools.print("titleTv 1:"+(String) msg.obj);
					titleTv.setText((String) msg.obj);
					titleTv.setVisibility(View.VISIBLE);
					break;
				case 3: // MHANDLER_UPDATE_CAMERASPEED
					if (speedTv.isShown()) {
						speedTv.setText((String) msg.obj + "KB/s");
					}
					break;
				case 4: // MHANDLER_UPDATE_BABYVIEW
					environmentView.setBackgroundResource(R.color.black);
					environmentView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					break;
				case 11: // MHANDLER_UPDATE_VIDEOSIZE
					// Recomputed only while below 100; once layout gives a real height the value
					// stays.
					if (dialogMaginTop < 100) {
						dialogMaginTop = videoView.getHeight() + topView.getBottom();
					}
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
					int height = msg.arg2;
					// A non-positive height in portrait falls back to 16:9 of the screen width,
					// for example 1080 * 360 / 640 = 607 px, or to half the screen height for VR.
					// In full screen a -1 height is kept, and -1 is LayoutParams.MATCH_PARENT, so
					// the video fills its parent.
					if (height <= 0 && !isFullSecreen) {
						if (!isVrCameraView) {
							height = AppUtils.getWidth(getContext()) * 360 / 640;
						} else {
							height = screenHeight / 2; 
						}
					}
					params.height = height;
					mVideoHeight = height;

					videoView.setLayoutParams(params);
					videoSurfaceView.setBackgroundDrawable(null);
					// Queues a scroll of the control list back to its top once the video area has
					// changed size.
					mHandler.sendEmptyMessage(MHANDLER_UPDATE_CONTROL_SCOLLVIEW);
					break;
				case 6: // MHANDLER_UPDATE_CONTROL_SCOLLVIEW
					mControlScrollLayout.smoothScrollTo(0, 0);
					break;
				case 5: // MHANDLER_UPDATE_QULITY_TIP
					// Controls count as visible when the tips are up: speedTv in portrait, the
					// landscape back button in full screen. This case only hides the label, with
					// INVISIBLE so its space remains; nothing here shows it.
					boolean controlsShown = !isFullSecreen ? speedTv.isShown()
							: landView.findViewById(R.id.back_btn_land).isShown();
					if (mVideoQulityHeight < 1080 || !controlsShown) {
						qulityTV.setVisibility(View.INVISIBLE);
					}
					break;
				case 7: // MHANDLER_UPDATE_ENVIROMENT_TIP
					// The map comes from setBaby with keys 1 to 4. Key 1 is shown with a degree
					// sign, key 2 as given, and key 3 as text and, parsed to int, as the battery
					// level. Key 4 is the charging flag for setBabyIcon. Key 3 must be a decimal
					// string, or Integer.valueOf throws inside the handler.
					HashMap<Integer, Object> sensorHashMap = (HashMap<Integer, Object>) msg.obj;
					temperatureTv.setText(sensorHashMap.get(1) + "°C");
					humidityTv.setText((String) sensorHashMap.get(2));
					electriTv.setText((String) sensorHashMap.get(3));
					setBabyIcon(Integer.valueOf((String) sensorHashMap.get(3)), (Integer) sensorHashMap.get(4));
					break;
				case 8: // MHANDLER_UPDATE_QUILITY_TV
					// Hides the qvga tier when the OEM id, in upper case, equals one fixed value
					// on a super camera, or on a super camera with isMstar when DualConfig.isKR()
					// holds.
					int videoQuality = msg.arg1;
					if(oemid!= null && oemid.toUpperCase().equals("ACEL") && isSupper){
						tv_qvga.setVisibility(View.GONE);
						tv_qvga2.setVisibility(View.GONE);
					}
					if(DualConfig.isKR() && isMstar && isSupper){
						tv_qvga.setVisibility(View.GONE);
						tv_qvga2.setVisibility(View.GONE);
					}
					Log.e("xxx", "---isSupper:"+isSupper);
					// Super cameras have four tiers: arg1 100 selects qvga_super, 1 qvga, 4 lvga,
					// and any other value vga, so 2 selects vga. Both label rows are recolored,
					// and qvgaSwitch records the tier that changeLandQuilityTv compares against
					// before switching.
					if(isSupper){
						tv_qvga_super.setVisibility(View.VISIBLE);
						tv_qvga_super2.setVisibility(View.VISIBLE);
						if(videoQuality == 100){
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
					
						}else if(videoQuality == 1){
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
							// With isHightSuper the qvga tier is shown with the super label in
							// both rows and the landscape selection.
							if(isHightSuper){
								selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
								tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
							}
							qvgaSwitch = QVGA_SWITCH.qvga;
							
						}else if(videoQuality == 4){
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
						}else
						{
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
					}else {
						// Without the super tier, 100 is not special: like every value other than
						// 1 and 4 it selects vga.
						Log.e("xxx", "-----isHightSuper:"+isHightSuper+",index:"+videoQuality);
						tv_qvga_super.setVisibility(View.GONE);
						tv_qvga_super2.setVisibility(View.GONE);
						if(isHightSuper){
							tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
							tv_qvga.setText(getResources().getString(com.common.R.string.qvga_super));
							selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
						}
						if(videoQuality == 1){
							tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
							tv_vga.setTextColor(getResources().getColor(R.color.white));
							tv_lvga.setTextColor(getResources().getColor(R.color.white));
							selectQTV.setText(getResources().getString(com.common.R.string.qvga));
							
							tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
							tv_vga2.setTextColor(getResources().getColor(R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(R.color.white));
							selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
							qvgaSwitch = QVGA_SWITCH.qvga;
							if(isHightSuper){
								selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
								tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));
								selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
							}
						}else if(videoQuality == 4){
							tv_qvga.setTextColor(getResources().getColor(R.color.white));
							tv_vga.setTextColor(getResources().getColor(R.color.white));
							tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
							selectQTV.setText(getResources().getString(com.common.R.string.lvga));
			
							tv_qvga2.setTextColor(getResources().getColor(R.color.white));
							tv_vga2.setTextColor(getResources().getColor(R.color.white));
							tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
							selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
							qvgaSwitch = QVGA_SWITCH.lvga;
						}else
						{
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
					LogTools.debug("play", "Livestream：mHandler MHANDLER_UPDATE_QUILITY_TV -------video"
						 +"---------isSupper="+isSupper
						 + ", mPixelCurrent="+mPixelCurrent
						 + ", qvgaSwitch="+qvgaSwitch);
					break;
				case 25: // MHANDLER_UPDATE_HRON_VIEW
					// obj must be a Boolean; showHorn posts its boolean parameter, so it is never
					// null.
					takeSpeakBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					takeSpeakBtnView.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					break;
				case 26: // MHANDLER_UPDATE_MIC_VIEW
					takeListenBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					// Mode 4 falls back to mode 2 once both listen and speak are hidden, and the
					// guide closes with it. Messages run in posting order, so it reads
					// takeSpeakBtn's visibility as left by any earlier MHANDLER_UPDATE_HRON_VIEW.
					if(is54CameraView == 4 && takeListenBtn.getVisibility() == View.GONE && takeSpeakBtn.getVisibility() == View.GONE){
						is54CameraView = 2;
						guideView.setVisibility(View.GONE);
					}
					break;
				case 27: // MHANDLER_UPDATE_TFCARD_VIEW
					// The portrait TF button always follows the flag. The copy inside the pan
					// circle changes only while pushVideoType is false.
					findViewById(R.id.tfcard_btn).setVisibility(
							((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					if (!pushVideoType) {
						tfcard_btn1.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					}
					break;
				case 28: // MHANDLER_UPDATE_YUN_VIEW
					if (!pushVideoType) {
						yun_btn1.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					}
					if (findViewById(R.id.tfcard_btn).getVisibility() != View.GONE|| findViewById(R.id.yun_btn).getVisibility() != View.GONE) {
					}
					break;
				case 29: // MHANDLER_UPDATE_SPEAK_BUTTON_IC
					// Two-way speak (cancelEcho) and push-to-talk use different icons. The button
					// is looked up by id each time instead of through the takeSpeakBtn field.
					Drawable drawable = cancelEcho ? getResources().getDrawable(
							R.drawable.cameraplay_speak) : getResources()
							.getDrawable(R.drawable.cameraplay_speak_type2);
					((Button) findViewById(R.id.take_speak_btn))
							.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
									null, null);
					break;
				case 30: // MHANDLER_UPDATE_LIGHT_VIEW
					// Can only hide: false hides a visible light button, and true changes nothing.
					if(takeLightBtn.getVisibility() == View.VISIBLE && (Boolean)msg.obj == false){
						takeLightBtn.setVisibility(View.GONE);
					}
					break;
				case 39: // MHANDLER_MISS_LOADINGVIEW_GONE
					Log.e("xxx", "handle---39");
					// Runs once per load, because the loading view it tests is hidden inside.
					// isLoaded is set before panViewCtl, initLaser and initRoute so that they draw
					// the loaded icons. Code 19 restarts listening if the listen button is still
					// selected.
					if (loadingView.isShown()) {
						loadingAnimation.stop();
						loadingView.setVisibility(View.GONE);
						cameraStutaTV.setVisibility(View.GONE);
						isLiving = true;
						oldSelectIndex = selectIndex;
						mHandler.sendEmptyMessage(19);
						initGuideView();
						isLoaded = true;
						panViewCtl();
						initLaser();
						initRoute();
					}
					break;
				case 37: // MHANDLER_UPDATE_LIGHT
					takeLightBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE
							: View.GONE);
					break;
				case 43: // MHANDLER_UPDATE_RED
					takeRedBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE
							: View.GONE);
					break;
				case 38: // MHANDLER_UPDATE_SIREN
					takeSirenBtn.setVisibility(((Boolean) msg.obj) ? View.VISIBLE
							: View.GONE);
					break;
				case 31: // MHANDLER_UPDATE_LASER_BUTTON
					initLaser();
					if (mTakePanView.isShown())
						mTakePanView.setOpenLaser(isOpenLaser);
					break;
				case 32: // MHANDLER_UPDATE_LASER_INIT
					panViewCtl();
					initLaser();
					initRoute();

					break;
				case 22: // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
					// obj is the new privacy state. The layer gets an opaque black background.
					isShowPrivacy = (Boolean) msg.obj;
					privacyView.setVisibility((isShowPrivacy) ? View.VISIBLE
							: View.GONE);
					privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
					break;
				case 33: // MHANDLER_UPDATE_SHARE_CAMERA
					camera_share.setVisibility(((Boolean) msg.obj) ? View.VISIBLE : View.GONE);
					break;
				case 23: // MHANDLER_UPDATE_POWER_VIEW_STATUS
					// Shows only for power devices with a level from 0 to 100; the default -1
					// shows nothing and leaves power_layout as it was. Each 20-point band picks an
					// icon, so 57 falls in 41-60 and uses index 2. powerStatus 1 uses the charging
					// set and shows the plug icon.
					if (isPower) {
						if (powerValue >= 0 && powerValue <= 100) {
							power_layout.setVisibility(View.VISIBLE);
							if (powerStatus == 1) {
								camera_power_in.setVisibility(View.VISIBLE);
								if (powerValue >= 0 && powerValue <= 20) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[0]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 21 && powerValue <= 40) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[1]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 41 && powerValue <= 60) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[2]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 61 && powerValue <= 80) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[3]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 81 && powerValue <= 100) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIcon[4]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								}
								camera_power.setText(" " + powerValue + "%");
							} else {
								camera_power_in.setVisibility(View.GONE);
								if (powerValue >= 0 && powerValue <= 20) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[0]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 21 && powerValue <= 40) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[1]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 41 && powerValue <= 60) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[2]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 61 && powerValue <= 80) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[3]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								} else if (powerValue >= 81 && powerValue <= 100) {
									Drawable drawable1 = getResources()
											.getDrawable(powerIconNo[4]);
									camera_power.setCompoundDrawablesWithIntrinsicBounds(
											drawable1, null, null, null);
								}
								camera_power.setText(" " + powerValue + "%");
							}
						}
					}
					break;
				case 24: // MHANDLER_UPDATE_PRIVACY_VIEW
					// Forces the privacy layer off unless isC64sView is set; in that case the
					// layer keeps its current state.
					if (!isC64sView) {
						privacyView.setVisibility(View.GONE);
					}
					break;
				case 35: // MHANDLER_UPDATE_CIRCLE_PAN
					panViewCtl();
					break;
				case 36: // MHANDLER_UPDATE_HUMAN
					// The human icon is refreshed only while the tips are showing.
					if (speedTv.isShown()) {
						showHuman(true);
					}
					break;
				case 10: // MHANDLER_UPDATE_54CAMELAYOUT
					// Light and siren start hidden, then is54CameraView chooses the buttons. 2
					// hides pan, speak, listen and the guide; 5 shows speak and listen, plus pan
					// unless VR; 6 shows listen, siren and light; 7 shows speak, listen, light and
					// siren; 3 shows pan only; 1 shows pan, listen, siren and light; any other
					// value shows speak and listen. Each branch sets isPan before calling
					// panViewCtl.
					takeLightBtn.setVisibility(View.GONE);
					takeSirenBtn.setVisibility(View.GONE);
					if (is54CameraView == 2) {
						takePanBnt.setVisibility(View.GONE);
						isPan =false;
						panViewCtl();
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.GONE);
						guideView.setVisibility(View.GONE);
					}
					else if(is54CameraView == 5) {
						if(isVrCameraView) {
							takePanBnt.setVisibility(View.GONE);
							isPan =false;
							panViewCtl();						
						} else {
							takePanBnt.setVisibility(View.VISIBLE);
							isPan =true;
							panViewCtl();						
						}
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
					}
					else if(is54CameraView == 6) {
						takePanBnt.setVisibility(View.GONE);
						isPan =false;
						panViewCtl();					
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takeSirenBtn .setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
					}
					else if(is54CameraView == 7) {
						takePanBnt.setVisibility(View.GONE);
						isPan =false;
						panViewCtl();					
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
						takeSirenBtn .setVisibility(View.VISIBLE);
					}
					else if(is54CameraView == 3) {
						takePanBnt.setVisibility(View.VISIBLE);
						isPan =true;
						panViewCtl();
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.GONE);
					}
					else if(is54CameraView == 1) {
						takePanBnt.setVisibility(View.VISIBLE);
						isPan =true;
						panViewCtl();
						takeSpeakBtn.setVisibility(View.GONE);
						takeSpeakBtnView.setVisibility(View.GONE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takeSirenBtn.setVisibility(View.VISIBLE);
						takeLightBtn.setVisibility(View.VISIBLE);
					}
					else {
						takeSpeakBtn.setVisibility(View.VISIBLE);
						takeSpeakBtnView.setVisibility(View.VISIBLE);
						takeListenBtn.setVisibility(View.VISIBLE);
						takePanBnt.setVisibility(View.GONE);
						isPan =false;
						panViewCtl();
					}
					break;
				case 12: // MHANDLER_UPDATE_TAKEPIC_ANIMA
					// A 500 ms fade from clear to half opacity with no repeat. The listener hides
					// the layer when the fade ends.
					takePicAnimation.setVisibility(View.VISIBLE);
					if(flashAnimation == null){
						flashAnimation = new AlphaAnimation(0.0f, 0.5f);
						flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
						flashAnimation.setDuration(500);
						flashAnimation.setRepeatCount(0);
					}

					takePicAnimation.startAnimation(flashAnimation);
					break;
				case 17: // MHANDLER_UPDATE_OLCCAMERA_VIEW
					videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
					break;
				case 20: // MHANDLER_UPDATE_PANDIALOG

					// Refreshes whichever pan UI is on screen, then calls updatePresetView, which
					// acts only while isOpenPresetView is set.
					if (mTakePanDialog != null&&mTakePanDialog.isShowing()) {
						mTakePanDialog.notifyDataSetChanged();
					}
					if (mTakePanView != null&&mTakePanView.isShown()) {
						mTakePanView.notifyDataSetChanged();
					}

					updatePresetView(did);
					break;
				case 21: // MHANDLER_UPDATE_PWDDIALOG
					// obj true shows the password dialog and false dismisses it.
					showWrongPwdDialog((Boolean) msg.obj);
					break;
				case 18: // MHANDLER_ATUO_HIND_TIP
					showVideoViewTips(false);
					break;
				case 19: // MHANDLER_UPDATE_VIEW_STATUS
					// Restarts listening after loading when the listen button is shown and still
					// selected. The drawable cast sits in try because the background may not be an
					// AnimationDrawable. mViewCallBack must be set by the time this runs.
					if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
						listenIcon.setVisibility(View.VISIBLE);
						try {
							AnimationDrawable listenAnimation = (AnimationDrawable) listenIcon.getBackground();
							listenAnimation.start();

						} catch (Exception e) {
						}
						mViewCallBack.takeListen(true);
					}
					break;
				case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
					if (takeListenBtn.isShown() && takeListenBtn.isSelected()) {
						listenIcon.setVisibility(View.VISIBLE);
						try {
							AnimationDrawable listenAnimation = (AnimationDrawable) listenIcon.getBackground();
							listenAnimation.start();
						} catch (Exception e) {
						}
						mViewCallBack.takeListen(true);
					}
					break;
					case 42: // MHANDLER_UPDATE_SINGLE
						// Signal strings "0" to "5" pick an icon, and any other string uses icon
						// 0. Operator codes 1, 2, 3 and 99 pick one of four name strings; other
						// codes leave the text unchanged.
						if(play_monile_icon != null && play_monile_opetator != null){
							if(rl_operator != null){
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
					case 14: // MHANDLER_CREATE_PWDDIALOG
						
						// Stretches the control row to the view's width, then builds the password
						// dialog if none exists yet, without showing it.
						findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
						createPedDialog();
						
						break;
					case 15: // MHANDLER_CLOSE_34CONTROL
						// Second half of a 500 ms focus or zoom pulse. onClick posts this with
						// arg1 set to 16, 17 or 18 and arg2 0, which stops the action it started.
						mViewCallBack.controlC34(msg.arg1, msg.arg2);
						break;
					case 44: // MHANDLER_CURRENT_MUL
						// Moves every zoom scale to zoomMulCmd, then shows the pressed landscape
						// image for levels 1 to 5. Other levels change no button image.
						LogTools.debug("play", "multiple：MHANDLER_CURRENT_MUL zoomMulCmd="+zoomMulCmd);
						setMulCircleValue(zoomMulCmd);
						if (zoomMulCmd == 5) {
							((ImageView)landView.findViewById(R.id.zoom5_icon)).setImageResource(R.drawable.zoom_5x_down);
						} else if (zoomMulCmd == 4) {
							((ImageView)landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
						} else if (zoomMulCmd == 3) {
							((ImageView)landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
						} else if (zoomMulCmd == 2) {
							((ImageView)landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
						} else if (zoomMulCmd == 1) {
							((ImageView)landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
						}
						break;
					case 16: // MHANDLER_CLOSE_34CONTROL_VIEW
						Log.e("xxx", "------MHANDLER_CLOSE_34CONTROL_VIEW----16---");
						LogTools.debug("play", "multiple：MHANDLER_CLOSE_34CONTROL_VIEW isCameraFocusView="+isCameraFocusView
								+ ", isCameraEnlargeView="+isCameraEnlargeView
								+ ", choiceMultiple="+choiceMultiple);
						// With no multiple, only the digital-zoom scales stay: the right-aligned
						// ones show, the left ones hide, and the old focus and zoom strips follow
						// isCameraFocusView and isCameraEnlargeView. With a multiple the old
						// strips hide. Four and five set the portrait scales; 10, 18 and 30 place
						// and show the landscape dial and hide the landscape scale.
						if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.no) {
							if (mul_circle_p_shu_ma != null) {
								mul_circle_p_shu_ma.setVisibility(View.GONE);
							}
							if (mul_circle_p_shu_ma_right != null) {
								mul_circle_p_shu_ma_right.setVisibility(View.VISIBLE);
							}
							if (img_left_icon != null) {
								img_left_icon.setVisibility(View.GONE);
							}
							if (img_right_icon != null) {
								img_right_icon.setVisibility(View.VISIBLE);
								img_right_icon.setImageResource(R.drawable.shuma);
							}
							if (mul_circle_p_shu_ma_land != null) {
								mul_circle_p_shu_ma_land.setVisibility(View.GONE);
							}
							if (multipleContorller2_land_right != null) {
								multipleContorller2_land_right.setVisibility(View.VISIBLE);
							}
							if (img_left_icon_land != null) {
								img_left_icon_land.setVisibility(View.GONE);
							}
							if (img_right_icon_land != null) {
								img_right_icon_land.setVisibility(View.VISIBLE);
								img_right_icon_land.setImageResource(R.drawable.shuma_land);
							}
							mul_circle_layout_p.setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_left_new).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
							showPositionMulCircle(false, false);
							if(isCameraFocusView){
								landView.findViewById(R.id.c34_control_left_old).setVisibility(View.VISIBLE);
							}else
							{
								landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							}
							landView.findViewById(R.id.focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_focus_icon_old).setVisibility(isCameraFocusView ? View.VISIBLE : View.GONE);
							if(isCameraEnlargeView){
								landView.findViewById(R.id.c34_control_right_old).setVisibility(View.VISIBLE);
							}else{
								landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
							}
							landView.findViewById(R.id.zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
							landView.findViewById(R.id.no_zoom_icon_old).setVisibility(isCameraEnlargeView ? View.VISIBLE : View.GONE);
						} else {
							landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
							landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
							if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
								showPositionMulCircle(false, false);
								
								mMulCircle_p.setMultiple(4);
								if (mMulCircle_p_land != null) {
									mMulCircle_p_land.setMultiple(4);
								}
							} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
								mMulCircle_p.setMultiple(5);
								if (mMulCircle_p_land != null) {
									mMulCircle_p_land.setMultiple(5);
								}
								showPositionMulCircle(false, false);
							} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
								if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul) {
									mMulCircle_p.setMultiple(10);
									if (mMulCircle_p_land != null) {
										mMulCircle_p_land.setMultiple(10);
									}
								} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul) {
									mMulCircle_p.setMultiple(18);
									if (mMulCircle_p_land != null) {
										mMulCircle_p_land.setMultiple(18);
									}
								} else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
									mMulCircle_p.setMultiple(30);
									if (mMulCircle_p_land != null) {
										mMulCircle_p_land.setMultiple(30);
									}
								}
								landView.findViewById(R.id.focus_icon).setVisibility(View.GONE);
								landView.findViewById(R.id.no_focus_icon).setVisibility(View.GONE);
								landView.findViewById(R.id.c34_control_right_new).setVisibility(View.GONE);
								
								setMulCircleParam();
								showPositionMulCircle(true, true);
								if (mMulCircle_p_land != null) {
									mMulCircle_p_land.setVisibility(View.GONE);
								}
								if (img_right_icon_land != null) {
									img_right_icon_land.setVisibility(View.GONE);
								}
							}
							mMulCircle_p.setVisibility(View.VISIBLE);
							if (img_right_icon != null) {
								img_right_icon.setVisibility(View.VISIBLE);
							}
						}
						break;
					case 45: // MHANDLER_MSTAR_UPDATE
						// Opens SwitchDialog variant 5 unless it is already showing; obj is not
						// read.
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
		// A java.util.Timer runs its tasks on its own background thread; releaseReboot cancels it.
		rebootTimer = new Timer();
		SEARCHTIMES_SUM = 60;
		SEARCHTIMES = 0;
		clickChnageTime = 0L;
		this.context = context;
        LocaleUtils.initLan(context);
		DisplayMetrics dm = getResources().getDisplayMetrics();  
        float density = dm.density;
        int phoneWidth = dm.widthPixels;
        // heightSpeakDialog takes the display height in pixels from the resources' metrics.
        heightSpeakDialog = dm.heightPixels;  
        screenHeight = AppUtils.getHeight(getContext());
        screenWidth = AppUtils.getWidth(getContext());
        
	}

    /**
     * Same message codes and handler cases as the single-argument constructor, in a different
     * order. This constructor leaves screenHeight, screenWidth and heightSpeakDialog at 0, so
     * circleShow, the VR height and the dial placement read 0 from them.
     */
    public CameraPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

                    // Chooses the surface as frames arrive: plain video for non-VR cameras,
                    // otherwise the picture surface when isPictureCameraView is set, or the
                    // panorama surface. cruiseBtn's selection is reset even when no visibility
                    // changes.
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
                        // 39 is MHANDLER_MISS_LOADINGVIEW_GONE. The surface becomes visible now
                        // and the loading layer goes 200 ms later.
                        mHandler.sendEmptyMessageDelayed(39, 200);
                        break;
                    case 2: // MHANDLER_UPDATE_CAMERANAME
                        LogTools.print("titleTv 1:" +(String) msg.obj);
                        titleTv.setText((String) msg.obj);
                        titleTv.setVisibility(View.VISIBLE);
                        break;
                    case 3: // MHANDLER_UPDATE_CAMERASPEED
                        // Speed text is written only while the tips are showing. Updates that
                        // arrive while they are hidden are dropped, and the next one after showing
                        // fills the label.
                        if (speedTv.isShown()) {
                            speedTv.setText((String) msg.obj + "KB/s");
                        }
                        break;
                    case 4: // MHANDLER_UPDATE_BABYVIEW
                        environmentView.setBackgroundResource(R.color.black);
                        // Unboxing throws if obj is null; showBabyView always posts a boolean.
                        boolean isShowTip = (Boolean) msg.obj;
                        environmentView.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
                        break;
                    case 5: { // MHANDLER_UPDATE_QULITY_TIP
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
                        // Raw HashMap from setBaby whose values are cast by key, so key 3 must be
                        // a decimal string and key 4 an Integer.
                        HashMap enviromentData = (HashMap) msg.obj;
                        temperatureTv.setText(enviromentData.get(1) + "\u00b0C");
                        humidityTv.setText((String) enviromentData.get(2));
                        electriTv.setText((String) enviromentData.get(3));
                        setBabyIcon(Integer.valueOf((String) enviromentData.get(3)), (Integer) enviromentData.get(4));
                        break;
                    }
                    // Same tier mapping as the other handlers. With the super tier, arg1 100, 1
                    // and 4 select qvga_super, qvga and lvga and any other value selects vga;
                    // without it, 100 also selects vga.
                    case 8: { // MHANDLER_UPDATE_QUILITY_TV
                        int qualityIndex = msg.arg1;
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
                            tv_qvga_super.setVisibility(View.GONE);
                            tv_qvga_super2.setVisibility(View.GONE);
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

                    // Runs panViewCtl again after the camera list or device list changes
                    // isDeviceNum or haveRziDevList.
                    case 35: { // MHANDLER_UPDATE_CIRCLE_PAN
                        panViewCtl();
                        break;
                    }
                    case 36: { // MHANDLER_UPDATE_HUMAN
                        if (speedTv.isShown()) {
                            showHuman(true);
                        }
                        break;
                    }
                    case 37: { // MHANDLER_UPDATE_LIGHT
                        // (boolean) unboxes obj; updateLight always posts a Boolean.
                        takeLightBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case 38: { // MHANDLER_UPDATE_SIREN
                        takeSirenBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    }
                    // The isShown check makes repeated code 39 messages harmless. Only the first
                    // hides the layer and starts the guide, the listen restore and the pan layout.
                    case 39: { // MHANDLER_MISS_LOADINGVIEW_GONE
                        Log.e("xxx", "handle---39");
                        if (loadingView.isShown()) {
                            loadingAnimation.stop();
                            loadingView.setVisibility(View.GONE);
                            cameraStutaTV.setVisibility(View.GONE);
                            isLiving = true;
                            oldSelectIndex = selectIndex;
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
                        // Only a visible light button is hidden; showLinght(true) never brings it
                        // back.
                        if(takeLightBtn.getVisibility()==View.VISIBLE){
                            if(!(boolean)msg.obj){
                                takeLightBtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    case 31: { // MHANDLER_UPDATE_LASER_BUTTON
                        initLaser();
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
                        findViewById(R.id.tfcard_btn).setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        if (!pushVideoType) {
                            tfcard_btn1.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        }
                        break;
                    }
                    case 28: { // MHANDLER_UPDATE_YUN_VIEW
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
                        if (!isC64sView) {
                            privacyView.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 22: { // MHANDLER_UPDATE_PRIVACY_VIEW_STATUS
                        isShowPrivacy = (boolean) msg.obj;
                        privacyView.setVisibility(isShowPrivacy ? View.VISIBLE : View.GONE);
                        privacyView.setBackgroundColor(Color.parseColor("#FF000000"));
                        break;
                    }
                    case 23: { // MHANDLER_UPDATE_POWER_VIEW_STATUS
                        // Requires a power device and a level from 0 to 100. Each 20-point band
                        // picks an icon, so 85 uses index 4, and the text has a leading space and
                        // a percent sign, as in " 85%".
                        if(isPower&&powerValue>=0 && powerValue<=100){
                            power_layout.setVisibility(View.VISIBLE);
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
                        takePicAnimation.setVisibility(View.VISIBLE);
                        if (flashAnimation == null) {
                            flashAnimation = new AlphaAnimation(0.0f, 0.5f);
                            flashAnimation.setAnimationListener(new animationLinstenr(takePicAnimation));
                            flashAnimation.setDuration(500);
                            flashAnimation.setRepeatCount(0);
                        }
                        takePicAnimation.startAnimation(flashAnimation);
                        break;
                    case 40: // MHANDLER_UPDATE_CAMERA_STATUS
                        if (msg.arg1 == 20) {
                            cameraStutaTV.setVisibility(View.VISIBLE);
                            cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
                        }
                        break;
                    case 17: // MHANDLER_UPDATE_OLCCAMERA_VIEW
                        videoSurfaceView.setBackgroundDrawable((Drawable) msg.obj);
                        break;
                    case 42: { // MHANDLER_UPDATE_SINGLE
                        // Returns from handleMessage when either view is missing; only this
                        // message is skipped.
                        if (play_monile_icon == null || play_monile_opetator == null) {
                            return;
                        }
                        if (rl_operator != null) {
                            rl_operator.setVisibility(VISIBLE);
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

                        break;
                    }
                    case 43: { // MHANDLER_UPDATE_RED
                        takeRedBtn.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case 44:{ // MHANDLER_CURRENT_MUL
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
                        if(mSwitchDialog!=null&&!mSwitchDialog.isShowing()){
                            mSwitchDialog.showDialog(5);
                        }
                        break;
                    }

                    case 41: // MHANDLER_UPDATE_VIEW_LISTEN_STATUS
                        // Restarts listening after a resume when the listen button is shown and
                        // selected; a hidden button skips it.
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
                    case 19: // MHANDLER_UPDATE_VIEW_STATUS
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

                        if (dialogMaginTop < 100) {
                            dialogMaginTop = videoView.getHeight() + topView.getBottom();
                        }

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();

                        // msg.arg2 is overwritten in place with the fallback height. A 720 px wide
                        // screen gives 720 * 360 / 640 = 405.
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
                        // 6 is MHANDLER_UPDATE_CONTROL_SCOLLVIEW, queued behind this resize.
                        mHandler.sendEmptyMessage(6);
                        break;
                    }
                    case 10: // MHANDLER_UPDATE_54CAMELAYOUT

                        takeLightBtn.setVisibility(View.GONE);
                        takeSirenBtn.setVisibility(View.GONE);
                        // Mode 2 hides every talk and pan control. isPan is cleared before
                        // panViewCtl, so the circle hides as well.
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
                        // Branch order is the reverse of the first handler's, and each
                        // choiceMultiple value gives the same layout.
                        if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                            landView.findViewById(R.id.c34_control_left_old).setVisibility(View.GONE);
                            landView.findViewById(R.id.c34_control_right_old).setVisibility(View.GONE);
                            if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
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
                    // Second step of a focus or zoom pulse. onClick posts this 500 ms after
                    // starting the action, with the stop code in arg1.
                    case 15: { // MHANDLER_CLOSE_34CONTROL
                        mViewCallBack.controlC34(msg.arg1, msg.arg2);
                        break;
                    }
                    case 14: { // MHANDLER_CREATE_PWDDIALOG
                        findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                        createPedDialog();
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
        rebootTimer = new Timer();
        SEARCHTIMES_SUM = 60;
        SEARCHTIMES = 0;
        clickChnageTime = 0L;
        LocaleUtils.initLan(context);
        this.context = context;
    }

	/**
	 * Also assigns the codes and builds mHandler, but runs LocaleUtils.initLan and stores the
	 * context first. Screen sizes stay at 0 here, as in the two-argument constructor.
	 */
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
						// dialogMaginTop is filled from the laid-out views the first time it is
						// found below 100.
						if (dialogMaginTop < 100){
							dialogMaginTop = videoView.getHeight() + topView.getBottom();
						}

						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
						// In portrait a non-positive arg2 becomes the 16:9 or VR fallback. In full
						// screen, -1 stays and means MATCH_PARENT.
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


					// The qvga hide rules run before the tier branch, so a hidden qvga label stays
					// hidden even when arg1 selects it.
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

					// Each branch sets isPan before panViewCtl, which reads it to decide the
					// circle.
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
						// Same bands as the other handlers. A level of 15 with powerStatus 0 shows
						// powerIconNo[0] and hides the plug icon.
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
						// Mode 4 drops to 2 when listen and speak are both hidden, which also
						// closes the guide.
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
							// 19 is MHANDLER_UPDATE_VIEW_STATUS, so listening is restored when the
							// listen button is selected.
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

    /**
     * Looks up and wires every widget once the layout is inflated. Order matters: moveHandler
     * exists before the surfaces receive it, and the zoom scales get the scroll view before their
     * listeners. The closing calls set the default video height, register the cloud listeners for
     * did, and prepare the laser and route icons and the quality dialog.
     */
    @Override
    public void onInitializeView() {
        // Reads the platform status_bar_height dimension. getIdentifier returns 0 when it is
        // missing, and 50 px is used then.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight1 = 50;
        }

        topView = findViewById(R.id.top_view);
        topView.findViewById(R.id.back_btn).setOnClickListener(this);
        sub_icon = (ImageView) topView.findViewById(R.id.sub_icon);

        sub_icon.setOnClickListener(this);
        sub_icon.setVisibility(View.VISIBLE);
        sub_icon.setImageResource(R.drawable.play_set);
        titleTv = (TextView) topView.findViewById(R.id.title_tv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        // Moves the title bar down by the status bar height so the two do not overlap.
        layoutParams.setMargins(0, statusBarHeight1, 0, 0);
        topView.setLayoutParams(layoutParams);
        videoView = findViewById(R.id.video_layout);
        videoSurfaceView = (MyCameraPlayVideoSurface) findViewById(R.id.videoSurface);
        // moveHandler stays null until initMoveHandler runs, so that call has to come before the
        // surfaces receive the handler.
        initMoveHandler();
        videoSurfaceView.setControlHandler(moveHandler);

        this.mPanoramaView = (MyPanoramaCameraVideoSurface) findViewById(R.id.panorama_surface);
        // The panorama surface gets an OpenGL ES 2 context and the fisheye renderer with mode 1;
        // the picture surface gets the picture renderer. All three surfaces send gestures to
        // moveHandler.
        this.mPanoramaView.setEGLContextClientVersion(2);
        mPanoramaView.setControlHandler(moveHandler); //全景镜头
        this.mFisheyeRenderer = new FisheyeRenderer(getContext(), mPanoramaView, 1);
        this.mPanoramaView.setRenderer(this.mFisheyeRenderer);
        this.mPanoramaView.setRenderMode(0);
        this.mPanoramaView.setFisheyeRenderer(this.mFisheyeRenderer);

        this.myPictureCameraSurface = (MyPictureCameraSurface) findViewById(R.id.pictures_surface);
        this.mFisheyeC61SRenderer = new FisheyeC61SRenderer(myPictureCameraSurface);
        this.myPictureCameraSurface.setMyRenderer(mFisheyeC61SRenderer);
        this.myPictureCameraSurface.setControlHandler(moveHandler);

        shadowTop = findViewById(R.id.shadow_top);
        rl_operator = (RelativeLayout) findViewById(R.id.rl_operator);
        play_monile_opetator = (TextView) findViewById(R.id.play_monile_opetator);
        play_monile_icon = (ImageView) findViewById(R.id.play_monile_icon);
        power_layout = (RelativeLayout) findViewById(R.id.power_layout);
        camera_power_in = (ImageView) findViewById(R.id.camera_power_in);
        camera_power = (TextView) findViewById(R.id.camera_power);
        camera_share = (ImageView) findViewById(R.id.camera_share);
        privacyView = findViewById(R.id.privacy_layout);
        recordTimeView = findViewById(R.id.record_time_layout);
        recordIcon = findViewById(R.id.record_icon);
        recordTimer = (Chronometer) findViewById(R.id.record_timer);
        listenIcon = findViewById(R.id.listen_icon);
        shadowBottom = findViewById(R.id.shadow_bottom);
        selectQTV3 = (TextView) findViewById(R.id.cameraplay_quility_vertical_select);
        selectQTV3.setOnClickListener(this);
        rl_video_switch_vertical = (RelativeLayout) findViewById(R.id.rl_video_switch_vertical);
        qulityTV = (TextView) findViewById(R.id.camera_qulity);
        speedTv = (TextView) findViewById(R.id.camera_speed);
        camera_human_btn = (ImageView) findViewById(R.id.camera_human_btn);
        fullscreenBtn = (ImageView) findViewById(R.id.camera_full_screen_btn);
        cruiseBtn = (Button) findViewById(R.id.camera_cruise_btn);
        picturesBtn = (Button) findViewById(R.id.camera_pictures_btn);
        loadingView = findViewById(R.id.loading_layout);
        cameraStutaTV = (TextView) findViewById(R.id.camera_status_tv);
        // The loading layer starts visible on black with its animation running. The first frames
        // post MHANDLER_MISS_LOADINGVIEW to remove it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setBackgroundColor(Color.parseColor("#FF000000"));
        loadingImage = (ImageView) findViewById(R.id.camera_connection_anim);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
        takePicAnimation = findViewById(R.id.take_pic_animatoin);

        reboot_progress_whole_linear = findViewById(R.id.reboot_progress_whole_linear);
        imib_progress_progress = (PlayProgressBar) findViewById(R.id.imib_progress_progress);
        // A max of 60 matches the sixty filling ticks of RebootTimerTask, one percent label per
        // tick.
        imib_progress_progress.setMax(60);
        imib_progress_linear = findViewById(R.id.imib_progress_linear);
        imib_progress_tv2 = (TextView) findViewById(R.id.imib_progress_tv2);
        imib_progress_iv = (ImageView) findViewById(R.id.imib_progress_iv);

        mControlScrollLayout = (ScrollView) findViewById(R.id.control_scroll_layout);
        environmentView = findViewById(R.id.environment_layout);
        electriTv = (TextView) findViewById(R.id.environment_electri);
        temperatureTv = (TextView) findViewById(R.id.environment_temperature);
        humidityTv = (TextView) findViewById(R.id.environment_humidity);
        yun_and_sdk_lt = findViewById(R.id.yun_and_sdk_lt);
        yun_btn = (ImageView) findViewById(R.id.yun_btn);
        findViewById(R.id.tfcard_btn).setOnClickListener(this);
        findViewById(R.id.yun_btn).setOnClickListener(this);
        funcationSPLine = findViewById(R.id.funcation_sp_line);
        rziDevLayout = findViewById(R.id.dev_contol_layout);
        devContolView = (HorizontalListView) findViewById(R.id.control_list);
        otherCmaerLayout = findViewById(R.id.other_camera_layout);
        cameraFunctionView = findViewById(R.id.camera_function_layout);
        // Showing the function bar also records its screen y after layout, as tempBottomCircle.
        cameraFunctionShow(true);
        takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
        takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
        takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
        takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
        takeSpeakBtnView = (View) findViewById(R.id.take_speak_btn_view);
        takeLightBtn = (Button) findViewById(R.id.take_light_btn);
        takeSirenBtn = (Button) findViewById(R.id.take_siren_btn);
        takePanBnt = (Button) findViewById(R.id.take_pan_btn);
        takeRedBtn = (Button) findViewById(R.id.take_red_btn);
        pan_circle_layout = findViewById(R.id.pan_circle_layout);
        ll_beijiao_coin = (LinearLayout) findViewById(R.id.ll_beijiao_coin);
        pan_circle_crl_yun_tf = pan_circle_layout.findViewById(R.id.pan_circle_crl_yun_tf);
        yun_btn1 = (ImageView) pan_circle_layout.findViewById(R.id.yun_btn1);
        yun_btn1.setOnClickListener(this);
        tfcard_btn1 = (ImageView) pan_circle_layout.findViewById(R.id.tfcard_btn1);
        tfcard_btn1.setOnClickListener(this);
        mCircleTouchView = (CircleTouchView) pan_circle_layout.findViewById(R.id.pan_circle_view);
        // Holding starts cruise in each direction touched and flags it in panCtl; release reports
        // all four as false. Holding up and left starts both, and releasing sends stops for just
        // those two. Nothing is sent while mViewCallBack is null.
        mCircleTouchView.setCircleOnClickListener(new CircleTouchView.CircleOnClickListener() {

            @Override
            public void OnChoiceDirectionCallBack(boolean up, boolean down, boolean left, boolean right) {
                if (mViewCallBack != null) {
                    if (!up && !down && !left && !right) {
                        if (panCtl[0]) {
                            mViewCallBack.sendPanUpCruise(false);
                        }
                        if (panCtl[1]) {
                            mViewCallBack.sendPanDownCruise(false);
                        }
                        if (panCtl[2]) {
                            mViewCallBack.sendPanLeftCruise(false);
                        }
                        if (panCtl[3]) {
                            mViewCallBack.sendPanRightCruise(false);
                        }
                        panCtl[0] = panCtl[1] = panCtl[2] = panCtl[3] = false;
                    } else {
                        if (up) {
                            panCtl[0] = true;
                            mViewCallBack.sendPanUpCruise(true);
                        }
                        if (down) {
                            panCtl[1] = true;
                            mViewCallBack.sendPanDownCruise(true);
                        }
                        if (left) {
                            panCtl[2] = true;
                            mViewCallBack.sendPanLeftCruise(true);
                        }
                        if (right) {
                            panCtl[3] = true;
                            mViewCallBack.sendPanRightCruise(true);
                        }
                    }
                }
            }

            @Override
            public void OnChoiceClickCallBack(boolean up, boolean down, boolean left, boolean right) {
                // A tap steps the camera once through move2 with 0 up, 2 down, 4 left and 6 right,
                // the same codes moveHandler uses for swipes.
                if (mViewCallBack != null) {
                    if (up) {
                        mViewCallBack.move2(0);
                    }
                    if (down) {
                        mViewCallBack.move2(2);
                    }
                    if (left) {
                        mViewCallBack.move2(4);
                    }
                    if (right) {
                        mViewCallBack.move2(6);
                    }
                }
            }
        });
        mCircleTouchView.setTouchSensitivity(0.f);
        iv_laser = (ImageView) pan_circle_layout.findViewById(R.id.iv_laser);
        iv_laser.setOnClickListener(this);
        iv_phone = (ImageView) pan_circle_layout.findViewById(R.id.iv_phone);
        iv_route = (ImageView) pan_circle_layout.findViewById(R.id.iv_route);
        iv_route.setOnClickListener(this);

        db1ControlView = findViewById(R.id.db1_door_control);
        db1ControlView.findViewById(R.id.take_photo_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_video_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_listen_btn).setOnClickListener(this);
        db1ControlView.findViewById(R.id.take_speak_btn).setOnClickListener(this);

        mTakePanView = (TakePanView) findViewById(R.id.setting_pan_view);
        mTakeRouteView = (TakeRouteView) findViewById(R.id.setting_route_view);
        mTakePresetView = (TakePresetView) findViewById(R.id.setting_preset_view);

        landView = findViewById(R.id.land_layout);
        mul_circle_layout = (RelativeLayout) landView.findViewById(R.id.mul_circle_layout);
        mul_circle_layout_p = (RelativeLayout) findViewById(R.id.mul_circle_layout_p);
        mMulCircle = (CircleTickView) landView.findViewById(R.id.mul_circle);
        mMulCircle_p = (MultipleContorller) findViewById(R.id.mul_circle_p);
        mMulCircle_p.setScrollView(mControlScrollLayout);
        mMulCircle_p_land = (MultipleContorller_land) findViewById(R.id.mul_circle_p_land);
        mMulCircle_p_land.setScrollView(mControlScrollLayout);
        mul_circle_p_shu_ma = (MultipleContorller2) findViewById(R.id.mul_circle_p_shu_ma);
        mul_circle_p_shu_ma.setScrollView(mControlScrollLayout);
        mul_circle_p_shu_ma_right = (MultipleContorller2XX) findViewById(R.id.mul_circle_p_shu_ma_right);
        mul_circle_p_shu_ma_right.setScrollView(mControlScrollLayout);
        mul_circle_p_shu_ma_land = (MultipleContorller2_land) findViewById(R.id.mul_circle_p_shu_ma_land);
        mul_circle_p_shu_ma_land.setScrollView(mControlScrollLayout);
        multipleContorller2_land_right = (MultipleContorller2_land_right) findViewById(R.id.mul_circle_p_shu_ma_land_right);
        multipleContorller2_land_right.setScrollView(mControlScrollLayout);


        img_left_icon = (ImageView) findViewById(R.id.img_left_icon);
        img_right_icon = (ImageView) findViewById(R.id.img_right_icon);
        img_left_icon_land = (ImageView) findViewById(R.id.img_left_icon_land);
        img_right_icon_land = (ImageView) findViewById(R.id.img_right_icon_land);
        // A level is sent only when it differs from zoomMulCmd, so repeated callbacks for the same
        // tick send nothing.
        mMulCircle.setOnTimeChangeListener(new CircleTickView.OnTimeChangeListener() {
            @Override
            public void onChange(int time) {
                if (zoomMulCmd != time) {
                    zoomMulCmd = time;
                    if (mViewCallBack != null) {
                        LogTools.debug("play", "multiple：circle send mul(sendMultiple) choiceMultiple=" + choiceMultiple + ", cmd=" + zoomMulCmd);
                        mViewCallBack.sendMultiple(zoomMulCmd);
                    }
                }
            }
        });
        // zoomValue always takes the new position so the landscape scale can be restored to it
        // later. In four- and five-multiple modes a new level goes through setZoomMultipleView,
        // which updates the button images and sends it; other modes send it directly.
        mMulCircle_p.setmOnProgressChangeCall(new MultipleContorller.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                zoomValue = num;
                if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                    if (zoomMulCmd != num) {
                        zoomMulCmd = num;
                        setZoomMultipleView(zoomMulCmd, true);
                    }
                } else {
                    if (zoomMulCmd != num) {
                        zoomMulCmd = num;
                        if (mViewCallBack != null) {
                            LogTools.debug("刻度测试  change：" + num, "choiceMultiple=" + choiceMultiple + ", cmd=" + zoomMulCmd);
                            mViewCallBack.sendMultiple(zoomMulCmd);
                        }
                    }
                }
            }
        });
        mMulCircle_p_land.setmOnProgressChangeCall(new MultipleContorller_land.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                zoomValue = num;
                if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {
                    if (zoomMulCmd != num) {
                        zoomMulCmd = num;
                        setZoomMultipleView(zoomMulCmd, true);
                    }
                } else {
                    if (zoomMulCmd != num) {
                        zoomMulCmd = num;
                        if (mViewCallBack != null) {
                            LogTools.debug("刻度测试  change：" + num, "choiceMultiple=" + choiceMultiple + ", cmd=" + zoomMulCmd);
                            mViewCallBack.sendMultiple(zoomMulCmd);
                        }
                    }
                }
            }
        });

        // Each digital-zoom scale gets a maximum of 5. A failure is only logged, and the listener
        // is attached anyway.
        try {
            mul_circle_p_shu_ma.setMultiple(5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Digital zoom only rescales the picture on screen: num becomes the surface scale, and no
        // command goes to the camera.
        mul_circle_p_shu_ma.setmOnProgressChangeCall(new MultipleContorller2.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                videoSurfaceView.setScale(Float.valueOf(num));
                videoSurfaceView.setRenderMode(0);
            }
        });
        try {
            mul_circle_p_shu_ma_right.setMultiple(5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        mul_circle_p_shu_ma_right.setmOnProgressChangeCall(new MultipleContorller2XX.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                videoSurfaceView.setScale(Float.valueOf(num));
                videoSurfaceView.setRenderMode(0);
            }
        });
        try {
            mul_circle_p_shu_ma_land.setMultiple(5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        mul_circle_p_shu_ma_land.setmOnProgressChangeCall(new MultipleContorller2_land.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                videoSurfaceView.setScale(Float.valueOf(num));
                videoSurfaceView.setRenderMode(0);
            }
        });
        try {
            multipleContorller2_land_right.setMultiple(5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        multipleContorller2_land_right.setmOnProgressChangeCall(new MultipleContorller2_land_right.OnProgressChangeCall() {
            @Override
            public void change(int num) {
                videoSurfaceView.setScale(Float.valueOf(num));
                videoSurfaceView.setRenderMode(0);
            }
        });
        findViewById(R.id.zoom_icon_p).setOnClickListener(this);
        // Places the landscape dial for the screen size and leaves it hidden.
        showPositionMulCircle(false, true);


        landView.findViewById(R.id.take_photo_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_video_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_listen_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_speak_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_pan_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_light_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_siren_btn).setOnClickListener(this);
        landView.findViewById(R.id.take_red_btn).setOnClickListener(this);
        landView.findViewById(R.id.camera_pictures_btn).setOnClickListener(this);
        landView.findViewById(R.id.camera_cruise_btn).setOnClickListener(this);
        landView.findViewById(R.id.zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon_old).setOnClickListener(this);
        landView.findViewById(R.id.zoom_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_zoom_icon).setOnClickListener(this);
        findViewById(R.id.no_zoom_icon_p).setOnClickListener(this);
        landView.findViewById(R.id.focus_icon).setOnClickListener(this);
        landView.findViewById(R.id.no_focus_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom5_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom4_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom3_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom2_icon).setOnClickListener(this);
        landView.findViewById(R.id.zoom1_icon).setOnClickListener(this);
        // selectQTV is the landscape label that shows the current tier and opens rl_video_switch
        // when tapped.
        selectQTV = (TextView) landView.findViewById(R.id.cameraplay_quility_land_select);
        selectQTv0 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv0);
        selectQTv1 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv1);
        selectQTv2 = (TextView) landView.findViewById(R.id.cameraplay_quility_land_tv2);
        landView.findViewById(R.id.cameraplay_quility_land_select).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv0).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv1).setOnClickListener(this);
        landView.findViewById(R.id.cameraplay_quility_land_tv2).setOnClickListener(this);
        landView.findViewById(R.id.back_btn_land).setOnClickListener(this);
        cameraplay_c38s_land_layout = (LinearLayout) landView.findViewById(R.id.cameraplay_c38s_land_layout);
        iv_laser_land = (ImageView) landView.findViewById(R.id.iv_laser_land);
        iv_laser_land.setOnClickListener(this);
        iv_route_land = (ImageView) landView.findViewById(R.id.iv_route_land);
        iv_route_land.setOnClickListener(this);
        rl_video_switch = (RelativeLayout) landView.findViewById(R.id.rl_video_switch); //预览状态切换布局
        rl_video_switch.setOnClickListener(this);
        tv_qvga_super2 = (TextView) findViewById(R.id.tv_qvga_super2);
        tv_qvga2 = (TextView) findViewById(R.id.tv_qvga2);
        tv_vga2 = (TextView) findViewById(R.id.tv_vga2);
        tv_lvga2 = (TextView) findViewById(R.id.tv_lvga2);

        tv_qvga_super2.setOnClickListener(this);
        tv_qvga2.setOnClickListener(this);
        tv_vga2.setOnClickListener(this);
        tv_lvga2.setOnClickListener(this);
        tv_qvga_super = (TextView) landView.findViewById(R.id.tv_qvga_super);
        tv_qvga = (TextView) landView.findViewById(R.id.tv_qvga);
        tv_vga = (TextView) landView.findViewById(R.id.tv_vga);
        tv_lvga = (TextView) landView.findViewById(R.id.tv_lvga);
        tv_qvga_super.setOnClickListener(this);
        tv_qvga.setOnClickListener(this);
        tv_vga.setOnClickListener(this);
        tv_lvga.setOnClickListener(this);


        //预置点编辑  预置引导图
        preset_guide_layout = findViewById(R.id.preset_guide_layout);
        preset_guide_layout.setOnClickListener(this);

        guideView = findViewById(R.id.guide_layout);
        guideView.setOnClickListener(this);
        guideView.findViewById(R.id.guide_next_btn).setOnClickListener(this);
        guideHand = guideView.findViewById(R.id.guide_hand_ic);
        guideTip = (TextView) guideView.findViewById(R.id.guide_tip);
        guideNext = (ImageView) guideView.findViewById(R.id.guide_next_btn);
        // The hand guide appears only after the guide_hand_show preference has been set true; the
        // last guide step stores false.
        if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false)) {
            guideView.setVisibility(View.GONE);
        }
        recordTimeView.setVisibility(View.GONE);
        cruiseBtn.setSelected(true);
        cruiseBtn.setOnClickListener(this);
        picturesBtn.setOnClickListener(this);
        fullscreenBtn.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
        takeVideoBtn.setOnClickListener(this);
        takeListenBtn.setOnClickListener(this);
        takeSpeakBtn.setOnClickListener(this);
        takePanBnt.setOnClickListener(this);
        takeLightBtn.setOnClickListener(this);
        takeSirenBtn.setOnClickListener(this);
        takeRedBtn.setOnClickListener(this);
        timer = (Chronometer) findViewById(R.id.speak_timer);
        // Handles push-to-talk unless mViewCallBack.checkPermissionReturn returns true for
        // RECORD_AUDIO. Returning false lets the click reach onClick, which shows a hint if the
        // release came within a second of the press.
        findViewById(R.id.take_speak_btn).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mViewCallBack == null || !mViewCallBack.checkPermissionReturn(Manifest.permission.RECORD_AUDIO)) {
                    onSpeakTouchPressed(event);
                }

                return false;
            }

            private void onSpeakTouchPressed(MotionEvent event) {
                // In two-way mode (cancelEcho) presses are ignored here, and the click toggles
                // speaking instead.
                if (!cancelEcho) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 按下这个按钮
                            // onClick compares this press time against the click time to decide on
                            // the hint.
                            touchSpeakBtnTime = System.currentTimeMillis();
                            timer.setBase(SystemClock.elapsedRealtime());
                            timer.start();
                            findViewById(R.id.speak_timer).setVisibility(View.VISIBLE);
                            startSpeakTouch();
                            isSpeaking = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            try {
                                // Acts only if a press started speaking, so an up or cancel with
                                // no earlier down does nothing. Speaking stops; listening resumes
                                // with its animation if the listen button is selected, and the
                                // icon hides otherwise.
                                if (isSpeaking) {
                                    if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                                        ((AnimationDrawable) listenIcon.getBackground()).stop();
                                    }
                                    listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                    if (mViewCallBack != null) {
                                        mViewCallBack.takeSpeak(false, 0);
                                        if (takeListenBtn.isSelected()) {
                                            mViewCallBack.takeListen(true);
                                            ((AnimationDrawable) listenIcon.getBackground()).start();
                                        } else {
                                            listenIcon.setVisibility(View.GONE);
                                        }
                                    }
                                    timer.stop();
                                    findViewById(R.id.speak_timer).setVisibility(View.GONE);
                                    isSpeaking = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Landscape copy of the push-to-talk listener, without the chronometer.
        landView.findViewById(R.id.take_speak_btn).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mViewCallBack == null || !mViewCallBack.checkPermissionReturn(Manifest.permission.RECORD_AUDIO)) {
                    onSpeakTouchPressed(event);
                }

                return false;
            }

            private void onSpeakTouchPressed(MotionEvent event) {
                if (!cancelEcho) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 按下这个按钮
                            touchSpeakBtnTime = System.currentTimeMillis();
                            startSpeakTouch();
                            isSpeaking = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            try {
                                if (isSpeaking) {
                                    if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
                                        ((AnimationDrawable) listenIcon.getBackground()).stop();
                                    }
                                    listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                    if (mViewCallBack != null) {
                                        mViewCallBack.takeSpeak(false, 0);
                                        if (takeListenBtn.isSelected()) {
                                            mViewCallBack.takeListen(true);
                                            ((AnimationDrawable) listenIcon.getBackground()).start();
                                        } else {
                                            listenIcon.setVisibility(View.GONE);
                                        }
                                    }
                                    isSpeaking = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The recording dot blinks with a one-second fade repeated without end. It is seen only
        // while recordTimeView is shown.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.1f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        recordIcon.startAnimation(animation);

        // Starts at 16:9 of the screen width until frames report a real size: a 1080 px wide
        // screen gives 607 px.
        LinearLayout.LayoutParams videoLt = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        videoLt.height = AppUtils.getWidth(getContext()) * 360 / 640;
        heightVideo = videoLt.height;
        videoView.setLayoutParams(videoLt);
        // Registers both cloud buttons with the download manager under whatever did is set at this
        // point.
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(), did, yun_btn);
        CloudCacheManager.l().setDownLoadStatuesListenner(getContext(), did, yun_btn1);
        // Hides the preset guide and shows the loading images for laser and route, since isLoaded
        // is still false. initQuilityTv then builds the SwitchDialog.
        guidePreset(false);
        initLaser();
        initRoute();
        initQuilityTv();
    }

    /**
     * 设置DB1门铃显示
     *
     * @param isDB1
     */
    @Override
    public void isDB1View(boolean isDB1) {
        // DB1 moves photo, video, listen and speak to the door panel and hides the function bar
        // and pan controls.
        if (isDB1) {
            db1ControlView.setVisibility(View.VISIBLE);
            cameraFunctionShow(false);
            choicePan(false);
            findDB1ViewId();
        } else {
            db1ControlView.setVisibility(View.GONE);
            // In full screen the landscape buttons stay bound.
            if (!isFullSecreen) {
                cameraFunctionShow(true);
                // Only these four are rebound; the light, siren, red and pan fields are not
                // touched by the DB1 switch.
                takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
                takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
                takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
                takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
                choicePan(true);
            }
        }
        // Stored after the layout change so panViewCtl and later calls can apply it again.
        isDB1vView = isDB1;
    }

    /**
     * Shows the pan circle when isPan is set and no device list, long camera list or pushCircle
     * applies. With a device list or a long camera list it shows only when isLaser is set. In
     * push-video layout the scroll list hides whenever the circle shows, and shows otherwise.
     */
    private void panViewCtl() {
        // Every re-evaluation hides the preset guide.
        guidePreset(false);
        if (isPan) {
            // As in choicePan, this branch also requires isDeviceNum to be false before the
            // circle is shown.
            if ((!haveRziDevList && !isDeviceNum) && !pushCircle) {
                if (pushVideoType) {
                    mControlScrollLayout.setVisibility(View.GONE);
                    circleShow(true);
                } else {
                    circleShow(true);
                }
            } else {
                if (!pushCircle && isLaser) {
                    if (pushVideoType) {
                        mControlScrollLayout.setVisibility(View.GONE);
                        circleShow(true);
                    } else {
                        circleShow(true);
                    }
                } else {
                    if (pushVideoType) {
                        mControlScrollLayout.setVisibility(View.VISIBLE);
                        circleShow(false);
                    } else {
                        circleShow(false);
                    }
                }
            }
        } else {
            if (pushVideoType) {
                mControlScrollLayout.setVisibility(View.VISIBLE);
                circleShow(false);
            } else {
                circleShow(false);
            }
        }
        // Runs last, so the DB1 state decides the final visibility. For DB1 it hides both
        // controls; otherwise, outside full screen, choicePan(true) sets them again from isPan,
        // haveRziDevList, isDeviceNum, pushCircle, isLaser and pushVideoType.
        isDB1View(isDB1vView);
    }

    /**
     * Same decision as panViewCtl, used when returning from a panel or switching layout. isShow
     * false hides both the scroll list and the circle.
     */
    protected void choicePan(boolean isShow) {
        if (isShow) {
            // Outside push-video layout the scroll list always comes back, and the circle may show
            // alongside it.
            if (!pushVideoType)
                mControlScrollLayout.setVisibility(View.VISIBLE);
            if (isPan) {
                if ((!haveRziDevList && !isDeviceNum && !pushCircle)) {
                    if (pushVideoType) {
                        mControlScrollLayout.setVisibility(View.GONE);
                        circleShow(true);
                    } else {
                        circleShow(true);
                    }
                } else {
                    if (!pushCircle && isLaser) {
                        if (pushVideoType) {
                            mControlScrollLayout.setVisibility(View.GONE);
                            circleShow(true);
                        } else {
                            circleShow(true);
                        }
                    } else {
                        if (pushVideoType) {
                            mControlScrollLayout.setVisibility(View.VISIBLE);
                            circleShow(false);
                        } else {
                            circleShow(false);
                        }
                    }
                }
            } else {
                if (pushVideoType) {
                    mControlScrollLayout.setVisibility(View.VISIBLE);
                    circleShow(false);
                } else {
                    circleShow(false);
                }
            }
        } else {
            mControlScrollLayout.setVisibility(View.GONE);
            circleShow(false);
        }
    }

    /**
     * 摄像头功能按钮布局
     *
     * @param isShow
     */
    protected void cameraFunctionShow(boolean isShow) {
        if (isShow) {
            cameraFunctionView.setVisibility(View.VISIBLE);
            cameraFunctionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //布局完成后移除该监听，并记录在屏幕内的纵坐标
                    cameraFunctionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int[] location = new int[2];
                    cameraFunctionView.getLocationOnScreen(location);
                    int x = location[0];//获取在整个屏幕内的绝对坐标
                    int y = location[1];
                    // Only the y coordinate is kept. circleShow's push-video branch turns it into
                    // bottomCircle.
                    tempBottomCircle = y;
                }
            });
        } else {
            cameraFunctionView.setVisibility(View.GONE);
        }
    }

    // 新手指引
    void initGuideView() {
        Log.e("xxx", "initGuideView()");
        // Runs only when the guide_hand_show preference is true and the layout mode is not 2. The
        // hand moves onto the photo button: x is the button's left minus the hand's left plus half
        // their width difference, and y adds half the button height. A button at 100 and 80 wide
        // with the hand at 20 and 40 wide gives 100 - 20 + (40 - 20) = 100.
        if (MySharedPreferenceUtil.getBoolean(getContext(),
                "guide_hand_show", false)
                && is54CameraView != 2) {
            guideView.setVisibility(View.VISIBLE);
            guideHand.setVisibility(View.VISIBLE);
            guideTip.setVisibility(VISIBLE);
            guideNext.setVisibility(VISIBLE);
            int locationW2[] = new int[2];
            takePhotoBtn.getLocationOnScreen(locationW2);
            guideHand.getLocationOnScreen(position2);
            int x = locationW2[0] - position2[0]
                    + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
            int y = locationW2[1] - position2[1]
                    + takePhotoBtn.getHeight() / 2;

            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", x);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", y);
            ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX, pvhY)
                    .setDuration(100)
                    .start();

            // Puts the guide's copy of the control row at the real row's screen y, so the copied
            // buttons sit over the real ones.
            int[] location = new int[2];
            findViewById(
                    R.id.hscrollview).getLocationOnScreen(location);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideView
                    .findViewById(R.id.hscrollview).getLayoutParams();
            params.setMargins(0, location[1], 0, 0);
            guideView
                    .findViewById(R.id.hscrollview).setLayoutParams(params);

            guideView.findViewById(
                    R.id.control_hscrollview).setMinimumWidth(getWidth());
            guideView.findViewById(R.id.control_hscrollview).setVisibility(
                    VISIBLE);
            // The photo copy shows first. Every other visible button goes into guideList in this
            // order, and its copy stays hidden until moveGuideHand reaches it.
            if (takePhotoBtn.isShown()) {
                guideView.findViewById(R.id.take_photo_btn).setVisibility(
                        View.VISIBLE);
            }
            if (takeVideoBtn.isShown()) {
                guideList.add(takeVideoBtn);
                guideView.findViewById(R.id.take_video_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takeSpeakBtn.isShown()) {
                guideList.add(takeSpeakBtn);
                guideView.findViewById(R.id.take_speak_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takeListenBtn.isShown()) {
                guideList.add(takeListenBtn);
                guideView.findViewById(R.id.take_listen_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takePanBnt.isShown()) {
                guideList.add(takePanBnt);
                guideView.findViewById(R.id.take_pan_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takeLightBtn.isShown()) {
                guideList.add(takeLightBtn);
                guideView.findViewById(R.id.take_light_btn).setVisibility(
                        View.INVISIBLE);
            }
            if (takeSirenBtn.isShown()) {
                guideList.add(takeSirenBtn);
                guideView.findViewById(R.id.take_siren_btn)
                        .setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the view it was given when an animation ends; the photo flash and the direction arrows
     * use it.
     */
    class animationLinstenr implements Animation.AnimationListener {

        private View v;

        public animationLinstenr(View v) {
            this.v = v;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            v.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    }

    /**
     * Builds moveHandler, which turns surface gestures into camera moves, tip toggles and fisheye
     * button sync.
     */
    void initMoveHandler() {
        moveHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                View v = null;
                Animation alphaAnimation = AnimationUtils.loadAnimation(
                        getContext(), R.anim.imageview_yin_xian);

                // Direction codes 1 to 8 map to move2 values right 6, left 4, down 2, up 0, and
                // diagonals 91, 93, 90 and 92. Each also remembers its arrow view.
                if (mViewCallBack != null && isCanTouchViewControl) {
                    switch (msg.what) {
                        case 1:
                            v = findViewById(R.id.d_right);
                            mViewCallBack.move2(6);
                            break;
                        case 2:
                            v = findViewById(R.id.d_left);
                            mViewCallBack.move2(4);
                            break;
                        case 3:
                            v = findViewById(R.id.d_down);
                            mViewCallBack.move2(2);
                            break;
                        case 4:
                            v = findViewById(R.id.d_up);
                            mViewCallBack.move2(0);
                            break;
                        case 5:
                            v = findViewById(R.id.d_upright);
                            mViewCallBack.move2(91);
                            break;
                        case 6:
                            v = findViewById(R.id.d_downright);
                            mViewCallBack.move2(93);
                            break;
                        case 7:
                            v = findViewById(R.id.d_upleft);
                            mViewCallBack.move2(90);
                            break;
                        case 8:
                            v = findViewById(R.id.d_downleft);
                            mViewCallBack.move2(92);
                            break;
                        case 21:// 切换视频提示的显示与隐藏
                            // While the reboot progress is visible, taps on the video change
                            // nothing.
                            if (reboot_progress_whole_linear.isShown()) return;
                            if (isFullSecreen && rl_video_switch.isShown()) {
                                rl_video_switch.setVisibility(View.GONE);
                            }
                            // If the tips are showing they are about to hide, so the pending
                            // auto-hide is dropped; otherwise they hide again after 4 s.
                            if (speedTv.isShown()) {
                                mHandler.removeMessages(18);
                            } else {
                                mHandler.sendEmptyMessageDelayed(18, 4000);
                            }
                            showVideoViewTips(!speedTv.isShown());
                            break;
                        case 24:// 同步预置位与巡航按钮的选中状态
                            // The pictures button is selected only for draw type 4 at position -1.
                            // Cruise follows the picture renderer's cruise state.
                            picturesBtn.setSelected(mFisheyeC61SRenderer.getDrawViewType() == 4
                                    && mFisheyeC61SRenderer.GetDrawPosition() == -1);
                            cruiseBtn.setSelected(mFisheyeC61SRenderer.getCruiseStatus());
                            break;
                        case 23:
                            cruiseBtn.setSelected(false);
                            break;
                        case 22:
                            cruiseBtn.setSelected(true);
                            break;
                        case 25:
                            if (isPictureCameraView) {
                                cruiseBtn.setSelected(false);
                            }
                            break;
                        case 30: {
                            // Opens the preset strip for did when no reboot progress is shown;
                            // getPresetData applies further checks.
                            if (reboot_progress_whole_linear.isShown()) return;
                            getPresetData(did);
                        }
                    }
                }
                // The arrow flashes only for direction codes in layout modes 5 and 3, and only
                // after a direction case ran, since v stays null otherwise.
                if (msg.what < 21 && v != null && (is54CameraView == 5 || is54CameraView == 3)) {
                    v.setVisibility(VISIBLE);
                    alphaAnimation.setAnimationListener(new animationLinstenr(v));
                    v.startAnimation(alphaAnimation);
                }
            }
        };
    }

    /**
     * Steps the guide to button v. It hides every guide copy, slides the hand sideways to v,
     * removes v from guideList, then shows v's copy with its tip text. The offset is centered
     * using takePhotoBtn's width, so it lines up for buttons of the same width.
     */
    void moveGuideHand(View v) {
        if (guideView.findViewById(R.id.take_photo_btn).isShown()) {
            guideView.findViewById(R.id.take_photo_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_video_btn).isShown()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_speak_btn).isShown()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_listen_btn).isShown()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_pan_btn).isShown()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(
                    INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_light_btn).isShown()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(
                    INVISIBLE);
        }
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat("translationX",
                locations[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2));
        ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX2).setDuration(100)
                .start();
        guideList.remove(v);
        if (v.getId() == takeVideoBtn.getId()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_video_tip);
        }
        if (v.getId() == takeSpeakBtn.getId()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_speak_tip);
        }
        if (v.getId() == takeListenBtn.getId()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_listen_tip);
        }
        if (v.getId() == takePanBnt.getId()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_pan_tip);
        }
        if (v.getId() == takeLightBtn.getId()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_light_tip);
        }
        if (v.getId() == takeSirenBtn.getId()) {
            guideView.findViewById(R.id.take_siren_btn).setVisibility(
                    VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_siren_tip);
        }
    }

    /**
     * Shows the preset guide once. It needs guide_preset_show to be false, pan offered, portrait
     * and touch control allowed, and isInit true, which stores true so it never shows again.
     * Called with false, it hides the guide.
     */
    protected void guidePreset(boolean isInit) {
        if (!MySharedPreferenceUtil.getBoolean(getContext(),
                "guide_preset_show", false)) {
            if (isPan && !isFullSecreen && isCanTouchViewControl) {
                if (isInit) {
                    MySharedPreferenceUtil.putBoolean(
                            getContext(),
                            "guide_preset_show", true);
                    // Waits for layout so the video's screen position is known. The picture
                    // overlay matches the video box, and the guide text sits right below it.
                    videoView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                // 只会子布局加载完成后才会调用
                                @Override
                                public void onGlobalLayout() {
                                    preset_guide_layout.setVisibility(VISIBLE);
                                    preset_guide_layout
                                            .setBackgroundColor(Color
                                                    .parseColor("#aa000000"));

                                    int[] videoLocation = new int[2];
                                    videoView.getLocationOnScreen(videoLocation);
                                    int pictureX = videoLocation[0];
                                    int pictureY = videoLocation[1];
                                    // pictureRight holds the bottom edge, the top y plus the
                                    // height: 200 + 607 = 807.
                                    int pictureRight = pictureY
                                            + videoView.getHeight();

                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            videoView.getWidth(), videoView
                                            .getHeight());
                                    params.topMargin = pictureY;
                                    params.leftMargin = 0;
                                    preset_guide_layout.findViewById(
                                            R.id.preset_guide_pic_layout)
                                            .setLayoutParams(params);
                                    // The overlay shows the last snapshot stored for this did;
                                    // loading errors are ignored.
                                    String picPath = ContentCommon.BASE_SDCARD_IMAGES + did;
                                    try {
                                        ImageLoader.getInstance()
                                                .displayImage(
                                                        picPath,
                                                        (ImageView) preset_guide_layout
                                                                .findViewById(R.id.preset_guide_pic_camera));
                                    } catch (Exception e) {
                                    }

                                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) preset_guide_layout
                                            .findViewById(
                                                    R.id.preset_guide_view_layout)
                                            .getLayoutParams();
                                    params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    params3.topMargin = pictureRight;
                                    preset_guide_layout.findViewById(
                                            R.id.preset_guide_view_layout)
                                            .setLayoutParams(params3);
                                    // removeOnGlobalLayoutListener exists from API 16, and older
                                    // versions use removeGlobalOnLayoutListener. Removing the
                                    // listener stops later layouts from moving the guide again.
                                    if (Build.VERSION.SDK_INT < 16) {
                                        videoView.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                    } else {
                                        videoView
                                                .getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    }
                                }
                            });
                }

            }
        }
        if (!isInit) {
            preset_guide_layout.setVisibility(GONE);
        }
    }

    @Override
    public void setICameraPlayViewCallBack(ICameraPlayViewCallBack viewCallBack) {
        mViewCallBack = viewCallBack;
    }

    /**
     * Entry point for each frame. It keeps the buffer, enables the renderer record once and
     * schedules removal of the loading layer. When the frame size changes it resizes the video
     * area and quality state, then draws the frame on the surface that fits the camera type.
     */
    @Override
    public void setVideoData(byte[] arg0, int videoType, int length, int videoW, int videoH) {
        newVideobuf = arg0;
        if (!isFisher) {
            // The record key is did plus this class name, so each camera keeps its own record.
            mFisheyeRenderer.EnableLastOperateRecord(getContext(), did + getClass().getName());
            mFisheyeC61SRenderer.EnableLastOperateRecord(getContext(), did + getClass().getName());
            isFisher = true;
        }
        // Posted for every frame while loading is visible; MHANDLER_MISS_LOADINGVIEW_GONE acts
        // only once.
        if (loadingView.isShown())
            mHandler.sendEmptyMessageDelayed(1, 100);
        if(isListenResume) {
            isListenResume = false;
            mHandler.sendEmptyMessageDelayed(41, 500);
        }

        // Type 1 frames with a positive width are decoded video. Anything else is handled as JPEG
        // and given a fixed 638 by 355 size for the aspect ratio, which also keeps the division
        // below away from a zero width.
        if (videoType == 1 && videoW > 0) {
            isOldT = false;
        } else {
            isOldT = true;
            videoW = 638;
            videoH = 355;
        }

        int videoViewW = videoView.getWidth();
        // The height keeps the frame's aspect at the view's width. A 1080 px view with a 1920 by
        // 1080 frame gives 1080 * 1080 / 1920 = 607, and a JPEG frame gives 1080 * 355 / 638 =
        // 600. Before layout the view width is 0, and so is the result.
        int videoViewH = videoViewW * videoH / videoW;

        // mVideoHeight is updated before posting, so later frames of the same size post nothing.
        // mVideoHeight2 keeps the value for leaving full screen.
        if (!isVrCameraView && mVideoHeight != videoViewH && !isFullSecreen) {
            mVideoHeight = videoViewH;
            mVideoHeight2 = videoViewH;
            Message m = mHandler.obtainMessage();
            m.what = 11;
            m.arg1 = videoViewW;
            m.arg2 = videoViewH;
            m.sendToTarget();
        }

        // A new frame size reconfigures the surface and re-checks the quality label through
        // MHANDLER_UPDATE_QULITY_TIP.
        if (mVideoQulity != videoW || mVideoQulityHeight != videoH) {
            videoSurfaceView.setViewSize(videoW, videoH);
            Log.e("xxx", "ViewSize---w:" + videoW + ",h:" + videoH);
            mVideoQulity = videoW;
            mVideoQulityHeight = videoH;
            Message mg1 = mHandler.obtainMessage();
            mg1.what = 5;
            mg1.arg1 = videoW;
            mg1.arg2 = videoH;
            mg1.sendToTarget();
        }

        if (videoType == 1) {
            if (!isVrCameraView) {// 正常
                // The second argument is the pixel count, for example 1280 * 720 = 921600.
                videoSurfaceView.update(arg0, videoW * videoH);
            } else {
                if (isPictureCameraView) {// c61s
                    mFisheyeC61SRenderer.update(arg0, videoW, videoH, length);
                } else {
                    mFisheyeRenderer.update(arg0, videoW, videoH, length);
                }
            }
        } else {// jpg
            // Frames that fail to decode are dropped. A decoded bitmap is kept for photos and
            // becomes the surface background on the handler thread.
            Bitmap decoded = BitmapFactory.decodeByteArray(arg0, 0, length);
            if (decoded == null) {
                return;
            }
            oldTbitmap = decoded;
            BitmapDrawable drawable=new BitmapDrawable(oldTbitmap);
            Message mg1 = mHandler.obtainMessage();
            mg1.what = 17;
            mg1.obj=drawable;
            mHandler.sendMessage(mg1);
            oldTbitmap.getHeight();
        }
    }

    /**
     * Shows or hides the pan circle and its side icons. Outside push-video layout the circle takes
     * the full screen width and a height from CircleTouchView. In push-video layout it waits for
     * layout and fits the gap between the pan strip and the function bar.
     */
    private void circleShow(boolean isShow) {
        if (isShow) {
            this.pan_circle_layout.setVisibility(View.VISIBLE);
            if (this.ll_beijiao_coin != null) {
                this.ll_beijiao_coin.setVisibility(View.VISIBLE);
            }
            if (!pushVideoType) {
                LinearLayout.LayoutParams l_L_square_lp = (LinearLayout.LayoutParams) pan_circle_layout.getLayoutParams();
                l_L_square_lp.width = screenWidth;
                // Area height from CircleTouchView for this width. The small-circle size then
                // rescales the laser, route and phone icons.
                l_L_square_lp.height = CircleTouchView.areaHeightCalculation(getContext(), screenWidth, 0);
                pan_circle_layout.setLayoutParams(l_L_square_lp);
                mCircleTouchView.requestOnLayout(screenWidth, 0);
                int[] phoneWH = CircleTouchView.areaSmallCalculation(getContext(), screenWidth, 0);
                smallCircleWidth = phoneWH[0];
                smallCircleHeight = phoneWH[1];

                initLaser();
                initRoute();
                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.phone_circle_view_press, smallCircleWidth, smallCircleHeight));
            } else {
                pan_circle_crl_yun_tf.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        pan_circle_crl_yun_tf.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int[] topLoc = new int[2];
                        pan_circle_crl_yun_tf.getLocationOnScreen(topLoc);
                        int tempTopLocX = topLoc[0];
                        // topLoc[1] plus the height is the strip's bottom edge, the top of the
                        // circle area.
                        tempTopCircle = topLoc[1] + pan_circle_crl_yun_tf.getHeight();
                        // After a switch to landscape the stored top and bottom are used once: top
                        // 600 and bottom 1500 give a 900 px area.
                        if (changeLand){
                            changeLand=false;
                            if (bottomCircle!=0&&topCircle!=0&&screenWidth!=0){
                                mCircleTouchView.requestOnLayoutPush(screenWidth, bottomCircle - topCircle);
                                int[] phoneWH = CircleTouchView.areaSmallCalculationPush(getContext(), screenWidth, bottomCircle - topCircle);
                                smallCircleWidth = phoneWH[0];
                                smallCircleHeight = phoneWH[1];

                                initLaser();
                                initRoute();
                                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.phone_circle_view_press, smallCircleWidth, smallCircleHeight));
                            }
                        }else {
                            // Otherwise the circle is resized only when a measurement changed and
                            // all inputs are non-zero.
                            if ((tempBottomCircle != bottomCircle || tempTopCircle != topCircle) && tempBottomCircle != 0 && tempTopCircle != 0 && screenWidth != 0) {
                                bottomCircle = tempBottomCircle;
                                topCircle = tempTopCircle;
                                mCircleTouchView.requestOnLayoutPush(screenWidth, bottomCircle - topCircle);
                                int[] phoneWH = CircleTouchView.areaSmallCalculationPush(getContext(), screenWidth, bottomCircle - topCircle);
                                smallCircleWidth = phoneWH[0];
                                smallCircleHeight = phoneWH[1];

                                initLaser();
                                initRoute();
                                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.phone_circle_view_press, smallCircleWidth, smallCircleHeight));
                            }
                        }
                    }
                });
            }
        } else {
            this.pan_circle_layout.setVisibility(View.GONE);
            if (this.ll_beijiao_coin != null) {
                this.ll_beijiao_coin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The handler appends KB/s and writes the text only while speedTv is shown.
     */
    @Override
    public void setCameraSpeed(String speed) {
        Message msg = mHandler.obtainMessage();
        msg.what = 3;
        msg.obj = speed;
        msg.sendToTarget();
    }

    @Override
    public void showBabyView(boolean havebaby) {
        Message msg = mHandler.obtainMessage();
        msg.what = 4;
        msg.obj = havebaby;
        msg.sendToTarget();
    }

    /**
     * Updates the other-camera grid. Three or more cameras set isDeviceNum, and the posted
     * MHANDLER_UPDATE_CIRCLE_PAN re-evaluates the circle. One camera or none hides the grid and
     * leaves selectIndex unchanged. Views change directly here, so the caller must be on the
     * thread that owns them.
     */
    @Override
    public void setOtherCameraList(List<Map<String, Object>> otherCameralist, int selectIndex) {
        if(otherCameralist.size()<=2)isDeviceNum = false;
        else isDeviceNum=true;
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 35;
        msg1.sendToTarget();
        if (otherCameralist.size() <= 1) {
            otherCmaerLayout.setVisibility(View.GONE);
            return;
        }
        // Two columns for two or four cameras and three otherwise: 3 cameras give 3 columns, 4
        // give 2, 5 give 3.
        int columnNum = 2;
        if (otherCameralist.size() > 2 && otherCameralist.size() != 4) {
            columnNum = 3;
        }
        if (otherCamera == null) {
            otherCamera = (MyGridView) findViewById(R.id.other_camera);
            otherCamera.setOnItemClickListener(this);
            // Item width comes from the grid's current width, which is 0 if the grid has not been
            // laid out.
            mOtherCameraAdapter = new OtherCameraAdapter(getContext(), otherCameralist, otherCamera.getWidth() / columnNum);
            otherCamera.setAdapter(mOtherCameraAdapter);
        } else {
            mOtherCameraAdapter.notifyDataSetChanged(otherCameralist);
        }
        otherCamera.setNumColumns(columnNum);
        this.selectIndex = selectIndex;
        this.sharkNextIndex = selectIndex;
        mControlScrollLayout.smoothScrollTo(0, 0);
    }

    /**
     * Swaps the settings icon between its red and plain images; it changes the view directly.
     */
    @Override
    public void setPushCheck(boolean isCheck){
        if(isCheck){
            sub_icon.setImageResource(R.drawable.play_red_set);
        }else{
            sub_icon.setImageResource(R.drawable.play_set);
        }
    }

    /**
     * A non-empty list shows the device row and sets haveRziDevList, which hides the pan circle
     * unless isLaser is set. The adapter is made once, and later calls refresh it with the new
     * list.
     */
    @Override
    public void setRziDevList(List<RziInfraredDevice> list) {
        if (list.size() > 0) {
            rziDevLayout.setVisibility(View.VISIBLE);
            haveRziDevList = true;
        } else {
            rziDevLayout.setVisibility(View.GONE);
            haveRziDevList = false;
        }
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 35;
        msg1.sendToTarget();
        if (mDevControlAdapter == null) {
            mDevControlAdapter = new DevControlAdapter(getContext(), list);
            devContolView.setAdapter(mDevControlAdapter);
            devContolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (mViewCallBack != null) {
                        mViewCallBack.selectDev(mDevControlAdapter.getItem(arg2));
                    }
                }
            });
        } else {
            mDevControlAdapter.notifyDataSetChanged(list);
        }
    }

    /**
     * Resizes only on the change into VR outside full screen, to half the screen height. The flag
     * is stored either way.
     */
    @Override
    public void updateVrVideoView(boolean isVrCameraView) {
        if (isVrCameraView && !isFullSecreen) {
            if (this.isVrCameraView != isVrCameraView) {
                Message m = mHandler.obtainMessage();
                m.what = 11;
                int heightcontrol = screenHeight / 2;
                m.arg2 = heightcontrol;
                m.sendToTarget();
            }
        }
        this.isVrCameraView = isVrCameraView;
    }

    @Override
    public void updatePanPopwindow() {
        mHandler.sendEmptyMessage(20);
    }

    /**
     * Takes the same path as a back tap and reports whether the screen was in full screen. In full
     * screen it also clears the system UI flags; View.VISIBLE is 0, the same value as
     * SYSTEM_UI_FLAG_VISIBLE.
     */
    @Override
    public boolean backIsFullSecreen() {
        boolean isFSecreen = isFullSecreen;
        if(isFSecreen){
            onClick(landView.findViewById(R.id.back_btn_land));
            setSystemUiVisibility(View.VISIBLE);
        }else{
            onClick(topView.findViewById(R.id.back_btn));
        }
        return isFSecreen;
    }

    /**
     * A humidity of "-1" means there is no reading, and nothing is posted. The four values go by
     * key 1 to 4 to MHANDLER_UPDATE_ENVIROMENT_TIP.
     */
    @Override
    public void setBaby(String humidity, String temperature, String temperature2, int isSleep) {
        if (humidity.equals("-1")) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 7;
        Map<Integer, Object> map = new HashMap<Integer, Object>();
        map.put(1, humidity);
        map.put(2, temperature);
        map.put(3, temperature2);
        map.put(4, isSleep);
        msg.obj = map;
        msg.sendToTarget();
    }

    /**
     * Posts a request to show the password dialog; the handler builds it first if needed.
     */
    @Override
    public void showPwdDialog() {
        Message msg = mHandler.obtainMessage();
        msg.what = 21;
        msg.obj = true;
        msg.sendToTarget();
    }

    /**
     * Stores the quality flags and OEM id, then posts the device's current tier in arg1. isVR is
     * not read.
     */
    @Override
    public void setQuilityText(boolean isSupper, boolean mPixelCurrent, int mPixelPro, String part, boolean isVR) {
        this.isSupper = isSupper;
        this.mPixelCurrent = mPixelCurrent;
        this.oemid = part;
        Message msg = mHandler.obtainMessage();
        msg.what = 8;
        msg.arg1 = mPixelPro;
        msg.sendToTarget();
    }

    /**
     * Sets isHightSuper on and isSupper off whatever the arguments say, so the qvga tier carries
     * the super label from then on.
     */
    @Override
    public void setQuilityHightText(boolean isSupper, boolean mPixelCurrent, int mPixelPro, String part, boolean isVR) {
        this.isHightSuper = true;
        this.isSupper = false;
        this.mPixelCurrent = mPixelCurrent;
        this.oemid = part;
        Message msg = mHandler.obtainMessage();
        msg.what = 8;
        msg.arg1 = mPixelPro;
        msg.sendToTarget();
    }

    @Override
    public void MStarUpdate(boolean isMStar) {
        Message msg = mHandler.obtainMessage();
        msg.what = 45;
        msg.obj = isMStar;
        msg.sendToTarget();
    }

    /**
     * The mode is stored before posting, so each queued message reads the latest value.
     */
    @Override
    public void update54CameraView(int is54DView) {
        this.is54CameraView = is54DView;
        Message msg = mHandler.obtainMessage();
        msg.what = 10;
        msg.sendToTarget();
    }

    @Override
    public void updateLight(boolean isOpenLight) {
        Message msg = mHandler.obtainMessage();
        msg.what = 37;
        msg.obj = isOpenLight;
        msg.sendToTarget();
    }

    @Override
    public void updateSiren(boolean isOpenSiren) {
        Message msg = mHandler.obtainMessage();
        msg.what = 38;
        msg.obj = isOpenSiren;
        msg.sendToTarget();
    }

    @Override
    public void updateRed(boolean isOpenRed) {
        Message msg = mHandler.obtainMessage();
        msg.what = 43;
        msg.obj = isOpenRed;
        msg.sendToTarget();
    }

    @Override
    public void showHorn(boolean support_niuer) {
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 25;
        msg1.obj = support_niuer;
        msg1.sendToTarget();
    }

    @Override
    public void showMic(boolean isMic) {
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 26;
        msg1.obj = isMic;
        msg1.sendToTarget();
    }

    @Override
    public void showLinght(boolean removeLight) {
        Message msg = mHandler.obtainMessage();
        msg.what = 30;
        msg.obj = removeLight;
        msg.sendToTarget();
    }

    @Override
    public void showTFCardView(boolean isTFCardCamera) {
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 27;
        msg1.obj = isTFCardCamera;
        msg1.sendToTarget();
    }

    @Override
    public void showYUNView(boolean isYUNCamera) {
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 28;
        msg1.obj = isYUNCamera;
        msg1.sendToTarget();
    }

    /**
     * isLaser takes the argument named removeLaser. The posted message runs panViewCtl, initLaser
     * and initRoute again.
     */
    @Override
    public void showLaser(boolean removeLaser) {
        this.isLaser = removeLaser;
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 32;
        msg1.sendToTarget();
    }

    /**
     * Stores the reported laser state. The posted message redraws the icons and passes the state
     * to a visible pan panel.
     */
    @Override
    public void upLaserStateView(boolean isOpenLaser) {
        this.isOpenLaser = isOpenLaser;
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 31;
        msg1.sendToTarget();
    }

    @Override
    public void focusChanged(boolean isOpen) {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
    }

    @Override
    public void isShareCamera(boolean shareCamera) {
        Message msg = mHandler.obtainMessage();
        msg.what = 33;
        msg.obj = shareCamera;
        msg.sendToTarget();
    }

    /**
     * Affects only which SwitchDialog variant a quality change opens.
     */
    @Override
    public void isCameraHumanMotion(boolean havaHumanMotion) {
        isHumanMotion = havaHumanMotion;
    }

    @Override
    public void isCameraHuman(boolean havaHumanBody) {
        isHuman = havaHumanBody;
    }

    /**
     * Both flags are stored before posting, so MHANDLER_UPDATE_HUMAN reads the new values.
     */
    @Override
	public void cameraHumanStatus(boolean humanOpen,boolean humanStatus){
		this.humanOpen = humanOpen;
		this.humanStatus = humanStatus;
		Message message = mHandler.obtainMessage();
		message.what = 36;
		message.sendToTarget();
	}

    /**
     * Strings are stored before posting; the handler maps them to an icon and a name.
     */
    @Override
    public void update4GStatus(String signl, String operator) {
        this.signl = signl;
        this.operator = operator;
        Message message = mHandler.obtainMessage();
		message.what = 42;
		message.sendToTarget();
    }

	@Override
	public void updatePictureCameraView(boolean isPictureCameraView) {
		this.isPictureCameraView = isPictureCameraView;
	}

	/**
	 * Moves to the next camera on a shake, unless the guide is up, the DB1 layout is active,
	 * push-to-talk is held or speak is on. The index wraps, so with three cameras index 2 goes to
	 * 0. An open password dialog is cancelled first, then onItemClick runs with null views, which
	 * it does not read.
	 */
	@Override
	public void sharkeChange2next() {
		if (guideView.isShown() || isDB1vView || isSpeaking) {
			return;
		}

        if (takeSpeakBtn.isSelected()) {
            return;
        }

        if (mOtherCameraAdapter != null) {
			if (sharkNextIndex >= mOtherCameraAdapter.getCount() - 1) {
				sharkNextIndex = 0;
			} else {
				sharkNextIndex = sharkNextIndex + 1;
			}
			if (reInputPwdDialog != null && reInputPwdDialog.isShowing()) {
				reInputPwdDialog.cancel();
			}
			onItemClick(null, null, sharkNextIndex, 0);
		}
	}

    @Override
    public void setUid(String did) {
        this.did = did;
    }

    @Override
	public void setOrientation(boolean isBackOrent) {
		this.isBackOrent = isBackOrent;
	}

	@Override
	public void setCameraName(String cameraName) {
		Message message = mHandler.obtainMessage();
		message.what = 2;
		message.obj = cameraName;
		message.sendToTarget();
	}

	/**
	 * Status 1 marks listen as selected without starting it; MHANDLER_UPDATE_VIEW_STATUS starts it
	 * after loading.
	 */
	@Override
	public void setStutaView(int status) {
		if (status == 1) {//监听
			takeListenBtn.setSelected(true);
		}
	}

	/**
	 * Selects listen and posts code 41 after 1.5 s. The flag also makes the next frame post code
	 * 41 after 0.5 s, so listening is requested again once frames arrive.
	 */
	@Override
	public void resumeListenStatus(boolean isListenResume) {
		if (isListenResume){
			takeListenBtn.setSelected(true);
			mHandler.sendEmptyMessageDelayed(41,1500);
		}
		this.isListenResume = isListenResume;
	}

    @Override
    public void showHeiTVSelect(boolean isShowHeiTVSelect) {
        this.isShowHeiTVSelect = isShowHeiTVSelect;
    }

    @Override
    public void setStateView(int state) {
        Message message = mHandler.obtainMessage();
        message.what = 40;
        message.arg1 = state;
        message.sendToTarget();
    }

    /**
     * Simulates the full-screen tap or the landscape back tap only when the requested state
     * differs from the current one.
     */
    @Override
    public void ConfigurationOrientation(boolean isFullScreen) {
        if (isFullScreen != isFullSecreen ) {
            if (isFullScreen) {
                //横屏时，全屏
                onClick(findViewById(R.id.camera_full_screen_btn));
            }else {
				onClick(findViewById(R.id.back_btn_land));
			}
        }
    }

	@Override
	public void setLightState(boolean isOpen) {
		takeLightBtn.setSelected(isOpen);
	}

	@Override
	public void setSirenState(boolean isOpen) {
		takeSirenBtn.setSelected(isOpen);
	}

	@Override
	public void setRedState(boolean isOpen) {
		takeRedBtn.setSelected(isOpen);
	}

	/**
	 * Turns listen and recording off by running their click paths, which act only while isLiving
	 * is true. Speaking is ended directly.
	 */
	@Override
    public void resetPushView() {
		if (takeListenBtn.isSelected()){
			onClick(takeListenBtn);
		}
		if (takeVideoBtn.isSelected()){
			onClick(takeVideoBtn);
		}
		if (takeSpeakBtn.isSelected()){
			takeSpeakBtn.setSelected(false);
			speakDialogcancel();
			if (mTakeSpeakDialog != null) {
				mTakeSpeakDialog.dismiss();
			}
		}
    }

    /**
     * Status 2 ends the reboot progress early, but only while it is visible.
     */
    @Override
    public void setP2pStatus(int p2pStatus) {
        if (reboot_progress_whole_linear != null && reboot_progress_whole_linear.getVisibility() == View.VISIBLE) {
            if (p2pStatus == 2) {
                stopReboot();
            }
        }
    }

    @Override
    public void isAlarmDevice(boolean isAlarmDevice) {
        this.isAlarmDevice = isAlarmDevice;
    }

    @Override
	public void showCameraEnlarge(boolean isTrue) {
		isCameraEnlargeView = isTrue;
	}

	@Override
	public void showCameraFocus(boolean isTrue) {
		isCameraFocusView = isTrue;
	}

	/**
	 * The posted MHANDLER_CLOSE_34CONTROL_VIEW lays out the zoom controls for the new mode.
	 */
	@Override
	public void isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE choice_multiple) {
		choiceMultiple = choice_multiple;
		mHandler.sendEmptyMessage(16);
	}

	/**
	 * Stored before posting so MHANDLER_CURRENT_MUL moves every scale to this level.
	 */
	@Override
	public void updateZoomMultiple(int cmd) {
		this.zoomMulCmd = cmd;
		mHandler.sendEmptyMessage(44);
	}

	@Override
	public void setCancelEcho(boolean cancelEcho) {
		this.cancelEcho = cancelEcho;
		mHandler.sendEmptyMessage(29);
	}

    /**
     * Hides the pan panel and restores either the DB1 panel or the pan controls and function bar.
     */
    @Override
    public void cancelPanView() {
        mTakePanView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else {
            choicePan(true);
            cameraFunctionShow(true);
        }

    }

    @Override
    public void cancelRouteView() {
        mTakeRouteView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else {
            choicePan(true);
            cameraFunctionShow(true);
        }

    }

	/**
	 * Opens the preset strip in portrait. It returns at once in full screen, while any pan, route
	 * or preset panel shows, while a preset pass is open, without pan, or before loading.
	 * Otherwise it checks slots 1 to 5: the first without a saved picture goes to
	 * panSetResetCruise and the method stops; if all five exist, the strip opens.
	 */
	private void getPresetData(final String did){
		// && binds tighter than ||, so each panel test checks its view for null before asking
		// isShown.
		if (isFullSecreen || mTakePresetView != null && mTakePresetView.isShown()||mTakePanView != null && mTakePanView.isShown() || mTakeRouteView != null && mTakeRouteView.isShown()||isOpenPresetView || !isPan|| !isLoaded) {
			return;
		}
        if (mViewCallBack != null) {
            for (int i = 0; i < 5; i++) {
                // The cast requires mViewCallBack to implement TakePanViewCallBack as well.
                if (((TakePanViewCallBack) mViewCallBack).getPresetBitmapFilePath(i + 1) == null) {
					isOpenPresetView = true;
					((TakePanViewCallBack) mViewCallBack).panSetResetCruise(i + 1);
                    return;
                }
            }
            isOpenPresetView = true;
            updatePresetView(did);

        }
    }

    /**
     * Lists slots 1 to 5 that have a saved picture, each as a map with cameraid, filePath and
     * index; pictures for slots 1 and 3 give two maps with index 1 and 3. A non-empty list
     * refreshes a visible strip, or on first show replaces the pan controls and function bar and
     * shows a hint toast.
     */
    private void updatePresetView(final String did){

        if (mTakePresetView != null && !isFullSecreen && isOpenPresetView){
            List<Map<String, Object>> cruiseViews = null;
            boolean hasPreset = false;
            for (int i = 0; i < 5; i++) {
                String filePath = ((TakePanViewCallBack)mViewCallBack).getPresetBitmapFilePath(i +  1);
                if (filePath != null) {
					if (cruiseViews == null) {
						cruiseViews = new ArrayList<Map<String,Object>>();
                        hasPreset = true;
					}
					Map<String, Object> temp = new HashMap<String, Object>();
					temp.put("cameraid", did);
					temp.put("filePath", filePath);
					temp.put("index",i+1);
					cruiseViews.add(temp);
                }
            }
            if (hasPreset) {
                if (mTakePresetView.isShown()) {
                    mTakePresetView.update(cruiseViews,screenWidth);
                }else {
                    choicePan(false);
                    cameraFunctionShow(false);
                    mTakePresetView.setVisibility(View.VISIBLE);
                    mTakePresetView.clearView();
                    mTakePresetView.show(cruiseViews,screenWidth);
                    mTakePresetView.setmTakePresetViewCallBack((TakePresetViewCallBack) mViewCallBack);
					ToastUtils.showTopToast(getContext(),getContext().getResources().getString(com.common.R.string.preset_long_guide_text),1000);
                }

            }
        }
    }

    /**
     * Called on entering landscape: closes the preset strip and ends the preset pass.
     */
    public void fullSetPreset(){
        isOpenPresetView = false;
        if (mTakePresetView != null && mTakePresetView.isShown()){
            mTakePresetView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the preset pass, then restores the DB1 panel or the pan controls and function bar.
     */
    @Override
    public void cancelPresetView() {
        isOpenPresetView = false;
        mTakePresetView.setVisibility(View.GONE);
        if (isDB1vView) {
            db1ControlView.setVisibility(View.VISIBLE);
        }else {
            choicePan(true);
            cameraFunctionShow(true);
        }

    }

 	@Override
	public void isC64SView(boolean isC64sView) {
		this.isC64sView = isC64sView;
		mHandler.sendEmptyMessage(24);
	}

	@Override
	public void showC64View(boolean show) {
		Message message = mHandler.obtainMessage();
		message.obj = show;
		message.what = 22;
		message.sendToTarget();
	}

    @Override
    public void updateC46sWatchPosition(int position) {
        this.privatePosition = position;
    }

    @Override
    public void isPowerDevice(boolean isPower) {
        this.isPower = isPower;
    }

    /**
     * The log prints the previous values, read before the assignment. Both strings must be decimal
     * integers, or parseInt throws NumberFormatException.
     */
    @Override
    public void isPowerInfo(String powerValue, String powerStatus) {
        LogTools.print("isPowerInfo....powerStatus:" + this.powerStatus + "------powerValue:" + this.powerValue);
        this.powerValue = Integer.parseInt(powerValue);
        this.powerStatus = Integer.parseInt(powerStatus);
        mHandler.sendEmptyMessage(23);
    }

    /**
     * Tears down in this order: blacks out and hides the surfaces for old-type cameras, cancels
     * the reboot timer, drops every queued handler message, detaches the zoom callback, and clears
     * mViewCallBack so later commands are dropped.
     */
    @Override
    public void relase() {
		if(isOldT ){
			videoSurfaceView.setBackgroundColor(Color.parseColor("#000000"));
			mPanoramaView.setBackgroundColor(Color.parseColor("#000000"));
			videoSurfaceView.setVisibility(View.GONE);
			mPanoramaView.setVisibility(View.GONE);

		}
        releaseReboot();
        mHandler.removeCallbacksAndMessages(null);
        UpdateZoomMultipleUtils.getInstance().setCurZoomMultipleCall(null);
        setICameraPlayViewCallBack(null);

    }

    /**
     * Two passes over the same id. The first needs mViewCallBack and covers navigation, full
     * screen, quality, focus and zoom, guide, laser, route, storage and the settings icon. The
     * second needs isLiving and covers fisheye, light, listen, pan, photo, red, siren, speak and
     * video. No id appears in both.
     */
    @Override
    public void onClick(View v) {
        ICameraPlayViewCallBack iCameraPlayViewCallBack = this.mViewCallBack;
        if (iCameraPlayViewCallBack != null) {
            switch (v.getId()) {
                // Closes the route panel, or else the pan panel, or else finishes through
                // backFinish. The preset panel is not checked here.
                case R.id.back_btn:
                    TakeRouteView takeRouteView = this.mTakeRouteView;
                    if (takeRouteView == null || !takeRouteView.isShown()) {
                        TakePanView takePanView = this.mTakePanView;
                        if (takePanView != null && takePanView.isShown()) {
                            cancelPanView();
                            break;
                        } else if (this.mViewCallBack != null) {
                            this.mViewCallBack.backFinish();
                            break;
                        }
                        break;
                    } else {
                        cancelRouteView();
                        break;
                    }
                case R.id.back_btn_land:
                    try {
                        // Leaving full screen resets digital zoom to 1 on the surface and all four
                        // scales; errors are only logged.
                        this.videoSurfaceView.setScale(Float.valueOf(1.0f));
                        MyCameraPlayVideoSurface landSurface = this.videoSurfaceView;
                        MyCameraPlayVideoSurface landSurfaceAlias = this.videoSurfaceView;
                        landSurface.setRenderMode(0);
                        this.mul_circle_p_shu_ma.setProgress(1);
                        this.mul_circle_p_shu_ma_right.setProgress(1);
                        this.mul_circle_p_shu_ma_land.setProgress(1);
                        this.multipleContorller2_land_right.setProgress(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ICameraPlayView.ICameraPlayViewCallBack landCallBack = this.mViewCallBack;
                    if (landCallBack != null) {
                        // With isBackOrent the screen finishes instead of returning to portrait.
                        if (!this.isBackOrent) {
                            this.isFullSecreen = false;
                            landCallBack.changeFullSecreen(this.isFullSecreen);
                            // VR returns to half the screen height and other cameras to
                            // mVideoHeight2. The 8 passed to setVisibility is View.GONE.
                            if (this.isVrCameraView) {
                                Message landVrMessage = this.mHandler.obtainMessage();
                                landVrMessage.what = 11;
                                landVrMessage.arg2 = this.screenHeight / 2;
                                landVrMessage.sendToTarget();
                            } else {
                                Message landMessage = this.mHandler.obtainMessage();
                                landMessage.what = 11;
                                landMessage.arg1 = -1;
                                landMessage.arg2 = this.mVideoHeight2;
                                landMessage.sendToTarget();
                            }
                            this.landView.setVisibility(8);
                            changeLandViewId(false);
                            // Tips show in portrait and hide again after 4 s.
                            showVideoViewTips(true);
                            this.mHandler.removeMessages(18);
                            this.mHandler.sendEmptyMessageDelayed(18, 4000);
                            break;
                        } else {
                            landCallBack.backFinish();
                            break;
                        }
                    }
                    break;
                case R.id.camera_full_screen_btn:
                    try {
                        this.videoSurfaceView.setScale(Float.valueOf(1.0f));
                        MyCameraPlayVideoSurface fullSurface = this.videoSurfaceView;
                        MyCameraPlayVideoSurface fullSurfaceAlias = this.videoSurfaceView;
                        fullSurface.setRenderMode(0);
                        this.mul_circle_p_shu_ma.setProgress(1);
                        this.mul_circle_p_shu_ma_right.setProgress(1);
                        this.mul_circle_p_shu_ma_land.setProgress(1);
                        this.multipleContorller2_land_right.setProgress(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showVideoViewTips(false);
                    // isFullSecreen is set first, so MHANDLER_UPDATE_VIDEOSIZE keeps the -1
                    // height, LayoutParams.MATCH_PARENT, instead of the 16:9 fallback. The 0
                    // passed to setVisibility is View.VISIBLE.
                    this.isFullSecreen = true;
                    this.mHandler.removeMessages(18);
                    if (this.isFullSecreen) {
                        Message fullMessage = this.mHandler.obtainMessage();
                        fullMessage.what = 11;
                        fullMessage.arg1 = -1;
                        fullMessage.arg2 = -1;
                        fullMessage.sendToTarget();
                    }
                    this.mViewCallBack.changeFullSecreen(this.isFullSecreen);
                    this.landView.setVisibility(0);
                    changeLandViewId(true);
                    this.mHandler.sendEmptyMessageDelayed(18, 4000);
                    break;
                case R.id.cameraplay_quility_land_select:
                    this.rl_video_switch.setVisibility(0);
                    break;
                case R.id.cameraplay_quility_vertical_select:
                    this.rl_video_switch_vertical.setVisibility(0);
                    break;
                case R.id.focus_icon:
                case R.id.focus_icon_old:
                    // A 500 ms pulse: controlC34 starts with 19 for focus or 20 for the opposite,
                    // and message 15 sends 16 afterwards. Zoom uses 18 and no-zoom uses 17, each
                    // ending with the same code it started with.
                    this.mViewCallBack.controlC34(19, 1);
                    Message focusMessage = this.mHandler.obtainMessage();
                    focusMessage.what = 15;
                    focusMessage.arg1 = 16;
                    focusMessage.arg2 = 0;
                    this.mHandler.sendMessageDelayed(focusMessage, 500);
                    break;
                case R.id.guide_next_btn:
                    // With one button left the next-step image changes. Once the list is empty the
                    // guide closes, and guide_hand_show is stored false so the guide does not
                    // return.
                    if (this.guideList.size() > 0) {
                        if (this.guideList.size() == 1) {
                            this.guideNext.setImageResource(R.drawable.guide_hand_next_);
                        }
                        moveGuideHand(this.guideList.get(0));
                        break;
                    } else {
                        this.guideView.setVisibility(8);
                        MySharedPreferenceUtil.putBoolean(getContext(), "guide_hand_show", false);
                        break;
                    }
                case R.id.iv_laser:
                case R.id.iv_laser_land:
                    ICameraPlayView.ICameraPlayViewCallBack laserCallBack = this.mViewCallBack;
                    if (laserCallBack != null) {
                        // Requests the opposite of the last reported laser state. The icons change
                        // only when upLaserStateView reports back.
                        laserCallBack.setLaserState1(!this.isOpenLaser);
                        break;
                    }
                    break;
                case R.id.iv_route:
                    // Portrait opens the inline route panel in place of the controls; full screen
                    // uses the route dialog instead.
                    if (!this.isFullSecreen) {
                        choicePan(false);
                        cameraFunctionShow(false);
                        this.mTakeRouteView.setVisibility(0);
                        this.mTakeRouteView.show(TakeRouteView.CHOICE_TYPE.no);
                        this.mTakeRouteView.setmTakePanDialogCallBackCallBackCallBack((TakeRouteViewCallBack) this.mViewCallBack);
                        break;
                    }
                    break;
                case R.id.iv_route_land:
                    if (this.isFullSecreen) {
                        showVideoViewTips(false);
                        if (this.mTakeRouteDialog == null) {
                            this.mTakeRouteDialog = new TakeRouteDialog(getContext(), (TakeRouteViewCallBack) this.mViewCallBack);
                        }
                        this.mTakeRouteDialog.showAtLocation(this, TakeRouteView.CHOICE_TYPE.no);
                        break;
                    }
                    break;
                case R.id.no_focus_icon:
                case R.id.no_focus_icon_old:
                    this.mViewCallBack.controlC34(20, 1);
                    Message noFocusMessage = this.mHandler.obtainMessage();
                    noFocusMessage.what = 15;
                    noFocusMessage.arg1 = 16;
                    noFocusMessage.arg2 = 0;
                    this.mHandler.sendMessageDelayed(noFocusMessage, 500);
                    break;
                case R.id.no_zoom_icon:
                case R.id.no_zoom_icon_old:
                case R.id.no_zoom_icon_p:
                    this.mViewCallBack.controlC34(17, 1);
                    Message noZoomMessage = this.mHandler.obtainMessage();
                    noZoomMessage.what = 15;
                    noZoomMessage.arg1 = 17;
                    noZoomMessage.arg2 = 0;
                    this.mHandler.sendMessageDelayed(noZoomMessage, 500);
                    break;
                case R.id.preset_guide_layout:
                    guidePreset(false);
                    break;
                case R.id.rl_video_switch:
                    this.rl_video_switch.setVisibility(8);
                    break;
                case R.id.sub_icon:
                    if (this.mViewCallBack != null) {
                        boolean z;
                        // If listening is on, it is turned off through the same path as a tap and
                        // true is reported. Otherwise speaking is stopped if on, and false is
                        // reported.
                        if (this.takeListenBtn.isSelected()) {
                            onClick(this.takeListenBtn);
                            z = true;
                        } else {
                            if (this.takeSpeakBtn.isSelected()) {
                                onClick(this.takeSpeakBtn);
                            }
                            z = false;
                        }
                        this.mViewCallBack.clickSubBtn(z);
                        break;
                    }
                    break;
                case R.id.tfcard_btn:
                case R.id.tfcard_btn1:
                    ICameraPlayView.ICameraPlayViewCallBack tfCallBack = this.mViewCallBack;
                    if (tfCallBack != null) {
                        tfCallBack.openTFVideo();
                        break;
                    }
                    break;
                case R.id.tv_lvga:
                case R.id.tv_lvga2:
                    // Each tier label asks changeLandQuilityTv to switch with reboot true, which
                    // may open the SwitchDialog first.
                    changeLandQuilityTv(QVGA_SWITCH.lvga, true);
                    break;
                case R.id.tv_qvga:
                case R.id.tv_qvga2:
                    changeLandQuilityTv(QVGA_SWITCH.qvga, true);
                    break;
                case R.id.tv_qvga_super:
                case R.id.tv_qvga_super2:
                    changeLandQuilityTv(QVGA_SWITCH.qvga_super, true);
                    break;
                case R.id.tv_vga:
                case R.id.tv_vga2:
                    changeLandQuilityTv(QVGA_SWITCH.vga, true);
                    break;
                case R.id.videoSurface:
                    // Toggles the tips based on whether they are visible now.
                    showVideoViewTips(!this.speedTv.isShown());
                    break;
                case R.id.yun_btn:
                case R.id.yun_btn1:
                    ICameraPlayView.ICameraPlayViewCallBack yunCallBack = this.mViewCallBack;
                    if (yunCallBack != null) {
                        yunCallBack.openYunVideo();
                        break;
                    }
                    break;
                // Each zoom button sets zoomMulCmd to its own level, 1 to 5, and updates the zoom
                // view, which sends the level in four- and five-multiple mode. In other modes the
                // level is sent here if a callback is present. Pressing the same level again
                // resends it.
                case R.id.zoom1_icon:
                    if (this.zoomMulCmd != 1) {
                        this.zoomMulCmd = 1;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom1CallBack = this.mViewCallBack;
                    if (zoom1CallBack != null && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fourMul && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                        zoom1CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom2_icon:
                    if (this.zoomMulCmd != 2) {
                        this.zoomMulCmd = 2;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom2CallBack = this.mViewCallBack;
                    if (zoom2CallBack != null && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fourMul && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                        zoom2CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom3_icon:
                    if (this.zoomMulCmd != 3) {
                        this.zoomMulCmd = 3;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom3CallBack = this.mViewCallBack;
                    if (zoom3CallBack != null && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fourMul && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                        zoom3CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom4_icon:
                    if (this.zoomMulCmd != 4) {
                        this.zoomMulCmd = 4;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom4CallBack = this.mViewCallBack;
                    if (zoom4CallBack != null && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fourMul && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                        zoom4CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom5_icon:
                    if (this.zoomMulCmd != 5) {
                        this.zoomMulCmd = 5;
                    }
                    setZoomMultipleView(this.zoomMulCmd, true);
                    ICameraPlayView.ICameraPlayViewCallBack zoom5CallBack = this.mViewCallBack;
                    if (zoom5CallBack != null && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fourMul && choiceMultiple != ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                        zoom5CallBack.sendMultiple(this.zoomMulCmd);
                        break;
                    }
                    break;
                case R.id.zoom_icon:
                case R.id.zoom_icon_old:
                case R.id.zoom_icon_p:
                    this.mViewCallBack.controlC34(18, 1);
                    Message zoomMessage = this.mHandler.obtainMessage();
                    zoomMessage.what = 15;
                    zoomMessage.arg1 = 18;
                    zoomMessage.arg2 = 0;
                    this.mHandler.sendMessageDelayed(zoomMessage, 500);
                    break;
            }
        }
        if (this.isLiving) {
            switch (v.getId()) {
                // The button toggles before the renderer call. Panorama: when get180Open() is
                // non-zero the view is double-clicked before cruising. Picture: the view is
                // expanded before cruising.
                case R.id.camera_cruise_btn:
                    this.cruiseBtn.setSelected(!this.cruiseBtn.isSelected());
                    if (!this.isPictureCameraView) {
                        if (this.cruiseBtn.isSelected()) {
                            if (this.mFisheyeRenderer.get180Open() != 0) {
                                this.mPanoramaView.doubleClick();
                            }
                            this.mFisheyeRenderer.StartCruise();
                            return;
                        }
                        this.mFisheyeRenderer.StopCruise();
                        return;
                    } else if (this.cruiseBtn.isSelected()) {
                        if (!this.mFisheyeC61SRenderer.IsExpandView()) {
                            this.mFisheyeC61SRenderer.setExpandView(true);
                        }
                        this.mFisheyeC61SRenderer.StartCruise();
                        return;
                    } else {
                        this.mFisheyeC61SRenderer.StopCruise();
                        return;
                    }
                case R.id.camera_pictures_btn:
                    this.picturesBtn.setSelected(!this.picturesBtn.isSelected());
                    // With draw type 4 at a position other than -1, the tap only sets the position
                    // to -1 or 0. Otherwise it switches the draw type between 4 and 0.
                    if (this.mFisheyeC61SRenderer.getDrawViewType() == 4 && this.mFisheyeC61SRenderer.GetDrawPosition() != -1) {
                        this.mFisheyeC61SRenderer.SetDrawPosition(this.picturesBtn.isSelected() ? -1 : 0);
                        return;
                    } else {
                        this.mFisheyeC61SRenderer.SetDrawViewType(this.picturesBtn.isSelected() ? 4 : 0);
                        return;
                    }
                default:
                    switch (v.getId()) {
                        case R.id.take_light_btn:
                            // Toggles first, then sends the new state; the red and siren buttons
                            // follow the same pattern.
                            this.takeLightBtn.setSelected(!this.takeLightBtn.isSelected());
                            this.mViewCallBack.takeLight(this.takeLightBtn.isSelected());
                            return;
                        case R.id.take_listen_btn:
                            ICameraPlayView.ICameraPlayViewCallBack listenCallBack = this.mViewCallBack;
                            // When checkPermission_forView returns true, the tap stops before the
                            // toggle.
                            if (listenCallBack != null && listenCallBack.checkPermission_forView("android.permission.RECORD_AUDIO")) {
                                return;
                            }
                            this.takeListenBtn.setSelected(!this.takeListenBtn.isSelected());
                            // Turning listen on ends speaking first and starts the listen
                            // animation. Turning it off clears the saved listen state and rewinds
                            // the animation to frame 0.
                            if (this.takeListenBtn.isSelected()) {
                                if (this.takeSpeakBtn.isSelected()) {
                                    this.listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                    this.takeSpeakBtn.setSelected(false);
                                    this.mViewCallBack.takeSpeak(this.takeSpeakBtn.isSelected(), 0);
                                }
                                this.listenIcon.setVisibility(0);
                                try {
                                    ((AnimationDrawable) this.listenIcon.getBackground()).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                this.cancelEchoSaveListen = false;
                                this.listenIcon.setVisibility(8);
                                try {
                                    if (((AnimationDrawable) this.listenIcon.getBackground()).isRunning()) {
                                        ((AnimationDrawable) this.listenIcon.getBackground()).stop();
                                        ((AnimationDrawable) this.listenIcon.getBackground()).selectDrawable(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ICameraPlayView.ICameraPlayViewCallBack listenResultCallBack = this.mViewCallBack;
                            if (listenResultCallBack != null) {
                                listenResultCallBack.takeListen(this.takeListenBtn.isSelected());
                                return;
                            }
                            return;
                        case R.id.take_pan_btn:
                            // Portrait shows the inline pan panel with privacy and laser state and
                            // asks for the laser state. Full screen shows the dialog, built on
                            // first use.
                            LocaleUtils.initLan(getContext());
                            if (this.isFullSecreen) {
                                showVideoViewTips(false);
                            }
                            if (this.mTakePanDialog == null) {
                                this.mTakePanDialog = new TakePanDialog(getContext(), (TakePanViewCallBack) this.mViewCallBack);
                            }
                            if (!this.isFullSecreen) {
                                choicePan(false);
                                this.mTakePanView.setVisibility(0);
                                this.mTakePanView.show(this.isC64sView, this.privatePosition, this.isShowPrivacy, this.isLaser, this.isOpenLaser);
                                this.mTakePanView.setmTakePanDialogCallBackCallBackCallBack((TakePanViewCallBack) this.mViewCallBack);
                                cameraFunctionShow(false);
                                ICameraPlayView.ICameraPlayViewCallBack panCallBack = this.mViewCallBack;
                                if (panCallBack != null) {
                                    panCallBack.getLaserState();
                                    return;
                                }
                                return;
                            }
                            this.mTakePanDialog.showAtLocation(this.isC64sView, this, this.privatePosition, this.isShowPrivacy);
                            return;
                        case R.id.take_photo_btn:
                            // Old-type cameras pass the last JPEG bitmap, which is null if nothing
                            // has been decoded yet; other cameras let the callback capture. The
                            // flash and two toasts (0 short, 1 long) follow in either case.
                            if (this.isOldT) {
                                ICameraPlayView.ICameraPlayViewCallBack oldTPhotoCallBack = this.mViewCallBack;
                                if (oldTPhotoCallBack != null) {
                                    oldTPhotoCallBack.takePhoto(this.oldTbitmap);
                                }
                            } else {
                                ICameraPlayView.ICameraPlayViewCallBack photoCallBack = this.mViewCallBack;
                                if (photoCallBack != null) {
                                    photoCallBack.takePhoto();
                                }
                            }
                            this.mHandler.sendEmptyMessage(12);
                            Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takepic_ok), 0).show();
                            Toast.makeText(getContext(), getResources().getString(com.common.R.string.success_save_to_sd), 1).show();
                            return;
                        default:
                            switch (v.getId()) {
                                case R.id.take_red_btn:
                                    this.takeRedBtn.setSelected(!this.takeRedBtn.isSelected());
                                    this.mViewCallBack.takeRed(this.takeRedBtn.isSelected());
                                    return;
                                case R.id.take_siren_btn:
                                    this.takeSirenBtn.setSelected(!this.takeSirenBtn.isSelected());
                                    this.mViewCallBack.takeSiren(this.takeSirenBtn.isSelected());
                                    return;
                                case R.id.take_speak_btn:
                                    LogTools.debug("play", "onclick speak cancelEcho=" + this.cancelEcho + ", speak=" + this.takeSpeakBtn.isSelected() + ", listen=" + this.takeListenBtn.isSelected() + ", mViewCallBack=" + this.mViewCallBack);
                                    ICameraPlayView.ICameraPlayViewCallBack speakCallBack = this.mViewCallBack;
                                    if (speakCallBack != null && speakCallBack.checkPermission_forView("android.permission.RECORD_AUDIO")) {
                                        return;
                                    }
                                    // Two-way mode toggles speaking. Starting saves the listen
                                    // state, forces listening on, locks both listen buttons and
                                    // shows the double-speak icon. Stopping unlocks them and turns
                                    // listening off only if it was off before. The speak call
                                    // passes mode 1.
                                    if (this.cancelEcho) {
                                        this.takeSpeakBtn.setSelected(!this.takeSpeakBtn.isSelected());
                                        if (this.takeSpeakBtn.isSelected()) {
                                            this.cancelEchoSaveListen = this.takeListenBtn.isSelected();
                                            if (!this.takeListenBtn.isSelected()) {
                                                this.takeListenBtn.setSelected(true);
                                                this.mViewCallBack.takeListen(this.takeListenBtn.isSelected());
                                            } else {
                                                this.listenIcon.setVisibility(0);
                                            }
                                            this.landView.findViewById(R.id.take_listen_btn).setClickable(false);
                                            this.takeListenBtn.setClickable(false);
                                            this.listenIcon.setBackgroundResource(R.drawable.double_speak);
                                            this.listenIcon.setVisibility(0);
                                        } else {
                                            this.listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
                                            this.takeListenBtn.setClickable(true);
                                            this.landView.findViewById(R.id.take_listen_btn).setClickable(true);
                                            if (!this.cancelEchoSaveListen) {
                                                this.listenIcon.setVisibility(8);
                                                this.takeListenBtn.setSelected(false);
                                                this.mViewCallBack.takeListen(this.takeListenBtn.isSelected());
                                            } else {
                                                try {
                                                    ((AnimationDrawable) this.listenIcon.getBackground()).start();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        this.mViewCallBack.takeSpeak(this.takeSpeakBtn.isSelected(), 1);
                                        return;
                                    } else if (this.isFullSecreen) {
                                        if (System.currentTimeMillis() - this.touchSpeakBtnTime <= 1000) {
                                            Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), 1);
                                            toast.setGravity(17, 0, 0);
                                            toast.show();
                                            return;
                                        }
                                        return;
                                    } else if (System.currentTimeMillis() - this.touchSpeakBtnTime <= 1000) {
                                        Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), 1);
                                        toast.setGravity(17, 0, 0);
                                        toast.show();
                                        return;
                                    } else {
                                        return;
                                    }
                                default:
                                    switch (v.getId()) {
                                        case R.id.take_video_btn:
                                            // Recording toggles with its chronometer and toasts,
                                            // then the callback receives the new state.
                                            this.takeVideoBtn.setSelected(!this.takeVideoBtn.isSelected());
                                            if (this.takeVideoBtn.isSelected()) {
                                                this.recordTimeView.setVisibility(0);
                                                this.recordTimer.setBase(SystemClock.elapsedRealtime());
                                                this.recordTimer.start();
                                                Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_begin), 1).show();
                                            } else {
                                                this.recordTimer.stop();
                                                this.recordTimeView.setVisibility(8);
                                                Toast.makeText(getContext(), getResources().getString(com.common.R.string.ptz_takevideo_end) + getResources().getString(com.common.R.string.susave_video_to_sd), 1).show();
                                            }
                                            ICameraPlayView.ICameraPlayViewCallBack videoCallBack = this.mViewCallBack;
                                            if (videoCallBack != null) {
                                                videoCallBack.takeVideo(this.takeVideoBtn.isSelected());
                                                return;
                                            }
                                            return;
                                        default:
                                            return;
                                    }
                            }
                    }
            }
        }
    }

    /**
     * Resets all five landscape zoom buttons to their up image, presses the one for multiple, and
     * sends that level when sendMultiple is true. Levels outside 1 to 5 leave every button up and
     * send nothing.
     */
    private void setZoomMultipleView(int multiple, boolean sendMultiple) {
        ImageView zoom5Iv = (ImageView) landView.findViewById(R.id.zoom5_icon);
        zoom5Iv.setImageResource(R.drawable.zoom_5x_up);
        ImageView zoom4Iv = (ImageView) landView.findViewById(R.id.zoom4_icon);
        zoom4Iv.setImageResource(R.drawable.zoom_4x_up);
        ImageView zoom3Iv = (ImageView) landView.findViewById(R.id.zoom3_icon);
        zoom3Iv.setImageResource(R.drawable.zoom_3x_up);
        ImageView zoom2Iv = (ImageView) landView.findViewById(R.id.zoom2_icon);
        zoom2Iv.setImageResource(R.drawable.zoom_2x_up);
        ImageView zoom1Iv = (ImageView) landView.findViewById(R.id.zoom1_icon);
        zoom1Iv.setImageResource(R.drawable.zoom_1x_up);
        if (multiple == 5) {
            zoom5Iv.setImageResource(R.drawable.zoom_5x_down);
            if (sendMultiple) sendMultiple(5);
        } else if (multiple == 4) {
            zoom4Iv.setImageResource(R.drawable.zoom_4x_down);
            if (sendMultiple) sendMultiple(4);
        } else if (multiple == 3) {
            zoom3Iv.setImageResource(R.drawable.zoom_3x_down);
            if (sendMultiple) sendMultiple(3);
        } else if (multiple == 2) {
            zoom2Iv.setImageResource(R.drawable.zoom_2x_down);
            if (sendMultiple) sendMultiple(2);
        } else if (multiple == 1) {
            zoom1Iv.setImageResource(R.drawable.zoom_1x_down);
            if (sendMultiple) sendMultiple(1);
        }
    }

    /**
     * Only the four- and five-multiple modes send from here: four through zoomMultiple, five
     * through sendMultiple. Other modes send nothing.
     */
    private void sendMultiple(int cmd) {
        if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {// 4x zoom
            if (mViewCallBack != null) {
                LogTools.debug("play", "multiple：send mul(zoom)" + " choiceMultiple=" + choiceMultiple + ", cmd=" + cmd);
                mViewCallBack.zoomMultiple(cmd);
            }
        } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
            if (mViewCallBack != null) {
                LogTools.debug("play", "multiple：send mul(sendMultiple)" + " choiceMultiple=" + choiceMultiple + ", cmd=" + cmd);
                mViewCallBack.sendMultiple(cmd);
            }
        }
    }

    /**
     * Laser icon visibility follows isLaser, with INVISIBLE keeping its place in the circle.
     * Before loading, laser cameras get loading images and the circle's explicit background is
     * turned off; after loading, setLaser shows the real state.
     */
    protected void initLaser() {
        iv_laser.setVisibility(isLaser ? View.VISIBLE : View.INVISIBLE);
        cameraplay_c38s_land_layout.setVisibility(isLaser ? View.VISIBLE : View.GONE);
        if (isLoaded) {
            setLaser();
        } else {
            if (isLaser) mCircleTouchView.setBgExplicitMode(false);
            // Icons are scaled to the small circle once its size is known, and set unscaled while
            // it is 0.
            if (smallCircleWidth != 0 && smallCircleHeight != 0) {
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_loading_ch, smallCircleWidth, smallCircleHeight));
            } else iv_laser.setImageResource(R.drawable.doudou_loading_ch);
            iv_laser_land.setImageResource(R.drawable.doudou_land_up_ch);
        }
    }

    /**
     * Turns on the circle's explicit background and picks the enabled or disabled laser images
     * from isOpenLaser.
     */
    private void setLaser() {
        mCircleTouchView.setBgExplicitMode(true);
        if (isOpenLaser) {
            if (smallCircleWidth != 0 && smallCircleHeight != 0) {
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_enable_ch, smallCircleWidth, smallCircleHeight));
            } else iv_laser.setImageResource(R.drawable.doudou_enable_ch);
            iv_laser_land.setImageResource(R.drawable.doudou_land_down_ch);
        } else {
            if (smallCircleWidth != 0 && smallCircleHeight != 0) {
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_disable_ch, smallCircleWidth, smallCircleHeight));
            } else iv_laser.setImageResource(R.drawable.doudou_disable_ch);
            iv_laser_land.setImageResource(R.drawable.doudou_land_up_ch);
        }
    }

    /**
     * Route icon visibility also follows isLaser. Before loading it shows loading images, and
     * setRoute afterwards.
     */
    protected void initRoute() {
        iv_route.setVisibility(isLaser ? View.VISIBLE : View.INVISIBLE);
        if (isLoaded) {
            setRoute();
        } else {
            if (smallCircleWidth != 0 && smallCircleHeight != 0) {
                iv_route.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.route_loading_ch, smallCircleWidth, smallCircleHeight));
            } else iv_route.setImageResource(R.drawable.route_loading_ch);
            iv_route_land.setImageResource(R.drawable.route_land_up);
        }
    }

    private void setRoute() {
        mCircleTouchView.setBgExplicitMode(true);
        if (smallCircleWidth != 0 && smallCircleHeight != 0) {
            iv_route.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.route_up_ch, smallCircleWidth, smallCircleHeight));
        } else iv_route.setImageResource(R.drawable.route_up_ch);
        iv_route_land.setImageResource(R.drawable.route_land_up);
    }

    /**
     * Shows the reboot layer at 0%, hides the quality picker and schedules a new RebootTimerTask
     * that starts at once and repeats every 1000 ms.
     */
    private void startReboot() {
        rl_video_switch.setVisibility(View.GONE);
        this.reboot_progress_whole_linear.setVisibility(View.VISIBLE);
        this.imib_progress_progress.setProgress(0);
        this.imib_progress_linear.setVisibility(View.VISIBLE);
        this.imib_progress_tv2.setText("0%");
        this.imib_progress_iv.setVisibility(View.GONE);
        SEARCHTIMES = 0;
        this.mRebootTimerTask = new RebootTimerTask();
        rebootTimer.schedule(this.mRebootTimerTask, 0, 1000);

    }

    /**
     * Hides the layer and cancels the task; rebootTimer stays available for later runs.
     */
    private void stopReboot() {
        this.reboot_progress_whole_linear.setVisibility(View.GONE);
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    /**
     * Cancels the Timer and its task. Cancelling the Timer ends its thread.
     */
    private void releaseReboot() {
        if (rebootTimer != null) {
            rebootTimer.cancel();
            rebootTimer = null;
        }
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    //switch video quality
    private void initQuilityTv() {
        mSwitchDialog = new SwitchDialog(getContext());
        mSwitchDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int func, int backType) {
                if (func == 2) {//switch quality or switch H.265/H.264
                    // Back types 0 to 3 and 6 apply the requested tier without another dialog and
                    // start the reboot progress. Type 4 also sets video format 0 with the stored
                    // password and reboots the device. Type 5 does the same without applying the
                    // tier again.
                    if (backType == 1 || backType == 0) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    } else if (backType == 3 || backType == 2) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    } else if (backType == 4) {// H.265-->H.264, then reboot
                        String pwd = LocalCameraData.getCameraPwd(did);
                        LogTools.debug("play", "reboot：" + " did=" + did + ", pwd=" + pwd + ", H.265-->H.264");
                        Native_CGI.setDeviceVideoFormat(did, pwd, 0);
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                        NativeCaller.PPPPRebootDevice(did);
                    } else if (backType == 5) {// H.265-->H.264, then reboot
                        String pwd = LocalCameraData.getCameraPwd(did);
                        LogTools.debug("play", "reboot：" + " did=" + did + ", pwd=" + pwd + ", H.265-->H.264");
                        Native_CGI.setDeviceVideoFormat(did, pwd, 0);
                        startReboot();
                        NativeCaller.PPPPRebootDevice(did);
                    } else if (backType == 6) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    }
                } else if (func == 1) {
                    // func 1 with type 5 asks the callback to reset; func 3 with type 5 finishes
                    // the screen.
                    if (backType == 5) {
                        if (mViewCallBack != null) {
                            mViewCallBack.mstarReset();
                        }
                    }
                } else if (func == 3) {
                    if (backType == 5) {
                        if (mViewCallBack != null) {
                            mViewCallBack.backFinish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies a requested tier, storing it first so the SwitchDialog callback can apply it again
     * with reboot false. Super without mPixelCurrent, or qvga with it, needs confirmation when
     * reboot is true; vga and lvga apply at once and save 2 and 4. From qvga, tapping super
     * without mPixelCurrent opens variant 0, and confirming applies the tier, saves 100 and starts
     * the progress.
     */
    private void changeLandQuilityTv(QVGA_SWITCH qvgaSwitch_temp, boolean reboot) {
        LocaleUtils.initLan(getContext());
        this.qvgaSwitchBackup = qvgaSwitch_temp;
        LogTools.debug("play", "Livestream：" + "isSupper=" + isSupper + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch=" + qvgaSwitch + "--->qvgaSwitchBackup=" + qvgaSwitchBackup);
        // Nothing happens when the request matches the tier already on screen.
        if (this.qvgaSwitch == qvgaSwitchBackup) return;
        if (qvgaSwitchBackup == QVGA_SWITCH.qvga_super) {
            if (!mPixelCurrent && reboot) {
                mSwitchDialog.showDialog(isHumanMotion ? 1 : 0);
            } else {
                Log.e("xxx", "----超高清--当前是300w");
                this.qvgaSwitch = this.qvgaSwitchBackup;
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
                if (mViewCallBack != null) {
                    mViewCallBack.saveQulity(100);
                }
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.qvga) {
            Log.e("xxx", "----高清--");
            LogTools.debug("play", "reboot：" + " did=" + did + ", qvgaSwitch=" + this.qvgaSwitch + ", reboot=" + reboot);
            // From vga, on a camera that DualConfig.isMStarH265 reports, a qvga request opens
            // variant 4 instead. Confirming it changes the video format and reboots.
            if ((this.qvgaSwitch == QVGA_SWITCH.vga) && reboot && DualConfig.isMStarH265(did)) {// when H.265-->H.264 jump over video quality dialog
                mSwitchDialog.showDialog(4);
                return;
            }
            if (mPixelCurrent && reboot) {
                mSwitchDialog.showDialog(isHumanMotion ? 3 : 2);
            } else {
                this.qvgaSwitch = this.qvgaSwitchBackup;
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
                    selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                    // set text
                    tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));

                    selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                }
                if (mViewCallBack != null) {
                    mViewCallBack.saveQulity(1);
                }
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.vga) {
            Log.e("xxx", "----普通--");
            this.qvgaSwitch = this.qvgaSwitchBackup;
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
            if (mViewCallBack != null) {
                mViewCallBack.saveQulity(2);
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.lvga) {
            Log.e("xxx", "----极速--");
            this.qvgaSwitch = this.qvgaSwitchBackup;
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
            if (mViewCallBack != null) {
                mViewCallBack.saveQulity(4);
            }
        }
    }

    /**
     * Moves the shared field references between landView and the portrait layout. Texts, selection
     * and visibility are read from the old widgets, the fields are rebound, and the values are
     * written to the new widgets, so both layouts show the same state. Power and quality-tip
     * messages are posted again at the end for the new labels.
     */
    protected void changeLandViewId(boolean bLand) {
        Log.e("xxx", "changeLandViewId()--" + bLand);
        // From now on zoom level updates go to otherFunction; relase detaches this callback.
        UpdateZoomMultipleUtils.getInstance().setCurZoomMultipleCall(new UpdateZoomMultipleUtils.CurZoomMultipleCall() {
            @Override
            public void call(String s) {
                otherFunction(s);
            }
        });
        LocaleUtils.initLan(getContext());
        String titleStr = titleTv.getText().toString();
        String speedtv = speedTv.getText().toString();
        String qulityData = qulityTV.getText().toString();
        boolean isLight = takeLightBtn.isSelected();
        boolean isSiren = takeSirenBtn.isSelected();
        boolean isRed = takeRedBtn.isSelected();
        boolean isPicture = picturesBtn.isSelected();
        boolean isCruise = cruiseBtn.isSelected();
        boolean isListen = takeListenBtn.isSelected();
        boolean isVideo = takeVideoBtn.isSelected();
        boolean isSpeak = takeSpeakBtn.isSelected();


        int isLightVisi = takeLightBtn.getVisibility();
        int isSirenVisi = takeSirenBtn.getVisibility();
        int isRedVisi = takeRedBtn.getVisibility();
        int isListenVisi = takeListenBtn.getVisibility();
        int isSpeakVisi = takeSpeakBtn.getVisibility();
        int isPanbtnVisi = takePanBnt.getVisibility();
        // Stops the human animation on the old icon before camera_human_btn is rebound.
        showHuman(false);
        if (bLand) {
            topView.setVisibility(View.GONE);
            if (null != rl_video_switch) {
                rl_video_switch.setVisibility(View.GONE);
            }
            titleTv = landView.findViewById(R.id.camera_name_land);
            titleTv.setText(titleStr);
            LogTools.print("titleTv 2:" + titleStr);
            titleTv.setVisibility(View.VISIBLE);
            speedTv = landView.findViewById(R.id.camera_speed_land);
            speedTv.setText(speedtv);
            power_layout = landView.findViewById(R.id.power_layout_land);
            camera_power = landView.findViewById(R.id.camera_power_land);
            camera_power_in = landView.findViewById(R.id.camera_power_in_land);
            qulityTV = landView.findViewById(R.id.camera_qulity_land);
            takePhotoBtn = landView.findViewById(R.id.take_photo_btn);
            takeVideoBtn = landView.findViewById(R.id.take_video_btn);
            takeListenBtn = landView.findViewById(R.id.take_listen_btn);
            takeSpeakBtn = landView.findViewById(R.id.take_speak_btn);
            takePanBnt = landView.findViewById(R.id.take_pan_btn);
            cruiseBtn = landView.findViewById(R.id.camera_cruise_btn);
            camera_human_btn = landView.findViewById(R.id.camera_human_btn_land);

            // In landscape the cruise and pictures buttons follow the camera type.
            if (isVrCameraView) {
                cruiseBtn.setVisibility(View.VISIBLE);
            } else {
                cruiseBtn.setVisibility(View.GONE);
            }

            picturesBtn = landView.findViewById(R.id.camera_pictures_btn);

            if (isPictureCameraView) {
                picturesBtn.setVisibility(View.VISIBLE);
            } else {
                picturesBtn.setVisibility(View.GONE);
            }
            picturesBtn = landView.findViewById(R.id.camera_pictures_btn);


            takeLightBtn = landView.findViewById(R.id.take_light_btn);
            takeSirenBtn = landView.findViewById(R.id.take_siren_btn);
            takeRedBtn = landView.findViewById(R.id.take_red_btn);
            // Tells circleShow's next push-video layout to reuse the stored circle bounds.
            changeLand = true;


            // Portrait panels and controls hide. fullSetPreset closes the preset strip and clears
            // isOpenPresetView.
            choicePan(false);
            cameraFunctionShow(false);
            if (null != mTakePanView && mTakePanView.isShown()) {
                mTakePanView.setVisibility(View.GONE);
            }
            if (null != mTakeRouteView && mTakeRouteView.isShown()) {
                mTakeRouteView.setVisibility(View.GONE);
            }
            fullSetPreset();
            // The landscape copies take the portrait visibility captured above.
            takeLightBtn.setVisibility(isLightVisi);
            takeSirenBtn.setVisibility(isSirenVisi);
            takeRedBtn.setVisibility(isRedVisi);
            takeListenBtn.setVisibility(isListenVisi);
            takeSpeakBtn.setVisibility(isSpeakVisi);
            takePanBnt.setVisibility(isPanbtnVisi);
            showHuman(true);
            mMulCircle.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
            titleTv = findViewById(R.id.title_tv);
            speedTv = findViewById(R.id.camera_speed);
            power_layout = findViewById(R.id.power_layout);
            camera_power = findViewById(R.id.camera_power);
            camera_power_in = findViewById(R.id.camera_power_in);
            speedTv.setText(speedtv);
            qulityTV = findViewById(R.id.camera_qulity);
            qulityTV.setText(qulityData);
            takePhotoBtn = findViewById(R.id.take_photo_btn);
            takePanBnt = findViewById(R.id.take_pan_btn);
            cruiseBtn = findViewById(R.id.camera_cruise_btn);
            picturesBtn = findViewById(R.id.camera_pictures_btn);
            takeLightBtn = findViewById(R.id.take_light_btn);
            takeSirenBtn = findViewById(R.id.take_siren_btn);
            takeRedBtn = findViewById(R.id.take_red_btn);
            camera_human_btn = findViewById(R.id.camera_human_btn);


            // isDB1View rebinds photo, video, listen and speak, to the door panel for DB1 or to
            // the portrait buttons otherwise, because isFullSecreen is already false at this
            // point.
            if (isDB1vView) {
                isDB1View(true);
            } else {
                isDB1View(false);
            }

            mMulCircle.setVisibility(View.GONE);
            if (choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {
                mMulCircle_p.setVisibility(View.VISIBLE);
                if (null != img_right_icon) {
                    img_right_icon.setVisibility(View.VISIBLE);
                }
            }
        }
        // Selections captured from the old widgets are copied onto the rebound ones.
        takeVideoBtn.setSelected(isVideo);
        takeSpeakBtn.setSelected(isSpeak);
        takeListenBtn.setSelected(isListen);
        picturesBtn.setSelected(isPicture);
        takeLightBtn.setSelected(isLight);
        takeSirenBtn.setSelected(isSiren);
        takeRedBtn.setSelected(isRed);
        cruiseBtn.setSelected(isCruise);
        mHandler.sendEmptyMessage(23);
        mHandler.sendEmptyMessage(5);
    }

    /**
     * Points the four talk and capture fields at the door panel so clicks and state reads use
     * those buttons.
     */
    protected void findDB1ViewId() {
        takePhotoBtn = db1ControlView.findViewById(R.id.take_photo_btn);
        takeVideoBtn = db1ControlView.findViewById(R.id.take_video_btn);
        takeListenBtn = db1ControlView.findViewById(R.id.take_listen_btn);
        takeSpeakBtn = db1ControlView.findViewById(R.id.take_speak_btn);
    }

    /**
     * Shows the human-detection icon only when isHuman and humanOpen are set and mPixelCurrent is
     * not, animated while humanStatus is true. Hiding stops any running animation. Some steps go
     * through runOnUiThread, which runs them immediately when already on the UI thread.
     */
    private void showHuman(boolean visi) {
        LogTools.print("showHuman:" + visi);
        if (visi) {
            if (isHuman && humanOpen && !mPixelCurrent) {
                camera_human_btn.setVisibility(View.VISIBLE);
                try {
                    if (humanStatus) {
                        camera_human_btn.setBackgroundResource(R.drawable.mc_human);
                        animationDrawable = (AnimationDrawable) (camera_human_btn.getBackground());
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != animationDrawable) {
                                    animationDrawable.start();
                                }
                            }
                        });
                    } else {
                        camera_human_btn.setBackgroundResource(R.drawable.device_human_ic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        camera_human_btn.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (humanStatus) {
                try {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != animationDrawable) {
                                animationDrawable.stop();
                                animationDrawable = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    camera_human_btn.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Shows or hides the overlay on the video. In portrait it toggles speed, quality, full-screen,
     * fisheye buttons and shadows. In full screen, showing brings back the landscape bars and
     * hides the zoom strip. Hiding shows the zoom strip with controls for the focus, enlarge and
     * multiple settings, and sets system UI to 4, SYSTEM_UI_FLAG_FULLSCREEN.
     */
    private void showVideoViewTips(boolean isShow) {
        if (!isFullSecreen) {
            if (isShow) {
                speedTv.setVisibility(View.VISIBLE);
                showHuman(true);
                fullscreenBtn.setVisibility(View.VISIBLE);
                // Below 1080 lines the quality label stays invisible; at 1080 or more it is left
                // as it was.
                if (mVideoQulityHeight < 1080) {
                    qulityTV.setVisibility(View.INVISIBLE);
                }
                cruiseBtn.setVisibility(isVrCameraView ? View.VISIBLE : View.GONE);
                picturesBtn.setVisibility(isPictureCameraView ? View.VISIBLE : View.GONE);
                if (null != nameTv) {
                    nameTv.setVisibility(View.VISIBLE);
                }
                shadowTop.setVisibility(View.VISIBLE);
                shadowBottom.setVisibility(View.VISIBLE);

            } else {
                speedTv.setVisibility(View.GONE);
                qulityTV.setVisibility(View.GONE);
                cruiseBtn.setVisibility(View.GONE);
                picturesBtn.setVisibility(View.GONE);
                showHuman(false);
                fullscreenBtn.setVisibility(View.GONE);
                if (null != nameTv) {
                    nameTv.setVisibility(View.GONE);
                }
                shadowTop.setVisibility(View.GONE);
                shadowBottom.setVisibility(View.GONE);

                rl_video_switch_vertical.setVisibility(View.GONE);
            }

        } else {

            if (isShow) {
                landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.VISIBLE);
                if (mVideoQulityHeight < 1080) {
                    qulityTV.setVisibility(View.INVISIBLE);
                }
                landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(View.VISIBLE);
                landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.VISIBLE);
                landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.VISIBLE);
                landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(View.VISIBLE);
                showHuman(true);
                landView.findViewById(R.id.c34_control).setVisibility(View.GONE);

                if (null != multipleContorller2_land_right) {
                    multipleContorller2_land_right.setVisibility(GONE);
                }
                showPositionMulCircle(false, false);
                if (isLaser) {
                    cameraplay_c38s_land_layout.setVisibility(View.VISIBLE);
                }
                setSystemUiVisibility(View.VISIBLE);

            } else {
                landView.findViewById(R.id.c34_control).setVisibility(View.VISIBLE);
                shadowBottom.setVisibility(View.GONE);
                landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.GONE);
                landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(View.GONE);
                landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.GONE);
                landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.GONE);
                landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(View.GONE);
                showHuman(false);
                cameraplay_c38s_land_layout.setVisibility(View.GONE);
                if (isCameraFocusView || isCameraEnlargeView || choiceMultiple != ContentCommon.CHOICE_MULTIPLE.no) {

                    landView.findViewById(R.id.c34_control).setVisibility(View.VISIBLE);
                    if (null != mul_circle_p_shu_ma_land) {
                        mul_circle_p_shu_ma_land.setVisibility(View.VISIBLE);
                    }

                    if (null != img_left_icon_land) {
                        img_left_icon_land.setVisibility(View.VISIBLE);
                    }
                    landView.findViewById(R.id.zoom_icon).setVisibility(View.VISIBLE);
                    landView.findViewById(R.id.no_zoom_icon).setVisibility(View.VISIBLE);
                    // Ten, eighteen and thirty use the dial; other modes restore the landscape
                    // scale to zoomValue and show it.
                    if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul || choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
                        showPositionMulCircle(true, false);
                        if (null != mMulCircle_p_land) {
                            mMulCircle_p_land.setVisibility(View.GONE);
                        }
                        if (null != img_right_icon_land) {
                            img_right_icon_land.setVisibility(View.GONE);
                        }
                    } else {
                        if (null != mMulCircle_p_land) {
                            mMulCircle_p_land.setProgress(zoomValue);
                            mMulCircle_p_land.setVisibility(View.VISIBLE);
                        }
                        if (null != img_right_icon_land) {
                            img_right_icon_land.setVisibility(View.VISIBLE);
                        }
                    }
                } else {

                    // Without focus, zoom or a multiple, only the right digital-zoom scale and its
                    // icon show.
                    if (null != multipleContorller2_land_right) {
                        multipleContorller2_land_right.setVisibility(View.VISIBLE);
                    }
                    if (null != img_right_icon_land) {
                        img_right_icon_land.setVisibility(View.VISIBLE);
                    }

                }

                setSystemUiVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Ends speaking. In portrait, listening goes on if its button is selected; otherwise it stops
     * and the animation rewinds. In full screen listening always stops. mViewCallBack must be set.
     */
    @Override
    public void speakDialogcancel() {
        takeSpeakBtn.setSelected(false);
        if (isFullSecreen == false) {
            if (takeListenBtn.isSelected()) {
                mViewCallBack.takeListen(true);
                listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
            } else {
                mViewCallBack.takeListen(false);
                listenIcon.setVisibility(View.GONE);
                try {
                    AnimationDrawable anim = ((AnimationDrawable) listenIcon.getBackground());
                    if (anim.isRunning()) {
                        anim.stop();
                        anim.selectDrawable(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mViewCallBack.takeListen(false);
            listenIcon.setVisibility(View.GONE);
            try {
                AnimationDrawable anim = ((AnimationDrawable) listenIcon.getBackground());
                if (anim.isRunning()) {
                    anim.stop();
                    anim.selectDrawable(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the icon to the speak animation, then stops listening before starting to speak, so
     * the two never run together.
     */
    @Override
    public void startSpeakTouch() {
        listenIcon.setVisibility(View.VISIBLE);
        listenIcon.setBackgroundResource(R.drawable.cameraplay_speak_bg);
        try {
            AnimationDrawable anim = ((AnimationDrawable) listenIcon.getBackground());
            anim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mViewCallBack != null) {
            mViewCallBack.takeListen(false);
            mViewCallBack.takeSpeak(true, 0);
        }
    }

    /**
     * Restores the listen animation and stops speaking; in portrait, listening also resumes.
     * Failures, such as a background that is not an AnimationDrawable, are only logged.
     */
    @Override
    public void stopSpeakTouch() {
        try {
            AnimationDrawable anim = ((AnimationDrawable) listenIcon.getBackground());
            if (anim.isRunning()) {
                anim.stop();
            }
            listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
            anim = ((AnimationDrawable) listenIcon.getBackground());
            anim.start();
            if (mViewCallBack != null) {
                mViewCallBack.takeSpeak(false, 0);
                if (!isFullSecreen) {
                    mViewCallBack.takeListen(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the camera at position. It refuses while push-to-talk is held, for the camera
     * already playing, and while recording. Listening, or two-way speak in cancelEcho mode, is
     * stopped before the recording check, so a refused switch still ends it. On success it records
     * the time for dispatchTouchEvent, shows loading, clears the device list and calls
     * changeToOther.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isSpeaking) {
            return;
        }
        if (this.selectIndex == position) {
            String id_2 = getResources().getString(com.common.R.string.camera_playing);
            Toast.makeText(getContext(), id_2, Toast.LENGTH_SHORT).show();
            return;
        }
        if (takeListenBtn.isSelected()) {
            if (!cancelEcho) {
                onClick(takeListenBtn);
            } else {
                onClick(takeSpeakBtn);
            }
        }
        if (takeVideoBtn.isSelected()) {
            String string = getResources().getString(com.common.R.string.smartlife_isrunning) + getResources().getString(com.common.R.string.cameraplay_team_operate_video);
            Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
            return;
        }
        clickChnageTime = System.currentTimeMillis();
        String deviceName = mOtherCameraAdapter.getItem(position);
        String title = getResources().getString(com.common.R.string.opening_camera) + deviceName;
        Toast toast = Toast.makeText(getContext(), title, Toast.LENGTH_SHORT);
        // The toast sits a fifth of the view height below the top: 384 px for a 1920 px view.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, getHeight() / 5);
        toast.show();
        this.selectIndex = position;

        //显示加载动画
        loadingAnimation.start();
        isLoaded = false;
        loadingView.setVisibility(VISIBLE);

        //更改窗口的标题
        isLiving = false;
        titleTv.setText(deviceName);
        LogTools.print("titleTv 3:" + deviceName);
        titleTv.setVisibility(VISIBLE);

        this.rziDevLayout.setVisibility(GONE);
        this.haveRziDevList = false;
        // After a switch, cancelling the password dialog returns to oldSelectIndex instead of
        // sending an empty password.
        this.isFristShowPwdDialog = false;
        sharkNextIndex = position;
        if (mViewCallBack != null) {
            mViewCallBack.changeToOther(selectIndex);
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_camera_play_new;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 切换设备后一秒内忽略触摸事件
        if (System.currentTimeMillis() - clickChnageTime < 1000) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the dialog if needed. With show true and the dialog not already open, it shows it
     * with the camera name and an empty field; with show false it dismisses it.
     */
    public void showWrongPwdDialog(boolean show) {
        createPedDialog();
        if (!reInputPwdDialog.isShowing() && show) {
            TextView id_title = (TextView) reInputPwdDialog.findViewById(R.id.dia_title);
            String string = titleTv.getText() + " " + getResources().getString(com.common.R.string.pppp_status_wrongpwd);
            id_title.setText(string);
            EditText mEditText = (EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd);
            mEditText.setText("");
            reInputPwdDialog.show();
        }
        if (!show) {
            if (reInputPwdDialog != null) reInputPwdDialog.dismiss();
        }
    }

    private void createPedDialog() {
        if (reInputPwdDialog == null) {
            // 创建自定义样式dialog
            reInputPwdDialog = new Dialog(getContext(), R.style.WrongPwdDialog);
            WindowManager wm = ((Activity) getContext()).getWindowManager();
            Display d = wm.getDefaultDisplay();
            reInputPwdDialog.setContentView(R.layout.custom_wrong_pwd);
            Window dialogWindow = reInputPwdDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 88% of the display width, truncated: a 1080 px display gives 950.
            lp.width = (int) (d.getWidth() * 0.88); // 宽度
            dialogWindow.setAttributes(lp);
            reInputPwdDialog.setCancelable(false);

            LinearLayout l1 = (LinearLayout) reInputPwdDialog.findViewById(R.id.l1);
            LinearLayout l2 = (LinearLayout) reInputPwdDialog.findViewById(R.id.l2);
            //按钮区  
            l1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty password shows a toast and keeps the dialog open. Otherwise the
                    // dialog closes and the password goes to updatePwd, but only if the callback
                    // is set.
                    String pwd = ((EditText) (reInputPwdDialog.findViewById(R.id.et_edit_pwd))).getText().toString();
                    if (pwd.equals("")) {
                        ToastUtils.showToast(getContext(), getResources().getString(com.common.R.string.pwdempty));
                        return;
                    }
                    if (mViewCallBack != null) {
                        reInputPwdDialog.dismiss();
                        mViewCallBack.updatePwd(pwd);
                    }
                }
            });
            l2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reInputPwdDialog == null) return;
                    if (reInputPwdDialog.isShowing()) {
                        reInputPwdDialog.dismiss();
                        // On the first prompt an empty password is sent; after a switch the screen
                        // goes back to the previous camera.
                        if (isFristShowPwdDialog) {
                            mViewCallBack.updatePwd("");
                        } else {
                            onItemClick(null, null, oldSelectIndex, 0);
                        }
                    }
                }
            });
            // Set only when the dialog is created.
            isFristShowPwdDialog = true;
        }
    }

    /**
     * Once attached, it queues building the password dialog, hides the tips after 4 s, enters full
     * screen when isBackOrent is set, and applies the DB1 layout again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mHandler.sendEmptyMessage(14);
        mHandler.sendEmptyMessageDelayed(18, 4000L);

        if (isBackOrent) {
            onClick(fullscreenBtn);
        }
        isDB1View(isDB1vView);
    }

    /**
     * Picks a battery icon from the level and the charging flag, with bands up to 10, 11-25,
     * 26-50, 51-75 and 76-100, and flags 0 and 1 each using their own set. Level 30 with flag 1
     * uses the two-bar charging icon. Any other input, such as a level above 100 or another flag,
     * uses the lowest non-charging icon.
     */
    private void setBabyIcon(int status, int bettryStatus) {
        Drawable drawableIcon;
        // 根据电量和充电状态选择电池图标
        if (bettryStatus == 0 && status <= 10) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_few_f);
        } else if (bettryStatus == 0 && status > 10 && status <= 25) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_one_f);
        } else if (bettryStatus == 0 && status > 25 && status <= 50) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_two_f);
        } else if (bettryStatus == 0 && status > 50 && status <= 75) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_three_f);
        } else if (bettryStatus == 0 && status > 75 && status <= 100) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_four_f);
        } else if (bettryStatus == 1 && status <= 10) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_few_c);
        } else if (bettryStatus == 1 && status > 10 && status <= 25) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_one_c);
        } else if (bettryStatus == 1 && status > 25 && status <= 50) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_two_c);
        } else if (bettryStatus == 1 && status > 50 && status <= 75) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_three_c);
        } else if (bettryStatus == 1 && status > 75 && status <= 100) {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_four_c);
        } else {
            drawableIcon = getResources().getDrawable(R.drawable.electric_quantity_few_f);
        }
        drawableIcon.setBounds(0, 0, drawableIcon.getMinimumWidth(), drawableIcon.getMinimumHeight());
        electriTv.setCompoundDrawables(drawableIcon, null, null, null);
    }

    /**
     * 刻度显示控制方法
     *
     * @param isShow    是否显示刻度
     * @param isPostion 箭头在固定的位置
     */
    private void showPositionMulCircle(boolean isShow, boolean isPostion) {
        // Does nothing until onInitializeView has looked up mul_circle_layout.
        if (mul_circle_layout == null) return;
        if (isPostion) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mul_circle_layout.getLayoutParams();
            // The margins come from CircleTickView, given the screen height first and then the
            // width.
            int[] offsets = CircleTickView.getPositionForAngle(screenHeight, screenWidth);
            LogTools.debug("play", "multiple：" + "showPositionMulCircle screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ", left=" + offsets[0] + ", top=" + offsets[1]);
            layoutParams.setMargins(offsets[0], offsets[1], 0, 0);
            mul_circle_layout.setLayoutParams(layoutParams);
        }
        if (isShow) {
            mul_circle_layout.setVisibility(View.VISIBLE);
        } else {
            mul_circle_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the dial range and moves both scales to the top of the range for the current multiple.
     * Four-multiple and no multiple change neither.
     */
    private void setMulCircleParam() {
        if (mMulCircle != null) {
            if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                mMulCircle.updateParamForDebug(5);
            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul) {
                mMulCircle.updateParamForDebug(10);
            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul) {
                mMulCircle.updateParamForDebug(18);
            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
                mMulCircle.updateParamForDebug(30);
            }
        }
        if (mMulCircle_p != null) {
            if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
                mMulCircle_p.setProgress(5);
                if (mMulCircle_p_land != null) mMulCircle_p_land.setProgress(5);
            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul) {
                mMulCircle_p.setProgress(10);
                if (mMulCircle_p_land != null) mMulCircle_p_land.setProgress(10);
            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul) {
                mMulCircle_p.setProgress(18);
                if (mMulCircle_p_land != null) mMulCircle_p_land.setProgress(18);
            } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul) {
                mMulCircle_p.setProgress(30);
                if (mMulCircle_p_land != null) mMulCircle_p_land.setProgress(30);
            }
        }
    }

    /**
     * Moves the dial and both scales to value and records it in zoomValue.
     */
    private void setMulCircleValue(int value) {
        if (mMulCircle != null) {
            mMulCircle.updateValue(value);
        }
        if (mMulCircle_p != null) {
            mMulCircle_p.setProgress(value);
        }
        if (mMulCircle_p_land != null) {
            mMulCircle_p_land.setProgress(value);
        }
        zoomValue = value;
    }

    /**
     * 更新变焦倍数显示
     *
     * @param oshow 倍数
     */
    @Override
    public void otherFunction(String oshow) {
        LogTools.debug("刻度测试  otherFunction", " multiple=" + oshow);
        // Empty text and "-1" are ignored; any other text must be a decimal integer, or
        // Integer.valueOf throws.
        if (oshow != null && !oshow.trim().isEmpty() && !"-1".equals(oshow)) {
            int multiple = Integer.valueOf(oshow);
            if (mMulCircle != null) {
                mMulCircle.updateValue(multiple);
            }
            if (mMulCircle_p != null) {
                mMulCircle_p.setProgress(multiple);
            }
            if (mMulCircle_p_land != null) {
                mMulCircle_p_land.setProgress(multiple);
            }
            zoomValue = multiple;
        }
    }
}
