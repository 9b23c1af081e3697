/*
 * Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends, not served by any Maven registry): only its name,
 * which the app passes to ShareSDK.getPlatform and stores as the login type.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
