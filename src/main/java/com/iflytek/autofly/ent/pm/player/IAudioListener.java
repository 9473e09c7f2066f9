/*
 * Callback interface a player uses to report audio events, with ExoPlayer's AudioAttributes type.
 */
package com.iflytek.autofly.ent.pm.player;

import com.google.android.exoplayer2.audio.AudioAttributes;

/**
 * 播放器音频会话、音频属性和音量的变化；使用方只覆盖关心的方法
 */
public interface IAudioListener {
    /**
     * As the only abstract method, it lets a lambda implement this interface.
     */
    void onAudioSessionId(int audioSessionId);

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    default void onVolumeChanged(float volume) {
    }
}
