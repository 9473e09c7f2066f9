/*
 * A RecyclerView that remembers the last position it was told to scroll to, and three seconds
 * after scrolling stops, scrolls back to that position. Each call to scrollToPosition or
 * smoothScrollToPosition records mPosition and cancels the pending return. Each scroll state
 * change also cancels it, and reaching SCROLL_STATE_IDLE posts it again. When the delayed runnable
 * fires, it scrolls to mPosition with force, and picks a smooth or an instant scroll by how far
 * the target is from the first visible item.
 */
package com.iflytek.autofly.cur.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

/**
 * 停止滑动一段时间后自动滚回当前选中位置的RecyclerView
 */
public class ProgramRecyclerView extends RecyclerView {

    /***
     * 延迟任务
     */
    private static final int DELAY_TIMEOUT = 3000;

    /**
     * Largest distance, in items, between the first visible item and the target for which a smooth
     * scroll is used; farther targets jump instantly.
     */
    private static final int OFFSET = 8;

    /**
     * Last target passed to either scroll method; -1 means none yet, and the runnable then does
     * nothing.
     */
    int mPosition = -1;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int tmpPosition = mPosition;
            removeCallbacks(runnable);
            if (tmpPosition >= 0) {
                setScrollPosition(tmpPosition, true);
            }
        }
    };

    public ProgramRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ProgramRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /***
     * 滑动
     *
     * @param position 目标位置
     * @param force    位置未变化时也滑动
     */
    private void setScrollPosition(int position, boolean force) {

        boolean canSmooth = true;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
            // Example: first visible item 20 and target 25 give a distance of 5, so the scroll is
            // smooth; target 40 gives 20, which is above 8, so it jumps. Layout managers other
            // than LinearLayoutManager always scroll smoothly.
            canSmooth = Math.abs(firstIndex - position) <= OFFSET;
        }

        // Without force, a target equal to mPosition is ignored; a negative target is ignored
        // either way.
        if ((mPosition != position || force) && position >= 0) {
            if (canSmooth) {
                this.smoothScrollToPosition(position);
            } else {
                this.scrollToPosition(position);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(runnable);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        removeCallbacks(runnable);
        // Only an idle state re-arms the timer, so the three seconds count from the moment
        // scrolling last stopped.
        if (state == SCROLL_STATE_IDLE) {
            postDelayed(runnable, DELAY_TIMEOUT);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        mPosition = position;
        removeCallbacks(runnable);
    }

    /***
     * 设置滑动位置
     *
     * @param position 目标位置
     */
    public void setScrollPosition(int position) {
        setScrollPosition(position, false);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        mPosition = position;
        removeCallbacks(runnable);
    }

}
