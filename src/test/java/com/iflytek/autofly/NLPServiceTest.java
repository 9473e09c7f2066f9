/*
 * Feeds voice-command json to NLPService and checks the effects on pages and playback. Each
 * command is an intent whose data extra holds service, rc, operation and semantic slots. The
 * command helper builds app commands; the program helper builds internetRadio commands, optionally
 * naming an album. Playback changes are polled through PlayManager because they do not show at
 * once.
 */
package com.iflytek.autofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.hunter.Constant;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class NLPServiceTest {
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /**
     * The slots are pasted in as raw json text, so they must be a valid object. For example, slots
     * {"insType":"NEXT"} give ..."semantic":{"slots":{"insType":"NEXT"}}}.
     */
    private static Intent command(String operation, String slots) {
        return new Intent("com.iflytek.autofly.media.service.NlpService").putExtra("com.iflytek.autofly.media.data",
                "{\"service\":\"app\",\"rc\":0,\"operation\":\"" + operation + "\",\"semantic\":{\"slots\":" + slots + "}}");
    }

    @Test
    public void appCommandsOpenPagesMoveAndPause() throws Exception {
        // These are set before ModelStart.start, so the properties are in place for the whole run.
        ShadowSystemProperties.override(Constant.PropKey.DOMAIN, "127.0.0.1:9");
        ShadowSystemProperties.override(Constant.PropKey.PROTOCOL, "http");
        Application app = ModelStart.start();
        NLPService service = Robolectric.setupService(NLPService.class);
        // Empties the record of started services, so that the next read returns the intent started
        // by the LAUNCH command.
        while (shadowOf(app).getNextStartedService() != null) {
            // the stand-ins the start launched
        }

        service.onHandleIntent(command("LAUNCH", "{\"name\":\"音效设置\"}"));
        // LAUNCH naming that page starts IntentUriService with the sound tab instead of handling
        // the page itself.
        Intent tab = shadowOf(app).getNextStartedService();
        assertEquals(IntentUriService.ACTION_TAB, tab.getAction());
        assertEquals(IntentUriService.TAB_SOUND, tab.getStringExtra(IntentUriService.INTENT_TAB));

        PlayManager pm = PlayManager.getInstance();
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        pm.playAudioList(AudioSource.USB_MUSIC, list, 0);
        ModelStart.settle(500);
        // NEXT through the app service moves the three-song USB list from index 0 to 1.
        service.onHandleIntent(command("INSTRUCTION", "{\"insType\":\"NEXT\"}"));
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));

        // EXIT leaves USB music in play state 3.
        service.onHandleIntent(command("EXIT", "{\"name\":\"QQ音乐\"}"));
        ModelStart.settle(500);
        assertEquals(3, pm.getCurrentPlayStateByAudioSource(AudioSource.USB_MUSIC));
    }

    /**
     * From the start, the first voice "play the AI channel" plays it (its tip is spoken first); a
     * question the speaker has no tip for then leaves it playing; then an album's chapter plays while its
     * first episode is current, and two commands that come before the first is run both run.
     */
    @Test
    @Config(application = TestMainApplication.class, shadows = ShadowCar.class)
    public void theFirstAiChannelCommandAfterTheStartPlays() throws Exception {
        ModelStart.settle(0); // the start's connections come in
        // This command arrives through create and startCommand, as a started service would receive
        // it, not through a direct onHandleIntent call.
        Robolectric.buildService(NLPService.class, new Intent("com.iflytek.autofly.media.service.NlpService").putExtra("com.iflytek.autofly.media.data",
                "{\"service\":\"AIchannel\",\"rc\":0,\"operation\":\"PLAY\",\"semantic\":{\"slots\":{}}}")).create().startCommand(0, 1);
        // Fails if the AI source does not reach play state 5 within waitFor's limit.
        assertTrue(ModelStart.waitFor(() -> PlayManager.getInstance().getCurrentPlayStateByAudioSource(AudioSource.AI) == 5));

        // asked for the programme's host by the speaker "9", whose tips the app lacks: no answer, no crash
        ShadowSystemProperties.override("persist.sys.autofly.speaker", "9");
        Robolectric.buildService(NLPService.class, new Intent("com.iflytek.autofly.media.service.NlpService").putExtra("com.iflytek.autofly.media.data",
                "{\"service\":\"internetRadio\",\"rc\":0,\"operation\":\"INSTRUCTION\",\"semantic\":{\"slots\":{\"insType\":\"BROADCAST_HOST\"}}}")).create().startCommand(0, 1);
        // Gives the instruction time to act; state 5 afterwards shows the AI channel is still
        // playing.
        ModelStart.settle(500);
        assertEquals(5, PlayManager.getInstance().getCurrentPlayStateByAudioSource(AudioSource.AI));
        ShadowSystemProperties.override("persist.sys.autofly.speaker", "99");

        // the car's system names the app on top (here no activity of this app)
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "top_app_window_package", "com.android.launcher/.Launcher");
        // Built with no intent, so each command below goes straight to onHandleIntent on this
        // thread.
        NLPService service = Robolectric.buildService(NLPService.class).create().get();
        // Album 1001 with no chapter: the test waits for track 100101 to become current.
        service.onHandleIntent(program("PLAY", "{}", "1001"));
        assertTrue(ModelStart.waitFor(() -> "100101".equals(programTrackId())));
        service.onHandleIntent(program("PLAY", "{\"chapter\":{\"offset\":\"3\"}}", "1001"));
        // Polls up to 60 times, 50 ms of real time each, settling every round, for as long as
        // track 100101 is still current.
        for (int i = 0; i < 60 && "100101".equals(programTrackId()); i++) { // the clock stands: no episode ends
            Thread.sleep(50);
            ModelStart.settle(0);
        }
        assertEquals("100103", programTrackId());
        // Both instructions are handed in before a single settle; afterwards the track is 100104,
        // one past 100103.
        service.onHandleIntent(program("INSTRUCTION", "{\"insType\":\"NEXT\"}", null));
        service.onHandleIntent(program("INSTRUCTION", "{\"insType\":\"OPEN\"}", null));
        ModelStart.settle(0);
        assertEquals("100104", programTrackId());
    }

    /**
     * With albumId 1001, the json gains ,"data":{"result":[{"albumId":"1001"}]} after semantic. A
     * null albumId leaves data out.
     */
    private static Intent program(String operation, String slots, String albumId) {
        return new Intent("com.iflytek.autofly.media.service.NlpService").putExtra("com.iflytek.autofly.media.data",
                "{\"service\":\"internetRadio\",\"rc\":0,\"operation\":\"" + operation + "\",\"semantic\":{\"slots\":" + slots + "}"
                        + (albumId == null ? "" : ",\"data\":{\"result\":[{\"albumId\":\"" + albumId + "\"}]}") + "}");
    }

    private static String programTrackId() {
        // Media type 1 holds the programme track. The cast expects a ProgramTrack, and null means
        // nothing is current.
        ProgramTrack track = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);
        return track == null ? null : track.getTrackId();
    }
}
