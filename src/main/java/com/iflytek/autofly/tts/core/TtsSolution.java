/*
 * Serves the ITtsSvc binder interface by sending each call, keyed by the string from
 * VoiceServiceId.getId(), to a TtsPlayer kept in the TtsPlayerManager singleton. createTtsSession
 * must come first: it replaces any player already bound to the id, links a death recipient to the
 * client listener's binder, and initialises the player with the resource path from CustomManager.
 * The playback and parameter calls look the player up and return -1 when none is bound, and
 * getSpeakerList returns an empty string instead. destroyTtsSession unbinds the player, unlinks
 * the recipient kept in mDeathLinks and releases the player.
 */
package com.iflytek.autofly.tts.core;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.iflytek.autofly.tts.ITtsStateListener;
import com.iflytek.autofly.tts.ITtsSvc;
import com.iflytek.autofly.tts.VoiceServiceId;
import com.iflytek.autofly.tts.utils.Logging;

/**
 *  A basic implementation of the TTS service.
 */

public class TtsSolution extends ITtsSvc.Stub {

    private final static String TAG = "TtsSolution";

    // Binder and death recipient linked for each session id.
    private final Map<Object, Pair<IBinder, IBinder.DeathRecipient>> mDeathLinks =
            Collections.synchronizedMap(new HashMap<Object, Pair<IBinder, IBinder.DeathRecipient>>());

    /**
     * The JVM initialises Inner only once, on the first call here, so the single instance is
     * created lazily without any locking.
     */
    public static TtsSolution getInsance() {
        return Inner.INSTANCE;
    }

    // Singleton holder
    private static final class Inner{
        private static final TtsSolution INSTANCE = new TtsSolution();
    }

    // get TTS res path.
    private String getResDir(){
        // Looked up again on every call and never cached.
        return CustomManager.getInstance().getSpeechResPath();
    }

    /**
     * The synchronized modifier makes concurrent creates run one at a time on this instance, so
     * two creates for one id cannot interleave.
     */
    @Override
    public synchronized int createTtsSession(VoiceServiceId id, int streamType, ITtsStateListener listener, boolean isImport)
            throws RemoteException {

        Logging.d(TAG, "createTtsSession() called with: id = [" + id + "], streamType = [" + streamType + "], listener = [" + listener + "]");
        // Destroying first releases the old player and unlinks its death recipient; bindSessionId
        // alone would only overwrite the map entry and leave both behind.
        if (TtsPlayerManager.getInstance().getTtsPlayer(id.getId()) != null) {
            Logging.d(TAG, id.getId() + " already exists ,destroy first");
            destroyTtsSession(id);
        }

        TtsPlayer player = TtsPlayerManager.getInstance().bindSessionId(id.getId(), isImport);

        // A null listener makes this return 20000 before setListener and init run, so the id stays
        // bound to a player that was never initialised; a later destroy still releases it.
        if (listener == null) {
            Logging.e(TAG, "ITtsStateListener is null");
            return 20000;
        } else {
            // destroy the session when the client process dies
            IBinder.DeathRecipient recipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    try {
                        // Runs when the client process dies, using the captured id, so the session
                        // is torn down without an explicit destroy call.
                        destroyTtsSession(id);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
            // linkToDeath throws RemoteException if the binder is already dead, and that exception
            // leaves this method before the link is stored or init runs.
            listener.asBinder().linkToDeath(recipient, 0);
            mDeathLinks.put(id.getId(), new Pair<IBinder, IBinder.DeathRecipient>(listener.asBinder(), recipient));
        }
        player.setListener(listener);

        Logging.e(TAG, "respath--->" + getResDir());
        return player.init(getResDir(), streamType);
    }

    @Override
    public int destroyTtsSession(VoiceServiceId id) throws RemoteException {
        Logging.d(TAG, "destroyTtsSession() called with: id = [" + id + "]");
        // The death link is removed even when no player is bound, so a second destroy, for example
        // from binderDied after an explicit destroy, finds nothing and returns -1.
        TtsPlayer player = TtsPlayerManager.getInstance().unbindSessionId(id.getId());
        Pair<IBinder, IBinder.DeathRecipient> link = mDeathLinks.remove(id.getId());
        if (link != null) {
            link.first.unlinkToDeath(link.second, 0);
        }
        if (player == null) {
            Logging.e(TAG, "You may not call create method before destroy.");
            return -1;
        }
        Logging.d(TAG, "destroyTtsSession " + id);
        return player.release();
    }

    @Override
    public String getSpeakerList(VoiceServiceId id) throws RemoteException {
        Logging.d(TAG, "getSpeakerList() called with: id = [" + id + "]");
        TtsPlayer ttsPlayer = TtsPlayerManager.getInstance().getTtsPlayer(id.getId());
        if (ttsPlayer == null) {
            Logging.e(TAG, "You may not call create method before start.");
            return "";
        }

        return ttsPlayer.getSpeakerList();
    }

    @Override
    public int pauseSpeak(VoiceServiceId id) throws RemoteException {
        Logging.d(TAG, "pauseSpeak() called with: id = [" + id + "]");
        TtsPlayer ttsPlayer = TtsPlayerManager.getInstance().getTtsPlayer(id.getId());
        if (ttsPlayer == null) {
            Logging.e(TAG, "You may not call create method before pause.");
            return -1;
        }

        return ttsPlayer.pause();
    }

    @Override
    public int resumeSpeak(VoiceServiceId id) throws RemoteException {
        Logging.d(TAG, "resumeSpeak() called with: id = [" + id + "]");
        TtsPlayer ttsPlayer = TtsPlayerManager.getInstance().getTtsPlayer(id.getId());
        if (ttsPlayer == null) {
            Logging.e(TAG, "You may not call create method before resume.");
            return -1;
        }

        return ttsPlayer.resume();
    }

    @Override
    public int setParam(VoiceServiceId id, int paramType, int paramValue) throws RemoteException {
        Logging.d(TAG, "setParam() called with: id = [" + id + "], paramId = [" + paramType + "], value = [" + paramValue + "]");
        TtsPlayer ttsPlayer = TtsPlayerManager.getInstance().getTtsPlayer(id.getId());
        if (ttsPlayer == null) {
            Logging.e(TAG, "You may not call create method before setParam.");
            return -1;
        }

        return ttsPlayer.setParam(paramType, paramValue);
    }

    @Override
    public int setParamEx(VoiceServiceId id, int paramType, String paramValue) throws RemoteException {
        Logging.d(TAG, "setParamEx() called with: id = [" + id + "], paramId = [" + paramType + "], value = [" + paramValue + "]");
        TtsPlayer ttsPlayer = TtsPlayerManager.getInstance().getTtsPlayer(id.getId());
        if (ttsPlayer == null) {
            Logging.e(TAG, "You may not call create method before setParam.");
            return -1;
        }

        return ttsPlayer.setParamEx(paramType, paramValue);
    }

    @Override
    public int startSpeak(VoiceServiceId id, String text) throws RemoteException {
        // TextUtils.isEmpty is true for both null and "", so empty text returns -3 before the
        // session lookup, even when no session exists.
        if (TextUtils.isEmpty(text)) {
            return -3;
        }

        Logging.d(TAG, "startSpeak() called with: id = [" + id + "], text = [" + text + "]");

        TtsPlayer ttsPlayer = TtsPlayerManager.getInstance().getTtsPlayer(id.getId());

        if (ttsPlayer == null) {
            Logging.e(TAG, "You may not call create method before start.");
            return -1;
        }

        Logging.d(TAG, "start Speak " + id + " : " + text);
        // The tag is added to the end of the text, so "hi" is sent to the player as "hi[p500]".
        return ttsPlayer.start(text+"[p500]");
    }

    @Override
    public int startSpeakLongtext(VoiceServiceId id, String text) throws RemoteException {
        Logging.d(TAG, "startSpeakLongtext() called with: id = [" + id + "], text = [" + text + "]");
        TtsPlayer ttsPlayer = TtsPlayerManager.getInstance().getTtsPlayer(id.getId());

        if (ttsPlayer == null) {
            Logging.e(TAG, "You may not call create method before start.");
            return -1;
        }

        Logging.d(TAG, "start Speak " + id + " : " + text);

        String pitch = "[k0][n0][r0][h0]";
        String end = "[p100]";

        // There is no empty-text check here, unlike startSpeak. "abc" becomes
        // "[k0][n0][r0][h0]abc[p100]", and empty text still reaches the player as the tags alone.
        return ttsPlayer.start(pitch + text + end);
    }

    @Override
    public int stopSpeak(VoiceServiceId id) throws RemoteException {
        Logging.d(TAG, "stopSpeak() called with: id = [" + id + "]");
        TtsPlayer ttsPlayer = TtsPlayerManager.getInstance().getTtsPlayer(id.getId());
        if (ttsPlayer == null) {
            Logging.e(TAG, "You may not call create method before stop.");
            return -1;
        }

        return ttsPlayer.stop();
    }
}
