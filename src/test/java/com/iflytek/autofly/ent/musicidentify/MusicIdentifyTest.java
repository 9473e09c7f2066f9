package com.iflytek.autofly.ent.musicidentify;

import static org.junit.Assert.assertEquals;

import com.iflytek.autofly.musicidentifyserver.MusicIdentifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicIdentifyTest {

    @Test
    public void audioIsSentUntilTheServerNamesTheSong() throws Exception {
        MusicIdentifyServer.start();
        MusicIdentify identify = new MusicIdentify();
        assertEquals(0, identify.createSession());
        byte[] halfSecond = new byte[16000];
        assertEquals(MusicIdentify.IDENTIFING, identify.identify(halfSecond, halfSecond.length, 0));
        assertEquals(MusicIdentify.IDENTIFY_SUCCESS, identify.identify(halfSecond, halfSecond.length, 0));
        assertEquals("晴天", identify.getIdentifyResult().getTrackName());
        assertEquals("歌手甲", identify.getIdentifyResult().getArtists());
        assertEquals(0, identify.destroySession());

        // bad input is refused before anything is sent
        assertEquals(MusicIdentify.IDENTIFY_ERROR, identify.identify(halfSecond, 10, halfSecond.length));
    }
}
