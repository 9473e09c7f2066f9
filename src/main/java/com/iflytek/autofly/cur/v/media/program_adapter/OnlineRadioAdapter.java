/*
 * Lists online radio stations as cards with name, cover image and a play/pause button. The pause
 * icon appears only on the card of the station marked as playing, and only while playback is on.
 * The adapter holds the playing station id and the play state, which every holder reads in bind.
 * resetData replaces both together with the list and redraws. Taps on a card's button reach the
 * listener set through setOnPlayIconClickListener.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.GlideUtil;

import java.util.List;

public class OnlineRadioAdapter extends BaseAdapter<RadioInfo> {

    private String mPlayRadioId = "";
    private boolean mIsPlaying = false;

    public OnlineRadioAdapter(Context context, List<RadioInfo> data, String playRadioId, boolean isPlaying) {
        super(context);
        // Only the context goes to the base class; the given stations are copied into mList here,
        // so data must be non-null.
        mList.addAll(data);
        this.mPlayRadioId = playRadioId;
        this.mIsPlaying = isPlaying;
    }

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

    public void resetData(List<RadioInfo> data, String playRadioId, boolean isPlay) {
        mList.clear();
        mList.addAll(data);
        this.mPlayRadioId = playRadioId;
        this.mIsPlaying = isPlay;
        notifyDataSetChanged();
    }

    public List<RadioInfo> getData() {
        return mList;
    }

    /**
     * Empties mList only and sends no change notification, so the view keeps its old rows until
     * something else tells it to redraw.
     */
    @Override
    public void clear() {
        mList.clear();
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


        public CategoryAblumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(RadioInfo data, int position) {
            super.bind(data, position);
            titleText.setText(data.getRadioName());//set title
            // The animation image is hidden in both branches, so only the button icon differs
            // between the playing card and the rest. mPlayRadioId must be non-null because equals
            // is called on it.
            if (mPlayRadioId.equals(data.getRadioId())) {
                animImg.setVisibility(View.GONE);
                if (mIsPlaying) {
                    mediaImg.setImageResource(R.drawable.skin_iflytek_mediagroup_pause);
                } else {
                    mediaImg.setImageResource(R.drawable.skin_iflytek_mediagroup_play);
                }

            } else {
                mediaImg.setImageResource(R.drawable.skin_iflytek_mediagroup_play);
                animImg.setVisibility(View.GONE);
            }

            GlideUtil.loadonLineCornersImg(
                    mContext,
                    data.getRadioBpic(),
                    picImg,
                    6,
                    R.drawable.skin_iflytek_mediagroup_default_list_icon
            );//加载圆角图片

            // A new listener is set on every bind and replaces the one from the row's previous
            // use. A recycled card therefore reports the station and position it was last bound
            // to.
            mediaImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlayIconClickListener != null) {
                        mPlayIconClickListener.onPlayIconClick(data, position);
                    }
                }
            });
        }

    }

    public void setOnPlayIconClickListener(onPlayIconClickListener listener) {
        this.mPlayIconClickListener = listener;
    }

    private onPlayIconClickListener mPlayIconClickListener;

    public interface onPlayIconClickListener {
        void onPlayIconClick(RadioInfo radioInfo, int position);
    }


}
