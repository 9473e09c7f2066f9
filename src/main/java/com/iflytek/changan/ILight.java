/*
 * Declares what a light controller must offer: showing byte patterns, switching lights on or off,
 * choosing modes, playing music light effects and reading vehicle state such as gear, speed,
 * battery and ignition.
 */
package com.iflytek.changan;

import android.car.CarNotConnectedException;

/**
 * Light and vehicle-state control contract. The callback methods take LightImpl.LightCallback,
 * which ties every implementation to that nested type.
 */
public interface ILight {
    public void showLight(byte[] bytes);

    public void overShow();

    public boolean closeLight();

    public boolean openLight();

    /**
     * This is the only method here that declares CarNotConnectedException, so callers must catch
     * or rethrow it.
     */
    public void setRegisterListener(int sensorType) throws CarNotConnectedException;

    public void sendPlayMusicLight(boolean sendPlayMusicLightMode, int value);

    public boolean getDriveEngineStatus();

    public boolean modeChoose(int mode);

    public int getBcmSocData();

    public int isSatisfyOpenCondition();

    /**
     * Unlike the other getters, this one takes an argument, the gear to check, and returns a
     * boolean.
     */
    public boolean getCurrentGear(int gear);

    void registLightCallback(LightImpl.LightCallback callback);

    void unregistLightCallback(LightImpl.LightCallback callback);

    void getWindowVentilation();

    boolean getCarSpeed();

    void setMediaVolume(int index);

    int getMediaVolume();

    boolean getIgnitionState();
}
