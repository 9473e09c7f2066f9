/*
 * Gives every grid item the fixed margins captured from a Rect, then sets the left margin to zero
 * for the first spanCount positions and the right margin to zero for the last item.
 */
package com.iflytek.autofly.program.category;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int SPACE_START_END = 0;//首尾不需要间隔

    //列数
    private int spanCount;

    //要设置的间隔
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Only the four int values are copied, so later changes to the passed Rect do not affect the
     * decoration.
     */
    public GridSpaceItemDecoration(int spanCount, Rect outRect) {
        this.spanCount = spanCount;
        left = outRect.left;
        right = outRect.right;
        top = outRect.top;
        bottom = outRect.bottom;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
        // The RecyclerView must have an adapter set before layout, since its item count is read
        // without a check.
        final int itemCount = parent.getAdapter().getItemCount();
        final int actualItemCount = (itemCount + 1) / 2;
        int index = parent.getChildLayoutPosition(view);

        // The index check also skips a view with no layout position (-1). Example with spanCount 3
        // and 10 items: positions 0 to 2 get left 0, position 9 gets right 0; with 2 items the
        // last one falls in the first span, so only its left margin is cleared.
        if (index >= 0 && index < spanCount) {        //顶部
            outRect.left = SPACE_START_END;
            Log.d("sjh", "left, index = " + index);
        } else if (index == itemCount - 1) { // 最后一项
            outRect.right = SPACE_START_END;
            Log.d("sjh", "right, index = " + index);
        }
        if (itemCount % spanCount == 0) {//如果数量直接铺满
            if (index == itemCount - 1 || index == itemCount - spanCount - 1) {//底部
            }
        }
    }
}
