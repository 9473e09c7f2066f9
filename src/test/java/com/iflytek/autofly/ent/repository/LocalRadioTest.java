/*
 * Binds LocalRadioDataManager to a RadioService through the radio bind intent, runs an FM scan and
 * reads back the station list. It then loads the FM and AM city tables and looks stations up by
 * city. Each idle of the main looper delivers what the step before posted: first the service
 * connection, then the scan results.
 */
package com.iflytek.autofly.ent.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.platformservice.RadioService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalRadioTest {

    @Test
    public void aTunerScanFillsTheLocalStationsAndTheCityTablesNameThem() {
        Application app = RuntimeEnvironment.getApplication();
        ENT.I.init(app);
        String pkg = "com.iflytek.autofly.platformservice";
        String action = "com.iflytek.autofly.radioservice";
        // Robolectric answers bindService for this package-restricted intent with the given
        // component and binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(pkg),
                new ComponentName(pkg, action), new RadioService());

        LocalRadioDataManager radios = LocalRadioDataManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radios.isServiceConnected());
        radios.startScan("fm");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> found = new ArrayList<>();
        for (RadioInfo radio : radios.getLocalRadioList("fm")) {
            found.add(radio.getFrequency());
        }
        // The scan must yield exactly these three frequencies, in this order.
        assertEquals(Arrays.asList("87600", "97400", "103900"), found);

        // FM codes are MHz, stored as kHz; AM codes are stored as they are; a code that is no number is skipped
        radios.loadDataFM(app);
        radios.loadDataAM(app);
        // A 97.4 MHz entry is keyed as 97400 after conversion, whereas the AM lookup below uses
        // its code 1026 unchanged.
        assertEquals("北京新闻广播", radios.getCityFMList(Arrays.asList("北京")).get(97400).getRadioName());
        assertEquals(4, radios.getCityFMList(Arrays.asList("合肥")).size());
        assertEquals("北京城市广播", radios.getCityAMList(Arrays.asList("北京")).get(1026).getRadioName());
    }
}
