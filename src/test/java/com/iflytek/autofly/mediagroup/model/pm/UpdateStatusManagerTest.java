/*
 * Checks what UpdateStatusManager sends out when the play status changes, by inspecting the
 * broadcasts and service starts recorded by Robolectric's shadow application. ModelStart.start()
 * supplies the application, and init() is called before any sendStatus. Music status goes out as a
 * broadcast carrying a JSON value. A repeated identical status is sent only once, while a new item
 * with the same status is sent again. Radio, programme and AI channel status arrive as started
 * services with a data extra.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateStatusManagerTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /** What the app sends when it comes to the front and goes to the back while a song plays. */
    @Test
    public void playStatusReachesTheVoiceAssistant() throws Exception {
        Application app = ModelStart.start();
        // The manager is a singleton, so init() runs at the start of each test and tearDown stops
        // the model afterwards.
        UpdateStatusManager.getInstance().init();
        AudioMeta song = new AudioMeta("/online/favor/1");
        song.setSongName("晴天");
        song.setSingerName("周杰伦");

        // The repeated fg/playing call for the same song is sent only once, so fg, fg, bg yields
        // the two broadcasts counted below.
        UpdateStatusManager.getInstance().sendStatus(0, "fg", "playing", song);
        UpdateStatusManager.getInstance().sendStatus(0, "fg", "playing", song);
        UpdateStatusManager.getInstance().sendStatus(0, "bg", "playing", song);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        // The broadcast is addressed by action and explicit package. Its value extra holds JSON
        // whose data object carries artist, activeStatus, sceneStatus and song.
        assertEquals("com.iflytek.aufofly.sendToSpeech.message", last.getAction());
        assertEquals("com.iflytek.cutefly.speechclient.hmi", last.getPackage());
        JSONObject data = new JSONObject(last.getStringExtra("value")).getJSONObject("data");
        assertEquals("周杰伦", data.getString("artist"));
        assertEquals("bg", data.getString("activeStatus"));
        assertEquals("playing", data.getString("sceneStatus"));
        assertEquals(2, count(sent, "com.iflytek.aufofly.sendToSpeech.message"));
        // the next song starts with the same status: its name still reaches the assistant
        AudioMeta next = new AudioMeta("/online/favor/2");
        next.setSongName("稻香");
        next.setSingerName("周杰伦");
        // Same bg/playing status as the previous call but a different song, so a fresh broadcast
        // goes out carrying the new name.
        UpdateStatusManager.getInstance().sendStatus(0, "bg", "playing", next);
        sent = shadowOf(app).getBroadcastIntents();
        last = sent.get(sent.size() - 1);
        assertEquals("稻香", new JSONObject(last.getStringExtra("value")).getJSONObject("data").getString("song"));

        RadioInfo radio = new RadioInfo();
        radio.setRadioName("音乐之声");
        // Radio status (media type 2) reaches the assistant as a started service, with the station
        // name inside its data extra.
        UpdateStatusManager.getInstance().sendStatus(2, "fg", "paused", radio);
        Intent service = shadowOf(app).getNextStartedService();
        // Other started services may come first, so the loop skips them until it reaches the first
        // one in the voice core package.
        while (!"com.iflytek.autofly.voicecoreservice".equals(service.getPackage())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.iflytek.autofly.business.response", service.getAction());
        assertTrue(service.getStringExtra("data").contains("音乐之声"));
    }

    /** A program or AI channel track that follows another with the same status still reaches the voice service. */
    @Test
    public void nextProgramAndAiTrackReachTheVoiceService() {
        Application app = ModelStart.start();
        UpdateStatusManager.getInstance().init();
        // Each of the two rounds sends a programme track (type 1) and then an AI track (type 4)
        // with the same fg/playing status. Round two therefore shows that a new item still goes
        // out.
        for (int i = 1; i <= 2; i++) {
            ProgramTrack track = new ProgramTrack();
            track.setTrackId("t" + i);
            track.setTrackName("第" + i + "集");
            UpdateStatusManager.getInstance().sendStatus(1, "fg", "playing", track);
            AIChannelRecommendTrack ai = new AIChannelRecommendTrack();
            ai.setTitle("推荐" + i);
            UpdateStatusManager.getInstance().sendStatus(4, "fg", "playing", ai);
        }
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The last two started services come from round two: episode 2, then AI track 2, in the
        // order they were sent.
        assertTrue(started.get(started.size() - 2).getStringExtra("data").contains("第2集"));
        assertTrue(started.get(started.size() - 1).getStringExtra("data").contains("推荐2"));
    }

    /**
     * Counts intents whose action equals the given one. equals is called on the argument, so an
     * intent with a null action is simply not counted.
     */
    private static int count(List<Intent> intents, String action) {
        int n = 0;
        for (Intent i : intents) {
            if (action.equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }
}
