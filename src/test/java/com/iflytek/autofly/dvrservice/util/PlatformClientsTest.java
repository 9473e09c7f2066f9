/*
 * Exercises the platform client managers against bound services inside Robolectric. Each test puts
 * a service behind a bind intent and obtains or resets a manager singleton. It then idles the main
 * looper so the queued connection callback runs before any call is checked. The managers keep
 * static instance and bind-state fields, so the later tests overwrite them by reflection to start
 * from an unbound manager, whatever an earlier test left. The cockpit test supplies its own stub
 * service that records unregister calls and refuses one module. This checks how a refused
 * registration affects listeners that are already registered.
 */
package com.iflytek.autofly.dvrservice.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.cockpitservice.aidl.CockpitMessage;
import com.iflytek.autofly.cockpitservice.aidl.CockpitStatus;
import com.iflytek.autofly.cockpitservice.aidl.ICockpitServiceAIDL;
import com.iflytek.autofly.cockpitservice.aidl.ICockpitServiceAIDLListener;
import com.iflytek.autofly.cockpitservice.util.CockpitListener;
import com.iflytek.autofly.cockpitservice.util.CockpitManager;
import com.iflytek.autofly.cockpitservice.util.CockpitServiceCons;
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
        // StandIns.install comes before getInstance, so whatever it sets up on the application is
        // in place when the two managers are created.
        StandIns.install(app);
        DvrManager dvr = DvrManager.getInstance(app);
        DisplayManager display = DisplayManager.getInstance(app);
        // Robolectric delivers onServiceConnected through the main looper, so without this idle
        // the two calls below would reach managers that are still binding.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DvrServiceCons.ErrorCode.ERROR_OK, dvr.takePicture());
        assertEquals(0, display.getBrightness());
    }

    /** A DVR client that unregisters while the service is still binding hears nothing once it connects. */
    @Test
    public void listenerUnregisteredWhileBindingIsReleased() {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        // Both static fields are cleared so registerListener below starts a new bind instead of
        // reusing a manager connected in an earlier test.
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

        // Unregistering before the connection arrives returns ERROR_AIDL_BINDING. The idle that
        // follows delivers the connection, and the empty list must show the removed listener got
        // no status callback from it.
        assertEquals(DvrServiceCons.ErrorCode.ERROR_AIDL_BINDING, DvrManager.unregisterListener(listener));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);
    }

    /** A cockpit listener the service refuses leaves the others' connection usable: they can still unregister. */
    @Test
    public void refusedCockpitListenerKeepsTheOthersRemovable() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> unregistered = new ArrayList<>();
        ICockpitServiceAIDL.Stub cockpit = new ICockpitServiceAIDL.Stub() {
            @Override public int registerListener(int module, int subModule, ICockpitServiceAIDLListener l) {
                // Module 2 is refused with ERROR_NOT_SUPPORT and every other module is accepted
                // with 0, so the second listener below is the only one turned away.
                return module == 2 ? CockpitServiceCons.ErrorCode.ERROR_NOT_SUPPORT : 0;
            }
            // Each call appends 1, so the final assertion counts the unregister calls that reach
            // the service: exactly one is expected.
            @Override public int unregisterListener(ICockpitServiceAIDLListener l) { unregistered.add(1); return 0; }
            @Override public CockpitStatus getCockpitStatus() { return null; }
            @Override public int sendMessage(CockpitMessage message) { return 0; }
        };
        // Maps the cockpit bind intent, restricted to the platform package, to this stub so the
        // manager's bindService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CockpitServiceCons.SERVICE_ACTION).setPackage(StandIns.PLATFORM),
                new ComponentName(StandIns.PLATFORM, CockpitServiceCons.SERVICE_ACTION), cockpit);
        ReflectionHelpers.setStaticField(CockpitManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CockpitManager.class, "mState", CockpitServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND);
        CockpitListener seats = cockpitListener(1);
        CockpitManager.registerListener(app, seats);
        // Idling here lets the first listener connect and register with module 1 before the module
        // 2 listener is added to the same connection.
        shadowOf(Looper.getMainLooper()).idle();
        CockpitManager.registerListener(app, cockpitListener(2));

        // The refused registration must leave the connection usable: removing the first listener
        // still returns ERROR_OK and reaches the stub once.
        assertEquals(CockpitServiceCons.ErrorCode.ERROR_OK, CockpitManager.unregisterListener(seats));
        assertEquals(List.of(1), unregistered);
    }

    private static CockpitListener cockpitListener(int module) {
        return new CockpitListener() {
            @Override public void onServiceStatusChanged(int status) { }
            @Override public void onCockpitStatusChanged(CockpitStatus cockpitStatus) { }
            @Override public void onCommand(CockpitMessage message) { }
            // Sets the inherited cockpitMessageModule field to the given module; the test relies
            // on that value deciding whether the stub accepts or refuses the registration.
            @Override public void subscribeMessageModuleAndSubModule() { cockpitMessageModule = module; }
        };
    }
}
