/*
 * Runs the doorbell push screen on top of CameraChatView. It shows the alarm card with name, time
 * and content, the answer, refuse and talk controls, and tabs that switch between live video,
 * TF-card playback and cloud playback, with a seek bar and download bars for the recorded sources.
 * A controller drives the screen through the IPushChatView methods. Most of those methods only
 * post a Message to mHandler, and its handleMessage makes the actual view changes. User taps go
 * back through mViewCallBakck, which is set by IPushViewCallBakck, and through the inherited
 * mViewCallBack. mVIDEO_PLAY_TYPE holds the selected source, and the tab, back, full-screen and
 * isDB1View logic all branch on it.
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

import vstc.BDRD.client.R;

import java.util.HashMap;
import java.util.Map;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.widgts.UrgentPhoneDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.widgets.DownProgressBar;
import vstc.BDRD.widgets.ResultDialog;
import vstc.BDRD.widgets.common.ExitLoginDialog;

/**
 * 门铃
 */
public class PushChatView extends CameraChatView implements IPushChatView {

    /**
     * Doorbell uid. isFromMsgCenter reads it for the permission check, so setUid has to be called
     * before that method.
     */
    private String uid;//门铃的uid
    private ImageView iv_refuse;//拒绝接听

    private RelativeLayout openYunTipView;//提示开通云服务
    private TextView openYunTipTV;
    private Button openYunTipbtn;

    private ImageView iv_answer;//接听
    private LinearLayout ll_answer_quick;//sdk的拒绝
    private LinearLayout ll_answer_quick2;//6屏的快速回复
    private LinearLayout ll_answer_speak;//拒绝
    private LinearLayout ll_answer_layout;//接受~拒绝
    private TextView tv_dv1_device_name;//门铃名称
    private Button dv1_speak_img;//对讲按钮
    private ImageView iv_go_main_page;
    private TextView tv_dv1_chat_time;//通话时间
    private View pushContentView;//推送卡片内容
    /**
     * Source now selected. It starts at live VIDEO and is changed by the three tab clicks and by
     * select codes 4, 1 and 2 in mHandler. Back, full screen, backIsFullSecreen and isDB1View all
     * branch on it.
     */
    private ConstantString.VIDEO_PLAY_TYPE mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
    private SeekBar progressBar;
    /**
     * True while the user drags the seek bar. setVideoProgress drops updates during the drag so
     * the thumb does not jump under the finger.
     */
    private boolean isTouchProgressBar = false;
    /**
     * Toggled by the pause icon and sent to the callback's pause. Every tab switch resets it to
     * false.
     */
    private boolean pauseFlag = false;
    private ImageView pauseIcon;
    private UrgentPhoneDialog mUrgentPhoneDialog;
    private boolean isListenState = false;
    /**
     * Talk state. The speak buttons toggle it, and showChatView sets it to true when the call is
     * shown as answered.
     */
    private boolean isAnswer = false;
    private IPushViewCallBakck mViewCallBakck;
    private boolean isShowUrgentBtn = false;
    /**
     * Chooses the top-bar layout in isDB1View: when true, the close icon and sub button show; when
     * false, the text back button shows instead.
     */
    private boolean isShowSubIcon = false;
    private View yunLoadingView;
    private TextView refrenTipTv;
    private TextView cName;
    private TextView cTime;
    private TextView cContent;
    private Context mContext;
    private boolean isSupportYun = true;
    private ImageView delete_icon;
    private TextView titleTv;
    /**
     * Set by isFromMsgCenter. setSelectVideoBtn shows the TF or cloud download bar only when this
     * is true.
     */
    private boolean isFromMsgCenter = false;
    /**
     * Seek bar scale. Playback fractions from 0 to 1 are multiplied by this value, so 0.25 becomes
     * 2500.
     */
    final private int progressMax = 10000;
    private DownProgressBar dpb_progress_tf;
    private DownProgressBar dpb_progress_video;


    /**
     * Message codes for mHandler, numbered 1 to 9 in order. Each setter below posts one of them so
     * the view change runs on the handler's thread rather than the caller's.
     */
    final private int MHANDLER_SHOW_PUSH_CONTENT = 1;//内容
    final private int MHANDLER_UPDATE_SELECT_VIDEO = MHANDLER_SHOW_PUSH_CONTENT + 1;//是否支持云 和选择播放的类型
    final private int MHANDLER_UPDATE_PROGRESS_BAR = MHANDLER_UPDATE_SELECT_VIDEO + 1;//更新进度条 0-10000之间  已经缓存的+播放的
    final private int MHANDLER_UPDATE_PROGRESS_BAR_MAX = MHANDLER_UPDATE_PROGRESS_BAR + 1;
    final private int MHANDLER_UPDATE_URGENT_PHONE = MHANDLER_UPDATE_PROGRESS_BAR_MAX + 1;//紧急联系人
    final private int MHANDLER_UPDATE_YUN_LOADING_VIEW = MHANDLER_UPDATE_URGENT_PHONE + 1;//管理云视频的缓冲界面
    final private int MHANDLER_UPDATE_NOSURPPORT_VIEW = MHANDLER_UPDATE_YUN_LOADING_VIEW + 1;//管理云视频的缓冲界面
    final private int MHANDLER_RESET_YUN_LOADING_VIE = MHANDLER_UPDATE_NOSURPPORT_VIEW + 1;//管理云视频的缓冲界面
    final private int NO_CLOUD_VIDEO_550 = MHANDLER_RESET_YUN_LOADING_VIE + 1;
    /**
     * Created without a Looper argument, so the Handler is bound to the Looper of the thread that
     * constructs this view. handleMessage applies the queued changes there, one at a time, in
     * posting order.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MHANDLER_SHOW_PUSH_CONTENT:
                    // Map built by setContent with keys name, date and content. The name also
                    // fills the title (with the alarm-details suffix), the DV1 name label and the
                    // landscape name label.
                    Map<String, String> pushData = (Map<String, String>) msg.obj;
                    nameTv.setText(pushData.get("name"));
                    cName.setText(pushData.get("name"));
                    cTime.setText(pushData.get("date"));
                    cContent.setText(pushData.get("content"));
                    titleTv.setText(pushData.get("name") + getResources().getString(com.common.R.string.alarm_push_details));
                    tv_dv1_device_name.setText(pushData.get("name"));
                    TextView nameLand = (TextView) findViewById(R.id.camera_name_land);
                    nameLand.setText(pushData.get("name"));
                    break;
                case MHANDLER_UPDATE_SELECT_VIDEO:
                    // arg1 codes: 4, 1 and 2 show and select live, TF or cloud respectively (TF
                    // also reveals the tab bar). 5 and 7 only reveal buttons and the bar without
                    // selecting. 6 and 8 hide the live or cloud button, and also hide the bar when
                    // the TF button is gone. Any other value changes nothing.
                    LogTools.debug("play", "mHandler MHANDLER_UPDATE_SELECT_VIDEO msg.arg1=" + msg.arg1);
                    if (msg.arg1 == 4) {
                        findViewById(R.id.video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(R.id.video_btn);
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                    } else if (msg.arg1 == 1) {
                        findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.tf_video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(R.id.tf_video_btn);
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                    } else if (msg.arg1 == 2) {
                        findViewById(R.id.yun_video_btn).setVisibility(View.VISIBLE);
                        setSelectVideoBtn(R.id.yun_video_btn);
                        mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.YUN;
                    } else if (msg.arg1 == 5) {
                        findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.tf_video_btn).setVisibility(View.VISIBLE);
                    } else if (msg.arg1 == 7) {
                        findViewById(R.id.top_select_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.yun_video_btn).setVisibility(View.VISIBLE);
                        findViewById(R.id.video_btn).setVisibility(View.VISIBLE);
                    } else if (msg.arg1 == 6) {
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE)
                            findViewById(R.id.top_select_view).setVisibility(View.GONE);
                        findViewById(R.id.video_btn).setVisibility(View.GONE);
                    } else if (msg.arg1 == 8) {
                        if (findViewById(R.id.tf_video_btn).getVisibility() == View.GONE)
                            findViewById(R.id.top_select_view).setVisibility(View.GONE);
                        findViewById(R.id.yun_video_btn).setVisibility(View.GONE);
                    }
                    break;
                // arg1 is the played position and arg2 the buffered position, both on the 0..10000
                // scale. From 9900 on, the pause icon image is switched to ic_small_pause.
                case MHANDLER_UPDATE_PROGRESS_BAR:
                    progressBar.setProgress(msg.arg1);
                    progressBar.setSecondaryProgress(msg.arg2);

                    if (progressBar.getProgress() >= (progressMax - 100)) {
                        pauseIcon.setImageResource(R.drawable.ic_small_pause);
                    }
                    break;
                case MHANDLER_UPDATE_URGENT_PHONE:
                    // obj is the boxed Boolean from showUrgentPhone. The phone icon in the pan
                    // circle uses INVISIBLE rather than GONE, so its space in the circle is kept.
                    // The title is rebuilt from nameTv's current text.
                    boolean isShow = (boolean) msg.obj;
                    findViewById(R.id.urgent_btn).setVisibility(isShow ? View.VISIBLE : View.GONE);
                    findViewById(R.id.pan_circle_layout).findViewById(R.id.iv_phone).setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                    titleTv.setText(nameTv.getText().toString() + getResources().getString(com.common.R.string.alarm_push_details));
                    break;
                case MHANDLER_UPDATE_YUN_LOADING_VIEW:
                    yunLoadingView.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                    break;
                // Turns the cloud loading panel into a notice: its refresh button is hidden and
                // the low-configuration text is shown. Posted by showTFSupportLoadingView, and any
                // queued copy is removed by setSelectVideoBtn.
                case MHANDLER_UPDATE_NOSURPPORT_VIEW:
                    yunLoadingView.setVisibility(View.VISIBLE);
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.INVISIBLE);
                    refrenTipTv.setText(getResources().getString(com.common.R.string.DVlowConfigureRemind));
                    break;
                // Puts the cloud panel back into its loading state, with the refresh button and
                // the loading tip shown again.
                case MHANDLER_RESET_YUN_LOADING_VIE:
                    yunLoadingView.setVisibility(View.VISIBLE);
                    findViewById(R.id.yun_loading_refresh).setVisibility(View.VISIBLE);
                    refrenTipTv.setText(getResources().getString(com.common.R.string.push_yun_loading_tip));
                    break;
            }
        }
    };

    public PushChatView(Context context) {
        super(context);
        // Each constructor keeps the context for the result dialogs shown later, and sets the
        // inherited pushVideoType flag to true.
        mContext = context;
        pushVideoType = true;
    }

    public PushChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        pushVideoType = true;
    }

    public PushChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        pushVideoType = true;
    }

    @Override
    public int getViewLayoutId() {
        // Layout resource this screen hands to the base view.
        return R.layout.activity_push_chat_new;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void onInitializeView() {
        // The base initialisation runs first. The steps below then use inherited views such as
        // db1ControlView, guideView and loadingView.
        super.onInitializeView();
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

        // topView is re-bound to this layout's top bar. sub_btn shows, sub_icon and tv_back hide,
        // and isDB1View later rearranges them according to isShowSubIcon.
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
        progressBar = (SeekBar) findViewById(R.id.atp_seekbar);
        // The range is set to progressMax, so positions posted by setVideoProgress map one to one
        // onto the bar.
        progressBar.setMax(progressMax);

        progressBar.setOnSeekBarChangeListener(new ProgressLisenter());
        findViewById(R.id.tf_back_btn_land).setOnClickListener(this);

        yunLoadingView = (View) findViewById(R.id.yun_loading);
        findViewById(R.id.yun_loading_refresh).setOnClickListener(this);
        refrenTipTv = (TextView) findViewById(R.id.yun_loading_tip_tv);

        // The urgent button inside the DB1 panel and the top-level one set below both open the
        // urgent phone dialog in onClick.
        db1ControlView.findViewById(R.id.urgent_btn).setOnClickListener(this);

        cName = (TextView) pushContentView.findViewById(R.id.content_name);
        cTime = (TextView) pushContentView.findViewById(R.id.content_time);
        cContent = (TextView) pushContentView.findViewById(R.id.content_content);

        findViewById(R.id.other_camera_layout).setVisibility(View.GONE);
        findViewById(R.id.urgent_btn).setOnClickListener(this);
        findViewById(R.id.go_open_yun).setOnClickListener(this);

        guideView.setVisibility(View.GONE);
        openYunTipTV = (TextView) openYunTipView.findViewById(R.id.open_yun_tip_tv);
        openYunTipbtn = (Button) openYunTipView.findViewById(R.id.go_open_yun);
        findViewById(R.id.yun_and_sdk_lt).setVisibility(View.GONE);
        findViewById(R.id.funcation_sp_line).setVisibility(View.GONE);
        findViewById(R.id.pan_circle_layout).findViewById(R.id.iv_phone).setOnClickListener(this);


        // The download bars call mViewCallBakck without a null check, so IPushViewCallBakck must
        // have been called before the user taps download.
        dpb_progress_tf = findViewById(R.id.dpb_progress_tf);
        dpb_progress_tf.setCallBack(new DownProgressBar.onClickListennner() {
            @Override
            public void onDownload() {
                mViewCallBakck.tfVideoDownload();
            }
        });
        dpb_progress_video = findViewById(R.id.dpb_progress_video);
        dpb_progress_video.setCallBack(new DownProgressBar.onClickListennner() {
            @Override
            public void onDownload() {
                mViewCallBakck.yunVideoDownload();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Hides the alarm card when the pan button is tapped during live play. This happens before
        // the base class handles the tap.
        if (v.getId() == R.id.take_pan_btn) {
            if (isLiving)
                pushContentView.setVisibility(View.GONE);
        }
        // The base class handles the shared camera controls first. The switch below adds
        // push-screen behaviour and is skipped entirely while mViewCallBakck is unset, including
        // the cases that use only mViewCallBack.
        super.onClick(v);
        if (mViewCallBakck == null)
            return;
        switch (v.getId()) {
            // mViewCallBack here is the inherited callback, not mViewCallBakck. The sub button,
            // refuse, close and delete-success paths all leave the screen through it.
            case R.id.sub_btn://退出新页面
                if (mViewCallBack != null)
                    mViewCallBack.clickSubBtn(false);
                break;
            case R.id.iv_refuse://拒绝接听
                if (mViewCallBack != null)
                    mViewCallBack.backFinish();
                break;
            case R.id.iv_answer://接听
                mViewCallBack.onAnswerCall(false);
                break;
            case R.id.delete_icon: {
                // Confirmation dialog. Only a result of type 2 asks the controller to delete the
                // message.
                ExitLoginDialog dialog = new ExitLoginDialog(getContext());
                dialog.setExitLoginCallback(new ExitLoginCallBack() {
                    @Override
                    public void exitLogin(int type, int position) {
                        if (type == 2 && mViewCallBakck != null)
                            mViewCallBakck.msgDelete();
                    }
                });
                dialog.showDialog(13);
                break;
            }
            case R.id.back_btn_land://竖屏返回键/退出全屏的返回键
                // Back from the live landscape view: the tab bar is shown when the TF button is
                // visible, or when the live and cloud buttons are both visible; otherwise it is
                // hidden.
                if (!isFullSecreen) {
                    if (mVIDEO_PLAY_TYPE == null)
                        return;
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
            case R.id.camera_full_screen_btn:
                // Entering full screen from the live view hides the tab bar.
                if (isFullSecreen)
                    findViewById(R.id.top_select_view).setVisibility(View.GONE);
                break;
            case R.id.iv_go_main_page://进入sdk
                // Clears the talk highlight but leaves isAnswer unchanged.
                if (isAnswer)
                    ll_answer_speak.setSelected(false);
                mViewCallBack.clickSubBtn(false);
                break;
            case R.id.dv1_speak_img://对讲
            case R.id.ll_answer_speak:
                // Each tap flips isAnswer and sends the new value: the first tap asks to talk, the
                // second asks to stop. The selected state of ll_answer_speak mirrors the flag.
                isAnswer = !isAnswer;
                ll_answer_speak.setSelected(isAnswer);
                mViewCallBack.requireSpeak(isAnswer);
                break;
            case R.id.ll_answer_quick://挂断
            case R.id.ll_answer_quick2:
                // The quick buttons send onAnswerCall(true), while iv_answer sends false.
                mViewCallBack.onAnswerCall(true);
                break;
            case R.id.fpv_pause_iv://播放暂停
                // At exactly progressMax the clip has ended, so the tap restarts playback instead
                // of toggling pause, and pauseFlag is left as it was.
                if (progressBar.getProgress() == progressMax) {
                    pauseIcon.setImageResource(R.drawable.ic_small_play);
                    mViewCallBakck.rePlayVideo();
                    return;
                }
                // Example: with pauseFlag false, a tap makes it true, shows ic_small_pause and
                // sends pause(true).
                pauseFlag = !pauseFlag;
                if (pauseFlag) {
                    pauseIcon.setImageResource(R.drawable.ic_small_pause);
                } else {
                    pauseIcon.setImageResource(R.drawable.ic_small_play);
                }

                mViewCallBakck.pause(pauseFlag);
                break;
            case R.id.tv_back://关闭新页面
                LogTools.debug("play", "onclick tv_back");
                if (mViewCallBack != null)
                    mViewCallBack.backFinish();
                break;
            case R.id.iv_phone:
            case R.id.urgent_btn:
                // A new dialog is built on each tap, using the number supplied by the callback.
                // The callback object is cast to UrgentPhoneDialogCallBack, so whatever is passed
                // to IPushViewCallBakck must implement that interface too, or this throws
                // ClassCastException.
                mUrgentPhoneDialog = new UrgentPhoneDialog(getContext());

                mUrgentPhoneDialog.showAtLocation(this, Gravity.BOTTOM, 0, 0, mViewCallBakck.getUrgentPhone());
                UrgentPhoneDialog.UrgentPhoneDialogCallBack dialogCallBack = (UrgentPhoneDialog.UrgentPhoneDialogCallBack) mViewCallBakck;
                mUrgentPhoneDialog.setUrgentPhoneDialogCallBack(dialogCallBack);
                break;
            case R.id.go_open_yun://开通云服务、或者续费
                mViewCallBakck.goOpenYun();
                break;
            case R.id.tf_video_btn:
                // Switching to TF: record the type, tell the controller, highlight the tab, then
                // reset the seek bar, pause icon and pause state.
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.TF;
                mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.TF);
                setSelectVideoBtn(v.getId());
                pauseIcon.setImageResource(R.drawable.ic_small_play);
                progressBar.setProgress(0);
                pauseFlag = false;
                // For recorded sources, an active listen button causes a takeListen(false) call to
                // the controller.
                if (takeListenBtn.isSelected()) {
                    mViewCallBack.takeListen(false);
                }
                loadingView.setVisibility(View.VISIBLE);
                break;
            case R.id.video_btn:
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.VIDEO;
                mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.VIDEO);
                setSelectVideoBtn(v.getId());
                pauseFlag = false;
                if (takeListenBtn.isSelected()) {
                    // Back on live, an active listen is requested again with takeListen(true).
                    mViewCallBack.takeListen(true);
                }
                loadingView.setVisibility(View.VISIBLE);
                break;
            case R.id.yun_video_btn:
                mVIDEO_PLAY_TYPE = ConstantString.VIDEO_PLAY_TYPE.YUN;
                mViewCallBakck.switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
                setSelectVideoBtn(v.getId());
                pauseIcon.setImageResource(R.drawable.ic_small_play);
                progressBar.setProgress(0);
                pauseFlag = false;
                if (takeListenBtn.isSelected()) {
                    mViewCallBack.takeListen(false);
                }
                // Cloud playback shows yunLoadingView, made visible in setSelectVideoBtn, instead
                // of the generic spinner.
                loadingView.setVisibility(View.GONE);
                break;
            case R.id.imageFullScreen:
            case R.id.tf_back_btn_land:
                // The full-screen button and the landscape back button of recorded playback share
                // this toggle.
                isFullSecreen = !isFullSecreen;
                mViewCallBack.changeFullSecreen(isFullSecreen);
                if (isFullSecreen) {
                    topView.setVisibility(View.GONE);
                    findViewById(R.id.top_select_view).setVisibility(View.GONE);
                    findViewById(R.id.tf_back_btn_land).setVisibility(View.VISIBLE);
                    // Message 11 goes to the base class's handler. arg2 is -1 when entering full
                    // screen; on leaving it is a height: half the screen for VR views, otherwise
                    // mVideoHeight2.
                    Message message = super.mHandler.obtainMessage();
                    message.what = 11;
                    message.arg2 = -1;
                    message.sendToTarget();
                    // Only the live source swaps the tip view and the landscape layout. The TF and
                    // cloud branches leave them as they are.
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        findViewById(R.id.video_tip_view).setVisibility(View.GONE);
                        findViewById(R.id.land_layout).setVisibility(View.VISIBLE);
                    } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {

                    } else {

                    }
                } else {
                    topView.setVisibility(View.VISIBLE);
                    // Same tab-bar rule as the live back button: shown if TF is visible, or if
                    // both live and cloud are visible.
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

                    Message message = super.mHandler.obtainMessage();
                    message.what = 11;
                    if (isVrCameraView) {
                        message.arg2 = screenHeight / 2;
                    } else
                        message.arg2 = mVideoHeight2;
                    message.sendToTarget();
                    if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                        findViewById(R.id.video_tip_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.land_layout).setVisibility(View.GONE);
                    } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF) {

                    } else {

                    }
                }
                break;
            case R.id.yun_loading_refresh:
                // Asks the controller to fetch the cloud file again. The refresh button is hidden,
                // so it cannot be tapped again until the reset message shows it.
                mViewCallBakck.getYunFile();
                findViewById(R.id.yun_loading_refresh).setVisibility(View.INVISIBLE);
                refrenTipTv.setText(getResources().getString(com.common.R.string.push_yun_loading_tip_wait));
                break;
        }
    }

    /**
     * Tracks whether a drag is in progress, and on release asks the controller to seek.
     */
    private class ProgressLisenter implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = false;
            if (mViewCallBakck == null)
                return;
            // Seeks only inside the buffered part, and sends the position as a fraction of the
            // buffered length, not of progressMax. For example, progress 3000 with secondary 6000
            // sends 0.5. With nothing buffered (secondary 0) the test fails, so there is no
            // division by zero.
            if (seekBar.getProgress() < seekBar.getSecondaryProgress())
                mViewCallBakck.updateProgress((float) seekBar.getProgress() / (float) seekBar.getSecondaryProgress());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    }


    @Override
    public void IPushViewCallBakck(IPushViewCallBakck viewCallBakck) {
        // Stores the push callback. onClick's switch, the seek listener and both download bars
        // depend on it.
        mViewCallBakck = viewCallBakck;
    }

    @Override
    public void setVideoData(byte[] data, int datatype, int videoWidth, int videoHeigh, int index) {
        // Frames of datatype 1000 are never drawn; they only trigger the not-supported notice. Any
        // other frame hides the cloud loading panel while in cloud mode and is then passed to the
        // base renderer.
        if (datatype == 1000) {
            showTFSupportLoadingView(false);
        } else {
            if (yunLoadingView.isShown() && mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN)
                yunLoadingView.setVisibility(View.GONE);
            super.setVideoData(data, datatype, videoWidth, videoHeigh, index);
        }
    }

    @Override
    public void setContent(String name, String content, String date) {
        // Packs the three strings into a map for MHANDLER_SHOW_PUSH_CONTENT, so the labels are set
        // on the handler's thread.
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_SHOW_PUSH_CONTENT;
        Map<String, String> pushData = new HashMap<>();
        pushData.put("name", name);
        pushData.put("content", content);
        pushData.put("date", date);
        msg.obj = pushData;
        msg.sendToTarget();
    }


    @Override
    public void setVideoType(int selectTypr) {
        // Passes the select code through unchanged; the meaning of each code is listed in
        // handleMessage.
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_SELECT_VIDEO;
        msg.arg1 = selectTypr;
        msg.sendToTarget();
    }

    @Override
    public void setVideoProgress(float movieTime, float seekTiime) {
        // Skipped while a drag is in progress. Fractions are scaled and truncated: movieTime
        // 0.4567 gives 4567 played, and seekTiime 0.8 gives 8000 buffered.
        if (isTouchProgressBar)
            return;
        Message message = mHandler.obtainMessage();
        message.what = MHANDLER_UPDATE_PROGRESS_BAR;
        message.arg1 = (int) (movieTime * progressMax);
        message.arg2 = (int) (seekTiime * progressMax);
        message.sendToTarget();
    }

    @Override
    public void setProgressMax(int day) {

    }

    @Override
    public void showCanSelectView(ConstantString.VIDEO_PLAY_TYPE select) {
        // Maps a source to a show/hide code: TF is 5, YUN is 6, VIDEO is 7 and NOYUN is 8.
        // Anything else, null included, gives -1, which no branch in handleMessage handles.
        int selectType = select == ConstantString.VIDEO_PLAY_TYPE.TF ? 5 : select == ConstantString.VIDEO_PLAY_TYPE.YUN ? 6 : select == ConstantString.VIDEO_PLAY_TYPE.VIDEO ? 7 : select == ConstantString.VIDEO_PLAY_TYPE.NOYUN ? 8 : -1;
        Message msg = mHandler.obtainMessage();
        msg.what = MHANDLER_UPDATE_SELECT_VIDEO;
        msg.arg1 = selectType;
        msg.sendToTarget();
    }


    @Override
    public void showUrgentPhone(boolean show) {
        // Posts the visibility change, stores the flag, then re-runs isDB1View with the current
        // isDB1vView so the top bar and action buttons are refreshed.
        Message message = mHandler.obtainMessage();
        message.what = MHANDLER_UPDATE_URGENT_PHONE;
        message.obj = show;
        message.sendToTarget();
        isShowUrgentBtn = show;
        isDB1View(isDB1vView);
    }


    @Override
    public void showVideoDownloadButton(final boolean show) {

    }


    @Override
    public void showYunLoadingView(boolean show) {
        Message message = mHandler.obtainMessage();
        message.what = MHANDLER_UPDATE_YUN_LOADING_VIEW;
        message.obj = show;
        message.sendToTarget();
    }


    @Override
    public void showVideoLoadingView() {
        // Unlike the other setters, this one touches views directly instead of posting, so Android
        // requires it to be called on the UI thread. It marks live as not playing and starts the
        // spinner.
        isLiving = false;
        loadingAnimation.start();
        loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showTFSupportLoadingView(boolean show) {
        // Posts the not-supported notice for the cloud panel.
        Message message = mHandler.obtainMessage();
        message.what = MHANDLER_UPDATE_NOSURPPORT_VIEW;
        message.sendToTarget();
    }


    @Override
    public void resetLoadingYunView() {
        // Restores the cloud panel to its loading state through the handler.
        Message message = mHandler.obtainMessage();
        message.what = MHANDLER_RESET_YUN_LOADING_VIE;
        message.sendToTarget();
    }


    @Override
    public void showTitleSub(boolean isShow) {
        // Only stored here; it takes effect the next time isDB1View runs.
        isShowSubIcon = isShow;
    }


    @Override
    public void isFromMsgCenter(boolean isFromMsgCenter) {
        this.isFromMsgCenter = isFromMsgCenter;
        // Needs setUid first. For a uid whose permission is "camera_major", the delete icon is
        // shown on the main thread. This method never hides the icon again.
        if (uid != null && this.isFromMsgCenter) {
            //双重认证中，如果是主账号，就显示删除选项
            if (DualauthenticationData.getInstance().getPermission(uid).equals("camera_major")) {
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        delete_icon.setVisibility(View.VISIBLE);
                    }
                });

            }
        }
    }

    @Override
    public void isSupportYun(boolean isSupport, boolean show) {
        // isSupport is only stored; show alone decides whether the open-cloud tip is visible.
        isSupportYun = isSupport;
        if (!show) {
            openYunTipView.setVisibility(View.GONE);
        } else
            openYunTipView.setVisibility(View.VISIBLE);//显示开通云服务tip
    }

    @Override
    public void isRenewYun(boolean morning) {
        // Only true replaces the tip and button texts; false leaves whatever texts the tip already
        // had.
        if (morning) {
            openYunTipTV.setText(getResources().getString(com.common.R.string.yun_store_function_not_open_tip_));
            openYunTipbtn.setText(getResources().getString(com.common.R.string.go_open_yun));
        }
    }


    @Override
    public void tfVideoRecordCallback(float progress, int recordType) {
        // progress is a fraction from 0 to 1. At exactly 1.0 the bar is marked finished and the
        // result dialog opens on the main thread.
        if (progress == 1.0f) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dpb_progress_tf.downFinishOrCannotDown();
                    new ResultDialog(mContext).showDialog(2, true);
                }
            });
        }
        // Converted to a percentage and truncated: 0.375 gives 37, and 1.0 gives 100.
        int prog = (int) (progress * 100);
        dpb_progress_tf.setProgress(prog);
    }

    @Override
    public void tfVideoUpdateCallback(boolean completed) {
        dpb_progress_tf.updateStatus(true);
    }

    @Override
    public void cloudVideoRecordCallback(int progress, int recordType) {
        // recordType 1 means finished and -1 is ignored. For any other value, progress is already
        // a percentage and is set on the bar as it is.
        if (recordType == 1) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dpb_progress_video.downFinishOrCannotDown();
                    LogTools.print("dpb_progress_video downFinishOrCannotDown");
                    new ResultDialog(mContext).showDialog(2, true);
                }
            });
        } else if (recordType == -1) {
        } else {
            dpb_progress_video.setProgress(progress);
            LogTools.print("dpb_progress_video setProgress:" + progress);
        }
    }

    @Override
    public void cloudVideoUpdateCallback(boolean completed) {
        dpb_progress_video.updateStatus(true);
        LogTools.print("dpb_progress_video setPupdateStatusrogress:" + true);
    }

    @Override
    public void msgDeleteSuccess(boolean isDelete) {
        // Closes the screen through mViewCallBack once the delete result arrives.
        if (mViewCallBack != null)
            mViewCallBack.backFinish();
    }


    @Override
    public void resetPushView() {
        // Returns the screen to its live-only state: the live button visible, TF and cloud buttons
        // and the tab bar hidden, the spinner running, record and listen cleared, the recording
        // timer stopped if shown, and the listen icon hidden.
        isLiving = false;

        findViewById(R.id.video_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.top_select_view).setVisibility(View.GONE);
        findViewById(R.id.tf_video_btn).setVisibility(View.GONE);
        findViewById(R.id.yun_video_btn).setVisibility(View.GONE);
        loadingAnimation.start();
        loadingView.setVisibility(View.VISIBLE);
        takeVideoBtn.setSelected(false);
        takeListenBtn.setSelected(false);
        if (recordTimer.isShown()) {
            recordTimer.stop();
            recordTimeView.setVisibility(View.GONE);
        }
        if (listenIcon.isShown()) listenIcon.setVisibility(View.GONE);
    }

    private void setSelectVideoBtn(int id) {
        // Drops a queued not-supported notice so it cannot overwrite the panel of the newly chosen
        // source.
        mHandler.removeMessages(MHANDLER_UPDATE_NOSURPPORT_VIEW);
        // Tab 1 is TF, tab 2 is cloud and tab 3 is live. All three are reset to grey text with a
        // transparent underline, then the chosen one gets white text, a white underline and
        // becomes unclickable, so tapping it again does nothing.
        TextView video_Tv1 = (TextView) findViewById(R.id.top_select_tv1);
        video_Tv1.setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv1_).setBackgroundColor(Color.parseColor("#00000000"));
        TextView video_Tv2 = (TextView) findViewById(R.id.top_select_tv2);
        video_Tv2.setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv2_).setBackgroundColor(Color.parseColor("#00000000"));
        TextView video_Tv3 = (TextView) findViewById(R.id.top_select_tv3);
        video_Tv3.setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        findViewById(R.id.top_select_tv3_).setBackgroundColor(Color.parseColor("#00000000"));
        // Live: the control panel and tip return and the cloud panel hides. cancelPanView, as
        // overridden below, also brings the alarm card back. The pan and laser setup reruns only
        // for non-DB1 devices.
        if (id == R.id.video_btn) {
            video_Tv3.setTextColor(getResources().getColor(R.color.white));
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
            if (!isDB1vView) {
                cameraFunctionShow(true);
                pushCircle = false;
                choicePan(true);
                isLoaded = false;
                initLaser();
            }
            findViewById(R.id.push_video_download_view).setVisibility(View.GONE);
        } else if (id == R.id.tf_video_btn) {
            // TF: hides the live controls and the DB1 panel, blocks touch control, keeps the alarm
            // card, closes the pan and route panels and turns pan off. The download bar appears
            // only when the screen was opened from the message center and isShowHeiTVSelect is
            // false, and then it shows the TF bar.
            video_Tv1.setTextColor(getResources().getColor(R.color.white));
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
            if (mTakePanView != null) {
                if (mTakePanView.isShown())
                    mTakePanView.setVisibility(View.GONE);
            }
            if (mTakeRouteView != null) {
                if (mTakeRouteView.isShown())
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
                    dpb_progress_tf.setVisibility(View.VISIBLE);
                    dpb_progress_video.setVisibility(View.GONE);
                    LogTools.print("dpb_progress_video setVisibility:GONE");
                }
            }
        } else if (id == R.id.yun_video_btn) {
            // Cloud: the same steps as TF, except that the cloud loading panel stays visible until
            // setVideoData hides it on the first cloud frame, and the cloud download bar is shown
            // instead.
            video_Tv2.setTextColor(getResources().getColor(R.color.white));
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
            if (mTakePanView != null) {
                if (mTakePanView.isShown())
                    mTakePanView.setVisibility(View.GONE);
            }
            if (mTakeRouteView != null) {
                if (mTakeRouteView.isShown())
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
     * 横屏切换之后，把显示的名称同步一下
     *
     * @param full
     */
    @Override
    protected void changeLandViewId(boolean full) {
        // Reads the current name before the base switch runs, then copies it into the landscape
        // label when entering full screen.
        String name = nameTv.getText().toString();
        super.changeLandViewId(full);
        if (full) {
            TextView nameLand = (TextView) landView.findViewById(R.id.camera_name_land);
            nameLand.setText(name);
        }
    }


    @Override
    public void cancelPanView() {
        super.cancelPanView();
        // Whenever the pan panel is closed, the alarm card is shown again; the live branch of
        // setSelectVideoBtn relies on this.
        pushContentView.setVisibility(View.VISIBLE);
    }


    @Override
    public void otherFunction(String did) {


    }


    @Override
    void moveGuideHand(View handView) {

    }

    @Override
    void initGuideView() {

    }

    @Override
    protected void findDB1ViewId() {
        // Shows the DB1 panel and points the four shared action-button fields at the copies inside
        // it. isDB1View points them back at the top-level copies for other devices, so later code
        // always uses whichever set is current.
        db1ControlView.setVisibility(View.VISIBLE);
        takePhotoBtn = (Button) db1ControlView.findViewById(R.id.take_photo_btn);
        takeVideoBtn = (Button) db1ControlView.findViewById(R.id.take_video_btn);
        takeListenBtn = (Button) db1ControlView.findViewById(R.id.take_listen_btn);
        takeSpeakBtn = (Button) db1ControlView.findViewById(R.id.take_speak_btn);
    }

    @Override
    public boolean backIsFullSecreen() {
        // Returns whether full screen was on, so the caller knows back was consumed. Full screen
        // is left by replaying the click of the matching exit button: TF and cloud use
        // tf_back_btn_land, handled in this class, and live uses the landscape back_btn_land.
        boolean isFull = isFullSecreen;
        if (isFullSecreen) {
            if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.TF || mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.YUN)
                onClick(findViewById(R.id.tf_back_btn_land));
            else
                onClick(landView.findViewById(R.id.back_btn_land));
        }
        return isFull;
    }


    @Override
    public void isDB1View(boolean is) {
        // A device that is neither DB1 nor alarm gets the camera functions back for live, loses
        // the DB1 panel and is re-bound to the top-level buttons. A DB1 device hides camera
        // functions; an alarm device that is not DB1 keeps them for live. DB1 with the sub icon
        // shown re-binds to the DB1 buttons and preselects listen.
        isDB1vView = is;
        if (!isDB1vView && !isAlarmDevice) {
            if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                cameraFunctionShow(true);
                choicePan(true);
            }
            db1ControlView.setVisibility(View.GONE);
            takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
            takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
            takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
            takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
        } else {
            if (isDB1vView) {
                cameraFunctionShow(false);
                choicePan(false);
            } else if (mVIDEO_PLAY_TYPE == ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
                cameraFunctionShow(true);
                choicePan(true);
            }
            if (isShowSubIcon && isDB1vView) {
                findDB1ViewId();
                takeListenBtn.setSelected(true);
            }
        }
        // Whatever branch ran above, the DB1 panel is only kept for the live source.
        if (mVIDEO_PLAY_TYPE != ConstantString.VIDEO_PLAY_TYPE.VIDEO) {
            db1ControlView.setVisibility(View.GONE);
        }

        // With the sub icon, the close icon and sub button show; otherwise only the text back
        // button shows.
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
    public void updateChatTime(long time) {
        // The call time is given in seconds and shown as HH:MM:SS.
        tv_dv1_chat_time.setText(secondToTime(time));
    }


    /**
     * Each field is padded to two digits, and days are computed but dropped. For example, 90061 s
     * is 1 day plus 3661 s, which gives "01:01:01". Hours stay below 24, so two digits always
     * suffice for them.
     */
    private String secondToTime(long timeStr) {
        String timeText = "";
        if (timeStr == 0) {
            return "00:00:00";
        }
        long dayS, hourS, minS, secondS, temp_day_second, hour_second, min_second;
        dayS = timeStr / (3600 * 24);//取得天数
        temp_day_second = timeStr % (3600 * 24);//取得天数后的剩余秒数

        hourS = temp_day_second / 3600; //取得小时数
        hour_second = temp_day_second % 3600; //剩余秒数

        minS = hour_second / 60;//取得分钟数
        min_second = hour_second % 60;//剩余秒数
        secondS = min_second;

        String hour_ = "", min_ = "", second_ = "";
        String temp = "" + hourS;
        if (hourS < 10) {
            hour_ = "0" + hourS;
        } else {
            hour_ = temp;
        }

        temp = "" + minS;
        if (minS < 10) {
            min_ = "0" + minS;
        } else {
            min_ = temp;
        }

        temp = "" + secondS;
        if (secondS < 10) {
            second_ = "0" + secondS;
        } else {
            second_ = temp;
        }

        timeText = hour_ + ":" + min_ + ":" + second_;
        return timeText;
    }

    @Override
    public void justShowRefuseBtn() {
        // Leaves only the refuse control by hiding the accept/refuse row and the quick button.
        ll_answer_layout.setVisibility(GONE);
        ll_answer_quick.setVisibility(GONE);
    }

    @Override
    public void showChatView() {
        // Shows the call as answered: talk is on and highlighted, the speaking layout is visible,
        // and the refuse label changes to the close-video text.
        isAnswer = true;
        findViewById(R.id.rl_to_show_layout).setVisibility(VISIBLE);
        ll_answer_speak.setSelected(isAnswer);
        findViewById(R.id.ll_speaking_layout).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.tv_refuse)).setText(com.common.R.string.dv1_close_video);
    }

}
