/*
 * Declares the player operations that callers use across audio sources, each keyed by an
 * AudioChannelManager.AudioSource, by an int media type, or by both. For control calls such as
 * play, next, prev and list playback, an implementation only has to supply the overloads ending in
 * a boolean silent. Queries cover the current list, item, index, session id, duration, progress,
 * state, mode and speed, while prepare, stop, release and restore act on one source.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

import java.util.List;

/**
 * Player facade that addresses playback either by AudioSource or by an int media type. The shorter
 * overloads are default methods that call the silent variants with silent=false through
 * IPlayerDefaults. Listeners use add/remove pairs rather than single setters.
 */
public interface IPlayer {
    /**
     * Returns the current source as a String, while getCurrentAudioSource gives it as an
     * AudioChannelManager.AudioSource.
     */
    String getCurrentMediaSource();
    int getCurrentMediaType();
    void addSessionIdChangedListener(PlayManager.SessionIdChangedListener sessionIdChangedListener);
    void removeSessionIdChangedListener(PlayManager.SessionIdChangedListener sessionIdChangedListener);
    void addModeChangeListener(PlayManager.ModeChangeListener modeChangeListener);
    void removeModeChangeListener(PlayManager.ModeChangeListener modeChangeListener);
    void addPlayListChangeListener(PlayManager.PlayListChangeListener playListChangeListener);
    void removePlayListChangeListener(PlayManager.PlayListChangeListener playListChangeListener);
    void addMediaPlayEventChangeListener(PlayManager.MediaPlayEventChangeListener mediaPlayEventChangeListener);
    void removeMediaPlayEventChangeListener(PlayManager.MediaPlayEventChangeListener mediaPlayEventChangeListener);
    AudioChannelManager.AudioSource getCurrentAudioSource();
    /**
     * Pauses by int media type; the AudioSource form is pauseByAudioSource, and neither has a
     * silent variant.
     */
    boolean pauseByMediaType(int mediaType);

    // play prepare
    public abstract boolean prepare(AudioChannelManager.AudioSource source,int playerType);

    /**
     * The default returns false without preparing anything, because IPlayerDefaults.defaultPrepare
     * ignores its arguments; an implementation that prepares with a list, start index and position
     * must override it.
     */
    default boolean prepare(AudioChannelManager.AudioSource source, List<? extends AudioInfo> audioList, int playIndex, long where) {
        return IPlayerDefaults.defaultPrepare(this, source, audioList, playIndex, where);
    }

    // pause
    public abstract boolean pauseByAudioSource(AudioChannelManager.AudioSource source);

    // next
    default boolean nextByMediaType(int mediaType) {
        return IPlayerDefaults.defaultNextByMediaType(this, mediaType);
    }
    /**
     * The silent flag is passed through to the implementation. The form without it forwards with
     * silent=false through IPlayerDefaults.
     */
    public abstract boolean nextByMediaType(int mediaType,boolean silent);
    default boolean nextByMediaSource(AudioChannelManager.AudioSource source) {
        return IPlayerDefaults.defaultNextByMediaSource(this, source);
    }
    /**
     * The AudioSource counterpart of the silent next above; nextByMediaSource(AudioSource) reaches
     * it with silent false.
     */
    public abstract boolean nextByMediaSource(AudioChannelManager.AudioSource source,boolean silent);

    // prev
    default boolean prevByMediaType(int mediaType) {
        return IPlayerDefaults.defaultPrevByMediaType(this, mediaType);
    }
    /**
     * Mirrors the next pair: prevByMediaType(int) forwards here and prevByMediaSource(AudioSource)
     * forwards to the AudioSource version below, each with silent false.
     */
    public abstract boolean prevByMediaType(int mediaType,boolean silent);
    default boolean prevByMediaSource(AudioChannelManager.AudioSource source) {
        return IPlayerDefaults.defaultPrevByMediaSource(this, source);
    }
    public abstract boolean prevByMediaSource(AudioChannelManager.AudioSource source,boolean silent);

    // play List
    default boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> musicList) {
        return IPlayerDefaults.defaultPlayAudioList(this, source, musicList);
    }
    /**
     * Overload resolution picks by argument types: playAudioList(source, list, 2) reaches the
     * default with a play index, while playAudioList(source, list, 2, 1500L) reaches the one with
     * a start position, and each then makes a silent-false call.
     */
    public abstract boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> musicList,boolean silent);
    default boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> musicList, int playIndex) {
        return IPlayerDefaults.defaultPlayAudioList(this, source, musicList, playIndex);
    }
    public abstract boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> musicList, int playIndex,boolean silent);
    default boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> musicList, int playIndex, long where) {
        return IPlayerDefaults.defaultPlayAudioList(this, source, musicList, playIndex, where);
    }
    public abstract boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> musicList, int playIndex, long where,boolean silent);

    default boolean playAudioList(int audioType, List<? extends AudioInfo> musicList) {
        return IPlayerDefaults.defaultPlayAudioList(this, audioType, musicList);
    }
    /**
     * The int audioType forms take the same lists but have no overload with a start position.
     */
    public abstract boolean playAudioList(int audioType, List<? extends AudioInfo> musicList,boolean silent);
    default boolean playAudioList(int audioType, List<? extends AudioInfo> musicList, int playIndex) {
        return IPlayerDefaults.defaultPlayAudioList(this, audioType, musicList, playIndex);
    }
    public abstract boolean playAudioList(int audioType, List<? extends AudioInfo> musicList, int playIndex,boolean silent);

    // play By MediaSource Type, Index
    default boolean playAudioSourceByIndex(AudioChannelManager.AudioSource source, int playIndex) {
        return IPlayerDefaults.defaultPlayAudioSourceByIndex(this, source, playIndex);
    }
    public abstract boolean playAudioSourceByIndex(AudioChannelManager.AudioSource source, int playIndex,boolean silent);

    //play By MediaType, Index
    default boolean playMediaTypeByIndex(int audioType, int playIndex) {
        return IPlayerDefaults.defaultPlayMediaTypeByIndex(this, audioType, playIndex);
    }
    public abstract boolean playMediaTypeByIndex(int audioType, int playIndex,boolean silent);

    // play By AudioSource Play
    default boolean playByAudioSource(AudioChannelManager.AudioSource source) {
        return IPlayerDefaults.defaultPlayByAudioSource(this, source);
    }
    public abstract boolean playByAudioSource(AudioChannelManager.AudioSource source,boolean silent);

    //play By playerType Play
    default boolean playByMediaType(int audioType) {
        return IPlayerDefaults.defaultPlayByMediaType(this, audioType);
    }
    public abstract boolean playByMediaType(int audioType,boolean silent);

    // get Current Play list
    public abstract <T extends AudioInfo> List<T> getAudioListByMediaType(int mediaType);
    /**
     * Like getAudioListByMediaType above, T is chosen by the caller and not checked here:
     * assigning the result to a list of the wrong AudioInfo subtype compiles and only fails with
     * ClassCastException when an element is read as that type.
     */
    public abstract <T extends AudioInfo> List<T> getAudioListBySource(AudioChannelManager.AudioSource source);

    // get Current Play Item
    public abstract AudioInfo getCurrentAudioByMediaType(int mediaType);
    /**
     * This overload takes an AudioChannelManager.AudioSource although its name says media type, so
     * callers choose between the two by argument type.
     */
    public abstract AudioInfo getCurrentAudioByMediaType(AudioChannelManager.AudioSource source);

    // get Play audioSession
    public abstract int getAudioSessionId(AudioChannelManager.AudioSource source);

    // get playIndex
    public abstract int getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource source);
    public abstract int getCurrentPlayIndexByMediaType(int mediaType);

    // get playTime
    public abstract long getDurationByMediaType(int mediaType);
    public abstract long getProgressByMediaType(int mediaType);
    public abstract long getDurationByMediaSource(AudioChannelManager.AudioSource source);
    public abstract long getProgressByMediaSource(AudioChannelManager.AudioSource source);


    //get PlayState
    public abstract int getCurrentPlayStateByMediaType(int mediaType);
    public abstract int getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource source);

    //seekTo
    public abstract boolean seekToByMediaType(int mediaType, long where);
    public abstract boolean seekToByMediaSource(AudioChannelManager.AudioSource source, long progress);
    /**
     * Adds a background flag to the two-argument form; no default links the two, so each must be
     * implemented.
     */
    public abstract boolean seekToByMediaSource(AudioChannelManager.AudioSource source, long progress, boolean background);

    public abstract boolean setPlayModeByMediaType(int mediaType, int mode);
    /**
     * The argument order differs here: mode comes before source, whereas setPlayModeByMediaType
     * takes mediaType before mode.
     */
    public abstract boolean setPlayModeByMediaSource(int mode, AudioChannelManager.AudioSource source);
    public abstract int getCurrentPlayModeByMediaType(int mediaType);
    public abstract int getCurrentPlayModeByMediaSource(AudioChannelManager.AudioSource source);
    public abstract void setOnPlayerFunFilterListener(AudioChannelManager.AudioSource source, PlayManager.OnPlayerFunFilterListener listener);
    public abstract void setCondition(AudioChannelManager.AudioSource source,int condition);

    /**
     * Declared without abstract but still abstract, as is every interface method without a body;
     * the same holds for setAudioList below.
     */
    public boolean isPlaying(int mediaType);

    //获取倍速
    public abstract float getSpeedByMediaType(int mediaType);

    /**
     * Speed can be read only by media type but set by media type or by AudioSource.
     */
    public abstract boolean setSpeedByMediaType(int mediaType, float speed);

    public abstract boolean setSpeedByAudioSource(AudioChannelManager.AudioSource source, float speed);

    public abstract boolean release(AudioChannelManager.AudioSource source);

    /**
     * release and stop each have a second form with an immediate flag; unlike the silent pairs,
     * neither gets a default, so implementations supply both forms.
     */
    public abstract boolean release(AudioChannelManager.AudioSource source,boolean immediate);

    public abstract boolean stop(AudioChannelManager.AudioSource source);

    public abstract boolean stop(AudioChannelManager.AudioSource source, boolean immediate);

    /**
     * Restores by source only; there is no media-type form.
     */
    public abstract boolean restore(AudioChannelManager.AudioSource source);

    /**
     * The int result's meaning is left to the implementation; BasePlayManager's fallback for its
     * similar method returns -1.
     */
    int setAudioList(AudioChannelManager.AudioSource source,List<? extends AudioInfo> musicList);
}
