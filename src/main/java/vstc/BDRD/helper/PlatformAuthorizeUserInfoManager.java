package vstc.BDRD.helper;

import android.app.Activity;

import cn.sharesdk.framework.Platform;

/**
 * Signs in with a social platform for the login screens: asking the platform for the user's
 * profile makes it sign in first; the platform's listener (set by the caller) gets the account.
 */
public class PlatformAuthorizeUserInfoManager {

    private final Activity activity;

    public PlatformAuthorizeUserInfoManager(Activity activity) {
        this.activity = activity;
    }

    public void doUserInfo(Platform platform) {
        platform.showUser(null);
    }
}
