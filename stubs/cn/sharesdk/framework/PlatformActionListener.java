package cn.sharesdk.framework;

/**
 * SKELETON
 */
public interface PlatformActionListener {
}
