package vstc.BDRD.mk.dvdoor.play.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;

public  class DvMsgPlayView extends AbsBaseView implements IDvPushPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {


    protected Handler mHandler ;
    private String did;
    
    private Handler moveHandler;
    private Button cruiseBtn;
    private Button picturesBtn;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    protected TextView speedTv;
    protected View reboot_progress_whole_linear;

    protected int is54CameraView = 2;


    protected boolean isFullSecreen = false;
    protected boolean isPictureCameraView = false;
    protected IDvPushPlayActivity mActivity;
    protected boolean isCanTouchViewControl = true;


    /**
     * Builds the handler that drives pan/tilt moves and the button and tips state. The no-argument
     * Handler binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the UI thread.
     */
    void initMoveHandler() {
        moveHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                View mView = null;
                Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.imageview_yin_xian);
                // Every message is ignored while there is no activity or touch control is turned
                // off.
                if (mActivity != null && isCanTouchViewControl) {
                    // 1..8 move the camera and flash the matching direction arrow
                    switch (msg.what) {
                        case 1: // 右
                            mView = findViewById(R.id.d_right);
                            mActivity.move2(6);
                            break;
                        case 2: // 左
                            mView = findViewById(R.id.d_left);
                            mActivity.move2(4);
                            break;
                        case 3: // 下
                            mView = findViewById(R.id.d_down);
                            mActivity.move2(2);
                            break;
                        case 4: // 上
                            mView = findViewById(R.id.d_up);
                            mActivity.move2(0);
                            break;
                        case 5: // UPRIGHT
                            mView = findViewById(R.id.d_upright);
                            mActivity.move2(91);
                            break;
                        case 6: // DOWNRIGHT
                            mView = findViewById(R.id.d_downright);
                            mActivity.move2(93);
                            break;
                        case 7: // UPLEFT
                            mView = findViewById(R.id.d_upleft);
                            mActivity.move2(90);
                            break;
                        case 8: // DOWNLEFT
                            mView = findViewById(R.id.d_downleft);
                            mActivity.move2(92);
                            break;
                        case 22://巡航开
                            cruiseBtn.setSelected(true);
                            break;
                        case 23://巡航关
                            cruiseBtn.setSelected(false);
                            break;
                        case 24:// sync buttons with the fisheye renderer state
                            // The pictures button is selected only when the draw type is 4 and the
                            // draw position is -1.
                            picturesBtn.setSelected(mFisheyeC61SRenderer.getDrawViewType() == 4
                                    && mFisheyeC61SRenderer.GetDrawPosition() == -1);
                            cruiseBtn.setSelected(mFisheyeC61SRenderer.getCruiseStatus());
                            break;
                        case 25:
                            if (isPictureCameraView)
                                cruiseBtn.setSelected(false);
                            break;
                        case 30:
                            // The preset reload is skipped while the reboot panel is showing.
                            if (reboot_progress_whole_linear.isShown()) return;
                            getPresetData(did);
                            return;
                        case 0x15:

                            // While the reboot progress panel is visible, the tips are left as
                            // they are.
                            if (reboot_progress_whole_linear.isShown()) return;
                            // The speed text is read before the toggle. If it is showing, the
                            // pending 0x12 is cancelled. Otherwise 0x12 is queued to arrive 4000
                            // ms later.
                            if (speedTv.isShown()) {
                                mHandler.removeMessages(0x12);
                            } else {
                                mHandler.sendEmptyMessageDelayed(0x12, 4000L);
                            }
                            showVideoViewTips(isFullSecreen, !speedTv.isShown());
                            break;
                    }
                    // Any code of 21 or more, 0x15 included, stops here, so only the move codes 1
                    // to 8 ever flash an arrow.
                    if(msg.what >= 21){
                        return;
                    }
                    // The arrow flash only happens for view types 5 and 3. With the default of 2
                    // the camera still moves but no arrow is shown.
                    if(mView != null && (is54CameraView == 5 || is54CameraView == 3)) {
                        mView.setVisibility(View.VISIBLE);
                        mAnimation.setAnimationListener(new animationLinstenr(mView));
                        mView.startAnimation(mAnimation);
                    }
                }

            }
        };
    }

    class animationLinstenr implements Animation.AnimationListener {
        private View v;

        public animationLinstenr(View v) {
            this.v = v;
        }

        /**
         * Hiding the view at the end turns each arrow into a single flash.
         */
        public void onAnimationEnd(Animation animation) {
            v.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {

        }
    }
}
