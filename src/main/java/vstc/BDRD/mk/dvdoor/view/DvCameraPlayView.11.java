package vstc.BDRD.mk.dvdoor.view;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.content.ContentCommon;
import com.common.util.LocaleUtils;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.OtherCameraAdapter;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.utils.LogTools;

/**
 * Camera playback screen that swaps its control fields between the portrait layout and the
 * landscape overlay (landView). It also drives talk/listen, switching to another camera, and the
 * wrong-password dialog.
 */
public class DvCameraPlayView extends AbsBaseView
		implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack,
		AdapterView.OnItemClickListener {
	private AnimationDrawable animationDrawable;
	private ImageView camera_human_btn;
	private ImageView camera_power_in;
	protected View db1ControlView;
	protected View landView;
	protected View listenIcon;
	protected AnimationDrawable loadingAnimation;
	protected View loadingView;
	private OtherCameraAdapter mOtherCameraAdapter;
	protected TakePanView mTakePanView;
	protected TakeRouteView mTakeRouteView;
	protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
	protected TextView nameTv;
	private Dialog reInputPwdDialog;
	protected View rziDevLayout;
	protected int selectIndex;
	protected int sharkNextIndex;
	protected View topView, shadowTop, shadowBottom;
	protected TextView titleTv;
	protected TextView speedTv, camera_power;
	private RelativeLayout rl_video_switch, power_layout;
	private RelativeLayout rl_video_switch_vertical;
	private LinearLayout cameraplay_c38s_land_layout;
	protected TextView qulityTV;
	private ImageView fullscreenBtn;
	private Button picturesBtn, cruiseBtn;
	protected Button takePhotoBtn, takeVideoBtn, takeListenBtn, takeSpeakBtn, takePanBnt, takeLightBtn, takeSirenBtn,
			takeRedBtn;
	protected boolean isVrCameraView = false;

	protected boolean isFullSecreen = false;
	protected boolean isFristShowPwdDialog = false;
	
	protected boolean isCameraFocusView = false;
	protected boolean isCameraEnlargeView = false;
	protected boolean isLiving = false;

	protected boolean isPictureCameraView = false;
	protected boolean isDB1vView = false;
	protected boolean cancelEcho = false;
	protected boolean isSpeaking = false;
	protected boolean isHuman = false;
	protected boolean humanOpen = false;
	protected boolean humanStatus = false;
	protected boolean mPixelCurrent = false;
	protected boolean haveRziDevList = false;
	protected boolean isLaser = false;
	private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
	protected int mVideoQulityHeight;
	protected Handler mHandler;
	private boolean changeLand;
	boolean isLoaded;
	private long clickChnageTime;
	Context context;
	
	/**
	 * Many fields are re-pointed to other view instances here, so text, selection and visibility
	 * are read from the old views first and written back to the new ones afterwards. Any new field
	 * that mirrors a button state must be captured and restored the same way, or it resets on
	 * rotation.
	 */
	protected void changeLandViewId(boolean isLand) {
		LocaleUtils.initLan(getContext());
		String name = titleTv.getText().toString();
		String speed = speedTv.getText().toString();
		String qulity = qulityTV.getText().toString();
		boolean right_clk = takeLightBtn.isSelected();
		boolean up_clk = takeSirenBtn.isSelected();
		boolean down_clk = takeRedBtn.isSelected();
		boolean cs_clk = picturesBtn.isSelected();
		boolean cruise_clk = cruiseBtn.isSelected();
		boolean listen_clk = takeListenBtn.isSelected();
		boolean video_clk = takeVideoBtn.isSelected();
		boolean speak_clk = takeSpeakBtn.isSelected();
		int right_visible = takeLightBtn.getVisibility();
		int up_visible = takeSirenBtn.getVisibility();
		int down_visible = takeRedBtn.getVisibility();
		int listen_visible = takeListenBtn.getVisibility();
		int speak_visible = takeSpeakBtn.getVisibility();
		int pan_visible = takePanBnt.getVisibility();
		// Hide and stop the human-detection animation while camera_human_btn still refers to the
		// old view. After rebinding, the old animation could no longer be reached.
		showHuman(false);
		if (isLand) {
			topView.setVisibility(View.GONE);
			if(rl_video_switch != null)
				rl_video_switch.setVisibility(View.GONE);
			titleTv = (TextView) landView.findViewById(R.id.camera_name_land);
			titleTv.setText(name);
			LogTools.print("titleTv 2:"+name);
			titleTv.setVisibility(View.VISIBLE);
			speedTv = (TextView) landView.findViewById(R.id.camera_speed_land);
			speedTv.setText(speed);
			power_layout = (RelativeLayout) landView.findViewById(R.id.power_layout_land);
			camera_power = (TextView) landView.findViewById(R.id.camera_power_land);
			camera_power_in = (ImageView) landView.findViewById(R.id.camera_power_in_land);
			qulityTV = (TextView) landView.findViewById(R.id.camera_qulity_land);
			qulityTV.setText(qulity);
			takePhotoBtn = (Button) landView.findViewById(R.id.take_photo_btn);
			takeVideoBtn = (Button) landView.findViewById(R.id.take_video_btn);
			takeListenBtn = (Button) landView.findViewById(R.id.take_listen_btn);
			takeSpeakBtn = (Button) landView.findViewById(R.id.take_speak_btn);
			takePanBnt = (Button) landView.findViewById(R.id.take_pan_btn);
			cruiseBtn = (Button) landView.findViewById(R.id.camera_cruise_btn);
			camera_human_btn = (ImageView) landView.findViewById(R.id.camera_human_btn_land);
			
			if (isVrCameraView) {
				cruiseBtn.setVisibility(View.VISIBLE);
			} else {
				cruiseBtn.setVisibility(View.GONE);
			}
			picturesBtn = (Button) landView.findViewById(R.id.camera_pictures_btn);
			if (isPictureCameraView) {
				picturesBtn.setVisibility(View.VISIBLE);
			} else {
				picturesBtn.setVisibility(View.GONE);
			}
			picturesBtn = (Button) landView.findViewById(R.id.camera_pictures_btn);
			takeLightBtn = (Button) landView.findViewById(R.id.take_light_btn);
			takeSirenBtn = (Button) landView.findViewById(R.id.take_siren_btn);
			takeRedBtn = (Button) landView.findViewById(R.id.take_red_btn);
			// Set before fullSetPreset and the visibility restores that follow, so those calls run
			// with landscape mode already recorded.
			changeLand = true;
			choicePan(false);
			cameraFunctionShow(false);
			if (mTakePanView != null) {
				if (mTakePanView.isShown())	mTakePanView.setVisibility(View.GONE);
			}
			if (mTakeRouteView != null) {
				if (mTakeRouteView.isShown())	mTakeRouteView.setVisibility(View.GONE);
			}
			fullSetPreset();
			// choicePan and cameraFunctionShow above may change these buttons, so the captured
			// visibilities are applied last.
			takeLightBtn.setVisibility(right_visible);
			takeSirenBtn.setVisibility(up_visible);
			takeRedBtn.setVisibility(down_visible);
			takeListenBtn.setVisibility(listen_visible);
			takeSpeakBtn.setVisibility(speak_visible);
			takePanBnt.setVisibility(pan_visible);
			showHuman(true);
		} else {
			topView.setVisibility(View.VISIBLE);
			titleTv = (TextView) findViewById(R.id.title_tv);
			
			speedTv = (TextView) findViewById(R.id.camera_speed);
			power_layout = (RelativeLayout) this.findViewById(R.id.power_layout);
			camera_power = (TextView) this.findViewById(R.id.camera_power);
			camera_power_in = (ImageView) this.findViewById(R.id.camera_power_in);
			speedTv.setText(speed);
			qulityTV = (TextView) findViewById(R.id.camera_qulity);
			qulityTV.setText(qulity);
			takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
			takePanBnt = (Button) findViewById(R.id.take_pan_btn);
			cruiseBtn = (Button) findViewById(R.id.camera_cruise_btn);
			picturesBtn = (Button) findViewById(R.id.camera_pictures_btn);
			takeLightBtn = (Button) findViewById(R.id.take_light_btn);
			takeSirenBtn = (Button) findViewById(R.id.take_siren_btn);
			takeRedBtn = (Button) findViewById(R.id.take_red_btn);
			camera_human_btn = (ImageView) findViewById(R.id.camera_human_btn);
			if (isDB1vView) {
				isDB1View(true);
			} else {
				isDB1View(false);
			}
		}
		// Selection is restored for both orientations, after every field points at the views of
		// the layout now in use.
		takeVideoBtn.setSelected(video_clk);
		takeSpeakBtn.setSelected(speak_clk);
		takeListenBtn.setSelected(listen_clk);
		picturesBtn.setSelected(cs_clk);
		takeLightBtn.setSelected(right_clk);
		takeSirenBtn.setSelected(up_clk);
		takeRedBtn.setSelected(down_clk);
		cruiseBtn.setSelected(cruise_clk);
		// Queued only after the rebinding, so the handler works on the new views when it runs.
		mHandler.sendEmptyMessage(23);
		mHandler.sendEmptyMessage(5);
	}

	/**
	 * Rebinds the four shared buttons to the DB1 control panel, replacing any portrait or
	 * landscape references.
	 */
	protected void findDB1ViewId() {
		takePhotoBtn = (Button) db1ControlView.findViewById(R.id.take_photo_btn);
		takeVideoBtn = (Button) db1ControlView.findViewById(R.id.take_video_btn);
		takeListenBtn = (Button) db1ControlView.findViewById(R.id.take_listen_btn);
		takeSpeakBtn = (Button) db1ControlView.findViewById(R.id.take_speak_btn);
	}
	
	/**
	 * The button is shown only when isHuman and humanOpen are both true and mPixelCurrent is
	 * false. humanStatus chooses the animated background over the static one. context must be an
	 * Activity, because every branch casts it.
	 */
	private void showHuman(boolean show) {
		LogTools.print("showHuman:"+show);
		if (show) {
			if (isHuman && humanOpen && !mPixelCurrent) {
				camera_human_btn.setVisibility(View.VISIBLE);
				if (humanStatus) {
					camera_human_btn.setBackgroundResource(R.drawable.mc_human);
					// The background has to be read after setBackgroundResource. Before that it is
					// still the previous drawable.
					animationDrawable = (AnimationDrawable) camera_human_btn.getBackground();
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(animationDrawable != null) 
								animationDrawable.start();
						}
					});
				} else {
					camera_human_btn.setBackgroundResource(R.drawable.device_human_ic);
				}
			} else {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						camera_human_btn.setVisibility(View.GONE);
					}
				});
			}
		} else {
			if (humanStatus) {
				try {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// animationDrawable is cleared so a later show reads the new
							// background. The null check also covers a second hide queued before
							// this one runs.
							if(animationDrawable != null) {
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
	 * Portrait and fullscreen use different views. Which one is used depends on isFullSecreen, not
	 * on the orientation the fields were last bound to.
	 */
	private void showVideoViewTips(boolean show) {
		if (!isFullSecreen) {
			if (show) {
				speedTv.setVisibility(View.VISIBLE);
				showHuman(true);
				fullscreenBtn.setVisibility(View.VISIBLE);
				// The quality label appears only for heights of 1080 or more, for example 1080 but
				// not 720. INVISIBLE keeps its space in the layout, while GONE is used when the
				// whole overlay hides.
				if(mVideoQulityHeight>=1080){
					qulityTV.setVisibility(View.VISIBLE);
				}else{
					qulityTV.setVisibility(View.INVISIBLE);
				}
				cruiseBtn.setVisibility(isVrCameraView ? View.VISIBLE : View.GONE);
				picturesBtn.setVisibility(isPictureCameraView ? View.VISIBLE : View.GONE);
				if (nameTv != null)
					nameTv.setVisibility(View.VISIBLE);
				shadowTop.setVisibility(View.VISIBLE);
				shadowBottom.setVisibility(View.VISIBLE);
			} else {
				speedTv.setVisibility(View.GONE);
				qulityTV.setVisibility(View.GONE);
				cruiseBtn.setVisibility(View.GONE);
				picturesBtn.setVisibility(View.GONE);
				showHuman(false);
				fullscreenBtn.setVisibility(View.GONE);
				if (nameTv != null)
					nameTv.setVisibility(View.GONE);
				shadowTop.setVisibility(View.GONE);
				shadowBottom.setVisibility(View.GONE);
				rl_video_switch_vertical.setVisibility(View.GONE);
			}
		} else {
			if (show) {
				landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.VISIBLE);
				if(mVideoQulityHeight>=1080){
					qulityTV.setVisibility(View.VISIBLE);
				}else{
					qulityTV.setVisibility(View.INVISIBLE);
				}
				landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(View.VISIBLE);
				landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.VISIBLE);
				landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.VISIBLE);
				landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(View.VISIBLE);
				showHuman(true);
				landView.findViewById(R.id.c34_control).setVisibility(View.GONE);showPositionMulCircle(false,false);
				if (isLaser)
					cameraplay_c38s_land_layout.setVisibility(View.VISIBLE);
				setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			} else {
				landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.GONE);
				landView.findViewById(R.id.camera_qulity_land_layout).setVisibility(View.GONE);
				landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.GONE);
				landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.GONE);
				landView.findViewById(R.id.cameraplay_land_bg_bottom).setVisibility(View.GONE);
				showHuman(false);
				cameraplay_c38s_land_layout.setVisibility(View.GONE);
				// With the overlay hidden, the c34 control remains only in focus or enlarge mode,
				// or when a zoom multiple is chosen. The position circle is shown only for the
				// ten, eighteen and thirty multiples.
				if (isCameraFocusView || isCameraEnlargeView||choiceMultiple!= ContentCommon.CHOICE_MULTIPLE.no) {
					landView.findViewById(R.id.c34_control).setVisibility(View.VISIBLE);
					if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.tenMul 
							|| choiceMultiple == ContentCommon.CHOICE_MULTIPLE.eighteenMul 
							|| choiceMultiple == ContentCommon.CHOICE_MULTIPLE.thirtyMul )
						showPositionMulCircle(true,false);
				}
				setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
	}

	@Override
	public void speakDialogcancel() {
		takeSpeakBtn.setSelected(false);
		if (!isFullSecreen && takeListenBtn.isSelected()) {
			mViewCallBack.takeListen(true);
			listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
		} else {
			mViewCallBack.takeListen(false);
			listenIcon.setVisibility(View.GONE);
			if (((AnimationDrawable) listenIcon.getBackground()).isRunning()) {
				((AnimationDrawable) listenIcon.getBackground()).stop();
				((AnimationDrawable) listenIcon.getBackground()).selectDrawable(0);
			}
		}
	}

	@Override
	public void startSpeakTouch() {
		// Listening is switched off before speaking starts, so the two are never requested
		// together.
		listenIcon.setVisibility(View.VISIBLE);
		listenIcon.setBackgroundResource(R.drawable.cameraplay_speak_bg);
		((AnimationDrawable) listenIcon.getBackground()).start();
		if (mViewCallBack != null) {
			mViewCallBack.takeListen(false);
			mViewCallBack.takeSpeak(true, 0);
		}
	}

	@Override
	public void stopSpeakTouch() {
		if (((AnimationDrawable) listenIcon.getBackground()).isRunning())
			((AnimationDrawable) listenIcon.getBackground()).stop();
		listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
		((AnimationDrawable) listenIcon.getBackground()).start();
		// Listening resumes after talking only outside fullscreen, matching speakDialogcancel.
		if (mViewCallBack != null) {
			mViewCallBack.takeSpeak(false, 0);
			if (!isFullSecreen)
				mViewCallBack.takeListen(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// No camera switch is allowed while talking.
		if (isSpeaking) {
			return;
		}
		if (selectIndex == index) {
			Toast.makeText(getContext(), getResources().getString(com.common.R.string.camera_playing),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Active listening is toggled off through the normal click path before switching. When
		// cancelEcho is set, the speak button is clicked instead of the listen button.
		if (takeListenBtn.isSelected()) {
			if (!cancelEcho)
				onClick(takeListenBtn);
			else
				onClick(takeSpeakBtn);
		}
		// A running recording blocks the switch. Listening has already been toggled off by this
		// point, so that step is not undone.
		if (takeVideoBtn.isSelected()) {
			Toast.makeText(getContext(), getResources().getString(com.common.R.string.smartlife_isrunning)+
					getResources().getString(com.common.R.string.cameraplay_team_operate_video), Toast.LENGTH_SHORT).show();
			return;
		}
		// Starts the one-second touch block in dispatchTouchEvent. The field starts at 0, so
		// nothing is blocked before the first switch.
		clickChnageTime = System.currentTimeMillis();
		String str = mOtherCameraAdapter.getItem(index);
		Toast toast = Toast.makeText(getContext(), getResources().getString(com.common.R.string.opening_camera) + str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, getHeight() / 5);
		toast.show();
		selectIndex = index;
		loadingAnimation.start();
		// Marks the new stream as not loaded or live and clears the device list and
		// password-prompt state. This way the previous camera's flags do not carry over.
		isLoaded = false;
		loadingView.setVisibility(View.VISIBLE);
		isLiving = false;
		titleTv.setText(str);
		LogTools.print("titleTv 3:"+str);
		titleTv.setVisibility(View.VISIBLE);
		rziDevLayout.setVisibility(View.GONE);
		haveRziDevList = false;
		isFristShowPwdDialog = false;
		sharkNextIndex = index;
		if (mViewCallBack != null) {
			mViewCallBack.changeToOther(index);
		}
	}

	// Touches are ignored for one second after switching to another camera.
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (System.currentTimeMillis() - clickChnageTime < 1000L) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	public void showWrongPwdDialog(boolean isVisible) {
		// createPedDialog runs first, because reInputPwdDialog is used right after it.
		createPedDialog();
		// The title and a cleared password box are set only when the dialog is not already
		// showing, so text typed in an open dialog is kept.
		if (!reInputPwdDialog.isShowing() && isVisible) {
			((TextView) reInputPwdDialog.findViewById(R.id.dia_title))
					.setText(titleTv.getText() + " " + getResources().getString(com.common.R.string.pppp_status_wrongpwd));
			((EditText) reInputPwdDialog.findViewById(R.id.et_edit_pwd)).setText("");
			reInputPwdDialog.show();
		}
		if (!isVisible && reInputPwdDialog != null) {
			reInputPwdDialog.dismiss();
		}
	}

}
