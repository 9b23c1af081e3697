package vstc.BDRD.push.configuration;

import android.content.Context;

import vstc2.push.BaseConfiguration;

public class GoogleConfiguration implements BaseConfiguration {
    @Override
    public void registerPush(Context context) {

    }

    @Override
    public void unRegisterPush(Context context) {

    }

    @Override
    public boolean checkPush(Context context) {
        return false;
    }
}
