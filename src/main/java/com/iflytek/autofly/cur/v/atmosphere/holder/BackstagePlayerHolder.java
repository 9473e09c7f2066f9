/*
 * Plays a list of MusicInfo tracks one after another in the background with a single MediaPlayer,
 * without any audio-focus handling. setAudioSource must be called first; onStart then builds a
 * fresh player, picks the first usable entry and loads it. Loading ends in prepareAsync,
 * onPrepared starts playback, and onCompletion moves to the next entry through onNext, so the list
 * keeps cycling. Because onError returns false, MediaPlayer also calls onCompletion after an
 * error, so a failing track is skipped the same way.
 */
package com.iflytek.autofly.cur.v.atmosphere.holder;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.cur.v.atmosphere.PlayerAdapter;
import com.iflytek.autofly.ent.entity.MusicInfo;

import java.io.IOException;
import java.util.List;

public class BackstagePlayerHolder implements PlayerAdapter, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private String TAG = "BackstagePlayerHolder";

    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * Starts at -1 and is only stored and returned; nothing in this class reads it.
     */
    private int currentModel = -1;
    private int currentIndex;
    private List<MusicInfo> audioMetaList;

    public BackstagePlayerHolder(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Advances currentIndex by one, wrapping from the last entry to 0 (with 4 entries, index 3
     * goes to 0), then loads that entry's extra URL on the existing player.
     */
    private void onNext() {
        if (null == audioMetaList)
            return;
        if (currentIndex < audioMetaList.size() - 1) {
            currentIndex++;
        } else {
            currentIndex = 0;
        }
        String ring = audioMetaList.get(currentIndex).getExtraUrl();
        // An entry is skipped only when its URL is empty and its unplayable code also marks it
        // unplayable; an entry that has a URL is loaded whatever its code.
        while (TextUtils.isEmpty(ring) && unplayableCode(audioMetaList.get(currentIndex))) {
            currentIndex++;
            if (currentIndex == audioMetaList.size() - 1) {
                currentIndex = 0;
            }
            Log.i(TAG, ring);
            ring = audioMetaList.get(currentIndex).getExtraUrl();
        }
        loadMedia(ring);
    }

    /**
     * 判断是否不可播放
     */
    private boolean unplayableCode(MusicInfo musicInfo) {
        if (null != musicInfo) {
            switch (musicInfo.getUnplayableCode()) {
                case "":
                case "0":
                    return false;
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                default:
            }
        }
        return true;
    }

    public int getCurrentModel() {
        return currentModel;
    }

    @Override
    public boolean isPlaying() {
        if (null != mediaPlayer) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void loadMedia(int resourceId) {
    }

    @Override
    public void loadMedia(String resourceId) {
        // Does nothing while no player exists, so onStart must have created one before any track
        // can load.
        if (null == mediaPlayer)
            return;
        Uri uri = null;
        try {
            uri = Uri.parse(resourceId);
            reset();
            Log.i(TAG, "path:" + resourceId + "  Uri:" + uri);
            mediaPlayer.setDataSource(mContext, uri);
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            try {
                if (null != mediaPlayer) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                reset();
                mediaPlayer.setDataSource(mContext, uri);
                mediaPlayer.prepareAsync();
            } catch (IOException ie) {
                ie.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i(TAG, "onCompletion");
        onNext();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i(TAG, "what:" + what + " extra:" + extra);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * 继续播放当前音频
     */
    public void onReStart() {
        if (null == audioMetaList)
            return;
        // Resumes only a player that is not playing; unlike onStart it keeps the current track and
        // position.
        if (null != mediaPlayer && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 重新开始播放
     */
    public void onStart() {
        if (null == audioMetaList)
            return;
        // release nulls the player, so the null check below always creates a new MediaPlayer and
        // the listeners are attached to that fresh instance before the list restarts at entry 0.
        this.release();
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        currentIndex = 0;
        //去除无效的url
        String ring = audioMetaList.get(currentIndex).getExtraUrl();
        while (TextUtils.isEmpty(ring) && unplayableCode(audioMetaList.get(currentIndex))) {
            currentIndex++;
            if (currentIndex == audioMetaList.size() - 1) {
                currentIndex = 0;
            }
            Log.i(TAG, ring);
            ring = audioMetaList.get(currentIndex).getExtraUrl();
        }
        loadMedia(ring);
    }

    @Override
    public void pause() {
        if (null != mediaPlayer) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void release() {
        if (null != mediaPlayer) {
            // The catch path still releases and nulls the player, so mediaPlayer is null after
            // this call either way and loadMedia ignores calls until onStart runs again.
            try {
                reset();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void reset() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.reset();
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void setAudioSource(List<MusicInfo> list) {
        this.audioMetaList = list;
    }

    public void setCurrentModel(int mCurrentModel) {
        this.currentModel = mCurrentModel;
    }
}
