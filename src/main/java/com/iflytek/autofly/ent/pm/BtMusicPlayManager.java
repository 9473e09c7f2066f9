/*
 * Mirrors a Bluetooth A2DP music source into a BtMusicContext and relays its events to a
 * BtMusicListener. init must run first: it stores the listener, creates the BtA2dpManager and
 * registers the anonymous callback object. That callback object updates the context, hands it to
 * SharePreferenceUtil.I.saveContext and then notifies the listener. Query methods either read the
 * manager directly or return the cached context, which updateFullContext can refresh first.
 * restore swaps in a previously saved context and resumes playback if that context was playing,
 * while transport commands pass straight through to the manager.
 */
package com.iflytek.autofly.ent.pm;

import android.util.Log;

import androidx.annotation.IntDef;
import androidx.core.util.Preconditions;

import com.iflytek.autofly.ent.entity.A2dpInfo;
import com.iflytek.autofly.ent.entity.BtDeviceInfo;
import com.iflytek.autofly.ent.entity.BtMusicContext;
import com.iflytek.autofly.ent.pm.player.bt.BtA2dpManager;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;

import java.util.List;

public class BtMusicPlayManager {

  /**
   * Playback states kept in BtMusicContext; the values 1000 to 1002 stay apart from the connection
   * states 0 to 3 below.
   */
  @IntDef({
      BT_STATE_PLAY,
      BT_STATE_PAUSE,
      BT_STATE_UNKNOWN})
  public @interface BT_PLAY_STATE {

  }

  @IntDef({
      BT_PLAYER_STATE_UNKNOW,
      BT_PLAYER_STATE_DISCONNECT,
      BT_PLAYER_STATE_CONNECTED_WITHOUT_A2DP,
      BT_PLAYER_STATE_CONNECTED
  })
  public @interface BT_PLAYER_STATE {

  }

  public static final int BT_PLAYER_STATE_UNKNOW = 0;
  public static final int BT_PLAYER_STATE_DISCONNECT = 1;
  public static final int BT_PLAYER_STATE_CONNECTED_WITHOUT_A2DP = 2;
  public static final int BT_PLAYER_STATE_CONNECTED = 3;

  public static final int BT_STATE_UNKNOWN = 1000;
  public static final int BT_STATE_PLAY = 1001;
  public static final int BT_STATE_PAUSE = 1002;


  private static final String TAG = "BtMusicPlayManager";
  private BtMusicListener btMusicListener;
  private BtA2dpManager btA2dpManager;
  private BtMusicContext btMusicContext;
  /**
   * Each callback updates btMusicContext before saving it and notifying btMusicListener, so a
   * listener that reads the context sees the new values; btMusicListener is assigned in init
   * before this object is registered.
   */
  private BtA2dpManager.IBtA2dpListener iBtA2dpListener = new BtA2dpManager.IBtA2dpListener() {
    @Override
    public void onBtConnectionChanged(int state) {
      Log.d(TAG, "onBtConnectionChanged() called with: state = [" + state + "]");

      // The context is rebuilt for the new connection state first, and the raw state is then
      // passed as the argument of onPlayError.
      updateFullContext(state);
      SharePreferenceUtil.I.saveContext(btMusicContext);
      btMusicListener.onPlayError(state);
    }

    @Override
    public void onNewA2dpInfo(A2dpInfo a2DPInfo) {
      Log.d(TAG, "onNewA2dpInfo() called with: a2DPInfo = [" + a2DPInfo + "]");

      // Metadata is copied into the existing A2dpInfo only when it differs, and only then are
      // onPlayNext raised and the context saved; the listener's onNewA2dpInfo fires for every
      // update, duplicates included.
      if (!btMusicContext.getA2dpInfo().equals(a2DPInfo)) {
        updateA2dp(a2DPInfo);
        btMusicListener.onPlayNext();
        SharePreferenceUtil.I.saveContext(btMusicContext);
      }
      btMusicListener.onNewA2dpInfo(a2DPInfo);

    }

    @Override
    public void onPause() {
      Log.d(TAG, "onPause() called");

      btMusicContext.setPlayState(BT_STATE_PAUSE);
      SharePreferenceUtil.I.saveContext(btMusicContext);
      btMusicListener.onPlayStateChange(BT_STATE_PAUSE);
    }

    @Override
    public void onPlay() {
      Log.d(TAG, "onPlay() called");

      btMusicContext.setPlayState(BT_STATE_PLAY);
      SharePreferenceUtil.I.saveContext(btMusicContext);

      btMusicListener.onPlayStateChange(BT_STATE_PLAY);
    }

    @Override
    public void onPlayProgress(long position, long duration) {
      Log.d(TAG, "onPlayProgress() called with: seek = [" + position + "], total = [" + duration + "]");

      btMusicContext.setProgress(position);
      SharePreferenceUtil.I.saveContext(btMusicContext);
      btMusicListener.onProgress(position, duration);
    }

    @Override
    public void onPlaylist(List<A2dpInfo> list) {
      Log.d(TAG, "onPlaylist() called with: a2DPInfos = [" + list + "]");
      btMusicContext.setA2dpInfoList(list);
      SharePreferenceUtil.I.saveContext(btMusicContext);
      btMusicListener.onPlaylist(list);
    }
  };

  public BtMusicPlayManager() {
    btMusicContext = new BtMusicContext();
    btMusicContext.setA2dpInfo(new A2dpInfo());

  }

  /**
   * Clears metadata in place, using -1 as the song length when nothing is known.
   */
  private void resetA2dp() {
    btMusicContext.getA2dpInfo().setMediaTitle(null);
    btMusicContext.getA2dpInfo().setArtistName(null);
    btMusicContext.getA2dpInfo().setAlbumName(null);
    btMusicContext.getA2dpInfo().setSongLength(-1L);
  }

  /**
   * Copies fields into the context's own A2dpInfo instead of keeping the caller's object, so the
   * equals check in onNewA2dpInfo compares against this stored copy.
   */
  private void updateA2dp(A2dpInfo a2dpInfo) {
    btMusicContext.getA2dpInfo().setMediaTitle(a2dpInfo.getMediaTitle());
    btMusicContext.getA2dpInfo().setArtistName(a2dpInfo.getArtistName());
    btMusicContext.getA2dpInfo().setAlbumName(a2dpInfo.getAlbumName());
    btMusicContext.getA2dpInfo().setSongLength(a2dpInfo.getSongLength());
  }

  /**
   * Only CONNECTED queries the manager for progress, play status and metadata: status 0 maps to
   * PLAY, 1 to PAUSE and any other value, e.g. 2, to BT_STATE_UNKNOWN (1000). Every other state
   * zeroes progress, sets UNKNOWN and clears metadata. A null A2dpInfo leaves the previous
   * metadata untouched, and the state itself is stored last.
   */
  private void updateFullContext(int state) {
    if (state == BT_PLAYER_STATE_CONNECTED) {// 状态为已连接
      //已连接时，查获得信息
      btMusicContext.setProgress(btA2dpManager.getPlayProgress());
      int play_status = btA2dpManager.getPlayStatus();
      int playState = BT_STATE_UNKNOWN;
      if (play_status == 0) {
        //播放状态
        playState = BT_STATE_PLAY;
      } else if (play_status == 1) {
        //暂停状态
        playState = BT_STATE_PAUSE;
      }
      btMusicContext.setPlayState(playState);
      //歌曲信息
      A2dpInfo a2DPInfo = btA2dpManager.getA2dpInfo();
      if (a2DPInfo != null) {
        updateA2dp(a2DPInfo);
      }
    } else {
      btMusicContext.setProgress(0L);
      btMusicContext.setPlayState(BT_STATE_UNKNOWN);
      resetA2dp();
    }
    btMusicContext.setState(state);
  }

  public BtDeviceInfo getDeviceInfo() {
    // checkNotNull throws NullPointerException when init has not run yet.
    Preconditions.checkNotNull(btA2dpManager);
    return btA2dpManager.getDeviceInfo();

  }

  public BtMusicContext getPlayContext() {
    Preconditions.checkNotNull(btA2dpManager);
    return getPlayContext(false);
  }

  /**
   * Returns the same context instance the callbacks mutate; with sync true it first rebuilds it
   * from the manager's current state.
   */
  public BtMusicContext getPlayContext(boolean sync) {
    Preconditions.checkNotNull(btA2dpManager);
    if (sync) {
      updateFullContext(btA2dpManager.getState());
    }
    return btMusicContext;
  }

  public List<A2dpInfo> getPlayList() {
    Preconditions.checkNotNull(btA2dpManager);
    return btA2dpManager.getPlayList();
  }

  public void getPlayListAysnc() {
    Preconditions.checkNotNull(btA2dpManager);
    btA2dpManager.getPlayListAsync();
  }

  public void init(BtMusicListener listener) {
    btMusicListener = listener;
    btA2dpManager = new BtA2dpManager();
    btA2dpManager.setBtA2dpListener(iBtA2dpListener);
  }

  public void next() {
    btA2dpManager.next();
  }

  public void pause() {
    btA2dpManager.pause();
  }

  public void prev() {
    btA2dpManager.prev();
  }

  /**
   * Replaces the in-memory context only when a saved one exists; a saved PLAY state calls resume,
   * which needs init to have set btA2dpManager.
   */
  public void restore() {
    BtMusicContext temp = SharePreferenceUtil.I.loadContext(BtMusicContext.class);
    if (temp == null) {
      return;
    }
    btMusicContext = temp;

    if (temp.getPlayState() == BT_STATE_PLAY) {
      resume();
    }
  }

  public void resume() {
    btA2dpManager.play();
  }

  public interface BtMusicListener extends IPlayManagerListener {

    void onNewA2dpInfo(A2dpInfo a2DPInfo);

    @Override
    void onPlayError(int code);

    @Deprecated
    void onPlayNext();

    @Override
    void onPlayStateChange(int state);

    void onPlaylist(List<A2dpInfo> a2DPInfos);

    void onProgress(long seek, long total);
  }

}
