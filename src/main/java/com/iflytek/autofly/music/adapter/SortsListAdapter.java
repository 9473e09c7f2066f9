/*
 * Shows a list of music category names in a RecyclerView, highlighting at most one chosen row. The
 * caller selects a row with setChooseItem, which redraws every row. Each holder's bind then reads
 * the shared choosePos and isChoosed fields to pick red or white text, and it routes clicks to the
 * registered listener by position.
 */
package com.iflytek.autofly.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;

import java.util.List;

public class SortsListAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final List<MusicTypeEntity.CategoryBean> mList;
    private onItemClickListener itemClickListener;
    /**
     * Defaults to 0, but row 0 is not highlighted until isChoosed becomes true.
     */
    private int choosePos;
    /**
     * Stays false until the first setChooseItem, so a fresh adapter shows every row in white.
     */
    private boolean isChoosed;

    public SortsListAdapter(List<MusicTypeEntity.CategoryBean> list, Context context) {
        mContext = context;
        mList = list;
    }

    public int getChoosePos() {
        return choosePos;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SortsListHolder) {
            ((SortsListHolder) viewHolder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new SortsListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sorts_list, viewGroup, false));
    }


    /**
     * Skips the full redraw when the same row is chosen again. For example, calling with 3 twice
     * notifies once, but the first call with 0 still redraws because isChoosed was false.
     */
    public void setChooseItem(int position) {
        if (choosePos == position && isChoosed) {
            return;
        }
        choosePos = position;
        isChoosed = true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    class SortsListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sort_name)
        TextView tvSortName;

        public SortsListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is captured in the click listener, so a row rebound to a new position gets
         * a fresh listener on each bind.
         */
        public void bind(final int position) {

            tvSortName.setText(mList.get(position).getType());
            // Both branches set a colour because views are recycled, and a row that was once red
            // must be reset to white.
            if (isChoosed && position == choosePos) {
                tvSortName.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                tvSortName.setTextColor(mContext.getResources().getColor(R.color.custom_white));
            }

            // setOnItemClickListener must be called before any row is clicked, since the click
            // calls itemClickListener directly.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

    }
}
