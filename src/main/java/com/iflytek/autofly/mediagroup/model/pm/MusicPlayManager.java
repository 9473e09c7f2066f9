/*
 * Routes music playback commands to the BT, online, SD card or USB player chosen by an
 * AudioSource, and sends each player's events back out to listeners inherited from
 * BasePlayManager. Each outgoing event is tagged with the music media type and with the source
 * looked up from the player's tag. All four players report through one shared callback object, and
 * the tag string each player got in init() is the only thing that tells their events apart.
 * Commands without a source argument use mFocusAudioSource. Many commands with a source argument
 * first make that source the focus, so which calls move focus decides where later focus-based
 * calls go.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Context;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.model.mediaplayer.AbsMediaPlayer;
import com.iflytek.autofly.mediagroup.model.mediaplayer.BtMediaPlayer;
import com.iflytek.autofly.mediagroup.model.mediaplayer.LocalMediaPlayer;
import com.iflytek.autofly.mediagroup.model.mediaplayer.OnlineMediaPlayer;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes every call to one of four per-source players and tracks which source has focus. Calls
 * without a source argument act on that focused source.
 */
public class MusicPlayManager extends BasePlayManager<AudioMeta> {
    // Maps each player's media type tag to its audio source
    private static Map<String, AudioChannelManager.AudioSource> mMap = new HashMap<>();

    static {
        // The keys must match the tags passed to init() exactly; an event from a tag missing here
        // reaches listeners with a null source.
        mMap.put("/online", AudioChannelManager.AudioSource.ONLINE_MUSIC);
        mMap.put("/bt", AudioChannelManager.AudioSource.BT_MUSIC);
        // "/storage" maps to USB_MUSIC and "/sdcard" to LOCAL_MUSIC. This matches getPlayer, which
        // returns mUsbMediaPlayer for USB_MUSIC and mSdcardMediaPlayer for LOCAL_MUSIC, so a
        // command and its events refer to the same source.
        mMap.put("/storage", AudioChannelManager.AudioSource.USB_MUSIC);
        mMap.put("/sdcard", AudioChannelManager.AudioSource.LOCAL_MUSIC);
    }

    /**
     * Kept only so init() can hand the context to each player.
     */
    private Context mContext;
    /**
     * A single instance serves all four players, so no method here can tell senders apart except
     * by the mediaType tag. Each forwarding method passes that tag on, and the dispatcher turns it
     * into an AudioSource.
     */
    private AbsMediaPlayer.OnAbsMediaPlayerCallback mediaPlayerCallback = new AbsMediaPlayer.OnAbsMediaPlayerCallback() {
        @Override
        public void onChannelStateChanged(String mediaType, int state) {

        }

        @Override
        public void onStateChanged(String mediaType, int state) {
            // Goes to mediaPlayEventChangeListener through dispatchPlayStateChanged. The state int
            // is forwarded unchanged.
            dispatchPlayStateChanged(mediaType, state);
        }

        @Override
        public void onErrorCode(String mediaType, int errorCode) {
            // Error codes are forwarded as received, with no mapping or filtering here.
            dispatchPlayError(mediaType, errorCode);
        }

        // The cast is not checked in advance; a player that reports anything other than a
        // MusicInfo throws ClassCastException inside the callback.
        @Override
        public void onMediaInfoChanged(String mediaType, Object info) {
            dispatchAudioInfoChange(mediaType, (MusicInfo) info);
        }

        @Override
        public void onProgress(String mediaType, long progress, long duration) {
            // Progress and duration are passed through in whatever units the player reports.
            dispatchProgress(mediaType, progress, duration);
        }

        @Override
        public void onBuffer(String mediaType, long progress, long index) {
            // The player's second value arrives as index and is forwarded as index, so the
            // listener's onBuffered sees the same pair.
            dispatchBuffered(mediaType, progress, index);
        }

        @Override
        public void onModeChanged(String mediaType, int mode) {
            // Mode changes go to modeChangeListener, a different listener from the play-event one,
            // so each may be set without the other.
            dispatchModeChange(mediaType, mode);
        }

        // Index changes are only logged and never forwarded; listeners get the index through
        // onMediaListInfoChanged.
        @Override
        public void onMediaIndexChanged(String mediaType, long index, long listSize) {
            Log.i("test_music", "type: " + mediaType + " index: " + index + " count: " + listSize);
        }

        // The cast is unchecked, so a list of another element type passes here and fails only
        // where an element is read as AudioMeta.
        @Override
        public void onMediaListInfoChanged(String mediaType, List<?> list, int index) {
            dispatchPlayList(mediaType, (List<AudioMeta>) list, index);
        }

        @Override
        public void onAudioSessionIdChanged(String mediaType, int audioSessionId) {
            // Session ids go to mediaSessionIdChangedListener, the only dispatcher that uses that
            // listener.
            dispatchAudioSessionIdChanged(mediaType, audioSessionId);
        }
    };

    BtMediaPlayer mBtMediaPlayer = null;
    OnlineMediaPlayer mOnlineMediaPlayer = null;
    /**
     * In getPlayer this instance serves LOCAL_MUSIC, and mUsbMediaPlayer serves USB_MUSIC.
     */
    LocalMediaPlayer mSdcardMediaPlayer = null;
    LocalMediaPlayer mUsbMediaPlayer = null;

    /**
     * Starts as DEFAULT, for which getPlayer returns null, so until a call sets a real source
     * every focus-based call returns false, null, 0 or 1.
     */
    AudioChannelManager.AudioSource mFocusAudioSource = AudioChannelManager.AudioSource.DEFAULT;

    public MusicPlayManager(Context context) {
        mContext = context;
        // Each player is only created here; it gets its context, tag and callback in init(), which
        // must run before any playback call.
        mBtMediaPlayer = new BtMediaPlayer();
        mOnlineMediaPlayer = new OnlineMediaPlayer();
        // Two separate LocalMediaPlayer instances are created, one for the SD card and one for
        // USB.
        mSdcardMediaPlayer = new LocalMediaPlayer();
        mUsbMediaPlayer = new LocalMediaPlayer();
    }

    /**
     * Any source other than these four, including DEFAULT, yields null, and each caller turns that
     * into its own fallback value.
     */
    private AbsMediaPlayer getPlayer(AudioChannelManager.AudioSource source) {
        // A switch on a null enum throws NullPointerException, so a null source reaches the caller
        // as an exception rather than as the null fallback. getAudioSessionId is the one caller
        // that catches it.
        switch (source) {
            case ONLINE_MUSIC:
                return mOnlineMediaPlayer;
            case USB_MUSIC:
                return mUsbMediaPlayer;
            case LOCAL_MUSIC:
                return mSdcardMediaPlayer;
            case BT_MUSIC:
                return mBtMediaPlayer;
            default:
                return null;
        }
    }

    /**
     * Each dispatcher drops the event when its listener is null and maps the player's tag back to
     * an AudioSource.
     */
    private void dispatchAudioInfoChange(String mediaType, AudioInfo audioInfo) {
        if (mediaPlayEventChangeListener != null) {
            // Example: a player inited with "/sdcard" reports new info, and the listener gets
            // onAudioInfoChange(TYPE_MUSIC, LOCAL_MUSIC, info).
            mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), audioInfo);
        }
    }

    private void dispatchProgress(String mediaType, long progress, long duration) {
        if (mediaPlayEventChangeListener != null) {
            mediaPlayEventChangeListener.onProgress(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), progress, duration);
        }
    }

    private void dispatchAudioSessionIdChanged(String mediaType, int audioSessionId) {
        if (mediaSessionIdChangedListener != null) {
            mediaSessionIdChangedListener.onAudioSessionIdChanged(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), audioSessionId);
        }
    }

    private void dispatchBuffered(String mediaType, long progress, long index) {
        if (mediaPlayEventChangeListener != null) {
            mediaPlayEventChangeListener.onBuffered(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), progress, index);
        }
    }

    private void dispatchModeChange(String mediaType, int mode) {
        if (modeChangeListener != null) {
            modeChangeListener.onModeChange(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), mode);
        }
    }

    private void dispatchPlayError(String mediaType, int errMsgCode) {
        if (mediaPlayEventChangeListener != null) {
            mediaPlayEventChangeListener.onPlayError(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), errMsgCode);
        }
    }

    private void dispatchPlayList(String mediaType, List<AudioMeta> list, int index) {
        if (playListChangeListener != null) {
            playListChangeListener.onPlayListChange(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), list, index);
        }
    }

    private void dispatchPlaySpeedChanged(String mediaType, float speed) {
        if (mediaPlayEventChangeListener != null) {
            mediaPlayEventChangeListener.onPlaySpeedChanged(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), speed);
        }
    }

    private void dispatchPlayStateChanged(String mediaType, int playbackState) {
        if (mediaPlayEventChangeListener != null) {
            mediaPlayEventChangeListener.onPlayStateChanged(Constants.MediaType.TYPE_MUSIC, mMap.get(mediaType), playbackState);
        }
    }

    public void init() {
        mBtMediaPlayer.init(mContext, "/bt", mediaPlayerCallback);
        mOnlineMediaPlayer.init(mContext, "/online", mediaPlayerCallback);
        // The SD card and USB players are the same class and are told apart only by these tags, so
        // swapping them swaps the source reported in events.
        mSdcardMediaPlayer.init(mContext, "/sdcard", mediaPlayerCallback);
        mUsbMediaPlayer.init(mContext, "/storage", mediaPlayerCallback);
    }

    @Override
    boolean next() {
        // Passes the focused source back in, so focus stays where it is. With focus still DEFAULT
        // this returns false and focus remains DEFAULT.
        return nextByMediaSource(mFocusAudioSource);
    }

    @Override
    boolean nextByMediaSource(AudioChannelManager.AudioSource source) {
        // Focus moves to the given source before the player lookup, so an unmapped source still
        // takes focus.
        mFocusAudioSource = source;
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.next(true);
        }
        return false;
    }

    @Override
    boolean pause() {
        // pauseByAudioSource does not touch focus, so pausing another source leaves later
        // focus-based calls aimed at the current one.
        return pauseByAudioSource(mFocusAudioSource);
    }

    @Override
    boolean pauseByAudioSource(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.pause();
        }
        return false;
    }

    @Override
    boolean play() {
        // Plays the focused source without reassigning it, unlike playByAudioSource, which first
        // makes its argument the focus.
        AbsMediaPlayer mediaPlayer = getPlayer(mFocusAudioSource);
        if (mediaPlayer != null) {
            return mediaPlayer.play();
        }
        return false;
    }

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource source, List<?> data) {
        // Starts at the first item, with index 0 and progress 0.
        return playAudioList(source, data, 0);
    }

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource source, List<?> data, int index) {
        // Progress defaults to 0, so playback starts at the beginning of the item at index.
        return playAudioList(source, data, index, 0);
    }

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource source, List<?> data, int index, long progress) {
        // Focus is taken before the lookup, so an unmapped source still becomes the focus even
        // though the call returns false.
        mFocusAudioSource = source;
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            // The list is cast to List<AudioMeta> without checking its elements. A wrong element
            // type shows up only when the player reads an item.
            return mediaPlayer.play((List<AudioMeta>) data, index, progress);
        }
        return false;
    }

    @Override
    boolean playAudioSourceByIndex(AudioChannelManager.AudioSource source, int index) {
        mFocusAudioSource = source;
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.play(index);
        }
        return false;
    }

    @Override
    boolean playByAudioSource(AudioChannelManager.AudioSource source) {
        mFocusAudioSource = source;
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.play();
        }
        return false;
    }

    @Override
    boolean playByIndex(int index) {
        // Goes through playAudioSourceByIndex, which sets focus to the value it already has.
        return playAudioSourceByIndex(mFocusAudioSource, index);
    }

    @Override
    boolean prepare(AudioChannelManager.AudioSource source, int index) {
        // This overload leaves focus unchanged, while the list overload below moves focus to
        // source.
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.prepare(index);
        }
        return false;
    }

    @Override
    boolean prepare(AudioChannelManager.AudioSource source, List<? extends AudioInfo> audioList, int index, long progress) {
        // Focus moves here even though only preparation, not playback, is requested.
        mFocusAudioSource = source;
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.prepare(audioList, index, progress);
        }
        return false;
    }

    @Override
    boolean prev() {
        // Delegates with the focused source, so the previous-item call behaves like next() with
        // respect to focus.
        return prevByMediaSource(mFocusAudioSource);
    }

    @Override
    boolean prevByMediaSource(AudioChannelManager.AudioSource source) {
        mFocusAudioSource = source;
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.previous(true);
        }
        return false;
    }

    @Override
    boolean release(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            // Calls destroy() on the player but keeps the same object in its field and leaves
            // focus as it is. Later calls for this source therefore still reach that player.
            return mediaPlayer.destroy();
        }
        return false;
    }

    @Override
    void restore() {
        // The boolean result of restore(source) is discarded because this overload returns
        // nothing. Focus is reassigned to itself.
        restore(mFocusAudioSource);
    }

    @Override
    boolean restore(AudioChannelManager.AudioSource source) {
        // Restoring a source makes it the focus, even if no player maps to it.
        mFocusAudioSource = source;
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.restore();
        }
        return false;
    }

    @Override
    boolean seekTo(long progress) {
        // Seeking never changes focus in any overload.
        return seekToByMediaSource(mFocusAudioSource, progress);
    }

    @Override
    boolean seekToByMediaSource(AudioChannelManager.AudioSource source, long progress) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.seekTo(progress);
        }
        return false;
    }

    @Override
    boolean seekToByMediaSource(AudioChannelManager.AudioSource source, long progress, boolean needNotify) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            // Only this overload passes needNotify through; the two-argument form calls the
            // player's one-argument seekTo.
            return mediaPlayer.seekTo(progress, needNotify);
        }
        return false;
    }

    @Override
    int setAudioList(AudioChannelManager.AudioSource source, List<?> audioList) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            // Returns whatever setPlayList returns. The list replaces the player's list without
            // changing focus.
            return mediaPlayer.setPlayList((List<AudioMeta>) audioList);
        }
        // -1 means no player maps to source.
        return -1;
    }

    @Override
    void setCondition(AudioChannelManager.AudioSource source, int conditionCode) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            // Nothing is returned, so a call for an unmapped source is silently ignored.
            mediaPlayer.setCondition(conditionCode);
        }
    }

    @Override
    void setOnPlayerFunFilterListener(AudioChannelManager.AudioSource mediaSource, PlayManager.OnPlayerFunFilterListener onPlayerFunFilterListener) {
        AbsMediaPlayer mediaPlayer = getPlayer(mediaSource);
        if (mediaPlayer != null) {
            // The filter listener is set per player, so each source keeps its own. A call for an
            // unmapped source is ignored.
            mediaPlayer.setFilterListener(onPlayerFunFilterListener);
        }
    }

    @Override
    boolean setPlayMode(int mode) {
        return setPlayModeByMediaSource(mode, mFocusAudioSource);
    }

    @Override
    boolean setPlayModeByMediaSource(int mode, AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            // The player's result is not read, so any non-null player makes this return true
            // whatever setPlayMode did.
            mediaPlayer.setPlayMode(mode);
            return true;
        }
        return false;
    }

    @Override
    boolean setSpeed(float speed) {
        // Speed is not routed to any player: this always returns false, and getSpeed always
        // returns 0.
        return false;
    }

    @Override
    boolean stop(AudioChannelManager.AudioSource source) {
        // Stopping without the flag passes byUser as false. Focus is not changed by either
        // overload.
        return stop(source, false);
    }

    @Override
    boolean stop(AudioChannelManager.AudioSource source, boolean byUser) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.stop(byUser);
        }
        return false;
    }

    @Override
    float getSpeed() {
        return 0;
    }

    @Override
    List<AudioMeta> getAudioList() {
        // Returns null when focus is DEFAULT or any other source with no player.
        return getAudioListBySource(mFocusAudioSource);
    }

    @Override
    List<AudioMeta> getAudioListBySource(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayList();
        }
        return null;
    }

    @Override
    int getAudioSessionId(AudioChannelManager.AudioSource source) {
        // Every step is inside the try, so a NullPointerException from a null source is caught
        // here and also yields 0.
        try {
            AbsMediaPlayer mediaPlayer = getPlayer(source);
            if (mediaPlayer == null) {
                // 0 is returned both for an unmapped source and after an exception, so callers
                // cannot tell the two apart.
                return 0;
            }
            return mediaPlayer.getAudioSessionId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    AudioMeta getCurrentAudio() {
        // Returns null for an unmapped focus, whereas the overload that takes a source falls back
        // to the BasePlayManager result.
        AbsMediaPlayer mediaPlayer = getPlayer(mFocusAudioSource);
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayTarget();
        }
        return null;
    }

    @Override
    AudioMeta getCurrentAudio(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayTarget();
        }
        // Defers to BasePlayManager when no player maps to source.
        return super.getCurrentAudio(source);
    }

    @Override
    AudioChannelManager.AudioSource getCurrentAudioSource() {
        // Returns the last source any focus-moving call set, even one with no player, or DEFAULT
        // if none has run.
        return mFocusAudioSource;
    }

    @Override
    int getCurrentPlayIndex() {
        return getCurrentPlayIndexByAudioSource(mFocusAudioSource);
    }

    @Override
    int getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.getIndex();
        }
        // A fallback of 0 cannot be told apart from a real first item at index 0.
        return 0;
    }

    @Override
    int getCurrentPlayMode() {
        return getCurrentPlayModeByMediaSource(mFocusAudioSource);
    }

    @Override
    int getCurrentPlayModeByMediaSource(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayMode();
        }
        // 0 is returned for an unmapped source, the same value a player could report as its mode.
        return 0;
    }

    @Override
    int getCurrentPlayState() {
        return getCurrentPlayStateByAudioSource(mFocusAudioSource);
    }

    @Override
    int getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayerState();
        }
        // 1 is the fallback state for an unmapped source, the same value getLastState returns in
        // that case.
        return 1;
    }

    @Override
    long getDuration() {
        return getDurationByMediaSource(mFocusAudioSource);
    }

    @Override
    long getDurationByMediaSource(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        // An unmapped source reports a duration of 0.
        return 0;
    }

    @Override
    int getLastState(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.getLastPlayState();
        }
        // Like getCurrentPlayStateByAudioSource, an unmapped source yields 1.
        return 1;
    }

    @Override
    long getProgress() {
        return getProgressByMediaSource(mFocusAudioSource);
    }

    @Override
    long getProgressByMediaSource(AudioChannelManager.AudioSource source) {
        AbsMediaPlayer mediaPlayer = getPlayer(source);
        if (mediaPlayer != null) {
            return mediaPlayer.getProgress();
        }
        // Progress falls back to 0, matching getDurationByMediaSource, so an unmapped source looks
        // like an empty item at its start.
        return 0;
    }

}
