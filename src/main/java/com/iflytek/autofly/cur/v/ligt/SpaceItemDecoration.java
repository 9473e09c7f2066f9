/*
 * Adds a fixed gap to the right of every item, and to the left only at adapter position 0, so
 * outer edges match the gaps between items.
 */
package com.iflytek.autofly.cur.v.ligt;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceItemDecoration(int space){
        this.space = space;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      outRect.right = space;
      // With space 10, item 0 gets left 10 and right 10, while later items get right 10 only.
      if (parent.getChildAdapterPosition(view) == 0){
          outRect.left = space;
      }

    }
}
