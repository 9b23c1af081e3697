package cn.dralenex.cloudstorage.common.utils;

/**
 * SKELETON
 */
public class TextUtil {
}
