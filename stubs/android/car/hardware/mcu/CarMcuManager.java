// Stand-in for the head unit's vendor car API (android.car), which Robolectric's android-all lacks or
// has in the AOSP form: the members this app calls. Under Robolectric the android-all copy of a
// class it has is loaded first; this file then serves compiling only.
package android.car.hardware.mcu;

import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The MCU's int properties by id and area, 0 until written. Note the vendor order of
 * setIntProperty: (property, value, area). Each write is reported to the registered callbacks.
 */
public final class CarMcuManager {
    private final Map<Long, Integer> mValues = new HashMap<>();
    private final CopyOnWriteArrayList<McuEventCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public interface McuEventCallback {
        void onChangeEvent(CarPropertyValue value);

        void onErrorEvent(int propertyId, int zone);
    }

    public void registerCallback(McuEventCallback callback) throws CarNotConnectedException {
        mCallbacks.addIfAbsent(callback);
    }

    public int getIntProperty(int propId, int area) throws CarNotConnectedException {
        synchronized (mValues) {
            Integer v = mValues.get(key(propId, area));
            return v == null ? 0 : v;
        }
    }

    public void setIntProperty(int propId, int value, int area) throws CarNotConnectedException {
        synchronized (mValues) {
            mValues.put(key(propId, area), value);
        }
        for (McuEventCallback callback : mCallbacks) {
            callback.onChangeEvent(new CarPropertyValue<>(propId, area, value));
        }
    }

    private static long key(int propId, int area) {
        return ((long) propId << 32) | (area & 0xffffffffL);
    }
}
