/*
 * Spaces the items of a horizontal RecyclerView by giving each item half the gap on both sides, so
 * two neighbours together leave one full gap. The first item gets twice the gap on its left, and
 * the last item gets twice the gap on its right, which pads both ends of the list.
 */
package com.iflytek.autofly.cur.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    /**
     * Truncates to an int without reading the Context, so the gap is used as pixels.
     */
    public  int dip2px(float dipValue, Context context) {
        return (int) dipValue;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();

        // With space 10, the first item gets 20 and 5, middle items 5 and 5, and the last item 5
        // and 20. A one-item list matches this first branch, so it gets no double gap on its
        // right. Halving uses integer division, so space 5 leaves 2 on each side.
        if(position == 0){
            outRect.left = space*2;
            outRect.right = space/2;
        }else if(position == totalCount-1){
            outRect.left = space/2;
            outRect.right = space*2;
        }else{
            outRect.left = space/2;
            outRect.right = space/2;
        }
    }
}
