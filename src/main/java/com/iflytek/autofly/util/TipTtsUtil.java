/*
 * Speaks a tip built from two string resources: their text goes to TtsUtil.queryTips, and the
 * string it returns is logged and played asynchronously through the voice core.
 */
package com.iflytek.autofly.util;

import android.util.Log;

import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

public class TipTtsUtil {
    private String TAG = getClass().getSimpleName();

    private TipTtsUtil() {

    }

    /**
     * The holder class is only initialised on the first getInstance call, so the single instance
     * is created lazily and once.
     */
    private static class TipTtsUtilHolder {
        private final static TipTtsUtil instance = new TipTtsUtil();
    }

    public static TipTtsUtil getInstance() {
        return TipTtsUtilHolder.instance;
    }

    public void playSingleDefTip(int titleId, int contentId) {
        String defaultStr = TtsUtil.queryTips(ContextUtil.libContext,
                ContextUtil.libContext.getString(titleId),
                ContextUtil.libContext.getString(contentId),
                null, null);
        Log.i(TAG, "playSingleDefTip: " + defaultStr);
        TtsUtil.ttsPlayAsynchronous(ContextUtil.libContext, defaultStr);
    }
}
