/*
 * Checks that DataCollectManager drops uploads made before its bind to the collect service
 * completes, and forwards them once the main looper has delivered the connection.
 */
package com.beltenor.apps.commoninterface.behavior;

import static org.junit.Assert.assertEquals;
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
public class DataCollectManagerTest {
    /** Uploads before the collect service has connected are refused, not queued; later ones go through. */
    @Test
    public void uploadIsRefusedUntilTheServiceConnects() {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        // Clears the singleton so that getInstance builds a fresh manager against the services
        // just installed, not one left over from another test.
        ReflectionHelpers.setStaticField(DataCollectManager.class, "mDataCollectManager", null);
        DataCollectManager manager = DataCollectManager.getInstance();

        assertFalse(manager.uploaData("music", "{\"eid\":\"0101\"}"));
        manager.init(app);
        assertFalse(manager.uploaData("music", "{\"eid\":\"0102\"}"));
        // Robolectric posts the bind callback to the main looper, so the connection only arrives
        // when this idle runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.uploaData("music", "{\"eid\":\"0103\"}"));

        // Exactly one recorded upload shows that the two refused calls were dropped, not queued
        // and replayed.
        assertEquals(1, StandIns.collect.getUploads().size());
        assertEquals("{\"eid\":\"0103\"}", StandIns.collect.getUploads().get(0)[1]);
    }
}
