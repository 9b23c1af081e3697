/*
 * Shows the signed-in user's profile screen (avatar, nickname and account) and lets the user
 * replace the avatar, open the nickname and password editors, or log out. Changing the avatar runs
 * as a chain of activity results: camera shot or gallery pick, then a UCrop crop, then a
 * background token request and an upload. Each outcome is posted to rHandler, so dialogs and the
 * avatar view change on the main thread. Logout posts to the server and on success hands off to
 * LogoutHelper. Profile data comes in as Intent extras, read once in onCreate, and loadingDialog
 * is shared by both network flows.
 */
package vstc.BDRD.activity.user;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.common.R;
import com.common.content.ContentCommon;
import com.common.data.LoginData;
import com.common.http.ServerHost;
import com.common.util.MySharedPreferenceUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yalantis.ucrop.UCrop;

import elle.home.database.OneDev;

import java.io.File;

import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.mk.ai.crop.CropUtils;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.FileUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ScreenUtils;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utils.UniversalLoader;
import vstc.BDRD.utils.logout.LogoutHelper;
import vstc.BDRD.utilss.UserInfo;
import vstc.BDRD.widgets.CircleImageView;
import vstc.BDRD.widgets.ForcedLogoutDialog;
import vstc.BDRD.widgets.common.ExitLoginDialog;
import vstc.BDRD.widgets.common.LoadingDialog;
import vstc.BDRD.widgets.common.SeparateSwitchOperateDialog;
import vstc.BDRD.widgets.common.SwitchOperateDialog;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;
import vstc2.utils.EncryptionUtils;

public class PrivateInfoActivity extends GlobalActivity implements View.OnClickListener {
	private static final String TAG = "PrivateInfoActivity";
	private Context mContext;

	// 根据路径得到file
	private static final String IMAGE_FILE_LOCATION = "file:///" +
			Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
	private Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);

	// 请求码
	private static final int CAMERA_WITH_DATA = 1;
	private static final int PHOTO_PICKED_WITH_DATA = 2;
	private static final int REQUEST_CROP_PATH = 4;
	/**
	 * onActivityResult picks its branch by request code alone, so these codes must stay distinct
	 * from each other and from UCrop.REQUEST_CROP.
	 */
	private static final int ALIAS_SETTING_REQUEST_CODE = 1002;

	// 控件定义
	private ImageView api_back_iv, api_nickname_right_iv;
	private CircleImageView api_circle_iv; // 用户选择的头像
	private TextView api_nickname_tv, api_account_tv;
	private Button api_exitLogin_btn;
	private RelativeLayout api_nickname_relative, api_editpwd_relative,
			api_touxiang_relative;
	private ExitLoginDialog exitLoginDialog;
	private LoadingDialog loadingDialog;
	private SeparateSwitchOperateDialog separateSwitchOperateDialog;
	private ForcedLogoutDialog mForcedLogoutDialog;
	private String accountName;
	/**
	 * Filled from Intent extras in initValues; realname is replaced when the nickname editor
	 * returns, and name is shown as the account when login_mark is set.
	 */
	private String name, avatar, realname, userid, authkey;
	private String loginType, sinaImageUrl, qqImageUrl;
	private UserInfo userInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initValues writes into the views found by initViews, and initListener
		// attaches a callback to exitLoginDialog, which initValues creates.
		super.onCreate(savedInstanceState);
		setContentView(vstc.BDRD.client.R.layout.activity_private_info);
		mContext = this;

		BaseApplication.getInstance().addActivity(this);

		initViews();
		initValues();
		initListener();
	}

	private void initViews() {

		api_back_iv = (ImageView) this.findViewById(vstc.BDRD.client.R.id.api_back_iv);
		api_nickname_tv = (TextView) this.findViewById(vstc.BDRD.client.R.id.api_nickname_tv);
		api_nickname_right_iv = (ImageView) this.findViewById(vstc.BDRD.client.R.id.api_nickname_right_iv);
		api_account_tv = (TextView) this.findViewById(vstc.BDRD.client.R.id.api_account_tv);
		api_circle_iv = (CircleImageView) this.findViewById(vstc.BDRD.client.R.id.api_circle_iv);
		api_exitLogin_btn = (Button) this.findViewById(vstc.BDRD.client.R.id.api_exitLogin_btn);
		api_exitLogin_btn = (Button) this.findViewById(vstc.BDRD.client.R.id.api_exitLogin_btn);
		api_nickname_relative = (RelativeLayout) this.findViewById(vstc.BDRD.client.R.id.api_nickname_relative);
		api_editpwd_relative = (RelativeLayout) this.findViewById(vstc.BDRD.client.R.id.api_editpwd_relative);
		api_touxiang_relative = (RelativeLayout) this.findViewById(vstc.BDRD.client.R.id.api_touxiang_relative);
	}

	private void initValues() {
		exitLoginDialog = new ExitLoginDialog(mContext);
		loadingDialog = new LoadingDialog(mContext);
		separateSwitchOperateDialog = new SeparateSwitchOperateDialog(mContext);
		// 获取值
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		avatar = intent.getStringExtra("avatar");// 用户头像
		realname = intent.getStringExtra("realname");
		accountName = intent.getStringExtra("accountName");
		userid = intent.getStringExtra("userid");
		authkey = intent.getStringExtra("authkey");
		loginType = intent.getStringExtra("loginType");
		qqImageUrl = intent.getStringExtra("qqImageUrl");
		sinaImageUrl = intent.getStringExtra("sinaImageUrl");
		// When userInfo is null, tapping the nickname row does nothing (see onClick).
		userInfo = (UserInfo) intent.getSerializableExtra("userInfo");

		LogTools.d(TAG, "用户头像：" + avatar + ",用户昵称：" + realname + ",用户登录帐号：" + accountName + ",userid:" + userid + ",loginType:" + loginType);
		if (userInfo != null) {
			LogTools.d(TAG, "userInfo:" + userInfo.toString());
		} else {
			LogTools.d(TAG, "userInfo为空了");
		}
		// 如果是vstarcam就是缓存已有文件就使用缓存的头像，否则使用接口返回的链接
		if (loginType.equals("dralenex")) {
			File userHeadCache = FileUtils.getUserHeadCache(mContext, accountName);
			if (userHeadCache.exists()) {
				loaderImage("file://" + userHeadCache.getAbsolutePath());
			} else {
				if (!StringUtils.isEmpty(avatar)) {
					loaderImage(avatar);
				}
			}
		} else {
			if (loginType.equals(QQ.NAME)) {
				loaderImage(qqImageUrl);
			} else if (loginType.equals(SinaWeibo.NAME)) {
				loaderImage(sinaImageUrl);
			} else {
				// Only null is skipped here, so an empty avatar string still reaches loaderImage.
				if (avatar != null)
					loaderImage(avatar);
			}
		}

		if (!StringUtils.isEmpty(realname)) {
			api_nickname_tv.setText(realname);
		} else {
			api_nickname_tv.setText(R.string.camera_main_start_pwd_notset);
		}

		// This fallback also changes the key for every later getUserHeadCache call; the cache
		// lookup above ran with the value from before it.
		if (accountName == null || accountName.equals("")) {
			accountName = realname;
		}
		api_account_tv.setText(accountName);//登录的账号

		// 登录标志为true时，禁用头像和昵称的修改并隐藏修改密码入口
		boolean isLoginLocal = MySharedPreferenceUtil.getBoolean(this, "login_mark", false);
		if (isLoginLocal) {
			api_touxiang_relative.setEnabled(false);
			api_nickname_right_iv.setVisibility(View.GONE);
			api_nickname_relative.setEnabled(false);
			api_nickname_tv.setText(accountName);
			// The arrow is hidden, so the nickname text takes the whole row, right-aligned, 15 dp
			// in from the edge.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			api_nickname_tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			params.rightMargin = ScreenUtils.dipConvertPx(mContext, 15.0F);
			api_nickname_tv.setLayoutParams(params);
			api_account_tv.setText(name);
			api_editpwd_relative.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		api_back_iv.setOnClickListener(this);
		api_nickname_relative.setOnClickListener(this);
		api_editpwd_relative.setOnClickListener(this);
		api_exitLogin_btn.setOnClickListener(this);
		api_touxiang_relative.setOnClickListener(this);
		exitLoginDialog.setExitLoginCallback(new ExitLoginCallBack() {
			@Override
			public void exitLogin(int flag, int position) {
				// Only flag 2 starts logout; any other flag does nothing here.
				if (flag == 2) {
					// 退出登录
					loadingDialog.showDialog();
					doExit();
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case vstc.BDRD.client.R.id.api_back_iv:
				this.finish();
				break;

			case vstc.BDRD.client.R.id.api_touxiang_relative:
				//选择相册或者相机
				separateSwitchOperateDialog.showDialog(2, "0", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v.getTag().equals("1")) {
							if (!reqPermission("custom_camera_mix")) {
								cameraSwitch(true);
							}
						} else if (v.getTag().equals("2")) {
							cameraSwitch(false);
						}
					}
				});
				break;

			case vstc.BDRD.client.R.id.api_nickname_relative:
				//修改昵称
				if (userInfo == null) {
					return;
				}
				Intent intent = new Intent(this, ModifyNickNameActivity.class);
				intent.putExtra("realname", realname);
				startActivityForResult(intent, ALIAS_SETTING_REQUEST_CODE);
				break;

			case vstc.BDRD.client.R.id.api_editpwd_relative:
				// 修改登录密码
				startActivity(new Intent(mContext, ModifyAccountPwdActivity.class));
				break;
			case vstc.BDRD.client.R.id.api_exitLogin_btn:
				// 清除并上报摄像机通知信息
				CameraUpdateToos.getInstance().deleteCameraMessage(this);
				CameraUpdateToos.getInstance().postCameraMessage(this);
				exitLoginDialog.showDialog(1);
				break;
		}
	}

	/**
	 * 根据选择执行相关按钮
	 */
	protected void cameraSwitch(boolean openCamera) {
		// Deletes the account's head cache file first; on the camera path that same file is handed
		// to the camera as EXTRA_OUTPUT.
		FileUtils.getUserHeadCache(mContext, accountName).delete();

		if (openCamera) {
			//相机
			if (reqPermission(Manifest.permission.CAMERA)) {
				return;
			}
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The grant flags let the camera app write through the content URI that getUrl returns
			// on Android N and later.
			cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUrl(mContext, accountName));
			// If no app handles image capture, the user gets a toast instead of a crash from
			// startActivityForResult.
			if (cameraIntent.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(cameraIntent, CAMERA_WITH_DATA);
			} else {
				ToastUtils.showInThread(this, "没有服务功能");
			}
		} else {
			Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
			openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(openAlbumIntent, PHOTO_PICKED_WITH_DATA);
		}
	}

	//退出登录
	private void doExit() {
		LogTools.print("LoginData.LOGIN_SUCESS_AUTHKEY_NEW set:" + (LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null));
		// With no new auth key, or the value "-1", no request is sent and the failure message
		// alone closes the loading dialog and shows the toast.
		if (LoginData.LOGIN_SUCESS_AUTHKEY_NEW == null
				|| LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1")) {
			LogTools.d("api", "退出登录参数 -- " + LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
			rHandler.sendEmptyMessage(EXIT_LOGIN_FAILURE);
			return;
		}
		String rParams = ParamsForm.getExitLoginParams(userid, LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
		LogTools.d("api", "退出登录参数 -- userid:" + userid);
		VscamApi.L().runPost("https://api.camera-cloud.example/logout", rParams, new ApiCallBack() {
			@Override
			public void onFailure(String exception) {
				LogTools.d("api", "退出登录：onFailure");
				rHandler.sendEmptyMessage(EXIT_LOGIN_FAILURE);
			}

			@Override
			public void onResponse(int retCode, String json) {
				LogTools.print("退出登录：code" + retCode
						+ ",json" + json);
				switch (retCode) {
					case 200:
						// startTime is static, so it keeps the moment logout succeeded after this
						// activity is gone.
						startTime = System.currentTimeMillis();
						LogTools.print("exit step: 1");
						loadingDialog.dismiss();
						//退出登录时清空保存的设备密码
						MySharedPreferenceUtil.putString(PrivateInfoActivity.this, "save_device_pwd_key", "");
						LogoutHelper.L().clearDataAndGoToLoginPage(mContext, false);
						break;
					case 401://另一个人登录时被挤下线
						rHandler.sendEmptyMessage(STOP_DIALOG);
						try {
							// Both client_name and last_time must be present; a missing key
							// throws, is caught, and leaves only the dialog stopped.
							JSONObject jobj = new JSONObject(json);
							String clientName = jobj.getString("client_name");
							String lastTime = jobj.getString("last_time");
							LogTools.print("退出登录：client_name" + clientName + ",last_time" + lastTime);
							// A single ForcedLogoutDialog is reused and shown only when not
							// already visible, so repeated 401s do not stack dialogs; onDestroy
							// dismisses it.
							if (mForcedLogoutDialog == null) {
								mForcedLogoutDialog = new ForcedLogoutDialog(mContext);
							}
							if (!mForcedLogoutDialog.isShowing()) {
								mForcedLogoutDialog.showDialog(lastTime, clientName);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 601:
						rHandler.sendEmptyMessage(STOP_DIALOG);
						SwitchOperateDialog operateDialog = new SwitchOperateDialog(mContext);
						operateDialog.showDialog(1, null);
						break;
					default:
						rHandler.sendEmptyMessage(EXIT_LOGIN_FAILURE);
						break;
				}
			}
		});
	}

	/**
	 * 加载头像图片
	 */
	private void loaderImage(String path) {
		// A locally saved avatar ending in ".jpg" takes precedence over the path passed in while its
		// file is there. getAvatar must not return null here.
		String avatarNew = MySharedPreferenceUtil.getAvatar(userid);
		// A saved path wins only when it is non-empty, ends in ".jpg" and the file exists;
		// otherwise path is shown. Both calls fall back to default_set_ac.
		if (!avatarNew.equals("") && avatarNew.endsWith(".jpg") && new File(avatarNew).exists()) {
			UniversalLoader.getIns().displayImage(avatarNew, api_circle_iv, vstc.BDRD.client.R.drawable.default_set_ac);
		} else {
			UniversalLoader.getIns().displayImage(path, api_circle_iv, vstc.BDRD.client.R.drawable.default_set_ac);
		}
	}

	/**
	 * 个人界面接受数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Trace of an avatar change: camera (code 1) or album (code 2) leads to startUCrop, UCrop
		// answers with REQUEST_CROP, and that branch starts the upload in autoLogin.
		boolean isActionOK = RESULT_OK == resultCode;
		//拍照后截取图片
		if (requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK) {
			LogTools.print("CropUtils 拍照 RESULT_OK");
			// The crop source CropUtils.getFilePath() is the file passed as EXTRA_OUTPUT.
			startUCrop(CropUtils.getUrl(this, CropUtils.getFilePath()));
		} else if (requestCode == PHOTO_PICKED_WITH_DATA && resultCode == RESULT_OK) {
			//相册选择图片
			if (data != null) {
				LogTools.print("CropUtils 读取相册缩放图片 RESULT_OK");
				// The album result's content URI goes straight to UCrop; with null data nothing
				// happens.
				startUCrop(data.getData());
			}
		} else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {

			LogTools.print("CropUtils REQUEST_CROP RESULT_OK");
			Uri resultUri = UCrop.getOutput(data);
			api_circle_iv.setImageURI(resultUri);
			// bmFile is the crop output's file path; bmUri is that bare path parsed back into a
			// Uri, with no scheme, and is what FileUtils.scal later reads.
			String bmFile = resultUri.getPath();
			LogTools.print("CropUtils===========:" + bmFile);
			LogTools.print("CropUtils  getFilePath.length():" + new File(bmFile).length());
			LogTools.print("CropUtils REQUEST_CROP RESULT_OK 1");
			try {
				Uri bmUri;
				bmUri = Uri.parse(bmFile);
				// The loading dialog opens here and is closed by whichever rHandler message the
				// upload ends with.
				if (isActionOK && null != data) {
					loadingDialog.showDialog();
					autoLogin(bmFile, bmUri);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == REQUEST_CROP_PATH && resultCode == RESULT_OK) {
			// A result carrying a "path" extra is cropped the same way as a camera shot.
			String path = data.getStringExtra("path");
			LogTools.print("CropUtils REQUEST_CROP RESULT_OK 2 Path:" + path);
			startUCrop(CropUtils.getUrl(this, path));
		} else if (requestCode == ALIAS_SETTING_REQUEST_CODE && isActionOK) {
			// The nickname editor returns the new name under "name"; it replaces realname so a
			// later edit starts from it.
			realname = data.getStringExtra("name");
			api_nickname_tv.setText(realname);
		}
	}

	private void startUCrop(Uri uri) {
		// start(this) makes UCrop report back to this activity's onActivityResult under
		// UCrop.REQUEST_CROP.
		CropUtils.getOptions(uri).start(this);
	}

	/**
	 * 调用系统裁切
	 *
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri, boolean faile) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (faile) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		//裁切框的宽度和高度比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		//裁切后输出的高低
		int px = 170;
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputX", px);
		intent.putExtra("outputY", px);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		if (getTempUrl() != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUrl());
		}
		// 启动裁剪程序
		startActivityForResult(intent, 3);
	}

	private Uri getUrl(Context context, String accountName) {
		File mPhotoFile;
		mPhotoFile = FileUtils.getUserHeadCache(context, accountName);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return FileProvider.getUriForFile(this, "vstc.BDRD.client.fileProvider", mPhotoFile);
		} else {
			return Uri.fromFile(mPhotoFile);
		}
	}

	private Uri getTempUrl() {
		try {
			// The temp crop target is ContentCommon.BASE_SDCARD_TEMP with the account name
			// appended; a parse failure returns null.
			return Uri.parse(ContentCommon.BASE_SDCARD_TEMP + accountName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Message codes for rHandler, so network callbacks on any thread can hand UI work to the main
	 * thread.
	 */
	private static final int EXIT_LOGIN_FAILURE = 1005;
	private static final int EXIT_LOGIN_SUCCESS = 1006;
	private static final int STOP_DIALOG = 1007;
	private static final int UPLOAD_HEADIMAGE_FAILURE = 1008;
	private static final int UPLOAD_HEADIMAGE_SUCCESS = 1009;

	/**
	 * Created as a field with the no-argument constructor, so it binds to the main looper of the
	 * thread that builds the activity.
	 */
	Handler rHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case EXIT_LOGIN_FAILURE:
					loadingDialog.cancelDialog();
					ToastUtils.showToast(mContext,
							getString(R.string.smart_net_connection_faile));
					break;
				case EXIT_LOGIN_SUCCESS:
					if (loadingDialog != null) {
						loadingDialog.cancelDialog();
					}
					LogTools.print("exit step: 2");
					break;

				case STOP_DIALOG:
					loadingDialog.cancelDialog();
					break;
				case UPLOAD_HEADIMAGE_FAILURE:
					loadingDialog.cancelDialog();
					ToastUtils.showToast(mContext, getString(R.string.smart_login_time_timeout));
					break;
				case UPLOAD_HEADIMAGE_SUCCESS:
					loadingDialog.cancelDialog();
					//加载上传成功的图片
					File userHeadCache = FileUtils.getUserHeadCache(mContext, accountName);
					loaderImage("file://" + userHeadCache.getAbsolutePath());
					break;
			}
		}
	};

	public static long startTime;

	@Override
	protected void onStop() {
		super.onStop();
		ThreadUtils.getIns().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog != null) {
					loadingDialog.cancelDialog();
				}
			}
		});
	}

	/**
	 * Looks up the MediaStore row whose DATA column equals the file's absolute path and returns
	 * its content URI, e.g. id 57 becomes the media images base URI with "57" appended. With no
	 * row, an existing file is inserted and the new URI returned; a missing file gives null.
	 */
	private Uri getImageContentUri(File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=? ",
				new String[]{filePath}, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = Uri.parse("content://media/external/images/media");
			return Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing when its activity is destroyed leaks its window, so it is
		// dismissed here.
		if (null != mForcedLogoutDialog && mForcedLogoutDialog.isShowing()) {
			mForcedLogoutDialog.dismiss();
		}
	}

	/**
	 * Runs off the main thread: requests an upload token with userid and authkey, then on 200
	 * scales the cropped image and uploads it. Every outcome ends with an rHandler message or a
	 * dialog, and each non-200 result deletes the head cache file.
	 */
	private void autoLogin(final String path, final Uri bitmapFileUri) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String rParams = ParamsForm.getUploadHeadPhotoParams(userid, authkey);
				LogTools.print("CropUtils  上传头像--userid::" + userid);
				VscamApi.L().runPost("https://api.camera-cloud.example/avatar/token", rParams, new ApiCallBack() {
					@Override
					public void onFailure(String exception) {
						LogTools.print("CropUtils  上传头像--onFailure::" + exception);
						FileUtils.getUserHeadCache(mContext, accountName).delete();
						rHandler.sendEmptyMessage(UPLOAD_HEADIMAGE_FAILURE);
					}

					@Override
					public void onResponse(int retCode, String json) {
						LogTools.print("CropUtils  上传头像--code::" + retCode);
						switch (retCode) {
							case 200:
								try {
									// The local avatar path is stored in the completion handler
									// once the upload succeeds.
									JSONObject jobj = new JSONObject(json);
									String requestToken = jobj.getString("token");
									// The storage key is the MD5 of userid plus ".jpg", so every
									// upload by one user reuses the same key.
									String filePath = EncryptionUtils.MD5(userid) + ".jpg";
									// The file uploaded is the copy that FileUtils.scal returns
									// from bitmapFileUri, not the crop output itself.
									File scal = FileUtils.scal(bitmapFileUri);
									LogTools.print("CropUtils  scal.length():" + scal.length());
									// The storage zone is the app's one server setting (plain http), like its other hosts.
									Configuration configuration = new Configuration.Builder().useHttps(false)
											.zone(new FixedZone(new String[]{ServerHost.host() + ":" + ServerHost.port()})).build();
									new UploadManager(configuration).put(scal, filePath, requestToken,
											new UpCompletionHandler() {
												@Override
												public void complete(String key, ResponseInfo info, JSONObject res) {
													LogTools.print("CropUtils  上传头像--complete res.toString():" + res + "," +
															"info.String:" + info.toString() + ",key:" + key);
													if (info.isOK()) {
														// The path stored is the local crop output (path),
														// not the remote key, so loaderImage can show it
														// while the file exists.
														MySharedPreferenceUtil.putAvatar(userid, path);
														rHandler.sendEmptyMessage(UPLOAD_HEADIMAGE_SUCCESS);
													} else {
														rHandler.sendEmptyMessage(UPLOAD_HEADIMAGE_FAILURE);
													}
												}
											}, null);
								} catch (Exception e) {
									// Any failure while parsing the token, scaling or building the
									// upload lands here and reports upload failure.
									e.printStackTrace();
									rHandler.sendEmptyMessage(UPLOAD_HEADIMAGE_FAILURE);
								}
								break;
							case 601:
								rHandler.sendEmptyMessage(STOP_DIALOG);
								FileUtils.getUserHeadCache(mContext, accountName).delete();
								// For 601, confirming the dialog wipes all devices from the local
								// database and signs out through BridgeService.
								new SwitchOperateDialog(mContext).showDialog(1,
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												OneDev oneDev = new OneDev();
												oneDev.delFromDatabaseAll(mContext);
												BridgeService.SignOut(mContext, true, false);
											}
										});
								break;
							case 401:
								rHandler.sendEmptyMessage(STOP_DIALOG);
								FileUtils.getUserHeadCache(mContext, accountName).delete();
								String clientName = "";
								try {
									JSONObject jobj = new JSONObject(json);
									// Unlike doExit, client_name is optional here and a new
									// ForcedLogoutDialog is built each time; last_time is still
									// required.
									if (jobj.has("client_name")) {
										clientName = jobj.getString("client_name");
									}
									String lastTime = jobj.getString("last_time");
									LogTools.d("api", "被迫下线：client_name：" + clientName + ",last_time:" + lastTime);
									new ForcedLogoutDialog(mContext).showDialog(lastTime, clientName);
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							default:
								FileUtils.getUserHeadCache(mContext, accountName).delete();
								rHandler.sendEmptyMessage(UPLOAD_HEADIMAGE_FAILURE);
								break;
						}
					}
				});
			}
		}).start();
	}
}
