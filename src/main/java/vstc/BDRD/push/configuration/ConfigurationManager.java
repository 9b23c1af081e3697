/*
 * Lazily creates one process-wide manager that owns the active push configuration. initPush picks
 * the configuration from ConfigurationPara.pushType: 3 selects GoogleConfiguration, registers it
 * and wraps it in a GoogleConfig, while any other value selects the no-op NullConfiguration.
 * unInitPush and checkPush act only when the current configuration's class matches the given
 * pushType.
 */
package vstc.BDRD.push.configuration;

import android.content.Context;

import vstc2.push.BaseConfiguration;

public class ConfigurationManager {
    private BaseConfiguration mBaseConfiguration = null;
    public GoogleConfig mGoogleConfig = null;
    /**
     * volatile so the double-checked getInstance never hands out a partly constructed instance.
     */
    private volatile static ConfigurationManager INSTANCE=null;
    /**
     * Starts with an unregistered GoogleConfiguration until initPush replaces it.
     */
    private ConfigurationManager(){
        mBaseConfiguration = new GoogleConfiguration();
    }

    public static ConfigurationManager getInstance() {
        if (INSTANCE == null) {// 第一次判断
            synchronized (ConfigurationManager.class) {
                if (INSTANCE == null) {// 双重判断
                    INSTANCE = new ConfigurationManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The result is false on every path.
     */
    public boolean initPush(Context context, ConfigurationPara pretection) {
        if (pretection.pushType != 3) {
            mBaseConfiguration = new NullConfiguration();
        }else{
            mBaseConfiguration = new GoogleConfiguration();
            mBaseConfiguration.registerPush(context);
            mGoogleConfig = new GoogleConfig(mBaseConfiguration);
        }
        return false;
    }

    public boolean unInitPush(Context context, ConfigurationPara pretection) {
        try {
            if (pretection.pushType != 3) {
                if (mBaseConfiguration instanceof NullConfiguration) {
                    mBaseConfiguration.unRegisterPush(context);
                }
            } else if (mBaseConfiguration instanceof GoogleConfiguration) {
                mBaseConfiguration.unRegisterPush(context);
                // mGoogleConfig stays null until the next initPush with type 3.
                mGoogleConfig = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns false when the types don't match or the check throws; exceptions are printed, not
     * passed on.
     */
    public boolean checkPush(Context context, ConfigurationPara pretection) {
        boolean retValue = false;
        try {
            if (pretection.pushType != 3) {
                if (mBaseConfiguration instanceof NullConfiguration) {
                    retValue = mBaseConfiguration.checkPush(context);
                }

            } else {
                if (mBaseConfiguration instanceof GoogleConfiguration) {
                    retValue = mBaseConfiguration.checkPush(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retValue;
    }

    public class GoogleConfig {
        private BaseConfiguration mBaseConfiguration = null;

        protected GoogleConfig(BaseConfiguration mBaseConfiguration) {
            this.mBaseConfiguration = mBaseConfiguration;
        }

    }
}
