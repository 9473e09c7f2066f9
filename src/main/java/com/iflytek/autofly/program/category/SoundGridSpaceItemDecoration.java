/*
 * Gives grid items left and top margins from a Rect, a right margin only to the first item of each
 * row, and a bottom margin to every item but the last.
 */
package com.iflytek.autofly.program.category;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SoundGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int SPACE_START_END = 0;//首尾不需要间隔

    //列数
    private int spanCount;

    //要设置的间隔
    private int left;
    private int right;
    private int top;
    private int bottom;

    public SoundGridSpaceItemDecoration(int spanCount, Rect outRect) {
        this.spanCount = spanCount;
        left = outRect.left;
        right = outRect.right;
        top = outRect.top;
        bottom = outRect.bottom;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Right and bottom are left as passed in unless a rule below sets them.
        outRect.left = left;
        outRect.top = top;

        final int itemCount = parent.getAdapter().getItemCount();
        final int actualItemCount = (itemCount + 1) / 2;
        int index = parent.getChildLayoutPosition(view);

        // Example with spanCount 2 and 5 items: positions 0, 2 and 4 start a row and get the right
        // margin; positions 0 to 3 get the bottom margin, position 4 does not.
        if (index % spanCount == 0) { // 每行第一项设置右边距
            outRect.right = right;
            Log.d("sjh", "right, index = " + index);
        }

        if (index != itemCount - 1) {
            outRect.bottom = bottom;
        }

        if (itemCount % spanCount == 0) {//如果数量直接铺满
            if (index == itemCount - 1 || index == itemCount - spanCount - 1) {//底部
            }
        }
    }

}
