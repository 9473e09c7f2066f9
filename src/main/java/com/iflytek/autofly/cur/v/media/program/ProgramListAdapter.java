/*
 * A RecyclerView adapter that lists program tracks, numbering each row and marking the row whose
 * track matches the current program track with a highlight color and an animated state icon.
 * resetData is the main entry point. It replaces the backing list with a possibly truncated copy
 * of its input, stores the total count and order flag, and takes a snapshot of the current track
 * and playing flag from MainViewModel's program view model before a full refresh. mCurInfo and
 * mIsCurPlaying are set only in resetData, so a change of track or play state shows after the next
 * resetData call. Title and row clicks both go to one listener with the bound position and its
 * track.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.List;

public class ProgramListAdapter extends RecyclerView.Adapter<ProgramListAdapter.MusicPlayViewHolder> {
    private static final String TAG = "ProgramListAdapter";
    private Context context;
    private List<ProgramTrack> sr_list;
    private ProgramTrack mCurInfo;
    private OnItemClickListener onItemClickListener;
    private boolean isOrder = false;
    private int totalCount;
    private boolean mIsCurPlaying;

    /**
     * The list is kept by reference, not copied, so clear and resetData empty and refill the
     * caller's own list object.
     */
    public ProgramListAdapter(List<ProgramTrack> data, Context context) {
        this.context = context;
        sr_list = data;
    }

    /**
     * Does not notify the adapter, so the caller must trigger a refresh for the view to match.
     */
    public void clear() {
        sr_list.clear();
    }

    @NonNull
    @Override
    public MusicPlayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MusicPlayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_program_list, viewGroup, false), viewType);
    }

    public List<ProgramTrack> getData() {
        return sr_list;
    }

    /**
     * Positions outside 0..size-1 make List.get throw IndexOutOfBoundsException.
     */
    public ProgramTrack getItem(int position) {
        return sr_list.get(position);
    }

    @Override
    public int getItemCount() {
        return sr_list.size();
    }

    public boolean isOrder() {
        return isOrder;
    }

    @Override
    public void onBindViewHolder(@NonNull MusicPlayViewHolder holder, int position) {
        holder.tv_song_name.setText(sr_list.get(position).getTrackName());
        // The listener captures the position from bind time and reads the list when the click
        // happens.
        holder.tv_song_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, sr_list.get(position));
                }
            }
        });
        // A null or empty host name falls back to the default artist string resource.
        if (sr_list.get(position).getHostName() != null && !sr_list.get(position).getHostName().equals(""))
            holder.tv_singger_name.setText(sr_list.get(position).getHostName());
        else
            holder.tv_singger_name.setText(context.getString(R.string.ai_defult_artist));


        // The paid badge shows only for paid tracks that are not free, and any free track shows
        // the audition badge instead. At most one badge is visible, and neither shows for a track
        // that is neither paid nor free.
        if (sr_list.get(position).isIs_paid() && !sr_list.get(position).isIs_free()) {
            holder.tv_paid.setVisibility(View.VISIBLE);
        } else {
            holder.tv_paid.setVisibility(View.GONE);
        }
        if (sr_list.get(position).isIs_free()) {
            holder.tv_audition.setVisibility(View.VISIBLE);
        } else {
            holder.tv_audition.setVisibility(View.GONE);
        }
        int playIndex = position;
        // Ascending numbering counts up from 1 with a leading zero below ten. Position 0 shows
        // "01", position 8 shows "09" and position 9 shows "10".
        if (isOrder) {
            if (position <= 8) {
                holder.tv_num.setText("0" + (playIndex + 1));
            } else {
                holder.tv_num.setText(String.valueOf(playIndex + 1));
            }
        } else {
            // Descending numbering counts down from totalCount. With totalCount 25, position 0
            // shows "25" and position 20 shows "05".
            playIndex = totalCount - position;
            if (playIndex <= 9) {
                holder.tv_num.setText("0" + (playIndex));
            } else {
                holder.tv_num.setText(String.valueOf(playIndex));
            }
        }

        boolean isSelected = false;
        // A row is selected only when both its trackId and source match the snapshot. The row's
        // trackId must be non-null, since equals is called on it.
        if (mCurInfo != null && sr_list.get(position).getTrackId().equals(mCurInfo.getTrackId()) && sr_list.get(position).getSource() == mCurInfo.getSource()) {
            isSelected = true;
        }
        // The cast requires the state icon's drawable to be an AnimationDrawable or null. The null
        // checks below cover the null case.
        AnimationDrawable drawable = (AnimationDrawable) holder.iv_state.getDrawable();

        holder.tv_singger_name.setSelected(isSelected);
        // Both branches set visibility, color and animation, because recycled holders would
        // otherwise keep a previous row's look.
        if (!isSelected) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.iv_state.setVisibility(View.GONE);
            holder.tv_song_name.setTextColor(context.getResources().getColor(R.color.white));
            if (drawable != null)
                drawable.stop();
        } else {
            holder.tv_num.setVisibility(View.INVISIBLE);
            holder.iv_state.setVisibility(View.VISIBLE);
            holder.tv_song_name.setTextColor(context.getResources().getColor(R.color.checked_item));

            // The icon animates only if playback was active at the last resetData. A paused
            // current track shows a still icon.
            if (mIsCurPlaying) {
                if (drawable != null)
                    drawable.start();
            } else {
                if (drawable != null)
                    drawable.stop();
            }
        }

        // A row click reports the same position and track as a title click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, sr_list.get(position));
                }

            }
        });
    }

    /**
     * A null list leaves the data, count, order and snapshot unchanged.
     */
    public void resetData(List<ProgramTrack> list, int totalCount, boolean isOrder) {
        if (list == null) {
            return;
        }
        LogUtil.D(TAG, "resetData:" + list.size());
        List<ProgramTrack> subList = list;
        // A smaller totalCount keeps only the first items. With 30 tracks and totalCount 20,
        // tracks 20 to 29 are dropped. A totalCount at or above the size keeps them all.
        if (totalCount < list.size())
            subList = list.subList(0, totalCount);
        // The same list object is cleared and refilled, so it stays shared with the constructor's
        // caller.
        sr_list.clear();
        sr_list.addAll(subList);
        this.totalCount = totalCount;
        this.isOrder = isOrder;
        // Every later bind uses these values until the next resetData.
        mCurInfo = MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack();
        mIsCurPlaying = MainViewModel.getInstance().getProgramViewModel().isPlaying();

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only the flag changes. Rows already shown keep their old numbers until they are bound again.
     */
    public void setOrder(boolean order) {
        isOrder = order;
    }

    class MusicPlayViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public TextView tv_song_name;
        public TextView tv_singger_name;
        public ImageView iv_state;
        public TextView tv_paid;
        public TextView tv_audition;

        public MusicPlayViewHolder(View view, int viewType) {
            super(view);
            tv_num = view.findViewById(R.id.text_num);
            tv_song_name = view.findViewById(R.id.tv_music_name);
            tv_singger_name = view.findViewById(R.id.tv_singer_name);
            iv_state = view.findViewById(R.id.img_music_play_statu);
            tv_paid = view.findViewById(R.id.tv_paid);
            tv_audition = view.findViewById(R.id.tv_audition);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ProgramTrack info);
    }
}
