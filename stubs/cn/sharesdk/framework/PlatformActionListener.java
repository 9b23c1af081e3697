/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework, not served by any Maven
 * registry): how a platform reports the end of a sign-in, user-info or share action.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
