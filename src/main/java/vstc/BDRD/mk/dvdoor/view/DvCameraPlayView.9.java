package vstc.BDRD.mk.dvdoor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.common.util.AppUtils;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.MyPanoramaCameraVideoSurface;
import vstc.BDRD.mk.cameraplay.view.TakePanDialog;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeRouteDialog;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.cameraplay.view.TakeRouteViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;

/**
 * Camera playback view: handles button and view clicks, switching between
 * landscape and full-screen layouts, and the zoom, pan, route and
 * speak/listen controls.
 */
public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView,View.OnClickListener,TakeSpeakDialog.TakeSpeakDialogCallBack,AdapterView.OnItemClickListener {
	protected Handler mHandler;
	protected ICameraPlayViewCallBack mViewCallBack;
	protected boolean isVrCameraView=false;
	protected boolean isFullSecreen=false;
	protected boolean isLiving=false;
	protected boolean isBackOrent=false;
	protected boolean isOldT=false;
	protected boolean isPictureCameraView=false;
	protected boolean cancelEcho=false;
	protected boolean isC64sView=false;
	protected boolean isShowPrivacy=false;
	protected boolean cancelEchoSaveListen=false;
	protected boolean isOpenLaser=false;
	protected View landView;
	protected Button takeVideoBtn;
	protected Chronometer recordTimer;
	protected View recordTimeView;
	protected Button takeSpeakBtn;
	protected Button takeListenBtn;
	protected View listenIcon;
	protected Button takeLightBtn;
	protected Button takeRedBtn;
	protected Button takeSirenBtn;
	protected TakePanView mTakePanView;
	protected TakeRouteView mTakeRouteView;
	protected TextView speedTv;
	private Button picturesBtn;
	private Button cruiseBtn;

	private MyPanoramaCameraVideoSurface mPanoramaView;
	private Bitmap oldTbitmap = null;
	protected int privatePosition=0;
	Context context;
	protected int screenHeight;

	protected boolean isLaser = false;
	private FisheyeRenderer mFisheyeRenderer;
	private FisheyeC61SRenderer mFisheyeC61SRenderer;
	private TakePanDialog mTakePanDialog;
	private TakeRouteDialog mTakeRouteDialog;
	private long touchSpeakBtnTime = 0L;
	/**
	 * -1 matches no zoom level, so the first click on any level applies it.
	 */
	private int zoomMulCmd = -1;
	private RelativeLayout rl_video_switch, rl_video_switch_vertical;
	private ImageView guideNext;
	ArrayList<View> guideList=new ArrayList<>();
	protected View guideView;

	private enum QVGA_SWITCH {
		qvga_super,
		qvga,
		vga,
		lvga,
		no
	}

	@Override
	public void onClick(View v) {
		// Everything in this switch needs a callback; the isLiving switch below runs separately.
		if(mViewCallBack!=null){
			switch (v.getId()) {
				case R.id.rl_video_switch:{
					rl_video_switch.setVisibility(View.GONE);
				}
				break;
				case R.id.cameraplay_quility_land_select:{
					rl_video_switch.setVisibility(View.VISIBLE);
				}
				break;

				case R.id.cameraplay_quility_vertical_select:{
					rl_video_switch_vertical.setVisibility(View.VISIBLE);
				}
				break;
				case R.id.tfcard_btn:
				case R.id.tfcard_btn1:{
					if(mViewCallBack!=null)
						mViewCallBack.openTFVideo();
				}
				break;
				case R.id.yun_btn:
				case R.id.yun_btn1:{
					if(mViewCallBack!=null)
						mViewCallBack.openYunVideo();
				}
				break;

			case R.id.focus_icon: case R.id.focus_icon_old:{
				// Each lens command is followed 500 ms later by message 15. Focus and no-focus
				// both pass 16; zoom passes 18 and no-zoom 17.
				mViewCallBack.controlC34(19, 1);
				Message msg = mHandler.obtainMessage();
				msg.what = 15;
				msg.arg1 = 16;
				msg.arg2 = 0;
				mHandler.sendMessageDelayed(msg, 500);
			}
			break;

			case R.id.no_focus_icon:case R.id.no_focus_icon_old:{
				mViewCallBack.controlC34(20, 1);
				Message msg = mHandler.obtainMessage();
				msg.what = 15;
				msg.arg1 = 16;
				msg.arg2 = 0;
				mHandler.sendMessageDelayed(msg, 500);
			}
			break;

			case R.id.zoom_icon:case R.id.zoom_icon_old:{
				mViewCallBack.controlC34(18, 1);
				Message msg = mHandler.obtainMessage();
				msg.what = 15;
				msg.arg1 = 18;
				msg.arg2 = 0;
				mHandler.sendMessageDelayed(msg, 500);
			}
			break;

			case R.id.no_zoom_icon:case R.id.no_zoom_icon_old:{
				mViewCallBack.controlC34(17, 1);
				Message msg = mHandler.obtainMessage();
				msg.what = 15;
				msg.arg1 = 17;
				msg.arg2 = 0;
				mHandler.sendMessageDelayed(msg, 500);
			}
			break;
			case R.id.camera_full_screen_btn:{
				showVideoViewTips(false);
				isFullSecreen=true;
				// Any pending message 18 is removed before a new one is posted 4000 ms later, so
				// repeated clicks restart the delay instead of stacking messages.
				mHandler.removeMessages(18);
				if(isFullSecreen){
					Message msg = mHandler.obtainMessage();
					msg.what=11;
					msg.arg1=-1;
					msg.arg2=-1;
					msg.sendToTarget();
				}
				mViewCallBack.changeFullSecreen(isFullSecreen);
				landView.setVisibility(View.VISIBLE);
				changeLandViewId(true);
				mHandler.sendEmptyMessageDelayed(18,4000);
			}break;
			case R.id.back_btn_land : {
				if(mViewCallBack!=null){
					// When isBackOrent is set, the land back button closes the screen instead of
					// leaving full screen.
					if (this.isBackOrent) {
						mViewCallBack.backFinish();
					} else {
						isFullSecreen = false;
						mViewCallBack.changeFullSecreen(isFullSecreen);
						if (isVrCameraView) {
							// The VR view sets only arg2, to half the screen height.
							Message msg = mHandler.obtainMessage();
							msg.what = 11;
							msg.arg2 = screenHeight / 2;
							msg.sendToTarget();

						} else {
							// Portrait size is 3/5 of the screen width with a 16:9 height, in
							// integer math: a width of 1080 gives 648 by 1152.
							int width = AppUtils.getWidth(context) * 3/5;
							Message msg = mHandler.obtainMessage();
							msg.what = 11;
							msg.arg1 = width;
							msg.arg2 = width * 16 / 9;
							msg.sendToTarget();
						}
						landView.setVisibility(View.GONE);
						changeLandViewId(false);
						showVideoViewTips(true);
						mHandler.removeMessages(18);
						mHandler.sendEmptyMessageDelayed(18, 4000);
					}
				}
			}break;

			case R.id.videoSurface:
				// Tips are toggled using the speed text's visibility as the current state.
				showVideoViewTips(!speedTv.isShown());
				break;
			case R.id.back_btn :
				// Back closes the route view first, then the pan view, and only then finishes.
				if(mTakeRouteView!=null && mTakeRouteView.isShown()){
					cancelRouteView();
				}else if(mTakePanView!=null && mTakePanView.isShown()){
					cancelPanView();
				}else{
					if(mViewCallBack!=null)
						mViewCallBack.backFinish();
				}
				break;
			case R.id.tv_qvga_super:
			case R.id.tv_qvga_super2:
				changeLandQuilityTv(QVGA_SWITCH.qvga_super,true);
				break;
			case R.id.tv_qvga:
			case R.id.tv_qvga2:
				changeLandQuilityTv(QVGA_SWITCH.qvga,true);
				break;
			case R.id.tv_vga:
			case R.id.tv_vga2:
				changeLandQuilityTv(QVGA_SWITCH.vga,true);
				break;
			case R.id.tv_lvga:
			case R.id.tv_lvga2:
				changeLandQuilityTv(QVGA_SWITCH.lvga,true);
				break;
			// The nested onClick calls toggle off whichever audio button is active, but only while
			// isLiving, because those cases sit in the second switch. isListen reports that
			// listening was the active one.
			case R.id.sub_icon:
				if(mViewCallBack!=null){
					boolean isListen=false;
					if(takeListenBtn.isSelected()){
						onClick(takeListenBtn);
						isListen=true;
					}else if(takeSpeakBtn.isSelected()){
						onClick(takeSpeakBtn);
					}
					mViewCallBack.clickSubBtn(isListen);
				}
				break;
			case R.id.zoom1_icon:
				// The level is applied only when it changes, so repeated clicks send nothing.
				if(zoomMulCmd!=1){
					zoomMulCmd=1;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.zoom2_icon:
				if(zoomMulCmd!=2){
					zoomMulCmd=2;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.zoom3_icon:
				if(zoomMulCmd!=3){
					zoomMulCmd=3;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.zoom4_icon:
				if(zoomMulCmd!=4){
					zoomMulCmd=4;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.zoom5_icon:
				if(zoomMulCmd!=5){
					zoomMulCmd=5;
					setZoomMultipleView(zoomMulCmd);
				}
				break;
			case R.id.iv_route_land:
				// The route dialog is used only in full screen and is created once and reused;
				// portrait shows the inline route view instead.
				if(isFullSecreen){
					showVideoViewTips(false);
					if(mTakeRouteDialog==null){
						mTakeRouteDialog = new TakeRouteDialog(getContext(),(TakeRouteViewCallBack)mViewCallBack);
					}
					mTakeRouteDialog.showAtLocation(this,TakeRouteView.CHOICE_TYPE.no);
				}
				break;
			case R.id.iv_route:
				if(!isFullSecreen){
					choicePan(false);
					cameraFunctionShow(false);
					mTakeRouteView.setVisibility(VISIBLE);
					mTakeRouteView.show(TakeRouteView.CHOICE_TYPE.no);
					mTakeRouteView.setmTakePanDialogCallBackCallBackCallBack((TakeRouteViewCallBack)mViewCallBack);
				}

				break;
            case R.id.preset_guide_layout:
                guidePreset(false);
                break;
			case R.id.iv_laser:
			case R.id.iv_laser_land:
				// Asks for the opposite of the current laser state.
				if(mViewCallBack!=null)
					mViewCallBack.setLaserState1(!isOpenLaser);
				break;
			case R.id.guide_next_btn:
				// When one guide step is left, the button shows the final image. With none left,
				// the guide is hidden and guide_hand_show is stored as false.
				if(guideList.size()>0){
					if(guideList.size()==1){
						guideNext.setImageResource(R.drawable.guide_hand_next_);
					}
					moveGuideHand(guideList.get(0));
				}else{
					guideView.setVisibility(View.GONE);
					MySharedPreferenceUtil.putBoolean(getContext(),"guide_hand_show",false);
				}
				break;
		}
		}



		// Runs after the first switch whenever isLiving is set, even if mViewCallBack is null.
		if(isLiving){
			switch (v.getId()) {
				case R.id.take_photo_btn:
				// Old-type cameras pass oldTbitmap to takePhoto. Both toasts show regardless of
				// what the callback did.
				if( isOldT ){
					if(mViewCallBack!=null)
						mViewCallBack.takePhoto(oldTbitmap);
				}else{
					if(mViewCallBack!=null)
						mViewCallBack.takePhoto();
				}

					mHandler.sendEmptyMessage(12);
					Toast.makeText(getContext(),
							getResources().getString(com.common.R.string.ptz_takepic_ok), Toast.LENGTH_SHORT).show();
					Toast.makeText(getContext(),
							getResources().getString(com.common.R.string.success_save_to_sd), Toast.LENGTH_LONG).show();
					break;
				case R.id.take_video_btn:
					// The button's new state drives both the timer and the callback. Resetting the
					// base makes the timer count from zero.
					takeVideoBtn.setSelected(!takeVideoBtn.isSelected());
					if(takeVideoBtn.isSelected()){
						recordTimeView.setVisibility(View.VISIBLE);
						recordTimer.setBase(SystemClock.elapsedRealtime());
						recordTimer.start();
						Toast.makeText(getContext(),
								getResources().getString(com.common.R.string.ptz_takevideo_begin), Toast.LENGTH_LONG).show();
					}else{
						recordTimer.stop();
						recordTimeView.setVisibility(View.GONE);
						Toast.makeText(getContext(),
								getResources().getString(com.common.R.string.ptz_takevideo_end)+getResources().getString(com.common.R.string.susave_video_to_sd) ,
								Toast.LENGTH_LONG).show();
					}
					if(mViewCallBack!=null)
						mViewCallBack.takeVideo(takeVideoBtn.isSelected());
					break;
				case R.id.take_pan_btn :

					LocaleUtils.initLan(getContext());
					if(isFullSecreen){
						showVideoViewTips(false);
					}
					// The pan dialog is created in both modes but shown only in full screen;
					// portrait uses the inline pan view and then asks for the laser state.
					if(mTakePanDialog ==null)
						mTakePanDialog = new TakePanDialog(getContext(),(TakePanViewCallBack)mViewCallBack);
					if(!isFullSecreen){
						choicePan(false);
						mTakePanView.setVisibility(VISIBLE);
						mTakePanView.show(isC64sView,privatePosition,isShowPrivacy,isLaser,isOpenLaser);
						mTakePanView.setmTakePanDialogCallBackCallBackCallBack((TakePanViewCallBack)mViewCallBack);
						cameraFunctionShow(false);
						if(mViewCallBack!=null)
							mViewCallBack.getLaserState();
					}else{
						mTakePanDialog.showAtLocation(isC64sView,this,privatePosition,isShowPrivacy);
					}

					break;
				case R.id.take_listen_btn :
					takeListenBtn.setSelected(!takeListenBtn.isSelected());
					// Listening and speaking are exclusive here: turning listen on stops speech
					// and puts back the plain listen background. The casts below require
					// listenIcon's background to be an AnimationDrawable.
					if(takeListenBtn.isSelected()){
						if(takeSpeakBtn.isSelected()){
							listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
							takeSpeakBtn.setSelected(false);
							mViewCallBack.takeSpeak(false,0);

						}
						listenIcon.setVisibility(View.VISIBLE);
						((AnimationDrawable)listenIcon.getBackground()).start();
					}else{
						// Turning listen off also clears the saved listen state, stops the
						// animation and rewinds it to frame 0.
						cancelEchoSaveListen = false;
						listenIcon.setVisibility(View.GONE);
						if(((AnimationDrawable)listenIcon.getBackground()).isRunning()){
							((AnimationDrawable)listenIcon.getBackground()).stop();
							((AnimationDrawable)listenIcon.getBackground()).selectDrawable(0);
						}
					}
					if(mViewCallBack!=null)
						mViewCallBack.takeListen(takeListenBtn.isSelected());

					break;
				case R.id.take_light_btn :
					takeLightBtn.setSelected(!takeLightBtn.isSelected());
					mViewCallBack.takeLight(takeLightBtn.isSelected());
					break;
				case R.id.take_red_btn :
					takeRedBtn.setSelected(!takeRedBtn.isSelected());
					mViewCallBack.takeRed(takeRedBtn.isSelected());

					break;
				case R.id.take_speak_btn :
					// With echo cancelling, speaking forces listening on and locks both listen
					// buttons; cancelEchoSaveListen records whether listening was already on, so
					// turning speech off restores that state instead of always stopping listening.
					if(cancelEcho){
						takeSpeakBtn.setSelected(!takeSpeakBtn.isSelected());
						if(takeSpeakBtn.isSelected()){
							cancelEchoSaveListen = takeListenBtn.isSelected();
							if(!takeListenBtn.isSelected()){
								takeListenBtn.setSelected(true);
								mViewCallBack.takeListen(true);
							}else{
								listenIcon.setVisibility(View.VISIBLE);
							}
							landView.findViewById(R.id.take_listen_btn).setClickable(false);
							takeListenBtn.setClickable(false);
							listenIcon.setBackgroundResource(R.drawable.double_speak);
							listenIcon.setVisibility(View.VISIBLE);

						}else{
							listenIcon.setBackgroundResource(R.drawable.cameraplay_listen_bg);
							takeListenBtn.setClickable(true);
							landView.findViewById(R.id.take_listen_btn).setClickable(true);
							if(!cancelEchoSaveListen){
								listenIcon.setVisibility(View.GONE);
								takeListenBtn.setSelected(false);
								mViewCallBack.takeListen(false);
							}else{
								((AnimationDrawable)listenIcon.getBackground()).start();
							}
						}
						mViewCallBack.takeSpeak(takeSpeakBtn.isSelected(),1);
					}else{
						if(isFullSecreen){
							if(System.currentTimeMillis() - touchSpeakBtnTime <= 1000){
								Toast tas=Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
								tas.setGravity(Gravity.CENTER, 0, 0);
								tas.show();
							}
						}else{
							if(System.currentTimeMillis() - touchSpeakBtnTime <= 1000){
								Toast tas=Toast.makeText(getContext(), getResources().getString(com.common.R.string.speak_btn_click_tip), Toast.LENGTH_LONG);
								tas.setGravity(Gravity.CENTER, 0, 0);
								tas.show();
							}
						}
					}
					break;
				case R.id.take_siren_btn :
					takeSirenBtn.setSelected(!takeSirenBtn.isSelected());
					mViewCallBack.takeSiren(takeSirenBtn.isSelected());
					break;
				case R.id.camera_pictures_btn:
					picturesBtn.setSelected(!picturesBtn.isSelected());
					// In view type 4 with a set position, the button toggles the position between
					// -1 and 0; otherwise it switches the view type between 4 and 0.
					if( (mFisheyeC61SRenderer.getDrawViewType() == 4) && (mFisheyeC61SRenderer.GetDrawPosition() != -1) ){
						mFisheyeC61SRenderer.SetDrawPosition(picturesBtn.isSelected()? -1 : 0);
					}else{
						mFisheyeC61SRenderer.SetDrawViewType(picturesBtn.isSelected()? 4 : 0);
					}
					break;
				case R.id.camera_cruise_btn:
					cruiseBtn.setSelected(!cruiseBtn.isSelected());
					if( !this.isPictureCameraView ){
						if( cruiseBtn.isSelected() ){
							// With 180 mode open, the panorama view is double-clicked before
							// cruise starts.
							if( mFisheyeRenderer.get180Open() != 0 ){
								mPanoramaView.doubleClick();
							}
							mFisheyeRenderer.StartCruise();
						}else{
							mFisheyeRenderer.StopCruise();
						}
					}else{
						if( cruiseBtn.isSelected() ){
							// The C61S renderer is put into expand view before cruising.
							if( mFisheyeC61SRenderer.IsExpandView() == false ){
								mFisheyeC61SRenderer.setExpandView(true);
							}
							mFisheyeC61SRenderer.StartCruise();
						}else{
							mFisheyeC61SRenderer.StopCruise();
						}
					}
					break;
			}
		}
	}

}
