package vstc.BDRD.mk.dvdoor.play.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakePanDialog;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakePresetViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.utils.ToastUtils;

public class DvPlayView extends AbsBaseView implements IDvPlayView,View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {

    protected TextView titleTv;
    // 为2时不显示手势引导
    protected int is54CameraView = 2;

    protected boolean isFullSecreen = true;// 是否全屏
    protected int screenWidth;

    private TakePanDialog mTakePanDialog;
    protected boolean isFristShowPwdDialog = false;// 密码对话框是否已创建

    protected boolean isC64sView = false;
    protected boolean isShowPrivacy = false;
    protected boolean isOpenLaser = false;
    protected int privatePosition = 0;
    protected boolean isLaser = false;

    protected TakePresetView mTakePresetView;
    protected TakePanView mTakePanView;
    protected IDvPlayActivity mActivity;


    private Dialog reInputPwdDialog;



    protected TextView electriTv;//电池电量显示


    protected ImageView imib_progress_iv;
    protected View imib_progress_linear;

    private TextView imib_progress_tv2;
    private PlayProgressBar imib_progress_progress;

    protected View guideView;
    protected View guideHand;
    protected TextView guideTip;
    private ImageView guideNext;
    protected Button takeVideoBtn;
    protected Button takePhotoBtn;
    protected Button takeSpeakBtn;
    protected Button takeListenBtn;
    protected Button takePanBnt;
    protected Button takeLightBtn;

    protected Button takeSirenBtn;



    protected View landView;

    /**
     * Starts at no, which setZoomMultipleView treats as 1x.
     */
    private ZOOM_MULTIPLE zoomMultiple = ZOOM_MULTIPLE.no;


    protected int SEARCHTIMES;

    Context context;



    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no
    }

    private enum ZOOM_MULTIPLE {
        oneMul, twoMul, threeMul, fourMul, no
    }

    /**
     * 横竖屏切换时调用
     *
     * @param isVertical
     */
    @Override
    public void ConfigurationOrientation(boolean isVertical) {

    }

    @Override
    public void focusChanged(boolean isChanged) {
    }

    //设置预置点view是否显示的一个控制开关
    private boolean isOpenPresetView = false;

    private void updatePresetView(String uid) {
        if (mTakePresetView == null) {
            return;
        }

        // 全屏下不显示预置点面板
        if (isFullSecreen) {
            return;
        }

        // 开关关闭时不显示预置点view
        if (!isOpenPresetView) {
            return;
        }

        boolean isHavePreset = false;
        List<Map<String, Object>> data = null;
        // Preset slots are numbered 1 to 5. Slots with no file path are skipped.
        for (int i = 0; i < 5; i++) {
            // mActivity must implement TakePanViewCallBack and TakePresetViewCallBack, or these
            // casts throw.
            String filePath = ((TakePanViewCallBack) mActivity).getPresetBitmapFilePath(i + 1);
            if (filePath != null) {
                if (data == null) {
                    data = new ArrayList<Map<String, Object>>();
                }
                isHavePreset = true;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("cameraid", uid);
                map.put("filePath", filePath);
                map.put("index", i + 1);
                data.add(map);
            }
        }
        // If no slot has a file, the panel is not opened at all.
        if (isHavePreset) {
            // An open panel only gets new data. Otherwise the bottom bar and content are hidden
            // first and a 1000 ms toast is shown.
            if (mTakePresetView.isShown()) {
                mTakePresetView.update(data, screenWidth);
            } else {
                cameraFunctionBottomShow_Port(false);
                cameraContentShow_Port(false);
                presetShow_Port(true);
                mTakePresetView.clearView();
                mTakePresetView.show(data, screenWidth);
                mTakePresetView.setmTakePresetViewCallBack((TakePresetViewCallBack) mActivity);
                ToastUtils.showTopToast(getContext(), getContext()
                        .getResources().getString(com.common.R.string.preset_long_guide_text), 1000);
            }
        }


    }


    // 取消预置点界面，恢复点击
    @Override
    public void cancelPresetView() {
        // This is the reverse of opening the preset panel in updatePresetView.
        presetShow_Port(false);
        cameraFunctionBottomShow_Port(true);
        cameraContentShow_Port(true);
    }

    // 显示云台，分为是否有隐私模式显示的云台
    private void showPanDialog() {
        // Created once, so the context and callback from the first call are kept.
        if (mTakePanDialog == null) {
            mTakePanDialog = new TakePanDialog(getContext(), ((TakePanViewCallBack) mActivity));
        }
        mTakePanDialog.showAtLocation(isC64sView, DvPlayView.this, privatePosition, isShowPrivacy);
    }

    // 显示云台，分为是否有隐私模式显示的云台
    private void showPanView() {
        // The pan panel takes the place of the bottom bar and content. cancelPanView undoes this.
        panShow_Port(true);
        mTakePanView.show(isC64sView, privatePosition, isShowPrivacy, isLaser, isOpenLaser);
        mTakePanView.setmTakePanDialogCallBackCallBackCallBack((TakePanViewCallBack) mActivity);
        cameraFunctionBottomShow_Port(false);
        cameraContentShow_Port(false);
        if (mActivity != null) {
            // This asks for the laser state, and the reply is applied through updatePanView.
            mActivity.getLaserState();
        }
    }

    private void updatePanView() {
        // The laser state is only pushed while the panel is shown.
        if (mTakePanView.isShown()) {
            mTakePanView.setOpenLaser(isOpenLaser);
        }
    }

    /**
     * Does nothing if the panel was never created or is hidden.
     */
    private void notifyPanView() {
        if (mTakePanView == null) {
            return;
        }
        if (mTakePanView.isShown()) {
            mTakePanView.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    private void notifyPanDialog() {
        if (mTakePanDialog == null) {
            return;
        }
        if (mTakePanDialog.isShowing()) {
            mTakePanDialog.notifyDataSetChanged();
        }
    }

    // 取消云台界面，恢复显示
    @Override
    public void cancelPanView() {
        panShow_Port(false);
        cameraFunctionBottomShow_Port(true);
        cameraContentShow_Port(true);
    }

    ArrayList<View> guideList = new ArrayList<View>();

    int[] position2 = new int[2];

    void initGuideView() {
        // The guide runs only when the stored flag is true and is54CameraView is not 2.
        if (MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false)) {
            // 手势引导
            if (is54CameraView != 2) {

                guideView.setVisibility(View.VISIBLE);
                guideHand.setVisibility(View.VISIBLE);
                guideTip.setVisibility(View.VISIBLE);
                guideNext.setVisibility(View.VISIBLE);

                int[] position1 = new int[2];
                takePhotoBtn.getLocationOnScreen(position1);
                // The hand's starting spot is kept in position2 because moveGuideHand measures its
                // offsets from the same origin.
                guideHand.getLocationOnScreen(position2);

                // Translation is relative to the hand's own spot, so the screen offset is taken
                // and then the hand is centred on the button. Example: button x=300 width 120,
                // hand x=100 width 40, gives px = 200 + (60 - 20) = 240.
                int px = position1[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
                // This puts the top of the hand at the button's vertical middle rather than
                // centring the hand on it.
                int py = position1[1] - position2[1] + takePhotoBtn.getHeight() / 2;

                PropertyValuesHolder phMoveX = PropertyValuesHolder.ofFloat("translationX", px);
                PropertyValuesHolder phMoveY = PropertyValuesHolder.ofFloat("translationY", py);
                ObjectAnimator.ofPropertyValuesHolder(guideHand, phMoveX, phMoveY).setDuration(100).start();

                int[] hscroolPosition = new int[2];
                findViewById(R.id.hscrollview).getLocationOnScreen(hscroolPosition);
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) guideView.findViewById(R.id.hscrollview).getLayoutParams();
                // This lines the overlay's button bar up with the real bar on screen.
                layoutParam.setMargins(0, hscroolPosition[1], 0, 0);// 上边距与页面中按钮栏的位置对齐
                guideView.findViewById(R.id.hscrollview).setLayoutParams(layoutParam);

                guideView.findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
                guideView.findViewById(R.id.control_hscrollview).setVisibility(View.VISIBLE);
                if (takePhotoBtn.isShown()) {
                    guideView.findViewById(R.id.take_photo_btn).setVisibility(View.VISIBLE);
                }
                if (takeVideoBtn.isShown()) {
                    // guideList gets each shown button except the photo button, which is the first
                    // step.
                    guideList.add(takeVideoBtn);
                    // Overlay copies are set INVISIBLE, not GONE, so they keep their space and
                    // line up with the real buttons.
                    guideView.findViewById(R.id.take_video_btn).setVisibility(View.INVISIBLE);
                }
                if (takeSpeakBtn.isShown()) {
                    guideList.add(takeSpeakBtn);
                    guideView.findViewById(R.id.take_speak_btn).setVisibility(View.INVISIBLE);

                }
                if (takeListenBtn.isShown()) {
                    guideList.add(takeListenBtn);
                    guideView.findViewById(R.id.take_listen_btn).setVisibility(View.INVISIBLE);

                }
                if (takePanBnt.isShown()) {
                    guideList.add(takePanBnt);
                    guideView.findViewById(R.id.take_pan_btn).setVisibility(View.INVISIBLE);

                }
                if (takeLightBtn.isShown()) {
                    guideList.add(takeLightBtn);
                    guideView.findViewById(R.id.take_light_btn).setVisibility(View.INVISIBLE);

                }
                if (takeSirenBtn.isShown()) {
                    guideList.add(takeSirenBtn);
                    guideView.findViewById(R.id.take_siren_btn).setVisibility(View.INVISIBLE);

                }

            }


        }
    }

    void moveGuideHand(View v) {
        if (guideView.findViewById(R.id.take_photo_btn).isShown()) {
            guideView.findViewById(R.id.take_photo_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_video_btn).isShown()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_speak_btn).isShown()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_listen_btn).isShown()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_pan_btn).isShown()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(View.INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_light_btn).isShown()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(View.INVISIBLE);
        }

        int[] position1 = new int[2];
        v.getLocationOnScreen(position1);
        // The hand moves only along X and keeps the Y set in initGuideView. The photo button's
        // width is used for centring, so the hand is only exactly centred on buttons of that
        // width.
        int px = position1[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
        PropertyValuesHolder phMoveX = PropertyValuesHolder.ofFloat("translationX", px);
        ObjectAnimator.ofPropertyValuesHolder(guideHand, phMoveX).setDuration(100).start();
        // Buttons are matched by id, so this relies on each button having its own id.
        guideList.remove(v);
        if (v.getId() == takeVideoBtn.getId()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_video_tip);
        }
        if (v.getId() == takeSpeakBtn.getId()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_speak_tip);
        }
        if (v.getId() == takeListenBtn.getId()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_listen_tip);
        }
        if (v.getId() == takePanBnt.getId()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_pan_tip);
        }
        if (v.getId() == takeLightBtn.getId()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_light_tip);
        }
        if (v.getId() == takeSirenBtn.getId()) {
            guideView.findViewById(R.id.take_siren_btn).setVisibility(View.VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_siren_tip);
        }
    }

    // 显示输入框错误提示信息,重新输入密码
    public void showWrongPwdDialog(boolean state) {
        // This runs first so reInputPwdDialog is never null below.
        createPedDialog();
        // With state true the dialog is shown only if it is not already up, with the entry cleared
        // and the camera title in front of the wrong-password text.
        if (!reInputPwdDialog.isShowing() && state) {
            ((TextView) reInputPwdDialog.findViewById(R.id.dia_title))
                    .setText(titleTv.getText() + " "
                            + getResources().getString(com.common.R.string.pppp_status_wrongpwd));
            ((EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd))
                    .setText("");
            reInputPwdDialog.show();
        }
        // With state false an open dialog is closed.
        if (!state) {
            if (reInputPwdDialog != null){
                reInputPwdDialog.dismiss();
            }
        }
    }


    /**
     * 重新输入密码的dialog
     */
    private void createPedDialog() {
        // Built once and reused, so the layout, width and listeners are set up only the first
        // time.
        if (reInputPwdDialog == null) {
            reInputPwdDialog = new Dialog(getContext(), R.style.WrongPwdDialog);
            Display disp = ((Activity) getContext()).getWindowManager().getDefaultDisplay();

            reInputPwdDialog.setContentView(R.layout.custom_wrong_pwd);
            WindowManager.LayoutParams lp;
            Window window = reInputPwdDialog.getWindow();
            lp = window.getAttributes();
            // Example: a 1080 px wide screen gives a 950 px dialog, because the cast truncates
            // 950.4.
            lp.width = (int) (disp.getWidth() * 0.88); // 宽度设置为屏幕的0.88
            window.setAttributes(lp);

            // Back and outside taps are ignored, so the dialog closes only through l1, l2 or
            // showWrongPwdDialog(false).
            reInputPwdDialog.setCancelable(false);
            LinearLayout l1 = (LinearLayout) reInputPwdDialog
                    .findViewById(R.id.l1);
            LinearLayout l2 = (LinearLayout) reInputPwdDialog
                    .findViewById(R.id.l2);
            l1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newPwd = ((EditText) reInputPwdDialog
                            .findViewById(R.id.et_edit_pwd)).getText().toString();
                    // An empty entry only shows a toast and the dialog stays open.
                    if (newPwd.equals("")) {
                        ToastUtils.showToast(getContext(),
                                getResources().getString(com.common.R.string.pwdempty));
                    } else {
                        // With no activity attached, the dialog stays open and the password is not
                        // sent.
                        if (mActivity != null) {
                            reInputPwdDialog.dismiss();
                            mActivity.updatePwd(newPwd);
                        }
                    }
                }
            });
            l2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reInputPwdDialog != null) {
                        if (reInputPwdDialog.isShowing()) {

                            reInputPwdDialog.dismiss();

                            // Cancelling sends an empty password to the activity once this flag is
                            // set.
                            if (isFristShowPwdDialog) {
                                mActivity.updatePwd("");
                            }
                        }
                    }
                }
            });

            // The flag is set after the first build, and the dialog is reused from then on.
            isFristShowPwdDialog = true;
        }
    }


    private void setBabyIcon(int progress, int isElectricity) {
        Drawable drawables;
        // 判断显示用图
        if (isElectricity == 0 && progress <= 10) {
            // 电池，小于10%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_few_f);
        } else if (isElectricity == 0 && progress > 10 && progress <= 25) {
            // 电池，小于25%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_one_f);
        } else if (isElectricity == 0 && progress > 25 && progress <= 50) {
            // 电池，小于50%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_two_f);
        } else if (isElectricity == 0 && progress > 50 && progress <= 75) {
            // 电池，小于75%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_three_f);
        } else if (isElectricity == 0 && progress > 75 && progress <= 100) {
            // 电池，大于75%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_four_f);
        } else if (isElectricity == 1 && progress <= 10) {
            // 充电，小于10%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_few_c);
        } else if (isElectricity == 1 && progress > 10 && progress <= 25) {
            // 充电，小于25%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_one_c);
        } else if (isElectricity == 1 && progress > 25 && progress <= 50) {
            // 充电，小于50%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_two_c);
        } else if (isElectricity == 1 && progress > 50 && progress <= 75) {
            // 充电，小于75%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_three_c);
        } else if (isElectricity == 1 && progress > 75 && progress <= 100) {
            // 充电，大于75%
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_four_c);
        } else {
            // 未知设定图
            drawables = getResources().getDrawable(
                    R.drawable.electric_quantity_few_f);
        }
        // 需要设置这个drawables，否则不会显示
        drawables.setBounds(0, 0, drawables.getMinimumWidth(),
                drawables.getMinimumHeight());

        electriTv.setCompoundDrawables(drawables, null, null, null);
    }

    /**
     * All icons are reset to "up" first, so only the chosen level is left "down".
     */
    private void setZoomMultipleView() {
        ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_up);
        ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_up);
        ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_up);
        ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_up);

        // Zoom codes sent to the activity are 21 to 24 for 1x to 4x. The no state falls through to
        // 1x.
        if (zoomMultiple == ZOOM_MULTIPLE.fourMul) {
            ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
            if (mActivity != null) {
                mActivity.zoomMultiple(24);
            }
        } else if (zoomMultiple == ZOOM_MULTIPLE.threeMul) {
            ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
            if (mActivity != null) {
                mActivity.zoomMultiple(23);
            }
        } else if (zoomMultiple == ZOOM_MULTIPLE.twoMul) {
            ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
            if (mActivity != null) {
                mActivity.zoomMultiple(22);
            }
        } else {
            ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
            if (mActivity != null) {
                mActivity.zoomMultiple(21);
            }
        }
    }

    class RebootTimerTask extends TimerTask {

        @Override
        public void run() {

            // Called off the UI thread, so only the counter is bumped here and all view work is
            // posted to the UI thread. Ticks 1 to 60 fill the bar, tick 61 swaps the bar for the
            // icon, and tick 62 stops the reboot.
            SEARCHTIMES++;
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    // The value doubles as the bar position and the percent text, so tick 45 shows
                    // "45%". 60 is the highest value ever written.
                    if (SEARCHTIMES <= 60) {
                        imib_progress_progress.setProgress(SEARCHTIMES);
                        imib_progress_tv2.setText(SEARCHTIMES + "%");
                    } else if (SEARCHTIMES > 61) {
                        stopReboot();
                    } else {
                        imib_progress_linear.setVisibility(GONE);
                        imib_progress_iv.setVisibility(VISIBLE);
                    }

                }
            });


        }
    }

    /**
     * Hides the given view once its animation ends.
     */
    class animationLinstenr implements Animation.AnimationListener {

        private View v;

        public animationLinstenr(View v) {
            this.v = v;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            this.v.setVisibility(GONE);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_dv_play;
    }
}
