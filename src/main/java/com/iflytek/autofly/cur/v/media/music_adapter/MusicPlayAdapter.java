/*
 * Binds a list of MusicInfo songs into RecyclerView rows that show a two-digit index, the song
 * name and the singer, and marks the row that matches the current track. The current track and its
 * playing flag are held in mCurInfo and mIsCurPlaying. They are set through updatePlaying or the
 * three-argument resetData, and each of those calls rebinds every row with notifyDataSetChanged.
 * onBindViewHolder compares each row with mCurInfo to swap the index for an animated status icon.
 * Row taps go to the registered OnItemClickListener with the position and the item.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicPlayAdapter extends RecyclerView.Adapter<MusicPlayAdapter.MusicPlayViewHolder> {

    /**
     * This is the same list object the constructor received. resetData clears and refills it in
     * place, so the caller's list changes too.
     */
    private List<MusicInfo> sr_list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private MusicInfo mCurInfo;
    private boolean mIsCurPlaying = false;

    public MusicPlayAdapter(List<MusicInfo> musicList, Context ctx) {
        this.context = ctx;
        sr_list = musicList;
    }

    public MusicInfo getItem(int position) {
        return sr_list.get(position);
    }

    @Override
    public int getItemCount() {
        return sr_list.size();
    }

    class MusicPlayViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_num;
        public ImageView img_play_statu;
        public TextView tv_song_name;
        public TextView tv_singger_name;

        public MusicPlayViewHolder(View view, int viewType) {
            super(view);
            tv_num = view.findViewById(R.id.text_num);
            img_play_statu = view.findViewById(R.id.img_music_play_statu);
            tv_song_name = view.findViewById(R.id.tv_music_name);
            tv_singger_name = view.findViewById(R.id.tv_singer_name);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull MusicPlayViewHolder holder, int position) {
        MusicInfo entity = sr_list.get(position);
        String name = entity.getSongName();
        String singgername = entity.getSingerName();
        holder.tv_song_name.setText(name);
        holder.tv_singger_name.setText(singgername);

        // Numbers are one-based and zero-padded to two digits: position 0 shows 01, position 9
        // shows 10, and position 99 shows 100.
        holder.tv_num.setText(String.format(Locale.CHINA, "%02d", position + 1));

        // Setting the resource first makes getDrawable return this drawable, and the cast below
        // needs it to be an AnimationDrawable.
        holder.img_play_statu.setImageResource(R.drawable.bg_music_play_statu_gr);
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.img_play_statu.getDrawable();
        boolean isPlaying = false;
        if (mCurInfo != null) {
            // When the current song id is empty, USB0 or USB4, rows are matched by play URL;
            // otherwise they are matched by song id.
            if (TextUtils.isEmpty(mCurInfo.getSongId()) || mCurInfo.getSongId().equals("USB0") || mCurInfo.getSongId().equals("USB4")) {
                isPlaying = sr_list.get(position).getPlayUrl().equals(mCurInfo.getPlayUrl());
            } else {
                isPlaying = sr_list.get(position).getSongId().equals(mCurInfo.getSongId());
            }
        }
        if (!isPlaying) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.img_play_statu.setVisibility(View.GONE);
            // Holders are recycled, so the animation is stopped here; otherwise a row that once
            // showed the playing track could keep animating.
            animationDrawable.stop();
        } else {
            holder.tv_num.setVisibility(View.GONE);
            holder.img_play_statu.setVisibility(View.VISIBLE);
            if (mIsCurPlaying) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The position is captured at bind time, while the item is read from sr_list only when
            // the tap happens.
            final int clickPosition = position;

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(clickPosition, sr_list.get(clickPosition));
                }
            }
        });
    }

    @NonNull
    @Override
    public MusicPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicPlayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_play, parent, false), viewType);
    }

    public void resetData(List<MusicInfo> list) {
        if (list == null) return;
        // The list is copied first when it is our own, because clearing sr_list would otherwise
        // empty the source before addAll. For example, passing sr_list with 5 items still leaves
        // 5.
        if (list == sr_list) list = new ArrayList<>(list);
        if (sr_list != null) sr_list.clear();
        else sr_list = new ArrayList<>(0);
        if (!list.isEmpty()) {
            sr_list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Does the same refill as resetData(List), then records the current track and playing flag
     * before a single rebind, so no row binds against a stale mCurInfo.
     */
    public void resetData(List<MusicInfo> list, MusicInfo info, boolean isPlaying) {
        if (list == null) return;
        if (list == sr_list) list = new ArrayList<>(list);
        if (sr_list != null) sr_list.clear();
        else sr_list = new ArrayList<>(0);
        if (!list.isEmpty()) {
            sr_list.addAll(list);
        }
        this.mCurInfo = info;
        this.mIsCurPlaying = isPlaying;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    public void updatePlaying(MusicInfo info, boolean isPlaying) {
        this.mCurInfo = info;
        this.mIsCurPlaying = isPlaying;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MusicInfo info);
    }
}
