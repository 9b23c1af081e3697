package vstc.BDRD.mk.dvdoor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.content.ContentCommon;
import java.util.TimerTask;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.CircleTickView;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;

public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView,
                                                             View.OnClickListener,
                                                             TakeSpeakDialog.TakeSpeakDialogCallBack,
                                                             AdapterView.OnItemClickListener{
    protected int screenWidth;
    protected int screenHeight;

    private ImageView fullscreenBtn;
	protected TextView electriTv;


    private PlayProgressBar imib_progress_progress;
    private TextView imib_progress_tv2;
    //重置进度圈的View（固定好）
    protected View imib_progress_linear;
    protected ImageView imib_progress_iv;

    protected int oldSelectIndex = 0;//当清晰度切换的时候做备份，如果又要输入密码的时候key恢复之前值
    //浮层让用户输入密码
    private Dialog reInputPwdDialog;
    protected boolean isFristShowPwdDialog = false;//是否第一次显示密码输入框

    protected boolean isBackOrent = false;
    protected boolean isDB1vView = false;

    //多倍圈相关
    private CircleTickView mMulCircle;//倍数旋转
    private RelativeLayout mul_circle_layout;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;

    protected Handler mHandler;
    protected int SEARCHTIMES;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;

    Context context;


    /**
     * Builds the dialog only once. Later calls keep the existing dialog and leave
     * isFristShowPwdDialog unchanged.
     */
    private void createPedDialog() {
        if(null == reInputPwdDialog){
            reInputPwdDialog = new Dialog(this.getContext(), R.style.WrongPwdDialog);

            // The context must be an Activity. The dialog width is 88% of the display width, so a
            // 1080 px display gives (int) 950.4 = 950 px.
            Display display = ((Activity)this.getContext()).getWindowManager().getDefaultDisplay();
            reInputPwdDialog.setContentView(R.layout.custom_wrong_pwd);
            Window dialogWindow = reInputPwdDialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width =(int) (display.getWidth() * 0.88);
            dialogWindow.setAttributes(p);
            // Not cancelable, so the dialog closes only through the confirm or cancel button.
            reInputPwdDialog.setCancelable(false);

            LinearLayout confirm_btn = (LinearLayout)reInputPwdDialog.findViewById(R.id.l1);
            LinearLayout cancel_btn = (LinearLayout)reInputPwdDialog.findViewById(R.id.l2);
            confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText edit_pwd_ed = (EditText)reInputPwdDialog.findViewById(R.id.et_edit_pwd);
                    String editPwdTmp = edit_pwd_ed.getText().toString();
                    // An empty password shows a toast and leaves the dialog open.
                    if(editPwdTmp.equals("")){
                        ToastUtils.showToast(getContext(), getResources().getString(com.common.R.string.pwdempty));
                    }else{
                        // With no callback the dialog stays open and the password is not sent.
                        // Dismissing first closes the dialog before updatePwd runs.
                        if(mViewCallBack != null){
                            reInputPwdDialog.dismiss();
                            mViewCallBack.updatePwd(editPwdTmp);
                        }
                    }
                }
            });
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null == reInputPwdDialog){
                        return;
                    }
                    if(reInputPwdDialog.isShowing()){
                        reInputPwdDialog.dismiss();
                        // On the first showing, cancel sends an empty password. Otherwise it
                        // re-selects oldSelectIndex, so the quality choice made before the
                        // password prompt is restored.
                        if(isFristShowPwdDialog){
                            mViewCallBack.updatePwd("");
                        }else{
                            onItemClick(null,null, oldSelectIndex, 0);
                        }
                    }
                }
            });
            isFristShowPwdDialog = true;
        }
    }

    /**
     * Timer-thread task: SEARCHTIMES is incremented off the UI thread and the Runnable reads it
     * only when it runs on the UI thread. The context must be an Activity, or the cast throws.
     */
    class RebootTimerTask extends TimerTask {

        @Override
        public void run() {
            SEARCHTIMES++;
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counts 1 to 60 drive the bar and label, so 30 shows "30%". Count 61 swaps
                    // the progress view for the icon, and any count above 61 calls stopReboot().
                    if(SEARCHTIMES <= 60){
                        imib_progress_progress.setProgress(SEARCHTIMES);
                        imib_progress_tv2.setText(SEARCHTIMES + "%");
                    } else if(SEARCHTIMES > 61){
                        stopReboot();
                    } else{
                        imib_progress_linear.setVisibility(View.GONE);
                        imib_progress_iv.setVisibility(View.VISIBLE);
                    }
                }

            });
        }
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // mHandler must be set before the view is attached. Message 14 is sent at once and message
        // 18 after 4000 ms.
        mHandler.sendEmptyMessage(14);
        mHandler.sendEmptyMessageDelayed(18, 4000);
        // Simulates a tap on the fullscreen button when isBackOrent is set.
        if(isBackOrent){
            onClick(fullscreenBtn);
        }
        isDB1View(isDB1vView);
    }



    /**
     * batt 0 picks the _f icons and batt 1 the _c icons. Levels fall into the bands up to 10, 11
     * to 25, 26 to 50, 51 to 75 and 76 to 100, and a negative level lands in the lowest band. A
     * level above 100 or any other batt value falls back to electric_quantity_few_f.
     */
    private void setBabyIcon(int level, int batt){
        Drawable drawable ;
        //按电量区间和状态（0 或 1）选择电池图标
        if(batt == 0 && level <= 10){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_few_f);
        } else if(batt == 0 && level > 10 && level <= 25){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_one_f);
        } else if(batt == 0 && level > 25 && level <=50){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_two_f);
        } else if(batt == 0 && level > 50 && level <= 75){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_three_f);
        } else if(batt == 0 && level > 75 && level <= 100){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_four_f);
        }else if(batt == 1 && level <=10){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_few_c);
        } else if(batt == 1 && level > 10 && level <=25){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_one_c);
        }else if(batt == 1 && level > 25 && level <=50){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_two_c);
        }else if(batt == 1 && level > 50 && level <=75){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_three_c);
        } else if(batt == 1 && level > 75 && level <=100){
            drawable = getResources().getDrawable(R.drawable.electric_quantity_four_c);
        } else {
            drawable = getResources().getDrawable(R.drawable.electric_quantity_few_f);
        }

        // setCompoundDrawables uses the bounds already on the drawable, so without this line the
        // icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        electriTv.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * 是否显示正常左右转位置的多倍圈
     * @param isShow
     */
    private void showPositionMulCircle(boolean isShow,boolean other){
        if( mul_circle_layout == null){
            return;
        }
        // Margins are recomputed only when other is true. Visibility is applied either way.
        if(other){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mul_circle_layout.getLayoutParams();
            int[]  param = CircleTickView.getPositionForAngle(screenHeight,screenWidth);
            LogTools.debug("play", "multiple：showPositionMulCircle screenWidth="+screenWidth+ ", screenHeight=" +screenHeight + ", left="+param[0]+", top="+param[1]);
            params.setMargins(param[0], param[1], 0,0);
            mul_circle_layout.setLayoutParams(params);
        }
        if(isShow){
            mul_circle_layout.setVisibility(View.VISIBLE);
        } else{
            mul_circle_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 固定最新调试的参数
     */
    private void setMulCircleParam(){
        if(mMulCircle == null){
            return;
        }
        // CHOICE_MULTIPLE.no and any other value leave the circle parameters unchanged.
        if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul){//5倍系数
            mMulCircle.updateParamForDebug(5);
        } else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul){//10倍系数
            mMulCircle.updateParamForDebug(10);
        }else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul){//18倍系数
            mMulCircle.updateParamForDebug(18);
        }else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul){//30倍系数
            mMulCircle.updateParamForDebug(30);
        }
    }

    /**
     * 设置倍数影响显示效果的值,在多倍圈消失的时候就是0值，直接更新
     * @param value
     */
    private void setMulCircleValue(int value){
        if(mMulCircle == null){
            return;
        }
        mMulCircle.updateValue(value);
    }



    @Override
    public int getViewLayoutId() {
        return R.layout.activity_dv_camera_play_new;
    }

    @Override
    public void updateVrVideoView(boolean isVrFlag) {
    }

    @Override
    public void otherFunction(String operate) {
    }
    @Override
    public void setQuilityHightText(boolean isNoSupportHighPixer
            , boolean mainHight, int getHeight, String devUID, boolean isQxH) {
    }

    private enum QVGA_SWITCH{
        qvga_super, qvga, vga, lvga, no;
    }


    class animationLinstenr implements Animation.AnimationListener {
        private View v;

        public animationLinstenr(View v){
            this.v = v;
        }
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hides the view once its animation finishes, so it does not stay visible afterwards.
            v.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
