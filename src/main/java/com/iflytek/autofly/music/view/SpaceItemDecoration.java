/*
 * Gives RecyclerView items a fixed right-hand gap of space pixels.
 */
package com.iflytek.autofly.music.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int space;

    public SpaceItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Set for every item including the last, and only the right offset is written.
        rect.right=space;

    }
}
