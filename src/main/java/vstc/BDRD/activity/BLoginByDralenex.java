/*
 * Login screen that checks the typed account and password, then logs in through two server calls.
 * The account name is first turned into a user id, and that id plus the password is then sent to
 * the login call. Each network callback posts a message code to rHandler, so all follow-up work
 * runs on the thread that built the activity. The fields accountName, accountPwd, userid,
 * lastToken and loginResultNew carry data from one step to the next, so the steps must run in
 * order. On success the authkey is stored in LoginData, in preferences and in LoginTokenDB, and
 * the home activity is started while this one finishes.
 */
package vstc.BDRD.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.R;
import com.common.data.LoginData;
import com.common.util.LanguageUtil;
import com.common.util.MySharedPreferenceUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.data.InitP2PServer;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.mk.utils.LogToastTools;
import vstc.BDRD.permissions.console.PrivacyManager;
import vstc.BDRD.permissions.utils.TipRemoveDialog;
import vstc.BDRD.push.console.PushConfig;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.ErrResultAllInterface;
import vstc.BDRD.utilss.Sha1EncryptionUtil;
import vstc.BDRD.utilss.UserInfo;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Besides the account login, it fills the form from a finished registration, checks removed
 * accounts when started with the "remove" extra, and keeps QQ and Weibo entry rows whose
 * visibility depends on installed apps.
 */
public class BLoginByDralenex extends GlobalActivity implements
		View.OnClickListener, DialogInterface.OnCancelListener {

	private Button button_login;
	private TextView tv_forgotpwd, tv_register;
	private EditText et_account, et_accpwd;
	private String accountName, accountPwd;
	/**
	 * Filled by doLogin before its request and read when LOGIN_SUCCESS arrives; a value of "0"
	 * chooses the first-save path in LoginTokenDB, any other value the update path.
	 */
	private String lastToken = null;
	private LoginTokenDB loginDB;
	private Context ctxContext;
	private ProgressDialog progressdialog = null;
	private CustomProgressDialog progressDialog;
	private int isThirdLogin;
	private String sinaname;
	private RelativeLayout login_qq, login_sina, singleLineLayout;
	private String sinauid;
	private String thirdLoginOpenId = null;
	private String token;
	/**
	 * Authkey from the most recent login response; rHandler copies it into LoginData, and the
	 * third-party flows cut the account name out of it.
	 */
	private String loginResultNew = null;
	private DatabaseUtil dbUtil = null;

	private String qqOpenId;
	private String qqAccessToken;
	private String qqExpiresIn;
	private String qqNickName;

	private static final String qqAppkey = "QQ_APP_KEY_PLACEHOLDER";
	private static final String guid = "GUID_PLACEHOLDER";
	static final private String qqOauthLogin = "oAuthQQ";
	static final private String sinaOauthLogin = "oAuthsinaWeibo";

	// 新浪微博登录
	public final static String expires_in2 = "email,direct_messages_read,"
			+ "direct_messages_write,"
			+ "friendships_groups_read,"
			+ "friendships_groups_write,"
			+ "statuses_to_me_read,"
			+ "follow_app_official_microblog,"
			+ "invitation_write";

	/**
	 * Loaded by getQQLoginShare with the stored QQ expiry, which onQQClickLogin reads as a time in
	 * milliseconds.
	 */
	private String expires_in = "";
	/**
	 * Set when the screen opens with the "remove" extra; while true, a login-button press goes
	 * through removeCheck instead of straight to doLogin.
	 */
	private boolean isDeleteState = false;
	private TipRemoveDialog tipDialog;

	private static final String CONSUMER_KEY = "CONSUMER_KEY_PLACEHOLDER";
	private static final String ConnectionURL = "http://api2.vendor.example/2.0/services/Service?wsdl";
	// 授权作用域，多项之间以“，”分隔.
	private static final String SCOPE = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends," +
			"add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info," +
			"get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";

	private static final String REDIRECT_URL = "http://app.vendor.example";

	 public static ErrResultAllInterface errResultAllInterface;

     /**
      * Static, so the callback set here is shared by every instance of this screen and outlives
      * any single one.
      */
     public static void setErrResultAllInterface(
			ErrResultAllInterface errResultAllInterface) {
		BLoginByDralenex.errResultAllInterface = errResultAllInterface;
	}

	private UserInfo mInfo;
	/**
	 * Message codes sent to rHandler; each callback sends exactly one of them, and the switch in
	 * dispatchMessage turns it into the next step or a toast.
	 */
	private final int LOGIN_FAILURE = 1000;
	private final int LOGIN_SUCCESS = 1001;
	private final int LOGIN_PWD_ERROR = 1002;
	private final int ACCOUNT_NOT_EXIST = 1003;
	private final int THIRD_ALREADY_BIND = 1004;
	private final int GET_USERID_SUCCESS = 1005;
	private final int NET_CONNECTION_FAILURE = 1006;
	/**
	 * Created while the activity is being built on the main thread, so messages sent from network
	 * callback threads are handled on that thread, where views and dialogs may be touched.
	 */
	protected Handler rHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// Every message closes the spinner first, whether it reports success, failure or the
			// user id that leads on to doLogin.
			if (progressdialog != null && progressdialog.isShowing()) {
				progressdialog.dismiss();
			}
			switch (msg.what) {
				case LOGIN_SUCCESS:
					LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
					// An empty authkey skips every save and the screen change, and no toast is
					// shown for that case.
					if (loginResultNew.length() > 0) {
						LoginData.LOGIN_SUCESS_USERNAME = accountName;
						MySharedPreferenceUtil.putString(BLoginByDralenex.this, "accountname", accountName);
						MySharedPreferenceUtil.putString(BLoginByDralenex.this, "userid", userid);
						saveLoginType("dralenex");
						MySharedPreferenceUtil.putBoolean(BLoginByDralenex.this, "login_mark", false);
						loginDB.open();
						// lastToken comes from doLogin; its result decides whether this account
						// gets a new token row or an update to its existing row.
						if (lastToken.equals("0")) {
							loginDB.saveFristLoginToken("dralenex", accountName, loginResultNew);
						} else {
							loginDB.updateLastLoginToken("dralenex", accountName, loginResultNew);
						}

						loginDB.close();
						LogTools.d("authkey", "普通登录成功后保存authkey");
						// The account and password are saved before startLogin, because startLogin
						// calls finish and the saved values are what findview fills in next time.
						addUserInfoPwdShare();
						InitP2PServer.startin(1);
						try {
							startLogin();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					break;
				case LOGIN_FAILURE:
					ToastUtils.showToast(ctxContext, getString(R.string.login_timeout));
					break;
				case LOGIN_PWD_ERROR:
					ToastUtils.showToast(ctxContext, getString(R.string.login_account_pwd_nomatch));
					break;
				case ACCOUNT_NOT_EXIST:
					ToastUtils.showToast(ctxContext, getString(R.string.login_account_account_nomatch));
					break;

				case GET_USERID_SUCCESS:
					// The user id has been stored in the userid field by getUserId or removeCheck,
					// and the real login request starts from here.
					doLogin(userid);
					break;
				case NET_CONNECTION_FAILURE:
					ToastUtils.showToast(ctxContext, getString(R.string.smart_login_time_timeout));
					break;
				default:
					ToastUtils.showToast(ctxContext, getString(R.string.login_timeout));
					// This branch reads "code" and "json" from the message bundle, so any new
					// sender of an unknown code should attach both; a missing int reads as 0.
					Bundle data = msg.getData();
					int code = data.getInt("code");
					String json = data.getString("json");
					ToastUtils.showRequestLog(ctxContext, code, json);
					break;

			}
		}
	};



	private BridgeService.ResultErrAllDialog dialog;
	private Thread loginThread;
	private boolean userIdFlag = false;
	private String userid;


	/**
	 * Background login that reads the form itself, so it needs no earlier call to fill the fields;
	 * doClick starts it on a new thread.
	 */
	Runnable loginRun = new Runnable() {
		@Override
		public void run() {
			String accountName = et_account.getText().toString().trim();
			String accountPwd = et_accpwd.getText().toString().trim();
			loginDB.open();
			String lastToken = loginDB.getLastLoginToken("dralenex",
					accountName);
			loginDB.close();
			long timeStamp = Sha1EncryptionUtil.getCurrentDeviceTime();
			Random rand = new Random();
			int random = rand.nextInt(1000);
			String mDeviceID = LoginData.getDeviceInfo(BLoginByDralenex.this);
			String strRet = "";
			LogTools.api("login result=" + strRet);
			JSONObject obj = null;
			try {
				obj = new JSONObject(strRet);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// When the response text cannot be parsed, the thread logs and stops, and the spinner
			// stays as it was.
			if (obj == null) {
				LogTools.LogWe("login obj null");
				return;
			}
			loginResultNew = obj.optString("authkey");
			int ret = obj.optInt("ret");
			int errcode = obj.optInt("errcode");
			String userId = obj.optString("userid");
			// In a parsed reply, ret 1 with errcode 0 means success; errcode 4044 and 4142 map to
			// the account and password toasts, and any other pair does nothing.
			if (ret == 1 && errcode == 0) {
				LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
				String updateUserDevice = obj.optString("Update_User_device");
				if (loginResultNew.length() > 0) {
					LoginData.LOGIN_SUCESS_USERNAME = accountName;
					MySharedPreferenceUtil.putString(BLoginByDralenex.this, "accountname", accountName);
					MySharedPreferenceUtil.putString(BLoginByDralenex.this, "userid", userId);
					MySharedPreferenceUtil.saveRefreshDeviceTime(BLoginByDralenex.this, updateUserDevice);
					saveLoginType("dralenex");
					MySharedPreferenceUtil.putBoolean(BLoginByDralenex.this, "login_mark", false);
					// An updated_switch of 1 sets a static flag on the home screen before it is
					// started.
					if (obj.optInt("updated_switch") == 1) {
						IHomeMainActivity.isNeed = true;
					}
					loginDB.open();
					if (lastToken.equals("0"))
						loginDB.saveFristLoginToken("dralenex", accountName, loginResultNew);
					else
						loginDB.updateLastLoginToken("dralenex", accountName, loginResultNew);
					loginDB.close();
					addUserInfoPwdShare();
					InitP2PServer.startin(1);
					try {
						startLogin();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else if (ret == 1 && errcode == 4044) {//账号错误
				Message ms = accHandler.obtainMessage();
				ms.sendToTarget();
				if (progressdialog.isShowing()) {
					progressdialog.dismiss();
				}
			} else if (ret == 1 && errcode == 4142) {//密码错误
				Message ms = pswHandler.obtainMessage();
				ms.sendToTarget();
				if (progressdialog.isShowing()) {
					progressdialog.dismiss();
				}
			}
		}
	};


	/**
	 * Both of these handlers only show a toast; callers close the spinner themselves.
	 */
	Handler pswHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast t = Toast.makeText(getApplicationContext(), getResources()
							.getText(R.string.login_account_pwd_nomatch),
					3 * 1000);
			t.show();
		}
	};

	Handler accHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast t = Toast
					.makeText(
							getApplicationContext(),
							getResources().getText(
									R.string.login_account_account_nomatch),
							3 * 1000);
			t.show();
		}
	};

	/**
	 * Unlike the two handlers above, this one also closes the spinner, so senders need not do it.
	 */
	Handler timeOutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast t = Toast.makeText(getApplicationContext(),
					getString(R.string.login_timeout), Toast.LENGTH_LONG);
			t.show();
			if (progressdialog.isShowing())
				progressdialog.dismiss();
		}

	};

	/**
	 * Shown when a third-party login reply carries a non-success ret or errcode.
	 */
	Handler NetFaileHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressdialog.isShowing()) {
				progressdialog.dismiss();
			}
			Toast t = Toast.makeText(BLoginByDralenex.this,
					getString(R.string.login_fail), Toast.LENGTH_LONG);
			t.show();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findview, because findview looks up views in it.
		setContentView(vstc.BDRD.client.R.layout.login_by_dralenex);
		BaseApplication.getInstance().addActivity(BLoginByDralenex.this);
		PushConfig.pushFront = true;
		// ctxContext has to be set before findview, since checkApkExist and the toasts use it.
		ctxContext = getApplicationContext();
		loginDB = new LoginTokenDB(ctxContext);
		dbUtil = new DatabaseUtil(ctxContext);
		findview();
		// 应用权限检查
		PrivacyManager.getInstance().privacyCheck(this, true);
	}

	private void findview() {
		et_account = (EditText) this.findViewById(vstc.BDRD.client.R.id.account);
		et_accpwd = (EditText) this.findViewById(vstc.BDRD.client.R.id.password);
		// A saved password is filled in only when a saved user name exists; both come from the
		// "userinfo" preferences written by addUserInfoPwdShare.
		String username = this.getUserInfoPwdShare("username");
		et_accpwd
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		String pwd = this.getUserInfoPwdShare("userpwd");
		LogTools.logW("本地保存:" + username);
		if (username != null) {
			et_account.setText(username);
			if (pwd != null) {
				et_accpwd.setText(pwd);
			}
		}
		button_login = (Button) this.findViewById(vstc.BDRD.client.R.id.login_button);
		button_login.setOnClickListener(this);

		tv_forgotpwd = (TextView) this.findViewById(vstc.BDRD.client.R.id.forgot_pwd);
		tv_forgotpwd.setOnClickListener(this);

		tv_register = (TextView) this.findViewById(vstc.BDRD.client.R.id.register);
		tv_register.setOnClickListener(this);
		// Two fixed, different strings are compared, so this is false and the else branch below
		// hides the whole third-party row.
		boolean isZhSetting = "vstc".equalsIgnoreCase("BDRD");
		this.singleLineLayout = ((RelativeLayout) findViewById(vstc.BDRD.client.R.id.login_singleline));

		this.login_qq = ((RelativeLayout) this
				.findViewById(vstc.BDRD.client.R.id.login_third_qq));
		login_qq.setOnClickListener(this);

		this.login_sina = ((RelativeLayout) this
				.findViewById(vstc.BDRD.client.R.id.login_third_sina));
		login_sina.setOnClickListener(this);


		// 国内
		if (isZhSetting) {
			boolean isLunerSet = LanguageUtil.isZhLunarSetting();
			boolean isQQNotInstall = false, isWeiboNotInstall = false;

			if (!isLunerSet) {

				// QQ counts as installed if any one of the three packages is found; Weibo below
				// works the same way with two packages.
				if (checkApkExist(ctxContext, "com.tencent.mobileqq")
						|| checkApkExist(ctxContext, "com.tencent.minihd.qq")
						|| checkApkExist(ctxContext, "com.tencent.mobileqqi")
				) {
					login_qq.setVisibility(View.VISIBLE);
				} else {
					login_qq.setVisibility(View.GONE);
					isQQNotInstall = true;
				}

				if (checkApkExist(ctxContext, "com.sina.weibo")
						|| checkApkExist(ctxContext, "com.sina.weibog3")
				) {
					login_sina.setVisibility(View.VISIBLE);

				} else {
					login_sina.setVisibility(View.GONE);
					isWeiboNotInstall = true;
				}

				// The divider row is hidden only when both apps are missing; one installed app
				// keeps it.
				if (isQQNotInstall && isWeiboNotInstall) {
					singleLineLayout.setVisibility(View.GONE);
				} else {
					singleLineLayout.setVisibility(View.VISIBLE);
				}

			}
		} else {
			// 另外不需要这个入口
			singleLineLayout.setVisibility(View.GONE);
			login_qq.setVisibility(View.GONE);
			login_sina.setVisibility(View.GONE);
		}
		// 登录时的等待组件
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setOnCancelListener(this);
		progressdialog.setMessage(this.getResources().getString(
				R.string.login_progress));
		// Each time the password field gains focus, a short thread clears userIdFlag and copies
		// the current account text into accountName.
		et_accpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							userIdFlag = false;
							accountName = et_account.getText().toString();
							if (!StringUtils.isEmpty(accountName)) {
								et_accpwd.getText().toString().equals("");
							}
						}
					}).start();
				}
			}
		});

		Intent intent = getIntent();
		// 账号删除后回到登录页时，提示删除完成
		if (intent.getBooleanExtra("remove", false)) {
			isDeleteState = true;
			tipDialog = new TipRemoveDialog(this);
			tipDialog.setText(getResources().getString(R.string.remove_done_tip), true);
			tipDialog.show();
		}
	}

	/**
	 * Returns false for a null or empty name without asking the package manager; otherwise true
	 * only if the lookup does not throw NameNotFoundException.
	 */
	private boolean checkApkExist(Context context, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// GET_UNINSTALLED_PACKAGES also finds apps that were uninstalled but kept their data,
			// so they count as present.
			ctxContext.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// 监测用户是否同意隐私政策
		String versionName = MySharedPreferenceUtil.getString(this, PrivacyManager.VERSION_CHECK, "");
		if ("".equals(versionName)) {
			PrivacyManager.getInstance().showPrivacyPolicy(this, true);
			return;
		}
		int id = v.getId();
		if (id == vstc.BDRD.client.R.id.login_button) {
			MySharedPreferenceUtil.putBoolean(this, "install_upload", true);
			checkAccountPwd();
		} else if (id == vstc.BDRD.client.R.id.forgot_pwd) {
			startActivity(new Intent(this, BForgetPwdTipActivity.class));
		} else if (id == vstc.BDRD.client.R.id.register) {
			// The request code 999 must match the check in onActivityResult, which fills the form
			// and logs in after registering.
			startActivityForResult(new Intent(this, BFastRegisterActivity.class), 999);
		} else if (id == vstc.BDRD.client.R.id.login_third_qq) {
			onQQClickLogin();
		}
	}

	/**
	 * Checks the form in order: empty account, then empty password, then a leading space; the
	 * first failure shows its toast and stops.
	 */
	private void checkAccountPwd() {
		accountName = et_account.getText().toString();
		accountPwd = et_accpwd.getText().toString();
		LogTools.e("accountName", "*****" + accountName);
		LogTools.e("accountPwd", "*****");
		if (StringUtils.isEmpty(accountName)) {
			ToastUtils.showToast(ctxContext, R.string.login_account_emput);
		} else {
			if (StringUtils.isEmpty(accountPwd)) {
				ToastUtils.showToast(ctxContext, R.string.login_password_emput);
			} else {
				if (accountName.startsWith(" ")) {
					ToastUtils.showToast(ctxContext, R.string.account_contain_blank);
				} else {
					if (accountName.endsWith(" ")) {
						// Only trailing whitespace is removed, for example "bob  " becomes "bob",
						// while a leading space has already been rejected above.
						accountName = accountName.replaceAll("\\s+$", "");
					}
					if (progressdialog != null) {
						progressdialog.show();
					}
					// The spinner is shown before the request and is closed by rHandler when its
					// message arrives.
					getUserId(accountName, true);
				}
			}
		}
	}

	/**
	 * 获取用户id
	 */
	private void getUserId(final String accountName, final boolean isFromLoginButton) {
		// First step of the account login: it turns the account name into a user id and leaves it
		// in the userid field for doLogin or removeCheck.
		VscamApi.L().getUserid(accountName, new ApiCallBack() {

			@Override
			public void onFailure(String error) {
				LogTools.d("api", "获取用户基本信息：onFailure");
				rHandler.sendEmptyMessage(NET_CONNECTION_FAILURE);
			}

			@Override
			public void onResponse(int code, final String json) {
				LogTools.d("api", "获取用户基本信息：" + "code:" + code + ",json:" + json);
				if (code == 200) {
					try {
						JSONObject infoJson = new JSONObject(json);
						userid = infoJson.getString("userid");
						// Only a button press on a screen opened after a removal goes to
						// removeCheck; a login after registering passes false and skips it.
						if (isFromLoginButton && isDeleteState) {
							removeCheck(userid);
						} else {
							rHandler.sendEmptyMessage(GET_USERID_SUCCESS);
						}
					} catch (Exception e) {
						// A 200 reply without a readable "userid" shows the raw reply through the
						// service toast and sends no rHandler message.
						e.printStackTrace();
						LogToastTools.showServiceToast(json);
					}
				} else if (code == 404) {//account not exist
					rHandler.sendEmptyMessage(ACCOUNT_NOT_EXIST);
				} else {
					LogToastTools.showServiceToast(code + "");
				}
			}
		});
	}

	/**
	 * vstarcam登录
	 */
	private void doLogin(final String userid) {
		// The last saved token is read before the request so that the LOGIN_SUCCESS branch knows
		// whether to save a new token row or update the old one.
		loginDB.open();
		lastToken = loginDB.getLastLoginToken("dralenex",
				accountName);
		LogTools.d("authkey", "普通登录 -- 获取上次保存的token");
		loginDB.close();
		String uuid = LoginData.getDeviceUUID(ctxContext);
		String location = LoginData.getDeviceInfo(ctxContext);
		String deviceName = LoginData.getDeviceModel(ctxContext);

		// Uses accountPwd as captured in checkAccountPwd or onActivityResult, not the current text
		// of the password field.
		VscamApi.L().login(userid, accountPwd, uuid, deviceName, location, new ApiCallBack() {

			@Override
			public void onFailure(String error) {
				LogTools.d("api", "普通登录 -- onFailure");
				rHandler.sendEmptyMessage(LOGIN_FAILURE);
			}

			@Override
			public void onResponse(int code, final String json) {
				LogTools.e("api", "普通登录：" + "code:" + code);
				if (code == 200) {
					try {
						JSONObject infoJson = new JSONObject(json);
						// A 200 reply whose body has no "authkey" only prints the stack trace and
						// sends no message.
						loginResultNew = infoJson.getString("authkey");
						rHandler.sendEmptyMessage(LOGIN_SUCCESS);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (code == 401) {
					rHandler.sendEmptyMessage(LOGIN_PWD_ERROR);
				} else {
					LogToastTools.showServiceToast(code + "");
				}
			}
		});
	}

	private void doClick() {
		String accountName = et_account.getText().toString();
		String accountPwd = et_accpwd.getText().toString();
		if (accountName == null || accountName.equals("")) {
			Toast t = Toast.makeText(this, getResources().getText(
					R.string.login_account_emput), Toast.LENGTH_SHORT);
			t.show();
			return;
		}
		if (accountPwd == null || accountPwd.equals("")) {
			Toast t = Toast.makeText(this, getResources().getText(
					R.string.login_password_emput), Toast.LENGTH_SHORT);
			t.show();
			return;
		}

		// Both empty cases have already returned, so the array has at least one char; for "a" the
		// first and last checks read the same char.
		char[] vv = accountName.toCharArray();
		String vvr = String.valueOf(vv[0]);
		String vvl = String.valueOf(vv[accountName.length() - 1]);

		if (vvr.equals(" ") || vvl.equals(" ")) {
			Toast t = Toast.makeText(this, getResources().getText(
					R.string.blank_dialog), Toast.LENGTH_SHORT);
			t.show();
			return;
		}

		// The spinner is shown before loginRun starts on its own thread.
		progressdialog.show();
		loginThread = new Thread(loginRun);
		loginThread.start();
	}

	// 保存登录类型
	private void saveLoginType(String loginType) {
		// Mode 0 is private to the app; commit writes at once, so the type is on disk before the
		// next screen starts.
		SharedPreferences prefs = getSharedPreferences("login_type", 0);
		prefs.edit().putString("login_type", loginType).commit();
	}

	//保存本地登录账号和密码
	public void addUserInfoPwdShare() {
		// The user name is trimmed but the password is saved as typed; each value is committed in
		// its own edit.
		SharedPreferences prefs = getSharedPreferences("userinfo", 0);
		prefs.edit().putString("username", et_account.getText().toString().trim()).commit();
		prefs.edit().putString("userpwd", et_accpwd.getText().toString()).commit();
	}

	//获取本地账号和密码
	public String getUserInfoPwdShare(String key) {
		SharedPreferences prefs = getSharedPreferences("userinfo", 0);
		// Returns null when the key has never been saved, which findview uses to skip filling the
		// form.
		return prefs.getString(key, null);
	}



	@Override
	public void onCancel(DialogInterface dialog) {
	}

	private void startLogin() throws InterruptedException {
		Intent intent = new Intent(BLoginByDralenex.this, IHomeMainActivity.class);
		// The push extras this screen was started with are passed on so the home screen can open
		// the message that launched the app.
		boolean jiguangMsg = getIntent().getBooleanExtra("openMsg", false);
		if ( jiguangMsg) {
			intent.putExtra("openMsg", true);
		}
		int pushType = getIntent().getIntExtra("pushType", 0);
		int pushStatus = getIntent().getIntExtra("pushStatus", 0);
		String customContent = getIntent().getStringExtra("customContent");
		// Push data is forwarded only for types 1 to 3 with status 2 and non-null content; for
		// example type 2, status 2 and content "x" are forwarded, while type 4 is dropped.
		if ((pushType == 1 || pushType == 2 || pushType == 3) && pushStatus == 2 && customContent != null) {
			intent.putExtra("pushType", pushType);
			intent.putExtra("pushStatus", pushStatus);
			intent.putExtra("customContent", customContent);
		}
		// Marks an account login rather than a third-party one, and passes the trimmed account and
		// password to the home screen.
		intent.putExtra("isThirdLogin", 0);
		intent.putExtra("name", et_account.getText().toString().trim());
		intent.putExtra("pwd", et_accpwd.getText().toString().trim());
		intent.putExtra("login_isauto", 0);
		startActivity(intent);
		// Finishing removes the login screen, so back from the home screen does not return here.
		finish();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, back included, falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			"vstc".equalsIgnoreCase("BDRD");
		}
		return super.onKeyDown(keyCode, event);
	}

	// 新浪登录
	public void LoginSina(String loginSinaToken) {
		loginDB.open();
		String lastToken = loginDB.getLastLoginToken("sina", loginSinaToken);
		loginDB.close();
		String strRet = "";
		// An empty reply ends the Sina login at once, with no toast and no change to the spinner.
		if (strRet.equals("")) {
			return;
		}
		JSONObject obj;
		try {
			obj = new JSONObject(strRet);
			loginResultNew = obj.optString("authkey");
			int ret = obj.optInt("ret");
			int errcode = obj.optInt("errcode");
			String userId = obj.optString("userid");
			if (ret == 0 && errcode == 0) {
				if (loginResultNew != null) {
					loginDB.open();
					if (lastToken.equals("0"))
						loginDB.saveFristLoginToken("sina", loginSinaToken,
								loginResultNew);
					else
						loginDB.updateLastLoginToken("sina", loginSinaToken,
								loginResultNew);

					loginDB.close();
					LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
					// The account name is the part of the authkey before the first colon; for
					// example "alice:9f2" gives "alice".
					LoginData.LOGIN_SUCESS_USERNAME = loginResultNew.substring(
							0, loginResultNew.indexOf(":"));
					MySharedPreferenceUtil.putString(BLoginByDralenex.this, "accountname",
							loginResultNew.substring(0,
									loginResultNew.indexOf(":")));
					MySharedPreferenceUtil.putString(BLoginByDralenex.this, "userid", userId);
					isThirdLogin = 1;
					saveLoginType("sina");
					MySharedPreferenceUtil.putBoolean(BLoginByDralenex.this, "login_mark",
							true);
					saveSinaLoginInfo();
					startLoginThird();
				}
			} else {
				NetFaileHandler.sendEmptyMessage(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void saveSinaLoginInfo() {
		// Each value is committed on its own, into the "sinaInfo" preferences.
		SharedPreferences prefs = getSharedPreferences("sinaInfo", 0);
		prefs.edit().putString("token", this.token).commit();
		prefs.edit().putString("expires_in", this.expires_in).commit();
		prefs.edit().putString("sinauid", this.sinauid).commit();
	}

	public void onQQClickLogin() {
		String expires_inStr = null;
		getQQLoginShare();
		expires_inStr = this.expires_in;
		if (expires_inStr != "") {
			// Stored expiry in milliseconds minus the current time, turned into seconds; for an
			// expiry 1,000,000 ms from now this gives 1000, so auto-login starts.
			Long longTime = (Long.valueOf(expires_inStr) - System
					.currentTimeMillis()) / 1000;
			if (longTime > 0) {
				LogTools.logW("有效期内，自动登录:" + this.expires_in);
				// Type 1 marks an auto-login from stored QQ data; qqHandler uses type 0.
				qqLoginThread qqLog = new qqLoginThread(new Bundle(), 1);
				new Thread(qqLog).start();
			}
		}
	}



	/**
	 * Runnable that runs LoginSina with the token given at construction, off the UI thread.
	 */
	class LoginSinaTh implements Runnable {
		public LoginSinaTh(String token) {
			this.token = token;
		}

		@Override
		public void run() {
			BLoginByDralenex.this.LoginSina(this.token);
		}

		private String token;
	}

	/**
	 * Same hand-off as startLogin, but with isThirdLogin set to 1 and no name or password extras,
	 * and it also starts the P2P layer itself before finishing.
	 */
	private void startLoginThird() {
		Intent intent = new Intent(BLoginByDralenex.this, IHomeMainActivity.class);
		boolean jiguangMsg = getIntent().getBooleanExtra("openMsg", false);
		if ( jiguangMsg){
			intent.putExtra("openMsg", true);
		}
		int pushType = getIntent().getIntExtra("pushType", 0);
		int pushStatus = getIntent().getIntExtra("pushStatus", 0);
		String customContent = getIntent().getStringExtra("customContent");
		if ((pushType == 1 || pushType == 2 || pushType == 3) && pushStatus == 2 && customContent != null) {
			intent.putExtra("pushType", pushType);
			intent.putExtra("pushStatus", pushStatus);
			intent.putExtra("customContent", customContent);
		}
		intent.putExtra("isThirdLogin", 1);
		intent.putExtra("login_isauto", 0);
		startActivity(intent);
		if (progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
		InitP2PServer.startin(1);
		this.finish();
	}

	// 账号，token，过期时间
	private void saveQQloginInfo() {
		// Saves the nickname, open id, access token and expiry under "qq_username"; isThirdLogin
		// is stored as the string "1".
		SharedPreferences prefs = getSharedPreferences("qq_username", 0);
		prefs.edit().putString("qqLoginName", this.qqNickName).commit();
		prefs.edit().putString("qqopenid", this.qqOpenId).commit();
		prefs.edit().putString("qqToken", this.qqAccessToken).commit();
		prefs.edit().putString("expires_in", this.qqExpiresIn).commit();
		prefs.edit().putString("isThirdLogin", "1").commit();
	}

	public void getQQLoginShare() {
		// Keys that were never saved read back as "", which onQQClickLogin treats as no stored
		// expiry.
		SharedPreferences prefs = getSharedPreferences("qq_username", 0);
		if (!prefs.equals("")) {
			this.qqOpenId = prefs.getString("qqopenid", "");
			this.qqNickName = prefs.getString("qqLoginName", "");
			this.qqAccessToken = prefs.getString("qqToken", "");
			this.expires_in = prefs.getString("expires_in", "");
		}
	}


	public static void initOpenidAndToken(JSONObject jsonObject) {
	}

	class qqLoginThread implements Runnable {
		Bundle loginArgs = null;
		/**
		 * Keeps the bundle and the type, where 0 is the normal flow and 1 is auto-login.
		 */
		int type = -1;// 0,表示正常走程序，1表示为了自动登录

		public qqLoginThread(Bundle args, int ty) {
			loginArgs = args;
			type = ty;
		}

		@Override
		public void run() {
			loginDB.open();
			// Tokens for QQ are keyed by the QQ open id, not by an account name.
			String lastToken = loginDB.getLastLoginToken("qq", qqOpenId);
			loginDB.close();
			String strRet = "";
			if (strRet.equals("")) {
				return;
			}
			JSONObject obj;
			try {
				obj = new JSONObject(strRet);
				loginResultNew = obj.optString("authkey");
				int ret = obj.optInt("ret");
				int errcode = obj.optInt("errcode");
				String userId = obj.optString("userid");

				if (ret == 0 && errcode == 0) {
					LogTools.logW("qq login ok-------------------");
					if (loginResultNew != null) {
						saveQQloginInfo();
						loginDB.open();
						if (lastToken.equals("0"))
							loginDB.saveFristLoginToken("qq", qqOpenId,
									loginResultNew);
						else
							loginDB.updateLastLoginToken("qq", qqOpenId,
									loginResultNew);
						loginDB.close();
						LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
						// As in the Sina flow, the account name is the authkey text before its
						// first colon.
						LoginData.LOGIN_SUCESS_USERNAME = loginResultNew
								.substring(0, loginResultNew.indexOf(":"));
						thirdLoginOpenId = qqOpenId;
						MySharedPreferenceUtil.putString(BLoginByDralenex.this, "accountname",
								loginResultNew.substring(0,
										loginResultNew.indexOf(":")));
						MySharedPreferenceUtil.putString(BLoginByDralenex.this, "userid", userId);
						isThirdLogin = 1;
						saveLoginType("qq");
						MySharedPreferenceUtil.putBoolean(BLoginByDralenex.this, "login_mark",
								true);
						startLoginThird();
					}
				} else {
					NetFaileHandler.sendEmptyMessage(0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**企鹅定义*/
	public Handler qqHandler = new Handler() {
		// Expects msg.obj to hold a Bundle and starts a normal (type 0) QQ login thread with it.
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = (Bundle) msg.obj;
			qqLoginThread qqLogin = new qqLoginThread(bundle, 0);
			new Thread(qqLogin).start();
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 999 is the registration screen started from onClick.
		if (requestCode == 999) {
			boolean isRet = RESULT_OK == resultCode;
			if (isRet) {
				accountName = data.getStringExtra("account");
				accountPwd = data.getStringExtra("pwd");
				et_account.setText(accountName);
				et_accpwd.setText(accountPwd);
				// The new account fills the form, and getUserId is called with false so
				// removeCheck is skipped and the GET_USERID_SUCCESS message goes straight on to
				// doLogin.
				userIdFlag = true;
				if (!StringUtils.isEmpty(accountName)) {
					getUserId(accountName, false);
				}
			}
		}
	}

	/**
	 * 账号删除的后台校验
	 * @param userId
	 */

	private void removeCheck(String userId) {
		// Asks the server whether the user id belongs to a removed account, before any login
		// request is sent.
		VscamApi.L().runPost(HttpConstants.USER_ISDELETE, ParamsForm.removeCheck(userId),new ApiCallBack() {
			@Override
			public void onFailure(String error) {
				// If the check itself fails, the login goes on as normal with the user id already
				// stored.
				rHandler.sendEmptyMessage(GET_USERID_SUCCESS);
			}

			@Override
			public void onResponse(int code, final String json) {
				// Any reply, whatever its code, stops the login: on the main thread it clears
				// isDeleteState, closes the spinner and shows the removal tip.
				ThreadUtils.getIns().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						// Clearing the flag makes the next login press skip this check and log in
						// directly.
						isDeleteState = false;
						if (progressdialog != null && progressdialog.isShowing()) {
							progressdialog.dismiss();
						}
						TipRemoveDialog tipDialog = new TipRemoveDialog(BLoginByDralenex.this);
						tipDialog.setText(getResources().getString(R.string.removing_account), true);
						tipDialog.show();
					}
				});
			}
		});
	}
}
