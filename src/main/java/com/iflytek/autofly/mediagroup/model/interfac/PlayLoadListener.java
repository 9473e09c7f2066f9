package com.iflytek.autofly.mediagroup.model.interfac;

/**
 * The progress ratio is currentPlayPosition / totalPeriod, for example 30000 of 120000 gives 25%.
 * Check that totalPeriod is not 0 before dividing.
 */
public interface PlayLoadListener {

    /**
     * 播放器的播放状态发生改变。
     *
     * @param what 播放状态
     */
    void onPlayStateChanged(int what);

    /**
     * 播放器预加载完成。
     *
     * @param what 预加载完成的状态
     */
    void onPrepared(int what);

    /**
     * 播放器的播放进度发生改变。
     *
     * @param currentPlayPosition 当前播放的位置
     * @param totalPeriod         当前播放的音频的总时长
     */
    void onProgressChanged(long currentPlayPosition, long totalPeriod);

    /**
     * 播放器音视频缓存发生改变
     *
     * @param currentLoadPosition 当前音视频文件已缓存长度
     * @param totalPeriod         当前音视频文件的总时长
     */
    void onBufferChanged(long currentLoadPosition, long totalPeriod);
}
