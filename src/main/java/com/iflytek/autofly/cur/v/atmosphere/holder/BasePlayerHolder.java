/*
 * Plays a MusicInfo list in a loop while tracking audio focus and the system's current source. The
 * stored focus state currentAudioFocus gates the work: the handler prepares, onPrepared starts and
 * onCompletion or onError advance only while it equals AUDIOFOCUS_GAIN, and the focus listener
 * pauses on a transient loss and resumes on a gain. Callers supply the list with setAudioSource,
 * obtain focus with requestAudioFocus, then start with preparePlay or with sendPrepareHandler,
 * which polls every 500 ms until focus is held. State changes reach a
 * BasePlayerAudioFocusChangeListener as codes 2 (play), 3 (pause), 4 (release) and 5 (source other
 * than 10 or 17).
 */
package com.iflytek.autofly.cur.v.atmosphere.holder;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.iflytek.autofly.cur.v.atmosphere.PlayerAdapter;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.beltenor.serversdk.server.OnSrvConnChangeListener;
import com.beltenor.serversdk.source.ISourceCallback;
import com.beltenor.serversdk.source.SourceMngProxy;

import java.io.IOException;
import java.util.List;

public class BasePlayerHolder implements PlayerAdapter, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private String TAG = "BasePlayerHolder";

    private Context mContext;
    private AudioManager mAudioManager;
    private MediaPlayer mediaPlayer;

    private int currentIndex;

    private List<MusicInfo> audioMetaList;

    private BasePlayerAudioFocusChangeListener audioFocusChangeListener;

    //当前焦点状态
    private int currentAudioFocus = AudioManager.ERROR;

    //延迟播放
    private Handler playHandler;

    /**
     * Any source other than 10 or 17 reports code 5 to the listener; the player itself is not
     * paused here.
     */
    private ISourceCallback mISourceCallback = new ISourceCallback.Stub() {
        @Override
        public void onSourceChanged(int curSource, int lastSource) throws RemoteException {
            Log.i(TAG, " onSourceChanged curSource " + curSource + " lastSource: " + lastSource);
            if (curSource != 10 && curSource != 17 && null != audioFocusChangeListener) {
                audioFocusChangeListener.onAudioFocusChange(5);
            }
        }
    };

    private AudioManager.OnAudioFocusChangeListener onOnlineMusicFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    Log.i(TAG, " onAudioFocusChange ONLINE_MUSIC focusChange " + focusChange);
                    // Only the four cases below act; any other value, such as a loss that allows
                    // ducking, is just recorded.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS://长期失去焦点
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN://获得焦点
                            // This early return also skips recording the new state, so during
                            // high-priority events currentAudioFocus keeps its previous value and
                            // onCompletion and onPrepared keep acting on it.
                            if (isHighPriorityEvents) return;
                            // Resumes only if a source was already set and preparation had
                            // finished.
                            if (isPrepare && isPrepared) {
                                play();
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂失去焦点，暂停播放
                            pause();
                            break;
                        case AudioManager.AUDIOFOCUS_REQUEST_FAILED://申请失败
                            break;
                    }
                    currentAudioFocus = focusChange;
                }
            };
    //是否是高优先级事件
    private boolean isHighPriorityEvents;
    //是否已设置播放源并开始准备
    private boolean isPrepare;
    //是否已准备完成
    private boolean isPrepared;

    public BasePlayerHolder(Context mContext) {
        this.mContext = mContext;
        this.mAudioManager = (AudioManager) ContextUtil.libContext.getSystemService(Context.AUDIO_SERVICE);
        // The source callback is registered each time the service connection comes up and
        // unregistered when it drops, so source changes are only seen while connected.
        SourceMngProxy.getInstance().registerConnChangeListener(new OnSrvConnChangeListener() {
            @Override
            public void onSrvConnChange(boolean isConn) {
                if (isConn) {
                    SourceMngProxy.getInstance().registerSourceCallback(mISourceCallback);
                } else {
                    SourceMngProxy.getInstance().unregisterSourceCallback(mISourceCallback);
                }
            }
        });
        // Each message makes one attempt: with focus held it prepares the list, otherwise it posts
        // message 1 again after 500 ms, so it retries until focus is gained or prepare clears the
        // queue.
        playHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (currentAudioFocus == AudioManager.AUDIOFOCUS_GAIN) {
                    prepare();
                } else {
                    playHandler.sendEmptyMessageDelayed(1, 500);
                }
                return false;
            }
        });
    }

    /**
     * Moves to the next entry, wrapping at the end (with 3 entries, index 2 becomes 0), and loads
     * its extra URL on the current player.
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
        // checked counts entries examined; once it reaches the list size every entry has been
        // rejected and nothing is loaded. With 3 entries all rejected, checked goes 1, 2, 3 and
        // the method returns.
        int checked = 1;
        while (TextUtils.isEmpty(ring) && unplayableCode(audioMetaList.get(currentIndex))) {
            if (checked >= audioMetaList.size()) {
                return;
            }
            currentIndex++;
            if (currentIndex == audioMetaList.size()) {
                currentIndex = 0;
            }
            checked++;
            Log.i(TAG, ring);
            ring = audioMetaList.get(currentIndex).getExtraUrl();
        }
        loadMedia(ring);
    }

    /**
     * Rebuilds the player and starts at the first usable entry; clearing pending messages first
     * stops the 500 ms retry loop, and clearing isPrepared keeps the focus listener from calling
     * play before the new track reports onPrepared.
     */
    private void prepare() {
        if (null != playHandler) {
            playHandler.removeCallbacksAndMessages(null);
        }
        if (null == audioMetaList) return;
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        isPrepared = false;
        currentIndex = 0;
        //去除无效的url
        String ring = audioMetaList.get(currentIndex).getExtraUrl();
        int checked = 1;
        while (TextUtils.isEmpty(ring) && unplayableCode(audioMetaList.get(currentIndex))) {
            // If every entry is rejected, the method returns with the new player idle and
            // isPrepare unchanged.
            if (checked >= audioMetaList.size()) {
                return;
            }
            currentIndex++;
            if (currentIndex == audioMetaList.size()) {
                currentIndex = 0;
            }
            checked++;
            Log.i(TAG, ring);
            ring = audioMetaList.get(currentIndex).getExtraUrl();
        }
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(ring));
            mediaPlayer.prepareAsync();
            // isPrepare is set only after prepareAsync was accepted, so a throwing setDataSource
            // does not mark the player as preparing.
            isPrepare = true;
        } catch (IOException e) {
            e.printStackTrace();
            // Reports the failure through onError, which moves to the next entry when focus is
            // held.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * 判断是否不可播放
     */
    private boolean unplayableCode(MusicInfo musicInfo) {
        // Only "" and "0" count as playable; a null MusicInfo and every other code return true.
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

    public void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onOnlineMusicFocusChangeListener);
            // AudioManager.ERROR has the same value (-1) as AUDIOFOCUS_LOSS, so a later
            // requestAudioFocus call asks for focus again.
            currentAudioFocus = AudioManager.ERROR;
        }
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
        // When no player exists nothing is loaded and nothing throws, so the retry path below is
        // not reached.
        Uri uri = null;
        try {
            uri = Uri.parse(resourceId);
            Log.i(TAG, "path:" + resourceId + "  Uri:" + uri);
            if (null != mediaPlayer) {
                reset();
                mediaPlayer.setDataSource(mContext, uri);
                mediaPlayer.prepareAsync();
                isPrepare = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (null != mediaPlayer) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                isPrepared = false;
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setDataSource(mContext, uri);
                try {
                    mediaPlayer.prepareAsync();
                } catch (NullPointerException ne) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.prepareAsync();
                }
                isPrepare = true;
            } catch (IOException ie) {
                ie.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {//当前音频播放完成，如果音频焦点有变动，需要停止轮播。
        Log.i(TAG, "onCompletion 焦点状态：" + currentAudioFocus);
        if (currentAudioFocus == AudioManager.AUDIOFOCUS_GAIN) {
            onNext();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i(TAG, "what:" + what + " extra:" + extra);
        if (currentAudioFocus == AudioManager.AUDIOFOCUS_GAIN)
            onNext();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {//准备播放
        Log.i(TAG, "onPrepared 焦点状态：" + currentAudioFocus);
        isPrepared = true;
        if (currentAudioFocus == AudioManager.AUDIOFOCUS_GAIN)
            play();
    }

    @Override
    public void pause() {
        // Pausing and reporting code 3 happen only when the player is actually playing, so
        // repeated pauses send one notification.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (null != audioFocusChangeListener) {
                audioFocusChangeListener.onAudioFocusChange(3);
            }
        }
    }

    @Override
    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (null != audioFocusChangeListener) {
                audioFocusChangeListener.onAudioFocusChange(2);
            }
        }
    }

    /**
     * Prepares at once, but only when focus is already held; otherwise the call does nothing,
     * unlike sendPrepareHandler.
     */
    public void preparePlay() {
        if (currentAudioFocus == AudioManager.AUDIOFOCUS_GAIN) {
            isPrepare = false;
            prepare();
        }
    }

    @Override
    public void release() {
        // reset and release are tried again after an IllegalStateException; afterwards the
        // player is always dropped.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                reset();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                reset();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            isPrepare = false;
            isPrepared = false;
        }
        // Focus is abandoned and code 4 reported even when no player existed.
        abandonAudioFocus();
        if (null != audioFocusChangeListener) {
            audioFocusChangeListener.onAudioFocusChange(4);
        }
    }

    /**
     * 申请音频焦点
     *
     * @return 当前焦点状态
     */
    public int requestAudioFocus() {
        // A request is made only when the last state is a loss; since AudioManager.ERROR equals
        // AUDIOFOCUS_LOSS (-1), the initial state and the state after abandonAudioFocus also
        // qualify. Otherwise the stored value is returned unchanged.
        if ((currentAudioFocus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || currentAudioFocus == AudioManager.AUDIOFOCUS_LOSS)
                && null != mAudioManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest.Builder audioFocusRequestBuilder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                audioFocusRequestBuilder.setAcceptsDelayedFocusGain(true);
                audioFocusRequestBuilder.setOnAudioFocusChangeListener(onOnlineMusicFocusChangeListener);
                // The request result is stored as the focus state: a granted result is 1, the same
                // value as AUDIOFOCUS_GAIN, so playback is allowed at once, while a delayed result
                // (2) waits for the listener to deliver the gain.
                currentAudioFocus = mAudioManager.requestAudioFocus(audioFocusRequestBuilder.build());
            } else {
                currentAudioFocus = mAudioManager.requestAudioFocus(onOnlineMusicFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            Log.i(TAG, "焦点申请反馈值：" + currentAudioFocus);
        }
        return currentAudioFocus;
    }

    @Override
    public void reset() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.reset();
        isPrepared = false;
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Starts preparation through the handler, which retries every 500 ms until focus is gained;
     * pending attempts are dropped first so only one retry loop runs.
     */
    public void sendPrepareHandler() {
        if (null != playHandler) {
            isPrepare = false;
            playHandler.removeCallbacksAndMessages(null);
            playHandler.sendEmptyMessage(1);
        }
    }

    public void setAudioFocusChangeListener(BasePlayerAudioFocusChangeListener audioFocusChangeListener) {
        this.audioFocusChangeListener = audioFocusChangeListener;
    }

    public void setAudioSource(List<MusicInfo> list) {
        this.audioMetaList = list;
    }

    /**
     * While set, a focus gain neither resumes playback nor updates currentAudioFocus.
     */
    public void setIsHighPriorityEvents(boolean isHigh) {
        isHighPriorityEvents = isHigh;
    }
}
