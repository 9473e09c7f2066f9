/*
 * Shows radio entries as RecyclerView cards with a picture, a name and a play button, and sends
 * taps to one OnItemOnClickListener. resetData swaps in a copy of the given list and rebinds every
 * card. updatePlayingState stores a playing flag and an album id, then triggers a full rebind.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.repository.entity.music.MusicRadioListEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicRadioListAdapter extends RecyclerView.Adapter<MusicRadioListAdapter.RadioItemViewHolder> {

    private Context context = null;
    /**
     * This starts as the caller's list. After resetData it is a private copy, so later changes to
     * the passed list are not seen.
     */
    private List<MusicRadioListEntity.RadioInfoBean> radioList = null;

    private OnItemOnClickListener onclick = null;
    private boolean mIsOnlinePlaying = false;
    private String mCurOnlineAlbumId = "";
    private String mPath = null;

    public MusicRadioListAdapter(Context ctx, List<MusicRadioListEntity.RadioInfoBean> list) {
        this.context = ctx;
        radioList = list;
    }


    public MusicRadioListEntity.RadioInfoBean getItem(int position) {
        return radioList.get(position);
    }

    @Override
    public int getItemCount() {
        return radioList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not items, so an entry moved to another position gets a new id.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder holder, int position) {
        MusicRadioListEntity.RadioInfoBean entity = radioList.get(position);
        final int clickPosition = position;
        // The picture is loaded through GlideUtil with the application context, the entry's
        // picture URL, the target view and the value 6.
        GlideUtil.loadonLineCornersImg(MainApplication.getAppContext(), entity.getRadioPic(), holder.picImg, 6);
        holder.titleText.setText(entity.getRadioName());

        // The icon is reset on every bind so a recycled holder always starts with it.
        holder.mediaImg.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_play_card);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onClick(clickPosition, v);
                }
            }
        });

        // The card and its play button both call the listener with the same position; the View
        // passed along lets the listener tell which one was tapped.
        holder.mediaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onClick(clickPosition, v);
                }
            }
        });


    }

    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_radio_list, parent, false));
    }

    public void resetData(List<MusicRadioListEntity.RadioInfoBean> list){
        radioList = new ArrayList<>(0);
        // A null list throws NullPointerException here, after radioList has already been replaced
        // by an empty list.
        radioList.addAll(list);
        notifyDataSetChanged();
    }


    class RadioItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.music_album_pic_img)
        ImageView picImg;
        @BindView(R.id.music_album_title_text)
        TextView titleText;
        @BindView(R.id.music_album_cur_text)
        TextView curText;
        @BindView(R.id.music_album_media_img)
        ImageView mediaImg;

        public RadioItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching _ViewBinding class, which throws if
            // a required view is missing.
            ButterKnife.bind(this, view);
        }

    }


    public void setOnClickListener(OnItemOnClickListener l) {
        this.onclick = l;
    }


    /**
     * Stores the state and rebinds all rows. A null album id is stored as an empty string, so
     * mCurOnlineAlbumId is never null.
     */
    public void updatePlayingState(boolean isPlaying, String albumId){
        mIsOnlinePlaying = isPlaying;
        mCurOnlineAlbumId = albumId;
        if (mCurOnlineAlbumId == null) mCurOnlineAlbumId = "";
        notifyDataSetChanged();
    }

    public interface OnItemOnClickListener {
        void onClick(int position, View view);
    }


}
