/*
 * Runs the live view of one camera. It keeps the device id and password, reads cached per-device
 * capability flags to set up the attached view, and turns native P2P callbacks into view updates:
 * status changes, video frames, command answers and low-power wake states. Callers attach the
 * view, set the password, then call setUID, because setUID configures the view only when one is
 * attached and embeds pwd in its CGI requests. A status of 2 opens the stream through messages on
 * startPPPPLiveHandler. Incoming frames feed a byte counter that a 5-second timer turns into a
 * speed, and they also serve pending snapshot requests. release stops all activity and adds this
 * session's traffic to the stored Wi-Fi or mobile totals.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import cn.dralenex.cloudstorage.common.utils.TextUtil;

import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.client.R;
import vstc.BDRD.data.SharedFlowData;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.mk.datautils.PresetImDataRepository;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayModel;
import vstc.BDRD.mk.dvdoor.view.Dv1CgiCallManager;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mk.utils.Tools;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.Eye4StringUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utilss.AudioPlayer;
import vstc.BDRD.utilss.CustomAudioRecorder;
import vstc.BDRD.utilss.CustomBuffer;
import vstc.BDRD.utilss.CustomBufferData;
import vstc.BDRD.utilss.CustomBufferHead;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;
import vstc2.nativecaller.PPPManager;
import vstc2.nativecaller.dao.CameraPlayDao;

/**
 * Implements the model interface plus the native and BridgeService callback interfaces, so device
 * events arrive here directly; most callbacks compare the incoming device id with uid and ignore
 * events for other devices.
 */
public class DvPlayModel implements IDvPlayModel, CameraPlayDao
		, CustomAudioRecorder.AudioRecordResult, BridgeService.BabyCallInterface, BridgeService.DB1NotifyInterface,
		BridgeService.LowPwerInterface, BridgeService.CameraPresetInterface
		, PresetImDataRepository.PresetImDataRepositoryCallBack{

	protected Context mContext;
	protected IDvPlayActivity mActivity;
	protected String tag = this.getClass().getName();
	protected String uid = "";
	/**
	 * Password embedded in every CGI string and passed to P2P start; setPwd only stores it,
	 * resetPwd also restarts P2P with it.
	 */
	protected String pwd = "12346";
	protected String cuser = "";
	protected String name = "";
	private boolean weakPwdNoCheck = false;
	/**
	 * Last P2P status seen; 2 means connected, and openLiveStream returns without doing anything
	 * unless status equals 2.
	 */
	protected int status;
	private ExecutorService executor;
	private Timer speedTimer;
	/**
	 * needPhoto asks setVideoData to turn the next frame into a bitmap; needTakePhoto and
	 * needSavePreserPhoto decide whether that bitmap is saved to the gallery, stored as a preset
	 * image, or both.
	 */
	private boolean needTakePhoto = false,needSavePreserPhoto = false,needPhoto = false;
	private SoundPool sp;
	private Bitmap photoBmp;
	/**
	 * True until the first frame for uid arrives; that frame triggers one getMultiStreamValue call
	 * so the view's quality control is refreshed.
	 */
	private boolean isfristCamera = true;
	/**
	 * Path of the MP4 being recorded; it is non-null only between the start and stop of
	 * sendTakeVideo, so a stop request with no recording in progress is ignored.
	 */
	private String strRecord;
	/**
	 * Remembered listen state, used to restart audio after a reconnect, to pick the talk mode in
	 * sendSpeak and to save the listen preference in release.
	 */
	private boolean tempIsListen = false;
	private resetCruiseRun mresetCruiseRun;
	/**
	 * Toggled by sendPanRresetCruise and cleared by resetCruiseRun once it passes preset 5.
	 */
	private boolean isRresetCruise = false;
	private boolean tempTakeVideo = false;
	private boolean tempTakeCurise = false;
	private boolean tempTakeSpeak = false;
	private boolean isPrivacy = false;

	/**
	 * Created on the first sendListen(true); setAudioData writes into it and audioPlayer reads
	 * from it.
	 */
	private CustomBuffer AudioBuffer = null;
	private AudioPlayer audioPlayer = null;
	private CustomAudioRecorder customAudioRecorder = null;
	protected DatabaseUtil databaseUtils;

	/**
	 * -1 when there is no network, 1 for Wi-Fi, 2 or 3 for mobile (see getAPNType); it is read
	 * once in the constructor and decides which stored traffic totals are loaded and written back.
	 */
	private int netType = -1;
	/**
	 * Bytes received from any device during this session, added in setVideoData before the uid
	 * filter.
	 */
	public float currentFlow = 0.0f;

	/**
	 * Stored totals loaded at construction; release adds currentFlow converted to megabytes and
	 * saves them again.
	 */
	public float countFlow = 0.0f;
	public float monthFlow = 0.0f;
	/**
	 * Bytes received since the last speed timer tick; MKSpeedTimerTask resets it every 5 seconds.
	 */
	private double sunVideoSpeed = 0.0;
	/**
	 * Device id whose first frame has already been saved as a thumbnail, so each device gets one
	 * thumbnail per model instance.
	 */
	private String saveUidImg = "";
	/**
	 * Preset slot (1 to 5) waiting for an image from the next frame; -1 when no save is pending.
	 */
	protected int savePresetPhotoIndex = -1;
	private GetBabyThread mGetBabyThread;
	protected String userId = "";
	private PresetImDataRepository mPresetImDataRepository;
	private List<String> remotePresetIm = new ArrayList<>(5);
	/**
	 * Set when setUID switches the laser on, so release knows to switch it off again.
	 */
	private boolean isLaser = false;
	/**
	 * When true, setUID and release leave the laser state unchanged.
	 */
	protected boolean isMsg = false;
	/**
	 * Chooses the echo-cancelling recorder in sendSpeak; it is set from cached device info in
	 * setUID.
	 */
	private boolean isEcho = false;
	/**
	 * Copy of the recording path that the stop branch of sendTakeVideo uses for the media scan and
	 * the MediaStore insert.
	 */
	private String tempPath = "";
	
	/**
	 * Starts the speed timer (first tick after 2.5 s, then every 5 s), a 10-thread pool, a
	 * one-stream SoundPool holding the shutter sound, and loads traffic totals for the current
	 * network type. netType is not refreshed later, so a network change during the session still
	 * credits traffic to the type seen at construction.
	 */
	public DvPlayModel(Context context) {
		this.mContext = context;
		speedTimer = new Timer();
		speedTimer.schedule(new MKSpeedTimerTask(), 2500, 5000);
		databaseUtils = new DatabaseUtil(context);
		executor = Executors.newFixedThreadPool(10);
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);// 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
		sp.load(mContext, R.raw.cutpic, 1);  //把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
		netType = getAPNType(context);
		// Anything other than Wi-Fi, including no network (-1), uses the mobile totals.
		if(netType == 1){
			countFlow = SharedFlowData.getSharedPreferencewifiFlowData(context);
			monthFlow = SharedFlowData.getSharedPreferencewifiMonthFlowData(context);
		}else{
			countFlow = SharedFlowData.getSharedPreference3gFlowData(context);
			monthFlow = SharedFlowData.getSharedPreference3gMonthFlowData(context);
		}

		// userId prefixes the preference files for zoom and stream quality, so those settings are
		// kept per account and per device.
		userId = MySharedPreferenceUtil.getString(mContext,"userid","dralenex");
		// Registers this model as the repository callback, so the repository's completion
		// callbacks reach this model.
		mPresetImDataRepository = PresetImDataRepository.getInstace(context);
		mPresetImDataRepository.setmCallBack(this);
	}

	/**
	 * Also called with null by release, which is why the callbacks check mActivity before using
	 * it.
	 */
	@Override
	public void setICameraPlayModelCallBack(IDvPlayActivity activity) {
		this.mActivity = activity;
		LogTools.debug("play", "com："+"("+1+") mActivity="+mActivity);
	}

	/**
	 * Low-power devices get P2P and a wake-up before any capability query. All view configuration
	 * below runs only when a view is attached, so setICameraPlayModelCallBack must be called
	 * first.
	 */
	@Override
	public void setUID(String uid) {
		this.uid = uid;
		LogTools.debug("play", "com："+"("+1+") uid="+uid);
		// p2pCheck starts P2P if it is not connected, then lowPowerCheck wakes the device and asks
		// it to stay active for 30 s.
		if(LowPowerUtils.isLowPower(uid)){
			p2pCheck(uid);
			lowPowerCheck(uid);
		}
		// Loads the preset image list for uid; getPresetBitmapFilePath and the cruise code read
		// from it.
		mPresetImDataRepository.initPresetImList(uid);
		if(mActivity != null){

			// The MP3 check comes first, so a device that matches both the MP3 and the baby
			// firmware checks is treated as MP3.
			if(SystemVer.isMP3Ver(uid,getSystemVer(uid))){
				mActivity.cameraType(IDvPlayActivity.CameraType.MP3);
			}else if(SystemVer.isBaByVer(uid,getSystemVer(uid))){
				mActivity.cameraType(IDvPlayActivity.CameraType.BABY);
			}else{
				mActivity.cameraType(IDvPlayActivity.CameraType.NORMAL);
			}
			//防止之前勾上  然后又不是265
			mActivity.is265Camera(false);
			
			// Only sets the shared flag to true; for other permissions the flag is not touched
			// here.
			if(DualauthenticationData.getInstance().getPermission(uid).equals("camera_minor")){
				mActivity.isShareCamera(true);
			}
			if(MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"device_model_type").equals("2")){
				mActivity.isPicturesCamera(true);
			}else{
				mActivity.isPicturesCamera(false);
			}

			if(MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_echocancel_lationVer").equals("1")){ //消回音
				isEcho = true;
				mActivity.cancelEcho(true);
			}else{
				isEcho = false;
				mActivity.cancelEcho(false);
			}


			// Chooses one motor level for the view. support54 gives 3 when camera_havemotor is
			// known and not "-1", otherwise 2. Light-and-siren firmware gives 7 for OEM, 1 with a
			// motor and 6 otherwise. An unknown motor gives 4 with preset support and 5 without.
			// Motor "1" gives 3, and any other value gives 4. Example: havemotor "0" on plain
			// firmware falls through every branch to 4.
			String havemotor = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_havemotor");
			if(SystemVer.support54(uid,getSystemVer(uid))){
				if(!havemotor.equals("")&&!havemotor.equals("-1")){//是否支持高级非54电机
					LogTools.debug("play", "com："+"("+1+") is 54Camera(3)");
					mActivity.is54Camera(3);
				}else{
					LogTools.debug("play", "com："+"("+1+") is 54Camera(2)");
					mActivity.is54Camera(2);
				}
			}else if(SystemVer.supportLightAndSiren(getSystemVer(uid))){
				if(SystemVer.supportOEM(getSystemVer(uid))){
					LogTools.debug("play", "com："+"("+1+") is 54Camera(7)");
					mActivity.is54Camera(7);
				}else if("1".equals(havemotor)){
					LogTools.debug("play", "com："+"("+1+") is 54Camera(1)");
					mActivity.is54Camera(1);
				}else{
					LogTools.debug("play", "com："+"("+1+") is 54Camera(6)");
					mActivity.is54Camera(6);
				}
				LogTools.debug("play", "cgi set/get："+"("+1+") get light and siren uid="+uid);
			 	Native_CGI.getLightAndSirenStatte(uid, pwd);
			}else if("-1".equals(havemotor)||"".equals(havemotor))
			{
				if(SystemVer.supportPreset(uid,getSystemVer(uid))){
					LogTools.debug("play", "com："+"("+1+") is 54Camera(4)");
					mActivity.is54Camera(4);
				}else{
					LogTools.debug("play", "com："+"("+1+") is 54Camera(5)");
					mActivity.is54Camera(5);
				}
			}else if("1".equals(havemotor)){
				LogTools.debug("play", "com："+"("+1+") is 54Camera(3)");
				mActivity.is54Camera(3);
			}else{
				LogTools.debug("play", "com："+"("+1+") is 54Camera(4)");
				mActivity.is54Camera(4);
			}

			String havelight = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_havelight");//是否有补光灯
			String havesiren = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_havesiren");//是否有报警器
			String have_redblue = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_have_redblue");

			if(mActivity != null){
				if(have_redblue!=null&&"1".equals(have_redblue)){
					mActivity.isRed(true);
				}else{
					mActivity.isRed(false);
				}
			}

			// Light, siren and red/blue flags come from cached info only when the firmware lacks
			// light-and-siren support or the device has red/blue; the state query is sent if any
			// of the three is present, and its answer arrives in LowPwerCallBack.
			if(!SystemVer.supportLightAndSiren(getSystemVer(uid))||(have_redblue!=null&&"1".equals(have_redblue))){
				if(mActivity != null){
					if(havelight!=null&&"1".equals(havelight)){//是否有补光灯
						mActivity.isLight(true);
					}else{
						mActivity.isLight(false);
					}

					if(havesiren!=null&&"1".equals(havesiren)){//是否有报警器
						mActivity.isSiren(true);
					}else{
						mActivity.isSiren(false);
					}
				}

				if(havelight!=null&&"1".equals(havelight)||(havesiren!=null&&"1".equals(havesiren)||(have_redblue!=null&&"1".equals(have_redblue)))){
					LogTools.debug("play", "cgi set/get："+"("+1+") get light and siren uid="+uid);
					Native_CGI.getLightAndSirenStatte(uid, pwd);
				}
			}



			// For onlyBMG devices with no cached signal, a query (cmd 2138) is sent whose answer
			// comes back through LowPwerCallBack; the view receives the cached value, or an empty
			// one, right away.
			if(LowPowerUtils.onlyBMG(uid)){
				String camera_signal = "";
				if(LocalCameraData.getMobileCamera(uid) != null){
					camera_signal = (String) LocalCameraData.getMobileCamera(uid).get("camera_signal");
				}
				if(camera_signal ==  null||"".equals(camera_signal)||camera_signal.isEmpty()){
					LogTools.debug("play", "cgi set/get："+"("+1+") trans_cmd_string.cgi uid="+uid);
					NativeCaller.TransferMessage(uid, "trans_cmd_string.cgi?cmd=2138&command=0&loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd, 1);
				}
				mActivity.update4GStatus(camera_signal,MySharedPreferenceUtil.getMobileOperator(mContext, uid));
			}
			// The light control is hidden only for C13S firmware.
			mActivity.haveLight(!SystemVer.isC13S(getSystemVer(uid)));

			// The TF card is shown only when the device_have_sdcard flag is true and camera_havetf
			// is not "0".
			if(MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, uid, "device_have_sdcard")){
				if(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havetf").equals("0")){
					mActivity.haveTfcard(false);
				}else{
					mActivity.haveTfcard(true);
				}
			}else{
				mActivity.haveTfcard(false);
			}

			boolean havePlayCloud = false;
			IsSupportCS playCloud = MyDBUtils.getDbUtils(mContext).findSingleBean(IsSupportCS.class, "uid",uid);
			if(playCloud != null){
				havePlayCloud = true;
			}
			mActivity.haveYun(havePlayCloud&&"ExampleApp".equals("ExampleVendor"));

			//麦克风 喇叭
			String camera_havehron = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_havehorn");
			// Horn and mic flags are pushed only when the cached value is known; "" or "-1" leaves
			// the view's current setting alone.
			if(!camera_havehron.equals("")&&!camera_havehron.equals("-1")){
				mActivity.haveHron(camera_havehron.equals("1"));
			}

			String camera_havemic = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_havemic");
			if(!camera_havemic.equals("")&&!camera_havemic.equals("-1")){
				mActivity.haveMic(camera_havemic.equals("1"));
			}
			
			// When laser support is known and isMsg is false, a laser-capable device is switched
			// on and isLaser is recorded for release. getLaserState then reads the state back, and
			// the answer arrives in setCallBackTransCMDString.
			String camera_havelaser = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_havelaser");
			if(!camera_havelaser.equals("")&&!camera_havelaser.equals("-1")){
				if(!isMsg){
					if(camera_havelaser.equals("1")){
						isLaser = true;
						LogTools.debug("play", "com："+"("+1+") is Laser");
						setLaserState(true); //打开镭射
						mActivity.updateLaserState(true);
					}else{
						LogTools.debug("play", "com："+"("+1+") is no Laser");
						mActivity.updateLaserState(false);
					}
				}
				LogTools.debug("play", "com："+"("+1+") haveLaser="+camera_havelaser);
				mActivity.haveLaser(camera_havelaser.equals("1"));
				getLaserState();
			}else{
				LogTools.debug("play", "com："+"("+1+") haveLaser false");
				mActivity.haveLaser(false);
			}
			
			//电动对焦
			mActivity.isCameraFocus(SystemVer.isSupportFocus(uid,getSystemVer(uid)));
			//电动放大
			mActivity.isCameraEnlarge(SystemVer.isSupportEnlarge(getSystemVer(uid)));
			
			//数字放大
			if(SystemVer.isSupportZoomMul(uid, getSystemVer(uid))){
				// Either zoom-multiple support or camera_have_focus "2" enables the zoom control,
				// and the stored multiple is shown first.
				getZoomMultiple();
				mActivity.isCameraZoomMul(true);
			}else if("2".equals(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_have_focus"))){
				getZoomMultiple();
				mActivity.isCameraZoomMul(true);
			}else{
				mActivity.isCameraZoomMul(false);
			}
			
			//人体移动侦测
			if(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("1")
					||MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("2")){
				mActivity.isCameraHumanMotion(true);
			}else{
				mActivity.isCameraHumanMotion(false);
			}
			
			//人体跟踪
			if(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_havehuman_detect").equals("1")){
				mActivity.isCameraHuman(true);
				LogTools.debug("play", "cgi set/get："+"("+1+") get humanTrack uid="+uid);
				Native_CGI.getHumanTrack(uid, pwd);
			}else{
				mActivity.isCameraHuman(false);
			}
			
			//红外及zigbee
			if(SystemVer.isSupportRzi(uid, getSystemVer(uid))||SystemVer.isSupportRzi_zigbee(uid, getSystemVer(uid))){
				getRziDeviceData(uid);
			}
			
			//戳猫
			if(SystemVer.supportC46s(uid, getSystemVer(uid))){
				// Privacy-capable devices are asked for their privacy state; the answer (cmd 2013)
				// updates isPrivacy in setCallBackTransCMDString.
				LogTools.debug("play", "cgi set/get："+"("+1+") get privacyState uid="+uid);
				Native_CGI.getPrivacyState(uid,pwd);
				mActivity.isC46s(true);
			}else if("1".equals(MySharedPreferenceUtil.getDeviceInformation(mContext, uid, "camera_haveprivacy"))){
				LogTools.debug("play", "cgi set/get："+"("+1+") get privacyState uid="+uid);
				Native_CGI.getPrivacyState(uid,pwd);
				mActivity.isC46s(true);
			}else{
				mActivity.isC46s(false);
			}
			//低功耗设备
			if(LowPowerUtils.isLowPower(uid)){
				// The battery listener checks the device id and the batteryRate command before
				// updating the view; release unregisters it for low-power devices.
				BridgeService.setPowerInterface(new BridgeService.PwerInterface(){
					@Override
					public void PwerCallBack(String did, String cmd, String restLevel, String chargeStatus) {
						if(uid.equals(did)){
							if(mActivity != null && cmd.equals("batteryRate")) {
								mActivity.isPowerInfo(restLevel,chargeStatus);
							}
						}
					}
				});
				mActivity.isPowerDevice(true);
				LogTools.debug("play", "cgi set/get："+"("+1+") get db device power uid="+uid);
				Native_CGI.getDBDevicePower(uid,pwd);

				LogTools.debug("play", "cgi set/get："+"("+1+") get c90s device power uid="+uid);
				Native_CGI.getC90sDevicePower(uid,pwd);

				LogTools.debug("play", "cgi set/get："+"("+1+") get_status.cgi uid="+uid);
				NativeCaller.TransferMessage(uid, "get_status.cgi?loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd, 1);

				LogTools.debug("play", "cgi set/get："+"("+1+") trans_cmd_string.cgi uid="+uid);
				NativeCaller.TransferMessage(uid, "trans_cmd_string.cgi?cmd=2106&command=7&mark=123456789&loginuse=admin&loginpas="+pwd, 1);
			}else{
				mActivity.isPowerDevice(false);
			}
			// Baby firmware starts a 10-second polling loop; any other firmware stops a loop that
			// is still running.
			mActivity.isAlarmDevice(SystemVer.supportAlarm(uid, getSystemVer(uid)));
			sendBabyCMD(SystemVer.isBaByVer(uid, getSystemVer(uid)));

		}
	}

	@Override
	public void setPwd(String pwd) {
		LogTools.debug("play", "com："+"("+1+") set pwd");
		this.pwd = pwd;
	}

	/**
	 * When true, openLiveStream skips the weak-password redirect.
	 */
	@Override
	public void setWeakPwdNoCheck(boolean bool) {
		this.weakPwdNoCheck = bool;
	}


	/**
	 * Unlike setPwd, this restarts P2P for uid with the new password immediately.
	 */
	@Override
	public void resetPwd(String pwd){
		this.pwd = pwd;
		LogTools.debug("play", "p2p："+"("+1+") start uid="+uid);
		DualauthenticationUtils.startP2pForPlay(mContext,uid,pwd);
	}
	@Override
	public void setCUser(String cuser){
		this.cuser = cuser;
	}

	@Override
	public void setCName(String cname) {
		LogTools.debug("play", "com："+"("+1+") name="+cname);
		this.name = cname;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUser() {
		return cuser;
	}
	
	/**
	 * Status 2 calls openLiveStream, which still checks uid, status and the password rules; status
	 * 8 reports a wrong password. The view receives every status afterwards.
	 */
	@Override
	public void setStatus(int camera_status) {
		this.status = camera_status;
		LogTools.debug("play", "com："+"("+1+") status="+status);
		if (camera_status == 2) {
			// 连接成功
			openLiveStream();
		}else if(camera_status == 8){
			// 密码错误
			if(mActivity != null){
				mActivity.worngPwd();
			}
		}
		if(mActivity != null){
			mActivity.updateCameraState(camera_status);
		}
	}

	/**** play ****/
	// 视频快照
	@Override
	public void sendTakePhoto() {
		// Only plays the shutter sound and sets flags; the image is taken from the next frame in
		// setVideoData, so nothing is saved until a frame for uid arrives.
		sp.play(1, 1, 1, 1, 0, 1);
		needTakePhoto = true;
		needPhoto = true;
	}

	// 视频录像
	@Override
	public void sendTakeVideo(boolean is_record) {
		// Starting creates DCIM/Eye4 under external storage if needed, names the file
		// Camera_<date>.mp4, sends camera_control param 26 and starts native recording. Stopping
		// does nothing unless strRecord is set; then it stops recording and registers tempPath
		// with the media scanner and MediaStore.
		if(TextUtil.isNullOrEmpty(uid)){
			return;
		}
		tempTakeVideo = is_record;
		if (tempTakeVideo){
			File recpath = new File(Environment.getExternalStorageDirectory(), Eye4StringUtils.getString("DCIM/Eye4"));
			if (!recpath.exists()){
				recpath.mkdirs();
			}
			File file = new File(recpath, "Camera_" + Tools.getStrDate());
			strRecord = file.getAbsolutePath() + ".mp4";
			tempPath = strRecord;

			LogTools.debug("play", "cgi set/get："+"camera_control.cgi uid="+uid);
			NativeCaller.TransferMessage(uid, "camera_control.cgi?param=26&value=1&loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd, 1);
			LogTools.debug("play", "cgi set/get："+"record local uid="+uid+", strRecord="+strRecord+", b="+1);
			NativeCaller.RecordLocal(uid, strRecord, 1);
		}else{
			if (strRecord != null){
				LogTools.debug("play", "cgi set/get："+"record local uid="+uid+", strRecord=, b="+0);
				NativeCaller.RecordLocal(uid, "", 0);
				Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(tempPath)));
				BaseApplication.getContext().sendBroadcast(intent);
				insertIntoMediaStore(BaseApplication.getContext(),true,new File(tempPath),System.currentTimeMillis());
				strRecord = null;
			}
		}
	}

	/**
	 * 保存图片
	 */
	@Override
	public void savePhoto(Bitmap mBitmap){
		// Plays the same shutter sound as sendTakePhoto, but saves the bitmap the caller already
		// has instead of waiting for a frame.
		sp.play(1, 1, 1, 1, 0, 1);
		Tools.savePicToSDcard(mContext, uid, mBitmap);
	}

	// 播放音频
	@Override
	public synchronized void sendListen(boolean is_listen) {
		// Synchronized like sendSpeak, because both read the listen and talk flags. Starting
		// creates the buffer and player on first use and empties the buffer before playback, so
		// leftover audio is dropped. Stopping does nothing if listening was never started.
		tempIsListen = is_listen;
		if (is_listen) {
			if (AudioBuffer == null) {
				this.AudioBuffer = new CustomBuffer();
				audioPlayer = new AudioPlayer(AudioBuffer);
			}
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart();
			LogTools.debug("play", "cgi set/get："+"PPPPStartAudio uid="+uid);
			NativeCaller.PPPPStartAudio(uid);
		} else {
			if (AudioBuffer != null) {
				if (AudioBuffer.getSize() > 0) {
					AudioBuffer.ClearAll();
				}
				audioPlayer.AudioPlayStop();
				LogTools.debug("play", "cgi set/get："+"PPPPStopAudio uid="+uid);
				NativeCaller.PPPPStopAudio(uid);
			}
		}
	}

	// 发送语音
	@Override
	public synchronized void sendSpeak(boolean is_speak, int control) {
		// The recorder is created only on the first start request, with echo cancellation taken
		// from isEcho, and it is never rebuilt afterwards. Talk starts with mode 1 while listening
		// and 0 otherwise; stopping calls PPPPStartTalk. Nothing is sent while uid is empty.
		tempTakeSpeak = is_speak;
		if(customAudioRecorder == null){
		   if(tempTakeSpeak){
				if (isEcho){
					customAudioRecorder = new CustomAudioRecorder(this,mContext,true);
				}else{
					customAudioRecorder = new CustomAudioRecorder(this,mContext,false);
				}
		   }
		}
		if (!uid.equals("")&&customAudioRecorder != null) {
			if (is_speak) {
				customAudioRecorder.StartRecord();
				if (tempIsListen) {//判断是否在听音频
					LogTools.debug("play", "cgi set/get："+"PPPPStartTalk2 uid="+uid+", param="+1);
					NativeCaller.PPPPStartTalk2(uid, 1);
				} else {
					LogTools.debug("play", "cgi set/get："+"PPPPStartTalk2 uid="+uid+", param="+0);
					NativeCaller.PPPPStartTalk2(uid, 0);
				}
			} else {
				customAudioRecorder.StopRecord();
				LogTools.debug("play", "cgi set/get："+"PPPPStartTalk uid="+uid);
				NativeCaller.PPPPStartTalk(uid);
			}
		}
	}
	
	//切换横竖屏，释放录像、监听、对讲和巡航
	@Override
	public void changeFullRelease() {
		// Stops recording first so the file is closed and scanned, then stops audio and talk,
		// releases the recorder and stops all cruises.
		sendTakeVideo(false);
		sendListen(false);
		sendSpeak(false, 0);
		if(customAudioRecorder != null){
			customAudioRecorder.releaseRecord();
		}
		closePanCruise();
	}

	/**
	 * 控制云台移动
	 */
	@Override
	public void sendMove2(int moveFlag){
		LogTools.debug("play", "cgi set/get："+"PPPPPTZControl uid="+uid+", cmd="+moveFlag);
		NativeCaller.PPPPPTZControl(uid, moveFlag);
	}
	
	//垂直巡检
	@Override
	public void sendPanVerticalCruise(final boolean isOn) {
		// Sent on the executor; PTZ command 26 starts the vertical cruise and 27 stops it.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if(isOn){
					LogTools.debug("play", "cgi set/get："+"PPPPPTZControl uid="+uid+", cmd="+26);
					NativeCaller.PPPPPTZControl(uid, 26);
				}else{
					LogTools.debug("play", "cgi set/get："+"PPPPPTZControl uid="+uid+", cmd="+27);
					NativeCaller.PPPPPTZControl(uid, 27);
				}
			}
		});
	}
	
	//水平巡检
	@Override
	public void sendPanHorizontalCruise(final boolean isOn) {
		// Same as the vertical cruise, with commands 28 and 29.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if(isOn){
					LogTools.debug("play", "cgi set/get："+"PPPPPTZControl uid="+uid+", cmd="+28);
					NativeCaller.PPPPPTZControl(uid, 28);
				}else{
					LogTools.debug("play", "cgi set/get："+"PPPPPTZControl uid="+uid+", cmd="+29);
					NativeCaller.PPPPPTZControl(uid, 29);
				}
			}
		});
	}
	
	//预置点巡航
	@Override
	public void sendPanRresetCruise(boolean isOn) {
		// isOn is ignored: each call toggles isRresetCruise and either starts a new resetCruiseRun
		// or asks the current one to stop.
		isRresetCruise = !isRresetCruise;
		if(isRresetCruise){
			mresetCruiseRun = new resetCruiseRun();
			executor.execute(mresetCruiseRun);
		}else{
			if(mresetCruiseRun != null){
				mresetCruiseRun.closeRun();
			}
		}
	}
	
	/**
	 * Positions are 1-based, so position 1 reads list element 0; a null entry means no image is
	 * saved for that preset slot.
	 */
	@Override
	public String getPresetBitmapFilePath(int postion){
		return mPresetImDataRepository.getPresetImList(uid).get(postion-1);
	}

	/**
	 * Pulls four key=value fields out of the status text; charge is converted with Integer.valueOf
	 * and the other three are passed on as strings.
	 */
	@Override
	public void babyCallInterface(String mDid, String mBabyStatus) {
/*		status:C7881中扩展json包含以下状态字段：
		current_temp=28.5           //当前温度   单位摄氏度
		current_rh=82               //当前湿度
		current_power=-10           //当前震动值  -10-10
		current_charge=1            //当前电量  1-100*/
		String temp = MyStringUtils.spitValue(mBabyStatus, "current_temp=");
		String rh = MyStringUtils.spitValue(mBabyStatus, "current_rh=");
		String power = MyStringUtils.spitValue(mBabyStatus, "current_power=");
		String charge = MyStringUtils.spitValue(mBabyStatus, "current_charge=");
		if(mActivity != null){
			mActivity.updatebaby(temp, rh, power, Integer.valueOf(charge));
		}
	}

	/**
	 * 读取设备开关灯、报警器、人形侦测及4G信号回调
	 */
	@Override
	public void LowPwerCallBack(String did, String cmd, String param, String value) {
		// For the current uid, o10_light and o10_siren carry 0/1. Cmd 2109 with param 2 packs
		// light, siren and red into the first three characters of value, and any character other
		// than "0" means on, so "101" is light on, siren off, red on. Cmd 2127 param 1 packs human
		// and motion detection. Cmd 2138 forwards signal and operator for onlyBMG devices.
		try{
			if(did.equals(uid)&&mActivity != null){
				if(cmd.equals("o10_light")){
					mActivity.updateLightState(value.equals("1"));
				}else if(cmd.equals("o10_siren")){
					mActivity.updateSirenState(value.equals("1"));
				}else if(cmd.equals("2109")&&param.equals("2")){//补光灯
					String light = value.toString().substring(0,1);
					String siren = value.toString().substring(1,2);
					String red = value.toString().substring(2,3);
					mActivity.updateLightState(!light.equals("0"));
					mActivity.updateSirenState(!siren.equals("0"));
					mActivity.updateRedState(!red.equals("0"));
				}else if(cmd.equals("2127")){//人形侦测状态
					if(param.equals("1")) {//1表示获取人形侦测和移动侦测
						try{
							boolean isOpen_ByHuman = false;
							String humanDetect =  value.substring(0, 1);
							if(humanDetect != null && humanDetect.equals("1")) {
								isOpen_ByHuman = true;
							}
							boolean isOpen_Monitor = false;
							// Motion is on only when the whole rest of value equals "1": "11"
							// gives human on and motion on, while "111" gives motion off.
							String monitionDetect =  value.substring(1);
							if(monitionDetect != null && monitionDetect.equals("1")) {
								isOpen_Monitor = true;
							}
							mActivity.cameraHumanStatus(isOpen_ByHuman,isOpen_Monitor);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(cmd.equals("2138")){
					if(LowPowerUtils.onlyBMG(uid)){
						if(LocalCameraData.getMobileCamera(uid) != null){
							mActivity.update4GStatus(param,value);
						}
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type 24761 carries a 1-based presetid, which is turned into a 0-based position: presetid=3
	 * gives position 2.
	 */
	@Override
	public void CallPresetBackMessages(String mDid, String mBackMsg,int type) {
		// 24761 查询预置点
		if(type==24761&&mActivity != null){
			if(mDid.equals(uid)){
				String id = MyStringUtils.spitValue(mBackMsg, "presetid=");
				int position = Integer.valueOf(id)-1;
				mActivity.updateC46sWatchPosition(position);
			}
		}
	}

	
	/**
	 * Cmd 2013 with command 2 carries the privacy flag, which is stored and shown; cmd 2120 with
	 * command 1 carries the InfraredLaser state.
	 */
	@Override
	public void setCallBackTransCMDString(String mDid, String mCallBackMsg) {
		if(mActivity != null && mDid.equals(uid)){
			String cmdStr = MyStringUtils.spitValue(mCallBackMsg, "cmd=");
			String cmd = MyStringUtils.spitValue(mCallBackMsg, "command=");
			if(cmdStr.equals("2013")&&cmd.equals("2")){//隐私模式状态
				isPrivacy = MyStringUtils.spitValue(mCallBackMsg, "privacyflag=").equals("1");
				mActivity.updateC46s(isPrivacy);
				MySharedPreferenceUtil.savePrivacySupport(mContext, uid, isPrivacy);
			}else if(cmdStr.equals("2120")&&cmd.equals("1")){//镭射
				String isLaser = MyStringUtils.spitValue(mCallBackMsg, "InfraredLaser=");
				mActivity.updateLaserState(isLaser.equals("1"));
			}
		}
	}
	
	/**
	 * Passes the repository's failure on to the view, which forces a logout.
	 */
	@Override
	public void remoteRequsetFail(String did, String result) {
		if (mActivity != null) {
			mActivity.forceLoginOut(did, result);
		}
	}

	/**
	 * Refreshes the preset images in the view after the repository finishes downloading.
	 */
	@Override
	public void downLoadCompelete(){
		if (mActivity != null) {
			mActivity.savePresetPhtoSucess();
		}
	}

	/**
	 * Index 1 to 5. With no saved image, the next frame is captured for this slot and PTZ
	 * 30+(index-1)*2 stores the preset; otherwise 31+(index-1)*2 moves to it. Example: index 3
	 * stores with 34 or moves with 35.
	 */
	@Override
	public void setResetCruise(final int index) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String path = getPresetBitmapFilePath(index);
				if(path == null){
					savePresetPhotoIndex = index;
					needPhoto = true;
					needSavePreserPhoto = true;
					LogTools.debug("play", "cgi set/get："+"PPPPPTZControl uid="+uid);
					NativeCaller.PPPPPTZControl(uid, 30+(index-1)*2);//保存图片
				}else{
					LogTools.debug("play", "cgi set/get："+"PPPPPTZControl uid="+uid);
					NativeCaller.PPPPPTZControl(uid, 31+(index-1)*2);//转向该点
				}
			}
		});
	}
	
	/**
	 * Removes the local image, refreshes the view, then sends PTZ 61+index; index 2 sends 63.
	 */
	@Override
	public void deletePresetCruise(int index) {
		mPresetImDataRepository.deletePresetIm(uid,index);
		if (mActivity != null) {
			mActivity.savePresetPhtoSucess();
		}
		LogTools.debug("play", "cgi set/get："+"PPPPPTZControl uid="+uid);
		NativeCaller.PPPPPTZControl(uid,  61+index);//删除
	}
	
	@Override
	public String getUid() {
		return uid;
	}
	
	@Override
	public String getPwd() {
		return pwd;
	}

	
	/**
	 * Only commands 16 to 20 are forwarded: 16, 19 and 20 as PTZ commands, 17 and 18 as camera
	 * control with param. Any other value is ignored.
	 */
	@Override
	public void sendC34Cmd(int cmd,int param) {//34
		if(cmd == 19||cmd==20){//开启关闭自动巡航
			NativeCaller.PPPPPTZControl(uid, cmd);
		}
		if(cmd == 16){///停止自动巡航
			NativeCaller.PPPPPTZControl(uid, 16);
		}
		if(cmd == 18||cmd == 17){//切换画面
			NativeCaller.PPPPCameraControl(uid, cmd, param);
		}
	}

	/**
	 * Stores the multiple in the "<userId>_zoomMultiple" preferences under uid, where
	 * getZoomMultiple reads it back, then sends it to the device.
	 */
	@Override
	public void zoomMultiple(int multiple) {
		/*存一个数据 key name value*/
		String key = userId+"_zoomMultiple";
		mContext.getSharedPreferences(key,Context.MODE_PRIVATE).edit().putString(uid,String.valueOf(multiple)).commit();
		Native_CGI.setPanZ(uid,pwd,multiple,0);
	}
	
	/**
	 *  开灯关灯
	 */
	@Override
	public void sendLight(boolean isOn) {
		Native_CGI.setLightState(uid,pwd,isOn);
	}
	
	/**
	 * 开报警器关报警器
	 */
	@Override
	public void sendSiren(boolean isOn) {
		Native_CGI.setSireState(uid,pwd,isOn);
	}
	
	@Override
	public void sendRed(boolean isOn) {
		Native_CGI.setRedState(uid,pwd,isOn);
	}
	
   //控制隐私模式  
	@Override
	public void sendPrivacyPosition(boolean isOn) {
		// isOn is ignored: the local flag is toggled and sent. setCallBackTransCMDString
		// overwrites it with the device's answer, and the view and the saved flag are updated only
		// while a view is attached.
		isPrivacy = !isPrivacy;
		Native_CGI.setPrivacy(uid,pwd,isPrivacy);
		if(mActivity != null){
			mActivity.updateC46s(isPrivacy);
			MySharedPreferenceUtil.savePrivacySupport(mContext, uid, isPrivacy);
		}
	}

	//戳猫点位监控
	@Override
	public void setC46sWatchPosition(int index){
		Native_CGI.setC64WatchPosition(uid,pwd,index);
	}

	/** 镭射灯打开关闭
	 *
	 * @param laserState
	 */
	@Override
	public void setLaserState(boolean laserState){
		Native_CGI.setLaserState(uid,pwd,laserState);
	}

	/** 获取镭射灯状态
	 */
	@Override
	public void getLaserState(){
		//镭射灯
		String camera_havelaser = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_havelaser");
		// Queries only when cached laser support is known; the answer arrives as cmd 2120 in
		// setCallBackTransCMDString.
		if(!camera_havelaser.equals("")&&!camera_havelaser.equals("-1")){//获取状态
			Native_CGI.getLaserState(uid,pwd);
		}
	}

	/**** 户外机 相关****/
	// 户外机说话
	@Override
	public void setDvSpeak(String content) {
		// Sends the text to the outdoor unit together with the language held by Dv1CgiCallManager.
		Native_CGI.setDv1OutdoorVioce(uid,pwd, Dv1CgiCallManager.getInstance().getLan(),content);
	}

	/**
	 * Start code written into every audio chunk header that setAudioData queues.
	 */
	int audio_buffer_start_code = 0x00FF00FF;

	/**
	 * 向设备发送语音数据
	 * */
	@Override
    public void setAudioData(byte[] data, int len) {
		// Wraps device audio in a header and data pair and queues it for audioPlayer; this needs
		// AudioBuffer to exist already, and any exception is caught and logged.
		try{
			CustomBufferHead head = new CustomBufferHead();
			CustomBufferData bufferData = new CustomBufferData();
			head.length = len;
			head.startcode = audio_buffer_start_code;
			bufferData.head = head;
			bufferData.data = data;
			AudioBuffer.addData(bufferData);
		}catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Asks the view to reset itself when the native layer closes the previous play session.
	 */
	@Override
	public void closeOldCameraPlayDao() {
		if(mActivity != null){
			mActivity.pushResetView();
		}
	}

	/**** 录音机 ****/
	@Override
	public void AudioRecordData(byte[] data, int len) {
		// Microphone frames from CustomAudioRecorder go straight to the device as talk audio.
		NativeCaller.PPPPTalkAudioData(uid, data, len);
	}


	/**
	 * Switches the laser off and saves the listen state before audio is stopped, because
	 * tempIsListen is still valid at that point. It then stops the timer, sound, recording, audio,
	 * talk, cruises and baby polling, clears queued handler messages, detaches the view and shuts
	 * down the executor.
	 */
	@Override
	public void release() {
		if (isLaser&&!isMsg){ //退出界面  关闭镭射灯
			setLaserState(false);
		}
		if(tempIsListen){
			saveTalkOrListener(1);
		}else{
			saveTalkOrListener(0);
		}

		if(speedTimer != null){
			speedTimer.cancel();
        }
		sp.release();
		sendTakeVideo(false);
		sendListen(false);
		sendSpeak(false, 0);
		if(customAudioRecorder != null){
			customAudioRecorder.releaseRecord();
		}
		closePanCruise();
		sendBabyCMD(false);
		startPPPPLiveHandler.removeCallbacksAndMessages(null);
		setICameraPlayModelCallBack(null);
		executor.shutdownNow();
		// Converts session bytes to megabytes before adding them to the totals: 5,242,880 bytes
		// add 5.0.
		float dius = (float) ((double) currentFlow/1024/1024);
		if(netType == 1){
			SharedFlowData.setSharedPreferencewifiFlowData(countFlow+dius, mContext);
			SharedFlowData.setSharedPreferencewifiMonthFlowData(monthFlow+dius, mContext);
		}else{
			SharedFlowData.setSharedPreference3gFlowData(countFlow+dius, mContext);
			SharedFlowData.setSharedPreference3gMonthFlowData(monthFlow+dius, mContext);
		}

		// Removes the battery listener that setUID registered for low-power devices.
		if(LowPowerUtils.isLowPower(uid)){
			BridgeService.setPowerInterface(null);
		}
		if(LowPowerUtils.isLowPower(uid) && PushPlayAcitvity.isRealVideo){
			// 用完休眠 10s 秒后自动休眠
			if(LowPowerUtils.onlyBMG(uid)){
				NativeCaller.FlowKeepDeviceActive(uid, 10);
			}else{
				NativeCaller.MagLowpowerKeepDeviceActive(uid, 10);
			}
		}
	}



	/**
	 * onlyBMG devices are woken first and then kept active for 30 s; other low-power devices get
	 * keep-active first and then the wake call.
	 */
	private void lowPowerCheck(String did_Mag) {
		if(LowPowerUtils.onlyBMG(did_Mag)){
			LogTools.debug("play", "Lowpower："+"---FlowAwakenDevice--- did="+did_Mag);
			NativeCaller.FlowAwakenDevice(did_Mag); //唤醒设备
			LogTools.debug("play", "Lowpower："+"---FlowKeepDeviceActive--- did="+did_Mag+", time="+30);
			NativeCaller.FlowKeepDeviceActive(did_Mag, 30); //保持活跃值
		}else{
			LogTools.debug("play", "Lowpower："+"---MagLowpowerKeepDeviceActive--- did="+did_Mag+", time="+30);
			NativeCaller.MagLowpowerKeepDeviceActive(did_Mag, 30); //保持活跃值
			LogTools.debug("play", "Lowpower："+"---MagLowpowerAwakenDevice--- did="+did_Mag);
			NativeCaller.MagLowpowerAwakenDevice(did_Mag);//唤醒
		}
	}

	/**
	 * Turns wake states into handler messages, so the work runs on the looper of the thread that
	 * built this model. States 21, 10, 30 and 2 lead to 102 when P2P is -2, 101 when it is -1, and
	 * 1 when it is connected and the stream state is 10. State 22 re-wakes the device. State -3
	 * sends 1001, then 210 or 1. Any other state starts P2P if needed and re-wakes.
	 */
	@Override
	public void lowpowerDevMag(String did_Mag, int nState) {
		if(did_Mag.equals(uid)){
			LogTools.debug("play", "Lowpower："+"---callback--- did="+uid+", nState="+nState);
			if(nState == 21
					||nState == 10
					||nState == 30
					||nState == 2){
				if(NativeCaller.GetP2PConnetState(uid) == -2){
					Message msg = startPPPPLiveHandler.obtainMessage();
					msg.what = 102;
					msg.obj = uid;
					msg.sendToTarget();
				}else if(NativeCaller.GetP2PConnetState(uid) == -1){
					Message msg = startPPPPLiveHandler.obtainMessage();
					msg.what = 101;
					msg.obj = uid;
					msg.sendToTarget();
				}else if((NativeCaller.GetP2PConnetState(uid) == 1) 
						&& (NativeCaller.GetPPPPLivestreamState(uid) == 10)){
					Message msg = startPPPPLiveHandler.obtainMessage();//1 请求视频
					msg.what = 1;
					msg.obj = uid;
					msg.sendToTarget();
				}
			}else if(nState == 22){//重连
				if(LowPowerUtils.isLowPower(uid)){
					if(LowPowerUtils.onlyBMG(uid)){
						Message msg = startPPPPLiveHandler.obtainMessage();
						msg.what = 201;
						msg.obj = uid;
						msg.sendToTarget();
					}else{
						Message msg1 = startPPPPLiveHandler.obtainMessage();
						msg1.what = 202;
						msg1.obj = uid;
						msg1.sendToTarget();
					}
				}
			}else if(nState == -3){
				Message msg = startPPPPLiveHandler.obtainMessage();
				msg.what = 1001;
		 		msg.obj = uid;
				msg.sendToTarget();
				int isp2p = NativeCaller.GetP2PConnetState(uid);
				if(isp2p<0){//如果没有开启p2p开启p2p
					Message msg1 = startPPPPLiveHandler.obtainMessage();
					msg1.what = 210;
					msg1.obj = uid;
					msg1.sendToTarget();
				}else if( isp2p== 1 ){//如果创建了p2p请求视频流
					if(NativeCaller.GetPPPPLivestreamState(uid) == 10){
						Message msg1 = startPPPPLiveHandler.obtainMessage();//1 请求视频
						msg1.what = 1;
						msg1.obj = uid;
						msg1.sendToTarget();
					}
				}
			}else{
				if(NativeCaller.GetP2PConnetState(uid) == -1 
						||NativeCaller.GetP2PConnetState(uid) == -2){
					LogTools.debug("play", "p2p："+"start uid="+uid);
					startPPPPModel();
				}
				if(LowPowerUtils.isLowPower(uid)){
					if(LowPowerUtils.onlyBMG(uid)){
						Message msg = startPPPPLiveHandler.obtainMessage();
						msg.what = 201;
						msg.obj = uid;
						msg.sendToTarget();
					}else{
						Message msg1 = startPPPPLiveHandler.obtainMessage();
						msg1.what = 202;
						msg1.obj = uid;
						msg1.sendToTarget();
					}
				}
			}
		}
	}
	
	/**
	 * A P2P state of -2 is stopped before starting again; any state other than 1 starts P2P; state
	 * 1 leaves it alone.
	 */
	private void p2pCheck(String did_Mag) {
		 if(NativeCaller.GetP2PConnetState(did_Mag)==-2){//-----p2p状态 {-2,重连}  {0,刚开始}  {-1, 请求开启} { 1,已经连接}，
			 LogTools.debug("play", "p2p："+"restart uid="+did_Mag);
	    	  DualauthenticationUtils.stopPPPPAuto(did_Mag);
	    	  startPPPPModel();
	      }else if( NativeCaller.GetP2PConnetState(did_Mag) != 1 ){
	    	  LogTools.debug("play", "p2p："+"start uid="+did_Mag);
	    	  startPPPPModel();
	      }
	}

	/**
	 * Message types 0 and 7 carry the P2P status in param. On 2 it reopens the stream when the
	 * stream state is 10 and resumes listening or talking that was active before. A param of 8 or
	 * -2 is reported as a wrong password.
	 */
	@Override
	public void setPPPPMsgNotifyData(String did, int msgType, int param) {
		if(did.equals(uid)){
			LogTools.debug("play", "p2p："+"---msg--- did="+did+", msgType="+msgType+", param="+param);
			if (msgType == 0|| 
					msgType == 7) {
				status = param;
				if (mActivity!=null){
					mActivity.setP2pStatus(status);
				}
				if (param == 2) {
					if (NativeCaller.GetPPPPLivestreamState(did) == 10){
						openLiveStream();
					}

					if (tempIsListen) {
						LogTools.debug("play", "cgi set/get："+"PPPPStartAudio uid="+uid);
						NativeCaller.PPPPStartAudio(uid);
					}
					if (tempTakeSpeak) {//判断是在发送语音
						LogTools.debug("play", "cgi set/get："+"PPPPStartTalk2 uid="+uid+", param="+0);
						NativeCaller.PPPPStartTalk2(uid, 0);
					}
				}
			}
		}
		if(did.equals(uid) && (msgType == 0 ||
				msgType == 7)
				&& ( param == 8||param==-2)){
			if(mActivity != null){
				mActivity.worngPwd();
			}
		} 
	}

	/**
	 * Starts P2P with the current uid and pwd, and does nothing when uid is null.
	 */
	private void startPPPPModel() {
		if(uid == null) return;
		DualauthenticationUtils.startP2pForPlay(mContext,uid,pwd);
	}
	
	//读取设备状态参数
	@Override
	public void CallBackGetStatus(String did, String result,int cmd) {
		// Stores pixel, pixel shift and OEM id for the device; surrounding quotes are removed from
		// the OEM id, so "\"abc\"" becomes abc. When connected with pixel shift support, it starts
		// the stream and resumes audio, finishing the path that openLiveStream began.
		if(!did.equals(uid)) return;
		if(!MyStringUtils.spitValueError(result)) return;
		
		String pixel = MyStringUtils.spitValue(result, "pixel");
		MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel",pixel);
		String pixel_shift = MyStringUtils.spitValue(result, "support_pixel_shift");
		MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel_shift",pixel_shift);
		
		String OEM_id = MyStringUtils.spitValue(result, "oem_id=");
		if(OEM_id.length() > 0 && OEM_id.startsWith("\"")){
			OEM_id = OEM_id.substring(1,OEM_id.length()-1);
		}
		MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_oemid",OEM_id);
		LogTools.debug("play", "cgi callback："+"get status status="+status+", pixelShift="+pixel_shift+", pixelVideo="+pixel);
		if(status == 2){
			String support_pixel_shift = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_pixel_shift");
			if(support_pixel_shift!=null&&support_pixel_shift.equals("1")){
				Message msg = startPPPPLiveHandler.obtainMessage();
				msg.what = 1; //请求 视频流图像流
				msg.obj = uid;
				msg.sendToTarget();
				if (tempIsListen) {
					NativeCaller.PPPPStartAudio(uid);
				}
				if (tempTakeSpeak) {
					NativeCaller.PPPPStartTalk2(uid, 0);
				}
			}
		}
	}

	/**
	 * Needs a non-empty uid and status 2. Password 888888 on a device flagged for weak passwords
	 * redirects to a reset unless weakPwdNoCheck is set. Pixel-shift devices first fetch
	 * get_status so CallBackGetStatus can store pixel info before streaming; other devices start
	 * right away through message 1.
	 */
	@Override
	public void openLiveStream() {//打开监控数据流
		LogTools.debug("play", "LiveStream："+"open live uid="+uid+", status="+status);
		if (uid.equals("") || status != 2){
			return;
		}
		
		if (pwd.equals("888888")&&DualConfig.isShowWeakPwd(uid)&&!weakPwdNoCheck) {
			if (mActivity != null) {
				mActivity.toRestPwd(uid);
			}
			return;
		}

		String support_pixel_shift = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_pixel_shift");
		if(support_pixel_shift!=null&&support_pixel_shift.equals("1")){
			ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable(){
				@Override
				public void run() {
					LogTools.debug("play", "cgi set/get："+"get_status.cgi uid="+uid);
					NativeCaller.TransferMessage(uid,"get_status.cgi?loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd,1);
				}
			});
		}else{
			Message msg = startPPPPLiveHandler.obtainMessage();
			msg.what = 1; //StartPPPPLivestream
			msg.obj = uid;
			msg.sendToTarget();
		}
	}
    //关闭监控数据流
	@Override
	public void closeLiveSteam() {
		// Stops the stream through handler message 0, so it stays ordered with pending start
		// messages.
		LogTools.debug("play", "LiveStream："+"close live uid="+uid);
		if (uid.equals("")){
			return;
		}
		Message msg = startPPPPLiveHandler.obtainMessage();
		msg.what = 0x00; //StopPPPPLivestream
		msg.obj = uid;
		msg.sendToTarget();
	}

	// 去掉 视频流检测
	@Override
	public void forceOpenLiveStream() {
		// Starts without the stream-state check used by message 1, except on pixel-shift devices,
		// which return and rely on the CallBackGetStatus path.
		String support_pixel_shift = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_pixel_shift");
		if(support_pixel_shift!=null&&support_pixel_shift.equals("1")){
			return;
		}
		int streamValue = getMultiStreamValue();
		LogTools.debug("play", "LiveStream："+"force open ######StartPPPPLivestream###### uid="+uid+", streamValue="+streamValue);
		NativeCaller.StartPPPPLivestream(uid,10,streamValue);
	}

	// 检测初始化状态
	protected Handler startPPPPLiveHandler = new Handler() {
		// Messages 0 and 3 stop the stream; 1 starts it only when the stream state is 10; 101
		// starts P2P; 102 stops auto mode, then starts; 210 stops play P2P, then starts; 1001 runs
		// the full init and wake for low-power devices; 201 and 202 re-wake. Cases 101, 102, 210
		// and 1001 use the field uid rather than msg.obj.
		@Override
		public void handleMessage(android.os.Message msg) {
			String did = (String) msg.obj;
			switch (msg.what) {
			case 0x00:
				LogTools.debug("play", "LiveStream："+"startPPPPHandle 0 uid="+did+", ######StopPPPPLivestream######");
				NativeCaller.StopPPPPLivestream(did);
				break;
			case 0x01:
				LogTools.debug("play", "LiveStream："+"startPPPPHandle 1 uid="+did+", GetPPPPLivestreamState="+NativeCaller.GetPPPPLivestreamState(did));
				if (NativeCaller.GetPPPPLivestreamState(did) == 10) {
					int streamValue = getMultiStreamValue();
					LogTools.debug("play", "LiveStream："+"startPPPPHandle 1 uid="+did+", ######StartPPPPLivestream######streamValue="+streamValue);
					NativeCaller.StartPPPPLivestream(did,10,streamValue);
				}
				break;
			case 0x03:
				LogTools.debug("play", "LiveStream："+"startPPPPHandle 3 uid="+did+", ######StopPPPPLivestream######");
				NativeCaller.StopPPPPLivestream(did);
				break;
			case 101://{-2,重连}  {0,刚开始}  {-1, 请求开启} { 1,已经连接}，
				LogTools.debug("play", "p2p："+"startPPPPHandle 101 start uid="+uid);
				startPPPPModel();
				break;
			case 102://{-2,重连}  {0,刚开始}  {-1, 请求开启} { 1,已经连接}，
				LogTools.debug("play", "p2p："+"startPPPPHandle 102 restart uid="+uid);
		    	DualauthenticationUtils.stopPPPPAuto(uid);
				startPPPPModel();
				break;
			case 210://{-2,重连}  {0,刚开始}  {-1, 请求开启} { 1,已经连接}，
				LogTools.debug("play", "p2p："+"startPPPPHandle 210 restart uid="+uid);
		    	DualauthenticationUtils.stopP2pForPlay(uid);
				startPPPPModel();
				break;
			case 1001:
				if(LowPowerUtils.isLowPower(uid)){
					if(LowPowerUtils.onlyBMG(uid)){
						LogTools.debug("play", "Lowpower："+"startPPPPHandle 1001 ---FlowAwakenDevice--- did="+uid);
						NativeCaller.FlowInitDevice(uid);
						LogTools.debug("play", "Lowpower："+"startPPPPHandle 1001 ---FlowAwakenDevice--- did="+uid);
						NativeCaller.FlowAwakenDevice(uid);
						LogTools.debug("play", "Lowpower："+"startPPPPHandle 1001 ---FlowKeepDeviceActive--- did="+uid+", time="+30);
						NativeCaller.FlowKeepDeviceActive(uid, 30); //保持活跃值
					}else{
						LogTools.debug("play", "Lowpower："+"startPPPPHandle 1001 ---MagLowpowerInitDevice--- did="+uid);
						NativeCaller.MagLowpowerInitDevice(uid);
						LogTools.debug("play", "Lowpower："+"startPPPPHandle 1001 ---MagLowpowerKeepDeviceActive--- did="+uid+", time="+30);
						NativeCaller.MagLowpowerKeepDeviceActive(uid, 30); //保持活跃值
						LogTools.debug("play", "Lowpower："+"startPPPPHandle 1001 ---MagLowpowerAwakenDevice--- did="+uid);
						NativeCaller.MagLowpowerAwakenDevice(uid);//唤醒
					}
				}
				break;
			case 201: // a low-power Flow device: woken and kept active, as case 1001 does
				NativeCaller.FlowAwakenDevice(did);
				NativeCaller.FlowKeepDeviceActive(did, 30);
				break;
			case 202: // a low-power Mag device
				NativeCaller.MagLowpowerAwakenDevice(did);
				NativeCaller.MagLowpowerKeepDeviceActive(did, 30);
				break;
			default:
				break;
			}
		}
	};
	
	//设置实时预览分辨率
	@Override
	public void setMultiStreamValue(int multiValue) {
		/*存一个数据 key name value*/
		String key = userId+"_Device_MultiStream";
		// Saved in "<userId>_Device_MultiStream" under uid, where getMultiStreamValue reads it,
		// then sent as camera control 16.
		mContext.getSharedPreferences(key,Context.MODE_PRIVATE).edit().putString(uid,String.valueOf(multiValue)).commit();
		NativeCaller.PPPPCameraControl(uid,16,multiValue);
	}

	// 视频像素
		@Override
		public int getMultiStreamValue() {
					/*存一个数据 key name value*/
					String key = userId+"_Device_MultiStream";
					// Reads the saved quality, where "-1" means unset. On 265 firmware, phones
					// whose total memory is below 2.8 (as returned by Tools.getPhoneTotalMemory)
					// or whose API level is below 23 are forced to 2. Otherwise an unset value
					// becomes 100 when pixel shift is "1" and pixel is "300", and 1 in every other
					// case. On other firmware an unset value becomes 2.
					int multiValue = Integer.valueOf(mContext.getSharedPreferences(key,Context.MODE_PRIVATE).getString(uid,"-1"));
					if(SystemVer.support265(uid,getSystemVer(uid))){
						if(Tools.getPhoneTotalMemory()<2.8||Integer.parseInt(Build.VERSION.SDK) < 23){
							multiValue = 2;
						}else{
							if(multiValue == -1){
								String pixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_pixel_shift");
								if(pixelShift != null && pixelShift.equals("1")){
									String pixel = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_pixel");
									if(pixel!=null){
										if(pixel.equals("300"))
											multiValue = 100;
										else
											multiValue = 1;
									}else{
										multiValue = 1;
									}
								}else{
									multiValue = 1;
								}
							}
						}
					}else{
						if(multiValue == -1){
							multiValue = 2;
						}
					}
					// 特定OEM设备的清晰度修正
					String strOemid = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_oemid");
					String pixelShift = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_pixel_shift");
					String pixel = MySharedPreferenceUtil.getDeviceInformation(mContext,uid,"camera_pixel");
					// OEM ACEL with pixel shift: a value of 1 becomes 100 when pixel is "300" and
					// 2 otherwise.
					if(strOemid != null && strOemid.toUpperCase().equals("ACEL")&&pixelShift != null && pixelShift.equals("1")){
						if(pixel!=null){
							if(pixel.equals("300")){
								if(multiValue == 1)
									multiValue = 100;
							}else{
								if(multiValue == 1)
									multiValue = 2;
							}
						}else{
							if(multiValue == 1)
								multiValue = 2;
						}
					}
					
					// Final limits: with pixel shift and pixel "300", 1 becomes 2 and pixelCurrent
					// is true; with pixel shift and any other pixel, 100 becomes 2; without pixel
					// shift, 100 becomes 2 and isSuper is false. Example: 265 firmware, nothing
					// saved, good phone, pixel shift "1", pixel "300" gives 100.
					boolean isSuper = true;
					boolean pixelCurrent = false;
					if(pixelShift!=null && pixelShift.equals("1")){
						if(pixel!=null){
							if(pixel.equals("300")){
								if(multiValue==1){
									multiValue = 2;
								}
								pixelCurrent = true;
							}else{
								if(multiValue==100){
									multiValue = 2;
								}
							}
						}else{
							if(multiValue == 100){
								multiValue = 2;
							}
						}
					}else{
						if(multiValue==100){
							multiValue = 2;
						}
						isSuper = false;
					}
					LogTools.debug("play", "Livestream："+"getMultiStreamValue isSuper="+isSuper+", pixelCurrent="+pixelCurrent+", return q="+multiValue+", oemid="+strOemid);
					if(mActivity != null){
						mActivity.updateQlity(isSuper,pixelCurrent,multiValue,strOemid);
					}
					return multiValue;
				}
	
	@Override
	public void AudioNoData() {
		
	}
	
	@Override
	public void setCameraParamNotify(String did, int resolution, int brightness,
			int contrast, int mode, int flip, int framerate,int encrypt, int showtime) {
		
	}

	/**
	 * Firmware version from the system_firm preferences, or "0" when none is stored; every
	 * capability check in setUID reads it.
	 */
	protected String getSystemVer(String did) {
		return mContext.getSharedPreferences("system_firm", Context.MODE_PRIVATE).getString(did, "0");
	}
	
	/**
	 * Counts bytes from every device for traffic, but only frames for uid reach the view, the
	 * speed counter, the snapshot request and the first-frame thumbnail.
	 */
	@Override 
	public void setVideoData(final String did, final byte[] data, final int h264Data,final int len, final int width,final int height, int timestamp, final int totalSize, int reserve) {

		currentFlow += totalSize;
		if (!did.equals(uid)){
			return;
		}
		if(isfristCamera){
			isfristCamera = false;
			getMultiStreamValue();
		}
		sunVideoSpeed += totalSize;
		if(null!=mActivity) {
			mActivity.videoData(data, h264Data, len, width, height);
		}
		
		// needPhoto is cleared here, before the task runs, so one request captures exactly one
		// frame.
		if(needPhoto){
			needPhoto = false;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					Bitmap bMap = createVideoImg(data, h264Data, width, height, len);
					if(null!=mActivity) {
						if (needTakePhoto){
							mActivity.savePhtoSucess();
							Tools.savePicToSDcard(mContext, uid, bMap);
							needTakePhoto = false;
						}
						if (needSavePreserPhoto){
							String path =  mPresetImDataRepository.saveLocalPresetIm(uid,savePresetPhotoIndex,bMap);
							mActivity.savePresetPhtoSucess();
							mPresetImDataRepository.saveRemotePresetIm(uid,savePresetPhotoIndex,path);
							savePresetPhotoIndex = -1;
							needSavePreserPhoto = false;
						}
					}
				}
			});
		}

		// A frame with h264Data of at least 1 and positive size is converted from raw video;
		// anything else is decoded with BitmapFactory as an encoded image.
		if(!saveUidImg.equals(did)){
			new Thread(){
				@Override
				public void run() {
					super.run();
					if(h264Data >= 1 && width > 0 && height > 0){
						Bitmap bitmap = createVideoImg(data, h264Data, width, height, len);
						Tools.saveFirstVideoPicToSDcard(uid,bitmap);
					}else{
						Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, len);
						Tools.saveFirstVideoPicToSDcard(uid,bitmap);
					}
				}
			}.start();
			saveUidImg = did;
		}
		
	}

	/**
	 * Collects infrared devices, then zigbee devices whose mark starts with 80, 71 or 42 (typed as
	 * bulb, socket and environment); other marks are skipped. The list is passed to the view from
	 * a pool thread.
	 */
	protected void getRziDeviceData(final String did) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				List<RziInfraredDevice> list = new ArrayList<RziInfraredDevice>();
				databaseUtils.open();
				Cursor c = databaseUtils.findRZIDev(did);
	 			while (c.moveToNext()) {
	 				RziInfraredDevice item = new RziInfraredDevice();
	 				item.mac = c.getString(c.getColumnIndex("mac"));
	 				item.name = c.getString(c.getColumnIndex("name"));
	 				item.type = c.getString(c.getColumnIndex("type"));
	 				list.add(item);
	 			}
	 			Cursor c2 = databaseUtils.findRZIZIGBEEDev(did);
	 			while (c2.moveToNext()) {
	 				String mark = c2.getString(c2.getColumnIndex("mark"));
	 				if(mark.startsWith("80")||mark.startsWith("71")||mark.startsWith("42")){
	 	 				RziInfraredDevice item = new RziInfraredDevice();
	 	 				item.mac = c2.getString(c2.getColumnIndex("mac"));
	 	 				item.name = c2.getString(c2.getColumnIndex("name"));
	 					if(mark.startsWith("80")){
	 						item.type = "Zigbee_Bulb";
	 					}else if(mark.startsWith("71")){
	 						item.type = "Zigbee_Socket";
	 					}else if(mark.startsWith("42")){
	 						item.type = "Zigbee_Environment";
	 					}
	 	 				list.add(item);
	 				}
	 			
	 			}
	 			c2.close();
 				c.close();
	 			if(null!=mActivity) {
	 				mActivity.updateRziDev(list);
	 			}
			}
		});
	}

	/**
	 * Raw frames become an RGB565 bitmap of width by height filled from PPPManager's conversion;
	 * other data is decoded by BitmapFactory.
	 */
	private Bitmap createVideoImg(final byte[] data, final int h264Data, final int width,
			final int height, final int len) {
		Bitmap bitmap ;
		if(h264Data>=1 && width > 0 && height > 0){
			PPPManager.VideoFrame frame = new PPPManager.VideoFrame();
			frame.videoBuffer = data;
			frame.width = width;
			frame.height = height;
			frame.h264Data = h264Data;
			
			ByteBuffer rgbData = PPPManager.shareInstance().getRgb565(frame);
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			bitmap.copyPixelsFromBuffer(rgbData);
		}else{
			bitmap = BitmapFactory.decodeByteArray(data, 0, len);
		}
		return bitmap;
	}

	/**
	 * Every 5 s, bytes/1024/5 gives KB per second: 512,000 bytes are 500 KB, so "100" is shown.
	 * Rates of 1 or less are not sent to the view.
	 */
	class MKSpeedTimerTask extends TimerTask{
		@Override
		public void run() {
			double currentSpeed = sunVideoSpeed/1024;
			double dius = currentSpeed/5;
			DecimalFormat dfs = new DecimalFormat("0.##");  
			String speedStr = dfs.format(dius);
			
			if(null!=mActivity  && dius > 1) {
				mActivity.videoSpeed(speedStr);
			}
			sunVideoSpeed = 0;
		}
	}
	
	/**
	 * Visits slots 1 to 5 in order: each slot with a saved image is moved to with 31+(i-1)*2,
	 * followed by a 5-second pause; empty slots are skipped without waiting. After slot 5 it stops
	 * and clears isRresetCruise. closeRun takes effect at the next loop check.
	 */
	class resetCruiseRun implements Runnable{ //循环巡航
		private int i = 1;
		private boolean isRun = true;
		@Override
		public void run() {
			while (isRun) {
				String path = getPresetBitmapFilePath(i);
				if(path == null){
					i++;
				}else{
					NativeCaller.PPPPPTZControl(uid, 31+(i-1)*2);
					i++;
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (i>5) {
					isRun = false;
					isRresetCruise = false;
				}
			}
		}
		
		public void closeRun(){
			isRun = false;
		}
	}
	
	/**
	 * Both pan cruises are always stopped, but the preset cruise only when it is running, because
	 * sendPanRresetCruise toggles and would otherwise start one.
	 */
	private void closePanCruise() {
		sendPanVerticalCruise(false);
		sendPanHorizontalCruise(false);
		if(isRresetCruise){
			sendPanRresetCruise(false);
		}
	}
	
	/**
	 * Any running loop is stopped before a new one starts, so repeated calls do not leave two
	 * loops polling.
	 */
	protected void sendBabyCMD(boolean isBaby) {
		if(isBaby){
			if(mGetBabyThread != null){
				mGetBabyThread.closeRun();
			}
			mGetBabyThread = new GetBabyThread();
			executor.execute(mGetBabyThread);
		}else{
			if(mGetBabyThread != null){
				mGetBabyThread.closeRun();
			}
		}
	}
	/**
	 * Requests the baby parameters every 10 s until closeRun; babyCallInterface parses the
	 * answers.
	 */
	class GetBabyThread implements Runnable{
		private volatile boolean isRun = true;
		@Override
		public void run() {
			while (isRun) {
				Native_CGI.getC7881Param(uid,pwd);
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		public void closeRun(){
			isRun = false;
		}
	}

	// 获取网络
	public int getAPNType(Context context) {
		// Returns -1 for no network, for a mobile network without extra info and for types other
		// than mobile and Wi-Fi. It returns 1 for Wi-Fi, 3 for a mobile APN named cmnet and 2 for
		// any other mobile APN.
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			if (networkInfo.getExtraInfo() == null) {
				return netType;
			}
			String apn = networkInfo.getExtraInfo().toLowerCase();
			if (apn.equals("cmnet")) {
				netType = 3;
			} else {
				netType = 2;
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = 1;
		}
		return netType;
	}

	@Override
	public void callBackH264Data(String did, byte[] h264Frame,
			int length, int type, int timestamp, int width, int height, int reserve) {
	}

	@Override
	public void tfCardRecord(String did,float totalSize, int recordTime) {

	}

	@Override
	public void CallBack_DatetimeParams(String did, int year, int month,
			int day, String timezonename) {

	}
	

	@Override
	public void tfCardPlay(String did, byte[] vidData,
			int width, int height, int m_nTimestamp, int len, int vidLen,
			float totalPos, float currentPos) {

	}

	@Override
	public void callBack_RecordSchParams(String did, int filetype, int year,
			int month) {

	}

	/**
	 * 将文件写入媒体库
	 */
	public static void insertIntoMediaStore(Context context, boolean isVideo, File file,long dataTaken) {
		// A dataTaken of 0 becomes the current time. Modified and added dates are in seconds, and
		// orientation is set only for images. The row goes to the video or image table, and a scan
		// is requested afterwards.
		ContentResolver contentResolver = context.getContentResolver();
		if (dataTaken == 0) {
			dataTaken = System.currentTimeMillis();
		}
		ContentValues values = new ContentValues();
		values.put("title", file.getName());
		values.put("_display_name", file.getName());
		values.put("datetaken", dataTaken);
		values.put("date_modified", System.currentTimeMillis() / 1000);
		values.put("date_added", System.currentTimeMillis() / 1000);
		if (!isVideo) {
			values.put("orientation", 0);
		}
		values.put("_data", file.getAbsolutePath());
		values.put("_size", file.length());
		values.put("mime_type", "video/mp4");
		contentResolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
		MediaScannerConnection.scanFile(context,new String[]{file.getPath()},null,new MediaScannerConnection.OnScanCompletedListener() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
			}
	    });
	}
	
	/**
	 * Shows the saved zoom multiple, or -1 when zoomMultiple has never stored one for this uid.
	 */
	public void getZoomMultiple(){
		/*存一个数据 key name value*/
		String key = userId+"_zoomMultiple";
		int mutiplue = Integer.valueOf(mContext.getSharedPreferences(key,Context.MODE_PRIVATE).getString(uid,"-1"));
		if(mActivity != null){
			mActivity.updateZoomMultiple(mutiplue);
		}
	}

	/** 保存监听状态 */
	private void saveTalkOrListener(int status){
		/*存一个数据 key name value*/
		String key = uid+"TalkOrListener";
		// Stores 1 when listening and 0 otherwise in the "<uid>TalkOrListener" preferences;
		// release is its only caller.
		mContext.getSharedPreferences(key,Context.MODE_PRIVATE).edit().putInt(uid,status).commit();
	}
	/** 切换前台时判断是否开启audio */
	private int getTalkOrListener(){
		// Reads the value that saveTalkOrListener stored, or 0 when nothing was saved.
		String key = uid+"TalkOrListener";
		return mContext.getSharedPreferences(key,Context.MODE_PRIVATE).getInt(uid,0);
	}

}
