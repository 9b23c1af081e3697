package vstc.BDRD.mk.dvdoor.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.util.MySharedPreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;

public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {

	protected Handler mHandler;

	protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
	protected TextView speedTv;
	protected int is54CameraView = 2;
	protected boolean isFullSecreen = false;
	protected boolean isPictureCameraView = false;
	protected boolean isDB1vView = false;

	protected Button takePhotoBtn;
	protected Button takeVideoBtn;

	protected Button takePanBnt;
	protected Button takeListenBtn;
	protected Button takeSpeakBtn;
	protected Button takeLightBtn;
	protected Button takeSirenBtn;

	protected boolean isCanTouchViewControl = true;
	protected boolean isPan = false;
	protected boolean haveRziDevList = false;
	protected boolean isDeviceNum = false;

	protected boolean pushCircle = false;
	protected boolean isLaser = false;

	protected boolean pushVideoType = false;

	private Button cruiseBtn;
	private Button picturesBtn;

	protected View guideHand;
	private ImageView guideNext;
	protected TextView guideTip;
	protected View guideView;
	int[] position2 = new int[2];
	ArrayList<View> guideList = new ArrayList<>();
	private FisheyeC61SRenderer mFisheyeC61SRenderer;
	protected ScrollView mControlScrollLayout;
	private RelativeLayout rl_video_switch;
	protected View db1ControlView;

	protected View reboot_progress_whole_linear;
	protected View videoView;

	/**
	 * Shows the first-run button tour only when the "guide_hand_show" preference is true and
	 * is54CameraView is not 2, its default value. The hand is placed relative to its own current
	 * screen position, which is kept in position2 for moveGuideHand.
	 */
	void initGuideView() {
		if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_hand_show", false)) {
			return;
		}
		if (is54CameraView == 2) {
			return;
		}
		guideView.setVisibility(VISIBLE);
		guideHand.setVisibility(VISIBLE);
		guideTip.setVisibility(VISIBLE);
		guideNext.setVisibility(VISIBLE);
		int[] position = new int[2];
		takePhotoBtn.getLocationOnScreen(position);
		guideHand.getLocationOnScreen(position2);
		// Screen-coordinate difference plus an offset that centres the hand on the button. For
		// example, a photo button at x=300 that is 80 wide and a hand at x=100 that is 40 wide
		// give 300-100+(40-20)=220.
		int x = position[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
		int y = position[1] - position2[1] + takePhotoBtn.getHeight() / 2;
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", x);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", y);
		ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX, pvhY).setDuration(100).start();
		int[] location = new int[2];
		// Gives the overlay's scroll row the same top as the real one so the copied buttons line
		// up with the live buttons.
		findViewById(R.id.hscrollview).getLocationOnScreen(location);
		RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) guideView.findViewById(R.id.hscrollview)
				.getLayoutParams();
		pm.setMargins(0, location[1], 0, 0);
		guideView.findViewById(R.id.hscrollview).setLayoutParams(pm);
		guideView.findViewById(R.id.control_hscrollview).setMinimumWidth(getWidth());
		guideView.findViewById(R.id.control_hscrollview).setVisibility(VISIBLE);

		// The photo copy is the first step and is shown now. Every other visible button is queued
		// in guideList with its overlay copy hidden until moveGuideHand reaches it.
		if (takePhotoBtn.isShown()) {
			guideView.findViewById(R.id.take_photo_btn).setVisibility(VISIBLE);
		}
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

	/**
	 * Relies on position2 from initGuideView. Only X is animated, so the hand keeps its earlier Y
	 * and every step is expected on the same row.
	 */
	void moveGuideHand(View v) {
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
		int[] position = new int[2];
		v.getLocationOnScreen(position);
		int x = position[0] - position2[0] + (takePhotoBtn.getWidth() / 2 - guideHand.getWidth() / 2);
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", x);
		ObjectAnimator.ofPropertyValuesHolder(guideHand, pvhX).setDuration(100).start();
		// Takes this button out of the pending steps and then reveals only its overlay copy and
		// tip.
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

	/**
	 * Hides the view when the animation ends, so a direction arrow flashes once and disappears.
	 */
	class animationLinstenr implements Animation.AnimationListener {
		private View v;

		public animationLinstenr(View v) {
			super();
			this.v = v;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			v.setVisibility(GONE);
		}

	}

	private Handler moveHandler;

	void initMoveHandler() {
		moveHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Codes below 30 are direction or button-state messages. Only those can trigger
				// the arrow animation further down.
				final int Msg_Move_Camera = 30;

				View v = null;
				Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.imageview_yin_xian);

				// Nothing is handled while there is no callback or touch control is disabled. v
				// then stays null, so no arrow animates either.
				if (mViewCallBack != null && isCanTouchViewControl) {
					switch (msg.what) {
					case Msg_Move_Camera:
						// Ignored while the reboot progress view is on screen.
						if (reboot_progress_whole_linear.isShown()){
							return;
						}
						getPresetData(did);
						break;
					case 5:
						v = findViewById(R.id.d_upright);
						mViewCallBack.move2(91);
						break;
					case 6:
						v = findViewById(R.id.d_downright);
						mViewCallBack.move2(93);
						break;
					case 7:
						v = findViewById(R.id.d_upleft);
						mViewCallBack.move2(90);
						break;
					case 8:
						v = findViewById(R.id.d_downleft);
						mViewCallBack.move2(92);
						break;
					case 1:
						v = findViewById(R.id.d_right);
						mViewCallBack.move2(6);
						break;
					case 2:
						v = findViewById(R.id.d_left);
						mViewCallBack.move2(4);
						break;
					case 3:
						v = findViewById(R.id.d_down);
						mViewCallBack.move2(2);
						break;
					case 4:
						v = findViewById(R.id.d_up);
						mViewCallBack.move2(0);
						break;
					case 22:
						cruiseBtn.setSelected(true);
						break;
					case 23:
						cruiseBtn.setSelected(false);
						break;
					case 24:
						// Selected only for draw view type 4 combined with draw position -1.
						boolean isActivte = mFisheyeC61SRenderer.getDrawViewType() == 4
								&& (mFisheyeC61SRenderer.GetDrawPosition() == -1);
						picturesBtn.setSelected(isActivte);
						cruiseBtn.setSelected(mFisheyeC61SRenderer.getCruiseStatus());
						break;
					case 25:
						if(isPictureCameraView) {
							cruiseBtn.setSelected(false);
						}
						break;
					case 21:
						if (reboot_progress_whole_linear.isShown()){
							return;
						}
						if (isFullSecreen && rl_video_switch.isShown()) {
							rl_video_switch.setVisibility(View.GONE);
						}
						// Toggles the video tips. If they are already shown, the pending message
						// 18 is cancelled. Otherwise message 18 is scheduled for 4000 ms later.
						if (speedTv.isShown()) {
							mHandler.removeMessages(18);
						} else {
							mHandler.sendEmptyMessageDelayed(18, 4000);
						}
						showVideoViewTips(!speedTv.isShown());
					default:
						break;
					}
				}

				if (msg.what < Msg_Move_Camera && v != null) {

					// The arrow feedback is used only for is54CameraView values 5 and 3.
					if (is54CameraView == 5 || is54CameraView == 3) {
						v.setVisibility(View.VISIBLE);
						anim.setAnimationListener(new animationLinstenr(v));
						v.startAnimation(anim);
					}
				}
			}
		};
	}

	@Override
	public void isDB1View(boolean isDB1View) {
		if(isDB1View) {
			db1ControlView.setVisibility(View.VISIBLE);
			cameraFunctionShow(false);
			choicePan(false);

			findDB1ViewId();
		} else {
			db1ControlView.setVisibility(View.GONE);
			// In full screen the function bar stays hidden.
			if(!isFullSecreen) {
				cameraFunctionShow(true);
			}

			// Looks up the standard buttons again from this view's layout so later code acts on
			// them rather than on any DB1 controls.
			takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
			takeVideoBtn = (Button) findViewById(R.id.take_video_btn);
			takeListenBtn = (Button) findViewById(R.id.take_listen_btn);
			takeSpeakBtn = (Button) findViewById(R.id.take_speak_btn);
			choicePan(true);
		}
		isDB1vView = isDB1View;
	}

	protected View preset_guide_layout;

	protected void guidePreset(boolean isfirst) {

		// Runs once: the preference is written before the listener fires, so the guide never shows
		// a second time.
		if (!MySharedPreferenceUtil.getBoolean(getContext(), "guide_preset_show", false) && isPan && !isFullSecreen
				&& isCanTouchViewControl && isfirst) {

			MySharedPreferenceUtil.putBoolean(getContext(), "guide_preset_show", true);
			// Waits for layout so the video view's position and size are known. The listener
			// removes itself after its first call.
			videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					preset_guide_layout.setVisibility(View.VISIBLE);
					// Semi-transparent black backdrop.
					preset_guide_layout.setBackgroundColor(Color.parseColor("#aa000000"));

					int[] location = new int[2];
					videoView.getLocationOnScreen(location);
					int leftMargin = location[0];
					int topMargin = location[1];
					int bottomMargin = topMargin + videoView.getHeight();

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoView.getWidth(),
							videoView.getHeight());
					params.topMargin = topMargin;
					params.leftMargin = 0;

					preset_guide_layout.findViewById(R.id.preset_guide_pic_layout).setLayoutParams(params);

					String imagePath = ContentCommon.BASE_SDCARD_IMAGES + did;
					// A failure to load the snapshot is ignored, and the guide still shows without
					// the picture.
					try {
						ImageLoader.getInstance().displayImage(imagePath,
								(ImageView) preset_guide_layout.findViewById(R.id.preset_guide_pic_camera));
					} catch (Exception e) {
					}

					RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) preset_guide_layout
							.findViewById(R.id.preset_guide_view_layout).getLayoutParams();
					pm.addRule(RelativeLayout.CENTER_HORIZONTAL);
					// Places the guide text directly below the video view.
					pm.topMargin = bottomMargin;

					preset_guide_layout.findViewById(R.id.preset_guide_view_layout).setLayoutParams(pm);
					// removeOnGlobalLayoutListener only exists from API 16. Older versions use the
					// deprecated name.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

						videoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					} else {
						videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				}
			});
		}
		// Any call other than the first one closes the preset guide.
		if (!isfirst) {
			preset_guide_layout.setVisibility(View.GONE);
		}

	}

	private String did;

	private void panViewCtl() {
		// Closes the preset guide before switching controls.
		guidePreset(false);

		if (isPan) {

			// The circle shows for pan devices with no rzi list, no device number and no
			// pushCircle, or with a laser and no pushCircle. With pushVideoType the scroll layout
			// is hidden whenever the circle shows.
			if (!haveRziDevList && !isDeviceNum && !pushCircle) {
				if(pushVideoType) {
					mControlScrollLayout.setVisibility(View.GONE);
					circleShow(true);
				} else {
					circleShow(true);
				}
			} else if (!pushCircle && isLaser) {
				if(pushVideoType) {
					mControlScrollLayout.setVisibility(View.GONE);
					circleShow(true);
				} else {
					circleShow(true);
				}
			} else {
				if(pushVideoType) {
					mControlScrollLayout.setVisibility(View.VISIBLE);
					circleShow(false);
				} else {
					circleShow(false);
				}
			}
		} else {
			if(pushVideoType) {
				mControlScrollLayout.setVisibility(View.VISIBLE);
				circleShow(false);
			} else {
				circleShow(false);
			}
		}

		// Applies the DB1 state again, which can hide both the circle and the scroll layout.
		isDB1View(isDB1vView);
	}

	/**
	 * push=false hides both the scroll layout and the circle.
	 */
	protected void choicePan(boolean push) {
		if (push) {
			// Without pushVideoType the scroll layout stays visible alongside the circle.
			if(!pushVideoType) {
				mControlScrollLayout.setVisibility(View.VISIBLE);
			}
			if (isPan) {

				// Unlike panViewCtl, isDeviceNum does not affect this check.
				if (!haveRziDevList && !pushCircle) {
					if(pushVideoType) {
						mControlScrollLayout.setVisibility(View.GONE);
						circleShow(true);
					} else {
						circleShow(true);
					}
				} else if (!pushCircle && isLaser) {
					if(pushVideoType) {
						mControlScrollLayout.setVisibility(View.GONE);
						circleShow(true);
					} else {
						circleShow(true);
					}
				} else {
					if(pushVideoType) {
						mControlScrollLayout.setVisibility(View.VISIBLE);
						circleShow(false);
					} else {
						circleShow(false);
					}
				}
			} else {
				if(pushVideoType) {
					mControlScrollLayout.setVisibility(View.VISIBLE);
					circleShow(false);
				} else {
					circleShow(false);
				}
			}
		} else {

			mControlScrollLayout.setVisibility(View.GONE);
			circleShow(false);
		}
	}


}
