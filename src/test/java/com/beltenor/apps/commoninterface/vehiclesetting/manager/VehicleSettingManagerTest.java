/*
 * Checks that VehicleSettingManager reports ready only after its bind to the common service has
 * been delivered on the main looper.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.autofly.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VehicleSettingManagerTest {
    /** The vehicle-setting link is up once the common service has connected. */
    @Test
    public void linksToTheVehicleSettingService() {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        // Resets the singleton so this test's manager binds to the services StandIns has just
        // registered.
        ReflectionHelpers.setStaticField(VehicleSettingManager.class, "mVehicleSettingManager", null);
        VehicleSettingManager manager = VehicleSettingManager.getInstance(app);
        // Not ready yet: getInstance has asked to bind, but the connection callback is still
        // waiting on the main looper.
        assertFalse(manager.isReady());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isReady());
    }
}
