/*
 * Binds a caller-supplied list of MusicAlbum entries to rows inflated from item_music_search,
 * showing each album's cover, name and first singer. The list is kept by reference, so the caller
 * owns it and must notify the adapter after changing it. A tap on a row passes its position and
 * album to the listener registered through setOnClick. The click handler calls that listener
 * directly, so it has to be set before any row is tapped.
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

import com.iflytek.autofly.ent.entity.MusicAlbum;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.List;

/**
 * 专辑歌曲适配器
 */
public class MusicAlbumAdapter extends RecyclerView.Adapter<MusicAlbumAdapter.MusicAlbumHolder> {
    private Context context = null;
    /**
     * Held by reference rather than copied; the size query, bind and click all read it live.
     */
    private List<MusicAlbum> albums = null;
    private OnItemClickListener listener = null;

    public MusicAlbumAdapter(Context context, List<MusicAlbum> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicAlbumHolder holder, final int position) {
        // Cover, title and singer are rewritten on every bind because holders are recycled and
        // would otherwise keep an earlier album's content.
        GlideUtil.loadonLineCornersImg(context, albums.get(position).getAlbumPic(), holder.img_diss_cover, 10, R.drawable.skin_iflytek_mediagroup_add);
        holder.tv_diss_name.setText(albums.get(position).getAlbumName());
        // Only the first singer in the album's list is shown, so every album needs at least one
        // singer entry.
        holder.tv_singer.setText(albums.get(position).getSingerInfoList().get(0).getSingerName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Captures the bound position; each bind installs a new click listener, so a holder
            // rebound from position 3 to 7 reports 7.
            final int clickPosition = position;

            @Override
            public void onClick(View v) {
                listener.onItemClick(clickPosition,albums.get(clickPosition));
            }
        });
    }

    @NonNull
    @Override
    public MusicAlbumHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MusicAlbumHolder(LayoutInflater.from(context).inflate(R.layout.item_music_search, parent, false));
    }

    class MusicAlbumHolder extends RecyclerView.ViewHolder {

        private ImageView img_diss_cover = null;
        private TextView tv_diss_name = null;
        private TextView tv_singer = null;

        public MusicAlbumHolder(View itemView) {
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
     * Row-click callback, given the adapter position and the album stored at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position,MusicAlbum dissInfo);
    }
}
