package cn.sharesdk.framework;

/**
 * SKELETON
 */
public class ShareSDK {
}
