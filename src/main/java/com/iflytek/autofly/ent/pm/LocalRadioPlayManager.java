/*
 * Controls the shared LocalRadioPlayer tuner and keeps a LocalRadioContext describing it. play
 * tunes band and frequency from a RadioInfo and starts playback either at once or after a delay
 * through Dispatch. The player's state callbacks flow through iRadioPlayListener into
 * updateFullContext, which rebuilds and saves the context before the LocalRadioListener is told.
 * restore reloads the saved context and replays its station if it was playing.
 */
package com.iflytek.autofly.ent.pm;

import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.entity.ERadioType;
import com.iflytek.autofly.ent.entity.LocalRadioContext;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.pm.player.LocalRadioPlayer;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.radioservice.util.RadioServiceCons;

public class LocalRadioPlayManager {

  private static final String TAG = "LocalRadioPlayManager";
  private LocalRadioContext localRadioContext;
  private LocalRadioListener localRadioListener;
  private RadioInfo radioInfo;

  /**
   * Initializes the player singleton on construction; radioInfo is one instance reused for every
   * station and stored into the context by reference.
   */
  public LocalRadioPlayManager() {
    LocalRadioPlayer.I.init();
    localRadioContext = new LocalRadioContext();
    radioInfo = new RadioInfo();
  }

  /**
   * Stores the state, then either drops the radio info for PLAY_STATE_UNKNOWN or fills the shared
   * radioInfo from the player's current band and frequency, an int turned into a string, e.g. 98
   * becomes "98". The context is saved on every call.
   */
  private void updateFullContext(int state) {
    localRadioContext.setPlayState(state);
    if (state == Constant.LocalRadioPlayer.PLAY_STATE_UNKNOWN) {
      localRadioContext.setRadioInfo(null);
    } else {
      radioInfo.setFrequency(Integer.toString(LocalRadioPlayer.I.getFrequency()));
      // band 1 is AM, anything else FM
      radioInfo.setType(
          LocalRadioPlayer.I.getBand() == RadioServiceCons.RadioBand.AM ? ERadioType.AM.getTypeName()
              : ERadioType.FM.getTypeName());
      localRadioContext.setRadioInfo(radioInfo);
    }
    SharePreferenceUtil.I.saveContext(localRadioContext);
  }

  public LocalRadioContext getPlayContext() {
    return localRadioContext;
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  public void init(LocalRadioListener listener) {
    localRadioListener = listener;

    LocalRadioPlayer.I.registerRadioPlayListener(iRadioPlayListener);

  }

  public void pause() {
    LocalRadioPlayer.I.pause();
  }

  /**
   * Only the exact types "FM" and "AM" do anything: other strings are ignored, and a null type
   * throws NullPointerException. The frequency must parse as an int, so a value like "98.5" throws
   * NumberFormatException before anything is saved.
   */
  public void play(RadioInfo info) {
    switch (info.getType()) {
      case "FM":
        LocalRadioPlayer.I.setBand("fm");
        LocalRadioPlayer.I.setFrequency(Integer.parseInt(info.getFrequency()));
        radioInfo.setType(info.getType());
        radioInfo.setRadioName(info.getRadioName());
        radioInfo.setFrequency(info.getFrequency());
        SharePreferenceUtil.I.saveContext(localRadioContext);
        resume();
        break;
      case "AM":
        LocalRadioPlayer.I.setBand("am");
        LocalRadioPlayer.I.setFrequency(Integer.parseInt(info.getFrequency()));
        radioInfo.setType(info.getType());
        radioInfo.setRadioName(info.getRadioName());
        radioInfo.setFrequency(info.getFrequency());
        SharePreferenceUtil.I.saveContext(localRadioContext);
        resume();
        break;
    }
  }

  /**
   * Tunes at once and defers only resume by delayMillis on Dispatch; the same type and frequency
   * rules apply.
   */
  public void play(RadioInfo data, long delayMillis) {
    switch (data.getType()) {
      case "FM":
        LocalRadioPlayer.I.setBand("fm");
        LocalRadioPlayer.I.setFrequency(Integer.parseInt(data.getFrequency()));
        radioInfo.setType(data.getType());
        radioInfo.setRadioName(data.getRadioName());
        radioInfo.setFrequency(data.getFrequency());
        SharePreferenceUtil.I.saveContext(localRadioContext);
        Dispatch.I.postDelayed(this::resume, delayMillis);
        break;
      case "AM":
        LocalRadioPlayer.I.setBand("am");
        LocalRadioPlayer.I.setFrequency(Integer.parseInt(data.getFrequency()));
        radioInfo.setType(data.getType());
        radioInfo.setRadioName(data.getRadioName());
        radioInfo.setFrequency(data.getFrequency());
        SharePreferenceUtil.I.saveContext(localRadioContext);
        Dispatch.I.postDelayed(this::resume, delayMillis);
        break;
    }
  }

  public void restore() {
    LocalRadioContext temp = SharePreferenceUtil.I.loadContext(LocalRadioContext.class);
    if (temp == null) {
      return;
    }

    localRadioContext = temp;

    int playState = temp.getPlayState();
    // 1: was playing when saved
    if (playState == Constant.LocalRadioPlayer.PLAY_STATE_PLAY) {
      // Only PLAY_STATE_PLAY replays the station; updateFullContext keeps radio info for every
      // state other than UNKNOWN, so a playing context saved by it carries one.
      play(temp.getRadioInfo());
    }
  }

  public void resume() {
    LocalRadioPlayer.I.play();
  }

  /**
   * Assigned while the object is constructed, so init can register it; the null checks let the
   * context still update when callbacks arrive before a listener is set.
   */
  private LocalRadioPlayer.IRadioPlayListener iRadioPlayListener = new LocalRadioPlayer.IRadioPlayListener() {
    @Override
    public void onPlayError(int error) {
      if (localRadioListener != null) {
        localRadioListener.onPlayError(error);
      }
    }

    @Override
    public void onPlayStateChange(int state) {
      updateFullContext(state);

      if (localRadioListener != null) {
        localRadioListener.onPlayStateChange(state);
      }
    }
  };

  public interface LocalRadioListener extends IPlayManagerListener {

  }

}
