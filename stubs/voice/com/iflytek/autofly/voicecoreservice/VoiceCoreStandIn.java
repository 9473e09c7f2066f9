/*
 * Stand-in for the voice-core service (package com.iflytek.autofly.voicecoreservice), a separate
 * program of the car that the app binds for TTS (action com.iflytek.autofly.TtsService), keyword
 * spotting (com.iflytek.autofly.SksService) and recording (com.iflytek.autofly.RecService).
 * Plain binders that let the app's clients run: TTS "speaks" at once (begin, then complete),
 * keyword spotting reports a keyword it was told to listen for when hear() is called, and the
 * recorder streams one buffer of silence per start. The start (or a test) registers them for
 * their intents. The TTS also takes the started-service intents the app sends to its action
 * (TtsUtil.ttsPlayAsynchronous: operation PLAY with the text, or STOP), which the start hands on:
 * it speaks the text at once and reports begin and complete in the TTS state setting
 * (com.iflytek.autofly.tts.state, 1 while speaking) that TtsUtil.isTTSPlay reads.
 */
package com.iflytek.autofly.voicecoreservice;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.iflytek.autofly.voicecore.aidl.IRecListener;
import com.iflytek.autofly.voicecore.aidl.IRecSvc;
import com.iflytek.autofly.voicecore.aidl.IShortTimeKS;
import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.aidl.ITtsStateListener;
import com.iflytek.autofly.voicecore.aidl.ITtsSvc;
import com.iflytek.autofly.voicecore.aidl.SksResult;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.si.SksResultGenerateUtil;

import java.util.HashMap;
import java.util.Map;

public final class VoiceCoreStandIn {
    public static final String PACKAGE = "com.iflytek.autofly.voicecoreservice";

    private VoiceCoreStandIn() {
    }

    /** TTS: every text is spoken at once; the last one is kept. */
    public static class Tts extends ITtsSvc.Stub {
        private final Map<String, ITtsStateListener> sessions = new HashMap<>();
        public volatile String lastText;

        public int createTtsSession(VoiceServiceId id, int streamType, ITtsStateListener listener) {
            sessions.put(id.getId(), listener);
            return 0;
        }

        public int destroyTtsSession(VoiceServiceId id) {
            sessions.remove(id.getId());
            return 0;
        }

        public int startSpeak(VoiceServiceId id, String text) throws RemoteException {
            ITtsStateListener listener = sessions.get(id.getId());
            if (listener == null) {
                return 10000;
            }
            lastText = text;
            listener.onTTSPlayBegin(id.getId());
            listener.onTTSProgressReturn(100, 0);
            listener.onTTSPlayCompleted();
            return 0;
        }

        public int startTempSpeak(VoiceServiceId id, String text, String tempID) throws RemoteException {
            return startSpeak(id, text);
        }

        /** A started-service intent: PLAY speaks its text at once (begin, then complete) and returns it; STOP finds nothing speaking. */
        public String onStartCommand(Context context, Intent intent) {
            String text = intent.getStringExtra("text");
            if (!"PLAY".equals(intent.getStringExtra("operation")) || text == null || text.isEmpty()) {
                return null;
            }
            lastText = text;
            Settings.System.putInt(context.getContentResolver(), "com.iflytek.autofly.tts.state", 1);
            Log.i("VoiceCoreStandIn", "TTS begin: " + text + " (from " + intent.getStringExtra("package") + ")");
            Settings.System.putInt(context.getContentResolver(), "com.iflytek.autofly.tts.state", 0);
            Log.i("VoiceCoreStandIn", "TTS complete");
            return text;
        }

        public int stopSpeak(VoiceServiceId id) {
            return 0;
        }

        public int pauseSpeak(VoiceServiceId id) {
            return 0;
        }

        public int resumeSpeak(VoiceServiceId id) {
            return 0;
        }

        public int setParam(VoiceServiceId id, int paramID, int value) {
            return 0;
        }
    }

    /** Keyword spotting: hear(word) reports the word to started sessions that listen for it. */
    public static class Sks extends IShortTimeKS.Stub {
        private final Map<String, String> keywords = new HashMap<>();
        private final Map<String, IShortTimeKSListener> started = new HashMap<>();

        public void hear(String word) throws RemoteException {
            for (Map.Entry<String, IShortTimeKSListener> e : started.entrySet()) {
                String list = keywords.get(e.getKey());
                if (list != null && list.contains("\"" + word + "\"")) {
                    e.getValue().onResultReturn(new SksResult("result",
                            SksResultGenerateUtil.genSksResultValue(word)).toJson());
                }
            }
        }

        public boolean isStarted() {
            return !started.isEmpty();
        }

        public int activateSkService(VoiceServiceId id, IShortTimeKSListener listener) {
            return start(id, listener);
        }

        public int create(VoiceServiceId id) {
            return 0;
        }

        public int destroy(VoiceServiceId id) {
            keywords.remove(id.getId());
            return stop(id);
        }

        public int getCurrentSkServiceId(VoiceServiceId id) {
            return 0;
        }

        public int getCurrentSkServiceScene() {
            return 0;
        }

        public String getKeywords(VoiceServiceId id) {
            return keywords.get(id.getId());
        }

        public int onResultReturn(VoiceServiceId id, String result) {
            return 0;
        }

        public String searchMatchItems(String query) {
            return "";
        }

        public int setKeywords(VoiceServiceId id, String list) {
            keywords.put(id.getId(), list);
            return 0;
        }

        public int setParam(VoiceServiceId id, String key, String value) {
            return 0;
        }

        public int setVisibleActivities(VoiceServiceId id, String activities) {
            return 0;
        }

        public int start(VoiceServiceId id, IShortTimeKSListener listener) {
            started.put(id.getId(), listener);
            return 0;
        }

        public int stop(VoiceServiceId id) {
            started.remove(id.getId());
            return 0;
        }
    }

    /** Recording: each start sends one buffer of 16-bit silence. */
    public static class Rec extends IRecSvc.Stub {
        private final Map<String, IRecListener> sessions = new HashMap<>();

        public int createRecSession(VoiceServiceId id, IRecListener listener) {
            sessions.put(id.getId(), listener);
            return 0;
        }

        public int sessionStart(VoiceServiceId id, int type) throws RemoteException {
            IRecListener listener = sessions.get(id.getId());
            if (listener == null) {
                return 10000;
            }
            byte[] silence = new byte[640];
            listener.onRecordData(silence, type, silence.length);
            return 0;
        }

        public int sessionStop(VoiceServiceId id) {
            return 0;
        }

        public int destroyRecSession(VoiceServiceId id, IRecListener listener) {
            sessions.remove(id.getId());
            return 0;
        }
    }
}
