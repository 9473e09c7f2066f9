/*
 * A RecyclerView that remembers the last position requested through scrollToPosition or
 * smoothScrollToPosition and, five seconds after any scroll settles, scrolls back to it. Every
 * scroll state change cancels the pending return and only the idle state re-arms it, so continued
 * scrolling keeps postponing it. setScrollPosition chooses between a smooth and an instant scroll
 * by distance. onScrolled reports a position near the middle of the visible items to an optional
 * listener.
 */
package com.iflytek.autofly.cur.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动回滚到定位的RecycleView
 */
public class AutoRecyclerView extends RecyclerView {
    /**
     * 自动回滚延迟
     */
    private static final int DELAY_TIMEOUT = 5 * 1000;

    /**
     * 使用平滑滚动的最大距离，超过则直接跳转
     */
    private static final int OFFSET = 8;

    /**
     * 文字对应的位置
     */
    int mPosition = -1;

    public AutoRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Within 8 items of the first visible item it scrolls smoothly, and farther away it jumps; for
     * example, first visible 2 and target 20 differ by 18, so it jumps. Layout managers other than
     * LinearLayoutManager always scroll smoothly.
     */
    private void setScrollPosition(int position, boolean force) {
        boolean fastMode;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int firstIndex = llm.findFirstVisibleItemPosition();
            if (Math.abs(firstIndex - position) > OFFSET) {
                fastMode = false;
            } else {
                fastMode = true;
            }
        } else {
            fastMode = true;
        }
        // A repeat of the stored position is skipped unless forced, and negative positions never
        // scroll.
        if (mPosition != position || force) {
            if (position >= 0) {
                if (fastMode) {
                    smoothScrollToPosition(position);
                } else {
                    scrollToPosition(position);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(runnable);
    }

    /**
     * Runs five seconds after scrolling goes idle; force is needed because the target equals
     * mPosition, which would otherwise be skipped.
     */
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

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Any state change, including the start of a new drag, cancels the pending return.
        removeCallbacks(runnable);
        if (state == SCROLL_STATE_IDLE) {
            postDelayed(runnable, DELAY_TIMEOUT);
        }
    }

    OnScrolledPosition mOnScrolledPosition = null;

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int firstPosition = -1;

        // Used only when there is no layout manager: the stored position, or 0 when none is
        // stored.
        int position = Math.max(mPosition, 0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager != null) {
            int tp = layoutManager.findFirstVisibleItemPosition();
            firstPosition = tp;
            tp = ((LinearLayoutManager) (getLayoutManager())).findLastCompletelyVisibleItemPosition();
            // If the last fully visible adapter position is at least childCount - 1, the midpoint
            // with the first visible item is reported: first 10, last 16 and 8 children give 13.
            // Otherwise the last fully visible position is used.
            if (tp >= getChildCount() - 1) {
                /**
                 * 取第一个可见项与最后一个完整可见项的中间位置
                 */
                tp = (firstPosition + tp) / 2;
            }
            position = tp;
        }

        if (mOnScrolledPosition != null) {
            mOnScrolledPosition.onScrolledPosition(dx, dy, position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        Adapter adapter = getAdapter();
        // Only the upper bound is checked; the position is stored even while a scroll is in
        // progress, so the five-second return still goes there.
        if (adapter != null && adapter.getItemCount() > position) {
            if(getScrollState() == SCROLL_STATE_IDLE) {
                super.scrollToPosition(position);
            }
            mPosition = position;
        }

        // Cancels the pending return whether or not the request was accepted.
        removeCallbacks(runnable);
    }

    public void setOnScrolledPosition(OnScrolledPosition onScrolledPosition) {
        this.mOnScrolledPosition = onScrolledPosition;
    }

    public void setScrollPosition(int position) {
        setScrollPosition(position, false);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        Adapter adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > position) {
            if(getScrollState() == SCROLL_STATE_IDLE) {
                super.smoothScrollToPosition(position);
            }
            mPosition = position;
        }

        removeCallbacks(runnable);
    }

    public interface OnScrolledPosition {
        /**
         * 文字滑动
         *
         * @param dx       滑动距离
         * @param dy       滑动距离
         * @param position item位置
         */
        void onScrolledPosition(int dx, int dy, int position);
    }
}
