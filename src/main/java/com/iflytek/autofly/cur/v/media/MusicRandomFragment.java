/*
 * Shows an online "random" song list on a layout with a login entry: the current song name and
 * singer, a circular progress bar and lyrics, plus play/pause, previous and next buttons and
 * left/right swipes. Data arrives through MusicViewModel subscriptions registered in onCreateView:
 * current song info, a restored break-point list, a newly loaded random list, playback progress
 * and lyrics. Only songs whose path starts with "/online/random" are treated as this fragment's
 * content; updates for other songs are ignored or clear the lyrics. Index, play state and progress
 * are saved to SharedPreferences for later resume, and while the fragment is visible a logged-in
 * user switches the app to MusicFragment.
 */
package com.iflytek.autofly.cur.v.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicLrc;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicProgram;
import com.iflytek.autofly.cur.m.business.media.music.MusicBreakPointRandom;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.view.CircularProgressView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.music.util.lyric.LyricView;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;

public class MusicRandomFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "MusicRandomFragment";

    /**
     * SharedPreferences keys for the random list's break-point record; status, index and progress
     * are the ones written in this class.
     */
    public static final String SP_BREAK_POINT_MUSIC_RANDOM_STATUS = "sp_break_point_music_random_status";
    public static final String SP_BREAK_POINT_MUSIC_RANDOM_INDEX = "break_point_music_random_index";
    public static final String SP_BREAK_POINT_MUSIC_RANDOM_PROGRESS = "break_point_music_random_progress";
    public static final String SP_BREAK_POINT_MUSIC_RANDOM_TIME = "sp_break_point_music_random_time";
    public static final String SP_BREAK_POINT_MUSIC_RANDOM_LIST = "break_point_music_random_list";

    public static final int SP_BREAK_POINT_MUSIC_TIME_OUT = 60 * 60;

    ImageView casualMusicPlayImg;
    ImageView casualMusicPlayPre;
    ImageView casualMusicPlayNext;

    TextView casualMusicDes;
    TextView casualMusicName;

    CircularProgressView randomInfoMediaProgress;

    LyricView mMusicInfoLrcview;

    TextView tvLogin;
    BCustomerLinearLayout mBCustomerLinear;

    /**
     * Last song drawn on screen; updateMusicInfo compares against it so labels and lyrics are
     * refreshed only when the song changes.
     */
    MusicInfo mCurMusic;

    /**
     * Position in mAudioMetas to resume from: taken from current song info (when not negative) and
     * from the break-point record, and reset to 0 when a new list arrives.
     */
    private int playingIndex = 0;
    /**
     * Position within the song passed to PlayManager together with playingIndex, kept current by
     * updateProgressInfo.
     */
    private long playingProgress = 0;
    private AccountViewModel mAccountViewModel;

    private MusicViewModel mMusicViewModel;
    private List<AudioMeta> mAudioMetas;

    /**
     * Play state from the break-point record; compared with STATE_PLAYING to choose between
     * starting playback and only preparing.
     */
    private int playingStatus = 1;
    private CurMusicInfo mCurMusicInfo;

    /**
     * mIndex of the previously drawn song; must be nonzero for reaching the list's last song to
     * trigger a refill.
     */
    private int playingLastIndex = 0;
    /**
     * Last progress written to preferences; starting at -1 makes the first reported value always
     * count as a change.
     */
    private long mCurProgress = -1;




    @Override
    public int getLayout() {
        return R.layout.include_music_nologin;
    }

    @Override
    protected void initData() {
        // Shared view models come from the MainViewModel singleton; onHiddenChanged calls this
        // again before it uses mAccountViewModel.
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
        mAccountViewModel=MainViewModel.getInstance().getAccountViewModel();
    }

    @Override
    public void initView(View rootView) {
        casualMusicPlayImg = rootView.findViewById(R.id.casual_music_play_img);
        casualMusicPlayImg.setOnClickListener(this);

        casualMusicPlayPre = rootView.findViewById(R.id.casual_music_play_pre);
        casualMusicPlayPre.setOnClickListener(this);

        casualMusicPlayNext = rootView.findViewById(R.id.casual_music_play_next);
        casualMusicPlayNext.setOnClickListener(this);

        casualMusicDes = rootView.findViewById(R.id.casual_music_des);
        casualMusicName = rootView.findViewById(R.id.casual_music_name);

        randomInfoMediaProgress = rootView.findViewById(R.id.full_music_info_media_progress);
        mMusicInfoLrcview = rootView.findViewById(R.id.music_info_lrcview);
        mBCustomerLinear = rootView.findViewById(R.id.music_info_binearLayout);
        // The login text and its container both open the same login window.
        rootView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MusicLoginWindowManager.getInstance().createAndShow();


            }
        });
        rootView.findViewById(R.id.login_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicLoginWindowManager.getInstance().createAndShow();

            }
        });
    }


    /**
     * Called from onCreateView, so the subscriptions are registered again each time the view is
     * created.
     */
    private void initSubscribe(){
        mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
            @Override
            public void onChanged(CurMusicInfo curMusicInfo) {
                mCurMusicInfo = curMusicInfo;
                // The play button's selected state follows the playing flag for any song, before
                // the random check.
                casualMusicPlayImg.setSelected(mCurMusicInfo.isPlaying());
                // Songs from other sources stop here, leaving the saved index, preferences and
                // labels untouched.
                if(!isRandom(mCurMusicInfo)){
                    return;
                }
                if (mCurMusicInfo.mIndex >= 0) {
                    playingIndex = mCurMusicInfo.mIndex;
                }
                Log.d(TAG, "playInfo: "+ curMusicInfo.mPlayState+", path: "+curMusicInfo.mCurMusic.getPath());
                // Saves the play state so a later break-point restore knows whether to resume
                // playing.
                SharedPreferencesUtil.putInt(SP_BREAK_POINT_MUSIC_RANDOM_STATUS, curMusicInfo.mPlayState);
                updateMusicInfo(curMusicInfo);

            }
        });
        mMusicViewModel.subScribeMusicRandomBreakPointListInfo(this, new Observer<MusicBreakPointRandom>() {
            @Override
            public void onChanged(MusicBreakPointRandom musicBreakPointRandom) {
                // Empty or missing break-point lists are ignored; otherwise index, progress and
                // state are restored, and playback either resumes from the saved position or the
                // list is only prepared there.
                if(musicBreakPointRandom!=null&&musicBreakPointRandom.getCasual()!=null&&musicBreakPointRandom.getCasual().size()>0){
                    playingIndex = musicBreakPointRandom.getPlayingIndex();
                    playingProgress = musicBreakPointRandom.getPlayingProgress();
                    playingStatus = musicBreakPointRandom.getPlayingStatus();

                    mAudioMetas = musicBreakPointRandom.getCasual();
                    if(playingStatus == Constants.MediaPlayState.STATE_PLAYING){
                        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC,
                                mAudioMetas, playingIndex, playingProgress);
                    }else{
                        PlayManager.getInstance().prepare(AudioChannelManager.AudioSource.ONLINE_MUSIC,
                                mAudioMetas, playingIndex, playingProgress);
                    }
                }

            }
        });

        mMusicViewModel.subScribeMusicRandomListInfo(this, new Observer<List<AudioMeta>>() {
            @Override
            public void onChanged(List<AudioMeta> audioMetas) {
                Log.d(TAG, "onChanged audioMetas size " + (audioMetas != null? audioMetas.size() : 0));
                // A non-empty new list replaces the old one and restarts at index 0, position 0.
                // The player's list and the saved index change only when ONLINE_MUSIC is the
                // current channel; otherwise the list is kept here and used on the next play
                // press.
                if(audioMetas!=null&&audioMetas.size()>0){
                    mAudioMetas = audioMetas;
                    playingIndex = 0;
                    playingProgress = 0;
                    if(mMusicViewModel.isCurrentChannel(AudioChannelManager.AudioSource.ONLINE_MUSIC)) {
                        SharedPreferencesUtil.putInt(SP_BREAK_POINT_MUSIC_RANDOM_INDEX, playingIndex);
                        PlayManager.getInstance().setAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC,
                                mAudioMetas);
                    }
                }

            }
        });

        mMusicViewModel.subScribeCurMusicProgram(this, new Observer<CurMusicProgram>() {
            @Override
            public void onChanged(CurMusicProgram curMusicProgram) {
               // Progress is shown only for random songs; a null mCurMusicInfo also fails this
               // check.
               if(!isRandom(mCurMusicInfo)){
                   return;
               }
                updateProgressInfo(curMusicProgram);
            }
        });
        mMusicViewModel.subScribeLrcListInfo(this, new Observer<CurMusicLrc>() {
            @Override
            public void onChanged(CurMusicLrc curMusicLrc) {
                // With no lyric payload or no current song the lyric view is only reset; a
                // non-random song also resets it without changing its visibility.
                if(curMusicLrc!=null&&mCurMusicInfo!=null){
                    if(!isRandom(mCurMusicInfo)){
                        mMusicInfoLrcview.reset();
                        return;
                    }
                    List lrcRowList = curMusicLrc.getLrcRowList();
                    // Lists with fewer than two rows count as no lyrics: the view is reset and
                    // hidden.
                    if(lrcRowList!=null&&lrcRowList.size()>1){
                        mMusicInfoLrcview.setLrcRows(lrcRowList);
                        mMusicInfoLrcview.setVisibility(View.VISIBLE);
                    }else{
                        mMusicInfoLrcview.reset();
                        mMusicInfoLrcview.setVisibility(View.INVISIBLE);
                    }


                }else{
                    mMusicInfoLrcview.reset();
                }

            }
        });
        // Swiping left plays the next song and swiping right the previous one.
        mBCustomerLinear.setOnGestureChangeListener(new BCustomerLinearLayout.OnGestureChangeListener() {
            @Override
            public void scrollLeft() {
                next();
            }

            @Override
            public void scrollRight() {
                pre();
            }

        });


        // This load request runs after all observers above are attached; when playBreakPointList
        // returns false, getSuiBianSongList is called to load a list.
        if(mMusicViewModel.playBreakPointList()){
            Log.d(TAG, "记忆播放");
        }else{
            Log.d(TAG, "加载网络");
            mMusicViewModel.getSuiBianSongList();
        }

    }

    /**
     * True only for non-null info with a song whose path starts with "/online/random":
     * "/online/random/42" passes, while "/online/radio" or a null path fails.
     */
    private boolean isRandom(CurMusicInfo curMusicInfo) {
        boolean result = false;
        if(curMusicInfo==null||curMusicInfo.mCurMusic==null){
            return false;
        }
        String path = curMusicInfo.mCurMusic.getPath();
        if(path!=null&&path.startsWith("/online/random")){
            result = true;
        }

        return result;
    }

    /**
     * Without a network only a toast is shown. With no list yet, a list is requested instead of
     * skipping; with no current song the list starts at index 0, otherwise the view model
     * advances.
     */
    private void next() {
        if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        if(mAudioMetas==null||mAudioMetas.size()==0){
            mMusicViewModel.getSuiBianSongList();
            return;
        }
        if(mCurMusicInfo==null||mCurMusicInfo.mCurMusic==null){
            mMusicViewModel.play(mAudioMetas,0);
        }else{
            mMusicViewModel.next();
        }


    }

    /**
     * The network check blocks only when nothing is playing, so a playing song can still be paused
     * offline. A random song is toggled between pause and play; otherwise the random list starts
     * at the saved index and position, or at index 0 when the saved index is negative.
     */
    private void playOrPause(){
        if (!NetWorkUtils.isNetworkConnected() && (mCurMusicInfo == null || !mCurMusicInfo.isPlaying())) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        if(mAudioMetas==null||mAudioMetas.size()==0){
            mMusicViewModel.getSuiBianSongList();
            return;
        }
        if (isRandom(mCurMusicInfo)) {
            if (mCurMusicInfo.isPlaying()) {
                mMusicViewModel.pause();
            } else {
                mMusicViewModel.play();
            }
        } else {
            if (playingIndex >=0) {
                Log.d(TAG," playingIndex  =  "+ playingIndex+" playingProgress =  "+ playingProgress);
                PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC,
                        mAudioMetas, playingIndex, playingProgress);
            }else{
                mMusicViewModel.play(mAudioMetas,0);
            }
        }
    }

    /**
     * Same steps as next() but moving backwards; here the missing network blocks every press.
     */
    private void pre(){
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        if(mAudioMetas==null||mAudioMetas.size()==0){
            mMusicViewModel.getSuiBianSongList();
            return;
        }
        if(mCurMusicInfo==null||mCurMusicInfo.mCurMusic==null){
            mMusicViewModel.play(mAudioMetas,0);
        }else{
            mMusicViewModel.pre();
        }
    }

    /**
     * Routes the three playback buttons bound in initView; other views fall to the empty default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.casual_music_play_pre:
                Log.d(TAG, "casual_music_play_pre");
                pre();
                break;
            case R.id.casual_music_play_img:
                Log.d(TAG, "casual_music_play_img");
                playOrPause();

                break;
            case R.id.casual_music_play_next:
                Log.d(TAG, "casual_music_play_next");
                next();
                break;
            default:
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds the view first, so the subscriptions registered next have their
        // widgets available.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        Log.d(TAG,"onCreateView");
        initSubscribe();

        return rootView;
    }

    /**
     * Hiding drops the user-info subscription. Showing unsubscribes first so only one observer
     * stays registered; a user with non-null userInfoEntity then makes the app switch to
     * MusicFragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initData();
        if(hidden){
            mAccountViewModel.unsubscribeUserInfo(this);
            Log.i(TAG, "onHiddenChanged: unsub");
        }else{
            Log.i(TAG, "onHiddenChanged: sub");
            mAccountViewModel.unsubscribeUserInfo(this);
            mAccountViewModel.subscribeUserInfo(this, new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    if (userInfo != null && userInfo.userInfoEntity != null) {
                        MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicFragment.class);
                    }
                }
            });
        }


    }

    /**
     * The index is saved on every call, even when the song has not changed; labels and lyrics are
     * redrawn only for a new song.
     */
    private void updateMusicInfo(CurMusicInfo musicInfo) {
        if(musicInfo.mIndex>=0){
            playingIndex = musicInfo.mIndex;
        }
        Log.e(TAG, " ----playingIndex-----> " + playingIndex+"   ----playingLastIndex----->"+playingLastIndex+"");
        SharedPreferencesUtil.putInt(SP_BREAK_POINT_MUSIC_RANDOM_INDEX, playingIndex);

        if (musicInfo.mCurMusic != null && !musicInfo.mCurMusic.equals(mCurMusic)) {
            mCurMusic = musicInfo.mCurMusic;
            String songName = musicInfo.mCurMusic.getSongName();
            musicInfo.mCurMusic.getAlbumName();
            String artistName = musicInfo.mCurMusic.getSingerName();
            // Empty names fall back to the "unknown" song and singer strings.
            if (!TextUtils.isEmpty(songName)) {
                casualMusicName.setText(songName);
            } else {
                casualMusicName.setText(com.iflytek.changan.R.string.unknow_songname);
            }
            if (!TextUtils.isEmpty(artistName)) {
                casualMusicDes.setText(artistName);
            } else {
                casualMusicDes.setText(com.iflytek.changan.R.string.unknow_singername);
            }

            // Lyrics are requested only when the song has an album id; the view stays reset and
            // hidden until the lyric observer shows the result. Without an album id the lyric view
            // is disabled.
            if (!TextUtils.isEmpty(mCurMusic.getAlbumId())) {
                mMusicInfoLrcview.reset();
                mMusicInfoLrcview.setVisibility(View.INVISIBLE);
                if (mCurMusic.getSourceInfo() != null) {
                    mMusicViewModel.getLrcInfo(mCurMusic.getSourceInfo().getOriginalId());
                }
            } else {
                mMusicInfoLrcview.setEnabled(false);
            }
            // Loads another list when the new song is the last entry and the previous index was
            // nonzero: with 20 songs, moving from 18 to 19 triggers a load, while a jump from 0 to
            // 19 does not.
            if(mAudioMetas!=null&&playingLastIndex!=0&&musicInfo.mIndex==(mAudioMetas.size()-1)){
                mMusicViewModel.getSuiBianSongList();
            }
            // Updated only when the song changes, so repeated info for the same song keeps the
            // earlier value.
            playingLastIndex = musicInfo.mIndex;
        }

    }

    /**
     * Runs only with a positive total, which also keeps the division below from dividing by zero.
     */
    private void updateProgressInfo(CurMusicProgram curMusicProgram) {
        if (curMusicProgram.mTotal > 0) {
            playingProgress = curMusicProgram.mProgress;
            Log.e(TAG, " progress  " + curMusicProgram.mProgress + " " + curMusicProgram.mTotal);
            // Percentage truncated toward zero: progress 45500 of total 180000 gives 4550000 /
            // 180000 = 25.
            int progress = (int) (curMusicProgram.mProgress * 100 / curMusicProgram.mTotal);
            randomInfoMediaProgress.setProgress(progress);
            // Preferences and lyrics are updated only when progress moves; the cast applies to
            // mProgress before dividing by 1000, so 45500 scrolls the lyrics to 45.
            if (mCurProgress != curMusicProgram.mProgress) {
                mCurProgress = curMusicProgram.mProgress;
                SharedPreferencesUtil.putLong(SP_BREAK_POINT_MUSIC_RANDOM_PROGRESS, mCurProgress);
                mMusicInfoLrcview.setProgress(((int)curMusicProgram.mProgress/1000), false);
            }
        }
    }
}
