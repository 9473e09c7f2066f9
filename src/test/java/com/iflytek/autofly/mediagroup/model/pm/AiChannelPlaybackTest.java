/*
 * Plays three AI channel tracks served by the local content server. It checks that PlayManager
 * moves the audio channel to AI, that playback starts, and that it advances to the second item.
 * Each track is built from JSON whose playUrl points at the server's media path.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiChannelPlaybackTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /** AI channel items play through their play manager, one after the other. */
    @Test
    public void aiChannelItemsPlayOneAfterTheOther() throws Exception {
        // start returns the server's base URL, and the server starts before the model.
        String base = ContentServer.start();
        ModelStart.start();
        PlayManager pm = PlayManager.getInstance();
        List<AIChannelRecommendTrack> tracks = new ArrayList<>();
        for (String id : new String[]{"100101", "100102", "100103"}) {
            // For example, id 100101 gives title "t100101" and playUrl base + "/media/100101.wav".
            tracks.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"t" + id + "\",\"type\":\"track\",\"playUrl\":\""
                    + base + "/media/" + id + ".wav\"}", AIChannelRecommendTrack.class));
        }

        assertTrue(pm.playAudioList(AudioSource.AI, tracks, 0));
        assertEquals(AudioSource.AI, AudioChannelManager.getInstance().getCurrentSource());
        // Waits for state 5 before checking the media type. Index 1 can only be reached after the
        // first item ends, and then the current item must be 100102.
        assertTrue(ModelStart.waitFor(() -> pm.getCurrentPlayStateByAudioSource(AudioSource.AI) == 5));
        assertEquals(4, pm.getCurrentMediaType());
        assertTrue(ModelStart.waitFor(() -> pm.getCurrentPlayIndexByAudioSource(AudioSource.AI) == 1));
        assertEquals("100102", ((AIChannelRecommendTrack) pm.getCurrentAudioByMediaType(AudioSource.AI)).getId());
    }
}
