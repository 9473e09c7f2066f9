/*
 * Gives every item in a linear list the fixed margins captured from a Rect, setting the left
 * margin of position 0 to zero and, for a TYPE_LIB list holding exactly one item, the right margin
 * too.
 */
package com.iflytek.autofly.program.category;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int SPACE_START_END = 0;//首尾不需要间隔

    //列表类型
    private ListType type;

    //要设置的间隔
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * The type only changes the result for TYPE_LIB lists; the Rect values are copied, not kept.
     */
    public LinearSpaceItemDecoration(ListType type, Rect outRect) {
        this.type = type;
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
        final int itemCount = parent.getAdapter().getItemCount();
        int index = parent.getChildLayoutPosition(view);
        // Only position 0 loses its left margin; for example in a three-item list positions 1 and
        // 2 keep the full left margin.
        if (index == 0) {
            outRect.left = SPACE_START_END;
        }
        // TYPE_LIB 列表只有一项时不设置右边距
        if (type == ListType.TYPE_LIB && itemCount == 1
                && parent.getChildLayoutPosition(view) == itemCount - 1) {
            outRect.right = SPACE_START_END;
        }
    }

}
