package cn.sharesdk.framework;

/**
 * SKELETON
 */
public class Platform {
    public static class ShareParams {
    }
}
