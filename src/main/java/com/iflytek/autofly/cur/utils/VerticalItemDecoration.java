/*
 * Spaces the items of a vertical RecyclerView by giving each item half the gap above and below, so
 * neighbours together leave one full gap. The first item has no top gap and the last has no bottom
 * gap, so the list ends sit flush.
 */
package com.iflytek.autofly.cur.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public VerticalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    public  int dip2px(float dipValue, Context context) {
        return (int) dipValue;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {

        // With space 10, the first item gets 0 and 5, middle items 5 and 5, and the last item 5
        // and 0. A single item falls into the first branch and keeps a bottom gap of 5.
        int position = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();

        if(position == 0){
            outRect.top = 0;
            outRect.bottom = space/2;
        }else if(position == totalCount-1){
            outRect.top = space/2;
            outRect.bottom = 0;
        }else{
            outRect.top = space/2;
            outRect.bottom = space/2;
        }
    }
}
