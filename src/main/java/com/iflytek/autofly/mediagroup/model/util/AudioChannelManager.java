/*
 * Tracks which AudioSource owns the output channel and relays events to the registered listeners.
 * openChannel swaps the current source and dispatches only on a real change, while initManager
 * resets it to DEFAULT and relays the audio service's connection status. Callbacks run on the
 * caller's thread over a list copied under the lock, so a listener may register or remove
 * listeners from inside a callback.
 */
package com.iflytek.autofly.mediagroup.model.util;

import com.iflytek.autofly.audioservice.aidl.Balance;
import com.iflytek.autofly.audioservice.util.AudioManager;
import com.iflytek.autofly.audioservice.util.AudioServiceCons;
import com.iflytek.autofly.audioservice.util.IAudioListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the audio source that owns the output channel and tells the listeners when it changes.
 * A listener is kept under a key: its tag, or itself when it has none.
 */
public class AudioChannelManager {

    private static final String TAG = "AudioChannelManager";

    /**
     * openChannel compares sources by identity, and listeners get the previous owner only as the
     * raw channel id from getChannel, not as an AudioSource.
     */
    public enum AudioSource {
        DEFAULT(AudioServiceCons.AudioChannel.DEFAULT),
        ONLINE_MUSIC(AudioServiceCons.AudioChannel.ONLINE_MUSIC),
        BT_MUSIC(AudioServiceCons.AudioChannel.BT_A2DP),
        USB_MUSIC(AudioServiceCons.AudioChannel.USB0),
        LOCAL_MUSIC(AudioServiceCons.AudioChannel.BUILTIN_MUSIC),
        ONLINE_RADIO(AudioServiceCons.AudioChannel.ONLINE_RADIO),
        FM(AudioServiceCons.AudioChannel.FM),
        AM(AudioServiceCons.AudioChannel.AM),
        CHANGAN_RADIO(AudioServiceCons.AudioChannel.RADIO),
        ONLINE_PROGRAM(AudioServiceCons.AudioChannel.ONLINE_PROGRAM),
        AI(AudioServiceCons.AudioChannel.ONLINE_NEWS);

        private final int mChannel;

        AudioSource(int channel) {
            mChannel = channel;
        }

        /**
         * The platform audio channel id of this source.
         */
        public int getChannel() {
            return mChannel;
        }
    }

    /**
     * Only onAudioChannelChanged must be implemented. onAudioChannelConnected is fed by
     * initManager, and onAudioFocusState only by dispatchAudioFocusState.
     */
    public interface OnAudioChannelChanged {
        /**
         * @param oldChannel channel id of the source that had the channel
         * @param source     the source that has it now
         */
        void onAudioChannelChanged(int oldChannel, AudioSource source);

        default void onAudioChannelConnected(int state) {
        }

        default void onAudioFocusState(AudioSource audioSource, int action) {
        }
    }

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance, and
     * the second check inside the lock stops two threads from both creating one.
     */
    private static volatile AudioChannelManager sInstance;

    /**
     * Keyed by tag and guarded by the manager's monitor. Listeners are called in first-insertion
     * order, and putting an existing tag again swaps the listener but keeps its place.
     */
    private final Map<Object, OnAudioChannelChanged> mListeners = new LinkedHashMap<>();
    private volatile AudioSource mCurrentSource = AudioSource.DEFAULT;

    public static AudioChannelManager getInstance() {
        if (sInstance == null) {
            synchronized (AudioChannelManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioChannelManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * At start no source has the channel. Binds the platform audio service; its status (1 not
     * bound, 2 binding, 3 bound) goes to the listeners' onAudioChannelConnected.
     */
    public void initManager() {
        LogUtil.I(TAG, "initManager");
        mCurrentSource = AudioSource.DEFAULT;
        // Of all the service callbacks, only onServiceStatusChanged is passed on.
        AudioManager.registerListener(ContextUtil.libContext, new IAudioListener() {
            @Override
            public void onServiceStatusChanged(int status) {
                LogUtil.I(TAG, "onServiceStatusChanged " + status);
                for (OnAudioChannelChanged listener : listeners()) {
                    listener.onAudioChannelConnected(status);
                }
            }

            @Override public void onAudioChannel() { }
            @Override public void onVolumeChanged(int audiochannel, int volume) { }
            @Override public void onChannelGainChanged(int audiochannel, int volume) { }
            @Override public void onMuteChanged(boolean mute) { }
            @Override public void onEQModeChanged(int type) { }
            @Override public void onEqChanged(int channel, int freqGain) { }
            @Override public void onLoudnessChanged(int channel, int mode, int gain) { }
            @Override public void onBalanceChanged(Balance balance) { }
            @Override public void onNaviMixChanged(boolean enable) { }
            @Override public void onNaviMixScaleChanged(int scale) { }
            @Override public void onReverseMuteChanged(boolean mute) { }
            @Override public void onScreenOffMuteChanged(boolean mute) { }
            @Override public void onKeyToneChanged(boolean enable) { }
            @Override public void onLoudnessCompensationChanged(boolean enable) { }
            @Override public void onVolumeOnSpeedChanged(boolean enable) { }
        });
    }

    public AudioSource getCurrentSource() {
        return mCurrentSource;
    }

    /**
     * Gives the channel to the source: a new owner is announced with the old channel id.
     */
    public boolean openChannel(AudioSource source) {
        AudioSource old = mCurrentSource;
        mCurrentSource = source;
        LogUtil.I(TAG, "openChannel " + old + " -> " + source);
        // Example: with FM current, openChannel(BT_MUSIC) calls every listener with
        // FM.getChannel() and BT_MUSIC, while a second openChannel(BT_MUSIC) stores the same value
        // and calls nobody.
        if (old != source) {
            dispatchAudioChannelChanged(old.getChannel(), source);
        }
        // The result is true in every case, so it says nothing about whether the owner changed.
        return true;
    }

    /**
     * Public so a caller can announce a change without touching mCurrentSource; it runs on the
     * calling thread.
     */
    public void dispatchAudioChannelChanged(int oldChannel, AudioSource source) {
        for (OnAudioChannelChanged listener : listeners()) {
            listener.onAudioChannelChanged(oldChannel, source);
        }
    }

    public void dispatchAudioFocusState(AudioSource source, int action) {
        for (OnAudioChannelChanged listener : listeners()) {
            listener.onAudioFocusState(source, action);
        }
    }

    /**
     * The listener is its own tag, so passing the listener to removeAudioChannelChangedListener
     * later finds its entry by key.
     */
    public void setAudioChannelChangedListener(OnAudioChannelChanged listener) {
        setAudioChannelChangedListener(listener, listener);
    }

    public synchronized void setAudioChannelChangedListener(OnAudioChannelChanged listener, Object tag) {
        // A null listener is ignored, and a tag already present gets its listener replaced.
        if (listener != null) {
            mListeners.put(tag, listener);
        }
    }

    /**
     * Removes by tag, or every entry of that listener.
     */
    public synchronized void removeAudioChannelChangedListener(Object tagOrListener) {
        // First drops the entry keyed by the argument, then every entry whose listener is that
        // same object. Example: L registered under tags a and b is fully removed by remove(L),
        // while remove(a) leaves the b entry.
        mListeners.remove(tagOrListener);
        mListeners.values().removeIf(l -> l == tagOrListener);
    }

    /**
     * The copy is taken under the lock, so dispatch iterates a fixed list without holding the
     * monitor.
     */
    private synchronized List<OnAudioChannelChanged> listeners() {
        return new ArrayList<>(mListeners.values());
    }
}
