package vstc.BDRD.mk.cameraplay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.content.ContentCommon;
import java.util.TimerTask;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.widgets.mutipl.MultipleContorller;
import vstc.BDRD.widgets.mutipl.MultipleContorller_land;

public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {

    protected Handler mHandler;

    protected Button takeListenBtn;
    protected Button takeSpeakBtn;
    protected boolean cancelEcho = false;
    protected boolean isSpeaking = false;

    protected Button takeVideoBtn;
    protected TextView electriTv;
    private ImageView fullscreenBtn;

    protected TextView titleTv;
    protected View rziDevLayout;

    private Dialog reInputPwdDialog;
    protected int sharkNextIndex;
    protected boolean isFristShowPwdDialog = false;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    private OtherCameraAdapter mOtherCameraAdapter;
    protected int selectIndex;
    protected int oldSelectIndex = 0;
    protected boolean isLiving = false;
    protected boolean isBackOrent = false;
    protected boolean isDB1vView = false;
    protected boolean haveRziDevList = false;
    boolean isLoaded;
    private long clickChnageTime;

    protected View loadingView;
    protected AnimationDrawable loadingAnimation;

    private CircleTickView mMulCircle;
    private MultipleContorller mMulCircle_p;
    private MultipleContorller_land mMulCircle_p_land;
    private RelativeLayout mul_circle_layout;

    private int zoomValue = -1;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    protected int screenWidth;
    protected int screenHeight;

    private TextView imib_progress_tv2;
    protected View imib_progress_linear;
    protected ImageView imib_progress_iv;
    private PlayProgressBar imib_progress_progress;
    protected int SEARCHTIMES;
    Context context;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No switching while speaking. Picking the camera already playing only shows a toast.
        if (isSpeaking) {
            return;
        }
        if (this.selectIndex == position) {
            String id_2 = getResources().getString(com.common.R.string.camera_playing);
            Toast.makeText(getContext(), id_2, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any active listening is turned off before the switch. When cancelEcho is set, the speak
        // button's handler does this instead of the listen button's.
        if (takeListenBtn.isSelected()) {
            if (!cancelEcho) {
                onClick(takeListenBtn);
            } else {
                onClick(takeSpeakBtn);
            }
        }
        // This check runs after listening has been turned off above, so a switch refused here
        // still ends listening.
        if (takeVideoBtn.isSelected()) {
            String string = getResources().getString(com.common.R.string.smartlife_isrunning) + getResources().getString(com.common.R.string.cameraplay_team_operate_video);
            Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
            return;
        }
        // Starts the one-second touch block in dispatchTouchEvent.
        clickChnageTime = System.currentTimeMillis();
        String deviceName = mOtherCameraAdapter.getItem(position);
        String title = getResources().getString(com.common.R.string.opening_camera) + deviceName;
        Toast toast = Toast.makeText(getContext(), title, Toast.LENGTH_SHORT);
        // The toast sits a fifth of the view height below the top; a 1000 px view puts it 200 px
        // down.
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

    public void showWrongPwdDialog(boolean show) {
        createPedDialog();
        // If the dialog is already showing, the title and the typed text are left as they are.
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
        // The dialog and its listeners are built once and reused for every later wrong-password
        // prompt.
        if (reInputPwdDialog == null) {
            // 创建自定义样式dialog
            reInputPwdDialog = new Dialog(getContext(), R.style.WrongPwdDialog);
            // The context must be an Activity, or this cast throws ClassCastException.
            WindowManager wm = ((Activity) getContext()).getWindowManager();
            Display d = wm.getDefaultDisplay();
            reInputPwdDialog.setContentView(R.layout.custom_wrong_pwd);
            Window dialogWindow = reInputPwdDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog takes 88% of the display width; 1080 px gives 950 px, because the cast
            // truncates 950.4.
            lp.width = (int) (d.getWidth() * 0.88); // 宽度
            dialogWindow.setAttributes(lp);
            // Back and outside touches do not close it, so only the two button areas can.
            reInputPwdDialog.setCancelable(false);

            LinearLayout l1 = (LinearLayout) reInputPwdDialog.findViewById(R.id.l1);
            LinearLayout l2 = (LinearLayout) reInputPwdDialog.findViewById(R.id.l2);
            //按钮区  
            l1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pwd = ((EditText) (reInputPwdDialog.findViewById(R.id.et_edit_pwd))).getText().toString();
                    // Only an exactly empty string is rejected. Spaces pass, because nothing is
                    // trimmed.
                    if (pwd.equals("")) {
                        ToastUtils.showToast(getContext(), getResources().getString(com.common.R.string.pwdempty));
                        return;
                    }
                    // Without a callback the dialog stays open and the password is dropped.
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
                        // The flag is true from dialog creation until the next camera switch.
                        // While it holds, cancel sends an empty password. Otherwise cancel
                        // switches back to oldSelectIndex, which only toasts if that index is
                        // still selected.
                        if (isFristShowPwdDialog) {
                            mViewCallBack.updatePwd("");
                        } else {
                            // parent and view are never read in onItemClick, so null is accepted.
                            onItemClick(null, null, oldSelectIndex, 0);
                        }
                    }
                }
            });
            isFristShowPwdDialog = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Both messages are sent again on every attach; message 18 arrives 4 s later.
        mHandler.sendEmptyMessage(14);
        mHandler.sendEmptyMessageDelayed(18, 4000L);

        // Replays the fullscreen click to restore that orientation after reattach.
        if (isBackOrent) {
            onClick(fullscreenBtn);
        }
        isDB1View(isDB1vView);
    }

    /**
     * Each run advances the reboot counter and posts the matching UI change. context must be an
     * Activity for the cast.
     */
    class RebootTimerTask extends TimerTask {

        @Override
        public void run() {
            // The counter is bumped on the timer thread, and the UI runnable reads it later, so
            // the value shown can be a later tick than the one that posted it.
            SEARCHTIMES++;
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    // Ticks 1 to 60 drive the bar and the text one to one, so tick 60 shows "60%".
                    // Tick 61 swaps the progress row for the image, and from tick 62 on every run
                    // calls stopReboot.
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
        // setCompoundDrawables draws nothing unless the drawable already has bounds.
        drawableIcon.setBounds(0, 0, drawableIcon.getMinimumWidth(), drawableIcon.getMinimumHeight());
        electriTv.setCompoundDrawables(drawableIcon, null, null, null);
    }


    private enum QVGA_SWITCH {
        qvga_super,//超高清
        qvga, //高清
        vga, //标清
        lvga, //流畅
        no //不用自动切换
    }

    /**
     * 刻度显示控制方法
     *
     * @param isShow    是否显示刻度
     * @param isPostion 箭头在固定的位置
     */
    private void showPositionMulCircle(boolean isShow, boolean isPostion) {
        // Does nothing until the layout exists.
        if (mul_circle_layout == null) return;
        if (isPostion) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mul_circle_layout.getLayoutParams();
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

    private void setMulCircleParam() {
        if (mMulCircle != null) {
            // Only the four listed multiples change the widgets; any other choice leaves them as
            // they are.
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
                // The landscape controller is updated only inside this block, so it is skipped
                // when mMulCircle_p is null.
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
        // Keeps the last zoom shown so it can be read back later.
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
        // Null, blank and "-1" are ignored. The value is not trimmed before parsing, so "5 "
        // throws NumberFormatException.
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
            // Hides the bound view once its animation ends.
            v.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
