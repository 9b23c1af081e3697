/*
 * Keeps the signed-in account session and each camera's peer-to-peer link in step. It renews auth
 * keys, either for the own account or through a ShareSDK platform login, and asks the server
 * whether the user is a device's major owner. It also pushes per-device info and encrypted
 * passwords to the server, and stops and restarts connections through DisplayStatusUtil and
 * NativeCaller. Most network work runs on new threads or the common thread pool, and results come
 * back through the small callback interfaces declared here. State is shared through globals:
 * LoginData.LOGIN_SUCESS_AUTHKEY_NEW holds the current key, LocalCameraData.listItems the camera
 * maps, DualauthenticationData each device's permission, and ConstantString.DB1_NATIVECALLER_IP
 * the resolved low-power server address.
 */
package vstc.BDRD.mk.dualauthentication.crl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.common.R;
import com.common.dao.dbhelper.NewPushDaoHelper;
import com.common.dao.entity.NewPush;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.entity.InfoBean;
import com.common.util.LanguageUtil;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.NewPushUtils;
import com.common.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.helper.PlatformAuthorizeUserInfoManager;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.NetUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utils.WifiUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.DisplayStatusUtil;
import vstc.BDRD.widgets.CircleImageView;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;
import vstc2.utils.EncryptionUtils;

public class DualauthenticationUtils {

    /**
     * Set only inside thridCheck, and only when the context passed there is an Activity. The value
     * outlives the call, so a later thridCheck with a non-Activity context reuses the manager from
     * the last Activity. It reports an error only if no manager was ever created.
     */
    private static PlatformAuthorizeUserInfoManager platAuth;

    /**
     * Fetches a user's display data on a new thread and hands it to the listener. The nickname is
     * realname when that has more than three characters, else name, else an empty string. For
     * example, realname "Bob" (three characters) is skipped in favour of name. The listener runs
     * only when the reply has a non-empty avatar. A transport failure, a reply that is not JSON,
     * or a missing avatar produces no callback at all, so callers must not wait on it.
     */
    public static void getUserInfo(String userid, final callBackGetUserName listen){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String rParams_getUserBaseShareInfoParams = ParamsForm.getUserBaseShareInfoParams(userid);
                VscamApi.L().runPost("https://api.camera.example/user/summary", rParams_getUserBaseShareInfoParams, new ApiCallBack() {
                    @Override
                    public void onResponse(int status, String json) {
                        try {
                            String nickname = "";
                            JSONObject jsonObject= new JSONObject(json);
                            // The length test is strictly greater than 3. A four-character
                            // realname is used, while a shorter one falls through to the name
                            // field.
                            if(jsonObject.has("realname") && jsonObject.optString("realname") != null && jsonObject.optString("realname").length() > 3){
                                nickname = jsonObject.optString("realname");
                            }else {
                                if(jsonObject.has("name") && jsonObject.optString("name") != null && !jsonObject.optString("name").isEmpty()){
                                    nickname = jsonObject.optString("name");
                                }else {
                                    nickname = "";
                                }
                            }
                            // Without an avatar the nickname found above is dropped and the
                            // listener is never called.
                            if(jsonObject.has("avatar") && jsonObject.optString("avatar") != null && !jsonObject.optString("avatar").isEmpty()){
                                if(listen != null){
                                    listen.CallbackUserName(nickname,jsonObject.optString("avatar"));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Failures are silent: no callback, no log.
                    @Override
                    public void onFailure(String info) {

                    }
                });
            }
        }).start();
    }

    /**
     * Receives the chosen nickname, which may be empty, and the avatar URL, which is always
     * non-empty when this is called from getUserInfo.
     */
    public interface callBackGetUserName{
        void CallbackUserName(String nickname,String url);
    }

    /**
     * Clears the whole memory and disc cache of the shared ImageLoader before displaying, so this
     * image is reloaded instead of being served from cache. Every other cached image is also
     * dropped. Any exception from displayImage is swallowed, leaving the view unchanged.
     */
    public static void loaderUserImage(String url, CircleImageView icon){
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        try {
            ImageLoader.getInstance().displayImage(url, icon);
        } catch (Exception e) {}
    }

    /**
     * On a new thread, renews the auth key for the stored login type and, once the server returns
     * one, restarts the P2P link of the given camera with restartPPPPAll. An empty login type does
     * nothing. The dralenex type uses the last saved login token. Any other non-empty type replays
     * the platform credentials that AllLoginThread saved in the "username" preferences.
     */
    public static void checkLoginDualauthentication(final String cameraID, final String devicePwd){
    	new Thread(new Runnable() {
            @Override
            public void run() {
                String loginType= MySharedPreferenceUtil.getLoginType(BaseApplication.getContext());
                String userId= MySharedPreferenceUtil.getString(BaseApplication.getContext(),"userid","");
                if(!loginType.equals("")){
                    // The last token is read from LoginTokenDB under the dralenex type and the
                    // stored account name. The database is opened and closed around this single
                    // read.
                    if(loginType.equals("dralenex")) {
                        String devuid = LoginData.getDeviceUUID(BaseApplication.getContext());
                        LoginTokenDB tokenDb = new LoginTokenDB(BaseApplication.getContext());
                        final String accountName = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "accountname", "");
                        tokenDb.open();
                        String lastLoginToken = tokenDb.getLastLoginToken("dralenex", accountName);
                        tokenDb.close();
                        // Auto-login sends the user id, this phone's device UUID, the last token
                        // and the current language.
                        final String rParams_checkAuth = ParamsForm.getAutoLoginParams(userId, devuid, lastLoginToken, LanguageUtil.getCurrent());
                        LogTools.debug("common","dralenex rParams="+rParams_checkAuth);
                        VscamApi.L().runPost("https://api.camera.example/login/auto", rParams_checkAuth, new ApiCallBack() {
                            @Override
                            public void onResponse(int status, String json) {
                                LogTools.debug("common","dralenex onResponse code="+status+", json="+json);
                                try {
                                    JSONObject jsonObject= new JSONObject(json);
                                    // getString throws when authkey is absent, so the catch below
                                    // is reached and no token is saved and no restart happens.
                                    String authKey = jsonObject.getString("authkey");
                                    if (authKey != null) {
                                        LoginTokenDB saveDb = new LoginTokenDB(BaseApplication.getContext());
                                        saveDb.open();
                                        // The new key is stored as both the first and the last
                                        // token, then published to LoginData before restartPPPPAll
                                        // runs. That restart checks the global key, so setting it
                                        // later would let a major or minor camera skip
                                        // reconnecting.
                                        saveDb.saveFristLoginToken("dralenex", accountName, authKey);
                                        saveDb.updateLastLoginToken("dralenex", accountName, authKey);
                                        saveDb.close();
                                        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = authKey;
                                        LogTools.debug("common",
                                                "start/stop ppp：restart dralenex onResponse uid="+cameraID);
                                        restartPPPPAll(BaseApplication.getContext(),cameraID,devicePwd);
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String info) {
                                LogTools.debug("common","dralenex onFailure!!! rParams="+rParams_checkAuth);
                            }
                        });
                    }else{
                        // For platform logins, the openid, token, client type and nickname saved
                        // by AllLoginThread are read back. If any of openid, token or type is
                        // null, nothing is sent and nothing restarts.
                        String devuid = LoginData.getDeviceUUID(BaseApplication.getContext());
                        String devinfo = LoginData.getDeviceInfo(BaseApplication.getContext());
                        SharedPreferences share = BaseApplication.getContext().getSharedPreferences(
                                "username",  BaseApplication.getContext().MODE_PRIVATE);
                        String mOpenid = share.getString("qqopenid", null);
                        String macc_Token = share.getString("qqToken", null);
                        String _cType = share.getString("login_type", null);
                        // The request carries the device info string twice, once as devinfo and
                        // once as platenum, in the same way as AllLoginThread.
                        String platenum = devinfo;
                        String mNickName = share.getString("qqLoginName", null);
                        if(mOpenid != null && macc_Token != null && _cType != null){
                            final String rParams_third = ParamsForm.getThirdLoginParams(mOpenid, macc_Token, _cType, devuid, devinfo, platenum,LanguageUtil.getCurrent());
                            LogTools.debug("common","third rParams="+rParams_third);
                            VscamApi.L().runPost("https://api.camera.example/login/other", rParams_third, new ApiCallBack() {
                                @Override
                                public void onResponse(int status, String json) {
                                    LogTools.debug("common","third onResponse code="+status+", json="+json);
                                    // Only status 200 is handled. Every other status is logged
                                    // above and then ignored.
                                    switch (status) {
                                        case 200:
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                String authKey = jsonObject.optString("authkey");
                                                String userid = jsonObject.optString("userid");
                                                LogTools.debug("common","third onResponse authkey="+authKey+", userid="+userid);
                                                if(authKey != null){
                                                    LoginTokenDB saveDb = new LoginTokenDB(BaseApplication.getContext());
                                                    saveDb.open();
                                                    // The token is saved under the dralenex type with
                                                    // the platform nickname as account name, the same
                                                    // key pair AllLoginThread reads and writes.
                                                    saveDb.saveFristLoginToken("dralenex",mNickName,authKey);
                                                    saveDb.updateLastLoginToken("dralenex",mNickName,authKey);
                                                    saveDb.close();
                                                    LoginData.LOGIN_SUCESS_AUTHKEY_NEW = authKey;
                                                    // The returned userid is written to both preference
                                                    // stores before MyDBUtils.createDb and the restart,
                                                    // so code that reads either store sees the new
                                                    // account.
                                                    MySharedPreferenceUtil.putString(BaseApplication.getContext(),"userid",userid);
                                                    SPUtils.put("userid",userid);
                                                    MyDBUtils.createDb(BaseApplication.getContext());
                                                    LogTools.debug("common",
                                                            "start/stop ppp：third dralenex onResponse uid="+cameraID);
                                                    restartPPPPAll(BaseApplication.getContext(),cameraID,devicePwd);
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                                @Override
                                public void onFailure(String info) {
                                    LogTools.debug("common","third onFailure!!! rParams="+rParams_third);
                                }
                            });
                        }
                    }
                }
            }
        }).start();
	}
    
    /**
     * On a new thread, re-checks the stored login and reports through the listener. The dralenex
     * type re-posts a normal login with the given password. The SinaWeibo, QQ and Wechat types
     * first drop the platform's stored authorization, wait one second, then authorize again
     * through thridCheck. Any other non-empty type, an empty type, or no network gives no listener
     * call.
     */
    public static void checkLogin(final Context mContext, final String pwd,final callBackCheckLogin listen){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String loginType= MySharedPreferenceUtil.getLoginType(mContext);
                String userId= MySharedPreferenceUtil.getString(mContext,"userid","");
                if(!loginType.equals("")){
                    // When offline only a timeout toast is shown. The listener is not told.
                    if(NetUtils.isNetworkAvailable(mContext)) {
                        if (loginType.equals("dralenex")) {
                            dralenexCheck(mContext,pwd,userId,listen);
                        } else if (loginType.equals(SinaWeibo.NAME)) {
                            // The same three steps repeat for each platform: removeThridLogin
                            // clears the cached account, a one-second sleep follows, then
                            // thridCheck starts a new authorization. An interrupt only shortens
                            // the pause.
                            removeThridLogin(SinaWeibo.NAME);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            thridCheck(mContext, pwd,SinaWeibo.NAME, listen);
                        } else if (loginType.equals(QQ.NAME)) {
                            removeThridLogin(QQ.NAME);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            thridCheck(mContext, pwd,QQ.NAME, listen);
                        } else if (loginType.equals(Wechat.NAME)) {
                            removeThridLogin(Wechat.NAME);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            thridCheck(mContext, pwd,Wechat.NAME, listen);
                        }
                    }else {
                        ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.smart_login_time_timeout));
                    }
                }
            }
        }).start();
    }

    /**
     * On success CallbackNewToken is called with the new key, then CallbackOK. CallbackPwdError
     * receives 401 when the server rejects the password and 0 for every other failure in this
     * file.
     */
    public interface callBackCheckLogin{
        void CallbackPwdError(int code);
        void CallbackNewToken(String authKey);
        void CallbackOK();
    }

    /**
     * Tells ShareSDK to remove cookies on authorize and removes the platform's stored account, so
     * the next doUserInfo call starts without it.
     */
    private static void removeThridLogin(String type){
        Platform tmpPlatform = ShareSDK.getPlatform(type);
        ShareSDK.removeCookieOnAuthorize(true);
        tmpPlatform.removeAccount(true);
    }

    /**
     * Posts a normal login with the stored user id, the given password and this phone's UUID,
     * model, device info and language. Status 200 stores the returned key in LoginData and calls
     * CallbackNewToken then CallbackOK. Status 401 calls CallbackPwdError(401). A transport
     * failure calls CallbackPwdError(0). Any other status gives no callback.
     */
    private static void dralenexCheck(Context mContext,String pwd,String userId,final callBackCheckLogin listen){
        final String rParams_login = ParamsForm.getNormalLoginParams(userId, pwd, LoginData.getDeviceUUID(mContext), LoginData.getDeviceModel(mContext), LoginData.getDeviceInfo(mContext), LanguageUtil.getCurrent());
        VscamApi.L().runPost("https://api.camera.example/login/common", rParams_login, new ApiCallBack() {
            @Override
            public void onResponse(int status, String json) {
                switch (status) {
                    case 200:
                        try {
                            JSONObject jsonObject= new JSONObject(json);
                            // A reply without authkey throws here. The catch only prints the
                            // error, so neither callback runs.
                            LoginData.LOGIN_SUCESS_AUTHKEY_NEW = jsonObject.getString("authkey");
                            if(listen != null){
                                listen.CallbackNewToken(LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                            }
                            LogTools.debug("set", "LoginData.LOGIN_SUCESS_AUTHKEY_NEW=" + LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                            if(listen != null){
                                listen.CallbackOK();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                    case 401:
                        if(listen != null){
                            listen.CallbackPwdError(401);
                        }
                        break;
                }
            }
            @Override
            public void onFailure(String info) {
                if(listen != null){
                    listen.CallbackPwdError(0);
                }
            }
        });
    }

    /**
     * Registers a listener on the named ShareSDK platform, then starts authorization through
     * PlatformAuthorizeUserInfoManager. When authorization completes with a token and a user id,
     * the server login runs as an AllLoginThread on ThreadUtils' single thread. Cancel, error, a
     * missing token or user id, or no manager all end in CallbackPwdError(0).
     */
    private static void thridCheck(final Context mContext,final String pwd,final String platName, final callBackCheckLogin listen){
        Platform plat = ShareSDK.getPlatform(platName);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public    void onComplete(Platform plat, int action,
                                      HashMap<String, Object> res) {
                // Each avatar key the platform may return goes to its own preference:
                // figureurl_qq_2 to qq_imageurl, headimgurl to thrindHead, avatar_large to
                // sina_imageurl. Values are cast to String, so a non-string value there throws.
                Iterator<Map.Entry<String, Object>> entries = res.entrySet().iterator();
                String imageURL = null;
                while(entries.hasNext()){
                    Map.Entry<String, Object> entry = entries.next();
                    Object obj1 = entry.getKey();
                    Object obj2 = entry.getValue();
                    if(obj1.equals("figureurl_qq_2")){
                        imageURL = (String) obj2;
                        MySharedPreferenceUtil.putString(mContext,"qq_imageurl",imageURL);
                    }else if(obj1.equals("headimgurl")){
                        imageURL = (String) obj2;
                        MySharedPreferenceUtil.putString(mContext, "thrindHead", imageURL);
                    }else if(obj1.equals("avatar_large")){
                        imageURL = (String)obj2;
                        MySharedPreferenceUtil.putString(mContext,"sina_imageurl",imageURL);
                        MySharedPreferenceUtil.putString(mContext,"sina_imageurl",imageURL);
                    }
                }

                // Token and user id are read from the platform's own database after authorization.
                // Both must be non-null for the server login to start.
                if(plat.getDb().getToken() != null
                        && plat.getDb().getUserId() != null){
                    // The platform user name becomes the nickname, the platform user id the
                    // openid, and the platform token the access token of the third-party login.
                    Runnable login = new AllLoginThread(mContext,platName,plat.getDb().getUserName(),plat.getDb().getUserId(),plat.getDb().getToken(),listen);
                    ThreadUtils.getIns().runSingleThread(login);
                }else{
                    if(listen != null){
                        listen.CallbackPwdError(0);
                    }
                }

            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                if(listen != null){
                    listen.CallbackPwdError(0);
                }
            }

            @Override
            public void onCancel(Platform plat, int action) {
                if(listen != null){
                    listen.CallbackPwdError(0);
                }
            }
        });
        // Authorization needs an Activity. For other contexts the manager from an earlier Activity
        // call, if any, is used.
        if(mContext instanceof Activity){
            platAuth = new PlatformAuthorizeUserInfoManager((Activity) mContext);
        }
        if(platAuth == null){
            if(listen != null){
                listen.CallbackPwdError(0);
            }
            return;
        }
        // Starts authorization. The listener registered above receives the result.
        platAuth.doUserInfo(plat);
    }

    /**
     * Asks the server for the user's security question and turns the reply into a number before
     * calling checkQuestion. Status 404 gives -1. Status 200 parses the "number" field, so
     * {"number":"3"} gives 3, while a non-numeric value such as "x" throws and gives -100. Every
     * other status also gives -100. A transport failure stops here with no callback.
     */
    private  static void checkUserSafetyPwd(final Context mContext,final String userId,final String answerKey,final String pwd,final callBackCheckLogin listen){
        String roaupdate = ParamsForm.checkUserSafetyPwd(userId,answerKey);
        VscamApi.L().runPost("https://api.camera.example/user/question/show", roaupdate, new ApiCallBack() {
            @Override
            public void onResponse(int status, String json) {
                int question = -100;
                if(status == 404){
                    question = -1;
                }else if(status == 200){
                    try{
                        JSONObject jsonObject = new JSONObject(json);
                        String number = jsonObject.optString("number");
                        question = Integer.valueOf(number);
                    }catch (Exception e){
                        e.printStackTrace();
                        question = -100;
                    }
                }else {
                    question = -100;
                }
                checkQuestion(mContext,pwd,question,listen);
            }

            @Override
            public void onFailure(String info) {

            }
        });
    }

    /**
     * On a new thread, posts the stored user id, the current global auth key and the MD5 of the
     * answer string. A 200 reply calls CallbackOK. Any other code or a transport failure calls
     * CallbackPwdError(0). A JSONException while building the body is only printed, so the
     * listener hears nothing.
     */
    private static void checkQuestion(final Context mContext,final String answer,final int i,final callBackCheckLogin listen){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", MySharedPreferenceUtil.getString(mContext, "userid", ""));
                    jsonObject.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                    jsonObject.put("password", EncryptionUtils.MD5(answer));
                    VscamApi.L().runPost("https://api.camera.example/user/password/check", jsonObject.toString(), new ApiCallBack() {
                        @Override
                        public void onResponse(int code, String json) {
                            if(code == 200){
                                if(listen != null){
                                    listen.CallbackOK();
                                }
                            }else{
                                if(listen != null){
                                    listen.CallbackPwdError(0);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if(listen != null){
                                listen.CallbackPwdError(0);
                            }
                        }
                    });
                }catch (JSONException je){
                    je.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Receives the int returned unchanged by NativeCaller.EnableDualAuthentication.
     */
    public interface callBackDualauthenticationStatus{
        void statusCallback(int state);
    }

	/**
	 * Asks the server who administers the camera and reports whether the stored user is that
	 * administrator. The listener gets false only when status is 200, the body has "admin", and
	 * its value differs from the stored userid. For example, admin "u1" with userid "u2" gives
	 * false, and admin "u2" gives true. Every other path reports true: a missing admin, another
	 * status, a body that is not JSON, or a transport failure.
	 */
	public static void checkDualauthentionMajor(String cameraId,final callBackMajor listen){
	    String authKey = DualauthenticationData.getInstance().getAuthKey(BaseApplication.getContext());
        String userId = MySharedPreferenceUtil.getString(BaseApplication.getContext(),"userid","");
        String mParams = ParamsForm.getV2Info(authKey,cameraId,userId);
        VscamApi.L().runPost("https://api.camera.example/device/v2/public", mParams, new ApiCallBack() {
            @Override
            public void onResponse(int status, String json) {
                try {
                    // The body is parsed before the status is looked at, so a non-JSON body on any
                    // status jumps to the outer catch and reports true.
                    JSONObject jsonObject = new JSONObject(json);
                    switch (status){
                        case 200:
                            if(jsonObject.has("admin")) {
                                try {
                                    String adminId = jsonObject.optString("admin");
                                    if(adminId != null){
                                        if(adminId.equals(userId)){
                                            if(listen != null){
                                                listen.isMajor(true);
                                            }
                                        }else {
                                            if(listen != null){
                                                listen.isMajor(false);
                                            }
                                        }
                                    }else {
                                        if(listen != null){
                                            listen.isMajor(true);
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    if (listen != null) {
                                        listen.isMajor(true);
                                    }
                                }
                            }else{
                                if(listen != null){
                                    listen.isMajor(true);
                                }
                            }
                            break;
                        default:
                            if(listen != null){
                                listen.isMajor(true);
                            }
                            break;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    if(listen != null){
                        listen.isMajor(true);
                    }
                }
            }

            @Override
            public void onFailure(String info) {
                if(listen != null){
                    listen.isMajor(true);
                }
            }
        });
    }

    /**
     * Gets a single flag: true means the stored user is treated as the device's major user.
     */
    public interface callBackMajor{
        void isMajor(boolean isMajor);
    }

    /**
     * On a new thread, registers the device for the user with the dual-auth parameter set when
     * isDual is true and the common set otherwise. The dual set has one extra empty argument. The
     * stored model string and the current dual-auth key are included. Status 200, any other status
     * and transport failure all call back with an empty string.
     */
    public static void checkMinorUserAdd(final String userid,final String nickName,final String deviceId,final String devicePwd,final boolean isDual,final callBackGetManagerUserid listen){
	    new Thread(new Runnable() {
            @Override
            public void run() {
                String modelServer = MySharedPreferenceUtil.getModel(BaseApplication.getContext(),deviceId);
                String authKey = DualauthenticationData.getInstance().getAuthKey(BaseApplication.getContext());
                String mParams = ParamsForm.getAddV2DeviceParamsCommon(authKey,userid,nickName,deviceId,devicePwd,"0",userid,modelServer,"");
                if(isDual){
                    mParams = ParamsForm.getAddV2DeviceParamsDual(authKey,userid,nickName,deviceId,devicePwd,"0",userid,modelServer,"","");
                }else {
                    mParams = ParamsForm.getAddV2DeviceParamsCommon(authKey,userid,nickName,deviceId,devicePwd,"0",userid,modelServer,"");
                }
                VscamApi.L().runPost("https://api.camera.example/device/v2/add", mParams, new ApiCallBack() {
                    @Override
                    public void onResponse(int status, String json) {
                        switch (status){
                            case 200:
                                if(listen != null){
                                    listen.CallbackUserid("");
                                }
                                break;
                            // Status 550 is the only path that passes a user id. It uses the
                            // body's "userid" field, or an empty string when that is missing. If
                            // the body is not JSON, no callback happens.
                            case 550:
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    if(jsonObject.has("userid") && jsonObject.optString("userid") != null && !jsonObject.optString("userid").isEmpty()){
                                        if(listen != null){
                                            listen.CallbackUserid(jsonObject.optString("userid"));
                                        }
                                    }else {
                                        if(listen != null){
                                            listen.CallbackUserid("");
                                        }
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                if(listen != null){
                                    listen.CallbackUserid("");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        if(listen != null){
                            listen.CallbackUserid("");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Receives a user id, or an empty string when the add succeeded, failed, or the server named
     * no user.
     */
    public interface callBackGetManagerUserid{
        void CallbackUserid(String userId);
    }

	/**
	 * Acts only when the stored permission is camera_major: it calls Native_CGI.setFactory with
	 * the device password, then reboots through NativeCaller. For any other or missing permission
	 * it does nothing beyond logging.
	 */
	public static void deleteDualauthenticationDevice(Context mContext,String deviceid,String devicePwd){
        LogTools.debug("common","delete camera：dual did="+deviceid);
        if(DualauthenticationData.getInstance().getPermission(deviceid) != null && DualauthenticationData.getInstance().getPermission(deviceid).equals("camera_major")){
            LogTools.debug("common","delete camera：setFactory setReboot");
            Native_CGI.setFactory(deviceid, devicePwd);
            NativeCaller.PPPPRebootDevice(deviceid);
        }
    }

    /**
     * Walks the local camera list. For each camera whose permission is camera_major or
     * camera_minor and whose check flag is 1, it clears the flag to 0, sets pppp_status to 0 in
     * the list map and restarts the link. Clearing the flag first means a second call does not
     * restart the same camera again unless the flag is set back to 1. Any exception, such as a map
     * without pppp_status failing at the unboxing, ends the loop for the cameras that follow.
     */
    public static void reCheckDualauthenticationP2P(Context mContext){
        try {
            if (LocalCameraData.listItems != null) {
                int count = LocalCameraData.listItems.size();
                for (int i = 0; i < count; i++) {
                    Map<String, Object> map = LocalCameraData.listItems.get(i);
                    String cameraid = (String) map.get("cameraid");
                    int pppp_status = (Integer) map.get("pppp_status");
                    if (DualauthenticationData.getInstance().getPermission(cameraid) != null && (DualauthenticationData.getInstance().getPermission(cameraid).equals("camera_major") || DualauthenticationData.getInstance().getPermission(cameraid).equals("camera_minor"))) {
                        if (DualauthenticationData.getInstance().getDualAuthenticationCheckP2PToLocal(cameraid) == 1) {
                            String cameraPwd = (String) map.get("camera_pwd");
                            DualauthenticationData.getInstance().putDualAuthenticationCheckP2PToLocal(cameraid, 0);
                            map.put("pppp_status", 0);
                            restartPPPPAll(mContext, cameraid, cameraPwd);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On a new thread, waits one second, builds the URL-encoded token with getUrlToken, then asks
     * the native layer to enable dual authentication for the device. The raw native result goes to
     * the listener when one is given.
     */
    public static void enDualauthentication(Context mContext, String deviceId, String devicePwd,callBackDualauthenticationStatus listen){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String urlToken = getUrlToken(mContext);
                int check = NativeCaller.EnableDualAuthentication(deviceId, devicePwd, urlToken);
                if(listen != null){
                    listen.statusCallback(check);
                }
            }
        }).start();
    }

    /**
     * Runs the native ignore call on its own thread so the caller is not blocked by it.
     */
    public static void ignoreDualauthentication(final String deviceId){
	    new Thread(new Runnable() {
            @Override
            public void run() {
                NativeCaller.IgnoreDualAuthentication(deviceId);
            }
        }).start();
    }

	/**
	 * For every listed camera with permission camera_major or camera_minor, derives a key from the
	 * user id and password through GetDevEncryptKey and stores it as save_device_pwd_key. It then
	 * runs comparePwdKey on that camera's password. The same key is recomputed on each matching
	 * camera. With no matching camera the key is not stored. Any exception is logged and ends the
	 * loop.
	 */
	public static void reDualauthenticationUpdatePwd(Context mContext,String userId,String pwd){
		try {
            if (LocalCameraData.listItems != null) {
                int count = LocalCameraData.listItems.size();
                for (int i = 0; i < count; i++) {
                    Map<String, Object> mapItem = LocalCameraData.listItems.get(i);
                    String did = (String) mapItem.get("cameraid");
                    if (DualauthenticationData.getInstance().getPermission(did) != null && (DualauthenticationData.getInstance().getPermission(did).equals("camera_major") || DualauthenticationData.getInstance().getPermission(did).equals("camera_minor"))) {
                        String devicePwd = (String) mapItem.get("camera_pwd");
                        MySharedPreferenceUtil.putString(mContext,"save_device_pwd_key",NativeCaller.GetDevEncryptKey(userId, pwd));
                        EncryptionPwdUtils.getINSTANCE(mContext).comparePwdKey(did,devicePwd);
                    }
                }
            }
        }catch (Exception e){
		    e.printStackTrace();
		    LogTools.debug("camera_config","e="+e);
        }
    }

    public static void updateCameraInfoForTop(final Context mContext,final String did,long time,boolean isTop, StatusCallBack callback){
        // Sort time and top flag are saved before updateCameraInfo starts, because that method
        // reads them back from preferences to build the request.
        MySharedPreferenceUtil.saveDeviceInformationLong(mContext, did, "device_set_up_time",time);
        MySharedPreferenceUtil.saveDeviceInformationBoloean(mContext, did, "device_set_up_flag",isTop);
        updateCameraInfo(mContext,did,callback);
    }

    public static void updateCameraInfoForModel(final Context mContext,final String did,String model, StatusCallBack callback){
        // The model is saved locally first, so updateCameraInfo picks it up when it builds the
        // request.
        MySharedPreferenceUtil.saveModel(mContext, did, model ,20);
        updateCameraInfo(mContext,did,callback);
    }

    public static void updateCameraInfoForWake(final Context mContext,final String did,boolean isAutoWakeUp,String lowPowerModel, StatusCallBack callback){
        // Wake-up flag and low-power mode are saved before the upload, which reads the stored
        // wake-up flag back.
        MySharedPreferenceUtil.saveAutoWakeUpBoloean(mContext, did, isAutoWakeUp);
        MySharedPreferenceUtil.saveSupportLowPowerMode(mContext,did,lowPowerModel);
        updateCameraInfo(mContext,did,callback);
    }

    public static void updateCameraInfoForMobile(final Context mContext,final String did,String mobileNum,String operator, StatusCallBack callback){
        // Returns without saving or calling back when the global key is "-1" or the mobile number
        // is empty.
        if(LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1")){
            return;
        }
        if(mobileNum.equals("")){
            return;
        }
        MySharedPreferenceUtil.saveMobileNum(mContext,did,mobileNum);
        MySharedPreferenceUtil.saveMobileOperator(mContext,did,operator);
        updateCameraInfo(mContext,did,callback);
    }

    /**
     * Uploads the device info as it stands. The push configuration is read inside the info
     * builders through getPushConfig.
     */
    public static void updateCameraInfoForPush(Context context, String did ,StatusCallBack callback){
        updateCameraInfo(context,did,callback);
    }

    /**
     * On a new thread, uploads one device's info. The body is authkey, did, userid and an "info"
     * object. For camera_major the info comes from getInfoJsonDualAuthentication, otherwise from
     * getInfoJsonPublic. Both are then overlaid with the locally stored sort, top, wake-up, model,
     * low-power, ccid, operator and securityPwd values. A 200 reply stores securityPwd in
     * DualauthenticationData and does not call the listener. Any other code or a transport failure
     * calls failed().
     */
    public static void updateCameraInfo(final Context mContext,final String did,final StatusCallBack listen){
	    new Thread(new Runnable() {
            @Override
            public void run() {
                long sortTime =  MySharedPreferenceUtil.getDeviceInformationLong(mContext,did,"device_set_up_time");
                boolean isTop = MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, did, "device_set_up_flag");
                String model = MySharedPreferenceUtil.getModel(mContext,did);
                String saveKey = MySharedPreferenceUtil.getString(BaseApplication.getContext(),"save_device_new_pwd_key","");
                String cameraPwd = LocalCameraData.getCameraPwd(did);
                // securityPwd is the plain local camera password encrypted with
                // save_device_new_pwd_key. encryptionPwd is the value DualauthenticationData holds
                // for the device.
                String securityPwd = NativeCaller.DeviceEncryptStr(cameraPwd,saveKey);
                String encryptionPwd = DualauthenticationData.getInstance().getCameraPwd(did);
                // With no stored encrypted password, the plain local password is sent as
                // encryptionPwd instead.
                if(encryptionPwd == null || encryptionPwd.equals("") || encryptionPwd.length() <= 0){
                    encryptionPwd = cameraPwd;
                }
                boolean autoWakeUp = MySharedPreferenceUtil.getAutoWakeUpBoloean(mContext,did);

                String superLowPower = "0";
                boolean isLowpower = LowPowerUtils.isSupperLowpowerState(did);
                // The flag is sent as the string "1" when the device is in super-low-power state,
                // else "0".
                if(isLowpower){
                    superLowPower = "1";
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    String infoJson = "";
                    jsonObject.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                    jsonObject.put("did",did);
                    jsonObject.put("userid",MySharedPreferenceUtil.getString(mContext,"userid",""));
                    // Only camera_major sends the dual-auth info, whose password field is the
                    // stored laws password. camera_minor and other permissions send the public
                    // info, which carries the plain local password.
                    if(DualauthenticationData.getInstance().getPermission(did).equals("camera_major")) {
                        infoJson = getInfoJsonDualAuthentication(mContext, did,encryptionPwd).toString();
                    }else {
                        infoJson = getInfoJsonPublic(mContext, did,encryptionPwd).toString();
                    }
                    // The builder's object is copied through its string form. The put calls below
                    // then replace model and add the remaining keys on the copy.
                    JSONObject infoJsonObject = new JSONObject(infoJson);
                    infoJsonObject.put("sort",""+ sortTime);
                    infoJsonObject.put("isTop",isTop? "1" : "0");
                    infoJsonObject.put("isAutoWakeUp",autoWakeUp);
                    infoJsonObject.put("model",model);
                    infoJsonObject.put("superLowPower",superLowPower);
                    infoJsonObject.put("ccid",MySharedPreferenceUtil.getMobileNum(mContext,did));
                    infoJsonObject.put("operator",MySharedPreferenceUtil.getMobileOperator(mContext,did));
                    infoJsonObject.put("securityPwd",securityPwd);

                    jsonObject.put("info",infoJsonObject);
                }catch (JSONException j){
                    j.printStackTrace();
                }
                LogTools.debug("common","update camera：--->to server param="+jsonObject.toString());
                VscamApi.L().runPost("https://api.camera.example/device/v2/update", jsonObject.toString(), new ApiCallBack() {
                    @Override
                    public void onResponse(int code, String json) {
                        LogTools.debug("common","update camera：--->to server onResponse code="+code+", json="+json);
                        switch (code){
                            case 200:
                            	LogTools.debug("common","update camera：--->to server (securityPwd) onResponse uid="+did+", securityPwd="+securityPwd);
                                DualauthenticationData.getInstance().putSecurityPwdTodb(did,securityPwd);
                                break;
                            default:
                                if(listen != null){
                                    listen.failed();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        LogTools.debug("common","update camera：--->to server onFailure msg="+info);
                        if(listen != null){
                            listen.failed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * On a new thread, uploads the device info with a new laws password. encryptionPwd starts from
     * the stored value, or the plain local password when that is empty. A value of 32 or more
     * characters is first passed through syncServerEnPwdDualauthentication. The result is then
     * encrypted again with save_device_pwd_key when that key is set. Only after a 200 reply are
     * securityPwd and the laws password stored locally and success() called. Any other code or a
     * failure calls failed().
     */
    public static void updateCameraInfo_LawsPwd(final Context mContext,final String uid,final String lawsPwd,final StatusCallBack mStatusCallBack){
	    new Thread(new Runnable() {
            @Override
            public void run() {
			    long sortTime =  MySharedPreferenceUtil.getDeviceInformationLong(mContext,uid,"device_set_up_time");
                boolean isTop = MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, uid, "device_set_up_flag");
                String saveKey = MySharedPreferenceUtil.getString(BaseApplication.getContext(),"save_device_new_pwd_key","");
                String cameraPwd = LocalCameraData.getCameraPwd(uid);
                String securityPwd = NativeCaller.DeviceEncryptStr(cameraPwd,saveKey);
                String encryptionPwd = DualauthenticationData.getInstance().getCameraPwd(uid);
                if(encryptionPwd == null || encryptionPwd.equals("") || encryptionPwd.length() <= 0){
                    encryptionPwd = cameraPwd;
                }
                // Only values of at least 32 characters go through the sync step. Shorter values
                // keep their current form.
                if(encryptionPwd.length() >= 32){
                    encryptionPwd = EncryptionPwdUtils.getINSTANCE(mContext).syncServerEnPwdDualauthentication(uid,encryptionPwd);
                }
                String saveKey1 = MySharedPreferenceUtil.getString(mContext,"save_device_pwd_key","");
                // With no saved key the value is sent without this second encryption.
                if(saveKey1 != null && saveKey1.length() > 0){
                    encryptionPwd = NativeCaller.DeviceEncryptStr(encryptionPwd,saveKey1);
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject infoJsonObject = new JSONObject();
                    jsonObject.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                    jsonObject.put("did",uid);
                    jsonObject.put("userid",MySharedPreferenceUtil.getString(mContext,"userid",""));

                    // The given laws password, not the stored one, becomes the info's password
                    // field, so the local copy stays old until the server accepts the new one.
                    infoJsonObject = getInfoJsonDualAuthenticationLawsPwd(mContext, uid, lawsPwd,encryptionPwd);
                    infoJsonObject.put("sort",""+ sortTime);
                    infoJsonObject.put("isTop",isTop? "1" : "0");
                    infoJsonObject.put("isAutoWakeUp",MySharedPreferenceUtil.getAutoWakeUpBoloean(mContext,uid));
                    infoJsonObject.put("model",MySharedPreferenceUtil.getModel(mContext,uid));

                    String superLowPower = "0";
                    boolean isLowpower = LowPowerUtils.isSupperLowpowerState(uid);
                    if(isLowpower){
                        superLowPower = "1";
                    }
                    infoJsonObject.put("superLowPower",superLowPower);

                    infoJsonObject.put("ccid",MySharedPreferenceUtil.getMobileNum(mContext,uid));
                    infoJsonObject.put("operator",MySharedPreferenceUtil.getMobileOperator(mContext,uid));
                    infoJsonObject.put("securityPwd",securityPwd);

                    jsonObject.put("info",infoJsonObject);
                }catch (JSONException j){
                    j.printStackTrace();
                }
                LogTools.debug("common","update camera：--->lawsPwd to server param="+jsonObject.toString());
                VscamApi.L().runPost("https://api.camera.example/device/v2/update", jsonObject.toString(), new ApiCallBack() {
                    @Override
                    public void onResponse(int code, String json) {
                        LogTools.debug("common","update camera：--->lawsPwd to server onResponse code="+code+", json="+json);
                        if(code == 200){
                        	LogTools.debug("common","update camera：--->lawsPwd to server (securityPwd) onResponse uid="+uid+", securityPwd="+securityPwd);
                            DualauthenticationData.getInstance().putSecurityPwdTodb(uid,securityPwd);
                            DualauthenticationData.getInstance().saveLawsPwd(mContext,uid,lawsPwd);
                            if(mStatusCallBack != null){
                                mStatusCallBack.success(code,json);
                            }
                        }else if(mStatusCallBack != null){
                            mStatusCallBack.failed();
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        LogTools.debug("common","update camera：--->lawsPwd to server onFailure msg="+info);
                        if(mStatusCallBack != null){
                            mStatusCallBack.failed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the caller's thread up to the post. Returns at once when cameraPwd has 32 or more
     * characters. Otherwise the password is encrypted twice: with save_device_new_pwd_key as
     * securityPwd and with pwdKey as encryptionPwd. Both go up in a device update. On a 200 reply
     * securityPwd is stored, the encrypted password is written to the given database, and pwdKey
     * is saved for the device. Other codes and failures are only logged.
     */
    public static void updateEncryptionPwd(final String uid,String cameraPwd, String pwdKey, final DatabaseUtil db){
        if(cameraPwd.length() >= 32){
            return;
        }
        String securityPwd = NativeCaller.DeviceEncryptStr(cameraPwd,MySharedPreferenceUtil.getString(BaseApplication.getContext(),"save_device_new_pwd_key",""));
        String encryptionPwd = NativeCaller.DeviceEncryptStr(cameraPwd,pwdKey);
        LogTools.debug("common","update camera：--->en pwd to server uid="+uid+", encodePwd="+encryptionPwd);
        long sortTime =  MySharedPreferenceUtil.getDeviceInformationLong(BaseApplication.getContext(),uid,"device_set_up_time");
        boolean isTop = MySharedPreferenceUtil.getDeviceInformationBoloean(BaseApplication.getContext(), uid, "device_set_up_flag");
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject infoJsonObject = new JSONObject();
            jsonObject.put("authkey",LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
            jsonObject.put("did",uid);
            jsonObject.put("userid",MySharedPreferenceUtil.getString(BaseApplication.getContext(),"userid",""));
            // Devices whose permission is neither camera_major nor camera_minor get the public
            // info. Both dual-auth roles get the dual-auth info.
            if(!DualauthenticationData.getInstance().getPermission(uid).equals("camera_major") && !DualauthenticationData.getInstance().getPermission(uid).equals("camera_minor")) {
                infoJsonObject = getInfoJsonPublic(BaseApplication.getContext(), uid,encryptionPwd);
            }else {
                infoJsonObject = getInfoJsonDualAuthentication(BaseApplication.getContext(), uid,encryptionPwd);
            }
            infoJsonObject.put("sort",""+ sortTime);
            infoJsonObject.put("isTop",isTop? "1" : "0");
            // Adds a "from" value kept per device under FROM_USERID plus the device id, or an
            // empty string.
            infoJsonObject.put("from",MySharedPreferenceUtil.getString(BaseApplication.getContext(),"FROM_USERID"+uid,""));
            infoJsonObject.put("isAutoWakeUp",MySharedPreferenceUtil.getAutoWakeUpBoloean(BaseApplication.getContext(),uid));
            infoJsonObject.put("model",MySharedPreferenceUtil.getModel(BaseApplication.getContext(),uid));
            // Here the low-power state goes in as a JSON boolean, while updateCameraInfo sends the
            // string "1" or "0".
            infoJsonObject.put("superLowPower",LowPowerUtils.isSupperLowpowerState(uid));
            infoJsonObject.put("ccid",MySharedPreferenceUtil.getMobileNum(BaseApplication.getContext(),uid));
            infoJsonObject.put("operator",MySharedPreferenceUtil.getMobileOperator(BaseApplication.getContext(),uid));
            infoJsonObject.put("securityPwd",securityPwd);

            jsonObject.put("info",infoJsonObject);
        }catch (JSONException j){
            j.printStackTrace();
        }
        LogTools.debug("common","update camera：--->en pwd to server param="+jsonObject.toString());
        VscamApi.L().runPost("https://api.camera.example/device/v2/update", jsonObject.toString(), new ApiCallBack() {
            @Override
            public void onResponse(int code, String json) {
                LogTools.debug("common","update camera：--->en pwd to server onResponse code="+code+", json="+json);
                if(code == 200){
                    LogTools.debug("common","update camera：--->en pwd to server (securityPwd) onResponse uid="+uid+", securityPwd="+securityPwd);
                    DualauthenticationData.getInstance().putSecurityPwdTodb(uid,securityPwd);
                    try{
                        // The database write and the key save share one try. If open or update
                        // throws, pwdKey is not saved for the device, although securityPwd was
                        // already stored above.
                        db.open();
                        db.updateCameraPwd(uid,encryptionPwd);
                        db.close();
                        MySharedPreferenceUtil.saveDeviceInformation(BaseApplication.getContext(),uid,"save_device_pwd_key",pwdKey);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(String info) {
                LogTools.debug("common","update camera：--->en pwd to server onFailure msg="+info);
            }
        });
    }
    
    /**
     * success receives the HTTP code and body. Some callers also call it for non-200 codes, so
     * check the code. failed has no details.
     */
    public static interface StatusCallBack{
        void success(int code,String json);
        void failed();
    }

    /**
     * Builds batch tasks for cameras that have no stored securityPwd yet. Each task is {target:
     * device id, key: "securityPwd", value: local password encrypted with
     * save_device_new_pwd_key}. For example, three listed cameras of which one already has a
     * stored value give an array of two tasks. An exception stops the scan, and the tasks gathered
     * so far are returned.
     */
    private static JSONArray checkSecurityPwd(){
        JSONArray mapCheck = new JSONArray();
        try {
            if (LocalCameraData.listItems != null) {
                int count = LocalCameraData.listItems.size();
                String saveKey = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "save_device_new_pwd_key", "");
                for (int i = 0; i < count; i++) {
                    Map<String, Object> mapItem = LocalCameraData.listItems.get(i);
                    String checkDid = (String) mapItem.get("cameraid");
                    String checkPwd = (String) mapItem.get("camera_pwd");
                    String securityPwdFlag = getSecurityPwd(checkDid);
                    LogTools.debug("common","update camera：--->securityPwd to server check checkDid="+checkDid+", securityPwdFlag="+securityPwdFlag);
                    // getSecurityPwd returns an empty string when the lookup throws, and may pass
                    // on a null from the store. Both count as missing here.
                    if (securityPwdFlag == null || securityPwdFlag.length() <= 0 || securityPwdFlag.isEmpty()) {
                        String securityPwd = NativeCaller.DeviceEncryptStr(checkPwd,saveKey);
                        JSONObject deviceCheck = new JSONObject();
                        deviceCheck.put("target",checkDid);
                        deviceCheck.put("key","securityPwd");
                        deviceCheck.put("value",securityPwd);
                        mapCheck.put(deviceCheck);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        LogTools.debug("common","update camera：--->securityPwd to server check mapCheckJson="+mapCheck.toString());
        return mapCheck;
    }

    /**
     * Builds two tasks per listed camera, whatever is already stored: one securityPwd entry
     * encrypted with save_device_new_pwd_key and one encryptionPwd entry encrypted with
     * save_device_pwd_key. Three cameras give six tasks. Both keys are read once before the loop,
     * so they must be saved before this is called.
     */
    public static JSONArray modifySecurityPwdAndEnPwd(){
            JSONArray mapCheck = new JSONArray();
            try {
                if (LocalCameraData.listItems != null) {
                    int count = LocalCameraData.listItems.size();
                    String newKey = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "save_device_new_pwd_key", "");
                    String encryptionKey = MySharedPreferenceUtil.getString(BaseApplication.getContext(), "save_device_pwd_key", "");
                    for (int i = 0; i < count; i++) {
                        Map<String, Object> mapItem = LocalCameraData.listItems.get(i);
                        String checkDid = (String) mapItem.get("cameraid");
                        String checkPwd = (String) mapItem.get("camera_pwd");
                            String securityPwd = NativeCaller.DeviceEncryptStr(checkPwd, newKey);
                            String enPwd = NativeCaller.DeviceEncryptStr(checkPwd, encryptionKey);
                            LogTools.debug("common","update camera：--->securityPwd & enPwd to server check checkDid="+checkDid+", securityPwd="+securityPwd+", enPwd="+enPwd);
                            JSONObject deviceCheck = new JSONObject();
                            deviceCheck.put("target", checkDid);
                            deviceCheck.put("key", "securityPwd");
                            deviceCheck.put("value", securityPwd);
                            mapCheck.put(deviceCheck);

                            JSONObject deviceCheck2 = new JSONObject();
                            deviceCheck2.put("target", checkDid);
                            deviceCheck2.put("key", "encryptionPwd");
                            deviceCheck2.put("value", enPwd);
                            mapCheck.put(deviceCheck2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogTools.debug("common", "update camera：--->securityPwd & enPwd to server check mapCheckJson=" + mapCheck.toString());
            return mapCheck;
    }


    /**
     * Uploads securityPwd values for cameras that lack one, as a single batch request on a new
     * thread. It returns with no callback when there is no usable global key (null, "-1" or empty)
     * or the camera list is null or empty. On a 200 reply each task's value is stored for its
     * device. success() is then called for every reply code, not only 200, and failed() on
     * transport failure or a build error.
     */
    public static void updateCameraInfoForSecurityPwd(final StatusCallBack listen){
	    if(LoginData.LOGIN_SUCESS_AUTHKEY_NEW == null || LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1") || LoginData.LOGIN_SUCESS_AUTHKEY_NEW.length() <= 0){
	        return;
        }
        if(LocalCameraData.listItems == null || LocalCameraData.listItems.size() <= 0){
	        return;
        }
	    new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                final JSONArray mapCheckJson = checkSecurityPwd();
                if(mapCheckJson == null && mapCheckJson.length() <= 0){
                    return;
                }
                try {
                    jsonObject.put("userid", MySharedPreferenceUtil.getString(BaseApplication.getContext(),"userid",""));
                    jsonObject.put("authkey",LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                    // The task array is attached only when it has entries. An empty array still
                    // posts the request with just userid and authkey.
                    if(mapCheckJson != null && mapCheckJson.length() > 0){
                        jsonObject.put("task",mapCheckJson);
                    }
                    final String rParams = jsonObject.toString();
                    LogTools.debug("common","update camera：--->securityPwd to server rParams="+rParams);
                    VscamApi.L().runPost("https://api.camera.example/device/v2/batch_update", rParams, new ApiCallBack() {
                        @Override
                        public void onResponse(int code, String json) {
                            LogTools.debug("common","update camera：--->securityPwd to server onResponse code="+code+", json="+json);
                            switch (code) {
                                case 200:
                                    // Every task built by checkSecurityPwd has key securityPwd, so
                                    // each value can be stored as that device's security password.
                                    for (int i = 0; i < mapCheckJson.length(); i++) {
                                        try {
                                            JSONObject count = mapCheckJson.getJSONObject(i);
                                            String did = count.optString("target");
                                            String pwd = count.optString("value");
                                            DualauthenticationData.getInstance().putSecurityPwdTodb(did, pwd);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                            }
                            if(listen != null){
                                listen.success(code,json);
                            }
                        }

                        @Override
                        public void onFailure(String info) {
                            LogTools.debug("common","update camera：--->securityPwd to server onFailure!!!");
                            if(listen != null){
                                listen.failed();
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    if(listen != null){
                        listen.failed();
                    }
                }
            }
        }).start();
    }

    /**
     * On a new thread, posts the new account password as an MD5 hash with the caller's user id and
     * key, together with the two tasks per camera from modifySecurityPwdAndEnPwd. Nothing is
     * stored locally after the reply. success() is called for any reply code, so callers must
     * check it, and failed() on transport failure or a build error.
     */
    public static void updateCameraInfoForAccountPwdAndSecurityPwd(final String userid, final String authKey, final String newPwd,final StatusCallBack listen){

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                final JSONArray mapCheckJson = modifySecurityPwdAndEnPwd();
                if(mapCheckJson == null && mapCheckJson.length() <= 0){
                    return;
                }
                try {
                    jsonObject.put("userid", userid);
                    jsonObject.put("authkey",authKey);
                    jsonObject.put("newPassword",EncryptionUtils.MD5(newPwd));
                    if(mapCheckJson != null && mapCheckJson.length() > 0){
                        jsonObject.put("task",mapCheckJson);
                    }
                    final String rParams = jsonObject.toString();
                    LogTools.debug("common","update camera：--->AccountPwd & securityPwd & enPwd to server rParams="+rParams);
                    VscamApi.L().runPost("https://api.camera.example/user/password/update", rParams, new ApiCallBack() {
                        @Override
                        public void onResponse(int code, String json) {
                            LogTools.debug("common","update camera：--->AccountPwd & securityPwd & enPwd to server onResponse code="+code+", json="+json);
                            if (listen != null) {
                                listen.success(code, json);
                            }
                        }

                        @Override
                        public void onFailure(String info) {
                            LogTools.debug("common","update camera：--->AccountPwd & securityPwd & enPwd to server onFailure!!!");
                            if (listen != null) {
                                listen.failed();
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    if(listen != null){
                        listen.failed();
                    }
                }
            }
        }).start();
    }


    /**
     * Builds the public info for a device. Name and plain password come from the first list map
     * whose cameraid matches. Both stay empty when none matches. The model is read from
     * preferences, push is always "1", and sdkPwd is put as encryptionPwd as given. getPushConfig
     * then adds push_config when a stored record exists.
     */
    public static JSONObject getInfoJsonPublic(Context mContext,String did,String sdkPwd){
        String name = "";
        String cameraPwd = "";
        String model = "";
        String push = "";
        // Returns at the first match, so for duplicate camera ids the earlier list entry wins.
        for(Map<String, Object> map : LocalCameraData.listItems){
            if(did.equals((String)map.get("cameraid"))){
                cameraPwd = (String)map.get("camera_pwd");
                name = (String)map.get("camera_name");
                break;
            }
        }
        JSONObject info = new JSONObject();
        try{
            model = MySharedPreferenceUtil.getModel(mContext,did);
            push = "1";
            info.put("model",model);
            info.put("push",push);
            info.put("name",name);
            info.put("password",cameraPwd);
            info.put("encryptionPwd",sdkPwd);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getPushConfig(mContext,info,did);
        return info;
    }

    /**
     * Like getInfoJsonPublic, except that the password field is the laws password stored in
     * DualauthenticationData. encryptionPwd falls back to the plain local password when sdkPwd is
     * null or empty.
     */
    public static JSONObject getInfoJsonDualAuthentication(Context mContext,String did,String sdkPwd){
        String name = "";
        String cameraPwd = "";
        for(Map<String, Object> map : LocalCameraData.listItems){
            if(did.equals((String)map.get("cameraid"))){
                cameraPwd = (String)map.get("camera_pwd");
                name = (String)map.get("camera_name");
                break;
            }
        }
        String lawsPwd = DualauthenticationData.getInstance().getLawsPwd(mContext,did);
        JSONObject info = new JSONObject();
        try{
            String model = MySharedPreferenceUtil.getModel(mContext,did);
            String push = "1";
            info.put("model",model);
            info.put("push",push);
            info.put("name",name);
            info.put("password",lawsPwd);
            if(sdkPwd != null && sdkPwd.length() > 0){
                info.put("encryptionPwd",sdkPwd);
            }else {
                info.put("encryptionPwd",cameraPwd);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        getPushConfig(mContext,info,did);
        return info;
    }

    /**
     * Same as getInfoJsonDualAuthentication, except that the password field is the laws password
     * passed in rather than the stored one.
     */
    private static JSONObject getInfoJsonDualAuthenticationLawsPwd(Context mContext,String did,String lawsPwd,String sdkPwd){
        String name = "";
        String cameraPwd = "";
        for(Map<String, Object> map : LocalCameraData.listItems){
            if(did.equals((String)map.get("cameraid"))){
                cameraPwd = (String)map.get("camera_pwd");
                name = (String)map.get("camera_name");
                break;
            }
        }
        JSONObject info = new JSONObject();
        try{
            String model = MySharedPreferenceUtil.getModel(mContext,did);
            String push = "1";
            info.put("model",model);
            info.put("push",push);
            info.put("name",name);
            info.put("password",lawsPwd);
            if(sdkPwd != null && sdkPwd.length() > 0){
                info.put("encryptionPwd",sdkPwd);
            }else {
                info.put("encryptionPwd",cameraPwd);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        getPushConfig(mContext,info,did);
        return info;
    }

    /**
     * Adds the device's push settings to info. The NewPush record is looked up by the stored user
     * id and device id, and its info text is normalized with NewPushUtils.checkInfo and parsed
     * with fastjson into an InfoBean. Its push_config is then written out and read back as an
     * org.json JSONArray, since the two libraries' types do not mix. No record leaves info
     * unchanged. Any exception is printed and info may lack push_config.
     */
    public static void getPushConfig(Context mContext,JSONObject info,String did) {
        try {
            String userId = MySharedPreferenceUtil.getString(mContext, "userid", "");
            NewPush newPush = NewPushDaoHelper.getInstance().getDataById(userId, did);
            if (newPush != null) {
                newPush.setInfo(NewPushUtils.checkInfo(newPush.getInfo()));
                InfoBean model = JSON.parseObject(newPush.getInfo(), InfoBean.class);
                String config =JSON.toJSONString(model.getPush_config());
                info.put("push_config", new JSONArray(config));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any exception from the store becomes an empty string. A null from the store is passed
     * through unchanged.
     */
    private  static String getSecurityPwd(String did){
        String securityPwd = "";
        try {
            securityPwd = DualauthenticationData.getInstance().getSecurityPwdFordb(did);
        }catch (Exception e){
            e.printStackTrace();
        }
        return securityPwd;
    }

    /**
     * On the common pool: stops the device's P2P link, sleeps two seconds, then reconnects.
     * camera_major and camera_minor devices reconnect only when the global key is non-null, not
     * "-1" and non-empty, or when the phone is on a camera access-point Wi-Fi. Otherwise they stay
     * stopped. Other devices always reconnect. VUID ids connect with an empty did and the id as
     * vuid, and in that branch the returned status is saved.
     */
    public static void restartPPPPAll(final Context mContext, final String did, final String pwd){
        Runnable connectPPPP = new Runnable() {
            @Override
            public void run() {
                DisplayStatusUtil.stopP2p(did);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(DualauthenticationData.getInstance().getPermission(did) != null && (DualauthenticationData.getInstance().getPermission(did).equals("camera_major") || DualauthenticationData.getInstance().getPermission(did).equals("camera_minor"))) {
                    // Example: key "-1" and the phone on a home network means no reconnect. The
                    // same key with the SSID "IPC1234" means reconnect.
                    if((LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null && !LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1") && LoginData.LOGIN_SUCESS_AUTHKEY_NEW.length() >0)|| netAp(mContext)){
                        if(VuidUtils.isVuid(did)) {
                            DisplayStatusUtil.connectByService(mContext, "", pwd, 0, did, 0L);
                        }else {
                            DisplayStatusUtil.connectByService(mContext, did, pwd, 0);
                        }
                    }
                }else {
                    if(VuidUtils.isVuid(did)) {
                        int status = DisplayStatusUtil.connectByService(mContext, "", pwd, 0, did, 0L);
                        DualauthenticationData.getInstance().saveVuidStatus(did,status);
                    }else {
                        // Non-dual, non-VUID devices use the three-argument connect, without the
                        // mode value the other calls pass.
                        DisplayStatusUtil.connectByService(did, pwd, mContext);
                    }
                }
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(connectPPPP);
    }

    /**
     * Same stop, sleep and connect order, with no permission check. It connects with a fixed
     * password literal and mode 1.
     */
    public static void restartPPPP(final Context mContext, final String did){
        Runnable connectPPPP = new Runnable() {
            @Override
            public void run() {
                DisplayStatusUtil.stopP2p(did);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DisplayStatusUtil.connectByService(mContext, did, "888888",1);
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(connectPPPP);
    }
    
    /**
     * Same as the two-argument form, with the caller's password.
     */
    public static void restartPPPP(final Context mContext, final String did, final String pwd){
        Runnable connectPPPP = new Runnable() {
            @Override
            public void run() {
              	DisplayStatusUtil.stopP2p(did);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DisplayStatusUtil.connectByService(mContext, did, pwd,1);
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(connectPPPP);
    }

    /**
     * Stops the link keyed by vuid and reconnects with mode 1 after two seconds. did is passed
     * only when it is non-null, not "0" and longer than one character. For example, did "0" or "A"
     * becomes an empty string.
     */
    public static void restartPPPPVuid(final Context mContext, final String did, final String pwd, final String vuid, final long timestamp) {
        Runnable connectPPPP = new Runnable() {
            @Override
            public void run() {
                DisplayStatusUtil.stopP2p(vuid);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (did != null && !did.equals("0") && did.length() > 1) {
                    DisplayStatusUtil.connectByService(mContext, did, pwd, 1, vuid, timestamp);
                } else {
                    DisplayStatusUtil.connectByService(mContext, "", pwd, 1, vuid, timestamp);
                }
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(connectPPPP);
    }

    /**
     * Identical to restartPPPPVuid except that it connects with mode 0.
     */
    public static void restartPPPPVuidConnect(final Context mContext, final String did, final String pwd, final String vuid, final long timestamp) {
        Runnable connectPPPP = new Runnable() {
            @Override
            public void run() {
                DisplayStatusUtil.stopP2p(vuid);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (did != null && !did.equals("0") && did.length() > 1) {
                    DisplayStatusUtil.connectByService(mContext, did, pwd, 0, vuid, timestamp);
                } else {
                    DisplayStatusUtil.connectByService(mContext, "", pwd, 0, vuid, timestamp);
                }
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(connectPPPP);
    }
    
    /**
     * Stop, two-second sleep, then the three-argument connect, for any permission.
     */
    public static void restartPPPPOld(final Context mContext, final String did, final String pwd){
        Runnable connectPPPP = new Runnable() {
            @Override
            public void run() {
              	DisplayStatusUtil.stopP2p(did);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DisplayStatusUtil.connectByService(did, pwd, mContext);
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(connectPPPP);
    }

    /**
     * Connects with mode 1 on the pool without stopping first.
     */
    public static void startPPPP(final Context mContext, final String did, final String pwd){
        Runnable connectPPPP = new Runnable() {
            @Override
            public void run() {
                DisplayStatusUtil.connectByService(mContext, did, pwd,1);
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(connectPPPP);
    }
    
    /**
     * Connects on the caller's thread and returns the connect status. For camera_major and
     * camera_minor it returns -1 without connecting when there is no usable global key and the
     * phone is not on a camera access point. Otherwise VUID ids connect with an empty did, and
     * their status is saved only in the dual-auth branch. Non-dual, non-VUID devices use the
     * three-argument connect.
     */
    public static int startPPPPAll(Context mContext,String did,String userPwd,String pwd){
        int status = -1;
        if(DualauthenticationData.getInstance().getPermission(did) != null && (DualauthenticationData.getInstance().getPermission(did).equals("camera_major") || DualauthenticationData.getInstance().getPermission(did).equals("camera_minor"))) {
            if(LoginData.LOGIN_SUCESS_AUTHKEY_NEW == null || LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1") || LoginData.LOGIN_SUCESS_AUTHKEY_NEW.length() <=0){
                if(!netAp(mContext)){
                    return status;
                }
            }

            if(VuidUtils.isVuid(did)) {
                status = DisplayStatusUtil.connectByService(mContext, "", pwd, 0, did, 0L);
                DualauthenticationData.getInstance().saveVuidStatus(did,status);
            }else {
                status = DisplayStatusUtil.connectByService(mContext, did, pwd, 0);
            }
        }else {
            if(VuidUtils.isVuid(did)) {
                status = DisplayStatusUtil.connectByService(mContext, "", pwd, 0, did, 0L);
            }else {
                status = DisplayStatusUtil.connectByService(did, pwd, mContext);
            }
        }
        return status;
    }

    /**
     * Runs the stop on the common pool, so it returns before the link is down.
     */
    public static void stopPPPP(final String did){
        Runnable connectPPPP = new Runnable() {
            @Override
            public void run() {
                DisplayStatusUtil.stopP2p(did);
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(connectPPPP);
    }
    /**
     * Stops on the caller's thread.
     */
    public static void stopPPPPAuto(final String did){
        DisplayStatusUtil.stopP2p(did);
    }

    public static void startP2pForPlay(Context mContext,String cameraid,String devicePwd){
        // State 1 means nothing is started. Every other state goes on to startPPPPAll.
        if(NativeCaller.GetP2PConnetState(cameraid) == 1){
            return;
        }
        startPPPPAll(mContext,cameraid,"admin",devicePwd);
    }

    public static void stopP2pForPlay(String cameraid){
        // Only states of zero or below are stopped. State 1 and any other positive value leave the
        // link running.
        if(NativeCaller.GetP2PConnetState(cameraid) <= 0){
            stopPPPPAuto(cameraid);
        }
    }

    /**
     * Resolves the low-power server host, falling back to a fixed IP literal when the address is
     * empty, and stores it in the shared ConstantString field. It connects, then calls
     * MagLowpowerInitDevice until it returns 1, retrying up to ten times a second apart and
     * reconnecting before each retry. It then polls status up to ten times, re-initializing before
     * each poll. Worst case is about twenty seconds. If every try fails it just ends. For example,
     * init returning 1 on the third call costs two sleeps.
     */
    static class ConnectDB1ServerThread extends Thread{
        private String sdid;

        public ConnectDB1ServerThread(String did){
            this.sdid = did;
        }

        @Override
        public void run() {
            super.run();
            try {
                Long current = System.currentTimeMillis();
                // Every resolver here writes the same static field, so the last thread to finish
                // decides the address used by later connects.
                ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.camera.example").getHostAddress();
                if(ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")){
                    ConstantString.DB1_NATIVECALLER_IP = "203.0.113.31";
                }
                LogTools.debug("common","Lowpower：connect DB1 server thread 域名解析##############MagLowpowerDeviceConnect##############(" + ConstantString.DB1_NATIVECALLER_IP +")");
                NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                LogTools.debug("common","Lowpower：connect DB1 server thread ##############MagLowpowerInitDevice##############did="+sdid);
                int init = NativeCaller.MagLowpowerInitDevice(sdid);
                // After ten failed retries the loop ends without any report. Work continues to the
                // status polling.
                for(int i =0; i < 10; i++){
                    if(init == 1){
                        break;
                    }else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(ConstantString.DB1_NATIVECALLER_IP != null ){
                            NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                        }
                        init = NativeCaller.MagLowpowerInitDevice(sdid);
                    }
                }
                LogTools.debug("common","Lowpower：connect DB1 server thread ##############MagLowpowerGetDeviceStatus##############did="+sdid);
                int status = NativeCaller.MagLowpowerGetDeviceStatus(sdid);
                // Each retry re-initializes the device before asking for status again.
                for(int i = 0; i < 10; i++){
                    if(status == 1){
                        break;
                    }else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        NativeCaller.MagLowpowerInitDevice(sdid);
                        status = NativeCaller.MagLowpowerGetDeviceStatus(sdid);
                    }
                }
            }catch (UnknownHostException e){
                LogTools.debug("common","Lowpower：connect DB1 server thread 域名解析出错##############MagLowpowerDeviceConnect##############(203.0.113.31) e="+e);
                NativeCaller.MagLowpowerDeviceConnect("203.0.113.31");
            }catch (Exception e1){
                LogTools.debug("common","Lowpower：connect DB1 server thread 域名解析出错##############MagLowpowerDeviceConnect##############(203.0.113.31) e="+e1);
                NativeCaller.MagLowpowerDeviceConnect("203.0.113.31");
            }
        }
    }

    /**
     * The same connect, init and status sequence as ConnectDB1ServerThread, using the Flow calls
     * instead of the MagLowpower ones.
     */
    static class ConnectDB14GServerThread extends Thread{
        private String sdid;

        public ConnectDB14GServerThread(String did){
            this.sdid = did;
        }

        @Override
        public void run() {
            super.run();
            try {
                Long current = System.currentTimeMillis();
                ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.camera.example").getHostAddress();
                if(ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")){
                    ConstantString.DB1_NATIVECALLER_IP = "203.0.113.31";
                }
                LogTools.debug("common","Lowpower：connect DB1 4G server thread 域名解析##############FlowDeviceConnect##############("+ConstantString.DB1_NATIVECALLER_IP+")");
                NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                LogTools.debug("common","Lowpower：connect DB1 4G server thread ##############FlowInitDevice##############did="+sdid);
                int init = NativeCaller.FlowInitDevice(sdid);
                for(int i=0; i < 10; i++){
                    if(init == 1){
                        break;
                    }else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(ConstantString.DB1_NATIVECALLER_IP != null ){
                            NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                        }
                        init = NativeCaller.FlowInitDevice(sdid);
                    }
                }
                LogTools.debug("common","Lowpower：connect DB1 4G server thread ##############FlowGetDeviceStatus##############did="+sdid);
                int status = NativeCaller.FlowGetDeviceStatus(sdid);
                for(int i =0; i < 10; i++){
                    if(status == 1){
                        break;
                    }else {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        NativeCaller.FlowInitDevice(sdid);
                        status = NativeCaller.FlowGetDeviceStatus(sdid);
                    }
                }
            }catch (UnknownHostException e){
                LogTools.debug("common","Lowpower：connect DB1 4G server thread 域名解析出错##############FlowDeviceConnect##############(203.0.113.31) e="+e);
                NativeCaller.FlowDeviceConnect("203.0.113.31");
            }catch (Exception e1){
                LogTools.debug("common","Lowpower：connect DB1 4G server thread 域名解析出错##############FlowDeviceConnect##############(203.0.113.31) e="+e1);
                NativeCaller.FlowDeviceConnect("203.0.113.31");
            }
        }
    }
    

    /**
     * With an address already resolved, both servers are reconnected at once on the caller's
     * thread. Otherwise each is resolved and connected in its own pool task.
     */
    public static void initLowServer(){

        if(ConstantString.DB1_NATIVECALLER_IP != null && !ConstantString.DB1_NATIVECALLER_IP.equals("")){
            LogTools.debug("common","Lowpower：init low server 域名解析##############MagLowpowerDeviceConnect##############(" + ConstantString.DB1_NATIVECALLER_IP +")");
            NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
            LogTools.debug("common","Lowpower：init low server 域名解析##############FlowDeviceConnect##############(" + ConstantString.DB1_NATIVECALLER_IP +")");
            NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
        }else {
            initDB1Server();
            initDB14GServer();
        }
    }

    /**
     * Resolves the host and connects the MagLowpower server on the common pool, falling back to
     * the fixed IP literal when the address is empty or resolution fails.
     */
    public static void initDB1Server(){
        Runnable DB1 = new Runnable() {
            @Override
            public void run() {
                try {
                    Long current = System.currentTimeMillis();
                    ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.camera.example").getHostAddress();
                    if(ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")){
                        ConstantString.DB1_NATIVECALLER_IP = "203.0.113.31";
                    }
                    LogTools.debug("common","Lowpower：init DB1 server 域名解析##############MagLowpowerDeviceConnect##############(" + ConstantString.DB1_NATIVECALLER_IP +")");
                    NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                }catch (UnknownHostException e){
                    LogTools.debug("common","Lowpower：init DB1 server 域名解析出错#######MagLowpowerDeviceConnect########(203.0.113.31) e="+e);
                    NativeCaller.MagLowpowerDeviceConnect("203.0.113.31");
                }catch (Exception e){
                    LogTools.debug("common","Lowpower：init DB1 server 域名解析出错#######MagLowpowerDeviceConnect########(203.0.113.31) e="+e);
                    NativeCaller.MagLowpowerDeviceConnect("203.0.113.31");
                }
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(DB1);
    }

    /**
     * Flow counterpart of initDB1Server. Only UnknownHostException is caught here, so any other
     * exception escapes the pooled task without the fallback connect.
     */
    public static void initDB14GServer(){
        Runnable DB14G = new Runnable() {
            @Override
            public void run() {
                try {
                    Long current = System.currentTimeMillis();
                    ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.camera.example").getHostAddress();
                    if(ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")){
                        ConstantString.DB1_NATIVECALLER_IP = "203.0.113.31";
                    }
                    LogTools.debug("common","Lowpower：init DB1 4G server 域名解析##############FlowDeviceConnect##############(" + ConstantString.DB1_NATIVECALLER_IP +")");
                    NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                }catch (UnknownHostException e){
                    LogTools.debug("common","Lowpower：init DB1 4G server 域名解析出错##############FlowDeviceConnect##############(203.0.113.31) e="+e);
                    NativeCaller.FlowDeviceConnect("203.0.113.31");
                }
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(DB14G);
    }

    private static ScheduledExecutorService cmdExecutorService = Executors.newScheduledThreadPool(5);
    /**
     * A single worker runs the connect threads one at a time in the order submitted. They run as
     * plain Runnables there, not as separately started threads.
     */
    private static ExecutorService sigleThreadPoll = Executors.newSingleThreadExecutor();

    /**
     * Only low-power devices are queued. onlyBMG devices get the Flow thread, and every other
     * low-power device gets the MagLowpower one.
     */
    public static void connectLowServer(String did){

        if(LowPowerUtils.isLowPower(did)){
            if(LowPowerUtils.onlyBMG(did)){
                sigleThreadPoll.execute(new ConnectDB14GServerThread(did));
            }else {
                sigleThreadPoll.execute(new ConnectDB1ServerThread(did));
            }
        }
    }

    /**
     * For every low-power camera in the list, queues a pool task that disconnects that server
     * type, resolves and reconnects it, and re-inits the device up to ten times. restartPPPPAll is
     * then queued at once, without waiting for that task. An empty list returns at once. A map
     * without pppp_status throws at the unboxing, outside any catch.
     */
    public static void lowpower_reLowPower_reConnect(){
        int count = LocalCameraData.listItems.size();
        if(count == 0){
            return;
        }
        for(int i = 0; i<count; i++){
            Map<String, Object> map = LocalCameraData.listItems.get(i);
            String name = (String)map.get("camera_name");
            final String did = (String)map.get("cameraid");
            final String user = (String)map.get("camera_user");
            final String pwd = (String)map.get("camera_pwd");
            int status = (Integer)map.get("pppp_status");

            if(LowPowerUtils.isLowPower(did)){
                Runnable lowDevice = new Runnable() {
                    @Override
                    public void run() {
                        if(LowPowerUtils.onlyBMG(did)){
                            NativeCaller.FlowDeviceDisconnect();
                            try {
                                ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.camera.example").getHostAddress();
                                if(ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")){
                                    ConstantString.DB1_NATIVECALLER_IP = "203.0.113.31";
                                }
                                LogTools.debug("common","Lowpower：all low devices reset 域名解析##############FlowDeviceConnect##############(" + ConstantString.DB1_NATIVECALLER_IP +")");
                                NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                            }catch (UnknownHostException e){
                                LogTools.debug("common","Lowpower：all low devices reset 域名解析出错##############FlowDeviceConnect##############(203.0.113.31)");
                                NativeCaller.FlowDeviceConnect("203.0.113.31");
                            }
                            LogTools.debug("common","Lowpower：all low devices reset ##########FlowInitDevice##############did="+did);
                            int lowDevivceMsg = NativeCaller.FlowInitDevice(did);
                            int times = 0;
                            // times counts retries. Ten retries after the first call give eleven
                            // init calls at most, with a second between each.
                            while (lowDevivceMsg != 1){
                                if(times ==10){
                                    break;
                                }else {
                                    times++;
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    lowDevivceMsg = NativeCaller.FlowInitDevice(did);
                                }
                            }
                        }else {
                            NativeCaller.MagLowpowerDeviceDisconnect();
                            try {
                                ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("liteos-master.camera.example").getHostAddress();
                                if(ConstantString.DB1_NATIVECALLER_IP == null || ConstantString.DB1_NATIVECALLER_IP.equals("")){
                                    ConstantString.DB1_NATIVECALLER_IP = "203.0.113.31";
                                }
                                LogTools.debug("common","Lowpower：all low devices reset 域名解析##############MagLowpowerDeviceConnect##############(" + ConstantString.DB1_NATIVECALLER_IP +")");
                                NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                            }catch (UnknownHostException e){
                                LogTools.debug("common","Lowpower：all low devices reset 域名解析出错#######MagLowpowerDeviceConnect########(203.0.113.31)");
                                NativeCaller.MagLowpowerDeviceConnect("203.0.113.31");
                            }
                            LogTools.debug("common","Lowpower：all low devices reset ##########MagLowpowerInitDevice##############did="+did);
                            int lowDevivceMsg = NativeCaller.MagLowpowerInitDevice(did);
                            int times = 0;
                            while (lowDevivceMsg != 1){
                                if(times ==10){
                                    break;
                                }else {
                                    times++;
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    lowDevivceMsg = NativeCaller.MagLowpowerInitDevice(did);
                                }
                            }
                        }
                    }
                };
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(lowDevice);
                LogTools.debug("common","start/stop ppp：utils (restart) did="+did);
                restartPPPPAll(BaseApplication.getContext(),did,pwd);
            }
        }
    }


    /**
     * Calls the native init once, with no retries, and only for low-power devices, choosing Flow
     * for onlyBMG and MagLowpower otherwise.
     */
    public static void initLowDevices(String did){
        if(LowPowerUtils.isLowPower(did)){
            if(LowPowerUtils.onlyBMG(did)){
                LogTools.debug("common","Lowpower：init low devices ##############FlowInitDevice##############did="+did);
                NativeCaller.FlowInitDevice(did);
            }else {
                LogTools.debug("common","Lowpower：init low devices ##############MagLowpowerInitDevice##############did="+did);
                NativeCaller.MagLowpowerInitDevice(did);
            }
        }
    }

    /**
     * Removes the device, then initializes it again on the same server type. There is no
     * isLowPower check. A device that is neither onlyBMG nor onlyBMW is left alone.
     */
    public static void removeLowDevices(String did){
        if(LowPowerUtils.onlyBMG(did)){
            LogTools.debug("common","Lowpower：remove low devices ##############FlowRemoveDevice##############did="+did);
            NativeCaller.FlowRemoveDevice(did);
            LogTools.debug("common","Lowpower：remove low devices ##############FlowInitDevice##############did="+did);
            NativeCaller.FlowInitDevice(did);
        }else if(LowPowerUtils.onlyBMW(did)){
            LogTools.debug("common","Lowpower：remove low devices ##############MagLowpowerRemoveDevice##############did="+did);
            NativeCaller.MagLowpowerRemoveDevice(did);
            LogTools.debug("common","Lowpower：remove low devices ##############MagLowpowerInitDevice##############did="+did);
            NativeCaller.MagLowpowerInitDevice(did);
        }
    }

    /**
     * Issues the native status query for a low-power device. The status is not returned to the
     * caller.
     */
    public static void getLowStatus(String did){
        if(LowPowerUtils.isLowPower(did)){

            if(LowPowerUtils.onlyBMG(did)){
                LogTools.debug("common","Lowpower：get low status ##############FlowGetDeviceStatus##############did="+did);
                NativeCaller.FlowGetDeviceStatus(did);
            }else {
                LogTools.debug("common","Lowpower：get low status ##############MagLowpowerGetDeviceStatus##############did="+did);
                NativeCaller.MagLowpowerGetDeviceStatus(did);
            }
        }
    }

    /**
     * Wakes a low-power device, then asks the native layer to keep it active for the given time,
     * on the Flow or MagLowpower server.
     */
    public static void awakenLowDevices(String did,int time){
        if(LowPowerUtils.isLowPower(did)){

            if(LowPowerUtils.onlyBMG(did)){
                LogTools.debug("common","Lowpower：awaken low devices ##########FlowAwakenDevice##########did="+did);
                NativeCaller.FlowAwakenDevice(did);
                LogTools.debug("common","Lowpower：awaken low devices ##########FlowKeepDeviceActive############did="+did+", time="+time);
                NativeCaller.FlowKeepDeviceActive(did,time);
            }else {
                LogTools.debug("common","Lowpower：awaken low devices ##########MagLowpowerAwakenDevice############did="+did);
                NativeCaller.MagLowpowerAwakenDevice(did);
                LogTools.debug("common","Lowpower：awaken low devices ##########MagLowpowerKeepDeviceActive################did="+did+", time="+time);
                NativeCaller.MagLowpowerKeepDeviceActive(did,time);
            }
        }
    }

    /**
     * Extends the active time only. It does not wake the device first.
     */
    public static void keepLowDevices(String did,int time){
        if(LowPowerUtils.isLowPower(did)){
            if(LowPowerUtils.onlyBMG(did)){
                LogTools.debug("common","Lowpower：keep low devices ##########FlowKeepDeviceActive############did="+did+", time="+time);
                NativeCaller.FlowKeepDeviceActive(did,time);
            }else {
                LogTools.debug("common","Lowpower：keep low devices ##########MagLowpowerKeepDeviceActive################did="+did+", time="+time);
                NativeCaller.MagLowpowerKeepDeviceActive(did,time);
            }
        }
    }
    
    /**
     * Always restarts the link with the given password, whatever the current state.
     */
    public static void ap_pwdwrong_reConnect(Context mContext,final String did, final String pwd){
        LogTools.debug("common","start/stop ppp：utils (restart) did="+did);
        restartPPPPAll(mContext,did,pwd);
    }

    /**
     * State -2 restarts the link in the background. State -1 starts it synchronously through
     * startPPPPAll. Any other state does nothing. The state is read again for the second test, so
     * it can change between the two reads.
     */
    public static void check_reConnect(Context mContext, String did, String pwd){
        if(NativeCaller.GetP2PConnetState(did) == -2){
            LogTools.debug("common","start/stop ppp：utils (restart) did="+did);
            restartPPPPAll(mContext,did,pwd);
        }else if(NativeCaller.GetP2PConnetState(did) == -1){
            LogTools.debug("common","start/stop ppp：utils (start) did="+did);
            startPPPPAll(mContext,did,"admin",pwd);
        }
    }

    public static boolean netAp(Context mContext){
        try {
            if(WifiUtils.getCurrentSSIDName(mContext).replace("\"","").startsWith("IPC") || WifiUtils.getCurrentSSIDName(mContext).replace("\"","").startsWith("@IPC")
                    || WifiUtils.getCurrentSSIDName(mContext).replace("\"","").startsWith("MC") || WifiUtils.getCurrentSSIDName(mContext).replace("\"","").startsWith("@MC")
                    || WifiUtils.getCurrentSSIDName(mContext).replace("\"","").startsWith("DoorBell") || WifiUtils.getCurrentSSIDName(mContext).replace("\"","").startsWith("@DoorBell")){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 根据编码方式对内容转码
     */
    public static String getURLEncoderString(String str) {
        // Null gives an empty string. Other input is form-encoded as UTF-8, so "a b+c" becomes
        // "a+b%2Bc".
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Builds length characters with java.util.Random. Each position is a letter or a digit with
     * equal chance, and a letter is upper-case (base 65) or lower-case (base 97) plus 0 to 25.
     * Length 0 or less gives an empty string.
     */
    public static String getStringRandom(int length) {

        String val = "";
        Random random = new Random();

        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {

            // nextInt(2) is already 0 or 1, so the % 2 leaves it unchanged.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }
    
    /**
     * Reads the per-device value from the system_firm preferences, with "0" when the key is absent
     * or reading throws.
     */
    private static String getSystemVer(String did){
        String system_ver = "0";
        try{
            SharedPreferences share = BaseApplication.getContext().getSharedPreferences("system_firm", BaseApplication.getContext().MODE_PRIVATE);
            system_ver = share.getString(did, "0");
        }catch (Exception e){}
        return system_ver;
    }

    /**
     * With no global key, or a key of "-1", uses the last dralenex token saved for the stored
     * account name. Otherwise uses the global key. Either way the result is URL-encoded, and a
     * null token becomes an empty string. An empty global key counts as present.
     */
    public static String getUrlToken(Context mContext){
        String urlToken = "";
        if(LoginData.LOGIN_SUCESS_AUTHKEY_NEW == null || LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1")){
            LoginTokenDB db = new LoginTokenDB(mContext);
            String accountName = MySharedPreferenceUtil.getString(mContext, "accountname", "");
            db.open();
            urlToken = db.getLastLoginToken("dralenex", accountName);
            db.close();
            urlToken = getURLEncoderString(urlToken);
        }else {
            urlToken = getURLEncoderString(LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
        }
        return urlToken;
    }
    
    /**
     * Reads one value from the "username" preferences that AllLoginThread writes, or null when
     * absent.
     */
    private static String getThridUserInfo(Context mContext,String key) {
        SharedPreferences share = mContext.getSharedPreferences(
                "username",  mContext.MODE_PRIVATE);
        return share.getString(key, null);
    }

    /**
     * Logs in to the server with platform credentials. The platform name is mapped to a client
     * type, and the request carries openid, token, client type and device data. On 200 the
     * credentials are saved to the "username" preferences that checkLoginDualauthentication reads
     * later. The key and nickname go to LoginData, account name and user id to preferences, and
     * the token to LoginTokenDB. Listener order is CallbackNewToken, then CallbackOK. Any other
     * code or a failure calls CallbackPwdError(0).
     */
    static class AllLoginThread implements Runnable{
        private Context mContext = null;
        private String login_type=null;
        private String mNickName=null;
        private String mopenid=null;
        private  String macc_Token=null;
        private String client_type = "";
        private callBackCheckLogin listen;

        public AllLoginThread(Context context, String type, String user, String id, String pass, callBackCheckLogin listen){
            mContext = context;
            login_type = type;
            mNickName = user;
            mopenid = id;
            macc_Token = pass;
            this.listen = listen;
        }

        @Override
        public void run() {
            // The shared canLogin flag lets one request run at a time. A run that starts while one
            // is pending returns at once with no callback, and the flag is reset when a reply or
            // failure arrives.
            if(!canLogin){
                return;
            }
            canLogin = false;
            // A platform name outside the four checked leaves client_type empty, and the request
            // is still sent.
            if(login_type.equals(Wechat.NAME)){
                client_type = "WECHAT";
            }else if(login_type.equals(Facebook.NAME)){
                client_type = "FACEBOOK";
            }else if(login_type.equals(SinaWeibo.NAME)){
                client_type = "SINA";
            }else if(login_type.equals(QQ.NAME)){
                client_type = "QQ";
            }
            String devuid = LoginData.getDeviceUUID(mContext);
            String devinfo = LoginData.getDeviceInfo(mContext);
            String platenum = devinfo;
            final String rParams_third = ParamsForm.getThirdLoginParams(mopenid, macc_Token, client_type, devuid, devinfo, platenum,LanguageUtil.getCurrent());
            VscamApi.L().runPost("https://api.camera.example/login/other", rParams_third, new ApiCallBack() {
                @Override
                public void onResponse(int code, String json) {
                    // The flag is reset first, so a parse error below cannot leave logins blocked.
                    canLogin = true;
                    switch (code) {
                        case 200:
                            try {
                                JSONObject res = new JSONObject(json);
                                String authKey = res.optString("authkey");
                                String userid = res.optString("userid");
                                if (authKey != null) {
                                    SharedPreferences share = mContext.getSharedPreferences(
                                            "username",  mContext.MODE_PRIVATE);
                                    // Each value is committed on its own editor, so the four
                                    // writes are separate synchronous commits.
                                    share.edit().putString("qqLoginName", mNickName).commit();
                                    share.edit().putString("qqopenid", mopenid).commit();
                                    share.edit().putString("qqToken", macc_Token).commit();
                                    share.edit().putString("login_type", client_type).commit();
                                    LoginData.LOGIN_SUCESS_AUTHKEY_NEW = authKey;
                                    LoginData.LOGIN_SUCESS_USERNAME = mNickName;
                                    MySharedPreferenceUtil.putString(mContext, "accountname", mNickName);
                                    MySharedPreferenceUtil.putString(mContext,"userid",userid);
                                    if(listen != null){
                                        listen.CallbackNewToken(LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                                    }
                                    try{
                                        LoginTokenDB db = new LoginTokenDB(mContext);
                                        db.open();
                                        String saveToken =  db.getLastLoginToken("dralenex",mNickName);
                                        db.close();
                                        db.open();
                                        // "0" from getLastLoginToken means no token is saved yet
                                        // for this nickname, so a first token is saved instead of
                                        // updated.
                                        if (saveToken.equals("0")) {
                                            db.saveFristLoginToken("dralenex", mNickName, authKey);
                                        } else {
                                            db.updateLastLoginToken("dralenex", mNickName, authKey);
                                        }
                                        db.close();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if(listen != null){
                                        listen.CallbackOK();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case 403:
                            if(listen != null){
                                listen.CallbackPwdError(0);
                            }
                            break;
                        case 601:
                            if(listen != null){
                                listen.CallbackPwdError(0);
                            }
                            break;
                        default:
                            if(listen != null){
                                listen.CallbackPwdError(0);
                            }
                            break;
                    }
                }

                @Override
                public void onFailure(String info) {
                    if(listen != null){
                        listen.CallbackPwdError(0);
                    }
                    canLogin = true;
                }
            });
        }
    }
    /**
     * Shared gate for AllLoginThread, true when no platform login request is pending. It is
     * cleared when a run starts and set again in the reply or failure callback.
     */
    private static boolean canLogin = true;
}
