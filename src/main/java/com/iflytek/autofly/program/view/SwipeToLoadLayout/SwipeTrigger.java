package com.iflytek.autofly.program.view.SwipeToLoadLayout;

/**
 * Shared by header and footer. The header compares positive y against its height, and the footer
 * compares negative y.
 */
public interface SwipeTrigger {
    /**
     * 视图的滚动所有动作都完成了，用于重置视图的状态
     */
    public abstract void onComplete();

    /**
     * 用于准备刷新或者加载更多的时候，重置视图的状态
     */
    public abstract void onReset();

    /**
     * 手指开始准备下拉开始的时候，用于设置显示视图的状态
     */
    public abstract void onPrepare();

    /**
     * 正在移动的时候，用于展示视图状态的变化
     *
     * @param y          移动的偏移的Y
     * @param isComplete 是否已经完全被下拉出来
     * @param automatic  是否是自动触发的(手指放开之后的移动)
     */
    public abstract void onMove(int y, boolean isComplete, boolean automatic);

    /**
     * 下拉到最后，并且放开的时候，调用
     */
    public abstract void onRelease();

}
