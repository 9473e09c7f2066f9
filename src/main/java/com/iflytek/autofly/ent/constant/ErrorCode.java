/*
 * Result codes: 0 is success and -1 and -2 are failures, but 20001 is positive, so a sign check
 * alone misses it.
 */
package com.iflytek.autofly.ent.constant;

public interface ErrorCode {

    /**默认成功标志*/
    public static final int ERROR_SUCCESS = 0;

    /**默认失败标志*/
    public static final int ERROR_FAILED = -1;

    /**连接服务失败*/
    public static final int ERROR_SERVICE_DISCONNECT = -2;

    /**蓝牙未连接*/
    public static final int ERROR_BT_NOT_CONNECTED = 20001;

}
