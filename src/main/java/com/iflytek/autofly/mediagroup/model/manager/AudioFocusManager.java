/*
 * Tracks which media sources hold audio focus and links each focus event to playback and channel
 * control. A request picks the source's listener, moves the play manager into a preparing state,
 * asks the system audio manager for focus, records the result in mFocusState, and then opens the
 * channel, defers, or reports failure. Each per-source listener handles later focus changes while
 * holding the shared lock. On loss it stops or releases playback. On gain it reopens the channel
 * and restores playback, unless another source is already marked as focused. Requests, abandons,
 * listeners and hasFocus all read or write the same map.
 */
package com.iflytek.autofly.mediagroup.model.manager;

import android.media.AudioManager.OnAudioFocusChangeListener;
import android.util.Log;

import com.iflytek.autofly.audioservice.util.AudioManager;
import com.iflytek.autofly.mediagroup.model.pm.BasePlayManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioFocusManager {

    private static final String TAG = "AudioFocusManager";

    /**
     * Maps each source to whether it holds focus right now; a delayed grant or any loss is stored
     * as false, and only true entries count in hasFocus.
     */
    private Map<AudioChannelManager.AudioSource, Boolean> mFocusState = Collections.synchronizedMap(new HashMap<AudioChannelManager.AudioSource, Boolean>());
    /**
     * Monitor that every focus listener synchronizes on; the request and abandon methods do not
     * take it themselves.
     */
    private Object mLock = new Object();

    /**
     * 单例
     */
    private static class AudioFocusManagerHolder {
        /**
         * Created the first time getInstance touches the holder class, and JVM class
         * initialization makes that creation happen once.
         */
        private static AudioFocusManager audioFocusManager = new AudioFocusManager();
    }

    public static AudioFocusManager getInstance() {
        return AudioFocusManager.AudioFocusManagerHolder.audioFocusManager;
    }

    /**
     * Checked before the system focus calls and in every listener; it returns false here, so none
     * of those early exits is taken.
     */
    private boolean ignoreFocus() {
        return false;
    }

    /**
     * Hands the source back to PlayManager to resume playback once its channel has been reopened.
     */
    private void restore(AudioChannelManager.AudioSource audioSource) {
        PlayManager.getInstance().restore(audioSource);
    }

    private void stop(AudioChannelManager.AudioSource audioSource) {
        PlayManager.getInstance().stop(audioSource);
    }

    private AudioFocusManager() {
    }

    /**
     * Exposes the listeners' monitor so outside callers can serialize their own work with focus
     * callbacks.
     */
    public Object lock() {
        return mLock;
    }

    /**
     * 申请焦点
     *
     * @param audioSource
     * @return 是否获得焦点并打开声道
     */
    public boolean requestAudioFocusByAudioSource(AudioChannelManager.AudioSource audioSource) {
        // Same as the three-argument form with force and forcePlay both false, so a delayed grant
        // returns false.
        return requestAudioFocusByAudioSource(audioSource, false);
    }


    /**
     * 申请焦点
     *
     * @param audioSource
     * @param force       焦点延迟获得时是否仍返回 true
     * @return 是否获得焦点并打开声道
     */
    public boolean requestAudioFocusByAudioSource(AudioChannelManager.AudioSource audioSource, boolean force) {
        // Delegates with forcePlay false, so the play manager is first prepared as PLAY_IDLE
        // rather than PLAY_FORCE.
        return requestAudioFocusByAudioSource(audioSource, force, false);
    }

    /**
     * 申请焦点
     *
     * @param audioSource
     * @param force       焦点延迟获得时是否仍返回 true
     * @param forcePlay   是否强制播放，当设置为强制播放时会抢占声道并且进入播放期
     * @return 是否获得焦点并打开声道
     */
    public boolean requestAudioFocusByAudioSource(AudioChannelManager.AudioSource audioSource, boolean force, boolean forcePlay) {
        // Stays 0 when no listener matches the source, which makes the final return false.
        int ret = 0;
        // Long-term focus (type 1) by default; only USB_MUSIC switches to short-term (type 2).
        boolean isLongFocus = true;
        OnAudioFocusChangeListener onAudioFocusChangeListener = null;
        // Picks the listener that will receive later focus changes for this source; any source not
        // listed leaves it null and skips the system request.
        switch (audioSource) {
            case ONLINE_MUSIC:
                onAudioFocusChangeListener = onOnlineMusicFocusChangeListener;
                break;
            case BT_MUSIC:
                onAudioFocusChangeListener = onBtMusicFocusChangeListener;
                break;
            case USB_MUSIC:
                onAudioFocusChangeListener = onUsbMusicFocusChangeListener;
                //usb短期焦点
                isLongFocus = false;
                break;
            case LOCAL_MUSIC:
                onAudioFocusChangeListener = onLocalMusicFocusChangeListener;
                break;
            case ONLINE_RADIO:
                onAudioFocusChangeListener = onOnlineRadioFocusChangeListener;
                break;
            case CHANGAN_RADIO:
                onAudioFocusChangeListener = onChanganRadioAudioFocusChangeListener;
                break;
            case ONLINE_PROGRAM:
                onAudioFocusChangeListener = onOnlineProgramAudioFocusChangeListener;
                break;
            case AI:
                onAudioFocusChangeListener = onAiAudioFocusChangeListener;
            default:
                break;
        }
        if (ignoreFocus()) {
            return false;
        }
        // Runs before the focus request and even when no listener was found, so the play manager
        // always sees the pending state first.
        PlayManager.getInstance().prepare(audioSource, forcePlay ? BasePlayManager.PLAY_FORCE : BasePlayManager.PLAY_IDLE);
        if (onAudioFocusChangeListener != null) {
            // 焦点类型：1 长期焦点，2 短期焦点
            ret = AudioManager.getInstance(ContextUtil.libContext).requestAudioFocus(onAudioFocusChangeListener, audioSource.getChannel(), isLongFocus ? 1 : 2, 1);
            Log.i(TAG, "requestAudioFocusByAudioSource audioSource " + audioSource + ", force: " + force + ", ret = " + ret + ", isLongFocus: " + isLongFocus);
            // On a grant (1) or delayed grant (2), clearing first means hasFocus() reflects only
            // this request; a delayed grant is stored as false.
            if (ret == 1 || ret == 2) {
                mFocusState.clear();
            }
            // Stored as true only for an immediate grant; a failure sets this source to false and
            // leaves the other entries as they were.
            mFocusState.put(audioSource, ret == 1);
            switch (ret) {
                case 1: // 申请成功
                    // On an immediate grant, playback of whichever source currently holds the
                    // channel is stopped before this one is readied and its channel opened; the
                    // caller then gets the result of openChannel.
                    AudioChannelManager.AudioSource currentSource = AudioChannelManager.getInstance().getCurrentSource();
                    if (currentSource != audioSource) {
                        PlayManager.getInstance().stop(currentSource);
                    }
                    PlayManager.getInstance().prepare(audioSource, BasePlayManager.PLAY_READY);
                    return AudioChannelManager.getInstance().openChannel(audioSource);
                case 2: // 延迟获得
                    // On a delayed grant, playback stays stopped in PLAY_DELAY and the channel
                    // change is announced with 0; the listener's gain branch later opens the
                    // channel.
                    PlayManager.getInstance().stop(audioSource);
                    PlayManager.getInstance().prepare(audioSource, BasePlayManager.PLAY_DELAY);
                    AudioChannelManager.getInstance().dispatchAudioChannelChanged(0, audioSource);
                    break;
                case 0: // 申请失败
                default:
                    // Passes the raw return code on, so listeners downstream see the exact failure
                    // value.
                    AudioChannelManager.getInstance().dispatchAudioFocusState(audioSource, ret);
                    return false;
            }
        }
        // Reached only with no listener (ret 0, so false) or a delayed grant (ret 2); for example,
        // a delay with force true returns true and with force false returns false.
        return (ret != 0) && force;
    }


    public boolean hasFocus() {
        // A true value for any source, not only the caller's, makes this return true; null values
        // are skipped.
        Collection<Boolean> values = mFocusState.values();
        Log.i(TAG, "focus stack: " + mFocusState);
        for (Boolean flag : values) {
            if (flag != null && flag) {
                return true;
            }
        }
        return false;
    }

    /**
     * 放弃焦点
     *
     * @param audioSource
     */
    public void abandonAudioFocusByAudioSource(AudioChannelManager.AudioSource audioSource) {
        OnAudioFocusChangeListener onAudioFocusChangeListener = null;
        // Stays 0 in the log when no listener matched and the system call was skipped.
        int ret = 0;
        switch (audioSource) {
            case ONLINE_MUSIC:
                onAudioFocusChangeListener = onOnlineMusicFocusChangeListener;
                break;
            case BT_MUSIC:
                onAudioFocusChangeListener = onBtMusicFocusChangeListener;
                break;
            case USB_MUSIC:
                onAudioFocusChangeListener = onUsbMusicFocusChangeListener;
                break;
            case LOCAL_MUSIC:
                onAudioFocusChangeListener = onLocalMusicFocusChangeListener;
                break;
            case ONLINE_RADIO:
                onAudioFocusChangeListener = onOnlineRadioFocusChangeListener;
                break;
            case CHANGAN_RADIO:
                onAudioFocusChangeListener = onChanganRadioAudioFocusChangeListener;
                break;
            case ONLINE_PROGRAM:
                onAudioFocusChangeListener = onOnlineProgramAudioFocusChangeListener;
                break;
            case AI:
                onAudioFocusChangeListener = onAiAudioFocusChangeListener;
            default:
                break;
        }
        if (onAudioFocusChangeListener != null && !ignoreFocus()) {
            ret = AudioManager.getInstance(ContextUtil.libContext).abandonAudioFocus(onAudioFocusChangeListener);
        }
        // Runs whether or not the system call was made, so even an unmapped source ends up
        // recorded as not focused.
        mFocusState.put(audioSource, false);
        Log.i(TAG, "abandonAudioFocus audioSource" + audioSource + " ret: " + ret);
    }

    /**
     * Listener for BT_MUSIC: loss codes -1 and -2 stop playback, and gain code 1 reopens the
     * channel and restores playback.
     */
    OnAudioFocusChangeListener onBtMusicFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, " onAudioFocusChange BT_MUSIC focusChange " + focusChange);
            synchronized (lock()) {
                // A gain is ignored while any source is already marked focused; for example, if
                // ONLINE_MUSIC is true in the map, a BT gain returns here without changing the
                // map.
                if (1 == focusChange && (hasFocus() || ignoreFocus())) {
                    return;
                }
                // Recorded before acting, so a loss is marked false even if stopping fails, and a
                // gain is marked true before openChannel runs.
                mFocusState.put(AudioChannelManager.AudioSource.BT_MUSIC, 1 == focusChange);
                switch (focusChange) {
                    case -1: // 失去焦点
                    case -2: // 暂时失去焦点
                        __stop(AudioChannelManager.AudioSource.BT_MUSIC, focusChange);
                        break;
                    case 1: // 获得焦点
                        // Playback is restored only if the channel actually opened; otherwise the
                        // source stays marked focused but silent.
                        boolean ret = AudioChannelManager.getInstance().openChannel(AudioChannelManager.AudioSource.BT_MUSIC);
                        if (ret) {
                            restore(AudioChannelManager.AudioSource.BT_MUSIC);
                        }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Sends the focus change code to channel listeners before stopping playback, so they learn why
     * the stop happened.
     */
    private void __stop(AudioChannelManager.AudioSource audioSource, int focusChange) {
        AudioChannelManager.getInstance().dispatchAudioFocusState(audioSource, focusChange);
        PlayManager.getInstance().stop(audioSource);
    }

    /**
     * Same as the BT listener, except that a permanent loss (-1) with no USB playlist releases the
     * player and skips the dispatch.
     */
    OnAudioFocusChangeListener onUsbMusicFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, " onAudioFocusChange USB_MUSIC focusChange " + focusChange);
            synchronized (lock()) {
                if (1 == focusChange && (hasFocus() || ignoreFocus())) {
                    return;
                }
                mFocusState.put(AudioChannelManager.AudioSource.USB_MUSIC, 1 == focusChange);
                switch (focusChange) {
                    case -2: // 暂时失去焦点
                        __stop(AudioChannelManager.AudioSource.USB_MUSIC, focusChange);
                        break;
                    case -1: // 失去焦点
                        List<?> audios = PlayManager.getInstance().getAudioListBySource(AudioChannelManager.AudioSource.USB_MUSIC);
                        // A null or empty list releases the player instead of stopping it, and no
                        // focus state is dispatched.
                        if (audios == null || audios.isEmpty()) {
                            // 处理播放列表为空
                            PlayManager.getInstance().release(AudioChannelManager.AudioSource.USB_MUSIC);
                            break;
                        }
                        __stop(AudioChannelManager.AudioSource.USB_MUSIC, focusChange);
                        break;
                    case 1: // 获得焦点
                        boolean ret = AudioChannelManager.getInstance().openChannel(AudioChannelManager.AudioSource.USB_MUSIC);
                        if (ret) {
                            restore(AudioChannelManager.AudioSource.USB_MUSIC);
                        }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Like the USB listener, but a permanent loss with a non-empty playlist also gives up
     * LOCAL_MUSIC's system focus after stopping.
     */
    OnAudioFocusChangeListener onLocalMusicFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, " onAudioFocusChange LOCAL_MUSIC focusChange " + focusChange);
            synchronized (lock()) {
                if (1 == focusChange && (hasFocus() || ignoreFocus())) {
                    return;
                }
                mFocusState.put(AudioChannelManager.AudioSource.LOCAL_MUSIC, 1 == focusChange);
                switch (focusChange) {
                    case -2: // 暂时失去焦点
                        __stop(AudioChannelManager.AudioSource.LOCAL_MUSIC, focusChange);
                        break;
                    case -1: // 失去焦点
                        List<?> audios = PlayManager.getInstance().getAudioListBySource(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                        if (audios == null || audios.isEmpty()) {
                            // 处理播放列表为空
                            PlayManager.getInstance().release(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                            break;
                        }
                        __stop(AudioChannelManager.AudioSource.LOCAL_MUSIC, focusChange);
                        // Runs while the lock is held; abandon does not take the lock itself and
                        // writes false to this source's entry again.
                        abandonAudioFocusByAudioSource(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                        break;
                    case 1: // 获得焦点
                        boolean ret = AudioChannelManager.getInstance().openChannel(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                        if (ret) {
                            restore(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                        }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Same handling as the BT listener, applied to ONLINE_MUSIC.
     */
    OnAudioFocusChangeListener onOnlineMusicFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, " onAudioFocusChange ONLINE_MUSIC focusChange " + focusChange);
            synchronized (lock()) {
                if (1 == focusChange && (hasFocus() || ignoreFocus())) {
                    return;
                }
                mFocusState.put(AudioChannelManager.AudioSource.ONLINE_MUSIC, 1 == focusChange);
                switch (focusChange) {
                    case -1: // 失去焦点
                    case -2: // 暂时失去焦点
                        __stop(AudioChannelManager.AudioSource.ONLINE_MUSIC, focusChange);
                        break;
                    case 1: // 获得焦点
                        boolean ret = AudioChannelManager.getInstance().openChannel(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                        if (ret) {
                            restore(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                        }
                    default:
                        break;
                }
            }
        }
    };


    /**
     * Same handling as the BT listener, applied to ONLINE_RADIO.
     */
    OnAudioFocusChangeListener onOnlineRadioFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, "onAudioFocusChange ONLINE_RADIO focusChange " + focusChange);
            synchronized (lock()) {
                if (1 == focusChange && (hasFocus() || ignoreFocus())) {
                    return;
                }
                mFocusState.put(AudioChannelManager.AudioSource.ONLINE_RADIO, 1 == focusChange);
                switch (focusChange) {
                    case -1: // 失去焦点
                    case -2: // 暂时失去焦点
                        __stop(AudioChannelManager.AudioSource.ONLINE_RADIO, focusChange);
                        break;
                    case 1: // 获得焦点
                        boolean ret = AudioChannelManager.getInstance().openChannel(AudioChannelManager.AudioSource.ONLINE_RADIO);
                        if (ret) {
                            restore(AudioChannelManager.AudioSource.ONLINE_RADIO);
                        }
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Same handling as the BT listener, applied to ONLINE_PROGRAM.
     */
    OnAudioFocusChangeListener onOnlineProgramAudioFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, "onAudioFocusChange ONLINE_PROGRAM focusChange " + focusChange);
            synchronized (lock()) {
                if (1 == focusChange && (hasFocus() || ignoreFocus())) {
                    return;
                }
                mFocusState.put(AudioChannelManager.AudioSource.ONLINE_PROGRAM, 1 == focusChange);
                switch (focusChange) {
                    case -1: // 失去焦点
                    case -2: // 暂时失去焦点
                        __stop(AudioChannelManager.AudioSource.ONLINE_PROGRAM, focusChange);
                        break;
                    case 1: // 获得焦点
                        boolean ret = AudioChannelManager.getInstance().openChannel(AudioChannelManager.AudioSource.ONLINE_PROGRAM);
                        if (ret) {
                            restore(AudioChannelManager.AudioSource.ONLINE_PROGRAM);
                        }
                    default:
                        break;
                }
            }
        }
    };


    /**
     * Same handling as the BT listener, applied to AI; the request switch gives AI this listener
     * by falling through to default.
     */
    OnAudioFocusChangeListener onAiAudioFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, "onAudioFocusChange AI_SOURCE: focusChange " + focusChange);
            synchronized (lock()) {
                if (1 == focusChange && (hasFocus() || ignoreFocus())) {
                    return;
                }
                mFocusState.put(AudioChannelManager.AudioSource.AI, 1 == focusChange);
                switch (focusChange) {
                    case -1: // 失去焦点
                    case -2: // 暂时失去焦点
                        __stop(AudioChannelManager.AudioSource.AI, focusChange);
                        break;
                    case 1: // 获得焦点
                        boolean ret = AudioChannelManager.getInstance().openChannel(AudioChannelManager.AudioSource.AI);
                        if (ret) {
                            restore(AudioChannelManager.AudioSource.AI);
                        }
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Same handling as the BT listener, applied to CHANGAN_RADIO.
     */
    OnAudioFocusChangeListener onChanganRadioAudioFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, "onAudioFocusChange ChanganRadioSource focusChange " + focusChange);
            synchronized (lock()) {
                if (1 == focusChange && (hasFocus() || ignoreFocus())) {
                    return;
                }
                mFocusState.put(AudioChannelManager.AudioSource.CHANGAN_RADIO, 1 == focusChange);
                switch (focusChange) {
                    case -1: // 失去焦点
                    case -2: // 暂时失去焦点
                        __stop(AudioChannelManager.AudioSource.CHANGAN_RADIO, focusChange);
                        break;
                    case 1: // 获得焦点
                        boolean ret = AudioChannelManager.getInstance().openChannel(AudioChannelManager.AudioSource.CHANGAN_RADIO);
                        if (ret) {
                            restore(AudioChannelManager.AudioSource.CHANGAN_RADIO);
                        }
                    default:
                        break;
                }
            }
        }
    };
}
