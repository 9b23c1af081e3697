/*
 * Shows an alarm push message together with its video. The viewer can switch between live video, a
 * recording from the memory card (TF) and a cloud recording (YUN), and can download, seek, pause
 * and go full screen. Calls from the presenter through the IPushPlayView methods mostly post
 * messages to a private Handler, which then changes the widgets. User clicks go through onClick,
 * which passes actions to the IPushViewCallBakck and to the parent's mViewCallBack. The current
 * mode, pause state, drag state and full-screen flag are shared by these paths. onInitializeView
 * must run before any posted message is handled, because the handler uses the widgets it looks up.
 */
package vstc.BDRD.mk.cameraplay.view;

import android.annotation.SuppressLint;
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

import java.util.HashMap;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.widgts.UrgentPhoneDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.widgets.DownProgressBar;
import vstc.BDRD.widgets.ResultDialog;
import vstc.BDRD.widgets.common.ExitLoginDialog;

public class PushPlayView extends CameraPlayView implements IPushPlayView {
    /**
     * Fixed scale of the seek bar. Fractional playback positions are multiplied by this value, so
     * 0.25 becomes 2500 and 1.0 becomes 10000.
     */
    private final int progressMax = 10000;
    private View yunLoadingView;
    private TextView refrenTipTv;
    private View pushContentView;
    private TextView cName;
    private TextView cTime;
    private TextView cContent;
    private DownProgressBar dpb_progress_tf;
    private DownProgressBar dpb_progress_video;
    private TextView titleTv;
    private ImageView delete_icon;
    private RelativeLayout openYunTipView;
    private TextView openYunTipTV;
    private Button openYunTipbtn;
    private ImageView pauseIcon;
    private SeekBar progressBar;
    private IPushViewCallBakck mViewCallBakck;
    private Context mContext;
    /**
     * Current playback mode, VIDEO until a tab is chosen. Full-screen handling, frame delivery,
     * isDB1View and backIsFullSecreen all branch on it.
     */
    private ConstantString.VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;

    public String getUid() {
        return uid;
    }

    /**
     * Device id that isFromMsgCenter checks permissions against, so setUid has to be called before
     * isFromMsgCenter for the delete icon to appear.
     */
    private String uid;

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Each constructor sets the parent's pushVideoType flag to true, so the parent treats this
     * instance as a push-playback view whichever inflation path is used.
     */
    public PushPlayView(Context context) {
        super(context);
        mContext = context;
        pushVideoType = true;
    }

    public PushPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        pushVideoType = true;
    }

    public PushPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        pushVideoType = true;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_push_play_new;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        pushContentView = findViewById(R.id.push_content_View);
        openYunTipView = (RelativeLayout) findViewById(R.id.rl_no_content);
        // Replaces the title bar with a close icon and the sub button instead of the text back
        // button; isDB1View may switch these back when showTitleSub was false.
        topView = findViewById(R.id.top_view);
        topView.findViewById(R.id.back_btn).setOnClickListener(this);
        topView.findViewById(R.id.sub_icon).setVisibility(View.GONE);
        topView.findViewById(R.id.sub_btn).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.sub_btn).setOnClickListener(this);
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

        // The seek bar uses progressMax as its range so that setVideoProgress and the drag
        // listener can work in the same 0..10000 units.
        progressBar = (SeekBar) findViewById(R.id.atp_seekbar);
        progressBar.setMax(progressMax);
        progressBar.setOnSeekBarChangeListener(new ProgressLisenter());

        findViewById(R.id.tf_back_btn_land).setOnClickListener(this);

        yunLoadingView = findViewById(R.id.yun_loading);
        findViewById(R.id.yun_loading_refresh).setOnClickListener(this);
        refrenTipTv = (TextView) findViewById(R.id.yun_loading_tip_tv);

        db1ControlView.findViewById(R.id.urgent_btn).setOnClickListener(this);


        cName = (TextView) pushContentView.findViewById(R.id.content_name);
        cTime = (TextView) pushContentView.findViewById(R.id.content_time);
        cContent = (TextView) pushContentView.findViewById(R.id.content_content);

        findViewById(R.id.other_camera_layout).setVisibility(GONE);
        findViewById(R.id.urgent_btn).setOnClickListener(this);
        findViewById(R.id.go_open_yun).setOnClickListener(this);

        guideView.setVisibility(GONE);

        openYunTipTV = (TextView) openYunTipView.findViewById(R.id.open_yun_tip_tv);
        openYunTipbtn = (Button) openYunTipView.findViewById(R.id.go_open_yun);
        findViewById(R.id.yun_and_sdk_lt).setVisibility(View.GONE);
        findViewById(R.id.funcation_sp_line).setVisibility(View.GONE);

        findViewById(R.id.pan_circle_layout).findViewById(R.id.iv_phone).setOnClickListener(this);

        dpb_progress_tf = (DownProgressBar) findViewById(R.id.dpb_progress_tf);
        // The download bars call mViewCallBakck with no null check, so IPushViewCallBakck has to
        // be set before the user can tap them.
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

        findViewById(R.id.pan_circle_layout).findViewById(R.id.mul_circle_p_shu_ma_right).setVisibility(View.GONE);
        findViewById(R.id.pan_circle_layout).findViewById(R.id.mul_circle_p_shu_ma).setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.take_pan_btn) {
            if (isLiving) {
                pushContentView.setVisibility(View.GONE);
            }
        }
        super.onClick(v);
        if (mViewCallBakck != null) {
            switch (v.getId()) {
                case R.id.sub_btn:
                    if (mViewCallBack != null) {
                        mViewCallBack.clickSubBtn(false);
                    }
                    break;
                case R.id.delete_icon:
                    // Asks for confirmation first; the deletion request goes to mViewCallBakck
                    // only when the dialog reports a result of 2.
                    final ExitLoginDialog dialog = new ExitLoginDialog(getContext());
                    dialog.setExitLoginCallback(new ExitLoginCallBack() {
                        @Override
                        public void exitLogin(int mResult, int tag) {
                            if (mResult == 2) {
                                if (mViewCallBakck != null) {
                                    mViewCallBakck.msgDelete();
                                }
                            }
                        }
                    });
                    dialog.showDialog(13);
                    break;
                case R.id.fpv_pause_iv:
                    // At the very end of playback (progress equal to 10000) a tap restarts the
                    // video and does not toggle pauseFlag. Otherwise the flag flips and the new
                    // state is passed to the callback.
                    if (progressBar.getProgress() == progressMax) {
                        pauseIcon.setImageResource(R.drawable.ic_small_play);
                        mViewCallBakck.rePlayVideo();
                        break;
                    }
                    pauseFlag = !pauseFlag;
                    if (pauseFlag) {
                        pauseIcon.setImageResource(R.drawable.ic_small_pause);
                    } else {
                        pauseIcon.setImageResource(R.drawable.ic_small_play);
                    }
                    mViewCallBakck.pause(pauseFlag);
                    break;
                case R.id.tv_back:
                    LogTools.debug("play", "onclick tv_back");
                    if (mViewCallBack != null) {
                        mViewCallBack.backFinish();
                    }
                    break;
                case R.id.iv_phone:
                case R.id.urgent_btn:
                    // The dialog is created fresh on each tap and reuses mViewCallBakck as its
                    // listener, so that object must also implement
                    // UrgentPhoneDialog.UrgentPhoneDialogCallBack or the cast fails.
                    mUrgentPhoneDialog = new UrgentPhoneDialog(getContext());
                    mUrgentPhoneDialog.showAtLocation(this, Gravity.BOTTOM, 0, 0, mViewCallBakck.getUrgentPhone());
                    mUrgentPhoneDialog.setUrgentPhoneDialogCallBack((UrgentPhoneDialog.UrgentPhoneDialogCallBack) mViewCallBakck);
                    break;
                case R.id.yun_video_btn:
                    // The mode field is set before switchVideo and setSelectVideoBtn, so later
                    // checks see the new mode. The seek bar and pause state are reset so a new
                    // recording starts from zero.
                    mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.YUN;
                    mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
                    this.setSelectVideoBtn(v.getId());
                    pauseIcon.setImageResource(R.drawable.ic_small_play);
                    progressBar.setProgress(0);
                    pauseFlag = false;

                    // Listening is turned off for recorded playback and, in the live case below,
                    // back on, but only if the listen button was already selected.
                    if (takeListenBtn.isSelected()) {
                        mViewCallBack.takeListen(false);
                    }
                    // Cloud mode hides the shared live loading spinner because setSelectVideoBtn
                    // shows the separate cloud loading overlay instead.
                    loadingView.setVisibility(GONE);
                    break;
                case R.id.video_btn:
                    mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                    mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.VIDEO);
                    this.setSelectVideoBtn(v.getId());

                    pauseFlag = false;

                    if (takeListenBtn.isSelected()) {
                        mViewCallBack.takeListen(true);
                    }

                    // Only pauseFlag is reset for live video; the seek bar is left alone because
                    // live mode hides the recording controls.
                    loadingView.setVisibility(VISIBLE);
                    break;
                case R.id.tf_video_btn:
                    mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                    mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.TF);
                    this.setSelectVideoBtn(v.getId());

                    pauseIcon.setImageResource(R.drawable.ic_small_play);
                    progressBar.setProgress(0);
                    pauseFlag = false;

                    if (takeListenBtn.isSelected()) {
                        mViewCallBack.takeListen(false);
                    }
                    loadingView.setVisibility(VISIBLE);
                    break;
                case R.id.yun_loading_refresh:
                    // Asks again for the cloud file and hides the refresh button until a later
                    // reset message shows it again, so repeated taps cannot fire overlapping
                    // requests.
                    mViewCallBakck.getYunFile();
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.INVISIBLE);
                    refrenTipTv.setText(getResources().getString(com.common.R.string.push_yun_loading_tip_wait));
                    break;
                case R.id.go_open_yun:
                    mViewCallBakck.goOpenYun();
                    break;
                case R.id.imageFullScreen:
                case R.id.tf_back_btn_land:
                    // Full screen is a toggle shared by the full-screen button and the landscape
                    // back button. The parent's mViewCallBack is told the new state before the
                    // layout is changed.
                    isFullSecreen = !isFullSecreen;
                    mViewCallBack.changeFullSecreen(isFullSecreen);
                    if (isFullSecreen) {
                        topView.setVisibility(View.GONE);
                        findViewById(R.id.top_select_view).setVisibility(View.GONE);
                        findViewById(R.id.tf_back_btn_land).setVisibility(View.VISIBLE);
                        // Posts to the parent's handler (super.mHandler), not to this class's own
                        // mHandler. In full screen arg2 is -1; when leaving full screen it is a
                        // height computed below.
                        Message miarMsg = super.mHandler.obtainMessage();
                        miarMsg.what = 11;
                        miarMsg.arg2 = -1;
                        miarMsg.sendToTarget();
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                            findViewById(R.id.video_tip_view).setVisibility(View.GONE);
                            findViewById(R.id.land_layout).setVisibility(View.VISIBLE);
                        }
                    } else {
                        topView.setVisibility(View.VISIBLE);


                        // The mode tabs come back only if the TF tab is visible, or if both the
                        // live and the cloud tabs are visible. For example, with TF gone and only
                        // live visible, the tab bar stays hidden.
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE) {
                            boolean mVideo = findViewById(R.id.video_btn).getVisibility() == View.VISIBLE;
                            boolean mYun = findViewById(R.id.yun_video_btn).getVisibility() == View.VISIBLE;
                            if (mVideo && mYun) {
                                findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.top_select_view).setVisibility(View.GONE);
                            }
                        } else {
                            findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        }

                        findViewById(R.id.tf_back_btn_land).setVisibility(View.GONE);
                        Message miarMsg = super.mHandler.obtainMessage();
                        miarMsg.what = 11;
                        if (isVrCameraView) {
                            // VR cameras restore half the screen height; other cameras restore
                            // mVideoHeight2.
                            miarMsg.arg2 = (screenHeight / 2);
                        } else {
                            miarMsg.arg2 = mVideoHeight2;
                        }
                        miarMsg.sendToTarget();
                        if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                            findViewById(R.id.video_tip_view).setVisibility(View.VISIBLE);
                            findViewById(R.id.land_layout).setVisibility(View.GONE);
                        }

                    }
                    break;
                case R.id.back_btn_land:
                    // Leaving landscape in live mode restores the tab bar with the same visibility
                    // rule as the full-screen toggle, and only when not in full screen.
                    if (!isFullSecreen && mVIDEO_PLAY_TYPE != null) {
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE) {
                            boolean mVideo = findViewById(R.id.video_btn).getVisibility() == View.VISIBLE;
                            boolean mYun = findViewById(R.id.yun_video_btn).getVisibility() == View.VISIBLE;
                            if (mVideo && mYun) {
                                findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.top_select_view).setVisibility(View.GONE);
                            }
                        } else {
                            findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.camera_full_screen_btn:
                    if (isFullSecreen) {
                        findViewById(R.id.top_select_view).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void IPushViewCallBakck(IPushViewCallBakck mViewCallBakck) {
        this.mViewCallBakck = mViewCallBakck;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        private int NO_CLOUD_VIDEO_550 = 9;

        @Override
        public void handleMessage(Message msg) {
            boolean urgentPhoneVisible;
            HashMap<String, Object> params;
            switch (msg.what) {
                // Puts the message's name into the portrait label, the content panel, the title
                // (name plus a details suffix) and the landscape label.
                case MHANDLER_SHOW_PUSH_CONTENT:
                    params = (HashMap<String, Object>) msg.obj;
                    nameTv.setText((String) params.get("name"));
                    cName.setText((String) params.get("name"));
                    cTime.setText((String) params.get("date"));
                    cContent.setText((String) params.get("content"));
                    titleTv.setText(params.get("name") + getResources().getString(com.common.R.string.alarm_push_details));
                    TextView land_name = (TextView) PushPlayView.this.findViewById(R.id.camera_name_land);
                    land_name.setText((String) params.get("name"));
                    break;
                case MHANDLER_UPDATE_SELECT_VIDEO:
                    LogTools.debug("play", "mHandler MHANDLER_UPDATE_SELECT_VIDEO msg.arg1=" + msg.arg1);
                    // arg1 carries a NO_YUN_NO_TF-style code, sent either directly by setVideoType
                    // or mapped by showCanSelectView. Codes that match no branch, such as -1,
                    // change nothing.
                    if (msg.arg1 == NO_YUN_NO_TF) {//4
                        findViewById(R.id.video_btn).setVisibility(View.VISIBLE);
                        PushPlayView.this.setSelectVideoBtn(R.id.video_btn);
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                    } else if (msg.arg1 == ONLY_HAVE_TF) {//1
                        findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.tf_video_btn).setVisibility(View.VISIBLE);
                        PushPlayView.this.setSelectVideoBtn(R.id.tf_video_btn);
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                    } else if (msg.arg1 == ONLY_HAVE_SUPPORTYYUN) {//2
                        // nothing to update
                    } else if (msg.arg1 == HAVE_YUN_AND_TF) {//5
                        findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.tf_video_btn).setVisibility(View.VISIBLE);
                    } else if (msg.arg1 == NO_SUPPORT_VIEW) {//7
                        // nothing to update
                    } else if (msg.arg1 == YUN_VIEW) {//6
                        // When cloud is the only recording left and no TF tab exists, the tab bar
                        // is hidden as well as the live tab.
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE) {
                            findViewById(R.id.top_select_view).setVisibility(View.GONE);
                        }
                        findViewById(R.id.video_btn).setVisibility(View.GONE);
                    } else if (msg.arg1 == NO_CLOUD_VIDEO) {//8
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE) {
                            findViewById(R.id.top_select_view).setVisibility(View.GONE);
                        }
                        findViewById(R.id.yun_video_btn).setVisibility(View.GONE);
                    }
                    break;
                case MHANDLER_UPDATE_PROGRESS_BAR:
                    // arg1 is the played position and arg2 the secondary (buffered or total)
                    // position, both already scaled to 0..10000. Within 100 of the end (9900 or
                    // more) the icon is switched.
                    progressBar.setProgress(msg.arg1);
                    progressBar.setSecondaryProgress(msg.arg2);
                    if (progressBar.getProgress() >= (progressMax - 100)) {
                        pauseIcon.setImageResource(R.drawable.ic_small_pause);
                    }

                    break;
                case MHANDLER_RESET_YUN_LOADING_VIE:
                    // reason 0 shows the overlay and refresh button and keeps the existing tip
                    // text. 1 and 2 also set an uploading or upload-failed tip. Any other value
                    // changes nothing.
                    int reason = (Integer) msg.obj;
                    if (reason == 0) {
                        yunLoadingView.setVisibility(View.VISIBLE);
                        findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                    } else if (reason == 1) {
                        yunLoadingView.setVisibility(View.VISIBLE);
                        findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                        refrenTipTv.setText(getResources().getString(com.common.R.string.video_uploading));
                    } else if (reason == 2) {
                        yunLoadingView.setVisibility(View.VISIBLE);
                        findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                        refrenTipTv.setText(getResources().getString(com.common.R.string.video_upload_fail));
                    }
                    break;
                case MHANDLER_UPDATE_NOSURPPORT_VIEW:
                    yunLoadingView.setVisibility(View.VISIBLE);
                    // The refresh button is hidden rather than removed, so the tip keeps its place
                    // in the layout.
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.INVISIBLE);
                    refrenTipTv.setText(getResources().getString(com.common.R.string.DVlowConfigureRemind));
                    break;
                case MHANDLER_UPDATE_YUN_LOADING_VIEW:
                    boolean isShow = (Boolean) msg.obj;
                    yunLoadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    break;
                case MHANDLER_UPDATE_URGENT_PHONE:
                    // Switches the urgent button and the pan-circle phone icon together; the icon
                    // goes INVISIBLE rather than GONE so the circle's layout does not shift. The
                    // title is rebuilt from the current name label.
                    urgentPhoneVisible = (Boolean) msg.obj;
                    findViewById(R.id.urgent_btn).setVisibility(urgentPhoneVisible ? View.VISIBLE : View.GONE);
                    findViewById(R.id.pan_circle_layout).findViewById(R.id.iv_phone).setVisibility(urgentPhoneVisible ? View.VISIBLE : View.INVISIBLE);
                    titleTv.setText(PushPlayView.this.nameTv.getText().toString() + getResources().getString(com.common.R.string.alarm_push_details));
                    break;
            }
        }
    };


    @Override
    public void setContent(String name, String content, String date) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_SHOW_PUSH_CONTENT;
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("content", content);
        map.put("date", date);
        msg.obj = map;
        msg.sendToTarget();
    }

    @Override
    public void setProgressMax(int progressMax) {

    }

    @Override
    public void setVideoType(int videoType) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_SELECT_VIDEO;
        msg.arg1 = videoType;
        msg.sendToTarget();
    }

    /**
     * True while the user drags the seek bar. setVideoProgress drops updates during the drag so
     * playback ticks do not move the thumb away from the finger.
     */
    private boolean isTouchProgressBar = false;
    /**
     * Pause state toggled by the pause icon; switching tabs resets it to false.
     */
    private boolean pauseFlag = false;
    @Override
    public void setVideoProgress(float pos, float zongpos) {
        if (isTouchProgressBar) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_PROGRESS_BAR;
        msg.arg1 = (int) (pos * progressMax);
        msg.arg2 = (int) (zongpos * progressMax);
        msg.sendToTarget();
    }

    @Override
    public void showVideoDownloadButton(boolean download) {
    }

    private void setSelectVideoBtn(int id) {
        // Drops any pending unsupported-device message so a tip queued for the previous mode is
        // not shown after switching.
        mHandler.removeMessages(MHANDLER_UPDATE_NOSURPPORT_VIEW);
        ((TextView) findViewById(R.id.top_select_tv1)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv1_).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) findViewById(R.id.top_select_tv2)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv2_).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) findViewById(R.id.top_select_tv3)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv3_).setBackgroundColor(Color.parseColor("#00000000"));
        switch (id) {
            case R.id.tf_video_btn:
                ((TextView) findViewById(R.id.top_select_tv1)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.top_select_tv1_).setBackgroundColor(Color.parseColor("#ffffffff"));
                findViewById(R.id.video_control_view).setVisibility(View.GONE);
                findViewById(R.id.video_tip_view).setVisibility(View.GONE);
                findViewById(R.id.tfvideo_tip_view).setVisibility(View.VISIBLE);
                // The selected tab is made unclickable and the others clickable, so tapping the
                // current tab does nothing.
                findViewById(R.id.tf_video_btn).setClickable(false);
                findViewById(R.id.yun_video_btn).setClickable(true);
                findViewById(R.id.video_btn).setClickable(true);
                yunLoadingView.setVisibility(View.GONE);

                // Recorded modes hide the DB1 controls, show the push content, close any open pan
                // or route panels and turn the camera functions and pan circle off. pushCircle is
                // set before choicePan so the pan circle uses the push variant.
                db1ControlView.setVisibility(View.GONE);
                isCanTouchViewControl = false;

                pushContentView.setVisibility(View.VISIBLE);
                if (mTakePanView != null && mTakePanView.isShown()) {
                    mTakePanView.setVisibility(GONE);
                }
                if (mTakeRouteView != null && mTakeRouteView.isShown()) {
                    mTakeRouteView.setVisibility(GONE);
                }
                fullSetPreset();
                cameraFunctionShow(false);
                pushCircle = true;
                choicePan(false);
                isLoaded = false;
                initLaser();

                // The download bar appears only when opened from the message center and
                // isShowHeiTVSelect is false. Only the bar for the selected mode is shown.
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

                break;
            case R.id.video_btn:
                ((TextView) findViewById(R.id.top_select_tv3)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.top_select_tv3_).setBackgroundColor(Color.parseColor("#ffffffff"));
                findViewById(R.id.video_control_view).setVisibility(View.VISIBLE);
                findViewById(R.id.video_tip_view).setVisibility(View.VISIBLE);
                findViewById(R.id.tfvideo_tip_view).setVisibility(View.GONE);
                findViewById(R.id.video_btn).setClickable(false);
                findViewById(R.id.tf_video_btn).setClickable(true);
                findViewById(R.id.yun_video_btn).setClickable(true);
                yunLoadingView.setVisibility(View.GONE);
                cancelPanView();
                isCanTouchViewControl = true;
                // Camera functions and the pan circle are restored only for non-DB1 devices; the
                // download view is always hidden in live mode.
                if (!isDB1vView) {
                    cameraFunctionShow(true);
                    pushCircle = false;
                    PushPlayView.this.choicePan(true);
                    isLoaded = false;
                    initLaser();
                }
                findViewById(R.id.push_video_download_view).setVisibility(View.GONE);
                break;
            case R.id.yun_video_btn:
                ((TextView) findViewById(R.id.top_select_tv2)).setTextColor(getResources().getColor(R.color.white));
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
                    mTakePanView.setVisibility(GONE);
                }
                if (mTakeRouteView != null && mTakeRouteView.isShown()) {
                    mTakeRouteView.setVisibility(GONE);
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
                break;
        }
    }

    @Override
    protected void changeLandViewId(boolean isPlaying) {
        // The current name is read before the parent swaps the layout, so the landscape label can
        // be filled with it when playing.
        String name = nameTv.getText().toString();
        super.changeLandViewId(isPlaying);
        if (isPlaying) {
            TextView land_name = (TextView) landView.findViewById(R.id.camera_name_land);
            land_name.setText(name);
        }
    }

    @Override
    public void showVideoLoadingView() {
        // Clearing isLiving also stops the pan button from hiding the push content until live play
        // resumes.
        isLiving = false;
        loadingAnimation.start();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVideoData(byte[] data, int length, int width, int height, int timestamp) {
        // A frame whose length equals 1000 is not rendered; it triggers the unsupported tip
        // instead.
        if (length == 1000) {
            showTFSupportLoadingView(false);
            return;
        }
        // The first real frame in cloud mode hides the cloud loading overlay before the frame goes
        // to the parent for rendering.
        if (yunLoadingView.isShown() && mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            showYunLoadingView(false);
        }
        super.setVideoData(data,length, width, height, timestamp);
    }

    @Override
    public void tfVideoRecordCallback(float per, int nErr) {
        // per is a fraction of the download. At exactly 1 the bar is finished and a result dialog
        // appears, both posted to the main thread. The bar always gets per times 100, so 0.37
        // becomes 37.
        if (per == 1) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dpb_progress_tf.downFinishOrCannotDown();
                    final ResultDialog resultDialog = new ResultDialog(mContext);
                    resultDialog.showDialog(2, true);
                }
            });
        }
        int pos = (int) (per * 100);
        dpb_progress_tf.setProgress(pos);

    }

    @Override
    public void tfVideoUpdateCallback(boolean nErr) {
        dpb_progress_tf.updateStatus(true);
    }

    @Override
    public void cloudVideoRecordCallback(int pos, int nError) {
        LogTools.print("dpb_progress_video cloudVideoRecordCallback pos:" + pos + "_nError:" + nError);
        // nError 1 means finished and shows the result dialog on the main thread, -1 is ignored,
        // and any other value passes pos to the bar as is.
        if (nError == 1) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dpb_progress_video.downFinishOrCannotDown();
                    LogTools.print("dpb_progress_video downFinishOrCannotDown");
                    final ResultDialog resultDialog = new ResultDialog(mContext);
                    resultDialog.showDialog(2, true);
                }
            });
        } else if (nError != -1) {
            dpb_progress_video.setProgress(pos);
            LogTools.print("dpb_progress_video setProgress:" + pos);
        }
    }

    @Override
    public void cloudVideoUpdateCallback(boolean nErr) {
        dpb_progress_video.updateStatus(true);
        LogTools.print("dpb_progress_video setPupdateStatusrogress:" + true);
    }

    @Override
    public void msgDeleteSuccess(boolean sucess) {
        if (mViewCallBack != null) {
            mViewCallBack.backFinish();
        }
    }

    @Override
    public void showYunLoadingView(boolean isShow) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_YUN_LOADING_VIEW;
        msg.obj = isShow;
        msg.sendToTarget();
    }

    @Override
    public void showCanSelectView(ConstantString.VIDEO_PLAY_TYPE type) {
        // Maps a mode to a tab code: TF to HAVE_YUN_AND_TF, YUN to YUN_VIEW, VIDEO to
        // NO_SUPPORT_VIEW and NOYUN to NO_CLOUD_VIDEO. Any other type leaves -1, which the handler
        // ignores.
        int msgWhat = -1;
        if (type == ConstantString.VIDEO_PLAY_TYPE.TF) {
            msgWhat = HAVE_YUN_AND_TF;
        } else if (type == ConstantString.VIDEO_PLAY_TYPE.YUN) {
            msgWhat = YUN_VIEW;
        } else if (type == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            msgWhat = NO_SUPPORT_VIEW;
        } else if (type == ConstantString.VIDEO_PLAY_TYPE.NOYUN) {
            msgWhat = NO_CLOUD_VIDEO;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_SELECT_VIDEO;
        msg.arg1 = msgWhat;
        msg.sendToTarget();
    }

    @Override
    public void isSupportYun(boolean isSupport, boolean isSHowOpenYuntip) {
        isSupportYun = isSupport;
        if (isSHowOpenYuntip) {
            openYunTipView.setVisibility(View.VISIBLE);
        } else {
            openYunTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void isRenewYun(boolean isSupport) {
        // Only a true value changes the tip and button text; false keeps whatever the layout had.
        if (isSupport) {
            openYunTipTV.setText(getResources().getString(com.common.R.string.yun_store_function_not_open_tip_));
            openYunTipbtn.setText(getResources().getString(com.common.R.string.go_open_yun));
        }
    }

    @Override
    public void resetLoadingYunView(int reason) {
        Message msg = mHandler.obtainMessage();
        msg.obj = reason;
        msg.what = MHANDLER_RESET_YUN_LOADING_VIE;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showTFSupportLoadingView(boolean isSupport) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_NOSURPPORT_VIEW;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showUrgentPhone(boolean show) {
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_URGENT_PHONE;
        msg.obj = show;
        msg.sendToTarget();
        isShowUrgentBtn = show;
        isDB1View(isDB1vView);
    }

    private boolean isShowSubIcon = false;
    @Override
    public void showTitleSub(boolean isShow) {
        this.isShowSubIcon = isShow;
    }

    private boolean isFromMsgCenter = false;
    @Override
    public void isFromMsgCenter(boolean isFromMsg) {
        isFromMsgCenter = isFromMsg;
        if (uid!=null&&isFromMsgCenter&& DualauthenticationData.getInstance().getPermission(uid).equals("camera_major")) {
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        delete_icon.setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    @Override
    protected void findDB1ViewId() {
        db1ControlView.setVisibility(View.VISIBLE);
        takePhotoBtn = (Button) db1ControlView.findViewById(R.id.take_photo_btn);
        takeVideoBtn = (Button) db1ControlView.findViewById(R.id.take_video_btn);
        takeListenBtn = (Button) db1ControlView.findViewById(R.id.take_listen_btn);
        takeSpeakBtn = (Button) db1ControlView.findViewById(R.id.take_speak_btn);
    }

    @Override
    public boolean backIsFullSecreen() {
        // onClick toggles isFullSecreen, so report the state from before it
        boolean isFullSecreen = this.isFullSecreen;
        if (isFullSecreen) {
            // Recorded modes leave full screen through the TF landscape back button case. Other
            // modes send the landscape layout's back button through onClick, where the parent also
            // handles it.
            if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF || mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN) {
                this.onClick(findViewById(R.id.tf_back_btn_land));
            } else {
                this.onClick(landView.findViewById(R.id.back_btn_land));
            }
        }
        return isFullSecreen;
    }

    @Override
    public void isDB1View(boolean isDB1vView) {
        this.isDB1vView = isDB1vView;
        if (this.isDB1vView || isAlarmDevice) {
            if (this.isDB1vView) {
                cameraFunctionShow(false);
                choicePan(false);
            } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                cameraFunctionShow(true);
                choicePan(true);
            }
            if (isShowSubIcon) {
                if (this.isDB1vView) {
                    findDB1ViewId();
                    takeListenBtn.setSelected(true);
                }
            }
        } else {
            if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                cameraFunctionShow(true);
                choicePan(true);
            }
            db1ControlView.setVisibility(View.GONE);
            takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
            takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
            takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
            takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
        }

        // The DB1 bar is hidden in any non-live mode, whatever the device type.
        if (mVIDEO_PLAY_TYPE != ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            db1ControlView.setVisibility(View.GONE);
        }

        // showTitleSub decides between the close icon with the sub button and the plain text back
        // button, so it must be called before this method for the choice to take effect.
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

    @Override
    void initGuideView() {}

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

        // A running record timer is stopped and its view hidden so a new message does not show a
        // stale recording time.
        if (recordTimer.isShown()) {
            recordTimer.stop();
            recordTimeView.setVisibility(View.GONE);
        }

        if (listenIcon.isShown()) {
            listenIcon.setVisibility(View.GONE);
        }
    }

    @Override
    void moveGuideHand(View view) {

    }

    private class ProgressLisenter implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only below the secondary position and sends the ratio of the two. For example,
            // 3000 of 6000 sends 0.5. A secondary of 0 fails the check, so there is never a
            // division by zero.
            isTouchProgressBar = false;
            if (mViewCallBakck != null && seekBar.getProgress() < seekBar.getSecondaryProgress()) {
                mViewCallBakck.updateProgress((float) seekBar.getProgress() / (float) seekBar.getSecondaryProgress());
            }
        }
    }

    /**
     * Tab codes carried in arg1. They share numbers with the MHANDLER_* codes carried in what,
     * which is safe because the two are read from different message fields.
     */
    private static final int ONLY_HAVE_TF = 1;
    private static final int ONLY_HAVE_SUPPORTYYUN = 2;
    private static final int NO_YUN_NO_TF = 4;
    private static final int HAVE_YUN_AND_TF = 5;
    private static final int YUN_VIEW = 6;
    private static final int NO_SUPPORT_VIEW = 7;
    private static final int NO_CLOUD_VIDEO = 8;
    private static final int MHANDLER_SHOW_PUSH_CONTENT = 1;
    private static final int MHANDLER_UPDATE_SELECT_VIDEO = 2;
    private static final int MHANDLER_UPDATE_PROGRESS_BAR = 3;
    private static final int MHANDLER_UPDATE_PROGRESS_BAR_MAX = 4;
    private static final int MHANDLER_UPDATE_URGENT_PHONE = 5;
    private static final int MHANDLER_UPDATE_YUN_LOADING_VIEW = 6;
    private static final int MHANDLER_UPDATE_NOSURPPORT_VIEW = 7;
    private static final int MHANDLER_RESET_YUN_LOADING_VIE = 8;
    /**
     * Kept as a field so it is replaced on each urgent-call tap.
     */
    private UrgentPhoneDialog mUrgentPhoneDialog;
    private boolean isShowUrgentBtn = false;
    private boolean isSupportYun = true;
}
