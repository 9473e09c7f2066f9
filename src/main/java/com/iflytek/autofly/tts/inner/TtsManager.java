/*
 * Wraps one shared text-to-speech session behind ITtsManager. The session id is allocated once at
 * construction; the session is created on request or lazily by a speak call, and every control
 * call is forwarded to TtsSolution with RemoteException turned into -1. Playback events come back
 * through a binder stub into this object's ITtsListener methods, which pass them on to whichever
 * ITtsStatusListener the latest speak call supplied. Text can also be built from keys: a fixed set
 * of tip keys is filled from string-array resources picked by login state, and other keys are
 * resolved through a content provider. init must supply a Context first, because those key lookups
 * read mContext.
 */
package com.iflytek.autofly.tts.inner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.iflytek.autofly.tts.ITtsStateListener;
import com.iflytek.autofly.tts.VoiceServiceId;
import com.iflytek.autofly.tts.config.VoiceCoreSettingUtil;
import com.iflytek.autofly.tts.core.TtsInnerSession;
import com.iflytek.autofly.tts.core.TtsSolution;
import com.iflytek.autofly.tts.sks.SksSessionManager;
import com.iflytek.autofly.tts.ttsservice.ITtsListener;
import com.iflytek.autofly.tts.utils.Logging;
import com.iflytek.speech.libisstts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TtsManager implements ITtsListener, ITtsManager {
    private static final String TAG = "TtsManager";
    private static final String TAG_EXCEPTION = "Exception";
    private VoiceServiceId innerTts;
    /**
     * Set only when a create call returns 0 and cleared only when destroy returns 0; it gates the
     * pause, resume, stop and speaker-list calls and makes the speak methods recreate the session
     * when false.
     */
    private boolean initOk = false;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TtsManager mSelf = null;
    /**
     * Text of the most recent speak request, read again when playback completes.
     */
    private String mLastText;
    private long start;
    private Context mContext;
    private String mPackageName = "";
    String currentSuffix = "";
    boolean isSingleTts = false;
    /**
     * Remembered from the explicit create call so the speak methods can recreate the session with
     * the same stream type; it stays 0 if create was never called.
     */
    private int currentStreamType;
    private Resources mResources;
    /**
     * Receives the relayed playback events; replaced by each speak call that reaches the service
     * and cleared by clearTtsListener.
     */
    private ITtsStatusListener mCurrentTtsListener;
    /**
     * Keys answered from string-array resources rather than the content provider; filled by
     * initTips in the constructor.
     */
    public List tips;

    public TtsManager() {
        start = System.currentTimeMillis();
        innerTts = new VoiceServiceId();
        // The id is allocated once here and reused for every create and destroy, so a session
        // recreated after destroy keeps the same id.
        innerTts.setId(SksSessionManager.getInstance().allocSession());
        initTips();
    }

    /**
     * Adapts the caller's ITtsListener to the ITtsStateListener stub the service expects; resume
     * and pause map onto the onTSS-spelled methods. Returns the service result, or -1 if the
     * remote call throws.
     */
    private int createTtsSession(VoiceServiceId id, int streamType,
                                 final ITtsListener listener, boolean isEnableStackMode) {
        int bindResult = -1;
        try {
            bindResult = TtsSolution.getInsance().
                    createTtsSession(id, streamType, new ITtsStateListener.Stub() {

                        @Override
                        public void onTTSProgressReturn(int playBeginPos, int playEndPos) throws RemoteException {
                            listener.onTTSProgressReturn(playBeginPos, playEndPos);

                        }

                        @Override
                        public void onTTSPlayResume() throws RemoteException {
                            listener.onTSSPlayResume();

                        }

                        @Override
                        public void onTTSPlayPause() throws RemoteException {
                            listener.onTSSPlayPause();
                        }

                        @Override
                        public void onTTSPlayInterrupted() throws RemoteException {
                            listener.onTTSPlayInterrupted();
                        }

                        @Override
                        public void onTTSPlayCompleted() throws RemoteException {
                            listener.onTTSPlayCompleted();
                        }

                        @Override
                        public void onTTSPlayBegin() throws RemoteException {
                            listener.onTTSPlayBegin();
                        }
                    }, isEnableStackMode);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return bindResult;
    }


    /**
     * Only a 0 result marks the session as gone, so a failed destroy leaves initOk true and later
     * calls still go to the existing session.
     */
    private int destroyTtsSession(VoiceServiceId id) {
        int destroyResult = -1;
        try {
            destroyResult = TtsSolution.getInsance().destroyTtsSession(id);
            if (destroyResult == 0) {
                initOk = false;
            }

        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return destroyResult;
    }

    /**
     * Same pattern as the wrappers below: the service's return code, or -1 when the remote call
     * throws RemoteException.
     */
    private int setTtsParamEx(VoiceServiceId id, int paramID, String value) {
        int destroyResult = -1;
        try {
            destroyResult = TtsSolution.getInsance().setParamEx(id, paramID, value);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return destroyResult;
    }

    private int setTtsParam(VoiceServiceId id, int paramID, int value) {
        int destroyResult = -1;
        try {
            destroyResult = TtsSolution.getInsance().setParam(id, paramID, value);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return destroyResult;
    }


    private String getSpeakerList(VoiceServiceId id) {
        String speakerStrs = "";
        try {
            speakerStrs = TtsSolution.getInsance().getSpeakerList(id);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return speakerStrs;
    }


    private int resumeSpeak(VoiceServiceId id) {
        int destroyResult = -1;
        try {
            destroyResult = TtsSolution.getInsance().resumeSpeak(id);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return destroyResult;
    }

    private int pauseSpeak(VoiceServiceId id) {
        int destroyResult = -1;
        try {
            destroyResult = TtsSolution.getInsance().pauseSpeak(id);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return destroyResult;
    }

    private int stopSpeak(VoiceServiceId id) {
        int destroyResult = -1;
        try {
            destroyResult = TtsSolution.getInsance().stopSpeak(id);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return destroyResult;
    }


    private int startSpeak(VoiceServiceId id, String inputTxt) {
        int destroyResult = -1;
        try {
            destroyResult = TtsSolution.getInsance().startSpeak(id, inputTxt);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return destroyResult;
    }

    private int startSpeakLongtext(VoiceServiceId id, String inputTxt) {
        int destroyResult = -1;
        try {
            destroyResult = TtsSolution.getInsance().startSpeakLongtext(id, inputTxt);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
        }
        return destroyResult;
    }


    private void ttsPlayAsynchronous(String inputTxt) {
        TtsInnerSession.getInstance().startSpeak(inputTxt);
    }

    private void ttsStopAsynchronous() {
        TtsInnerSession.getInstance().stopSpeak();
    }

    private void setResPath(String resPath) {
        VoiceCoreSettingUtil.I.setSpeechResPath(resPath);
    }

    /**
     * The unsynchronized check avoids locking once the instance exists; the second check inside
     * the lock stops two threads that both saw null from building two instances, each allocating
     * its own session id.
     */
    public static ITtsManager getInstance() {
        if (mSelf == null) {
            synchronized (TtsManager.class) {
                if (mSelf == null) {
                    mSelf = new TtsManager();
                }
            }
        }
        return mSelf;
    }

    @Override
    public int createTtsSession(int streamType) {
        // A second create while a session is active returns -1 without contacting the service;
        // destroy must succeed first.
        if (initOk) {
            Logging.d(TAG, "already created");
            return -1;
        }
        currentStreamType = streamType;
        // Passing this as the listener routes service events into the onTTS methods below; the
        // single-TTS flag selects stack mode.
        int bindResult = createTtsSession(innerTts, streamType, this, isSingleTts());
        if (bindResult == 0) {
            initOk = true;
        }
        Logging.d(TAG, "Init tts ret=" + bindResult);
        return bindResult;
    }

    @Override
    public int destroyTtsSession() {
        return destroyTtsSession(innerTts);
    }

    @Override
    public int setTtsParamEx(int paramID, String value) {
        return setTtsParamEx(innerTts, paramID, value);
    }

    @Override
    public int setTtsParam(int paramID, int value) {
        return setTtsParam(innerTts, paramID, value);
    }

    @Override
    public String getSpeakerList() {
        Logging.d(TAG, "resumeSpeak: ");
        if (initOk) {
            return getSpeakerList(innerTts);
        }
        return "";
    }

    @Override
    public int resumeSpeak() {
        Logging.d(TAG, "resumeSpeak: ");
        // With no session, 0 is returned without contacting the service.
        if (initOk) {
            return resumeSpeak(innerTts);
        }
        return 0;
    }

    @Override
    public int pauseSpeak() {
        Logging.d(TAG, "pauseSpeak: ");
        if (initOk) {
            return pauseSpeak(innerTts);
        }
        return 0;
    }

    @Override
    public int stopSpeak() {
        Logging.d(TAG, "stopSpeak: ");
        if (initOk) {
            return stopSpeak(innerTts);
        }
        return 0;
    }

    @Override
    public int startSpeak(String text, ITtsStatusListener listener) {
        Logging.d(TAG, "start speak:" + text);

        // The timestamp and last text are recorded even when session creation below fails.
        start = System.currentTimeMillis();
        mLastText = text;
        if (initOk) {
            Logging.d(TAG, "initOk");
            // The listener is set before speaking so that the begin event from the service reaches
            // it; onPlayText is told the text first.
            mCurrentTtsListener = listener;
            if (mCurrentTtsListener != null) {
                mCurrentTtsListener.onPlayText(text);
            }
            return startSpeak(innerTts, text);
        } else {
            // Lazy recreation with the remembered stream type; if creation fails its error code is
            // returned and the previous listener is kept.
            int ret = createTtsSession(innerTts, currentStreamType, this, isSingleTts());
            Logging.d(TAG, "start speak not inited, reinit ret:" + ret);
            if (ret == 0) {
                initOk = true;
                mCurrentTtsListener = listener;
                if (mCurrentTtsListener != null) {
                    mCurrentTtsListener.onPlayText(text);
                }
                return startSpeak(innerTts, text);
            }
            return ret;

        }
    }

    @Override
    public int startSpeak(String keystr, String[] keys, String[] values, ITtsStatusListener listener) {

        // Resolves the key into a sentence, then speaks it exactly like plain text, including lazy
        // session creation.
        String text = getTtsTips(keystr, keys, values);

        return startSpeak(text, listener);
    }

    /**
     * Reads the "loginstate" flag from the private AccountManager preferences: "normal" when true,
     * "stranger" when false or absent.
     */
    public String changeStringSuffix() {
        SharedPreferences config = mContext.getSharedPreferences(
                "AccountManager", Context.MODE_PRIVATE);
        if (config.getBoolean("loginstate", false)) {
            return "normal";
        } else {
            return "stranger";
        }

    }

    /**
     * Looks up the array named key plus "_" plus suffix, e.g. a tip key with login false becomes
     * "<key>_stranger". A missing resource (identifier 0) or a null context throws inside the try
     * and is logged, giving null. One entry is returned directly; with several, one is picked at
     * random so repeated prompts vary.
     */
    public String getStringByArray(String keystr) {
        String[] projection = null;
        try {
            mResources = mContext.getResources();
            mPackageName = mContext.getPackageName();
            currentSuffix = changeStringSuffix();
            projection = mResources.getStringArray(
                    mResources.getIdentifier(keystr + "_" + currentSuffix, "array", mPackageName));
        } catch (Exception e) {
            Logging.d(TAG, "NotFoundException2:" + e.getMessage());
        }

        if (projection != null && projection.length > 0) {
            if (projection.length == 1) {
                return projection[0];
            } else {
                int ram = new Random().nextInt(projection.length);
                return projection[ram];
            }

        }
        return null;
    }


    /**
     * values[0] is the fallback text and values[i + 1] is substituted for keys[i], so values needs
     * at least keys.length + 1 entries. Example: keys {"singer"}, values {"fallback", "X"} maps
     * singer to X. With no keys the template is not read and values[0] is returned.
     */
    public String getTtsTipsXml(String key, String[] values, String[] keys) {
        Map map = new HashMap<String, Object>();
        if (keys.length > 0) {
            for (int i = 0; i < keys.length; i++) {
                map.put(keys[i], values[i + 1]);
            }
            // If the resource is missing, getStringByArray gives null and format passes that null
            // through.
            return format(getStringByArray(key), map);
        }
        return values[0];
    }

    public String getTtsTips(String keystr, String[] keyValues, String[] keys) {


        // Tip keys are filled locally. Any other key goes to the content provider, with the key as
        // the selection and the two arrays as projection and selection arguments, and the text is
        // read from the cursor's extras under "text".
        if (tips.contains(keystr)) {
            return getTtsTipsXml(keystr, keyValues, keys);
        } else {
            Cursor sourceCursor = null;
            try {
                sourceCursor = mContext.getContentResolver().query(
                        Uri.parse("content://com.autofly.TtsTextProvider/TtsText"),
                        keyValues, keystr, keys, null);
                if (null != sourceCursor) {
                    Bundle bundle = sourceCursor.getExtras();
                    String textSource = bundle.getString("text");
                    sourceCursor.close();
                    return textSource;

                }
            } catch (Exception e) {
                // Any failure in the provider path falls back to the first array element, or ""
                // when the array is null.
                return keyValues == null ? "" : keyValues[0];
            }
            return keyValues == null ? "" : keyValues[0];
        }
    }

    /**
     * Replaces each {name} with its map value, or with the bare name if the map lacks it. Trace
     * "Play {song} now" with song mapped to "Hi": at '{' "Play " is appended; at '}' "song"
     * becomes "Hi"; the tail " now" is added after the loop, giving "Play Hi now". An unclosed '{'
     * just drops the brace: "ab{cd" becomes "abcd". A stray '}' treats the text before it as a
     * name.
     */
    private String format(String template, Map values) {
        if (null == template || null == values) {
            return template;
        }

        StringBuilder sb = new StringBuilder();
        int p = 0;
        int p1 = 0;
        for (p = 0; p < template.length(); p++) {
            if (template.charAt(p) == '{') {
                sb.append(template.substring(p1, p));
                p1 = p + 1;
            } else if (template.charAt(p) == '}') {
                String value = template.substring(p1, p);
                if (values.containsKey(value)) {
                    sb.append(values.get(value));
                } else {
                    sb.append(value);
                }

                p1 = p + 1;
            }
        }

        // p equals the template length here, so this appends any text after the last brace;
        // nothing is appended when the template ends with a brace.
        if (p1 < p) {
            sb.append(template.substring(p1));
        }

        return sb.toString();
    }

    /**
     * Mirrors startSpeak but uses the long-text entry point and does not call onPlayText.
     */
    @Override
    public int startSpeakLongtext(String text, ITtsStatusListener listener) {
        Logging.d(TAG, "start speak long:" + text);
        start = System.currentTimeMillis();
        mLastText = text;
        if (initOk) {
            mCurrentTtsListener = listener;
            return startSpeakLongtext(innerTts, text);
        } else {
            int ret = createTtsSession(innerTts, currentStreamType, this, isSingleTts());
            Logging.d(TAG, "start speak not inited, reinit ret:" + ret);
            if (ret == 0) {
                initOk = true;
                mCurrentTtsListener = listener;
                return startSpeakLongtext(innerTts, text);
            }
            return ret;
        }
    }

    @Override
    public boolean init(Context context, String resPath) {
        // A null context is rejected, leaving the earlier context and resource path in place.
        if (context == null) return false;
        mContext = context;
        setResPath(resPath);
        return true;
    }

    @Override
    public int setMachineCode(String machineCode) {
        return libisstts.setMachineCode(machineCode);
    }

    @Override
    public void unInit() {
        // Only the context and resource path are cleared; an active session is left untouched, and
        // later key lookups hit their catch blocks and return fallbacks.
        mContext = null;
        setResPath("");
    }

    public void initTips() {
        tips = new ArrayList();
        tips.add("music_playmusic_openmusic_close_first");
        tips.add("music_playmusic_openmusic_close_second_continue");
        tips.add("music_playmusic_openmusic_open_receptionsuspend_backstagesuspend");
        tips.add("music_singer_sure_noneambiguity_single");
        tips.add("music_singer_sure_singerhot_insinger");
    }

    /**
     * Takes effect only at the next session creation, because the flag is read when the session is
     * created.
     */
    public void setSingleTts() {
        isSingleTts = true;
    }

    public boolean isSingleTts() {
        return isSingleTts;
    }

    public void clearTtsListener() {
        mCurrentTtsListener = null;
    }

    /**
     * Each relay reads mCurrentTtsListener when the event arrives, so late events from an earlier
     * utterance go to whichever listener the latest speak call set.
     */
    @Override
    public void onTTSProgressReturn(int playBeginPos, int playEndPos) {
        Logging.d(TAG, "onTTSProgressReturn:" + playBeginPos + ";" + playEndPos);
        if (mCurrentTtsListener != null) {
            mCurrentTtsListener.onProgress(playBeginPos, playEndPos);
        }
    }

    @Override
    public void onTTSPlayBegin() {
        Logging.d(TAG, "onPlayBegin");

        // Listener exceptions are caught and printed so they do not propagate back through the
        // binder stub into the service callback.
        try {
            if (mCurrentTtsListener != null) {
                mCurrentTtsListener.onPlayBegin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTTSPlayCompleted() {
        Logging.d(TAG, "onPlayCompleted");
        String realText = mLastText;
        int start = realText.lastIndexOf("]");
        if (start != -1) {
            String strstart = realText.substring(start + 1);

        }


        try {
            if (mCurrentTtsListener != null) {
                mCurrentTtsListener.onPlayCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTTSPlayInterrupted() {
        Logging.d(TAG, "onPlayInterrupted");
        try {
            if (mCurrentTtsListener != null) {
                mCurrentTtsListener.onPlayInterrupted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTSSPlayResume() {
        Logging.d(TAG, "onTSSPlayResume");
        try {
            if (mCurrentTtsListener != null) {
                mCurrentTtsListener.onPlayResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTSSPlayPause() {
        Logging.d(TAG, "onTSSPlayPause");
        try {
            if (mCurrentTtsListener != null) {
                mCurrentTtsListener.onPlayPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
