/*
 * Receives media player events: list, item, favor, progress, buffering, play state, mode, lrc,
 * subscription and play-multiple changes, plus source state, bind state and raw JSON messages.
 * Most callbacks name the media type and source they concern, but onSourceStateChange,
 * onCustomJsonProtocol and onServiceBindStateChanged do not carry both.
 */
package com.iflytek.autofly.mediarpc;

public interface IMediaCallback {

    void onPlayAudioListChange(int mediaType, String mediaSource);

    void onPlayAudioChange(int mediaType, String mediaSource, AudioParcel value, int updateCause);

    void onFavorStateChange(int mediaType, String mediaSource, boolean status, AudioParcel value);

    void onProgress(int mediaType, String mediaSource, long elaspsedMs, long totalMs);

    void onPlayStateChange(int mediaType, String mediaSource, int playState);

    void onSourceStateChange(String mediaSource, int state);

    void onPlayModeChange(int mediaType, String mediaSource, int playMode);

    void onLrcLoad(int mediaType, String mediaSource, String lrcContent, AudioParcel value);

    void onBuffered(int mediaType, String mediaSource, long bufferedMs, long totalMs);

    void onSubscribeStateChange(int mediaType, String mediaSource, boolean isSubscribe, String resId);

    void onPlayMultipleChange(int mediaType, String mediaSource, float multiple);

    void onCustomJsonProtocol(String jsonProtocol);

    void onServiceBindStateChanged(int state);
}
