/*
 * Lists radio stations in a numbered RecyclerView and marks the station that is currently playing.
 * The list, the current station and the playing flag are adapter state; resetData replaces all
 * three and updatePlaying replaces only the last two, and both redraw every row. onBindViewHolder
 * compares each row's radio id with the current station to choose highlight colors and to show the
 * play-status animation, which runs only while playback is on. Row taps are handed to an optional
 * OnItemClickListener together with the position and station.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;

import java.util.ArrayList;
import java.util.List;

public class OnlineRadioPlayAdapter extends RecyclerView.Adapter<OnlineRadioPlayAdapter.MusicPlayViewHolder> {

    private final String TAG = OnlineRadioPlayAdapter.class.getSimpleName();
    private Context context;
    private List<RadioInfo> sr_list;
    private OnItemClickListener onItemClickListener;
    private RadioInfo mCurRadio;
    private boolean mCurIsPlaying = false;

    /**
     * The caller's list is stored as given, not copied; resetData later swaps in a copy.
     */
    public OnlineRadioPlayAdapter( List<RadioInfo> r_list,Context context) {
        this.context = context;
        sr_list = r_list;
    }

    public RadioInfo getItem(int position) {
        return sr_list.get(position);
    }

    @Override
    public int getItemCount() {
        return sr_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicPlayViewHolder holder, final int position) {
        holder.tv_song_name.setText(sr_list.get(position).getRadioName());
        // Numbers are two digits up to 9: position 0 shows "01", position 8 shows "09", and
        // position 9 shows "10".
        if(position<=8){
            holder.text_num.setText("0"+(position+1));
        }else{
            holder.text_num.setText(String.valueOf(position+1));
        }

        // A row counts as selected when its radio id equals the current station's id; with no
        // current station, no row is selected.
        boolean isSelected = this.mCurRadio != null && getItem(position).getRadioId().equals(this.mCurRadio.getRadioId());

        // The play-status image is expected to hold an AnimationDrawable; the null checks below
        // skip start and stop when it has none.
        AnimationDrawable drawable = (AnimationDrawable) holder.img_play_statu.getDrawable();
        if (isSelected) {
            holder.text_num.setVisibility(View.GONE);
            holder.tv_song_name.setTextColor(context.getResources().getColor(R.color.checked_item));
            holder.img_play_statu.setVisibility(View.VISIBLE);
            holder.lay_root.setBackgroundColor(context.getResources().getColor(R.color.full_item_selected));

            if (mCurIsPlaying) {
                if (drawable != null) {
                    drawable.start();
                }
            } else {
                if (drawable != null) {
                    drawable.stop();
                }
            }

        } else {
            // Every state set in the selected branch is reset here, because recycled holders may
            // still carry the highlight from an earlier row.
            holder.text_num.setVisibility(View.VISIBLE);
            holder.tv_song_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.lay_root.setBackgroundColor(context.getResources().getColor(R.color.full_item_unselected));
            holder.img_play_statu.setVisibility(View.GONE);

            if(drawable!=null){
                drawable.stop();
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener gets the position this row was bound at and the item at that
                    // position in the list as it stands when clicked.
                    onItemClickListener.onItemClick(position, sr_list.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public MusicPlayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_online_radio_play, viewGroup, false);
        return new MusicPlayViewHolder(inflate, viewType);
    }

    class MusicPlayViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_play_statu;
        public TextView tv_song_name;
        public RelativeLayout lay_root;
        public TextView text_num;

        public MusicPlayViewHolder(View itemView, int viewType) {
            super(itemView);
            img_play_statu = itemView.findViewById(R.id.img_music_play_statu);
            tv_song_name = itemView.findViewById(R.id.tv_music_name);
            lay_root = itemView.findViewById(R.id.lay_root);
            text_num=itemView.findViewById(R.id.text_num);
        }

    }

    /**
     * A null list leaves the adapter empty, and the current station and playing flag are replaced
     * on every call.
     */
    public void resetData(List<RadioInfo> newMusics, RadioInfo curRadio, boolean isPlaying) {
        sr_list = new ArrayList<>(0);
        if (newMusics != null) {
            Log.d(TAG, "start-time = " + System.currentTimeMillis());
            sr_list.addAll(newMusics);
            Log.d(TAG, "end-time = " + System.currentTimeMillis());
        }

        mCurRadio = curRadio;
        mCurIsPlaying = isPlaying;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the list and redraws every row, so a play-state change moves the highlight and starts
     * or stops the animation.
     */
    public void updatePlaying(RadioInfo curRadio, boolean isPlaying) {
        mCurRadio = curRadio;
        mCurIsPlaying = isPlaying;

        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RadioInfo radio);
    }
}
