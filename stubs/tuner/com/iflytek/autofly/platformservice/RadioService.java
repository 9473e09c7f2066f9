// Stand-in for the car's FM/AM tuner, the platform radio service (com.iflytek.autofly.radioservice)
// that radioservice.util.RadioManager binds for the local radio. It holds a few stations per band;
// a scan reports them, scanning next/previous steps to the neighbouring station, and play, stop,
// band and frequency changes are reported back to the listener as the service would.
package com.iflytek.autofly.platformservice;

import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.radioservice.aidl.IRadioServiceAIDL;
import com.iflytek.autofly.radioservice.aidl.IRadioServiceAIDLListener;

public class RadioService extends IRadioServiceAIDL.Stub {
    private static final int[][] STATIONS = {{87600, 97400, 103900}, {639, 828, 1026}};
    private static final int PLAYING = 1, PLAYSTOP = 2, SCANOVER = 3, AUTOSCAN_START = 5, AUTOSCAN_END = 6;

    private IRadioServiceAIDLListener listener;
    private int band;
    private int frequency = STATIONS[0][0];
    private int state = PLAYSTOP;
    private int[] found = new int[0];

    @Override
    public int registerListener(IBinder binder) throws RemoteException {
        listener = IRadioServiceAIDLListener.Stub.asInterface(binder);
        listener.onServiceReady();
        return 0;
    }

    @Override
    public int unregisterListener(IBinder binder) {
        listener = null;
        return 0;
    }

    @Override
    public int openDevice() {
        return 0;
    }

    @Override
    public int closeDevice() {
        return 0;
    }

    @Override
    public int getRadioState() {
        return state;
    }

    private void setState(int newState) throws RemoteException {
        state = newState;
        if (listener != null) {
            listener.onStateChange(newState);
        }
    }

    @Override
    public int startPlay() throws RemoteException {
        setState(PLAYING);
        return 0;
    }

    @Override
    public int stopPlay() throws RemoteException {
        setState(PLAYSTOP);
        return 0;
    }

    @Override
    public int getBand() {
        return band;
    }

    @Override
    public int setBand(String name) throws RemoteException {
        band = "am".equals(name) ? 1 : 0;
        if (listener != null) {
            listener.onBandChange(band);
        }
        return 0;
    }

    @Override
    public int getFrequency() {
        return frequency;
    }

    @Override
    public int setFrequency(int value) throws RemoteException {
        frequency = value;
        if (listener != null) {
            listener.onFrequencyChanged(value);
        }
        return 0;
    }

    @Override
    public int scanRadio(String name) throws RemoteException {
        setBand(name);
        setState(AUTOSCAN_START);
        for (int station : STATIONS[band]) {
            if (listener != null) {
                listener.onScanFrequency(station, true);
            }
        }
        found = STATIONS[band].clone();
        setState(AUTOSCAN_END);
        return 0;
    }

    private int step(int direction) throws RemoteException {
        int[] stations = STATIONS[band];
        int index = 0;
        while (index < stations.length && stations[index] < frequency) {
            index++;
        }
        if (index < stations.length && stations[index] == frequency) {
            index += direction;
        } else if (direction < 0) {
            index--;
        }
        index = (index + stations.length) % stations.length;
        setFrequency(stations[index]);
        if (listener != null) {
            listener.onScanFrequency(stations[index], true);
        }
        found = new int[]{stations[index]};
        setState(SCANOVER);
        return 0;
    }

    @Override
    public int scanNext() throws RemoteException {
        return step(1);
    }

    @Override
    public int scanPrevious() throws RemoteException {
        return step(-1);
    }

    @Override
    public int stopScan() {
        return 0;
    }

    @Override
    public boolean getScanStatus() {
        return false;
    }

    @Override
    public int[] getRadioListInfo() {
        return found;
    }

    @Override
    public int getSignalStrength() {
        return 0;
    }

    @Override
    public int getRadioMode() {
        return 0;
    }

    @Override
    public int switchRadioMode(int radioMode) {
        return 0;
    }
}
