/*
 * Shows the play list of the current media type as a floating page with a play-all toggle, reading
 * list, index and state from the PlayManager singleton. onCreate inflates the layout; initView
 * binds the views, loads data through initAdapters and only then registers a play-event listener
 * and a play-list listener. Those callbacks update fields at once but post view work through
 * getHandler(), and they act mostly on events from the current audio source. The page closes on a
 * tap on a row not already playing, at the end of the right-side slide-out, on BT_MUSIC or AI
 * audio info, on an "isColse" intent, or on an unpaired pause.
 */
package com.iflytek.autofly.playlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.cur.view.AutoRecyclerView;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.List;

public class PlayListFloatActivity extends AutoFinishBaseActivity implements View.OnClickListener {
    private static final String TAG = "PlayListFloatActivitys";

    private ImageView mPlayStateImg;
    private TextView mPlayAllTextList;
    /**
     * Index of the row playing in the current audio source; -1 until an audio-info change or a row
     * tap reads it from PlayManager.
     */
    int playingIndex = -1;
    /**
     * Media type loaded by initAdapters; while it is still -1 the play-all button does nothing.
     */
    int currentMediaType = -1;
    private LinearLayout mPlayAllLay;
    private LinearLayout mRootLinear;
    private LinearLayout mRootRight;
    private Context mContext;
    List<AudioInfo> audioListByMediaList;
    AudioInfo currentAudioByMedia;
    /**
     * Last known play state; onClick compares it with STATE_PLAYING to choose between pause and
     * play.
     */
    private int currentState;
    PlayListAdapter mAdapter;
    /**
     * False only while the slide-out animation runs, so repeated taps on the right area cannot
     * start it a second time.
     */
    boolean animFinish = true;

    /**
     * 在onNewIntent之后的下一次onPause中不结束该页面
     */
    private boolean mIsInNewIntent = false;

    private AutoRecyclerView mRecycler;
    LinearLayoutManager mLayoutManager;

    private PlayManager.MediaPlayEventChangeListener mMediaPlayEventChangeListener = new PlayManager.MediaPlayEventChangeListener() {
        @Override
        public void onPlayError(int mediaType, AudioChannelManager.AudioSource audioSource, int error) {

        }

        @Override
        public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource audioSource, int state) {
            Log.d(TAG, "onPlayStateChanged mediaType = " + mediaType + " audioSource = " + audioSource.name()+ "state = " + state);
            // Events from any source other than the current one are ignored, so another source
            // cannot flip the play-all button.
            if(PlayManager.getInstance().getCurrentAudioSource() == audioSource){
                // Stored synchronously, before the posted refresh, so a play-all tap right after
                // the event already sees the new state.
                currentState = state;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        setPlayState(state);
                    }
                });
            }
        }

        @Override
        public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource audioSource, float speed) {

        }

        @Override
        public void onBuffered(int mediaType, AudioChannelManager.AudioSource audioSource, long percent, long timeMS) {

        }

        @Override
        public void onProgress(int mediaType, AudioChannelManager.AudioSource audioSource, long percent, long timeMS) {

        }

        @Override
        public void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource audioSource, AudioInfo audioInfo) {

            Log.d(TAG, "onAudioInfoChange mediaType = " + mediaType + " audioSource = " + audioSource.name());

            // 退出播放列表
            if(audioSource == AudioChannelManager.AudioSource.BT_MUSIC || audioSource == AudioChannelManager.AudioSource.AI){
                // Audio info from Bluetooth music or the AI source closes the list at once,
                // whatever the current source is.
                PlayListFloatActivity.this.finish();
                return;
            }

            // Media发生变化
            AudioChannelManager.AudioSource mSource = PlayManager.getInstance().getCurrentAudioSource();
            // The index is read for the current source, not the event's source, so the scroll
            // follows what plays now; the posted runnable reads the field when it runs, so a later
            // value wins.
            playingIndex = PlayManager.getInstance().getCurrentPlayIndexByAudioSource(mSource);
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    scrollToPosition(playingIndex);
                }
            });

            // The list contents are refreshed only for events from the current source, while the
            // scroll above is posted either way.
            if(mSource == audioSource){
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateCurListInfo();
                    }
                });
            }
        }
    };

    private PlayManager.PlayListChangeListener mPlayListChangeListener = new PlayManager.PlayListChangeListener() {
        @Override
        public <T extends AudioInfo> void onPlayListChange(int mediaType, AudioChannelManager.AudioSource audioSource, List<T> list, int playIndex) {
            // The list and index passed in are not kept; updateCurListInfo re-reads the list and
            // current item from PlayManager.
            if(PlayManager.getInstance().getCurrentAudioSource() == audioSource){
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateCurListInfo();
                    }
                });
            }
        }
    };

    /**
     * Loads media type, list, current item, state and index from PlayManager and binds them. The
     * first call creates the adapter and later calls only rebind it, so setPlayState runs before
     * any adapter exists the first time. mRecycler must already be set by initView.
     */
    private void initAdapters() {

        currentMediaType = PlayManager.getInstance().getCurrentMediaType();
        audioListByMediaList = PlayManager.getInstance().getAudioListByMediaType(currentMediaType);
        currentAudioByMedia = PlayManager.getInstance().getCurrentAudioByMediaType(currentMediaType);

        currentState = PlayManager.getInstance().getCurrentPlayStateByMediaType(currentMediaType);
        int playIndexByMediaType = PlayManager.getInstance().getCurrentPlayIndexByMediaType(currentMediaType);
        setPlayState(currentState);
        if(mAdapter == null) {
            mAdapter = new PlayListAdapter(currentMediaType, audioListByMediaList);
            mRecycler.setAdapter(mAdapter);
        }else{
            Log.d(TAG,"notifyDataSetChanged");
            mAdapter.notifyDataSetChanged();
        }
        scrollToPosition(playIndexByMediaType);
        mAdapter.setCurrMedia(currentMediaType, currentAudioByMedia);
        // Add item click listener.
        mAdapter.setOnItemClickListener(new PlayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the row already playing does nothing and leaves the page open; for
                // example with index 3 playing, tapping 3 returns here, while tapping 5 plays
                // index 5 of currentMediaType and closes the page.
                AudioChannelManager.AudioSource mAudioSource = PlayManager.getInstance().getCurrentAudioSource();
                playingIndex = PlayManager.getInstance().getCurrentPlayIndexByAudioSource(mAudioSource);
                Log.d(TAG, "playingIndex = " + playingIndex+" position = " + position);
                if(playingIndex == position){
                    return;
                }
                PlayManager.getInstance().playMediaTypeByIndex(currentMediaType, position);
                PlayListFloatActivity.this.finish();
            }
        });
    }
    /**
     * Does nothing until initView has bound the recycler view; how the scroll is done is left to
     * AutoRecyclerView.
     */
    private void scrollToPosition(int position) {
        if (mRecycler != null) {
            mRecycler.setScrollPosition(position);
        }
    }


    /**
     * Any state other than STATE_PLAYING, such as paused or stopped, shows the continue-play label
     * with the icon unselected. Both branches rebind the whole list once the adapter exists. The
     * two views are used without a null check, so initView must bind them before the first call.
     */
    private void setPlayState(int state) {
        Long threadId = Thread.currentThread().getId();
        Log.d(TAG, "setPlayState "+threadId);
        //更新播放全部状态，5 为播放中
        if (state == Constants.MediaPlayState.STATE_PLAYING) {
            mPlayStateImg.setSelected(true);
            mPlayAllTextList.setText(R.string.play_state_all_playing);
            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mPlayStateImg.setSelected(false);
            mPlayAllTextList.setText(R.string.play_state_all_continue_play);
            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Fetches the list by audio source but the current item by media type, then hands both to the
     * adapter; before the adapter exists it does nothing.
     */
    private void updateCurListInfo(){
        Log.i("test_list", " updateCurListInfo");
        AudioChannelManager.AudioSource source = PlayManager.getInstance().getCurrentAudioSource();
        List<AudioInfo> list = PlayManager.getInstance().getAudioListBySource(source);
        int mediaType = PlayManager.getInstance().getCurrentMediaType();
        AudioInfo current = PlayManager.getInstance().getCurrentAudioByMediaType(mediaType);
        if (mAdapter != null) {
            mAdapter.updateAudioListInfo(mediaType, current, list);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView, which passes it to the layout manager.
        mContext = this;
        setContentView(R.layout.wm_play_list);
        initView();
    }



    /**
     * Order matters here: the play-state views are found before initAdapters calls setPlayState,
     * and the listeners are added only after the adapter exists, so their posted updateCurListInfo
     * calls have an adapter to update.
     */
    public void initView() {
        mRecycler = findViewById(R.id.play_list_recycler);
        mPlayStateImg = findViewById(R.id.img_play_state);
        mPlayAllTextList = findViewById(R.id.list_play_all_text);

        mPlayAllLay = findViewById(R.id.lay_play_all);
        mPlayAllLay.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);

        initAdapters();
        PlayManager.getInstance().addMediaPlayEventChangeListener(mMediaPlayEventChangeListener);
        PlayManager.getInstance().addPlayListChangeListener(mPlayListChangeListener);
        int mediaType = PlayManager.getInstance().getCurrentMediaType();
        // Reads the state again after registering, so a change between initAdapters and
        // registration is still shown.
        setPlayState(PlayManager.getInstance().getCurrentPlayStateByMediaType(mediaType));
        mRootLinear = findViewById(R.id.root_linear);
        mRootRight = findViewById(R.id.root_right);
        mRootRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay_play_all:
                // Play and pause requests go to PlayManager; the button and currentState change
                // only when onPlayStateChanged reports the new state.
                if(currentMediaType == -1) {
                    return;
                }
                if(currentState == Constants.MediaPlayState.STATE_PLAYING) {
                    PlayManager.getInstance().pauseByMediaType(currentMediaType);
                } else {
                    PlayManager.getInstance().playByMediaType(currentMediaType);
                }

                break;
            case R.id.root_right:
                // The page finishes from onAnimationEnd rather than here, so the slide-out is
                // shown in full.
                if(!animFinish) return;
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.float_slide_out_left);
                mRootLinear.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animFinish = false;

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animFinish = true;
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set before the check posted from onPause runs, so that the pause around onNewIntent
        // does not close the page.
        mIsInNewIntent = true;
        // An intent whose boolean extra "isColse" is true closes the page even though the flag is
        // set; a missing extra counts as false.
        if(intent != null) {
            boolean isClose = intent.getBooleanExtra("isColse",false);
            if(isClose){
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The check is posted so that it runs after onNewIntent when that call follows this pause;
        // run inline it would read the flag before onNewIntent sets it. The flag spares one pause
        // only and is then cleared, and any other pause, such as another page covering this one,
        // finishes the page.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mIsInNewIntent) {
                    mIsInNewIntent = false;
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both listeners are removed so the PlayManager singleton stops calling into this finished
        // page and posting to its handler.
        if(mPlayListChangeListener!= null) {
            PlayManager.getInstance().removePlayListChangeListener(mPlayListChangeListener);
        }

        if(mMediaPlayEventChangeListener != null) {
            PlayManager.getInstance().removeMediaPlayEventChangeListener(mMediaPlayEventChangeListener);
        }

    }
}
