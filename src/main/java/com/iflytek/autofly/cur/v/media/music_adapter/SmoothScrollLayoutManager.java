package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that swallows exceptions from layout and vertical scrolling and runs smooth
 * scrolls through one LinearSmoothScroller it reuses each time, set to scroll more slowly.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {
    LinearSmoothScroller mSmoothScroller = null;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
        mSmoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 150 ms per inch of travel, six times slower than the library's default of 25; at
                // 160 dpi that is about 0.94 ms per pixel, so 1000 px takes about 940 ms.
                return 150f / displayMetrics.densityDpi;
            }
        };
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 忽略布局时抛出的异常
        try {
            // An exception here is dropped without logging, so a failed pass leaves the children
            // as far as layout got.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) { }
    }

    /**
     * 滚动时抛出异常则不滚动
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reporting 0 pixels scrolled makes RecyclerView behave as if the list hit its edge.
        return 0;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        if (mSmoothScroller != null) {
            // The same scroller is aimed at the new position each time instead of creating a new
            // one per call.
            mSmoothScroller.setTargetPosition(position);
            startSmoothScroll(mSmoothScroller);
        }
    }
}
