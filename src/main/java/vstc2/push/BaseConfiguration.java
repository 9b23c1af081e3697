package vstc2.push;

import android.content.Context;

/**
 * One push channel (Google, none …) as ConfigurationManager switches between them.
 */
public interface BaseConfiguration {

    void registerPush(Context context);

    void unRegisterPush(Context context);

    /** True when the channel is registered and can deliver pushes. */
    boolean checkPush(Context context);
}
