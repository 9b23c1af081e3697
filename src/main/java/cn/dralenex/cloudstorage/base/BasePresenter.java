package cn.dralenex.cloudstorage.base;

/**
 * Marks the presenter of a cloud storage screen.
 */
public interface BasePresenter {
}
