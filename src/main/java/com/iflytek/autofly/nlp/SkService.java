/*
 * Wraps a keyword-spotting session from SksManager as a lazily created singleton that listens for
 * the single keyword in keywords_mainStatu. The constructor initialises SksManager and allocates a
 * session. When the session reports a successful init, a background thread calls the session's
 * init and then sets inited. start() does nothing until inited is true; it then sets the keywords,
 * starts the session and stores the listener that receives each recognition result. stop() stops
 * the session.
 */
package com.iflytek.autofly.nlp;

import android.content.Context;
import android.util.Log;

import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.voicecore.si.ISksListener;
import com.iflytek.autofly.voicecore.si.SksManager;
import com.iflytek.autofly.voicecore.si.SksSession;

public class SkService {
    private static final String TAG = "SkService";

    private MSksListner mListener;

    private SksSession mSksSession = null;

    public static final String PLAY_STRING1 = "继续播放";

    public static final String[] keywords_mainStatu = {PLAY_STRING1};

    /**
     * volatile so that the flag set on the background init thread is seen by threads calling
     * start().
     */
    volatile boolean inited = false;

    /**
     * Holder class: the instance and its session are created on the first getInstance() call, and
     * class initialisation makes that creation happen once.
     */
    static class Inner {
        static final SkService instance = new SkService(ContextUtil.libContext);
    }

    public static SkService getInstance() {
        return SkService.Inner.instance;
    }

    private SkService(Context context) {
        SksManager.getInstance().init(context);

        mSksSession = SksManager.getInstance().allocSession(new ISksListener() {
            @Override
            public void onInited(boolean ok) {
                Log.d(TAG, "onInited " + ok);

                if (!ok) {
                    return;
                }
                // The session's init runs off the callback thread, and inited becomes true only
                // after it returns, so start() cannot use a half-initialised session.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mSksSession.init();
                        inited = true;
                    }
                }).start();
            }

            @Override
            public void onResultReturn(int error, String result) {
                // Results that arrive before start() has stored a listener are dropped.
                if (mListener != null) {
                    mListener.onResultReturn(error, result);
                }
            }

            @Override
            public void onAbort() {
                Log.d(TAG, "onAbort ");

            }
        });
    }

    public void start(MSksListner listener) {
        Log.d(TAG, "start");
        if (!inited) {
            Log.d(TAG, "not inited");
            return;
        }

        if (mSksSession != null) {
            int ret = mSksSession.setKeywords(keywords_mainStatu);
            int start = mSksSession.start(128);
            Log.d(TAG, "setkey = " + ret + ", start = " + start);
            mListener = listener;
        } else {
            Log.d(TAG, "stop session null");
        }
    }

    public void stop() {
        Log.d(TAG, "stop");
        if (mSksSession != null) {
            mSksSession.stop();
        } else {
            Log.d(TAG, "stop session null");
        }

    }

    public interface MSksListner {
        void onResultReturn(int error, String result);
    }


    public interface ISkListener {
        public static final int ACTION_ACCEPT = 1;
        public static final int ACTION_REJECT = 2;

        public void onVoiceAction(int result);
    }
}
