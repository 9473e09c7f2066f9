/*
 * Renders first-level music type groups, each row showing the type name above a nested five-column
 * grid of that group's categories. Every bind builds a new MusicMoreClassInAdapter from the
 * group's category list and hands it the shared click listener. As a result, a category tap in any
 * group reaches the one callback set through setOnClick. The listener is copied into inner
 * adapters only at bind time, so setOnClick has to be called before rows are bound.
 */
package com.iflytek.autofly.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;

import java.util.List;

/**
 * 音乐更多的一级标签
 */
public class MusicMoreClassAdater extends RecyclerView.Adapter<MusicMoreClassAdater.MoreClassViewHolder> {
    private Context context = null;
    private List<MusicTypeEntity.TypeInfoBean> type_list = null;
    /**
     * Passed unchanged to each inner adapter; if it is null, inner clicks are ignored because the
     * inner adapter checks for null.
     */
    private MusicMoreClassInAdapter.OnItemOnClickListener onclick = null;

    public MusicMoreClassAdater(Context context, List<MusicTypeEntity.TypeInfoBean> type_list) {
        this.context = context;
        this.type_list = type_list;
    }

    @Override
    public int getItemCount() {
        return type_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MoreClassViewHolder holder, int position) {
        // 视图的绑定
        holder.tv_name.setText(type_list.get(position).getType());
        // A fresh inner adapter per bind starts with no selection path, so any selection set on a
        // previous inner adapter is not carried over.
        MusicMoreClassInAdapter adapter = new MusicMoreClassInAdapter(context, type_list.get(position).getCatagoryArray());
        adapter.setOnClick(onclick);
        // Five columns stacked vertically, so a group of 12 categories fills three grid rows of 5,
        // 5 and 2.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        holder.rv.setLayoutManager(manager);
        holder.rv.setAdapter(adapter);
    }

    @NonNull
    @Override
    public MoreClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreClassViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_more_class, parent, false));
    }

    public class MoreClassViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv = null;
        private TextView tv_name = null;

        public MoreClassViewHolder(View view) {
            super(view);
            rv = view.findViewById(R.id.rv_more_class_tag);
            tv_name = view.findViewById(R.id.tv_more_class_name);
        }
    }

    public void setOnClick(MusicMoreClassInAdapter.OnItemOnClickListener onclick) {
        this.onclick = onclick;
    }
}
