package com.iflytek.autofly.appservice.util;

/**
 * Receives each AidlStatus value whenever IflyAppManager's binding state changes.
 */
public interface IAppListener {
    /** 服务端的状态通知
     * @param status 服务状态
     */
    void onServiceStatusChanged(int status);
}
