package cn.dralenex.cloudstorage.common;

/**
 * SKELETON
 */
public class AM {
}
