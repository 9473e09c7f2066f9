/*
 * Fires a load-more callback when scrolling stops with the final adapter item on screen.
 * onScrollStateChanged checks the grid layout's counts each time the list goes idle. The listener
 * set through setOnLoaderListener is then called, and nothing happens while none is set.
 */
package com.iflytek.autofly.cur.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * Stays null until setOnLoaderListener is called; the idle check skips the call while it is
     * null.
     */
    OnLoader mOnLoader = null;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The layout manager must be a GridLayoutManager, since it is cast without a check.
            GridLayoutManager manager = (GridLayoutManager) this.getLayoutManager();
            int visibleItemCount = manager.getChildCount();
            int totalItemCount = manager.getItemCount();
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();

            // Only a list longer than its visible children counts. With 20 items, 8 on screen and
            // last visible position 19, 19 + 1 == 20 and the callback runs. If all 20 fit on
            // screen, the first test fails and nothing loads.
            if ((visibleItemCount < totalItemCount) && (lastVisibleItemPosition + 1) == totalItemCount) {
                Log.i("test_search_load", "onScrollStateChanged: "+" 加载");
                if (mOnLoader != null) {
                    mOnLoader.onLoadMoreCall();
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    public void setOnLoaderListener(OnLoader loader) {
        this.mOnLoader = loader;
    }

    public interface OnLoader {
        void onLoadMoreCall();
    }
}
