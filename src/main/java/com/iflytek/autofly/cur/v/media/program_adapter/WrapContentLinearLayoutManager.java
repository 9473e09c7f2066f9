/*
 * A LinearLayoutManager that catches an IndexOutOfBoundsException thrown while laying out
 * children, logs its message, and returns with that layout pass unfinished.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.model.util.LogUtil;

/**
 * 列表数据在布局过程中被替换时，RecyclerView 会抛出 IndexOutOfBoundsException（Inconsistency detected），
 * 这里记录后跳过这一次布局，下一次 notify 时重新布局
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "WrapContentLinearLayoutManager";

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.E(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
