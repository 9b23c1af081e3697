/*
 * A login entry screen that either resumes the last login method on its own or lets the user
 * register, open the account-password screen, or sign in through a third-party platform via
 * ShareSDK. On start, loginTypeDeal reads the saved login type and either opens IHomeMainActivity
 * with stored credentials, re-runs the platform authorisation, or falls back to the privacy check.
 * Third-party sign-in runs thridLoginByPlatform, then the listener's onComplete, then
 * AllLoginThread, then checkUserSafetyPwd, then startLoginThird. After registration,
 * onActivityResult calls getUserId, and rHandler then drives doLogin (falling back to doLogin2)
 * and checkLogin. LOGIN_SUCCESS ends in startLoginRigister. Network callbacks share the fields
 * accountName, accountPwd, userid, loginResultNew and lastToken, and report back only through
 * rHandler messages, which run on the main thread.
 */
package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.common.R;
import com.common.content.Custom;
import com.common.data.LoginData;
import com.common.util.AppUtils;
import com.common.util.LanguageUtil;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.SPUtils;
import com.ricky.vsmakeencdevicekey.MakeMD5Key;

import elle.home.database.OneDev;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import vstc.BDRD.bean.Account;
import vstc.BDRD.data.InitP2PServer;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.helper.PlatformAuthorizeUserInfoManager;
import vstc.BDRD.mk.utils.LogToastTools;
import vstc.BDRD.mk.widgts.PopSafetyCodeWindow;
import vstc.BDRD.permissions.BasePermissionFragmentActivity;
import vstc.BDRD.permissions.console.PrivacyManager;
import vstc.BDRD.permissions.utils.TipRemoveDialog;
import vstc.BDRD.push.ActivityManagerUtils;
import vstc.BDRD.push.console.PushConfig;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.NetUtils;
import vstc.BDRD.utils.PackUtils;
import vstc.BDRD.utils.StatusUtils;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.widgets.CircularImage;
import vstc.BDRD.widgets.common.SwitchOperateDialog;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;
import vstc2.utils.SystemUtil;

public class BLoginFastActivity extends BasePermissionFragmentActivity implements View.OnClickListener,
        DialogInterface.OnCancelListener {
    private static final int RC_SIGN_IN = 4642;
    private ProgressDialog progressdialog = null;
    private PlatformAuthorizeUserInfoManager platAuth;
    private ImageView iv_line_service;
    /**
     * Set true only when the registration screen returns OK; GET_USERID_SUCCESS calls doLogin only
     * while this is true.
     */
    private boolean userIdFlag = false;

    private LoginTokenDB loginDB;
    private AnimationDrawable animationDrawable;
    private Button bt_login_qq, bt_login_sina,bt_login_wechat ,bt_login_facebook,bt_login_whatsapp,bt_login_twitter,bt_login_google,bt_login,bt_rigister;
    private Button button_login;
    /**
     * Preference key under which AllLoginThread writes the platform's client type into the
     * "username" preferences.
     */
    private static String LOGIN_TYPE = "login_type";  //登录方式, qq或sina或者wechat，用户保存下次自动登陆
    private TextView tv_register, tv_forgotpwd ,tv_line_service ;
    /**
     * Login type read back by loginTypeDeal: "dralenex" for account-password, a ShareSDK platform
     * NAME, or an empty string when none is saved.
     */
    private String Logintype;
    private LinearLayout ll_line_service,ll_over_sea,ll_ac,ll_login_head,ll_country_side;
    private String avatar;
    private SwitchOperateDialog switchOperateDialog;
    private DatabaseUtil dbUtil = null;
    private CircularImage albv_head_iv;

    /**
     * 登录失败
     */
    private final int LOGIN_FAILURE = 1000;

    /**
     * 登录成功
     */
    private final int LOGIN_SUCCESS = 1001;
    //登录密码错误
    private final int LOGIN_PWD_ERROR = 1002;

    /**
     * 账号不存在
     */
    private final int ACCOUNT_NOT_EXIST = 1003;
    /**
     * 第三方账号已经绑定
     */
    private final int THIRD_ALREADY_BIND = 1004;

    /**
     * 根据用户输入的账号获取用户ID成功
     */
    private final int GET_USERID_SUCCESS = 1005;

    /**
     * 网络连接失败
     */
    private final int NET_CONNECTION_FAILURE = 1006;

    /**
     * Sent by checkLogin when the server answers 200 with status true; rHandler then shows
     * switchOperateDialog.
     */
    private final int CHECK_SUCCESS = 1007;
    private final int CHECK_ONLINE_SERVICE = 1008;


    private EditText et_account;
    private EditText et_accpwd;
    private Context mContext;
    /**
     * Authkey from the latest successful server login, written on network callback threads and
     * read by rHandler for LOGIN_SUCCESS.
     */
    private String loginResultNew;
    /**
     * Password and account returned by the registration screen; doLogin, doLogin2,
     * startLoginRigister, saveAccount and addUserInfoPwdShare all read these same values.
     */
    private String accountPwd;
    private String accountName;
    /**
     * rHandler shows the switch dialog for CHECK_SUCCESS only while this is false.
     */
    private boolean clickLogin =false;
    /**
     * Filled by getUserId's response and passed on to doLogin and checkLogin; AllLoginThread uses
     * its own local userid and leaves this field as it is.
     */
    private String userid;

    private TipRemoveDialog tipDialog,tipDialogPwd;
    private boolean isDeleteState = false;
    /**
     * Time of the last back press that was consumed with a toast, used for the three-second
     * double-press exit.
     */
    private long firstime=0;
    /**
     * Set to 1 just before checkUserSafetyPwd on the third-party path; the security-question query
     * runs only when this equals 1.
     */
    private int isThirdLogin;
    private Button btn_login_facebook, btn_login_whatsapp, btn_login_twitter;
    private  RotateAnimation refreshingAnimation;
    private Button login_qq,login_sina,login_sina2,login_qq2,login_third_wechat;
    /**
     * Volatile because it is cleared from the ShareSDK callback thread once authorisation yields
     * both a token and a user id.
     */
    private volatile boolean needTobeLoginAgain = true;//未处于登陆态时，需要继续登录.


    public BLoginFastActivity() {
        super();
    }

    /**
     * ***********************************
     * 功能说明：初始化界面
     *
     * @param savedInstanceState
     ******************************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale and status-bar colour are applied before setContentView, so the inflated layout
        // uses the chosen language.
        LocaleUtils.initLan(this);
        StatusUtils.getIns().setColor(this, StatusUtils.Theme.White);

        PushConfig.pushFront = true;
        setContentView(vstc.BDRD.client.R.layout.activity_login_fast);
        mContext = this;
        // Views are bound first because initValues may leave this screen at once through
        // loginTypeDeal, and initListener needs the buttons to exist.
        initViews();
        initValues();
        initListener();

    }


    private void initViews() {
        bt_login_qq = findViewById(vstc.BDRD.client.R.id.bt_login_qq);
        bt_login_sina = findViewById(vstc.BDRD.client.R.id.bt_login_sina);
        bt_login_wechat = findViewById(vstc.BDRD.client.R.id.bt_login_wechat);
        bt_login_facebook = findViewById(vstc.BDRD.client.R.id.bt_login_facebook);
        bt_login_whatsapp = findViewById(vstc.BDRD.client.R.id.bt_login_whatsapp);
        bt_login_twitter = findViewById(vstc.BDRD.client.R.id.bt_login_twitter);
        bt_login_google = findViewById(vstc.BDRD.client.R.id.bt_login_google);
        bt_login = findViewById(vstc.BDRD.client.R.id.bt_login);
        bt_rigister = findViewById(vstc.BDRD.client.R.id.bt_rigister);

        if ("BDRD".equalsIgnoreCase("vstc")){
            if (!LanguageUtil.isZhLunarSetting()){
                // Outside the Lunar Chinese setting, the QQ button stays only if one of the three
                // listed QQ packages is installed; the Weibo button below follows the same rule
                // with two packages.
                if (AppUtils.checkApkExist(mContext,"com.tencent.mobileqq") ||
                    AppUtils.checkApkExist(mContext,"com.tencent.minihd.qq") ||
                        AppUtils.checkApkExist(mContext,"com.tencent.mobileqqi")){
                    bt_login_qq.setVisibility(View.VISIBLE);
                }else {
                    bt_login_qq.setVisibility(View.GONE);
                }

                if (AppUtils.checkApkExist(mContext,"com.sina.weibo") ||
                        AppUtils.checkApkExist(mContext,"com.sina.weibog3")){
                    bt_login_sina.setVisibility(View.VISIBLE);
                }else {
                    bt_login_sina.setVisibility(View.GONE);
                }
            }

            boolean isWeixinAvilible = PackUtils.isWeixinAvilible(mContext,false);
            if (!isWeixinAvilible){
                bt_login_wechat.setVisibility(View.GONE);
            }
            if (!PackUtils.isHasFacebook(mContext)){
                bt_login_facebook.setVisibility(View.GONE);
            }
            // When auto-update is off, QQ, Weibo and WeChat buttons are hidden regardless of which
            // apps are installed.
            if (!Custom.isAppAutoUpdata){
                bt_login_qq.setVisibility(View.GONE);
                bt_login_sina.setVisibility(View.GONE);
                bt_login_wechat.setVisibility(View.GONE);
            }
        }


    }

    private void initValues(){

        // In Polish, the welcome text is replaced with a fixed two-colour HTML string.
        if (LanguageUtil.isPL()){

            TextView textView = findViewById(vstc.BDRD.client.R.id.tv_welcome_text);
            textView.setText(Html.fromHtml("<font color=\"#000000\">Witamy w </font><font color=\"#ff7000\">NOVACAM</font><font color=\"#000000\">!</font>"));
        }


        // A single spinner dialog is reused for every request; its cancel listener is this
        // activity, whose onCancel does nothing.
        progressdialog = new ProgressDialog(this);
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdialog.setOnCancelListener(this);
        progressdialog.setMessage(getResources().getString(R.string.login_progress));

        // The token database and device database helpers must exist before loginTypeDeal, because
        // the login paths it may start write through loginDB.
        loginDB = new LoginTokenDB(mContext);
        dbUtil = new DatabaseUtil(mContext);

        startin();
        loginTypeDeal();

        // The "remove" extra shows a tip that the account was removed and marks isDeleteState; the
        // "pwdCheck" extra below shows a password-restart tip the same way.
        if (getIntent().getBooleanExtra("remove", false)){
            isDeleteState = true;
            tipDialog = new TipRemoveDialog(mContext);
            tipDialog.setText(getResources().getString(R.string.remove_done_tip),true);
            tipDialog.show();
        }

        if (getIntent().getBooleanExtra("pwdCheck", false)){
            tipDialogPwd = new TipRemoveDialog(mContext);
            tipDialogPwd.setText(getResources().getString(R.string.accon_pwd_restart),true);
            tipDialogPwd.show();
        }
    }

    private void initListener() {
        bt_login_qq.setOnClickListener(this);
        bt_login_sina.setOnClickListener(this);
        bt_login_wechat.setOnClickListener(this);
        bt_login_facebook.setOnClickListener(this);
        bt_login_whatsapp.setOnClickListener(this);
        bt_login_twitter.setOnClickListener(this);
        bt_login_google.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        bt_rigister.setOnClickListener(this);

        findViewById(vstc.BDRD.client.R.id.google_login).setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double-press exit: a press more than 3000 ms after the last consumed one shows a
            // toast and is swallowed, while a press within 3000 ms finishes. For example, a press
            // at t=0 shows the toast and one at t=2000 finishes; a press at t=3500 would show the
            // toast again.
            if (System.currentTimeMillis()-firstime>3000){
                ToastUtils.showToast(this, R.string.alert_toast);
                firstime=System.currentTimeMillis();
                return true;
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Until the privacy version check has been stored as non-empty, every click only shows the
        // privacy policy and does nothing else.
        if (MySharedPreferenceUtil.getString(this,PrivacyManager.VERSION_CHECK,"").equals("")){
            PrivacyManager.getInstance().showPrivacyPolicy(this,true);
            return;
        }
        switch (v.getId()) {
            case vstc.BDRD.client.R.id.bt_rigister:{//注册
                Intent regIntent = new Intent(this, BFastRegisterActivity.class);
                // Request code 999 is the one onActivityResult handles to log the new account in.
                startActivityForResult(regIntent,999);
            }break;
            case vstc.BDRD.client.R.id.bt_login:{//登录
                // This screen is added to ActivityManagerUtils' list before the account-password
                // screen opens, so that list can close it later.
                ActivityManagerUtils.getInstance().addActivity(BLoginFastActivity.this);
                Intent loginIntent = new Intent(this, BLoginByDralenex.class);
                startActivity(loginIntent);
            }break;
            case vstc.BDRD.client.R.id.bt_login_qq:{//QQ
                // Only the QQ and Weibo buttons set the install_upload flag before authorising.
                MySharedPreferenceUtil.putBoolean(mContext,"install_upload",true);
                thridLoginByPlatform(QQ.NAME);
            }break;
            case vstc.BDRD.client.R.id.bt_login_sina:{//微博
                MySharedPreferenceUtil.putBoolean(mContext,"install_upload",true);
                thridLoginByPlatform(SinaWeibo.NAME);
            }break;
            case vstc.BDRD.client.R.id.bt_login_wechat:{//微信
                //微信已安装 才能登录
                if(PackUtils.isWeixinAvilible(mContext, true)){
                    thridLoginByPlatform(Wechat.NAME);
                }
            }break;
            case vstc.BDRD.client.R.id.bt_login_facebook:{//FaceBook
                thridLoginByPlatform(Facebook.NAME);
            }break;
            case vstc.BDRD.client.R.id.bt_login_twitter:{
                thridLoginByPlatform(Twitter.NAME);
            }break;
            case vstc.BDRD.client.R.id.google_login:{
            }break;
            default: {

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 999:{
               // Only an OK result continues. Account and password come from the result extras,
               // and userIdFlag is set so the user-id lookup goes on to doLogin. An empty account
               // name stops the chain here.
               boolean success = resultCode == RESULT_OK;
               if (success){
                   accountName  = data.getStringExtra("account");
                   accountPwd  = data.getStringExtra("pwd");
                   userIdFlag = true;
                   LogTools.debug("login", "register 1：accountName=" + accountName);
                   if (!StringUtils.isEmpty(accountName)){
                       getUserId(accountName,false);
                   }
               }
            }break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the progress dialog and the privacy dialog so neither stays attached to a
        // destroyed activity.
        dialogDis();
        PrivacyManager.getInstance().dismiss();
    }


    /**
     * <检查上一次的登录方式，决定是直接登录还是先授权，再登录>
     */
    public void loginTypeDeal() {
        Logintype = getLoginType();
        LogTools.debug("login","Logintype="+Logintype);

        // An empty saved type, or an unrecognised one, goes to the privacy check. Without a
        // network a timeout toast is shown and nothing starts. "dralenex" opens home with stored
        // credentials, and each known platform sets login_mark true and re-runs its authorisation.
        if (!Logintype.equals("")) {
            if (NetUtils.isNetworkAvailable(mContext)) {
                if (Logintype.equals("dralenex")) {// 本应用账密登陆
                    MySharedPreferenceUtil.putBoolean(this,"login_mark", false);
                    // Re-saves the same type it just read, so the choice persists for the next
                    // launch.
                    saveLoginType("dralenex"); //保存上一次登录方式
                    startHome();

                } else if (Logintype.equals(SinaWeibo.NAME)) {//新浪
                    MySharedPreferenceUtil.putBoolean(this,"login_mark", true);
                    saveLoginType(SinaWeibo.NAME);
                    thridLoginByPlatform(SinaWeibo.NAME);
                } else if (Logintype.equals(QQ.NAME)) {//QQ
                    MySharedPreferenceUtil.putBoolean(this,"login_mark", true);
                    saveLoginType(QQ.NAME);
                    thridLoginByPlatform(QQ.NAME);
                } else if (Logintype.equals(Wechat.NAME)) {
                    MySharedPreferenceUtil.putBoolean(this,"login_mark", true);
                    saveLoginType(Wechat.NAME);
                    thridLoginByPlatform(Wechat.NAME);
                }else if (Logintype.equals(Facebook.NAME)) {
                    MySharedPreferenceUtil.putBoolean(this,"login_mark", true);
                    saveLoginType(Facebook.NAME);
                    thridLoginByPlatform(Facebook.NAME);
                }  else {
                    PrivacyManager.getInstance().privacyCheck(this,true);
                }
            } else {
                ToastUtils.showToast(mContext,
                        getString(R.string.smart_login_time_timeout));
            }
        } else {
            PrivacyManager.getInstance().privacyCheck(this,true);
        }

    }

    /**
     * 用已保存的账号密码直接进入主界面
     */
    private void startHome() {
        // Credentials come from the preferences that addUserInfoPwdShare fills after a successful
        // account-password login.
        String myName = LoginData.getUserInfoPwdShare(this, "username");
        String myPwd = LoginData.getUserInfoPwdShare(this, "userpwd");
        Intent intent_home = new Intent(this, IHomeMainActivity.class);
        //我的消息
        if (getIntent().getBooleanExtra("openMsg",false)){
            intent_home.putExtra("openMsg",true);
        }
        //APP未启动状态接收到推送消息
        int pushType = getIntent().getIntExtra("pushType",0);
        int pushStatus = getIntent().getIntExtra("pushStatus",0);
        String pushContent = getIntent().getStringExtra("customContent");
        // Push data is forwarded only for types 1 to 3, with status 2 and non-null content; for
        // example, pushType 4 or pushStatus 1 is dropped. The same rule is repeated in
        // startLoginThird and startLoginRigister.
        if ((pushType == 1 || pushType == 2 || pushType == 3) && pushStatus == 2 && pushContent != null){
            intent_home.putExtra("pushType",pushType);
            intent_home.putExtra("pushStatus",pushStatus);
            intent_home.putExtra("customContent",pushContent);
        }

        // isThirdLogin 0 with login_isauto 1 tells the home screen that this is an automatic
        // account-password login.
        intent_home.putExtra("isThirdLogin", 0);
        intent_home.putExtra("login_isauto", 1);
        // If either stored value is null, no activity starts and this screen stays open for manual
        // login.
        if (myName != null && myPwd != null) {
            intent_home.putExtra("accname", myName);
            intent_home.putExtra("accpwd", myPwd);
            startActivity(intent_home);
            finish();
        }
    }

    /**
     * <登录时授权>
     *
     * @param mplatform
     */
    private void thridLoginByPlatform(String mplatform) {
        LogTools.debug("thridLoginByPlatform", "mplatform=" + mplatform);
        // The spinner is shown only while the activity is still alive, because this can run during
        // startup from loginTypeDeal.
        if(SystemUtil.checkActivityIsSurvive(this))
            dialogShow();
        // Records when authorisation began.
        startTime = System.currentTimeMillis();
        // Despite the variable name, this holds whichever platform was requested.
        Platform qq = ShareSDK.getPlatform(mplatform);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Each avatar URL in the profile map is copied to its own preference key:
                // figureurl_qq_2 to qq_imageurl, headimgurl to thrindHead, and avatar_large to
                // sina_imageurl.
                for (Map.Entry<String, Object> entry : res.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    LogTools.debug("thridLoginByPlatform", "onComplete 第三方登录(授权进行中):" + platform
                            + "--key:" + key + "： " + value);
                    if (key.equals("figureurl_qq_2")) {
                        //头像
                        MySharedPreferenceUtil.putString(BLoginFastActivity.this,
                                "qq_imageurl", (String) value);
                    } else if (key.equals("headimgurl")) {
                        MySharedPreferenceUtil.putString(BLoginFastActivity.this,
                                "thrindHead", (String) value);
                    } else if (key.equals("avatar_large")) {
                        MySharedPreferenceUtil.putString(
                                BLoginFastActivity.this, "sina_imageurl", (String) value);
                        MySharedPreferenceUtil.putString(mContext,"sina_imageurl",(String) value);
                    }
                }
                // The server login starts only when the platform database holds both a token and a
                // user id; the platform user id is sent as the openid.
                if (platform.getDb().getToken() != null && platform.getDb().getUserId() != null) {
                    needTobeLoginAgain = false;
                    LogTools.debug("thridLoginByPlatform", "onComplete 第三方登录(首次授权成功):登录接口");
                    AllLoginThread allLoginThread = new AllLoginThread(mplatform, platform.getDb().getUserName(),
                            platform.getDb().getUserId(), platform.getDb().getToken());
                    // The server call is started on ThreadUtils' single thread rather than on the
                    // ShareSDK callback thread.
                    ThreadUtils.getIns().runSingleThread(allLoginThread);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable arg2) {
                dialogDismiss();
                // 取消授权
                platform.removeAccount(true);
                ToastUtils.showInThread(mContext,R.string.login_fail);
                LogTools.debug("thridLoginByPlatform", "onError 第三方登录(首次授权失败):" + platform + "--msg:" + arg2.getMessage() + "---");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                dialogDismiss();
                // 取消授权
                arg0.removeAccount(true);
                ToastUtils.showInThread(mContext,R.string.login_fail);
                LogTools.debug("thridLoginByPlatform", "onCancel 第三方登录(首次授权失败):" + arg0);
            }
        });
        // The user-info manager is created once and reused; doUserInfo triggers the listener
        // callbacks above.
        if (platAuth == null) {
            platAuth = new PlatformAuthorizeUserInfoManager(this);
        }
        platAuth.doUserInfo(qq);
    }

    /**
     * Last stored token for accountName, read just before each account-password request;
     * LOGIN_SUCCESS treats "0" as no earlier token.
     */
    private String lastToken;
    /**
     * Gate that lets only one third-party server login run at a time; both network callbacks
     * reopen it.
     */
    private boolean canLogin = true;

    /**
     * Runnable that sends a platform's openid and token to the server. On success it stores the
     * returned authkey and identity, then hands over to checkUserSafetyPwd.
     */
    class AllLoginThread implements Runnable {
        private String login_type = null;
        private String mNickName = null;//昵称
        private String mopenid =null;//openid
        private String macc_Token=null;//授权码
        private String client_type = "";

        public AllLoginThread(String login_type, String mNickName, String mopenid, String macc_Token) {
            super();
            this.login_type = login_type;
            this.mNickName = mNickName;
            this.mopenid = mopenid;
            this.macc_Token = macc_Token;
        }

        @Override
        public void run() {
            // Returns at once while an earlier request has not answered yet.
            if (!canLogin) return;
            canLogin = false;
            // Maps the platform name to the server's client type and saves it as the last login
            // type. Any other platform, such as Twitter, keeps client_type empty and saves
            // nothing.
            if (login_type.equals(Wechat.NAME)) {//微信
                client_type = "WECHAT";
                saveLoginType(Wechat.NAME);
            } else if (login_type.equals(Facebook.NAME)) {//Facebook
                client_type = "FACEBOOK";
                saveLoginType(Facebook.NAME);
            } else if (login_type.equals(SinaWeibo.NAME)) {//微博
                client_type = "SINA";
                saveLoginType(SinaWeibo.NAME);
            }else if(login_type.equals(QQ.NAME)){
                client_type = "QQ";
                saveLoginType(QQ.NAME);
            }
            // The device UUID and device info go with the request; the info string is passed for
            // both of the two model parameters.
            String thirdLoginDeviceToken = LoginData.getDeviceUUID(mContext);
            String model = LoginData.getDeviceInfo(mContext);

            String rParams = ParamsForm.getThirdLoginParams(mopenid,macc_Token,client_type,thirdLoginDeviceToken,
                    model,model, LanguageUtil.getCurrent());
            LogTools.debug("login","third login type="+client_type);
            VscamApi.L().runPost("https://api.cloud.example/login/other", rParams, new ApiCallBack() {
                @Override
                public void onFailure(String e) {
                    canLogin = true;
                    LogTools.debug("login","third onFailure!!!");
                    // A network failure reopens the gate and ends in the LOGIN_FAILURE timeout
                    // toast.
                    rHandler.sendEmptyMessage(LOGIN_FAILURE);
                }

                @Override
                public void onResponse(int code, String json) {
                    canLogin = true;
                    LogTools.debug("login","third onResponse code:"+code);
                    if (code == 200) {
                        try {
                            // All locally stored devices are deleted before the new account's data
                            // is saved.
                            OneDev oneDev = new OneDev();//删除本地设备数据库
                            oneDev.delFromDatabaseAll(mContext);

                            JSONObject jsonObject = new JSONObject(json);
                            loginResultNew = jsonObject.optString("authkey");
                            // This local userid shadows the field, so the third-party path leaves
                            // the activity's userid untouched.
                            String userid = jsonObject.optString("userid");

                            if (loginResultNew != null) {
                                SharedPreferences sp =
                                        getSharedPreferences("username", MODE_PRIVATE);
                                // 记录第三方的相关信息，在获取用户昵称或重新登陆时使用
                                sp.edit().putString("qqLoginName", mNickName).commit();
                                sp.edit().putString("qqopenid", mopenid).commit();
                                sp.edit().putString("qqToken", macc_Token).commit();
                                sp.edit().putString(LOGIN_TYPE, client_type)
                                        .commit();

                                // The third-party token is stored under the "dralenex" type with
                                // the nickname as account, written as both the first and the last
                                // token.
                                loginDB.open();
                                loginDB.saveFristLoginToken("dralenex", mNickName, loginResultNew);
                                loginDB.updateLastLoginToken("dralenex", mNickName, loginResultNew);
                                loginDB.close();
                                LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
                                LoginData.LOGIN_SUCESS_USERNAME = mNickName;
                                MySharedPreferenceUtil.putString(mContext, "accountname", mNickName);
                                MySharedPreferenceUtil.putString(mContext, "userid", userid);
                                SPUtils.put("userid", userid);
                                MyDBUtils.createDb(mContext);

                                // Setting isThirdLogin to 1 here is what makes checkUserSafetyPwd
                                // query the security question.
                                isThirdLogin = 1;
                                MySharedPreferenceUtil.putBoolean(BLoginFastActivity.this,"login_mark", true);
                                checkUserSafetyPwd(userid,loginResultNew);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (code == 403) {
                        //第三方账号已经绑定
                        rHandler.sendEmptyMessage(THIRD_ALREADY_BIND);
                    }
                }
            });
        }
    }

    private void checkUserSafetyPwd(String userid,String authKey){

        // A saved device key means this device has already been set up, so the question query is
        // skipped and home opens directly.
        String devicePwdKey = MySharedPreferenceUtil.getString(BLoginFastActivity.this,"save_device_pwd_key","");
        LogTools.debug("login","userid=" + userid + ", hasPwdKey=" + !devicePwdKey.equals(""));

        if (isThirdLogin == 1 && devicePwdKey.equals("")){
            String rParams = ParamsForm.checkUserSafetyPwd(userid, authKey);
            LogTools.debug("login", "check safe pwd userid=" + userid);

            VscamApi.L().runPost("https://api.cloud.example/user/question/show", rParams, new ApiCallBack() {
                @Override
                public void onFailure(String e) {
                    LogTools.debug("login", "check safe pwd onFailure e=" + e);
                    dialogDismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PrivacyManager.getInstance().privacyCheck(BLoginFastActivity.this,true);
                        }
                    });
                }

                @Override
                public void onResponse(int code, String json) {
                    LogTools.debug("login", "check safe pwd onResponse code=" + code + ", json=" + json);
                    // -100 marks an unknown outcome, and a 404 maps to -1. With a 200 the "number"
                    // field is parsed: for example, {"number":"3"} gives 3, and a missing or
                    // non-numeric value leaves -100.
                    int questionIndexT = -100; //未知异常
                    if (code == 404){
                        questionIndexT = -1;
                    }else if (code == 200){
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            questionIndexT = Integer.valueOf(jsonObject.optString("number"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    LogTools.debug("login", "check safe pwd onResponse questionIndexT=" + questionIndexT);
                    final int questionIndex = questionIndexT;
                    // The response arrives off the main thread, so the dialogs and navigation are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogDismiss();

                            // -100 does nothing besides the privacy check. -1 derives both device
                            // keys from the user id and opens home. Any other index opens the
                            // security-code popup for that question.
                            if (questionIndex != -100){ //未知异常
                                if (questionIndex == -1){//初次登陆，生成新密钥
                                    String devicePwdKey = NativeCaller.GetDevEncryptKey(userid, userid);
                                    MySharedPreferenceUtil.putString(BLoginFastActivity.this, "save_device_pwd_key", devicePwdKey);
                                    String deviceNewPwdKey = MakeMD5Key.MakeDevEncryptKey(userid);
                                    MySharedPreferenceUtil.putString(BLoginFastActivity.this, "save_device_new_pwd_key", deviceNewPwdKey);
                                    LogTools.debug("common", "EncryptKey：GetDevEncryptKey done");
                                    startLoginThird();
                                }else {
                                    new PopSafetyCodeWindow(BLoginFastActivity.this, questionIndex, new PopSafetyCodeWindow.PopSafetyCodeWindowCallBack() {
                                        @Override
                                        public void next() {
                                            startLoginThird();
                                        }

                                        @Override
                                        public void cancel() { //取消，清除保存的登陆方式
                                            // Cancelling the popup clears the saved login type, so
                                            // the next launch does not try this platform on its
                                            // own.
                                            MySharedPreferenceUtil.saveLoginType(BLoginFastActivity.this, "");
                                        }
                                    }).show();
                                }
                            }

                            // The privacy check runs after every branch, including after home has
                            // been started.
                            PrivacyManager.getInstance().privacyCheck(BLoginFastActivity.this,true);
                        }
                    });
                }
            });
        }else {
            startLoginThird();
        }
    }

    private void startLoginThird(){

        Intent intent_home = new Intent(this, IHomeMainActivity.class);
        //我的消息
        if (getIntent().getBooleanExtra("openMsg",false)){
            intent_home.putExtra("openMsg",true);
        }
        //APP未启动状态接收到推送消息
        int pushType = getIntent().getIntExtra("pushType",0);
        int pushStatus = getIntent().getIntExtra("pushStatus",0);
        String pushContent = getIntent().getStringExtra("customContent");
        if ((pushType == 1 || pushType == 2 || pushType == 3) && pushStatus == 2 && pushContent != null){
            intent_home.putExtra("pushType",pushType);
            intent_home.putExtra("pushStatus",pushStatus);
            intent_home.putExtra("customContent",pushContent);
        }
        // isThirdLogin 1 with login_isauto 0 marks a third-party login for the home screen.
        intent_home.putExtra("isThirdLogin", 1);
        intent_home.putExtra("login_isauto", 0);
        startActivity(intent_home);
        // The spinner is closed and the P2P service started before this screen finishes.
        dialogDismiss();
        InitP2PServer.startin(1);
        finish();
    }

    private void getUserId(String account,boolean remember){
        String rParams = ParamsForm.getUserBaseInfoParams(account);
        LogTools.debug("login", "register 2：account=" + account + ", rParams=" + rParams);
        // Looks up the account's summary to get its user id and avatar.
        VscamApi.L().runPost("https://api.cloud.example/user/summary", rParams, new ApiCallBack() {
            @Override
            public void onFailure(String e) {
                LogTools.debug("login", "register 2 msg=" + e);
                rHandler.sendEmptyMessage(NET_CONNECTION_FAILURE);
            }

            @Override
            public void onResponse(int code, String json) {
                LogTools.debug("login", "register 2：code=" + code + ", json=" + json);
                if (code == 200){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getString throws if either field is missing; the catch then shows the
                        // raw response as a service toast, and no message is sent.
                        userid = jsonObject.getString("userid");
                        avatar = jsonObject.getString("avatar");
                        LogTools.debug("login", "register 2：userid=" + userid + ", avatar=" + avatar);
                        rHandler.sendEmptyMessage(GET_USERID_SUCCESS);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogToastTools.showServiceToast(json);
                    }
                }else if (code == 404){
                    rHandler.sendEmptyMessage(ACCOUNT_NOT_EXIST);
                }else {
                    String error = ""+code;
                    LogToastTools.showServiceToast(error);
                }
            }
        });
    }

    //登录
    private void doLogin(String userid){
        // The last token is read before the request so that LOGIN_SUCCESS can choose between
        // inserting a first token and updating the existing one.
        loginDB.open();
        lastToken = loginDB.getLastLoginToken("dralenex", accountName);
        LogTools.debug("login", "register 3：lastToken=" + lastToken + ", userId=" + userid);
        loginDB.close();

        String thirdLoginDeviceToken = LoginData.getDeviceUUID(mContext);
        String info = LoginData.getDeviceInfo(mContext);
        String model = LoginData.getDeviceModel(mContext);

        String rParams = ParamsForm.getNormalLoginParams(userid,accountPwd,thirdLoginDeviceToken,model,info,LanguageUtil.getCurrentForService());
        LogTools.debug("login", "register 3：userId=" + userid);
        VscamApi.L().runPost("https://api.cloud.example/login/common", rParams, new ApiCallBack() {
            @Override
            public void onFailure(String e) {
                LogTools.debug("login", "register 3：onFailure！！！ msg=" + e);
                rHandler.sendEmptyMessage(LOGIN_FAILURE);
                // A network failure first shows the timeout toast, then retries the same login
                // through doLogin2.
                doLogin2(userid);
            }

            @Override
            public void onResponse(int code, String json) {
                LogTools.debug("login", "register 3：code:" + code);
                if (code == 200) {
                    try {
                        //根据用户id和密码生成设备密钥
                        String devicePwdKey = NativeCaller.GetDevEncryptKey(userid, accountPwd);
                        MySharedPreferenceUtil.putString(BLoginFastActivity.this, "save_device_pwd_key", devicePwdKey);
                        String deviceNewPwdKey = MakeMD5Key.MakeDevEncryptKey(userid);
                        MySharedPreferenceUtil.putString(BLoginFastActivity.this, "save_device_new_pwd_key", deviceNewPwdKey);
                        LogTools.debug("common", "EncryptKey：GetDevEncryptKey done");

                        JSONObject jsonObj = new JSONObject(json);
                        loginResultNew = jsonObj.getString("authkey");
                        rHandler.sendEmptyMessage(LOGIN_SUCCESS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (code == 401) {
                    rHandler.sendEmptyMessage(LOGIN_PWD_ERROR);
                }
                // Only 200 and 401 are final; any other code, such as 500, is retried through
                // doLogin2.
                if (code == 200 || code == 401) {

                } else {
                    doLogin2(userid);
                }
            }
        });
    }


    /**
     * Asks the server whether this user id is already logged in; only a 200 with status true
     * triggers the switch dialog.
     */
    private void checkLogin(String userId){
        String rParams = ParamsForm.getCheckLoginParams(userId);
        LogTools.debug("login", "register 4：userId=" + userId + ", rParams=" + rParams);

        VscamApi.L().runPost("https://api.cloud.example/login/check", rParams, new ApiCallBack() {
            @Override
            public void onFailure(String e) {
                LogTools.debug("login", "register 4：msg=" + e);
                rHandler.sendEmptyMessage(NET_CONNECTION_FAILURE);
            }
            @Override
            public void onResponse(int code, String json) {
                LogTools.debug("login", "register 4：code=" + code + ", json=" + json);
                if (code == 200){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        Boolean status = jsonObject.getBoolean("status");
                        // A false status sends nothing; a non-200 code is reported as a connection
                        // failure.
                        if (status){
                            rHandler.sendEmptyMessage(CHECK_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    rHandler.sendEmptyMessage(NET_CONNECTION_FAILURE);
                }
            }
        });
    }

    /**
     * Timestamp written when third-party authorisation starts.
     */
    private long startTime = 0;
    /**
     * Second attempt at the same account-password login with identical parameters but a different
     * endpoint. Unlike doLogin, it does not derive device keys and does not retry again.
     */
    private void doLogin2(String userid){
        loginDB.open();
        lastToken = loginDB.getLastLoginToken("dralenex", accountName);
        loginDB.close();
        String thirdLoginDeviceToken = LoginData.getDeviceUUID(mContext);
        String info = LoginData.getDeviceInfo(mContext);
        String model = LoginData.getDeviceModel(mContext);

        String rParams = ParamsForm.getNormalLoginParams(userid,accountPwd,thirdLoginDeviceToken,
                model,info,LanguageUtil.getCurrentForService());
        VscamApi.L().runPost("http://203.0.113.42:3000/login/common", rParams, new ApiCallBack() {
            @Override
            public void onFailure(String e) {
                LogTools.debug("login", "register 5：onFailure！！！ msg=" + e);
                //测试网络，方便定位bug
                LogToastTools.showServiceToast(0+"");


            }

            @Override
            public void onResponse(int code, String json) {
                LogTools.debug("login", "register 5：code:" + code);
                // 200 with an authkey leads to LOGIN_SUCCESS and 401 to the password-mismatch
                // toast; every other code shows the timeout toast.
                if (code == 200) {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        loginResultNew = jsonObj.getString("authkey");
                        rHandler.sendEmptyMessage(LOGIN_SUCCESS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else if (code == 401) {
                    rHandler.sendEmptyMessage(LOGIN_PWD_ERROR);
                } else{
                    rHandler.sendEmptyMessage(LOGIN_FAILURE);
                }
            }
        });
    }

    /**
     * 注册成功之后，登录
     * @throws InterruptedException
     */
    private void startLoginRigister() throws InterruptedException {
        Intent intent_home = new Intent(this, IHomeMainActivity.class);
        //我的消息
        if (getIntent().getBooleanExtra("openMsg",false)){
            intent_home.putExtra("openMsg",true);
        }
        //APP未启动状态接收到推送消息
        int pushType = getIntent().getIntExtra("pushType",0);
        int pushStatus = getIntent().getIntExtra("pushStatus",0);
        String pushContent = getIntent().getStringExtra("customContent");
        if ((pushType == 1 || pushType == 2 || pushType == 3) && pushStatus == 2 && pushContent != null){
            intent_home.putExtra("pushType",pushType);
            intent_home.putExtra("pushStatus",pushStatus);
            intent_home.putExtra("customContent",pushContent);
        }
        // Passes the new account's name and password to home as a non-automatic login.
        intent_home.putExtra("isThirdLogin", 0);
        intent_home.putExtra("name", accountName);
        intent_home.putExtra("pwd", accountPwd);
        intent_home.putExtra("login_isauto", 0);
        // The account is saved as remembered before home is started.
        saveAccount(accountName,accountPwd,true);
        startActivity(intent_home);
        finish();
    }

    /**
     * **********************************
     * 功能说明：弹出对话框的处理
     *
     ***********************************
     */
    @Override
    public void onCancel(DialogInterface arg0) {

    }

    /**
     * **********************************
     * 功能说明：回调数据处理
     *
     ***********************************
     */
    @SuppressLint("HandlerLeak")
    protected Handler rHandler = new Handler() {// 登录响应逻辑
        // dispatchMessage is overridden, so every message goes straight to this switch. The
        // Handler is created on the main thread, so messages sent from network threads run here on
        // it. The spinner is cancelled first for every message.
        @Override
        public void dispatchMessage(Message msg) {
            dialogDis();
            switch (msg.what) {
                case LOGIN_FAILURE: // 登录失败
                    ToastUtils.showToast(mContext, getString(R.string.login_timeout));
                    break;
                case LOGIN_SUCCESS: // 登录成功 进入主界面
                    LoginData.LOGIN_SUCESS_AUTHKEY_NEW = loginResultNew;
                    // An empty authkey stops here: only the global key is set and the screen stays
                    // open.
                    if (loginResultNew.length() > 0) {
                        LoginData.LOGIN_SUCESS_USERNAME = accountName;
                        MySharedPreferenceUtil.putString(BLoginFastActivity.this, "accountname", accountName);
                        MySharedPreferenceUtil.putString(BLoginFastActivity.this, "userid", userid);
                        SPUtils.put("userid", userid);
                        MyDBUtils.createDb(mContext);
                        saveLoginType("dralenex");
                        MySharedPreferenceUtil.putBoolean(BLoginFastActivity.this, "login_mark", false);

                        loginDB.open();
                        // "0" from the token database means there is no earlier row for this
                        // account, so a first token is inserted; otherwise the existing last token
                        // is updated.
                        if (lastToken.equals("0")) {
                            loginDB.saveFristLoginToken("dralenex", accountName, loginResultNew);
                        } else {
                            loginDB.updateLastLoginToken("dralenex", accountName, loginResultNew);
                        }
                        loginDB.close();
                        LogTools.debug("login","register 6：handle LOGIN_SUCCESS accountName=" + accountName
                                + ", userid=" + userid);
                        // Stores name and password under the same keys startHome asks LoginData
                        // for, so the next launch can log in automatically.
                        addUserInfoPwdShare();
                        InitP2PServer.startin(1);

                        try {
                            startLoginRigister();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case LOGIN_PWD_ERROR: // 登录密码错误 提醒重新输入
                    ToastUtils.showToast(mContext, getString(R.string.login_account_pwd_nomatch));
                    break;
                case ACCOUNT_NOT_EXIST: // 账号不存在
                    ToastUtils.showToast(mContext, getString(R.string.login_account_account_nomatch));
                    break;
                case THIRD_ALREADY_BIND: // 第三方账号已经绑定
                    ToastUtils.showToast(mContext, getString(R.string.userset_boundother_account));
                    break;
                // The login request runs only on the registration path, while the login-state
                // check runs for every successful lookup.
                case GET_USERID_SUCCESS: // 根据账号获取userid
                    if (userIdFlag){
                       doLogin(userid);
                    }
                    checkLogin(userid);
                    break;
                case NET_CONNECTION_FAILURE:
                    ToastUtils.showToast(mContext,getString(R.string.smart_login_time_timeout));
                    break;
                case CHECK_SUCCESS:

                    // The dialog is created on first use and kept for later CHECK_SUCCESS
                    // messages.
                    if (switchOperateDialog == null) {
                        switchOperateDialog = new SwitchOperateDialog(mContext);
                    }
                    if (!clickLogin && SystemUtil.checkActivityIsSurvive(BLoginFastActivity.this)){

                        switchOperateDialog.showDialog( 10,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    break;
                // Any other message code shows the timeout toast, plus the request log built from
                // the message's "code" and "json" extras.
                default:
                    ToastUtils.showToast(mContext,getString(R.string.login_timeout));
                    Bundle data = msg.getData();
                    int code = data.getInt("code");
                    String json = data.getString("json");
                    ToastUtils.showRequestLog(mContext,code,json);
                    break;
            }
        }
    };

    /**
     * 将用户名和密码存入配置文件
     */
    public void addUserInfoPwdShare() {

        // Each value is committed separately to the "userinfo" preferences.
        SharedPreferences shareMyInfo = getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        shareMyInfo.edit().putString("username", accountName).commit();
        shareMyInfo.edit().putString("userpwd", accountPwd).commit();
    }

    /**
     * **************************************************
     * 函数的功能或说明：获取上次登录方式
     *
     ***************************************************
     */
    private String getLoginType() {
        return MySharedPreferenceUtil.getLoginType(this);
    }

    /**
     * **********************************************
     * 函数的功能或说明：保存上次登录方式
     *
     * @param lastType
     ***********************************************
     */
    private void saveLoginType(String lastType) {
        MySharedPreferenceUtil.saveLoginType(this, lastType);
    }

    /**
     * *********************************************
     * 函数的功能或说明：弹出等待进度条
     *
     ************************************************
     */
    private void dialogShow() {
        // Posted to the main thread because it is called from ShareSDK and network callback
        // threads; it does nothing if the dialog is already showing.
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (progressdialog != null && !progressdialog.isShowing()) {
                    progressdialog.show();
                }
            }
        });

    }

    /**
     * <在主线程关闭进度框>
     */
    private void dialogDismiss(){
        // Also posted to the main thread, so callback threads can close the spinner safely.
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (progressdialog!=null){
                    if (progressdialog.isShowing()) {
                        progressdialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * <取消进度框>
     */
    private void dialogDis() {
        // Runs directly, without posting, because its callers here are rHandler and onDestroy,
        // both on the main thread. cancel also triggers this activity's empty onCancel.
        if (progressdialog != null && progressdialog.isShowing()) {
            progressdialog.cancel();
        }
    }

    /***
     * 保存账号
     *
     * @param account
     * @param pwd
     * @param isRemember
     */
    private void saveAccount(String account, String pwd, boolean isRemember) {
        LogTools.debug("login","account=" + account + ", isRemember=" + isRemember);
        try {
            // Reads the remembered-account list stored as JSON. If parsing yields null, a new list
            // starts; if parsing throws, the catch skips the whole save.
            String accountStr =
                    SPUtils.get("account_login_list", "");
            List<Account> list = JSON.parseArray(accountStr, Account.class);
            if (list == null) {
                list = new ArrayList<>();
            }

            if (list != null && list.size() > 0) {
                Iterator<Account> iterator = list.iterator();
                // Removes the first entry with the same account, then appends the new one, so the
                // latest login ends up last. For example, [a, b] saved with a becomes [b, a].
                while (iterator.hasNext()) {
                    Account old = iterator.next();
                    // 删除原来相同的账号
                    if (old.account.equals(account)) {
                        iterator.remove();
                        break;
                    }
                }
            }

            // 添加最新登录的账号
            Account accountNew = new Account();
            accountNew.account = account;
            accountNew.pwd = pwd;
            accountNew.isRemember = isRemember;
            list.add(accountNew);

            // The whole list is written back as JSON, replacing the previous value.
            SPUtils.put("account_login_list", JSON.toJSONString(list));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startin(){
    }
}
