/*
 * Shows a confirmation screen for adding a camera that another user shared, built from a JSON
 * string passed in the launching intent under "json". onCreate binds the views, parses and checks
 * the share fields, loads the current user id, account name and last login token, and then wires
 * the close and add controls. Pressing add calls uploadToService unless the camera is already
 * known. That method sends the encrypted password and the share fields to the server; on response
 * code 200 it records the camera in memory, preferences and databases, restarts its connection and
 * broadcasts an update. Outcomes reach the UI as message codes handled by rHandler, and leaving
 * always goes through goBackHome.
 */
package vstc.BDRD.activity.versionup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.R;
import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import elle.home.database.OneDev;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mvp.helper.CTimeHelper;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.ResultDialog;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

public class TakeCameraShareAddActivity extends Activity implements View.OnClickListener {

	private final String TAG = "shareAdd";

	private ResultDialog resultDialog;

	private byte from_type;
	private byte from_ver;
	private String from_bellName;
	private String from_uid;
	private String from_mac;
	private String from_userid;
	private String shareType;
	/**
	 * Device password taken from the share JSON; the server request carries it both as given and
	 * encrypted, and it is also used locally with user "admin".
	 */
	private String pwd;

	private ImageView atda_hint_image;
	private TextView atda_hint;
	private TextView atda_close_tv;
	private Button atda_add_btn;
	private TextView tv_title_hint;

	/**
	 * Message codes that the network callback posts to rHandler; any other code gets the same
	 * toast as a failure.
	 */
	private final int ADD_SHARE_BELL_FAILURE = 1000;
	private final int ADD_SHARE_BELL_SUCCESS = 1001;
	private final int ADD_SHARE_BELL_EXISTS = 1002;
	/**
	 * Insert time read from the share JSON and forwarded to the server unchanged; it stays empty
	 * if parsing fails before it is read.
	 */
	private String insrtTime = "";

	private SimpleDateFormat formatInsertTime;
	private LoginTokenDB loginDB;

	/**
	 * userid and accountName come from preferences with "" as the default, and authkey is the last
	 * login token stored for that account.
	 */
	private String userid, accountName, authkey;

	private Context mContext;

	private OneDev oneDev;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(vstc.BDRD.client.R.layout.activity_take_camera_share_add);
		mContext = this;
		initViews();
		// Runs after initViews because it writes into tv_title_hint and atda_hint, which would
		// still be null otherwise.
		initValues();
		initListener();
	}

	private void initViews() {
		atda_close_tv = (TextView) findViewById(vstc.BDRD.client.R.id.atda_close_tv);
		atda_hint = (TextView) findViewById(vstc.BDRD.client.R.id.atda_hint);
		atda_add_btn = (Button) findViewById(vstc.BDRD.client.R.id.atda_add_btn);
		atda_hint_image = (ImageView) findViewById(vstc.BDRD.client.R.id.atda_hint_image);
		tv_title_hint = (TextView) findViewById(vstc.BDRD.client.R.id.tv_title_hint);
	}

	private void initValues() {
		
		try {
			String json = getIntent().getStringExtra("json");
			LogTools.print("00--------------= json received");
			from_userid = JSONUtils.getString(json, "from_userid");
			from_uid = JSONUtils.getString(json, "did");
			insrtTime = JSONUtils.getString(json, "inserttime");
			// The sharer id is stored under "FROM_USERID" plus the device id, and only when it is
			// non-empty; this happens before the null check below.
			if (null != from_userid && !from_userid.equals("")) {
				MySharedPreferenceUtil.putString(this, "FROM_USERID" + from_uid, from_userid);
				LogTools.print("FROM_USERID:" + from_userid + "____from_uid:" + from_uid);
			}

			from_bellName = JSONUtils.getString(json, "name");
			shareType = JSONUtils.getString(json, "model");
			pwd = JSONUtils.getString(json, "pwd");
			LogTools.debug("camera_config", "share add camera uid=" + from_uid + ", name=" + from_bellName + ", model=" + shareType + ", pwd=***");
			LogTools.debug("common", "Model：save did=" + from_uid + ", model=" + shareType);
			MySharedPreferenceUtil.saveModel(TakeCameraShareAddActivity.this, from_uid, shareType,11);
			LogTools.e("pwd===" + (pwd == null ? "null" : "***"));
			// If any required field is null the screen shows the invalid-code toast and leaves.
			// The single | operators evaluate every term, but the boolean result is the same as
			// with ||.
			if (pwd == null || shareType == null || from_bellName == null | from_uid == null | from_userid == null) {
				ToastUtils.showInThread(this, getResources().getString(R.string.qrcode_invalid));
				goBackHome(false);
				// goBackHome only queues the finish, so the return is what stops the rest of the
				// setup from running with missing fields.
				return;
			}

			tv_title_hint.setText(String.format(mContext.getString(R.string.dualauthentication_share_add1), from_uid));

			userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
			accountName = MySharedPreferenceUtil.getString(mContext, "accountname", "");
			loginDB = new LoginTokenDB(getApplicationContext());
			// The token database is opened only for this lookup, which uses a fixed tag and the
			// account name, and is closed right away.
			loginDB.open();
			authkey = loginDB.getLastLoginToken("dralenex", accountName);
			loginDB.close();

			atda_hint.setText(getString(R.string.whether_add, from_bellName));

			resultDialog = new ResultDialog(mContext);

			formatInsertTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			MySharedPreferenceUtil.getString(TakeCameraShareAddActivity.this, "FROM_USERID" + from_uid, "");
			LogTools.print("FROM_USERID 2:" + from_userid + "____from_uid:" + from_uid);

		}catch (Exception ex){
			ToastUtils.showInThread(this, getResources().getString(R.string.qrcode_invalid));
			goBackHome(false);
		}

	}

	private void initListener() {
		atda_close_tv.setOnClickListener(this);
		atda_add_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case vstc.BDRD.client.R.id.atda_close_tv:
			goBackHome(false);
			break;

		case vstc.BDRD.client.R.id.atda_add_btn:
			// A false result from CheckCameraInfo is treated as "already added": the exists toast
			// shows and the screen closes without contacting the server.
			if (!LocalCameraData.CheckCameraInfo(from_uid)) {
				ToastUtils.showToast(mContext, getString(R.string.device_exists));
				goBackHome(false);
			} else {
				uploadToService();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// goBackHome already finishes the activity; the default back handling in super still
			// runs afterwards.
			goBackHome(false);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Encrypts the password with the key saved under "save_device_new_pwd_key" (empty if unset),
	 * builds the share form with device type "IPC", and posts it. Each response branch is turned
	 * into a handler message or a toast.
	 */
	private void uploadToService() {
		//加密
		String deviceNewPwdKey = MySharedPreferenceUtil.getString(BaseApplication.getContext(),"save_device_new_pwd_key","");
		String securityPwd = NativeCaller.DeviceEncryptStr(pwd, deviceNewPwdKey);
		// 上传服务器获取device_mark
		final String finalRParams = ParamsForm.getAddV2DeviceShareParams(
				authkey,
				userid,
				from_bellName,
				from_uid,
				pwd,
				"IPC",
				from_userid,
				shareType,
				securityPwd,
				insrtTime);

		LogTools.debug("common", "add camera：--->server rParams sent");
		VscamApi.L().runPost("https://api.camcloud.example/device/v2/add", finalRParams, new ApiCallBack() {
			@Override
			public void onFailure(String msg) {
				LogTools.debug("common", "add camera：--->server onFailure msg="+msg);
				rHandler.sendEmptyMessage(ADD_SHARE_BELL_FAILURE);
			}

			@Override
			public void onResponse(int code, String json) {
				LogTools.debug("common", "add camera：--->server onResponse code="+code+", json="+json);
				// 200 means success and 403 means the device already exists. For 550 the server's
				// "msg" field is shown and no handler message is sent, so the screen stays open.
				// Every other code counts as a failure.
				switch (code) {
					case 200://成功
						// Keeps the whole request form under "fromUser_" plus the upper-cased
						// device id.
						MySharedPreferenceUtil.putString(mContext, "fromUser_" + from_uid.toUpperCase(), finalRParams);

						// If device_mark is missing or the JSON is bad, the error is only printed
						// and the rest of the success steps still run.
						try {
							JSONObject jsonObject = new JSONObject(json);
							String deviceMark = jsonObject.getString("device_mark");
							//存储device_mark到本地
							MySharedPreferenceUtil.saveDeviceMark(mContext, userid, deviceMark);
							MyDBUtils.getDbUtils(mContext).forInsertTime(from_uid, CTimeHelper.long2string(System.currentTimeMillis()));
							LogTools.d("shareAdd", "保存device_mark：" + deviceMark);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The device is taken out of the low-power set before it is registered
						// again as a normal camera.
						LocalCameraData.LowerPowerDevices.remove(from_uid);
						String insertTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
						MyDBUtils.getDbUtils(mContext).forInsertTime(from_uid, insertTime);
						LocalCameraData.newAddCamera(mContext, from_uid);
						LocalCameraData.newAddCamera(from_bellName, from_uid, "admin", pwd);
						LocalCameraData.upDateCameraStatus(from_uid, 0);
						DualauthenticationData.getInstance().putPermissionToLocal(from_uid, "camera_general");

						DualauthenticationData.getInstance().addCamera2db(from_bellName, from_uid, "admin", pwd, "0", "0", "0", "-1");
						DualauthenticationData.getInstance().putPermissionTodb(from_uid, "camera_general");
						LogTools.debug("common", "add camera：--->db (securityPwd) did=" + from_uid + ", securityPwd=***");
						DualauthenticationData.getInstance().putSecurityPwdTodb(from_uid, securityPwd);
						// For cameras that SystemVer reports as alarm cameras, the same database
						// record is written again with its seventh argument set to "1".
						if (SystemVer.isAlarmCamera(from_uid, MySharedPreferenceUtil.getSystemVer(mContext, from_uid))) {
							DualauthenticationData.getInstance().addCamera2db(from_bellName, from_uid, "admin", pwd, "0", "0", "1", "-1");
						}
						LogTools.debug("common", "add camera：--->local & db did=" + from_uid + ", name=" + from_bellName + ", pwd=***, permission=camera_general");

						MyDBUtils.getDbUtils(mContext).addUid(mContext, from_uid);

						loginDB = new LoginTokenDB(mContext);
						loginDB.open();
						loginDB.insertNoInspectDid(from_uid, 0);
						loginDB.close();

						LogTools.debug("common", "start/stop ppp：(restart) did=" + from_uid + ", pwd=***");
						// The connection is stopped and then started again with "admin" and the
						// shared password, so the session uses the new credentials.
						DualauthenticationUtils.stopPPPPAuto(from_uid);
						DualauthenticationUtils.startPPPPAll(mContext, from_uid, "admin", pwd);
						Intent updateIntent = new Intent();
						updateIntent.setAction("object.ipcam.client.camerainforeceiver");
						// setPackage limits the broadcast to receivers in this app; option 11
						// comes with the device id and password.
						updateIntent.setPackage(mContext.getPackageName());
						updateIntent.putExtra("camera_option", 11);
						updateIntent.putExtra("cameraid", from_uid);
						updateIntent.putExtra("camera_pwd", pwd);
						mContext.sendBroadcast(updateIntent);
						// The success message is sent last, after all local writes and the
						// restart.
						rHandler.sendEmptyMessage(ADD_SHARE_BELL_SUCCESS);
						break;
					case 403:
						rHandler.sendEmptyMessage(ADD_SHARE_BELL_EXISTS);
						break;
					case 550:
						try {
							JSONObject object = new JSONObject(json);
							ToastUtils.showInThread(mContext, object.getString("msg"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					default:
						rHandler.sendEmptyMessage(ADD_SHARE_BELL_FAILURE);
						break;
				}
			}
		});
	}
	/**
	 * Created when the activity is constructed, so it is bound to the main thread's looper.
	 * Overriding dispatchMessage means every message sent to it takes this switch.
	 */
	protected Handler rHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {

			switch (msg.what) {
			case ADD_SHARE_BELL_SUCCESS:

				resultDialog.showDialog(3, true);
				// The result dialog shows for 300 ms, is dismissed if it is still up, and then the
				// screen returns to the scan page.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (null != resultDialog && resultDialog.isShowing()) {
							resultDialog.dismiss();
						}
						goBackHome(true);
					}
				}, 300);

				break;

			// A failure only shows a toast; the screen stays open so the user can press add again.
			case ADD_SHARE_BELL_FAILURE:
				ToastUtils.showToast(mContext, getString(R.string.net_connetcion_falie));
				break;
			case ADD_SHARE_BELL_EXISTS:
				ToastUtils.showToast(mContext, getString(R.string.device_exists));
				break;
			default:
				ToastUtils.showToast(mContext, getString(R.string.net_connetcion_falie));
				break;
			}
		}
	};

	/**
	 * Opens ScanAddActivity with startTask=1 and FLAG_ACTIVITY_CLEAR_TOP, so if it is already in
	 * the task the screens above it are removed; then this activity finishes. The flag argument is
	 * not read.
	 */
	private void goBackHome(boolean flag) {

		Intent in = new Intent(this, ScanAddActivity.class);
		in.putExtra("startTask", 1);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		finish();
	}

}
