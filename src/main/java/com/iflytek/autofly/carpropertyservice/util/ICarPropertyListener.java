package com.iflytek.autofly.carpropertyservice.util;

/**
 * CarPropertyManager delivers every callback on the main thread.
 */
public interface ICarPropertyListener {
    void onReceiveCarProperty(int propId, String propValue);

    void onReceiveCarPropertyByAreaId(int propId, String propValue, int areaId);

    /**
     * status is one of the CarPropertyManager service states (1 not bound, 2 binding, 3 bound,
     * 4 service ready).
     */
    void onServiceStatusChanged(int status);
}
