/*
 * Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments, not served by any Maven registry): only its name,
 * which the app passes to ShareSDK.getPlatform and stores as the login type.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
