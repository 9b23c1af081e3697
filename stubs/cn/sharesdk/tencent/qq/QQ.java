package cn.sharesdk.tencent.qq;

/**
 * SKELETON
 */
public class QQ {
}
