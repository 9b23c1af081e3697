package cn.sharesdk.facebook;

/**
 * SKELETON
 */
public class Facebook {
}
