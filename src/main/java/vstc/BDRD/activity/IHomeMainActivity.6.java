package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import com.common.R;
import com.common.content.Custom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.itf.ActionCall;
import com.common.manager.UpdateManager;
import com.common.util.AppUtils;
import com.common.util.LanguageUtil;
import com.common.util.MySharedPreferenceUtil;
import com.dunn.logger.ReleaseJointPoint;
import elle.home.shake.ShakeService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.data.SensorDoorData;
import vstc.BDRD.data.SharedFlowData;
import vstc.BDRD.data.UpDataInfo;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.helper.VstCamMsgHelper;
import vstc.BDRD.mk.ai.helper.AiHelper;
import vstc.BDRD.mk.dualauthentication.ap.ApManager;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationLocalManager;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.utils.CameraForceUpdateTools;
import vstc.BDRD.permissions.console.PrivacyManager;
import vstc.BDRD.permissions.utils.PermissionTool;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.receiver.AlarmInfoBroadCastReceiver;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.LanEnforceManager;
import vstc.BDRD.utils.LinkCameraSound;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.device.smart.service.SmartHomeUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

@SuppressLint({"ValidFragment","Instantiatable"})
public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener,DoorBellCallBackInterface, AdapterView.OnItemClickListener, SensorListActivityAllDataInterface,
            NVSCameraListInterface, UpdateInterface, ZigbeeInterface, CustomProgressDialog.OnTimeOutListener ,ApNotify{
    public static boolean isNeed = false;
    private int currentVolume;
	private Context mContext=null;
	private BridgeService mBridgeService = null;
	private AudioManager mAudioManager;
	private exitAppBroadcast broadcast;

	public static RefreshDeviceInterface mRefreshDevice;
	private CameraInfoReceiver receiver=null;
	/**
	 * 设备删除广播
	 */
	private MyDelBroadReciver delreceiver=null;
	private DatabaseUtil dbUtil;

	private ProgressDialog progressDialog;
	private int fileLength;
	private int downlaodLength = 0;
	private String downloadurl = null;
	private ServiceConnection mConn;
	
	private Handler getHandler;
	/**
	 * 报警消息广播接受者
	 */
	private AlarmInfoBroadCastReceiver alarmreceiver = null;
	
	@Override
	@ReleaseJointPoint
	public void onDestroy() {
		LanEnforceManager.init().removeEnforeSetting();
		PushConsoleManager.getInstance().exitPush();
		LogTools.print("生命周期：onDestroy");
		PrivacyManager.getInstance().dismiss();
		SmartHomeUtils.getInstance().destroy();
		LogTools.e("IHomeMainActivityvst"," CameraGridActivity onDestroy() 1");
		LogTools.print("time onde"+System.currentTimeMillis());
		isNeed = false;
		LogTools.e("IHomeMainActivity", "onDestroy");
		ApManager.getInstance().releaseWiFi(mContext);
		SensorDoorData.sensordoorItems.clear();

		LoginData.LOGIN_SUCESS_AUTHKEY_NEW=null;
		if(mContext!=null){
			mContext.unregisterReceiver(delreceiver);
		    mContext.unregisterReceiver(alarmreceiver);
			mContext.unregisterReceiver(receiver); //释放广播
			mContext.unbindService(mConn);
		}

		DvManager.L().release();
		AiHelper.releaseAi();
		//停止服务
		if(mBridgeService!=null){
			mBridgeService.setUnBindDownloadService();
		}
		//解绑服务回复弹框数据
		if(mBridgeService!=null){
			mBridgeService.unbindSetNull("IHomeMainActivity");
		}
		if(broadcast!=null){
			unregisterReceiver(broadcast);
		}
		
		DualauthenticationLocalManager.getInstance().msgUnBindService();
		
		LogTools.e("IHomeMainActivityvst"," CameraGridActivity onDestroy() 1");
		Intent intent = new Intent();
		intent.setClass(IHomeMainActivity.this, BridgeService.class);
		stopService(intent);
		stopService(new Intent(mContext, ShakeService.class));
		FreeJNI();
		MySharedPreferenceUtil.putBoolean(this, "isexit", false);
		cleanExternalCache(IHomeMainActivity.this);
		SharedFlowData.setSharedPreference3gFlowData(0, getApplicationContext());
		SharedFlowData.setSharedPreferencewifiFlowData(0, getApplicationContext());
		ForcedLogoutDialogHelper.L().dissmiss();
		super.onDestroy();
	}
	@SuppressLint("SdCardPath")
	private void cleanExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}
	private void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}
	private void FreeJNI() {
		LocalCameraData.clearAllData(new ActionCall<String>() {
			@Override
			public void call(String t) {
				DualauthenticationUtils.stopPPPPAuto(t);
			}
		});
		NativeCaller.Free();
	}

	/**
	 * 进入相关播放界面
	 * 
	 * @param position 引索
	 * @param windowSize 窗口类型（单个）
	 */
	public void goPlayActivity(int position, int windowSize) {
		Map<String, Object> map = LocalCameraData.listItems.get(position);
		if (map == null) return;
		int pppp_status = ((Integer)map.get("pppp_status")).intValue();
		String camera_name_ex = (String)map.get("camera_name");
		String cameraId = (String)map.get("cameraid");
		String camera_user = (String)map.get("camera_user");
		String camera_pwd = (String)map.get("camera_pwd");
		int camera_type = ((Integer)map.get("camera_type"));
		int camera_type_zoom = ((Integer)map.get("camera_type_zoom"));
		Intent intent = DvConfig.realPlayChoice(mContext, camera_user, cameraId, camera_name_ex, camera_pwd, pppp_status, camera_type, false, false, 
				camera_type_zoom,	position, windowSize, -1, "play", false );
		startActivityForResult(intent, 2);
	}	
	
	public interface RefreshDeviceInterface {
		public void refreshStatus(int command);
	}
	
	private void qrToast() {
		ToastUtils.showInThread(mContext, R.string.qrcode_invalid);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UpdateManager.getInstance().onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 1011) && (resultCode == -10)) {
			qrToast();
		} else if((requestCode == 200) && data != null && data.hasExtra("DID")) {
			String cameraId = data.getStringExtra("DID");
			LocalCameraData.delCamera(cameraId);
			DualauthenticationUtils.stopPPPPAuto(cameraId);
			if (LocalCameraData.LowerPowerDevices.containsKey(cameraId)) {
				LocalCameraData.LowerPowerDevices.remove(cameraId);
			}

			if(mRefreshDevice!=null)
				mRefreshDevice.refreshStatus(3);
			if (LocalCameraData.listItems.size() == 0) {
				VstCamMsgHelper.l().logout(mContext);
			}
		}

		if(requestCode == 4578) {
			boolean reqCheckPermission = !"BDRD".equals("GENIUS") || !PermissionTool.reqCheckPermission() || !PermissionTool.reqCheckTarget(this);
			if(reqCheckPermission && checkPermissionMix("custom_exstorage_mix") == 1) {
				finish();
			}
		}
	}
	private void saveUpdateVer(String ver) {
		mContext.getSharedPreferences("Localver", 0).edit()
				.putString("ver", ver).commit();
	}

	private String getUpdateVer() {
		return mContext.getSharedPreferences("Localver", 0).getString("ver", "0");
	}

	private void checkUpdateFormJson() {
		VscamApi.L().runGet(Custom.apkupdate, new ApiCallBack() {
			@Override
			public void onResponse(int statusCode, String result) {
				String Version = null;
				String Date = null;
				String Showcontent = null;
				String Showcontent_CN = null;
				String Showcontent_KO = null;
				String Showcontent_RU = null;
				String Showcontent_FR = null;
				String Showcontent_DE = null;
				String Showcontent_ES = null;
				String Showcontent_IT = null;
				String Showcontent_JA = null;
				String Showcontent_TW = null;
				String Showcontent_hk = null;
				String Type = null;
				String Download = null;
				String Hash = null;
				int verCode = 0;
				try {
					JSONObject date = new JSONObject(result);

					Version = date.optString("version");
					Date = date.optString("date");
					Type = date.optString("type");
					Download = date.optString("Download");
					Hash = date.optString("hash");
					verCode = date.optInt("version_code");
					Showcontent_CN = date.optString("ms_cn");
					Showcontent_CN = StringUtils.decodeUnicode(Showcontent_CN);
					if (LanguageUtil.isKRLanguage()) {
						Showcontent_KO = date.optString("ms_ko");
						Showcontent_KO = StringUtils
								.decodeUnicode(Showcontent_KO);
						Showcontent = Showcontent_KO;

					} else if (LanguageUtil.isRueeLanguage()) {
						Showcontent_RU = date.optString("ms_ru");
						Showcontent = StringUtils
								.decodeUnicode(Showcontent_RU);

					} else if(LanguageUtil.isRueeLanguage()){
						Showcontent_FR = date.optString("ms_fr");
						Showcontent = StringUtils
								.decodeUnicode(Showcontent_FR);
					} else if(LanguageUtil.isDeLanguage()){
						Showcontent_DE = date.optString("ms_de");
						Showcontent =Showcontent_DE;
					} else if(LanguageUtil.isEsLanguage()){
						Showcontent_ES = date.optString("ms_es");
						Showcontent =Showcontent_ES;
					}else if(LanguageUtil.isHkLanguage()){
						Showcontent_hk = date.optString("ms_hk");
						Showcontent = StringUtils.decodeUnicode(Showcontent_hk);
					}else if(LanguageUtil.isItLanguage()){
						Showcontent_IT = date.optString("ms_it");
						Showcontent = StringUtils.decodeUnicode(Showcontent_IT);
					}else if(LanguageUtil.isJaLanguage()){
						Showcontent_JA = date.optString("ms_ja");
						Showcontent = StringUtils.decodeUnicode(Showcontent_JA);
					}else if(LanguageUtil.isTWLanguage()){
						Showcontent_TW = date.optString("ms_tw");
						Showcontent = StringUtils.decodeUnicode(Showcontent_TW);
					}else {
						Showcontent_hk = date.optString("ms_en");
						Showcontent = Showcontent_hk;
					}

					UpDataInfo
							.AddDate(Version, Date, Type, Download, Hash, Showcontent_CN, Showcontent,verCode);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}

					// 0表示 强制更新版本
				if(Type != null && Type.equals("0")){// 版本太低,需要强制更新
					downloadurl = Download;
					Message msg =new Message();
					msg.what = 2;
					Bundle data = new Bundle();

						if (LanguageUtil.isLunarSetting()) {
							data.putString("tip", Showcontent_CN);
						} else {
							data.putString("tip", Showcontent);
						}
					msg.setData(data);
					getHandler.sendMessage(msg);
				} else if(Type != null && Type.equals("1")){//  1 版本提示更新
					downloadurl = Download;
					if(CameraForceUpdateTools.judgeAppVersionUpdate(Version, AppUtils.getVersionName(mContext))) {
						if(mRefreshDevice!=null)
							mRefreshDevice.refreshStatus(4);
					}
				}
			}
			@Override
			public void onFailure(String msg) {
			}
		});

	}

	private boolean isSDCardValid() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	Handler downhandler;

	private void downLoad(final String url) {
			progressDialog.show();
			new Thread() {
				public void run() {
					HttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet(url);
					try {
						HttpEntity entity = client.execute(get).getEntity();
						long length = entity.getContentLength();  
						fileLength = (int) entity.getContentLength();
						InputStream is = entity.getContent();
						if (is != null || fileLength > 0) {
							File file = new File(Environment
									.getExternalStorageDirectory().getPath(),
									"update.apk");
							FileOutputStream fos = new FileOutputStream(file);
							byte[] b = new byte[1024 * 1024];
							int bytesRead;
							long count = 0;
							downlaodLength = 0;
							send(0);
							while ((bytesRead = is.read(b)) != -1) {
								fos.write(b, 0, bytesRead);
								count += bytesRead;
								downlaodLength = (int) ((100 * count) / fileLength);
								send(1);

								if (length <= 0) {
								}
							}
							fos.flush();
							fos.close();
							down();
						} else {
							send(3);
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

			}.start();
	}

	void down() {
		downhandler.post(new Runnable() {
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
					Toast.makeText(
							mContext,
							getResources().getText(
									R.string.downloadinstall),
							Toast.LENGTH_LONG).show();
				}
				update();
			}
		});
	}

	void update() {
		LogTools.d("IHomeMainActivity", "------------下载完之后安装");
		File file = new File(Environment.getExternalStorageDirectory()
				.getPath(), "update.apk");
		if (file.exists() && file.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri imageuri = FileProvider.getUriForFile(IHomeMainActivity.this, "vstc.BDRD.client.fileProvider", file);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(imageuri, "application/vnd.android.package-archive");
			}else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(file),
						"application/vnd.android.package-archive");
			}
			startActivity(intent);
		} else {
			
			Toast.makeText(mContext, getResources().getText(R.string.install_fail),
					Toast.LENGTH_LONG).show();
		}
		finish();
	}


	@SuppressLint("CheckResult")
	private void send(int command) {
		Message message = new Message();
		message.what = command;
		downhandler.sendMessage(message);
	}

	/**
	 * 传感器操作回调消息
	 */
	private Handler SensorStatusHandler;
	
	/**
	 * 传感器状态返回
	 */
	public void setSensorStatus(String did, String cmd) {
		LogTools.i("IHomeMainActivity", "CameraGridActivity 传感器状态返回:"+cmd+"--did======"+did);

		int isArming=Integer.valueOf(MyStringUtils.spitValue(cmd, "armsetstatus="));
		Message msg=new Message();
		Bundle data=new Bundle();
		data.putString("did", did);
		data.putInt("isArming", isArming);
		msg.setData(data);
		SensorStatusHandler.sendMessage(msg);
	}
	
	public void changeCameraSensorStatus(String did, int status, boolean bShare) {
		int isArming=-1;
		if (status==5) {//摄像机布防或手动开启
			isArming=1;
			if (bShare) {
				PlaySound(1,0);
				MediaPlayerHandler.sendEmptyMessage(2);
			}
		}else if(status==6){//摄像机撤防或手动关闭布防
			isArming=0;
			if (bShare) {
				PlaySound(0,0);
				MediaPlayerHandler.sendEmptyMessage(2);
			}
		}
		Message msg=new Message();
		Bundle data=new Bundle();
		data.putString("did", did);
		data.putInt("isArming", isArming);
		msg.setData(data);
		SensorStatusHandler.sendMessage(msg);

	}
	private void PlaySound(int arg0,int soundLoop) {
		int tempId=-1;
        switch(arg0){
		case 0:
			isZh();
			tempId=-1;
			break;
		case 1:
			isZh();
			tempId=-1;
			break;
		case 2:
			tempId=vstc.BDRD.client.R.raw.sensor_alarm;
			break;
		}
		if (tempId==-1) {
			return;
		}
		LinkCameraSound.getInstance().playSound(tempId,soundLoop,mContext);

	}

	MediaPlayer sensorMediaPlayer;
	public Handler MediaPlayerHandler;

	public void sensorAlarmSound(final int status) {
		if (status == 1 && sensorMediaPlayer == null) {
				mAudioManager = (AudioManager) mContext
						.getSystemService(Context.AUDIO_SERVICE);
				currentVolume = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				int max = mAudioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max,
						AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				sensorMediaPlayer = MediaPlayer.create(mContext,
						vstc.BDRD.client.R.raw.sensor_alarm);
				sensorMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.release();
					}
				});
				sensorMediaPlayer.setLooping(true);
				sensorMediaPlayer.start();
		}
		try {

			if (status == 2 && sensorMediaPlayer != null) {
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

					sensorMediaPlayer.stop();
					sensorMediaPlayer.prepareAsync();
					sensorMediaPlayer.release();
					sensorMediaPlayer = null;
			}
		} catch (Exception e) {}
	}

	private void getCameraPwd(String did) {
		dbUtil.open();
		Cursor cDevice = dbUtil.getPwdCamera();
		if (cDevice != null) {
	         while (cDevice.moveToNext() )
	         {
	        	 String pwd = cDevice.getString(1);
	        	 String _did = cDevice.getString(0);
	        	 if (did.equals(_did)){
	        		 Native_CGI.getDeviceSnapsHot(_did, pwd);
	        	 }
	         }
	         cDevice.close();
		}
		dbUtil.close();
	}

	private void takePicture(final Bitmap bmp, final String did) {
		new Thread() {
			@Override
			public void run() {
				savePicToSDcard(bmp, did);
			}
		}.start();
	}

    class exitAppBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        	BaseApplication.getInstance().exit();
        	finish();
        }
    }

}
