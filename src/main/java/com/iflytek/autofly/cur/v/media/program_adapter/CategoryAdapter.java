/*
 * Shows a list of category entries as rows of text in a RecyclerView, one row per entry in the
 * adapter's list. onCreateViewHolder inflates layout_category_item and wraps it in a
 * CategoryHolder. That holder's bind reads the entry at its position and shows its type name.
 * resetData swaps in a new list and asks the view to redraw every row.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.mediagroup.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter<CategoryListEntity.TypeInfoEntity> {


    public CategoryAdapter(Context context, List<CategoryListEntity.TypeInfoEntity> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take the parent's layout
        // params while the RecyclerView attaches it itself.
        return new CategoryHolder(mLayoutInflater.inflate(getLayoutResId(), parent, false));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_category_item;
    }

    @Override
    protected BaseViewHolder getViewHolder(View rootView) {
        return null;
    }

    class CategoryHolder extends BaseViewHolder<CategoryListEntity.TypeInfoEntity> {
        @BindView(R.id.iv_category_name)
        TextView tvCategoryName;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CategoryListEntity.TypeInfoEntity data, int position) {
            super.bind(data, position);
            // The name is read from mList at the given position rather than from the data
            // argument, so the row shows whatever the list holds at bind time.
            CategoryListEntity.TypeInfoEntity categoryEntity = mList.get(position);
            tvCategoryName.setText(categoryEntity.getTypeName());

        }
    }

    public void resetData(List<CategoryListEntity.TypeInfoEntity> data){
        mList = new ArrayList<>(0);
        mList.addAll(data);
        notifyDataSetChanged();
    }
}
