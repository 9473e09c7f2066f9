/*
 * Lists searched radio stations in a RecyclerView, each row showing a name, a rounded cover and a
 * play or pause icon. Rows are inflated from item_search_radio in onCreateViewHolder. resetData
 * swaps in a new list, and getData exposes that list. The icon shows pause only when PlayManager's
 * current radio has the row's id and radio playback is in STATE_PLAYING. A click on that row
 * pauses or resumes it. A click on any other row passes the station to the listener set with
 * setOnPlayIconClickListener.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * notion - 搜索电台节目的适配器
 */

public class SearchRadioInfoAdapter extends BaseAdapter<RadioInfo> {
    /**
     * Optional; while it is null, clicks on stations that are not the current radio are ignored.
     */
    private onPlayIconClickListener mPlayIconClickListener;

    public SearchRadioInfoAdapter(Context context, List<RadioInfo> list) {
        super(context, list);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_search_radio;
    }

    public void setOnPlayIconClickListener(onPlayIconClickListener l) {
        mPlayIconClickListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates without attaching to the parent; the RecyclerView attaches the row when it lays
        // it out.
        return new CategoryAblumHolder(mLayoutInflater.inflate(getLayoutResId(), viewGroup, false));
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return null;
    }

    public void resetData(List<RadioInfo> list) {
        // A null list is treated as empty, so the adapter then shows no rows.
        if (list == null) {
            list = new ArrayList<>(0);
        }
        // Creates a fresh list instead of clearing the old one, so a list obtained earlier from
        // getData is no longer the one displayed.
        mList = new ArrayList<>(0);
        mList.addAll(list);

        notifyDataSetChanged();
    }

    public List<RadioInfo> getData() {
        // Returns mList itself, not a copy, so changes made through it alter the adapter's rows
        // without any notify call.
        return mList;
    }

    class CategoryAblumHolder extends BaseViewHolder<RadioInfo> {

        TextView tvRadioName;
        ImageView ivRaidoCover;
        ImageView ivPlayState;
        /**
         * Station from the most recent bind, which the click listener acts on.
         */
        private RadioInfo mRadioEntity;

        public CategoryAblumHolder(View itemView) {
            super(itemView);
            ivRaidoCover = itemView.findViewById(R.id.item_radio_bg);
            ivPlayState = itemView.findViewById(R.id.item_radio_play_btn);
            // playStatusListener is already assigned here, because field initializers run before
            // the constructor body that follows super().
            ivPlayState.setOnClickListener(playStatusListener);
            tvRadioName = itemView.findViewById(R.id.item_radio_name_tv);
        }

        @Override
        public void bind(RadioInfo data, int position) {
            super.bind(data, position);
            // Takes the station from mList by position; the playing check below compares against
            // the data argument's id.
            mRadioEntity = mList.get(position);
            tvRadioName.setText(mRadioEntity.getRadioName());
            LogUtil.D("TAG", "getRadioBpic:" + mRadioEntity.getRadioBpic());
            GlideUtil.loadonLineCornersImg(mContext, mRadioEntity.getRadioBpic(), ivRaidoCover, 4);
            // Example: the current radio has id a and is in STATE_PLAYING, so row a shows pause
            // and row b shows play; a null current radio shows play on every row.
            RadioInfo playingRadio = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_RADIO);
            if(playingRadio != null && playingRadio.getRadioId().equals(data.getRadioId())){
                //如果为播放状态
                if(PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_RADIO) == Constants.MediaPlayState.STATE_PLAYING) {
                    ivPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_pause_card);
                }else {
                    ivPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_play_card);
                }
            }else{
                //为非播放状态
                ivPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_play_card);
            }
        }

        View.OnClickListener playStatusListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioInfo currentRadio = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_RADIO);
                // Uses the same id test as bind, so a click pauses exactly when the icon shows
                // pause and plays otherwise.
                if(currentRadio != null && currentRadio.getRadioId().equals(mRadioEntity.getRadioId())){
                    if (PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_RADIO) == Constants.MediaPlayState.STATE_PLAYING) {
                        PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_RADIO);
                    } else {
                        PlayManager.getInstance().playByMediaType(Constants.MediaType.TYPE_RADIO);
                    }

                }else {
                    if (mPlayIconClickListener != null) {
                        mPlayIconClickListener.onPlayIconClick(mRadioEntity);
                    }
                }
            }
        };
    }

    /**
     * Receives the clicked row's station when it is not PlayManager's current radio.
     */
    public interface onPlayIconClickListener {
        void onPlayIconClick(RadioInfo data);
    }
}
