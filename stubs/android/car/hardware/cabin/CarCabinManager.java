// Stand-in for the head unit's vendor car API (android.car), which Robolectric's android-all lacks or
// has in the AOSP form: the members this app calls. Under Robolectric the android-all copy of a
// class it has is loaded first; this file then serves compiling only.
package android.car.hardware.cabin;

import android.car.CarNotConnectedException;

import java.util.HashMap;
import java.util.Map;

/** Cabin properties; byte-array properties are kept as last written. */
public final class CarCabinManager {
    private final Map<Integer, byte[]> mBytes = new HashMap<>();

    public synchronized void setBytesProperty(int propertyId, byte[] value) throws CarNotConnectedException {
        mBytes.put(propertyId, value.clone());
    }
}
