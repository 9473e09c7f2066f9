package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐收索结果adapter
 */

public class MusicInfoResultAdapter extends RecyclerView.Adapter<MusicInfoResultAdapter.RadioItemViewHolder> {
    private Context context = null;
    private List<AudioMeta> musicArray = null;
    private OnItemOnClickListener onclick = null;
    /**
     * Track highlighted in the list, compared by equals; mIsPlaying decides whether its animation
     * runs.
     */
    private AudioMeta mCurMeta = null;
    private boolean mIsPlaying = false;
    private UserInfo mUserInfo = null;

    public MusicInfoResultAdapter(Context context, List<AudioMeta> musicArray) {
        this.context = context;
        this.musicArray = musicArray;
    }
    /**
     * Empties the held list in place, which also empties the caller's list if it is the one given
     * to the constructor; with no list, nothing happens.
     */
    public void clear(){
        if (musicArray!=null) {
            musicArray.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取音乐列表
     *
     * @return AudioMeta列表
     */
    public List<AudioMeta> getItemList(){
        return musicArray;
    }
    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RadioItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_music, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder RadioItemViewHolder, int position) {
        AudioMeta meta = musicArray.get(position);
        boolean isCurrent = isPlaying(meta);

        RadioItemViewHolder.tv_name.setText(meta.getSongName());
        // Joined without empty checks, e.g. singer "A" and album "B" show "A-B".
        RadioItemViewHolder.tv_album.setText(meta.getSingerName() + "-" + meta.getAlbumName());
        RadioItemViewHolder.tv_name.setSelected(isCurrent);
        RadioItemViewHolder.tv_album.setSelected(isCurrent);

        // No null check here: the state icon must hold an AnimationDrawable, since stop or start
        // is called on it for every row.
        AnimationDrawable drawable = (AnimationDrawable) RadioItemViewHolder.iv_play_statu.getDrawable();

        boolean hasCopyRight = hasCopyRight(meta);
        // 2 仅vip可听 && 无权限播地
        boolean isVip = MusicUtil.isVipMusic(meta);
        RadioItemViewHolder.searchTagVip.setVisibility(isVip ? View.VISIBLE/*显示vip权限*/ : View.GONE/*不显示vip权限*/);
        RadioItemViewHolder.searchTagCopyright.setVisibility(hasCopyRight ? View.GONE/*有版权*/ : View.VISIBLE/*无版权*/);
        // 2权限 + 版权 逻辑 判断
        boolean canPlay = MusicUtil.isValidMusic(mUserInfo, hasCopyRight, isVip);

        RadioItemViewHolder.tv_name.setEnabled(canPlay);
        RadioItemViewHolder.tv_album.setEnabled(canPlay);
        // Non-current rows hide the icon as INVISIBLE, so it keeps its space, stop any animation
        // left on a recycled holder, and get the unselected background.
        if (!isCurrent) {
            drawable.stop();
            RadioItemViewHolder.iv_play_statu.setVisibility(View.INVISIBLE);
            RadioItemViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.full_item_unselected));
        } else {
            RadioItemViewHolder.iv_play_statu.setVisibility(View.VISIBLE);

            if (mIsPlaying) {
                drawable.start();
            } else {
                drawable.stop();
            }
            RadioItemViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.full_item_selected));
        }
        // The position is captured at bind time and passed to the listener with the tapped view.
        RadioItemViewHolder.itemView.setOnClickListener(v -> {
            if (null != onclick) {
                onclick.onClick(position, v);
            }
        });
    }

    public AudioMeta getItem(int position) {
        return musicArray.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return musicArray.size();
    }

    public boolean hasCopyRight(AudioMeta meta) {
        return MusicUtil.hasCopyRight(meta);
    }

    public boolean hasVip(AudioMeta meta) {
        return MusicUtil.isValidMusic(mUserInfo, true, meta.getVip() == 1);
    }

    /**
     * Tells only whether the meta is the current track, so it stays true while that track is
     * paused.
     */
    public boolean isPlaying(AudioMeta meta) {
        return (mCurMeta != null && mCurMeta.equals(meta));
    }

    /**
     * Rebinds only on a change: same meta with isPlaying going from true to false passes only the
     * second check and refreshes once, while repeating the same call twice refreshes only the
     * first time. A null current meta always counts as a change.
     */
    public void setCurrentItem(AudioMeta meta, boolean isPlaying) {
        boolean update = false;

        if (mCurMeta == null || !mCurMeta.equals(meta)) {
            mCurMeta = meta;
            update = true;
        }

        if (mIsPlaying != isPlaying) {
            mIsPlaying = isPlaying;
            update = true;
        }

        if (update) {
            notifyDataSetChanged();
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
        notifyDataSetChanged();
    }

    class RadioItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_album;
        ImageView iv_play_statu;
        TextView searchTagVip;
        TextView searchTagCopyright;

        public RadioItemViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.item_music_name_tv);
            tv_album = itemView.findViewById(R.id.item_music_album_tv);
            iv_play_statu = itemView.findViewById(R.id.img_music_play_statu);
            searchTagVip = itemView.findViewById(R.id.search_tag_music_vip);
            searchTagCopyright = itemView.findViewById(R.id.search_tag_music_copyright);
        }
    }

    /**
     * Null data replaces the list with a new empty one. Non-empty data is appended after the items
     * already held, and empty data leaves the list as it is; the adapter is refreshed in every
     * case.
     */
    public void resetData(List<AudioMeta> data) {
        if (data == null) {
            musicArray = new ArrayList<>(0);
        }
        if (data != null && !data.isEmpty()) {
            musicArray.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onclick = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {

        void onClick(int position, View view);
    }
}
