package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioColumns;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;

import java.util.Locale;

/**
 * 音乐播放列表adapter
 */

public class MusicCursorAdapter extends CursorAdapter<MusicCursorAdapter.MusicPlayViewHolder> {
    /**
     * Track to highlight, matched against each bound row with AudioMeta.unique; while null no row
     * is treated as current.
     */
    private AudioMeta mCurInfo;
    /**
     * Decides whether the current row's state animation runs or stays stopped.
     */
    private boolean mIsCurPlaying = false;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, rows also get selected or unselected background colours; when false the
     * background is left untouched.
     */
    private boolean handleBackground = false;

    /**
     * Playability of every row depends on the user, so all rows are rebound.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
        notifyDataSetChanged();
    }

    /**
     * Stays null until setUserInfo is called and is passed to MusicUtil.isValidMusic as it is.
     */
    private UserInfo mUserInfo = null;

    public MusicCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

    }

    @Override
    protected void onContentChanged() {

    }

    @NonNull
    @Override
    public MusicPlayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself;
        // viewType is passed on but the holder constructor does not use it.
        return new MusicPlayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_play, viewGroup, false), viewType);

    }

    /**
     * 判断版权
     *
     * @param meta 内容
     * @return 有无版权
     */
    public boolean hasCopyRight(AudioMeta meta) {
        return MusicUtil.hasCopyRight(meta);
    }

    /**
     * 版本权限校验
     *
     * @param meta 内容
     * @return 有无权限播放
     */
    public boolean hasVip(AudioMeta meta) {
        // 2权限 + 版权 逻辑 判断
        return MusicUtil.isValidMusic(mUserInfo, true, meta.getVip() == 1);
    }

    @Override
    public void onBindViewHolder(MusicPlayViewHolder holder, Cursor cursor) {
        // If the cursor row yields no meta, binding stops and the recycled holder keeps what it
        // showed before.
        AudioMeta meta = AudioColumns.getMeta(cursor);
        if (meta == null) return;
        holder.tv_song_name.setText(meta.getSongName());
        String singName = meta.getSingerName();
        String albumName = meta.getAlbumName();

        if (TextUtils.isEmpty(singName)) {
            singName = "";
        }

        // Builds the secondary line: singer "A" with album "B" gives "A - B", an empty singer with
        // album "B" gives "B", and "A" with no album gives "A"; if both are empty, the
        // media_unknown string is used.
        if (!TextUtils.isEmpty(albumName)) {
            singName = (TextUtils.isEmpty(singName) ? "" : (singName + " - ")) + albumName;
        }
        if (TextUtils.isEmpty(singName)) {
            singName = mContext.getString(R.string.media_unknown);

        }
        holder.tv_singger_name.setText(singName);
        // Shows a 1-based number padded to at least two digits: cursor position 0 shows "01", 9
        // shows "10" and 99 shows "100".
        holder.tv_num.setText(String.format(Locale.CHINA, "%02d", cursor.getPosition() + 1));
        boolean hasCopyRight = hasCopyRight(meta);
        boolean isVip = MusicUtil.isVipMusic(meta);
        holder.iv_vip.setVisibility(isVip ? View.VISIBLE/*显示vip权限*/ : View.GONE/*不显示vip权限*/);
        holder.iv_copyright.setVisibility(hasCopyRight ? View.GONE/*有版权*/ : View.VISIBLE/*无版权*/);
        holder.iv_copyright.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        boolean bVip = MusicUtil.isValidMusic(mUserInfo, hasCopyRight, isVip);
        holder.tv_num.setEnabled(bVip);
        holder.tv_song_name.setEnabled(bVip);
        holder.tv_singger_name.setEnabled(bVip);
        holder.iv_vip.setEnabled(bVip);
        holder.iv_copyright.setEnabled(bVip);
        holder.itemView.setSelected(bVip);
        // The cast assumes the state icon holds an AnimationDrawable; a missing drawable is
        // tolerated by the null checks below.
        AnimationDrawable drawable = (AnimationDrawable) holder.iv_state.getDrawable();
        // 判断是否当前选中
        boolean isCur = mCurInfo != null && mCurInfo.unique(meta);
        holder.tv_song_name.setSelected(isCur);
        holder.tv_singger_name.setSelected(isCur);

        if (handleBackground) {
            if (!isCur) {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.full_item_unselected));
            } else {
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.full_item_selected));
            }
        }
        // Recycled holders may still be animating from an earlier current row, so non-current rows
        // stop the animation and show the number instead. The current row hides the number and
        // animates only while mIsCurPlaying is true.
        if (!isCur) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.iv_state.setVisibility(View.GONE);
            if (drawable != null) {
                drawable.stop();
            }
        } else {
            holder.tv_num.setVisibility(View.GONE);
            holder.iv_state.setVisibility(View.VISIBLE);
            if (drawable != null) {
                if (mIsCurPlaying) {
                    drawable.start();
                } else {
                    drawable.stop();
                }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer pos = (Integer) v.getTag();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the track and state and rebinds all rows even when neither value changed.
     */
    public void updatePlaying(AudioMeta cur, boolean isPlaying) {
        mCurInfo = cur;
        mIsCurPlaying = isPlaying;
        notifyDataSetChanged();
    }

    class MusicPlayViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public TextView tv_song_name;
        public TextView tv_singger_name;
        public ImageView iv_state;
        public TextView iv_vip;
        public TextView iv_copyright;

        public MusicPlayViewHolder(View itemView, int viewType) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.text_num);
            tv_song_name = itemView.findViewById(R.id.tv_music_name);
            tv_singger_name = itemView.findViewById(R.id.tv_singer_name);
            iv_state = itemView.findViewById(R.id.img_music_play_statu);
            iv_vip = itemView.findViewById(R.id.tag_music_vip);
            iv_copyright = itemView.findViewById(R.id.tag_music_copyright);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int positon, AudioMeta audioMeta);

    }
}
