/*
 * One-method interface whose onLoadMore, in LoadMoreFooterView, switches the footer label to the
 * loading-more text.
 */
package com.iflytek.autofly.program.view.SwipeToLoadLayout;

public interface SwipeLoadMoreTrigger {

    /**
     * 正在加载更多
     */
    public abstract void onLoadMore();

}
