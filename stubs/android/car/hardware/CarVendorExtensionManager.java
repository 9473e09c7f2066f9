// Stand-in for the head unit's vendor car API (android.car), which Robolectric's android-all lacks or
// has in the AOSP form: the members this app calls. Under Robolectric the android-all copy of a
// class it has is loaded first; this file then serves compiling only.
package android.car.hardware;

import android.car.CarNotConnectedException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Vendor properties held in memory; each write is reported to the registered callbacks. */
public final class CarVendorExtensionManager {
    private final Map<Long, Object> mValues = new HashMap<>();
    private final CopyOnWriteArrayList<CarVendorExtensionCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public interface CarVendorExtensionCallback {
        void onChangeEvent(CarPropertyValue value);

        void onErrorEvent(int propertyId, int zone);
    }

    public void registerCallback(CarVendorExtensionCallback callback) throws CarNotConnectedException {
        mCallbacks.addIfAbsent(callback);
    }

    public <E> void setGlobalProperty(Class<E> propertyClass, int propId, E value) throws CarNotConnectedException {
        set(propId, 0, value);
    }

    public void setIntProperty(int propId, int area, int value) throws CarNotConnectedException {
        set(propId, area, value);
    }

    private void set(int propId, int area, Object value) {
        synchronized (mValues) {
            mValues.put(((long) propId << 32) | (area & 0xffffffffL), value);
        }
        for (CarVendorExtensionCallback callback : mCallbacks) {
            callback.onChangeEvent(new CarPropertyValue<>(propId, area, value));
        }
    }
}
