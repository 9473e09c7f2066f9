/*
 * Lists MusicInfo tracks as rows of song and singer name, with an optional delete icon, and
 * reports row taps to a listener. The constructor keeps the given list by reference, while
 * resetData replaces it with a fresh copy. After a reset, changes to the old list no longer reach
 * the adapter. getList returns whichever list is current. showDel is read only at bind time, so
 * setShowDel changes rows once they are rebound.
 */
package com.iflytek.autofly.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌单列表的适配器
 */
public class MusicPlayListAdapter extends RecyclerView.Adapter<MusicPlayListAdapter.MusicInfoHolder> {
    private Context context = null;
    /**
     * Starts as the constructor's list and becomes an adapter-owned copy after each resetData.
     */
    private List<MusicInfo> list = null;
    private OnItemClickListener listener = null;
    /**
     * Defaults to false, which hides the delete icon.
     */
    private boolean showDel;

    public MusicPlayListAdapter(List<MusicInfo> dissInfoList, Context context) {
        this.context = context;
        this.list = dissInfoList;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live list, not a copy; edits made through it show after the next notify call.
     */
    public List<MusicInfo> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull MusicInfoHolder holder, final int position) {
        MusicInfo info = list.get(position);
        final String songName = info.getSongName();
        String singerName = info.getSingerName();
        final MusicInfo musicInfo = info;

        holder.tv_music_song_name.setText(songName);

        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // icon state from an earlier bind.
        if (showDel) {
            holder.img_music_del.setVisibility(View.VISIBLE);
            holder.img_music_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.img_music_del.setVisibility(View.GONE);
        }
        // An exception while setting the singer text is printed and swallowed, so the rest of the
        // bind, including the click handler, still runs.
        try {
            holder.tv_music_singer_name.setText(singerName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click is attached to lin_music_item rather than the whole itemView, so only taps
        // inside that layout are reported.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            final int clickPosition = position;
            // Captures the bound entry itself, so the click reports the MusicInfo that was shown
            // even if resetData has since replaced the list.
            final MusicInfo clickInfo = musicInfo;

            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener supplies a listener.
                if (listener != null) {
                    listener.onItemClick(clickPosition, clickInfo);
                }
            }
        });
    }

    @NonNull
    @Override
    public MusicInfoHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MusicInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_music_play_list, parent, false));
    }

    class MusicInfoHolder extends RecyclerView.ViewHolder {

        private ImageView img_music_ano = null;
        private TextView tv_music_song_name = null;
        private TextView tv_music_singer_name = null;
        private ImageView img_music_del = null;
        private LinearLayout ll_item = null;


        public MusicInfoHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.lin_music_item);
            img_music_ano = itemView.findViewById(R.id.img_music_playing_ano);
            tv_music_song_name = itemView.findViewById(R.id.tv_music_play_list_songname);
            tv_music_singer_name = itemView.findViewById(R.id.tv_music_play_list_singgername);
            img_music_del = itemView.findViewById(R.id.img_music_play_listdel);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MusicInfo info);
    }

    // 更新列表数据
    public void resetData(List<MusicInfo> dissInfoList) {
        // Copies into a new list so the caller can keep changing its own list; a null argument
        // throws at addAll.
        list = new ArrayList<>(0);
        list.addAll(dissInfoList);
        notifyDataSetChanged();
    }


    /**
     * Only stores the flag; visible rows change only after the caller triggers a rebind.
     */
    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }
}
