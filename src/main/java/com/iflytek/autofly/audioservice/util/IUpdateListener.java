package com.iflytek.autofly.audioservice.util;

/**
 * Single callback that carries the result code of an update.
 */
public interface IUpdateListener {
    /** 服务端的UPdate结果通知
     * @param result  结果
     */
    void onUpdateResult(int result);
}
