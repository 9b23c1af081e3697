package cn.dralenex.cloudstorage.entity;

/**
 * SKELETON
 */
public class BalanceInfo {
}
