/*
 * Sends radio voice commands to RadioNlpAction.handleRadio against a local content server: first a
 * play-by-name request whose location names only the country, then a dislike instruction. Spoken
 * text is read from a VoiceCoreStandIn.Tts object bound as the TTS service. The services started
 * through the shadow application are drained and inspected to see whether the tip also went out by
 * another route.
 */
package com.iflytek.autofly.radio.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsHelper;
import com.iflytek.autofly.voicecoreservice.VoiceCoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RadioNlpActionTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /**
     * "Play 音乐广播" with a location that names only the country: the station is searched by its
     * name (the country is no province), announced by TTS, then played.
     */
    @Test
    public void playByNameAnnouncesAndPlaysTheStation() throws Exception {
        ContentServer.start();
        Application app = ModelStart.start();
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        MainViewModel.init(app);
        // the car's window manager names the top window here
        Settings.Global.putString(app.getContentResolver(), "top_app_window_package", "com.android.launcher/.Launcher");
        VoiceCoreStandIn.Tts tts = new VoiceCoreStandIn.Tts();
        String action = "com.iflytek.autofly.TtsService";
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(VoiceCoreStandIn.PACKAGE), new ComponentName(VoiceCoreStandIn.PACKAGE, action), tts);
        // TtsHelper is created early and given 20 short settling rounds so that its bind completes
        // before the first command is spoken.
        TtsHelper.getInstance();
        for (int i = 0; i < 20; i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }

        RadioNlpAction.handleRadio("{\"operation\":\"PLAY\",\"sid\":\"1\",\"semantic\":{\"slots\":{\"nameOrig\":\"音乐广播\","
                + "\"location\":{\"country\":\"中国\"}}}}");
        // Polls up to 300 rounds until a current audio exists for media type 2; the station
        // expected from the server's search has the id r3.
        for (int i = 0; i < 300 && PlayManager.getInstance().getCurrentAudioByMediaType(2) == null; i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        assertEquals("即将播放音乐广播", tts.lastText);
        assertEquals("r3", ((RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(2)).getRadioId());

        // "I don't like this station": the change-station tip is spoken once, by the speech that changes it
        while (shadowOf(app).getNextStartedService() != null) {
        }
        // The started-service queue has just been emptied and lastText is cleared here, so only
        // what the dislike command produces is seen below.
        tts.lastText = null;
        RadioNlpAction.handleRadio("{\"operation\":\"INSTRUCTION\",\"sid\":\"2\",\"semantic\":{\"slots\":{\"insType\":\"DISLIKE\"}}}");
        ModelStart.settle(10);
        assertEquals("已为你换台", tts.lastText);
        // None of the services started by the dislike may carry the tip text, so the tip is spoken
        // only through the bound TTS.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertNotEquals("已为你换台", started.getStringExtra("text"));
        }
    }
}
