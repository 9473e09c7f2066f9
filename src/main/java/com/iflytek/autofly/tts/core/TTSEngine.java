/*
 * Drives a native text-to-speech handle through libisstts: init loads a resource path and creates
 * the handle once, start stops any running synthesis and submits new text, getAudioData pulls
 * synthesized bytes, and release destroys the handle so init can run again. Native calls report
 * status in NATIVE_HANDLE.err_ret, which each wrapper returns straight after its call. The native
 * side calls back into this object, and those callbacks are relayed to the one ITTSListener set by
 * setListener. init, release and getListener lock on the instance.
 */
package com.iflytek.autofly.tts.core;

import com.iflytek.autofly.tts.utils.Logging;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.speech.ITtsListener;
import com.iflytek.speech.NativeTtsHandle;
import com.iflytek.speech.TTSParameter;
import com.iflytek.speech.libisstts;

class TTSEngine implements ITtsListener {

    private static final String TAG = "TTSEngine";

    private final NativeTtsHandle NATIVE_HANDLE = new NativeTtsHandle();
    private boolean initialized = false;
    private ITTSListener mListener;

    public interface ITTSListener {
        void onProgress(int iPreTextIndex, int iPlayTextIndex);

        void onDataReady();

        void onInterrupted();
    }

    /**
     * Last preceding-text index seen by onProgress; starting at -1 lets the first callback with
     * index 0 or above through.
     */
    private int nPreTextIndex = -1;


    /**
     * Fills pData from offset; pnSize is an array so the native call can write a size back into
     * it.
     */
    int getAudioData(final byte[] pData, int offset, final int[] pnSize) {
        libisstts.getAudioData(NATIVE_HANDLE, pData, offset, pnSize);
        return NATIVE_HANDLE.err_ret;
    }

    ITTSListener getListener() {
        synchronized (this) {
            return mListener;
        }
    }

    public String getSpeakerList() {
        Logging.d(TAG, "getSpeakerList");
        return libisstts.getSpeakerList(NATIVE_HANDLE, 0);
    }

    /**
     * Only the first successful call after construction or release loads resources and creates
     * the handle. On failure, initialized stays false, so a later call retries. Once initialized,
     * it returns 0 even for a different path.
     */
    public int init(final String iPath) {
        synchronized (this) {
            Logging.d(TAG, "Init");
            if (!initialized) {
                int v = libisstts.initRes(iPath, 0);
                if (v != 0)
                    return v;// 如果打开Res失败，没有必要继续走下面的流程
                // Registers this object as the callback target, so onProgress and onTtsMsgProc
                // arrive here.
                libisstts.create(NATIVE_HANDLE, this);
                if (NATIVE_HANDLE.err_ret != 0)
                    return NATIVE_HANDLE.err_ret;
                initialized = true;
            }
            return 0;
        }
    }

    public void onDataReady() {
        if (mListener != null)
            mListener.onDataReady();
    }

    @Override
    public void onProgress(int iPreTextIndex, int iPlayTextIndex) {
        // Forwards only when the index rises above the last one seen, yet the last one seen is
        // always overwritten: for indices 0, 0, 3, 5, 0, 2 the listener gets 0, 3, 5 and 2.
        if (nPreTextIndex < iPreTextIndex) {// 外层控制不回调,避免多次
            Logging.d(TAG, "onProgress(" + iPreTextIndex + ", " + iPlayTextIndex + ")");
            if (mListener != null)
                mListener.onProgress(iPreTextIndex, iPlayTextIndex);
        }
        nPreTextIndex = iPreTextIndex;
    }

    @Override
    public void onTtsMsgProc(int msg, int code, String lparam) {
        Logging.d(TAG, "onTtsMsgProc:i=" + msg + ", i1=" + code + ", s=" + lparam);
        // 只有消息 20000 通知数据就绪
        if (msg == TTSParameter.ISS_TTS_MSG_LocalResult) {
            onDataReady();
        }

    }

    synchronized int release() {
        Logging.d(TAG, "start destroy tts engine");

        libisstts.destroy(NATIVE_HANDLE);
        // Cleared after destroy so the next init reloads resources and recreates the handle.
        initialized = false;
        return NATIVE_HANDLE.err_ret;
    }

    void setListener(final ITTSListener l) {
        ITTSListener replacedListener = null;
        // A null listener or the current one changes nothing; only replacing an existing listener
        // triggers onInterrupted.
        if (l != null && mListener != l) {
            replacedListener = mListener;
            mListener = l;
        }
        final ITTSListener interruptedListener = replacedListener;
        if (replacedListener != null) {
            // The replaced listener is notified through Dispatch with zero delay rather than
            // called inline.
            Dispatch.I.postRunnableByExecutors(new Runnable() {
                @Override
                public void run() {
                    interruptedListener.onInterrupted();
                }
            }, 0L);
        }
    }

    int setParam(final int iParam, final int iValue) {
        Logging.d(TAG, "SetParam");
        // Returns 10000 without calling native code when native_point is 0.
        if (NATIVE_HANDLE.native_point == 0)
            return 10000;
        libisstts.setParam(NATIVE_HANDLE, iParam, iValue);
        return NATIVE_HANDLE.err_ret;
    }

    int setParamEx(final int iParam, final String iValue) {
        Logging.d(TAG, "setParamEx");
        if (NATIVE_HANDLE.native_point == 0)
            return 10000;
        libisstts.setParamEx(NATIVE_HANDLE, iParam, iValue);
        return NATIVE_HANDLE.err_ret;
    }

    public int start(final String iSrcTxt) {
        Logging.d(TAG, "Start");
        stop(); //告知底层，中断掉即将被重新开始需要合成的语音
        libisstts.start(NATIVE_HANDLE, iSrcTxt);
        Logging.d(TAG, "Start end");
        // Only the start status is returned; the status from the preceding stop is overwritten.
        return NATIVE_HANDLE.err_ret;
    }

    public int stop() {
        Logging.d(TAG, "Stop");
        libisstts.stop(NATIVE_HANDLE);
        Logging.d(TAG, "Stop end");
        return NATIVE_HANDLE.err_ret;
    }
}
