package com.iflytek.weathercontrol;

/**
 * <p>Title:请求接口回调的错误码 </p>
 */
public interface RequestCallbackCode {
    /**
     * 未绑定成功
     */
    String ERROR_NOT_CONNECTED = "400";

    /**
     * 未知错误,绑定后也可能触发
     */
    String ERROR_UNKNOWN = "500";

    /**
     * 请求超时错误
     */
    String ERROR_TIME_OUT = "408";

}
