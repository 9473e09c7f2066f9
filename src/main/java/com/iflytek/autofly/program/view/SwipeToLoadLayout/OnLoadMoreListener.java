/*
 * Declares a single no-argument callback, onLoadMore, that tells a listener more content should be
 * loaded.
 */
package com.iflytek.autofly.program.view.SwipeToLoadLayout;

public interface OnLoadMoreListener {
    public abstract void onLoadMore();
}
