/*
 * Lists searched program albums in a RecyclerView, each row showing a name, a rounded cover and a
 * play or pause icon. Rows are inflated from item_search_program in onCreateViewHolder. The icon
 * follows PlayManager's current program track: it shows pause only when that track's album id
 * matches the row and program playback is in STATE_PLAYING. Clicking the icon pauses or resumes
 * through PlayManager when the row's album is the current one. Otherwise the album is handed to
 * the listener set with setOnPlayIconClickListener.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.GlideUtil;

import java.util.List;

public class SearchProgramAblumsAdapter extends BaseAdapter<ProgramAlbum> {
    /**
     * Optional; while it is null, clicks on a row whose album is not the current track do nothing.
     */
    private onPlayIconClickListener mPlayIconClickListener;

    public SearchProgramAblumsAdapter(Context context, List<ProgramAlbum> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_search_program;
    }

    public void setOnPlayIconClickListener(onPlayIconClickListener l){
        mPlayIconClickListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates without attaching to the parent, so the RecyclerView can add the row itself.
        return new CategoryAblumHolder(mLayoutInflater.inflate(getLayoutResId(), viewGroup, false));
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return null;
    }

    /**
     * Appends to the existing list rather than replacing it, then redraws every row; passing the
     * same two albums twice shows four rows.
     */
    public void resetData(List<ProgramAlbum> list) {
    mList.addAll(list);
        notifyDataSetChanged();

    }

    class CategoryAblumHolder extends BaseViewHolder<ProgramAlbum> {

        TextView tvAblumNama;
        ImageView ivAblumCover;
        ImageView ivPlayState;
        /**
         * Album from the most recent bind; the click listener reads it, so a row acts on whatever
         * it last displayed.
         */
        private ProgramAlbum mAlbumEntity;

        public CategoryAblumHolder(View itemView) {
            super(itemView);
            ivAblumCover = itemView.findViewById(R.id.item_program_bg);
            ivPlayState = itemView.findViewById(R.id.item_program_play_btn);
            // playStatusListener is already assigned here, because field initializers run after
            // super() and before the rest of the constructor body.
            ivPlayState.setOnClickListener(playStatusListener);
            tvAblumNama = itemView.findViewById(R.id.item_program_name_tv);
        }

        @Override
        public void bind(ProgramAlbum data, int position) {
            super.bind(data, position);
            // Takes the album from mList by position, while the play-state check below compares
            // against the data argument's album id.
            mAlbumEntity = mList.get(position);
            tvAblumNama.setText(mAlbumEntity.getAlbumName());
            // The program-type current audio is cast to ProgramTrack; a null result falls through
            // to the play icon.
            ProgramTrack currentTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_PROGRAM);
            // Example: current album id equals the row's and state is STATE_PLAYING, so the pause
            // icon shows; paused, or a different album, shows the play icon.
            if (currentTrack != null && currentTrack.getAlbumId().equals(data.getAlbumId())) {
                //如果为播放状态
                if(PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_PLAYING) {
                    ivPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_pause_card);
                }else {
                    ivPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_play_card);
                }
            } else {
                //为非播放状态
                ivPlayState.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_play_card);
            }
            // Loads the cover URL into the image through GlideUtil, passing 4 as the corner
            // argument.
            GlideUtil.loadonLineCornersImg(mContext, mAlbumEntity.getCover(), ivAblumCover, 4);
        }

        View.OnClickListener playStatusListener = v -> {
            ProgramTrack currentTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_PROGRAM);
            // Uses the same album-id test as bind, so the click action matches the icon: pause
            // when it shows pause, play otherwise.
            if (currentTrack != null && currentTrack.getAlbumId().equals(mAlbumEntity.getAlbumId())) {
                if (PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_PROGRAM) == Constants.MediaPlayState.STATE_PLAYING) {
                    PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_PROGRAM);
                } else {
                    PlayManager.getInstance().playByMediaType(Constants.MediaType.TYPE_PROGRAM);
                }
            } else {
                if (mPlayIconClickListener != null) {
                    mPlayIconClickListener.onPlayIconClick(mAlbumEntity);
                }
            }
        };
    }

    /**
     * Receives the row's album when its icon is clicked and that album is not the current program
     * track's.
     */
    public interface onPlayIconClickListener {
        void onPlayIconClick(ProgramAlbum data);
    }
}
