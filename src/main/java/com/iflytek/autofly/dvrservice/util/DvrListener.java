package com.iflytek.autofly.dvrservice.util;

import com.iflytek.autofly.dvrservice.aidl.DvrState;

/**
 * 行车记录仪状态回调接口
 *
 */
public interface DvrListener {

    /**
     * 服务状态变化
     *
     * @param status
     */
    void onServiceStatusChanged(int status);

    /**
     * 行车记录仪状态变化
     *
     * @param dvrState
     */
    void onDvrStateChanged(DvrState dvrState);

    /**
     * 行车记录仪命令执行结果
     * @param cmd         后台服务给外部的命令ID。
     * @param errorCode   错误码,参照DvrServiceCons.ErrorCode
     */
    void onDvrCmdResult(int cmd, int errorCode);

    /**
     * 行车记录仪状态变化
     *
     * @param status
     */
    void onDvrStatusChanged(int status);

    /**
     * 高级的命令执行结果
     * @param errorCode 错误码
     */
    void onAdvStateChanged(int errorCode);
}
