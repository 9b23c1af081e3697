package com.common.mvp;

/**
 * Marks the presenter of an MVPBaseActivity.
 */
public interface BasePresenter {
}
