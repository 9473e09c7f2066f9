/*
 * Shows second-level music categories as text labels and marks those matching the current path as
 * selected. Binding compares mPath, which is set through setItemSelector, with a prefix built by
 * Utils.StringUtilsDissPath from each category's id and type. resetData swaps the contents in
 * place, and a click forwards the tapped CategoryBean to the listener when one is set.
 */
package com.iflytek.autofly.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;

import java.util.List;

/**
 * 音乐更多的二级级分类
 */
public class MusicMoreClassInAdapter extends RecyclerView.Adapter<MusicMoreClassInAdapter.MusicInHolderView> {
    private Context context;
    /**
     * The list passed to the constructor; resetData clears and refills this same object, so the
     * caller's reference sees the new items too.
     */
    private List<MusicTypeEntity.CategoryBean> cat_list = null;
    private OnItemOnClickListener onClick = null;
    /**
     * Null until setItemSelector is called; while it is null, no label is selected.
     */
    private String mPath=null;

    public MusicMoreClassInAdapter(Context context, List<MusicTypeEntity.CategoryBean> cat_list) {
        this.cat_list = cat_list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return cat_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicInHolderView holder, final int position) {
        final MusicTypeEntity.CategoryBean categoryBean=cat_list.get(position);
        holder.tv_type.setText(categoryBean.getType());
        // This is a prefix test, so every category whose built string begins mPath is selected,
        // not only one.
        if((mPath!=null)&&mPath.startsWith(Utils.StringUtilsDissPath(categoryBean.getCategoryId(),categoryBean.getType()))){
            holder.tv_type.setSelected(true);
        }else{
            // Cleared explicitly because a recycled holder would otherwise keep the selected state
            // from its previous row.
            holder.tv_type.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Captured at bind time; the click reads cat_list at this index when it fires.
            final int clickPosition=position;
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set.
                if (onClick != null) {
                    onClick.onClick(cat_list.get(clickPosition));
                }
            }
        });
    }

    @NonNull
    @Override
    public MusicInHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicInHolderView(LayoutInflater.from(context).inflate(R.layout.item_music_more_in_class, parent, false));
    }

    public class MusicInHolderView extends RecyclerView.ViewHolder {
        private TextView tv_type = null;
        private LinearLayout ll_root_tag;

        public MusicInHolderView(View view) {
            super(view);
            tv_type = view.findViewById(R.id.tv_more_class_in_name);
            ll_root_tag = view.findViewById(R.id.ll_root_tag);
        }
    }

    public void resetData(List<MusicTypeEntity.CategoryBean> list) {
        // Null or empty input leaves the current items unchanged instead of clearing them.
        if ((list != null) && (list.size() > 0)) {
            cat_list.clear();
            cat_list.addAll(list);
            notifyDataSetChanged();
        }

    }

    public void setItemSelector(String path) {
        // Stores any string; passing null clears every selection once rows are rebound by the
        // notify call.
        mPath=path;
        notifyDataSetChanged();
    }

    public void setOnClick(OnItemOnClickListener onClick) {
        this.onClick = onClick;
    }

    public interface OnItemOnClickListener {
        void onClick(MusicTypeEntity.CategoryBean categoryBean);
    }
}
