/*
 * Constants for clients of the media scan service: the action string used to reach the service,
 * integer error codes, binding, USB mount and scan states, client types, play-source indices, and
 * a property key. These are plain values with no behaviour, so callers must compare against them
 * rather than reuse them across groups, since groups share the same small numbers.
 */
package com.iflytek.autofly.mediascanservice.util;

public final class MediascanServiceCons {


    /***
     * 对应服务端的ActionId
     */
    public static final String SERVICE_ACTION = "com.iflytek.autofly.scanservice";

    /**
     * Each failure code is ERROR_BASE minus a distinct offset, so all failures fall between -1001
     * and -1010 and can be told apart from ERROR_OK by sign alone.
     */
    public final static class ErrorCode{
        public final static int ERROR_OK = 0 ;
        public final static int ERROR_BASE = -1000;
        public final static int ERROR_PARAM_OUTOFBOUND = ERROR_BASE-1;//参数越界
        public final static int ERROR_PARAM_NULL =ERROR_BASE-2;	//某些关键参数接口为NULL(未初始化等)
        public final static int ERROR_COMMON = ERROR_BASE-3;// 通用错误
        public final static int ERROR_AIDL_BINDING =ERROR_BASE-4;  //绑定服务端中
        public final static int ERROR_AIDL_NOT_BOUND =ERROR_BASE-5;  //未绑定服务端
        public final static int ERROR_AIDL_NO_SERVICE =ERROR_BASE-6;		//bindservice出错
        public final static int ERROR_REBUNDANCE_LISTENER = ERROR_BASE-7;  //注册已存在的listener
        /**
         * Carries no remark in the source; its value works out to -1000-8 = -1008.
         */
        public final static int ERROR_INVALID_ARG_VALUE = ERROR_BASE-8;
        public final static int ERROR_NOT_SUPPORT= ERROR_BASE-9;  //当前版本不支持
        public final static int ERROR_AIDL_UNBINDING = ERROR_BASE-10;//解绑服务端 中
    };

    /**
     * Binding states start at 1, so 0 is never a valid state here, unlike the USB groups below.
     */
    public final static class AidlStatus{
        public final static int SERVICE_AIDL_NOT_BOUND = 1;
        public final static int SERVICE_AIDL_BINDING = 2;
        public final static int SERVICE_AIDL_BOUND = 3;
    }

    /***
     * usb 挂载 、拔出状态
     */
    public final static class UsbStatus{
        public final static int USB_UNMOUNT = 0;
        public final static int USB_MOUNT = 1;
    }

    /***
     * usb 扫描状态
     */
    public final static class UsbScanStatus{
        public final static int SCAN_STATUS_UNKNOWN         =  0 ;
        public final static int SCAN_STATUS_SEARCHING       =  1 ;
        public final static int SCAN_STATUS_COMPLETE        =  2 ;
    }

    /***
     * 客户端类型
     */
    public final static class ClientType{
        public final static int USB_TYPE = 0;  //usb
        public final static int USB_SCAN_TYPE = 1;  //usb后台扫描
    }

    /***
     * 播放接口入参，播放采集源
     */
    public final static class PlaySource{
        /**
         * Source indices run 0 to 4, five sources in all.
         */
        public final static int USB0_SOURCE = 0 ;
        public final static int USB1_SOURCE = 1 ;
        public final static int USB2_SOURCE = 2 ;
        public final static int USB3_SOURCE = 3 ;
        public final static int USB4_SOURCE = 4 ;
    }

    public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.scanservice";
}
