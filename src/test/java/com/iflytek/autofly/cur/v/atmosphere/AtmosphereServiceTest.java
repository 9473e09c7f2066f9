package com.iflytek.autofly.cur.v.atmosphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.mediagroup.IAtmosphereInterface;
import com.iflytek.autofly.mediagroup.IAtmosphereListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class AtmosphereServiceTest {

    /** The comfort atmosphere is not opened for this car: playing by type and stopping change no state. */
    @Test
    public void closedAtmosphereIgnoresPlayAndStop() throws Exception {
        AtmosphereService service = Robolectric.setupService(AtmosphereService.class);
        IAtmosphereInterface binder = IAtmosphereInterface.Stub.asInterface(service.onBind(new Intent()));
        final List<Integer> states = new ArrayList<>();
        binder.setStateChangeListener(new IAtmosphereListener.Stub() {
            @Override
            public void onStateChange(int state) {
                states.add(state);
            }
        });

        binder.playSongByType(101);
        binder.stopAudioLight();
        shadowOf(Looper.getMainLooper()).idle();

        AtmosphereService.MusicBinder musicBinder = (AtmosphereService.MusicBinder) service.onBind(new Intent());
        assertFalse(musicBinder.getAtmosphereIsOpen());
        assertFalse(musicBinder.isPlay());
        assertEquals(0, states.size());
    }
}
