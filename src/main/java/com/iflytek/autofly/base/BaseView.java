/*
 * View-side contract for presenters, which BasePresenter is typed on: the host activity, showing
 * and hiding a loading view, and toasts by resource id or text.
 */
package com.iflytek.autofly.base;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * 基础view.
 */

public interface BaseView {
    Activity getActivity();

    /**
     * 显示加载页面
     */
    void showLoadingView();

    /**
     * 隐藏加载页面
     */
    void hideLoadingView();

    /**
     * 显示toast
     */
    void showToast(@StringRes int resId);

    /**
     * 显示toast
     */

    void showToast(@Nullable String msg);
}
