/*
 * Drives a video screen for a push message, layered on the inherited live camera view. It adds
 * tabs for live, TF-card and yun video, the message name, time and text, a seek bar, download
 * progress bars, a delete action and an emergency-phone dialog. Most setters of the view interface
 * post a Message to this class's own Handler, and handleMessage makes the widget changes. Clicks
 * first reach the parent's onClick, then update mVIDEO_PLAY_TYPE and call out through
 * mViewCallBakck. setSelectVideoBtn re-lays out the screen for the chosen source, and isDB1View
 * rebinds the take buttons between two layouts.
 */
package vstc.BDRD.mk.dvdoor.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.R;
import com.common.util.AppUtils;

import java.util.HashMap;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.mk.cameraplay.view.IPushPlayView;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.widgts.UrgentPhoneDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.widgets.DownProgressBar;
import vstc.BDRD.widgets.ResultDialog;
import vstc.BDRD.widgets.common.ExitLoginDialog;

/**
 * Reuses the parent's live-view state: isLiving, loadingView, topView, mViewCallBack, the take
 * buttons and a handler reached as super.mHandler. Every constructor sets pushVideoType to true
 * after the parent is built.
 */
public class DvPushPlayView extends DvCameraPlayView implements IPushPlayView {

    private UrgentPhoneDialog mUrgentPhoneDialog;
    private ImageView delete_icon;
    private Button openYunTipbtn;
    private TextView openYunTipTV;
    private ImageView iv_phone;
    private RelativeLayout openYunTipView;
    private View pushContentView;
    private TextView cName, cTime, cContent;
    private ImageView pauseIcon;
    private TextView titleTv, refrenTipTv;
    private SeekBar progressBar;
    /**
     * Source currently shown, starting as live VIDEO. Full-screen handling, isDB1View,
     * setVideoData and backIsFullSecreen branch on it. Tab clicks and setVideoType codes 4, 1 and
     * 2 change it.
     */
    private ConstantString.VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
    private View yunLoadingView;
    /**
     * Scale of the seek bar. Fractions from setVideoProgress are multiplied by it, so 0.25 becomes
     * 2500 and 1.0 becomes 10000.
     */
    private final int progressMax = 10000;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is true,
     * setVideoProgress drops player updates so they don't fight the user's drag.
     */
    private boolean isTouchProgressBar = false;
    /**
     * Paused state that the pause button sends through mViewCallBakck.pause. Every source-tab
     * click resets it to false.
     */
    private boolean pauseFlag = false;
    private boolean isListenState = false;
    private boolean isShowUrgentBtn = false;
    private IPushViewCallBakck mViewCallBakck;
    /**
     * Set by showTitleSub. isDB1View reads it to choose between the sub_btn/close_icon bar and the
     * tv_back bar, and to decide whether DB1 buttons are bound.
     */
    private boolean isShowSubIcon = false;
    private boolean isSupportYun = true;
    /**
     * Set by isFromMsgCenter. It gates the delete icon and whether setSelectVideoBtn shows the
     * download panel for the TF and yun tabs.
     */
    private boolean isFromMsgCenter = false;

    /**
     * Download bars for the TF and yun tabs. Tapping either calls the matching download method on
     * mViewCallBakck, and the record callbacks further down move their progress.
     */
    private DownProgressBar dpb_progress_tf, dpb_progress_video;

    /**
     * Message codes for mHandler. Each code has its own case in handleMessage, where one exists.
     */
    private final int MHANDLER_SHOW_PUSH_CONTENT = 1;
    private final int MHANDLER_UPDATE_SELECT_VIDEO = 2;
    private final int MHANDLER_UPDATE_PROGRESS_BAR = 3;
    private final int MHANDLER_UPDATE_PROGRESS_BAR_MAX = 4;
    private final int MHANDLER_UPDATE_URGENT_PHONE = 5;
    private final int MHANDLER_UPDATE_YUN_LOADING_VIEW = 6;
    private final int MHANDLER_UPDATE_NOSURPPORT_VIEW = 7;
    private final int MHANDLER_RESET_YUN_LOADING_VIE = 8;
    private final int NO_CLOUD_VIDEO_550 = 9;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the view. Setters that post here have their widget changes run on that thread,
     * whatever thread they were called from.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MHANDLER_SHOW_PUSH_CONTENT: {
                    // The map is built by setContent with the keys name, date and content. A
                    // missing key yields null, and setText then shows empty text.
                    HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                    nameTv.setText(map.get("name"));
                    cName.setText(map.get("name"));
                    cTime.setText(map.get("date"));
                    cContent.setText(map.get("content"));
                    // The title is the camera name followed by the push-details string.
                    // MHANDLER_UPDATE_URGENT_PHONE rebuilds the same title from nameTv.
                    titleTv.setText(map.get("name") + getResources().getString(R.string.alarm_push_details));
                    ((TextView) findViewById(vstc.BDRD.client.R.id.camera_name_land)).setText(map.get("name"));
                    break;
                }
                case MHANDLER_UPDATE_SELECT_VIDEO:
                    LogTools.debug("play", "mHandler MHANDLER_UPDATE_SELECT_VIDEO msg.arg1=" + msg.arg1);
                    // Codes 4, 1 and 2 come from setVideoType. Each one reveals a tab, selects it
                    // through setSelectVideoBtn and records the source. Codes 5 to 8 come from
                    // showCanSelectView and only show or hide tabs, without changing the
                    // selection.
                    if (msg.arg1 == 4) {
                        findViewById(vstc.BDRD.client.R.id.video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(vstc.BDRD.client.R.id.video_btn);
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                    } else if (msg.arg1 == 1) {
                        findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(vstc.BDRD.client.R.id.tf_video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(vstc.BDRD.client.R.id.tf_video_btn);
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                    } else if (msg.arg1 == 2) {
                        findViewById(vstc.BDRD.client.R.id.yun_video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(vstc.BDRD.client.R.id.yun_video_btn);
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.YUN;
                    } else if (msg.arg1 == 5) {
                        findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(vstc.BDRD.client.R.id.tf_video_btn).setVisibility(View.VISIBLE);
                    } else if (msg.arg1 == 7) {
                        findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(vstc.BDRD.client.R.id.yun_video_btn).setVisibility(View.VISIBLE);
                        findViewById(vstc.BDRD.client.R.id.video_btn).setVisibility(View.VISIBLE);
                    } else if (msg.arg1 == 6) {
                        if (findViewById(vstc.BDRD.client.R.id.tf_video_btn).getVisibility() == View.GONE) {
                            findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.GONE);
                        }
                        findViewById(vstc.BDRD.client.R.id.video_btn).setVisibility(View.GONE);
                    } else if (msg.arg1 == 8) {
                        if (findViewById(vstc.BDRD.client.R.id.tf_video_btn).getVisibility() == View.GONE) {
                            findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.GONE);
                        }
                        findViewById(vstc.BDRD.client.R.id.yun_video_btn).setVisibility(View.GONE);
                    }
                    break;
                case MHANDLER_UPDATE_PROGRESS_BAR:
                    // arg1 is the play position and arg2 the total, both already scaled to
                    // 0..10000. The total is drawn as secondary progress, and onStopTrackingTouch
                    // later uses it as the seek limit.
                    progressBar.setProgress(msg.arg1);
                    progressBar.setSecondaryProgress(msg.arg2);
                    // Within 1% of the end (9900 of 10000), the icon switches to the image also
                    // used for the paused state.
                    if (progressBar.getProgress() >= 9900.0) {
                        pauseIcon.setImageResource(vstc.BDRD.client.R.drawable.ic_small_pause);
                    }
                    break;
                case MHANDLER_UPDATE_URGENT_PHONE: {
                    // obj is the boxed Boolean posted by showUrgentPhone. The separate urgent_btn
                    // is always hidden, and only the phone icon inside the pan circle follows the
                    // flag.
                    boolean isShow = (Boolean) msg.obj;
                    findViewById(vstc.BDRD.client.R.id.urgent_btn).setVisibility(View.GONE);
                    findViewById(vstc.BDRD.client.R.id.pan_circle_layout).findViewById(vstc.BDRD.client.R.id.iv_phone)
                            .setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                    titleTv.setText(nameTv.getText().toString() + getResources().getString(R.string.alarm_push_details));
                    break;
                }
                case MHANDLER_UPDATE_YUN_LOADING_VIEW:
                    // obj is the Boolean from showYunLoadingView: true shows the panel, false
                    // removes it from layout.
                    yunLoadingView.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
                    break;
                case MHANDLER_UPDATE_NOSURPPORT_VIEW:
                    // The not-supported state keeps the loading panel visible but hides its
                    // refresh button and swaps the tip text. MHANDLER_RESET_YUN_LOADING_VIE below
                    // restores both.
                    yunLoadingView.setVisibility(View.VISIBLE);
                    findViewById(vstc.BDRD.client.R.id.yun_loading_refresh).setVisibility(View.INVISIBLE);
                    refrenTipTv.setText(getResources().getString(R.string.DVlowConfigureRemind));
                    break;
                case MHANDLER_RESET_YUN_LOADING_VIE:
                    yunLoadingView.setVisibility(View.VISIBLE);
                    findViewById(vstc.BDRD.client.R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                    refrenTipTv.setText(getResources().getString(R.string.push_yun_loading_tip));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Held for AppUtils.getWidth and the ResultDialog instances created in the download callbacks.
     */
    private Context mContext;

    /**
     * Device id. isFromMsgCenter uses it for the permission lookup and only acts when it is
     * non-null, so setUid must come first.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * All three constructors defer to the parent and then mark the view as a push view. Layout
     * inflation and widget lookup happen later, in onInitializeView.
     */
    public DvPushPlayView(Context context) {
        super(context);
        mContext = context;
        pushVideoType = true;
    }

    public DvPushPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        pushVideoType = true;
    }

    public DvPushPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        pushVideoType = true;
    }

    @Override
    public void onInitializeView() {
        // Must run first so that the parent's fields (topView, db1ControlView, guideView and the
        // others) exist before they are used below.
        super.onInitializeView();
        pushContentView = this.findViewById(vstc.BDRD.client.R.id.push_content_View);
        openYunTipView = (RelativeLayout) this.findViewById(vstc.BDRD.client.R.id.rl_no_content);
        topView = this.findViewById(vstc.BDRD.client.R.id.top_view);
        topView.findViewById(vstc.BDRD.client.R.id.back_btn).setOnClickListener(this);
        topView.findViewById(vstc.BDRD.client.R.id.sub_icon).setVisibility(View.GONE);
        topView.findViewById(vstc.BDRD.client.R.id.sub_btn).setVisibility(View.VISIBLE);
        topView.findViewById(vstc.BDRD.client.R.id.sub_btn).setOnClickListener(this);
        if ("BDRD".equals("BDRD")) {
            ((ImageView) topView.findViewById(vstc.BDRD.client.R.id.sub_btn)).setImageResource(vstc.BDRD.client.R.drawable.eye4_icon_01);
        } else {
            ((ImageView) topView.findViewById(vstc.BDRD.client.R.id.sub_btn)).setImageResource(vstc.BDRD.client.R.drawable.eye4);
        }
        topView.findViewById(vstc.BDRD.client.R.id.tv_back).setVisibility(View.GONE);
        topView.findViewById(vstc.BDRD.client.R.id.close_icon).setVisibility(View.VISIBLE);
        titleTv = (TextView) topView.findViewById(vstc.BDRD.client.R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.push_video_camera_title));
        delete_icon = (ImageView) topView.findViewById(vstc.BDRD.client.R.id.delete_icon);
        delete_icon.setOnClickListener(this);
        findViewById(vstc.BDRD.client.R.id.tf_video_btn).setOnClickListener(this);
        findViewById(vstc.BDRD.client.R.id.yun_video_btn).setOnClickListener(this);
        findViewById(vstc.BDRD.client.R.id.video_btn).setOnClickListener(this);
        nameTv = (TextView) this.findViewById(vstc.BDRD.client.R.id.camera_name);
        findViewById(vstc.BDRD.client.R.id.imageFullScreen).setOnClickListener(this);
        pauseIcon = (ImageView) this.findViewById(vstc.BDRD.client.R.id.fpv_pause_iv);
        pauseIcon.setOnClickListener(this);
        progressBar = (SeekBar) this.findViewById(vstc.BDRD.client.R.id.atp_seekbar);
        // The bar's range matches the 10000 scale that setVideoProgress uses.
        progressBar.setMax(progressMax);
        progressBar.setOnSeekBarChangeListener(new ProgressLisenter());
        findViewById(vstc.BDRD.client.R.id.tf_back_btn_land).setOnClickListener(this);

        yunLoadingView = this.findViewById(vstc.BDRD.client.R.id.yun_loading);
        findViewById(vstc.BDRD.client.R.id.yun_loading_refresh).setOnClickListener(this);
        refrenTipTv = (TextView) this.findViewById(vstc.BDRD.client.R.id.yun_loading_tip_tv);
        // The urgent button inside db1ControlView and the one found by id below both lead to the
        // same onClick case.
        db1ControlView.findViewById(vstc.BDRD.client.R.id.urgent_btn).setOnClickListener(this);

        cName = (TextView) pushContentView.findViewById(vstc.BDRD.client.R.id.content_name);
        cTime = (TextView) pushContentView.findViewById(vstc.BDRD.client.R.id.content_time);
        cContent = (TextView) pushContentView.findViewById(vstc.BDRD.client.R.id.content_content);

        findViewById(vstc.BDRD.client.R.id.other_camera_layout).setVisibility(View.GONE);
        findViewById(vstc.BDRD.client.R.id.urgent_btn).setOnClickListener(this);
        findViewById(vstc.BDRD.client.R.id.go_open_yun).setOnClickListener(this);
        // The urgent button starts hidden, and MHANDLER_UPDATE_URGENT_PHONE keeps it hidden. The
        // phone is reached through iv_phone instead.
        findViewById(vstc.BDRD.client.R.id.urgent_btn).setVisibility(View.GONE);

        guideView.setVisibility(View.GONE);
        openYunTipTV = (TextView) openYunTipView.findViewById(vstc.BDRD.client.R.id.open_yun_tip_tv);
        openYunTipbtn = (Button) openYunTipView.findViewById(vstc.BDRD.client.R.id.go_open_yun);
        findViewById(vstc.BDRD.client.R.id.yun_and_sdk_lt).setVisibility(View.GONE);
        findViewById(vstc.BDRD.client.R.id.funcation_sp_line).setVisibility(View.GONE);

		findViewById(vstc.BDRD.client.R.id.pan_circle_layout).findViewById(vstc.BDRD.client.R.id.iv_phone).setOnClickListener(this);

        dpb_progress_tf = (DownProgressBar) findViewById(vstc.BDRD.client.R.id.dpb_progress_tf);
        // The download listeners call mViewCallBakck without a null check, so IPushViewCallBakck
        // must be called before the user can tap a download bar.
        dpb_progress_tf.setCallBack(new DownProgressBar.onClickListennner() {
            @Override
            public void onDownload() {
                mViewCallBakck.tfVideoDownload();
            }
        });

        dpb_progress_video = (DownProgressBar) findViewById(vstc.BDRD.client.R.id.dpb_progress_video);
        dpb_progress_video.setCallBack(new DownProgressBar.onClickListennner() {
            @Override
            public void onDownload() {
                mViewCallBakck.yunVideoDownload();
            }
        });
    }

    @Override
    public void onClick(View v) {
    	// When the pan button is clicked during live play, the push text is hidden before the
    	// parent handles the click. cancelPanView shows it again.
    	if (v.getId() == vstc.BDRD.client.R.id.take_pan_btn && isLiving) {
    		pushContentView.setVisibility(View.GONE);
    	}
        // The parent handles every click first. The push-specific cases below run only once a push
        // callback is registered, so without one, clicks get parent behaviour only.
        super.onClick(v);
        if (mViewCallBakck == null) {
            return;
        }
        switch (v.getId()) {
            case vstc.BDRD.client.R.id.video_btn:
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.VIDEO);
                setSelectVideoBtn(v.getId());
                pauseFlag = false;
                // Live audio is turned back on when the listen button was left selected. Switching
                // to TF or yun below sends false instead, to stop it.
                if (takeListenBtn.isSelected()) {
                    mViewCallBack.takeListen(true);
                }
                loadingView.setVisibility(View.VISIBLE);
                break;
            case vstc.BDRD.client.R.id.yun_video_btn:
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.YUN;
                mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
                setSelectVideoBtn(v.getId());
                // Recorded sources restart from a zero bar with the play icon. The yun case hides
                // the spinner because the yun loading panel shown by setSelectVideoBtn takes its
                // place. The TF case keeps the spinner.
                pauseIcon.setImageResource(vstc.BDRD.client.R.drawable.ic_small_play);
                progressBar.setProgress(0);
                pauseFlag = false;
                if (takeListenBtn.isSelected()) {
                    mViewCallBack.takeListen(false);
                }
                loadingView.setVisibility(View.GONE);
                break;
            case vstc.BDRD.client.R.id.tf_video_btn:
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.TF);
                setSelectVideoBtn(v.getId());
                pauseIcon.setImageResource(vstc.BDRD.client.R.drawable.ic_small_play);
                progressBar.setProgress(0);
                pauseFlag = false;
                if (takeListenBtn.isSelected()) {
                    mViewCallBack.takeListen(false);
                }
                loadingView.setVisibility(View.VISIBLE);
                break;
            case vstc.BDRD.client.R.id.fpv_pause_iv:
                // Only an exact 10000 counts as finished and asks for a replay. setVideoProgress
                // reaches that only when progress is 1.0, so 9950, for example, toggles pause
                // instead.
                if (progressBar.getProgress() == progressMax) {
                    pauseIcon.setImageResource(vstc.BDRD.client.R.drawable.ic_small_play);
                    mViewCallBakck.rePlayVideo();
                } else {
                    pauseFlag = !pauseFlag;
                    if (pauseFlag) {
                        pauseIcon.setImageResource(vstc.BDRD.client.R.drawable.ic_small_pause);
                    } else {
                        pauseIcon.setImageResource(vstc.BDRD.client.R.drawable.ic_small_play);
                    }
                    mViewCallBakck.pause(pauseFlag);
                }
                break;
            case vstc.BDRD.client.R.id.yun_loading_refresh:
                // The refresh button hides itself and shows a wait tip until a reset or
                // not-supported message brings it back.
                mViewCallBakck.getYunFile();
                findViewById(vstc.BDRD.client.R.id.yun_loading_refresh).setVisibility(View.INVISIBLE);
                refrenTipTv.setText(getResources().getString(R.string.push_yun_loading_tip_wait));
                break;
            case vstc.BDRD.client.R.id.urgent_btn:
            case vstc.BDRD.client.R.id.iv_phone:
                mUrgentPhoneDialog = new UrgentPhoneDialog(getContext());
                mUrgentPhoneDialog.showAtLocation(this, Gravity.BOTTOM, 0, 0, mViewCallBakck.getUrgentPhone());
                // mViewCallBakck is cast to the dialog's callback type, so the object registered
                // through IPushViewCallBakck must also implement
                // UrgentPhoneDialog.UrgentPhoneDialogCallBack, or this cast throws.
                mUrgentPhoneDialog.setUrgentPhoneDialogCallBack((UrgentPhoneDialog.UrgentPhoneDialogCallBack) mViewCallBakck);
                break;
            case vstc.BDRD.client.R.id.go_open_yun:
                mViewCallBakck.goOpenYun();
                break;
            case vstc.BDRD.client.R.id.delete_icon:
                //提示窗
                ExitLoginDialog dialog = new ExitLoginDialog(getContext());
                // Only a result of type 2 from the confirmation dialog deletes the message. The
                // callback is checked again because it may have been cleared while the dialog was
                // open.
                dialog.setExitLoginCallback(new ExitLoginCallBack() {

                    @Override
                    public void exitLogin(int type, int position) {
                        if (type == 2) {
                            if (mViewCallBakck != null) {
                                mViewCallBakck.msgDelete();
                            }
                        }
                    }
                });
                dialog.showDialog(13);
                break;
            case vstc.BDRD.client.R.id.back_btn_land:
                // When leaving landscape, the tab strip is shown if the TF tab is visible, or if
                // both the live and yun tabs are. With only one of those two tabs visible, it
                // stays hidden. The exit branch of the full-screen toggle repeats the same rule.
                if (!isFullSecreen) {
                    if (mVIDEO_PLAY_TYPE == null) return;
                    if (this.findViewById(vstc.BDRD.client.R.id.tf_video_btn).getVisibility() == View.GONE) {
                        if (this.findViewById(vstc.BDRD.client.R.id.video_btn).getVisibility() == View.VISIBLE && this.findViewById(vstc.BDRD.client.R.id.yun_video_btn).getVisibility() == View.VISIBLE) {
                            this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.VISIBLE);
                        } else {
                            this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.GONE);
                        }
                    } else {
                        this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.VISIBLE);
                    }
                }
                break;
            case vstc.BDRD.client.R.id.camera_full_screen_btn:
                if (isFullSecreen) {
                    this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.GONE);
                }
                break;
            case vstc.BDRD.client.R.id.tf_back_btn_land:
            case vstc.BDRD.client.R.id.imageFullScreen:
                // The landscape back button and the full-screen image share one toggle, and the
                // new state is reported to the parent callback before the layout changes.
                isFullSecreen = !isFullSecreen;
                mViewCallBack.changeFullSecreen(isFullSecreen);
                if (isFullSecreen) {
                    topView.setVisibility(View.GONE);
                    this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.GONE);
                    this.findViewById(vstc.BDRD.client.R.id.tf_back_btn_land).setVisibility(View.VISIBLE);
                    // Entering full screen posts message 11 to the parent's handler with arg2 set
                    // to -1. The exit path below posts the same code with computed sizes.
                    Message msg = super.mHandler.obtainMessage();
                    msg.what = 11;
                    msg.arg2 = -1;
                    msg.sendToTarget();

                    // Only live VIDEO swaps the tip view for the landscape layout. TF and yun need
                    // no change here.
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        findViewById(vstc.BDRD.client.R.id.video_tip_view).setVisibility(View.GONE);
                        findViewById(vstc.BDRD.client.R.id.land_layout).setVisibility(View.VISIBLE);
                    } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {

                    } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {

                    }

                } else {
                    topView.setVisibility(View.VISIBLE);
                    if (this.findViewById(vstc.BDRD.client.R.id.tf_video_btn).getVisibility() == View.GONE) {
                        if (this.findViewById(vstc.BDRD.client.R.id.video_btn).getVisibility() == View.VISIBLE && this.findViewById(vstc.BDRD.client.R.id.yun_video_btn).getVisibility() == View.VISIBLE) {
                            this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.VISIBLE);
                        } else {
                            this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.GONE);
                        }
                    } else {
                        this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.VISIBLE);
                    }
                    this.findViewById(vstc.BDRD.client.R.id.tf_back_btn_land).setVisibility(View.GONE);
                    Message msg = super.mHandler.obtainMessage();
                    msg.what = 11;
                    // arg1 is three fifths of the screen width and arg2 is that times 16/9. For a
                    // width of 1080, arg1 is 648 and arg2 is 1152.
                    msg.arg1 = AppUtils.getWidth(mContext) * 3 / 5;//16 : 9
                    msg.arg2 = msg.arg1 * 16 / 9;
                    msg.sendToTarget();
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        findViewById(vstc.BDRD.client.R.id.video_tip_view).setVisibility(View.VISIBLE);
                        findViewById(vstc.BDRD.client.R.id.land_layout).setVisibility(View.GONE);
                    } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {

                    } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {

                    }
                }
                break;

            case vstc.BDRD.client.R.id.tv_back:
                LogTools.debug("play", "onclick tv_back");
                if (mViewCallBack != null) {
                    mViewCallBack.backFinish();
                }
                break;
            case vstc.BDRD.client.R.id.sub_btn:
                if (mViewCallBack != null) {
                    mViewCallBack.clickSubBtn(false);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void IPushViewCallBakck(IPushViewCallBakck callBakck) {
        // Registers the push-side callback that onClick, the seek listener and the download bars
        // use. It is separate from the parent's mViewCallBack.
        mViewCallBakck = callBakck;
    }

    @Override
    public void setContent(String name, String content, String time) {
        // The three strings travel to the handler in a map, since a Message has only one object
        // slot. Keys must match the ones read in handleMessage.
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_SHOW_PUSH_CONTENT;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("content", content);
        map.put("date", time);
        msg.obj = map;
        msg.sendToTarget();
    }

    @Override
    public void setVideoData(byte[] data, int type, int length, int width, int height) {
        // Frame type 1000 carries no picture. It switches the yun panel to the not-supported tip
        // and is never passed to the parent.
        if (type == 1000) {
            showTFSupportLoadingView(false);
            return;
        }
        // The first real frame while the yun tab is active removes the yun loading panel. This
        // touches the view directly on the calling thread.
        if (yunLoadingView.isShown() && mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            yunLoadingView.setVisibility(View.GONE);
        }
        super.setVideoData(data, type, length, width, height);
    }

    @Override
    public void setVideoType(int type) {
        // Posts the source code as arg1. Codes 4, 1 and 2 select live, TF or yun in handleMessage,
        // and any other value passes through that switch.
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_SELECT_VIDEO;
        msg.arg1 = type;
        msg.sendToTarget();
    }

    @Override
    public void setVideoProgress(float progress, float totalTime) {
        // While the user is dragging, player updates are dropped entirely rather than queued.
        if (isTouchProgressBar) return;
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_PROGRESS_BAR;
        // Both values are fractions scaled by progressMax. For progress 0.25 and totalTime 0.8,
        // arg1 is 2500 and arg2 is 8000.
        msg.arg1 = (int) (progress * progressMax);
        msg.arg2 = (int) (totalTime * progressMax);
        msg.sendToTarget();
    }

    @Override
    public void showCanSelectView(ConstantString.VIDEO_PLAY_TYPE type) {
        // Maps the source type to the show/hide codes 5 to 8 in handleMessage. Any other type
        // keeps -1, which matches no branch there.
        int index = -1;
        if (type == ConstantString.VIDEO_PLAY_TYPE.TF) {
            index = 5;
        } else if (type == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            index = 6;
        } else if (type == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            index = 7;
        } else if (type == ConstantString.VIDEO_PLAY_TYPE.NOYUN) {
            index = 8;
        }

        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_SELECT_VIDEO;
        msg.arg1 = index;
        msg.sendToTarget();
    }

    @Override
    public void showUrgentPhone(boolean isShow) {

		Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_URGENT_PHONE;
        msg.obj = isShow;
        msg.sendToTarget();
        // The phone-icon change is posted, but the layout rerun through isDB1View happens right
        // away on the calling thread, with the current DB1 flag.
        isShowUrgentBtn = isShow;
        isDB1View(isDB1vView);
    }

    @Override
    public void setProgressMax(int max) {
    }

    @Override
    public void showYunLoadingView(boolean isShow) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_YUN_LOADING_VIEW;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showVideoDownloadButton(boolean isShow) {
    }

    @Override
    public void showVideoLoadingView() {
        // Marks live play as not running and starts the spinner, touching the views directly on
        // the calling thread.
        isLiving = false;
        loadingAnimation.start();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTFSupportLoadingView(boolean isSupport) {
        // Posts the not-supported state. setVideoData also reaches this when it receives frame
        // type 1000.
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_NOSURPPORT_VIEW;
        msg.sendToTarget();

    }

    @Override
    public void resetLoadingYunView(int way) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_RESET_YUN_LOADING_VIE;
        msg.sendToTarget();
    }

    @Override
    public void showTitleSub(boolean isShow) {
        // Stored only. It takes effect at the next isDB1View call, which reads it to set up the
        // top bar and the DB1 buttons.
        isShowSubIcon = isShow;

    }

    @Override
    public void isFromMsgCenter(boolean isMsg) {
        isFromMsgCenter = isMsg;
        // The delete icon appears only when a uid is set, the screen came from the message list,
        // and the permission for that uid equals "camera_major". The visibility change is posted
        // to the main thread.
        if (uid != null && isFromMsgCenter && DualauthenticationData.getInstance()
                .getPermission(uid).
                        equals("camera_major")) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    delete_icon.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void isSupportYun(boolean isSupport, boolean isExpire) {
        // isExpire alone decides whether the open-yun tip is shown. This touches the view
        // directly, so the caller must be on the UI thread.
        isSupportYun = isSupport;
        if (isExpire) {
            openYunTipView.setVisibility(View.VISIBLE);
        } else {
            openYunTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void isRenewYun(boolean isRenew) {
        // Only true changes anything, swapping the tip and button texts. False leaves whatever was
        // already shown.
        if (isRenew) {
            openYunTipTV.setText(getResources().getString(R.string.yun_store_function_not_open_tip_));
            openYunTipbtn.setText(getResources().getString(R.string.go_open_yun));
        }
    }

    @Override
    public void tfVideoRecordCallback(float progress, int status) {
        // progress is a fraction. At exactly 1, the finish state and a result dialog are posted to
        // the main thread, and the bar is still set to 100 below on the calling thread.
        if (progress == 1) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dpb_progress_tf.downFinishOrCannotDown();
                    new ResultDialog(mContext).showDialog(2, true);
                }
            });
        }
        // Converts the fraction to percent, truncating, so 0.427 gives 42.
        int progressInt = (int) (progress * 100);
        dpb_progress_tf.setProgress(progressInt);
    }

    @Override
    public void tfVideoUpdateCallback(boolean update) {
        dpb_progress_tf.updateStatus(true);
    }

    @Override
    public void cloudVideoRecordCallback(int progress, int status) {
        // Here progress is already an integer. Status 1 marks the download finished, status -1 is
        // ignored, and any other status passes the value straight to the bar.
        if (status == 1) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dpb_progress_video.downFinishOrCannotDown();
                    LogTools.print("dpb_progress_video downFinishOrCannotDown");
                    new ResultDialog(mContext).showDialog(2, true);
                }
            });
        } else if (status != -1) {
            dpb_progress_video.setProgress(progress);
            LogTools.print("dpb_progress_video setProgress:"+progress);
        }
    }

    @Override
    public void cloudVideoUpdateCallback(boolean update) {
        dpb_progress_video.updateStatus(true);
        LogTools.print("dpb_progress_video setPupdateStatusrogress:true");

    }

    @Override
    public void msgDeleteSuccess(boolean isSuccess) {
        // A delete result closes the screen through the parent callback. isSuccess is not
        // consulted.
        if (mViewCallBack != null) {
            mViewCallBack.backFinish();
        }
    }

    /**
     * Turns the user's drag into a seek request. The thumb position is sent as a fraction of the
     * secondary progress, which holds the total posted by setVideoProgress.
     */
    private class ProgressLisenter implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = false;
            if (mViewCallBakck != null) {
                float progress = seekBar.getProgress();
                float max = seekBar.getSecondaryProgress();
                // A thumb at or past the total is not sent. This also catches a total of 0 before
                // the division.
                if (progress >= max) return;
                // With the thumb at 3000 and a total of 8000, the request is 0.375.
                float percent = progress / max;
                mViewCallBakck.updateProgress(percent);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        }
    }

    @Override
    public void resetPushView() {
        // Returns the screen to its starting live-only state: only the live tab, no strip, spinner
        // running, record and listen buttons cleared.
        isLiving = false;
        this.findViewById(vstc.BDRD.client.R.id.video_btn).setVisibility(View.VISIBLE);
        this.findViewById(vstc.BDRD.client.R.id.top_select_view).setVisibility(View.GONE);
        this.findViewById(vstc.BDRD.client.R.id.tf_video_btn).setVisibility(View.GONE);
        this.findViewById(vstc.BDRD.client.R.id.yun_video_btn).setVisibility(View.GONE);
        loadingAnimation.start();
        loadingView.setVisibility(View.VISIBLE);
        takeVideoBtn.setSelected(false);
        takeListenBtn.setSelected(false);
        // A running record timer is stopped and hidden so it doesn't carry over into the next
        // push.
        if (recordTimer.isShown()) {
            recordTimer.stop();
            recordTimeView.setVisibility(View.GONE);
        }
        if (listenIcon.isShown()) {
            listenIcon.setVisibility(View.GONE);
        }
    }

    private void setSelectVideoBtn(int id) {
        // Drops any pending message with code 7, MHANDLER_UPDATE_NOSURPPORT_VIEW, so a queued
        // not-supported tip can't reappear after the tab changes.
        mHandler.removeMessages(7);
        ((TextView) this.findViewById(vstc.BDRD.client.R.id.top_select_tv1)).setTextColor(getResources().getColor(vstc.BDRD.client.R.color.bg_D8DAD9));
        // All three tabs are first reset to grey text with a transparent underline. The chosen tab
        // then gets white text and a white underline. The current tab is made unclickable so it
        // can't be reselected.
        this.findViewById(vstc.BDRD.client.R.id.top_select_tv1_).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) this.findViewById(vstc.BDRD.client.R.id.top_select_tv2)).setTextColor(getResources().getColor(vstc.BDRD.client.R.color.bg_D8DAD9));
        this.findViewById(vstc.BDRD.client.R.id.top_select_tv2_).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) this.findViewById(vstc.BDRD.client.R.id.top_select_tv3)).setTextColor(getResources().getColor(vstc.BDRD.client.R.color.bg_D8DAD9));
        this.findViewById(vstc.BDRD.client.R.id.top_select_tv3_).setBackgroundColor(Color.parseColor("#00000000"));
        if (id == vstc.BDRD.client.R.id.tf_video_btn) {
            ((TextView) this.findViewById(vstc.BDRD.client.R.id.top_select_tv1)).setTextColor(getResources().getColor(vstc.BDRD.client.R.color.white));
            this.findViewById(vstc.BDRD.client.R.id.top_select_tv1_).setBackgroundColor(Color.parseColor("#ffffffff"));
            // The TF and yun tabs hide the live controls, show the push text, close any pan or
            // route panel, and switch the parent into its push-circle mode with panning off.
            this.findViewById(vstc.BDRD.client.R.id.video_control_view).setVisibility(View.GONE);
            this.findViewById(vstc.BDRD.client.R.id.video_tip_view).setVisibility(View.GONE);
            this.findViewById(vstc.BDRD.client.R.id.tfvideo_tip_view).setVisibility(View.VISIBLE);
            this.findViewById(vstc.BDRD.client.R.id.tf_video_btn).setClickable(false);
            this.findViewById(vstc.BDRD.client.R.id.yun_video_btn).setClickable(true);
            this.findViewById(vstc.BDRD.client.R.id.video_btn).setClickable(true);
            yunLoadingView.setVisibility(View.GONE);
            db1ControlView.setVisibility(View.GONE);
            isCanTouchViewControl = false;
            pushContentView.setVisibility(View.VISIBLE);
            if (mTakePanView != null && mTakePanView.isShown()) mTakePanView.setVisibility(View.GONE);
            if (mTakeRouteView != null && mTakeRouteView.isShown()) mTakeRouteView.setVisibility(View.GONE);
            this.fullSetPreset();
            cameraFunctionShow(false);
            pushCircle = true;
            choicePan(false);
            isLoaded = false;
            initLaser();
            // The download panel appears only for screens opened from the message list and when
            // isShowHeiTVSelect is false. Within it, only the bar for the chosen source is shown.
            if (isFromMsgCenter) {
                if (isShowHeiTVSelect) {
                    findViewById(vstc.BDRD.client.R.id.push_video_download_view).setVisibility(View.GONE);
                } else {
                    findViewById(vstc.BDRD.client.R.id.push_video_download_view).setVisibility(View.VISIBLE);
                    dpb_progress_tf.setVisibility(View.VISIBLE);
                    dpb_progress_video.setVisibility(View.GONE);
                    LogTools.print("dpb_progress_video setVisibility:GONE");
                }

            }
        } else if (id == vstc.BDRD.client.R.id.video_btn) {
            ((TextView) this.findViewById(vstc.BDRD.client.R.id.top_select_tv3)).setTextColor(getResources().getColor(vstc.BDRD.client.R.color.white));
            this.findViewById(vstc.BDRD.client.R.id.top_select_tv3_).setBackgroundColor(Color.parseColor("#ffffffff"));
            this.findViewById(vstc.BDRD.client.R.id.video_control_view).setVisibility(View.VISIBLE);
            this.findViewById(vstc.BDRD.client.R.id.video_tip_view).setVisibility(View.VISIBLE);
            this.findViewById(vstc.BDRD.client.R.id.tfvideo_tip_view).setVisibility(View.GONE);
            this.findViewById(vstc.BDRD.client.R.id.video_btn).setClickable(false);
            this.findViewById(vstc.BDRD.client.R.id.tf_video_btn).setClickable(true);
            this.findViewById(vstc.BDRD.client.R.id.yun_video_btn).setClickable(true);
            yunLoadingView.setVisibility(View.GONE);
            // Selecting live closes the pan view, which in this class also shows the push text
            // again. Camera functions and panning come back only when the device is not DB1.
            this.cancelPanView();
            isCanTouchViewControl = true;
            if (!isDB1vView) {
                cameraFunctionShow(true);
                pushCircle = false;
                choicePan(true);
                isLoaded = false;
                initLaser();
            }
            findViewById(vstc.BDRD.client.R.id.push_video_download_view).setVisibility(View.GONE);
        } else if (id == vstc.BDRD.client.R.id.yun_video_btn) {
            ((TextView) this.findViewById(vstc.BDRD.client.R.id.top_select_tv2)).setTextColor(getResources().getColor(vstc.BDRD.client.R.color.white));
            this.findViewById(vstc.BDRD.client.R.id.top_select_tv2_).setBackgroundColor(Color.parseColor("#ffffffff"));
            this.findViewById(vstc.BDRD.client.R.id.video_control_view).setVisibility(View.GONE);
            this.findViewById(vstc.BDRD.client.R.id.video_tip_view).setVisibility(View.GONE);
            this.findViewById(vstc.BDRD.client.R.id.tfvideo_tip_view).setVisibility(View.VISIBLE);
            this.findViewById(vstc.BDRD.client.R.id.yun_video_btn).setClickable(false);
            this.findViewById(vstc.BDRD.client.R.id.tf_video_btn).setClickable(true);
            this.findViewById(vstc.BDRD.client.R.id.video_btn).setClickable(true);
            // Unlike TF, the yun tab shows its loading panel until setVideoData sees the first
            // frame or a reset or not-supported message changes it.
            yunLoadingView.setVisibility(View.VISIBLE);
            db1ControlView.setVisibility(View.GONE);
            isCanTouchViewControl = false;
            pushContentView.setVisibility(View.VISIBLE);
            if (mTakePanView != null && mTakePanView.isShown()) mTakePanView.setVisibility(View.GONE);
            if (mTakeRouteView != null && mTakeRouteView.isShown()) mTakeRouteView.setVisibility(View.GONE);
            this.fullSetPreset();
            cameraFunctionShow(false);
            pushCircle = true;
            choicePan(false);
            isLoaded = false;
            initLaser();
            if (isFromMsgCenter) {
                if (isShowHeiTVSelect) {
                    findViewById(vstc.BDRD.client.R.id.push_video_download_view).setVisibility(View.GONE);
                } else {
                    findViewById(vstc.BDRD.client.R.id.push_video_download_view).setVisibility(View.VISIBLE);
                    dpb_progress_tf.setVisibility(View.GONE);
                    dpb_progress_video.setVisibility(View.VISIBLE);
                    LogTools.print("dpb_progress_video setVisibility:VISIBLE 1");
                }
            }
        }
    }

    @Override
    void initGuideView() {

    }

    @Override
    void moveGuideHand(View view) {

    }

    @Override
    public int getViewLayoutId() {

        // Layout inflated for this view, and the source of every id looked up above.
        return vstc.BDRD.client.R.layout.activity_dv_push_play_new;
    }

    @Override
    protected void findDB1ViewId() {
        // Shows the DB1 control panel and points the four take-button fields at its children, so
        // later presses and selection states go to that panel's buttons.
        db1ControlView.setVisibility(View.VISIBLE);
        takePhotoBtn = (Button) db1ControlView.findViewById(vstc.BDRD.client.R.id.take_photo_btn);
        takeVideoBtn = (Button) db1ControlView.findViewById(vstc.BDRD.client.R.id.take_video_btn);
        takeListenBtn = (Button) db1ControlView.findViewById(vstc.BDRD.client.R.id.take_listen_btn);
        takeSpeakBtn = (Button) db1ControlView.findViewById(vstc.BDRD.client.R.id.take_speak_btn);
    }

    @Override
    public boolean backIsFullSecreen() {
        // Leaving full screen goes through the same click path as the on-screen buttons. TF and
        // yun use tf_back_btn_land. Live, or a null source, uses the landscape back button.
        if (isFullSecreen) {
            if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF || mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                onClick(findViewById(vstc.BDRD.client.R.id.tf_back_btn_land));
            } else {
                onClick(landView.findViewById(vstc.BDRD.client.R.id.back_btn_land));
            }
        }
        // Returns the flag as it is after that click. On the TF or yun path, the toggle has just
        // cleared it, so the result is false.
        return isFullSecreen;
    }

    @Override
    protected void changeLandViewId(boolean isChange) {
        // The name is read from the portrait label before the parent runs, then copied to the
        // landscape label when isChange is true.
        String name = nameTv.getText().toString();
        super.changeLandViewId(isChange);
        if (isChange) {

            ((TextView) landView.findViewById(vstc.BDRD.client.R.id.camera_name_land)).setText(name);
        }
    }

    @Override
    public void isDB1View(boolean isDB1) {
        isDB1vView = isDB1;
        // A device that is neither DB1 nor an alarm device uses the take buttons in the main
        // layout and hides the DB1 panel. Camera functions are shown only while on the live tab.
        if (!isDB1vView && !isAlarmDevice) {
            if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                cameraFunctionShow(true);
                choicePan(true);
            }
            db1ControlView.setVisibility(View.GONE);
            takePhotoBtn = (Button) this.findViewById(vstc.BDRD.client.R.id.take_photo_btn);
            takeVideoBtn = (Button) this.findViewById(vstc.BDRD.client.R.id.take_video_btn);
            takeListenBtn = (Button) this.findViewById(vstc.BDRD.client.R.id.take_listen_btn);
            takeSpeakBtn = (Button) this.findViewById(vstc.BDRD.client.R.id.take_speak_btn);
        } else {
            // DB1 devices hide camera functions and panning. A non-DB1 alarm device shows them on
            // the live tab.
            if (isDB1vView) {
                cameraFunctionShow(false);
                choicePan(false);
            } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                cameraFunctionShow(true);
                choicePan(true);
            }
            // With the sub icon enabled, DB1 devices bind to the DB1 panel's buttons, and
            // listening starts selected.
            if (isShowSubIcon && isDB1vView) {
                findDB1ViewId();
                //默认开启
                takeListenBtn.setSelected(true);
            }
        }
        // Whatever the branch above did, the DB1 panel stays hidden on the TF and yun tabs.
        if (mVIDEO_PLAY_TYPE != ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            db1ControlView.setVisibility(View.GONE);
        }
        // The sub flag chooses between two top bars: sub_btn with close_icon, or a plain tv_back.
        if (isShowSubIcon) {
            this.topView.findViewById(vstc.BDRD.client.R.id.tv_back).setVisibility(View.GONE);
            this.topView.findViewById(vstc.BDRD.client.R.id.sub_btn).setVisibility(View.VISIBLE);
            this.topView.findViewById(vstc.BDRD.client.R.id.close_icon).setVisibility(View.VISIBLE);
        } else {
            this.topView.findViewById(vstc.BDRD.client.R.id.close_icon).setVisibility(View.GONE);
            this.topView.findViewById(vstc.BDRD.client.R.id.tv_back).setVisibility(View.VISIBLE);
            this.topView.findViewById(vstc.BDRD.client.R.id.sub_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelPanView() {
        super.cancelPanView();
        // Closing the pan view shows the push text again, which the click handler hid when the pan
        // button was pressed during live play.
        pushContentView.setVisibility(View.VISIBLE);
    }

}
