/*
 * Lists local radio stations as cards, each showing the station's name, cover image and a
 * play/pause button, and marks the card of the playing station. The adapter holds the playing
 * station id and the play state, and every holder reads both in bind. To change which card shows
 * the pause icon and the animation, call resetData with new values. Taps on a card's button reach
 * the listener set through setOnPlayIconClickListener, together with that station and its
 * position.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LocalRadioAdapter extends BaseAdapter<RadioInfo> {

    /**
     * Every bind compares each station's id against this value by calling equals on it, so it must
     * be non-null once rows are bound.
     */
    private String mPlayRadioId;
    private boolean mIsPlaying;

    public LocalRadioAdapter(Context context, List<RadioInfo> data, String playRadioId, boolean isPlaying) {
        super(context, data);
        this.mPlayRadioId = playRadioId;
        this.mIsPlaying = isPlaying;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryAblumHolder(mLayoutInflater.inflate(getLayoutResId(), parent, false));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_online_album_item;
    }

    @Override
    protected BaseViewHolder getViewHolder(View rootView) {
        return null;
    }

    class CategoryAblumHolder extends BaseViewHolder<RadioInfo> {

        @BindView(R.id.program_album_pic_img)
        ImageView picImg;
        @BindView(R.id.program_album_title_text)
        TextView titleText;
        @BindView(R.id.program_album_media_img)
        ImageView mediaImg;
        @BindView(R.id.program_album_anim_img)
        ImageView animImg;


        private RadioInfo mAlbumEntity;

        public CategoryAblumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(RadioInfo data, int position) {
            super.bind(data, position);
            mAlbumEntity = mList.get(position);
            titleText.setText(mAlbumEntity.getRadioName());//set title

            // The drawable is cast to AnimationDrawable, so the layout must give animImg an
            // animation-list drawable or bind throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) animImg.getDrawable();
            // There are three cases. The playing station while playing shows the pause icon with a
            // running animation. The playing station while paused shows the play icon with the
            // animation visible but stopped. Any other station shows the play icon and hides and
            // stops the animation, so a recycled row does not keep animating.
            if (mPlayRadioId.equals(data.getRadioId())) {
                animImg.setVisibility(View.VISIBLE);
                if (mIsPlaying) {
                    mediaImg.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_pause_card);
                    animationDrawable.start();
                } else {
                    mediaImg.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_play_card);
                    animationDrawable.stop();
                }

            } else {
                mediaImg.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_play_card);
                animImg.setVisibility(View.GONE);
                animationDrawable.stop();
            }

            GlideUtil.loadonLineCornersImg(mContext,mAlbumEntity.getRadioBpic(),picImg,6);

        }

        @OnClick(R.id.program_album_media_img)
        public void onViewClicked() {
            // The position is read at tap time rather than captured at bind, so it stays correct
            // after rows move. NO_POSITION means the row is no longer tied to the data, and then
            // the tap does nothing.
            int position = getAdapterPosition();
            if (mPlayIconClickListener != null && position != RecyclerView.NO_POSITION) {
                mPlayIconClickListener.onPlayIconClick(mList.get(position), position);
            }
        }
    }

    /**
     * 重置数据
     */
    public void resetData(List<RadioInfo> data, String playRadioId, boolean isPlay) {
        // A null list is treated as empty, which clears all cards while still storing the new play
        // state.
        if (data == null) {
            data = new ArrayList<>(0);
        }
        mList.clear();
        mList.addAll(data);
        mPlayRadioId = playRadioId;
        mIsPlaying = isPlay;
        notifyDataSetChanged();
    }

    public void setOnPlayIconClickListener(onPlayIconClickListener listener) {
        this.mPlayIconClickListener = listener;
    }

    private onPlayIconClickListener mPlayIconClickListener;

    public interface onPlayIconClickListener {
        void onPlayIconClick(RadioInfo radioInfo, int position);
    }


}
