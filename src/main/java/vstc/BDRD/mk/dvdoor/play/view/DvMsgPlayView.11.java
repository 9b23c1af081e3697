package vstc.BDRD.mk.dvdoor.play.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.SeekBar;
import android.widget.TextView;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.TimerTask;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.utils.ToastUtils;

/**
 * This is the playback screen for a pushed message. It switches between sources, handles the
 * first-use guide, the wrong-password dialog, the battery icon, zoom and the reboot progress.
 */
public class DvMsgPlayView extends AbsBaseView implements View.OnClickListener, IDvPushPlayView,
        TakeSpeakDialog.TakeSpeakDialogCallBack {


    protected TextView cameraStutaTV;

    protected TextView titleTv;

    protected TextView electriTv;

    private ImageView guideNext;

    protected IDvPushPlayActivity mActivity;

    protected TextView guideTip;

    int[] position2;

    protected View guideView;

    protected Button takePhotoBtn;

    protected Button takeVideoBtn;

    protected Button takePanBnt;

    protected Button takeSpeakBtn;

    protected Button takeListenBtn;

    protected Button takeLightBtn;

    protected Button takeSirenBtn;


    protected View guideHand;

    protected View landView;

    protected View top_select_view;

    ArrayList<View> guideList;


    private PlayProgressBar imib_progress_progress;

    private TextView imib_progress_tv2;
    protected View imib_progress_linear;
    protected ImageView imib_progress_iv;

    private DvConfig.VIDEO_CHOICE mVIDEO_CHOICE;
    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT;
    private RelativeLayout tf_video_btn, yun_video_btn, video_btn;
    private View tf_info_layout, tf_info_layout_land;
    private View video_info_layout, video_info_layout_land;

    protected int is54CameraView = 2;

    protected ImageView tf_pause;
    protected int SEARCHTIMES;
    protected View loadingView;
    protected AnimationDrawable loadingAnimation;

    Context context;
    private ImageView loadingImage;

    protected boolean isFristShowPwdDialog = false;

    private boolean pauseFlag;

    private ZOOM_MULTIPLE    zoomMultiple;
    private boolean isTouchProgressBar;
    private Dialog reInputPwdDialog;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_dv_push_play;
    }

    void initGuideView() {
        // The guide runs only when the preference is set and is54CameraView has been changed from
        // its default of 2.
        if (MySharedPreferenceUtil.getBoolean(
                getContext(), "guide_hand_show", false) && is54CameraView != 2) {
            guideView.setVisibility(VISIBLE);
            guideHand.setVisibility(VISIBLE);
            guideTip.setVisibility(VISIBLE);
            guideNext.setVisibility(VISIBLE);
            int[] p = new int[2];
            takePhotoBtn.getLocationOnScreen(p);
            guideHand.getLocationOnScreen(position2);
            // This centres the hand horizontally on the photo button and drops its top to the
            // button's middle. Example: button x=200, width 120, hand x=40, width 60 gives
            // 200-40+(60-30)=190. Screen positions and sizes are 0 before layout, so this must run
            // after the views are laid out.
            int distanceX = p[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
            int distanceY = p[1] - position2[1] + takePhotoBtn.getHeight() / 2;
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", distanceX);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", distanceY);
            ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX, pvhY).setDuration(100).start();

            int[] pp = new int[2];
            findViewById(R.id.hscrollview).getLocationOnScreen(pp);
            RelativeLayout.LayoutParams paramsh = (RelativeLayout.LayoutParams) guideView.findViewById(R.id.hscrollview).getLayoutParams();
            // This lines the overlay's button row up with the real row's top on screen, so the
            // overlay copies sit over the real buttons.
            paramsh.setMargins(0, pp[1], 0, 0);
            guideView.findViewById(R.id.hscrollview).setLayoutParams(paramsh);
            guideView.findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
            guideView.findViewById(R.id.control_hscrollview).setVisibility(VISIBLE);
            if (takePhotoBtn.isShown()) {
                guideView.findViewById(R.id.take_photo_btn).setVisibility(VISIBLE);
            }

            // The photo button is the first guide step, so it is not queued. Every other visible
            // button is queued in this order and its overlay copy stays hidden until its step
            // comes.
            if (takeVideoBtn.isShown()) {
                guideList.add(takeVideoBtn);
                guideView.findViewById(R.id.take_video_btn).setVisibility(INVISIBLE);
            }

            if (takeSpeakBtn.isShown()) {
                guideList.add(takeSpeakBtn);
                guideView.findViewById(R.id.take_speak_btn).setVisibility(INVISIBLE);
            }

            if (takeListenBtn.isShown()) {
                guideList.add(takeListenBtn);
                guideView.findViewById(R.id.take_listen_btn).setVisibility(INVISIBLE);
            }

            if (takePanBnt.isShown()) {
                guideList.add(takePanBnt);
                guideView.findViewById(R.id.take_pan_btn).setVisibility(INVISIBLE);
            }

            if (takeLightBtn.isShown()) {
                guideList.add(takeLightBtn);
                guideView.findViewById(R.id.take_light_btn).setVisibility(INVISIBLE);
            }

            if (takeSirenBtn.isShown()) {
                guideList.add(takeSirenBtn);
                guideView.findViewById(R.id.take_siren_btn).setVisibility(INVISIBLE);
            }
        }
    }

    void moveGuideHand(View v) {
        // The overlay copies are hidden first so that only the copy for v is revealed below.
        if (guideView.findViewById(R.id.take_photo_btn).isShown()) {
            guideView.findViewById(R.id.take_photo_btn).setVisibility(INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_video_btn).isShown()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_speak_btn).isShown()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_listen_btn).isShown()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_pan_btn).isShown()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(INVISIBLE);
        }
        if (guideView.findViewById(R.id.take_light_btn).isShown()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(INVISIBLE);
        }

        int[] p = new int[2];
        v.getLocationOnScreen(p);
        // Only the horizontal position changes, because the hand keeps the height set in
        // initGuideView. The centring offset uses the photo button's width, so the hand lines up
        // with v's centre only when v is that wide.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", p[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2));
        ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX).setDuration(100).start();

        // This drops the finished step from the queue. Removing a view that is not queued changes
        // nothing.
        guideList.remove(v);
        if (v.getId() == takeVideoBtn.getId()) {
            guideView.findViewById(R.id.take_video_btn).setVisibility(VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_video_tip);
        }
        if (v.getId() == takeSpeakBtn.getId()) {
            guideView.findViewById(R.id.take_speak_btn).setVisibility(VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_speak_tip);
        }
        if (v.getId() == takeListenBtn.getId()) {
            guideView.findViewById(R.id.take_listen_btn).setVisibility(VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_listen_tip);
        }
        if (v.getId() == takePanBnt.getId()) {
            guideView.findViewById(R.id.take_pan_btn).setVisibility(VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_pan_tip);
        }
        if (v.getId() == takeLightBtn.getId()) {
            guideView.findViewById(R.id.take_light_btn).setVisibility(VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_light_tip);
        }
        if (v.getId() == takeSirenBtn.getId()) {
            guideView.findViewById(R.id.take_siren_btn).setVisibility(VISIBLE);
            guideTip.setText(com.common.R.string.camera_play_guide_siren_tip);
        }
    }

    public void showWrongPwdDialog(boolean f) {
        createPedDialog();
        // A true value opens the dialog with a cleared field, but only if it is not already open.
        // A false value closes it.
        if (!reInputPwdDialog.isShowing()&&f) {
            ((TextView)reInputPwdDialog.findViewById(R.id.dia_title)).setText(titleTv.getText()+" "+ getResources().getString(com.common.R.string.pppp_status_wrongpwd));
            ((EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd)).setText("");
            reInputPwdDialog.show();
        }
        if (!f) {
            if (reInputPwdDialog != null) reInputPwdDialog.dismiss();
        }
    }


    private void createPedDialog() {
        // The dialog is built once and reused. Its listeners are attached only on this first
        // build.
        if(reInputPwdDialog == null){
            reInputPwdDialog = new Dialog(getContext(),R.style.WrongPwdDialog);
            // This cast requires the view's context to be an Activity.
            Display d = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
            reInputPwdDialog.setContentView(R.layout.custom_wrong_pwd);
            Window dialogWindow = reInputPwdDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow
                    .getAttributes();
            // The width is 88% of the display width, for example 1080 px gives 950 px.
            lp.width = (int)(d.getWidth()*0.88);
            dialogWindow.setAttributes(lp);
            // The back key cannot close the dialog, so it ends only through confirm or cancel.
            reInputPwdDialog.setCancelable(false);
            LinearLayout layout = (LinearLayout) reInputPwdDialog.findViewById(R.id.l1);
            LinearLayout layout2 = (LinearLayout) reInputPwdDialog.findViewById(R.id.l2);
            // Confirm: submit the newly entered password
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText nameTB = (EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd);
                    String strPsd = nameTB.getText().toString();
                    // An empty entry only shows a toast and leaves the dialog open. A non-empty
                    // entry closes the dialog and is sent only when an activity is attached.
                    if(strPsd.equals("")) {
                        ToastUtils.showToast(getContext(), getResources().getString(com.common.R.string.pwdempty));
                    }else{
                        if(mActivity != null){
                            reInputPwdDialog.dismiss();
                            mActivity.updatePwd(strPsd);
                        }
                    }
                }
            });
            // Cancel: close the dialog
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the dialog is not showing, the tap returns here, so a stray tap never
                    // reports an empty password.
                    if(reInputPwdDialog != null && reInputPwdDialog.isShowing()){
                        reInputPwdDialog.dismiss();
                    }else{
                        return;
                    }
                    if(isFristShowPwdDialog){
                        mActivity.updatePwd("");
                    }
                }
            });
            // The flag turns true as soon as the dialog is built. After that, cancelling reports
            // an empty password to the activity.
            isFristShowPwdDialog = true;
        }
    }


    private void setBabyIcon(int p, int charging) {
        Drawable drawable;
        // Levels come in bands of up to 10, 11 to 25, 26 to 50, 51 to 75 and 76 to 100. A charging
        // value of 0 picks the _f set and 1 picks the _c set. Example: p=60 while charging=1 gives
        // three_c. Negative levels fall into the lowest band. A level above 100 or any other
        // charging value shows few_f.
        if (charging == 0 && p <= 10) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_few_f);
        } else if (charging == 0 && p > 10 && p <= 25) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_one_f);
        } else if (charging == 0 && p > 25 && p <= 50) {

            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_two_f);
        } else if (charging == 0 && p > 50 && p <= 75) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_three_f);
        } else if (charging == 0 && p > 75 && p <= 100) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_four_f);
        } else if (charging == 1 && p <= 10) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_few_c);
        } else if (charging == 1 && p > 10 && p <= 25) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_one_c);
        } else if (charging == 1 && p > 25 && p <= 50) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_two_c);
        } else if (charging == 1 && p > 50 && p <= 75) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_three_c);
        } else if (charging == 1 && p > 75 && p <= 100) {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_four_c);
        } else {
            drawable = this.getResources().getDrawable(
                    R.drawable.electric_quantity_few_f);
        }
        // setCompoundDrawables draws using the drawable's bounds, so without these bounds the icon
        // would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        electriTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Highlights the icon of the current zoom level and sends the matching zoom command.
     */
    private void setZoomMultipleView() {
        ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_up);
        ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_up);
        ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_up);
        ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_up);

        // All four icons were reset above, so only one shows as pressed. fourMul sends 24,
        // threeMul 23 and twoMul 22. Any other value, including oneMul and no, highlights 1x and
        // sends 21.
        if(zoomMultiple == ZOOM_MULTIPLE.fourMul){
            ((ImageView) landView.findViewById(R.id.zoom4_icon)).setImageResource(R.drawable.zoom_4x_down);
            if(mActivity != null){
                mActivity.zoomMultiple(24);
            }
        }else if(zoomMultiple == ZOOM_MULTIPLE.threeMul){
            ((ImageView) landView.findViewById(R.id.zoom3_icon)).setImageResource(R.drawable.zoom_3x_down);
            if(mActivity != null){
                mActivity.zoomMultiple(23);
            }
        }else if(zoomMultiple == ZOOM_MULTIPLE.twoMul){
            ((ImageView) landView.findViewById(R.id.zoom2_icon)).setImageResource(R.drawable.zoom_2x_down);
            if(mActivity != null) {
                mActivity.zoomMultiple(22);
            }
        }else {
            ((ImageView) landView.findViewById(R.id.zoom1_icon)).setImageResource(R.drawable.zoom_1x_down);
            if(mActivity != null) {
                mActivity.zoomMultiple(21);
            }
        }

    }

    private void loadingStart() {
        loadingView.setVisibility(View.VISIBLE);
        // The animation is the image's background drawable, so the layout must give loadingImage
        // an AnimationDrawable background.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
    }



    private boolean isLoading(){
        // isShown is also false when any ancestor is hidden, not only when loadingView itself is.
        return loadingView.isShown();
    }

    private void loadingStop() {
        // This relies on loadingAnimation having been set by loadingStart. It also hides the
        // status text that updateLoadingState shows.
        loadingAnimation.stop();
        loadingView.setVisibility(View.GONE);
        cameraStutaTV.setVisibility(View.GONE);
    }

    private void updateLoadingState() {
        cameraStutaTV.setVisibility(View.VISIBLE);
        cameraStutaTV.setText(getResources().getString(com.common.R.string.overwatch));
    }

    private void videoChoice(){
        // The source tabs bar appears only when more than one source is offered. A value not
        // listed here leaves all visibility unchanged.
        if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.VIDEO){
            top_select_view.setVisibility(View.GONE);
            video_btn.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.GONE);
            yun_video_btn.setVisibility(View.GONE);
        }else if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.VIDEO_TF){
            top_select_view.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.VISIBLE);
            video_btn.setVisibility(View.VISIBLE);
            yun_video_btn.setVisibility(View.GONE);
        }else if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.VIDEO_YUN){
            top_select_view.setVisibility(View.VISIBLE);
            video_btn.setVisibility(View.VISIBLE);
            yun_video_btn.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.GONE);
        }else if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.VIDEO_TF_YUN){
            top_select_view.setVisibility(View.VISIBLE);
            video_btn.setVisibility(View.VISIBLE);
            yun_video_btn.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.VISIBLE);
        }else if(mVIDEO_CHOICE == DvConfig.VIDEO_CHOICE.YUN){
            top_select_view.setVisibility(View.GONE);
            video_btn.setVisibility(View.GONE);
            yun_video_btn.setVisibility(View.VISIBLE);
            tf_video_btn.setVisibility(View.GONE);
        }
    }

    private void videoPlayCurrentView(){
        ((TextView)this.findViewById(R.id.top_select_tv_tf)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        this.findViewById(R.id.top_select_vv_tf).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView)this.findViewById(R.id.top_select_tv_yun)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        this.findViewById(R.id.top_select_vv_yun).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView)this.findViewById(R.id.top_select_tv_video)).setTextColor(getResources().getColor(R.color.bg_D8DAD9));
        this.findViewById(R.id.top_select_vv_video).setBackgroundColor(Color.parseColor("#00000000"));


        // All three tabs were greyed above before one is highlighted. The current tab is made
        // unclickable so selecting it again does nothing. TF and YUN share the TF info layouts.
        // Every switch restarts loading and resets the pause icon and flag.
        if(mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.TF){
            ((TextView)this.findViewById(R.id.top_select_tv_tf)).setTextColor(getResources().getColor(R.color.white));
            this.findViewById(R.id.top_select_vv_tf).setBackgroundColor(Color.parseColor("#ffffffff"));
            tf_video_btn.setClickable(false);
            yun_video_btn.setClickable(true);
            video_btn.setClickable(true);
            video_info_layout.setVisibility(View.GONE);
            video_info_layout_land.setVisibility(View.GONE);
            tf_info_layout.setVisibility(View.VISIBLE);
            tf_info_layout_land.setVisibility(View.VISIBLE);
            cameraFunctionBottomShow_Port(false);
            loadingStart();
            tf_pause.setImageResource(R.drawable.ic_small_play);
            pauseFlag = false;
        }else if(mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.VIDEO){
            ((TextView)this.findViewById(R.id.top_select_tv_video)).setTextColor(getResources().getColor(R.color.white));
            this.findViewById(R.id.top_select_vv_video).setBackgroundColor(Color.parseColor("#ffffffff"));
            tf_video_btn.setClickable(true);
            yun_video_btn.setClickable(true);
            video_btn.setClickable(false);
            video_info_layout.setVisibility(View.VISIBLE);
            video_info_layout_land.setVisibility(View.VISIBLE);
            tf_info_layout.setVisibility(View.GONE);
            tf_info_layout_land.setVisibility(View.GONE);
            cameraFunctionBottomShow_Port(true);
            loadingStart();
            tf_pause.setImageResource(R.drawable.ic_small_play);
            pauseFlag = false;
        }else if(mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.YUN){
            ((TextView)this.findViewById(R.id.top_select_tv_yun)).setTextColor(getResources().getColor(R.color.white));
            this.findViewById(R.id.top_select_vv_yun).setBackgroundColor(Color.parseColor("#ffffffff"));
            tf_video_btn.setClickable(true);
            yun_video_btn.setClickable(false);
            video_btn.setClickable(true);
            video_info_layout.setVisibility(View.GONE);
            video_info_layout_land.setVisibility(View.GONE);
            tf_info_layout.setVisibility(View.VISIBLE);
            tf_info_layout_land.setVisibility(View.VISIBLE);
            cameraFunctionBottomShow_Port(false);
            loadingStart();
            tf_pause.setImageResource(R.drawable.ic_small_play);
            pauseFlag = false;
        }
    }

    @Override
    public void focusChanged(boolean p) {
    }

    @Override
    public void setPushCheck(boolean pushCheck) {

    }


    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no
    }

    private enum ZOOM_MULTIPLE {
        oneMul, twoMul, threeMul, fourMul, no
    }

    @Override
    public void ConfigurationOrientation(boolean p) {
    }


    /**
     * Advances the reboot progress by one step per tick and finishes after the last step.
     */
    class RebootTimerTask extends TimerTask {

        @Override
        public void run() {
            // The counter is bumped on the timer thread, while the widgets are only touched inside
            // runOnUiThread. The context must therefore be an Activity.
            SEARCHTIMES++;

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ticks 1 to 60 show 1% to 60% from the raw count. Tick 61 swaps the bar for
                    // the finished icon, and tick 62 onward calls stopReboot.
                    if (SEARCHTIMES <= 60) {
                        imib_progress_progress.setProgress(SEARCHTIMES);
                        imib_progress_tv2.setText(SEARCHTIMES + "%");
                    } else if (SEARCHTIMES > 61) {
                        stopReboot();
                    } else {
                        imib_progress_linear.setVisibility(View.GONE);
                        imib_progress_iv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private class ProgressLisenter implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTouchProgressBar = false;

            int cur = seekBar.getProgress();
            int max = seekBar.getSecondaryProgress();
            // The secondary progress serves as the seek range, and the position is sent as a
            // fraction of it. Example: progress 30 with secondary progress 120 sends 0.25.
            // Releasing at or beyond the secondary progress sends nothing, which also means a
            // range of 0 never reaches the division.
            if (mActivity != null) {
                if (cur < max) {
                    mActivity.updateProgressTF(cur/(float) max);
                }
            }
        }
    }


    class animationLinstenr implements Animation.AnimationListener {
        private View v;

        public animationLinstenr(View v) {
            this.v = v;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The view is hidden once its animation ends, so it no longer takes space or taps.
            v.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

    }

}
