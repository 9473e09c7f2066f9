package com.iflytek.autofly.mediarpc;

import com.iflytek.autofly.mediarpc.AudioParcel;

interface IRemoteCallback {
    void onPlayStateChange(int mediaType, String mediaSource, int state);
    void onPlayAudioChange(int mediaType, String mediaSource, in AudioParcel audioParcel, int playMode);
    void onPlayAudioListChange(int mediaType, String mediaSource);
    void onPlayModeChange(int mediaType, String mediaSource, int mode);
    void onPlayMultipleChange(int mediaType, String mediaSource, float multiple);
    void onProgress(int mediaType, String mediaSource, long progress, long duration);
    void onBuffered(int mediaType, String mediaSource, long buffered, long duration);
    void onSourceStateChange(String mediaSource, int sourceState);
    void onLrcLoad(int mediaType, String mediaSource, String lrc, in AudioParcel audioParcel);
    void onCustomJsonProtocol(String protocol);
    void onFavorStateChange(int mediaType, String mediaSource, boolean makeFavor, in AudioParcel audioParcel);
    void onSubscribeStateChange(int mediaType, String mediaSource, boolean makeSubscribe, String userId);
}
