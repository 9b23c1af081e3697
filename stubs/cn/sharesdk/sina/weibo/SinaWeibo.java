package cn.sharesdk.sina.weibo;

/**
 * SKELETON
 */
public class SinaWeibo {
}
