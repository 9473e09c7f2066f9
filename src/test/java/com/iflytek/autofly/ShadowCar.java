package com.iflytek.autofly;

import android.car.Car;
import android.content.Context;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Collections;
import java.util.Map;

/**
 * Under Robolectric android.car.Car is android-all's, which returns no Car at all without the
 * automotive feature. This shadow stands for a head unit whose car service does not come up:
 * createCar gives a Car that stays disconnected, so the car managers are never fetched, until a
 * test brings one Car's service up with its managers (serviceUp).
 */
@Implements(value = Car.class, isInAndroidSdk = false)
public class ShadowCar {
    private ServiceConnection mListener;
    private Map<String, Object> mManagers = Collections.emptyMap();

    @Implementation
    protected static Car createCar(Context context, ServiceConnection serviceConnectionListener) {
        Car car = Shadow.newInstanceOf(Car.class);
        ((ShadowCar) Shadow.extract(car)).mListener = serviceConnectionListener;
        return car;
    }

    /** The car service of this Car comes up with these managers (by service name) and tells its client. */
    public static void serviceUp(Car car, Map<String, Object> managers) {
        ShadowCar shadow = Shadow.extract(car);
        shadow.mManagers = managers;
        shadow.mListener.onServiceConnected(null, null);
    }

    @Implementation
    protected void connect() {
    }

    @Implementation
    protected boolean isConnected() {
        return !mManagers.isEmpty();
    }

    @Implementation
    protected boolean isConnecting() {
        return false;
    }

    @Implementation
    protected Object getCarManager(String serviceName) {
        return mManagers.get(serviceName);
    }
}
