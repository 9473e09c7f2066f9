package com.iflytek.autofly.tts.ttsproxy;

/**
 * Callbacks the client side receives for playback. Unlike ITtsListener it also carries spoken text
 * and the init result.
 */
public interface ITtsClientListener {

    /**
     * 播报开始时的回调
     */
    void onPlayBegin();

    /**
     * 播报暂停时的回调
     */
    void onPlayPause();

    /**
     * 播报被打断时的回调
     */
    void onPlayInterrupted();

    /**
     * 播报文本回调
     *
     * @param text 文本
     */
    void onPlayText(String text);

    /**
     * 播报结束时的回调
     */
    void onPlayCompleted();

    /**
     * 播报恢复时回调此函数
     */
    void onPlayResume();

    /**
     * 文本播放进度回调
     *
     * @param progressReserved 文本播放进度
     * @param iIndex           文本播放进度所对应播放的文本
     */
    void onProgressReturn(int progressReserved, int iIndex);

    /**
     * 初始化回调
     *
     * @param success     是否成功
     * @param createCount 错误码
     */
    void onTtsInited(boolean success, int createCount);
}
