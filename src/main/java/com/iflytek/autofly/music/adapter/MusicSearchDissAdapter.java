/*
 * Displays playlist search results in item_music_search rows, showing each MusicDiss cover, name
 * and nickname. The adapter reads the caller's list directly for the size query, bind and click,
 * so the caller must notify after changing the list. A row click sends the index and MusicDiss to
 * the listener from setOnClickListener. That listener is called without a null check, so it has to
 * be registered before the first tap.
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

import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.List;

/**
 * 歌单搜索的适配器
 */
public class MusicSearchDissAdapter extends RecyclerView.Adapter<MusicSearchDissAdapter.MusicDissHolder> {
    private Context context = null;
    /**
     * Caller-owned and read live, so the caller must keep it non-null and in step with notify
     * calls.
     */
    private List<MusicDiss> dissInfoList = null;
    private OnItemClickListener listener = null;

    public MusicSearchDissAdapter(Context context, List<MusicDiss> dissInfoList) {
        this.context = context;
        this.dissInfoList = dissInfoList;
    }

    @Override
    public int getItemCount() {
        return dissInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicDissHolder holder, final int position) {
        // Rebinds the cover, name and nickname on every call, since recycled holders otherwise
        // show an earlier result.
        GlideUtil.loadonLineCornersImg(context, dissInfoList.get(position).getDissPic(), holder.img_diss_cover, 10, R.drawable.skin_iflytek_mediagroup_add);
        holder.tv_diss_name.setText(dissInfoList.get(position).getDissName());
        // The third text field, which the album and song adapters fill with a singer name on this
        // same layout, holds the playlist's nickname here.
        holder.tv_singer.setText(dissInfoList.get(position).getNickname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The click re-reads the list at this bound index, so it reports whatever entry sits
            // there when tapped.
            final int clickPosition = position;

            @Override
            public void onClick(View v) {
                listener.onItemClick(clickPosition,dissInfoList.get(clickPosition));
            }
        });
    }

    @NonNull
    @Override
    public MusicDissHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MusicDissHolder(LayoutInflater.from(context).inflate(R.layout.item_music_search, parent, false));
    }

    /**
     * Caches the three views of item_music_search once per inflated row.
     */
    class MusicDissHolder extends RecyclerView.ViewHolder {

        private ImageView img_diss_cover = null;
        private TextView tv_diss_name = null;
        private TextView tv_singer = null;

        public MusicDissHolder(View itemView) {
            super(itemView);
            img_diss_cover = itemView.findViewById(R.id.iv_search_cover);
            tv_diss_name = itemView.findViewById(R.id.tv_search_song);
            tv_singer = itemView.findViewById(R.id.tv_search_singer);
        }
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position,MusicDiss dissInfo);
    }
}
