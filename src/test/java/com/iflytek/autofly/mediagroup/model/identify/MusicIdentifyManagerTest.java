package com.iflytek.autofly.mediagroup.model.identify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.identify.entity.MusicItemEntity;
import com.iflytek.autofly.mediagroup.model.identify.listener.IMusicIdentifyManager;
import com.iflytek.autofly.mediagroup.model.identify.listener.IRecognizeListener;
import com.iflytek.autofly.musicidentifyserver.MusicIdentifyServer;
import com.iflytek.autofly.voicecoreservice.VoiceCoreStandIn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicIdentifyManagerTest {

    private final List<String> heard = new CopyOnWriteArrayList<>();

    private final IRecognizeListener listener = new IRecognizeListener() {
        public void onPreRecongnition() {
            heard.add("pre");
        }

        public void onPostRecognition(MusicItemEntity entity) {
            heard.add(entity.getName() + "/" + entity.getSinger());
        }

        public void onPostRecognitionUpdateDesc(MusicItemEntity entity) {
        }

        public void onPlayRecognition(MusicItemEntity entity) {
        }

        public void onFavorRecognition(MusicItemEntity entity) {
        }

        public void onCancel() {
            heard.add("cancel");
        }

        public void onError(int code, String msg) {
            heard.add("error " + code);
        }
    };

    private static void waitFor(List<String> heard, int size) throws InterruptedException {
        for (int i = 0; i < 60 && heard.size() < size; i++) {
            Thread.sleep(50);
            ModelStart.settle(50);
        }
    }

    /** The recorder's audio goes to the recognition server until it names the song; with no audio the session times out. */
    @Test
    public void recordedAudioIsRecognisedElseTheSessionTimesOut() throws Exception {
        MusicIdentifyServer.start();
        ContentServer.start();
        Application app = ModelStart.start();
        String action = "com.iflytek.autofly.RecService";
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(VoiceCoreStandIn.PACKAGE),
                new ComponentName(VoiceCoreStandIn.PACKAGE, action), new VoiceCoreStandIn.Rec());
        ENT.I.init(app);
        IMusicIdentifyManager manager = MusicIdentifyManager.getInstance();
        manager.registerListener(listener);
        manager.start(true, false, false, false);
        ModelStart.settle(200);
        assertEquals("pre", heard.get(0));

        // the microphone hears a little over a second (32-bit frames, which the recorder halves)
        Recorder recorder = Recorder.getInstance(app);
        for (int i = 0; i < 12; i++) {
            recorder.onRecordData(new byte[6400], 6400);
            ModelStart.settle(20);
        }
        waitFor(heard, 2);
        assertEquals("晴天/歌手甲", heard.get(1));
        assertEquals("晴天", manager.getResult().getName());

        heard.clear();
        manager.start(false, false, false, false);
        ModelStart.settle(5000);
        waitFor(heard, 2);
        assertEquals("error 6", heard.get(1));
    }
}
