/*
 * Drives the push-notification video screen for one device on top of Dw4CameraChatView. It
 * switches between live video, TF-card playback and cloud playback, and shows the alarm message,
 * the answer and refuse controls and the download bars. Outside callers report state through the
 * IPushChatView methods, and most of them post a message to the private mHandler so that widget
 * changes run in handleMessage on that handler's thread. Taps arrive in onClick, which lets the
 * parent handle them first, then forwards actions to mViewCallBakck and updates local state such
 * as mVIDEO_PLAY_TYPE, pauseFlag and isAnswer. setSelectVideoBtn is the shared step that
 * rearranges the layout for the chosen source, and the seek bar's 0..10000 scale links
 * setVideoProgress, the handler and ProgressLisenter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dralenex.cloudstorage.common.utils.TextUtil;

import com.bumptech.glide.Glide;
import com.common.util.MySharedPreferenceUtil;

import java.util.HashMap;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.utils.ConstantString.VIDEO_PLAY_TYPE;
import vstc.BDRD.mk.widgts.UrgentPhoneDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.widgets.DownProgressBar;
import vstc.BDRD.widgets.ResultDialog;
import vstc.BDRD.widgets.common.ExitLoginDialog;

public class Dw4PushChatView extends Dw4CameraChatView implements IPushChatView {
    /**
     * Source currently on screen, starting as live VIDEO. The source buttons and
     * MHANDLER_UPDATE_SELECT_VIDEO messages change it, and the full-screen, back and isDB1View
     * logic read it.
     */
    private VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.VIDEO;
    /**
     * Device id that isFromMsgCenter uses for the permission lookup, so setUid has to run before
     * isFromMsgCenter for the delete icon to appear.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    private ImageView iv_refuse;
    private TextView tv_dv1_device_name;
    private ImageView iv_answer;
    private ImageView iv_phone;
    private Button dv1_speak_img;
    private LinearLayout ll_answer_layout, ll_answer_quick, ll_answer_quick2, ll_answer_speak;
    private TextView tv_dv1_chat_time;
    private ImageView iv_go_main_page;
    private View pushContentView;
    private TextView titleTv;
    private ImageView pauseIcon;
    private SeekBar progressBar;
    private Context mContext;
    /**
     * True while the user drags the seek bar. setVideoProgress drops updates during that time, so
     * playback progress does not move the thumb under the finger.
     */
    private boolean isTouchProgressBar = false;
    /**
     * Toggled by the pause icon and reset to false on every source switch. Its current value is
     * what pause() receives.
     */
    private boolean pauseFlag = false;
    private boolean isListenState = false;
    private boolean isShowUrgentBtn = false;        //是否显示紧急救援按钮
    private boolean isShowSubIcon = false;
    private boolean isSupportYun = true;//是否支持云 默认支持
    private boolean isFromMsgCenter = false;
    /**
     * Seek bar resolution: fractions in 0..1 are multiplied by this, so 0.25 becomes 2500 and 1.0
     * becomes the maximum of 10000.
     */
    private final int progressMax = 10000;
    public ImageView dw4Image;

    /**
     * Each constructor mirrors a standard View constructor, keeps the context for the result
     * dialogs and sets the parent's pushVideoType flag to true.
     */
    public Dw4PushChatView(Context context) {
        super(context);
        mContext = context;
        this.pushVideoType = true;
    }

    public Dw4PushChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.pushVideoType = true;
    }

    public Dw4PushChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        this.pushVideoType = true;
    }

    /**
     * Binds the widgets of activity_push_chat_new_dw after the parent's own setup and registers
     * this view as the click listener. It also hides the parts of the parent's screen that the
     * push page does not use.
     */
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        dw4Image = (ImageView) findViewById(R.id.dw4_image);
        // Two-step preference lookup: the stored "dw4_uid" value is itself used as the key for an
        // image URL. Glide loads the image only when both strings are non-empty, and otherwise
        // dw4Image keeps its layout default.
        String dw4_uid = MySharedPreferenceUtil.getString(context, "dw4_uid", "");
        if (!TextUtil.isNullOrEmpty(dw4_uid)) {
            String imageUrl = MySharedPreferenceUtil.getString(context, dw4_uid, "");
            if (!TextUtil.isNullOrEmpty(imageUrl)) {
                Glide.with(getContext()).load(imageUrl).into(dw4Image);
            }
        }
        iv_refuse = (ImageView) findViewById(R.id.iv_refuse);
        iv_refuse.setOnClickListener(this);
        dv1_speak_img = (Button) findViewById(R.id.dv1_speak_img);
        tv_dv1_device_name = (TextView) findViewById(R.id.tv_dv1_device_name);
        tv_dv1_chat_time = (TextView) findViewById(R.id.tv_dv1_chat_time);
        iv_go_main_page = (ImageView) findViewById(R.id.iv_go_main_page);
        iv_go_main_page.setOnClickListener(this);
        dv1_speak_img.setOnClickListener(this);
        iv_answer = (ImageView) findViewById(R.id.iv_answer);
        iv_answer.setOnClickListener(this);
        ll_answer_quick = (LinearLayout) findViewById(R.id.ll_answer_quick);
        ll_answer_quick.setOnClickListener(this);
        ll_answer_quick2 = (LinearLayout) findViewById(R.id.ll_answer_quick2);
        ll_answer_quick2.setOnClickListener(this);
        ll_answer_speak = (LinearLayout) findViewById(R.id.ll_answer_speak);
        ll_answer_speak.setOnClickListener(this);
        ll_answer_layout = (LinearLayout) findViewById(R.id.ll_answer_layout);
        pushContentView = findViewById(R.id.push_content_View);
        openYunTipView = (RelativeLayout) findViewById(R.id.rl_no_content);
        topView = findViewById(R.id.top_view);
        // The top bar starts in the sub-button layout, with close_icon shown and tv_back hidden.
        // isDB1View later chooses between this and the tv_back layout according to isShowSubIcon.
        topView.findViewById(R.id.back_btn).setOnClickListener(this);
        topView.findViewById(R.id.sub_icon).setVisibility(View.GONE);
        topView.findViewById(R.id.sub_btn).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.sub_btn).setOnClickListener(this);
        // The two literals differ, so the else branch runs and the sub button gets the eye4
        // drawable.
        if ("BDRD".equals("VSTC")) {
            ((ImageView) topView.findViewById(R.id.sub_btn)).setImageResource(R.drawable.eye4_icon_01);
        } else {
            ((ImageView) topView.findViewById(R.id.sub_btn)).setImageResource(R.drawable.eye4);
        }
        topView.findViewById(R.id.tv_back).setVisibility(View.GONE);
        topView.findViewById(R.id.close_icon).setVisibility(View.VISIBLE);
        titleTv = (TextView) topView.findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(com.common.R.string.push_video_camera_title));
        delete_icon = (ImageView) topView.findViewById(R.id.delete_icon);
        delete_icon.setOnClickListener(this);
        findViewById(R.id.tf_video_btn).setOnClickListener(this);
        findViewById(R.id.yun_video_btn).setOnClickListener(this);
        findViewById(R.id.video_btn).setOnClickListener(this);
        nameTv = (TextView) findViewById(R.id.camera_name);
        findViewById(R.id.imageFullScreen).setOnClickListener(this);
        pauseIcon = (ImageView) findViewById(R.id.fpv_pause_iv);
        pauseIcon.setOnClickListener(this);
        progressBar = (SeekBar) findViewById(R.id.atp_seekbar);
        progressBar.setMax(progressMax);
        progressBar.setOnSeekBarChangeListener(new ProgressLisenter());
        findViewById(R.id.tf_back_btn_land).setOnClickListener(this);
        yunLoadingView = findViewById(R.id.yun_loading);
        findViewById(R.id.yun_loading_refresh).setOnClickListener(this);
        refrenTipTv = (TextView) findViewById(R.id.yun_loading_tip_tv);

        // An urgent button exists both in the DB1 control bar and in the main layout. Both reach
        // the same onClick case as iv_phone and open the urgent phone dialog.
        db1ControlView.findViewById(R.id.urgent_btn).setOnClickListener(this);
        cName = (TextView) pushContentView.findViewById(R.id.content_name);
        cTime = (TextView) pushContentView.findViewById(R.id.content_time);
        cContent = (TextView) pushContentView.findViewById(R.id.content_content);

        findViewById(R.id.other_camera_layout).setVisibility(View.GONE);

        //紧急救援
        findViewById(R.id.urgent_btn).setOnClickListener(this);
        findViewById(R.id.go_open_yun).setOnClickListener(this);

        // The guide overlay, the yun/SDK row and the function separator are hidden. moveGuideHand
        // and initGuideView are empty in this class.
        guideView.setVisibility(View.GONE);
        openYunTipTV = (TextView) openYunTipView.findViewById(R.id.open_yun_tip_tv);
        openYunTipbtn = (Button) openYunTipView.findViewById(R.id.go_open_yun);
        findViewById(R.id.yun_and_sdk_lt).setVisibility(View.GONE);
        findViewById(R.id.funcation_sp_line).setVisibility(View.GONE);
        View mView = findViewById(R.id.pan_circle_layout);
        mView.findViewById(R.id.iv_phone).setOnClickListener(this);
        // The download bars pass taps to mViewCallBakck without a null check, so
        // IPushViewCallBakck must have been called before the user can press download.
        dpb_progress_tf = (DownProgressBar) findViewById(R.id.dpb_progress_tf);
        dpb_progress_tf.setCallBack(new DownProgressBar.onClickListennner() {
            @Override
            public void onDownload() {
                mViewCallBakck.tfVideoDownload();
            }
        });
        dpb_progress_video = (DownProgressBar) findViewById(R.id.dpb_progress_video);
        dpb_progress_video.setCallBack(new DownProgressBar.onClickListennner() {
            @Override
            public void onDownload() {
                mViewCallBakck.yunVideoDownload();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Runs before super.onClick: tapping the pan button during live video hides the alarm
        // content panel.
        if (v.getId() == R.id.take_pan_btn) {
            if (isLiving) {
                pushContentView.setVisibility(View.GONE);
            }
        }
        super.onClick(v);

        // Every click goes to the parent first, and this switch runs only once a push callback is
        // registered. The cases below use both mViewCallBakck and the parent's mViewCallBack,
        // which are separate fields.
        if (mViewCallBakck != null) {
            switch (v.getId()) {
                case R.id.imageFullScreen:
                case R.id.tf_back_btn_land:
                    // Full-screen toggle shared by the full-screen icon and the landscape TF back
                    // button. It flips isFullSecreen and reports the new value before the layout
                    // changes.
                    isFullSecreen = !isFullSecreen;
                    mViewCallBack.changeFullSecreen(isFullSecreen);
                    if (isFullSecreen) {
                        topView.setVisibility(View.GONE);
                        findViewById(R.id.top_select_view).setVisibility(View.GONE);
                        findViewById(R.id.tf_back_btn_land).setVisibility(View.VISIBLE);

                        // Posts to the parent's handler (super.mHandler), not to this class's
                        // private mHandler, which shadows it. Message 11 carries -1 in arg2 on
                        // entering full screen, and screenHeight / 2 or mVideoHeight2 on leaving
                        // it.
                        Message msg = super.mHandler.obtainMessage();
                        msg.what = 11;
                        msg.arg2 = -1;
                        msg.sendToTarget();
                        // The landscape layout is swapped in only for live video. TF and cloud
                        // playback keep their own tip views.
                        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
                            findViewById(R.id.video_tip_view).setVisibility(View.GONE);
                            findViewById(R.id.land_layout).setVisibility(View.VISIBLE);
                        }
                    } else {
                        topView.setVisibility(View.VISIBLE);
                        // Selector bar rule: shown when the TF tab is visible, or when both the
                        // live and cloud tabs are visible. Example: TF GONE, video VISIBLE and yun
                        // GONE give GONE, because only one tab is left.
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE) {
                            if (findViewById(R.id.video_btn).getVisibility() == View.VISIBLE && findViewById(R.id.yun_video_btn).getVisibility() == View.VISIBLE) {
                                findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.top_select_view).setVisibility(View.GONE);
                            }
                        } else {
                            findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        }
                        findViewById(R.id.tf_back_btn_land).setVisibility(View.GONE);

                        Message msg = super.mHandler.obtainMessage();
                        msg.what = 11;
                        if (isVrCameraView) {
                            msg.arg2 = screenHeight / 2;
                        } else {
                            msg.arg2 = mVideoHeight2;
                        }
                        msg.sendToTarget();
                        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
                            findViewById(R.id.video_tip_view).setVisibility(View.VISIBLE);
                            findViewById(R.id.land_layout).setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.iv_refuse:
                    if (mViewCallBack != null) {
                        mViewCallBack.backFinish();
                    }
                    break;
                // Both quick-answer areas call onAnswerCall with true and the iv_answer icon calls
                // it with false. What the flag means is up to the callback.
                case R.id.ll_answer_quick2:
                case R.id.ll_answer_quick:
                    mViewCallBack.onAnswerCall(true);
                    break;
                case R.id.iv_answer:
                    mViewCallBack.onAnswerCall(false);
                    break;
                case R.id.iv_go_main_page:
                    // Leaving for the main page during a talk clears the speak button's selected
                    // look, but isAnswer itself keeps its value.
                    if (isAnswer) {
                        ll_answer_speak.setSelected(false);
                    }
                    mViewCallBack.clickSubBtn(false);
                    break;
                case R.id.dv1_speak_img:
                case R.id.ll_answer_speak:
                    // Talk toggle: the speak area's selected state and requireSpeak both follow
                    // the new isAnswer value, and either speak control flips it.
                    isAnswer = !isAnswer;
                    ll_answer_speak.setSelected(isAnswer);
                    mViewCallBack.requireSpeak(isAnswer);
                    break;
                case R.id.sub_btn:
                    if (mViewCallBack != null) {
                        mViewCallBack.clickSubBtn(false);
                    }
                    break;
                case R.id.iv_phone:
                case R.id.urgent_btn:
                    // A new dialog is built on every tap and shown at the bottom of this view with
                    // the number from getUrgentPhone. The cast requires the registered callback to
                    // also implement UrgentPhoneDialogCallBack, or a ClassCastException is thrown.
                    mUrgentPhoneDialog = new UrgentPhoneDialog(getContext());
                    mUrgentPhoneDialog.showAtLocation(Dw4PushChatView.this, Gravity.BOTTOM, 0, 0, mViewCallBakck.getUrgentPhone());
                    mUrgentPhoneDialog.setUrgentPhoneDialogCallBack((UrgentPhoneDialog.UrgentPhoneDialogCallBack) mViewCallBakck);
                    break;

                case R.id.back_btn_land:
                    // When leaving landscape outside full screen, this applies the same
                    // selector-bar visibility rule as the full-screen toggle.
                    if (!isFullSecreen && mVIDEO_PLAY_TYPE != null) {
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE) {
                            if (findViewById(R.id.video_btn).getVisibility() == View.VISIBLE && findViewById(R.id.yun_video_btn).getVisibility() == View.VISIBLE) {
                                findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.top_select_view).setVisibility(View.GONE);
                            }
                        } else {
                            findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case R.id.delete_icon:
                    // Confirmation dialog of kind 13. The message is deleted only when the
                    // callback reports percent == 2, and msgDeleteSuccess then closes the screen.
                    ExitLoginDialog dialog = new ExitLoginDialog(getContext());
                    dialog.setExitLoginCallback(new ExitLoginCallBack() {
                        @Override
                        public void exitLogin(int percent, int val) {
                            if (percent == 2) {
                                if (mViewCallBakck != null) {
                                    mViewCallBakck.msgDelete();
                                }
                            }
                        }
                    });
                    dialog.showDialog(13);
                    break;


                // Switching to TF playback resets the seek bar, the icon and pauseFlag. If the
                // listen button is selected, listening is turned off through the callback, but the
                // button's selected state is not changed here.
                case R.id.tf_video_btn:
                    mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.TF;
                    mViewCallBakck.switchVideo(VIDEO_PLAY_TYPE.TF);
                    setSelectVideoBtn(v.getId());
                    pauseIcon.setImageResource(R.drawable.ic_small_play);
                    progressBar.setProgress(0);
                    pauseFlag = false;
                    if (takeListenBtn.isSelected()) {
                        mViewCallBack.takeListen(false);
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case R.id.fpv_pause_iv:
                    // At the end of the bar (progress exactly 10000) the icon asks for a replay.
                    // Otherwise it toggles pauseFlag, swaps the icon and passes the new flag to
                    // pause().
                    if (progressBar.getProgress() == progressMax) {
                        pauseIcon.setImageResource(R.drawable.ic_small_play);
                        mViewCallBakck.rePlayVideo();
                    } else {
                        pauseFlag = !pauseFlag;
                        if (pauseFlag) {
                            pauseIcon.setImageResource(R.drawable.ic_small_pause);
                        } else {
                            pauseIcon.setImageResource(R.drawable.ic_small_play);
                        }
                        mViewCallBakck.pause(pauseFlag);
                    }
                    break;
                // Same reset as the TF case, but loadingView is hidden, because setSelectVideoBtn
                // shows the cloud loading panel instead.
                case R.id.yun_video_btn:
                    mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.YUN;
                    mViewCallBakck.switchVideo(VIDEO_PLAY_TYPE.YUN);
                    setSelectVideoBtn(v.getId());
                    pauseIcon.setImageResource(R.drawable.ic_small_play);
                    progressBar.setProgress(0);
                    pauseFlag = false;
                    if (takeListenBtn.isSelected()) {
                        mViewCallBack.takeListen(false);
                    }
                    loadingView.setVisibility(View.GONE);
                    break;
                case R.id.go_open_yun:
                    mViewCallBakck.goOpenYun();
                    break;
                // Asks for the cloud file list again, hides the refresh button and shows a wait
                // message. MHANDLER_RESET_YUN_LOADING_VIE brings the button and the normal tip
                // back.
                case R.id.yun_loading_refresh:
                    mViewCallBakck.getYunFile();
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.INVISIBLE);
                    refrenTipTv.setText(getResources().getString(com.common.R.string.push_yun_loading_tip_wait));
                    break;
                // Going back to live video leaves the seek bar as it is. If the listen button is
                // selected, listening is turned back on with takeListen(true).
                case R.id.video_btn:
                    mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.VIDEO;
                    mViewCallBakck.switchVideo(VIDEO_PLAY_TYPE.VIDEO);
                    setSelectVideoBtn(v.getId());
                    pauseFlag = false;
                    if (takeListenBtn.isSelected()) {
                        mViewCallBack.takeListen(true);
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                // tv_back closes the screen through backFinish, the same way iv_refuse does.
                case R.id.tv_back:
                    LogTools.debug("play", "onclick tv_back");
                    if (mViewCallBack != null) {
                        mViewCallBack.backFinish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Push-screen callback, set through the method named IPushViewCallBakck. While it is null,
     * onClick does only the parent's handling.
     */
    private IPushViewCallBakck mViewCallBakck;

    @Override
    public void IPushViewCallBakck(IPushViewCallBakck mViewCallBakck) {
        this.mViewCallBakck = mViewCallBakck;
    }

    @Override
    public void setVideoData(byte[] data, int len, int width, int height, int timestamp) {
        // A len of exactly 1000 is not treated as a frame. It triggers the not-supported notice
        // through showTFSupportLoadingView and returns before the parent sees it.
        if (len == 1000) {
            showTFSupportLoadingView(false);
            return;
        }
        // A frame that arrives during cloud playback while the cloud loading panel is showing
        // hides that panel. The frame then goes to the parent for display.
        if (yunLoadingView.isShown() && mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
            yunLoadingView.setVisibility(View.GONE);
        }
        super.setVideoData(data, len, width, height, timestamp);
    }

    /**
     * Does nothing, so the seek bar maximum stays fixed at progressMax.
     */
    @Override
    public void setProgressMax(int max) {

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_push_chat_new_dw;
    }


    @Override
    public void showVideoDownloadButton(boolean needShow) {

    }

    /**
     * Packs the values into a map under "name", "content" and "date", with the time argument going
     * under "date". These keys must match the ones read in MHANDLER_SHOW_PUSH_CONTENT.
     */
    @Override
    public void setContent(String name, String content, String time) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_SHOW_PUSH_CONTENT;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("name", name);
        hashMap.put("content", content);
        hashMap.put("date", time);
        msg.obj = hashMap;
        msg.sendToTarget();
    }

    /**
     * Posts the raw type as arg1. The handler selects a tab for 1 (TF), 2 (cloud) and 4 (live),
     * treats 5 to 8 as show/hide codes, and changes nothing for other values.
     */
    @Override
    public void setVideoType(int type) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_SELECT_VIDEO;
        msg.arg1 = type;
        msg.sendToTarget();
    }

    /**
     * Progress and buffered extent arrive as fractions and are scaled for the seek bar. Example:
     * percent 0.25 and max 0.8 become arg1 2500 and arg2 8000, which set the primary and secondary
     * progress. Calls made while the user is dragging are dropped.
     */
    @Override
    public void setVideoProgress(float percent, float max) {
        if (isTouchProgressBar) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_PROGRESS_BAR;
        msg.arg1 = (int) (percent * progressMax);
        msg.arg2 = (int) (max * progressMax);
        msg.sendToTarget();
    }

    /**
     * Turns a source into a show/hide code for MHANDLER_UPDATE_SELECT_VIDEO: TF gives 5, YUN 6,
     * VIDEO 7 and NOYUN 8. A null or unlisted value posts -1, which the handler ignores. The
     * parameter shadows the field, so the current source is not changed.
     */
    @Override        //是否能选择播放不同的view
    public void showCanSelectView(VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE) {
        int type = -1;
        if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF) {
            type = 5;
        } else if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
            type = 6;
        } else if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
            type = 7;
        } else if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.NOYUN) {
            type = 8;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_SELECT_VIDEO;
        msg.arg1 = type;
        msg.sendToTarget();
    }

    /**
     * The urgent buttons are updated later on the handler's thread. isDB1View, however, runs right
     * away on the calling thread with the current isDB1vView, so the toolbar layout is refreshed
     * with the latest isShowSubIcon.
     */
    @Override
    public void showUrgentPhone(boolean isShowUrgentBtn) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_URGENT_PHONE;
        msg.obj = isShowUrgentBtn;
        msg.sendToTarget();
        this.isShowUrgentBtn = isShowUrgentBtn;
        isDB1View(isDB1vView);
    }

    /**
     * Shows or hides the cloud loading panel through the handler, according to the flag.
     */
    @Override  //播放的时候是否显示云存储中info
    public void showYunLoadingView(boolean isPush) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_YUN_LOADING_VIEW;
        msg.obj = isPush;
        msg.sendToTarget();
    }

    /**
     * Runs directly rather than through the handler. It marks live video as not playing and starts
     * the loading animation.
     */
    @Override
    public void showVideoLoadingView() {
        isLiving = false;
        loadingAnimation.start();
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The isPush argument is ignored, and the same not-supported message is posted every time.
     */
    @Override
    public void showTFSupportLoadingView(boolean isPush) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_NOSURPPORT_VIEW;
        msg.sendToTarget();
    }

    @Override
    public void resetLoadingYunView() {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_RESET_YUN_LOADING_VIE;
        msg.sendToTarget();
    }

    /**
     * Only stores the flag. It takes effect on the next isDB1View call, for example the one made
     * by showUrgentPhone.
     */
    @Override
    public void showTitleSub(boolean isShowSubIcon) {
        this.isShowSubIcon = isShowSubIcon;
    }

    /**
     * Shows the delete icon only when uid is already set, the screen was opened from the message
     * centre, and the stored permission for that uid is "camera_major". The visibility change is
     * posted to the main thread.
     */
    @Override
    public void isFromMsgCenter(boolean isFromMsgCenter) {
        this.isFromMsgCenter = isFromMsgCenter;
        if (uid != null && this.isFromMsgCenter) {
            String permission = DualauthenticationData.getInstance().getPermission(uid);
            if (permission.equals("camera_major")) {
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        delete_icon.setVisibility(VISIBLE);
                    }
                });
            }
        }

    }

    /**
     * Only the isRenew argument decides whether the open-cloud tip is shown. The isSupportYun
     * argument is simply stored, and the change runs on the calling thread.
     */
    @Override
    public void isSupportYun(boolean isSupportYun, boolean isRenew) {
        this.isSupportYun = isSupportYun;
        if (isRenew) {
            openYunTipView.setVisibility(View.VISIBLE);
        } else {
            openYunTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the tip and button texts only when isRenew is true. A false value leaves whatever text
     * was there before.
     */
    @Override
    public void isRenewYun(boolean isRenew) {
        if (isRenew) {
            openYunTipTV.setText(getResources().getString(com.common.R.string.yun_store_function_not_open_tip_));
            openYunTipbtn.setText(getResources().getString(com.common.R.string.go_open_yun));
        }
    }

    /**
     * percent is a fraction. Only exactly 1.0 schedules the finish state and result dialog on the
     * main thread. The bar is then set to the truncated whole percentage on the calling thread,
     * for example 0.456 gives 45, and 1.0 also gives 100.
     */
    @Override
    public void tfVideoRecordCallback(float percent, int status) {
        if (percent == 1.0f) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dpb_progress_tf.downFinishOrCannotDown();
                    new ResultDialog(mContext).showDialog(2, true);
                }
            });
        }
        int intProgress = (int) (100 * percent);
        dpb_progress_tf.setProgress(intProgress);
    }

    /**
     * The unread argument is ignored, and the TF bar always gets updateStatus(true).
     */
    @Override
    public void tfVideoUpdateCallback(boolean unread) {
        dpb_progress_tf.updateStatus(true);
    }

    /**
     * Status 1 schedules the finish state and result dialog on the main thread, status -1 is
     * ignored, and any other status passes progress to the cloud bar unchanged. Unlike the TF
     * callback, finishing does not set the bar's progress.
     */
    @Override
    public void cloudVideoRecordCallback(int progress, int status) {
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
            LogTools.print("dpb_progress_video setProgress:" + progress);
        }
    }

    /**
     * The unread argument is ignored, and the cloud bar always gets updateStatus(true).
     */
    @Override

    public void cloudVideoUpdateCallback(boolean unread) {
        dpb_progress_video.updateStatus(true);
        LogTools.print("dpb_progress_video setPupdateStatusrogress:" + true);
    }

    /**
     * Closes the screen whatever value isSuccess has.
     */
    @Override
    public void msgDeleteSuccess(boolean isSuccess) {
        if (mViewCallBack != null) {
            mViewCallBack.backFinish();
        }

    }

    @Override
    public void otherFunction(String uid2) {

    }

    /**
     * Message codes for this class's mHandler. They are final int fields with constant
     * initializers, which makes them constant expressions that can be used as case labels in
     * handleMessage.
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
     * Puts the screen back into a live-only state: only the live tab is visible, the selector bar
     * is hidden, the loading animation runs, and the record and listen buttons are deselected.
     * mVIDEO_PLAY_TYPE is not changed here.
     */
    @Override
    public void resetPushView() {
        isLiving = false;
        findViewById(R.id.video_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.top_select_view).setVisibility(View.GONE);
        findViewById(R.id.tf_video_btn).setVisibility(View.GONE);
        findViewById(R.id.yun_video_btn).setVisibility(View.GONE);
        loadingAnimation.start();
        loadingView.setVisibility(View.VISIBLE);
        takeVideoBtn.setSelected(false);
        takeListenBtn.setSelected(false);
        // The record timer and listen icon are touched only if they are currently showing. A
        // running timer is stopped and its view hidden.
        if (recordTimer.isShown()) {
            recordTimer.stop();
            recordTimeView.setVisibility(View.GONE);
        }
        if (listenIcon.isShown()) {
            listenIcon.setVisibility(View.GONE);
        }
    }

    private UrgentPhoneDialog mUrgentPhoneDialog;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the view. Widget updates posted by the IPushChatView methods run on that
     * thread in the order they were posted.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MHANDLER_SHOW_PUSH_CONTENT:
                    // The device name is written to six labels. The title becomes the name
                    // followed by the alarm-details suffix, and showUrgentPhone later rebuilds it
                    // from nameTv.
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) msg.obj;
                    nameTv.setText((String) hashMap.get("name"));
                    cName.setText((String) hashMap.get("name"));
                    cTime.setText((String) hashMap.get("date"));
                    cContent.setText((String) hashMap.get("content"));
                    titleTv.setText((String) hashMap.get("name") + getResources().getString(com.common.R.string.alarm_push_details));
                    tv_dv1_device_name.setText((String) hashMap.get("name"));

                    ((TextView) findViewById(R.id.camera_name_land)).setText((String) hashMap.get("name"));
                    break;
                case MHANDLER_UPDATE_SELECT_VIDEO:
                    LogTools.debug("play", "mHandler MHANDLER_UPDATE_SELECT_VIDEO msg.arg1=" + msg.arg1);
                    // Codes 4, 1 and 2 show and select the live, TF or cloud tab and set
                    // mVIDEO_PLAY_TYPE to match, and 1 also shows the selector bar. Codes 5 and 7
                    // only reveal tabs. Code 6 hides the live tab and code 8 hides the cloud tab,
                    // and each collapses the selector bar when the TF tab is gone.
                    if (msg.arg1 == 4) {
                        findViewById(R.id.video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(R.id.video_btn);
                        mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.VIDEO;
                    } else if (msg.arg1 == 1) {
                        findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.tf_video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(R.id.tf_video_btn);
                        mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.TF;
                    } else if (msg.arg1 == 2) {
                        findViewById(R.id.yun_video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(R.id.yun_video_btn);
                        mVIDEO_PLAY_TYPE = VIDEO_PLAY_TYPE.YUN;
                    } else if (msg.arg1 == 5) {
                        findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.tf_video_btn).setVisibility(View.VISIBLE);
                    } else if (msg.arg1 == 7) {
                        findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.yun_video_btn).setVisibility(View.VISIBLE);
                        findViewById(R.id.video_btn).setVisibility(View.VISIBLE);
                    } else if (msg.arg1 == 6) {
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE) {
                            findViewById(R.id.top_select_view).setVisibility(View.GONE);
                        }
                        findViewById(R.id.video_btn).setVisibility(View.GONE);
                    } else if (msg.arg1 == 8) {
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE) {
                            findViewById(R.id.top_select_view).setVisibility(View.GONE);
                        }
                        findViewById(R.id.yun_video_btn).setVisibility(View.GONE);
                    }
                    break;
                case MHANDLER_UPDATE_PROGRESS_BAR:
                    progressBar.setProgress(msg.arg1);
                    progressBar.setSecondaryProgress(msg.arg2);
                    // From 99% of the scale (9900 of 10000) the icon switches to ic_small_pause.
                    // For example, arg1 9950 switches it and 9800 does not.
                    if (progressBar.getProgress() >= 0.99 * progressMax) {
                        pauseIcon.setImageResource(R.drawable.ic_small_pause);
                    }
                    break;
                case MHANDLER_UPDATE_URGENT_PHONE:
                    boolean isShowUrgentBtn = (boolean) msg.obj;
                    // The toolbar urgent button is removed with GONE, while the pan-circle phone
                    // icon uses INVISIBLE, so it keeps its space in that layout.
                    findViewById(R.id.urgent_btn).setVisibility(isShowUrgentBtn ? View.VISIBLE : View.GONE);
                    View mView1 = findViewById(R.id.pan_circle_layout);
                    mView1.findViewById(R.id.iv_phone).setVisibility(isShowUrgentBtn ? View.VISIBLE : View.INVISIBLE);
                    titleTv.setText(nameTv.getText().toString() + getResources().getString(com.common.R.string.alarm_push_details));
                    break;
                case MHANDLER_UPDATE_YUN_LOADING_VIEW:
                    boolean pushView = (boolean) msg.obj;
                    yunLoadingView.setVisibility(pushView ? View.VISIBLE : View.GONE);
                    break;
                // Not-supported notice: the cloud panel is shown with DVlowConfigureRemind text
                // and no refresh button. setSelectVideoBtn cancels this message if it is still
                // queued.
                case MHANDLER_UPDATE_NOSURPPORT_VIEW:
                    yunLoadingView.setVisibility(View.VISIBLE);
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.INVISIBLE);
                    refrenTipTv.setText(getResources().getString(com.common.R.string.DVlowConfigureRemind));
                    break;
                case MHANDLER_RESET_YUN_LOADING_VIE:
                    yunLoadingView.setVisibility(View.VISIBLE);
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                    refrenTipTv.setText(getResources().getString(com.common.R.string.push_yun_loading_tip));
                    break;
            }
        }
    };

    /**
     * @param id
     * @description 设置选择播放的是 tf视频、 云存储还是普通视频
     */
    private void setSelectVideoBtn(int id) {    //选中的播放的view 包含 TF、云存储和普通视频
        // First drops any queued not-supported notice so it cannot cover the panel after a switch.
        // Then it greys all three tabs (tv1 TF, tv2 cloud, tv3 live) and clears their underlines
        // before highlighting the chosen one.
        mHandler.removeMessages(MHANDLER_UPDATE_NOSURPPORT_VIEW);
        ((TextView) findViewById(R.id.top_select_tv1)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv1_).setBackgroundColor(Color.parseColor("#00000000"));

        ((TextView) findViewById(R.id.top_select_tv2)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv2_).setBackgroundColor(Color.parseColor("#00000000"));

        ((TextView) findViewById(R.id.top_select_tv3)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv3_).setBackgroundColor(Color.parseColor("#00000000"));

        // TF branch: the chosen tab becomes unclickable and the other two clickable. The live
        // controls, DB1 bar, pan and route views are hidden and the alarm content is shown.
        // pushCircle is set to true, isLoaded is reset and initLaser runs again.
        if (id == R.id.tf_video_btn) {
            ((TextView) findViewById(R.id.top_select_tv1)).setTextColor(getResources().getColor(R.color.white));
            findViewById(R.id.top_select_tv1_).setBackgroundColor(Color.parseColor("#ffffffff"));
            findViewById(R.id.video_control_view).setVisibility(View.GONE);
            findViewById(R.id.video_tip_view).setVisibility(View.GONE);
            findViewById(R.id.tfvideo_tip_view).setVisibility(View.VISIBLE);
            findViewById(R.id.tf_video_btn).setClickable(false);
            findViewById(R.id.yun_video_btn).setClickable(true);
            findViewById(R.id.video_btn).setClickable(true);
            yunLoadingView.setVisibility(View.GONE);
            db1ControlView.setVisibility(View.GONE);
            isCanTouchViewControl = false;
            pushContentView.setVisibility(View.VISIBLE);
            if (mTakePanView != null && mTakePanView.isShown()) {
                mTakePanView.setVisibility(View.GONE);
            }
            if (mTakeRouteView != null && mTakeRouteView.isShown()) {
                mTakeRouteView.setVisibility(View.GONE);
            }
            fullSetPreset();
            cameraFunctionShow(false);
            pushCircle = true;
            choicePan(false);
            isLoaded = false;
            initLaser();
            // The download row appears only when the screen was opened from the message centre and
            // isShowHeiTVSelect is false, and then only the TF bar is shown.
            if (isFromMsgCenter) {
                if (isShowHeiTVSelect) {
                    findViewById(R.id.push_video_download_view).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.push_video_download_view).setVisibility(View.VISIBLE);
                    dpb_progress_tf.setVisibility(View.VISIBLE);
                    dpb_progress_video.setVisibility(View.GONE);
                    LogTools.print("dpb_progress_video setVisibility:GONE");
                }
            }
        } else if (id == R.id.video_btn) {
            ((TextView) findViewById(R.id.top_select_tv3)).setTextColor(getResources().getColor(R.color.white));
            findViewById(R.id.top_select_tv3_).setBackgroundColor(Color.parseColor("#ffffffff"));
            // Live branch: the live controls come back and any pan view is cancelled, which also
            // restores the alarm content. Camera functions, pan and laser setup return only when
            // this is not a DB1 view, and the download row is always hidden.
            findViewById(R.id.video_control_view).setVisibility(View.VISIBLE);
            findViewById(R.id.video_tip_view).setVisibility(View.VISIBLE);
            findViewById(R.id.tfvideo_tip_view).setVisibility(View.GONE);
            findViewById(R.id.video_btn).setClickable(false);
            findViewById(R.id.tf_video_btn).setClickable(true);
            findViewById(R.id.yun_video_btn).setClickable(true);
            yunLoadingView.setVisibility(View.GONE);
            cancelPanView();
            isCanTouchViewControl = true;
            if (!isDB1vView) {
                cameraFunctionShow(true);
                pushCircle = false;
                choicePan(true);
                isLoaded = false;
                initLaser();
            }
            findViewById(R.id.push_video_download_view).setVisibility(View.GONE);
        } else if (id == R.id.yun_video_btn) {
            ((TextView) findViewById(R.id.top_select_tv2)).setTextColor(getResources().getColor(R.color.white));
            // Cloud branch: the same teardown as TF, except that the cloud loading panel is shown
            // and, from the message centre, the cloud download bar is used instead of the TF one.
            findViewById(R.id.top_select_tv2_).setBackgroundColor(Color.parseColor("#ffffffff"));
            findViewById(R.id.video_control_view).setVisibility(View.GONE);
            findViewById(R.id.video_tip_view).setVisibility(View.GONE);
            findViewById(R.id.tfvideo_tip_view).setVisibility(View.VISIBLE);
            findViewById(R.id.yun_video_btn).setClickable(false);
            findViewById(R.id.tf_video_btn).setClickable(true);
            findViewById(R.id.video_btn).setClickable(true);
            yunLoadingView.setVisibility(View.VISIBLE);
            db1ControlView.setVisibility(View.GONE);
            isCanTouchViewControl = false;
            pushContentView.setVisibility(View.VISIBLE);
            if (mTakePanView != null && mTakePanView.isShown()) {
                mTakePanView.setVisibility(View.GONE);
            }
            if (mTakeRouteView != null && mTakeRouteView.isShown()) {
                mTakeRouteView.setVisibility(View.GONE);
            }
            fullSetPreset();
            cameraFunctionShow(false);
            pushCircle = true;
            choicePan(false);
            isLoaded = false;
            initLaser();
            if (isFromMsgCenter) {
                if (isShowHeiTVSelect) {
                    findViewById(R.id.push_video_download_view).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.push_video_download_view).setVisibility(View.VISIBLE);
                    dpb_progress_tf.setVisibility(View.GONE);
                    dpb_progress_video.setVisibility(View.VISIBLE);
                    LogTools.print("dpb_progress_video setVisibility:VISIBLE 1");
                }

            }

        }
    }

    /**
     * The device name is read before super.changeLandViewId runs. Only for a VR view is it written
     * into the landscape name label afterwards.
     */
    @Override
    protected void changeLandViewId(boolean isVr) {
        String nameTv2 = nameTv.getText().toString();
        super.changeLandViewId(isVr);
        if (isVr) {
            ((TextView) landView.findViewById(R.id.camera_name_land)).setText(nameTv2);
        }
    }

    /**
     * After the parent closes the pan view, the alarm content panel is shown again.
     */
    @Override
    public void cancelPanView() {
        super.cancelPanView();
        pushContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the DB1 control bar and points the four button fields at its buttons, so later uses
     * such as takeListenBtn.isSelected() refer to that bar.
     */
    @Override
    protected void findDB1ViewId() {//改用db1控制栏中的按钮
        db1ControlView.setVisibility(View.VISIBLE);
        takePhotoBtn = (Button) db1ControlView.findViewById(R.id.take_photo_btn);
        takeVideoBtn = (Button) db1ControlView.findViewById(R.id.take_video_btn);
        takeListenBtn = (Button) db1ControlView.findViewById(R.id.take_listen_btn);
        takeSpeakBtn = (Button) db1ControlView.findViewById(R.id.take_speak_btn);
    }

    /**
     * Returns the full-screen state from before the call. When in full screen, it leaves through
     * onClick so that both the parent and this class react: TF and cloud use tf_back_btn_land,
     * which toggles full screen off, and live video uses the landscape back_btn_land.
     */
    @Override
    public boolean backIsFullSecreen() {
        boolean isFull = isFullSecreen;
        if (isFullSecreen) {
            if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.TF || mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.YUN) {
                onClick(findViewById(R.id.tf_back_btn_land));
            } else {
                onClick(landView.findViewById(R.id.back_btn_land));
            }
        }
        return isFull;
    }

    /**
     * Chooses between the plain camera controls and the DB1 control bar, then sets up the top bar
     * from isShowSubIcon. showUrgentPhone calls it again to refresh the layout.
     */
    @Override     //根据是否是做对讲页面显示dw4还是dab1内容
    public void isDB1View(boolean isDB1View) {
        this.isDB1vView = isDB1View;
        // Plain camera page (not DB1 and not an alarm device): camera functions and pan come back
        // for live video, the DB1 bar is hidden, and the button fields point back to the main
        // layout's buttons.
        if (!isDB1vView && !isAlarmDevice) {
            if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
                cameraFunctionShow(true);
                choicePan(true);
            }
            db1ControlView.setVisibility(View.GONE);
            takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
            takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
            takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
            takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
        } else {
            // A DB1 view hides camera functions and pan. An alarm device that is not DB1 shows
            // them only for live video.
            if (isDB1vView) {
                cameraFunctionShow(false);
                choicePan(false);
            } else {
                if (mVIDEO_PLAY_TYPE == VIDEO_PLAY_TYPE.VIDEO) {
                    cameraFunctionShow(true);
                    choicePan(true);
                }
            }
            // A DB1 view switches the button fields to the DB1 bar, and marks listening as
            // selected, only while the sub icon is shown.
            if (isShowSubIcon && isDB1vView) {
                findDB1ViewId();
                takeListenBtn.setSelected(true);
            }
        }
        // Any source other than live video hides the DB1 bar, whatever the branches above did.
        if (mVIDEO_PLAY_TYPE != VIDEO_PLAY_TYPE.VIDEO) {
            db1ControlView.setVisibility(View.GONE);
        }
        // With the sub icon the top bar shows the sub and close buttons. Without it, it shows only
        // tv_back.
        if (isShowSubIcon) {
            topView.findViewById(R.id.tv_back).setVisibility(View.GONE);
            topView.findViewById(R.id.sub_btn).setVisibility(View.VISIBLE);
            topView.findViewById(R.id.close_icon).setVisibility(View.VISIBLE);
        } else {
            topView.findViewById(R.id.close_icon).setVisibility(View.GONE);
            topView.findViewById(R.id.tv_back).setVisibility(View.VISIBLE);
            topView.findViewById(R.id.sub_btn).setVisibility(View.GONE);
        }
    }

    /**
     * Seek bar listener. Touch start and stop bracket isTouchProgressBar, and a seek is requested
     * only when the drag ends.
     */
    private class ProgressLisenter implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = true;
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = false;
            // The seek fraction is taken relative to the secondary (buffered) progress. Example:
            // progress 2000 and secondary 8000 send 0.25. A drop at or beyond the secondary mark
            // sends nothing.
            if ((mViewCallBakck != null) && ((seekBar.getProgress() < seekBar.getSecondaryProgress()))) {
                mViewCallBakck.updateProgress(((float) seekBar.getProgress()) / seekBar.getSecondaryProgress());
            }
        }

    }

    /**
     * Shows the elapsed talk time as hh:mm:ss.
     */
    @Override
    public void updateChatTime(long s) {
        tv_dv1_chat_time.setText(secondToTime(s));
    }

    /**
     * 只将秒转成小时：分：秒
     *
     * @param second
     * @return
     */
    private String secondToTime(long second) {
        // Zero returns early with the same text the arithmetic below would produce.
        if (second == 0) {
            return "00:00:00";
        }
        long hour = 0;
        long minute = 0;
        long sec = 0;
        // Whole days are discarded by taking the remainder of 86400, so hours stay between 0 and
        // 23. Example: 90061 leaves 3661, which gives 1 hour, 1 minute and 1 second, formatted as
        // "01:01:01".
        long day = second % (60 * 60 * 24);
        hour = day / 3600;
        day = day % 3600;
        minute = day / 60;
        sec = day % 60;
        String strHou = hour + "";
        // Each field is padded to two digits, so 5 becomes "05".
        if (hour < 10) {
            strHou = "0" + hour;
        }
        String strMinute = minute + "";
        if (minute < 10) {
            strMinute = "0" + minute;
        }
        String strSec = sec + "";
        if (sec < 10) {
            strSec = "0" + sec;
        }
        return strHou + ":" + strMinute + ":" + strSec;
    }

    /**
     * Hides the answer controls and quick answer so that only the refuse control is left.
     */
    @Override
    public void justShowRefuseBtn() {
        ll_answer_layout.setVisibility(View.GONE);
        ll_answer_quick.setVisibility(View.GONE);
    }

    /**
     * Switches to the in-call layout: talk state on, speak area selected, speaking layout shown,
     * and the refuse label changed to the close-video text.
     */
    @Override
    public void showChatView() {
        isAnswer = true;
        findViewById(R.id.rl_to_show_layout).setVisibility(View.VISIBLE);
        ll_answer_speak.setSelected(isAnswer);
        findViewById(R.id.ll_speaking_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_refuse)).setText(com.common.R.string.dv1_close_video);
    }

    @Override
    void moveGuideHand(View v) {

    }

    @Override
    void initGuideView() {

    }

    private ImageView delete_icon;

    /**
     * Cloud loading panel. Frames, source switches and handler messages show or hide it, and it
     * holds the refresh button and refrenTipTv.
     */
    private View yunLoadingView;
    private TextView refrenTipTv;
    private TextView cName;
    private TextView cTime;
    private TextView cContent;
    private TextView openYunTipTV;
    private RelativeLayout openYunTipView;
    private Button openYunTipbtn;
    /**
     * Talk state. onClick toggles it and showChatView sets it to true, and the speak area's
     * selected look mirrors it.
     */
    private boolean isAnswer = false;             //是否为语音对讲状态
    private DownProgressBar dpb_progress_tf;
    private DownProgressBar dpb_progress_video;
}
