package com.iflytek.autofly.voicecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.iflytek.autofly.mediagroup.model.tts.SynchronizedTts;
import com.iflytek.autofly.mediagroup.model.tts.TtsSpeechListener;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.nlp.SkService;
import com.iflytek.autofly.voicecore.si.JsonProtocolUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;
import com.iflytek.autofly.voicecoreservice.VoiceCoreStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceCoreTest {
    /**
     * Robolectric's application for the current test; register and the clients below all use this
     * same instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    static void register(Application app, String action, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(VoiceCoreStandIn.PACKAGE),
                new ComponentName(VoiceCoreStandIn.PACKAGE, action), binder);
    }

    /**
     * Polls at most 200 rounds of about 10 ms each, so roughly two seconds, and fails the test if
     * the condition never turns true.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean done = false;
        for (int i = 0; i < 200 && !done; i++) {
            // Runs pending main-looper work on each round, which is where Robolectric delivers a
            // service connection, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            done = condition.call();
        }
        assertTrue(done);
    }

    @Test
    public void ttsPromptReachesTheVoiceCoreAndReportsBack() throws Exception {
        VoiceCoreStandIn.Tts tts = new VoiceCoreStandIn.Tts();
        register(app, "com.iflytek.autofly.TtsService", tts);
        final List<String> events = new ArrayList<>();
        final SynchronizedTts synchronizedTts = new SynchronizedTts(app);
        final TtsSpeechListener listener = new TtsSpeechListener() {
            public void onPlayBegin() { events.add("begin"); }
            public void onPlayInterrupted() { events.add("interrupted"); }
            public void onPlayCompleted() { events.add("completed"); }
            public void onProgress(int progress) { }
            public void onError(int error) { }
        };
        // startSpeak is called again on each round until it returns true, so a call made before
        // the binding is connected is simply retried.
        waitFor(() -> synchronizedTts.startSpeak("已为您播放", listener));

        assertEquals("已为您播放", tts.lastText);
        // The listener must see the start and the end, in that order, with no interruption.
        assertEquals("[begin, completed]", events.toString());
    }

    @Test
    public void keywordSpottingHearsContinuePlay() throws Exception {
        final VoiceCoreStandIn.Sks sks = new VoiceCoreStandIn.Sks();
        register(app, "com.iflytek.autofly.SksService", sks);
        // The static context is set before the singleton is first obtained on the next line.
        ContextUtil.libContext = app;
        final List<String> heard = new ArrayList<>();
        SkService.getInstance();
        waitFor(() -> {
            SkService.getInstance().start((code, keyword) -> heard.add(keyword));
            return sks.isStarted();
        });

        // The first phrase must not reach the listener, so only the second one counts: one keyword
        // whose JSON carries the item shown.
        sks.hear("打开空调");
        sks.hear(SkService.PLAY_STRING1);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).contains("\"item\":\"继续播放\""));

        SkService.getInstance().stop();
        assertTrue(!sks.isStarted());
    }

    /** The voice core's tip texts hold no entry for the id: its empty answer gives the default text. */
    @Test
    public void aTipTheVoiceCoreLacksFallsBackToTheDefault() {
        // Serves NoTips under the authority the tip query uses.
        Robolectric.buildContentProvider(NoTips.class).create("com.autofly.TtsTextProvider");
        // The provider answers with no rows, so the default passed as the third argument comes
        // back unchanged.
        assertEquals("已收藏", TtsUtil.queryTips(app, "program_fav_1", "已收藏", null, null));
    }

    /** A matching FIRST entry without a score is dropped; the scored match is still kept. */
    @Test
    public void aScorelessMatchKeepsTheOtherResults() {
        // The index lists id 1 and id 2. FIRST scores the first name 5.0 and gives the second no
        // score, so only id 1 survives, with "score":"5.0" added after its dimension.
        String index = "{\"list\":[{\"id\":\"1\",\"dimension\":[{\"field\":\"name\",\"val\":\"播放\"}]},"
                + "{\"id\":\"2\",\"dimension\":[{\"field\":\"name\",\"val\":\"暂停\"}]}]}";
        String first = "{\"FIRST\":[{\"score\":\"5.0\",\"name\":[\"播放\"]},{\"name\":[\"暂停\"]}]}";
        assertEquals("{\"list\":[{\"id\":\"1\",\"dimension\":[{\"field\":\"name\",\"val\":\"播放\"}],\"score\":\"5.0\"}]}",
                JsonProtocolUtil.cataResultConvert(index, first));
    }

    public static class NoTips extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An empty cursor with the caller's columns and zero rows.
            return new MatrixCursor(projection);
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
