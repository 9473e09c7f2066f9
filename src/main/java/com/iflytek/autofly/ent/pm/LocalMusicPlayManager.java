/*
 * Drives local audio playback through an IMediaPlayer running on its own HandlerThread and keeps a
 * LocalMusicContext in step with it. init picks the player implementation, starts the thread and
 * installs an event listener. That listener copies play state and progress into the context, saves
 * it through SharePreferenceUtil and then forwards the event to the LocalMusicListener. The player
 * methods depend on init having run, and most guard this with Preconditions.checkNotNull. restore
 * reloads the saved context and restarts the saved track at its saved position.
 */
package com.iflytek.autofly.ent.pm;

import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.entity.LocalMusicContext;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.pm.player.DefaultPlayerEventListener;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.IMediaPlayer;
import com.iflytek.autofly.ent.pm.player.PlayerType;
import com.iflytek.autofly.ent.pm.player.exo.LocalAudioPlayerAbstract;
import com.iflytek.autofly.ent.pm.player.exo.StreamAudioPlayerFactory;
import com.iflytek.autofly.ent.pm.player.mediaplayer.LocalMediaPlayer;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;

public class LocalMusicPlayManager {

  private static final String TAG = "LocalMusicPlayManager";
  private LocalMusicContext localMusicContext;
  private IMediaPlayer abstractStreamAudioPlayer;
  private LocalMusicListener localMusicListener;
  private HandlerThread mHandlerThread;

  public LocalMusicPlayManager() {
    localMusicContext = new LocalMusicContext();
  }

  public int getAudioSessionId() {
    return abstractStreamAudioPlayer.getAudioSessionId();
  }

  /**
   * Refreshes progress from the player's content position before returning the shared context
   * instance.
   */
  public LocalMusicContext getPlayContext() {
    Preconditions.checkNotNull(abstractStreamAudioPlayer);
    localMusicContext.setProgress(abstractStreamAudioPlayer.getContentPosition());
    return localMusicContext;
  }

  public void init(LocalMusicListener listener) {
    init(PlayerType.EXOPLAYER, listener);
  }

  public void init(PlayerType playerType, LocalMusicListener listener) {
    localMusicListener = listener;

    // A repeated init quits the earlier thread before a new one starts, and the new player is
    // bound to the new thread's looper.
    if (mHandlerThread != null) {
      mHandlerThread.quitSafely();
    }
    HandlerThread thread = new HandlerThread(TAG);
    thread.start();
    mHandlerThread = thread;
    // PlayerType.MEDIAPLAYER selects LocalMediaPlayer; every other type gets the factory-built
    // LocalAudioPlayerAbstract.
    if (playerType == PlayerType.MEDIAPLAYER) {
      abstractStreamAudioPlayer = new LocalMediaPlayer(ENT.I.getContext(), thread.getLooper());
    } else {
      abstractStreamAudioPlayer = new StreamAudioPlayerFactory.Builder(ENT.I.getContext())
          .setLooper(thread.getLooper())
          .build()
          .newInstance(LocalAudioPlayerAbstract.class);
    }

    abstractStreamAudioPlayer.setPlayerEventListener(new DefaultPlayerEventListener() {
      @Override
      public void onPlayCompleted() {
        localMusicListener.onPlayCompleted();
      }

      @Override
      public void onPlayError(int code) {
        localMusicListener.onPlayError(code);
      }

      @Override
      public void onPlayStateChanged(int playState) {
        //sync play state to context
        localMusicContext.setPlayState(playState);
        // The context is saved on each state change and each progress tick, before the listener
        // hears of it.
        SharePreferenceUtil.I.saveContext(localMusicContext);

        localMusicListener.onPlayStateChange(playState);
      }

      @Override
      public void onPlayedSeekChanged(long seek, long total) {
        //sync play progress to context
        localMusicContext.setProgress(seek);
        SharePreferenceUtil.I.saveContext(localMusicContext);

        localMusicListener.onProgress(seek, total);
      }
    });
  }

  public void pause() {
    Preconditions.checkNotNull(abstractStreamAudioPlayer);
    abstractStreamAudioPlayer.pause();
  }

  /**
   * The track is recorded and the context saved before prepare loads its play URL; play follows
   * prepare so the player starts on the new source.
   */
  public void play(@NonNull MusicInfo musicInfo) {
    Preconditions.checkNotNull(abstractStreamAudioPlayer);
    localMusicContext.setMusicInfo(musicInfo);
    SharePreferenceUtil.I.saveContext(localMusicContext);
    abstractStreamAudioPlayer.prepare(musicInfo.getPlayUrl());
    abstractStreamAudioPlayer.play();
  }

  /**
   * Quits the handler thread after releasing the player and clears the field, so a later init does
   * not quit this thread again.
   */
  public void release() {
    Preconditions.checkNotNull(abstractStreamAudioPlayer);
    abstractStreamAudioPlayer.release();
    if (mHandlerThread != null) {
      mHandlerThread.quitSafely();
      mHandlerThread = null;
    }
  }

  public void restore() {
    LocalMusicContext temp = SharePreferenceUtil.I.loadContext(LocalMusicContext.class);
    if (temp == null) {
      return;
    }
    localMusicContext = temp;

    int playState = temp.getPlayState();
    // 5: was playing when saved
    if (playState == Constant.StreamPlayer.STATE_PLAYING) {
      // Seeking comes after play because play prepares the track anew; play also saves the
      // restored context again.
      play(temp.getMusicInfo());
      seekTo(temp.getProgress());
    }
  }

  public void resume() {
    Preconditions.checkNotNull(abstractStreamAudioPlayer);
    abstractStreamAudioPlayer.play();
  }

  public void seekTo(long position) {
    Preconditions.checkNotNull(abstractStreamAudioPlayer);
    abstractStreamAudioPlayer.seekTo(position);
  }

  public void setAudioListener(IAudioListener audioListener) {
    abstractStreamAudioPlayer.setAudioListener(audioListener);
  }

  public void stop() {
    Preconditions.checkNotNull(abstractStreamAudioPlayer);
    abstractStreamAudioPlayer.stop();
  }

  public interface LocalMusicListener extends IPlayManagerListener {

    /**
     * Called after playback has fully completed.
     */
    void onPlayCompleted();

    void onProgress(long seek, long total);
  }

}
