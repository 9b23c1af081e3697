/*
 * Stand-in for ShareSDK's QQ Zone platform (cn.sharesdk.tencent.qzone, not served by any Maven registry): only its name,
 * which the app passes to ShareSDK.getPlatform and stores as the login type.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
