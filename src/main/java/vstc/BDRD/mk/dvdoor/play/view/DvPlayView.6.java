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
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.utils.LogTools;

public class DvPlayView extends AbsBaseView implements IDvPlayView,
		View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {

	protected IDvPlayActivity mActivity;


	protected int is54CameraView = 2;
	protected boolean isFullSecreen = true;
	protected boolean isPictureCameraView = false;

	protected TextView speedTv;

	protected boolean isCanTouchViewControl = true;

	protected Handler mHandler;


	/** 重启进度视图 **/
	protected View reboot_progress_whole_linear;
	protected TextView selectQTV;
	private String did;

	private FisheyeC61SRenderer mFisheyeC61SRenderer;

	// 巡航
	private Button cruiseBtn;
	// 全景／单画面
	private Button picturesBtn;

	private Handler moveHandler;

	/**
	 * Must run before any message is posted to moveHandler. The no-argument Handler binds to the
	 * calling thread's Looper, so this must be called on a thread that has one.
	 */
	void initMoveHandler() {
		moveHandler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				// Loaded on every message, but only used by the direction cases 1–8.
				final Animation animation = AnimationUtils.loadAnimation(getContext(),
						R.anim.imageview_yin_xian);
				View itemView = null;
				// When there is no activity or touch control is off, no move is sent and itemView
				// stays null, so no arrow is shown.
				if (mActivity != null
						&& isCanTouchViewControl) {
					switch (msg.what) {
					case 1: { // 右
						itemView = findViewById(R.id.d_right);
						mActivity.move2(6);
					}
						break;
					case 2: { // 左
						itemView = findViewById(R.id.d_left);
						mActivity.move2(4);
					}
						break;
					case 3: { // 下
						itemView = findViewById(R.id.d_down);
						mActivity.move2(2);
					}
						break;
					case 4: { //上
						itemView = findViewById(R.id.d_up);
						mActivity.move2(0);
					}
						break;
					case 5: { //右上
						itemView = findViewById(R.id.d_upright);
						mActivity.move2(91);
					}
						break;
					case 6: { // 右下
						itemView = findViewById(R.id.d_downright);
						mActivity.move2(93);
					}
						break;
					case 7: { // 左上
						itemView = findViewById(R.id.d_upleft);
						mActivity.move2(90);
					}
						break;
					case 8: { // 左下
						itemView = findViewById(R.id.d_downleft);
						mActivity.move2(92);
					}
						break;
					case 30: {
						// Ignored while the reboot progress view is visible.
						if (reboot_progress_whole_linear.isShown())
							return;
						getPresetData(did);
					}
						break;
					case 21: {
						if (reboot_progress_whole_linear.isShown())
							return;
						// Cancels the pending message 18 if speedTv is showing, otherwise
						// schedules it 4000 ms later.
						if (speedTv.isShown()) {
							mHandler.removeMessages(18);
						} else {
							mHandler.sendEmptyMessageDelayed(18, 4000);
						}
						LogTools.debug("play",
								"view video：tips 21");
						showVideoViewTips(isFullSecreen, !selectQTV.isShown());
					}
						break;
					case 22: {
						cruiseBtn.setSelected(true);
					}
						break;
					case 23: {
						cruiseBtn.setSelected(false);
					}
						break;
					case 24: {
						// 全景模式且处于默认位置时选中
						boolean isAroundMode = (mFisheyeC61SRenderer.getDrawViewType() == 4);
						boolean isC1VisrPose = isAroundMode
								&& (mFisheyeC61SRenderer.GetDrawPosition() == -1);
						picturesBtn.setSelected(isC1VisrPose);
						cruiseBtn.setSelected(mFisheyeC61SRenderer.getCruiseStatus());
					}
						break;
					case 25: {
						// Cruise is cleared only in the picture camera view.
						if (isPictureCameraView) {
							cruiseBtn.setSelected(false);
						}
					}
						break;
					}
				}
				// The arrow flashes only for direction messages and only when is54CameraView is 5
				// or 3. With the default 2, moves happen without an arrow.
				if (msg.what < 21
						&& itemView != null
						&& (is54CameraView == 5
								|| is54CameraView == 3)) {
					itemView.setVisibility(View.VISIBLE);
					animation
							.setAnimationListener(new animationLinstenr(itemView));
					itemView.startAnimation(animation);
				}

			};
		};
	}

	/**
	 * Hides the arrow once its animation ends, undoing the VISIBLE set before it starts.
	 */
	class animationLinstenr implements Animation.AnimationListener {

		private View v;

		public animationLinstenr(View v) {
			this.v = v;
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
			v.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {
		}

	}

}
