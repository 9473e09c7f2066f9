/*
 * Feeds voice semantic JSON to MusicNlpAction.handleMusic while three USB songs play. It checks
 * that "next" moves the queue, that "broadcast song" speaks the title through the bound TTS
 * service and that "pause" changes the USB player's state. The TTS binder is a
 * VoiceCoreStandIn.Tts registered for the service intent, so the spoken text is read back from its
 * lastText field.
 */
package com.iflytek.autofly.music.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.voicecoreservice.VoiceCoreStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicNlpActionTest {

    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /**
     * Builds an INSTRUCTION command with empty text whose only slot is instype; for example
     * instruction("NEXT") gives
     * {"operation":"INSTRUCTION","text":"","semantic":{"slots":{"instype":"NEXT"}}}.
     */
    private static String instruction(String insType) {
        return "{\"operation\":\"INSTRUCTION\",\"text\":\"\",\"semantic\":{\"slots\":{\"instype\":\"" + insType + "\"}}}";
    }

    /** Voice "next" and "pause" act on the music player; "what song is this" is answered by TTS. */
    @Test
    public void voiceCommandsActOnThePlayerAndAnswer() throws Exception {
        Application app = ModelStart.start();
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        MainViewModel.init(app);
        VoiceCoreStandIn.Tts tts = new VoiceCoreStandIn.Tts();
        String action = "com.iflytek.autofly.TtsService";
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(VoiceCoreStandIn.PACKAGE), new ComponentName(VoiceCoreStandIn.PACKAGE, action), tts);
        PlayManager pm = PlayManager.getInstance();
        // The three scanned files are created under the temporary folder's root, and playback
        // starts at index 0, so "next" must land on index 1.
        pm.playAudioList(AudioSource.USB_MUSIC, ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3"), 0);
        ModelStart.settle(500);

        MusicNlpAction.handleMusic(instruction("NEXT"));
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));

        MusicNlpAction.handleMusic(instruction("BROADCAST_SONG"));
        // TTS answers asynchronously, so lastText is polled for up to 100 rounds; the assertion
        // message shows the text that was actually spoken.
        for (int i = 0; i < 100 && tts.lastText == null; i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(tts.lastText), String.valueOf(tts.lastText).startsWith("这首歌是"));

        // Pause is sent as a top-level operation, not as an instype slot, and afterwards the USB
        // player's state is expected to read 3.
        MusicNlpAction.handleMusic("{\"operation\":\"PAUSE\",\"text\":\"\"}");
        ModelStart.settle(500);
        assertEquals(3, pm.getCurrentPlayStateByAudioSource(AudioSource.USB_MUSIC));
    }
}
