package com.iflytek.autofly.dvrservice.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.displayservice.util.DisplayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformClientsTest {
    /** The other platform clients bind by their intents, and once bound their calls are answered. */
    @Test
    public void clientsBindAndTheirCallsReachTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        DvrManager dvr = DvrManager.getInstance(app);
        DisplayManager display = DisplayManager.getInstance(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DvrServiceCons.ErrorCode.ERROR_OK, dvr.takePicture());
        assertEquals(0, display.getBrightness());
    }
}
