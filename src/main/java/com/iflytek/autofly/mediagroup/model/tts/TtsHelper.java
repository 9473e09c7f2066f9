/*
 * Process-wide entry point for speaking text, delegating startSpeak and stopSpeak to one
 * SynchronizedTts built on the application context.
 */
package com.iflytek.autofly.mediagroup.model.tts;

import com.iflytek.autofly.xutils.app.ApplicationContextUtil;
import com.iflytek.autofly.xutils.log.LogUtil;

public class TtsHelper {
    private static final String TAG = "TtsHelper";
    private SynchronizedTts mSynchronizedTts;

    private static final Object lock = new Object();
    private static TtsHelper sHelper;


    /**
     * The instance is created and initialised once, under lock.
     */
    public static TtsHelper getInstance() {
        if (sHelper == null) {
            synchronized (lock) {
                if (sHelper == null) {
                    TtsHelper helper = new TtsHelper();
                    // init runs before the helper is published to sHelper, so getInstance returns
                    // a helper whose SynchronizedTts exists and has begun client initialisation.
                    helper.init();
                    sHelper = helper;
                }
            }
        }
        return sHelper;
    }

    public void init() {
        mSynchronizedTts = new SynchronizedTts(ApplicationContextUtil.getApplicationContext());
    }

    /**
     * Returns false until the init callback has created the TTS session.
     */
    public boolean startSpeak(String msg, TtsSpeechListener ttsSpeechListener) {
        LogUtil.i(TAG, "startSpeak: msg=" + msg);
        return mSynchronizedTts.startSpeak(msg, ttsSpeechListener);
    }


    public boolean stopSpeak() {
        LogUtil.i(TAG, "stopSpeak: ");
        return mSynchronizedTts.stopSpeak();
    }
}
