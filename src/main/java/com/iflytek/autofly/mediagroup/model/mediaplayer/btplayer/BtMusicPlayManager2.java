/*
 * Keeps one BtMusicContext holding connection state, play state, progress, track metadata and
 * playlist up to date from BtA2dpManager2 events. Most changes are saved through
 * SharePreferenceUtil and then passed on to a BtMusicListener2. Play states here use their own
 * range (1000 to 1002), which updateFullContext translates from BtA2dpManager2's 0 to 2. init must
 * run before any method that uses btA2dpManager, restore included, because it may call resume.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer.btplayer;

import android.util.Log;

import com.iflytek.autofly.ent.entity.A2dpInfo;
import com.iflytek.autofly.ent.entity.BtDeviceInfo;
import com.iflytek.autofly.ent.entity.BtMusicContext;
import com.iflytek.autofly.ent.pm.BtMusicPlayManager;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;

import java.util.List;

public class BtMusicPlayManager2 {

    private static final String TAG = "BtMusicPlayManager2";

    /**
     * The play state range stored in BtMusicContext, separate from BtA2dpManager2's play state
     * values.
     */
    public static final int BT_STATE_UNKNOWN = 1000;
    public static final int BT_STATE_PLAY = 1001;
    public static final int BT_STATE_PAUSE = 1002;

    /**
     * Same values as BtA2dpManager2's connection states 0 to 3.
     */
    public static final int BT_PLAYER_STATE_UNKNOW = 0;
    public static final int BT_PLAYER_STATE_DISCONNECT = 1;
    public static final int BT_PLAYER_STATE_CONNECTED_WITHOUT_A2DP = 2;
    public static final int BT_PLAYER_STATE_CONNECTED = 3;

    private BtA2dpManager2 btA2dpManager;

    private BtMusicContext btMusicContext;

    private BtMusicListener2 btMusicListener;

    /**
     * Starts with an empty A2dpInfo so resetA2dp and updateA2dp can change it field by field.
     */
    public BtMusicPlayManager2() {
        btMusicContext = new BtMusicContext();
        btMusicContext.setA2dpInfo(new A2dpInfo());
    }

    /**
     * A song length of -1 matches BtA2dpManager2's value for a length that is not yet known.
     */
    private void resetA2dp() {
        btMusicContext.getA2dpInfo().setMediaTitle(null);
        btMusicContext.getA2dpInfo().setArtistName(null);
        btMusicContext.getA2dpInfo().setAlbumName(null);
        btMusicContext.getA2dpInfo().setSongLength(-1);
    }

    /**
     * Copies each field, so the context never holds the instance BtA2dpManager2 keeps overwriting.
     */
    private void updateA2dp(A2dpInfo newA2dpInfo) {
        btMusicContext.getA2dpInfo().setMediaTitle(newA2dpInfo.getMediaTitle());
        btMusicContext.getA2dpInfo().setArtistName(newA2dpInfo.getArtistName());
        btMusicContext.getA2dpInfo().setAlbumName(newA2dpInfo.getAlbumName());
        btMusicContext.getA2dpInfo().setSongLength(newA2dpInfo.getSongLength());
    }

    /**
     * Only CONNECTED_WITH_A2DP pulls progress, play state and metadata, translating play state 1
     * to 1001, 2 to 1002 and anything else to 1000; null cached metadata keeps the previous
     * values. For example, state 2 sets progress to 0, play state to 1000 and clears the metadata.
     */
    private void updateFullContext(int state) {
        //执行A2dp通道连接成功的状态
        if (state == BtA2dpManager2.BT_STATE_CONNECTED_WITH_A2DP) {
            btMusicContext.setProgress(btA2dpManager.getPlayProgress());
            //更新播放状态
            int nowState = btA2dpManager.getPlayStatus();
            int playState = BT_STATE_UNKNOWN;
            if (nowState == BtA2dpManager2.BT_PLAY_STATE_PLAY) {
                playState = BT_STATE_PLAY;
            } else if (nowState == BtA2dpManager2.BT_PLAY_STATE_PAUSE) {
                playState = BT_STATE_PAUSE;
            }
            btMusicContext.setPlayState(playState);
            //更新媒体新
            A2dpInfo newA2dpInfo = btA2dpManager.getA2dpInfo();
            if (newA2dpInfo != null) {
                updateA2dp(newA2dpInfo);
            }

        } else {
            //断开的一些上下文需要清空
            //只有在A2dp成功的时候，才有播放状态，需要上报
            btMusicContext.setProgress(0);
            btMusicContext.setPlayState(BtMusicPlayManager2.BT_STATE_UNKNOWN);

            //想要重置上下文，那就在DISCONNECT的时候重置
            resetA2dp();
        }
        btMusicContext.setState(state);
    }


    public BtDeviceInfo getDeviceInfo() {
        return btA2dpManager.getDeviceInfo();
    }

    public BtMusicContext getPlayContext() {
        return getPlayContext(false);//默认不回取数据
    }

    /**
     * With force it re-queries the state first, which can also reset cached media data in
     * BtA2dpManager2; without force it returns the context as the last event left it.
     */
    public BtMusicContext getPlayContext(boolean force) {
        if (force) {
            updateFullContext(btA2dpManager.getState());
        }
        return btMusicContext;
    }

    public List<A2dpInfo> getPlayList() {
        return btA2dpManager.getPlayList();
    }

    public void getPlayListAysnc() {
        btA2dpManager.getPlayListAsync();
    }

    /**
     * 初始化
     */
    public void init(BtMusicListener2 btMusicListener) {
        // Each call creates a new BtA2dpManager2 and with it a new service registration.
        this.btMusicListener = btMusicListener;

        //创建管理器
        btA2dpManager = new BtA2dpManager2();
        //设置监听
        btA2dpManager.setBtA2dpListener(iBtA2dpListener);
    }

    /**
     * 下一曲
     */
    public void next() {
        // Commands are serialized on this instance, and the result code is discarded.
        synchronized (this) {
            btA2dpManager.next();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        synchronized (this) {
            btA2dpManager.pause();
        }
    }

    public void prev() {
        synchronized (this) {
            btA2dpManager.prev();
        }
    }

    /**
     * 恢复保存的播放上下文，之前处于播放状态则继续播放
     */
    public void restore() {
        // Only a non-null loaded context replaces the current one, and a saved play state of 1001
        // resumes playback.
        BtMusicContext btMusicContext = SharePreferenceUtil.I.loadContext(BtMusicContext.class);
        if (btMusicContext == null) {
            return;
        }
        this.btMusicContext = btMusicContext;
        if (btMusicContext.getPlayState() == BT_STATE_PLAY) {
            resume();
        }
    }

    /**
     * 开始播放
     */
    public void resume() {
        synchronized (this) {
            btA2dpManager.play();
        }
    }

    //事件回调处理
    private BtA2dpManager2.IBtA2dpListener iBtA2dpListener = new BtA2dpManager2.IBtA2dpListener() {
        @Override
        public void onBtConnectionChanged(int state) {
            Log.d(TAG, "onBtConnectionChanged() called with: state = [" + state + "]");
            //保存蓝牙状态
            updateFullContext(state);

            btMusicListener.onPlayError(state);
        }

        @Override
        public void onNewA2dpInfo(A2dpInfo a2dpInfo) {
            Log.d(TAG, "onNewA2dpInfo() called with: a2DPInfo = [" + a2dpInfo + "]");
            // Inequality with the context's copy marks a track change; only then is onPlayNext
            // called and the context saved. onNewA2dpInfo is forwarded either way.
            if (!btMusicContext.getA2dpInfo().equals(a2dpInfo)) {
                //保存一下数据
                updateA2dp(a2dpInfo);
                //触发事件
                btMusicListener.onPlayNext();
                SharePreferenceUtil.I.saveContext(btMusicContext);
            }
            btMusicListener.onNewA2dpInfo(a2dpInfo);
        }

        @Override
        public void onPause() {
            Log.d(TAG, "onPause() called");
            //保存播放状态
            btMusicContext.setPlayState(BT_STATE_PAUSE);

            //先保存，再调用回调
            SharePreferenceUtil.I.saveContext(btMusicContext);

            btMusicListener.onPlayStateChange(BT_STATE_PAUSE);
        }

        @Override
        public void onPlay() {
            Log.d(TAG, "onPlay() called");
            //保存播放状态
            btMusicContext.setPlayState(BT_STATE_PLAY);

            //先保存，再调用回调
            SharePreferenceUtil.I.saveContext(btMusicContext);

            btMusicListener.onPlayStateChange(BT_STATE_PLAY);
        }

        @Override
        public void onPlayProgress(long seek, long total) {
            // Saves the context on every position update.
            Log.d(TAG, "onPlayProgress() called with: seek = [" + seek + "], total = [" + total + "]");
            //保存播放进度
            btMusicContext.setProgress(seek);

            //先保存，再调用回调
            SharePreferenceUtil.I.saveContext(btMusicContext);

            btMusicListener.onProgress(seek, total);
        }

        @Override
        public void onPlaylist(List<A2dpInfo> a2dpInfos) {
            Log.d(TAG, "onPlaylist() called with: a2DPInfos = [" + a2dpInfos + "]");
            // Stores the given list itself, not a copy.
            btMusicContext.setA2dpInfoList(a2dpInfos);

            //先保存，再调用回调
            SharePreferenceUtil.I.saveContext(btMusicContext);

            btMusicListener.onPlaylist(a2dpInfos);
        }
    };

    /**
     * Marker annotation with no members; it is applied to BtA2dpManager2.playState.
     */
    public @interface BT_PLAY_STATE {

    }

    public @interface BT_PLAYER_STATE {
    }

    /**
     * onPlayNext is marked deprecated here, yet onNewA2dpInfo still calls it on each track change.
     */
    public interface BtMusicListener2 extends BtMusicPlayManager.BtMusicListener {
        @Override
        void onNewA2dpInfo(A2dpInfo a2dpInfo);

        @Override
        void onPlayError(int state);

        @Override
        @Deprecated
        void onPlayNext();

        @Override
        void onPlayStateChange(int state);

        @Override
        void onPlaylist(List<A2dpInfo> a2dpInfos);

        @Override
        void onProgress(long seek, long total);
    }
}
