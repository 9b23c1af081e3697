package cn.sharesdk.wechat.friends;

/**
 * SKELETON
 */
public class Wechat {
}
