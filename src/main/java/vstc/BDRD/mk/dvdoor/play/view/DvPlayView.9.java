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
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.utils.LogTools;

/**
 * Playback screen for this device type with two layouts: a portrait one found through this view
 * and a landscape one found under landView. Many button and text fields are re-pointed at
 * whichever layout is current.
 */
public class DvPlayView extends AbsBaseView implements IDvPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {
	Context context;
	protected Handler mHandler;
	
	// 横屏整体视图
	protected View landView;
	// 顶部视图
	protected View topView;
	// 竖屏功能区背景
	protected View cameraFunctionView;
	// 竖屏滚动布局
	protected ScrollView mControlScrollLayout; 

	// 操作区域顶部阴影背景
	protected View shadowTop;
	// 操作区域底部阴影背景
	protected View shadowBottom;

	// 拍照
	protected Button takePhotoBtn;
	// 对讲按钮
	protected Button takeSpeakBtn;
	// 监听按钮
	protected Button takeListenBtn;
	private ImageView camera_human_btn;
	protected TextView camera_power;
	private ImageView camera_power_in;
	private RelativeLayout power_layout;
	// 指示灯按钮 
	protected Button takeLightBtn;
	protected Button takeRedBtn;
	// 警笛按钮
	protected Button takeSirenBtn;
	// 录像按钮 
	protected Button takeVideoBtn;
	// 云台控制按钮
	protected Button takePanBnt;
	// 云台转速视图
	protected TakePanView mTakePanView;
	// 预置点
	protected TakePresetView mTakePresetView;
	
	private Button cruiseBtn;
	private Button picturesBtn;
	protected boolean isCameraFocusView = false;
	protected boolean isCameraZoomMul = false;
	protected boolean isCameraEnlargeView = false;
	protected boolean isPictureCameraView = false;
	// 标题显示 
	protected TextView titleTv;
	// 速度显示 
	protected TextView speedTv;
	// 画质显示 
	protected TextView qulityTV;
	private RelativeLayout rl_video_switch_vertical;
	
	private RelativeLayout dv_layout_land ;
	private ImageView fullscreenBtn;

	
	private LinearLayout dv_content;
	
	private LinearLayout dv_content_land;
	
	/**
	 * Holds the last list read by dvAccessShow. It can be null.
	 */
	private ArrayList<HashMap<String, Object>> dvAccessList;

	// 当前分辨率高度，1080P，720P...
	protected int mVideoQulityHeight;
	// 是否有人体检测
	protected boolean  isHuman = false;
	/**
	 * This switch and the detection flag above must both be true before the icon can show.
	 */
	protected boolean  humanOpen = false;		//开关
	/**
	 * Chooses between the animated icon and the static icon.
	 */
	protected boolean  humanStatus = false;		//有人检测状态
	/**
	 * When true, the icon stays hidden.
	 */
	protected boolean mPixelCurrent = false;
	// 是否显示预置点视图
	private boolean isOpenPresetView = false;

	/**
	 * Kept between show and hide so that hiding can stop the same animation that was started.
	 */
	private AnimationDrawable animationDrawable;

	/**
	 * Moves the shared fields to the views of the other orientation. Text, selection and
	 * visibility are read from the old views before any field is reassigned, because after
	 * reassignment the old values can no longer be reached.
	 */
	protected void changeLandViewId(boolean isLand) {
		LocaleUtils.initLan(getContext());
		String titleStr = titleTv.getText().toString();
		String speedStr = speedTv.getText().toString();
		String qulityStr = qulityTV.getText().toString();
		
		boolean lightSelect = takeLightBtn.isSelected();

		boolean redSelect = takeRedBtn.isSelected();
		boolean sirenSelect = takeSirenBtn.isSelected();
		boolean picturesSelect = picturesBtn.isSelected();
		boolean cruiseSelect = cruiseBtn.isSelected();
		boolean listenSelect = takeListenBtn.isSelected();
		boolean videoSelect = takeVideoBtn.isSelected();
		boolean speakSelect = takeSpeakBtn.isSelected();
		
		int lightBtnVisible = takeLightBtn.getVisibility();
		int sirenBtnVisible = takeSirenBtn.getVisibility();
		int redBtnVisible = takeRedBtn.getVisibility();
		int listenBtnVisible = takeListenBtn.getVisibility();
		int speakBtnVisible = takeSpeakBtn.getVisibility();
		int panBtnVisible = takePanBnt.getVisibility();
		
		// Landscape ids are looked up under landView only. Portrait ids are looked up from this
		// view.
		if (isLand) {
			titleTv = (TextView) landView.findViewById(R.id.camera_name_land);
			titleTv.setText(titleStr);
			
			speedTv = (TextView) landView.findViewById(R.id.camera_speed_land);
			speedTv.setText(speedStr);
			
			qulityTV = (TextView) landView.findViewById(R.id.camera_qulity_land);
			qulityTV.setText(qulityStr);
			power_layout = (RelativeLayout) landView.findViewById(R.id.power_layout_land);
			camera_power = (TextView) landView.findViewById(R.id.camera_power_land);
			camera_power_in= (ImageView) landView.findViewById(R.id.camera_power_in_land);
			camera_human_btn = (ImageView) landView.findViewById(R.id.camera_human_btn_land);

			takePhotoBtn = (Button) landView.findViewById(R.id.take_photo_btn);
			takeVideoBtn = (Button) landView.findViewById(R.id.take_video_btn);
			takeListenBtn = (Button) landView.findViewById(R.id.take_listen_btn);
			takeSpeakBtn = (Button) landView.findViewById(R.id.take_speak_btn);
			takePanBnt = (Button) landView.findViewById(R.id.take_pan_btn);
			cruiseBtn= (Button) landView.findViewById(R.id.camera_cruise_btn);
			
			picturesBtn=(Button) landView.findViewById(R.id.camera_pictures_btn);
			takeLightBtn = (Button) landView.findViewById(R.id.take_light_btn);
			takeSirenBtn = (Button) landView.findViewById(R.id.take_siren_btn);
			takeRedBtn = (Button) landView.findViewById(R.id.take_red_btn);
			
			// The cruise button is hidden in both orientations, whatever its saved selection.
			cruiseBtn.setVisibility(View.GONE);
			takeLightBtn.setVisibility(lightBtnVisible);
			takeSirenBtn.setVisibility(sirenBtnVisible);
			takeRedBtn.setVisibility(redBtnVisible);
			takeListenBtn.setVisibility(listenBtnVisible);
			takeSpeakBtn.setVisibility(speakBtnVisible);
			takePanBnt.setVisibility(panBtnVisible);
			
			takeVideoBtn.setSelected(videoSelect);
			takeSpeakBtn.setSelected(speakSelect);
			takeListenBtn.setSelected(listenSelect);
			picturesBtn.setSelected(picturesSelect);
			takeLightBtn.setSelected(lightSelect);
			takeSirenBtn.setSelected(sirenSelect);
			takeRedBtn.setSelected(redSelect);
			cruiseBtn.setSelected(cruiseSelect);

			// The portrait parts are hidden before the landscape parts are shown, so both layouts
			// are never visible at the same time.
			choice_Port(false);
			choice_Land(true);
			
		
		} else {
			titleTv = (TextView) findViewById(R.id.title_tv);
			speedTv = (TextView) findViewById(R.id.camera_speed);
			speedTv.setText(speedStr);
			qulityTV = (TextView) findViewById(R.id.camera_qulity);
			qulityTV.setText(qulityStr);
			power_layout = (RelativeLayout) findViewById(R.id.power_layout);
			camera_power = (TextView) findViewById(R.id.camera_power);
			camera_power_in= (ImageView) findViewById(R.id.camera_power_in);
			camera_human_btn = (ImageView) findViewById(R.id.camera_human_btn);

			takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
			takePanBnt = (Button) findViewById(R.id.take_pan_btn);
			
			cruiseBtn= (Button) findViewById(R.id.camera_cruise_btn);
			picturesBtn=(Button) findViewById(R.id.camera_pictures_btn);
			takeLightBtn = (Button) findViewById(R.id.take_light_btn);
			takeSirenBtn = (Button) findViewById(R.id.take_siren_btn);
			takeRedBtn = (Button) findViewById(R.id.take_red_btn);
			
			takeVideoBtn.setSelected(videoSelect);
			takeSpeakBtn.setSelected(speakSelect);
			takeListenBtn.setSelected(listenSelect);
			picturesBtn.setSelected(picturesSelect);
			takeLightBtn.setSelected(lightSelect);
			takeSirenBtn.setSelected(sirenSelect);
			takeRedBtn.setSelected(redSelect);
			cruiseBtn.setSelected(cruiseSelect);
			
			cruiseBtn.setVisibility(View.GONE);
			choice_Port(true);
			choice_Land(false);
			
		}
		// These messages are sent only after every field has been rebound and the layouts
		// switched.
		mHandler.sendEmptyMessage(23);
		mHandler.sendEmptyMessage(5);
	}
	
	 /**
	  * Hiding the overlays also closes the quality list. Showing them does not reopen it.
	  */
	 private void showVideoViewTips(boolean isLandView, 
				boolean show) {
		 LogTools.debug("play", "view video：tips isFull=" + isLandView + ", show=" + show);
			if (isLandView) {
				if (show) {
					qulityShow_Land(true);
					infoShow_Land(true);
					dvAccessShow_Land(true);
					showHuman(true);
					showPicturesBtn(true);
					// Zero clears all system UI flags.
					this.setSystemUiVisibility(0);
					
				} else {
					qulityShow_Land(false);
					infoShow_Land(false);
					videoSwitchLayoutShow_Land(false);
					dvAccessShow_Land(false);
					showHuman(false);
					showPicturesBtn(false);
					this.setSystemUiVisibility(INVISIBLE);
				}
			} else {
				if (show) {
					fullscreenBtnShow_Port(true);
					shadowTopShow_Port(true);
					shadowBottomShow_Port(true);
					showHuman(true);
					showPicturesBtn(true);
				} else {
					fullscreenBtnShow_Port(false);
					shadowTopShow_Port(false);
					shadowBottomShow_Port(false);
					videoSwitchLayoutShow_Port(false);
					showHuman(false);
					showPicturesBtn(false);
				}
			}
		}
	
	/**
	 * Both branches close the quality list, the preset view and the pan view. Only the main
	 * portrait parts differ.
	 */
	private void choice_Port(boolean isPort){
		if (isPort) {
			topShow_Port(true);
			cameraFunctionBottomShow_Port(true);
			cameraContentShow_Port(true);
			fullscreenBtnShow_Port(true);
			shadowTopShow_Port(true);
			shadowBottomShow_Port(true);
			videoSwitchLayoutShow_Port(false);
			presetShow_Port(false);
			panShow_Port(false);
		} else {
			topShow_Port(false);
			cameraFunctionBottomShow_Port(false);
			cameraContentShow_Port(false);
			fullscreenBtnShow_Port(false);
			shadowTopShow_Port(false);
			shadowBottomShow_Port(false);
			videoSwitchLayoutShow_Port(false);
			presetShow_Port(false);
			panShow_Port(false);
			
		}
	}
	/**
	 * 竖屏下：顶部
	 */
	private void topShow_Port(boolean show) {
		if (topView != null) {
			if (show) {
				topView.setVisibility(View.VISIBLE);
			} else {
				topView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：控制底部背景
	 * 
	 * @param show
	 */
	protected void cameraFunctionBottomShow_Port(boolean show) {
		if (cameraFunctionView != null) {
			if (show) {
				cameraFunctionView.setVisibility(View.VISIBLE);
				
				// Each call with show set to true adds a new one-shot layout listener.
				ViewTreeObserver vto = cameraFunctionView.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

					@Override
					public void onGlobalLayout() {
						// The listener removes itself on its first layout pass, so it runs once
						// per show call and does not pile up across layouts.
						cameraFunctionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);  // 这一步防止重复调用
						int[] location = new int[2];
						cameraFunctionView.getLocationOnScreen(location);
						int x = location[0];
						int y = location[1];

					}
					
				});
				
				
			} else {
				cameraFunctionView.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 竖屏下：内容显示
	 */
	protected void cameraContentShow_Port(boolean show) {
		if (mControlScrollLayout != null) {
			if (show) {
				mControlScrollLayout.setVisibility(View.VISIBLE);
			} else {
				mControlScrollLayout.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 竖屏下：横屏按钮
	 */
	private void fullscreenBtnShow_Port(boolean show) {
		if (fullscreenBtn != null) {
			if (show) {
				fullscreenBtn.setVisibility(View.VISIBLE);
			} else {
				fullscreenBtn.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 竖屏下：顶部阴影
	 */
	private void shadowTopShow_Port(boolean show) {
		if (shadowTop != null) {
			if (show) {
				shadowTop.setVisibility(View.VISIBLE);
			} else {
				shadowTop.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 竖屏下：底部阴影
	 */
	private void shadowBottomShow_Port(boolean show) {
		if (shadowBottom != null) {
			if (show) {
				shadowBottom.setVisibility(View.VISIBLE);
			} else {
				shadowBottom.setVisibility(View.GONE);
			}
		}
	}

	
	/**
	 * 竖屏下：画质显示
	 */
	private void videoSwitchLayoutShow_Port(boolean show) {
		if (rl_video_switch_vertical != null) {
			if (show) {
				rl_video_switch_vertical.setVisibility(View.VISIBLE);
			} else {
				rl_video_switch_vertical.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：预置点显示
	 */
	public void presetShow_Port(boolean show) {
		if (show) {
			if (mTakePresetView != null) {
				mTakePresetView.setVisibility(View.VISIBLE);
			}
		} else {
			// The flag is cleared even when the preset view is null. Showing the view never sets
			// the flag back to true.
			isOpenPresetView = false;
			// isShown is false if any ancestor is hidden, and in that case the view's own
			// visibility is left as it is.
			if (mTakePresetView != null && mTakePresetView.isShown()) {
				mTakePresetView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 竖屏下：转速显示
	 */
	private void panShow_Port(boolean show) {
		if (show) {
			if (mTakePanView != null) {
				mTakePanView.setVisibility(View.VISIBLE);
			}
		} else {
			// isShown is false if any ancestor is hidden, and in that case the view's own
			// visibility is left as it is.
			if (mTakePanView != null && mTakePanView.isShown()) {
				mTakePanView.setVisibility(View.GONE);
			}
		}
	}

	private void choice_Land(boolean isLand){
		if (isLand) {
			if (landView != null) {
				landView.setVisibility(View.VISIBLE);
			}			
			
			topViewShow_Land(true);
			topShow_Land(true);
			bottomShow_Land(true);
			videoSwitchLayoutShow_Land(false);
			
			qulityShow_Land(true);
			infoShow_Land(true);
			c34Show_Land(false);
			dvAccessShow_Land(false);
			
			
		} else {
			if (landView != null) {
				landView.setVisibility(View.GONE);
			}
			topViewShow_Land(false);
			topShow_Land(false);
			bottomShow_Land(false);
			videoSwitchLayoutShow_Land(false);
			
			qulityShow_Land(false);
			infoShow_Land(false);
			c34Show_Land(false);
			dvAccessShow_Land(false);
		}
	}
	
	/**
	 * 横屏下：顶部背景
	 */
	private void topViewShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.cameraplay_land_bg_top).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 横屏下：顶部横布局
	 */
	private void topShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.cameraplay_land_top_layout).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 横屏下：底部背景（当前不做任何处理）
	 */
	private void bottomViewShow_Land(boolean show) {
	}
	/**
	 * 横屏下：底部布局
	 */
	private void bottomShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.cameraplay_control_land_layout).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 横屏下：画质列表
	 */
	private void videoSwitchLayoutShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.camera_qulity_dv_content_layout)
				.setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.camera_qulity_dv_content_layout)
				.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 横屏下：画质显示
	 */
	private void qulityShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.camera_qulity_land_layout)
				.setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.camera_qulity_land_layout)
				.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 横屏下：信息显示
	 */
	private void infoShow_Land(boolean show) {
		if (landView != null) {
			if (show) {
				landView.findViewById(R.id.camera_info_land_layout)
				.setVisibility(View.VISIBLE);
			} else {
				landView.findViewById(R.id.camera_info_land_layout)
				.setVisibility(View.GONE);
			}
		}

	}
	/**
	 * 横屏下：控制显示
	 */
	private void c34Show_Land(boolean show) {
		if (landView != null) {
			if (show) {
				// Even when asked to show, the control appears only if focus, enlarge or
				// multi-zoom is enabled.
				if (isCameraFocusView || isCameraEnlargeView || isCameraZoomMul) {
					landView.findViewById(R.id.c34_control).setVisibility(
							View.VISIBLE);
				} else {
					landView.findViewById(R.id.c34_control).setVisibility(
							View.GONE);
				}
			} else {
				landView.findViewById(R.id.c34_control).setVisibility(
						View.GONE);
			}
		}
	}
	/**
	 * 横屏：配件布局显示
	 * 
	 * @param show
	 */
	private void dvAccessShow_Land(boolean show) {
		if (dv_layout_land != null) {
			if (show) {
				dv_layout_land.setVisibility(View.VISIBLE);
			} else {
				dv_layout_land.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * While loading, every landscape overlay is hidden. After loading they come back, but the
	 * quality list stays closed.
	 */
	private void setIsLoading(boolean isLoading) {
		if (!isLoading) {
			bottomShow_Land(true);
			videoSwitchLayoutShow_Land(false);
			qulityShow_Land(true);
			infoShow_Land(true);
			c34Show_Land(true);
			dvAccessShow_Land(true);
		} else {
			bottomShow_Land(false);
			videoSwitchLayoutShow_Land(false);
			qulityShow_Land(false);
			infoShow_Land(false);
			c34Show_Land(false);
			dvAccessShow_Land(false);
		}
	}
	
	/**
	 * 人体检测图标显示
	 * @param show
	 */
	private void showHuman(boolean show) {
		if (show) {
			// The icon needs detection supported, detection switched on, and mPixelCurrent false.
			// If any of these fails, the icon is hidden even when show is true.
			if (isHuman&&humanOpen&&!mPixelCurrent) {
				camera_human_btn.setVisibility(View.VISIBLE);
				
				try {
					if(humanStatus){
						// This drawable must be an animation list. Any other type fails the cast,
						// and the catch below only logs the error.
						camera_human_btn.setBackgroundResource(R.drawable.mc_human);					
						animationDrawable= (AnimationDrawable) camera_human_btn.getBackground();
						((Activity) context).runOnUiThread(new Runnable() {
							
							@Override
							public void run() {	
								// A hide posted earlier may already have stopped the animation and
								// nulled this field, so the null check avoids a crash.
								if(animationDrawable!=null){
									animationDrawable.start();
								}
								
							};
						});
					}else{
						camera_human_btn.setBackgroundResource(R.drawable.device_human_ic);
						
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				((Activity) context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {	
						camera_human_btn.setVisibility(View.GONE);
					};
				});
			}
		} else {
			// The animation is stopped only while humanStatus is still true. If the status has
			// already turned false, a running animation is left as it is.
			if(humanStatus){
				try {				
					((Activity) context).runOnUiThread(new Runnable() {	
						@Override
						public void run() {	
							if(animationDrawable!=null){
								animationDrawable.stop();
								// Clearing the field makes sure a later show attaches a fresh
								// drawable instead of reusing this stopped one.
								animationDrawable=null;
							}			
						};
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			((Activity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {	
					camera_human_btn.setVisibility(View.GONE);
				};
			});
		}
	}

	/**
	 * The label is visible only when the current height is 1080 or more. For example, 1080 shows
	 * it and 720 hides it. INVISIBLE keeps the label's space so the layout does not shift.
	 */
	private void showQulity(boolean show) {
		if (qulityTV != null) {
			if (show) {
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
	/**显示速度*/
	private void showSpeed(boolean show) {
		if (speedTv != null) {
			if (show) {
				speedTv.setVisibility(View.VISIBLE);
			} else {
				speedTv.setVisibility(View.GONE);
			}
		}
	}
	
	/**显示标题*/
	private void showTitle(boolean show) {
		if (titleTv != null) {
			if (show) {
				titleTv.setVisibility(View.VISIBLE);
			} else {
				titleTv.setVisibility(View.GONE);
			}
		}
	}
	
	private void showPicturesBtn(boolean show){
		if(picturesBtn != null){
			if(show){
				if(isPictureCameraView){
					picturesBtn.setVisibility(View.VISIBLE);
				}else{
					picturesBtn.setVisibility(View.GONE);
				}				
			}else{
				picturesBtn.setVisibility(View.GONE);
			}
		}		
	}
	
	
		
	/**
	 * Exceptions are only logged, so a failed lookup leaves both accessory areas as they were.
	 */
	private void dvAccessShow(String devId){
		try {
			dvAccessList = DvManager.L().getDvAccessAllFromLocal(devId);
			// A null list is treated the same as an empty one.
			int size = dvAccessList != null ? dvAccessList.size() : 0;
			// Widgets are built in both the portrait and landscape containers, so switching
			// orientation needs no rebuild.
			createAccessWidge(dv_content, size);
			createAccessWidgeLand(dv_content_land, size);
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}
	
}
