/*
 * Singleton front for one PlayerImpl: every IPlayer method is passed straight to it, while this
 * class decides when to tell registered listeners that the player is ready. notifyInit combines
 * flags from createPlayer (bInit), audio-channel callbacks (bHasFocus, mbHandleFocus), app entry
 * (mIsView) and the delayed launcher runnable (mIsLauncher) with live standby, boot, screen and
 * welcome-page checks. It sends the real init notification once, then stays quiet until notifyRest
 * clears isChanged. Channel changes from AudioChannelManager go to channel listeners and are
 * recorded in RBPointManager, whose stored source is what getLastAudioSource returns. init should
 * run before createPlayer or notifyInit so that a context is set.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.changan.CARemoteSysManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.mediagroup.model.util.TopActivityUtils;
import com.beltenor.serversdk.server.OnSrvConnChangeListener;
import com.beltenor.serversdk.source.ISourceCallback;
import com.beltenor.serversdk.source.SourceMngProxy;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayManager implements IPlayer {

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this nested class,
     * and class initialization is thread-safe, so every caller gets the same PlayManager without
     * explicit locking.
     */
    private static class PlayManagerFactory {
        private  static PlayManager instance = new PlayManager();
    }

    private final static String TAG = PlayManager.class.getName();
    public static PlayManager getInstance(){
        return PlayManagerFactory.instance;
    }

    /**
     * Stays null until init runs; createPlayer passes it to PlayerImpl.initPlayer and notifyInit
     * passes it to CARemoteSysManager.isScreenOn.
     */
    private Context mContext = null;

    /**
     * The context is read by createPlayer and notifyInit. Calling either before init passes a null
     * context. This is the model's start, so it also starts the network monitor and the two
     * accounts.
     */
    public void init(Context context) {
        mContext = context;
        NetStateMonitor.getInstance().init(context);
        MusicAccountManager.getInstance().init(context);
        ProgramAccountManager.getInstance(context).init();
    }

    /**
     * Assigned once in the constructor and never reassigned in this class, so the forwarding
     * methods below do not null-check it.
     */
    private PlayerImpl mPlayer;

    //初始化通知发出后将isChanged置为true，之后notifyInit不再重复通知初始化结果
    volatile boolean bInit = false, isChanged = false, bHasFocus = false, mbHandleFocus = false,
    mIsView = false, mIsLauncher = false;

    /**
     * Binder callback from the source service. handlePlayerInit registers it through the
     * connection listener when the service connects and unregisters it when the service
     * disconnects, so it is live only while that service is up.
     */
    private ISourceCallback mISourceCallback = new ISourceCallback.Stub() {
        @Override
        public void onSourceChanged(int curSource, int lastSource) throws RemoteException {
            Log.i(TAG, " onSourceChanged curSource " + curSource + " lastSource: " + lastSource);
            // A current source outside this list makes the callback return early. A switch to any
            // other source therefore leaves the player of the source just left untouched, even if
            // its list is empty.
            if (curSource != 0
                    && curSource != 1
                    && curSource != 2
                    && curSource != 3
                    && curSource != 4
                    && curSource != 5
                    && curSource != 6
                    && curSource != 7
                    && curSource != 8
                    && curSource != 9
                    && curSource != 17
                    && curSource != 18
                    && curSource != 19){
                return;
            }
            //音乐播放器
            if (lastSource == 3) {
                // Here lastSource 3 maps to LOCAL_MUSIC and 1 maps to USB_MUSIC. The player for
                // the source just left is released without force only when it holds no list. For
                // example, leaving source 1 with an empty USB list releases USB_MUSIC, but leaving
                // it with a list of ten tracks keeps that player.
                List<AudioInfo> list = getAudioListBySource(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                if (list == null || list.isEmpty()) {
                    release(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                }
            } else if (lastSource == 1) {
                List<AudioInfo> list = getAudioListBySource(AudioChannelManager.AudioSource.USB_MUSIC);
                if (list == null || list.isEmpty()) {
                    release(AudioChannelManager.AudioSource.USB_MUSIC);
                }
            }
        }
    };

    /**
     * Instance field initializers run before this body, including mOnAudioChannelChanged, which is
     * declared further down. The listener handed to AudioChannelManager is therefore already
     * built, not null.
     */
    private PlayManager() {
        AudioChannelManager.getInstance().setAudioChannelChangedListener(mOnAudioChannelChanged);
        mPlayer = new PlayerImpl();
    }

    private AudioChannelManager.OnAudioChannelChanged mOnAudioChannelChanged =
            new AudioChannelManager.OnAudioChannelChanged() {
        @Override
        public void onAudioChannelConnected(int state) {
            // Only state 3 sets the focus flag. Any other state clears it, and notifyInit then
            // refuses to send the real init notification.
            notifyFocusChanged(state == 3);
        }

        @Override
        public void onAudioChannelChanged(int oldChannel, AudioChannelManager.AudioSource source) {
            Log.d(TAG, "lastAudioSource = " + source.name());
            // Any channel change marks audio as handled. Because notifyInit requires this flag to
            // be false, once a change happens listeners can receive only the DEFAULT fallback
            // until notifyRest clears it.
            mbHandleFocus = true;
            // The currently recorded source is read before the next line overwrites it. It goes
            // out as the old source, and the callback's source goes out as the new one.
            // Swapping these two lines would report the same source twice.
            notifyPlayerChannelChanged(RBPointManager.getInstance().getSource(), source);
            RBPointManager.getInstance().setSource(source, 1);
        }

        @Override
        public void onAudioFocusState(AudioChannelManager.AudioSource audioSource, int action) {
            // Focus actions are recorded only for the source RBPointManager already holds. Focus
            // events for any other source are dropped, so they cannot overwrite the recorded
            // source.
            if (RBPointManager.getInstance().getSource() == audioSource) {
                RBPointManager.getInstance().setSource(audioSource, action);
            }
        }
    };

    /**
     * Registration of these callbacks is passed on to PlayerImpl through
     * addMediaPlayEventChangeListener; this class itself never calls them.
     */
    public static interface MediaPlayEventChangeListener {
        void onPlayError(int mediaType, AudioChannelManager.AudioSource source, int error);

        void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource source, int state);

        void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource sourc, AudioInfo info);

        void onProgress(int mediaType, AudioChannelManager.AudioSource source, long currentTime, long target);

        void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource source, float speed);

        void onBuffered(int mediaType, AudioChannelManager.AudioSource source, long currentTime, long total);
    }

    public static interface SessionIdChangedListener{
        void onAudioSessionIdChanged(int mediaType, AudioChannelManager.AudioSource source, int sessionId);
    }

    public static interface PlayListChangeListener{
        <T extends AudioInfo> void onPlayListChange(int mediaType, AudioChannelManager.AudioSource source, List<T> audioList, int index);
    }


    public static interface ModeChangeListener{
        void onModeChange(int mediaType, AudioChannelManager.AudioSource source, int mode);
    }

    /**
     * A filter is set per source on PlayerImpl through setOnPlayerFunFilterListener; this class
     * only forwards it.
     */
    public static interface OnPlayerFunFilterListener {
        //返回true时拦截
        boolean onFunFilterListener(int mediaType, AudioInfo info, int source, int state);

        boolean onFunQueryNeedLoadMore(AudioInfo info, int mediaType, int state, boolean bFocusOut);
    }

    public boolean createPlayer() {
        // Uses the source last recorded by RBPointManager, the same value getLastAudioSource
        // returns.
        return createPlayer(getLastAudioSource());
    }

    /**
     * Initializes the player with the stored context, which is null if init has not run, then sets
     * bInit and re-checks. bView is false here, so a notification goes out only if the view or
     * launcher flag is already set by other calls. The return is true whenever mPlayer exists,
     * which the constructor guarantees.
     */
    public boolean createPlayer(AudioChannelManager.AudioSource source) {
        if (mPlayer != null) {
            mPlayer.initPlayer(mContext, source);
            bInit = true;
        }
        notifyInit(source, false);
        return mPlayer != null;
    }

    /**
     * onPlayerInitListener receives 3 or 5 for the real notification and 0 with DEFAULT for the
     * fallback. onPlayerStopListener is a no-op by default and is called only from notifyRest.
     */
    public static interface OnPlayerInitListener{
        void onPlayerInitListener(AudioChannelManager.AudioSource source, int state);
        default void onPlayerStopListener(){}
    }


    public static interface OnPlayerChannelListener{
        void onPlayerChannelListener(AudioChannelManager.AudioSource oldSource, AudioChannelManager.AudioSource newSource);
    }

    /**
     * Used as a set of listeners with a tag per entry. ConcurrentHashMap rejects null values, so a
     * tag passed to put must not be null. Every add, remove and notification loop also
     * synchronizes on the map, so adds and removes never interleave with a notification pass.
     */
    private ConcurrentHashMap<OnPlayerInitListener, String> mOnPlayerInitListener = new ConcurrentHashMap<>();
    public void addOnPlayerInitListener(OnPlayerInitListener onPlayerInitListener){
        addOnPlayerInitListener(onPlayerInitListener, "");
    }
    /**
     * A listener already present is ignored, and it keeps the tag it was first added with; a
     * second add with another tag does not retag it.
     */
    public void addOnPlayerInitListener(OnPlayerInitListener onPlayerInitListener, String tag){
        if (mOnPlayerInitListener == null){
            return;
        }
        synchronized (mOnPlayerInitListener){
            if (onPlayerInitListener != null && !mOnPlayerInitListener.containsKey(onPlayerInitListener)){
                mOnPlayerInitListener.put(onPlayerInitListener, tag);
            }
        }

    }
    public void removeOnPlayerInitListener(OnPlayerInitListener onPlayerInitListener){
        removeOnPlayerInitListener(onPlayerInitListener, "");
    }
    public void removeOnPlayerInitListener(String tag){
        removeOnPlayerInitListener(null, tag);
    }
    /**
     * Removes the given listener if it is present, and then every entry whose tag equals a
     * non-empty tag. The one-argument overloads pass an empty tag or a null listener, so each does
     * only half of this. For example, with A and B tagged "ui" and C tagged "",
     * removeOnPlayerInitListener("ui") leaves only C.
     */
    public void removeOnPlayerInitListener(OnPlayerInitListener onPlayerInitListener, String tag){
        if (mOnPlayerInitListener == null){
            return;
        }
        synchronized (mOnPlayerInitListener){
            if (onPlayerInitListener != null && mOnPlayerInitListener.containsKey(onPlayerInitListener)){
                mOnPlayerInitListener.remove(onPlayerInitListener);
            }
            if (tag != null && !tag.isEmpty()) {
                Iterator<String> iterator = mOnPlayerInitListener.values().iterator();
                while (iterator.hasNext()){
                    if (tag.equals(iterator.next())){
                        // Removing through the values iterator deletes the whole key-value entry,
                        // so the listener itself leaves the map.
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Same tag and locking rules as the init listener map. These listeners receive old and new
     * sources from onAudioChannelChanged.
     */
    private ConcurrentHashMap<OnPlayerChannelListener, String> mOnPlayerChannelListener = new ConcurrentHashMap<>();
    public void addOnPlayerChannelListener(OnPlayerChannelListener onPlayerChannelListener){
        addOnPlayerChannelListener(onPlayerChannelListener, "");
    }
    public void addOnPlayerChannelListener(OnPlayerChannelListener onPlayerChannelListener, String tag){
        if (mOnPlayerChannelListener == null){
            return;
        }
        synchronized (mOnPlayerChannelListener){
            if (onPlayerChannelListener != null && !mOnPlayerChannelListener.containsKey(onPlayerChannelListener)){
                mOnPlayerChannelListener.put(onPlayerChannelListener, tag);
            }
        }
    }
    public void removeOnPlayerChannelListener(OnPlayerChannelListener onPlayerChannelListener){
        removeOnPlayerChannelListener(onPlayerChannelListener, "");
    }
    public void removeOnPlayerChannelListener(String tag){
        removeOnPlayerChannelListener(null, tag);
    }
    /**
     * Works like removeOnPlayerInitListener: first the listener is removed, then every entry whose
     * tag equals a non-empty tag.
     */
    public void removeOnPlayerChannelListener(OnPlayerChannelListener onPlayerChannelListener, String tag){
        if (mOnPlayerChannelListener == null){
            return;
        }
        synchronized (mOnPlayerChannelListener){
            if (onPlayerChannelListener != null && mOnPlayerChannelListener.containsKey(onPlayerChannelListener)){
                mOnPlayerChannelListener.remove(onPlayerChannelListener);
            }
            if (tag != null && !tag.isEmpty()) {
                Iterator<String> iterator = mOnPlayerChannelListener.values().iterator();
                while (iterator.hasNext()){
                    if (tag.equals(iterator.next())){
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * compareAndSet lets exactly one caller, across threads, register the connection listener,
     * even if several init notifications race.
     */
    private final AtomicBoolean mConnListenerRegistered = new AtomicBoolean(false);

    private void handlePlayerInit(AudioChannelManager.AudioSource source, int state){

        // The connection listener is registered once, on the first init notification, including
        // the DEFAULT fallback. mISourceCallback is registered while the source service is
        // connected and unregistered when it drops.
        if (mConnListenerRegistered.compareAndSet(false, true)) {
            SourceMngProxy.getInstance().registerConnChangeListener(new OnSrvConnChangeListener() {
                @Override
                public void onSrvConnChange(boolean connected) {
                    if (connected) {
                        SourceMngProxy.getInstance().registerSourceCallback(mISourceCallback);
                    } else {
                        SourceMngProxy.getInstance().unregisterSourceCallback(mISourceCallback);
                    }
                }
            });
        }

        // Listeners run on the caller's thread while the map lock is held. Another thread adding
        // or removing a listener waits until this loop ends. A listener that adds or removes on
        // the same thread re-enters the lock, and the weakly consistent iterator does not throw
        // ConcurrentModificationException.
        if (mOnPlayerInitListener != null){
            synchronized (mOnPlayerInitListener){
                for (OnPlayerInitListener init : mOnPlayerInitListener.keySet()){
                    init.onPlayerInitListener(source, state);
                }
            }
        }
    }

    /**
     * Tells each init listener that the session ended; notifyRest calls it after resetting the
     * flags.
     */
    private void handlePlayerFinish(){
        if (mOnPlayerInitListener != null){
            synchronized (mOnPlayerInitListener){
                for (OnPlayerInitListener init : mOnPlayerInitListener.keySet()){
                    init.onPlayerStopListener();
                }
            }

        }
    }

    /**
     * Called only from onAudioChannelChanged, synchronously and under the channel map lock, before
     * the new source is recorded.
     */
    private void notifyPlayerChannelChanged(AudioChannelManager.AudioSource oldSource, AudioChannelManager.AudioSource newSource){
        if (mOnPlayerChannelListener != null){
            synchronized (mOnPlayerChannelListener){
                for (OnPlayerChannelListener channel : mOnPlayerChannelListener.keySet()){
                    channel.onPlayerChannelListener(oldSource, newSource);
                }
            }
        }
    }

    /**
     * True from the real init notification until notifyRest; the DEFAULT fallback does not set it.
     */
    public boolean hadStart(){
        return isChanged;
    }

    /**
     * True after any audio channel change until notifyRest, whether or not audio actually started.
     */
    public boolean hasAudioPlayed(){
        return mbHandleFocus;
    }

    public AudioChannelManager.AudioSource getLastAudioSource(){
        return RBPointManager.getInstance().getSource();
    }

    /**
     * Losing focus only clears the flag. Gaining focus re-runs notifyInit with bView false, so the
     * notification can go out if the view or launcher flag is already set.
     */
    private void notifyFocusChanged(boolean bFocus){
        bHasFocus = bFocus;
        if (bFocus){
            notifyInit(false);
        }
    }

    // 待机或欢迎页时每200ms重试，直到可以通知初始化
    private Runnable delayRunnable = new Runnable() {

        @Override
        public void run() {
            // The launcher flag is set before the standby and welcome checks. While this runnable
            // is still retrying, a notifyInit call from elsewhere already counts the launcher as
            // shown and can send the DEFAULT fallback.
            mIsLauncher = true;
            if (CARemoteSysManager.isPowerStandBy() || TopActivityUtils.isWelScreen()) {
                Dispatch.I.postDelayed(this, 200);
            } else {
                notifyInit(false);
            }
        }
    };

    /**
     * Clears the start, handled, view and launcher flags and cancels any pending launcher retry.
     * bInit and bHasFocus are kept, so a later notifyInit with the view or launcher flag can
     * announce again without recreating the player.
     */
    public void notifyRest() {
        isChanged = false;
        mbHandleFocus = false;
        mIsView = false;
        mIsLauncher = false;
        Dispatch.I.removeRunnable(delayRunnable);
        handlePlayerFinish();
    }

    public void notifyInit(boolean bView){
        notifyInit(getLastAudioSource(), bView);
    }

    //bView：是否进app
    public void notifyInit(AudioChannelManager.AudioSource source, boolean bView) {
        // mIsView is only ever set here and cleared only by notifyRest, so one call with bView
        // true keeps counting until the next reset.
        if (bView) {
            mIsView = true;
        }

        // System state is read fresh on each call and never cached, so a retry after standby ends
        // sees the new values.
        boolean standby = CARemoteSysManager.isPowerStandBy();
        boolean boot = CARemoteSysManager.isSysBoot();
        boolean screen = CARemoteSysManager.isScreenOn(mContext);
        boolean welScreen = TopActivityUtils.isWelScreen();
        Log.e("test_init", " isChanged: " + isChanged + " init: " + bInit +
                " connect: " + bHasFocus + " standby: " + standby
                + " focus: " + mbHandleFocus + " aty: " + mIsView + " launch: " + mIsLauncher + " boot: " + boot
                + " screen: " + screen + " welscreen: " + welScreen + " source: " + source);

        // Every condition must hold. For example: the player is created, channel state 3 has set
        // focus, the system is booted with the screen on, it is neither in standby nor on the
        // welcome page, the app view is open, and no channel change has happened yet. Then
        // listeners are notified once.
        if (!isChanged && bInit && bHasFocus && !standby && !welScreen && boot && screen
                && (mIsView || mIsLauncher)
                && !mbHandleFocus) {
            // isChanged is set before listeners run. A listener that calls notifyInit again sees
            // it as true and triggers neither branch, and the pending launcher retry is cancelled
            // because it is no longer needed.
            isChanged = true;
            Log.i("test_init", " already init notify...");
            Dispatch.I.removeRunnable(delayRunnable);
            // The state sent is 5 when RBPointManager reports audio focus for the source and 3
            // otherwise.
            int state = 3;
            if (RBPointManager.getInstance().hasAudioFocus(source)) {//有焦点的情况下
                state = 5;
            }
            handlePlayerInit(source, state);
        }
        // This fallback fires on every call made while the view or launcher flag is set and the
        // real notification has not gone out. Listeners may therefore get several DEFAULT
        // notifications with state 0 before the real one, but none after it.
        if ((mIsView || mIsLauncher) && !isChanged) {
            handlePlayerInit(AudioChannelManager.AudioSource.DEFAULT, 0);//状态0，使用默认声道
        }
    }

    public void notifyLauncherChanged(boolean isFast) {
        // Removing first means repeated calls restart a single delay of 500 or 1000 ms instead of
        // queuing several runnables.
        Dispatch.I.removeRunnable(delayRunnable);
        Dispatch.I.postDelayed(delayRunnable, isFast ? 500 : 1000);
    }

    public boolean isPlaying() {
        // Checks the source recorded by RBPointManager, not the player's current source, and
        // counts states 2 and 5 as playing.
        int state = mPlayer.getCurrentPlayStateByAudioSource(getLastAudioSource());
        return state == 2 ||
                state == 5;
    }

    @Override
    public <T extends AudioInfo> List<T> getAudioListBySource(AudioChannelManager.AudioSource mediaSouce) {
        return mPlayer.getAudioListBySource(mediaSouce);
    }

    @Override
    public <T extends AudioInfo>List<T> getAudioListByMediaType(int mediaType){
        return mPlayer.getAudioListByMediaType(mediaType);
    }

    @Override
    public boolean playAudioSourceByIndex(AudioChannelManager.AudioSource mediaSource, int index, boolean isOnly){
        return mPlayer.playAudioSourceByIndex(mediaSource, index, isOnly);
    }

    @Override
    public boolean playMediaTypeByIndex(int mediaType, int index, boolean isOnly){
        return mPlayer.playMediaTypeByIndex(mediaType, index, isOnly);
    }
    @Override
    public boolean prevByMediaType(int mediaType, boolean isTouch){return  mPlayer.prevByMediaType(mediaType, isTouch);}
    @Override
    public boolean nextByMediaType(int mediaType, boolean isTouch){
        return  mPlayer.nextByMediaType(mediaType, isTouch);
    }
    @Override
    public boolean prevByMediaSource(AudioChannelManager.AudioSource source, boolean isTouch){
        return mPlayer.prevByMediaSource(source, isTouch);
    }
    @Override
    public boolean nextByMediaSource(AudioChannelManager.AudioSource source, boolean isTouch){
        return mPlayer.nextByMediaSource(source, isTouch);
    }

    @Override
    public AudioChannelManager.AudioSource getCurrentAudioSource(){
        return mPlayer.getCurrentAudioSource();
    }

    @Override
    public boolean setSpeedByAudioSource(AudioChannelManager.AudioSource source, float speed){
        return mPlayer.setSpeedByAudioSource(source, speed);
    }
    @Override
    public boolean pauseByAudioSource(AudioChannelManager.AudioSource source){
        return mPlayer.pauseByAudioSource(source);
    }

    @Override
    public boolean pauseByMediaType(int mediaType){
        return mPlayer.pauseByMediaType(mediaType);
    }

    @Override
    public boolean setPlayModeByMediaType(int mediaType, int mode) {
        return mPlayer.setPlayModeByMediaType(mediaType, mode);
    }
    @Override
    public int getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource source){
        return mPlayer.getCurrentPlayIndexByAudioSource(source);
    }
    @Override
    public String getCurrentMediaSource(){
        return mPlayer.getCurrentMediaSource();
    }
    @Override
    public AudioInfo getCurrentAudioByMediaType(int mediaType){
        return mPlayer.getCurrentAudioByMediaType(mediaType);
    }
    @Override
    public boolean setPlayModeByMediaSource(int mode, AudioChannelManager.AudioSource source) {
        return mPlayer.setPlayModeByMediaSource(mode, source);
    }
    @Override
    public int getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource source){
        return mPlayer.getCurrentPlayStateByAudioSource(source);
    }
    @Override
    public int getCurrentPlayIndexByMediaType(int mediaType){
        return mPlayer.getCurrentPlayIndexByMediaType(mediaType );
    }
    @Override
    public long getDurationByMediaSource(AudioChannelManager.AudioSource source){
        return mPlayer.getDurationByMediaSource(source);
    }
    @Override
    public int getCurrentMediaType(){
        return mPlayer.getCurrentMediaType();
    }

    @Override
    public boolean seekToByMediaSource(AudioChannelManager.AudioSource source, long seekToTime, boolean isTouch){
        return mPlayer.seekToByMediaSource(source, seekToTime, isTouch);
    }

    @Override
    public void setCondition(AudioChannelManager.AudioSource source, int mediaState){
        mPlayer.setCondition(source, mediaState);
    }
    @Override
    public boolean playByAudioSource(AudioChannelManager.AudioSource source, boolean isTouch){
        return mPlayer.playByAudioSource(source, isTouch);
    }
    @Override
    public boolean playByMediaType(int mediaType, boolean isTouch){
        return mPlayer.playByMediaType(mediaType, isTouch);
    }
    @Override
    public float getSpeedByMediaType(int mediaType){return mPlayer.getSpeedByMediaType(mediaType);}
    @Override
    public long getDurationByMediaType(int mediaType){return mPlayer.getDurationByMediaType(mediaType);}
    @Override
    public long getProgressByMediaSource(AudioChannelManager.AudioSource source){
        return mPlayer.getProgressByMediaSource(source);
    }
    @Override
    public long getProgressByMediaType(int mediaType){
        return mPlayer.getProgressByMediaType(mediaType);
    }
    @Override
    public int getCurrentPlayModeByMediaType(int mediaType){
        return mPlayer.getCurrentPlayModeByMediaType(mediaType);
    }
    @Override
    public int getCurrentPlayModeByMediaSource(AudioChannelManager.AudioSource source){
        return mPlayer.getCurrentPlayModeByMediaSource(source);
    }
    @Override
    public int getAudioSessionId(AudioChannelManager.AudioSource source){
        return mPlayer.getAudioSessionId(source);
    }
    @Override
    public boolean setSpeedByMediaType(int mediaType, float speed){
        return mPlayer.setSpeedByMediaType(mediaType, speed);
    }
    @Override
    public int getCurrentPlayStateByMediaType(int mediaType){
        return mPlayer.getCurrentPlayStateByMediaType(mediaType);
    }
    @Override
    public AudioInfo getCurrentAudioByMediaType(AudioChannelManager.AudioSource source){
        return mPlayer.getCurrentAudioByMediaType(source);
    }
    @Override
    public boolean seekToByMediaType(int mediaType, long seektoTime){
        return mPlayer.seekToByMediaType(mediaType, seektoTime);
    }
    @Override
    public boolean seekToByMediaSource(AudioChannelManager.AudioSource source, long seektoTime){
        return mPlayer.seekToByMediaSource(source, seektoTime);
    }

    @Override
    public boolean playAudioList(int mediaType, List<? extends AudioInfo> list, int index, boolean isFront){
        return mPlayer.playAudioList(mediaType, list, index, isFront);
    }

    @Override
    public boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> list, int index, boolean isFront){
        return mPlayer.playAudioList(source, list, index, isFront);
    }

    @Override
    public boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> list, int index ,long seekto, boolean isFront){
        return mPlayer.playAudioList(source, list, index, seekto, isFront);
    }

    @Override
    public boolean playAudioList(int mediaType, List<? extends AudioInfo> list, boolean isFront){
        return mPlayer.playAudioList(mediaType, list, isFront);
    }
    @Override
    public boolean playAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> list, boolean isFront){
        return mPlayer.playAudioList(source, list, isFront);
    }
    @Override
    public boolean stop(AudioChannelManager.AudioSource source, boolean isTouch){
        return mPlayer.stop(source, isTouch);
    }
    @Override
    public boolean stop(AudioChannelManager.AudioSource source){
        return mPlayer.stop(source);
    }
    @Override
    public void removeSessionIdChangedListener(SessionIdChangedListener sessionIdChangedListener){
        mPlayer.removeSessionIdChangedListener(sessionIdChangedListener);
    }
    @Override
    public void addSessionIdChangedListener(SessionIdChangedListener sessionIdChangedListener){
        mPlayer.addSessionIdChangedListener(sessionIdChangedListener);
    }
    @Override
    public void removePlayListChangeListener(PlayListChangeListener playListChangeListener){
        mPlayer.removePlayListChangeListener(playListChangeListener);
    }
    @Override
    public void addPlayListChangeListener(PlayListChangeListener playListChangeListener){
        mPlayer.addPlayListChangeListener(playListChangeListener);
    }
    @Override
    public void removeMediaPlayEventChangeListener(MediaPlayEventChangeListener mediaListener){
        mPlayer.removeMediaPlayEventChangeListener(mediaListener);
    }
    @Override
    public void addMediaPlayEventChangeListener(MediaPlayEventChangeListener mediaListener){
        mPlayer.addMediaPlayEventChangeListener(mediaListener);
    }
    @Override
    public void removeModeChangeListener(ModeChangeListener modeChangeListener){
        mPlayer.removeModeChangeListener(modeChangeListener);
    }
    @Override
    public void addModeChangeListener(ModeChangeListener modeChangeListener){
        mPlayer.addModeChangeListener(modeChangeListener);
    }
    @Override
    public boolean prepare(AudioChannelManager.AudioSource source, int index){
        return mPlayer.prepare(source, index);
    }
    @Override
    public boolean prepare(AudioChannelManager.AudioSource source, List<? extends AudioInfo> list, int playIndex, long seekto){
        return mPlayer.prepare(source, list, playIndex, seekto);
    }
    @Override
    public void setOnPlayerFunFilterListener(AudioChannelManager.AudioSource source, OnPlayerFunFilterListener filter){
        mPlayer.setOnPlayerFunFilterListener(source, filter);
    }
    @Override
    public int setAudioList(AudioChannelManager.AudioSource source, List<? extends AudioInfo> list){
        return mPlayer.setAudioList(source, list);
    }
    @Override
    public boolean restore(AudioChannelManager.AudioSource source){
        return mPlayer.restore(source);
    }
    @Override
    public boolean release(AudioChannelManager.AudioSource source){
        // The one-argument form always releases without force; the service callback above uses
        // this form for LOCAL_MUSIC and USB_MUSIC.
        return release(source, false);
    }
    @Override
    public boolean release(AudioChannelManager.AudioSource source, boolean bForce){
        return mPlayer.release(source, bForce);
    }
    @Override
    public boolean isPlaying(int mediaType){
        return mPlayer.isPlaying(mediaType);
    }

}
