/*
 * Routes playback commands and queries to one of four media managers (music, audio program, radio,
 * AI), chosen either by an integer media type or by an AudioSource, and passes every event those
 * managers raise on to registered listeners. initPlayer must run first: it creates the managers,
 * stores the initially active one in mPlayer, and registers this object as each manager's event,
 * mode and playlist listener. Calls that start or move playback request audio focus for the source
 * while holding AudioFocusManager's lock, and only when focus is granted do they make the matching
 * manager the active one in mPlayer. Queries and most other calls only delegate and do not touch
 * focus. Media-type overloads resolve the manager first and then act on that manager's own current
 * AudioSource.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Context;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.model.manager.AudioFocusManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager.MediaPlayEventChangeListener;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager.ModeChangeListener;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager.OnPlayerFunFilterListener;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager.PlayListChangeListener;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager.SessionIdChangedListener;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves both as the facade callers use through IPlayer and as the single listener each manager
 * reports to, so manager events arrive through the on* methods below and are sent on from there.
 */
public class PlayerImpl implements IPlayer, MediaPlayEventChangeListener, ModeChangeListener,
        PlayListChangeListener, SessionIdChangedListener {
    private static String TAG = "PlayerImpl";
    /**
     * CopyOnWriteArrayList lets the dispatch loops iterate a snapshot, so a listener may add or
     * remove itself inside a callback without a ConcurrentModificationException; the contains
     * check in each add method skips a listener that is already present, so it is not notified
     * twice.
     */
    private CopyOnWriteArrayList<MediaPlayEventChangeListener> mMediaPlayEventChangeListenerList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<ModeChangeListener> mModeChangeListenerList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<PlayListChangeListener> mPlayListChangeListenerList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<SessionIdChangedListener> mSessionIdChangedListenerList = new CopyOnWriteArrayList<>();
    /**
     * Active manager: set by initPlayer, by every play, next or prev call that is granted focus,
     * and by restore. It is null before initPlayer and whenever the last chosen source maps to no
     * manager. getCurrentAudioSource and getCurrentMediaType read it.
     */
    private BasePlayManager mPlayer;
    private MusicPlayManager mMusicPlayer;
    private RadioPlayManagerWrap mRadioPlayer;
    private ProgramPlayManagerWrap mProgramPlayer;
    private AIChannelPlayManger mAIPlayer;
    /**
     * Context kept from initPlayer and handed to the music and radio managers; the program and AI
     * managers are built without it.
     */
    private Context mContext;

    // 0 音乐 1 有声节目 2 电台 4 AI
    private BasePlayManager getPlayerByMediaType(int mediaType) {
        // Any other value yields null, and so does every type before initPlayer because the fields
        // are still null; each caller turns null into its own default result instead of throwing.
        switch (mediaType) {
            case Constants.MediaType.TYPE_MUSIC:
                return mMusicPlayer;
            case Constants.MediaType.TYPE_PROGRAM:
                return mProgramPlayer;
            case Constants.MediaType.TYPE_RADIO:
                return mRadioPlayer;
            case Constants.MediaType.TYPE_AI:
                return mAIPlayer;
            default:
                return null;
        }
    }

    @Override
    public void addMediaPlayEventChangeListener(MediaPlayEventChangeListener listener) {
        if (!mMediaPlayEventChangeListenerList.contains(listener)) {
            mMediaPlayEventChangeListenerList.add(listener);
        }
    }

    @Override
    public void addModeChangeListener(ModeChangeListener listener) {
        if (!mModeChangeListenerList.contains(listener)) {
            mModeChangeListenerList.add(listener);
        }
    }

    @Override
    public void addPlayListChangeListener(PlayListChangeListener listener) {
        if (!mPlayListChangeListenerList.contains(listener)) {
            mPlayListChangeListenerList.add(listener);
        }
    }

    @Override
    public void addSessionIdChangedListener(SessionIdChangedListener listener) {
        if (!mSessionIdChangedListenerList.contains(listener)) {
            mSessionIdChangedListenerList.add(listener);
        }
    }


    @Override
    public <T extends AudioInfo> List<T> getAudioListByMediaType(int mediaType) {
        // Lists by type use the manager's own current source; for example, if the music manager's
        // current source is USB_MUSIC, the USB list is returned rather than the local or online
        // one.
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return null;
        return player.getAudioListBySource(player.getCurrentAudioSource());
    }

    @Override
    public <T extends AudioInfo> List<T> getAudioListBySource(AudioSource source) {
        BasePlayManager player = getPlayerByAudioSource(source);

        if (player == null) return null;
        return player.getAudioListBySource(source);
    }

    @Override
    public int getAudioSessionId(AudioSource source) {
        BasePlayManager player = getPlayerByAudioSource(source);

        if (player != null) {
            return player.getAudioSessionId(source);
        }

        // 0 means no manager maps this source, including a null source.
        return 0;
    }

    @Override
    public AudioInfo getCurrentAudioByMediaType(int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return null;
        return player.getCurrentAudio();
    }

    @Override
    public AudioInfo getCurrentAudioByMediaType(AudioSource source) {
        // Despite the method name, this overload takes an AudioSource and asks the manager for
        // that source's current audio, not for the manager's current source.
        BasePlayManager player = getPlayerByAudioSource(source);

        if (player == null) return null;
        return player.getCurrentAudio(source);
    }

    @Override
    public AudioChannelManager.AudioSource getCurrentAudioSource() {
        // Reading mPlayer into a local once means the null check and the call use the same
        // reference even if another thread reassigns mPlayer in between; DEFAULT is returned
        // before any manager is active.
        BasePlayManager player = mPlayer;
        return player == null ? AudioSource.DEFAULT : player.getCurrentAudioSource();
    }

    @Override
    public String getCurrentMediaSource() {
        // Uses the channel manager's current source, not mPlayer, and maps it to a fixed code
        // string. Any source not listed, such as FM, AM or AI, keeps the fallback "41". Switching
        // on a null enum throws NullPointerException, so getCurrentSource must not return null
        // here.
        AudioSource source = AudioChannelManager.getInstance().getCurrentSource();
        String mediaPoint = "41";
        switch(source) {
            case ONLINE_RADIO:
                mediaPoint = "13";
                break;
            case BT_MUSIC:
                mediaPoint = "26";
                break;
            case USB_MUSIC:
                mediaPoint = "21";
                break;
            case LOCAL_MUSIC:
                mediaPoint = "27";
                break;
            case ONLINE_MUSIC:
                mediaPoint = "25";
                break;
            case ONLINE_PROGRAM:
                mediaPoint = "31";
                break;
        }
        return mediaPoint;
    }

    /***
     * 获取当前播放源
     * @return  0 音乐 1 有声节目 2 电台 4 AI 5 长安电台，未初始化时为 -1
     */
    @Override
    public int getCurrentMediaType() {
        // -1 before initPlayer, or when the last activation picked a source with no manager.
        if (mPlayer == null) {
            Log.e(TAG, "mPlayer is null");
            return -1;
        }
        AudioSource source = getCurrentAudioSource();

        // For example, an active FM source gives TYPE_RADIO and ONLINE_PROGRAM gives TYPE_PROGRAM.
        return getMediaTypeByAudioSource(source);
    }

    @Override
    public int getCurrentPlayIndexByAudioSource(AudioSource audioSource) {
        BasePlayManager player = getPlayerByAudioSource(audioSource);

        // The fallbacks for an unmapped source or type are index 0, mode -1, state 1, and
        // duration, progress and speed 0. A caller cannot tell index 0 or duration 0 from "no
        // manager".
        if (player == null) return 0;
        return player.getCurrentPlayIndexByAudioSource(audioSource);
    }

    @Override
    public int getCurrentPlayIndexByMediaType(int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return 0;
        return player.getCurrentPlayIndexByAudioSource(player.getCurrentAudioSource());
    }

    @Override
    public int getCurrentPlayModeByMediaSource(AudioSource audioSource) {
        BasePlayManager player = getPlayerByAudioSource(audioSource);

        if (player == null) return -1;
        return player.getCurrentPlayModeByMediaSource(audioSource);
    }

    @Override
    public int getCurrentPlayModeByMediaType(int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return -1;
        return player.getCurrentPlayModeByMediaSource(player.getCurrentAudioSource());
    }

    @Override
    public int getCurrentPlayStateByAudioSource(AudioSource audioSource) {
        BasePlayManager player = getPlayerByAudioSource(audioSource);

        // 1 is the fallback state when no manager matches, in both the source and the media-type
        // variant.
        if (player == null) return 1;
        return player.getCurrentPlayStateByAudioSource(audioSource);
    }

    @Override
    public int getCurrentPlayStateByMediaType(int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return 1;
        return player.getCurrentPlayStateByAudioSource(player.getCurrentAudioSource());
    }

    @Override
    public long getDurationByMediaSource(AudioSource source) {
        BasePlayManager player = getPlayerByAudioSource(source);

        if (player == null) return 0;
        return player.getDurationByMediaSource(source);
    }

    @Override
    public long getDurationByMediaType(int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return 0;
        return player.getDurationByMediaSource(player.getCurrentAudioSource());
    }

    public int getMediaTypeByAudioSource(AudioSource source) {
        // Unlike getPlayerByAudioSource, this has no null guard, so a null source throws
        // NullPointerException. CHANGAN_RADIO returns 5 here even though getPlayerByAudioSource
        // maps it to no manager.
        switch (source) {
            case USB_MUSIC:
            case BT_MUSIC:
            case LOCAL_MUSIC:
            case ONLINE_MUSIC:
                return Constants.MediaType.TYPE_MUSIC;
            case AM:
            case FM:
            case ONLINE_RADIO:
                return Constants.MediaType.TYPE_RADIO;
            case CHANGAN_RADIO:
                return 5;
            case ONLINE_PROGRAM:
                return Constants.MediaType.TYPE_PROGRAM;
            case AI:
                return Constants.MediaType.TYPE_AI;
            default:
                return -1;
        }
    }

    public BasePlayManager getPlayerByAudioSource(AudioSource source) {
        // The guard is needed because a switch on a null enum throws NullPointerException; null
        // then flows to callers as "no manager".
        if (source == null) return null;
        // Several sources share one manager (four music sources, three radio sources), so the
        // manager keeps state per source, which is why most delegations pass the source along.
        switch (source) {
            case USB_MUSIC:
            case BT_MUSIC:
            case LOCAL_MUSIC:
            case ONLINE_MUSIC:
                return mMusicPlayer;
            case FM:
            case AM:
            case ONLINE_RADIO:
                return mRadioPlayer;
            case ONLINE_PROGRAM:
                return mProgramPlayer;
            case AI:
                return mAIPlayer;
            default:
                return null;
        }
    }

    @Override
    public long getProgressByMediaSource(AudioSource source) {
        BasePlayManager player = getPlayerByAudioSource(source);

        if (player == null) return 0;
        return player.getProgressByMediaSource(source);
    }

    @Override
    public long getProgressByMediaType(int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return 0;
        return player.getProgressByMediaSource(player.getCurrentAudioSource());

    }

    @Override
    public float getSpeedByMediaType(int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return 0;
        // Speed comes from the manager as a whole, not from one of its sources.
        return player.getSpeed();
    }

    /**
     * The order matters: the managers are created before the mPlayer lookup because
     * getPlayerByAudioSource returns these fields. The event, mode and playlist listeners are
     * attached before mMusicPlayer.init(), so anything the music manager reports during init
     * reaches this object. The session-id listener is attached only after init, and only on the
     * music manager, so the other managers forward no session-id changes here.
     */
    public void initPlayer(Context context, AudioSource currentSource) {
        mContext = context;
        Log.i("test_init", " PlayerImpl init");
        mMusicPlayer = new MusicPlayManager(mContext);
        mRadioPlayer = new RadioPlayManagerWrap(mContext);
        mProgramPlayer = new ProgramPlayManagerWrap();
        mAIPlayer = new AIChannelPlayManger();
        // If currentSource is null or unmapped, mPlayer stays null and getCurrentMediaType returns
        // -1 until a focus-granted play call sets it.
        mPlayer = getPlayerByAudioSource(currentSource);
        mMusicPlayer.setMediaPlayEventChangeListener(this);
        mRadioPlayer.setMediaPlayEventChangeListener(this);
        mProgramPlayer.setMediaPlayEventChangeListener(this);
        mAIPlayer.setMediaPlayEventChangeListener(this);
        mMusicPlayer.setModeChangeListener(this);
        mRadioPlayer.setModeChangeListener(this);
        mProgramPlayer.setModeChangeListener(this);
        mAIPlayer.setModeChangeListener(this);
        mMusicPlayer.setPlayListChangeListener(this);
        mRadioPlayer.setPlayListChangeListener(this);
        mProgramPlayer.setPlayListChangeListener(this);
        mAIPlayer.setPlayListChangeListener(this);
        mMusicPlayer.init();
        mMusicPlayer.setSessionIdChangedListener(this);
        Log.i("test_init", " PlayerImpl init  end");
    }

    @Override
    public boolean isPlaying(int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);

        if (player == null) return false;
        // Counts as playing only when the manager's state equals 5; every other state value, and a
        // missing manager, gives false.
        return player.getCurrentPlayState() == 5;
    }

    @Override
    public void onAudioInfoChange(int mediaType, AudioSource engineType, AudioInfo audioInfo) {
        // Each forwarding loop resends a manager event unchanged to every registered listener in
        // registration order. An exception thrown by one listener propagates back into the manager
        // and skips the listeners after it.
        for (MediaPlayEventChangeListener listener : mMediaPlayEventChangeListenerList) {
            listener.onAudioInfoChange(mediaType, engineType, audioInfo);
        }
    }

    @Override
    public void onAudioSessionIdChanged(int mediaType, AudioSource engineType, int sessionId) {
        for (SessionIdChangedListener listener : mSessionIdChangedListenerList) {
            listener.onAudioSessionIdChanged(mediaType, engineType, sessionId);
        }
    }

    @Override
    public void onBuffered(int mediaType, AudioSource engineType, long bufferedPosition, long duration) {
        for (MediaPlayEventChangeListener listener : mMediaPlayEventChangeListenerList) {
            listener.onBuffered(mediaType, engineType, bufferedPosition, duration);
        }
    }

    @Override
    public void onModeChange(int mediaType, AudioSource engineType, int mode) {
        for (ModeChangeListener listener : mModeChangeListenerList) {
            listener.onModeChange(mediaType, engineType, mode);
        }
    }

    @Override
    public void onPlayError(int mediaType, AudioSource engineType, int error) {
        for (MediaPlayEventChangeListener listener : mMediaPlayEventChangeListenerList) {
            listener.onPlayError(mediaType, engineType, error);
        }
    }

    @Override
    public <T extends AudioInfo> void onPlayListChange(int mediaType, AudioSource engineType, List<T> audioList, int currentIndex) {
        for (PlayListChangeListener listener : mPlayListChangeListenerList) {
            listener.onPlayListChange(mediaType, engineType, audioList, currentIndex);
        }
    }

    @Override
    public void onPlaySpeedChanged(int mediaType, AudioSource engineType, float speed) {
        for (MediaPlayEventChangeListener listener : mMediaPlayEventChangeListenerList) {
            listener.onPlaySpeedChanged(mediaType, engineType, speed);
        }
    }

    @Override
    public void onPlayStateChanged(int mediaType, AudioSource engineType, int state) {
        for (MediaPlayEventChangeListener listener : mMediaPlayEventChangeListenerList) {
            listener.onPlayStateChanged(mediaType, engineType, state);
        }
    }

    @Override
    public void onProgress(int mediaType, AudioSource engineType, long progress, long duration) {
        for (MediaPlayEventChangeListener listener : mMediaPlayEventChangeListenerList) {
            listener.onProgress(mediaType, engineType, progress, duration);
        }
    }

    @Override
    public boolean pauseByAudioSource(AudioSource audioSource) {
        // Pausing synchronizes on this object, not on the focus lock, so it is serialized only
        // with the other synchronized(this) calls (pauses, fast seek, seek by type, stops), not
        // with the play, next and prev calls.
        synchronized (this) {
            BasePlayManager player = getPlayerByAudioSource(audioSource);
            if (player == null) return false;
            return player.pauseByAudioSource(audioSource);
        }
    }

    @Override
    public boolean pauseByMediaType(int mediaType) {
        synchronized (this) {
            BasePlayManager player = getPlayerByMediaType(mediaType);
            if (player == null) return false;
            return player.pauseByAudioSource(player.getCurrentAudioSource());
        }
    }

    @Override
    public boolean playAudioList(int mediaType, List<? extends AudioInfo> audioList, int startIndex, boolean force) {
        // Resolves the manager only to learn its current source, then goes through the source
        // overload, so focus is still requested before playing.
        BasePlayManager player = getPlayerByMediaType(mediaType);
        if (player == null) return false;
        return playAudioList(player.getCurrentAudioSource(), audioList, startIndex, force);
    }

    @Override
    public boolean playAudioList(int mediaType, List<? extends AudioInfo> audioList, boolean force) {
        BasePlayManager player = getPlayerByMediaType(mediaType);
        if (player == null) return false;
        return playAudioList(player.getCurrentAudioSource(), audioList, force);
    }

    @Override
    public boolean playAudioList(AudioSource audioSource, List<? extends AudioInfo> audioList, boolean force) {
        // Holding AudioFocusManager's lock across the focus request and the manager switch keeps
        // another focus-changing call from running between the grant and the start of playback.
        // The list-loading calls pass true as the second argument, while play, next and prev pass
        // false; force is passed through unchanged.
        synchronized (AudioFocusManager.getInstance().lock()) {
            if (AudioFocusManager.getInstance().requestAudioFocusByAudioSource
                    (audioSource, true, force)) {
                // mPlayer changes only after focus is granted; when focus is denied, the active
                // manager stays as it was and false is returned.
                mPlayer = getPlayerByAudioSource(audioSource);
                // If the source maps to no manager, focus has already been requested, mPlayer is
                // now null, and false is returned.
                if (mPlayer == null) return false;
                return mPlayer.playAudioList(audioSource, audioList);
            }
            return false;
        }
    }

    @Override
    public boolean playAudioList(AudioSource audioSource, List<? extends AudioInfo> audioList,
                                 int startIndex, boolean force) {
        synchronized (AudioFocusManager.getInstance().lock()) {
            if (AudioFocusManager.getInstance().requestAudioFocusByAudioSource
                    (audioSource, true, force)) {
                mPlayer = getPlayerByAudioSource(audioSource);
                if (mPlayer == null) return false;
                return mPlayer.playAudioList(audioSource, audioList, startIndex);
            }
            return false;
        }
    }

    @Override
    public boolean prepare(AudioSource audioSource, List<? extends AudioInfo> audioList, int startIndex, long startProgress) {
        // Preparing neither requests focus nor changes mPlayer, so a prepared source does not
        // become active until a play call succeeds.
        BasePlayManager player = getPlayerByAudioSource(audioSource);
        if (player == null) return false;
        return player.prepare(audioSource, audioList, startIndex, startProgress);
    }

    @Override
    public boolean prepare(AudioSource audioSource, int startIndex) {
        BasePlayManager player = getPlayerByAudioSource(audioSource);
        if (player == null) return false;
        return player.prepare(audioSource, startIndex);
    }

    @Override
    public boolean playAudioList(AudioSource audioSource, List<? extends AudioInfo> audioList, int startIndex, long startProgress, boolean force) {
        synchronized (AudioFocusManager.getInstance().lock()) {
            if (AudioFocusManager.getInstance().requestAudioFocusByAudioSource
                    (audioSource, true, force)) {
                // The same focus-then-switch order as the other list overloads, with an explicit
                // start position handed to the manager as well.
                mPlayer = getPlayerByAudioSource(audioSource);
                if (mPlayer == null) return false;
                return mPlayer.playAudioList(audioSource, audioList, startIndex, startProgress);
            }
            return false;
        }
    }

    @Override
    public boolean playAudioSourceByIndex(AudioSource audioSource, int index, boolean force) {
        synchronized (AudioFocusManager.getInstance().lock()) {
            if (AudioFocusManager.getInstance().requestAudioFocusByAudioSource
                    (audioSource, true, force)) {
                mPlayer = getPlayerByAudioSource(audioSource);
                if (mPlayer == null) return false;
                return mPlayer.playAudioSourceByIndex(audioSource, index);
            }
            return false;
        }
    }

    @Override
    public boolean playByAudioSource(AudioSource audioSource, boolean force) {
        synchronized (AudioFocusManager.getInstance().lock()) {
            // Unlike the list-loading calls, resuming passes false as the second focus argument,
            // which is the same value next and prev use.
            if (AudioFocusManager.getInstance().requestAudioFocusByAudioSource
                    (audioSource, false, force)) {
                mPlayer = getPlayerByAudioSource(audioSource);
                if (mPlayer == null) return false;
                return mPlayer.playByAudioSource(audioSource);
            }
            return false;
        }
    }

    @Override
    public boolean playByMediaType(int mediaType, boolean force) {
        // Same pattern as the list overloads: the media type picks the manager, and its current
        // source goes through the focus-checked source method.
        BasePlayManager player = getPlayerByMediaType(mediaType);
        if (player == null) return false;
        return playByAudioSource(player.getCurrentAudioSource(), force);
    }

    @Override
    public boolean playMediaTypeByIndex(int mediaType, int index, boolean force) {
        BasePlayManager player = getPlayerByMediaType(mediaType);
        if (player == null) return false;
        return playAudioSourceByIndex(player.getCurrentAudioSource(), index, force);
    }

    @Override
    public boolean nextByMediaSource(AudioSource source, boolean force) {
        synchronized (AudioFocusManager.getInstance().lock()) {
            // Skipping tracks also passes through focus, so a next or prev on a source without
            // focus does nothing and returns false.
            if (AudioFocusManager.getInstance().requestAudioFocusByAudioSource
                    (source, false, force)) {
                mPlayer = getPlayerByAudioSource(source);
                if (mPlayer == null) return false;
                return mPlayer.nextByMediaSource(source);
            }
            return false;
        }
    }

    @Override
    public boolean nextByMediaType(int mediaType, boolean force) {
        BasePlayManager player = getPlayerByMediaType(mediaType);
        if (player == null) return false;
        return nextByMediaSource(player.getCurrentAudioSource(), force);
    }

    @Override
    public boolean prevByMediaSource(AudioSource source, boolean force) {
        synchronized (AudioFocusManager.getInstance().lock()) {
            if (AudioFocusManager.getInstance().requestAudioFocusByAudioSource
                    (source, false, force)) {
                mPlayer = getPlayerByAudioSource(source);
                if (mPlayer == null) return false;
                return mPlayer.prevByMediaSource(source);
            }
            return false;
        }
    }

    @Override
    public boolean prevByMediaType(int mediaType, boolean force) {
        BasePlayManager player = getPlayerByMediaType(mediaType);
        if (player == null) return false;
        return prevByMediaSource(player.getCurrentAudioSource(), force);
    }

    @Override
    public boolean release(AudioSource source) {
        // Releases the player but keeps whatever audio focus the source holds.
        return release(source, false);
    }

    @Override
    public boolean release(AudioSource source, boolean needAbandonFocus) {
        // Runs under the focus lock so that releasing and abandoning focus cannot interleave with
        // a play call. It returns true whenever a manager was found, whatever the release itself
        // did, and mPlayer is not cleared even if it was the released manager.
        synchronized (AudioFocusManager.getInstance().lock()) {
            BasePlayManager player = getPlayerByAudioSource(source);
            if (player != null) {
                player.release(source);
                if (needAbandonFocus) {
                    // Focus is abandoned only after the manager has released, and only when the
                    // caller asks for it.
                    AudioFocusManager.getInstance().abandonAudioFocusByAudioSource(source);
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void removeMediaPlayEventChangeListener(MediaPlayEventChangeListener listener) {
        // Removing a listener that is not registered is a no-op.
        if (mMediaPlayEventChangeListenerList.contains(listener)) {
            mMediaPlayEventChangeListenerList.remove(listener);
        }
    }

    @Override
    public void removeModeChangeListener(ModeChangeListener listener) {
        if (mModeChangeListenerList.contains(listener)) {
            mModeChangeListenerList.remove(listener);
        }
    }

    @Override
    public void removePlayListChangeListener(PlayListChangeListener listener) {
        if (mPlayListChangeListenerList.contains(listener)) {
            mPlayListChangeListenerList.remove(listener);
        }
    }

    @Override
    public void removeSessionIdChangedListener(SessionIdChangedListener listener) {
        if (mSessionIdChangedListenerList.contains(listener)) {
            mSessionIdChangedListenerList.remove(listener);
        }
    }

    @Override
    public boolean restore(AudioSource source) {
        // Restore switches mPlayer without requesting focus. Any exception from the manager
        // becomes false, but mPlayer has already been reassigned by then.
        try {
            mPlayer = getPlayerByAudioSource(source);
            if (mPlayer == null) return false;
            Log.i(TAG, " restore: " + source);
            return mPlayer.restore(source);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean seekToByMediaSource(AudioSource source, long position) {
        BasePlayManager player = getPlayerByAudioSource(source);
        if (player == null) return false;
        // This plain seek is not synchronized, while the fast variant and seek by type lock on
        // this object.
        return player.seekToByMediaSource(source, position);
    }

    @Override
    public boolean seekToByMediaSource(AudioSource source, long position, boolean isFast) {
        synchronized (this) {
            BasePlayManager player = getPlayerByAudioSource(source);
            if (player == null) return false;
            return player.seekToByMediaSource(source, position, isFast);
        }
    }

    @Override
    public boolean seekToByMediaType(int mediaType, long position) {
        synchronized (this) {
            BasePlayManager player = getPlayerByMediaType(mediaType);
            if (player == null) return false;
            return player.seekToByMediaSource(player.getCurrentAudioSource(), position);
        }
    }

    @Override
    public int setAudioList(AudioSource source, List<? extends AudioInfo> audioList) {
        BasePlayManager player = getPlayerByAudioSource(source);
        // -1 when no manager matches; otherwise the manager's own return value is passed through.
        if (player == null) return -1;
        return player.setAudioList(source, audioList);
    }

    @Override
    public void setCondition(AudioChannelManager.AudioSource source, int cond) {
        BasePlayManager player = getPlayerByAudioSource(source);
        if (player == null) return;
        player.setCondition(source,cond);
    }

    @Override
    public void setOnPlayerFunFilterListener(AudioSource audioSource, OnPlayerFunFilterListener filterListener) {
        BasePlayManager player = getPlayerByAudioSource(audioSource);
        if (player == null) return;
        // The filter is registered per source on the manager, so each music or radio source can
        // have its own filter.
        player.setOnPlayerFunFilterListener(audioSource,filterListener);
    }

    @Override
    public boolean setPlayModeByMediaSource(int mode, AudioSource audioSource) {
        BasePlayManager player = getPlayerByAudioSource(audioSource);
        if (player == null) return false;
        return player.setPlayModeByMediaSource(mode, audioSource);
    }

    @Override
    public boolean setPlayModeByMediaType(int mode, int mediaType) {
        BasePlayManager player = getPlayerByMediaType(mediaType);
        if (player == null) return false;
        return player.setPlayModeByMediaSource(mode, player.getCurrentAudioSource());
    }

    @Override
    public boolean setSpeedByAudioSource(AudioSource audioSource, float speed) {
        BasePlayManager player = getPlayerByAudioSource(audioSource);
        if (player == null) return false;
        // Only the speed is passed, so the value applies to the manager as a whole and so to every
        // source it serves.
        return player.setSpeed(speed);
    }

    @Override
    public boolean setSpeedByMediaType(int mediaType, float speed) {
        BasePlayManager player = getPlayerByMediaType(mediaType);
        if (player == null) return false;
        return player.setSpeed(speed);
    }

    @Override
    public boolean stop(AudioSource source) {
        // Any exception, including one thrown by the manager's stop, is turned into false; a
        // missing manager also gives false.
        try {
            synchronized (this) {
                BasePlayManager player = getPlayerByAudioSource(source);
                if (player == null) return false;
                return player.stop(source);
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean stop(AudioSource source, boolean isFast) {
        try {
            synchronized (this) {
                BasePlayManager player = getPlayerByAudioSource(source);
                if (player == null) return false;
                return player.stop(source, isFast);
            }
        } catch (Exception e) {
            return false;
        }
    }
}
