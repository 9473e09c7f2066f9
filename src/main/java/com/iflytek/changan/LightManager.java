/*
 * Process-wide entry point to the light show: a lazily created singleton that builds one LightImpl
 * and forwards every ILight call to it unchanged. Creating the instance starts the car service
 * connection, so calls made right after the first getInstance can get the implementation's
 * fallback results until the connection completes. Callers share one connection, one callback list
 * and one stored stop reason.
 */
package com.iflytek.changan;

import android.car.CarNotConnectedException;

import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

public class LightManager implements ILight {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile LightManager mSelf = null;
    private static final String TAG = "LightManager";
    private ILight atmosphere;

    private LightManager() {
        // Uses ContextUtil.libContext as it stands at the first getInstance call; later changes to
        // that field have no effect on the connection.
        atmosphere = new LightImpl(ContextUtil.libContext);
    }

    public static LightManager getInstance() {
        if (mSelf == null) {
            synchronized (LightManager.class) {
                // The second check inside the lock keeps two racing threads from each creating an
                // instance and opening two car connections.
                if (mSelf == null) {
                    mSelf = new LightManager();
                }
            }
        }

        return mSelf;
    }

    @Override
    public void showLight(byte[] data) {
        atmosphere.showLight(data);
    }

    @Override
    public void sendPlayMusicLight(boolean isPlaying, int errorCode) {
        atmosphere.sendPlayMusicLight(isPlaying, errorCode);
    }

    @Override
    public int getMediaVolume() {
        return atmosphere.getMediaVolume();
    }

    @Override
    public void setMediaVolume(int volume) {
        atmosphere.setMediaVolume(volume);
    }

    @Override
    public boolean getDriveEngineStatus() {
        return atmosphere.getDriveEngineStatus();

    }

    @Override
    public boolean getCurrentGear(int gear) {
        return atmosphere.getCurrentGear(gear);
    }

    @Override
    public boolean getCarSpeed() {
        return atmosphere.getCarSpeed();
    }

    @Override
    public boolean getIgnitionState() {
        return atmosphere.getIgnitionState();
    }

    @Override
    public int getBcmSocData() {
        return atmosphere.getBcmSocData();
    }

    @Override
    public void getWindowVentilation() {
        atmosphere.getWindowVentilation();

    }

    @Override
    public int isSatisfyOpenCondition() {
        return atmosphere.isSatisfyOpenCondition();
    }

    @Override
    public void setRegisterListener(int type) throws CarNotConnectedException {
        atmosphere.setRegisterListener(type);
    }

    @Override
    public boolean openLight() {
        return atmosphere.openLight();
    }

    @Override
    public boolean closeLight() {
        return atmosphere.closeLight();
    }

    @Override
    public void overShow() {
        atmosphere.overShow();
    }

    @Override
    public boolean modeChoose(int modeType) {
        return atmosphere.modeChoose(modeType);
    }

    /**
     * Callbacks are held by the shared implementation, so they receive events from this single
     * connection no matter which caller registered them.
     */
    @Override
    public void registLightCallback(LightImpl.LightCallback callback) {
        atmosphere.registLightCallback(callback);
    }

    @Override
    public void unregistLightCallback(LightImpl.LightCallback callback) {
        atmosphere.unregistLightCallback(callback);
    }
}
