/*
 * Android service that runs in the foreground and exposes a binder stub through which other
 * processes drive text-to-speech. Every remote call carries the caller's listener. A null listener
 * is turned away with -1, false or an empty string. Any other listener is passed with the call's
 * arguments to the TtsCustomManager singleton, which does the work. Foreground status is taken in
 * onCreate. On API 26 and newer it goes through a low-importance silent notification channel.
 * Older versions use a bare notification.
 */
package com.iflytek.autofly.tts.ttsservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.iflytek.autofly.tts.ITtsAgentAidlListener;
import com.iflytek.autofly.tts.ITtsAidlService;

public class TtsAdapterService extends Service {

    private static String TAG = TtsAdapterService.class.getSimpleName();

    /**
     * Every bind gets the same stub, whatever the intent holds.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return ttsService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // API 26 requires a notification channel before a foreground notification can be posted,
        // so newer versions go through startForeService.
        if (Build.VERSION.SDK_INT >= 26) {
            Log.d("ServiceUtils", "setForeground: >= O ");
            startForeService();
        } else {
            Log.d("ServiceUtils", "setForeground: < O ");
            startForeground(1, new Notification());
        }
    }

    /**
     * NewApi is suppressed because this method is reached only from the API 26 branch of onCreate.
     */
    @SuppressLint("NewApi")
    private void startForeService() {

        // This channel id must match the one given to the builder below, or the notification has
        // no channel to post to.
        NotificationChannel mNotificationChannel = new NotificationChannel("NOTICE_IFLYTEK",
                getClass().getName(), NotificationManager.IMPORTANCE_LOW);
        // Low importance plus a null sound keep the notification silent.
        mNotificationChannel.setSound(null,null);

        NotificationManager mNM;
        mNM = (NotificationManager)  getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNM != null) {
            mNM.createNotificationChannel(mNotificationChannel);

        }
        Notification.Builder mBuilder;
        mBuilder = new Notification.Builder(this,"NOTICE_IFLYTEK");

        Notification notification = mBuilder.build();

        // Both branches use id 1, and startForeground rejects an id of 0.
        startForeground(1, notification);

    }

    /**
     * Each method checks the listener first and answers a null one locally without calling the
     * manager. Any other listener is passed on with every call.
     */
    private ITtsAidlService.Stub ttsService = new ITtsAidlService.Stub() {
        @Override
        public String getSpeakerList(ITtsAgentAidlListener agentListener) throws RemoteException {
            if (agentListener == null) {
                Log.d(TAG, "----->stopSpeak, client == null");
                return "";
            }
            return TtsCustomManager.getInstance().getSpeakerList(agentListener);
        }

        // A RemoteException from the default dispatch is logged and then rethrown, so callers see
        // the same failure as without this override.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            try {
                return super.onTransact(code, data, reply, flags);
            } catch (RemoteException e) {
                Log.d(TAG, "Unexception error:" + e.getMessage());
                throw e;
            }
        }

        @Override
        public int pauseSpeak(ITtsAgentAidlListener agentListener) throws RemoteException {
            if (agentListener == null) {
                Log.d(TAG, "----->pauseSpeak, client == null");
                return -1;
            }
            return TtsCustomManager.getInstance().pauseSpeak(agentListener);
        }

        @Override
        public boolean registerClient(ITtsAgentAidlListener agentListener, int moduleType, boolean isSingleSession) throws RemoteException {
            // moduleType and isSingleSession pass through unchanged, and the manager's boolean is
            // returned as the registration result.
            if (agentListener == null) {
                Log.d(TAG, "----->registerClient, client == null");
                return false;
            }
            return TtsCustomManager.getInstance().registerClient(agentListener, moduleType, isSingleSession);
        }

        @Override
        public boolean releaseClient(ITtsAgentAidlListener agentListener) throws RemoteException {
            if (agentListener == null) {
                Log.d(TAG, "----->releaseClient, client == null");
                return false;
            }
            return TtsCustomManager.getInstance().releaseClient(agentListener);
        }

        @Override
        public int resumeSpeak(ITtsAgentAidlListener agentListener) throws RemoteException {
            if (agentListener == null) {
                Log.d(TAG, "----->resumeSpeak, client == null");
                return -1;
            }
            return TtsCustomManager.getInstance().resumeSpeak(agentListener);
        }

        @Override
        public int setParam(ITtsAgentAidlListener agentListener, int paramId, int paramValue) throws RemoteException {
            if (agentListener == null) {
                Log.d(TAG, "----->setParam, client == null");
                return -1;
            }
            return TtsCustomManager.getInstance().setParams(agentListener, paramId, paramValue);
        }

        // Like setParam but with a string value, forwarded to setParamsEx.
        @Override
        public int setParamEx(ITtsAgentAidlListener agentListener, int paramId, String paramValue) throws RemoteException {
            if (agentListener == null) {
                Log.d(TAG, "----->setParam, client == null");
                return -1;
            }
            return TtsCustomManager.getInstance().setParamsEx(agentListener, paramId, paramValue);
        }

        @Override
        public int startSpeak(ITtsAgentAidlListener agentListener, String content) throws RemoteException {
            if (agentListener == null) {
                Log.d(TAG, "----->startSpeak, client == null");
                return -1;
            }
            return TtsCustomManager.getInstance().startSpeak(agentListener, content);
        }

        @Override
        public int stopSpeak(ITtsAgentAidlListener agentListener) throws RemoteException {
            if (agentListener == null) {
                Log.d(TAG, "----->stopSpeak, client == null");
                return -1;
            }
            return TtsCustomManager.getInstance().stopSpeak(agentListener);
        }
    };
}
