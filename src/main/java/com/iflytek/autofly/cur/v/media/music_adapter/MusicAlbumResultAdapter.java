/*
 * Lists music albums with a cover image and a name, and reports taps to one click listener. The
 * whole row and its start area both send the bound position and the tapped view to that listener,
 * so the listener has to tell them apart by the view. Covers are loaded only when the URL differs
 * from the one stored on the image. resetData swaps in a copy of the given list.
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
import com.iflytek.autofly.ent.entity.MusicAlbum;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicAlbumResultAdapter extends RecyclerView.Adapter<MusicAlbumResultAdapter.RadioItemViewHolder> {
    private Context context = null;
    /**
     * Must be non-null from construction on, because getItemCount calls size() on it without a
     * check.
     */
    private List<MusicAlbum> musicArray = null;
    private MusicAlbumResultAdapter.OnItemOnClickListener onclick = null;

    public MusicAlbum getItem(int i) {
        return musicArray.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public MusicAlbumResultAdapter(Context context, List<MusicAlbum> array) {
        this.context = context;
        musicArray = array;
    }

    @Override
    public int getItemCount() {
        return musicArray.size();
    }

    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_rank_album, parent, false));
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
            // Fills the @BindView fields through the generated RadioItemViewHolder binding.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder holder, int j) {
        // The last loaded URL is kept as a tag under the key R.id.img_radio_item_icon: the first
        // bind finds null and loads, and rebinding the same album skips the reload. getAlbumPic
        // must not return null, because equals is called on it.
        if (!musicArray.get(j).getAlbumPic().equals(holder.img_icon.getTag(R.id.img_radio_item_icon))) {
            GlideUtil.loadImage(MainApplication.getAppContext(), musicArray.get(j).getAlbumPic(), holder.img_icon, R.drawable.skin_iflytek_mediagroup_default_list_icon);
            holder.img_icon.setTag(R.id.img_radio_item_icon, musicArray.get(j).getAlbumPic());
        }
        holder.tv_name.setText(musicArray.get(j).getAlbumName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The position is fixed when the listener is built at bind time, and the row and
            // start-area listeners both pass it on with their own view.
            final int position = j;

            @Override
            public void onClick(View view) {
                if (onclick != null) {
                    onclick.onClick(position, view);
                }
            }
        });
        holder.lin_start.setOnClickListener(new View.OnClickListener() {
            final int position = j;

            @Override
            public void onClick(View view) {
                //点击播放
                if (onclick != null) {
                    onclick.onClick(position, view);
                }
            }
        });
    }

    /**
     * 重新进行赋值
     */
    public void resetData(List<MusicAlbum> array) {

        // The adapter keeps its own copy, so later changes to the caller's list do not reach it; a
        // null array throws at addAll.
        musicArray = new ArrayList<>(0);
        musicArray.addAll(array);
        notifyDataSetChanged();
    }

    public interface OnItemOnClickListener {
        void onClick(int position, View view);
    }

    public void setOnClickListener(MusicAlbumResultAdapter.OnItemOnClickListener clickListener) {
        this.onclick = clickListener;
    }
}
