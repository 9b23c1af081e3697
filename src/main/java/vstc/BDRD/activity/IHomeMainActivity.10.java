package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.dualauthentication.crl.VoiceDefine;
import vstc.BDRD.mk.dualauthentication.crl.VuidCheckUidUtils;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;
import vstc2.utils.SystemUtil;

@SuppressLint({ "ValidFragment", "Instantiatable" })
public class IHomeMainActivity extends GlobalActivity implements
		View.OnClickListener, DoorBellCallBackInterface,
		AdapterView.OnItemClickListener, SensorListActivityAllDataInterface,
		NVSCameraListInterface, UpdateInterface, ZigbeeInterface,
		CustomProgressDialog.OnTimeOutListener, ApNotify {


	// This is static and may be unset, so every use checks it for null first.
	public static RefreshDeviceInterface mRefreshDevice;
	public ImageView ihmtb_rotate_iv;
	private Handler authenticationConnectHandler;
	private DatabaseUtil dbUtil;
	private boolean isAddNewCamera;
	private String userid;

	private String loginResultNew;

	private Context mContext;

	private LoginTokenDB loginDB;

	private Set<String> tags;

	protected Handler rHandler;

	/*
     * 添加摄像头结果处理
     */
	private Handler AddCameraResult;

	private Handler TextHandler;

	// Dispatches on the "camera_option" extra. Options 10, 11 and 9 are handled before "cameraid"
	// is read. Option 10 returns at once. Options 11 and 9 fall through, but none of the later
	// branches match them, so they end there.
	class CameraInfoReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {

			// 0xFFFF is the default when the extra is absent, so such intents are ignored. An
			// intent that really carries 0xFFFF is ignored too.
			int cameraOption = intent.getIntExtra("camera_option", 0xFFFF);
			if (cameraOption == 0xFFFF) return;

			if (cameraOption == 10) {
				// The new auth key is stored before the list is requested again, because
				// getDeviceListAgain receives this field.
				IHomeMainActivity.this.loginResultNew = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
				IHomeMainActivity.this.authenticationConnectHandler.sendEmptyMessage(0);
				IHomeMainActivity.this.getDeviceListAgain(loginResultNew, userid);
				return;
			} else if (cameraOption == 11) {
				String did = intent.getStringExtra("cameraid");
				String pwd = intent.getStringExtra("camera_pwd");
				int wifiSwitch = intent.getIntExtra("voice_wifi_resume", 0);

				LogTools.debug("common", "add camera：--->server " + "ADD_CAMERA_REFRESH" + " did=" + did + ", wifiSwitch=" + wifiSwitch);
				if (mRefreshDevice != null) {
					mRefreshDevice.refreshStatus(91);
					mRefreshDevice.refreshStatus(96);
				}
				//根据版本号，判断是声音报警设备
				if (SystemVer.supportAlarm(did, getSystemVer(did))) {
					if (mRefreshDevice != null) mRefreshDevice.refreshStatus(102);
					LocalCameraData.getCurrentLinkCamera(did);
				}

				// The rotate icon shows only for two or more cameras, and is hidden for 0 or 1.
				int listSize = LocalCameraData.listItems.size();
				if ((listSize == 0) || (listSize == 1)) {
					IHomeMainActivity.this.ihmtb_rotate_iv.setVisibility(View.GONE);
				} else {
					IHomeMainActivity.this.ihmtb_rotate_iv.setVisibility(View.VISIBLE);
				}

				// wifiSwitch 1 or 4 refreshes the list. Any other value instead queries system
				// params of every listed camera whose id is non-empty.
				if (wifiSwitch == 1 || wifiSwitch == 4) {
					refreshCamera(1);
				} else {
					for (int i = 0; i < listSize; i++) {
						String cameraDid = (String) LocalCameraData.listItems.get(i).get("cameraid");
						if (cameraDid != null && !cameraDid.isEmpty())
							NativeCaller.PPPPGetSystemParams(cameraDid, 13);
					}
				}

			} else if (cameraOption == 9) {

				ArrayList<String> resumes = intent.getStringArrayListExtra("voice_did_resume");
				int wifiSwitch = intent.getIntExtra("voice_wifi_resume", 0);

				LogTools.debug("common", "voice freash：AP有路由 WIFI设置 didResume=" + resumes + ", wifiSwitch=" + wifiSwitch);
				if (wifiSwitch == 1) {//AP有路由
					LogTools.debug("common", "voice freash：" + "AP有路由");
					DualauthenticationUtils.lowpower_reLowPower_reConnect();
				} else if (wifiSwitch == 2) {//WIFI设置
					int ap_wifi = intent.getIntExtra("voice_ap_wifi", 0);
					LogTools.debug("common", "voice freash：" + "---WIFI设置--- ap_wifi=" + ap_wifi);
					// Resumed dids are registered with their stored passwords before the reconnect
					// call, and only when ap_wifi is 1. A null list skips registration but still
					// reconnects.
					if (ap_wifi == 1) {
						if (resumes != null) {
							for (int i = 0; i < resumes.size(); i++) {
								String did = resumes.get(i);
								String pwd = LocalCameraData.getCameraPwd(did);
								VuidCheckUidUtils.L().addUidMap(did, pwd, "", 0L, 10);
							}
						}
						DualauthenticationUtils.lowpower_reLowPower_reConnect();
					}

					if (DualauthenticationUtils.netAp(IHomeMainActivity.this.mContext)) {
						VoiceDefine.VOICE_SET_WIFI = true;
						LogTools.debug("common", "voice freash：" + "WIFI设置" + " VoiceDefine.VOICE_SET_WIFI=" + VoiceDefine.VOICE_SET_WIFI);
					}
				}

				// Option 9 refreshes with 5 whatever the wifiSwitch value.
				IHomeMainActivity.this.refreshCamera(5);
			}

			final String cameraname = intent.getStringExtra("camera_name");
			final String cameraid = intent.getStringExtra("cameraid");

			final String camerapwd = intent.getStringExtra("camera_pwd");

			// A missing "cameraid" ends handling for edit (2), change (5), add (1) and AP add
			// (-1).
			if (cameraid == null) return;

			if (cameraOption == 2) {//编辑设备
				String camerauser = "admin";
				String pushFlag = intent.getStringExtra("camera_push2");
				final boolean isPwdSuessce = intent.getBooleanExtra("isPwdSuessce", false);
				// oldPwd stays null unless the password change succeeded, and it is put in the
				// bundle only in that case.
				final String oldPwd = isPwdSuessce ? intent.getStringExtra("oldpwd") : null;

				String camera_old_id = intent.getStringExtra("camera_old_id");//改之前的

				// The && short-circuits. The in-memory update runs only if the database update
				// succeeded, and the edit goes ahead only if both succeed.
				if ((IHomeMainHelper.L().UpdataCamera2db(dbUtil, camera_old_id, cameraname, cameraid, camerauser, camerapwd, "0", pushFlag, "-1"))
						&& (LocalCameraData.UpdateCamera(camera_old_id, cameraname, cameraid, camerauser, camerapwd))
						) {
					//edit camera
					if (mRefreshDevice != null) mRefreshDevice.refreshStatus(92);

					// Final copies are needed so the anonymous threads and callbacks can capture
					// these values.
					final String did = cameraid;
					final String name1 = cameraname;
					final String pwd = camerapwd;
					// Auto P2P is stopped before starting again with the new password. The
					// no-inspect entry is written with the database opened and closed around the
					// single insert.
					new Thread() {
						public void run() {
							DualauthenticationUtils.stopPPPPAuto(did);

							LogTools.debug("common", "start/stop ppp：edit camera (start) did=" + did);
							IHomeMainActivity.this.startPPPP(did, "admin", pwd);
							IHomeMainActivity.this.loginDB.open();
							IHomeMainActivity.this.loginDB.insertNoInspectDid(did, 0);
							IHomeMainActivity.this.loginDB.close();

							LocalCameraData.updateCameraInfo(did, name1, pwd);
						}
					}.start();

					// The server rename is skipped when "modify_device_type" is 1. The local
					// update and the P2P restart above still happen.
					int isModifyDeviceType = intent.getIntExtra("modify_device_type", 0);
					if (isModifyDeviceType != 1) {
						final String name = cameraname;
						new Thread() {
							public void run() {
								IHomeMainActivity.this.userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
								// The device id sent to the server is always "0".
								String android_id = "0";
								String rParams = ParamsForm.getModifyDeviceParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, IHomeMainActivity.this.userid, android_id, did, "name", name);
								LogTools.debug("common", "edit camera：--->server rParams=" + rParams);
								VscamApi.L().runPost("https://api.vendor.example/device/update", rParams, new ApiCallBack() {
									@Override
									public void onFailure(String errorMsg) {
										LogTools.debug("common", "edit camera：--->server onFailure msg=" + errorMsg);
										IHomeMainActivity.this.AddCameraResult.sendEmptyMessage(6);
									}

									@Override
									public void onResponse(int code, String json) {
										LogTools.debug("common", "edit camera：--->server onResponse code=" + code + ", json=" + json);

										// On 200 the bundle is carried in obj with what=2, so
										// TextHandler must read msg.obj. The failure path below
										// uses setData, so rHandler must read getData().
										if (code == 200) {
											Message my_msg = TextHandler.obtainMessage();
											Bundle bundle = new Bundle();
											bundle.putString("did", did);
											bundle.putString("pwd", pwd);
											bundle.putString("user", "admin");
											if (isPwdSuessce) {
												bundle.putString("oldPwd", oldPwd);
											}
											my_msg.obj = bundle;
											my_msg.what = 2;
											my_msg.sendToTarget();

										} else {
											AddCameraResult.sendEmptyMessage(6);
											Message msg = rHandler.obtainMessage();
											Bundle bundle = new Bundle();
											bundle.putInt("code", code);
											bundle.putString("json", json);
											msg.setData(bundle);
											msg.sendToTarget();
										}
									}
								});
							}
						}.start();
					}
				}
			} else if (cameraOption == 5) {//更改设备
				//modify camera pwd
				String camerauser = "admin";
				// Option 5 keeps the same did as both old and new id. The push flag is fixed at
				// "2" here, while the edit path takes it from the intent.
				String pushFlag = "2";

				//update local camera's pwd
				MySharedPreferenceUtil.removeDeviceInformation(IHomeMainActivity.this, cameraid, "save_device_pwd_key");
				DualauthenticationData.getInstance().putSecurityPwdTodb(cameraid, "");
				IHomeMainHelper.L().UpdataCamera2db(dbUtil, cameraid, cameraname, cameraid, camerauser, camerapwd, "0", pushFlag, "-1");
				LocalCameraData.UpdateCamera(cameraid, cameraname, cameraid, camerauser, camerapwd);

				LocalCameraData.updateCameraInfo(cameraid, cameraname, camerapwd);

				LogTools.debug("common", "change camera：--->local db did=" + cameraid + ", name=" + cameraname + ", user=" + camerauser);
				if (mRefreshDevice != null) mRefreshDevice.refreshStatus(94);
				new Thread(new Runnable() {
					@Override
					public void run() {
						DualauthenticationUtils.stopPPPPAuto(cameraid);

						LogTools.debug("common", "start/stop ppp：change camera (start) did=" + cameraid);
						IHomeMainActivity.this.startPPPP(cameraid, "admin", camerapwd);
						IHomeMainActivity.this.loginDB.open();
						IHomeMainActivity.this.loginDB.insertNoInspectDid(cameraid, 0);
						IHomeMainActivity.this.loginDB.close();
					}
				}).start();

			} else if (cameraOption == 1) {//添加设备
				String camerauser = "admin";
				String power_mode = "-1";
				String update = "0";
				String isAlarm = "0"; // 0不是报警设备  1是报警设备

				// The locale is fixed so the timestamp pattern gives the same digits and
				// separators on every device.
				String dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
				MyDBUtils.getDbUtils(mContext).forInsertTime(cameraid, dt);

				IHomeMainActivity.this.isAddNewCamera = true;

				final String permission = intent.getStringExtra("camera_permission");
				intent.getIntExtra("camera_dualauthentication_status", -1);
				LocalCameraData.newAddCamera(BaseApplication.getContext(), cameraid);
				LocalCameraData.newAddCamera(cameraname, cameraid, camerauser, camerapwd);
				DualauthenticationData.getInstance().putPermissionToLocal(cameraid, permission);

				if (mRefreshDevice != null) {
					mRefreshDevice.refreshStatus(91);
					mRefreshDevice.refreshStatus(96);
				}

				LogTools.debug("common", "add camera：--->local db did=" + cameraid + ", name=" + cameraname + ", user=" + camerauser + ", permission=" + permission);
				IHomeMainHelper.L().addCamera2db(dbUtil, cameraname, cameraid, camerauser, camerapwd, "0", update, isAlarm, power_mode);
				DualauthenticationData.getInstance().putPermissionTodb(cameraid, permission);
				// The did is queued with addCheckLawsUid only for a "camera_major" permission
				// whose config status is 1.
				if (permission != null && !permission.isEmpty()) {
					if (permission.equals("camera_major")) {
						if (DualauthenticationData.getInstance().getCameraConfigStatus(cameraid) == 1) {
							DualauthenticationData.getInstance().addCheckLawsUid(cameraid);
						}
					}
				}
				IHomeMainActivity.this.loginDB.open();
				IHomeMainActivity.this.loginDB.insertNoInspectDid(cameraid, 0);
				IHomeMainActivity.this.loginDB.close();
				IHomeMainActivity.this.tags.add(cameraid);

				LocalCameraData.listItems.size();

				if (SystemVer.isAlarmCamera(cameraid, MySharedPreferenceUtil.getSystemVer(context, cameraid))) {
					// Alarm cameras, judged by the stored system version, get addCamera2db called
					// a second time with the alarm flag "1". The first call always passes "0".
					IHomeMainHelper.L().addCamera2db(dbUtil, cameraname, cameraid, camerauser, camerapwd, "0", update, "1", power_mode);
				}

				//根据版本号，判断是声音报警设备
				if (SystemVer.supportAlarm(cameraid, getSystemVer(cameraid))) {
					if (mRefreshDevice != null) mRefreshDevice.refreshStatus(102);
					LocalCameraData.getCurrentLinkCamera(cameraid);
				}

				MyDBUtils.getDbUtils(IHomeMainActivity.this.mContext).addUid(IHomeMainActivity.this.mContext, cameraid);
				//send user_id device_mark_id did name
				final String did = cameraid;
				final String deviceName = cameraname;
				final String pwd = camerapwd;
				final String android_id = "0";
				new Thread() {
					public void run() {
						IHomeMainActivity.this.userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
						String device_mark_id = MySharedPreferenceUtil.getModel(IHomeMainActivity.this.mContext, did);
						// securityPwd is derived before the request so the same value is sent and,
						// on 200, stored for this did.
						String newPwdKey = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "save_device_new_pwd_key", "");
						final String securityPwd = NativeCaller.DeviceEncryptStr(pwd, newPwdKey);
						String rParams = ParamsForm.getAddDeviceParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, pwd, android_id, device_mark_id);
						// "camera_major" and "camera_minor" use the dual form, which gets an empty
						// string in the plain password slot and pwd and securityPwd later. Any
						// other or missing permission uses the common form.
						if (permission != null && !permission.isEmpty()) {
							if (permission.equals("camera_major")) {
								rParams = ParamsForm.getAddV2DeviceParamsDual(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, "", android_id, userid, device_mark_id, pwd, securityPwd);
							} else if (permission.equals("camera_minor")) {
								rParams = ParamsForm.getAddV2DeviceParamsDual(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, "", android_id, userid, device_mark_id, pwd, securityPwd);
							} else {
								rParams = ParamsForm.getAddV2DeviceParamsCommon(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, pwd, android_id, userid, device_mark_id, securityPwd);
							}
						} else {
							rParams = ParamsForm.getAddV2DeviceParamsCommon(LoginData.LOGIN_SUCESS_AUTHKEY_NEW, userid, deviceName, did, pwd, android_id, userid, device_mark_id, securityPwd);
						}
						LogTools.debug("common", "add camera：--->server rParams=" + rParams);
						VscamApi.L().runPost("https://api.vendor.example/device/v2/add", rParams, new ApiCallBack() {
							@Override
							public void onFailure(String errorMsg) {
								LogTools.debug("common", "add camera：--->server onFailure msg=" + errorMsg);
								// For "camera_minor" devices, failures are not reported to
								// AddCameraResult.
								if (permission == null || permission.isEmpty() || !permission.equals("camera_minor")) {
									IHomeMainActivity.this.AddCameraResult.sendEmptyMessage(6);
								}
							}

							@Override
							public void onResponse(int code, String json) {
								LogTools.debug("common", "add camera：--->server onResponse code=" + code + ", json=" + json);

								// optString yields "" for a missing key. A JSON parse error is
								// only printed, and securityPwd is still stored below.
								if (code == 200) {
									AddCameraResult.sendEmptyMessage(0);

									try {
										JSONObject jsonobject = new JSONObject(json);
										String device_mark = jsonobject.optString("device_mark");
										String activation_time = jsonobject.optString("activation_time");
										MySharedPreferenceUtil.saveActivationTime(mContext, did, activation_time);
										userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
										MySharedPreferenceUtil.saveDeviceMark(IHomeMainActivity.this, userid, device_mark);
									} catch (Exception e) {
										e.printStackTrace();
									}
									LogTools.debug("common", "add camera：--->db (securityPwd) onResponse uid=" + did);
									DualauthenticationData.getInstance().putSecurityPwdTodb(did, securityPwd);

									new Thread() {
										@Override
										public void run() {
											EncryptionPwdUtils.getINSTANCE(context).comparePwdKey(did, pwd);
										}
									}.start();
								} else if (code == 401) {
									try {
										JSONObject object = new JSONObject(json);
										String clientName = object.getString("client_name");
										String last_time = object.getString("last_time");
										LogTools.d("IHomeMainActivityforce", "last_time:" + last_time);
										if (SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this)) {
											ForcedLogoutDialogHelper.L().showDialog(IHomeMainActivity.this.mContext, last_time, clientName);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else if (code != 403 && (permission == null || permission.isEmpty() || !permission.equals("camera_minor"))) {
									AddCameraResult.sendEmptyMessage(6);
								}
							}
						});
					}
				}.start();


				// Start and restart run on the receiver's thread, while the server registration
				// above runs in the background. There is no ordering between them.
				int systemState = intent.getIntExtra("camera_state", 0);
				if (systemState == 2) {
					LogTools.debug("common", "start/stop ppp：" + "(start) did=" + did);
					IHomeMainActivity.this.startPPPP(did, "admin", pwd);
					threadNotifyPPPMsg(did, 0, 2);
				} else {
					LogTools.debug("common", "start/stop ppp：" + "(restart) did=" + did);
					DualauthenticationUtils.restartPPPPAll(IHomeMainActivity.this.mContext, did, pwd);
				}

				int listSize = LocalCameraData.listItems.size();
				if ((listSize == 0) || (listSize == 1)) {
					IHomeMainActivity.this.ihmtb_rotate_iv.setVisibility(View.GONE);
				} else {
					IHomeMainActivity.this.ihmtb_rotate_iv.setVisibility(View.VISIBLE);
				}
				for (int i = 0; i < listSize; i++) {
					String cameraDid = (String) LocalCameraData.listItems.get(i).get("cameraid");
					if (cameraDid != null && !cameraDid.isEmpty())
						NativeCaller.PPPPGetSystemParams(cameraDid, 13);
				}
			} else if (cameraOption == -1) {
				LogTools.debug("common", "update camera：" + "AP模式 添加 wifiSwitch=" + intent.getIntExtra("voice_wifi_resume", 0));

				String dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
				MyDBUtils.getDbUtils(mContext).forInsertTime(cameraid, dt);

				String camerauser = "admin";
				String power_mode = "-1";
				String update = "0";

				String permission = intent.getStringExtra("camera_permission");
				intent.getIntExtra("camera_dualauthentication_status", -1);

				LogTools.debug("common", "update camera：--->local db did=" + cameraid + ", name=" + cameraname + ", user=" + camerauser + ", permission=" + permission);

				IHomeMainActivity.this.isAddNewCamera = true;
				LocalCameraData.newAddCamera(BaseApplication.getContext(), cameraid);
				LocalCameraData.newAddCamera(cameraname, cameraid, camerauser, camerapwd);
				DualauthenticationData.getInstance().putPermissionToLocal(cameraid, permission);

				if (mRefreshDevice != null) {
					mRefreshDevice.refreshStatus(91);
					mRefreshDevice.refreshStatus(96);
				}

				IHomeMainActivity.this.loginDB.open();
				IHomeMainActivity.this.loginDB.insertNoInspectDid(cameraid, 0);
				IHomeMainActivity.this.loginDB.close();
				IHomeMainActivity.this.tags.add(cameraid);

				if (SystemVer.isAlarmCamera(cameraid, MySharedPreferenceUtil.getSystemVer(context, cameraid))) {

					IHomeMainHelper.L().addCamera2db(dbUtil, cameraname, cameraid, camerauser, camerapwd, "0", update, "1", power_mode);
				} else {
					IHomeMainHelper.L().addCamera2db(dbUtil, cameraname, cameraid, camerauser, camerapwd, "0", update, "0", power_mode);
				}
				DualauthenticationData.getInstance().putPermissionTodb(cameraid, permission);

				LogTools.debug("common", "update camera：" + "AP无路由");
				DualauthenticationUtils.lowpower_reLowPower_reConnect();
				// Low-power cameras are not restarted here; only the reconnect above covers them.
				if (!LowPowerUtils.isLowPower(cameraid)) { //非省点
					LogTools.debug("common", "start/stop ppp：" + "(restart) did=" + cameraid);
					DualauthenticationUtils.restartPPPPAll(IHomeMainActivity.this.mContext, cameraid, camerapwd);
				}
				//根据版本号，判断是声音报警设备
				if (SystemVer.supportAlarm(cameraid, getSystemVer(cameraid))) {
					if (mRefreshDevice != null) mRefreshDevice.refreshStatus(102);
					LocalCameraData.getCurrentLinkCamera(cameraid);
				}
				refreshCamera(1);
			}
		}
	}

}
