/*
 * Abstract base for play managers typed by an AudioInfo subclass: subclasses implement playback
 * control, list access, progress, speed and mode queries, either for the current audio or for a
 * given AudioChannelManager.AudioSource. Optional operations have fallback bodies that do nothing
 * or return false, -1 or 1, so they have no effect until a subclass overrides them. Four listener
 * references are stored here through public setters and kept protected so subclasses can notify
 * them. The abstract methods are package-private, so any concrete subclass has to be declared in
 * this package.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

import java.util.List;

public abstract class BasePlayManager<T extends AudioInfo>  {

    /**
     * These state codes are static fields without final, so an assignment anywhere changes them
     * for every user of the class.
     */
    public static int PLAY_IDLE = 0;
    public static int PLAY_PREPARE= 1;
    public static int PLAY_READY = 2;
    public static int PLAY_DELAY = 3;
    public static int PLAY_FORCE = 4;

    abstract boolean playAudioSourceByIndex(AudioChannelManager.AudioSource source,int playIndex);

    abstract boolean playByAudioSource(AudioChannelManager.AudioSource source);

    abstract boolean playAudioList(AudioChannelManager.AudioSource source,List<?> musicList);
    abstract boolean playAudioList(AudioChannelManager.AudioSource source,List<?> musicList,int playIndex);
    abstract boolean prevByMediaSource(AudioChannelManager.AudioSource source);
    abstract boolean pauseByAudioSource(AudioChannelManager.AudioSource source);

    abstract boolean nextByMediaSource(AudioChannelManager.AudioSource source);

    abstract AudioChannelManager.AudioSource getCurrentAudioSource();

    abstract boolean play();

    abstract boolean pause();

    abstract boolean next();

    abstract boolean prev();

    abstract boolean playByIndex(int index);

    abstract long getDuration();

    abstract long getProgress();

    abstract boolean seekTo(long progress);

    abstract T getCurrentAudio();

    /**
     * Ignores source and returns the current audio, so a subclass that tracks audio per source
     * must override this to answer for any source other than the current one.
     */
    T getCurrentAudio(AudioChannelManager.AudioSource source){
        return getCurrentAudio();
    }

    abstract float getSpeed();
    abstract boolean setSpeed(float speed);
    abstract int getCurrentPlayIndex();
    abstract int getCurrentPlayState();
    abstract int getAudioSessionId(AudioChannelManager.AudioSource source);
    abstract boolean setPlayModeByMediaSource(int mode,AudioChannelManager.AudioSource source);
    abstract boolean setPlayMode(int mode);
    abstract int getCurrentPlayMode();
    /**
     * Empty body: the listener is discarded unless a subclass overrides this.
     */
    void setOnPlayerFunFilterListener(AudioChannelManager.AudioSource source, PlayManager.OnPlayerFunFilterListener listener){

    }
    abstract int getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource source);
    abstract int getCurrentPlayModeByMediaSource(AudioChannelManager.AudioSource source);
    abstract long getProgressByMediaSource(AudioChannelManager.AudioSource source);
    abstract long getDurationByMediaSource(AudioChannelManager.AudioSource source);
    abstract boolean seekToByMediaSource(AudioChannelManager.AudioSource source,long progress);
    abstract List<T> getAudioListBySource(AudioChannelManager.AudioSource source);
    abstract List<T> getAudioList();

    /**
     * Both prepare overloads return false and do nothing until overridden.
     */
    boolean prepare(AudioChannelManager.AudioSource source,int playerType){
        return false;
    }

    boolean prepare(AudioChannelManager.AudioSource source,List<? extends AudioInfo> audioList,int playIndex,long where){
        return false;
    }

    /**
     * Unlike the other playAudioList overloads, this one is not abstract; by default it returns
     * false and does not fall back to the variant without where.
     */
    boolean playAudioList(AudioChannelManager.AudioSource source, List<?> musicList, int playIndex, long where){
        return false;
    }

    boolean release(AudioChannelManager.AudioSource source){
        return false;
    }

    boolean stop(AudioChannelManager.AudioSource source){
        return false;
    }

    /**
     * Drops the forced flag and delegates to stop(source), which itself returns false unless
     * overridden.
     */
    boolean stop(AudioChannelManager.AudioSource source,boolean forced){
        return stop(source);
    }

    boolean restore(AudioChannelManager.AudioSource source){
        return false;
    }

    abstract void restore();
    /**
     * Returns false by default rather than forwarding to the two-argument seekToByMediaSource.
     */
    boolean seekToByMediaSource(AudioChannelManager.AudioSource source,long progress, boolean background){
        return false;
    }
    abstract int getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource source);

    /**
     * Each listener slot holds one reference, and each setter call replaces the previous listener.
     * The fields stay null until set, so subclasses need a null check before notifying.
     */
    protected PlayManager.MediaPlayEventChangeListener mediaPlayEventChangeListener;
    protected PlayManager.PlayListChangeListener playListChangeListener;
    protected PlayManager.ModeChangeListener modeChangeListener;
    protected PlayManager.SessionIdChangedListener mediaSessionIdChangedListener;

    public void setMediaPlayEventChangeListener(PlayManager.MediaPlayEventChangeListener mediaPlayEventChangeListener){
        this.mediaPlayEventChangeListener = mediaPlayEventChangeListener;
    }

    public void setPlayListChangeListener(PlayManager.PlayListChangeListener playListChangeListener){
        this.playListChangeListener = playListChangeListener;
    }

    public void setModeChangeListener(PlayManager.ModeChangeListener modeChangeListener){
        this.modeChangeListener = modeChangeListener;
    }

    public void setSessionIdChangedListener(PlayManager.SessionIdChangedListener mediaSessionIdChangedListener){
        this.mediaSessionIdChangedListener = mediaSessionIdChangedListener;
    }

    /**
     * Returns -1 when not overridden.
     */
    int setAudioList(AudioChannelManager.AudioSource source,List<?> musicList){
        return -1;
    }

    /**
     * The fallback returns 1, the same number PLAY_PREPARE starts with.
     */
    int getLastState(AudioChannelManager.AudioSource source){
        return 1;
    }

    /**
     * No-op unless overridden; the condition value is discarded.
     */
    void setCondition(AudioChannelManager.AudioSource source,int condition){

    }
}
