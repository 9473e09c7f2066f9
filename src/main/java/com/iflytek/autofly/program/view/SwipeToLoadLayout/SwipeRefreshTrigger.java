/*
 * One-method interface whose onRefresh, in RefreshHeaderView, switches the header label to the
 * loading text.
 */
package com.iflytek.autofly.program.view.SwipeToLoadLayout;

public interface SwipeRefreshTrigger {
    /**
     * 正在刷新
     */
    public abstract void onRefresh();
}
