/*
 * Declares a single no-argument callback, onRefresh, that tells a listener content should be
 * refreshed.
 */
package com.iflytek.autofly.program.view.SwipeToLoadLayout;

public interface OnRefreshListener {
    public abstract void onRefresh();
}
