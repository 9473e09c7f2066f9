/*
 * Shows single songs from a MusicInfo list in item_music_search rows, with the small picture, song
 * name and first singer's name. The list belongs to the caller and is read on every count, bind
 * and click, so the caller must notify the adapter after changing it. Taps reach the listener
 * given to setOnClick. That listener is invoked without a null check, so it must be set before any
 * row can be clicked.
 */
package com.iflytek.autofly.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.List;

/**
 * 单曲的适配器
 */
public class MusicSongsAdapter extends RecyclerView.Adapter<MusicSongsAdapter.MusicSongHolder> {
    private Context context = null;
    private List<MusicInfo> songs = null;
    private OnItemClickListener listener = null;

    public MusicSongsAdapter(Context context, List<MusicInfo> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicSongHolder holder, final int position) {
        // Uses getPicMin, and passes 4 to the same GlideUtil call where the album and playlist
        // adapters pass 10.
        GlideUtil.loadonLineCornersImg(context, songs.get(position).getPicMin(), holder.img_diss_cover, 4, R.drawable.skin_iflytek_mediagroup_add);
        holder.tv_diss_name.setText(songs.get(position).getSongName());
        // Only the first singer is shown, so each song needs a non-empty singer list when it is
        // bound.
        holder.tv_singer.setText(songs.get(position).getSingerInfoList().get(0).getSingerName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Captured at bind; the click re-reads songs at this index, so it reports the current
            // entry there if the list changed without a rebind.
            final int clickPosition = position;

            @Override
            public void onClick(View v) {
                listener.onItemClick(clickPosition,songs.get(clickPosition));
            }
        });
    }

    @NonNull
    @Override
    public MusicSongHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MusicSongHolder(LayoutInflater.from(context).inflate(R.layout.item_music_search, parent, false));
    }

    class MusicSongHolder extends RecyclerView.ViewHolder {

        private ImageView img_diss_cover = null;
        private TextView tv_diss_name = null;
        private TextView tv_singer = null;

        public MusicSongHolder(View itemView) {
            super(itemView);
            img_diss_cover = itemView.findViewById(R.id.iv_search_cover);
            tv_diss_name = itemView.findViewById(R.id.tv_search_song);
            tv_singer = itemView.findViewById(R.id.tv_search_singer);
        }
    }

    public void setOnClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row-click callback, given the adapter position and the song read from the list at click
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position,MusicInfo songInfo);
    }
}
