/*
 * Lists radio group names as titles, highlights one of them and reports taps through
 * OnItemOnClickListener. The highlighted row is mClickPosition, which is set when a title is
 * tapped or through updatClickState. While it is -1, a row is highlighted if mPath starts with the
 * path derived from that row's group name. Each state change calls notifyDataSetChanged, so every
 * title is recoloured.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.ent.repository.entity.music.MusicRadioListEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;

import java.util.ArrayList;
import java.util.List;

public class MusicRadioTitleAdapter extends RecyclerView.Adapter<MusicRadioTitleAdapter.TitleViewHolder> {

    private Context context = null;
    private List<MusicRadioListEntity.GroupInfoBean> radList = null;
    private OnItemOnClickListener onClick = null;
    /**
     * -1 means no title has been chosen yet. resetData leaves this index as it is.
     */
    private int mClickPosition = -1;
    private boolean mIsOnlinePlaying = false;
    String mPath = null;

    public MusicRadioTitleAdapter(Context ctx, List<MusicRadioListEntity.GroupInfoBean> list){
        this.context = ctx;
        radList = list;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_radio_title, parent, false));
    }

    public MusicRadioListEntity.GroupInfoBean getItem(int position) {
        return radList.get(position);
    }

    @Override
    public int getItemCount() {
        return radList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        MusicRadioListEntity.GroupInfoBean entity = radList.get(position);
        holder.tv_title.setText(entity.getGroupName());
        final int clickPosition = position;
        boolean isChecked = false;
        // Utils.StringUtilsDissPath is given the group name as both arguments. The row counts as
        // checked when mPath begins with its result.
        if (mPath != null && mPath.startsWith(Utils.StringUtilsDissPath(entity.getGroupName(), entity.getGroupName()))) {
            isChecked = true;
        }
        // A tapped choice wins over the path match: with mClickPosition 2, only row 2 is
        // highlighted, even if another row's path matches mPath.
        if (position == mClickPosition || (mClickPosition == -1 && isChecked)) {
            holder.tv_title.setTextColor(Color.parseColor("#14d9cc"));
        } else {
            holder.tv_title.setTextColor(Color.parseColor("#ccffffff"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the highlight moves. updatClickState then rebinds all
                // rows, so the previous title loses its colour.
                onClick.onClick(clickPosition);
                updatClickState(clickPosition);
            }
        });
    }

    public void resetData(List<MusicRadioListEntity.GroupInfoBean> list){
        radList = new ArrayList<>(0);
        // A null list throws NullPointerException here, leaving radList empty.
        radList.addAll(list);
        notifyDataSetChanged();
    }


    class TitleViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_music_radio_title)
        TextView tv_title;


        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnClick(OnItemOnClickListener s) {
        this.onClick = s;
    }


    /**
     * Any index is accepted. A value outside the list highlights nothing, unless it is -1, which
     * turns the mPath match back on.
     */
    public void updatClickState(int position) {
        mClickPosition = position;
        notifyDataSetChanged();
    }

    public void updatePlayingState(boolean isPlaying) {
        this.mIsOnlinePlaying = isPlaying;
        notifyDataSetChanged();
    }

    public interface OnItemOnClickListener{
        void onClick(int position);
    }




}
