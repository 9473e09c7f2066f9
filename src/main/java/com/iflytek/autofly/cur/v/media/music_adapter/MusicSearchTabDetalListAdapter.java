/*
 * Shows MusicDiss entries as rows with an icon, a name and a play or pause button, and passes taps
 * on the row or its start area to one OnItemOnClickListener. updatePlayingState records whether
 * online playback is on and which album id is current. It then rebinds every row, so only the
 * matching row shows the pause icon. resetData replaces the list with a copy and rebinds.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicSearchTabDetalListAdapter extends RecyclerView.Adapter<MusicSearchTabDetalListAdapter.RadioItemViewHolder> {

    private Context context = null;
    private List<MusicDiss> radioList = null;

    private OnItemOnClickListener onclick = null;

    private boolean mIsOnlinePlaying = false;
    /**
     * Each entry's getDissId is compared with this value during bind. It starts empty.
     */
    private String mCurOnlineAlbumId = "";

    public MusicSearchTabDetalListAdapter(Context ctx, List<MusicDiss> list) {
        this.context = ctx;
        radioList = list;
    }

    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_rank_album, parent, false));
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
        // Ids follow positions, so the same entry at another position gets another id.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder holder, int position) {
        final int clickPosition = position;
        // The icon's tag, keyed by R.id.img_radio_item_icon, remembers the last picture URL loaded
        // into it. Rebinds after updatePlayingState therefore do not restart the load for an
        // unchanged picture, while a recycled holder with a different URL loads again. A null
        // getDissPic throws here.
        if (!radioList.get(position).getDissPic().equals(holder.img_icon.getTag(R.id.img_radio_item_icon))) {
            GlideUtil.loadImage(MainApplication.getAppContext(), radioList.get(position).getDissPic(), holder.img_icon, R.drawable.skin_iflytek_mediagroup_default_list_icon);
            holder.img_icon.setTag(R.id.img_radio_item_icon, radioList.get(position).getDissPic());
        }
        // The pause icon shows only when playback is on and the ids are equal. For example,
        // playing with album id null gives the play icon on every row, because equals(null) is
        // false.
        if (mIsOnlinePlaying && radioList.get(position).getDissId().equals(mCurOnlineAlbumId)) {
            holder.img_go.setImageResource(R.drawable.skin_iflytek_mediagroup_pause);
        } else {
            holder.img_go.setImageResource(R.drawable.skin_iflytek_mediagroup_play);
        }
        holder.tv_name.setText(radioList.get(position).getDissName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onClick(clickPosition, v);
                }
            }
        });
        // The start area sends the same position as the row does; the listener gets the tapped
        // View to tell them apart.
        holder.lin_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onClick(clickPosition, v);
                }
            }
        });
    }

    public void resetData(List<MusicDiss> list){
        radioList = new ArrayList<>(0);
        // A null list throws NullPointerException here, after radioList has already been replaced
        // by an empty list.
        radioList.addAll(list);
        notifyDataSetChanged();
    }

    class RadioItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_radio_item_icon)
        ImageView img_icon;
        @BindView(R.id.tv_radiolist_name)
        TextView tv_name;
        @BindView(R.id.lin_music_radio_start)
        LinearLayout lin_start;
        @BindView(R.id.img_play_go)
        ImageView img_go;
        @BindView(R.id.img_play_statu)
        ImageView img_statu;

        public RadioItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnClickListener(OnItemOnClickListener l) {
        this.onclick = l;
    }


    /**
     * Unlike MusicRadioListAdapter, a null albumId is stored as it is. Bind still copes because
     * the comparison is called on the entry's id.
     */
    public void updatePlayingState(boolean isPlaying, String albumId) {
        this.mIsOnlinePlaying = isPlaying;
        this.mCurOnlineAlbumId = albumId;
        notifyDataSetChanged();
    }

    public interface OnItemOnClickListener {
        void onClick(int position, View view);
    }


}
