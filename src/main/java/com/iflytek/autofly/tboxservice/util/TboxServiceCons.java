/*
 * Constants shared by the tbox client: the system property and intent action used to locate and
 * bind the service, integer error codes, binding states and signal levels.
 */
package com.iflytek.autofly.tboxservice.util;

/**
 * The error codes are ERROR_BASE minus 1 through 10, so they run from -1001 to -1010; for example
 * ERROR_AIDL_NOT_BOUND is -1000 - 5 = -1005. ERROR_OK is 0 and lies outside that range, so any
 * negative result is a failure.
 */
public class TboxServiceCons {

    /**
     * @brief 属性名称：车控service包名，可以从这个属性中取得service的包名
     */
    public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.tbox";
    /**
     * @brief Tboxservice服务action
     */
    public static final String SERVICE_ACTION = "com.iflytek.autofly.tboxservice";

    /**
     * @brief TboxService错误码.
     */
    public static final class ErrorCode {
        /**
         * @brief 错误码基值.
         */
        public static final int ERROR_BASE = -1000;
        /**
         * @brief 成功
         */
        public static final int ERROR_OK = 0;
        /**
         * @brief 参数校验失败
         */
        public static final int ERROR_PARAM_OUTOFBOUND = ERROR_BASE - 1;
        /**
         * @brief 空指针错误
         */
        public static final int ERROR_PARAM_NULL = ERROR_BASE - 2;
        /**
         * @brief 一般错误
         */
        public static final int ERROR_COMMON = ERROR_BASE - 3;

        /**
         * @brief 绑定AIDL服务中
         */
        public static final int ERROR_AIDL_BINDING = ERROR_BASE - 4;
        /**
         * @brief AIDL服务未绑定
         */
        public static final int ERROR_AIDL_NOT_BOUND = ERROR_BASE - 5;
        /**
         * @brief 没有对应的AIDL服务
         */
        public static final int ERROR_AIDL_NO_SERVICE = ERROR_BASE - 6;

        /**
         * @brief 重复添加监听
         */
        public static final int ERROR_REBUNDANCE_LISTENER = ERROR_BASE - 7;
        /**
         * @brief 非法的参数值
         */
        public static final int ERROR_INVALID_ARG_VALUE = ERROR_BASE - 8;
        /**
         * @brief 当前状态不支持
         */
        public static final int ERROR_NOT_SUPPORT = ERROR_BASE - 9;
        /**
         * @brief 解绑AIDL服务异常
         */
        public static final int ERROR_AIDL_UNBINDING = ERROR_BASE - 10;

    }

    /**
     * Values 1 to 3 are the states held in TboxManager.mState; 4 is sent only as a status value
     * from the remote ready callback and is never stored as the binding state.
     */
    public static final class AidlStatus {
        /**
         * @brief aidl未绑定.
         */
        public static final int SERVICE_AIDL_NOT_BOUND = 1;
        /**
         * @brief aidl绑定中.
         */
        public static final int SERVICE_AIDL_BINDING = 2;
        /**
         * @brief aidl已经绑定.
         */
        public static final int SERVICE_AIDL_BOUND = 3;

        /**
         * @brief 服务准备完成，此时可以使用服务
         */
        public static final int SERVICE_READY = 4;
    }

    /**
     * @brief 信号强度
     */
    public static final class TboxSignalStrength {

        /**
         * 信号等级：0~5个格
         */
        public static final int LEVEL_0 = 0;
        /**
         * Each constant equals its level number, so a raw level int can be compared directly with
         * these values.
         */
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
    }
}
