/*
 * A full-screen landscape player for stored recordings, driven by a presenter. initData asks for a
 * summary. updateSummary fills the year calendar and the time ruler, and picking a day stops
 * playback and queries that day's video group, which updateGroupVideoInfo places on the ruler and
 * starts; updateVideoTimeInfo keeps ruler and clock in step, and playFinished moves on day by day
 * until the last recorded day. Dragging the ruler pauses playback behind a drag tip, and a
 * download mode reuses the ruler's selection area to pick a span. A face retrieval panel collects
 * persons and a date range, filters search results on a worker thread and opens a single-video
 * player for a chosen hit.
 */
package cn.dralenex.cloudstorage.feature.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.base.BaseActivity;
import cn.dralenex.cloudstorage.common.ActivityUtil;
import cn.dralenex.cloudstorage.common.CSM;
import cn.dralenex.cloudstorage.common.Dv1Cong;
import cn.dralenex.cloudstorage.common.utils.DateUtil;
import cn.dralenex.cloudstorage.common.utils.LogUtils;
import cn.dralenex.cloudstorage.common.utils.Logger;
import cn.dralenex.cloudstorage.common.utils.ResourceHelper;
import cn.dralenex.cloudstorage.common.utils.TimeUtil;
import cn.dralenex.cloudstorage.common.utils.Utils;
import com.common.view.dialog.CommonDialog;
import cn.dralenex.cloudstorage.common.widget.CustomCircleProgressBar;
import com.common.view.recyclerview.LQRRecyclerView;
import cn.dralenex.cloudstorage.common.widget.hcalendar.HCalendarView;
import cn.dralenex.cloudstorage.common.widget.hcalendar.OnHCalendarSelectListener;
import cn.dralenex.cloudstorage.entity.FaceInfo;
import cn.dralenex.cloudstorage.entity.GroupInfo;
import cn.dralenex.cloudstorage.entity.GroupVideoInfo;
import cn.dralenex.cloudstorage.entity.PararInfo;
import cn.dralenex.cloudstorage.entity.PayLoad;
import cn.dralenex.cloudstorage.entity.Person;
import cn.dralenex.cloudstorage.feature.contract.FaceListContract;
import cn.dralenex.cloudstorage.feature.contract.FaceRetrieveContract;
import cn.dralenex.cloudstorage.feature.contract.LandscapeVideoPlayContract;
import cn.dralenex.cloudstorage.feature.presenter.FaceListPresenter;
import cn.dralenex.cloudstorage.feature.presenter.FaceRetrievePresenter;
import cn.dralenex.cloudstorage.feature.presenter.LandscapeVideoPlayPresenter;
import cn.dralenex.cloudstorage.feature.view.dialog.DateHDialog;
import cn.dralenex.cloudstorage.feature.view.dialog.FaceChoiceHDialog;
import cn.dralenex.cloudstorage.feature.view.dialog.SearchDialog;
import cn.dralenex.cloudstorage.feature.view.face.FaceListH;
import cn.dralenex.timeruler.TimeRulerView;
import cn.dralenex.timeruler.bean.OnTimeBarMoveListener;
import cn.dralenex.timeruler.bean.OnTimeBarScaleListener;
import cn.dralenex.timeruler.bean.VideoArea;
import cn.dralenex.timeruler.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.content.DualauthenticationCom;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Besides the playback view contract, the class is the listener for the calendar, the ruler's drag
 * and scale events, GL touches, clicks and list items, and the view for the face search and face
 * list contracts, so one instance takes results from three presenters.
 */
public class LandscapeDv1VideoPlayActivity extends BaseActivity<LandscapeVideoPlayContract.Presenter>
        implements LandscapeVideoPlayContract.View, OnHCalendarSelectListener,
        OnTimeBarMoveListener, View.OnTouchListener, OnTimeBarScaleListener , View.OnClickListener , BaseQuickAdapter.OnItemClickListener, FaceRetrieveContract.View, FaceListContract.View{

    /**
     * Both drawables come from the backgrounds of mImgZoomIn and mImgZoomOut in initView.
     * timeBarZoom plays mAnimZoomOut when the ruler zooms in and mAnimZoomIn when it zooms out.
     */
    private AnimationDrawable mAnimZoomIn; //缩小动画
    private AnimationDrawable mAnimZoomOut;//放大动画

    // 添加权限提示信息
    PermissionTips mPermissionTips;
    /**
     * Container handed to TimeDragTips when showTimeDragTips first creates the tip.
     */
    RelativeLayout mRlTimeTips;
    // 时间条拖动 提示 UI、实现类
    TimeDragTips mTimeDragTips;
    RelativeLayout mRlTop; //播放控制界面
    RelativeLayout mRlBottom; //播放控制界面
    RelativeLayout mRlSelect; // 选择面板
    ProgressBar mBarPlayLoading; // 视频播放缓冲进度条
    ImageButton mBtnSelectOk; // 选择面板-完成按钮
    ImageButton mBtnSelectCancel; // 选择面板-取消按钮
    ImageButton mBtnDownload; //下载视频按钮
    CustomCircleProgressBar mBarDownload;// 显示视频下载进度
    ImageButton mBtnCalendar; //日历按钮
    HCalendarView mCalendar;//顶部日历
    GLSurfaceView mGLSView; // 视频渲染层
    ImageButton mBtnBack; //返回按钮
    ImageButton mBtnRenew;//续费按钮
    TextView mTvTime;
    TimeRulerView mTimeRuler; //时间轴
    ImageView mImgZoomIn; //时间轴放大/缩小动图
    ImageView mImgZoomOut;//时间轴放大/缩小动图

    /**
     * Created on first use in showDownloadTipsDialog. Its confirm listener is set only then and
     * always dismisses and calls cancelDownload, whatever message the dialog is showing at the
     * time.
     */
    DownloadTipsDialog mDownloadTipsDialog; //下载相关提示信息对话框
    RxPermissions mRxPermissions;

    /**
     * Optional. When null the renew button is left invisible (its layout space is kept) and
     * onBtnRenewClicked does nothing.
     */
    private Intent mRenewIntent;

    private String inserttime;

    /**
     * Written only by playReady. It decides whether a drag release seeks, whether onResume
     * resumes, whether the drag tip's click resumes or re-queries the day, and whether the
     * download button may appear.
     */
    boolean isPlayReady;//是否播放就绪

    PayLoad mPayLoad;
    /**
     * Passed unchanged to querySummary and queryGroupVideoInfo.
     */
    private String mUid, mLicenseKey;//视频查询与下载时使用

    /**
     * Final element of the schemeDates list given to updateSummary, not the long parameter of that
     * method. playFinished stops moving to the next day when the current ruler day, cut to
     * midnight, equals this Date.
     */
    private Date lastDate; //最后一天的日历（数据库最新视频）

    /**
     * Set from the time string of the entry picked in the face result list.
     */
    private String timeStamp = ""; // 选择的日期截取的时间辍
    private String fileid = "";

    /**
     * Flipped on every tap of the video area and passed to showOrHideBar.
     */
    private boolean showAllBar = true; // 显示控制面板  选择状态下的相关控制不做显示
    /**
     * False while the face panel is open (see showFace), so taps on the video area then leave the
     * bars as they are.
     */
    private boolean showBoolBar = true; // 显示控制面板

    /**
     * Cleared the first time a download reports more than one file, so the merge tip is shown at
     * most once per activity instance.
     */
    private boolean showMultipleFilesMergeTips = true; //是否显示合并多个文件的提示
    /**
     * Must stay in step with the calendar's visible state; showOrHideCalendar is the only place
     * that flips it and passes it to the calendar.
     */
    private boolean showCalendar = false;

    /**
     * Pattern for the on-screen clock; formatTime passes a millisecond long, which the formatter
     * takes as a Number and treats as a Date.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    ImageView btn_face ;
    ImageView btn_face_new ;

    private RelativeLayout choose_face_rl_add;
    /**
     * Persons picked as search filters and the backing list of the face adapter. chooseFace
     * rejects a person whose ID is already present; an ID of "0" gets the stranger icon and shows
     * the extra hint text.
     */
    private List<Person> list = new ArrayList<>();
    private boolean isFace = false;
    /**
     * When false both face buttons stay hidden, and showDownloadBtn never shows them.
     */
    private boolean aiAi;

    private TextView face_retrieve_date_start , face_retrieve_date_end , face_retrieve_bt_retrieve;
    /**
     * Both dates are kept as year, month and day numbers from the picker joined with hyphens and
     * no zero padding; empty or null means no date chosen.
     */
    String start_data;
    String end_data;
    private BaseQuickAdapter adapter;
    private LQRRecyclerView face_retrieve_lr_face;
    private LinearLayout face_retrieve_ll_face_hint;
    private TextView face_retrieve_tv_face_hint;
    FaceListH mFaceListH;
    /**
     * Face search settings read by the search, the date dialog, the person dialog and the result
     * list; its uid and licence key are also used to fetch video info for a result.
     */
    PararInfo pi;
    ConstraintLayout face_retriev_cl;
    /**
     * Returned by getPermission and handed to FaceChoiceHDialog.
     */
    private String permission;
    SearchDialog searchDialog;
    /**
     * When true, the face button shows an information dialog instead of opening the face panel.
     */
    private boolean boolAfModels;
    /**
     * Candidates offered by FaceChoiceHDialog; onPerson appends each list it receives, so repeated
     * callbacks add to it rather than replace it.
     */
    List<Person> personList = new ArrayList<>();
    FaceRetrievePresenter mFaceRetrievePresenter;
    FaceListPresenter mFaceListPresenter;
    /**
     * When true, the download button, and with it the face buttons in showDownloadBtn, stay
     * hidden.
     */
    private  boolean  isH265= false;

    @Override
    protected void initSystemParams() {
        //!!注意设置黑色系主题时，要在setContentView(...)之前执行
        //Note: When setting black-coloured themes, execute before setContentView(...)
        setTheme(CSM.theme());
        super.initSystemParams();
        //横屏并隐藏系统状态栏，处于全屏模式下.
        //Landscape orientation, status bar hidden, full screen mode.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.cstorage_activity_landscape_video_dv1_play;
    }

    @Override
    protected void initInjector() {

        // The field is static, so this value is seen by every other user of GroupVideoInfo in the
        // process until something sets it again.
        GroupVideoInfo.direction = 1; // 横屏播放时将 横竖屏标识 置为 1

        //标记Activity
        ActivityUtil.getInstance().add(this);
        inserttime = getIntent().getStringExtra("inserttime");
        mUid = getIntent().getStringExtra("uid");
        mLicenseKey = getIntent().getStringExtra("licenseKey");
        mRenewIntent = getIntent().getParcelableExtra("renewClickIntent");
        // The presenter gets the same inserttime that initData later passes to querySummary.
        mPresenter = new LandscapeVideoPlayPresenter(this, inserttime);
        mRxPermissions = new RxPermissions(this);
        isH265 = getIntent().getBooleanExtra("ish265",false);
        pi = (PararInfo) getIntent().getSerializableExtra("info");
        aiAi = getIntent().getBooleanExtra("aiAi",false);
        permission = getIntent().getStringExtra("permission");
        boolAfModels = getIntent().getBooleanExtra("boolAfModels",false);
        // mFaceRetrievePresenter is created later, in initView, just before its first request.
        mFaceListPresenter =  new FaceListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mRlTimeTips = findViewById(R.id.rl_time_tips);
        mRlTop = findViewById(R.id.rl_top);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnDownload =  findViewById(R.id.btn_download);
        mBarDownload = findViewById(R.id.bar_download);
        mBarPlayLoading = findViewById(R.id.bar_play_loading);
        mBtnRenew =  findViewById(R.id.btn_renew);
        mTvTime =  findViewById(R.id.tv_time);
        mRlSelect = findViewById(R.id.rl_select);
        mBtnSelectCancel =  findViewById(R.id.btn_select_cancel);
        mBtnSelectOk =  findViewById(R.id.btn_select_ok);
        mGLSView =  findViewById(R.id.GLSView);

        // GL容器加载完成后, 再次调整 GL容器尺寸
        mGLSView.post(new Runnable() {
            @Override
            public void run() {
                // 获取新宽高
                int[] newWH = DualauthenticationCom.getVideoWHSetPlay(LandscapeDv1VideoPlayActivity.this);
                // 应用新宽高
                ViewGroup.LayoutParams lp = mGLSView.getLayoutParams();
                lp.width = newWH[0];
                lp.height = newWH[1];
                mGLSView.setLayoutParams(lp);
            }
        });

        mRlBottom = findViewById(R.id.rl_bottom);
        mCalendar = findViewById(R.id.calendar);
        mBtnCalendar =  findViewById(R.id.btn_calendar);
        mTimeRuler = findViewById(R.id.timeRuler);

        mImgZoomIn =  findViewById(R.id.img_zoom_in);
        mImgZoomOut =  findViewById(R.id.img_zoom_out);

        // The layout must give both images an AnimationDrawable background, or these casts throw
        // ClassCastException.
        mAnimZoomIn = (AnimationDrawable) mImgZoomIn.getBackground();
        mAnimZoomOut = (AnimationDrawable) mImgZoomOut.getBackground();

        // Both arguments are milliseconds, one minute and thirty minutes, handed to the ruler's
        // download selection area.
        mTimeRuler.setSelectTimeArea(60 * 1000, 30 * 60 * 1000);

        // 为 mCalendar设置符合主题颜色
        int themeColor = ResourceHelper.attr2Color(this,R.attr.cstorage_theme_color);
        mCalendar.setColor(-16777216, -1, -1, themeColor, -11383998);


        mBtnRenew.setVisibility(mRenewIntent == null ? View.INVISIBLE : View.VISIBLE);
        // The GL view is handed to the presenter before anything asks it to play.
        mPresenter.inject(mGLSView);
        // Starts in the not-ready state: download button hidden and the drag tip shown until a
        // day's videos are ready.
        playReady(false);
        showPlayLoading(false);
        mFaceRetrievePresenter = new FaceRetrievePresenter(this);
        mFaceRetrievePresenter.faceXmlUrl(pi,"config"); //发送请求

        btn_face = findViewById(R.id.btn_face);
        btn_face_new = findViewById(R.id.btn_face_new);
        face_retriev_cl = findViewById(R.id.face_retriev_cl);
        face_retrieve_date_start = findViewById(R.id.face_retrieve_date_start);
        face_retrieve_date_end = findViewById(R.id.face_retrieve_date_end);
        face_retrieve_bt_retrieve = findViewById(R.id.face_retrieve_bt_retrieve);
        face_retrieve_ll_face_hint = findViewById(R.id.face_retrieve_ll_face_hint);
        face_retrieve_tv_face_hint = findViewById(R.id.face_retrieve_tv_face_hint);
        mFaceListH = findViewById(R.id.mFaceListH);


        btn_face.setOnClickListener(this);
        face_retrieve_ll_face_hint.setOnClickListener(this);
        face_retrieve_date_start.setOnClickListener(this);
        face_retrieve_date_end.setOnClickListener(this);
        face_retrieve_bt_retrieve.setOnClickListener(this);

        // The retrieve button starts disabled; setBtState enables it once isShowBt accepts the
        // chosen dates and persons.
        face_retrieve_bt_retrieve.setClickable(false);

        // 人脸列表监听
        faceListHListener();

        // Runs after the face views are found, because the adapter's delete handler uses the hint
        // views and the retrieve button.
        initListView();
    }
    @SuppressLint("NewApi")
    public void initListView(){
        // 添加 的人脸 列表
        face_retrieve_lr_face = findViewById(R.id.face_retrieve_lr_face);
         // Binds each Person in list to a name, an image and a delete button; the adapter shares
         // the same list object, so changes to list show after notifyDataSetChanged.
         adapter = new BaseQuickAdapter<Person, BaseViewHolder>(R.layout.cstorage_item_list_h_add_face , list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Person item) {
                helper.setText(R.id.choose_face_tv_name, item.getName()+"");

                //显示图片
                ImageView itemImage = (ImageView) helper.getView(R.id.choose_face_iv_img);
                // getID must not be null here, since equals is called on it; ID "0" gets the
                // built-in stranger icon instead of a photo.
                if(item.getID().equals("0")){
                    Utils.dispaly(LandscapeDv1VideoPlayActivity.this,R.mipmap.cstorage_ic_strange_face,itemImage);
                }else {
                    Utils.dispaly(LandscapeDv1VideoPlayActivity.this,item.getPhoto(),itemImage);
                }
                // 删除
                helper.getView(R.id.choose_face_iv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(item.getID().equals("0")){
                            face_retrieve_tv_face_hint.setVisibility(View.GONE);
                        }
                        // The position is read when the delete is tapped, then the hint, the list
                        // visibility and the retrieve button state are recomputed from the new
                        // size.
                        list.remove(helper.getPosition());
                        adapter.notifyDataSetChanged();
                        face_retrieve_ll_face_hint.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
                        face_retrieve_lr_face.setVisibility(list.size()==0?View.GONE:View.VISIBLE);
                        setBtState(isShowBt());
                    }
                });
            }
        };
        face_retrieve_lr_face.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The footer holds the add tile; its click goes to onClick and opens the person picker.
        final  View view = Utils.getView(this,R.layout.cstorage_include_add_face_h);

        choose_face_rl_add = view.findViewById(R.id.choose_face_rl_add);
        // 添加
        choose_face_rl_add.setOnClickListener(this);
        // Index -1 appends the footer after any existing ones, laid out horizontally to match the
        // row.
        adapter.addFooterView(view,-1,LinearLayout.HORIZONTAL);
    }
    @Override
    protected void initEvent() {
        super.initEvent();
        // Taps on the video area reach onTouch, which toggles the control bars.
        mGLSView.setOnTouchListener(this);
        //设置日历监听接口
        mCalendar.setOnHCalendarSelectListener(this);
        // 设置 时间轴 监听接口
        mTimeRuler.setOnTimeBarMoveListener(this);
        mTimeRuler.setOnTimeBarScaleListener(this);
    }


    @Override
    protected void initData() {
        if(aiAi){
            btn_face.setVisibility(View.VISIBLE);
            btn_face_new.setVisibility(View.VISIBLE);
        }else {
            btn_face.setVisibility(View.GONE);
            btn_face_new.setVisibility(View.GONE);
        }
        //H265 视频不提供下载
        if(isH265){
            mBtnDownload.setVisibility(View.GONE);
        }
        // Shows the ruler's current time until the summary and the day's videos arrive.
        mTvTime.setText(DateUtils.getDateTime(mTimeRuler.getCurrentTimeMillis()));
        // 发送请求 查询日历信息
        mPresenter.querySummary(mUid, mLicenseKey, inserttime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Always pauses; onResume resumes only under its own conditions.
        mPresenter.pause(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 播放以准备 && 没有在选中模式
        if(isPlayReady && !mTimeRuler.isShowSelectTimeArea()){
            mPresenter.pause(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is released after the base class has finished its own teardown.
        mPresenter.release();
    }

    /**
     * View.OnTouchListener接口实现，实现视频渲染层触屏事件监听
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN toggles the bars; returning false in every case leaves the event to the
        // view.
        if(event.getAction() == event.ACTION_DOWN){
            // 如果选择面板 已显示 , 则不操作
            if(mRlSelect.getVisibility()== View.VISIBLE) {
                return false;
            }
            if(showBoolBar){
                // 是否显示所有UI
                showAllBar = !showAllBar;
                // 显示UI
                showOrHideBar(showAllBar);
            }
        }
        Logger.e("GL播放屏幕点击 showAllBar = "+showAllBar+" event.getAction() = "+event.getAction());
        return false;
    }

    /**
     * 返回按钮 点击事件回调
     *
     * @param v
     */
    public void onBtnBackClicked(View v) {
        // Back first closes the face panel and restores the player; only when the panel is hidden
        // does it leave the screen.
        if(face_retriev_cl.getVisibility() == View.VISIBLE){
            showFace(false);
        }else {

            onBackPressed();
        }

    }

    public void onBtnRenewClicked(View v) {
        if (mRenewIntent != null) {
            // A failed start of the renew screen is logged and does not end this activity.
            try {
                startActivity(mRenewIntent);
            } catch (Exception e) {
                Logger.e(e, "续费界面跳转失败 mRenewIntent = " + mRenewIntent);
            }
        }
    }

    /**
     * 下载按钮 点击 事件
     *
     * @param v
     */
    @SuppressLint("CheckResult")
    public void onBtnDownloadClicked(View v) {
        // download runs only when the permission result is true, which RxPermissions emits for a
        // multi-permission request only if both storage permissions are granted; otherwise the
        // tips dialog is shown.
        Consumer consumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    download();
                } else {
                    showPermissionTips();
                }
            }
        };

        mRxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(consumer);
    }

    private void showPermissionTips() {
        // Created once; its cancel button opens the download tips dialog with the same
        // no-permission message, while show sets the message on each call.
        if (mPermissionTips == null) {
            mPermissionTips = new PermissionTips(this);
            mPermissionTips.setOnCancelClickListener(new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDownloadTipsDialog(true,
                            getString(R.string.cstorage_no_permissions_tips));
                }
            });

        }
        mPermissionTips.show(getString(R.string.cstorage_no_permissions_tips));
    }

    /**
     * Enters selection mode: playback paused, calendar, download, face buttons and top bar hidden,
     * the select panel and the ruler's selection area shown. onBtnSelectCancelClicked or
     * onBtnSelectOkClicked leaves it.
     */
    private void download() {
        // 暂停播放
        mPresenter.pause(true);
        // 隐藏 Loading UI
        showPlayLoading(false);

        mBtnCalendar.setVisibility(View.GONE);// 隐藏 日历按钮
        mBtnDownload.setVisibility(View.GONE);// 隐藏 下载按钮
        btn_face.setVisibility(View.GONE);// 隐藏 人脸按钮
        btn_face_new.setVisibility(View.GONE);
        mCalendar.showOrHide(false); // 隐藏日历
        mRlTop.setVisibility(View.GONE); // 隐藏 顶部操作面板
        mRlSelect.setVisibility(View.VISIBLE);
        // onResume and the drag tip's click handler read this state and stay inert while it is
        // shown.
        mTimeRuler.showSelectTimeArea(true);

        showDownloadTipsDialog(true,
                getString(R.string.cstorage_msg_select_download_tips));
    }

    /**
     * Tapping the progress ring offers to cancel; the dialog's confirm button runs cancelDownload.
     */
    public void onBarDownloadClicked(View v) {
        showDownloadTipsDialog(false, getString(R.string.cstorage_msg_cancel_download));
    }

    private void showDownloadTipsDialog(boolean show, String msg) {
        if (mDownloadTipsDialog == null) {
            mDownloadTipsDialog = new DownloadTipsDialog(this);
            mDownloadTipsDialog.setOnConfirmClickListener(new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    cancelDownload();
                }
            });
        }
        // The show flag and the message are passed through on every call, so the one dialog
        // instance serves every download message.
        mDownloadTipsDialog.showMsg(show, msg);
    }
    /**
     * Restores the download and face buttons and hides the ring before the presenter stops the
     * transfer.
     */
    private void cancelDownload() {
        showDownloadBtn(true);
        mPresenter.cancelDownload();
    }

    /**
     * Leaves selection mode without downloading and resumes playback; showDownloadBtn(true) also
     * hides the progress ring.
     */
    public void onBtnSelectCancelClicked(View v) {
        mPresenter.pause(false);
        mBtnCalendar.setVisibility(View.VISIBLE);
        mRlTop.setVisibility(View.VISIBLE);
        showDownloadBtn(true);
        mRlSelect.setVisibility(View.GONE);
        mTimeRuler.showSelectTimeArea(false);
    }

    /**
     * Leaves selection mode and starts a download; showDownloadBtn(false) hides the download and
     * face buttons and shows the progress ring in their place.
     */
    public void onBtnSelectOkClicked(View v) {
        // 恢复播放
        mPresenter.pause(false);
        mBtnCalendar.setVisibility(View.VISIBLE);
        mRlTop.setVisibility(View.VISIBLE);
        mRlSelect.setVisibility(View.GONE);
        showDownloadBtn(false);
        //获取选择的开始时间
        long startTimeMillis = mTimeRuler.getSelectStartTime();
        //获取选择的结束时间
        long endTimeMillis = mTimeRuler.getSelectEndTime();
        //隐藏选择视频模式下的选择条
        mTimeRuler.showSelectTimeArea(false);


        // 请求下载
        int flag = mPresenter.downloadVideo("",startTimeMillis / 1000, endTimeMillis / 1000);
        if (showMultipleFilesMergeTips && flag > 1) {
            showMultipleFilesMergeTips = false;
            showDownloadTipsDialog(true,
                    getString(R.string.cstorage_msg_download_merge_tips));
        }
    }
    /**
     * True restores the download button (unless H.265) and the face buttons (unless H.265 or aiAi
     * is false) and hides the ring; false hides all three and shows the ring. isPlayReady is not
     * consulted here.
     */
    private void showDownloadBtn(boolean downloadBtn) {
        mBtnDownload.setVisibility(downloadBtn && !isH265 ? View.VISIBLE : View.GONE);
        btn_face.setVisibility(downloadBtn && !isH265 && aiAi ? View.VISIBLE : View.GONE);
        btn_face_new.setVisibility(downloadBtn && !isH265 && aiAi ? View.VISIBLE : View.GONE);
        mBarDownload.setVisibility(downloadBtn ? View.GONE : View.VISIBLE);
    }

    /**
     * 日历按钮 点击事件回调
     *
     * @param v
     */
    public void onBtnCalendarClicked(View v) {
        // 对日历进行 显示 和 隐藏 操作
        showOrHideCalendar();
    }

    /**
     * 显示/隐藏 日历控件
     */
    private void showOrHideCalendar() {

        showCalendar = !showCalendar;

        // 对日历进行 显示 和 隐藏 操作
        mCalendar.showOrHide(showCalendar);
    }

    /**
     * 显示时间拖拽提示信息
     *
     * @param show
     */
    private void showTimeDragTips(boolean show) {
        // The tip is created once. Its click is ignored in selection mode; when playback is ready
        // it hides the tip and resumes, otherwise it re-queries the day under the ruler's current
        // time.
        if (mTimeDragTips == null) {
            mTimeDragTips = new TimeDragTips(mRlTimeTips);
            mTimeDragTips.setOnTimeDragTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTimeRuler.isShowSelectTimeArea()) {
                        return;
                    }

                    if (isPlayReady) {// 播放就绪则恢复播放, 否则 重新查询当前日期的视频
                        showTimeDragTips(false);
                        mPresenter.pause(false);
                    } else {
                        playNextDayVideos(new Date(mTimeRuler.getCurrentTimeMillis()));
                    }
                }
            });
        }
        if (show) {
            mTimeDragTips.show();
        } else {
            mTimeDragTips.dismiss();
        }
    }

    private void setTimeDragTips(boolean show, boolean isOutsideDrag, String time) {
        // Does nothing until showTimeDragTips has created the tip.
        if (mTimeDragTips != null) {
            mTimeDragTips.setTime(show, isOutsideDrag, time);
        }
    }


    /*************************************************************************** 日历控件 操作接口实现 ***********************************************************************************/

    /**
     * 日历点击事件 接口实现
     * @param isClick
     * @param date
     */
    @Override
    public void onHCalendarSelected(boolean isClick, java.util.Date date) {
        //日历点击后, 隐藏 日历显示
        if(isClick){
            showOrHideCalendar();
        }

        // 选择日期 播放对应视频 || 拖动时间轴 播放下一天
        selectDatePlay(date);

    }
    /**查询并播放 对应日期的视频
     *
     * @param date 要播放的日期
     */
    private void playNextDayVideos(java.util.Date date) {
        // Asks the presenter for the videos of the given day, using the stored uid and licence
        // key.
        mPresenter.queryGroupVideoInfo(mUid, mLicenseKey, date);
    }
    /**
     * Shared by calendar picks, drags past either end of the day and playFinished. The order stops
     * playback and enters the not-ready state first, so the drag tip shows and drag releases do
     * not seek while the new day loads.
     */
    private void selectDatePlay(Date date) {
        //1 停止播放
        mPresenter.stop(true);
        // 此时，播放视频的UI、波形要做准备
        playReady(false);

        //2 设置时间轴时间 以及 播放器时间显示
        long longTime = date.getTime();
        // The ruler and clock jump to the exact time given, not to the start of that day.
        mTimeRuler.setCurrentTimeMillis(longTime);
        String showTime = formatTime(longTime);
        mTvTime.setText(showTime);

        //3 日历显示对应的天
        mCalendar.selectDate(date,false);

        //4 播放对应日期的 GroupVideoInfo
        playNextDayVideos(date);
    }

    /*************************************************************************** 时间条控件 操作接口实现 ***********************************************************************************/


    /**
     * 监听时间轴移动
     * @param isOutsideDrag 是否为拖拽超出两边区域
     * @param isLeftDrag 是否是拖拽左侧
     * @param time
     */
    @Override
    public void onBarMoving(boolean isOutsideDrag, boolean isLeftDrag, long time) {
        // The clock follows the drag on every move; the tip text is refreshed when the drag runs
        // past an edge or the tip is not in its paused state.
        Logger.e("---拖动中---- isOutsideDrag = %s isLeftDrag = %s ", isOutsideDrag, isLeftDrag);
        String showTime = formatTime(time);
        mTvTime.setText(showTime);

        // 拖动超出两边 或 提示未处于暂停状态时 更新提示
        if (isOutsideDrag || !TimeDragTips.isPause(mTimeDragTips)) {
            // 拖动的时候 更新 时间提示
            setTimeDragTips(false, isLeftDrag, showTime);
        }
    }
    /**
     * 接口实现,监听时间轴开始拖动
     * @param time
     */
    @Override
    public void onBarMoveStart(long time) {
        // Playback is paused for the whole drag, and the tip is shown with an empty time until
        // onBarMoving fills it in.
        Logger.e("----开始拖动----暂停视频");
        // 暂停播放并显示时间提示
        mPresenter.pause(true);
        showTimeDragTips(true);

        setTimeDragTips(true, false, "");
    }

    /**
     * 接口实现,监听时间轴拖动结束
     * @param time 拖动结束后时间
     */
    @Override
    public void onBarMoveFinish(long time) {
        LogUtils.i("---------"+time);


        String showTime = formatTime(time);
        Logger.e("----结束拖动---- time = " + showTime);
        mTvTime.setText(showTime);

        // 视频已就绪, 直接从拖动到的时间播放
        if (isPlayReady) {
            showTimeDragTips(false);
            setTimeDragTips(false, false, "");
            // 时间轴返回毫秒, 播放控制使用秒
            mPresenter.draggingPlay((int) (time / 1000));

        }else {
            // 未就绪, 继续显示时间提示
            showTimeDragTips(true);
            setTimeDragTips(true, false, "");
        }


    }
    /**
     * 接口实现,监听时间轴拖动到上一天
     * @param time 毫秒
     */
    @Override
    public void onMoveToLastDay(long time) {
        Logger.e("----拖动到上一天---- time = "+ DateUtil.formatDate(new Date(time), "yyyy-MM-dd HH:mm:ss"));
        // Loads the day holding the time the ruler reached, through the same path as a calendar
        // pick.
        selectDatePlay(new Date(time));
    }
    /**
     * 接口实现，监听时间轴拖动到下一天
     * @param time 毫秒
     */
    @Override
    public void onMoveToNextDay(long time) {
        Logger.e("----拖动到下一天---- time = "+ DateUtil.formatDate(new Date(time), "yyyy-MM-dd HH:mm:ss"));
        // Same path as onMoveToLastDay, for the following day.
        selectDatePlay(new Date(time));

    }
    /**
     * RulerView对应接口实现
     */
    @Override
    public void onMaxScale() {

    }
    /**
     * RulerView对应接口实现
     */
    @Override
    public void onMinScale() {

    }

    /**
     * 接口实现，监听时间轴开始放大/缩小
     * @param scaleType true 放大... false 缩小...
     */
    @Override
    public void onZoomStart(boolean scaleType) {
        Logger.e("onZoomStart  isZoomIn = "+scaleType);
        // Start of a zoom gesture plays the matching animation; onZoomEnd stops and hides both.
        timeBarZoom(false, scaleType);
    }
    /**
     * 接口实现，监听时间轴结束放大/缩小
     * @param scaleType true 放大... false 缩小...
     */
    @Override
    public void onZoomEnd(boolean scaleType) {
        Logger.e("onZoomEnd  isZoomIn = "+scaleType);
        timeBarZoom(true, scaleType);
    }


    /*************************************************************************** LandscapeVideoPlayContract.View  日历控件 - 时间轴 播放控制  数据接口源实现 ***********************************************************************************/
    /**
     * 日历控件 与  时间轴控件数据初始化
     * @param showYear 需要显示的 时间
     * @param schemeDates 数据获取的所有日期
     * @param startPlayTime 时间轴的开始时间
     * @param lastDate 数据获取到的最后日期
     */
    @Override
    public void updateSummary( int showYear, List<Date> schemeDates, long startPlayTime, long lastDate) {
        // 设置时间轴 显示的 开始-结束时间范围
        mTimeRuler.setTimeRange(startPlayTime, lastDate);
        mTimeRuler.setCurrentTimeMillis(lastDate);
        Logger.e("----设置时间轴 updateSummary= "+DateUtil.formatDate(new Date(lastDate), "yyyy-MM-dd HH:mm:ss"));

        // 记录有视频的最后一天
        this.lastDate = schemeDates.get(schemeDates.size() - 1);
        // 初始化日历年控件
        mCalendar.initCalendar(showYear,this.lastDate);
        // 标记有视频的日期
        mCalendar.setSchemesByDate(schemeDates);
        // 日期标记完, 选择最后一天, 等待接下来的视频提供
        mCalendar.selectLastDate();/* 选中最后一天 */
    }
    /**
     * 开始播放一天的视频
     * @param groupVideoInfo 对应日期下的多个视频信息
     * @param startPlayTimePoint 当天开始时间(Seconds)
     * @param startPlayTimeMillis 当天开始时间(Millis)
     *
     * @param videoArea 视频对应的时间轴区域
     */
    @Override
    public void updateGroupVideoInfo(GroupVideoInfo groupVideoInfo, int startPlayTimePoint, long startPlayTimeMillis, VideoArea videoArea) {

        // The seconds value is widened with 1000L before multiplying; as an int product a value
        // such as 1 700 000 000 seconds would overflow.
        long startPointMillis = startPlayTimePoint * 1000L;
        Logger.e("----播放新一天的视频---- startPlayTimePoint = "+DateUtil.formatDate(new Date(startPointMillis), "yyyy-MM-dd HH:mm:ss")+
                "----startPlayTimeMillis = "+DateUtil.formatDate(new Date(startPlayTimeMillis), "yyyy-MM-dd HH:mm:ss"));

        //1 设置当天视频开始播放的时间
        mTimeRuler.setCurrentTimeMillis(startPointMillis);
        Logger.e("----设置时间轴 updateGroupVideoInfo= "+DateUtil.formatDate(new Date(startPointMillis), "yyyy-MM-dd HH:mm:ss"));

        //2 此时, 对应的视频区域 同步
        mTimeRuler.setVideoArea(videoArea);

        // 开始播放(秒值), 转发给presenter
        mPresenter.startPlay(groupVideoInfo, startPlayTimePoint);
    }
    /******************************************************************************************************/

    @Override
    public void playReady(boolean isReady) {
        // Single place that writes isPlayReady. Ready shows the download button unless H.265 and
        // hides the drag tip; not ready hides the button and shows the tip.
        isPlayReady = isReady;

        // 准备好后, 下载按钮可显示
        mBtnDownload.setVisibility(isReady && !isH265 ? View.VISIBLE : View.GONE);
        // 未就绪时显示时间拖拽提示
        showTimeDragTips(!isReady);

        // 设置时间提示信息
        setTimeDragTips(!isReady, true, "");
    }

    @Override
    public void showPlayLoading(boolean isShow) {
        mBarPlayLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateVideoTimeInfo(int startPlayTime, int playTime, int nowPlayDate) {
        // 更新视频播放时间
        mTvTime.setText(formatTime(nowPlayDate * 1000L));

        // 更新时间轴 当前时间
        mTimeRuler.setCurrentTimeMillis(nowPlayDate * 1000L);
        Logger.e("----设置时间轴 updateVideoTimeInfo= "+DateUtil.formatDate(new Date(nowPlayDate * 1000L), "yyyy-MM-dd HH:mm:ss"));

    }

    @Override
    public void playFinished() {
        Logger.e("---一天视频播放结束了，开始下一天----");
        // 1 获取当前播放时间, 判断当前时间是不是 本次查询的 最后一天
        long currentPlayTime = mTimeRuler.getCurrentTimeMillis();

        // 1.1 当前播放时间所在的日历
        Calendar afterLastCalendar = Calendar.getInstance();
        afterLastCalendar.setTime(new Date(currentPlayTime));
        // 1.2 日期只有天的精确
        afterLastCalendar.set(Calendar.HOUR_OF_DAY, 0);
        afterLastCalendar.set(Calendar.MINUTE, 0);
        afterLastCalendar.set(Calendar.SECOND, 0);
        afterLastCalendar.set(Calendar.MILLISECOND, 0);

        // 1.3 如果是 本次视频查询的最后一天, 直接返回即可
        if (afterLastCalendar.getTime().equals(lastDate)) {
            // No day after the last recorded one is loaded; playback just ends here.
            return;
        }

        // 2 获取下一天时间, 不是则播放下一天
        afterLastCalendar.set(Calendar.DAY_OF_MONTH, afterLastCalendar.get(Calendar.DAY_OF_MONTH)+1);
        selectDatePlay(afterLastCalendar.getTime());
    }
    @Override
    public void updateVideoDownloadInfo(boolean downloadIng, boolean downloadFailed, boolean mergeFile, int addProgress, int totalProgress) {
        // 下载中
        if (downloadIng) {
            // While downloading, a finished count is shown as 99 of 100 so the ring only fills
            // when merging ends, e.g. 5 of 5 shows 99/100 while 2 of 5 shows 2/5.
            mBarDownload.setMaxProgress(addProgress == totalProgress ? 100 : totalProgress);
            mBarDownload.setProgress(addProgress == totalProgress ? 99 : addProgress);
        } else if (mergeFile) {// 合并文件
            // Merge reports fill the ring using totalProgress as both maximum and value.
            mBarDownload.setMaxProgress(totalProgress);
            mBarDownload.setProgress(totalProgress);
        }
        // 下载失败 || 合并文件
        if (downloadFailed || mergeFile) {
            showDownloadTipsDialog(true,
                    getString(downloadFailed ? R.string.cstorage_msg_download_failed_retry : R.string.cstorage_msg_merge_success));
            showDownloadBtn(true);
        }
    }

    /*****************************************************************************************************/


    /**
     * 根据 时间戳 返回显示时间
     *
     * @param time
     * @return
     */
    private String formatTime(long time) {
        // E.g. a time on the fourth of a month at 09:05:07 gives year/month/04 09:05:07 in the
        // pattern of the format field.
        return format.format(time);
    }

    /**
     * 时间  放大 / 缩小 动画
     *
     * @param isEnd  是否 结束 放大 / 缩小
     * @param isZoomIn 是否为 放大 / 缩小
     */
    private void timeBarZoom(boolean isEnd, boolean isZoomIn) {

        // 放大 / 缩小 结束
        if (isEnd) {
            if (mAnimZoomIn != null) {
                mAnimZoomIn.stop();
            }
            if (mAnimZoomOut != null) {
                mAnimZoomOut.stop();
            }
            mImgZoomIn.setVisibility(View.GONE);//缩小
            mImgZoomOut.setVisibility(View.GONE);//放大
            return;
        }

        // 放大/缩小 开始
        if (isZoomIn) {
            // The isRunning check keeps repeated start callbacks from restarting an animation that
            // is already playing.
            if (mAnimZoomOut != null && !mAnimZoomOut.isRunning()) {
                mAnimZoomOut.start();
                mImgZoomOut.setVisibility(View.VISIBLE);// 放大
                mImgZoomOut.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAnimZoomOut.stop();
                        mImgZoomOut.setVisibility(View.GONE);
                    }
                }, 350);
            }
        } else {
            if (mAnimZoomIn != null && !mAnimZoomIn.isRunning()) {
                mAnimZoomIn.start();
                mImgZoomIn.setVisibility(View.VISIBLE);// 缩小
                mImgZoomIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mAnimZoomIn.stop();
                        mImgZoomIn.setVisibility(View.GONE);
                    }
                }, 350);
            }
        }

    }

    /**
     * 控件隐藏/显示 动画
     *
     * @param showBar
     */
    private void showOrHideBar(boolean showBar) {

        // The download button also needs a ready player and a non-H.265 stream; face buttons are
        // touched only when aiAi is true, so they stay hidden otherwise.
        int visibility = showBar ? View.VISIBLE : View.GONE;
        mBtnDownload.setVisibility(showBar && isPlayReady && !isH265 ? View.VISIBLE : View.GONE);// 隐藏/显示下载按钮
        if(aiAi){
            btn_face.setVisibility(visibility);// 隐藏/显示人脸按钮
            btn_face_new.setVisibility(visibility);// 隐藏/显示人脸按钮
        }
        mRlTop.setVisibility(visibility); // 隐藏/显示头部控件
        mRlBottom.setVisibility(visibility);// 隐藏/显示底部控件

        // Top and bottom bars get their own enter or exit animation, chosen by the same flag as
        // the visibility.
        Animation topAnim = AnimationUtils.loadAnimation(this,
                showBar ? R.anim.cstorage_top_enter_anim : R.anim.cstorage_top_exit_anim);
        Animation bottomAnim = AnimationUtils.loadAnimation(this,
                showBar ? R.anim.cstorage_pop_enter_anim : R.anim.cstorage_pop_exit_anim);
        mRlTop.startAnimation(topAnim);
        mRlBottom.startAnimation(bottomAnim);
    }
    @Override
    public String getPermission() {
        return permission;
    }

    //人脸回放请求成功回调
    @Override
    public void onSucces(List<FaceInfo> data) {
        // The search dialog opened by the retrieve button is closed first.
        if(searchDialog!=null){
            searchDialog.cancel();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FaceInfo> temp = new ArrayList<>();
                // With no persons picked, every result is kept; otherwise the presenter's matches
                // for each person are appended in the order of list.
                if(list.size() == 0 ){
                    temp.addAll(data);
                }
                else {
                    for(Person p :list){
                        temp.addAll(mPresenter.searchFace(p,data));
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list UI is touched only on the main thread; an empty result leaves
                        // the filter panel open and shows a message.
                        if(temp.size()==0){
                            Utils.showMessage(LandscapeDv1VideoPlayActivity.this,R.string.cloud_storage_face_retrieval_result_none);
                        }else {
                            // 关闭 条件窗
                            face_retriev_cl.setVisibility(View.GONE);
                            mFaceListH.setVisibility(View.VISIBLE);
                            mFaceListH.setData(temp,pi);
                        }

                    }
                });
            }
        }).start();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public void onPerson(List<Person> list) {
        // Appends rather than replaces; see personList.
        personList.addAll(list);
    }
    // 人脸列表选中后获取视频信息的回调
    @Override
    public void onSuccesInfo(List<GroupInfo> data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GroupVideoInfo groupVideoInfo = mFaceListPresenter.getVideoInfoInfo(mPayLoad,data);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = null;

                            if(groupVideoInfo != null){
                                // Dv1Cong.isDv1Device picks the player class; both get the group,
                                // the licence key from pi, H.265 off and the single-video flag.
                                if(Dv1Cong.isDv1Device)  intent = new Intent(LandscapeDv1VideoPlayActivity.this, VideoPlayHDv1Activity.class);
                                else  intent = new Intent(LandscapeDv1VideoPlayActivity.this, VideoPlayHActivity.class);
                                intent.putExtra("groupVideoInfo",groupVideoInfo);
                                intent.putExtra("licenseKey",pi.mLicenseKey);
                                intent.putExtra("ish265",false);
                                intent.putExtra("volume_bool",true); // 人脸回访都是播放单个视频

                                startActivity(intent);
                            }
                            else {
                                // A null group means no video could be built for the result, so a
                                // message is shown and no player starts.
                                Utils.showMessage(LandscapeDv1VideoPlayActivity.this, R.string.cloud_storage_face_data_acquisition_failure);
                            }
                    }
                });
            }
        }).start();
    }
    /**
     * id 0 edits the start date and id 1 the end date. The panel is hidden while the picker is
     * open, and both confirm and cancel show it again.
     */
    public void updateBt(final int id) {
        face_retriev_cl.setVisibility(View.GONE);
          final DateHDialog dateHDialog = new DateHDialog(LandscapeDv1VideoPlayActivity.this, LandscapeDv1VideoPlayActivity.this, pi, new DateHDialog.OnCloseListener() {
              @Override
              public void onClick(com.haibin.calendarview.Calendar calendar, Dialog dialog) {
                  face_retriev_cl.setVisibility(View.VISIBLE);
                  // Display text is month, month label, day, day label and the weekday; dataNumber
                  // is the hyphenated form kept in start_data or end_data.
                  String texDdata = calendar.getMonth()+ getString(R.string.month) +calendar.getDay() +getString(R.string.day)+" "+TimeUtil.getWeekOfDate(LandscapeDv1VideoPlayActivity.this,calendar.getWeek());

                  String dataNumber = calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();

                  if(id == 0 ){
                      // A start date is taken freely while no end date exists; otherwise
                      // TimeUtil.getDateContrast(new start, end) must return true, or the old
                      // start stays.
                      if(TextUtils.isEmpty(end_data)){
                          start_data = dataNumber;
                          face_retrieve_date_start.setText(texDdata);
                      }else {
                          if(TimeUtil.getDateContrast(dataNumber,end_data)){

                              start_data = dataNumber;
                              face_retrieve_date_start.setText(texDdata);
                          }
                      }
                      face_retrieve_date_start.setTextColor(-1);
                  }
                  else if(id == 1 ){
                      // An end date is kept only if TimeUtil.getDateContrast(start, new end)
                      // returns true; start_data may still be unset here.
                      if(TimeUtil.getDateContrast(start_data,dataNumber)){
                          face_retrieve_date_end.setText(texDdata);
                          face_retrieve_date_end.setTextColor(-1);
                          end_data = dataNumber;
                      }
                  }
                  // The button state is recomputed after every pick, whether or not the date was
                  // accepted.
                  setBtState(isShowBt());
              }

              @Override
              public void cancel() {
                  face_retriev_cl.setVisibility(View.VISIBLE);
              }
          });
        dateHDialog.show();
    }
    // 点击选择人 进入筛选条件
    public void chooseFace() {
        face_retriev_cl.setVisibility(View.GONE);
        FaceChoiceHDialog choiceDialog = new FaceChoiceHDialog(LandscapeDv1VideoPlayActivity.this, pi,personList, permission, new FaceChoiceHDialog.OnCloseListener() {
            @Override
            public void onClick() {
                face_retriev_cl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick(Person person) {
                face_retriev_cl.setVisibility(View.VISIBLE);
                // A person whose ID is already in list is ignored, so each ID appears at most
                // once.
                for(Person p:list){
                    if(person.getID().equals(p.getID())){
                        return;
                    }
                }
                // ID "0" shows the extra hint, which the delete handler hides again when that
                // entry is removed.
                if(person.getID().equals("0"))
                    face_retrieve_tv_face_hint.setVisibility(View.VISIBLE);
                list.add(person);
                adapter.notifyDataSetChanged();
                face_retrieve_ll_face_hint.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
                face_retrieve_lr_face.setVisibility(list.size()==0?View.GONE:View.VISIBLE);
                setBtState(isShowBt());
            }
        });
        choiceDialog.show();
    }

    // 跳转播放 ,点击播放按钮
    public void faceListHListener(){

        mFaceListH.setmOnCloseListener(new FaceListH.OnCloseListener() {
            @Override
            public void onClick(PayLoad payLoad, String s) {
                // 记录选择的时间
                timeStamp = s;
                mPayLoad = payLoad;
                // Only the day part of the chosen time is sent with the request.
                String data = TimeUtil.timeToString(s,"yyyy-MM-dd");
                mFaceListPresenter.getStr(pi.uid,pi.mLicenseKey,data);
            }
            @Override
            public void onClick() {
                face_retriev_cl.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * True when both dates are set, with or without persons, or when no date is set and at least
     * one person is picked. Exactly one date, or nothing at all, gives false.
     */
    public boolean isShowBt(){
        if(!TextUtils.isEmpty(start_data) && !TextUtils.isEmpty(end_data) && list.size() == 0){
            return true;
        }else if(TextUtils.isEmpty(start_data)&& TextUtils.isEmpty(end_data) && list.size()>0){

            return true;
        }else if(!TextUtils.isEmpty(start_data)&& !TextUtils.isEmpty(end_data) && list.size()>0){

            return true;
        }
        return false;
    }

    public void setBtState(boolean boolState){
        // Enabling also changes the text colour and background so the state is visible; disabling
        // restores the grey look.
        if(boolState ){
            face_retrieve_bt_retrieve.setClickable(true);
            face_retrieve_bt_retrieve.setTextColor(-1);
            face_retrieve_bt_retrieve.setBackgroundResource(R.drawable.cstorage_common_bg_line_black_30);
        }else {
            face_retrieve_bt_retrieve.setClickable(false);
            face_retrieve_bt_retrieve.setTextColor(getResources().getColor(R.color.color_848484));
            face_retrieve_bt_retrieve.setBackgroundResource(R.drawable.cstorage_common_bg_line_black);
        }
    }
    /**
     * True opens the face panel: face, renew and download buttons and the bottom bar hide, taps on
     * the video stop toggling bars and playback pauses. False reverses this, with the download
     * button again needing a ready, non-H.265 player.
     */
    public void showFace(boolean state){
        face_retriev_cl.setVisibility(state?View.VISIBLE :View.GONE );
        btn_face.setVisibility( state?View.GONE : View.VISIBLE); // 隐藏/显示人脸按钮
        btn_face_new.setVisibility(  state?View.GONE:View.VISIBLE); // 隐藏/显示人脸按钮
        mBtnRenew.setVisibility(state?View.GONE:(mRenewIntent == null ? View.INVISIBLE : View.VISIBLE));
        mBtnDownload.setVisibility(!state && isPlayReady && !isH265 ? View.VISIBLE : View.GONE);

        showBoolBar = !state;
        mPresenter.pause(state);

        // In both directions the clock shows the panel title until the next time update or drag
        // replaces it.
        mTvTime.setText(R.string.cloud_storage_face_landscape_title);
        mRlBottom.setVisibility(state?View.GONE:View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_face){
            // When boolAfModels is set, the face panel cannot be opened and a dialog explains why.
            if (boolAfModels) {
                new CommonDialog(this)
                        .setContent(getString(R.string.dualauthentication_open_tip))
                        .show();
            } else {
                showFace(true);
            }

        }
        else if(id == R.id.choose_face_rl_add || id == R.id.face_retrieve_ll_face_hint ){
            chooseFace();
        }
        else if(id==R.id.face_retrieve_date_start){
            updateBt(0);

        }
        else if(id==R.id.face_retrieve_date_end){
            updateBt(1);

        }
        else if( id == R.id.face_retrieve_bt_retrieve   ){
            // The dialog stays up until onSucces cancels it.
            searchDialog = new SearchDialog(this);
            searchDialog.show();
            /*
                start_data 开始日期
                end_data   结束时间
             */
            // 人脸检索
            if(TextUtils.isEmpty(start_data) && TextUtils.isEmpty(end_data)) {

                mPresenter.faceSearch(this, pi, pi.getStaDate(), pi.getEndDate());
            }
            else{
                mPresenter.faceSearch(this,pi,start_data,TimeUtil.getLastDay(end_data));
            }
            // Playback stays paused while the search runs.
            mPresenter.pause(true); //释放资源
        }
    }
}
