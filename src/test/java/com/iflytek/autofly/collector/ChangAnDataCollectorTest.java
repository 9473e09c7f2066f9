/*
 * Feeds a music search and a radio play into the collector and checks the JSON each one produces
 * once it reaches the collect service. The collect manager's singleton is reset and re-initialised
 * on this application first. Uploads are then read from StandIns.collect as pairs of source name
 * and JSON text and polled until both have arrived.
 */
package com.iflytek.autofly.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.beltenor.apps.commoninterface.behavior.DataCollectManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.ent.entity.RadioInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangAnDataCollectorTest {
    /** A music search and a radio play are built as events and uploaded to the collect service. */
    @Test
    public void musicAndRadioEventsReachTheCollectService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        // Clears the collect manager's singleton so that init binds it to this test's application.
        ReflectionHelpers.setStaticField(DataCollectManager.class, "mDataCollectManager", null);
        DataCollectManager.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();

        RadioInfo radio = new RadioInfo();
        radio.setRadioId("r1");
        radio.setRadioName("News");
        radio.setAudioType(0);
        ChangAnDataCollector.getInstance().buildMusicSearchParam("jazz", 1);
        // The second argument comes back as the radio event's eid, which is checked below.
        ChangAnDataCollector.getInstance().buildRadioParam(radio, "0201");

        List<String[]> uploads = StandIns.collect.getUploads();
        long end = System.currentTimeMillis() + 30000;
        // The loop only sleeps and never idles the main looper, so it waits on uploads made off
        // the main thread. After 30 seconds, the size check below fails.
        while (uploads.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(2, uploads.size());
        JsonObject music = JsonParser.parseString(find(uploads, "music")).getAsJsonObject();
        JsonObject radioEvent = JsonParser.parseString(find(uploads, "radio")).getAsJsonObject();
        assertEquals("0106", music.get("eid").getAsString());
        assertEquals("jazz", music.get("sc").getAsString());
        assertEquals("0201", radioEvent.get("eid").getAsString());
        assertEquals("News", radioEvent.get("nm").getAsString());
        // For this radio, oc is checked against a fixed number, while ts only has to be positive.
        assertEquals(4, radioEvent.get("oc").getAsInt());
        assertTrue(radioEvent.get("ts").getAsLong() > 0);
    }

    /**
     * Returns the JSON text of the first upload whose element 0 matches the source name; element 1
     * is that payload. If nothing matches, the test fails with an AssertionError.
     */
    private static String find(List<String[]> uploads, String source) {
        for (String[] upload : uploads) {
            if (upload[0].equals(source)) {
                return upload[1];
            }
        }
        throw new AssertionError("no " + source + " upload");
    }
}
