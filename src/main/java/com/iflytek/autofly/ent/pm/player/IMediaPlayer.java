/*
 * Declares what a player backend must provide: loading a URL with prepare, controlling playback
 * and seeking, attaching listeners, and reporting session id, position, buffer and duration.
 */
package com.iflytek.autofly.ent.pm.player;

/**
 * 播放器（ExoPlayer 或 MediaPlayer 实现）
 */
public interface IMediaPlayer {
    void prepare(String url);

    void play();

    void resume();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    void setAudioListener(IAudioListener audioListener);

    void setPlayerEventListener(IPlayerEventListener listener);

    int getAudioSessionId();

    long getContentPosition();

    long getBufferedPosition();

    long getDuration();
}
