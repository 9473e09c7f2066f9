/*
 * Shows a category's program albums in a RecyclerView, each row with a cover, a title and a
 * play/pause icon. Rows are built directly as CategoryAblumHolder, whose bind fills the views and
 * compares the album with the current track from ProgramViewModel to choose the icon. Tapping the
 * icon either toggles playback of the album already loaded or passes the album to the registered
 * onPlayIconClickListener. Tapping the row or the title goes to the base OnItemClickListener.
 * setOnPlayIconClickListener must be called before the icon can be tapped, because the listener is
 * invoked without a null check.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.util.GlideUtil;

import java.util.List;

/**
 * 分类专辑adapter
 */
public class CategoryAblumsAdapter extends BaseAdapter<ProgramAlbum> {
    private static final String TAG = "CategoryAblumsAdapter";

    private onPlayIconClickListener mPlayIconClickListener;

    private ProgramViewModel mProgramViewModel;
    private CurProgramInfo curProgramInfo;

    /**
     * Items are copied into the base's own list, so later changes to programAlbumList do not reach
     * the adapter. A null list would throw here. The view model is read from the MainViewModel
     * instance.
     */
    public CategoryAblumsAdapter(Context context, List<ProgramAlbum> programAlbumList) {
        super(context);
        mList.addAll(programAlbumList);
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    /**
     * Unlike the base version, this sends no refresh, so the caller must notify the adapter or
     * follow with resetData.
     */
    @Override
    public void clear() {
        mList.clear();
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter the adapter's items.
     */
    public List getData() {
        return mList;
    }

    @Override
    protected int getLayoutResId() {
        return com.iflytek.autofly.mediagroup.R.layout.layout_ablum_item;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return null;
    }

    /**
     * Overridden so the holder is built here, and getViewHolder is not called on this path.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(getLayoutResId(), parent, false);
        return new CategoryAblumHolder(view);
    }

    public void resetData(List<ProgramAlbum> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Also stores the given CurProgramInfo along with the new items before the refresh.
     */
    public void resetData(List<ProgramAlbum> list, CurProgramInfo programInfo) {
        mList.clear();
        mList.addAll(list);
        this.curProgramInfo = programInfo;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it uses the adapter's mList, view model and play-icon listener directly.
     */
    class CategoryAblumHolder extends BaseViewHolder<ProgramAlbum> {
        /**
         * The album last bound to this holder. onViewClicked acts on it, so it follows view
         * recycling.
         */
        private ProgramAlbum mAlbumEntity;

        @BindView(com.iflytek.autofly.mediagroup.R.id.program_album_pic_img)
        ImageView picImg;

        @BindView(com.iflytek.autofly.mediagroup.R.id.program_album_title_text)
        TextView titleText;

        @BindView(com.iflytek.autofly.mediagroup.R.id.program_album_cur_text)
        TextView curText;

        @BindView(com.iflytek.autofly.mediagroup.R.id.program_album_media_img)
        ImageView mediaImg;


        public CategoryAblumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final ProgramAlbum data, final int position) {
            // The base call makes the whole row clickable. The title gets its own listener with
            // the same effect below, because a clickable title takes the taps that land on it.
            super.bind(data, position);
            mAlbumEntity = mList.get(position);
            //专辑图片
            GlideUtil.loadonLineCornersImg(mContext, mAlbumEntity.getCover(), picImg, 6, com.iflytek.autofly.mediagroup.R.drawable.skin_iflytek_mediagroup_default_list_icon);

            //专辑title
            titleText.setText(mAlbumEntity.getAlbumName());
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(data, position);
                    }
                }
            });

            // The pause icon shows only when a current track exists, its source is not 1003, its
            // album id equals this album's id and the view model reports playing. E.g. for album
            // A, a playing track from A shows pause, while a paused track from A or any track from
            // album B shows play.
            ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
            if (programTrack != null) {
                if (programTrack.getSource() != 1003) {
                    String albumId = programTrack.getAlbumId();
                    if (data.getAlbumId().equals(albumId)) {
                        if (mProgramViewModel.isPlaying()) {
                            mediaImg.setImageResource(com.iflytek.autofly.mediagroup.R.drawable.skin_iflytek_mediagroup_pause);
                        } else {
                            mediaImg.setImageResource(com.iflytek.autofly.mediagroup.R.drawable.skin_iflytek_mediagroup_play);
                        }
                    } else {
                        mediaImg.setImageResource(com.iflytek.autofly.mediagroup.R.drawable.skin_iflytek_mediagroup_play);
                    }
                } else {
                    mediaImg.setImageResource(com.iflytek.autofly.mediagroup.R.drawable.skin_iflytek_mediagroup_play);
                }
            } else {
                mediaImg.setImageResource(com.iflytek.autofly.mediagroup.R.drawable.skin_iflytek_mediagroup_play);
            }
        }

        @OnClick(com.iflytek.autofly.mediagroup.R.id.program_album_media_img)
        public void onViewClicked() {
            ProgramTrack programTrack = mProgramViewModel.getCurProgramTrack();
            // With no current track, a track whose source is 1003, or a track from another album,
            // the tap is passed to the listener. Only a tap on the album already loaded toggles
            // pause and play here.
            if (programTrack == null) {
                mPlayIconClickListener.onPlayIconClick(mAlbumEntity);
                return;
            }
            String albumId = programTrack.getAlbumId();
            if (programTrack.getSource() == 1003) {
                mPlayIconClickListener.onPlayIconClick(mAlbumEntity);
            } else if (albumId.equals(mAlbumEntity.getAlbumId())) {
                if (mProgramViewModel.isPlaying()) {
                    mProgramViewModel.pause();
                } else {
                    mProgramViewModel.play();
                }
                // A full refresh, so every row's icon is recomputed from the new playing state.
                notifyDataSetChanged();
            } else {
                mPlayIconClickListener.onPlayIconClick(mAlbumEntity);
            }
        }
    }

    public void setOnPlayIconClickListener(onPlayIconClickListener onPlayIconClickListener) {
        this.mPlayIconClickListener = onPlayIconClickListener;
    }

    public interface onPlayIconClickListener {
        void onPlayIconClick(ProgramAlbum albumEntity);
    }

}
