/*
 * Stand-in for ShareSDK's Facebook platform (cn.sharesdk.facebook, not served by any Maven registry): only its name,
 * which the app passes to ShareSDK.getPlatform and stores as the login type.
 */
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
