/*
 * Stand-in for ShareSDK's Sina Weibo platform (cn.sharesdk.sina.weibo, not served by any Maven registry): only its name,
 * which the app passes to ShareSDK.getPlatform and stores as the login type.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
