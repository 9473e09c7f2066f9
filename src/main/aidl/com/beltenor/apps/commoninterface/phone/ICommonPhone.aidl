package com.beltenor.apps.commoninterface.phone;

import com.beltenor.apps.commoninterface.phone.bean.BluetoothDeviceBean;
import com.beltenor.apps.commoninterface.phone.simulation.SimulationListener;

interface ICommonPhone {
    List<BluetoothDeviceBean> getUsableDevices();
    void setUsableDevices(in List<BluetoothDeviceBean> list);
    boolean hasUserSyncAuthority();
    void setUserSyncAuthority(boolean isSync);
    boolean isPhoneCallingWhenDisconnect();
    boolean registerSimulationListener(SimulationListener listener);
    boolean unregisterSimulationListener(SimulationListener listener);
    boolean showSimulationWindow(String windowName);
    boolean removeSimulationWindow();
}
