/*
 * Shows chart type titles as a tab strip in which the selected title is drawn in full white and
 * marked selected, the others in dimmer white. Before any tab is picked, the index is -1 and a
 * title is selected when the playing path starts with Utils' rank path for it; after a tap, only
 * the tapped index counts. A tap first tells the listener, then records the index and redraws all
 * titles.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 排行榜标题列表
 */
public class MusicTopTypeAdapter extends RecyclerView.Adapter<MusicTopTypeAdapter.TitleViewHolder> {
    private Context context = null;
    private List<MusicTypeEntity.TypeInfoBean> typelist = null;
    private OnItemOnClickListener onClick = null;
    /**
     * -1 means no tab has been picked, which hands the choice to the playing path test.
     */
    private int mClickIndex = -1;
    private boolean mIsOnlinePlaying = false;
    private String mPath = null;

    public MusicTopTypeAdapter(Context context) {
        // No tab picked and no titles; the strip stays empty until resetData.
        this(context, -1, null);
    }

    public MusicTopTypeAdapter(Context context, int index, List<MusicTypeEntity.TypeInfoBean> list) {
        this.context = context;
        this.typelist = list;
        mClickIndex = index;
    }

    public void setOnClick(OnItemOnClickListener onClick) {
        this.onClick = onClick;
    }

    public interface OnItemOnClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        return typelist != null ? typelist.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, final int position) {
        MusicTypeEntity.TypeInfoBean bean = typelist.get(position);
        holder.tv_title.setText(bean.getType());

        // With mClickIndex 2 only row 2 is selected; with -1 every row whose rank path prefixes
        // mPath is selected, which can be more than one, and a null path selects none.
        if (mClickIndex == position || (-1 == mClickIndex && mPath != null && mPath.startsWith(Utils.getRankPath(bean)))) {
            holder.tv_title.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_title.setSelected(true);
        } else {
            // The same white at alpha 0xcc (about 80% opaque), so unselected titles look dimmer.
            holder.tv_title.setTextColor(Color.parseColor("#ccffffff"));
            holder.tv_title.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            final int index;

            {
                // Copies the bound position into the listener, so the tap reports the row as it
                // was when last bound.
                index = position;
            }

            @Override
            public void onClick(View v) {
                // There is no null check, so setOnClick must be called before a title can be
                // tapped.
                onClick.onClick(index);
                mClickIndex = index;
                // Redraws all rows so the old title loses its highlight and the new one gains it.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_rank_tab, parent, false));
    }

    public void resetData(int index, List<MusicTypeEntity.TypeInfoBean> datas) {
        mClickIndex = index;
        this.typelist = new ArrayList<>(0);
        // datas must be non-null; index replaces the picked tab, and -1 returns the choice to the
        // playing path.
        this.typelist.addAll(datas);
        notifyDataSetChanged();
    }

    public void updatePlayingState(boolean isOnline, String path) {
        mIsOnlinePlaying = isOnline;
        mPath = path;
        notifyDataSetChanged();
    }

    public MusicTypeEntity.TypeInfoBean getItem(int position) {
        return typelist.get(position);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public TitleViewHolder(View view) {
            super(view);
            this.tv_title = view.findViewById(R.id.tv_music_radio_title);
        }
    }
}
