package com.common.mvp;

import android.content.Context;

/**
 * Marks the view side (a screen) that a BasePresenter drives.
 */
public interface BaseView {
    Context getContext();
}
