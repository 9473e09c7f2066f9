/*
 * Looks up the tab layout, category name text and corner-mark image once per item view and hands
 * them out through getters, so binding code avoids repeated view searches.
 */
package com.iflytek.autofly.program.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.R;

public class CategoryHolder extends RecyclerView.ViewHolder {

    private LinearLayout tabLinearLayout;
    private TextView categoryName;
    private ImageView corner;


    /**
     * Each id must exist in the inflated item layout; a missing one leaves its getter returning
     * null.
     */
    public CategoryHolder(View itemView) {
        super(itemView);
        tabLinearLayout = itemView.findViewById(R.id.ll_tab);
        categoryName = itemView.findViewById(R.id.tv_category);
        corner = itemView.findViewById(R.id.iv_corner_mark);
    }


    public TextView getCategoryName() {
        return categoryName;
    }

    public ImageView getCorner() {
        return corner;
    }

    public LinearLayout getTabLinearLayout() {
        return tabLinearLayout;
    }

}
