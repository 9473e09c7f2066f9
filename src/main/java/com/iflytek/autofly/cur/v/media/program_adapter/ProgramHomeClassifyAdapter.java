/*
 * Shows the program home categories as a row of names followed by one extra 'more' entry at the
 * end. getItemCount reports one more than the list size. onBindViewHolder sends real positions
 * through the base binding and the last position straight to the holder with null data. The
 * holder's bind compares the position with the list size to choose between a category name and the
 * more label with its image.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.ent.repository.entity.program.ProgramHomeEntity;
import com.iflytek.autofly.mediagroup.R;

import java.util.List;

public class ProgramHomeClassifyAdapter extends BaseAdapter<ProgramHomeEntity.TypeDataBean.TypeListBean> {

    public ProgramHomeClassifyAdapter(Context context, List<ProgramHomeEntity.TypeDataBean.TypeListBean> data) {
        super(context, data);
    }

    /**
     * With 3 categories the count is 4: positions 0 to 2 are categories and position 3 is the more
     * item. A null list gives 0 and no more item.
     */
    @Override
    public int getItemCount() {
        // one extra trailing "more" item
        return mList == null ? 0 : mList.size() + 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_item_classify;
    }

    @Override
    protected BaseViewHolder getViewHolder(View rootView) {
        return new HomeClassifyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeClassifyHolder) {
            // The extra item has no list entry, so the holder's bind gets null data and works from
            // its position alone.
            if (position < mList.size()) {
                super.onBindViewHolder(holder, position);
            } else {
                ((HomeClassifyHolder) holder).bind(null, position);
            }
        }
    }

    class HomeClassifyHolder extends BaseViewHolder<ProgramHomeEntity.TypeDataBean.TypeListBean> {

        @BindView(R.id.tv_classify_name)
        TextView tvClassifyName;
        @BindView(R.id.iv_more)
        ImageView ivClassifyMore;

        public HomeClassifyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ProgramHomeEntity.TypeDataBean.TypeListBean data, int position) {
            super.bind(data, position);
            // The same size check as onBindViewHolder decides the branch, so a real category hides
            // the more image while the last item shows it.
            if (position < mList.size()) {
                ProgramHomeEntity.TypeDataBean.TypeListBean entity = mList.get(position);
                tvClassifyName.setText(entity.getTypeName());
                ivClassifyMore.setVisibility(View.GONE);
            } else {
                tvClassifyName.setText("更多");
                ivClassifyMore.setVisibility(View.VISIBLE);

            }
        }
    }
}
