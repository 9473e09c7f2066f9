/*
 * Shows LightMusicInfo entries in a RecyclerView and reports taps by position. Each bound item
 * view stores its adapter position as its tag. The adapter itself is every item's click listener,
 * so onClick reads the tag back and passes it to OnItemClick. The selected flag picks a
 * highlighted background and text color or the plain ones. The list is kept by reference, so
 * callers who change entries must notify the adapter.
 */
package com.iflytek.autofly.cur.v.ligt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.R;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.Holder> implements View.OnClickListener {
    private ArrayList<LightMusicInfo> musicInfos;
    private OnItemClick onItemClick;
    private Context mContext;

    public MusicAdapter(ArrayList<LightMusicInfo> musicInfos, Context context) {
        this.musicInfos = musicInfos;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return musicInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.musicTv.setText(musicInfos.get(position).name);
        holder.musicNameTv.setText(musicInfos.get(position).musicName);
        // The tag is rewritten on every bind, so a recycled view reports its current position
        // rather than an old one.
        holder.itemView.setTag(position);
        if (musicInfos.get(position).selected) {
            holder.musicRl.setBackground(mContext.getResources().getDrawable(R.drawable.skin_iflytek_sound_environment_bg));

            holder.musicTv.setTextColor(mContext.getResources().getColor(R.color.color_72ddd0));
            holder.musicNameTv.setTextColor(mContext.getResources().getColor(R.color.color_72ddd0));

        } else {
            holder.musicRl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_music_item_unselected));
            holder.musicTv.setTextColor(mContext.getResources().getColor(R.color.custom_white));
            holder.musicNameTv.setTextColor(mContext.getResources().getColor(R.color.custom_white));
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            // Unboxes the Integer tag stored in onBindViewHolder.
            onItemClick.onItemClick(v, (Integer) v.getTag());
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params are not resolved
        // against the RecyclerView.
        View itemView = View.inflate(parent.getContext(), R.layout.item_music, null);
        itemView.setOnClickListener(this);
        return new Holder(itemView);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView musicTv;
        private TextView musicNameTv;
        private RelativeLayout musicRl;

        Holder(View itemView) {
            super(itemView);
            musicTv = itemView.findViewById(R.id.tv_music);
            musicNameTv = itemView.findViewById(R.id.tv_music_name);
            musicRl = itemView.findViewById(R.id.rl_music);
        }
    }

    public interface OnItemClick {
        void onItemClick(View v, int position);
    }
}
