/*
 * Feeds a RecyclerView that shows the current play queue, one row per AudioInfo, and marks the row
 * that is playing now. The adapter keeps its own copy of the list, the media type of that list and
 * the current item. onBindViewHolder picks one bind method by media type, and that method casts
 * each element to the matching subtype (music, program, radio or AI track), so the list passed in
 * must hold that subtype. setCurrMedia and updateAudioListInfo change this state and rebind every
 * row. Row clicks go to the OnItemClickListener with the row's position, though music rows can
 * block a click with a toast or a purchase window instead.
 */
package com.iflytek.autofly.playlist;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.PlayListViewHolder> {

    private static final String TAG = "PlayListAdapter";

    /**
     * Holds the views of one inflated item_music_play row; the second text line is hidden here,
     * and no bind method changes its visibility afterwards.
     */
    class PlayListViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_num;
        public ImageView img_play_statu;
        public TextView tv_song_name;
        public TextView tv_singger_name;
        public TextView iv_vip;
        public TextView iv_copyright;

        public TextView tv_paid;
        public TextView tv_audition;

        public PlayListViewHolder(View view, int viewType) {
            super(view);

            tv_num = view.findViewById(R.id.text_num);
            img_play_statu = view.findViewById(R.id.img_music_play_statu);
            tv_song_name = view.findViewById(R.id.tv_music_name);
            tv_singger_name = view.findViewById(R.id.tv_singer_name);
            tv_singger_name.setVisibility(View.GONE);
            iv_vip = view.findViewById(R.id.tag_music_vip);
            iv_copyright = view.findViewById(R.id.tag_music_copyright);

            tv_paid = view.findViewById(R.id.tv_paid);
            tv_audition = view.findViewById(R.id.tv_audition);
        }
    }

    /**
     * Selects the bind method for every row and the media type whose play state is queried; it is
     * set by the constructor, setCurrMedia and updateAudioListInfo, and -1 matches no case.
     */
    private int currentMediaType = -1; //当前正在播放的列表

    /**
     * Adapter-owned list: callers' lists are copied into it element by element, so adding to or
     * removing from a caller's list later does not change the rows.
     */
    private List<AudioInfo> audioInfos = new ArrayList<>();
    /**
     * Item treated as playing now; it must be the same subtype as the list's elements because each
     * bind method except bindAI casts it, and null highlights no row.
     */
    private AudioInfo mCurInfo;

    public PlayListAdapter(int currentMediaType, List<AudioInfo> infos) {
        this.currentMediaType = currentMediaType;
        this.audioInfos.clear();
        if (infos != null && !infos.isEmpty()) {
            this.audioInfos.addAll(infos);
        }
    }

    @Override
    public int getItemCount() {
        return audioInfos == null ? 0 : audioInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PlayListViewHolder viewHolder, int position) {
        // Any type other than these four binds nothing, so a recycled row keeps whatever it last
        // showed.
        switch (currentMediaType) {
            case Constants.MediaType.TYPE_MUSIC:
                bindMusic(viewHolder, position);
                break;
            case Constants.MediaType.TYPE_PROGRAM:
                bindProgram(viewHolder, position);
                break;
            case Constants.MediaType.TYPE_RADIO:
                bindRadioOnline(viewHolder, position);
                break;
            case Constants.MediaType.TYPE_AI:
                bindAI(viewHolder, position);
                break;
        }
    }

    /**
     * AI rows show title and type, never mark a current item, and are always enabled with the play
     * indicator hidden.
     */
    private void bindAI(PlayListViewHolder viewHolder, int position) {
        final AIChannelRecommendTrack track = (AIChannelRecommendTrack) audioInfos.get(position);
        String name = track.getTitle();
        String singer = track.getType();

        viewHolder.tv_song_name.setText(name);
        viewHolder.tv_singger_name.setText(singer);
        // Numbers rows from one with at least two digits: position 0 shows 01, position 9 shows
        // 10, and position 120 shows 121.
        viewHolder.tv_num.setText(String.format(Locale.CHINA, "%02d", position + 1));
        viewHolder.tv_num.setVisibility(View.VISIBLE);
        viewHolder.img_play_statu.setVisibility(View.GONE);
        viewHolder.tv_paid.setVisibility(View.GONE);
        viewHolder.tv_audition.setVisibility(View.GONE);
        viewHolder.iv_vip.setVisibility(View.GONE);
        viewHolder.iv_copyright.setVisibility(View.GONE);

        setViewEnable(viewHolder, true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    private void bindMusic(PlayListViewHolder viewHolder, int position) {
        final MusicInfo musicInfo = (MusicInfo) audioInfos.get(position);

        String name = musicInfo.getSongName();
        if(TextUtils.isEmpty(name)){
            name = MusicUtil.ID3ByDisplayName(musicInfo.getDisplayName());
        }

        String singer = MusicUtil.createMusicDetail(musicInfo);
        if (TextUtils.isEmpty(singer)) {
            singer = ContextUtil.libContext.getString(R.string.media_unknown);
        }
        viewHolder.tv_singger_name.setText(singer);
        viewHolder.tv_song_name.setText(name);
        viewHolder.tv_singger_name.setText(singer);
        viewHolder.tv_num.setText(String.format(Locale.CHINA, "%02d", position + 1));
        // The indicator drawable is set here before it is read, and the cast below requires this
        // resource to be an animation drawable.
        viewHolder.img_play_statu.setImageResource(R.drawable.bg_music_play_statu_gr);
        AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.img_play_statu.getDrawable();

        final AudioMeta musicInfoNew = (AudioMeta)musicInfo;
        final boolean hasCR = MusicUtil.hasCopyRight(musicInfoNew);
        final boolean vipMusic = MusicUtil.isVipMusic(musicInfoNew);
        viewHolder.iv_copyright.setVisibility(hasCR ? View.GONE : View.VISIBLE);
        viewHolder.iv_vip.setVisibility(vipMusic ? View.VISIBLE : View.GONE);
        viewHolder.tv_paid.setVisibility(View.GONE);
        viewHolder.tv_audition.setVisibility(View.GONE);
        // The enabled state comes from the logged-in user's info together with both flags; it
        // greys the row through setViewEnable and also gates the click handler below.
        final boolean isEnable = MusicUtil.isValidMusic(MusicAccountManager.getInstance().getUserInfo(), hasCR, vipMusic);
        setViewEnable(viewHolder, isEnable);
        boolean isShow = false;
        if (mCurInfo != null) {
            MusicInfo musicInfoCur = (MusicInfo) mCurInfo;
            // The current song is matched by song id when it has one other than the two listed
            // ids, and otherwise by play URL. For example, a current item with an empty id matches
            // the row whose play URL equals its own.
            if((!TextUtils.isEmpty(musicInfoCur.getSongId())  && !musicInfoCur.getSongId().equals("USB0") && !musicInfoCur.getSongId().equals("USB4"))){
                isShow = musicInfo.getSongId().equals(musicInfoCur.getSongId());
            }else {
                isShow = musicInfo.getPlayUrl().equals(musicInfoCur.getPlayUrl());
            }

        }
        // Stopping the animation on non-current rows is needed because holders are recycled and
        // may still carry a running animation from a row they showed before.
        if (!isShow) {
            viewHolder.tv_num.setVisibility(View.VISIBLE);
            viewHolder.img_play_statu.setVisibility(View.GONE);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }

            viewHolder.tv_song_name.setSelected(false);
            viewHolder.tv_singger_name.setSelected(false);
        } else {
            // INVISIBLE keeps the number's space in the layout, so the row text does not shift
            // when the highlight moves.
            viewHolder.tv_num.setVisibility(View.INVISIBLE);
            viewHolder.img_play_statu.setVisibility(View.VISIBLE);
            viewHolder.tv_song_name.setSelected(true);
            viewHolder.tv_singger_name.setSelected(true);
            // The indicator animates only while music is in STATE_PLAYING; in any other state it
            // stays still.
            int playstate = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_MUSIC);
            if (playstate == Constants.MediaPlayState.STATE_PLAYING) {
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
            } else {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!hasCR){
                    ToastUtil.getInstance().showText(R.string.music_no_copyright);
                    return;
                }else if(!isEnable){
                    //去开通VIP
                    MusicLoginWindowManager.getInstance().createAndShowPurchase(musicInfo.getPicMax());
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    private void bindProgram(PlayListViewHolder viewHolder, int position) {
        setViewEnable(viewHolder, true);
        viewHolder.iv_vip.setVisibility(View.GONE);
        viewHolder.iv_copyright.setVisibility(View.GONE);
        final ProgramTrack programTrack = (ProgramTrack) audioInfos.get(position);
        Log.d(TAG, "programTrack = "+programTrack.toString());
        String name = programTrack.getTrackName();
        String singer = programTrack.getAlbumName();
        // The paid tag shows only for a paid track that is not free, and the audition tag for any
        // free track. So paid and free shows only audition, paid and not free shows only paid, and
        // neither flag shows no tag.
        if(programTrack.isIs_paid() && !programTrack.isIs_free()){
            viewHolder.tv_paid.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_paid.setVisibility(View.GONE);
        }

        if(programTrack.isIs_free()){
            viewHolder.tv_audition.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_audition.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(singer)) {
            singer = ContextUtil.libContext.getString(R.string.media_unknown);
        }
        viewHolder.tv_song_name.setText(name);
        viewHolder.tv_singger_name.setText(singer);
        viewHolder.tv_num.setText(String.format(Locale.CHINA, "%02d", position + 1));
        // Unlike bindMusic, this reads whatever drawable the indicator already holds from the
        // layout or an earlier bind.
        AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.img_play_statu.getDrawable();

        boolean isShow = false;
        if (mCurInfo != null) {
            ProgramTrack programTrackCur = (ProgramTrack) mCurInfo;
            // With no current track id, play URLs are compared, so every row whose play URL equals
            // the current one is highlighted.
            if (TextUtils.isEmpty(programTrackCur.getTrackId())) {
                //trackId 为空时 使用播放地址判断
                isShow = programTrack.getPlayUrl().equals(programTrackCur.getPlayUrl());
            } else {
                isShow = programTrack.getTrackId().equals(programTrackCur.getTrackId());
            }
            Log.d(TAG, "isShow = "+isShow);
        }
        if (!isShow) {
            viewHolder.tv_num.setVisibility(View.VISIBLE);
            viewHolder.img_play_statu.setVisibility(View.GONE);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            viewHolder.tv_song_name.setSelected(false);
            viewHolder.tv_singger_name.setSelected(false);
        } else {
            viewHolder.tv_num.setVisibility(View.INVISIBLE);
            viewHolder.img_play_statu.setVisibility(View.VISIBLE);
            viewHolder.tv_song_name.setSelected(true);
            viewHolder.tv_singger_name.setSelected(true);
            int playstate = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM);
            if (playstate == Constants.MediaPlayState.STATE_PLAYING) {
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
            } else {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            }
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Radio rows show the station name over its type, are always enabled and carry no tags. The
     * current station is matched by radio id or, when that is empty, by radio URL.
     */
    private void bindRadioOnline(PlayListViewHolder viewHolder, int position) {
        setViewEnable(viewHolder, true);
        final RadioInfo radioInfo = (RadioInfo) audioInfos.get(position);
        viewHolder.iv_vip.setVisibility(View.GONE);
        viewHolder.iv_copyright.setVisibility(View.GONE);
        viewHolder.tv_paid.setVisibility(View.GONE);
        viewHolder.tv_audition.setVisibility(View.GONE);
        String name = radioInfo.getRadioName();
        String singer = radioInfo.getType();
        viewHolder.tv_song_name.setText(name);
        viewHolder.tv_singger_name.setText(singer);
        viewHolder.tv_num.setText(String.format(Locale.CHINA, "%02d", position + 1));
        AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.img_play_statu.getDrawable();
        boolean isShow = false;
        if(mCurInfo != null) {
            RadioInfo radioInfoCur = (RadioInfo) mCurInfo;
            if(TextUtils.isEmpty(radioInfoCur.getRadioId())){
                //radioId 为空时 使用播放地址判断
                isShow = radioInfo.getRadioUrl().equals(radioInfoCur.getRadioUrl());
            }else {
                isShow = radioInfo.getRadioId().equals(radioInfoCur.getRadioId());
            }
        }
        if (!isShow) {
            viewHolder.tv_num.setVisibility(View.VISIBLE);
            viewHolder.img_play_statu.setVisibility(View.GONE);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            viewHolder.tv_song_name.setSelected(false);
            viewHolder.tv_singger_name.setSelected(false);
        } else {
            viewHolder.tv_num.setVisibility(View.INVISIBLE);
            viewHolder.img_play_statu.setVisibility(View.VISIBLE);
            viewHolder.tv_song_name.setSelected(true);
            viewHolder.tv_singger_name.setSelected(true);

            int playstate = PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_RADIO);
            if (playstate == Constants.MediaPlayState.STATE_PLAYING) {
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
            } else {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            }
        }
        // The click handler captures the position given at bind time and passes it unchanged to
        // the listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Enables or disables the number, both text lines and both tags, and sets the whole row's
     * selected state to the same flag, so an enabled row is also selected. The paid and audition
     * labels are not touched.
     */
    private void setViewEnable(PlayListViewHolder viewHolder, boolean isEnable){
        viewHolder.tv_num.setEnabled(isEnable);
        viewHolder.tv_song_name.setEnabled(isEnable);
        viewHolder.tv_singger_name.setEnabled(isEnable);
        viewHolder.iv_vip.setEnabled(isEnable);
        viewHolder.iv_copyright.setEnabled(isEnable);
        viewHolder.itemView.setSelected(isEnable);
    }

    @Override
    @NonNull
    public PlayListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the library context rather than the parent's, and with attachToRoot false
        // because RecyclerView attaches rows itself.
        return new PlayListViewHolder(LayoutInflater.from(ContextUtil.libContext).inflate(R.layout.item_music_play, parent, false), viewType);
    }

    /**
     * Changes only the type and the current item, then rebinds all rows so the highlight moves;
     * the list itself is kept.
     */
    public void setCurrMedia(int currType, AudioInfo audioInfo) {
        this.currentMediaType = currType;
        this.mCurInfo = audioInfo;
        notifyDataSetChanged();
    }

    /**
     * Replaces type, current item and contents in one call, copying infos so that a null or empty
     * list leaves zero rows, then rebinds everything.
     */
    public void updateAudioListInfo(int currType, AudioInfo audioInfo, List<AudioInfo> infos) {
        this.currentMediaType = currType;
        this.mCurInfo = audioInfo;
        this.audioInfos.clear();
        if (infos != null && !infos.isEmpty()) {
            this.audioInfos.addAll(infos);
        }
        notifyDataSetChanged();
    }

    /**
     * The public field and the setter both assign the listener; while it is null, clicks on
     * enabled rows do nothing, though music rows still show the toast or the purchase window.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    public interface OnItemClickListener {

        /**
         * Receives the row position captured when the row was bound, counting from zero.
         */
        public void onItemClick(int position);
    }
}
