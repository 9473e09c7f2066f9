package com.iflytek.autofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.iflytek.autofly.cur.TestMainApplication;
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

    private static Intent command(String operation, String slots) {
        return new Intent("com.iflytek.autofly.media.service.NlpService").putExtra("com.iflytek.autofly.media.data",
                "{\"service\":\"app\",\"rc\":0,\"operation\":\"" + operation + "\",\"semantic\":{\"slots\":" + slots + "}}");
    }

    @Test
    public void appCommandsOpenPagesMoveAndPause() throws Exception {
        ShadowSystemProperties.override(Constant.PropKey.DOMAIN, "127.0.0.1:9");
        ShadowSystemProperties.override(Constant.PropKey.PROTOCOL, "http");
        Application app = ModelStart.start();
        NLPService service = Robolectric.setupService(NLPService.class);
        while (shadowOf(app).getNextStartedService() != null) {
            // the stand-ins the start launched
        }

        service.onHandleIntent(command("LAUNCH", "{\"name\":\"音效设置\"}"));
        Intent tab = shadowOf(app).getNextStartedService();
        assertEquals(IntentUriService.ACTION_TAB, tab.getAction());
        assertEquals(IntentUriService.TAB_SOUND, tab.getStringExtra(IntentUriService.INTENT_TAB));

        PlayManager pm = PlayManager.getInstance();
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        pm.playAudioList(AudioSource.USB_MUSIC, list, 0);
        ModelStart.settle(500);
        service.onHandleIntent(command("INSTRUCTION", "{\"insType\":\"NEXT\"}"));
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));

        service.onHandleIntent(command("EXIT", "{\"name\":\"QQ音乐\"}"));
        ModelStart.settle(500);
        assertEquals(3, pm.getCurrentPlayStateByAudioSource(AudioSource.USB_MUSIC));
    }

    /** From the start, the first voice "play the AI channel" plays it (its tip is spoken first). */
    @Test
    @Config(application = TestMainApplication.class, shadows = ShadowCar.class)
    public void theFirstAiChannelCommandAfterTheStartPlays() throws Exception {
        ModelStart.settle(0); // the start's connections come in
        Robolectric.buildService(NLPService.class, new Intent("com.iflytek.autofly.media.service.NlpService").putExtra("com.iflytek.autofly.media.data",
                "{\"service\":\"AIchannel\",\"rc\":0,\"operation\":\"PLAY\",\"semantic\":{\"slots\":{}}}")).create().startCommand(0, 1);
        assertTrue(ModelStart.waitFor(() -> PlayManager.getInstance().getCurrentPlayStateByAudioSource(AudioSource.AI) == 5));
    }
}
