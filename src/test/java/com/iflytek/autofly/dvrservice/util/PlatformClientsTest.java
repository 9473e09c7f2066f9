package com.iflytek.autofly.dvrservice.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.displayservice.util.DisplayManager;
import com.iflytek.autofly.dvrservice.aidl.DvrState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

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

    /** A DVR client that unregisters while the service is still binding hears nothing once it connects. */
    @Test
    public void listenerUnregisteredWhileBindingIsReleased() {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        ReflectionHelpers.setStaticField(DvrManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DvrManager.class, "mState_static", DvrServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND);
        List<Integer> heard = new ArrayList<>();
        DvrListener listener = new DvrListener() {
            @Override public void onServiceStatusChanged(int status) { heard.add(status); }
            @Override public void onDvrStateChanged(DvrState dvrState) { }
            @Override public void onDvrCmdResult(int cmd, int errorCode) { }
            @Override public void onDvrStatusChanged(int status) { }
            @Override public void onAdvStateChanged(int errorCode) { }
        };
        DvrManager.registerListener(app, listener);

        assertEquals(DvrServiceCons.ErrorCode.ERROR_AIDL_BINDING, DvrManager.unregisterListener(listener));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);
    }
}
