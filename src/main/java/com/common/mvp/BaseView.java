package com.common.mvp;

/**
 * Marks the view side (a screen) that a BasePresenter drives.
 */
public interface BaseView {
}
