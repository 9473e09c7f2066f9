/*
 * Keeps a thread-safe list of listeners for USB and Bluetooth device connection changes. Adding
 * ignores null and duplicates, and removing ignores null.
 */
package com.iflytek.autofly.mediagroup.model.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceManager {
    public void addMediaPlayEventChangeListener(DeviceChangeListener changeListener) {
        if (null != changeListener) {
            // Duplicates are detected with equals through contains, so the same listener is never
            // registered twice by this method.
            if (!deviceChangeListeners.contains(changeListener)) {
                deviceChangeListeners.add(changeListener);
            }
        }
    }

    public void removeMediaPlayEventChangeListener(DeviceChangeListener changeListener) {
        if (null != changeListener) {
            deviceChangeListeners.remove(changeListener);
        }
    }

    /**
     * Wrapped as a synchronized list, so each single add, remove or contains call is atomic.
     */
    private List<DeviceChangeListener> deviceChangeListeners =
            Collections.synchronizedList(new ArrayList<DeviceChangeListener>());

    enum DeviceType {
        USB_DEVICE,
        BT_DEVICE
    }

    public interface DeviceChangeListener {
        void onDeviceConnectStateChanged(DeviceType deviceType, int state);
    }
}
