/*
 * Shows a list of MusicDiss entries as rows with a rounded cover image, a title and a play button,
 * and reports taps through OnItemOnClickListener. The play button looks selected when online
 * playback is active and the playing path starts with the prefix Utils builds from the directory
 * set by setDir and that row's entry. setDir does not redraw by itself, so a new directory shows
 * only after the next rebind, for example after updatePlayingState or resetData.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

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
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicTabDetalListAdapter extends RecyclerView.Adapter<MusicTabDetalListAdapter.RadioItemViewHolder> {
    
    private Context context = null;
    /**
     * Holds the caller's list as given until resetData swaps in a private copy; getItemCount calls
     * size() with no null check, so the constructor needs a non-null list.
     */
    private List<MusicDiss> radioList = null;
    private OnItemOnClickListener onclick = null;
    /**
     * Together with mPath and mDir, decides which rows draw their play button as selected; all
     * three are read on every bind.
     */
    private boolean mIsOnlinePlaying = false;
    private String mPath = null;
    private String mDir = null;
    
    public MusicTabDetalListAdapter(Context context, List<MusicDiss> list) {
        this.context = context;
        this.radioList = list;
    }
    
    public void setOnClickListener(OnItemOnClickListener onclick) {
        this.onclick = onclick;
    }
    
    public interface OnItemOnClickListener {
        
        void onClick(int position, View v);
        
        void onMediaClick(int position, View v);
    }
    
    public MusicDiss getItem(int position) {
        return radioList.get(position);
    }
    
    @Override
    public int getItemCount() {
        return radioList.size();
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows shift and do not follow an entry.
        return position;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder holder, int position) {
        final MusicDiss bean = radioList.get(position);
        GlideUtil.loadonLineCornersImg(context, bean.getDissPic(), holder.picImg, 6);
        holder.titleText.setText(bean.getDissName());
        
        // A prefix test, so a playing path of "A/B/7" selects every row whose built prefix is
        // "A/B"; a null directory or path, or offline playback, leaves every row unselected.
        holder.mediaImg.setSelected(mIsOnlinePlaying && mDir != null && mPath != null && mPath.startsWith(Utils.StringUtilsDissPath(mDir, bean)));
        // The position goes into the tag on each bind, so a recycled row view reports its current
        // position when tapped, not the one it had when first bound.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer index = (Integer) v.getTag();
                // Taps before a listener is set, or on a view with no tag, are ignored.
                if (onclick != null && index != null) {
                    onclick.onClick(index, v);
                }
            }
        });
        holder.mediaImg.setTag(position);
        holder.mediaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer index = (Integer) v.getTag();
                if (onclick != null && index != null) {
                    onclick.onMediaClick(index, v);
                }
            }
        });
    }
    
    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_tab_list, parent,
                false));
    }
    
    public void resetData(List<MusicDiss> list) {
        // Copies into a new list so later changes to the caller's list do not reach the adapter; a
        // null or empty argument leaves the adapter empty.
        this.radioList = new ArrayList<>(0);
        if (list != null && !list.isEmpty()) {
            this.radioList.addAll(list);
        }
        notifyDataSetChanged();
    }
    
    public void setDir(String dir) {
        this.mDir = dir;
    }
    
    public void updatePlayingState(boolean isOnline, String path) {
        mIsOnlinePlaying = isOnline;
        mPath = path;
        // Redraws every row, because any row's selected state may have changed.
        notifyDataSetChanged();
    }
    
    
    class RadioItemViewHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        TextView titleText;
        TextView curText;
        ImageView mediaImg;
        
        public RadioItemViewHolder(View itemView) {
            super(itemView);
            this.picImg = itemView.findViewById(R.id.music_album_pic_img);
            this.titleText = itemView.findViewById(R.id.music_album_title_text);
            this.curText = itemView.findViewById(R.id.music_album_cur_text);
            this.mediaImg = itemView.findViewById(R.id.music_album_media_img);
        }
    }
}
