package com.iflytek.autofly;

import android.car.Car;
import android.content.Context;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Under Robolectric android.car.Car is android-all's, which returns no Car at all without the
 * automotive feature. This shadow stands for a head unit whose car service never comes up:
 * createCar gives a Car that stays disconnected, so the car managers are never fetched.
 */
@Implements(value = Car.class, isInAndroidSdk = false)
public class ShadowCar {
    @Implementation
    protected static Car createCar(Context context, ServiceConnection serviceConnectionListener) {
        return Shadow.newInstanceOf(Car.class);
    }

    @Implementation
    protected void connect() {
    }

    @Implementation
    protected boolean isConnected() {
        return false;
    }

    @Implementation
    protected boolean isConnecting() {
        return false;
    }
}
