/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq, not served by any Maven registry): only its name,
 * which the app passes to ShareSDK.getPlatform and stores as the login type.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
