/*
 * Lists audio tracks as numbered rows and marks the track now playing. The playing row is found by
 * comparing play URLs, and an animated indicator takes the place of its number. The current track
 * and play state come from resetData(list, info, state) or updatePlaying, and every rebind reads
 * them again. In selector mode, row backgrounds also change color. Row taps reach
 * OnItemClickListener with the row's position and track.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceMusicListAdapter extends RecyclerView.Adapter<DeviceMusicListAdapter.MusicPlayViewHolder> {
    private static final String TAG = "DeviceMusicListAdapter";
    private Context context;
    private List<AudioMeta> sr_list;
    /**
     * The last play state passed in; binding compares it with
     * Constants.MediaPlayState.STATE_PLAYING and STATE_BUFFERING to start or stop the animation.
     */
    private int mCurPlayState = 1;
    private AudioMeta mCurInfo;//播放的歌曲对应的信息

    private boolean mListSelector = false; //列表是否被选中，false 不能被选中 true 能被选中

    private OnItemClickListener onItemClickListener;

    private void setDefault() {
        Log.d(TAG, "setDefault");
        mCurInfo = null;
        notifyDataSetChanged();
    }

    public MusicInfo getItem(int i) {
        return sr_list.get(i);
    }

    public DeviceMusicListAdapter(List<AudioMeta> sr_list, Context context, boolean isNeedSelector) {
        this.context = context;
        this.sr_list = sr_list;
        mListSelector = isNeedSelector;
    }

    /**
     * Without the flag, mListSelector stays false and row backgrounds are never touched.
     */
    public DeviceMusicListAdapter(List<AudioMeta> sr_list, Context context) {
        this.context = context;
        this.sr_list = sr_list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return sr_list != null ? sr_list.size() : 0;
    }

    @NonNull
    @Override
    public MusicPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicPlayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_play, parent, false), viewType);
    }

    public List<AudioMeta> getList() {
        return sr_list;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceMusicListAdapter.MusicPlayViewHolder holder, int position) {
        AudioMeta musicInfo = sr_list.get(position);
        holder.tv_song_name.setText(MusicUtil.ID3ByDisplayName(musicInfo.getDisplayName()));
        // Numbers are 1-based and padded to two digits: position 0 shows "01", position 11 shows
        // "12".
        holder.tv_num.setText(String.format(Locale.CHINA, "%02d", position + 1));
        // Matching uses equal play URLs, not the same object, and no row matches while mCurInfo is
        // null; each listed track needs a non-null play URL, because equals is called on it.
        boolean curPlay = mCurInfo != null && musicInfo.getPlayUrl().equals(mCurInfo.getPlayUrl());//当前播放的歌曲
        holder.tv_song_name.setSelected(curPlay);
        holder.tv_singger_name.setSelected(curPlay);
        if (mListSelector) {
            if (!curPlay) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.full_item_unselected));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.full_item_selected));
            }
        }
        // A non-current row drops its drawable so that a recycled holder does not keep an old
        // animation; the null check below relies on this to load a fresh AnimationDrawable.
        if (!curPlay) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.iv_state.setVisibility(View.GONE);
            holder.iv_state.setImageDrawable(null);
        } else {
            holder.tv_num.setVisibility(View.GONE);
            holder.iv_state.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) holder.iv_state.getDrawable();
            if (frameAnimation == null) {
                frameAnimation = (AnimationDrawable) context.getDrawable(R.drawable.bg_music_play_statu_gr);
                holder.iv_state.setImageDrawable(frameAnimation);
            }
            // PLAYING starts the frame animation, BUFFERING leaves it as it is, and any other
            // state stops it.
            if (mCurPlayState == Constants.MediaPlayState.STATE_PLAYING) {//播放状态
                if (frameAnimation != null) {
                    frameAnimation.start();
                }
            } else if (mCurPlayState != Constants.MediaPlayState.STATE_BUFFERING) {
                if (frameAnimation != null) {
                    frameAnimation.stop();
                }
            }
        }
        // The position at bind time is stored as the tag, and the click reads it back to pick the
        // track from sr_list.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer pos = (Integer) view.getTag();
                if (pos == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos, sr_list.get(pos));
                }
            }
        });
    }

    class MusicPlayViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public TextView tv_song_name;
        public TextView tv_singger_name;
        public ImageView iv_state;

        public MusicPlayViewHolder(View view, int viewType) {
            super(view);
            tv_num = view.findViewById(R.id.text_num);
            tv_song_name = view.findViewById(R.id.tv_music_name);
            tv_singger_name = view.findViewById(R.id.tv_singer_name);
            // The singer line is always hidden in this list.
            tv_singger_name.setVisibility(View.GONE);
            iv_state = view.findViewById(R.id.img_music_play_statu);
        }
    }

    /**
     * 重新进行赋值
     */
    public void resetData(List<AudioMeta> datas) {
        // If the caller passes the adapter's own list, a copy is taken first, because the clear()
        // below would otherwise empty the source before addAll: a 3-item list passed back is
        // copied, cleared, then refilled to 3.
        if (datas != null && datas == sr_list) {
            datas = new ArrayList<>(datas);
        }
        // An existing list is cleared in place, so a list given to the constructor is changed too;
        // a null list is replaced with a new empty one.
        if (sr_list != null) {
            sr_list.clear();
        } else {
            sr_list = new ArrayList<>(0);
        }

        if (null != datas && !datas.isEmpty()) {
            sr_list.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * Does the same as resetData(list) and also sets the current track and play state, so both are
     * redrawn in a single notify.
     */
    public void resetData(List<AudioMeta> datas, AudioMeta curInfo, int curPlayState) {
        if (datas != null && datas == sr_list) {
            datas = new ArrayList<>(datas);
        }
        if (sr_list != null) {
            sr_list.clear();
        } else {
            sr_list = new ArrayList<>(0);
        }

        if (null != datas && !datas.isEmpty()) {
            sr_list.addAll(datas);
        }
        mCurInfo = curInfo;
        mCurPlayState = curPlayState;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, AudioMeta musicInfo);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * 更新正在播放的音乐的信息
     */
    public void updatePlaying(AudioMeta curInfo, int curPlayState) {
        boolean changed = false;
        // A null mCurInfo always counts as a change, even when curInfo is also null; otherwise
        // AudioMeta.equals decides.
        if (mCurInfo == null || !mCurInfo.equals(curInfo)) {
            mCurInfo = curInfo;
            changed = true;
        }
        if (mCurPlayState != curPlayState) {
            mCurPlayState = curPlayState;
            changed = true;
        }
        // The full list is redrawn only when the track or the state actually changed, which avoids
        // extra redraws for repeated updates.
        if (changed) {
            StringBuilder builder = new StringBuilder();
            builder.append(" updatePlaying: ").append(curInfo).append(" isCurPlaying: ").append(curPlayState);
            Log.i("test", builder.toString());
            notifyDataSetChanged();
        }
    }
}
