/*
 * Shows a list of MusicDiss playlists as rows inflated from item_music_diss, each with a cover
 * loaded through GlideUtil and the playlist name. The adapter keeps the caller's list by reference
 * and reads it on every size query, bind and click, so the caller must notify after changing it.
 * Row clicks go to the listener set by setOnClickListener, with the position and the playlist at
 * that position.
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
 * 歌单的列表适配器
 */
public class MusicDissAdapter extends RecyclerView.Adapter<MusicDissAdapter.MusicDissHolder> {
    private Context context = null;
    /**
     * Caller-owned list; indices used in bind and click refer to its contents at the moment they
     * run.
     */
    private List<MusicDiss> dissInfoList = null;
    private OnItemClickListener listener = null;

    public MusicDissAdapter(Context context, List<MusicDiss> dissInfoList) {
        this.context = context;
        this.dissInfoList = dissInfoList;
    }

    @Override
    public int getItemCount() {
        return dissInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicDissHolder holder, final int position) {
        // Uses the same GlideUtil call and drawable as the album and search adapters, with 10 as
        // the numeric argument.
        GlideUtil.loadonLineCornersImg(context, dissInfoList.get(position).getDissPic(), holder.img_diss_cover, 10, R.drawable.skin_iflytek_mediagroup_add);
        holder.tv_diss_name.setText(dissInfoList.get(position).getDissName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Frozen at bind time, but the click re-reads the list at this index, so if the list
            // changed without a rebind the row reports whatever entry now sits there.
            final int clickPosition = position;

            @Override
            public void onClick(View v) {
                // The listener is invoked without a null check, so setOnClickListener must run
                // before the first click.
                listener.onItemClick(clickPosition, dissInfoList.get(clickPosition));
            }
        });
    }

    @NonNull
    @Override
    public MusicDissHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MusicDissHolder(LayoutInflater.from(context).inflate(R.layout.item_music_diss, parent, false));
    }

    /**
     * Holds the cover, name and img_music_diss_ano views, looked up once per inflated row.
     */
    class MusicDissHolder extends RecyclerView.ViewHolder {

        private ImageView img_diss_cover = null;
        private TextView tv_diss_name = null;
        private ImageView img_diss_ano = null;

        public MusicDissHolder(View itemView) {
            super(itemView);
            img_diss_cover = itemView.findViewById(R.id.img_music_diss_cover);
            tv_diss_name = itemView.findViewById(R.id.tv_music_diss_name);
            img_diss_ano = itemView.findViewById(R.id.img_music_diss_ano);
        }
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MusicDiss dissInfo);
    }
}
