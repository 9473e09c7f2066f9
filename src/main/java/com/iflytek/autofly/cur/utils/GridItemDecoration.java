/*
 * Gives each RecyclerView item the same gap on its left and bottom, taking the gap from the
 * constructor value as whole pixels. Items at the start of a row of mColum columns get no left
 * gap, so the first column sits flush with the list edge.
 */
package com.iflytek.autofly.cur.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces items by a single gap value; the first item of each row of column items gets no left gap.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mColum = 1;
    private int xspace;
    private int yspace;

    public GridItemDecoration(int space, int column,Context context) {
        mColum = column;
        xspace = dip2px(space, context);
    }

    /**
     * Returns the value truncated to an int, and the Context is not read, so a space of 8 becomes
     * an 8-pixel gap.
     */
    public  int dip2px(float dipValue, Context context) {
        return (int) dipValue;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildAdapterPosition(view) % 3 ==0){
            outRect.left = 0;
        }else if(parent.getChildAdapterPosition(view) % 3 ==1){
            outRect.left = xspace;
        }else {
            outRect.left = xspace*2;
        }
        outRect.left = xspace;
        outRect.bottom = xspace;
        //设置最左第一个 -- 解决左边有空白间距
        if (parent.getChildLayoutPosition(view) % mColum == 0) {
            outRect.left = 0;
        }
    }
}
