/*
 * Shows a list of MusicInfo entries as image tiles in a RecyclerView. Each tile loads the entry's
 * large picture through GlideUtil. A tap on the image is passed with its bind-time position to a
 * listener set through setOnClickListener. The holder's image view comes from the ButterKnife
 * binding, and resetData swaps in a copy of new data and rebinds.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicInfoMoveAdapter extends RecyclerView.Adapter<MusicInfoMoveAdapter.RadioItemViewHolder> {
    private Context context = null;
    private List<MusicInfo> musicArray = null;
    /**
     * Typed as MusicAlbumResultAdapter's listener interface, not the interface declared at the end
     * of this class.
     */
    private MusicAlbumResultAdapter.OnItemOnClickListener onclick = null;

    public MusicInfoMoveAdapter(Context context, List<MusicInfo> musicArray) {
        this.context = context;
        this.musicArray = musicArray;
    }

    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RadioItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_info_move, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder radioItemViewHolder, int position) {
        // The ImageView's tag, keyed by its own id, remembers the URL last loaded into it, so a
        // rebind with the same URL skips reloading. getPicMax must not be null, because equals is
        // called on it.
        if (!musicArray.get(position).getPicMax().equals(radioItemViewHolder.img_icon.getTag(R.id.img_radio_item_icon))) {
            // Loads with the application context and shows the default list icon as a placeholder.
            GlideUtil.loadImage(MainApplication.getAppContext(), musicArray.get(position).getPicMax(), radioItemViewHolder.img_icon, R.drawable.skin_iflytek_mediagroup_default_list_icon);
            radioItemViewHolder.img_icon.setTag(R.id.img_radio_item_icon, musicArray.get(position).getPicMax());
        }

        radioItemViewHolder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onclick != null) {
                    // Reports the position captured when the row was bound.
                    onclick.onClick(position, radioItemViewHolder.img_icon);
                }
            }
        });
    }

    public MusicInfo getItem(int position) {
        return musicArray.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply list positions.
        return i;
    }

    @Override
    public int getItemCount() {
        return musicArray.size();
    }

    class RadioItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_radio_item_icon)
        ImageView img_icon;

        public RadioItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickListener(MusicAlbumResultAdapter.OnItemOnClickListener onItemOnClickListener) {
        this.onclick = onItemOnClickListener;
    }

    /**
     * Copies the data into a fresh list, so later changes to the caller's list do not reach the
     * adapter; data must not be null for addAll.
     */
    public void resetData(List<MusicInfo> data) {
        musicArray = new ArrayList<>(0);
        musicArray.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemOnClickListener {

        void onClick(int position, View view);
    }
}
