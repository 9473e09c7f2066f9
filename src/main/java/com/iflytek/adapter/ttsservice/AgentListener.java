/*
 * Receives TTS callbacks over Binder and forwards the play events to a local ITtsClientListener.
 * It also answers getClientId with an id persisted in SharedPreferences. The id is read or created
 * once in the constructor, so once stored, later instances reuse it. onTtsInited also updates
 * TtsServiceAgent's connection flags and, on success, asks it to retry speaking.
 */
package com.iflytek.adapter.ttsservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.RemoteException;
import android.util.Log;

import java.util.Date;

public class AgentListener extends ITtsAgentAidlListener.Stub {
    private static final String TAG = "AgentListener";
    private static final String TTS_SETTING = "com.iflytek.tts.setting";
    private static final String TTS_SETTING_CLIENTID = "com.iflytek.tts.setting.clientid";
    private ITtsClientListener client;
    private SharedPreferences sp;
    private Editor editor;
    private long clientId;

    /**
     * ctx must be non-null. Only onTtsInited checks client for null; the play callbacks call it
     * directly.
     */
    public AgentListener(ITtsClientListener listener, Context ctx) {
        this.client = listener;
        sp = ctx.getSharedPreferences(TTS_SETTING, Context.MODE_PRIVATE);
        clientId = createClientId();
    }

    /**
     * A new id is the current time in milliseconds, saved with apply() so later instances read it
     * back. The sp-null branch returns a fresh time that is not stored. The -1 default applies
     * only if the key disappears between contains and getLong.
     */
    private long createClientId() {
        if (sp == null) {
            Log.i(TAG, "getClientId, shared preferences is null!");
            return new Date().getTime();
        }
        long id = 0;
        if (sp.contains(TTS_SETTING_CLIENTID)) {
            // 该id之前已经记录过了，直接使用
            Log.i(TAG,"already has id, using existing one!");
            id = sp.getLong(TTS_SETTING_CLIENTID, -1);
        } else {
            // 首次使用该id，写文件
            Log.i(TAG,"create new id!");
            id = new Date().getTime();
            editor = sp.edit();
            editor.putLong(TTS_SETTING_CLIENTID, id);
            editor.apply();
        }

        return id;
    }

    @Override
    public long getClientId() throws RemoteException {
        // Returns the value cached at construction; remote callers reach it through
        // TRANSACTION_getClientId.
        return clientId;
    }

    @Override
    public void onPlayBegin() throws RemoteException {
        client.onPlayBegin();
    }

    @Override
    public void onPlayCompleted() throws RemoteException {
        client.onPlayCompleted();
    }

    @Override
    public void onPlayInterrupted() throws RemoteException {
        client.onPlayInterrupted();
    }

    @Override
    public void onProgressReturn(int beginPos, int endPos) throws RemoteException {
        client.onProgressReturn(beginPos, endPos);
    }

    @Override
    public void onTtsInited(boolean success, int code) throws RemoteException {
        if (client != null) {
            client.onTtsInited(success, code);
        } else {
            Log.i(TAG,"onTtsInited, client == null!");
        }
        // speakRetry runs only on success and after isConnected is set; isBinding is cleared on
        // both outcomes, after any retry.
        if (success) {
            TtsServiceAgent.getInstance().isConnected = true;
            // 绑定成功后开始合成
            TtsServiceAgent.getInstance().speakRetry();
        }
        TtsServiceAgent.getInstance().isBinding = false;
    }
}
