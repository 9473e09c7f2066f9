/*
 * Speaks text through TtsServiceAgent and relays begin and completion callbacks to one stored
 * TtsSpeechListener. The singleton's constructor initialises the agent service with clientListener
 * and seeds texts with the single sample line that start speaks.
 */
package com.iflytek.autofly.mediagroup.model.tts;

import android.os.RemoteException;
import android.util.Log;

import com.iflytek.adapter.ttsservice.ITtsClientListener;
import com.iflytek.adapter.ttsservice.TtsServiceAgent;
import com.iflytek.autofly.ent.ENT;

import java.util.ArrayList;
import java.util.List;

public class TtsManager {

    private static final String TAG = "TtsManager";
    /**
     * Holds only the line added in init; index stays 0, so start always speaks that line.
     */
    private List<String> texts = new ArrayList<>();
    private int index = 0;

    public static TtsManager getInstance() {
        return INNER.ttsManager;
    }

    private static class INNER {
        private static TtsManager ttsManager = new TtsManager();
    }

    public void start() {
        startTts(texts.get(index));
    }

    private TtsSpeechListener call;
    public ITtsClientListener clientListener = new ITtsClientListener() {
        @Override
        public void onTtsInited(boolean inited, int createCount) {

        }

        @Override
        public void onPlayBegin() {
            if (call != null) {
                call.onPlayBegin();
            }
        }

        @Override
        public void onPlayCompleted() {
            if (call != null) {
                call.onPlayCompleted();
            }
        }

        @Override
        public void onPlayInterrupted() {
            // Interruption is only logged, and only when a listener is stored; the listener itself
            // is not told.
            if (call != null) {
                Log.i(TAG, "onPlayInterrupted: ");
            }
        }

        @Override
        public void onProgressReturn(int progressReserved, int iIndex) {

        }
    };

    private TtsServiceAgent mAgent;

    private TtsManager() {
        init();
    }

    public void init() {
        mAgent = TtsServiceAgent.getInstance();
        mAgent.initService(clientListener, ENT.I.getContext(), 3);
        texts.add("Nothing gonna change my love for you,how much I love you");
    }

    public void startTts(String id) {
        startTts(id, null);
    }

    public void startTts(String id, TtsSpeechListener call) {
        Log.i(TAG, "startTts: :" + id);
        // A null listener keeps the previously stored one, so later callbacks still reach it.
        if (call != null) {
            this.call = call;
        }
        if (mAgent != null) {
            try {
                int ret = mAgent.startSpeak(id);
                Log.i(TAG, "startTts: " + " ret :" + ret);
            } catch (RemoteException e) {
                Log.i(TAG, "startTts: remote Exception");
                if (call != null) {
                    call.onPlayCompleted();
                }
            }
        }
    }

    public void stopTts(String id) throws RemoteException {
        if (mAgent != null) {
            mAgent.stopSpeak();
        }
    }

}
