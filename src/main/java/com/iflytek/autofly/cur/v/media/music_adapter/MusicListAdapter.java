package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicListAdapter extends PageListAdapter<MusicListAdapter.MusicPlayViewHolder> {
  private static final String TAG = MusicListAdapter.class.getSimpleName();

  private Context context;
  /**
   * resetData refills this list in place, so the list returned by getList stays the same object
   * and reflects later resets.
   */
  private List<AudioMeta> sr_list = new ArrayList<>();
  private OnItemClickListener onItemClickListener;
  private AudioMeta mCurInfo;
  /**
   * Holds the last state passed to updatePlaying; binding starts the row animation for
   * STATE_PLAYING, leaves it alone for STATE_BUFFERING and stops it for any other value.
   */
  private int mCurPlayState = 1;
  private Handler mHandler;
  private boolean mIsPlayList = false;

  /**
   * Stays null until setUserInfo; passed to MusicUtil.isValidMusic, which decides whether rows are
   * drawn enabled.
   */
  private UserInfo mUserInfo = null;

  /**
   * 构造函数
   *
   * @param name      标识列表的名称
   * @param recyclerView 列表绑定view
   */
  public MusicListAdapter(String name, RecyclerView recyclerView) {
    this(name, recyclerView, false);
  }

  /**
   * 构造函数
   *
   * @param name       标识列表的名称
   * @param recyclerView  列表绑定view
   * @param isPlayList 是不是播放列表
   */
  public MusicListAdapter(String name, RecyclerView recyclerView, boolean isPlayList) {
    super(name, isPlayList, recyclerView);
    this.context = recyclerView.getContext();
    mIsPlayList = isPlayList;
    // Bound to the main looper so list changes and redraws run on the UI thread whatever thread
    // posts them; a message carrying a list replaces the rows, and one without a list only
    // redraws.
    mHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.obj != null) {
          resetData((List<AudioMeta>) msg.obj);
        } else {
          notifyDataSetChanged();
        }
      }
    };
  }

  /**
   * Posts a message with no obj, so the handler takes the plain notifyDataSetChanged branch.
   */
  private void invalidate(){
    Message message = Message.obtain();
    message.what = 0;
    mHandler.sendMessage(message);
  }

  @Nullable
  @Override
  public AudioMeta getItem(int position) {
    // Out-of-range positions such as -1 or size() yield null instead of throwing.
    if (position >= 0 && position < sr_list.size()) {
      return sr_list.get(position);
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return sr_list != null ? sr_list.size() : 0;
  }

  public List<AudioMeta> getList() {
    return sr_list;
  }

  public boolean hasCopyRight(AudioMeta musicInfo) {
    return MusicUtil.hasCopyRight(musicInfo);
  }

  public boolean hasVip(AudioMeta musicInfo) {
    return MusicUtil.isValidMusic(mUserInfo, true, musicInfo.getVip() == 1);
  }

  @Override
  public void onBindViewHolder(@NonNull MusicPlayViewHolder holder, int position) {
    // Skips positions beyond the current list, which can happen when a rebind is requested after
    // the list shrank.
    if (getItemCount() <= position) {
      return;
    }
    AudioMeta musicInfo = sr_list.get(position);

    holder.tv_song_name.setText(musicInfo.getSongName());
    String artist = musicInfo.getSingerName();
    String albumName = musicInfo.getAlbumName();
    if (TextUtils.isEmpty(artist)) {
      artist = "";
    }
    // Example: artist "A", album "B" gives "A - B"; an empty artist with album "B" gives "B"; both
    // empty fall back to the media_unknown string.
    String des = artist;
    if (!TextUtils.isEmpty(albumName)) {
      des = (!TextUtils.isEmpty(artist) ? (artist + " - ") : "") + albumName;
    }
    if (TextUtils.isEmpty(des)) {
      des = context.getString(R.string.media_unknown);
    }
    holder.tv_singger_name.setText(des);
    // Zero-padded 1-based number: position 0 shows "01" and position 11 shows "12"; the fixed
    // locale keeps Western digits.
    holder.tv_num.setText(String.format(Locale.CHINA, "%02d", position + 1));
    boolean hasCopyRight = hasCopyRight(musicInfo);
    boolean isVipMusic = MusicUtil.isVipMusic(musicInfo);
    holder.iv_vip.setVisibility(isVipMusic ? View.VISIBLE : View.GONE);
    holder.iv_copyright.setVisibility(hasCopyRight ? View.GONE : View.VISIBLE);
    holder.iv_copyright.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
    boolean isValidMusic = MusicUtil.isValidMusic(mUserInfo, hasCopyRight, isVipMusic);
    holder.tv_num.setEnabled(isValidMusic);
    holder.tv_song_name.setEnabled(isValidMusic);
    holder.tv_singger_name.setEnabled(isValidMusic);
    holder.iv_vip.setEnabled(isValidMusic);
    holder.iv_copyright.setEnabled(isValidMusic);
    holder.itemView.setSelected(isValidMusic);

    // The playing row is matched with unique() against mCurInfo, so it can match a different
    // AudioMeta instance for the same track.
    boolean isPlaying = mCurInfo != null && mCurInfo.unique(musicInfo);
    holder.tv_song_name.setSelected(isPlaying);
    holder.tv_singger_name.setSelected(isPlaying);
    // Only play lists recolor the row background by playing state; other lists keep the layout's
    // background.
    if (mIsPlayList) {
      if (!isPlaying) {
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.full_item_unselected));
      } else {
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.full_item_selected));
      }
    }
    if (!isPlaying) {
      holder.tv_num.setVisibility(View.VISIBLE);
      holder.iv_state.setVisibility(View.GONE);
      // Clearing the drawable makes the next playing bind of this recycled holder load a fresh
      // AnimationDrawable.
      holder.iv_state.setImageDrawable(null);
    } else {
      holder.tv_num.setVisibility(View.GONE);
      holder.iv_state.setVisibility(View.VISIBLE);
      // The cast relies on iv_state only ever receiving the animation drawable set in this branch.
      AnimationDrawable drawable = (AnimationDrawable) holder.iv_state.getDrawable();
      if (drawable == null) {
        drawable = (AnimationDrawable) context.getDrawable(R.drawable.bg_music_play_statu_gr);
        holder.iv_state.setImageDrawable(drawable);
      }
      // 5: playing, 2: keep the current animation state
      if (mCurPlayState == Constants.MediaPlayState.STATE_PLAYING) {
        if (drawable != null) drawable.start();
      } else if (mCurPlayState != Constants.MediaPlayState.STATE_BUFFERING) {
        if (drawable != null) drawable.stop();
      }
    }
    // The position is stored on the view and checked against the current sr_list size at click
    // time, so a click on a row that is now out of range is dropped.
    holder.itemView.setTag(position);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Integer position = (Integer) view.getTag();
        if (onItemClickListener != null && position != null && position < sr_list.size()) {
          onItemClickListener.onItemClick(position, sr_list.get(position));
        }
      }
    });
  }

  /**
   * 创建view holder
   */
  @NonNull
  @Override
  public MusicPlayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    if (getItemCount() <= viewType) {
      return null;
    }
    return new MusicPlayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_play, viewGroup, false),viewType);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    onItemClickListener = null;
    // Removes pending resetData or redraw messages so none runs on this adapter after destruction.
    mHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onLoadData(List<AudioMeta> data, boolean isRefresh) {
    // Only refresh loads of non-play lists replace the rows here; other loads are left to the
    // superclass handling.
    super.onLoadData(data, isRefresh);
    // 播放列表加载数据不需要更新
    if (!mIsPlayList && isRefresh) {
      Message message = Message.obtain();
      message.what = 0;
      message.obj = data;
      mHandler.sendMessage(message);
    }
  }

  public void resetData(List<AudioMeta> list) {
    if (sr_list == null) {
      sr_list = new ArrayList<>(0);
    } else {
      // Clears in place so references from getList stay valid; a null or empty input leaves the
      // list empty.
      notifyItemRangeRemoved(0, sr_list.size());
      sr_list.clear();
    }
    if (list != null && !list.isEmpty()) {
      sr_list.addAll(list);
    }
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setUserInfo(UserInfo userInfo) {
    mUserInfo = userInfo;
    notifyDataSetChanged();
  }

  public void updatePlaying(AudioMeta info, int playState) {
    // Redraw is skipped only when info is non-null, equal to the current track and the state is
    // unchanged; passing null always redraws and removes the playing mark.
    if (info != null && info.equals(mCurInfo) && mCurPlayState == playState) return;
    mCurInfo = info;
    mCurPlayState = playState;
    notifyDataSetChanged();
  }

  static class MusicPlayViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_num;
    public TextView tv_song_name;
    public TextView tv_singger_name;
    /**
     * iv_vip and iv_copyright are TextViews despite their names, which is why setPaintFlags can be
     * called on iv_copyright.
     */
    public TextView iv_vip;
    public TextView iv_copyright;
    public ImageView iv_state;

    public MusicPlayViewHolder(@NonNull View itemView, int viewType) {
      super(itemView);

      tv_num = itemView.findViewById(R.id.text_num);
      tv_song_name = itemView.findViewById(R.id.tv_music_name);
      tv_singger_name = itemView.findViewById(R.id.tv_singer_name);
      iv_state = itemView.findViewById(R.id.img_music_play_statu);
      iv_vip = itemView.findViewById(R.id.tag_music_vip);
      iv_copyright = itemView.findViewById(R.id.tag_music_copyright);
    }
  }

  /**
   * 自定义点击接口
   */
  public interface OnItemClickListener {
    void onItemClick(int position, AudioMeta musicInfo);
  }
}
