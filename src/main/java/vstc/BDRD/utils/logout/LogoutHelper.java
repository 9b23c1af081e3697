package vstc.BDRD.utils.logout;

import android.content.Context;
import android.content.Intent;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.itf.ActionCall;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.service.BridgeService;
import vstc2.nativecaller.NativeCaller;

/**
 * Signs the user out on this phone: forgets the session, the remembered password and the
 * cameras (closing their connections), and opens the login page in a new task.
 */
public class LogoutHelper {
    /** The login page; named here so this class does not need the screens that use it. */
    static final String LOGIN_PAGE = "vstc.BDRD.activity.BLoginFastActivity";
    private static final LogoutHelper INSTANCE = new LogoutHelper();

    public static LogoutHelper L() {
        return INSTANCE;
    }

    /**
     * @param removed the account was deleted; the login page then says so
     */
    public void clearDataAndGoToLoginPage(Context context, boolean removed) {
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
        LoginData.LOGIN_SUCESS_USERNAME = "";
        LoginData.LOGIN_SUCESS_USERID = "";
        MySharedPreferenceUtil.saveLoginType(context, "");
        context.getSharedPreferences("userinfo", 0).edit().remove("userpwd").apply();
        LocalCameraData.clearAllData(new ActionCall<String>() {
            @Override
            public void call(String did) {
                NativeCaller.StopPPPPLivestream(did);
            }
        });
        BridgeService.SignOut(context, false, false);
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_PAGE);
        intent.putExtra("remove", removed);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
