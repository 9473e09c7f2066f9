/*
 * Callbacks DisplayManager delivers to its one registered client: bind status changes, sent on the
 * thread that changed the state, and three value changes from the service, posted to the main
 * looper.
 */
package com.iflytek.autofly.displayservice.util;

public interface IDisplayListener {

    /**
     * 服务连接发生变化触发
     *         interface IDisplayServiceAIDL
     *         DisplayServiceCons.AidlStatus
     *         DisplayServiceCons.AidlStatus.SERVICE_AIDL_BOUND
     *         DisplayServiceCons.AidlStatus.SERVICE_AIDL_BINDING
     *         DisplayServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND
     */
    void onServiceStatusChanged(int serviceStatus);
    /**
     *  当屏幕亮度值变化
     */
    void onBrightnessChanged(int value);

    /**
     *  当自动亮度值变化
     */
    void onAutoBrightnessChanged(int value);

    /**
     *  当车性能模式 变化
     */

    void onHostDeviceModeChanged(int value);
}
