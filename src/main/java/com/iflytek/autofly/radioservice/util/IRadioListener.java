package com.iflytek.autofly.radioservice.util;

import java.util.Map;

/**
 * Callbacks from RadioManager. Service events run on the main thread. Bind-state changes reach
 * onServiceStatusChanged directly on the thread that caused them.
 */
public interface IRadioListener {
    public void onStateChange(int state);

    public void onScanFrequency(int frequency, boolean isOver);

    public void onBandChange(int band);

    /**
     * state is an AidlStatus value: NOT_BOUND, BINDING or BOUND from binding, or SERVICE_READY
     * from the service.
     */
    public void onServiceStatusChanged(int state);

    public void onEncodeTune(int value);

    public void onFrequencyChanged(int frequency);

    public void onSignalStrengthChanged(int strength);

    /**
     * Fly device can notice the caller that some event has happened by this method
     * The caller should be aware of the following two points:
     * 1. The parameters' keys the caller care about are described in {@link RadioManager#getParameters(java.util.List)}
     * 2. The parameters' keys which are sent by fly device are described in {@link RadioManager#setParameters(Map)}
     */
    public void onParametersChanged(Map<String , String> parameters);
}
