package vstc.BDRD.mk.dvdoor.play.view;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;

/**
 * Playback screen for a dv device that keeps two layouts, a portrait one and a landscape one under
 * landView. The widget fields always point at one of them, and changeLandViewId moves them from
 * one to the other.
 */
public class DvMsgPlayView extends AbsBaseView implements IDvPushPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {


    /**控制栏滚动控件*/
    protected ScrollView mControlScrollLayout;
    /**视频选择标题栏*/
    protected View top_select_view;
    /**竖屏遮罩*/
    protected View shadowTop, shadowBottom;
    private ImageView fullscreenBtn;
    private LinearLayout dv_content, dv_content_land;
    private ImageView camera_human_btn;
    protected TextView camera_power, titleTv, speedTv, qulityTV;
    private ImageView camera_power_in;
    private AnimationDrawable animationDrawable;
    private Button picturesBtn, cruiseBtn;
    protected Button takePhotoBtn, takeVideoBtn,takeListenBtn, takeSpeakBtn, takePanBnt, takeLightBtn, takeSirenBtn, takeRedBtn;
    private RelativeLayout power_layout,dv_layout_land;
    private RelativeLayout rl_video_switch,rl_video_switch_vertical;
    protected TakePanView mTakePanView;
    protected TakePresetView mTakePresetView;
    protected View topView, cameraFunctionView,landView;
    private ArrayList<HashMap<String, Object>> dvAccessList;

    //自定义变量
    /**摄像头化圈状态*/
    protected boolean isCameraFocusView = false;
    protected boolean isCameraZoomMul = false;
    /**摄像头放大*/
    protected boolean isCameraEnlargeView = false;
    /**摄像头是否支持抓拍*/
    protected boolean isPictureCameraView = false;
    /**智能识别*/
    protected boolean isHuman = false;
    protected boolean humanOpen = false;
    protected boolean humanStatus = false;
    /**
     * When true, showHuman keeps the human button hidden even if the feature is supported and
     * open.
     */
    protected boolean mPixelCurrent = false;
    /**预置点界面是否打开*/
    private boolean isOpenPresetView;
    /**
     * choice_Port shows the camera function bar only when this is VIDEO.
     */
    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT;
    /** 视频分辨率高度 */
    protected int mVideoQulityHeight;

    protected Handler mHandler;
    /**
     * This must be an Activity. showHuman casts it to Activity to post work to the UI thread, and
     * any other Context would throw ClassCastException there.
     */
    Context context;

    /**
     * 国际化之后改变ID
     */
    protected void changeLandViewId(boolean isLand){
        // Every value below is read from the widgets the fields point at now, before the fields
        // are rebound. Moving these reads after the findViewById calls would copy the new layout's
        // defaults onto itself.
        LocaleUtils.initLan(getContext());
        String title = titleTv.getText().toString();
        String speed = speedTv.getText().toString();
        String qulity = qulityTV.getText().toString();
        boolean isTakeLightBtn = takeLightBtn.isSelected();
        boolean isTakeSirenBtn = takeSirenBtn.isSelected();
        boolean isTakeRedBtn = takeRedBtn.isSelected();
        boolean isPicturesBtn = picturesBtn.isSelected();
        boolean isCruiseBtn = cruiseBtn.isSelected();
        boolean isTakeListenBtn = takeListenBtn.isSelected();
        boolean isTakeVideoBtn = takeVideoBtn.isSelected();
        boolean isTakeSpeakBtn = takeSpeakBtn.isSelected();

        int isTakeLightBtnVis = takeLightBtn.getVisibility();
        int isTakeSirenBtnVis = takeSirenBtn.getVisibility();
        int isTakeRedBtnVis = takeRedBtn.getVisibility();
        int isTakeListenBtnVis = takeListenBtn.getVisibility();
        int isTakeSpeakBtnVis = takeSpeakBtn.getVisibility();
        int isTakePanBntVis = takePanBnt.getVisibility();
        // Landscape restores the title, speed and quality text. Portrait restores only speed and
        // quality, so the portrait title keeps whatever text it already has.
        if (isLand){
            titleTv = (TextView)landView.findViewById(R.id.camera_name_land);
            titleTv.setText(title);
            speedTv = (TextView)landView.findViewById(R.id.camera_speed_land);
            speedTv.setText(speed);
            qulityTV = (TextView)landView.findViewById(R.id.camera_qulity_land);
            qulityTV.setText(qulity);

            power_layout = (RelativeLayout)landView.findViewById(R.id.power_layout_land);
            camera_power = (TextView)landView.findViewById(R.id.camera_power_land);
            camera_power_in = (ImageView)landView.findViewById(R.id.camera_power_in_land);

            camera_human_btn = (ImageView)landView.findViewById(R.id.camera_human_btn_land);
            takePhotoBtn = (Button)landView.findViewById(R.id.take_photo_btn);
            takeVideoBtn = (Button)landView.findViewById(R.id.take_video_btn);
            takeListenBtn = (Button)landView.findViewById(R.id.take_listen_btn);
            takeSpeakBtn = (Button)landView.findViewById(R.id.take_speak_btn);
            takePanBnt = (Button)landView.findViewById(R.id.take_pan_btn);
            cruiseBtn = (Button)landView.findViewById(R.id.camera_cruise_btn);
            picturesBtn = (Button)landView.findViewById(R.id.camera_pictures_btn);
            takeLightBtn = (Button)landView.findViewById(R.id.take_light_btn);
            takeSirenBtn = (Button)landView.findViewById(R.id.take_siren_btn);
            takeRedBtn = (Button)landView.findViewById(R.id.take_red_btn);
            // The cruise button ends up GONE in both orientations, whatever its earlier visibility
            // was.
            cruiseBtn.setVisibility(View.GONE);
            takeLightBtn.setVisibility(isTakeLightBtnVis);
            takeSirenBtn.setVisibility(isTakeSirenBtnVis);
            takeRedBtn.setVisibility(isTakeRedBtnVis);
            takeListenBtn.setVisibility(isTakeListenBtnVis);
            takeSpeakBtn.setVisibility(isTakeSpeakBtnVis);
            takePanBnt.setVisibility(isTakePanBntVis);
            //初始化按钮状态等资源
            takeVideoBtn.setSelected(isTakeVideoBtn);
            takeSpeakBtn.setSelected(isTakeSpeakBtn);
            takeListenBtn.setSelected(isTakeListenBtn);
            picturesBtn.setSelected(isPicturesBtn);
            takeLightBtn.setSelected(isTakeLightBtn);
            takeSirenBtn.setSelected(isTakeSirenBtn);
            takeRedBtn.setSelected(isTakeRedBtn);
            cruiseBtn.setSelected(isCruiseBtn);
            // The portrait widgets are hidden before the landscape ones are shown, so the two
            // layouts are never visible together.
            choice_Port(false);
            choice_Land(true);
        }else {
            // This branch rebinds only some fields. takeVideoBtn, takeSpeakBtn and takeListenBtn
            // keep the references they already hold, and the saved visibilities are not reapplied
            // here.
            titleTv = (TextView) findViewById(R.id.title_tv);
            speedTv = (TextView) findViewById(R.id.camera_speed);
            speedTv.setText (speed);
            qulityTV = (TextView)findViewById(R.id.camera_qulity);
            qulityTV.setText (qulity);

            power_layout = (RelativeLayout)findViewById(R.id.power_layout);
            camera_power = (TextView)findViewById(R.id. camera_power);
            camera_power_in = (ImageView)findViewById(R.id.camera_power_in);

            camera_human_btn = (ImageView)findViewById(R.id.camera_human_btn);
            takePhotoBtn = (Button)findViewById(R.id.take_photo_btn);
            takePanBnt = (Button)findViewById(R.id.take_pan_btn);
            cruiseBtn = (Button)findViewById(R.id.camera_cruise_btn);
            picturesBtn = (Button)findViewById(R.id.camera_pictures_btn);
            takeLightBtn = (Button)findViewById(R.id.take_light_btn);
            takeSirenBtn = (Button)findViewById(R.id.take_siren_btn);
            takeRedBtn = (Button)findViewById(R.id.take_red_btn);
            //初始化按钮状态等资源
            takeVideoBtn.setSelected(isTakeVideoBtn);
            takeSpeakBtn.setSelected(isTakeSpeakBtn);
            takeListenBtn.setSelected(isTakeListenBtn);
            picturesBtn.setSelected(isPicturesBtn);
            takeLightBtn.setSelected(isTakeLightBtn);
            takeSirenBtn.setSelected(isTakeSirenBtn);
            takeRedBtn.setSelected(isTakeRedBtn);
            cruiseBtn.setSelected(isCruiseBtn);
            cruiseBtn.setVisibility(View.GONE);
            choice_Port(true);
            choice_Land(false);
        }
        // These are sent last, so the handler runs only after every field points at the new
        // layout's widgets.
        mHandler.sendEmptyMessage(23);
        mHandler.sendEmptyMessage(5);
    }

    /**
     * 隐藏与显示视频操控
     */
    private void showVideoViewTips(boolean isLand ,boolean isShow){
        if(isLand){
            if(isShow){
                topShow_Land(true);
                qulityShow_Land(true);
                bottomShow_Land(true);
                topViewShow_Land(true);
                bottomViewShow_Land(true);

                dvAccessShow_Land(true);


                showHuman(true);
                showQulity(true);
                showSpeed(true);
                showTitle(true);
                showPicturesBtn(true);
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }else{
                topShow_Land(false);
                qulityShow_Land(false);
                bottomShow_Land(false);
                topViewShow_Land(false);
                bottomViewShow_Land(false);
                videoSwitchLayoutShow_Land(false);

                dvAccessShow_Land(false);


                showHuman(false);
                showQulity(false);
                showSpeed(false);
                showTitle(false);
                showPicturesBtn(false);
                // Hiding the landscape controls also switches the window to fullscreen system UI.
                // Showing them switches it back to visible.
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }else{
            if(isShow){
                fullscreenBtnShow_Port(true);
                shadowTopShow_Port(true);
                shadowBottomShow_Port(true);
                showHuman(true);
                showQulity(true);
                showSpeed(true);
                showTitle(true);
                showPicturesBtn(true);
            }else{
                fullscreenBtnShow_Port(false);
                shadowTopShow_Port(false);
                shadowBottomShow_Port(false);
                videoSwitchLayoutShow_Port(false);
                showHuman(false);
                showQulity(false);
                showSpeed(false);
                // In portrait the title stays visible even when the other overlays are hidden.
                showTitle(true);
                showPicturesBtn(false);
            }
        }
    }

    /**
     * 竖屏显示控件
     * @param isShow
     */
    private void choice_Port(boolean isShow){
        if(isShow){
            topShow_Port(true);
            // The function bar appears only while VIDEO is the current play mode. The hide branch
            // always removes it.
            if (mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.VIDEO) {
                cameraFunctionBottomShow_Port(true);
            }
            cameraContentShow_Port(true);
            fullscreenBtnShow_Port(true);
            shadowTopShow_Port(true);
            shadowBottomShow_Port(true);
            videoSwitchLayoutShow_Port(false);
            presetShow_Port(false);
            panShow_Port(false);
            // Showing goes through videoChoice() rather than setting visibility here. Hiding sets
            // GONE directly.
            videoChoiceTitleShow_Port(true);
        }else{
            topShow_Port(false);
            cameraFunctionBottomShow_Port(false);
            cameraContentShow_Port(false);
            fullscreenBtnShow_Port(false);
            shadowTopShow_Port(false);
            shadowBottomShow_Port(false);
            videoSwitchLayoutShow_Port(false);
            presetShow_Port(false);
            panShow_Port(false);
            videoChoiceTitleShow_Port(false);
        }
    }

    private void topShow_Port(boolean isShow){
        if (topView != null) {
            if(isShow){
                topView.setVisibility(VISIBLE);
            }else {
                topView.setVisibility(GONE);
            }
        }
    }

    /**
     * 视频通道操作控件
     * @param isShow
     */
    protected void cameraFunctionBottomShow_Port(boolean isShow){
        if (cameraFunctionView != null) {
            if(isShow){
                cameraFunctionView.setVisibility(VISIBLE);
                // Each call that shows the bar adds a new listener. The listener removes itself on
                // its first layout pass, so it runs once per show.
                cameraFunctionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除全局布局变化监听器，避免重复调用
                        cameraFunctionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int[] location = new int[2];
                        cameraFunctionView.getLocationOnScreen(location);
                        int left = location[0];
                        int top = location[1];
                    }
                });
            }else {
                cameraFunctionView.setVisibility(GONE);
            }
        }
    }
    protected void cameraContentShow_Port(boolean isShow){
        if (mControlScrollLayout != null) {
            if(isShow){
                mControlScrollLayout.setVisibility(VISIBLE);
            }else {
                mControlScrollLayout.setVisibility(GONE);
            }
        }
    }
    private void fullscreenBtnShow_Port(boolean isShow){
        if (fullscreenBtn != null) {
            if(isShow){
                fullscreenBtn.setVisibility(VISIBLE);
            }else {
                fullscreenBtn.setVisibility(GONE);
            }
        }
    }
    private void shadowTopShow_Port(boolean isShow){
        if (shadowTop != null) {
            if(isShow){
                shadowTop.setVisibility(VISIBLE);
            }else {
                shadowTop.setVisibility(GONE);
            }
        }
    }
    private void shadowBottomShow_Port(boolean isShow){
        if (shadowBottom != null) {
            if(isShow){
                shadowBottom.setVisibility(VISIBLE);
            }else {
                shadowBottom.setVisibility(GONE);
            }
        }
    }
    /**
     * 视频切换栏
     * @param isShow
     */
    private void videoSwitchLayoutShow_Port(boolean isShow){
        if (rl_video_switch_vertical != null) {
            if(isShow){
                rl_video_switch_vertical.setVisibility(VISIBLE);
            }else {
                rl_video_switch_vertical.setVisibility(GONE);
            }
        }
    }
    /**
     * 预置点
     * @param isShow
     */
    public void presetShow_Port(boolean isShow){
        if(isShow){
            if (mTakePresetView != null){
                mTakePresetView.setVisibility(VISIBLE);
            }
        }else{
            // This flag is cleared on every hide, even when mTakePresetView is null.
            isOpenPresetView = false;
            // isShown() is true only if the view and all its ancestors are visible. If a parent is
            // already hidden, the view keeps its own VISIBLE flag and reappears when that parent
            // does.
            if (mTakePresetView != null && mTakePresetView.isShown()) {
                mTakePresetView.setVisibility(GONE);
            }
        }
    }
    /**
     * 云台
     * @param isShow
     */
    private void panShow_Port(boolean isShow){
        if(isShow){
            if (mTakePanView != null){
                mTakePanView.setVisibility(VISIBLE);
            }
        }else{
            // Same isShown() rule as the preset view: under a hidden parent the pan view keeps its
            // VISIBLE flag.
            if (mTakePanView != null && mTakePanView.isShown()) {
                mTakePanView.setVisibility(GONE);
            }
        }
    }
    /**
     * 切换分屏标题
     * @param isShow
     */
    private void videoChoiceTitleShow_Port(boolean isShow){
        if (top_select_view != null) {
            if(isShow){
                videoChoice();
            }else {
                top_select_view.setVisibility(GONE);
            }
        }
    }

    /**
     * 横屏显示的控件
     * @param isShow
     */
    private void choice_Land(boolean isShow){
        if(isShow){
            if (landView != null ){
                landView.setVisibility(VISIBLE);
            }
            topViewShow_Land(true);
            topShow_Land(true);
            bottomViewShow_Land(true);
            bottomShow_Land(true);
            videoSwitchLayoutShow_Land(false);
            qulityShow_Land(true);
            //c34屏蔽
            c34Show_Land(false);

            // Both branches also hide the dv access bar. Only showVideoViewTips turns it on.
            dvAccessShow_Land(false);
        }else{
            if (landView != null ){
                landView.setVisibility(GONE);
            }
            topViewShow_Land(false);
            topShow_Land(false);
            bottomViewShow_Land(false);
            bottomShow_Land(false);
            videoSwitchLayoutShow_Land(false);
            qulityShow_Land(false);
            //c34屏蔽
            c34Show_Land(false);

            dvAccessShow_Land(false);
        }
    }
    private void topViewShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(GONE);
            }
        }
    }
    private void topShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(GONE);
            }
        }
    }

    private void bottomViewShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(GONE);
            }
        }
    }
    private void bottomShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(GONE);
            }
        }
    }
    private void videoSwitchLayoutShow_Land(boolean isShow){
        if (rl_video_switch != null) {
            if(isShow){
                rl_video_switch.setVisibility(VISIBLE);
            }else {
                rl_video_switch.setVisibility(GONE);
            }
        }
    }
    private void qulityShow_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(VISIBLE);
            }else {
                landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(GONE);
            }
        }
    }

    /**
     * c34设置
     * @param isShow
     */
    private void c34Show_Land(boolean isShow){
        if (landView != null) {
            if(isShow){
                // The c34 controls need at least one of focus, enlarge or zoom support. With none
                // of them the controls stay GONE even when asked to show.
                if(isCameraFocusView || isCameraEnlargeView || isCameraZoomMul){
                    landView.findViewById(R.id.c34_control).setVisibility(VISIBLE);
                }else{
                    landView.findViewById(R.id.c34_control).setVisibility(GONE);
                }
            }else {
                landView.findViewById(R.id.c34_control).setVisibility(GONE);
            }
        }
    }


    private void dvAccessShow_Land(boolean isShow){
        if (dv_layout_land != null) {
            if(isShow){
                dv_layout_land.setVisibility(VISIBLE);
            }else {
                dv_layout_land.setVisibility(GONE);
            }
        }
    }

    private void showHuman(boolean show) {
        if (show) {
            // The button is hidden when the feature is unsupported, switched off, or mPixelCurrent
            // is set. The hide is posted to the UI thread, and the method returns before the
            // background is touched.
            if (!isHuman || !humanOpen || mPixelCurrent) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        camera_human_btn.setVisibility(View.GONE);
                    }
                });
                return;
            }
            camera_human_btn.setVisibility(View.VISIBLE);
            if (humanStatus) {
                // mc_human must be an animation drawable. The cast below throws ClassCastException
                // for any other drawable type.
                camera_human_btn.setBackgroundResource(R.drawable.mc_human);
                // 通过ImageView对象拿到背景显示的AnimationDrawable
                animationDrawable = ((AnimationDrawable) camera_human_btn.getBackground());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The start is posted to the UI thread. If a hide runs in between and
                        // clears animationDrawable, the null check makes this a no-op.
                        if (animationDrawable != null) animationDrawable.start();
                    }
                });
            } else {
                camera_human_btn.setBackgroundResource(R.drawable.device_human_ic);
            }
        } else {
            // The animation only runs when humanStatus is true, so it is only stopped and released
            // in that case.
            if (humanStatus) {
                try {
                    // 停止并释放识别动画
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reference is cleared after stop so a later show builds a fresh
                            // one from the background.
                            if (animationDrawable != null) {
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
     * 分辨率显示
     *
     * @param show
     */
    private void showQulity(boolean show) {
        if (qulityTV != null) {
            if (show) {
                // The label appears only from 1080 rows up: 1080 or 1440 shows it, 720 hides it.
                // INVISIBLE keeps its space in the layout, unlike speed and title, which use GONE.
                if (mVideoQulityHeight >= 1080) {
                    qulityTV.setVisibility(View.VISIBLE);
                } else {
                    qulityTV.setVisibility(View.INVISIBLE);
                }
            } else {
                qulityTV.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * 速度显示
     *
     * @param show
     */
    private void showSpeed(boolean show) {
        if (speedTv != null) {
            if (show) {
                speedTv.setVisibility(VISIBLE);
            } else {
                speedTv.setVisibility(GONE);
            }
        }
    }
    private void showTitle(boolean show) {
        if (titleTv != null) {
            if (show) {
                titleTv.setVisibility(VISIBLE);
            } else {
                titleTv.setVisibility(GONE);
            }
        }
    }
    /**
     * 展现抓拍接口
     *
     * @param show
     */
    private void showPicturesBtn(boolean show) {
        if (picturesBtn != null) {
            if (show) {
                // Even when asked to show, the snapshot button stays GONE unless the camera
                // supports snapshots.
                if (isPictureCameraView) {
                    picturesBtn.setVisibility(VISIBLE);
                } else {
                    picturesBtn.setVisibility(GONE);
                }
            } else {
                picturesBtn.setVisibility(GONE);
            }
        }
    }
    /**
     * 控制新增 dv 通道
     */
    private void dvAccessShow(String uuid) {
        // Both the portrait and landscape containers are built from the same list, so the two
        // orientations show the same channels.
        try {
            dvAccessList = DvManager.L().getDvAccessAllFromLocal(uuid);
            int size = 0;
            // A null list is treated as empty, so both containers are still built with a size of
            // 0.
            if (dvAccessList != null)
                size = dvAccessList.size();

            createAccessWidge (dv_content, size);
            createAccessWidgeLand (dv_content_land, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
