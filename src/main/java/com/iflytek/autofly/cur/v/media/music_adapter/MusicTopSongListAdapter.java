/*
 * Shows the categories of one chart type as rows with a cover image, a name and a play button; the
 * type and its category list arrive together through the constructor or resetData. A row's play
 * button is selected only when online playback is active and the playing path starts with the
 * prefix Utils builds from the current type and that category. A tap on the row goes to
 * onItemClick, and a tap on the play button goes to onClick together with the view.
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

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *  专辑列表 ；排行榜列表 ；
 */
public class MusicTopSongListAdapter extends RecyclerView.Adapter<MusicTopSongListAdapter.RadioItemViewHolder> {

    private Context context = null;
    /**
     * May be null until resetData runs; getItemCount then reports 0, so onBindViewHolder is never
     * asked for a row.
     */
    private List<MusicTypeEntity.CategoryBean> catagoryArray = null;
    private OnItemOnClickListener onclick = null;
    private boolean mIsOnlinePlaying = false;
    /**
     * The type the categories belong to; it feeds the highlight prefix and is handed back by
     * getTypeInfoBean.
     */
    private MusicTypeEntity.TypeInfoBean mTypeBean = null;
    /**
     * Starts empty, but updatePlayingState can store null, which is why the bind checks for null
     * before the prefix test.
     */
    private String mPath = "";

    public MusicTopSongListAdapter(Context context) {
        // No type and no list, so the list stays empty until resetData.
        this(context, null, null);
    }

    public MusicTopSongListAdapter(Context context, MusicTypeEntity.TypeInfoBean bean,List<MusicTypeEntity.CategoryBean> list) {
        this.context = context;
        this.catagoryArray = list;
        mTypeBean = bean;
    }

    public void setOnClickListener(OnItemOnClickListener onclick) {
        this.onclick = onclick;
    }

    public interface OnItemOnClickListener {
        void onItemClick(int position);

        void onClick(int position, View v);
    }

    @Override
    public int getItemCount() {
        return catagoryArray != null ? catagoryArray.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder holder, final int position) {
        final MusicTypeEntity.CategoryBean bean = catagoryArray.get(position);
        // Loads the cover with the application context rather than the context given to the
        // constructor.
        GlideUtil.loadonLineCornersImg(MainApplication.getAppContext(), bean.getPicUrl(),holder.picImg, 6);
        holder.titleText.setText(bean.getType());

        // If the playing path were "A/B/5" and the prefix for this type and category "A/B", the
        // button is selected, but only while mIsOnlinePlaying is true.
        holder.mediaImg.setSelected(mTypeBean != null && mPath != null && mPath.startsWith(Utils.StringUtilsRankPath(mTypeBean, bean)) && mIsOnlinePlaying);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The position is fixed when the row is bound; every data or state change here goes
            // through notifyDataSetChanged, which rebinds rows and refreshes it.
            final int index = position;
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onItemClick(index);
                }
            }
        });

        holder.mediaImg.setOnClickListener(new View.OnClickListener() {
            final int index = position;
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onClick(index, v);
                }
            }
        });
    }

    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_rank_detail_album, parent,
                false));
    }

    public void resetData(MusicTypeEntity.TypeInfoBean typeInfo, List<MusicTypeEntity.CategoryBean> list) {
        mTypeBean = typeInfo;
        // A new list each time, so the adapter never shares the caller's list; list must be
        // non-null because addAll is called on it directly.
        this.catagoryArray = new ArrayList<>(0);
        this.catagoryArray.addAll(list);
        notifyDataSetChanged();
    }
    
    public void updatePlayingState(boolean isOnline, String path) {
        mIsOnlinePlaying = isOnline;
        mPath = path;

        // Rebinds all rows so the selection moves to the row that matches the new path.
        notifyDataSetChanged();
    }
    
    public MusicTypeEntity.CategoryBean getItem(int position) {
        return catagoryArray.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    public MusicTypeEntity.TypeInfoBean getTypeInfoBean() {
        return mTypeBean;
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
