/*
 * Exposes media playback to other processes through a bound Android service. Clients that bind
 * with either of two accepted actions get the same IRemoteInterface stub, and most of its methods
 * forward to the RemoteBoundary singleton taken in onCreate. Remote callbacks are registered there
 * and removed again when the client's process dies. The service also listens to PlayManager
 * play-state events and reports playing or paused status through UpdateStatusManager. A
 * ContentObserver on a background HandlerThread watches the global top_app_window_package setting
 * and starts the SkService keyword listener while a mediagroup package is on top, stopping it when
 * another app comes forward.
 */
package com.iflytek.autofly.remote;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.UpdateStatusManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediarpc.AudioParcel;
import com.iflytek.autofly.mediarpc.BaseRemoteService;
import com.iflytek.autofly.mediarpc.IDownLoadCallback;
import com.iflytek.autofly.mediarpc.IRemoteCallback;
import com.iflytek.autofly.mediarpc.IRemoteInterface;
import com.iflytek.autofly.nlp.SkService;
import com.iflytek.autofly.nlp.bean.SksJsonBean;
import com.iflytek.autofly.playlist.PlayListFloatActivity;
import com.zhonghong.radio.sdk.RadioSDK;

import java.util.List;

public class RemoteService extends BaseRemoteService {
    final static String TAG = RemoteService.class.getName();
    /**
     * Created when the class is loaded, using ContextUtil.libContext, so that context has to be
     * set before RemoteService is first touched.
     */
    static RadioSDK radioSDK = RadioSDK.getInstance(ContextUtil.libContext);

    /**
     * Second bind action accepted by onBind besides the IRemoteInterface class name; both return
     * the same binder.
     */
    public final String ACTION_BIND = "com.iflytek.autofly.action.START_MEDIA_SERVICE";

    /**
     * Set in onCreate; every binder call reads it, and onDestroy calls destroy on it.
     */
    RemoteBoundary remoteBoundary;
    AdapterContentObserver mAdapterContentObserver;
    /**
     * Gives the observer its looper, so settings-change callbacks and SKS start/stop run off the
     * main thread.
     */
    HandlerThread handlerThread;




    public RemoteService() {


    }

    /**
     * Registered with PlayManager in onCreate and removed in onDestroy; only play-state changes
     * are acted on, and they are passed on as status reports.
     */
    PlayManager.MediaPlayEventChangeListener mMediaPlayEventChangeListener = new PlayManager.MediaPlayEventChangeListener() {

        @Override
        public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource audioSource, int state) {
            Log.e("UpdateStatusManager", " mediaType = " + mediaType + " audioSource = " + audioSource.name() +
                    "state = " + state);
            sendStatus(mediaType,state);

        }

        @Override
        public void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource audioSource, AudioInfo audioInfo) {



        }

        @Override
        public void onPlayError(int mediaType, AudioChannelManager.AudioSource audioSource, int errCode) {


        }

        @Override
        public void onProgress(int mediaType, AudioChannelManager.AudioSource audioSource, long progress, long total) {


        }

        @Override
        public void onBuffered(int mediaType, AudioChannelManager.AudioSource audioSource, long progress, long total) {

        }

        @Override
        public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource audioSource, float speed) {

        }
    };

    /**
     * Reads the current audio for the media type at the time of the event and sends it with a "bg"
     * or "fg" flag taken from MainApplication.APP_IS_BACKGROUND; any state other than 5 or 3 sends
     * nothing.
     */
    private void sendStatus (int mediaType , int state) {
        AudioInfo audioInfo = PlayManager.getInstance().getCurrentAudioByMediaType(mediaType);
        // state 5 is reported as "playing", state 3 as "paused"
        if (state == 5) {
            UpdateStatusManager.getInstance().sendStatus(mediaType,MainApplication.APP_IS_BACKGROUND?"bg":"fg","playing",audioInfo);
        } else if (state == 3) {
            UpdateStatusManager.getInstance().sendStatus(mediaType,MainApplication.APP_IS_BACKGROUND?"bg":"fg","paused",audioInfo);
        }
    }
    @Override
    protected IRemoteInterface.Stub getServiceProxy() {
        return mBinder;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Either accepted action gets the same stub; the one bound with ACTION_BIND reaches
        // exactly the same methods.
        if (IRemoteInterface.class.getName().equals(intent.getAction())) {
            return mBinder;
        }
        if (ACTION_BIND.equals(intent.getAction())) {
            return mBinder;
        }
        // A null binder means a client binding with any other action gets no connection.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

        // Taken before any client can bind, since every stub method dereferences this field.
        remoteBoundary = RemoteBoundary.getInstance();

        PlayManager.getInstance().addMediaPlayEventChangeListener(mMediaPlayEventChangeListener);

        // The thread has to be started before getLooper is called below, or there is no looper to
        // build the Handler on.
        handlerThread = new HandlerThread("RemoteService:SksService", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        // The observer's constructor also posts an initial check, so SKS matches the current top
        // app even before the setting changes.
        mAdapterContentObserver = new AdapterContentObserver(this, new Handler(handlerThread.getLooper()));
        // Passing false for notifyForDescendants means only this exact settings URI triggers
        // onChange.
        getContentResolver().registerContentObserver(Settings.Global.getUriFor("top_app_window_package"), false, mAdapterContentObserver);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        // A null intent reaches here when the system restarts a sticky service after its process
        // was killed.
        if (intent == null) {
            Log.w(TAG, "intent is null");
            return START_STICKY;
        }

        String action = intent.getAction();
        Log.d(TAG, "action= " + action);

        if (TextUtils.isEmpty(action)) {
            return START_STICKY;
        }




        // Every path returns START_STICKY, so the system recreates the service after it is killed,
        // whatever the action was.
        return START_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.d(TAG, "onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind");


        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Unregistered before the thread quits, so no change notification is queued on a looper
        // that is going away.
        getContentResolver().unregisterContentObserver(mAdapterContentObserver);
        handlerThread.quit();
        PlayManager.getInstance().removeMediaPlayEventChangeListener(mMediaPlayEventChangeListener);


        // Releases the boundary last, after the listener and observer can no longer call into it.
        remoteBoundary.destroy();
    }

    /**
     * Binder methods run on binder threads in the calling process's request, not on the main
     * thread; each one delegates to remoteBoundary, so that object has to handle concurrent calls.
     */
    private IRemoteInterface.Stub mBinder = new IRemoteInterface.Stub() {
        @Override
        public int getCurrentMediaType() throws RemoteException {
            return remoteBoundary.getCurrentMediaType();
        }

        @Override
        public String getCurrentMediaSource() throws RemoteException {
            return remoteBoundary.getCurrentMediaSource();
        }

        @Override
        public List<AudioParcel> getAudioList(int mediaType, String mediaSource) throws RemoteException {
            return remoteBoundary.getAudioList(mediaType, mediaSource);
        }

        @Override
        public List<AudioParcel> getPageAudioList(int mediaType, String mediaSource, int startPage, int pageSize) throws RemoteException {
            return remoteBoundary.getPageAudioList(mediaType, mediaSource, startPage, pageSize);
        }

        @Override
        public boolean playAudioList(int mediaType, List<AudioParcel> audioParcels, int audioIndex) throws RemoteException {
            return false;
        }

        @Override
        public boolean playAudioListWithMediaSource(int mediaType, String mediaSource, List audioParcels, int audioIndex) throws RemoteException {
            return false;
        }

        @Override
        public AudioParcel getCurrentAudio() throws RemoteException {
            return remoteBoundary.getCurrentAudio();
        }

        @Override
        public AudioParcel getPrevAudio(int mediaType, String mediaSource) throws RemoteException {
            return remoteBoundary.getPrevAudio(mediaType, mediaSource);
        }

        @Override
        public AudioParcel getNextAudio(int mediaType, String mediaSource) throws RemoteException {
            return remoteBoundary.getNextAudio(mediaType, mediaSource);
        }

        @Override
        public void playNext() throws RemoteException {
            remoteBoundary.playNext();
        }

        @Override
        public void playPrev() throws RemoteException {
            remoteBoundary.playPre();
        }

        @Override
        public boolean isLoginByMediaType(int mediaType) throws RemoteException {
            return remoteBoundary.isLoginByMediaType(mediaType);
        }

        @Override
        public void pause() throws RemoteException {
            remoteBoundary.pause();
        }

        @Override
        public void play() throws RemoteException {
            remoteBoundary.play();
        }

        @Override
        public void startMultiplePlay(float playMultiple) throws RemoteException {
            remoteBoundary.startMultiplePlay(playMultiple);
        }

        @Override
        public void playPrevByMediaType(int mediaType) throws RemoteException {
            remoteBoundary.playPrevByMediaType(mediaType);
        }

        @Override
        public void playNextByMediaType(int mediaType) throws RemoteException {
            remoteBoundary.playNext(mediaType);
        }

        @Override
        public void startMultiplePlayByMediaType(int mediaType, float multiple) throws RemoteException {
            remoteBoundary.startMultiplePlay(mediaType, multiple);
        }

        @Override
        public void seekToPosition(int mediaType, long position) throws RemoteException {
            remoteBoundary.seekToPosition(mediaType, position);
        }

        @Override
        public AudioParcel getCurrentAudioByMediaType(int mediaType) throws RemoteException {
            return remoteBoundary.getCurrentAudioByMediaType(mediaType);
        }

        @Override
        public int getPlayStateByMediaType(int mediaType) throws RemoteException {
            return remoteBoundary.getPlayStateByMediaType(mediaType);
        }

        @Override
        public long[] getProgressAndDuration(int mediaType, String mediaSource) throws RemoteException {
            return remoteBoundary.getProgressAndDuration(mediaType, mediaSource);
        }

        @Override
        public float getPlayMultiple() throws RemoteException {
            return remoteBoundary.getPlayMultiple();
        }

        @Override
        public float getPlayMultipleByMediaType(int mediaType) throws RemoteException {
            return remoteBoundary.getPlayMultipleByMediaType(mediaType);
        }

        @Override
        public void playAudioByIndex(int mediaType, String mediaSource, int index) throws RemoteException {
            remoteBoundary.playAudioByIndex(mediaType, mediaSource, index);
        }

        @Override
        public int getPlayMode(int mediaType, String mediaSource) throws RemoteException {
            return remoteBoundary.getPlayMode(mediaType, mediaSource);
        }

        @Override
        public void changePlayModeTo(int mediaType, int playMode) throws RemoteException {
            remoteBoundary.changePlayModeTo(mediaType, playMode);
        }

        @Override
        public void changePlayMode(int currentPlayMode) throws RemoteException {
            remoteBoundary.changePlayMode(currentPlayMode);
        }

        @Override
        public void playByMediaType(int mediaType) throws RemoteException {
            remoteBoundary.playByMediaType(mediaType);
        }

        @Override
        public void playByMediaSource(String mediaSource) throws RemoteException {
            remoteBoundary.playByMediaSource(mediaSource);
        }

        @Override
        public boolean playByAlbumId(int mediaType, String albumId) throws RemoteException {
            return false;
        }

        @Override
        public void pauseByMediaType(int mediaType) throws RemoteException {
            remoteBoundary.pauseByMediaType(mediaType);
        }

        @Override
        public int getPlayStateByMediaSource(String mediaSource) throws RemoteException {
            return remoteBoundary.getPlayStateByMediaSource(mediaSource);
        }

        @Override
        public AudioParcel getCurrentAudioByMediaSource(String mediaSource) throws RemoteException {
            return remoteBoundary.getCurrentAudioByMediaSource(mediaSource);
        }

        @Override
        public int getPlayState() throws RemoteException {
            return remoteBoundary.getPlayState();
        }

        @Override
        public void setRemoteMediaChangeCallback(final IRemoteCallback callback) throws RemoteException {
            // The callback is handed over even when it is null; the death link below is set up
            // only for a non-null callback.
            remoteBoundary.setIRemoteCallback(callback);

            if (callback != null) {
                IBinder iBinder = callback.asBinder();
                // linkToDeath throws RemoteException if the client's binder is already dead, and
                // that exception goes back to the caller.
                iBinder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        try {
                            // client process died: drop its callback and stop watching its binder
                            if (callback != null) {
                                // Removes exactly this callback, so callbacks that other clients
                                // registered stay in place.
                                remoteBoundary.removeIRemoteCallback(callback);

                                IBinder iBinder = callback.asBinder();
                                if (iBinder != null) {
                                    // The flags must match the 0 used in linkToDeath.
                                    iBinder.unlinkToDeath(this, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            }
        }

        @Override
        public boolean audioIsFavor(AudioParcel audioParcel) throws RemoteException {
            return remoteBoundary.audioIsFavor(audioParcel);
        }

        @Override
        public boolean changeFavorState(int mediaType, String mediaSource, boolean favorState) throws RemoteException {
            return remoteBoundary.changeFavorState(mediaType, mediaSource, favorState);
        }

        @Override
        public boolean changeSubscribeState(int mediaType, String mediaSource, boolean subscribe, String albumId) throws RemoteException {
            return remoteBoundary.changeSubscribeState(mediaType, mediaSource, subscribe, albumId);
        }

        @Override
        public boolean albumIsSubscribe(int mediaType, String mediaSource, String albumId) throws RemoteException {
            return remoteBoundary.albumIsSubscribe(mediaType, mediaSource, albumId);
        }

        @Override
        public void playCasualMusic() throws RemoteException {
            remoteBoundary.playCasualMusic();
        }

        @Override
        public String customJsonProtocol(String json) throws RemoteException {
            return remoteBoundary.customJsonProtocol(json);
        }

        @Override
        public void downLoadCurrentUsbFile(IDownLoadCallback callback) throws RemoteException {
            remoteBoundary.downLoadCurrentUsbFile(callback);
        }

        @Override
        public int getAudioListSize(final int mediaType, final String mediaSpurce) throws RemoteException {
            // The UI work is posted with a delay of 0 and does not wait, so the method returns 0
            // right away, before any list is shown.
            Dispatch.I.postDelayedByUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "getAudioListSize,mediaType = " + mediaType + ",mediaSpurce = " + mediaSpurce);


                    // media type 2 shows the radio SDK's own list
                    if (2 != mediaType) {
                        // Any media type other than 2 opens the shared playlist float activity,
                        // whatever mediaSpurce holds.
                        Intent intent = new Intent(ContextUtil.libContext, PlayListFloatActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the service's context, not from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } else {
                        radioSDK.openRadioList();;
                    }

                }
            }, 0);

            return 0;
        }
    };

    /**
     * Static nested class that keeps the service only as a Context. Both the constructor's posted
     * runnable and onChange run on the handler passed in, so isSend is only touched from that one
     * thread.
     */
    public static class  AdapterContentObserver extends ContentObserver   {
        Context context = null;
        Handler _HANDLER = null;
        /**
         * True while SKS has been started by this observer and not stopped since; it keeps
         * repeated notifications from starting or stopping it twice.
         */
        boolean isSend = false;

        public AdapterContentObserver(RemoteService remoteService, Handler handler) {
            super(handler);
            context = remoteService;
            _HANDLER = handler;
            // The first check runs on the handler thread as soon as the observer exists, not only
            // after the first settings change.
            _HANDLER.post(runnable);
        }

        private void sendSksMessage() {



            // Only state transitions act. For example, with the mediagroup app on top and isSend
            // false, SKS starts and isSend becomes true; another notification while it stays on
            // top does nothing; once another package is on top, the next branch stops SKS and
            // resets isSend.
            if (isTopActivity() && !isSend) {
                Log.e(TAG, "----发送---sks--");
                initSksService();
                isSend = true;
            } else if (!isTopActivity() && isSend) {
                SkService.getInstance().stop();
                Log.e(TAG, "----stop--sks---");
                isSend = false;
            }
        }

        /**
         * The global setting is read fresh on each call, so the result follows the latest value
         * rather than anything cached in the observer.
         */
        private boolean isTopActivity() {
            String topActivity = Settings.Global.getString(context.getContentResolver(), "top_app_window_package");
            // A missing or empty setting counts as not on top, which stops SKS if it was running.
            if (TextUtils.isEmpty(topActivity)) {
                return false;
            }

            Log.d(TAG,"--topActivity--" + topActivity);



            // A prefix match, so "com.iflytek.autofly.mediagroup" and any package name that starts
            // with it count as on top.
            if (topActivity.startsWith("com.iflytek.autofly.mediagroup")) {
                return true;
            } else {
                return false;
            }

        }

        /**
         * Starts keyword recognition with a listener whose results arrive through onResultReturn;
         * only the first keyword of each result is looked at.
         */
        private void initSksService() {
            SkService.getInstance().start(new SkService.MSksListner() {
                @Override
                public void onResultReturn(int error, String result) {
                    Log.d(TAG,"initSksService  say = " + result);

                    // Stays "" if parsing fails or there are no keywords, and then the switch
                    // below matches no case.
                    String sayWord = "";
                    try {
                        // Any exception from parsing or from reading the keywords inside this try
                        // is caught and printed, and sayWord keeps its default.
                        SksJsonBean sksJsonBean = new Gson().fromJson(result, SksJsonBean.class);
                        List<SksJsonBean.KeywordsBean> keywordsBeanList = sksJsonBean.getKeywords();
                        if (keywordsBeanList != null && keywordsBeanList.size() > 0) {
                            sayWord = keywordsBeanList.get(0).getItem();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG,"initSksService  sayWord = " + sayWord);
                    PlayManager.getInstance().getCurrentMediaType();
                    // The only handled phrase resumes playback; any other recognized word is
                    // ignored.
                    switch (sayWord) {
                        case "继续播放":
                            // Resumes the last audio source PlayManager remembers, not the one
                            // selected by the current media type.
                            AudioChannelManager.AudioSource audioSource = PlayManager.getInstance().getLastAudioSource();
                            PlayManager.getInstance().playByAudioSource(audioSource);
                    }
                }
            });

        }

        /**
         * Posted once by the constructor so the first SKS check runs on the handler thread.
         */
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sendSksMessage();
            }
        };

        /**
         * Each change of the top app starts or stops SKS again.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Log.d(TAG, "onChange");
            // Runs the same transition check as the startup runnable, on the handler thread given
            // at construction.
            sendSksMessage();
        }

    }
}
