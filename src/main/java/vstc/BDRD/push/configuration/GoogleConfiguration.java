package vstc.BDRD.push.configuration;

import android.content.Context;

import vstc.BDRD.BaseApplication;
import vstc2.push.BaseConfiguration;

public class GoogleConfiguration implements BaseConfiguration {
    @Override
    public void registerPush(Context context) {
        // Firebase's token, handed to the Google channel; commitPushToken sends it for the account.
        BaseApplication.getInstance().saveGoogleToken();
    }

    @Override
    public void unRegisterPush(Context context) {

    }

    @Override
    public boolean checkPush(Context context) {
        return false;
    }
}
