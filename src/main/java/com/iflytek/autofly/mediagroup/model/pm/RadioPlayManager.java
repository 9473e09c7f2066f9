/*
 * Coordinates radio playback across two players: stations whose type is FM or AM, in any case, go
 * to a local player, and all others go to an online player. Each player is created in initPlayer
 * and bound to an inner listener. The manager keeps one shared play list, list type, current radio
 * and index. The constructor restores these from shared preferences and the radio data manager,
 * and playLocal and playOnline store a new current radio and add it to history. Player callbacks
 * update curPlayState and the playing flags, then notify the registered local or online listeners
 * and the single collection listener. play pauses the current station and requests audio focus
 * before the new one starts.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.pm.LocalRadioPlayManager;
import com.iflytek.autofly.ent.pm.OnlineRadioPlayManager;
import com.iflytek.autofly.mediagroup.model.dm.RadioDataManager;
import com.iflytek.autofly.mediagroup.model.external.IRadioCollectionContract;
import com.iflytek.autofly.mediagroup.model.external.IRadioLocalPlayListener;
import com.iflytek.autofly.mediagroup.model.external.IRadioOnlinePlayListener;
import com.iflytek.autofly.mediagroup.model.external.IRadioPresenterContract;
import com.iflytek.autofly.mediagroup.model.manager.AudioFocusManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台的管理类
 *     主要的工作点
 *          1、获取当前电台列表。
 *          2、播放电台（本地、网络）
 *          3、保存当前播放电台，及其播放列表、并保存至数据库
 *          4、获取当前电台进行更新视图
 */
public class RadioPlayManager extends BasePlayManager<RadioInfo> {
    private static final String TAG = "RadioPlayManager";
    /**
     * Created lazily by getInstance, but the constructor is public too, so other instances with
     * their own players can still be built.
     */
    private static RadioPlayManager mInstance = null;

    /**
     * Used only to reach RadioDataManager for loading lists, saving lists and writing history.
     */
    private Context mContext;
    /**
     * The list that playNext and playPrev step through and that curIndex points into. setPlayList
     * replaces it with the caller's own list object.
     */
    private List<RadioInfo> curPlayList;
    private RadioInfo curRadio = null;
    private int curFrequency;
    private String curListType;//记录当前播放的列表类型，收藏列表的type:FAVOR
    private OnlineRadioPlayManager mOnlinePlayerMgr;
    private LocalRadioPlayManager mLocalPlayerMgr;
    /**
     * Only one collection listener is held, and registering another replaces it. Every call site
     * checks it for null before calling it.
     */
    private IRadioCollectionContract.IRadioCollPlayLinstener mCollPlayListener;
    /**
     * Holds the last state code written by either player's callback or by setPlayState. Both
     * players write this same field, so the most recent write wins.
     */
    private int curPlayState;
    private boolean bePlayingLocal = true;//是否正在播放本地：

    /**
     * Each presenter receives the new list and type from both setPlayList variants.
     */
    private List<IRadioPresenterContract> radioPresenters = new ArrayList<>();
    private List<IRadioLocalPlayListener> localPlayListeners = new ArrayList<>();
    private List<IRadioOnlinePlayListener> onlinePlayListeners = new ArrayList<>();

    /**
     * Set only from the player callbacks below; there is one flag per player.
     */
    private boolean isLocalPlaying = false, isOnlinePlaying = false;//本地和网络是否播放中
    private boolean isPlayMode = false;
    /**
     * Set to -1 whenever the current radio is not found in curPlayList.
     */
    private int curIndex = -1;//当前播放电台的索引

    /**
     * Stays true from one AUDIOFOCUS_GAIN until the next focus loss, so repeated gains are
     * ignored.
     */
    private boolean isGain = false;

    /**
     * Later calls return the first instance, and the context passed to them is ignored.
     */
    public static RadioPlayManager getInstance(Context context){
        if(mInstance == null) {
            mInstance = new RadioPlayManager(context);
        }
        return mInstance;
    }

    public RadioPlayManager(Context context) {
        mContext = context;
        // The listener fields are instance initializers, which Java runs before the constructor
        // body, so they are already set when initPlayer binds them here.
        initPlayer();
        if (curPlayList == null)
            curPlayList = new ArrayList<>();
        isPlayMode = false;

        // Restores the last list type, defaulting to FM. FM or AM in any case loads the inverted
        // play list; any other type, such as FAVOR or RECENT, loads the plain play list.
        curListType = SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAY_LIST_TYPE, "FM");
        if ("fm".equalsIgnoreCase(curListType) || "am".equalsIgnoreCase(curListType)) {
            curPlayList = RadioDataManager.getInstance(mContext).getInvertPlayList();
        } else {
            curPlayList = RadioDataManager.getInstance(mContext).getPlayList();
        }

        // Restores the last station from the string that playLocal or playOnline saved with
        // parseToString. If that string is missing or empty, curRadio stays null.
        String during_playInfo = SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAYINFO, "");
        if (!TextUtils.isEmpty(during_playInfo)) {
            curRadio = RadioInfo.parseGsonEntity(during_playInfo);
        }
        // indexOf relies on RadioInfo equality. curIndex stays -1 if the list is empty, there is
        // no saved station, or the station is not in the list.
        if (null != curPlayList && 0 != curPlayList.size() && null != curRadio) {
            curIndex = curPlayList.indexOf(curRadio);
        }

    }

    /**
     * Builds both players together. The pause and play paths call this again when a player is
     * null, which replaces both players, not just the missing one.
     */
    private void initPlayer() {
        mOnlinePlayerMgr = new OnlineRadioPlayManager();
        mLocalPlayerMgr = new LocalRadioPlayManager();
        mOnlinePlayerMgr.init(onlinePlayListener);
        mLocalPlayerMgr.init(localPlayListener);
    }

    /**
     * play starts a station only when this returns true.
     */
    private boolean requestFocus(AudioSource audioFlag) {
        return AudioFocusManager.getInstance()
                .requestAudioFocusByAudioSource(audioFlag);
    }

    /**
     * 添加电台播放控制类
     * @param presenter 电台播放控制者
     */
    public void addRadioPresenter(IRadioPresenterContract presenter){
        // Unlike the listener registrations, this has no duplicate check, so the same presenter
        // can be added twice.
        radioPresenters.add(presenter);
    }

    @Override
    List<RadioInfo> getAudioList() {
        return null;
    }

    @Override
    List<RadioInfo> getAudioListBySource(AudioSource audioFlag) {
        return null;
    }

    @Override
    RadioInfo getCurrentAudio() {
        return null;
    }

    @Override
    int getCurrentPlayIndex() {
        return 0;
    }

    @Override
    int getCurrentPlayIndexByAudioSource(AudioSource audioFlag) {
        return 0;
    }

    @Override
    int getCurrentPlayMode() {
        return 0;
    }

    @Override
    int getCurrentPlayModeByMediaSource(AudioSource audioFlag) {
        return 0;
    }

    @Override
    int getCurrentPlayState() {
        return 0;
    }

    @Override
    int getCurrentPlayStateByAudioSource(AudioSource audioFlag) {
        return 0;
    }

    @Override
    int getAudioSessionId(AudioSource audioFlag) {
        return 0;
    }

    @Override
    float getSpeed() {
        return 0;
    }

    @Override
    long getDuration() {
        return 0;
    }

    @Override
    long getProgress() {
        return 0;
    }

    @Override
    AudioSource getCurrentAudioSource() {
        return null;
    }

    public String getCurListType() {
        Log.d(TAG,"getCurListType: "+curListType);
        return curListType;
    }

    public List<RadioInfo> getCurPlayList() {
        Log.d(TAG,"getCurPlayList: ");
        return curPlayList;
    }

    public int getCurPlayState() {
        Log.d(TAG,"getCurPlayState: "+curPlayState);
        return curPlayState;
    }

    public RadioInfo getCurRadio() {
        if (null != curRadio) {
            Log.d(TAG,"getCurRadio: "+curRadio.toString());
        }
        return curRadio;
    }

    @Override
    long getDurationByMediaSource(AudioSource audioFlag) {
        return 0;
    }

    @Override
    long getProgressByMediaSource(AudioSource audioFlag) {
        return 0;
    }

    /**
     * 判断本地电台是否正在播放
     * @return true:播放中   false:播放停止
     */
    public boolean isPlayingLocal(){
        Log.d(TAG,"isPlayingLocal: "+isLocalPlaying);
        return isLocalPlaying;
    }

    /**
     * 判断网络电台是否正在播放
     * @return true:播放中   false:播放停止
     */
    public boolean isPlayingOnline(){
        Log.d(TAG,"isPlayingOnline: "+isOnlinePlaying);
        return isOnlinePlaying;
    }

    @Override
    boolean next() {
        return false;
    }

    @Override
    boolean nextByMediaSource(AudioSource audioFlag) {
        return false;
    }

    @Override
    boolean pause() {

        return false;
    }

    @Override
    boolean pauseByAudioSource(AudioSource audioFlag) {
        return false;
    }

    /**
     * Returns true even when there is no current radio to pause. It reports a non-voice pause to
     * the collection listener, then routes by type as play does. A null type also goes to the
     * online player, because equalsIgnoreCase(null) is false.
     */
    public boolean pauseCur() {
        if (null == curRadio) {
            return true;
        }

        if (null != mCollPlayListener)
            mCollPlayListener.onClickPause(false,"");

        Log.d(TAG,"pauseCur"+curRadio.toString());
        // Rebuilds both players if either one is missing, so the pause below never runs on a null
        // player.
        if (mOnlinePlayerMgr == null || mLocalPlayerMgr == null)
            initPlayer();
        String type = curRadio.getType();
        if ("FM".equalsIgnoreCase(type) || "AM".equalsIgnoreCase(type))
            mLocalPlayerMgr.pause();
        else mOnlinePlayerMgr.pause();
        return true;
    }

    /**
     * Same routing as pauseCur, but the collection listener is told the pause came by voice,
     * together with the given vsid.
     */
    public boolean pauseCurByVoice(String vsid) {
        if (null == curRadio) {
            return true;
        }

        if (null != mCollPlayListener)
            mCollPlayListener.onClickPause(true,vsid);

        Log.d(TAG,"pauseCur"+curRadio.toString());
        if (mOnlinePlayerMgr == null || mLocalPlayerMgr == null)
            initPlayer();
        String type = curRadio.getType();
        if ("FM".equalsIgnoreCase(type) || "AM".equalsIgnoreCase(type))
            mLocalPlayerMgr.pause();
        else mOnlinePlayerMgr.pause();
        return true;
    }

    @Override
    boolean play() {
        return false;
    }

    public boolean play(RadioInfo info) {
        return play(info, "");
    }

    /**
     * Returns false only for a null station. Otherwise it returns true even when focus is refused
     * and nothing starts, while the previous station has already been paused.
     */
    public boolean play(RadioInfo info,String skillToken) {
        if (info == null)
            return false;
        // The first argument is true when skillToken is null or empty.
        if (null != mCollPlayListener)
            mCollPlayListener.onClickPlay(TextUtils.isEmpty(skillToken),skillToken);

        // Stops the current station on its own player before the new one starts, which matters
        // when switching between the local and online players.
        pauseCur();
        Log.d(TAG,"skin_iflytek_mediagroup_play:"+info.toString());
        // For example, type "fm" asks for FM focus and plays locally, "am" asks for AM focus, and
        // anything else, such as "net", asks for online focus and calls playOnline.
        if ("FM".equalsIgnoreCase(info.getType())) {
            if (requestFocus(AudioSource.FM))
                playLocal(info);
        } else if ("AM".equalsIgnoreCase(info.getType())) {
            if (requestFocus(AudioSource.AM))
                playLocal(info);
        } else {
            if (requestFocus(AudioSource.ONLINE_RADIO))
                playOnline(info);
        }
        return true;
    }

    @Override
    boolean playAudioList(AudioSource audioFlag, List<?> audioList) {
        return false;
    }

    @Override
    boolean playAudioList(AudioSource audioFlag, List<?> audioList, int index) {
        return false;
    }

    @Override
    boolean playAudioSourceByIndex(AudioSource audioFlag, int index) {
        return false;
    }

    @Override
    boolean playByAudioSource(AudioSource audioFlag) {
        return false;
    }

    @Override
    boolean playByIndex(int index) {
        return false;
    }

    /**
     * Only notifies the collection listener; it plays nothing itself.
     */
    public void playIndex() {
        if (null!= mCollPlayListener)
            mCollPlayListener.onPlayListIndex(false,"");
    }

    /**
     * Sets curRadio before checking membership, so the current station changes even when it is
     * outside the list. Preferences are written only for list members, so after a restart the
     * previously saved station is restored instead.
     */
    public void playLocal(RadioInfo curRadio) {
        Log.d(TAG,"playLocal : "+curRadio.toString());
        if (mLocalPlayerMgr == null) {
            initPlayer();
        }

        this.curRadio = curRadio;
        if (curPlayList.contains(curRadio)) {
            curIndex = curPlayList.indexOf(this.curRadio);
            Log.d(TAG,"playLocal -- curIndex:" + curIndex + "; curRadio:" + this.curRadio);
            SharedPreferencesUtil.putInt(SharedPreferencesUtil.RADIO_PLAY_INDEX, curIndex);
            SharedPreferencesUtil.putString(SharedPreferencesUtil.RADIO_PLAY_LIST_TYPE, curListType);
            SharedPreferencesUtil.putString(SharedPreferencesUtil.RADIO_PLAYINFO, this.curRadio.parseToString());
        } else curIndex = -1;
        mLocalPlayerMgr.play(curRadio);
        // Every local play is recorded in history, whether or not the station is in the current
        // list.
        RadioDataManager.getInstance(mContext).insertRadioHistory(curRadio);
    }

    /**
     * The collection listener is notified even when the list is empty and nothing plays.
     */
    public void playNext() {
        Log.d(TAG,"playNext");
        if (null != mCollPlayListener){
            mCollPlayListener.onClickNext(false,"");
        }

        if (curPlayList == null || curPlayList.size() == 0)
            return;
        Log.d(TAG,"playNext curIndex :" + curIndex + "; size :" + curPlayList.size());

        // Wraps to the first entry. For example, with size 3, curIndex 2 gives 3 >= 3, so entry 0
        // plays. With curIndex -1 the test gives 0 < 3, so entry 0 also plays.
        if (curIndex + 1 >= curPlayList.size()) {
            play(curPlayList.get(0));
        } else play(curPlayList.get(curIndex + 1));
    }

    /**
     * Same stepping as playNext, but it reports a voice action with the given vsid.
     */
    public void playNextByVoice(String vsid) {
        Log.d(TAG,"playNextByVoice---vsid:"+vsid);
        if (null != mCollPlayListener){
            mCollPlayListener.onClickNext(true,vsid);
        }

        if (curPlayList == null || curPlayList.size() == 0)
            return;
        Log.d(TAG,"playNext curIndex :" + curIndex + "; size :" + curPlayList.size());

        if (curIndex + 1 >= curPlayList.size()) {
            play(curPlayList.get(0));
        } else play(curPlayList.get(curIndex + 1));
    }

    /**
     * Unlike playLocal, this persists the station even when it is outside the list.
     */
    public void playOnline(RadioInfo curRadio) {

       Log.d(TAG,"playOnline"+curRadio.toString());
        if (mOnlinePlayerMgr == null) {
            initPlayer();
        }

        // This block writes the same three keys that are written again below, so the values saved
        // last are those below.
        if (curPlayList.contains(curRadio)) {
            this.curRadio = curRadio;
            curIndex = curPlayList.indexOf(this.curRadio);
            Log.d(TAG,   " playOnline --  curIndex:" + curIndex + "; curRadio " + this.curRadio);
            SharedPreferencesUtil.putInt(SharedPreferencesUtil.RADIO_PLAY_INDEX, curIndex);
            SharedPreferencesUtil.putString(SharedPreferencesUtil.RADIO_PLAY_LIST_TYPE, curListType);
            SharedPreferencesUtil.putString(SharedPreferencesUtil.RADIO_PLAYINFO, this.curRadio.parseToString());
        } else curIndex = -1;

        // When the radio is not in the current list, curIndex is -1 and that
        // value is saved here; the radio itself is always saved.
        this.curRadio = curRadio;
        SharedPreferencesUtil.putInt(SharedPreferencesUtil.RADIO_PLAY_INDEX, curIndex);
        SharedPreferencesUtil.putString(SharedPreferencesUtil.RADIO_PLAY_LIST_TYPE, curListType);
        SharedPreferencesUtil.putString(SharedPreferencesUtil.RADIO_PLAYINFO, this.curRadio.parseToString());
        // Plays the station and records it in history, whether or not it is in the current list.
        mOnlinePlayerMgr.play(curRadio);
        RadioDataManager.getInstance(mContext).insertRadioHistory(curRadio);
    }

    /**
     * Steps back with wrap-around. The collection listener is notified first, even when the list
     * is empty.
     */
    public void playPrev() {
        Log.d(TAG,"playPrev");
        if (null != mCollPlayListener)
            mCollPlayListener.onClickPrev(false,"");
        if (curPlayList == null || curPlayList.size() == 0)
            return;
        // With size 4: curIndex 2 plays entry 1; curIndex 0 or -1 plays entry 3, the last one.
        // curIndex 4 passes both tests and plays entry 3, which is a valid index.
        if (getCurIndex() - 1 < 0 || getCurIndex() > curPlayList.size()) {
            play(curPlayList.get(curPlayList.size() - 1));
        } else {
            play(curPlayList.get(getCurIndex() - 1));
        }
    }

    /**
     * Voice variant of playPrev with the same index rules; it reports the vsid to the collection
     * listener.
     */
    public void playPrevByVoice(String vsid) {
        Log.d(TAG,"playPrev");
        if (null != mCollPlayListener)
            mCollPlayListener.onClickPrev(true,vsid);
        if (curPlayList == null || curPlayList.size() == 0)
            return;
        if (getCurIndex() - 1 < 0 || getCurIndex() > curPlayList.size()) {
            play(curPlayList.get(curPlayList.size() - 1));
        } else {
            play(curPlayList.get(getCurIndex() - 1));
        }
    }

    @Override
    boolean prev() {
        return false;
    }

    @Override
    boolean prevByMediaSource(AudioSource audioFlag) {
        return false;
    }

    @Override
    boolean setPlayMode(int playMode) {
        return false;
    }

    @Override
    boolean setPlayModeByMediaSource(int playMode, AudioSource audioFlag) {
        return false;
    }

    @Override
    boolean setSpeed(float speed) {
        return false;
    }

    @Override
    void restore() {

    }

    /**
     * Replays curRadio through play. If curRadio is null, play returns false and nothing happens.
     */
    public void resume() {
        play(curRadio);
    }

    @Override
    boolean seekTo(long progress) {
        return false;
    }

    @Override
    boolean seekToByMediaSource(AudioSource audioFlag, long progress) {
        return false;
    }

    /**
     * Replaces the list and type but leaves curIndex alone, so curIndex still refers to the old
     * list until the next play recomputes it.
     */
    public void setPlayList(List<RadioInfo> radios, String type) {
        Log.d(TAG,"setPlayList skin_iflytek_mediagroup_list:"+radios +";  listType:"+type);
        curPlayList = radios;
        curListType = type;
        // onPlayListChange fires before the type-specific callback below.
        if (null!=mCollPlayListener)
            mCollPlayListener.onPlayListChange(false,"");

        // FAVOR heads the if/else chain below, so a FAVOR list triggers only onPlayMyFavor.
        if ("FAVOR".equalsIgnoreCase(type)) {
            if (null!=mCollPlayListener)
                mCollPlayListener.onPlayMyFavor(false,"");
        } else if ("RECENT".equalsIgnoreCase(type)) {
            if (null!=mCollPlayListener)
                mCollPlayListener.onPlayRecent(false,"");
        } else if ("FM".equalsIgnoreCase(type)) {
            if (null!= mCollPlayListener)
                mCollPlayListener.onPlayFM(false,"");
        } else if ("am".equalsIgnoreCase(type)) {
            if (null!= mCollPlayListener)
                mCollPlayListener.onPlayAM(false,"");
        } else {
            if (null!=mCollPlayListener)
                mCollPlayListener.onPlayNet(false,"");
        }

        // Presenters receive the same list object that is now held in curPlayList.
        for (IRadioPresenterContract p : radioPresenters){
            p.updatePlayList(radios,type);
        }
        // The list is stored in the database under its type.
        RadioDataManager.getInstance(mContext).insertAllPlayList(curListType, curPlayList);
    }

    /**
     * Unlike setPlayList, this does not call onPlayListChange. It passes the vsid with a voice
     * flag to the type-specific callback.
     */
    public void setPlayListByVoice(List<RadioInfo> radios, String type,String vsid) {
        Log.d(TAG,"setPlayListByVoice skin_iflytek_mediagroup_list:"+radios +";  listType:"+type);
        curPlayList = radios;
        curListType = type;

        // As in setPlayList, FAVOR triggers only onPlayMyFavor.
        if ("FAVOR".equalsIgnoreCase(type)) {
            if (null!=mCollPlayListener)
                mCollPlayListener.onPlayMyFavor(true,vsid);
        } else if ("RECENT".equalsIgnoreCase(type)) {
            if (null!=mCollPlayListener)
                mCollPlayListener.onPlayRecent(true,vsid);
        } else if ("FM".equalsIgnoreCase(type)) {
            if (null!= mCollPlayListener)
                mCollPlayListener.onPlayFM(true,vsid);
        } else if ("am".equalsIgnoreCase(type)) {
            if (null!= mCollPlayListener)
                mCollPlayListener.onPlayAM(true,vsid);
        } else {
            if (null!=mCollPlayListener)
                mCollPlayListener.onPlayNet(true,vsid);
        }

        for (IRadioPresenterContract p : radioPresenters){
            p.updatePlayList(radios,type);
        }
        RadioDataManager.getInstance(mContext).insertAllPlayList(curListType, curPlayList);
    }

    /**
     * Only stores the flag, which getPlayMode returns.
     */
    public void setPlayMode(boolean play) {
        Log.d(TAG,"setPlayMode---b:"+play);
        isPlayMode = play;
    }

    /**
     * A later player callback overwrites this value.
     */
    public void setPlayState(int state) {
        Log.d(TAG,"setPlayState ---state:"+state);
        this.curPlayState = state;
    }

    /**
     * Errors reach every non-null online listener, then the collection listener with a fixed
     * message.
     */
    private OnlineRadioPlayManager.OnlineRadioListener onlinePlayListener = new OnlineRadioPlayManager.OnlineRadioListener() {
        @Override
        public void onPlayError(int code) {
            for (IRadioOnlinePlayListener l : onlinePlayListeners) {
                if (l != null)
                    l.onPlayError(code);
            }
            // The collection listener gets onError once, whatever the number of online listeners.
            if (null!=mCollPlayListener)
                mCollPlayListener.onError(code,"网络电台播放错误");
        }

        @Override
        public void onPlayStateChange(int state) {
            Log.d(TAG,"OnlineRadioPlayManager onPlayStateChange"+state);
            if (null != mCollPlayListener) {
                // Reports the state with curRadio, which may belong to the other player if the
                // current station has since changed.
                mCollPlayListener.onPlayStateChange(curRadio, state);
            }

            curPlayState = state;
            // 5: 网络电台播放中
            if(state == 5) {
                // Online playback clears the local flag, but any other online state clears only
                // the online flag and leaves the local flag as it was.
                isOnlinePlaying = true;
                isLocalPlaying = false;
            } else {
                isOnlinePlaying = false;
            }
            for (IRadioOnlinePlayListener l : onlinePlayListeners) {
                if (l != null) {
                    l.onPlayStateChanged(state);
                    // For every state, each listener also gets the station held in the online
                    // player's play context.
                    l.onPlayInfo(mOnlinePlayerMgr.getPlayContext().getRadioInfo());
                }
            }
        }
    };

    /**
     * Mirrors the online listener but notifies the local listener list.
     */
    private LocalRadioPlayManager.LocalRadioListener localPlayListener = new LocalRadioPlayManager.LocalRadioListener() {
        @Override
        public void onPlayError(int code) {
            for (IRadioLocalPlayListener l : localPlayListeners) {
                if (l != null) {
                    l.onPlayError(code);
                }
            }
            // As in the online case, this runs once, whatever the number of local listeners.
            if (null!=mCollPlayListener)
                mCollPlayListener.onError(code,"本地电台播放错误");
        }

        @Override
        public void onPlayStateChange(int state) {
            Log.d(TAG,"LocalRadioPlayManager onPlayStateChange: "+state);
            if (null != mCollPlayListener) {
                mCollPlayListener.onPlayStateChange(curRadio, state);
            }
            curPlayState = state;
            // 1: 本地电台播放中
            if(state == 1) {
                // Unlike the online side, a local playing state does not clear isOnlinePlaying.
                isLocalPlaying = true;
            } else isLocalPlaying = false;

            for (IRadioLocalPlayListener l : localPlayListeners) {
                if (l != null) {
                    l.onPlayStateChanged(state);
                    // Station info is forwarded only for states 1 and 2; other states send just
                    // the state change.
                    if (state == 1 || state == 2) {
                        Log.d(TAG,"LocalRadioPlayManager onPlayStateChange curRadio:"+mLocalPlayerMgr.getPlayContext().getRadioInfo());
                        l.onPlayInfo(mLocalPlayerMgr.getPlayContext().getRadioInfo());
                    }

                }
            }
        }
    };

    /**
     * Maps focus changes to playback. A gain restarts the current station once per gain; both
     * transient and permanent loss clear isGain and pause; a duckable loss only logs.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(TAG,"onAudioFocusChange---focusChange:"+focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d(TAG,"---> AUDIOFOCUS_GAIN");
                    // A second gain with no loss in between returns here without playing again.
                    if (isGain) {
                        Log.d(TAG,"AUDIOFOCUS_GAIN has gain");
                        return;
                    }
                    isGain = true;
                    resume();
                    play(curRadio);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d(TAG,"---> AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d(TAG,"---> AUDIOFOCUS_LOSS_TRANSIENT");
                    isGain = false;
                    pauseCur();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d(TAG,"---> AUDIOFOCUS_LOSS");
                    isGain = false;
                    pauseCur();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 注册本地电台播放控制的监听器
     * @param listener 回调接口
     */
    public void registerLocalPlayListeners(IRadioLocalPlayListener listener) {
        // Ignores null and any listener already present by equality, so each listener is kept
        // once.
        if (listener != null && !localPlayListeners.contains(listener))
            localPlayListeners.add(listener);
    }

    /**
     * 注册网络电台本控制的监听器
     * @param listener 回调接口
     */
    public void registerOnlinePlayListeners(IRadioOnlinePlayListener listener) {
        if (listener != null && !onlinePlayListeners.contains(listener))
            onlinePlayListeners.add(listener);
    }

    /**
     * 反注册本地电台播放控制的监听器
     * @param listener 回调接口
     */
    public void unregisterLocalPlayListeners(IRadioLocalPlayListener listener) {
        // Removing a listener that is not registered has no effect.
        localPlayListeners.remove(listener);
    }

    /**
     * 反注册网络电台播放控制的监听器
     * @param listener 回调接口
     */
    public void unregisterOnlinePlayListeners(IRadioOnlinePlayListener listener) {
        onlinePlayListeners.remove(listener);
    }

    /**
     * 注册收藏页面的播放监听器
     * @param listener 回调接口
     */
    public void registerRadioCollPlayListener(IRadioCollectionContract.IRadioCollPlayLinstener listener) {
        // Replaces any collection listener that was already registered.
        mCollPlayListener = listener;
    }

    /**
     * 反注册收藏页面的播放监听器
     */
    public void unregisterRadioCollPlayListener() {
        if (null != mCollPlayListener) {
            mCollPlayListener = null;
        }
    }

    /**
     * 移除电台播放控制的监听
     * @param presenter 电台控制的监听
     */
    public void removeRadioPresenter(IRadioPresenterContract presenter){
        // Removes one occurrence, so a presenter added twice stays registered once.
        if (radioPresenters.contains(presenter))
            radioPresenters.remove(presenter);
    }

    /**
     * 获取当前播放的电台索引
     * @return int 值
     */
    public int getCurIndex() {
        // Returns -1 when the current station is not in the current list.
        return curIndex;
    }


    /**
     * 获取播放模式
     * @return 播放模式
     */
    public boolean getPlayMode() {
        Log.d(TAG,"getPlayMode :"+isPlayMode);
        return isPlayMode;
    }
}
